/*
 * Defines the playback contract that screens use to drive audio. A caller gives a PlayList or a
 * Song, then controls play, pause, skipping, seeking and play mode. Callback objects registered
 * here are told about status changes, track switches, completion and readiness. PlaybackService
 * implements this contract by forwarding each call to a Player.
 */
package com.talvonix.product.player;

import android.support.annotation.Nullable;

public interface IPlayback {
    //设置播放列表
    void setPlayList(PlayList list);

    //准备播放
    boolean play();

    boolean play(PlayList list);

    /**
     * These overloads narrow where playback starts: a whole list, a list plus an item index, or an
     * index plus a long position.
     */
    boolean play(PlayList list, int index);

    boolean play(PlayList list, int index, long position);

    //播放指定歌曲
    boolean play(Song song);

    //播放上一首
    boolean playLast();

    //播放下一首
    boolean playNext();

    //暂停播放
    boolean pause();

    //是否在播放音频
    boolean isPlaying();

    boolean isPause();

    //获取播放进度
    int getProgress();

    //是否在线播放
    boolean isLocal();

    //播放位置
    boolean seekTo(int progress);

    //播放模式
    void setPlayMode(PlayMode mode);

    //注册播放任务
    void registerCallback(Callback callback);

    //注销结束任务
    void unregisterCallback(Callback callback);

    //删除播放任务
    void removeCallbacks();

    //释放播放器
    void releasePlayer();

    //播放歌曲信息
    Song getPlayingSong();

    void setCurrentProgress(int progress);

    int getCurrentSongDuration();

    String getToast();

    String setImgView(String url);

    //监听歌曲播放情况
    interface Callback {

        // 播放状态改变
        void onPlayStatusChanged(boolean Playing);

        void onSwitchLast(@Nullable Song last);

        void onSwitchNext(@Nullable Song next);

        void onComplete(@Nullable Song next);

        /**
         * This is an empty default, so a listener overrides it only when it needs the readiness
         * signal.
         */
        default void onPlayPepared() {
        }
    }
}
