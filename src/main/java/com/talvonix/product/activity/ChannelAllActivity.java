/*
 * Shows a channel screen whose title and parent column id come from intent extras, and hands the
 * content to a NewsViewPagerFragment2 placed in the fragment1 container. The activity registers
 * with the default EventBus in onCreate and unregisters in onDestroy. While registered,
 * ItemHelperEven events whose isChage flag is set rebuild newlist on the main thread. loadData
 * fetches channel columns over HTTP and appends them to both lists before refreshing the adapter.
 */
package com.talvonix.product.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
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

public class ChannelAllActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_book_name)
    TextView title;
    @BindView(R.id.fragment1)
    FrameLayout fragment1;
    /**
     * list holds the regular columns and newlist the top columns; both are filled by loadData, and
     * event handling replaces newlist.
     */
    private List<ChannelBean.DataBean.ColumnsBean> list=new ArrayList<>();
    private List<ChannelBean.DataBean.TopColumnsBean> newlist=new ArrayList<>();
    private NewsViewPagerFragment2 viewPagerFragment;
    private FragmentManager fm;
    private ChannleViewPagerAdapter adapter;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_all);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The extras must hold "title" and a decimal "colId" string; missing extras throw a
        // NullPointerException, and a non-numeric id makes Integer.valueOf throw
        // NumberFormatException.
        Bundle b = getIntent().getExtras();
        title.setText(b.getString("title"));
        viewPagerFragment = new NewsViewPagerFragment2();
        // The fragment's fields are set before the transaction is committed, so they are already
        // in place when its lifecycle runs; replace also removes any fragment already in
        // fragment1.
        viewPagerFragment.activity = this;
        viewPagerFragment.theParentColumnId=Integer.valueOf(b.getString("colId"));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment1, viewPagerFragment)
                .commit();
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
/**
 * MAIN delivery means the adapter refresh below always runs on the UI thread, whichever thread
 * posted the event.
 */
@Subscribe(threadMode = ThreadMode.MAIN)
public void resltEven(ItemHelperEven e){
        if (e.isChage()){
         Log.e("tag","接受到了");
         Log.e("tag","-=-=-=-=>"+e.getList().size());
        // Clearing first makes newlist mirror the event's list rather than grow; an event with
        // three items leaves exactly three copies holding name, id and checked state.
        newlist.clear();
           for (int i=0;i<e.getList().size();i++){
               ChannelBean.DataBean.TopColumnsBean b=new ChannelBean.DataBean.TopColumnsBean();
               b.setColumnName(e.getList().get(i).getColumnName());
               b.setColumnId(e.getList().get(i).getColumnId());
               b.setIsChecked(e.getList().get(i).isIsChecked());
               newlist.add(b);
           }
         if (adapter != null) {
             adapter.notifyDataSetChanged();
         }
    }

}

    @Override
    protected void onDestroy() {
        // The exception is caught so that the unregister call still runs; otherwise the default
        // bus would keep a reference to the destroyed activity.
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().unregister(this);
    }


    private void loadData() {
        OkHttpUtils
                .get()
                .url(UrlConstant.MY_CHANNEL)
                .addParams("parentColumnId", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error",e.toString());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情",response);
                        // An empty body is skipped; otherwise the results are appended, so each
                        // further successful call adds the same columns again.
                        if (!EmptyUtils.isEmpty(response)) {
                            Gson gson = new Gson();
                            ChannelBean bean =gson.fromJson(response,ChannelBean.class);
                            newlist.addAll(bean.getData().getTopColumns());
                            list.addAll(bean.getData().getColumns());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
