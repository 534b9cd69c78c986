/*
 * Receives the outcome of one full-screen video request made for an AdSlot and reports it to the
 * FullScreenAdLoader. Each load or error callback increments the loader's pendingCount. A loaded
 * ad is appended to the pool's list under the slot's code id, while an error is stored on the
 * loader before it possibly finishes.
 */
package com.brivifen.ads;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.util.ArrayList;
import java.util.List;

public final class FullScreenVideoListener3 implements TTAdNative.FullScreenVideoAdListener {
    public final FullScreenAdLoader loader;
    public final AdSlot slot;

    public FullScreenVideoListener3(FullScreenAdLoader loader, AdSlot slot) {
        this.loader = loader;
        this.slot = slot;
    }

    @Override
    public final void onError(int code, String message) {
        this.loader.errorCode = code;
        this.loader.errorMessage = message;
        ++this.loader.pendingCount;
        // An error finishes the loader only when all expected responses have arrived, when no
        // count was expected, or when the loader is already shown. For example, with expectedCount
        // 3 and three errors, only the third error calls finish.
        if (this.loader.pendingCount == this.loader.expectedCount || 0 == this.loader.expectedCount || this.loader.shown) {
            this.loader.finish();
        }

    }

    @Override
    public final void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        String tag = this.slot.getCodeId();
        ++this.loader.pendingCount;

        // Exceptions while storing the ad are swallowed, so finish below still runs.
        try {
            List ads = (List)this.loader.pool.fullScreenAds.get(tag);
            if (ads == null) {
                ads = new ArrayList();
            }

            ((List)ads).add(ad);
            if (((List)ads).size() > 0) {
                this.loader.pool.fullScreenAds.put(tag, ads);
            }
        } catch (Throwable ignored) {
        }

        // A successful load calls finish no matter how many responses are still outstanding.
        this.loader.finish();
    }

    @Override
    public final void onFullScreenVideoCached() {
    }

    @Override
    public final void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
    }
}
