/*
 * Pairs a book count, kept as a String rather than a number, with a checked flag; setCheck writes
 * isCheck, so the bean property name is check.
 */
package com.talvonix.product.bean;

public class BookSum {
    private String bookSum;  //书本的总数
    private boolean isCheck;  //当前成员是否勾选


    public String getBookSum() {
        return bookSum;
    }

    public void setBookSum(String bookSum) {
        this.bookSum = bookSum;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
