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
        l.host.reportEvent(l.activity, this.placementId, "", StringDecoder.decode(new byte[]{}, new byte[]{}), 3, adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
        l = this.owner;
        StringDecoder.reportStatus(l.codeId, 3, l.host.mainHandler);
    }

    @Override
    public final void onADExposed() {
        NativeAdLoadListener2 l = this.owner;
        l.host.reportEvent(l.activity, this.placementId, l.adSourceId, StringDecoder.decode(new byte[]{}, new byte[]{}), 1, "");
        l = this.owner;
        StringDecoder.reportStatus(l.codeId, 1, l.host.mainHandler);
    }

    @Override
    public final void onADStatusChanged() {
    }

    @Override
    public final void onADClicked() {
        NativeAdLoadListener2 l = this.owner;
        l.host.reportEvent(l.activity, this.placementId, l.adSourceId, StringDecoder.decode(new byte[]{}, new byte[]{}), 4, "");
        l = this.owner;
        StringDecoder.reportStatus(l.codeId, 4, l.host.mainHandler);
        l = this.owner;
        l.host.bannerCooldown.notifyClick(l.adSourceId);
    }
}
