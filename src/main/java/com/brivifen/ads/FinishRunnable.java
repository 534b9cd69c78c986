package com.brivifen.ads;

import com.mi.mobilead.activity.SplashHorActivity;

/** The landscape splash's guard: closes it when no ad has closed it in time. */
public final class FinishRunnable implements Runnable {
    public final SplashHorActivity activity;

    public FinishRunnable(SplashHorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.finishSplash();
    }
}
