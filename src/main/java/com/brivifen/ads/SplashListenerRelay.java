package com.brivifen.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public final class SplashListenerRelay implements MMAdSplash.SplashAdInteractionListener {
    public final MMAdSplash.SplashAdInteractionListener delegate;

    @Override
    public final void onAdClicked() {
        AdState.manager.mainHandler.post(new ClickNotifier(this));
    }

    @Override
    public final void onAdDismissed() {
        AdState.manager.mainHandler.post(new OnAdDismissedRunnable(this));
    }

    @Override
    public final void onAdShow() {
        AdState.manager.mainHandler.post(new ShowAdRunnable(this));
    }

    @Override
    public final void onAdSkip() {
        AdState.manager.mainHandler.post(new SplashSkipRunnable(this));
    }

    @Override
    public final void onError(MMAdError mMAdError) {
        AdState.manager.mainHandler.post(new ErrorNotifier(this, mMAdError));
    }

    public SplashListenerRelay(MMAdSplash.SplashAdInteractionListener splashAdInteractionListener) {
        this.delegate = splashAdInteractionListener;
    }
}
