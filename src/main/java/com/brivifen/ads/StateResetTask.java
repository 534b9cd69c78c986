package com.brivifen.ads;

public final class StateResetTask implements Runnable {
    public final AdRequestState state;

    public StateResetTask(AdRequestState state) {
        this.state = state;
    }

    @Override
    public final void run() {
        AdRequestState state = this.state;
        state.loading = true;
        String s = StringDecoder.decode(new byte[]{},
                new byte[]{});
        state.retryCount = 0;
        state.requestId = s;
        int i = ++state.attemptCount;
        int i1 = state.maxAttempts;
        if (i != i1 && i1 != 0 && !state.loading) {
            return;
        }
        state.send();
    }
}
