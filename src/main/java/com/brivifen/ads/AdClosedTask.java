package com.brivifen.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public final class AdClosedTask implements Runnable {
    public final InterstitialListenerProxy wrapper;
    public final MMFullScreenInterstitialAd ad;

    public AdClosedTask(InterstitialListenerProxy wrapper, MMFullScreenInterstitialAd ad) {
        this.wrapper = wrapper;
        this.ad = ad;
    }

    @Override
    public final void run() {
        MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener = this.wrapper.listener;
        if (listener != null) {
            listener.onAdClosed(this.ad);
        }
    }
}
