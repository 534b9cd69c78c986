package com.brivifen.ads;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

public final class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {

    @Override
    public final void onError(int i, String str) {
        NativeAdLoader nativeAdLoader = this.holder;
        nativeAdLoader.errorCode = i;
        nativeAdLoader.errorMessage = str;
        nativeAdLoader.answeredCount++;
        // Deliver once every pending request has answered, or right away when not batching.
        if (nativeAdLoader.answeredCount != nativeAdLoader.expectedCount && nativeAdLoader.expectedCount != 0 && !nativeAdLoader.timedOut) {
            return;
        }
        nativeAdLoader.deliverCachedAd();
    }

    @Override
    public final void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        NativeAdLoader nativeAdLoader = this.holder;
        String codeId = this.adSlot.getCodeId();
        nativeAdLoader.answeredCount++;
        try {
            List<TTNativeExpressAd> arrayList = (List<TTNativeExpressAd>) nativeAdLoader.adPool.nativeAds.get(codeId);
            if (arrayList == null) {
                arrayList = new ArrayList<>();
            }
            if (list.size() > 0) {
                arrayList.addAll(list);
            }
            if (arrayList.size() > 0) {
                nativeAdLoader.adPool.nativeAds.put(codeId, arrayList);
            }
        } catch (Throwable th) {
        }
        nativeAdLoader.deliverCachedAd();
    }

    public NativeExpressLoadListener(NativeAdLoader nativeAdLoader, AdSlot adSlot) {
        this.holder = nativeAdLoader;
        this.adSlot = adSlot;
    }

    public final NativeAdLoader holder;
    public final AdSlot adSlot;
}
