package com.brivifen.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.game.BallBlast.ByteConstans;
import com.game.BallBlast.Constans;
import com.game.BallBlast.TestGameApplication;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * The Mi login with its remote settings, the plugin bridge and the deferred SDK start. Every settings key is the hidden "",
 * so one number in the answer ({"": n}) is every switch, number, text and id the login reads.
 */
@RunWith(RobolectricTestRunner.class)
public class MiLoginAndStartTest {
    private final AdController c = AdState.manager;

    static final class Login implements LoginCallback {
        final List<String> calls = new ArrayList<>();

        @Override
        public void loginMi() {
            calls.add("loginMi");
        }

        @Override
        public void callback(boolean success, boolean hasAuth, String openId, String accessToken, String nickName, String error) {
            calls.add(success + " " + hasAuth + " " + openId);
        }
    }

    @After
    public void reset() {
        c.adEnabled = false;
        c.lastLoginTime = 0L;
        c.retryDurationSeconds = -1;
        c.randomDurationSeconds = -1;
        AdSettings.lastRequestTime = 0L;
        DensityUtil.designSize = 0;
        PluginLoader2.getInstance().ready = false;
        MiMoNewSdk.appId = null;
    }

    /** Runs the main looper, its clock going on, until the condition holds (at most ten seconds). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void loginAppliesTheRemoteSettingsStartsTheXiaomiSdkAndAnswersTheGame() throws Exception {
        Activity activity = activity();
        try (LocalServer server = new LocalServer(r -> "200 {\"\":1}")) {
            Login login = new Login();
            AdSettings.startMiLogin(activity, 720, new int[]{0}, login);
            assertEquals(720, DensityUtil.designSize);
            await(() -> login.calls.size() == 2);
            // 1 everywhere: the restricted switch is on (no auth), the login roll is 100 %.
            assertEquals(List.of("true false ", "loginMi"), login.calls);
            assertEquals(0L, c.lastLoginTime);
            assertTrue(c.adEnabled);
            assertTrue(AdController.isRemoteFlag1(c) && AdController.isRemoteFlag32(c) && c.switchOn && c.featureOn);
            assertEquals(1, AdController.getRemoteInt38(c));
            assertEquals(1, c.remoteInt5);
            assertEquals(1, c.retryDurationSeconds);
            assertEquals(1, c.randomDurationSeconds);
            assertEquals(1.0, AdController.getRemoteDouble1(c), 0.0);
            assertEquals("1", AdController.getRemoteText34(c));
            assertEquals("1", c.remoteText28);
            assertEquals("1", c.mergedText);
            // Ads on: the token stores take their values; channel and extra always do.
            assertEquals("1", c.tokenStore.value);
            assertEquals("1", c.secondaryTokenStore.value);
            assertEquals("1", c.channelStore.value);
            assertEquals("1", c.extraStore.value);
            assertEquals("1", MiMoNewSdk.appId);
            assertTrue(MiMoNewSdk.personalizedAdEnabled);
            // The start ad: the splash slot's config is asked for next.
            await(() -> server.requests.size() >= 2);
            assertTrue(server.requests.get(1).startsWith("/config"));
        }
    }

    @Test
    public void aSecondLoginWithinFiveSecondsIsRefusedAtOnce() {
        Activity activity = activity();
        Login first = new Login();
        Login second = new Login();
        AdSettings.startMiLogin(activity, 0, null, first);
        AdSettings.startMiLogin(activity, 0, null, second);
        assertTrue(first.calls.isEmpty());
        assertEquals(List.of("false false ", "loginMi"), second.calls);
        SystemClock.sleep(5001);
        Login third = new Login();
        AdSettings.startMiLogin(activity, 0, null, third);
        assertTrue(third.calls.isEmpty());
        assertEquals(SystemClock.elapsedRealtime(), c.lastLoginTime);
    }

    @Test
    public void aFailedFetchIsTriedOnceMoreBeforeTheFailureReachesTheGame() throws Exception {
        Activity activity = activity();
        AtomicInteger requests = new AtomicInteger();
        try (LocalServer server = new LocalServer(r -> requests.incrementAndGet() == 2 ? "200 {\"\":0}" : "500")) {
            Login login = new Login();
            AdSettings.startMiLogin(activity, 0, null, login);
            await(() -> login.calls.size() == 2);
            // The failure only passes loginMi on; the retry's settings (0 everywhere) answer with auth, login roll 0 %.
            assertEquals(List.of("loginMi", "true true 0"), login.calls);
            assertFalse(c.adEnabled);
            assertEquals("0", MiMoNewSdk.appId);
            assertFalse(MiMoNewSdk.personalizedAdEnabled);

            Login failing = new Login();
            AdSettings.startMiLogin(activity, 0, null, failing);
            await(() -> failing.calls.size() == 3);
            assertEquals(List.of("loginMi", "false false ", "loginMi"), failing.calls);
            assertEquals(4, server.requests.size());
        }
    }

    @Test
    public void anInstallYoungerThanTheRemoteMinimumGetsNoAuth() throws Exception {
        Activity activity = activity();
        // 1000000 everywhere: not restricted, and the install must be 1000000 ms old.
        try (LocalServer server = new LocalServer(r -> "200 {\"\":1000000}")) {
            shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).firstInstallTime = 0L;
            Login unknownAge = new Login();
            AdSettings.startMiLogin(activity, 0, null, unknownAge);
            await(() -> unknownAge.calls.size() == 2);
            assertEquals(List.of("true true 1000000", "loginMi"), unknownAge.calls);

            shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).firstInstallTime =
                    System.currentTimeMillis() - 1;
            Login young = new Login();
            AdSettings.startMiLogin(activity, 0, null, young);
            await(() -> young.calls.size() == 2);
            assertEquals(List.of("true false ", "loginMi"), young.calls);
        }
    }

    @Test
    public void theBridgeAnswersFailuresWhileThePluginIsNotReadyOrCannotBeFound() {
        Activity activity = activity();
        FrameLayout box = new FrameLayout(activity);
        // Not ready; then ready (its loader's flag task) but the plugin class, a hidden name, is not there.
        for (boolean ready : new boolean[]{false, true}) {
            if (ready) {
                new FlagSetterTask(PluginLoader2.getInstance()).run();
            }
            assertEquals(ready, PluginLoader2.getInstance().ready);
            XiaomiFlowsTest.Codes codes = new XiaomiFlowsTest.Codes();
            AdLoaderBridge.showSplashAd(activity, codes);
            AdLoaderBridge.showRewardAd(activity, codes);
            AdLoaderBridge.showInterstitial(activity, codes);
            AdLoaderBridge.loadInterstitial(activity, codes);
            AdLoaderBridge.showBanner(activity, box, codes);
            AdLoaderBridge.showFeedAd(activity, box, codes);
            AdLoaderBridge.loadNativeAd(activity, codes, 1, 2);
            assertEquals(List.of(3, 3, 3, 3, 3, 3, 3), codes.codes);
            assertEquals(List.of(-1, -1, -1, -1), List.of(AdLoaderBridge.getAdStatus(), AdLoaderBridge.getDownloadState(),
                    AdLoaderBridge.getSdkState(), AdLoaderBridge.getSdkVersion()));
            assertFalse(AdLoaderBridge.isSupported(activity, 1));
            AdLoaderBridge.resumeAds(activity);
            AdLoaderBridge.pauseAds();
            AdLoaderBridge.setMuted(true);
            AdLoaderBridge.destroyAll();
            assertNull(AdLoaderBridge.createCallbackProxy(codes));
        }
    }

    interface PluginCallback {
        void onAdEvent(int code, String message);

        void onReady();
    }

    @Test
    public void thePluginsCallbackCallsReachTheGameAsResultCodes() {
        XiaomiFlowsTest.Codes codes = new XiaomiFlowsTest.Codes();
        PluginCallback plugin = (PluginCallback) Proxy.newProxyInstance(PluginCallback.class.getClassLoader(),
                new Class[]{PluginCallback.class}, new ProxyCallbackHandler(codes));
        plugin.onAdEvent(1, "shown");
        plugin.onReady();
        plugin.onAdEvent(2, "closed");
        assertEquals(List.of(1, 2), codes.codes);
        assertTrue(plugin.equals(plugin));
    }

    @Test
    public void withNoActivityInFrontTheSdksStartOnceAndAnActivityCancelsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdLifecycleTracker tracker = AdLifecycleTracker.getInstance();
        try {
            tracker.activeCount = 0;
            ByteConstans.APP_ID = "5001";
            Constans.APP_ID = "2882303761";
            Constans.GDT_APP_ID = "1101152570";
            AdSettings.initialized = false;
            AdSettings.initialize(app, a -> { });
            TestGameApplication.takeMainLoopGuard();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdLifecycleTracker.DEFERRED_START_MS));
            await(() -> StringDecoder.sdkReady && StringDecoder.gdtReady);
            // Xiaomi with the game's app id, Pangle and Tencent with their own.
            assertEquals("2882303761", MiMoNewSdk.appId);
            assertEquals("1101152570", StringDecoder.gdtAppId);

            // Started again, an activity comes first: the start is taken off the queue.
            StringDecoder.sdkReady = false;
            StringDecoder.gdtReady = false;
            MiMoNewSdk.appId = null;
            tracker.activeCount = 0;
            AdSettings.initialized = false;
            AdSettings.initialize(app, a -> { });
            TestGameApplication.takeMainLoopGuard();
            assertTrue(AdHelpers.helper.mainHandler.hasCallbacks(tracker.deferredStart));
            activity();
            assertFalse(AdHelpers.helper.mainHandler.hasCallbacks(tracker.deferredStart));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdLifecycleTracker.DEFERRED_START_MS));
            assertNull(MiMoNewSdk.appId);
            assertFalse(StringDecoder.sdkReady || StringDecoder.gdtReady);
        } finally {
            ByteConstans.APP_ID = "";
            Constans.APP_ID = "";
            Constans.GDT_APP_ID = "";
            StringDecoder.sdkReady = false;
            StringDecoder.gdtReady = false;
        }
    }
}
