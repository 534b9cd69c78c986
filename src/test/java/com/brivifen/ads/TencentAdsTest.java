/*
 * Exercises the ad host and its loaders against a local HTTP server and the ad SDK classes on the
 * test classpath, checking the result codes that reach the game's AdCallback. Config requests go
 * through requestAdCode with a memory copy and a last-config fallback, and reportEvent either
 * sends events at once or batches them. AdLoaderManager pools loaded interstitial, reward,
 * express, splash and native ads by position id, and the static start methods hand server configs
 * to the handlers. Several tests share AdHost.getInstance() and AdState.manager, so the tests that
 * change adEnabled, reportConfig or the host instance set them back in a finally block.
 */
package com.brivifen.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.renbezo.widget.AdFrameView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class TencentAdsTest {
    /** The game's callback: the codes it is given. */
    static final class Codes extends AdCallback {
        /**
         * Kept in arrival order, so a test can check both which codes came and their sequence.
         */
        final List<Integer> codes = new ArrayList<>();

        @Override
        public void result(int code) {
            codes.add(code);
        }
    }

    /** An interstitial request's answer: "key" or "error". */
    static final class Answers implements AdLoadListener2 {
        /**
         * Holds the position id of each loaded ad, or "error", in the order the answers arrive.
         */
        final List<String> got = new ArrayList<>();

        @Override
        public void onAdLoaded(String posId, InterstitialAdListener3 ad) {
            got.add(posId);
        }

        @Override
        public void onError(int code, String message) {
            got.add("error");
        }
    }

    private static Activity activity() {
        // setup() makes the activity resumed and visible, so views added to its content frame are
        // laid out and clickable.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view the stand-in SDK put last over the activity. */
    private static ViewGroup shown(Activity activity) {
        // The content frame's last child is the view added most recently, which is the one drawn
        // on top.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    private static String request(AdHost host, Activity activity, String type) throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        // The answer arrives through the callback, possibly on another thread, so it is held in an
        // AtomicReference and polled.
        host.requestAdCode(activity, type, answer::set);
        LocalServer.await(() -> answer.get() != null);
        // After the answer arrives, the helper waits for an empty task on ioExecutor, so work
        // queued there earlier has had its turn before the next request.
        host.ioExecutor.submit(() -> { }).get();
        return answer.get();
    }

    @Test
    public void requestAdCodeAnswersFromTheServerThenMemoryAndFallsBackToTheLastConfig() throws Exception {
        Activity activity = activity();
        AtomicBoolean failing = new AtomicBoolean();
        // Once failing is set, every request gets a 500; otherwise type=kept gets {"":1} and every
        // other type gets {"":0}.
        try (LocalServer server = new LocalServer(r -> failing.get() ? "500" : r.contains("type=kept") ? "200 {\"\":1}" : "200 {\"\":0}")) {
            AdState.manager.adEnabled = true;
            AdHost host = new AdHost();
            host.userId = "u1";
            // The config's keys are hidden (""): {"":1} reads cache flag 1 and max-age 1 ms, and is kept in memory
            // without its flag keys ({}); memory answers it with its age (1 ms) under the hidden key.
            assertEquals("{\"\":1}", request(host, activity, "kept"));
            // Sleeping 1 ms gives the memory copy an age of 1 ms, which the second answer carries;
            // the request count staying at 1 shows that memory answered.
            SystemClock.sleep(1);
            assertEquals("{\"\":1}", request(host, activity, "kept"));
            assertEquals(1, server.requests.size());
            // The per-user disk copy: the store's charset and digest names are hidden, so nothing is kept on disk
            // and a new host with the same user goes back to the server.
            AdHost other = new AdHost();
            other.userId = "u1";
            assertEquals("{\"\":1}", request(other, activity, "kept"));
            assertEquals(2, server.requests.size());
            // {"":0} is not cacheable: it is the last config, answered with its age when a fetch fails.
            assertEquals("{\"\":0}", request(host, activity, "last"));
            failing.set(true);
            // With the server failing after 5 ms, the last config comes back with its age as the
            // value, so {"":0} turns into {"":5}.
            SystemClock.sleep(5);
            assertEquals("{\"\":5}", request(host, activity, "last"));
            // A type that was never fetched has no last config, so a failed fetch answers an empty
            // string.
            assertEquals("", request(host, activity, "never"));
            // The first request's query carries type, then an empty channel, then pkg.
            assertTrue(server.requests.get(0).startsWith("/config?type=kept&channel=&pkg="));
        } finally {
            AdState.manager.adEnabled = false;
        }
    }

    @Test
    public void reportEventSendsShowsAndClicksAtOnceOrInBatchesOfTheReportConfig() throws Exception {
        Activity activity = activity();
        try (LocalServer server = new LocalServer(r -> "200")) {
            AdHost host = new AdHost();
            SystemClock.sleep(10);
            host.reportEvent(activity, "pos", "src", "slotR", 3, "error");
            host.reportEvent(activity, "pos", "src", "slotR", 4, "click");
            // The wait ends at the first /report request. By then the host has set lastShowTime to
            // the current elapsedRealtime and counted one show for slotR.
            LocalServer.await(() -> server.requests.size() == 1);
            assertTrue(server.requests.get(0).startsWith("/report {"));
            assertEquals(SystemClock.elapsedRealtime(), AdState.manager.lastShowTime);
            assertEquals(1, (int) CacheHolder.showCounts.get("slotR"));

            // With a report config, shows (event 1) are gathered two at a time; flushReports sends the rest.
            AdState.manager.reportConfig = "1:2";
            for (int i = 0; i < 3; i++) {
                host.reportEvent(activity, "pos", "src", "slotR", 1, "");
            }
            // Waits for reportExecutor, so all three events have been handed to it before the
            // batch is awaited.
            host.reportExecutor.submit(() -> { }).get();
            LocalServer.await(() -> server.requests.size() == 2);
            // substring(8) drops the eight-character "/report " prefix, so the rest parses as
            // JSON; the array under the empty key holds the batched events.
            assertEquals(2, new JSONObject(server.requests.get(1).substring(8)).getJSONArray("").length());
            // flushReports sends the one event left over, as a batch of one.
            AdHost.flushReports(host, activity);
            LocalServer.await(() -> server.requests.size() == 3);
            assertEquals(1, new JSONObject(server.requests.get(2).substring(8)).getJSONArray("").length());
            assertTrue(host.pendingReports.isEmpty());
        } finally {
            AdState.manager.reportConfig = "";
        }
    }

    @Test
    public void interstitialIsShownClickedAndClosedThroughTheHost() {
        Activity activity = activity();
        AdHost host = AdHost.getInstance();
        Codes full = new Codes();
        // Position "5:int1" loads an interstitial through InterstitialLoader. Idling the main
        // looper delivers the load and shows the ad, and the game gets 1.
        AdLoaderManager.getInstance().loadInterstitial(activity, "5:int1", new InterstitialLoader(activity, full, host, "int1"));
        idle();
        assertEquals(Arrays.asList(1), full.codes);
        shown(activity).performClick();
        // The click gives 4 and closeInterstitial gives 2, in that order.
        host.closeInterstitial();
        idle();
        assertEquals(Arrays.asList(1, 4, 2), full.codes);

        Codes half = new Codes();
        // Through InterstitialLoadHandler, two clicks yield a single 4, and destroyInterstitial
        // adds no close code.
        AdLoaderManager.getInstance().loadInterstitial(activity, "2:int2", new InterstitialLoadHandler(activity, half, host, "int2"));
        idle();
        shown(activity).performClick();
        shown(activity).performClick();
        host.destroyInterstitial();
        idle();
        assertEquals(Arrays.asList(1, 4), half.codes);

        AdFrameView banner = new AdFrameView(activity);
        activity.addContentView(banner, new ViewGroup.LayoutParams(-1, -2));
        // destroyBanner detaches whichever view the host holds in adView and then clears the
        // field.
        host.adView = banner;
        host.destroyBanner();
        assertNull(banner.getParent());
        assertNull(host.adView);
    }

    @Test
    public void rewardVideoIsShownRewardedClickedAndClosed() {
        Activity activity = activity();
        Codes codes = new Codes();
        // After the show, a click on the video and then a click on its first child, the expected
        // codes are 1, 6, 5, 4, 2, and the video view ends up detached.
        AdLoaderManager.getInstance().loadRewardVideo(activity, "4:rw1", new RewardLoader(activity, codes, AdHost.getInstance(), "rw1"));
        idle();
        ViewGroup video = shown(activity);
        video.performClick();
        video.getChildAt(0).performClick();
        idle();
        assertEquals(Arrays.asList(1, 6, 5, 4, 2), codes.codes);
        assertNull(video.getParent());
    }

    @Test
    public void expressAdIsShownOverTheActivityClickedAndClosed() {
        Activity activity = activity();
        AdHost host = AdHost.getInstance();
        Codes codes = new Codes();
        AdLoaderManager.getInstance().loadExpress(activity, "8:ex1", new ExpressLoadCallback(host, activity, "ex1", codes, 0));
        idle();
        ViewGroup view = shown(activity);
        // The view drawn over the activity is the same object the host keeps in expressAdView.
        assertEquals(host.expressAdView, view);
        view.performClick();
        // Clicking the express view gives 4; clicking its first child closes it with 2 and removes
        // it.
        view.getChildAt(0).performClick();
        idle();
        assertEquals(Arrays.asList(1, 4, 2), codes.codes);
        assertNull(view.getParent());
    }

    @Test
    public void splashIsShownInTheDecorViewAndDismissedAfterItsTime() {
        Activity activity = activity();
        AdHost host = AdHost.getInstance();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        Codes codes = new Codes();
        // The splash container goes into the decor view. Five seconds of looper time run out its
        // display time, so 2 follows the click's 4 and the container is detached.
        AdLoaderManager.getInstance().loadSplash(activity, "10:sp1", new MIAdSplashHandler(host, activity, "sp1", codes, 0, decor));
        idle();
        assertEquals(decor, host.splashContainer.getParent());
        host.splashContainer.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Arrays.asList(1, 4, 2), codes.codes);
        assertNull(host.splashContainer.getParent());

        Codes none = new Codes();
        // A slot id of a single space loads nothing, and the handler reports only 3.
        AdLoaderManager.getInstance().loadSplash(activity, "10: ", new MIAdSplashHandler(host, activity, "", none, 0, decor));
        idle();
        assertEquals(Arrays.asList(3), none.codes);
    }

    @Test
    public void theCacheHandsOutTheFirstLoadedAdInSlotOrderOnceAndTimesOutWithAnError() {
        Activity activity = activity();
        AdLoaderManager pool = AdLoaderManager.getInstance();
        // A null listener only preloads, so o1 and o2 both land in the pool for the calls below.
        pool.loadInterstitial(activity, "5:o1,2:o2", null);
        idle();
        Answers cached = new Answers();
        // Asked in the order o2, o1, the pool hands out o2 on the first call and o1 on the second,
        // each ad only once.
        pool.loadInterstitial(activity, "2:o2,5:o1", cached);
        pool.loadInterstitial(activity, "2:o2,5:o1", cached);
        assertEquals(Arrays.asList("o2", "o1"), cached.got);

        // Both sources load; the first answer is handed out once, the second stays cached.
        Answers fresh = new Answers();
        // With nothing cached for o3 or o4, both sources load. Only the first answer, o3, reaches
        // the listener, and o4's ad stays in interstitialAds.
        pool.loadInterstitial(activity, "5:o3,5:o4", fresh);
        idle();
        assertEquals(Arrays.asList("o3"), fresh.got);
        assertEquals(1, ((List) pool.interstitialAds.get("o4")).size());

        // No ad for an empty id: an error once every source has answered; no source of the kind: after the timeout.
        Answers empty = new Answers();
        pool.loadInterstitial(activity, "5: ", empty);
        idle();
        assertEquals(Arrays.asList("error"), empty.got);
        Answers late = new Answers();
        // Kind 4 is not an interstitial source, so no load starts and the error comes only when
        // timeoutMs of looper time has passed.
        pool.loadInterstitial(activity, "4:x", late);
        idle();
        assertTrue(late.got.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdHost.getInstance().timeoutMs));
        assertEquals(Arrays.asList("error"), late.got);

        // The native pool keeps the same rule.
        List<String> natives = new ArrayList<>();
        // The native pool follows slot order: n1 is handed out with one ad, and n2's load stays in
        // nativeAds.
        pool.loadNative(activity, "3:n1,1:n2", new LoadCallback() {
            @Override
            public void onLoaded(String posId, NativeAdLoadListener loader) {
                natives.add(posId + ":" + loader.ads.size());
            }

            @Override
            public void onError(int code, String message) {
                natives.add("error");
            }
        });
        idle();
        assertEquals(Arrays.asList("n1:1"), natives);
        assertTrue(pool.nativeAds.containsKey("n2"));
    }

    @Test
    public void theGamesTencentStartsHandTheirConfigsToTheHandlersWhichEndAt3OnTheHiddenKeys() throws Exception {
        Activity activity = activity();
        Codes splash = new Codes();
        Codes banner = new Codes();
        Codes ad = new Codes();
        // Clearing the instance gives the static start methods a fresh host in this test; the
        // finally block clears it again for later tests.
        AdHost.instance = null;
        // The switch and the source list are read under the same hidden key: 2 is no source list, so no config
        // reaches a load (the preload loads nothing); the settings take 2 for every setting.
        try (LocalServer server = new LocalServer(r -> "200 {\"\":2}")) {
            AdHost.showSplashAd(activity, splash);
            AdHost.showBannerAd(activity, new android.widget.FrameLayout(activity), banner);
            AdHost.showAd(activity, ad);
            AdHost.preloadAds(activity);
            AdHost.loadSettings(activity);
            // Waits until the settings have arrived (gravity 2) and every callback has its final
            // codes before checking them.
            LocalServer.await(() -> AdHost.getInstance().gravity == 2 && ad.codes.size() == 2 && !splash.codes.isEmpty() && !banner.codes.isEmpty());
            idle();
            AdHost host = AdHost.getInstance();
            assertEquals(Arrays.asList(3), splash.codes);
            assertEquals(Arrays.asList(3), banner.codes);
            // AdResultCallback adds the end code 8 after a 3.
            assertEquals(Arrays.asList(3, 8), ad.codes);
            // Every setting reads the same value 2: timeoutMs, userId as the string "2", and the
            // banner cooldown.
            assertEquals(2, host.timeoutMs);
            assertEquals("2", host.userId);
            assertEquals(2, host.bannerCooldown.cooldown);
        } finally {
            AdHost.instance = null;
        }
    }

    @Test
    public void bannerIsShownInTheGameContainerAndClicked() {
        Activity activity = activity();
        AdHost host = new AdHost();
        android.widget.FrameLayout container = new android.widget.FrameLayout(activity);
        activity.setContentView(container);
        Codes codes = new Codes();
        // The listener puts the loaded banner into the game's container as its only child.
        host.banner = new com.qq.e.ads.banner2.UnifiedBannerView(activity, "ban1", new BannerAdListener2(host, activity, "ban1", codes, container));
        host.banner.loadAD();
        idle();
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        idle();
        // Only the first two codes are checked: 1 for the show and 4 for the click.
        assertEquals(Arrays.asList(1, 4), codes.codes.subList(0, 2));
    }
}
