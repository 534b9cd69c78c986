/*
 * Hands one cached interstitial ad to the listener, or reports error code 0 when no pending item
 * has a cached ad. The dispatched flag is set under the lock and never cleared here, so
 * dispatchNext does its work at most once per instance. Ads come from the shared cache's
 * interstitialAds map, looked up by each pending item's key in list order.
 */
package com.brivifen.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class AdLoadDispatcher {
    public final AdLoaderManager cache;

    public boolean paused;
    public AdLoadListener2 listener;
    public final Handler handler;
    public int attempts;
    public int position;
    public final Object lock;
    public boolean dispatched;
    /**
     * AdItem entries, tried in order; the first whose key maps to a non-empty list wins.
     */
    public final ArrayList pending;
    /**
     * Removed from the handler on the first dispatch, so a queued run of it is cancelled.
     */
    public final CounterRunnable dispatchTask;

    public AdLoadDispatcher(AdLoaderManager cache) {
        this.cache = cache;
        this.paused = false;
        this.handler = new Handler(Looper.getMainLooper());
        this.attempts = 0;
        this.position = 0;
        this.lock = new Object();
        this.dispatched = false;
        this.pending = new ArrayList();
        this.dispatchTask = new CounterRunnable(this);
    }

    public void dispatchNext() {
        synchronized (this.lock) {
            if (this.dispatched) return;

            this.dispatched = true;
            this.handler.removeCallbacks(this.dispatchTask);
            // The flag is already set, so with no listener the single dispatch is used up without
            // any callback.
            if (this.listener == null) return;

            if (this.pending.size() > 0) {
                for (Object entry : this.pending) {
                    AdItem item = (AdItem)entry;
                    if (this.cache.interstitialAds.containsKey(item.key)) {
                        // The list is removed and put back only if ads remain, so a key loses its
                        // entry once its last ad is taken. For example, with two ads the first is
                        // handed out and a list holding one ad is put back; an empty or null list
                        // just drops the key and the loop goes on.
                        List ads = (List) this.cache.interstitialAds.remove(item.key);
                        if (ads != null && ads.size() > 0) {
                            AdLoadListener2 listener = this.listener;
                            if (listener != null) {
                                InterstitialAdListener3 ad = (InterstitialAdListener3) ads.remove(0);

                                listener.onAdLoaded(item.key, ad);
                            }

                            if (ads.size() > 0) {
                                cache.interstitialAds.put(item.key, ads);
                            }
                            return;
                        }
                    }
                }
            }

            AdLoadListener2 listener = this.listener;
            if (listener != null) {
                // Reached when a listener is set but no pending item produced an ad, including
                // when pending is empty.
                listener.onError(0, StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }
}
