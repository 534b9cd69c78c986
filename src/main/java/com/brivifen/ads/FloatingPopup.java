package com.brivifen.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public final class FloatingPopup extends PopupWindow {
    public FrameLayout contentLayout;
    public final int gravity;
    public final Handler handler;
    public final ActivityLifecycleWatcher lifecycleCallback;
    public final Activity activity;
    public final long timeoutMillis;
    public final TaskRunnable2 dismissRunnable;

    public static FloatingPopup instance;

    public FloatingPopup(Activity activity, int i, long j) {
        super(activity);
        this.handler = new Handler(Looper.getMainLooper());
        this.dismissRunnable = new TaskRunnable2(this);
        this.lifecycleCallback = new ActivityLifecycleWatcher(this);
        this.activity = activity;
        this.gravity = i;
        this.timeoutMillis = j;

        this.setFocusable(false);
        this.setWidth(-2);
        this.setHeight(-2);
        this.setBackgroundDrawable(new ColorDrawable(0));
    }

    public final FloatingPopup showPopup() {
        Context baseContext = this.activity;
        FloatingPopup popup = this;
        WindowManager wm = (WindowManager) baseContext.getSystemService(com.brivifen.ads.StringDecoder.decode(new byte[]{}, new byte[]{}));
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int minDim = Math.min(metrics.widthPixels, metrics.heightPixels);

        LinearLayout root = new LinearLayout(baseContext);
        root.setGravity(Gravity.CENTER);

        popup.setContentView(root);
        popup.showAtLocation(popup.activity.getWindow().getDecorView(), popup.gravity, 0, 0);

        Application app = popup.activity.getApplication();
        app.registerActivityLifecycleCallbacks(popup.lifecycleCallback);

        if (popup.timeoutMillis > 0L) {
            popup.handler.postDelayed(popup.dismissRunnable, popup.timeoutMillis);
        }

        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(minDim, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout row = new LinearLayout(baseContext);
        row.setGravity(Gravity.CENTER);
        row.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(row, itemParams);

        FrameLayout frame = new FrameLayout(baseContext);
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        row.addView(frame, frameParams);

        this.contentLayout = frame;
        return this;
    }

    public final void dismissPopup() {
        super.dismiss();

        try {
            this.handler.removeCallbacks(this.dismissRunnable);
            this.activity.getApplication().unregisterActivityLifecycleCallbacks(this.lifecycleCallback);
        } catch (Throwable e) {
        }
    }

    // Ignored so that the popup only closes through dismissPopup()
    @Override
    public final void dismiss() {
    }
}
