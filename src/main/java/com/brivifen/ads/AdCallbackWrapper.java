package com.brivifen.ads;

import com.android.gs.mi.AdCallback;

/*
 * Forwards ad results to a delegate, reporting result 6 at most once and
 * adding results 6 and 8 where they were not reported yet.
 */
public final class AdCallbackWrapper extends AdCallback {

    public final AdCallback delegate;

    public boolean completed = false;
    public boolean closed = false;

    public AdCallbackWrapper(AdCallback callback) {
        delegate = callback;
    }

    @Override
    public final void result(int adResult) {
        AdCallback callback = delegate;
        if (6 == adResult) {
            // result 6 is forwarded only once and also marks 8 as done
            if (!completed) {
                completed = true;
                closed = true;
                callback.result(adResult);
            }
        }
        else {
            callback.result(adResult);
        }

        if (4 == adResult || 5 == adResult) {
            // issue result 6 in its place
            if (!completed) {
                completed = true;
                closed = true;
                callback.result(6);
            }
        }

        if (3 == adResult || 2 == adResult || 7 == adResult) {
            // issue result 8 once
            if (!closed) {
                closed = true;
                callback.result(8);
            }
        }
    }
}
