/*
 * Shows a summary card for one book, with its cover, name, author, publisher, size, rating and
 * folding summary, and opens a detail screen when the card is tapped. newInstance stores bookId
 * and a numeric type in the arguments. onCreateView binds the views, reads those arguments and the
 * user id from preferences, starts loadData and then wires the tap. loadData fetches the book
 * detail with bookId and userId, and its callback passes the parsed response to setView, which
 * fills the bound views.
 */
package com.talvonix.product.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.talvonix.product.R;
import com.talvonix.product.activity.AudioDetailActivity;
import com.talvonix.product.activity.BookDetailActivity;
import com.talvonix.product.activity.VideoActivity;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.base.ui.BaseFragment;
import com.talvonix.product.bean.BookDetailBean;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.widget.FoldTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class BookInfoFragment extends BaseFragment {
    private String bookId;
    /**
     * Chooses the screen a tap opens: 1 opens BookDetailActivity, 2 opens AudioDetailActivity and
     * 4 opens VideoActivity, each given bookId.
     */
    private int type;
    @Bind(R.id.iv_book_cover)
    ImageView ivBookCover;
    @Bind(R.id.tv_book_name1)
    TextView tvBookName1;
    @Bind(R.id.tv_author)
    TextView tvAuthor;
    @Bind(R.id.rating_bar)
    RatingBar ratingBar;
    @Bind(R.id.tv_size)
    TextView tvSize;
    @Bind(R.id.tv_press)
    TextView tvPress;
    @Bind(R.id.rl_book_detail)
    RelativeLayout rlBookDetail;
    @Bind(R.id.ftv)
    FoldTextView ftv;
    @Bind(R.id.ln_detail)
    LinearLayout ln_detail;
    /**
     * User id read from preferences, 0 when none is stored; it is sent as userId with the detail
     * request.
     */
    private int uid;

    public static BookInfoFragment newInstance(String bookId, int type) {
        BookInfoFragment bookInfoFragment = new BookInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bookId);
        bundle.putInt("type", type);
        bookInfoFragment.setArguments(bundle);
        return bookInfoFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_book_info, container, false);
        ButterKnife.bind(this, rootView);
        // bookId and type come from the bundle that newInstance builds; a missing type reads as 0,
        // which matches no branch of the tap handler.
        bookId = getArguments().getString("bookId");
        type = getArguments().getInt("type");
        uid = (int) MySharePreferencesUtils.getParam(getActivity(), "id", 0);

        // Only the request is started here. The tap listener below needs only bookId and type,
        // which are already set.
        loadData();
        ln_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (type == 1) {
                    intent.setClass(getActivity(), BookDetailActivity.class);
                    bundle.putString("bookId", bookId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (type == 2) {
                    intent.setClass(getActivity(), AudioDetailActivity.class);
                    bundle.putString("bookId", bookId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (type == 3) {

                } else if (type == 4) {
                    intent.setClass(getActivity(), VideoActivity.class);
                    bundle.putString("bookId", bookId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }


            }
        });
        return rootView;
    }

    /**
     * 设置详情数据
     */
    private void setView(BookDetailBean bookDetailBean) {
        tvBookName1.setText(bookDetailBean.getData().getBookName());
        tvAuthor.setText(bookDetailBean.getData().getBookAuthors());
        // RESULT keeps the center-cropped image in Glide's disk cache, so later loads of the same
        // cover can reuse the cropped version.
        Glide.with(getActivity()).load(bookDetailBean.getData().getCoverUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .centerCrop().placeholder(R.mipmap.book_default).into(ivBookCover);
        // Publisher and size are shown after the fixed labels "publisher:" and "size:".
        tvPress.setText("出版社:" + bookDetailBean.getData().getPublisher());
        tvSize.setText("大小:" + bookDetailBean.getData().getBookSize());
        // The comment level arrives as a string and is parsed to a float, so "4.5" becomes a
        // rating of 4.5.
        float v = Float.parseFloat(bookDetailBean.getData().getCommentLevel());
        ratingBar.setRating(v);
        ftv.setText(bookDetailBean.getData().getBookSummary());
    }

    /**
     * 获取网络数据
     */
    private void loadData() {
        OkHttpUtils.get()
                .url(UrlConstant.BOOK_DETAIL)
                .addParams("bookId", bookId)
                .addParams("userId", uid + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int arg2) {
                        Log.e("error", e.toString());
                        // The card never sets up BaseFragment's error views (its layout has none), so
                        // a failed request leaves the placeholders.
                        if (rl_no_data != null) {
                            showError();
                        }
                    }

                    @Override
                    public void onResponse(String response, int arg1) {
                        Log.e("图书详情", response);
                        // An answer that comes after the fragment has left its activity has no
                        // card to fill.
                        if (getActivity() == null) {
                            return;
                        }
                        // An empty body changes nothing and the card keeps its placeholders.
                        // Network failures go to onError instead.
                        if (EmptyUtils.isEmpty(response)) {

                        } else {
                            BookDetailBean bookDetailBean = new Gson().fromJson(response, BookDetailBean.class);
                            // A parsed bean that EmptyUtils reports as empty stops here, before
                            // setView reads its data.
                            if (EmptyUtils.isEmpty(bookDetailBean)) {
                                return;
                            }
                            setView(bookDetailBean);
                        }
                    }
                });
    }


}
