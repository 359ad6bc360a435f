/*
 * A single-method callback that reports a book's reading time, with no position and no mode.
 */
package com.velrevio;

/**
 * Receives the reading time of a book from the reader.
 */
public interface ReadtimeCallBack {
    void readTime(String bookID, long time);
}
