package com.brivifen.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.gs.mi.AdCallback;
import com.renbezo.widget.AdOverlayView;
import com.renbezo.widget.CloseIconView;
import com.renbezo.widget.ArrowIconView;
import com.renbezo.widget.FeedAdView3;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

public final class FeedAdLoadListener extends FeedAdBase {
    public final String slotId;
    public final AdCallback callback;
    public final int styleType;
    public final ViewGroup container;
    public String adPositionId;
    public boolean loaded;
    public boolean reported;
    public final int groupId;
    public boolean shown;
    public boolean failed;
    public final Activity activity;
    public final AdController adManager;
    public final String placement;
    public final int requestType;
    public int bidPrice;
    public boolean installed;
    public String sourceId;
    public String title;

    public FeedAdLoadListener(AdController adManager, String slotId, Activity activity, String placement, AdCallback callback, int requestType, int styleType, int groupId, ViewGroup container) {
        this.bidPrice = -1;
        this.installed = false;
        this.adManager = adManager;
        this.slotId = slotId;
        this.activity = activity;
        this.placement = placement;
        this.callback = callback;
        this.requestType = requestType;
        this.styleType = styleType;
        this.groupId = groupId;
        this.container = container;
        this.adPositionId = slotId;
        this.loaded = false;
        this.reported = false;
        this.shown = false;
        this.failed = false;
    }

    @Override
    public final void onFeedAdLoadError(MMAdError error) {
        StringDecoder.reportError(this.callback, error.externalErrorCode, 3, this.adManager.mainHandler);
        this.adManager.reportAdEvent(this.activity, this.slotId, "", "", StringDecoder.decode(new byte[]{}, new byte[]{}), this.placement, 3, StringDecoder.describeError(error, ""));
    }

    @Override
    public final void onFeedAdLoaded(List<MMFeedAd> ads) {
        this.adManager.reportAdEvent(this.activity, this.positionId, "", "", StringDecoder.decode(new byte[]{}, new byte[]{}), this.placement, 1001, "" + AdController.buildLoadInfo(this.adManager, StringDecoder.decode(new byte[]{}, new byte[]{})));
        MMFeedAd ad = null;
        if (ads != null && ads.size() > 0) {
            ad = (MMFeedAd) ads.get(0);
        }

        if (ad == null || this.adManager.expiryCheckEnabled && ad.isExpired()) {
            this.adManager.notifyAdResult(this.callback, 3);
            this.adManager.reportAdEvent(this.activity, this.positionId, this.title, this.sourceId, StringDecoder.decode(new byte[]{}, new byte[]{}), this.placement, 3, "");
        } else {
            this.adPositionId = this.positionId;
            if (this.adManager.useConfigPositionId && ad.getConfig() != null) {
                this.adPositionId = ad.getConfig().adPositionId;
            }

            Object extra = AdReflectionHelper.getFeedAdExtra(ad);
            if (extra != null) {
                this.title = AdReflectionHelper.describeObject(extra);
                this.sourceId = AdReflectionHelper.stringifySafe(extra);
                this.bidPrice = AdReflectionHelper.getIntValue(extra);
                this.installed = DeviceUtils.isPackageInstalled(this.activity, this.sourceId);
                if (this.adManager.isAdEnabled() && this.adManager.matchesRule(1, this.adManager.pendingPolicy, true)) {
                    AdController.handleAdInfo(this.adManager, extra);
                }
            }

            String dspInfo = ad.getDspName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.getWeight();
            int interactionType = ad.getInteractionType();
            if (TextUtils.isEmpty(this.title)) {
                this.title = ad.getTitle();
            }

            // Reuse the ad view that is already attached when the controller allows it.
            if (this.adManager.isBlockCheckEnabled(1)) {
                int deviceFlag = DeviceUtils.NONE;
                if (AdLifecycleTracker.getInstance().isInForeground
                        && this.adManager.shouldBlockRequest(this.activity, 1, this.adPositionId, this.title, this.sourceId, StringDecoder.parseWeight(ad.getWeight()), this.bidPrice, this.installed)) {
                    View attachedView = this.adManager.adView;
                    if (attachedView != null && attachedView.getParent() != null) {
                        this.adManager.handleBlockedFeedAd(this.activity, this.positionId, this.callback, this.placement, ad);
                        this.adManager.reportAdEvent(this.activity, this.adPositionId, this.title, this.sourceId, StringDecoder.decode(new byte[]{}, new byte[]{}), this.placement, 3, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.installed);
                        return;
                    }
                }
            }

            this.adManager.destroyViewsByType(1);
            this.adManager.destroyAds(1);
            DensityUtil.updateScale(this.activity, this.requestType);
            FeedAdView3 feedView = new FeedAdView3(this.activity, new ActionClickListener(this));
            FeedAdListenerProxy listenerProxy = new FeedAdListenerProxy(new FeedAdListener2(this, dspInfo, interactionType));
            feedView.feedAd = ad;
            feedView.adHolder = listenerProxy;
            feedView.dpToPx(2.0F);
            Context context = feedView.getContext();
            int bannerHeight = DensityUtil.getBannerHeight();
            feedView.contentFrame = new FrameLayout(context);
            feedView.contentFrame.setBackgroundColor(-1);
            RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(-1, feedView.dpToPx(bannerHeight));
            frameParams.addRule(12);
            frameParams.addRule(14);
            feedView.addView(feedView.contentFrame, frameParams);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(0);
            row.setGravity(16);
            ViewGroup.MarginLayoutParams rowParams = new RelativeLayout.LayoutParams(-1, -2);
            int rowMargin = feedView.dpToPx(6.0F);
            rowParams.setMargins(rowMargin, rowMargin, rowMargin, rowMargin);
            feedView.contentFrame.addView(row, rowParams);
            ImageView imageView = new ImageView(context);
            float imageSize = bannerHeight - 10;
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(feedView.dpToPx(imageSize), feedView.dpToPx(imageSize));
            imageView.setLayoutParams(imageParams);
            imageView.setBackgroundColor(-1);
            row.addView(imageView);
            if (5 == feedView.feedAd.getPatternType()) {
                // Video creative replaces the image view.
                View videoView = feedView.feedAd.getVideoView(context);
                int videoHeight = feedView.dpToPx(bannerHeight - 6);
                int videoWidth = videoHeight * 960 / 540;
                videoView.setLayoutParams(new RelativeLayout.LayoutParams(videoWidth, videoHeight));
                row.addView(videoView);
                imageView.setVisibility(8);
            } else {
                feedView.feedAd.getIcon();
                if (feedView.feedAd.getImageList() != null && feedView.feedAd.getImageList().size() > 0) {
                    MMAdImage image = (MMAdImage) feedView.feedAd.getImageList().get(0);
                    ImageLoader.getInstance(context);
                    ImageLoader.getInstance(context).load(imageView, image.getUrl());
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    int imageHeight = feedView.dpToPx(imageSize);
                    imageParams.width = imageHeight * 480 / 320;
                    imageParams.height = imageHeight;
                } else {
                    MMAdImage icon = feedView.feedAd.getIcon();
                    if (icon != null && !TextUtils.isEmpty(icon.getUrl())) {
                        ImageLoader.getInstance(context);
                        ImageLoader.getInstance(context).load(imageView, feedView.feedAd.getIcon().getUrl());
                    }
                }
            }

            LinearLayout content = new LinearLayout(context);
            content.setOrientation(0);
            row.addView(content, new LinearLayout.LayoutParams(-1, -1));
            LinearLayout textColumn = new LinearLayout(context);
            textColumn.setOrientation(1);
            LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(-1, -1);
            columnParams.setMargins(feedView.dpToPx(6.0F), 0, 0, 0);
            columnParams.weight = 1.0F;
            content.addView(textColumn, columnParams);
            boolean noTitle = TextUtils.isEmpty(feedView.feedAd.getTitle());
            TextView titleView = new TextView(context);
            titleView.setTextSize(13.0F);
            titleView.setTextColor(-16777216);
            titleView.setMaxLines(2);
            titleView.setText(!noTitle ? feedView.feedAd.getTitle() : feedView.feedAd.getDescription());
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-2, -2);
            titleParams.topMargin = feedView.dpToPx(3.0F);
            titleView.setLayoutParams(titleParams);
            textColumn.addView(titleView);
            if (!noTitle) {
                TextView descriptionView = new TextView(context);
                descriptionView.setTextSize(10.0F);
                descriptionView.setTextColor(-7829368);
                descriptionView.setText(feedView.feedAd.getDescription());
                LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(-2, -2);
                descriptionParams.topMargin = feedView.dpToPx(3.0F);
                descriptionView.setLayoutParams(descriptionParams);
                textColumn.addView(descriptionView);
            }

            int actionSize = feedView.dpToPx((bannerHeight > 80 ? 80 : bannerHeight) / 2);
            LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(actionSize, actionSize);
            actionParams.gravity = 21;
            actionParams.rightMargin = feedView.dpToPx(10.0F);
            content.addView(new ArrowIconView(context), actionParams);
            feedView.feedAd.getBrand();
            TextView labelView = new TextView(context);
            labelView.setTextSize(8.0F);
            labelView.setTextColor(-7829368);
            labelView.setSingleLine(true);
            labelView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(-2, -2);
            labelParams.gravity = 85;
            labelParams.rightMargin = feedView.dpToPx(15.0F);
            labelParams.bottomMargin = feedView.dpToPx(5.0F);
            labelView.setLayoutParams(labelParams);
            feedView.contentFrame.addView(labelView);
            ArrayList<View> clickViews = new ArrayList<>();
            clickViews.add(feedView);
            ArrayList<View> creativeViews = new ArrayList<>();
            FrameLayout.LayoutParams adChoicesParams = new FrameLayout.LayoutParams(0, 0);
            feedView.feedAd.registerView(context, feedView, row, clickViews, creativeViews, adChoicesParams, feedView.adHolder, new FeedVideoListener());
            boolean sdkFlag = AdSettings.initialized;
            AdController controller = AdState.manager;
            if (controller.isAdEnabled() && !controller.compactCloseDisabled) {
                ViewGroup frame = feedView.contentFrame;
                int closePadding = feedView.dpToPx(3.0F);
                int closeSize = feedView.dpToPx(12.0F);
                View closeView = new CloseIconView(feedView.getContext());
                closeView.setPadding(closePadding, closePadding, closePadding, closePadding);
                FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeSize, closeSize);
                closeParams.rightMargin = closeParams.topMargin = feedView.dpToPx(9.0F);
                closeParams.gravity = 53;
                if (feedView.closeListener == null) {
                    feedView.closeListener = new DispatchClickListener();
                }
                if (!controller.isAdEnabled() || !controller.matchesRule(1, controller.closePolicy, true)) {
                    closeView.setOnClickListener(feedView.closeListener);
                }
                frame.addView(closeView, closeParams);
            } else {
                ViewGroup frame = feedView.contentFrame;
                int closePadding = feedView.dpToPx(4.0F);
                int closeSize = feedView.dpToPx(16.0F);
                View closeView = new CloseIconView(feedView.getContext());
                closeView.setPadding(closePadding, closePadding, closePadding, closePadding);
                FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeSize, closeSize);
                closeParams.topMargin = closeParams.rightMargin = feedView.dpToPx(9.0F);
                closeParams.gravity = 53;
                if (feedView.closeListener == null) {
                    feedView.closeListener = new DispatchClickListener();
                }
                closeView.setOnClickListener(feedView.closeListener);
                frame.addView(closeView, closeParams);
            }

            Context viewContext = feedView.getContext();
            try {
                ViewGroup.LayoutParams layoutParams = feedView.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(-2, -2);
                    feedView.setLayoutParams(layoutParams);
                }
                int widthPixels = viewContext.getResources().getDisplayMetrics().widthPixels;
                DensityUtil.refresh(viewContext);
                layoutParams.height = DensityUtil.getHeight(viewContext, this.requestType);
            } catch (Throwable ignored) {
            }

            AdOverlayView outerView = new AdOverlayView(this.activity);
            outerView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 17));
            AdOverlayView innerView = new AdOverlayView(this.activity);
            innerView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 17));
            outerView.addView(innerView);
            if (this.adManager.isAdEnabled()) {
                if (this.styleType > 0) {
                    if (AdController.rollPercent(this.styleType)) {
                        AdController.applyOverlayStyle(outerView);
                        AdController.applyOverlayStyle(innerView);
                    } else {
                        innerView.setBackgroundColor(-1);
                    }
                } else {
                    innerView.setBackgroundColor(-1);
                }
            } else {
                innerView.setBackgroundColor(-1);
            }

            innerView.addView(feedView);
            int deviceFlag = DeviceUtils.NONE;
            boolean inForeground = AdLifecycleTracker.getInstance().isInForeground;
            ViewGroup parent;
            if (this.adManager.isAdEnabled() && !inForeground) {
                parent = FloatingOverlay.getInstance().attachOverlay(this.activity, this.groupId, this.container);
            } else {
                parent = this.container;
            }

            this.adManager.currentAd = ad;
            AdController.removeFromParent(this.adManager.adView);
            parent.addView(outerView);
            this.adManager.adView = outerView;
        }

    }
}
