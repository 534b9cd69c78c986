/*
 * Turns a click on an ad card into an AdClickHandler task posted to that card's main-thread
 * handler, so the work runs later on the handler's thread.
 */
package com.brivifen.ads;

import android.view.View;

import com.renbezo.widget.AdCardView;

public final class AdClickListener3 implements View.OnClickListener {
    public final AdCardView adView;

    public AdClickListener3(final AdCardView view) {
        this.adView = view;
    }

    @Override
    public final void onClick(final View v) {
        adView.mainHandler.post(new AdClickHandler(adView));
    }
}
