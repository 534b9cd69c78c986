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
    public final TemplateAdHandler owner;
    public final String adType;

    public TemplateAdListener3(TemplateAdHandler owner, String adType) {
        this.owner = owner;
        this.adType = adType;
    }

    @Override
    public final void onAdClicked() {
        owner.manager.notifyCallback(owner.callback, 4);
        if (!owner.hasReportedLongClick) {
            owner.hasReportedLongClick = true;
            owner.manager.reportAdEvent(owner.activity, owner.adPositionId, owner.sourceName, owner.adSourceId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    owner.sceneId, 4, owner.adSourceId);

            if (!owner.isLocked && owner.manager.isAdEnabled()) {
                int delay = owner.manager.closeDelayMillis;
                if (delay > 2000) {
                    owner.isLocked = true;
                    owner.manager.showAfterDelay(owner.activity, delay);
                }
            }
            if (!owner.hasRequested && !owner.isCached && owner.manager.isAdEnabled()) {
                owner.hasRequested = true;
                owner.manager.preloadAd(owner.activity, owner.adPositionId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        owner.adSourceId, owner.sourceName, owner.sceneId);
            }
        }
        owner.removeAdView(false);
    }

    @Override
    public final void onAdDismissed() {
        owner.manager.notifyCallback(owner.callback, 2);
        owner.removeAdView(true);
        owner.manager.lastDismissTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final void onAdShow() {
        if (!owner.hasLoadedAd) {
            owner.hasLoadedAd = true;
            owner.manager.notifyCallback(owner.callback, 1);
            owner.manager.reportAdEvent(owner.activity, owner.adPositionId, owner.sourceName,
                    owner.adSourceId, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    owner.sceneId, 1, adType + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + (owner.isCached ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public final void onError(MMAdError error) {
        String code = error != null ? error.externalErrorCode : "";
        StringDecoder.notifyError(owner.callback, code, 3, owner.manager.mainHandler);
        owner.manager.reportAdEvent(owner.activity, owner.adPositionId, owner.sourceName, owner.adSourceId,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                owner.sceneId, 3, StringDecoder.describeError(error, ""));
    }
}
