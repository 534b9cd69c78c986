package com.brivifen.ads;

/** Tells a fetch's listener that it failed: an empty config. */
public final class CallbackRunner implements Runnable {
    public final AsyncFetchTask session;

    public CallbackRunner(AsyncFetchTask session) {
        this.session = session;
    }

    @Override
    public final void run() {
        if (this.session.listener != null) {
            this.session.listener.onResult("");
        }
    }
}
