package com.brivifen.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AdRequestQueue2 {
    public AdLoadListener3 listener;
    public final AdLoaderManager adCache;
    public final Handler mainHandler;
    public final Object lock;
    public int loadIndex;
    public final ArrayList store;
    public final RewardTimeoutTask timeoutTask;
    public boolean started = false;
    public boolean finished = false;
    public int retryCount = 0;

    public AdRequestQueue2(AdLoaderManager adCache) {
        this.adCache = adCache;
        ArrayList array = new ArrayList();
        store = array;
        mainHandler = new Handler(Looper.getMainLooper());
        loadIndex = 0;
        lock = new Object();
        timeoutTask = new RewardTimeoutTask(this);
    }

    public final void dispatchNext() {
        synchronized (this.lock) {
            if (finished) return;
            finished = true;
            mainHandler.removeCallbacks(timeoutTask);
            if (listener == null) return;
            if (store.size() > 0) {
                Iterator itemIterator = store.iterator();
                while (itemIterator.hasNext()) {
                    AdItem item = (AdItem) itemIterator.next();
                    if (AdRequestQueue2.this.adCache.rewardVideoAds.containsKey(item.key)) {
                        List ads = (List) AdRequestQueue2.this.adCache.rewardVideoAds.remove(item.key);
                        if (ads != null && ads.size() > 0) {
                            RewardVideoListener5 rewardVideoListener5 = (RewardVideoListener5) ads.remove(0);
                            if (ads.size() > 0) {
                                AdRequestQueue2.this.adCache.rewardVideoAds.put(item.key, ads);
                            }
                            if (rewardVideoListener5 != null) {
                                AdLoadListener3 adLoadListener3 = listener;
                                if (adLoadListener3 != null) {
                                    adLoadListener3.onLoaded(item.key, rewardVideoListener5);
                                }
                                return;
                            }
                        }
                    }
                }
            }
            AdLoadListener3 adLoadListener32 = listener;
            if (adLoadListener32 != null) {
                adLoadListener32.onError(0, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
