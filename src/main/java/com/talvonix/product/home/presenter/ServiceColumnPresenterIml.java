/*
 * Loads a two-level column tree for a home service screen: it fetches the children of a parent
 * column, hands them to the view, then sends one request per child to fetch that child's own
 * children, which reach the view through geServieColumns keyed by the child id. Each raw JSON
 * reply is stored in the ACache under a key made of the column id and site id. When a request
 * fails, that stored string is parsed instead, so a tree loaded earlier can still be shown.
 * Sub-column results are also stored as parsed ColumnsResponse objects in BaseService's cache.
 * detachView clears the view and cancels the calls held in callColumn and callColumnData, and the
 * callbacks check the view for null before using it.
 */
package com.talvonix.product.home.presenter;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.core.network.service.BaseService;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.home.view.HomeServiceView;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.welcome.beans.ColumnsResponse;
import com.talvonix.product.welcome.model.WelcomeService;
import com.talvonix.product.welcome.presenter.Presenter;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;

public class ServiceColumnPresenterIml implements Presenter {


    /**
     * Set once in the constructor and set to null by detachView, after which callbacks that test
     * it skip all view updates.
     */
    private HomeServiceView homeServiceView;
    private Call callColumn;
    /**
     * Reassigned by every getHomeServiceSubColumns call, so after a parent reply with several
     * children it holds only the last sub-column request.
     */
    private Call callColumnData;
    /**
     * Built from the application context rather than an activity, so the cached column replies are
     * not tied to one screen.
     */
    private ACache mCache;

    public ServiceColumnPresenterIml(HomeServiceView homeServiceView){
        this.homeServiceView=homeServiceView;
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    @Override
    public void initialized() {

    }

    public void getHomeServiceParentColumns(final int parentColumnId){
        String columnUrl=getHomeServiceColumnsUrl(parentColumnId);
        callColumn = BaseService.getInstance().simpleGetRequest(columnUrl,new CallBackListener<String>(){
            @Override
            public void onStart() {
                if (homeServiceView!=null){
                    homeServiceView.showLoading();
                }
            }
            @Override
            public void onSuccess(String result) {//请求成功回调
                //把获取到的数据保存到缓存
                mCache.put("cache_Service_Column_Id_"+parentColumnId+"_siteID_"+ReaderApplication.siteid,result);
                // The raw reply is written to the cache before parsing, so a reply that parses to
                // nothing still replaces the earlier cached text for this parent id.
                ColumnsResponse columnsResponse = GsonUtils.string2Object(result,ColumnsResponse.class);
                if (columnsResponse!=null && columnsResponse.columns!=null && columnsResponse.columns.size()>0){
                        // The parent list is delivered first, then one sub request per child; for
                        // example, three children start three requests, and each of their
                        // callbacks calls hideLoading on its own.
                        homeServiceView.getParentColumns(columnsResponse.columns);
                         for (int i = 0; i <columnsResponse.columns.size() ; i++) {
                                int columnId = columnsResponse.columns.get(i).getColumnId();
                                getHomeServiceSubColumns(columnId);
                         }
                }else{
                    if (homeServiceView!=null){
                        homeServiceView.hideLoading();
                        // The request itself succeeded here, so a fixed message from the code is
                        // shown instead of a network message.
                        homeServiceView.showError("\u540e\u53f0\u680f\u76ee\u7ed3\u6784\u9519\u8bef");
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                // Reads the text stored by onSuccess under the same parent key, so a parent loaded
                // once before can still be rebuilt here, including its sub requests.
                String s = mCache.getAsString("cache_Service_Column_Id_"+parentColumnId+"_siteID_"+ReaderApplication.siteid );//先从缓存中提取保存的栏目信息
                // With the view detached, this callback reports nothing to the view.
                if (homeServiceView!=null && !StringUtils.isBlank(s)){
                    ColumnsResponse columnsResponse = GsonUtils.string2Object(s,ColumnsResponse.class);
                    if (columnsResponse!=null && columnsResponse.columns!=null && columnsResponse.columns.size()>0) {
                        homeServiceView.getParentColumns(columnsResponse.columns);
                        for (int i = 0; i <columnsResponse.columns.size() ; i++) {
                            int columnId = columnsResponse.columns.get(i).getColumnId();
                           getHomeServiceSubColumns(columnId);
                        }
                    }
                    else{
                        // Cached text exists but holds no columns, so the network failure message
                        // is shown.
                        if (homeServiceView!=null){
                            homeServiceView.hideLoading();
                            homeServiceView.showError(msg);
                        }
                    }
                }else if (homeServiceView!=null){
                    // Reached when nothing usable is cached for this parent and site, or when the
                    // view is already detached.
                    homeServiceView.hideLoading();
                    homeServiceView.showError(msg);
                }
            }


        });
    }
    /*
       获取二级分栏的数据 构造具体的栏目数据对象
    */
    private void getHomeServiceSubColumns(final int columnId){
        // The sub request asks the same getColumns endpoint, passing this child's id as
        // parentColumnId.
        String  subColumnUrl=getHomeServiceSubColumnsUrl(columnId);
        callColumnData = BaseService.getInstance().simpleGetRequest(subColumnUrl, new CallBackListener<String>() {
            @Override
            public void onStart() {
                // Reads the parsed object stored under the home_service_data key by an earlier
                // onSuccess or onFail of this method.
                ColumnsResponse asObject = (ColumnsResponse) BaseService.getInstance().mCache.getAsObject("home_service_data" + columnId + "_siteID_" + ReaderApplication.siteid);
                ArrayList<Column> cachedColumns = new ArrayList<>();
                if (asObject != null && asObject.columns != null && asObject.columns.size() > 0) {
                            cachedColumns.addAll(asObject.columns);
                }
            }
            @Override
            public void onSuccess(String result) {
                //把获取到的数据保存到缓存
                mCache.put("cache_Service_Column_Id_"+columnId+"_siteID_"+ReaderApplication.siteid,result);
                // The raw text goes under the same key format the parent request uses, so the
                // cache holds one entry per column id whichever level fetched it.
                ColumnsResponse columnsResponse = GsonUtils.string2Object(result,ColumnsResponse.class);
                if (columnsResponse!=null && columnsResponse.columns!=null && columnsResponse.columns.size()>0){
                    //把获取到的数据保存到mCache
                    BaseService.getInstance().mCache.put("home_service_data" + columnId + "_siteID_" + ReaderApplication.siteid, columnsResponse);
                }
                if (homeServiceView!=null){
                    // A parse failure still delivers a non-null empty list for this column id, and
                    // loading is hidden either way.
                    homeServiceView.geServieColumns(columnId,columnsResponse!=null&&columnsResponse.columns!=null?columnsResponse.columns:new ArrayList<Column>());
                    homeServiceView.hideLoading();
                }
            }
            @Override
            public void onFail(String msg) {
                // Falls back to the raw text cached by an earlier success for this column id.
                String s = mCache.getAsString("cache_Service_Column_Id_"+columnId+"_siteID_"+ReaderApplication.siteid);//先从缓存中提取保存的栏目信息
                if (homeServiceView!=null && !StringUtils.isBlank(s) ){
                    ColumnsResponse columnsResponse = GsonUtils.string2Object(s,ColumnsResponse.class);
                    // Refreshes the parsed copy in BaseService's cache from the raw text, keeping
                    // both cache forms in step.
                    if (columnsResponse!=null && columnsResponse.columns!=null && columnsResponse.columns.size()>0) {

                        //把获取到的数据保存到mCache
                        BaseService.getInstance().mCache.put("home_service_data" + columnId + "_siteID_" + ReaderApplication.siteid, columnsResponse);

                    }
                    if (homeServiceView!=null){
                        homeServiceView.geServieColumns(columnId,columnsResponse!=null&&columnsResponse.columns!=null?columnsResponse.columns:new ArrayList<Column>());
                        homeServiceView.hideLoading();
                    }
                }else if (homeServiceView!=null){
                    // With no cached text, only the error is shown; loading is not hidden on this
                    // path.
                    homeServiceView.showError(msg);
                }
            }

        });
    }



    /**
     * With siteid 1 and parentColumnId 5 this yields columnServer +
     * "getColumns?siteId=1&parentColumnId=5&version=0&columnType=-1".
     */
    private String getHomeServiceColumnsUrl(int parentColumnId) {
        StringBuffer parameters = new StringBuffer();
        String columnsUrl = ReaderApplication.getInstace().columnServer+"getColumns";;
        parameters.append( columnsUrl);
        parameters.append("?");
        parameters.append("siteId"+"="+ReaderApplication.siteid);
        parameters.append("&");
        parameters.append("parentColumnId"+"="+parentColumnId);
        parameters.append("&");
        parameters.append("version" + "=" +0);
        parameters.append("&");
        parameters.append("columnType="+-1);
        return parameters.toString();
    }

    /**
     * Produces exactly the same URL as getHomeServiceColumnsUrl for the same id.
     */
    private String getHomeServiceSubColumnsUrl(int columnId) {
        StringBuffer parameters = new StringBuffer();
        String columnUrl = ReaderApplication.getInstace().columnServer+"getColumns";
        parameters.append( columnUrl);
        parameters.append("?");
        parameters.append("siteId"+"="+ReaderApplication.siteid);
        parameters.append("&");
        parameters.append("parentColumnId"+"="+columnId);
        parameters.append("&");
        parameters.append("version" + "=" +0);
        parameters.append("&");
        parameters.append("columnType="+-1);
        return parameters.toString();
    }

    /**
     * Nulling the view first makes any callback that is still delivered after cancel skip its view
     * updates.
     */
    public void detachView() {
        if (homeServiceView!=null){
            homeServiceView=null;
        }
        if (callColumn!=null){
            callColumn.cancel();
        }
        if (callColumnData!=null){
            callColumnData.cancel();
        }
    }
       /*
    * 从缓存中获取
    * 需要显示的分栏
    * */
    private ArrayList<Column> getShowColumn(ArrayList<Column> columns){
        // Keeps only the columns whose columnId, as text, equals the "id" value of an entry in the
        // permission list cached by WelcomeService. With no cached list or no input columns, it
        // returns an empty list. A column matched by two entries is added twice.
        ArrayList<Column> columns1 = new ArrayList<Column>();
        String cache = WelcomeService.getInstance().mCache.getAsString("cache_Permission_Column_Id__siteID_" + ReaderApplication.siteid);
        ArrayList<Map<String,String>> maps = GsonUtils.string2ArrayListMap(cache);
        if (columns!=null && columns.size()>0){
            for (Column column : columns) {
                if (maps!=null && maps.size()>0){
                    for (Map<String, String> map : maps) {
                        if (map.get("id").equals(""+column.columnId) ){
                            columns1.add(column);
                        }
                    }
                }
            }
        }
        return columns1;
    }
}
