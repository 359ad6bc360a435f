/*
 * Lets the user search columns under one parent column by keyword, then subscribe to or
 * unsubscribe from the results. A search starts from the search button or from the keyboard's
 * search action. Both paths require non-empty text, show the loading mask and ask the presenter
 * created in initView for matches. getSearchSubscribeColumns later hides the keyboard and the mask
 * and fills a new adapter or reuses the old one, giving it the presenter and the user id, name and
 * IMEI. showSubmitSubscribeResult handles the outcome of a subscribe or cancel request: it updates
 * the shared readApp.subscribeColumn list and refreshes the adapter.
 */
package com.talvonix.product.discovery.ui;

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
import com.talvonix.product.discovery.presenter.NewsDiscoveryPresenterIml;
import com.talvonix.product.discovery.ui.adapter.SearchDiscoveryColumnAdapter;
import com.talvonix.product.discovery.view.SearchDiscoveryView;
import com.talvonix.product.discovery.view.ShowDiscoveryView;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.VertifyUtils;
import com.talvonix.product.widget.ListViewOfNews;
import com.talvonix.product.widget.TypefaceEditText;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchDiscoveryColumnActivity extends BaseActivity implements ShowDiscoveryView, SearchDiscoveryView {

    private String TAG = "SearchSubscribeColumnActivity";
    @Bind(R.id.bt_searchcolumn_searchbt)
    ImageView ImgSearchBtn;
    @Bind(R.id.et_searchcolumn_keyword)
    TypefaceEditText etKeyWord;
    @Bind(R.id.bt_searchcolumn_clearbt)
    ImageView imgClearBtn;
    @Bind(R.id.lv_searchcolumn_searchresult)
    ListViewOfNews lvSearchResult;
    @Bind(R.id.ll_searchcolumn_no_result)
    LinearLayout llSearchNoResult;
    @Bind(R.id.ll_searchcolumn_loading_mask)
    LinearLayout llSearchLoading;

    /**
     * Holds the last text submitted; it is overwritten on every search attempt, even an empty one.
     */
    private String mKeyWordsStr;
    /**
     * userId, userName and phoneIMEI keep these defaults until initData, and all three are handed
     * to the result adapter.
     */
    private String userId = "0";
    private String userName = "";
    private String phoneIMEI = "";
    /**
     * -1 when extras exist but lack the key; 0 when no extras arrive, since the field is then
     * never assigned.
     */
    private int theParentColumnId;
    private SearchDiscoveryColumnAdapter adapter;
    private NewsDiscoveryPresenterIml newsDiscoveryPresenterIml;

    @OnClick(value = {R.id.bt_searchcolumn_searchbt, R.id.bt_searchcolumn_clearbt})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.bt_searchcolumn_searchbt://搜索按钮的点击
                mKeyWordsStr = etKeyWord.getText().toString();
                // Only an empty string is rejected. Whitespace such as "  " has length 2 and is
                // sent to the presenter as a keyword.
                if (null != mKeyWordsStr && mKeyWordsStr.length() > 0) {
                    // The mask is shown before the request, and getSearchSubscribeColumns hides it
                    // again when results arrive.
                    llSearchLoading.setVisibility(View.VISIBLE);
                    newsDiscoveryPresenterIml.getSearchDiscoveryColumns(mKeyWordsStr,theParentColumnId);
                } else {
                    Toast.makeText(mContext, "请输入关键词", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.bt_searchcolumn_clearbt://清除按钮的点击
                // Clears only the text; the results list and the no-result panel keep their state.
                etKeyWord.setText(null);
                break;
        }
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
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
    protected void initView() {
        // Uses the two-argument constructor; both view callbacks are attached through setters, and
        // this activity serves as both.
        newsDiscoveryPresenterIml = new NewsDiscoveryPresenterIml(mContext,readApp);
        newsDiscoveryPresenterIml.setSearchDiscoveryView(this);
        newsDiscoveryPresenterIml.setShowDiscoveryViewView(this);
        etKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. For any other action the listener returns
                // false, so default handling goes on. Empty input still returns true, which
                // consumes the action after the toast.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKeyWordsStr = etKeyWord.getText().toString();
                    if (null != mKeyWordsStr && mKeyWordsStr.length() > 0) {
                        llSearchLoading.setVisibility(View.VISIBLE);
                        newsDiscoveryPresenterIml.getSearchDiscoveryColumns(mKeyWordsStr,theParentColumnId);
                        return true;
                    } else {
                        Toast.makeText(mContext, "请输入关键词", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        Account accountInfo = getAccountInfo();
        if (null != accountInfo) {
            Account.MemberEntity resultObject = accountInfo.getMember();
            // userId and userName are replaced only when a member is present.
            if (null != resultObject) {
                userId = resultObject.getUid();
                userName = resultObject.getNickname();
            }
        }
        phoneIMEI = VertifyUtils.getIMEI(mContext);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

        if (null != extras) {
            // -1 marks a missing parent column id in this screen.
            theParentColumnId = extras.getInt("theParentColumnId", -1);
        }

    }

    @Override
    public void showSubmitSubscribeResult(String subscribeFlag, Column tempColumn, HashMap<String, String> resultMap) {

        // A null or empty map shows the "request failed" toast, and a map without a "success" key
        // shows nothing. The value must be exactly "true", so "TRUE" or "1" takes the failure
        // branch.
        if (null != resultMap && resultMap.size() > 0){
            if (resultMap.containsKey("success")){
                String code = resultMap.get("success");
                if (!StringUtils.isBlank(code) && "true".equals(code) ){
                    // The flag is matched against the literals "Add" and "Cancle". Any other flag
                    // shows nothing, whether the request succeeded or failed.
                    if ("Add".equals(subscribeFlag)) { //添加订阅
                        ToastUtils.showShort(mContext, "订阅成功");
                        Log.i(TAG, "onPostExecute: tempColumn:" + tempColumn);
                        // The shared list changes first; then the adapter, which was built with
                        // readApp, is told to redraw.
                        readApp.subscribeColumn.add(tempColumn); //订阅成功后，向全局变量种添加数据
                        adapter.notifyDataSetChanged();
                    } else if ("Cancle".equals(subscribeFlag)) {//取消订阅
                        ToastUtils.showShort(mContext, "取消订阅成功");
                        Log.i(TAG, "onPostExecute: tempColumn:" + tempColumn);
                        // List.remove(Object) removes the first element equal to tempColumn by
                        // equals.
                        readApp.subscribeColumn.remove(tempColumn); //取消订阅后删除该条数据
                        adapter.notifyDataSetChanged();
                    }
                }else{
                    if ("Add".equals(subscribeFlag)) { //添加订阅
                        ToastUtils.showShort(mContext, "订阅失败，请重试");
                    } else if ("Cancle".equals(subscribeFlag)) {//取消订阅
                        ToastUtils.showShort(mContext, "取消订阅失败，请重试");
                    }
                }
            }
        }else{
            ToastUtils.showShort(mContext, "请求失败");
        }
    }

    //搜索栏搜索得到的结果
    @Override
    public void getSearchSubscribeColumns(ArrayList<Column> subscribeColumns) {

        // The keyboard can only be hidden through a focused view's window token, so nothing
        // happens when no view has focus.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        llSearchLoading.setVisibility(View.GONE);
        if (null != subscribeColumns && subscribeColumns.size() > 0) { //有搜索数据
            // The adapter is created once and reused on later searches through setColumns. The
            // presenter and user data are set again on every search.
            if (adapter == null) {
                adapter = new SearchDiscoveryColumnAdapter(readApp, mContext, subscribeColumns);
                adapter.setNewsDiscoveryPresenterIml(newsDiscoveryPresenterIml);
                adapter.setUserData(userId, userName, phoneIMEI);
                lvSearchResult.setAdapter(adapter);
            } else {
                adapter.setColumns(subscribeColumns);
                adapter.setNewsDiscoveryPresenterIml(newsDiscoveryPresenterIml);
                adapter.setUserData(userId, userName, phoneIMEI);
                adapter.notifyDataSetChanged();
            }
            llSearchNoResult.setVisibility(View.GONE);
        } else {
            // With no results, the list's adapter and visibility are not touched, so earlier
            // results stay in the list while the no-result panel shows.
            llSearchNoResult.setVisibility(View.VISIBLE);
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
    public void showError(String errorEvent) {
        // Shows the error text from the presenter as a short toast.
        ToastUtils.showShort(mContext, errorEvent);
    }

    @Override
    public void showException(String exceptionEvent) {
    }



}
