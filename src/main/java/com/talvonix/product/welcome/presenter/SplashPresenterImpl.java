/*
 * Starts SplashDownloadService and turns the events it sends back into splash-screen updates. A
 * receiver built on a Handler for the calling thread goes with the start intent, so results are
 * delivered on that thread's looper. Each event sets a flag or shows an error. When the config is
 * finished and no data error has been seen, the splash is drawn from the config cached under the
 * app ID.
 */
package com.talvonix.product.welcome.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.welcome.beans.ConfigResponse;
import com.talvonix.product.welcome.view.SplashView;

public class SplashPresenterImpl implements SplashPresenter {

	private static final String TAG = SplashPresenterImpl.class.getSimpleName();

	private Context mContext = null;
	private SplashView mSplashView = null;
	public ACache mCache;
	/**
	 * Only isConfigDownload and isDataError decide whether the splash is shown; isColumnDownload
	 * already starts true.
	 */
	private boolean isConfigDownload = false;
	private boolean isColumnDownload = true;
	private boolean isNetError = false;
	private boolean isDataError = false;

	public SplashPresenterImpl(Context context, SplashView splashView) {
		mContext = context;
		mSplashView = splashView;
	}

	@Override
	public void initialized() {
	}

	@Override
	public void loadConfigData() {
		mSplashView.showLoading();

		Intent intent = new Intent(mContext, SplashDownloadService.class);
		// new Handler() binds to the current thread's looper, so this must be called on a thread
		// that has one, normally the main thread.
		intent.putExtra("receiver", new SplashDownloadReceiver(new Handler()));

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			mContext.startForegroundService(intent);
		} else {
			mContext.startService(intent);
		}
	}

	private void displaySplashPage() {
		// 去掉进度条
		mSplashView.hideLoading();

		// mCache stays null until the first time the splash is displayed.
		mCache = ACache.get(ReaderApplication.applicationContext);

		// 用缓存的配置显示闪屏画面
		String configData = mCache.getAsString("cache_config_appID_" + ReaderApplication.appID);

		// A missing, empty, or literal "null" cache entry leaves the view untouched apart from
		// hiding the loading indicator.
		if (configData != null && !"null".equalsIgnoreCase(configData) && configData.length() > 0) {
			ConfigResponse response = ConfigResponse.objectFromData(configData);
			mSplashView.loadSplashData(response);
		}
	}

	@SuppressLint("ParcelCreator")
	public class SplashDownloadReceiver extends ResultReceiver {

		public SplashDownloadReceiver(Handler handler) {
			super(handler);
		}

		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) {
			Log.i("tag", "-=-=-=-=-=>" + resultCode);

			if (resultCode == SplashDownloadService.UPDATA_DOWNLOAD_PROGRESS) {
				int downloadProgress = resultData.getInt("DownloadProgress");
				if (downloadProgress == SplashDownloadService.EVENT_CONFIG_DOWNLOAD_FINISHED) {
					isConfigDownload = true;
				} else if (downloadProgress == SplashDownloadService.EVENT_COLUMNS_DOWNLOAD_FINISHED) {
					isColumnDownload = true;
				} else if (downloadProgress == SplashDownloadService.EVENT_SPLASH_NET_ERROR) {
					isNetError = true;
					// 网络连接错误
					mSplashView.showNetError();

				} else if (downloadProgress == SplashDownloadService.EVENT_SPLASH_DATA_ERROR) {
					isDataError = true;
					// 数据加载错误
					mSplashView.showError(mContext.getString(R.string.loading_error));

				}

			}
			Log.i(TAG, TAG + ", isConfigDownload=" + isConfigDownload + ", isTemplateDownload=" + ", isColumnDownload=" + isColumnDownload + ", isDataError=" + isDataError
					+ ", isNetError=" + isNetError);
			// isDataError never resets, so one data error blocks the splash for good. Once the
			// config is finished, every later event, such as a columns-finished event, redraws the
			// splash again.
			if ((isConfigDownload && !isDataError)) {
				displaySplashPage();
			}

		}

	}


}
