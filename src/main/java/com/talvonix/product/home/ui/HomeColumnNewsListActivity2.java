/*
 * Shows the news of one column as a paged, refreshable list and, when opened from the subscription
 * entry, lets the user subscribe to or unsubscribe from that column. getBundleExtras reads the
 * column and flags, initView fills user data, picks the subscribe icon and creates both
 * presenters, and initData then asks for the first page. The list presenter answers through
 * getServiceNewListData and isHashNextPager, which fill dataLists and keep lastFileId as the
 * paging cursor. The subscribe presenter answers through showSubmitSubscribeResult, which flips
 * the icons, edits the shared readApp.subscribeColumn and releases the click guard.
 */
package com.talvonix.product.home.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.base.NewsListBaseActivity;
import com.talvonix.product.bean.Column;
import com.talvonix.product.home.presenter.NewsSubScribePresenterIml;
import com.talvonix.product.home.presenter.ServiceNewListPresenterIml;
import com.talvonix.product.home.ui.adapter.NewsAdapter;
import com.talvonix.product.home.view.HomeServiceNewListView;
import com.talvonix.product.home.view.ShowSubscribeView;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.VertifyUtils;
import com.talvonix.product.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HomeColumnNewsListActivity2 extends NewsListBaseActivity implements HomeServiceNewListView, ShowSubscribeView, NewsListBaseActivity.ListViewOperationInterface {

    private String TAG = "HomeColumnNewsListActivity";

    @Bind(R.id.lv_home_service_newlist)
    ListViewOfNews lvHomeColumnNewlist;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.tv_home_title2)
    TextView tv_home_title2;
    @Bind(R.id.view_btn_left)
    LinearLayout bactT;
    @Bind(R.id.fr_right_subscribe)
    FrameLayout fr_subscribe;
    @Bind(R.id.img_right_add)
    ImageView imgAddSubscirbe;
    @Bind(R.id.img_right_cancel)
    ImageView imgCancleSubscribe;

    /**
     * Stays 0 when the extra is absent; used both as the requested column and as the adapter's
     * column.
     */
    private int theParentColumnId = 0;
    private String theParentColumnName;
    private NewsAdapter adapter;
    private ServiceNewListPresenterIml serviceNewListPresenterIml;
    /**
     * Rows from every loaded page, in order; the adapter is handed this same list, so it is
     * cleared and extended in place.
     */
    private ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();
    /**
     * Cursor reported by the presenter for the next page; first-page requests always pass 0
     * instead.
     */
    private int lastFileId = 0;

    private boolean isFromSubscribe;  //是否从订阅入口进入，决定是否显示订阅按钮
    /**
     * Stays null when no column was passed, which hides the whole subscribe area. It is added to
     * and removed from readApp.subscribeColumn, so those list operations depend on Column
     * equality.
     */
    private Column columnSubsribe;
    private NewsSubScribePresenterIml newsSubScribePresenterIml;

    private String phoneIMEI;
    /**
     * Fallbacks sent with subscribe requests when no account or member is available.
     */
    private String userId = "0";
    private String userName = "";

    /**
     * Set on a subscribe or cancel tap and cleared only in showSubmitSubscribeResult; while set,
     * further taps just show a "please wait" toast.
     */
    private boolean isOnClicked = false;

    @Override
    protected String ActivityTitle() {
        return theParentColumnName;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @OnClick({R.id.img_right_add, R.id.img_right_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_right_add:
                if (!isOnClicked) {
                    isOnClicked = true;
                    // Both add and cancel set readApp.isSubscribe to true before the request;
                    // cancel sends no user name.
                    readApp.isSubscribe = true;
                    newsSubScribePresenterIml.submitAddColumn(columnSubsribe, userId, userName, phoneIMEI);
                } else {
                    ToastUtils.showShort(mContext, "正在请求请稍候");
                }
                break;
            case R.id.img_right_cancel:
                if (!isOnClicked) {
                    isOnClicked = true;
                    readApp.isSubscribe = true;
                    newsSubScribePresenterIml.submitCancelColumn(columnSubsribe, userId, phoneIMEI);
                } else {
                    ToastUtils.showShort(mContext, "正在请求请稍候");
                }
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_service_newlist_activity2;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The id arrives as a string and is parsed, so "12" gives 12 and a non-numeric value
        // throws NumberFormatException.
        theParentColumnId = extras.containsKey("thisAttID") ? Integer.parseInt(extras.getString("thisAttID")) : 0;
        theParentColumnName = extras.getString("columnName");

        // Missing flags default to false and a missing column to null.
        isFromSubscribe = extras.containsKey("isFromSubscribe") ? extras.getBoolean("isFromSubscribe") : false;
        columnSubsribe = extras.containsKey("column") ? (Column) extras.getSerializable("column") : null;
    }

    @Override
    protected void initView() {
        Account account = getAccountInfo();
        if (null != account) {
            Account.MemberEntity member = account.getMember();
            if (null != member) {
                userId = member.getUid();
                userName = member.getNickname();
            }
        }
        tv_home_title2.setText(theParentColumnName);

        phoneIMEI = VertifyUtils.getIMEI(mContext);
        // The subscribe area shows only when both the entry flag is set and a column was passed,
        // because a null column hides it again below.
        if (isFromSubscribe) {  //从订阅入口进入才显示
            fr_subscribe.setVisibility(View.VISIBLE);
        } else {
            fr_subscribe.setVisibility(View.GONE);
        }

        if (null != columnSubsribe) {
            // An already subscribed column shows the cancel icon, any other the add icon.
            if (null != readApp.subscribeColumn && readApp.subscribeColumn.size() > 0 && readApp.subscribeColumn.contains(columnSubsribe)) {
                imgAddSubscirbe.setVisibility(View.GONE);
                imgCancleSubscribe.setVisibility(View.VISIBLE);
            } else {
                imgAddSubscirbe.setVisibility(View.VISIBLE);
                imgCancleSubscribe.setVisibility(View.GONE);
            }
        } else {
            fr_subscribe.setVisibility(View.GONE);
        }

        bactT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Hands the list to the base class together with this activity as its
        // ListViewOperationInterface, whose callbacks are onMyRefresh and onMyGetBootom.
        setListView(lvHomeColumnNewlist, this);
        // Both presenters are created here, so initData and the click handler depend on initView
        // having run first.
        serviceNewListPresenterIml = new ServiceNewListPresenterIml(this);
        newsSubScribePresenterIml = new NewsSubScribePresenterIml(mContext, readApp);
        newsSubScribePresenterIml.setShowSubscribeViewView(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // First page: cursor 0 and 0 rows already loaded.
        serviceNewListPresenterIml.getHomeSingleColumnData(theParentColumnId, 0, 0);
    }

    @Override
    public void getServiceNewListData(ArrayList<HashMap<String, String>> data) {
        // A refresh replaces the rows and a load-more appends; for example, 20 rows plus a page of
        // 20 gives 40.
        if (isRefresh) {  //true 刷新 false 加载更多
            dataLists.clear();
        }
        dataLists.addAll(data);
        updateAdapterView();
        lvHomeColumnNewlist.onRefreshComplete();
    }

    /**
     * The column id is passed to the adapter in two argument positions.
     */
    private NewsAdapter getColumnAdapter() {
        Log.i(TAG_LOG, TAG_LOG + "-currentColumn-" + theParentColumnId);
        return new NewsAdapter(this, dataLists, theParentColumnId, theParentColumnName, 0, theParentColumnId, 0, null);
    }

    /**
     * Runs once, on the first data delivery, because updateAdapterView reuses the adapter after
     * that.
     */
    private void initAdapter() {
        adapter = getColumnAdapter();
        if (adapter != null) {
            lvHomeColumnNewlist.setAdapter(adapter);
        }
        lvHomeColumnNewlist.setDateByColumnId(theParentColumnId);
    }

    private void updateAdapterView() {
        if (adapter != null) {
            // Passes the same dataLists reference the adapter already holds, then redraws.
            adapter.setData(dataLists, null);
            adapter.notifyDataSetChanged();
        } else {
            initAdapter();
        }
    }

    @Override
    public void isHashNextPager(boolean hasMore, int lastFileId) {
        // Stored for onMyGetBootom, which only asks for more while hasMore is true.
        this.isHashMore = hasMore;
        this.lastFileId = lastFileId;
        addFootViewForListView(hasMore);
    }

    @Override
    public void showLoading() {
        // The spinner appears only on the first load, not on later refreshes or page loads.
        if (isFirst) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    /**
     * All three error callbacks ignore msg and show the same generic "load failed, try again
     * later" toast.
     */
    @Override
    public void showException(String msg) {
        ToastUtils.showShort(mContext, "加载失败，请稍后重试");
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        ToastUtils.showShort(mContext, "加载失败，请稍后重试");
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(mContext, "加载失败，请稍后重试");
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    protected boolean isGetBootomData() {
        return true;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean isRefreshData() {
        return true;
    }

    @Override
    public void onMyRefresh() {
        // Refresh always restarts from the first page, like initData.
        serviceNewListPresenterIml.getHomeSingleColumnData(theParentColumnId, 0, 0);
    }

    @Override
    public void onMyGetBootom() {
        if (isHashMore) {
            // Sends the saved cursor and the current row count; with 20 rows and lastFileId 345 it
            // requests (column, 345, 20).
            serviceNewListPresenterIml.getHomeSingleColumnData(theParentColumnId, lastFileId, dataLists.size());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        serviceNewListPresenterIml.detachView();
    }

    @Override
    public void showSubmitSubscribeResult(String action, Column column, HashMap<String, String> datas) {
        // A null or empty result shows "request failed"; a result without a "success" key shows
        // nothing.
        if (datas != null && datas.size() > 0) {
            if (datas.containsKey("success")) {
                String success = datas.get("success");
                // Only the exact string "true" counts as success; blank or any other value is a
                // failure.
                if (StringUtils.isBlank(success) || !"true".equals(success)) {
                    // Action names are compared literally as "Add" and "Cancle".
                    if ("Add".equals(action)) {
                        ToastUtils.showShort(mContext, "订阅失败，请重试");
                    } else if ("Cancle".equals(action)) {
                        ToastUtils.showShort(mContext, "取消订阅失败，请重试");
                    }
                } else {
                    if ("Add".equals(action)) {
                        ToastUtils.showShort(mContext, "订阅成功");
                        imgAddSubscirbe.setVisibility(View.GONE);
                        imgCancleSubscribe.setVisibility(View.VISIBLE);
                        Log.i(TAG, "订阅: tempColumn:" + columnSubsribe);
                        // Updates the application-wide subscription list so initView on a later
                        // screen picks the right icon.
                        readApp.subscribeColumn.add(columnSubsribe);
                    } else if ("Cancle".equals(action)) {
                        ToastUtils.showShort(mContext, "取消订阅成功");
                        imgAddSubscirbe.setVisibility(View.VISIBLE);
                        imgCancleSubscribe.setVisibility(View.GONE);
                        Log.i(TAG, "取消订阅: tempColumn:" + columnSubsribe);
                        readApp.subscribeColumn.remove(columnSubsribe);
                    }
                    Log.i(TAG, "readApp.subscribeColumn:" + readApp.subscribeColumn);
                }
            }
        } else {
            ToastUtils.showShort(mContext, "请求失败");
        }
        // Reached on every path, so the next tap is accepted once any response has arrived.
        isOnClicked = false;
    }
}
