package com.game.BallBlast;

import android.app.Activity;
import android.app.Application;

import com.brivifen.ads.AdSettings;

/** The game's Application: starts the ad layer, which hands each resumed activity back here. */
public class GameApplication extends Application {
    public static Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        AdSettings.initialize(this, activity -> currentActivity = activity);
    }
}
