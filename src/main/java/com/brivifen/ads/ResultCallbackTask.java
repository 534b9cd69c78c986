package com.brivifen.ads;

import com.android.gs.mi.AdCallback;

/** Delivers a result code with the external error code that goes with it. */
public final class ResultCallbackTask implements Runnable {
    public final AdCallback callback;
    public final String code;
    public final int type;

    public ResultCallbackTask(AdCallback callback, String code, int type) {
        this.callback = callback;
        this.code = code;
        this.type = type;
    }

    @Override
    public final void run() {
        if (this.callback != null) {
            this.callback.mExternalErrorCode = this.code;
            this.callback.result(this.type);
        }
    }
}
