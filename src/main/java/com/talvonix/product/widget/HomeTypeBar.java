/*
 * A RelativeLayout that makes sure it always has a background drawable, so callers can change that
 * background's alpha.
 */
package com.talvonix.product.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Top bar whose background the pages fade in and out as they scroll (getBackground().setAlpha);
 * without a background of its own in the layout it gets a white one.
 */
public class HomeTypeBar extends RelativeLayout {

    public HomeTypeBar(Context context) {
        // Both shorter constructors chain to the three-argument one, so the white default applies
        // however the bar is built.
        this(context, null);
    }

    public HomeTypeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTypeBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (getBackground() == null) {
            // This is set only when the layout gave no background, and a ColorDrawable supports
            // setAlpha.
            setBackground(new ColorDrawable(Color.WHITE));
        }
    }
}
