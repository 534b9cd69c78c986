/*
 * Loads Xiaomi mediation ads for a position id in four formats: feed, template, reward video and
 * full-screen interstitial. Every load method follows the same path. It asks fetchAdItems for the
 * position's source items and keeps those whose slotType fits its format. It queues each kept
 * source that has no cached list, an empty list or only expired ads for a fresh SDK request. It
 * then builds a per-request state object, posts its timeout on the main-thread handler, cancels
 * any earlier state stored under prefix + posId, and starts at most sourceLimit loads (2 when
 * unset). The load methods and onAdError are synchronized on this object, so their reads and
 * writes of the shared maps do not interleave with each other.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renbezo.widget.DragFrameLayout;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Loads and caches Xiaomi mediation ads per ad slot and tracks the pending load tasks.
 */
public final class AdErrorHandler {

    /**
     * volatile so the double-checked lock in getInstance never hands another thread a partly built
     * object.
     */
    public static volatile AdErrorHandler instance;
    /**
     * Every request's timeout task is posted here. A superseded request has its task removed from
     * this handler, so only the newest request per key can time out.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * SDK loader objects keyed by source key. This map and the three below it are written and read
     * only when reuseObjects is set.
     */
    public final HashMap feedAdCache = new HashMap<String, MMAdFeed>();
    public final HashMap rewardVideoCache = new HashMap<String, MMAdRewardVideo>();
    public final HashMap interstitialCache = new HashMap<String, MMAdFullScreenInterstitial>();
    public final HashMap templateCache = new HashMap<String, MMAdTemplate>();
    /**
     * Loaded feed ads per source key. The load methods read these lists and replace them with
     * their unexpired subset, but they never add ads themselves.
     */
    public final LinkedHashMap feedAdLists = new LinkedHashMap<String, List<MMFeedAd>>();
    /**
     * Newest feed request state per prefix + posId. Storing a new one first cancels the old one.
     */
    public final LinkedHashMap feedTasks = new LinkedHashMap<String, AdLoadState3>();
    public final LinkedHashMap<String, List<MMRewardVideoAd>> rewardVideoLists = new LinkedHashMap<String, List<MMRewardVideoAd>>();
    public final LinkedHashMap rewardVideoTasks = new LinkedHashMap<String, AdLoadState2>();
    public final LinkedHashMap interstitialLists = new LinkedHashMap<String, List<MMFullScreenInterstitialAd>>();
    public final LinkedHashMap interstitialTasks = new LinkedHashMap<String, LoadState>();
    /**
     * Each value is a list of TemplateAdHolder entries, and each holder wraps its own list of
     * template ads.
     */
    public final LinkedHashMap templateLists = new LinkedHashMap<String, List<TemplateAdHolder>>();
    public final LinkedHashMap templateTasks = new LinkedHashMap<String, AdLoadState>();

    /**
     * Lazily creates the single shared instance. The second null check inside the lock stops two
     * threads that both saw null from creating two objects.
     */
    public static AdErrorHandler getInstance() {
        if (instance == null) {
            synchronized (AdErrorHandler.class) {
                if (instance == null) {
                    instance = new AdErrorHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a fresh AdSourceQueue for posId and prefix and copies its sources into a new list.
     * Any Throwable is swallowed, and the list is returned as it stands at that point, usually
     * empty, so callers never see an exception from here.
     */
    public static ArrayList fetchAdItems(String posId, String prefix) {
        ArrayList list = new ArrayList();
        try {
            AdSourceQueue adSourceQueue = new AdSourceQueue();
            adSourceQueue.loadSources(posId, prefix);
            list.addAll(adSourceQueue.copySources());
            // A single source has nothing to reorder, so the limit is checked only for two or
            // more.
            if (list.size() > 1) {
                AdController adHelper = AdState.manager;
                int i = adHelper.sourceLimit;
                // A non-positive limit counts as 2, the same default the load loops use, so it
                // never triggers the shuffle.
                if (i <= 0) {
                    i = 2;
                }
                // a limit of exactly one source picks a random one
                if (i == 1) {
                    Collections.shuffle(list);
                }
            }
        } catch (Throwable th) {
        }
        return list;
    }

    /**
     * Loads feed ads for source types 10, 9, 1 and 3. A negative timeout means the configured
     * default, raised to at least 100 ms. For example, a default of 50 gives 100 and a default of
     * 3000 gives 3000.
     */
    public final synchronized void loadFeedAd(Activity activity, String posId, int adType, FeedAdBase ad, long timeout, String prefix) {
        ArrayList list = fetchAdItems(posId, prefix);
        ArrayList<AdItem> pendingItems = new ArrayList<AdItem>();
        // cached becomes true if any matching source still has usable ads. valid becomes true if
        // any such source's first ad has a positive parsed weight.
        boolean cached = false;
        boolean valid = false;
        if (list.size() > 0) {
            for (Object object : list) {
                AdItem adItem = (AdItem) object;
                int type = adItem.slotType;
                if (type == 10 || type == 9 || type == 1 || type == 3) {
                    boolean missing;
                    if (feedAdLists.containsKey(adItem.key)) {
                        List<MMFeedAd> ads = (List<MMFeedAd>) feedAdLists.get(adItem.key);
                        if (ads == null || ads.size() <= 0) {
                            missing = true;
                        } else {
                            // With expiry checking on, the stored list is replaced by its
                            // unexpired, non-null subset. A source whose ads have all expired is
                            // treated as missing and reloaded.
                            AdController adHelper = AdState.manager;
                            if (adHelper.expiryCheckEnabled) {
                                ArrayList<MMFeedAd> validList = new ArrayList();
                                for (MMFeedAd feedAd : ads) {
                                    if (feedAd != null && !feedAd.isExpired()) {
                                        validList.add(feedAd);
                                    }
                                }
                                if (validList.size() <= 0) {
                                    missing = true;
                                } else {
                                    missing = false;
                                    cached = true;
                                    feedAdLists.put(adItem.key, validList);
                                }
                            } else {
                                missing = false;
                                cached = true;
                            }
                            // The weight is read from the first ad of the list as it was before
                            // pruning. An expired first ad can therefore still set valid.
                            MMFeedAd ad2 = (MMFeedAd) ads.get(0);
                            if (ad2 != null && StringDecoder.parseWeight(ad2.getWeight()) > 0L) {
                                valid = true;
                            }
                        }
                    } else {
                        missing = true;
                    }
                    if (missing) {
                        pendingItems.add(adItem);
                    }
                }
            }
        }
        activity.getApplicationContext();
        AdLoadState3 loadState = new AdLoadState3(this);
        loadState.adResult = ad;
        if (timeout < 0L) {
            int defaultTimeout = AdState.manager.defaultTimeout;
            timeout = defaultTimeout <= 100 ? 100 : defaultTimeout;
        }
        // The timeout is armed before any SDK call starts, so it runs even if every load fails to
        // call back.
        mainHandler.postDelayed(loadState.listener, timeout);
        loadState.adType = adType;
        int pendingCount = pendingItems.size();
        // pendingLoads receives every source item, not only the missing ones. requestCount is the
        // number of missing sources, and it can be larger than the number of loads actually
        // started. For example, with 3 missing sources and a limit of 2, requestCount is 3 but
        // only 2 loads begin.
        loadState.pendingLoads.clear();
        loadState.pendingLoads.addAll(list);
        loadState.requestCount = pendingCount;
        // Cached ads notify the host at once, unless some first ad has positive weight and
        // sortByWeight is on. In that case notifyHost is not called here, and cached ads do not
        // short-circuit the weighted ordering.
        if (cached) {
            if (valid) {
                AdController adHelper2 = AdState.manager;
                if (!adHelper2.sortByWeight) {
                    loadState.notifyHost();
                }
            } else {
                loadState.notifyHost();
            }
        }
        String key = prefix + posId;
        // The earlier request for the same key is marked finished and loses its ad result. Its
        // timeout is removed so it can no longer fire.
        if (feedTasks.containsKey(key)) {
            AdLoadState3 oldState = (AdLoadState3) feedTasks.get(key);
            if (oldState != null) {
                oldState.finished = true;
                oldState.adResult = null;
                oldState.host.mainHandler.removeCallbacks(oldState.listener);
            }
        }
        feedTasks.put(key, loadState);
        if (pendingItems.size() > 0) {
            int maxCount = 2;
            int count = 0;
            for (AdItem adItem2 : pendingItems) {
                AdController adHelper3 = AdState.manager;
                int limit = adHelper3.sourceLimit;
                if (limit <= 0) {
                    limit = maxCount;
                }
                // Stops after limit loads even though more sources may be pending. The leftover
                // sources stay counted in requestCount.
                if (count >= limit) {
                    break;
                }
                count++;
                String adKey = adItem2.key;
                MMAdFeed feedAdLoader = null;
                // With reuseObjects on, a loader already created for this key is reused. Otherwise
                // a new one is created and its onCreate is called before load.
                if (adHelper3.reuseObjects) {
                    if (feedAdCache.containsKey(adKey)) {
                        feedAdLoader = (MMAdFeed) feedAdCache.get(adKey);
                    }
                }
                if (feedAdLoader == null) {
                    feedAdLoader = new MMAdFeed(activity, adKey);
                    feedAdLoader.onCreate();
                    if (adHelper3.reuseObjects) {
                        feedAdCache.put(adKey, feedAdLoader);
                    }
                }
                // Image and view sizes are fixed. The number of ads asked for comes from the
                // source item's variant.
                MMAdConfig loadConfig = new MMAdConfig();
                loadConfig.supportDeeplink = true;
                loadConfig.imageWidth = 640;
                loadConfig.imageHeight = 320;
                loadConfig.viewWidth = 600;
                loadConfig.viewHeight = 90;
                loadConfig.adCount = adItem2.variant;
                loadConfig.setFeedActivity(activity);
                // Each callback receives the shared state, the source item and posId, so results
                // from several sources land in one request state.
                feedAdLoader.load(loadConfig, new FeedLoadCallback(this, loadState, adItem2, posId));
            }
        } else {
            // No source needs loading, so the host is notified straight away with whatever is
            // cached.
            loadState.notifyHost();
        }
    }

    /**
     * Loads template ads for source types 7, 8 and 91. The timeout default and the cancellation of
     * the previous task follow the same rules as loadFeedAd.
     */
    public final synchronized void loadTemplateAd(Activity activity, String posId, AdLoaderBase baseLoader, long timeout, String prefix) {
        ArrayList templateItems = fetchAdItems(posId, prefix);
        ArrayList<AdItem> pendingItems = new ArrayList();
        boolean hasListData = false;
        boolean hasValidData = false;

        if (templateItems.size() > 0) {
            for (Object object : templateItems) {
                AdItem templateItem = (AdItem) object;
                int slotType = templateItem.slotType;
                String posKey;
                List<TemplateAdHolder> holderList;
                // A source is reloaded unless it has a non-empty holder list that still has at
                // least one unexpired ad, or expiry checking is off.
                if (slotType == 7 || slotType == 8 || slotType == 91) {
                    posKey = templateItem.key;
                    boolean needReload = true;
                    if (templateLists.containsKey(posKey)) {
                        holderList = (List<TemplateAdHolder>) templateLists.get(posKey);
                        if (holderList != null && holderList.size() > 0) {
                            AdController adHelper = AdState.manager;
                            if (adHelper.expiryCheckEnabled) {
                                ArrayList<TemplateAdHolder> validHolders = new ArrayList();
                                for (TemplateAdHolder holder : holderList) {
                                    ArrayList<MMTemplateAd> validAds = new ArrayList();
                                    // Null holders and holders without an ad list are left out of
                                    // validHolders, so they drop out of the stored list.
                                    if (holder == null || holder.ads == null) {
                                        continue;
                                    }
                                    // keep unexpired ads, release expired ones
                                    for (MMTemplateAd templateAd : (List<MMTemplateAd>) holder.ads) {
                                        if (templateAd == null) continue;
                                        if (!templateAd.isExpired()) {
                                            validAds.add(templateAd);
                                            continue;
                                        }
                                        templateAd.destroy();
                                    }
                                    // A holder left with no unexpired ads is dropped. A kept
                                    // holder has its ads list replaced in place.
                                    if (validAds.size() <= 0) continue;
                                    holder.ads = validAds;
                                    validHolders.add(holder);
                                }
                                if (validHolders.size() <= 0) {
                                    needReload = true;
                                } else {
                                    needReload = false;
                                    hasListData = true;
                                    templateLists.put(posKey, validHolders);
                                }
                            } else {
                                needReload = false;
                                hasListData = true;
                            }
                            // The weight is taken from the first holder of the unpruned list,
                            // through getFirstWeight.
                            TemplateAdHolder firstHolder = (TemplateAdHolder) holderList.get(0);
                            if (firstHolder != null && StringDecoder.parseWeight(firstHolder.getFirstWeight()) > 0L) {
                                hasValidData = true;
                            }
                        }
                    }
                    if (!needReload) continue;
                    pendingItems.add(templateItem);
                }
            }
        }

        AdLoadState state = new AdLoadState(this);
        state.result = baseLoader;
        if (timeout < 0L) {
            int defaultTimeout = AdState.manager.defaultTimeout;
            timeout = defaultTimeout <= 100 ? 100 : defaultTimeout;
        }
        mainHandler.postDelayed(state.listener, timeout);
        // expectedCount is the number of sources needing a fresh load, while pendingItems holds
        // every source item for the position.
        int expectedCount = pendingItems.size();
        state.pendingItems.clear();
        state.pendingItems.addAll(templateItems);
        state.expectedCount = expectedCount;

        // The early callback uses the same rule as the feed path: it is held back only when
        // positive weights exist and sortByWeight is on.
        if (hasListData) {
            if (hasValidData) {
                AdController adHelperB = AdState.manager;
                if (!adHelperB.sortByWeight) {
                    state.postCallback();
                }
            } else {
                state.postCallback();
            }
        }

        String cacheKey = prefix + posId;
        // An earlier template request for the key is flagged failed, loses its result and has its
        // timeout removed before the new state is stored.
        if (templateTasks.containsKey(cacheKey)) {
            AdLoadState oldState = (AdLoadState) templateTasks.get(cacheKey);
            if (oldState != null) {
                oldState.failed = true;
                oldState.result = null;
                oldState.owner.mainHandler.removeCallbacks(oldState.listener);
            }
        }
        templateTasks.put(cacheKey, state);

        if (pendingItems.size() > 0) {
            int requestCounter = 0;
            int orientation = activity.getResources().getConfiguration().orientation;
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            for (AdItem pendingItem : pendingItems) {
                AdController adHelperC = AdState.manager;
                int limit = adHelperC.sourceLimit;
                if (limit <= 0) {
                    limit = 2;
                }
                if (requestCounter >= limit) {
                    break;
                }
                ++requestCounter;
                // Loader reuse goes through the singleton's templateCache, reached via getInstance
                // rather than this.
                AdErrorHandler sharedInstance = AdErrorHandler.getInstance();
                String adUnitId = pendingItem.key;
                MMAdTemplate adLoader = null;
                if (adHelperC.reuseObjects) {
                    if (sharedInstance.templateCache.containsKey(adUnitId)) {
                        adLoader = (MMAdTemplate) sharedInstance.templateCache.get(adUnitId);
                    }
                }
                if (adLoader == null) {
                    adLoader = new MMAdTemplate(activity, adUnitId);
                    adLoader.onCreate();
                    if (adHelperC.reuseObjects) {
                        sharedInstance.templateCache.put(adUnitId, adLoader);
                    }
                }

                // Slot type 91 renders into a DragFrameLayout. Other template types use a plain
                // FrameLayout.
                FrameLayout containerView = (pendingItem.slotType == 91) ? new DragFrameLayout(activity) : new FrameLayout(activity);
                // Converts 500 dp to pixels, rounding to nearest. At density 2.75, 500 × 2.75 +
                // 0.5 = 1375.5, which truncates to 1375 px. Height wraps the content.
                int widthPx = (int) (displayMetrics.density * 500.0f + 0.5f);
                int heightPx = ViewGroup.LayoutParams.WRAP_CONTENT;
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(widthPx, heightPx);
                containerView.setLayoutParams(layoutParams);

                // Each template request asks for exactly one ad and renders it into the container
                // made above.
                MMAdConfig requestConfig = new MMAdConfig();
                requestConfig.supportDeeplink = true;
                requestConfig.adCount = 1;
                requestConfig.viewWidth = 1080;
                requestConfig.viewHeight = 1920;
                requestConfig.setTemplateContainer(containerView);

                TemplateLoadListener listener = new TemplateLoadListener(this, containerView, state, pendingItem, posId);
                adLoader.load(requestConfig, listener);
            }
        } else {
            // No source needs a fresh load, so the callback is posted immediately.
            state.postCallback();
        }
    }

    /**
     * Reacts only to a non-null error with code -400 while ads are enabled, and only when the
     * message contains a decoded marker string. What follows depends on reflectionEnabled.
     */
    public final synchronized void onAdError(MMAdError mMAdError, String adKey) {
        if (mMAdError != null) {
            boolean initialized = AdSettings.initialized;
            AdController adHelper = AdState.manager;
            if (adHelper.isAdEnabled()) {
                int errorCode = mMAdError.errorCode;
                if (-400 == errorCode) {
                    String errorMessage = mMAdError.errorMessage;
                    if (!TextUtils.isEmpty(errorMessage) && errorMessage.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        // When reflectionEnabled is on, the rate limiter must grant a slot and
                        // AdReflector must load. Then invokeMethod runs with the reflector's
                        // loader class, hostClassName, a decoded method name and no arguments.
                        if (adHelper.reflectionEnabled) {
                            // rate-limited to once per minute
                            if (RateLimiter.tryAcquire(StringDecoder.decode(new byte[]{}, new byte[]{}), 60000L)) {
                                String hostClassName = AdReflectionHelper.hostClassName;
                                AdReflector adReflector = AdReflector.getInstance();
                                if (adReflector.load()) {
                                    AdReflector adReflector2 = AdReflector.getInstance();
                                    String loaderClass = adReflector2.loader;
                                    String methodName = StringDecoder.decode(new byte[]{}, new byte[]{});
                                    AdReflector.invokeMethod(loaderClass, hostClassName, methodName, new Class[0], new Object[0]);
                                }
                            }
                        } else {
                            // Without reflection, the ad key is added to
                            // AdSourceQueue.registeredKeys at most once. If that list is null,
                            // nothing is recorded.
                            ArrayList list = AdSourceQueue.registeredKeys;
                            if (list == null) {
                                return;
                            }
                            if (list.contains(adKey)) {
                                return;
                            }
                            list.add(adKey);
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads reward video ads. primarySlot picks source type 4 and otherwise type 6. Because &&
     * binds tighter than ||, the test reads (primarySlot && type 4) || (!primarySlot && type 6).
     */
    public final synchronized void loadRewardVideoAd(Activity activity, String posId, RewardVideoAdBase ad, long timeout, String prefix, boolean primarySlot) {
        ArrayList list = fetchAdItems(posId, prefix);
        ArrayList<AdItem> pending = new ArrayList();
        boolean cached = false;
        boolean valid = false;
        if (list.size() > 0) {
            for (Object obj : list) {
                AdItem item = (AdItem) obj;
                if (primarySlot && item.slotType == 4 || !primarySlot && item.slotType == 6) {
                    boolean missing;
                    if (rewardVideoLists.containsKey(item.key)) {
                        List<MMRewardVideoAd> ads = (List<MMRewardVideoAd>) rewardVideoLists.get(item.key);
                        if (ads == null || ads.size() <= 0) {
                            missing = true;
                        } else {
                            AdController adHelper = AdState.manager;
                            // With expiry checking on, the cached list shrinks to its unexpired
                            // ads. An all-expired list sends the source back to the pending queue.
                            if (adHelper.expiryCheckEnabled) {
                                ArrayList<MMRewardVideoAd> validList = new ArrayList<MMRewardVideoAd>();
                                for (MMRewardVideoAd ad2 : ads) {
                                    if (ad2 != null && !ad2.isExpired()) {
                                        validList.add(ad2);
                                    }
                                }
                                if (validList.size() <= 0) {
                                    missing = true;
                                } else {
                                    missing = false;
                                    cached = true;
                                    rewardVideoLists.put(item.key, validList);
                                }
                            } else {
                                missing = false;
                                cached = true;
                            }
                            // As in the other formats, the weight check reads the first ad of the
                            // list before pruning.
                            MMRewardVideoAd ad3 = (MMRewardVideoAd) ads.get(0);
                            if (ad3 != null && StringDecoder.parseWeight(ad3.getWeight()) > 0L) {
                                valid = true;
                            }
                        }
                    } else {
                        missing = true;
                    }
                    if (missing) {
                        pending.add(item);
                    }
                }
            }
        }
        AdLoadState2 loadState = new AdLoadState2(this);
        // The state records primarySlot in its finished field before the request starts.
        loadState.finished = primarySlot;
        loadState.adLoader = ad;
        if (timeout < 0L) {
            int defaultTimeout = AdState.manager.defaultTimeout;
            timeout = defaultTimeout <= 100 ? 100 : defaultTimeout;
        }
        mainHandler.postDelayed(loadState.timeoutTask, timeout);
        // retryCount is the number of sources needing loads, and pendingAds holds every matching
        // and non-matching source item.
        int retryCount = pending.size();
        loadState.pendingAds.clear();
        loadState.pendingAds.addAll(list);
        loadState.retryCount = retryCount;
        // Cached ads schedule delivery at once, unless a positive weight is present and
        // sortByWeight is on.
        if (cached) {
            if (valid) {
                AdController adHelper2 = AdState.manager;
                if (!adHelper2.sortByWeight) {
                    loadState.scheduleLoad();
                }
            } else {
                loadState.scheduleLoad();
            }
        }
        String key = prefix + posId;
        // The earlier reward video request for this key is marked cancelled, loses its loader
        // reference and has its timeout removed.
        if (this.rewardVideoTasks.containsKey(key)) {
            AdLoadState2 oldState = (AdLoadState2) this.rewardVideoTasks.get(key);
            if (oldState != null) {
                oldState.cancelled = true;
                oldState.adLoader = null;
                oldState.host.mainHandler.removeCallbacks(oldState.timeoutTask);
            }
        }
        this.rewardVideoTasks.put(key, loadState);
        if (pending.size() > 0) {
            int maxCount = 2;
            int count = 0;
            int orientation = activity.getResources().getConfiguration().orientation;
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();

            for (AdItem item2 : pending) {
                AdController adHelper3 = AdState.manager;
                int limit = adHelper3.sourceLimit;
                if (limit <= 0) {
                    limit = maxCount;
                }
                if (count >= limit) {
                    break;
                }
                count++;
                String adKey = item2.key;
                MMAdRewardVideo rewardLoader = null;
                // The loader is reused from rewardVideoCache only when reuseObjects is on. A fresh
                // loader is created and onCreate is called otherwise.
                if (adHelper3.reuseObjects) {
                    if (rewardVideoCache.containsKey(adKey)) {
                        rewardLoader = (MMAdRewardVideo) rewardVideoCache.get(adKey);
                    }
                }
                if (rewardLoader == null) {
                    rewardLoader = new MMAdRewardVideo(activity, adKey);
                    rewardLoader.onCreate();
                    if (adHelper3.reuseObjects) {
                        rewardVideoCache.put(adKey, rewardLoader);
                    }
                }
                MMAdConfig loadConfig = new MMAdConfig();
                loadConfig.supportDeeplink = true;
                // The video allows user control, and the activity is attached to the config for
                // the reward video.
                loadConfig.videoEnableUserControl = true;
                loadConfig.setRewardVideoActivity(activity);
                rewardLoader.load(loadConfig, new MiRewardVideoListener(this, loadState, item2, posId));
            }
        } else {
            // Nothing to fetch, so delivery is scheduled right away from the cache.
            loadState.scheduleLoad();
        }
    }

    /**
     * Loads full-screen interstitials. isVideo picks source type 5 and otherwise type 2, grouped
     * the same way as the reward video test.
     */
    public final synchronized void loadInterstitialAd(Activity activity, String posId, FullScreenAdBase ad, long timeout, String prefix, boolean isVideo) {
        ArrayList list = fetchAdItems(posId, prefix);
        ArrayList<AdItem> pending = new ArrayList<AdItem>();
        boolean cached = false;
        boolean valid = false;

        if (list.size() > 0) {
            for (Object obj : list) {
                AdItem item = (AdItem) obj;
                if (!isVideo && item.slotType == 2 || isVideo && item.slotType == 5) {
                    boolean missing;
                    if (interstitialLists.containsKey(item.key)) {
                        List<MMFullScreenInterstitialAd> list3 = (List<MMFullScreenInterstitialAd>) interstitialLists.get(item.key);
                        // A null list and an empty list both mark the source for reloading.
                        if (list3 == null) {
                            missing = true;
                        } else if (list3.size() <= 0) {
                            missing = true;
                        } else {
                            AdController adHelper2 = AdState.manager;
                            if (adHelper2.expiryCheckEnabled) {
                                ArrayList<MMFullScreenInterstitialAd> validList2 = new ArrayList<MMFullScreenInterstitialAd>();
                                for (MMFullScreenInterstitialAd ad4 : list3) {
                                    if (ad4 != null && !ad4.isExpired()) {
                                        validList2.add(ad4);
                                    }
                                }
                                if (validList2.size() <= 0) {
                                    missing = true;
                                } else {
                                    missing = false;
                                    cached = true;
                                    interstitialLists.put(item.key, validList2);
                                }
                            } else {
                                missing = false;
                                cached = true;
                            }
                            // The weight is read from the first entry of the list before expiry
                            // pruning.
                            MMFullScreenInterstitialAd ad5 = (MMFullScreenInterstitialAd) list3.get(0);
                            if (ad5 != null && StringDecoder.parseWeight(ad5.getWeight()) > 0L) {
                                valid = true;
                            }
                        }
                    } else {
                        missing = true;
                    }
                    if (missing) {
                        pending.add(item);
                    }
                }
            }
        }
        LoadState loadState = new LoadState(this);
        loadState.adLoader = ad;
        if (timeout < 0L) {
            int defaultTimeout = AdState.manager.defaultTimeout;
            timeout = defaultTimeout <= 100 ? 100 : defaultTimeout;
        }
        mainHandler.postDelayed(loadState.timeoutTask, timeout);
        // isVideo is stored in the state's finished field. Here this happens after the timeout is
        // posted, unlike the reward video path, which sets it before.
        loadState.finished = isVideo;
        int retryCount = pending.size();
        loadState.pendingAds.clear();
        loadState.pendingAds.addAll(list);
        loadState.retryCount = retryCount;
        // The rule for delivering cached ads early matches the other three formats.
        if (cached) {
            if (valid) {
                AdController adHelper3 = AdState.manager;
                if (!adHelper3.sortByWeight) {
                    loadState.scheduleLoad();
                }
            } else {
                loadState.scheduleLoad();
            }
        }
        String key = prefix + posId;
        // A previous interstitial request for the key is cancelled and its timeout removed before
        // the new state replaces it.
        if (interstitialTasks.containsKey(key)) {
            LoadState oldState = (LoadState) interstitialTasks.get(key);
            if (oldState != null) {
                oldState.cancelled = true;
                oldState.adLoader = null;
                oldState.host.mainHandler.removeCallbacks(oldState.timeoutTask);
            }
        }
        interstitialTasks.put(key, loadState);
        if (pending.size() > 0) {
            int maxCount = 2;
            int count = 0;
            int orientation = activity.getResources().getConfiguration().orientation;
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();

            for (AdItem item2 : pending) {
                AdController adHelper4 = AdState.manager;
                int limit = adHelper4.sourceLimit;
                if (limit <= 0) {
                    limit = maxCount;
                }
                if (count >= limit) {
                    break;
                }
                count++;
                // The interstitial loader cache is reached through the singleton instance.
                AdErrorHandler instance = AdErrorHandler.getInstance();
                String adKey = item2.key;
                MMAdFullScreenInterstitial interstitialLoader = null;
                if (adHelper4.reuseObjects) {
                    if (instance.interstitialCache.containsKey(adKey)) {
                        interstitialLoader = (MMAdFullScreenInterstitial) instance.interstitialCache.get(adKey);
                    }
                }
                if (interstitialLoader == null) {
                    interstitialLoader = new MMAdFullScreenInterstitial(activity, adKey);
                    interstitialLoader.onCreate();
                    if (adHelper4.reuseObjects) {
                        instance.interstitialCache.put(adKey, interstitialLoader);
                    }
                }
                MMAdConfig loadConfig = new MMAdConfig();
                loadConfig.supportDeeplink = true;
                loadConfig.setInsertActivity(activity);
                interstitialLoader.load(loadConfig, new FullScreenLoadListener(this, loadState, item2, posId));
            }
        } else {
            loadState.scheduleLoad();
        }
    }

}
