// Stand-in for the MobSDK core (MobTech SDK not available here): keeps the app context it is
// initialised with; the privacy-consent upload cannot reach the Mob server, so it reports a failure.
package com.mob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobSDK {
    private static Context context;
    private static MobCustomController customController;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** The context given to init, or null before init. */
    public static Context getContext() {
        return context;
    }

    public static void updateMobCustomController(MobCustomController controller) {
        customController = controller;
    }

    public static void submitPolicyGrantResult(boolean granted, final OperationCallback<Void> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new IllegalStateException("The Mob service is not reachable from this device"));
            }
        });
    }
}
