// Stand-in for the MobPush push service (MobTech SDK not available here): the device is never
// registered, so there is no registration id (null), no push arrives, and alias changes report an
// error to the registered receivers.
package com.mob.pushsdk;

import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.List;

public class MobPush {
    /** Operation code of an alias removal in onAliasCallback. */
    private static final int OPERATION_DELETE_ALIAS = 2;
    /** Error code reported when the push service cannot be reached. */
    private static final int ERROR_NOT_REGISTERED = -1;

    private static final List<MobPushReceiver> receivers = new ArrayList<MobPushReceiver>();

    public static void addPushReceiver(MobPushReceiver receiver) {
        synchronized (receivers) {
            if (receiver != null && !receivers.contains(receiver)) {
                receivers.add(receiver);
            }
        }
    }

    public static void getRegistrationId(final MobPushCallback<String> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCallback(null);
            }
        });
    }

    public static void deleteAlias() {
        final List<MobPushReceiver> targets;
        synchronized (receivers) {
            targets = new ArrayList<MobPushReceiver>(receivers);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (MobPushReceiver r : targets) {
                    r.onAliasCallback(MobSDK.getContext(), "", OPERATION_DELETE_ALIAS, ERROR_NOT_REGISTERED);
                }
            }
        });
    }
}
