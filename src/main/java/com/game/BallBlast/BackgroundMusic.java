/*
 * Plays one background track from the app's assets through a single Android MediaPlayer, shared by
 * all callers through a lazily created instance. playBackgroundMusic builds a player, or reuses
 * the current one when the path is unchanged, then stops it, prepares it again, seeks to zero and
 * starts it. The pause, resume, rewind, stop and volume calls all act on that same player and keep
 * mIsPaused in step. end releases the player and restores the defaults from initData, so the next
 * play call builds a fresh player.
 */
package com.game.BallBlast;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;

import com.gamejt.fkfcd.mi.StringFog;

public class BackgroundMusic {

    private final static String TAG = StringFog.decrypt("");
    private static BackgroundMusic backgroundMusic = null;

    /**
     * The first call fixes the Context; later calls return the same instance and ignore their
     * argument.
     */
    public static BackgroundMusic getInstance(Context context) {
        if (backgroundMusic == null) {
            backgroundMusic = new BackgroundMusic(context);
        }
        return backgroundMusic;
    }

    /**
     * Both channels start at 0.5 after initData, are applied to each newly built player and are
     * averaged by getBackgroundVolume.
     */
    private float mLeftVolume;
    private float mRightVolume;
    private MediaPlayer mBackgroundMediaPlayer;
    /**
     * The initializer value is overwritten with false by initData, which runs in the constructor.
     */
    private boolean mIsPaused = true;
    /**
     * Asset path of the track the player holds; playBackgroundMusic compares against it to decide
     * whether the player can be reused.
     */
    private String mCurrentPath;
    private boolean mHasBGM = true;

    private Context mContext;

    private BackgroundMusic(Context context) {
        mContext = context;
        initData();
    }

    /**
     * Shared by the constructor and end; it drops the player reference without releasing it, so
     * end releases first.
     */
    private void initData() {
        mLeftVolume = 0.5f;
        mRightVolume = 0.5f;
        mBackgroundMediaPlayer = null;
        mIsPaused = false;
        mCurrentPath = StringFog.decrypt("");
        mHasBGM = true;
    }

    private MediaPlayer createMediaPlayerFromAssets(String path) {
        AssetFileDescriptor assetFileDescriptor = null;
        MediaPlayer mMediaPlayer = null;

        try {
            boolean found = false;
            // Only the top level of the assets folder is listed, so a path inside a subfolder
            // never matches and the method returns null.
            String[] files = mContext.getAssets().list("");

            for (String file : files) {
                if (file.equals(path)) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                return null;
            }

            // The descriptor's offset and length locate the track within the packaged app; the
            // finally block closes the descriptor after setDataSource has used it.
            assetFileDescriptor = mContext.getAssets().openFd(path);
            MediaPlayer player = new MediaPlayer();
            mMediaPlayer = player;
            player.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            // Synchronous prepare blocks the calling thread until the track can play.
            player.prepare();

            player.setVolume(mLeftVolume, mRightVolume);
            return player;

        } catch (Exception e) {
            StringFog.decrypt("");
            e.getMessage();
            // Releases a player that was created before the failure so its native resources are
            // not held.
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } finally {
            try {
                if (assetFileDescriptor != null) {
                    assetFileDescriptor.close();
                }
            } catch (Exception ignored) {
            }
        }

        return mMediaPlayer;
    }

    private static boolean isViewVisible(final View view) {
        return view.getParent() != null;
    }

    /**
     * After this, getBackgroundVolume returns 0 and the next play builds a new player at volume
     * 0.5.
     */
    public void end() {
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.release();
        }
        initData();
    }

    public float getBackgroundVolume() {
        if (mBackgroundMediaPlayer != null) {
            // For example, channels at 0.5 and 0.5 give 0.5; with no player this returns 0 even
            // after a volume was set.
            return ((mLeftVolume + mRightVolume) / 2);
        }
        return 0.0f;
    }

    public boolean isBackgroundMusicPlaying() {

        if (mBackgroundMediaPlayer == null) {
            return false;
        }

        return mBackgroundMediaPlayer.isPlaying();
    }

    public boolean isPaused() {
        return mIsPaused;
    }

    public void pauseBackgroundMusic() {
        // Only a playing player is paused, so a call while stopped leaves mIsPaused unchanged.
        if (mBackgroundMediaPlayer != null && mBackgroundMediaPlayer.isPlaying()) {
            mBackgroundMediaPlayer.pause();
            mIsPaused = true;
        }
    }

    public void play() {
        playBackgroundMusic(StringFog.decrypt(""), true);
    }

    public void playBackgroundMusic(String path, boolean loop) {
        // A null path replays the current track.
        if (path == null) {
            path = mCurrentPath;
        }

        // A new player is built when none exists or the path differs; the same path keeps the
        // existing player.
        if (mCurrentPath == null || mBackgroundMediaPlayer == null) {
            mBackgroundMediaPlayer = createMediaPlayerFromAssets(path);
            mCurrentPath = path;
        } else {
            if (!mCurrentPath.equals(path)) {
                mBackgroundMediaPlayer.release();
                mBackgroundMediaPlayer = createMediaPlayerFromAssets(path);
                mCurrentPath = path;
            }
        }

        if (mBackgroundMediaPlayer == null) {
            // Records that no player could be built for this path.
            mHasBGM = false;
            StringFog.decrypt("");
        } else {

            // Stopping and preparing again before start lets a track that is already playing
            // restart from the beginning.
            mBackgroundMediaPlayer.stop();
            mBackgroundMediaPlayer.setLooping(loop);

            try {
                mBackgroundMediaPlayer.prepare();
                mBackgroundMediaPlayer.seekTo(0);
                mBackgroundMediaPlayer.start();
                mIsPaused = false;
            } catch (Exception error) {
                StringFog.decrypt("");
            }

        }

    }

    public void resumeBackgroundMusic() {
        // Requires mIsPaused, which is set by pauseBackgroundMusic and stopBackgroundMusic.
        if (mBackgroundMediaPlayer != null && mIsPaused) {
            mBackgroundMediaPlayer.start();
            mIsPaused = false;
        }
    }

    public void rewindBackgroundMusic() {

        if (mBackgroundMediaPlayer != null) {
            // Uses the same stop, prepare, seek and start sequence as playBackgroundMusic, keeping
            // the current path and looping setting.
            mBackgroundMediaPlayer.stop();

            try {
                mBackgroundMediaPlayer.prepare();
                mBackgroundMediaPlayer.seekTo(0);
                mBackgroundMediaPlayer.start();
                mIsPaused = false;
            } catch (Exception error) {
                StringFog.decrypt("");
            }
        }
    }

    public void setBackgroundVolume(float volume) {
        // The value is stored even without a player, so setBackgroundVolume(0.8f) before play
        // starts the next track at 0.8 on both channels.
        mLeftVolume = mRightVolume = volume;
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.setVolume(mLeftVolume, mRightVolume);
        }
    }

    public void stopBackgroundMusic() {
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.stop();
            mIsPaused = true;
        }
    }

}
