/*
 * Ties an AnchoredPopupWindow to its activity: registered as application-wide callbacks, it acts
 * only on events of owner.activity. A pause closes the popup, and a destroy unregisters the
 * tracker so the application stops holding it. The other callbacks do nothing.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Closes the AnchoredPopupWindow when its activity pauses and unregisters itself when the activity is destroyed. */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final AnchoredPopupWindow owner;

    public ActivityLifecycleTracker(AnchoredPopupWindow popup) {
        this.owner = popup;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Callbacks arrive for every activity of the app, hence the equals check against the
        // owner's activity.
        if (activity != null && activity.equals(this.owner.activity)) {
            this.owner.activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // The popup closes on each pause, and a later resume does not reopen it.
        if (activity != null && activity.equals(this.owner.activity)) {
            this.owner.close();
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
