/*
 * Reads a string from PrefsCache by first calling loadFromDisk and then reading its memory map
 * under the cache's lock.
 */
package com.brivifen.ads;

/**
 * 从存储中按键读取字符串值，没有时返回空串。
 */
public final class PrefsReader {
    public final PrefsCache store;

    public PrefsReader(PrefsCache store) {
        this.store = store;
    }

    public final String getPref(String key) {
        store.loadFromDisk();
        synchronized (store.lock) {
            String value = store.memory.containsKey(key)
                    ? (String) store.memory.get(key)
                    : "";
            return value;
        }
    }
}
