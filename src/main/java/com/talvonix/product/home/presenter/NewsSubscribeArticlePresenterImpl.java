/*
 * Loads one column's article list page by page and passes it to NewsSubscribeArticleView.
 * getNetData restarts at page 0 and getNextDataFromNet moves to the next page, using the last
 * shown article id as a cursor. Both go through loadNewsListData, whose success callback strips
 * HTML, turns the JSON "list" into rows via ReaderHelper and reports the new last id to the view.
 * It then calls getHasMore, which requests the following page only to tell the view whether more
 * exists. The asynchronous callbacks read the shared page, isLoadMore and thisLastdocID fields,
 * and currentColumn is used to build every URL, so setCurrentColumn and
 * setNewsSubscribeArticleView must be called before any load.
 */
package com.talvonix.product.home.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.common.ReaderHelper;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.home.model.ApiNewsList;
import com.talvonix.product.home.model.NewsListService;
import com.talvonix.product.home.view.NewsSubscribeArticleView;
import com.talvonix.product.util.EventSubmitUtil;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.welcome.presenter.Presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsSubscribeArticlePresenterImpl implements Presenter {
	private Context mContext;
	private ReaderApplication readApp=null;
	private int theParentColumnId;//父栏目id
	private String TAG = "NewsSubscribeArticlePresenterImpl";
	/**
	 * The callbacks read isLoadMore later to choose between getNextData (append) and loadData
	 * (replace).
	 */
	private boolean isRefresh, isLoadMore, isFirstPage;
	/**
	 * Zero-based page index; 0 marks the first page and a refresh.
	 */
	int page = 0;
	/**
	 * Cursor sent with each request; each load sets it to lastId, and a successful load replaces
	 * it with the fileId of the last row received.
	 */
	public int thisLastdocID;
	private NewsSubscribeArticleView newsSubscribeArticleView;
	private Column currentColumn;


	public NewsSubscribeArticlePresenterImpl(Context mContext, int theParentColumnIdls, ReaderApplication instance) {
		this.mContext = mContext;
		this.theParentColumnId = theParentColumnIdls;
		this.readApp=instance;
	}
	public void setNewsSubscribeArticleView(NewsSubscribeArticleView newsSubscribeArticleView) {
		this.newsSubscribeArticleView = newsSubscribeArticleView;
	}
	public void setCurrentColumn(Column currentColumn) {
		this.currentColumn = currentColumn;
	}


	@Override
	public void initialized() {

	}


	/**
	 * A refresh resets the page and sends cursor 0.
	 */
	public void getNetData() {
		isRefresh = true;
		isLoadMore = false;
		page = 0;
		loadNewsListData(0,0,false);
	}

	public void getNextDataFromNet(int thisLastdocID) {
		// The page is incremented before the request so the URL carries the new number, e.g. 0
		// after a refresh becomes 1 here.
		page++;
		isRefresh = false;
		isLoadMore = true;
		loadNewsListData(0,thisLastdocID,true);
	}


	private void loadNewsListData(int colId,int lastId,boolean isLoadMoreRequest) {
		Log.i(TAG, TAG + "loadNewsListData--time");

		this.thisLastdocID=lastId;
		// isFirstPage is derived from page, so only a request for page 0 passes true to the
		// service.
		isFirstPage = page == 0;

		CallBackListener mCallBackListener = new CallBackListener<String>() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(String data) {
				// HTML tags are stripped before parsing, and the "list" substring check skips
				// parsing for blank or unrelated bodies; any JSON error falls into the empty catch
				// with whatever contentMap already holds.
				String articals = StringUtils.delHTMLTag(data);
				HashMap<String, Object> contentMap = new HashMap<String, Object>();
				try {
					if (!StringUtils.isBlank(articals)&&articals.contains("list")) {
						JSONObject json = new JSONObject(articals);
						String jsonRes=json.getString("list");
						if (!StringUtils.isBlank(jsonRes)) {
							contentMap.put("version", "0");
							contentMap.put("hasMore", true);
							contentMap.put("articles", jsonRes);
						}
						if (json. has("num")){
						// A positive read count submits a show event under the current column's
						// name; when "num" is absent, recommendCount "0" goes into the map
						// instead.
						int num = Integer.valueOf(json.getString("num"));//积累阅读篇数
						if (num > 0) {
							EventSubmitUtil.getInstance(readApp).submitRecShowEvent(currentColumn.getColumnName(),num);
														}
													 } else {
							contentMap.put("recommendCount", "0");
						}
						// Ids from docList are merged into the application-wide fupinPriseList;
						// the HashSet drops duplicates within one response.
						Set<Integer> pList = new HashSet<>();
						if (json. has("docList")){
							JSONArray jsonArray = json.getJSONArray("docList");
							for (int aIndex = 0; aIndex < jsonArray.length(); aIndex++) {
								int AID = jsonArray.getInt(aIndex);
								pList.add(AID);
							}
						}
						com.talvonix.product.ReaderApplication mApplication = (com.talvonix.product.ReaderApplication)mContext.getApplicationContext();
						mApplication.fupinPriseList.addAll(pList);
						// getString throws when "adv" is missing, which jumps to the catch, but
						// the articles and docList ids stored above are kept.
						String d = json.getString("adv");
						if (!StringUtils.isBlank(d)) {
							Gson gson = new Gson();
							ArrayList<HashMap<String, String>> adv;
							adv = gson.fromJson(d, new TypeToken<ArrayList<HashMap<String, String>>>() {}.getType());
						}
					}
				} catch (Exception e) {
				}
				ArrayList<HashMap<String, String>> articalsList = ReaderHelper.getColumnArticalsList(contentMap);
				int size = articalsList.size();
				if (size > 0) {
					// If the last row has a fileId it becomes the new cursor, e.g. rows ending in
					// fileId "1042" give 1042; otherwise the cursor stays at the lastId of the
					// request.
					HashMap<String, String> articalsItem = articalsList.get(size - 1);
					if (articalsItem != null && articalsItem.containsKey("fileId")) {
						thisLastdocID = Integer.parseInt(articalsItem.get("fileId").toString());
					}
					newsSubscribeArticleView.setLastArticleId(thisLastdocID);
				} else {
					newsSubscribeArticleView.setLastArticleId(thisLastdocID);
				}
				// The probe runs after every success, even an empty one, using the cursor just
				// reported to the view.
				getHasMore(thisLastdocID);
				if (isLoadMore) {
					newsSubscribeArticleView.getNextData(articalsList);
				} else {
					newsSubscribeArticleView.loadData(articalsList);
				}
			}

			@Override
			public void onFail(String data) {
				// On failure the view gets null rather than an empty list.
				if (isLoadMore) {
					newsSubscribeArticleView.getNextData(null);
				} else {
					newsSubscribeArticleView.loadData(null);
				}
			}



		};

		String urlParams = ApiNewsList.getNewsListUrl(readApp.columnServer,
				currentColumn.getColumnId(), 0,thisLastdocID, page,readApp.getAccountInfo(),currentColumn);
		Log.i(TAG, TAG + "-loadNewsListData-urlParams:" + urlParams);
		NewsListService.getInstance().loadNewsList(isFirstPage, urlParams,mCallBackListener,isLoadMoreRequest);
	}

	private void getHasMore(int thisLastdocID) {
		// Looks one page ahead without changing the field, e.g. page 0 probes page 1.
		int page=this.page+1;
		String urlParams = ApiNewsList.getNewsListUrl(
				readApp.columnServer, currentColumn.getColumnId(), 0, thisLastdocID, page,readApp.getAccountInfo(),currentColumn);
		Log.i(TAG, TAG + "-loadNewsListData-urlParams:" + urlParams);
        NewsListService.getInstance().loadMoreNewsList(urlParams,new CallBackListener<String>() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(String data) {
				String articals = StringUtils.delHTMLTag(data);
				HashMap<String, Object> contentMap = new HashMap<String, Object>();
				try {
					if (!StringUtils.isBlank(articals)&&articals.contains("list")) {
						JSONObject json = new JSONObject(articals);
						String jsonRes=json.getString("list");
						if (!StringUtils.isBlank(jsonRes)) {
							contentMap.put("version", "0");
							contentMap.put("hasMore", true);
							contentMap.put("articles", jsonRes);
						}
					}
				} catch (Exception e) {
				}
				ArrayList<HashMap<String, String>> articalsList = ReaderHelper.getColumnArticalsList(contentMap);
				// More data is assumed only when the probe returns at least one article; an empty
				// or unparsable body, or a failure, sets hasMore to false.
				if(articalsList.size()>0){
					newsSubscribeArticleView. setHasMore(true);
				}else {
					newsSubscribeArticleView.setHasMore(false);
				}

			}
			@Override
			public void onFail(String data) {
				newsSubscribeArticleView.setHasMore(false);
			}
		});
	}

}
