/*
 * Turns a JSON ad-configuration response into preload calls for each ad type it lists. onResult
 * parses the response, picks an ad id (a mapped id wins over the raw one) and builds an
 * AdSourceQueue from it. If preloading is on and sources exist, it calls the matching
 * AdLoaderManager loader for each source type found. Only failures post a result, code 3, to the
 * host's main handler.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.text.TextUtils;

import org.json.JSONObject;

public final class AdResponseListener implements StringCallback {
    public final AdHost adManager;
    public final String adType;
    public final Activity activity;

    public AdResponseListener(final AdHost adManager, final String adType, final Activity activity) {
        this.adManager = adManager;
        this.adType = adType;
        this.activity = activity;
    }

    @Override
    public final void onResult(final String s) {
        // Any exception from parsing or loading is caught at the end and ends the call without
        // posting a result.
        try {
            if (TextUtils.isEmpty(s)) {
                // Every failure path below posts this same task: a null first argument and code 3.
                this.adManager.mainHandler.post(new CallbackResultTask(null, 3));
                return;
            }
            final JSONObject jsonObject = new JSONObject(s);
            // A missing key reads as 0, so preloading stays off unless the response sets a nonzero
            // value.
            final boolean preloadAll = jsonObject.optInt(StringDecoder.decode(new byte[] {}, new byte[] {})) != 0;
            // This value is read and discarded and has no effect on the flow.
            jsonObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
            final String optString = jsonObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
            final String optString2 = jsonObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
            // A non-empty mapping found for the second string overrides the id given directly in
            // the response.
            final String lookupMapping = AdHost.lookupMapping(this.adManager, StringDecoder.mappingKey, optString2);
            String adId = optString;
            if (!TextUtils.isEmpty(lookupMapping)) {
                adId = lookupMapping;
            }
            if (TextUtils.isEmpty(adId)) {
                this.adManager.mainHandler.post(new CallbackResultTask(null, 3));
                return;
            }
            // Only for the ad type matching the decoded constant is a suffix ending in "10"
            // appended, and only when the id does not already contain the decoded marker.
            if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(this.adType) && !adId.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                adId = adId + StringDecoder.decode(new byte[] {}, new byte[] {}) + "10";
            }
            final AdSourceQueue adSourceQueue = new AdSourceQueue();
            adSourceQueue.loadSources(adId, "");
            // Both a nonzero flag and at least one parsed source are needed; otherwise the failure
            // result is posted.
            if (!preloadAll || adSourceQueue.copySources().size() <= 0) {
                this.adManager.mainHandler.post(new CallbackResultTask(null, 3));
                return;
            }
            // Each source type present starts its loader with the same id and a null listener;
            // types 5 and 2 both call loadInterstitial, so it can run twice.
            if (adSourceQueue.getSourcesOfType(0).size() > 0) {
                AdLoaderManager.getInstance().loadNative(this.activity, adId, null);
            }
            if (adSourceQueue.getSourcesOfType(10).size() > 0) {
                AdLoaderManager.getInstance().loadSplash(this.activity, adId, null);
            }
            if (adSourceQueue.getSourcesOfType(4).size() > 0) {
                AdLoaderManager.getInstance().loadRewardVideo(this.activity, adId, null);
            }
            if (adSourceQueue.getSourcesOfType(5).size() > 0) {
                AdLoaderManager.getInstance().loadInterstitial(this.activity, adId, null);
            }
            if (adSourceQueue.getSourcesOfType(2).size() > 0) {
                AdLoaderManager.getInstance().loadInterstitial(this.activity, adId, null);
            }
            // This return ends the method just as falling through would.
            if (adSourceQueue.getSourcesOfType(8).size() > 0) {
                AdLoaderManager.getInstance().loadExpress(this.activity, adId, null);
                return;
            }
        }
        catch (Throwable t) {
        }
    }
}
