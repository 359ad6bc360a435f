/*
 * Wraps a ViewPager in a layout that turns it one page every PLAY_DELAY ms and sets its height
 * from its width. One posted rollTask carries the timer. startRoll always removes it before
 * posting it again, so at most one turn is pending. Attach, touch release, adapter changes and
 * each tick restart the timer, while detach and touch down cancel it. With a LoopPagerAdapter,
 * onDataSetChanged places the pager mid-range so it can be swiped both ways.
 */
package com.talvonix.product.widget.RollViewPager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Banner pager that turns to the next page by itself every few seconds (paused while touched)
 * and is as tall as its width divided by the ratio (width / height).
 */
public class RollPagerView extends RelativeLayout {
    /**
     * Milliseconds between automatic page turns; the same wait also follows the end of a touch.
     */
    private static final int PLAY_DELAY = 4000;
    private final ViewPager mViewPager;
    /**
     * Width to height: 178/100 makes a 356 px wide view 200 px tall. Zero or less leaves the
     * height to the parent's spec.
     */
    private double ratio = 178f / 100f;
    private final Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mViewPager.getAdapter();
            // With a single page or no adapter nothing turns, but the task still reposts itself
            // below, so turning starts once more pages arrive.
            if (adapter != null && adapter.getCount() > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                // Past the last page it jumps back to page 0.
                mViewPager.setCurrentItem(next < adapter.getCount() ? next : 0);
            }
            startRoll();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollPagerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        // Recentres a looping adapter and restarts the timer for the new content.
        onDataSetChanged();
    }

    /** Puts a looping pager on a page in the middle of its range, showing real page 0. */
    void onDataSetChanged() {
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter instanceof LoopPagerAdapter) {
            int real = ((LoopPagerAdapter) adapter).getRealCount();
            // Only a range that getCount multiplied needs recentring.
            if (real > 1 && adapter.getCount() > real) {
                int middle = adapter.getCount() / 2;
                // Rounds the middle down to a multiple of real so the page shown is real page 0.
                // With 3 real pages, count 30000 gives middle 15000, already a multiple of 3, so
                // the pager jumps without animation to page 15000.
                mViewPager.setCurrentItem(middle - middle % real, false);
            }
        }
        startRoll();
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
        // Height is derived from ratio in onMeasure, so a new ratio needs a fresh measure pass.
        requestLayout();
    }

    public double getRatio() {
        return ratio;
    }

    private void startRoll() {
        removeCallbacks(rollTask);
        // Nothing is posted while detached; onAttachedToWindow starts the timer later.
        if (isAttachedToWindow()) {
            postDelayed(rollTask, PLAY_DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRoll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the pending turn so the task does not keep reposting for a view that is off
        // screen.
        removeCallbacks(rollTask);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // A finger on the pager stops the timer, and lifting or cancelling restarts the full
            // delay. The event is still passed on, so swiping works.
            removeCallbacks(rollTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startRoll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // EXACTLY forces the computed height whatever the parent offered: width 720 and ratio
            // 1.78 give 404.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
