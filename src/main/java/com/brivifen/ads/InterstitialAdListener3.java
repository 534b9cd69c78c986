/*
 * Relays each UnifiedInterstitialADListener event to an optional inner listener and also reports
 * the load outcome to loadCallback. onADReceive reports success with placementId and this object,
 * and onNoAD reports the error's code and message. In both methods the inner listener is notified
 * before loadCallback. All fields are public and set from outside. InterstitialLoadHandler reads
 * ad and fullScreen from this object and replaces listener with its own.
 */
package com.brivifen.ads;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public final class InterstitialAdListener3 implements UnifiedInterstitialADListener {

    /**
     * Chooses between showFullScreenAD and show when InterstitialLoadHandler displays the ad. The
     * default, false, gives a plain show.
     */
    public boolean                 fullScreen   = false;
    public UnifiedInterstitialAD   ad;
    /**
     * While this is null, every forwarded event is dropped, because each callback checks it first.
     */
    public UnifiedInterstitialADListener   listener;
    public                  String  placementId;
    /**
     * While this is null, neither a successful load nor a failure is reported.
     */
    public AdListAccumulator loadCallback;

    /**
     * 广告曝光
     */
    @Override
    public final void onADExposure() {
        if (null != listener) {
            listener.onADExposure();
        }
    }

    /**
     * 广告close
     */
    @Override
    public final void onADClosed() {
        if (null != listener) {
            listener.onADClosed();
        }
    }

    /**
     * 广告clicked
     */
    @Override
    public final void onADClicked() {
        if (null != listener) {
            listener.onADClicked();
        }
    }

    /**
     * 广告收到
     */
    @Override
    public final void onADReceive() {
        if (null != listener) {
            listener.onADReceive();
        }
        if (null != loadCallback) {
            // Passing this lets the receiver read ad and fullScreen and swap in a new inner
            // listener.
            loadCallback.onAdLoaded(placementId, this);
        }
    }

    /**
     * 广告left应用
     */
    @Override
    public final void onADLeftApplication() {
        if (null != listener) {
            listener.onADLeftApplication();
        }
    }

    /**
     * 渲染fail
     */
    @Override
    public final void onRenderFail() {
        if (null != listener) {
            listener.onRenderFail();
        }
    }

    /**
     * 渲染success
     */
    @Override
    public final void onRenderSuccess() {
        if (null != listener) {
            listener.onRenderSuccess();
        }
    }

    @Override
    public final void onNoAD(AdError adError) {
        if (null != listener) {
            listener.onNoAD(adError);
        }
        if (null != loadCallback) {
            // adError is dereferenced here only when loadCallback is set, and a null adError would
            // throw NullPointerException at this point.
            loadCallback.onError(adError.getErrorCode(), adError.getErrorMsg());
        }
    }

    /**
     * 视频物料cached回调
     */
    @Override
    public final void onVideoCached() {
        if (null != listener) {
            listener.onVideoCached();
        }
    }

    @Override
    public final void onADOpened() {
        if (null != listener) {
            listener.onADOpened();
        }
    }
}
