package com.brivifen.ads;

import android.app.Application;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    public static CrashReporter instance;
    public Application application;
    public boolean reporting = false;

    public final void report(Throwable e) {
        if (e != null) {
            String tag = AdController.TAG;
            AdController adManager = AdState.manager;
            adManager.reportAdEvent(this.application, StringDecoder.decodeBytes(new byte[]{}, new byte[]{}), "", "", StringDecoder.decodeBytes(new byte[]{}, new byte[]{}), "", 3, e.getMessage());
        }
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        this.report(e);
    }
}
