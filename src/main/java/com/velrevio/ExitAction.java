/*
 * The callback the reader uses to report reading time together with the position reached, and to
 * announce that the book is being left at a given position.
 */
package com.velrevio;

/**
 * Told by the reader how long a book was read, and when it is left.
 */
public interface ExitAction {
    /**
     * @param time      reading time in ms
     * @param page      the position reached
     * @param read_mode 1 when the reading session ends
     */
    void readTime(String bookID, long time, float page, int read_mode);

    void exitAction(float page);
}
