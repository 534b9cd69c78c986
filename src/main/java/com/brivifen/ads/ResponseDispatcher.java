package com.brivifen.ads;

/** Hands a response text to a StringCallback. */
public final class ResponseDispatcher implements Runnable {
    public final StringCallback callback;
    public final String response;

    public ResponseDispatcher(StringCallback callback, String response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        if (this.callback != null) {
            this.callback.onResult(this.response);
        }
    }
}
