/*
 * Receives reward-video load results for one ad config and records them in a shared AdLoadState2
 * tracker. Every result, success or error, adds to loadedCount. Loaded ads are cached per config
 * key on the tracker's host and may be sorted by weight. Both paths call scheduleLoad once the
 * conditions below hold, and errors also go to the AdErrorHandler.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MiRewardVideoListener implements MMAdRewardVideo.RewardVideoAdListener {
    public final AdErrorHandler errorHandler;
    public final AdLoadState2 tracker;
    public final AdItem config;
    public final String placementId;

    public MiRewardVideoListener(final AdErrorHandler errorHandler, AdLoadState2 tracker, final AdItem config, final String placementId) {
        this.errorHandler = errorHandler;
        this.tracker = tracker;
        this.config = config;
        this.placementId = placementId;
    }

    @Override
    public final void onRewardVideoAdLoadError(MMAdError adError) {
        this.tracker.lastError = adError;
        this.tracker.loadedCount++;
        // Schedules when loadedCount reaches retryCount, when retryCount is 0, or when the tracker
        // is already marked loaded. For example, with retryCount 2 the second result triggers it.
        if (this.tracker.loadedCount == this.tracker.retryCount || 0 == this.tracker.retryCount || this.tracker.loaded) {
            this.tracker.scheduleLoad();
        }
        this.errorHandler.onAdError(adError, this.placementId);
    }

    @Override
    public final void onRewardVideoAdLoaded(MMRewardVideoAd rewardVideoAd1) {
        // Ads are grouped under the config key, not the placement id.
        String orderId = config.key;

        this.tracker.loadedCount++;
        if (rewardVideoAd1 != null) {
            try {
                List cache = (List) this.tracker.host.rewardVideoLists.get(orderId);
                if (cache == null) {
                    cache = new ArrayList();
                }
                cache.add(rewardVideoAd1);
                if (cache.size() > 0) {
                    this.tracker.host.rewardVideoLists.put(orderId, cache);
                }
                // One ad with a positive weight flags the tracker, and from then on the stored
                // list is sorted in place by weight after each addition.
                if (StringDecoder.parseWeight(rewardVideoAd1.getWeight()) > 0) {
                    this.tracker.timedOut = true;
                }
                if (this.tracker.timedOut) {
                    Collections.sort(cache, new RewardVideoWeightComparator2());
                }
            } catch (Throwable e) {
            }
        }

        String str = AdController.TAG;
        // When weight sorting is on and a weighted ad was seen, scheduling waits until loadedCount
        // reaches retryCount (or happens at once when retryCount is 0). Otherwise each success
        // schedules at once.
        if (AdState.manager.sortByWeight && this.tracker.timedOut) {
            if (this.tracker.loadedCount == this.tracker.retryCount || 0 == this.tracker.retryCount) {
                this.tracker.scheduleLoad();
            }
        } else {
            this.tracker.scheduleLoad();
        }
    }

}
