/*
 * Base activity that gives subclasses shared setup and helpers. onCreate stores the application
 * context, this instance and the application object, then starts a slide transition. Pages with a
 * custom title must call setContentView(layoutId, titleId) first and initTitleView afterwards,
 * because initTitleView finds its views by id in the inflated title layout. The other helpers
 * cover toasts, confirm dialogs, media-store path and thumbnail lookups, and resource-id lookups
 * by name. OneKeyShareCallback receives share results, turns each one into a Message and handles
 * it back through UIHandler, where a result code picks the toast to show.
 */
package com.talvonix.product.digital;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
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
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.galvovex.mobile.common.DialogUtils;
import android.provider.MediaStore;
import com.mob.tools.utils.UIHandler;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
public abstract class BaseFragmentActivity extends FragmentActivity {
	//用户配置文件
	protected SharedPreferences readerMsg;
	//全局application
	protected ReaderApplication readApp = null;
	//标题
	protected TextView titleNameView;
	//内容标题
	protected View titleView;
	//标题返回按钮
	protected View titleBackBtn;
	//标题刷新按钮
	protected Button titleRefreshBtn;
	//标题圆形进度条
	protected View titleProgressView;
	protected final int per = 4;
	//布局类型，包括一行显示两个项目的布局、列表布
	protected LinearLayout layout = null;
	//报纸版样式
	protected HorizontalScrollView horizontalview;
	protected ArrayList<HashMap<String,String>> mainColumnData = new ArrayList<HashMap<String,String>>();
	//栏目标题宽
		protected int itemWidth = 0;
	//标题总数
		protected int titleCount = 0;
    //标题左边距，判断是第几个版
		protected int leftLastX = 0;
	//左右滑动当前坐标
		protected int touchLastX = 0;
	
	//网页栏目左右滑按钮
		protected ImageButton webnav_left;
		protected ImageButton webnav_right;
		private View maskView;
	
	/**
	 * 上下文环境
	 */
	protected Context mContext;
	/** Activity 实例 **/
	protected Activity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The application context outlives this activity, and taskSubmit uses it for its toast.
		mContext = getApplicationContext();
		instance = this;
		
		if(readApp==null){
			readApp = (ReaderApplication)getApplication();
		}

		maskView = maskView =new View(this);
		maskView.setId(R.id.view_nightmode_mask);
		// This is an ARGB colour: black with alpha 0x80, so about half opacity.
		maskView.setBackgroundColor(0x80000000);

		// Called during onCreate, so the slide animation applies to this activity's own entrance.
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
	}
	
	/**
	 * 设置自定义标题布局
	 */
	protected void setContentView(int layoutId, int titleId){
		// The window feature must be requested before any content is set, or the framework throws.
		// setFeatureInt can only install the title layout after the content exists.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);  
		setContentView(layoutId); 
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, titleId);  
	}

	/**
	 * 初始化标题栏，返回按钮关闭当前页面
	 */
	protected void initTitleView(String title){
		// These ids must exist in the title layout. If the back button is missing, findViewById
		// returns null and the next call throws.
		titleView = findViewById(R.id.title_bar_view);
		titleNameView = (TextView)findViewById(R.id.title_view_title);
		titleBackBtn = findViewById(R.id.title_btn_back);
		titleBackBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				BaseFragmentActivity.this.finish();
			}
		});
		titleProgressView = findViewById(R.id.title_bar_progress_view);
		
		titleNameView.setText(title);
	}
	
	/**
	 *  @Description:初始化标题,传入回调函数，返回按钮添加前置事件
	 */
	protected void initTitleView(final DialogUtils.DialogCallBack callBack){
		// Unlike the String overload, this one sets no title text. The back button runs the
		// callback instead of finishing, so the callback must call finish itself if the page
		// should close.
		titleView = findViewById(R.id.title_bar_view);
		titleNameView = (TextView)findViewById(R.id.title_view_title);
		titleBackBtn = findViewById(R.id.title_btn_back);
		titleBackBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			   callBack.callBack();
			}
		});
		titleProgressView = findViewById(R.id.title_bar_progress_view);
	}
	
	protected void makeLongText(Context context, String value){
		Toast.makeText(context, value, Toast.LENGTH_LONG).show();
	}
	
	protected void makeShortText(Context context, String value){
		// 此处判断android中用于消息循环的Looper是否存在，不存在则忽略显示消息后退出
        Looper looper = Looper.myLooper();
        // A Toast needs a Looper on the calling thread. From a plain worker thread myLooper() is
        // null, and the message is dropped without an error.
        if (looper == null) {
            return;
        }
		Toast.makeText(context, value, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 根据Uri去查询本地路径（图片）
	 */
	protected String getAbsoluteImagePath(Uri uri) {
    	// Returns "" rather than null when the query yields no cursor or no rows.
    	String absPath = "";
    	String [] proj = {"_data"};
        // managedQuery ties the cursor to this activity's lifecycle, which is why it is not closed
        // here. The "_data" column holds the file path in MediaStore.
        Cursor cursor = managedQuery( uri,
                        proj,                 // Which columns to return
                        null,                 // WHERE clause; which rows to return (all rows)
                        null,                 // WHERE clause selection arguments (none)
                        null);                 // Order-by clause (ascending by name)
        if(cursor!=null) {
        	int column_index = cursor
        	.getColumnIndexOrThrow("_data");
        	if(cursor.getCount()>0&&cursor.moveToFirst()) {
        		absPath = cursor.getString(column_index);
        	}
        }
        return absPath;
	}
	
	/**
	 * 根据Uri去查询本地路径(视频)
	 */
	protected String getAbsoluteVideoPath(Uri uri) {
    	// The logic matches getAbsoluteImagePath step for step. Only the URI the caller passes
    	// makes the lookup about video.
    	String absPath = "";
    	String [] proj = {"_data"};
        Cursor cursor = managedQuery( uri,
                        proj,                 // Which columns to return
                        null,                 // WHERE clause; which rows to return (all rows)
                        null,                 // WHERE clause selection arguments (none)
                        null);                 // Order-by clause (ascending by name)
        if(cursor!=null){
        	int column_index = cursor
        	.getColumnIndexOrThrow("_data");
        	if(cursor.getCount()>0&&cursor.moveToFirst()){
        		absPath = cursor.getString(column_index);
        	}
        }
        return absPath;
	}
	
	/**
	 * 按文件名查询图库中的图片并加载其缩略图
	 */
	protected Bitmap loadImgThumbnail(Activity activity, Context context, String fileName, int kind) {
		Bitmap bitmap = null;
		// Only "_id" is read, by index 0, and it is used as the thumbnail's image id.
		String[] proj = { "_id", "_display_name" };

		Cursor cursor = null;
		try {
			ContentResolver resolver = activity.getContentResolver();
			// Matches the display name exactly. If several images share the name, the first row
			// returned is used.
			cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					proj, "_display_name=?", new String[] { fileName }, null);
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// A sample size of 1 means no extra downsampling, so the size is set only by kind.
				options.inSampleSize = 1;
				// kind is passed straight to MediaStore, as MINI_KIND or MICRO_KIND.
				bitmap = MediaStore.Images.Thumbnails.getThumbnail(resolver, cursor.getInt(0), kind, options);
			}
		} catch (Exception e) {
			// Any failure is logged and the method returns null.
			Log.i("BaseActivity", "loadImgThumbnail", e);
		} finally {
			// This cursor comes from resolver.query, not managedQuery, so it must be closed here
			// or it leaks.
			if(cursor!=null && !cursor.isClosed()) {
				try {
					cursor.close();
				} catch (Exception e) {
					Log.i("BaseActivity", "loadImgThumbnail", e);
				}
			}
		}

		return bitmap;
	}
	
	/***
	 *  @Description:通用AlertDialog回调封装
	 */
	protected void dialogBuilder(Activity activity,String title,String msg,final DialogUtils.DialogCallBack callBack){
		// Confirm dismisses the dialog and then runs the callback. Cancel only dismisses. callBack
		// must be non-null, or confirming throws.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(msg);
		builder.setTitle(title);
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				callBack.callBack();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.create().show();
	}
	
	//栏目切换事件
	public interface ColumnCallBack{
		public void callBack(int position);
	}
	
	/**
	 * @param context 上下文
	 * @param name    id名字
	 * @return 
	 */
	public int getID(Context context, String name) {
		// Returns 0 when no such id exists. For example, package "com.talvonix.product" and name
		// "title_view_title" look up "com.talvonix.product:id/title_view_title".
		return context.getResources().getIdentifier(
				context.getPackageName() + ":id/" + name, null, null);
	}
	
	/**
	 * @param context 上下文
	 * @param name  layout名字
	 * @return
	 */
	public int getIDByLayout(Context context, String name) {
		// Same lookup as getID but for the layout type. It returns 0 when no layout has that name.
		return context.getResources().getIdentifier(
				context.getPackageName() + ":layout/" + name, null, null);
	}
	
	/**
	 * 获取手机IMEI
	 *
	 * @return
	 */
	public static String getIMEI(Context context) {
		// getDeviceId needs the phone-state permission at runtime.
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}
	
	/**
	 *  @Description:类型为2（分享）时提示分享成功
	 */
	public void taskSubmit(int type){
		// Only type 2 shows a toast; every other type does nothing.
		if(type==2){
			Toast.makeText(mContext,"\u5206\u4eab\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onDestroy() {
		 super.onDestroy();  
	}
	/**
	 * 
	 * @return A human-readable representation of {@code action}.
	 */
	public static String actionToString(int action) {
		// Maps ShareSDK platform action codes to names. Codes 3, 4 and any value not listed fall
		// through to "UNKNOWN".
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
		default:
			return "UNKNOWN";
		}
	}

	/** 分享结果回调 */
	public class OneKeyShareCallback implements PlatformActionListener, Handler.Callback {
		private String fileId;
		private String columnName;

		public OneKeyShareCallback(String fileId, String columnName)
		{
			this.fileId = fileId;
			this.columnName = columnName;
		}
		@Override
		public void onCancel(Platform platform, int action) {
			Message msg = new Message();
			msg.arg1 = 3;
			msg.arg2 = action;
			msg.obj = platform;
			UIHandler.sendMessage(msg, this);
		}

		@Override
		public void onComplete(Platform platform, int action,
							   HashMap<String, Object> arg2) {
			Message msg = new Message();
			// The result map passed to onComplete is not put in the message.
			msg.arg1 = 1;
			msg.arg2 = action;
			msg.obj = platform;
			UIHandler.sendMessage(msg, this);
		}

		@Override
		public void onError(Platform platform, int action, Throwable t) {
			// The Throwable is only printed; handleMessage learns only that the share failed.
			t.printStackTrace();
			Message msg = new Message();
			msg.arg1 = 2;
			msg.arg2 = action;
			msg.obj = platform;
			UIHandler.sendMessage(msg, this);
		}

		@Override
		public boolean handleMessage(Message msg) {
			int flag = msg.arg1;
			Platform platform = (Platform) msg.obj;
			actionToString(msg.arg2);
			switch (flag) {
				case 1: {
					// 成功
					taskSubmit(2);
					String platformName = platform.getName();
					if (ReaderApplication.isLogins && !Wechat.NAME.equals(platformName)
							&& !WechatMoments.NAME.equals(platformName) && !SinaWeibo.NAME.equals(platformName)) {
						QQ.NAME.equals(platformName);
					}
				}
				break;
				case 2: {
					// 失败
					Toast.makeText(BaseFragmentActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
				}
				break;
				case 3: {
					// 取消
					Toast.makeText(BaseFragmentActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
				}
				break;
			}
			// Returning false reports the message as not consumed by this callback.
			return false;
		}

	}

}
