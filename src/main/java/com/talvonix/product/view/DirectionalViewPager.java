/*
 * Adds a vertical mode to ViewPager that keeps its horizontal paging logic and fakes the direction
 * twice. A page transformer cancels each page's horizontal offset and moves the page by the same
 * fraction of its height. Each touch event has its coordinates swapped to the other axis before
 * ViewPager sees it, then swapped back.
 */
package com.talvonix.product.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * ViewPager that pages horizontally (orientation 0) or vertically (orientation 1). Vertical paging
 * lays the pages out top to bottom and reads vertical swipes as horizontal ones.
 */
public class DirectionalViewPager extends ViewPager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private int orientation = HORIZONTAL;

    public DirectionalViewPager(Context context) {
        super(context);
    }

    public DirectionalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (orientation == VERTICAL) {
            setOverScrollMode(OVER_SCROLL_NEVER);
            setPageTransformer(true, new PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    // Cancel the horizontal slide and move the page vertically instead.
                    page.setTranslationX(page.getWidth() * -position);
                    // Example: the next page at position 1 is shifted back by its full width and
                    // down by its full height, so it waits directly below the current page.
                    page.setTranslationY(position * page.getHeight());
                }
            });
        } else {
            setPageTransformer(false, null);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (orientation != VERTICAL) {
            return super.onInterceptTouchEvent(ev);
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // The event object is changed in place, so this second swap restores the caller's
        // coordinates.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (orientation != VERTICAL) {
            return super.onTouchEvent(ev);
        }
        boolean handled = super.onTouchEvent(swapXY(ev));
        swapXY(ev);
        return handled;
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Each coordinate is scaled into the other axis. On a 1080x1920 view, (1080, 480) becomes
        // (270, 1920), so a swipe down the screen reads as a swipe across it, and swapping again
        // gives back (1080, 480).
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }
}
