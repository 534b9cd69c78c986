package com.brivifen.ads;

import android.os.Looper;

/** Runs the main loop again after each crash on it, reporting the crash instead of letting the app die. */
public final class MainLoopGuard implements Runnable {
    public final GlobalExceptionHandler handler;

    public MainLoopGuard(GlobalExceptionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        while (true) {
            try {
                Looper.loop();
                return;
            } catch (Throwable e) {
                this.handler.report(e);
            }
        }
    }
}
