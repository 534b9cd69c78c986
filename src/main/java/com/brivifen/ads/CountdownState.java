package com.brivifen.ads;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yw.game.floatmenu.DotImageView;
import com.yw.game.floatmenu.FloatMenuView;

import java.util.List;

/**
 * The floating logo and its menu in an activity's window. A countdown (AdCountdownTimer) tucks the idle logo into
 * its screen edge; a drag moves it, and on release it slides back to the nearer edge (SnapBackAnimatorListener);
 * a tap puts the menu row in its place (OverlayClickListener puts the logo back). An item runs its own click
 * callback, reports through the caller's listener (MenuListener) and closes the menu back to the logo
 * (FloatMenuDismissListener).
 */
public class CountdownState implements View.OnTouchListener {
    public final WindowManager windowManager;
    public final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    /** The logo. */
    public final DotImageView countdownView;
    /** The menu row, in the window in the logo's place while {@link #detached}. */
    public final LinearLayout attachedView;
    public final FloatMenuView menuView;
    /** The caller's menu listener. */
    public final FloatMenuView.u1065 menuListener;
    public final AdCountdownTimer timer;
    /** x of the right edge. */
    public final int limit;
    public final int dotCount;
    /** Edge the logo rests on: 0 left, 1 right. */
    public int edge = 1;
    public boolean detached;
    public boolean dragging;
    private final OverlayClickListener logoBack = new OverlayClickListener(this);
    private final int touchSlop;
    private float downX, downY, offsetX, offsetY;

    public CountdownState(Activity activity, List<FloatItem> items, FloatMenuView.u1065 menuListener) {
        this.menuListener = menuListener;
        windowManager = activity.getWindowManager();
        limit = activity.getResources().getDisplayMetrics().widthPixels;
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x = limit;
        layoutParams.y = activity.getResources().getDisplayMetrics().heightPixels / 6;
        countdownView = new DotImageView(activity);
        countdownView.setDrawDarkBg(true);
        countdownView.setOnTouchListener(this);
        timer = new AdCountdownTimer(this, 3000L, 100L);

        menuView = new FloatMenuView(activity);
        menuView.ڤ = new MenuListener(this);
        int dots = 0;
        for (int i = 0; i < items.size(); i++) {
            FloatItem item = items.get(i);
            TextView itemView = new TextView(activity);
            itemView.setText(item.title);
            itemView.setTextColor(item.titleColor);
            itemView.setBackgroundColor(item.bgColor);
            if (item.icon != null) {
                itemView.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(activity.getResources(), item.icon), null, null);
            }
            int index = i;
            itemView.setOnClickListener(v -> {
                if (item.clickListener != null) {
                    item.clickListener.onClick(v);
                }
                menuView.ڤ.onItemClick(index, item.title);
                closeMenu();
            });
            menuView.addView(itemView);
            if (!TextUtils.isEmpty(item.dotNum)) {
                dots += Integer.parseInt(item.dotNum);
            }
        }
        dotCount = dots;
        DotImageView logo = new DotImageView(activity);
        logo.setOnClickListener(logoBack);
        attachedView = new LinearLayout(activity);
        attachedView.addView(logo);
    }

    /** Puts the logo at the right edge, pulses it to show the items' dot count, and starts the countdown. */
    public void show() {
        windowManager.addView(countdownView, layoutParams);
        ValueAnimator pulse = ValueAnimator.ofFloat(1f, 0.6f, 1f, 0.6f);
        pulse.setDuration(1000L);
        pulse.addUpdateListener(new DotAnimationUpdater(countdownView));
        pulse.addListener(new DotAnimatorListener(countdownView, dotCount));
        pulse.start();
        timer.start();
    }

    public void updatePosition() {
        if (!detached) {
            try {
                windowManager.updateViewLayout(countdownView, layoutParams);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                timer.cancel();
                countdownView.setStatus(0);
                downX = event.getRawX();
                downY = event.getRawY();
                offsetX = layoutParams.x - downX;
                offsetY = layoutParams.y - downY;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging || Math.abs(event.getRawX() - downX) > touchSlop || Math.abs(event.getRawY() - downY) > touchSlop) {
                    dragging = true;
                    layoutParams.x = (int) (event.getRawX() + offsetX);
                    layoutParams.y = (int) (event.getRawY() + offsetY);
                    updatePosition();
                    // nearer the middle of the screen, the larger the drag effect
                    countdownView.setDrag(true, 1f - Math.abs(2f * layoutParams.x / limit - 1f), false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                edge = event.getRawX() < limit / 2f ? 0 : 1;
                if (dragging) {
                    snapBack();
                } else {
                    openMenu();
                }
                break;
        }
        return true;
    }

    /** Slides the logo to its edge, faster each frame; the first step past the edge stops it. */
    private void snapBack() {
        ValueAnimator snap = ValueAnimator.ofInt(0, limit / 8);
        snap.setDuration(400L);
        snap.addUpdateListener(animation -> {
            if (layoutParams.x <= 0 || layoutParams.x >= limit) {
                animation.cancel();
                return;
            }
            int step = (int) animation.getAnimatedValue();
            layoutParams.x += edge == 0 ? -step : step;
            updatePosition();
        });
        snap.addListener(new SnapBackAnimatorListener(this));
        snap.start();
    }

    private void openMenu() {
        countdownView.setDrawDarkBg(false);
        if (menuView.getParent() == null) {
            menuView.setAlpha(1f);
            attachedView.addView(menuView);
        }
        windowManager.removeViewImmediate(countdownView);
        windowManager.addView(attachedView, layoutParams);
        detached = true;
        timer.cancel();
    }

    private void closeMenu() {
        ObjectAnimator fade = ObjectAnimator.ofFloat(menuView, "alpha", 1f, 0f);
        fade.setDuration(200L);
        fade.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                logoBack.onClick(null);
            }
        });
        fade.addListener(new FloatMenuDismissListener(menuView));
        fade.start();
    }
}
