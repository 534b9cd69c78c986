/*
 * Writes the disk cache manager's in-memory map to its cache file as one serialized object. It
 * holds the manager's load lock so that loading and flushing never overlap.
 */
package com.brivifen.ads;

import android.content.Context;

import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.concurrent.ConcurrentHashMap;

public final class CacheFlushTask implements Runnable {
    public final DiskCache store;

    public CacheFlushTask(DiskCache store) {
        this.store = store;
    }

    @Override
    public void run() {
        DiskCacheManager mgr = this.store.mgr;
        synchronized (mgr.loadLock) {
            ConcurrentHashMap memory = mgr.memoryStore;
            // A null or empty map is not written, so the file keeps its earlier contents.
            if (memory != null && memory.size() > 0) {
                OutputStream os = null;
                ObjectOutputStream oos = null;

                try {
                    os = mgr.appContext.openFileOutput(DiskCacheManager.cacheFileName, Context.MODE_PRIVATE);
                    oos = new ObjectOutputStream(os);
                    oos.writeObject(mgr.memoryStore);
                } catch (Throwable ignored) {
                } finally {
                    // Closing the object stream also closes the file stream under it; the file
                    // stream is closed on its own only when wrapping it failed.
                    try {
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
