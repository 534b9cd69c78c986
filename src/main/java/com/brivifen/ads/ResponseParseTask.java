/*
 * Parses a config response when the task runs and stores it in one of the resolver's two caches,
 * chosen by a cache flag. It then saves the raw JSON as the ad ID mapping for the host's key.
 * Empty input does nothing, and every exception is swallowed.
 */
package com.brivifen.ads;

import android.text.TextUtils;

import org.json.JSONObject;

public final class ResponseParseTask implements Runnable {
    public final FallbackResponseHandler host;
    public final String json;

    public ResponseParseTask(FallbackResponseHandler h, String s) {
        host = h;
        json = s;
    }

    @Override
    public final void run() {
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject resp = new JSONObject(json);
                // The enabled flag is 1 only when its field equals 1. It becomes the default cache
                // flag when that field is absent.
                int enabledFlag = resp.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) == 1 ? 1 : 0;
                int cacheFlag = resp.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), enabledFlag);
                
                if (cacheFlag == 1) {
                    long ttl = resp.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
                    // A positive TTL replaces the cache store's expiry; zero or a negative value
                    // keeps the current one.
                    if (ttl > 0) host.resolver.cacheStore.expiryMillis = ttl;
                    // Two fields are removed before caching, so the cached copy differs from the
                    // raw json saved below.
                    resp.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    resp.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    host.resolver.cacheStore.putCachedResponse(host.key, resp.toString());
                } else {
                    host.resolver.lastConfigCache.putCachedResponse(host.key, json);
                }
                
                AdController c = host.resolver;
                // When the controller has no context yet, one is fetched from StringDecoder and
                // kept on the controller for later calls.
                if (c.context == null) c.context = StringDecoder.getContext();
                AdController.saveAdIdMapping(c, c.context, host.key, json);
            }
        } catch (Throwable e) {}
    }
}
