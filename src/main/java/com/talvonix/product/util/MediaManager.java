/*
 * Keeps one static MediaPlayer for all clips. It is created on the first play and reset before
 * each later play, so a new clip replaces the current one. Playback starts asynchronously once
 * preparation finishes. stop halts and resets the player but keeps it for reuse. The static state
 * has no locking.
 */
package com.talvonix.product.util;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * One shared player for short audio clips: starting a clip stops the one playing.
 */
public class MediaManager {

    private static MediaPlayer mMediaPlayer;

    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Resetting after an error returns the player to idle so the next playSound
                    // can set a source. Returning false also lets the completion listener fire.
                    mMediaPlayer.reset();
                    return false;
                }
            });
        } else {
            // A player that already had a source must be reset before setDataSource will accept a
            // new one.
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.setDataSource(filePath);
            // start runs only after asynchronous preparation, which keeps loading the file off the
            // caller's thread.
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            // If the path is bad, playback never starts and the completion listener is never
            // called.
            e.printStackTrace();
        }
    }

    public static void stop() {
        if (mMediaPlayer != null) {
            try {
                // stop throws IllegalStateException when the player is idle or in error, for
                // example before any clip was prepared. The reset still follows.
                mMediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mMediaPlayer.reset();
        }
    }
}
