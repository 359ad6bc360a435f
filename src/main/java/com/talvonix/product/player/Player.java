/*
 * A single process-wide instance wraps one MediaPlayer and is also its prepared, completion and
 * error listener, so playback state changes inside those callbacks. preparedSong, isPrepared and
 * isPaused together decide whether play() resumes or loads again. The navigation methods clear
 * preparedSong to force a fresh load. Status changes reach the registered callbacks and are also
 * posted as PlayStatusEven on the EventBus, and onPrepared posts the started Song as well.
 * releasePlayer drops the instance, so the next getInstance() call builds a new player.
 */
package com.talvonix.product.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.audio.AudioFocusManager;
import com.talvonix.product.core.utils.Utill;
import com.talvonix.product.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The playback engine PlaybackService drives, on Android's MediaPlayer. A track whose file was
 * downloaded (app data / song title / file name of its path, or its path itself) plays from the
 * file, any other from its network address. The player prepares asynchronously: play() returns
 * once preparing has started and the song starts in onPrepared, at the position set by
 * setCurrentProgress / play(list, index, position) if any. When a song ends, SINGLE mode plays it
 * again and LIST mode goes on to the next song until the list ends, unless the sleep timer chose
 * to stop after this song (setStopIndex + isStop(true)).
 */
public class Player implements IPlayback, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private static final String TAG = "Player";
    /**
     * volatile, so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile Player sInstance;

    private MediaPlayer mPlayer;
    private PlayList mPlayList = new PlayList();
    private final List<Callback> mCallbacks = new ArrayList<>(2);
    private final AudioFocusManager audioFocusManager = new AudioFocusManager();

    /** The song the MediaPlayer holds, and whether it is ready to start. */
    private Song preparedSong;
    private boolean isPrepared;
    private boolean isPaused;
    private boolean isLocal;
    /** Where the next prepared song starts, in ms. */
    private int currentProgress;
    /**
     * Id of the song the sleep timer stops after. play() resets it to the song it loads and clears
     * isStop, so the timer has to be set again after each newly loaded song.
     */
    private String stopIndex = "";
    private boolean isStop;
    /**
     * Toast text for getToast, chosen on each load according to whether the source is a local
     * file.
     */
    private String msg;

    private Player() {
        mPlayer = newMediaPlayer();
    }

    public static Player getInstance() {
        if (sInstance == null) {
            synchronized (Player.class) {
                if (sInstance == null) {
                    sInstance = new Player();
                }
            }
        }
        return sInstance;
    }

    /**
     * Every player made here has all three listeners set, including the one built again after
     * release.
     */
    private MediaPlayer newMediaPlayer() {
        MediaPlayer player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        return player;
    }

    @Override
    public void setPlayList(PlayList list) {
        mPlayList = list == null ? new PlayList() : list;
    }

    public PlayList getmPlayList() {
        return mPlayList;
    }

    @Override
    public boolean play() {
        PlaybackService.makeNewSession("play start");
        audioFocusManager.requestTheAudioFocus(new AudioFocusManager.AudioListener() {
            @Override
            public void pause() {
                // A focus loss is broadcast as STOP_SERVICE, which PlaybackService turns into pause().
            }

            @Override
            public void start() {
            }
        });
        Song current = mPlayList.getCurrentSong();
        // A paused song resumes where it stopped, unless the sleep timer stopped it.
        if (isPaused && !isStop && isPrepared && current != null && current == preparedSong) {
            mPlayer.start();
            isPaused = false;
            notifyPlayStatusChanged(true);
            return true;
        }
        // Fails only for an empty list; otherwise the cursor is now in range and getCurrentSong is
        // not null.
        if (!mPlayList.prepare()) {
            return false;
        }
        Song song = mPlayList.getCurrentSong();
        stopIndex = song.getId();
        isStop = false;
        isPaused = false;
        String localPath = localFile(song);
        isLocal = localPath != null;
        // Only a network source needs a connection; without one the call fails before the
        // MediaPlayer is touched.
        if (!isLocal && !ReaderApplication.getInstace().appConfigBean.isNetWorkAvailable) {
            ToastUtils.showLong(ReaderApplication.getInstace(), "没有网络！");
            return false;
        }
        msg = isLocal ? "播放本地音频" : "播放网络音频";
        try {
            // isPrepared goes false before reset, so isPlaying, getProgress and seekTo leave the
            // player alone while it prepares.
            isPrepared = false;
            preparedSong = song;
            // reset returns MediaPlayer to its idle state, the only state in which setDataSource
            // is accepted.
            mPlayer.reset();
            mPlayer.setDataSource(isLocal ? localPath : song.getPath());
            mPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "play: ", e);
            // Clearing preparedSong makes the next play() load from scratch instead of trying to
            // resume.
            preparedSong = null;
            notifyPlayStatusChanged(false);
            return false;
        }
        return true;
    }

    /**
     * The downloaded file of the song, or null.
     */
    private String localFile(Song song) {
        // Tried in order: the path as a file, then the app data folder, the song title and the
        // last part of the path. Example: path "…/x/ep1.mp3" with title "B" looks for <app
        // data>/B/ep1.mp3.
        String path = song.getPath();
        if (path == null) {
            return null;
        }
        if (new File(path).exists()) {
            return path;
        }
        String fileName = getFileName(path);
        if (fileName != null) {
            File file = new File(Utill.getAppDataPath(ReaderApplication.getInstace()) + File.separator
                    + song.getTitle() + File.separator + fileName);
            if (file.exists()) {
                return file.getPath();
            }
        }
        return null;
    }

    private static String getFileName(String path) {
        int start = path.lastIndexOf("/");
        // A path with no "/" gives null, so only the path itself is tried as a file.
        return start != -1 ? path.substring(start + 1) : null;
    }

    @Override
    public boolean play(PlayList list) {
        if (list == null) {
            return false;
        }
        setPlayList(list);
        // Clearing both makes play() load the list's current song instead of resuming an older
        // one.
        isPaused = false;
        preparedSong = null;
        return play();
    }

    @Override
    public boolean play(PlayList list, int startIndex) {
        // The index is checked against the new list before that list replaces the current one.
        if (list == null || startIndex < 0 || startIndex >= list.getSongs().size()) {
            return false;
        }
        list.setPlayingIndex(startIndex);
        return play(list);
    }

    @Override
    public boolean play(PlayList list, int startIndex, long position) {
        // Kept until onPrepared, which seeks there once and sets it back to 0.
        currentProgress = (int) position;
        return play(list, startIndex);
    }

    @Override
    public boolean play(Song song) {
        if (song == null) {
            return false;
        }
        return play(new PlayList(song), 0);
    }

    @Override
    public boolean playLast() {
        if (mPlayList.hasLast()) {
            Song song = mPlayList.last();
            // A new song starts from its beginning.
            currentProgress = 0;
            preparedSong = null;
            play();
            notifyPlayLast(song);
            return true;
        }
        return false;
    }

    @Override
    public boolean playNext() {
        if (mPlayList.hasNext(false)) {
            Song song = mPlayList.next();
            currentProgress = 0;
            preparedSong = null;
            play();
            notifyPlayNext(song);
            return true;
        }
        return false;
    }

    @Override
    public boolean pause() {
        // Set even while preparing, so onPrepared then keeps the song ready but does not start it.
        isPaused = true;
        if (isPlaying()) {
            mPlayer.pause();
        }
        notifyPlayStatusChanged(false);
        PlaybackService.makeNewSession("player pause");
        return true;
    }

    @Override
    public boolean isPlaying() {
        try {
            // isPrepared covers the preparing state; the catch covers states in which MediaPlayer
            // rejects the query.
            return mPlayer != null && isPrepared && mPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public boolean isPause() {
        return isPaused;
    }

    @Override
    public int getProgress() {
        // Before preparing finishes, this is the start position that is still pending.
        if (isPrepared) {
            return mPlayer.getCurrentPosition();
        }
        return currentProgress;
    }

    @Override
    public boolean isLocal() {
        return isLocal;
    }

    @Override
    public boolean seekTo(int progress) {
        Song song = mPlayList.getCurrentSong();
        if (song == null) {
            return false;
        }
        // A target at or past the end counts as the song having ended.
        if (song.getDuration() > 0 && song.getDuration() <= progress) {
            if (isPlaying()) {
                mPlayer.pause();
            }
            onCompletion(mPlayer);
            return true;
        }
        currentProgress = progress;
        // When the player is not ready, the position is only stored and onPrepared applies it.
        if (isPrepared) {
            mPlayer.seekTo(progress);
        }
        return true;
    }

    @Override
    public void setPlayMode(PlayMode mode) {
        mPlayList.setPlayMode(mode);
    }

    @Override
    public void registerCallback(Callback callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    @Override
    public void unregisterCallback(Callback callback) {
        mCallbacks.remove(callback);
    }

    @Override
    public void removeCallbacks() {
        mCallbacks.clear();
    }

    @Override
    public void releasePlayer() {
        audioFocusManager.releaseTheAudioFocus();
        // After release this instance has no MediaPlayer, so it must not be used again; callers go
        // through getInstance.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        isPrepared = false;
        preparedSong = null;
        // The next getInstance() builds a new player.
        sInstance = null;
    }

    @Override
    public Song getPlayingSong() {
        return mPlayList.getCurrentSong();
    }

    @Override
    public void setCurrentProgress(int progress) {
        currentProgress = progress;
    }

    @Override
    public int getCurrentSongDuration() {
        // The player's own duration is preferred; otherwise the song's stored one, which
        // onPrepared fills in, or 0.
        if (isPrepared) {
            return mPlayer.getDuration();
        }
        Song song = mPlayList.getCurrentSong();
        return song != null ? song.getDuration() : 0;
    }

    @Override
    public String getToast() {
        return msg;
    }

    /**
     * The cover of the playing song, or the given address when nothing plays.
     */
    @Override
    public String setImgView(String url) {
        Song song = getPlayingSong();
        // Song.album holds the cover address.
        return song != null ? song.getAlbum() : url;
    }

    public void setStopIndex(String stopIndex) {
        this.stopIndex = stopIndex;
    }

    public void isStop(boolean isStop) {
        this.isStop = isStop;
    }

    public boolean getStop() {
        return isStop;
    }

    /**
     * Name of the song the sleep timer stops after, "定时" when none of the list.
     */
    public String getSongName() {
        for (Song song : mPlayList.getSongs()) {
            // Linear search by id; the first song whose id matches gives the name.
            if (stopIndex != null && stopIndex.equals(song.getId())) {
                return song.getDisplayName();
            }
        }
        return "定时";
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        isPrepared = true;
        Song song = mPlayList.getCurrentSong();
        if (song != null) {
            // The duration is stored on the song so that seekTo and getCurrentSongDuration have it
            // after a reload.
            song.setDuration(mp.getDuration());
        }
        if (currentProgress > 0) {
            mp.seekTo(currentProgress);
            // Used once, so the next song starts from 0.
            currentProgress = 0;
        }
        notifyPlayPrepared();
        // Paused while preparing: stay ready but silent.
        if (isPaused) {
            return;
        }
        mp.start();
        notifyPlayStatusChanged(true);
        if (song != null) {
            EventBus.getDefault().post(song);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Song current = mPlayList.getCurrentSong();
        // The timer stop only happens when isStop is set and the ending song is the chosen one;
        // the song is marked paused and nothing more plays.
        if (isStop && current != null && stopIndex != null && stopIndex.equals(current.getId())) {
            // The sleep timer stops after this song.
            isPaused = true;
            notifyPlayStatusChanged(false);
            return;
        }
        Song next = null;
        if (mPlayList.getPlayMode() == PlayMode.SINGLE) {
            // With preparedSong cleared below, play() loads the same song again from 0 instead of
            // resuming it.
            next = current;
        } else if (mPlayList.hasNext(true)) {
            next = mPlayList.next();
        }
        currentProgress = 0;
        preparedSong = null;
        if (next != null) {
            play();
        } else {
            isPaused = true;
            notifyPlayStatusChanged(false);
        }
        // Callbacks get null when the list has ended.
        notifyComplete(next);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "onError: " + what + " " + extra);
        // Returning true tells MediaPlayer the error was handled, so onCompletion is not called;
        // reset puts it back in idle, ready for the next play().
        isPrepared = false;
        preparedSong = null;
        mp.reset();
        notifyPlayStatusChanged(false);
        return true;
    }

    private void notifyPlayStatusChanged(boolean playing) {
        // Dispatches over a copy, so a callback may unregister itself while being called.
        for (Callback callback : new ArrayList<>(mCallbacks)) {
            callback.onPlayStatusChanged(playing);
        }
        PlayStatusEven event = new PlayStatusEven();
        Song song = getPlayingSong();
        event.setSongId(song != null ? song.getId() : null);
        event.setPlay(playing);
        event.setPause(isPaused);
        EventBus.getDefault().post(event);
    }

    private void notifyPlayPrepared() {
        for (Callback callback : new ArrayList<>(mCallbacks)) {
            callback.onPlayPepared();
        }
    }

    private void notifyPlayLast(Song song) {
        for (Callback callback : new ArrayList<>(mCallbacks)) {
            callback.onSwitchLast(song);
        }
    }

    private void notifyPlayNext(Song song) {
        for (Callback callback : new ArrayList<>(mCallbacks)) {
            callback.onSwitchNext(song);
        }
    }

    private void notifyComplete(Song song) {
        for (Callback callback : new ArrayList<>(mCallbacks)) {
            callback.onComplete(song);
        }
    }
}
