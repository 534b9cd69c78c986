package com.brivifen.ads;

/** Hands a loaded resource to its task's listener on the main thread. */
public final class MessageRunnable implements Runnable {
    public final ResourceLoaderTask task;
    public final String response;

    public MessageRunnable(ResourceLoaderTask task, String response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public final void run() {
        this.task.listener.onResult(this.response);
    }
}
