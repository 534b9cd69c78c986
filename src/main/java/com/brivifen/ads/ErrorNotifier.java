/*
 * Runnable that passes the stored MMAdError to the relay's delegate, read when run rather than at
 * construction.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.loader.loadandshow.AdLoadAndShowInteractionListener;

/*
 * Reports a load error to the relay's listener, if one is set.
 */
public final class ErrorNotifier implements Runnable {

    public final SplashListenerRelay loader;
    public final MMAdError error;

    public ErrorNotifier(SplashListenerRelay loader, MMAdError error) {
        this.loader = loader;
        this.error = error;
    }

    @Override
    public final void run() {
        AdLoadAndShowInteractionListener delegate = loader.delegate;
        // A null delegate means the error is dropped.
        if (delegate != null) {
            delegate.onError(error);
        }
    }
}
