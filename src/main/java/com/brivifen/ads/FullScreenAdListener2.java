package com.brivifen.ads;

import android.app.Activity;
import android.os.SystemClock;

import com.android.gs.mi.AdCallback;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public final class FullScreenAdListener2 implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    public final FullScreenInterstitialListener2 owner;
    public final String placement;
    public final boolean showCloseButton;
    public final boolean showProgress;
    public final boolean showSkipButton;

    public FullScreenAdListener2(FullScreenInterstitialListener2 owner, String placement, boolean showCloseButton, boolean showSkipButton, boolean showProgress) {
        this.owner = owner;
        this.placement = placement;
        this.showCloseButton = showCloseButton;
        this.showSkipButton = showSkipButton;
        this.showProgress = showProgress;
    }

    @Override
    public final void onAdShown(MMFullScreenInterstitialAd ad) {
        FullScreenInterstitialListener2 fullScreenInterstitialListener2 = this.owner;
        if (fullScreenInterstitialListener2.finished) {
            return;
        }
        fullScreenInterstitialListener2.finished = true;
        fullScreenInterstitialListener2.startTime = SystemClock.elapsedRealtime();
        FullScreenInterstitialListener2 fullScreenInterstitialListener22 = this.owner;
        AdController adController = fullScreenInterstitialListener22.adManager;
        AdCallback adCallback = fullScreenInterstitialListener22.callback;
        String str = AdController.TAG;
        adController.notifyAdResult(adCallback, 1);
        FullScreenInterstitialListener2 fullScreenInterstitialListener23 = this.owner;
        fullScreenInterstitialListener23.adManager.reportAdEvent(fullScreenInterstitialListener23.activity, fullScreenInterstitialListener23.positionId, fullScreenInterstitialListener23.sourceName, fullScreenInterstitialListener23.sourceId, StringDecoder.decode(new byte[]{}, new byte[]{}), this.owner.adUnitId, 1, this.placement);
        if (this.owner.adManager.isAdEnabled()) {
            AdFrequencyManager globalHelpers = GlobalHelpers.helper;
            AdController adController2 = this.owner.adManager;
            if (!globalHelpers.isRuleMatched(adController2.dedupKey, StringDecoder.decode(new byte[]{}, new byte[]{}), 2) && (this.showCloseButton || this.showSkipButton || this.showProgress)) {
                AdReflectionHelper.configureInterstitial(ad, this.showCloseButton, this.showSkipButton, this.showProgress);
            }
        }
        if (this.owner.adManager.isAdEnabled()) {
            FullScreenInterstitialListener2 fullScreenInterstitialListener24 = this.owner;
            if (fullScreenInterstitialListener24.shown || fullScreenInterstitialListener24.isBidding) {
                this.owner.adManager.destroyFullScreenAd();
            } else {
                int i2 = fullScreenInterstitialListener24.requestType;
                if (AdController.rollPercent(i2)) {
                    this.owner.adManager.destroyFullScreenAd();
                }
            }
        }
        if (this.owner.isPreload) {
            SharedState.instance.entries.put(2, SystemClock.elapsedRealtime());
        }
    }

    @Override
    public final void onAdClosed(MMFullScreenInterstitialAd ad) {
        AdController adController = this.owner.adManager;
        AdCallback adCallback = this.owner.callback;
        String str = AdController.TAG;
        adController.notifyAdResult(adCallback, 2);
        this.owner.adManager.lastDismissTime = SystemClock.elapsedRealtime();
        if (this.owner.isPreload) {
            SharedState.instance.entries.remove(Integer.valueOf(2));
        }
    }

    @Override
    public final void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
    }

    @Override
    public final void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
        AdController adController = this.owner.adManager;
        AdCallback adCallback = this.owner.callback;
        String str = AdController.TAG;
        adController.notifyAdResult(adCallback, 5);
        this.owner.adManager.notifyAdResult(this.owner.callback, 6);
    }

    @Override
    public final void onAdClicked(MMFullScreenInterstitialAd ad) {
        AdController adController = this.owner.adManager;
        AdCallback adCallback = this.owner.callback;
        String str = AdController.TAG;
        adController.notifyAdResult(adCallback, 4);
        if (this.owner.hasError) {
            return;
        }
        this.owner.hasError = true;
        FullScreenInterstitialListener2 fullScreenInterstitialListener24 = this.owner;
        AdController adController2 = fullScreenInterstitialListener24.adManager;
        Activity activity = fullScreenInterstitialListener24.activity;
        String str2 = fullScreenInterstitialListener24.positionId;
        String str3 = fullScreenInterstitialListener24.sourceName;
        String str4 = fullScreenInterstitialListener24.sourceId;
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String str5 = this.owner.adUnitId;
        // elapsed display time, followed by the source id
        adController2.reportAdEvent(activity, str2, str3, str4, decode, str5, 4, SystemClock.elapsedRealtime() - this.owner.startTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.owner.sourceId);
        FullScreenInterstitialListener2 fullScreenInterstitialListener25 = this.owner;
        if (!fullScreenInterstitialListener25.hasReported && fullScreenInterstitialListener25.adManager.isAdEnabled()) {
            FullScreenInterstitialListener2 fullScreenInterstitialListener26 = this.owner;
            AdController adController3 = fullScreenInterstitialListener26.adManager;
            int i2 = adController3.cacheMillis;
            if (i2 > 2000) {
                fullScreenInterstitialListener26.hasReported = true;
                adController3.showAfterDelay(fullScreenInterstitialListener26.activity, i2);
            }
        }
        FullScreenInterstitialListener2 fullScreenInterstitialListener27 = this.owner;
        if (!fullScreenInterstitialListener27.isCanceled && !fullScreenInterstitialListener27.installed && fullScreenInterstitialListener27.adManager.isAdEnabled()) {
            FullScreenInterstitialListener2 fullScreenInterstitialListener28 = this.owner;
            fullScreenInterstitialListener28.isCanceled = true;
            AdController adController4 = fullScreenInterstitialListener28.adManager;
            Activity activity2 = fullScreenInterstitialListener28.activity;
            String str6 = fullScreenInterstitialListener28.positionId;
            adController4.reportClick(activity2, str6, StringDecoder.decode(new byte[]{}, new byte[]{}), this.owner.sourceId, this.owner.sourceName, this.owner.adUnitId);
        }
        if (this.owner.adManager.isAdEnabled()) {
            AdController adController5 = this.owner.adManager;
            if (adController5.matchesRule(2, adController5.interstitialFlag, true)) {
                AdReflectionHelper.reportInterstitial(this.owner.adManager.interstitialAdField);
            }
        }
    }

    @Override
    public final void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String msg) {
        AdController adController = this.owner.adManager;
        AdCallback adCallback = this.owner.callback;
        String str = AdController.TAG;
        adController.notifyAdResult(adCallback, 3);
        AdController adController2 = this.owner.adManager;
        Activity activity = this.owner.activity;
        String str2 = this.owner.positionId;
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String str3 = this.owner.adUnitId;
        String decode2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        adController2.reportAdEvent(activity, str2, "", "", decode, str3, 3, code + decode2 + msg);
    }
}
