/*
 * Parses a slot's config text, fills the controller's default source queue and starts the next
 * source through the AdController loader for its slot type. An empty response, a zero status, an
 * empty queue, a type that ads-off forbids, an unknown type or any thrown error posts result 3 to
 * the game's callback. The fields are fixed at construction. The state it shares is
 * controller.timeoutSeconds and controller.defaultQueue, which other slots using the same
 * controller also read.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** The config of a full-screen ad slot (video, app wall, reward, interstitial, suspended): picks the next source and starts its load. */
public final class ActionTransformUpdate implements StringCallback {
    public final AdController controller;
    public final AdCallback callback;
    public final Activity hostActivity;
    public final String adType;
    public final String fallback;
    public final long startTime;

    public ActionTransformUpdate(AdController controller, AdCallback callback, Activity hostActivity, String adType, String fallback, long startTime) {
        this.controller = controller;
        this.callback = callback;
        this.hostActivity = hostActivity;
        this.adType = adType;
        this.fallback = fallback;
        this.startTime = startTime;
    }

    @Override
    public final void onResult(String response) {
        try {
            // An empty response counts as a failed fetch; the report's extra is a decoded prefix
            // followed by the response.
            if (TextUtils.isEmpty(response)) {
                this.controller.notifyAdResult(this.callback, 3);
                this.controller.reportAdEvent(this.hostActivity, "", "", "", this.adType, "", 3, StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
                return;
            }
            JSONObject json = new JSONObject(response);
            // optInt and optString give 0 and "" for absent keys, so a config without a status
            // ends in the status-0 failure below.
            int status = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int timeout = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String sources = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String extra = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String overrideSources = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // With an override list, the config's own sources become the second choice; without
            // one, the constructor's fallback is. For example, sources "a" and override "b" give
            // sources "b" and fallbackSources "a"; no override and empty sources give
            // this.fallback for both.
            String fallbackSources = TextUtils.isEmpty(overrideSources) ? this.fallback : sources;
            if (!TextUtils.isEmpty(overrideSources)) {
                sources = overrideSources;
            }
            if (TextUtils.isEmpty(sources)) {
                sources = this.fallback;
            }
            // Only a positive value replaces the shared timeoutSeconds, so a missing key keeps the
            // value from before.
            if (timeout > 0) {
                this.controller.timeoutSeconds = timeout;
            }
            AdSourceQueue queue = this.controller.defaultQueue;
            // An empty list leaves the queue holding whatever it already had.
            if (!TextUtils.isEmpty(sources)) {
                queue.loadSources(sources, this.adType);
            }
            if (!this.controller.isAdEnabled()) {
                // With ads off, types 2, 8, 3 and 5 are dropped; if that leaves nothing,
                // fallbackSources is loaded instead.
                queue.removeSourcesOfType(2, 8, 3, 5);
                if (queue.copySources().size() <= 0) {
                    queue.loadSources(fallbackSources, this.adType);
                }
            }
            AdItem item = queue.nextSource();
            // A status of 0 fails without a report; only a nonzero status with no source left is
            // reported.
            if (status == 0 || item == null) {
                this.controller.notifyAdResult(this.callback, 3);
                if (status != 0) {
                    this.controller.reportAdEvent(this.hostActivity, "", "", "", this.adType, extra, 3, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            String lastSources = queue.lastSourceList;
            // This is true when placementSettings is empty or lists the item's slot type.
            boolean placementEnabled = this.controller.matchesRule(item.slotType, this.controller.placementSettings, true);
            // Types 4 and 6 are checked before the ads-enabled test, so they still load while ads
            // are off; the types after it fail with 3.
            if (item.slotType == 4) {
                this.controller.loadSplashAd(item.attempts, this.startTime, this.hostActivity, this.callback, item.key, lastSources, extra, this.adType, placementEnabled, true);
            } else if (item.slotType == 6) {
                this.controller.loadVideoAd(item.attempts, this.startTime, this.hostActivity, this.callback, item.key, lastSources, extra, this.adType, placementEnabled, true);
            } else if (!this.controller.isAdEnabled()) {
                this.controller.notifyAdResult(this.callback, 3);
            } else if (item.slotType == 2) {
                this.controller.loadRewardVideoAd(item.attempts, this.startTime, this.hostActivity, this.callback, item.key, lastSources, extra, this.adType, placementEnabled, false);
            } else if (item.slotType == 5) {
                this.controller.loadFullScreenVideoAd(item.attempts, this.startTime, this.hostActivity, this.callback, item.key, lastSources, extra, this.adType, placementEnabled, false);
            } else if (item.slotType == 3) {
                // A failCount of -1 marks a cached interstitial, which loads with a zero timeout.
                if (item.failCount == -1) {
                    this.controller.loadCachedInterstitialAd(this.hostActivity, item.key, lastSources, this.callback, extra, item.attempts, this.startTime, this.adType);
                } else {
                    this.controller.loadInterstitialAd(this.hostActivity, item.key, lastSources, this.callback, extra, item.attempts, this.startTime, this.adType);
                }
            } else if (item.slotType == 8) {
                this.controller.showSplashAd(item.attempts, this.startTime, this.hostActivity, null, this.callback, item.key, lastSources, extra, this.adType);
            } else {
                this.controller.notifyAdResult(this.callback, 3);
            }
        } catch (Throwable throwable) {
            this.controller.notifyAdResult(this.callback, 3);
            String message = "";
            // Error detail is sent only with debugEnabled: a JSON parse error reports the raw
            // response, any other error its stack trace.
            if (this.controller.debugEnabled) {
                message = throwable instanceof JSONException ? response : DeviceUtils.stackTraceToString(throwable);
            }
            this.controller.reportAdEvent(this.hostActivity, "", "", "", this.adType, "", 3, message);
        }
    }
}
