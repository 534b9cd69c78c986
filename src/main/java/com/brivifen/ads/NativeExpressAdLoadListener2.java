/*
 * Receives native express ad results for one AdSlot and reports them to an AdRequestState. Loaded
 * ads are appended to the loader manager's nativeAds list for the slot's code id, and both
 * callbacks increase the owner's loadCount.
 */
package com.brivifen.ads;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

public final class NativeExpressAdLoadListener2 implements TTAdNative.NativeExpressAdListener {
    public final AdRequestState owner;
    public final AdSlot slot;

    public NativeExpressAdLoadListener2(AdRequestState owner, AdSlot slot) {
        this.owner = owner;
        this.slot = slot;
    }

    @Override
    public final void onError(int code, String message) {
        this.owner.errorCode = code;
        this.owner.errorMessage = message;
        AdRequestState task = this.owner;
        task.loadCount++;
        // An error finishes the request only when every expected load has reported, when
        // targetCount is 0, or when loadAll is set.
        if (task.loadCount == task.targetCount || task.targetCount == 0 || this.owner.loadAll) {
            this.owner.finish();
        }
    }

    @Override
    public final void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        String codeId = this.slot.getCodeId();
        this.owner.loadCount++;
        try {
            List<TTNativeExpressAd> existing = (List<TTNativeExpressAd>) this.owner.loaderManager.nativeAds.get(codeId);
            if (existing == null) {
                existing = new ArrayList<>();
            }
            // An empty result still counts as a load but adds nothing.
            if (ads.size() > 0) {
                existing.addAll(ads);
            }
            if (existing.size() > 0) {
                this.owner.loaderManager.nativeAds.put(codeId, existing);
            }
        } catch (Throwable ignored) {
        }
        // Success finishes the request every time, even if storing the ads threw.
        this.owner.finish();
    }
}
