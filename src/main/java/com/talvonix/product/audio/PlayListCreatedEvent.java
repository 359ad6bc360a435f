/*
 * Event object carrying a newly created playlist.
 */
package com.talvonix.product.audio;

import com.talvonix.product.player.PlayList;

public class PlayListCreatedEvent {

    public PlayList playList;

    public PlayListCreatedEvent(PlayList playList) {
        this.playList = playList;
    }
}
