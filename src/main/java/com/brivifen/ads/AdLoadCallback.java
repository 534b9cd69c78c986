package com.brivifen.ads;

import java.util.ArrayList;
import java.util.List;

/** One native source's answer: a loaded ad goes to the cache and the request delivers; errors count until all have answered. */
public final class AdLoadCallback implements LoadCallback {
    public final AdQueue queue;

    public AdLoadCallback(AdQueue queue) {
        this.queue = queue;
    }

    @Override
    public final void onLoaded(String posId, NativeAdLoadListener loader) {
        this.queue.loadedCount++;
        List ads = new ArrayList();
        ads.add(loader);
        if (this.queue.cache.nativeAds.containsKey(posId)) {
            ads.addAll((List) this.queue.cache.nativeAds.get(posId));
        }
        this.queue.cache.nativeAds.put(posId, ads);
        this.queue.dispatchNext();
    }

    @Override
    public final void onError(int code, String message) {
        this.queue.loadedCount++;
        if (this.queue.loadedCount == this.queue.pendingCount || this.queue.pendingCount == 0 || this.queue.timedOut) {
            this.queue.dispatchNext();
        }
    }
}
