/*
 * Exercises the floating logo menu (CountdownState and its DotImageView) and DragTouchListener
 * under Robolectric, advancing the main looper by fixed durations to drive the timed state
 * changes. The first test follows one logo through its countdown, a drag that snaps back to the
 * screen edge, opening the item menu, picking an item, and closing the menu row from the logo. The
 * second test checks that a drag moves a plain view by the finger's offset.
 */
package com.brivifen.ads;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yw.game.floatmenu.DotImageView;
import com.yw.game.floatmenu.FloatMenuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatMenuTest {
    /**
     * Down time is 0 and event time is the current uptime, with no meta state.
     */
    private static MotionEvent touch(int action, float x, float y) {
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
    }

    /** A tap (no drag) on the logo near the left edge. */
    private static void tap(View logo) {
        logo.dispatchTouchEvent(touch(ACTION_DOWN, 20, 400));
        logo.dispatchTouchEvent(touch(ACTION_UP, 20, 400));
        // Runs whatever the tap posted to the main looper before the caller checks attachment.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logoCountsDownDragsSnapsBackAndOpensItsMenu() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        // The first item has an icon and no callback of its own; the second has no icon and its
        // own callback, so both paths can be told apart.
        CountdownState menu = new CountdownState(activity, Arrays.asList(
                new FloatItem("gift", Color.BLACK, Color.WHITE, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "2", null),
                new FloatItem("news", Color.BLACK, Color.WHITE, null, "1", v -> calls.add("own news"))), new FloatMenuView.u1065() {
            // Records index and title joined, for example "1news" for the second item.
            public void onItemClick(int index, String title) {
                calls.add(index + title);
            }

            public void dismiss() {
                calls.add("dismiss");
            }
        });
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        DotImageView logo = menu.countdownView;
        menu.show();
        // One second after show the logo is attached and dotNum reads 3.
        looper.idleFor(Duration.ofSeconds(1));
        assertTrue(logo.isAttachedToWindow());
        assertEquals(3, logo.dotNum);
        // Four seconds after show the status has moved to 2.
        looper.idleFor(Duration.ofSeconds(3));
        assertEquals(2, logo.status);

        // Touching down just inside menu.limit puts the status back to 0 for the drag.
        logo.dispatchTouchEvent(touch(ACTION_DOWN, menu.limit - 10, 300));
        assertEquals(0, logo.status);
        logo.dispatchTouchEvent(touch(ACTION_MOVE, 100, 400));
        logo.dispatchTouchEvent(touch(ACTION_UP, 100, 400));
        // On release x is 110, before the slide back to the edge.
        assertEquals(110, menu.layoutParams.x);
        // It slides left, steps past the edge and is put back on it.
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals(0, menu.layoutParams.x);
        assertFalse(menu.dragging);
        looper.idleFor(Duration.ofSeconds(3));
        assertEquals(1, logo.status);

        // The tap swaps the logo out for the menu row.
        tap(logo);
        assertTrue(menu.attachedView.isAttachedToWindow());
        assertFalse(logo.isAttachedToWindow());
        // An item with an icon shows it; the picked item's own callback runs, then the menu's listener.
        assertNotNull(((TextView) menu.menuView.getChildAt(0)).getCompoundDrawables()[1]);
        assertNull(((TextView) menu.menuView.getChildAt(1)).getCompoundDrawables()[1]);
        menu.menuView.getChildAt(1).performClick();
        looper.idleFor(Duration.ofSeconds(1));
        // The item's own callback runs first, then onItemClick with index 1 and title "news", then
        // dismiss.
        assertEquals(Arrays.asList("own news", "1news", "dismiss"), calls);
        assertNull(menu.menuView.getParent());
        // The menu closes back to the logo, and the restarted countdown tucks it into its edge again.
        assertTrue(logo.isAttachedToWindow());
        assertFalse(menu.detached);
        looper.idleFor(Duration.ofSeconds(3));
        assertEquals(1, logo.status);

        // A tap on the logo in the menu row also puts the logo back.
        tap(logo);
        assertFalse(logo.isAttachedToWindow());
        menu.attachedView.getChildAt(0).performClick();
        looper.idle();
        assertTrue(logo.isAttachedToWindow());
        assertFalse(menu.detached);
    }

    @Test
    public void dragMovesTheViewWithTheFinger() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        View view = new View(activity);
        root.addView(view, new FrameLayout.LayoutParams(50, 50));
        view.setX(40);
        view.setY(60);
        // Down at (100,100) and move to (130,150) is an offset of (30,50); added to the start
        // (40,60) it gives (70,110).
        DragTouchListener drag = new DragTouchListener();
        drag.onTouch(view, touch(ACTION_DOWN, 100, 100));
        drag.onTouch(view, touch(ACTION_MOVE, 130, 150));
        // Idling 100 ms lets any posted position update land before the position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(70f, view.getX(), 0f);
        assertEquals(110f, view.getY(), 0f);
    }
}
