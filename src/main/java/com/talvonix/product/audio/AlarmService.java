/*
 * Runs a timed music countdown and reports its progress by broadcast. onStartCommand dispatches on
 * the intent action. STOP_SERVICE starts a CountDownTimer with one-second ticks and schedules a
 * repeating alarm through AlarmManagerUtil. STOP_TIMER cancels both and announces the cancel.
 * Every progress report goes out as a "TIME" broadcast sent through the ReaderApplication
 * instance, and bound clients reach the service object through LocalBinder.
 */
package com.talvonix.product.audio;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.util.AlarmManagerUtil;

/**
 * <p/>
 * 播放音乐定时服务
 */

public class AlarmService extends Service {

    /**
     * Hands in-process clients the service object itself through LocalBinder.getService.
     */
    private final Binder mBinder = new LocalBinder();
    private Intent timeIntent;
    /**
     * Countdown length in milliseconds, taken from the int "time" extra of the last STOP_SERVICE
     * intent.
     */
    private long dateTime;
    /**
     * At most one timer runs, because each STOP_SERVICE cancels the previous timer before
     * replacing it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Alarm time from the "alarm_time" extra, passed to AlarmManagerUtil and readable through
     * getAlarmDateTime; it is 0 when the extra is absent.
     */
    private long alarmDateTime;
    private long getDateTime = 0;

    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // A null intent can arrive when the system restarts the service, and nothing is scheduled
        // then.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String action = intent.getAction();
        Log.e("tag", action);
        // The same id both schedules and cancels the alarm, so a STOP_TIMER intent must carry the
        // task_id its STOP_SERVICE used; a missing extra gives 0.
        final int position = intent.getIntExtra("task_id", 0);
        // Cancels the running countdown first, then broadcasts "TIME" with isCancle true and the
        // song name taken from the intent.
        if (action.equals("com.talvonix.product.ACTION.STOP_TIMER")) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            String songName = intent.getStringExtra("songName");
            Log.e("songName", "song--" + songName);
            Intent intent1 = new Intent("TIME");
            Bundle bundle1 = new Bundle();
            bundle1.putBoolean("isCancle", true);
            bundle1.putString("songName", songName);
            intent1.putExtras(bundle1);
            ReaderApplication.getInstace().sendBroadcast(intent1);
        }
        if (action.equals("com.talvonix.product.ACTION.STOP_SERVICE")) {
            final Intent newIntent = new Intent("TIME");
            final Bundle bundle=new Bundle();
            dateTime = intent.getIntExtra("time", 0);
            Log.e("tag", "--->" +dateTime);
            if (countDownTimer != null) {

                countDownTimer.cancel();
            }
            // Ticks every 1000 ms. With a time of 60000, a broadcast goes out about once a second
            // with the remaining milliseconds, and onFinish then sends one more. newIntent and
            // bundle are shared by every callback, so each putExtras copies the bundle's current
            // values.
            countDownTimer = new CountDownTimer(dateTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    bundle.putBoolean("isFinish",false);
                    bundle.putLong("time", millisUntilFinished);
                    newIntent.putExtras(bundle);
                    ReaderApplication.getInstace().sendBroadcast(newIntent);
                }

                @Override
                public void onFinish() {
                    // Only isFinish changes here, so the finish broadcast still carries the "time"
                    // value from the last tick.
                    bundle.putBoolean("isFinish",true);
                    newIntent.putExtras(bundle);
                    ReaderApplication.getInstace().sendBroadcast(newIntent);
                }
            }.start();

        }

        // Schedules a repeating alarm for TimeAlarmReceiver under id position, using the alarm
        // time read here; a missing "alarm_time" extra gives 0.
        if (action.equals("com.talvonix.product.ACTION.STOP_SERVICE")) {

            alarmDateTime = intent.getLongExtra("alarm_time", 0);
            Log.e("da", "===>" + alarmDateTime);
            AlarmManagerUtil.sendRepeatAlarmBroadcast(this, position, 0, alarmDateTime, TimeAlarmReceiver.class);
        }

        // Removes the alarm that was registered under the same position for TimeAlarmReceiver.
        if (action.equals("com.talvonix.product.ACTION.STOP_TIMER")) {
            AlarmManagerUtil.cancelAlarmBroadcast(this, position, TimeAlarmReceiver.class);

        }

        Log.e("tag", "-----" + dateTime);

        // Every non-null intent ends here with Service's default start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public long getAlarmDateTime() {
        return  alarmDateTime;
    }

    private PendingIntent getPendingIntent(Intent intent) {
        return PendingIntent.getService(this, 1, intent, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("Destroy", "Alarm Service Destroy");
    }

    /**
     * Bound clients cast the IBinder from onBind to this class to call the service's methods, such
     * as getAlarmDateTime, directly.
     */
    public class LocalBinder extends Binder {
        public AlarmService getService() {
            return AlarmService.this;
        }
    }
}
