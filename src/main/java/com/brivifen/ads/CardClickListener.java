/*
 * Turns a click on the native card into an AdClickTask posted to the card's main handler, so the
 * click work runs on that handler's thread.
 */
package com.brivifen.ads;

import android.view.View;

import com.renbezo.widget.NativeAdCardView;

public final class CardClickListener implements View.OnClickListener {
    public final NativeAdCardView adView;

    public CardClickListener(NativeAdCardView view) {
        this.adView = view;
    }

    @Override
    public final void onClick(View v) {
        adView.mainHandler.post(new AdClickTask(adView));
    }
}
