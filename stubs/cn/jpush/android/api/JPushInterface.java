// Stand-in for the JPush push service (not available here): the device is never registered, so the
// registration id is empty.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static String getRegistrationID(Context context) {
        // Always empty in this stub. The real JPush SDK returns the device's registration id once
        // registration succeeds.
        return "";
    }
}
