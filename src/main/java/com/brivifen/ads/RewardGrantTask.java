/*
 * Forwards a reward event as a Runnable: it holds the holder, ad and reward from construction and
 * hands them to the holder's reward-video listener when run.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public final class RewardGrantTask implements Runnable {
    public final AdListenerHolder owner;
    public final MMRewardVideoAd ad;
    public final MMAdReward reward;

    public RewardGrantTask(AdListenerHolder owner, MMRewardVideoAd ad, MMAdReward reward) {
        this.owner = owner;
        this.ad = ad;
        this.reward = reward;
    }

    @Override
    public final void run() {
        // The listener is read at run time, so if it is cleared before the task runs, the reward
        // is dropped.
        MMRewardVideoAd.RewardVideoAdInteractionListener listener = owner.listener;
        if (listener != null) {
            listener.onAdReward(this.ad, this.reward);
        }
    }
}
