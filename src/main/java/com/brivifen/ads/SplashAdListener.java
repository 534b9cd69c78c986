package com.brivifen.ads;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

import java.util.ArrayList;
import java.util.List;

public final class SplashAdListener implements TTAdNative.CSJSplashAdListener {
    public final SplashAdManager owner;
    public final AdSlot adSlot;

    public SplashAdListener(SplashAdManager owner, AdSlot adSlot) {
        this.owner = owner;
        this.adSlot = adSlot;
    }

    @Override
    public final void onSplashLoadFail(CSJAdError error) {
        this.owner.onAdResult(error.getCode(), error.getMsg());
    }

    @Override
    public final void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        this.owner.onAdResult(error.getCode(), error.getMsg());
    }

    @Override
    public final void onSplashRenderSuccess(CSJSplashAd ad) {
        SplashAdManager manager = this.owner;
        String codeId = this.adSlot.getCodeId();
        manager.loadedCount++;

        try {
            List list = (List) manager.splashCache.adsBySlot.get(codeId);
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(ad);
            if (list.size() > 0) {
                manager.splashCache.adsBySlot.put(codeId, list);
            }
        } catch (Throwable ignored) {
        }

        manager.flush();
    }

    @Override
    public final void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
    }
}
