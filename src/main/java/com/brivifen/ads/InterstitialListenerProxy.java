package com.brivifen.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public final class InterstitialListenerProxy implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    public final MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener;

    public InterstitialListenerProxy(MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdShown(MMFullScreenInterstitialAd ad) {
        String tag = AdController.TAG;
        AdController dispatcher = AdState.manager;
        dispatcher.mainHandler.post(new OnAdShownRunnable(this, ad));
    }

    @Override
    public final void onAdClicked(MMFullScreenInterstitialAd ad) {
        String tag = AdController.TAG;
        AdController dispatcher = AdState.manager;
        dispatcher.mainHandler.post(new AdClickTask2(this, ad));
    }

    @Override
    public final void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorMessage) {
        String tag = AdController.TAG;
        AdController dispatcher = AdState.manager;
        dispatcher.mainHandler.post(new RenderFailNotifier(this, ad, errorCode, errorMessage));
    }

    @Override
    public final void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
        String tag = AdController.TAG;
        AdController dispatcher = AdState.manager;
        dispatcher.mainHandler.post(new VideoSkipNotifier(this, ad));
    }

    @Override
    public final void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
        String tag = AdController.TAG;
        AdController dispatcher = AdState.manager;
        dispatcher.mainHandler.post(new VideoCompleteRunnable(this, ad));
    }

    @Override
    public final void onAdClosed(MMFullScreenInterstitialAd ad) {
        String tag = AdController.TAG;
        AdController dispatcher = AdState.manager;
        dispatcher.mainHandler.post(new AdClosedTask(this, ad));
    }
}
