/*
 * Shows an ad view in a transparent, non-focusable popup centred over an activity. showAd adds the
 * view, shows the window, registers an activity lifecycle watcher and, for a positive timeout,
 * schedules a timeout task. dismissWindow closes the window and removes the timeout and watcher.
 * Ordinary dismiss calls are ignored, so the popup closes only through dismissWindow or
 * dismissCurrent.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.renbezo.widget.BaseAdView;

/**
 * 广告弹窗
 *
 * @noinspection ALL
 */
public final class AdPopupWindow extends PopupWindow {
    public final Activity activity;
    public final FrameLayout container;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final int gravity;
    public final long timeoutMillis;

    /**
     * Static, so it outlives any one popup; dismissCurrent closes it and clears the field, and
     * does nothing when it is null.
     */
    public static AdPopupWindow current;

    public final RefreshRunnable timeoutTask = new RefreshRunnable(AdPopupWindow.this);    // 超时任务
    public final ActivityWatcher lifecycleCallbacks = new ActivityWatcher(AdPopupWindow.this);// Activity 生命周期监听器

    public AdPopupWindow(Activity activity, long timeoutMillis) {
        super(activity);
        this.activity = activity;
        this.gravity = Gravity.CENTER;
        this.timeoutMillis = timeoutMillis;

        setFocusable(false);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0)); // 透明背景
        setClippingEnabled(false);

        container = new FrameLayout(activity);
        container.setBackgroundColor(0);
        container.setLayoutParams(new FrameLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
        setContentView(container);
    }

    public static void dismissCurrent() {
        if (current != null) {
            current.dismissWindow();
            current = null;
        }
    }

    public final void showAd(BaseAdView view) {
        container.addView(view);
        container.setBackgroundColor(0);

        View anchor = activity.findViewById(android.R.id.content);
        // Falls back to the decor view when the activity has no content view to anchor to.
        if (anchor == null) anchor = activity.getWindow().getDecorView();
        showAtLocation(anchor, gravity, 0, 0);

        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);

        // A timeout of 0 or less never schedules the task, so the popup stays until it is closed
        // explicitly.
        if (timeoutMillis > 0) mainHandler.postDelayed(timeoutTask, timeoutMillis);
    }

    /**
     * Cleanup lives only in dismissWindow, so a close through this path would leave the timeout
     * and lifecycle watcher registered.
     */
    @Override
    public final void dismiss() {
        // 忽略外部关闭，只能通过 dismissWindow 关闭
    }

    public final void dismissWindow() {
        // The window is closed first; removing the timeout and unregistering the watcher are
        // wrapped, so a failure there is swallowed.
        super.dismiss();
        try {
            mainHandler.removeCallbacks(timeoutTask);
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        } catch (Throwable ignored) {
        }
    }
}
