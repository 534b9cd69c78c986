package com.brivifen.ads;

import com.android.gs.mi.AdCallback;

/** Forwards every result; while loads keep failing with the back-off error code it grows AdSettings.floatingLimit (30 s, then 5 s more each time), anything else resets it. */
public final class AdCallbackRetry extends AdCallback {
    public final AdCallback callback;

    public AdCallbackRetry(AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void result(int code) {
        this.callback.mExternalErrorCode = this.mExternalErrorCode;
        this.callback.result(code);
        if (3 == code && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.mExternalErrorCode)) {
            if (AdSettings.floatingLimit > 0L) {
                AdSettings.floatingLimit += 5000L;
            } else {
                AdSettings.floatingLimit = 30000L;
            }
        } else {
            AdSettings.floatingLimit = 0L;
        }
    }
}
