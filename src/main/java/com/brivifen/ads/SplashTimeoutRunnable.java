package com.brivifen.ads;

import com.renbezo.widget.SplashAdContainer;

/** The splash container's guard: once its time is up, the container is taken down. */
public final class SplashTimeoutRunnable implements Runnable {
    public final SplashAdContainer container;

    public SplashTimeoutRunnable(SplashAdContainer container) {
        this.container = container;
    }

    @Override
    public final void run() {
        AdController.removeFromParent(this.container);
    }
}
