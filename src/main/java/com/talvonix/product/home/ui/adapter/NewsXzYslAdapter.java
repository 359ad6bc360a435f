/*
 * Binds a list of news entries, each a string map, to rows that all share one layout, and opens
 * the matching detail screen when a row is tapped. getView picks an image and a column-prefixed
 * title for each row and attaches a click listener that calls dealClick. dealClick records the
 * read and classifies the entry with getItemViewType(HashMap) from its articleType and bigPic
 * values. It then hands the entry to one deal* handler, which submits click events and a browse
 * task and starts an activity with a bundle built from the map and the adapter's column fields.
 * The context given to the constructor must be an Activity, because dealClick and the video-ad
 * path cast it to one.
 */
package com.talvonix.product.home.ui.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.common.ReadStatusHelper;
import com.talvonix.product.home.ui.XHSpecialActivity;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.ui.NewLoginActivity;
import com.talvonix.product.newsdetail.DetailVideoActivity;
import com.talvonix.product.newsdetail.ImageViewActivity;
import com.talvonix.product.newsdetail.LinkWebViewActivity;
import com.talvonix.product.newsdetail.LivingListItemDetailActivity;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.newsdetail.bean.SeeLiving;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.DateUtils;
import com.talvonix.product.util.EventSubmitUtil;
import com.talvonix.product.util.ReadRecordUtil;
import com.talvonix.product.util.TaskSubmitUtil;
import com.talvonix.product.util.XY5EventSubmitUtil;

import java.util.HashMap;
import java.util.List;

public class NewsXzYslAdapter implements ListAdapter {
    private static final String TAG = "NewsXzYslAdapter";
    /**
     * View-type codes produced by getItemViewType(HashMap) and matched in dealClick. They are
     * separate from articleType values: an articleType of "12" is not mapped and yields TYPE_NEWS
     * (1), not TYPE_VIDEO.
     */
    final int TYPE_NEWS = 1;
    final int TYPE_NEWS_BIG = 2;
    final int TYPE_IMAGES = 3;
    final int TYPE_IMAGES_BIG = 4;
    final int TYPE_SPECIAL = 5;
    final int TYPE_SPECIAL_BIG = 6;
    final int TYPE_LIVE = 7;
    final int TYPE_LIVE_BIG = 8;
    final int TYPE_AD = 9;
    final int TYPE_ACTIVITY = 11;
    final int TYPE_VIDEO = 12;
    final int TYPE_VIDEO_BIG = 20;
    final int TYPE_RECOMMEND_ARTICALE_COLUMN = 13;
    final int TYPE_RECOMMEND_SUBCRIBE_COLUMNS = 14;
    final int TYPE_RECOMMEND_QUESTION_BAR = 16;
    final int TYPE_RECOMMEND_ASK_GOV = 17;
    final int TYPE_RECOMMEND_ACTIVITY = 18;
    final int TYPE_COLUMN_LIVE = 19;
    final int TYPE_COLUMN_BIGAD = 21;
    final int TYPE_COLUMN_SMALLAD = 22;
    Context mContext;

    /**
     * Same object as mContext. It starts every detail screen and is cast to Activity in dealClick
     * and for video ads.
     */
    Context activity;
    /**
     * Held by reference, not copied, so getCount and getView read the caller's list directly.
     */
    List<HashMap<String, String>> mColumns;
    /**
     * Parent column id and name, sent in the detail bundles as thisParentColumnId/column_id and
     * thisParentColumnName.
     */
    private int thisParentColumnId = 0;
    private String thisParentColumnName = "";
    private String fullNodeName;
    private String columnId;
    /**
     * Overwritten from the entry's extproperty on each article or video click, so it carries
     * nothing from one click to the next.
     */
    private boolean isScore;
    private int columnStyle;
    /**
     * When null, live entries never become TYPE_COLUMN_LIVE and image clicks send no fullNodeName
     * extra.
     */
    private Column currentColumn;
    private int isRel;
    private String imageTopSize;
    /**
     * Set from the entry's linkID by dealSpecial just before it is put in the special-topic
     * bundle.
     */
    private String specialnodeid;
    private LayoutInflater mLayoutInflater;
    private boolean isFromSearch = false;

    private ReaderApplication readApp;

    public NewsXzYslAdapter(Context context, List<HashMap<String, String>> mColumns) {
        super();
        // Both fields start as query-string fragments. columnId is sent unchanged as the columnId
        // extra by the article, video and image handlers.
        this.imageTopSize = "&size=";
        this.columnId = "&columnId=";
        this.readApp = ReaderApplication.getInstace();
        mContext = context;
        this.activity = context;
        this.mColumns = mColumns;
        mLayoutInflater=LayoutInflater.from(context);
    }

    /**
     * Observers are not stored, so changes to mColumns are never signalled through this adapter.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getCount() {
        return mColumns.size();
    }

    @Override
    public Object getItem(int i) {
        return mColumns.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id. hasStableIds reports false because an entry's id
        // shifts when the list changes.
        return i;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Standard recycling: a new row is inflated and its ViewHolder is stored as the tag, and a
        // recycled row reuses the tag's views.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.newslistview_item_xz_ysl_columns_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HashMap<String, String> thisMap = mColumns.get(i);
        String imageUrl;
        // A null entry is not bound and gets no new listener, so the row is returned as it is.
        if (thisMap != null) {
            // Image fallback goes picBig, then picMiddle, picSmall and colIcon. For example, blank
            // picBig and picMiddle with a set picSmall loads picSmall.
            imageUrl = MapUtils.getString(thisMap, "picBig");
            if (StringUtils.isBlank(imageUrl)) {
                imageUrl = MapUtils.getString(thisMap, "picMiddle");
            }
            if (StringUtils.isBlank(imageUrl)) {
                imageUrl = MapUtils.getString(thisMap, "picSmall");
            }
            if (StringUtils.isBlank(imageUrl)) {
                imageUrl = MapUtils.getString(thisMap, "colIcon");
            }
            final String finalImageUrl = imageUrl;

            String publishtime = MapUtils.getString(thisMap, "publishtime");
            String colName = MapUtils.getString(thisMap, "colName");
            String title = MapUtils.getString(thisMap, "title");
            // Click counts go through ColumnUtils.formatCount, while discuss counts are shown raw.
            String countClick = ColumnUtils.formatCount(MapUtils.getString(thisMap, "countClick"));
            String countDiscuss = MapUtils.getString(thisMap, "countDiscuss");
            // Only names longer than two characters are split, and the last "~" segment is kept.
            // For example, "News~Local~City" becomes "City", and a name without "~" stays whole.
            if (colName.length() > 2) {
                String[] colNames = colName.split("~");
                if (colNames.length > 0) {
                    colName = colNames[colNames.length - 1];
                }
            }
            // The title row shows the column name in a coloured font followed by "/", then the
            // title. headerTag shows the plain title.
            String s = "<font color='#3389a6'>" + colName + "/</font>" + title;
            holder.title.setText(Html.fromHtml(s));
            holder.headerTag.setText(title);
            // A blank publishtime is replaced by a fixed timestamp so the relative-time formatter
            // always gets a parseable value.
            String tTime = DateUtils.transRelativeTimeXzShort(StringUtils.isBlank(publishtime) ? "2018-09-28 00:00:00" : publishtime);
            // These three views are null-checked because findViewById may not find them in the
            // layout.
            if (holder.time != null)
                holder.time.setText(tTime);
            if (holder.readCount != null)
                holder.readCount.setText(countClick);
            if (holder.discussCount != null)
                holder.discussCount.setText(countDiscuss);
            // With the app setting on, the image is loaded only on Wi-Fi, and otherwise only the
            // placeholder is shown. With the setting off, the image always loads and is
            // center-cropped.
            if (ReaderApplication.getInstace().appConfigBean.isSetOpen) {
                if (ReaderApplication.getInstace().appConfigBean.isConnWIFI) {
                    Glide.with(mContext)
                            .load(imageUrl)
                            .placeholder(R.drawable.list_image_default_big)
                            .crossFade()
                            .into(holder.imgTopNewsImage);
                } else {
                    holder.imgTopNewsImage.setImageResource(R.drawable.list_image_default_big);
                }
            } else {
                Glide.with(mContext)
                        .load(imageUrl)
                        .centerCrop()
                        .placeholder(R.drawable.list_image_default_big)
                        .crossFade()
                        .into(holder.imgTopNewsImage);
            }
            // The listener is replaced on every bind, so a recycled row opens its current entry.
            // It captures thisMap and the chosen image URL.
            final ViewHolder viewHolder = holder;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dealClick(viewHolder.title, viewHolder.headerTag, thisMap, finalImageUrl);
                }
            });
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int i) {
        // All rows use one layout, so this always returns 0. Per-entry classification happens in
        // the HashMap overload, called from dealClick.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Rows report as disabled. Opening an entry relies on the listener set on each row view in
     * getView, not on the list's item callback.
     */
    @Override
    public boolean isEnabled(int i) {
        return false;
    }

    /**
     * Picks the first non-blank URL in the order picMiddle, picBig, picSmall. Unlike getView, it
     * does not fall back to colIcon.
     */
    public static String getImageResizeBig(HashMap<String, String> thisMap) {
        String imageUrl;
        imageUrl = MapUtils.getString(thisMap, "picMiddle");
        if (StringUtils.isBlank(imageUrl)) {
            imageUrl = MapUtils.getString(thisMap, "picBig");
        }
        if (StringUtils.isBlank(imageUrl)) {
            imageUrl = MapUtils.getString(thisMap, "picSmall");
        }
        return imageUrl;
    }

    /**
     * Opens an ordinary article in NewsDetailActivity. When articleType is "6", it opens the
     * live-detail screen instead, using linkID as the live file id without the fileId fallback
     * that dealLive applies.
     */
    protected void dealItemClick(TextView newsItemTitle, TextView newsItemSubTitle,
                                 HashMap<String, String> thisMap, String imageUrl) {
        if ("6".equals(thisMap.get("articleType"))) {
            XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName);
            readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

            // Real time infomation.
            SeeLiving seeLiving = new SeeLiving();
            Log.i(TAG, "NewsXzYslAdapter-dealLive-thisMap-" + thisMap.toString());
            seeLiving.countPraise = MapUtils.getInteger(thisMap, "countPraise");
            seeLiving.fileId = MapUtils.getString(thisMap, "linkID");
            seeLiving.title = MapUtils.getString(thisMap, "title");
            seeLiving.publishtime = MapUtils.getString(thisMap, "publishtime");
            seeLiving.content = MapUtils.getString(thisMap, "attAbstract");
            seeLiving.url = MapUtils.getString(thisMap, "url");
            seeLiving.multimediaLink = MapUtils.getString(thisMap, "multimediaLink");
            Intent intent = new Intent(activity, LivingListItemDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("seeLiving", seeLiving);
            bundle.putString("sourceType", "1");
            // fileId must be a numeric string, or Integer.valueOf throws NumberFormatException and
            // no screen opens.
            bundle.putInt("newsid", Integer.valueOf(MapUtils.getString(thisMap, "fileId")));
            bundle.putString("fullNodeName", fullNodeName);
            bundle.putString("titleImageUrl", MapUtils.getString(thisMap, "picMiddle"));
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            // Both event utilities get the fileId and fullNodeName, and the browse task is
            // submitted before the screen starts.
            EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName, false);
            XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName);
            readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
            Intent intent = new Intent();
            Bundle pBundle = new Bundle();
            pBundle.putString("imageUrl", imageUrl);
            pBundle.putString("columnId", columnId);
            // isScore is true when extproperty contains "integral". For example, "type=integral"
            // gives true, and a blank or null value gives false.
            String extproperty = MapUtils.getString(thisMap, "extproperty");
            if (extproperty != null && !StringUtils.isBlank(extproperty)) {
                isScore = extproperty.contains("integral");
            } else {
                isScore = false;
            }
            pBundle.putBoolean("isScore", isScore);
            pBundle.putBoolean("isMyFocus", false);
            pBundle.putInt("totalCounter", 27);
            pBundle.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));
            pBundle.putInt("thisParentColumnId", thisParentColumnId);
            pBundle.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));
            pBundle.putString("thisParentColumnName", thisParentColumnName);
            pBundle.putString("fullNodeName", fullNodeName);
            pBundle.putInt("news_id", MapUtils.getInteger(thisMap, "fileId"));
            pBundle.putInt("column_id", thisParentColumnId);
            pBundle.putString("leftImageUrl", imageUrl);
            pBundle.putString("theTitle", MapUtils.getString(thisMap, "title"));
            pBundle.putBoolean("scribeArticle", false);
            intent.putExtras(pBundle);
            // The target is the NewsDetailActivity nested in NewsDetailService. The same fileId is
            // sent under both theNewsID and news_id.
            intent.setClass(activity, NewsDetailService.NewsDetailActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Classifies an entry from articleType and bigPic. Types 21 and 22 return at once; the others
     * are mapped and then possibly promoted to a big or column-live variant.
     */
    public int getItemViewType(HashMap<String, String> thisMap) {
        int newsType = 0;
        int vtype = 1;
        String articleType = MapUtils.getString(thisMap, "articleType");
        int isBigPic = 0;
        // A non-blank bigPic must be numeric, or parseInt throws. Only the value 1 triggers the
        // big variants.
        if (!StringUtils.isBlank(MapUtils.getString(thisMap, "bigPic"))) {
            isBigPic = Integer.parseInt(MapUtils.getString(thisMap, "bigPic"));
        }

        // The two column-ad types return before the bigPic promotions, so bigPic never changes
        // them.
        if (articleType.equals(String.valueOf(21))) {
            return TYPE_COLUMN_BIGAD;
        }
        if (articleType.equals(String.valueOf(22))) {
            return TYPE_COLUMN_SMALLAD;
        }
        // Map the article type to a list view type; unknown types are plain news
        if ("7".equals(articleType)) {
            vtype = TYPE_ACTIVITY;
        } else if ("8".equals(articleType)) {
            vtype = TYPE_AD;
        } else if ("1".equals(articleType)) {
            vtype = TYPE_IMAGES;
        } else if ("3".equals(articleType)) {
            vtype = TYPE_SPECIAL;
        } else if ("72".equals(articleType)) {
            vtype = TYPE_ACTIVITY;
        } else if ("6".equals(articleType)) {
            vtype = TYPE_LIVE;
        } else if ("2".equals(articleType)) {
            vtype = TYPE_VIDEO;
        }
        newsType = vtype;
        // Promotion examples: articleType "1" with bigPic "1" gives TYPE_IMAGES_BIG (4), and an
        // unmapped type with bigPic "1" gives TYPE_NEWS_BIG (2).
        if (newsType == TYPE_NEWS && isBigPic == 1) {
            newsType = TYPE_NEWS_BIG;
        }
        if (newsType == TYPE_LIVE && isBigPic == 1) {
            newsType = TYPE_LIVE_BIG;
        }
        if (newsType == TYPE_IMAGES && isBigPic == 1) {
            newsType = TYPE_IMAGES_BIG;
        }
        if (newsType == TYPE_SPECIAL && isBigPic == 1) {
            newsType = TYPE_SPECIAL_BIG;
        }
        // A live entry, big or not, becomes TYPE_COLUMN_LIVE when the current column's style index
        // is 225. This is checked after the big-live promotion, so it overrides it.
        if ((newsType == TYPE_LIVE || newsType == TYPE_LIVE_BIG) && currentColumn != null && currentColumn.getColumnStyleIndex() == 225) {
            newsType = TYPE_COLUMN_LIVE;
        }
        if (newsType == TYPE_VIDEO && isBigPic == 1) {
            newsType = TYPE_VIDEO_BIG;
        }
        return newsType;
    }

    /**
     * Entry point for every row tap. It marks the entry read in ReadRecordUtil and
     * ReadStatusHelper before dispatching, so the read state is saved even if the target screen
     * fails to open.
     */
    public final void dealClick(TextView newsItemTitle, TextView newsItemSubTitle, HashMap<String, String> thisMap, String imageUrl) {
        ReadRecordUtil.readNews(thisMap);
        ReadStatusHelper.newsRead((Activity) activity, mContext, MapUtils.getInteger(thisMap, "fileId"));

        int itemViewType = getItemViewType(thisMap);
        switch (itemViewType) {
            case TYPE_VIDEO:
            case TYPE_VIDEO_BIG:
                dealVideoItemClick(newsItemTitle, newsItemSubTitle, thisMap, imageUrl);
                break;
            case TYPE_LIVE_BIG:
            case TYPE_LIVE:
                dealLive(thisMap);
                break;
            case TYPE_COLUMN_LIVE:
                dealLive(thisMap);
                break;
            case TYPE_AD:
                dealAdItemClick(newsItemTitle, newsItemSubTitle, thisMap);
                break;
            case TYPE_IMAGES:
            case TYPE_IMAGES_BIG:
                dealImageItemClick(newsItemTitle, newsItemSubTitle, thisMap);
                break;
            case TYPE_SPECIAL:
            case TYPE_SPECIAL_BIG:
                dealSpecial(thisMap);
                break;
            // The default branch covers TYPE_NEWS, TYPE_NEWS_BIG, TYPE_ACTIVITY and both column-ad
            // types. Within it, articleType 4 or 12 opens as an ad, so "4" classified as TYPE_NEWS
            // still goes to dealAdItemClick.
            default:
                if (MapUtils.getInteger(thisMap, "articleType") == 4 || MapUtils.getInteger(thisMap, "articleType") == 12) {
                    dealAdItemClick(newsItemTitle, newsItemSubTitle, thisMap);
                    break;
                }
                dealItemClick(newsItemTitle, newsItemSubTitle, thisMap, imageUrl);
        }

    }

    /**
     * Same flow as an ordinary article, but it opens DetailVideoActivity. The image goes under
     * imageUrl2 and leftImageUrl, and no title or totalCounter is sent.
     */
    protected void dealVideoItemClick(TextView newsItemTitle, TextView newsItemSubTitle, HashMap<String, String> thisMap, String imageUrl) {
        EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName, false);
        XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName);
        readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
        Intent intent = new Intent();
        Bundle pBundle = new Bundle();
        pBundle.putString("imageUrl2", imageUrl);
        pBundle.putString("columnId", columnId);
        String extproperty = MapUtils.getString(thisMap, "extproperty");
        if (extproperty != null && !StringUtils.isBlank(extproperty)) {
            isScore = extproperty.contains("integral");
        } else {
            isScore = false;
        }
        pBundle.putBoolean("isScore", isScore);
        pBundle.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));
        pBundle.putInt("thisParentColumnId", thisParentColumnId);
        pBundle.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));
        pBundle.putString("thisParentColumnName", thisParentColumnName);
        pBundle.putString("fullNodeName", fullNodeName);
        pBundle.putInt("news_id", MapUtils.getInteger(thisMap, "fileId"));
        pBundle.putInt("column_id", thisParentColumnId);
        pBundle.putString("leftImageUrl", imageUrl);
        intent.putExtras(pBundle);
        intent.setClass(activity, DetailVideoActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens the live-detail screen with a SeeLiving built from the map. The newsid extra parses
     * fileId, so fileId must be numeric.
     */
    protected void dealLive(HashMap<String, String> thisMap) {
        XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName);
        readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

        // Real time infomation.
        SeeLiving seeLiving = new SeeLiving();
        Log.i(TAG, "NewsXzYslAdapter-dealLive-thisMap-" + thisMap.toString());
        seeLiving.countPraise = MapUtils.getInteger(thisMap, "countPraise");
        // A blank linkID falls back to fileId. For example, linkID "" and fileId "105" give
        // seeLiving.fileId "105".
        if (StringUtils.isBlank(MapUtils.getString(thisMap, "linkID"))) {
            seeLiving.fileId = MapUtils.getString(thisMap, "fileId");
        } else {
            seeLiving.fileId = MapUtils.getString(thisMap, "linkID");
        }
        seeLiving.title = MapUtils.getString(thisMap, "title");
        seeLiving.publishtime = MapUtils.getString(thisMap, "publishtime");
        seeLiving.content = MapUtils.getString(thisMap, "attAbstract");
        seeLiving.url = MapUtils.getString(thisMap, "url");
        seeLiving.multimediaLink = MapUtils.getString(thisMap, "multimediaLink");
        Intent intent = new Intent(activity, LivingListItemDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", seeLiving);
        bundle.putString("sourceType", "1");
        bundle.putInt("newsid", Integer.valueOf(MapUtils.getString(thisMap, "fileId")));
        bundle.putString("fullNodeName", fullNodeName);
        bundle.putString("titleImageUrl", MapUtils.getString(thisMap, "picMiddle"));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Picks the first non-blank URL in the order picSmall, picMiddle, picBig. dealSpecial uses it
     * for the topic image.
     */
    public static String getImageResizeSmall(HashMap<String, String> thisMap) {
        String imageUrl = MapUtils.getString(thisMap, "picSmall");
        if (StringUtils.isBlank(imageUrl)) {
            imageUrl = MapUtils.getString(thisMap, "picMiddle");
        }
        if (StringUtils.isBlank(imageUrl)) {
            imageUrl = MapUtils.getString(thisMap, "picBig");
        }
        return imageUrl;
    }

    /**
     * Opens XHSpecialActivity for a topic, using the entry's linkID as the topic node id. The
     * event goes to XY5EventSubmitUtil only.
     */
    protected void dealSpecial(HashMap<String, String> thisMap) {
        XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName);
        readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
        this.specialnodeid = MapUtils.getString(thisMap, "linkID");
        Intent intent = new Intent(activity, XHSpecialActivity.class);
        Bundle pBundle = new Bundle();
        pBundle.putString("specialnodeid", this.specialnodeid);
        pBundle.putString("title", MapUtils.getString(thisMap, "title"));
        pBundle.putString("imageUrl2", getImageResizeSmall(thisMap));
        pBundle.putString("fullNodeName", fullNodeName);
        pBundle.putInt("newsid", MapUtils.getInteger(thisMap, "fileId"));
        intent.putExtras(pBundle);
        activity.startActivity(intent);
    }

    /**
     * Opens ImageViewActivity for a gallery entry. fileId is sent both as a string and parsed as
     * an int, under news_id.
     */
    protected void dealImageItemClick(TextView newsItemTitle, TextView newsItemSubTitle, HashMap<String, String> thisMap) {
        EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName, false);
        XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName);
        readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
        Intent intent = new Intent();
        Bundle pBundle = new Bundle();
        Log.i(TAG, "点击查看某一个图片");
        pBundle.putString("shareUrl", MapUtils.getString(thisMap, "shareUrl"));
        pBundle.putString("theContentUrl", MapUtils.getString(thisMap, "contentUrl"));
        pBundle.putBoolean("isCollect", false);
        pBundle.putString("fileId", MapUtils.getString(thisMap, "fileId"));
        pBundle.putString("columnId", columnId);
        pBundle.putInt("theParentColumnId", thisParentColumnId);
        pBundle.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));
        pBundle.putString("theParentColumnName", thisParentColumnName);
        pBundle.putString("version", MapUtils.getString(thisMap, "version"));
        pBundle.putString("title", MapUtils.getString(thisMap, "title"));
        pBundle.putString("articleType", MapUtils.getString(thisMap, "articleType"));
        // fullNodeName comes from currentColumn here, not from the fullNodeName field, and is
        // omitted when no column is set.
        if (currentColumn != null) {
            pBundle.putString("fullNodeName", currentColumn.getFullNodeName());
        }
        pBundle.putInt("news_id", MapUtils.getInteger(thisMap, "fileId"));
        pBundle.putInt("column_id", thisParentColumnId);
        intent.putExtras(pBundle);
        intent.setClass(mContext, ImageViewActivity.class);
        activity.startActivity(intent);
    }

    protected void dealAdItemClick(TextView newsItemTitle, TextView newsItemSubTitle, HashMap<String, String> thisMap) {
        // 首页点击广告的区域
        Intent intent;
        EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName, false);
        XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName);
        readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
        String url = MapUtils.getString(thisMap, "contentUrl");
        String videoUrl = MapUtils.getString(thisMap, "videoUrl");
        Log.i(TAG, "要播放的url====" + videoUrl);
        if (videoUrl == null || videoUrl.equals("")) {
            Log.i(TAG, "广告稿件中没有视频资源");
            // when we click it will show the details
            if (url.startsWith("HTTP://")) {
                url = "http" + url.substring(4);
            } else if (url.startsWith("HTTPS://")) {
                url = "https" + url.substring(5);
            }
            Log.i(TAG, "NewsXzYslAdapter-dealAdItemClick-thisMap:" + thisMap.toString());
            intent = new Intent(activity, LinkWebViewActivity.class);
            intent.putExtra("URL", url);

            Bundle bunDle = new Bundle();
            if (url.contains("vote.html?")) {
                // Takes the text between the last "vType=" and the last "&uid". For example,
                // "...vote.html?id=3&vType=0&uid=7" gives "0". Without "&uid" after "vType=", the
                // value runs to the next "&" or to the end of the url.
                int index1 = url.lastIndexOf("vType=") + "vType=".length();
                int index2 = url.lastIndexOf("&uid");
                if (index2 < index1) {
                    int next = url.indexOf('&', index1);
                    index2 = next < 0 ? url.length() : next;
                }
                String vType = url.substring(index1, index2);// 获取vType投票类型，0代表登陆后投票
                Log.i(TAG, "NewsXzYslAdapter--vType--" + vType);
                // A vType of "0" means the vote needs a login. A logged-out user gets a toast and
                // the login screen, and the method returns without opening the link.
                if (vType != null && vType.equals("0")) {
                    if (!ReaderApplication.isLogins) {
                        Toast.makeText(mContext, "请登录后再进行投票", Toast.LENGTH_SHORT).show();
                        activity.startActivity(new Intent(activity, NewLoginActivity.class));
                        return;
                    } else {
                        // 已经登陆成功了
                        Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
                        // The uid extra is added only when both the account and its member are
                        // present.
                        if (accountInfo != null) {
                            if (accountInfo.getMember() != null) {
                                bunDle.putString("uid", accountInfo.getMember().getUserId());
                            }
                        }
                    }
                }
            }
            // shareUrl is the raw contentUrl, so an upper-case scheme is not lowercased here.
            // "title" is written twice with the same value.
            bunDle.putString("shareUrl", MapUtils.getString(thisMap, "contentUrl"));
            bunDle.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));
            bunDle.putString("title", MapUtils.getString(thisMap, "title"));
            bunDle.putString("imageUrl2", MapUtils.getString(thisMap, "picSmall"));
            bunDle.putString("title", MapUtils.getString(thisMap, "title"));
            bunDle.putString("fullNodeName", fullNodeName);
            bunDle.putString("isHasShare", "true");
            intent.putExtras(bunDle);
            // If no activity can show the link, the failure is only logged and the user sees
            // nothing.
            try {
                activity.startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                Log.w(TAG, "Nothing available to handle " + intent);
            }
        } else {
            Log.i(TAG, "广告稿件中有视频资源");
            // when we click it will play the video and have inner-URLs
            if (InfoHelper.checkNetWork(mContext)) {
                Log.i(TAG, "开始播放视频了");
                Uri uri = Uri.parse(videoUrl);
                Intent videoIntent = new Intent(Intent.ACTION_VIEW);
                videoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                videoIntent.setType("video/*");
                videoIntent.setDataAndType(uri, "video/*");
                try {
                    ((Activity) activity).startActivityForResult(videoIntent, 202);
                } catch (android.content.ActivityNotFoundException e) {
                    // If no installed app can play the video, a "cannot play" toast is shown
                    // instead.
                    Toast.makeText(mContext, "该视频无法播放", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Caches one row's child views so getView does not repeat findViewById on recycled rows.
     */
    static class ViewHolder{
        TextView title;
        TextView headerTag;
        TextView time;
        TextView readCount;
        TextView discussCount;
        ImageView imgTopNewsImage;

         /**
          * The lookups run once per inflated row. time, readCount and discussCount may come back
          * null, which getView checks for.
          */
         ViewHolder(View convertView) {
//           初始化控件
             imgTopNewsImage = (ImageView)convertView.findViewById(R.id.news_item_image);
             title = (TextView)convertView.findViewById(R.id.news_item_title);
             headerTag = (TextView) convertView.findViewById(R.id.news_item_abstract);
             time = (TextView) convertView.findViewById(R.id.time);
             readCount = (TextView) convertView.findViewById(R.id.read_count);
             discussCount = (TextView) convertView.findViewById(R.id.discuss_count);
        }
    }
}
