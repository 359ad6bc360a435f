/*
 * Fills a container with one dot per page and recolours the dots as pages change. The constructor
 * clears the container, adds count dots and marks page 0. The object must be registered as the
 * pager's page-change listener to follow later pages.
 */
package com.talvonix.product.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvonix.product.R;

/**
 * Row of dots under a ViewPager, one per page; the current page's dot is red.
 */
public class PageIndicator implements ViewPager.OnPageChangeListener {
    private final ImageView[] dots;

    public PageIndicator(Context context, LinearLayout container, int count) {
        dots = new ImageView[count];
        // 6dp per side; half of that as the left and right margin puts 6dp between neighbouring
        // dots.
        int size = (int) (6 * context.getResources().getDisplayMetrics().density);
        container.removeAllViews();
        for (int i = 0; i < count; i++) {
            dots[i] = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            container.addView(dots[i], lp);
        }
        // With count 0 no dots exist, and this does nothing.
        onPageSelected(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < dots.length; i++) {
            // A position out of range leaves every dot white.
            dots[i].setBackgroundResource(i == position ? R.drawable.dot_red : R.drawable.dot_white);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
