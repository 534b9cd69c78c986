/*
 * Runs AdController's Xiaomi ad flows end to end under Robolectric. A load call with a position
 * list picks a source, the loaded ad is drawn into the activity, and clicks on views found by
 * content description ("ad", "close") produce the result codes that the game's callback records.
 * The run helper advances looper time, so timeouts, delays and posted callbacks happen inside each
 * test. State lives in singletons and static fields: reset clears adEnabled and sortByWeight after
 * each test, and the tests that change cacheMillis, the pool lists or AdSettings.rewardLimit set
 * them back themselves.
 */
package com.brivifen.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.renbezo.widget.FeedAdView3;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The Xiaomi flows from the controller's loaders (where the config tasks hand a source over) through the pool,
 * the SDK stand-in, the listeners and the views, back to the game's callback; and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class XiaomiFlowsTest {
    /**
     * The shared AdState.manager, so a field changed in one test carries into the next unless it
     * is reset.
     */
    private final AdController c = AdState.manager;
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    static final class Codes extends AdCallback {
        final List<Integer> codes = new ArrayList<>();

        @Override
        public void result(int code) {
            codes.add(code);
        }
    }

    @After
    public void reset() {
        c.adEnabled = false;
        c.sortByWeight = false;
    }

    private static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The last view the stand-in drew with this description ("ad" or its "close" control). */
    private static View find(View root, String description) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Taking the last match picks the view drawn latest when earlier ads left views with the
        // same description.
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    private void clickAdThenClose() {
        find(activity.getWindow().getDecorView(), "ad").performClick();
        find(activity.getWindow().getDecorView(), "close").performClick();
        // 10 ms of looper time lets the posted close callbacks reach the game.
        run(10);
    }

    @Test
    public void rewardVideo() {
        Codes codes = new Codes();
        // Kind 4 in "4:reward" gives a reward video. The game gets 1 within 100 ms, and after
        // click and close it gets 4, 5, 6, 2.
        c.loadSplashAd(0, 1000, activity, new BackoffAdCallback(codes), "reward", "4:reward", "", "", false, true);
        run(100);
        assertEquals(List.of(1), codes.codes);
        clickAdThenClose();
        assertEquals(List.of(1, 4, 5, 6, 2), codes.codes);
    }

    @Test
    public void interstitialAndVideoInterstitial() {
        c.adEnabled = true;
        Codes plain = new Codes();
        // With adEnabled set, kind 2 gives an interstitial through loadRewardVideoAd, and click
        // and close give the same 4, 5, 6, 2 as the reward video.
        c.loadRewardVideoAd(0, 1000, activity, new RetryAdCallback2(plain), "inter", "2:inter", "", "", false, false);
        run(100);
        clickAdThenClose();
        assertEquals(List.of(1, 4, 5, 6, 2), plain.codes);
        Codes video = new Codes();
        c.loadFullScreenVideoAd(0, 1000, activity, new EventCallbackWrapper(video), "video", "5:video", "", "", false, false);
        run(100);
        assertEquals(List.of(1), video.codes);
        // Two ad units asked for by a slot whose sources are all of the other kind: none is asked for, 3.
        Codes none = new Codes();
        c.loadFullScreenVideoAd(0, 1000, activity, none, "x", "2:x", "", "", false, false);
        run(10);
        assertEquals(List.of(3), none.codes);
    }

    @Test
    public void afterAClickTheGameComesBackOnlyWhenItIsNotInFront() {
        c.adEnabled = true;
        // With cacheMillis at 3000, each pass lets 3000 ms of looper time run after the close and
        // then looks at the next started activity.
        c.cacheMillis = 3000;
        AdLifecycleTracker tracker = AdLifecycleTracker.getInstance();
        for (boolean inFront : new boolean[]{true, false}) {
            c.loadRewardVideoAd(0, 1000, activity, new Codes(), "inter", "2:inter", "", "", false, false);
            run(100);
            clickAdThenClose();
            // The tracker's flag decides the outcome: in front, nothing is started; not in front,
            // UnityPlayerActivity is started.
            tracker.isInForeground = inFront;
            // Clearing earlier starts means getNextStartedActivity sees only what this pass
            // launched.
            shadowOf(activity.getApplication()).clearNextStartedActivities();
            run(3000);
            Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
            assertEquals(inFront ? null : "com.unity3d.player.UnityPlayerActivity", started == null ? null : started.getComponent().getClassName());
        }
        // Puts the tracker flag and cacheMillis back for later tests.
        tracker.isInForeground = true;
        c.cacheMillis = 0;
    }

    @Test
    public void bannerAndFeedBannerInAFrameLayout() {
        FrameLayout box = new FrameLayout(activity);
        activity.setContentView(box);
        Codes banner = new Codes();
        // Kind 0 gives a banner drawn inside box; the callback gets 1 on show and 4 on the click.
        c.loadNativeBannerAd(activity, "banner", "0:banner", box, new RetryingAdCallback(banner), "", 0, 0);
        run(100);
        find(box, "ad").performClick();
        run(10);
        // A click takes the banner down unless the settings keep it.
        assertEquals(List.of(1, 4), banner.codes);
        assertEquals(0, box.getChildCount());

        Codes feed = new Codes();
        // Kind 1 gives a feed banner; its card sits three levels below box, and its close listener
        // is called directly.
        c.loadBannerAd(activity, "feed", "1:feed", box, new AdCallUpdateWrapper(feed), "", 0, 0, 1000, "");
        run(100);
        assertEquals(List.of(1), feed.codes);
        View card = ((ViewGroup) ((ViewGroup) box.getChildAt(0)).getChildAt(0)).getChildAt(0);
        ((FeedAdView3) card).closeListener.onClick(card);
        run(10);
        assertEquals(List.of(1, 2), feed.codes);
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void floatingTemplateAndFloatMenu() {
        Codes template = new Codes();
        c.openAdVariant(activity, "tmpl", "91:tmpl", 10, 20, 0, 0, new AdCallbackRetry(template), "", "");
        run(200);
        // Each show sends 12 at once; the first show also posts 1.
        assertEquals(List.of(12, 1), template.codes);
        clickAdThenClose();
        assertEquals(List.of(12, 1, 4, 2), template.codes);
        // The close clears overlayView, so the float menu below starts with no overlay left.
        assertNull(c.overlayView);

        Codes menu = new Codes();
        // showDialogAd draws a FloatMenu inside overlayView; clicking the card's second child
        // closes it with 2 and clears overlayView.
        c.showDialogAd(0, activity, menu, "menu", "");
        run(200);
        assertEquals(List.of(1), menu.codes);
        FloatMenu card = (FloatMenu) ((ViewGroup) ((ViewGroup) c.overlayView).getChildAt(0)).getChildAt(0);
        card.getChildAt(1).performClick();
        run(10);
        assertEquals(List.of(1, 2), menu.codes);
        assertNull(c.overlayView);
    }

    @Test
    public void thePoolHandsOverTheHeaviestCachedAd() {
        AdErrorHandler pool = AdErrorHandler.getInstance();
        MMRewardVideoAd light = new MMRewardVideoAd(new MMAdConfig());
        MMRewardVideoAd heavy = new MMRewardVideoAd(new MMAdConfig());
        light.weight = "5";
        // With weights "5" and "9", the pool hands over heavy even though light is listed first in
        // the slot.
        heavy.weight = "9";
        pool.rewardVideoLists.put("light", new ArrayList<>(List.of(light)));
        pool.rewardVideoLists.put("heavy", new ArrayList<>(List.of(heavy)));
        Codes codes = new Codes();
        c.loadSplashAd(0, 1000, activity, codes, "light", "4:light,4:heavy", "", "", false, true);
        run(10);
        assertSame(heavy, c.rewardVideoAd);
        assertNotNull(heavy.listener);
        // Only the ad handed over gets a listener; light stays untouched in its list.
        assertNull(light.listener);
        assertEquals(List.of(1), codes.codes);
        // Empties the pool so the cached ads do not answer later tests.
        pool.rewardVideoLists.clear();
    }

    @Test
    public void aTimeoutDeliversWhatHasArrivedAndTheLateAdWaitsInTheCache() {
        Codes late = new Codes();
        // A 20 ms timeout, with nothing cached for slow.
        c.loadSplashAd(0, 20, activity, late, "slow", "4:slow", "", "", false, true);
        run(30);
        // Nothing cached when the 20 ms timeout fires: the timeout error goes to the game as 3.
        assertEquals(List.of(3), late.codes);
        // The load finishes after the timeout, and its ad waits in rewardVideoLists under slow;
        // the next request for the same slot takes it from there and reports 1 within 10 ms.
        run(50);
        assertEquals(1, AdErrorHandler.getInstance().rewardVideoLists.get("slow").size());
        Codes next = new Codes();
        c.loadSplashAd(0, 20, activity, next, "slow", "4:slow", "", "", false, true);
        run(10);
        assertEquals(List.of(1), next.codes);
    }

    @Test
    public void wrappersPassResultsOnceAndBackOffOnTheirErrorCode() {
        Codes once = new Codes();
        OnceAdCallback onceOnly = new OnceAdCallback(once);
        // OnceAdCallback passes 1, 6 and 3 on unchanged, each exactly once.
        onceOnly.result(1);
        onceOnly.result(6);
        onceOnly.result(3);
        assertEquals(List.of(1, 6, 3), once.codes);
        Codes safe = new Codes();
        SafeAdCallback unclosable = new SafeAdCallback(safe);
        unclosable.result(2);
        unclosable.result(3);
        unclosable.result(6);
        // 2, 3 and 7 end the flow with one 8; a 6 after the end is dropped.
        assertEquals(List.of(2, 8, 3), safe.codes);
        Codes dedup = new Codes();
        DedupAdCallback2 proxy = new DedupAdCallback2(dedup);
        // DedupAdCallback2 passes only the first of two 3s and resets AdSettings.lastRequestTime
        // from 5 to 0.
        AdSettings.lastRequestTime = 5L;
        proxy.result(3);
        proxy.result(3);
        assertEquals(List.of(3), dedup.codes);
        assertEquals(0L, AdSettings.lastRequestTime);
        // The back-off error code is hidden (""): a 3 carrying "" starts the limit at 30 s, then adds 5 s; anything else clears it.
        BackoffAdCallback backoff = new BackoffAdCallback(new Codes());
        backoff.mExternalErrorCode = "";
        backoff.result(3);
        backoff.result(3);
        // 30000 for the first 3 plus 5000 for the second gives 35000.
        assertEquals(35000L, AdSettings.rewardLimit);
        backoff.result(1);
        assertEquals(0L, AdSettings.rewardLimit);
        // EmlToHtmlConverter keeps its own limit in suspendedFullScreenLimit: the empty code sets
        // it to 30000, and another code such as "-300" clears it to 0.
        EmlToHtmlConverter suspended = new EmlToHtmlConverter(new Codes());
        suspended.mExternalErrorCode = "";
        suspended.result(3);
        assertEquals(30000L, AdSettings.suspendedFullScreenLimit);
        suspended.mExternalErrorCode = "-300";
        suspended.result(3);
        assertEquals(0L, AdSettings.suspendedFullScreenLimit);
    }

    @Test
    public void theTemplateAndDialogStartsHandTheirConfigsToTheHandlersWhichEndAt3OnTheHiddenKeys() throws Exception {
        Codes template = new Codes();
        Codes dialog = new Codes();
        // Gives defaultQueue empty sources before the starts run.
        c.defaultQueue.loadSources("", "");
        // The switch and the source list are read under one hidden key: 1 is no source list, so no config reaches a load.
        try (LocalServer server = new LocalServer(r -> r.startsWith("/config") ? "200 {\"\":1}" : "200")) {
            AdSettings.showTemplateAd(activity, new FrameLayout(activity), template);
            AdSettings.showDialogAd(activity, dialog);
            LocalServer.await(() -> !template.codes.isEmpty() && !dialog.codes.isEmpty());
            assertEquals(List.of(3), template.codes);
            assertEquals(List.of(3), dialog.codes);
            // The template handler took its request interval from the config.
            assertEquals(1, c.requestInterval);
        } finally {
            // Puts back the request interval and the reward limit that the start flow may have
            // changed.
            c.requestInterval = 0;
            AdSettings.rewardLimit = 0L;
        }
    }
}
