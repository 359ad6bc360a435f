/*
 * Lists the signed-in user's collected books, with pull-to-refresh and pull-up paging. onCreate
 * reads the user id from shared preferences and sets up the SpringView with this activity as its
 * listener. It then backs the RecyclerView with an adapter over collectList and requests the first
 * page. onRefresh and onLoadmore change page and call loadData, whose callback parses the JSON
 * into a CollectBean and either replaces or extends collectList before notifying the adapter.
 * Tapping a row opens the resource through IntentUtil, and the back arrow closes the screen.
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

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.AliFooter;
import com.liaoinstan.springview.container.AliHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.bean.CollectBean;
import com.talvonix.product.bean.IntentBean;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.IntentUtil;
import com.talvonix.product.util.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyCollectionMainActivity extends BaseActivity implements View.OnClickListener, SpringView.OnFreshListener {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.rec_collection)
    RecyclerView rec_collection;
    @Bind(R.id.springview)
    SpringView springview;
    @Bind(R.id.tv_empty)
    TextView tv_empty;
    private CommonAdapter<CollectBean.DataBean> adapter;
    private List<CollectBean.DataBean> collectList = new ArrayList<>();
    /**
     * 1-based page number that loadData reads when it builds the request. onRefresh resets it to 1
     * and onLoadmore adds 1 before requesting. With pageSize 10, the third pull-up asks for pageNo
     * 4, which is rows 31 to 40.
     */
    private int page = 1;
    private int uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection_main);
        ButterKnife.bind(this);
        // Reads the stored id and falls back to 0 when none is saved. The cast assumes the value
        // was stored as an int.
        uid = (int) MySharePreferencesUtils.getParam(this,"id",0);

        // Registering this activity as the listener routes pull-down to onRefresh and pull-up to
        // onLoadmore.
        springview.setHeader(new AliHeader(mContext, true));
        springview.setFooter(new AliFooter(mContext, false));
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(this);

        rec_collection.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps collectList itself, so the callbacks only need to change the list and
        // call notifyDataSetChanged.
        adapter = new CommonAdapter<CollectBean.DataBean>(this, R.layout.my_collection, collectList) {
            @Override
            protected void convert(ViewHolder holder, CollectBean.DataBean bookListBean, int position) {
                ImageView imageView = holder.getView(R.id.iv_movie);
                // Rows whose nested data object is null are not filled in here.
                if (bookListBean.getData() != null) {
                    Glide.with(MyCollectionMainActivity.this).load(bookListBean.getData().getCoverUrl()).placeholder(R.mipmap.book_default).into(imageView);
                    holder.setText(R.id.tv_title_name, bookListBean.getData().getBookName());
                    holder.setText(R.id.tv_actor_name, bookListBean.getData().getBookAuthors());
                    holder.setText(R.id.tv_detail_name, bookListBean.getData().getBookSummary());
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Taps on rows without nested data do nothing. Otherwise the article type and book
                // id go into the IntentBean, and the code, column id and title are sent as empty
                // strings.
                if (collectList.get(position).getData() != null) {
                    IntentBean intentBean = new IntentBean();
                    Log.e("tag","==>"+collectList.get(position).getData().getArticleType());
                    intentBean.setArticleType(collectList.get(position).getData().getArticleType());
                    intentBean.setResourceId(collectList.get(position).getData().getBookId());
                    intentBean.setResourceCode("");
                    intentBean.setColId("");
                    intentBean.setTitle("");
                    IntentUtil.showResourceActivity(MyCollectionMainActivity.this, intentBean);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rec_collection.setAdapter(adapter);
        // The first load uses type 3, which fills the list without touching the SpringView, since
        // no pull gesture is in progress.
        loadData(3);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    // type 1 = refresh, 2 = load more, 3 = first load
    private void loadData(final int type) {
        Log.e("我的收藏",UrlConstant.MYREADER);
        OkHttpUtils
                .get()
                .url(UrlConstant.MYCOLLECTION)
                .addParams("userId", "" + uid)
                .addParams("pageNo", "" + page)
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                        // Only a refresh or a load-more stops the SpringView animation and shows a
                        // toast. A failed first load is just logged.
                        if (type == 1 || type == 2) {
                            springview.onFinishFreshAndLoad();
                            ToastUtils.showShort(MyCollectionMainActivity.this, "数据获取失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("我的收藏",response);
                        // Refresh clears the list before adding, so the rows become exactly page 1
                        // of the response.
                        if (type == 1) {
                            springview.onFinishFreshAndLoad();
                            if (EmptyUtils.isEmpty(response)) {
                                ToastUtils.showShort(MyCollectionMainActivity.this, "数据获取失败");
                            } else {
                                // The response is parsed only when it is non-empty. getData() on
                                // the parsed bean is the list of collected entries that gets
                                // added.
                                CollectBean collectBean = new Gson().fromJson(response, CollectBean.class);
                                collectList.clear();
                                collectList.addAll(collectBean.getData());
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // Load-more appends the new page after the rows already shown.
                        if (type == 2) {
                            springview.onFinishFreshAndLoad();
                            if (EmptyUtils.isEmpty(response)) {
                                ToastUtils.showShort(MyCollectionMainActivity.this, "数据获取失败");
                            } else {
                                CollectBean collectBean = new Gson().fromJson(response, CollectBean.class);
                                collectList.addAll(collectBean.getData());
                                adapter.notifyDataSetChanged();
                            }
                        }

                        // The first load appends in the same way as load-more but skips
                        // onFinishFreshAndLoad.
                        if (type == 3) {
                            if (EmptyUtils.isEmpty(response)) {
                                ToastUtils.showShort(MyCollectionMainActivity.this, "数据获取失败");
                            } else {
                                CollectBean collectBean = new Gson().fromJson(response, CollectBean.class);
                                collectList.addAll(collectBean.getData());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Resetting page must come before loadData, because the request reads page when it is
        // built.
        page = 1;
        loadData(1);
    }

    @Override
    public void onLoadmore() {
        // page is raised before the request, so the call asks for the next page number.
        page++;
        loadData(2);
    }
}
