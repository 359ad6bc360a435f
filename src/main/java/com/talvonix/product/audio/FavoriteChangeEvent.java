/*
 * Event object carrying the song whose favorite state changed.
 */
package com.talvonix.product.audio;

import com.talvonix.product.player.Song;

/**
 * <p/>
 * 改变红心事件
 */
public class FavoriteChangeEvent {
    public Song song;

    public FavoriteChangeEvent(Song song) {
        this.song = song;
    }
}
