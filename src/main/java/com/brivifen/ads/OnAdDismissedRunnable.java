/*
 * Posted to run a splash relay's dismissed callback later, reading the delegate only when it runs.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.internal.loader.loadandshow.AdLoadAndShowInteractionListener;

public final class OnAdDismissedRunnable implements Runnable {
   public final SplashListenerRelay host;

   public OnAdDismissedRunnable(SplashListenerRelay host) {
      this.host = host;
   }

   @Override
   public final void run() {
      AdLoadAndShowInteractionListener listener = this.host.delegate;
      // A delegate cleared before this runs means the event is dropped.
      if (listener != null) {
         listener.onAdDismissed();
      }

   }
}
