package com.brivifen.ads;

/**
 * Reports an empty result to the ResourceLoaderTask's listener when run.
 */
public final class DelayedLoadTask implements Runnable {
    public final ResourceLoaderTask task;

    public DelayedLoadTask(final ResourceLoaderTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.listener.onResult("");
    }
}
