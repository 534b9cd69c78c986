/*
 * Runnable that reloads a FrequencyCache for the day currently held in its dayOfYear field.
 */
package com.brivifen.ads;

public final class RetryTask implements Runnable {
    public final FrequencyCache owner;

    public RetryTask(FrequencyCache self) {
        owner = self;
    }

    @Override
    public final void run() {
        owner.load(owner.dayOfYear);
    }
}
