/*
 * Ranking screen that requests the current user's ranking page from the MY_USER endpoint and
 * drives SpringView pull-to-refresh and load-more. onCreate reads the stored user id, sets up a
 * list with four placeholder rows and makes a first request. Refresh resets to page 1, and
 * load-more advances page before calling loadData, which rolls the page back if a load-more
 * request fails. The type argument tells the callbacks which SpringView gesture, if any, needs
 * finishing.
 */
package com.talvonix.product.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liaoinstan.springview.container.AliFooter;
import com.liaoinstan.springview.container.AliHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 用户排名
 */
public class UserRankActivity extends BaseActivity implements View.OnClickListener, SpringView.OnFreshListener {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.rb_sheng)
    RadioButton rbSheng;
    @Bind(R.id.rb_city)
    RadioButton rbCity;
    @Bind(R.id.rb_unit)
    RadioButton rbUnit;
    @Bind(R.id.rb_user)
    RadioButton rbUser;
    @Bind(R.id.rb_day)
    RadioButton rbDay;
    @Bind(R.id.rb_month)
    RadioButton rbMonth;
    @Bind(R.id.rb_year)
    RadioButton rbYear;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.springview)
    SpringView springview;
    private List<String> list = new ArrayList<>();
    private CommonAdapter<String> adapter;
    private int page = 1;
    private int uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_rank);
        ButterKnife.bind(this);
        // Reads the value saved under "id", defaulting to 0, and casts it to int; every request
        // sends it as userId.
        uid = (int) MySharePreferencesUtils.getParam(this, "id", 0);
        initView();
    }

    private void initView() {
        // The header and footer draw the pull-down and pull-up indicators, and the listener sends
        // both gestures to onRefresh and onLoadmore.
        springview.setHeader(new AliHeader(mContext, true));
        springview.setFooter(new AliFooter(mContext, false));
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Four placeholder entries give the list rows to show; convert binds nothing, so each row
        // shows the item layout as inflated.
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        adapter = new CommonAdapter<String>(this, R.layout.user_rangk_item, list) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {

            }
        };
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        // Type 3 marks the first load, which has no SpringView gesture to finish; page is still 1
        // here.
        loadData(3);
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            finish();

        }
    }

    /**
     * 获取个人排行
     */
    private void loadData(int type) {
        // type is 1 for refresh, 2 for load-more and 3 for the first load, and page must already
        // hold the page to fetch. Every request asks for period "day" with 10 items per page.
        Log.e("省的排行", UrlConstant.MYREADER);
        OkHttpUtils.get().url(UrlConstant.MY_USER)



                .addParams("userId", uid + "")

                .addParams("devCode", "")

                .addParams("period", "day")
                .addParams("pageNo", page + "")
                .addParams("pageSize", "10")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("error", e.toString());
                // Only refresh and load-more start a SpringView gesture, so only they need it
                // finished.
                if (type == 1 || type == 2) {
                    springview.onFinishFreshAndLoad();
                }
                // Undoes onLoadmore's increment so the next attempt asks for the same page again;
                // a failed page 3 leaves page at 2, and page 1 is never decremented.
                if (type == 2 && page > 1) {
                    page--;
                }
                ToastUtils.showShort(UserRankActivity.this, "数据获取失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("省的排行", response);
                if (type == 1) {
                    springview.onFinishFreshAndLoad();
                    springview.onFinishFreshAndLoad();
                    // Only emptiness of the response is checked; the list and adapter are left
                    // unchanged.
                    if (EmptyUtils.isEmpty(response)) {
                        ToastUtils.showShort(UserRankActivity.this, "数据获取失败");
                    }
                }
                if (type == 2) {
                    springview.onFinishFreshAndLoad();
                    if (EmptyUtils.isEmpty(response)) {
                        ToastUtils.showShort(UserRankActivity.this, "数据获取失败");
                    }
                }
                if (type == 3) {
                    if (EmptyUtils.isEmpty(response)) {
                        ToastUtils.showShort(UserRankActivity.this, "数据获取失败");
                    }
                }

            }
        });
    }

    @Override
    public void onRefresh() {
        // Resets paging before the request so a pull-down always fetches the first page.
        page = 1;
        loadData(1);
    }

    @Override
    public void onLoadmore() {
        // Advances before the request; onError steps back if this page fails to load.
        page++;
        loadData(2);
    }
}
