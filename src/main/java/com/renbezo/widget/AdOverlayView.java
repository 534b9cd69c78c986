package com.renbezo.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** The frame an ad view is laid out in over the game. */
public class AdOverlayView extends FrameLayout {
    public AdOverlayView(Context context) {
        super(context);
    }
}
