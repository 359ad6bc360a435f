/*
 * Shows the signed-in user's paged reading history in a pull-to-refresh list. onCreateView binds
 * the views, reads the user id from shared preferences and calls initData, which sets up the
 * SpringView, starts the first page request and attaches an adapter over the shared list field.
 * Every fetch goes through loadData, whose type argument (1 first load, 2 pull-to-refresh, 3 load
 * more) decides whether results replace or extend list and whether the spring animation must be
 * stopped. The page field is the shared cursor: refresh resets it to 1, and load more advances it
 * before the request and rolls it back on error.
 */
package com.talvonix.product.memberCenter.mefragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.bean.IntentBean;
import com.talvonix.product.bean.MyReads;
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

public class MyReaderRecordFragment extends Fragment implements SpringView.OnFreshListener {

    @Bind(R.id.springview)
    SpringView springview;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    private CommonAdapter<MyReads.DataBean> commonAdapter;
    /**
     * The fragment owns this list and hands it to the adapter, so it is changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private List<MyReads.DataBean> list = new ArrayList<>();
    /**
     * One-based page number sent as pageNo; only onRefresh, onLoadmore and the load-more error
     * rollback change it.
     */
    private int page = 1;
    /**
     * User id read from the preference key "id", or 0 when no value is stored.
     */
    private int uid;
    @Bind(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Factory that attaches the given bundle as the fragment's arguments.
     */
    public static MyReaderRecordFragment newInstance(Bundle args) {

        MyReaderRecordFragment fragment = new MyReaderRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_reader_record, container, false);
        // Binding must happen before initData, which dereferences springview and recyclerview.
        ButterKnife.bind(this, view);
        // The cast assumes the stored value is an Integer; the 0 default keeps the cast valid when
        // nothing has been saved.
        uid = (int) MySharePreferencesUtils.getParam(getActivity(), "id", 0);
        initData();
        return view;
    }

    private void initData() {

        springview.setHeader(new AliHeader(getActivity(), true));
        springview.setFooter(new AliFooter(getActivity(), false));
        springview.setType(SpringView.Type.FOLLOW);
        // With this fragment as listener, pulling down calls onRefresh and pulling up calls
        // onLoadmore.
        springview.setListener(this);
        // Type 1 marks the initial load, which never starts or stops the spring animation.
        loadData(1);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        commonAdapter = new CommonAdapter<MyReads.DataBean>(getActivity(), R.layout.myreader_record_item, list) {
            @Override
            protected void convert(ViewHolder holder, MyReads.DataBean dataBean, int position) {
                // Each row reads title, authors, summary and cover from the item's nested data
                // object.
                holder.setText(R.id.tv_title, dataBean.getData().getBookName());
                holder.setText(R.id.tv_authors, dataBean.getData().getBookAuthors());
                holder.setText(R.id.tv_summary, dataBean.getData().getBookSummary());
                ImageView imageView = holder.getView(R.id.book_img);
                // The book_default placeholder is shown until the cover image has loaded.
                Glide.with(getActivity()).load(dataBean.getData().getCoverUrl()).placeholder(R.mipmap.book_default).
                        into(imageView);

            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                IntentBean intentBean = new IntentBean();//点击过来此页面所选择item数据结构
                // Only the article type and book id come from the clicked row; resource code,
                // column id and title are sent as empty strings.
                intentBean.setArticleType(list.get(position).getArticleType());
                intentBean.setResourceId(list.get(position).getBookId());
                intentBean.setResourceCode("");
                intentBean.setColId("");
                intentBean.setTitle("");
                IntentUtil.showResourceActivity(getActivity(), intentBean);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerview.setAdapter(commonAdapter);

    }

    @Override
    public void onRefresh() {

        // Refresh always restarts from the first page; the list is replaced only when that page
        // comes back non-empty.
        page = 1;
        loadData(2);
    }

    @Override
    public void onLoadmore() {
        // The page is advanced before the request so loadData sends the next number; onError
        // undoes this for type 3.
        page++;
        loadData(3);
    }

    /**
     * Requests ten records for uid at the current page and routes the result by type: 1 fills the
     * list on first show, 2 replaces it, 3 appends to it.
     */
    private void loadData(final int type) {

        Log.e("我的阅读", UrlConstant.MYREADER);
        OkHttpUtils.get()
                .url(UrlConstant.MYREADER)
                .addParams("userId", uid + "")
                .addParams("pageNo", page + "")
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                        // The rollback keeps a failed load more from skipping a page: with page 2
                        // loaded, onLoadmore sets 3, a failure returns it to 2, and the next pull
                        // asks for 3 again.
                        if (type == 3) {
                            page--;
                        }
                        // Only refresh and load more started the SpringView animation, so only
                        // they need it stopped.
                        if (type == 2 || type == 3) {
                            springview.onFinishFreshAndLoad();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("我的阅读", response);
                        // An empty body on the first load leaves both the list and the empty text
                        // untouched.
                        if (type == 1 && !EmptyUtils.isEmpty(response)) {
                            MyReads myReads = new Gson().fromJson(response, MyReads.class);
                            // A missing or empty data array means there are no reading records, so
                            // the empty message is shown instead.
                            if (myReads.getData() != null && myReads.getData().size() > 0) {
                                tv_empty.setVisibility(View.GONE);
                                list.addAll(myReads.getData());
                                commonAdapter.notifyDataSetChanged();
                            } else {
                                tv_empty.setVisibility(View.VISIBLE);
                            }

                        }
                        if (type == 2) {
                            // The animation is stopped before parsing so it ends even when the
                            // body is empty.
                            springview.onFinishFreshAndLoad();
                            if (!EmptyUtils.isEmpty(response)) {
                                MyReads myReads = new Gson().fromJson(response, MyReads.class);
                                if (myReads.getData() != null && myReads.getData().size() > 0) {
                                    tv_empty.setVisibility(View.GONE);
                                    // Clearing before addAll makes the refreshed first page
                                    // replace earlier pages instead of duplicating them.
                                    list.clear();
                                    list.addAll(myReads.getData());
                                    commonAdapter.notifyDataSetChanged();
                                } else {
                                    tv_empty.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        if (type == 3) {
                            springview.onFinishFreshAndLoad();
                            if (!EmptyUtils.isEmpty(response)) {
                                MyReads myReads = new Gson().fromJson(response, MyReads.class);
                                if (myReads.getData() != null && myReads.getData().size() > 0) {
                                    tv_empty.setVisibility(View.GONE);
                                    list.addAll(myReads.getData());
                                    commonAdapter.notifyDataSetChanged();
                                } else {
                                    // An empty extra page shows the empty text only if nothing was
                                    // ever loaded, so rows already on screen stay visible.
                                    if(list.size() == 0)
                                    tv_empty.setVisibility(View.VISIBLE);
                                }

                            }
                        }
                    }
                });
    }
}
