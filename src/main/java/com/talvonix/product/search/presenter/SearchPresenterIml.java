/*
 * Connects a SearchView to SearchService by passing itself as the listener: onStart shows loading,
 * and onSuccess or onFail hide it and give the view either parsed results or an error. A
 * successful body goes through StringUtils.delHTMLTag and is then read as a JSON array whose
 * objects become string maps.
 */
package com.talvonix.product.search.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.search.model.SearchService;
import com.talvonix.product.search.view.SearchView;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.welcome.presenter.Presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class SearchPresenterIml implements Presenter, CallBackListener<String> {

    private Context context;
    private static final String TAG = "SearchPresenterIml";
    private SearchView searchView;

    private Call callSearch = null;
    private String columnId;
    private ReaderApplication readApp;


    public SearchPresenterIml(Context context, ReaderApplication readApp, SearchView searchView, String columnId) {
        this.context = context;
        this.searchView = searchView;
        this.columnId = columnId;
        this.readApp = readApp;


    }


    @Override
    public void initialized() {
    }

    public void searchNews(String keyWord, int page) {
        // An empty or null keyword shows an error at once and sends no request, so no loading
        // indicator appears.
        if (!TextUtils.isEmpty(keyWord)) {
            callSearch = SearchService.getInstance().searchNews(keyWord, page, columnId, this);
        } else {
            searchView.showError("请输入关键字");
        }

    }

    @Override
    public void onStart() {
        searchView.showLoading();
    }

    @Override
    public void onSuccess(String str) {
        String strMsg = StringUtils.delHTMLTag(str);
        ArrayList<HashMap<String, String>> listNews = getSearchResult(strMsg);
        boolean tag = false;
        // tag is true only when at least one result map was parsed. The view gets the list either
        // way, empty when there are no results or the text could not be parsed.
        tag = listNews != null && listNews.size() > 0;
        searchView.hideLoading();
        searchView.loadSearchData(listNews, tag);
    }

    @Override
    public void onFail(String str) {
        searchView.hideLoading();
        searchView.showError("搜索错误");
    }

    private ArrayList<HashMap<String, String>> getSearchResult(String str) {
        ArrayList<HashMap<String, String>> listNews = new ArrayList<>();
        try {
            if (str == "" && str == null) {
                listNews.clear();
            } else {
                Log.i("AAA", "AAA--strMsg-search:" + str);
                JSONArray jsonList = new JSONArray(str);
                // Each array element must be a JSON object, and every value is stored via
                // toString(), so numbers and nested objects become text. For example,
                // {"title":"a","colID":3} becomes a map with title "a" and colID "3".
                for (int i = 0; i < jsonList.length(); i++) {
                    HashMap<String, String> map = new HashMap<>();
                    JSONObject item = (JSONObject) (jsonList.get(i));
                    Iterator iterator = item.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next().toString();
                        String value = item.get(key).toString();
                        map.put(key, value);
                    }
                    listNews.add(map);
                }
            }
        } catch (Exception e) {

        }

        // Any parse error is caught without a report, and the method returns the maps built before
        // it, possibly none.
        return listNews;
    }

}
