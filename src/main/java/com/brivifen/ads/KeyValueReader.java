/*
 * Reads string values from the DiskCacheManager's memory store, loading from disk first. A missing
 * key gives an empty string.
 */
package com.brivifen.ads;

/**
 * Reader of {@link DiskCacheManager}.
 */
public final class KeyValueReader {
    public final DiskCacheManager mgr;

    public KeyValueReader(DiskCacheManager mgr) {
        this.mgr = mgr;
    }

    public final String getValue(String key) {
        mgr.loadFromDisk();
        // The read runs under loadLock, so it does not overlap a load.
        synchronized (mgr.loadLock) {
            Object value = mgr.memoryStore.get(key);
            return value != null ? (String) value : "";
        }
    }
}
