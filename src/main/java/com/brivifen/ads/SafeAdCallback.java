/*
 * Wraps an AdCallback so that a close is reported at most once and any exception thrown by the
 * delegate is swallowed.
 */
package com.brivifen.ads;

import com.android.gs.mi.AdCallback;

public final class SafeAdCallback extends AdCallback {
    public final AdCallback delegate;
    public boolean finished = false;
    public boolean closed = false;

    public SafeAdCallback(AdCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void result(int code) {
        try {
            // Code 6 passes through only the first time. Codes 3, 2 and 7 are forwarded and,
            // unless a close was already sent, followed by one extra result 8. For example, 3 then
            // 6 delivers 3 and 8, while 6 then 3 delivers 6 and 3. The flags are set before the
            // delegate call, so they stay set even if that call throws.
            if (6 == code) {
                if (!this.finished) {
                    this.finished = true;
                    this.closed = true;
                    this.delegate.result(code);
                }
            } else {
                this.delegate.result(code);
            }

            if (3 == code || 2 == code || 7 == code) {
                if (!this.closed) {
                    this.finished = true;
                    this.closed = true;
                    this.delegate.result(8);
                }
            }
        } catch (Throwable ignored) {
        }

    }
}
