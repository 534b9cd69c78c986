package com.brivifen.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.renbezo.widget.AdOverlayView;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.List;

public final class FeedAdLoader2 extends FeedAdBase {
   public final AdController manager;
   public final Activity activity;
   public final String slot;
   public final AdCallback callback;
   public String adSource;
   public final int layoutMode;
   public String positionId;
   public String title;
   public boolean finished;
   public int ecpm = -1;
   public boolean installed = false;
   public boolean shown;
   public boolean clicked;
   public boolean clickReported;

   public FeedAdLoader2(
      AdController manager,
      String unitId,
      Activity activity,
      String sourceTag,
      AdCallback callback,
      int resultType
   ) {
      super();
      this.manager = manager;
      this.activity = activity;
      this.slot = sourceTag;
      this.callback = callback;
      this.layoutMode = resultType;
      this.positionId = unitId;
      this.finished = false;
      this.clicked = false;
      this.shown = false;
      this.clickReported = false;
   }

   @Override
   public final void onFeedAdLoadError(MMAdError error) {
      String e = error.externalErrorCode;
      StringDecoder.reportError(this.callback, e, 3, this.manager.mainHandler);
      this.manager.reportAdEvent(
         this.activity,
         super.positionId,
         "",
         "",
         StringDecoder.decode(new byte[0], new byte[0]),
         this.slot,
         3,
         StringDecoder.describeError(error, "")
      );
   }

   @Override
   public final void onFeedAdLoaded(List ads) {
      this.manager.reportAdEvent(this.activity, super.positionId, "", "", StringDecoder.decode(new byte[0], new byte[0]), this.slot, 1001,
         "" + AdController.buildLoadInfo(this.manager, StringDecoder.decode(new byte[0], new byte[0])));
      MMFeedAd a = null;
      if (ads != null && ads.size() > 0) {
         a = (MMFeedAd)ads.get(0);
      }

      if (a != null && (!this.manager.expiryCheckEnabled || !a.isExpired())) {
         this.positionId = super.positionId;
         if (this.manager.useConfigPositionId && a.getConfig() != null) {
            this.positionId = a.getConfig().adPositionId;
         }

         String dspInfo = a.getDspName() + StringDecoder.decode(new byte[0], new byte[0]) + a.getWeight();
         Object ad = AdReflectionHelper.getFeedAdExtra(a);
         if (ad != null) {
            this.title = AdReflectionHelper.describeObject(ad);
            this.adSource = AdReflectionHelper.stringifySafe(ad);
            this.ecpm = AdReflectionHelper.getIntValue(ad);
            this.installed = DeviceUtils.isPackageInstalled(this.activity, this.adSource);
            if (this.manager.isAdEnabled() && this.manager.matchesRule(10, this.manager.preloadSwitch, true)) {
               AdController.handleAdInfo(this.manager, ad);
            }
         }

         int interactionType = a.getInteractionType();
         if (TextUtils.isEmpty(this.title)) {
            this.title = a.getTitle();
         }

         if (this.manager.isBlockCheckEnabled(10)) {
            int flag = DeviceUtils.NONE;
            if (AdLifecycleTracker.getInstance().isInForeground && this.manager.shouldBlockRequest(this.activity, 10, this.positionId, this.title, this.adSource,
                  StringDecoder.parseWeight(a.getWeight()), this.ecpm, this.installed)) {
               this.manager.notifyAdResult(this.callback, 3);
               this.manager.handleBlockedFeedAd(this.activity, super.positionId, this.callback, this.slot, a);
               this.manager.reportAdEvent(this.activity, this.positionId, this.title, this.adSource, StringDecoder.decode(new byte[0], new byte[0]), this.slot, 3,
                  StringDecoder.decode(new byte[0], new byte[0]) + this.installed);
               return;
            }
         }

         FloatMenu adView = new FloatMenu(this.activity);
         adView.bind(a, new FeedAdListenerProxy(new FeedAdInteractionListener(this, dspInfo, interactionType)), new AdSourceHolder(this));
         // Outer container holding an inner panel that hosts the ad view
         AdOverlayView container = new AdOverlayView(this.activity);
         FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(-2, -2);
         containerParams.gravity = 17;
         container.setLayoutParams(containerParams);
         AdOverlayView content = new AdOverlayView(this.activity);
         FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(-2, -2);
         contentParams.gravity = 17;
         content.setLayoutParams(contentParams);
         container.addView(content);
         this.manager.cancel();
         this.manager.currentAd = a;
         this.manager.overlayView = container;
         if (this.manager.isAdEnabled()) {
            int mode = this.layoutMode;
            if (mode > 0) {
               if (AdController.rollPercent(mode)) {
                  AdController.applyOverlayStyle(container);
                  AdController.applyOverlayStyle(content);
               } else {
                  content.setBackgroundColor(-1);
               }
            } else {
               content.setBackgroundColor(-1);
            }
         } else {
            content.setBackgroundColor(-1);
         }

         content.addView(adView);
         FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(-2, -2);
         overlayParams.gravity = 17;
         if (this.manager.isAdEnabled()) {
            overlayParams.gravity = this.manager.overlayGravity;
         } else {
            overlayParams.gravity = 17;
         }

         overlayParams.leftMargin = DensityUtil.dpToPx(this.activity, 10.0F);
         overlayParams.rightMargin = DensityUtil.dpToPx(this.activity, 10.0F);
         ViewGroup decorView = (ViewGroup)this.activity.getWindow().getDecorView();
         int flag = DeviceUtils.NONE;
         boolean enabled = AdLifecycleTracker.getInstance().isInForeground;
         (this.manager.isAdEnabled() && !enabled ? FloatingOverlay.getInstance().attachOverlay(this.activity, 80, decorView) : decorView)
            .addView(this.manager.overlayView, overlayParams);
         return;
      }

      this.manager.notifyAdResult(this.callback, 3);
      this.manager.reportAdEvent(this.activity, super.positionId, this.title, this.adSource, StringDecoder.decode(new byte[0], new byte[0]), this.slot, 3, "");
   }
}
