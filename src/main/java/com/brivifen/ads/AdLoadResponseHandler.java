/*
 * Handles the ad slot configuration response. It parses the JSON body, reads an enabled flag, a
 * splash key, a force-report flag and a mapped key, and updates manager.forceReport on the shared
 * host. A key found through the host's mapping lookup replaces the splash key. That key feeds the
 * host's showCounter, and the next source item's slot type picks which AdLoaderManager load call
 * runs and which callback receives the result. On an empty body, a disabled response, no item, an
 * unknown slot type or any thrown error, result code 3 is posted to resultSink on the host's
 * mainHandler.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;

import org.json.JSONObject;

/**
 * Handles the ad slot configuration response. The current {@link AdItem} is
 * loaded with the loader that matches its slot type. An empty or unusable
 * response, or an unknown slot type, is reported with result code 3.
 */
public final class AdLoadResponseHandler implements StringCallback {
    /**
     * All five references are fixed at construction. resultSink receives failure codes and reward
     * results, callback goes to native and express loads, and request goes to interstitial loads.
     */
    public final Activity activity;
    public final AdCallback callback;
    public final AdResultCallback resultSink;
    public final CallbackRelay request;
    public final AdHost manager;

    public AdLoadResponseHandler(AdHost manager, AdResultCallback resultSink, Activity activity,
                                 AdCallback callback, CallbackRelay request) {
        this.manager = manager;
        this.resultSink = resultSink;
        this.activity = activity;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final void onResult(String body) {
        try {
            // A null or empty body ends here with code 3, before any JSON parsing.
            if (TextUtils.isEmpty(body)) {
                AdResultCallback cb = resultSink;
                manager.mainHandler.post(new CallbackResultTask(cb, 3));
                return;
            }

            // A malformed body throws here, and the outer catch turns it into code 3.
            JSONObject json = new JSONObject("" + body);
            // optInt returns 0 when the key is absent, so a missing flag counts as disabled below.
            int enabled = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            json.optInt(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            json.optInt(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            String splashKey = json.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            json.optInt(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 0);
            // The current flag, as 1 or 0, is the default, so an absent key leaves forceReport
            // unchanged. Only a value of exactly 1 sets it true: with forceReport true and the key
            // absent, the default 1 keeps it true, while a stored 2 sets it false.
            manager.forceReport = json.optInt(StringDecoder.decode(new byte[]{},
                    new byte[]{}), manager.forceReport ? 1 : 0) == 1;
            String mappedKey = json.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            String mappedKey1 = TextUtils.isEmpty(mappedKey)
                    && !TextUtils.isEmpty("")
                    && "".contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    ? "" : mappedKey;

            // A non-empty lookup result takes priority over the splash key read from the response.
            String lookedUpKey = AdHost.lookupMapping(manager, StringDecoder.mappingKey, mappedKey1);
            if (!TextUtils.isEmpty(lookedUpKey)) splashKey = lookedUpKey;
            if (TextUtils.isEmpty(splashKey)) splashKey = "";

            // Sources must be loaded into the counter before nextSource is called; a null item
            // means nothing is available.
            manager.showCounter.loadSources(splashKey, "");
            AdItem currentItem = manager.showCounter.nextSource();
            if (enabled == 0 || currentItem == null) {
                AdResultCallback cb = resultSink;
                manager.mainHandler.post(new CallbackResultTask(cb, 3));
                return;
            }

            final Activity act = activity;
            final AdHost host = manager;
            final AdCallback cb = callback;
            // The loaders receive the counter's lastSourceList as their key, while the item's own
            // key goes to the callback as localKey.
            String adKey = host.showCounter.lastSourceList;
            int adType = currentItem.slotType;
            // Pick the loader by the slot type of the selected item.
            if (adType == 3) {
                String localKey = currentItem.key;
                // For native and express slots, the host derives a configured value from the slot
                // type and the item's attempt count and passes it into the callback.
                int configuredValue = host.getConfiguredValue(adType, currentItem.attempts);
                AdLoaderManager.getInstance().loadNative(act, adKey, new UnifiedAdLoadCallback(host, act, localKey, cb, configuredValue));
            } else if (adType == 8) {
                String localKey = currentItem.key;
                int configuredValue = host.getConfiguredValue(adType, currentItem.attempts);
                AdLoaderManager.getInstance().loadExpress(act, adKey, new ExpressLoadCallback(host, act, localKey, cb, configuredValue));
            } else if (adType == 2) {
                String localKey = currentItem.key;
                final CallbackRelay ua = request;
                // Any existing interstitial is closed and destroyed before a new one loads. Types
                // 2 and 5 use the same loader call but different callback classes.
                host.closeInterstitial();
                host.destroyInterstitial();
                AdLoaderManager.getInstance().loadInterstitial(act, adKey, new InterstitialLoadHandler(act, ua, host, localKey));
            } else if (adType == 4) {
                String localKey = currentItem.key;
                final AdResultCallback cb2 = resultSink;
                // Reward video reports to resultSink rather than to the AdCallback.
                AdLoaderManager.getInstance().loadRewardVideo(act, adKey, new RewardLoader(act, cb2, host, localKey));
            } else if (adType == 5) {
                String localKey = currentItem.key;
                final CallbackRelay ua = request;
                host.closeInterstitial();
                host.destroyInterstitial();
                AdLoaderManager.getInstance().loadInterstitial(act, adKey, new InterstitialLoader(act, ua, host, localKey));
            } else {
                AdResultCallback cb2 = resultSink;
                // Any slot type other than 2, 3, 4, 5 or 8 is treated as unsupported.
                manager.mainHandler.post(new CallbackResultTask(cb2, 3));
            }
        } catch (Throwable t) {
            // Catching Throwable means no error leaves onResult; every failure, including ones
            // thrown by the loader calls, becomes code 3.
            AdResultCallback cb = resultSink;
            manager.mainHandler.post(new CallbackResultTask(cb, 3));
        }
    }
}
