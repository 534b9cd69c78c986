package com.brivifen.ads;

import android.content.Context;

/** Sends the Tencent event reports AdHost still holds in batches. */
public final class ContextRunnable implements Runnable {
    public final AdHost host;
    public final Context context;

    public ContextRunnable(AdHost host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public final void run() {
        synchronized (this.host.pendingReports) {
            AdHost.flushReports(this.host, this.context);
        }
    }
}
