/*
 * Small Android helpers: an installed-package check that asks the package manager for the
 * package's info, a throwable's stack trace as text, and the app's launcher label.
 */
package com.brivifen.ads;

import android.content.Context;
import android.util.Log;

public abstract class DeviceUtils {
    public static final int NONE = 0;

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static String stackTraceToString(Throwable e) {
        return Log.getStackTraceString(e);
    }

    /** The app's name as its launcher shows it. */
    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
