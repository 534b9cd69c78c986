/*
 * Full-screen splash ad frame. adContainer fills the view for the ad content, and a gray skip
 * container with a centered label sits at the top right above it. The skip container starts hidden
 * and callers reach it through getSkipContainer. The constructor schedules SplashTimeoutRunnable
 * to run 15 seconds later on the main looper. setSkipText replaces the label only when given
 * non-empty text.
 */
package com.renbezo.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivifen.ads.SplashTimeoutRunnable;
import com.brivifen.ads.ShapeFactory;
import com.brivifen.ads.StringDecoder;

public final class SplashAdContainer extends FrameLayout {
    public final FrameLayout adContainer;
    public final SkipButtonContainer skipContainer;
    public final TextView skipText;

    public SplashAdContainer(Context context) {
        super(context);
        // Bound to the main looper, so the timeout runnable runs on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());

        this.adContainer = new FrameLayout(context);
        // Added first so the skip container, added later, draws on top of the ad.
        this.addView(this.adContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        this.skipContainer = new SkipButtonContainer(context);
        this.skipContainer.setBackgroundColor(Color.GRAY);
        int padding = (int) ShapeFactory.dpToPx(context, TypedValue.COMPLEX_UNIT_DIP, 5);
        this.skipContainer.setPadding(padding, padding, padding, padding);

        // Skip area is 76dp wide, 50dp below the top and 10dp from the right edge.
        LayoutParams layoutParams = new FrameLayout.LayoutParams((int) ShapeFactory.dpToPx(context, TypedValue.COMPLEX_UNIT_DIP, 76), LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = (int) ShapeFactory.dpToPx(context, TypedValue.COMPLEX_UNIT_DIP, 50);
        layoutParams.rightMargin = (int) ShapeFactory.dpToPx(context, TypedValue.COMPLEX_UNIT_DIP, 10);
        layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        this.addView(this.skipContainer, layoutParams);

        this.skipText = new TextView(context);
        this.skipText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.skipText.setTextSize(15);
        this.skipText.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        this.skipContainer.addView(this.skipText, params);
        // Hidden until something shows it through getSkipContainer.
        this.skipContainer.setVisibility(View.GONE);
        // 15000 ms; the pending runnable keeps a reference to this view until it runs, even if the
        // view is detached earlier.
        handler.postDelayed(new SplashTimeoutRunnable(this), 15000);
    }


    public FrameLayout getAdContainer() {
        return adContainer;
    }

    public FrameLayout getSkipContainer() {
        return skipContainer;
    }

    public void setSkipText(String skipText) {
        // Null or empty text keeps the current label.
        if (TextUtils.isEmpty(skipText)) {
            return;
        }
        this.skipText.setText(skipText);
    }
}
