/*
 * Copies the external error code onto the wrapped callback, forwards the status, then updates the
 * shared AdSettings.rewardLimit from that result.
 */
package com.brivifen.ads;

import com.android.gs.mi.AdCallback;

public final class BackoffAdCallback extends AdCallback {
    public final AdCallback callback;

    public BackoffAdCallback(AdCallback call) {
        this.callback = call;
    }

    @Override
    public void result(int status) {
        this.callback.mExternalErrorCode = this.mExternalErrorCode;
        this.callback.result(status);

        // Grow the delay while this error keeps coming back, reset it on anything else
        if (3 == status &&
                StringDecoder.decode(new byte[] {}, new byte[] {}).equals(this.mExternalErrorCode)) {
            if (AdSettings.rewardLimit > 0L) {
                // Three matching failures in a row give 30000, then 35000, then 40000.
                AdSettings.rewardLimit += 5000L;
            } else {
                AdSettings.rewardLimit = 30000L;
            }
        } else {
            AdSettings.rewardLimit = 0L;
        }
    }
}
