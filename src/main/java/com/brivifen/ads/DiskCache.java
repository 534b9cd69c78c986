package com.brivifen.ads;

/**
 * Writer of {@link DiskCacheManager}: puts into its memory store, which a {@link CacheFlushTask} writes out.
 */
public final class DiskCache {
    public final DiskCacheManager mgr;

    public DiskCache(DiskCacheManager mgr) {
        this.mgr = mgr;
    }

    public final void put(String key, String value) {
        mgr.loadFromDisk();
        synchronized (mgr.loadLock) {
            mgr.memoryStore.put(key, value);
        }
    }

    /** Makes sure the file's entries are in memory before the queued flush writes the store out. */
    public final void save() {
        mgr.loadFromDisk();
    }
}
