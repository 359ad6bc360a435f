/*
 * Turns a list of news records, each a map of string fields, into rows of a scrolling news list
 * with up to 17 row layouts. The constructor decides how many leading records are pinned, and
 * InitTopListIndex splits record indices into a pinned list and a list of the rest. getCount,
 * getItemViewType and GetListIndex then translate a list position into a record index, reserving
 * position 0 for a header or column-icon row in some column styles. getView first obtains a view
 * holder, reusing the one tagged on a recycled row or inflating a new layout, then binds the
 * record's title, time, pictures and read state and attaches click listeners that open detail,
 * gallery, special, live or web screens. getItemViewType also writes the shared isBigMode and type
 * fields, which getView reads while binding the same position, and deleting a row animates its
 * collapse, removes the record and flags the holder so its next reuse re-inflates.
 */
package com.talvonix.product.home.ui.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.bean.Weather;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.common.ReadStatusHelper;
import com.talvonix.product.digital.utils.JsonUtils;
import com.talvonix.product.home.ui.XHSpecialActivity;
import com.talvonix.product.newsdetail.ImageViewActivity;
import com.talvonix.product.newsdetail.LinkWebViewActivity;
import com.talvonix.product.newsdetail.LivingListItemDetailActivity;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.newsdetail.bean.SeeLiving;
import com.talvonix.product.util.DateUtils;
import com.talvonix.product.util.EventSubmitUtil;
import com.talvonix.product.util.Loger;
import com.talvonix.product.util.TaskSubmitUtil;
import com.talvonix.product.util.XY5EventSubmitUtil;
import com.talvonix.product.view.DataColumnHeaderView;
import com.talvonix.product.view.DynamicHeightImageView;
import com.talvonix.product.view.LocHeaderView;
import com.talvonix.product.view.NfProgressBar;
import com.talvonix.product.view.SelfadaptionImageView;
import com.talvonix.product.widget.NewHeaderView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页新闻列表
 *
 */

public class RecommendNewsAdapter extends ArrayAdapter<HashMap<String, String>> {
    private static final String TAG = "RecommendNewsAdapter";
    public static final String Middle_TYPE_IMAGE = "";//裁切中图
    public static final String BIG_TYPE_IMAGE = "";//长边摘要图
    public static final String SMALL_TYPE_IMAGE = "";//短边摘要图
    /**
     * Must equal the number of distinct values getItemViewType can return. The type constants
     * below run from 0 to 16, and ListView keeps one recycle pool per view type and expects every
     * returned type to be below this count, so adding a layout means raising it as well.
     */
    final int VIEW_COUNTER = 17; // item 种类
    /**
     * Type ids are parsed from decimal strings, giving the plain ints 0 to 16. getView's two
     * switch statements use the same numbers as literal case labels, so changing a value here also
     * needs the matching case labels changed. TYPE_1 marks the row at position 0 that holds the
     * header.
     */
    final int TYPE_1 = Integer.parseInt("0");//头部
    final int TYPE_2 = Integer.parseInt("1");//图文
    final int TYPE_3 = Integer.parseInt("2");//活动
    final int TYPE_4 = Integer.parseInt("3");//广告
    final int TYPE_5 = Integer.parseInt("4");//直播
    final int TYPE_6 = Integer.parseInt("5");//图集
    final int TYPE_7 = Integer.parseInt("6");//专题
    final int TYPE_8 = Integer.parseInt("7");//投票
    /**
     * Value 8. getItemViewType assigns it for articleType 71, and getView binds it with
     * ViewSpotItemViewCache and the newslistview_item_viewspot layout.
     */
    final int TYPE_10 = Integer.parseInt("8");
    final int TYPE_11 = Integer.parseInt("9");//互动文章
    /**
     * Value 10. getView builds this row from recommend_imagelist_big1 through the Holder class and
     * picks its click target from the record's own articleType field.
     */
    final int TYPE_13 = Integer.parseInt("10");
    /**
     * Value 11. getItemViewType returns it only for position 0 when columnStyle is 216, and
     * getView shows the current column's pad icon in that row.
     */
    final int TYPE_COLUMN_ICON = Integer.parseInt("11");//栏目图标

    //图文(大图版)
    final int TYPE_2_BIG = Integer.parseInt("12");
    //互动(大图版)
    final int TYPE_11_BIG = Integer.parseInt("13");
    //图集 (大图版)
    final int TYPE_6_BIG = Integer.parseInt("14");
    //广告（大图版）
    final int TYPE_5_BIG = Integer.parseInt("15");
    //专题 (大图版)
    final int TYPE_7_BIG = Integer.parseInt("16");
    final String COLUMTYPE_IMAGE = "NewsImagePage";
    /**
     * Kept as a string so it can be compared both with String.valueOf(columnStyle), which decides
     * how positions are counted, and with the string from currentColumn.getColumnStyle(), which
     * decides which header view is built.
     */
    final String LOCATION_CHANNEL = String.valueOf(Integer.parseInt("205"));//本地频道
    /**
     * Same double use as LOCATION_CHANNEL; a column of this style gets a DataColumnHeaderView at
     * position 0 and no pinned records.
     */
    final String DATA_CHANNEL = String.valueOf(Integer.parseInt("212"));//资料库
    public int currentID;
    /**
     * Sized afresh, with one slot per pinned record, each time the header row is bound.
     */
    public String[] pagetitles;
    /**
     * Overwritten by every getItemViewType call, including the calls ListView makes for other
     * positions. getView declares its own local type, so this field carries a value between the
     * branches of getItemViewType and, when a position maps past the end of dataList, becomes that
     * call's return value.
     */
    public int type;
    private LayoutInflater inflater = null;
    /**
     * The same list object is handed to the ArrayAdapter superclass. getCount, getItem and getView
     * here all read this field, and setData reassigns only this field, so a new list reaches these
     * overrides but not the reference held by the superclass.
     */
    private ArrayList<HashMap<String, String>> dataList = null;
    /**
     * Cleared and refilled with the pinned records every time the header row is bound, then passed
     * to NewHeaderView.updateDataList.
     */
    private ArrayList<HashMap<String, String>> topDataList = new ArrayList<>();
    public List<ImageView> imageViews;
    /**
     * Server prefix taken from the application. Image paths in records that contain no "http"
     * anywhere are made absolute by putting this in front, so "img/a.jpg" becomes pubServer
     * followed by "img/a.jpg", while a path already containing http is used as it is.
     */
    private String pubServer = null;
    private int thisParentColumnId = 0;
    private String thisParentColumnName = "";
    /**
     * Points to the parent activity when the given one is embedded in another, so startActivity,
     * startActivityForResult and window dimming act on the outer activity; mContext keeps the
     * inner one for inflation, strings and toasts.
     */
    Activity activity;
    Context mContext;
    private ReaderApplication readApp = null;
    /**
     * Built once in the constructor as "&size=" followed by the NewsListTopImageSize string,
     * "&resolution=" and the application's screenResolution.
     */
    private String imageTopSize = "&size=";
    /**
     * Query-string fragment: the constructor appends the numeric column id, so id 37 gives
     * "&columnId=37". This whole fragment, not the bare number, is put into detail-screen bundles
     * under the key columnId and passed to the header views.
     */
    private String columnId = "&columnId=";
    private int topNum = 0;
    /**
     * Raw list of Integer record indices that are not pinned, in data order; GetListIndex turns a
     * content position into one of these. With 5 records and 2 pinned it holds 2, 3 and 4.
     */
    private List arrForIndex = new ArrayList(); //非置顶文章的列表索引
    /**
     * Record indices shown in the header, always the leading run from 0 to topArticleNum - 1.
     */
    private List<Integer> topArticleListIndex = new ArrayList<Integer>(); // 置顶文章的列表索引;
    private boolean isFromVideo = false;
    /**
     * Holds, as a string, the record index of the ended activity that claimed the end-line
     * decoration; empty until an ended activity row is bound.
     */
    private String endActivity = "";

    /**
     * When true, activity rows hide their picture, status, entry count, title and time.
     */
    private boolean isFromSearch = false;

    private String specialnodeid;
    /**
     * Shared across rows: it is rewritten only when a record has a non-blank isRel, so a record
     * without one is handled with the value parsed from the last record that had it. 0 selects the
     * record's tag field and 1 the last segment of colName.
     */
    private int isRel = 0;
    /**
     * Number of pinned records. The constructor sets the requested count, then InitTopListIndex
     * lowers it to at most dataList.size(); nothing in this class raises it again afterwards.
     */
    private int topArticleNum;
    private String isNewHeaderView;
    /**
     * True when the current column's style is "214", compared ignoring case; it is sent with every
     * click event from the three click handlers.
     */
    private boolean isRecommend;
    /**
     * Recomputed on every dealItemClick from whether the record's extproperty text contains
     * "integral".
     */
    private boolean isScore;
    private Column currentColumn;
    /**
     * Scratch value reused by every bind branch that computes a row tag.
     */
    private String tag = "";
    private Column goPSListColumn;
    private ArrayList<View> listCell = new ArrayList<View>();
    /**
     * 0 or 1 from the record's bigPic field, written by getItemViewType. 1 promotes types 1, 4, 5,
     * 6 and 9 to their big layouts and changes picture priority to middle, then big, then small.
     * It is left unchanged when a record has no bigPic, so it carries over from the last record
     * that had one.
     */
    private int isBigMode = 0;
    private String resJson = "";
    private String psImageUrl;
    private String iconUrl;
    /**
     * Weather data and day flag passed to LocHeaderView when the local-channel header row is first
     * created.
     */
    private Weather weatherResult;
    private boolean isDay;
    /**
     * Assigned each time getView creates a new column-icon row; binding type 11 loads the pad icon
     * into the view held here.
     */
    private DynamicHeightImageView columnIconImage;
    /**
     * Static, so one value is shared by every instance of this adapter; getView branches on it
     * around each picture load.
     */
    public static boolean isChecked = false;

    /**
     * Stores the records and column data, decides the pinned count and builds the index lists.
     * Styles 216, 205 and 212 force zero pinned records; any other style keeps top, so style 0
     * with top 3 and 10 records pins records 0 to 2. It also records the column path used in click
     * reports and sets height to two thirds of the screen height.
     */
    public RecommendNewsAdapter(Activity activity, ArrayList<HashMap<String, String>> records, int thisParentColumnId,
                                String thisParentColumnName, int top, int theColumnId, int columnStyle, Column currentColumn) {
        super(activity, 0, records);
        // currentColumn may be null, as this check and the ones below allow; isRecommend then
        // stays false.
        if (null != currentColumn && currentColumn.getColumnStyle().equalsIgnoreCase("214")) {
            isRecommend = true;
        }
        this.columnStyle = columnStyle;
        if (COLUMTYPE_IMAGE.equals(columnStyle)) {
            top = 0;
        }
        this.activity = activity.getParent() == null ? activity : activity.getParent();
        this.mContext = activity;
        this.inflater = LayoutInflater.from(mContext);
        this.dataList = records;
        int array;
        // Style 216 puts a column-icon row at position 0, and styles 205 and 212 put their own
        // header there, so none of these pins records whatever top says.
        if (Integer.parseInt("216") == columnStyle ||
                Integer.parseInt("205") == columnStyle ||
                Integer.parseInt("212") == columnStyle) {
            array = 0;
        } else {
            array = top;
        }
        this.topArticleNum = array;
        Loger.i(TAG, "AAA-this.topArticleNum:" + this.topArticleNum);
        // The activity's application must be a ReaderApplication, or the cast throws
        // ClassCastException. pubServer, screenResolution and taskSubmitUtil are all read from it.
        this.readApp = (ReaderApplication) this.activity.getApplication();
        this.pubServer = readApp.pubServer;
        this.thisParentColumnId = thisParentColumnId;
        this.thisParentColumnName = thisParentColumnName;
        this.columnId += theColumnId;
        // The resolution part comes from the application object, so this line has to follow the
        // readApp assignment above.
        this.imageTopSize += mContext.getString(R.string.NewsListTopImageSize) + "&resolution=" + readApp.screenResolution;
        this.isNewHeaderView = mContext.getString(R.string.isNewHeaderView);
        // Needs dataList and topArticleNum, both set above; it reads nothing else, so it can run
        // before currentColumn is stored.
        InitTopListIndex();
        this.currentColumn = currentColumn;
        Loger.i(TAG, "currentColumn===" + this.currentColumn);
        //获取channel路径名称
        if (currentColumn != null) {
            fullNodeName = currentColumn.getFullNodeName();
        } else {
            fullNodeName = thisParentColumnName;
        }

        // Integer division happens first: a 1920-pixel screen gives 1920 / 3 = 640, then 1280; a
        // 1000-pixel screen gives 333, then 666.
        int windowHeight = mContext.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        height = (windowHeight / 3) * 2;

    }

    /**
     * Shorthand with top 0 and columnStyle 0, so no records are pinned, no header row is counted
     * and every position maps to a record through arrForIndex.
     */
    public RecommendNewsAdapter(Activity activity, ArrayList<HashMap<String, String>> records, int thisParentColumnId,
                                String thisParentColumnName, int theColumnId, Column currentColumn) {
        this(activity, records, thisParentColumnId, thisParentColumnName, 0, theColumnId, 0, currentColumn);
    }

    private String fullNodeName;
    private int columnStyle;
    private int height;

    /**
     * Rebuilds both index lists from dataList and topArticleNum. The first loop takes leading
     * indices until topArticleNum are taken or the data runs out, then topArticleNum is lowered to
     * the count taken: with 1 record and 3 requested, the pinned list is [0] and topArticleNum
     * becomes 1. Every other index goes to arrForIndex in order. An empty list leaves both lists
     * empty and topArticleNum at 0.
     */
    public void InitTopListIndex() {
        topArticleListIndex.clear();//置顶文章列表
        arrForIndex.clear();
        for (int i = 0; i < dataList.size(); i++) {
            // Checked before adding, so a topArticleNum of 0 adds nothing.
            if (topArticleListIndex.size() == topArticleNum) {
                break;
            }
            topArticleListIndex.add(new Integer(i));
        }
        topArticleNum = topArticleListIndex.size();
        // Set of pinned indices so the second loop tests membership directly; count advances once
        // per record to track the index of HashData.
        Set set = new HashSet();
        for (Integer index : topArticleListIndex) {
            set.add(new Integer(index));
        }
        int count = 0;
        for (Object HashData : dataList) {
            if (!set.contains(count)) {
                arrForIndex.add(new Integer(count));
            }
            count++;
        }
    }

    /**
     * Returns the record index of the topListIndex-th pinned record, or -1 when topListIndex is
     * past the pinned list, for example when asking for entry 3 while only 3 records are pinned.
     */
    public int GetTopIndex(int topListIndex) {
        if (topArticleListIndex.size() <= topListIndex) {
            return -1;
        }
        return topArticleListIndex.get(topListIndex).intValue();
    }

    /**
     * Maps a content position, already reduced by the header offset, to a record index. Style 216
     * returns the position unchanged. Styles 205 and 212 subtract one when nothing is pinned, to
     * step over their header, so list position 3 gives record 2. All other styles look up
     * arrForIndex: with [2, 3, 4], position 1 gives 3, and position 3 or more gives -1.
     */
    public int GetListIndex(int position) {
        int listIndex;
        if (Integer.parseInt("216") == columnStyle) {
            listIndex = position;
            return listIndex;
        }
        // Compared as strings because the channel constants are strings while columnStyle is an
        // int.
        if (LOCATION_CHANNEL.equals(String.valueOf(columnStyle))||DATA_CHANNEL.equals(String.valueOf(columnStyle))) {
            if (topArticleNum == 0) {
                listIndex = position - 1;
            } else {
                listIndex = position;
            }
        } else {
            if (position >= arrForIndex.size()) {
                listIndex = -1;
            } else {
                listIndex = (Integer) arrForIndex.get(position);
            }
        }
        return listIndex;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 1 when a header row holds the pinned records, so content positions start at 1 and are
        // shifted down by one before GetListIndex.
        int topNumInt = topArticleNum > 0 ? 1 : 0;
        // Besides choosing the layout, this call sets isBigMode from this position's record, which
        // the bind switch below reads when choosing pictures.
        int type = getItemViewType(position);
        View rowView = null;
        rowView = convertView;

        // cache the views
        ViewCache viewCache = null;
        ViewNewCacheHead viewHead = null;
        ViewLocCacheHead viewHeadLoc = null;
        ViewDataColumnCacheHead viewDataHeadLoc = null;
        ActivityItemViewCache activityItemCache = null;
        AdViewCache adViewCache = null;
        ImageItemViewCache imageItemViewCache = null;
        BallotItemViewCaceh ballotViewCaceh = null;
        ViewSpotItemViewCache viewSpotCache = null;
        Holder holderS = null;
        // 当前渲染的cell缓存有数据
        if (rowView != null && rowView.getTag() != null) {
            switch (type) {
                // The local-channel header reuses its LocHeaderView holder; other headers reuse a
                // NewHeaderView holder only when isNewHeaderView is "yes". A data-channel header
                // keeps no holder here because the bind switch skips that column style.
                case 0:
                    if (currentColumn != null && currentColumn.getColumnStyle().equalsIgnoreCase(LOCATION_CHANNEL)) {
                        viewHeadLoc = (ViewLocCacheHead) rowView.getTag();
                        break;
                    }
                    if (isNewHeaderView != null && isNewHeaderView.equals("yes")) {
                        viewHead = (ViewNewCacheHead) rowView.getTag();
                    }
                    break;
                case 6:
                    // Small special row; inflated again when deleteCell flagged its holder.
                    if (((ViewCache) rowView.getTag()).needInflate) {
                        rowView = inflater.inflate(R.layout.recommend_item_special_small, parent, false);
                        viewCache = new ViewCache();
                        viewCache.titleView = (TextView) rowView
                                .findViewById(R.id.news_item_title);
                        viewCache.abstractView = (TextView) rowView
                                .findViewById(R.id.news_item_abstract);
                        viewCache.imageView = (ImageView) rowView
                                .findViewById(R.id.news_item_image);
                        viewCache.timeView = (TextView) rowView
                                .findViewById(R.id.time);
                        viewCache.tagView = (TextView) rowView
                                .findViewById(R.id.tv_newsitem_tag);
                        viewCache.readCountTV = (TextView) rowView
                                .findViewById(R.id.readCount_tv);
                        viewCache.commentCountTV = (TextView) rowView
                                .findViewById(R.id.commentCount_tv);
                        viewCache.station = rowView
                                .findViewById(R.id.new_station);
                        viewCache.sourceView = (TextView) rowView
                                .findViewById(R.id.source_tv);
                        viewCache.deleteImageView = (ImageView) rowView.findViewById(R.id.delete_ico);
                        rowView.setTag(viewCache);
                    } else {
                        viewCache = (ViewCache) rowView.getTag();
                    }
                    break;
                // Types 12, 13, 15 and 16, the big forms of types 1, 9, 4 and 6, share
                // recommend_newlist_big and ViewCache.
                case 12:
                case 13:
                case 15:
                case 16:
                    if (((ViewCache) rowView.getTag()).needInflate) {
                        rowView = inflater.inflate(R.layout.recommend_newlist_big, parent, false);
                        viewCache = new ViewCache();
                        viewCache.titleView = (TextView) rowView
                                .findViewById(R.id.news_item_title);
                        viewCache.abstractView = (TextView) rowView
                                .findViewById(R.id.news_item_abstract);
                        viewCache.imageView = (ImageView) rowView
                                .findViewById(R.id.news_item_image);
                        viewCache.timeView = (TextView) rowView
                                .findViewById(R.id.time);
                        viewCache.tagView = (TextView) rowView
                                .findViewById(R.id.tv_newsitem_tag);
                        viewCache.readCountTV = (TextView) rowView
                                .findViewById(R.id.readCount_tv);
                        viewCache.commentCountTV = (TextView) rowView
                                .findViewById(R.id.commentCount_tv);
                        viewCache.station = rowView
                                .findViewById(R.id.new_station);
                        viewCache.sourceView = (TextView) rowView
                                .findViewById(R.id.source_tv);
                        viewCache.deleteImageView = (ImageView) rowView.findViewById(R.id.delete_ico);
                        rowView.setTag(viewCache);
                    } else {
                        viewCache = (ViewCache) rowView.getTag();
                    }
                    break;
                // Types 1, 4 and 9 share the standard list layout and ViewCache; they differ only
                // in binding details and click target.
                case 1:
                case 4:
                case 9:
                    if (((ViewCache) rowView.getTag()).needInflate) {
                        rowView = inflater.inflate(R.layout.recommend_newslistview_item, parent, false);
                        viewCache = new ViewCache();
                        viewCache.titleView = (TextView) rowView
                                .findViewById(R.id.news_item_title);
                        viewCache.abstractView = (TextView) rowView
                                .findViewById(R.id.news_item_abstract);
                        viewCache.imageView = (ImageView) rowView
                                .findViewById(R.id.news_item_image);
                        viewCache.timeView = (TextView) rowView
                                .findViewById(R.id.time);
                        viewCache.tagView = (TextView) rowView
                                .findViewById(R.id.tv_newsitem_tag);
                        viewCache.readCountTV = (TextView) rowView
                                .findViewById(R.id.readCount_tv);
                        viewCache.commentCountTV = (TextView) rowView
                                .findViewById(R.id.commentCount_tv);
                        viewCache.station = rowView
                                .findViewById(R.id.new_station);
                        viewCache.sourceView = (TextView) rowView
                                .findViewById(R.id.source_tv);
                        viewCache.deleteImageView = (ImageView) rowView.findViewById(R.id.delete_ico);
                        rowView.setTag(viewCache);
                    } else {
                        viewCache = (ViewCache) rowView.getTag();
                    }
                    break;
                // Activity rows reuse their holder without a needInflate check; deleteCell never
                // flags type 2.
                case 2:
                    activityItemCache = (ActivityItemViewCache) rowView.getTag();
                    break;
                // Ad rows use recommend_store_ad_item with their own AdViewCache, flagged by
                // deleteCell like the others.
                case 3:
                    if (((AdViewCache) rowView.getTag()).needInflate) {
                        rowView = inflater.inflate(
                                R.layout.recommend_store_ad_item, parent, false);
                        adViewCache = new AdViewCache();
                        adViewCache.titleView = (TextView) rowView
                                .findViewById(R.id.imagelist_tv);
                        adViewCache.readCountTV = (TextView) rowView
                                .findViewById(R.id.readCount_tv);
                        adViewCache.image1 = (SelfadaptionImageView) rowView
                                .findViewById(R.id.iamgelist_iv1);

                        adViewCache.tag = (TextView) rowView
                                .findViewById(R.id.tv_newsitem_tag);
                        adViewCache.sourceView = (TextView) rowView
                                .findViewById(R.id.source_tv);
                        adViewCache.deleteImageView = (ImageView) rowView.findViewById(R.id.delete_ico);
                        rowView.setTag(adViewCache);
                    } else {
                        adViewCache = (AdViewCache) rowView.getTag();
                    }
                    break;
                // Type 5 and its big form 14 share ImageItemViewCache but inflate different
                // layouts.
                case 5:
                    if (((ImageItemViewCache) rowView.getTag()).needInflate) {
                        rowView = inflater.inflate(
                                R.layout.recommend_imagelistview_item, parent, false);
                        imageItemViewCache = new ImageItemViewCache();
                        imageItemViewCache.image_title = (TextView) rowView
                                .findViewById(R.id.imagelist_tv);
                        imageItemViewCache.imagelist_image1 = (ImageView) rowView
                                .findViewById(R.id.iamgelist_iv1);
                        imageItemViewCache.imagelist_image2 = (ImageView) rowView
                                .findViewById(R.id.iamgelist_iv2);
                        imageItemViewCache.imagelist_image3 = (ImageView) rowView
                                .findViewById(R.id.iamgelist_iv3);
                        imageItemViewCache.timeView = (TextView) rowView
                                .findViewById(R.id.time);
                        imageItemViewCache.tag = (TextView) rowView
                                .findViewById(R.id.tv_newsitem_tag);
                        imageItemViewCache.readCountTV = (TextView) rowView
                                .findViewById(R.id.readCount_tv);
                        imageItemViewCache.commentCountTV = (TextView) rowView
                                .findViewById(R.id.commentCount_tv);
                        imageItemViewCache.station = (LinearLayout) rowView.findViewById(R.id.image_station);
                        imageItemViewCache.sourceView = (TextView) rowView
                                .findViewById(R.id.source_tv);
                        imageItemViewCache.deleteImageView = (ImageView) rowView.findViewById(R.id.delete_ico);
                        rowView.setTag(imageItemViewCache);
                    } else {
                        imageItemViewCache = (ImageItemViewCache) rowView.getTag();
                    }
                    break;
                case 14:
                    if (((ImageItemViewCache) rowView.getTag()).needInflate) {
                        rowView = inflater.inflate(
                                R.layout.recommend_imagelist_big, parent, false);
                        imageItemViewCache = new ImageItemViewCache();
                        imageItemViewCache.image_title = (TextView) rowView
                                .findViewById(R.id.imagelist_tv);
                        imageItemViewCache.imagelist_image1 = (ImageView) rowView
                                .findViewById(R.id.iamgelist_iv1);
                        imageItemViewCache.imagelist_image2 = (ImageView) rowView
                                .findViewById(R.id.iamgelist_iv2);
                        imageItemViewCache.imagelist_image3 = (ImageView) rowView
                                .findViewById(R.id.iamgelist_iv3);
                        imageItemViewCache.timeView = (TextView) rowView
                                .findViewById(R.id.time);
                        imageItemViewCache.tag = (TextView) rowView
                                .findViewById(R.id.tv_newsitem_tag);
                        imageItemViewCache.readCountTV = (TextView) rowView
                                .findViewById(R.id.readCount_tv);
                        imageItemViewCache.commentCountTV = (TextView) rowView
                                .findViewById(R.id.commentCount_tv);
                        imageItemViewCache.station = (LinearLayout) rowView.findViewById(R.id.image_station);
                        imageItemViewCache.sourceView = (TextView) rowView
                                .findViewById(R.id.source_tv);
                        imageItemViewCache.deleteImageView = (ImageView) rowView.findViewById(R.id.delete_ico);
                        rowView.setTag(imageItemViewCache);
                    } else {
                        imageItemViewCache = (ImageItemViewCache) rowView.getTag();
                    }
                    break;
                case 7:
                    ballotViewCaceh = (BallotItemViewCaceh) rowView.getTag();
                    break;
                case 8:
                    // Contest row holder; it is created only in the fresh-creation path below.
                    viewSpotCache = (ViewSpotItemViewCache) rowView.getTag();
                    break;
                case 10:
                    // Type 10 builds its Holder by hand, inflating the layout without a parent
                    // view, and holderS receives the holder used by the bind step.
                    if (((Holder) rowView.getTag()).needInflate) {
                        holderS = new Holder();
                        rowView = inflater.inflate(R.layout.recommend_imagelist_big1, null);
                        holderS.imageView1 = (ImageView) rowView
                                .findViewById(R.id.iamgelist_iv1);
                        holderS.commentCountTV = (TextView) rowView
                                .findViewById(R.id.commentCount_tv);
                        holderS.imageView2 = (ImageView) rowView
                                .findViewById(R.id.iamgelist_iv2);
                        holderS.imageView3 = (ImageView) rowView
                                .findViewById(R.id.iamgelist_iv3);
                        holderS.gridLinearLayout = (RelativeLayout) rowView.findViewById(R.id.grid_linearlayout);
                        holderS.textView = (TextView) rowView.findViewById(R.id.image_item_textview);
                        holderS.count_pic_tv = (TextView) rowView.findViewById(R.id.count_pic_tv);
                        holderS.time = (TextView) rowView.findViewById(R.id.time);
                        holderS.readCount_tv = (TextView) rowView.findViewById(R.id.readCount_tv);
                        holderS.tag = (TextView) rowView.findViewById(R.id.tv_newsitem_tag);
                        holderS.station = rowView.findViewById(R.id.new_station);
                        holderS.sourceView = (TextView) rowView.findViewById(R.id.source_tv);
                        holderS.deleteImageView = (ImageView) rowView.findViewById(R.id.delete_ico);
                        rowView.setTag(holderS);
                    } else {
                        holderS = (Holder) rowView.getTag();
                    }
                    break;
                // The column-icon row keeps no tag holder; binding writes straight into the
                // columnIconImage field.
                case 11:

                    break;
            }
        } else {
            //  当前渲染的cell缓存无数据
            switch (type) {
                case 0:
                    // Local-channel header: the view itself is constructed with the column ids,
                    // the application, the day flag and the weather data, and is wrapped in a
                    // holder so the reuse path can find it by tag.
                    if (currentColumn != null && currentColumn.getColumnStyle().equalsIgnoreCase(LOCATION_CHANNEL)) {
                        rowView = new LocHeaderView(mContext, thisParentColumnId,
                                thisParentColumnName, columnId, currentColumn, readApp, isDay, weatherResult);
                        viewHeadLoc = new ViewLocCacheHead();
                        viewHeadLoc.locheaderView = (LocHeaderView) rowView;
                        rowView.setTag(viewHeadLoc);
                        break;
                    }

                    // Data-channel header, built the same way but with a null second argument and
                    // no weather data.
                    if (currentColumn != null && currentColumn.getColumnStyle().equalsIgnoreCase(DATA_CHANNEL)) {
                        rowView = new DataColumnHeaderView(mContext, null, thisParentColumnId,
                                thisParentColumnName, columnId);
                        viewDataHeadLoc = new ViewDataColumnCacheHead();
                        viewDataHeadLoc.dataColumnHeaderView = (DataColumnHeaderView) rowView;
                        rowView.setTag(viewDataHeadLoc);
                        break;
                    }

                    // The new header is given the pinned count capped at the current data size.
                    // deleteCell removes records without rerunning InitTopListIndex, so the cap
                    // keeps this count within the list: 3 pinned with 2 records left gives 2.
                    if (isNewHeaderView != null && isNewHeaderView.equals("yes")) {
                        int arraySize = Math.min(topArticleNum, dataList.size());
                        rowView = new NewHeaderView(mContext, thisParentColumnId,
                                thisParentColumnName, columnId, arraySize, currentColumn);
                        viewHead = new ViewNewCacheHead();
                        viewHead.newHeaderView = (NewHeaderView) rowView;
                        viewHead.newHeaderView.setRatio(1.3333);
                        rowView.setTag(viewHead);
                    }
                    break;
                case 6:
                    rowView = inflater.inflate(R.layout.recommend_item_special_small, parent, false);
                    viewCache = new ViewCache();
                    viewCache.titleView = (TextView) rowView
                            .findViewById(R.id.news_item_title);
                    viewCache.abstractView = (TextView) rowView
                            .findViewById(R.id.news_item_abstract);
                    viewCache.imageView = (ImageView) rowView
                            .findViewById(R.id.news_item_image);
                    viewCache.timeView = (TextView) rowView
                            .findViewById(R.id.time);
                    viewCache.tagView = (TextView) rowView
                            .findViewById(R.id.tv_newsitem_tag);
                    viewCache.readCountTV = (TextView) rowView
                            .findViewById(R.id.readCount_tv);
                    viewCache.commentCountTV = (TextView) rowView
                            .findViewById(R.id.commentCount_tv);
                    viewCache.station = rowView
                            .findViewById(R.id.new_station);
                    viewCache.sourceView = (TextView) rowView
                            .findViewById(R.id.source_tv);
                    viewCache.deleteImageView = (ImageView) rowView.findViewById(R.id.delete_ico);
                    rowView.setTag(viewCache);
                    break;
                case 12:
                case 13:
                case 15:
                case 16:
                    rowView = inflater.inflate(R.layout.recommend_newlist_big, parent, false);
                    viewCache = new ViewCache();
                    viewCache.titleView = (TextView) rowView
                            .findViewById(R.id.news_item_title);
                    viewCache.abstractView = (TextView) rowView
                            .findViewById(R.id.news_item_abstract);
                    viewCache.imageView = (ImageView) rowView
                            .findViewById(R.id.news_item_image);
                    viewCache.timeView = (TextView) rowView
                            .findViewById(R.id.time);
                    viewCache.tagView = (TextView) rowView
                            .findViewById(R.id.tv_newsitem_tag);
                    viewCache.readCountTV = (TextView) rowView
                            .findViewById(R.id.readCount_tv);
                    viewCache.commentCountTV = (TextView) rowView
                            .findViewById(R.id.commentCount_tv);
                    viewCache.station = rowView
                            .findViewById(R.id.new_station);
                    viewCache.sourceView = (TextView) rowView
                            .findViewById(R.id.source_tv);
                    viewCache.deleteImageView = (ImageView) rowView.findViewById(R.id.delete_ico);
                    rowView.setTag(viewCache);
                    break;
                case 1:
                case 4:
                case 9:
                    rowView = inflater.inflate(R.layout.recommend_newslistview_item, parent, false);
                    viewCache = new ViewCache();
                    viewCache.titleView = (TextView) rowView
                            .findViewById(R.id.news_item_title);
                    viewCache.abstractView = (TextView) rowView
                            .findViewById(R.id.news_item_abstract);
                    viewCache.imageView = (ImageView) rowView
                            .findViewById(R.id.news_item_image);
                    viewCache.timeView = (TextView) rowView
                            .findViewById(R.id.time);
                    viewCache.tagView = (TextView) rowView
                            .findViewById(R.id.tv_newsitem_tag);
                    viewCache.readCountTV = (TextView) rowView
                            .findViewById(R.id.readCount_tv);
                    viewCache.commentCountTV = (TextView) rowView
                            .findViewById(R.id.commentCount_tv);
                    viewCache.station = rowView
                            .findViewById(R.id.new_station);
                    viewCache.sourceView = (TextView) rowView
                            .findViewById(R.id.source_tv);
                    viewCache.deleteImageView = (ImageView) rowView.findViewById(R.id.delete_ico);
                    rowView.setTag(viewCache);
                    break;
                case 2:
                    rowView = inflater.inflate(R.layout.activitylist_item, parent, false);
                    activityItemCache = new ActivityItemViewCache();
                    activityItemCache.imageView_top = (ImageView) rowView.findViewById(R.id.imageView_top);
                    activityItemCache.news_item_title = (TextView) rowView.findViewById(R.id.news_item_title);
                    activityItemCache.activity_start_end_time = (TextView) rowView.findViewById(R.id.activity_start_end_time);
                    activityItemCache.end_line = (TextView) rowView.findViewById(R.id.end_line);
                    activityItemCache.end_assist = (TextView) rowView.findViewById(R.id.end_assist);
                    activityItemCache.activity_status = (TextView) rowView.findViewById(R.id.activity_status);
                    activityItemCache.number_entries = (TextView) rowView.findViewById(R.id.number_entries);
                    rowView.setTag(activityItemCache);
                    break;
                case 3:
                    rowView = inflater.inflate(
                            R.layout.recommend_store_ad_item, parent, false);
                    adViewCache = new AdViewCache();
                    adViewCache.titleView = (TextView) rowView
                            .findViewById(R.id.imagelist_tv);
                    adViewCache.readCountTV = (TextView) rowView
                            .findViewById(R.id.readCount_tv);
                    adViewCache.image1 = (SelfadaptionImageView) rowView
                            .findViewById(R.id.iamgelist_iv1);
                    adViewCache.tag = (TextView) rowView
                            .findViewById(R.id.tv_newsitem_tag);
                    adViewCache.sourceView = (TextView) rowView
                            .findViewById(R.id.source_tv);
                    adViewCache.deleteImageView = (ImageView) rowView.findViewById(R.id.delete_ico);
                    rowView.setTag(adViewCache);
                    break;
                case 5:
                    rowView = inflater.inflate(R.layout.recommend_imagelistview_item, parent, false);
                    imageItemViewCache = new ImageItemViewCache();
                    imageItemViewCache.image_title = (TextView) rowView
                            .findViewById(R.id.imagelist_tv);
                    imageItemViewCache.imagelist_image1 = (ImageView) rowView
                            .findViewById(R.id.iamgelist_iv1);
                    imageItemViewCache.imagelist_image2 = (ImageView) rowView
                            .findViewById(R.id.iamgelist_iv2);
                    imageItemViewCache.imagelist_image3 = (ImageView) rowView
                            .findViewById(R.id.iamgelist_iv3);
                    imageItemViewCache.timeView = (TextView) rowView
                            .findViewById(R.id.time);
                    imageItemViewCache.tag = (TextView) rowView
                            .findViewById(R.id.tv_newsitem_tag);
                    imageItemViewCache.readCountTV = (TextView) rowView
                            .findViewById(R.id.readCount_tv);
                    imageItemViewCache.commentCountTV = (TextView) rowView
                            .findViewById(R.id.commentCount_tv);
                    imageItemViewCache.station = (LinearLayout) rowView.findViewById(R.id.image_station);
                    imageItemViewCache.sourceView = (TextView) rowView
                            .findViewById(R.id.source_tv);
                    imageItemViewCache.deleteImageView = (ImageView) rowView.findViewById(R.id.delete_ico);
                    rowView.setTag(imageItemViewCache);
                    break;
                case 14:
                    rowView = inflater.inflate(R.layout.recommend_imagelist_big, parent, false);
                    imageItemViewCache = new ImageItemViewCache();
                    imageItemViewCache.image_title = (TextView) rowView
                            .findViewById(R.id.imagelist_tv);
                    imageItemViewCache.imagelist_image1 = (ImageView) rowView
                            .findViewById(R.id.iamgelist_iv1);
                    imageItemViewCache.imagelist_image2 = (ImageView) rowView
                            .findViewById(R.id.iamgelist_iv2);
                    imageItemViewCache.imagelist_image3 = (ImageView) rowView
                            .findViewById(R.id.iamgelist_iv3);
                    imageItemViewCache.timeView = (TextView) rowView
                            .findViewById(R.id.time);
                    imageItemViewCache.tag = (TextView) rowView
                            .findViewById(R.id.tv_newsitem_tag);
                    imageItemViewCache.readCountTV = (TextView) rowView
                            .findViewById(R.id.readCount_tv);
                    imageItemViewCache.commentCountTV = (TextView) rowView
                            .findViewById(R.id.commentCount_tv);
                    imageItemViewCache.station = (LinearLayout) rowView.findViewById(R.id.image_station);
                    imageItemViewCache.sourceView = (TextView) rowView
                            .findViewById(R.id.source_tv);
                    imageItemViewCache.deleteImageView = (ImageView) rowView.findViewById(R.id.delete_ico);
                    rowView.setTag(imageItemViewCache);
                    break;
                case 7:
                    rowView = inflater.inflate(R.layout.ballotlistview_item,
                            parent, false);
                    ballotViewCaceh = new BallotItemViewCaceh();
                    ballotViewCaceh.ballotImageView = (ImageView) rowView
                            .findViewById(R.id.ballot_imageView_top);
                    ballotViewCaceh.ballotTitleView = (TextView) rowView
                            .findViewById(R.id.ballot_item_title);
                    ballotViewCaceh.ballotAbstractView = (TextView) rowView
                            .findViewById(R.id.ballot_item_abstract);
                    rowView.setTag(ballotViewCaceh);
                    break;
                case 8:
                    rowView = inflater.inflate(
                            R.layout.newslistview_item_viewspot, parent, false);
                    viewSpotCache = new ViewSpotItemViewCache();
                    viewSpotCache.titleView = (TextView) rowView
                            .findViewById(R.id.news_item_title);
                    viewSpotCache.abstractView = (TextView) rowView
                            .findViewById(R.id.news_item_abstract);
                    viewSpotCache.imageView = (ImageView) rowView
                            .findViewById(R.id.news_item_image);
                    viewSpotCache.timeView = (TextView) rowView
                            .findViewById(R.id.time);
                    viewSpotCache.tag = (TextView) rowView
                            .findViewById(R.id.tv_newsitem_tag);
                    viewSpotCache.readCountTV = (TextView) rowView
                            .findViewById(R.id.readCount_tv);
                    viewSpotCache.discount = (TextView) rowView
                            .findViewById(R.id.tv_newsitem_discount);
                    viewSpotCache.position = (TextView) rowView
                            .findViewById(R.id.tv_newsitem_position);
                    rowView.setTag(viewSpotCache);
                    break;
                case 10:
                    // The new holder is also copied into holderS because the bind switch reads
                    // holderS for type 10.
                    Holder holder = new Holder();
                    rowView = inflater.inflate(R.layout.recommend_imagelist_big1, null);
                    holder.imageView1 = (ImageView) rowView
                            .findViewById(R.id.iamgelist_iv1);
                    holder.commentCountTV = (TextView) rowView
                            .findViewById(R.id.commentCount_tv);
                    holder.imageView2 = (ImageView) rowView
                            .findViewById(R.id.iamgelist_iv2);
                    holder.imageView3 = (ImageView) rowView
                            .findViewById(R.id.iamgelist_iv3);
                    holder.gridLinearLayout = (RelativeLayout) rowView.findViewById(R.id.grid_linearlayout);
                    holder.textView = (TextView) rowView.findViewById(R.id.image_item_textview);
                    holder.count_pic_tv = (TextView) rowView.findViewById(R.id.count_pic_tv);
                    holder.time = (TextView) rowView.findViewById(R.id.time);
                    holder.readCount_tv = (TextView) rowView.findViewById(R.id.readCount_tv);
                    holder.tag = (TextView) rowView.findViewById(R.id.tv_newsitem_tag);
                    holder.station = rowView.findViewById(R.id.new_station);
                    holder.sourceView = (TextView) rowView.findViewById(R.id.source_tv);
                    holder.deleteImageView = (ImageView) rowView.findViewById(R.id.delete_ico);
                    rowView.setTag(holder);
                    holderS = holder;
                    break;
                // No break after this case: control falls into default, which only breaks, so the
                // outcome is the same as with one.
                case 11:// Diy栏目标志图标
                    columnIconImage = new DynamicHeightImageView(mContext);
                    columnIconImage.setHeightRatio(0.4531);
                    columnIconImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    rowView = columnIconImage;
                default:
                    break;
            }
        }

        // Bind pass: each case maps the position to a record and fills the views of the holder
        // chosen above.
        switch (type) {
            case 0:
                // Local and data channel headers fill themselves, so nothing is bound here for
                // them.
                if (currentColumn != null
                        && (currentColumn.getColumnStyle().equalsIgnoreCase(
                        LOCATION_CHANNEL) || currentColumn.getColumnStyle()
                        .equalsIgnoreCase(DATA_CHANNEL))) {
                    break;
                }
                // Collects the pinned records in header order: with 3 pinned, GetTopIndex for 0, 1
                // and 2 yields records 0, 1 and 2, which are copied into topDataList for the
                // header to display.
                int headerArrayLength = Math.min(topArticleNum, dataList.size());
                pagetitles = new String[headerArrayLength];
                topDataList.clear();
                for (int i = 0; i < headerArrayLength; i++) {
                    int realPosition = GetTopIndex(i);
                    HashMap<String, String> thisMap = dataList.get(realPosition);
                    Loger.i(TAG, "RecommendNewsAdapter-AAA-realPosition-" + realPosition);
                    Loger.i(TAG, "RecommendNewsAdapter-AAA-topDataList-" + thisMap.toString());
                    topDataList.add(thisMap);
                }
                if (currentColumn != null && currentColumn.getColumnStyle().equalsIgnoreCase(LOCATION_CHANNEL)) {
                    viewHeadLoc.locheaderView.updateDataSet(imageViews, pagetitles);
                    break;
                }
                // Only a NewHeaderView receives the pinned list; with any other header setting
                // topDataList is built but not handed on.
                if (isNewHeaderView != null && isNewHeaderView.equals("yes")) {
                    viewHead.newHeaderView.updateDataList(topDataList);
                }
                break;
            // Types 1, 4, 12 and 15 share this binding; the row click handler below sends 4 and 15
            // to dealAdItemClick and the others to dealItemClick.
            case 1:
            case 4:
            case 12:
            case 15:
                int id1;
                // Style 216 shifts by one for its icon row. Otherwise, with 2 pinned records and
                // arrForIndex [2, 3, 4], list position 1 becomes GetListIndex(0), which is record
                // 2.
                if (Integer.parseInt("216") == columnStyle) {
                    id1 = position - 1;
                } else {
                    id1 = GetListIndex(position - topNumInt);
                }
                Loger.i("AAA", "AAA-city-currentID:" + id1);
                Loger.i("AAA", "AAA-city-dataListsize:" + dataList.size());
                HashMap<String, String> thisMap = dataList.get(id1);
                String titleStr = MapUtils.getString(thisMap, "title");
                String time = DateUtils.transRelativeTime(MapUtils.getString(thisMap, "publishtime"));
                if (viewCache.timeView != null) {
                    viewCache.timeView.setText(time);
                }
                String source = MapUtils.getString(thisMap, "source");
                // The source text is set when present, but the view is hidden right after, as are
                // the read and comment counts below.
                if (!StringUtils.isBlank(source) && viewCache.sourceView != null) {
                    viewCache.sourceView.setText(source);
                }
                viewCache.sourceView.setVisibility(View.GONE);
                String readCount = MapUtils.getString(thisMap, "countClick");
                String commentCount = MapUtils.getString(thisMap, "commentCount");
                if (viewCache.readCountTV != null) {
                    viewCache.readCountTV.setText(readCount + "人阅读");
                    viewCache.readCountTV.setVisibility(View.GONE);
                }
                if (viewCache.commentCountTV != null) {
                    viewCache.commentCountTV.setText(commentCount);
                    viewCache.commentCountTV.setVisibility(View.GONE);
                }

                viewCache.titleView.setText(titleStr);
                if (viewCache.tagView != null) {
                    // isRel must be numeric when present: parseInt throws NumberFormatException
                    // for any other non-blank value, and nothing in getView catches it.
                    if (!StringUtils.isBlank(MapUtils.getString(thisMap, "isRel"))) {
                        isRel = Integer.parseInt(MapUtils.getString(thisMap, "isRel"));
                    }
                    if (isRel == 0) {
                        tag = MapUtils.getString(thisMap, "tag");
                    } else if (isRel == 1) {
                        tag = MapUtils.getString(thisMap, "colName");
                        // Keeps the text after the last "~": "News~Local~City" gives "City", and a
                        // name without "~" is kept whole because lastIndexOf returns -1 and the
                        // substring then starts at 0.
                        tag = tag.substring(tag.lastIndexOf("~") + 1);
                    }
                    Loger.i(TAG, "tag===" + tag);
                    // Tag is emptied before the check, so the else branch runs and both the tag
                    // and its station view are hidden whatever the record holds.
                    tag = "";
                    if (!StringUtils.isBlank(tag)) {
                        viewCache.tagView.setText(tag);
                        viewCache.tagView.setVisibility(View.VISIBLE);
                        viewCache.station.setVisibility(View.VISIBLE);
                    } else {
                        viewCache.tagView.setVisibility(View.GONE);
                        viewCache.station.setVisibility(View.GONE);
                    }
                }
                String url = "";
                // Normal mode prefers the small picture, then middle, then big. A picture path is
                // made absolute by prefixing pubServer when it contains no "http" anywhere, so
                // "img/a.jpg" becomes pubServer followed by "img/a.jpg".
                if (isBigMode == 0) {
                    String picUrl = null;
                    String imageUrl = "";
                    //图片优先级排序取图
                    picUrl = MapUtils.getString(thisMap, "picSmall");

                    if (StringUtils.isBlank(picUrl)) {
                        picUrl = MapUtils.getString(thisMap, "picMiddle");
                    }
                    if (StringUtils.isBlank(picUrl)) {
                        picUrl = MapUtils.getString(thisMap, "picBig");
                    }
                    if (!StringUtils.isBlank(picUrl) && null != viewCache.imageView) {
                        imageUrl = imageUrl + picUrl;
                        viewCache.imageView.setVisibility(View.VISIBLE);

                        if (!isChecked) {

                            if (imageUrl.indexOf("http") < 0) {
                                imageUrl = pubServer + imageUrl;
                            }
                            // The placeholder is set before loading so a recycled row does not
                            // keep showing the previous record's picture while Glide loads the new
                            // one.
                            viewCache.imageView.setImageResource(R.drawable.nflogo);
                            if (!StringUtils.isBlank(imageUrl)) {
                                Loger.d("lcy", "NewsAdapter imageUrl == " + imageUrl);
                                Glide.with(activity).load(imageUrl).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo).into(viewCache.imageView);
                            }
                        }else {

                            if (imageUrl.indexOf("http") < 0) {
                                imageUrl = pubServer + imageUrl;
                            }
                            viewCache.imageView.setImageResource(R.drawable.nflogo);
                            if (!StringUtils.isBlank(imageUrl)) {
                                Loger.d("lcy", "NewsAdapter imageUrl == " + imageUrl);
                                Glide.with(activity).load(imageUrl).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo).into(viewCache.imageView);
                            }
                        }
                        // The final URL is kept for the row click, which hands it to the detail
                        // screen as imageUrl and leftImageUrl.
                        url = imageUrl;
                    } else {
                        if (null != viewCache.imageView) {
                            viewCache.imageView.setVisibility(View.GONE);
                            viewCache.imageView.setImageResource(R.drawable.nflogo);
                        }
                    }
                } else {
                    // Big mode prefers middle, then big, then small, and loads with the large
                    // default picture as placeholder and without centerCrop.
                    String picUrl = null;
                    String imageUrl = "";
                    //图片优先级排序取图
                    picUrl = MapUtils.getString(thisMap, "picMiddle");

                    if (StringUtils.isBlank(picUrl)) {
                        picUrl = MapUtils.getString(thisMap, "picBig");
                    }
                    if (StringUtils.isBlank(picUrl)) {
                        picUrl = MapUtils.getString(thisMap, "picSmall");
                    }
                    if (!StringUtils.isBlank(picUrl) && null != viewCache.imageView) {
                        imageUrl = imageUrl + picUrl;
                        viewCache.imageView.setVisibility(View.VISIBLE);

                        if (!isChecked) {
                            if (imageUrl.indexOf("http") < 0) {
                                imageUrl = pubServer + imageUrl;
                            }
                            viewCache.imageView.setImageResource(R.drawable.list_image_default_big);
                            if (!StringUtils.isBlank(imageUrl)) {
                                Loger.d("lcy", "NewsAdapter imageUrl == " + imageUrl);
                                Glide.with(activity).load(imageUrl).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.list_image_default_big).into(viewCache.imageView);
                            }
                        }else {
                            if (imageUrl.indexOf("http") < 0) {
                                imageUrl = pubServer + imageUrl;
                            }
                            viewCache.imageView.setImageResource(R.drawable.list_image_default_big);
                            if (!StringUtils.isBlank(imageUrl)) {
                                Loger.d("lcy", "NewsAdapter imageUrl == " + imageUrl);
                                Glide.with(activity).load(imageUrl).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.list_image_default_big).into(viewCache.imageView);
                            }
                        }
                        url = imageUrl;
                    } else {
                        if (null != viewCache.imageView) {
                            viewCache.imageView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                final String title = MapUtils.getString(thisMap, "title");
                ImageView deleteIcon = viewCache == null ? null : viewCache.deleteImageView;
                final ImageView finalDeleteIcon = deleteIcon;
                final View finalRowView = rowView;
                // Delete icon handler: shows the pressed icon, collapses and removes the row
                // through deleteCell with this record's index and type, and reports the record's
                // fileId through structureJson. The icon itself is hidden right after this
                // listener is attached.
                viewCache.deleteImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Loger.i(TAG, "titleStr:" + title);
                        finalDeleteIcon.setImageResource(R.drawable.deleteicon_press);
                        deleteCell(finalRowView, id1, type);
                        structureJson(MapUtils.getString(thisMap, "fileId"));
                    }
                });
                viewCache.deleteImageView.setVisibility(View.GONE);
                TextView titleView = viewCache == null ? null : viewCache.titleView;
                TextView abstractView = viewCache == null ? null : viewCache.abstractView;
                final TextView finalTitleView = titleView;
                final TextView finalAbstractView = abstractView;
                final String finalUrl = url;
                // type here is the local computed at the start of getView, captured when the
                // listener is made; types 4 and 15 go through dealAdItemClick, which prefers a
                // video, and the rest open the article detail screen.
                rowView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Loger.i(TAG, "RecommendNewsAdapter4-type-" + getItemViewType(position));
                        if (Integer.parseInt("4") == type ||
                                Integer.parseInt("15") == type) {
                            dealAdItemClick(finalTitleView, finalAbstractView, thisMap, id1);
                        } else {
                            dealItemClick(finalTitleView, finalAbstractView, thisMap, id1, finalUrl);
                        }
                    }
                });

                // Colors are set in both branches because a recycled row keeps the colors of the
                // record it showed before: read records turn grey, unread ones get the normal
                // title and abstract colors. Nothing changes when read marking is turned off.
                if (ReadStatusHelper.isReadStatusMarked(mContext)) {
                    if (ReadStatusHelper.isRead(activity,
                            mContext, MapUtils.getInteger(thisMap, "fileId"))) {

                        if (viewCache.titleView != null) {
                            viewCache.titleView.setTextColor(Color.parseColor("#a7a7a7"));
                        }
                        if (viewCache.abstractView != null) {
                            viewCache.abstractView.setTextColor(Color.parseColor("#a7a7a7"));
                        }

                    } else {
                        if (viewCache.titleView != null) {
                            viewCache.titleView.setTextColor(Color.parseColor("#414347"));
                        }
                        if (viewCache.abstractView != null) {
                            viewCache.abstractView.setTextColor(Color.parseColor("#8A8D94"));
                        }
                    }
                }

                break;
            //判断是不是活动新闻文章类型
            case 2:
                // Activity rows map their position exactly like the article rows above.
                int id;
                if (Integer.parseInt("216") == columnStyle) {
                    id = position - 1;
                } else {
                    id = GetListIndex(position - topNumInt);
                }

                HashMap<String, String> thisActMap = dataList.get(id);
                String titleActivity = MapUtils.getString(thisActMap, "title");
                activityItemCache.news_item_title.setText(titleActivity);
                String activityUrl = "";
                // From search results the activity row hides its picture, status, entry count,
                // title and time.
                if (isFromSearch) {
                    activityItemCache.imageView_top.setVisibility(View.GONE);
                    activityItemCache.activity_status.setVisibility(View.GONE);
                    activityItemCache.number_entries.setVisibility(View.GONE);
                    activityItemCache.news_item_title.setVisibility(View.GONE);
                    activityItemCache.activity_start_end_time.setVisibility(View.GONE);
                } else {
                    // Picture priority is small, then middle, then big; paths without http get the
                    // pubServer prefix and load with the general logo as placeholder.
                    String imageName = null;
                    //图片优先级排序取图
                    imageName = MapUtils.getString(thisActMap, "picSmall");
                    if (StringUtils.isBlank(imageName)) {
                        imageName = MapUtils.getString(thisActMap, "picMiddle");
                    }
                    if (StringUtils.isBlank(imageName)) {
                        imageName = MapUtils.getString(thisActMap, "picBig");
                    }
                    if (!StringUtils.isBlank(imageName)) {
                        activityUrl = activityUrl + imageName;
                        activityItemCache.imageView_top.setVisibility(View.VISIBLE);
                        if (!isChecked) {
                            if (activityUrl.indexOf("http") < 0) {
                                activityUrl = pubServer + activityUrl;
                            }
                            if (!StringUtils.isBlank(activityUrl)) {
                                Glide.with(activity).load(activityUrl).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo).into(activityItemCache.imageView_top);
                            }
                        }else {

                            if (activityUrl.indexOf("http") < 0) {
                                activityUrl = pubServer + activityUrl;
                            }
                            if (!StringUtils.isBlank(activityUrl)) {
                                Glide.with(activity).load(activityUrl).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo).into(activityItemCache.imageView_top);
                            }
                        }
                    } else {
                        activityItemCache.imageView_top.setVisibility(View.GONE);
                    }
                }
                String isActivity = "";
                String startTimeStr = null;
                String endTimeStr = null;
                String actraulIntegral = "";
                String integral = "";
                // extproperty arrives wrapped in one extra character on each side, which is
                // stripped before parsing, so "[{...}]" becomes "{...}".
                String extActivity = MapUtils.getString(thisActMap, "extproperty");
                if (extActivity.length() > 0) {
                    extActivity = extActivity.substring(1, extActivity.length() - 1);
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(extActivity);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Keys are read in the order endTime, stratTime, inteCount, nowCount, with
                    // stratTime spelled as in the data; the first missing key throws, leaving that
                    // value and the later ones at their defaults. If parsing above failed,
                    // jsonObject is null and the resulting NullPointerException is caught here as
                    // well.
                    try {
                        endTimeStr = jsonObject.getString("endTime");
                        startTimeStr = jsonObject.getString("stratTime");
                        integral = jsonObject.getString("inteCount");
                        actraulIntegral = jsonObject.getString("nowCount");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //活动人数
                    activityItemCache.number_entries.setText(actraulIntegral + "/" + integral);
                    //活动时间
                    activityItemCache.activity_start_end_time.setVisibility(View.VISIBLE);
                    activityItemCache.activity_start_end_time.setText("活动时间:" + startTimeStr);
                    activityItemCache.activity_start_end_time.setTextColor(activity.getResources().getColor(R.color.activity_start_end_time));
                    //活动状态
                    Date currentTime = new Date();
                    // The end time must match "yyyy-MM-dd HH:mm"; a null or differently formatted
                    // value makes parse throw, the catch below swallows it, and the status text is
                    // left as it was.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date endDate = null;
                    try {
                        endDate = formatter.parse(endTimeStr);
                        // Before the end time the status reads as running on the status color;
                        // otherwise it reads as ended on grey.
                        if (currentTime.before(endDate)) {
                            isActivity = "进行中";
                            activityItemCache.activity_status.setBackgroundColor(activity.getResources().getColor(R.color.activity_status_background));
                        } else {
                            isActivity = "已结束";
                            activityItemCache.activity_status.setBackgroundColor(Color.GRAY);
                            int activityId = id;
                            // The first ended activity bound claims endActivity, and afterwards
                            // only that record index passes this test.
                            if ("".equals(endActivity) || (activityId + "").equals(endActivity)) {
                                activityItemCache.end_line.setVisibility(View.VISIBLE);
                                activityItemCache.end_assist.setVisibility(View.VISIBLE);
                                endActivity = activityId + "";
                            }

                        }
                        activityItemCache.activity_status.setText(isActivity);
                    } catch (Exception e) {
                    }
                    // These run after the try in every case, so the end line and its helper text
                    // end up hidden whatever the branch above set.
                    activityItemCache.end_line.setVisibility(View.GONE);
                    activityItemCache.end_assist.setVisibility(View.GONE);

                } else {
                    // Without extproperty the time line is hidden while the status and entry count
                    // are not touched.
                    activityItemCache.activity_start_end_time.setVisibility(View.GONE);
                }
                final String contentUrl = MapUtils.getString(thisActMap,
                        "contentUrl");
                final String finalActivityUrl = activityUrl;
                TextView titleViewForActivity = activityItemCache == null ? null : activityItemCache.news_item_title;
                final TextView finalTitleViewForActivity = titleViewForActivity;
                // A content URL containing getArticleContent opens as an article with the activity
                // picture; any other URL goes through dealAdItemClick, which plays a video or
                // loads the URL in a web view.
                if (contentUrl.contains("getArticleContent")) {
                    rowView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dealItemClick(finalTitleViewForActivity, null, thisActMap, id, finalActivityUrl);
                        }
                    });
                } else {
                    rowView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dealAdItemClick(finalTitleViewForActivity, null, thisActMap, id);
                        }
                    });
                }
                if (ReadStatusHelper.isReadStatusMarked(mContext)) {
                    if (ReadStatusHelper.isRead(activity, mContext, MapUtils.getInteger(thisActMap, "fileId"))) {
                        if (activityItemCache.news_item_title != null) {
                            activityItemCache.news_item_title.setTextColor(Color.parseColor("#a7a7a7"));
                        }
                        if (activityItemCache.activity_start_end_time != null) {
                            activityItemCache.activity_start_end_time.setTextColor(Color.parseColor("#a7a7a7"));
                        }
                    } else {
                        if (activityItemCache.news_item_title != null) {
                            activityItemCache.news_item_title.setTextColor(Color.parseColor("#414347"));
                        }
                        if (activityItemCache.activity_start_end_time != null) {
                            activityItemCache.activity_start_end_time.setTextColor(Color.parseColor("#8A8D94"));
                        }
                    }
                }
                break;
            case 3:
                int id3;
                // Ad rows map their position the same way as article rows.
                if (Integer.parseInt("216") == columnStyle) {
                    id3 = position - 1;
                } else {
                    id3 = GetListIndex(position - topNumInt);
                }
                HashMap<String, String> thisAdMap = dataList.get(id3);
                adViewCache.titleView.setText(MapUtils.getString(thisAdMap,
                        "title"));
                // The read count is filled in but hidden.
                String readCount3 = MapUtils.getString(thisAdMap, "countClick");
                adViewCache.readCountTV.setText((readCount3) + "人阅读");
                adViewCache.readCountTV.setVisibility(View.GONE);
                //标签
                if (adViewCache.tag != null) {
                    if (!StringUtils.isBlank(MapUtils.getString(thisAdMap, "isRel"))) {
                        isRel = Integer.parseInt(MapUtils.getString(thisAdMap, "isRel"));
                    }
                    if (isRel == 0) {
                        tag = MapUtils.getString(thisAdMap, "tag");
                    } else if (isRel == 1) {
                        tag = MapUtils.getString(thisAdMap, "colName");
                        tag = tag.substring(tag.lastIndexOf("~") + 1);
                    }
                    // As in article rows, the tag is cleared before the check, so the ad tag is
                    // always hidden.
                    tag = "";
                    if (!StringUtils.isBlank(tag)) {
                        adViewCache.tag.setText(tag);
                        adViewCache.tag.setVisibility(View.VISIBLE);
                    } else {
                        adViewCache.tag.setVisibility(View.GONE);
                    }
                }
                //来源
                String source3 = MapUtils.getString(thisAdMap, "source");
                if (!StringUtils.isBlank(source3) && adViewCache.sourceView != null) {
                    adViewCache.sourceView.setText(source3);
                }

                // Ads prefer the middle picture, then small, then big.
                String picUrl3 = MapUtils.getString(thisAdMap, "picMiddle");

                if (StringUtils.isBlank(picUrl3)) {
                    picUrl3 = MapUtils.getString(thisAdMap, "picSmall");
                }
                if (StringUtils.isBlank(picUrl3)) {
                    picUrl3 = MapUtils.getString(thisAdMap, "picBig");
                }
                adViewCache.image1.setRatio(3);
                if (!StringUtils.isBlank(picUrl3)) {
                    String imageUrl = "";
                    imageUrl = imageUrl + picUrl3;
                    adViewCache.image1.setVisibility(View.VISIBLE);
                    if (!isChecked) {
                        if (imageUrl.indexOf("http") < 0) {
                            imageUrl = pubServer + imageUrl;
                        }
                        // The ad default logo shows until Glide replaces it; the placeholder Glide
                        // itself uses is the general logo.
                        adViewCache.image1.setImageResource(R.drawable.list_image_default_logo);
                        if (!StringUtils.isBlank(imageUrl)) {
                            Glide.with(activity).load(imageUrl).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo).into(adViewCache.image1);
                        }
                    }else {
                        if (imageUrl.indexOf("http") < 0) {
                            imageUrl = pubServer + imageUrl;
                        }
                        if (!StringUtils.isBlank(imageUrl)) {
                            Loger.d("lcy", "NewsAdapter imageUrl == " + imageUrl);
                            Glide.with(activity).load(imageUrl).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo).into(adViewCache.image1);
                        }
                    }
                } else {
                    // Without any picture the default logo is set as the view's background, not as
                    // its image content.
                    adViewCache.image1.setBackgroundResource(R.drawable.list_image_default_logo);
                }
                final int theCurrentID3 = id3;
                final String title3 = MapUtils.getString(thisAdMap, "title");
                ImageView deleteIcon3 = adViewCache == null ? null : adViewCache.deleteImageView;
                final ImageView finalDeleteIcon3 = deleteIcon3;
                final View finalRowView3 = rowView;
                adViewCache.deleteImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Loger.i(TAG, "title:" + title3);
                        finalDeleteIcon3.setImageResource(R.drawable.deleteicon_press);
                        deleteCell(finalRowView3, theCurrentID3, type);
                        structureJson(MapUtils.getString(thisAdMap, "fileId"));
                    }
                });
                adViewCache.deleteImageView.setVisibility(View.GONE);
                // Ad rows always open through dealAdItemClick and pass no title view, so no title
                // is greyed on click.
                rowView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dealAdItemClick(null, null, thisAdMap, theCurrentID3);
                    }
                });
                if (ReadStatusHelper.isReadStatusMarked(mContext)) {
                    if (ReadStatusHelper.isRead(activity,
                            mContext, MapUtils.getInteger(thisAdMap, "fileId"))) {
                        if (adViewCache.titleView != null) {
                            adViewCache.titleView.setTextColor(Color.parseColor("#a7a7a7"));
                        }
                    } else {
                        if (adViewCache.titleView != null) {
                            adViewCache.titleView.setTextColor(Color.parseColor("#414347"));
                        }
                    }
                }
                break;
            case 5:
            case 14:
                //图集新闻
                int id4;
                // Gallery rows map positions the same way as the others.
                if (Integer.parseInt("216") == columnStyle) {
                    id4 = position - 1;
                } else {
                    id4 = GetListIndex(position - topNumInt);
                }
                HashMap<String, String> linkMap = dataList.get(id4);
                String titleStr2 = MapUtils.getString(linkMap, "title");
                imageItemViewCache.image_title.setText(titleStr2);
                String time2 = DateUtils.transRelativeTime(MapUtils.getString(linkMap, "publishtime"));
                imageItemViewCache.timeView.setText(time2);
                //标签
                if (!StringUtils.isBlank(MapUtils.getString(linkMap, "isRel"))) {
                    isRel = Integer.parseInt(MapUtils.getString(linkMap, "isRel"));
                }
                if (isRel == 0) {
                    tag = MapUtils.getString(linkMap, "tag");
                } else if (isRel == 1) {
                    tag = MapUtils.getString(linkMap, "colName");
                    tag = tag.substring(tag.lastIndexOf("~") + 1);
                }
                tag = "";
                if (!StringUtils.isBlank(tag)) {
                    imageItemViewCache.tag.setText(tag);
                    imageItemViewCache.tag.setVisibility(View.VISIBLE);
                    imageItemViewCache.station.setVisibility(View.VISIBLE);
                } else {
                    imageItemViewCache.tag.setVisibility(View.GONE);
                    imageItemViewCache.station.setVisibility(View.GONE);
                }

                String readCount2 = MapUtils.getString(linkMap, "countClick");
                if (imageItemViewCache.readCountTV != null) {
                    imageItemViewCache.readCountTV.setText(readCount2 + "人阅读");
                    imageItemViewCache.readCountTV.setVisibility(View.GONE);
                }
                String commentCount2 = MapUtils.getString(linkMap, "commentCount");
                if (imageItemViewCache.commentCountTV != null) {
                    imageItemViewCache.commentCountTV.setText(commentCount2);
                    imageItemViewCache.commentCountTV.setVisibility(View.GONE);
                }
                //来源
                String source2 = MapUtils.getString(linkMap, "source");
                if (!StringUtils.isBlank(source2) && imageItemViewCache.sourceView != null) {
                    imageItemViewCache.sourceView.setText(source2);
                }

                ArrayList imageUrlList = new ArrayList();
                ArrayList imageViewList = new ArrayList<ImageView>();
                imageViewList.add(imageItemViewCache.imagelist_image1);
                imageViewList.add(imageItemViewCache.imagelist_image2);
                imageViewList.add(imageItemViewCache.imagelist_image3);
                // Normal mode shows up to three thumbnails from pic0, pic1 and pic2, each with
                // ".2" appended and used without the pubServer prefix. Blank entries are skipped,
                // so pic0 and pic2 alone fill the first and second image views, and the third
                // keeps whatever it showed before.
                if (isBigMode == 0) {
                    String pic0 = MapUtils.getString(linkMap, "pic0");
                    if (!StringUtils.isBlank(pic0)) {
                        imageUrlList.add(pic0 + ".2");
                    }

                    String pic1 = MapUtils.getString(linkMap, "pic1");
                    if (!StringUtils.isBlank(pic1)) {
                        imageUrlList.add(pic1 + ".2");
                    }

                    String pic2 = MapUtils.getString(linkMap, "pic2");
                    if (!StringUtils.isBlank(pic2)) {
                        imageUrlList.add(pic2 + ".2");
                    }
                    // At most three URLs were added, one for each image view, so the index never
                    // passes the end of imageViewList.
                    if (imageUrlList.size() > 0) {
                        for (int i = 0; i < imageUrlList.size(); i++) {
                            ((ImageView) imageViewList.get(i)).setImageResource(R.drawable.nflogo);
                            if (!isChecked) {
                                String image = (String) imageUrlList.get(i);
                                if (!image.equals("")) {
                                    Glide.with(activity).load(image).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo).into(((ImageView) imageViewList.get(i)));
                                } else {
                                    ((ImageView) imageViewList.get(i)).setImageResource(R.drawable.nflogo);
                                }
                            }else {

                                String image = (String) imageUrlList.get(i);
                                if (!image.equals("")) {
                                    Glide.with(activity).load(image).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo).into(((ImageView) imageViewList.get(i)));
                                } else {
                                    ((ImageView) imageViewList.get(i)).setImageResource(R.drawable.nflogo);
                                }
                            }
                        }
                    }
                } else {
                    String picUrl = MapUtils.getString(linkMap, "picMiddle");
                    if (StringUtils.isBlank(picUrl)) {
                        picUrl = MapUtils.getString(linkMap, "picBig");
                    }
                    if (StringUtils.isBlank(picUrl)) {
                        picUrl = MapUtils.getString(linkMap, "picSmall");
                    }
                    // Big mode adds one picture, middle before big before small, even when blank,
                    // so only the first image view is touched; an empty string keeps the large
                    // default picture instead of starting a load.
                    imageUrlList.add(picUrl);
                    if (imageUrlList.size() > 0) {
                        for (int i = 0; i < imageUrlList.size(); i++) {
                            ((ImageView) imageViewList.get(i)).setImageResource(R.drawable.list_image_default_big);
                            if (!isChecked) {
                                String image = (String) imageUrlList.get(i);
                                if (!image.equals("")) {
                                    Glide.with(activity).load(image).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.list_image_default_big).into(((ImageView) imageViewList.get(i)));
                                } else {
                                    ((ImageView) imageViewList.get(i)).setImageResource(R.drawable.list_image_default_big);
                                }
                            }else {

                                String image = (String) imageUrlList.get(i);
                                if (!image.equals("")) {
                                    Glide.with(activity).load(image).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.list_image_default_big).into(((ImageView) imageViewList.get(i)));
                                } else {
                                    ((ImageView) imageViewList.get(i)).setImageResource(R.drawable.list_image_default_big);
                                }
                            }
                        }
                    }
                }
                TextView titleView2 = imageItemViewCache == null ? null : imageItemViewCache.image_title;
                final TextView finalTitleView2 = titleView2;
                final int finalCurrentID = id4;
                // Gallery rows open the image viewer screen with this record and its record index.
                rowView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dealImageItemClick(finalTitleView2, null, linkMap, finalCurrentID);
                    }
                });
                final String title2 = MapUtils.getString(linkMap, "title");
                ImageView deleteIcon2 = imageItemViewCache == null ? null : imageItemViewCache.deleteImageView;
                final ImageView finalDeleteIcon2 = deleteIcon2;
                final View finalRowView2 = rowView;
                imageItemViewCache.deleteImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Loger.i(TAG, "title:" + title2);
                        finalDeleteIcon2.setImageResource(R.drawable.deleteicon_press);
                        deleteCell(finalRowView2, finalCurrentID, type);
                        String fileId = MapUtils.getString(linkMap, "fileId");
                        structureJson(fileId);
                    }
                });
                imageItemViewCache.deleteImageView.setVisibility(View.GONE);
                if (ReadStatusHelper.isReadStatusMarked(mContext)) {
                    if (ReadStatusHelper.isRead(activity, mContext, MapUtils.getInteger(linkMap, "fileId"))) {
                        if (imageItemViewCache.image_title != null) {
                            imageItemViewCache.image_title.setTextColor(Color.parseColor("#a7a7a7"));
                        }
                    } else {
                        if (imageItemViewCache.image_title != null) {
                            imageItemViewCache.image_title.setTextColor(Color.parseColor("#414347"));
                        }
                    }
                }
                break;
            // Special rows, small and big, share this binding.
            case 6:
            case 16:
                //专题新闻
                int id5;
                if (Integer.parseInt("216") == columnStyle) {
                    id5 = position - 1;
                } else {
                    id5 = GetListIndex(position - topNumInt);
                }
                HashMap<String, String> speMap = dataList.get(id5);
                viewCache.titleView.setText(MapUtils.getString(speMap, "title"));
                String time5 = DateUtils.transRelativeTime(MapUtils.getString(speMap, "publishtime"));
                viewCache.timeView.setText(time5);
                //图片优先级排序取图
                String picUrl5 = null;
                // Picture priority follows isBigMode as in article rows: small first in normal
                // mode, middle first in big mode.
                if (isBigMode == 0) {
                    picUrl5 = MapUtils.getString(speMap, "picSmall");
                    if (StringUtils.isBlank(picUrl5)) {
                        picUrl5 = MapUtils.getString(speMap, "picMiddle");
                    }
                    if (StringUtils.isBlank(picUrl5)) {
                        picUrl5 = MapUtils.getString(speMap, "picBig");
                    }
                } else {
                    picUrl5 = MapUtils.getString(speMap, "picMiddle");
                    if (StringUtils.isBlank(picUrl5)) {
                        picUrl5 = MapUtils.getString(speMap, "picBig");
                    }
                    if (StringUtils.isBlank(picUrl5)) {
                        picUrl5 = MapUtils.getString(speMap, "picSmall");
                    }
                }
                Loger.i(TAG, "RecommendNewsAdapter-TYPE_7-imageName-" + picUrl5);
                if (!StringUtils.isBlank(picUrl5)) {
                    viewCache.imageView.setVisibility(View.VISIBLE);
                    if (!isChecked) {
                        if (picUrl5.indexOf("http") < 0) {
                            picUrl5 = pubServer + picUrl5;
                        }
                        if (!StringUtils.isBlank(picUrl5)) {
                            Glide.with(activity).load(picUrl5).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.list_image_default_big).into(viewCache.imageView);
                        }
                    }else {

                        // When isChecked is set, a path without http is cleared instead of
                        // prefixed, so no load starts and the view keeps its current picture.
                        if (picUrl5.indexOf("http") < 0) {
                            picUrl5 = "";
                        }
                        if (!StringUtils.isBlank(picUrl5)) {
                            Glide.with(activity).load(picUrl5).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.list_image_default_big).into(viewCache.imageView);
                        }
                    }
                } else {
                    // Without a picture the view stays visible and shows the large default
                    // picture.
                    viewCache.imageView.setVisibility(View.VISIBLE);
                    viewCache.imageView.setImageResource(R.drawable.list_image_default_big);
                }
                // An empty abstract falls back to the title so the second text line is never
                // blank.
                String abstractStr5 = MapUtils.getString(speMap, "attAbstract");
                if (!StringUtils.isBlank(abstractStr5)) {
                    viewCache.abstractView.setText(abstractStr5);
                } else {
                    viewCache.abstractView.setText(MapUtils.getString(speMap,
                            "title"));
                }

                String readCount5 = MapUtils.getString(speMap, "countClick");
                if (viewCache.readCountTV != null) {
                    viewCache.readCountTV.setText(readCount5 + "人阅读");
                    viewCache.readCountTV.setVisibility(View.GONE);
                }
                //标签
                if (viewCache.tagView != null && viewCache.station != null) {
                    if (!StringUtils.isBlank(MapUtils.getString(speMap, "isRel"))) {
                        isRel = Integer.parseInt(MapUtils.getString(speMap, "isRel"));
                    }
                    if (isRel == 0) {
                        tag = MapUtils.getString(speMap, "tag");
                    } else if (isRel == 1) {
                        tag = MapUtils.getString(speMap, "colName");
                        tag = tag.substring(tag.lastIndexOf("~") + 1);
                    }
                    tag = "";
                    if (!StringUtils.isBlank(tag)) {
                        viewCache.tagView.setText(tag);
                        viewCache.tagView.setVisibility(View.VISIBLE);
                        viewCache.station.setVisibility(View.VISIBLE);
                    } else {
                        viewCache.tagView.setVisibility(View.GONE);
                        viewCache.station.setVisibility(View.GONE);
                    }
                }
                //来源
                String source5 = MapUtils.getString(speMap, "source");
                if (!StringUtils.isBlank(source5) && viewCache.sourceView != null) {
                    viewCache.sourceView.setText(source5);
                }

                viewCache.sourceView.setVisibility(View.GONE);

                final String title5 = MapUtils.getString(speMap, "title");
                ImageView deleteIcon5 = viewCache == null ? null : viewCache.deleteImageView;
                final ImageView finalDeleteIcon5 = deleteIcon5;
                final View finalRowView5 = rowView;
                final int finalCurrentID5 = id5;
                viewCache.deleteImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Loger.i(TAG, "title:" + title5);
                        finalDeleteIcon5.setImageResource(R.drawable.deleteicon_press);
                        deleteCell(finalRowView5, finalCurrentID5, type);
                        String fileId = MapUtils.getString(speMap, "fileId");
                        structureJson(fileId);
                    }
                });
                viewCache.deleteImageView.setVisibility(View.GONE);
                // Special rows open the special screen through dealSpecial, keyed by the record's
                // linkID.
                rowView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dealSpecial(speMap);
                    }
                });

                if (ReadStatusHelper.isReadStatusMarked(mContext)) {
                    if (ReadStatusHelper.isRead(activity,
                            mContext, MapUtils.getInteger(speMap, "fileId"))) {

                        if (viewCache.titleView != null) {
                            viewCache.titleView.setTextColor(Color.parseColor("#a7a7a7"));
                        }
                        if (viewCache.abstractView != null) {
                            viewCache.abstractView.setTextColor(Color.parseColor("#a7a7a7"));
                        }

                    } else {
                        if (viewCache.titleView != null) {
                            viewCache.titleView.setTextColor(Color.parseColor("#414347"));
                        }
                        if (viewCache.abstractView != null) {
                            viewCache.abstractView.setTextColor(Color.parseColor("#8A8D94"));
                        }
                    }
                }
                break;

            // Contest rows: the keyword, discount badge and read count are specific to this
            // layout.
            case 8: //竞赛
                int id8;
                if (Integer.parseInt("216") == columnStyle) {
                    id8 = position - 1;
                } else {
                    id8 = GetListIndex(position - topNumInt);
                }

                HashMap<String, String> viewSpotMap = dataList.get(id8);
                String titleStr1 = MapUtils.getString(viewSpotMap, "title");
                String time1 = DateUtils.transRelativeTime(MapUtils.getString(viewSpotMap, "publishtime"));
                String extproperty = MapUtils.getString(viewSpotMap, "extproperty");
                // type = 8 竞赛
                String keyWord = MapUtils.getString(viewSpotMap, "keyWord");
                // keyWord, when present, is shown in the position view; otherwise that view is
                // hidden.
                if (!StringUtils.isBlank(keyWord)) {
                    viewSpotCache.position.setText(keyWord);
                    viewSpotCache.position.setVisibility(View.VISIBLE);
                } else {
                    viewSpotCache.position.setVisibility(View.GONE);
                }
                HashMap<String, String> map = null;
                // extproperty is parsed into a map only when non-blank; the discount badge shows
                // only when that map has a non-blank discountUrl.
                if (!StringUtils.isBlank(extproperty)) {
                    map = JsonUtils.json2Map(extproperty);
                }

                if (map != null) {
                    String discountUrl = MapUtils.getString(map, "discountUrl");
                    if (!StringUtils.isBlank(discountUrl)) {
                        viewSpotCache.discount.setVisibility(View.VISIBLE);
                    } else {
                        viewSpotCache.discount.setVisibility(View.GONE);
                    }
                } else {
                    viewSpotCache.discount.setVisibility(View.GONE);
                }
                viewSpotCache.timeView.setText(time1);
                // The read count here comes from the readCount field and is shown as given, unlike
                // the countClick value with a suffix used elsewhere.
                String readCount1 = MapUtils.getString(viewSpotMap, "readCount");
                if (viewSpotCache.readCountTV != null) {
                    viewSpotCache.readCountTV.setText(readCount1);
                }
                viewSpotCache.titleView.setText(titleStr1);
                //标签
                if (viewSpotCache.tag != null) {
                    if (!StringUtils.isBlank(MapUtils.getString(viewSpotMap, "isRel"))) {
                        isRel = Integer.parseInt(MapUtils.getString(viewSpotMap, "isRel"));
                    }
                    if (isRel == 0) {
                        tag = MapUtils.getString(viewSpotMap, "tag");
                    } else if (isRel == 1) {
                        tag = MapUtils.getString(viewSpotMap, "colName");
                        tag = tag.substring(tag.lastIndexOf("~") + 1);
                    }

                    // Unlike the other bind branches, the tag is not cleared here, so a non-blank
                    // tag or colName segment is shown.
                    if (!StringUtils.isBlank(tag)) {
                        viewSpotCache.tag.setText(tag);
                        viewSpotCache.tag.setVisibility(View.VISIBLE);
                    } else {
                        viewSpotCache.tag.setVisibility(View.GONE);
                    }
                }
                String imageName1 = null;
                String imageUrl1 = "";
                //图片优先级排序取图
                imageName1 = MapUtils.getString(viewSpotMap, "picSmall");
                if (StringUtils.isBlank(imageName1)) {
                    imageName1 = MapUtils.getString(viewSpotMap, "picMiddle");
                }
                if (StringUtils.isBlank(imageName1)) {
                    imageName1 = MapUtils.getString(viewSpotMap, "picBig");
                }
                if (!StringUtils.isBlank(imageName1)) {
                    imageUrl1 = imageUrl1 + imageName1;
                    viewSpotCache.imageView.setVisibility(View.VISIBLE);
                    if (!isChecked) {
                        if (imageUrl1.indexOf("http") < 0) {
                            imageUrl1 = pubServer + imageUrl1;
                        }
                        viewSpotCache.imageView.setImageResource(R.drawable.list_image_default_logo);
                        if (!StringUtils.isBlank(imageUrl1)) {
                            Loger.d("lcy", "NewsAdapter imageUrl == " + imageUrl1);
                            Glide.with(activity).load(imageUrl1).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo).into(viewSpotCache.imageView);
                        }
                    }else {

                        if (imageUrl1.indexOf("http") < 0) {
                            imageUrl1 = pubServer + imageUrl1;
                        }
                        viewSpotCache.imageView.setImageResource(R.drawable.list_image_default_logo);
                        if (!StringUtils.isBlank(imageUrl1)) {
                            Loger.d("lcy", "NewsAdapter imageUrl == " + imageUrl1);
                            Glide.with(activity).load(imageUrl1).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo).into(viewSpotCache.imageView);
                        }
                    }
                } else {
                    viewSpotCache.imageView.setVisibility(View.GONE);
                }
                // The abstract falls back to the title; any exception while setting it is printed
                // and ignored.
                try {
                    String abstractStr1 = MapUtils.getString(viewSpotMap, "attAbstract");
                    if (!StringUtils.isBlank(abstractStr1)) {
                        viewSpotCache.abstractView.setText(abstractStr1);
                    } else {
                        viewSpotCache.abstractView.setText(MapUtils.getString(viewSpotMap, "title"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                TextView titleView1 = viewSpotCache == null ? null : viewSpotCache.titleView;
                TextView abstractView1 = viewSpotCache == null ? null : viewSpotCache.abstractView;
                final TextView finalTitleView1 = titleView1;
                final TextView finalAbstractView1 = abstractView1;
                final String finalUrl1 = imageUrl1;
                // Contest rows open the article detail screen with the picture URL computed above.
                rowView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dealItemClick(finalTitleView1, finalAbstractView1, viewSpotMap, id8, finalUrl1);
                    }
                });
                if (ReadStatusHelper.isReadStatusMarked(mContext)) {
                    if (ReadStatusHelper.isRead(activity,
                            mContext, MapUtils.getInteger(viewSpotMap, "fileId"))) {

                        if (viewSpotCache.titleView != null) {
                            viewSpotCache.titleView.setTextColor(Color.parseColor("#a7a7a7"));
                        }
                        if (viewSpotCache.abstractView != null) {
                            viewSpotCache.abstractView.setTextColor(Color.parseColor("#a7a7a7"));
                        }

                    } else {
                        if (viewSpotCache.titleView != null) {
                            viewSpotCache.titleView.setTextColor(Color.parseColor("#414347"));
                        }
                        if (viewSpotCache.abstractView != null) {
                            viewSpotCache.abstractView.setTextColor(Color.parseColor("#8A8D94"));
                        }
                    }
                }
                break;
            // Types 9 and 13 share this binding, and a row click opens the live screen through
            // dealLive.
            case 9:
            case 13:
                int id9;
                if (Integer.parseInt("216") == columnStyle) {
                    id9 = position - 1;
                } else {
                    id9 = GetListIndex(position - topNumInt);
                }
                HashMap<String, String> fondMap = dataList.get(id9);
                String titleStr9 = MapUtils.getString(fondMap, "title");
                viewCache.titleView.setText(titleStr9);
                String picUrl9 = null;
                // Normal mode hides the image view when no picture exists, while big mode keeps it
                // visible.
                if (isBigMode == 0) {
                    picUrl9 = MapUtils.getString(fondMap, "picSmall");
                    if (StringUtils.isBlank(picUrl9)) {
                        picUrl9 = MapUtils.getString(fondMap, "picMiddle");
                    }
                    if (StringUtils.isBlank(picUrl9)) {
                        picUrl9 = MapUtils.getString(fondMap, "picBig");
                    }
                    if (!StringUtils.isBlank(picUrl9)) {
                        viewCache.imageView.setVisibility(View.VISIBLE);
                        if (!isChecked) {
                            if (picUrl9.indexOf("http") < 0) {
                                picUrl9 = pubServer + picUrl9;
                            }
                            viewCache.imageView.setImageResource(R.drawable.nflogo);
                            if (!StringUtils.isBlank(picUrl9)) {
                                Loger.i(TAG, "TYPE_11===imageUrl===" + picUrl9);
                                Glide.with(activity).load(picUrl9).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo).into(viewCache.imageView);
                            } else {
                                viewCache.imageView.setVisibility(View.GONE);
                                viewCache.imageView.setImageResource(R.drawable.nflogo);
                            }
                        }else {

                            if (picUrl9.indexOf("http") < 0) {
                                picUrl9 = pubServer + picUrl9;
                            }
                            if (!StringUtils.isBlank(picUrl9)) {
                                Glide.with(activity).load(picUrl9).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo).into(viewCache.imageView);
                            }
                        }
                    } else {
                        viewCache.imageView.setVisibility(View.GONE);
                        viewCache.imageView.setImageResource(R.drawable.nflogo);
                    }

                } else {
                    picUrl9 = MapUtils.getString(fondMap, "picMiddle");
                    if (StringUtils.isBlank(picUrl9)) {
                        picUrl9 = MapUtils.getString(fondMap, "picBig");
                    }
                    if (StringUtils.isBlank(picUrl9)) {
                        picUrl9 = MapUtils.getString(fondMap, "picSmall");
                    }

                    if (!StringUtils.isBlank(picUrl9)) {
                        viewCache.imageView.setVisibility(View.VISIBLE);
                        if (!isChecked) {
                            if (picUrl9.indexOf("http") < 0) {
                                picUrl9 = pubServer + picUrl9;
                            }
                            viewCache.imageView.setImageResource(R.drawable.list_image_default_big);
                            if (!StringUtils.isBlank(picUrl9)) {
                                Loger.i(TAG, "TYPE_11===imageUrl===" + picUrl9);
                                Glide.with(activity).load(picUrl9).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.list_image_default_big).into(viewCache.imageView);
                            }
                        }else {

                            if (picUrl9.indexOf("http") < 0) {
                                picUrl9 = pubServer + picUrl9;
                            }
                            if (!StringUtils.isBlank(picUrl9)) {
                                Glide.with(activity).load(picUrl9).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.list_image_default_big).into(viewCache.imageView);
                            }
                        }
                    } else {
                        viewCache.imageView.setVisibility(View.VISIBLE);
                    }
                }
                String abstractStr9 = MapUtils.getString(fondMap, "attAbstract");
                if (!StringUtils.isBlank(abstractStr9)) {
                    viewCache.abstractView.setText(abstractStr9);
                } else {
                    viewCache.abstractView.setText(MapUtils.getString(fondMap,
                            "title"));
                }
                //来源
                String source9 = MapUtils.getString(fondMap, "source");
                if (!StringUtils.isBlank(source9) && viewCache.sourceView != null) {
                    viewCache.sourceView.setText(source9);
                }
                viewCache.sourceView.setVisibility(View.GONE);
                String time9 = DateUtils.transRelativeTime(MapUtils.getString(fondMap, "publishtime"));
                Loger.i(TAG, "TYPE_11===displayTime===" + time9);
                viewCache.timeView.setText(time9);
                String readCount9 = MapUtils.getString(fondMap, "countClick");
                if (viewCache.readCountTV != null) {
                    viewCache.readCountTV.setText(readCount9 + "人阅读");
                    viewCache.readCountTV.setVisibility(View.GONE);
                }
                //标签
                if (viewCache.tagView != null) {
                    if (!StringUtils.isBlank(MapUtils.getString(fondMap, "isRel"))) {
                        isRel = Integer.parseInt(MapUtils.getString(fondMap, "isRel"));
                    }
                    if (isRel == 0) {
                        tag = MapUtils.getString(fondMap, "tag");
                    } else if (isRel == 1) {
                        tag = MapUtils.getString(fondMap, "colName");
                        tag = tag.substring(tag.lastIndexOf("~") + 1);
                    }
                    tag = "";
                    if (!StringUtils.isBlank(tag)) {
                        viewCache.tagView.setText(tag);
                        viewCache.tagView.setVisibility(View.VISIBLE);
                        viewCache.station.setVisibility(View.VISIBLE);
                    } else {
                        viewCache.tagView.setVisibility(View.GONE);
                        viewCache.station.setVisibility(View.GONE);
                    }
                }
                ImageView deleteIcon9 = viewCache == null ? null : viewCache.deleteImageView;
                final ImageView finalDeleteIcon9 = deleteIcon9;
                final View finalRowView9 = rowView;
                final int finalCurrentID9 = id9;
                viewCache.deleteImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalDeleteIcon9.setImageResource(R.drawable.deleteicon_press);
                        deleteCell(finalRowView9, finalCurrentID9, type);
                        String fileId = MapUtils.getString(fondMap, "fileId");
                        structureJson(fileId);
                    }
                });
                viewCache.deleteImageView.setVisibility(View.GONE);
                rowView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dealLive(fondMap);
                    }
                });
                if (ReadStatusHelper.isReadStatusMarked(mContext)) {
                    if (ReadStatusHelper.isRead(activity,
                            mContext, MapUtils.getInteger(fondMap, "fileId"))) {

                        if (viewCache.titleView != null) {
                            viewCache.titleView.setTextColor(Color.parseColor("#a7a7a7"));
                        }
                        if (viewCache.abstractView != null) {
                            viewCache.abstractView.setTextColor(Color.parseColor("#a7a7a7"));
                        }

                    } else {
                        if (viewCache.titleView != null) {
                            viewCache.titleView.setTextColor(Color.parseColor("#414347"));
                        }
                        if (viewCache.abstractView != null) {
                            viewCache.abstractView.setTextColor(Color.parseColor("#8A8D94"));
                        }
                    }
                }
                break;
            // url, titleStr, time, readCount, commentCount, source and imageViewList are locals
            // declared under earlier cases; a switch body is one scope, so they are visible here
            // and are assigned before being read.
            case 10:
                int id10;
                if (Integer.parseInt("216") == columnStyle) {
                    id10 = position - 1;
                } else {
                    id10 = GetListIndex(position - topNumInt);
                }
                HashMap<String, String> imageMap = dataList.get(id10);
                final String fileId = MapUtils.getString(imageMap, "fileId");

                url = MapUtils.getString(imageMap, "picSmall");
                titleStr = MapUtils.getString(imageMap, "title");
                time = DateUtils.transRelativeTime(MapUtils.getString(imageMap, "publishtime"));
                readCount = MapUtils.getString(imageMap, "countClick");
                commentCount = MapUtils.getString(imageMap, "commentCount");
                if (holderS.commentCountTV != null) {
                    holderS.commentCountTV.setText(commentCount);
                    holderS.commentCountTV.setVisibility(View.GONE);
                }
                if (holderS.textView != null) {
                    holderS.textView.setText(titleStr);
                }
                if (holderS.readCount_tv != null) {
                    holderS.readCount_tv.setText(readCount + "人阅读");
                    holderS.readCount_tv.setVisibility(View.GONE);
                }
                if (holderS.time != null) {
                    holderS.time.setText(time);
                }
                //来源
                source = MapUtils.getString(imageMap, "source");
                if (!StringUtils.isBlank(source) && holderS.sourceView != null) {
                    holderS.sourceView.setText(source);
                }
                holderS.sourceView.setVisibility(View.GONE);
                if (holderS.tag != null) {
                    if (!StringUtils.isBlank(MapUtils.getString(imageMap, "isRel"))) {
                        isRel = Integer.parseInt(MapUtils.getString(imageMap, "isRel"));
                    }
                    if (isRel == 0) {
                        tag = MapUtils.getString(imageMap, "tag");
                    } else if (isRel == 1) {
                        tag = MapUtils.getString(imageMap, "colName");
                        tag = tag.substring(tag.lastIndexOf("~") + 1);
                    }
                    tag = "";
                    Loger.i(TAG, "category===" + tag);
                    if (!StringUtils.isBlank(tag)) {
                        holderS.tag.setText(tag);
                        holderS.tag.setVisibility(View.VISIBLE);
                        holderS.station.setVisibility(View.VISIBLE);
                    } else {
                        holderS.tag.setVisibility(View.GONE);
                        holderS.station.setVisibility(View.GONE);
                    }
                }
                imageViewList = new ArrayList<ImageView>();
                imageViewList.add(holderS.imageView1);
                imageViewList.add(holderS.imageView2);
                imageViewList.add(holderS.imageView3);
                // The text between the first "[" and the last "]" is only logged. For a value with
                // no brackets, indexOf gives -1 and substring(0, -1) throws, which the catch
                // absorbs.
                String images = MapUtils.getString(imageMap, "threePhotosUrl");
                Loger.i(TAG, "images===" + images);
                if (null != images&& !images.trim().equals("")) {
                    try {
                        int firstIndex = images.indexOf("[");
                        int lastIndex = images.lastIndexOf("]");
                        String imageTemp = images.substring(firstIndex + 1, lastIndex);
                        Loger.i(TAG, "imageTemp===" + imageTemp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String image = "";
                String imageName9 = "";
                // One big picture, middle then big then small, goes into the first image view
                // without the pubServer prefix.
                imageName9 = MapUtils.getString(imageMap, "picMiddle");
                if (StringUtils.isBlank(imageName9)) {
                    imageName9 = MapUtils.getString(imageMap, "picBig");
                }

                if (StringUtils.isBlank(imageName9)) {
                    imageName9 = MapUtils.getString(imageMap, "picSmall");
                }

                // Without isChecked the picture loads without centerCrop or a Glide placeholder;
                // with it, the load crops and uses the large default picture as placeholder.
                if (!StringUtils.isBlank(imageName9)) {
                    Loger.i(TAG, "大图稿件有图片");
                    if (!isChecked) {
                        ((ImageView) imageViewList.get(0)).setImageResource(R.drawable.list_image_default_big);
                        if (!StringUtils.isBlank(imageName9)) {
                            Loger.d("lcy", "NewsAdapter imageUrl == " + image);
                            Glide.with(activity).load(imageName9).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(((ImageView) imageViewList.get(0)));
                        }
                    }else {

                        ((ImageView) imageViewList.get(0)).setImageResource(R.drawable.list_image_default_big);
                        if (!StringUtils.isBlank(imageName9)) {
                            Loger.d("lcy", "NewsAdapter imageUrl == " + image);
                            Glide.with(activity).load(imageName9).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.list_image_default_big).into(((ImageView) imageViewList.get(0)));
                        }
                    }
                } else {
                    Loger.i(TAG, "大图稿件没有图片");
                    ((ImageView) imageViewList.get(0)).setImageResource(R.drawable.list_image_default_big);
                }

                // articleType defaults to 1 when blank and must be numeric otherwise. The row
                // click opens an article for 0, the live screen for 6, and the image viewer for
                // anything else.
                int articleType = 1;
                if (!StringUtils.isBlank(MapUtils.getString(imageMap, "articleType"))) {
                    articleType = Integer.parseInt(MapUtils.getString(imageMap, "articleType"));
                }
                TextView titleView10 = holderS.textView == null ? null : holderS.textView;
                final TextView finalTitleView10 = titleView10;
                final int showStyle = articleType;
                final HashMap<String, String> finalThisMap = imageMap;
                final int finalId10 = id10;
                final String finalUrl10 = url;
                rowView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (showStyle == Integer.parseInt("0")) {
                            dealItemClick(finalTitleView10, null, finalThisMap, finalId10, finalUrl10);
                        } else if (showStyle == Integer.parseInt("6")) {
                            dealLive(finalThisMap);
                        } else {
                            dealImageItemClick(finalTitleView10, null, finalThisMap, finalId10);
                        }
                    }
                });
                final String title10 = MapUtils.getString(imageMap, "title");
                ImageView deleteIcon10 = holderS == null ? null : holderS.deleteImageView;
                final ImageView finalDeleteIcon10 = deleteIcon10;
                final View finalRowView10 = rowView;
                holderS.deleteImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Loger.i(TAG, "title:" + title10);
                        finalDeleteIcon10.setImageResource(R.drawable.deleteicon_press);
                        deleteCell(finalRowView10, finalId10, type);
                        structureJson(fileId);
                    }
                });
                holderS.deleteImageView.setVisibility(View.GONE);
                if (ReadStatusHelper.isReadStatusMarked(mContext)) {
                    if (ReadStatusHelper.isRead(activity,
                            mContext, MapUtils.getInteger(imageMap, "fileId"))) {

                        if (holderS.textView != null) {
                            holderS.textView.setTextColor(Color.parseColor("#a7a7a7"));
                        }
                    } else {
                        if (holderS.textView != null) {
                            holderS.textView.setTextColor(Color.parseColor("#414347"));
                        }
                    }
                }

                break;
            // Loads the current column's pad icon into the icon row; currentColumn must be
            // non-null for this type.
            case 11:// Diy栏目样式标识图标

                Glide.with(activity).load(currentColumn.getPadIcon()).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.list_image_default_logo).into(columnIconImage);
                break;

        }

        return rowView;
    }

    /**
     * Opens the live detail screen. It reports the click, submits a browse-news task, then copies
     * praise count, linkID as fileId, title, publish time, abstract, url and multimedia link into
     * a SeeLiving passed as a serializable extra. newsid is parsed from fileId with
     * Integer.valueOf, so a non-numeric fileId throws NumberFormatException.
     */
    protected void dealLive(HashMap<String, String> thisMap) {
        //埋点
        XY5EventSubmitUtil.getInstance(readApp)
                .submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName);

        // 浏览新闻积分
        readApp.taskSubmitUtil.submitTask(mContext,
                TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
        SeeLiving seeliving = new SeeLiving();

        Loger.i(TAG, "RecommendNewsAdapter-dealLive-thisMap-" + thisMap.toString());
        seeliving.countPraise = MapUtils.getInteger(thisMap, "countPraise");
        seeliving.fileId = MapUtils.getString(thisMap, "linkID");
        seeliving.title = MapUtils.getString(thisMap, "title");
        seeliving.publishtime = MapUtils.getString(thisMap, "publishtime");
        seeliving.content = MapUtils.getString(thisMap, "attAbstract");
        seeliving.url = MapUtils.getString(thisMap, "url");
        seeliving.multimediaLink = MapUtils.getString(thisMap, "multimediaLink");

        Intent intent = new Intent(activity, LivingListItemDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", seeliving);
        // sourceType is always "1" from this adapter.
        bundle.putString("sourceType", "1");
        bundle.putInt("newsid", Integer.valueOf(MapUtils.getString(thisMap, "fileId")));
        intent.putExtras(bundle);
        activity.startActivity(intent);

    }

    /**
     * Opens the special screen after the same click report and task submission as dealLive; the
     * special node id is the record's linkID and newsid is its fileId.
     */
    protected void dealSpecial(HashMap<String, String> thisMap) {
        //埋点
        XY5EventSubmitUtil.getInstance(readApp)
                .submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName);

        // 浏览新闻积分
        readApp.taskSubmitUtil.submitTask(mContext,
                TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
        // Also kept in the specialnodeid field, which is overwritten on every special click.
        specialnodeid = MapUtils.getString(thisMap, "linkID");

        Intent intent = new Intent(activity, XHSpecialActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("specialnodeid", specialnodeid);
        bundle.putInt("newsid", MapUtils.getInteger(thisMap, "fileId"));
        intent.putExtras(bundle);
        activity.startActivity(intent);

    }

    /**
     * 更新数据源
     *
     * @param result
     */
    public void setData(ArrayList<HashMap<String, String>> result) {
        dataList = result;
        InitTopListIndex();
    }

    /**
     * 更新数据源
     *
     * @param result
     */
    public void setData(ArrayList<HashMap<String, String>> result, Column currentColumn) {
        this.currentColumn = currentColumn;
        dataList = result;
        InitTopListIndex();
    }

    /**
     * Counts rows from the record count plus any header row. Style 216 adds one for the icon row,
     * and styles 205 and 212 add one for their header. Other styles give 0 for an empty list, the
     * record count when nothing is pinned, and records minus pinned plus one header otherwise, so
     * 10 records with 3 pinned give 8 rows. When every record is pinned only the header row is
     * counted.
     */
    @Override
    public int getCount() {
        if (Integer.parseInt("216") == columnStyle) {
            return (dataList != null) ? (dataList.size() + 1) : 1;
        } else if (LOCATION_CHANNEL.equals(String.valueOf(columnStyle)) ||
                DATA_CHANNEL.equals(String.valueOf(columnStyle))) {
            if (topArticleNum == 0) { // 如果置顶数为0
                return (dataList != null ? (dataList.size() + 1) : 1);
            } else {
                return (dataList != null && dataList.size() > topArticleNum ? (dataList
                        .size() - topArticleNum) + 2 : 2);
            }
        } else {
            // A null list skips this test and falls through to a count of 1.
            if (dataList != null && dataList.size() == 0) {
                return 0;
            } else {
                return (topArticleNum == 0) ? (dataList != null && dataList.size() > topArticleNum ? dataList
                        .size() - topArticleNum : 1)
                        : (dataList != null && dataList.size() > topArticleNum ? (dataList
                        .size() - topArticleNum) + 1 : 1);
            }
        }
    }

    /**
     * Decides a row's layout id. Position 0 is the icon row for style 216, and the header row for
     * styles 205 and 212 or whenever records are pinned. Other positions map to a record, whose
     * articleType picks the type and whose bigPic, through isBigMode, promotes types 1, 4, 5, 6
     * and 9 to their big forms 12, 15, 14, 16 and 13.
     */
    @Override
    public int getItemViewType(int position) {
        int topNumInt = topArticleNum > 0 ? 1 : 0;
        // Checked first, so style 216 never gets a header row at position 0.
        if (Integer.parseInt("216") == columnStyle && position == 0) {
            type = TYPE_COLUMN_ICON;
            return type;
        } else if (LOCATION_CHANNEL.equals(String.valueOf(columnStyle)) && position == 0) {
            // Local and data channels return the header type for position 0 even with nothing
            // pinned, matching the extra row getCount adds for them.
            type = TYPE_1;
            return type;
        } else if (DATA_CHANNEL.equals(String.valueOf(columnStyle)) && position == 0) {
            type = TYPE_1;
            return type;
        } else if (topArticleNum != 0 && position == 0) {
            type = TYPE_1;
        } else {
            int pos = GetListIndex(position - topNumInt);
            // Compares currentColumn's style text with "216", separately from the int columnStyle.
            // When both are 216, GetListIndex returned the position itself and the decrement steps
            // over the icon row, so position 1 reads record 0, matching getView's position - 1.
            if (currentColumn != null && currentColumn.getColumnStyle().equalsIgnoreCase(Integer.parseInt("216") + "")) {
                pos--;
            }
            // Negative indices, from GetListIndex returning -1 or from the decrement above, are
            // treated as plain article rows.
            if (pos < 0) {
                return 1;
            }
            // A position past the end of dataList skips this block and returns whatever the type
            // field held from the previous call.
            if (pos < dataList.size()) {
                HashMap<String, String> thisMap = dataList.get(pos);
                String articleType = MapUtils.getString(thisMap, "articleType");
                String bigPic = MapUtils.getString(thisMap, "bigPic");
                // A non-numeric bigPic throws NumberFormatException out of this method.
                if (!StringUtils.isBlank(bigPic)) {
                    isBigMode = Integer.parseInt(bigPic);
                }
                // articleType maps as follows: 7 and 72 to 2, 8 to 3, 4 to 4, 1 to 5, 3 to 6, 68
                // to 7, 71 to 8, 6 to 9, and anything else, blank included, to 1.
                if ((Integer.parseInt("7") + "").equals(articleType)) {// 活动
                    type = TYPE_3;
                } else if ((Integer.parseInt("8") + "").equals(articleType)) {// 广告
                    type = TYPE_4;
                } else if ((Integer.parseInt("4") + "").equals(articleType)) {// 直播
                    type = TYPE_5;
                } else if ((Integer.parseInt("1") + "").equals(articleType)) {// 图集
                    type = TYPE_6;
                } else if ((Integer.parseInt("3") + "").equals(articleType)) {// 专题
                    type = TYPE_7;
                } else if ((Integer.parseInt("68") + "").equals(articleType)) {// 投票
                    type = TYPE_8;
                } else if ((Integer.parseInt("71") + "").equals(articleType)) {// 竞赛
                    type = TYPE_10;
                } else if ((Integer.parseInt("72") + "").equals(articleType)) {// 试驾
                    type = TYPE_3;
                } else if ((Integer.parseInt("6") + "").equals(articleType)) {// 点点
                    type = TYPE_11;
                } else {
                    type = TYPE_2;
                }
                //大图模式单独处理，只处理特定的文章类型
                if (TYPE_5 == type && isBigMode == 1) {//直播大图
                    type = TYPE_5_BIG;
                }
                if (TYPE_2 == type && isBigMode == 1) {//图文大图
                    type = TYPE_2_BIG;
                }
                if (TYPE_11 == type && isBigMode == 1) {//互动大图
                    type = TYPE_11_BIG;
                }
                if (TYPE_6 == type && isBigMode == 1) {//图集大图
                    type = TYPE_6_BIG;
                }
                if (TYPE_7 == type && isBigMode == 1) {//专题大图
                    type = TYPE_7_BIG;
                }
            }
        }

        return type;
    }

    /**
     * Returns dataList at the raw position, without the header offset or pinned mapping that
     * getView applies.
     */
    @Override
    public HashMap<String, String> getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the fixed 17 so ListView can keep a recycle pool for each layout id from 0 to 16.
     */
    @Override
    public int getViewTypeCount() {
        return VIEW_COUNTER;
    }

    /**
     * Opens the article detail screen for a record. It reports the click to both event helpers,
     * submits a browse-news task, greys the title at once, then fills a bundle with the record's
     * ids, title, praise count, column data and picture URL. position is a record index and goes
     * out as currentID, with the list size as totalCounter.
     */
    protected void dealItemClick(TextView txt_title,
                                 TextView txt_content, HashMap<String, String> thisMap,
                                 int position, String imageUrl) {

        //统计点击事件
        EventSubmitUtil.getInstance(readApp)
                .submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName, isRecommend);
        //埋点
        XY5EventSubmitUtil.getInstance(readApp)
                .submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName);
        // 浏览新闻积分
        readApp.taskSubmitUtil.submitTask(mContext,
                TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

        if (txt_title != null) {
            txt_title.setTextColor(Color.parseColor("#a7a7a7"));
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("columnId", columnId);
        String extProperty = MapUtils.getString(thisMap, "extproperty");
        // A record whose extproperty mentions integral sets isScore, and then the whole record
        // list is serialized into the bundle as dataList.
        if (null != extProperty && !StringUtils.isBlank(extProperty)) {
            isScore = extProperty.contains("integral");
        } else {
            isScore = false;
        }
        bundle.putBoolean("isScore", isScore);
        if (isScore) {
            bundle.putSerializable("dataList", dataList);
        }
        bundle.putInt("totalCounter", dataList.size());
        bundle.putInt("currentID", position);
        bundle.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));
        bundle.putInt("thisParentColumnId", thisParentColumnId);
        bundle.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));
        bundle.putString("thisParentColumnName", thisParentColumnName);
        bundle.putString("fullNodeName", fullNodeName);
        bundle.putInt("news_id", MapUtils.getInteger(thisMap, "fileId"));
        bundle.putInt("column_id", thisParentColumnId);
        bundle.putString("leftImageUrl", imageUrl);
        bundle.putString("theTitle", MapUtils.getString(thisMap, "title"));
        intent.putExtras(bundle);
        intent.setClass(activity,
                NewsDetailService.NewsDetailActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens the image viewer for a gallery record after the same reporting and title greying as
     * dealItemClick. The bundle carries the share and content URLs, fileId as string and int,
     * column data, praise count, title and articleType; fullNodeName comes from currentColumn and
     * is left out when that is null.
     */
    protected void dealImageItemClick(TextView txt_title,
                                      TextView txt_content, HashMap<String, String> thisMap,
                                      int position) {

        //统计点击事件
        EventSubmitUtil.getInstance(readApp)
                .submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName, isRecommend);
        //埋点
        XY5EventSubmitUtil.getInstance(readApp)
                .submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName);
        // 浏览新闻积分
        readApp.taskSubmitUtil.submitTask(mContext,
                TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

        if (txt_title != null) {
            txt_title.setTextColor(Color.parseColor("#a7a7a7"));
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        Loger.i(TAG, "点击查看某一个图片");
        bundle.putString("shareUrl", MapUtils.getString(thisMap, "shareUrl"));
        bundle.putString("theContentUrl", MapUtils.getString(thisMap, "contentUrl"));
        bundle.putBoolean("isCollect", false);
        bundle.putString("fileId", MapUtils.getString(thisMap, "fileId"));
        bundle.putString("columnId", this.columnId);
        bundle.putInt("theParentColumnId", this.thisParentColumnId);
        bundle.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));
        bundle.putString("theParentColumnName", this.thisParentColumnName);
        bundle.putString("version", MapUtils.getString(thisMap, "version"));
        bundle.putString("title", MapUtils.getString(thisMap, "title"));
        bundle.putString("articleType", MapUtils.getString(thisMap, "articleType"));
        if (currentColumn != null) {
            bundle.putString("fullNodeName", currentColumn.getFullNodeName());
        }
        bundle.putInt("news_id", MapUtils.getInteger(thisMap, "fileId"));
        bundle.putInt("column_id", thisParentColumnId);
        intent.putExtras(bundle);
        intent.setClass(mContext, ImageViewActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Handles ad-style records. After the common reporting and title greying, a non-empty videoUrl
     * is played in an external video viewer when the network check passes; otherwise the content
     * URL is opened in LinkWebViewActivity with sharing enabled.
     */
    protected void dealAdItemClick(TextView txt_title,
                                   TextView txt_content, HashMap<String, String> thisMap,
                                   int position) {

        //统计点击事件
        EventSubmitUtil.getInstance(readApp)
                .submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName, isRecommend);
        //埋点
        XY5EventSubmitUtil.getInstance(readApp)
                .submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName);
        // 浏览新闻积分
        readApp.taskSubmitUtil.submitTask(mContext,
                TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
        if (txt_title != null) {
            txt_title.setTextColor(Color.parseColor("#a7a7a7"));
        }

        //广告的优先级是 当有视频的时候播放视频，没有视频的时候显示链接
        String contentUrl = MapUtils.getString(thisMap, "contentUrl");
        String videoUrl = MapUtils.getString(thisMap, "videoUrl");
        Loger.i(TAG, "要播放的url====" + videoUrl);
        if (videoUrl != null && !videoUrl.equals("")) {
            Loger.i(TAG, "广告稿件中有视频资源");
            // A failed network check shows the network error toast. When no installed app can play
            // the video, a short message is shown instead of letting ActivityNotFoundException
            // escape; request code 202 is reported back to the outer activity.
            if (InfoHelper.checkNetWork(mContext)) {
                Loger.i(TAG, "开始播放视频了");
                Uri uri = Uri.parse(videoUrl);
                Intent it = new Intent(Intent.ACTION_VIEW);
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                it.setType("video/*");
                it.setDataAndType(uri, "video/*");
                try {
                    activity.startActivityForResult(it, 202);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(mContext, "该视频无法播放", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }


        } else {
            Loger.i(TAG, "广告稿件中没有视频资源");
            if (contentUrl.startsWith("HTTP://")) {
                contentUrl = "http" + contentUrl.substring(4);
            } else if (contentUrl.startsWith("HTTPS://")) {
                contentUrl = "https" + contentUrl.substring(5);
            }
            Loger.i(TAG, "RecommendNewsAdapter-dealAdItemClick-thisMap:" + thisMap.toString());
            Intent intent = new Intent(activity, LinkWebViewActivity.class);
            intent.putExtra("URL", contentUrl);
            Bundle mBundle = new Bundle();
            mBundle.putString("shareUrl", MapUtils.getString(thisMap, "contentUrl"));
            mBundle.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));
            mBundle.putString("title", MapUtils.getString(thisMap, "title"));
            mBundle.putString("imageUrl", MapUtils.getString(thisMap, "picSmall"));
            mBundle.putString("title", MapUtils.getString(thisMap, "title"));
            // currentColumn must be non-null here; the web view's fullNodeName comes from it, not
            // from the field.
            mBundle.putString("fullNodeName", currentColumn.getFullNodeName());
            mBundle.putString("isHasShare", "true");
            intent.putExtras(mBundle);
            // When no activity handles the intent, the failure is only logged.
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                Loger.w(TAG, "Nothing available to handle " + intent);
            }
        }
    }

    /* 格式化json 防止特殊符号 */
    public static String stringFilter(String jsonstr) {
        jsonstr = jsonstr.replaceAll("【", "[").replaceAll("】", "]").replaceAll("！", "!").replaceAll("：", ":");// 替换中文标号
        jsonstr = jsonstr.replaceAll("，", ",").replaceAll("“", "\"").replaceAll("”", "\"").replaceAll("（", "(").replaceAll("）", ")");
        String regEx = "[『』]"; // 清除掉特殊字符
        Pattern p = Pattern.compile(regEx);
        return p.matcher(jsonstr).replaceAll("").trim();
    }

    /**
     * Collapses a row, then removes its record. When the animation ends, dataList.remove(index)
     * drops the record, the row's holder is flagged needInflate so the reuse path in getView
     * inflates a fresh layout instead of the collapsed view, and notifyDataSetChanged redraws the
     * list. index is a record index, not a list position.
     */
    private void deleteCell(final View v, final int index, final int cellType) {
        Animation.AnimationListener al = new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {
                dataList.remove(index);
                // Each cast must match the holder getView created for that type; types 0, 2, 7, 8
                // and 11 are not flagged.
                switch (cellType) {
                    case 1:
                    case 4:
                        ViewCache vc = (ViewCache) v.getTag();
                        vc.needInflate = true;
                        break;
                    case 3:
                        AdViewCache avc = (AdViewCache) v.getTag();
                        avc.needInflate = true;
                        break;
                    case 5:
                        ImageItemViewCache iiv = (ImageItemViewCache) v.getTag();
                        iiv.needInflate = true;
                        break;
                    case 6:
                        ViewCache bv = (ViewCache) v.getTag();
                        bv.needInflate = true;
                        break;
                    case 9:
                        ViewCache ipv = (ViewCache) v.getTag();
                        ipv.needInflate = true;
                        break;
                    case 10:
                        Holder hv = (Holder) v.getTag();
                        hv.needInflate = true;
                        break;
                    case 12://图文大图模式
                    case 13://互动大图模式
                    case 15://广告大图模式
                    case 16://专题大图模式
                        ViewCache views = (ViewCache) v.getTag();
                        views.needInflate = true;
                        break;
                    case 14://图集大图
                        ImageItemViewCache imageCache = (ImageItemViewCache) v.getTag();
                        imageCache.needInflate = true;
                        break;
                }
                notifyDataSetChanged();// 刷新数据列表
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        };

        collapse(v, al);
    }

    /**
     * Shrinks the view from its measured height to zero over ANIMATION_DURATION, then hides it. At
     * interpolated time t the height is initialHeight - (int)(initialHeight * t): a 300-pixel row
     * is 225 at 0.25 and 150 at 0.5. At t equal to 1 the view is set GONE rather than given a
     * height, and willChangeBounds returns true because each step changes the view's layout
     * height.
     */
    private void collapse(final View v, Animation.AnimationListener al) {
        // Measured once before the animation starts, so every frame scales from the same height.
        final int initialHeight = v.getMeasuredHeight();

        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        if (al != null) {
            anim.setAnimationListener(al);
        }
        anim.setDuration(ANIMATION_DURATION);
        v.startAnimation(anim);
    }

    /**
     * In milliseconds, as Animation.setDuration takes it.
     */
    static final int ANIMATION_DURATION = 500;
    private View emptyView;
    RecommendUnEnjoyAdapter unenjoyAdapter = null;
    private boolean sureDelete = false;
    private PopupWindow unenjoyPopup;
    /**
     * Result of the keyword query in showDialog; reasons then lists the quality entry first and
     * each keyword after it.
     */
    private HashMap<String, Object> resMap = new HashMap<String, Object>();
    private ArrayList<String> reasons = new ArrayList<String>();

    /**
     * Shows a popup of reasons for disliking an article. The reasons are fetched off the main
     * thread through EventSubmitUtil.getkeywords, the popup is resized to fit them, picking one
     * changes the button text, and confirming collapses the row through deleteCell. The activity
     * window is dimmed while the popup is open and restored on dismiss.
     */
    private void showDialog(final View unEnjoyImage, final View rowView, final int index, final int type, final String articleId) {
        sureDelete = false;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.recommend_enjoy, null);
        final TextView btn_confrim_cannel = (TextView) contentView.findViewById(R.id.recommend_enjoy_unenjoy);
        final NfProgressBar progressBar = (NfProgressBar) contentView.findViewById(R.id.recommend_enjoy_progressbar);
        final GridView gridView = (GridView) contentView.findViewById(R.id.recommend_enjoy_gridview);
        // 创建PopupWindow对象，其中：
        // 第一个参数是用于PopupWindow中的View，第二个参数是PopupWindow的宽度，
        // 第三个参数是PopupWindow的高度，第四个参数指定PopupWindow能否获得焦点
        unenjoyPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, 400,
                true);
        unenjoyPopup.setOutsideTouchable(true);
        unenjoyPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // 设置PopupWindow的显示位置
        unenjoyPopup.showAtLocation(unEnjoyImage, Gravity.CENTER, 0, 0);
        // Alpha 0.7 dims the whole activity window while the popup is open; the dismiss listener
        // below sets it back to 1.0.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                // 在主线程里执行
                reasons.clear();
                // Clears reasons and shows the progress bar with the grid hidden before the query
                // starts.
                progressBar.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // resMap is replaced with the query result; "quality" goes first in reasons and
                // each string in the "keywords" JSONArray follows. A non-string entry makes the
                // cast throw, which is caught and stops further entries from being added.
                resMap = EventSubmitUtil.getInstance(readApp).getkeywords(articleId);
                if (null != resMap && resMap.size() > 0) {
                    try {
                        String quality = (String) resMap.get("quality");
                        reasons.add(0, quality);
                        JSONArray array = (JSONArray) resMap.get("keywords");
                        if (null != array && array.length() > 0) {
                            int count = array.length();
                            for (int i = 0; i < count; i++) {
                                String item = (String) array.get(i);
                                reasons.add(item);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // 在主线程里执行，可以更新UI等
                progressBar.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                // Height is 200 plus 100 per row of two reasons, rounding up: 5 reasons need 3
                // rows, giving 500, and no reasons give 200.
                int popHeight = 200;
                if (null != reasons && reasons.size() > 0) {
                    int count = reasons.size();
                    popHeight = popHeight + ((count % 2) == 0 ? (count / 2) : (count / 2 + 1)) * 100;

                }
                // A new grid adapter is built over the shared reasons list each time the popup's
                // query completes.
                unenjoyAdapter = new RecommendUnEnjoyAdapter(mContext, reasons);
                gridView.setAdapter(unenjoyAdapter);
                unenjoyPopup.update(ViewGroup.LayoutParams.WRAP_CONTENT, popHeight);
            }
        }.execute();

        // Restores the window alpha on every dismissal, and puts back the normal delete icon
        // unless sureDelete is set.
        unenjoyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {// 监听PopupWindow

            @Override
            public void onDismiss() {
                if (!sureDelete) {
                    ((ImageView) unEnjoyImage).setImageResource(R.drawable.deleteicon_normal);
                }
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1.0f;
                activity.getWindow().setAttributes(lp);
            }
        });
        // Confirm: closes the popup, sets sureDelete and collapses the row through deleteCell.
        btn_confrim_cannel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                unenjoyPopup.dismiss();
                unenjoyPopup = null;
                sureDelete = true;
                deleteCell(rowView, index, type);
            }
        });
        // Picking a reason tells the grid adapter which entry is chosen and relabels the button as
        // a confirm button.
        gridView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                unenjoyAdapter.setCurrentIndex(position);
                btn_confrim_cannel.setText("确定");
            }
        });

    }

    /**
     * Reports a dislike for an article: builds a JSON object with one key, quality, holding a
     * fixed reason text, and passes its string form with the news id to
     * EventSubmitUtil.nofavarticleDateAnaly. Any exception is printed and ignored.
     */
    private void structureJson(String newsId) {
        try {
            JSONObject json = new JSONObject();
            json.put("quality", "质量太差");
            EventSubmitUtil.getInstance(readApp)
                    .nofavarticleDateAnaly(newsId, json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holder for the article-style layouts of types 1, 4, 6, 9, 12, 13, 15 and 16. needInflate is
     * set by deleteCell once the row has collapsed; station is the container shown or hidden
     * together with the tag.
     */
    private final static class ViewCache {
        public boolean needInflate;
        View station;
        TextView readCountTV = null;
        TextView commentCountTV = null;
        TextView titleView = null;
        TextView abstractView = null;
        ImageView imageView = null;
        ImageView deleteImageView = null;
        TextView timeView = null;
        TextView tagView = null;
        TextView sourceView = null;
    }

    /**
     * Each header holder keeps only the header view, so the reuse path can fetch it back from the
     * row's tag.
     */
    private final static class ViewLocCacheHead {
        LocHeaderView locheaderView = null;
    }

    private final static class ViewNewCacheHead {
        NewHeaderView newHeaderView = null;
    }

    private final static class ViewDataColumnCacheHead {
        DataColumnHeaderView dataColumnHeaderView = null;
    }

    private final static class FoodViewCache {
        TextView titleView = null;
        TextView phoneView = null;
        ImageView imageView = null;
        TextView addressView = null;
    }

    /**
     * Holder for activity rows, type 2, built once per inflated row and reused as is.
     */
    private final static class ActivityItemViewCache {
        public boolean needInflate;
        ImageView imageView_top = null;
        TextView news_item_title = null;
        TextView activity_start_end_time = null;
        TextView activity_status = null;
        TextView end_line = null;
        TextView end_assist = null;
        TextView number_entries = null;//人数
    }

    /**
     * Holder for ad rows, type 3; deleteCell sets needInflate after collapsing the row.
     */
    private final static class AdViewCache {
        TextView titleView = null;
        TextView tag = null;
        TextView readCountTV = null;
        SelfadaptionImageView image1 = null;
        TextView sourceView = null;
        ImageView deleteImageView = null;
        public boolean needInflate;
    }

    private final static class CouponItemViewCache {
        ImageView coupon_imageView = null;
        TextView coupon_item_title = null;
        TextView coupon_start_end_time = null;
    }

    /**
     * Holder for gallery rows, types 5 and 14; the bind step fills the three image views in order
     * and leaves unused ones as they were.
     */
    private final static class ImageItemViewCache {
        TextView image_title = null;
        ImageView imagelist_image1 = null;
        TextView timeView = null;
        TextView tag = null;
        TextView sourceView = null;
        public TextView commentCountTV;
        TextView readCountTV = null;
        ImageView imagelist_image2 = null;
        ImageView imagelist_image3 = null;
        ImageView deleteImageView = null;
        LinearLayout station = null;
        public boolean needInflate;
    }

    /**
     * Holder for ballot rows, type 7, with only the picture, title and abstract set when created.
     */
    private final static class BallotItemViewCaceh {
        TextView ballotTitleView = null;
        TextView ballotAbstractView = null;
        ImageView ballotImageView = null;
        TextView ballotStatusView = null;
        public boolean needInflate;
    }

    /**
     * Holder for contest rows, type 8; discount shows the discount badge and position shows the
     * record's keyword.
     */
    private final static class ViewSpotItemViewCache {
        TextView titleView = null;
        TextView abstractView = null;
        ImageView imageView = null;
        TextView timeView = null;
        TextView tag = null;
        TextView readCountTV = null;
        TextView discount = null;
        TextView position = null;
        public boolean needInflate;
    }

    /**
     * Holder for type 10 rows; the bind step fills only the first of the three image views and
     * sets needInflate through deleteCell.
     */
    static class Holder {
        ImageView imageView1;
        ImageView imageView2;
        ImageView imageView3;
        TextView commentCountTV;
        RelativeLayout gridLinearLayout;
        TextView textView;
        TextView time;
        TextView readCount_tv;
        TextView tag;
        TextView abstract_tv;
        TextView sourceView;
        TextView count_pic_tv;
        View station;
        ImageView deleteImageView;
        public boolean needInflate;
    }
}
