/*
 * Ends the app two minutes after the Home key is pressed. onReceive reacts to system-dialog close
 * broadcasts whose reason is the Home key by scheduling a TimerTask once. The task runs on the
 * Timer's thread and sends a message to handler. handler cancels the timer, finishes the activity
 * that delivered the broadcast and exits the process. Other reasons return without effect.
 */
package com.talvonix.product.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.galvovex.mobile.common.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

public class HomeReceiver extends BroadcastReceiver {
	private String TAG = "HomeReceiver";
	private Context mContext;
	private Activity activity;
	private Timer timer = new Timer();
	/**
	 * Guards against scheduling the same TimerTask twice, which Timer rejects with an
	 * IllegalStateException.
	 */
	private boolean taskScheduled = false;
	 Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
					Log.i(TAG, "timer杀掉进程");
					if(timer!=null){
						timer.cancel();
						timer = null;
					}
					if(task!=null){
						task.cancel();
						task = null;						
					}
					activity.finish();
					//杀死进程
					System.exit(0);
			}
		}
	};
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	};

	@Override
	public void onReceive(Context context, Intent intent) {
		mContext = context;
		// The context must be an Activity. The cast happens outside the try, so any other context
		// type throws here.
		activity = (Activity) mContext;
		String action = intent.getAction();
		try {
			if (StringUtils.isBlank(action)) {
				return;
			}
			if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent.getStringExtra("reason");
				Log.i(TAG, "reason===" + reason);
				if (StringUtils.isBlank(reason) ) {
					return;
				}
				if (reason.equals("homekey")) {
					//短按Home键 2分钟后进程被杀死 
					if (!taskScheduled) {
						// 1 * 2 * 60 * 1000 = 120000 ms, which is two minutes.
						timer.schedule(task, 1 * 2 * 60 * 1000);
						taskScheduled = true;
					}
				} else if (reason.equals("recentapps")) {
					// 长按Home键 或者 activity切换键
					Log.i(TAG, "recentapps===reason===" + reason);
					return;
				} else if (reason.equals("lock")) {
					// 锁屏
					return;
				}
			}
		} catch (Exception e) {
			if(timer!=null){
				timer.cancel();
				timer = null;
			}
			if(task!=null){
				task.cancel();
				task = null;						
			}
			e.printStackTrace();
		}
	}
}
