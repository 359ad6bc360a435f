/*
 * Application subclass that, as each process starts, sets up HTTP clients, Glide loading,
 * downloaders, the Sugar database, push, crash reporting and analytics, and loads the saved reader
 * font. It also holds process-wide state in static and instance fields, which other screens reach
 * through getInstace(). Order inside onCreate matters: the static instance is assigned before
 * getFont and Jarvis.init use it, and getFont opens the font preferences that setTypeface(String,
 * String) later writes to. The remaining methods open detail screens, show or remove the night
 * overlay, read the cached account, and end the process on low memory or exit.
 */
package com.talvonix.product;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.ares.downloader.jarvis.Jarvis;
import com.ares.downloader.jarvis.db.DefaultDownloadHistoryDBHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.liulishuo.filedownloader.FileDownloader;
import com.lzy.okgo.OkGo;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.mob.pushsdk.MobPush;
import com.orm.SugarContext;
import com.tencent.bugly.Bugly;
import com.talvonix.compass.sdk.SAConfigOptions;
import com.talvonix.compass.sdk.SensorsDataAPI;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.base.BaseAppManager;
import com.talvonix.product.bean.Column;
import com.talvonix.product.book.bean.Book;
import com.talvonix.product.common.AppConfigBean;
import com.talvonix.product.common.FileUtils;
import com.talvonix.product.common.SharedPreferencesUtils;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.core.glide.GlideProgressListener;
import com.talvonix.product.core.network.httpclient.OkhttpLog;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.presenter.ScorePresenterImpl;
import com.talvonix.product.newsdetail.ImageViewActivity;
import com.talvonix.product.newsdetail.LinkWebViewActivity;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.nightmode.util.NightModelManager;
import com.talvonix.product.push.TalvonixMobPushReceiver;
import com.talvonix.product.util.LocationUtil;
import com.talvonix.product.util.SPUtils;
import com.talvonix.product.util.TaskSubmitUtil;
import com.talvonix.product.welcome.beans.ConfigResponse;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import org.geometerplus.android.fbreader.FBReaderApplication;

public class ReaderApplication extends FBReaderApplication {
	/**
	 * Collection endpoint passed to SAConfigOptions in initSensorsDataAPI.
	 */
	private static final String SA_SERVER_URL =
			"http://analytics.newsapp.example:9883/analysis/api/trackapp";

	/**
	 * Static handle to the running Application, assigned in onCreate and returned by getInstace();
	 * it is null until that assignment runs, so earlier steps in onCreate must not use it.
	 */
	public static ReaderApplication applicationContext;
	
	public static long columnVersion;
	
	/**
	 * Part of the cache key read in getAccountInfo; with the default 0 the key is
	 * "login_siteID_0".
	 */
	public static int siteid;

	/**
	 * Read from PackageManager in onCreate; stays null if that lookup throws.
	 */
	public static String versionName;

	public static String CustomerId = "0";

	public static String appID = "";
	public static ArrayList<Column> newsColumns = new ArrayList<Column>();

	// 分享的新闻活动的地址
	public static String liveShareUrl = "";
	
	public static String paperDate = "";

	public static String savedLocName;

	public static int paperIndex;

	public HashSet<Integer> fupinPriseList = new HashSet<Integer>();
	public HashSet<Integer> huodongPriseList = new HashSet<Integer>();
	
	public HashMap<String, ArrayList<HashMap<String, String>>> attColumnFilesCacheMap = null;
	public HashMap<String, ArrayList<HashMap<String, String>>> marqueenData = null;
	//用户等级
	public static int userLevelId = 0;


	public static String firstColumnName;

	public int thisColumnID = 0;
	public static String errorLogCodeFlag_DataError = "dataError";
	public String subColumnId = "1";
	private Handler handler;
	public int currentCounter = 0;
	public String pubServer = null;
	public String paikeGroupId = null;
	public String rootUrl = null;
	public String columnServer = null;
	public String cloudServer = null;
	public String analysisServer = null;
	public String validCodeServer = null;
	public String snsServer = null;
	public String snsServerPrex = null;
	public String snsServerPrexLocal = null;
	public String snsServerPage = null;
	public String websiteServer = null;
	public String memberCenterServer = null;
	public AppConfigBean appConfigBean;
	
	public String commentServer = null;
	public String disclosureServer = null;//信访新闻
	public String uploadServer = null;//上传服务前缀
	public String weatherForeast = "";
	public String contentTemplate = "";
	// 正文模板样式
	public ArrayList<View> mListView = null;
	//存储所有栏目信息
	//订阅信息版本号
	public String updateColumnVersionServer = "0";
	public String screenResolution = "";
	public int screenWidth = 0;
	public int screenHeight = 0;
	public String eventSubmitServer = "";
	public ArrayList<Column> columns = new ArrayList<Column>();
	//所有父栏目
	public ArrayList<Column> subscribeColumn = new ArrayList<>();
	//订阅栏目
	public boolean isSubscribe = false;
	//是否是他人登录 ，第三方登录
	public boolean isLoginOthers = false;
	/**
	 * Mirrors the "isNight" entry in the "readerMsg" preferences, which nightModeOn and
	 * nightModeOff both write.
	 */
	public boolean isNight = false;
	public Map<String, String> paperPrefixMap = new HashMap<String, String>();

	public String PLATFORM_CONTEXT_PATH = "publishplatform/";
	public boolean isShowAd = false;
	public ConfigResponse.SiteConfig siteConfig;
	public String amucUrl;
	//百分点参数
	public String timeType = "1";
	public String orderType = "1";
	//账号相关
	public String phoneNo; //手机号
	public String deviceId; //设备唯一标识号
	public Book currentBook = null; //当前电子书
	public String digitalServer;
	public String memberCenterSSO;//sso单点登录
	public String activityServer;
	public String collectServer;
	public boolean isSPSDK;
	public String acccessRegion;
	public int paperReadPermission;//是否订阅该报纸
	public int paperPeriods;//报纸期数


	//地址位置相关
	public Column messageTreeColumn;//消息栏目
	public Column locParentColumn;//定位栏父栏目
	public Column leftTopColumn;//推荐栏目
	public Column rightTopColumn;//推荐栏目
	public String marqueenDataColumnId;//轮播图所在栏目id

	public LocationUtil locationUtil;
	public Activity crrentActivity = null;
	public boolean firstLogin = false;
	public static boolean isManualFlush;

	public static boolean isThirdParyLogin = false;//增加第三方登录判断
	public static boolean isLogins = false;

	public String shareJumpUrl;//分享地址
	public String specialShare;//专题分享
	public String articleShare;
	public String topicID;
	public static boolean isForget;//是否忘记密码
	private static String TAG = "ReaderApplication";
    private ScorePresenterImpl scorePresenterImpl;
    public static int shelfstyle; // 书架显示方式
    /**
     * Preferences file "changeFontMsg", opened in getFont and reused by setTypeface(String,
     * String), so getFont has to run first.
     */
    private SharedPreferences changeFontMsg;
    private SharedPreferences fontStyleMsg;
    public String videoShare;
    public String activityShare;
    public String qaShare;
    public String subjectShare;
    public String picShare;
    public String currentColumnId;

	public String baoliaoGroupId;

	public TaskSubmitUtil taskSubmitUtil;

	@Override
	public void onCreate() {
		super.onCreate();
		taskSubmitUtil = new TaskSubmitUtil();
		MultiDex.install(this);
		// Runs before applicationContext is assigned, so it relies only on this.
		installDownloadInterceptor();
		//渠道版本号
		try {
			String pkName = this.getPackageName();
			versionName = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
			versionName = versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// getApplicationContext() returns this Application object, so the cast yields this same
		// instance.
		ReaderApplication readerApplication = (ReaderApplication) getApplicationContext();
		applicationContext = readerApplication;
		//设置默认字体
		getFont();
		initOkGo();
		Log.e("ReaderApplication", "AAA--ReaderApplication--time");

		attColumnFilesCacheMap = new HashMap<String, ArrayList<HashMap<String, String>>>();
		mListView = new ArrayList<View>();

		locationUtil = new LocationUtil(this);
		// Restores the last chosen city, falling back to "北京" when none was saved.
		savedLocName = getSharedPreferences("readerMsg", Context.MODE_PRIVATE).getString("savedCity", "北京");
		
		fontStyleMsg = getSharedPreferences("fontSytleMsg",
				Context.MODE_PRIVATE);
        HashMap<String,Object> fontStylemap = new HashMap<>();
        fontStylemap.put("fontSytle",1);
		// Writes fontSytle = 1 on every launch, replacing whatever value was stored before.
		SharedPreferencesUtils.sharedPreferencesSave(fontStyleMsg,fontStylemap);

		//拼带有域名的地址
		pubServer = getString(R.string.app_global_address);
		columnServer = getString(R.string.app_global_address);
		cloudServer = getString(R.string.cloud_address);
		snsServer = getString(R.string.app_sns_address);
		snsServerPrex = getString(R.string.app_sns_address_prex);
		snsServerPage = getString(R.string.app_sns_page);
		websiteServer = getString(R.string.app_website_address);
		analysisServer = getString(R.string.app_statics_address);
		validCodeServer = getString(R.string.user_center_address);
		memberCenterServer = getString(R.string.app_global_address);

		appConfigBean = new AppConfigBean(this);

		//登录服务地址
		snsServerPrexLocal = getString(R.string.app_sns_address_local);

		NightModelManager.getInstance().init(this);
		
		SugarContext.init(this);

		FileDownloader.init(getApplicationContext());
		MobSDK.init(this);
		Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
		//初始化另外的下载器
		Jarvis.init(new DefaultDownloadHistoryDBHelper(getInstace()));

	    // Client for OkHttpUtils with 200000 ms (200 s) timeouts, kept separate from the 60 s OkGo
	    // client built in initOkGo.
	    OkHttpClient.Builder builder = new OkHttpClient.Builder()
				.addInterceptor(new LoggerInterceptor("OkHttpUtils", true))
				.connectTimeout(200000L, TimeUnit.MILLISECONDS)
				.readTimeout(200000L, TimeUnit.MILLISECONDS)
				.writeTimeout(200000L, TimeUnit.MILLISECONDS);

		OkHttpUtils.initClient(builder.build());

		// A new random UUID is stored on every process start, so the saved token changes with each
		// launch.
		String token = UUID.randomUUID().toString();
		SPUtils.setToken(token, this);

		fixOppoAssetManager();

		// Null when the running-process list is missing or has no entry for this pid; equals then
		// returns false and the push setup below is skipped.
		String processName = getProcessName(this);
		// The push receiver and handler are set up only in the process named after the package, so
		// other processes of the app don't register them again.
		if (this.getPackageName().equals(processName)) {
			MobPush.addPushReceiver(new TalvonixMobPushReceiver());
			// 推送初始化
			handler = new Handler(new Handler.Callback() {

				@Override
				public boolean handleMessage(Message msg) {
					// Only messages with what == 1 are printed; returning false lets the Handler
					// go on to its own handleMessage.
					if (msg.what == 1) {
						System.out.println("Callback Data:" + msg.obj);
					}
					return false;
				}
			});
		}

		try {
			// 非主进程中的 WebView 使用单独的数据目录
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				String processNameRenderer = processName;
				String packageName = getPackageName();
				if (!packageName.equals(processNameRenderer)) {
					WebView.setDataDirectorySuffix(processNameRenderer);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Consent is reported to MobSDK as granted on every start; both callbacks only log the
		// outcome.
		submitPrivacyGrantResult(true);
		initSensorsDataAPI();
	}

	private void submitPrivacyGrantResult(final boolean submit) {
		MobSDK.submitPolicyGrantResult(submit, new OperationCallback<Void>() {
			@Override
			public void onComplete(Void v) {
				Log.d(TAG, "隐私协议授权结果提交：成功");
			}

			@Override
			public void onFailure(Throwable t) {
				Log.d(TAG, "隐私协议授权结果提交：失败");
			}
		});
	}

	/**
	 * Matches this process's pid against ActivityManager's running processes. It returns null when
	 * the list is null or no entry with a non-null name matches.
	 */
	private String getProcessName(Context cxt) {
		int pid = android.os.Process.myPid();

		ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();

		if (runningApps == null) {
			return null;
		}

		for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
			if (procInfo.pid == pid && procInfo.processName != null) {
				return procInfo.processName;
			}
		}

		return null;
	}

	public static ReaderApplication getInstace() {
		return applicationContext;
	}

	public Typeface getTypeface() {
		return typeface;
	}

	private Typeface typeface;
	private String fontUri;

	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
	}

	//存储设置的字体类型
	public void setTypeface(String fontUrl, String fontName) {
		fontUri = fontUrl;
		if (fontUrl.equals("FZLTXHK-GBK_YS.ttf")) {
			typeface = Typeface.createFromAsset(applicationContext.getAssets(), "fonts/" + fontUrl);
		} else{
			typeface = Typeface.createFromFile(FileUtils.getFontPath() + fontUrl);
		}
		SharedPreferences.Editor editor = changeFontMsg.edit();
		editor.putString("changeFont", fontUrl);
		editor.putString("fontName", fontName);
		editor.apply();
	}

	//获取上次设置的字体类型设置字体
	public void getFont() {
		changeFontMsg = getSharedPreferences("changeFontMsg", Context.MODE_PRIVATE);
		// With no saved choice the bundled font is used; any load failure below falls back to
		// Typeface.DEFAULT.
		fontUri = changeFontMsg.getString("changeFont", "FZLTXHK-GBK_YS.ttf");
		try{
			if (fontUri.equals("FZLTXHK-GBK_YS.ttf")) {
				typeface = Typeface.createFromAsset(applicationContext.getAssets(), "fonts/" + fontUri);
			} else{
				typeface = Typeface.createFromFile(FileUtils.getFontPath() + fontUri);
			}
		}catch (Exception e){
			typeface = Typeface.DEFAULT;
		}

	}

	/**
	 * Linear scan comparing column ids. For example, with subscribed ids 3 and 7, a column with id
	 * 7 returns true, and an empty list always returns false.
	 */
	public boolean isSub(Column columnTemp) {

		for (Column childin : getInstace().subscribeColumn) {
			int id = childin.getColumnId();
			int tid = columnTemp.getColumnId();
			if (id == tid){
				return true;
			}
		}
		return false;
	}

	public boolean isAppOnForeground3(Context context) {
		boolean isForeground = false;
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top task is requested; the app counts as foreground when that task's top
		// activity belongs to this package, and an empty list gives false.
		List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
		if (runningTasks.size() > 0) {
			ComponentName componentInfo = runningTasks.get(0).topActivity;
			String packageName = componentInfo.getPackageName();
			if (!TextUtils.isEmpty(packageName) && packageName.equals(getPackageName())){
				isForeground = true;
			}
		}
		return isForeground;
	}

	/**
	 * Packs the arguments into extras under fixed keys for NewsDetailActivity; isQuickColumn is
	 * set to true and isMyComment to false here, whatever the caller passed.
	 */
	public void startNewsContent(Context context, String theContentUrl,
										int news_id, String articleIDUrl, String quick_item_title, int quickFileId, boolean isRelatedArticle, int columnid) {
		Bundle extras = new Bundle();
		extras.putString("theContentUrl", theContentUrl);
		extras.putInt("news_id", news_id);
		extras.putInt("column_id", columnid);
		extras.putString("articleIDUrl", articleIDUrl);
		extras.putString("quick_item_title", quick_item_title);
        extras.putInt("quickFileId", quickFileId);
        extras.putBoolean("isQuickColumn", true);
		extras.putBoolean("isRelatedArticle", isRelatedArticle);
		extras.putBoolean("isMyComment", false);

		Intent intent = new Intent();

		intent.putExtras(extras);
		intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
		context.startActivity(intent);
	}

	public void startAdContent(Activity activity, String file_id,
									  int isHasComment, String content_url, String title) {
		Log.i(TAG, TAG + "-startAdContent:" + content_url);
		Intent intent = null;
		intent = new Intent(activity, LinkWebViewActivity.class);
		intent.putExtra("URL", content_url);
		Bundle bundle = new Bundle();
		// file_id must be a decimal integer string; parseInt runs outside the try, so a
		// NumberFormatException reaches the caller.
		bundle.putInt("fileId", Integer.parseInt(file_id));
		bundle.putString("shareUrl", content_url);
		bundle.putString("title", title);
		bundle.putString("fullNodeName", "");
		bundle.putString("isHasShare", "true");
		intent.putExtras(bundle);
		try {
			// The slide animation is applied only after a successful start;
			// ActivityNotFoundException is logged, not rethrown.
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.slide_left_in,
					R.anim.slide_left_out);
		} catch (ActivityNotFoundException ex) {
			Log.w(TAG, "Nothing available to handle " + intent);
		}
	}

	/**
	 * fileId is sent as a string extra, and the same URL goes in both shareUrl and theContentUrl.
	 */
	public void startImageContent(Context context, String shhareUrl,
										 int fileId, String title, int parentColumnId) {
		Intent intent = new Intent();
		Bundle extras = new Bundle();
		extras.putString("shareUrl", shhareUrl);
		extras.putString("theContentUrl", shhareUrl);
		extras.putBoolean("isCollect", false);
		extras.putString("fileId", fileId + "");
		extras.putString("title", title);
		extras.putInt("theParentColumnId", parentColumnId);
		intent.putExtras(extras);
		intent.setClass(context, ImageViewActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 内存不足时直接结束当前进程
	 */
	@Override
	public void onLowMemory() {
		int pid = android.os.Process.myPid();

		//杀死当前进程
		android.os.Process.killProcess(pid);
		super.onLowMemory();
	}



	/**
	 * BaseAppManager is cleared first, then the own pid is killed, so no code after this call
	 * runs.
	 */
	public void exitApp() {
		BaseAppManager.getInstance().clear();
		System.gc();
		//杀死当前进程
		int pid = android.os.Process.myPid();
		android.os.Process.killProcess(pid);
	}

	/**
	 * 未配置自定义 Glide 模块时，为 Glide 注册 OkHttp 加载器
	 */
	private void installDownloadInterceptor() {
		// Registers the OkHttp loader with the progress-tracking client only when the manifest
		// meta-data has no entry under that key. It also registers when package info can't be
		// found; otherwise Glide keeps its current setup.
		try {
			ApplicationInfo applicationInfo = getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			String className = applicationInfo.metaData
					.getString("com.talvonix.product.core.glide.MyGlideModule");
			if (className == null) {
				Glide.get(this)
						.register(
								GlideUrl.class,
								InputStream.class,
								new OkHttpUrlLoader.Factory(
										GlideProgressListener
												.getGlideOkHttpClient()));
			}
		} catch (PackageManager.NameNotFoundException e) {
			Glide.get(this).register(
					GlideUrl.class,
					InputStream.class,
					new OkHttpUrlLoader.Factory(GlideProgressListener
							.getGlideOkHttpClient()));
		}
	}

	private void fixOppoAssetManager () {
	}

	public void initAd(){
	}

	public Account getAccountInfo() {
		Account account = null;
		// Cache key built from siteid, e.g. siteid 12 gives "login_siteID_12".
		String info = ACache.get(applicationContext).getAsString("login_siteID_"+ siteid);
		Log.i(TAG, TAG + "-getAccountInfo-" + (info != null));
		// A missing, empty or whitespace-only entry gives null instead of parsing.
		if (info != null && !info.trim().equals("")) {
			account = com.talvonix.product.memberCenter.beans.Account.objectFromData(info);
		} else{
			account = null;
		}
		return account;
	}

	public void nightModeOn(final Activity activity, final View mFloatLayout) {
		WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		// Full-screen translucent overlay; it is not focusable or touchable, so input passes
		// through to the activity beneath.
		WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_FULLSCREEN |
						WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
						WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
		// 调整悬浮窗显示的停靠位置为底部
		wmParams.gravity = Gravity.BOTTOM;
		// 设置y值，相对于gravity

		wmParams.y = 10;

		try {
			// If addView fails, the error is printed and the night flag is still set below.
			windowManager.addView(mFloatLayout, wmParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
		isNight = true;
		// commit writes the flag synchronously before returning.
		getSharedPreferences("readerMsg", Context.MODE_PRIVATE).edit().putBoolean("isNight", isNight).commit();
	}

	public String getUserName(){
		return (String) MySharePreferencesUtils.getParam(this, "userName", "");
	}

	public String getUserId_2() {
		// The stored id is cast to int; with no saved id the result is "0".
		return (int)MySharePreferencesUtils.getParam(this, "id", 0) +"";
	}

	public void nightModeOff(final Activity activity, final View mFloatLayout) {
		WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		try {
			// Removal errors, such as a view that was never attached, are ignored; pass the same
			// view given to nightModeOn.
			windowManager.removeView(mFloatLayout);
		} catch (Exception e) {
		}
		isNight = false;
		getSharedPreferences("readerMsg", Context.MODE_PRIVATE).edit().putBoolean("isNight", isNight).commit();
	}


    /**
     * Created and initialized on the first call; later calls return that same instance.
     */
    public ScorePresenterImpl getScorePresenterImpl() {
        if(scorePresenterImpl ==null){
            scorePresenterImpl= new ScorePresenterImpl();
            scorePresenterImpl.initialized();
        }
        return  scorePresenterImpl;
    }

	@Override
	public void onTerminate() {
		// Releases the Sugar database context before the framework's own teardown.
		SugarContext.terminate();
		super.onTerminate();
	}

	public String getTopicID() {
		return topicID;
	}

	public void setTopicID(String topicID) {
	    this.topicID = topicID;
	}

	public String getCurrentColumnId() {
		return currentColumnId;
	}

	public void setCurrentColumnId(String currentColumnId) {
		this.currentColumnId = currentColumnId;
	}

	/**
	 * OkGo's shared client logs full request and response bodies and uses 60-second timeouts.
	 */
	private void initOkGo() {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		OkhttpLog log = new OkhttpLog("OkGo");
		log.setPrintLevel(OkhttpLog.Level.BODY);
		log.setColorLevel(Level.INFO);
		builder.addInterceptor(log);                //全局的读取超时时间
		builder.readTimeout(60000, TimeUnit.MILLISECONDS);
		builder.writeTimeout(60000, TimeUnit.MILLISECONDS);
		builder.connectTimeout(60000, TimeUnit.MILLISECONDS);
		OkGo.getInstance().init(this)
				.setOkHttpClient(builder.build());

	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex must be installed here, before onCreate, so classes in secondary dex files can
		// be loaded.
		MultiDex.install(this);
	}

	public void initSensorsDataAPI() {
		SAConfigOptions options = new SAConfigOptions(SA_SERVER_URL);
		// 开启全部自动采集事件类型
		options.setAutoTrackEventType(15);
		// Debug mode is set before startWithConfigOptions starts the SDK with the options above.
		SensorsDataAPI.sharedInstance().setDebugMode(SensorsDataAPI.DebugMode.DEBUG_AND_TRACK);
		SensorsDataAPI.startWithConfigOptions(this, options);
	}
}
