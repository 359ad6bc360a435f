/*
 * Video player view that owns a SurfaceView child and a MediaPlayer and tracks playback in
 * currentState. setUp stores the URL, startVideo builds a player and prepares it asynchronously,
 * and onPrepared starts playback. The surface callbacks attach or detach the display whenever the
 * surface comes and goes, in whatever order that happens. A static currentVideo lets the static
 * pause, resume and release methods reach the instance that last called startVideo, and an
 * optional listener hears about preparing, completion and errors.
 */
package com.talvonix.product.newsdetail.view;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 直播 / 视频播放控件：SurfaceView + MediaPlayer。
 * 同一时间只有一个控件在播放，静态方法作用于它。currentState：3 播放中，5 暂停。
 */
public class MyVideoLayout extends FrameLayout implements SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener {

    private static final String TAG = "MyVideoLayout";

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** 画面显示方式：0 按比例完整显示，其它为按比例铺满（裁切） */
    private static int videoImageDisplayType = 0;
    /** 当前在播放（或暂停）的控件 */
    private static MyVideoLayout currentVideo;

    /**
     * Public and writable by callers; the static pause and resume methods also change it on
     * currentVideo.
     */
    public int currentState = CURRENT_STATE_NORMAL;

    private String url;
    private String title;
    private int screen;
    /**
     * Null whenever nothing is loaded; each startVideo creates a fresh player instead of reusing
     * the old one.
     */
    private MediaPlayer mediaPlayer;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    /**
     * Both are zero until the player reports a size, and onLayout fills the whole view while
     * either one is zero.
     */
    private int videoWidth;
    private int videoHeight;
    private OnHideControlListener onHideControlListener;
    private OnLivingStateListener livingStateListener;

    public MyVideoLayout(Context context) {
        this(context, null);
    }

    public MyVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        // The surface is the only child, and onLayout positions it directly.
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the view only notifies the listener; it never pauses or
                // resumes playback.
                if (onHideControlListener != null) {
                    onHideControlListener.onHideControl();
                }
            }
        });
    }

    public static void setVideoImageDisplayType(int type) {
        videoImageDisplayType = type;
    }

    public void setOnHideControlListener(OnHideControlListener listener) {
        this.onHideControlListener = listener;
    }

    public void setLivingStateListener(OnLivingStateListener listener) {
        this.livingStateListener = listener;
    }

    /**
     * 设置播放地址；地址变了则停止当前播放
     */
    public void setUp(String url, String title, int screen) {
        // Keeps the existing player when the same URL is set again while preparing, playing,
        // paused or completed, and resets in state 0 or 7. For example, the same URL in state 7
        // releases the player and stores the URL again, so a later startVideo retries.
        if (url != null && url.equals(this.url) && currentState != CURRENT_STATE_NORMAL
                && currentState != CURRENT_STATE_ERROR) {
            return;
        }
        release();
        this.url = url;
        this.title = title;
        this.screen = screen;
    }

    /**
     * 从头开始播放 setUp 设置的地址，其它控件的播放先停止
     */
    public void startVideo() {
        // Only one instance plays at a time: another instance's player is released first, even if
        // it is still preparing.
        if (currentVideo != null && currentVideo != this) {
            currentVideo.release();
        }
        release();
        currentVideo = this;
        // A null or empty URL still makes this instance currentVideo, and the error is reported
        // through onError with a null player.
        if (url == null || url.length() == 0) {
            onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        }
        // Set before prepareAsync, so the move to playing happens only in onPrepared.
        currentState = CURRENT_STATE_PREPARING;
        if (livingStateListener != null) {
            livingStateListener.onStatePreparing();
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            // The surface may not exist yet; in that case surfaceCreated attaches the display
            // later.
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "startVideo: " + e);
            // Failures in setDataSource or prepareAsync take the same error path as a playback
            // error.
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * 页面回到前台后重新播放（离开时 releaseAllVideos 已释放播放器）
     */
    public void startPlay() {
        // Only state 0 (nothing loaded, or released) and state 5 qualify. Paused with a player
        // calls goOnPlayOnResume, which acts on currentVideo; otherwise playback starts again from
        // the beginning.
        if (url != null && (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_PAUSE)) {
            if (currentState == CURRENT_STATE_PAUSE && mediaPlayer != null) {
                goOnPlayOnResume();
            } else {
                startVideo();
            }
        }
    }

    public static void goOnPlayOnPause() {
        MyVideoLayout video = currentVideo;
        // Acts only on a currentVideo that is playing; players that are preparing, completed or in
        // error are left alone.
        if (video != null && video.mediaPlayer != null && video.currentState == CURRENT_STATE_PLAYING) {
            video.mediaPlayer.pause();
            video.currentState = CURRENT_STATE_PAUSE;
        }
    }

    public static void goOnPlayOnResume() {
        MyVideoLayout video = currentVideo;
        if (video != null && video.mediaPlayer != null && video.currentState == CURRENT_STATE_PAUSE) {
            video.mediaPlayer.start();
            video.currentState = CURRENT_STATE_PLAYING;
        }
    }

    public static void releaseAllVideos() {
        if (currentVideo != null) {
            // Clearing currentVideo means later static pause and resume calls do nothing until
            // startVideo runs again.
            currentVideo.release();
            currentVideo = null;
        }
    }

    /**
     * 返回键：控件没有自己的全屏窗口，全屏由页面处理，这里不消费
     */
    public static boolean backPress() {
        return false;
    }

    private void release() {
        if (mediaPlayer != null) {
            try {
                // reset runs before release. Any exception is only logged, and the field and the
                // state are cleared either way, so a second call does nothing more.
                mediaPlayer.reset();
                mediaPlayer.release();
            } catch (Exception e) {
                Log.e(TAG, "release: " + e);
            }
            mediaPlayer = null;
        }
        currentState = CURRENT_STATE_NORMAL;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Ignores a prepare callback from a player that has since been released and replaced, so a
        // stale stream cannot start playing.
        if (mp != mediaPlayer) {
            return;
        }
        mp.start();
        currentState = CURRENT_STATE_PLAYING;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Completion does not release the player: setUp with the same URL keeps it, while
        // startVideo builds a new one.
        currentState = CURRENT_STATE_AUTO_COMPLETE;
        if (livingStateListener != null) {
            livingStateListener.onStateComplete();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "onError: " + what + "," + extra + " url=" + url);
        currentState = CURRENT_STATE_ERROR;
        if (livingStateListener != null) {
            livingStateListener.onStateError();
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Scales the video to the view: type 0 fits it inside, other types cover the view and crop
        // by centring an oversized surface. For a view of 800x600 and a video of 400x200, fitting
        // uses scale 2 to give 800x400 at top 100, and covering uses scale 3 to give 1200x600 at
        // left -200.
        int w = right - left;
        int h = bottom - top;
        if (videoWidth > 0 && videoHeight > 0 && w > 0 && h > 0) {
            float scale = videoImageDisplayType == 0
                    ? Math.min((float) w / videoWidth, (float) h / videoHeight)
                    : Math.max((float) w / videoWidth, (float) h / videoHeight);
            int sw = (int) (videoWidth * scale);
            int sh = (int) (videoHeight * scale);
            int l = (w - sw) / 2;
            int t = (h - sh) / 2;
            surfaceView.layout(l, t, l + sw, t + sh);
        } else {
            surfaceView.layout(0, 0, w, h);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Kept so that a player created later in startVideo can attach to it.
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaching keeps the player from drawing on a destroyed surface; playback itself is not
        // paused.
        surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }

    public interface OnHideControlListener {
        void onHideControl();
    }

    /**
     * Notified from startVideo and from the player callbacks; nothing tells it when the state
     * moves to playing.
     */
    public interface OnLivingStateListener {
        void onStatePreparing();

        void onStateComplete();

        void onStateError();
    }
}
