/*
 * Forwards a click on one reward video ad to the interaction listener its holder has at run time,
 * and does nothing if no listener is set.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public final class AdClickRunnable implements Runnable {
    public final AdListenerHolder host;
    public final MMRewardVideoAd rewardAd;

    public AdClickRunnable(AdListenerHolder host, MMRewardVideoAd rewardAd) {
        this.host = host;
        this.rewardAd = rewardAd;
    }

    @Override
    public final void run() {
        // The listener is read when the task runs, not when it is built, so a listener set or
        // cleared after posting is the one used.
        MMRewardVideoAd.RewardVideoAdInteractionListener listener = host.listener;
        if (listener != null) {
            listener.onAdClicked(rewardAd);
        }
    }
}
