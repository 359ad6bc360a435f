/*
 * Groups a book's downloaded episodes, held as Book objects, with display data and two screen
 * flags. count is stored on its own and is never derived from bookList, so a caller that adds or
 * removes episodes must update count as well.
 */
package com.talvonix.product.bean;

import com.talvonix.product.book.bean.Book;

import java.io.Serializable;
import java.util.List;

/**
 * A book on the downloaded-files screen: its downloaded episodes and edit-mode state.
 */
public class DownBook implements Serializable {

    private String bookId;
    private String name;
    private String imaUrl;
    private int count;
    /**
     * Null until set; the setter stores the reference it is given, so later changes made through
     * that list show up here too.
     */
    private List<Book> bookList;
    /**
     * check and show are independent flags, both false by default; setting one never changes the
     * other.
     */
    private boolean check;
    private boolean show;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImaUrl() {
        return imaUrl;
    }

    public void setImaUrl(String imaUrl) {
        this.imaUrl = imaUrl;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Book> getBookList() {
        return bookList;
    }

    public void setBookList(List<Book> bookList) {
        this.bookList = bookList;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
