/*
 * Drives BackgroundMusic through Robolectric's MediaPlayer shadow. setUp gives every data source a
 * length and calls end on the instance getInstance returns, so each test starts from the state end
 * leaves. One test walks play, volume, pause, resume, rewind, stop and end. The other shows that
 * an asset that cannot be opened leaves nothing playing.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class BackgroundMusicTest {
    private BackgroundMusic music;

    @Before
    public void setUp() {
        // The host's part: Robolectric's MediaPlayer plays any source for ten seconds.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        music = BackgroundMusic.getInstance(RuntimeEnvironment.getApplication());
        music.end();
    }

    @Test
    public void playsPausesResumesRewindsAndStops() {
        music.playBackgroundMusic("bgm.wav", true);
        assertTrue(music.isBackgroundMusicPlaying());
        // After end the volume reads 0, as the last assertion shows, so this 0.5 must be set by
        // playBackgroundMusic itself.
        assertEquals(0.5f, music.getBackgroundVolume(), 0f);
        music.setBackgroundVolume(0.2f);
        assertEquals(0.2f, music.getBackgroundVolume(), 0f);

        music.pauseBackgroundMusic();
        assertTrue(music.isPaused());
        assertFalse(music.isBackgroundMusicPlaying());
        music.resumeBackgroundMusic();
        assertTrue(music.isBackgroundMusicPlaying());

        music.pauseBackgroundMusic();
        // Rewinding a paused track is expected to restart it: playing again, with the paused flag
        // cleared.
        music.rewindBackgroundMusic();
        assertTrue(music.isBackgroundMusicPlaying());
        assertFalse(music.isPaused());

        // Stop reports paused rather than a separate stopped state, so isPaused alone cannot tell
        // a stop from a pause.
        music.stopBackgroundMusic();
        assertTrue(music.isPaused());
        assertFalse(music.isBackgroundMusicPlaying());

        music.end();
        assertEquals(0f, music.getBackgroundVolume(), 0f);
    }

    @Test
    public void aMissingAssetLeavesNothingPlaying() {
        // No asset of this name resolves under Robolectric, so the call must absorb the failure:
        // an exception here would fail the test.
        music.playBackgroundMusic("missing.ogg", true);
        assertFalse(music.isBackgroundMusicPlaying());
        // play() asks for a hidden name, which the stand-in leaves empty: no such asset.
        music.play();
        assertFalse(music.isBackgroundMusicPlaying());
    }
}
