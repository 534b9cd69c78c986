/*
 * Forwards a skip event when run. It reads owner.delegate at run time rather than at construction,
 * so the delegate current at that moment receives onAdSkip, and a null delegate means nothing
 * happens.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public final class SplashSkipRunnable implements Runnable {

    public final SplashListenerRelay owner;

    public SplashSkipRunnable(SplashListenerRelay owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MMAdSplash.SplashAdInteractionListener delegate = owner.delegate;
        if (null != delegate) {
            delegate.onAdSkip();
        }
    }

}
