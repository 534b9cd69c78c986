/*
 * Removes a pending DeferredSdkInitTask from a Handler bound to the main looper. A null task does
 * nothing, and any thrown error is swallowed.
 */
package com.brivifen.ads;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public final class MainThreadTaskCanceller {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final void cancelTask(DeferredSdkInitTask task) {
        try {
            if (null != mainHandler && null != task) {
                // Handler.hasCallbacks exists only from API 29. Older versions call
                // removeCallbacks directly, which does nothing when the task is not queued.
                if (Build.VERSION.SDK_INT >= 29) {
                    if (mainHandler.hasCallbacks(task)) {
                        mainHandler.removeCallbacks(task);
                    }
                } else {
                    mainHandler.removeCallbacks(task);
                }

            }
        } catch (Throwable ignored) {
        }
    }

}
