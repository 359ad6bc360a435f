/*
 * Shows a loading screen while a bound OpenService prepares a book, then hands the prepared file
 * to the reader. openBookPath stores the book's path, name, id and password in static fields and
 * starts this activity. onCreate posts a bindService call, and once connected the service's
 * IOpenBook interface is asked to open the book with those stored values. A broadcast with action
 * "openlinksbooks" carries the resulting path, which the receiver passes to
 * LinksRerader.openBookPath with the stored name and id. The handler can show the service's
 * progress message and how long it has stayed unchanged, and onDestroy unbinds and unregisters.
 */
package com.velrevio.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrevio.LinksRerader;
import com.velrevio.OpenService;

import org.fbreader.util.PageUtill;
import org.geometerplus.zlibrary.ui.android.IOpenBook;
import org.geometerplus.zlibrary.ui.android.R;

public class OpenActivity extends Activity {

	private TextView txtView;
	private TextView txtTime;
	/**
	 * Static so openBookPath can set them before the activity instance exists; the service
	 * connection reads them later, and a second openBookPath call overwrites them.
	 */
	private static String bookPath;
	private static String bookName;
	private static String bookID;
	private static String password;
	ImageView imgView;

	public IOpenBook opener;

	OpenBookSuccessReceiver receiver;

	public static void openBookPath(Activity activity, String path, String bn, String bid, String password) {
		// The calling activity is finished right after starting this one, so it leaves the back
		// stack.
		PageUtill.resetPageNo();
		bookPath = path;
		bookName = bn;
		bookID = bid;
		OpenActivity.password = password;
		Intent intent = new Intent();
		intent.setClass(activity, OpenActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

	private IntentFilter filter = new IntentFilter("openlinksbooks");

	private class OpenBookSuccessReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();

			// The path extra is the file to show; the name and id come from the static fields set
			// by openBookPath, not from the broadcast.
			if ("openlinksbooks".equals(action)) {
				String path = intent.getStringExtra("path");
				LinksRerader.openBookPath(OpenActivity.this, path, bookName, bookID);
			}
			if ("openlinksbooks_msg".equals(action)) {
				String msg = intent.getStringExtra("msg");
				txtView.setText(msg);
			}
		}

	}
	/**
	 * Returns true only in landscape; portrait and any other orientation value give false, which
	 * selects the vertical welcome image.
	 */
	public boolean judgeTheORIENTATION(){
		int orientation = getResources().getConfiguration().orientation;
		switch (orientation) { 
		case Configuration.ORIENTATION_LANDSCAPE:
			return true;
		case Configuration.ORIENTATION_PORTRAIT:
			return false;
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.links_open);

		txtView = (TextView) findViewById(R.id.txtInfor);
		txtTime = (TextView) findViewById(R.id.txtTime);
		imgView = (ImageView) findViewById(R.id.imgView);

		// Binding is posted to the main thread's queue, so it runs after onCreate returns rather
		// than inside it.
		handler.post(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent(OpenActivity.this, OpenService.class);
				bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
			}
		});

		if (judgeTheORIENTATION()) {
			imgView.setImageResource(R.drawable.kernel_ic_welcome_h);
		} else {
			imgView.setImageResource(R.drawable.kernel_ic_welcome_v);
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs each time the activity becomes visible; the null check keeps the receiver
		// from being registered twice, and onDestroy clears it after unregistering.
		if (receiver != null) {
			return;
		}

		receiver = new OpenBookSuccessReceiver();
		// From API 33 a receiver registered at runtime states whether it is exported;
		// RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}

	}

	/**
	 * time holds when the current message was first seen. A changed message resets it and shows 0;
	 * an unchanged one shows the elapsed time, for example first seen at 1000 and checked at 1450
	 * shows 450毫秒.
	 */
	Handler handler = new Handler() {

		private long time;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (opener != null) {
				long timeDate = 0;
				try {
					// 消息未变化时显示其已持续的时间
					if (!opener.showMessage().equals(txtView.getText().toString())) {
						time = System.currentTimeMillis();
					} else {
						long timeonly = System.currentTimeMillis();
						timeDate = timeonly - time;
					}
					txtTime.setText(timeDate + "毫秒");
					txtView.setText(opener.showMessage());
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}

		}
	};

	private ServiceConnection mConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			// opener is set before the open call so the handler can read the service's messages
			// while it works; a RemoteException is only logged, and the screen keeps its current
			// text.
			opener = IOpenBook.Stub.asInterface(service);

			try {
				opener.openBookPath(bookPath, bookName, bookID, password);
			} catch (RemoteException e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			// This is called when the connection with the service has been
			// unexpectedly disconnected -- that is, its process crashed.

			opener = null;
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		unbindService(mConnection);

		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
	}

	/**
	 * Without a call to super, pressing back does nothing, so the back key cannot close this
	 * loading screen.
	 */
	@Override
	public void onBackPressed() {

	}

}
