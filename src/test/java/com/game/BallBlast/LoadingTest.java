/*
 * Checks Loading against a UnityPlayerActivity built by Robolectric, taking the UnityPlayer as the
 * first child of the content frame. It asserts that none of these leaves the player with any
 * children: show, six seconds of main-looper time, timeout, hide, or a later change to the window.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoadingTest {
    @Test
    public void showFindsNoPlayerUnderTheHiddenFieldName() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        UnityPlayer player = (UnityPlayer) content.getChildAt(0);

        // The player's field name is a hidden string (""), so no field is found and nothing is overlaid.
        Loading loading = Loading.getInstance();
        assertSame(loading, loading.show());
        // Idling six seconds of fake time runs every main-looper task posted with a delay inside
        // that span, so a delayed overlay would already be in place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(0, player.getChildCount());

        assertSame(loading, loading.timeout(100));
        loading.hide();
        assertTrue(loading.observe());
        ((ViewGroup) activity.getWindow().getDecorView()).addView(new FrameLayout(activity));
        assertEquals(0, player.getChildCount());
    }
}
