/*
 * Sends two kinds of submissions to the server on background threads and reports the outcome
 * through PirseSubmitCallback. submitActivityPirse builds form parameters from the item id, fixed
 * type and event codes, the user id, the device id and the site id, then passes them to
 * ReaderHelper.clickPrise. submitFupinPirse needs a signed-in account; with one it runs Task,
 * which calls onStart, then ReaderHelper.clickFupinPrise, then maps the returned "status" and
 * "info" to the callback.
 */
package com.talvonix.product.util;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.common.HttpUtils;
import com.talvonix.product.common.ReaderHelper;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.ui.NewLoginActivity;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PriseUtils {

	public PriseUtils() {
		httpUtils = new HttpUtils(10000, 10000);
	}
	
	public static void submitActivityPirse(final PirseSubmitCallback callback,
			Context context, Account account, int id) {
		final ReaderApplication readApp = (ReaderApplication) context
				.getApplicationContext();
		final ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("id", id + ""));
		values.add(new BasicNameValuePair("type", "4"));
		values.add(new BasicNameValuePair("eventType", "1"));
		// The account and its data must be non-null here, because this path does not check for a
		// signed-out user the way submitFupinPirse does.
		values.add(new BasicNameValuePair("userID", account.getData().getUid()));
		values.add(new BasicNameValuePair("userOtherID", readApp.deviceId));
		values.add(new BasicNameValuePair("siteID", String.valueOf(ReaderApplication.siteid)));
		new AsyncTask<Void, Void, Map<String, String>>() {
			@Override
			protected Map<String, String> doInBackground(Void... params) {
				return ReaderHelper.clickPrise(
						readApp.columnServer, values);
			}

			@Override
			protected void onPostExecute(Map<String, String> map) {
				// Only the exact string "true" counts as success; any other value reports a fixed
				// failure message, and onStart is never called on this path.
				if (map.get("success").equals("true")) {
					if (callback != null) {
						callback.onSuccess(map.get("success").toString());
					}
				}else if (callback != null) {
					callback.onFail("失败");
				}
			}
		}.execute();
	}

	private static HttpUtils httpUtils;

	public static void submitFupinPirse(final PirseSubmitCallback callback,
			Context context, Account account, int fileId, String expiryDate) {
		 ReaderApplication applicationContext = (ReaderApplication) context
				.getApplicationContext();
		// With no account, the login screen opens instead and the callback gets no call at all.
		if (account != null) {
			Task task = new Task(callback, applicationContext, account.getData()
					.getUid(), "" + fileId, expiryDate);
			task.execute();
		} else {
			Intent intent = new Intent(context, NewLoginActivity.class);
			context.startActivity(intent);
		}
	}

	/**
	 * Holds the request inputs; AsyncTask runs onPreExecute and onPostExecute on the UI thread,
	 * with doInBackground between them.
	 */
	static class Task extends AsyncTask<Void, Void, Map<String, Object>> {
		PirseSubmitCallback callback;
		ReaderApplication readApp;
		String userId;
		String fileId;
		String expiryDate;

		Task(PirseSubmitCallback callback, ReaderApplication readApp,
				String userId, String fileId, String expiryDate) {
			this.callback = callback;
			this.readApp = readApp;
			this.userId = userId;
			this.fileId = fileId;
			this.expiryDate = expiryDate;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (callback != null) {
				callback.onStart();
			}
		}

		@Override
		protected void onPostExecute(Map<String, Object> result) {
			if (callback != null) {
				// A null result or one without "status" ends with no callback, so callers waiting
				// for onSuccess or onFail get neither.
				if (result != null && result.containsKey("status")) {
					if (result.get("status").equals("success")) {
						callback.onSuccess(result.get("status").toString());
					} else {
						// A failed status with no "info" key also reports nothing.
						if (result.containsKey("info")) {
							callback.onFail(result.get("info").toString());
						}
					}
				}
			}

		}

		@Override
		protected Map<String, Object> doInBackground(Void... params) {
			return ReaderHelper.clickFupinPrise(
					readApp.columnServer, userId, fileId, expiryDate);
		}
	}

	public static interface PirseSubmitCallback {

		void onStart();

		void onSuccess(String result);

		void onFail(String msg);
	}
}
