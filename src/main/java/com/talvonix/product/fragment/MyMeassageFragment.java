/*
 * Shows the signed-in user's notices in a pull-to-refresh list. When the view is created it reads
 * the user id from shared preferences, hooks the SpringView header and footer to this fragment,
 * builds an adapter over totleList and requests the first page. Each loadData call sends one GET
 * request, and its callback branches on a mode code: 3 is the first load, 1 a pull-down refresh
 * that replaces the list and 2 a load-more that appends to it. The page counter is shared state:
 * onRefresh resets it to 1 and onLoadmore advances it before the request reads it.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.liaoinstan.springview.container.AliFooter;
import com.liaoinstan.springview.container.AliHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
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

public class MyMeassageFragment extends BaseFragment implements SpringView.OnFreshListener {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.springview)
    SpringView springview;
    /**
     * Built over totleList itself, so a change to that list reaches the screen only after
     * notifyDataSetChanged, which each change below calls.
     */
    private CommonAdapter<MessageBean.DataBean.NoticeListBean> adapter;
    /**
     * Sent as pageNo on each request; starts at 1, reset by onRefresh and incremented by
     * onLoadmore before its request is built.
     */
    private int page = 1;
    /**
     * Shared by the adapter, the click handler and loadData; its indexes match adapter positions.
     */
    private List<MessageBean.DataBean.NoticeListBean> totleList = new ArrayList<>();
    /**
     * Read once in iniData with a default of 0 and sent as userId on every request.
     */
    private int uid;

    /**
     * Stores the given bundle as the fragment's arguments as it is.
     */
    public static MyMeassageFragment newInstance(Bundle bundle) {
        MyMeassageFragment fragment = new MyMeassageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_meassage, container, false);
        // Binding has to come before iniData, which uses springview, recyclerView and tvEmpty at
        // once.
        ButterKnife.bind(this, view);
        iniData();

        return view;
    }


    /**
     * uid must be read before loadData(3) builds its request, and the adapter is attached before
     * that request's reply can call notifyDataSetChanged.
     */
    private void iniData() {
        uid = (int) MySharePreferencesUtils.getParam(getActivity(), "id", 0);
        // setListener(this) routes the pull-down gesture to onRefresh and the pull-up gesture to
        // onLoadmore.
        springview.setHeader(new AliHeader(mContext, true));
        springview.setFooter(new AliFooter(mContext, false));
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommonAdapter<MessageBean.DataBean.NoticeListBean>(getActivity(), R.layout.message_item, totleList) {

            @Override
            protected void convert(ViewHolder holder, MessageBean.DataBean.NoticeListBean bean, int position) {
                holder.setText(R.id.tv_title, bean.getTitle());
                holder.setText(R.id.tv_content, bean.getContent());

            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returns early, dropping the tap, whenever ColumnUtils.isFastClick() reports
                // true.
                if (ColumnUtils.isFastClick()) return;
                // The position indexes totleList, the same list the adapter shows; the tapped
                // notice's push data goes to IntentUtil.handlePushData with the current activity.
                IntentUtil.handlePushData(getActivity(), totleList.get(position).getPushData());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {

                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        loadData(3);
    }

    /**
     * type picks how the reply is applied: 1 refresh, 2 load more, 3 first load; uid and page are
     * read when the request is built, so callers set page beforehand.
     */
    private void loadData(final int type) {
        OkHttpUtils.get()
                .url(UrlConstant.USER_MESSAGE)
                .addParams("userId", uid + "")
                .addParams("pageNo", page + "")
                .addParams("startTime", "2010-09-09")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                        // Only refresh and load-more finish the SpringView animation and show a
                        // toast; a failed first load is only logged.
                        if (type == 1 || type == 2) {
                            springview.onFinishFreshAndLoad();
                            ToastUtils.showShort(getActivity(), "数据获取失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("我的话题", response);
                        if (type == 1) {
                            springview.onFinishFreshAndLoad();
                            // An empty body keeps the current rows and shows a short failure
                            // toast.
                            if (EmptyUtils.isEmpty(response)) {
                                ToastUtils.showShort(getActivity(), "数据加载失败");
                            } else {
                                Gson gson = new Gson();
                                MessageBean bean = gson.fromJson(response, MessageBean.class);
                                // The list is replaced only when the reply holds at least one
                                // notice; otherwise the old rows stay as they were and the empty
                                // label becomes visible.
                                if (bean.getData().getNoticeList() != null && bean.getData().getNoticeList().size() > 0) {
                                    tvEmpty.setVisibility(View.GONE);
                                    totleList.clear();
                                    totleList.addAll(bean.getData().getNoticeList());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    tvEmpty.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        // Load-more appends: with 10 rows shown and the next page returning 10
                        // more, totleList holds 20.
                        if (type == 2) {
                            springview.onFinishFreshAndLoad();
                            if (EmptyUtils.isEmpty(response)) {
                                ToastUtils.showShort(getActivity(), "数据获取失败");
                            } else {
                                Gson gson = new Gson();
                                MessageBean bean = gson.fromJson(response, MessageBean.class);
                                if (bean.getData().getNoticeList() != null && bean.getData().getNoticeList().size() > 0) {
                                    tvEmpty.setVisibility(View.GONE);
                                    totleList.addAll(bean.getData().getNoticeList());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // An empty further page shows the empty label only when
                                    // nothing was loaded before.
                                    if (totleList.size() == 0)
                                        tvEmpty.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        // The first-load mode never calls onFinishFreshAndLoad.
                        if (type == 3) {
                            if (EmptyUtils.isEmpty(response)) {
                                ToastUtils.showShort(getActivity(), "数据获取失败");
                            } else {
                                Gson gson = new Gson();
                                MessageBean bean = gson.fromJson(response, MessageBean.class);
                                if (bean.getData().getNoticeList() != null && bean.getData().getNoticeList().size() > 0) {
                                    tvEmpty.setVisibility(View.GONE);
                                    totleList.clear();
                                    totleList.addAll(bean.getData().getNoticeList());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // With no notices on the first load the whole SpringView is
                                    // hidden, which also removes its pull gestures, and only the
                                    // empty label remains.
                                    springview.setVisibility(View.GONE);
                                    tvEmpty.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Resetting before loadData makes the request ask for page 1.
        page = 1;
        loadData(1);
    }

    @Override
    public void onLoadmore() {
        // Incremented first so the request asks for the next page, e.g. 1 becomes 2.
        page++;
        loadData(2);
    }

    /**
     * Empties the list and shows the empty label without sending a request; page keeps its value,
     * so a later load-more continues from it.
     */
    public void clearAll() {
        totleList.clear();
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(View.VISIBLE);
    }
}
