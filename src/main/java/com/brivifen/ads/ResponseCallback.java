/*
 * Load callback for AdRequestQueue2. Each success or failure increments the owner's loadIndex. A
 * success prepends the listener to the list cached under posId in adCache.rewardVideoAds and then
 * always calls dispatchNext. A failure calls dispatchNext only under the conditions checked in
 * onError.
 */
package com.brivifen.ads;

import java.util.ArrayList;
import java.util.List;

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
            if (owner.adCache.rewardVideoAds.containsKey(posId)) {
                // The new listener goes first and earlier ones follow, so an existing list [A]
                // becomes [B, A] when B loads.
                list.addAll((List) owner.adCache.rewardVideoAds.get(posId));
            }
            owner.adCache.rewardVideoAds.put(posId, list);
        } catch (Throwable ignored) {
        }
        owner.dispatchNext();
    }

    @Override
    public final void onError(int code, String message) {
        ++owner.loadIndex;
        // With retryCount 3 and started false, loadIndex goes 1, 2, 3 and dispatch happens only on
        // the third failure. A retryCount of 0 or a true started flag dispatches on every failure.
        if (owner.loadIndex == owner.retryCount || 0 == owner.retryCount || owner.started) {
            owner.dispatchNext();
        }
    }
}
