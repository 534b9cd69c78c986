/*
 * Adapts the reward-video SDK's listener to this program's callbacks. Load success and errors go
 * to loadListener, and display events go to rewardCallback. Reward, completion and close are
 * reported to the ad context's callback through StringDecoder.notifyCallback with codes 6, 5 and
 * 2, on the owner's main handler. Either target may be null and is then skipped.
 */
package com.brivifen.ads;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public final class RewardVideoListener5 implements RewardVideoADListener {
    public RewardVideoListener rewardCallback;
    public ResponseCallback loadListener;
    public String placementId;
    public RewardVideoAD rewardVideoAd;

    @Override
    public final void onADLoad() {
        if (this.loadListener != null) {
            // Passes this adapter itself, so the receiver can reach rewardVideoAd and
            // rewardCallback.
            this.loadListener.onLoaded(placementId, this);
        }
    }

    @Override
    public final void onVideoCached() {
    }

    @Override
    public final void onADShow() {
    }

    @Override
    public final void onADExpose() {
        if (rewardCallback != null) {
            rewardCallback.onADExpose();
        }
    }

    @Override
    public final void onReward(Map map) {
        if (rewardCallback != null) {
            StringDecoder.notifyCallback(rewardCallback.adContext.callback, 6, rewardCallback.adContext.owner.mainHandler);
        }
    }

    @Override
    public final void onADClick() {
        if (rewardCallback != null) {
            rewardCallback.onADClick();
        }
    }

    @Override
    public final void onVideoComplete() {
        if (rewardCallback != null) {
            StringDecoder.notifyCallback(rewardCallback.adContext.callback, 5, rewardCallback.adContext.owner.mainHandler);
        }
    }

    @Override
    public final void onADClose() {
        if (rewardCallback != null) {
            StringDecoder.notifyCallback(rewardCallback.adContext.callback, 2, rewardCallback.adContext.owner.mainHandler);
        }
    }

    @Override
    public final void onError(AdError t) {
        // An error reaches both targets when both are set.
        if (rewardCallback != null) {
            rewardCallback.onError(t);
        }
        if (this.loadListener != null) {
            this.loadListener.onError(t.getErrorCode(), t.getErrorMsg());
        }
    }
}
