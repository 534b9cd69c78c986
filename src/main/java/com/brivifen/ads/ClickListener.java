package com.brivifen.ads;

import android.view.View;

import com.renbezo.widget.AdCardView;

/** The close icon of a house interstitial card: closes it as its cancel button does. */
public final class ClickListener implements View.OnClickListener {
    public final AdCardView adView;

    public ClickListener(AdCardView adView) {
        this.adView = adView;
    }

    @Override
    public final void onClick(View view) {
        if (adView.clickListener != null) {
            adView.clickListener.onClick(view);
        }
    }
}
