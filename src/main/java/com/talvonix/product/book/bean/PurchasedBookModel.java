/*
 * Plain holder whose public fields are read and written directly; only publisher also has a
 * getter, and nothing here checks bookType, level or price against their ranges.
 */
package com.talvonix.product.book.bean;

import java.io.Serializable;

/**
 * The catalogue data of a book: bookType is one of Constants.Resource.BOOKTYPE, level the grade
 * out of 10, price in yuan.
 */
public class PurchasedBookModel implements Serializable {
    public String bookId;
    public int bookType;
    public String bookName;
    public String bookAuthors;
    public String publisher;
    public String coverUrl;
    public String description;
    public double price;
    public String size;
    public int level;
    public int commentSum;
    public String version;

    public String getPublisher() {
        return publisher;
    }
}
