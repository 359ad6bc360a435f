/*
 * Event object carrying an updated playlist, whose field is package-private.
 */
package com.talvonix.product.audio;

import com.talvonix.product.player.PlayList;

/**
 * <p/>
 * 播放列表更新事件
 */
public class PlayListUpdatedEvent {
    PlayList playList;

    public PlayListUpdatedEvent(PlayList playList) {
        this.playList = playList;
    }
}
