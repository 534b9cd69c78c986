package com.brivifen.ads;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbezo.widget.IconView;

public final class FloatTipManager {
    public static volatile FloatTipManager instance;
    public LinearLayout contentLayout;
    public HideRunnable hideTask;
    public FrameLayout rootLayout;
    public TextView titleView;

    public static FloatTipManager getInstance() {
        if (instance == null) {
            synchronized (FloatTipManager.class) {
                if (instance == null) {
                    instance = new FloatTipManager();
                }
            }
        }
        return instance;
    }

    public final void hide() {
        try {
            FrameLayout frameLayout = this.rootLayout;
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
                removeFromParent(this.rootLayout);
                this.rootLayout.removeCallbacks(this.hideTask);
                this.rootLayout = null;
                this.contentLayout = null;
                this.titleView = null;
                this.hideTask = null;
            }
        } catch (Throwable th) {
        }
    }

    public final void show(Activity activity, View.OnClickListener onClickListener, View.OnClickListener onClickListener2) {
        try {
            FrameLayout frameLayout = this.rootLayout;
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
                removeFromParent(this.rootLayout);
            }
            int dpToPx = DensityUtil.dpToPx(activity, 10.0f);
            int i = (int) ((activity.getResources().getDisplayMetrics().density * 50.0f) + 0.5f);
            FrameLayout frameLayout2 = new FrameLayout(activity);
            frameLayout2.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
            frameLayout2.setOnClickListener(onClickListener2);
            this.rootLayout = frameLayout2;
            View decorView = activity.getWindow().getDecorView();
            if (decorView == null || !(decorView instanceof ViewGroup)) {
                activity.addContentView(frameLayout2, layoutParams);
            } else {
                ((ViewGroup) decorView).addView(frameLayout2, layoutParams);
            }
            LinearLayout linearLayout = new LinearLayout(activity);
            this.contentLayout = linearLayout;
            linearLayout.setOrientation(1);
            this.contentLayout.setGravity(17);
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-2, -2);
            this.contentLayout.setPadding(dpToPx, 0, dpToPx, dpToPx);
            layoutParams2.topMargin = i;
            layoutParams2.gravity = 49;
            this.contentLayout.setLayoutParams(layoutParams2);
            frameLayout2.addView(this.contentLayout);
            IconView iconView = new IconView(activity);
            int i2 = (int) ((activity.getResources().getDisplayMetrics().density * 30.0f) + 0.5f);
            this.contentLayout.addView(iconView, new ViewGroup.LayoutParams(i2, i2));
            TextView textView2 = new TextView(activity);
            textView2.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            textView2.setTextColor(-1);
            textView2.setTextSize(18.0f);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams3.gravity = 17;
            this.contentLayout.addView(textView2, layoutParams3);
            LinearLayout linearLayout2 = new LinearLayout(activity);
            linearLayout2.setOrientation(1);
            linearLayout2.setGravity(17);
            FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(-2, -2);
            linearLayout2.setPadding(dpToPx, 0, dpToPx, dpToPx);
            layoutParams4.gravity = 17;
            linearLayout2.setLayoutParams(layoutParams4);
            linearLayout2.setBackgroundColor(-1);
            frameLayout2.addView(linearLayout2);
            TextView textView3 = new TextView(activity);
            textView3.setPaintFlags(textView3.getPaintFlags() | 8);
            textView3.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            textView3.setTextColor(-7829368);
            textView3.setTextSize(12.0f);
            int i3 = (int) ((activity.getResources().getDisplayMetrics().density * 5.0f) + 0.5f);
            textView3.setPadding(i3, i3, i3, i3);
            LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams5.gravity = 51;
            layoutParams5.topMargin = (int) ((activity.getResources().getDisplayMetrics().density * 5.0f) + 0.5f);
            layoutParams5.leftMargin = (int) ((activity.getResources().getDisplayMetrics().density * 5.0f) + 0.5f);
            linearLayout2.addView(textView3, layoutParams5);
            textView3.setOnClickListener(new CloseClickListener(activity));
            IconView iconView2 = new IconView(activity);
            int i4 = (int) ((activity.getResources().getDisplayMetrics().density * 30.0f) + 0.5f);
            linearLayout2.addView(iconView2, new ViewGroup.LayoutParams(i4, i4));
            TextView textView4 = new TextView(activity);
            textView4.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            textView4.setTextColor(-16777216);
            textView4.setTextSize(18.0f);
            this.titleView = textView4;
            LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams6.gravity = 17;
            linearLayout2.addView(textView4, layoutParams6);
            LinearLayout linearLayout3 = new LinearLayout(activity);
            linearLayout3.setOrientation(1);
            linearLayout3.setGravity(17);
            LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(-2, -2);
            linearLayout2.addView(linearLayout3, layoutParams7);
            TextView textView5 = new TextView(activity);
            textView5.setBackground(createButtonBackground(activity));
            textView5.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            textView5.setTextColor(-1);
            textView5.setOnClickListener(onClickListener);
            textView5.setTextSize(16.0f);
            textView5.setPadding(dpToPx, i3, dpToPx, i3);
            layoutParams7.gravity = 17;
            layoutParams7.topMargin = dpToPx;
            linearLayout3.addView(textView5, new LinearLayout.LayoutParams(-2, -2));
            linearLayout2.setVisibility(View.INVISIBLE);
            HideRunnable showLayoutTask = this.hideTask;
            if (showLayoutTask != null) {
                this.rootLayout.removeCallbacks(showLayoutTask);
            }
            HideRunnable showLayoutTask2 = new HideRunnable(this, linearLayout2);
            this.hideTask = showLayoutTask2;
            this.rootLayout.postDelayed(showLayoutTask2, 5000L);
            TextView textView6 = new TextView(activity);
            LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(-2, -2);
            textView6.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            textView6.setTextColor(-7829368);
            textView6.setTextSize(10.0f);
            linearLayout3.addView(textView6, layoutParams8);
            if (!TextUtils.isEmpty("") || !TextUtils.isEmpty("")) {
                LinearLayout linearLayout4 = new LinearLayout(activity);
                linearLayout4.setOrientation(1);
                linearLayout4.setGravity(17);
                LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(-2, -2);
                layoutParams9.topMargin = dpToPx;
                linearLayout2.addView(linearLayout4, layoutParams9);
                if (!TextUtils.isEmpty("")) {
                    TextView textView7 = new TextView(activity);
                    textView7.setText(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(""));
                    textView7.setTextColor(-16777216);
                    textView7.setTextSize(12.0f);
                    textView7.setSingleLine(false);
                    linearLayout4.addView(textView7);
                }
                if (!TextUtils.isEmpty("")) {
                    TextView textView8 = new TextView(activity);
                    textView8.setText(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(""));
                    textView8.setSingleLine(false);
                    textView8.setTextColor(-16777216);
                    textView8.setTextSize(12.0f);
                    LinearLayout.LayoutParams layoutParams10 = new LinearLayout.LayoutParams(-1, -2);
                    layoutParams10.topMargin = i3;
                    linearLayout4.addView(textView8, layoutParams10);
                }
            }
            TextView textView9 = new TextView(activity);
            LinearLayout.LayoutParams layoutParams11 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams11.topMargin = i3;
            textView9.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            textView9.setTextColor(-16777216);
            textView9.setTextSize(10.0f);
            linearLayout2.addView(textView9, layoutParams11);
        } catch (Throwable th) {
        }
    }

    public static GradientDrawable createButtonBackground(Activity activity) {
        int dpToPx = DensityUtil.dpToPx(activity, 1.0f);
        int i = (int) ((activity.getResources().getDisplayMetrics().density * 5.0f) + 0.5f);
        int parseColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        GradientDrawable createColorDrawable = ShapeFactory.createColorDrawable(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        createColorDrawable.setCornerRadius(i);
        createColorDrawable.setStroke(dpToPx, parseColor);
        return createColorDrawable;
    }

    public static void removeFromParent(ViewGroup viewGroup) {
        ViewParent parent;
        if (viewGroup != null) {
            try {
                if (viewGroup.getParent() != null && (parent = viewGroup.getParent()) != null && (parent instanceof ViewGroup)) {
                    ((ViewGroup) parent).removeView(viewGroup);
                }
            } catch (Throwable th) {
            }
        }
    }
}
