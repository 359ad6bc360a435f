// Stand-in for the maker's analytics SDK (not available here): its start-up options; nothing is
// ever sent to the server named here.
package com.talvonix.compass.sdk;

public class SAConfigOptions {
    private final String serverUrl;
    private int autoTrackEventType;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions setAutoTrackEventType(int eventType) {
        this.autoTrackEventType = eventType;
        return this;
    }
}
