/*
 * Adapts an AliPlayer to the AbstractPlayer interface by forwarding control calls to the player
 * and turning its callbacks into events on mPlayerEventListener. initPlayer(Context) has to run
 * before any method that touches mMediaPlayer, because it creates the player and registers this
 * object as its listener. The playing flag and the position are cached in fields that
 * onStateChanged, onInfo and seekTo update, so the getters read those fields instead of querying
 * the player. When preparation finishes, onPrepared starts playback on its own.
 */
package com.talvonix.aliyunvideo.player;

import android.content.Context;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.ApasaraExternalPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.SourceBase;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

/**
 * 阿里云Player实现
 */

public class IjkPlayer extends AbstractPlayer implements IPlayer.OnErrorListener, IPlayer.OnStateChangedListener , IPlayer.OnCompletionListener , IPlayer.OnInfoListener, IPlayer.OnPreparedListener, ApasaraExternalPlayer.OnBufferPositionUpdateListener, IPlayer.OnVideoSizeChangedListener{

    protected AliPlayer mMediaPlayer;
    protected Context mAppContext;
    private boolean mIsLooping;
    private boolean mIsEnableMediaCodec;
    private int mBufferedPercent;
    /**
     * Only onStateChanged sets this flag; state 3 sets it to true and every other state sets it to
     * false.
     */
    boolean isPlaying = false;
    /**
     * Holds the last position reported by onInfo or requested through seekTo, and starts at 0.
     */
    long currentPosition = 0;



    public IjkPlayer(Context context) {
        // Keeps the application context instead of the given one, so this object does not hold on
        // to a shorter-lived context.
        mAppContext = context.getApplicationContext();
    }

    @Override
    public void initPlayer() {
    }

    @Override
    public void initPlayer(Context mAppContext) {
        // The parameter shadows the field, so the player is built with the context the caller
        // passes in, not with the stored application context.
        mMediaPlayer = AliPlayerFactory.createAliPlayer(mAppContext);
        setOptions();
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnInfoListener(this);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnVideoSizeChangedListener(this);
        mMediaPlayer.setOnStateChangedListener(this);
    }

    @Override
    public void setDataSource(SourceBase urlSource) {
        try {
            // Only UrlSource and VidAuth are passed on, and any other SourceBase subtype is
            // ignored without notice. An exception is reported only as a generic onError with no
            // details.
            if(urlSource instanceof UrlSource){
                mMediaPlayer.setDataSource((UrlSource) urlSource);
            }else if(urlSource instanceof VidAuth){
                mMediaPlayer.setDataSource((VidAuth) urlSource);
            }
        } catch (Exception e) {
            mPlayerEventListener.onError();
        }
    }


    @Override
    public void setOptions() {
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        mMediaPlayer.setDisplay(holder);
    }

    @Override
    public void setSurface(Surface surface) {
        mMediaPlayer.setSurface(surface);
    }


    @Override
    public void prepareAsync() {
        try {
            Log.e("IjkPlayer", "start preparedasync======================================");
            // The result of prepare arrives later through onPrepared or onError.
            mMediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            mPlayerEventListener.onError();
        }
    }

    @Override
    public void start() {mMediaPlayer.start();}

    @Override
    public void pause() {
        try {
            mMediaPlayer.pause();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        try {
            mMediaPlayer.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }




    @Override
    public void reset() {
        mMediaPlayer.reset();
        // Re-applies the options and the stored codec flag after the reset, so a reused player
        // keeps the settings recorded earlier.
        setOptions();
        setEnableMediaCodec(mIsEnableMediaCodec);
    }

    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    public void seekTo(long time) {
        try {
            // The target is cached right away, so getCurrentPosition returns it before onInfo
            // reports a new position. The int cast drops bits for values outside int range.
            currentPosition = time;
            mMediaPlayer.seekTo((int) time);
        } catch (IllegalStateException e) {
            e.printStackTrace();

        }
    }

    @Override
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
    }

    @Override
    public long getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public long getDuration() {
        return mMediaPlayer.getDuration();
    }

    @Override
    public int getBufferedPercentage() {
        return mBufferedPercent;
    }

    @Override
    public void setVolume(float v1, float v2) {
    }

    @Override
    public void setLooping(boolean isLooping) {
        mIsLooping = isLooping;
        mMediaPlayer.setLoop(isLooping);
    }

    @Override
    public void setEnableMediaCodec(boolean isEnable) {
        // Only records the flag, which reset later applies again.
        mIsEnableMediaCodec = isEnable;

    }

    @Override
    public void setSpeed(float speed) {
        mMediaPlayer.setSpeed(speed);

    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        mPlayerEventListener.onError();
    }


    @Override
    public void onCompletion() {

    }

    @Override
    public void onInfo(InfoBean infoBean) {
        if (infoBean.getCode() == InfoCode.CurrentPosition) {
            if (infoBean.getExtraValue() >= 0){
                // A negative extra value is skipped, so the previous position stays. The value
                // passes through int, so 90000 stays 90000 but anything above Integer.MAX_VALUE
                // wraps.
                currentPosition = Long.valueOf(infoBean.getExtraValue()).intValue();
            }
        }
    }

    @Override
    public void onPrepared() {

        // The listener is told first, so its onPrepared runs before start is requested.
        mPlayerEventListener.onPrepared();
        mMediaPlayer.start();
    }

    @Override
    public void onStateChanged(int newState) {
        Log.d("IjkPlayer", "阿里云播放器状态i====" + newState);
        // 状态 3 表示正在播放
        if (newState == 3 ){
            isPlaying = true;
            // onPlaying fires each time the player reports state 3, which can happen repeatedly,
            // for example after each resume.
            mPlayerEventListener.onPlaying();
        }
        // Every state other than 3 clears the flag, so isPlaying returns false while paused,
        // buffering or stopped.
        if (newState != 3 ){
            isPlaying = false;
        }

    }

    //代表缓冲了多长
    @Override
    public void onBufferPositionUpdate(long position) {}


    @Override
    public void onVideoSizeChanged(int width, int height) {

    }

    @Override
    public long getTcpSpeed() {
        return 0;
    }


}
