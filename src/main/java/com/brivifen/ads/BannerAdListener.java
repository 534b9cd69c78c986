/*
 * Forwards the banner ad's show, click, dismiss and render-failure events from the mediation SDK
 * to the owning BannerAdLoader. Each event notifies the loader's callback through its AdController
 * with a code (1 show, 2 dismiss, 3 render failure, 4 click) and, except on dismiss, reports an
 * event. One-shot flags ensure the show and first-click work runs once per listener. The show time
 * stored by onAdShow feeds the elapsed time in the click report. On first show, if rules allow, a
 * host method is called by reflection with the banner and this listener's three flags.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.os.SystemClock;

import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

public final class BannerAdListener implements MMBannerAd.AdBannerActionListener {
    /**
     * Supplies the activity, ids, callback, installed and foreground state, and the shared
     * AdController used by every callback.
     */
    public final BannerAdLoader owner;
    public final String adSource;
    /**
     * The four flags below start false and are only ever set to true, so each guarded block runs
     * at most once per listener.
     */
    public boolean clickReported;
    public boolean dismissReported;
    public boolean overLimitReported;
    public boolean showReported;
    /**
     * Stays -1 until onAdShow. A click before any show makes the reported delta elapsedRealtime()
     * plus one.
     */
    public long showTimeMillis;
    public final boolean retryOnFail;
    public final boolean autoShow;
    public final boolean requireVisible;

    public BannerAdListener(BannerAdLoader owner, String adSource, boolean retryOnFail, boolean autoShow, boolean requireVisible) {
        this.owner = owner;
        this.adSource = adSource;
        this.retryOnFail = retryOnFail;
        this.autoShow = autoShow;
        this.requireVisible = requireVisible;
        this.clickReported = false;
        this.dismissReported = false;
        this.overLimitReported = false;
        this.showReported = false;
        this.showTimeMillis = -1L;
    }

    @Override
    public final void onAdClicked() {
        BannerAdLoader loader = this.owner;
        loader.adManager.notifyAdResult(loader.callback, 4);

        // Repeat clicks skip the reporting below but still get the callback and the possible view
        // teardown.
        if (!this.clickReported) {
            this.clickReported = true;
            BannerAdLoader loader2 = this.owner;
            loader2.adManager.reportAdEvent(
                    loader2.activity,
                    loader2.positionId,
                    loader2.dspName,
                    loader2.packageName,
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    loader2.slotId,
                    4,
                    (SystemClock.elapsedRealtime() - this.showTimeMillis)
                            + StringDecoder.decode(new byte[] {}, new byte[] {})
                            + (loader2.inForeground
                            ? StringDecoder.decode(new byte[] {}, new byte[] {})
                            : "")
                            + loader2.packageName);

            // With priceLimit 2500 this calls showAfterDelay(activity, 2500). With 2000 or less
            // nothing is scheduled.
            if (!this.overLimitReported && loader2.adManager.isAdEnabled()) {
                AdController ctrl = this.owner.adManager;
                int limit = ctrl.priceLimit;
                if (limit > 2000) {
                    this.overLimitReported = true;
                    ctrl.showAfterDelay(this.owner.activity, limit);
                }
            }

            BannerAdLoader owner = this.owner;
            // The click report is sent only while the loader's installed flag is false and ads are
            // enabled.
            if (!this.dismissReported && !owner.installed && owner.adManager.isAdEnabled()) {
                this.dismissReported = true;

                AdController ctrl2 = owner.adManager;
                Activity activity = owner.activity;
                String positionId = owner.positionId;
                String source = StringDecoder.decode(new byte[] {}, new byte[] {});
                BannerAdLoader loader3 = this.owner;
                String posStr = loader3.packageName;

                ctrl2.reportClick(activity, positionId, source,
                        posStr,
                        loader3.dspName,
                        loader3.slotId);
            }
        }

        // Runs on every click, not just the first, whenever keepBanner is false.
        if (!this.owner.adManager.keepBanner) {
            this.owner.adManager.destroyViewsByType(0);
        }
    }

    @Override
    public final void onAdDismissed() {
        BannerAdLoader loader = this.owner;
        loader.adManager.notifyAdResult(loader.callback, 2);

        loader.adManager.destroyViewsByType(0);
        AdController ctrl = loader.adManager;
        // Stamped after the type-0 views are destroyed, so the controller sees the dismissal time
        // once teardown is done.
        ctrl.lastDismissTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final void onAdRenderFail(int errorCode, String errorMsg) {
        BannerAdLoader loader = this.owner;
        loader.adManager.notifyAdResult(loader.callback, 3);
        BannerAdLoader loader2 = this.owner;

        // Error code and message are joined by a decoded separator. Code 5 with message "x" gives
        // "5", the separator, then "x".
        String body = errorCode
                + StringDecoder.decode(new byte[] {}, new byte[] {})
                + errorMsg;
        loader2.adManager.reportAdEvent(
                loader2.activity,
                loader2.positionId,
                loader2.dspName,
                loader2.packageName,
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                loader2.slotId,
                3,
                body);
    }

    @Override
    public final void onAdShow() {
        if (!this.showReported) {
            this.showReported = true;
            // Marks the start of the interval that onAdClicked reports.
            this.showTimeMillis = SystemClock.elapsedRealtime();
            BannerAdLoader loader = this.owner;
            loader.adManager.notifyAdResult(loader.callback, 1);

            BannerAdLoader loader2 = this.owner;
            String positionId = loader2.positionId;
            loader2.adManager.reportAdEvent(
                    loader2.activity, positionId,
                    loader2.dspName,
                    loader2.packageName,
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    loader2.slotId, 1,
                    this.adSource
                            + StringDecoder.decode(new byte[] {}, new byte[] {})
                            + (loader2.installed
                            ? StringDecoder.decode(new byte[] {}, new byte[] {})
                            : StringDecoder.decode(new byte[] {}, new byte[] {})));

            BannerAdLoader loader3 = this.owner;
            AdController ctrl = loader3.adManager;
            // The reflective call needs ads enabled, at least one flag true, and neither the
            // banner nor the interstitial rule matching.
            if (ctrl.isAdEnabled()
                    && (this.retryOnFail || this.autoShow || this.requireVisible)) {
                ctrl = this.owner.adManager;
                if (!ctrl.matchesRule(0, ctrl.bannerFlag, false)) {
                    ctrl = this.owner.adManager;
                    if (!ctrl.matchesRule(0, ctrl.interstitialFlag, false)) {
                        MMBannerAd mmAd  = this.owner.adManager.mmBannerAd;
                        boolean retryOnFail     = this.retryOnFail;
                        boolean autoShow    = this.autoShow;
                        boolean requireVisible      = this.requireVisible;
                        String hostClassName = AdReflectionHelper.hostClassName;

                        // If the reflector fails to load, the show has still been reported and the
                        // call is skipped.
                        if (AdReflector.getInstance().load()) {
                            Object reflectorInst = AdReflector.getInstance().loader;
                            String targetMethod = StringDecoder.decode(new byte[] {}, new byte[] {});

                            Class<MMBannerAd> mmAdClass = MMBannerAd.class;

                            // The primitive type is required because the argument types must match
                            // the target method's declared signature exactly. The Boolean values
                            // below are autoboxed and unboxed by reflection.
                            Class<?> booleanClass   = boolean.class;

                            Class<?>[] argTypes = new Class[] {mmAdClass, booleanClass, booleanClass, booleanClass};
                            Object[] argValues      = new Object[] { mmAd, retryOnFail,
                                    autoShow, requireVisible };

                            AdReflector.invokeMethod(reflectorInst, hostClassName, targetMethod, argTypes, argValues);
                        }
                    }
                }
            }
        }
    }
}
