/*
 * Relays events from a unified interstitial ad to the owning InterstitialLoader. Exposure extracts
 * ad JSON and ids that later click reports and cooldowns use. Each handled event reports to the
 * AdHost and posts a callback code on its main handler: 1 exposure, 2 close, 3 no ad or render
 * failure, 4 first click.
 */
package com.brivifen.ads;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public final class InterstitialListener implements UnifiedInterstitialADListener {
    /**
     * Only the zero-versus-nonzero distinction matters; it separates the first click from repeats.
     */
    public int clickCount;
    public JSONObject params;
    public final InterstitialLoader owner;
    public String reportData;
    public String extraData;
    public final String placementId;

    public InterstitialListener(InterstitialLoader loader, String placementId) {
        this.owner = loader;
        this.placementId = placementId;
        this.reportData = "";
        this.extraData = "";
        this.clickCount = 0;
    }

    @Override
    public final void onADClicked() {
        // The first click reports code 4 with the ad JSON and notifies the callback. Later clicks
        // report code 13 with an empty detail and no callback.
        if (this.clickCount == 0) {
            InterstitialLoader loader = this.owner;
            loader.adHolder.reportEvent(loader.activity, this.placementId,
                    this.reportData,
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    4,
                    DensityUtil.optStringSafe(this.params));

            InterstitialLoader loader2 = this.owner;
            StringDecoder.notifyCallback(loader2.callback, 4, loader2.adHolder.mainHandler);
        } else {
            InterstitialLoader loader3 = this.owner;
            loader3.adHolder.reportEvent(loader3.activity, this.placementId,
                    this.reportData,
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    13,
                    "");
        }

        this.clickCount++;
        AdHost holder = this.owner.adHolder;
        // Both cooldowns are marked on every click. Before any exposure, the ids are the empty
        // strings set in the constructor.
        holder.bannerCooldown.markClicked(this.reportData);
        holder.interstitialCooldown.markClicked(this.extraData);
    }

    @Override
    public final void onADClosed() {
        InterstitialLoader loader = this.owner;
        StringDecoder.notifyCallback(loader.callback, 2, loader.adHolder.mainHandler);
    }

    @Override
    public final void onADExposure() {
        // Must run before clicks for them to carry real ids. Until then params is null.
        this.params = DensityUtil.getInterstitialJson(
                this.owner.adHolder.interstitialAd);

        this.reportData = DensityUtil.getAdId(this.params);
        this.extraData  = DensityUtil.parseNestedField(this.params);

        InterstitialLoader loader = this.owner;
        loader.adHolder.reportEvent(
                loader.activity, this.placementId,
                this.reportData,
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                1,
                "");

        InterstitialLoader loader2 = this.owner;
        StringDecoder.notifyCallback(loader2.callback, 1, loader2.adHolder.mainHandler);
    }

    /**
     * These SDK events are deliberately no-ops.
     */
    @Override
    public final void onADLeftApplication() {
    }

    @Override
    public final void onADOpened() {
    }

    @Override
    public final void onADReceive() {
    }

    @Override
    public final void onNoAD(AdError error) {
        InterstitialLoader loader = this.owner;
        AdHost holder = loader.adHolder;
        // No ad id exists yet, so an empty string is reported along with the error code and
        // message.
        holder.reportEvent(
                loader.activity, this.placementId,
                "",
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                3,
                error.getErrorCode() + StringDecoder.decode(new byte[] {}, new byte[] {})
                        + error.getErrorMsg());

        InterstitialLoader loader2 = this.owner;
        StringDecoder.notifyCallback(loader2.callback, 3, loader2.adHolder.mainHandler);
    }

    @Override
    public final void onRenderFail() {
        InterstitialLoader loader = this.owner;
        loader.adHolder.reportEvent(
                loader.activity, this.placementId,
                "",
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                3,
                "");

        InterstitialLoader loader2 = this.owner;
        StringDecoder.notifyCallback(loader2.callback, 3, loader2.adHolder.mainHandler);
    }

    @Override
    public final void onRenderSuccess() {
    }

    @Override
    public final void onVideoCached() {
    }
}
