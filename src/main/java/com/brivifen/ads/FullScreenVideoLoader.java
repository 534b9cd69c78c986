/*
 * Receives a Pangle full-screen video load for AdManager4. A loaded ad is stored on the manager,
 * and its JSON description is parsed for a package name and a request id. The ad is then shown
 * with a FullScreenVideoListener built from this object. A failed load reports event 3 with the
 * error and answers 3.
 */
package com.brivifen.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/** AdManager4's Pangle interstitial (full-screen video): shows the loaded ad with FullScreenVideoListener; a failed load answers 3. */
public final class FullScreenVideoLoader extends FullScreenVideoListener2 {
    public final Activity activity;
    public final AdCallback callback;
    public final AdManager4 manager;
    public String adId = "";
    public String adName = "";
    public String adSource = "";
    public boolean loaded = false;
    public boolean shown = false;
    public boolean failed = false;

    public FullScreenVideoLoader(Activity activity, AdCallback callback, AdManager4 manager) {
        this.activity = activity;
        this.callback = callback;
        this.manager = manager;
    }

    @Override
    public final void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // A null ad answers 3 through the manager without any report.
        if (ad == null) {
            this.manager.notifyCallback(this.callback, 3);
            return;
        }
        this.manager.fullScreenAd = ad;
        // adSource holds the ad's JSON text; adName and adId are parsed from it.
        this.adSource = DensityUtil.getFullScreenVideoJson(ad);
        this.adName = DensityUtil.parsePackageName(this.adSource);
        this.adId = DensityUtil.parseRequestId(this.adSource);
        ad.setFullScreenVideoAdInteractionListener(new FullScreenVideoListener(this));
        ad.showFullScreenVideoAd(this.activity);
    }

    @Override
    public final void onError(int code, String message) {
        // The report detail is the code as text when it is non-zero (code 20 gives "20"), and the
        // message when the code is 0.
        this.manager.reportAdEvent(this.activity, this.codeId, "", StringDecoder.decode(new byte[]{}, new byte[]{}), 3, code != 0 ? ShapeFactory.concatIntString(code, "") : message);
        this.callback.result(3);
    }

    /**
     * Caching events need no action, because the ad is shown as soon as it loads.
     */
    @Override
    public final void onFullScreenVideoCached() {
    }

    @Override
    public final void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
    }
}
