package com.brivifen.ads;

import com.android.gs.mi.AdCallback;

public final class ForwardingAdCallback extends AdCallback {
    public final AdResponseParser2 owner;

    public ForwardingAdCallback(AdResponseParser2 owner) {
        this.owner = owner;
    }

    @Override
    public final void result(int result) {
        if (this.owner.callback != null) {
            this.owner.callback.result(result);
            if (4 == result || 5 == result) {
                this.owner.callback.result(6);
            }
        }
    }
}
