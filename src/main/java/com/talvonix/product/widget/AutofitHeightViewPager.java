/*
 * Sizes a ViewPager to the natural height of one registered page. Pages are stored by position in
 * setViewPosition. updateHeight(position) records the position and asks for a new layout, so
 * onMeasure runs again for that page.
 */
package com.talvonix.product.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager as tall as the page shown. Each page registers its view with setViewPosition;
 * updateHeight(position) re-measures the pager for that page.
 */
public class AutofitHeightViewPager extends ViewPager {
    private final Map<Integer, View> views = new HashMap<>();
    private int currentPosition;

    public AutofitHeightViewPager(Context context) {
        super(context);
    }

    public AutofitHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPosition(View view, int position) {
        // A later view for the same position replaces the earlier one.
        views.put(position, view);
    }

    public void updateHeight(int position) {
        currentPosition = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = views.get(currentPosition);
        if (page != null) {
            // The page is measured at the pager's width with no height limit, so it reports its
            // natural height, which then becomes the pager's exact height. For example, a page
            // measuring 420px gives a 420px pager. With no view stored for the position, the pager
            // measures as usual.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
