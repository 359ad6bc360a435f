/*
 * Shows the signed-in user's reading history as a paged list with pull-to-refresh and load-more,
 * under a header of reading statistics. onCreate reads the user id and name from shared
 * preferences and falls back to the application's account info for the name. initData then
 * configures the SpringView, starts the statistics and first-page requests, and attaches the
 * adapter. Later list requests go through loadData, which sends the shared filter state
 * (articleType, orderBy, page) and uses its type argument to decide whether a response replaces
 * the shared list or extends it. Filter changes from the popup menu and the sort button reset page
 * to 1 before reloading.
 */
package com.talvonix.product.memberCenter.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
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
import com.talvonix.product.bean.IntentBean;
import com.talvonix.product.bean.MyReads;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.IntentUtil;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.view.CalendarDateDialog;
import com.talvonix.product.view.RoundProgressBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyReaderActivity extends BaseActivity implements SpringView.OnFreshListener, PopupMenu.OnMenuItemClickListener {


    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.springview)
    SpringView springview;
    @Bind(R.id.tv_empty)
    TextView tv_empty;
    @Bind(R.id.selectType)
    TextView selectType;
    @Bind(R.id.calendarView1)
    ImageView calendarView1;
    @Bind(R.id.sort)
    ImageView sort;
    @Bind(R.id.timelongtxt)
    TextView timelongtxt;
    @Bind(R.id.todyminute)
    TextView todyminute;
    @Bind(R.id.myreadrecord)
    TextView myreadrecord;
    @Bind(R.id.roundProgressBar2)
    RoundProgressBar roundProgressBar;
    /**
     * Assigned in onCreate only after initData has run; it is read only by the click listeners,
     * which cannot fire before onCreate returns.
     */
    private Context mContext;
    /**
     * Defaults to 0 when no "id" preference is stored, and is sent as the userId parameter.
     */
    private int uid;
    private String userName;
    private CommonAdapter<MyReads.DataBean> commonAdapter;
    /**
     * Backing list shared by reference with commonAdapter. loadData changes it in place and then
     * calls notifyDataSetChanged, so it must not be reassigned.
     */
    private List<MyReads.DataBean> list = new ArrayList<>();
    /**
     * 1-based page number sent as pageNo. onLoadmore increments it before requesting, and every
     * refresh path resets it to 1.
     */
    private int page = 1;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * null means no type filter, and loadData then sends an empty articleType parameter.
     */
    Integer articleType = null;
    /**
     * Toggled between 0 and 1 by the sort button and sent unchanged as the orderBy parameter.
     */
    Integer orderBy = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reader);
        // Must come after setContentView, because the binder looks views up in the inflated
        // layout. It must also come before initData, which uses springview and recyclerview.
        ButterKnife.bind(this);
        uid = (int) MySharePreferencesUtils.getParam(this, "id", 0);
        userName = (String) MySharePreferencesUtils.getParam(this, "userName", "");
        // The fallback applies only while logged in; otherwise an empty userName is what
        // loadUserData sends.
        if (StringUtils.isEmpty(userName) && ReaderApplication.isLogins) {
            userName = ReaderApplication.getInstace().getAccountInfo().getMember().getUserName();
        }
        initData();
        mContext = this;
        selectType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popMenu = new PopupMenu(mContext, view);
                popMenu.getMenuInflater().inflate(R.menu.articletype, popMenu.getMenu());
                // The cast holds because this activity implements
                // PopupMenu.OnMenuItemClickListener, so the chosen item reaches onMenuItemClick.
                popMenu.setOnMenuItemClickListener((PopupMenu.OnMenuItemClickListener) mContext);
                popMenu.show();
            }
        });

        calendarView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CalendarDateDialog m = new CalendarDateDialog(mContext);
                m.show();
            }
        });

        sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sorting restarts at page 1 and uses type 2 so the list is replaced rather than
                // appended. Example: with orderBy 0, a tap sets it to 1, shows sort2 and requests
                // pageNo=1&orderBy=1.
                page = 1;
                if (orderBy == 0) {
                    orderBy = 1;
                    sort.setImageResource(R.drawable.sort2);
                } else {
                    sort.setImageResource(R.drawable.sort1);
                    orderBy = 0;
                }
                loadData(2);
            }
        });

    }

    @OnClick({R.id.iv_back})
    public void onFinish(View view) {
        finish();
    }

    private void initData() {
        // Passing this as the listener routes a pull-down to onRefresh and a pull-up to
        // onLoadmore.
        springview.setHeader(new AliHeader(this, true));
        springview.setFooter(new AliFooter(this, false));
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(this);
        loadUserData();
        loadData(1);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Each row reads the nested getData() of its DataBean for the title, authors, summary and
        // cover URL.
        commonAdapter = new CommonAdapter<MyReads.DataBean>(this, R.layout.myreader_record_item, list) {
            @Override
            protected void convert(ViewHolder holder, MyReads.DataBean myReads, final int position) {
                holder.setText(R.id.tv_title, myReads.getData().getBookName());
                holder.setText(R.id.tv_authors, myReads.getData().getBookAuthors());
                holder.setText(R.id.tv_summary, myReads.getData().getBookSummary());

                ImageView iv_book = holder.getView(R.id.book_img);
                // Glide shows book_default while the cover is loading.
                Glide.with(MyReaderActivity.this).load(myReads.getData().getCoverUrl()).placeholder(R.mipmap.book_default).into(iv_book);
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // When ColumnUtils.isFastClick() reports true, the tap is dropped: no IntentBean
                // is built and no activity is started.
                if (ColumnUtils.isFastClick()) {
                    return;
                }
                // position indexes list, which is the adapter's own data, so the tapped row and
                // its entry match. colId is sent as an empty string.
                IntentBean intentBean = new IntentBean();
                intentBean.setArticleType(list.get(position).getArticleType());
                intentBean.setResourceId(list.get(position).getBookId());
                intentBean.setResourceCode(list.get(position).getData().getBookCode());
                intentBean.setColId("");
                intentBean.setTitle(list.get(position).getData().getBookName());
                IntentUtil.showResourceActivity(MyReaderActivity.this, intentBean);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        recyclerview.setAdapter(commonAdapter);
    }

    /**
     * 类型 1 首次加载 2 刷新 3 加载更多
     *
     * @param type
     */
    private void loadData(final int type) {
        Log.e("我的阅读", UrlConstant.MYREADER);
        // Example for the first load with no filter:
        // userId=<uid>&articleType=&orderBy=0&pageNo=1&pageSize=10.
        OkHttpUtils.get().url(UrlConstant.MYREADER)
                .addParams("userId", uid + "")
                .addParams("articleType", articleType == null ? "" : articleType + "")
                .addParams("orderBy", orderBy + "")
                .addParams("pageNo", page + "")
                .addParams("pageSize", "10")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Failures are only logged, and list and views are left as they are.
                Log.e("error", e.toString());
            }

            @Override
            public void onResponse(String json, int i) {
                Log.e("我的阅读", json);
                // The first load appends to the still-empty list and does not touch tv_empty or
                // springview.
                if (type == 1) {
                    if (!EmptyUtils.isEmpty(json)) {
                        MyReads myReads = new Gson().fromJson(json, MyReads.class);
                        if (myReads.getData() != null && myReads.getData().size() > 0) {
                            list.addAll(myReads.getData());
                            commonAdapter.notifyDataSetChanged();
                        }
                    }
                }
                if (type == 2) {
                    // Finishing the header first closes the refresh spinner whether or not the
                    // body has data.
                    springview.onFinishFreshAndLoad();
                    if (!EmptyUtils.isEmpty(json)) {
                        MyReads myReads = new Gson().fromJson(json, MyReads.class);
                        if (myReads.getData() != null && myReads.getData().size() > 0) {
                            tv_empty.setVisibility(View.GONE);
                            // Clear-then-add replaces the old result, so rows from a previous
                            // filter or sort order disappear.
                            list.clear();
                            list.addAll(myReads.getData());
                            commonAdapter.notifyDataSetChanged();
                        } else {
                            // An empty or missing data array empties the list, and tv_empty keeps
                            // its current visibility.
                            list.clear();
                            commonAdapter.notifyDataSetChanged();
                        }
                    }
                }
                // Load-more appends. Example: page becomes 3 and the server returns []; the list
                // is unchanged, and the next pull asks for page 4.
                if (type == 3) {
                    springview.onFinishFreshAndLoad();
                    if (!EmptyUtils.isEmpty(json)) {
                        MyReads myReads = new Gson().fromJson(json, MyReads.class);
                        if (myReads.getData() != null && myReads.getData().size() > 0) {

                            tv_empty.setVisibility(View.GONE);
                            list.addAll(myReads.getData());
                            commonAdapter.notifyDataSetChanged();
                        } else if (list.size() == 0) {

                            tv_empty.setVisibility(View.VISIBLE);

                        }
                    }
                }
            }
        });
    }

    private void loadUserData() {
        Log.e("我的阅读", UrlConstant.CLOUDUSERDATA);
        OkHttpUtils.get().url(UrlConstant.CLOUDUSERDATA)
                .addParams("userName", userName + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("error", e.toString());
            }

            @Override
            public void onResponse(String json, int i) {
                Log.e("我的阅读", json);
                if (!EmptyUtils.isEmpty(json)) {
                    try {
                        JSONObject obj = JSONObject.parseObject(json);
                        // The statistics come from the keys pageTime, books and todyReadtime of
                        // the response object.
                        timelongtxt.setText("累计阅读时长: " + obj.getString("pageTime") + "分钟");
                        myreadrecord.setText(obj.getString("books") + "本读过");
                        todyminute.setText(obj.getString("todyReadtime"));
                        String todyReadtime = obj.getString("todyReadtime");
                        if (!StringUtils.isEmpty(todyReadtime)) {
                            // Integer.valueOf throws on non-integer text such as "12.5". The catch
                            // below handles that after the three texts have already been set.
                            roundProgressBar.setProgress(Integer.valueOf(todyReadtime));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1 with type 2, so the first page replaces the current rows.
        page = 1;
        loadData(2);
    }

    @Override
    public void onLoadmore() {
        // Example: after the first page, page goes from 1 to 2 before the request is sent.
        page++;
        loadData(3);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Each item sets articleType (null, 1, 5, 24 or 25) and then reloads page 1 with replace
        // semantics.
        switch (menuItem.getItemId()) {
            case R.id.all:
                articleType = null;
                page = 1;
                loadData(2);
                break;
            case R.id.book:
                articleType = 1;
                page = 1;
                loadData(2);
                break;
            case R.id.magazine:
                articleType = 5;
                page = 1;
                loadData(2);
                break;
            case R.id.audio:
                articleType = 24;
                page = 1;
                loadData(2);
                break;
            case R.id.video:
                articleType = 25;
                page = 1;
                loadData(2);
                break;
        }
        // Returns false for every item, including the ones handled above.
        return false;
    }

}
