package com.game.BallBlast;

import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import com.brivifen.ads.MainLoopGuard;

import java.lang.reflect.Field;

/**
 * The game's Application under Robolectric (robolectric.properties names it): the same start, less the guarded
 * main loop it posts. MainLoopGuard runs Looper.loop() inside the main looper, which never returns on Robolectric's
 * paused looper and would hang every test that runs the main looper; the guard is taken off the queue instead.
 */
public class TestGameApplication extends GameApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        takeMainLoopGuard();
    }

    /** Takes the posted MainLoopGuard off the main queue and answers it (null when none is queued). */
    public static Runnable takeMainLoopGuard() {
        try {
            Field head = MessageQueue.class.getDeclaredField("mMessages");
            Field next = Message.class.getDeclaredField("next");
            head.setAccessible(true);
            next.setAccessible(true);
            for (Message m = (Message) head.get(Looper.getMainLooper().getQueue()); m != null; m = (Message) next.get(m)) {
                if (m.getCallback() instanceof MainLoopGuard) {
                    Runnable guard = m.getCallback();
                    m.getTarget().removeCallbacks(guard);
                    return guard;
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
