package com.brivifen.ads;

import android.app.Activity;

/**
 * The Mi login: fetches the remote settings (their slot id is a hidden string); LoginResultHandler applies them and answers
 * the game's LoginCallback through LoginCallbackProxy, which posts the retry task after a failed fetch while retries are left.
 */
public final class InfoReportTask implements Runnable {
    public final AdController manager;
    public final Activity activity;
    public final LoginCallback listener;
    public final int retriesLeft;

    public InfoReportTask(AdController manager, Activity activity, LoginCallback listener) {
        this(manager, activity, listener, 1);
    }

    public InfoReportTask(AdController manager, Activity activity, LoginCallback listener, int retriesLeft) {
        this.manager = manager;
        this.activity = activity;
        this.listener = listener;
        this.retriesLeft = retriesLeft;
    }

    @Override
    public final void run() {
        InfoReportTask retry = new InfoReportTask(this.manager, this.activity, this.listener, this.retriesLeft - 1);
        this.manager.request(this.activity, StringDecoder.decode(new byte[]{}, new byte[]{}),
                new LoginResultHandler(this.manager, new LoginCallbackProxy(this, retry), this.activity));
    }
}
