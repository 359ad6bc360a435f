/*
 * Converts sp and dp sizes to whole pixels from the display metrics, so sizes follow the font
 * scale and the screen density.
 */
package com.drarovex.sdk.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Unit conversions for drawing text: sp and dp to whole pixels.
 */
public class UIUtils {

    public static int sp2Px(Context context, float sp) {
        return spToPx(context.getResources(), sp);
    }

    public static int spToPx(Resources resources, float sp) {
        // Rounds to the nearest pixel instead of truncating: 13sp at a scaled density of 2.75 is
        // 35.75, which becomes 36.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics()));
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
