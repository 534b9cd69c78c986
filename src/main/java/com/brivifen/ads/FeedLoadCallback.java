/*
 * Handles one source's answer to a pooled Xiaomi feed request. Loaded ads are appended to the
 * manager's feedAdLists under the config's key, and each answer, success or error, increments the
 * tracker's fillCount. The tracker's requestCount, shown and loading fields decide when notifyHost
 * is called, so the host may hear from every answer or only after all sources have answered.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** One source's answer to a Xiaomi feed request of the pool: caches the ads under the source key and counts the answer. */
public final class FeedLoadCallback implements MMAdFeed.FeedAdListener {
    public final AdErrorHandler manager;
    public final AdLoadState3 tracker;
    public final AdItem config;
    public final String placementId;

    public FeedLoadCallback(AdErrorHandler manager, AdLoadState3 tracker, AdItem config, String placementId) {
        this.manager = manager;
        this.tracker = tracker;
        this.config = config;
        this.placementId = placementId;
    }

    @Override
    public final void onFeedAdLoadError(MMAdError adError) {
        // The error is kept so the host can report it if no ad arrives.
        this.tracker.lastError = adError;
        this.tracker.fillCount++;
        // Notifies when this is the last expected answer (for example the 3rd of 3), when no count
        // was set, or when the tracker's loading flag is set.
        if (this.tracker.fillCount == this.tracker.requestCount || 0 == this.tracker.requestCount || this.tracker.loading) {
            this.tracker.notifyHost();
        }
        this.manager.onAdError(adError, this.placementId);
    }

    @Override
    public final void onFeedAdLoaded(List<MMFeedAd> ads) {
        String key = this.config.key;
        this.tracker.fillCount++;
        if (ads != null && ads.size() > 0) {
            try {
                // Appends to any list already cached for the key, so several answers from one
                // source accumulate.
                List cache = (List) this.manager.feedAdLists.get(key);
                if (cache == null) {
                    cache = new ArrayList();
                }
                cache.addAll(ads);
                this.manager.feedAdLists.put(key, cache);
                // A positive weight on the first new ad turns on the tracker's shown flag. From
                // then on, each cache list this tracker adds to is sorted.
                if (StringDecoder.parseWeight(ads.get(0).getWeight()) > 0) {
                    this.tracker.shown = true;
                }
                if (this.tracker.shown) {
                    Collections.sort(cache, new FeedAdWeightComparator2());
                }
            } catch (Throwable e) {
            }
        }
        // With the manager's sortByWeight on and weighted ads seen, the host waits for all
        // answers. Otherwise every loaded answer, even an empty one, notifies it at once.
        if (AdState.manager.sortByWeight && this.tracker.shown) {
            if (this.tracker.fillCount == this.tracker.requestCount || 0 == this.tracker.requestCount) {
                this.tracker.notifyHost();
            }
        } else {
            this.tracker.notifyHost();
        }
    }
}
