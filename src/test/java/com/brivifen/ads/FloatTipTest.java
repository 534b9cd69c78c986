/*
 * Checks FloatTipManager's two display paths: show() on a real activity, where the colour failure
 * leaves the decor view untouched, and a hand-built layout where HideRunnable swaps the content
 * for the dialog after five seconds. The second test also checks that hide() detaches the root and
 * that CloseClickListener finishes the activity.
 */
package com.brivifen.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FloatTipTest {
    @Test
    public void showStopsAtTheHiddenOverlayColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Child count before show, to prove afterwards that nothing was added.
        int children = decor.getChildCount();
        FloatTipManager tip = FloatTipManager.getInstance();
        // The overlay's colour is a hidden string (""): Color.parseColor refuses it, show() swallows the error
        // before it adds anything, so neither the tip nor the dialog appears.
        tip.show(activity, v -> { }, v -> { });
        // Six seconds runs past the five-second hide delay as well, so any late addition would
        // show up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(children, decor.getChildCount());
        assertNull(tip.rootLayout);
        // hide() is called while rootLayout is still null and must not throw.
        tip.hide();
    }

    @Test
    public void dialogReplacesTheTipAfterFiveSeconds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A fresh instance rather than the singleton, so the first test's state does not carry
        // over.
        FloatTipManager tip = new FloatTipManager();
        tip.rootLayout = new FrameLayout(activity);
        tip.contentLayout = new LinearLayout(activity);
        LinearLayout dialog = new LinearLayout(activity);
        // Starts invisible so the later VISIBLE check proves the runnable changed it.
        dialog.setVisibility(View.INVISIBLE);
        tip.rootLayout.addView(tip.contentLayout);
        tip.rootLayout.addView(dialog);
        activity.addContentView(tip.rootLayout, new ViewGroup.LayoutParams(-1, -1));
        tip.hideTask = new HideRunnable(tip, dialog);
        // Idling exactly five seconds is enough to run a task delayed by 5000 ms.
        tip.rootLayout.postDelayed(tip.hideTask, 5000L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, dialog.getVisibility());
        // The content is detached, not merely hidden.
        assertNull(tip.contentLayout.getParent());

        // The local keeps the root so its parent can still be checked after hide().
        FrameLayout root = tip.rootLayout;
        tip.hide();
        assertNull(root.getParent());

        // the dialog's close link ends the activity
        new CloseClickListener(activity).onClick(null);
        assertTrue(activity.isFinishing());
    }
}
