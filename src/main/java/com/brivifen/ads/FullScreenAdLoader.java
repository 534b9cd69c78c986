/*
 * Collects one pooled Pangle full-screen video request and answers its listener at most once. The
 * constructor posts timeoutTask. finish is guarded by the lock and the finished flag; it cancels
 * that timeout, then hands over the first cached ad among the pending keys, or the stored error
 * code and message if there is none.
 */
package com.brivifen.ads;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/** One Pangle full-screen video request on the pool: delivers once, on the first loaded ad, when all sources failed, or on its timeout. */
public final class FullScreenAdLoader extends AdRequestBase {
    public final AdSdkLoader pool;
    public final LoadStateResetTask timeoutTask;
    public FullScreenVideoListener2 listener;
    public int expectedCount = 0;
    public int pendingCount = 0;
    public boolean shown = false;
    public boolean finished = false;

    public FullScreenAdLoader(AdSdkLoader pool) {
        this.pool = pool;
        this.timeoutTask = new LoadStateResetTask(this);
        // Posting the timeout in the constructor starts the wait as soon as the request exists.
        postTimeout(this.timeoutTask);
    }

    public final void finish() {
        synchronized (this.lock) {
            // Later calls return at once, so the listener hears at most once.
            if (this.finished) {
                return;
            }
            this.finished = true;
            this.handler.removeCallbacks(this.timeoutTask);
            // With no listener, the request is only marked finished and nothing is delivered.
            if (this.listener == null) {
                return;
            }
            String key = firstCachedKey(this.pool.fullScreenAds, this.pendingKeys);
            if (key != null) {
                // The listener's codeId is set to the key before the ad taken from the pool is
                // handed over.
                this.listener.codeId = key;
                this.listener.onFullScreenVideoAdLoad((TTFullScreenVideoAd) takeAd(this.pool.fullScreenAds, key));
                return;
            }
            this.listener.onError(this.errorCode, this.errorMessage);
        }
    }
}
