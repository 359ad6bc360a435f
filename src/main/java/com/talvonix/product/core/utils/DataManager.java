/*
 * Static helpers for the reader app's data layer. display loads images through one lazily created
 * KJBitmap. decodeModel runs a SAX parse into a handler the caller supplies. getUrlContent fetches
 * a URL's text body. The friend-request methods fill a UrlConstant template with ids and the
 * signed-in member's user name, fetch it with getUrlContent and read "code" or "message" from the
 * JSON reply. The three user-lookup methods fetch through HttpManager.getUrlContent and map each
 * "data" element into a ContactsModel with fastjson. Most of the other methods return fixed empty
 * lists, null, false or true without any request.
 */
package com.talvonix.product.core.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.book.bean.CityBookModel;
import com.talvonix.product.book.bean.CommentListInfo;
import com.talvonix.product.book.bean.ContactsModel;
import com.talvonix.product.book.bean.FeedBack;
import com.talvonix.product.book.bean.ModelListInfo;
import com.talvonix.product.book.bean.ShudanModel;
import com.talvonix.product.memberCenter.beans.Account;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.geometerplus.android.fbreader.video.HttpManager;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.KJBitmap;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class DataManager {

	private static String app_day_start_key = "app.day.start.key";

	public static ArrayList<ContactsModel> resultCnotracts;
	/**
	 * Shared by every display call; created on the first call and reused afterwards.
	 */
	private static KJBitmap kjBitmap;

	/**
	 * The first call creates the KJBitmap, and each call hands the view and url to it for loading.
	 */
	public static void display(View view, String url) {
		if (kjBitmap == null)
			kjBitmap = KJBitmap.create();
		kjBitmap.display(view, url);
	}

	public static List<String> getPreviewImageUrlList(String commonId,
			String commonKind) {
		return new ArrayList<String>();

	}

	public static List<String> getHotwordList() {
		return new ArrayList<String>();
	}

	   /**
	    * Returns the suffix from the last dot to the end, dot included: "cover.large.jpg" gives
	    * lastIndexOf 11, and substring(11, 15) is ".jpg". The name must contain a dot, because
	    * with none lastIndexOf gives -1 and substring throws StringIndexOutOfBoundsException.
	    */
	   static String getFileType(String nameStr){
	    int point = nameStr.lastIndexOf(".");
	    int length  = nameStr.length();
	    return nameStr.substring(point,length);
	  }

	/**
	 * Results arrive only through the handler's callbacks; nothing is returned. A null stream
	 * returns at once and the handler gets no callbacks.
	 */
	public static void decodeModel(InputStream responseStream,
			ContentHandler parse) {
		if (responseStream == null)
			return;
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			XMLReader reader = parser.getXMLReader();
			// 不解析外部实体；解析器不支持这些特性时照常继续
			try {
				reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ignored) {
			}
			// The handler must be attached before parse, or the reader would emit events to no
			// handler.
			reader.setContentHandler(parse);
			InputSource is = new InputSource(responseStream);
			reader.parse(is);
		} catch (Exception e) {
			// Errors are logged, not thrown, so a parse that fails midway leaves the handler
			// holding whatever callbacks ran before the failure, and the caller cannot tell from
			// the call.
			Log.e("zhaoq", e.getMessage(), e);
		} finally {
			// The stream is closed here in every case, so callers must not read from it after this
			// call.
			try {
				responseStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static List<Map<String, Object>> getNewList(String newType,
			int pageNo) {
		return new ArrayList<Map<String, Object>>();
	}

	public static ArrayList<Object> getModelList(String pageName, int pageNo) {
		return new ArrayList<Object>();
	}

	public static ArrayList<Object> getModelList1(String official_urls,
			String shelfId, String type, String colId, int pageNo,
			String userName) {
		return new ArrayList<Object>();
	}

	public static ArrayList<Object> getbookidUser(String colId, int pageNo,
			String officeId, String bookId) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("officeId", officeId);
		map.put("bookId", bookId);

		return new ArrayList<Object>();
	}

	public static ArrayList<Object> getQiyemsg(String official_urls,
			int pageNo, String shelfId) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("shelfId", shelfId);

		return new ArrayList<Object>();
	}

	public static ArrayList<Object> getShudan(String shudan_urls,
			String shelfId, String userName, String userId, int pageNo) {

		ArrayList<Object> list = new ArrayList<Object>();

		Map<String, String> params = new HashMap<String, String>(3);
		params.put("shelfId", shelfId);
		params.put("userName", userName);
		params.put("userDev", userId);
		params.put("colId", "159");

		return list;
	}

	/**
	 * Delegates with column id "163" and returns that method's list unchanged.
	 */
	public static ArrayList<Object> getZtydModelList1() {
		return getPColumnModelList("163");
	}

	public static ArrayList<Object> getTsdhModelList1(String shelfId, int colId) {
		ArrayList<Object> list = new ArrayList<Object>();

		Map<String, String> params = new HashMap<String, String>(3);
		params.put("shelfId", "2");
		params.put("colId", "142");

		return list;
	}

	/**
	 * Always returns a new empty list, whatever colId is.
	 */
	public static ArrayList<Object> getPColumnModelList(String colId) {
		ArrayList<Object> list = new ArrayList<Object>();

		Map<String, String> params = new HashMap<String, String>(3);
		params.put("shelfId", "2");
		params.put("colId", colId);
		return list;
	}

	public static ArrayList<Object> getCategoryList() {

		return new ArrayList<Object>();
	}

	public static ArrayList<Object> getV2CategoryList(String url) {

		return new ArrayList<Object>();
	}

	/**
	 * Only bookId is filled in; every other field keeps CityBookModel's default value.
	 */
	public static CityBookModel getBookDetail(String bookId, String enterpriceId) {
		CityBookModel book = new CityBookModel();
		book.bookId = bookId;
		return book;
	}

	/**
	 * Returns null, so callers must check for null before iterating.
	 */
	public static List<Map<String, String>> getShudanBookList(String shudanId) {
		return null;
	}

	public static List<HashMap<String, String>> getVideoDetailist(String bookId) {
		return null;

	}

	public static boolean crateShudan(String userId, String shudanName,
			String shudanDesc) {
		return false;
	}

	public static boolean deleteFriend(ContactsModel info) {
		return false;
	}

	public static boolean refuseFriend(ContactsModel friend) {
		// Sent and read as acceptFriend: the request id and the member's user name; code "0" is success.
		String url = String.format(UrlConstant.CONTACT_APPLY_REFUSE, friend.getId(),
				ReaderApplication.getInstace().getAccountInfo().getMember().getUserName());
		// getUrlContent gives null for a non-200 status and "" for any exception;
		// TextUtils.isEmpty treats both as failure.
		String result = getUrlContent(url, "utf-8");
		try {
			// optString yields "" when "code" is absent, so a reply without a code counts as
			// failure; a body that is not a JSON object raises JSONException and also gives false.
			return !TextUtils.isEmpty(result) && new JSONObject(result).optString("code").equals("0");
		} catch (JSONException e) {
			return false;
		}
	}

	/**
	 * A freshly created list has size 0, so this method always returns null.
	 */
	public static ArrayList<ContactsModel> getContractList() {
		ArrayList<ContactsModel> list = new ArrayList<ContactsModel>();
		if (list.size() > 0) {
			return list;
		}

		return null;
	}

	/**
	 * 获取申请好友列表
	 * 
	 * @return
	 */

	public static ArrayList<ContactsModel> getApplyContractList(
			String address_book_url, String shelfId) {
		// address_book_url fills the userName slot and shelfId the pageNo slot. The method returns
		// null whatever the URL.
		String url = String
				.format(ReaderApplication.getInstace().getString(R.string.sso_server_address) + "sns//member/friend_apply.jhtml?userName=%s&pageNo=%s",
						address_book_url, shelfId);
		return null;
	}

	/**
	 * Dereferences the account and member without null checks, so a signed-in member must exist or
	 * a NullPointerException is thrown. friend.getId() is the request id, not the friend's user
	 * name.
	 */
	public static boolean acceptFriend(ContactsModel friend) {
		String url = String
				.format(UrlConstant.CONTACT_APPLY_ACCEPT, friend.getId(),
						ReaderApplication.getInstace().getAccountInfo()
								.getMember().getUserName());
		String result = getUrlContent(url, "utf-8");
		if (TextUtils.isEmpty(result))
			return false;
		try {
			JSONObject resultJson = new JSONObject(result);
			// Only code "0" returns true. Any other code, or a missing one, falls through to the
			// final false.
			if (resultJson.optString("code").equals("0")) {
				return true;
			}
		} catch (JSONException e) {
			return false;
		}
		return false;
	}

	/***
	 * 提交申请信息
	 * 
	 * @param friend
	 * @return
	 */

	public static String applyFriend(ContactsModel friend) {
		// The signed-in member is the requester and goes first; the target user's name goes
		// second.
		String url = String
				.format(UrlConstant.CONTACT_APPLY_REQUEST,
						ReaderApplication.getInstace().getAccountInfo()
								.getMember().getUserName(), friend
								.getUserName());
		// Returns the server's "message" text for display. "申请失败" comes back when the body is
		// empty or is not JSON; a JSON reply without "message" yields "".
		String result = getUrlContent(url, "utf-8");
		if (TextUtils.isEmpty(result))
			return "申请失败";
		try {
			JSONObject resultJson = new JSONObject(result);
			return resultJson.optString("message");

		} catch (JSONException e) {
			return "申请失败";
		}
	}

	/**
	 * 搜索图书
	 * 
	 * @param pageNo
	 * @param kvp
	 * @return
	 */

	public static ModelListInfo getBookListInfo(int pageNo, String... kvp) {
		return null;
	}

	/**
	 * 添加作品
	 * 
	 * @param activityId
	 * @param userName
	 * @param title
	 * @param content
	 * @param category
	 * @param reads
	 * @param likes
	 * @param comments
	 * @param shares
	 * @param status
	 * @param hasMedia
	 * @param filePaths
	 * @return
	 */
	public static boolean addWork(String activityId, String userName,
			String title, String content, String category, String reads,
			String likes, String comments, String shares, String status,
			int hasMedia, String... filePaths) {
		// files is built as one map of the work fields followed by one map per path. For example,
		// two paths give topFileNumber "2" and three entries in files. status goes to attr3,
		// category to attr4, reads to attr5, likes to attr6, comments to attr1 and shares to
		// attr2.
		Map<String, String> map = new HashMap<String, String>();
		ArrayList<Map<String, String>> files = new ArrayList<Map<String, String>>();
		map.put("activityId", activityId);
		map.put("userName", userName);
		map.put("workName", title);
		map.put("content", content);
		map.put("attr3", status);
		map.put("attr4", category);
		map.put("attr5", reads);
		map.put("attr6", likes);
		map.put("attr1", comments);
		map.put("attr2", shares);
		// With no paths the varargs array is empty, so the count is "0" and files holds only the
		// field map.
		map.put("topFileNumber", filePaths.length + "");
		files.add(map);
		for (String filename : filePaths) {
			HashMap<String, String> fileMap = new HashMap<String, String>();
			fileMap.put("filePath", filename);
			files.add(fileMap);
		}
		return false;

	}

	/**
	 * 保存作品
	 * 
	 * @param workId
	 * @param title
	 * @param modifyTime
	 * @param filePaths
	 * @return
	 */
	public static boolean saveWork(String workId, String title,
			String modifyTime, String... filePaths) {

		Map<String, String> map = new HashMap<String, String>();
		ArrayList<Map<String, String>> files = new ArrayList<Map<String, String>>();
		map.put("workId", workId);
		map.put("workName", title);
		map.put("content", modifyTime);
		map.put("topFileNumber", filePaths.length + "");
		files.add(map);
		for (String filename : filePaths) {
			HashMap<String, String> fileMap = new HashMap<String, String>();
			fileMap.put("filePath", filename);
			files.add(fileMap);
		}
		return false;
	}

	public static List<Map<String, String>> getUserNoteList(String userId) {
		return new ArrayList<Map<String, String>>();
	}

	public static List<Map<String, String>> getUserCommentList(String userId) {
		return new ArrayList<Map<String, String>>();
	}

	/**
	 * Always returns 0L for any userId.
	 */
	public static Long getUserValidate(String userId) {
		
		return 0l;
	}

	public static boolean addBookToShudan(String shudanId, String type,
			String bookId, String userId) {
		
		return false;
	}

	public static boolean saveTag(String bookId,String tag){
		return false;
	}

	public static ArrayList<HashMap<String,String>> getTagListByBookID(String bookId){
		return new ArrayList<HashMap<String, String>>();
	}
	
	public static ArrayList<HashMap<String,String>> getTagListByUserID(String userId){
		return new ArrayList<HashMap<String, String>>();
	}
	
	public static List<Map<String,String>> getTagBookList(String tag){
		return new ArrayList<Map<String, String>>();
	}
	/**
	 * Fetches through HttpManager.getUrlContent, not this class's getUrlContent. The template gets
	 * the search key first and the signed-in member's user name second, and the member is
	 * dereferenced without null checks.
	 */
	public static List<ContactsModel> searchUserByName(String key) {
		String strUrl = String.format(UrlConstant.V2_SEARCH_USER, key, ReaderApplication
				.getInstace().getAccountInfo().getMember().getUserName());
		String responseText = HttpManager.getUrlContent(strUrl, "utf-8");
		if (TextUtils.isEmpty(responseText))
			return null;
		// The parse sits outside the try, so a body that is not a JSON object makes fastjson throw
		// out of this method instead of returning null.
		com.alibaba.fastjson.JSONObject responseObj = JSON
				.parseObject(responseText);
		ArrayList<ContactsModel> users = new ArrayList<ContactsModel>();
		try {
			// A reply with no "data" returns an empty list, not null.
			if (responseObj.get("data") != null) {
				JSONArray dataObjs = responseObj.getJSONArray("data");
				for (int i = 0; i < dataObjs.size(); i++) {
					ContactsModel user = new ContactsModel();
					// Each model is added before its fields are read. If a read throws, the catch
					// discards the whole list and returns null.
					users.add(user);
					com.alibaba.fastjson.JSONObject userObj = dataObjs
							.getJSONObject(i);
					user.setUserName(userObj.getString("userName"));
					user.setUserRealName(userObj.getString("userRealName"));
					user.setNickName(userObj.getString("nickName"));
					user.setId(userObj.getString("id"));
					user.setRemark(userObj.getString("userDesc"));
					user.setEmail(userObj.getString("email"));
					// setFriend is skipped when "friend" is absent, leaving the model's default
					// value.
					if (userObj.get("friend") != null) {
						user.setFriend(userObj.getInteger("friend"));
					}

					user.setUserIcon(userObj.getString("avatar"));
					
				}
			}
			return users;

		} catch (Exception e) {
			Log.e("links", "load shudan error", e);
		}

		return null;
	}

	/**
	 * start is not read. The user id is "" when there is no account or member, so the request
	 * still goes out.
	 */
	public static List<ContactsModel> friendsUserByName(String start, Integer num) {
		Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
		String userId = "";
		if((accountInfo != null)&&(accountInfo.getMember()!=null)){
			userId =  accountInfo.getMember().getUserId();
		}
		
		// The template receives the user id, num and the fixed value 5, in that order.
		String strUrl = String.format(UrlConstant.V2_USERDATAINFOR_FIND, userId, num, 5);
		String responseText = HttpManager.getUrlContent(strUrl, "utf-8");
		if (TextUtils.isEmpty(responseText))
			return null;
		com.alibaba.fastjson.JSONObject responseObj = JSON
				.parseObject(responseText);
		ArrayList<ContactsModel> users = new ArrayList<ContactsModel>();
		try {
			if (responseObj.get("data") != null) {
				JSONArray dataObjs = responseObj.getJSONArray("data");
				for (int i = 0; i < dataObjs.size(); i++) {
					ContactsModel user = new ContactsModel();
					users.add(user);
					com.alibaba.fastjson.JSONObject userObj = dataObjs
							.getJSONObject(i);
					user.setUserName(userObj.getString("userName"));
					user.setUserRealName(userObj.getString("userRealName"));
					user.setNickName(userObj.getString("nickName"));
					user.setId(userObj.getString("id"));
					user.setRemark(userObj.getString("userDesc"));
					user.setEmail(userObj.getString("email"));
					// Unlike searchUserByName, "friend" is read without a presence check.
					user.setFriend(userObj.getInteger("friend"));
					user.setUserIcon(userObj.getString("avatar"));
					
				}
			}
			return users;

		} catch (Exception e) {
			Log.e("links", "load shudan error", e);
		}

		return null;
	}
	
	/**
	 * The URL uses only organizationId, status and num. The friend flag is not read into the
	 * models.
	 */
	public static List<ContactsModel> friendsOfficeUserByName(String organizationId, Integer status,Integer num) {
		Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
		String userId = "";
		if((accountInfo != null)&&(accountInfo.getMember()!=null)){
			userId =  accountInfo.getMember().getUserId();
		}
		
		String strUrl = String.format(UrlConstant.V2_USERDATAINFOROFFICE_FIND, organizationId, status, num);
		String responseText = HttpManager.getUrlContent(strUrl, "utf-8");
		if (TextUtils.isEmpty(responseText))
			return null;
		com.alibaba.fastjson.JSONObject responseObj = JSON
				.parseObject(responseText);
		ArrayList<ContactsModel> users = new ArrayList<ContactsModel>();
		try {
			if (responseObj.get("data") != null) {
				JSONArray dataObjs = responseObj.getJSONArray("data");
				for (int i = 0; i < dataObjs.size(); i++) {
					ContactsModel user = new ContactsModel();
					users.add(user);
					com.alibaba.fastjson.JSONObject userObj = dataObjs
							.getJSONObject(i);
					user.setUserName(userObj.getString("userName"));
					user.setUserRealName(userObj.getString("userRealName"));
					user.setNickName(userObj.getString("nickName"));
					user.setId(userObj.getString("id"));
					user.setRemark(userObj.getString("userDesc"));
					user.setEmail(userObj.getString("email"));
					user.setUserIcon(userObj.getString("avatar"));
					
				}
			}
			return users;

		} catch (Exception e) {
			Log.e("links", "load shudan error", e);
		}

		return null;
	}

	/**
	 * Three outcomes: null for any status other than 200, "" for any exception (bad URL, connect
	 * timeout, read error, unknown charset), and otherwise the body text. readLine strips line
	 * endings and lines are appended with no separator, so "a\nb" comes back as "ab".
	 */
	public static String getUrlContent(String strUrl, String code) {
		// setFollowRedirects is static and applies to every HttpURLConnection in the process, not
		// only this one.
		HttpURLConnection.setFollowRedirects(true);
		try {
			// 把地址中的空格替换为%20
			while (true) {
				// Here url holds the index of the first space. Each pass replaces one space, so "a
				// b c" becomes "a%20b%20c" after two passes. No other character is encoded.
				int url = strUrl.indexOf(" ");
				if (url >= 0) {
					String url1 = strUrl.substring(0, url);
					String url2 = strUrl.substring(url + 1);
					strUrl = url1 + "%20" + url2;
				} else {
					break;
				}
			}
			URL url = new URL(strUrl);
			HttpURLConnection connection;
			connection = (HttpURLConnection) url.openConnection();

			connection.setRequestProperty("User-Agent",
					"Mozilla/4.0(compatible;MSIE7.0;windows NT 5)");
			connection.setRequestProperty("Content-Type", "text/html");
			CookieManager.getInstance();
			// Only the connect timeout is set; reading uses the connection's default timeout.
			connection.setConnectTimeout(3000);// 设置连接超时为3秒
			connection.connect();
			int i = connection.getResponseCode();

			if (i != 200) {
				Log.w("links", "获取网址页面内容时返回值为：" + connection.getResponseCode()
						+ ",网址为：" + strUrl);
				connection.disconnect();
				return null;
			}
			// For "text/html; charset=UTF-8", "charset=" is found at index 11 and the substring
			// from 19 is "UTF-8". When there is no content type, or "charset=" is missing or at
			// index 0, the value of the Content-Encoding header is used instead.
			String charset = connection.getContentType();
			if (charset == null || charset.trim().length() == 0
					|| charset.indexOf("charset=") <= 0) {
				charset = connection.getContentEncoding();
			} else {
				charset = charset.substring(charset.indexOf("charset=") + 8);
			}
			StringBuffer sb = new StringBuffer();

			// 响应没有给出字符集时使用传入的编码
			if (charset != null && charset.trim().length() != 0) {
				code = charset;
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream(), code));

			// The finally block closes the reader and disconnects even if reading fails. That
			// exception then reaches the outer catch, which returns "".
			try {
				String lineStr = reader.readLine();
				while (lineStr != null) {
					sb.append(lineStr);
					lineStr = reader.readLine();
				}
			} finally {
				try {
					reader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				connection.disconnect();
			}

			return sb.toString();
		} catch (Exception e) {
			Log.e("links", "获取网页内容时发生错误," + "网页地址是:" + strUrl, e);
			return "";
		}
	}

	/**
	 * Returns null for any commentId.
	 */
	public static CommentListInfo getCommentListInfo(String commentId) {
		return null;
	}

	/**
	 * Does nothing.
	 */
	public static void doBookDownStatic(String bookId) {

	}

	/**
	 * Does nothing with the context.
	 */
	public static void scoreStartDaily(Context context) {
	}

	/**
	 * Returns null for any range, so callers must check for null.
	 */
	public static List<ShudanModel> getShudanList(
			int start, int num) {

		return null;
				
	}

	public static List<ShudanModel> getMyFavShudanList(
			int start, int num) {


		return null;
	}

	public static List<ShudanModel> getMyShudanList(
			int start, int num) {


		return null;
	}

	/**
	 * Returns null for any bookid.
	 */
	public static JSONObject getProductById(int bookid) {
		
		return null;
	}

	/**
	 * Always returns false.
	 */
	public static boolean shoucangShudan(String shudanId) {
		
		return false;
	}

	public static boolean rmShoucangShudan(String shudanId) {
		
		return false;
	}

	/**
	 * Returns null, not an empty list.
	 */
	public static ArrayList<FeedBack> getFeedBackList(String resourceID) {
		
		return null;
	}

	public static void setUserStar() {
	}

	/**
	 * Always returns true without reading params.
	 */
	public static boolean updateUser(HashMap<String, String> params) {
		return true;
	}
}
