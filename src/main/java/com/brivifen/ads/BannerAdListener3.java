package com.brivifen.ads;

import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

public final class BannerAdListener3 implements MMBannerAd.AdBannerActionListener {

    public final BannerAdListener owner;

    public BannerAdListener3(BannerAdListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdRenderFail(int errorCode, String errorMessage) {
        AdState.manager.mainHandler.post(new RenderFailTask(this, errorCode, errorMessage));
    }

    @Override
    public final void onAdShow() {
        AdState.manager.mainHandler.post(new AdShowRunnable(this));
    }

    @Override
    public final void onAdDismissed() {
        AdState.manager.mainHandler.post(new AdDismissRunnable(this));
    }

    @Override
    public final void onAdClicked() {
        AdState.manager.mainHandler.post(new AdClickRunnable2(this));
    }
}
