/*
 * Writes DailyCounterStore's in-memory map with Java serialization to a private file named for the
 * store's current day of year. The store's lock is held for the whole write, so other code
 * synchronising on that lock waits until it finishes. A null or empty map is not written, which
 * leaves any existing file for that day as it was. Write and close failures are swallowed.
 */
package com.brivifen.ads;

import android.content.Context;

import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * 缓存map保存任务
 */
public final class MapPersistTask2 implements Runnable {

    public final CounterTracker adHolder;

    public MapPersistTask2(CounterTracker adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public final void run() {
        DailyCounterStore cache = adHolder.owner;
        synchronized (cache.lock) {
            if (cache.memory != null && cache.memory.size() > 0) {
                OutputStream os = null;
                ObjectOutputStream oos = null;
                try {
                    // With MODE_PRIVATE, openFileOutput replaces the file's earlier contents
                    // instead of appending to them.
                    os = cache.context.openFileOutput(cache.getFileName(cache.dayOfYear), Context.MODE_PRIVATE);
                    oos = new ObjectOutputStream(os);
                    oos.writeObject(cache.memory);
                } catch (Throwable ignored) {
                } finally {
                    // Closing the ObjectOutputStream also closes the stream it wraps. The raw
                    // stream is closed directly only when creating the wrapper failed.
                    if (null != oos) {
                        try {
                            oos.close();
                        } catch (Throwable ignored) {
                        }
                    } else if (null != os) {
                        try {
                            os.close();
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }
        }
    }

}
