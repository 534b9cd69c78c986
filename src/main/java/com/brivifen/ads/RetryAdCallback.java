package com.brivifen.ads;

import com.android.gs.mi.AdCallback;

/**
 * Wraps another callback and forwards every result to it. After result 3
 * with a specific external error code it raises the back-off in
 * {@link AdSettings#openLimit} by 5s, or starts it at 30s when none is set.
 * Any other outcome resets the back-off to 0.
 */
public final class RetryAdCallback extends AdCallback {

    public final AdCallback callback;

    public RetryAdCallback(AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void result(int flag) {
        this.callback.mExternalErrorCode = this.mExternalErrorCode;
        this.callback.result(flag);

        if (3 == flag && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.mExternalErrorCode)) {
            if (AdSettings.openLimit > 0L) {
                AdSettings.openLimit += 5000L;
            } else {
                AdSettings.openLimit = 30000L;
            }
        } else {
            AdSettings.openLimit = 0L;
        }
    }
}
