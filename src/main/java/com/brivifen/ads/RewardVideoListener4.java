package com.brivifen.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * AdManager4's Pangle reward video: shows the loaded ad and follows it; reports and answers 1 shown, 4 clicked (once),
 * 5 video done, 2 closed, 3 on a failed load or play.
 */
public final class RewardVideoListener4 implements TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener {
    public final Activity activity;
    public final AdCallback callback;
    public final AdManager4 manager;
    public String codeId = "";
    public boolean clicked = false;

    public RewardVideoListener4(Activity activity, AdCallback callback, AdManager4 manager) {
        this.activity = activity;
        this.callback = callback;
        this.manager = manager;
    }

    private void report(int event, String extra) {
        this.manager.reportAdEvent(this.activity, this.codeId, "", StringDecoder.decode(new byte[]{}, new byte[]{}), event, extra);
    }

    @Override
    public final void onError(int code, String message) {
        report(3, code != 0 ? ShapeFactory.concatIntString(code, "") : message);
        this.callback.result(3);
    }

    @Override
    public final void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        if (ad == null) {
            this.manager.notifyCallback(this.callback, 3);
            return;
        }
        this.manager.rewardVideoAd = ad;
        ad.setRewardAdInteractionListener(this);
        ad.showRewardVideoAd(this.activity);
    }

    @Override
    public final void onRewardVideoCached() {
    }

    @Override
    public final void onRewardVideoCached(TTRewardVideoAd ad) {
    }

    @Override
    public final void onAdShow() {
        report(1, "");
        this.callback.result(1);
    }

    @Override
    public final void onAdVideoBarClick() {
        if (!this.clicked) {
            this.clicked = true;
            report(4, "");
            this.callback.result(4);
        }
    }

    @Override
    public final void onVideoComplete() {
        report(5, "");
        this.callback.result(5);
    }

    @Override
    public final void onVideoError() {
        report(3, "");
        this.callback.result(3);
    }

    @Override
    public final void onRewardVerify(boolean verified, int amount, String name, int code, String msg) {
    }

    @Override
    public final void onSkippedVideo() {
    }

    @Override
    public final void onAdClose() {
        this.manager.rewardVideoAd = null;
        this.callback.result(2);
    }
}
