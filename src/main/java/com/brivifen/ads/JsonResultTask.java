/*
 * Takes a JSON response string for a LoadCallback2, caches it on the callback's AdHost, then
 * persists it via AdHost.saveAdConfig. Two integer flags in the JSON pick the cache. When the
 * URL-cache flag is 1, the object goes to urlCache with two keys removed, and that cache's expiry
 * may be updated from the JSON. Otherwise the raw string goes to resultCache. Empty input does
 * nothing, and any failure, malformed JSON included, is swallowed.
 */
package com.brivifen.ads;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 结果回调
 */
public final class JsonResultTask implements Runnable {

    /** 加载器 */
    public final LoadCallback2 holder;

    /** 结果 */
    public final String json;

    public JsonResultTask(LoadCallback2 holder, String json) {
        this.holder = holder;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObj = new JSONObject(json);
                String fallbackFlagKey = StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                );
                boolean fallbackFlag = jsonObj.optInt(fallbackFlagKey, 0) == 1;
                String urlCacheFlagKey = StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                );
                // The first flag only supplies the default for the second: with the first flag 1
                // and the second key absent, the URL cache is used, while an explicit second value
                // overrides it.
                boolean useUrlCache = jsonObj.optInt(urlCacheFlagKey, fallbackFlag ? 1 : 0) == 1;
                if (useUrlCache) {
                    String maxAgeKey = StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );
                    long maxAge = jsonObj.optLong(maxAgeKey, 0L);
                    // Only a positive value changes the expiry, so 0 or a missing key keeps the
                    // current setting.
                    if (maxAge > 0) {
                        LoadCallback2 injectHost = holder;
                        AdHost ownerAdHost = injectHost.host;
                        ownerAdHost.urlCache.expiryMillis = maxAge;
                    }
                    jsonObj.remove(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                    jsonObj.remove(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                    // Cache
                    LoadCallback2 injectHost = holder;
                    String configKey = holder.key;
                    AdHost ownerAdHost = injectHost.host;
                    ownerAdHost.urlCache.putCachedResponse(configKey, jsonObj.toString());
                } else {
                    LoadCallback2 injectHost = holder;
                    AdHost ownerAdHost = injectHost.host;
                    String configKey = holder.key;
                    ownerAdHost.resultCache.putCachedResponse(configKey, json);
                }
                AdHost.saveAdConfig(holder.host, holder.context, holder.key, json);
            }
        } catch (Throwable ignore) {
        }
    }
}
