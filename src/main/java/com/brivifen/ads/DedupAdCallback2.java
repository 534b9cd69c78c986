package com.brivifen.ads;

import com.android.gs.mi.AdCallback;

import java.util.ArrayList;

public final class DedupAdCallback2 extends AdCallback {
    public final AdCallback delegate;
    public final ArrayList sentResults = new ArrayList();

    public DedupAdCallback2(AdCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void result(int i2) {
        AdSettings.lastRequestTime = 0L;
        synchronized (this.sentResults) {
            if (this.sentResults.contains(Integer.valueOf(i2))) {
                return;
            }
            this.sentResults.add(Integer.valueOf(i2));
            this.delegate.result(i2);
        }
    }
}
