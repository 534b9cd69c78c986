package com.brivifen.ads;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;

public abstract class RateLimiter {

    /** Key-上次执行 Map */
    public static final HashMap lastRunTimes = new HashMap();

    /**
     * Returns false if the key was accepted less than intervalMs ago;
     * otherwise records the current time for the key and returns true.
     * An empty key is always accepted.
     */
    public synchronized static boolean tryAcquire(String key, long intervalMs) {
        if (TextUtils.isEmpty(key)) {
            return true;
        }
        long curTime = SystemClock.elapsedRealtime();
        try {
            if (lastRunTimes.containsKey(key)) {
                Long lastRunTime = (Long) lastRunTimes.get(key);
                long offset = curTime - lastRunTime;
                if (offset > 0 && offset < intervalMs) {
                    return false;
                }
            }
        } catch (Throwable ignore) {}
        lastRunTimes.put(key, curTime);
        return true;
    }
}
