/*
 * Runnable that marks the given SplashAdManager's load as finished, then reports result code 0 to
 * it through onAdResult.
 */
package com.brivifen.ads;

public final class AdLoadTask
        implements Runnable {
    public final SplashAdManager adLoader;

    public AdLoadTask(SplashAdManager manager) {
        this.adLoader = manager;
    }

    @Override
    public final void run() {
        SplashAdManager manager = this.adLoader;
        // The flag is set before onAdResult, so it is already true while that result is handled.
        manager.loadFinished = true;
        manager.onAdResult(0,
                StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
}
