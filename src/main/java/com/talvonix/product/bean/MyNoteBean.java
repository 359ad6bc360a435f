/*
 * A plain holder filled by the caller, not by any parsing shown here. count is stored as given and
 * never derived from a list of notes, so whoever changes the notes must update it too.
 */
package com.talvonix.product.bean;

import java.io.Serializable;

/**
 * A row of the notes screen: a book and how many notes it has.
 */
public class MyNoteBean implements Serializable {

    private String bookId;
    private String bookName;
    private String coverUrl;
    /**
     * A String, so it is shown or compared as text; nothing here parses it.
     */
    private String time;
    private int count;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
