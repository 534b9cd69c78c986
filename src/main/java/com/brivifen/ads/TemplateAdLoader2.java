package com.brivifen.ads;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renbezo.widget.DragFrameLayout;
import com.android.gs.mi.AdCallback;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

/**
 * Loads a Xiaomi template ad and shows it either behind the content of the
 * decor view, in a popup, or as a positioned view in the decor view.
 */
public final class TemplateAdLoader2 extends AdLoaderBase {

    public final Activity activity;
    public final String slotId;
    public final String unitId;
    public final AdCallback listener;
    public final int width;
    public final int marginLeft;
    public final int marginTop;
    public final AdController manager;

    public String positionId;
    public String adSource;
    public String adType;
    public int weight = -1;
    public boolean installed = false;

    public View adView;
    public boolean clickHandled;
    public boolean shown;
    public boolean clicked;
    public boolean delayedShowScheduled;

    public TemplateAdLoader2(AdController controller,
                             String basePositionId,
                             Activity activity,
                             String slotId,
                             String unitId,
                             AdCallback listener,
                             int width,
                             int marginLeft,
                             int marginTop) {
        this.manager = controller;
        this.activity = activity;
        this.slotId = slotId;
        this.unitId = unitId;
        this.listener = listener;
        this.width = width;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.positionId = basePositionId;

        this.clickHandled = false;
        this.shown = false;
        this.clicked = false;
        this.delayedShowScheduled = false;
    }

    @Override
    public final void onAdLoaded(final TemplateAdHolder holder) {
        manager.reportAdEvent(activity, this.baseAdId, "", "", slotId, unitId, 1, "" + AdController.buildLoadInfo(manager, slotId));

        List templates = holder.ads;
        boolean isCrossLayoutEnabled = manager.matchesRule(91, manager.flagA, true);
        boolean noFeedEnabled = manager.matchesRule(91, manager.flagB, true);
        int leftType = (manager.isAdEnabled() && noFeedEnabled) ? 91 : -1;
        int rightType = (manager.isAdEnabled() && isCrossLayoutEnabled) ? 91 : -1;
        adView = AdReflectionHelper.layoutView(holder.container, holder.container, Gravity.CENTER, leftType, rightType);

        this.onTemplateAdLoaded(templates);
    }

    @Override
    public final void onTemplateAdLoadError(MMAdError mMAdError) {
        String errorCode = mMAdError != null ? mMAdError.externalErrorCode : "";
        manager.mainHandler.post(new ResultCallbackTask(this.listener, errorCode, 3));
        manager.reportAdEvent(activity, this.baseAdId, "", "", slotId, unitId, 3, StringDecoder.describeError(mMAdError, ""));
    }

    @Override
    public final void onTemplateAdLoaded(List list) {
        MMTemplateAd ad;
        if (list != null && list.size() > 0) {
            ad = (MMTemplateAd) list.get(0);
        } else {
            ad = null;
        }

        if (ad == null || (manager.expiryCheckEnabled && ad.isExpired())) {
            manager.notifyAdResult(this.listener, 3);
            manager.reportAdEvent(activity, this.baseAdId, this.adSource, this.adType, slotId, unitId, 3, "");
            return;
        }

        this.positionId = this.baseAdId;
        if (manager.useConfigPositionId && ad.getConfig() != null) {
            this.positionId = ad.getConfig().adPositionId;
        }

        Object info = AdReflectionHelper.getTemplateInfo(ad);
        if (info != null) {
            this.adSource = AdReflectionHelper.describeObject(info);
            this.adType = AdReflectionHelper.stringifySafe(info);
            this.weight = AdReflectionHelper.getIntValue(info);
            this.installed = DeviceUtils.isPackageInstalled(this.activity, this.adType);
            if (manager.isAdEnabled()
                    && manager.matchesRule(91, manager.flagC, true)) {
                AdController.handleAdInfo(manager, info);
            }
        }

        boolean blocked = manager.isBlockCheckEnabled(91)
                && AdLifecycleTracker.getInstance().isInForeground
                && manager.shouldBlockRequest(activity, 91, this.positionId, this.adSource, this.adType,
                StringDecoder.parseWeight(ad.getWeight()), weight, installed)
                && manager.isRequestAllowed();

        boolean hideBehindContent = blocked;
        if (!hideBehindContent && manager.isAdEnabled()
                && manager.matchesRule(91, manager.flagD, true)) {
            hideBehindContent = true;
        }
        if (!hideBehindContent && manager.isAdEnabled()) {
            hideBehindContent = GlobalHelpers.helper.isRuleMatched(manager.adRuleKey, this.slotId, 91)
                    || GlobalHelpers.helper.isStrictRuleMatched(manager.strictRuleKey, this.slotId, 91);
        }

        if (hideBehindContent && manager.isAdEnabled()) {
            ViewGroup decorView = (ViewGroup) this.activity.getWindow().getDecorView();
            decorView.addView(adView, 0);
            AdController.removeFromParent(manager.pendingView);
            if (manager.pendingAd != null) {
                manager.pendingAd.destroy();
            }
            manager.pendingView = adView;
            manager.pendingAd = ad;
        } else {
            this.dismissAd(true);
            manager.overlayView = adView;
            manager.overlayAd = ad;

            if (manager.adState != null) {
                manager.adState.setAdInfo(this.positionId, this.adSource, this.adType, this.weight, this.installed);
            }

            if (1 == manager.layoutMode) {
                DragFrameLayout popupShow = new DragFrameLayout(this.activity);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, -2);
                params.gravity = 17;
                popupShow.addView(adView, params);
                manager.anchoredPopup = new AnchoredPopupWindow(this.activity, marginLeft, marginTop);
                AnchoredPopupWindow popup = manager.anchoredPopup;
                popup.showHelper = popupShow;
                popupShow.setDragListener(popup.windowHelper);
                popup.setContentView(popup.showHelper);
                // Without a preset position, place the popup near the right edge at a quarter of the height.
                if (popup.offsetX < 0 || popup.offsetY < 0) {
                    Rect rect = new Rect();
                    popup.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                    int frameWidth = rect.width();
                    int frameHeight = rect.height();
                    DisplayMetrics metrics = new DisplayMetrics();
                    popup.activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                    int screenWidth = frameWidth <= 0 ? metrics.widthPixels : frameWidth;
                    popup.offsetY = (frameHeight <= 0 ? metrics.heightPixels : frameHeight) / 4;
                    popup.offsetX = screenWidth - DensityUtil.dpToPx(popup.activity, 14.0F) - DensityUtil.dpToPx(popup.activity, 65.0F);
                }
                View content = popup.activity.findViewById(android.R.id.content);
                popup.showAtLocation(content == null ? popup.activity.getWindow().getDecorView() : content, 51,
                        popup.offsetX, popup.offsetY);
            } else {
                ViewGroup decorView = (ViewGroup) this.activity.getWindow().getDecorView();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, -2);
                params.leftMargin = marginLeft;
                params.topMargin = marginTop;
                decorView.addView(adView, params);
                if (2 == manager.layoutMode) {
                    adView.setOnTouchListener(new DragTouchListener());
                }
            }
        }

        ad.getDspName();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        ad.getWeight();
        ad.showAd(new TemplateAdListener2(new TemplateAdListener4(this)));
    }

    public final void dismissAd(boolean permanent) {
        if (manager.overlayView != null) {
            AdController.removeFromParent(manager.overlayView);
        }
        manager.destroyAllViews();
        if (permanent) {
            manager.destroyFeedAds();
        }
    }
}
