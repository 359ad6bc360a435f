/*
 * Shows the same topic-group expandable list as CustomizedEventFragment, but loading starts in
 * onViewCreated each time the view is made, not on first visibility. A new EventsGetPresentImpl
 * receives this fragment as its view, and only showMoreData handles returned data: it converts
 * every TopicGroupBean and its topics into CustomizedEventBean groups with ChildEventBean rows and
 * appends them to list. initViewsAndEvents hands that list to EventOneListAdapter and keeps each
 * group's im_lines flag in step with expand and collapse. onCreate parses the cached account JSON
 * for the current site when one is stored.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.base.BaseLazyFragment;
import com.talvonix.product.bean.TopicBean;
import com.talvonix.product.bean.TopicGroupBean;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.memberCenter.adapter.EventOneListAdapter;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.beans.ChildEventBean;
import com.talvonix.product.memberCenter.beans.CustomizedEventBean;
import com.talvonix.product.memberCenter.presenter.EventsGetPresentImpl;
import com.talvonix.product.memberCenter.view.BaseListView;
import com.talvonix.product.util.DateUtils;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.view.Myclick;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题活动
 */

public class CustomizedEventFragmentXz extends BaseLazyFragment implements Myclick, BaseListView {
    @Bind(R.id.fragment_event_ell)
    ExpandableListView fragment_event_ell;
    EventOneListAdapter eventOneListAdapter;
    private ArrayList<CustomizedEventBean> list = new ArrayList<>();
    public ReaderApplication readApp = null;
    /**
     * Holds account JSON per site under "login_siteID_" plus the site id; onCreate reads that key
     * and updateAccountInfo writes it.
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    public Account account;
    private EventsGetPresentImpl newsGetPresentImpl;
    private List<ChildEventBean> childNewsBeanList;
    private ChildEventBean childEventBean;
    private CustomizedEventBean customizedEventBean;
    private TopicGroupBean currTopicGroupBean = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (readApp == null) {
            readApp = (ReaderApplication) activity.getApplication();
        }
        String account_str = mCache.getAsString("login_siteID_" + ReaderApplication.siteid);
        Log.i(TAG_LOG, TAG_LOG + "-BaseFragment-account_str-" + account_str);
        // Only a non-blank cached value is parsed; otherwise account stays null.
        if (null != account_str && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every onViewCreated builds a new presenter and starts a load. Since showMoreData appends
        // to list, which outlives the view, list is emptied first so a recreated view shows each group once.
        list.clear();
        newsGetPresentImpl = new EventsGetPresentImpl(mContext, this, ReaderApplication.getInstace());
        newsGetPresentImpl.initialized();
        newsGetPresentImpl.loadMoreData();
    }


    public Account getAccount() {
        // The account comes from the application object, so it can differ from the account field
        // loaded from the cache.
        return this.readApp.getAccountInfo();
    }

    public void updateAccountInfo(String accountjson) {
        mCache.put("login_siteID_" + ReaderApplication.siteid, accountjson);
    }
    /**
     * Redraws from list as it stands, without fetching any data.
     */
    public void refesh() {
        eventOneListAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_event;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * 初始化视图
     */
    @Override
    protected void initViewsAndEvents() {
        // The adapter shares list with showMoreData, which appends to it, and with the group
        // listener, which flags entries by position.
        eventOneListAdapter = new EventOneListAdapter(getActivity(), list);
        fragment_event_ell.setAdapter(eventOneListAdapter);
        fragment_event_ell.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // isGroupExpanded is checked before the default toggle, so an expanded group gets
                // im_lines false because it is about to collapse, and a collapsed one gets true.
                // With group 0 open, a tap sets list.get(0) to false. Returning false leaves the
                // expand or collapse to ExpandableListView.
                if (parent.isGroupExpanded(groupPosition)) {
                    Log.d("LogUtils", "关" + parent.isGroupExpanded(groupPosition));
                    CustomizedEventBean customizedEventBean = list.get(groupPosition);
                    customizedEventBean.setIm_lines(false);
                    eventOneListAdapter.setData(list);
                } else {
                    CustomizedEventBean customizedEventBean2 = list.get(groupPosition);
                    customizedEventBean2.setIm_lines(true);
                    eventOneListAdapter.setData(list);
                    Log.d("LogUtils", "开" + parent.isGroupExpanded(groupPosition));

                }
                return false;
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showRefreashData(List data) {

    }

    @Override
    public void showMoreData(List data) {
        for (int i = 0; i < data.size(); i++) {
            // An item that is not a TopicGroupBean throws ClassCastException here.
            TopicGroupBean topicGroupBean = (TopicGroupBean) data.get(i);
            CustomizedEventBean customizedEventBean = new CustomizedEventBean();
            customizedEventBean.setName(topicGroupBean.getTopicGroupName());
           // 是否展开
            customizedEventBean.setIm_lines(false);
            final ArrayList<ChildEventBean> childNewsBeanList = new ArrayList<>();
            // Topics map one-to-one and in order to child rows, keeping the title and topic id.
            for (int j = 0; j < topicGroupBean.getTopics().size(); j++) {
                TopicBean topicBean = topicGroupBean.getTopics().get(j);
                ChildEventBean childEventBean = new ChildEventBean();
                childEventBean.setName(topicBean.getTitle());
                childEventBean.setId(topicBean.getTopicID());
                // Only a non-blank publish time is formatted with DateUtils.getFormatTime2; a
                // blank one leaves the row's time unset.
                if (!StringUtils.isBlank(topicBean.getPublishtime())) {
                    childEventBean.setTime(DateUtils.getFormatTime2(topicBean.getPublishtime()));
                }
                childNewsBeanList.add(childEventBean);
            }
            customizedEventBean.setList(childNewsBeanList);
            // This only appends, since clearing happens in onViewCreated before the request.
            list.add(customizedEventBean);
        }
        // The adapter is handed list again and then told to redraw.
        eventOneListAdapter.setData(list);
        eventOneListAdapter.notifyDataSetChanged();
    }
    /**
     * These Myclick callbacks are empty, so taps reach only the group click listener.
     */
    @Override
    public void OnGroupClick(int position, View v, int id) {

    }

    @Override
    public void Myclick(int position, View v, int id) {

    }

    @Override
    public void MyLongClick(int position, View v, int id) {

    }

    @Override
    public void OnChildClick(int position, View v, int id, int count) {

    }

    @Override
    public void OnSonChildClick(int position, View v, int id, int GroupPosition, int ChildPosition, int id2) {

    }

}
