/*
 * Robolectric tests for the ad layer's server-facing parts: slot config loading with its fallback,
 * reports and their retry, crash reporting, the per-key rate limiter, sampling rates, the source
 * queue and the web config start. Network tests run against a LocalServer whose handler picks each
 * response, and they wait with LocalServer.await for the asynchronous result before asserting.
 */
package com.brivifen.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AdControllerTest {
    /**
     * After the callback fires, this waits on an empty task submitted to the manager's executor,
     * so the next step starts only after the executor has reached that task.
     */
    private static String load(Activity activity, String adId) throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        // Robolectric's clock moves only by sleeps, so a config stored by one load is exactly 10
        // ms old when the next load reads it.
        SystemClock.sleep(10);
        AdState.manager.loadAd(activity, adId, result::set);
        LocalServer.await(() -> result.get() != null);
        AdState.manager.executor.submit(() -> { }).get();
        return result.get();
    }

    @Test
    public void loadAdFetchesTheSlotConfigAndFallsBackToTheLastOne() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicBoolean failing = new AtomicBoolean(false);
        // The config's keys are hidden strings (""): {"":0} marks it not cacheable, so it is kept as the fallback.
        try (LocalServer server = new LocalServer(r -> failing.get() ? "500" : "200 {\"\":0,\"ads\":\"1:slot\"}")) {
            assertEquals("{\"\":0,\"ads\":\"1:slot\"}", load(activity, "slotA"));
            // The first request asks /config with the slot as type and an empty channel.
            assertTrue(server.requests.get(0).startsWith("/config?type=slotA&channel=&pkg="));

            // From here every request gets 500, so results can only come from the stored fallback.
            failing.set(true);
            // The fallback comes back with its age added under the hidden key.
            JSONObject fallback = new JSONObject(load(activity, "slotA"));
            assertEquals("1:slot", fallback.getString("ads"));
            // 10 is the clock time that load's sleep added since the config was stored.
            assertEquals(10, fallback.getInt(""));
            // slotB has no stored config, so its failure yields an empty string; three requests
            // mean one per load, with no retry.
            assertEquals("", load(activity, "slotB"));
            assertEquals(3, server.requests.size());
        }
    }

    @Test
    public void aReportReachesTheServerAndIsTriedTwice() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        // Only the first call fails, so the second request is the retry and carries the payload
        // checked below.
        try (LocalServer server = new LocalServer(r -> calls.incrementAndGet() == 1 ? "500" : "200")) {
            AdState.manager.reportAdEvent(null, "pos1", "mi", "src1", "reward", "unit1", 4, "shown");
            LocalServer.await(() -> server.requests.size() == 2);
            assertEquals(2, server.requests.size());
            String body = server.requests.get(1);
            assertTrue(body.startsWith("/report "));
            // substring(8) skips "/report " (eight characters), leaving the JSON body.
            JSONObject payload = new JSONObject(body.substring(8));
            assertEquals("pos1", payload.getString("pos"));
            assertEquals(4, payload.getInt("event"));
            assertEquals("shown", payload.getString("extra"));
            assertTrue(AdState.manager.lastShowTime > 0);
        }
    }

    @Test
    public void aCrashIsReportedAsAnErrorEvent() throws Exception {
        try (LocalServer server = new LocalServer(r -> "200")) {
            GlobalExceptionHandler handler = new GlobalExceptionHandler();
            // Called directly instead of through a dying thread; the report is expected with event
            // 3 and the message as extra.
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
            LocalServer.await(() -> server.requests.size() == 1);
            JSONObject payload = new JSONObject(server.requests.get(0).substring(8));
            assertEquals(3, payload.getInt("event"));
            assertEquals("boom", payload.getString("extra"));
        }
    }

    @Test
    public void rateLimiterRefusesAKeyWithinItsInterval() {
        assertTrue(RateLimiter.tryAcquire("reward", 60000));
        SystemClock.sleep(10);
        // Keys are limited separately: reward is refused 10 ms into its 60 s interval, splash is
        // unaffected, and the empty key passes both times.
        assertFalse(RateLimiter.tryAcquire("reward", 60000));
        assertTrue(RateLimiter.tryAcquire("splash", 60000));
        assertTrue(RateLimiter.tryAcquire("", 60000));
        assertTrue(RateLimiter.tryAcquire("", 60000));
    }

    @Test
    public void samplingRefusesTheConfiguredShare() {
        SampleConfig sampling = new SampleConfig();
        assertFalse(sampling.isBannerFiltered());
        // Rates are name:percent pairs; 100 filters the banner, 0 the splash, and a non-numeric
        // value is dropped, so video gets no entry.
        sampling.dispatch("banner:100,splash:0,video:x");
        assertTrue(sampling.isBannerFiltered());
        assertFalse(sampling.isSplashFiltered());
        assertFalse(sampling.isFullScreenFiltered());
        assertFalse(sampling.rates.containsKey("video"));
    }

    @Test
    public void sourcesAreHandedOutInTurn() {
        AdSourceQueue queue = new AdSourceQueue();
        // Entries are type:key, optionally followed by variant, failCount and attempts; "bad" is
        // rejected, leaving three sources.
        queue.loadSources("4:a,2:b:2:-1:3,bad,8:c", "reward");
        assertEquals(3, queue.copySources().size());
        assertEquals("a", queue.nextSource().key);
        AdItem b = queue.nextSource();
        assertEquals(2, b.variant);
        assertEquals(-1, b.failCount);
        assertEquals(3, b.attempts);
        // Removing types 2 and 8 leaves only type 4's "a", so the rotation returns it again.
        queue.removeSourcesOfType(2, 8);
        assertEquals("a", queue.nextSource().key);
        assertEquals(1, queue.getSourcesOfType(4).size());
        // An empty list clears the queue, so nextSource then gives null.
        queue.loadSources("", "reward");
        assertNull(queue.nextSource());
    }

    @Test
    public void theWebConfigStartHandsTheConfigToTheGameAndAFailureAsNoConfig() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<String> got = new AtomicReference<>();
        // Joins the five values with spaces so one string captures the whole answer.
        ResultCallback game = (success, channel, adKey, code, adType) -> got.set(success + " " + channel + " " + adKey + " " + code + " " + adType);
        AtomicBoolean failing = new AtomicBoolean(false);
        try (LocalServer server = new LocalServer(r -> failing.get() ? "500" : "200 {\"channel\":\"mi\",\"adKey\":\"k1\",\"code\":0,\"adType\":4}")) {
            AdController.loadWebConfig(activity, game);
            LocalServer.await(() -> got.get() != null);
            assertEquals("true mi k1 0 4", got.get());
            assertTrue(AdState.manager.responseReceived);

            got.set(null);
            failing.set(true);
            AdController.loadWebConfig(activity, game);
            LocalServer.await(() -> got.get() != null);
            // A failed fetch answers false with an empty channel and key and -1 for code and
            // adType.
            assertEquals("false   -1 -1", got.get());
        }
    }
}
