/*
 * Sends an encoded request for a tag, trying a second time if the first throws.
 */
package com.brivifen.ads;

import android.content.Context;

public final class RetryRunnable implements Runnable {
    public final Context  context;
    public final String tag;

    public RetryRunnable(Context context, String tag) {
        this.context = context;
        this.tag     = tag;
    }

    // Up to two attempts; only the first passes true.
    @Override
    public final void run() {
        for (int i = 0; i <= 1; i++) {
            try {
                DensityUtil.sendEncodedRequest(this.context, this.tag, i == 0);
                // Success ends the loop. A second failure is swallowed with no report.
                return;
            } catch (Throwable e) {
            }
        }
    }
}
