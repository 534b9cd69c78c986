/*
 * Forwards each result and the external error code to a delegate, then adjusts the shared
 * AdSettings.bannerLimit back-off.
 */
package com.brivifen.ads;

import com.android.gs.mi.AdCallback;

public final class RetryingAdCallback extends AdCallback {
    public final AdCallback delegate;

    public RetryingAdCallback(final AdCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void result(final int i) {
        // The code is copied before the call so the delegate can read it while handling the
        // result.
        this.delegate.mExternalErrorCode = this.mExternalErrorCode;
        this.delegate.result(i);

        // Grows the back-off on this error code and resets it on any other result
        if (3 == i && StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(mExternalErrorCode)) {
            final long currentLimit = AdSettings.bannerLimit;
            // The limit starts at 30000 and grows by 5000 on each repeat: 30000, 35000, 40000.
            if (currentLimit > 0) {
                AdSettings.bannerLimit = (currentLimit + 5000);
            } else {
                AdSettings.bannerLimit = (30 * 1000);
            }
        } else {
            AdSettings.bannerLimit = 0;
        }
    }
}
