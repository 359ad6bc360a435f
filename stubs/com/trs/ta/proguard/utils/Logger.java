// Stand-in for the TRS TA analytics SDK (not available here): its debug logger, writing to logcat.
package com.trs.ta.proguard.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "TA";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
