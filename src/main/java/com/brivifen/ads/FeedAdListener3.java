/*
 * Forwards the SDK's interaction events for one shown Xiaomi feed ad to its owner
 * FeedAdLoadListener2: result codes go to the owner's callback and event reports go to the
 * controller. The owner's loaded, clicked and reported flags are shared state that limit the shown
 * report, the click report and the extra click report to one each per owner, even if the SDK fires
 * an event again.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/** Interaction listener of the floating Xiaomi feed popup (FeedAdLoadListener2): shown, clicked, closed and errors to the game's callback and the reports. */
public final class FeedAdListener3 implements MMFeedAd.FeedAdInteractionListener {
    /**
     * Owner whose callback, ids, title, source and flags every event reads or updates.
     */
    public final FeedAdLoadListener2 owner;
    /**
     * dspInfo and interactionType are joined with decoded strings and the owner's installed flag
     * to form the detail text of the shown report.
     */
    public final String dspInfo;
    public final int interactionType;

    public FeedAdListener3(FeedAdLoadListener2 owner, String dspInfo, int interactionType) {
        this.owner = owner;
        this.dspInfo = dspInfo;
        this.interactionType = interactionType;
    }

    @Override
    public final void onAdShown(MMFeedAd ad) {
        // Only the first shown event answers 1 and reports it; later ones do nothing.
        if (!this.owner.loaded) {
            this.owner.loaded = true;
            this.owner.controller.notifyAdResult(this.owner.callback, 1);
            this.owner.controller.reportAdEvent(this.owner.activity, this.owner.positionId, this.owner.adTitle, this.owner.adSource, this.owner.placementId, this.owner.codeId, 1, this.dspInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.interactionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.owner.installed);
        }
    }

    @Override
    public final void onAdClicked(MMFeedAd ad) {
        AdController controller = this.owner.controller;
        // Every click answers 4 to the game, but only the first click is reported.
        controller.notifyAdResult(this.owner.callback, 4);
        if (!this.owner.clicked) {
            this.owner.clicked = true;
            controller.reportAdEvent(this.owner.activity, this.owner.positionId, this.owner.adTitle, this.owner.adSource, this.owner.placementId, this.owner.codeId, 4, this.owner.adSource);
            // The extra click report is sent at most once per owner. It is sent only when the
            // owner's installed flag is false and the controller has ads enabled.
            if (!this.owner.reported && !this.owner.installed && controller.isAdEnabled()) {
                this.owner.reported = true;
                controller.reportClick(this.owner.activity, this.owner.positionId, this.owner.placementId, this.owner.adSource, this.owner.adTitle, this.owner.codeId);
            }
        }
        // Every click releases the ad with true, after any reports.
        this.owner.releaseAd(true);
    }

    @Override
    public final void onAdError(MMFeedAd ad, MMAdError error) {
        // A null error is still reported, with an empty code. Result 3 goes to the callback
        // through the controller's main handler.
        StringDecoder.reportError(this.owner.callback, error != null ? error.externalErrorCode : "", 3, this.owner.controller.mainHandler);
        this.owner.controller.reportAdEvent(this.owner.activity, this.owner.positionId, this.owner.adTitle, this.owner.adSource, this.owner.placementId, this.owner.codeId, 3, StringDecoder.describeError(error, ""));
    }

    @Override
    public final void onAdClosed(MMFeedAd ad) {
        // Closing only answers 2; there is no report and no release here.
        this.owner.controller.notifyAdResult(this.owner.callback, 2);
    }
}
