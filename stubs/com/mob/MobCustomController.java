// Stand-in for the MobSDK privacy controller (MobTech SDK not available here): the app overrides
// these to say which device data the SDK may collect; the stand-in SDK collects nothing either way.
package com.mob;

public abstract class MobCustomController {

    public boolean isAppListDataEnable() {
        return true;
    }

    public boolean isCellLocationDataEnable() {
        return true;
    }

    public boolean isLocationDataEnable() {
        return true;
    }

    public boolean isPhoneStateDataEnable() {
        return true;
    }

    public boolean isAndroidIdEnable() {
        return true;
    }

    public boolean isWifiDataEnable() {
        return true;
    }
}
