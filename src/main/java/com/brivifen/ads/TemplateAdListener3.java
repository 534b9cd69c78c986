/*
 * Forwards template-ad interaction events to the owner's listener through manager.notifyAdResult,
 * with code 4 for a click, 2 for a dismiss and 1 for a show. Errors go through
 * StringDecoder.reportError with code 3. It reads and sets flags on the shared TemplateAdLoader2
 * owner (clickHandled, delayedShowScheduled, clicked, shown) so that reporting, delayed showing
 * and click reporting run at most once per owner. The installed flag is only read here.
 */
package com.brivifen.ads;

import android.os.SystemClock;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

/**
 * Listener attached to {@link com.xiaomi.ad.mediation.template.MMTemplateAd}
 * instances. Forwards the interaction events to the ad callback and reports
 * them through the owner's manager.
 */
public final class TemplateAdListener3 implements MMTemplateAd.TemplateAdInteractionListener {
    public final TemplateAdLoader2 owner;
    public final String adType;

    public TemplateAdListener3(TemplateAdLoader2 owner, String adType) {
        this.owner = owner;
        this.adType = adType;
    }

    @Override
    public final void onAdClicked() {
        // Code 4 goes out on every click, but the block below runs only for the first click,
        // because clickHandled is set inside it.
        owner.manager.notifyAdResult(owner.listener, 4);
        if (!owner.clickHandled) {
            owner.clickHandled = true;
            owner.manager.reportAdEvent(owner.activity, owner.positionId, owner.adSource, owner.adType,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    owner.unitId, 4, owner.adType);

            // The delayed show is scheduled at most once, and only when timeoutMs exceeds 2000:
            // 1500 schedules nothing, while 3000 calls showAfterDelay with 3000.
            if (!owner.delayedShowScheduled && owner.manager.isAdEnabled()) {
                int delay = owner.manager.timeoutMs;
                if (delay > 2000) {
                    owner.delayedShowScheduled = true;
                    owner.manager.showAfterDelay(owner.activity, delay);
                }
            }
            // The click is reported only when the ad is enabled, the owner is not marked installed
            // and no click was reported before.
            if (!owner.clicked && !owner.installed && owner.manager.isAdEnabled()) {
                owner.clicked = true;
                owner.manager.reportClick(owner.activity, owner.positionId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        owner.adType, owner.adSource, owner.unitId);
            }
        }
        // Every click dismisses the ad with false, after any reporting has run.
        owner.dismissAd(false);
    }

    @Override
    public final void onAdDismissed() {
        owner.manager.notifyAdResult(owner.listener, 2);
        // lastDismissTime uses elapsedRealtime, a monotonic clock that is not affected by changes
        // to the wall-clock time.
        owner.dismissAd(true);
        owner.manager.lastDismissTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final void onAdShow() {
        // The shown guard makes repeated show callbacks deliver code 1 and its report only once.
        if (!owner.shown) {
            owner.shown = true;
            owner.manager.notifyAdResult(owner.listener, 1);
            owner.manager.reportAdEvent(owner.activity, owner.positionId, owner.adSource,
                    owner.adType, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    owner.unitId, 1, adType + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + (owner.installed ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public final void onError(MMAdError error) {
        // A null error gives an empty code string, and describeError still receives the null
        // error.
        String code = error != null ? error.externalErrorCode : "";
        StringDecoder.reportError(owner.listener, code, 3, owner.manager.mainHandler);
        owner.manager.reportAdEvent(owner.activity, owner.positionId, owner.adSource, owner.adType,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                owner.unitId, 3, StringDecoder.describeError(error, ""));
    }
}
