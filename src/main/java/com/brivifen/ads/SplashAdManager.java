package com.brivifen.ads;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/** One Pangle splash request on the pool: delivers once, on the first rendered ad, when all sources failed, or on its timeout. */
public final class SplashAdManager extends AdRequestBase {
    public final AdSdkLoader splashCache;
    public final AdLoadTask timeoutTask;
    public SplashAdListener3 listener;
    public int expectedCount = 0;
    public int loadedCount = 0;
    public boolean loadFinished = false;
    public boolean delivered = false;

    public SplashAdManager(AdSdkLoader pool) {
        this.splashCache = pool;
        this.timeoutTask = new AdLoadTask(this);
        postTimeout(this.timeoutTask);
    }

    /** One source answered with an error (or the timeout came). */
    public final void onAdResult(int code, String message) {
        this.errorCode = code;
        this.errorMessage = message;
        this.loadedCount++;
        if (this.loadedCount == this.expectedCount || this.expectedCount == 0 || this.loadFinished) {
            flush();
        }
    }

    public final void flush() {
        synchronized (this.lock) {
            if (this.delivered) {
                return;
            }
            this.delivered = true;
            this.handler.removeCallbacks(this.timeoutTask);
            if (this.listener == null) {
                return;
            }
            String key = firstCachedKey(this.splashCache.adsBySlot, this.pendingKeys);
            if (key != null) {
                this.listener.codeId = key;
                this.listener.onSplashRenderSuccess((CSJSplashAd) takeAd(this.splashCache.adsBySlot, key));
                return;
            }
            this.listener.onSplashLoadFail(new CsjErrorAdapter(this));
        }
    }
}
