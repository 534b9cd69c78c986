package com.brivifen.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AdRequestQueue {
    public AdLoadListener listener;
    public final AdCacheHolder adPool;
    public boolean closed;
    public final Handler mainHandler;
    public int loadingCount;
    public int retryCount;
    public final Object lock;
    public boolean released;
    public final ArrayList requests;
    public final TimeoutTask timeoutTask;

    public AdRequestQueue(AdCacheHolder pool) {
        this.adPool = pool;
        this.closed = false;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.loadingCount = 0;
        this.retryCount = 0;
        this.lock = new Object();
        this.released = false;
        this.requests = new ArrayList();
        this.timeoutTask = new TimeoutTask(this);
    }

    public final void loadNext() {
        synchronized (lock) {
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
                    if (adPool.ads.containsKey(item.key)) {
                        List adList = (List) adPool.ads.remove(item.key);
                        if (adList != null && adList.size() > 0) {
                            if (listener != null) {
                                AdData data = (AdData) adList.remove(0);
                                listener.onLoaded(item.key, data);
                            }
                            if (adList.size() > 0) {
                                adPool.ads.put(item.key, adList);
                            }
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
