/*
 * Configures and opens the OnekeyShare dialog from one process-wide instance, then turns the SDK's
 * platform callbacks into messages for the UI. showShare cleans the text and picks an image: a
 * local path, a network URL, or a PNG of the app logo written to storage. It registers this object
 * as the SDK callback. onComplete, onError and onCancel each build a Message and post it through
 * UIHandler with this object as the Handler.Callback, so handleMessage shows a toast or a
 * short-lived notification. showNotification posts its own delayed cancel message back into
 * handleMessage.
 */
package com.talvonix.product.sharesdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.galvovex.mobile.common.StringUtils;
import com.mob.tools.utils.UIHandler;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * 三方分享
 */
public class ShareSDKUtils implements PlatformActionListener, Handler.Callback {
	private final String TAG = "ShareSDKUtils";
	/**
	 * The context given to the first getInstance call; contexts passed to later calls are ignored.
	 */
	private Context context;
	/**
	 * Message "what" codes read by handleMessage; a message left at the default 0 matches no case
	 * and is ignored.
	 */
	private static final int MSG_TOAST = 1;
	private static final int MSG_ACTION_CCALLBACK = 2;
	private static final int MSG_CANCEL_NOTIFY = 3;
	/**
	 * volatile so the double-checked locking in getInstance never hands out a partly built
	 * instance.
	 */
	private volatile static ShareSDKUtils instance;

	private ShareSDKUtils(){
	}

	private ShareSDKUtils(Context context){
		this.context = context;
		initData();
	}

	/**
	 * Builds the instance once, under the class lock, on the first call; every later call returns
	 * that same object whatever context it passes.
	 */
	public static ShareSDKUtils getInstance(Context context) {
		if (instance == null) {
			synchronized (ShareSDKUtils.class) {
				if (instance == null) {
					instance = new ShareSDKUtils(context);
				}
			}
		}
		return instance;
	}

	private void initData(){
		// A one-element array lets the anonymous Thread assign a result from inside run(); the
		// array is local to this method.
		final Platform[][] platformList = { null };
		if (platformList[0] == null || platformList[0].length == 0) {
			// 在后台线程中预加载平台列表
			new Thread() {
				@Override
				public void run() {
					platformList[0] = ShareSDK.getPlatformList();
				}
			}.start();
		}

		/* 关闭新浪微博SSO授权 */
		Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
		// getPlatform can return null, so SSO is only switched off when the Sina Weibo platform is
		// available.
		if (platform != null){
			platform.SSOSetting(false);
		}
	}

	/**
	 * 分享埋点界面-分享
	 * @param title 标题
	 * @param content 内容
	 * @param imgPath 图片路径
	 * @param imgUrl 图片链接
	 * @param contenturl 分享地址
	 */
	public void showShare(String title, String content, String imgPath, String imgUrl, String contenturl) {
		// Passes a null platform, so the setPlatform call in the full overload is skipped.
		this.showShare(title, content, imgPath, imgUrl, contenturl, null);
	}

	/**
	 * 分享埋点界面-分享（带平台）
	 * @param title 标题
	 * @param content 内容
	 * @param imgPath 图片路径
	 * @param imgUrl 图片链接
	 * @param contenturl 分享地址
	 * @param platform 分享平台值
	 */
	public void showShare(String title, String content, String imgPath, String imgUrl, String contenturl, String platform) {
		// A null title returns silently, without the toast that an empty title gets below.
		if(title == null) return;
		//去掉html 标签
		if(content != null) {
			// Strips tags: the pattern removes any "<" or "</" run up to ">", so "<p>Hi。</p>"
			// becomes "Hi。".
			content = content.replaceAll("</?[^<]+>", "");
			//截取到第一个句号，并去掉所有回车
			content = content.substring(0, content.indexOf("。") + 1).replaceAll(System.getProperty("line.separator"), "");
			//分享文字中不能有空格
			content = content.replaceAll(" ", "");
		}

		// Nulls become empty strings, so the emptiness checks and setters below never see null.
		if(imgPath == null)
			imgPath = "";
		if(imgUrl == null)
			imgUrl = "";
		if(contenturl == null)
			contenturl = "";

		// The literal word "null", in any case, counts as a missing title.
		if (TextUtils.isEmpty(title) || title.equalsIgnoreCase("null")) {
			Toast.makeText(context, "标题不能为空", Toast.LENGTH_SHORT).show();
			return;
		}

		// Final copies are needed because the anonymous customize callback reads them later.
		final String title2 = title;
		final String url2 = contenturl==null? "":contenturl;

		OnekeyShare oks = new OnekeyShare();
		if(!StringUtils.isBlank(platform)){
			oks.setPlatform(platform);
		}

		//标题的内容
		if (!TextUtils.isEmpty(title)) {
			oks.setTitle(title);
		}

		oks.setTitleUrl(contenturl); // 标题的超链接
		oks.setUrl(contenturl);

		if (!TextUtils.isEmpty(content)) {
			// text是分享文本
			oks.setText(content);
		}

		if (!TextUtils.isEmpty(imgPath) && !URLUtil.isNetworkUrl(imgUrl)) {
			oks.setImagePath(imgPath);// 确保SDcard下面存在此张图片
		}

		// A non-empty imgUrl that is not a network URL is dropped. If imgPath is also empty, the
		// logo fallback below is skipped too, so no image is shared.
		if (!TextUtils.isEmpty(imgUrl) && URLUtil.isNetworkUrl(imgUrl)) {
			oks.setImageUrl(imgUrl);// 网络图片的url
		}

		//分享缺省使用app icon
		if(TextUtils.isEmpty(imgPath) && TextUtils.isEmpty(imgUrl)) {
			// The logo fallback applies only when both image inputs are empty.
			String shareTextImageDir = getPath() + "//Founder/share_image/" ;

			// The file name is the app name followed by "share_icon.png".
			String iconPath = shareTextImageDir + context.getResources().getString(R.string.app_name) + "share_icon.png";

			new File(shareTextImageDir).mkdirs();
			File shareIconFile = new File(iconPath);
			// The logo PNG is written only once and reused afterwards. An IOException is printed,
			// and the path is still handed to oks.
			if (!shareIconFile.exists()) {
				try {
					shareIconFile.createNewFile();
					Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
					FileOutputStream fos = new FileOutputStream(shareIconFile);
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			oks.setImagePath(iconPath);
		}

		if (!TextUtils.isEmpty(contenturl) && URLUtil.isNetworkUrl(contenturl)) {
			oks.setUrl(contenturl);
		}

		// Runs for the chosen platform before sending. SMS and Email lose the image URL. Every
		// platform except Wechat, WechatMoments, QQ and QZone gets its text replaced by the title
		// plus the URL, joined by a space for Sina Weibo and by a space and newline otherwise.
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				if (ShortMessage.NAME.equals(platform.getName())) {  //不支持分享图片
					paramsToShare.setImageUrl(null);
				}else if(Email.NAME.equals(platform.getName())){  //不支持分享图片
					paramsToShare.setImageUrl(null);
				}

				//以下平台需在标题后展示url链接
				if(needTextUrl(platform.getName())){
					if(SinaWeibo.NAME.equals(platform.getName())){  //新浪微博 网页链接分享
						paramsToShare.setText(title2 + " " + url2);
					}else{
						paramsToShare.setText(title2 + " \n" + url2);
					}
				}
			}

			/**
			 * 部分平台需要在标题后增加文章url
			 */
			private boolean needTextUrl(String plantformName){
				// Wechat platforms are matched by literal name strings; QQ and QZone use their
				// NAME constants.
				if ("Wechat".equals(plantformName)) {  //微信好友 支持网页链接分享
					return false;
				} else if ("WechatMoments".equals(plantformName)) {  //微信朋友圈 支持网页链接分享
					return false;
				} else if (QQ.NAME.equals(plantformName)) {  //QQ好友 支持网页链接分享
					return false;
				} else if (QZone.NAME.equals(plantformName)) {  //qq空间 支持网页链接分享
					return false;
				}
				return true;
			}
		});

		oks.setSilent(false);

		// 启动分享GUI
		oks.setCallback(this);
		oks.show(context);
	}

	/**
	 * Receives the messages built by the three callbacks and showNotification, and always returns
	 * false.
	 */
	public boolean handleMessage(Message msg) {
		Log.i(TAG, "handleMessage()"+msg.toString());
		if(context==null)
			return false;
		switch (msg.what) {
			case MSG_TOAST: {
				String text = String.valueOf(msg.obj);
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}
			break;
			// arg1 is set by the default branches: 1 from onComplete, 2 from onError with the
			// Throwable in obj, and 3 from onCancel.
			case MSG_ACTION_CCALLBACK: {
				switch (msg.arg1) {
					case 1: {
						// 成功
						showNotification(2000, context.getString(R.string.auth_success));
					}
					break;
					case 2: {
						// 失败
						String expName = msg.obj.getClass().getSimpleName();
						if ("WechatClientNotExistException".equals(expName)
								|| "WechatTimelineNotSupportedException".equals(expName)) {
							showNotification(2000, "WechatClientNotExistException or WechatTimelineNotSupportedException");
						} else if ("GooglePlusClientNotExistException".equals(expName)) {
							showNotification(2000, "GooglePlusClientNotExistException");
						}else if ("QQClientNotExistException".equals(expName)) {
							showNotification(2000, "QQClientNotExistException");
						}
						else{
							showNotification(2000, context.getString(R.string.auth_error));
						}
					}
					break;
					case 3: {
						// 取消
						showNotification(2000, context.getString(R.string.auth_cancle));
					}
					break;
				}
			}
			break;
			case MSG_CANCEL_NOTIFY: {
				// obj and arg1 carry the manager and the notification id set by showNotification.
				NotificationManager nm = (NotificationManager) msg.obj;
				if (nm != null) {
					nm.cancel(msg.arg1);
				}
			}
			break;
		}
		return false;
	}

	/**
	 * ACTION_SHARE only requests the "e017" score. The message sent for it keeps what = 0, so
	 * handleMessage does nothing with it.
	 */
	public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
		Log.i(TAG, "onComplete()"+res.toString());
		Message msg = new Message();
		switch(action) {
			case Platform.ACTION_AUTHORIZING : {
				msg.what = MSG_TOAST;
				msg.obj = context.getString(R.string.auth_success);
			}
			break;
			case Platform.ACTION_SHARE : {
				//分享获得积分
				ReaderApplication.getInstace().getScorePresenterImpl().applyScoreNocallback(ReaderApplication.getInstace(), "e017");
			}
			break;
			default: {
				// Actions other than authorizing or sharing go to handleMessage as a success
				// notification.
				msg.what = MSG_ACTION_CCALLBACK;
				msg.arg1 = 1;
				msg.arg2 = action;
				msg.obj = plat;
			}
			break;
		}
		UIHandler.sendMessage(msg, this);
	}


	/**
	 * Authorizing and sharing errors show a toast. Other actions pass the Throwable on, and
	 * handleMessage picks its text from the exception's class name.
	 */
	public void onError(Platform plat, int action, Throwable t) {
		Log.i(TAG, "onError()"+t.toString());
		Message msg = new Message();
		switch(action) {
			case Platform.ACTION_AUTHORIZING : {
				msg.what = MSG_TOAST;
				msg.obj = context.getString(R.string.auth_error);
			}break;
			case Platform.ACTION_SHARE : {
				msg.what = MSG_TOAST;
				msg.obj = context.getString(R.string.share_error);
			}break;
			default: {
				msg.what = MSG_ACTION_CCALLBACK;
				msg.arg1 = 2;
				msg.arg2 = action;
				msg.obj = t;
			}
			break;
		}
		UIHandler.sendMessage(msg, this);
	}

	/**
	 * ACTION_AUTHORIZING and ACTION_SHARE send a message with what = 0, so a cancel there is silent.
	 */
	public void onCancel(Platform plat, int action) {
		Log.i(TAG, "onCancel()"+plat.toString());
		Message msg = new Message();
		switch(action) {
			case Platform.ACTION_AUTHORIZING : {

			}break;
			case Platform.ACTION_SHARE : {

			}break;
			// Only actions other than authorizing and sharing reach handleMessage, which shows the
			// auth_cancle notification.
			default: {
				msg.what = MSG_ACTION_CCALLBACK;
				msg.arg1 = 3;
				msg.arg2 = action;
				msg.obj = plat;
			}
			break;
		}
		UIHandler.sendMessage(msg, this);
	}

	/**
	 * Returns the external storage root when it is mounted, otherwise the app's internal files
	 * directory.
	 */
	public String getPath() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory().toString();
		}
		return context.getApplicationContext().getFilesDir().getAbsolutePath();
	}

	// 显示通知，cancelTime毫秒后自动取消
	private void showNotification(long cancelTime, String text) {
		try {
			Context app = context.getApplicationContext();
			NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
			final int id = 165191050;
			nm.cancel(id);
			long when = System.currentTimeMillis();
			Notification notification = new Notification(R.drawable.logo, text, when);
			PendingIntent pit = PendingIntent.getActivity(app, 0, new Intent(), 0);
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			nm.notify(id, notification);
			if (cancelTime > 0) {
				Message msg = new Message();
				msg.what = MSG_CANCEL_NOTIFY;
				msg.obj = nm;
				msg.arg1 = id;
				UIHandler.sendMessageDelayed(msg, cancelTime, this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public void destoryShare() {

	}
}
