/*
 * For a parent column, fetches its child columns and then requests the first page of articles for
 * each child. getHomeSingleColumnData fetches one page for a single column. Pages hold 20 items: a
 * reply of exactly 20 tells the view that another page exists, and the last item's fileId is the
 * cursor the caller passes back as lastFileId. The "list" field of each reply is turned into rows
 * by ReaderHelper.getColumnArticalsList. The view then gets, in order, isHashNextPager,
 * getServiceNewListData and hideLoading. detachView nulls the view and cancels the stored calls.
 */
package com.talvonix.product.home.presenter;

import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.common.ReaderHelper;
import com.talvonix.product.common.UrlConstants;
import com.talvonix.product.core.network.service.BaseService;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.home.view.HomeServiceNewListView;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.welcome.beans.ColumnsResponse;
import com.talvonix.product.welcome.presenter.Presenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

public class ServiceNewListPresenterIml implements Presenter {

    /**
     * Set to null by detachView, and most callbacks test it before use.
     */
    private HomeServiceNewListView homeServiceNewListView;
    private Call callColumns;
    /**
     * Shared by getHomeServiceColumnData and getHomeSingleColumnData and overwritten by each call,
     * so detachView cancels only the most recent page request.
     */
    private Call callColumnData;

    public ServiceNewListPresenterIml(HomeServiceNewListView homeServiceNewListView){
        this.homeServiceNewListView=homeServiceNewListView;
    }

    @Override
    public void initialized() {

    }

    /**
     * Each child column starts its own first-page request, with lastFileId 0 and rowNumber 0. Each
     * result reaches getServiceNewListData in a separate call. An empty or unparseable reply
     * starts nothing and hides loading, as does a failed request.
     */
    public void getHomeServiceParentColumns(final int columnId){
        String  columnUrl=getHomeServiceColumnsUrl(columnId);
        callColumns = BaseService.getInstance().simpleGetRequest(columnUrl,new CallBackListener<String>(){
            @Override
            public void onStart() {
                homeServiceNewListView.showLoading();
            }

            @Override
            public void onSuccess(String result) {//请求成功回调
                ColumnsResponse columnsResponse = GsonUtils.string2Object(result,ColumnsResponse.class);
                if (columnsResponse!=null && columnsResponse.columns!=null && columnsResponse.columns.size()>0){
                        for (int i = 0; i <columnsResponse.columns.size() ; i++) {
                            int id = columnsResponse.columns.get(i).getColumnId();
                            getHomeServiceColumnData(id,0,0);
                        }
                } else if (homeServiceNewListView!=null){
                    homeServiceNewListView.hideLoading();
                }

            }

            @Override
            public void onFail(String msg) {

                if (homeServiceNewListView!=null){
                    homeServiceNewListView.showError(msg);
                    homeServiceNewListView.hideLoading();
                }
            }


        });
    }

    /**
     * Fetches one page of a column's articles. For the next page the caller passes the nextFileId
     * reported through isHashNextPager as lastFileId, and rowNumber goes into the URL unchanged.
     */
    public void getHomeServiceColumnData(final int columnId,final int lastFileId,final int rowNumber){
        final String  subUrl=getHomeServiceSubColumnsUrl(columnId,lastFileId,rowNumber);
        callColumnData = BaseService.getInstance().simpleGetRequest(subUrl,new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // Stays empty when the reply is blank, lacks the text "list", or fails to parse;
                // the exception is swallowed, so getColumnArticalsList still runs and the view
                // still gets a list.
                HashMap<String, Object> hashMap=new HashMap<String, Object>();
                try {
                    // The substring test is a quick filter only; getString throws if the key is
                    // absent, and the catch below absorbs that.
                    if (!StringUtils.isBlank(result) && result.contains("list")) {
                        JSONObject newsJson = new JSONObject(result);
                        String news=newsJson.getString("list");
                        if(!StringUtils.isBlank(news))
                        {
                            hashMap.put("articles", news);
                        }

                    }
                } catch (Exception e) {
                }
                ArrayList<HashMap<String, String>> info = ReaderHelper.getColumnArticalsList(hashMap);
                int infoSize = info.size();
                int nextFileId = 0;
                if (homeServiceNewListView!=null){
                    // Twenty matches the count sent in the URL: a full page means more may follow.
                    // For example, 20 rows whose last fileId is 812 give isHashNextPager(true,
                    // 812), while 7 rows give (false, 0). A full page whose last row lacks fileId
                    // reports true with 0.
                    if (infoSize > 0 && infoSize == 20) {
                        HashMap<String, String> itemMap = info.get(infoSize - 1);
                        if (itemMap != null && itemMap.containsKey("fileId")) {
                            nextFileId = Integer.parseInt(itemMap.get("fileId").toString());
                        }
                        homeServiceNewListView.isHashNextPager(true,nextFileId);
                    } else {
                        homeServiceNewListView.isHashNextPager(false,0);
                    }
                    // The pager flag is set before the rows are delivered, so the view knows
                    // whether to expect more while it handles this page.
                    homeServiceNewListView.getServiceNewListData(info);
                    homeServiceNewListView.hideLoading();
                }

            }

            @Override
            public void onFail(String msg) {
                if (homeServiceNewListView!=null){
                    homeServiceNewListView.showError(msg);
                    homeServiceNewListView.hideLoading();
                }
            }


        });
    }

    /**
     * Same request and reply handling as getHomeServiceColumnData, called directly for a single
     * column without the parent lookup.
     */
    public void getHomeSingleColumnData(final int columnId,final int lastFileId,final int rowNumber){
        final String  subUrl=getHomeServiceSubColumnsUrl(columnId,lastFileId,rowNumber);
        callColumnData = BaseService.getInstance().simpleGetRequest(subUrl,new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                HashMap<String, Object> hashMap=new HashMap<String, Object>();
                try {
                    if (!StringUtils.isBlank(result) && result.contains("list")) {
                        JSONObject newsJson = new JSONObject(result);
                        String news=newsJson.getString("list");
                        if(!StringUtils.isBlank(news))
                        {
                            hashMap.put("articles", news);
                        }

                    }
                } catch (Exception e) {
                }
                ArrayList<HashMap<String, String>> info = ReaderHelper.getColumnArticalsList(hashMap);
                int infoSize = info.size();
                int nextFileId = 0;
                if (homeServiceNewListView!=null){
                    if (infoSize > 0 && infoSize == 20) {
                        HashMap<String, String> itemMap = info.get(infoSize - 1);
                        if (itemMap != null && itemMap.containsKey("fileId")) {
                            nextFileId = Integer.parseInt(itemMap.get("fileId").toString());
                        }
                        homeServiceNewListView.isHashNextPager(true,nextFileId);
                    } else {
                        homeServiceNewListView.isHashNextPager(false,0);
                    }
                    homeServiceNewListView.getServiceNewListData(info);
                    homeServiceNewListView.hideLoading();
                }

            }

            @Override
            public void onFail(String msg) {
                if (homeServiceNewListView!=null){
                    homeServiceNewListView.showError(msg);
                    homeServiceNewListView.hideLoading();
                }
            }


        });
    }

    /**
     * Builds the same getColumns URL as ServiceColumnPresenterIml, with siteId, parentColumnId,
     * version 0 and columnType -1.
     */
    private String getHomeServiceColumnsUrl(int parentColumnId) {
        StringBuffer parameters = new StringBuffer();
        String columnsUrl = ReaderApplication.getInstace().columnServer+"getColumns";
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
     * For columnId 9 on the first page this yields columnServer + URL_GET_COLUMN_ARTICLES +
     * "?columnId=9&version=0&lastFileId=0&count=20&rowNumber=0&adv=1".
     */
    private String getHomeServiceSubColumnsUrl(int columnId,int lastFileId,int rowNumber) {
        StringBuffer parameters = new StringBuffer();
        String columnUrl = ReaderApplication.getInstace().columnServer+ UrlConstants.URL_GET_COLUMN_ARTICLES;
        parameters.append( columnUrl);
        parameters.append("?");
        parameters.append("columnId"+"="+columnId);
        parameters.append("&");
        parameters.append("version" + "=" +0);
        parameters.append("&");
        parameters.append("lastFileId"+"="+lastFileId);
        parameters.append("&");
        // This page size must stay equal to the 20 tested in both onSuccess callbacks, or the
        // next-page rule breaks.
        parameters.append("count"+"="+ 20);
        parameters.append("&");
        parameters.append("rowNumber"+"="+rowNumber);
        parameters.append("&");
        parameters.append("adv="+1);
        return parameters.toString();
    }

    /**
     * The view is nulled before the cancels, so a callback that still arrives finds no view to
     * update.
     */
    public void detachView() {
        if (homeServiceNewListView!=null){
            homeServiceNewListView=null;
        }
        if (callColumns!=null){
            callColumns.cancel();
        }
        if (callColumnData!=null){
            callColumnData.cancel();
        }

    }

}
