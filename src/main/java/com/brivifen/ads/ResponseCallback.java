package com.brivifen.ads;

import java.util.ArrayList;

public final class ResponseCallback implements AdLoadListener3 {

    public final AdRequestQueue2 owner;

    public ResponseCallback(AdRequestQueue2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoaded(String posId, RewardVideoListener5 listener) {
        ++owner.loadIndex;
        try {
            ArrayList<RewardVideoListener5> list;
            list = new ArrayList<>();
            list.add(listener);
            if (owner.store.adMap.containsKey(posId)) {
                list.addAll(owner.store.adMap.get(posId));
            }
            owner.store.adMap.put(posId, list);
        } catch (Throwable ignored) {
        }
        owner.dispatchNext();
    }

    @Override
    public final void onError(int code, String message) {
        ++owner.loadIndex;
        if (owner.loadIndex == owner.retryCount || 0 == owner.retryCount || owner.started) {
            owner.dispatchNext();
        }
    }
}
