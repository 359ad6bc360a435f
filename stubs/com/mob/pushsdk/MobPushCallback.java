// Stand-in for the MobPush push service (MobTech SDK not available here): an asynchronous answer.
package com.mob.pushsdk;

public interface MobPushCallback<T> {

    void onCallback(T result);
}
