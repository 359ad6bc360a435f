/*
 * Shows the book lists the user follows, paged 10 at a time from a GET request keyed by the user
 * id stored in preferences. loadData updates one shared list in one of three modes (1 first load,
 * 2 pull-to-refresh, 3 load-more), and onRefresh and onLoadmore reset or advance the shared page
 * counter before each call. Tapping a row opens that list's details. A row not yet marked favorite
 * offers a button that, after a confirmation dialog, asks the server to save the list and then
 * shows the server's message.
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

//我的关注

public class MyBookListThreeFragment extends BaseFragment implements View.OnClickListener, SpringView.OnFreshListener {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.springview)
    SpringView springview;
    private List<MyBookList.DataBean> list = new ArrayList<>();
    private CommonAdapter<MyBookList.DataBean> adapter;
    /**
     * User id from preferences key "id"; 0 if nothing is stored.
     */
    private int uid;
    /**
     * Page number sent as pageNo. It is reset by refresh, advanced by load-more, and stepped back
     * when a load-more fails.
     */
    private int page = 1;

    public static MyBookListThreeFragment newInstance(Bundle bundle) {
        MyBookListThreeFragment fragment = new MyBookListThreeFragment();
        fragment.setArguments(bundle);
        //fragment保存参数，传入一个Bundle对象
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_book_list_three, container, false);
        ButterKnife.bind(this, view);
        uid = (int) MySharePreferencesUtils.getParam(getActivity(), "id", 0);
        // initView creates adapter before the first request is sent, and the response callback
        // relies on it.
        initView();
        loadData(1);
        return view;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommonAdapter<MyBookList.DataBean>(getActivity(), R.layout.mybook_list_item, list) {
            @Override
            protected void convert(ViewHolder holder, MyBookList.DataBean data, final int position) {
                holder.setText(R.id.tv_title, data.getTitle()); //标题
                holder.setText(R.id.tv_cont, data.getSummary());//简介
                // Rows are recycled, so the favorite branch clears any listener left over from an
                // earlier binding of this view.
                if (data.isFavorite()) {
                    holder.setText(R.id.bt_action, "已收藏");
                    holder.setOnClickListener(R.id.bt_action, null);
                } else {
                    holder.setText(R.id.bt_action, "收藏");
                    holder.setOnClickListener(R.id.bt_action, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //收藏该书单
                            new AlertDialog(MyBookListThreeFragment.this.getActivity()).builder()
                                    .setTitle("提示")
                                    .setMsg("您确定收藏该书单")
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // Uses the position the row had when it was bound,
                                            // both to look up the list id and to pass along.
                                            collection(list.get(position).getId(), position);
                                        }
                                    })
                                    .setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }).show();
                        }
                    });
                }
            }
        };
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        // Tapping a row opens its details, passing the list id under "id".
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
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
        springview.setListener(this);
    }

    /**
     * Loads page `page` of followed lists. x is the mode: 1 replaces the list, 2 replaces it and
     * ends the refresh animation, and 3 appends and ends the load-more animation.
     */
    private void loadData(final int x) {
        //我的关注,收藏书单
        OkHttpUtils
                .get()
                .url(UrlConstant.MY_LIST_COLLECT)
                .addParams("userId", uid + "")
                .addParams("pageNo", page + "")
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                        // A failed load-more undoes the increment from onLoadmore, so a retry asks
                        // for the same page. For example, a request for page 2 fails and page
                        // returns to 1.
                        if (x == 3) {
                            page--;
                        }
                        if (x == 2 || x == 3) {
                            springview.onFinishFreshAndLoad();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情", response);
                        if (!EmptyUtils.isEmpty(response)) {
                            // The first load has no pull animation to end and switches no
                            // empty-state view.
                            if (x == 1) {
                                MyBookList myBookList = new Gson().fromJson(response, MyBookList.class);
                                list.clear();
                                list.addAll(myBookList.getData());
                                adapter.notifyDataSetChanged();
                            }
                            if (x == 2) {
                                springview.onFinishFreshAndLoad();
                                MyBookList myBookList = new Gson().fromJson(response, MyBookList.class);
                                list.clear();
                                list.addAll(myBookList.getData());
                                adapter.notifyDataSetChanged();

                            }
                            if (x == 3) {
                                springview.onFinishFreshAndLoad();
                                MyBookList myBookList = new Gson().fromJson(response, MyBookList.class);
                                // Appends, so after one load-more the list holds up to 20 rows.
                                list.addAll(myBookList.getData());
                                adapter.notifyDataSetChanged();

                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // No view id has a case, so every click falls through to default and does nothing.
        switch (v.getId()) {

            default:
                break;

        }
    }

    @Override
    public void onRefresh() {
        // Back to the first page; mode 2 replaces the list with the result.
        page = 1;
        loadData(2);
    }

    @Override
    public void onLoadmore() {
        // Advanced before the request so loadData asks for the next page.
        page++;
        loadData(3);
    }

    //收藏书单
    public void collection(String id, final int position) {
        OkHttpUtils
                .get()
                .url(UrlConstant.MY_COLLECT)
                .addParams("listId", id)
                .addParams("userId", String.valueOf(uid))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情", response);
                        // A failed request or an empty body shows nothing; the error is only
                        // logged.
                        if (!EmptyUtils.isEmpty(response)) {
                            HttpResult httpResult = new Gson().fromJson(response, HttpResult.class);
                            ToastUtils.showLong(mContext, httpResult.getMessage());
                        }
                    }
                });
    }

}
