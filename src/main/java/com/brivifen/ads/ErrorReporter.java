package com.brivifen.ads;

import com.xiaomi.ad.mediation.MMAdError;

/** Timeout of a reward-video request: counts a timeout error as an answer and delivers what has arrived. */
public final class ErrorReporter implements Runnable {
    public final AdLoadState2 owner;

    public ErrorReporter(AdLoadState2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.loaded = true;
        MMAdError error = new MMAdError(-200);
        error.errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.owner.retryCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.owner.loadedCount;
        this.owner.lastError = error;
        this.owner.loadedCount++;
        if (this.owner.loadedCount == this.owner.retryCount || this.owner.retryCount == 0 || this.owner.loaded) {
            this.owner.scheduleLoad();
        }
    }
}
