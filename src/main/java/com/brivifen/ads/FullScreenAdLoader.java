package com.brivifen.ads;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** One Pangle full-screen video request on the pool: delivers once, on the first loaded ad, when all sources failed, or on its timeout. */
public final class FullScreenAdLoader extends AdRequestBase {
    public final AdSdkLoader pool;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Object lock = new Object();
    public final LoadStateResetTask timeoutTask;
    public final ArrayList pendingKeys = new ArrayList();
    public FullScreenVideoListener2 listener;
    public int retryCount = 0;
    public int pendingCount = 0;
    public boolean shown = false;
    public boolean finished = false;

    public FullScreenAdLoader(AdSdkLoader pool) {
        this.pool = pool;
        this.timeoutTask = new LoadStateResetTask(this);
        int timeout = AdManager4.getInstance().splashTimeout;
        this.handler.postDelayed(this.timeoutTask, timeout <= 100 ? 100 : timeout);
    }

    public final void finish() {
        synchronized (this.lock) {
            if (this.finished) {
                return;
            }
            this.finished = true;
            this.handler.removeCallbacks(this.timeoutTask);
            if (this.listener == null) {
                return;
            }
            ArrayList keys = new ArrayList(this.pool.fullScreenAds.keySet());
            for (Object k : keys) {
                String key = (String) k;
                boolean requested = this.pendingKeys.isEmpty();
                for (Object item : this.pendingKeys) {
                    if (Objects.equals(key, ((AdItem) item).key)) {
                        requested = true;
                        break;
                    }
                }
                List ads = (List) this.pool.fullScreenAds.get(key);
                if (!requested || ads == null) {
                    continue;
                }
                if (ads.size() > 0) {
                    TTFullScreenVideoAd ad = (TTFullScreenVideoAd) ads.remove(0);
                    if (ads.size() <= 0) {
                        this.pool.fullScreenAds.remove(key);
                    }
                    this.listener.codeId = key;
                    this.listener.onFullScreenVideoAdLoad(ad);
                    return;
                }
                this.pool.fullScreenAds.remove(key);
            }
            this.listener.onError(this.errorCode, this.errorMessage);
        }
    }
}
