/*
 * Read-only view of a frequency cache: each lookup first reloads the cache for its current
 * dayOfYear, then reads the timestamps map under the cache's lock.
 */
package com.brivifen.ads;

/** @noinspection ALL*/
public final class CacheReader {
    public final FrequencyCache cache;

    public CacheReader(FrequencyCache cache) {
        this.cache = cache;
    }

    public final long getLong(final String key) {
        FrequencyCache frequencyCache = cache;
        frequencyCache.load(frequencyCache.dayOfYear);
        synchronized (cache.lock) {
            if (cache.timestamps.containsKey(key)) {
                return (Long) cache.timestamps.get(key);
            }
            // A missing key reads as 0, the same as a stored 0; use containsKey to tell them
            // apart.
            return 0;
        }
    }

    public final boolean containsKey(final String key) {
        FrequencyCache frequencyCache = cache;
        frequencyCache.load(frequencyCache.dayOfYear);
        synchronized (cache.lock) {
            return cache.timestamps.containsKey(key);
        }
    }
}
