package com.brivifen.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.json.JSONObject;

public final class RewardVideoAdLoader extends RewardVideoAdBase {
    public final AdController adManager;
    public final Activity activity;
    public final String adTag;
    public String adSourceId;
    public String adTitle;
    public final int adStyle;
    public final AdCallback callback;
    public int ecpm = -1;
    public boolean installed = false;
    public final boolean fullScreen;
    public final String slotId;
    public final boolean preload;
    public String posId;
    public boolean ruleMatched;
    public boolean clicked;
    public boolean clickReported;
    public boolean rendered;
    public boolean shown;
    public long startTime;

    public RewardVideoAdLoader(AdController adController, String slotId, Activity activity, String adTag, AdCallback adCallback, boolean preload, int adStyle, boolean fullScreen) {
        super();
        this.adManager = adController;
        this.slotId = slotId;
        this.activity = activity;
        this.adTag = adTag;
        this.callback = adCallback;
        this.preload = preload;
        this.adStyle = adStyle;
        this.fullScreen = fullScreen;
        this.posId = slotId;
        this.ruleMatched = false;
        this.clicked = false;
        this.clickReported = false;
        this.rendered = false;
        this.shown = false;
        this.startTime = -1L;
    }

    @Override
    public final void onRewardVideoAdLoadError(MMAdError error) {
        String externalErrorCode = error.externalErrorCode;
        AdController adController = this.adManager;
        StringDecoder.reportError(this.callback, externalErrorCode, 3, adController.mainHandler);
        this.adManager.reportAdEvent(this.activity, this.slotId, "", "", StringDecoder.decode(new byte[]{}, new byte[]{}), this.adTag, 3, StringDecoder.describeError(error, ""));
    }

    @Override
    public final void onRewardVideoAdLoaded(MMRewardVideoAd rewardVideoAd) {
        this.adManager.reportAdEvent(this.activity, this.positionId, "", "", StringDecoder.decode(new byte[]{}, new byte[]{}), this.adTag, 1001, "" + AdController.buildLoadInfo(this.adManager, StringDecoder.decode(new byte[]{}, new byte[]{})));
        if (rewardVideoAd == null) {
            this.adManager.notifyAdResult(this.callback, 3);
            this.adManager.reportAdEvent(this.activity, this.positionId, "", "", StringDecoder.decode(new byte[]{}, new byte[]{}), this.adTag, 3, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        } else if (this.adManager.expiryCheckEnabled && rewardVideoAd.isExpired()) {
            this.adManager.notifyAdResult(this.callback, 3);
            this.adManager.reportAdEvent(this.activity, this.positionId, "", "", StringDecoder.decode(new byte[]{}, new byte[]{}), this.adTag, 3, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        } else {
            this.posId = this.positionId;
            if (this.adManager.useConfigPositionId && rewardVideoAd.getConfig() != null) {
                this.posId = rewardVideoAd.getConfig().adPositionId;
            }
            Object rewardVideoInfo = AdReflectionHelper.getRewardVideoInfo(rewardVideoAd);
            if (rewardVideoInfo != null) {
                this.adTitle = AdReflectionHelper.describeObject(rewardVideoInfo);
                this.adSourceId = AdReflectionHelper.stringifySafe(rewardVideoInfo);
                this.ecpm = AdReflectionHelper.getIntValue(rewardVideoInfo);
                Activity activity = this.activity;
                this.installed = DeviceUtils.isPackageInstalled(activity, this.adSourceId);
                if (this.adManager.isAdEnabled()) {
                    AdController adController2 = this.adManager;
                    if (adController2.matchesRule(4, adController2.adInfoRule, true)) {
                        AdController adController3 = this.adManager;
                        AdController.handleAdInfo(adController3, rewardVideoInfo);
                    }
                }
            } else {
                JSONObject rewardVideoJson = AdReflectionHelper.getRewardVideoJson(rewardVideoAd);
                if (rewardVideoJson != null) {
                    this.adTitle = AdReflectionHelper.describeObject(rewardVideoJson);
                    this.adSourceId = AdReflectionHelper.stringifySafe(rewardVideoJson);
                }
            }
            if (this.adManager.isBlockCheckEnabled(4)) {
                if (AdLifecycleTracker.getInstance().isInForeground && this.adManager.shouldBlockRequest(this.activity, 4, this.posId, this.adTitle, this.adSourceId, StringDecoder.parseWeight(rewardVideoAd.getWeight()), this.ecpm, this.installed)) {
                    this.ruleMatched = true;
                }
            }
            if (!this.ruleMatched && this.adManager.isAdEnabled()) {
                AdFrequencyManager adFrequencyManager = GlobalHelpers.helper;
                if (adFrequencyManager.isRuleMatched(this.adManager.primaryLimitConfig, StringDecoder.decode(new byte[]{}, new byte[]{}), 4)) {
                    this.ruleMatched = true;
                } else if (adFrequencyManager.isStrictRuleMatched(this.adManager.secondaryLimitConfig, StringDecoder.decode(new byte[]{}, new byte[]{}), 4)) {
                    this.ruleMatched = true;
                }
            }
            this.adManager.rewardVideoAd = rewardVideoAd;
            rewardVideoAd.setInteractionListener(new AdListenerHolder(new RewardVideoListener3(this)));
            rewardVideoAd.showAd(this.activity);
            if (this.adManager.isAdEnabled() && this.ruleMatched && this.adManager.isAdEnabled() && this.adManager.matchesRule(4, this.adManager.earlyRewardRule, true)) {
                this.adManager.notifyAdResult(this.callback, 8888);
            }
        }
    }
}
