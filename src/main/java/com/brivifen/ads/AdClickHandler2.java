/*
 * Handles a house ad's click: reports event 4, posts 4 to the game's callback through the loader's
 * main-thread handler, then closes the current popup.
 */
package com.brivifen.ads;

import android.content.Context;

import com.android.gs.mi.AdCallback;

/** The clicks of a house interstitial card (AdCardView): report 4, post 4 and close its popup. */
public final class AdClickHandler2 implements AdClickListener2 {
    public final AdManager loader;
    public final Context context;
    public final String slotId;
    public final String sourceName;
    public final String codeId;
    public final AdCallback callback;

    public AdClickHandler2(AdManager loader, Context context, String slotId, String sourceName, String codeId, AdCallback callback) {
        this.loader = loader;
        this.context = context;
        this.slotId = slotId;
        this.sourceName = sourceName;
        this.codeId = codeId;
        this.callback = callback;
    }

    @Override
    public final void onAdClick() {
        // The report uses AdState.manager rather than loader. slotId and sourceName fill the
        // report's source and source-id slots, and codeId fills its unit slot.
        AdState.manager.reportAdEvent(context, "", slotId, sourceName, StringDecoder.decode(new byte[]{}, new byte[]{}), codeId, 4, "");
        loader.mainHandler.post(new CallbackResultTask(callback, 4));
        // The popup closes after the click is reported and posted.
        AdPopupWindow.dismissCurrent();
    }
}
