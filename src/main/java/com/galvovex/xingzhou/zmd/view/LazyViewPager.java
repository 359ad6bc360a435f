/*
 * Plain ViewPager subclass with the two standard constructors, one for code and one for layout
 * inflation; it adds no behaviour of its own.
 */
package com.galvovex.xingzhou.zmd.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the scrolling text strip (SlideShowView); pages come from LViewPagerAdapter.
 */
public class LazyViewPager extends ViewPager {

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
