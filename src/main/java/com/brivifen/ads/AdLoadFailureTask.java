/*
 * Handles a failed ad load on a shared LoadState. It marks the state loaded, stores a -200 error
 * naming the retry and loaded counts, counts the failure and asks the state to schedule another
 * load.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.MMAdError;

public final class AdLoadFailureTask implements Runnable {
    public final LoadState owner;

    public AdLoadFailureTask(LoadState owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.loaded = true;
        MMAdError mMAdError = new MMAdError(-200);
        mMAdError.errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.owner.retryCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.owner.loadedCount;
        LoadState loadState = this.owner;
        loadState.lastError = mMAdError;
        // The count is bumped after the message is built, so the message shows the value from
        // before this failure.
        loadState.loadedCount = loadState.loadedCount + 1;
        LoadState loadState2 = this.owner;
        if (!(loadState2.loadedCount == loadState2.retryCount || this.owner.retryCount == 0 || this.owner.loaded)) return;
        LoadState loadState3 = this.owner;
        loadState3.scheduleLoad();
    }
}
