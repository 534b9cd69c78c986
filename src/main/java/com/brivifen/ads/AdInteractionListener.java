/*
 * Reports close and click events for a displayed ad. Each event sends a report to the shared
 * AdController in AdState.manager with the stored placement, slot and tag. It then posts a
 * CallbackResultTask on the AdManager's main handler, so the caller's AdCallback runs on that
 * handler's thread. Close uses code 3 and click uses code 4, and a click also removes the
 * manager's banner views.
 */
package com.brivifen.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;

public final class AdInteractionListener implements AdClickListener2 {
    public final AdManager manager;
    public final Activity activity;
    public final String placementId;
    public final String slotId;
    public final String adTag;
    public final AdCallback callback;

    public AdInteractionListener(AdManager manager, Activity activity, String placementId, String slotId, String adTag, AdCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.placementId = placementId;
        this.slotId = slotId;
        this.adTag = adTag;
        this.callback = callback;
    }

    /**
     * The report is issued synchronously on the calling thread, while the callback is only queued,
     * so the controller records the close before the caller receives code 3.
     */
    public final void reportClose() {
        AdController adManager = AdState.manager;
        byte[] defaultResponse = new byte[]{};
        byte[] defaultHeaders = new byte[]{};
        adManager.reportAdEvent(this.activity, "", this.placementId, this.slotId, StringDecoder.decode(defaultResponse, defaultHeaders), this.adTag, 3, "");
        AdManager adManager2 = this.manager;
        AdCallback cb = this.callback;
        adManager2.mainHandler.post(new CallbackResultTask(cb, 3));
    }

    @Override
    public final void onAdClick() {
        AdController adManager = AdState.manager;
        byte[] defaultResponse = new byte[]{};
        byte[] defaultHeaders = new byte[]{};
        adManager.reportAdEvent(this.activity, "", this.placementId, this.slotId, StringDecoder.decode(defaultResponse, defaultHeaders), this.adTag, 4, "");
        AdManager adManager2 = this.manager;
        AdCallback cb = this.callback;
        adManager2.mainHandler.post(new CallbackResultTask(cb, 4));
        // When this runs on the main handler's own thread, the banner views are gone before the
        // queued click callback executes, because the posted task only runs after the current
        // message finishes.
        this.manager.removeBannerViews();
    }
}
