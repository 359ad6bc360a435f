/*
 * Shows a pull-to-refresh, load-more list of questions and hands all fetching to a question list
 * presenter, which reports back through the QuestionColumnListView callbacks. The arguments pick
 * the mode: my followed topics, one type tag, or all topics with a tag list fetched. The view is
 * set up before the presenter exists, because the presenter is only created when the page first
 * becomes visible. New pages fill the shared dataLists, which is handed to the adapter by
 * reference, and a footer view tracks whether more pages remain. EventBus delivers follow changes
 * from detail pages and scroll-to-top requests.
 */
package com.talvonix.product.question.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.mobile.common.InfoHelper;
import com.talvonix.product.R;
import com.talvonix.product.base.BaseFragment;
import com.talvonix.product.bean.Column;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.question.bean.QuestionListBean;
import com.talvonix.product.question.bean.QuestionTypeBean;
import com.talvonix.product.question.presenter.QuestionListPresenterImpl;
import com.talvonix.product.question.ui.adapter.QuestionAdapter;
import com.talvonix.product.question.view.QuestionColumnListView;
import com.talvonix.product.util.Loger;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.widget.FollowButton;
import com.talvonix.product.widget.FooterView;
import com.talvonix.product.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionColumnListFragment extends BaseFragment implements ListViewOfNews.OnListViewRefreshListener,
        ListViewOfNews.OnListViewGetBottomListener, QuestionColumnListView {

    @Bind(R.id.newslist_fragment)
    ListViewOfNews newsListFragment;
    @Bind(R.id.pro_newslist)
    MaterialProgressBar proNewslist;
    @Bind(R.id.add_btn)
    FloatingActionButton addBtn;
    @Bind(R.id.title_tv)
    TextView titleTextview;
    @Bind(R.id.title_bar)
    View titleBar;

    boolean showTitle;//是否显示顶部标题栏
    private Column mColumn;//栏目内容

    private boolean isMyFollow;//是否展示我的话题

    private QuestionAdapter adapter = null;
    private FooterView footerView;
    private String theParentColumnName = "";
    protected int theParentColumnId = 0;
    private int thisColumnID = 0;
    /**
     * One list object is kept and passed to the adapter, so results are written into it in place
     * instead of replacing it.
     */
    private List<QuestionListBean> dataLists = new ArrayList<QuestionListBean>();
    private boolean isOnRefresh = false;
    private FollowButton followButton;
    /**
     * Gates paging: onGetBottom asks for the next page only while this is true. Both
     * startLoadNetData and setHasMoretData set it.
     */
    private boolean isHashMore;
    private boolean isRefresh;
    private boolean isFirst;
    private QuestionTypeBean typeTag;
    private List<QuestionTypeBean> tagList;
    /**
     * Created in onFirstUserVisible. onRefresh and onGetBottom call it, so they depend on that
     * having run.
     */
    private QuestionListPresenterImpl mQuestionListPresenterIml;


    @Override
    public void hideLoading() {
        // The bar can already be unbound when a late presenter callback arrives, so it is checked
        // first.
        if (proNewslist != null) {
            proNewslist.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Keys missing from the arguments give false for the flags and null for the type and
        // column.
        isMyFollow = extras.getBoolean("isMyFollow");
        typeTag = (QuestionTypeBean) extras.getSerializable("type");
        showTitle = extras.getBoolean("showTitle", false);
        mColumn = (Column) extras.getSerializable("column");
    }

    @Override
    protected void initViewsAndEvents() {
        // Registration happens here and is undone in onDestroy. The subscriber methods below
        // receive nothing before this runs.
        EventBus.getDefault().register(this);
        setListView(newsListFragment);
        newsListFragment.setHeaderDividersEnabled(false);
    }

    /**
     * 首次显示
     */
    @Override
    protected void onFirstUserVisible() {
        // The presenter gets the type tag and follow mode from the arguments, so getBundleExtras
        // must run before this.
        mQuestionListPresenterIml = new QuestionListPresenterImpl(typeTag, this, readApp, isMyFollow);
        mQuestionListPresenterIml.initialized();
        // Tag names are fetched only for the general list: not in my-follow mode and with no fixed
        // type tag.
        if (!isMyFollow && typeTag == null) {
            mQuestionListPresenterIml.getTagList();
        }
        // The title bar stays in its layout state unless showTitle is set. The column name is
        // filled in only when a column was passed.
        if (showTitle) {
            titleBar.setVisibility(View.VISIBLE);
            if (mColumn != null) {
                titleTextview.setText(mColumn.getColumnName());
            }
        }
    }

    /**
     * 用户可见
     */
    @Override
    protected void onUserVisible() {
        Loger.i(TAG_LOG, TAG_LOG + "-onUserVisible-");
    }

    /**
     * 用户不可见
     */
    @Override
    protected void onUserInvisible() {
        Loger.i(TAG_LOG, TAG_LOG + "-onUserInvisible-");
    }


    private void setListView(ListViewOfNews listView) {
        this.newsListFragment = listView;
        initFooterView();
        // Both hooks return true here; a subclass can override them to turn off pull-to-refresh or
        // load-more.
        if (isRefreshData()) {
            newsListFragment.setonRefreshListener(this);
        }
        if (isGetBootomData()) {
            newsListFragment.setOnGetBottomListener(this);
        }
    }

    @Override
    public void loadLocalData(List<QuestionListBean> data) {
        Loger.i(TAG_LOG, TAG_LOG + "-loadLocalData-" + data.toString());
        // Unlike the other data callbacks, this swaps in the caller's list object and rebuilds the
        // adapter around it.
        dataLists = data;
        initAdapter();
    }

    @Override
    public void startLoadNetData(boolean isOnRefresh, boolean isLocalData) {
        this.isRefresh = isOnRefresh;
        if (isOnRefresh) {
            newsListFragment.onRefreshing();
        }
        // The second flag becomes the has-more state, so a load started with it false blocks
        // paging until setHasMoretData says otherwise.
        this.isHashMore = isLocalData;
    }

    @OnClick(R.id.add_btn)
    public void OnClick(View view) {
        if (view.getId() == R.id.add_btn) {
            addTopic();
        }
    }

    private void addTopic() {
        Intent intent = new Intent(getActivity(), AddTopicActivity.class);
        startActivity(intent);
    }

    /**
     * 获取最新文章
     *
     * @param dataList
     */
    @Override
    public void getNewData(List<QuestionListBean> dataList) {
        Loger.i(TAG_LOG, TAG_LOG + "-getNewData-" + dataList.size());
        // The page replaces the contents in place, so an adapter built over dataLists shows the
        // new rows after the notify.
        dataLists.clear();
        dataLists.addAll(dataList);
        updateAdapterView();
        isRefresh = false;
        if (null != newsListFragment) {
            newsListFragment.onRefreshComplete();
        }
        // The toast shows only when isOnRefresh is set. The flag is reset so one refresh gives one
        // toast.
        if (isOnRefresh) {
            isOnRefresh = false;
            ToastUtils.updateToastShow(mContext, null, "已为您加载了最新数据");
        }
    }

    /**
     * 设置是否还有数据
     *
     * @param hasMoreData
     */
    @Override
    public void setHasMoretData(boolean hasMoreData, int status) {
        Loger.i(TAG_LOG, TAG_LOG + "-setHasMoretData-" + hasMoreData + "," + status);
        // The footer follows this flag. With true it is added with the loading text, with false it
        // is removed.
        isHashMore = hasMoreData;
        addFootViewForListView(hasMoreData);
    }

    @Override
    public void showError(String errInfo) {

    }

    @Override
    public void showException(String errInfo) {

    }


    /**
     * 更新标签列表
     *
     * @param typeBeans
     */
    @Override
    public void updateTagList(List<QuestionTypeBean> typeBeans) {
        this.tagList = typeBeans;
        // Without an adapter, the tags are only stored; initAdapter passes tagList in when the
        // adapter is built later.
        if (adapter != null) {
            adapter.updateTagList(tagList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取更多数据
     *
     * @param dataList
     */
    @Override
    public void getNextData(List<QuestionListBean> dataList) {
        // An empty page changes nothing, so the rows and the adapter stay as they were.
        if (dataList.size() > 0) {
            Loger.i(TAG_LOG, TAG_LOG + "-getNextData-" + dataList.size());
            // When isFirst is set, the page replaces the rows instead of being appended.
            if (isFirst) {
                dataLists.clear();
            }
            dataLists.addAll(dataList);
            updateAdapterView();
        }
    }

    private void initAdapter() {
        // The adapter shares dataLists, tagList and the presenter with this fragment, so later
        // changes to them show after notifyDataSetChanged.
        adapter = new QuestionAdapter(activity, dataLists, tagList, mQuestionListPresenterIml);

        if (adapter != null) {
            newsListFragment.setAdapter(adapter);
        }
    }

    private void updateAdapterView() {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        } else {
            initAdapter();
        }
    }


    private void getNextData() {
        Loger.i(TAG_LOG, TAG_LOG + "-getNextData-" + "thisLastdocID:" + dataLists.size());
        // The offset is the number of rows already held. With 20 rows loaded, the presenter is
        // asked for items from 20 on.
        mQuestionListPresenterIml.getNextDataFromNet(dataLists.size());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register in initViewsAndEvents, so a destroyed fragment gets no more
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(MessageEvent.ListViewToTopMessageEvent messageEvent) {
        Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-" + messageEvent.toTop);

        // The event is sticky, so it is removed once handled. Otherwise it would be delivered
        // again on the next registration.
        EventBus.getDefault().removeStickyEvent(messageEvent);
    }

    //关注状态变化
    @Subscribe
    public void detailPageFollow(MessageEvent.FollowQuestion followEvent) {
        QuestionListBean listBean = followEvent.questionBean;
        // Only the first row with the event's file id is updated. Its follow state is read again
        // from the presenter's store, not copied from the event.
        for (QuestionListBean questionListBean : dataLists) {
            if (questionListBean.getFileId() == listBean.getFileId()) {
                QuestionListPresenterImpl.setFollow(questionListBean, QuestionListPresenterImpl.isFollow(questionListBean.getFileId()));
                break;
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void initFooterView() {
        footerView = new FooterView(mContext);
        footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);
    }

    @Override
    public void onGetBottom() {
        // Without a network, the list's loading state is ended at once instead of waiting for a
        // request that is never made.
        if (InfoHelper.checkNetWork(mContext)) {
            if (isHashMore) {
                getNextData();
            }
        } else {
            newsListFragment.onRefreshComplete();
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh always fetches the first page again, whatever the has-more flag is.
        mQuestionListPresenterIml.getNetData();
    }

    /**
     * listView添加底部加载更多View
     *
     * @param isAdd
     */
    public void addFootViewForListView(ListViewOfNews lv, boolean isAdd) {
        if (isAdd) {
            footerView.setTextView(mContext.getString(R.string.newslist_more_text));
            // The count check stops a second copy of the footer: with one footer already attached,
            // nothing is added.
            if (lv.getFooterViewsCount() != 1) {
                lv.addFooterView(footerView);
            }
        } else {
            lv.removeFooterView(footerView);
        }
    }

    /**
     * Works like the overload above on the fragment's own list, but uses the loading text and
     * allows the list to be null.
     */
    public void addFootViewForListView(boolean isAdd) {
        if (isAdd) {
            footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
            if (newsListFragment != null && newsListFragment.getFooterViewsCount() != 1) {
                newsListFragment.addFooterView(footerView);
            }
        } else {
            if (null != newsListFragment) {
                newsListFragment.removeFooterView(footerView);
            }
        }
    }

    public FollowButton getFollowButton() {
        return followButton;
    }

    public void setFollowButton(FollowButton followButton) {
        this.followButton = followButton;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.questionbar_list_fragment;
    }

    /**
     * Returning false in a subclass leaves the refresh listener unregistered in setListView.
     */
    protected boolean isRefreshData() {
        return true;
    }

    protected boolean isGetBootomData() {
        return true;
    }

}
