/*
 * Connects a MediaPlayer supplied by the caller to a TextureView surface and a control bar. The
 * surface and the player may arrive in either order: the texture listener hands a new surface to a
 * player already set, and loadAndPlay hands an existing surface to the new player. loadAndPlay
 * registers the player's listeners, then resets it and prepares it asynchronously. onPrepared
 * seeks, starts and begins a once-a-second progress loop. Completion, an error or a failed setup
 * all go through finished(), which stops that loop. close only drops the reference and leaves the
 * player to its owner.
 */
package com.talvonix.product.widget.listvideo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.widget.RelativeLayout;

import java.io.IOException;

/**
 * Inline video of a list row: a TextureView the MediaPlayer draws on and a VideoMediaController.
 * loadAndPlay buffers the URL and starts it; the end of playback and a player error are both
 * reported as onPlayFinish, the close button as onCloseVideo, full screen as onSwitchPageType.
 */
public class VideoSuperPlayer extends RelativeLayout {
    private static final String TAG = "VideoSuperPlayer";
    /**
     * Surface over the TextureView's texture; null until the texture is available and again after
     * it is destroyed.
     */
    public Surface mSurface;
    public VideoMediaController mMediaController;
    /**
     * Player lent by loadAndPlay; null before that call and after close.
     */
    private MediaPlayer mPlayer;
    private VideoPlayCallbackImpl mVideoPlayCallback;
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // Ends the loop once close has dropped the player.
            if (mPlayer == null) {
                return;
            }
            try {
                mMediaController.setTime(mPlayer.getCurrentPosition(), mPlayer.getDuration());
            } catch (IllegalStateException e) {
                return;
            }
            // Reposts itself every second, so the time label keeps updating while playback runs.
            postDelayed(this, 1000);
        }
    };

    public VideoSuperPlayer(Context context) {
        this(context, null);
    }

    public VideoSuperPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoSuperPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(Color.BLACK);
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                mSurface = new Surface(texture);
                // The texture arrived after loadAndPlay, so the current player is pointed at it
                // now.
                if (mPlayer != null) {
                    mPlayer.setSurface(mSurface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                mSurface = null;
                // Returning true lets the TextureView release the texture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mMediaController = new VideoMediaController(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The control bar overlays the video along the bottom edge.
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mMediaController, lp);
        mMediaController.setMediaControl(new VideoMediaController.MediaControlImpl() {
            @Override
            public void onPlayTurn() {
                if (mPlayer == null) {
                    return;
                }
                try {
                    // Pauses or starts according to the player's actual state and sets the icon to
                    // match.
                    if (mPlayer.isPlaying()) {
                        mPlayer.pause();
                        mMediaController.setPlayState(VideoMediaController.PlayState.PAUSE);
                    } else {
                        mPlayer.start();
                        mMediaController.setPlayState(VideoMediaController.PlayState.PLAY);
                    }
                } catch (IllegalStateException e) {
                    Log.e(TAG, "play/pause", e);
                }
            }

            @Override
            public void onPageTurn() {
                if (mVideoPlayCallback != null) {
                    mVideoPlayCallback.onSwitchPageType();
                }
            }

            @Override
            public void onClose() {
                if (mVideoPlayCallback != null) {
                    mVideoPlayCallback.onCloseVideo();
                }
            }
        });
    }

    /** Plays url on player from seekTime ms (the inline view ignores the full-screen flag). */
    public void loadAndPlay(MediaPlayer player, String url, final int seekTime, boolean fullScreen) {
        mPlayer = player;
        // Shows the play icon while the player buffers; onPrepared switches it.
        mMediaController.setPlayState(VideoMediaController.PlayState.PAUSE);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // A seekTime of 0 or less starts from the beginning.
                if (seekTime > 0) {
                    mp.seekTo(seekTime);
                }
                mp.start();
                mMediaController.setPlayState(VideoMediaController.PlayState.PLAY);
                // Removes any earlier post first, so a replay never runs two update loops.
                removeCallbacks(progressUpdater);
                post(progressUpdater);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finished();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "play error " + what + "/" + extra);
                finished();
                // Returning true marks the error as handled, so MediaPlayer does not also call
                // onCompletion and run finished() a second time.
                return true;
            }
        });
        try {
            // reset returns a reused player to the idle state, where setDataSource is allowed.
            player.reset();
            player.setDataSource(url);
            // If there is no surface yet, the texture listener attaches one once it exists.
            if (mSurface != null) {
                player.setSurface(mSurface);
            }
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            Log.e(TAG, "loadAndPlay " + url, e);
            // finished() is posted rather than called, so the callback runs after loadAndPlay
            // returns, as it would for a failure during asynchronous preparation.
            post(new Runnable() {
                @Override
                public void run() {
                    finished();
                }
            });
        }
    }

    private void finished() {
        // Stops the time updates and shows the play icon before the callback is told.
        removeCallbacks(progressUpdater);
        mMediaController.setPlayState(VideoMediaController.PlayState.PAUSE);
        if (mVideoPlayCallback != null) {
            mVideoPlayCallback.onPlayFinish();
        }
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl videoPlayCallback) {
        mVideoPlayCallback = videoPlayCallback;
    }

    /** Position of the playback in ms, 0 when nothing plays. */
    public int getCurrentPosition() {
        try {
            // Also returns 0 when the player is in a state where the position cannot be read.
            return mPlayer == null ? 0 : mPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    /** Detaches the view from its player; the player itself is released through MediaHelp. */
    public void close() {
        removeCallbacks(progressUpdater);
        // Dropping the reference makes the progress loop, play/pause and getCurrentPosition ignore
        // the player from now on.
        mPlayer = null;
        mMediaController.setPlayState(VideoMediaController.PlayState.PAUSE);
    }

    public interface VideoPlayCallbackImpl {
        void onCloseVideo();

        void onSwitchPageType();

        void onPlayFinish();
    }
}
