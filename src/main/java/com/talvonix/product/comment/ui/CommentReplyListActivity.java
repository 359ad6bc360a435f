/*
 * Shows the replies to one parent comment and lets the user add a reply. initData reads the
 * arguments saved by getCommentBundleExtras, builds the ReplyAdapter on the shared dataList and
 * asks CommentPresenterIml for page 0. getReplyCommentsData appends each result, and
 * setHasMoretData records whether more pages exist. Scrolling to rest on the last row requests the
 * next page. The activity stays registered with EventBus for its lifetime and closes itself when a
 * ReplyAdapter is posted.
 */
package com.talvonix.product.comment.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.talvonix.product.R;
import com.talvonix.product.base.CommentBaseActivity;
import com.talvonix.product.comment.adapter.ReplyAdapter;
import com.talvonix.product.comment.bean.Comment;
import com.talvonix.product.comment.presenter.CommentPresenterIml;
import com.talvonix.product.comment.presenter.CommitCommentPresenterIml;
import com.talvonix.product.comment.view.CommentView;
import com.talvonix.product.widget.FooterView;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentReplyListActivity extends CommentBaseActivity implements CommentView {
    private ReplyAdapter replyAdapter;

    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;

    @Bind(R.id.comment_back)
    View backBtn;

    @Bind(R.id.reply_list)
    ListView replyList;

    @Bind(R.id.comment_layout)
    RelativeLayout comment_layout;

    private Comment parentComment;

    /**
     * Starts true, so reaching the end may request page 1 before the presenter has reported
     * anything.
     */
    private boolean hasMore = true;
    /**
     * Reply page to request; it starts at 0 and only grows, in getNextData.
     */
    private int page;
    private String lastFileId;
    private FooterView footerView;

    private CommentPresenterIml commentPresenterIml;
    private boolean isPdf;
    private int source;
    private int type;
    private String imageUrl;
    private String title;
    Bundle bundle;
    private String theNewsID;

    /**
     * Accumulates every page received; the adapter is built on it and is given it again after each
     * append.
     */
    private ArrayList<Comment> dataList = new ArrayList<>();

    @Override
    protected String ActivityTitle() {
        return null;
    }

    /**
     * Registers for EventBus events; onDestroy unregisters, so the two calls must stay paired.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentReplyListActivity.this.finish();
            }
        });

        // Tapping the comment bar opens the sheet for writing a reply.
        comment_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentComit(true);
                mMyBottomSheetDialog.show();
            }
        });

        footerView = new FooterView(this);
        footerView.setTextView("查看更多");
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
        // The footer is added once and kept hidden, but it still counts as the last row of the
        // list.
        footerView.setVisibility(View.GONE);

        replyList.addFooterView(footerView);
        replyList.setHeaderDividersEnabled(false);
        replyList.setDivider(null);
        replyList.setDividerHeight(0);
        replyList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // Loads more only when scrolling stops with the last row visible and
                        // hasMore true. With 10 replies plus the footer, getCount is 11, so
                        // position 10 must be visible.
                        if (view.getLastVisiblePosition() == view.getCount() - 1 && hasMore) {
                            getNextData();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Depends on getCommentBundleExtras having stored bundle first. It fills the base-class fields
     * parentID, newsid and type (as a string) from the arguments, and isPdf overrides source with
     * 3.
     */
    @Override
    protected void initData() {
        parentID = bundle.getInt("parentId");
        isPdf = bundle.getBoolean("isPdf", false);
        source = bundle.getInt("source");
        theNewsID = bundle.getString("theNewsID");

        newsid = theNewsID;

        type = bundle.getInt("type");

        super.type = type + "";

        if (isPdf) {
            source = 3;
        }
        imageUrl = bundle.getString("imageUrl2");
        title = bundle.getString("title");
        parentComment = (Comment) bundle.getSerializable("parentComment");
        replyAdapter = new ReplyAdapter(this, dataList, parentComment, imageUrl, title);
        replyList.setAdapter(replyAdapter);

        commentPresenterIml = new CommentPresenterIml(this);
        commentPresenterIml.initialized();

        commitCommentPresenterIml = new CommitCommentPresenterIml(this, readApp);
        // Starts with page 0; later pages come only from getNextData.
        getReplyComments();
    }

    /**
     * The reply URL is built from parentID, page and source.
     */
    private void getReplyComments() {
        commentPresenterIml.getReplyComments(commentPresenterIml.getReplyCommentDataUrl(parentID,page,source));
    }

    /**
     * Advances the page before requesting, so the first call asks for page 1.
     */
    private void getNextData() {
        page++;

        getReplyComments();
    }

    @Override
    protected void getCommentBundleExtras(Bundle extras) {
        bundle = extras;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    public void showLoading() {
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.comment_reply_list_activity;
    }

    @Override
    public void getHotCommentsData(ArrayList<Comment> dataList) {

    }

    @Override
    public void getNomalCommentsData(ArrayList<Comment> dataList) {

    }

    /**
     * Null results are ignored; other results are appended, so replies accumulate across pages.
     */
    @Override
    public void getReplyCommentsData(ArrayList<Comment> dataList) {
        if (dataList != null) {
            this.dataList.addAll(dataList);
            replyAdapter.setList(this.dataList);
            replyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only records the flags; no footer is added or removed here.
     */
    @Override
    public void setHasMoretData(boolean hasMore, String lastFileId) {
        this.hasMore = hasMore;
        this.lastFileId = lastFileId;
    }

    @Override
    public void showError(String exception) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String exception) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any ReplyAdapter posted on EventBus closes this activity on the main thread; the posted
     * object itself is not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(ReplyAdapter adapter) {
        finish();
    }
}
