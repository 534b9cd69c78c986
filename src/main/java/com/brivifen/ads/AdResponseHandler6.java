/*
 * Handles a JSON configuration response by taking the next ad source from the manager's
 * full-screen stats and starting either a banner load or a cached-value lookup for it. An empty
 * response, a zero type, a missing source, an unknown slot type or any thrown exception ends with
 * result 3 on the callback. The response also sets the manager's retry count. It may reload the
 * source list from a delta string, and a value looked up by region overrides that delta.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;

import org.json.JSONObject;

public final class AdResponseHandler6 implements StringCallback {
    public final AdManager4 adManager;
    public final AdCallback callback;
    public final Activity activity;
    public final ViewGroup container;

    public AdResponseHandler6(final AdManager4 adManager, final AdCallback callback, final Activity activity, final ViewGroup container) {
        this.adManager = adManager;
        this.callback = callback;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onResult(final String string) {
        try {
            // An empty or null body counts as failure 3 before any parsing.
            if (TextUtils.isEmpty(string)) {
                this.callback.result(3);
                return;
            }

            final JSONObject jsonObject = new JSONObject("" + string);
            // optInt gives 0 for an absent key, and a type of 0 leads to the final else, which
            // reports failure 3.
            final int type = jsonObject.optInt(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            jsonObject.optInt(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            jsonObject.optInt(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // A missing key sets the retry count to 0.
            this.adManager.retryCount = jsonObject.optInt(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 0);

            String delta = jsonObject.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            String region = jsonObject.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}));

            if (TextUtils.isEmpty(region) && !TextUtils.isEmpty("") && "".contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                region = "";
            }
            // A non-empty value found for the region takes precedence over the delta from the
            // response.
            String deltaFromRegion = AdManager4.lookupConfigValue(this.adManager, StringDecoder.configKey, region);
            if (!TextUtils.isEmpty(deltaFromRegion)) {
                delta = deltaFromRegion;
            }
            if (TextUtils.isEmpty(delta)) {
                delta = "";
            }

            // Without a non-empty delta, nextSource draws from whatever the stats already hold.
            if (!TextUtils.isEmpty(delta)) {
                this.adManager.fullScreenStats.loadSources(delta, "");
            }

            AdItem currentItem = this.adManager.fullScreenStats.nextSource();

            if (type != 0 && currentItem != null) {

                // Rate-limited slot types take the next item when the limiter refuses
                if ((2 == currentItem.slotType || 3 == currentItem.slotType
                        || 8 == currentItem.slotType || 5 == currentItem.slotType || 4 == currentItem.slotType)
                        && !RateLimiter.tryAcquire(StringDecoder.decode(new byte[]{}, new byte[]{}), 30000L)) {
                    // Only one replacement is taken, and it is not checked against the limiter
                    // again.
                    currentItem = this.adManager.fullScreenStats.nextSource();

                    if (currentItem == null) {
                        this.callback.result(3);
                        return;
                    }
                }

                // Native express views are destroyed before either load branch starts.
                this.adManager.destroyNativeExpress();

                if (0 == currentItem.slotType) {
                    // Slot type 0 is the banner path; the display scale is updated from the item's
                    // failCount before loading.
                    DensityUtil.updateScale(this.activity, currentItem.failCount);
                    this.adManager.loadBannerAd(this.activity, currentItem.key, delta, this.container, this.callback);
                } else if (2 == currentItem.slotType || 3 == currentItem.slotType || 8 == currentItem.slotType || 5 == currentItem.slotType || 4 == currentItem.slotType) {
                    final AdManager4 manager = this.adManager;
                    final Activity activity = this.activity;
                    final AdCallback callback = this.callback;

                    // The cache key joins the item key, a fixed decoded string and the slot type
                    // number.
                    final String cacheKey = currentItem.key + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + currentItem.slotType;

                    // AdResponseParser2 receives the callback, cache key and activity, so for
                    // these slot types the result is reported from there rather than here.
                    manager.getCachedValue(activity, AdManager4.keyDelta, new AdResponseParser2(manager, callback, cacheKey, AdManager4.keyDelta, activity));
                } else {
                    this.callback.result(3);
                }
            } else {
                this.callback.result(3);
            }
        } catch (Throwable t) {
            // Any exception, including malformed JSON, reports failure 3.
            this.callback.result(3);
        }
    }
}
