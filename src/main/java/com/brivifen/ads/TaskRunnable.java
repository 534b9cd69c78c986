/*
 * Runnable that, when run, makes the given PrefsCache reload itself by calling loadFromDisk.
 */
package com.brivifen.ads;

public final class TaskRunnable implements Runnable {
    public final PrefsCache target;

    public TaskRunnable(PrefsCache target) {
        this.target = target;
    }

    @Override
    public void run() {
        this.target.loadFromDisk();
    }
}
