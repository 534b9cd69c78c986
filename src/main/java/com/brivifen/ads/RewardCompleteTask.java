/*
 * Reports completion of one reward video to the listener its AdListenerHolder holds. The listener
 * is read when the task runs, not when it is built, and a null listener makes the task do nothing.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public final class RewardCompleteTask implements Runnable {
    public final MMRewardVideoAd ad;
    public final AdListenerHolder owner;

    public RewardCompleteTask(AdListenerHolder self, MMRewardVideoAd aa) {
        owner = self;
        ad = aa;
    }

    @Override
    public final void run() {
        MMRewardVideoAd.RewardVideoAdInteractionListener listener = owner.listener;
        if (listener != null) listener.onAdVideoComplete(ad);
    }
}
