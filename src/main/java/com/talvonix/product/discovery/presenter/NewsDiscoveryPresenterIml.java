/*
 * Fetches discovery column data from the server and turns the replies into Column objects or
 * string-to-string maps for four view interfaces. initialized and onMyRefresh load the subscribed
 * columns with their articles for one parent column. submitAddColumn and submitCancelColumn post a
 * subscribe or cancel request and report a flat result map. The left and right getters fill a
 * two-panel column picker, and getSearchDiscoveryColumns runs a paged keyword search. Every
 * request goes through the DiscoveryNewsListService singleton with a callback that calls the
 * matching view without a null check, so each view has to be set before its request; the shared
 * flags isRefresh and isLeft steer where results go.
 */
package com.talvonix.product.discovery.presenter;

import android.content.Context;
import android.util.Log;

import com.galvovex.mobile.common.InfoHelper;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.discovery.model.ApiDiscoveryNewsList;
import com.talvonix.product.discovery.model.DiscoveryNewsListService;
import com.talvonix.product.discovery.view.AddDiscoveryView;
import com.talvonix.product.discovery.view.NewsDiscoveryListView;
import com.talvonix.product.discovery.view.SearchDiscoveryView;
import com.talvonix.product.discovery.view.ShowDiscoveryView;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.welcome.beans.ColumnsResponse;
import com.talvonix.product.welcome.presenter.Presenter;
import com.talvonix.product.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsDiscoveryPresenterIml implements Presenter {
    /**
     * Passed as the first argument to loadDiscoveryNewsList; initialized sets it true only when
     * InfoHelper reports no network, and refreshes reuse the last value without checking again.
     */
    private boolean isFirstPage;
    private Context mContext;
    private String TAG = "NewsDiscoveryPresenterIml";
    private ReaderApplication readApp;
    private NewsDiscoveryListView mDiscoveryColumnListView;
    /**
     * Parent column id sent in the list URL; stays 0 when the two-argument constructor is used.
     */
    private int theParentColumnId;
    private ShowDiscoveryView mShowDiscoveryView;
    private AddDiscoveryView mAddDiscoveryView;
    private SearchDiscoveryView mSearchDiscoveryView;
    private String phoneIMEI;
    /**
     * Sent in the list URL; keeps "-1" only with the two-argument constructor, since the longer
     * one overwrites it with whatever it is given, null included.
     */
    private String userId = "-1";
    /**
     * Set by onMyRefresh and read in the list callbacks only while isRefresh is true, so it always
     * has a value when it is used.
     */
    private ListViewOfNews listViewOfNews;
    /**
     * Once onMyRefresh sets it, nothing in this class clears it, so every later list load,
     * including one started by initialized, also calls onRefreshComplete on the stored list.
     */
    private boolean isRefresh = false;
    /**
     * Chooses the left or right panel in getDiscoverySubscribeColumn; the callbacks read it when
     * they run, not when the request is made, so a second request issued before the first answers
     * changes where the first answer goes too.
     */
    private boolean isLeft = false;

    /**
     * Sets only context and app, leaving every view null, the parent id 0 and phoneIMEI null;
     * initialized and the failure paths of both submit methods call mDiscoveryColumnListView, so
     * those need setmDiscoveryColumnListView first.
     */
    public NewsDiscoveryPresenterIml( Context context,
                                      ReaderApplication app) {
        mContext = context;
        readApp = app;
    }

    /**
     * Supplies everything the list load needs; the other three views still come from their
     * setters.
     */
    public NewsDiscoveryPresenterIml(Context context,
                                     NewsDiscoveryListView discoveryColumnListView,
                                     int parentColumnId, String phoneimei, String userid,
                                     ReaderApplication app) {
        mContext = context;
        mDiscoveryColumnListView = discoveryColumnListView;
        theParentColumnId = parentColumnId;
        phoneIMEI = phoneimei;
        userId = userid;
        readApp = app;

    }

    public NewsDiscoveryListView getmDiscoveryColumnListView() {
        return mDiscoveryColumnListView;
    }

    public void setmDiscoveryColumnListView(NewsDiscoveryListView mDiscoveryColumnListView) {
        this.mDiscoveryColumnListView = mDiscoveryColumnListView;
    }

    public void setShowDiscoveryViewView(ShowDiscoveryView showDiscoveryViewView) {
        this.mShowDiscoveryView = showDiscoveryViewView;
    }

    public void setAddDiscoveryView(AddDiscoveryView addDiscoveryView) {
        this.mAddDiscoveryView = addDiscoveryView;
    }

    public void setSearchDiscoveryView(SearchDiscoveryView searchDiscoveryView) {
        this.mSearchDiscoveryView = searchDiscoveryView;
    }

    /**
     * Shows the loading state, records in isFirstPage whether the network is down, then starts the
     * list load; the list view must already be set.
     */
    @Override
    public void initialized() {
        mDiscoveryColumnListView.showLoading();
        //判断网络
        if (InfoHelper.checkNetWork(mContext)) {
            //有网络
            isFirstPage = false;
        } else {
            //无网络
            isFirstPage = true;
        }


        loadNewsListData();

    }

    /**
     * Each call builds fresh containers captured by its callback, so overlapping loads never share
     * results. On success the reply has its HTML tags stripped, its top-level "list" array is
     * read, each entry is split into a Column and its nested article JSON keyed by column id, then
     * each column's articles are parsed into string maps and handed to the view.
     */
    private void loadNewsListData() {
        final ArrayList<Column> userSubscribeColumn = new ArrayList<>();
        final HashMap<Integer, Object> articlesJsonByColumnId = new HashMap<>();
        final HashMap<Integer, ArrayList<HashMap<String, String>>> columnArticles = new HashMap<>();
        String url = ApiDiscoveryNewsList.getNewsListUrl(readApp.columnServer,
                ReaderApplication.siteid,userId,phoneIMEI,theParentColumnId);
        DiscoveryNewsListService.getInstance().loadDiscoveryNewsList(isFirstPage, url, new CallBackListener<String>() {
            @Override
            public void onStart() {
                mDiscoveryColumnListView.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                // Tags are removed before JSON parsing; a blank result skips parsing, so the view
                // receives empty collections.
                String results = StringUtils.delHTMLTag(result);

                try {
                    if (!com.galvovex.mobile.common.StringUtils.isBlank(results)) {
                        JSONObject resultAll = new JSONObject(results);
                        // getJSONArray throws when "list" is absent or not an array, which the
                        // catch below absorbs, leaving both collections empty.
                        JSONArray arrays = resultAll.getJSONArray("list");
                        int length = 0;
                        if (arrays != null) {
                            length = arrays.length();
                        }
                        if (length != 0) {
                            for (int i = 0; i < length; i++) {
                                // Entries are cast directly; a non-object entry or a missing
                                // columnId, columnName or topCount throws and ends the loop, but
                                // columns already added stay in the result.
                                JSONObject jsonObject = (JSONObject) arrays.get(i);
                                JSONObject jsonColumns = (JSONObject) jsonObject.get("column");
                                Column column = new Column();
                                column.setColumnId(jsonColumns.getInt("columnId"));
                                column.setColumnName(jsonColumns.getString("columnName"));
                                column.setPhoneIcon(jsonColumns.optString("phoneIcon", ""));
                                column.setPadIcon(jsonColumns.optString("padIcon", ""));
                                column.setLinkUrl(jsonColumns.optString("linkUrl", ""));
                                column.setColumnTopNum(jsonColumns.getInt("topCount"));
                                column.setColumnType(String.valueOf(jsonColumns
                                        .optInt("columnType", 0)));
                                column.setColumnStyle(String.valueOf(jsonColumns
                                        .optInt("columnStyle", 0)));
                                column.setColumnValue(jsonColumns.optString("columnvalue", ""));
                                column.setShowcolumn(jsonColumns.optBoolean("noShowcolumn", false));
                                column.setForbidden(jsonColumns.optBoolean("isForbidden", false));
                                column.setDescription(jsonColumns.optString("description", ""));
                                column.setFullNodeName(jsonColumns.optString("casNames", ""));
                                column.setPublishtime(jsonColumns.optString("colPubTime", ""));
                                column.setArtCount(jsonColumns.optInt("artCount", 0));
                                column.setRssCount(jsonColumns.optInt("rssCount", 0));

                                // The column is added before its article text is read, so if its
                                // "list" key is missing the column is still shown, and
                                // getSubscribeColumnArticalsList later finds no JSON for it and
                                // returns an empty list.
                                userSubscribeColumn.add(column);

                                int columnId = jsonColumns.getInt("columnId");
                                // getString turns the nested array into its JSON text, which
                                // getSubscribeColumnArticalsList parses again; a repeated columnId
                                // keeps only the last entry's text, while the column list holds
                                // both columns.
                                String value = jsonObject.getString("list");
                                articlesJsonByColumnId.put(columnId, value);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The columns reach the view before their article map, and both arrive before
                // hideLoading.
                mDiscoveryColumnListView.getUserSubscribeColumnInfo(userSubscribeColumn);

                // Example: columns 7 and 9 with article texts [{"title":"a"}] and [] give
                // {7=[{title=a}], 9=[]}.
                if (userSubscribeColumn != null && userSubscribeColumn.size() > 0 && articlesJsonByColumnId != null) {
                    int size = userSubscribeColumn.size();
                    for (int i = 0; i < size; i++) {
                        Column column = userSubscribeColumn.get(i);
                        if (column != null) {
                            int columnId = column.getColumnId();
                            ArrayList<HashMap<String, String>> contentList = getSubscribeColumnArticalsList(articlesJsonByColumnId, columnId);
                            columnArticles.put(columnId, contentList);
                        }
                    }
                }
                mDiscoveryColumnListView.getSubscribeColumnArticalsList(columnArticles);

                mDiscoveryColumnListView.hideLoading();
                // True only after onMyRefresh, which also stored listViewOfNews.
                if (isRefresh) {
                    listViewOfNews.onRefreshComplete();
                }
            }

            // On failure the view gets an error with an empty message and the column list, still
            // empty since only onSuccess fills it, but no article map.
            @Override
            public void onFail(String error) {
                mDiscoveryColumnListView.hideLoading();
                mDiscoveryColumnListView.showError("");
                mDiscoveryColumnListView.getUserSubscribeColumnInfo(userSubscribeColumn);
                if (isRefresh) {
                    listViewOfNews.onRefreshComplete();
                }
            }
        });

    }

    /**
     * Looks up the stored JSON text for one column and turns each array element into a map of key
     * to value.toString(); nested objects and arrays become their JSON text, e.g.
     * {"id":5,"tags":[1]} gives {id=5, tags=[1]}. Elements with no keys are skipped. A missing
     * entry or a parse failure is caught and whatever was parsed before it is returned, so the
     * result is never null.
     */
    private ArrayList<HashMap<String, String>> getSubscribeColumnArticalsList(HashMap<Integer, Object> articlesJsonByColumnId, int columnId) {
        ArrayList<HashMap<String, String>> contentList = new ArrayList<>();
        if (articlesJsonByColumnId != null) {
            try {
                String json = (String) articlesJsonByColumnId.get(columnId);
                JSONArray array = new JSONArray(json);
                if (array.length() > 0) {
                    int length = array.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject obj = new JSONObject(array.get(i).toString());
                        HashMap<String, String> map = new HashMap<>();
                        Iterator iterator = obj.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next().toString();
                            Object value = obj.get(key);
                            String new_value = value.toString();
                            map.put(key, new_value);
                        }

                        if (map.size() > 0) {
                            contentList.add(map);
                        }
                    }
                }
            } catch (Exception e) {
                e.getStackTrace();
                e.getMessage();
            }
        }
        return contentList;
    }

    /**
     * Stores the list widget so the next list callback can end its refresh, marks isRefresh and
     * reloads with the current isFirstPage.
     */
    public void onMyRefresh(ListViewOfNews listViewOfNews) {
        this.listViewOfNews = listViewOfNews;
        isRefresh = true;
        loadNewsListData();
    }


    /**
     * Posts a subscribe request for one column to columnServer + "topicSub", with site id, column
     * id, longitude, latitude and location text from readApp.locationUtil, plus the caller's
     * addTime, hasRead and code. The reply is reported through mShowDiscoveryView with the tag
     * "Add", so that view must be set beforehand.
     */
    public void submitAddColumn( final Column column, String addTime, String hasRead, String code) {
        final HashMap<String, String> strResult = new HashMap<>();
        String url = readApp.columnServer + "topicSub";
        final HashMap<String, String> map = ApiDiscoveryNewsList.getAddDiscoveryMap("" + ReaderApplication.siteid, column.getColumnId(), String.valueOf(readApp.locationUtil.getLongitude()), String.valueOf(readApp.locationUtil.getLatitude()), readApp.locationUtil.getLocationStr(), addTime, hasRead, code);
        DiscoveryNewsListService.getInstance().submitDiscoveryColumn(url, map, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "Add==onSuccess: result" + result);
                try {
                    // A bare "true" or "false" reply becomes {success=true} or {success=false};
                    // any other text must be a JSON object whose values are stringified, e.g.
                    // {"success":true,"msg":"ok"} gives {success=true, msg=ok}. A null reply or
                    // bad JSON is caught and leaves the map empty.
                    if (result.equals("true")) {
                        strResult.put("success", "true");
                    } else if (result.equals("false")) {
                        strResult.put("success", "false");
                    } else {
                        JSONObject resultObject = new JSONObject(result);
                        Iterator<String> iterator = resultObject.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next().toString();
                            String values = resultObject.get(key).toString();
                            strResult.put(key, values);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mShowDiscoveryView.showSubmitSubscribeResult("Add", column, strResult);
            }

            // On failure the error goes to the list view, not mShowDiscoveryView, and the result
            // view still receives the empty map, so an empty map is how it sees a failed request.
            @Override
            public void onFail(String error) {
                mDiscoveryColumnListView.showError("");
                mShowDiscoveryView.showSubmitSubscribeResult("Add", column, strResult);
            }
        });
    }

    /**
     * Same flow as submitAddColumn against "topicSubCancel", sending only site id, column id,
     * addTime and hasRead and reporting with the tag "Cancle"; reply parsing and the failure path
     * match the add case.
     */
    public void submitCancelColumn( final Column column, String addTime, String hasRead) {
        final HashMap<String, String> strResult = new HashMap<>();
        String url = readApp.columnServer + "topicSubCancel";
        final HashMap<String, String> map = ApiDiscoveryNewsList.getCancelDiscoveryMap("" + ReaderApplication.siteid, column.getColumnId(), addTime, hasRead);
        DiscoveryNewsListService.getInstance().submitDiscoveryColumn(url, map, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "Cancel==onSuccess: result:" + result);
                try {
                    if (result.equals("true")) {
                        strResult.put("success", "true");
                    } else if (result.equals("false")) {
                        strResult.put("success", "false");
                    } else {
                        JSONObject resultObject = new JSONObject(result);
                        Iterator<String> iterator = resultObject.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next().toString();
                            String values = resultObject.get(key).toString();
                            strResult.put(key, values);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mShowDiscoveryView.showSubmitSubscribeResult("Cancle", column, strResult);
            }

            @Override
            public void onFail(String error) {
                mDiscoveryColumnListView.showError("");
                mShowDiscoveryView.showSubmitSubscribeResult("Cancle", column, strResult);
            }
        });
    }


    /**
     * Fetches the child columns of columnId for one panel of mAddDiscoveryView; isLeft picks which
     * loading indicator shows and which panel receives the list.
     */
    private void getDiscoverySubscribeColumn(int columnId) {

        final ArrayList<Column> discoverySubscribeColumn = new ArrayList<>();
        String url = ApiDiscoveryNewsList.getDiscoveryColumnsUrl(columnId);
        DiscoveryNewsListService.getInstance().getDiscoveryColumns(url, new CallBackListener<String>() {
            @Override
            public void onStart() {
                if(isLeft){
                    mAddDiscoveryView.showLoading();
                }else{
                    mAddDiscoveryView.showRightLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                // A null response or an empty columns list leaves the result empty, which is still
                // delivered to the panel.
                ColumnsResponse response = GsonUtils.string2Object(result, ColumnsResponse.class);

                if (response != null) {
                    if (response.columns != null && response.columns.size() > 0) {
                        discoverySubscribeColumn.addAll(response.columns);
                    }
                }

                if(isLeft){
                    mAddDiscoveryView.getLeftSubscribeColumn(discoverySubscribeColumn);
                    //设置默认选中的是第一个左栏数据
                    if (discoverySubscribeColumn != null && discoverySubscribeColumn.size() > 0) {
                        // After the left panel is filled, the first left column is requested for
                        // the right panel, which sets isLeft to false; e.g. left ids 12 and 15
                        // lead to a right request for 12. An empty left list requests nothing.
                        int columnId = discoverySubscribeColumn.get(0).getColumnId();
                        getRightDiscoverySubscribeColumn(columnId);
                    }
                }else{
                    mAddDiscoveryView.getRightSubscribeColumn(discoverySubscribeColumn);
                }

            }

            // On failure the matching panel still receives the empty list after the error.
            @Override
            public void onFail(String error) {
                mAddDiscoveryView.showError("");

                if(isLeft){
                    mAddDiscoveryView.getLeftSubscribeColumn(discoverySubscribeColumn);
                }else{
                    mAddDiscoveryView.getRightSubscribeColumn(discoverySubscribeColumn);
                }

            }
        });
    }

    /**
     * Both entry points set isLeft before the shared request so its callbacks route to the
     * intended panel.
     */
    public void getLeftDiscoverySubscribeColumn(int columnId) {
        isLeft = true;
      getDiscoverySubscribeColumn(columnId);
    }

    public void getRightDiscoverySubscribeColumn(int columnId) {
        isLeft = false;
        getDiscoverySubscribeColumn(columnId);
    }

    /**
     * Runs a keyword search for one page. The reply must be a JSON array of objects; each object
     * becomes a string map as in the article parsing, then convertReslut turns the maps into
     * Columns. A blank reply, bad JSON or a non-object element empties the whole list, and a
     * missing or non-numeric columnId or topCount in any row discards all rows, since columns
     * keeps its empty initial value when convertReslut throws.
     */
    private void getSearchColum(String key, int thePage) {
        String url = ApiDiscoveryNewsList.getSearchColumnUrl(key, thePage);
        DiscoveryNewsListService.getInstance().getSearchDiscoveryColumns(url, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
                try {
                    if (!com.galvovex.mobile.common.StringUtils.isBlank(result)) {
                        JSONArray array = new JSONArray(result);
                        for (int i = 0; i < array.length(); i++) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            JSONObject jsonObject = (JSONObject) array.get(i);
                            Iterator<String> iterator = jsonObject.keys();
                            while (iterator.hasNext()) {
                                String keyss = iterator.next().toString();
                                Object valuess = jsonObject.get(keyss);
                                String new_valuess = valuess.toString();
                                hashMap.put(keyss, new_valuess);
                            }
                            arrayList.add(hashMap);
                        }
                    } else {
                        arrayList.clear();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    arrayList.clear();
                }

                ArrayList<Column> columns = new ArrayList<>();
                try {
                    columns = convertReslut(arrayList);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Only a non-empty result reaches getSearchSubscribeColumns on success; otherwise
                // the view gets the fixed no-data message instead.
                if (columns.size() > 0) {
                    mSearchDiscoveryView.getSearchSubscribeColumns(columns);
                } else {
                    mSearchDiscoveryView.showError("没有数据");
                }

            }

            // On failure the view gets an empty error and then a null list, so
            // getSearchSubscribeColumns must accept null here.
            @Override
            public void onFail(String error) {
                mSearchDiscoveryView.showError("");
                mSearchDiscoveryView.getSearchSubscribeColumns(null);
            }
        });
    }

    /**
     * Maps each search row to a Column, skipping null rows. Unlike the main list parsing,
     * phoneIcon goes to setColumnImgUrl and fullNodeName copies columnName. columnType and
     * columnStyle are set only when non-blank, so the Column's own defaults stay otherwise, and
     * isForbidden is true only for the text "true" in any letter case, a missing key giving false.
     */
    private ArrayList<Column> convertReslut(ArrayList<HashMap<String, String>> data) {
        ArrayList<Column> list = new ArrayList<>();
        if (data != null && data.size() > 0) {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                Column column = new Column();
                HashMap<String, String> map = data.get(i);
                if (map != null) {
                    // columnId and topCount must be present and numeric. Integer.parseInt throws
                    // NumberFormatException, which the caller in onSuccess catches.
                    column.setColumnId(Integer.parseInt(map.get("columnId")));
                    column.setColumnName(map.get("columnName"));
                    column.setColumnImgUrl(map.get("phoneIcon"));
                    column.setPadIcon(map.get("padIcon"));
                    column.setLinkUrl(map.get("linkUrl"));
                    column.setColumnTopNum(Integer.parseInt(map.get("topCount")));
                    if(!com.galvovex.mobile.common.StringUtils.isBlank(map.get("columnType"))){
                        column.setColumnType(map.get("columnType"));
                    }
                    if(!com.galvovex.mobile.common.StringUtils.isBlank(map.get("columnStyle"))){
                        column.setColumnStyle(map.get("columnStyle"));
                    }
                    column.setColumnValue(map.get("columnvalue"));
                    column.setForbidden(Boolean.parseBoolean(map.get("isForbidden")));
                    column.setDescription(map.get("description"));
                    column.setFullNodeName(map.get("columnName"));
                    list.add(column);
                }
            }
        }
        return list;
    }

    /**
     * Public entry for search; delegates to getSearchColum, whose callbacks need
     * mSearchDiscoveryView set first.
     */
    public void getSearchDiscoveryColumns(String key, int thePage) {
        getSearchColum(key, thePage);
    }
}
