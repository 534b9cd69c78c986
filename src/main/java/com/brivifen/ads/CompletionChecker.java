package com.brivifen.ads;

/** Timeout of a splash request: delivers what has loaded so far. */
public final class CompletionChecker implements Runnable {
    public final AdRequestQueue queue;

    public CompletionChecker(AdRequestQueue queue) {
        this.queue = queue;
    }

    @Override
    public final void run() {
        this.queue.closed = true;
        this.queue.loadNext();
    }
}
