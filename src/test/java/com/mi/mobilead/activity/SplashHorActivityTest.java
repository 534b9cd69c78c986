package com.mi.mobilead.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashHorActivityTest {
    @Test
    public void withNoAdUnitIdTheLandscapeSplashClosesAtOnce() {
        // The timeout extra's key is hidden (""); the splash's ad unit id is written as "" and it finishes before loading.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashHorActivity.class).putExtra("", 5000);
        SplashHorActivity splash = Robolectric.buildActivity(SplashHorActivity.class, intent).create().get();
        assertTrue(splash.isFinishing());
    }
}
