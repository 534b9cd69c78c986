/*
 * Keeps one shared set of ad state and drives Pangle (TTAdSdk) splash, banner, full-screen or
 * interstitial, reward video and native express ads for the game. The static entry points at the
 * bottom ask getCachedValue for a channel's config, which comes from a memory cache, then a
 * per-user disk cache, then an async fetch through AdConfigLoader; the result is posted to a
 * response handler that calls the load methods here. Each load method either hands an ad domain to
 * AdSdkLoader or builds an AdSlot from screen metrics, and passes a listener holding this manager,
 * so listeners share its fields, stats queues and nativeAds list. Events leave through
 * reportAdEvent or flushReports, and callbacks reach the main thread through mainHandler.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Final class used as a process-wide singleton through getInstance; most state is public mutable
 * fields that the listener and handler classes read and write.
 */
public final class AdManager4 {
    /**
     * Volatile so that a thread reading a non-null instance outside the lock also sees the fully
     * constructed object.
     */
    public static volatile AdManager4 instance;

    public final Cooldown timeoutTimer = new Cooldown(120000);

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating a manager.
     */
    public static AdManager4 getInstance() {
        if (instance == null) {
            synchronized (AdManager4.class) {
                if (instance == null) {
                    instance = new AdManager4();
                }
            }
        }
        return instance;
    }

    public static final String placeholderKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * All eight keys are final and set once in the static block below when the class loads;
     * keyBeta, keyGamma, keyEpsilon and keyZeta name the channels that the static entry points
     * pass to getCachedValue.
     */
    public static final String keyAlpha;
    public static final String keyBeta;
    public static final String keyGamma;
    public static final String keyDelta;
    public static final String keyEpsilon;
    public static final String keyZeta;
    public static final String keyEta;
    public static final String keyTheta;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        keyAlpha = StringDecoder.decode(new byte[]{}, new byte[]{});
        keyBeta = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        keyGamma = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        keyDelta = StringDecoder.decode(new byte[]{}, new byte[]{});
        keyEpsilon = StringDecoder.decode(new byte[]{}, new byte[]{});
        keyZeta = StringDecoder.decode(new byte[]{}, new byte[]{});
        keyEta = StringDecoder.decode(new byte[]{}, new byte[]{});
        keyTheta = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * When true, the direct report payload built in reportAdEvent also carries the channel and the
     * event value.
     */
    public boolean reportExtras = false;
    /**
     * Gates every event type except 1 and 4 in reportAdEvent; those two are reported even when
     * this is false.
     */
    public boolean reportEnabled = false;
    public boolean enabled = true;
    public boolean adFlagA = true;
    public boolean adFlagB = true;
    /**
     * When true, every load method ignores adDomain and builds its own AdSlot for TTAdSdk.
     */
    public boolean skipRemoteConfig = false;
    public boolean logEnabled = false;
    public boolean paused = false;

    public TTRewardVideoAd rewardVideoAd;
    public boolean loading = false;

    public boolean closed = false;
    public boolean adsLoaded = false;
    /**
     * Per-ad-type stats queues; listeners reach them through the manager reference they are
     * constructed with.
     */
    public final AdSourceQueue splashStats = new AdSourceQueue();

    public TTFullScreenVideoAd fullScreenAd;
    public TTFullScreenVideoAd pendingFullScreenAd;

    public final AdSourceQueue bannerStats = new AdSourceQueue();

    public View bannerView = null;

    public final AdSourceQueue fullScreenStats = new AdSourceQueue();
    public final AdSourceQueue rewardStats = new AdSourceQueue();
    public final AdSourceQueue nativeStats = new AdSourceQueue();
    /**
     * Raw list of TTNativeExpressAd objects; releaseAds casts each element, destroys the non-null
     * ones and then empties the list.
     */
    public final ArrayList nativeAds = new ArrayList();
    public final AdSourceQueue userStats = new AdSourceQueue();
    public final AdSourceQueue configStats = new AdSourceQueue();
    public final AdSourceQueue errorStats = new AdSourceQueue();

    public boolean supportDeepLink = true;

    public TTNativeExpressAd nativeExpressAd;
    public View nativeView;

    public int cachedWidth = -1;
    public int cachedHeight = -1;
    public int retryCount = 0;

    /**
     * Default banner placement: bottom edge, centred horizontally.
     */
    public int bannerGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    /**
     * Entry list read by checkProbability; while it is empty, checkProbability returns false for
     * every ad type.
     */
    public String probabilityConfig = "";
    public int splashTimeout = 3000;
    /**
     * Bound to the main looper, so callbacks and cached responses posted through it run on the UI
     * thread whatever thread posts them.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public String lastAdKey = "";
    public final SampleConfig adStatsTracker = new SampleConfig();

    public View overlayView; // 记录当前悬浮层实例
    public String userIdentifier = "";
    public final String userIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    // 内存缓存
    public final ResponseCache2 localCache = new ResponseCache2();

    // 10分钟缓存
    public final ResponseCache2 shortCache = new ResponseCache2(600000L);

    /**
     * Single thread, so queued EventReportTasks run one at a time in the order reportAdEvent
     * submits them.
     */
    public final ExecutorService rewardExecutor = Executors.newSingleThreadExecutor();

    // 缓存待发送的事件数据
    public final HashMap pendingReports = new HashMap();

    /**
     * Detaches a view so it can be re-added elsewhere; null views and parents that are not a
     * ViewGroup are left as they are, and any error during removal is swallowed.
     */
    public static void removeFromParent(View view) {
        if (view != null) {
            try {
                ViewParent parent = view.getParent();
                if (parent != null) {
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(view);
                    }
                }
            } catch (Throwable e) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                Log.getStackTraceString(e);
            }
        }
    }

    /**
     * Reads a delimited key/value list and returns the value stored for rawKey. Config that is
     * empty or lacks the marker checked first is returned unchanged; otherwise the result is the
     * matching value, or "" when the key is absent or parsing throws.
     */
    public static String lookupConfigValue(AdManager4 adManager4, String rawKey, String config) {
        try {
            if (TextUtils.isEmpty(config) || !config.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return config;
            }
            HashMap _map = new HashMap();
            ArrayList _list = new ArrayList();
            if (config.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Splits the config into entries; config without this separator becomes a single
                // entry.
                String[] _array = config.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (_array != null && _array.length > 0) {
                    _list.addAll(Arrays.asList(_array));
                }
            } else {
                _list.add(config);
            }
            if (_list.size() > 0) {
                for (Object c : _list) {
                    // Each entry must split into exactly two non-empty parts to be kept, so an
                    // entry with three parts or an empty value is dropped; for a repeated key the
                    // later entry wins because put overwrites.
                    String[] _sarray = ((String) c).split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (_sarray != null && _sarray.length == 2 && !TextUtils.isEmpty(_sarray[0]) && !TextUtils.isEmpty(_sarray[1])) {
                        _map.put(_sarray[0], _sarray[1]);
                    }
                }
            }

            if (_map.containsKey(rawKey)) {
                return (String) _map.get(rawKey);
            }
        } catch (Throwable igore) {
        }
        return "";
    }


    /**
     * Drains pendingReports into one payload. Copying and then clearing first means events queued
     * after this point wait for the next flush instead of being lost or sent twice.
     */
    public static void flushReports(AdManager4 adManager4, Context context) {
        try {
            // 检查是否有待发送的事件数据
            final HashMap _map0 = new HashMap();
            _map0.putAll(adManager4.pendingReports);
            adManager4.pendingReports.clear();
            if (_map0.size() > 0) {
                // 最终的上报数据
                final JSONArray _array = new JSONArray();
                Set<Integer> _sets = _map0.keySet();
                // Iteration follows HashMap key order, not insertion order, so events from
                // different keys may be interleaved differently from when they were queued.
                for (Integer _index : _sets) {
                    List _list = (List) _map0.get(_index);
                    if (_list != null && _list.size() > 0) {
                        for (JSONObject _obj : (List<JSONObject>) _list) { // 循环json对象
                            _array.put(_obj);
                        }
                    }
                }

                // 存在数据
                if (_array.length() > 0) {
                    JSONObject _json = new JSONObject();
                    _json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), _array);
                    String payload = _json.toString();
                    // The combined array goes out as one JSON object on AdConfigLoader's worker
                    // pool through RetryRunnable.
                    AdConfigLoader.workers.execute(new RetryRunnable(context, payload));
                }
                // 清理临时数据
                _map0.clear();
            }
        } catch (Throwable e) {
        }
    }


    /**
     * Records which channel a user came from for an ad unit, keyed on disk by adUnitId joined with
     * the user id. It does nothing unless both arguments are non-empty and a user id is known,
     * which requires AdState.manager.isAdEnabled().
     */
    public static void bindUserChannel(AdManager4 adManager4, Context context, String adUnitId, String channel) {
        if (!TextUtils.isEmpty(adUnitId) && !TextUtils.isEmpty(channel)) {
            // 获取用户id
            String _userId = AdState.manager.isAdEnabled() ? adManager4.userIdentifier : "";
            // 本地保存id
            String _savedUserId = DiskCacheManager.getString(context, adManager4.userIdKey);
            if (!TextUtils.isEmpty(_userId)) {
                // A user id matching this special value flushes the disk cache and stores nothing.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(_userId)) {
                    // 清理缓存
                    DiskCacheManager.flush(context);
                    return;
                } else {
                    // A new or changed user flushes the disk cache before the new id is saved, so
                    // values cached for the previous user are not served to this one.
                    if (TextUtils.isEmpty(_savedUserId) || !_userId.equals(_savedUserId)) {
                        // 清理缓存
                        DiskCacheManager.flush(context);
                        DiskCacheManager.putString(context, adManager4.userIdKey, _userId);
                    }

                    // 不存在则添加
                    String _key = ShapeFactory.concatPair(adUnitId, _userId);
                    // First write wins: an existing channel for this unit and user is never
                    // overwritten.
                    if (TextUtils.isEmpty(DiskCacheManager.getString(context, _key))) {
                        DiskCacheManager.putString(context, _key, channel);
                    }
                }

            }
        }
    }


    /**
     * Returns the shorter screen side in pixels minus 40, whatever the orientation. For example,
     * 1080x2400 and 2400x1080 both give 1040. If the metrics cannot be read it returns 600 without
     * the subtraction.
     */
    public static int getScreenWidth(Context context) {
        int screenWidth;
        int screenHeight;
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        } catch (Throwable igore) {
            return 600;
        }
        if (screenWidth > screenHeight) {
            screenWidth = screenHeight;
        }
        screenWidth = screenWidth - 40;
        return screenWidth;
    }

    // 开屏
    public final void loadSplashAd2(final int adPosition, Activity activity, AdCallback callback, String adUnitId, String adDomain) {
        // Unlike the other loaders, the domain path here also requires adDomain to contain a
        // marker string; otherwise the splash is requested directly from TTAdSdk.
        SplashAdListener3 adListener = new SplashAdListener3(this, activity, callback, adPosition);
        adListener.codeId = adUnitId;
        boolean useDomainAd = !skipRemoteConfig && !TextUtils.isEmpty(adDomain) && adDomain.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (useDomainAd) {
            AdSdkLoader.getInstance().loadSplash(activity, adDomain, adListener);
        } else {
            int imageAcceptedSizeX = DensityUtil.getRealScreenWidth(activity);//设置图片的宽度
            // Converts pixels to dp with rounding: 1080 px at density 3.0 gives 360 + 0.5,
            // truncated to 360.
            float expressViewAcceptedWidth = (int) (imageAcceptedSizeX / activity.getResources().getDisplayMetrics().density + 0.5f);
            int imageAcceptedSizeY = DensityUtil.getRealScreenHeight(activity);//设置图片的高度
            float expressViewAcceptedHeight = (int) (imageAcceptedSizeY / activity.getResources().getDisplayMetrics().density + 0.5f);
            AdSlot.Builder b = new AdSlot.Builder();
            b.setCodeId(adUnitId);
            b.setSupportDeepLink(supportDeepLink);
            b.setAdCount(1);
            b.setExpressViewAcceptedSize(expressViewAcceptedWidth, expressViewAcceptedHeight);
            b.setImageAcceptedSize(imageAcceptedSizeX, imageAcceptedSizeY);
            // The 3500 passed here is the load timeout given to the SDK; the splashTimeout field
            // is not used on this path.
            TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(b.build(), adListener, 3500);
        }
    }

    /**
     * 加载横幅广告
     */
    public final void loadBannerAd(Activity activity, String adUnitId, String adDomain, ViewGroup bannerview, AdCallback callback) {
        // The container's own Activity is preferred, so the banner is built for the screen that
        // actually hosts the view.
        if (bannerview.getContext() instanceof Activity) {
            activity = (Activity) bannerview.getContext();
        }
        // 容器靠近顶部时顶部对齐，否则底部对齐
        int gravity = bannerview.getY() < 100 ? Gravity.TOP : Gravity.BOTTOM;

        // The listener receives the container and the gravity chosen above and does the actual
        // placement once the ad loads.
        NativeExpressAdLoadListener adViewListener = new NativeExpressAdLoadListener(this, activity, callback, gravity, bannerview);
        adViewListener.codeId = adUnitId;
        boolean useDomainAd = !skipRemoteConfig && !TextUtils.isEmpty(adDomain);
        if (useDomainAd) {
            AdSdkLoader.getInstance().loadBanner(activity, adDomain, adViewListener);
        } else {
            AdSlot.Builder b = new AdSlot.Builder();
            b.setCodeId(adUnitId);
            b.setSupportDeepLink(supportDeepLink);
            b.setAdCount(1);
            int screenWidth;
            try {
                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                screenWidth = metrics.widthPixels;
                int screenHeight = metrics.heightPixels;
                // Takes the shorter side, as getScreenWidth does, but without subtracting 40, so
                // the banner can use the full width; 600 px is the fallback.
                if (screenWidth > screenHeight) {
                    screenWidth = screenHeight;
                }
            } catch (Throwable igore) {
                screenWidth = 600;
            }
            // Pixel width to dp, rounded: 1080 px at density 2.75 is 392.7, plus 0.5 truncates to
            // 393.
            float expressViewWidth = (int) (screenWidth / activity.getResources().getDisplayMetrics().density + 0.5f);

            b.setExpressViewAcceptedSize(expressViewWidth, DensityUtil.getClampedScale());
            TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(b.build(), adViewListener);
        }

    }


    /**
     * Tears down ad UI in a fixed order: dismiss the interstitial dialog, destroy the native ads,
     * then detach the overlay. Errors while dismissing are swallowed so the later steps still run.
     */
    public final void releaseAds() {
        // 关闭插屏弹窗
        try {
            if (pendingFullScreenAd != null) {
                // The dialog is not exposed by TTFullScreenVideoAd, so it is found by reflection
                // in extractDialog.
                Dialog realDialog = extractDialog(pendingFullScreenAd);
                if (realDialog != null) {
                    realDialog.dismiss();
                }
            }
        } catch (Throwable ignore) {
        }

        //销毁信息流广告资源
        if (nativeAds.size() > 0) {
            for (Object _object : nativeAds) {
                TTNativeExpressAd ad = (TTNativeExpressAd) _object;
                if (ad != null) {
                    ad.destroy();
                }
            }
            nativeAds.clear();
        }

        // 清理悬浮层引用和view
        if (overlayView != null) {
            removeFromParent(overlayView);
            overlayView = null;
        }
    }

    // 提取对应的真实插屏弹窗
    public final Dialog extractDialog(Object realObject) {
        try {
            Field[] darr = realObject.getClass().getDeclaredFields();
            for (int i = 0; i < darr.length; i++) {
                Field field = darr[i];
                if (field.getType().toString().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (field != null) {
                        // Needed because the fields are usually private; without it field.get
                        // throws IllegalAccessException and the method returns null.
                        field.setAccessible(true);
                        Object realTAROObj = field.get(realObject);
                        if (realTAROObj instanceof Dialog) {
                            return (Dialog) realTAROObj;
                        }
                    }
                }
            }
        } catch (Throwable igore) {
            igore.printStackTrace();
        }
        return null;
    }

    /**
     * 事件上报
     */
    public final void reportAdEvent(final Context context, final String adUnitId, final String adChannel, final String adSource, final int eventType, final String eventValue) {
        try {
            // Event type 4 stamps the controller's lastShowTime with elapsedRealtime, which is
            // monotonic and not affected by changes to the wall clock.
            if (4 == eventType) {
                AdController _controller = AdState.manager;
                _controller.lastShowTime = SystemClock.elapsedRealtime();
            }
            // Types 1 and 4 are always reported; any other type only when reportEnabled is true.
            if (reportEnabled || eventType == 1 || eventType == 4) {
                AdController _controller = AdState.manager;
                // 存在配置时交由异步任务上报
                if (!TextUtils.isEmpty(_controller.reportConfig)) {
                    int _batchSize = _controller.getBatchSize(eventType, _controller.reportConfig);
                    Context _ctx = context.getApplicationContext();
                    rewardExecutor.execute(new EventReportTask(this, eventType, adSource, adUnitId, adChannel, _batchSize, _ctx));
                } else {
                    // Without a config, a single JSON event is sent at once through RetryRunnable.
                    JSONObject json = new JSONObject();
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource);
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitId);
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
                    if (reportExtras) {
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adChannel);
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventValue);
                    }
                    String payload = json.toString();
                    AdConfigLoader.workers.execute(new RetryRunnable(context, payload));
                }
            }
        } catch (Throwable igore) {
        }
    }

    /**
     * A null callback is ignored; otherwise the result is delivered later on the main thread,
     * never synchronously.
     */
    public final void notifyCallback(AdCallback callback, int result) {
        if (callback != null) {
            mainHandler.post(new CallbackResultTask(callback, result));
        }
    }


    /**
     * Decides whether an ad type passes its configured chance. Only the first entry whose first
     * field equals adType counts: with no percent field it returns true, and with percent p it
     * returns true when nextInt(100) < p. For example, p = 30 passes on rolls 0 to 29, which is 30
     * of 100. A p of 0 or less always fails, 100 or more always passes, a non-numeric p throws and
     * gives false, and an unmatched type gives false.
     */
    public final boolean checkProbability(int adType) {
        if (TextUtils.isEmpty(probabilityConfig)) {
            return false;
        } else {
            String[] _configs = null;
            try {
                _configs = probabilityConfig.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (_configs != null && _configs.length > 0) {
                    for (String _content : _configs) {
                        String[] _array = _content.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (_array != null && _array.length >= 1) {
                            if (("" + adType).equals(_array[0])) {
                                // 存在概率配置
                                if (_array.length >= 2) {
                                    int _percent = Integer.valueOf(_array[1]);
                                    boolean _enabled = false;
                                    if (_percent > 0) {
                                        Random _random = new Random();
                                        int _roll = _random.nextInt(100);
                                        if (_roll < _percent) {
                                            _enabled = true;
                                        }
                                    }
                                    return _enabled;
                                } else {
                                    return true;
                                }

                            }
                        }
                    }
                }
            } catch (Throwable ignore) {
            }
        }

        return false;
    }


    /**
     * Releases the single native express ad: destroys the SDK object, detaches its view, then
     * dismisses the shared FloatingPopup and clears its static reference so a later show starts
     * fresh.
     */
    public final void destroyNativeExpress() {
        if (nativeExpressAd != null) {
            nativeExpressAd.destroy();
            nativeExpressAd = null;
        }
        if (nativeView != null) {
            removeFromParent(nativeView);
            nativeView = null;
        }

        if (FloatingPopup.instance != null) {
            FloatingPopup.instance.dismissPopup();
            FloatingPopup.instance = null;
        }
    }

    // 插屏
    public final void loadFullScreenInterstitial(Activity activity, AdCallback callback, String adUnitId, String adDomain) {
        // Requests a full-screen video at the raw pixel size of the display, passing
        // Configuration.orientation straight to the slot; FullScreenVideoLoader handles the
        // result.
        FullScreenVideoLoader adListener = new FullScreenVideoLoader(activity, callback, this);
        adListener.codeId = adUnitId;
        boolean useDomainAd = !skipRemoteConfig && !TextUtils.isEmpty(adDomain);
        if (useDomainAd) {
            AdSdkLoader.getInstance().loadFullScreenVideo(activity, adDomain, adListener);
        } else {
            AdSlot.Builder b = new AdSlot.Builder();
            Configuration configuration = activity.getResources().getConfiguration();
            int orientation = configuration.orientation; //获取屏幕方向
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();// 获取屏幕的分辨率
            b.setCodeId(adUnitId);
            b.setSupportDeepLink(supportDeepLink);
            b.setAdCount(1);
            b.setExpressViewAcceptedSize(dm.widthPixels, dm.heightPixels);
            b.setImageAcceptedSize(dm.widthPixels, dm.heightPixels);
            b.setOrientation(orientation);
            TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(b.build(), adListener);
        }
    }

    /**
     * Builds the same slot as loadFullScreenInterstitial; only the listener,
     * FullScreenVideoLoader2, differs, so the two can handle a loaded ad differently.
     */
    public final void loadFullScreenVideo(Activity activity, AdCallback callback, String adUnitId, String adDomain) {
        FullScreenVideoLoader2 adListener = new FullScreenVideoLoader2(activity, callback, this);
        adListener.codeId = adUnitId;
        boolean useDomainAd = !skipRemoteConfig && !TextUtils.isEmpty(adDomain);
        if (useDomainAd) {
            AdSdkLoader.getInstance().loadFullScreenVideo(activity, adDomain, adListener);
        } else {
            AdSlot.Builder b = new AdSlot.Builder();
            Configuration configuration = activity.getResources().getConfiguration();
            int orientation = configuration.orientation; //获取屏幕方向
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();// 获取屏幕的分辨率
            b.setCodeId(adUnitId);
            b.setSupportDeepLink(supportDeepLink);
            b.setAdCount(1);
            b.setExpressViewAcceptedSize(dm.widthPixels, dm.heightPixels);
            b.setImageAcceptedSize(dm.widthPixels, dm.heightPixels);
            b.setOrientation(orientation);
            TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(b.build(), adListener);
        }
    }

    /**
     * Resolves a channel's config string and delivers it to stringCallback. The key is the channel
     * plus a suffix that depends on whether the app is in the foreground, so foreground and
     * background configs are cached apart.
     */
    public final void getCachedValue(Context context, String channel, StringCallback stringCallback) {
        StringBuilder _builder = ShapeFactory.newBuilderOf(channel);
        String cacheKey = _builder.append(AdLifecycleTracker.getInstance().isInForeground ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})).toString();
        String cachedValue = localCache.getCachedResponse(cacheKey);
        // On a memory miss, the disk cache is checked under the key joined with the user id, but
        // only when ads are enabled and a user id is known.
        if (TextUtils.isEmpty(cachedValue)) {
            // 获取用户id
            String _userId = AdState.manager.isAdEnabled() ? this.userIdentifier : "";

            // 查询是否存在用户信息
            if (!TextUtils.isEmpty(_userId)) {
                cachedValue = DiskCacheManager.getString(context, cacheKey + _userId);
                if (TextUtils.isEmpty(cachedValue)) {
                    cachedValue = "";
                }
            } else {
                cachedValue = "";
            }
        }
        if (!TextUtils.isEmpty(cachedValue)) {
            // A cached value is posted to the main thread and no network fetch happens.
            mainHandler.post(new ResponseDispatcher(stringCallback, cachedValue));
            return;
        }
        // On a full miss, AdLoadCallbackWrapper receives the cache key, presumably so the fetched
        // value can be cached under it.
        AdConfigLoader.fetchAsync(context, channel, "", new AdLoadCallbackWrapper(this, stringCallback, cacheKey, context));
    }

    /**
     * 激励视频
     */
    public final void loadRewardVideo(Activity activity, AdCallback callback, String adUnitId, String adDomain) {
        // Requests a reward video at raw pixel size with an empty user id; RewardVideoListener4
        // handles the result.
        RewardVideoListener4 adListener = new RewardVideoListener4(activity, callback, this);
        adListener.codeId = adUnitId;
        boolean useDomainAd = !skipRemoteConfig && !TextUtils.isEmpty(adDomain);
        if (useDomainAd) {
            AdSdkLoader.getInstance().loadRewardVideo(activity, adDomain, adListener);
        } else {
            AdSlot.Builder b = new AdSlot.Builder();
            Configuration configuration = activity.getResources().getConfiguration();
            int orientation = configuration.orientation; //获取屏幕方向
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();// 获取屏幕的分辨率
            b.setCodeId(adUnitId);
            b.setSupportDeepLink(supportDeepLink);
            b.setAdCount(1);
            b.setExpressViewAcceptedSize(dm.widthPixels, dm.heightPixels);
            b.setImageAcceptedSize(dm.widthPixels, dm.heightPixels);
            b.setUserID("");//用户id
            // Maps orientation to the SDK's code: ORIENTATION_LANDSCAPE gives 2, while portrait or
            // undefined gives 1.
            int type = Configuration.ORIENTATION_LANDSCAPE == orientation ? 2 : 1;
            b.setOrientation(type);
            TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(b.build(), adListener);
        }
    }

    /**
     * Requests adCount native express ads; the listener also receives adType.
     */
    public final void loadNativeExpressAd2(Activity activity, String adUnitId, String adDomain, int adCount, AdCallback callback, int adType) {
        NativeExpressListener2 adListener = new NativeExpressListener2(this, activity, adUnitId, callback, adType);
        adListener.codeId = adUnitId;
        boolean useDomainAd = !skipRemoteConfig && !TextUtils.isEmpty(adDomain);
        if (useDomainAd) {
            AdSdkLoader.getInstance().loadNative(activity, adDomain, adListener);
        } else {
            int screenWidth = getScreenWidth(activity);
            // Width in dp from getScreenWidth: on a 1080x2340 screen at density 3.0, 1040 px
            // becomes 346.7 + 0.5, truncated to 347.
            float expressViewWidth = (int) (screenWidth / activity.getResources().getDisplayMetrics().density + 0.5f);
            // A height of 0 is passed as the accepted height; only the width is fixed here.
            float expressViewHeight = 0;
            AdSlot.Builder b = new AdSlot.Builder();
            b.setCodeId(adUnitId);
            b.setSupportDeepLink(supportDeepLink);
            b.setAdCount(adCount);
            b.setExpressViewAcceptedSize(expressViewWidth, expressViewHeight);
            TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(b.build(), adListener);
        }
    }

    // ---- The game's starts of the Pangle flows: each fetches its channel's config (getCachedValue) for its config handler.

    /** Pangle full-screen video, reward or interstitial, as the channel's config names it; a finished video gives 6 (AdResponseHandler4). */
    public static void showVideoAd(Activity activity, AdCallback callback) {
        AdManager4 manager = getInstance();
        // The config may come from cache on the main thread or after an async fetch; in both cases
        // AdResponseHandler4 gets the caller's callback, both plain and wrapped.
        manager.getCachedValue(activity, keyBeta, new AdResponseHandler4(manager, new AdCallbackWrapper(callback), activity, callback, callback));
    }

    /** Pangle banner or native express in the container (AdResponseHandler6). */
    public static void showBannerAd(Activity activity, ViewGroup container, AdCallback callback) {
        AdManager4 manager = getInstance();
        manager.getCachedValue(activity, keyGamma, new AdResponseHandler6(manager, callback, activity, container));
    }

    /** Pangle full-screen video, reward, interstitial or native express, as the channel's config names it (ResponseHandler). */
    public static void showAd(Activity activity, AdCallback callback) {
        AdManager4 manager = getInstance();
        // ResponseHandler gets the activity, callback and this manager, so it can call whichever
        // load method the config names.
        manager.getCachedValue(activity, keyEpsilon, new ResponseHandler(activity, callback, manager));
    }

    /** Preloads the sources of the preload channel's config (AdPreloadResponseHandler). */
    public static void preloadAds(Activity activity) {
        AdManager4 manager = getInstance();
        // The handler is also given keyZeta itself, the channel whose config it reads.
        manager.getCachedValue(activity, keyZeta, new AdPreloadResponseHandler(manager, keyZeta, activity));
    }
}
