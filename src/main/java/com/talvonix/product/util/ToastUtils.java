/*
 * Helpers that show short, long, centered, top-anchored or repeatedly re-shown toasts. Most
 * methods create a new Toast on each call and store it in the static mToast; showShort for text
 * and showLongCenter leave mToast alone, and showMyToast works on the Toast passed in.
 */
package com.talvonix.product.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.talvonix.product.R;

import java.util.Timer;
import java.util.TimerTask;

public class ToastUtils {
	/**
	 * Holds the last toast created by the methods that assign it; each call replaces it rather
	 * than reusing it.
	 */
	private static Toast mToast;
	public static void showShort(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showShort(Context context, int number) {
		mToast = Toast.makeText(context, number + "", Toast.LENGTH_SHORT);
		if ( mToast == null) {
			mToast = Toast.makeText(context, number + "", Toast.LENGTH_SHORT);
		} else {
			mToast.setText(number + "");
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.show();
	}
	public static void showLong(Context context, String text) {
		mToast = Toast.makeText(context, text, Toast.LENGTH_LONG);
		if (mToast == null) {
			mToast = Toast.makeText(context, text, Toast.LENGTH_LONG);
		} else {
			mToast.setText(text);
			mToast.setDuration(Toast.LENGTH_LONG);
		}
		mToast.show();
	}
	public static void showLongCenter(Activity context, String text) {
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();;
	}

	/**
	 * 自定义Toas显示时长
	 * @param toast
	 * @param cnt
	 */
	public static void showMyToast(final Toast toast, final int cnt) {
		// The first timer shows the toast at once and again every 3000 ms; the second cancels both
		// after cnt ms, e.g. cnt 7000 shows it at 0, 3000 and 6000 ms and hides it at 7000.
		final Timer timer =new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				toast.show();
			}
		},0,3000);
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				toast.cancel();
				timer.cancel();
			}
		},cnt );
	}
	public static void showLong(Context context, int number) {
		mToast = Toast.makeText(context, number + "", Toast.LENGTH_LONG);
		if (mToast == null) {
			mToast = Toast.makeText(context, number + "", Toast.LENGTH_LONG);
		} else {
			mToast.setText(number + "");
			mToast.setDuration(Toast.LENGTH_LONG);
		}
		mToast.show();
	}
	public static void updateToastShow(Context mContext, ViewGroup mLayoutToast,String text1){
		// Inflates layout_toast into mLayoutToast; the view with id text gets the message, and the
		// whole layout replaces the toast's default view.
		View layout = LayoutInflater.from(mContext).inflate( R.layout.layout_toast, mLayoutToast);
		TextView text= (TextView)layout.findViewById(R.id.text);
		mToast = Toast.makeText(mContext, text1, Toast.LENGTH_SHORT);
		if (mToast == null) {
			mToast = Toast.makeText(mContext, text1, Toast.LENGTH_SHORT);
		}
		// Places the toast 50 dp below the top edge, stretched across the full width.
		int y = VertifyUtils.dip2px(mContext, 50);
		text.setText(text1);
		mToast.setDuration(Toast.LENGTH_SHORT);
		mToast.setGravity(Gravity.TOP|Gravity.FILL_HORIZONTAL, 0, y);
		mToast.setView(layout);
		mToast.show();
	}

	public static void toastShow(Context mContext,String text1){
		mToast = Toast.makeText(mContext, text1, Toast.LENGTH_SHORT);
		if (mToast == null) {
			mToast = Toast.makeText(mContext, text1, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(text1);
		}

		mToast.show();
	}


}
