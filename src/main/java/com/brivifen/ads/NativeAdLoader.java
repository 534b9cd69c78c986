package com.brivifen.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Serves one native express ad from the AdSdkLoader's pool to a listener, or reports an error when
 * none fits. The constructor schedules a LoadTask on the main looper after the splash timeout.
 * deliverCachedAd cancels that task and guards itself with a delivered flag under the lock, so it
 * delivers at most once.
 */
public final class NativeAdLoader extends AdRequestBase {

    public final Object lock;
    public final LoadTask timeoutTask;
    public final AdSdkLoader adPool;
    public AdListenerBase listener;
    public final Handler handler;
    public boolean timedOut = false;
    public int expectedCount = 0;
    public int answeredCount = 0;
    public boolean delivered = false;
    public final ArrayList pendingRequests;

    /**
     * 构造函数，初始化并设置超时任务
     */
    public NativeAdLoader(AdSdkLoader adSdkLoader) {
        super();
        adPool = adSdkLoader;
        handler = new Handler(Looper.getMainLooper());
        lock = new Object();
        pendingRequests = new ArrayList();
        timeoutTask = new LoadTask(this);
        // For example, a configured 0 or 80 becomes 100, while 250 is kept.
        int timeout = AdManager4.getInstance().splashTimeout;
        // 超时时间至少 100ms
        if (timeout <= 100) timeout = 100;
        handler.postDelayed(timeoutTask, timeout);
    }

    public final void deliverCachedAd() {
        synchronized (lock) {
            // The delivered flag is set before the listener check, so a call made while listener
            // is still null uses up the single delivery.
            if (delivered) return;
            delivered = true;
            handler.removeCallbacks(timeoutTask);
            if (listener == null) return;
            if (adPool.nativeAds.size() > 0) {
                // Keys are copied into a list first because the loop removes entries from the pool
                // map while iterating.
                ArrayList<String> keys = new ArrayList<>();
                keys.addAll(adPool.nativeAds.keySet());
                int keysCount = keys.size();
                for (int i = 0; i < keysCount; i++) {
                    String key = keys.get(i);
                    // 有待处理请求时，只处理其中包含的广告位
                    if (pendingRequests.size() > 0) {
                        boolean isPending = false;
                        for (Object item : pendingRequests) {
                            AdItem request = (AdItem) item;
                            if (request != null && Objects.equals(key, request.key)) {
                                isPending = true;
                                break;
                            }
                        }
                        if (!isPending) continue;
                    }
                    if (adPool.nativeAds.containsKey(key)) {
                        List<TTNativeExpressAd> ads = (List<TTNativeExpressAd>) adPool.nativeAds.get(key);
                        // A null or empty list is dropped from the pool and the next key is tried.
                        if (ads == null || ads.size() <= 0) {
                            adPool.nativeAds.remove(key);
                            continue;
                        }
                        // 返回广告
                        TTNativeExpressAd ad = ads.remove(0);
                        ArrayList<TTNativeExpressAd> resultList = new ArrayList<>();
                        resultList.add(ad);
                        AdListenerBase listenerBase = listener;
                        if (listenerBase != null) {
                            // codeId is set to the slot key before the load callback, so the
                            // listener sees which slot the ad came from.
                            listenerBase.codeId = key;
                            listenerBase.onNativeExpressAdLoad(resultList);
                        }
                        // Only the first key that has an ad is served; its list is removed once
                        // emptied, and the return skips the error path.
                        if (ads.size() <= 0) {
                            adPool.nativeAds.remove(key);
                        }
                        return;
                    }
                }
            }
            // 回调错误
            TTAdNative.NativeExpressAdListener listener = this.listener;
            if (listener != null) {
                int errorCode = this.errorCode;
                String errorMsg;
                if (TextUtils.isEmpty(errorMessage)) {
                    // 逐字节异或解出默认错误信息
                    byte[] data = {};
                    byte[] mask = {};
                    int i = 0;
                    int j = 0;
                    while (i < data.length) {
                        // The mask index wraps after 8 bytes, so mask byte j pairs with data bytes
                        // j, j+8, j+16 and so on.
                        if (j >= 8) {
                            j = 0;
                        }
                        data[i] ^= mask[j];
                        i++;
                        j++;
                    }
                    errorMsg = new String(data, StandardCharsets.UTF_8);
                } else {
                    errorMsg = errorMessage;
                }
                listener.onError(errorCode, errorMsg);
            }
        }
    }
}
