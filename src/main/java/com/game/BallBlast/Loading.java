/*
 * Shows a full-screen overlay with a spinner and a text label over the Unity player view, pausing
 * Unity while it is shown and resuming it when asked on hide. show and hide can be called from any
 * thread because they post their view work to the activity's UI thread. A main-looper Handler runs
 * a delayed task that hides the overlay after 5 seconds if hide is never called. observe hooks the
 * window's root view so that the first child added there hides the overlay. The UnityPlayer is
 * read by reflection from the current activity; if that fails, show and hide do nothing.
 */
package com.game.BallBlast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gamejt.fkfcd.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Objects;

public class Loading {
    @SuppressLint("StaticFieldLeak")
    private static Loading instance;
    private final static Object LOCKER = new Object();
    /**
     * Bound to the main looper so the timeout task runs on the UI thread, where the overlay is
     * removed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays null when the reflective lookup fails, which turns show and hide into no-ops.
     */
    private UnityPlayer mUnityPlayer;
    /**
     * The overlay currently attached, or null; it is created and cleared only in code that runs on
     * the UI thread.
     */
    private FrameLayout loadingView;

    /**
     * Initialize loading view
     */
    public Loading() {
        final Class<? extends Activity> activityClass = UnityPlayer.currentActivity.getClass();
        try {
            // Only the direct superclass of the activity is searched for the field.
            Field playerField = activityClass.getSuperclass().getDeclaredField(StringFog.decrypt(""));
            playerField.setAccessible(true);
            mUnityPlayer = (UnityPlayer) playerField.get(UnityPlayer.currentActivity);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            //nothing
        }
    }


    private void createLoadingView() {
        // Unity is paused before it is covered, so each overlay needs a later
        // hideLoadingView(true) to resume it.
        mUnityPlayer.pause();
        loadingView = new FrameLayout(UnityPlayer.currentActivity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingView.setLayoutParams(layoutParams);
        loadingView.setBackgroundColor(UnityPlayer.currentActivity.getResources().getColor(android.R.color.transparent));

        // Create a progress bar
        ProgressBar progressBar = new ProgressBar(UnityPlayer.currentActivity, null, android.R.attr.progressBarStyle);
        progressBar.setIndeterminate(true);
        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(progressParams);
        loadingView.addView(progressBar);

        // Create a TextView for loading message
        TextView loadingText = new TextView(UnityPlayer.currentActivity);
        loadingText.setText(StringFog.decrypt(""));
        loadingText.setTextColor(UnityPlayer.currentActivity.getResources().getColor(android.R.color.white));
        loadingText.setTextSize(18); // Adjust text size as needed

        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER;
        // The top margin of 80 is in pixels, not dp.
        textParams.setMargins(0, 80, 0, 0); // Add some margin to push it below the progress bar
        loadingText.setLayoutParams(textParams);
        loadingView.addView(loadingText);

        // Prevent dismissing the view by touch outside (optional)
        loadingView.setClickable(true);

        // Add the loadingView to UnityPlayer
        mUnityPlayer.addView(loadingView);
        loadingView.setVisibility(View.VISIBLE);
    }

    public static Loading getInstance() {
        // The outer check skips the lock once an instance exists; the inner check stops two
        // threads that both saw null from creating two instances.
        if (Objects.isNull(instance)) {
            synchronized (LOCKER) {
                if (Objects.isNull(instance)) {
                    instance = new Loading();
                }
            }
        }
        return instance;
    }

    /**
     * Fallback posted by timeout; it hides the overlay and resumes Unity.
     */
    private final Runnable delayTask = new Runnable() {
        @Override
        public void run() {
            hideLoadingView(true);
        }
    };

    private synchronized void hideLoadingView(boolean resume) {
        // Returns at once when no overlay is attached, so a second hide does nothing.
        if ((loadingView == null)) {
            return;
        }

        loadingView.setVisibility(View.GONE);

        if (mUnityPlayer != null) {
            // show passes false when swapping overlays, so Unity stays paused between removal and
            // re-creation.
            if (resume) {
                mUnityPlayer.resume();
            }

            mUnityPlayer.removeView(loadingView);
        }

        loadingView = null;
    }

    /**
     * hide loading view and resume unity.
     */
    public void hide() {
        hide(true);
    }

    /**
     * hide loading view whenever the activity adds a new child view.
     */
    public boolean observe() {
        // The decor view is the root of the activity's window.
        ViewGroup rootView = (ViewGroup) UnityPlayer.currentActivity.getWindow().getDecorView();
        if (rootView == null) {
            return false;
        }

        rootView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                StringFog.decrypt("");
                final String message = StringFog.decrypt("") + child.getClass();
                // Clearing the listener first means only the first added child hides the overlay;
                // later additions have no effect until observe is called again.
                rootView.setOnHierarchyChangeListener(null);
                hide(true);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                StringFog.decrypt("");
                final String message = StringFog.decrypt("") + child.getClass();
            }
        });

        return true;
    }

    /**
     * Show loading view
     *
     * @return Loading
     */
    public Loading show() {
        if (mUnityPlayer == null) {
            return this;
        }

        // An overlay is already shown: it is replaced by a fresh one and the 5-second timeout
        // starts over.
        if (loadingView != null) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingView(false);
                    createLoadingView();
                }
            });
            timeout(5000);
            return this;
        }

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createLoadingView();
            }
        });

        // hide automatically after 5 seconds as a fallback
        timeout(5000);

        return this;
    }

    /**
     * After a delay time, the loading view will be hide.
     * {@param delayMillis} delay time in milliseconds
     */
    public Loading timeout(int delayMillis) {
        // Removing the pending task first restarts the countdown instead of stacking timers; for
        // example, show followed by timeout(10000) hides the overlay 10 seconds after the second
        // call.
        handler.removeCallbacks(delayTask);
        handler.postDelayed(delayTask, delayMillis);
        return this;
    }

    /**
     * hide loading view
     *
     * @param resume resume unity after loading was dismissed
     */
    public void hide(final boolean resume) {
        // Without a player, show never attached an overlay, so there is nothing to remove.
        if (mUnityPlayer == null) {
            return;
        }

        // Cancels the pending timeout so it cannot fire later and hide an overlay shown
        // afterwards.
        handler.removeCallbacks(delayTask);

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoadingView(resume);
            }
        });
    }
}
