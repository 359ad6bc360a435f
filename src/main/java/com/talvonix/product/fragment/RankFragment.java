/*
 * Shows a ranked book list for one column in a pull-to-refresh RecyclerView. initView sets up
 * SpringView and the adapter but sends no request. Data arrives only when UpData stores columnId,
 * resets page and calls loadData with a mode index, or when a pull gesture refreshes or loads more
 * using the stored columnId. The callback applies each reply by mode: 0 replaces rows without
 * touching SpringView, 1 replaces them after a refresh and 2 appends after a load-more. Each row
 * shows a 1-based rank, with its own background for the first three positions.
 */
package com.talvonix.product.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.AliFooter;
import com.liaoinstan.springview.container.AliHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.base.ui.BaseFragment;
import com.talvonix.product.bean.IntentBean;
import com.talvonix.product.bean.RankBean;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.IntentUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RankFragment extends BaseFragment implements SpringView.OnFreshListener {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_empty)
    TextView tv_empty;
    @Bind(R.id.springview)
    SpringView springview;
    /**
     * Shared with the adapter; adapter positions index into it, and the rank numbers come from
     * those positions.
     */
    private List<RankBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Sent as pageNo with a fixed pageSize of 10; set to 1 by UpData and onRefresh, advanced by
     * onLoadmore, and stepped back when a load-more request fails.
     */
    private int page = 1;
    /**
     * Holds the column last passed to UpData; both pull handlers reuse it.
     */
    private String columnId;
    private CommonAdapter<RankBean.DataBean> adapter;

    /**
     * Stores columnId in the fragment's arguments under the key "columnId".
     */
    public static RankFragment newInstance(String columnId) {
        RankFragment fragment = new RankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("columnId", columnId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank, container, false);
        // Binding must come before initView, which uses springview and recyclerView.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        springview.setHeader(new AliHeader(mContext, true));
        springview.setFooter(new AliFooter(mContext, false));
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommonAdapter<RankBean.DataBean>(getActivity(), R.layout.my_collection, dataBeans) {
            @Override
            protected void convert(ViewHolder holder, final RankBean.DataBean bean, int position) {
                ImageView view = holder.getView(R.id.iv_movie);
                Glide.with(getActivity()).load(bean.getCoverUrl()).placeholder(R.mipmap.book_default).into(view);
                holder.setText(R.id.tv_title_name, bean.getBookName());
                holder.setText(R.id.tv_actor_name, bean.getBookAuthors());
                holder.setText(R.id.tv_detail_name, bean.getBookSummary());
                // The rank is position plus one: position 0 shows 1, and because load-more
                // appends, the first item of page 2 at position 10 shows 11.
                holder.setText(R.id.listTag, "" + (position + 1));
                holder.setVisible(R.id.listTag, true);
                // Positions 0 to 2 get their own tag backgrounds; any other row gets resource 0,
                // which clears a background a reused holder may still carry from a top-three row.
                if (position == 0) {
                    holder.setBackgroundRes(R.id.listTag, R.drawable.bg_circle_ranking_tag1);
                } else if (position == 1) {
                    holder.setBackgroundRes(R.id.listTag, R.drawable.bg_circle_ranking_tag2);
                } else if (position == 2) {
                    holder.setBackgroundRes(R.id.listTag, R.drawable.bg_circle_ranking_tag3);
                } else {
                    holder.setBackgroundRes(R.id.listTag, 0);
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Builds the navigation request from the tapped book's article type and book id;
                // resource code, column id and title are sent as empty strings.
                IntentBean bean = new IntentBean();
                bean.setArticleType(dataBeans.get(position).getArticleType());
                bean.setResourceId(dataBeans.get(position).getBookId());
                bean.setResourceCode("");
                bean.setColId("");
                bean.setTitle("");
                IntentUtil.showResourceActivity(getActivity(),bean);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Starts a fresh load from page 1 and keeps columnId for later pulls; index selects the
     * callback mode, and index 0 never calls onFinishFreshAndLoad.
     */
    public void UpData(String columnId, int index) {
        page = 1;
        this.columnId = columnId;
        loadData(columnId, index);
    }

    /**
     * columnId is passed in directly, while page is read from the field when the request is built.
     */
    private void loadData(String columnId, final int index) {
        OkHttpUtils.get()
                .url(UrlConstant.RANK_INFO)
                .addParams("columnId", columnId)
                .addParams("pageNo", page + "")
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                        // Undoes onLoadmore's increment so the next load-more asks for the same
                        // page again: page 3 fails, falls back to 2, and the next pull asks for 3.
                        if (index == 2) {
                            page--;
                        }
                        // Every mode except 0 finishes the SpringView animation, even on failure.
                        if (index != 0) {
                            springview.onFinishFreshAndLoad();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情", response);
                        if (index == 0) {
                            // In every mode an empty body is ignored, with no toast and no change
                            // to the list.
                            if (!EmptyUtils.isEmpty(response)) {
                                Gson gson = new Gson();
                                RankBean bean = gson.fromJson(response, RankBean.class);
                                // Null or empty data shows the empty label but leaves the existing
                                // rows in dataBeans.
                                if (bean.getData()!=null&&bean.getData().size() > 0) {
                                    tv_empty.setVisibility(View.GONE);
                                    dataBeans.clear();
                                    dataBeans.addAll(bean.getData());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    tv_empty.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        if (index == 1) {
                            springview.onFinishFreshAndLoad();
                            if (!EmptyUtils.isEmpty(response)) {
                                Gson gson = new Gson();
                                RankBean bean = gson.fromJson(response, RankBean.class);
                                if (bean.getData()!=null&&bean.getData().size() > 0) {
                                    tv_empty.setVisibility(View.GONE);
                                    dataBeans.clear();
                                    dataBeans.addAll(bean.getData());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    tv_empty.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        // Load-more appends to the rows already shown instead of replacing them.
                        if (index == 2) {
                            springview.onFinishFreshAndLoad();
                            if (!EmptyUtils.isEmpty(response)) {
                                Gson gson = new Gson();
                                RankBean bean = gson.fromJson(response, RankBean.class);
                                if (bean.getData()!=null&&bean.getData().size() > 0) {
                                    tv_empty.setVisibility(View.GONE);
                                    dataBeans.addAll(bean.getData());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // An empty further page shows the empty label only when no
                                    // rows were loaded before.
                                    if (dataBeans.size() == 0)
                                        tv_empty.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Resetting before loadData makes the refresh fetch page 1 of the stored column.
        page = 1;
        loadData(columnId, 1);
    }

    @Override
    public void onLoadmore() {
        // Incremented before the request so it asks for the next page; onError steps it back if
        // that request fails.
        page++;
        loadData(columnId, 2);
    }
}
