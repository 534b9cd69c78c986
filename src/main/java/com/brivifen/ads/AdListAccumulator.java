/*
 * Collects load results for an AdLoadDispatcher. Each success adds the loader to the cache list
 * for its ad type, and every callback advances the dispatcher's position.
 */
package com.brivifen.ads;

import java.util.ArrayList;
import java.util.List;

public final class AdListAccumulator implements AdLoadListener2 {
    public final AdLoadDispatcher loadQueue;

    public AdListAccumulator(final AdLoadDispatcher queue) {
        this.loadQueue = queue;
    }

    @Override
    public final void onAdLoaded(final String adType, InterstitialAdListener3 loader) {
        this.loadQueue.position++;
        try {
            List wrappers = new ArrayList();
            wrappers.add(loader);
            if (this.loadQueue.cache.interstitialAds.containsKey(adType)) {
                // The new loader goes first, so the newest loader sits at index 0 of the stored
                // list.
                wrappers.addAll((List) this.loadQueue.cache.interstitialAds.get(adType));
            }
            this.loadQueue.cache.interstitialAds.put(adType, wrappers);
        } catch (Throwable t) {
        }
        this.loadQueue.dispatchNext();
    }

    @Override
    public final void onError(final int code, final String message) {
        this.loadQueue.position++;
        // An error advances the queue only when position reaches attempts, when attempts is 0, or
        // when the dispatcher is paused. For example, with attempts 3 the third result triggers
        // it.
        if (this.loadQueue.position == this.loadQueue.attempts || 0 == this.loadQueue.attempts || this.loadQueue.paused) {
            this.loadQueue.dispatchNext();
        }
    }
}
