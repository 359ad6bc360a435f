/*
 * A single-method callback that receives the book's id and the passage text to share.
 */
package com.velrevio;

/**
 * Shares a passage of the open book.
 */
public interface ShareAction {
    void share(String bookID, String text);
}
