/*
 * Shows the user's reading history as a list and opens the matching screen when a row is tapped.
 * The presenter fills mDataList, and ReadRecordAdapter draws rows from that same list object.
 * showEmpty clears the list and refreshes the adapter. A tap runs itemClick, which turns the
 * record's stored json into a map and picks one of four handlers by articletype. Each handler
 * copies map values into a Bundle under the keys its target activity reads, then starts that
 * activity.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.sugar.ReadRecord;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.presenter.BaseListPresenter;
import com.talvonix.product.memberCenter.presenter.ReadRecordPresenter;
import com.talvonix.product.memberCenter.ui.NewLoginActivity;
import com.talvonix.product.newsdetail.ImageViewActivity;
import com.talvonix.product.newsdetail.LinkWebViewActivity;
import com.talvonix.product.newsdetail.LivingListItemDetailActivity;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.newsdetail.bean.SeeLiving;
import com.talvonix.product.util.EventSubmitUtil;
import com.talvonix.product.util.TaskSubmitUtil;
import com.talvonix.product.util.XY5EventSubmitUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 文件名：MyReadRecordListFragment
 * 描 述：阅读历史列表
 */

public class MyReadRecordListFragment extends BaseListFragment {
    @Override
    protected BaseListPresenter getPresenter() {
        // The presenter gets this fragment as its view, so it can call back into showEmpty and the
        // base list methods.
        return new ReadRecordPresenter(mContext, this, readApp);
    }

    @Override
    protected BaseAdapter getAdapter() {
        // The adapter keeps the reference to mDataList rather than a copy, so changes the base
        // class makes to that list show up after notifyDataSetChanged.
        return new ReadRecordAdapter(mContext, mDataList);
    }

    @Override
    public void showEmpty() {
        // Drops the list footer before the empty message is shown.
        addFootViewForListView(false);
        text.setVisibility(View.VISIBLE);
        text.setText(getEmptText());
        int drawableId = getEmptDrawable();
        Drawable drawable = getResources().getDrawable(drawableId);
        // The icon is sized to 60 by 48 dp in pixels; setCompoundDrawables draws nothing for a
        // drawable without bounds.
        drawable.setBounds(0, 0, dp2px(mContext, 60), dp2px(mContext, 48));
        text.setCompoundDrawables(null, drawable, null, null);
        // Clearing the shared list and notifying makes getCount return 0, so no stale rows stay
        // under the empty message.
        mDataList.clear();
        adapter.notifyDataSetChanged();
    }

    private int dp2px(Context context, float dpVal) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: at density 2.75, 60 dp
        // gives 165.5, which becomes 165, and 48 dp gives 132.5, which becomes 132.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Default handler for ordinary articles. It first sends the click to both event reporters and
     * the task system, then opens the news detail screen. The column id is passed under several
     * keys, as a string and as an int, and fileId is passed as both theNewsID and news_id, so
     * whichever key the detail screen reads is filled.
     */
    private void dealItemClick(HashMap<String, String> dataMap, String imageUrl) {
        int colId = MapUtils.getInteger(dataMap, "colID");
        EventSubmitUtil eventSubmitUtil = EventSubmitUtil.getInstance(readApp);
        eventSubmitUtil.submitArticleClickEvent(MapUtils.getString(dataMap, "fileId"), "",false);
        XY5EventSubmitUtil xy5EventSubmitUtil = XY5EventSubmitUtil.getInstance(readApp);
        xy5EventSubmitUtil.submitArticleClickEvent(MapUtils.getString(dataMap, "fileId"), "");
        //任务系统
        readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
        Intent intent1 = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl2", imageUrl);
        // 栏目Id
        bundle.putString("columnId", ""+colId);
        MapUtils.getString(dataMap, "extproperty");
        bundle.putBoolean("isScore", false);
        bundle.putInt("totalCounter", 0);
        // 文章id
        bundle.putInt("theNewsID", MapUtils.getInteger(dataMap, "fileId"));

        //文章所在栏目id
        bundle.putInt("thisParentColumnId", colId);

        bundle.putInt("countPraise", MapUtils.getInteger(dataMap, "countPraise"));

        bundle.putString("thisParentColumnName", ""+colId);

        bundle.putString("fullNodeName","");

        bundle.putInt("news_id", MapUtils.getInteger(dataMap, "fileId"));

        bundle.putInt("column_id", colId);

        bundle.putString("leftImageUrl", imageUrl);

        bundle.putString("theTitle", MapUtils.getString(dataMap, "title"));

        intent1.putExtras(bundle);
        // The target class comes from NewsDetailService, so this handler does not name the detail
        // activity directly.
        intent1.setClass(activity, NewsDetailService.NewsDetailActivity.class);
        activity.startActivity(intent1);
    }

    /**
     * Opens a live item. Unlike the article and image handlers, it reports only to the XY5
     * reporter before the task submit. The SeeLiving object takes its fileId from linkID, while
     * the newsid extra is parsed from fileId.
     */
    private void dealLive(HashMap<String, String> dataMap) {
        XY5EventSubmitUtil xy5EventSubmitUtil = XY5EventSubmitUtil.getInstance(readApp);
        xy5EventSubmitUtil.submitArticleClickEvent(MapUtils.getString(dataMap, "fileId"), "");
        //任务系统
        readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
        SeeLiving seeLiving = new SeeLiving();

        seeLiving.countPraise = MapUtils.getInteger(dataMap, "countPraise");
        seeLiving.fileId = MapUtils.getString(dataMap, "linkID");
        seeLiving.title = MapUtils.getString(dataMap, "title");
        seeLiving.publishtime = MapUtils.getString(dataMap, "publishtime");
        seeLiving.content = MapUtils.getString(dataMap, "attAbstract");
        seeLiving.url = MapUtils.getString(dataMap, "url");
        seeLiving.multimediaLink = MapUtils.getString(dataMap, "multimediaLink");
        Intent intent = new Intent(activity, LivingListItemDetailActivity.class);
        Bundle bundle = new Bundle();

        bundle.putSerializable("seeLiving", seeLiving);
        bundle.putString("sourceType", "1");
        // Integer.valueOf throws NumberFormatException when fileId is not a plain integer, so the
        // live screen is never started in that case.
        bundle.putInt("newsid", Integer.valueOf(MapUtils.getString(dataMap, "fileId")));
        bundle.putString("fullNodeName", "");
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Handler for link-style records (articletype 4, 8 and 12). It opens contentUrl in the in-app
     * web view.
     */
    private void dealAdItemClick(HashMap<String, String> dataMap) {
        String urlStr = MapUtils.getString(dataMap, "contentUrl");
        if (urlStr.startsWith("HTTP://")) {
            urlStr = "http" + urlStr.substring(4);
        }else if (urlStr.startsWith("HTTPS://")) {
            urlStr = "https" + urlStr.substring(5);
        }
        Intent intent = new Intent(
                activity, LinkWebViewActivity.class);
        intent.putExtra("URL", urlStr);
        Bundle bundle = new Bundle();

        if (urlStr.contains("vote.html?")) {   //投票添加uid
            // vType is the text between the last "vType=" and the last "&uid" (without a later "&uid",
            // up to the next "&" or the end). Only "0" requires a logged-in user. Any other value opens
            // the page without a uid.
            int vStart = urlStr.lastIndexOf("vType=") + "vType=".length();
            int vEnd = urlStr.lastIndexOf("&uid");
            if (vEnd < vStart) {
                int next = urlStr.indexOf('&', vStart);
                vEnd = next < 0 ? urlStr.length() : next;
            }
            String vType = urlStr.substring(vStart, vEnd);
            if(vType != null && vType.equals("0")){
                // A logged-out user gets a toast and the login screen, and the vote page is not
                // opened.
                if (!ReaderApplication.isLogins) {
                    Toast.makeText(mContext, "请登录后再进行投票", Toast.LENGTH_SHORT).show();
                    activity.startActivity(new Intent(activity,NewLoginActivity.class));
                    return;
                }else {
                    Account accountInfo = ReaderApplication.getInstace()
                            .getAccountInfo();
                    // The uid is added only when both the account and its member exist; otherwise
                    // the page still opens, just without a uid.
                    if (accountInfo!=null && accountInfo.getMember()!=null){
                        bundle.putString("uid", accountInfo.getMember().getUserId());
                    }

                }
            }
        }

        // 分享链接
        bundle.putString("shareUrl", MapUtils.getString(dataMap, "contentUrl"));
        // 新闻id
        bundle.putInt("theNewsID", MapUtils.getInteger(dataMap, "fileId"));
        bundle.putString("title", MapUtils.getString(dataMap, "title"));

        bundle.putString("imageUrl2", MapUtils.getString(dataMap, "picSmall"));

        bundle.putString("title", MapUtils.getString(dataMap, "title"));

        bundle.putString("fullNodeName", "");

        bundle.putString("isHasShare", "true");

        intent.putExtras(bundle);
        // If no activity can handle the intent, the exception is swallowed and the tap has no
        // visible effect.
        try {
            activity.startActivity(intent);
        }catch (ActivityNotFoundException e){}
    }

    /**
     * Opens an image gallery record in ImageViewActivity. It sends the same reports as
     * dealItemClick first. The article id goes in both as the string fileId and as the int
     * news_id.
     */
    private void dealImageItemClick(HashMap<String, String> dataMap) {
        int colId = MapUtils.getInteger(dataMap, "colID");
        EventSubmitUtil eventSubmitUtil = EventSubmitUtil.getInstance(readApp);
        eventSubmitUtil.submitArticleClickEvent(MapUtils.getString(dataMap, "fileId"), "",false);
        XY5EventSubmitUtil xY5EventSubmitUtil = XY5EventSubmitUtil.getInstance(readApp);
        xY5EventSubmitUtil.submitArticleClickEvent(MapUtils.getString(dataMap, "fileId"), "");
        //任务系统
        readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // 分享链接
        bundle.putString("shareUrl", MapUtils.getString(dataMap, "shareUrl"));
        // 内容链接
        bundle.putString("theContentUrl", MapUtils.getString(dataMap, "contentUrl"));

        // 标记是否收藏
        bundle.putBoolean("isCollect", false);

        // 文章ID
        bundle.putString("fileId", MapUtils.getString(dataMap, "fileId"));

        //栏目Id
        bundle.putString("columnId", ""+colId);
        //文章所在栏目id
        bundle.putInt("theParentColumnId", colId);

        // 文章点赞数量
        bundle.putInt("countPraise", MapUtils.getInteger(dataMap, "countPraise"));

        // 文章版本号
        bundle.putString("version", MapUtils.getString(dataMap, "version"));

        // 文章标题
        bundle.putString("title", MapUtils.getString(dataMap, "title"));
        // 文章类型
        bundle.putString("articleType", MapUtils.getString(dataMap, "articleType"));

        //文章id
        bundle.putInt("news_id", MapUtils.getInteger(dataMap, "fileId"));
        //栏目id
        bundle.putInt("column_id", colId);

        intent.putExtras(bundle);
        intent.setClass(mContext, ImageViewActivity.class);
        activity.startActivity(intent);
    }

    /**
     * List adapter for ReadRecord rows. It reads dataList directly and wires each row's click to
     * the fragment's handlers.
     */
    public class ReadRecordAdapter extends BaseAdapter {
        protected Context mActivity;
        protected List<ReadRecord> dataList;

        public ReadRecordAdapter(Context mActivity, List<ReadRecord> dataList) {
            this.mActivity = mActivity;
            this.dataList = dataList;
        }

        /**
         * Only swaps the list reference; the caller must call notifyDataSetChanged for the rows to
         * redraw.
         */
        public void setData(List<ReadRecord> readRecordList) {
            this.dataList = readRecordList;
        }

        @Override
        public int getCount() {
            // A null list is treated as empty instead of throwing.
            return dataList != null ? dataList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, so ids are not stable when the list changes.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ReadRecord itemBean = dataList.get(position);
            ViewHolder holder;
            // A recycled view without a holder tag is inflated anew, so the cast below only ever
            // sees views this adapter created.
            if (convertView == null || convertView.getTag() == null) {
                convertView = View.inflate(mActivity, R.layout.read_record_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.titleView.setText(itemBean.title);
            holder.timeView.setText(itemBean.publishtime);
            // A blank imageurl hides the picture, so the row shows text only.
            if (StringUtils.isBlank(itemBean.imageurl)) {//无图
                holder.image.setVisibility(View.GONE);
            } else {//有图
                holder.image.setVisibility(View.VISIBLE);
                // When isSetOpen is false, the image always loads. When it is true, the image
                // loads only on Wi-Fi; otherwise the row shows the nflogo drawable.
                if (ReaderApplication.getInstace().appConfigBean.isSetOpen) {
                    if (ReaderApplication.getInstace().appConfigBean.isConnWIFI) {
                        Glide.with(mActivity).load(itemBean.imageurl)
                                .centerCrop()
                                .crossFade()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.nflogo)
                                .into(holder.image);
                    } else {
                        holder.image.setImageResource(R.drawable.nflogo);
                    }
                } else {
                    Glide.with(mActivity).load(itemBean.imageurl)
                            .centerCrop()
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.nflogo)
                            .into(holder.image);
                }
            }

            // Only live (6) and gallery (1) records show a type label; other types hide it, so a
            // recycled row does not keep an old label.
            if (itemBean.articletype == 6) {//直播
                holder.source.setVisibility(View.VISIBLE);
                holder.source.setText("直播");
            } else if (itemBean.articletype == 1) {//图集
                holder.source.setVisibility(View.VISIBLE);
                holder.source.setText("图集");
            } else {
                holder.source.setVisibility(View.GONE);
            }

            // The listener is set on every bind, so a recycled row always reports its current
            // position rather than the one it first showed.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClick(position);
                }
            });
            return convertView;
        }

        /**
         * Only records with datatype 100 react to a tap; any other datatype is ignored. For
         * example, articletype 8 goes to dealAdItemClick, and 3 falls to dealItemClick with the
         * record's imageurl.
         */
        private void itemClick(int position) {
            ReadRecord record = dataList.get(position);
            if (record.datatype == 100) {
                // The handlers read only from this map built from the stored json, not from the
                // ReadRecord fields, except imageurl in the default case.
                HashMap<String, String> dataMap = MapUtils.getArticleMap(record.json);
                switch (record.articletype) {
                    case 1://图集
                        dealImageItemClick(dataMap);
                        break;
                    case 4:
                        dealAdItemClick(dataMap);
                        break;
                    case 6://直播
                        dealLive(dataMap);
                        break;
                    case 8:
                        dealAdItemClick(dataMap);
                        break;
                    case 12:
                        dealAdItemClick(dataMap);
                        break;
                    default:
                        dealItemClick(dataMap, record.imageurl);
                        break;
                }
            }
        }

        /**
         * Holds one row's views. The fields are package-private so the generated binder can assign
         * them.
         */
        public class ViewHolder {
            @Bind(R.id.news_item_title)
            TextView titleView;
            @Bind(R.id.publish_time)
            TextView timeView;
            @Bind(R.id.source)
            TextView source;
            @Bind(R.id.news_item_image)
            ImageView image;

            ViewHolder(View view) {
                // Fills the four @Bind fields from the row view through the matching ViewBinder.
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.news_column_list_fragment2;
    }

    @Override
    protected int getEmptDrawable() {
        // Icon that showEmpty draws above the empty message.
        return R.drawable.icon_nopic_90x70;
    }

    @Override
    public String getEmptText() {
        // Text that showEmpty shows when there is no reading history.
        return "暂无阅读历史";
    }
}
