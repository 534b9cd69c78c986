package com.renbezo.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** The splash's skip control: a frame around its countdown text. */
public final class SkipButtonContainer extends FrameLayout {
    public SkipButtonContainer(Context context) {
        super(context);
    }
}
