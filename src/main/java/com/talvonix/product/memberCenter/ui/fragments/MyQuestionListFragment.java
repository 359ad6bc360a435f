/*
 * Shows a member's questions in a pull-to-refresh list with load-more paging, acting as the view
 * side of MyQuestionPresentImpl. initViewsAndEvents wires the list, adapter and account first; the
 * presenter is built only on first visibility and calls back startLoadData, loadMyQuestionData for
 * the first page, loadNextData for later pages, and setHasMoretData with the paging cursor.
 * Pull-down and bottom-reached callbacks ask the presenter for data, using the list size and last
 * doc id as the position. The inner adapter draws each question with either its answer block or a
 * waiting block.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.InfoHelper;
import com.talvonix.product.R;
import com.talvonix.product.base.NewsListBaseFragment;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.beans.MyQuestion;
import com.talvonix.product.memberCenter.presenter.MyQuestionPresentImpl;
import com.talvonix.product.memberCenter.view.MyQuestionView;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.view.NewUIRoundImageView;
import com.talvonix.product.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 我的提问
 */
@Deprecated
public class MyQuestionListFragment extends NewsListBaseFragment implements
        MyQuestionView,
        AdapterView.OnItemClickListener,
        NewsListBaseFragment.ListViewOperationInterface {

    /**
     * Used only by the log in onMyGetBootom; other logs use TAG_LOG.
     */
    static private String TAG = "MyQuestionListFragment";

    /**
     * Filled by the generated ViewBinder; shown only when the first page is empty.
     */
    @Bind(R.id.tv_mycomment_no)
    TextView tvMycommentNo;
    @Bind(R.id.lv_member_center_mycomment)
    ListViewOfNews lvMemberCenterMyQuestion;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;

    /**
     * Read in initViewsAndEvents; its member uid is passed to the presenter, so initViewsAndEvents
     * must run before onFirstUserVisible.
     */
    private Account account;

    private MyQuestionAdapter adapter;
    /**
     * Null until the fragment is first visible, and set null again in onDetach.
     */
    private MyQuestionPresentImpl mMyQuestionPresentImpl = null;

    /**
     * Replaced by the presenter's list on the first page and appended to on later pages; its size
     * is the offset sent for the next page.
     */
    private List<MyQuestion> commentList = new ArrayList<>();

    /**
     * Paging cursor from setHasMoretData, passed back to getNextData; 0 until the presenter
     * reports one.
     */
    private int thisLastdocID = 0;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.member_center_mycomment;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Empty-state text, visible only when loadMyQuestionData receives no items.
        tvMycommentNo.setText("\u60a8\u8fd8\u6ca1\u6709\u4efb\u4f55\u63d0\u95ee\u54e6\uff01");
        //初始化自动刷新和获取底部的监听
        setListView(lvMemberCenterMyQuestion, this);
        lvMemberCenterMyQuestion.setOnItemClickListener(this);
        // The adapter starts out holding the same list instance as commentList.
        adapter = new MyQuestionAdapter(commentList);
        lvMemberCenterMyQuestion.setAdapter(adapter);
        account = readApp.getAccountInfo();
        lvMemberCenterMyQuestion.setBackgroundColor(mContext.getResources().getColor(R.color.background_list));
    }

    @Override
    protected void onFirstUserVisible() {
        // Built here rather than in initViewsAndEvents so no data is requested until the user
        // first sees the fragment.
        mMyQuestionPresentImpl = new MyQuestionPresentImpl(mContext,
                readApp, this, account.getMember().getUid());
        mMyQuestionPresentImpl.initialized();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void startLoadData(boolean isRefresh, boolean isLoadMore) {
        //保存当前的刷新状态
        this.isRefresh = isRefresh;
        //手动自动刷新
        if (!isFirst && isRefresh) {
            lvMemberCenterMyQuestion.onRefreshing();
        }
        //加载更多事件来时，设置底部view状态
        if (isLoadMore) {
            // Switches the footer to its loading text and spinner while the next page is fetched.
            footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
            footerView.setProgressVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载第一页数据
     *
     * @param commentList 提问数据
     */
    @Override
    public void loadMyQuestionData(List<MyQuestion> commentList) {
        Log.i(TAG_LOG, TAG_LOG + "-loadMyCommentData-" + commentList.size());
        // A non-empty page replaces the data and shows the list; an empty one hides the list and
        // shows the empty-state text.
        if (commentList.size() > 0) {
            //1、清空集合
            this.commentList.clear();
            // The field now refers to the presenter's list, so later pages are appended to that
            // list.
            this.commentList = commentList;
            adapter.setDatas(commentList);
            tvMycommentNo.setVisibility(View.GONE);
            lvMemberCenterMyQuestion.setVisibility(View.VISIBLE);
        } else {
            tvMycommentNo.setVisibility(View.VISIBLE);
            lvMemberCenterMyQuestion.setVisibility(View.GONE);
        }
        // Clearing isRefresh lets onMyRefresh start another refresh, and clearing isFirst stops
        // showLoading from showing the centre bar again.
        isRefresh = false;
        lvMemberCenterMyQuestion.onRefreshComplete();//自动刷新取完毕
        isFirst = false;
    }

    /**
     * 加载更多数据
     *
     * @param list 提问数据
     */
    @Override
    public void loadNextData(List<MyQuestion> list) {
        Log.i(TAG_LOG, TAG_LOG + "-loadNextData-0：" + list.size());
        //添加集合
        if (list.size() > 0 && !commentList.contains(list)) {
            // Appends, then hands the same list back to the adapter so it redraws; for example, 20
            // items plus 10 gives 30, and 30 becomes the next offset.
            commentList.addAll(list);
            adapter.setDatas(commentList);
        }
        Log.i(TAG_LOG, TAG_LOG + "-loadNextData-1：" + commentList.size());
    }

    /**
     * 展示上拉加载更多事件和顶顶数据
     *
     * @param isHashMore true表示有更多数据
     */
    @Override
    public void setHasMoretData(boolean isHashMore, int thisLastdocID) {
        // Stores the flag and cursor that onMyGetBootom reads, then lets the base class set the
        // footer for the new state.
        this.isHashMore = isHashMore;
        this.thisLastdocID = thisLastdocID;
        addFootViewForListView(lvMemberCenterMyQuestion, isHashMore);
    }

    /**
     * list列表item点击事件
     *
     * @param adapterView adapter控件
     * @param view        当前view
     * @param position    点击位置
     * @param id          当前id
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    @Override
    public void showLoading() {
        // Only the first load shows the centre progress bar.
        if (isFirst) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(mContext, msg);
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String msg) {

    }

    /**
     * 下拉刷新的回调
     */
    @Override
    public void onMyRefresh() {
        // A refresh requests the first page with offset 0 and cursor 0, and is skipped while
        // isRefresh is still true.
        if (!isRefresh)
            mMyQuestionPresentImpl.loadingData(0, 0);
    }

    /**
     * 上拉加载更多的回调
     */
    @Override
    public void onMyGetBootom() {
        Log.i(TAG, "isHashMore===" + isHashMore);
        // The next page is requested only with a network connection and more data; otherwise the
        // list's refresh state is simply ended.
        if (InfoHelper.checkNetWork(mContext) && isHashMore) {
            // For example, with 20 items shown and a cursor of 57, this calls getNextData(20, 57).
            mMyQuestionPresentImpl.getNextData(commentList.size(), thisLastdocID);
        } else {
            lvMemberCenterMyQuestion.onRefreshComplete();//无网络或没有更多数据时结束刷新
        }
    }

    @Override
    protected boolean isRefreshData() {
        return true;
    }

    @Override
    protected boolean isGetBootomData() {
        return true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter exists only if the fragment was ever shown, so it is detached only when
        // present.
        if (mMyQuestionPresentImpl != null) {
            mMyQuestionPresentImpl.detachView();
        }
        mMyQuestionPresentImpl = null;
    }

    private void doSomeThing(List<MyQuestion> datas) {

    }

    private void dealImageItemClick(int position, List<MyQuestion> data) {

    }

    /**
     * 适配器
     */
    class MyQuestionAdapter extends BaseAdapter {
        /**
         * setDatas replaces this reference outright, so the adapter shows whatever list it was
         * last given.
         */
        private List<MyQuestion> dataList;

        public MyQuestionAdapter(List<MyQuestion> commentList) {
            this.dataList = commentList;
        }

        public void setDatas(List<MyQuestion> datas) {
            dataList = datas;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public Object getItem(int i) {
            return dataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position serves as the item id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            MyQuestionHolder holder = null;
            // A recycled row already carries its holder in its tag (set at creation), so
            // findViewById runs only once per row view.
            if (view != null) {
                holder = (MyQuestionHolder) view.getTag();
            } else {
                holder = new MyQuestionHolder();
                view = View.inflate(mContext, R.layout.myquestion_listview_item, null);
                holder.questionContent = (TextView) view.findViewById(R.id.question_content);
                //回复区域
                holder.anserContent = view.findViewById(R.id.answer_content);
                holder.answerer = (TextView) view.findViewById(R.id.a_user_name);
                holder.answer = (TextView) view.findViewById(R.id.a_user_title);
                holder.time = (TextView) view.findViewById(R.id.a_user_time);
                holder.imageView = (NewUIRoundImageView) view.findViewById(R.id.a_user_photo);
                //等待区域
                holder.wait = view.findViewById(R.id.question_wait);
                view.setTag(holder);
            }

            MyQuestion myQuestion = dataList.get(i);
            // A null entry leaves the row's texts and image untouched.
            if (myQuestion != null) {
                String atime = myQuestion.getAnswerTime();
                holder.questionContent.setText(myQuestion.getQuestion());
                holder.answerer.setText(myQuestion.getAnswerer());
                holder.time.setText(atime);
                holder.answer.setText(myQuestion.getAnswer());
                // The avatar loads only for a non-blank icon URL; if isSetOpen is true it loads
                // only when isConnWIFI is true, and otherwise the default image is set.
                if (!StringUtils.isBlank(myQuestion.getAnswererIcon())) {
                    if (readApp.appConfigBean.isSetOpen) {
                        if (readApp.appConfigBean.isConnWIFI) {
                            // Centre-cropped and cross-faded, with all disk caching on and the
                            // default image shown until loading ends.
                            Glide.with(mContext).load(myQuestion.getAnswererIcon()).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.list_image_default_big).into(holder.imageView);
                        } else {
                            holder.imageView.setImageResource(R.drawable.list_image_default_big);
                        }
                    } else {
                        Glide.with(mContext).load(myQuestion.getAnswererIcon()).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.list_image_default_big).into(holder.imageView);
                    }

                }
            }
            //如果有数据，显示，否则隐藏
            if (StringUtils.isBlank(myQuestion.getAnswer())) {
                holder.wait.setVisibility(View.VISIBLE);
                holder.anserContent.setVisibility(View.GONE);
            } else {
                holder.wait.setVisibility(View.GONE);
                holder.anserContent.setVisibility(View.VISIBLE);
            }

            return view;
        }
    }

    /**
     * 数据对象
     */
    class MyQuestionHolder {
        TextView questionContent;
        View anserContent;
        TextView answerer;
        TextView answer;
        TextView time;
        NewUIRoundImageView imageView;
        View wait;
    }

}
