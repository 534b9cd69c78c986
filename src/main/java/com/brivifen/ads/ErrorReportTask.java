/*
 * Records an error with code -200 for a pending multi-source load and counts it as one more filled
 * response. It then asks the state to notify its host. Because loading is set true first, the
 * early return is never taken and notifyHost always runs.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.MMAdError;

public final class ErrorReportTask implements Runnable {
    public final AdLoadState3 holder;

    public ErrorReportTask(AdLoadState3 state) {
        this.holder = state;
    }

    @Override
    public final void run() {
        this.holder.loading = true;
        MMAdError e = new MMAdError(-200);
        e.errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.holder.requestCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.holder.fillCount;
        this.holder.lastError = e;
        int filled = ++this.holder.fillCount;
        AdLoadState3 state = this.holder;
        if (filled != state.requestCount && state.requestCount != 0 && !state.loading) {
            return;
        }
        state.notifyHost();
    }
}
