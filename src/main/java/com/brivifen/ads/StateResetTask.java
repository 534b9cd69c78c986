/*
 * Records a successful load on a shared request state: sets loadAll, clears the error code and
 * message, counts the load, then finishes the state.
 */
package com.brivifen.ads;

public final class StateResetTask implements Runnable {
    public final AdRequestState state;

    public StateResetTask(AdRequestState state) {
        this.state = state;
    }

    @Override
    public final void run() {
        AdRequestState state = this.state;
        state.loadAll = true;
        String s = StringDecoder.decode(new byte[]{},
                new byte[]{});
        state.errorCode = 0;
        state.errorMessage = s;
        int i = ++state.loadCount;
        int i1 = state.targetCount;
        // loadAll was set true above, so this return is never taken: finish runs even when only,
        // say, 1 of 3 loads has completed.
        if (i != i1 && i1 != 0 && !state.loadAll) {
            return;
        }
        state.finish();
    }
}
