/*
 * Lets the user search by keyword for columns under one parent column, then subscribe to or
 * unsubscribe from the results. A search starts either from the search button or from the
 * keyboard's search action. Both paths read the keyword, show the loading mask and ask
 * NewsSubScribePresenterIml for matching columns under theParentColumnId. The activity registers
 * itself as both view interfaces of that presenter, so search results come back through
 * getSearchSubscribeColumns and subscribe outcomes through showSubmitSubscribeResult. The account
 * and device values gathered in initData are passed to the result adapter, and subscribe changes
 * are applied to the shared readApp.subscribeColumn list.
 */
package com.talvonix.product.home.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.bean.Column;
import com.talvonix.product.home.presenter.NewsSubScribePresenterIml;
import com.talvonix.product.home.ui.adapter.SearchColumnAdapter;
import com.talvonix.product.home.view.SearchSubscribeView;
import com.talvonix.product.home.view.ShowSubscribeView;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.VertifyUtils;
import com.talvonix.product.widget.ListViewOfNews;
import com.talvonix.product.widget.TypefaceEditText;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 搜索更多栏目
 **/
public class SearchSubscribeColumnActivity extends BaseActivity implements ShowSubscribeView, SearchSubscribeView {

    private String TAG = SearchSubscribeColumnActivity.class.getSimpleName();

    @Bind(R.id.et_searchcolumn_keyword)
    TypefaceEditText etKeyWord;
    @Bind(R.id.bt_searchcolumn_searchbt)
    ImageView ImgSearchBtn;
    @Bind(R.id.bt_searchcolumn_clearbt)
    ImageView imgClearBtn;
    @Bind(R.id.lv_searchcolumn_searchresult)
    ListViewOfNews lvSearchResult;
    @Bind(R.id.ll_searchcolumn_no_result)
    LinearLayout llSearchNoResult;
    @Bind(R.id.ll_searchcolumn_loading_mask)
    LinearLayout llSearchLoading;
    /**
     * Parent column the search is limited to. It is read from the extras, where a missing key
     * gives -1, and it stays 0 if no extras arrive.
     */
    private int theParentColumnId;
    private SearchColumnAdapter adapter;
    private String mKeyWordsStr;
    private NewsSubScribePresenterIml newsSubScribePresenterIml;
    /**
     * userId stays "0" and userName stays empty when no logged-in member is found.
     */
    private String userId = "0";
    private String userName = "";
    private String phoneIMEI = "";


    @OnClick({R.id.bt_searchcolumn_searchbt, R.id.bt_searchcolumn_clearbt})
    public void OnClick(View view) {
        switch (view.getId()) {
            // Only non-empty text starts a search. Text made only of spaces has a length above
            // zero and is sent as it is.
            case R.id.bt_searchcolumn_searchbt:
                mKeyWordsStr = etKeyWord.getText().toString();
                if (mKeyWordsStr != null && mKeyWordsStr.length() > 0) {
                    // The mask is shown before the request and is hidden again in
                    // getSearchSubscribeColumns.
                    llSearchLoading.setVisibility(View.VISIBLE);
                    newsSubScribePresenterIml.getSearchSubcribeColumns(mKeyWordsStr, theParentColumnId);

                } else {
                    Toast.makeText(mContext, "请输入关键词", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.bt_searchcolumn_clearbt:
                // Clearing only empties the field; the current result list stays on screen.
                etKeyWord.setText(null);
                break;
        }
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "搜索";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_column;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void initView() {
        newsSubScribePresenterIml = new NewsSubScribePresenterIml(mContext, readApp);
        newsSubScribePresenterIml.setSearchSubscribeView(this);
        newsSubScribePresenterIml.setShowSubscribeViewView(this);
        etKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action is consumed and returns true. Other editor actions return
                // false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    mKeyWordsStr = etKeyWord.getText().toString();
                    if (mKeyWordsStr != null && mKeyWordsStr.length() > 0) {

                        llSearchLoading.setVisibility(View.VISIBLE);
                        newsSubScribePresenterIml.getSearchSubcribeColumns(mKeyWordsStr, theParentColumnId);


                    } else {
                        Toast.makeText(mContext, "请输入关键词", Toast.LENGTH_SHORT).show();

                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

        // Both the account and its member may be null, so each level is checked before uid and
        // nickname are copied.
        Account account = getAccountInfo();
        if (account != null) {
            Account.MemberEntity member = account.getMember();
            if (member != null) {
                String uid = member.getUid();
                userId = uid;
                userName = member.getNickname();
            }
        }
        String imei = VertifyUtils.getIMEI(mContext);
        phoneIMEI = imei;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // The parent id is read under theParentColumnId, the same key
            // ShowAllSubscribeColumnActivity uses when it puts the id in.
            theParentColumnId = extras.getInt("theParentColumnId", -1);
        }
    }

    @Override
    public void showSubmitSubscribeResult(String action, Column tempColumn, HashMap<String, String> stringStringHashMap) {
        // A null or empty map means the request itself failed. A map without a success key shows
        // nothing at all.
        if (stringStringHashMap != null && stringStringHashMap.size() > 0) {
            if (stringStringHashMap.containsKey("success")) {
                String success = stringStringHashMap.get("success");
                // Only the exact string "true" counts as success. The action then decides whether
                // tempColumn is added to or removed from readApp.subscribeColumn, after which the
                // adapter is redrawn. Any other action succeeds silently apart from the log line.
                if (!StringUtils.isBlank(success) && "true".equals(success)) {
                    if ("Add".equals(action)) {
                        ToastUtils.showShort(mContext, "订阅成功");
                        Log.i(TAG, "onPostExecute: tempColumn:" + tempColumn);
                        readApp.subscribeColumn.add(tempColumn);
                        adapter.notifyDataSetChanged();
                    } else if ("Cancle".equals(action)) {

                        ToastUtils.showShort(mContext, "取消订阅成功");
                        Log.i(TAG, "onPostExecute: tempColumn:" + tempColumn);
                        readApp.subscribeColumn.remove(tempColumn);
                        adapter.notifyDataSetChanged();
                    }
                    Log.i(TAG, "onPostExecute: readApp.subscribeColumn:" + readApp.subscribeColumn);
                } else {

                    // On failure the toast names the action that was attempted; an unknown action
                    // shows no toast.
                    if ("Add".equals(action))
                        ToastUtils.showShort(mContext, "订阅失败，请重试");
                    else if ("Cancle".equals(action)) {
                        ToastUtils.showShort(mContext, "取消订阅失败，请重试");

                    }
                }
            }

        } else {
            ToastUtils.showShort(mContext, "请求失败");
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showError(String error) {
        ToastUtils.showShort(mContext, error);
    }

    @Override
    public void getSearchSubscribeColumns(ArrayList<Column> columns) {
        //隐藏键盘
        if (getCurrentFocus() != null) {
            // The keyboard is hidden through the window token of whichever view holds focus, and
            // this is skipped when no view does.
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        llSearchLoading.setVisibility(View.GONE);
        if (columns != null && columns.size() > 0) {

            // The adapter is built once, on the first non-empty result. Later searches swap in the
            // new list through setColumns and pass the presenter and user data again before
            // redrawing.
            if (adapter == null) {
                adapter = new SearchColumnAdapter(readApp, mContext, columns);
                adapter.setNewsSubScribePresenterIml(newsSubScribePresenterIml);
                adapter.setUserData(userId, userName, phoneIMEI);
                lvSearchResult.setAdapter(adapter);
            } else {
                adapter.setColumns(columns);
                adapter.setNewsSubScribePresenterIml(newsSubScribePresenterIml);
                adapter.setUserData(userId, userName, phoneIMEI);
                adapter.notifyDataSetChanged();
            }
            llSearchNoResult.setVisibility(View.GONE);
        } else {
            // A null or empty result shows the no-result layout but leaves the adapter and its
            // previous rows as they were.
            llSearchNoResult.setVisibility(View.VISIBLE);
        }
    }
}
