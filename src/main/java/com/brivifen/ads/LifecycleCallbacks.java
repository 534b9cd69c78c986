/*
 * Ties an ActivityPopup to its activity's lifecycle. Pausing that activity dismisses the popup,
 * and destroying it unregisters these callbacks from the application. Events from other
 * activities, and null activities, are ignored.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Closes the ActivityPopup when its activity pauses and unregisters itself when the activity is destroyed. */
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final ActivityPopup owner;

    public LifecycleCallbacks(ActivityPopup popup) {
        this.owner = popup;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (activity != null && activity.equals(this.owner.activity)) {
            // Unregistering on destroy drops the application's reference to this object, and
            // through it to the popup and its activity.
            this.owner.activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if (activity != null && activity.equals(this.owner.activity)) {
            // The popup closes on pause, not only on destroy, so it is gone whenever its activity
            // is paused.
            this.owner.dismissPopup();
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
