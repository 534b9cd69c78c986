/*
 * On a successful interstitial load, stores the ad on AdHost, installs a new
 * InterstitialAdListener bound to this handler and posId as the relay's inner listener, and shows
 * the ad full screen or normally according to the relay's flag. On failure it sends an event with
 * code 3 through AdHost's reportEvent and passes 3 to the AdCallback through
 * StringDecoder.notifyCallback, using AdHost's main handler.
 */
package com.brivifen.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public final class InterstitialLoadHandler implements AdLoadListener2 {

    public final AdHost adSdkManager;
    public final Activity activity;
    public final String  placementId;
    public final AdCallback  callback;

    public InterstitialLoadHandler(Activity activity, AdCallback callback, AdHost adSdkManager, String  placementId) {
        this.adSdkManager = adSdkManager;
        this.activity = activity;
        this.placementId = placementId;
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded(String  posId, InterstitialAdListener3 adListener) {
        AdHost adSdkManager = this.adSdkManager;
        UnifiedInterstitialAD interstitialAd = adListener.ad;
        // The assignment happens even when the ad is null, so it replaces any ad stored earlier.
        adSdkManager.interstitialAd = interstitialAd;
        // The listener is replaced before show is called, so events raised during display reach
        // the new listener.
        adListener.listener = new InterstitialAdListener(this, posId);
        if (null != interstitialAd) {
            if (adListener.fullScreen) {
                interstitialAd.showFullScreenAD(this.activity);
            } else {
                interstitialAd.show();
            }
        }
    }

    @Override
    public final void onError(int errCode, String msg) {
        // errCode and msg are not used, and the report carries fixed arguments.
        adSdkManager.reportEvent(activity, placementId, "", StringDecoder.decode(new byte[]{}, new byte[]{}), 3, "");
        StringDecoder.notifyCallback(callback, 3, adSdkManager.mainHandler);
    }
}
