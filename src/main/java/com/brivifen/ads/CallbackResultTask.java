package com.brivifen.ads;

import com.android.gs.mi.AdCallback;

/**
 * Delivers a result code to an {@link AdCallback#result(int)}, if a callback is set.
 */
public final class CallbackResultTask implements Runnable {
    public final AdCallback callback;
    public final int resultCode;

    public CallbackResultTask(AdCallback callback, int event) {
        this.callback = callback;
        resultCode = event;
    }

    @Override
    public final void run() {
        if (callback != null)
            callback.result(this.resultCode);
    }
}
