package com.renbezo.widget;

import android.widget.FrameLayout;

public abstract class AdFrameLayout extends FrameLayout {
    public static final int DEFAULT_VALUE = 0;
    protected AdFrameLayout() {
        super(null);
    }
}
