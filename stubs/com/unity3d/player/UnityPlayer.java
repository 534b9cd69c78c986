/*
 * Stand-in for the Unity engine's player view (com.unity3d.player.UnityPlayer from unity-classes.jar).
 * The engine is not rebuilt here: this is a plain FrameLayout with the members the project calls.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Context context) {
        super(context);
    }

    /** The engine's game loop would stop here; the stand-in has none. */
    public void pause() {
    }

    /** The engine's game loop would go on here; the stand-in has none. */
    public void resume() {
    }
}
