/*
 * Handles the splash config response for one slot. An empty response, a missing source, or any
 * exception makes the callback answer 3. Otherwise it reads the source list from the JSON, and
 * lets AdManager4.lookupConfigValue replace that list when it returns a non-empty value. The list
 * is loaded into the manager's splashStats under the channel, and loadSplashAd2 is started for the
 * next source in turn.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;

import org.json.JSONObject;

/**
 * The splash config of PortraitSplashActivity: its source list (or the list lookupConfigValue maps the slot id to)
 * goes into AdManager4.splashStats, and the next source is loaded as a Pangle splash; no source answers 3.
 */
public final class AdResponseHandler implements StringCallback {
    public final AdManager4 manager;
    public final AdCallback callback;
    public final String slotId;
    public final String channel;
    public final Activity activity;

    public AdResponseHandler(AdManager4 manager, AdCallback callback, String slotId, String channel, Activity activity) {
        this.manager = manager;
        this.callback = callback;
        this.slotId = slotId;
        this.channel = channel;
        this.activity = activity;
    }

    @Override
    public final void onResult(String response) {
        try {
            if (TextUtils.isEmpty(response)) {
                this.callback.result(3);
                return;
            }
            // Concatenating with "" turns the response into a String before it is parsed as JSON.
            JSONObject json = new JSONObject("" + response);
            String sources = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A non-empty mapped value takes priority over the list from the response.
            String mapped = AdManager4.lookupConfigValue(this.manager, this.slotId, sources);
            if (!TextUtils.isEmpty(mapped)) {
                sources = mapped;
            }
            // An empty list leaves splashStats with the sources it already held. A new list
            // replaces them and resets the rotation to its first entry.
            if (!TextUtils.isEmpty(sources)) {
                this.manager.splashStats.loadSources(sources, this.channel);
            }
            // After a reload this is always the first entry of the new list. The rotation only
            // moves on between responses that brought no list.
            AdItem item = this.manager.splashStats.nextSource();
            if (item == null) {
                this.callback.result(3);
                return;
            }
            // Passes the source's attempts and key, together with the whole raw source list from
            // splashStats.
            this.manager.loadSplashAd2(item.attempts, this.activity, this.callback, item.key, this.manager.splashStats.lastSourceList);
        } catch (Throwable t) {
            // Malformed JSON and errors thrown from the load call both end in the same answer, 3.
            this.callback.result(3);
        }
    }
}
