package com.brivifen.ads;

import android.view.View;

import com.renbezo.widget.NativeAdView;

public final class PostClickListener implements View.OnClickListener {
    public final NativeAdView adView;

    public PostClickListener(NativeAdView view) {
        this.adView = view;
    }

    @Override
    public final void onClick(View v) {
        adView.mainHandler.post(new ClickActionTask(adView));
    }
}
