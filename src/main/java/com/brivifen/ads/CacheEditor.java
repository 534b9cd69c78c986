/*
 * Edits the shared FrequencyCache timestamp map. Each call first runs the cache's one-time load so
 * entries on disk are merged in, then changes the map under the cache lock.
 */
package com.brivifen.ads;

import android.os.SystemClock;

public final class CacheEditor {
    public final FrequencyCache cache;

    public CacheEditor(FrequencyCache cache) {
        this.cache = cache;
    }

    public final void remove(String key) {
        this.cache.load(this.cache.dayOfYear);
        synchronized(this.cache.lock) {
            this.cache.timestamps.remove(key);
        }
    }

    public final void put(String key) {
        this.cache.load(this.cache.dayOfYear);
        synchronized(this.cache.lock) {
            // elapsedRealtime counts milliseconds since boot, so stored values only compare within
            // one boot.
            this.cache.timestamps.put(key, SystemClock.elapsedRealtime());
        }
    }
}
