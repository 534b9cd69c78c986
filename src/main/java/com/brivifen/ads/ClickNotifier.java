package com.brivifen.ads;

import com.xiaomi.ad.mediation.internal.loader.loadandshow.AdLoadAndShowInteractionListener;

public final class ClickNotifier implements Runnable {
    public final SplashListenerRelay owner;

    public ClickNotifier(SplashListenerRelay owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        SplashListenerRelay splashListenerRelay = this.owner;
        AdLoadAndShowInteractionListener adLoadAndShowInteractionListener = splashListenerRelay.delegate;
        if (adLoadAndShowInteractionListener != null) {
            adLoadAndShowInteractionListener.onAdClicked();
        }
    }
}
