/*
 * Reports a user task event, such as app start, news reading, commenting or sharing, to the
 * member-center server and toasts any points reward in the reply. submitTask resolves the user id,
 * turns the TaskType into a label through makeTaskInfo, signs the eType, member and time fields,
 * and passes the form parameters to submit, which runs a TaskSubmitTask off the main thread. The
 * task posts the form and parses the reply into a list of maps in the background, then shows one
 * toast per rewarded entry in onPostExecute. mContext and reCode are instance state shared between
 * the caller and that task.
 */
package com.talvonix.product.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.common.HttpUtils;
import com.talvonix.product.memberCenter.beans.Account;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：任务提交
 */
public class TaskSubmitUtil {
	/**
	 * Context from the latest submitTask call; onPostExecute uses it for toasts, so toasts use
	 * whichever context the last call stored.
	 */
	private Context mContext;
	private String mTypeName;
	private double latitude = 0;
	private double longitude = 0;
	private static final String TAG = "TaskSubmitUtil";
	/**
	 * Static, created on the first background post and then shared by all instances and tasks.
	 */
	private static HttpUtils httpUtils;
	private TelephonyManager tm;
	private static ReaderApplication app;

	// 显示任务奖励结果
	Handler handler = new Handler() {
		// Expects msg.obj to be a list of maps with score and srname keys and applies the same
		// reward-toast rule as onPostExecute.
		@Override
		public void handleMessage(Message msg) {
			Log.i(TAG, "Handler===reCode===" + reCode);
			if (msg != null) {
				ArrayList rs = (ArrayList) msg.obj;
				if (rs != null && rs.size() > 0) {
					int size = rs.size();
					for (int i = 0; i < size; i++) {
						HashMap resultMap = (HashMap) rs.get(i);
						if (resultMap != null && resultMap.size() > 0) {
							String code = (String) resultMap.get("score");
							String srname = (String) resultMap.get("srname");
							Log.i(TAG, "code===" + code + ",srname===" + srname);
							if (!com.galvovex.mobile.common.StringUtils.isBlank(code) && !code.equals("null")
									&& !code.equals("-1")) {
								Toast.makeText(
										mContext,
										srname + "成功!奖励" + code + "积分",
										Toast.LENGTH_SHORT).show();
							}
						}
					}
				}
			}
		}
	};

	/**
	 * 任务参数的类型定义
	 *
	 */
	public enum TaskType {
		APP_START(),  // 启动
		BROWSE_NEWS_TIME(), //新闻浏览时间
		BROWSE_NEWS_CONTENT(), // 点击新闻
		COMMETN(), // 提交评论
		SHARE(), // 分享成功
		QUICK(), // 定制
		REGIST(), // 注册
		EPAPER() // 点击数字报按钮
	}

	/**
	 * 编辑成功提交任务, 不带提示语
	 */
	public void submitTask(Context context, TaskType taskType) {
		// With no fallback user id, a user who is not logged in sends nothing.
		submitTask(context, taskType, null);

	}

	/**
	 * 编辑成功提交任务, 带提示语
	 */
	public void submitTask(Context context, TaskType taskType, String str) {
		Log.i(TAG, "submitTask:" + taskType.name());
		mContext = context;
		// userId
		String userId="";
		ReaderApplication application = (ReaderApplication) mContext.getApplicationContext();
		Account account = application.getAccountInfo();
		// A logged-in account wins; str is used as the user id only when there is no account.
		if (account != null ) {
			userId = account.getMember().getUserId();
		}else {
			userId=str;
		}
		// Blank ids, including a null str with no account, stop here and no request is made.
		if (com.galvovex.mobile.common.StringUtils.isBlank(userId)) {
			Log.i(TAG, "submitTask: UserId is empty, NOT login");
		} else {

			// 生成TI的参数
			String taskTypeInfo = makeTaskInfo(taskType);
			String Etype = "";
			try {
				Etype = URLEncoder.encode("交汇点APP", "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// The event path is appended directly to memberCenterServer with no separator added.
			String submitUrl = application.memberCenterServer+ "amuc/api/event/event1";
			
			// 提交参数，装填参数
			ArrayList<NameValuePair> NameValueParams = new ArrayList<NameValuePair>();
			// The same timestamp string goes into both the time parameter and the signed map; two
			// separate clock reads could make them differ.
			String time = System.currentTimeMillis()+"";
			NameValueParams.add(new BasicNameValuePair("source", "翔宇"));
			NameValueParams.add(new BasicNameValuePair("eType", taskTypeInfo));
			NameValueParams.add(new BasicNameValuePair("member", userId));
			NameValueParams.add(new BasicNameValuePair("time", time));
			NameValueParams.add(new BasicNameValuePair("siteID",ReaderApplication.siteid+""));
			// TreeMap orders keys, so the signed text is always in eType, member, time order, e.g.
			// "{eType=E, member=42, time=123}"; source and siteID are sent but not signed.
			TreeMap<String,String> map=new TreeMap<String, String>();
			map.put("eType",taskTypeInfo);
			map.put("member",userId);
			map.put("time",time);
			NameValueParams.add(new BasicNameValuePair("sign",VertifyUtils.getCurrentSign(map.toString())));

			// Returns at once; the reply is handled asynchronously by the task.
			submit(submitUrl, NameValueParams);
		}

	}

	// 生成TI的参数
	private String makeTaskInfo(TaskType taskType) {
		String taskTypeInfo;
		taskTypeInfo = "";
		String time = DateUtils.transLongToString(new Date().getTime(),"yyyy/MM/dd HH:mm:ss");
		// Each of the eight TaskType constants has its own label, which becomes eType; mTypeName
		// keeps the last one.
		switch (taskType) {
		case APP_START:
			taskTypeInfo="启动";
			break;
		case BROWSE_NEWS_TIME: // 浏览新闻时间
			taskTypeInfo="使用";
			break;
		case BROWSE_NEWS_CONTENT: // 浏览阅读资讯
			taskTypeInfo="点击新闻";
			break;
		case COMMETN: // 提交评论
			taskTypeInfo="提交评论";
			break;
		case QUICK: // 定制
			taskTypeInfo="定制";
			break;
		case SHARE: // 分享成功
			taskTypeInfo="分享成功";
			break;
		case REGIST: // 注册
			taskTypeInfo="安装注册";
			break;
		case EPAPER: // 点击数字报
			taskTypeInfo="点开数字报按钮";
			break;
		}

		mTypeName = taskTypeInfo;
		return taskTypeInfo;
	}

	/**
	 * Raw response body of the most recent post, written on the background thread in
	 * doInBackground; it keeps the previous value while a new post is still running.
	 */
	private String reCode = "";
	
	/**
	 * 返回最近一次提交的服务端响应
	 * @return
	 */
	public String getReCode(){
		return reCode;
	}
	
	// 提交到服务端
	@SuppressLint("NewApi")
	private void submit(String url, ArrayList<NameValuePair> para) {
		TaskSubmitTask submitTask = new TaskSubmitTask(para, url);
		// On newer SDKs execute() runs tasks one at a time on a serial executor, so the thread
		// pool executor is chosen to run this post alongside other AsyncTasks.
		if (android.os.Build.VERSION.SDK_INT <= 12) {
			submitTask.execute();
		} else {
			submitTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}

	}

	// 异步提交任务
	class TaskSubmitTask extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
		/**
		 * Inner class, so it writes the outer instance's reCode and toasts with its mContext.
		 */
		private ArrayList<NameValuePair> para;
		private String url;

		TaskSubmitTask(ArrayList<NameValuePair> para, String url) {
			this.para = para;
			this.url = url;
		}

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(
				Void... params) {
			if (httpUtils == null) {
				httpUtils = new HttpUtils();
			}
			Log.i(TAG, "TaskSubmitTask===SubmitData===" + url + ", para -"
					+ para.toString());

			// Blocking POST of the form parameters; the body is stored in reCode before parsing.
			reCode = httpUtils.httpPostList(url, para);
			Log.i(TAG, "TaskSubmitTask===resultCode===" + reCode);
			ArrayList<HashMap<String, String>> listMaps=new ArrayList<HashMap<String, String>>();
			// 成功，奖励*****分
			// {"result":"[{\"spname\":\"电商\",\"score\":\"2\",\"srname\":\"赠与人\"}]"}
			try {  
				// A blank reply or the literal "null" gives an empty list and no toast.
				if(!com.galvovex.mobile.common.StringUtils.isBlank(reCode) && !reCode.equals("null")){
				JSONObject jsonObject = new JSONObject(reCode);
				HashMap<String, Object> resultMap = new HashMap<String, Object>();
				for (Iterator iter = jsonObject.keys(); iter.hasNext(); ) {
					String key = iter.next().toString();
					String value = jsonObject.get(key).toString();
					resultMap.put(key, value);
				}
				if (resultMap.size() > 0) {
					// result must be a string holding a JSON array; a missing key skips parsing,
					// and text that is not an array throws JSONException.
					String result = (String)resultMap.get("result");
					if(result != null){
						JSONArray jsonArray = new JSONArray(result);
						
						if (jsonArray.length() > 0) {
							for (int i = 0, len = jsonArray.length(); i < len; i++) {
							    // Each array element is parsed again as an object and flattened to
							    // string values; empty objects are dropped.
							    JSONObject jsob = new JSONObject(jsonArray.get(i).toString());//第一个json数组的数据
							    //解析第二个json数组的数据
							    HashMap<String, String> resultMapChild = new HashMap<String, String>();
									for (Iterator iter = jsob.keys(); iter.hasNext(); ) {
										String key = iter.next().toString();
										String value = jsob.get(key).toString();
										resultMapChild.put(key, value);
									}
								if (resultMapChild.size() > 0) {
									listMaps.add(resultMapChild);
									
								}
							}
						}
					}
				}
			}
			} catch (JSONException e) {
				// A parse error returns the maps collected up to that point.
				e.printStackTrace();
			}
			
			return listMaps;

		}
		@Override
		protected void onPostExecute(final ArrayList<HashMap<String, String>> rs) {
			
			// Runs on the main thread; e.g. score "2" shows a toast naming srname and 2 points,
			// while score "-1", "null" or blank shows nothing.
			if (null != rs && rs.size()>0) {
					int size=rs.size();
					for(int i=0;i<size;i++){
						HashMap<String, String>resultMap = rs.get(i);
						if (null != resultMap && resultMap.size()>0) {
							String code = resultMap.get("score");
							String srname = resultMap.get("srname");
							Log.i(TAG, "code===" + code + ",srname===" + srname);
							if (!com.galvovex.mobile.common.StringUtils.isBlank(code) && !code.equals("null")
									&& !code.equals("-1")) {
								Toast.makeText(
										mContext,
										srname + "成功!奖励" + code + "积分",
										Toast.LENGTH_SHORT).show();
							}
						}
					}
					
			}

		}
	}

	// 设备类型
	private String getDeviceType() {
		return android.os.Build.MODEL;
	}

	// 获得用户名
	private String getUserId() {
		// Same lookup as submitTask without the str fallback; returns "" when there is no account
		// or the lookup throws.
		ReaderApplication application = (ReaderApplication) mContext.getApplicationContext();
		Account account = application.getAccountInfo();
		if (account != null) {
			try {
				return account.getMember().getUserId();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "";
	}
}
