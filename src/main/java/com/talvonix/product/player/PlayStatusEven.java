/*
 * Holds a playback status: the playing song's id, whether it is playing, and whether the user
 * paused it. It has no logic; each field has its own getter and setter.
 */
package com.talvonix.product.player;

/**
 * songId 正在播放的songid
 * isPlay 正在播放,true 代表播放中
 * isPause 是否是用户暂停播放，点击暂停播放时置为true
 */
public class PlayStatusEven {
    private String songId;
    private boolean isPlay;
    private boolean isPause;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public boolean isPause() {
        return isPause;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }
}
