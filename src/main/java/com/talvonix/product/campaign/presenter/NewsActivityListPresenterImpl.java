/*
 * Loads the activity list for the current site and feeds it to NewsActivitiyListView, either
 * replacing the shown list or appending to it. isLoadMore is shared state set before each load and
 * read when the callbacks run, choosing between getNewData and getNextData. Each response body is
 * parsed for its list array into ActivityBean items, and a page of exactly 20 tells the view more
 * may follow.
 */
package com.talvonix.product.campaign.presenter;

import android.util.Log;

import com.galvovex.mobile.common.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.campaign.bean.ActivityBean;
import com.talvonix.product.campaign.model.NewsActivityService;
import com.talvonix.product.campaign.view.NewsActivitiyListView;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.welcome.presenter.Presenter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class NewsActivityListPresenterImpl implements Presenter {

    private String TAG = "NewsActivityListPresenterImpl";
    private ReaderApplication readApp;
    private NewsActivitiyListView view;

    /**
     * Set by getNetData and getNextDataFromNet; callbacks read the current value, so a newer call
     * changes how an older pending response is routed.
     */
    private boolean isLoadMore;

    private int page;

    public NewsActivityListPresenterImpl(NewsActivitiyListView view, ReaderApplication readApp) {
        this.view = view;
        this.readApp = readApp;
    }

    @Override
    public void initialized() {
        view.showLoading();
        loadNewsActivityListData(0);
    }

    public void getNetData() {
        this.isLoadMore = false;
        loadNewsActivityListData(0);
    }

    public void getNextDataFromNet(int childColumnId) {
        isLoadMore = true;
        loadNewsActivityListData(childColumnId);
    }

    /**
     * Column 0 is always requested, and the argument becomes the page query value.
     */
    public void loadNewsActivityListData(int page) {

        CallBackListener callBack = new CallBackListener<String>() {
            @Override
            public void onStart() {
                // A refresh passes true and false; a load-more passes false and true.
                view.startLoadNetData(!NewsActivityListPresenterImpl.this.isLoadMore, isLoadMore);
            }

            @Override
            public void onSuccess(String result) {
                List<ActivityBean> newsList = new ArrayList<ActivityBean>();

                try {
                    // Any parse error, such as a body with no list array, is swallowed; newsList
                    // keeps whatever was added before it and is still delivered below.
                    if (!StringUtils.isBlank(result)) {

                        JsonParser parser = new JsonParser();  //创建Json解析器
                        JsonObject object = (JsonObject) parser.parse(result);
                        JsonArray docsJson = object.getAsJsonArray("list");

                        for (JsonElement e : docsJson) {
                            ActivityBean n_bean = new Gson().fromJson(e, ActivityBean.class);
                            newsList.add(n_bean);
                        }
                        int count = newsList.size();
                        // Exactly 20 items means more may follow; any other count reports the end
                        // of the list.
                        if (count == 20)
                            view.setHasMoreData(true);
                        else
                            view.setHasMoreData(false);

                        HashSet<Integer> topSet = new HashSet<Integer>();

                        if (object.has("docList")) {
                            JsonArray jsArray = object.getAsJsonArray("docList");
                            for (int i = 0; i < jsArray.size(); i++) {
                                int docId = jsArray.get(i).getAsInt();
                                topSet.add(docId);
                            }
                        }
                    }
                } catch (Exception e) {
                }
                Log.i(TAG, TAG + "-loadNewsListData-isLoadMore:" + isLoadMore);
                // Only a refresh hides the loading indicator here; a load-more leaves that to the
                // view.
                if (isLoadMore) {
                    view.getNextData(newsList);
                } else {
                    view.getNewData(newsList);
                    view.hideLoading();
                }

            }

            @Override
            public void onFail(String result) {
                // The error text passed to the view is always empty.
                view.hideLoading();
                view.showError("");

            }
        };
        NewsActivityService.getInstance().loadActivityList(ReaderApplication.siteid, page, 0, callBack, "");

    }

}
