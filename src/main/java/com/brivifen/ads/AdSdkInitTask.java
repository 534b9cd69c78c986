/*
 * Runs AdController.initSdk while holding the controller's lock, so it cannot overlap other code
 * synchronized on that lock. Any throwable is swallowed.
 */
package com.brivifen.ads;

import android.content.Context;

public final class AdSdkInitTask implements Runnable {
    public final AdController sdkManager;
    public final Context context;

    public AdSdkInitTask(final AdController manager, final Context context) {
        this.sdkManager = manager;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            synchronized (this.sdkManager.lock) {
                AdController.initSdk(this.sdkManager, this.context);
            }
        } catch (Throwable ignore) {
        }
    }
}
