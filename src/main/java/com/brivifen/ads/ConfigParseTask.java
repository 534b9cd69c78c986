/*
 * Parses a JSON slot response and stores it in one of two caches on the holder's owner. A flag in
 * the JSON picks the long-lived local cache, which may also get a new expiry; otherwise the raw
 * text goes to the short cache. Both paths then pass the unmodified text to
 * AdManager4.bindUserChannel.
 */
package com.brivifen.ads;

import android.text.TextUtils;

import org.json.JSONObject;

public final class ConfigParseTask implements Runnable {
    public final AdLoadCallbackWrapper holder;
    public final String jsonText;

    public ConfigParseTask(AdLoadCallbackWrapper holder, String jsonText) {
        this.holder = holder;
        this.jsonText = jsonText;
    }

    @Override
    public final void run() {
        try {
            if (!TextUtils.isEmpty(this.jsonText)) {
                JSONObject json = new JSONObject(this.jsonText);
                // The first flag only supplies the default for the second. When the second key is
                // absent, the first key's value decides the branch.
                boolean defaultCache = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) == 1;
                if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), defaultCache ? 1 : 0) == 1) {
                    long readTime = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
                    // A missing, zero or negative read time leaves the local cache's current
                    // expiry unchanged.
                    if (readTime > 0L) {
                        this.holder.owner.localCache.expiryMillis = readTime;
                    }

                    // Two control keys are stripped so the local cache stores only the remaining
                    // payload.
                    json.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    json.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.holder.owner.localCache.putCachedResponse(this.holder.slotId, json.toString());
                } else {
                    this.holder.owner.shortCache.putCachedResponse(this.holder.slotId, this.jsonText);
                }

                // This runs on both branches and receives the original text, not the stripped
                // JSON.
                AdManager4.bindUserChannel(this.holder.owner, this.holder.context, this.holder.slotId, this.jsonText);
            }
        } catch (Throwable ignored) {

        }
    }
}
