package com.brivifen.ads;

import android.app.Activity;
import android.content.Context;

/**
 * Runnable that loads a resource through {@link AdConfigLoader} and posts the
 * result, or the failure, back on the loader's main handler.
 */
public final class ResourceLoaderTask implements Runnable {
    public final WebResponseHandler listener;
    public final Context context;
    public final String name;
    public final String type;

    public ResourceLoaderTask(Activity activity, String name, String type, WebResponseHandler listener) {
        context = activity;
        this.name = name;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            String response = AdConfigLoader.fetchAndApply(this.context, this.name, this.type);
            AdConfigLoader.mainHandler.post(new MessageRunnable(this, response));
        } catch (Throwable e) {
            AdConfigLoader.mainHandler.post(new DelayedLoadTask(this));
        }

    }
}
