/*
 * Delivers an interstitial's shown event to the proxy's listener when run, passing the captured
 * ad. The listener is read at run time.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public final class OnAdShownRunnable implements Runnable {
   public final InterstitialListenerProxy holder;
   public final MMFullScreenInterstitialAd ad;

   public OnAdShownRunnable(InterstitialListenerProxy holder, MMFullScreenInterstitialAd ad) {
      this.holder = holder;
      this.ad = ad;
   }

   @Override
   public final void run() {
      MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener = this.holder.listener;
      // No listener set means the event is dropped.
      if (listener != null) {
         listener.onAdShown(this.ad);
      }

   }
}
