/*
 * Picture-gallery column list that uses TUJINewsAdapter as both adapter and scroll listener, and
 * does no MediaHelp handling. onResume and onPause only call the base class, and stopVideo does
 * nothing. getNewData shows the base list for a non-empty first page and the nodata view with its
 * label otherwise. getNextData forwards only non-empty later pages and hides nodata when a later
 * page is empty.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;

import com.talvonix.product.R;
import com.talvonix.product.home.bean.InsertModuleBean;
import com.talvonix.product.home.ui.adapter.TUJINewsAdapter;
import com.talvonix.product.util.Loger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新闻图集列表
 */
public class NewsVideoColumnListFragmentTuji extends NewsColumnListFragment {


    @Bind(R.id.myquiz_prepare_ll)
    TextView titleName;
    @Bind(R.id.nodata)
    View nodata;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.news_column_list_fragment5;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        newsListFragment.setDividerHeight(0);
        news_home_add_im.setVisibility(View.GONE);
    }

    @Override
    BaseAdapter getColumnAdapter() {
        Loger.i(TAG_LOG, TAG_LOG + "-currentColumn-" + currentColumn.toString());
        // One adapter object both renders rows and receives scroll events.
        final TUJINewsAdapter tujiNewsAdapter = new TUJINewsAdapter(this.activity, this.dataLists, this.currentColumn, newsListFragment);
        newsListFragment.setOnScrollListener(tujiNewsAdapter);

        return tujiNewsAdapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus after the base teardown.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void stopVideo() {

    }

    @Override
    public void getNewData(ArrayList<HashMap<String, String>> originalList, ArrayList<HashMap<String, String>> stickList, List<InsertModuleBean> dataList) {
        // A null or empty first page skips the base call and shows the placeholder and the 暂无内容
        // label.
        if(originalList!=null&&originalList.size()>0){
            super.getNewData(originalList,stickList,dataList);
            nodata.setVisibility(View.GONE);
            titleName.setVisibility(View.GONE);
            titleName.setText("暂无内容");
        }else {
            nodata.setVisibility(View.VISIBLE);
            titleName.setVisibility(View.VISIBLE);
            titleName.setText("暂无内容");
        }
    }

    @Override
    public void getNextData(ArrayList<HashMap<String, String>> originalList) {
        // There is no null check here, unlike in getNewData, so originalList must be non-null. An
        // empty later page leaves the list as it is and keeps the empty placeholder hidden.
        if (originalList.size() > 0) {
            super.getNextData(originalList);
        }else{
            nodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }



}
