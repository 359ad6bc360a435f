/*
 * A ViewPager whose touch interception catches the IllegalArgumentException the parent's handling
 * can throw, and otherwise behaves as a normal pager.
 */
package com.talvonix.product.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for zoomable photos: a multi-touch gesture on a zoomed photo can make the pager's
 * touch handling throw IllegalArgumentException (pointer index out of range); it is ignored.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false means the pager does not take the event, so the child view keeps the
            // gesture.
            return false;
        }
    }
}
