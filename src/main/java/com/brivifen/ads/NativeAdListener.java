/*
 * Turns native ad events into a report through the owner and a callback code posted on the owner's
 * main handler: 1 for exposure, 3 for an error and 4 for a click. Status changes are ignored.
 */
package com.brivifen.ads;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public final class NativeAdListener implements NativeADEventListener {
    public final UnifiedAdLoadCallback holder;
    public final String adToken;
    public final String adTag;

    public NativeAdListener(UnifiedAdLoadCallback holder, String adToken, String adTag) {
        this.holder = holder;
        this.adToken = adToken;
        this.adTag = adTag;
    }

    @Override
    public void onADExposed() {
        holder.owner.reportEvent(holder.activity, adToken, adTag, StringDecoder.decode(new byte[]{}, new byte[]{}), 1, "");
        StringDecoder.notifyCallback(holder.callback, 1, holder.owner.mainHandler);
    }

    @Override
    public void onADStatusChanged() {}

    @Override
    public void onADError(AdError error) {
        // Errors are reported without the tag, with the error code and message joined into the
        // detail text.
        holder.owner.reportEvent(holder.activity, adToken, "", StringDecoder.decode(new byte[]{}, new byte[]{}), 3, error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
        StringDecoder.notifyCallback(holder.callback, 3, holder.owner.mainHandler);
    }

    @Override
    public void onADClicked() {
        holder.owner.reportEvent(holder.activity, adToken, adTag, StringDecoder.decode(new byte[]{}, new byte[]{}), 4, "");
        StringDecoder.notifyCallback(holder.callback, 4, holder.owner.mainHandler);
        // Only clicks mark the tag in the banner cooldown.
        holder.owner.bannerCooldown.markClicked(adTag);
    }
}
