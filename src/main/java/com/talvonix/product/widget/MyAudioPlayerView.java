/*
 * A FrameLayout that inflates an audio/video player layout, wires its buttons, seek bar and
 * surface to one MyNetAudioPlayer, and shows or hides parts of the layout by mode. The constructor
 * sizes the view to screen width at a 16:9 height and starts in the loading state. setVideoURI
 * then stores the address and reveals the controls, and play() hands that address to the player.
 * isFirstPlay decides whether the play button starts or toggles playback, and isImageMode flips on
 * each switchDisplayMode call. In MODE_NEWS_AUDIO, onMeasure and onLayout size the view to the
 * bottom bar, asking for a second pass once the bar's height is known.
 */
package com.talvonix.product.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvonix.product.R;

public class MyAudioPlayerView extends FrameLayout implements View.OnClickListener {

    private static final String TAG = "MyAudioPlayerView";

    /**
     * Values for colseButtonType; they choose what the back button does when the view is not full
     * screen.
     */
    public static final int CLOSE_BTN_TYPE_COLSE_ACTIVITY = 0;

    public static final int CLOSE_BTN_TYPE_COLSE_SELF = 1;

    //声音显示模式，视频视图隐藏
    public static final int MODE_NEWS_AUDIO = 11;

    //视频显示功能
    public static final int MODE_NEWS_VIDEO = 10;

    //主页音频播放模式
    public static final int MODE_MEDIA_AUDIO = 21;

    //主页视频播放模式
    public static final int MODE_MEDIA_VIDEO = 22;
    /**
     * 是否是第一次播放
     */
    private boolean isFirstPlay = true;

    /**
     * 是否是图片模式
     */
    private boolean isImageMode = false;

    private boolean isWifi = true;

    private float mHeightRatio = 1.78f;

    private Context mContext;

    private View titleBatView;

    private TextView titleText;

    private View playerControllerView;

    private ImageView playButton;

    private ImageView fullScreenButton;

    private View backButton;

    private ImageView nextBotton;

    private ImageView previousBotton;

    private SeekBar skbProgress;

    private SurfaceView surfaceView;

    public MyNetAudioPlayer mPlayer;

    private View mLoadingView;

    private View switchButton;

    private ImageView bgImage;

    /**
     * 关闭按钮
     */
    private View closeBtn, closeBottonBtn;

    private String mUriStr;

    /**
     * Set only by toFullScreen and toDefaultScreen, so the orientation requests made in onClick do
     * not change it by themselves.
     */
    private boolean isFullScreen;

    private boolean isTitleBarVisible;

    /**
     * The default makes the back button finish the hosting Activity.
     */
    private int closeType = CLOSE_BTN_TYPE_COLSE_ACTIVITY;

    int position;

    private int mMode;
    private int mViewWidth, mViewHeight;

    /**
     * Last positive bottom bar height seen in onLayout; starts at 0, so the first real height
     * always triggers a relayout.
     */
    private int mBarHeight;

    public MyAudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mViewWidth = dm.widthPixels;
        // Integer division runs before the multiply, so a 1080 px wide screen gives 1080 / 16 =
        // 67, then 67 * 9 = 603 px rather than 607.
        mViewHeight = mViewWidth / 16 * 9;
        LayoutInflater.from(context).inflate(R.layout.audio_player_view, this);
        titleBatView = findViewById(R.id.player_titlebar);
        titleText = (TextView) findViewById(R.id.player_text_title);

        playerControllerView = findViewById(R.id.player_controller);

        playButton = (ImageView) findViewById(R.id.player_button_play);
        playButton.setOnClickListener(this);

        fullScreenButton = (ImageView) findViewById(R.id.player_button_fullScreen);
        fullScreenButton.setOnClickListener(this);

        backButton = findViewById(R.id.player_button_back);
        backButton.setOnClickListener(this);

        nextBotton = (ImageView) findViewById(R.id.player_button_next);
        nextBotton.setOnClickListener(this);

        previousBotton = (ImageView) findViewById(R.id.player_button_previous);
        previousBotton.setOnClickListener(this);

        skbProgress = (SeekBar) findViewById(R.id.player_seekbar_process);
        skbProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());

        surfaceView = (SurfaceView) findViewById(R.id.palyer_surfaceView_video);
        // Keeps the screen awake while the surface is shown.
        surfaceView.getHolder().setKeepScreenOn(true);
        mPlayer = new MyNetAudioPlayer(this);
        // The player is registered as the surface holder's callback, so it is told when the video
        // surface is created, changed or destroyed.
        surfaceView.getHolder().addCallback(mPlayer);
        surfaceView.setOnClickListener(this);

        mLoadingView = findViewById(R.id.loading_mask);

        switchButton = findViewById(R.id.palyer_switchmode_button);
        switchButton.setOnClickListener(this);

        bgImage = (ImageView) findViewById(R.id.palyer_image_bg);

        closeBtn = findViewById(R.id.player_icon_close);
        closeBtn.setOnClickListener(this);

        closeBottonBtn = findViewById(R.id.player_icon_close_bottom);
        closeBottonBtn.setOnClickListener(this);

        setLayoutParams(new LinearLayout.LayoutParams(mViewWidth, mViewHeight));

        // The controller bar stays hidden until setVideoURI or setMode(MODE_NEWS_AUDIO) calls
        // hideLoading.
        showLoading();
    }

    /**
     * 实现滑动条的事件监听器
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {

        /**
         * Target position in the player's duration units, kept between the drag and its release.
         */
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            try {
                // Scales the bar position to the track length: with max 100, position 25 and a
                // duration of 200000, this gives 25 * 200000 / 100 = 50000. Any exception, such as
                // a missing player, is caught and logged.
                this.progress = (progress * mPlayer.mediaPlayer.getDuration()) / seekBar.getMax();
                updatePausePlay();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }// 滚动时开始调用

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            try {
                // Seeking happens only on release, using the last value from onProgressChanged, so
                // intermediate drag positions never reach the player.
                mPlayer.mediaPlayer.seekTo(progress);
                updatePausePlay();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }// 停止滚动时调用

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.player_button_fullScreen:
                Log.d(TAG, "fullsceen!");
                Toast.makeText(mContext, "fullsceen!", Toast.LENGTH_LONG).show();
                // Only the orientation is requested here. The size and flag change when
                // toFullScreen or toDefaultScreen is called.
                if (isFullScreen) {
                    toShuPing();
                } else {
                    toHengPing();
                }
                break;
            case R.id.player_button_play:
                Log.d(TAG, "Play!");
                // The first press starts playback from the stored address and forces the pause
                // icon. Later presses go through pause(), which toggles the player and refreshes
                // the icon from its real state.
                if (isFirstPlay) {
                    play();
                    playButton.setImageResource(R.drawable.ic_media_pause_audio);
                    isFirstPlay = false;
                } else {
                    pause();
                }
                break;
            case R.id.player_button_back:
                // Back leaves full screen first. Otherwise it either finishes the Activity or
                // pauses and hides this view, depending on closeType.
                if (isFullScreen) {
                    toShuPing();
                } else if (closeType == CLOSE_BTN_TYPE_COLSE_ACTIVITY) {
                    ((Activity) mContext).finish();
                } else {
                    pause();
                    setVisibility(View.GONE);
                }
                break;
            case R.id.player_button_next:
                //下一首按钮：暂停并把进度置到末尾
                try {
                    // Resetting isFirstPlay makes the next play press restart through play().
                    // Moving the bar to the duration also fires onProgressChanged.
                    isFirstPlay = true;
                    pause();
                    skbProgress.setProgress(mPlayer.mediaPlayer.getDuration());
                    playButton.setImageResource(R.drawable.ic_media_play_audio);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.player_button_previous:
                //上一首按钮：重新播放
                play();
                break;
            case R.id.player_icon_close:
            case R.id.player_icon_close_bottom:
                //关闭按钮
                stop();
                setVisibility(View.GONE);
                break;
            case R.id.palyer_switchmode_button:
                switchDisplayMode();
                break;
        }
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    private void toShuPing() {
        ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void toHengPing() {
        ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void toFullScreen() {
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        isFullScreen = true;
    }

    public void toDefaultScreen() {
        setLayoutParams(new LinearLayout.LayoutParams(mViewWidth, mViewHeight));
        isFullScreen = false;
    }

    /**
     * With no address set, neither the player nor the icon changes.
     */
    public void play() {
        if (mUriStr != null) {
            mPlayer.playUrl(mUriStr);
            updatePausePlay();
        }

    }

    public void pause() {
        mPlayer.pause();
        updatePausePlay();
    }

    /**
     * Stores the address without starting playback. It shows the title bar and background image
     * and hides the full screen and close buttons, matching MODE_MEDIA_AUDIO apart from the
     * surface.
     */
    public void setVideoURI(String uriStr) {
        Log.i("audio", "setVideoURI:" + uriStr);
        hideLoading();
        mUriStr = uriStr;

        fullScreenButton.setVisibility(View.GONE);
        titleBatView.setVisibility(View.VISIBLE);
        closeBtn.setVisibility(View.GONE);
        closeBottonBtn.setVisibility(View.GONE);
        bgImage.setVisibility(View.VISIBLE);
    }

    public void setTitleText(String str) {
        titleText.setText(str);
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public SeekBar getProgressBar() {
        return skbProgress;
    }

    /**
     * The icon follows the player's actual state, so it is correct even after a toggle. With no
     * player object, the icon is left unchanged.
     */
    public void updatePausePlay() {
        if (mPlayer.mediaPlayer != null) {
            if (mPlayer.mediaPlayer.isPlaying()) {
                Log.i("audio", "updatePausePlay=isPlaying");
                playButton.setImageResource(R.drawable.ic_media_pause_audio);
            } else {
                Log.i("audio", "updatePausePlay=is Not Playing");
                playButton.setImageResource(R.drawable.ic_media_play_audio);
            }
        }
    }

    public void showLoading() {
        Log.i("audio", "showLoading()");
        playerControllerView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        Log.i("audio", "hideLoading()");
        playerControllerView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * Only hides the loading mask; no notice view is shown.
     */
    private void show4GNotice() {
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * The view keeps its default 16:9 height but fills the parent's width. Loading is shown until
     * the player takes over, or it is hidden at once when isWifi is false.
     */
    private void showVideoMode() {
        switchButton.setVisibility(View.GONE);
        surfaceView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.VISIBLE);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mViewHeight));

        if (isWifi) {
            mPlayer.playUrl(mUriStr);
        } else {
            show4GNotice();
        }
        isImageMode = false;
    }

    private void showImageMode() {
        // pause() starts a paused player, so it is called only while playing.
        if (mPlayer.mediaPlayer != null && mPlayer.mediaPlayer.isPlaying()) {
            mPlayer.pause();
        }
        switchButton.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        playerControllerView.setVisibility(View.GONE);
        // At a density of 2.0 the strip is 200 px tall, enough for the background image and switch
        // button, with the controls hidden.
        int height = dip2px(mContext, 100);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));

        // Runs after the pause so the button shows the play icon.
        updatePausePlay();

        isImageMode = true;
    }

    public void setBgImageUrl(String imgUrl) {
        // The bundled background shows until the image loads. Both the original and the
        // transformed image are cached on disk.
        Glide.with(mContext).load(imgUrl).placeholder(R.drawable.audio_player_bg)
                .crossFade().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(bgImage);
    }

    /**
     * Each call flips between the short image strip and the video view, starting with the image
     * strip because isImageMode begins false.
     */
    public void switchDisplayMode() {
        if (isImageMode) {
            showVideoMode();
        } else {
            showImageMode();
        }
    }

    public void colseButtonType(int type) {
        closeType = type;
    }

    /**
     * 设置模式
     *
     * @param mode
     */
    public void setMode(int mode) {
        mMode = mode;
        switch (mMode) {
            case MODE_NEWS_AUDIO:
                Log.i("audio", "setMode MODE_NEWS_AUDIO");
                hideLoading();
                closeBtn.setVisibility(View.GONE);
                closeBottonBtn.setVisibility(View.VISIBLE);
                titleBatView.setVisibility(View.GONE);
                bgImage.setVisibility(View.GONE);
                fullScreenButton.setVisibility(View.GONE);
                // In this mode the surface is shrunk to 1 px tall rather than hidden, and the
                // bottom bar takes the theme colour.
                FrameLayout.LayoutParams newLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 1);
                surfaceView.setLayoutParams(newLP);
                findViewById(R.id.player_bottombar).setBackgroundColor(getResources().getColor(R.color.theme_color));
                break;

            case MODE_NEWS_VIDEO:
                Log.i("audio", "setMode MODE_NEWS_VIDEO");
                titleBatView.setVisibility(View.GONE);
                closeBtn.setVisibility(View.VISIBLE);
                closeBottonBtn.setVisibility(View.GONE);
                bgImage.setVisibility(View.GONE);
                surfaceView.setVisibility(View.VISIBLE);
                fullScreenButton.setVisibility(View.VISIBLE);

                break;

            case MODE_MEDIA_AUDIO:
                Log.i("audio", "setMode MODE_MEDIA_AUDIO");
                fullScreenButton.setVisibility(View.GONE);
                titleBatView.setVisibility(View.VISIBLE);
                closeBtn.setVisibility(View.GONE);
                closeBottonBtn.setVisibility(View.GONE);
                bgImage.setVisibility(View.VISIBLE);
                surfaceView.setVisibility(View.GONE);
                break;

            case MODE_MEDIA_VIDEO:
                Log.i("audio", "setMode MODE_MEDIA_VIDEO");
                titleBatView.setVisibility(View.VISIBLE);
                closeBtn.setVisibility(View.GONE);
                closeBottonBtn.setVisibility(View.GONE);
                bgImage.setVisibility(View.GONE);
                surfaceView.setVisibility(View.VISIBLE);
                fullScreenButton.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * Only stops the player. The seek bar, icon and isFirstPlay are left as they are.
     */
    public void destory() {
        mPlayer.stop();
    }

    /**
     * Passes an empty address to the player rather than calling its stop. It then rewinds the bar
     * and resets the icon, so the next play press goes through play() again.
     */
    public void stop() {
        isFirstPlay = true;
        mPlayer.playUrl("");
        skbProgress.setProgress(0);
        playButton.setImageResource(R.drawable.ic_media_play_audio);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to exactly the bottom bar's current height, for example 120 px.
        // Before the bar has been laid out its height is 0, so it is measured unspecified and the
        // children pick a size.
        if (mMode == MODE_NEWS_AUDIO) {
            int height = findViewById(R.id.player_bottombar).getHeight();
            super.onMeasure(widthMeasureSpec, height > 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        } else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The bar height is known only after layout, so another pass is requested when it changes
        // to a new positive value.
        if (mMode == MODE_NEWS_AUDIO) {
            int height = findViewById(R.id.player_bottombar).getHeight();
            if (height > 0 && height != mBarHeight) {
                mBarHeight = height;
                requestLayout();
            }
        }
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 33 dp at density 1.5 gives
        // 49.5 + 0.5 = 50.
        return (int) (dpValue * scale + 0.5f);
    }
}
