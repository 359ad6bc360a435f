/*
 * Loads and shows the comments of one news item, asking CommentPresenterIml for data and receiving
 * the results through the CommentView callbacks implemented here. The hot tab and the latest tab
 * share one adapter. loadComments chooses the tab from currSelect, colours the two tab labels and
 * sends the request. getHotCommentsData and getNomalCommentsData then point the adapter at their
 * own list and switch between the list, the progress bar and the empty text. The tab clicks,
 * pull-to-refresh and bottom callbacks set the flags isRefresh, isFirstComming and isGetBottom
 * before each request, and the data callbacks read them. Tapping a comment opens the reply sheet
 * for that comment.
 */
package com.talvonix.product.comment.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.talvonix.product.R;
import com.talvonix.product.base.CommentBaseFragment;
import com.talvonix.product.comment.adapter.CommentXzAdapter;
import com.talvonix.product.comment.bean.Comment;
import com.talvonix.product.comment.presenter.CommentPresenterIml;
import com.talvonix.product.comment.presenter.CommitCommentPresenterIml;
import com.talvonix.product.comment.view.CommentView;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.util.Loger;
import com.talvonix.product.util.VertifyUtils;
import com.talvonix.product.widget.FooterView;
import com.talvonix.product.widget.ListViewOfNews;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Shows the comments of one news item in two tabs, hot (currSelect 0) and latest (currSelect 1).
 * Pull-to-refresh reloads the current tab, and reaching the bottom of the latest tab requests
 * its next page.
 */
public class CommentListFragmentXz extends CommentBaseFragment implements ListViewOfNews.OnListViewRefreshListener, ListViewOfNews.OnListViewGetBottomListener, CommentView, CommentXzAdapter.OnCommentItemClickListener {

    @Bind(R.id.tv_comment_hot)
    TextView tv_comment_hot;

    @Bind(R.id.tv_comment_new)
    TextView tv_comment_new;

    @Bind(R.id.comment_list)
    ListViewOfNews lvCommentList;

    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;

    @Bind(R.id.tv_no_data)
    TextView nodataTextView;

    private Account account;

    private int type;
    private String userId = "0";
    private boolean canReply;
    private boolean isPdf;
    private int theNewsID;
    /**
     * Set to 3 whenever the item is a PDF; passed into both comment URLs.
     */
    private int source = 0;  //fromType 来源类型
    /**
     * Stored from the presenter in setHasMoretData and reset to "0" by onRefresh.
     */
    private String lastFileId = "0";
    private Boolean isInput;
    private String imageUrl;
    private String title;
    private CommentPresenterIml commentPresenterIml = null;
    private CommentXzAdapter mCommentAdapter;

    /**
     * The list the adapter is built on; both data callbacks clear it, then hand the adapter
     * mHotComment or mNomalComment instead.
     */
    private ArrayList<Comment> mComment = new ArrayList<>();
    /**
     * Holds only the latest hot response; it is replaced, not appended.
     */
    private ArrayList<Comment> mHotComment = new ArrayList<>();
    /**
     * Accumulates latest comments across pages until a refresh clears it.
     */
    private ArrayList<Comment> mNomalComment = new ArrayList<>();

    private boolean isGetHotData = false;   //热评是否获取到数据
    private boolean isGetNomalData = false;   //普通评论是否获取到数据

    /**
     * Offset sent with hot requests; onGetBottom advances it, while the hot tab click and
     * onRefresh reset it to 0.
     */
    private int start;
    /**
     * Set by setHasMoretData; controls the footer, its loading text and whether onGetBottom
     * requests another page.
     */
    private boolean hasMore = false;
    private boolean isRefresh = true;
    private boolean isGetBottom = false;

    /**
     * True while a tab's first load is pending, which makes showLoading show the full progress
     * bar; cleared once latest comments arrive.
     */
    private boolean isFirstComming = false;

    private FooterView footerView = null;

    /**
     * Both counts stay 0 in this class and are passed to the adapter at construction; hotCount
     * also bounds the loop in getCommentData.
     */
    private int hotCount = 0; //热评条数
    private int showHotCount = 0; //显示热评条数

    /**
     * Incremented after each non-empty latest page and reset to 0 on refresh or on an empty page.
     */
    private int page = 0;//普通评论页面

    private int currSelect = 0; //当前选中

    /**
     * Called by the presenter before a request; footerView must already exist, so
     * initViewsAndEvents has to run first.
     */
    @Override
    public void showLoading() {
        // The full progress bar appears only on a tab's first load, not on refresh or paging.
        if (isFirstComming) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
        if (hasMore) {
            footerView.setTextView(mContext
                    .getString(R.string.newslist_more_loading_text));
        }
        footerView.setProgressVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    /**
     * canReply defaults to true and isInput to false; isPdf overrides any passed source, so source
     * 1 with isPdf true becomes 3.
     */
    @Override
    protected void getCommentBundleExtras(Bundle extras) {
        theNewsID = extras.getInt("newsid");
        canReply = extras.getBoolean("canReply", true);
        isPdf = extras.getBoolean("isPdf", false);
        source = extras.getInt("source", 0);
        if (isPdf) {
            source = 3;
        }
        type = extras.getInt("type");
        isInput = extras.getBoolean("isInput", false);
        imageUrl = extras.getString("imageUrl2");
        title = extras.getString("title");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.comment_list_xz;
    }

    /**
     * The presenter is created here rather than in initViewsAndEvents, so no request can run
     * before the fragment first becomes visible; the first load is always the hot tab.
     */
    @Override
    protected void onFirstUserVisible() {
        currSelect = 0;
        isRefresh = true;
        commentPresenterIml = new CommentPresenterIml(this);
        commentPresenterIml.initialized();
        isFirstComming = true;
        loadComments();
    }

    /**
     * Highlights the selected tab label in the theme colour, greys the other, then requests that
     * tab's data.
     */
    private void loadComments() {
        if (currSelect == 0){
            tv_comment_hot.setTextColor(getResources().getColor(R.color.theme_color_day));
            tv_comment_new.setTextColor(getResources().getColor(R.color.bottom_bar_text));
            getHotComments();
        }else{
            tv_comment_hot.setTextColor(getResources().getColor(R.color.bottom_bar_text));
            tv_comment_new.setTextColor(getResources().getColor(R.color.theme_color_day));
            getNomalComments();
        }
    }

    @Override
    protected void initViewsAndEvents() {
        account = getAccount();
        if (account != null) {
            // Without an account, userId stays "0" and is sent as such in hot requests.
            userId = account.getMember().getUserId()+ "";
        }

        footerView = new FooterView(mContext);
        footerView.setTextView(mContext.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);

        // The adapter receives the current int values of hotCount and showHotCount, both 0 at this
        // point.
        mCommentAdapter = new CommentXzAdapter(mContext, mComment, hotCount, showHotCount, userId, this, imageUrl, title);
        lvCommentList.setAdapter(mCommentAdapter);

        //---------------------------加载更多
        lvCommentList.setonRefreshListener(this);
        lvCommentList.setOnGetBottomListener(this);


        commitCommentPresenterIml = new CommitCommentPresenterIml(this, readApp);

        // Switching to hot restarts the offset and page, and sets isFirstComming so the progress
        // bar shows again.
        tv_comment_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRefresh = true;
                currSelect = 0;
                start = 0;
                isFirstComming = true;
                page = 0;
                loadComments();
            }
        });

        // Switching to latest restarts paging at page 0; isRefresh makes getNomalCommentsData
        // clear the accumulated list first.
        tv_comment_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRefresh = true;
                currSelect = 1;
                isFirstComming = true;
                page = 0;
                loadComments();
            }
        });
    }

    /**
     * Replaces the hot list with the new data, treating null as empty, and shows either the list
     * or the empty text; isFirstComming is not cleared here.
     */
    @Override
    public void getHotCommentsData(ArrayList<Comment> dataList) {
        isGetHotData = true;
        mHotComment.clear();
        mComment.clear();
        if (dataList != null) {
            mHotComment.addAll(dataList);
        }
        mCommentAdapter.setData(mHotComment);
        if (mHotComment != null && mHotComment.size() > 0) {
            lvCommentList.setVisibility(View.VISIBLE);
            nodataTextView.setVisibility(View.GONE);
            mCommentAdapter.notifyDataSetChanged();
        } else {
            lvCommentList.setVisibility(View.GONE);
            contentInitProgressbar.setVisibility(View.GONE);
            nodataTextView.setVisibility(View.VISIBLE);
        }
        if (isRefresh) {
            lvCommentList.onRefreshComplete();
        }
    }

    /**
     * On refresh, the page counter and both lists restart. A non-empty page is appended and counts
     * one more page: page 0 becomes 1 after the first batch, so the next bottom request asks for
     * page 1. An empty page resets page to 0 and shows the empty text.
     */
    @Override
    public void getNomalCommentsData(ArrayList<Comment> dataList) {
        isGetNomalData = true;
        lvCommentList.onRefreshComplete();
        if (isRefresh) {
            page = 0;
            mNomalComment.clear();
            mComment.clear();
        }
        if (dataList != null && dataList.size() > 0) {
            ++page;
            mNomalComment.addAll(dataList);
            // A bottom load switches the adapter to the accumulated latest list straight away.
            if (isGetBottom) {
                isGetBottom = false;
                mCommentAdapter.setData(mNomalComment);
            }
        } else {
            page = 0;
            contentInitProgressbar.setVisibility(View.GONE);
            nodataTextView.setVisibility(View.VISIBLE);
        }

        if (isGetNomalData) {
            isGetNomalData = false;
            isGetHotData = false;
            if (isFirstComming) {
                lvCommentList.setVisibility(View.VISIBLE);
                contentInitProgressbar.setVisibility(View.GONE);
                nodataTextView.setVisibility(View.GONE);
                isFirstComming = false;
            }

            // After the first refresh has been handled, isRefresh is cleared so later pages append
            // instead of replacing.
            if (isRefresh) {
                lvCommentList.onRefreshComplete();
            }
            isGetNomalData = false;
            isGetHotData = false;
            isRefresh = false;
            // Whatever has accumulated is shown; if nothing has, the list is hidden and the empty
            // text appears.
            mCommentAdapter.setData(mNomalComment);
            if (mNomalComment != null && mNomalComment.size() > 0) {
                mCommentAdapter.notifyDataSetChanged();
            } else {
                lvCommentList.setVisibility(View.GONE);
                contentInitProgressbar.setVisibility(View.GONE);
                nodataTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns the first hotCount entries of data1, each marked as hot, followed by all of data2.
     * With hotCount 2 and lists of 5 and 10 comments, the result holds 12. data1 must have at
     * least hotCount entries, or get fails.
     */
    private ArrayList<Comment> getCommentData(ArrayList<Comment> data1, ArrayList<Comment> data2) {
        isGetNomalData = false;
        isGetHotData = false;
        if (isFirstComming) {
            lvCommentList.setVisibility(View.VISIBLE);
            contentInitProgressbar.setVisibility(View.GONE);
            nodataTextView.setVisibility(View.GONE);
            isFirstComming = false;
        }

        if (isRefresh) {
            lvCommentList.onRefreshComplete();
        }
        ArrayList<Comment> mData = new ArrayList<Comment>();
        for (int i = 0; i < hotCount; i++) {
            data1.get(i).setIsHotComment(true);
            mData.add(data1.get(i));
        }

        mData.addAll(data2);
        return mData;
    }

    /**
     * Presenter callback after a page: records whether more pages exist and the last id, then adds
     * or removes the footer to match.
     */
    @Override
    public void setHasMoretData(boolean hasMore, String lastFileId) {
        this.hasMore = hasMore;
        this.lastFileId = lastFileId;
        addFootViewForListView(hasMore);
    }

    /**
     * newData must be non-null because its size is logged before it reaches the adapter.
     */
    private void setData(ArrayList<Comment> newData) {
        isGetNomalData = false;
        isGetHotData = false;
        isRefresh = false;
        Loger.i(TAG_LOG, TAG_LOG + ":mCommentData:" + newData.size());
        mCommentAdapter.setData(newData);
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showException(String exception) {

    }

    /**
     * Reloads the current tab from the start, clearing the offset, the page and the last id.
     */
    @Override
    public void onRefresh() { //加载最新
        isRefresh = true;
        isGetBottom = false;
        start = 0;
        page = 0;
        lastFileId = "0";
        loadComments();
    }

    @Override
    public void onGetBottom() {
        // Only latest comments load at the bottom, so only on the latest tab: the hot tab has no
        // further pages, and a hasMore left from the latest tab must not load them under it.
        // Nothing is requested once hasMore is false. start moves forward by the number loaded:
        // from 0 it becomes 20 after 20 comments.
        isRefresh = false;
        isGetBottom = true;
        if (hasMore && currSelect == 1) {
            start += mNomalComment.size();
            getNomalComments();
        }
    }

    /**
     * Passing true adds the footer only while the list's footer count is not 1, so repeated calls
     * do not stack it; passing false removes it.
     */
    private void addFootViewForListView(boolean isAdd) {
        if (isAdd) {  //添加FooterView
            footerView.setTextView(mContext
                    .getString(R.string.newslist_more_loading_text));
            /**
             * 隐式会出现多个footerView
             */
            if (lvCommentList.getFooterViewsCount() != 1) {
                lvCommentList.addFooterView(footerView);
            }
        } else {  //移除FooterView
            lvCommentList.removeFooterView(footerView);
        }
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Hot requests carry the start offset and the literal 3, together with the item, type, user
     * and source.
     */
    private void getHotComments() {
        commentPresenterIml.getHotComments(commentPresenterIml.getHotCommentDataUrl(theNewsID, type, userId, start, 3, source));
    }

    /**
     * Latest comments are paged by page, not by start.
     */
    private void getNomalComments() {
        commentPresenterIml.getNomalComments(commentPresenterIml.getGeneralCommentDataUrl(theNewsID, type, source, page));
    }

    /**
     * Prepares a reply to the tapped comment, using its id, the news id as a string, "0" and a
     * label built from a prefix plus the commenter's name passed through
     * VertifyUtils.conversionMobile. It then opens the comment sheet.
     */
    @Override
    public void onCommentItemClick(Object item) {
        Comment mDataItem = (Comment) item;
        String commentNick = "回复 " + VertifyUtils.conversionMobile(mDataItem.getUserName());
        setCommitData(mDataItem.getId(), theNewsID + "", "0", commentNick);
        showCommentComit(true);
        mMyBottomSheetDialog.show();
    }


    @Override
    public void getReplyCommentsData(ArrayList<Comment> mComment) {

    }

    /**
     * Detaches and drops the presenter so that its callbacks stop reaching this fragment; a later
     * loadComments would dereference the null presenter.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (commentPresenterIml != null) {
            commentPresenterIml.detachView();
            commentPresenterIml = null;
        }
    }

}
