/*
 * Runnable that tells the full-screen interstitial listener held by an InterstitialListenerProxy
 * that the given ad's video completed; the listener is read when it runs, and a null one drops the
 * event.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public final class VideoCompleteRunnable implements Runnable {
    public final MMFullScreenInterstitialAd ad;
    public final InterstitialListenerProxy listenerHolder;

    public VideoCompleteRunnable(InterstitialListenerProxy proxy, MMFullScreenInterstitialAd ad) {
        this.listenerHolder = proxy;
        this.ad = ad;
    }

    @Override
    public final void run() {
        MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener = this.listenerHolder.listener;
        if (listener != null) {
            listener.onAdVideoComplete(ad);
        }
    }
}
