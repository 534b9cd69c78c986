package com.brivifen.ads;

/** Timeout of a native (self-rendered) request: delivers what has loaded so far. */
public final class DelayedFlushTask implements Runnable {
    public final AdQueue queue;

    public DelayedFlushTask(AdQueue queue) {
        this.queue = queue;
    }

    @Override
    public final void run() {
        this.queue.timedOut = true;
        this.queue.dispatchNext();
    }
}
