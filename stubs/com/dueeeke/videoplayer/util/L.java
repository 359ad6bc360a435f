// Stand-in for the DKPlayer video player library (not available here): its debug logger, writing to
// logcat.
package com.dueeeke.videoplayer.util;

import android.util.Log;

public class L {
    private static final String TAG = "DKPlayer";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
