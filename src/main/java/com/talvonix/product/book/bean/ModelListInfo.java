/*
 * Pairs a list of items with a total count, where -1 is the count's reset value. The constructor
 * keeps the caller's list reference as is.
 */
package com.talvonix.product.book.bean;

import java.util.ArrayList;

public class ModelListInfo {
    private ArrayList<Object> modeList;// 列表
    private int sum = -1;// 总个数

    public ModelListInfo(ArrayList<Object> modeList, int sum) {
        this.modeList = modeList;
        this.sum = sum;
    }

    public ArrayList<Object> getList() {
        return modeList;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    /**
     * Swaps in a fresh empty list rather than emptying the old one, so any caller still holding
     * the old list keeps its contents.
     */
    public void init() {
        modeList = new ArrayList<>();
        sum = -1;
    }

    /**
     * Leaves the list null afterwards, so getList returns null until init runs again.
     */
    public void clear() {
        if (modeList != null) {
            modeList.clear();
            modeList = null;
        }
        sum = -1;
    }

}
