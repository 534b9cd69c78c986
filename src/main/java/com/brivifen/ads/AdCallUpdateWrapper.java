package com.brivifen.ads;

import com.android.gs.mi.AdCallback;

/** Forwards every result; while loads keep failing with the back-off error code it grows AdSettings.nativeLimit (30 s, then 5 s more each time), anything else resets it. */
public final class AdCallUpdateWrapper extends AdCallback {
    public final AdCallback callback;

    public AdCallUpdateWrapper(AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void result(int code) {
        this.callback.mExternalErrorCode = this.mExternalErrorCode;
        this.callback.result(code);
        if (3 == code && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.mExternalErrorCode)) {
            if (AdSettings.nativeLimit > 0L) {
                AdSettings.nativeLimit += 5000L;
            } else {
                AdSettings.nativeLimit = 30000L;
            }
        } else {
            AdSettings.nativeLimit = 0L;
        }
    }
}
