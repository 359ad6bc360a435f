/*
 * The fields are public and mutable; index and position default to 0, which is the first track
 * from its start.
 */
package com.talvonix.product.audio;

/**
 * Where listening stopped in a book's audio: the list index and the position (ms) in that track.
 * Saved as JSON in the read progress of the book.
 */
public class AudioProgress {
    public String bookId;
    public String mediaId;
    public int index;
    public int position;

    public int getPosition() {
        return position;
    }
}
