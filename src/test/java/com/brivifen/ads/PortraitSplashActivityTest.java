/*
 * Drives the portrait splash activity under Robolectric. Each test builds it from an intent
 * carrying one extra, lets a LocalServer answer its config and report requests where needed, and
 * checks when the activity finishes. Before each test, forgetConfigs empties both AdManager4
 * caches, so a config kept by an earlier test cannot answer in place of the server.
 */
package com.brivifen.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.mi.mobilead.activity.PortraitSplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The extras' keys are hidden (""): one extra "" holds the slot id and the action, and only the action "" loads. */
@RunWith(RobolectricTestRunner.class)
public class PortraitSplashActivityTest {
    /**
     * setup() takes the activity through create, start, resume and visible, so the returned
     * controller's activity has already begun whatever loading its extra asks for.
     */
    private static ActivityController<PortraitSplashActivity> open(String extra) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PortraitSplashActivity.class).putExtra("", extra);
        return Robolectric.buildActivity(PortraitSplashActivity.class, intent).setup();
    }

    @Before
    public void forgetConfigs() {
        AdManager4.getInstance().localCache.cache.clear();
        AdManager4.getInstance().shortCache.cache.clear();
    }

    @Test
    public void theConfiguredSplashIsShownAndItsCloseFinishesTheActivity() throws Exception {
        // Config paths get a splash source and every other path a bare 200, so the report sent
        // after the show succeeds.
        try (LocalServer server = new LocalServer(r -> r.startsWith("/config") ? "200 {\"\":\"10:portraitSplash\"}" : "200")) {
            PortraitSplashActivity activity = open("").get();
            View decor = activity.getWindow().getDecorView();
            LocalServer.await(() -> decor.findViewWithTag("pangle-ad") != null);
            // While the splash is up, back and home presses are both consumed (true) and neither
            // finishes the activity.
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
            assertFalse(activity.isFinishing());
            // The show is reported; the close answers 2 and the splash callback finishes the activity.
            LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.startsWith("/report")));
            decor.findViewWithTag("pangle-close").performClick();
            // Runs the close callback posted to the main looper; before this idle the finish is
            // still queued.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void aConfigWithoutSourcesFinishesTheActivity() throws Exception {
        try (LocalServer server = new LocalServer(r -> "200 {\"\":1}")) {
            PortraitSplashActivity activity = open("").get();
            LocalServer.await(activity::isFinishing);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void withoutALoadItFinishesAfterFifteenSecondsOrOnItsReturn() {
        PortraitSplashActivity waiting = open("slot").get();
        // The extra "slot" is not the loading action, so nothing loads and only the 15-second
        // timer can end the activity: 14 s leaves it running, and the 15th second finishes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertFalse(waiting.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(waiting.isFinishing());
        ActivityController<PortraitSplashActivity> left = open("slot");
        // A pause followed by a resume finishes the activity at once, without waiting for the
        // timer.
        left.pause().resume();
        assertTrue(left.get().isFinishing());
    }
}
