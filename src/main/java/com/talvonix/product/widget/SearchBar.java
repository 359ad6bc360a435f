/*
 * Builds in code a padded row holding one rounded light-grey box with centred grey text; nothing
 * here handles input.
 */
package com.talvonix.product.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Search box look-alike put at the top of news lists; the list page opens the search on a tap.
 */
public class SearchBar extends LinearLayout {

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and turned into pixels by density. On a density-2 screen, pad is
        // 16 px, the side padding 32 px and the corner radius 32 px.
        float d = context.getResources().getDisplayMetrics().density;
        int pad = (int) (8 * d);
        setPadding(pad * 2, pad, pad * 2, pad);
        TextView box = new TextView(context);
        box.setText("搜索");
        box.setTextColor(Color.GRAY);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFF0F0F0);
        bg.setCornerRadius(16 * d);
        box.setBackground(bg);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
