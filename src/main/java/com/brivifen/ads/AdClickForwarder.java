/*
 * A click handler that closes the current AdPopupWindow and posts result 2 to the game's callback.
 */
package com.brivifen.ads;

import android.view.View;

import com.android.gs.mi.AdCallback;

/** Closes the house interstitial card's popup and posts 2. */
public final class AdClickForwarder implements View.OnClickListener {
    public final AdManager manager;
    public final AdCallback callback;

    public AdClickForwarder(AdManager manager, AdCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        AdPopupWindow.dismissCurrent();
        // The result goes through mainHandler, so the callback runs later on the main thread.
        manager.mainHandler.post(new CallbackResultTask(callback, 2));
    }
}
