/*
 * Acts only on a broadcast whose data names the watched package. It then cancels any posting of
 * the unregister task on the shared manager's main handler and runs that task at once, so the task
 * does not also run later from the handler. report sends an event for the package with the stored
 * source id and channel.
 */
package com.renbezo.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivifen.ads.AdState;
import com.brivifen.ads.ReceiverUnregisterTask;

import java.util.ArrayList;

/** Watches for the install of a downloaded app; its ReceiverUnregisterTask ends the watch and reports the install once. */
public final class InstallWatcher extends BroadcastReceiver {
    /**
     * Static, so one list is shared by every watcher.
     */
    public static final ArrayList reportedPackages = new ArrayList();
    public final Context appContext;
    public final String packageName;
    public final String sourceId;
    public final String channel;
    public final ReceiverUnregisterTask unregisterTask = new ReceiverUnregisterTask(this);

    public InstallWatcher(Context context, String packageName, String sourceId, String channel) {
        // Keeps the application context rather than the context it was given.
        this.appContext = context.getApplicationContext();
        this.packageName = packageName;
        this.sourceId = sourceId;
        this.channel = channel;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Package broadcasts carry a package: URI whose scheme-specific part is the package name;
        // a broadcast without data is ignored.
        if (intent.getData() != null && packageName.equals(intent.getData().getSchemeSpecificPart())) {
            AdState.manager.mainHandler.removeCallbacks(unregisterTask);
            unregisterTask.run();
        }
    }

    public final void report(int event) {
        AdState.manager.reportAdEvent(appContext, "", packageName, sourceId, channel, "", event, "");
    }
}
