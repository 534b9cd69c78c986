/*
 * Runnable that passes a reward video error to the listener the AdListenerHolder holds when run
 * executes. If that listener is null, it does nothing.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public final class RewardVideoErrorNotifier implements Runnable {
    public final AdListenerHolder owner;
    public final MMRewardVideoAd ad;
    public final MMAdError error;

    public RewardVideoErrorNotifier(AdListenerHolder owner, MMRewardVideoAd ad, MMAdError error) {
        this.owner = owner;
        this.ad = ad;
        this.error = error;
    }

    @Override
    public final void run() {
        MMRewardVideoAd.RewardVideoAdInteractionListener listener = this.owner.listener;
        if (listener != null) {
            listener.onAdError(this.ad, this.error);
        }
    }
}
