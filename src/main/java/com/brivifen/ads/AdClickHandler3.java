/*
 * Reports an ad being shown or clicked to the shared AdState.manager, using the stored activity,
 * ad unit, app id and tag, and then passes the same event to the callback. Code 3 marks a show and
 * code 4 marks a click. A click also makes the owner remove its native view.
 */
package com.brivifen.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;

public final class AdClickHandler3 implements AdClickListener2 {
    public final String appId;
    public final AdCallback callback;
    public final AdManager owner;
    public final Activity activity;
    public final String adUnitId;
    public final String tagId;

    public AdClickHandler3(AdManager owner, Activity activity, String adUnitId, String appId, String tagId, AdCallback callback) {
        this.owner = owner;
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.appId = appId;
        this.tagId = tagId;
        this.callback = callback;
    }

    public final void reportAdShown() {
        String extra = AdController.TAG;
        AdState.manager.reportAdEvent(activity, "", adUnitId, appId, StringDecoder.decode(new byte[]{}, new byte[]{}), this.tagId, 3, "");
        AdManager manager = this.owner;
        Runnable runnable = new CallbackResultTask(this.callback, 3);
        // The callback runs later through the owner's mainHandler, not on the thread that reported
        // the event.
        manager.mainHandler.post(runnable);
    }

    @Override
    public final void onAdClick() {
        String extra = AdController.TAG;
        AdState.manager.reportAdEvent(activity, "", adUnitId, appId, StringDecoder.decode(new byte[]{}, new byte[]{}), this.tagId, 4, "");
        AdManager manager = this.owner;
        Runnable runnable = new CallbackResultTask(this.callback, 4);
        manager.mainHandler.post(runnable);
        // This runs after the click result is posted. The view is removed on the calling thread,
        // while the callback waits in the handler queue.
        this.owner.removeNativeView();
    }

}
