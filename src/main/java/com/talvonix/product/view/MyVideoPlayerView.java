/*
 * Builds a video or audio player from the player_view layout, with a title bar, controls, a
 * loading mask and close buttons. It owns a MyNetVideoPlayer that plays media into this view's
 * SurfaceView and drives its SeekBar. As playback advances, the player calls back into
 * updateDuration, updatePausePlay and hideLoading. A host sets the mode with setMode and the
 * activity with setActivity, whose isPause flag hideLoading reads, and then the source with
 * setVideoURI. The mode decides which controls show, and in MODE_NEWS_AUDIO it makes the view
 * exactly as tall as its bottom bar.
 */
package com.talvonix.product.view;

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

import com.talvonix.product.R;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.util.DateUtils;
import com.talvonix.product.util.VertifyUtils;

public class MyVideoPlayerView extends FrameLayout implements View.OnClickListener {
	private Context mContext;
	private String mUriStr;
	private int mViewWidth;
	private int mViewHeight;
	private MyNetVideoPlayer mPlayer;
	private TextView durationText;
	private final View titleBatView;
	private final View closeBtn;
	private final View closeBottonBtn;
	private final View switchButton;
	private SurfaceView surfaceView;
	private ImageView bgImage;
	private ImageView playButton;
	private ImageView fullScreenButton;
	private View backButton;
	private TextView titleText;
	private View playerControllerView;
	private View mLoadingView;
	private SeekBar skbProgress;
	/**
	 * True until playback has been seen once. While it is set, the play button reloads the source
	 * instead of resuming.
	 */
	private boolean isFirstPlay = true;
	/**
	 * True while the view is collapsed to the 100dp strip with the switch button showing.
	 */
	private boolean isImageMode = false;
	private boolean isFullScreen;
	/**
	 * When false, loading is replaced by show4GNotice. This class never sets it to anything but
	 * true.
	 */
	private boolean isWifi = true;
	public static final int MODE_NEWS_VIDEO = 10;
	public static final int MODE_NEWS_AUDIO = 11;
	public static final int MODE_MEDIA_AUDIO = 21;
	public static final int MODE_MEDIA_VIDEO = 22;
	/**
	 * One of the MODE_ constants. It is 0 until setMode runs, which matches no mode, so the
	 * inflated layout stays as it is.
	 */
	private int mMode;
	/**
	 * Last bottom-bar height seen by onLayout, kept so a new layout pass is requested only when
	 * that height changes.
	 */
	private int mBarHeight;
	private float mHeightRatio = 1.78F;
	public static final int CLOSE_BTN_TYPE_COLSE_ACTIVITY = 0;
	public static final int CLOSE_BTN_TYPE_COLSE_SELF = 1;
	/**
	 * Decides whether the back button finishes the activity or only hides this view.
	 */
	private int closeType = CLOSE_BTN_TYPE_COLSE_ACTIVITY;
	private boolean isTitleBarVisible;
	private static final String TAG ="MyVideoPlayerView";
	
	/**
	 * Keeps the target position in milliseconds while the bar moves and seeks only when the drag
	 * ends.
	 */
	class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
		int progress;
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			try {
				// Converts bar units to milliseconds. For example, 50 of max 100 with a duration
				// of 200000 gives 100000. This also runs when the timer sets the progress, so the
				// value follows playback when nobody is dragging.
				this.progress = progress * mPlayer.duration
						/ seekBar.getMax();
				updatePausePlay();
			} catch (Exception e) {
				Log.e(TAG, e.getMessage());
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			try {
				// The seek happens only on release, so dragging does not issue a seek for every
				// step. After stop() the player is null and the failure is only logged.
				mPlayer.mediaPlayer.seekTo(progress);
				updatePausePlay();
			} catch (Exception e) {
				Log.e(TAG, e.getMessage());
			}
		}
	}
	private BaseActivity activity;
	public MyVideoPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		DisplayMetrics dm = getResources().getDisplayMetrics();
		mViewWidth = dm.widthPixels;
		// Divides before multiplying, so 1080 wide gives 1080/16 = 67, then 67*9 = 603 pixels of
		// height.
		mViewHeight = mViewWidth / 16 * 9;

		LayoutInflater.from(context).inflate(R.layout.player_view, this);
		titleBatView = this
				.findViewById(R.id.player_titlebar);
		titleText = (TextView) this
				.findViewById(R.id.player_text_title);
		playerControllerView = this
				.findViewById(R.id.player_controller);
		playButton = (ImageView) this
				.findViewById(R.id.player_button_play);
		playButton.setOnClickListener(this);
		fullScreenButton = (ImageView)this
				.findViewById(R.id.player_button_fullScreen);
		fullScreenButton.setOnClickListener(this);
		backButton = this
				.findViewById(R.id.player_button_back);
		backButton.setOnClickListener(this);
		skbProgress = (SeekBar) this.findViewById(R.id.player_seekbar_process);
		skbProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());

		surfaceView = (SurfaceView) this
				.findViewById(R.id.palyer_surfaceView_video);
		surfaceView.getHolder().setKeepScreenOn(true);
		// Created only after skbProgress and surfaceView are found, because the player's
		// constructor reads both from this view.
		mPlayer = new MyNetVideoPlayer(this, mContext);
		surfaceView.getHolder().addCallback(mPlayer);
		surfaceView.setOnClickListener(this);

		mLoadingView = this.findViewById(R.id.loading_mask);
		switchButton =  this
				.findViewById(R.id.palyer_switchmode_button);
		switchButton.setOnClickListener(this);
		
		bgImage = (ImageView) this.findViewById(R.id.palyer_image_bg);
		closeBtn = this.findViewById(R.id.player_icon_close);
		closeBtn.setOnClickListener(this);
		closeBottonBtn = this.findViewById(R.id.player_icon_close_bottom);
		closeBottonBtn.setOnClickListener(this);
		durationText = (TextView)this.findViewById(R.id.player_duration);
		setLayoutParams(new LinearLayout.LayoutParams(mViewWidth, mViewHeight));
		// The mask stays up until the player's onPrepared calls hideLoading.
		showLoading();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.player_button_fullScreen:
			Log.d(TAG, "fullsceen!");
			// Within this class, isFullScreen changes only in toFullScreen and toDefaultScreen.
			// These buttons only request an orientation.
			if (isFullScreen) {
				toShuPing();
			} else {
				toHengPing();
				
			}
			break;
		case R.id.player_button_back:
			if (isFullScreen) {
				toShuPing();
				
			} else {
				if (closeType == CLOSE_BTN_TYPE_COLSE_ACTIVITY) {
					((Activity)mContext).finish();
				} else {
					pause();
					// 退出视频全屏播放 播放器设置为隐藏
					setVisibility(View.GONE);
				}
			}
			break;
		case R.id.player_button_play:
			Log.d(TAG, "Play!");
			if (mPlayer.mediaPlayer != null) {
				if (!mPlayer.mediaPlayer.isPlaying()) {
					// The first tap loads the source through play(), and onPrepared starts it.
					// Later taps go through the toggling pause() to resume.
					if (isFirstPlay) {
						play();
					} else {
						pause();
					}
					isFirstPlay = false;
				} else {
					pause();
				}
			}
			break;

		case R.id.player_icon_close_bottom:
		case R.id.player_icon_close:
			pause();
			// 退出视频全屏播放 播放器设置为隐藏
			setVisibility(View.GONE);
			break;

		case R.id.palyer_switchmode_button:
			switchDisplayMode();
			break;

		// Of the views given this listener, only the SurfaceView reaches this branch, so tapping
		// the video shows or hides the controller.
		default:
			if (playerControllerView.isShown()) {
				playerControllerView.setVisibility(View.INVISIBLE);
			} else {
				playerControllerView.setVisibility(View.VISIBLE);
			}
			break;
		}

	}

	public MyNetVideoPlayer getVideoPlayer() {
		return mPlayer;
	}
	public void toShuPing(){
		((Activity)mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	public void toHengPing(){
		((Activity)mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	public void setTitle(String title) {
		titleText.setText(title);

	}


	public void toFullScreen() {
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
		isFullScreen = true;
	}
	
	public void toDefaultScreen(){
		setLayoutParams(new LinearLayout.LayoutParams(mViewWidth, mViewHeight));
		isFullScreen = false;
	}
	
	public void play(){
		// Without a URI set, the play button does nothing.
		if (mUriStr != null) {
			mPlayer.playUrl(mUriStr);
			updatePausePlay();
		}
	}
	
	public void pause(){
		mPlayer.pause();
		updatePausePlay();
	}


	public void setVideoURI(String uriStr) {
		this.mUriStr = uriStr;
		// An .mp3 source turns either video mode into its audio counterpart. Other modes are left
		// as they are.
		if(uriStr.endsWith(".mp3")){
			if(mMode == MODE_MEDIA_VIDEO){
				setMode(MODE_MEDIA_AUDIO);
			}else if(mMode == MODE_NEWS_VIDEO){
				setMode(MODE_NEWS_AUDIO);	
			}
		}
		// If the surface does not exist yet, playUrl only stores the URL, and loading begins in
		// surfaceCreated.
		if (isWifi) {
			mPlayer.playUrl(this.mUriStr);
		} else {
			show4GNotice();
		}
	}
	
	 
	public SurfaceView getSurfaceView(){
		return surfaceView;
	}

	public SeekBar getProgressBar() {
		return skbProgress;
	}

	public void updateDuration(int duration) {
		 // The player reports milliseconds, and the formatter is given whole seconds.
		 String duration2 = DateUtils.getVideoDisplayDuration(duration/1000);
		durationText.setText(duration2);

	}

	public void setActivity(BaseActivity activity) {
		this.activity = activity;
	}

	public void updatePausePlay() {
		if (mPlayer.mediaPlayer != null) {
			if (mPlayer.mediaPlayer.isPlaying()) {
				// Once playback has been observed, later play-button taps resume instead of
				// reloading.
				isFirstPlay = false;
				playButton.setImageResource(R.drawable.ic_media_pause);
			} else {
				playButton.setImageResource(R.drawable.ic_media_play);
			}
		}
	}
	
	public void showLoading(){
		playerControllerView.setVisibility(View.GONE);
		mLoadingView.setVisibility(View.VISIBLE);
	}
	
	public void hideLoading(){
		// activity must be set through setActivity before this runs, or it throws. Because
		// onPrepared has just started playback, the toggling pause() stops it whenever
		// activity.isPause is false.
		if(!activity.isPause){
			pause();
		}
		playerControllerView.setVisibility(View.VISIBLE);
		mLoadingView.setVisibility(View.GONE);
	}

	private void show4GNotice() {
		mLoadingView.setVisibility(View.GONE);
	}
	private void showVideoMode() {
		switchButton.setVisibility(View.GONE);
		surfaceView.setVisibility(View.VISIBLE);
		mLoadingView.setVisibility(View.VISIBLE);
		// Full width at the 16:9 default height, and the source is loaded again from the start
		// through playUrl.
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
		int height = VertifyUtils.dip2px(mContext, 100f);
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,height));
		updatePausePlay();
		isImageMode = true;
	} 
	
	public void switchDisplayMode(){
		if (isImageMode) {
			showVideoMode();
		} else {
			showImageMode();
		}
		
	}
	
	/**
	 * 0为activity上的关闭按钮 1为视频内部带的特殊按钮模式
	 * 
	 * @param closeType
	 */
	public void colseButtonType(int closeType) {
		this.closeType = closeType;
	}


	public void setMode(int mode) {
		mMode = mode;
		switch (mMode) {
		case MODE_NEWS_VIDEO:
			titleBatView.setVisibility(View.GONE);
			closeBtn.setVisibility(View.VISIBLE);
			closeBottonBtn.setVisibility(View.GONE);
			bgImage.setVisibility(View.GONE);
			surfaceView.setVisibility(View.VISIBLE);
			fullScreenButton.setVisibility(View.VISIBLE);
			break;
		case MODE_MEDIA_VIDEO:
			titleBatView.setVisibility(View.VISIBLE);
			closeBtn.setVisibility(View.GONE);
			closeBottonBtn.setVisibility(View.GONE);
			bgImage.setVisibility(View.GONE);
			surfaceView.setVisibility(View.VISIBLE);
			fullScreenButton.setVisibility(View.VISIBLE);
			break;
		case MODE_NEWS_AUDIO:
			// Calls hideLoading, which reads activity, so setActivity must come before setMode
			// with this mode.
			hideLoading();
			closeBtn.setVisibility(View.GONE);
			closeBottonBtn.setVisibility(View.VISIBLE);
			titleBatView.setVisibility(View.GONE);
			bgImage.setVisibility(View.GONE);
			fullScreenButton.setVisibility(View.GONE);
			// The surface shrinks to 1 pixel high rather than being hidden, and the view's own
			// height comes from the bottom bar in onMeasure.
			android.widget.FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, 1);
			surfaceView.setLayoutParams(params);
			findViewById(R.id.player_bottombar).setBackgroundColor(getResources().getColor(R.color.theme_color));
			break;
		case MODE_MEDIA_AUDIO:
			fullScreenButton.setVisibility(View.GONE);
			titleBatView.setVisibility(View.VISIBLE);
			closeBtn.setVisibility(View.GONE);
			closeBottonBtn.setVisibility(View.GONE);
			bgImage.setVisibility(View.VISIBLE);
			surfaceView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	public void stop() {
		mPlayer.stop();
		
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Uses the bottom bar's measured height as an exact height. Before the bar has been laid
		// out its height is 0, and the height is left unspecified.
		if (mMode == MODE_NEWS_AUDIO) {
			int height = findViewById(R.id.player_bottombar).getHeight();
			super.onMeasure(widthMeasureSpec, height > 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if(mMode == MODE_NEWS_AUDIO){
			// Once the bar has a new real height, a new layout pass is requested so onMeasure can
			// use it.
			int height = findViewById(R.id.player_bottombar).getHeight();
			// Comparing with mBarHeight ends the loop: a layout pass that sees an unchanged height
			// requests nothing more.
			if(height >0 && height != mBarHeight){
				mBarHeight = height;
				requestLayout();
			}
		}
	} 
	public boolean isImageMode() {
		return isImageMode;
	}
}
