/*
 * Tracks one Pangle express banner request on the nativeAds pool of AdSdkLoader. The constructor
 * posts StateResetTask as its timeout at once, through the base class's postTimeout. finish, under
 * the base lock, has effect only once: it cancels that timeout and looks up the first requested
 * code id with a cached ad. It then hands the listener a one-element list holding that ad, with
 * codeId set to the id, or else the stored error code and message.
 */
package com.brivifen.ads;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;

/** One Pangle express banner request on the pool: delivers once, on the first loaded ad, when all sources failed, or on its timeout. */
public final class AdRequestState extends AdRequestBase {
    public final AdSdkLoader loaderManager;
    public final StateResetTask timeoutTask;
    public AdListenerBase listener;
    public int targetCount = 0;
    public int loadCount = 0;
    public boolean loadAll = false;
    public boolean finished = false;

    public AdRequestState(AdSdkLoader pool) {
        this.loaderManager = pool;
        this.timeoutTask = new StateResetTask(this);
        // The timeout starts during construction, before AdSdkLoader fills in the listener and the
        // pending keys.
        postTimeout(this.timeoutTask);
    }

    public final void finish() {
        synchronized (this.lock) {
            if (this.finished) {
                return;
            }
            this.finished = true;
            this.handler.removeCallbacks(this.timeoutTask);
            // A finish with no listener still marks the request done and cancels its timeout.
            if (this.listener == null) {
                return;
            }
            String key = firstCachedKey(this.loaderManager.nativeAds, this.pendingKeys);
            if (key != null) {
                ArrayList<TTNativeExpressAd> result = new ArrayList<>();
                result.add((TTNativeExpressAd) takeAd(this.loaderManager.nativeAds, key));
                // Lets the listener know which code id the delivered ad was loaded for.
                this.listener.codeId = key;
                this.listener.onNativeExpressAdLoad(result);
                return;
            }
            this.listener.onError(this.errorCode, this.errorMessage);
        }
    }
}
