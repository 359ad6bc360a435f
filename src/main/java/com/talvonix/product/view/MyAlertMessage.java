package com.talvonix.product.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvonix.product.R;

/**
 * 当前类为弹出窗
 * 
 * 
 */
public class MyAlertMessage {

	private Context mContext;
	/**
	 * One dialog is shared by every caller and both show methods. dismissProgress drops it so the
	 * next show creates a new one, as does a show on another context.
	 */
	private static ProgressDialog mProgressDialog;

	public MyAlertMessage(Context context) {
		this.mContext = context;
	}

	public static void showProgressBar(String message, Context context) {

		// The context is cast to Activity. A finishing activity gets no dialog, because showing on
		// a closing window fails.
		if (context == null || ((Activity) context).isFinishing()) {
			//do nothing
		} else {
			// The dialog is reused only on the context it was created with; one left by another
			// activity (as one closed without dismissProgress) is replaced.
			if (mProgressDialog == null || ((ContextWrapper) mProgressDialog.getContext()).getBaseContext() != context) {
				mProgressDialog = new ProgressDialog(context,R.style.dialog);
			}
			mProgressDialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(0));
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
			// The content view is set after show, because ProgressDialog builds its own layout on
			// first show and would replace an earlier one.
			mProgressDialog.setContentView(R.layout.progressdialog);
			TextView alert_message=(TextView)mProgressDialog.findViewById(R.id.alert_message);
			alert_message.setText(message);
			
		}
	}
	
	/**
	 * 自定义进度条
	 * @param message
	 * @param context
	 */
public static void showCustomProgressBar(String message, Context context) {
	// Does nothing while a dialog of this context already exists, so that dialog's message is not
	// updated.
	if (mProgressDialog == null || ((ContextWrapper) mProgressDialog.getContext()).getBaseContext() != context) {
		mProgressDialog = new ProgressDialog(context,R.style.dialog);
		mProgressDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(0));
		mProgressDialog.setProgressStyle(
				ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.getWindow().setGravity(Gravity.BOTTOM);
		mProgressDialog.show();
		mProgressDialog.setContentView(R.layout.custom_progressdialog);
		TextView alert_message =(TextView)mProgressDialog.findViewById(R.id.alert_message);
		alert_message.setText(message);
	}
}
	// 消除进度条展示
	public static void dismissProgress() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog=null;
		}
	}

	public static void showToast(String message, Context context) {

		try {
			buildToastView(message, context, Toast.LENGTH_SHORT);
		} catch (Exception e) {
			// Toast creation throws on a thread without a Looper. The toast is then shown from the
			// main thread's Looper, and the calling thread goes on at once.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					buildToastView(message, context, Toast.LENGTH_SHORT);
				}
			});
		}
	}

	private static void buildToastView(String message, Context context,int type) {
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(type);
		LayoutInflater inflater = LayoutInflater.from(context);
		RelativeLayout toastView = (RelativeLayout) inflater.inflate(R.layout.toast_layout, null);
		TextView msg = (TextView) toastView.findViewById(R.id.message);
		msg.setText(message);
		toast.setView(toastView);
		toast.show();
	}
}
