/*
 * A horizontally scrolling tab strip whose constructors only pass their arguments to
 * HorizontalScrollView; it adds no drawing or tab logic of its own.
 */
package com.talvonix.product.widget.niceTabLayoutVp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Tab strip for a ViewPager. The app uses only its IconTabProvider contract: a pager adapter that
 * gives each page's tab icon.
 */
public class NiceTabLayout extends HorizontalScrollView {

    public NiceTabLayout(Context context) {
        super(context);
    }

    public NiceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Implemented by a pager adapter to give the icon resource id for the page at each position.
     */
    public interface IconTabProvider {
        int getPageIconResId(int position);
    }
}
