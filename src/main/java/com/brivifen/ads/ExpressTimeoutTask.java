package com.brivifen.ads;

/** Timeout of a template (express) request: delivers what has loaded so far. */
public final class ExpressTimeoutTask implements Runnable {
    public final AdQueueManager queue;

    public ExpressTimeoutTask(AdQueueManager queue) {
        this.queue = queue;
    }

    @Override
    public final void run() {
        this.queue.released = true;
        this.queue.flush();
    }
}
