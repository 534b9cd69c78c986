/*
 * Turns a Xiaomi feed banner's interaction callbacks into codes for the game's callback through
 * the owner's AdController: 1 shown, 4 clicked, 2 closed, 3 error. It also sends reports through
 * reportAdEvent. Flags kept on the FeedAdLoadListener owner limit the show report and the click
 * reports to one each per owner, while the game still hears every click.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/** Interaction listener of the Xiaomi feed banner (FeedAdLoadListener): shown, clicked, closed and errors to the game's callback and the reports. */
public final class FeedAdListener2 implements MMFeedAd.FeedAdInteractionListener {
    public final FeedAdLoadListener owner;
    public final String dspInfo;
    public final int interactionType;

    public FeedAdListener2(FeedAdLoadListener owner, String dspInfo, int interactionType) {
        this.owner = owner;
        this.dspInfo = dspInfo;
        this.interactionType = interactionType;
    }

    @Override
    public final void onAdShown(MMFeedAd ad) {
        // Only the first show counts; shown stays set on the owner, so a repeated onAdShown does
        // nothing.
        if (!this.owner.shown) {
            this.owner.shown = true;
            this.owner.adManager.notifyAdResult(this.owner.callback, 1);
            // The show report's detail joins dspInfo, the interaction type and the owner's
            // installed flag with decoded separators.
            this.owner.adManager.reportAdEvent(this.owner.activity, this.owner.adPositionId, this.owner.title, this.owner.sourceId, StringDecoder.decode(new byte[]{}, new byte[]{}), this.owner.placement, 1, this.dspInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.interactionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.owner.installed);
        }
    }

    @Override
    public final void onAdClicked(MMFeedAd ad) {
        AdController manager = this.owner.adManager;
        manager.notifyAdResult(this.owner.callback, 4);
        // Here the owner's loaded flag marks the first click, so the click report is sent once per
        // owner.
        if (!this.owner.loaded) {
            this.owner.loaded = true;
            manager.reportAdEvent(this.owner.activity, this.owner.adPositionId, this.owner.title, this.owner.sourceId, StringDecoder.decode(new byte[]{}, new byte[]{}), this.owner.placement, 4, this.owner.sourceId);
            // reportClick is called at most once, and only when installed is false and
            // isAdEnabled() returns true.
            if (!this.owner.reported && !this.owner.installed && manager.isAdEnabled()) {
                this.owner.reported = true;
                manager.reportClick(this.owner.activity, this.owner.adPositionId, StringDecoder.decode(new byte[]{}, new byte[]{}), this.owner.sourceId, this.owner.title, this.owner.placement);
            }
        }
        // Every click, first or repeated, ends with destroyViewsByType(1) on the manager.
        manager.destroyViewsByType(1);
    }

    @Override
    public final void onAdError(MMFeedAd ad, MMAdError error) {
        // A null error gives the game an empty external code, while describeError builds the
        // report text from the error.
        StringDecoder.reportError(this.owner.callback, error != null ? error.externalErrorCode : "", 3, this.owner.adManager.mainHandler);
        this.owner.adManager.reportAdEvent(this.owner.activity, this.owner.adPositionId, this.owner.title, this.owner.sourceId, StringDecoder.decode(new byte[]{}, new byte[]{}), this.owner.placement, 3, StringDecoder.describeError(error, ""));
    }

    @Override
    public final void onAdClosed(MMFeedAd ad) {
        this.owner.adManager.notifyAdResult(this.owner.callback, 2);
    }
}
