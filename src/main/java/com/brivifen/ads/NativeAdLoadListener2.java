/*
 * Handles the result of a native ad load for AdHost. On success it drops the current banner and
 * takes the first returned ad. It builds a NativeAdView2 around that ad, adds the view to the
 * container, resizes it and binds the ad's click and event listeners. Load errors and any
 * exception thrown while showing report an event with code 3 and send status 3 to the callback on
 * the host's main handler.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.renbezo.widget.NativeAdView2;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

public final class NativeAdLoadListener2 implements LoadCallback {
    public final AdHost adHost;
    public final Activity activity;
    public final String placementId;
    public final AdCallback callback;
    public final ViewGroup container;
    public String title;

    public NativeAdLoadListener2(AdHost adHost, Activity activity, String placementId, AdCallback callback, ViewGroup container) {
        this.adHost = adHost;
        this.activity = activity;
        this.placementId = placementId;
        this.callback = callback;
        this.container = container;
    }

    @Override
    public final void onLoaded(String sspId, NativeAdLoadListener listener) {
        try {
            // Done before the new ad is read, so any earlier banner is cleared first.
            this.adHost.destroyBanner();
            List list = listener.ads;
            // Only the first ad is used. With a null or empty list the field keeps whatever
            // destroyBanner left, and that decides whether a view is built.
            if (list != null && list.size() > 0) {
                this.adHost.nativeAdSecondary = (NativeUnifiedADData) list.get(0);
            }
            if (this.adHost.nativeAdSecondary != null) {
                NativeAdView2 nativeAdView = new NativeAdView2(this.activity);
                nativeAdView.bindAd(this.adHost.nativeAdSecondary, new ButtonClickListener5(this));
                this.container.addView(nativeAdView);
                AdHost.resizeBanner(this.adHost, this.activity, nativeAdView);
                this.adHost.adView = nativeAdView;
                this.title = this.adHost.nativeAdSecondary.getTitle();
                NativeUnifiedADData nativeUnifiedADData = this.adHost.nativeAdSecondary;
                // The SSP id from the load is passed on so later ad events can carry it.
                NativeAdEventHandler nativeADEventListener = new NativeAdEventHandler(this, sspId);
                nativeUnifiedADData.setNativeAdEventListener(nativeADEventListener);
                List<View> clickableViews = nativeAdView.getClickableViews();
                // Binding last attaches the ad to the view's clickable children after the view is
                // in the container and sized.
                this.adHost.nativeAdSecondary.bindAdToView(this.activity, nativeAdView.getNativeAdContainer(), null, clickableViews);
            }
        } catch (Throwable e) {
            this.adHost.reportEvent(this.activity, this.placementId, "", StringDecoder.decode(new byte[]{}, new byte[]{}), 3, e.getMessage());
            StringDecoder.notifyCallback(this.callback, 3, this.adHost.mainHandler);
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        AdHost adHost2 = this.adHost;
        Activity activity2 = this.activity;
        String str = this.placementId;
        // The event message joins the numeric error code and the SDK message with a decoded
        // separator.
        adHost2.reportEvent(activity2, str, "", StringDecoder.decode(new byte[]{}, new byte[]{}), 3, errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
        StringDecoder.notifyCallback(this.callback, 3, this.adHost.mainHandler);
    }
}
