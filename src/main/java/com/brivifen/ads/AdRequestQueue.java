/*
 * Hands at most one cached splash ad from the loader's pool to the listener. loadNext acts only on
 * its first call: under the lock it marks the queue released and cancels the pending timeout task.
 * It then walks the requests in order and gives the listener the first ad from the first key that
 * has a non-empty list in the pool. If no request matches, the listener receives an error instead.
 */
package com.brivifen.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AdRequestQueue {
    public SplashAdListenerAdapterHolder listener;
    public final AdLoaderManager adPool;
    public boolean closed;
    public final Handler mainHandler;
    public int loadingCount;
    public int retryCount;
    public final Object lock;
    public boolean released;
    /**
     * Holds AdItem entries; only their key is used to look up pooled ads.
     */
    public final ArrayList requests;
    /**
     * Built with this queue and removed from the main handler once loadNext runs, so it cannot
     * fire after a result or error has been delivered.
     */
    public final CompletionChecker timeoutTask;

    public AdRequestQueue(AdLoaderManager pool) {
        this.adPool = pool;
        this.closed = false;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.loadingCount = 0;
        this.retryCount = 0;
        this.lock = new Object();
        this.released = false;
        this.requests = new ArrayList();
        this.timeoutTask = new CompletionChecker(this);
    }

    public final void loadNext() {
        synchronized (lock) {
            // The released flag is set before the listener check, so even a call made with no
            // listener uses up the single delivery.
            if (released) 
                return;
            released = true;
            mainHandler.removeCallbacks(timeoutTask);
            if (listener == null) 
                return;
            if (requests.size() > 0) {
                Iterator iterator = requests.iterator();
                while (iterator.hasNext()) {
                    AdItem item = (AdItem) iterator.next();
                    if (adPool.splashAds.containsKey(item.key)) {
                        // The list is taken out of the map and put back only if ads remain, so a
                        // key whose list empties is dropped from the pool.
                        List adList = (List) adPool.splashAds.remove(item.key);
                        if (adList != null && adList.size() > 0) {
                            if (listener != null) {
                                SplashAdListenerAdapter data = (SplashAdListenerAdapter) adList.remove(0);
                                listener.onResult(item.key, data);
                            }
                            if (adList.size() > 0) {
                                adPool.splashAds.put(item.key, adList);
                            }
                            // Stops after the first delivered ad; the error below runs only when
                            // no request produced one.
                            return;
                        }
                    }
                }
            }
            if (listener != null) {
                listener.onError(0, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
