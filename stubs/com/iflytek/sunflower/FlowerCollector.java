// Stand-in for the iFlytek usage statistics (not available here): analytics that record nothing.
package com.iflytek.sunflower;

import android.content.Context;

/**
 * Every method is empty in this stub, while the iFlytek collector records usage.
 */
public class FlowerCollector {

    public static void onEvent(Context context, String eventId) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
