/*
 * Shows a paged list of books for one catalogue, fetched over HTTP and parsed with Gson, as either
 * a one-column list or a three-column grid. Both adapters render the same list field, so switching
 * layout with upList keeps the loaded items. Every response handler notifies whichever adapter the
 * RecyclerView holds at that moment. loadData takes a mode: 1 replaces the list on a first load or
 * tab change, 2 replaces it on pull-to-refresh, and 3 appends the next page on load-more. The
 * shared page field is set or stepped by the caller before each request.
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

/**
 * 图书
 */
public class BookTypeNewFragment extends BaseFragment implements SpringView.OnFreshListener {
    @Bind(R.id.springview)
    SpringView springview;
    /**
     * Catalogue id, read once from the fragment arguments in onCreateView and sent as cataId on
     * every request.
     */
    private String cataId;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView; //声明Recyclerview布局
    /**
     * List-mode adapter, built again each time upList(1) runs.
     */
    private CommonAdapter<TypeInfo.DataBean> adapter;
    /**
     * Grid-mode adapter, built again each time upList(2) runs.
     */
    private CommonAdapter<TypeInfo.DataBean> gridAdapter;
    /**
     * Tag filter sent with each request. It stays unset until upData assigns one.
     */
    private String tag;

    /**
     * Backing data for both adapters. loadData clears it or appends to it in place, so the
     * attached adapter sees the change without being replaced.
     */
    private List<TypeInfo.DataBean> list = new ArrayList<>();
    /**
     * One-based page number sent as pageNo. Refresh and upData reset it to 1, and load-more
     * advances it.
     */
    private int page = 1;
    @Bind(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Callers must put a cataId string in the bundle, because onCreateView reads it from the
     * arguments with no fallback.
     */
    public static BookTypeNewFragment newInstance(Bundle bundle) {
        BookTypeNewFragment bookTypeFragment = new BookTypeNewFragment();
        bookTypeFragment.setArguments(bundle);
        return bookTypeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_type_new, container, false);
        ButterKnife.bind(this, view);
        cataId = getArguments().getString("cataId");

        //界面的初始化
        springview.setHeader(new AliHeader(mContext, true));
        springview.setFooter(new AliFooter(mContext, false));
        springview.setType(SpringView.Type.FOLLOW);
        // Pulling down calls onRefresh on this fragment, and pulling up calls onLoadmore.
        springview.setListener(this);

        // An adapter must be attached before loadData runs, because the response handler reaches
        // it through recyclerView.getAdapter().
        upList(1);

        // Mode 1 loads page 1 without finishing any spring animation.
        loadData(1);
        return view;
    }

    //第一种：条目列表布局
    private void initView() {
        // Each row shows the cover, title, authors and summary. Glide shows the book_default image
        // until the cover loads.
        adapter = new CommonAdapter<TypeInfo.DataBean>(getActivity(), R.layout.rec_list_book_item, list) {
            @Override
            protected void convert(ViewHolder holder, TypeInfo.DataBean bean, int position) {
                RoundCornerImageView iv_movie = (RoundCornerImageView) holder.getView(R.id.iv_movie);

                Glide.with(getActivity())
                        .load(bean.getCoverUrl())
                        .placeholder(R.mipmap.book_default)
                        .into(iv_movie);
                holder.setText(R.id.tv_title_name, bean.getBookName());
                holder.setText(R.id.tv_actor_name, bean.getBookAuthors());
                holder.setText(R.id.tv_detail_name, bean.getBookSummary());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                IntentBean intentBean = new IntentBean();
                // The position maps straight into list, the same list the adapter displays, so
                // positions stay in step.
                intentBean.setArticleType(list.get(position).getArticleType());
                // Only the article type and book id are carried over. The other IntentBean fields
                // are sent as empty strings.
                intentBean.setResourceId(list.get(position).getBookId());
                intentBean.setResourceCode("");
                intentBean.setColId("");
                intentBean.setTitle("");
                IntentUtil.showResourceActivity(getActivity(), intentBean);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                return false;
            }
        });

        // Setting a new adapter makes the RecyclerView redraw from list with this row layout.
        recyclerView.setAdapter(adapter);
    }

    //第二种展示状态
    private void initGridView() {
        // Grid cells show only the cover and the title.
        gridAdapter = new CommonAdapter<TypeInfo.DataBean>(getActivity(), R.layout.rec_grid_item, list) {
            @Override
            protected void convert(ViewHolder holder, TypeInfo.DataBean bean, int position) {
                RoundCornerImageView iv_movie = (RoundCornerImageView) holder.getView(R.id.iv_movie);
                Glide.with(getActivity())
                        .load(bean.getCoverUrl())
                        .placeholder(R.mipmap.book_default)
                        .into(iv_movie);
                holder.setText(R.id.tv_title_name, bean.getBookName());
            }
        };
        // Clicks are handled the same way as in list mode, so both layouts open the same resource
        // screen for a given item.
        gridAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
//                点击进入详情界面，需要获取bookid，
                IntentBean intentBean = new IntentBean();
                intentBean.setArticleType(list.get(position).getArticleType());
                intentBean.setResourceId(list.get(position).getBookId());
                intentBean.setResourceCode("");
                intentBean.setColId("");
                intentBean.setTitle("");
                IntentUtil.showResourceActivity(getActivity(), intentBean);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                return false;
            }
        });
        recyclerView.setAdapter(gridAdapter);
    }

    //     1-条目列表，2-九宫格
    public void upList(int type) {
        // Any type other than 1 or 2 leaves both the layout and the adapter unchanged.
        if (type == 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//这里用线性显示 类似于listview
            initView();
        }
        if (type == 2) {
            // Three columns per row.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));//这里用宫格显示 类似于grid view
            initGridView();
        }
    }

    /**
     * The mode decides whether the list is replaced or appended, whether the spring view is told
     * to finish, and whether page is rolled back on error.
     */
    private void loadData(final int type) {
        OkHttpUtils.get()
                .url(UrlConstant.TYPE_INFO)
                .addParams("cataId", cataId)
                .addParams("orderType", "11")
                .addParams("pageNo", page + "")
                .addParams("tag", tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                        // Load-more advanced page before the request, so a failure steps it back.
                        // For example, onLoadmore moves page from 1 to 2, the call fails, page
                        // returns to 1, and the next pull-up asks for page 2 again.
                        if (type == 3) {
                            page--;
                        }
                        // Only modes 2 and 3 start from a pull gesture, so only they have a spring
                        // animation to stop.
                        if (type == 2 || type == 3) {
                            springview.onFinishFreshAndLoad();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情", response);
                        if (!EmptyUtils.isEmpty(response)) {
                            HttpResult httpResult;
                            try {
                                // The response is read first as a generic HttpResult only to test
                                // whether it carries any data.
                                httpResult = new Gson().fromJson(response, HttpResult.class);
                                Log.e("http", "http==>" + httpResult.getData());
                                // In every mode, null data or data whose string form is empty
                                // counts as no result.
                                if (httpResult.getData() == null || httpResult.getData().toString().isEmpty()) {
                                    // A first load with no data empties the list, so items from an
                                    // earlier tag do not linger.
                                    if (type == 1) {
                                        list.clear();
                                        recyclerView.getAdapter().notifyDataSetChanged();
                                        tv_empty.setVisibility(View.VISIBLE);
                                    }
                                    // A load-more with no data keeps the pages already shown. It
                                    // shows the empty text only when nothing was loaded before.
                                    if (type == 3) {
                                        springview.onFinishFreshAndLoad();
                                        if (list.size() == 0) {
                                            tv_empty.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    // A refresh with no data shows the empty text but leaves the
                                    // list as it was.
                                    if (type == 2) {
                                        springview.onFinishFreshAndLoad();
                                        tv_empty.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // The same JSON is parsed again as TypeInfo to get the typed
                                    // book list.
                                    TypeInfo typeInfo = new Gson().fromJson(response, TypeInfo.class);
                                    if (type == 1) {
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
                                    // A refresh replaces the list only when the new page has
                                    // items.
                                    if (type == 2) {
                                        springview.onFinishFreshAndLoad();
                                        if (typeInfo.getData() != null && typeInfo.getData().size() > 0) {
                                            tv_empty.setVisibility(View.GONE);
                                            list.clear();
                                            list.addAll(typeInfo.getData());
                                            recyclerView.getAdapter().notifyDataSetChanged();
                                        } else {
                                            tv_empty.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    if (type == 3) {
                                        springview.onFinishFreshAndLoad();
                                        // Appending keeps earlier pages. For example, with 10
                                        // items shown and 10 more returned, the list grows to 20
                                        // and the adapter redraws from the full list.
                                        if (typeInfo.getData() != null && typeInfo.getData().size() > 0) {
                                            list.addAll(typeInfo.getData());
                                            recyclerView.getAdapter().notifyDataSetChanged();
                                        } else {
                                            if (list.size() == 0) {
                                                tv_empty.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                }

                            }catch (Exception e){
                                // Any exception while parsing or updating the views is logged and
                                // swallowed. The list and views stay in whatever state they had
                                // reached.
                                e.printStackTrace();
                            }

                        }

                    }
                });
    }


    /**
     * 选中tab
     * @param tag tag名称
     */
    public void upData(String tag) {
        // Switching tag restarts from page 1 and replaces the list through mode 1.
        this.tag = tag;
        page = 1;
        loadData(1);

    }

    @Override
    public void onRefresh() {
        // A refresh always asks for the first page again.
        page = 1;
        loadData(2);
    }

    @Override
    public void onLoadmore() {
        // page is raised before the request so that loadData sends the next page number. Mode 3
        // rolls it back if the call fails.
        page++;
        loadData(3);
    }
}
