package com.brivifen.ads;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Listener handed to the native ad loader. Holds the loaded ad
 * list plus the callback so results can be forwarded.
 */
public final class NativeAdLoadListener implements NativeADUnifiedListener {

    public String placementId;
    public NativeUnifiedAD nativeAd;
    public List ads;
    public AdLoadCallback callback;

    @Override
    public final void onNoAD(AdError adError) {
        if (this.callback != null) {
            this.callback.onError(adError.getErrorCode(), adError.getErrorMsg());
        }
    }

    @Override
    public final void onADLoaded(List list) {
        this.ads = list;
        if (this.callback != null) {
            this.callback.onLoaded(this.placementId, this);
        }
    }
}
