/*
 * Drives AdSettings' static entry points under Robolectric through the shared AdController from
 * AdState.manager, covering start-up wiring, the crash guard, permission prompts, gating rules,
 * delay arithmetic and each show call's result codes. Show calls report result codes into a Codes
 * recorder, and the await helper polls its list. Several calls run against a LocalServer whose
 * lambda picks each reply, so the config fetch and any event report after it can be inspected. The
 * controller and the AdSettings statics outlive a single test, so resetSettings puts the switched
 * fields back after every test.
 */
package com.brivifen.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.game.BallBlast.TestGameApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The game's calls into AdSettings. Every config key is the hidden "", so a config's status, sources and extra all read one value. */
@RunWith(RobolectricTestRunner.class)
public class AdSettingsTest {
    /**
     * One shared controller: tests steer AdSettings by writing its public fields directly, so any
     * value not reset carries into later tests.
     */
    private final AdController c = AdState.manager;
    /**
     * JUnit builds a new test instance for each method, so every test gets its own created and
     * resumed activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Runs after every test: ads off, nothing blocked, sampling cleared and no throttle timestamp,
     * so a later splash or offers call is not refused because of an earlier test.
     */
    @After
    public void resetSettings() {
        c.adEnabled = false;
        c.blockedTypes = "";
        c.sampleConfig.dispatch("");
        // A non-zero value here would make the next splash or offers call within ten seconds be
        // refused at once.
        AdSettings.lastRequestTime = 0L;
    }

    /**
     * Blocks until the recorder holds at least count codes, then returns the live list itself, so
     * an equality check afterwards also fails if extra codes arrived.
     */
    private static List<Integer> await(XiaomiFlowsTest.Codes codes, int count) throws InterruptedException {
        LocalServer.await(() -> codes.codes.size() >= count);
        return codes.codes;
    }

    @Test
    public void theApplicationStartsTheAdLayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clears the flag and both singletons so initialize builds them afresh, and the identity
        // checks below see this run's instances rather than an earlier test's.
        AdSettings.initialized = false;
        GlobalExceptionHandler.instance = null;
        FrequencyCache.instance = null;
        File old = new File(app.getFilesDir(), "old");
        // createNewFile returns true only when the file did not already exist, so the marker is
        // known to be new before start-up runs.
        assertTrue(old.createNewFile());
        List<Activity> resumed = new ArrayList<>();
        // The second argument collects resumed activities, which lets the test see the lifecycle
        // callback fire for an activity built afterwards.
        AdSettings.initialize(app, resumed::add);

        // Start-up must hand the application a MainLoopGuard, the same runnable the crash-guard
        // test posts onto its own looper.
        assertTrue(TestGameApplication.takeMainLoopGuard() instanceof MainLoopGuard);
        assertSame(GlobalExceptionHandler.instance, Thread.getDefaultUncaughtExceptionHandler());
        assertSame(app, GlobalExceptionHandler.instance.application);
        assertSame(app, c.context);
        assertTrue(FrequencyCache.instance.dailyReset);
        assertSame(app, GlobalHelpers.helper.appContext);
        // The ad files folder's name is hidden (""): it is the files folder itself, emptied at start.
        assertFalse(old.exists());
        assertTrue(app.getFilesDir().isDirectory());
        // An activity resumed after initialize shows that the registered callbacks are live: the
        // resume listener and the foreground tracker both see it.
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(resumed.contains(next));
        assertTrue(AdLifecycleTracker.getInstance().isInForeground);
    }

    @Test
    public void theCrashGuardReportsACrashAndKeepsTheLoopRunning() throws Exception {
        // Every request gets 200; the only request expected is the crash report.
        try (LocalServer server = new LocalServer(r -> "200")) {
            HandlerThread thread = new HandlerThread("guarded");
            thread.start();
            Handler handler = new Handler(thread.getLooper());
            CountDownLatch after = new CountDownLatch(1);
            // Posted before the throwing task so the guard is in place when the exception happens;
            // the latch task posted after it counts down only if the thread keeps dispatching
            // messages.
            handler.post(new MainLoopGuard(new GlobalExceptionHandler()));
            handler.post(() -> {
                throw new IllegalStateException("boom");
            });
            handler.post(after::countDown);
            assertTrue(after.await(5, TimeUnit.SECONDS));
            // Exactly one request is expected, and the exception's message must appear in it.
            LocalServer.await(() -> server.requests.size() == 1);
            assertTrue(server.requests.get(0).contains("boom"));
            // quitSafely followed by join shows the guarded thread can still be shut down normally
            // after the crash.
            thread.quitSafely();
            thread.join(5000);
            assertFalse(thread.isAlive());
        }
    }

    @Test
    public void permissionPromptsAskAgainEachTimeAsTheirDatesCannotBeKept() {
        // The first prompt uses request code 100.
        AdSettings.requestPermissionsIfDue(activity);
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{""}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // A refusal's date goes to PrefsCache under a hidden (empty) key, which it refuses: the two-day pause never holds.
        AdSettings.onPermissionsResult(activity, 100, new int[]{PackageManager.PERMISSION_DENIED});
        // A refused code-100 request leads straight to a follow-up request with code 200.
        assertEquals(200, shadowOf(activity).getLastRequestedPermission().requestCode);
        AdSettings.onPermissionsResult(activity, 200, new int[]{PackageManager.PERMISSION_DENIED});
        // After both refusals, a fresh call asks again with 100 instead of waiting.
        AdSettings.requestPermissionsIfDue(activity);
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Once granted, neither the primary nor the secondary check requests anything, so the
        // fresh activity records no request at all.
        shadowOf(activity.getApplication()).grantPermissions("");
        Activity granted = Robolectric.buildActivity(Activity.class).setup().get();
        AdSettings.requestPermissionsIfDue(granted);
        AdSettings.requestSecondaryPermissions(granted);
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    @Test
    public void gatingRulesAndDelays() {
        // With adEnabled false every type is refused.
        assertFalse(AdSettings.isAdAllowed(0));
        c.adEnabled = true;
        // A non-empty exclusionList acts as the set of admitted types: 9 is listed in "0,9" and
        // passes, 4 is not and is refused; once the list is cleared, 4 passes.
        c.exclusionList = "0,9";
        assertTrue(AdSettings.isAdAllowed(9));
        assertFalse(AdSettings.isAdAllowed(4));
        c.exclusionList = "";
        assertTrue(AdSettings.isAdAllowed(4));
        // rulesCsv follows the same pattern: only the listed 2 is enabled, and an empty value
        // enables 3 again.
        c.rulesCsv = "2";
        assertTrue(AdSettings.isAdEnabledFor(2));
        assertFalse(AdSettings.isAdEnabledFor(3));
        c.rulesCsv = "";
        assertTrue(AdSettings.isAdEnabledFor(3));
        // The switch's rate-limit key is hidden (""), and an empty key is always let through.
        assertFalse(AdSettings.isAdAllowedBySwitch());
        // Called twice in a row to show that the second call is not rate-limited.
        c.featureSwitch = true;
        assertTrue(AdSettings.isAdAllowedBySwitch());
        assertTrue(AdSettings.isAdAllowedBySwitch());
        c.featureSwitch = false;
        // The rules' separator is hidden: split("") cuts them into characters.
        c.filteringRules = "ab";
        assertEquals(List.of("a", "b"), AdSettings.getSplitted());
        c.filteringRules = "";

        // Retry delay: interval (s) x base, in ms; the first retry waits 5 s, later ones half to one and a half of it.
        c.requestInterval = 10;
        c.retryDelayBase = 3;
        assertEquals(5000, AdSettings.getRetryDelay());
        // Second call: 10 s x 3 = 30000 ms, and half to one and a half of that gives the 15000 to
        // 45000 window checked below.
        int delay = AdSettings.getRetryDelay();
        assertTrue(delay >= 15000 && delay < 45000);
        // Random delay: the first is the configured value's last digit in seconds; below 10 s a value is redrawn.
        c.randomDurationSeconds = 12345;
        // The last digit of 12345 is 5, which gives 5000 ms.
        assertEquals(5000, AdSettings.getRandomDelay());
        // Later calls draw between half the value and three halves of it, halved with integer
        // division: 12345 / 2 = 6172 and 3 x 6172 = 18516, the bounds asserted below.
        delay = AdSettings.getRandomDelay();
        assertTrue(delay >= 6172 && delay < 18516);
        c.randomDurationSeconds = 500;
        // The redraw is written back into the controller field, which is why the assertion reads
        // c.randomDurationSeconds rather than the return value.
        AdSettings.getRandomDelay();
        assertTrue(c.randomDurationSeconds >= 10000 && c.randomDurationSeconds < 20000);
        // The class and fields that list the activities are hidden names: none is found.
        assertNull(AdSettings.getTopActivity());
    }

    @Test
    public void showRewardAdFetchesItsConfigWhoseOneValueNamesNoSource() throws Exception {
        XiaomiFlowsTest.Codes codes = new XiaomiFlowsTest.Codes();
        // Config requests get a status body; every other request, such as the event report, gets a
        // bare 200.
        try (LocalServer server = new LocalServer(r -> r.startsWith("/config") ? "200 {\"\":4}" : "200")) {
            AdSettings.showRewardAd(activity, codes);
            // status 4, but the sources read the same value, and "4" is no "type:key" source: 3, reported as an error.
            assertEquals(List.of(3), await(codes, 1));
            // Two requests: the config fetch first, then an event report carrying code 3.
            LocalServer.await(() -> server.requests.size() == 2);
            assertTrue(server.requests.get(0).startsWith("/config"));
            assertTrue(server.requests.get(1).contains("\"event\":3"));
        }
        // Sampling and blocking refuse before any fetch; the rate limit's key is hidden (""), so it never refuses.
        c.sampleConfig.dispatch("fullscreen:100");
        XiaomiFlowsTest.Codes sampled = new XiaomiFlowsTest.Codes();
        AdSettings.showRewardAd(activity, sampled);
        assertEquals(List.of(3), sampled.codes);
        c.sampleConfig.dispatch("");
        // Blocking type 2 also refuses the reward call at once, so reward ads fall under type 2
        // here.
        c.blockedTypes = "2";
        XiaomiFlowsTest.Codes blocked = new XiaomiFlowsTest.Codes();
        AdSettings.showRewardAd(activity, blocked);
        assertEquals(List.of(3), blocked.codes);
    }

    @Test
    public void theFullScreenKindsEndAt3WithoutAConfig() throws Exception {
        XiaomiFlowsTest.Codes interstitial = new XiaomiFlowsTest.Codes();
        XiaomiFlowsTest.Codes video = new XiaomiFlowsTest.Codes();
        XiaomiFlowsTest.Codes wall = new XiaomiFlowsTest.Codes();
        XiaomiFlowsTest.Codes suspended = new XiaomiFlowsTest.Codes();
        // Every request gets 500, so no config loads and each of the four kinds ends with code 3.
        try (LocalServer server = new LocalServer(r -> "500")) {
            AdSettings.showInterstitialAd(activity, interstitial, "", 1000);
            AdSettings.showVideoAd(activity, video, "", 1000);
            AdSettings.showAppWallAd(activity, wall);
            AdSettings.showShowSuspendedFullScreenAd(activity, suspended, "", 1000);
            assertEquals(List.of(3), await(interstitial, 1));
            assertEquals(List.of(3), await(video, 1));
            assertEquals(List.of(3), await(wall, 1));
            assertEquals(List.of(3), await(suspended, 1));
        }
        // video:100 refuses the video call before any fetch, since its list is checked with no
        // wait and no server.
        c.sampleConfig.dispatch("video:100");
        XiaomiFlowsTest.Codes sampled = new XiaomiFlowsTest.Codes();
        AdSettings.showVideoAd(activity, sampled, "", 1000);
        assertEquals(List.of(3), sampled.codes);
    }

    @Test
    public void bannersNeedAdsOnAndAnOffConfigStopsTheirRefresh() throws Exception {
        FrameLayout box = new FrameLayout(activity);
        XiaomiFlowsTest.Codes off = new XiaomiFlowsTest.Codes();
        // With ads off the banner is refused synchronously, before any server exists.
        AdSettings.showBannerAd(activity, box, off, "", 1000);
        assertEquals(List.of(3), off.codes);
        c.adEnabled = true;
        XiaomiFlowsTest.Codes banner = new XiaomiFlowsTest.Codes();
        XiaomiFlowsTest.Codes nativeBanner = new XiaomiFlowsTest.Codes();
        // A status-0 config loads, yet both banner kinds still end with 3.
        try (LocalServer server = new LocalServer(r -> r.startsWith("/config") ? "200 {\"\":0}" : "200")) {
            AdSettings.showBannerAd(activity, box, banner, "", 1000);
            AdSettings.showNativeBannerAd(activity, box, nativeBanner, "", 1000);
            assertEquals(List.of(3), await(banner, 1));
            assertEquals(List.of(3), await(nativeBanner, 1));
            // After the status-0 config, requestInterval holds -1, the value this test takes to
            // mean the banner refresh has stopped.
            assertEquals(-1, c.requestInterval);
        }
    }

    @Test
    public void floatingAdsFetchTheirConfigAtAPosition() throws Exception {
        XiaomiFlowsTest.Codes floating = new XiaomiFlowsTest.Codes();
        try (LocalServer server = new LocalServer(r -> r.startsWith("/config") ? "200 {\"\":9}" : "200")) {
            // The floating call takes two gravity positions and fetches its config the same way;
            // it still ends with 3.
            AdSettings.showFloatingAd(activity, floating, "", Gravity.RIGHT | Gravity.TOP, Gravity.LEFT | Gravity.BOTTOM);
            assertEquals(List.of(3), await(floating, 1));
        }
        // Blocking type 9 refuses showBannerAdWithCoords at once, so that call is gated as type 9.
        c.blockedTypes = "9";
        XiaomiFlowsTest.Codes blocked = new XiaomiFlowsTest.Codes();
        AdSettings.showBannerAdWithCoords(activity, blocked, "", Gravity.LEFT | Gravity.TOP);
        assertEquals(List.of(3), blocked.codes);
    }

    @Test
    public void splashAndOffersRefuseACallWithinTenSecondsWithAToast() throws Exception {
        try (LocalServer server = new LocalServer(r -> "500")) {
            XiaomiFlowsTest.Codes first = new XiaomiFlowsTest.Codes();
            XiaomiFlowsTest.Codes second = new XiaomiFlowsTest.Codes();
            AdSettings.showSplashAd(activity, first, "", 1000);
            // The second call, made while the first is pending, is refused on the spot with 3 then
            // 8 and a toast.
            AdSettings.showSplashAd(activity, second, "", 1000);
            assertEquals(List.of(3, 8), second.codes);
            assertEquals("", ShadowToast.getTextOfLatestToast());
            // The first call ends (no config: 3, then 8 once) and its result lifts the throttle.
            assertEquals(List.of(3, 8), await(first, 2));
            // The timestamp back at 0 shows the finished call cleared the throttle, which is why
            // the offers calls below are not refused because of the splash calls.
            assertEquals(0L, AdSettings.lastRequestTime);

            XiaomiFlowsTest.Codes offers = new XiaomiFlowsTest.Codes();
            XiaomiFlowsTest.Codes again = new XiaomiFlowsTest.Codes();
            AdSettings.showOffersAd(activity, offers, "", 1000);
            AdSettings.showOffersAd(activity, again, "", 1000);
            assertEquals(List.of(3, 8), again.codes);
            assertEquals(List.of(3, 8), await(offers, 2));
        }
        // splash:100 refuses the call before any fetch, still reporting 3 then 8.
        c.sampleConfig.dispatch("splash:100");
        XiaomiFlowsTest.Codes sampled = new XiaomiFlowsTest.Codes();
        AdSettings.showSplashAd(activity, sampled, "", 1000);
        assertEquals(List.of(3, 8), sampled.codes);
    }
}
