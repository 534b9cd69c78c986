package com.brivifen.ads;

import android.content.Context;
import android.text.TextUtils;

/** AdHost's config fetch callback: hands the config (or the last one, when the fetch failed) on and caches it. */
public final class LoadCallback2 implements StringCallback {
    public final AdHost host;
    public final StringCallback listener;
    public final String key;
    public final Context context;

    public LoadCallback2(AdHost host, StringCallback listener, String key, Context context) {
        this.host = host;
        this.listener = listener;
        this.key = key;
        this.context = context;
    }

    @Override
    public void onResult(String json) {
        this.listener.onResult(TextUtils.isEmpty(json) ? this.host.resultCache.getCachedResponse(this.key) : json);
        this.host.ioExecutor.execute(new JsonResultTask(this, json));
    }
}
