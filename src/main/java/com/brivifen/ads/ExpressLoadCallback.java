/*
 * Takes the Tencent express views from a NativeExpressListener, closes and destroys any
 * interstitial the owning AdHost holds, adds the first view centered over the activity's content
 * and renders it. It also listens to that view's SDK events. Exposure, click, close and failures
 * become reports through AdHost.reportEvent and codes for the game's callback, posted through
 * StringDecoder.notifyCallback on the owner's main handler: 1 shown, 4 clicked, 2 closed, 3
 * failed.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/** Shows the template (express) ad that AdLoaderManager.loadExpress hands over over the activity, and reports its events. */
public final class ExpressLoadCallback implements AdLoadListener, NativeExpressAD.NativeExpressADListener {
    public final AdHost owner;
    public final Activity activity;
    public final String key;
    public final AdCallback callback;
    public final int rate;
    /**
     * Starts as the request key and becomes the id passed to onLoaded; show and click reports use
     * it.
     */
    public String posId;

    public ExpressLoadCallback(AdHost owner, Activity activity, String key, AdCallback callback, int rate) {
        this.owner = owner;
        this.activity = activity;
        this.key = key;
        this.callback = callback;
        this.rate = rate;
        this.posId = key;
    }

    @Override
    public final void onLoaded(String posId, NativeExpressListener loader) {
        List<NativeExpressADView> views = loader.views;
        // A null or empty view list counts as a failure, with code 0 and an empty message.
        if (views == null || views.isEmpty()) {
            onError(0, "");
            return;
        }
        this.posId = posId;
        // An interstitial the host still holds is closed and destroyed before the express view
        // takes its place.
        this.owner.closeInterstitial();
        this.owner.destroyInterstitial();
        this.owner.expressAdView = views.get(0);
        loader.listener = this;
        // -2 is WRAP_CONTENT for both width and height.
        this.activity.addContentView(this.owner.expressAdView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        this.owner.expressAdView.render();
    }

    @Override
    public final void onError(int code, String message) {
        // Failures are reported under the request key, not the loaded id, with the code and the
        // message joined by a decoded separator.
        this.owner.reportEvent(this.activity, this.key, "", StringDecoder.decode(new byte[]{}, new byte[]{}), 3, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        StringDecoder.notifyCallback(this.callback, 3, this.owner.mainHandler);
    }

    /**
     * Left empty, because views are taken from the loader in onLoaded.
     */
    @Override
    public final void onADLoaded(List<NativeExpressADView> views) {
    }

    @Override
    public final void onNoAD(AdError error) {
        onError(error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public final void onRenderFail(NativeExpressADView view) {
        // A view that fails to render is taken off the screen before the failure is reported.
        AdHost.removeFromParent(view);
        onError(0, "");
    }

    /**
     * A successful render is not reported; the exposure callback reports the show.
     */
    @Override
    public final void onRenderSuccess(NativeExpressADView view) {
    }

    @Override
    public final void onADExposure(NativeExpressADView view) {
        this.owner.reportEvent(this.activity, this.posId, "", StringDecoder.decode(new byte[]{}, new byte[]{}), 1, "");
        StringDecoder.notifyCallback(this.callback, 1, this.owner.mainHandler);
    }

    @Override
    public final void onADClicked(NativeExpressADView view) {
        this.owner.reportEvent(this.activity, this.posId, "", StringDecoder.decode(new byte[]{}, new byte[]{}), 4, "");
        StringDecoder.notifyCallback(this.callback, 4, this.owner.mainHandler);
    }

    @Override
    public final void onADClosed(NativeExpressADView view) {
        // The closed view is removed from its parent before the game gets code 2.
        AdHost.removeFromParent(view);
        StringDecoder.notifyCallback(this.callback, 2, this.owner.mainHandler);
    }

    @Override
    public final void onADLeftApplication(NativeExpressADView view) {
    }
}
