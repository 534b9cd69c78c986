package com.brivifen.ads;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/** Starts the app's launcher activity and brings the app's task to the front. */
public final class AppLauncher {
    /** The flags the launch intent adds to a new task. */
    public static int mode = Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED;

    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | mode);
            context.startActivity(intent);
        }
    }

    public static void bringAppToFront(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = manager.getAppTasks();
        if (tasks != null && !tasks.isEmpty()) {
            tasks.get(0).moveToFront();
        }
    }
}
