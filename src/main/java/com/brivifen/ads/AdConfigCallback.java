/*
 * Turns a JSON configuration response into a single ad load. It reads flags from the response and
 * resolves a template type through the host's mapping. It then fills the host's source queue,
 * takes the next source and starts the loader that matches that source's slot type. Each loader
 * gets a listener built from the same host, activity, callback and container, and the load result
 * reaches the caller through that listener. Every early exit and every thrown error instead posts
 * result code 3 to the callback on the host's main handler.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.qq.e.ads.banner2.UnifiedBannerView;

import org.json.JSONObject;

/**
 * Handles the configuration text for one ad request. All four fields are fixed at construction and
 * passed on to whichever listener the chosen slot type needs.
 */
public final class AdConfigCallback implements StringCallback {
    public final AdHost ad;

    public final AdCallback callback;

    public final Activity activity;

    public final ViewGroup container;

    public AdConfigCallback(AdHost ad, AdCallback callback, Activity activity, ViewGroup container) {
        this.ad = ad;
        this.callback = callback;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onResult(String response) {
            try {
                // A null or empty response means there is no configuration, so the caller gets
                // code 3 on the main thread and nothing is loaded.
                if (TextUtils.isEmpty(response)) {
                    AdCallback callback = this.callback;
                    this.ad.mainHandler.post(new CallbackResultTask(callback, 3));
                    return;
                }
                // Concatenating with "" turns a null reference into text instead of throwing,
                // though null and empty input have already returned above.
                JSONObject json = new JSONObject("" + response);
                // sub is checked for zero further down; a missing key gives 0, which ends the
                // request with code 3.
                int sub = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                // The host's current forceReport value is the fallback, so a response without this
                // key keeps the existing setting, and only the value 1 turns it on.
                this.ad.forceReport = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), this.ad.forceReport ? 1 : 0) == 1;
                String templateType = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String adType = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtils.isEmpty(adType) && !TextUtils.isEmpty("") && "".contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adType = "";
                }
                // A non-empty mapping for adType replaces the template type read from the
                // response; an empty mapping leaves it unchanged.
                String lookupMapping = AdHost.lookupMapping(this.ad, StringDecoder.key, adType);
                if (!TextUtils.isEmpty(lookupMapping)) {
                    templateType = lookupMapping;
                }
                if (TextUtils.isEmpty(templateType)) {
                    templateType = "";
                }
                // loadSources must run before nextSource, because the queue hands out items from
                // the list it just loaded. lastSourceList, read below, is passed to each loader as
                // the request identifier.
                AdSourceQueue impressionCounter = this.ad.impressionCounter;
                impressionCounter.loadSources(templateType, "");
                AdItem currentItem = this.ad.impressionCounter.nextSource();
                // When sub is 0 or no source is left, the host's existing banner is destroyed
                // before code 3 is reported, so no earlier banner stays in place.
                if (sub == 0 || currentItem == null) {
                    this.ad.destroyBanner();
                    AdCallback callback2 = this.callback;
                    this.ad.mainHandler.post(new CallbackResultTask(callback2, 3));
                    return;
                }
                AdHost adManager3 = this.ad;
                String requestBid = adManager3.impressionCounter.lastSourceList;
                int i2 = currentItem.slotType;
                // slotType picks the loader: 0 for banner, 1 and 3 for native, 8 for express, 2
                // and 5 for interstitial, 4 for reward video. Any other value reports code 3.
                if (i2 == 0) {
                    Activity bannerActivity = this.activity;
                    String bannerKey = currentItem.key;
                    ViewGroup bannerContainer = this.container;
                    AdCallback bannerCallback = this.callback;
                    // Prefer the activity that hosts the container
                    if (bannerContainer.getContext() instanceof Activity) {
                        bannerActivity = (Activity) bannerContainer.getContext();
                    }
                    (adManager3.banner = new UnifiedBannerView(bannerActivity, bannerKey, new BannerAdListener2(adManager3, bannerActivity, bannerKey, bannerCallback, bannerContainer)))
                            .setRefresh(0);
                    // The new view was already stored in the host's banner field, so destroyBanner
                    // on a later request can reach it; loading starts only after that assignment.
                    adManager3.banner.loadAD();
                    return;
                } else if (i2 == 1) {
                    // The source's failCount feeds DensityUtil.updateScale before the native load.
                    // The item key goes to the listener, while requestBid goes to the loader.
                    DensityUtil.updateScale(this.activity, currentItem.failCount);
                    AdHost adManager32 = this.ad;
                    Activity activityX = this.activity;
                    String keyX = currentItem.key;
                    AdCallback adCallbackX = this.callback;
                    ViewGroup containerX = this.container;
                    AdLoaderManager adCacheHolder = AdLoaderManager.getInstance();
                    adCacheHolder.loadNative(activityX, requestBid, new NativeAdLoadListener2(adManager32, activityX, keyX, adCallbackX, containerX));
                    return;
                } else if (i2 == 8) {
                    Activity current = this.activity;
                    String item = currentItem.key;
                    AdHost adManager4 = this.ad;
                    // getConfiguredValue takes the slot type and the item's attempts count, and
                    // the express listener receives the result as its timeout.
                    int timeoutMs = adManager4.getConfiguredValue(i2, currentItem.attempts);
                    AdCallback callback3 = this.callback;
                    AdLoaderManager instance = AdLoaderManager.getInstance();
                    instance.loadExpress(current, requestBid, new ExpressLoadCallback(adManager4, current, item, callback3, timeoutMs));
                    return;
                } else if (i2 == 3) {
                    Activity current2 = this.activity;
                    String item2 = currentItem.key;
                    AdHost adManager5 = this.ad;
                    // This is the same lookup as for type 8, here keyed by type 3, and the result
                    // goes to the unified native listener.
                    int configuredValue = adManager5.getConfiguredValue(i2, currentItem.attempts);
                    AdCallback callback4 = this.callback;
                    AdLoaderManager instance2 = AdLoaderManager.getInstance();
                    instance2.loadNative(current2, requestBid, new UnifiedAdLoadCallback(adManager5, current2, item2, callback4, configuredValue));
                    return;
                } else if (i2 == 2) {
                    Activity current3 = this.activity;
                    String item3 = currentItem.key;
                    AdCallback callback5 = this.callback;
                    // Any interstitial the host still holds is closed and destroyed first, so the
                    // previous one is released before the new load replaces it.
                    this.ad.closeInterstitial();
                    this.ad.destroyInterstitial();
                    AdLoaderManager instance3 = AdLoaderManager.getInstance();
                    instance3.loadInterstitial(current3, requestBid, new InterstitialLoadHandler(current3, callback5, this.ad, item3));
                    return;
                } else if (i2 == 8) {
                    Activity current4 = this.activity;
                    String item4 = currentItem.key;
                    AdHost adManager6 = this.ad;
                    int configuredValue2 = adManager6.getConfiguredValue(i2, currentItem.attempts);
                    AdCallback callback6 = this.callback;
                    AdLoaderManager instance4 = AdLoaderManager.getInstance();
                    instance4.loadExpress(current4, requestBid, new ExpressLoadCallback(adManager6, current4, item4, callback6, configuredValue2));
                    return;
                } else if (i2 == 4) {
                    Activity current5 = this.activity;
                    String item5 = currentItem.key;
                    AdCallback callback7 = this.callback;
                    AdLoaderManager instance5 = AdLoaderManager.getInstance();
                    // Reward video needs no configured value; its listener takes only the
                    // activity, callback, host and item key.
                    instance5.loadRewardVideo(current5, requestBid, new RewardLoader(current5, callback7, this.ad, item5));
                    return;
                } else if (i2 == 5) {
                    Activity current6 = this.activity;
                    String item6 = currentItem.key;
                    AdCallback callback8 = this.callback;
                    // Works as for type 2, except that results go to InterstitialLoader instead of
                    // InterstitialLoadHandler.
                    this.ad.closeInterstitial();
                    this.ad.destroyInterstitial();
                    AdLoaderManager instance6 = AdLoaderManager.getInstance();
                    instance6.loadInterstitial(current6, requestBid, new InterstitialLoader(current6, callback8, this.ad, item6));
                    return;
                } else {
                    AdCallback callback9 = this.callback;
                    this.ad.mainHandler.post(new CallbackResultTask(callback9, 3));
                    return;
                }
            } catch (Throwable th) {
                // Any failure, such as malformed JSON or a null container in the banner branch,
                // reports code 3 through notifyCallback on the host's main handler.
                StringDecoder.notifyCallback(this.callback, 3, this.ad.mainHandler);
            }
    }
}
