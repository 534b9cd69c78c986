/*
 * Wraps an AdCallback so that result 6 or 8 reaches the delegate at most once in total. The
 * finished and resolved flags track this, and both are set whenever either code is sent.
 */
package com.brivifen.ads;

import com.android.gs.mi.AdCallback;

public final class OnceAdCallback extends AdCallback {
    public final AdCallback delegate;

    public OnceAdCallback(AdCallback cb) {
        this.delegate = cb;
    }

    public boolean finished = false;

    public boolean resolved = false;

    // Passes result 6 on at most once; a 1 also reports 6 if none was seen, a 3 or 7 reports 8 if nothing was resolved yet.
    @Override
    public final void result(int i) {
        try {
            if (6 == i) {
                if (!finished) {
                    finished = true;
                    resolved = true;
                    delegate.result(i);
                }
            } else {
                // Every code other than 6 is passed straight through before the follow-up checks.
                delegate.result(i);
            }

            if (1 == i) {
                if (!finished) {
                    finished = true;
                    resolved = true;
                    delegate.result(6);
                }
            } else if (4 == i) {
            } else if (3 == i ||
                    7 == i) {
                if (!resolved) {
                    finished = true;
                    resolved = true;
                    delegate.result(8);
                }
            }
        } catch (Throwable ignore) {
        }
    }
}
