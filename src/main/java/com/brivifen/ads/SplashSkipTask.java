/*
 * A Runnable that ends a PortraitSplashActivity by calling its finishSplash method whenever it is
 * run.
 */
package com.brivifen.ads;

import com.mi.mobilead.activity.PortraitSplashActivity;

public final class SplashSkipTask implements Runnable {
    public final PortraitSplashActivity activity;

    public SplashSkipTask(PortraitSplashActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        this.activity.finishSplash();
    }

}
