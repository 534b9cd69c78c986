package com.brivifen.ads;

import java.util.ArrayList;
import java.util.List;

public final class AdLoadCallback2 implements SplashAdListenerAdapterHolder {
    public final AdRequestQueue queue;

    public AdLoadCallback2(AdRequestQueue adRequestQueue) {
        this.queue = adRequestQueue;
    }

    @Override // com.brivifen.ads.SplashAdListenerAdapterHolder
    public final void onResult(String str, SplashAdListenerAdapter splashAdListenerAdapter) {
        this.queue.retryCount++;
        try {
            ArrayList arrayList = new ArrayList();
            arrayList.add(splashAdListenerAdapter);
            if (this.queue.adPool.splashAds.containsKey(str)) {
                arrayList.addAll((List) this.queue.adPool.splashAds.get(str));
            }
            this.queue.adPool.splashAds.put(str, arrayList);
        } catch (Throwable th) {
        }
        this.queue.loadNext();
    }

    @Override // com.brivifen.ads.SplashAdListenerAdapterHolder
    public final void onError(int i, String str) {
        this.queue.retryCount++;
        if (this.queue.retryCount == this.queue.loadingCount || this.queue.loadingCount == 0 || this.queue.closed) {
            this.queue.loadNext();
        }
    }
}
