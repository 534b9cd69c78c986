/*
 * Holds one template (express) ad request against the expressAds cache of AdLoaderManager, with
 * ExpressTimeoutTask as its timeout. flush works under lock and has effect only on its first call.
 * It removes the timeout, then gives the listener the first cached express ad found by walking
 * slots in order, or an error when none of them has one.
 */
package com.brivifen.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** One template (express) ad request: hands the first cached ad in slot order to the listener once, or an error. */
public final class AdQueueManager {
    public final AdLoaderManager adCache;
    public AdLoadListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ExpressTimeoutTask timeoutTask = new ExpressTimeoutTask(this);
    public final ArrayList slots = new ArrayList();
    public final Object lock = new Object();
    public int pendingCount;
    public int activeCount;
    public boolean released;
    public boolean dispatched;

    public AdQueueManager(AdLoaderManager adCache) {
        this.adCache = adCache;
    }

    public final void flush() {
        synchronized (this.lock) {
            if (this.dispatched) return;
            this.dispatched = true;
            this.handler.removeCallbacks(this.timeoutTask);
            // A flush with no listener still counts as the one delivery, so any later flush
            // returns at once.
            if (this.listener == null) return;
            for (Object entry : this.slots) {
                AdItem item = (AdItem) entry;
                // The slot's list is removed and put back only while it still holds ads. Example:
                // two cached ads leave one behind; one cached ad leaves no key at all.
                List ads = (List) this.adCache.expressAds.remove(item.key);
                if (ads != null && ads.size() > 0) {
                    NativeExpressListener ad = (NativeExpressListener) ads.remove(0);
                    if (ads.size() > 0) {
                        this.adCache.expressAds.put(item.key, ads);
                    }
                    this.listener.onLoaded(item.key, ad);
                    return;
                }
            }
            // Every slot came up empty, so the listener gets error code 0.
            this.listener.onError(0, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
