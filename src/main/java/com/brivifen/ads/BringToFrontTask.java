package com.brivifen.ads;

import android.content.Context;

public final class BringToFrontTask implements Runnable {
    public final Context context;

    public BringToFrontTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        boolean enabled = LaunchFlags.enabled;
        int mode = AppLauncher.mode;
        // Bring the app back to the front while it is not in the foreground
        if (!AdLifecycleTracker.getInstance().isInForeground) {
            try {
                AppLauncher.launchApp(this.context.getApplicationContext(), this.context.getPackageName());
                AppLauncher.bringAppToFront(this.context);
            } catch (Throwable ignored) {
            }
        }
    }
}
