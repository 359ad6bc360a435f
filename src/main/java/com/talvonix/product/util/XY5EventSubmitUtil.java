/*
 * Builds name-value parameter lists describing app and content events (launch, close, article
 * view, comment, favorite, article and column clicks, shares) from application-wide state such as
 * app id, device id, site id and the signed-in member's uid, and appends a matching query string
 * to a recommendation URL. The constructor stores the ReaderApplication in a static field, so
 * every instance reads whichever application was stored last. The addPara overloads turn each
 * value into a string pair, URL-decoding strings first. EventSubmitTask posts a list to a URL off
 * the main thread and reports whether the reply was exactly "ok".
 */
package com.talvonix.product.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.galvovex.mobile.common.VerUpdateHelper;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.common.HttpUtils;
import com.talvonix.product.memberCenter.beans.Account;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 针对信源5的事件提交
 */
public class XY5EventSubmitUtil {

	private static final String TAG = "XY5EventSubmitUtil";
	private TelephonyManager tm;
	private static HttpUtils httpUtils;
	private static ReaderApplication app;
	private static XY5EventSubmitUtil instance;
	/**
	 * Coordinates start at 0 and are refreshed by getLocation only when a method calls it.
	 */
	private double longitude = 0, latitude = 0;

	/**
	 * Overwrites the static app field shared by every instance, not just this one.
	 */
	public XY5EventSubmitUtil(ReaderApplication app) {
		XY5EventSubmitUtil.app = app;
	}

	/**
	 * The first call creates the instance; later calls return that same instance and ignore their
	 * argument.
	 */
	public static XY5EventSubmitUtil getInstance(ReaderApplication app) {
		if (instance == null) {
			instance = new XY5EventSubmitUtil(app);
		}

		return instance;
	}

	// -----------------------------------------------------------------------
	// 开机事件
	public void submitAppInitEvent() {
		// Collects launch data: ids, timestamp, uid ("0" when not signed in), device model,
		// network type, subscriber id from tm, screen size and OS release.
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		addPara(params, "appid", app.appID);
		addPara(params, "dev", app.deviceId);
		addPara(params, "t", System.currentTimeMillis());
		addPara(params, "uid", getUserId());
		addPara(params, "type", getDeviceType());
		// getNetType can return null; the String overload of addPara then sends an empty value.
		String netType = getNetType(app);
		addPara(params, "net", netType);
		addPara(params, "pro", tm.getSubscriberId());
		PackageInfo packageInfo = VerUpdateHelper.getVersionCur(app);
		// The same versionName is recorded under both "mainClass" and "v".
		addPara(params, "mainClass", packageInfo.versionName);
		addPara(params, "v", packageInfo.versionName);
		// Must run before lon and lat are added, otherwise the pair holds zeros or values from an
		// earlier call.
		getLocation();
		addPara(params, "lon", longitude);
		addPara(params, "lat", latitude);
		addPara(params, "h", app.screenHeight);
		addPara(params, "w", app.screenWidth);
		addPara(params, "os", "Android");
		addPara(params, "osv", Build.VERSION.RELEASE);

	}

	// -----------------------------------------------------------------------
	// 关闭APP事件
	public void submitAppCloseEvent() {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		addPara(params, "appid", app.appID);
		addPara(params, "dev", app.deviceId);
		addPara(params, "t", System.currentTimeMillis());
		addPara(params, "uid", getUserId());

	}

	// 文章返回事件
	public void submitArticleReturnEvent(String articeID, String columnName) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		addPara(params, "appid", app.appID);
		addPara(params, "dev", app.deviceId);
		addPara(params, "t", System.currentTimeMillis());
		addPara(params, "uid", getUserId());
		addPara(params, "aid", articeID);
		addPara(params, "cname", columnName);

	}

	// 文章点击事件
	public void submitArticleClickEvent(String articleId, String columnName) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		// Click and share events use a different key set (id, type, event, channel, userID,
		// userOtherID, siteID) and add raw pairs, so values are not URL-decoded and a null id
		// stays null. The codes tell events apart: article click sends type "0" and eventType "0",
		// article share sends "0" and "2", live share sends "3" and "2".
		params.add(new BasicNameValuePair("id", articleId));
		params.add(new BasicNameValuePair("type", "0"));
		params.add(new BasicNameValuePair("eventType", "0"));
		params.add(new BasicNameValuePair("channel", "0"));
		String userID = getUserId();
		params.add(new BasicNameValuePair("userID", userID));
		String userOtherID = app.deviceId;
		params.add(new BasicNameValuePair("userOtherID", userOtherID));
		// siteid is turned into its decimal string, e.g. 12 becomes "12".
		String siteID = String.valueOf(app.siteid);
		params.add(new BasicNameValuePair("siteID", siteID));

	}

	// 活动点击事件
	public void submitAcitivityClickEvent(String articleId, String columnName) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", articleId));
		// Activity clicks are distinguished by type "4" with channel "2".
		params.add(new BasicNameValuePair("type", "4"));
		params.add(new BasicNameValuePair("evnentType", "1"));
		params.add(new BasicNameValuePair("channel", "2"));
		String userID = getUserId();
		params.add(new BasicNameValuePair("userID", userID));
		String userOtherID = app.deviceId;
		params.add(new BasicNameValuePair("userOtherID", userOtherID));
		String siteID = String.valueOf(app.siteid);
		params.add(new BasicNameValuePair("siteID", siteID));

	}

	// 文章浏览事件
	public void submitArticleViewEvent(String articleId, String columnName) {
		// Only the view event adds the extra "rt" pair after the common article fields.
		Log.i(TAG, "文章浏览事件===columnName：" + columnName);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		addPara(params, "appid", app.appID);
		addPara(params, "dev", app.deviceId);
		addPara(params, "t", System.currentTimeMillis());
		addPara(params, "uid", getUserId());
		addPara(params, "aid", articleId);
		addPara(params, "cname", columnName);
		// 固定值
		addPara(params, "rt", "testa");
	}

	// 文章评论事件
	public void submitArticleCommentEvent(String articleId, String columnName) {
		Log.i(TAG, "文章评论事件===columnName：" + columnName);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		addPara(params, "appid", app.appID);
		addPara(params, "dev", app.deviceId);
		addPara(params, "t", System.currentTimeMillis());
		addPara(params, "uid", getUserId());
		addPara(params, "aid", articleId);
		addPara(params, "cname", columnName);
	}

	// 文章分享事件
	public void submitArticleShareEvent(String articleId, String columnName) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", articleId));
		params.add(new BasicNameValuePair("type", "0"));
		params.add(new BasicNameValuePair("eventType", "2"));
		params.add(new BasicNameValuePair("channel", "2"));
		String userID = getUserId();
		params.add(new BasicNameValuePair("userID", userID));
		String userOtherID = app.deviceId;
		params.add(new BasicNameValuePair("userOtherID", userOtherID));
		String siteID = String.valueOf(app.siteid);
		params.add(new BasicNameValuePair("siteID", siteID));
	}

	// 活动分享事件
	public void submitLiveArticleShareEvent(String articleId, String columnName) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", articleId));
		params.add(new BasicNameValuePair("type", "3"));
		params.add(new BasicNameValuePair("eventType", "2"));
		params.add(new BasicNameValuePair("channel", "2"));
		String userID = getUserId();
		params.add(new BasicNameValuePair("userID", userID));
		String userOtherID = app.deviceId;
		params.add(new BasicNameValuePair("userOtherID", userOtherID));
		String siteID = String.valueOf(app.siteid);
		params.add(new BasicNameValuePair("siteID", siteID));
	}

	// 收藏
	public void submitArticleFavoriteEvent(String articleId, String columnName) {
		Log.i(TAG, "文章收藏事件===columnName：" + columnName);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		addPara(params, "appid", app.appID);
		addPara(params, "dev", app.deviceId);
		addPara(params, "t", System.currentTimeMillis());
		addPara(params, "uid", getUserId());
		addPara(params, "aid", articleId);
		addPara(params, "cname", columnName);
	}

	public void submitColumnClickEvent(int position) {
	}

	// 栏目点击事件
	public void submitColumnClickEvent(String columnName) {
		Log.i(TAG, "栏目点击事件===columnName：" + columnName);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		addPara(params, "appid", app.appID);
		addPara(params, "dev", app.deviceId);
		addPara(params, "t", System.currentTimeMillis());
		addPara(params, "uid", getUserId());
		addPara(params, "cname", columnName);
	}

	// 推荐服务
	public String getRecommendURL(StringBuffer url, int siteID, String columnName) {
		// Mutates the caller's buffer and returns its full contents: a buffer holding "base"
		// becomes
		// "base?siteId=...&appid=...&cname=News&rule=&rule_view=true&param_view=true&attrs=aid,title&debug=false".
		// Values are appended as given without URL encoding, and reusing the same buffer appends a
		// second "?".
		url.append("?");
		url.append("siteId=").append(app.siteid);
		url.append("&appid=").append(app.appID);
		url.append("&dev=").append(app.deviceId);
		url.append("&t=").append(System.currentTimeMillis());
		url.append("&uid=").append(getUserId());
		url.append("&bid=").append("6accd1f0-3d1b-4527-8be5-0417aaedc3a1");

		url.append("&cname=").append(columnName);
		// rule抽取规则
		url.append("&rule=").append("");
		url.append("&rule_view=").append("true");
		url.append("&param_view=").append("true");
		// 要获取的属性值
		url.append("&attrs=").append("aid,title");
		url.append("&debug=").append("false");

		return url.toString();

	}

	private void getLocation() {
		longitude = app.locationUtil.getLongitude();
		latitude = app.locationUtil.getLatitude();
	}

	/**
	 * A null value is sent as an empty string; other values are URL-decoded as UTF-8, so "a%20b"
	 * and "a+b" both become "a b".
	 */
	private void addPara(ArrayList<NameValuePair> para, String key, String value) {
		if (value == null) {
			value = "";
		} else {
			try {
				// A lone "%" such as in "100%" throws IllegalArgumentException, handled below by
				// keeping the original text.
				value = URLDecoder.decode(value, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				value = "";
			} catch (IllegalArgumentException e) {
				// Malformed escape: the value is sent as given.
				e.printStackTrace();
			}
		}
		para.add(new BasicNameValuePair(key, value));
	}

	private void addPara(ArrayList<NameValuePair> para, String key, int value) {
		// Numbers become their Java decimal text: 1080 gives "1080".
		String paraValue = value + "";
		para.add(new BasicNameValuePair(key, paraValue));
	}

	private void addPara(ArrayList<NameValuePair> para, String key, long value) {
		String paraValue = value + "";
		para.add(new BasicNameValuePair(key, paraValue));
	}

	private void addPara(ArrayList<NameValuePair> para, String key, double value) {
		// Doubles always keep a fraction, so a default coordinate of 0 is sent as "0.0".
		String paraValue = value + "";
		para.add(new BasicNameValuePair(key, paraValue));
	}

	/**
	 * Returns the active network's type name in lower case, e.g. "WIFI" becomes "wifi". When there
	 * is no active network, getActiveNetworkInfo returns null, the resulting NullPointerException
	 * is caught, and null is returned.
	 */
	public static String getNetType(Context context) {
		String type = null;
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				type = cm.getActiveNetworkInfo().getTypeName().toLowerCase();
			}
		} catch (Exception e) {
			e.printStackTrace();
			type = null;
		}

		return type;
	}

	private void submitEvent(String url, ArrayList<NameValuePair> para) {
		// Each call starts a new AsyncTask holding its own list and URL.
		new EventSubmitTask(para, url).execute();
	}

	/**
	 * Inner class so it can reach the static httpUtils of the enclosing class.
	 */
	class EventSubmitTask extends AsyncTask<Object, Void, Boolean> {
		private ArrayList<NameValuePair> para;
		private String url;

		EventSubmitTask(ArrayList<NameValuePair> para, String url) {
			this.para = para;
			this.url = url;
		}

		@Override
		protected Boolean doInBackground(Object... params) {
			// The result is true only for the exact reply "ok"; a null reply or any other text
			// gives false.
			String backString = httpUtils.httpPostList(url, para);
			if ("ok".equals(backString)) {
				return true;
			} else {
				return false;
			}
		}
	}

	private String getDeviceType() {
		// The device model string as reported by the platform.
		return Build.MODEL;
	}

	private String getUserId() {
		// "0" is the uid used when no account is present or reading it fails.
		String userId = "0";
		Account accountInfo = app.getAccountInfo();
		if (accountInfo != null) {
			try {
				// Any exception from the getMember chain, such as a missing member, is caught and
				// leaves userId at "0".
				userId = accountInfo.getMember().getUid();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return userId;
	}

}
