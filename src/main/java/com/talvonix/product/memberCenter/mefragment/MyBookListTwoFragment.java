/*
 * Shows the signed-in user's collected book lists in a paged, pull-to-refresh list, and lets the
 * user remove a list from the collection. onCreateView reads the user id, builds the adapter over
 * the shared list and starts the first load. loadData fetches ten entries for the current page,
 * then either replaces the list or appends to it depending on a type code. The SpringView header
 * and footer call onRefresh and onLoadmore, which set page before loading. A confirmed removal
 * calls the remove endpoint and then reloads from page one.
 */
package com.talvonix.product.memberCenter.mefragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.liaoinstan.springview.container.AliFooter;
import com.liaoinstan.springview.container.AliHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;
import com.talvonix.product.activity.BookListInfoActivity;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.base.ui.BaseFragment;
import com.talvonix.product.bean.HttpResult;
import com.talvonix.product.bean.MyBookList;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.widget.AlertDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @描述 我的收藏2
 */
public class MyBookListTwoFragment extends BaseFragment implements View.OnClickListener, SpringView.OnFreshListener {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.springview)
    SpringView springview;
    /**
     * The adapter is given this list by reference. Every load changes this same instance and then
     * notifies the adapter, so reassigning the field would detach it from what is displayed.
     */
    private List<MyBookList.DataBean> list = new ArrayList<>();
    /**
     * User id read from preferences under "id", defaulting to 0, and sent as the userId query
     * parameter.
     */
    private int uid;
    private CommonAdapter<MyBookList.DataBean> adapter;
    /**
     * Page number starting at 1 and sent as pageNo. onRefresh resets it to 1, onLoadmore
     * increments it before requesting, and a failed load-more rolls it back.
     */
    private int page = 1;


    public static MyBookListTwoFragment newInstance(Bundle args) {
        MyBookListTwoFragment fragment = new MyBookListTwoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_book_list_two, container, false);
        ButterKnife.bind(this, view);
        // uid has to be set before loadData(1) below, because the request reads it when it is
        // built.
        uid = (int) MySharePreferencesUtils.getParam(getActivity(), "id", 0);
        initView();
        // The retry action on the error view goes through onRefresh, so it resets to page 1 and
        // replaces the list.
        initErrorAndLoading(view, new OnErrorListener() {
            @Override
            public void onClick() {
                onRefresh();
            }
        });
        loadData(1);
        return view;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each row shows the title and summary plus a button labelled for removing the entry from
        // the collection. The button opens a confirmation dialog before anything is sent.
        adapter = new CommonAdapter<MyBookList.DataBean>(getActivity(), R.layout.mybook_list_item, list) {
            @Override
            protected void convert(ViewHolder holder, final MyBookList.DataBean s, final int i) {

                holder.setText(R.id.tv_title, s.getTitle());
                holder.setText(R.id.tv_cont, s.getSummary());
                holder.setText(R.id.bt_action, "取消收藏");
                holder.setOnClickListener(R.id.bt_action, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AlertDialog(getActivity()).builder()
                                .setTitle("提示")
                                .setMsg("您确定取消收藏该书单")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Takes the book-list id from the backing list at the
                                        // position captured when this row was bound.
                                        deletList(list.get(i).getId(),i);
                                    }
                                })
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                })
                                .show();

                    }
                });

            }
        };
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The tapped entry's id is passed to BookListInfoActivity under the key "id".
                bundle.putString("id", list.get(position).getId());
                readyGo(BookListInfoActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        springview.setHeader(new AliHeader(mContext, true));
        springview.setFooter(new AliFooter(mContext, false));
        springview.setType(SpringView.Type.FOLLOW);
        // Registering this fragment as the listener routes pull-down to onRefresh and pull-up to
        // onLoadmore.
        springview.setListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * type selects the handling: 1 is the load on open (replace the list, then show either the
     * empty state or the content), 2 is refresh (stop the animation, replace the list), 3 is
     * load-more (stop the animation, append). The page sent is whatever the field holds when the
     * request is built.
     */
    private void loadData(final int type) {
        //加载收藏的书单
        OkHttpUtils
                .get()
                .url(UrlConstant.MY_BOOKLIST_COLLECT)
                .addParams("userId", uid+"")
                .addParams("pageNo", page+"")
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("error", e.toString());
                        if (type == 3) {
                            // Undoes onLoadmore's increment so the next pull-up asks for the same
                            // page again. For example, if page 3 fails, page goes back to 2 and
                            // the next load-more requests 3 again.
                            page--;
                        }
                        // Type 1 starts without a pull gesture, so only refresh and load-more have
                        // an animation to stop.
                        if (type == 2 || type == 3) {
                            springview.onFinishFreshAndLoad();
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.e("图书详情", s);

                        // An empty body leaves the list unchanged, and for types 2 and 3 it also
                        // leaves the SpringView animation running.
                        if (!EmptyUtils.isEmpty(s)) {
                            if (type == 1) {
                                MyBookList bookList = new Gson().fromJson(s, MyBookList.class);
                                list.clear();
                                list.addAll(bookList.getData());
                                adapter.notifyDataSetChanged();
                                // An empty first page switches to the no-data view; otherwise the
                                // loading or error overlay is hidden.
                                if(bookList.getData().isEmpty()){
                                    showNoData();
                                }else{
                                    hideErrorAndLoading();
                                }
                            }
                            if (type == 2) {
                                springview.onFinishFreshAndLoad();

                                MyBookList bookList = new Gson().fromJson(s, MyBookList.class);
                                list.clear();
                                list.addAll(bookList.getData());
                                adapter.notifyDataSetChanged();
                            }
                            if (type == 3) {
                                springview.onFinishFreshAndLoad();
                                MyBookList bookList = new Gson().fromJson(s, MyBookList.class);
                                // Load-more appends without clearing, so the rows of page N follow
                                // the rows of pages 1 to N-1 already in the list.
                                list.addAll(bookList.getData());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // page is reset before loadData because the request reads it when it is built.
        page = 1;
        loadData(2);
    }

    @Override
    public void onLoadmore() {
        page++;
        loadData(3);
    }
    /**
     * Sends listId and userId to the remove endpoint. Any non-empty reply shows the server's
     * message as a toast and then reloads page 1 through onRefresh, whatever the message says.
     */
    private void deletList(String bookId,final int i){
        OkHttpUtils
                .get()
                .url(UrlConstant.REMOVE_COLLECT)
                .addParams("listId", bookId)
                .addParams("userId", String.valueOf(uid))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.e("图书详情", s);

                        if (!EmptyUtils.isEmpty(s)) {
                            HttpResult result = new Gson().fromJson(s, HttpResult.class);
                            ToastUtils.showLong(mContext, result.getMessage());
                            onRefresh();
                        }
                    }
                });
    }


}
