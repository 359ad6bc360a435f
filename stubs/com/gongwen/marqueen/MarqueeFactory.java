/*
 * Working replacement for the MarqueeView library (not served by any registry): turns a list of
 * data items into the views a marquee flips through, one view per item.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {

    protected Context mContext;
    protected List<E> mDatas;
    protected List<T> mViews;

    public MarqueeFactory(Context mContext) {
        this.mContext = mContext;
    }

    public abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        mDatas = datas;
        mViews = new ArrayList<>();
        if (datas != null) {
            for (E data : datas) mViews.add(generateMarqueeItemView(data));
        }
    }

    public List<E> getData() {
        return mDatas;
    }

    public List<T> getMarqueeViews() {
        return mViews;
    }
}
