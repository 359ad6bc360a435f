/*
 * Reports reader actions to two analytics sinks. The first group of methods fills a string-keyed
 * map with an se_name and the affected object's fields, then hands it to TAController's recorder
 * under an event code such as e0001. The last group posts form parameters through OkHttpUtils to
 * paths under the log_server_address string resource and only logs the reply. The methods share no
 * state and need no call order. The HTTP methods return before any reply arrives.
 */
package com.talvonix.product.util;

import com.talvonix.product.R;
import android.support.v4.util.ArrayMap;

import com.trs.ta.TAController;
import com.talvonix.product.ReaderApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

public class TraUtil {

	/**
	 * 
	 * @param se_objectid
	 * 是足迹，留言，评论、搜索关键字等对象ID
	 * @param action
	 * 对相关内容操作，
	 */
	public static void recordClick(String se_objectid,String action,String se_classid,String se_dowhat){
		// The capacity of 3 is only a starting size; the map grows to hold the seven distinct keys
		// written below.
		Map<String, Object> eventContent = new ArrayMap<String, Object>(3);
		eventContent.put("se_name","e_resourcevisit");
		eventContent.put("se_objectID", se_objectid);
		eventContent.put("se_action", action);
		eventContent.put("se_classID", "");
		eventContent.put("se_classShortName", "");
		eventContent.put("se_ilurl", "");
		// se_classID was already set to an empty string above. This second put replaces it, so the
		// event carries se_classid, or null when the caller passes null.
		eventContent.put("se_classID", se_classid);
		eventContent.put("se_objectShortName", se_dowhat);
		
		
		
		// The recorder is fetched on every call. se_name inside the map names the action, and
		// e0001 is the event code it is filed under.
		TAController.getRecorder().onEvent("e0001", eventContent);
	} 
	
	/**
	 * 
	 * 阅读资源
	 * @param se_objectid
	 * 是足迹，留言，评论、搜索关键字等对象ID
	 * @param action
	 * 对相关内容操作，
	 */
	public static void resourceRead(String se_objectid,String action,String se_classid,String se_dowhat){
		// Writes the same seven keys as recordClick; only se_name and the event code e0002 differ.
		Map<String, Object> eventContent = new ArrayMap<String, Object>(3);
		eventContent.put("se_name","e_resourceread");
		eventContent.put("se_objectID", se_objectid);
		eventContent.put("se_action", action);
		eventContent.put("se_classID", "");
		eventContent.put("se_classShortName", "");
		eventContent.put("se_ilurl", "");
		eventContent.put("se_classID", se_classid);
		eventContent.put("se_objectShortName", se_dowhat);
		
		
		
		TAController.getRecorder().onEvent("e0002", eventContent);
	} 
	
	/**
	 * 
	 * 搜索资源
	 * @param se_objectid
	 * 是足迹，留言，评论、搜索关键字等对象ID
	 * @param searchWords
	 * 搜索关键字
	 */
	public static void resourceSearch(String se_objectid,String searchWords,String se_classid,String se_dowhat){
		// Puts se_searchWord where the other resource events put se_action, so a search event
		// carries no se_action key.
		Map<String, Object> eventContent = new ArrayMap<String, Object>(3);
		eventContent.put("se_name","e_search");
		eventContent.put("se_objectID", se_objectid);
		
		eventContent.put("se_searchWord", searchWords);
		eventContent.put("se_classID", "");
		eventContent.put("se_classShortName", "");
		eventContent.put("se_ilurl", "");
		eventContent.put("se_classID", se_classid);
		eventContent.put("se_objectShortName", se_dowhat);
		
		
		
		// Uses the same code e0002 as resourceRead, so only se_name separates the two events.
		TAController.getRecorder().onEvent("e0002", eventContent);
	} 
	
	
	
	/**
	 * 
	 * 顶部栏目点击
	 * @param se_objectid
	 * 是足迹，留言，评论、搜索关键字等对象ID
	 * @param action
	 * 对相关内容操作，
	 */
	public static void topicClick(String se_objectid,String action){
		// Only three entries are written here, so the initial capacity of 3 is enough and the map
		// never grows. The remaining short recorder methods follow the same pattern.
		Map<String, Object> eventContent = new ArrayMap<String, Object>(3);
		eventContent.put("se_name","e_topclick");
		eventContent.put("se_objectID", se_objectid);
		eventContent.put("se_action", action);
		
		
		// None of the se_class or se_ilurl fields that the resource events send appear in this
		// event.
		TAController.getRecorder().onEvent("e0004", eventContent);
	} 
	
	
	/**
	 * 
	 * 分类资源
	 * @param se_objectid
	 * 是足迹，留言，评论、搜索关键字等对象ID
	 * @param action
	 * 对相关内容操作，
	 */
	public static void catClick(String se_objectid,String action){
		Map<String, Object> eventContent = new ArrayMap<String, Object>(3);
		eventContent.put("se_name","e_leftclick");
		eventContent.put("se_objectID", se_objectid);
		eventContent.put("se_action", action);
		
		
		TAController.getRecorder().onEvent("e0005", eventContent);
	} 

	
	
	
	/**
	 * 下载图书
	 * @param se_objectid
	 * 是足迹，留言，评论、搜索关键字等对象ID
	 * @param action
	 * 对相关内容操作，
	 */
	public static void download(String se_objectid,String action){
		Map<String, Object> eventContent = new ArrayMap<String, Object>(3);
		eventContent.put("se_name","e_downloadbook");
		eventContent.put("se_objectID", se_objectid);
		eventContent.put("se_action", action);
		
		
		// The event code and se_name are the only differences from the neighbouring methods.
		// se_objectID and se_action reach the recorder exactly as given, including null.
		TAController.getRecorder().onEvent("e0009", eventContent);
	} 
	/**
	 * 扫码
	 * @param se_objectid
	 * 是足迹，留言，评论、搜索关键字等对象ID
	 * @param action
	 * 对相关内容操作，
	 */
	public static void scan(String se_objectid,String action){
		Map<String, Object> eventContent = new ArrayMap<String, Object>(3);
		eventContent.put("se_name","e_scanbook");
		eventContent.put("se_objectID", se_objectid);
		eventContent.put("se_action", action);
		
		
		TAController.getRecorder().onEvent("e0010", eventContent);
	} 
	
	/**
	 * 加入书架
	 * @param se_objectid
	 * 是足迹，留言，评论、搜索关键字等对象ID
	 * @param action
	 * 对相关内容操作，
	 */
	public static void addToShelf(String se_objectid,String action){
		Map<String, Object> eventContent = new ArrayMap<String, Object>(3);
		eventContent.put("se_name","e_joinbook");
		eventContent.put("se_objectID", se_objectid);
		eventContent.put("se_action", action);
		
		
		TAController.getRecorder().onEvent("e0006", eventContent);
	} 
	/**
	 * 收藏
	 * @param se_objectid
	 * 是足迹，留言，评论、搜索关键字等对象ID
	 * @param action
	 * 对相关内容操作，
	 */
	public static void addToCollection(String se_objectid,String action){
		Map<String, Object> eventContent = new ArrayMap<String, Object>(3);
		eventContent.put("se_name","e_collectbook");
		eventContent.put("se_objectID", se_objectid);
		eventContent.put("se_action", action);
		
		
		TAController.getRecorder().onEvent("e0007", eventContent);
	} 
	/**
	 * 评论
	 * @param se_objectid
	 * 是足迹，留言，评论、搜索关键字等对象ID
	 * @param action
	 * 对相关内容操作，
	 */
	public static void addToComment(String se_objectid,String action){
		// This two-argument overload records through TAController. The three-argument addToComment
		// further down posts an HTTP log instead, and Java picks between them by argument count.
		Map<String, Object> eventContent = new ArrayMap<String, Object>(3);
		eventContent.put("se_name","e_commentbook");
		eventContent.put("se_objectID", se_objectid);
		eventContent.put("se_action", action);
		
		
		TAController.getRecorder().onEvent("e0008", eventContent);
	} 
	
	
	
	/**
	 * 添加标签
	 * @param se_objectid
	 * 是足迹，留言，评论、搜索关键字等对象ID
	 * @param action
	 * 对相关内容操作，
	 */
	public static void addToTag(String se_objectid,String action){
		Map<String, Object> eventContent = new ArrayMap<String, Object>(3);
		eventContent.put("se_name","e_addtagbook");
		eventContent.put("se_objectID", se_objectid);
		eventContent.put("se_action", action);
		
		
		TAController.getRecorder().onEvent("e0011", eventContent);
	} 
	
	/**
	 * 分享
	 * @param se_objectid
	 * 是足迹，留言，评论、搜索关键字等对象ID
	 * @param action
	 * 对相关内容操作，
	 */
	public static void addToShare(String se_objectid,String action){
		Map<String, Object> eventContent = new ArrayMap<String, Object>(3);
		eventContent.put("se_name","e_sharebook’");
		eventContent.put("se_objectID", se_objectid);
		eventContent.put("se_action", action);
		
		
		TAController.getRecorder().onEvent("e0012", eventContent);
	} 
	
	/**
	 * 参加活动
	 * @param se_objectid
	 * 是足迹，留言，评论、搜索关键字等对象ID
	 * @param action
	 * 对相关内容操作，
	 */
	public static void addToActivty(String se_objectid,String action){
		Map<String, Object> eventContent = new ArrayMap<String, Object>(3);
		eventContent.put("se_name","e_activitiesbook’");
		eventContent.put("se_objectID", se_objectid);
		eventContent.put("se_action", action);
		
		
		TAController.getRecorder().onEvent("e0013", eventContent);
	} 
	
	/**
	 * 评论
	 * @param userId
	 * @param bookId
	 * @param score
	 */
	public static void addToComment(String userId,String bookId,String score) {
		// The URL is built by appending the path directly to the resource string, so that string
		// must end with a slash. Writing ""+userId turns a null id into the text "null" rather
		// than omitting it. shelfId and platform are always "1" and "3".
		OkHttpUtils.post().url(ReaderApplication.getInstace().getString(R.string.log_server_address) + "cwph/log/commentLog")
		.addParams("userId", ""+userId)
		.addParams("bookId", bookId)
		.addParams("score", score)
		.addParams("shelfId", "1")
		.addParams("platform", "3")
		.build().execute(new StringCallback() {
			
			@Override
			public void onResponse(String response, int id) {
				try {
					// A successful reply is only passed to Loger, under the tag "error". The try
					// stops an exception thrown while logging from escaping the callback.
					Loger.i("error", response.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			
			@Override
			public void onError(Call call, Exception e, int id) {

				// Failures end here: they are logged and dropped, with no retry.
				Loger.i("error", e.toString());
			}
		});
	}
	
	public static void addToRead(String userId,String bookId,String duration,String platform,String percent) {
		// A duration that StringUtils.isEmpty rejects is sent as "0". The other parameters,
		// including the caller-chosen platform, go out as given.
		if (StringUtils.isEmpty(duration)) {
			duration = "0";
		}
		// Unlike the sibling log methods, building and enqueuing the request sits inside a try, so
		// an exception raised there is printed instead of thrown to the caller.
		try {
			OkHttpUtils.post().url(ReaderApplication.getInstace().getString(R.string.log_server_address) + "cwph/log/readTimeLog")
			.addParams("userId", ""+userId)
			.addParams("bookId", bookId)
			.addParams("duration", duration)
			.addParams("platform", platform)
			.addParams("percent", percent)
			.build().execute(new StringCallback() {
				
				@Override
				public void onResponse(String response, int id) {
					try {
						Loger.i("error", response.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
				
				@Override
				public void onError(Call call, Exception e, int id) {

					Loger.i("error", e.toString());
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 下载图书
	 * @param bookId（图书id）
	 * @param operationType（操作类型）
	 */
	public static void addToDownload(String bookId,String operationType) {
		// Guests are reported with userId and userName "-1". The account info is read only when
		// ReaderApplication.isLogins is set.
		String userId = "-1";
		String userName = "-1";
		if (ReaderApplication.isLogins) {
			userId  = ReaderApplication.getInstace().getAccountInfo().getMember().getUserId();
			userName  = ReaderApplication.getInstace().getAccountInfo().getMember().getUserName();
		}
		// Posts to downloadLog with the operationType chosen by the caller and no platform field.
		OkHttpUtils.post().url(ReaderApplication.getInstace().getString(R.string.log_server_address) + "cwph/log/downloadLog")
		.addParams("userId", ""+userId)
		.addParams("bookId", bookId)
		.addParams("userName", userName)
		.addParams("operationType", operationType)
		.build().execute(new StringCallback() {
			
			@Override
			public void onResponse(String response, int id) {
				try {
					Loger.i("error", response.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			
			@Override
			public void onError(Call call, Exception e, int id) {

				Loger.i("error", e.toString());
			}
		});
	}
	
	
	/**
	 * 添加收藏
	 */
	public static void addFav(String userId,String bookId) {
		// Sends platform "3" like commentLog, and handles the reply the same way as the other log
		// methods.
		OkHttpUtils.post().url(ReaderApplication.getInstace().getString(R.string.log_server_address) + "cwph/log/favLog")
		.addParams("userId", ""+userId)
		.addParams("bookId", bookId)
		.addParams("platform", "3")
		.build().execute(new StringCallback() {
			
			@Override
			public void onResponse(String response, int id) {
				try {
					Loger.i("error", response.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			
			@Override
			public void onError(Call call, Exception e, int id) {

				Loger.i("error", e.toString());
			}
		});
	}
}
