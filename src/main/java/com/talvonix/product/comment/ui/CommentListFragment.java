/*
 * Shows a news item's comments as hot comments followed by normal comments in a pull-to-refresh
 * list. Hot and normal results come back through separate callbacks. Each callback sets its own
 * received flag, and only once both are set is the merged list built and passed to the adapter.
 * isRefresh decides whether incoming data replaces or extends what is held, while page and hasMore
 * drive loading more normal comments at the bottom. Tapping a comment opens the reply sheet for
 * that comment.
 */
package com.talvonix.product.comment.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.talvonix.product.R;
import com.talvonix.product.base.CommentBaseFragment;
import com.talvonix.product.comment.adapter.CommentAdapter;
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

public class CommentListFragment extends CommentBaseFragment implements ListViewOfNews.OnListViewRefreshListener, ListViewOfNews.OnListViewGetBottomListener, CommentView, CommentAdapter.OnCommentItemClickListener {

    @Bind(R.id.comment_list)
    ListViewOfNews lvCommentList;

    @Bind(R.id.tv_no_data)
    TextView nodataTextView;

    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;

    private CommentAdapter mCommentAdapter;
    private Account account;
    /**
     * Stays "0" when no account is signed in; it is passed to the adapter and to the hot-comment
     * request.
     */
    private String userId = "0";
    private int theNewsID;
    /**
     * Offset used only in the hot-comment URL; onRefresh resets it to 0 and each bottom load adds
     * the number of normal comments held.
     */
    private int start;
    private int source = 0;
    private String lastFileId = "0";
    private CommentPresenterIml commentPresenterIml = null;
    /**
     * The merged list shown by the adapter; each merge replaces it with a new list object.
     */
    private ArrayList<Comment> mComment = new ArrayList<Comment>();
    private ArrayList<Comment> mHotComment = new ArrayList<Comment>();
    private ArrayList<Comment> mNomalComment = new ArrayList<Comment>();

    /**
     * Each flag is set by its own result callback and cleared by getCommentData and setData, so a
     * merge needs a fresh pair of results.
     */
    private boolean isGetHotData = false;
    private boolean isGetNomalData = false;

    private boolean hasMore = false;
    private boolean isRefresh = true;
    private boolean isGetBottom = false;
    /**
     * True from the first request until the first merge, which is when the list first replaces the
     * spinner.
     */
    private boolean isFirstComming = false;

    private boolean isPdf;
    private FooterView footerView = null;
    private Boolean isInput;
    private String imageUrl;
    private String title;

    /**
     * Size of mHotComment after the last hot result; it sets how many leading entries
     * getCommentData marks as hot.
     */
    private int hotCount = 0;
    private int showHotCount = 0;
    /**
     * Number of non-empty normal pages received since the last refresh, sent as the page of the
     * next normal request.
     */
    private int page=0;
    private boolean canReply;

    private int type;

    @Override
    public void showLoading() {
        // The full-screen spinner appears only on the first load; later loads only show progress
        // in the footer.
        if (isFirstComming) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
        if (hasMore) {
            footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
        }
        // footerView is created in initViewsAndEvents, which must run before this.
        footerView.setProgressVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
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

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.comment_list;
    }

    @Override
    protected void getCommentBundleExtras(Bundle extras) {
        theNewsID = extras.getInt("newsid");
        canReply = extras.getBoolean("canReply",true);
        isPdf = extras.getBoolean("isPdf", false);
        source = extras.getInt("source", 0);
        // PDF content always uses source 3, overriding any source extra.
        if (isPdf) {
            source = 3;
        }
        type = extras.getInt("type");

        isInput = extras.getBoolean("isInput",false);
        imageUrl = extras.getString("imageUrl2");
        title = extras.getString("title");
    }

    @Override
    protected void onFirstUserVisible() {
        isRefresh = true;
        // The presenter is created here, so both request helpers and onRefresh depend on this
        // having run first.
        commentPresenterIml = new CommentPresenterIml(this);
        commentPresenterIml.initialized();
        isFirstComming = true;
        // The two requests go out back to back, and the order of their replies does not matter
        // because merging waits for both flags.
        getNomalComments();
        getHotComments();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {

        account = getAccount();
        if (account != null) {
            userId = "" + account.getMember().getUserId();
        }

        footerView = new FooterView(mContext);
        footerView.setTextView(mContext.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
        // hotCount is still 0 here; the real hot count reaches the adapter later through setData.
        mCommentAdapter = new CommentAdapter(mContext, mComment, hotCount, showHotCount, userId, this,imageUrl,title);
        lvCommentList.setAdapter(mCommentAdapter);
        lvCommentList.setonRefreshListener(this);
        lvCommentList.setOnGetBottomListener(this);
        commitCommentPresenterIml = new CommitCommentPresenterIml(this,readApp);

    }

    @Override
    public void getHotCommentsData(ArrayList<Comment> data) {
        isGetHotData = true;
        // On refresh, the previous hot list and merged list are dropped before new data is added.
        if (isRefresh) {
            mHotComment.clear();
            mComment.clear();
        }
        // A null result still counts as received and simply adds no hot comments.
        if(data != null) {
            mHotComment.addAll(data);
        }
        hotCount = mHotComment.size();
        if (isGetNomalData && isGetHotData) {
            Loger.i(TAG_LOG, TAG_LOG + "AAA-getHotCommentsData-0-" + mComment.size());
            mComment = getCommentData(mHotComment, mNomalComment);
            Loger.i(TAG_LOG, TAG_LOG + "AAA-getHotCommentsData-1-" + mComment.size());
            setData(mComment);
            if(mComment != null && mComment.size()>0){
                mCommentAdapter.notifyDataSetChanged();
            }else{
                lvCommentList.setVisibility(View.GONE);
                contentInitProgressbar.setVisibility(View.GONE);
                nodataTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getNomalCommentsData(ArrayList<Comment> datas) {
        isGetNomalData = true;
        // The pull-to-refresh state is closed on every normal result, including bottom loads.
        lvCommentList.onRefreshComplete();
        if (isRefresh) {
            // Resetting page here makes the first page received count as 1; for example, a refresh
            // returning 10 items sets page to 1, and the next bottom load requests page 1.
            page = 0;
            mNomalComment.clear();
            mComment.clear();
        }
        if (datas != null && datas.size() > 0) {
            page++;
            mNomalComment.addAll(datas);
            // On a bottom load, only normal comments were requested, and setData has already
            // cleared isGetHotData, so the merge below is skipped and this append is the only
            // update.
            if (isGetBottom) {
                isGetBottom = false;
                mComment.addAll(datas);
                mCommentAdapter.setData(mComment, mHotComment.size());
            }
        } else {
            // An empty page resets page to 0 and shows the no-data text.
            page = 0;
            contentInitProgressbar.setVisibility(View.GONE);
            nodataTextView.setVisibility(View.VISIBLE);
        }
        if (isGetNomalData && isGetHotData) {
            Loger.i(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-0-" + mComment.size());
            mComment = getCommentData(mHotComment, mNomalComment);
            Loger.i(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-1-" + mComment.size());
            setData(mComment);
            if(mComment != null && mComment.size()>0){
                mCommentAdapter.notifyDataSetChanged();
            }else{
                lvCommentList.setVisibility(View.GONE);
                contentInitProgressbar.setVisibility(View.GONE);
                nodataTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Clears both received flags, switches from spinner to list on first use, and returns the
     * first hotCount hot comments, flagged as hot, followed by all normal ones; for example, 3 hot
     * and 10 normal give 13 entries, with the first 3 flagged.
     */
    private ArrayList<Comment> getCommentData(ArrayList<Comment> mHotComment, ArrayList<Comment> mNomalComment) {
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
        ArrayList<Comment> mList = new ArrayList<Comment>();
        for (int i = 0; i < hotCount; i++) {
            mHotComment.get(i).setIsHotComment(true);
            mList.add(mHotComment.get(i));
        }
        mList.addAll(mNomalComment);

        return mList;
    }

    @Override
    public void setHasMoretData(boolean hasMore, String lastFileId) {
        this.hasMore = hasMore;
        this.lastFileId = lastFileId;
        addFootViewForListView(hasMore);
    }

    @Override
    public void getReplyCommentsData(ArrayList<Comment> data) {

    }

    private void setData(ArrayList<Comment> mCommentData) {
        isGetNomalData = false;
        isGetHotData = false;
        // Clearing isRefresh here makes later results extend the held lists instead of replacing
        // them.
        isRefresh = false;
        Loger.i(TAG_LOG, TAG_LOG + ":mCommentData:" + mCommentData.size());
        // The hot-list size tells the adapter how many leading entries are hot comments.
        mCommentAdapter.setData(mCommentData, mHotComment.size());
    }

    @Override
    public void onRefresh() {
        // Resets every paging cursor so that both requests start from the beginning and their
        // results replace the held lists.
        isRefresh = true;
        isGetBottom = false;
        start = 0;
        page = 0;
        lastFileId = "0";
        getHotComments();
        getNomalComments();
    }

    @Override
    public void onGetBottom() {
        isRefresh = false;
        isGetBottom = true;
        // Without more pages, isGetBottom stays true but no request is sent.
        if (hasMore) {
            start += mNomalComment.size();
            getNomalComments();
        }
    }

    private void addFootViewForListView(boolean hasMore) {
        if (hasMore) {
            footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
            // The footer is added only when the list does not already report exactly one footer,
            // so repeated calls do not add it twice.
            if (lvCommentList.getFooterViewsCount() != 1) {
                lvCommentList.addFooterView(footerView);
            }
        } else {
            lvCommentList.removeFooterView(footerView);
        }
    }

    private void getHotComments() {
        commentPresenterIml.getHotComments(CommentPresenterIml.getHotCommentDataUrl(theNewsID, type, userId, start, 3,source));
    }

    private void getNomalComments() {
        commentPresenterIml.getNomalComments(commentPresenterIml.getGeneralCommentDataUrl(theNewsID, type, source,page));
    }


    @Override
    public void onCommentItemClick(Object o) {
        Comment comment = (Comment) o;
        String hint = "回复 " + VertifyUtils.conversionMobile(comment.getUserName());
        // The reply is addressed to the tapped comment's id and this news item, with a hint built
        // from the author's name as converted by VertifyUtils.conversionMobile.
        setCommitData(comment.getId(), "" + theNewsID, "0", hint);
        showCommentComit(true);
        mMyBottomSheetDialog.show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter is detached and the reference dropped; a later request would need
        // onFirstUserVisible to create a new one.
        if (commentPresenterIml != null) {
            commentPresenterIml.detachView();
        }
        commentPresenterIml = null;
    }
}
