/*
 * Copies the external error code onto the wrapped callback, forwards the status, then updates the
 * shared AdSettings.interstitialLimit from that result.
 */
package com.brivifen.ads;

import com.android.gs.mi.AdCallback;

public final class RetryAdCallback2 extends AdCallback {
    public final AdCallback callback;

    public RetryAdCallback2(AdCallback call) {
        this.callback = call;
    }

    @Override
    public void result(int status) {
        this.callback.mExternalErrorCode = this.mExternalErrorCode;
        this.callback.result(status);

        // Grow the delay while this error keeps coming back, reset it on anything else
        if (3 == status &&
                StringDecoder.decode(new byte[] {}, new byte[] {}).equals(this.mExternalErrorCode)) {
            if (AdSettings.interstitialLimit > 0L) {
                // Three matching failures in a row give 30000, then 35000, then 40000; one other
                // result sets it back to 0.
                AdSettings.interstitialLimit += 5000L;
            } else {
                AdSettings.interstitialLimit = 30000L;
            }
        } else {
            AdSettings.interstitialLimit = 0L;
        }
    }
}
