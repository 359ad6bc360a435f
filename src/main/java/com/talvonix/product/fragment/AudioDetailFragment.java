/*
 * Shows the related books and latest comments for one audio book on a page of
 * AudioDetailActivity's pager, and lets a logged-in user like, reply to or write comments.
 * onCreateView reads the page position and bookId from the arguments, binds the views, starts
 * getData and builds both adapters in initView. The detail response flows through setView into two
 * field lists that the adapters share, and then both adapters are notified. onResume repeats the
 * request and re-reads the login flag that the like, reply and comment handlers check.
 */
package com.talvonix.product.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.talvonix.product.R;
import com.talvonix.product.activity.AudioDetailActivity;
import com.talvonix.product.activity.CommentActivity;
import com.talvonix.product.activity.CommentListActivity;
import com.talvonix.product.activity.ReplyActivity;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.base.ui.BaseFragment;
import com.talvonix.product.bean.BookDetailBean;
import com.talvonix.product.bean.IntentBean;
import com.talvonix.product.comment.presenter.SurportPresenterImpl;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.memberCenter.ui.LoginActivity;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.IntentUtil;
import com.talvonix.product.util.TimeUtils;
import com.talvonix.product.util.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AudioDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Sent to CommentActivity under "bookDetailBean" when the user writes a comment.
     */
    public BookDetailBean mBookDetailBean;
    /**
     * bookName, bookImag and verCode are copied from each detail response in setView and passed on
     * to the reply and comment screens; they stay null until the first response arrives.
     */
    private String bookName;
    private String bookImag;
    private String verCode;
    private String bookId;
    /**
     * This view and the three below are assigned by AudioDetailFragment$$ViewBinder when
     * ButterKnife.bind runs in onCreateView.
     */
    @Bind(R.id.rv_aboutme)
    RecyclerView rvAboutme;

    @Bind(R.id.tv_comment)
    TextView tvComment;
    @Bind(R.id.rv_usercomment)
    RecyclerView rvUsercomment;

    @Bind(R.id.tv_all_comments)
    TextView tvAllComments;

    /**
     * Backing list of rvAboutme. The adapter holds this same instance, so setView clears and
     * refills it in place instead of replacing it.
     */
    private List<BookDetailBean.DataBean.RelateBookBean.BookListBean> relateBookBeans = new ArrayList<>();
    private CommonAdapter<BookDetailBean.DataBean.RelateBookBean.BookListBean> relateBookBeanCommonAdapter;

    /**
     * Backing list of rvUsercomment, kept the same way; the comment click handlers index into it
     * by adapter position.
     */
    private List<BookDetailBean.DataBean.CommentListBean> commentListBeans = new ArrayList<>();
    private CommonAdapter<BookDetailBean.DataBean.CommentListBean> commonAdapter;
    /**
     * Read from preferences in onCreateView and again in onResume; liking, replying and writing a
     * comment all check it.
     */
    private boolean isLogin;
    private String userName;
    SurportPresenterImpl surportPresenterImpl;

    /**
     * The bundle is expected to carry an int "position" and a string "bookId", both read in
     * onCreateView.
     */
    public static AudioDetailFragment newInstance(Bundle bundle) {
        AudioDetailFragment f = new AudioDetailFragment();
        f.setArguments(bundle);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_audio_detail, container, false);
        // AudioDetailActivity's pager records this root view at that position; a bundle without
        // the key gives 0.
        int position = getArguments().getInt("position");
        //保存barner
        ((AudioDetailActivity) getActivity()).viewPager.setViewPosition(rootView, position);

        // The default of false counts a user with no stored flag as logged out.
        isLogin = (boolean) MySharePreferencesUtils.getParam(getActivity(), "isLogin", false);
        ButterKnife.bind(this, rootView);
        bookId = getArguments().getString("bookId");
        // userName goes into the like cache key and into the like requests; it is empty when none
        // is stored.
        userName = (String) MySharePreferencesUtils.getParam(getActivity(), "userName", "");
        surportPresenterImpl = new SurportPresenterImpl();
        // getData only starts the request. Its callback calls setView, which relies on the
        // adapters that initView creates next.
        getData();
        initView();
        return rootView;
    }

    /**
     * Rebuilds both lists from one response. Related books arrive in groups, and each group's
     * bookList is appended in order, so groups of 2 and 3 books give a strip of 5. Each adapter is
     * notified only after its list is complete.
     */
    private void setView(BookDetailBean bookDetailBean) {
        verCode = bookDetailBean.getData().getVerCode();
        bookName = bookDetailBean.getData().getBookName();
        bookImag = bookDetailBean.getData().getCoverUrl();
        List<BookDetailBean.DataBean.RelateBookBean> relateBook = bookDetailBean.getData().getRelateBook();
        relateBookBeans.clear();
        for (int i = 0; i < relateBook.size(); i++) {
            List<BookDetailBean.DataBean.RelateBookBean.BookListBean> bookList = relateBook.get(i).getBookList();
            relateBookBeans.addAll(bookList);
        }
        relateBookBeanCommonAdapter.notifyDataSetChanged();

        // A total above zero shows the label "view all comments"; zero shows "no comments yet".
        if (bookDetailBean.getData().getTotal() > 0) {
            tvAllComments.setText("查看全部评论");
        } else {
            tvAllComments.setText("暂无评论");
        }

        // Clearing first means a response with a null or empty comment list empties the section
        // rather than keeping the old rows.
        commentListBeans.clear();
        if (bookDetailBean.getData().getCommentList() != null && bookDetailBean.getData().getCommentList().size() > 0) {
            commentListBeans.addAll(bookDetailBean.getData().getCommentList());
        }
        commonAdapter.notifyDataSetChanged();

    }


    /**
     * Builds the horizontal related-books strip and the vertical comment list. Both adapters wrap
     * the field lists, so later changes only need a notify.
     */
    private void initView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAboutme.setLayoutManager(layoutManager);
        relateBookBeanCommonAdapter = new CommonAdapter<BookDetailBean.DataBean.RelateBookBean.BookListBean>(getActivity(), R.layout.relate_item, relateBookBeans) {
            @Override
            protected void convert(ViewHolder holder, BookDetailBean.DataBean.RelateBookBean.BookListBean bookListBean, int position) {
                ImageView bookImg = holder.getView(R.id.book_img);
                Glide.with(getActivity()).load(bookListBean.getCoverUrl()).placeholder(R.mipmap.book_default).into(bookImg);
                holder.setText(R.id.book_name, bookListBean.getBookName());

            }
        };
        rvAboutme.setNestedScrollingEnabled(false);
        rvAboutme.setAdapter(relateBookBeanCommonAdapter);

        relateBookBeanCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opening a related book uses its article type and id; code, column id and title
                // go out as empty strings.
                IntentBean intentBean = new IntentBean();
                intentBean.setArticleType(relateBookBeans.get(position).getArticleType());
                intentBean.setResourceId(relateBookBeans.get(position).getBookId());
                intentBean.setResourceCode("");
                intentBean.setColId("");
                intentBean.setTitle("");
                IntentUtil.showResourceActivity(getActivity(), intentBean);


            }


            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        rvUsercomment.setLayoutManager(new LinearLayoutManager(getActivity()));

        commonAdapter = new CommonAdapter<BookDetailBean.DataBean.CommentListBean>(getActivity(), R.layout.comment_item, commentListBeans) {
            @Override
            protected void convert(final ViewHolder holder, final BookDetailBean.DataBean.CommentListBean commentListBean, final int position) {
                ImageView userIcon = holder.getView(R.id.user_img);
                Glide.with(getActivity()).load(commentListBean.getUserIcon()).placeholder(R.mipmap.book_default).into(userIcon);
                holder.setText(R.id.user_name, commentListBean.getUserNickName());
                holder.setText(R.id.user_level, commentListBean.getUserLevel());
                RatingBar ratingBar = holder.getView(R.id.rating_bar);
                ratingBar.setRating(commentListBean.getStarLevel());
                holder.setText(R.id.user_comment, commentListBean.getComments());
                // Key is ACache.DIANZANSIGN, then the user name, then the comment id, then "3". For user "amy" and comment
                // 42 it ends in "amy423". A hit shows the selected like icon.
                if (mCache.getAsString(ACache.DIANZANSIGN + userName + commentListBeans.get(position).getId() + "3") != null) {
                    ImageView supportImg = holder.getView(R.id.supportImg);
                    supportImg.setImageResource(R.drawable.ic_z1_selected);
                }

                holder.setText(R.id.tv_time, TimeUtils.getStringTime(commentListBean.getCreatetime()));

                holder.setText(R.id.tv_zancount, commentListBean.getSupportCount() + "");
                holder.setText(R.id.tv_huifucount, commentListBean.getReplyCount() + "");
                holder.setOnClickListener(R.id.ln_zan, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The like cache decides the action: with no mark for this user and
                        // comment the tap adds a like, and with a mark it cancels the like. The
                        // presenter gets the row's holder along with the comment id, the user name
                        // and the same "3" that ends the key.
                        if (isLogin) {
                            if (mCache.getAsString(ACache.DIANZANSIGN + userName + commentListBeans.get(position).getId() + "3") == null) {
                                surportPresenterImpl.AddZan(mContext, holder, commentListBeans.get(position).getId() + "", userName, "3");

                            } else {
                                surportPresenterImpl.cancelZan(mContext, holder, commentListBeans.get(position).getId() + "", userName, "3");
                            }

                        } else {
                            // A logged-out tap shows a "please log in" toast and hands
                            // LoginActivity to readyGo; onResume re-reads isLogin when the
                            // fragment resumes.
                            ToastUtils.showLong(getActivity(), "请登录");
                            readyGo(LoginActivity.class);
                        }

                    }
                });
                holder.setOnClickListener(R.id.ln_reply, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isLogin) {
                            // The reply screen gets the book name and cover from the last
                            // response, the comment id as objectId, and the whole comment, which
                            // putSerializable requires to be Serializable.
                            Bundle bundle = new Bundle();
                            bundle.putString("bookName", bookName);
                            bundle.putString("bookImag", bookImag);
                            bundle.putString("objectId", commentListBean.getId() + "");
                            bundle.putSerializable("commentListBean", commentListBean);
                            readyGo(ReplyActivity.class, bundle);
                        } else {
                            ToastUtils.showLong(getActivity(), "请登录");
                            readyGo(LoginActivity.class);
                        }
                    }
                });

            }
        };

        rvUsercomment.setAdapter(commonAdapter);

    }


    /**
     * Called through the listeners the view binder sets. Writing a comment needs a login, while
     * the full comment list opens for anyone.
     */
    @OnClick({R.id.tv_comment, R.id.tv_all_comments})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comment:
                if (isLogin) {
                    Bundle bundle = new Bundle();
                    bundle.putString("bookId", bookId);
                    bundle.putString("verCode", verCode);
                    bundle.putString("bookName", bookName);
                    bundle.putString("objectType", String.valueOf(24));
                    bundle.putSerializable("bookDetailBean", mBookDetailBean);
                    readyGo(CommentActivity.class, bundle);
                } else {
                    ToastUtils.showLong(getActivity(), "请登录");
                    readyGo(LoginActivity.class);
                }

                break;
            case R.id.tv_all_comments:
                // Only bookId is passed, so the list can open before any detail response has
                // arrived.
                Bundle bundle = new Bundle();
                bundle.putString("bookId", bookId);
                readyGo(CommentListActivity.class, bundle);

                break;
        }
    }

    /**
     * Fetches the detail for bookId and hands a non-empty body, parsed by Gson into
     * BookDetailBean, to setView. An error is only logged, so both lists keep their current rows.
     */
    private void getData() {
        OkHttpUtils.get()
                .url(UrlConstant.BOOK_DETAIL)
                .addParams("bookId", bookId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int arg2) {
                        Log.e("error", e.toString());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情", response);
                        if (!EmptyUtils.isEmpty(response)) {
                            BookDetailBean bookDetailBean = new Gson().fromJson(response, BookDetailBean.class);
                            setView(bookDetailBean);
                        }
                    }
                });


    }


    /**
     * Fetches the detail again on each resume, so likes, replies and comments made on other
     * screens show up in the lists. It also refreshes the login flag for the click handlers.
     */
    @Override
    public void onResume() {
        super.onResume();
        getData();
        isLogin = (boolean) MySharePreferencesUtils.getParam(getActivity(), "isLogin", false);
    }
}
