/*
 * Rotates text pages on an internal pager: setData installs them and posts a main-thread Runnable
 * that advances one page every three seconds and re-posts itself. Every place that posts first
 * removes any pending copy, so at most one advance is queued at a time.
 */
package com.galvovex.xingzhou.zmd.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galvovex.xingzhou.zmd.adapter.LViewPagerAdapter;

import java.util.List;

/**
 * A strip that shows one line of text at a time and moves on to the next every few seconds,
 * starting again after the last.
 */
public class SlideShowView extends FrameLayout {

    private static final long INTERVAL_MS = 3000;

    private final LazyViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int count;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (count > 1) {
                // The modulo wraps to the start: with 3 texts, page 2 moves to (2 + 1) % 3 = 0.
                // With a single text nothing moves, but the Runnable keeps re-posting.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public SlideShowView(Context context) {
        this(context, null);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new LazyViewPager(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows the texts, one per page, and starts moving through them. */
    public void setData(List<String> texts) {
        count = texts == null ? 0 : texts.size();
        handler.removeCallbacks(advance);
        // A null or empty list clears the pager and returns before posting, so no timer runs.
        if (count == 0) {
            pager.setAdapter(null);
            return;
        }
        pager.setAdapter(new LViewPagerAdapter(getContext(), texts));
        handler.postDelayed(advance, INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending Runnable on detach stops the advancing while off screen and drops
        // the queue's reference to this view.
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (count > 1) {
            handler.removeCallbacks(advance);
            handler.postDelayed(advance, INTERVAL_MS);
        }
    }
}
