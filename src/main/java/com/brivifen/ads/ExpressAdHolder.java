/*
 * Handles callbacks from one TTNativeExpressAd and turns them into reports through
 * listener.adManager and result codes on listener.callback: 1 on show, 3 on render failure and 4
 * on click. onAdShow fills reportKey, adInfo and infoJson, which the click handler reuses. A click
 * that arrives first reports them as empty strings. onRenderSuccess attaches the view to the
 * listener's container and installs a dislike callback.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public final class ExpressAdHolder implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final NativeExpressListener2 listener;
    public final TTNativeExpressAd expressAd;

    /**
     * These three flags make each click side effect happen at most once per holder.
     */
    public boolean clickReported;
    public boolean activityShown;
    public boolean reportedShown;
    public String reportKey;
    public String adInfo;
    public String infoJson;
    public int interactionType;

    public View adView;

    public ExpressAdHolder(NativeExpressListener2 listener, TTNativeExpressAd expressAd) {
        this.listener = listener;
        this.expressAd = expressAd;
        clickReported = false;
        activityShown = false;
        reportedShown = false;
        reportKey = "";
        adInfo = "";
        infoJson = "";
        interactionType = 0;
    }

    @Override
    public final void onAdClicked(View clickView, int type) {
        // Every click after the first is ignored, including the callback.
        if (!clickReported) {
            clickReported = true;
            // 上报点击事件
            this.listener.adManager.reportAdEvent(this.listener.activity, this.listener.slotId,
                    reportKey, StringDecoder.decode(new byte[]{}, new byte[]{}), 4, adInfo);
            this.listener.callback.result(4);
            String tag = AdController.TAG;
            AdController mgr = AdState.manager;
            if (mgr.isAdEnabled()) {
                if (!activityShown) {
                    activityShown = true;
                    Activity activity = this.listener.activity;
                    int delayMs = mgr.cacheMillis;
                    // Only delays above 2000 ms act. For example, cacheMillis 1500 does nothing,
                    // while 3000 calls showAfterDelay(activity, 3000).
                    if (delayMs > 2000) {
                        mgr.showAfterDelay(activity, delayMs);
                    }
                }
                // reportClick is skipped when onAdShow produced no package info.
                if (!reportedShown && !TextUtils.isEmpty(this.infoJson)) {
                    reportedShown = true;
                    mgr.reportClick(this.listener.activity, this.listener.slotId, StringDecoder.decode(new byte[]{}, new byte[]{}), this.infoJson, reportKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    @Override
    public final void onAdShow(View showView, int type) {
        adInfo = DensityUtil.getNativeAdJson(this.expressAd);
        infoJson = DensityUtil.parsePackageName(adInfo);
        TTNativeExpressAd ad = this.expressAd;
        // Every branch calls the same method, and a throw leaves the type at 0.
        int resolvedType = 0;
        try {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(TTAdSdk.getAdManager().getSDKVersion())) {
                resolvedType = StringDecoder.getTypeDefault(ad);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(TTAdSdk.getAdManager().getSDKVersion())) {
                resolvedType = StringDecoder.getTypeDefault(ad);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(TTAdSdk.getAdManager().getSDKVersion())) {
                resolvedType = StringDecoder.getTypeDefault(ad);
            } else {
                resolvedType = StringDecoder.getTypeDefault(ad);
            }
        } catch (Throwable ignored) {
        }

        interactionType = resolvedType;
        reportKey = DensityUtil.parseRequestId(adInfo);
        DensityUtil.isPackageName(infoJson);
        // The detail string joins two numbers: an SDK interaction type of 4 with a resolved type
        // of 0 gives "40".
        this.listener.adManager.reportAdEvent(this.listener.activity, this.listener.slotId,
                reportKey, StringDecoder.decode(new byte[]{}, new byte[]{}), 1,
                "" + this.expressAd.getInteractionType() + interactionType);
        this.listener.callback.result(1);
        // The request id and the package info are both handed to the timeout timer.
        this.listener.adManager.timeoutTimer.markClicked(reportKey);
        this.listener.adManager.timeoutTimer.markClicked(infoJson);
    }

    @Override
    public final void onRenderFail(View view, String msg, int code) {
        // The report key is empty here.
        this.listener.adManager.reportAdEvent(this.listener.activity, this.listener.slotId, "", StringDecoder.decode(new byte[]{}, new byte[]{}), 3, "");
        this.listener.callback.result(3);
    }

    @Override
    public final void onRenderSuccess(View adView, float w, float h) {
        this.adView = adView;
        // Each render success adds the view again, since nothing removes an earlier one.
        this.listener.container.addView(adView);
        this.expressAd.setDislikeCallback(this.listener.activity, new DislikeCallback2(this));
    }
}
