/*
 * Bridges script in a social web page to native screens. Page script calls the annotated methods
 * to open another web page, swap or step back through top-bar titles, or close the host. It can
 * also launch the post, edit, friend-search, reading-history and user-profile activities. Every
 * call goes through the Activity given to the constructor, and the title and back-navigation calls
 * only act when that host is a SocialWebDetailActivity.
 */
package com.talvonix.product.social;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.book.bean.CityBookModel;
import com.talvonix.product.core.utils.DataManager;
import com.talvonix.product.digital.Constants;
import com.talvonix.product.memberCenter.ui.Activity_MyReadHistory;
import com.talvonix.product.social.activity.ActivityFriendInfo;
import com.talvonix.product.social.activity.ActivitySearchFriend;
import com.talvonix.product.social.activity.ContentAddMomentsActivity;
import com.talvonix.product.social.activity.ContentEditMomentsActivity;
import com.talvonix.product.social.activity.SocialWebDetailActivity;

import java.util.ArrayList;

public class JavaScriptObject {
	/**
	 * Titles that were on the top bar before markGoBack replaced them, in the order they were
	 * replaced.
	 */
	public ArrayList<String> titlelList = new ArrayList<String>();
	private Activity _activity;

	/**
	 * Request code for the edit screen opened by goProductEdit; it differs from SELECT_BOOK_ID so
	 * the host's onActivityResult can tell the two replies apart.
	 */
	public static final int WORK_UPDATE_REQ = 1002;
	public static final int SELECT_BOOK_ID = 1003;

	public JavaScriptObject(Activity activity) {
		_activity = activity;
	}

	/**
	 * 打开新的网页，相对地址拼接到 SNS_URL 后
	 * @param url
	 * @param title
	 */
	@JavascriptInterface
	public void openNewWebView(String url, String title) {
		Intent intent =new Intent(_activity, SocialWebDetailActivity.class );
		intent.putExtra(SocialWebDetailActivity.TITLE_KEY, title);
		// A URL not starting with "http" (which also covers "https") is taken as relative; for
		// example "topic/5" becomes SNS_URL followed by "topic/5".
		if(!url.startsWith("http")){
			url = UrlConstant.SNS_URL + url;
		}

		intent.putExtra(SocialWebDetailActivity.URL_KEY, url);
		_activity.startActivity(intent);
	}

	/**
	 * 插入标题
	 * @param title
	 */
	@JavascriptInterface
	public void markGoBack(String title) {
		if (_activity instanceof SocialWebDetailActivity) {
			SocialWebDetailActivity webViewActivity = (SocialWebDetailActivity) _activity;
			// The current title is saved before the new one is set, so the list keeps what was
			// shown before each change.
			titlelList.add(webViewActivity.title);
			webViewActivity.setTopBarTitle(title);
		}
	}

	/**
	 * 提示并返回上一页
	 */
	@JavascriptInterface
	public void goBack(String title) {
		// With any other host activity nothing happens, not even the toast.
		if (_activity instanceof SocialWebDetailActivity) {
			Toast.makeText(_activity, title, Toast.LENGTH_SHORT).show();
			SocialWebDetailActivity webViewActivity = (SocialWebDetailActivity) _activity;
			webViewActivity.goBack(null);
		}
	}

	@JavascriptInterface
	public void titileFinish(String title) {
		// Unlike goBack this works with any host and closes the whole activity rather than
		// stepping back a page.
		Toast.makeText(_activity, title, Toast.LENGTH_SHORT).show();
		_activity.finish();
	}

	@JavascriptInterface
	public void deplyProduct(String activityId,String short_content) {
		Intent intent =new Intent(_activity, ContentAddMomentsActivity.class );
		intent.putExtra(ContentAddMomentsActivity.activity_id_key, activityId);
		_activity.startActivity(intent);
	}
	@JavascriptInterface
	public void deployProductExtra(String activityId,String title,String extra) {
		Intent intent =new Intent(_activity, ContentAddMomentsActivity.class );
		intent.putExtra(ContentAddMomentsActivity.activity_id_key, activityId);
		intent.putExtra(ContentAddMomentsActivity.activity_extra_key, extra);
		_activity.startActivity(intent);
	}
	/**
	 * 跳转到作品提交
	 */
	@JavascriptInterface
	public void goProductEdit(String produce_id){
		
		   Intent intent =new Intent(_activity, ContentEditMomentsActivity.class );
		   intent.putExtra(ContentEditMomentsActivity.product_id_key, produce_id);
		   // Started for a result, so the reply reaches the host activity's onActivityResult under
		   // WORK_UPDATE_REQ.
		   _activity.startActivityForResult(intent,WORK_UPDATE_REQ);
	}
	
	/**
	 * 查找用户
	 */
	@JavascriptInterface
	public void findFriend() {
		Intent intent=new Intent(_activity,ActivitySearchFriend.class);
		_activity.startActivity(intent);
	}
	
	/**
	 * 选择阅读历史中的书
	 */
	@JavascriptInterface
	public void goCommendBookList() {
		Intent intent = new Intent(_activity, Activity_MyReadHistory.class);
		// The extra tells the reading-history screen it was opened from the web page; the chosen
		// book comes back under SELECT_BOOK_ID.
		intent.putExtra(Constants.intent.WEBVIEW_TO_MYREAD, true);
		_activity.startActivityForResult(intent,SELECT_BOOK_ID);
	}
	
	/**加载书籍详情并确定阅读类型
	 * @param bookId
	 */
	@JavascriptInterface
	public void goBookDetail(String bookId) {
		// The detail is fetched off the main thread with "3" as the second argument; onPostExecute
		// then runs on the main thread with the result.
		new AsyncTask<String, String, CityBookModel>() {
			CityBookModel bookCity;
			@Override
			protected CityBookModel doInBackground(String... params) {
				return DataManager.getBookDetail(params[0], "3");
			}
			@Override
			protected void onPostExecute(CityBookModel bookCityStr) {
				// BOOK is the default, kept when bookType matches none of the four codes;
				// prefixing "" turns bookType into a string so equals can compare it with each
				// constant.
				String readType = Constants.Resource.TYPE.BOOK;
				if (("" + bookCityStr.bookType).equals(Constants.Resource.BOOKTYPE.BOOK)) {
					readType = Constants.Resource.TYPE.BOOK;
				} else if (("" + bookCityStr.bookType).equals(Constants.Resource.BOOKTYPE.AUDIO)) {
					readType = Constants.Resource.TYPE.AUDIO;
				} else if (("" + bookCityStr.bookType).equals(Constants.Resource.BOOKTYPE.VIDEO)) {
					readType = Constants.Resource.TYPE.VIDEO;
				} else if (("" + bookCityStr.bookType).equals(Constants.Resource.BOOKTYPE.QIKAN)) {
					readType = Constants.Resource.TYPE.QIKAN;
				}
			};
		}.execute(bookId);
		
	};
	
	/**点击用户
	 * @param userName
	 */
	@JavascriptInterface
	public void goUserDetail(String userName) {
		Intent intent = new Intent(_activity,ActivityFriendInfo.class);
		intent.putExtra(Constants.intent.FRIEND_USERNAME, userName);
		_activity.startActivity(intent);
	};
}
