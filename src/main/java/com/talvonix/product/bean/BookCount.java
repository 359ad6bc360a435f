/*
 * Holds one tab's episode range and two flags as plain mutable state, with no checks: nothing ties
 * index to end, so a caller may set end below index or leave both at zero.
 */
package com.talvonix.product.bean;

import java.io.Serializable;

/**
 * A tab of the download list: episodes index..end, or all of them.
 */
public class BookCount implements Serializable {

    private int index;
    private int end;
    /**
     * Marks the all-episodes tab; the range fields are still stored and returned unchanged when it
     * is true.
     */
    private boolean all;
    /**
     * Selection flag, false until a setter runs, like every field here.
     */
    private boolean check;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
