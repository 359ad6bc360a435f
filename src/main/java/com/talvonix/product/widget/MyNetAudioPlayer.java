/*
 * Drives one MediaPlayer for an audio view and keeps the view's SeekBar in step with it. playUrl
 * creates the player on first use, resets it and starts asynchronous preparation. onPrepared
 * starts playback, records the duration and starts a progress runnable on the main thread every
 * second, and onCompletion stops that runnable. stop() releases the player and sets it to null, so
 * the next playUrl or surfaceCreated builds a fresh one.
 */
package com.talvonix.product.widget;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.SeekBar;

import java.io.IOException;

/**
 * Wraps one MediaPlayer for a MyAudioPlayerView (as MyNetVideoPlayer does for the video view):
 * playUrl buffers a URL and playback starts in onPrepared, pause() toggles, stop() releases the
 * player. While playing, the view's SeekBar follows the position once a second.
 */
public class MyNetAudioPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, SurfaceHolder.Callback {
    private static final String TAG = "NetAudioPlayer";
    public MediaPlayer mediaPlayer;
    private final MyAudioPlayerView playerView;
    private final SeekBar skbProgress;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int duration;
    /**
     * Reposts itself every second until it is removed or finds no player. It skips the update
     * while paused, while the user holds the SeekBar, or before a duration is known.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null) {
                return;
            }
            try {
                if (mediaPlayer.isPlaying() && !skbProgress.isPressed() && duration > 0) {
                    // The long cast keeps the product from overflowing int. For example, max 1000,
                    // position 30000ms and duration 120000ms give 250.
                    skbProgress.setProgress((int) ((long) skbProgress.getMax() * mediaPlayer.getCurrentPosition() / duration));
                }
            } catch (IllegalStateException e) {
                Log.e(TAG, "progress", e);
            }
            // Also reposts after a caught exception, so tracking continues.
            handler.postDelayed(this, 1000);
        }
    };

    public MyNetAudioPlayer(MyAudioPlayerView playerView) {
        this.playerView = playerView;
        this.skbProgress = playerView.getProgressBar();
    }

    private void createPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(false);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
    }

    public void playUrl(String url) {
        try {
            if (mediaPlayer == null) {
                createPlayer();
            }
            // reset returns the player to the idle state, the only state in which setDataSource is
            // accepted, so a player that has already played can take a new URL. duration goes back
            // to 0 so the runnable skips updates until onPrepared.
            mediaPlayer.reset();
            duration = 0;
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            // A bad URL or player state is only logged, and nothing plays.
            Log.e(TAG, "playUrl", e);
        }
    }

    /** Pauses a playing player, starts any other. */
    public void pause() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                    // Removing before posting leaves a single updater running after repeated pause
                    // and start calls.
                    handler.removeCallbacks(progressUpdater);
                    handler.post(progressUpdater);
                }
            } catch (IllegalStateException e) {
                Log.e(TAG, "pause", e);
            }
        }
    }

    public void stop() {
        // The updater is removed first so it never touches a released player.
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                Log.e(TAG, "stop", e);
            }
            // release runs even if stop threw.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer == null) {
            createPlayer();
        }
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        duration = mp.getDuration();
        // The same remove-then-post step keeps only one updater running.
        handler.removeCallbacks(progressUpdater);
        handler.post(progressUpdater);
        playerView.updatePausePlay();
        playerView.hideLoading();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(progressUpdater);
        // Returns the SeekBar to the start when playback ends.
        skbProgress.setProgress(0);
        playerView.updatePausePlay();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Buffering percent is scaled to the bar's range; for example, 40 with max 1000 gives 400.
        skbProgress.setSecondaryProgress(percent * skbProgress.getMax() / 100);
    }
}
