/*
 * Runnable that reports a click on one full-screen interstitial ad to the listener held by its
 * owning proxy.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public final class AdClickTask2 implements Runnable {
    public final MMFullScreenInterstitialAd ad;
    public final InterstitialListenerProxy owner;

    public AdClickTask2(InterstitialListenerProxy self, MMFullScreenInterstitialAd aa) {
        owner = self;
        ad = aa;
    }

    @Override
    public final void run() {
        // The listener is read when the task runs, not when it is built, so a listener set or
        // cleared after posting is respected; null skips the report.
        MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener = owner.listener;
        if (listener != null) listener.onAdClicked(ad);
    }
}
