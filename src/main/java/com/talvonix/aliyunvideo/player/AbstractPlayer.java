/*
 * Defines the operations a video view uses to drive one media engine: setup (initPlayer,
 * setOptions, setDataSource, and setDisplay or setSurface), asynchronous preparation, playback
 * control, and queries for position, duration and buffering.
 */
package com.talvonix.aliyunvideo.player;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.source.SourceBase;

/**
 * The player interface a video view drives; implementations wrap one media engine (IjkPlayer
 * wraps the Aliyun player) and report back through the PlayerEventListener.
 */
public abstract class AbstractPlayer {

    /** Events a player reports to the view that owns it. */
    public interface PlayerEventListener {
        /**
         * The callbacks carry no data, so a listener reads state such as getDuration from the
         * player itself.
         */
        void onError();

        void onPrepared();

        void onPlaying();
    }

    /**
     * Stays null until setPlayerEventListener runs, so subclasses that report events should guard
     * against null.
     */
    protected PlayerEventListener mPlayerEventListener;

    public void setPlayerEventListener(PlayerEventListener playerEventListener) {
        this.mPlayerEventListener = playerEventListener;
    }

    public abstract void initPlayer();

    public abstract void initPlayer(Context context);

    public abstract void setDataSource(SourceBase source);

    public abstract void setOptions();

    /**
     * There are two ways to attach output: a SurfaceHolder from a SurfaceView, or a bare Surface
     * such as one built from a TextureView's texture.
     */
    public abstract void setDisplay(SurfaceHolder holder);

    public abstract void setSurface(Surface surface);

    public abstract void prepareAsync();

    public abstract void start();

    public abstract void pause();

    public abstract void stop();

    public abstract void reset();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract int getBufferedPercentage();

    public abstract void setVolume(float v1, float v2);

    public abstract void setLooping(boolean isLooping);

    public abstract void setEnableMediaCodec(boolean isEnable);

    public abstract void setSpeed(float speed);

    public abstract long getTcpSpeed();
}
