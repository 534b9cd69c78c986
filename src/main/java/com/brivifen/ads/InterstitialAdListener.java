/*
 * Receives the interstitial ad's lifecycle callbacks and turns them into event reports through the
 * holder's ad SDK manager and numbered notifications to the holder's callback, posted on the
 * manager's main handler. The codes are 1 for exposure, 2 for close, 3 for no ad or render
 * failure, 4 for the first click and 13 for repeat clicks. Exposure saves the ad JSON, its id and
 * a nested field into this listener. Later click reports and cooldown marks reuse those saved
 * values, so a click that arrives before exposure reports an empty id.
 */
package com.brivifen.ads;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * UnifiedInterstitialADListener 回调实现：上报曝光、点击、关闭与失败事件
 */
public final class InterstitialAdListener implements UnifiedInterstitialADListener {

    public final InterstitialLoadHandler holder;
    public final String posId;
    /**
     * Ad id saved at exposure; it stays empty until onADExposure runs.
     */
    public String reportData = "";
    public JSONObject adJson;
    public String adInfo = "";
    /**
     * Counts clicks over this listener's lifetime; zero selects the first-click branch.
     */
    public int clickCount = 0;

    public InterstitialAdListener(InterstitialLoadHandler holder, String posId) {
        this.holder = holder;
        this.posId = posId;
    }

    @Override
    public void onADReceive() {
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onNoAD(AdError error) {
        // Separator placed between the error code and the error message in the failure detail.
        String sp = StringDecoder.decode(new byte[] {}, new byte[] {});
        holder.adSdkManager.reportEvent(
                holder.activity, posId, "",
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                3, error.getErrorCode() + sp + error.getErrorMsg());
        StringDecoder.notifyCallback(holder.callback, 3, holder.adSdkManager.mainHandler);
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onADExposure() {
        // Reads the JSON from the manager's current interstitial ad, not from this listener.
        adJson = DensityUtil.getInterstitialJson(holder.adSdkManager.interstitialAd);
        reportData = DensityUtil.getAdId(adJson);
        adInfo = DensityUtil.parseNestedField(adJson);
        holder.adSdkManager.reportEvent(
                holder.activity, posId, reportData,
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                1, "");
        StringDecoder.notifyCallback(holder.callback, 1, holder.adSdkManager.mainHandler);
    }

    @Override
    public void onADClicked() {
        // only the first click reports the ad details and notifies the callback
        if (clickCount == 0) {
            // For example, the first click sends event 4 with the ad JSON string, and the second
            // click, with clickCount already 1, sends event 13 with an empty detail.
            holder.adSdkManager.reportEvent(
                    holder.activity, posId, reportData,
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    4,
                    DensityUtil.optStringSafe(adJson));
            StringDecoder.notifyCallback(holder.callback, 4, holder.adSdkManager.mainHandler);
        } else {
            holder.adSdkManager.reportEvent(
                    holder.activity, posId, reportData,
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    13,
                    "");
        }
        // Incremented after reporting, so every later click takes the else branch.
        clickCount++;
        // Both cooldowns are marked on every click: the banner one by ad id, the interstitial one
        // by the nested field.
        holder.adSdkManager.bannerCooldown.markClicked(reportData);
        holder.adSdkManager.interstitialCooldown.markClicked(adInfo);
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADClosed() {
        StringDecoder.notifyCallback(holder.callback, 2, holder.adSdkManager.mainHandler);
    }

    @Override
    public void onRenderSuccess() {
    }

    @Override
    public void onRenderFail() {
        // A render failure reports code 3 like a missing ad, but without error detail.
        holder.adSdkManager.reportEvent(
                holder.activity, posId,
                "",
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                3, "");
        StringDecoder.notifyCallback(holder.callback, 3, holder.adSdkManager.mainHandler);
    }
}
