/*
 * Unregisters an install watcher's receiver and then checks whether its target package is
 * installed. If it is, event 10 is reported once per package, tracked in the shared
 * reportedPackages list. Otherwise the stored last request time for that source, channel and
 * package is cleared. Errors are ignored.
 */
package com.brivifen.ads;

import android.text.TextUtils;

import com.renbezo.widget.InstallWatcher;

import java.util.ArrayList;

public final class ReceiverUnregisterTask implements Runnable {
    public final InstallWatcher adTask;

    public ReceiverUnregisterTask(InstallWatcher task) {
        this.adTask = task;
    }

    @Override
    public final void run() {
        try {
            InstallWatcher watcher = this.adTask;
            watcher.appContext.unregisterReceiver(watcher);
            if (!TextUtils.isEmpty(this.adTask.packageName) &&
                    DeviceUtils.isPackageInstalled(this.adTask.appContext, this.adTask.packageName)) {
                ArrayList reported = InstallWatcher.reportedPackages;
                // Checking the static list before reporting keeps the same package from being
                // reported twice while that list lives.
                if (!reported.contains(this.adTask.packageName)) {
                    this.adTask.report(10);
                    reported.add(this.adTask.packageName);
                }
            } else {
                String defaultKey = AdController.TAG;
                AdController manager = AdState.manager;
                InstallWatcher task = this.adTask;
                manager.clearLastRequestTime(task.appContext, task.sourceId, task.channel, task.packageName);
            }
        } catch (Throwable e) {
        }
    }
}
