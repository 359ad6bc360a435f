/*
 * Wraps a ViewPager so that pages drawn outside it stay visible and touchable. Clipping is off,
 * touches anywhere on the frame go to the pager, and every scroll step redraws the frame.
 * getViewPager finds the pager among the children, or adds a full-size one, and registers this
 * frame as its page listener; onFinishInflate calls it once the XML children exist.
 * setDotsContainer supplies the dots that onPageSelected recolours.
 */
package com.talvonix.product.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talvonix.product.R;

/**
 * Frame around a ViewPager whose neighbouring pages show beside the current one: touches on the
 * whole frame go to the pager, and the dots container (one ImageView per page) marks the
 * current page in red.
 */
public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {
    private ViewPager mPager;
    private ViewGroup mDots;

    public PagerContainer(Context context) {
        this(context, null);
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Lets the pager's side pages draw past its bounds inside this frame.
        setClipChildren(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getViewPager();
    }

    public ViewPager getViewPager() {
        if (mPager == null) {
            // If several children are ViewPagers, the last one found is used.
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof ViewPager) {
                    mPager = (ViewPager) getChildAt(i);
                }
            }
            if (mPager == null) {
                mPager = new ViewPager(getContext());
                addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            // The listener is added inside the null check, so it is added only once.
            mPager.addOnPageChangeListener(this);
        }
        return mPager;
    }

    public void setDotsContainer(ViewGroup dots) {
        mDots = dots;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches outside the pager's bounds land here and are passed on, so they also swipe the
        // pages.
        return getViewPager().dispatchTouchEvent(ev);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Redraws the frame so the unclipped side pages repaint while the pager scrolls.
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (mDots == null) {
            return;
        }
        // Children that are not ImageViews still count toward the index but are skipped, so dot i
        // still matches page i.
        for (int i = 0; i < mDots.getChildCount(); i++) {
            View dot = mDots.getChildAt(i);
            if (dot instanceof ImageView) {
                ((ImageView) dot).setImageResource(i == position ? R.drawable.dot_red : R.drawable.dot_white);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
