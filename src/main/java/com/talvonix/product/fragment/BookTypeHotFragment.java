/*
 * Shows the books of one category page by page inside a pull-to-refresh SpringView, switchable
 * between a one-column list and a three-column grid. onCreateView reads cataId from the arguments,
 * makes this fragment the SpringView listener, installs the list adapter through upList(1), then
 * loads. Every load goes through loadData with a showState: 1 replaces the list on first load or a
 * new tag, 2 replaces it on pull-down refresh, and 3 appends the next page on pull-up. Both
 * adapters share one list, and the page field holds the page the next request asks for.
 */
package com.talvonix.product.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.AliFooter;
import com.liaoinstan.springview.container.AliHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.base.ui.BaseFragment;
import com.talvonix.product.bean.HttpResult;
import com.talvonix.product.bean.IntentBean;
import com.talvonix.product.bean.TypeInfo;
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

public class BookTypeHotFragment extends BaseFragment implements SpringView.OnFreshListener {

    @Bind(R.id.springview)
    SpringView springview;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Shared by both adapters, so switching layout with upList keeps the loaded books; it is only
     * cleared and refilled in place.
     */
    private List<TypeInfo.DataBean> list = new ArrayList<>();

    /**
     * One-based page number sent as pageNo; reset to 1 by refresh and upData, advanced by
     * onLoadmore.
     */
    private int page = 1;

    private CommonAdapter<TypeInfo.DataBean> adapter;

    private CommonAdapter<TypeInfo.DataBean> gridAdapter;

    private String cataId;

    /**
     * Null until upData sets it, so the first load from onCreateView passes a null tag.
     */
    private String tag;

    public static BookTypeHotFragment newInstance(Bundle bundle) {
        BookTypeHotFragment fragment = new BookTypeHotFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_type_hot, container, false);
        ButterKnife.bind(this, view);
        cataId = getArguments().getString("cataId");
        // The header and footer provide the pull-down and pull-up gestures; with this fragment as
        // listener they call onRefresh and onLoadmore.
        springview.setHeader(new AliHeader(mContext, true));
        springview.setFooter(new AliFooter(mContext, false));
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(this);
        // upList must run before loadData, because the response handler calls
        // recyclerView.getAdapter().notifyDataSetChanged() and needs an adapter already set.
        upList(1);
        loadData(1);
        return view;
    }


    @SuppressWarnings("unchecked")
    private void initView() {
        // One row per book with cover, title, authors and summary; a placeholder shows until Glide
        // loads the cover.
        adapter = new CommonAdapter<TypeInfo.DataBean>(getActivity(), R.layout.rec_list_book_item, list) {
            @Override
            protected void convert(ViewHolder holder, TypeInfo.DataBean dataBean, int position) {
                RoundCornerImageView ivMovie = holder.getView(R.id.iv_movie);
                Glide.with(getActivity()).load(dataBean.getCoverUrl()).placeholder(R.mipmap.book_default).into(ivMovie);
                holder.setText(R.id.tv_title_name, dataBean.getBookName());
                holder.setText(R.id.tv_actor_name, dataBean.getBookAuthors());
                holder.setText(R.id.tv_detail_name, dataBean.getBookSummary());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The tapped book's article type and id are handed to
                // IntentUtil.showResourceActivity, and the other fields are blanked.
                IntentBean intentBean = new IntentBean();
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
        recyclerView.setAdapter(adapter);
    }

    //初始化
    @SuppressWarnings("unchecked")
    private void initGridView() {
        // Grid cells show only cover and title, with a different placeholder from the list rows;
        // clicks are handled the same way as in the list.
        gridAdapter = new CommonAdapter<TypeInfo.DataBean>(getActivity(), R.layout.rec_grid_item, list) {
            @Override
            protected void convert(ViewHolder holder, TypeInfo.DataBean dataBean, int position) {
                RoundCornerImageView ivMovie = holder.getView(R.id.iv_movie);
                Glide.with(getActivity()).load(dataBean.getCoverUrl()).placeholder(R.drawable.img_default).into(ivMovie);
                holder.setText(R.id.tv_title_name, dataBean.getBookName());
            }
        };
        gridAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                IntentBean intentBean = new IntentBean();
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
        recyclerView.setAdapter(gridAdapter);
    }

    /**
     * Any other arg leaves the layout and adapter unchanged. Switching sets a new layout manager
     * and builds a fresh adapter over the same list, so 20 loaded books in the list become 20
     * cells in the grid.
     */
    public void upList(int arg) {
        if (arg == 1) {
            // 设置recyclerView布局管理器
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            initView();
        }
        if (arg == 2) {
            // 设置布局管理器
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            initGridView();
        }
    }

    /**
     * The request always carries the current page, so callers set page before calling; showState
     * only decides how the reply is applied.
     */
    private void loadData(final int showState) {
        OkHttpUtils.get()
                .url(UrlConstant.TYPE_INFO)
                .addParams("cataId", cataId)
                .addParams("orderType", "22")
                .addParams("pageNo", page + "")
                .addParams("tag", tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                        // State 1 is not started by a gesture, so only states 2 and 3 have a
                        // refresh or load animation to stop.
                        if (showState != 1) {
                            springview.onFinishFreshAndLoad();
                        }
                        // Undoes the advance made in onLoadmore, so a failed page 3 returns page
                        // to 2 and the next pull-up asks for page 3 again.
                        if (showState == 3) {
                            page -= 1;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情", response);
                        if (!EmptyUtils.isEmpty(response)) {
                            // The body is first parsed as a generic HttpResult only to test
                            // whether data is present, and is parsed again as TypeInfo below when
                            // it is.
                            HttpResult result = new Gson().fromJson(response, HttpResult.class);
                            Log.e("http", "http==>" + result.getData());
                            // Missing data, or data whose string form is empty, counts as no
                            // results.
                            if (result.getData() == null || result.getData().toString().isEmpty()) {
                                // On a first load with no results the old books are cleared, so a
                                // previous tag's results do not linger under the empty label.
                                if (showState == 1) {
                                    tv_empty.setVisibility(View.VISIBLE);
                                    list.clear();
                                    recyclerView.getAdapter().notifyDataSetChanged();
                                }
                                // An empty extra page keeps the books already shown; the empty
                                // label appears only if nothing was loaded at all.
                                if (showState == 3) {
                                    springview.onFinishFreshAndLoad();
                                    if (list.size() == 0) {
                                        tv_empty.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (showState == 2) {
                                    springview.onFinishFreshAndLoad();
                                    tv_empty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                TypeInfo typeInfo = new Gson().fromJson(response, TypeInfo.class);
                                // State 1 starts the listing over, so the books replace the list
                                // rather than being appended.
                                if (showState == 1) {
                                    //首次进入，判断是否有数据
                                    if (typeInfo.getData() != null && typeInfo.getData().size() > 0) {
                                        tv_empty.setVisibility(View.GONE);
                                        list.clear();
                                        list.addAll(typeInfo.getData());
                                        recyclerView.getAdapter().notifyDataSetChanged();
                                    } else {
                                        list.clear();
                                        recyclerView.getAdapter().notifyDataSetChanged();
                                        tv_empty.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (showState == 2) {
                                    //下拉刷新
                                    springview.onFinishFreshAndLoad();
                                    // Refresh replaces the list with the first page, so 35 books
                                    // loaded over several pages shrink to that page's count.
                                    if (typeInfo.getData() != null && typeInfo.getData().size() > 0) {
                                        list.clear();
                                        list.addAll(typeInfo.getData());
                                        recyclerView.getAdapter().notifyDataSetChanged();
                                        tv_empty.setVisibility(View.GONE);
                                    } else {
                                        tv_empty.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (showState == 3) {
                                    springview.onFinishFreshAndLoad();
                                    //加载更多
                                    if (typeInfo.getData() != null && typeInfo.getData().size() > 0) {
                                        // Appends after the existing books: 10 shown plus a page
                                        // of 10 gives 20, with positions 10 to 19 holding the new
                                        // ones.
                                        list.addAll(typeInfo.getData());
                                        recyclerView.getAdapter().notifyDataSetChanged();
                                    } else {
                                        if (list.size() == 0) {
                                            tv_empty.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                });

    }


    /**
     * Setting a new tag reloads through state 1, which replaces the list, starting again from
     * page 1.
     */
    public void upData(String code) {
        this.tag = code;
        page = 1;
        loadData(1);
    }


    @Override
    public void onRefresh() {//下拉刷新
        // Refresh always restarts at the first page before requesting.
        page = 1;
        loadData(2);
    }

    @Override
    public void onLoadmore() {//上拉加载
        // page is advanced before the request and stays advanced unless the request fails, so each
        // pull-up asks for the following page.
        page += 1;
        loadData(3);
    }
}
