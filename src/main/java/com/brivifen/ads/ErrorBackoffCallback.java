/*
 * Wraps an AdCallback, forwards each result along with this wrapper's external error code, and
 * afterwards adjusts the shared AdSettings.appWallLimit.
 */
package com.brivifen.ads;

import com.android.gs.mi.AdCallback;

public final class ErrorBackoffCallback extends AdCallback {
    public final AdCallback delegate;

    public ErrorBackoffCallback(AdCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void result(int code) {
        this.delegate.mExternalErrorCode = this.mExternalErrorCode;
        this.delegate.result(code);
        // A code 3 result carrying the matching error code starts the limit at 30000 and adds 5000
        // on each repeat (30000, 35000, 40000). Any other result resets the limit to 0.
        if (3 == code && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.mExternalErrorCode)) {
            if (AdSettings.appWallLimit > 0L) {
                AdSettings.appWallLimit += 5000L;
            } else {
                AdSettings.appWallLimit = 30000L;
            }
        } else {
            AdSettings.appWallLimit = 0L;
        }

    }
}
