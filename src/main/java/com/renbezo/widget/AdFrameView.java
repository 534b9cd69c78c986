package com.renbezo.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** The frame of a self-rendered ad view (NativeAdView2), as AdHost keeps the banner one. */
public class AdFrameView extends FrameLayout {
    public AdFrameView(Context context) {
        super(context);
    }
}
