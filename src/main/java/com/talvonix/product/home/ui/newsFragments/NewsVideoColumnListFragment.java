/*
 * Shows a news column as a list of inline videos, reusing the base column list fragment but giving
 * it a video adapter that is also the list's scroll listener. The lifecycle drives the shared
 * static MediaHelp player: onPause pauses it, onResume puts the adapter's playing view surface
 * back on it and resumes, and onDestroy and stopVideo release it. At start-up it also requests
 * marquee data from NewsListService and keeps the parsed rows in marqueeList. A click handler
 * turns an index in that list into tracking calls and a launch of the news detail screen, built
 * from that row.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.mobile.common.StringUtils;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.talvonix.product.R;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.home.model.NewsListService;
import com.talvonix.product.home.ui.adapter.VideoNewsAdapter;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.util.EventSubmitUtil;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.util.Loger;
import com.talvonix.product.util.TaskSubmitUtil;
import com.talvonix.product.util.XY5EventSubmitUtil;
import com.talvonix.product.widget.listvideo.MediaHelp;
import com.talvonix.product.widget.listvideo.VideoMediaController;
import com.talvonix.product.widget.listvideo.VideoSuperPlayer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 新闻视频列表  --新闻
 */
public class NewsVideoColumnListFragment extends NewsColumnListFragment {
    /**
     * Rows of the latest marquee reply, each a string map with keys such as title, fileId and
     * picBig. The list is replaced as a whole on each successful load, and the click listener
     * reads it by index.
     */
    private ArrayList<HashMap<String, String>> marqueeList = new ArrayList<HashMap<String, String>>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.news_column_list_fragment3;
    }

    @Override
    protected void initViewsAndEvents() {
        // Set before the base setup runs, so any use of the flag inside that setup already sees
        // false.
        isShowPlus = false;
        super.initViewsAndEvents();
        newsListFragment.setDividerHeight(0);
        // Starts the marquee load; marqueeList stays empty until the success callback fills it.
        initMarqueeView6();
    }


    @Override
    BaseAdapter getColumnAdapter() {
        Loger.i(TAG_LOG, TAG_LOG + "-currentColumn-" + currentColumn.toString());
        // The adapter gets the fragment's own dataLists, current column and list view, so it
        // renders the same rows the base class loads.
        final VideoNewsAdapter videoNewsAdapter = new VideoNewsAdapter(this.activity, this.dataLists, this.currentColumn, newsListFragment);
        // The same adapter object is also the scroll listener, so scroll events reach the code
        // that holds the playing video view.
        newsListFragment.setOnScrollListener(videoNewsAdapter);

        return videoNewsAdapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus after the base teardown, then releases the shared
        // player so no media outlives the screen.
        EventBus.getDefault().unregister(this);
        MediaHelp.release();
    }

    /**
     * 恢复列表中正在播放的视频
     */
    @Override
    public void onResume() {

        // Any step here can throw, for example on a null playingView when nothing was playing. The
        // catch keeps the error local so super.onResume below still runs.
        try {
            final VideoSuperPlayer videoSuperPlayer = ((VideoNewsAdapter) adapter).playingView;
            // 用于指定 放像的View
            MediaHelp.getmPlayer().setSurface(videoSuperPlayer.mSurface);
            // Resumes only after the surface is set, so frames go to the row that was playing.
            MediaHelp.resume();
            // Puts that row's controller back into the playing state to match the resumed player.
            videoSuperPlayer.mMediaController.setPlayState(VideoMediaController.PlayState.PLAY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Pauses the shared player before the base pause handling; the adapter's playingView is
        // left as is for onResume.
        MediaHelp.pause();
        super.onPause();
    }

    /**
     * Handles a tap on marquee item i: the index picks a row of marqueeList, and that row feeds
     * the tracking calls and the detail screen extras.
     */
    private OnItemClickListener<TextView, String> onSimpleItemClickListener = new OnItemClickListener<TextView, String>() {
        @Override
        public void onItemClickListener(TextView textView, String s, int i) {
            // Ignores indexes past the loaded rows; with 2 rows, a tap reporting i=2 does nothing.
            if (marqueeList.size() > i) {
                final HashMap<String, String> messageMap = marqueeList.get(i);
                String fullNodeName = MapUtils.getString(messageMap, "colName");
                // The row's colName is only a fallback; whenever a current column is set, its full
                // node name is used instead.
                if (currentColumn != null) {
                    fullNodeName = currentColumn.getFullNodeName();
                }
                final String fileID = MapUtils.getString(messageMap, "fileId");
                // The image is the first non-blank of picBig, picMiddle, picSmall and colIcon. For
                // example, a blank picBig and a filled picMiddle give picMiddle, and the later
                // checks leave it unchanged.
                String imageUrl = MapUtils.getString(messageMap, "picBig");
                if(StringUtils.isBlank(imageUrl)){
                    imageUrl = MapUtils.getString(messageMap, "picMiddle");
                }
                if(StringUtils.isBlank(imageUrl)){
                    imageUrl = MapUtils.getString(messageMap, "picSmall");
                }

                if(StringUtils.isBlank(imageUrl)){
                    imageUrl = MapUtils.getString(messageMap, "colIcon");
                }
                final String pE = MapUtils.getString(messageMap,
                        "extproperty");

                if (null != pE && !StringUtils.isBlank(pE)) {
                    // 积分开关
                    if (pE.contains("integral")) {
                    }
                }

                // The click is reported to both event submitters with the same fileId and node
                // name before the detail screen opens.
                EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(fileID, fullNodeName, false);
                XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(fileID, fullNodeName);

                // 统计完成阅读新闻的任务
                readApp.taskSubmitUtil.submitTask(mContext,
                        TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
                // The detail screen reads these keys. fileId goes in twice, as theNewsID and
                // news_id, and the chosen image goes in twice, as imageUrl2 and leftImageUrl.
                final Intent intent = new Intent();
                final Bundle bundle = new Bundle();
                bundle.putString("imageUrl2", imageUrl);
                bundle.putBoolean("isScore", false);
                bundle.putBoolean("isMyFocus", false);
                bundle.putInt("totalCounter", 27);
                bundle.putInt("theNewsID", MapUtils.getInteger(messageMap, "fileId"));
                // 点赞数量
                bundle.putInt("countPraise", MapUtils.getInteger(messageMap, "countPraise"));
                bundle.putString("fullNodeName", fullNodeName);
                bundle.putInt("news_id", MapUtils.getInteger(messageMap, "fileId"));
                bundle.putString("leftImageUrl", imageUrl);
                bundle.putString("theTitle", MapUtils.getString(messageMap, "title"));
                bundle.putBoolean("scribeArticle", false);

                intent.putExtras(bundle);
                // The hosting activity serves both as the context of the explicit intent and as
                // the starter of the detail activity.
                intent.setClass(NewsVideoColumnListFragment.this.activity, NewsDetailService.NewsDetailActivity.class);

                activity.startActivity(intent);
            }
        }
    };

    /**
     * Stops the adapter's video first, then pauses and releases the shared player. The cast
     * requires adapter to be a VideoNewsAdapter.
     */
    public void stopVideo(){
        ((VideoNewsAdapter)adapter).stop();
        MediaHelp.pause();
        MediaHelp.release();
    }

    /**
     * Fetches marquee JSON through NewsListService; the reply's list entry becomes marqueeList.
     */
    private void initMarqueeView6() {
        NewsListService.getInstance().loadMarqueeList(new CallBackListener<String>() {
            @Override
            public void onSuccess(String s) {
                // A blank reply is ignored and the previous marqueeList is kept.
                if (!StringUtils.isBlank(s)) {
                    // The TypeToken describes an object whose values are lists of string maps, so
                    // Gson builds each list entry as a HashMap of strings.
                    Type type = new TypeToken<HashMap<String, ArrayList<HashMap<String, String>>>>() {
                    }.getType();
                    HashMap<String, Object> map = GsonUtils.getGsonInstance().fromJson(s, type);
                    // If the reply parses to null or has no list key, the method returns early and
                    // marqueeList is left unchanged.
                    if (map == null || map.get("list") == null) {
                        return;
                    }
                    // The unchecked cast matches the element type declared by the TypeToken above.
                    marqueeList = (ArrayList<HashMap<String, String>>) map.get("list");
                    ArrayList<String> marqueeStrList = new ArrayList<>();

                    // 最多取前4条标题
                    int counter = 0;
                    // Six rows give titles 0 to 3, while two rows give both titles. marqueeList
                    // itself keeps every row, so click indexes still point at the right row.
                    for (HashMap<String, String> hashMap : marqueeList) {
                        marqueeStrList.add(hashMap.get("title"));
                        counter++;
                        if (counter == 4) {
                            break;
                        }
                    }

                    final SimpleMF<String> simpleMF = new SimpleMF<>(mContext);
                    simpleMF.setData(marqueeStrList);

                }
            }

            // Failure and start are both ignored, so marqueeList stays as it was.
            @Override
            public void onFail(String s) {

            }

            @Override
            public void onStart() {

            }
        });
    }
}
