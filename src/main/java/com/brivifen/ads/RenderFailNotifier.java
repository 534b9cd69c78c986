package com.brivifen.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public final class RenderFailNotifier implements Runnable {
    public final MMFullScreenInterstitialAd ad;
    public final InterstitialListenerProxy listenerHolder;
    public final int code;
    public final String message;

    public RenderFailNotifier(InterstitialListenerProxy proxy, MMFullScreenInterstitialAd ad, int code, String message) {
        this.listenerHolder = proxy;
        this.ad = ad;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener = this.listenerHolder.listener;
        if (listener != null) {
            listener.onAdRenderFail(ad, code, message);
        }
    }
}
