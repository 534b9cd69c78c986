package com.brivifen.ads;

/** Timeout of a reward video request: delivers what has loaded so far. */
public final class RewardTimeoutTask implements Runnable {
    public final AdRequestQueue2 queue;

    public RewardTimeoutTask(AdRequestQueue2 queue) {
        this.queue = queue;
    }

    @Override
    public final void run() {
        this.queue.started = true;
        this.queue.dispatchNext();
    }
}
