package com.brivifen.ads;

/**
 * 从存储中按键读取字符串值，没有时返回空串。
 */
public final class PrefsReader {
    public final AdCacheStore store;

    public PrefsReader(AdCacheStore store) {
        this.store = store;
    }

    public final String getPref(String key) {
        store.ensureLoaded();
        synchronized (store.lock) {
            String value = store.prefs.containsKey(key)
                    ? (String) store.prefs.get(key)
                    : "";
            return value;
        }
    }
}
