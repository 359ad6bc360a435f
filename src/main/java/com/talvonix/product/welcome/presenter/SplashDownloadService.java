/*
 * Loads the app configuration when the splash screen starts and reports each outcome back to the
 * caller. It runs as an IntentService on a worker thread, once for each start intent. With a
 * network it asks WelcomeService for the config. Without one it falls back to the config and
 * columns cached on the device. Every outcome goes to the ResultReceiver passed in the intent
 * extra "receiver", as result code UPDATA_DOWNLOAD_PROGRESS with an event number in the
 * "DownloadProgress" int. A config that loads is copied into the shared ReaderApplication fields
 * and the static site id by setDefaultServerUrl, and the cache keys used afterwards are built from
 * that site id.
 */
package com.talvonix.product.welcome.presenter;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.util.Log;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.bean.Weather;
import com.talvonix.product.common.ReaderHelper;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.welcome.beans.ColumnsResponse;
import com.talvonix.product.welcome.beans.ConfigResponse;
import com.talvonix.product.welcome.model.WelcomeService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashDownloadService extends IntentService {

	private static final String TAG = "SplashDownloadService";
	/**
	 * Result code for every send to the receiver; the specific outcome is one of the EVENT_ values
	 * below, carried in the bundle.
	 */
	public static final int UPDATA_DOWNLOAD_PROGRESS = 8344;// 更新下载进度
	public static final int EVENT_SPLASH_AD_DOWNLOAD_FINISHED = 201;// 闪屏广告页下载结束
	public static final int EVENT_CONFIG_DOWNLOAD_FINISHED = 202;// 客户端配置下载结束
	public static final int EVENT_TEMPLATE_DOWNLOAD_FINISHED = 203;// 模板下载结束
	public static final int EVENT_COLUMNS_DOWNLOAD_FINISHED = 204;// 栏目下载结束
	public static final int EVENT_SPLASH_NET_ERROR = 205;// 网络连接问题
	public static final int EVENT_SPLASH_DATA_ERROR = 206;// 数据加载出错
	public static final int EVENT_WEATHER_DOWNLOAD_FINISHED = 207;// 天气加载结束
	public static final int EVENT_PERMISSION_DOWNLOAD_FINISHED = 208;// 权限加载结束

	/**
	 * Application context taken in onCreate; the network check and string lookups use it.
	 */
	private Context mContext;
	private ReaderApplication readApp = null;
	/**
	 * Replaced from each handled intent; every callback calls send on it without a null check, so
	 * the starting intent must carry it.
	 */
	private ResultReceiver receiver = null;
	private Weather weatherResult;
	/**
	 * Passed as a string to the column request and built into the local column cache key, so with
	 * the default 0 the key reads "cache_allColumns_0_siteID_" plus the site id.
	 */
	private long parentColumnId = 0;// 父栏目ID，默认为0
	/**
	 * Sent as the column version in loadAllColumns; it stays 0 here, so that request always
	 * carries "0".
	 */
	private long oldVersion = 0;// 栏目版本号，初始值为0
	SharedPreferences weatherSp;

	public SplashDownloadService() {
		super("SplashDownloadService");
	}

	/**
	 * Sets the static app ID before any intent is handled, because the config request and the
	 * offline cache key both use it.
	 */
	@Override
	public void onCreate() {

		super.onCreate();

		readApp = (ReaderApplication) getApplication();
		mContext = readApp.getApplicationContext();

		ReaderApplication.appID = mContext.getString(R.string.app_Id);
		// On Android O and later the presenter starts this service with startForegroundService,
		// which requires the service to call startForeground soon after starting; the channel must
		// exist before the notification that names it is posted.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			String id = "16010000";
			String name = "主服务";
			int importance = NotificationManager.IMPORTANCE_HIGH;
			NotificationChannel mChannel = new NotificationChannel(id, name, importance);
			mChannel.enableLights(true);
			mChannel.setShowBadge(true);
			mChannel.setDescription("ytzn");
			mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
			manager.createNotificationChannel(mChannel);
			Notification notification =
					new Notification.Builder(this)
							.setChannelId(id)
							.setContentTitle(name)
							.setContentText("运行中...")
							.setWhen(System.currentTimeMillis())
							.setSmallIcon(R.mipmap.ic_launcher)
							.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
							.build();
			startForeground(1, notification);
		}
	}

	/**
	 * The network branch only issues the asynchronous config request and returns, so events arrive
	 * later from the callback; the offline branch decides and sends its event before returning.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		receiver = intent.getParcelableExtra("receiver");
		if (InfoHelper.checkNetWork(mContext)) {
			ReaderHelper.getCurrentIsDay(mContext);
			WelcomeService.getInstance().loadAppConfig(ReaderApplication.appID, new CallBackListener<String>() {
				@Override
				public void onStart() {
				}

				@Override
				public void onSuccess(String data) {
					Log.i(TAG, TAG + "-loadAppConfig-" + data);

					ConfigResponse response = null;
					if (data != null) {
						response = ConfigResponse.objectFromData(data);
					}
					// A null response means the body was missing or failed to parse; both cases
					// are reported as a data error.
					if (data != null && response != null) {
						// The application fields and site id are filled before the config-finished
						// event goes out, and the template cache key below depends on that site
						// id.
						setDefaultServerUrl(response);
						Bundle outBundle = new Bundle();
						outBundle.putInt("DownloadProgress", EVENT_CONFIG_DOWNLOAD_FINISHED);
						receiver.send(UPDATA_DOWNLOAD_PROGRESS, outBundle);

						// 取模板文件名，检查新模板是否已存在
						String templateUrl = response.getTemplate();
						String defaultTemplate = "";
						int pos = 0;
						// The file name is the text after the last slash, e.g. "a/b/t.zip" gives
						// pos 3 and "t.zip"; a URL with no slash gives pos -1 and keeps the whole
						// string, and a null or empty URL leaves "".
						if (templateUrl != null && templateUrl.length() > 0) {
							pos = templateUrl.lastIndexOf("/");
							defaultTemplate = (String) templateUrl.subSequence(pos + 1, templateUrl.length());
						}
						// The flag is stored only when WelcomeService reports the template as new
						// and present; otherwise nothing is written.
						if (WelcomeService.getInstance().isNewTemplateAndExists(defaultTemplate)) {
							WelcomeService.getInstance().mCache.put("newsTemplateDown_siteID_" + ReaderApplication.siteid, "true");
						}

					} else {
						Bundle outBundle = new Bundle();
						outBundle.putInt("DownloadProgress", EVENT_SPLASH_DATA_ERROR);
						receiver.send(UPDATA_DOWNLOAD_PROGRESS, outBundle);

					}
				}

				@Override
				public void onFail(String error) {
					Log.i(TAG, TAG + "-4");
					Bundle outBundle = new Bundle();
					outBundle.putInt("DownloadProgress", EVENT_SPLASH_DATA_ERROR);
					receiver.send(UPDATA_DOWNLOAD_PROGRESS, outBundle);
				}
			});

		} else {
			// Offline success needs both a cached config and at least one usable local column;
			// either one missing sends a data error.
			if (!offlineRead()) {// 否则提示出错
				Log.i(TAG, TAG + "loadAppConfig-5");
				Bundle outBundle = new Bundle();
				outBundle.putInt("DownloadProgress", EVENT_SPLASH_DATA_ERROR);
				receiver.send(UPDATA_DOWNLOAD_PROGRESS, outBundle);
			} else {
				Log.i(TAG, TAG + "loadAppConfig-6");
				Bundle outBundle = new Bundle();
				outBundle.putInt("DownloadProgress", EVENT_CONFIG_DOWNLOAD_FINISHED);
				receiver.send(UPDATA_DOWNLOAD_PROGRESS, outBundle);
			}
		}
	}

	/**
	 * Requests columns for the current site, parent and version. New columns are appended to
	 * readApp.columns without clearing it first, so repeated calls accumulate. The event depends
	 * on the list's total size, so columns loaded earlier still count as success even when this
	 * response is empty or unparseable.
	 */
	public void loadAllColumns() {
		WelcomeService.getInstance().loadAllColumns("" + ReaderApplication.siteid, "" + parentColumnId, "" + oldVersion, new CallBackListener<String>() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(String data) {
				ColumnsResponse response = null;
				// 解析数据
				Log.i(TAG, "loadAllColumns-onSuccess: " + data);
				response = GsonUtils.string2Object(data, ColumnsResponse.class);
				if (response != null && response.columns != null && response.columns.size() > 0)
					//加载到栏目列表
					readApp.columns.addAll(response.columns);

				Log.i(TAG, TAG + "-splash-loadAllColumns-" + readApp.columns);
				if (readApp.columns.size() > 0) {
					Bundle outBundle = new Bundle();
					outBundle.putInt("DownloadProgress", EVENT_COLUMNS_DOWNLOAD_FINISHED);
					receiver.send(UPDATA_DOWNLOAD_PROGRESS, outBundle);
				} else {//加载出错
					Log.i(TAG, TAG + "-2");
					Bundle outBundle = new Bundle();
					outBundle.putInt("DownloadProgress", EVENT_SPLASH_DATA_ERROR);
					receiver.send(UPDATA_DOWNLOAD_PROGRESS, outBundle);
				}
			}

			@Override
			public void onFail(String error) {
				Bundle outBundle = new Bundle();
				outBundle.putInt("DownloadProgress", EVENT_SPLASH_DATA_ERROR);
				receiver.send(UPDATA_DOWNLOAD_PROGRESS, outBundle);
			}
		});
	}

	//在读取到闪屏配置参数时，根据服务器返回的值，设置默认的配置参数
	public void setDefaultServerUrl(ConfigResponse response) {

		// Some fields come from the response and others are copied from readApp fields such as
		// pubServer and memberCenterServer, so those must already be set when this runs.
		readApp.activityServer = response.getActivityUrl();

		// Static site id used later in the column, template, login and permission cache keys.
		ReaderApplication.siteid = response.getSiteID();
		// 栏目版本升级
		readApp.updateColumnVersionServer = response.getVersion();
		readApp.memberCenterSSO = ReaderApplication.getInstace().pubServer;
		readApp.rootUrl = response.getRootUrl();
		readApp.digitalServer = readApp.memberCenterServer;
		readApp.amucUrl = response.getAmucUrl();
		readApp.collectServer = readApp.pubServer;

		readApp.contentTemplate = response.getTemplate();
		Log.i(TAG, TAG + "-setDefaultServerUrl-" + readApp.contentTemplate);
		readApp.weatherForeast = response.getWeatherUrl();
		readApp.deviceId = Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID);
		readApp.eventSubmitServer = readApp.pubServer;
		readApp.articleShare = response.getArticleShare();
		readApp.specialShare = response.getSpecialShare();
		ReaderApplication.liveShareUrl = response.getLiveShare();
		readApp.activityServer = response.getActivityUrl();
		readApp.subjectShare = response.getSubjectShare();
		readApp.activityShare = response.getActivityShare();
		readApp.baoliaoGroupId = response.getBaoliaoGroupId();
		readApp.paikeGroupId = response.getPaikeGroupId();
		readApp.qaShare = response.getQaShare();
		readApp.picShare = response.getPicShare();
		readApp.videoShare = response.getVideoShare();
		readApp.phoneNo = response.getPhoneNo();
		// paperPeriods keeps its previous value when the response field is blank; a non-numeric
		// value throws NumberFormatException.
		if (!StringUtils.isBlank(response.getPaperPeriods())) {
			readApp.paperPeriods = Integer.parseInt(response.getPaperPeriods());
		}
		// A missing canRead resets the permission to 0, while a present one must parse as an
		// integer.
		if (response.getCanRead() != null) {
			readApp.paperReadPermission = Integer.parseInt(response.getCanRead());
		} else
			readApp.paperReadPermission = 0;

		readApp.siteConfig = response.getSiteConfig();
	}

	/**
	 * Reads the config cached under the app ID, applies it when it parses, then always tries the
	 * local columns. Example: a cached config with no cached columns still updates the application
	 * fields but returns false.
	 */
	public boolean offlineRead() {
		Log.i(TAG, "离线模式");
		// 当前是离线模式
		String configJson = WelcomeService.getInstance().mCache.getAsString("cache_config_appID_" + ReaderApplication.appID);
		ConfigResponse response = null;
		if (configJson != null) {
			response = GsonUtils.string2Object(configJson, ConfigResponse.class);
		}
		boolean bConfigDown = false;
		if (response != null) {
			setDefaultServerUrl(response);
			bConfigDown = true;
		}
		// Runs after setDefaultServerUrl so that the column cache key uses the site id from the
		// cached config.
		boolean bLoadSuc = getLocalColumn();
		if (!bConfigDown) {
			return false;
		} else {
			if (!bLoadSuc)
				return false;
			else
				return true;
		}
	}

	/**
	 * 加载本地栏目
	 */
	private boolean getLocalColumn() {
		// Adds the cached columns for this parent and site, e.g. "cache_allColumns_0_siteID_5", to
		// readApp.columns. It then drops every column whose isShowcolumn() is true and returns
		// true only if any columns remain, counting ones already in the list.
		boolean bLoadSuc = false;
		String allColumnsJson = WelcomeService.getInstance().mCache.getAsString("cache_allColumns_" + parentColumnId + "_siteID_" + ReaderApplication.siteid);
		ColumnsResponse response = GsonUtils.string2Object(allColumnsJson, ColumnsResponse.class);

		if (response != null && response.columns != null && response.columns.size() > 0) {
			readApp.columns.addAll(response.columns);
		}

		// 判断apps中是否有栏目被删除
		final List<Column> deleteColumnsList = new ArrayList<>();
		for (int i = 0; i < readApp.columns.size(); i++) {
			// 遍历当前栏目列表，中间有无被删除的栏目
			Column column = readApp.columns.get(i);
			Log.i(TAG, "column[" + i + "]===" + column.toString());
			if (column.isShowcolumn()) {
				// isShowcolumn为true表示被删除的栏目
				deleteColumnsList.add(column);
			}
		}
		// Removal happens in a second pass so the first loop's indices are not shifted by removing
		// items while they are being walked.
		for (int i = 0; i < deleteColumnsList.size(); i++) {
			// 遍历删除列表，将删除的从apps中删除
			Column dc = deleteColumnsList.get(i);

			readApp.columns.remove(dc);
		}

		if (readApp.columns != null && readApp.columns.size() != 0) {
			Log.i(TAG, TAG + "-splash-getLocalColumn-" + readApp.columns);
			bLoadSuc = true;
		}
		return bLoadSuc;
	}

	/**
	 * 获取权限专用栏目id列表
	 */
	private void getPermission() {
		// The user id stays 0 when no non-blank login is cached or it does not parse into an
		// Account; a non-numeric member uid throws NumberFormatException.
		String cacheLogin = WelcomeService.getInstance().mCache.getAsString("login_siteID_" + ReaderApplication.siteid);
		int uid = 0;// 用户id
		if (null != cacheLogin && !cacheLogin.trim().equals("")) {
			Account account = Account.objectFromData(cacheLogin);
			if (account != null)
				uid = Integer.parseInt(account.getMember().getUid());
		}

		WelcomeService.getInstance().getPermissionColumnIdList(uid, new CallBackListener<String>() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(String data) {
				try {
					JSONObject object = new JSONObject(data);
					if (object.optString("code").equals("0001")) {//code为0001表示请求成功
						//存权限专用列表id,列表id为ColumnId;
						WelcomeService.getInstance().mCache.put("cache_Permission_Column_Id__siteID_" + ReaderApplication.siteid,
								object.optString("ColumnId"));
						// The permission event is sent only after the id list is cached, so a
						// receiver acting on it can read the cache.
						Bundle outBundle = new Bundle();
						outBundle.putInt("DownloadProgress", EVENT_PERMISSION_DOWNLOAD_FINISHED);
						receiver.send(UPDATA_DOWNLOAD_PROGRESS, outBundle);
					} else {
						Bundle outBundle = new Bundle();
						outBundle.putInt("DownloadProgress", EVENT_SPLASH_DATA_ERROR);
						receiver.send(UPDATA_DOWNLOAD_PROGRESS, outBundle);
					}

				} catch (JSONException e) {
					// Malformed JSON is reported the same way as a failed request.
					e.printStackTrace();
					Bundle outBundle = new Bundle();
					outBundle.putInt("DownloadProgress", EVENT_SPLASH_DATA_ERROR);
					receiver.send(UPDATA_DOWNLOAD_PROGRESS, outBundle);
				}
			}

			@Override
			public void onFail(String error) {
				Log.i(TAG, TAG + " Column Permission failed");
				Bundle outBundle = new Bundle();
				outBundle.putInt("DownloadProgress", EVENT_SPLASH_DATA_ERROR);
				receiver.send(UPDATA_DOWNLOAD_PROGRESS, outBundle);
			}
		});
	}
}
