/*
 * Receives a loaded interstitial from a loader, stores it on adHolder and shows it at once. It
 * uses full-screen or normal mode according to the loader's flag. On error it reports event code 3
 * and passes 3 to the callback through the holder's main handler.
 */
package com.brivifen.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public final class InterstitialLoader implements AdLoadListener2 {
    public final AdHost adHolder;
    public final Activity activity;
    public final String slotId;
    public final AdCallback callback;

    public InterstitialLoader(Activity activity, AdCallback callback, AdHost adHost, String slotId) {
        this.adHolder = adHost;
        this.activity = activity;
        this.slotId = slotId;
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded(String id, InterstitialAdListener3 loader) {
        UnifiedInterstitialAD ad = loader.ad;
        // The stored ad is replaced even when it is null.
        this.adHolder.interstitialAd = ad;
        // The listener is attached before show, so it is in place for events raised by showing.
        loader.listener = new InterstitialListener(this, id);
        if (ad != null) {
            if (loader.fullScreen) {
                ad.showFullScreenAD(this.activity);
            } else {
                ad.show(this.activity);
            }
        }
    }

    @Override
    public final void onError(int status, String code) {
        this.adHolder.reportEvent(this.activity, this.slotId, "", StringDecoder.decode(new byte[]{}, new byte[]{}), 3, "");
        StringDecoder.notifyCallback(this.callback, 3, adHolder.mainHandler);
    }

}
