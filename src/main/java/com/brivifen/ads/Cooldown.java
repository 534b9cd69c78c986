/*
 * Keeps the time each ad id was last clicked, on the elapsed-realtime clock.
 */
package com.brivifen.ads;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;

/** Remembers the ids of clicked ads for a cooldown time. */
public final class Cooldown {
    public long cooldown;
    public final HashMap<String, Long> clicked = new HashMap<>();

    public Cooldown(long cooldownMillis) {
        this.cooldown = cooldownMillis;
    }

    public final synchronized void markClicked(String id) {
        long now = SystemClock.elapsedRealtime();
        Iterator<Long> times = this.clicked.values().iterator();
        while (times.hasNext()) {
            // Example: with a cooldown of 5000 and an entry at 1000, a click at 7000 gives 6000 >
            // 5000, so the entry is removed; an entry exactly 5000 old stays.
            if (now - times.next() > this.cooldown) {
                times.remove();
            }
        }
        // An empty id still triggers the purge but is not stored.
        if (!TextUtils.isEmpty(id)) {
            this.clicked.put(id, now);
        }
    }
}
