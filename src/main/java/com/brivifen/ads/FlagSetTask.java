/*
 * Runnable that, when run, sets the started flag on its NativeLibLoader to true.
 */
package com.brivifen.ads;

public final class FlagSetTask implements Runnable {

    public final NativeLibLoader target;

    public FlagSetTask(NativeLibLoader target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.started = true;
    }
}
