/*
 * Carries the name of the playing episode together with a flag for the timer's stop state.
 */
package com.talvonix.product.bean;

import java.io.Serializable;

/**
 * Event: the sleep timer's state for the playing episode.
 */
public class TimerSong implements Serializable {

    private String songName;
    /**
     * Primitive, so false unless it was set.
     */
    private boolean stop;

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public boolean isStop() {
        return stop;
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }
}
