package com.brivifen.ads;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** One Pangle express banner request on the pool: delivers once, on the first loaded ad, when all sources failed, or on its timeout. */
public final class AdRequestState extends AdRequestBase {
    public final AdSdkLoader loaderManager;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Object lock = new Object();
    public final StateResetTask timeoutTask;
    public final ArrayList pendingKeys = new ArrayList();
    public AdListenerBase listener;
    public int targetCount = 0;
    public int loadCount = 0;
    public boolean loadAll = false;
    public boolean finished = false;

    public AdRequestState(AdSdkLoader pool) {
        this.loaderManager = pool;
        this.timeoutTask = new StateResetTask(this);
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
            ArrayList keys = new ArrayList(this.loaderManager.nativeAds.keySet());
            for (Object k : keys) {
                String key = (String) k;
                boolean requested = this.pendingKeys.isEmpty();
                for (Object item : this.pendingKeys) {
                    if (Objects.equals(key, ((AdItem) item).key)) {
                        requested = true;
                        break;
                    }
                }
                List ads = (List) this.loaderManager.nativeAds.get(key);
                if (!requested || ads == null) {
                    continue;
                }
                if (ads.size() > 0) {
                    ArrayList<TTNativeExpressAd> result = new ArrayList<>();
                    result.add((TTNativeExpressAd) ads.remove(0));
                    if (ads.size() <= 0) {
                        this.loaderManager.nativeAds.remove(key);
                    }
                    this.listener.codeId = key;
                    this.listener.onNativeExpressAdLoad(result);
                    return;
                }
                this.loaderManager.nativeAds.remove(key);
            }
            this.listener.onError(this.errorCode, this.errorMessage);
        }
    }
}
