/*
 * Carries a play list and the index to start from, posted on the event bus for the player screen.
 */
package com.talvonix.product.audio;

import com.talvonix.product.player.PlayList;

/**
 * Asks the player screen to play a list from the given index.
 */
public class PlayListNowEvent {
    public PlayList playList;
    public int playIndex;

    public PlayListNowEvent(PlayList playList, int playIndex) {
        this.playList = playList;
        this.playIndex = playIndex;
    }
}
