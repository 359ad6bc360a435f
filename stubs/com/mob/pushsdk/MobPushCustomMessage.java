// Stand-in for the MobPush push service (MobTech SDK not available here): a pushed custom message;
// none ever arrives here.
package com.mob.pushsdk;

public class MobPushCustomMessage {
    private String content;

    public String getContent() {
        return content;
    }
}
