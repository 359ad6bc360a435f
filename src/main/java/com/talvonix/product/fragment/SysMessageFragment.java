/*
 * Shows a paged list of system notices fetched with OkHttp and lets a tap open an item's push
 * data. onCreateView inflates and binds the views, then iniData wires the SpringView, the adapter
 * and the click handler, and starts the first load. Pull-down and pull-up gestures come back
 * through onRefresh and onLoadmore, which set the shared page counter before calling loadData. A
 * type code tells loadData how to apply the reply to totleList. totleList is the one list the
 * adapter renders and the click handler indexes, so every change to it is followed by
 * notifyDataSetChanged.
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
import com.talvonix.product.base.ui.BaseFragment;
import com.talvonix.product.bean.MessageBean;
import com.talvonix.product.util.ColumnUtils;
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

public class SysMessageFragment extends BaseFragment implements SpringView.OnFreshListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.springview)
    SpringView springview;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Built over totleList itself, so changing that list and then calling notifyDataSetChanged is
     * what updates the screen.
     */
    private CommonAdapter<MessageBean.DataBean.NoticeListBean> adapter;

    /**
     * Sent as pageNo. onRefresh resets it to 1, onLoadmore advances it, and a failed load-more
     * steps it back.
     */
    private int page = 1;
    private List<MessageBean.DataBean.NoticeListBean> totleList = new ArrayList<>();


    /**
     * Stores the bundle as the fragment's arguments; nothing else is set up until onCreateView.
     */
    public static SysMessageFragment newInstance(Bundle bundle) {
        SysMessageFragment fragment = new SysMessageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sys_message, container, false);
        // Binding must come before iniData, which uses springview and recyclerView straight away.
        ButterKnife.bind(this, view);
        iniData();
        return view;
    }

    private void iniData() {
        // Registering this as the listener is what routes pull-down to onRefresh and pull-up to
        // onLoadmore.
        springview.setHeader(new AliHeader(mContext, true));
        springview.setFooter(new AliFooter(mContext, false));
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // convert fills each row's title and content from the notice at that position.
        adapter = new CommonAdapter<MessageBean.DataBean.NoticeListBean>(getActivity(), R.layout.message_item, totleList) {
            @Override
            protected void convert(ViewHolder holder, MessageBean.DataBean.NoticeListBean o, int position) {
                holder.setText(R.id.tv_title, o.getTitle());
                holder.setText(R.id.tv_content, o.getContent());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The tap is dropped whenever ColumnUtils.isFastClick returns true.
                if (ColumnUtils.isFastClick()) {
                    return;
                }
                //跳转页面
                IntentUtil.handlePushData(getActivity(),totleList.get(position).getPushData());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }

        });
        recyclerView.setAdapter(adapter);
        // Type 3 is the first load. It replaces the list like a refresh but does not finish the
        // SpringView, since no gesture started it.
        loadData(3);
    }

    /**
     * The type selects the handling: 1 refresh replaces the list, 2 load-more appends, 3 first
     * load replaces. Each request asks for 10 items. For example, after two load-mores page is 3,
     * so the query carries pageNo=3 and pageSize=10.
     */
    private void loadData(final int type) {
        OkHttpUtils.get().url(UrlConstant.SYS_MESSAGE).addParams("pageNo", page + "").addParams("pageSize", "10").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are logged; the list and the empty text stay as they were.
                Log.e("error", e.toString());
                // Only the gesture-driven types 1 and 2 have a SpringView animation to end.
                if (type == 1 || type == 2) {
                    springview.onFinishFreshAndLoad();
                }
                if (type == 2) {
                    // This undoes onLoadmore's increment, so the next pull asks for the same page
                    // again. For example, page 2 fails, page returns to 1, and the next pull
                    // requests 2.
                    page--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("我的话题", response);

                //下拉刷新
                if (type == 1) {
                    springview.onFinishFreshAndLoad();
                    // An empty reply shows a toast and leaves the list as it was.
                    if (EmptyUtils.isEmpty(response)) {
                        ToastUtils.showShort(getActivity(), "数据加载失败");
                    } else {
                        MessageBean topicBean = new Gson().fromJson(response, MessageBean.class);
                        // A non-empty notice list replaces the current items. An empty or null
                        // list only shows the empty text; totleList is not cleared here.
                        if (null != topicBean.getData().getNoticeList() && topicBean.getData().getNoticeList().size() > 0) {
                            tvEmpty.setVisibility(View.GONE);
                            totleList.clear();
                            totleList.addAll(topicBean.getData().getNoticeList());
                            adapter.notifyDataSetChanged();
                        } else {
                            tvEmpty.setVisibility(View.VISIBLE);
                        }

                    }

                }
                //上拉加载
                if (type == 2) {
                    springview.onFinishFreshAndLoad();
                    if (EmptyUtils.isEmpty(response)) {
                        ToastUtils.showShort(getActivity(), "数据获取失败");
                    } else {
                        MessageBean topicBean = new Gson().fromJson(response, MessageBean.class);
                        // A non-empty page is appended after the existing items. An empty page
                        // shows the empty text only if nothing has been loaded yet, and page keeps
                        // its increment.
                        if (null != topicBean.getData().getNoticeList() && topicBean.getData().getNoticeList().size() > 0) {
                            tvEmpty.setVisibility(View.GONE);
                            totleList.addAll(topicBean.getData().getNoticeList());
                            adapter.notifyDataSetChanged();
                        } else {
                            if (totleList.size() == 0) {
                                tvEmpty.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                }
                // Same handling as the refresh branch, without ending a SpringView animation.
                if (type == 3) {
                    if (EmptyUtils.isEmpty(response)) {
                        ToastUtils.showShort(getActivity(), "数据获取失败");
                    } else {
                        MessageBean topicBean = new Gson().fromJson(response, MessageBean.class);
                        if (null != topicBean.getData().getNoticeList() && topicBean.getData().getNoticeList().size() > 0) {
                            tvEmpty.setVisibility(View.GONE);
                            totleList.clear();
                            totleList.addAll(topicBean.getData().getNoticeList());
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
        // A refresh always starts again from the first page.
        page = 1;
        loadData(1);
    }

    @Override
    public void onLoadmore() {
        // page is advanced before the request is sent. onError steps it back for type 2.
        page++;
        loadData(2);
    }

    /**
     * Empties the list and shows the empty text without sending a request; page keeps its current
     * value.
     */
    public void clearAll(){
        totleList.clear();
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(View.VISIBLE);
    }
}
