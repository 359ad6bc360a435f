// Stand-in for the MobPush push service (MobTech SDK not available here): a pushed notification;
// none ever arrives here.
package com.mob.pushsdk;

import java.util.HashMap;

public class MobPushNotifyMessage {
    private String content;
    private HashMap<String, String> extrasMap;

    public String getContent() {
        return content;
    }

    public HashMap<String, String> getExtrasMap() {
        return extrasMap;
    }
}
