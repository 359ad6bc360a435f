/*
 * Shows a paged list of comments for one news item, with pull-to-refresh, load-more at the bottom
 * and tap-to-reply. Arguments from the bundle set the news id, type and source. The first time the
 * fragment becomes visible it creates the comment presenter and asks for page 0. The presenter
 * answers through the CommentView callbacks: showLoading, getNomalCommentsData, setHasMoretData
 * and the error methods. Those callbacks update the shared mComment list, which backs the adapter,
 * along with the footer and the progress views. The isRefresh, isFirstComming and hasMore flags
 * are set before each request and decide how its result is shown.
 */
package com.talvonix.product.newsdetail;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.talvonix.product.R;
import com.talvonix.product.base.CommentBaseFragment;
import com.talvonix.product.comment.bean.Comment;
import com.talvonix.product.comment.presenter.CommentPresenterIml;
import com.talvonix.product.comment.presenter.CommitCommentPresenterIml;
import com.talvonix.product.comment.view.CommentView;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.newsdetail.adapter.LiveCommentAdapter;
import com.talvonix.product.util.Loger;
import com.talvonix.product.util.VertifyUtils;
import com.talvonix.product.widget.FooterView;
import com.talvonix.product.widget.ListViewOfNews;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Acts as its own list listener, presenter view and item-click listener, so every callback lands
 * on the same fields.
 */
public class LiveCommentListFragment extends CommentBaseFragment implements ListViewOfNews
        .OnListViewRefreshListener, ListViewOfNews.OnListViewGetBottomListener, CommentView, LiveCommentAdapter
        .OnCommentItemClickListener {
    @Bind(R.id.comment_list)
    ListViewOfNews lvCommentList;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.tv_no_data)
    TextView nodataTextView;
    private LiveCommentAdapter mCommentAdapter;
    private int theNewsID;
    private boolean canReply;
    private int type;
    private String title;
    private Boolean isInput;
    /**
     * Stays "0" when no account is logged in, and is only sent with hot-comment requests.
     */
    private String userId = "0";
    private int source = 0;
    private Account account;
    /**
     * Holds the last value reported by the presenter and goes back to "0" on refresh.
     */
    private String lastFileId = "0";
    private CommentPresenterIml commentPresenterIml = null;
    private ArrayList<Comment> mComment = new ArrayList<>();
    private boolean isGetHotData = false;
    private boolean isGetNomalData = false;
    private int start;
    private int page;
    private boolean hasMore = false;
    private String imageUrl;
    /**
     * When true, the next normal-comment result replaces mComment. When false, it is appended.
     */
    private boolean isRefresh = true;
    private boolean isGetBottom = false;
    /**
     * Set only by onFirstUserVisible, so the centered progress bar appears on the first load
     * alone.
     */
    private boolean isFirstComming = false;
    private FooterView footerView = null;
    private boolean isPdf;
    /**
     * 最多显示的热评条数
     */
    private int hotCount = 3;
    /**
     * 普通评论达到该条数时才显示热评，现为：20条
     */
    private int showHotCount = 20;

    @Override
    public void showLoading() {
        // The flag is cleared here, so later loads show only the footer's progress.
        if (isFirstComming) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
            isFirstComming = false;
        }

        // The footer switches to its loading text only once a previous result has reported more
        // pages.
        if (hasMore) {
            footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
        }
        footerView.setProgressVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.live_comment_list;
    }

    @Override
    protected void getCommentBundleExtras(Bundle extras) {
        theNewsID = extras.getInt("newsid");
        canReply = extras.getBoolean("canReply", true);
        isPdf = extras.getBoolean("isPdf", false);
        source = extras.getInt("source", 0);
        // A PDF forces source 3, whatever the bundle held.
        if (isPdf) {
            source = 3;//pdf 默认 source 为 3
        }
        type = extras.getInt("type");
        isInput = extras.getBoolean("isInput", false);
        imageUrl = extras.getString("imageUrl2");
        title = extras.getString("title");
    }

    @Override
    protected void onFirstUserVisible() {
        isRefresh = true;
        // The presenter is created here rather than in initViewsAndEvents. getNomalComments and
        // getHotComments depend on it existing, and onDetach sets it back to null.
        commentPresenterIml = new CommentPresenterIml(this);
        commentPresenterIml.initialized();
        isFirstComming = true;
        //获取普通评论
        getNomalComments();
    }

    @Override
    protected void initViewsAndEvents() {
        account = getAccount();
        if (account != null) {
            // With no account, userId keeps its "0" default.
            userId = account.getMember().getUid() + "";
        }

        //添加弹出更多视图
        footerView = new FooterView(mContext);
        footerView.setTextView(mContext.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
        // The adapter is given mComment itself. The callbacks change that list and then call
        // notifyDataSetChanged.
        mCommentAdapter = new LiveCommentAdapter(mContext, mComment, this);
        lvCommentList.setAdapter(mCommentAdapter);
        lvCommentList.setonRefreshListener(this);
        lvCommentList.setOnGetBottomListener(this);
        // commitCommentPresenterIml is not declared in this class. It sends the replies started in
        // onCommentItemClick.
        commitCommentPresenterIml = new CommitCommentPresenterIml(this, readApp);
    }



    @Override
    public void getNomalCommentsData(ArrayList<Comment> normalCommentsList) {
        // The pull-to-refresh indicator is stopped whether the page is empty or not.
        lvCommentList.onRefreshComplete();
        hideLoading();
        if (normalCommentsList != null && normalCommentsList.size() > 0) {
            nodataTextView.setVisibility(View.GONE);
            // On a refresh, the old comments are dropped first. For example, a refresh returning
            // 10 leaves 10 items, and a following bottom load returning 10 makes 20.
            if (isRefresh) {
                mComment.clear();
            }
            mComment.addAll(normalCommentsList);
            isGetNomalData = true;

            if (isGetNomalData && isGetHotData) {
                Loger.i(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-0-" + mComment.size());
                Loger.i(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-1-" + mComment.size());
            }

            if (isGetBottom) {
                isGetBottom = false;
            }
        } else {
            // An empty or null page shows the no-data text only if nothing is listed yet. An empty
            // later page leaves the existing items in place.
            contentInitProgressbar.setVisibility(View.GONE);
            if (mComment == null || mComment.size() == 0) {
                nodataTextView.setVisibility(View.VISIBLE);
            }
        }
        // Runs in both branches, so the list redraws after a clear or an append.
        mCommentAdapter.notifyDataSetChanged();
    }

    @Override
    public void getHotCommentsData(ArrayList<Comment> hotCommentsList) {

    }

    @Override
    public void getReplyCommentsData(ArrayList<Comment> hotCommentsList) {

    }

    private ArrayList<Comment> getCommentData(ArrayList<Comment> hotCommentsList, ArrayList<Comment> normalCommentsList) {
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

        ArrayList<Comment> commentList = new ArrayList<Comment>();
        int showHotTmp = 0;
        if (hotCommentsList != null && hotCommentsList.size() > 0) {
            showHotTmp = hotCount <= hotCommentsList.size() ? hotCount : hotCommentsList.size();
            nodataTextView.setVisibility(View.GONE);
        }
        if (normalCommentsList != null && normalCommentsList.size() >= showHotCount) {
            if (showHotTmp >= hotCount) {
                for (int i = 0; i < showHotTmp; i++) {
                    Comment comment = hotCommentsList.get(i);
                    comment.setIsHotComment(true);
                    commentList.add(comment);
                }
            }
            nodataTextView.setVisibility(View.GONE);
        }
        commentList.addAll(normalCommentsList);
        return commentList;
    }

    @Override
    public void setHasMoretData(boolean normalHasMore, String lastTime) {
        // hasMore decides whether onGetBottom requests another page and whether the footer stays
        // attached.
        hasMore = normalHasMore;
        lastFileId = lastTime;
        addFootViewForListView(normalHasMore);
    }

    @Override
    public void showError(String errorInfo) {
        finishLoadingOnFailure();
        Toast.makeText(mContext, errorInfo, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNetError() {
        finishLoadingOnFailure();
    }

    @Override
    public void showException(String errorInfo) {
        finishLoadingOnFailure();
        Toast.makeText(mContext, errorInfo, Toast.LENGTH_SHORT).show();
    }

    /**
     * Used by all three failure callbacks. It resets the center spinner, the refresh indicator and
     * the footer spinner so that none keeps spinning after a failed request.
     */
    private void finishLoadingOnFailure() {
        hideLoading();
        lvCommentList.onRefreshComplete();
        footerView.setProgressVisibility(View.GONE);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onRefresh() {
        // Refresh resets paging to page 0 and start 0, and sets isRefresh so the result replaces
        // the list.
        isFirstComming = false;
        isRefresh = true;
        isGetBottom = false;
        page = 0;
        start = 0;
        lastFileId = "0";
        //获取热评和普通评论
        getHotComments();
        getNomalComments();
    }


    @Override
    public void onGetBottom() {
        // isRefresh is set to false so the next page is appended to the current comments.
        isRefresh = false;
        isGetBottom = true;
        // Without more pages no request is made, and isGetBottom stays true until a later
        // non-empty result or a refresh.
        if (hasMore) {
            start += mComment.size();
            page++;
            //只需要再获取下面普通评论就行了,动态加载
            getNomalComments();
        }
    }

    private void addFootViewForListView(boolean isAdd) {
        if (isAdd) {
            footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
            // The count check keeps the footer from being added again when each page reports more
            // data.
            if (lvCommentList.getFooterViewsCount() != 1) {
                lvCommentList.addFooterView(footerView);
            }
        } else {
            // Removes the footer once the presenter reports no further pages.
            lvCommentList.removeFooterView(footerView);
        }
    }


    private void getHotComments() {
        // Hot comments are requested with start as the offset and 3 as the count.
        commentPresenterIml.getHotComments(CommentPresenterIml.getHotCommentDataUrl(theNewsID, type, userId, start, 3, source));
    }

    private void getNomalComments() {
        // Normal comments are paged by the page index alone; start is not part of this request.
        commentPresenterIml.getNomalComments(commentPresenterIml.getLiveCommentDataUrl(theNewsID, type, source, page));
    }


    @Override
    public void onCommentItemClick(Object o) {
        Comment comment = (Comment) o;
        // The reply hint is built from the tapped comment's user name after it is passed through
        // conversionMobile.
        String hint = "回复 " + VertifyUtils.conversionMobile(comment.getUserName());
        // The reply targets the tapped comment's id under this news id, and then the input sheet
        // is opened.
        setCommitData(comment.getId(), theNewsID + "", "0", hint);
        showCommentComit(true);
        mMyBottomSheetDialog.show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter exists only after the fragment was first visible, so it may still be null
        // here. It is cleared after detachView so that no callback reaches a detached fragment
        // through it.
        if (commentPresenterIml != null) {
            commentPresenterIml.detachView();
            commentPresenterIml = null;
        }
    }
}
