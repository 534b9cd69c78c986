/*
 * Ties an AdPopupWindow to its activity through application-wide lifecycle callbacks that act only
 * on owner.activity. A pause dismisses the window, and a destroy unregisters the watcher.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Empty callbacks satisfy the interface; only pause and destroy matter.
 */
public final class ActivityWatcher implements Application.ActivityLifecycleCallbacks {
    public final AdPopupWindow owner;

    public ActivityWatcher(AdPopupWindow popup) {
        this.owner = popup;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        // The equals check filters out the app's other activities; unregistering here stops the
        // application from keeping this watcher and its popup.
        if (activity != null && activity.equals(this.owner.activity)) {
            this.owner.activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        // The window is dismissed on each pause and not restored on resume.
        if (activity != null && activity.equals(this.owner.activity)) {
            this.owner.dismissWindow();
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }
}
