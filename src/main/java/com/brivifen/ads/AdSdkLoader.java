/*
 * Keeps Pangle ads that have already loaded, one HashMap per kind, each mapping a code id to a
 * list of ads. Each load call parses its source list and picks the sources of that kind's slot
 * types. It builds a per-request queue with the listener and the requested sources, and delivers
 * from the cache at once when any requested source already has an ad. It then starts an SDK load
 * for each requested source that has none, and each load is handed a listener tied to that
 * request. Every load method is synchronized on the pool.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The Pangle (CSJ) preload pool: loaded ads per code id, by kind. Each load takes a source list
 * ("slotType:codeId,..."), starts a per-request queue with a timeout, loads the sources it holds no ad for and hands
 * the queue's listener the first cached ad of the requested sources, or an error.
 */
public final class AdSdkLoader {
    /**
     * volatile, so the double-checked locking in getInstance never returns a half-built pool to
     * another thread.
     */
    public static volatile AdSdkLoader instance;
    /**
     * Shared by banner and native requests, so either one can take ads the other loaded.
     */
    public final HashMap nativeAds = new HashMap();
    public final HashMap rewardAds = new HashMap();
    public final HashMap fullScreenAds = new HashMap();
    /**
     * Holds the splash ads, keyed by code id.
     */
    public final HashMap adsBySlot = new HashMap();

    public static AdSdkLoader getInstance() {
        if (instance == null) {
            synchronized (AdSdkLoader.class) {
                if (instance == null) {
                    instance = new AdSdkLoader();
                }
            }
        }
        return instance;
    }

    /** The sources of the given kinds; those without a cached ad go to toLoad. */
    private static ArrayList<AdItem> sourcesOf(String json, HashMap cache, ArrayList<AdItem> toLoad, int... slotTypes) {
        // The parser is used only once, for this call, with an empty type. The returned slots keep
        // the order of the slot types given, then the order of the list.
        AdSourceQueue parser = new AdSourceQueue();
        parser.loadSources(json, "");
        ArrayList<AdItem> slots = new ArrayList<>();
        for (int type : slotTypes) {
            slots.addAll(parser.getSourcesOfType(type));
        }
        for (AdItem slot : slots) {
            List ads = (List) cache.get(slot.key);
            // A source counts as needing a load when it has no list or an empty one.
            if (ads == null || ads.size() <= 0) {
                toLoad.add(slot);
            }
        }
        return slots;
    }

    private static AdSlot slotFor(Context context, AdItem item) {
        // Converts the screen width in pixels to dp, rounded half up. Example: 1080 px at density
        // 2.75 gives 392.7 + 0.5 = 393.2, which the int cast makes 393.
        float widthDp = (int) (AdManager4.getScreenWidth(context) / context.getResources().getDisplayMetrics().density + 0.5f);
        // The source's variant field sets how many ads are asked for. The accepted height is
        // passed as 0.
        return new AdSlot.Builder().setCodeId(item.key).setSupportDeepLink(true).setAdCount(item.variant)
                .setExpressViewAcceptedSize(widthDp, 0).build();
    }

    public final synchronized void loadSplash(Activity activity, String json, SplashAdListener3 listener) {
        ArrayList<AdItem> toLoad = new ArrayList<>();
        // Splash sources are those of slot type 10.
        ArrayList<AdItem> slots = sourcesOf(json, this.adsBySlot, toLoad, 10);
        SplashAdManager request = new SplashAdManager(this);
        request.listener = listener;
        request.pendingKeys.addAll(slots);
        // Counts only the loads actually started, not the sources that were already cached.
        request.expectedCount = toLoad.size();
        // Some requested source already has an ad cached, so the request delivers from the cache
        // now. Example: three sources with one cached gives toLoad 2 < 3. The two loads still run
        // and refill the pool for later requests.
        if (toLoad.size() < slots.size()) {
            request.flush();
        }
        TTAdNative loader = TTAdSdk.getAdManager().createAdNative(activity);
        for (AdItem item : toLoad) {
            AdSlot slot = slotFor(activity, item);
            // Each splash load is given 3500 as its SDK load timeout.
            loader.loadSplashAd(slot, new SplashAdListener(request, slot), 3500);
        }
    }

    public final synchronized void loadBanner(Activity activity, String json, AdListenerBase listener) {
        ArrayList<AdItem> toLoad = new ArrayList<>();
        // Banner sources are those of slot type 0, taken from the shared nativeAds pool.
        ArrayList<AdItem> slots = sourcesOf(json, this.nativeAds, toLoad, 0);
        AdRequestState request = new AdRequestState(this);
        request.listener = listener;
        request.pendingKeys.addAll(slots);
        request.targetCount = toLoad.size();
        // With an empty source list, slots and toLoad are both empty. Nothing is loaded here and
        // nothing is delivered, so only the timeout posted by AdRequestState's constructor is left
        // running.
        if (toLoad.size() < slots.size()) {
            request.finish();
        }
        TTAdNative loader = TTAdSdk.getAdManager().createAdNative(activity);
        for (AdItem item : toLoad) {
            AdSlot slot = slotFor(activity, item);
            loader.loadBannerExpressAd(slot, new NativeExpressAdLoadListener2(request, slot));
        }
    }

    public final synchronized void loadFullScreenVideo(Activity activity, String json, FullScreenVideoListener2 listener) {
        ArrayList<AdItem> toLoad = new ArrayList<>();
        // Full-screen video takes sources of slot types 2 and 5, all of them from the one
        // fullScreenAds map.
        ArrayList<AdItem> slots = sourcesOf(json, this.fullScreenAds, toLoad, 2, 5);
        FullScreenAdLoader request = new FullScreenAdLoader(this);
        request.listener = listener;
        request.pendingKeys.addAll(slots);
        request.expectedCount = toLoad.size();
        if (toLoad.size() < slots.size()) {
            request.finish();
        }
        TTAdNative loader = TTAdSdk.getAdManager().createAdNative(activity);
        for (AdItem item : toLoad) {
            AdSlot slot = slotFor(activity, item);
            loader.loadFullScreenVideoAd(slot, new FullScreenVideoListener3(request, slot));
        }
    }

    public final synchronized void loadRewardVideo(Activity activity, String json, RewardVideoListener4 listener) {
        ArrayList<AdItem> toLoad = new ArrayList<>();
        // Reward video takes sources of slot type 4.
        ArrayList<AdItem> slots = sourcesOf(json, this.rewardAds, toLoad, 4);
        RewardVideoFallback request = new RewardVideoFallback(this);
        request.listener = listener;
        request.pendingKeys.addAll(slots);
        request.expectedCount = toLoad.size();
        if (toLoad.size() < slots.size()) {
            request.deliver();
        }
        TTAdNative loader = TTAdSdk.getAdManager().createAdNative(activity);
        for (AdItem item : toLoad) {
            AdSlot slot = slotFor(activity, item);
            loader.loadRewardVideoAd(slot, new RewardVideoLoadListener(request, slot));
        }
    }

    public final synchronized void loadNative(Activity activity, String json, AdListenerBase listener) {
        ArrayList<AdItem> toLoad = new ArrayList<>();
        // Native takes slot types 3 and 8, from the same nativeAds pool that banners use.
        ArrayList<AdItem> slots = sourcesOf(json, this.nativeAds, toLoad, 3, 8);
        NativeAdLoader request = new NativeAdLoader(this);
        request.listener = listener;
        request.pendingRequests.addAll(slots);
        request.expectedCount = toLoad.size();
        if (toLoad.size() < slots.size()) {
            request.deliverCachedAd();
        }
        // A new loader is created for the activity on every call.
        TTAdNative loader = TTAdSdk.getAdManager().createAdNative(activity);
        for (AdItem item : toLoad) {
            AdSlot slot = slotFor(activity, item);
            loader.loadNativeExpressAd(slot, new NativeExpressLoadListener(request, slot));
        }
    }
}
