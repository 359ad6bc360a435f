/*
 * Reads the status bar height from the system's "status_bar_height" dimension and the physical
 * screen height from the default display.
 */
package com.talvonix.product.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen measurements.
 */
public class ScreenUtil {

    /** The status bar height in pixels (0 when the system gives none). */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimension, so the height falls back
        // to 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /** The full screen height in pixels, system bars included. */
    public static int getRealHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm == null) {
            // Without a window manager the fallback uses the resource metrics, which can leave out
            // the system bars.
            return context.getResources().getDisplayMetrics().heightPixels;
        }
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }
}
