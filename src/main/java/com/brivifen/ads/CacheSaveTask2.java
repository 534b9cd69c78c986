/*
 * Serializes the prefs cache's in-memory map into a private app file while holding the cache lock.
 * A null or empty map writes nothing, so any earlier file is left untouched. Write errors are
 * swallowed, and the map is written as a whole on each run.
 */
package com.brivifen.ads;

import android.content.Context;

import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.concurrent.ConcurrentHashMap;

public final class CacheSaveTask2 implements Runnable {
    public final CacheWriter store;

    public CacheSaveTask2(CacheWriter store) {
        this.store = store;
    }

    @Override
    public void run() {
        PrefsCache cache = this.store.prefs;
        synchronized (cache.lock) {
            ConcurrentHashMap memory = cache.memory;
            if (memory != null && memory.size() > 0) {
                OutputStream os = null;
                ObjectOutputStream oos = null;

                try {
                    os = cache.appContext.openFileOutput(PrefsCache.fileName, Context.MODE_PRIVATE);
                    oos = new ObjectOutputStream(os);
                    oos.writeObject(cache.memory);
                } catch (Throwable ignored) {
                } finally {
                    try {
                        // Closing the object stream also closes the file stream beneath it; the
                        // file stream is closed on its own only when the object stream was never
                        // created.
                        if (oos != null)
                            oos.close();
                        else if (os != null)
                            os.close();
                    } catch (Throwable ignored) {

                    }
                }
            }
        }
    }
}
