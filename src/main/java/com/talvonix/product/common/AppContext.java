/*
 * Keeps process-wide static state: the logged-in member, the current activity, one shared
 * MediaPlayer and cached storage paths. The player is created on demand, plays only for a
 * logged-in user and announces playback by broadcast; mediaRelease frees it so getMediaPlayer
 * later builds a new one. setUserCookie replaces WebView cookies for the social server with the
 * member's id and name. Data paths are worked out once and cached, and getAppDataPath needs
 * curActivity set for its first call.
 */
package com.talvonix.product.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.ui.NewLoginActivity2;
import com.talvonix.product.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

public class AppContext {
	public static Account.MemberEntity user = new Account.MemberEntity();
	public static Activity curActivity;
	public static ArrayList<Object> favotriteList;
	private static MediaPlayer mediaPlayer;
	public static String curMediaId = "";
	public static String ACTION_MEDIA_PROGRESS = "com.velrevio.media";
	public static Timer mTimer = new Timer();
	public static String curBookId = "";
	/**
	 * 外部存储根目录的缓存
	 */
	private static String appSdPath = null;

	/** 应用程序缓存数据目录名字 */
	private final static String Mc_String_DataPath = "LinksData";

	private static final String defaultSdPath = "/mnt/sdcard";
	/**
	 * 已获取的数据路径缓存，键为目录名加内部/外部存储开关
	 */
	private static final HashMap<String, String> mapPaths = new HashMap<String, String>();
	public static int titleH = 0;

	// 清除多媒体资源
	public static void resetMedia() {
		// stop and reset can throw IllegalStateException in some player states; the exception is
		// ignored so reset can be called at any time.
		if (mediaPlayer == null)
			return;
		try {
			AppContext.mediaPlayer.stop();
			AppContext.mediaPlayer.reset();
		} catch (Exception e) {
		}
	}

	public static MediaPlayer getMediaPlayer() {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		return mediaPlayer;
	}

	public static int isMediaPlaying() {
		if (mediaPlayer == null)
			return -1;
		if (mediaPlayer.isPlaying() == true)
			return 1;
		else
			return 0;

	}

	/**
	 * Needs curActivity to be non-null: it opens the login screen from it when no one is logged
	 * in, and sends the progress broadcast carrying curMediaId from it after playback starts.
	 */
	public static boolean mediaPlay() {
		if (!ReaderApplication.getInstace().isLogins) {
			Intent intent = new Intent(curActivity, NewLoginActivity2.class);
			curActivity.startActivity(intent);
			return false;
		}
		if (mediaPlayer != null) {
			mediaPlayer.start();
			Intent intent = new Intent(AppContext.ACTION_MEDIA_PROGRESS);
			intent.putExtra("curMediaId", curMediaId);
			curActivity.sendBroadcast(intent);
			return true;
		}
		return false;
	}

	public static void mediaPause() {
		if (mediaPlayer != null)
			mediaPlayer.pause();
	}

	/**
	 * A released player cannot be reused, so the field is nulled and the next getMediaPlayer call
	 * creates a fresh one.
	 */
	public static void mediaRelease() {
		if (mediaPlayer == null)
			return;
		resetMedia();
		mediaPlayer.release();
		mediaPlayer = null;
	}

	/**
	 * Does nothing when no user is logged in. All cookies are removed before UID and UNAME are set
	 * for V2_SOCIAL_SERVER, so cookies for other sites are cleared too.
	 */
	public static void setUserCookie(Context ct) {
		// 设置cookie
		if (!ReaderApplication.getInstace().isLogins) {
			return;
		}
		try {
			Log.d("", "");
			CookieSyncManager.createInstance(ct);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			cookieManager.removeSessionCookie();
			cookieManager.removeAllCookie();
			cookieManager.getCookie(UrlConstants.V2_SOCIAL_SERVER);
			cookieManager.setCookie(UrlConstants.V2_SOCIAL_SERVER,
					"UID=" + user.getUserId());
			cookieManager.setCookie(UrlConstants.V2_SOCIAL_SERVER,
					"UNAME=" + user.getUserName());
			CookieSyncManager.getInstance().sync();
			String newCookie = cookieManager.getCookie(UrlConstants.V2_SOCIAL_SERVER);
			if (newCookie != null) {
				Log.d("newCookie", "newCookie===true");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("", "");
		}
	}

	/**
	 * 获取应用程序缓存相关数据文件的路径 调用此方法时，以此判定SD卡是否存在
	 * 
	 * @param bytes
	 *            内部/外部存储判定开关。 true 内部存储
	 * @return
	 */
	public static String getAppDataPath(boolean... bytes) {
		// Only a first argument of true selects internal storage; no argument, null or false all
		// mean external. The cache key is the directory name plus true or false.
		boolean useInternal = false;
		if (bytes != null && bytes.length > 0 && bytes[0]) {
			useInternal = bytes[0];
		}
		// 传入 内部/外部 存储判定不同 前缀不同
		if (mapPaths.containsKey(Mc_String_DataPath + useInternal)) {
			return mapPaths.get(Mc_String_DataPath + useInternal);
		}

		// 没有当前 Activity 时无法获取路径
		if (curActivity == null) {
			return null;
		}

		// 数据存储目录，根据 内部/外部 存储不同 存储目录不同
		String path = curActivity.getDir(Mc_String_DataPath,
				Context.MODE_PRIVATE).getAbsolutePath();
		if (!path.endsWith(File.separator)) {
			path += File.separator;
		}

		if (useInternal) {
			mapPaths.put(Mc_String_DataPath + useInternal, "" + path);
			return path;
		}

		// 外部存储，SD卡在时在SD根目录下按包名建立文件目录
		String sdPath = getAppSdPath();
		if (sdPath != null) {
			path = StringUtils.contactForPath(sdPath,
					curActivity.getPackageName(), Mc_String_DataPath);
		}
		mapPaths.put(Mc_String_DataPath + useInternal, "" + path);
		return path;
	}

	/**
	 * 获取Sd卡路径
	 * 
	 * @return
	 */
	public static String getAppSdPath() {
		// If external storage is not mounted, the fixed defaultSdPath is tried and used only when
		// that directory exists; otherwise null is returned.
		if (appSdPath != null)
			return appSdPath;
		String sPath = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			sPath = sdcardDir.getAbsolutePath();
			appSdPath = sPath.endsWith(File.separator) ? sPath : sPath + File.separator;

		}
		sPath = sPath == null ? defaultSdPath : sPath;
		File f = new File(sPath);
		if (f.exists()) {
			return appSdPath = sPath;
		}
		return null;
	}

}
