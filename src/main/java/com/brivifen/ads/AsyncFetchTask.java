/*
 * Runnable that calls AdConfigLoader.fetchAndApply for the stored context, app id and channel,
 * then posts the outcome to AdConfigLoader.mainHandler. On success it posts a StringCallbackTask
 * carrying the result; if anything was thrown, it posts a CallbackRunner.
 */
package com.brivifen.ads;

import android.content.Context;

public final class AsyncFetchTask
        implements Runnable {
    public final Context context;
    public final String appId;
    public final String channel;
    public final StringCallback listener;

    public AsyncFetchTask(Context context, String appId, String channel,
                                StringCallback listener) {
        this.context = context;
        this.appId = appId;
        this.channel = channel;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            String result = AdConfigLoader.fetchAndApply(
                    this.context, appId, this.channel);
            // The listener is never called from here directly; a posted runnable delivers the
            // result on mainHandler's thread.
            AdConfigLoader.mainHandler.post(new StringCallbackTask(this, result));
        } catch (Throwable t) {
            AdConfigLoader.mainHandler.post(new CallbackRunner(this));
        }
    }
}
