/*
 * Groups a text view, its position and its animator so the marquee can handle each line as one
 * unit.
 */
package com.talvonix.product.home.bean;

import android.animation.ObjectAnimator;

import com.talvonix.product.home.model.MarqueeText;

/**
 * 跑马灯中的一条文字：文字控件、在列表中的序号及其滚动动画
 */
public class MarqueeBean {

    private MarqueeText tv;
    private int index;
    /**
     * Keeping the animator here lets code that holds only the bean reach its animation.
     */
    private ObjectAnimator oa;

    public MarqueeText getTv() {
        return tv;
    }

    public void setTv(MarqueeText tv) {
        this.tv = tv;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ObjectAnimator getOa() {
        return oa;
    }

    public void setOa(ObjectAnimator oa) {
        this.oa = oa;
    }
}
