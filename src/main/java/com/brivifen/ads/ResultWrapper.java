package com.brivifen.ads;

import com.android.gs.mi.AdCallback;

/** Hands ResponseHandler's loads' results to its callback. */
public final class ResultWrapper extends AdCallback {
    public final ResponseHandler owner;

    public ResultWrapper(ResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void result(int code) {
        if (this.owner.callback != null) {
            this.owner.callback.result(code);
        }
    }
}
