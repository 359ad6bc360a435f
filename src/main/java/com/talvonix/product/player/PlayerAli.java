/*
 * Plays a playlist through one of two engines: a platform MediaPlayer for songs already saved
 * under the app data directory, and an AliPlayer for streamed songs. play() picks the engine by
 * checking whether the song's file exists on disk. For a stream it requests a play source over
 * HTTPS, and onResponse loads the returned URL or vid/auth pair into the AliPlayer and prepares
 * it. Both engines report prepare, completion, state, position and error events back to this one
 * instance, which updates shared flags (isPlaying, isPaused, isLocal, currentProgress) and passes
 * changes on to registered callbacks and EventBus. Completion moves through the playlist according
 * to its play mode, and a stream error rebuilds the AliPlayer and retries once.
 */
package com.talvonix.product.player;

import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.audio.AudioFocusManager;
import com.talvonix.product.core.utils.Utill;
import com.talvonix.product.util.DswLog;
import com.talvonix.product.util.NetworkUtils;
import com.talvonix.product.util.OkUtils;
import com.talvonix.product.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements both engines' listener interfaces so one object receives all events: the overloads
 * taking a MediaPlayer serve the local engine, the no-argument onPrepared/onCompletion serve the
 * AliPlayer, and the okhttp3 callback receives the play-source response.
 */
public class PlayerAli implements IPlayback, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, IPlayer.OnCompletionListener, IPlayer.OnPreparedListener, IPlayer.OnStateChangedListener, IPlayer.OnInfoListener, IPlayer.OnErrorListener, okhttp3.Callback {
    /**
     * Id of the song at which a timed stop should halt; play() sets it to each song it loads, and
     * setStop() compares it with songId.
     */
    private String stopIndex = "";
    /**
     * When true and the finished song matches stopIndex, both completion handlers stop instead of
     * advancing; play() resumes a paused song only while it is false.
     */
    private boolean isStop = false;

    private static final String TAG = "Player";
    private volatile static PlayerAli sInstance;
    private PlayList mPlayList;
    private List<Callback> mCallbacks = new ArrayList<>(2);
    private AudioFocusManager audioFocusManager;
    private AliPlayer mPlayer;
    private MediaPlayer mLocalPlayer;
    /**
     * Set by onError before its single re-attempt; onPrepared() then keeps currentProgress instead
     * of recomputing it, and a second error while it is set gives up.
     */
    private boolean retry = false;

    /**
     * True when the current song plays from disk through mLocalPlayer; pause, seek, progress and
     * duration queries go to the engine it selects.
     */
    private boolean isLocal = false;
    /**
     * Position in milliseconds for streams, refreshed by onInfo position events; when a player
     * becomes prepared it also serves as the pending seek target.
     */
    private int currentProgress = 0;

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }


    /**
     * Percentage of the song duration at which onPrepared() starts a freshly loaded stream; it is
     * cleared after use.
     */
    private double seekBarCurrentProgress = 0;

    public void setSeekBarProgress(double currentSecondProgress) {

        this.seekBarCurrentProgress = currentSecondProgress;
    }


    /**
     * Resume position handed to play(list, index, position); onPrepared() applies it once and then
     * resets it to zero.
     */
    private long isContinuePostion = 0l;

    /**
     * Builds both engines once. The AliPlayer listeners and config set here are repeated in
     * renewplayer(), so the two must be changed together.
     */
    private PlayerAli() {

        mPlayer = AliPlayerFactory.createAliPlayer(ReaderApplication.getInstace());
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnInfoListener(this);
        mPlayer.setOnStateChangedListener(this);
        mPlayer.setOnErrorListener(this);
        audioFocusManager = new AudioFocusManager();


        mLocalPlayer = new MediaPlayer();
        mPlayList = new PlayList();
        mLocalPlayer.setOnCompletionListener(this);
        mLocalPlayer.setOnPreparedListener(this);
        PlayerConfig config = mPlayer.getConfig();
        config.mNetworkTimeout = 5000;
        config.mNetworkRetryCount = 2;
        config.mMaxBufferDuration = 500000000;
        mPlayer.setConfig(config);
    }

    /**
     * Double-checked locking on a volatile field; releasePlayer() clears sInstance, so the next
     * call builds a fresh player.
     */
    public static PlayerAli getInstance() {
        if (sInstance == null) {
            synchronized (PlayerAli.class) {
                if (sInstance == null) {
                    sInstance = new PlayerAli();
                }
            }
        }
        return sInstance;
    }


    @Override
    public void setPlayList(PlayList list) {
        // A null list is replaced by an empty PlayList so later calls through mPlayList have an
        // object to work on.
        mPlayList = list == null ? new PlayList() : list;
    }

    @Override
    public boolean play() {
        PlaybackService.makeNewSession("\"play start\"");
        if (audioFocusManager != null) {
            int isFouces = audioFocusManager.requestTheAudioFocus(new AudioFocusManager.AudioListener() {
                @Override
                public void pause() {

                }

                @Override
                public void start() {

                }
            });
            Log.e("tag", "不等于空" + isFouces);
        }

        Log.e("talvonix", "播放-------------------------------1");
        // Resume path: while paused and with no timed stop armed, the active engine restarts from
        // its own position without reloading the source.
        if (isPaused && !isStop) {
            isPlaying = true;
            if (isLocal) {
                mLocalPlayer.start();
            } else {
                mPlayer.start();
            }
            isPaused = false;
            notifyPlayStatusChanged(true);
            return true;
        }
        Log.e("talvonix", "播放-------------------------------2");
        // Otherwise the song that the playlist reports as current is loaded from scratch.
        if (mPlayList.prepare()) {
            Log.e("talvonix", "播放-------------------------------3");
            Song song = mPlayList.getCurrentSong();
            // Marks the newly started song as the timed-stop candidate and disarms any earlier
            // stop.
            stopIndex = song.getId();
            isStop = false;
            try {
                if (song != null) {
                    // Both engines are stopped first so the previous track cannot keep sounding
                    // under the new one.
                    mLocalPlayer.stop();
                    mLocalPlayer.reset();
                    mPlayer.stop();
                    // Local copies live at appData/title/fileName, for example title "BookA" and
                    // path ".../ch1.mp3" give appData/BookA/ch1.mp3.
                    File file = new File(Utill.getAppDataPath(ReaderApplication.getInstace()) + File.separator + song.getTitle() + File.separator + getFileName(song.getPath()));
                    if (file.exists()) {
                        msg = "播放本地音频";
                        isLocal = true;
                        Log.e("webpu", "playerali song ==========" + "播放本地音频" + song.getPath());
                        mLocalPlayer.setDataSource(Utill.getAppDataPath(ReaderApplication.getInstace()) + File.separator + song.getTitle() + File.separator + getFileName(song.getPath()));
                        mLocalPlayer.setOnPreparedListener(this);
                        // Playback itself starts in onPrepared(MediaPlayer), which also applies
                        // any pending position.
                        mLocalPlayer.prepare();


                    } else {


                        Log.e("talvonix", "播放-------------------------------4");
                        // Streaming only proceeds when the app config flags the network as
                        // available; otherwise the user gets a toast.
                        if (ReaderApplication.getInstace().appConfigBean.isNetWorkAvailable) {
                            isLocal = false;
                            if (mLocalPlayer.isPlaying()) {
                                mLocalPlayer.stop();
                            }
                            msg = "播放网络音频";
                            Log.e("webpu", "playerali song ==========" + song.getPath());
                            Log.i("wenpuali", "newwork====" + NetworkUtils.isNetworkAvailable(ReaderApplication.getInstace()));
                            Log.i("wenpuali", "newwork=iswifi===" + NetworkUtils.isWifi(ReaderApplication.getInstace()));
                            String url = "https://cloudapi.example:4440/api/alioauth/getPlayAuth?fileId=" + song.getFileId();
                            // Books whose code contains "hls" use the HLS endpoint, which also
                            // needs the book id; other songs use the auth endpoint keyed by file
                            // id alone.
                            if (song.getBookCode() != null && song.getBookCode().contains("hls")) {
                                url = UrlConstant.PLAY_HLS_URL + "?bookId=" + song.getBookId() + "&fileId=" + song.getFileId();
                            }
                            // The request runs with this object as its callback, so the AliPlayer
                            // is prepared later in onResponse or only logged in onFailure.
                            OkUtils.getInstance().getAsyncHttps(url, this);

                        } else {
                            ToastUtils.showLong(ReaderApplication.getInstace(), "没有网络！");
                        }


                    }
                }
            } catch (Exception e) {
                // Any failure while loading reports a not-playing state to listeners and returns
                // false.
                Log.e(TAG, "play: ", e);
                notifyPlayStatusChanged(false);
                return false;
            }

            return true;
        }
        return false;
    }

    /**
     * Reads "data.auth" as "vid,playAuth", for example "v1,p1" gives vid v1 and play auth p1, then
     * prepares the AliPlayer with that pair. If parsing throws, the exception is printed and the
     * source is set with whatever fields were filled.
     */
    public void onResponseNew(String params) throws IOException {
        Log.e("talvonix", "播放-------------------------------data");
        VidAuth vidAuth = new VidAuth();
        try {
            Log.e("talvonix", "播放-------------------------------4------");
            vidAuth.setRegion(ReaderApplication.getInstace().acccessRegion);
            String[] keys = JSONObject.parseObject(params).getJSONObject("data").getString("auth").split(",");
            Log.e("talvonix", "播放-------------------------------4" + keys[0]);
            vidAuth.setVid(keys[0]);
            vidAuth.setPlayAuth(keys[1]);
            vidAuth.setAuthTimeout(72000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPlayer.setDataSource(vidAuth);
        Log.e("talvonix", "播放-------------------------------6");
        mPlayer.setOnPreparedListener(this);
        mPlayer.prepare();
        PlaybackService.makeNewSession("playeali onResponse pause");
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("talvonix", "播放-------------------------------data" + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Log.e("talvonix", "播放-------------------------------data");

        VidAuth vidAuth = new VidAuth();
        try {
            String params = response.body().string();
            System.out.println("播放-------------------------------4----");
            vidAuth.setRegion(ReaderApplication.getInstace().acccessRegion);
            JSONObject jsonObject = JSONObject.parseObject(params);
            String data = jsonObject.getString("data");
            // "data" is either a direct play URL or an object holding "vid,playAuth"
            if (data.startsWith("http")) {
                UrlSource urlSource = new UrlSource();
                urlSource.setUri(jsonObject.getString("data"));
                mPlayer.setDataSource(urlSource);
                Log.e("talvonix", "播放-------------------------------6");
                mPlayer.setOnPreparedListener(this);
                mPlayer.prepare();
                PlaybackService.makeNewSession("playeali onResponse pause");
            } else {
                String[] keys = jsonObject.getJSONObject("data").getString("auth").split(",");
                Log.e("talvonix", "播放-------------------------------4----" + keys[0]);
                vidAuth.setVid(keys[0]);
                vidAuth.setPlayAuth(keys[1]);
                vidAuth.setAuthTimeout(72000);

                mPlayer.setDataSource(vidAuth);
                Log.e("talvonix", "播放-------------------------------6");
                mPlayer.setOnPreparedListener(this);
                mPlayer.prepare();
                PlaybackService.makeNewSession("playeali onResponse pause");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean play(PlayList list) {
        if (list == null) {
            return false;
        }
        isPaused = false;
        setPlayList(list);
        return play();
    }

    public PlayList getmPlayList() {
        return mPlayList;
    }

    @Override
    public boolean play(PlayList list, int startIndex) {
        // An out-of-range index returns false and leaves the current playlist untouched.
        if (list != null && startIndex >= 0 && startIndex < list.getNumOfSongs()) {
            isPaused = false;
            list.setPlayingIndex(startIndex);
            setPlayList(list);
            return play();
        }
        return false;
    }

    @Override
    public boolean play(PlayList list, int startIndex, long postion) {
        // Stored before the arguments are checked; onPrepared() consumes and clears it.
        isContinuePostion = postion;
        Log.e("talvonix", "------set----isContinuePostion-------------" + isContinuePostion);
        if (list != null && startIndex >= 0 && startIndex < list.getNumOfSongs()) {
            isPaused = false;
            list.setPlayingIndex(startIndex);
            setPlayList(list);
            return play();
        }
        return false;
    }


    @Override
    public boolean play(Song song) {
        if (song == null) {
            return false;
        }

        isPaused = false;
        mPlayList.getSongs().clear();
        mPlayList.getSongs().add(song);
        return play();
    }


    @Override
    public boolean playLast() {
        isPaused = false;

        if (mPlayList.hasLast()) {
            Song song = mPlayList.last();
            play();
            notifyPlayLast(song);
            return true;
        }
        return false;
    }

    /**
     * Set by playNext() so the next onCompletion(MediaPlayer) returns at once instead of advancing
     * a second time; cleared there.
     */
    boolean isNext = false;

    @Override
    public boolean playNext() {
        Log.e("webpu", "playerali song ==========" + "播放本地音频" + " next");
        isPaused = false;
        isPlaying = false;
        if (mPlayList.hasNext(false)) {
            // Reset here because play() decides again from the new song's file whether it is
            // local.
            isLocal = false;
            Song song = mPlayList.next();
            // Zeroed so the next song starts from its beginning when onPrepared runs.
            currentProgress = 0;
            isNext = true;
            play();
            notifyPlayNext(song);
            return true;
        }
        return false;
    }

    /**
     * Tracks the AliPlayer's play state; for local songs isPlaying() asks mLocalPlayer directly.
     */
    private boolean isPlaying;

    @Override
    public boolean pause() {
        DswLog.i("wenpuali", "阿里云播放器状态i call==pause==" + isPaused);
        if (isLocal) {
            mLocalPlayer.pause();
        }
        mPlayer.pause();
        isPlaying = false;
        isPaused = true;
        notifyPlayStatusChanged(false);
        PlaybackService.makeNewSession("playeali pause ");
        return true;
    }

    @Override
    public boolean isPlaying() {
        if (mPlayer == null) {
            return false;
        }
        if (isLocal) {
            return mLocalPlayer.isPlaying();
        } else {
            return isPlaying;
        }


    }

    @Override
    public int getProgress() {
        Log.e("talvonix", "currentprogresss=====================" + currentProgress);

        if (isLocal) {
            return mLocalPlayer.getCurrentPosition();
        }

        return currentProgress;

    }

    @Override
    public boolean isLocal() {
        return isLocal;
    }

    @Override
    public boolean isPause() {

        return isPaused;
    }

    @Override
    public Song getPlayingSong() {
        if (mPlayList != null) {
            return mPlayList.getCurrentSong();
        }
        return null;
    }

    @Override
    public int getCurrentSongDuration() {
        Log.e("talvonix", "getCurrentSongDuration================================" + mPlayer.getDuration());
        Log.e("talvonix", "getCurrentSongDuration=========isLocal=======================" + isLocal);
        if (isLocal) {
            return mLocalPlayer.getDuration();
        }
        return Long.valueOf(mPlayer.getDuration()).intValue();
    }

    @Override
    public String setImgView(String imgsrc) {
        return this.getPlayingSong().getAlbum();
    }

    @Override
    public boolean seekTo(int msec) {
        Log.e("talvonix", "seekTo-------------------------------1" + msec);
        if (mPlayList.getSongs().isEmpty()) {
            return false;
        }
        Song song = mPlayList.getCurrentSong();
        if (song != null) {
            if (song.getDuration() <= msec) {
                onCompletion();
            } else {
                currentProgress = msec;
                if (isLocal) {
                    mLocalPlayer.seekTo(msec);
                } else {

                    mPlayer.seekTo(msec);
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPlayMode(PlayMode playMode) {
        mPlayList.setPlayMode(playMode);

    }

    public void setStopIndex(String stopIndex) {
        this.stopIndex = stopIndex;
    }

    /**
     * Linear search for the timed-stop song; when no song has that id, a fixed label is returned.
     */
    public String getSongName() {
        for (int i = 0; i < mPlayList.getSongs().size(); i++) {
            if (stopIndex.equals(mPlayList.getSongs().get(i).getId())) {
                return mPlayList.getSongs().get(i).getDisplayName();
            }
        }
        return "定时";
    }

    public void isStop(boolean isStop) {
        this.isStop = isStop;
    }

    public boolean getStop() {
        return isStop;
    }

    /**
     * Tells completion whether to continue. It returns false only when a stop is armed and the
     * finished song (songId, set at prepare) equals stopIndex; a null stopIndex always continues.
     */
    public boolean setStop() {
        if (stopIndex == null) {
            return true;
        } else if (stopIndex.equals(songId) && isStop) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Id of the song last prepared by either engine; it is sent in PlayStatusEven events.
     */
    private String songId;

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Log.e("tag", "播放完成了" + setStop());
        DswLog.i("wenpuali", "播放完成了===" + NetworkUtils.isWifi(ReaderApplication.getInstace()));
        if (isNext) {
            isNext = false;
            return;
        }
        if (setStop()) {
            mediaPlayer.stop();
            DswLog.i("wenpuali", "播放完成了==3=" + NetworkUtils.isWifi(ReaderApplication.getInstace()));
            Song song = null;
            if (mPlayList.getPlayMode() == PlayMode.LIST && mPlayList.getPlayingIndex() == mPlayList.getNumOfSongs() - 1) {
            } else if (mPlayList.getPlayMode() == PlayMode.SINGLE) {
                song = mPlayList.getCurrentSong();
                DswLog.i("wenpuali", "播放完成了==44=" + NetworkUtils.isWifi(ReaderApplication.getInstace()));
                play();
            } else if (mPlayList.hasNext(true)) {
                song = mPlayList.next();
                DswLog.i("wenpuali", "播放完成了==443=" + NetworkUtils.isWifi(ReaderApplication.getInstace()));
                play();
            }
            notifyComplete(song);
        } else {
            DswLog.i("wenpuali", "播放完成了=4==" + NetworkUtils.isWifi(ReaderApplication.getInstace()));
            Log.e("tag", "停止播放了");
        }
    }

    /**
     * Stops and releases the AliPlayer and clears the singleton; this object should not be used
     * afterwards, and getInstance() builds a new one.
     */
    @Override
    public void releasePlayer() {
        mPlayList = null;
        mPlayer.stop();
        mPlayer.reset();
        mPlayer.release();
        mPlayer = null;
        sInstance = null;
    }

    /**
     * Label of the last source chosen in play(), returned by getToast().
     */
    private String msg;

    @Override
    public String getToast() {
        return msg;
    }

    @Override
    public void registerCallback(Callback callback) {
        mCallbacks.add(callback);
    }

    @Override
    public void unregisterCallback(Callback callback) {
        mCallbacks.remove(callback);
    }

    @Override
    public void removeCallbacks() {
        mCallbacks.clear();
    }

    private boolean isPaused;

    /**
     * Tells callbacks first, then posts an EventBus event with songId, the play flag and the
     * current isPaused.
     */
    private void notifyPlayStatusChanged(boolean isPlaying) {
        for (Callback callback : mCallbacks) {
            callback.onPlayStatusChanged(isPlaying);
        }
        PlayStatusEven event = new PlayStatusEven();
        event.setSongId(songId);
        event.setPlay(isPlaying);
        event.setPause(isPaused);
        EventBus.getDefault().post(event);
    }

    private void notifyPlayParepared() {
        for (Callback callback : mCallbacks) {
            callback.onPlayPepared();
        }
    }

    private void notifyPlayLast(Song music) {
        for (Callback callback : mCallbacks) {
            callback.onSwitchLast(music);
        }
    }

    private void notifyPlayNext(Song music) {
        for (Callback callback : mCallbacks) {
            callback.onSwitchNext(music);
        }
    }

    private void notifyComplete(Song music) {
        for (Callback callback : mCallbacks) {
        }
    }


    /**
     * Returns the text after the last '/', for example "a/b/c.mp3" gives "c.mp3"; a path with no
     * slash gives null.
     */
    public static String getFileName(String pathandname) {

        int start = pathandname.lastIndexOf("/");
        if (start != -1) {
            return pathandname.substring(start + 1);
        } else {
            return null;
        }

    }


    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        DswLog.i("wenpuali", "prepared=over" + NetworkUtils.isWifi(ReaderApplication.getInstace()));
        Song music = mPlayList.getCurrentSong();
        songId = music.getId();
        music.setDuration(getCurrentSongDuration());

        if (currentProgress > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mLocalPlayer.seekTo(Long.valueOf(String.valueOf(currentProgress)), MediaPlayer.SEEK_CLOSEST);
            }

            currentProgress = 0;
        }

        isPlaying = true;
        mLocalPlayer.start();
        notifyPlayStatusChanged(true);
        notifyPlayParepared();
        EventBus.getDefault().post(music);

    }


    /**
     * Stream end of song, with the same play-mode rules as the local handler. Before play() it
     * also zeroes the position and rebuilds the AliPlayer through renewplayer().
     */
    @Override
    public void onCompletion() {
        Song music = null;
        Log.e("tag", "播放完成了" + setStop());
        DswLog.i("wenpuali", "阿里云eeinfoBean===播放完成了");
        if (setStop()) {
            DswLog.i("wenpuali", "阿里云eeinfoBean===播放完成了next");
            if (mPlayList.getPlayMode() == PlayMode.LIST && mPlayList.getPlayingIndex() == mPlayList.getNumOfSongs() - 1) {
            } else if (mPlayList.getPlayMode() == PlayMode.SINGLE) {
                music = mPlayList.getCurrentSong();
                currentProgress = 0;
                renewplayer();
                play();
            } else if (mPlayList.hasNext(true)) {
                currentProgress = 0;
                music = mPlayList.next();
                renewplayer();
                play();
            }
            notifyComplete(music);
        } else {
            Log.e("tag", "停止播放了");
            DswLog.i("wenpuali", "阿里云eeinfoBean===停止播放了");
        }
    }

    @Override
    public void onPrepared() {
        try {
            Log.e("talvonix", "阿里云播放器状态====开始播放==" + "retry==" + currentProgress + "====retry===" + retry);
            Song music = mPlayList.getCurrentSong();
            songId = music.getId();
            music.setDuration(getCurrentSongDuration());
            Log.e("talvonix", "阿里云播放器状态====开始播放===" + "seekBarCurrentProgress=" + seekBarCurrentProgress);

            if (!retry) {
                if (seekBarCurrentProgress > 0) {

                    Double DuableProgress = Double.valueOf(seekBarCurrentProgress / 100 * getCurrentSongDuration());
                    currentProgress = DuableProgress.intValue();
                    Log.e("talvonix", "阿里云播放器状态====开始播放===" + "currentProgress=" + currentProgress);
                    seekBarCurrentProgress = 0;
                } else {
                    currentProgress = 0;
                }
            } else
            {
                retry = false;
            }

            if (currentProgress > 0) {
                // The seek here only happens on API 26 and above; on older devices the stream
                // starts from zero.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mPlayer.seekTo(Long.valueOf(String.valueOf(currentProgress)));
                }
            } else {
                currentProgress = 0;
            }
            Log.e("talvonix", "===isContinuePostion===" + isContinuePostion);
            if (isContinuePostion > 0) {
                currentProgress = Long.valueOf(isContinuePostion).intValue();
                // seekTo() may call onCompletion() instead if the resume position is at or past
                // the song's stored duration.
                seekTo(Long.valueOf(isContinuePostion).intValue());
                isContinuePostion = 0l;
            }
            mPlayer.start();
            isPlaying = true;
            notifyPlayParepared();
            EventBus.getDefault().post(music);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onStateChanged(int states) {
        Log.d("wenpuali", "阿里云播放器状态i====" + states);
        DswLog.i("wenpuali", "阿里云播放器状态i====" + states);
        // 3: started
        if (states == 3) {
            isPlaying = true;
            notifyPlayStatusChanged(true);
        }

        if (states != 3) {
            isPlaying = false;

        }
    }

    @Override
    public void onInfo(InfoBean infoBean) {
        // Only non-negative position reports update currentProgress, which getProgress() and a
        // retry after an error depend on.
        if (infoBean.getCode() == InfoCode.CurrentPosition && infoBean.getExtraValue() >= 0) {
            Long extraValue = infoBean.getExtraValue();
            currentProgress = extraValue.intValue();
        }
        if (infoBean.getCode() == InfoCode.CurrentDownloadSpeed) {

        }
        DswLog.i("wenpuali", "阿里云eeinfoBean===" + infoBean.getCode() + infoBean.getExtraValue());
    }


    @Override
    public void onError(ErrorInfo errorInfo) {
        // The failed player is discarded and the current song is requested again once. retry makes
        // onPrepared keep the last position.
        if (retry) {
            retry = false;
            notifyPlayStatusChanged(false);
            return;
        }
        retry = true;
        renewplayer();
        play();
    }

    /**
     * Releases the old AliPlayer and builds a fresh one with the same listeners and config as the
     * constructor. Its source and prepared listener are empty until play() requests a new source,
     * so callers always follow this with play().
     */
    private void renewplayer() {
        if (mPlayer != null) {
            mPlayer.release();
        }

        mPlayer = AliPlayerFactory.createAliPlayer(ReaderApplication.getInstace());
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnInfoListener(this);
        mPlayer.setOnStateChangedListener(this);
        mPlayer.setOnErrorListener(this);


        PlayerConfig config = mPlayer.getConfig();
        config.mNetworkTimeout = 5000;
        config.mNetworkRetryCount = 2;
        config.mMaxBufferDuration = 500000000;
        mPlayer.setConfig(config);
    }
}
