/*
 * Registers itself as the ViewPager's page-change listener and draws a bar one page wide, at
 * (currentPage + positionOffset) page widths from the left padding. Every callback updates that
 * position and then goes on to the optional listener. A single posted Runnable handles fading.
 * Scrolling restores full alpha, and going idle posts the Runnable to set alpha 0 after FADE_DELAY
 * ms. setViewPager must come before setCurrentItem.
 */
package com.talvonix.product.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page indicator drawn as an underline one page wide that follows the ViewPager as it scrolls.
 * With fades on, the line disappears a moment after the pager comes to rest.
 */
public class UnderlinePageIndicator extends View implements PageIndicator {
    private static final int FADE_DELAY = 300;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    /**
     * The callbacks this view receives are forwarded here after it has updated itself.
     */
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;
    private float positionOffset;
    private boolean fades = true;
    private int scrollState;
    private final Runnable fadeRunnable = new Runnable() {
        @Override
        public void run() {
            paint.setAlpha(0);
            invalidate();
        }
    };

    public UnderlinePageIndicator(Context context) {
        this(context, null);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setColor(0xFFE2433A);
    }

    /**
     * Cancels any pending fade and shows the bar at full alpha. With fades on, a new fade is
     * posted, so the bar hides FADE_DELAY ms later even without a scroll.
     */
    public void setFades(boolean fades) {
        this.fades = fades;
        removeCallbacks(fadeRunnable);
        paint.setAlpha(255);
        if (fades) {
            postDelayed(fadeRunnable, FADE_DELAY);
        }
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Attaching the same pager again is a no-op, which avoids registering this view twice. A
        // previous pager is detached first.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
        currentPage = item;
        positionOffset = 0;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        // With 4 pages on a 400 px view without padding, pageWidth is 100. At page 1, halfway
        // towards page 2, the bar spans 150 to 250.
        float left = getPaddingLeft() + pageWidth * (currentPage + positionOffset);
        canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), paint);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        currentPage = position;
        positionOffset = offset;
        if (fades) {
            // Any movement cancels a pending fade and restores full alpha, so the bar stays
            // visible while the pager moves.
            removeCallbacks(fadeRunnable);
            paint.setAlpha(255);
        }
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, offset, offsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // While a scroll runs, onPageScrolled keeps the position current, so a selection moves the
        // bar directly only when the pager is idle.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            positionOffset = 0;
            invalidate();
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        // Only the change to idle schedules the fade; dragging and settling never hide the bar.
        if (fades && state == ViewPager.SCROLL_STATE_IDLE) {
            postDelayed(fadeRunnable, FADE_DELAY);
        }
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
