/*
 * Shows a paged list of articles for one column, ranking or special collection, chosen by the
 * intent extras, and opens the matching detail screen when an item is tapped. Startup reads the
 * extras, builds the pull-to-refresh container and the list adapter, then runs a first load. The
 * loader sends a GET request with the shared page counter and fills one list that the adapter also
 * displays. Pull-down resets the counter and refreshes the list, and pull-up advances the counter
 * and appends a page, so the counter must be set before each request. Item taps switch on the
 * article type to pick a target activity and its extras.
 */
package com.talvonix.product.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.AliFooter;
import com.liaoinstan.springview.container.AliHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.bean.ColumnBean;
import com.talvonix.product.memberCenter.ui.LoginActivity;
import com.talvonix.product.newsdetail.LinkWebViewActivity;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.newsdetail.ReadWebViewActivity;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.util.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The activity handles its own back clicks and the SpringView refresh and load-more callbacks.
 */
public class ColumnActivity extends BaseActivity implements View.OnClickListener, SpringView.OnFreshListener {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_book_name)
    TextView tv_book_name;
    @Bind(R.id.springview)
    SpringView springview;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.rl_no_data)
    RelativeLayout rlTitle;
    private String title;
    private String colId;
    /**
     * The adapter is built over this same list, so clearing or filling it and then calling
     * notifyDataSetChanged is how the rows are redrawn.
     */
    private List<ColumnBean.ListBean> list = new ArrayList<>();

    private CommonAdapter<ColumnBean.ListBean> adapter;
    public static int LING_RANK = 1;

    /**
     * 1 selects the ranking endpoint and numbered badges, 2 selects the special endpoint, and any
     * other value uses the column endpoint.
     */
    private int listType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column);
        ButterKnife.bind(this);
        // Reads title, colId and listType from the extras; getInt gives 0 when listType is absent,
        // which means a plain column.
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");
        colId = bundle.getString("colId");
        listType = bundle.getInt("listType");
        // The retry runs a first-load request with whatever value page holds at the time.
        initErrorAndLoading(new OnErrorListener() {
            @Override
            public void onClick() {
                loadData(1);
            }
        });
        initView();
        loadData(1);
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void initView() {
        tv_book_name.setText(title);
        // The header drives pull-to-refresh and the footer drives load-more; registering this
        // activity as the listener routes them to onRefresh and onLoadmore.
        springview.setHeader(new AliHeader(mContext, true));
        springview.setFooter(new AliFooter(mContext, false));
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<ColumnBean.ListBean>(this, R.layout.column_info_item, list) {
            @Override
            protected void convert(ViewHolder holder, final ColumnBean.ListBean newsList, int position) {
                RoundCornerImageView imageView = holder.getView(R.id.iv_movie);
                Glide.with(ColumnActivity.this).load(newsList.getPicMiddle()).placeholder(R.mipmap.book_default).into(imageView);
                // Concatenating with an empty string turns the parsed HTML into plain text, so any
                // tags in the title are removed and their styling is dropped.
                holder.setText(R.id.tv_title_name, "" + Html.fromHtml(newsList.getTitle()));
                holder.setText(R.id.tv_actor_name, "" + Html.fromHtml(newsList.getAuthors()));
                if (!StringUtils.isEmpty(newsList.getTextAbstract())) {
                    holder.setText(R.id.tv_detail_name, "" + Html.fromHtml(newsList.getTextAbstract()));
                } else {
                    // When the abstract is empty, the detail line shows the fixed text "无"
                    // instead.
                    holder.setText(R.id.tv_detail_name, "无");
                }

                if (listType == 1) {
                    //排行榜需要排序值
                    holder.setText(R.id.listTag, (position + 1) + "");
                    holder.setVisible(R.id.listTag,true);
                    // Only ranks 1 to 3 (positions 0 to 2) get their own badge background. Later
                    // ranks clear the background.
                    if(position == 0){
                        holder.setBackgroundRes(R.id.listTag,R.drawable.bg_circle_ranking_tag1);
                    }else if(position == 1){
                        holder.setBackgroundRes(R.id.listTag,R.drawable.bg_circle_ranking_tag2);
                    }else if(position == 2){
                        holder.setBackgroundRes(R.id.listTag,R.drawable.bg_circle_ranking_tag3);
                    }else {
                        // Rows are recycled, so the background has to be cleared here or a reused
                        // top-three row would keep its badge.
                        holder.setBackgroundRes(R.id.listTag,0);
                    }
                } else {
                    //非排行榜设置试读
                    if(newsList.getFree() == 1){
                        TextView textView = holder.getView(R.id.tiyan);
                        if (textView != null) {
                            textView.setVisibility(View.VISIBLE);
                        }
                    }else {
                        TextView textView = holder.getView(R.id.tiyan);
                        if (textView != null) {
                            textView.setVisibility(View.GONE);
                        }
                    }

                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes the same list the adapter draws from.
                ColumnBean.ListBean newsList = list.get(position);
                Intent i = new Intent();
                Bundle b = new Bundle();
                b.putString("bookId", newsList.getResourceId());
                // Types 26 and 32 only show a toast, and unknown types return without navigating.
                // Every other case sets a target class, and its extras are then attached below.
                switch (newsList.getArticleType()) {
                    case 0://新闻日报
                        // For a daily news item, the resource id is parsed as an integer and
                        // passed under two keys.
                        b.putInt("theNewsID", Integer.valueOf(newsList.getResourceId()));
                        b.putInt("news_id", Integer.valueOf(newsList.getResourceId()));
                        b.putString("theTitle", newsList.getTitle());
                        i.setClass(ColumnActivity.this, NewsDetailService.NewsDetailActivity.class);
                        break;
                    case 1://电子书
                        i.setClass(ColumnActivity.this, BookDetailActivity.class);
                        break;
                    case 23://外部链接,
                        b.putString("URL", newsList.getContentUrl());
                        i.setClass(ColumnActivity.this, LinkWebViewActivity.class);
                        break;
                    case 24://音频
                        i.setClass(ColumnActivity.this, AudioDetailActivity.class);
                        break;
                    case 25://视频
                        i.setClass(ColumnActivity.this, VideoActivity.class);
                        break;
                    case 26://活动
                        Toast.makeText(ColumnActivity.this, "活动", Toast.LENGTH_SHORT).show();
                        return;
                    case 32://频道
                        Toast.makeText(ColumnActivity.this, "频道", Toast.LENGTH_SHORT).show();
                        return;
                    case 5://期刊
                        // A journal needs a logged-in user; otherwise the login screen opens and
                        // the tap ends there.
                        if (!ReaderApplication.isLogins) {
                            readyGo(LoginActivity.class);
                            return;
                        }
                        // The URL is filled in from the resource code and the stored user name,
                        // which is empty when none is saved.
                        b.putString("URL", String.format(UrlConstant.QIKAN_DETAIL, newsList.getResourceCode(), (String) MySharePreferencesUtils.getParam(ColumnActivity.this, "userName", "")));
                        b.putString("title", newsList.getTitle());
                        i.setClass(ColumnActivity.this, ReadWebViewActivity.class);
                        break;
                    case 10://专栏
                        // A nested column falls back to the file id when the resource id is null.
                        // No listType is passed, so the new screen loads as a plain column.
                        String colId = newsList.getResourceId() == null ? newsList.getFileid() +"":newsList.getResourceId();
                        b.putString("title", newsList.getTitle());
                        b.putString("colId", colId);
                        i.setClass(ColumnActivity.this, ColumnActivity.class);
                        break;
                    default:
                        return;
                }
                //不同的资源类型分流到对应的详情页
                i.putExtras(b);
                startActivity(i);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    //type: 1 首次加载  2 下拉刷新  3 加载更多；接口按 listType 选择（栏目 / 排行榜 / 专题）
    private void loadData(int type) {

        // The endpoint is chosen from listType. Every type sends the same three parameters.
        String API = UrlConstant.COLUMN_ARTICLES;

        if(listType == 1){
            API = UrlConstant.RANKING_ARTICLES;
        }else if(listType ==2 ){
            API = UrlConstant.SPECIAL_ARTICLES;
        }

        // Fifteen items per page are requested, and the page comes from the field, not from the
        // type. For example, after two load-mores from a fresh start, page 3 is requested.
        OkHttpUtils.get().url(API)
                .addParams("columnId", colId)
                .addParams("pageSize", "15")
                .addParams("page", "" + page)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                        // A failed load-more rolls the counter back so the next pull asks for the
                        // same page again; for example, a failed page 3 returns it to 2.
                        if (type == 3) {
                            page--;
                        }
                        // A first load is not started by a pull gesture, so only refresh and
                        // load-more have a SpringView animation to finish.
                        if (type != 1) {
                            springview.onFinishFreshAndLoad();
                        }
                        ToastUtils.showLong(ColumnActivity.this, "加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情", response);
                        if (!EmptyUtils.isEmpty(response)) {
                            Gson gson = new Gson();
                            ColumnBean resolveBean = gson.fromJson(response, ColumnBean.class);
                            // A first load replaces the list; when no items come back, the no-data
                            // view is shown.
                            if (type == 1) {
                                list.clear();
                                if (resolveBean.getList() != null && resolveBean.getList().size() > 0) {
                                    list.addAll(resolveBean.getList());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    showNoData();
                                }
                            }
                            // A refresh also replaces the list, but it first ends the pull
                            // animation.
                            if (type == 2) {
                                springview.onFinishFreshAndLoad();
                                list.clear();
                                if (resolveBean.getList() != null && resolveBean.getList().size() > 0) {
                                    list.addAll(resolveBean.getList());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    showNoData();
                                }
                            }
                            // A load-more appends to the existing rows. When an empty page comes
                            // back, it shows the "数据加载完了" (all data loaded) toast and leaves the
                            // counter where it is.
                            if (type == 3) {
                                springview.onFinishFreshAndLoad();
                                if (resolveBean.getList() != null && resolveBean.getList().size() > 0) {
                                    list.addAll(resolveBean.getList());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    ToastUtils.showLong(ColumnActivity.this, "数据加载完了");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * This is the 1-based page counter shared by the loader and both SpringView callbacks.
     */
    private int page = 1;

    @Override
    public void onRefresh() {
        // The counter is reset before the call because loadData reads the field, not an argument.
        page = 1;
        loadData(2);
    }

    @Override
    public void onLoadmore() {
        // The counter is advanced first so the request asks for the next page; onError undoes this
        // when the request fails.
        page++;
        loadData(3);
    }
}
