/*
 * Plain holder used two ways by TextSizeView. Items passed to addData carry a label and a text
 * size in sp. Instances built while drawing carry a tick's on-screen point and its index for hit
 * testing. Each constructor fills only its own pair of fields and leaves the others null or zero.
 */
package com.talvonix.product.view;

import android.graphics.PointF;

public class TextSetBean {
    private String mTextName;
    private int mTextSize;
    private PointF mPointF;
    private int mPostion;

    public PointF getmPointF() {
        return mPointF;
    }

    public void setmPointF(PointF mPointF) {
        this.mPointF = mPointF;
    }

    public int getmPostion() {
        return mPostion;
    }

    public void setmPostion(int mPostion) {
        this.mPostion = mPostion;
    }

    public TextSetBean(String mTextName, int mTextSize) {
        this.mTextName = mTextName;
        this.mTextSize = mTextSize;
    }

    public TextSetBean(PointF mPointF, int mPostion) {
        this.mPointF = mPointF;
        this.mPostion = mPostion;
    }

    public String getmTextName() {
        return mTextName;
    }

    public void setmTextName(String mTextName) {
        this.mTextName = mTextName;
    }

    public int getmTextSize() {
        return mTextSize;
    }

    public void setmTextSize(int mTextSize) {
        this.mTextSize = mTextSize;
    }
}
