/*
 * Read by Player.onCompletion and by PlayList.hasNext when a song ends.
 */
package com.talvonix.product.player;

/**
 * How the player moves on when a song ends: LIST plays the list once in order, SINGLE repeats the
 * current song.
 */
public enum PlayMode {
    SINGLE,
    LIST
}
