/*
 * Receives the Pangle express ad's render and interaction callbacks. A successful render makes the
 * ad and its view the manager's current banner, adds the view to the container and sets a dislike
 * callback. The show, click and render-failure callbacks each send a report through reportAdEvent,
 * then pass a code to the game's callback. A show also passes both adId and data to the manager's
 * timeoutTimer.markClicked.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * The Pangle express banner of NativeExpressAdLoadListener: on render it becomes AdManager4's banner in the game's
 * container (at the given gravity); reports and answers 1 shown, 4 clicked (once), 3 on a failed render.
 */
public final class ExpressAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final AdManager4 controller;
    public final Activity activity;
    public final String slotId;
    public final String adId;
    public final TTNativeExpressAd ad;
    public final AdCallback callback;
    public final String data;
    public final long startTime;
    public final ViewGroup container;
    public final int gravity;
    /**
     * Set on the first click, so later clicks on the same ad neither report nor answer the game
     * again.
     */
    public boolean clickReported = false;

    public ExpressAdListener(AdManager4 controller, Activity activity, String slotId, String adId, TTNativeExpressAd ad,
                             AdCallback callback, String data, long startTime, ViewGroup container, int gravity) {
        this.controller = controller;
        this.activity = activity;
        this.slotId = slotId;
        this.adId = adId;
        this.ad = ad;
        this.callback = callback;
        this.data = data;
        this.startTime = startTime;
        this.container = container;
        this.gravity = gravity;
    }

    @Override
    public final void onRenderSuccess(View view, float width, float height) {
        this.controller.nativeExpressAd = this.ad;
        this.controller.nativeView = view;
        // The caller's gravity is combined with CENTER_HORIZONTAL; for example, Gravity.BOTTOM
        // places the banner at the bottom middle of the container.
        this.container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, this.gravity | Gravity.CENTER_HORIZONTAL));
        // The dislike callback is built from this listener and the activity.
        this.ad.setDislikeCallback(this.activity, new DislikeCallback(this, this.activity));
    }

    @Override
    public final void onAdShow(View view, int type) {
        // Load-to-show time in ms, taken from elapsedRealtime, which wall-clock changes do not
        // affect; startTime 1000 and a show at 3500 report "2500".
        this.controller.reportAdEvent(this.activity, this.slotId, this.adId, StringDecoder.decode(new byte[]{}, new byte[]{}), 1, "" + (SystemClock.elapsedRealtime() - this.startTime));
        this.callback.result(1);
        this.controller.timeoutTimer.markClicked(this.adId);
        this.controller.timeoutTimer.markClicked(this.data);
    }

    @Override
    public final void onAdClicked(View view, int type) {
        if (!this.clickReported) {
            this.clickReported = true;
            // The click report carries the ad's data string as its detail.
            this.controller.reportAdEvent(this.activity, this.slotId, this.adId, StringDecoder.decode(new byte[]{}, new byte[]{}), 4, this.data);
            this.callback.result(4);
        }
    }

    @Override
    public final void onRenderFail(View view, String msg, int code) {
        // The render error message goes only into the report; the game receives just code 3.
        this.controller.reportAdEvent(this.activity, this.slotId, this.adId, StringDecoder.decode(new byte[]{}, new byte[]{}), 3, msg);
        this.callback.result(3);
    }
}
