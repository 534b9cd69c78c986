package com.brivifen.ads;

/**
 * Writer of {@link PrefsCache}: puts into its memory, which a {@link CacheSaveTask2} writes out.
 */
public final class CacheWriter {
    public final PrefsCache prefs;

    public CacheWriter(PrefsCache prefs) {
        this.prefs = prefs;
    }

    public final void put(String key, String value) {
        prefs.loadFromDisk();
        synchronized (prefs.lock) {
            prefs.memory.put(key, value);
        }
    }

    public final void remove(String key) {
        prefs.loadFromDisk();
        synchronized (prefs.lock) {
            prefs.memory.remove(key);
        }
    }
}
