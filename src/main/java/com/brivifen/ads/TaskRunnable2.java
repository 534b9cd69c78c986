/*
 * Runnable that calls dismissPopup on the FloatingPopup it holds, so the call can be posted to a
 * handler.
 */
package com.brivifen.ads;

/**
 * 简单任务，关闭悬浮容器。
 */
public final class TaskRunnable2 implements Runnable {
    public final FloatingPopup target;

    public TaskRunnable2(FloatingPopup view) {
        this.target = view;
    }

    @Override
    public final void run() {
        target.dismissPopup();
    }
}
