package com.brivifen.ads;

import android.app.Activity;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

/**
 * Reports native ad SDK events through the owning {@link NativeAdLoadListener2}.
 */
public final class NativeAdEventHandler implements NativeADEventListener {

    public final NativeAdLoadListener2 owner;
    public final String placementId;

    public NativeAdEventHandler(NativeAdLoadListener2 owner, String placementId) {
        this.owner = owner;
        this.placementId = placementId;
    }

    @Override
    public final void onADError(AdError adError) {
        NativeAdLoadListener2 l = this.owner;
        l.adHost.reportEvent(l.activity, this.placementId, "", StringDecoder.decode(new byte[]{}, new byte[]{}), 3, adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
        l = this.owner;
        StringDecoder.notifyCallback(l.callback, 3, l.adHost.mainHandler);
    }

    @Override
    public final void onADExposed() {
        NativeAdLoadListener2 l = this.owner;
        l.adHost.reportEvent(l.activity, this.placementId, l.title, StringDecoder.decode(new byte[]{}, new byte[]{}), 1, "");
        l = this.owner;
        StringDecoder.notifyCallback(l.callback, 1, l.adHost.mainHandler);
    }

    @Override
    public final void onADStatusChanged() {
    }

    @Override
    public final void onADClicked() {
        NativeAdLoadListener2 l = this.owner;
        l.adHost.reportEvent(l.activity, this.placementId, l.title, StringDecoder.decode(new byte[]{}, new byte[]{}), 4, "");
        l = this.owner;
        StringDecoder.notifyCallback(l.callback, 4, l.adHost.mainHandler);
        l = this.owner;
        l.adHost.bannerCooldown.markClicked(l.title);
    }
}
