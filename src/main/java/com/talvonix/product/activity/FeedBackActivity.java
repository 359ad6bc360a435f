/*
 * Shows the current user's feedback entries in a list. onCreate inflates the layout and binds the
 * views. initView then reads the user id from shared preferences, attaches a CommonAdapter backed
 * by the list field and requests the entries. loadData sends a GET with that id and, when the
 * reply is not empty, parses it with Gson into a FeedBackBean. Its type argument decides whether
 * the entries replace or extend list, and whether the SpringView indicator is stopped. The empty
 * label is shown only when a reply carries no entries.
 */
package com.talvonix.product.activity;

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

import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.bean.FeedBackBean;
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

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The adapter renders list directly, so every change to list must be followed by
     * notifyDataSetChanged for the RecyclerView to redraw.
     */
    private CommonAdapter<FeedBackBean.DataBean> adapter;
    private List<FeedBackBean.DataBean> list = new ArrayList<>();
    private int page = 1;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.springview)
    SpringView springview;
    private int uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The stored id defaults to 0 when it is absent and is cast to int. It is later sent as
        // the userId query parameter.
        uid = (int) MySharePreferencesUtils.getParam(this, "id", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<FeedBackBean.DataBean>(this, R.layout.feed_back_item,list) {
            @Override
            protected void convert(ViewHolder holder, FeedBackBean.DataBean item, int position) {
                // Each row shows the TimeUtils-formatted creation time after a fixed Chinese
                // label, then the content, then a fixed type label.
                holder.setText(R.id.tv_time,"[功能问题]"+TimeUtils.getTime(item.getCreateTime()));
                holder.setText(R.id.tv_cont,item.getContent());
                holder.setText(R.id.tv_type,"意见反馈");
            }
        };
        // With nested scrolling off, the list does not dispatch nested-scroll events to its
        // parents.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        // Type 3 is the first load: it fills the list without touching the SpringView indicator.
        loadData(3);
    }

    /**
     * type selects how a reply is merged: 1 replaces the entries, 2 appends them, and 3 replaces
     * them as the first load. Any other value only logs the reply.
     */
    private void loadData(final int type) {
        OkHttpUtils.get().url(UrlConstant.FEEDBACK).addParams("userId", uid + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged. The list and the empty label keep their current state,
                // and for types 1 and 2 the refresh indicator is not stopped.
                Log.e("error", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("我的话题", response);
                //下拉
                if (type == 1) {
                    // The indicator is stopped before the reply is checked, so it stops even when
                    // the reply is empty.
                    springview.onFinishFreshAndLoad();
                    if (EmptyUtils.isEmpty(response)) {
                        ToastUtils.showShort(FeedBackActivity.this, "数据获取失败");
                    } else {
                        FeedBackBean bean = new Gson().fromJson(response, FeedBackBean.class);
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            tvEmpty.setVisibility(View.GONE);
                            // Clearing before addAll makes a refresh replace the entries rather
                            // than duplicate them.
                            list.clear();
                            list.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                }
                //上拉
                if (type == 2) {
                    springview.onFinishFreshAndLoad();
                    if (EmptyUtils.isEmpty(response)) {
                        ToastUtils.showShort(FeedBackActivity.this, "数据获取失败");
                    } else {
                        FeedBackBean bean = new Gson().fromJson(response, FeedBackBean.class);
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            tvEmpty.setVisibility(View.GONE);
                            // Appending without clearing keeps earlier rows: 10 shown plus 5
                            // returned gives 15 rows.
                            list.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty append leaves the existing rows in place. The label appears
                            // only when no rows exist at all.
                            if (list.size() == 0) {
                                tvEmpty.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                //初始
                if (type == 3) {
                    // Unlike types 1 and 2, the first load never calls onFinishFreshAndLoad.
                    if (EmptyUtils.isEmpty(response)) {
                        ToastUtils.showShort(FeedBackActivity.this, "数据获取失败");
                    } else {
                        FeedBackBean bean = new Gson().fromJson(response, FeedBackBean.class);
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            tvEmpty.setVisibility(View.GONE);
                            list.clear();
                            list.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Reached through the binder's debounced listener. Only the back arrow is handled, and it
     * closes the screen.
     */
    @OnClick(R.id.iv_back)
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
