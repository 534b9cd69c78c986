package com.brivifen.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renbezo.widget.AdOverlayView;
import com.renbezo.widget.FeedAdView;
import com.android.gs.mi.AdCallback;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.List;

public final class FeedAdLoader extends FeedAdBase {
    public final AdController adManager;
    public final Activity activity;
    public String adSourceId;
    public String adTitle;
    public final int adStyle;
    public final AdCallback callback;
    public int ecpm = -1;
    public boolean installed = false;
    public String posId;
    public final String slotId;
    public boolean clickReported;
    public boolean clicked;
    public boolean shown;
    public boolean delayedShowScheduled;

    public FeedAdLoader(AdController adController, String str, Activity activity, String str2, AdCallback adCallback, int i) {
        super();
        this.adManager = adController;
        this.activity = activity;
        this.slotId = str2;
        this.callback = adCallback;
        this.adStyle = i;
        this.posId = str;
        this.clickReported = false;
        this.clicked = false;
        this.shown = false;
        this.delayedShowScheduled = false;
    }

    @Override
    public final void onFeedAdLoadError(MMAdError error) {
        String externalErrorCode = error.externalErrorCode;
        AdController adController = this.adManager;
        StringDecoder.reportError(this.callback, externalErrorCode, 3, adController.mainHandler);
        this.adManager.reportAdEvent(this.activity, this.positionId, "", "", StringDecoder.decode(new byte[]{}, new byte[]{}), this.slotId, 3, StringDecoder.describeError(error, ""));
    }

    @Override
    public final void onFeedAdLoaded(List list) {
        this.adManager.reportAdEvent(this.activity, this.positionId, "", "", StringDecoder.decode(new byte[]{}, new byte[]{}), this.slotId, 1001, "" + AdController.buildLoadInfo(this.adManager, StringDecoder.decode(new byte[]{}, new byte[]{})));
        MMFeedAd feedAd = (list == null || list.size() <= 0) ? null : (MMFeedAd) list.get(0);
        if (feedAd != null) {
            if (!this.adManager.expiryCheckEnabled || !feedAd.isExpired()) {
                this.adManager.destroyFeedAd();
                this.adManager.clearFeedState();
                this.adManager.feedAd = feedAd;
                String str = feedAd.getDspName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + feedAd.getWeight();
                this.posId = this.positionId;
                if (this.adManager.useConfigPositionId && feedAd.getConfig() != null) {
                    this.posId = feedAd.getConfig().adPositionId;
                }
                Object feedAdExtra = AdReflectionHelper.getFeedAdExtra(feedAd);
                if (feedAdExtra != null) {
                    this.adTitle = AdReflectionHelper.describeObject(feedAdExtra);
                    this.adSourceId = AdReflectionHelper.stringifySafe(feedAdExtra);
                    this.ecpm = AdReflectionHelper.getIntValue(feedAdExtra);
                    Activity activity = this.activity;
                    this.installed = DeviceUtils.isPackageInstalled(activity, this.adSourceId);
                    AdController adController = this.adManager;
                    if (adController.isAdEnabled() && this.adManager.matchesRule(3, this.adManager.adInfoRule, true)) {
                        AdController adController2 = this.adManager;
                        AdController.handleAdInfo(adController2, feedAdExtra);
                    }
                }
                int interactionType = feedAd.getInteractionType();
                if (TextUtils.isEmpty(this.adTitle)) {
                    this.adTitle = this.adManager.feedAd.getTitle();
                }
                if (this.adManager.isBlockCheckEnabled(3)) {
                    int f = DeviceUtils.NONE;
                    if (AdLifecycleTracker.getInstance().isInForeground && this.adManager.shouldBlockRequest(this.activity, 3, this.posId, this.adTitle, this.adSourceId, StringDecoder.parseWeight(feedAd.getWeight()), this.ecpm, this.installed)) {
                        this.adManager.notifyAdResult(this.callback, 3);
                        this.adManager.handleBlockedFeedAd(this.activity, this.positionId, this.callback, this.slotId, feedAd);
                        this.adManager.reportAdEvent(this.activity, this.posId, this.adTitle, this.adSourceId, StringDecoder.decode(new byte[]{}, new byte[]{}), this.slotId, 3, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.installed);
                        return;
                    }
                }
                FeedAdView feedAdView2 = new FeedAdView(this.activity);
                feedAdView2.bind(feedAd,
                        new FeedAdListenerProxy(new FeedAdListener5(this, str, interactionType)),
                        new AdClickListener(this));

                AdOverlayView adOverlayView2 = new AdOverlayView(this.activity);
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-2, -2);
                layoutParams2.gravity = Gravity.CENTER;
                adOverlayView2.setLayoutParams(layoutParams2);
                AdOverlayView adOverlayView3 = new AdOverlayView(this.activity);
                FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(-2, -2);
                layoutParams3.gravity = Gravity.CENTER;
                adOverlayView3.setLayoutParams(layoutParams3);
                adOverlayView2.addView(adOverlayView3);
                AdController.removeFromParent(this.adManager.overlayView);
                this.adManager.overlayView = adOverlayView2;
                if (this.adManager.isAdEnabled() && this.adStyle > 0) {
                    if (AdController.rollPercent(this.adStyle)) {
                        AdController.applyOverlayStyle(adOverlayView2);
                        AdController.applyOverlayStyle(adOverlayView3);
                    } else {
                        adOverlayView3.setBackgroundColor(-1);
                    }
                } else {
                    adOverlayView3.setBackgroundColor(-1);
                }
                adOverlayView3.addView(feedAdView2);
                FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(-2, -2);
                layoutParams4.gravity = Gravity.CENTER;
                if (this.adManager.isAdEnabled()) {
                    layoutParams4.gravity = this.adManager.overlayGravity;
                } else {
                    layoutParams4.gravity = Gravity.CENTER;
                }
                layoutParams4.leftMargin = DensityUtil.dpToPx(this.activity, 10.0f);
                layoutParams4.rightMargin = DensityUtil.dpToPx(this.activity, 10.0f);
                ViewGroup viewGroup = (ViewGroup) this.activity.getWindow().getDecorView();
                int f2 = DeviceUtils.NONE;
                boolean isInForeground = AdLifecycleTracker.getInstance().isInForeground;
                if (this.adManager.isAdEnabled() && !isInForeground) {
                    viewGroup = FloatingOverlay.getInstance().attachOverlay(this.activity, 80, viewGroup);
                }
                viewGroup.addView(this.adManager.overlayView, layoutParams4);
                return;
            }
        }
        this.adManager.notifyAdResult(this.callback, 3);
        this.adManager.reportAdEvent(this.activity, this.positionId, this.adTitle, this.adSourceId, StringDecoder.decode(new byte[]{}, new byte[]{}), this.slotId, 3, "");
    }
}
