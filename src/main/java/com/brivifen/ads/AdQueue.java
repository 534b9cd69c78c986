/*
 * Holds one native ad request against the nativeAds cache of AdLoaderManager. Each source answer
 * raises loadedCount against pendingCount, and DelayedFlushTask is posted as the timeout.
 * dispatchNext runs its body at most once, under lock. It cancels that timeout and gives the
 * listener the first cached ad of the first slot, in slots order, that has one, or else an error.
 */
package com.brivifen.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** One native (self-rendered) ad request: hands the first cached ad in slot order to the listener once, or an error. */
public final class AdQueue {
    public final AdLoaderManager cache;
    public LoadCallback listener;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final DelayedFlushTask timeoutTask = new DelayedFlushTask(this);
    public final ArrayList slots = new ArrayList();
    public final Object lock = new Object();
    public int pendingCount;
    public int loadedCount;
    public boolean timedOut;
    public boolean dispatched;

    public AdQueue(AdLoaderManager cache) {
        this.cache = cache;
    }

    public final void dispatchNext() {
        synchronized (this.lock) {
            if (this.dispatched) return;
            this.dispatched = true;
            this.mainHandler.removeCallbacks(this.timeoutTask);
            // With no listener set, the request is still marked dispatched, so answers that arrive
            // later do nothing.
            if (this.listener == null) return;
            for (Object entry : this.slots) {
                AdItem item = (AdItem) entry;
                // The list is taken out of the cache and put back only if ads remain, so a slot
                // emptied here leaves no entry.
                List ads = (List) this.cache.nativeAds.remove(item.key);
                if (ads != null && ads.size() > 0) {
                    NativeAdLoadListener ad = (NativeAdLoadListener) ads.remove(0);
                    if (ads.size() > 0) {
                        this.cache.nativeAds.put(item.key, ads);
                    }
                    this.listener.onLoaded(item.key, ad);
                    return;
                }
            }
            // Reached when none of the slots has a cached ad. The error code is 0.
            this.listener.onError(0, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
