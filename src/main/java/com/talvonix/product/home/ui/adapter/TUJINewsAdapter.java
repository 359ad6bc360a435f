/*
 * Binds a list of string maps, one per image-gallery news item, to recycled card rows in a
 * ListView, and also serves as that list's scroll listener. getView inflates a row once, keeps its
 * child views in a VideoNewsViewCache stored as the view's tag and styles it with initViewStyle,
 * then setData fills title, topic badge, picture, time, counts and a click handler on every bind.
 * A row click goes to dealVideoItemClick, which stops any inline video, submits click statistics
 * and a browse task, and opens ImageViewActivity with a Bundle describing the item and its column.
 * Inline playback state (isPlaying, indexPostion, playingView) is set by MyOnclick.play and
 * cleared together by closeVideo, onScroll and stop, each of which also calls MediaHelp.release.
 */
package com.talvonix.product.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.activity.FullVideoActivity;
import com.talvonix.product.bean.Column;
import com.talvonix.product.comment.ui.CommentActivity;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.common.ReadStatusHelper;
import com.talvonix.product.newsdetail.ImageViewActivity;
import com.talvonix.product.sharesdk.ShareSDKUtils;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.DateUtils;
import com.talvonix.product.util.EventSubmitUtil;
import com.talvonix.product.util.FontChangeUtil;
import com.talvonix.product.util.TaskSubmitUtil;
import com.talvonix.product.util.XY5EventSubmitUtil;
import com.talvonix.product.widget.ListViewOfNews;
import com.talvonix.product.widget.TagTextView;
import com.talvonix.product.widget.listvideo.MediaHelp;
import com.talvonix.product.widget.listvideo.VideoSuperPlayer;

import java.util.HashMap;
import java.util.List;

/**
 * 图集新闻列表适配器
 *
 */
public class TUJINewsAdapter extends ArrayAdapter<HashMap<String, String>> implements AbsListView.OnScrollListener
{

    /**
     * Index passed to setDetailText to select its duration branch (case 5) for the video length
     * label.
     */
    public static final int TYPE_VIDEO_LENGTH = 5;
    private final LayoutInflater inflater;
    /**
     * Same list handed to the ArrayAdapter superclass; getView reads rows from it by position and
     * dealVideoItemClick sends its size as "totalCounter".
     */
    private List<HashMap<String, String>> mDataList = null;
    private Activity mActivity = null;
    private Column mColumn = null;
    ReaderApplication readApp = null;
    /**
     * onScroll compares indexPostion against this list's first and last visible positions to
     * decide when to drop playback.
     */
    ListViewOfNews mlistview = null;

    /**
     * Player that is currently playing, set in MyOnclick.play and set back to null whenever
     * playback state is cleared.
     */
    public VideoSuperPlayer playingView;
    private boolean isPlaying;
    /**
     * List position of the row whose video is playing, or -1 when nothing plays; onScroll uses it
     * to detect that the row has left the screen.
     */
    private int indexPostion = -1;
    /**
     * Reset to false before every row click and sent to ImageViewActivity as the "isFromList"
     * extra.
     */
    private boolean isFromList = false;

    public TUJINewsAdapter(Activity acivity, List<HashMap<String, String>> dataList, Column column,
                           ListViewOfNews listview)
    {
        // Resource id 0 is passed because getView inflates its own layout and never calls the
        // superclass getView.
        super(acivity, 0, dataList);
        this.inflater = LayoutInflater.from(acivity);
        // 获取已经刷新出来的新闻列表
        this.mDataList = dataList;
        this.mActivity = acivity;
        this.mColumn = column;
        // Shared application object that provides the typeface, the appConfigBean flags (Wi-Fi,
        // card mode, card colour and margin) and the video share base URL.
        readApp = ReaderApplication.getInstace();
        mlistview = listview;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // Fonts are applied to the incoming convertView before any inflation, so a row inflated
        // further down in this same call is not passed here on that call.
        FontChangeUtil.applyFonts(mActivity, convertView, readApp.getTypeface());

            VideoNewsViewCache holder;
            // A missing view or one without a holder tag is inflated fresh; a recycled view with a
            // tag reuses its cached holder and skips every findViewById lookup.
            if (convertView == null || convertView.getTag() == null)
            {
                convertView = inflater.inflate(R.layout.store_ad_item2, parent, false);
                holder = new VideoNewsViewCache();
                holder.cardView = (LinearLayout) convertView.findViewById(R.id.news_item_cardview);
                holder.titleView = (TextView) convertView.findViewById(R.id.imagelist_tv);
                holder.abstractView = (TextView) convertView.findViewById(R.id.news_item_abstract);
                holder.imageView = (ImageView) convertView.findViewById(R.id.iamgelist_iv1);
                holder.readCount = (TextView) convertView.findViewById(R.id.listvideo_readcount);
                holder.detail3 = (TextView) convertView.findViewById(R.id.detail3);
                holder.commentCount = (TextView) convertView.findViewById(R.id.listvideo_commentCount);

                holder.time = (TextView) convertView.findViewById(R.id.listvideo_time);
                holder.detail0 = (TextView) convertView.findViewById(R.id.detail0);
                holder.source = (TextView) convertView.findViewById(R.id.listvideo_source);
                holder.tagView = (TagTextView) convertView.findViewById(R.id.tv_newsitem_tag);
                holder.colomnView = (TextView) convertView.findViewById(R.id.imagelist_name);
                holder.image_count = (TextView) convertView.findViewById(R.id.image_count);
                holder.topicName = (TextView) convertView.findViewById(R.id.topicName);

                //视频控件相关
                holder.videoIcon = convertView.findViewById(R.id.video_icon);
                holder.videoView = (VideoSuperPlayer) convertView.findViewById(R.id.item_video_view);
                holder.videoComment = (FrameLayout) convertView.findViewById(R.id.img_btn_commont_viewer);
                holder.videoShare = (ImageView) convertView.findViewById(R.id.video_share_img);
                holder.videoLength = (TextView) convertView.findViewById(R.id.video_length);
                // Styling runs only when a row is created, so its background and card margins are
                // fixed at that point; later binds of the recycled row do not restyle it.
                initViewStyle(holder);
                convertView.setTag(holder);
            }
            else
            {
                holder = (VideoNewsViewCache) convertView.getTag();
            }
            // setData runs on every bind, so anything it sets must also be reset for items without
            // that data, or a recycled row keeps the previous item's values.
            holder.setData(mDataList.get(position), mActivity, convertView, readApp, position);
        return convertView;
    }


    /**
     * Per-row cache of child views kept in the row's tag; it also fills the row from one item map.
     */
    class VideoNewsViewCache
    {

        /**
         * Built lazily by initViewStyle; non-null means the row background has already been set.
         */
        Drawable cardBgDrawable = null;

        TextView titleView = null;
        ImageView imageView = null;
        TextView abstractView = null;
        TextView time = null;
        TextView readCount = null;
        TextView commentCount = null;
        TextView source = null;
        TagTextView tagView = null;
        LinearLayout cardView = null;
        VideoSuperPlayer videoView = null;
        View videoIcon = null;
        View videoComment = null;
        ImageView videoShare = null;
        TextView videoLength = null;

        /**
         * 栏目布局
         */
        TextView colomnView = null;
        TextView detail0 = null;
        TextView detail3 = null;
        TextView image_count = null;
        TextView topicName = null;





        /**
         * Fills every widget of the row from map and installs a click listener that captures this
         * item's map and image URL.
         */
        public void setData(final HashMap<String, String> map, final Context context, final View convertView,
                            final ReaderApplication readApp, final int position)
        {
            String title = MapUtils.getString(map, "title");
            MapUtils.getString(map, "tag");
            // 标签始终为空，不显示
            String tag = "";
            titleView.setText(title);
            if (tagView != null && !StringUtils.isBlank(tag)) {
                tagView.setText(tag);
                tagView.setVisibility(View.VISIBLE);
                tagView.setType(200);
            }
            //专题显示多彩
            if (map.get("colName") != null) {
                // The badge text is colName; colColor, when present and non-blank, must be a
                // string Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB".
                String ColName = map.get("colName").toString();
                topicName.setText(ColName);
                if (map.get("colColor") != null) {
                    if (!StringUtils.isBlank(map.get("colColor").toString().trim())) {
                        topicName.setBackgroundColor(Color.parseColor(map.get("colColor").toString().trim()));
                    }
                }
            } else {
                // Items without a column name clear both text and background so a recycled row
                // does not show the previous item's badge.
                topicName.setText("");
                topicName.setBackgroundColor(Color.TRANSPARENT);
            }

            /* 设置图片 */
            final String imageName = getImageResizeBig(map);
            if (!StringUtils.isBlank(imageName) && imageView != null)
            {
                imageView.setVisibility(View.VISIBLE);
                // The placeholder is set first so a recycled row does not show the previous item's
                // picture while Glide loads or when loading is skipped.
                imageView.setImageResource(R.drawable.nflogo);
                if (!StringUtils.isBlank(imageName))
                {
                    Log.d("lcy", "NewsAdapter imageUrl == " + imageName);
                    // With the user setting on, pictures load only on Wi-Fi and other networks
                    // keep the placeholder; with it off, pictures always load.
                    if (readApp.appConfigBean.isSetOpen)
                    {// 进行设置后立即执行效果
                        if (readApp.appConfigBean.isConnWIFI)
                        {// 当前wifi
                            // Glide centre-crops, cross-fades in, caches all variants on disk and
                            // shows the placeholder until the load completes.
                            Glide.with(context).load(imageName).centerCrop().crossFade()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo).into(imageView);
                        }
                        else
                        {// 当前非wifi
                            imageView.setImageResource(R.drawable.nflogo);
                        }
                    }
                    else
                    {// 默认设置
                        Glide.with(context).load(imageName).centerCrop().crossFade()
                                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo).into(imageView);
                    }
                }
            }
            String publishTime = MapUtils.getString(map, "publishtime");
            // The date label uses transRelativeTimeXz, a different formatter from the
            // transRelativeTime used by setDetailText index 0.
            String timeStr = DateUtils.transRelativeTimeXz(publishTime);
            detail0.setText(timeStr);

            // Blank click counts set an empty string rather than leaving the label alone, so
            // recycled rows are reset.
            String clickCount = MapUtils.getString(map, "countClick");
            if (!StringUtils.isBlank(clickCount))
            {
                detail3.setText(ColumnUtils.formatCount(clickCount));
            }
            else
            {
                detail3.setText("");
            }
            String countPhoto = MapUtils.getString(map, "picCount");
            int imageCount = 0;
            // A picCount value that Integer.valueOf cannot parse leaves imageCount at 0, so the
            // label shows "0".
            try {
                imageCount = Integer.valueOf(countPhoto);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (image_count != null) {
                image_count.setText(imageCount + "");
                image_count.setVisibility(View.VISIBLE);
            }
            int detail0Type = 0;
            // Indices select the branch in setDetailText: 0 publish time, 2 click count, 3 source,
            // 1 comment count, 5 video duration.
            setDetailText(time, detail0Type, map);
            setDetailText(readCount, 2, map);
            setDetailText(source, 3, map);
            setDetailText(commentCount, 1, map);
            setDetailText(videoLength, TYPE_VIDEO_LENGTH, map);
            if (colomnView != null)
            {

                // Only the last "~"-separated segment is shown, e.g. "News~Photos" becomes
                // "Photos"; a name without "~" is shown whole.
                String colName = map.get("colName");
                if (colName != null)
                {
                    String[] segments = colName.split("~");
                    colName = segments[segments.length - 1];
                }
                colomnView.setText(colName);

            }
            // 给这个条目设置一个点击监听器
            convertView.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    isFromList = false;
                    dealVideoItemClick(titleView, abstractView, map, imageName);
                }
            });

            // 设置是否已经阅读
            if (ReadStatusHelper.isReadStatusMarked(context))
            {
                // Only runs when read-status marking is enabled; marking is delegated with the
                // item's fileId.
                ReadStatusHelper.isRead(mActivity, context, MapUtils.getInteger(map, "fileId"));
            }

            // The duration label ends hidden for every row, whatever setDetailText(videoLength,
            // ...) did above.
            videoLength.setVisibility(View.GONE);

        }

        /**
         * Picks a text for index, then shows the view with that text when it is non-blank and
         * hides it otherwise; an index with no case leaves text null, so the view is hidden.
         */
        public void setDetailText(TextView animationView, int index, HashMap<String, String> map)
        {
            String text = null;
            switch (index)
            {
                case 0:
                    String publishTime = MapUtils.getString(map, "publishtime");
                    text = DateUtils.transRelativeTime(publishTime);
                    break;
                // With duration 0 or less, text stays null; the view is hidden first, and the
                // common block below shows it again only when a duration string was produced.
                case 5:
                    int duration = MapUtils.getInteger(map, "duration");
                    if(duration>0)
                    text = DateUtils.getVideoDisplayDuration(duration);
                    animationView.setVisibility(View.GONE);
                    break;
                case 1:
                    text = MapUtils.getString(map, "countDiscuss");
                    break;
                case 2:
                    text = MapUtils.getString(map, "countClick");
                    break;
                // A blank source falls back to the app name, so this label is shown for every
                // item.
                case 3:
                    text = MapUtils.getString(map, "source");
                    if (StringUtils.isBlank(text))
                    {
                        text = mActivity.getResources().getString(R.string.app_name);
                    }
                    break;
            }
            if (animationView != null)
            {
                if (!StringUtils.isBlank(text))
                {
                    animationView.setText(text);
                    animationView.setVisibility(View.VISIBLE);
                }
                else
                {
                    animationView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Fallback chain for the row picture, e.g. picMiddle blank and picBig "a.jpg" returns
         * "a.jpg"; if all three are blank the blank value is returned and setData skips the image.
         */
        String getImageResizeBig(HashMap<String, String> map)
        {
            String middle = MapUtils.getString(map, "picMiddle");
            if (StringUtils.isBlank(middle))
            {
                middle = MapUtils.getString(map, "picBig");
            }
            if (StringUtils.isBlank(middle))
            {
                middle = MapUtils.getString(map, "picSmall");
            }
            return middle;
        }
    }


    /**
     * 设置列表条目的点击背景和卡片模式边距
     */
    public void initViewStyle(VideoNewsViewCache holder)
    {
        // Any exception while styling is printed and swallowed, so a styling failure does not stop
        // getView from returning the row.
        try {
            if (holder.cardBgDrawable == null) {

                // background_list is the pressed or focused colour; gray is the ripple colour for
                // the default state.
                int colorFrom = mActivity.getResources().getColor(R.color.background_list);
                int colorTo = mActivity.getResources().getColor(R.color.gray);

                // From Lollipop a ripple over the configured card colour is used; ColorStateList
                // takes the first state set that matches, so the empty set must come last as the
                // fallback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    int[] colors = new int[]{colorFrom, colorTo};
                    int[][] states = new int[2][];
                    states[0] = new int[]{android.R.attr.state_pressed};//如果希望有波纹效果
                    states[1] = new int[]{};//如果防止第一个都不符合的兜底
                    ColorStateList colorList = new ColorStateList(states, colors);
                    RippleDrawable rippleDrawable = new RippleDrawable(colorList, new ColorDrawable(readApp.appConfigBean.cardBgColor), null);
                    holder.cardBgDrawable = rippleDrawable;
                } else {
                    // Before Lollipop a StateListDrawable is used instead, focused state first and
                    // the empty default state last for the same first-match reason.
                    holder.cardBgDrawable = new StateListDrawable();
                    ((StateListDrawable) holder.cardBgDrawable).addState(new int[]{android.R.attr.state_focused}, mActivity.getResources().getDrawable(R.color.background_list));
                    ((StateListDrawable) holder.cardBgDrawable).addState(new int[]{}, new ColorDrawable(readApp.appConfigBean.cardBgColor));
                }
                // Runs only inside the null check, so each row gets its background once.
                holder.cardView.setBackgroundDrawable(holder.cardBgDrawable);
            }
            // In card mode the row gets equal left, top and right margins and none at the bottom,
            // e.g. cardMargin 16 gives 16, 16, 16, 0; the new FrameLayout params are built from
            // the existing ones to keep width and height.
            if (readApp.appConfigBean.isCard) {//开启了卡片模式

                if (holder.cardView != null) {
                    int margin = readApp.appConfigBean.cardMargin;
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(holder.cardView.getLayoutParams());
                    params.setMargins(margin, margin, margin, 0);
                    holder.cardView.setLayoutParams(params);
                } else {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(holder.cardView.getLayoutParams());
                    params.setMargins(0, 0, 0, 0);
                    holder.cardView.setLayoutParams(params);

                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }



    class GameVideoViewHolder
    {
        private ImageView mPlayBtnView;
        private VideoSuperPlayer mVideoViewLayout;
    }

    /**
     * 点击item并播放时的回调
     */
    class MyVideoPlayCallback implements VideoSuperPlayer.VideoPlayCallbackImpl {
        View mPlayBtnView;
        String videoUrl;

        VideoSuperPlayer mSuperVideoPlayer;

        /**
         * Holds the play button, the player and the URL so the callbacks can restore the row and
         * hand the video to the full-screen screen.
         */
        public MyVideoPlayCallback(View mPlayBtnView, VideoSuperPlayer mSuperVideoPlayer, String videoUrl) {
            this.mPlayBtnView = mPlayBtnView;
            this.videoUrl = videoUrl;
            this.mSuperVideoPlayer = mSuperVideoPlayer;
        }

        /**
         * Closing the player and finishing playback both run closeVideo.
         */
        @Override
        public void onCloseVideo() {
            closeVideo();
        }

        /**
         * Only acts in portrait: opens FullVideoActivity with the URL and the current playback
         * position so full-screen play resumes at the same point, using request code 1.
         */
        @Override
        public void onSwitchPageType() {
            if (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                Intent intent = new Intent(new Intent(mActivity, FullVideoActivity.class));
                intent.putExtra("video", videoUrl);
                intent.putExtra("position", mSuperVideoPlayer.getCurrentPosition());
                mActivity.startActivityForResult(intent, 1);
            }
        }

        @Override
        public void onPlayFinish() {
            closeVideo();
        }

        /**
         * Clears the shared playback state like stop but without notifyDataSetChanged, then closes
         * and releases the player, shows the play button again and hides the player view.
         */
        private void closeVideo() {
            isPlaying = false;
            playingView = null;
            indexPostion = -1;
            mSuperVideoPlayer.close();
            MediaHelp.release();
            mPlayBtnView.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setVisibility(View.GONE);
        }
    }

    /**
     * 正常状态的点击
     */
    class MyOnclick implements android.view.View.OnClickListener {
        /**
         * Row position recorded as indexPostion when this row starts playing.
         */
        int position;

        VideoSuperPlayer mSuperVideoPlayer;

        View mPlayBtnView;

        String videoUrl;

        public MyOnclick(View mPlayBtnView, VideoSuperPlayer mSuperVideoPlayer, int position, String videoUrl) {
            this.position = position;
            this.mSuperVideoPlayer = mSuperVideoPlayer;
            this.mPlayBtnView = mPlayBtnView;
            this.videoUrl = videoUrl;
        }

        @Override
        public void onClick(View v) {



            // On Wi-Fi playback starts at once; otherwise a dialog asks first and only its
            // positive button calls play, while the negative button has no callback, so declining
            // leaves playback unchanged.
            if (readApp.appConfigBean.isConnWIFI) {
                play();
            } else {
                // 非WIFI环境
                new MaterialDialog.Builder(mActivity).title("流量使用提示").content("当前网络无Wi-Fi，继续播放可能会被运营商收取流量费用").negativeText("停止播放")
                        .positiveText("继续播放").onPositive(new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        play();
                    }
                }).show();
            }

        }

        /**
         * 播放视频的方法
         */
        public void play() {

            // Releasing the shared media player first means at most one row plays at a time.
            MediaHelp.release();

            // Recording the position lets onScroll stop playback once this row scrolls away.
            indexPostion = position;
            isPlaying = true;
            playingView = mSuperVideoPlayer;
            mSuperVideoPlayer.setVisibility(View.VISIBLE);

            // Playback starts at offset 0 on the shared MediaHelp instance.
            mSuperVideoPlayer.loadAndPlay(MediaHelp.getInstance(), videoUrl, 0, false);
            // The callback is attached so closing or finishing resets the shared state and
            // restores this row.
            mSuperVideoPlayer.setVideoPlayCallback(new MyVideoPlayCallback(mPlayBtnView, mSuperVideoPlayer, videoUrl));
            // Rebinds the visible rows after the playback state changed.
            notifyDataSetChanged();

        }

    }




    /**
     * Required by OnScrollListener; the scroll state is not used.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState){
    }
    /**
     * Releases playback when the playing row leaves the visible range, compared with positions
     * shifted by one: with first visible 5 and last visible 12, playback is kept only while
     * indexPostion is 4 to 11.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // 正在播放的视频页面不可见的时候释放播放状态

        if ((indexPostion < mlistview.getFirstVisiblePosition() - 1 || indexPostion > mlistview
                .getLastVisiblePosition() - 1)
            && isPlaying)
        {
            // 释放MediaPlayer对象
            indexPostion = -1;
            // State is cleared before the rebind and the release, so rows rebound by
            // notifyDataSetChanged see no playing video.
            isPlaying = false;
            this.playingView = null;
            this.notifyDataSetChanged();
            MediaHelp.release();

        }
    }

    /**
     * 回收播放器
     */
    public void stop()
    {
        // Public reset of playback state, also run at the start of every row click so no video
        // keeps playing behind the opened gallery.
        indexPostion = -1;
        isPlaying = false;
        this.playingView = null;
        this.notifyDataSetChanged();
        MediaHelp.release();

    }

    /**
     * 处理点击外部的对象
     */
    protected void dealVideoItemClick(TextView titleView, TextView abstractView, HashMap<String, String> map,
                                      String leftImageUrl)
    {
        // 停止播放
        stop();
        // 提交点击量
        EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(map, "fileId"),
                mColumn.getFullNodeName(), false);
        // 设置云汇报点击量
        XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(map, "fileId"),
                mColumn.getFullNodeName());
        // 任务分发机制
        readApp.taskSubmitUtil.submitTask(mActivity, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

        // The Bundle carries the item and column ids under several keys: fileId as "theNewsID" and
        // "news_id", the column id as string "columnId" and int "thisParentColumnId" and
        // "column_id", and the picture URL as "imageUrl" and "leftImageUrl".
        Intent mIntent = new Intent();
        /* 发送请求参数 */
        Bundle b = new Bundle();
        // 原图片地址
        b.putString("imageUrl", leftImageUrl);
        // 1.--参数
        b.putString("columnId", "" + mColumn.getColumnId());
        MapUtils.getString(map, "extproperty");
        b.putBoolean("isScore", false);
        // 总共有多少个稿件
        b.putInt("totalCounter", mDataList.size());
        // 详情数据
        // 2.新闻细览ID编号
        b.putInt("theNewsID", MapUtils.getInteger(map, "fileId"));
        // 3.栏目级别有关标记
        b.putInt("thisParentColumnId", mColumn.getColumnId());
        b.putInt("countPraise", MapUtils.getInteger(map, "countPraise"));
        b.putString("thisParentColumnName", mColumn.getColumnName());
        b.putString("fullNodeName", mColumn.getFullNodeName());
        b.putInt("news_id", MapUtils.getInteger(map, "fileId"));
        b.putInt("column_id", mColumn.getColumnId());
        b.putString("leftImageUrl", leftImageUrl);
        b.putBoolean("isFromList", isFromList);
        b.putString("content", MapUtils.getString(map, "picContent"));
        mIntent.putExtras(b);
        mIntent.setClass(mActivity, ImageViewActivity.class);
        mActivity.startActivity(mIntent);

    }

    /**
     * Does nothing for a null map; otherwise builds a video share URL from readApp.videoShare,
     * fileId and ReaderApplication.siteid, reports the share to both statistics helpers and opens
     * the ShareSDK panel.
     */
    private void goShare(HashMap<String, String> map, String picUrl, String imageUrl) {
        // 点击分享
        if (map != null) {
            int fileId = MapUtils.getInteger(map, "fileId");
            String fullNodeName = mColumn.getFullNodeName();
            //此处分享地址与新闻的分享地址不一样(增加了视频的分享url)
            String url = readApp.videoShare + "/" + fileId + "?site" + ReaderApplication.siteid;
            // The subtitle is used as the share summary.
            String digest = map.get("subtitle");
            String title = map.get("title");
            // 统计分享的用户
            EventSubmitUtil.getInstance(readApp).submitArticleShareEvent(fileId + "", fullNodeName);
            // 处理云汇报的分享
            XY5EventSubmitUtil.getInstance(readApp).submitArticleShareEvent(fileId + "", fullNodeName);
            /**
             * **** ShareSDK ******
             */
            if (digest != null) {
                try {
                    digest = digest.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Title, summary, image URL, share URL and picture URL go to the share panel, with an
            // empty string for its third argument.
            ShareSDKUtils.getInstance(mActivity).showShare(title, digest, "", imageUrl, url, picUrl);
        }
    }

    /**
     * Opens CommentActivity in view-only mode (isInput false) for the item's fileId, passing
     * title, picture and the column's full node name.
     */
    private void goComment(HashMap<String, String> map, String picUrl) {
        // 进入评论界面
        Intent intent = new Intent(mActivity, CommentActivity.class);

        Bundle b = new Bundle();
        b.putBoolean("isInput", false);
        b.putInt("newsid", MapUtils.getInteger(map, "fileId"));
        //news type来源  0表示来自视频栏目
        b.putInt("source", 0);
        b.putString("imageUrl", picUrl);
        b.putString("title", map.get("title"));
        // type 0 and isPdf false mark the target as an ordinary news item rather than a PDF page.
        b.putInt("type", 0);
        b.putBoolean("isPdf", false);
        b.putString("fullNodeName", mColumn.getFullNodeName());
        intent.putExtras(b);
        mActivity.startActivity(intent);
    }



}
