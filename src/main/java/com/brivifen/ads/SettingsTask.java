package com.brivifen.ads;

import android.app.Activity;
import android.content.Context;

/**
 * The reset task that the remote settings launch (AdController.launchTask): ResetStateTask loads the native library from
 * its context and then marks the controller (its state) free for the next launch.
 */
public final class SettingsTask {
    public final AdController state;
    public final Context context;
    public final Object extra;

    public SettingsTask(AdController state, Activity activity, Object extra) {
        this.state = state;
        this.context = activity;
        this.extra = extra;
    }
}
