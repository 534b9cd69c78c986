package com.brivifen.ads;

/**
 * Reader of {@link PrefsCache}.
 */
public final class ConfigReader {
    public final PrefsCache prefs;

    public ConfigReader(PrefsCache prefs) {
        this.prefs = prefs;
    }

    public final String getValue(String key) {
        prefs.loadFromDisk();
        synchronized (prefs.lock) {
            Object value = prefs.memory.get(key);
            return value != null ? (String) value : "";
        }
    }
}
