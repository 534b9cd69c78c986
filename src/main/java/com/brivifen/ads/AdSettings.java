/*
 * Static entry point of an ad SDK. `initialize` runs once per process. It installs a crash
 * handler, registers the lifecycle tracker, builds the caches and resets a private directory under
 * the app's files dir. Each `show*` method runs a chain of gates, such as sampling config,
 * `isBlocked` by type code, allow rules and a per-type `RateLimiter` quota. Any failed gate is
 * reported at once through `result(3)`; splash and offers also send `result(8)`. If all gates
 * pass, the caller's `AdCallback` is wrapped and a type-specific handler goes to
 * `AdState.manager.loadAd`. The permission methods form a chain (request code 100, then 200), with
 * a two-day cooldown stored in `PrefsCache` after a denial.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.gs.mi.AdCallback;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

public abstract class AdSettings {
    /**
     * Per-type quotas passed as the second argument of `RateLimiter.tryAcquire` for the matching
     * ad type. They are plain statics that hold 0 until something assigns them, and they only
     * matter while `manager.rateLimitEnabled` is set.
     */
    public static long suspendedFullScreenLimit;
    public static long floatingLimit;
    public static long interstitialLimit;
    public static long rewardLimit;
    public static long appWallLimit;
    public static long videoLimit;
    public static long bannerLimit;
    public static long nativeLimit;
    public static long splashLimit;
    public static long openLimit;
    /**
     * Holds the `grantResults` array given to `startMiLogin`; this class only writes it.
     */
    public static int[] permissionResults;
    /**
     * `PrefsCache` keys under which the time of the last denied prompt is stored, as a decimal
     * string of epoch milliseconds; the secondary key serves the code-200 request.
     */
    public static final String primaryPromptKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String secondaryPromptKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set at the very start of `initialize`, so a second call does nothing, even if the first one
     * failed part way.
     */
    public static boolean initialized=false;
    /**
     * `SystemClock.elapsedRealtime()` of the last accepted splash or offers request, so either
     * type throttles the other; 0 means none has been accepted yet. It is volatile because splash
     * and offers may be requested from different threads.
     */
    public static volatile long lastRequestTime = 0L;

    /**
     * Expected to be called once from the Application with its instance. Every reflective or file
     * step below sits in its own try block, so a failure in one is swallowed and the later steps
     * still run.
     */
    public static void initialize(Application application, ActivityCallback activityCallback) {
        if (!initialized) {
            initialized=true;

            // Lazily creates the shared handler. The `installed` flag, checked under the handler's
            // own lock, makes sure the guard is posted and the default handler is set only once.
            if (GlobalExceptionHandler.instance == null) {
                GlobalExceptionHandler.instance = new GlobalExceptionHandler();
            }
            GlobalExceptionHandler exceptionHandler = GlobalExceptionHandler.instance;
            synchronized (exceptionHandler) {
                if (!exceptionHandler.installed) {
                    exceptionHandler.installed = true;
                    exceptionHandler.application = application;
                    try {
                        // The guard is posted to run later on the main thread. The default handler
                        // then covers uncaught exceptions on every thread, and any throwable while
                        // setting either one is ignored.
                        new Handler(Looper.getMainLooper()).post(new MainLoopGuard(exceptionHandler));
                        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
                    } catch (Throwable ignored) {

                    }
                }
            }
            // The callback is assigned before registration, so the tracker already has it when the
            // first lifecycle event arrives.
            AdLifecycleTracker.getInstance().activityCallback = activityCallback;
            application.registerActivityLifecycleCallbacks(AdLifecycleTracker.getInstance());
            AdLifecycleTracker.getInstance().scheduleDeferredStart();

            Context appContext = application.getApplicationContext();

            // Hands the application context to a static holder only when it has none yet
            try {
                Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Method getter = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                // Both getter and setter are static (null receiver); the setter runs only when the
                // getter reports no context, so an existing one is kept.
                Context currentContext = (Context) getter.invoke(null, null);
                if (currentContext == null) {
                    Method setter = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class);
                    setter.invoke(null, appContext.getApplicationContext());
                }
            }catch (Throwable to){

            }
            // The manager gets the application context before the config and caches below are
            // created, and a fresh `AdConstants2` replaces any earlier `ConfigManager.mConfig`.
            AdController manager = AdState.manager;
            manager.context = application.getApplicationContext();
            ConfigManager.mConfig = new AdConstants2();
            // Sets a boolean flag on an instance obtained through reflection
            try {
                Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Method instanceGetter = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                instanceGetter.setAccessible(true);
                Object instance = instanceGetter.invoke(null, null);
                Field flagField = clazz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                flagField.setAccessible(true);
                flagField.setBoolean(instance, true);
            }catch (Throwable to){

            }

            // Each singleton is created with the application so later `getInstance` calls find it
            // ready; `GlobalHelpers` stores are set up after these caches.
            ImageLoader.getInstance(application);
            DiskCacheManager.getInstance(application,true);
            PrefsCache.getInstance(application,true);
            FrequencyCache.getInstance(application,true,true);

            GlobalHelpers.helper.initStores(application);
            try {
                File adFilesDir = new File(application.getFilesDir(),StringDecoder.decode(new byte[]{}, new byte[]{}));

                // A writable leftover directory is deleted with all its contents, so it is
                // recreated empty at each process start; a non-writable one is left as is.
                if (adFilesDir.exists() && adFilesDir.canWrite()) {
                    StringDecoder.deleteRecursively(adFilesDir);
                }

                if (!adFilesDir.exists()) {
                    if (adFilesDir.mkdirs()) {
                        // The decoded results here are discarded, so apart from `mkdirs` neither
                        // branch changes anything.
                        StringDecoder.decode(new byte[]{}, new byte[]{});

                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        adFilesDir.getAbsolutePath();
                    } else {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }

                // After this the directory is readable by everyone (`ownerOnly` false) but
                // writable or executable by no one, and each file inside is made unreadable,
                // unwritable and non-executable. If `listFiles` returns null, the loop throws and
                // the outer catch ends the step.
                if (adFilesDir.exists() && adFilesDir.isDirectory()) {
                    adFilesDir.setReadable(true, false);
                    adFilesDir.setWritable(false, false);
                    adFilesDir.setExecutable(false, false);

                    File[] files = adFilesDir.listFiles();
                    for (File file : files) {
                        file.setReadable(false, false);
                        file.setWritable(false, false);
                        file.setExecutable(false, false);
                    }
                }
            }catch (Throwable throwable){

            }
        }
    }
    /**
     * Meant to be forwarded from the Activity's permission result callback; only codes 100 and 200
     * are handled. Only the first result counts, and an empty array (as when the dialog is
     * dismissed) counts as a denial, which stores the current time and starts the two-day
     * cooldown. Code 100 always moves on to the secondary request, while code 200 ends the chain.
     */
    public static void onPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        if (100 == requestCode) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                PrefsCache.put(activity.getApplicationContext(), primaryPromptKey, String.valueOf(System.currentTimeMillis()));
            }
            requestSecondaryPermissions(activity);
        } else if (200 == requestCode) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                PrefsCache.put(activity.getApplicationContext(), secondaryPromptKey, String.valueOf(System.currentTimeMillis()));
            }

        }
    }

    /**
     * With no stored time, `lastPrompt` is 0 and the cooldown has surely passed. Example: a denial
     * stored one day earlier gives 86,400,000 < 172,800,000, so this step is skipped and only the
     * secondary request is tried. A stored value that is not a number throws, and the catch ends
     * the call with nothing requested.
     */
    public static void requestPermissionsIfDue(Activity activity){
        try {
            boolean permissionGranted = true;
            long lastPrompt = 0;
            String promptTimeString = PrefsCache.get(activity.getApplicationContext(),primaryPromptKey);
            if(!TextUtils.isEmpty(promptTimeString)){
                lastPrompt = Long.valueOf(promptTimeString).longValue();
            }
            // Asked again at most every two days
            if ((System.currentTimeMillis() - lastPrompt) < 172800000L) {
                requestSecondaryPermissions(activity);
            } else {
                List<String> lacksPermissions = new ArrayList<>();
                // This first permission is only checked below API 29 (Q).
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
                    if (ContextCompat.checkSelfPermission(activity, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                        permissionGranted = false;
                        lacksPermissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                AdController manager = AdState.manager;
                // The second permission is checked when ads are disabled or when the manager asks
                // for the extra permission.
                if (!manager.isAdEnabled() || manager.requestExtraPermission){
                    if (ContextCompat.checkSelfPermission(activity, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                        permissionGranted = false;
                        lacksPermissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Only the missing permissions are requested, with code 100, and the chain then
                // goes on in `onPermissionsResult`; when all are held, the secondary step runs at
                // once.
                if (!permissionGranted){
                    String[] array = new String[lacksPermissions.size()];
                    lacksPermissions.toArray(array);
                    ActivityCompat.requestPermissions(activity, array, 100);
                }else {
                    requestSecondaryPermissions(activity);
                }
            }
        } catch (Throwable throwable) {

        }
    }

    /**
     * Same cooldown logic as the primary step, but with the secondary key and a single permission.
     * Nothing happens while the cooldown is active or when the permission is already held. A
     * denial or dismissal of this request is recorded through `onPermissionsResult` with code 200.
     */
    public static void requestSecondaryPermissions(Activity activity){
        try {
            boolean permissionGranted = true;
            long lastPrompt = 0;
            String promptTimeString = PrefsCache.get(activity.getApplicationContext(),secondaryPromptKey);
            if(!TextUtils.isEmpty(promptTimeString)){
                lastPrompt = Long.valueOf(promptTimeString).longValue();
            }
            if ((System.currentTimeMillis() - lastPrompt) < 172800000L) {

            } else {
                //如果2天内未询问，则重新申请
                List<String> lacksPermissions = new ArrayList<>();
                lacksPermissions.clear();
                if (ContextCompat.checkSelfPermission(activity,
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                        != PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = false;
                    lacksPermissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                if (!permissionGranted){
                    String[] array = new String[lacksPermissions.size()];
                    lacksPermissions.toArray(array);
                    ActivityCompat.requestPermissions(activity, array, 200);
                }
            }
        } catch (Throwable throwable) {

        }
    }

    /**
     * The positions are used as the fallback button location of `showBannerAdWithCoords`, which
     * uses them only when neither the manager nor its position provider gives one; none given
     * means -1. `nextInt(100) % length` always lies between 0 and length-1. For length 3, index 0
     * comes up 34 times in 100 and indexes 1 and 2 come up 33 times each, so the choice is close
     * to uniform.
     */
    public static void showFloatingAd(final Activity activity, final AdCallback adCallback, final String fatherId, final int... positions) {
        try {
            if (positions != null && positions.length > 0) {
                int length = positions.length;
                // Picks one of the given positions at random
                int index = new Random().nextInt(100) % length;
                showBannerAdWithCoords(activity, adCallback, fatherId, positions[index < 0 || index >= length ? 0 : index]);
                return;
            }
            showBannerAdWithCoords(activity, adCallback, fatherId, -1);
        } catch (Throwable throwable) {
            adCallback.result(3);
        }
    }

    /**
     * Sampling gate: when a config is loaded and has a rate for the video key, a rate of 100
     * always refuses; any other rate is left to `SampleConfig.roll`. The same gate guards the
     * floating ad with its own key.
     */
    public static void showVideoAd(final Activity activity, final AdCallback adCallback, final String fatherId, final long timeoutMillis) {
        AdController manager=AdState.manager;
        SampleConfig sampleConfig = manager.sampleConfig;

        if (!TextUtils.isEmpty(sampleConfig.config) && sampleConfig.rates.containsKey(sampleConfig.videoKey)) {
            int rate=sampleConfig.rates.get(sampleConfig.videoKey);
            if (rate==100||SampleConfig.roll(rate)){
                adCallback.result(3);
                return;
            }
        }

        // Type code 5 is used only by video; full-screen types share code 2, banners code 0,
        // splash and offers code 4, floating code 9.
        if (manager.isBlocked(5)){
            adCallback.result(3);
            return;
        }

        // The wrapper is built before the quota check but only reaches `loadAd` when a quota slot
        // was granted.
        EventCallbackWrapper callback=new EventCallbackWrapper(adCallback);
        if (manager.rateLimitEnabled && !RateLimiter.tryAcquire(StringDecoder.decode(new byte[]{}, new byte[]{}), videoLimit)) {
            adCallback.result(3);
            return;
        }

        final String adId = AdController.videoAdId;
        manager.loadAd(activity, adId, new ActionTransformUpdate(manager, callback, activity, adId, fatherId, timeoutMillis));
    }

    public static void showAppWallAd(final Activity activity, final AdCallback adCallback) {
        AdController manager=AdState.manager;
        // App wall, reward, interstitial and suspended full-screen ads all pass through the same
        // full-screen filter and block code 2. App wall and reward send an empty `fatherId` and a
        // -1 timeout.
        if (manager.sampleConfig.isFullScreenFiltered() || manager.isBlocked(2)){
            adCallback.result(3);
            return;
        }

        ErrorBackoffCallback callback=new ErrorBackoffCallback(adCallback);
        if (manager.rateLimitEnabled && !RateLimiter.tryAcquire(StringDecoder.decode(new byte[]{}, new byte[]{}), appWallLimit)) {
            adCallback.result(3);
            return;
        }

        String adId = AdController.appWallAdId;
        manager.loadAd(activity, adId, new ActionTransformUpdate(manager, callback, activity, adId, "", -1L));
    }

    public static void showSplashAd(final Activity activity, final AdCallback adCallback, final String fatherId, final long timeoutMillis) {
        // This lock is the same monitor as the static synchronized `showOffersAd`, so splash and
        // offers requests run one after the other and the `lastRequestTime` check-and-set cannot
        // interleave.
        synchronized (AdSettings.class) {
            DedupAdCallback2 cp=new DedupAdCallback2(adCallback);

            AdController manager=AdState.manager;
            if (manager.sampleConfig.isSplashFiltered() || manager.isBlocked(4)){
                // Refusals go to the caller's raw callback, not the dedup wrapper `cp`, and send 3
                // followed by 8.
                adCallback.result(3);
                adCallback.result(8);
                return;
            }

            // Requests coming within 10 seconds of the last one are refused
            if (lastRequestTime > 0 && (SystemClock.elapsedRealtime() - lastRequestTime) < 10000L) {
                activity.runOnUiThread(new ToastWhenRequestsAreTooFrequentRunnable(activity));
                adCallback.result(3);
                adCallback.result(8);
                return;
            }
            lastRequestTime = SystemClock.elapsedRealtime();

            String adId = AdController.splashAdId;
            // Both wrappers and `AdShowTask` itself hold the same `cp`, so every path a result
            // takes ends in the one dedup callback.
            OnceAdCallback callback=new OnceAdCallback(cp);

            SafeAdCallback callback1=new SafeAdCallback(cp);

            manager.loadAd(activity, adId, new AdShowTask(manager, callback1, activity, adId, fatherId, timeoutMillis, callback, cp));
        }
    }

    public static void showRewardAd(final Activity activity, final AdCallback adCallback) {
        AdController manager=AdState.manager;
        if (manager.sampleConfig.isFullScreenFiltered() || manager.isBlocked(2)){
            adCallback.result(3);
            return;
        }

        BackoffAdCallback callback=new BackoffAdCallback(adCallback);

        if (manager.rateLimitEnabled && !RateLimiter.tryAcquire(StringDecoder.decode(new byte[]{}, new byte[]{}), rewardLimit)) {
            adCallback.result(3);
            return;
        }
        String adId = AdController.rewardAdId;
        manager.loadAd(activity, adId, new ActionTransformUpdate(manager, callback, activity, adId, "", -1L));
    }


    /**
     * The same gates as `showBannerAd` apply, plus a permission prompt when ads are enabled and
     * the manager asks for it. That prompt comes before the quota check, so it can appear even
     * when the ad is then refused by the rate limit.
     */
    public static void showNativeBannerAd(final Activity activity, final FrameLayout adContainer, final AdCallback adCallback, final String fatherId, final long timeoutMillis) {
        AdController manager=AdState.manager;
        if (manager.sampleConfig.isBannerFiltered() || manager.isBlocked(0)){
            adCallback.result(3);
            return;
        }
        if (!isAdAllowed(0)) {
            adCallback.result(3);
            return;
        }

        if (manager.isAdEnabled() && manager.requestPermissionsOnNative){
            requestPermissionsIfDue(activity);
        }

        AdCallUpdateWrapper callback=new AdCallUpdateWrapper(adCallback);

        if (manager.rateLimitEnabled && !RateLimiter.tryAcquire(StringDecoder.decode(new byte[]{}, new byte[]{}), nativeLimit)) {
            adCallback.result(3);
            return;
        }
        String adId = AdController.nativeAdId;
        // Native and standard banners share `AdResponseHandler3` and differ only in ad id and
        // callback wrapper.
        manager.loadAd(activity, adId, new AdResponseHandler3(manager, callback, fatherId, adId, activity, adContainer, timeoutMillis));
    }

    /**
     * A null activity skips the login step but still reaches the density update when `designSize`
     * is positive. A second call within 5 s of the last accepted one is answered at once with
     * false flags and empty strings, and `loginMi` is then called on the same callback. Example:
     * last at 20,000 and now 25,000 gives exactly 5,000, which is still refused because of `<=`.
     */
    public static void startMiLogin(final Activity activity, int designSize, int[] grantResults, LoginCallback loginCallback) {
        permissionResults = grantResults;
        AdController manager=AdState.manager;
        if (activity!=null) {
            manager.loginStarted = true;
            long currentTime=SystemClock.elapsedRealtime();
            long lastLoginTime = manager.lastLoginTime;
            if (lastLoginTime>0&&currentTime-lastLoginTime<=5000L){
                if (loginCallback!=null){
                    loginCallback.callback(false,false,"","","","");
                    loginCallback.loginMi();
                }
            }else {
                manager.lastLoginTime = currentTime;
                // The login report runs later on the manager's main handler, so this method
                // returns before it starts.
                manager.mainHandler.post(new InfoReportTask(manager, activity, loginCallback));
            }
        }

        if(designSize>0){
            // Only a positive `designSize` triggers rescaling; 0 or a negative value keeps the
            // current scale.
            DensityUtil.updateScale(activity,designSize);
        }
    }

    public static void showBannerAd(final Activity activity, final FrameLayout adContainer, final AdCallback adCallback, final String fatherId, final long timeoutMillis) {
        AdController manager=AdState.manager;
        if (manager.sampleConfig.isBannerFiltered() || manager.isBlocked(0)){
            adCallback.result(3);
            return;
        }

        if (!isAdAllowed(0)){
            adCallback.result(3);
            return;
        }

        // Unlike the native banner, this path never prompts for permissions.
        RetryingAdCallback callback=new RetryingAdCallback(adCallback);

        if (manager.rateLimitEnabled && !RateLimiter.tryAcquire(StringDecoder.decode(new byte[]{}, new byte[]{}), bannerLimit)) {
            adCallback.result(3);
            return;
        }
        String adId = AdController.bannerAdId;
        manager.loadAd(activity, adId, new AdResponseHandler3(manager, callback, fatherId, adId, activity, adContainer, timeoutMillis));
    }

    /**
     * `alwaysAllowAds` wins over everything, even when ads are disabled. Otherwise disabled ads
     * mean false, and enabled ads are checked against the exclusion list through `matchesRule`,
     * with true as its third argument.
     */
    public static boolean isAdAllowed(int adTypeCode) {
        AdController sdkCore=AdState.manager;
        if (AdLifecycleTracker.getInstance().alwaysAllowAds){
            return true;
        }
        if (!sdkCore.isAdEnabled()){
            return false;
        }
        return sdkCore.matchesRule(adTypeCode,sdkCore.exclusionList,true);
    }

    /**
     * A null or empty `filteringRules` gives an empty list. `String.split` reads the separator as
     * a regex, never returns null and drops trailing empty pieces, so the size check only skips
     * nothing.
     */
    public static ArrayList<String> getSplitted() {
        AdController sdkCore=AdState.manager;
        ArrayList<String> list = new ArrayList<String>();
        if (!TextUtils.isEmpty(sdkCore.filteringRules)) {
            String[] arr = sdkCore.filteringRules.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (arr != null && arr.length > 0) {
                list.addAll(Arrays.asList(arr));
            }
        }
        return list;
    }


    public static void showBannerAdWithCoords(final Activity activity, final AdCallback adCallback, final String fatherId, final int position) {
        AdController manager=AdState.manager;
        SampleConfig sampleConfig = manager.sampleConfig;
        if (!TextUtils.isEmpty(sampleConfig.config) && sampleConfig.rates.containsKey(sampleConfig.floatingKey)) {
            int rate=sampleConfig.rates.get(sampleConfig.floatingKey);
            if (rate==100||SampleConfig.roll(rate)){
                adCallback.result(3);
                return;
            }
        }
        if (manager.isBlocked(9)){
            adCallback.result(3);
            return;
        }

        AdCallbackRetry callback=new AdCallbackRetry(adCallback);

        if (manager.rateLimitEnabled && !RateLimiter.tryAcquire(StringDecoder.decode(new byte[]{}, new byte[]{}), floatingLimit)) {
            adCallback.result(3);
            return;
        }
        // The location is resolved in order: the manager's `buttonLocation`, then the provider
        // default, then the `position` argument, with each step used only while the value is not
        // positive.
        int buttonLocation = manager.buttonLocation;
        if (buttonLocation <= 0) {
            buttonLocation = manager.positionProvider.getDefaultPosition();
        }
        if (buttonLocation <= 0){
            buttonLocation = position;
        }
        int targetX = -1;
        int targetY = -1;
        try {
            // 获取整个activity界面的尺寸
            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            // 获取到的Bounds值可能为0，此时使用屏幕尺寸
            int width = frame.width();
            int height = frame.height();
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics); // 包括虚拟导航键的完整 (物理)尺寸
            if(width<=0)width=metrics.widthPixels;
            if(height<=0)height=metrics.heightPixels;
            // 获取悬浮按钮的坐标
            if (buttonLocation == (Gravity.RIGHT | Gravity.CENTER_VERTICAL)) {
                // 按钮在右边垂直居中
                targetX = width - (int) (activity.getResources().getDisplayMetrics().density * 79.0F + 0.5F);
                targetY = height / 2;
            } else if (buttonLocation == (Gravity.RIGHT | Gravity.TOP)) {
                // 按钮在右上角
                targetX = width - (int) (activity.getResources().getDisplayMetrics().density * 79.0F + 0.5F);
                targetY = height / 4;
            } else if (buttonLocation == (Gravity.RIGHT | Gravity.BOTTOM)) {
                // 按钮在右底部
                targetX = width - (int) (activity.getResources().getDisplayMetrics().density * 79.0F + 0.5F);
                targetY = height - height / 4;
            } else if (buttonLocation == (Gravity.LEFT | Gravity.CENTER_VERTICAL)) {
                // 按钮在左边垂直居中
                targetX = (int) (activity.getResources().getDisplayMetrics().density * 14.0F + 0.5F);
                targetY = height / 2;
            } else if (buttonLocation == (Gravity.LEFT | Gravity.BOTTOM)) {
                // 按钮在左下角
                targetX = (int) (activity.getResources().getDisplayMetrics().density * 14.0F + 0.5F);
                targetY = height - height / 4;
            } else if (buttonLocation == (Gravity.LEFT | Gravity.TOP)) {
                // 按钮在左上角
                targetX = (int) (activity.getResources().getDisplayMetrics().density * 14.0F + 0.5F);
                targetY = height / 4;
            }
        } catch (Throwable ingore) {
            // On failure the handler gets -1 for y; x keeps whatever was computed before the
            // throw.
            targetY = -1;
        }
        // 加载
        manager.loadAd(activity, AdController.floatingAdId, new AdResponseHandler2(manager, callback, fatherId, activity, targetX, targetY, buttonLocation));
    }

    public static void showInterstitialAd(final Activity activity, final AdCallback adCallback, final String fatherId, final long timeoutMillis) {
        AdController manager=AdState.manager;
        if (manager.sampleConfig.isFullScreenFiltered() || manager.isBlocked(2)){
            adCallback.result(3);
            return;
        }

        // The timeout and `fatherId` are passed on here, unlike the app wall and reward paths,
        // which send `""` and -1.
        RetryAdCallback2 callback=new RetryAdCallback2(adCallback);
        if (manager.rateLimitEnabled && !RateLimiter.tryAcquire(StringDecoder.decode(new byte[]{}, new byte[]{}), interstitialLimit)) {
            adCallback.result(3);
            return;
        }

        String adId = AdController.interstitialAdId;
        manager.loadAd(activity, adId, new ActionTransformUpdate(manager, callback, activity, adId, fatherId, timeoutMillis));

    }

    /**
     * Shares both the class lock and `lastRequestTime` with `showSplashAd`, so an offers request
     * within 10 s of a splash request is refused, and the reverse.
     */
    public static synchronized void showOffersAd(final Activity activity, final AdCallback adCallback, final String fatherId, final long timeoutMillis) {
        DedupAdCallback2 cp=new DedupAdCallback2(adCallback);
        AdController manager=AdState.manager;

        if (manager.sampleConfig.isSplashFiltered() || manager.isBlocked(4)){
            adCallback.result(3);
            adCallback.result(8);
            return;
        }

        // Requests coming within 10 seconds of the last one are refused
        if (lastRequestTime > 0 && (SystemClock.elapsedRealtime() - lastRequestTime) < 10000L) {
            activity.runOnUiThread(new ToastWhenRequestsAreTooFrequentRunnable(activity));
            adCallback.result(3);
            adCallback.result(8);
            return;
        }
        lastRequestTime = SystemClock.elapsedRealtime();

        String adId = AdController.offerWallAdId;

        OnceAdCallback callback=new OnceAdCallback(cp);

        SafeAdCallback callback1=new SafeAdCallback(cp);

        manager.loadAd(activity, adId, new AdShowTask(manager, callback1, activity, adId, fatherId, timeoutMillis, callback, cp));

    }

    public static boolean isAdAllowedBySwitch() {
        AdController manager=AdState.manager;
        // When the switch is off, `tryAcquire` is never called, so no quota is used; when it is
        // on, the manager's refresh interval is the limit.
        if (manager.featureSwitch && RateLimiter.tryAcquire(StringDecoder.decode(new byte[]{}, new byte[]{}), manager.getRefreshInterval())) {
            return manager.featureSwitch;
        }
        return false;
    }

    /**
     * The duration is filled in lazily from refresh interval × base and kept on the manager. The
     * value is used as milliseconds: anything under 10,000 is replaced for good by a random
     * 10,000–19,999. The delay is then drawn from [v/2, 3v/2). Example: v = 20,000 gives
     * `nextInt(20,000) + 10,000`, so 10,000–29,999. The result is -1 when no duration is set.
     */
    public static int getRetryDelay() {
        AdController manager=AdState.manager;
        if (manager.retryDurationSeconds < 0 && manager.retryDelayBase > 0) {
            manager.retryDurationSeconds = manager.getRefreshInterval() * manager.retryDelayBase;
        }
        int delayMillis = -1;
        if (manager.retryDurationSeconds > 0) {
            //小于10秒的为错乱值
            if (manager.retryDurationSeconds < 10000) {
                manager.retryDurationSeconds = ((int) (Math.random() * 10.0 * 1000.0)) + 10000;
            }
            delayMillis = manager.retryDurationSeconds;
            int base = delayMillis / 2;
            if (base > 0) {
                delayMillis = new Random().nextInt(base * 2) + base;
            }
        }
        // The first retry always waits 5 seconds
        if(delayMillis>0&&!manager.firstRetryDone){
            manager.firstRetryDone = true;
            return 5000;
        }
        return delayMillis;
    }

    /**
     * Same lazy fill, clamp and [v/2, 3v/2) draw as `getRetryDelay`, using the refresh base and
     * `randomDurationSeconds`. Both methods change the manager's fields.
     */
    public static int getRandomDelay() {
        AdController manager=AdState.manager;
        if (manager.randomDurationSeconds < 0 && manager.refreshingIntervalBase > 0) {
            manager.randomDurationSeconds = manager.getRefreshInterval() * manager.refreshingIntervalBase;
        }
        int delayMillis = -1;
        if (manager.randomDurationSeconds > 0) {
            //小于10秒的为错乱值
            if (manager.randomDurationSeconds < 10000) {
                manager.randomDurationSeconds = ((int) (Math.random() * 10.0 * 1000.0)) + 10000;
            }
            delayMillis = manager.randomDurationSeconds;
            int base = delayMillis / 2;
            if (base > 0) {
                delayMillis = new Random().nextInt(base * 2) + base;
            }
        }
        // The first delay uses the last digit of the configured value as seconds
        if(delayMillis>0&&!manager.firstDelayConsumed){
                manager.firstDelayConsumed = true;
                // Example: v = 25,003 gives `rd` 3, so the first delay is 3,000 ms. When the last
                // digit is 0, the random delay is returned instead, and the flag is still
                // consumed.
                int rd = manager.randomDurationSeconds % 10;
                if(delayMillis>0&&rd>0){
                    return rd*1000;
                }
        }
        return delayMillis;
    }

    public static void showShowSuspendedFullScreenAd(final Activity activity, final AdCallback adCallback, final String fatherId, final long timeoutMillis) {
        AdController manager=AdState.manager;
        if (manager.sampleConfig.isFullScreenFiltered() || manager.isBlocked(2)){
            adCallback.result(3);
            return;
        }

        // Same full-screen filter, block code 2 and quota pattern as the interstitial path, with
        // its own limit and wrapper.
        EmlToHtmlConverter callback=new EmlToHtmlConverter(adCallback);
        // 是否开启了频率控制？

        if (manager.rateLimitEnabled && !RateLimiter.tryAcquire(StringDecoder.decode(new byte[]{}, new byte[]{}), suspendedFullScreenLimit)) {
            adCallback.result(3);
            return;
        }

        // 加载广告
        String adId = AdController.suspendedFullScreenAdId;
        manager.loadAd(activity, adId, new ActionTransformUpdate(manager, callback, activity, adId, fatherId, timeoutMillis));

    }


    /**
     * No rules at all means every type is enabled. This differs from `isAdAllowed`, which checks
     * `exclusionList` and the enabled flag.
     */
    public static boolean isAdEnabledFor(int adTypeCode) {
        AdController sdkCore=AdState.manager;
        if (TextUtils.isEmpty(sdkCore.rulesCsv))
            return true;
        return sdkCore.matchesRule(adTypeCode,sdkCore.rulesCsv,true);
    }

    public static Activity getTopActivity() {
        Activity activity = null;
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The static getter gives an instance whose map field holds one record per entry. Each
            // record is read for an activity field and a boolean "paused" field.
            Object instance = clazz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), null).invoke(null, null);
            Field recordsField = clazz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));

            recordsField.setAccessible(true);
            Map records = (Map) recordsField.get(instance);
            for (Object record : records.values()) {
                Field activityField = record.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                activityField.setAccessible(true);

                Field pausedField = record.getClass().getDeclaredField("paused");
                pausedField.setAccessible(true);
                activity = (Activity) activityField.get(record);
                // The first non-null activity that is not paused is returned, so with several
                // candidates the map's iteration order decides. If no record qualifies, or any
                // reflective step throws, the result is null; the decoded string and stack trace
                // in the catch are discarded.
                if (activity != null && !pausedField.getBoolean(record))
                    return activity;
            }

        } catch (Throwable e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            Log.getStackTraceString(e);
        }
        return null;
    }

    /** Xiaomi template ads (or the interstitial or splash its config names) over the activity (AdResponseHandler8). */
    public static void showTemplateAd(final Activity activity, final FrameLayout adContainer, final AdCallback adCallback) {
        // No sampling, block, allow-rule or quota gate is applied here; the caller's callback gets
        // the same `BackoffAdCallback` wrapper as the reward path.
        AdController manager = AdState.manager;
        manager.loadAd(activity, AdController.templateAdId, new AdResponseHandler8(manager, new BackoffAdCallback(adCallback), activity, adContainer));
    }

    /** Xiaomi interstitial or dialog ad, as its config names it (AdResultHandler). */
    public static void showDialogAd(final Activity activity, final AdCallback adCallback) {
        AdController manager = AdState.manager;
        // Like the template ad, this goes straight to `loadAd`, and the raw caller callback is
        // passed with no wrapper.
        manager.loadAd(activity, AdController.dialogAdId, new AdResultHandler(manager, adCallback, activity));
    }
}
