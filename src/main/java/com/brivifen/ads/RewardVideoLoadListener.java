package com.brivifen.ads;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.ArrayList;
import java.util.List;

/** One source of a Pangle reward request on the pool: caches its ad under its code id, or counts its error. */
public final class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {
    public final RewardVideoFallback request;
    public final AdSlot slot;

    public RewardVideoLoadListener(RewardVideoFallback request, AdSlot slot) {
        this.request = request;
        this.slot = slot;
    }

    @Override
    public final void onError(int code, String message) {
        this.request.errorCode = code;
        this.request.errorMessage = message;
        this.request.loadCount++;
        if (this.request.loadCount == this.request.expectedCount || this.request.expectedCount == 0 || this.request.timedOut) {
            this.request.deliver();
        }
    }

    @Override
    public final void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        String codeId = this.slot.getCodeId();
        this.request.loadCount++;
        List ads = (List) this.request.adCache.rewardAds.get(codeId);
        if (ads == null) {
            ads = new ArrayList();
        }
        ads.add(ad);
        this.request.adCache.rewardAds.put(codeId, ads);
        this.request.deliver();
    }

    @Override
    public final void onRewardVideoCached() {
    }

    @Override
    public final void onRewardVideoCached(TTRewardVideoAd ad) {
    }
}
