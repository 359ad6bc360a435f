/*
 * Records how long a user read a book. The constructor stamps createTime with the current
 * wall-clock milliseconds, so callers cannot supply it.
 */
package com.talvonix.product.book.bean;

import java.io.Serializable;

public class BookReadTime implements Serializable {

    public String bookID;
    public String userId;
    public Long readTime;
    public Long createTime;

    public BookReadTime(String bookID, Long readTime, String userId) {

        this.bookID = bookID;
        this.readTime = readTime;
        this.userId = userId;
        this.createTime = System.currentTimeMillis();
    }
}
