/*
 * Keeps named integer counters per day in a map that is filled once from the file for the store's
 * day and read under a lock. Increments go through a CounterTracker made on first use, and each
 * one queues a persist task on one shared single thread, so saves run in the order they were
 * queued.
 */
package com.brivifen.ads;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Per-day counters kept in a file named after the store and the day of the year.
 */
public final class DailyCounterStore {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Object lock = new Object();
    public final Map<String, Integer> memory = new HashMap<>();
    public final Context context;
    public final String name;
    /**
     * Set only at construction, so a store kept past midnight still reads the file of the day it
     * was built.
     */
    public int dayOfYear;
    public boolean loaded = false;
    public CounterTracker tracker;

    public DailyCounterStore(Context context, String name) {
        this.context = context.getApplicationContext();
        this.name = name;
        this.dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Example: name "ads" and day 45 give "ads_45".
     */
    public final String getFileName(int day) {
        return this.name + "_" + day;
    }

    public final void load(int day) {
        synchronized (this.lock) {
            if (this.loaded) {
                return;
            }
            // Set before the read, so a missing or unreadable file is never retried and the map
            // stays as it is.
            this.loaded = true;
            try {
                File file = this.context.getFileStreamPath(getFileName(day));
                if (!file.exists()) {
                    return;
                }
                FileInputStream fis = null;
                ObjectInputStream ois = null;
                Map map = null;
                try {
                    fis = new FileInputStream(file);
                    ois = new ObjectInputStream(fis);
                    Object obj = ois.readObject();
                    // Anything other than a Map in the file is ignored.
                    if (obj != null && obj instanceof Map) {
                        map = (Map) obj;
                    }
                } catch (Throwable ignored) {
                } finally {
                    try {
                        if (ois != null) {
                            ois.close();
                        } else if (fis != null) {
                            fis.close();
                        }
                    } catch (IOException ignored) {
                    }
                }
                if (map != null && map.size() > 0) {
                    // putAll overwrites any in-memory value with the same key by the one from the
                    // file.
                    this.memory.putAll(map);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    public final int readCount(Context context, String key) {
        // A null context or an empty key reads as 0; the context argument is only checked, and the
        // stored application context is used instead.
        if (context == null || TextUtils.isEmpty(key)) {
            return 0;
        }
        load(this.dayOfYear);
        synchronized (this.lock) {
            Integer count = this.memory.get(key);
            return count != null ? count : 0;
        }
    }

    public final void increment(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        if (this.tracker == null) {
            this.tracker = new CounterTracker(this);
        }
        CounterTracker tracker = this.tracker;
        try {
            tracker.increment(key);
        } catch (Exception ignored) {
        } finally {
            // The persist task is queued in finally, so a save is scheduled even when the
            // increment throws.
            executor.execute(new MapPersistTask2(tracker));
        }
    }
}
