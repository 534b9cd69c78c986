/*
 * Keeps a full-screen splash up while an ad request runs, and closes it on failure, on timeout, or
 * when the user comes back after leaving. onCreate shows a centered text label and arms a
 * 15-second SplashSkipTask on the main-thread handler. It then reads a slot id, an action and a
 * cached flag from the intent extras. Only when the action matches the expected show action and
 * nothing is cached does it ask AdManager4 for a cached value, passing an AdResponseHandler that
 * carries a SplashCallback for this activity. finishSplash is the shared exit.
 */
package com.mi.mobilead.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivifen.ads.AdManager4;
import com.brivifen.ads.AdResponseHandler;
import com.brivifen.ads.SplashCallback;
import com.brivifen.ads.SplashSkipTask;
import com.brivifen.ads.StringDecoder;

public class PortraitSplashActivity extends Activity {
    public static final int NO_TRANSITION;
    public final Handler handler;
    public final SplashSkipTask timeoutTask;
    /**
     * Set by onPause and never cleared, so returning to this screen from another screen or app
     * ends the splash in onResume.
     */
    public boolean paused;

    public PortraitSplashActivity() {
        super();
        paused = false;
        handler = new Handler(Looper.getMainLooper());
        timeoutTask = new SplashSkipTask(this);
    }

    @Override
    public final void finish() {
        super.finish();
        // Passing 0 for both the enter and exit animations suppresses the window transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            final TextView tv = new TextView(this);
            tv.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tv.setTextColor(Color.BLACK);
            tv.setTextSize(25.0f);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            this.setContentView(tv, params);
        } catch (Throwable t) {}
        // Armed before the extras are read, so the splash stays up for at most 15000 ms even if no
        // ad response arrives.
        handler.postDelayed(timeoutTask, 15000L);
        try {
            final Intent intent = this.getIntent();
            final Bundle bundle = intent.getExtras();
            final String slotIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            // bundle is null when the intent has no extras; the resulting NullPointerException is
            // caught below and closes the splash.
            final String adSlotId = bundle.getString(slotIdKey);
            final String actionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            final String action = bundle.getString(actionKey);
            final String cachedKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            final boolean cached = bundle.getBoolean(cachedKey, false);
            final String showAction = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (showAction.equals(action)) {
                if (!cached) {
                    final AdManager4 instance = AdManager4.getInstance();
                    final SplashCallback splashCallback = new SplashCallback(this);
                    final String key = AdManager4.keyAlpha;
                    instance.getCachedValue(this, key, new AdResponseHandler(instance, splashCallback, adSlotId, key, this));
                }
            } else {
                final String decode5 = StringDecoder.decode(new byte[]{}, new byte[]{});
                decode5.equals(action);
            }
        } catch (Throwable t2) {
            // Any failure while reading the extras or starting the request closes the splash at
            // once instead of waiting for the timeout.
            this.finishSplash();
        }
    }

    // Swallows the back and home keys while the splash is shown.
    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME || super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public final void onResume() {
        if (paused) {
            this.finishSplash();
        }
        super.onResume();
    }

    @Override
    public final void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // 5894 combines IMMERSIVE_STICKY, LAYOUT_STABLE, LAYOUT_HIDE_NAVIGATION,
            // LAYOUT_FULLSCREEN, HIDE_NAVIGATION and FULLSCREEN
            // (0x1000+0x100+0x200+0x400+0x2+0x4). Reapplying it each time focus returns restores
            // immersive mode after another window has held focus.
            this.getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    public final void finishSplash() {
        // Cancelled first, so the pending timeout task cannot run against an activity that is
        // already finishing.
        handler.removeCallbacks(timeoutTask);
        super.finish();
        overridePendingTransition(0, 0);
    }

    static {
        NO_TRANSITION = 0;
    }
}
