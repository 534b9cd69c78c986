/*
 * Turns a Xiaomi feed ad's interaction callbacks into codes for the game's callback through the
 * owner's AdController: 1 shown, 4 clicked, 2 closed, 3 error. It also sends reports through
 * reportAdEvent. Flags kept on the FeedAdLoader2 owner limit the show report and the click reports
 * to one each per owner, while the game still hears every click.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/** Interaction listener of the Xiaomi feed float menu (FeedAdLoader2): shown, clicked, closed and errors to the game's callback and the reports. */
public final class FeedAdInteractionListener implements MMFeedAd.FeedAdInteractionListener {
    public final FeedAdLoader2 owner;
    public final String dspInfo;
    public final int interactionType;

    public FeedAdInteractionListener(FeedAdLoader2 owner, String dspInfo, int interactionType) {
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
            this.owner.manager.notifyAdResult(this.owner.callback, 1);
            // The show report's detail joins dspInfo, the interaction type and the owner's
            // installed flag with decoded separators.
            this.owner.manager.reportAdEvent(this.owner.activity, this.owner.positionId, this.owner.title, this.owner.adSource, StringDecoder.decode(new byte[]{}, new byte[]{}), this.owner.slot, 1, this.dspInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.interactionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.owner.installed);
        }
    }

    @Override
    public final void onAdClicked(MMFeedAd ad) {
        AdController manager = this.owner.manager;
        manager.notifyAdResult(this.owner.callback, 4);
        if (!this.owner.clicked) {
            this.owner.clicked = true;
            manager.reportAdEvent(this.owner.activity, this.owner.positionId, this.owner.title, this.owner.adSource, StringDecoder.decode(new byte[]{}, new byte[]{}), this.owner.slot, 4, this.owner.adSource);
            // The extra reportClick call is made at most once, and only when installed is false
            // and the manager's isAdEnabled() returns true.
            if (!this.owner.clickReported && !this.owner.installed && manager.isAdEnabled()) {
                this.owner.clickReported = true;
                manager.reportClick(this.owner.activity, this.owner.positionId, StringDecoder.decode(new byte[]{}, new byte[]{}), this.owner.adSource, this.owner.title, this.owner.slot);
            }
        }
        // Runs on every click, whether or not it is the first.
        manager.cancel();
    }

    @Override
    public final void onAdError(MMFeedAd ad, MMAdError error) {
        // A null error gives the game an empty external code, while describeError builds the
        // report text from the error.
        StringDecoder.reportError(this.owner.callback, error != null ? error.externalErrorCode : "", 3, this.owner.manager.mainHandler);
        this.owner.manager.reportAdEvent(this.owner.activity, this.owner.positionId, this.owner.title, this.owner.adSource, StringDecoder.decode(new byte[]{}, new byte[]{}), this.owner.slot, 3, StringDecoder.describeError(error, ""));
    }

    @Override
    public final void onAdClosed(MMFeedAd ad) {
        this.owner.manager.notifyAdResult(this.owner.callback, 2);
    }
}
