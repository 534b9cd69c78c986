package com.brivifen.ads;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.renbezo.widget.DragFrameLayout;

/**
 * Wrap-content popup window with a transparent background that registers
 * activity lifecycle callbacks while it exists. {@link #dismiss} does nothing;
 * use {@link #close} to dismiss it.
 */
public final class AnchoredPopupWindow extends PopupWindow {

    public final AdRequestWrapper windowHelper = new AdRequestWrapper(this);
    public final ActivityLifecycleTracker lifecycleCallbacks = new ActivityLifecycleTracker(this);
    public final Activity activity;

    public DragFrameLayout showHelper;
    public int offsetX;
    public int offsetY;

    /**
     * Creates a new popup window for the given activity.
     */
    public AnchoredPopupWindow(Activity invoker, int x, int y) {
        super(invoker);
        activity = invoker;
        offsetX = x;
        offsetY = y;

        setWidth(LayoutParams.WRAP_CONTENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        invoker.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Dismisses this popup window and unregisters the lifecycle callbacks.
     */
    public final void close() {
        super.dismiss();
        Activity activity = this.activity;
        try {
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        catch (Throwable t) {
            // empty
        }

    }

    @Override
    public final void dismiss() {
        // ignored, see close()
    }
}
