/*
 * Abstract base activity that subclasses extend for shared setup. onCreate caches the application
 * context, this activity and the application object, builds a gesture detector and plays a
 * slide-in transition. Every touch passes through dispatchTouchEvent into the gesture listener,
 * which sorts flings by direction and calls the overridable flingTo* hooks; by default a right
 * fling closes the screen. Helpers build a custom title bar, show toasts and confirm dialogs,
 * resolve content URIs to file paths and thumbnails, and look up resources by name. The inner
 * share callback turns each listener call into a message and shows its toast from handleMessage.
 */
package com.talvonix.product;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.galvovex.mobile.common.DialogUtils;
import android.provider.MediaStore;
import com.mob.tools.utils.UIHandler;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseActivity extends Activity {

	protected final int per = 4;
	protected LinearLayout layout = null;
	
	private String TAG = BaseActivity.class.getSimpleName();

	protected Context mContext;
	/**
	 * Set to this activity in onCreate and cleared in onDestroy, so it reads null once the
	 * activity is destroyed.
	 */
	protected Activity instance;
	protected SharedPreferences readerMsg;

	/**
	 * Filled from getApplication() in onCreate; the cast throws ClassCastException unless the
	 * application object is a ReaderApplication.
	 */
	protected ReaderApplication readApp = null;

	protected View titleView;
	protected TextView titleNameView;
	protected View titleBackBtn;
	protected ImageButton titleSubmitBtn;
	protected View titleProgressView;
	protected Button titleRefreshBtn;

	private WindowManager mWindowManager;

	protected ImageButton webnav_right, webnav_left;

	protected ArrayList<HashMap<String, String>> mainColumnData = new ArrayList<HashMap<String, String>>();

	protected HorizontalScrollView horizontalview;
	protected int itemWidth = 0;
	protected int titleCount = 0;
	protected int leftLastX = 0, touchLastX = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The application context outlives this activity; TaskEventTask shows its toast through
		// this field.
		mContext = this.getApplicationContext();
		this.instance = this;

		if (readApp == null) {
			readApp = (ReaderApplication) getApplication();
		}
		// Must exist before the first touch arrives, because dispatchTouchEvent calls it without a
		// null check.
		mGestureDetector = new GestureDetector(this, new MySimpleOnGestureListener());
		// Replaces the default entry animation with the slide-left pair for this activity.
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
	}

	private void night() {
		mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);

		mLayoutParams.gravity = Gravity.BOTTOM;
		mLayoutParams.y = 10; // y轴方向的偏移
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	/**
	 * Asks for the custom title feature before the content is set, because requestWindowFeature
	 * throws AndroidRuntimeException once content exists; setFeatureInt then installs the titleId
	 * layout as the title bar.
	 */
	protected void setContentView(int id, int titleId) {

		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		this.setContentView(id);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, titleId);
	}

	/**
	 * Binds the title bar views by id, so it must run after setContentView(id, titleId). If the
	 * back button or title text id is missing from the layout, findViewById returns null and the
	 * following call throws NullPointerException.
	 */
	protected void initTitleView(String viewTitle) {
		titleView = findViewById(R.id.title_bar_view);
		titleNameView = (TextView) findViewById(R.id.title_view_title);
		titleBackBtn = findViewById(R.id.title_btn_back);
		titleSubmitBtn = (ImageButton) findViewById(R.id.title_btn_submit);
		titleBackBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});
		titleProgressView = findViewById(R.id.title_bar_progress_view);
		titleNameView.setText(viewTitle);
	}

	/**
	 * Unlike the String overload, this leaves the title text alone, leaves titleSubmitBtn unbound,
	 * and hands back-button clicks to callBack instead of finishing.
	 */
	protected void initTitleView(final DialogUtils.DialogCallBack callBack) {
		titleView = findViewById(R.id.title_bar_view);
		titleNameView = (TextView) findViewById(R.id.title_view_title);
		titleBackBtn = findViewById(R.id.title_btn_back);
		titleBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callBack.callBack();
			}
		});
		titleProgressView = findViewById(R.id.title_bar_progress_view);
	}

	protected void makeLongText(Context mContext, String content) {

		Toast.makeText(mContext, content, Toast.LENGTH_LONG).show();
	}

	protected void makeShortText(Context mContext, String content) {
		// Toast.makeText needs a Looper on the calling thread; on a thread without one the message
		// is dropped instead of throwing.
		if (Looper.myLooper() == null) {
			return;
		}
		Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns the _data column of the first row the resolver gives for uri, or an empty string
	 * when the query returns null or no rows. If the provider has no _data column,
	 * getColumnIndexOrThrow throws IllegalArgumentException.
	 */
	protected String getAbsoluteImagePath(Uri uri) {
		String imagePath = "";

		String[] proj = { "_data" };

		Cursor cursor = getContentResolver().query(uri, proj, null, null, null);

		if (cursor != null) {

			int column_index = cursor.getColumnIndexOrThrow("_data");

			if (cursor.getCount() > 0 && cursor.moveToFirst()) {

				imagePath = cursor.getString(column_index);

			}
		}

		if (cursor != null) {

			cursor.close();
		}

		return imagePath;
	}

	/**
	 * Same lookup as getAbsoluteImagePath: the _data value of the first row for uri, or an empty
	 * string.
	 */
	protected String getAbsoluteVideoPath(Uri uri) {
		String imagePath = "";

		String[] proj = { "_data" };

		Cursor cursor = getContentResolver().query(uri, proj, null, null, null);

		if (cursor != null) {

			int column_index = cursor.getColumnIndexOrThrow("_data");

			if (cursor.getCount() > 0 && cursor.moveToFirst()) {

				imagePath = cursor.getString(column_index);

			}
		}

		if (cursor != null) {

			cursor.close();
		}

		return imagePath;
	}

	/**
	 * 根据指定的文件名从媒体库加载缩略图
	 * 
	 * @param activity
	 *            Activity
	 * @param mContext
	 *            上下文
	 * @param imgName
	 *            文件名
	 * @param size_type
	 *            缩略图的尺寸类型
	 */
	protected Bitmap loadImgThumbnail(Activity activity, Context mContext, String imgName, int size_type) {
		Bitmap bitmap = null;
		Cursor cursor = null;
		String[] proj = {
				"_id",
				"_display_name"
		};

		try {
			ContentResolver cr = activity.getContentResolver();
			cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj,
					"_display_name=?", new String[] { imgName }, null);

			// cursor.getInt(0) reads _id because _id is first in proj. If several images share
			// imgName, only the first row is used.
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// A sample size of 1 asks for the thumbnail without any further downscaling.
				options.inSampleSize = 1;
				// 通过图片ID和生成类型得到缩略图 Bitmap
				bitmap = MediaStore.Images.Thumbnails.getThumbnail(cr, cursor.getInt(0), size_type, options);
			}
		} catch (Exception e) {
			// Any exception is only logged at info level, and the method returns null.
			Log.i("BaseActivity", "loadImgThumbnail", e);
		} finally {
			try {
				// The cursor is closed here on every platform version.
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
			} catch (Exception e) {
				Log.i("BaseActivity", "loadImgThumbnail", e);
			}
		}

		return bitmap;
	}

	/**
	 * Shows a dialog whose confirm button dismisses it and then runs callBack; the cancel button
	 * only dismisses, so callBack never runs on cancel.
	 */
	protected void dialogBuilder(Activity activity, String title, String msg, final DialogUtils.DialogCallBack callBack) {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(msg).setTitle(title)
				.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						callBack.callBack();
					}
				}).setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();
	}

	/**
	 * 获取名称对应的 id 资源 ID
	 * 
	 */
	public int getID(Context c, String name) {
		// Builds a fully qualified name such as "<package>:id/name", so getIdentifier needs no
		// separate type or package arguments; it returns 0 when no such resource exists.
		return c.getResources().getIdentifier(c.getPackageName() + ":id/" + name, null, null);
	}

	/**
	 * 获取名称对应的 layout 资源 ID
	 * 
	 */
	public int getIDByLayout(Context c, String name) {
		// Same lookup as getID but in the layout type, e.g. "<package>:layout/name"; 0 means not
		// found.
		return c.getResources().getIdentifier(c.getPackageName() + ":layout/" + name, null, null);
	}

	public void taskSubmit(int loginType) {

		// Defaults to showing the result.
		taskSubmit(loginType, true);
	}

	public void taskSubmit(int loginType, boolean displayResult) {
		// Only loginType 2 with displayResult set shows the success toast, using mContext; every
		// other combination does nothing.
		if (loginType == 2 && displayResult) {
			Toast.makeText(mContext, "分享成功！", Toast.LENGTH_SHORT).show();
		}

	}

	/** 拖拽相关 */

	private GestureDetector mGestureDetector;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Feeds every event to the detector before normal dispatch and ignores its result, so
		// child views still get the full event stream even when a fling fires a hook.
		mGestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	private class MySimpleOnGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// A fling counts as rightward only when it moves over 100 px right, its horizontal
			// distance is more than twice its vertical distance, and its horizontal speed is over
			// 100 px/s. The other three directions mirror this test, and they are checked in the
			// order right, left, up, down. Example: start (50,300), end (200,320), velocityX 800
			// gives dx 150 > 100 and 150 > 2 × 20 = 40, so flingToRight fires.
			float diffX = Math.abs(e1.getRawX() - e2.getRawX());
			float diffY = Math.abs(e1.getRawY() - e2.getRawY());

			Log.d("onFling", velocityX + "  " + velocityY);

			if (e2.getRawX() - e1.getRawX() > 100 && diffX > diffY * 2 && Math.abs(velocityX) > 100)
				return flingToRight(e1.getRawX(), e1.getRawY());
			else if (e1.getRawX() - e2.getRawX() > 100 && diffX > diffY * 2 && Math.abs(velocityX) > 100)
				return flingToLeft(e1.getRawX(), e1.getRawY());
			else if (e1.getRawY() - e2.getRawY() > 100 && diffY > diffX * 2 && Math.abs(velocityY) > 100)
				return flingToTop(e1.getRawX(), e1.getRawY());
			else if (e2.getRawY() - e1.getRawY() > 100 && diffY > diffX * 2 && Math.abs(velocityY) > 100)
				return flingToBottom(e1.getRawX(), e1.getRawY());

			// No direction qualified, so the superclass default, which returns false, is used.
			return super.onFling(e1, e2, velocityX, velocityY);
		}
	}

	/* 定义手势监听接口 */
	public boolean flingToLeft(float rawX, float rawY) { // 左
		return false;
	}

	public boolean flingToRight(float rawX, float rawY) { // 右
		// overridePendingTransition is called right after finish so the slide-right pair applies
		// to this exit.
		finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
		return true;
	}

	public boolean flingToTop(float rawX, float rawY) { // 上
		return false;
	}

	public boolean flingToBottom(float rawX, float rawY) { // 下
		return false;
	}

	/**
	 * Maps share action codes to readable names; 3, 4 and any other unlisted code give "UNKNOWN".
	 */
	public static String actionToString(int action) {
		switch (action) {
			case 1:
				return "ACTION_AUTHORIZING";
			case 2:
				return "ACTION_GETTING_FRIEND_LIST";
			case 6:
				return "ACTION_FOLLOWING_USER";
			case 5:
				return "ACTION_SENDING_DIRECT_MESSAGE";
			case 7:
				return "ACTION_TIMELINE";
			case 8:
				return "ACTION_USER_INFOR";
			case 9:
				return "ACTION_SHARE";
			default: {
				return "UNKNOWN";
			}
		}
	}

	/**
	 * Each listener call packs a status into arg1 (1 complete, 2 error, 3 cancel), the action code
	 * into arg2 and the platform into obj. It then posts the message through UIHandler with this
	 * object as the callback, so handleMessage, not the listener method, shows the toast.
	 */
	public class OneKeyShareCallback implements PlatformActionListener, Handler.Callback {
		private String fileId;
		private String fullNodeName;

		public OneKeyShareCallback(String fileId, String fullNodeName) {
			this.fileId = fileId;
			this.fullNodeName = fullNodeName;
		}
		
		public boolean handleMessage(Message msg) {
			Platform platform = (Platform) msg.obj;
			// text starts as the action's name and is replaced by the platform name on success;
			// returning false leaves the message unconsumed.
			String text = actionToString(msg.arg2);
			// An arg1 other than 1, 2 or 3 shows no toast.
			switch (msg.arg1) {
				case 1: { // 成功
					Toast.makeText(BaseActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
					text = platform.getName();
					if (ReaderApplication.isLogins && Wechat.NAME.equals(text) || WechatMoments.NAME.equals(text) || SinaWeibo.NAME.equals(text) || QQ.NAME.equals(text) || QZone.NAME.equals(text)) {
					}
					break;
				}
				case 2: { // 失败
					Toast.makeText(BaseActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
					break;
				}
				case 3: { // 取消
					Toast.makeText(BaseActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
					break;
				}
			}


		return false;
		}

		public void onCancel(Platform platform, int action) {
		    Message msg = new Message();
		    msg.arg1 = 3;
		    msg.arg2 = action;
		    msg.obj = platform;
		    UIHandler.sendMessage(msg, this);
		}

		public void onComplete(Platform platform, int action,
		        HashMap<String, Object> res) {			
		    Message msg = new Message();
		    msg.arg1 = 1;
		    msg.arg2 = action;
		    msg.obj = platform;
		    UIHandler.sendMessage(msg, this);
		}

		public void onError(Platform platform, int action, Throwable t) {
		    // The error detail goes only to the stack trace; the toast posted next says only that
		    // sharing failed.
		    t.printStackTrace();
		    Message msg = new Message();
		    msg.arg1 = 2;
		    msg.arg2 = action;
		    msg.obj = platform;
		    UIHandler.sendMessage(msg, this);
		
		}
	}

	public interface ColumnCallBack {
		public void callBack(int position);
	}
}
