// Stand-in for the Aliyun player SDK (not available here): a player with no decoder. prepare()
// reports, on the main thread, the error state (7) and then an error to the
// OnErrorListener; it is never prepared, never plays and its duration is 0.
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.SourceBase;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

public class AliPlayer implements IPlayer {
    /** Error code: no decoder for the source on this machine. */
    public static final int ERROR_NO_DECODER = -1;
    /** Player states as onStateChanged reports them: 3 is started, 7 is error. */
    private static final int STATE_ERROR = 7;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerConfig config = new PlayerConfig();
    private SourceBase source;
    private boolean released;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnStateChangedListener onStateChangedListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;

    AliPlayer(Context context) {
    }

    public void setDataSource(UrlSource source) {
        this.source = source;
    }

    public void setDataSource(VidAuth source) {
        this.source = source;
    }

    /**
     * Always ends in the error state and an error in this stub. The real player decodes the source
     * and calls onPrepared once it is ready.
     */
    public void prepare() {
        final String reason = source == null ? "No data source set"
                : "This device has no player able to decode the media";
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                if (onStateChangedListener != null) {
                    onStateChangedListener.onStateChanged(STATE_ERROR);
                }
                if (!released && onErrorListener != null) {
                    onErrorListener.onError(new ErrorInfo(ERROR_NO_DECODER, reason));
                }
            }
        });
    }

    /**
     * Does nothing in this stub. The real player starts playback after prepare.
     */
    public void start() {
    }

    public void pause() {
    }

    public void stop() {
    }

    public void reset() {
        source = null;
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
    }

    public void seekTo(long position) {
    }

    public long getDuration() {
        // Always 0 in this stub. The real player returns the media's length in milliseconds once
        // it is prepared.
        return 0;
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void setSurface(Surface surface) {
    }

    public void setLoop(boolean loop) {
    }

    public void setSpeed(float speed) {
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnStateChangedListener(OnStateChangedListener l) {
        onStateChangedListener = l;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        onVideoSizeChangedListener = l;
    }
}
