/*
 * Converts dp to whole pixels for the current screen density.
 */
package com.talvonix.product.core.utils;

import android.content.Context;

/**
 * Pixel sizes that scale with the screen.
 */
public class DisplayUtil {

    /** dp to pixels, at least 1. */
    public static int getSuitablePixel(Context context, float dp) {
        // Adding 0.5 rounds to nearest: 1.5 dp at density 2.0 gives 3.5, hence 3; 0.2 dp at
        // density 1.0 gives 0, which is raised to 1.
        int px = (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        return Math.max(px, 1);
    }
}
