package com.brivifen.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Follows the app's activities: how many are started, whether the app is in front, and hands each resumed one to the game. */
public final class AdLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public static final AdLifecycleTracker instance = new AdLifecycleTracker();
    public ActivityCallback activityCallback;
    public boolean alwaysAllowAds = false;
    public boolean isInForeground = false;
    public int activeCount = 0;
    /** The deferred SDK start: posted once when the ad layer starts, cancelled when an activity starts first. */
    public final DeferredSdkInitTask deferredStart = new DeferredSdkInitTask(this);
    public static final long DEFERRED_START_MS = 5000L;

    public static AdLifecycleTracker getInstance() {
        return instance;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.activeCount++;
        this.isInForeground = true;
        AdHelpers.helper.cancelTask(this.deferredStart);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        this.activeCount--;
        this.isInForeground = this.activeCount > 0;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (this.activityCallback != null) {
            this.activityCallback.callback(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /** Starts the SDKs later if no activity has come by then (DeferredSdkInitTask). */
    public void scheduleDeferredStart() {
        AdHelpers.helper.mainHandler.postDelayed(this.deferredStart, DEFERRED_START_MS);
    }
}
