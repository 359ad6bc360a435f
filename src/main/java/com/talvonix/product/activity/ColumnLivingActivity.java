/*
 * Shows a paged, pull-to-refresh list of activities in a RecyclerView inside a SpringView.
 * onCreate reads the title, colId and optional articleType from the intent extras and starts a
 * first load. SpringView's refresh and load-more callbacks change the shared page counter and call
 * loadData with a mode number. loadData picks one of two endpoints by articleType, turns each row
 * of the JSON "list" into an ActivityBean, and either replaces the shared list under a new adapter
 * or appends to the existing one. Tapping a row opens the resource screen for that activity.
 */
package com.talvonix.product.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.AliFooter;
import com.liaoinstan.springview.container.AliHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.bean.ActivityBean;
import com.talvonix.product.bean.HttpResult;
import com.talvonix.product.bean.IntentBean;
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
import java.util.Map;

import okhttp3.Call;

public class ColumnLivingActivity extends BaseActivity implements View.OnClickListener, SpringView.OnFreshListener {
    @BindView(R.id.tv_book_name)
    TextView tv_book_name;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.springview)
    SpringView springview;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlTitle;
    private String title;
    /**
     * Sent as referenceId to the column endpoint; the live endpoint request does not include it.
     */
    private String colId;
    /**
     * Rows backing the adapter: cleared and refilled on first load and refresh, appended to on
     * load-more, and read by position in the item click handler.
     */
    private List<ActivityBean> list = new ArrayList<>();
    private CommonAdapter<ActivityBean> adapter;
    private int listType = 0;
    /**
     * Page number sent with each request of ten rows; onRefresh resets it to 1, onLoadmore raises
     * it before the request, and a failed load-more lowers it again.
     */
    private int page = 1;
    public static int LING_RANK = 1;
    /**
     * Selects the request in loadData: 55 uses the GET endpoint without a column id, and any other
     * value (0 when the extra is absent) uses the POST endpoint with colId.
     */
    private int articleType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_living);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");
        colId = bundle.getString("colId");
        listType = bundle.getInt("listType");
        // articleType is optional, so it keeps its default of 0 unless the caller put it in the
        // extras.
        if (bundle.containsKey("articleType")) {
            articleType = bundle.getInt("articleType");
        }
        // The retry on the error screen repeats a first load, which rebuilds the adapter, using
        // whatever page is current.
        initErrorAndLoading(new BaseActivity.OnErrorListener() {
            @Override
            public void onClick() {
                loadData(1);
            }
        });
        // The views are set up before the request is sent; the response later attaches the
        // adapter.
        initView();
        loadData(1);
    }

    /**
     * 页面按钮事件
     *
     * @param view
     */
    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View view) {
        // Only the back arrow is bound to this handler, and it closes the screen.
        switch (view.getId()) {
            //返回
            case R.id.iv_back:
                finish();
                break;
        }
    }


    private void initView() {
        tv_book_name.setText(title);
        // The header and footer give pull-down refresh and pull-up load-more; setListener(this)
        // routes both gestures to onRefresh and onLoadmore.
        springview.setHeader(new AliHeader(mContext, true));
        springview.setFooter(new AliFooter(mContext, false));
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(this);

        // Only the layout manager is set here; the adapter is attached after the first successful
        // response.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * @param type 1 首次加载，2 下拉刷新，3 加载更多
     */
    private void loadData(int type) {
        // Both branches send limit 10 and the current page and handle the reply the same way; they
        // differ in HTTP method, endpoint, the referenceId parameter and how strictly row fields
        // are read.
        if (articleType == 55) {
            String get_activit_livingbakc_list = UrlConstant.get_activit_livingbakc_list;
            OkHttpUtils.get().url(get_activit_livingbakc_list).addParams("limit", "10").addParams("page", page + "").build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e("error", e.toString());
                    springview.onFinishFreshAndLoad();
                    // A failed load-more undoes the increment made in onLoadmore so the next pull
                    // asks for the same page again: page 2 becomes 3, the call fails, and page is
                    // back to 2. A failed first load or refresh shows the error view instead.
                    if (type == 3) {
                        page--;
                    } else {
                        showError();
                    }

                }

                @Override
                public void onResponse(String response, int id) {
                    Log.e("图书详情", response);
                    // An empty body leaves the list and views untouched.
                    if (!EmptyUtils.isEmpty(response)) {
                        // Any non-empty body clears the error and loading views, even when code is
                        // not 0.
                        hideErrorAndLoading();
                        HttpResult httpResult = new Gson().fromJson(response, HttpResult.class);
                        List<ActivityBean> list1 = new ArrayList<>();
                        // A code other than 0 leaves list1 empty, which the steps below treat as
                        // no data for a first load or refresh and as the end of the list for
                        // load-more.
                        if (httpResult.getCode() == 0) {
                            // Gson turns untyped JSON objects into maps and arrays into lists, so
                            // data and its "list" entry are cast rather than bound to classes.
                            Map<String, Object> data = (Map<String, Object>) httpResult.getData();
                            List<Map<String, Object>> maps = (List<Map<String, Object>>) data.get("list");
                            for (Map<String, Object> map : maps) {
                                ActivityBean activityBean = new ActivityBean();
                                // In this branch every key read with toString, except
                                // viewActivityStatusStr, must be present; a missing one throws
                                // NullPointerException.
                                activityBean.setActivityId(map.get("activityId").toString());
                                activityBean.setActivityEndTime(map.get("activityEndTime").toString());
                                activityBean.setActivityName(map.get("activityName").toString());
                                activityBean.setActivityIntroduction(map.get("activityIntroduction").toString());
                                activityBean.setActivityStartTime(map.get("activityStartTime").toString());
                                if (map.get("viewActivityStatusStr") != null) {
                                    activityBean.setViewActivityStatusString(map.get("viewActivityStatusStr").toString());
                                }
                                // Gson reads untyped JSON numbers as Double, so toString gives
                                // text such as "12.0"; Double.valueOf followed by intValue turns
                                // that into 12.
                                activityBean.setActivityViewMembers(Double.valueOf(map.get("activityViewMembers").toString()).intValue());
                                activityBean.setPictures(map.get("bannerPicture").toString());
                                activityBean.setFilePath(map.get("filePath").toString());
                                activityBean.setThirdUrl(map.get("thirdUrl").toString());
                                // activityType goes through the same Double step, so 3 arrives as
                                // "3.0" and is stored as 3.
                                activityBean.setActivityType(Double.valueOf(map.get("activityType").toString()).intValue());
                                // viewActivityStatus is kept as raw text, so the adapter parses it
                                // again when choosing a badge background.
                                activityBean.setViewActivityStatus(map.get("viewActivityStatus").toString());
                                list1.add(activityBean);
                            }
                        }
                        try {

                            // Mode 1 (first load) and mode 2 (refresh) both replace the contents:
                            // clear list, build a new adapter over it, fill it, then attach that
                            // adapter to the RecyclerView.
                            if (type == 1) {
                                list.clear();
                                initAdapter(R.layout.recycler_viewitem_resources_livingactivity);
                                if (list1.size() > 0) {
                                    list.addAll(list1);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // With no rows the list stays empty and the no-data view is
                                    // shown, but the empty adapter is still attached below.
                                    showNoData();
                                }
                                recyclerView.setAdapter(adapter);
                            }
                            if (type == 2) {
                                // Refresh and load-more end the SpringView header or footer
                                // animation before touching the list.
                                springview.onFinishFreshAndLoad();
                                list.clear();
                                initAdapter(R.layout.recycler_viewitem_resources_livingactivity);
                                if (list1.size() > 0) {
                                    list.addAll(list1);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    showNoData();

                                }
                                recyclerView.setAdapter(adapter);
                            }
                            // Load-more appends to the adapter built by an earlier first load or
                            // refresh instead of replacing it; an empty page only shows a toast.
                            if (type == 3) {
                                springview.onFinishFreshAndLoad();
                                if (list1.size() > 0) {
                                    list.addAll(list1);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    ToastUtils.showLong(ColumnLivingActivity.this, "数据加载完了");

                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            // The column list tolerates a missing filePath, thirdUrl, bannerPicture or
            // filePicture.
            String get_activit_columnbakc_list = UrlConstant.get_activit_columnbakc_list;
            // Same paging parameters as the live request, but sent as a POST with colId as
            // referenceId.
            OkHttpUtils.post().url(get_activit_columnbakc_list).addParams("limit", "10").addParams("page", page + "").addParams("referenceId", colId).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e("error", e.toString());
                    springview.onFinishFreshAndLoad();
                    if (type == 3) {
                        page--;
                    } else {
                        showError();
                    }

                }

                @Override
                public void onResponse(String response, int id) {
                    Log.e("图书详情", response);
                    if (!EmptyUtils.isEmpty(response)) {
                        hideErrorAndLoading();
                        HttpResult httpResult = new Gson().fromJson(response, HttpResult.class);
                        List<ActivityBean> list1 = new ArrayList<>();
                        if (httpResult.getCode() == 0) {
                            Map<String, Object> data = (Map<String, Object>) httpResult.getData();
                            List<Map<String, Object>> maps = (List<Map<String, Object>>) data.get("list");
                            for (Map<String, Object> map : maps) {
                                ActivityBean activityBean = new ActivityBean();
                                activityBean.setActivityId(map.get("activityId").toString());
                                activityBean.setActivityEndTime(map.get("activityEndTime").toString());
                                activityBean.setActivityName(map.get("activityName").toString());
                                activityBean.setActivityIntroduction(map.get("activityIntroduction").toString());
                                activityBean.setActivityStartTime(map.get("activityStartTime").toString());
                                if (map.get("viewActivityStatusStr") != null) {
                                    activityBean.setViewActivityStatusString(map.get("viewActivityStatusStr").toString());
                                }
                                activityBean.setActivityViewMembers(Double.valueOf(map.get("activityViewMembers").toString()).intValue());
                                // bannerPicture fills both pictures and bannerPicture on the bean,
                                // each only when present.
                                if (map.get("bannerPicture") != null) {
                                    activityBean.setPictures(map.get("bannerPicture").toString());
                                }
                                if (map.get("filePath") != null) {
                                    activityBean.setFilePath(map.get("filePath").toString());
                                }
                                if (map.get("thirdUrl") != null) {
                                    activityBean.setThirdUrl(map.get("thirdUrl").toString());
                                }
                                if (map.get("bannerPicture") != null) {
                                    activityBean.setBannerPicture(map.get("bannerPicture").toString());
                                }
                                // filePicture is read only in this branch; when it is set, the
                                // adapter shows it instead of pictures.
                                if (map.get("filePicture") != null) {
                                    activityBean.setFilePicture(map.get("filePicture").toString());
                                }
                                activityBean.setActivityType(Double.valueOf(map.get("activityType").toString()).intValue());
                                activityBean.setViewActivityStatus(map.get("viewActivityStatus").toString());
                                list1.add(activityBean);
                            }
                        }
                        try {

                            // The list update below matches the live branch step for step.
                            if (type == 1) {
                                list.clear();
                                initAdapter(R.layout.recycler_viewitem_resources_livingactivity);
                                if (list1.size() > 0) {
                                    list.addAll(list1);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    showNoData();
                                }
                                recyclerView.setAdapter(adapter);
                            }
                            if (type == 2) {
                                springview.onFinishFreshAndLoad();
                                list.clear();
                                initAdapter(R.layout.recycler_viewitem_resources_livingactivity);
                                if (list1.size() > 0) {
                                    list.addAll(list1);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    showNoData();

                                }
                                recyclerView.setAdapter(adapter);
                            }
                            if (type == 3) {
                                springview.onFinishFreshAndLoad();
                                if (list1.size() > 0) {
                                    list.addAll(list1);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    ToastUtils.showLong(ColumnLivingActivity.this, "数据加载完了");

                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

    }

    @Override
    public void onRefresh() {
        // Refresh restarts from page 1 because mode 2 discards the current rows.
        page = 1;
        loadData(2);
    }

    @Override
    public void onLoadmore() {
        // Raised before the request so loadData sends the next page; after a first load of page 1
        // this asks for page 2.
        page++;
        loadData(3);
    }


    /**
     * Each call builds a new adapter over the shared list, so callers must call setAdapter again,
     * as modes 1 and 2 do; the item click listener is attached to each new adapter.
     */
    public void initAdapter(int layoutId) {
        adapter = new CommonAdapter<ActivityBean>(mContext, layoutId, list) {
            @Override
            protected void convert(ViewHolder holder, ActivityBean t, int position) {
                t.getActivityName();


                holder.setText(R.id.tv_title_name, t.getActivityName());
                ImageView imageView = holder.getView(R.id.iv_movie);
                // A non-null filePicture takes precedence over pictures; Glide shows book_default
                // while the image loads.
                if (t.getFilePicture() != null) {
                    Glide.with(mContext).load(t.getFilePicture()).placeholder(R.mipmap.book_default).into(imageView);
                } else {
                    Glide.with(mContext).load(t.getPictures()).placeholder(R.mipmap.book_default).into(imageView);
                }
                t.getActivityName();
                holder.setText(R.id.tv_title_name, t.getActivityName());
                holder.setText(R.id.activitytime, t.getActivityStartTime());
                // The count is cleared when it is null or zero because a recycled row would
                // otherwise keep the previous row's text; a count of 12 shows as 12 followed by
                // the suffix.
                if (t.getActivityViewMembers() != null && t.getActivityViewMembers().intValue() > 0) {
                    holder.setText(R.id.viewCount, t.getActivityViewMembers() + "人看过");
                } else {
                    holder.setText(R.id.viewCount, "");
                }

                holder.setText(R.id.stateStr, t.getViewActivityStatusString());
                // The status text can hold a decimal such as "3.0", so it is parsed through Double
                // before comparing; 3 gets the red background, 1 the blue one, and anything else
                // the default.
                if (Double.valueOf(t.getViewActivityStatus()).intValue() == 3) {
                    holder.setBackgroundRes(R.id.stateStr, R.drawable.xianmian_back_red);
                } else if (Double.valueOf(t.getViewActivityStatus()).intValue() == 1) {
                    holder.setBackgroundRes(R.id.stateStr, R.drawable.xianmian_back_blue);
                } else {
                    holder.setBackgroundRes(R.id.stateStr, R.drawable.xianmian_back);
                }
                holder.setText(R.id.stateStr, t.getViewActivityStatusString());

                // The button label has four cases: activityType 3 or not, crossed with whether the
                // status text equals exactly "3".
                if (t.getActivityType() == 3) {
                    if (t.getViewActivityStatus().equals("3")) {
                        holder.setText(R.id.backView, " 回放 ");
                    } else {
                        holder.setText(R.id.backView, " 观看 ");
                    }
                } else {
                    if (t.getViewActivityStatus().equals("3")) {
                        holder.setText(R.id.backView, " 查看 ");
                    } else {
                        holder.setText(R.id.backView, " 参与 ");
                    }

                }

            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes list directly, so list must match the rows the adapter
                // shows.
                ActivityBean activityBean = list.get(position);
                IntentBean bean = new IntentBean();
                // Every row opens the resource screen with article type 52 and the activity's id
                // and name, whichever endpoint filled the list.
                bean.setArticleType(52);
                bean.setResourceId(activityBean.getActivityId());
                bean.setTitle(activityBean.getActivityName());
                IntentUtil.showResourceActivity((Activity) mContext, bean);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }


}
