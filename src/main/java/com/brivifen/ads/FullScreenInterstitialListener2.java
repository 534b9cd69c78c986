/*
 * Handles the load result of a Xiaomi full-screen interstitial. On error it answers 3 and reports.
 * On success it reports event 1001, rejects a null ad or, with expiry checking on, an expired one.
 * It then reads the ad's details through reflection into sourceName, sourceId, ecpm and installed.
 * Those values feed the controller's block check, which can set shown, and the frequency rules,
 * which set isBidding. Finally the ad is stored on the controller, given a FullScreenAdListener2
 * built from this object, and shown on the activity.
 */
package com.brivifen.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/** Load result of a Xiaomi full-screen interstitial (the twin of RewardVideoAdLoader): checks the ad and shows it with FullScreenAdListener2. */
public final class FullScreenInterstitialListener2 extends FullScreenAdBase {
    public final AdController adManager;
    public final AdCallback callback;
    public final Activity activity;
    public final String slotId;
    public final String adUnitId;
    public final boolean isPreload;
    public final int requestType;
    public final boolean fullScreen;
    public String sourceName;
    public String sourceId;
    /**
     * Stays -1 unless reflected info supplies a value.
     */
    public int ecpm = -1;
    public boolean isBidding;
    public boolean installed;
    public long startTime = -1L;
    public boolean finished;
    public boolean hasError;
    public boolean hasReported;
    public boolean isCanceled;
    public boolean shown;

    public FullScreenInterstitialListener2(AdController adManager, String slotId, Activity activity, String adUnitId, AdCallback callback, boolean isPreload, int requestType, boolean fullScreen) {
        this.adManager = adManager;
        this.slotId = slotId;
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.callback = callback;
        this.isPreload = isPreload;
        this.requestType = requestType;
        this.fullScreen = fullScreen;
        // positionId starts as the slot id; the loaded ad's config may replace it.
        this.positionId = slotId;
    }

    @Override
    public final void onFullScreenInterstitialAdLoadError(MMAdError error) {
        // The callback gets result 3, posted through the controller's main handler, and the report
        // carries the described error.
        StringDecoder.reportError(this.callback, error.externalErrorCode, 3, this.adManager.mainHandler);
        this.adManager.reportAdEvent(this.activity, this.slotId, "", "", StringDecoder.decode(new byte[]{}, new byte[]{}), this.adUnitId, 3, StringDecoder.describeError(error, ""));
    }

    @Override
    public final void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
        // Event 1001 is reported first, with buildLoadInfo's text, before any check on the ad.
        this.adManager.reportAdEvent(this.activity, this.positionId, "", "", StringDecoder.decode(new byte[]{}, new byte[]{}), this.adUnitId, 1001, "" + AdController.buildLoadInfo(this.adManager, StringDecoder.decode(new byte[]{}, new byte[]{})));
        // A null ad, or an expired one when expiryCheckEnabled is on, answers 3 and is reported
        // instead of being shown.
        if (ad == null || this.adManager.expiryCheckEnabled && ad.isExpired()) {
            this.adManager.notifyAdResult(this.callback, 3);
            this.adManager.reportAdEvent(this.activity, this.positionId, "", "", StringDecoder.decode(new byte[]{}, new byte[]{}), this.adUnitId, 3, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // With useConfigPositionId set, later reports use the position id from the ad's own
        // config.
        if (this.adManager.useConfigPositionId && ad.getConfig() != null) {
            this.positionId = ad.getConfig().adPositionId;
        }
        // When reflection finds no info, sourceName, sourceId, ecpm and installed keep their
        // defaults (null, null, -1, false).
        Object info = AdReflectionHelper.getInterstitialInfo(ad);
        if (info != null) {
            this.sourceName = AdReflectionHelper.describeObject(info);
            this.sourceId = AdReflectionHelper.stringifySafe(info);
            this.ecpm = AdReflectionHelper.getIntValue(info);
            // sourceId is checked as a package name installed on the device.
            this.installed = DeviceUtils.isPackageInstalled(this.activity, this.sourceId);
            // The info reaches handleAdInfo only when ads are enabled and adInfoRule matches for
            // type 2.
            if (this.adManager.isAdEnabled() && this.adManager.matchesRule(2, this.adManager.adInfoRule, true)) {
                AdController.handleAdInfo(this.adManager, info);
            }
        }
        // The block check runs only while the app is in the foreground. A true result sets shown,
        // which then skips the frequency rules.
        if (this.adManager.isBlockCheckEnabled(2) && AdLifecycleTracker.getInstance().isInForeground
                && this.adManager.shouldBlockRequest(this.activity, 2, this.positionId, this.sourceName, this.sourceId, StringDecoder.parseWeight(ad.getWeight()), this.ecpm, this.installed)) {
            this.shown = true;
        }
        // isBidding is true when the primary limit rule matches, or when the strict secondary
        // limit rule matches, for type 2.
        if (!this.shown && this.adManager.isAdEnabled()) {
            AdFrequencyManager frequency = GlobalHelpers.helper;
            this.isBidding = frequency.isRuleMatched(this.adManager.primaryLimitConfig, StringDecoder.decode(new byte[]{}, new byte[]{}), 2)
                    || frequency.isStrictRuleMatched(this.adManager.secondaryLimitConfig, StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
        }
        // The ad is stored on the controller before its listener is set and before it is shown.
        this.adManager.interstitialAdField = ad;
        // FullScreenAdListener2 receives this object, so it has access to the fields filled in
        // above.
        ad.setInteractionListener(new InterstitialListenerProxy(new FullScreenAdListener2(this, this.slotId, this.isPreload, this.fullScreen, false)));
        ad.showAd(this.activity);
    }
}
