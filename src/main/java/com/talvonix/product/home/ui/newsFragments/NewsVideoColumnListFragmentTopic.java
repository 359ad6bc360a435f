/*
 * Shows a topic column as a list of inline videos, with an empty state. It uses the video adapter
 * as both adapter and scroll listener, and drives the shared MediaHelp player from the lifecycle.
 * It also hides the base add button. getNewData passes a non-empty first page to the base class
 * and hides the empty views; a null or empty page shows the 暂无内容 label and the nodata view
 * instead.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;

import com.talvonix.product.R;
import com.talvonix.product.home.bean.InsertModuleBean;
import com.talvonix.product.home.ui.adapter.VideoNewsAdapter;
import com.talvonix.product.util.Loger;
import com.talvonix.product.widget.listvideo.MediaHelp;
import com.talvonix.product.widget.listvideo.VideoMediaController;
import com.talvonix.product.widget.listvideo.VideoSuperPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新闻视频列表
 */
public class NewsVideoColumnListFragmentTopic extends NewsColumnListFragment {


    /**
     * Set by the view binder, and shown or hidden only in getNewData.
     */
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
        // Hides the base add button for this column.
        news_home_add_im.setVisibility(View.GONE);
    }

    @Override
    BaseAdapter getColumnAdapter() {
        Loger.i(TAG_LOG, TAG_LOG + "-currentColumn-" + currentColumn.toString());
        final VideoNewsAdapter videoNewsAdapter = new VideoNewsAdapter(this.activity, this.dataLists, this.currentColumn, newsListFragment);
        newsListFragment.setOnScrollListener(videoNewsAdapter);

        return videoNewsAdapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the shared player after the base teardown and EventBus unregistration.
        MediaHelp.release();
    }

    /**
     * 恢复列表中正在播放的视频
     */
    @Override
    public void onResume() {

        // A missing playing view or another adapter type is caught here, so super.onResume still
        // runs.
        try {
            final VideoSuperPlayer videoSuperPlayer = ((VideoNewsAdapter) adapter).playingView;
            // 用于指定 放像的View
            MediaHelp.getmPlayer().setSurface(videoSuperPlayer.mSurface);
            MediaHelp.resume();
            videoSuperPlayer.mMediaController.setPlayState(VideoMediaController.PlayState.PLAY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }


    @Override
    public void getNewData(final ArrayList<HashMap<String, String>> originalList, final ArrayList<HashMap<String, String>> stickList, final List<InsertModuleBean> dataList){

        // Null and empty lists both take the empty branch. stickList and dataList are then not
        // handed to the base class.
        if(originalList!=null&&originalList.size()>0){
            titleName.setVisibility(View.GONE);
            nodata.setVisibility(View.GONE);
            super.getNewData(originalList,stickList,dataList);

        }else{
            titleName.setVisibility(View.VISIBLE);
            titleName.setText("暂无内容");
            nodata.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onPause() {
        // Pauses the shared player before the base pause handling.
        MediaHelp.pause();
        super.onPause();
    }



    /**
     * Stops the adapter's video, then pauses and releases the shared player.
     */
    public void stopVideo(){
        ((VideoNewsAdapter)adapter).stop();
        MediaHelp.pause();
        MediaHelp.release();
    }

}
