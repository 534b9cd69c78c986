package com.brivifen.ads;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.android.gs.mi.AdCallback;
import com.renbezo.widget.FeedAdView;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.List;

public final class FeedAdLoadListener2 extends FeedAdBase {
    public final Activity activity;
    public final AdCallback callback;
    public final String placementId;
    public String positionId;
    public final AdController controller;
    public final int x;
    public final int y;

    public final void releaseAd(boolean z) {
        AdController mgr = this.controller;
        mgr.getClass();
        try {
            ActivityPopup popup = mgr.activityPopup;
            if (popup != null) {
                popup.dismissPopup();
                mgr.activityPopup = null;
            }
            FeedAdView feed = mgr.feedView;
            if (feed != null) {
                AdController.destroyFeedView(feed);
                mgr.feedView = null;
            }
        } catch (Throwable th) {}
        
        if (z) {
            AdController mgr2 = this.controller;
            mgr2.getClass();
            try {
                MMFeedAd feedAd = mgr2.feedAd;
                if (feedAd != null) {
                    feedAd.destroy();
                    mgr2.feedAd = null;
                }
            } catch (Throwable th) {}
        }
    }

    @Override
    public final void onFeedAdLoadError(MMAdError error) {
        StringDecoder.reportError(this.callback, error.externalErrorCode, 3, this.controller.mainHandler);
        this.controller.reportAdEvent(this.activity, super.positionId, "", "", this.placementId, this.codeId, 3, StringDecoder.describeError(error, ""));
    }



    public FeedAdLoadListener2(final AdController adManager, String positionId, AdCallback adCallback, Activity activity, String placementId, String codeId, int x, int y) {
        controller = adManager;
        callback = adCallback;
        this.activity = activity;
        this.placementId = placementId;
        this.codeId = codeId;
        this.x = x;
        this.y = y;
        this.positionId = positionId;
        loaded = false;
        clicked = false;
        expired = false;
        reported = false;
    }

    public boolean loaded;
    public boolean clicked;
    public boolean expired;
    public boolean reported;
    public String adTitle;
    public String adSource;
    public boolean installed = false;
    public final String codeId;
    @Override
    public final void onFeedAdLoaded(List<MMFeedAd> adList) {
        MMFeedAd ad;
        if (adList == null || adList.size() <= 0) {
            ad = null;
        } else {
            ad = adList.get(0);
        }
        if (ad != null && (!this.controller.expiryCheckEnabled || !ad.isExpired())) {
            this.positionId = super.positionId;
            if (this.controller.useConfigPositionId && ad.getConfig() != null) {
                this.positionId = ad.getConfig().adPositionId;
            }
            Object adInfo = AdReflectionHelper.getFeedAdExtra(ad);
            if (adInfo != null) {
                this.adTitle = AdReflectionHelper.describeObject(adInfo);
                this.adSource = AdReflectionHelper.stringifySafe(adInfo);
                this.installed = DeviceUtils.isPackageInstalled(this.activity, this.adSource);
                AdController mgr = this.controller;
                if (mgr.isAdEnabled() && mgr.matchesRule(9, mgr.positionType, true)) {
                    AdController.handleAdInfo(this.controller, adInfo);
                }
            }
            String info = new StringBuilder().append(ad.getDspName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(ad.getWeight()).toString();
            int interactionType = ad.getInteractionType();
            if (TextUtils.isEmpty(this.adTitle)) {
                this.adTitle = ad.getTitle();
            }
            releaseAd(true);
            FeedAdView feedView = new FeedAdView(this.activity);
            feedView.bind(ad, new FeedAdListenerProxy(new FeedAdListener3(this, info, interactionType)), new AdCloseClickListener(this));
            AdController mgr2 = this.controller;
            mgr2.feedAd = ad;
            mgr2.activityPopup = new ActivityPopup(this.activity, this.x, this.y);
            ActivityPopup popup = this.controller.activityPopup;
            popup.contentView = feedView;
            feedView.setDragListener(popup.keyListener);
            popup.setContentView(popup.contentView);
            // Without a given position, place the popup near the right edge, a quarter down the visible frame.
            if (popup.popupX < 0 || popup.popupY < 0) {
                Rect visibleFrame = new Rect();
                popup.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
                int dW = visibleFrame.width();
                int dH = visibleFrame.height();
                DisplayMetrics metrics = new DisplayMetrics();
                popup.activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                popup.popupX = (dW <= 0 ? metrics.widthPixels : dW) - DensityUtil.dpToPx(popup.activity, 14.0f) - DensityUtil.dpToPx(popup.activity, 65.0f);
                popup.popupY = (dH <= 0 ? metrics.heightPixels : dH) / 4;
            }
            popup.showAtLocation(popup.activity.getWindow().getDecorView(), 51, popup.popupX, popup.popupY);
            
            this.controller.feedView = feedView;
        } else {
            this.controller.notifyAdResult(this.callback, 3);
            this.controller.reportAdEvent(this.activity, super.positionId, this.adTitle, this.adSource, this.placementId, this.codeId, 3, "");
        }
    }
}
