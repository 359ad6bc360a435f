/*
 * Shows one book's comments as a paged list with pull-to-refresh and load-more, and lets a
 * logged-in user like, unlike or reply to a comment. onCreate binds the views and calls initView,
 * which sets up the spring container and adapter, reads the book id, name and image from the
 * intent and the user id from preferences, then starts the first load. loadData fetches ten
 * comments per page, parses them with Gson and either replaces or appends to the list behind the
 * adapter, depending on a type code: 1 is refresh, 2 is first load and 3 is load-more. The shared
 * page counter is reset by onRefresh, raised by onLoadmore, and lowered again when a load-more
 * request fails.
 */
package com.talvonix.product.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.AliFooter;
import com.liaoinstan.springview.container.AliHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.bean.BookDetailBean;
import com.talvonix.product.bean.CommentBean;
import com.talvonix.product.comment.presenter.SurportPresenterImpl;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.memberCenter.ui.LoginActivity;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.TimeUtils;
import com.talvonix.product.util.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 评论列表
 */
public class CommentListActivity extends BaseActivity implements View.OnClickListener, SpringView.OnFreshListener {
    /**
     * Page number sent as pageNo, starting at 1. A failed load-more lowers it again, so the next
     * attempt asks for the same page.
     */
    private int page = 1;
    @Bind(R.id.iv_back)
    ImageView ivBack;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.springview)
    SpringView springview;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Built over the list field below, so rows change by mutating that list in place and then
     * calling notifyDataSetChanged.
     */
    private CommonAdapter<CommentBean.DataBean.CommentListBean> adapter;
    private List<CommentBean.DataBean.CommentListBean> list = new ArrayList<>();
    /**
     * Read from preferences with a default of 0 and sent as userId on every request.
     */
    private int uid;
    private String bookId, bookName, bookImag;
    /**
     * Holds the like state: a key made from DIANZANSIGN, userName, the comment id and "3" is
     * present when this user has liked that comment.
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    private String userName;
    /**
     * Sends the add-like and cancel-like requests from the like button.
     */
    private SurportPresenterImpl surportPresenterImpl = new SurportPresenterImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        // Views must be bound before initView, which configures springview and recyclerView right
        // away.
        ButterKnife.bind(this);
        initView();
        // userName is read after initView, but the adapter reads it only while binding rows, and
        // rows exist only once a response has filled the list.
        userName = (String) MySharePreferencesUtils.getParam(CommentListActivity.this, "userName", "");

    }

    private void initView() {
        // The header drives onRefresh and the footer drives onLoadmore. Both reach this activity
        // through setListener.
        springview.setHeader(new AliHeader(mContext, true));
        springview.setFooter(new AliFooter(mContext, false));
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Binds one comment per row and wires three tap targets. The comment text and the reply
        // button both open ReplyActivity, and the like area toggles a like.
        adapter = new CommonAdapter<CommentBean.DataBean.CommentListBean>(this, R.layout.comment_item, list) {
            @Override
            protected void convert(final ViewHolder holder, final CommentBean.DataBean.CommentListBean dataBean, int position1) {
                ImageView userImg = holder.getView(R.id.user_img);
                Glide.with(CommentListActivity.this)
                        .load(dataBean.getUserIcon())
                        .centerCrop()
                        .placeholder(R.mipmap.book_default)
                        .into(userImg);
                holder.setText(R.id.user_name, dataBean.getUserNickName());
                holder.setText(R.id.user_level, dataBean.getUserLevel());
                RatingBar ratingBar = holder.getView(R.id.rating_bar);
                ratingBar.setRating((float) dataBean.getStarLevel());
                holder.setText(R.id.user_comment, dataBean.getComments());
                ImageView Zandianhuaimg = holder.getView(R.id.supportImg);
                // The like icon reflects only the local cache, not the server data. For example,
                // user name u1 and comment id 42 give the key DIANZANSIGN + "u1" + "42" + "3".
                if (mCache.getAsString(ACache.DIANZANSIGN + userName + dataBean.getId() + "3") != null) {
                    Zandianhuaimg.setImageResource(R.drawable.ic_z1_selected);
                } else {
                    Zandianhuaimg.setImageResource(R.mipmap.zan_bg);
                }

                holder.setText(R.id.tv_time, TimeUtils.getStringTime(dataBean.getCreatetime()));
                // Concatenating with "" turns the numeric counts into the strings that setText
                // takes.
                holder.setText(R.id.tv_zancount, "" + dataBean.getSupportCount());
                holder.setText(R.id.tv_huifucount, "" + dataBean.getReplyCount());
                holder.setOnClickListener(R.id.user_comment, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Guests get a toast and are sent to LoginActivity. Logged-in users reach
                        // ReplyActivity with the book name, the book image, the comment id as
                        // objectId and a copied comment.
                        if (readApp.isLogins) {

                            Bundle bundle = new Bundle();
                            bundle.putString("bookName", bookName);
                            bundle.putString("bookImag", bookImag);
                            bundle.putString("objectId", dataBean.getId() + "");
                            // ReplyActivity takes a BookDetailBean comment, so the row's
                            // CommentBean fields are copied over one by one and passed as a
                            // Serializable extra.
                            BookDetailBean.DataBean.CommentListBean commentListBean = new BookDetailBean.DataBean.CommentListBean();
                            commentListBean.setBookId(bookId);
                            commentListBean.setUserId(dataBean.getUserId());
                            commentListBean.setUserIcon(dataBean.getUserIcon());
                            commentListBean.setUserName(dataBean.getUserName());
                            commentListBean.setUserNickName(dataBean.getUserNickName());
                            commentListBean.setComments(dataBean.getComments());
                            commentListBean.setStarCount(dataBean.getStarCount());
                            commentListBean.setStarLevel(dataBean.getStarLevel());
                            commentListBean.setUserLevel(dataBean.getUserLevel());
                            commentListBean.setCreatetime(dataBean.getCreatetime());
                            bundle.putSerializable("commentListBean", commentListBean);
                            readyGo(ReplyActivity.class, bundle);
                        } else {
                            ToastUtils.showLong(mContext, "请登录");
                            readyGo(LoginActivity.class);
                        }
                    }
                });

                //点赞
                holder.setOnClickListener(R.id.ln_zan, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A true result from isFastClick ends the handler early, so a rapid second
                        // tap cannot send a second like request.
                        if (ColumnUtils.isFastClick()) {
                            return;
                        }
                        if (readApp.isLogins) {

                            // No cached key means the comment is not yet liked, so AddZan is sent;
                            // otherwise cancelZan is sent. Both get the holder, the comment id,
                            // userName and the same "3" that appears in the cache key.
                            if (mCache.getAsString(ACache.DIANZANSIGN + userName + dataBean.getId() + "3") == null) {
                                surportPresenterImpl.AddZan(mContext, holder, String.valueOf(dataBean.getId()), userName, "3");
                            } else {
                                surportPresenterImpl.cancelZan(mContext, holder, String.valueOf(dataBean.getId()), userName, "3");
                            }
                        } else {
                            ToastUtils.showLong(mContext, "请登录");
                            readyGo(LoginActivity.class);
                        }

                    }
                });

                //回复按钮
                holder.setOnClickListener(R.id.ln_reply, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Builds the same bundle as the comment-text tap, except that starCount is
                        // not copied here.
                        if (readApp.isLogins) {

                            Bundle bundle = new Bundle();
                            bundle.putString("bookName", bookName);
                            bundle.putString("bookImag", bookImag);
                            bundle.putString("objectId", dataBean.getId() + "");
                            BookDetailBean.DataBean.CommentListBean commentListBean = new BookDetailBean.DataBean.CommentListBean();
                            commentListBean.setBookId(bookId);
                            commentListBean.setUserId(dataBean.getUserId());
                            commentListBean.setUserIcon(dataBean.getUserIcon());
                            commentListBean.setUserName(dataBean.getUserName());
                            commentListBean.setUserNickName(dataBean.getUserNickName());
                            commentListBean.setUserLevel(dataBean.getUserLevel());
                            commentListBean.setCreatetime(dataBean.getCreatetime());
                            commentListBean.setStarLevel(dataBean.getStarLevel());
                            commentListBean.setUserLevel(dataBean.getUserLevel());
                            commentListBean.setComments(dataBean.getComments());
                            bundle.putSerializable("commentListBean", commentListBean);
                            readyGo(ReplyActivity.class, bundle);
                        } else {
                            ToastUtils.showLong(mContext, "请登录");
                            readyGo(LoginActivity.class);
                        }
                    }
                });
            }
        };
        // getParam returns an Object, hence the cast; 0 is used when no id is stored.
        uid = (int) MySharePreferencesUtils.getParam(CommentListActivity.this, "id", 0);
        // The launching activity must supply these extras. bookId goes into every request, and
        // bookName and bookImag are passed on to ReplyActivity.
        bookId = getIntent().getStringExtra("bookId");
        bookName = getIntent().getStringExtra("bookName");
        bookImag = getIntent().getStringExtra("bookImag");
        //禁用嵌套滑动
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter is attached before the first load, so the first response only needs to fill
        // the list and notify.
        recyclerView.setAdapter(adapter);
        // Type 2 is the first load: page is still 1 and no spring animation needs finishing.
        loadData(2);

    }

    /**
     * The type argument decides how the response is applied. Type 1 replaces the list and closes
     * the header, type 2 replaces it without touching springview, and type 3 appends and closes
     * the footer. The caller sets page beforehand; shelfId is always "1" and pageSize is always
     * 10.
     */
    private void loadData(final int type) {
        OkHttpUtils
                .get()
                .url(UrlConstant.BOOK_COMMENT)
                .addParams("shelfId", "1")
                .addParams("bookId", bookId)
                .addParams("userId", uid + "")
                .addParams("pageNo", page + "")
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are logged and a pending refresh or load-more is finished. The
                        // list and empty view keep their current state.
                        Log.e("error", e.toString());
                        // The first load starts no spring animation, so only refresh and load-more
                        // have one to finish.
                        if (type == 1 || type == 3) {
                            springview.onFinishFreshAndLoad();
                        }
                        // Undoes onLoadmore's increment. For example, if the request for page 3
                        // fails, page drops back to 2 and the next pull asks for 3 again.
                        if (type == 3) {
                            page--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw body is logged before any branch, including an empty one.
                        Log.e("我的话题", response);
                        // The header is closed before parsing, so it closes even when the body is
                        // empty or cannot be parsed.
                        if (type == 1) {
                            //刷新
                            springview.onFinishFreshAndLoad();
                            // A blank body shows a failure toast and leaves the current rows in
                            // place.
                            if (EmptyUtils.isEmpty(response)) {
                                ToastUtils.showShort(CommentListActivity.this, "数据获取失败");
                            } else {
                                try {
                                // Malformed JSON, or a response without a data object, throws here
                                // or on getData() and lands in the catch below, which only prints
                                // it.
                                CommentBean bean = new Gson().fromJson(response, CommentBean.class);
                                // An empty page on refresh shows the empty view but does not clear
                                // list, so any earlier rows stay in the adapter.
                                if (bean.getData().getCommentList() != null && bean.getData().getCommentList().size() > 0) {
                                    tvEmpty.setVisibility(View.GONE);
                                    list.clear();
                                    list.addAll(bean.getData().getCommentList());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    tvEmpty.setVisibility(View.VISIBLE);
                                }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                        // Same handling as refresh, except that no spring animation is running for
                        // the first load.
                        if (type == 2) {
                            //首次加载
                            if (EmptyUtils.isEmpty(response)) {
                                ToastUtils.showShort(CommentListActivity.this, "数据获取失败");
                            } else {
                                try {
                                    CommentBean bean = new Gson().fromJson(response, CommentBean.class);
                                    if (bean.getData().getCommentList() != null && bean.getData().getCommentList().size() > 0) {
                                        tvEmpty.setVisibility(View.GONE);
                                        list.clear();
                                        list.addAll(bean.getData().getCommentList());
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        tvEmpty.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                        // The footer is closed first so it closes whatever the body holds.
                        if (type == 3) {
                            springview.onFinishFreshAndLoad();
                            //加载更多
                            if (EmptyUtils.isEmpty(response)) {
                                ToastUtils.showShort(CommentListActivity.this, "数据获取失败");
                            } else {
                                try {
                                CommentBean bean = new Gson().fromJson(response, CommentBean.class);
                                if (bean.getData().getCommentList() != null && bean.getData().getCommentList().size() > 0) {
                                    tvEmpty.setVisibility(View.GONE);
                                    // A non-empty page is added after the rows already shown.
                                    list.addAll(bean.getData().getCommentList());
                                    adapter.notifyDataSetChanged();
                                } else if (list.size() == 0) {
                                    tvEmpty.setVisibility(View.VISIBLE);
                                }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                        }
                    }
                });

    }


    @Override
    public void onRefresh() {
        // A refresh restarts at the first page and drops any load-more progress; the refresh
        // branch then replaces the list.
        page = 1;
        loadData(1);
    }

    @Override
    public void onLoadmore() {
        // The increment happens before the request so loadData sends the next page number; onError
        // reverses it for type 3.
        page++;
        loadData(3);
    }

    @Override
    @OnClick(R.id.iv_back)
    public void onClick(View v) {
        // Only the back icon is handled, and it closes the activity; any other id does nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
