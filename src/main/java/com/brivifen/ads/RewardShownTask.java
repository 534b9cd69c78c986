/*
 * Reads the listener from the holder when run rather than when built, so a listener set or cleared
 * in between is the one used; a null listener makes the run do nothing.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

/**
 * Notifies the listener that the reward video ad was shown.
 */
public final class RewardShownTask implements Runnable {
    public final AdListenerHolder holder;
    public final MMRewardVideoAd ad;

    public RewardShownTask(AdListenerHolder holder, MMRewardVideoAd ad) {
        this.holder = holder;
        this.ad = ad;
    }

    @Override
    public final void run() {
        MMRewardVideoAd.RewardVideoAdInteractionListener listener = holder.listener;
        if (listener != null) {
            listener.onAdShown(ad);
        }
    }
}
