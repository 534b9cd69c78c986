/*
 * Fetches per-slot ad configuration, caches it in memory and on disk per user, shows Tencent ads
 * and reports ad events, all through one shared instance. Each static show method calls
 * requestAdCode with a slot key and a response handler. requestAdCode answers from urlCache first,
 * then from the current user's disk entry, and otherwise fetches asynchronously; a cached string
 * is always delivered on the main thread. reportEvent either hands events to batch tasks on
 * reportExecutor, when a report config exists, or sends each event at once through
 * AdConfigLoader.workers. The destroy and close methods release or detach the held ad objects and
 * swallow any error.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.renbezo.widget.AdFrameView;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告管理中心
 * 负责广告的请求、缓存、展示以及事件上报
 * 处理 Banner, 插屏, 激励视频, 原生等多种类型广告
 */
public final class AdHost {
  /**
   * Set only by getInstance, under double-checked locking; volatile so that other threads never
   * see a partly constructed instance.
   */
  public static volatile AdHost instance;

  // Keys definition
  public static final String defaultKey = StringDecoder.decode(new byte[]{}, new byte[]{});
  /**
   * Assigned in the static block; sceneKey, sizeKey, rewardKey, sourceKey and configKey choose
   * which config each static show or load method requests.
   */
  public static final String configKey;
  public static final String logKey;
  public static final String sceneKey;
  public static final String rewardKey;
  public static final String sizeKey;
  public static final String sourceKey;

  /**
   * Shared counter written into every directly sent event payload and incremented after use; it is
   * not synchronized.
   */
  public static long sequence = 0L;
  public final Cooldown bannerCooldown = new Cooldown(600000);
  public final Cooldown interstitialCooldown = new Cooldown(600000);
  public final AdSourceQueue clickCounter = new AdSourceQueue();
  public final AdSourceQueue impressionCounter = new AdSourceQueue();
  public final AdSourceQueue requestCounter = new AdSourceQueue();
  public final AdSourceQueue failCounter = new AdSourceQueue();
  public final AdSourceQueue showCounter = new AdSourceQueue();
  public final AdSourceQueue closeCounter = new AdSourceQueue();
  /**
   * Main-looper handler: cached config strings are posted here, so listener callbacks run on the
   * UI thread.
   */
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  public final SampleConfig eventDispatcher = new SampleConfig();
  public final String storageKey;
  /**
   * In-memory layer that requestAdCode checks before the disk cache, keyed by slot type plus the
   * foreground flag.
   */
  public final ResponseCache2 urlCache;
  public final ResponseCache2 resultCache;
  public final ExecutorService ioExecutor;
  public final ExecutorService reportExecutor;
  /**
   * Maps an Integer event type to a List of JSONObject reports; flushReports copies and clears it.
   */
  public final HashMap pendingReports;

  public boolean logEnabled = false;
  public boolean forceReport = false;
  /**
   * 17 equals Gravity.CENTER.
   */
  public int gravity = 17;
  public String ratioConfig = "";
  public String posId = "";
  public int timeoutMs = 3000;
  public int fallbackLevel = -1;
  public int lastErrorCode = -1;
  public String userId = "";

  public UnifiedBannerView banner;
  public AdFrameView adView;
  public UnifiedBannerView bannerBackup;
  public UnifiedInterstitialAD interstitialAd;
  public RewardVideoAD rewardVideoAd;
  public NativeUnifiedADData nativeAd;
  public NativeUnifiedADData nativeAdSecondary;
  public NativeExpressADView expressAdView;
  public FrameLayout splashContainer;
  public FrameLayout adContainer;

  // 开关配置
  public boolean adsEnabled = true;

  static {
    StringDecoder.decode(new byte[]{}, new byte[]{});
    StringDecoder.decode(new byte[]{}, new byte[]{});
    StringDecoder.decode(new byte[]{},
        new byte[]{});
    StringDecoder.decode(new byte[]{},
        new byte[]{});
    configKey = StringDecoder.decode(new byte[]{},
        new byte[]{});
    logKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    StringDecoder.decode(new byte[]{},
        new byte[]{});
    StringDecoder.decode(new byte[]{}, new byte[]{});
    StringDecoder.decode(new byte[]{}, new byte[]{});
    StringDecoder.decode(new byte[]{}, new byte[]{});
    sceneKey = StringDecoder.decode(new byte[]{},
        new byte[]{});
    StringDecoder.decode(new byte[]{},
        new byte[]{});
    rewardKey = StringDecoder.decode(new byte[]{},
        new byte[]{});
    sizeKey = StringDecoder.decode(new byte[]{},
        new byte[]{});
    sourceKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    sequence = 0L;
  }

  /**
   * Each instance gets its own single-thread executors, so io tasks and report tasks each run one
   * at a time in submission order.
   */
  public AdHost() {
    this.storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    this.urlCache = new ResponseCache2();
    this.resultCache = new ResponseCache2();
    this.ioExecutor = Executors.newSingleThreadExecutor();
    this.reportExecutor = Executors.newSingleThreadExecutor();
    this.pendingReports = new HashMap();
  }

  public static AdHost getInstance() {
    if (instance == null) {
      synchronized(AdHost.class) {
        if (instance == null) {
          instance = new AdHost();
        }
      }
    }
    return instance;
  }

  /**
   * Does nothing for a null view or a parent that is not a ViewGroup; any error from removeView is
   * swallowed.
   */
  public static void removeFromParent(View view) {
    if (view != null) {
      try {
        ViewParent parent = view.getParent();
        if (parent != null && parent instanceof ViewGroup) {
          ((ViewGroup)parent).removeView(view);
        }
      } catch (Throwable e) {
      }
    }
  }

  /**
   * rate is a percentage: nextInt(100) yields 0 to 99, so rate 30 is true about 30% of calls, 100
   * or more is always true and 0 or less is always false.
   */
  public static boolean chance(int rate) {
    return rate > 0 && new Random().nextInt(100) < rate;
  }

  /**
   * Edits the container's existing layout params in place without calling setLayoutParams. If the
   * params are null, the exception is swallowed and nothing changes.
   */
  public static void resizeBanner(AdHost host, Context context, FrameLayout container) {
    try {
      ViewGroup.LayoutParams params = container.getLayoutParams();
      DisplayMetrics metrics = context.getResources().getDisplayMetrics();
      int width = metrics.widthPixels;
      int height = metrics.heightPixels;
      // the shorter screen side is used as the banner width
      if (width > height) {
        width = height;
      }
      params.width = width;
      // Example: a 1080x2340 screen gives width 1080 and height Math.round(1080 / 6.4) =
      // Math.round(168.75) = 169.
      params.height = Math.round(width / 6.4F);
    } catch (Throwable e) {
    }
  }

  /**
   * Returns mapping unchanged (even null or empty) when it is empty or lacks the first marker.
   * Otherwise it builds a key/value map from the entries and returns the value stored for key, or
   * "" when there is no such key or any step throws.
   */
  public static String lookupMapping(AdHost host, String key, String mapping) {
    try {
      if (!TextUtils.isEmpty(mapping) && mapping.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
        HashMap tempMap = new HashMap();
        ArrayList tempList = new ArrayList();
        // Without the entry separator, the whole string is treated as a single entry.
        if (mapping.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
          String[] items = mapping.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
          if (items != null && items.length > 0) {
            tempList.addAll(Arrays.asList(items));
          }
        } else {
          tempList.add(mapping);
        }

        if (tempList.size() > 0) {
          Iterator iter = tempList.iterator();
          while(iter.hasNext()) {
            String item = (String)iter.next();
            String[] parts = item.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only entries that split into exactly two non-empty parts count; a later duplicate
            // key overwrites an earlier one.
            if (parts != null && parts.length == 2 && !TextUtils.isEmpty(parts[0]) && !TextUtils.isEmpty(parts[1])) {
              tempMap.put(parts[0], parts[1]);
            }
          }
        }

        if (tempMap.containsKey(key)) {
          return (String)tempMap.get(key);
        } else {
          return "";
        }
      } else {
        return mapping;
      }
    } catch (Throwable e) {
      return "";
    }
  }

  /**
   * Persists config for pubId under the current user; the user id is used only while ads are
   * enabled, otherwise nothing is saved.
   */
  public static void saveAdConfig(AdHost host, Context context, String pubId, String config) {
    if (!TextUtils.isEmpty(pubId) && !TextUtils.isEmpty(config)) {
      String label = AdController.TAG;
      String currentUser = null;

      if (AdState.manager.isAdEnabled()) {
        currentUser = host.userId;
      } else {
        currentUser = "";
      }

      String storedUser = DiskCacheManager.getString(context, host.storageKey);
      if (!TextUtils.isEmpty(currentUser)) {
        // A user value that case-insensitively matches this decoded string only flushes the disk
        // cache and stores nothing.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(currentUser)) {
          DiskCacheManager.flush(context);
        } else {
          // A new or changed user flushes everything previously stored, so configs saved for
          // another user are dropped before the new user id is recorded.
          if (TextUtils.isEmpty(storedUser) || !currentUser.equals(storedUser)) {
            DiskCacheManager.flush(context);
            DiskCacheManager.putString(context, host.storageKey, currentUser);
          }

          String key = ShapeFactory.concatPair(pubId, currentUser);
          // The first stored config wins: an existing non-empty value under pubId plus user is
          // never overwritten.
          if (TextUtils.isEmpty(DiskCacheManager.getString(context, key))) {
            DiskCacheManager.putString(context, key, config);
          }
        }
      }
    }
  }

  /**
   * Sends all queued reports as one JSON array inside a single payload.
   */
  public static void flushReports(AdHost host, Context context) {
    try {
      HashMap currentReports = new HashMap();
      // Copy then clear, so reports queued after this point go into the next flush. The array
      // order follows HashMap key iteration, not insertion order.
      currentReports.putAll(host.pendingReports);
      host.pendingReports.clear();

      if (currentReports.size() > 0) {
        JSONArray array = new JSONArray();

        Iterator iter = currentReports.keySet().iterator();
        while(iter.hasNext()) {
          int key = ((Integer)iter.next()).intValue();
          List listForType = (List)currentReports.get(key);
          if (listForType != null && listForType.size() > 0) {
            Iterator listIter = listForType.iterator();
            while(listIter.hasNext()) {
              JSONObject obj = (JSONObject)listIter.next();
              array.put(obj);
            }
          }
        }

        if (array.length() > 0) {
          JSONObject payload = new JSONObject();
          payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), array);
          String data = payload.toString();
          AdConfigLoader.workers.execute(new RetryRunnable(context, data));
        }

        currentReports.clear();
      }
    } catch (Throwable e) {
    }
  }
  /**
   * Scans ratioConfig for the first entry whose key is the decimal form of type. Example: type 3
   * with value 40 returns 40; key 3 with no value returns 100; no matching entry returns
   * defaultVal.
   */
  public final int getConfiguredValue(int type, int defaultVal) {
    if (!TextUtils.isEmpty(this.ratioConfig)) {
      try {
        String[] entries = this.ratioConfig.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (entries != null && entries.length > 0) {
          int i = 0;

          for(int len = entries.length; i < len; ++i) {
            String entry = entries[i];
            String[] kv = entry.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (kv != null && kv.length >= 1 && (type + "").equals(kv[0])) {
              if (kv.length >= 2) {
                // A non-numeric value throws, which is caught, so the method returns defaultVal.
                return Integer.valueOf(kv[1]).intValue();
              }

              return 100;
            }
          }
        }
      } catch (Throwable e) {
      }
    }

    return defaultVal;
  }

  /**
   * Destroys and clears the interstitial, native and express ad objects. All steps share one try,
   * so a throw stops the remaining steps.
   */
  public final void destroyInterstitial() {
    try {
      if (interstitialAd != null) {
        interstitialAd.destroy();
        interstitialAd = null;
      }

      if (nativeAd != null) {
        nativeAd.destroy();
        nativeAd = null;
      }

      if (expressAdView != null) {
        expressAdView.destroy();
        expressAdView = null;
      }
    } catch (Throwable e) {
    }

  }

  /**
   * Only hides: the interstitial is closed and the views are detached, but interstitialAd and
   * expressAdView keep their references; adContainer alone is cleared.
   */
  public final void closeInterstitial() {
    try {
      if (interstitialAd != null) {
        interstitialAd.close();
      }

      if (adContainer != null) {
        removeFromParent(adContainer);
        adContainer = null;
      }

      if (expressAdView != null) {
        removeFromParent(expressAdView);
      }
    } catch (Throwable e) {
    }

  }

  public final void destroyBanner() {
    try {
      // The backup banner is detached from its parent before it is destroyed further down.
      if (bannerBackup != null) {
        removeFromParent(bannerBackup);
      }

      if (adView != null) {
        removeFromParent(adView);
        adView = null;
      }

      if (bannerBackup != null) {
        bannerBackup.destroy();
        bannerBackup = null;
      }

      if (nativeAdSecondary != null) {
        nativeAdSecondary.destroy();
        nativeAdSecondary = null;
      }
    } catch (Throwable e) {
    }

    // Outside the try block, so the popup is dismissed even if a destroy call above threw.
    if (FloatingPopup.instance != null) {
      FloatingPopup.instance.dismissPopup();
      FloatingPopup.instance = null;
    }

  }

  /**
   * Delivers the slot's config string to listener, on the main thread when it is cached, or
   * through LoadCallback2 after an asynchronous fetch.
   */
  public final void requestAdCode(Context ctx, String type, StringCallback listener) {
    StringBuilder builder = ShapeFactory.newBuilderOf(type);
    int level = DeviceUtils.NONE;
    // The flag differs for foreground and background, so the two states cache configs under
    // separate keys.
    String flag = AdLifecycleTracker.getInstance().isInForeground ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
    String key = builder.append(flag).toString();
    String cached = this.urlCache.getCachedResponse(key);
    if (TextUtils.isEmpty(cached)) {
      String label = AdController.TAG;
      String user = null;
      if (AdState.manager.isAdEnabled()) {
        user = this.userId;
      } else {
        user = "";
      }

      if (!TextUtils.isEmpty(user)) {
        // The disk lookup key is the memory key plus the user id; with no user, the disk cache is
        // skipped entirely.
        cached = DiskCacheManager.getString(ctx, key + user);
        if (TextUtils.isEmpty(cached)) {
          cached = "";
        }
      } else {
        cached = "";
      }
    }

    if (!TextUtils.isEmpty(cached)) {
      // Posted even when a value is found at once, so the listener never runs inside
      // requestAdCode's own call.
      this.mainHandler.post(new ResponseDispatcher(listener, cached));
    } else {
      AdConfigLoader.fetchAsync(ctx, type, "", new LoadCallback2(this, listener, key, ctx));
    }

  }

  /**
   * Event 4 also stamps the controller's lastShowTime. Only events 1 and 4 are reported unless
   * forceReport is set.
   */
  public final void reportEvent(Context ctx, String posId, String typeKey, String slotId, int event, String output) {
    try {
      if (4 == event) {
        String label = AdController.TAG;
        AdController controller = AdState.manager;
        controller.lastShowTime = SystemClock.elapsedRealtime();
      }

      if (this.forceReport || 1 == event || 4 == event) {
        String label = AdController.TAG;
        AdController controller = AdState.manager;
        // With a report config, events are batched on reportExecutor using the batch size the
        // controller derives for this event; otherwise each event is sent at once as its own
        // payload.
        if (!TextUtils.isEmpty(controller.reportConfig)) {
          int batchSize = controller.getBatchSize(event, controller.reportConfig);
          Context appCtx = ctx.getApplicationContext();
          this.reportExecutor.execute(new EventBatchTask(this, event, slotId, posId, typeKey, batchSize, appCtx));
        } else {
          JSONObject payload = new JSONObject();
          payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), typeKey);
          payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), slotId);
          payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), posId);
          payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
          // output is included only when logEnabled is true.
          if (this.logEnabled) {
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + output);
          }

          payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sequence++);
          String data = payload.toString();
          AdConfigLoader.workers.execute(new RetryRunnable(ctx, data));
          if (event == 4) {
            // Makes sure the CacheHolder singleton exists before its show counts are updated.
            if (CacheHolder.instance == null) {
              synchronized(CacheHolder.class) {
                if (CacheHolder.instance == null) {
                  CacheHolder.instance = new CacheHolder();
                }
              }
            }
            // count shows per slot
            if (!TextUtils.isEmpty(slotId)) {
              HashMap counts = CacheHolder.showCounts;
              if (counts.containsKey(slotId)) {
                counts.put(slotId, ((Integer)counts.get(slotId)).intValue() + 1);
              } else {
                counts.put(slotId, 1);
              }
            }
          }
        }
      }
    } catch (Throwable e) {
    }

  }

  // ---- The game's starts of the Tencent flows: each fetches its slot's config (requestAdCode) for its config handler.

  /** Tencent splash over the activity (AdConfigResponseHandler). */
  public static void showSplashAd(Activity activity, AdCallback callback) {
    AdHost host = getInstance();
    host.requestAdCode(activity, sceneKey, new AdConfigResponseHandler(host, callback, activity));
  }

  /** Tencent banner, or what the slot's config names, in the container (AdConfigCallback). */
  public static void showBannerAd(Activity activity, ViewGroup container, AdCallback callback) {
    AdHost host = getInstance();
    host.requestAdCode(activity, sizeKey, new AdConfigCallback(host, callback, activity, container));
  }

  /** Tencent express, interstitial, native or reward ad, as the slot's config names it (AdLoadResponseHandler). */
  public static void showAd(Activity activity, AdCallback callback) {
    AdHost host = getInstance();
    // One AdCallback is wrapped twice, as an AdResultCallback and a CallbackRelay, so the load
    // handler can report through each wrapper as well as directly.
    host.requestAdCode(activity, rewardKey, new AdLoadResponseHandler(host, new AdResultCallback(host, callback), activity, callback, new CallbackRelay(host, callback)));
  }

  /** Preloads the sources of the preload slot's config (AdResponseListener). */
  public static void preloadAds(Activity activity) {
    AdHost host = getInstance();
    host.requestAdCode(activity, sourceKey, new AdResponseListener(host, sourceKey, activity));
  }

  /** Takes AdHost's settings (timeout, gravity, cooldowns, ...) from the settings config (ConfigParseCallback). */
  public static void loadSettings(Context context) {
    AdHost host = getInstance();
    host.requestAdCode(context, configKey, new ConfigParseCallback(host));
  }
}
