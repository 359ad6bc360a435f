/*
 * Event object holding a single song for the player screen to play.
 */
package com.talvonix.product.audio;

import com.talvonix.product.player.Song;

/**
 * Asks the player screen to play one song.
 */
public class PlaySongEvent {
    public Song song;

    public PlaySongEvent(Song song) {
        this.song = song;
    }
}
