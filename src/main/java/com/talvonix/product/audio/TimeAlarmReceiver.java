/*
 * Receives the timer alarm broadcasts and forwards a STOP_SERVICE alarm as a new broadcast through
 * the receiving context.
 */
package com.talvonix.product.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * <p/>
 * 定时播放音乐广播
 */

public class TimeAlarmReceiver extends BroadcastReceiver {

    public static final String ACTION_STOP_SERVICE = "com.talvonix.product.ACTION.STOP_SERVICE";
    public static final String ACTION_STOP_TIMER = "com.talvonix.product.ACTION.STOP_TIMER";

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        Log.e("tag", "===>" + action);

        // The forwarded intent keeps the same action but none of the incoming extras.
        if (action.equals(ACTION_STOP_SERVICE)) {
            context.sendBroadcast(new Intent(ACTION_STOP_SERVICE));
        }


        if (action.equals(ACTION_STOP_TIMER)) {

        }


    }
}
