/*
 * Forwards an ad-show event to the relay's delegate, reading the delegate when run and skipping
 * the call when it is null, so it can be posted to any executor.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.internal.loader.loadandshow.AdLoadAndShowInteractionListener;

public final class ShowAdRunnable implements Runnable {
    public final SplashListenerRelay holder;

    public ShowAdRunnable(SplashListenerRelay splashRelayer) {
        this.holder = splashRelayer;
    }

    @Override
    public final void run() {
        AdLoadAndShowInteractionListener adLoadAndShowInteractionListener = this.holder.delegate;
        if (adLoadAndShowInteractionListener != null) {
            adLoadAndShowInteractionListener.onAdShow();
        }
    }
}
