package com.brivifen.ads;

import com.android.gs.mi.AdCallback;

/** Hands ResponseHandler's reward results to its callback; a click (4) or a finished video (5) also gives 6. */
public final class ClickWrapper extends AdCallback {
    public final ResponseHandler owner;

    public ClickWrapper(ResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void result(int code) {
        if (this.owner.callback != null) {
            this.owner.callback.result(code);
            if (4 == code || 5 == code) {
                this.owner.callback.result(6);
            }
        }
    }
}
