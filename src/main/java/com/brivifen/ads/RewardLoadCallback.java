package com.brivifen.ads;

import java.util.ArrayList;
import java.util.List;

public final class RewardLoadCallback implements AdLoadListener {
    public final AdQueueManager owner;
    public final AdItem request;

    public RewardLoadCallback(AdQueueManager owner, AdItem request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void onLoaded(String key, NativeExpressListener result) {
        AdQueueManager manager = this.owner;
        String key2 = this.request.key;
        manager.activeCount++;

        try {
            List<NativeExpressListener> list = new ArrayList<>();
            list.add(result);
            if (manager.adCache.expressAds.containsKey(key2)) {
                list.addAll((List) manager.adCache.expressAds.get(key2));
            }
            manager.adCache.expressAds.put(key2, list);
        } catch (Throwable ignored) {
        }

        manager.flush();
    }

    @Override
    public final void onError(int error_code, String error_msg) {
        AdQueueManager manager = this.owner;
        ++manager.activeCount;
        if (manager.activeCount == manager.pendingCount || manager.pendingCount == 0 || manager.released) {
            manager.flush();
        }
    }
}
