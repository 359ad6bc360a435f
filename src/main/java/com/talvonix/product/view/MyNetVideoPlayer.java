/*
 * Drives a MediaPlayer for one MyVideoPlayerView. It takes that view's SurfaceView holder and
 * SeekBar, creates the player when the surface is created, and reports preparation, buffering and
 * completion back to the view. A URL given to playUrl before the player exists is kept in mUrl and
 * loaded from surfaceCreated. Loading is asynchronous, and onPrepared starts playback and reads
 * the duration. A one-second timer posts to handleProgress, which maps the playback position onto
 * the SeekBar until stop() releases the player and ends the timer.
 */
package com.talvonix.product.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.SeekBar;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class MyNetVideoPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnPreparedListener, SurfaceHolder.Callback {
	private static final String TAG = "NetVideoPlayer";
	public MediaPlayer mediaPlayer; // 媒体播放器
	private SurfaceHolder surfaceHolder; // SurfaceHolder
	/**
	 * The timer runs on its own thread until stop() cancels it. Its task only posts a message, and
	 * handleProgress touches the SeekBar on the thread that built this object.
	 */
	private Timer mTimer = new Timer();
	private boolean autoGone; //播放结束是否自动还原竖屏   默认false，手动调用 
	private SeekBar skbProgress;
	private MyVideoPlayerView myVideoPlayerView;
	private String mUrl;
	/**
	 * Length in milliseconds from getDuration. It is set in onPrepared and is 0 before that. The
	 * view's SeekBar listener also reads it to turn bar units into milliseconds.
	 */
	public int duration;
	private Context mContext;
	private int mCurrentPosition;
	public MyNetVideoPlayer(MyVideoPlayerView videoPlayView, Context mContext) {
		super();
		this.myVideoPlayerView = videoPlayView;
		this.mContext = mContext;
		// 获得进度条
		skbProgress = videoPlayView.getProgressBar();

		// 获得SurfaceHolder引用
		surfaceHolder = videoPlayView.getSurfaceView().getHolder();
		surfaceHolder.addCallback(this);

		// 开启计时器刷新进度条
		
		mTimer.schedule(mTimerTask, 0, 1000);
		
		
	}
    
	/*******************************************************
	 * 通过定时器和Handler来更新进度条的播放进度 ******************************************************
	 */
	TimerTask mTimerTask = new TimerTask() {
		@Override
		public void run() {
			// The player is null before the first surfaceCreated and after stop(), and the first
			// tick fires at once, so the task has to tolerate a missing player.
			if (mediaPlayer == null)
				return;
			try {
				// Skipped while the user holds the bar, so a timer update does not overwrite the
				// position being dragged.
				if (mediaPlayer.isPlaying() && skbProgress.isPressed() == false) {
					handleProgress.sendEmptyMessage(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	Handler handleProgress = new Handler() {
		public void handleMessage(Message msg) {
			if (mediaPlayer != null) {
				int position = mediaPlayer.getCurrentPosition();
				if (duration > 0) {
					// Scales milliseconds to bar units. With max 100, position 30000 and duration
					// 120000, the bar gets 25. The duration check skips updates until onPrepared
					// has run.
					long pos = skbProgress.getMax() * position
							/ duration;
					skbProgress.setProgress((int) pos);
				}
			}
		};
	};

	/** 播放网络开始播放前的处理 */
	public void play() {
		try {
			// prepare() blocks until the source is ready. start() runs only once prepare succeeded.
			mediaPlayer.prepare();
			mediaPlayer.start();// 播放
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/*******************************************************
	 * 通过onPrepared播放 ,  被其他层调用
	 ******************************************************/
	public void playUrl(String videoUrl) {

		try {
			this.mUrl = videoUrl;
			// If the surface is not ready yet, only mUrl is stored, and surfaceCreated calls this
			// method again once the player exists.
			if (mediaPlayer != null) {
				// reset returns the player to the idle state, so a new source can be set even
				// while one is playing. prepareAsync then ends in onPrepared, which starts
				// playback.
				mediaPlayer.reset();
				mediaPlayer.setDataSource(videoUrl);
				mediaPlayer.prepareAsync();// 进行缓冲
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void pause() {
		if (mediaPlayer != null) {
			// Works as a toggle: any player that is not playing is started instead, which is how
			// the view resumes playback.
			if(mediaPlayer.isPlaying()){
				mediaPlayer.pause();
				mCurrentPosition = mediaPlayer.getCurrentPosition();
			}
			else{
				mediaPlayer.start();
			}
		}

	}
	
	/**
	 * After release the instance is unusable, so the field is nulled. A new player appears only on
	 * the next surfaceCreated. The progress timer ends here for good, so this is for when the view
	 * is closed.
	 */
	public void stop() {
		mTimer.cancel();
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/*******************************************************
	 * 通过SurfaceHolder回调来添加播放画面
	 ******************************************************/
	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		// 下面开始实例化MediaPlayer对象
		try {
			// The player is created once and reused across surfaces. setDisplay below runs on
			// every creation because each new surface must be attached again.
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setLooping(false);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.setOnBufferingUpdateListener(this);
				mediaPlayer.setOnPreparedListener(this);
				mediaPlayer.setOnCompletionListener(this);
				if (mUrl != null)
					playUrl(mUrl);
			}
			mediaPlayer.setDisplay(surfaceHolder);
		} catch (Exception e) {
			Log.e(TAG, "error", e);
		}
		Log.e(TAG, "surface created");
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
		Log.e(TAG, "surface changed");
		
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
		Log.e(TAG, "surface destroyed");
		
	}

	/*******************************************************
	 * 通过OnCompletionListener接口监听播放完成事件 ******************************************************
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		skbProgress.setProgress(0);
		// Only after setAutoGone(true), and mContext must then be an Activity for the cast to
		// succeed.
		if(autoGone){
			((Activity)mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			myVideoPlayerView.setVisibility(View.GONE);
		}
		myVideoPlayerView.updatePausePlay();

	}

	public void setAutoGone(boolean autoGone) {
		this.autoGone = autoGone;
	} 

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		try {
			// percent is applied as is, so it lines up with the playback progress only while the
			// bar's max is 100.
			skbProgress.setSecondaryProgress(percent);
			if(duration>0){
				int currentProgress = skbProgress.getMax()
						* mediaPlayer.getCurrentPosition() / duration;
				Log.i(currentProgress + "% play", percent + "% buffer");
			}else{
				Log.i("0% play", percent + "% buffer");
			}
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}

	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		// The duration is read here because it is only known after preparation. The view then
		// formats it, refreshes the play icon and hides the loading mask.
		duration = mediaPlayer.getDuration();
		myVideoPlayerView.updateDuration(duration);
		myVideoPlayerView.updatePausePlay();
		myVideoPlayerView.hideLoading();
		Log.e(TAG, "onPrepared");
	}
}
