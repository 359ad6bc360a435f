/*
 * Keeps one MediaPlayer in a static field for all video rows. getInstance creates it lazily, and
 * release frees it and clears the field, so a later getInstance makes a fresh one. pause and
 * resume act only when a player exists, and they log rather than throw when it is in the wrong
 * state.
 */
package com.talvonix.product.widget.listvideo;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * The one MediaPlayer shared by the inline video rows: getInstance() makes it, release() frees
 * it, pause()/resume() follow the page's lifecycle.
 */
public class MediaHelp {
    private static final String TAG = "MediaHelp";
    /**
     * Null until getInstance runs, and again after release.
     */
    private static MediaPlayer mPlayer;

    public static synchronized MediaPlayer getInstance() {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        }
        return mPlayer;
    }

    /** The current player, null when none was made since the last release. */
    public static MediaPlayer getmPlayer() {
        return mPlayer;
    }

    public static void pause() {
        if (mPlayer != null) {
            try {
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                }
            } catch (IllegalStateException e) {
                Log.e(TAG, "pause", e);
            }
        }
    }

    public static void resume() {
        if (mPlayer != null) {
            try {
                // Any IllegalStateException from start is logged instead of thrown.
                mPlayer.start();
            } catch (IllegalStateException e) {
                Log.e(TAG, "resume", e);
            }
        }
    }

    public static synchronized void release() {
        if (mPlayer != null) {
            mPlayer.release();
            // Cleared so later calls see no player rather than a released one.
            mPlayer = null;
        }
    }
}
