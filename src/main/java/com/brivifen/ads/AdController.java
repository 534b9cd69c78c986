package com.brivifen.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The ad layer's one controller (AdState.manager): context, threads, remote config and event reports. */
public final class AdController {
    public static final String TAG = "AdController";
    public static long sequence = 0L;

    public Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** Configs the server marks cacheable, served again until they expire. */
    public final ResponseCache2 cacheStore = new ResponseCache2();
    /** The last config of each slot, answered when a fetch fails. */
    public final ResponseCache2 lastConfigCache = new ResponseCache2();
    public final SampleConfig sampleConfig = new SampleConfig();
    public boolean adEnabled = false;
    public long lastShowTime = 0L;

    public final boolean isAdEnabled() {
        return this.adEnabled;
    }

    /** Posts the result code to the game's callback on the main thread. */
    public final void notifyAdResult(AdCallback callback, int code) {
        this.mainHandler.post(new CallbackResultTask(callback, code));
    }

    /** Fetches the config of an ad slot and hands its text to the callback on the main thread ("" when none). */
    public final void loadAd(Activity activity, String adId, StringCallback callback) {
        if (this.context == null && activity != null) {
            this.context = activity.getApplicationContext();
        }
        String cached = this.cacheStore.getCachedResponse(adId);
        if (TextUtils.isEmpty(cached)) {
            cached = DiskCacheManager.getString(this.context, adId);
        }
        if (!TextUtils.isEmpty(cached)) {
            this.mainHandler.post(new ResponseDispatcher(callback, cached));
        } else {
            AdConfigLoader.fetchAsync(this.context, adId, "", new FallbackResponseHandler(this, callback, adId));
        }
    }

    /** Keeps the slot's config on disk, once per slot. */
    public static void saveAdIdMapping(AdController controller, Context context, String adId, String config) {
        if (!TextUtils.isEmpty(adId) && !TextUtils.isEmpty(config) && TextUtils.isEmpty(DiskCacheManager.getString(context, adId))) {
            DiskCacheManager.putString(context, adId, config);
        }
    }

    /** Sends one ad event to the report server. */
    public final void reportAdEvent(Context ctx, String posId, String sourceName, String sourceId, String type, String unitId, int event, String extra) {
        try {
            if (4 == event) {
                this.lastShowTime = SystemClock.elapsedRealtime();
            }
            JSONObject payload = new JSONObject();
            payload.put("pos", posId);
            payload.put("source", sourceName);
            payload.put("sourceId", sourceId);
            payload.put("type", type);
            payload.put("unitId", unitId);
            payload.put("event", event);
            payload.put("extra", "" + extra);
            payload.put("seq", sequence++);
            AdConfigLoader.workers.execute(new RetryRunnable(ctx != null ? ctx : this.context, payload.toString()));
        } catch (Throwable ignored) {
        }
    }

    /** The report config ("event:batch size,..."): when set, AdHost batches its event reports. */
    public String reportConfig = "";

    /** How many reports of an event AdHost gathers before it sends them: the config's number for it, else 1 (at once). */
    public final int getBatchSize(int event, String config) {
        for (String entry : ("" + config).split(",")) {
            String[] parts = entry.split(":");
            try {
                if (parts.length == 2 && Integer.parseInt(parts[0].trim()) == event) {
                    return Math.max(1, Integer.parseInt(parts[1].trim()));
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return 1;
    }

    /** Fetches a config from the server and hands its text to the callback on the main thread ("" when none). */
    public final void request(Activity activity, String url, StringCallback callback) {
        if (this.context == null && activity != null) {
            this.context = activity.getApplicationContext();
        }
        AdConfigLoader.fetchAsync(this.context, url, "", callback);
    }

    /** A downloaded app was not installed while it was watched: its click no longer counts as the last one. */
    public final void clearLastRequestTime(Context ctx, String sourceId, String channel, String packageName) {
        this.lastShowTime = 0L;
    }

    // ---- The Xiaomi flows behind AdSettings: their remote settings, the views and ads they keep, and the loaders the config tasks call.

    /** The config slot of each kind of ad (hidden strings). */
    public static final String videoAdId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String appWallAdId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String splashAdId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String rewardAdId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String nativeAdId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String bannerAdId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String floatingAdId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String interstitialAdId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String offerWallAdId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String suspendedFullScreenAdId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String templateAdId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String dialogAdId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String webConfigId = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** Remote switches (off until the remote settings turn them on). */
    public boolean rateLimitEnabled = false;
    public boolean requestExtraPermission = false;
    public boolean requestPermissionsOnNative = false;
    public boolean featureSwitch = false;
    public boolean keepBanner = false;
    public boolean debugEnabled = false;
    /** Expired ads are dropped from the pool and refused when they arrive. */
    public boolean expiryCheckEnabled = false;
    /** With weighted ads a request waits for all its sources and takes the highest weight. */
    public boolean sortByWeight = false;
    /** The SDK's loader objects are kept per ad unit and used again. */
    public boolean reuseObjects = false;
    public boolean reflectionEnabled = false;
    /** Reports name the ad unit the SDK answers rather than the requested slot. */
    public boolean useConfigPositionId = false;
    public boolean compactCloseDisabled = false;

    /** Remote rules: lists of ad types ("," between them) that a switch applies to; an empty rule gives the caller's default. */
    public String blockedTypes = "";
    public String blockCheckTypes = "";
    public String installedBlockRule = "";
    public String exclusionList = "";
    public String rulesCsv = "";
    public String filteringRules = "";
    public String placementSettings = "";
    public String adInfoRule = "";
    public String earlyRewardRule = "";
    public String pendingPolicy = "";
    public String closePolicy = "";
    public String preloadSwitch = "";
    public String positionType = "";
    public String switchKey = "";
    public String bannerFlag = "";
    public String interstitialFlag = "";
    public String flagA = "";
    public String flagB = "";
    public String flagC = "";
    public String flagD = "";
    /** Frequency rules (AdFrequencyManager) by ad kind. */
    public String primaryLimitConfig = "";
    public String secondaryLimitConfig = "";
    public String adRuleKey = "";
    public String strictRuleKey = "";
    public String dedupKey = "";

    /** Remote numbers. */
    public int sourceLimit = 0;
    public int defaultTimeout = 0;
    public int timeoutSeconds = 0;
    public int requestInterval = 0;
    public int buttonLocation = 0;
    public int retryDurationSeconds = -1;
    public int retryDelayBase = 0;
    public boolean firstRetryDone = false;
    public int randomDurationSeconds = -1;
    public int refreshingIntervalBase = 0;
    public boolean firstDelayConsumed = false;
    /** Delays after a first click (ms) after which the game is brought back to the front; 2 s or less is off. */
    public int showDelayMs = 0;
    public int cacheMillis = 0;
    public int priceLimit = 0;
    public int timeoutMs = 0;
    public long minWeight = 0L;
    public int layoutMode = 0;
    public int overlayGravity = android.view.Gravity.CENTER;
    public int adFlag = 0;
    public final PositionProvider positionProvider = new PositionProvider();

    /** Login state. */
    public boolean loginStarted = false;
    public long lastLoginTime = 0L;
    public long lastDismissTime = 0L;

    /** Source queues of the config tasks. */
    public final AdSourceQueue defaultQueue = new AdSourceQueue();
    public final AdSourceQueue primaryQueue = new AdSourceQueue();
    public final AdSourceQueue secondaryQueue = new AdSourceQueue();
    public final AdSourceQueue fallbackQueue = new AdSourceQueue();
    public final AdSourceQueue state = new AdSourceQueue();

    /** What is on screen: the views and ads to take down later. */
    public com.xiaomi.ad.mediation.feedad.MMFeedAd feedAd;
    public com.xiaomi.ad.mediation.feedad.MMFeedAd currentAd;
    public android.view.View overlayView;
    public android.view.View adView;
    public android.view.View pendingView;
    public com.xiaomi.ad.mediation.template.MMTemplateAd pendingAd;
    public com.xiaomi.ad.mediation.template.MMTemplateAd overlayAd;
    public ActivityPopup activityPopup;
    public com.renbezo.widget.FeedAdView feedView;
    public AnchoredPopupWindow anchoredPopup;
    public com.xiaomi.ad.mediation.bannermimo.MMBannerAd mmBannerAd;
    public com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd rewardVideoAd;
    public com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd interstitialAdField;
    public Object lastAdInfo;
    public final AdInfo adState = new AdInfo();
    public final java.util.HashMap<String, Integer> loadCounts = new java.util.HashMap<>();

    /** Whether the ad type is in the rule's list; an empty rule answers the default. */
    public final boolean matchesRule(int adType, String rule, boolean byDefault) {
        if (TextUtils.isEmpty(rule)) {
            return byDefault;
        }
        for (String entry : rule.split(",")) {
            if (entry.trim().equals(String.valueOf(adType))) {
                return true;
            }
        }
        return false;
    }

    /** Ad types the remote settings turn off. */
    public final boolean isBlocked(int adType) {
        return matchesRule(adType, this.blockedTypes, false);
    }

    /** Ad types whose loaded ads go through shouldBlockRequest. */
    public final boolean isBlockCheckEnabled(int adType) {
        return matchesRule(adType, this.blockCheckTypes, false);
    }

    /** Whether a loaded ad is held back: its app is installed where the rule says so, or it weighs less than the floor. */
    public final boolean shouldBlockRequest(Context context, int adType, String positionId, String title, String packageName, long weight, int ecpm, boolean installed) {
        return installed && matchesRule(adType, this.installedBlockRule, false) || this.minWeight > 0L && weight < this.minWeight;
    }

    public final boolean isRequestAllowed() {
        return isAdEnabled();
    }

    /** The banner refresh interval in ms. */
    public final int getRefreshInterval() {
        return this.requestInterval * 1000;
    }

    /** The banner refresh interval in seconds, as the banner config gives it. */
    public static void setRequestInterval(AdController controller, int seconds) {
        if (seconds > 0) {
            controller.requestInterval = seconds;
        }
    }

    /** The banner config turned the slot off (-1): no refresh. */
    public final void updateState(int seconds) {
        this.requestInterval = seconds;
    }

    public static boolean rollPercent(int percent) {
        return SampleConfig.roll(percent);
    }

    /** The see-through look an ad's frame gets instead of its white background. */
    public static void applyOverlayStyle(android.view.View view) {
        if (view != null) {
            view.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        }
    }

    public static void removeFromParent(android.view.View view) {
        if (view != null && view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** How many loads were reported under the key, this one counted. */
    public static String buildLoadInfo(AdController controller, String key) {
        synchronized (controller.loadCounts) {
            Integer count = controller.loadCounts.get(key);
            int next = count == null ? 1 : count + 1;
            controller.loadCounts.put(key, next);
            return String.valueOf(next);
        }
    }

    /** Keeps the extra information the SDK gave about the last ad. */
    public static void handleAdInfo(AdController controller, Object info) {
        controller.lastAdInfo = info;
    }

    public static void destroyFeedView(com.renbezo.widget.FeedAdView view) {
        if (view.animator != null) {
            view.animator.cancel();
        }
        removeFromParent(view);
    }

    /** Reports a first click on an ad whose app is not installed, under its package. */
    public final void reportClick(Activity activity, String positionId, String type, String packageName, String title, String unitId) {
        reportAdEvent(activity, positionId, title, packageName, type, unitId, 4, packageName);
    }

    /** After a click took the player away, brings the game back to the front once the delay has passed. */
    public final void showAfterDelay(Activity activity, int delayMs) {
        this.mainHandler.postDelayed(new BringToFrontTask(activity), delayMs);
    }

    /** Takes down the centred feed ad (type 3). */
    public final void destroyViews() {
        clearFeedState();
        destroyFeedAd();
    }

    public final void destroyFeedAd() {
        if (this.feedAd != null) {
            this.feedAd.destroy();
            this.feedAd = null;
        }
    }

    public final void clearFeedState() {
        removeFromParent(this.overlayView);
        this.overlayView = null;
    }

    /** Takes down the float menu feed ad (type 10). */
    public final void cancel() {
        clearFeedState();
        if (this.currentAd != null) {
            this.currentAd.destroy();
            this.currentAd = null;
        }
    }

    /** Takes down the views of an ad kind: 0 the banner, 1 the feed banner, -1 every one. */
    public final void destroyViewsByType(int adType) {
        if (adType == 0 || adType == -1) {
            if (this.mmBannerAd != null) {
                this.mmBannerAd.destroy();
                this.mmBannerAd = null;
            }
        }
        if (adType == 1 || adType == -1) {
            removeFromParent(this.adView);
            this.adView = null;
        }
        if (adType == -1) {
            destroyViews();
            destroyAllViews();
        }
    }

    /** Destroys the ad of the feed banner (type 1). */
    public final void destroyAds(int adType) {
        if (adType == 1 && this.currentAd != null) {
            this.currentAd.destroy();
            this.currentAd = null;
        }
    }

    /** Takes down the template views: the shown one and its popup. */
    public final void destroyAllViews() {
        removeFromParent(this.overlayView);
        this.overlayView = null;
        if (this.anchoredPopup != null) {
            this.anchoredPopup.close();
            this.anchoredPopup = null;
        }
    }

    /** Destroys the shown template ad. */
    public final void destroyFeedAds() {
        if (this.overlayAd != null) {
            this.overlayAd.destroy();
            this.overlayAd = null;
        }
    }

    public final void destroyFullScreenAd() {
        if (this.interstitialAdField != null) {
            this.interstitialAdField.destroy();
            this.interstitialAdField = null;
        }
    }

    /** A loaded feed ad that is held back is destroyed unseen. */
    public final void handleBlockedFeedAd(Activity activity, String positionId, AdCallback callback, String slotId, com.xiaomi.ad.mediation.feedad.MMFeedAd ad) {
        ad.destroy();
    }

    /** Slot type 4: a reward video from the pool's reward sources. */
    public final void loadSplashAd(int attempts, long timeout, Activity activity, AdCallback callback, String key, String sources, String extra, String type, boolean preload, boolean fullScreen) {
        AdErrorHandler.getInstance().loadRewardVideoAd(activity, sources, new RewardVideoAdLoader(this, key, activity, type, callback, preload, attempts, fullScreen), timeout, type, true);
    }

    /** Slot type 6: a reward video from the pool's second reward sources. */
    public final void loadVideoAd(int attempts, long timeout, Activity activity, AdCallback callback, String key, String sources, String extra, String type, boolean preload, boolean fullScreen) {
        AdErrorHandler.getInstance().loadRewardVideoAd(activity, sources, new RewardVideoAdLoader(this, key, activity, type, callback, preload, attempts, fullScreen), timeout, type, false);
    }

    /** Slot type 2: a full-screen interstitial. */
    public final void loadRewardVideoAd(int attempts, long timeout, Activity activity, AdCallback callback, String key, String sources, String extra, String type, boolean preload, boolean fullScreen) {
        AdErrorHandler.getInstance().loadInterstitialAd(activity, sources, new FullScreenInterstitialListener2(this, key, activity, type, callback, preload, attempts, fullScreen), timeout, type, false);
    }

    /** Slot type 5: a full-screen video interstitial. */
    public final void loadFullScreenVideoAd(int attempts, long timeout, Activity activity, AdCallback callback, String key, String sources, String extra, String type, boolean preload, boolean fullScreen) {
        AdErrorHandler.getInstance().loadInterstitialAd(activity, sources, new FullScreenInterstitialListener2(this, key, activity, type, callback, preload, attempts, fullScreen), timeout, type, true);
    }

    /** Slot type 8: a template ad over the game. */
    public final void showSplashAd(int attempts, long timeout, Activity activity, android.view.ViewGroup container, AdCallback callback, String key, String sources, String extra, String type) {
        AdErrorHandler.getInstance().loadTemplateAd(activity, sources, new TemplateAdLoader2(this, key, activity, type, key, callback, -2, 0, 0), timeout, type);
    }

    /** Slot type 7: a template ad, placed over the game as slot 8 places it. */
    public final void loadExpressAd(int attempts, long timeout, Activity activity, android.view.ViewGroup container, AdCallback callback, String key, String sources, String extra, String type) {
        showSplashAd(attempts, timeout, activity, container, callback, key, sources, extra, type);
    }

    /** Slot type 3: a feed ad centred over the game. */
    public final void loadInterstitialAd(Activity activity, String key, String sources, AdCallback callback, String extra, int attempts, long timeout, String type) {
        AdErrorHandler.getInstance().loadFeedAd(activity, sources, 3, new FeedAdLoader(this, key, activity, type, callback, attempts), timeout, type);
    }

    /** Slot type 3 marked cached (failCount -1): the pool answers at once with what it holds. */
    public final void loadCachedInterstitialAd(Activity activity, String key, String sources, AdCallback callback, String extra, int attempts, long timeout, String type) {
        AdErrorHandler.getInstance().loadFeedAd(activity, sources, 3, new FeedAdLoader(this, key, activity, type, callback, attempts), 0L, type);
    }

    /** Slot type 10: a feed ad as a float menu card, from the one given source. */
    public final void showDialogAd(int attempts, Activity activity, AdCallback callback, String key, String extra) {
        AdErrorHandler.getInstance().loadFeedAd(activity, "10:" + key, 10, new FeedAdLoader2(this, key, activity, extra, callback, attempts), -1L, "");
    }

    /** Slot type 1: a feed ad as a banner in the container. */
    public final void loadBannerAd(Activity activity, String key, String sources, android.view.ViewGroup container, AdCallback callback, String extra, int failCount, int attempts, long timeout, String type) {
        AdErrorHandler.getInstance().loadFeedAd(activity, sources, 1, new FeedAdLoadListener(this, key, activity, type, callback, failCount, attempts, android.view.Gravity.BOTTOM, container), timeout, type);
    }

    /** Slot type 0: a Xiaomi banner in the container. */
    public final void loadNativeBannerAd(Activity activity, String key, String sources, android.view.ViewGroup container, AdCallback callback, String extra, int failCount, int attempts) {
        com.xiaomi.ad.mediation.bannermimo.MMAdBanner loader = new com.xiaomi.ad.mediation.bannermimo.MMAdBanner(activity, key);
        loader.onCreate();
        com.xiaomi.ad.mediation.MMAdConfig config = new com.xiaomi.ad.mediation.MMAdConfig();
        config.supportDeeplink = true;
        config.setBannerContainer(container);
        config.setBannerActivity(activity);
        loader.load(config, new BannerAdLoader(this, activity, key, extra, container, callback, failCount, attempts));
    }

    /** Slot type 9: a feed ad in a floating popup at (x, y). */
    public final void openAd(Activity activity, String key, String sources, AdCallback callback, String extra, int x, int y, int gravity, String type) {
        AdErrorHandler.getInstance().loadFeedAd(activity, sources, 9, new FeedAdLoadListener2(this, key, callback, activity, type, key, x, y), -1L, type);
    }

    /** Slot type 91: a template ad of the given width (dp, else its own) at (x, y). */
    public final void openAdVariant(Activity activity, String key, String sources, int x, int y, int gravity, int width, AdCallback callback, String extra, String type) {
        int widthPx = width > 0 ? DensityUtil.dpToPx(activity, width) : -2;
        AdErrorHandler.getInstance().loadTemplateAd(activity, sources, new TemplateAdLoader2(this, key, activity, type, key, callback, widthPx, x, y), -1L, type);
    }

    /** The floating button's default position (a gravity) from the remote settings. */
    public static final class PositionProvider {
        public int defaultPosition = 0;

        public int getDefaultPosition() {
            return this.defaultPosition;
        }
    }

    /** The template ad held back behind the game, as its report names it. */
    public static final class AdInfo {
        public String positionId;
        public String source;
        public String packageName;
        public int ecpm;
        public boolean installed;

        public void setAdInfo(String positionId, String source, String packageName, int ecpm, boolean installed) {
            this.positionId = positionId;
            this.source = source;
            this.packageName = packageName;
            this.ecpm = ecpm;
            this.installed = installed;
        }
    }

    /** The two decor containers a multi-template slot is shown in, and the templates shown there. */
    public android.view.ViewGroup interstitialContainer;
    public android.view.ViewGroup bannerContainer;
    public final java.util.ArrayList<com.xiaomi.ad.mediation.template.MMTemplateAd> templateAds = new java.util.ArrayList<>();

    /** Loads one template of a multi-template slot (the first into the top container, the others into the bottom one) and shows it there. */
    public final void loadTemplate(final Activity activity, android.view.ViewGroup top, android.view.ViewGroup bottom, int index, final String key, String sources, final AdCallback callback, String extra, AdItem item, long timeout, final String type) {
        final android.view.ViewGroup container = index == 0 ? top : bottom;
        AdErrorHandler.getInstance().loadTemplateAd(activity, sources, new AdLoaderBase() {
            @Override
            public void onAdLoaded(TemplateAdHolder holder) {
                onTemplateAdLoaded(holder.ads);
                if (holder.ads != null && holder.ads.size() > 0) {
                    AdController.removeFromParent(holder.container);
                    container.addView(holder.container);
                }
            }

            @Override
            public void onTemplateAdLoaded(java.util.List<com.xiaomi.ad.mediation.template.MMTemplateAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    notifyAdResult(callback, 3);
                    return;
                }
                com.xiaomi.ad.mediation.template.MMTemplateAd ad = ads.get(0);
                templateAds.add(ad);
                ad.showAd(new com.xiaomi.ad.mediation.template.MMTemplateAd.TemplateAdInteractionListener() {
                    public void onAdShow() { notifyAdResult(callback, 1); }
                    public void onAdClicked() { notifyAdResult(callback, 4); }
                    public void onAdDismissed() { notifyAdResult(callback, 2); }
                    public void onError(com.xiaomi.ad.mediation.MMAdError error) { notifyAdResult(callback, 3); }
                });
            }

            @Override
            public void onTemplateAdLoadError(com.xiaomi.ad.mediation.MMAdError error) {
                notifyAdResult(callback, 3);
                reportAdEvent(activity, key, "", "", type, "", 3, StringDecoder.describeError(error, ""));
            }
        }, timeout, type);
    }

    // ---- The Mi login's remote settings (LoginResultHandler). Their keys are hidden; where a setting's use is known it feeds
    // that field (the ad switch, the retry and random delays), the rest are kept by number.

    public final Object lock = new Object();
    /** The name of the task the remote settings launch (hidden). */
    public static final String TASK_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** When the launched task started; -1 while none runs. */
    public long timestamp = -1L;
    public final boolean[] remoteFlags = new boolean[33];
    public final int[] remoteInts = new int[39];
    public final String[] remoteTexts = new String[35];
    public double remoteDouble1 = 0.0;
    public int remoteInt5 = 0;
    public String remoteText28 = "";
    public boolean switchOn = false;
    public boolean featureOn = false;
    public String mergedText = "";
    public int aliasedInt = 0;
    public final RemoteValue tokenStore = new RemoteValue();
    public final RemoteValue secondaryTokenStore = new RemoteValue();
    public final RemoteValue channelStore = new RemoteValue();
    public final RemoteValue extraStore = new RemoteValue();

    {
        java.util.Arrays.fill(this.remoteTexts, "");
    }

    /** The settings' result code: 1 turns the ads on, anything else off. */
    public static void setResultCode(AdController c, int code) {
        c.adEnabled = code == 1;
    }

    /** The controller has its context before the settings are applied. */
    public static void prepare(AdController c) {
        if (c.context == null) {
            c.context = StringDecoder.getContext();
        }
    }

    /** Drops the slots' cached configs: the next loads follow the new settings. */
    public static void invalidate(AdController c) {
        synchronized (c.cacheStore.cache) {
            c.cacheStore.cache.clear();
        }
    }

    /** The key's text, or the default when it has none. */
    public static String readString(JSONObject json, String def, String key) {
        String value = json.optString(key, def);
        return TextUtils.isEmpty(value) ? def : value;
    }

    /** How long ago (ms) the app was first installed; 0 when it is not known. */
    public static long getElapsedSinceFirstLaunch(Context context) {
        try {
            long first = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            return first > 0L ? System.currentTimeMillis() - first : 0L;
        } catch (Throwable e) {
            return 0L;
        }
    }

    public static RemoteValue getTokenStore(AdController c) { return c.tokenStore; }
    public static RemoteValue getSecondaryTokenStore(AdController c) { return c.secondaryTokenStore; }
    public static RemoteValue getChannelStore(AdController c) { return c.channelStore; }
    public static RemoteValue getExtraStore(AdController c) { return c.extraStore; }

    /** Starts the Xiaomi SDK with the game's Xiaomi app id (Constans.APP_ID, a hidden string). */
    public static void initSdk(AdController c, Context context) {
        com.xiaomi.ad.mediation.mimonew.MiMoNewSdk.init(context, com.game.BallBlast.Constans.APP_ID, DeviceUtils.getAppName(context),
                new com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig.Builder().setDebug(false).build(), new ConfigInitLogger());
    }

    /** Runs the named task on the worker unless the last one still runs (ResetStateTask frees it). */
    public final void launchTask(Activity activity, String name, SettingsTask task) {
        synchronized (this.lock) {
            if (this.timestamp >= 0L) {
                return;
            }
            this.timestamp = SystemClock.elapsedRealtime();
        }
        this.executor.execute(new ResetStateTask(task));
    }

    /** The ad the remote settings show at start: the splash flow (a missing callback hears nothing). */
    public final void showAd(Activity activity, boolean atStart, AdCallback callback) {
        AdSettings.showSplashAd(activity, callback != null ? callback : new AdCallback() {
            @Override
            public void result(int code) {
            }
        }, "", -1L);
    }

    /** A value the remote settings hand over (token, channel, extra). */
    public static final class RemoteValue {
        public String value = "";

        public void apply(String value) {
            this.value = value == null ? "" : value;
        }
    }

    // Numbered settings: a setter and, where LoginResultHandler reads one, a getter on each line.
    public static void setRemoteFlag1(AdController c, boolean v) { c.remoteFlags[1] = v; } public static boolean isRemoteFlag1(AdController c) { return c.remoteFlags[1]; }
    public static void setRemoteFlag2(AdController c, boolean v) { c.remoteFlags[2] = v; } public static boolean isRemoteFlag2(AdController c) { return c.remoteFlags[2]; }
    public static void setRemoteFlag3(AdController c, boolean v) { c.remoteFlags[3] = v; } public static boolean isRemoteFlag3(AdController c) { return c.remoteFlags[3]; }
    public static void setRemoteFlag4(AdController c, boolean v) { c.remoteFlags[4] = v; } public static boolean isRemoteFlag4(AdController c) { return c.remoteFlags[4]; }
    public static void setRemoteFlag5(AdController c, boolean v) { c.remoteFlags[5] = v; } public static boolean isRemoteFlag5(AdController c) { return c.remoteFlags[5]; }
    public static void setRemoteFlag6(AdController c, boolean v) { c.remoteFlags[6] = v; } public static boolean isRemoteFlag6(AdController c) { return c.remoteFlags[6]; }
    public static void setRemoteFlag7(AdController c, boolean v) { c.remoteFlags[7] = v; } public static boolean isRemoteFlag7(AdController c) { return c.remoteFlags[7]; }
    public static void setRemoteFlag8(AdController c, boolean v) { c.remoteFlags[8] = v; } public static boolean isRemoteFlag8(AdController c) { return c.remoteFlags[8]; }
    public static void setRemoteFlag9(AdController c, boolean v) { c.remoteFlags[9] = v; } public static boolean isRemoteFlag9(AdController c) { return c.remoteFlags[9]; }
    public static void setRemoteFlag10(AdController c, boolean v) { c.remoteFlags[10] = v; } public static boolean isRemoteFlag10(AdController c) { return c.remoteFlags[10]; }
    public static void setRemoteFlag11(AdController c, boolean v) { c.remoteFlags[11] = v; } public static boolean isRemoteFlag11(AdController c) { return c.remoteFlags[11]; }
    public static void setRemoteFlag12(AdController c, boolean v) { c.remoteFlags[12] = v; } public static boolean isRemoteFlag12(AdController c) { return c.remoteFlags[12]; }
    public static void setRemoteFlag13(AdController c, boolean v) { c.remoteFlags[13] = v; } public static boolean isRemoteFlag13(AdController c) { return c.remoteFlags[13]; }
    public static void setRemoteFlag14(AdController c, boolean v) { c.remoteFlags[14] = v; } public static boolean isRemoteFlag14(AdController c) { return c.remoteFlags[14]; }
    public static void setRemoteFlag15(AdController c, boolean v) { c.remoteFlags[15] = v; } public static boolean isRemoteFlag15(AdController c) { return c.remoteFlags[15]; }
    public static void setRemoteFlag16(AdController c, boolean v) { c.remoteFlags[16] = v; } public static boolean isRemoteFlag16(AdController c) { return c.remoteFlags[16]; }
    public static void setRemoteFlag17(AdController c, boolean v) { c.remoteFlags[17] = v; } public static boolean isRemoteFlag17(AdController c) { return c.remoteFlags[17]; }
    public static void setRemoteFlag18(AdController c, boolean v) { c.remoteFlags[18] = v; } public static boolean isRemoteFlag18(AdController c) { return c.remoteFlags[18]; }
    public static void setRemoteFlag19(AdController c, boolean v) { c.remoteFlags[19] = v; } public static boolean isRemoteFlag19(AdController c) { return c.remoteFlags[19]; }
    public static void setRemoteFlag20(AdController c, boolean v) { c.remoteFlags[20] = v; } public static boolean isRemoteFlag20(AdController c) { return c.remoteFlags[20]; }
    public static void setRemoteFlag21(AdController c, boolean v) { c.remoteFlags[21] = v; } public static boolean isRemoteFlag21(AdController c) { return c.remoteFlags[21]; }
    public static void setRemoteFlag22(AdController c, boolean v) { c.remoteFlags[22] = v; } public static boolean isRemoteFlag22(AdController c) { return c.remoteFlags[22]; }
    public static void setRemoteFlag23(AdController c, boolean v) { c.remoteFlags[23] = v; } public static boolean isRemoteFlag23(AdController c) { return c.remoteFlags[23]; }
    public static void setRemoteFlag24(AdController c, boolean v) { c.remoteFlags[24] = v; } public static boolean isRemoteFlag24(AdController c) { return c.remoteFlags[24]; }
    public static void setRemoteFlag25(AdController c, boolean v) { c.remoteFlags[25] = v; } public static boolean isRemoteFlag25(AdController c) { return c.remoteFlags[25]; }
    public static void setRemoteFlag26(AdController c, boolean v) { c.remoteFlags[26] = v; } public static boolean isRemoteFlag26(AdController c) { return c.remoteFlags[26]; }
    public static void setRemoteFlag27(AdController c, boolean v) { c.remoteFlags[27] = v; } public static boolean isRemoteFlag27(AdController c) { return c.remoteFlags[27]; }
    public static void setRemoteFlag28(AdController c, boolean v) { c.remoteFlags[28] = v; } public static boolean isRemoteFlag28(AdController c) { return c.remoteFlags[28]; }
    public static void setRemoteFlag29(AdController c, boolean v) { c.remoteFlags[29] = v; } public static boolean isRemoteFlag29(AdController c) { return c.remoteFlags[29]; }
    public static void setRemoteFlag30(AdController c, boolean v) { c.remoteFlags[30] = v; } public static boolean isRemoteFlag30(AdController c) { return c.remoteFlags[30]; }
    public static void setRemoteFlag31(AdController c, boolean v) { c.remoteFlags[31] = v; } public static boolean isRemoteFlag31(AdController c) { return c.remoteFlags[31]; }
    public static void setRemoteFlag32(AdController c, boolean v) { c.remoteFlags[32] = v; } public static boolean isRemoteFlag32(AdController c) { return c.remoteFlags[32]; }
    public static void setRemoteInt1(AdController c, int v) { c.remoteInts[1] = v; } public static int getRemoteInt1(AdController c) { return c.remoteInts[1]; }
    public static void setRemoteInt2(AdController c, int v) { c.remoteInts[2] = v; } public static int getRemoteInt2(AdController c) { return c.remoteInts[2]; }
    public static void setRemoteInt3(AdController c, int v) { c.remoteInts[3] = v; } public static int getRemoteInt3(AdController c) { return c.remoteInts[3]; }
    public static void setRemoteInt4(AdController c, int v) { c.remoteInts[4] = v; } public static int getRemoteInt4(AdController c) { return c.remoteInts[4]; }
    public static void setRemoteInt5(AdController c, int v) { c.remoteInt5 = v; }
    public static void setRemoteInt6(AdController c, int v) { c.remoteInts[6] = v; } public static int getRemoteInt6(AdController c) { return c.remoteInts[6]; }
    public static void setRemoteInt7(AdController c, int v) { c.remoteInts[7] = v; } public static int getRemoteInt7(AdController c) { return c.remoteInts[7]; }
    public static void setRemoteInt8(AdController c, int v) { c.remoteInts[8] = v; } public static int getRemoteInt8(AdController c) { return c.remoteInts[8]; }
    public static void setRemoteInt9(AdController c, int v) { c.remoteInts[9] = v; } public static int getRemoteInt9(AdController c) { return c.remoteInts[9]; }
    public static void setRemoteInt10(AdController c, int v) { c.remoteInts[10] = v; } public static int getRemoteInt10(AdController c) { return c.remoteInts[10]; }
    public static void setRemoteInt11(AdController c, int v) { c.remoteInts[11] = v; } public static int getRemoteInt11(AdController c) { return c.remoteInts[11]; }
    public static void setRemoteInt12(AdController c, int v) { c.remoteInts[12] = v; } public static int getRemoteInt12(AdController c) { return c.remoteInts[12]; }
    public static void setRemoteInt13(AdController c, int v) { c.retryDurationSeconds = v; }
    public static void setRemoteInt14(AdController c, int v) { c.randomDurationSeconds = v; }
    public static void setRemoteInt15(AdController c, int v) { c.remoteInts[15] = v; } public static int getRemoteInt15(AdController c) { return c.remoteInts[15]; }
    public static void setRemoteInt16(AdController c, int v) { c.remoteInts[16] = v; } public static int getRemoteInt16(AdController c) { return c.remoteInts[16]; }
    public static void setRemoteInt17(AdController c, int v) { c.remoteInts[17] = v; } public static int getRemoteInt17(AdController c) { return c.remoteInts[17]; }
    public static void setRemoteInt18(AdController c, int v) { c.remoteInts[18] = v; } public static int getRemoteInt18(AdController c) { return c.remoteInts[18]; }
    public static void setRemoteInt19(AdController c, int v) { c.remoteInts[19] = v; } public static int getRemoteInt19(AdController c) { return c.remoteInts[19]; }
    public static void setRemoteInt20(AdController c, int v) { c.remoteInts[20] = v; } public static int getRemoteInt20(AdController c) { return c.remoteInts[20]; }
    public static void setRemoteInt21(AdController c, int v) { c.remoteInts[21] = v; } public static int getRemoteInt21(AdController c) { return c.remoteInts[21]; }
    public static void setRemoteInt22(AdController c, int v) { c.remoteInts[22] = v; } public static int getRemoteInt22(AdController c) { return c.remoteInts[22]; }
    public static void setRemoteInt23(AdController c, int v) { c.remoteInts[23] = v; } public static int getRemoteInt23(AdController c) { return c.remoteInts[23]; }
    public static void setRemoteInt24(AdController c, int v) { c.remoteInts[24] = v; } public static int getRemoteInt24(AdController c) { return c.remoteInts[24]; }
    public static void setRemoteInt25(AdController c, int v) { c.remoteInts[25] = v; } public static int getRemoteInt25(AdController c) { return c.remoteInts[25]; }
    public static void setRemoteInt26(AdController c, int v) { c.remoteInts[26] = v; } public static int getRemoteInt26(AdController c) { return c.remoteInts[26]; }
    public static void setRemoteInt27(AdController c, int v) { c.remoteInts[27] = v; } public static int getRemoteInt27(AdController c) { return c.remoteInts[27]; }
    public static void setRemoteInt28(AdController c, int v) { c.remoteInts[28] = v; } public static int getRemoteInt28(AdController c) { return c.remoteInts[28]; }
    public static void setRemoteInt29(AdController c, int v) { c.remoteInts[29] = v; } public static int getRemoteInt29(AdController c) { return c.remoteInts[29]; }
    public static void setRemoteInt30(AdController c, int v) { c.remoteInts[30] = v; } public static int getRemoteInt30(AdController c) { return c.remoteInts[30]; }
    public static void setRemoteInt31(AdController c, int v) { c.remoteInts[31] = v; } public static int getRemoteInt31(AdController c) { return c.remoteInts[31]; }
    public static void setRemoteInt32(AdController c, int v) { c.remoteInts[32] = v; } public static int getRemoteInt32(AdController c) { return c.remoteInts[32]; }
    public static void setRemoteInt33(AdController c, int v) { c.remoteInts[33] = v; } public static int getRemoteInt33(AdController c) { return c.remoteInts[33]; }
    public static void setRemoteInt34(AdController c, int v) { c.remoteInts[34] = v; } public static int getRemoteInt34(AdController c) { return c.remoteInts[34]; }
    public static void setRemoteInt35(AdController c, int v) { c.remoteInts[35] = v; } public static int getRemoteInt35(AdController c) { return c.remoteInts[35]; }
    public static void setRemoteInt36(AdController c, int v) { c.remoteInts[36] = v; } public static int getRemoteInt36(AdController c) { return c.remoteInts[36]; }
    public static void setRemoteInt37(AdController c, int v) { c.remoteInts[37] = v; } public static int getRemoteInt37(AdController c) { return c.remoteInts[37]; }
    public static void setRemoteInt38(AdController c, int v) { c.remoteInts[38] = v; } public static int getRemoteInt38(AdController c) { return c.remoteInts[38]; }
    public static void setRemoteText1(AdController c, String v) { c.remoteTexts[1] = v; } public static String getRemoteText1(AdController c) { return c.remoteTexts[1]; }
    public static void setRemoteText2(AdController c, String v) { c.remoteTexts[2] = v; } public static String getRemoteText2(AdController c) { return c.remoteTexts[2]; }
    public static void setRemoteText3(AdController c, String v) { c.remoteTexts[3] = v; } public static String getRemoteText3(AdController c) { return c.remoteTexts[3]; }
    public static void setRemoteText4(AdController c, String v) { c.remoteTexts[4] = v; } public static String getRemoteText4(AdController c) { return c.remoteTexts[4]; }
    public static void setRemoteText5(AdController c, String v) { c.remoteTexts[5] = v; } public static String getRemoteText5(AdController c) { return c.remoteTexts[5]; }
    public static void setRemoteText6(AdController c, String v) { c.remoteTexts[6] = v; } public static String getRemoteText6(AdController c) { return c.remoteTexts[6]; }
    public static void setRemoteText7(AdController c, String v) { c.remoteTexts[7] = v; } public static String getRemoteText7(AdController c) { return c.remoteTexts[7]; }
    public static void setRemoteText8(AdController c, String v) { c.remoteTexts[8] = v; } public static String getRemoteText8(AdController c) { return c.remoteTexts[8]; }
    public static void setRemoteText9(AdController c, String v) { c.remoteTexts[9] = v; } public static String getRemoteText9(AdController c) { return c.remoteTexts[9]; }
    public static void setRemoteText10(AdController c, String v) { c.remoteTexts[10] = v; } public static String getRemoteText10(AdController c) { return c.remoteTexts[10]; }
    public static void setRemoteText11(AdController c, String v) { c.remoteTexts[11] = v; } public static String getRemoteText11(AdController c) { return c.remoteTexts[11]; }
    public static void setRemoteText12(AdController c, String v) { c.remoteTexts[12] = v; } public static String getRemoteText12(AdController c) { return c.remoteTexts[12]; }
    public static void setRemoteText13(AdController c, String v) { c.remoteTexts[13] = v; } public static String getRemoteText13(AdController c) { return c.remoteTexts[13]; }
    public static void setRemoteText14(AdController c, String v) { c.remoteTexts[14] = v; } public static String getRemoteText14(AdController c) { return c.remoteTexts[14]; }
    public static void setRemoteText15(AdController c, String v) { c.remoteTexts[15] = v; } public static String getRemoteText15(AdController c) { return c.remoteTexts[15]; }
    public static void setRemoteText16(AdController c, String v) { c.remoteTexts[16] = v; } public static String getRemoteText16(AdController c) { return c.remoteTexts[16]; }
    public static void setRemoteText17(AdController c, String v) { c.remoteTexts[17] = v; } public static String getRemoteText17(AdController c) { return c.remoteTexts[17]; }
    public static void setRemoteText18(AdController c, String v) { c.remoteTexts[18] = v; } public static String getRemoteText18(AdController c) { return c.remoteTexts[18]; }
    public static void setRemoteText19(AdController c, String v) { c.remoteTexts[19] = v; } public static String getRemoteText19(AdController c) { return c.remoteTexts[19]; }
    public static void setRemoteText20(AdController c, String v) { c.remoteTexts[20] = v; } public static String getRemoteText20(AdController c) { return c.remoteTexts[20]; }
    public static void setRemoteText21(AdController c, String v) { c.remoteTexts[21] = v; } public static String getRemoteText21(AdController c) { return c.remoteTexts[21]; }
    public static void setRemoteText22(AdController c, String v) { c.remoteTexts[22] = v; } public static String getRemoteText22(AdController c) { return c.remoteTexts[22]; }
    public static void setRemoteText23(AdController c, String v) { c.remoteTexts[23] = v; } public static String getRemoteText23(AdController c) { return c.remoteTexts[23]; }
    public static void setRemoteText24(AdController c, String v) { c.remoteTexts[24] = v; } public static String getRemoteText24(AdController c) { return c.remoteTexts[24]; }
    public static void setRemoteText25(AdController c, String v) { c.remoteTexts[25] = v; } public static String getRemoteText25(AdController c) { return c.remoteTexts[25]; }
    public static void setRemoteText26(AdController c, String v) { c.remoteTexts[26] = v; } public static String getRemoteText26(AdController c) { return c.remoteTexts[26]; }
    public static void setRemoteText27(AdController c, String v) { c.remoteTexts[27] = v; } public static String getRemoteText27(AdController c) { return c.remoteTexts[27]; }
    public static void setRemoteText28(AdController c, String v) { c.remoteText28 = v; }
    public static void setRemoteText29(AdController c, String v) { c.remoteTexts[29] = v; } public static String getRemoteText29(AdController c) { return c.remoteTexts[29]; }
    public static void setRemoteText30(AdController c, String v) { c.remoteTexts[30] = v; } public static String getRemoteText30(AdController c) { return c.remoteTexts[30]; }
    public static void setRemoteText31(AdController c, String v) { c.remoteTexts[31] = v; } public static String getRemoteText31(AdController c) { return c.remoteTexts[31]; }
    public static void setRemoteText32(AdController c, String v) { c.remoteTexts[32] = v; } public static String getRemoteText32(AdController c) { return c.remoteTexts[32]; }
    public static void setRemoteText33(AdController c, String v) { c.remoteTexts[33] = v; } public static String getRemoteText33(AdController c) { return c.remoteTexts[33]; }
    public static void setRemoteText34(AdController c, String v) { c.remoteTexts[34] = v; } public static String getRemoteText34(AdController c) { return c.remoteTexts[34]; }
    public static void setRemoteDouble1(AdController c, double v) { c.remoteDouble1 = v; } public static double getRemoteDouble1(AdController c) { return c.remoteDouble1; }

    /** Whether the web config has answered (WebResponseHandler). */
    public boolean responseReceived = false;

    /** The game's start of the web config: fetched (ResourceLoaderTask) for WebResponseHandler, which keeps it and hands it to the listener. */
    public static void loadWebConfig(Activity activity, ResultCallback listener) {
        AdConfigLoader.workers.execute(new ResourceLoaderTask(activity, webConfigId, "", new WebResponseHandler(AdState.manager, activity, false, listener)));
    }

    /** Hands a web config's result to the game: its channel, ad key, error code and ad type; a failure when it is no config. */
    public final void parseConfig(String response, ResultCallback listener) {
        if (listener == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            listener.callback(true, json.optString("channel"), json.optString("adKey"), json.optInt("code"), json.optInt("adType"));
        } catch (Throwable e) {
            listener.callback(false, "", "", -1, -1);
        }
    }
}
