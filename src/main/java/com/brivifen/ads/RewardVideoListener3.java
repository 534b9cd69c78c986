package com.brivifen.ads;

import android.os.SystemClock;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

/** Interaction listener of a shown Xiaomi reward video (RewardVideoAdLoader): shown 1, clicked 4, video done 5, reward 6, closed 2, error 3. */
public final class RewardVideoListener3 implements MMRewardVideoAd.RewardVideoAdInteractionListener {
    public final RewardVideoAdLoader owner;

    public RewardVideoListener3(RewardVideoAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdShown(MMRewardVideoAd ad) {
        if (!this.owner.shown) {
            this.owner.shown = true;
            this.owner.startTime = SystemClock.elapsedRealtime();
            this.owner.adManager.notifyAdResult(this.owner.callback, 1);
            this.owner.adManager.reportAdEvent(this.owner.activity, this.owner.posId, this.owner.adTitle, this.owner.adSourceId, StringDecoder.decode(new byte[]{}, new byte[]{}), this.owner.adTag, 1, "" + this.owner.installed);
        }
    }

    @Override
    public final void onAdClicked(MMRewardVideoAd ad) {
        AdController manager = this.owner.adManager;
        manager.notifyAdResult(this.owner.callback, 4);
        if (!this.owner.clicked) {
            this.owner.clicked = true;
            manager.reportAdEvent(this.owner.activity, this.owner.posId, this.owner.adTitle, this.owner.adSourceId, StringDecoder.decode(new byte[]{}, new byte[]{}), this.owner.adTag, 4, SystemClock.elapsedRealtime() - this.owner.startTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.owner.adSourceId);
            if (!this.owner.clickReported && !this.owner.installed && manager.isAdEnabled()) {
                this.owner.clickReported = true;
                manager.reportClick(this.owner.activity, this.owner.posId, StringDecoder.decode(new byte[]{}, new byte[]{}), this.owner.adSourceId, this.owner.adTitle, this.owner.adTag);
            }
        }
    }

    @Override
    public final void onAdClosed(MMRewardVideoAd ad) {
        this.owner.adManager.notifyAdResult(this.owner.callback, 2);
        this.owner.adManager.lastDismissTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final void onAdVideoComplete(MMRewardVideoAd ad) {
        this.owner.adManager.notifyAdResult(this.owner.callback, 5);
    }

    @Override
    public final void onAdVideoSkipped(MMRewardVideoAd ad) {
    }

    @Override
    public final void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
        this.owner.adManager.notifyAdResult(this.owner.callback, 6);
    }

    @Override
    public final void onAdError(MMRewardVideoAd ad, MMAdError error) {
        StringDecoder.reportError(this.owner.callback, error != null ? error.externalErrorCode : "", 3, this.owner.adManager.mainHandler);
        this.owner.adManager.reportAdEvent(this.owner.activity, this.owner.posId, this.owner.adTitle, this.owner.adSourceId, StringDecoder.decode(new byte[]{}, new byte[]{}), this.owner.adTag, 3, StringDecoder.describeError(error, ""));
    }
}
