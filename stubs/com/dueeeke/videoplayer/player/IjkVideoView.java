// Stand-in for the DKPlayer video player library (not available here): a video view with no
// decoder. start() reports the error play state (-1) to its listeners on the main thread and shows a
// plain text saying the video cannot be played here; it never prepares or plays.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;

import java.util.ArrayList;
import java.util.List;

public class IjkVideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnVideoViewStateChangeListener> listeners = new ArrayList<OnVideoViewStateChangeListener>();
    private final TextView message;
    private View controller;
    private PlayerConfig playerConfig;
    private String url;
    private String title;
    private int playState = STATE_IDLE;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setGravity(Gravity.CENTER);
        message.setVisibility(View.GONE);
        addView(message, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPlayerConfig(PlayerConfig config) {
        this.playerConfig = config;
    }

    /** Puts the controller view over the video, in place of the previous one. */
    public void setVideoController(View controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            if (controller.getParent() instanceof ViewGroup) {
                ((ViewGroup) controller.getParent()).removeView(controller);
            }
            addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void addOnVideoViewStateChangeListener(OnVideoViewStateChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * This stub never plays. It shows a message and posts the error state (-1) to listeners,
     * unlike the DKPlayer library, whose start() opens the url and plays it.
     */
    public void start() {
        String text = url == null ? "No video to play." : "This video cannot be played on this device.";
        message.setText(title == null ? text : title + "\n" + text);
        message.setVisibility(View.VISIBLE);
        message.bringToFront();
        handler.post(new Runnable() {
            @Override
            public void run() {
                setPlayState(STATE_ERROR);
            }
        });
    }

    /**
     * This is empty in this stub, while the DKPlayer library pauses the playing video.
     */
    public void pause() {
    }

    public void stopPlayback() {
        handler.removeCallbacksAndMessages(null);
        message.setVisibility(View.GONE);
        playState = STATE_IDLE;
    }

    public void release() {
        stopPlayback();
    }

    /** Not in full screen, so back is left to the activity. */
    public boolean onBackPressed() {
        return false;
    }

    /** Nothing was decoded, so the size is unknown: {0, 0}. */
    public int[] getVideoSize() {
        return new int[]{0, 0};
    }

    private void setPlayState(int state) {
        playState = state;
        for (OnVideoViewStateChangeListener l : new ArrayList<OnVideoViewStateChangeListener>(listeners)) {
            l.onPlayStateChanged(state);
        }
    }
}
