// Stand-in for the maker's analytics SDK (not available here): analytics that record nothing; events
// are dropped, and only the login id given by the app is kept in memory so it can be read back.
package com.talvonix.compass.sdk;

import android.content.Context;

import org.json.JSONObject;

public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private String loginId;

    public enum DebugMode {
        DEBUG_AND_TRACK
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
    }

    public void setDebugMode(DebugMode mode) {
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void identify(String distinctId) {
    }

    public void login(String loginId) {
        this.loginId = loginId;
    }

    /** The id given to login, or null. */
    public String getLoginId() {
        return loginId;
    }
}
