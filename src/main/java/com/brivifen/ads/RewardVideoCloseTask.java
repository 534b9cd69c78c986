package com.brivifen.ads;

import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public final class RewardVideoCloseTask implements Runnable {

    public final AdListenerHolder owner;
    public final MMRewardVideoAd ad;

    public RewardVideoCloseTask(AdListenerHolder owner, MMRewardVideoAd ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public final void run() {
        if (this.owner.listener != null) {
            this.owner.listener.onAdClosed(this.ad);
        }
    }
}
