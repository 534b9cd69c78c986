package com.brivifen.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

/** AdManager4's Pangle splash: puts the rendered splash over the activity; a failed load or render answers 3. */
public final class SplashAdListener3 implements TTAdNative.CSJSplashAdListener {
    public final AdManager4 manager;
    public final Activity activity;
    public final AdCallback callback;
    public final int position;
    public String codeId = "";
    public boolean rendered = false;

    public SplashAdListener3(AdManager4 manager, Activity activity, AdCallback callback, int position) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final void onSplashLoadSuccess(CSJSplashAd ad) {
    }

    @Override
    public final void onSplashLoadFail(CSJAdError error) {
        this.manager.reportAdEvent(this.activity, this.codeId, "", StringDecoder.decode(new byte[]{}, new byte[]{}), 3, error.getCode() != 0 ? ShapeFactory.concatIntString(error.getCode(), "") : error.getMsg());
        this.manager.notifyCallback(this.callback, 3);
    }

    @Override
    public final void onSplashRenderSuccess(CSJSplashAd ad) {
        FrameLayout container = new FrameLayout(this.activity);
        this.activity.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.manager.bannerView = container;
        ad.setSplashAdListener(new SplashInteractionListener(this, this.codeId));
        container.addView(ad.getSplashView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public final void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        onSplashLoadFail(error);
    }
}
