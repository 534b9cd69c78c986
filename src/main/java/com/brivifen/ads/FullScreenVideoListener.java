/*
 * Interaction listener for a full-screen video ad. Each event is reported through the manager's
 * reportAdEvent and forwarded to the AdCallback with the same code: 1 for show, 4 for bar click, 5
 * for completion, 2 for close. The shared FullScreenVideoLoader state holds flags that keep the
 * click handling from repeating.
 */
package com.brivifen.ads;

import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * 全屏视频广告交互监听器
 */
public final class FullScreenVideoListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public final FullScreenVideoLoader adState;

    public FullScreenVideoListener(FullScreenVideoLoader adState) {
        this.adState = adState;
    }

    @Override
    public void onAdVideoBarClick() {
        // The loaded flag makes every later bar click return at once, so the click is reported
        // only once.
        if (adState.loaded) return;
        adState.loaded = true;

        String encType = StringDecoder.decode(new byte[]{}, new byte[]{});

        adState.manager.reportAdEvent(adState.activity, adState.codeId, adState.adId, encType, 4, adState.adSource);
        adState.callback.result(4);

        // 广告功能开启时的后续处理
        if (!AdState.manager.isAdEnabled()) return;
        // The shown flag lets the delayed show be scheduled at most once, and only when
        // cacheMillis exceeds 2000; for example, 3000 schedules it and 2000 does not.
        if (!adState.shown) {
            adState.shown = true;
            int delay = AdState.manager.cacheMillis;
            if (delay > 2000) {
                AdState.manager.showAfterDelay(adState.activity, delay);
            }
        }

        // The failed flag together with a non-empty adName gates a single reportClick.
        if (adState.failed || TextUtils.isEmpty(adState.adName)) return;
        adState.failed = true;
        AdState.manager.reportClick(adState.activity, adState.codeId,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                adState.adName, adState.adId,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onVideoComplete() {
        adState.manager.reportAdEvent(adState.activity, adState.codeId, adState.adId,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                5, "");
        adState.callback.result(5);
    }

    @Override
    public void onSkippedVideo() {
        // 视频被跳过，不需要额外处理
    }

    @Override
    public void onAdClose() {
        AdCallback callback = adState.callback;
        if (callback != null) {
            callback.result(2);
        }
        // Clearing fullScreenAd drops the manager's reference to the closed ad.
        adState.manager.fullScreenAd = null;
    }

    @Override
    public void onAdShow() {
        // 全屏视频广告显示
        adState.manager.reportAdEvent(adState.activity, adState.codeId, adState.adId,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                1, adState.adName);
        adState.callback.result(1);
        adState.manager.timeoutTimer.markClicked(adState.adId);
        adState.manager.timeoutTimer.markClicked(adState.adName);
    }
}
