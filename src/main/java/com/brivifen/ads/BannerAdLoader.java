/*
 * Handles the result of one banner load request. On an error, or an empty or expired result, it
 * reports code 3 to the game's callback and logs the event. On success it clears the controller's
 * type-0 views, stores the new ad on the controller and shows it through a listener chain built
 * from this loader's fields.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

/** Load result of a Xiaomi banner: replaces the shown banner and shows the new one in the container. */
public final class BannerAdLoader implements MMAdBanner.BannerAdListener {
    public final AdController adManager;
    public final AdCallback callback;
    public final Activity activity;
    public final String positionId;
    public final String slotId;
    public final ViewGroup container;
    /**
     * failCount and attempts reach the show listener only as flags, each being whether the value
     * is greater than zero.
     */
    public final int failCount;
    public final int attempts;
    public String dspName = "";
    public String packageName = "";
    public boolean inForeground;
    public boolean installed;

    public BannerAdLoader(AdController adManager, Activity activity, String positionId, String slotId, ViewGroup container, AdCallback callback, int failCount, int attempts) {
        this.adManager = adManager;
        this.activity = activity;
        this.positionId = positionId;
        this.slotId = slotId;
        this.container = container;
        this.callback = callback;
        this.failCount = failCount;
        this.attempts = attempts;
    }

    @Override
    public final void onBannerAdLoadError(MMAdError error) {
        // The SDK's external error code goes to the callback with code 3 through the main handler,
        // and then the same failure is logged with the SDK's error description.
        StringDecoder.reportError(this.callback, error.externalErrorCode, 3, this.adManager.mainHandler);
        this.adManager.reportAdEvent(this.activity, this.positionId, "", "", StringDecoder.decode(new byte[]{}, new byte[]{}), this.slotId, 3, StringDecoder.describeError(error, ""));
    }

    @Override
    public final void onBannerAdLoaded(List<MMBannerAd> ads) {
        // Only the first ad of the list is used, and a null or empty list counts as no fill.
        MMBannerAd ad = ads == null || ads.isEmpty() ? null : ads.get(0);
        // Expired ads are dropped only while the controller's expiryCheckEnabled is set; with it
        // off, an expired ad is shown.
        if (ad == null || this.adManager.expiryCheckEnabled && ad.isExpired()) {
            this.adManager.notifyAdResult(this.callback, 3);
            this.adManager.reportAdEvent(this.activity, this.positionId, "", "", StringDecoder.decode(new byte[]{}, new byte[]{}), this.slotId, 3, "");
            return;
        }
        // Old views are cleared before the new ad is stored, so the controller holds just the
        // latest banner ad.
        this.adManager.destroyViewsByType(0);
        this.adManager.mmBannerAd = ad;
        this.dspName = ad.getDspName();
        // These four fields are captured at load time; the package name comes from the ad by
        // reflection and is checked for installation on this device.
        this.packageName = AdReflectionHelper.getBannerInfo(ad);
        this.installed = DeviceUtils.isPackageInstalled(this.activity, this.packageName);
        this.inForeground = AdLifecycleTracker.getInstance().isInForeground;
        // The label handed on is the DSP name, a decoded string and the ad's weight, joined in
        // that order.
        ad.show(new BannerAdListener3(new BannerAdListener(this, ad.getDspName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.getWeight(), this.failCount > 0, this.attempts > 0, this.inForeground)));
    }
}
