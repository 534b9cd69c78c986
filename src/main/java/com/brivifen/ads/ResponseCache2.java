/*
 * Time-limited cache of JSON response strings keyed by request. Entries are stamped with
 * elapsedRealtime, so wall-clock changes do not affect expiry; the default lifetime is 120
 * seconds.
 */
package com.brivifen.ads;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 响应缓存，按键保存 JSON 字符串，超过有效期后不再返回。
 */
public final class ResponseCache2 {
    public final HashMap cache = new HashMap();
    public long expiryMillis = 120_000L;

    public ResponseCache2() {
    }

    public ResponseCache2(long expiryMillis) {
        this.expiryMillis = expiryMillis;
    }

    public final String getCachedResponse(final String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        synchronized (cache) {
            TimedValue entry = (TimedValue) cache.get(key);
            if (entry != null) {
                long elapsed = SystemClock.elapsedRealtime() - entry.timestamp;
                // An entry is fresh when its age is between 0 and expiryMillis inclusive; with the
                // default, an entry stored 130000 ms ago returns an empty string.
                if (0L <= elapsed && elapsed <= expiryMillis) {
                    String value = entry.value;
                    try {
                        JSONObject json = new JSONObject(value);
                        // The returned copy has one numeric field raised by the time spent in
                        // cache: a stored 500 after 2000 ms in cache comes back as 2500. A value
                        // that is not JSON is returned unchanged.
                        long old = json.optLong(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        json.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), SystemClock.elapsedRealtime() - entry.timestamp + old);
                        value = json.toString();
                    } catch (Throwable th) {
                    }
                    return value;
                }
            }
            return "";
        }
    }

    /**
     * Replaces any existing entry under the key and restarts its age from now.
     */
    public final void putCachedResponse(String key, String value) {
        synchronized (cache) {
            TimedValue entry = new TimedValue();
            entry.value = value;
            entry.timestamp = SystemClock.elapsedRealtime();
            cache.put(key, entry);
        }
    }
}
