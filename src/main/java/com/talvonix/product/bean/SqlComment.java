/*
 * Holds a small set of user, book and comment values as mutable fields with plain accessors, and
 * prints all of them on one line through toString.
 */
package com.talvonix.product.bean;

public class SqlComment {
    private int userId;
    private int bookorder;
    private String comid;
    private int isCom;
    private int count;
    private String bookid;
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getBookorder() {
        return bookorder;
    }

    public void setBookorder(int bookorder) {
        this.bookorder = bookorder;
    }

    public String getComid() {
        return comid;
    }

    public void setComid(String comid) {
        this.comid = comid;
    }

    public int getIsCom() {
        return isCom;
    }

    public void setIsCom(int isCom) {
        this.isCom = isCom;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    /**
     * Prints the fields in a different order from their declaration and quotes the two String
     * fields. A null comid prints as comid='null', so an unset string and the literal text null
     * look alike in the output.
     */
    @Override
    public String toString() {
        return "SqlComment{" +
                "comid='" + comid + '\'' +
                ", isCom=" + isCom +
                ", count=" + count +
                ", bookid='" + bookid + '\'' +
                ", bookorder=" + bookorder +
                ", userId=" + userId +
                '}';
    }
}
