/*
 * Takes the first loaded native ad, closes and destroys the host's interstitial, and builds the ad
 * into a full-screen frame added over the activity, storing the ad and frame on the AdHost. An
 * empty ad list and any exception while binding both take the error path, which reports through
 * the host and answers the game's callback with 3. The close button answers 2.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.renbezo.widget.NativeAdView2;

import java.util.List;

/** Shows the native ad that AdLoaderManager.loadNative hands over in a NativeAdView2 over the activity; its close button closes it. */
public final class UnifiedAdLoadCallback implements LoadCallback, View.OnClickListener {
    public final AdHost owner;
    public final Activity activity;
    public final String key;
    public final AdCallback callback;
    public final int rate;

    public UnifiedAdLoadCallback(AdHost owner, Activity activity, String key, AdCallback callback, int rate) {
        this.owner = owner;
        this.activity = activity;
        this.key = key;
        this.callback = callback;
        this.rate = rate;
    }

    @Override
    public final void onLoaded(String posId, NativeAdLoadListener loader) {
        try {
            List ads = loader.ads;
            // Only the first element is used; a null or empty list leaves ad null.
            NativeUnifiedADData ad = ads != null && ads.size() > 0 ? (NativeUnifiedADData) ads.get(0) : null;
            if (ad == null) {
                onError(0, "");
                return;
            }
            // This runs before the host's nativeAd and adContainer fields are overwritten with
            // this ad's.
            this.owner.closeInterstitial();
            this.owner.destroyInterstitial();
            this.owner.nativeAd = ad;
            NativeAdView2 view = new NativeAdView2(this.activity);
            view.bindAd(ad, this);
            this.owner.adContainer = new FrameLayout(this.activity);
            // -1 is MATCH_PARENT, -2 WRAP_CONTENT and 17 Gravity.CENTER, so the ad view spans the
            // width and is centred vertically in a frame that fills the screen.
            this.owner.adContainer.addView(view, new FrameLayout.LayoutParams(-1, -2, 17));
            this.activity.addContentView(this.owner.adContainer, new FrameLayout.LayoutParams(-1, -1));
            // The event listener gets this callback, the position id and the ad's title.
            ad.setNativeAdEventListener(new NativeAdListener(this, posId, ad.getTitle()));
            ad.bindAdToView(this.activity, view.getNativeAdContainer(), null, view.getClickableViews());
        } catch (Throwable e) {
            // Any Throwable, including a failed cast of the list element to NativeUnifiedADData,
            // becomes an error with code 0.
            onError(0, e.getMessage());
        }
    }

    @Override
    public final void onError(int code, String message) {
        this.owner.reportEvent(this.activity, this.key, "", StringDecoder.decode(new byte[]{}, new byte[]{}), 3, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        // Code 3 reaches the game's callback through the host's main handler.
        StringDecoder.notifyCallback(this.callback, 3, this.owner.mainHandler);
    }

    /** The view's close button. */
    @Override
    public final void onClick(View view) {
        this.owner.closeInterstitial();
        this.owner.destroyInterstitial();
        StringDecoder.notifyCallback(this.callback, 2, this.owner.mainHandler);
    }
}
