/*
 * Creates threads that all share one fixed name and run at priority 10, which is
 * Thread.MAX_PRIORITY.
 */
package com.brivifen.ads;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory2 implements ThreadFactory {
    public final String threadName;

    public NamedThreadFactory2(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable command) {
        Thread thread = new Thread(command, this.threadName);
        thread.setPriority(10);
        return thread;
    }
}
