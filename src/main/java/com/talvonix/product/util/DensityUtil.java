/*
 * Converts density-independent units to pixels using the display's density factor.
 */
package com.talvonix.product.util;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest, so 10 dp at density 2.75 gives 27.5 +
        // 0.5, which is 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
