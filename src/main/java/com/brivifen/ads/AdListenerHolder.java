/*
 * Wraps a Xiaomi reward video interaction listener and re-posts each of its seven SDK callbacks
 * onto AdState.manager's main handler. The wrapped listener therefore hears every event on that
 * handler's thread, in the order the SDK reported them. The skip event goes through an inline
 * lambda. Each other event goes through its own task, built from this holder and the event's
 * arguments.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

/** Re-posts a reward video's interaction callbacks to the listener on the main thread. */
public final class AdListenerHolder implements MMRewardVideoAd.RewardVideoAdInteractionListener {
    /**
     * May be null. The skip task checks it only when it runs on the main thread, not when the SDK
     * calls back.
     */
    public final MMRewardVideoAd.RewardVideoAdInteractionListener listener;

    public AdListenerHolder(MMRewardVideoAd.RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdShown(MMRewardVideoAd ad) {
        AdState.manager.mainHandler.post(new RewardShownTask(this, ad));
    }

    @Override
    public final void onAdClicked(MMRewardVideoAd ad) {
        AdState.manager.mainHandler.post(new AdClickRunnable(this, ad));
    }

    @Override
    public final void onAdClosed(MMRewardVideoAd ad) {
        AdState.manager.mainHandler.post(new RewardCloseTask(this, ad));
    }

    @Override
    public final void onAdVideoComplete(MMRewardVideoAd ad) {
        AdState.manager.mainHandler.post(new RewardCompleteTask(this, ad));
    }

    @Override
    public final void onAdVideoSkipped(MMRewardVideoAd ad) {
        AdState.manager.mainHandler.post(() -> {
            if (this.listener != null) {
                this.listener.onAdVideoSkipped(ad);
            }
        });
    }

    @Override
    public final void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
        AdState.manager.mainHandler.post(new RewardGrantTask(this, ad, reward));
    }

    @Override
    public final void onAdError(MMRewardVideoAd ad, MMAdError error) {
        AdState.manager.mainHandler.post(new RewardVideoErrorNotifier(this, ad, error));
    }
}
