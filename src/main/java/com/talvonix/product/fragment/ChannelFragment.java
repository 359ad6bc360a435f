/*
 * Shows a paged list of titles and publish times for one column, fetched over HTTP and parsed with
 * Gson into a single list-mode adapter. The mode numbers of loadData here differ from the book
 * fragment's. Mode 1 is pull-to-refresh and replaces the list, 2 is load-more and appends, and 3
 * is the first load, which replaces the list without touching the spring view. page is shared
 * state: onRefresh resets it and onLoadmore advances it before each request.
 */
package com.talvonix.product.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.liaoinstan.springview.container.AliFooter;
import com.liaoinstan.springview.container.AliHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.base.ChannelINfo;
import com.talvonix.product.base.ui.BaseFragment;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ChannelFragment extends BaseFragment implements SpringView.OnFreshListener {
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView; //声明Recyclerview布局
    @Bind(R.id.springview)
    SpringView springview;
    /**
     * One-based page number sent as page. Refresh resets it to 1, and load-more advances it.
     */
    private int page = 1;

    private CommonAdapter<ChannelINfo.ListBean> adapter;
    /**
     * Backing list for the adapter. It is changed in place so the same adapter stays attached.
     */
    private List<ChannelINfo.ListBean> toList = new ArrayList<>();
    private String columnId;


    public static ChannelFragment newInstance(Bundle bundle) {
        ChannelFragment bookTypeFragment = new ChannelFragment();
        bookTypeFragment.setArguments(bundle);
        return bookTypeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel, container, false);
        ButterKnife.bind(this, view);
        // The column id comes from the "type" key of the bundle given to newInstance and is sent
        // as columnId.
        columnId = getArguments().getString("type");
        initView();
        // Mode 3 is the first load, so it neither finishes a spring animation nor rolls back page.
        loadData(3);
        return view;
    }

    private void initView() {
        //界面的初始化
        springview.setHeader(new AliHeader(mContext, true));
        springview.setFooter(new AliFooter(mContext, false));
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//这里用线性显示 类似于listview
        // The adapter keeps the toList reference, so later edits to toList show after
        // notifyDataSetChanged.
        adapter = new CommonAdapter<ChannelINfo.ListBean>(getActivity(), R.layout.channel_info_item, toList) {
            @Override
            protected void convert(ViewHolder holder, ChannelINfo.ListBean listBean, int position) {
                holder.setText(R.id.tv_title, listBean.getTitle());
                holder.setText(R.id.tv_time, listBean.getPublishtime());
            }
        };
        recyclerView.setAdapter(adapter);
    }

    private void loadData(final int type) {
        OkHttpUtils.get()
                .url(UrlConstant.MY_CHANNEL_INFO)
                .addParams("columnId", columnId)
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                        // Load-more already advanced page, so a failed request steps it back. For
                        // example, a failure on page 3 returns page to 2, and the next pull-up
                        // retries page 3.
                        if (type == 2) {
                            page--;
                        }
                        // The first load has no pull gesture to end, while refresh and load-more
                        // do.
                        if (type != 3) {
                            springview.onFinishFreshAndLoad();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("我的话题", response);
                        // Refresh clears the old items only once a non-empty page arrives. An
                        // empty page shows the empty text but leaves the existing rows in the
                        // list.
                        if (type == 1) {
                            springview.onFinishFreshAndLoad();
                            // An empty body shows a short failure toast and changes no data.
                            if (EmptyUtils.isEmpty(response)) {
                                ToastUtils.showShort(getActivity(), "数据获取失败");
                            } else {
                                ChannelINfo info = new Gson().fromJson(response, ChannelINfo.class);
                                if (info.getList() != null && info.getList().size() > 0) {
                                    toList.clear();
                                    tvEmpty.setVisibility(View.GONE);
                                    toList.addAll(info.getList());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    tvEmpty.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        // Load-more appends. For example, 20 items shown plus 10 returned gives
                        // 30.
                        if (type == 2) {
                            springview.onFinishFreshAndLoad();
                            if (EmptyUtils.isEmpty(response)) {
                                ToastUtils.showShort(getActivity(), "数据获取失败");
                            } else {
                                ChannelINfo info = new Gson().fromJson(response, ChannelINfo.class);
                                if (info.getList() != null && info.getList().size() > 0) {
                                    tvEmpty.setVisibility(View.GONE);
                                    toList.addAll(info.getList());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // An empty later page keeps what is shown and reveals the
                                    // empty text only when nothing has loaded at all.
                                    if (toList.size() == 0) {
                                        tvEmpty.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                        // The first load replaces the list the same way refresh does, but leaves
                        // the spring view alone.
                        if (type == 3) {
                            if (EmptyUtils.isEmpty(response)) {
                                ToastUtils.showShort(getActivity(), "数据获取失败");
                            } else {
                                ChannelINfo info = new Gson().fromJson(response, ChannelINfo.class);
                                if (info.getList() != null && info.getList().size() > 0) {
                                    toList.clear();
                                    tvEmpty.setVisibility(View.GONE);
                                    toList.addAll(info.getList());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    tvEmpty.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                    }
                });
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData(1);
    }

    @Override
    public void onLoadmore() {
        // page is incremented before the call so that the request carries the next page number.
        page++;
        loadData(2);
    }
}
