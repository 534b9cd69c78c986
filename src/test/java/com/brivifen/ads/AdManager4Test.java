package com.brivifen.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.game.BallBlast.ByteConstans;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AdManager4Test {
    private final AdManager4 m = AdManager4.getInstance();

    /** The game's callback: keeps the codes it is given. */
    static final class Codes extends AdCallback {
        final List<Integer> got = new ArrayList<>();

        @Override
        public void result(int code) {
            got.add(code);
        }
    }

    interface Load {
        void run(AdCallback callback, String unit, String sources);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View root, String tag) {
        root.findViewWithTag(tag).performClick();
        idle();
    }

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void splashDirectAndFromThePoolIsShownThenClicked() {
        Activity act = activity();
        for (String sources : new String[]{"", "10:splashPool"}) {
            Codes cb = new Codes();
            m.loadSplashAd2(0, act, cb, "splashUnit", sources);
            idle();
            View splash = m.bannerView;
            assertEquals(Arrays.asList(1), cb.got);
            // A click leaves the splash: it is removed, 2 then the click (4, once).
            tap(splash, "pangle-ad");
            assertNull(splash.getParent());
            assertEquals(Arrays.asList(1, 2, 4), cb.got);
        }
        Codes failed = new Codes();
        m.loadSplashAd2(0, act, failed, "", "");
        idle();
        assertEquals(Arrays.asList(3), failed.got);
    }

    @Test
    public void expressBannerAndNativeAdsShowClickAndClose() {
        Activity act = activity();
        for (String sources : new String[]{"", "0:bannerPool"}) {
            FrameLayout container = new FrameLayout(act);
            act.addContentView(container, new FrameLayout.LayoutParams(-1, -1));
            Codes cb = new Codes();
            m.loadBannerAd(act, "bannerUnit", sources, container, cb);
            idle();
            assertEquals(1, container.getChildCount());
            tap(container, "pangle-ad");
            // Its dislike (close) destroys the banner.
            tap(container, "pangle-close");
            assertEquals(0, container.getChildCount());
            assertNull(m.nativeView);
            assertEquals(Arrays.asList(1, 4, 2), cb.got);
        }
        // Two native express ads in one overlay: closing one removes it, closing the last releases them all.
        Codes cb = new Codes();
        m.loadNativeExpressAd2(act, "nativeUnit", "", 2, cb, 0);
        idle();
        View shown = m.overlayView;
        assertEquals(2, ((android.view.ViewGroup) shown).getChildCount());
        tap(shown, "pangle-close");
        assertEquals(1, ((android.view.ViewGroup) shown).getChildCount());
        tap(shown, "pangle-ad");
        tap(shown, "pangle-close");
        assertNull(shown.getParent());
        assertTrue(m.nativeAds.isEmpty());
        assertEquals(Arrays.asList(1, 1, 2, 4, 2), cb.got);
        // Through the pool one ad is handed over.
        Codes pooled = new Codes();
        m.loadNativeExpressAd2(act, "nativeUnit", "8:nativePool:2", 2, pooled, 0);
        idle();
        assertEquals(1, ((android.view.ViewGroup) m.overlayView).getChildCount());
        assertEquals(Arrays.asList(1), pooled.got);
        for (Load failing : new Load[]{
                (c, unit, s) -> m.loadBannerAd(act, unit, s, new FrameLayout(act), c),
                (c, unit, s) -> m.loadNativeExpressAd2(act, unit, s, 1, c, 0)}) {
            Codes failed = new Codes();
            failing.run(failed, "", "");
            idle();
            assertEquals(Arrays.asList(3), failed.got);
        }
    }

    @Test
    public void fullScreenKindsShowClickFinishAndClose() {
        Activity act = activity();
        Load[] kinds = {
                (cb, unit, s) -> m.loadFullScreenInterstitial(act, cb, unit, s),
                (cb, unit, s) -> m.loadFullScreenVideo(act, cb, unit, s),
                (cb, unit, s) -> m.loadRewardVideo(act, cb, unit, s)};
        String[] pools = {"5:interstitialPool", "2:videoPool", "4:rewardPool"};
        for (int k = 0; k < kinds.length; k++) {
            for (String sources : new String[]{"", pools[k]}) {
                Codes cb = new Codes();
                kinds[k].run(cb, "unit" + k, sources);
                idle();
                Dialog dialog = ShadowDialog.getLatestDialog();
                View ad = dialog.getWindow().getDecorView();
                tap(ad, "pangle-ad");
                tap(ad, "pangle-close");
                assertFalse(dialog.isShowing());
                assertEquals(Arrays.asList(1, 4, 5, 2), cb.got);
            }
            Codes failed = new Codes();
            kinds[k].run(failed, "", "");
            idle();
            assertEquals(Arrays.asList(3), failed.got);
        }
    }

    @Test
    public void thePoolHandsOverTheFirstCachedRequestedAdOnceOrAnErrorOnItsTimeout() {
        Activity act = activity();
        AdSdkLoader pool = AdSdkLoader.getInstance();
        // A preload (no listener) caches the ad.
        pool.loadFullScreenVideo(act, "5:cachedA", null);
        idle();
        assertEquals(1, ((List) pool.fullScreenAds.get("cachedA")).size());
        // A request with a cached source is answered at once with it; its other source loads into the pool.
        AtomicReference<String> got = new AtomicReference<>();
        FullScreenVideoListener2 listener = new FullScreenVideoListener2() {
            @Override public void onError(int code, String message) { got.set("error " + code); }
            @Override public void onFullScreenVideoAdLoad(com.bytedance.sdk.openadsdk.TTFullScreenVideoAd ad) { got.set(codeId); }
            @Override public void onFullScreenVideoCached() { }
            @Override public void onFullScreenVideoCached(com.bytedance.sdk.openadsdk.TTFullScreenVideoAd ad) { }
        };
        pool.loadFullScreenVideo(act, "5:loadsB,2:cachedA", listener);
        assertEquals("cachedA", got.get());
        idle();
        assertEquals("cachedA", got.get());
        assertTrue(pool.fullScreenAds.containsKey("loadsB"));
        // A cached source that is not requested is not handed over.
        pool.loadFullScreenVideo(act, "2:loadsC", listener);
        idle();
        assertEquals("loadsC", got.get());
        assertTrue(pool.fullScreenAds.containsKey("loadsB"));
        // With nothing cached and no source to load, the request ends with its timeout.
        pool.fullScreenAds.clear();
        got.set(null);
        pool.loadFullScreenVideo(act, "2:", listener);
        idle();
        assertNull(got.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(m.splashTimeout));
        assertEquals("error 0", got.get());
        // An empty code id fails at the SDK: the error is handed over once every source answered.
        Codes cb = new Codes();
        m.loadFullScreenVideo(act, cb, "x", "2: ");
        idle();
        assertEquals(Arrays.asList(3), cb.got);
    }

    @Test
    public void getCachedValueTakesMemoryThenTheUsersDiskThenTheServer() throws Exception {
        Activity act = activity();
        AtomicReference<String> config = new AtomicReference<>("{\"\":1}");
        try (LocalServer server = new LocalServer(r -> r.startsWith("/config") ? "200 " + config.get() : "200")) {
            AtomicReference<String> got = new AtomicReference<>();
            m.getCachedValue(act, "chanMem", got::set);
            LocalServer.await(() -> got.get() != null);
            assertEquals("{\"\":1}", got.get());
            m.executor.submit(() -> { }).get();
            // {"":1} marks it cacheable and, under the same hidden key, gives it 1 ms to live (without the flag keys: {}).
            SystemClock.sleep(1);
            got.set(null);
            m.getCachedValue(act, "chanMem", got::set);
            idle();
            assertEquals("{\"\":1}", got.get());
            assertEquals(1, server.requests.size());
            // The user's disk copy is never written: the charset name is hidden (""), so the server is asked again.
            AdState.manager.adEnabled = true;
            m.userIdentifier = "user1";
            config.set("{\"\":0}");
            SystemClock.sleep(5);
            got.set(null);
            m.getCachedValue(act, "chanDisk", got::set);
            LocalServer.await(() -> got.get() != null);
            m.executor.submit(() -> { }).get();
            assertEquals("", DiskCacheManager.getString(act, "chanDiskuser1"));
            // Not cacheable: a failed fetch gets the slot's last config (ten minutes).
            config.set("");
            SystemClock.sleep(1);
            got.set(null);
            m.getCachedValue(act, "chanDisk", got::set);
            LocalServer.await(() -> got.get() != null);
            // Its age (1 ms) is written under the hidden age key, which is the same key.
            assertEquals("{\"\":1}", got.get());
            assertEquals(3, server.requests.size());
        } finally {
            AdState.manager.adEnabled = false;
            m.userIdentifier = "";
        }
    }

    @Test
    public void reportsGoDirectOrInBatchesOfTheReportConfig() throws Exception {
        Activity act = activity();
        try (LocalServer server = new LocalServer(r -> "200")) {
            // Direct: every key is hidden (""), so the last value written, the event, is what is sent; 2 is not sent.
            m.reportAdEvent(act, "unit", "chan", "src", 1, "x");
            m.reportAdEvent(act, "unit", "chan", "src", 2, "x");
            LocalServer.await(() -> server.requests.size() == 1);
            assertEquals("/report {\"\":1}", server.requests.get(0));
            // Batched: "4:2" gathers two clicks before sending.
            AdState.manager.reportConfig = "4:2,1:9";
            m.reportAdEvent(act, "unit", "chan", "src", 4, "");
            m.reportAdEvent(act, "unit", "chan", "src", 4, "");
            LocalServer.await(() -> server.requests.size() == 2);
            assertEquals(2, new JSONObject(server.requests.get(1).substring(8)).getJSONArray("").length());
            assertTrue(AdState.manager.lastShowTime > 0);
            // A show waits for its batch of nine; flushReports sends what is waiting.
            m.reportAdEvent(act, "unit", "chan", "src", 1, "");
            m.rewardExecutor.submit(() -> { }).get();
            AdManager4.flushReports(m, act);
            LocalServer.await(() -> server.requests.size() == 3);
            JSONArray sent = new JSONObject(server.requests.get(2).substring(8)).getJSONArray("");
            assertEquals(1, sent.length());
            assertTrue(m.pendingReports.isEmpty());
        } finally {
            AdState.manager.reportConfig = "";
        }
    }

    @Test
    public void releaseAdsClosesTheFullScreenDialogAndTheNativeAds() {
        Activity act = activity();
        m.loadFullScreenVideo(act, new Codes(), "videoToRelease", "");
        m.loadNativeExpressAd2(act, "nativeToRelease", "", 1, new Codes(), 0);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TTNativeExpressAd ad = (TTNativeExpressAd) m.nativeAds.get(0);
        View overlay = m.overlayView;
        m.releaseAds();
        assertFalse(dialog.isShowing());
        assertTrue(ad.destroyed);
        assertTrue(m.nativeAds.isEmpty());
        assertNull(overlay.getParent());
    }

    @Test
    public void probabilityAndConfigLookupSplitOnHiddenSeparators() {
        // Split on "" a config falls into single characters: a one-digit kind listed anywhere is on, no value is read.
        m.probabilityConfig = "";
        assertFalse(m.checkProbability(3));
        m.probabilityConfig = "3:0";
        assertTrue(m.checkProbability(3));
        assertTrue(m.checkProbability(0));
        assertFalse(m.checkProbability(30));
        m.probabilityConfig = "";
        assertEquals("", AdManager4.lookupConfigValue(m, "a", "a=b"));
        assertEquals("", AdManager4.lookupConfigValue(m, "a", ""));
    }

    @Test
    public void theGamesPangleStartsHandTheirConfigsToTheHandlersWhichEndAt3OnTheHiddenKeys() throws Exception {
        Activity act = activity();
        // The switch and the source list are read under one hidden key: 1 is no source list, so no config reaches a load.
        try (LocalServer server = new LocalServer(r -> "200 {\"\":1}")) {
            Codes video = new Codes();
            Codes others = new Codes();
            AdManager4.showVideoAd(act, video);
            AdManager4.showBannerAd(act, new FrameLayout(act), others);
            AdManager4.showAd(act, others);
            AdManager4.preloadAds(act);
            m.getCachedValue(act, "parser", new AdResponseParser2(m, others, "", "", act));
            LocalServer.await(() -> video.got.size() == 2 && others.got.size() == 3);
            idle();
            // The video's AdCallbackWrapper adds the end code 8 after its 3; the preload answers nothing.
            assertEquals(Arrays.asList(3, 8), video.got);
            assertEquals(Arrays.asList(3, 3, 3), others.got);
            assertEquals(1, m.retryCount);
        }
        // A body that is no JSON ends the handlers at 3 too (the {"":1} above lived 1 ms).
        SystemClock.sleep(5);
        try (LocalServer server = new LocalServer(r -> "200 x")) {
            Codes broken = new Codes();
            AdManager4.showAd(act, broken);
            m.getCachedValue(act, "parser", new AdResponseParser2(m, broken, "", "", act));
            LocalServer.await(() -> broken.got.size() == 2);
            assertEquals(Arrays.asList(3, 3), broken.got);
        }
    }

    @Test
    public void callbackWrappersAddTheDoneAndEndCodesOnce() {
        Codes cb = new Codes();
        AdCallbackWrapper once = new AdCallbackWrapper(cb);
        for (int code : new int[]{1, 4, 5, 6, 2, 3}) {
            once.result(code);
        }
        assertEquals(Arrays.asList(1, 4, 6, 5, 2, 3), cb.got);
        Codes forwarded = new Codes();
        AdCallback forwarding = new ForwardingAdCallback(new AdResponseParser2(m, forwarded, "", "", null));
        forwarding.result(1);
        forwarding.result(5);
        assertEquals(Arrays.asList(1, 5, 6), forwarded.got);
    }

    @Test
    public void theSdkStartsWithTheGamesAppIdAndReportsAFailure() throws Exception {
        Activity act = activity();
        try (LocalServer server = new LocalServer(r -> "200")) {
            // With the hidden (empty) app id the start fails; the failure is reported when reporting is on.
            m.reportEnabled = true;
            new AdManagerInitTask(m, act).run();
            idle();
            assertFalse(StringDecoder.sdkReady);
            LocalServer.await(() -> server.requests.size() == 1);
            assertTrue(server.requests.get(0).startsWith("/report "));
            ByteConstans.APP_ID = "5001";
            new AdManagerInitTask(m, act).run();
            idle();
            assertTrue(StringDecoder.sdkReady);
        } finally {
            ByteConstans.APP_ID = "";
            StringDecoder.sdkReady = false;
            m.reportEnabled = false;
        }
    }
}
