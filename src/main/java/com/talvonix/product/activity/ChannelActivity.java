/*
 * Hosts a NewsViewPagerFragment2 for one parent column, titling the screen and picking the column
 * from the intent extras. It also listens on the default EventBus for ItemHelperEven updates to
 * the channel list. onCreate registers with the bus, sets the title, gives the fragment this
 * activity and the parent column id, then places it in fragment1. onDestroy unregisters. resltEven
 * runs on the main thread and rebuilds newlist from the event's items when the event's change flag
 * is set. loadData fetches the channel columns from the server and appends the top columns to
 * newlist and the others to list.
 */
package com.talvonix.product.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvonix.product.R;
import com.talvonix.product.adapter.ChannleViewPagerAdapter;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.bean.ChannelBean;
import com.talvonix.product.bean.ItemHelperEven;
import com.talvonix.product.home.ui.newsFragments.NewsViewPagerFragment2;
import com.talvonix.product.util.EmptyUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChannelActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_book_name)
    TextView title;
    @Bind(R.id.fragment1)
    FrameLayout fragment1;

    private NewsViewPagerFragment2 viewPagerFragment;
    private List<ChannelBean.DataBean.ColumnsBean> list = new ArrayList<>();

    private List<ChannelBean.DataBean.TopColumnsBean> newlist = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fm;
    private ChannleViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        ButterKnife.bind(this);
        // Registration here pairs with unregister in onDestroy; without that pairing the bus would
        // keep a reference to the finished activity and keep delivering events to it.
        EventBus.getDefault().register(this);
        // getExtras returns null when the intent carries no extras, so this screen has to be
        // opened with both title and colId supplied.
        Bundle extras = getIntent().getExtras();
        String string = extras.getString("title");
        title.setText(string);

        viewPagerFragment = new NewsViewPagerFragment2();
        // Both fields are set before the transaction is committed, so they are already in place
        // when the fragment is attached.
        viewPagerFragment.activity=this;
        // colId arrives as a string and is parsed here, for example "12" becomes 12; a missing or
        // non-numeric value makes Integer.valueOf throw NumberFormatException.
        viewPagerFragment.theParentColumnId = Integer.valueOf(extras.getString("colId"));
        // replace, unlike add, removes any fragment already held in fragment1 before the new one
        // goes in.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment1, viewPagerFragment).commit();
    }


    @OnClick(R.id.iv_back)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the lists and adapter can be touched
     * directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resltEven(ItemHelperEven even){
        boolean chage = even.isChage();
        if (chage){
            Log.e("tag","接受到了");
            Log.e("tag","-=-=-=-=>"+even.getList().size());
            // newlist is cleared and refilled with fresh TopColumnsBean copies of each item's
            // name, id and checked flag, so it mirrors the event instead of growing; an event with
            // three items leaves exactly three entries.
            newlist.clear();
            for (int i = 0; i < even.getList().size(); i++) {
                ChannelBean.DataBean.TopColumnsBean columnsBean=new ChannelBean.DataBean.TopColumnsBean();
                String columnName = even.getList().get(i).getColumnName();
                int columnId = even.getList().get(i).getColumnId();
                boolean checked = even.getList().get(i).isIsChecked();
                columnsBean.setColumnName(columnName);
                columnsBean.setColumnId(columnId);
                columnsBean.setIsChecked(checked);
                newlist.add(columnsBean);
            }

            // the adapter is never created in this activity
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        for (int i = 0; i < newlist.size(); i++) {
            newlist.get(i).isIsChecked();
        }

    }

    //在onstory方法里解绑
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 获取频道栏目
     */
    private void loadData() {
        // The request sends the fixed parent column id 10 as a query parameter.
        OkHttpUtils.get()
                .url(UrlConstant.MY_CHANNEL)
                //父栏目id
                .addParams("parentColumnId", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, and both lists stay as they were.
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情", response);
                        // An empty body is skipped; otherwise the JSON is parsed into ChannelBean
                        // and its two column lists are appended to, not swapped into, newlist and
                        // list.
                        if (!EmptyUtils.isEmpty(response)) {

                            Gson gson = new Gson();
                            ChannelBean channelBean = gson.fromJson(response, ChannelBean.class);

                            newlist.addAll(channelBean.getData().getTopColumns());
                            list.addAll(channelBean.getData().getColumns());

                            adapter.notifyDataSetChanged();
                        }
                    }

                });
    }
}
