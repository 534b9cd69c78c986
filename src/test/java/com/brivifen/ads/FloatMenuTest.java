package com.brivifen.ads;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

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
    private static MotionEvent touch(int action, float x, float y) {
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
    }

    @Test
    public void logoCountsDownDragsSnapsBackAndOpensItsMenu() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        CountdownState menu = new CountdownState(activity, Arrays.asList(
                new FloatItem("gift", Color.BLACK, Color.WHITE, null, "2", null),
                new FloatItem("news", Color.BLACK, Color.WHITE, null, "1", null)), new FloatMenuView.u1065() {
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
        looper.idleFor(Duration.ofSeconds(1));
        assertTrue(logo.isAttachedToWindow());
        assertEquals(3, logo.dotNum);
        looper.idleFor(Duration.ofSeconds(3));
        assertEquals(2, logo.status);

        logo.dispatchTouchEvent(touch(ACTION_DOWN, menu.limit - 10, 300));
        assertEquals(0, logo.status);
        logo.dispatchTouchEvent(touch(ACTION_MOVE, 100, 400));
        logo.dispatchTouchEvent(touch(ACTION_UP, 100, 400));
        assertEquals(110, menu.layoutParams.x);
        // It slides left, steps past the edge and is put back on it.
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals(0, menu.layoutParams.x);
        assertFalse(menu.dragging);
        looper.idleFor(Duration.ofSeconds(3));
        assertEquals(1, logo.status);

        logo.dispatchTouchEvent(touch(ACTION_DOWN, 20, 400));
        logo.dispatchTouchEvent(touch(ACTION_UP, 20, 400));
        looper.idle();
        assertTrue(menu.attachedView.isAttachedToWindow());
        assertFalse(logo.isAttachedToWindow());
        menu.menuView.getChildAt(1).performClick();
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("1news", "dismiss"), calls);
        assertNull(menu.menuView.getParent());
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
        DragTouchListener drag = new DragTouchListener();
        drag.onTouch(view, touch(ACTION_DOWN, 100, 100));
        drag.onTouch(view, touch(ACTION_MOVE, 130, 150));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(70f, view.getX(), 0f);
        assertEquals(110f, view.getY(), 0f);
    }
}
