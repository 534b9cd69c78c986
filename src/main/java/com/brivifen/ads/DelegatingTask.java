/*
 * Calls loadFromDisk on the target on whatever thread runs this task.
 */
package com.brivifen.ads;

public final class DelegatingTask implements Runnable {
    public final DiskCacheManager target;

    public DelegatingTask(DiskCacheManager target) {
        this.target = target;
    }

    @Override
    public void run() {
        this.target.loadFromDisk();
    }
}
