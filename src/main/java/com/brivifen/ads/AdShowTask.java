/*
 * Handles the server's reply to an ad request: it parses the JSON, picks a source queue by ad
 * type, fills it with the reply's source list, takes the next source and hands it to the
 * AdController load or show method for that source's slot type. Each path that ends without a load
 * or show, from an empty or unparsable reply to a missing source or an unknown slot type, calls
 * notifyAdResult with code 3 on the safe callback, and some of these paths also call
 * reportAdEvent. The controller's queues, timeout and flags are shared state that is read and
 * changed here.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Captures the request's controller, callbacks, activity, ad type, fallback source list and start
 * time so the reply can be handled when it arrives.
 */
public final class AdShowTask implements StringCallback {
    public final AdController controller;
    public final SafeAdCallback safeCallback;
    public final Activity hostActivity;
    public final String adType;
    /**
     * Source list used when the reply gives none, and reloaded when ads are disabled and filtering
     * empties the queue.
     */
    public final String fallback;
    public final long startTime;
    public final OnceAdCallback onceCallback;
    public final AdCallback callback;

    public AdShowTask(AdController controller, SafeAdCallback safeCallback, Activity hostActivity, String adType, String fallback, long startTime, OnceAdCallback onceCallback, AdCallback callback) {
        this.controller = controller;
        this.safeCallback = safeCallback;
        this.hostActivity = hostActivity;
        this.adType = adType;
        this.fallback = fallback;
        this.startTime = startTime;
        this.onceCallback = onceCallback;
        this.callback = callback;
    }

    @Override
    public final void onResult(String response) {
        try {
            // An empty or null reply fails at once with code 3, and the report appends the reply
            // itself to a fixed text.
            if (TextUtils.isEmpty(response)) {
                this.controller.notifyAdResult(this.safeCallback, 3);
                this.controller.reportAdEvent(this.hostActivity, "", "", "", this.adType, "", 3, StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
                return;
            }
            JSONObject json = new JSONObject(response);
            int status = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int timeout = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String sources = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String extra = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            TextUtils.isEmpty(json.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            String overrideSources = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // fallbackSources is what the queue gets if filtering empties it: when an override is
            // present it is the reply's own sources value, otherwise the constructor's fallback.
            // Example: sources "a" with override "b" gives sources "b" and fallbackSources "a";
            // sources "a" with no override gives sources "a" and fallbackSources the fallback.
            String fallbackSources = TextUtils.isEmpty(overrideSources) ? this.fallback : sources;
            if (!TextUtils.isEmpty(overrideSources)) {
                sources = overrideSources;
            }
            // Reached only when both the reply's list and the override are empty.
            if (TextUtils.isEmpty(sources)) {
                sources = this.fallback;
            }
            // optInt returns 0 for an absent key, so a missing or zero value keeps the
            // controller's current timeout.
            if (timeout > 0) {
                try {
                    this.controller.timeoutSeconds = timeout;
                }
                catch (Throwable ignored) {}
            }
            dispatch : {
                // The default queue serves any ad type that matches neither of the two checked
                // types.
                AdSourceQueue adSourceQueue = this.controller.defaultQueue;
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                    adSourceQueue = this.controller.primaryQueue;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                    adSourceQueue = this.controller.secondaryQueue;
                }
                if (!TextUtils.isEmpty(sources)) {
                    adSourceQueue.loadSources(sources, this.adType);
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.adType)) {
                    adSourceQueue = this.controller.defaultQueue;
                }
                // With ads disabled, sources of slot types 2, 8, 3 and 5 are dropped so they
                // cannot be picked; types 4 and 6 stay because they are dispatched below whatever
                // isAdEnabled returns. If nothing remains, fallbackSources is loaded.
                if (!this.controller.isAdEnabled()) {
                    adSourceQueue.removeSourcesOfType(2);
                    adSourceQueue.removeSourcesOfType(8);
                    adSourceQueue.removeSourcesOfType(3);
                    adSourceQueue.removeSourcesOfType(5);
                    if (adSourceQueue.copySources().size() <= 0) {
                        adSourceQueue.loadSources(fallbackSources, this.adType);
                    }
                }
                AdItem adItem = adSourceQueue.nextSource();
                // A status of 0 fails without a report; a non-zero status with an empty queue
                // fails and reports code 3 together with extra.
                if (status == 0 || adItem == null) {
                    this.controller.notifyAdResult(this.safeCallback, 3);
                    if (status != 0) {
                        this.controller.reportAdEvent(this.hostActivity, "", "", "", StringDecoder.decode(new byte[]{}, new byte[]{}), extra, 3, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    break dispatch;
                }
                // True only for one ad type and only when matchesRule accepts rule 4 against
                // placementSettings; it is passed to the splash, video, reward video and
                // full-screen loaders.
                boolean placementEnabled = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.adType) && this.controller.matchesRule(4, this.controller.placementSettings, true);
                String lastSources = adSourceQueue.lastSourceList;
                int slotType = adItem.slotType;
                // Slot types 4 and 6 are dispatched before the isAdEnabled check below, so they
                // still load when ads are disabled.
                if (slotType == 4) {
                    AdController adController = this.controller;
                    Activity activity = this.hostActivity;
                    String key = adItem.key;
                    SafeAdCallback safeAdCallback = this.safeCallback;
                    long start = this.startTime;
                    String type = this.adType;
                    boolean typeMatches = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.adType) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.adType);
                    adController.loadSplashAd(adItem.attempts, start, activity, safeAdCallback, key, lastSources, extra, type, placementEnabled, typeMatches);
                    return;
                }
                if (slotType == 6) {
                    AdController adController = this.controller;
                    Activity activity = this.hostActivity;
                    String key = adItem.key;
                    SafeAdCallback safeAdCallback = this.safeCallback;
                    long start = this.startTime;
                    String type = this.adType;
                    boolean typeMatches = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.adType) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.adType);
                    adController.loadVideoAd(adItem.attempts, start, activity, safeAdCallback, key, lastSources, extra, type, placementEnabled, typeMatches);
                    return;
                }
                // Every other slot type needs ads enabled, and ends with code 3 otherwise.
                if (!this.controller.isAdEnabled()) {
                    this.controller.notifyAdResult(this.safeCallback, 3);
                    return;
                }
                slotType = adItem.slotType;
                if (slotType == 2) {
                    Activity activity = this.hostActivity;
                    this.controller.loadRewardVideoAd(adItem.attempts, this.startTime, activity, this.onceCallback, adItem.key, lastSources, extra, this.adType, placementEnabled, false);
                    return;
                }
                if (slotType == 3) {
                    // An item whose failCount is -1 goes to the cached interstitial loader; any
                    // other count loads a fresh interstitial.
                    if (this.controller.isAdEnabled() && adItem.failCount == -1) {
                        this.controller.loadCachedInterstitialAd(this.hostActivity, adItem.key, lastSources, this.callback, extra, adItem.attempts, this.startTime, this.adType);
                        return;
                    }
                    this.controller.loadInterstitialAd(this.hostActivity, adItem.key, lastSources, this.callback, extra, adItem.attempts, this.startTime, this.adType);
                    return;
                }
                if (slotType == 8) {
                    // Slot type 8, like types 3 and 10, reports through the raw AdCallback rather
                    // than safeCallback.
                    this.controller.showSplashAd(adItem.attempts, this.startTime, this.hostActivity, null, this.callback, adItem.key, lastSources, extra, this.adType);
                    return;
                }
                if (slotType == 5) {
                    this.controller.loadFullScreenVideoAd(adItem.attempts, this.startTime, this.hostActivity, this.safeCallback, adItem.key, lastSources, extra, this.adType, placementEnabled, false);
                    return;
                }
                if (slotType == 10) {
                    this.controller.showDialogAd(adItem.attempts, this.hostActivity, this.callback, adItem.key, extra);
                    return;
                }
                // Any slot type not handled above ends with code 3.
                this.controller.notifyAdResult(this.safeCallback, 3);
            }
            return;
        }
        catch (Throwable throwable) {
            // Any exception, whether a JSONException from a malformed reply or a failure inside a
            // controller call, still sends code 3 to the callback.
            this.controller.notifyAdResult(this.safeCallback, 3);
            String message;
            if (this.controller.debugEnabled) {
                message = DeviceUtils.stackTraceToString(throwable);
                // a malformed response is reported as received
                if (throwable instanceof JSONException) {
                    message = response;
                }
            } else {
                // Outside debug mode the report carries no detail.
                message = "";
            }
            this.controller.reportAdEvent(this.hostActivity, "", "", "", StringDecoder.decode(new byte[]{}, new byte[]{}), "", 3, message);
        }
    }
}
