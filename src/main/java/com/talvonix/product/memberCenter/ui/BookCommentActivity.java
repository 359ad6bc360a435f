/*
 * Shows the signed-in user's book comments in a pull-to-refresh list and lets the user delete one
 * or open its book. initView reads the user id, sets up the SpringView and an adapter over the
 * shared list field, and then makes the first request. loadData fetches one page of ten and,
 * depending on its type code, replaces or appends to that list and toggles the empty notice. The
 * page field is shared by onRefresh, onLoadmore and loadData, which reads it when building the
 * request. A successful delete calls onRefresh, so the list is reloaded from page one.
 */
package com.talvonix.product.memberCenter.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.AliFooter;
import com.liaoinstan.springview.container.AliHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.bean.BookComment;
import com.talvonix.product.bean.IntentBean;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.IntentUtil;
import com.talvonix.product.util.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的书评
 */
public class BookCommentActivity extends BaseActivity implements View.OnClickListener,
        SpringView.OnFreshListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.springview)
    SpringView  springview;

    /**
     * User id sent with every page request; it is read once in initView.
     */
    private int uid;
    /**
     * Backing list of the adapter. loadData changes it in place and then calls
     * notifyDataSetChanged, so replacing the field with a new list object would leave the adapter
     * showing the old one.
     */
    private List<BookComment.DataBean> list = new ArrayList<>();
    private CommonAdapter<BookComment.DataBean> adapter;
    /**
     * Page number of the next request, starting at 1; onRefresh resets it and onLoadmore advances
     * it before calling loadData.
     */
    private int page=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_comment);
        ButterKnife.bind(this);
        initView();
    }
    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    //初始化界面
    private void initView() {
        // The stored value is cast to int, and 0 is used when no id was saved, in which case
        // requests go out with userId 0.
        uid = (int) MySharePreferencesUtils.getParam(BookCommentActivity.this,
                "id",0);
        springview.setHeader(new AliHeader(mContext, true));
        springview.setFooter(new AliFooter(mContext, false));
        springview.setType(SpringView.Type.FOLLOW);
        // Pull-down and pull-up gestures call back onRefresh and onLoadmore on this activity.
        springview.setListener(BookCommentActivity.this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter renders the same list object that loadData fills, with one mynote_item row
        // per entry.
        adapter = new CommonAdapter<BookComment.DataBean>(this, R.layout.mynote_item, list) {
            @Override
            protected void convert(ViewHolder holder, BookComment.DataBean o,final int position) {
                ImageView book_img = (ImageView) holder.getView(R.id.img_book);
                Glide.with(BookCommentActivity.this)
                        .load(o.getCoverUrl())
                        .placeholder(R.mipmap.book_default)
                        .into(book_img);
                holder.setText(R.id.book_name, o.getBookName());
                holder.setText(R.id.book_summary, o.getBookSummary());
                holder.setText(R.id.tv_cont, o.getContent());
                holder.setText(R.id.tv_time, o.getCreateDate());
                holder.setText(R.id.tv_zancount, o.getLikeCount() + "");
                holder.setText(R.id.tv_huifucount, o.getReplyCount() + "");

                // Deletes by the comment id of the item this row was bound with; the list is only
                // reloaded if the server reports success.
                holder.setOnClickListener(R.id.delete_btn, new View.OnClickListener() {//删除书评
                    @Override
                    public void onClick(View v) {
                        deleteComment(o.getCommentId());
                    }
                });

                holder.setOnClickListener(R.id.bookDetail, new View.OnClickListener() {//条目
                    @Override
                    public void onClick(View v) {
                        IntentBean bean = new IntentBean();
                        // Reads the entry at the position captured when the row was bound, then
                        // opens the book's resource page with an empty code, column id and title.
                        bean.setArticleType(list.get(position).getArticleType());
                        bean.setResourceId(list.get(position).getBookId());
                        bean.setResourceCode("");
                        bean.setColId("");
                        bean.setTitle("");
                        IntentUtil.showResourceActivity(BookCommentActivity.this, bean);
                    }
                });
            }
        };
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        // Type 3 is the first load: it works like a refresh but does not end a SpringView
        // animation, since no gesture started one.
        loadData(3);

    }


//    刷新数据
    private void loadData(final int type) {
        OkHttpUtils.get().url(UrlConstant.MY_BOOKPING)
                .addParams("userId", uid+"")
                .addParams("pageNo", page+"")
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                        // Undoes onLoadmore's increment so the next pull-up asks for the same page
                        // again; for example, page 2 becomes 3 in onLoadmore and returns to 2
                        // here.
                        if(type==2){
                            page--;
                        }
                        // Only gesture-started loads have a running SpringView animation to stop.
                        if(type==1||type==2){
                            springview.onFinishFreshAndLoad();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("我的话题",response);
                        // Refresh: a non-empty page replaces the list, while an empty one clears
                        // the list and shows the empty notice.
                        if(type==1){
                            springview.onFinishFreshAndLoad();
                            if(EmptyUtils.isEmpty(response)){
                                ToastUtils.showShort(BookCommentActivity.this,"数据获取失败");
                            }else{
                                BookComment bookComment = new Gson().fromJson(response, BookComment.class);
                                if(bookComment .getData() != null&&bookComment .getData().size()>0){
                                    tvEmpty.setVisibility(View.GONE);
                                    list.clear();
                                    list .addAll(bookComment .getData());
                                    adapter.notifyDataSetChanged();
                                }else{
                                    list.clear();
                                    adapter.notifyDataSetChanged();
                                    tvEmpty.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        // Load more: rows are appended after the existing ones. An empty page
                        // keeps what is shown and only shows the notice when nothing is loaded at
                        // all.
                        if(type==2){
                            springview.onFinishFreshAndLoad();
                            if(EmptyUtils.isEmpty(response)){
                                ToastUtils.showShort(BookCommentActivity.this,"数据获取失败");
                            }else{
                                BookComment bookComment = new Gson().fromJson(response, BookComment.class);
                                if(bookComment .getData() != null&&bookComment .getData().size()>0){
                                    tvEmpty.setVisibility(View.GONE);
                                    list .addAll(bookComment .getData());
                                    adapter.notifyDataSetChanged();
                                }else{
                                    if(list .size()==0){
                                        tvEmpty.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                        // Initial load: this works like a refresh, but an empty result only shows
                        // the notice. The list is not cleared, since it starts out empty.
                        if(type==3){
                            if(EmptyUtils.isEmpty(response)){
                                ToastUtils.showShort(BookCommentActivity.this,"数据获取失败");
                            }else{
                                BookComment bookComment = new Gson().fromJson(response, BookComment.class);
                                if(bookComment .getData() != null&&bookComment .getData().size()>0){
                                    tvEmpty.setVisibility(View.GONE);
                                    list.clear();
                                    list .addAll(bookComment .getData());
                                    adapter.notifyDataSetChanged();
                                }else{
                                    tvEmpty.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                    }
                });
    }

    /**
     * 删除评论
     */
    public void deleteComment(String commentId) {
        OkHttpUtils.get().url(UrlConstant.DELETE_MY_BOOKPING)
                .addParams("commentId", commentId+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error",e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("登录信息",response);
                        if(EmptyUtils.isEmpty(response)){
                            ToastUtils.showShort(mContext,"数据获取失败");
                        }else{
                            JSONObject parseObject = JSON.parseObject(response);
                            String code = parseObject.get("code").toString();
                            if(code.equals("0")){
                                ToastUtils.showLong(mContext,"删除成功！");
                                onRefresh();
                            }else{
                                String msg = parseObject.get("message").toString();
                                ToastUtils.showLong(mContext,msg);
                            }
                        }
                    }
                });

    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Starts again from the first page; loadData type 1 then replaces the whole list.
        page=1;
        loadData(1);
    }
    //上拉加载更多
    @Override
    public void onLoadmore() {
        // Advances before the request; loadData's error path steps it back.
        page++;
        loadData(2);
    }
}
