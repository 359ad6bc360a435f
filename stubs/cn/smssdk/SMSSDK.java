// Stand-in for the SMSSDK verification-code service (MobTech SDK not available here): no SMS can be
// sent or checked from this machine, so every request reports RESULT_ERROR, with a Throwable as
// data, to the registered EventHandlers on the main thread.
package cn.smssdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int EVENT_SUBMIT_USER_INFO = 5;

    private static final List<EventHandler> handlers = new ArrayList<EventHandler>();

    /**
     * Ignores its arguments in this stub. The real SMSSDK initialises the service with the app key
     * and secret.
     */
    public static void initSDK(Context context, String appKey, String appSecret) {
    }

    public static void registerEventHandler(EventHandler handler) {
        synchronized (handlers) {
            if (handler != null && !handlers.contains(handler)) {
                handlers.add(handler);
            }
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        synchronized (handlers) {
            handlers.remove(handler);
        }
    }

    public static void getVerificationCode(String country, String phone) {
        // Never sends a code in this stub. The real SMSSDK requests one and reports
        // RESULT_COMPLETE when it succeeds.
        reportError(EVENT_GET_VERIFICATION_CODE);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        reportError(EVENT_SUBMIT_VERIFICATION_CODE);
    }

    public static void submitUserInfo(String uid, String nickname, String avatar, String country, String phone) {
        reportError(EVENT_SUBMIT_USER_INFO);
    }

    private static void reportError(final int event) {
        final List<EventHandler> targets;
        synchronized (handlers) {
            targets = new ArrayList<EventHandler>(handlers);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EventHandler h : targets) {
                    h.afterEvent(event, RESULT_ERROR,
                            new IllegalStateException("The SMS verification service is not reachable from this device"));
                }
            }
        });
    }
}
