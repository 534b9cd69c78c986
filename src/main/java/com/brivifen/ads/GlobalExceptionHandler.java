/*
 * Reports uncaught exceptions as error events (code 3) through the shared AdController, with the
 * exception's message as detail. MainLoopGuard also calls report for crashes it catches on the
 * main loop.
 */
package com.brivifen.ads;

import android.app.Application;

public final class GlobalExceptionHandler implements Thread.UncaughtExceptionHandler {
    public static GlobalExceptionHandler instance;
    public Application application;
    public boolean installed = false;

    public final void report(Throwable e) {
        // A null throwable is ignored.
        if (e != null) {
            String tag = AdController.TAG;
            AdController adManager = AdState.manager;
            adManager.reportAdEvent(this.application, StringDecoder.decode(new byte[]{}, new byte[]{}), "", "", StringDecoder.decode(new byte[]{}, new byte[]{}), "", 3, e.getMessage());
        }
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        // The method only reports and then returns; it does not rethrow.
        this.report(e);
    }
}
