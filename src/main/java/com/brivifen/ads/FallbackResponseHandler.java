/*
 * Passes a response to the delegate, using the response cached under the same key when the given
 * one is null or empty, then queues a ResponseParseTask on the resolver's executor.
 */
package com.brivifen.ads;

import android.text.TextUtils;

public final class FallbackResponseHandler implements StringCallback {
    public final AdController resolver;
    public final StringCallback delegate;
    public final String key;

    public FallbackResponseHandler(AdController resolver, StringCallback callback, String key) {
        this.resolver = resolver;
        this.delegate = callback;
        this.key = key;
    }

    @Override
    public void onResult(String string) {
        String result = TextUtils.isEmpty(string) ? this.resolver.lastConfigCache.getCachedResponse(this.key) : string;

        this.delegate.onResult(result);

        // The parse task gets the raw string, not the cached fallback.
        this.resolver.executor.execute(new ResponseParseTask(this, string));
    }
}
