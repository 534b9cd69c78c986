package com.brivifen.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Lays a full-size frame over the given parent, with its content at the given gravity, for an ad shown while the game is in the background. */
public final class FloatingOverlay {
    public static final FloatingOverlay instance = new FloatingOverlay();

    public static FloatingOverlay getInstance() {
        return instance;
    }

    public final ViewGroup attachOverlay(Activity activity, int gravity, ViewGroup parent) {
        FrameLayout overlay = new FrameLayout(activity);
        overlay.setForegroundGravity(gravity);
        parent.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return overlay;
    }
}
