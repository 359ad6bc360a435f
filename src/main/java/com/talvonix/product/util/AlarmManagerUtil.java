/*
 * Schedules and cancels wall-clock alarms whose PendingIntent broadcasts ALARM_ACTION to a given
 * receiver class. Scheduling and cancelling build the PendingIntent the same way. A cancel
 * therefore matches a scheduled alarm only when it passes the same id and receiver. The id is the
 * request code that tells alarms apart.
 */
package com.talvonix.product.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Alarms that broadcast the sleep timer's stop action ("com.talvonix.product.ACTION.STOP_SERVICE")
 * to a receiver class at a given time.
 */
public class AlarmManagerUtil {

    public static final String ALARM_ACTION = "com.talvonix.product.ACTION.STOP_SERVICE";

    private static PendingIntent pendingIntent(Context context, int id, Class<?> receiver) {
        Intent intent = new Intent(context, receiver);
        intent.setAction(ALARM_ACTION);
        // FLAG_UPDATE_CURRENT reuses an existing PendingIntent for the same id and intent, so
        // scheduling the same id again replaces the earlier alarm instead of adding one.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE first exists at API 23, and newer platform levels demand an explicit
        // mutability flag.
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context, id, intent, flags);
    }

    /**
     * Schedules alarm id at triggerAtMillis (wall-clock ms). intervalMillis 0 fires once; above 0
     * the alarm repeats at that interval.
     */
    public static void sendRepeatAlarmBroadcast(Context context, int id, long intervalMillis, long triggerAtMillis, Class<?> receiver) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Without the alarm service, the call schedules nothing and reports no error.
        if (am == null) {
            return;
        }
        PendingIntent pi = pendingIntent(context, id, receiver);
        if (intervalMillis > 0) {
            // RTC_WAKEUP wakes the device at a wall-clock time. For example, an interval of 60000
            // fires at triggerAtMillis and then every minute after.
            am.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, intervalMillis, pi);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pi);
        }
    }

    /** Cancels alarm id scheduled for the receiver class. */
    public static void cancelAlarmBroadcast(Context context, int id, Class<?> receiver) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            am.cancel(pendingIntent(context, id, receiver));
        }
    }
}
