/*
 * Creates non-daemon threads with a fixed priority, named from the prefix, a process-wide pool
 * number and a per-factory thread counter.
 */
package com.brivifen.ads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory3 implements ThreadFactory {
    public static final AtomicInteger poolNumber = new AtomicInteger(1);
    public final ThreadGroup group;
    public final AtomicInteger threadNumber = new AtomicInteger(1);

    public final int priority;

    public final String namePrefix;

    public NamedThreadFactory3(int priority, String prefix) {
        this.priority = priority;
        this.group = Thread.currentThread().getThreadGroup();
        // poolNumber is static, so each new factory takes the next number starting at 1.
        // threadNumber counts separately within each factory, also starting at 1.
        this.namePrefix = ShapeFactory.newBuilderOf(prefix).append(NamedThreadFactory3.poolNumber.getAndIncrement()).append("-thread-").toString();
    }

    @Override
    public Thread newThread(Runnable r) {
        // A stack size of 0 leaves the size to the VM. The new thread inherits daemon status from
        // the creating thread, so it is cleared here. setPriority caps the priority at the group's
        // maximum and throws for values outside Thread's allowed range.
        Thread t = new Thread(this.group, r, this.namePrefix + this.threadNumber.getAndIncrement(), 0L);
        if (t.isDaemon()) {
            t.setDaemon(false);
        }

        t.setPriority(this.priority);
        return t;
    }
}
