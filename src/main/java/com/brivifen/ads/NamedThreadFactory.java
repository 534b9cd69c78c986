/*
 * Creates executor threads that share one name and a fixed daemon flag.
 */
package com.brivifen.ads;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {
    public final boolean daemon;
    public final String threadName;

    public NamedThreadFactory(String threadName, boolean daemon) {
        this.threadName = threadName;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable r) {
        // No counter is appended, so every thread this factory makes carries the same name.
        Thread result = new Thread(r, threadName);
        result.setDaemon(daemon);
        return result;
    }
}
