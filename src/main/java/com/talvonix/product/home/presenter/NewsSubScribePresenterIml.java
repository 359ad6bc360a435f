/*
 * Loads and presents subscription data for several views: a user's subscribed columns, a header
 * article list and any inserted modules for the home list. It also submits add and cancel
 * subscription requests, browses subscribable columns in a left and right pane, and runs column
 * searches. Each operation builds a URL or form map and hands it to SubscribeNewsListService or
 * NewsListService with an anonymous CallBackListener, then parses the string result and pushes the
 * outcome into the matching view. Shared fields carry state between calls: isRefresh, isFirstPage,
 * modules, isLeft and listViewOfNews. Views must be attached through the second constructor or the
 * setters before the operations that use them.
 */
package com.talvonix.product.home.presenter;

import android.content.Context;
import android.util.Log;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.common.ReaderHelper;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.home.bean.InsertModuleBean;
import com.talvonix.product.home.model.ApiNewsList;
import com.talvonix.product.home.model.ApiSubscribeNewsList;
import com.talvonix.product.home.model.NewsListService;
import com.talvonix.product.home.model.SubscribeNewsListService;
import com.talvonix.product.home.view.AddSubscribeView;
import com.talvonix.product.home.view.NewsSubscribeListView;
import com.talvonix.product.home.view.SearchSubscribeView;
import com.talvonix.product.home.view.ShowSubscribeView;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.util.ResultUtil;
import com.talvonix.product.welcome.beans.ColumnsResponse;
import com.talvonix.product.welcome.presenter.Presenter;
import com.talvonix.product.widget.ListViewOfNews;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsSubScribePresenterIml implements Presenter {
	private String TAG = "NewsSubScribePresenterIml";

	private NewsSubscribeListView mSubscribeColumnListView;
	private ShowSubscribeView mShowSubscribeView;

	private AddSubscribeView mAddSubscribeView;
	private SearchSubscribeView mSearchSubscribeView;
	/**
	 * Root column id, used both in the subscribed-column URL and in the header article URL.
	 */
	private int theParentColumnId;
	
	/**
	 * Set only by onMyRefresh and null until then; its onRefreshComplete is called when a load has
	 * no modules, or once every module has data.
	 */
	private ListViewOfNews listViewOfNews;
	private ReaderApplication readApp;
	private Context mContext;
	/**
	 * Starts true so the first load also fetches the header list; refreshHeaderList clears it and
	 * onMyRefresh sets it again.
	 */
	private boolean isRefresh = true;
	
	private boolean isLeft = false;// 订阅管理左边栏目服务请求标志，左边或者右边的服务请求，都是同地服务接口
	
	/**
	 * This constructor leaves mSubscribeColumnListView null. The failure paths of add and cancel
	 * call it only when it is set.
	 */
	public NewsSubScribePresenterIml(Context mContext,ReaderApplication readApp) {
		this.mContext = mContext;
		this.readApp = readApp;
	}

	/**
	 * phoneIMEI and userid decide which identifier goes into the subscribed-column URL built by
	 * loadNewsListData; setUserData can replace both later.
	 */
	public NewsSubScribePresenterIml(Context mContext,
			NewsSubscribeListView mSubscribeColumnListView, int theParentColumnId , String phoneIMEI ,String userid, ReaderApplication readApp) {
		this.mContext = mContext;
		this.mSubscribeColumnListView = mSubscribeColumnListView;
		this.theParentColumnId = theParentColumnId;
		this.phoneIMEI = phoneIMEI;
		this.userId = userid;
		this.readApp = readApp;
	}

	public void setShowSubscribeViewView(ShowSubscribeView mShowSubscribeView) {
		this.mShowSubscribeView = mShowSubscribeView;
	}

	public void setAddSubscribeView(AddSubscribeView mAddSubscribeView) {
		this.mAddSubscribeView = mAddSubscribeView;
	}

	public void setSearchSubscribeView(SearchSubscribeView mSearchSubscribeView) {
		this.mSearchSubscribeView = mSearchSubscribeView;
	}

	@Override
	public void initialized() {
		mSubscribeColumnListView.showLoading();
		//没网状态下按第一次加载处理
		isFirstPage = InfoHelper.checkNetWork(mContext) ? false : true;
		loadNewsListData();
	}
	
	/**
	 * The default "-1" is neither blank nor "0", so until another value is supplied the URL
	 * carries this user id and an empty device identifier.
	 */
	private String userId = "-1";
	private String phoneIMEI;
	private boolean isFirstPage ;
	/**
	 * Replaced on each successful subscribe response and read by every ModuleCallBackListener; it
	 * may become null when the response has no modules entry.
	 */
	private ArrayList<InsertModuleBean> modules = null;
	/**
	 * 获取订阅的栏目的数据
	 */
	private void loadNewsListData() {
		String url = null;
		final ArrayList<Column> userSubscribeColumn = new ArrayList<Column>();
		// Holds each column's raw article "list" string, keyed by columnId; the callbacks can fill
		// it because it is final.
		final HashMap<Integer, Object> map = new HashMap<Integer, Object>();
		
		// An anonymous user (blank or "0") is identified by phoneIMEI; any other id is sent with
		// an empty IMEI. For example userId "0" sends the IMEI, while "123" sends "".
		if(StringUtils.isBlank(userId) || userId.equals("0")){
			url = ApiSubscribeNewsList.getNewsListUrl(readApp.columnServer, ReaderApplication.siteid, userId, phoneIMEI, theParentColumnId);
		}else{
			url = ApiSubscribeNewsList.getNewsListUrl(readApp.columnServer, ReaderApplication.siteid, userId, "", theParentColumnId);
		}
		SubscribeNewsListService.getInstance().loadSubscribeNewsList(isFirstPage,url,
				new CallBackListener<String>() {

					@Override
					public void onStart() {
						mSubscribeColumnListView.showLoading();
					}

					@Override
					public void onSuccess(String result) {
						// HTML tags are stripped from the whole body before any JSON parsing.
						result = com.talvonix.product.util.StringUtils.delHTMLTag(result);
						
						try {
							if (!StringUtils.isBlank(result)) {
								// The data part must be an object with a "list" array. If
								// getString("list") throws, the catch below leaves the column list
								// empty.
								JSONObject baseObject = new JSONObject(ResultUtil.getData(result));
								String listJson = baseObject.getString("list");
								JSONArray jsonTemp = new JSONArray(listJson);
								Type type = new TypeToken<ArrayList<InsertModuleBean>>() {
								}.getType();
								String modulesJson = baseObject.optString("modules");
								modules = new Gson().fromJson(modulesJson,type);
								int length = jsonTemp.length();
								if (length != 0) {
									for (int i = 0; i < length; i++) {
										// Each entry needs a "column" object and its own "list".
										// columnId, columnName and topCount are required, while
										// the other fields fall back to defaults. A throw partway
										// through keeps the columns added before it: with three
										// entries where the second lacks topCount, only the first
										// is delivered.
										JSONObject obj = (JSONObject) jsonTemp.get(i);
										JSONObject column = (JSONObject) obj.get("column");
										Column user = new Column();
										user.setColumnId((column.getInt("columnId")));
										user.setColumnName((column.getString("columnName")));
										user.setColumnImgUrl((column.optString("phoneIcon", "")));
										user.setPadIcon((column.optString("padIcon", "")));
										user.setLinkUrl((column.optString("linkUrl", "")));
										user.setColumnTopNum((column.getInt("topCount")));
										user.setColumnType(String.valueOf(column.optInt("columnType", 0)));
										user.setColumnStyle(String.valueOf(column.optInt("columnStyle", 0)));
										user.setColumnValue(column.optString("columnvalue", ""));
										// The noShowcolumn value is passed to setShowcolumn as it
										// is, with no inversion.
										user.setShowcolumn(column.optBoolean("noShowcolumn", false));
										user.setForbidden(column.optBoolean("isForbidden", false));
										user.setDescription(column.optString("description", ""));
										user.setFullNodeName(column.optString("casNames", ""));
										user.setRssCount(column.optInt("rssCount", 0));
										userSubscribeColumn.add(user);
										/*按栏目id保存该栏目的文章列表json*/
										int tempColumnId = column.getInt("columnId");
										String tempListJsonStr = obj.getString("list");
										map.put(tempColumnId,tempListJsonStr);
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// The view always gets the list here, even after a parse failure, so it
						// may be empty or partial.
						mSubscribeColumnListView.getUserSubscribeColumnInfo(userSubscribeColumn);
						// The header list is requested only on the first load and after
						// onMyRefresh.
						if(isRefresh){
							refreshHeaderList();
						}
						// When modules are present, getModulesDate ends the refresh once all of
						// them report. Otherwise the view gets null modules and the
						// pull-to-refresh finishes here.
						if (modules != null && modules.size() > 0) {
							getModulesDate(modules);
						} else {
							mSubscribeColumnListView.getModules(null);
							if (listViewOfNews != null) {
								listViewOfNews.onRefreshComplete();
							}

						}
						// Runs before any module request returns; ModuleCallBackListener calls
						// hideLoading again when the last module's data is in.
						mSubscribeColumnListView.hideLoading();
					}

					private void refreshHeaderList() {
						// Cleared before the request is sent, so later loads skip the header until
						// the next onMyRefresh.
						isRefresh = false;
						// Requests the parent column's articles with zero paging values and the
						// current account.
						String headerUrl = ApiNewsList.getNewsListUrl(
								readApp.columnServer, theParentColumnId,
								0L, 0, 
								0, readApp.getAccountInfo(), null);
						CallBackListener<String> stringCallBackListener = new CallBackListener<String>() {

							@Override
							public void onSuccess(String result) {
								String results = com.talvonix.product.util.StringUtils.delHTMLTag(result);
								HashMap<String, Object> MapResult = new HashMap<String, Object>();
								try {
									if (!com.talvonix.product.util.StringUtils.isBlank(results)) {
										// A quick substring test comes before parsing. If "list"
										// is absent or blank, MapResult stays empty and
										// getColumnArticalsList receives an empty map.
										if (results.contains("list")) {
											JSONObject instance = new JSONObject(results);
											String listArray = instance.getString("list");
											if (!com.talvonix.product.util.StringUtils.isBlank(listArray)) {
												// The version is fixed at "0" and hasMore at true
												// for the header list.
												MapResult.put("version", "0");
												MapResult.put("hasMore", true);
												MapResult.put("articles", listArray);
											}
										}
									}
								} catch (Exception e) {
								}
								ArrayList<HashMap<String, String>> listIndex = ReaderHelper
										.getColumnArticalsList(MapResult);
								mSubscribeColumnListView.getHeaderArticles(listIndex);
							}
							@Override
							public void onFail(String message) {
								mSubscribeColumnListView.getHeaderArticles(null);
							}
							@Override
							public void onStart() {
							}
						};
						NewsListService.getInstance().loadNewsList(isFirstPage,
								headerUrl, stringCallBackListener, true);
					}

					@Override
					public void onFail(String message) {
						// On failure, loading ends and an error is shown. The still-empty column
						// list and a null header are delivered so the view can clear itself.
						mSubscribeColumnListView.hideLoading();
						mSubscribeColumnListView.showError("");
						mSubscribeColumnListView
								.getUserSubscribeColumnInfo(userSubscribeColumn);
						mSubscribeColumnListView.getHeaderArticles(null);
					}

				});
		
	}

	/**
	 * 获取用户订阅栏目的文章内容HashMap的集合
	 * 
	 * @param map
	 *            所有用户订阅栏目的文章内容的集合
	 * @param columnId
	 *            用户订阅栏目id
	 */
	private ArrayList<HashMap<String, String>> getSubscribeColumnArticalsList(
			HashMap<Integer, Object> map, int columnId) {
		// Parses the article JSON stored for columnId and turns each array element into a map of
		// string values, skipping elements with no keys. A missing entry or malformed JSON ends in
		// the catch, which returns whatever was collected so far, empty if nothing was.
		ArrayList<HashMap<String, String>> subscribeColumnArticals = new ArrayList<HashMap<String, String>>();
		if (map != null) {
			try {
				JSONArray jsonMap = new JSONArray((String) map.get(columnId));
				if (jsonMap.length() > 0) {
					int length = jsonMap.length();
					for (int i = 0; i < length; i++) {
						Object articlesObj = jsonMap.get(i);
						JSONObject jsonObj = new JSONObject(
								articlesObj.toString());
						HashMap<String, String> articlesMap = new HashMap<String, String>();
						for (Iterator iterator = jsonObj.keys(); iterator
								.hasNext();) {
							String key = iterator.next().toString();
							Object value = jsonObj.get(key);
							articlesMap.put(key, value.toString());
						}
						if (articlesMap.size() > 0) {
							subscribeColumnArticals.add(articlesMap);
						}

					}
				}
			} catch (Exception e) {
				e.getStackTrace();
				e.getMessage();
			}
		}
		return subscribeColumnArticals;

	}

	
	/**
	 * Keeps the pull-to-refresh list so its completion can be signalled, and sets isRefresh so the
	 * header list is reloaded as well.
	 */
	public void onMyRefresh(ListViewOfNews listViewOfNews) {
		this.listViewOfNews = listViewOfNews;
		isRefresh = true;
		loadNewsListData();
	}

	// ------------------------------订阅栏目操作---------------------------------------//
	
	/**
	 * 添加栏目
	 */
	public void submitAddColumn(final Column col, final String place, String lng, String lat){
		final HashMap<String, String> strResult = new HashMap<String, String>();
		// Adding posts to columnServer + "topicSub". The form carries the device location from
		// locationUtil as well as the place, lng and lat passed in separately.
		String url_subSrc = readApp.columnServer+"topicSub";
		HashMap<String, String> postDatas = ApiSubscribeNewsList.getAddSubscribeMap("" + ReaderApplication.siteid, 
				col.getColumnId(), 
				String.valueOf(readApp.locationUtil.getLongitude()) , 
				String.valueOf(readApp.locationUtil.getLatitude()),
				readApp.locationUtil.getLocationStr(),
				place, lng, lat);
		SubscribeNewsListService.getInstance().submitSubscribeColumn(url_subSrc,
				postDatas, new CallBackListener<String>() {

					@Override
					public void onSuccess(String result) {
						Log.i(TAG, "Add==onSuccess: result" + result);
						try {
							// A literal "true" or "false" body becomes the success key. Any other
							// body is parsed as a JSON object and every key is copied as a string.
							// A non-JSON or null body throws into the catch, leaving strResult
							// empty.
							if(result.equals("true")){
								strResult.put("success","true");
							}else if(result.equals("false")){
								strResult.put("success","false");
							}else{
								JSONObject json = new JSONObject(result);//将json字符串转换为json对象
								for(Iterator it = json.keys();it.hasNext();){
									String key = it.next().toString();
									strResult.put(key, (json.get(key)).toString());
								}
							}
							
						} catch (Exception e) {
							e.printStackTrace();
						}
						// mShowSubscribeView must have been set through setShowSubscribeViewView
						// before any add or cancel.
						mShowSubscribeView.showSubmitSubscribeResult("Add", col, strResult);
					}
					
					@Override
					public void onStart() {					
					}
					
					@Override
					public void onFail(String message) {
						if (mSubscribeColumnListView != null) {
							mSubscribeColumnListView.showError("");
						}
						// On failure the view receives strResult still empty, with the same "Add"
						// action and column.
						mShowSubscribeView.showSubmitSubscribeResult("Add", col, strResult);
					}
				});
				
	}
	
	/**
     * 取消订阅栏目
     */
    public void submitCancelColumn(final Column column,String uid, String ver){
		final HashMap<String, String> strResult = new HashMap<String, String>();
        String url_subSrc = readApp.columnServer + "topicSubCancel";
       
        // The user id stays "0" unless the account has a member, in which case its uid is sent
        // together with readApp.deviceId.
        Account account = readApp.getAccountInfo();
        String userID = "0";
		if(account!=null){
			Account.MemberEntity member = account.getMember();
			if(member!=null){
				userID = member.getUid();
			}
		}
		
		HashMap<String,String> StringData = ApiSubscribeNewsList.getCancelSubscribeMap(""
				+ ReaderApplication.siteid, column.getColumnId(), userID,
				readApp.deviceId);
		
		SubscribeNewsListService.getInstance().submitSubscribeColumn(url_subSrc,StringData , new CallBackListener<String>(){
        	
        	@Override
			public void onStart() {
					
				}

        	@Override
			public void onSuccess(String result) {
        			Log.i(TAG, "Cancel==onSuccess: result:" + result);
					try {
						// Same result handling as the add path: "true" or "false" map to the
						// success key, other bodies are flattened from JSON, and a parse failure
						// leaves the map empty.
						if(result.equals("true")){
							strResult.put("success","true");
						}else if(result.equals("false")){
							strResult.put("success","false");
						}else{
							JSONObject json = new JSONObject(result);//将json字符串转换为json对象
							for(Iterator it = json.keys();it.hasNext();){
								String key = it.next().toString();
								strResult.put(key, (json.get(key)).toString());
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
                     // The action string passed for cancel is "Cancle", both here and on failure.
                     mShowSubscribeView.showSubmitSubscribeResult("Cancle", column, strResult);
     		       
        	}
			@Override
			public void onFail(String message) {
				if (mSubscribeColumnListView != null) {
					mSubscribeColumnListView.showError("");
				}
				mShowSubscribeView.showSubmitSubscribeResult("Cancle", column, strResult);
			}});
    }
   
    /**
     * 获取订阅根栏目
     */
    private void getSubscribeColumn(int parentColumnId) {
        // isLeft is read when each callback runs, so a response goes to the pane chosen by the
        // most recent getLeftSubscribeColumn or getRightSubscribeColumn call.
        final ArrayList<Column> columns = new ArrayList<Column>();
        String SubscribeColumnUrl = ApiSubscribeNewsList.getSubscribeColumnsUrl(parentColumnId);
        
		SubscribeNewsListService.getInstance().getSubscribeColumns(SubscribeColumnUrl,
				new CallBackListener<String>() {
					@Override
					public void onStart() {
						if(isLeft){
							mAddSubscribeView.showLoading();
						} else {
							mAddSubscribeView.showRightLoading();
						}
					}
					
					@Override
					public void onSuccess(String result) {
						// A null response, or one with no columns, leaves the list empty, and that
						// empty list is still delivered to the pane.
						ColumnsResponse response = GsonUtils.string2Object(ResultUtil.getData(result),ColumnsResponse.class);
						if (response != null && response.columns!=null && response.columns.size()>0) {
							columns.addAll(response.columns);
						}
						/*左侧栏目加载后,默认加载第一个栏目的右侧栏目*/
						if(isLeft){
							// Filling the left pane chains a request for the first column's
							// children. For example, left ids 5 and 8 lead to
							// getRightSubscribeColumn(5), which switches isLeft to false.
							mAddSubscribeView.getLeftSubscribeColumn(columns);
							if(columns!=null && columns.size()>0){
								int columnId = columns.get(0).getColumnId();
								getRightSubscribeColumn(columnId);
							}
						} else {
							mAddSubscribeView.getRightSubscribeColumn(columns);
						}
					}
					
					@Override
					public void onFail(String message) {
						// On failure an error is shown and the chosen pane receives the empty
						// list.
						mAddSubscribeView.showError("");
						if(isLeft){
							mAddSubscribeView.getLeftSubscribeColumn(columns);
						} else {
							mAddSubscribeView.getRightSubscribeColumn(columns);
						}
					}
				});
    }
    
    /**左侧栏目 的服务请求标志为true*/
    public void getLeftSubscribeColumn(int parentColumnId) {
    	// Must be set before getSubscribeColumn so that onStart picks the left loading indicator.
    	isLeft = true;
    	getSubscribeColumn(parentColumnId);
    }
    
    /**右侧栏目 的服务请求标志为false*/
    public void getRightSubscribeColumn(int parentColumnId) {
    	isLeft = false;
    	getSubscribeColumn(parentColumnId);
    }
    
    /**
     * 查询订阅栏目
     */
    private void getSearchColum(String searchWord, int columnId){
        // Search results are read as a bare JSON array, with no ResultUtil.getData step. Each
        // object is flattened to string values and then converted by convertReslut.
        final ArrayList<Column> columns = new ArrayList<Column>();
        String url = ApiSubscribeNewsList.getSearchColumnUrl(searchWord, columnId);
        
		SubscribeNewsListService.getInstance().getSearchSubscribeColumns(url,
				new CallBackListener<String>() {
					
					@Override
					public void onStart() {
						
					}
					
					@Override
					public void onSuccess(String result) {
						ArrayList<Column> foundColumns = new ArrayList<Column>();
						ArrayList<HashMap<String, String>> listData = new ArrayList<HashMap<String, String>>();
						try {
							if (!StringUtils.isBlank(result)) {
								JSONArray jsonTemp = new JSONArray(result);
								for (int i = 0; i < jsonTemp.length(); i++) {
									HashMap<String, String> map = new HashMap<String, String>();
									JSONObject obj = (JSONObject) jsonTemp.get(i);
									for (Iterator it = obj.keys(); it.hasNext();) {
										String key = it.next().toString();
										map.put(key, (obj.get(key)).toString());
									}
									listData.add(map);
								}
							} else {
								listData.clear();
							}
						} catch (Exception e) {
							e.printStackTrace();
							listData.clear();
						}
						// convertReslut never returns null, so non-empty data always reaches the
						// view, even when every item is skipped. An empty body or a parse failure
						// instead shows a no-data message and passes null.
						if (listData.size() > 0) {
							//将服务请求数据进行转换
							foundColumns = convertReslut(listData);
							if (foundColumns != null) {
								columns.addAll(foundColumns);
								mSearchSubscribeView.getSearchSubscribeColumns(columns);
							}
						} else {
							mSearchSubscribeView.showError("没有数据");
							mSearchSubscribeView.getSearchSubscribeColumns(null);
						}
					}
					
					@Override
					public void onFail(String message) {
						mSearchSubscribeView.showError("");
						mSearchSubscribeView.getSearchSubscribeColumns(null);
					}
				});
		
    }
    
    /**
     * Builds a Column for each map. A missing columnId or topCount also fails in parseInt and
     * skips the item; for example {"columnId":"12","topCount":"x"} is dropped. Blank columnType or
     * columnStyle keep Column's defaults.
     */
    private ArrayList<Column> convertReslut(ArrayList<HashMap<String, String>> listData) {
		ArrayList<Column> listColumn = new ArrayList<Column>();
		if(listData!=null && listData.size()>0){
			int length = listData.size();
			for (int i = 0; i < length; i++) {
				Column column = new Column();
				HashMap<String, String> map = listData.get(i);
				if(map!=null) {
					try {
					// columnId and topCount must be numeric strings. Otherwise the item is
					// skipped.
					column.setColumnId(Integer.parseInt(map.get("columnId")));
					column.setColumnName(map.get("columnName"));
					column.setColumnImgUrl(map.get("phoneIcon"));
					column.setPadIcon(map.get("padIcon"));
					column.setLinkUrl(map.get("linkUrl"));
					column.setColumnTopNum(Integer.parseInt(map.get("topCount")));
					if(!StringUtils.isBlank(map.get("columnType"))){
						column.setColumnType(map.get("columnType"));
					}
					if(!StringUtils.isBlank(map.get("columnStyle"))){
						column.setColumnStyle(map.get("columnStyle"));
					}
					column.setColumnValue(map.get("columnvalue"));
					// parseBoolean gives true only for "true" in any letter case, so a missing or
					// other value yields false.
					column.setForbidden(Boolean.parseBoolean(map.get("isForbidden")));
					column.setDescription(map.get("description"));
					// fullNodeName is filled from columnName here, whereas the subscribe list
					// reads it from casNames.
					column.setFullNodeName(map.get("columnName"));
					listColumn.add(column);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return listColumn;
	}
    
    public void getSearchSubcribeColumns(String searchWord, int columnId) {
    	getSearchColum(searchWord, columnId);
    }
    
	/**
	 * Sends one request per module. For example, moduleId 7 with member uid 42 gives columnServer
	 * + PLATFORM_CONTEXT_PATH + "/api/subscribe/moduleView?id=7&userID=42".
	 */
	private void getModulesDate(ArrayList<InsertModuleBean> modules) {
		for (InsertModuleBean module : modules) {
			StringBuffer sb = new StringBuffer();
			sb.append(readApp.columnServer);
			sb.append(readApp.PLATFORM_CONTEXT_PATH);
			sb.append("/api/subscribe/");
			sb.append("moduleView");
			sb.append("?id=");
			sb.append(module.moduleId);
			Account account = ReaderApplication.getInstace().getAccountInfo();
			if (account != null && account.getMember() != null) {
				sb.append("&userID=");
				// The uid is appended only when the account has a member.
				sb.append(account.getMember().getUid());
			}
			String url = sb.toString();
			ModuleCallBackListener listener = new ModuleCallBackListener(
					module);
			NewsListService.getInstance().loadModule(url, module, listener);
		}

	}

	/**
	 * Each instance is tied to one module, but onSuccess ignores its argument and checks the data
	 * field of every entry in the shared modules list.
	 */
	class ModuleCallBackListener implements CallBackListener<InsertModuleBean> {
		private InsertModuleBean module;
		private ArrayList<HashMap<String, String>> dataList;

		public ModuleCallBackListener(InsertModuleBean module) {

			this.module = module;

		}

		@Override
		public void onStart() {
		}

		@Override
		public void onSuccess(InsertModuleBean module) {
			// 所有模块数据都已返回后才刷新界面
			boolean isAllDataReady = true;
			// The first entry whose data is still null stops the scan, so only the response that
			// completes the set publishes the modules, hides loading and ends the refresh.
			for (Iterator<InsertModuleBean> iterator = modules.iterator(); iterator
					.hasNext();) {
				InsertModuleBean bean = iterator.next();
				if (bean.data == null) {
					isAllDataReady = false;
					break;
				}
			}
			if (isAllDataReady) {
				mSubscribeColumnListView.getModules(modules);
				mSubscribeColumnListView.hideLoading();
				if (listViewOfNews != null) {
					listViewOfNews.onRefreshComplete();
				}
			}
		}

		@Override
		public void onFail(InsertModuleBean t) {
		}

	}
	
	/**
	 * Replaces both identifiers used by the next loadNewsListData URL.
	 */
	public void setUserData(String phoneIMEI, String uid) {
		this.phoneIMEI = phoneIMEI;
		this.userId = uid;
	}
   
}
