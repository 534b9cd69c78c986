/*
 * Tracks one reward video request and delivers its outcome once to the RewardVideoListener4. The
 * constructor posts a StateResetTask2 as a timeout. deliver, guarded by the inherited lock and the
 * finished flag, cancels that task. It then hands the listener the ad taken from the loader's
 * rewardAds for the first cached pending key, or otherwise calls onError with the stored code and
 * message.
 */
package com.brivifen.ads;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.nio.charset.StandardCharsets;

public final class RewardVideoFallback extends AdRequestBase {
    public final AdSdkLoader adCache;
    public boolean timedOut = false;
    public int expectedCount = 0;
    public int loadCount = 0;
    /**
     * Set once under the lock in deliver, so any later call to deliver does nothing.
     */
    public boolean finished = false;
    public final StateResetTask2 timeoutTask;
    /**
     * Assigned after construction. If it is still null when deliver runs, the request is marked
     * finished and nothing is reported.
     */
    public RewardVideoListener4 listener;

    public RewardVideoFallback(AdSdkLoader adCache) {
        super();
        this.timeoutTask = new StateResetTask2(this);

        this.adCache = adCache;
        postTimeout(this.timeoutTask);
    }

    public final void deliver() {
        synchronized(this.lock) {
            if (!this.finished) {
                this.finished = true;
                this.handler.removeCallbacks(this.timeoutTask);
                if (this.listener != null) {
                    // The chosen key is stored on the listener before onRewardVideoAdLoad is
                    // called.
                    String key = firstCachedKey(this.adCache.rewardAds, this.pendingKeys);
                    if (key != null) {
                        this.listener.codeId = key;
                        this.listener.onRewardVideoAdLoad((TTRewardVideoAd) takeAd(this.adCache.rewardAds, key));
                        return;
                    }

                    if (this.listener != null) {
                        String message;
                        // A non-empty stored errorMessage is passed through; otherwise a built-in
                        // default message is used.
                        if (TextUtils.isEmpty(this.errorMessage)) {
                            // XOR-decodes the default message with a repeating 8-byte key
                            byte[] encoded = {};
                            byte[] xorKey = {};
                            for (int i = 0, k = 0; i < encoded.length; ++i, ++k) {
                                if (k >= 8) {
                                    k = 0;
                                }
                                encoded[i] ^= xorKey[k];
                            }
                            message = new String(encoded, StandardCharsets.UTF_8);
                        } else {
                            message = this.errorMessage;
                        }
                        this.listener.onError(this.errorCode, message);
                    }
                }
            }
        }
    }
}
