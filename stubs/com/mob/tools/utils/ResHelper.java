// Stand-in for the Mob tools helper (MobTech SDK not available here): screen size in pixels, read
// from the display metrics.
package com.mob.tools.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ResHelper {

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
