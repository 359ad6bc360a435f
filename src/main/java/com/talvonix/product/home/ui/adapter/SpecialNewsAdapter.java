package com.talvonix.product.home.ui.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.talvonix.product.util.TaskSubmitUtil;
import com.talvonix.product.util.XY5EventSubmitUtil;
import com.talvonix.product.view.DataColumnHeaderView;
import com.talvonix.product.view.DynamicHeightImageView;
import com.talvonix.product.view.LocHeaderView;
import com.talvonix.product.view.SelfadaptionImageView;
import com.talvonix.product.widget.NewHeaderView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends ArrayAdapter but overrides getCount, getItem, getItemViewType and getView so that they
 * all read the private dataList field, which setData and setChannelData can later swap for another
 * list.
 */
public class SpecialNewsAdapter extends ArrayAdapter<HashMap<String, String>> {
    public static final String SMALL_TYPE_IMAGE = "";
    public static final String BIG_TYPE_IMAGE = "";
    public static final String Middle_TYPE_IMAGE = "";
    private static final String TAG = "SpecialNewsAdapter";
    /**
     * Returned by getViewTypeCount; the ListView needs every value from getItemViewType to be
     * below this count, and the largest template constant below is 18, so 19 covers 0 through 18.
     */
    final int VIEW_COUNTER = 19;
    /**
     * Template ids returned by getItemViewType and switched on three times in getView; every value
     * is distinct, and TYPE_1 is the header row at position zero.
     */
    final int TYPE_1 = 0;// 顶部头部
    final int TYPE_2 = 1;// 普通稿
    final int TYPE_3 = 2;// 活动稿
    final int TYPE_4 = 3;// 广告通栏模板
    final int TYPE_5 = 4;// 视频模板
    final int TYPE_6 = 5;// 图片新闻模板
    final int TYPE_7 = 6;// 专题新闻
    final int TYPE_8 = 7;// 投票模板
    final int TYPE_9 = 8;// 积分商城模板
    final int TYPE_10 = 9;// 景点新闻类型
    final int TYPE_11 = 10;// 生活稿
    final int TYPE_SUBCOLUMN = 11;// 头栏的子栏目
    final int TYPE_12 = 12;// 时政访谈
    final int TYPE_13 = 13;// 图片新闻中间有3张小图展示
    final int TYPE_COLUMN_ICON = 14;// 自定义栏目icon
    /**
     * The _BIG variants are chosen in getItemViewType only when the row's bigPic value is 1; their
     * numbers are not in declaration order, and the click handler in getView tests the literals 4
     * and 18, which are TYPE_5 and TYPE_5_BIG.
     */
    final int TYPE_2_BIG = 15;// 大图稿
    final int TYPE_5_BIG = 18;// 大图视频模板
    final int TYPE_11_BIG = 16;// 大图生活
    final int TYPE_6_BIG = 17;// 大图图片
    /**
     * Static, so every adapter instance shares it; the constructor resets it to -1, under which
     * getView leaves typefaces untouched, while 0 applies Typeface.DEFAULT and 1 the application
     * typeface.
     */
    public static int fontStyle;
    /**
     * Static switch read in every picture branch of getView: when false pictures always load, when
     * true they load only while is2Gor3G is false.
     */
    public static boolean isChecked;
    /**
     * Written by getNetType; the constructor refreshes it once, so a change of network after
     * construction is seen only when getNetType runs again.
     */
    public static boolean is2Gor3G;
    final String COLUMTYPE_IMAGE = "NewsImagePage";
    /**
     * Column style codes kept as strings and compared with String.valueOf(columnStyle), so these
     * match the integers 205 and 212 tested directly elsewhere in the class.
     */
    final String LOCATION_CHANNEL = String.valueOf(205);
    final String DATA_CHANNEL = String.valueOf(212);
    /**
     * Host used for startActivity, Glide and the application lookup; it is the parent activity
     * when the given one is embedded in another, otherwise the given one.
     */
    Activity activity;
    /**
     * Always the activity passed to the constructor, even when activity points at its parent, so
     * inflation, resources and preferences use the child.
     */
    Context mContext;
    /**
     * Public and overwritten by each getItemViewType call; when a mapped row index falls at or
     * past the end of dataList the method returns this field unchanged, that is, the type of the
     * last row it classified.
     */
    public int // 展示模板
            type;
    /**
     * Created fresh each time the header row binds and handed, together with pagetitles, to the
     * location header when that header is in use.
     */
    public List<ImageView> imageViews;//轮播图图片集合
    /**
     * Sized to topArticleNum with null entries when the header binds; nothing in this class fills
     * the titles.
     */
    public String[] pagetitles;//轮播图标题数组
    private LayoutInflater inflater = null;
    /**
     * Source of every row; getView and getItemViewType reach it only through mapped indexes, while
     * getItem indexes it by raw position.
     */
    private ArrayList<HashMap<String, String>> dataList = null;
    /**
     * Rebuilt each time the header row binds, holding the first topArticleNum maps in order;
     * getTopData returns this same list.
     */
    private ArrayList<HashMap<String, String>> topDataList = null;    // 栏目的顶部文章
    private String pubServer = null;
    /**
     * Sent to the detail screens as thisParentColumnId, theParentColumnId and column_id.
     */
    private int thisParentColumnId = 0;    // 父栏目的索引号，用于统计
    private String thisParentColumnName = "";
    private ReaderApplication readApp = null;
    /**
     * Extended in the constructor into a query fragment: "&size=" plus the NewsListTopImageSize
     * string, then "&resolution=" plus the application's screen resolution.
     */
    private String imageTopSize = "&size=";
    /**
     * Extended in the constructor to "&columnId=" followed by channelParentColumnId, e.g. 37 gives
     * "&columnId=37"; passed to the header views and sent as the columnId extra.
     */
    private String columnId = "&columnId=";
    private int topNum = 0;
    private int channelParentColumnId;
    /**
     * dataList indexes of the rows shown below the header, in list order; GetListIndex reads it
     * for every column style other than 205, 212 and 216.
     */
    private List arrForIndex = new ArrayList();
    private SharedPreferences fontStyleMsg;
    private boolean isScore;
    /**
     * dataList indexes of the header rows; InitTopListIndex fills it with 0 up to topArticleNum
     * minus one and GetTopIndex reads it.
     */
    private List<Integer> topArticleListIndex = new ArrayList<Integer>();
    private boolean isFromVideo = false; // 是否是从视频列表界面跳转来的数据
    private boolean isFromMaintain = false; // 是否是从维权维稳界面跳转来的数据
    /**
     * Holds, as a string, the dataList index of the first ended activity row met while binding;
     * empty until one is found.
     */
    private String endActivity = "";
    public int currentID;
    private Column currentColumn;
    private String fullNodeName;
    private String isNewHeaderView;
    /**
     * When non-empty, getView inflates the compact search layout, which has only a title and a
     * time, instead of the full templates.
     */
    private List<String> mKeyWords = null;
    private View emptyView;
    private ArrayList<Column> itemColumns = new ArrayList<Column>();
    private boolean isFromSearch = false;
    private String psImageUrl;
    /**
     * Number of leading dataList rows folded into the header; forced to 0 for styles 205, 212 and
     * 216, and clamped to the list size by InitTopListIndex.
     */
    private int topArticleNum;
    private String politicalsituationId;
    private String specialnodeid;
    private int votenodeid;
    private int votetype;
    /**
     * Scratch value shared by all rows: a row without an isRel entry keeps the value parsed for an
     * earlier row.
     */
    private int isRel = 0;
    /**
     * Scratch text shared across rows; every tag block reassigns it before reading it.
     */
    private String tag = "";
    private boolean isDay;
    private Weather weatherResult;
    private File fontfile;
    private String iconUrl;
    /**
     * The icon view created most recently for TYPE_COLUMN_ICON; the bind pass of the same getView
     * call loads the column's pad icon into it.
     */
    private DynamicHeightImageView columnIconImage;
    private Column goPSListColumn;
    private boolean isMyFocus = false;
    /**
     * Set by getItemViewType from the row's bigPic field and read by getView while binding; a row
     * with a blank bigPic keeps the value left by the previous row classified.
     */
    private int isBigMode = 0;    //是否是大图稿件   0普通  1大图
    private ArrayList<HashMap<String, String>> pageData;
    /**
     * Integer style code from the constructor; 216 puts an icon row at position zero, 205 and 212
     * put a header row there, and getCount, GetListIndex, getItemViewType and getView all branch
     * on it.
     */
    private int columnStyle = 0;//操作不同模板进行头部不同布局

    /**
     * Delegates with columnStyle 0, so positions are mapped through the header split that
     * topArticleNum produces.
     */
    public SpecialNewsAdapter(Activity activity,
                              ArrayList<HashMap<String, String>> dataList, int thisParentColumnId, String thisParentColumnName, int topArticleNum, int channelParentColumnId, Column currentColumn) {
        this(activity, dataList, thisParentColumnId, thisParentColumnName, topArticleNum, channelParentColumnId, 0, currentColumn);
    }

    /**
     * Delegates with topArticleNum 0 and columnStyle 0, so there is no header row and every
     * dataList row is a list row.
     */
    public SpecialNewsAdapter(Activity activity,
                              ArrayList<HashMap<String, String>> dataList, int thisParentColumnId, String thisParentColumnName, int channelParentColumnId, Column currentColumn) {
        this(activity, dataList, thisParentColumnId, thisParentColumnName, 0, channelParentColumnId, 0, currentColumn);
    }

    /**
     * The order of the assignments matters: columnStyle, dataList and topArticleNum must all be
     * set before InitTopListIndex runs, because it reads each of them.
     */
    public SpecialNewsAdapter(Activity activity,
                              ArrayList<HashMap<String, String>> dataList, int thisParentColumnId, String thisParentColumnName, int topArticleNum, int channelParentColumnId, int columnStyle, Column currentColumn) {
        super(activity, 0, dataList);
        this.columnStyle = columnStyle;
        if (COLUMTYPE_IMAGE.equals(columnStyle)) {
            topArticleNum = 0;
        }
        // getParent is non-null when the activity is embedded in another; starting activities and
        // fetching the application then go through the parent.
        if (activity.getParent() == null) {
            this.activity = activity;

        } else {
            this.activity = activity.getParent();
        }

        this.mContext = activity;
        inflater = LayoutInflater.from(mContext);
        this.dataList = dataList;
        // For these three styles the header or icon carries the content, so no dataList row is
        // held back as a top article, whatever topArticleNum was passed.
        if (216 == columnStyle || 205 == columnStyle || 212 == columnStyle) {
            // 位置推送、数据推送频道均只有头部是有具体内容
            this.topArticleNum = 0;
        } else {
            this.topArticleNum = topArticleNum;
        }
        Log.i(TAG, "AAA-this.topArticleNum:" + this.topArticleNum);
        readApp = (ReaderApplication) this.activity.getApplication();
        pubServer = readApp.pubServer;
        this.thisParentColumnId = thisParentColumnId;
        this.thisParentColumnName = thisParentColumnName;
        this.channelParentColumnId = channelParentColumnId;
        // Appends the channel column id once; a second adapter builds its own string because the
        // field is per instance.
        columnId = columnId + channelParentColumnId;
        // The size and resolution are read once here, so a later change to
        // readApp.screenResolution does not reach this adapter.
        imageTopSize = imageTopSize + mContext.getString(R.string.NewsListTopImageSize) + "&resolution="
                + readApp.screenResolution;
        isNewHeaderView = mContext.getString(R.string.isNewHeaderView);
        // Probes the network once at construction; later rows use this cached answer through the
        // static field.
        is2Gor3G = getNetType(mContext);
        Log.i(TAG, "is2Gor3G===" + is2Gor3G);
        // Runs after dataList, columnStyle and topArticleNum are set, and may lower topArticleNum
        // to the number of rows actually present.
        InitTopListIndex();
        fontStyleMsg = mContext.getSharedPreferences("fontSytleMsg", Context.MODE_PRIVATE);
        // Because the field is static, this reset also changes the typeface behaviour of any other
        // adapter still showing rows.
        fontStyle = -1;
        this.currentColumn = currentColumn;
        Log.i(TAG, "currentColumn===" + currentColumn);
        // fullNodeName labels the column in click events and detail extras; without a Column it
        // falls back to the parent column name.
        if (null != currentColumn) {
            fullNodeName = currentColumn.getFullNodeName();
        } else {
            fullNodeName = thisParentColumnName;
        }
        // Starts empty; only binding the header row fills it, so getTopData returns an empty list
        // until then.
        topDataList = new ArrayList<HashMap<String, String>>();
    }

    /**
     * When set, fontStyle 1 no longer applies the application typeface to ordinary and spot rows,
     * and fontStyle 0 on spot rows leaves the abstract view alone.
     */
    public void setFormVideo(boolean isFromVideo) {
        this.isFromVideo = isFromVideo;
    }

    /**
     * Changes ordinary-row binding: no picture is loaded, rows alternate between the white and
     * fix_item backgrounds by even and odd dataList index, and an unread abstract gets a different
     * colour.
     */
    public void setFromMaintain(boolean isFromMaintain) {
        this.isFromMaintain = isFromMaintain;
    }

    public void setChannelColumns(ArrayList<Column> itemColumns) {
        this.itemColumns = itemColumns;
    }

    public void setPSListColumn(Column psListColumn) {
        this.goPSListColumn = psListColumn;
    }

    /**
     * When set, activity rows hide their picture, status, entry count, title and time, and TYPE_12
     * rows hide the photo.
     */
    public void setFromSearch(boolean isFromSearch) {
        this.isFromSearch = isFromSearch;
    }

    /**
     * 添加天气数据
     *
     * @param isDay         是否是处于白天
     * @param weatherResult 天气数据
     */
    public void setWeatherData(boolean isDay, Weather weatherResult) {
        // Read only when the location header is constructed, so this must be called before that
        // header is first built; an existing header does not pick up later values through this
        // adapter.
        this.isDay = isDay;
        this.weatherResult = weatherResult;
    }

    /**
     * 得到顶部文章在聚合数据中的索引值
     */
    public void InitTopListIndex() {

        // Both lists are cleared first, so calling this again after setData starts from an empty
        // split.
        topArticleListIndex.clear();
        arrForIndex.clear();

        //去头顶文章下标
        for (int i = 0; i < dataList.size() &&
                topArticleListIndex.size() != topArticleNum; i++) {
            // Takes indexes 0, 1, 2 and so on until topArticleNum are collected or the list runs
            // out; e.g. topArticleNum 3 with two rows yields [0, 1].
            topArticleListIndex.add(new Integer(i));
        }
        // Clamps topArticleNum to what was collected, so with two rows and a requested 3 it
        // becomes 2, and getCount and getView then agree with the list.
        topArticleNum = topArticleListIndex.size();


        // Copies the header indexes into a set so the loop below can test membership for each row.
        Set s = new HashSet();
        Iterator it = null;
        it = topArticleListIndex.iterator();
        while (it.hasNext()) {
            Integer a = (Integer) it.next();
            s.add(new Integer(a));
        }
        // Every dataList index not in the header set goes to arrForIndex in order; with six rows
        // and two header rows arrForIndex becomes [2, 3, 4, 5].
        int i = 0;
        it = dataList.iterator();
        while (it.hasNext()) {
            Object object = it.next();
            if (!s.contains(i)) {
                arrForIndex.add(new Integer(i));
            }
            i++;
        }

    }

    /**
     * Returns -1 for i at or beyond the header count; getView only asks for i below topArticleNum,
     * which InitTopListIndex keeps equal to that count.
     */
    public int GetTopIndex(int i) {
        if (topArticleListIndex.size() <= i) {
            return -1;
        }

        return topArticleListIndex.get(i).intValue();
    }

    /**
     * @param i 带有顶部图片时，list展示的时候，需要去除顶部带有图片的索引号
     * @return
     */
    public int GetListIndex(int i) {
        // Style 216 uses the argument as the dataList index unchanged; callers remove the icon row
        // themselves by subtracting one from the position.
        if (216 == columnStyle) {
            return i;
        }
        // For 205 and 212 with no top articles one is subtracted for the header at position zero,
        // so position 1 maps to dataList index 0.
        if (LOCATION_CHANNEL.equals(String.valueOf(columnStyle)) || DATA_CHANNEL.equals(String.valueOf(columnStyle))) {
            if (topArticleNum == 0) {
                i -= 1;
            }
            return i;
        }

        // Out of range gives -1; e.g. with arrForIndex [2, 3, 4, 5], i = 1 gives 3 and i = 4 gives
        // -1.
        if (i >= arrForIndex.size())
            return -1;

        return ((Integer) arrForIndex.get(i)).intValue();
    }

    /**
     * Works in three passes over the same type: classify the row, then create or recover the
     * holder for that type, then bind row data and set the click listener. A new template needs a
     * case in each pass.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 1 when a header row occupies position zero; subtracted from position before GetListIndex
        // so position 1 maps to the first list row.
        int nCnt = this.topArticleNum > 0 ? 1 : 0;
        // Called before any binding because it also updates isBigMode for this row, which the
        // picture branches below read.
        final int type = getItemViewType(position);
        ViewCache cache = null;
        ActivityItemViewCache activitycache = null;
        AdViewCache adCache = null;
        BallotItemViewCaceh ballotViewCaceh = null;
        IntgralMallItemViewCache intgralMallViewCache = null;
        PoliticalSituationViewCache psViewCache = null;
        ImageItemViewCache imageViewCache = null;
        ViewSpotItemViewCache viewspotViewCache = null;
        ViewLocCacheHead viewLocCache = null;
        ViewDataColumnCacheHead viewDataColumnCacheHead = null;
        ViewCacheHeadChannel viewcacheheadchannel = null;
        ViewNewCacheHead viewNewCacheHead = null;
        Holder holder_view = null;
        // A view without a tag is rebuilt rather than reused; several search layouts store a null
        // tag, so those rows are inflated again on every call.
        if (convertView == null || convertView.getTag() == null) {

            switch (type) {
                case TYPE_1: {
                    // The header is built in code rather than inflated: style 205 gets the
                    // location header carrying the weather data set earlier, 212 gets the data
                    // column header, and any other column gets the new header view when the
                    // isNewHeaderView string resource is "yes".
                    if (null != currentColumn && currentColumn.getColumnStyle().equalsIgnoreCase("205")) {
                        // 给ListView生成一个固定的头部View，比如类似网易的头条，而且不要被复用的。
                        convertView = new LocHeaderView(mContext, thisParentColumnId, thisParentColumnName, columnId, currentColumn, readApp, isDay, weatherResult);
                        viewLocCache = new ViewLocCacheHead();
                        viewLocCache.locheaderView = (LocHeaderView) convertView;
                        convertView.setTag(viewLocCache);
                        break;
                    }
                    if (null != currentColumn && currentColumn.getColumnStyle().equalsIgnoreCase("212")) {
                        convertView = new DataColumnHeaderView(mContext, null, thisParentColumnId, thisParentColumnName, columnId);
                        viewDataColumnCacheHead = new ViewDataColumnCacheHead();
                        viewDataColumnCacheHead.dataColumnHeaderView = (DataColumnHeaderView) convertView;
                        convertView.setTag(viewDataColumnCacheHead);
                        break;
                    }

                    if (null != isNewHeaderView && isNewHeaderView.equals("yes")) {
                        convertView = new NewHeaderView(mContext, thisParentColumnId, thisParentColumnName, columnId, topArticleNum, currentColumn);
                        viewNewCacheHead = new ViewNewCacheHead();
                        viewNewCacheHead.newHeaderView = (NewHeaderView) convertView;
                        viewNewCacheHead.newHeaderView.setRatio(1.3333);
                        convertView.setTag(viewNewCacheHead);
                        break;
                    }
                }
                break;
                case TYPE_2:
                case TYPE_5: {
                    // With search keywords only the title and time fields of the cache are found,
                    // so the bind pass has to null-check the rest.
                    if (mKeyWords != null && mKeyWords.size() > 0) // 搜索时单独布局
                    {
                        convertView = inflater.inflate(R.layout.search_listview_item, parent, false);
                        cache = new ViewCache();
                        cache.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
                        cache.timeView = (TextView) convertView.findViewById(R.id.time);
                        convertView.setTag(cache);
                    } else {
                        // The full layout fills every ViewCache field, including the station view
                        // that is shown or hidden together with the tag.
                        convertView = inflater.inflate(R.layout.specialnewslistview_item, parent, false);
                        cache = new ViewCache();
                        cache.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
                        cache.abstractView = (TextView) convertView.findViewById(R.id.news_item_abstract);
                        cache.imageView = (ImageView) convertView.findViewById(R.id.news_item_image);
                        cache.timeView = (TextView) convertView.findViewById(R.id.time);
                        cache.tagView = (TextView) convertView.findViewById(R.id.tv_newsitem_tag);
                        cache.readCountTV = (TextView) convertView.findViewById(R.id.readCount_tv);
                        cache.commentCountTV = (TextView) convertView.findViewById(R.id.commentCount_tv);
                        cache.station = convertView.findViewById(R.id.new_station);
                        convertView.setTag(cache);

                    }
                }
                break;
                case TYPE_3: {
                    if (mKeyWords != null && mKeyWords.size() > 0) {
                        convertView = inflater.inflate(R.layout.search_listview_item, parent, false);
                        activitycache = new ActivityItemViewCache();
                        activitycache.news_item_title = (TextView) convertView.findViewById(R.id.news_item_title);
                        activitycache.activity_start_end_time = (TextView) convertView.findViewById(R.id.time);
                        // The tag stays null so this search view is never recycled; the holder
                        // built here is still used by the bind pass of the same call.
                        convertView.setTag(null);
                    } else {
                        convertView = inflater.inflate(R.layout.activitylist_item, parent, false);
                        activitycache = new ActivityItemViewCache();
                        activitycache.imageView_top = (ImageView) convertView.findViewById(R.id.imageView_top);
                        activitycache.news_item_title = (TextView) convertView.findViewById(R.id.news_item_title);
                        activitycache.activity_start_end_time = (TextView) convertView.findViewById(R.id.activity_start_end_time);
                        activitycache.end_line = (TextView) convertView.findViewById(R.id.end_line);
                        activitycache.end_assist = (TextView) convertView.findViewById(R.id.end_assist);
                        activitycache.activity_status = (TextView) convertView.findViewById(R.id.activity_status);
                        activitycache.number_entries = (TextView) convertView.findViewById(R.id.number_entries);
                        convertView.setTag(activitycache);
                    }
                }
                break;
                case TYPE_4: {
                    // Ad banners have their own holder with a title, read count, tag and one
                    // picture.
                    convertView = inflater.inflate(R.layout.store_ad_item, parent, false);
                    adCache = new AdViewCache();
                    adCache.titleView = (TextView) convertView.findViewById(R.id.imagelist_tv);
                    adCache.readCountTV = (TextView) convertView.findViewById(R.id.readCount_tv);
                    adCache.image1 = (SelfadaptionImageView) convertView.findViewById(R.id.iamgelist_iv1);
                    adCache.tag = (TextView) convertView.findViewById(R.id.tv_newsitem_tag);
                    convertView.setTag(adCache);
                }
                break;
                case TYPE_11: {
                    if (mKeyWords != null && mKeyWords.size() > 0) {
                        convertView = inflater.inflate(R.layout.search_listview_item, parent, false);
                        cache = new ViewCache();
                        cache.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
                        cache.timeView = (TextView) convertView.findViewById(R.id.time);
                        convertView.setTag(cache);
                    } else {
                        convertView = inflater.inflate(R.layout.specialnewslistview_item, parent, false);
                        cache = new ViewCache();
                        cache.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
                        cache.abstractView = (TextView) convertView.findViewById(R.id.news_item_abstract);
                        cache.imageView = (ImageView) convertView.findViewById(R.id.news_item_image);
                        cache.timeView = (TextView) convertView.findViewById(R.id.time);
                        cache.tagView = (TextView) convertView.findViewById(R.id.tv_newsitem_tag);
                        cache.readCountTV = (TextView) convertView.findViewById(R.id.readCount_tv);
                        cache.commentCountTV = (TextView) convertView.findViewById(R.id.commentCount_tv);
                        cache.station = convertView.findViewById(R.id.new_station);
                        convertView.setTag(cache);
                    }
                }
                break;
                case TYPE_6: {
                    if (mKeyWords != null && mKeyWords.size() > 0) {
                        convertView = inflater.inflate(R.layout.search_listview_item, parent, false);
                        imageViewCache = new ImageItemViewCache();
                        imageViewCache.image_title = (TextView) convertView.findViewById(R.id.news_item_title);
                        imageViewCache.timeView = (TextView) convertView.findViewById(R.id.time);
                        convertView.setTag(null);
                    } else {
                        convertView = inflater.inflate(R.layout.specialimagelistview_item, parent, false);
                        imageViewCache = new ImageItemViewCache();
                        imageViewCache.image_title = (TextView) convertView.findViewById(R.id.imagelist_tv);
                        imageViewCache.imagelist_image1 = (ImageView) convertView.findViewById(R.id.iamgelist_iv1);
                        imageViewCache.imagelist_image2 = (ImageView) convertView.findViewById(R.id.iamgelist_iv2);
                        imageViewCache.imagelist_image3 = (ImageView) convertView.findViewById(R.id.iamgelist_iv3);
                        imageViewCache.timeView = (TextView) convertView.findViewById(R.id.time);
                        imageViewCache.tag = (TextView) convertView.findViewById(R.id.tv_newsitem_tag);
                        imageViewCache.readCountTV = (TextView) convertView.findViewById(R.id.readCount_tv);
                        imageViewCache.commentCountTV = (TextView) convertView.findViewById(R.id.commentCount_tv);
                        imageViewCache.station = (LinearLayout) convertView.findViewById(R.id.image_station);
                        convertView.setTag(imageViewCache);
                    }
                }
                break;
                case TYPE_7: {
                    if (mKeyWords != null && mKeyWords.size() > 0) {
                        convertView = inflater.inflate(R.layout.search_listview_item, parent, false);
                        cache = new ViewCache();
                        cache.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
                        cache.timeView = (TextView) convertView.findViewById(R.id.time);
                        convertView.setTag(cache);
                    } else {
                        convertView = inflater.inflate(R.layout.specialnewslistview_item, parent, false);
                        cache = new ViewCache();
                        cache.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
                        cache.abstractView = (TextView) convertView.findViewById(R.id.news_item_abstract);
                        cache.imageView = (ImageView) convertView.findViewById(R.id.news_item_image);
                        cache.timeView = (TextView) convertView.findViewById(R.id.time);
                        cache.tagView = (TextView) convertView.findViewById(R.id.tv_newsitem_tag);
                        cache.station = convertView.findViewById(R.id.station);
                        cache.readCountTV = (TextView) convertView.findViewById(R.id.readCount_tv);
                        convertView.setTag(cache);

                    }
                }
                break;
                case TYPE_8: {
                    convertView = inflater.inflate(R.layout.ballotlistview_item, parent, false);
                    ballotViewCaceh = new BallotItemViewCaceh();
                    ballotViewCaceh.ballotImageView = (ImageView) convertView.findViewById(R.id.ballot_imageView_top);
                    ballotViewCaceh.ballotTitleView = (TextView) convertView.findViewById(R.id.ballot_item_title);
                    ballotViewCaceh.ballotAbstractView = (TextView) convertView.findViewById(R.id.ballot_item_abstract);
                    convertView.setTag(ballotViewCaceh);
                }
                break;
                case TYPE_9: {
                    // Points-mall rows add a hot badge, a score text and a remaining-count text to
                    // the usual title and picture.
                    convertView = inflater.inflate(R.layout.intgralmalllistview_item, parent, false);
                    intgralMallViewCache = new IntgralMallItemViewCache();
                    intgralMallViewCache.IntgralMallHotSign = (Button) convertView.findViewById(R.id.intgralmall_hot_sign);
                    intgralMallViewCache.IntgralMallTitle = (TextView) convertView.findViewById(R.id.news_item_title);
                    intgralMallViewCache.IntgralMallImage = (ImageView) convertView.findViewById(R.id.news_item_image);
                    intgralMallViewCache.IntgralMallScore = (TextView) convertView.findViewById(R.id.intgralmall_score);
                    intgralMallViewCache.IntgralMallSurplus = (TextView) convertView.findViewById(R.id.intgralmall_surplus);
                    convertView.setTag(intgralMallViewCache);
                }
                break;
                case TYPE_10: {
                    if (mKeyWords != null && mKeyWords.size() > 0) {
                        convertView = inflater.inflate(R.layout.search_listview_item, parent, false);
                        viewspotViewCache = new ViewSpotItemViewCache();
                        viewspotViewCache.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
                        viewspotViewCache.timeView = (TextView) convertView.findViewById(R.id.time);
                        convertView.setTag(null);
                    } else {
                        // Spot rows add a discount label and a position label that are shown or
                        // hidden per row.
                        convertView = inflater.inflate(R.layout.newslistview_item_viewspot, parent, false);
                        viewspotViewCache = new ViewSpotItemViewCache();
                        viewspotViewCache.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
                        viewspotViewCache.abstractView = (TextView) convertView.findViewById(R.id.news_item_abstract);
                        viewspotViewCache.imageView = (ImageView) convertView.findViewById(R.id.news_item_image);
                        viewspotViewCache.timeView = (TextView) convertView.findViewById(R.id.time);
                        viewspotViewCache.tag = (TextView) convertView.findViewById(R.id.tv_newsitem_tag);
                        viewspotViewCache.readCountTV = (TextView) convertView.findViewById(R.id.readCount_tv);
                        viewspotViewCache.discount = (TextView) convertView.findViewById(R.id.tv_newsitem_discount);
                        viewspotViewCache.position = (TextView) convertView.findViewById(R.id.tv_newsitem_position);
                        convertView.setTag(viewspotViewCache);
                    }
                }
                break;
                case TYPE_13: {
                    if (mKeyWords != null && mKeyWords.size() > 0) {
                        convertView = inflater.inflate(R.layout.search_listview_item, parent, false);
                        holder_view = new Holder();
                        holder_view.textView = (TextView) convertView.findViewById(R.id.news_item_title);
                        holder_view.time = (TextView) convertView.findViewById(R.id.time);
                        convertView.setTag(null);
                    } else {
                        holder_view = new Holder();
                        convertView = inflater.inflate(R.layout.gjdw_imagelist_big1, null);
                        holder_view.imageView1 = (ImageView) convertView.findViewById(R.id.iamgelist_iv1);
                        holder_view.commentCountTV = (TextView) convertView.findViewById(R.id.commentCount_tv);
                        holder_view.imageView2 = (ImageView) convertView.findViewById(R.id.iamgelist_iv2);
                        holder_view.imageView3 = (ImageView) convertView.findViewById(R.id.iamgelist_iv3);
                        holder_view.gridLinearLayout = (RelativeLayout) convertView.findViewById(R.id.grid_linearlayout);
                        holder_view.textView = (TextView) convertView.findViewById(R.id.image_item_textview);
                        holder_view.count_pic_tv = (TextView) convertView.findViewById(R.id.count_pic_tv);
                        holder_view.time = (TextView) convertView.findViewById(R.id.time);
                        holder_view.readCount_tv = (TextView) convertView.findViewById(R.id.readCount_tv);
                        holder_view.tag = (TextView) convertView.findViewById(R.id.tv_newsitem_tag);
                        holder_view.station = convertView.findViewById(R.id.new_station);
                        convertView.setTag(holder_view);
                    }
                }
                break;
                // A fresh image view is created on every call and no tag is set, so this row is
                // never reused; its height follows its width through the fixed ratio set below.
                case TYPE_COLUMN_ICON:
                    //自定义头部类型
                    columnIconImage = new DynamicHeightImageView(mContext);
                    columnIconImage.setHeightRatio(0.4531);
                    columnIconImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    convertView = columnIconImage;
                    break;
                // The big templates fill the same ViewCache fields as the ordinary ones from a
                // different layout, so the TYPE_2 binding code serves them unchanged.
                case TYPE_2_BIG://大图稿
                case TYPE_11_BIG://大图生活
                case TYPE_5_BIG://大图视频
                {
                    if (mKeyWords != null && mKeyWords.size() > 0) {
                        convertView = inflater.inflate(R.layout.search_listview_item, parent, false);
                        cache = new ViewCache();
                        cache.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
                        cache.timeView = (TextView) convertView.findViewById(R.id.time);
                        convertView.setTag(cache);
                    } else {
                        convertView = inflater.inflate(R.layout.xinhua_newlist_big, parent, false);
                        cache = new ViewCache();
                        cache.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
                        cache.abstractView = (TextView) convertView.findViewById(R.id.news_item_abstract);
                        cache.imageView = (ImageView) convertView.findViewById(R.id.news_item_image);
                        cache.timeView = (TextView) convertView.findViewById(R.id.time);
                        cache.tagView = (TextView) convertView.findViewById(R.id.tv_newsitem_tag);
                        cache.readCountTV = (TextView) convertView.findViewById(R.id.readCount_tv);
                        cache.commentCountTV = (TextView) convertView.findViewById(R.id.commentCount_tv);
                        cache.station = convertView.findViewById(R.id.new_station);
                        convertView.setTag(cache);
                    }
                }
                break;
                case TYPE_6_BIG://大图图片
                {
                    if (mKeyWords != null && mKeyWords.size() > 0) {
                        convertView = inflater.inflate(R.layout.search_listview_item, parent, false);
                        imageViewCache = new ImageItemViewCache();
                        imageViewCache.image_title = (TextView) convertView.findViewById(R.id.news_item_title);
                        imageViewCache.timeView = (TextView) convertView.findViewById(R.id.time);
                        convertView.setTag(null);
                    } else {
                        convertView = inflater.inflate(R.layout.xinhua_imagelist_big, parent, false);
                        imageViewCache = new ImageItemViewCache();
                        imageViewCache.image_title = (TextView) convertView.findViewById(R.id.imagelist_tv);
                        imageViewCache.imagelist_image1 = (ImageView) convertView.findViewById(R.id.iamgelist_iv1);
                        imageViewCache.imagelist_image2 = (ImageView) convertView.findViewById(R.id.iamgelist_iv2);
                        imageViewCache.imagelist_image3 = (ImageView) convertView.findViewById(R.id.iamgelist_iv3);
                        imageViewCache.timeView = (TextView) convertView.findViewById(R.id.time);
                        imageViewCache.tag = (TextView) convertView.findViewById(R.id.tv_newsitem_tag);
                        imageViewCache.readCountTV = (TextView) convertView.findViewById(R.id.readCount_tv);
                        imageViewCache.commentCountTV = (TextView) convertView.findViewById(R.id.commentCount_tv);
                        imageViewCache.station = (LinearLayout) convertView.findViewById(R.id.image_station);
                        convertView.setTag(imageViewCache);
                    }
                }
                break;
            }
        } else {
            // Reuse path: the tag is cast to the holder for this type, which matches because the
            // ListView only offers a recycled view created for the same view type.
            switch (type) {
                case TYPE_1: {
                    if (null != currentColumn && currentColumn.getColumnStyle().equalsIgnoreCase("205")) {
                        viewLocCache = (ViewLocCacheHead) convertView.getTag();
                        break;
                    }
                    if (null != currentColumn && currentColumn.getColumnStyle().equalsIgnoreCase("212")) {
                        viewDataColumnCacheHead = (ViewDataColumnCacheHead) convertView.getTag();
                        break;
                    }
                    if (null != isNewHeaderView && isNewHeaderView.equals("yes")) {
                        viewNewCacheHead = (ViewNewCacheHead) convertView.getTag();
                        break;
                    }
                }
                break;
                case TYPE_2:
                case TYPE_5:
                    cache = (ViewCache) convertView.getTag();
                    break;
                case TYPE_3:
                    activitycache = (ActivityItemViewCache) convertView.getTag();
                    break;
                case TYPE_4:
                    adCache = (AdViewCache) convertView.getTag();
                    break;
                case TYPE_11:
                    cache = (ViewCache) convertView.getTag();
                    break;
                case TYPE_SUBCOLUMN:
                    viewcacheheadchannel = (ViewCacheHeadChannel) convertView.getTag();
                    break;
                case TYPE_6:
                    imageViewCache = (ImageItemViewCache) convertView.getTag();
                    break;
                case TYPE_7:
                    cache = (ViewCache) convertView.getTag();
                    break;
                case TYPE_8:
                    ballotViewCaceh = (BallotItemViewCaceh) convertView.getTag();
                    break;
                case TYPE_9:
                    intgralMallViewCache = (IntgralMallItemViewCache) convertView.getTag();
                    break;
                case TYPE_10:
                    viewspotViewCache = (ViewSpotItemViewCache) convertView.getTag();
                    break;
                case TYPE_13:
                    holder_view = (Holder) convertView.getTag();
                    break;
                case TYPE_5_BIG:
                case TYPE_2_BIG://普通稿件大图新增类型
                case TYPE_11_BIG://大图生活
                    cache = (ViewCache) convertView.getTag();
                    break;
                case TYPE_6_BIG://大图图片类型
                    imageViewCache = (ImageItemViewCache) convertView.getTag();
                    break;
            }
        }

        // Bind pass: every data case maps the position to a dataList index, fills the holder,
        // applies the font and read-state colours, and sets a fresh click listener that captures
        // this row's map.
        switch (type) {
            case TYPE_1: {
                // Location and data headers bind their own content, so the top-article work below
                // is skipped for them.
                if (currentColumn != null && (currentColumn.getColumnStyle().equalsIgnoreCase("205") || currentColumn.getColumnStyle().equalsIgnoreCase("212"))) {
                    break;
                }
                imageViews = new ArrayList<ImageView>();
                pagetitles = new String[topArticleNum];
                pageData = new ArrayList<HashMap<String, String>>();
                topDataList.clear();
                // Copies the first topArticleNum maps into topDataList through GetTopIndex; with
                // topArticleNum 0 the list stays empty.
                for (int i = 0; i < topArticleNum; i++) {
                    int topIndex = GetTopIndex(i);
                    HashMap<String, String> thisMap = dataList.get(topIndex);
                    topDataList.add(thisMap);
                }
                if (null != currentColumn && currentColumn.getColumnStyle().equalsIgnoreCase("205")) {
                    viewLocCache.locheaderView.updateDataSet(imageViews, pagetitles);
                    break;
                }
                // Only the new header view receives the maps; when the resource is not "yes" no
                // header view was built for this column.
                if (null != isNewHeaderView && isNewHeaderView.equals("yes")) {
                    viewNewCacheHead.newHeaderView.updateDataList(topDataList);
                }
            }
            break;
            case TYPE_2:
            case TYPE_5:
            case TYPE_2_BIG:
            case TYPE_5_BIG: {
                // Maps the screen position to a dataList index: style 216 subtracts the icon row
                // directly, otherwise nCnt is removed and GetListIndex looks the row up; e.g.
                // topArticleNum 2 and position 1 give GetListIndex(0), which is dataList index 2.
                final int currentID = (216 == columnStyle) ? (position - 1) : GetListIndex(position - nCnt);
                Log.i("AAA", "AAA-city-currentID:" + currentID);
                Log.i("AAA", "AAA-city-dataListsize:" + dataList.size());
                // getCount limits positions so that, for a list left unchanged since
                // InitTopListIndex, the index found above lies inside dataList.
                final HashMap<String, String> thisMap = dataList.get(currentID);
                // 设置标题
                final String title = MapUtils.getString(thisMap, "title");
                final String publishTime = DateUtils.transRelativeTime(MapUtils.getString(thisMap, "publishtime"));
                if (cache.timeView != null) {
                    cache.timeView.setText(publishTime);
                }
                final String countClick = MapUtils.getString(thisMap, "countClick");
                String commentCount = MapUtils.getString(thisMap, "commentCount");
                setViewDispaly(cache, true, true, true);
                if (cache.readCountTV != null)
                    cache.readCountTV.setText(countClick + "人阅读");
                if (cache.commentCountTV != null) {
                    cache.commentCountTV.setText(commentCount);
                }
                cache.titleView.setText(title);
                if (cache.tagView != null) {
                    // Integer.parseInt throws on a non-numeric isRel; a blank one leaves the
                    // shared isRel from an earlier row in place.
                    if (!StringUtils.isBlank(MapUtils.getString(thisMap, "isRel"))) {
                        isRel = Integer.parseInt(MapUtils.getString(thisMap, "isRel"));
                    }
                    if (isRel == 0) {
                        tag = MapUtils.getString(thisMap, "tag");
                    } else if (isRel == 1) {
                        tag = MapUtils.getString(thisMap, "colName");
                        // colName is a path joined by "~" and only the part after the last
                        // separator is kept, e.g. "News~Local" gives "Local"; a name without "~"
                        // is kept whole because lastIndexOf returns -1 and substring starts at 0.
                        tag = tag.substring(tag.lastIndexOf("~") + 1);
                    }
                    Log.i(TAG, "tag===" + tag);
                    tag = "";
                    if (!StringUtils.isBlank(tag)) {
                        cache.tagView.setText(tag);
                        cache.tagView.setVisibility(View.VISIBLE);
                        cache.station.setVisibility(View.VISIBLE);
                    } else {
                        cache.tagView.setVisibility(View.GONE);
                        cache.station.setVisibility(View.GONE);
                    }
                }
                String picPath = "";
                String imageUrl = "";
                // Rows opened from the maintain screen never load a picture here, and their image
                // view is left as it was.
                if (!isFromMaintain) {
                    // Small mode prefers picSmall, then picMiddle, then picBig; the big-mode
                    // branch below prefers picMiddle, then picBig, then picSmall.
                    if (isBigMode == 0) {
                        picPath = MapUtils.getString(thisMap, "picSmall");
                        if (StringUtils.isBlank(picPath)) {
                            picPath = MapUtils.getString(thisMap, "picMiddle");
                        }

                        if (StringUtils.isBlank(picPath)) {
                            picPath = MapUtils.getString(thisMap, "picBig");

                        }
                        // The search layout has no image view, so this check keeps search rows
                        // text-only even when the row has a picture.
                        if (!StringUtils.isBlank(picPath) && null != cache.imageView) {
                            imageUrl = "" + picPath;
                            cache.imageView.setVisibility(View.VISIBLE);
                            // With isChecked false the picture always loads; with it true the
                            // picture loads only off mobile data, and otherwise the placeholder
                            // stays and imageUrl is cleared so the detail screen receives no image
                            // path.
                            if (!isChecked) {
                                // A path that does not contain "http" anywhere is treated as
                                // relative to pubServer, e.g. "/pic/a.jpg" becomes pubServer
                                // followed by "/pic/a.jpg".
                                if (imageUrl.indexOf("http") < 0)
                                    imageUrl = pubServer + imageUrl;
                                // The placeholder is set before the load starts, so a recycled
                                // view does not keep showing the previous row's picture while
                                // Glide fetches the new one.
                                cache.imageView.setImageResource(R.drawable.nflogo);
                                if (!StringUtils.isBlank(imageUrl)) {
                                    Log.d("lcy", "NewsAdapter imageUrl == " + imageUrl);
                                    Glide.with(activity).load(imageUrl).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo).into(cache.imageView);
                                }
                            } else {
                                if (!is2Gor3G) {
                                    if (imageUrl.indexOf("http") < 0)
                                        imageUrl = pubServer + imageUrl;
                                    cache.imageView.setImageResource(R.drawable.nflogo);
                                    if (!StringUtils.isBlank(imageUrl)) {
                                        Log.d("lcy", "NewsAdapter imageUrl == " + imageUrl);
                                        Glide.with(activity).load(imageUrl).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo).into(cache.imageView);
                                    }
                                } else {
                                    cache.imageView.setImageResource(R.drawable.nflogo);
                                    imageUrl = "";
                                }
                            }
                        } else {
                            if (cache.imageView != null) {
                                // Without a picture the view is hidden and also reset to the
                                // placeholder, so a later reuse for a row with a picture starts
                                // from the placeholder.
                                cache.imageView.setVisibility(View.GONE);
                                cache.imageView.setImageResource(R.drawable.nflogo);
                            }
                        }
                    } else {
                        picPath = MapUtils.getString(thisMap, "picMiddle");
                        if (StringUtils.isBlank(picPath)) {
                            picPath = MapUtils.getString(thisMap, "picBig");
                        }
                        if (StringUtils.isBlank(picPath)) {
                            picPath = MapUtils.getString(thisMap, "picSmall");
                        }

                        if (!StringUtils.isBlank(picPath) && null != cache.imageView) {
                            imageUrl = "" + picPath;
                            cache.imageView.setVisibility(View.VISIBLE);
                            if (!isChecked) {
                                if (imageUrl.indexOf("http") < 0)
                                    imageUrl = pubServer + imageUrl;
                                cache.imageView.setImageResource(R.drawable.list_image_default_big);
                                if (!StringUtils.isBlank(imageUrl)) {
                                    Log.d("lcy", "NewsAdapter imageUrl == " + imageUrl);
                                    // Big mode loads without centerCrop and with the big
                                    // placeholder, so the picture keeps the scaling defined by the
                                    // big layout.
                                    Glide.with(activity).load(imageUrl).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.list_image_default_big).into(cache.imageView);
                                }
                            } else {
                                if (!is2Gor3G) {
                                    if (imageUrl.indexOf("http") < 0)
                                        imageUrl = pubServer + imageUrl;
                                    cache.imageView.setImageResource(R.drawable.list_image_default_big);
                                    if (!StringUtils.isBlank(imageUrl)) {
                                        Log.d("lcy", "NewsAdapter imageUrl == " + imageUrl);
                                        Glide.with(activity).load(imageUrl).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.list_image_default_big).into(cache.imageView);
                                    }
                                } else {
                                    cache.imageView.setImageResource(R.drawable.list_image_default_big);
                                    imageUrl = "";
                                }
                            }
                        } else {
                            if (cache.imageView != null) {
                                // In big mode a row without any picture keeps its image view
                                // visible.
                                cache.imageView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                }
                if (isFromMaintain) {
                    // The stripes follow the dataList index rather than the screen position, so
                    // with a header the first visible row may take either colour.
                    switch (currentID % 2) {
                        case 0:
                            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                            break;
                        case 1:
                            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.fix_item));
                            break;
                    }
                }
                // fontStyle 0 restores the default typeface on reused views; fontStyle 1 applies
                // the application typeface only to rows not opened from the video or maintain
                // screens.
                if (fontStyle == 0) {
                    if (isFromMaintain) {

                        cache.titleView.setTypeface(Typeface.DEFAULT);
                        cache.abstractView.setTypeface(Typeface.DEFAULT);
                    } else {
                        cache.titleView.setTypeface(Typeface.DEFAULT);
                        cache.abstractView.setTypeface(Typeface.DEFAULT);
                        cache.timeView.setTypeface(Typeface.DEFAULT);
                    }
                } else if (fontStyle == 1) {
                    if (!isFromVideo && !isFromMaintain) {
                        cache.titleView.setTypeface(readApp.getTypeface());
                        cache.abstractView.setTypeface(readApp.getTypeface());
                        cache.timeView.setTypeface(readApp.getTypeface());
                    }
                }

                // Captured as finals so the click listener, which runs later, greys the title of
                // this row and no other.
                final TextView titleView = cache == null ? null : cache.titleView;
                final TextView abstractView = cache == null ? null : cache.abstractView;
                // 设置事件
                final String url = imageUrl;
                // The URL captured for the listener is the one actually loaded, or empty when
                // loading was suppressed or the row came from the maintain screen.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "SpecialNewsAdapter4-type-" + getItemViewType(position));
                        // Types 4 and 18 are the video templates; they open through
                        // dealAdItemClick, which plays videoUrl when present, while every other
                        // type opens the native article screen.
                        if (4 == type || 18 == type) {
                            dealAdItemClick(titleView, abstractView, thisMap, currentID);
                        } else {
                            dealItemClick(titleView, abstractView, thisMap, currentID, url);
                        }
                    }
                });
                // When read marking is on, rows already opened are drawn in the grey read colour
                // and others in the normal colours, reset on every bind so recycled views do not
                // keep the wrong state.
                if (ReadStatusHelper.isReadStatusMarked(mContext)) {
                    if (ReadStatusHelper.isRead(activity, mContext, MapUtils.getInteger(thisMap, "fileId"))) {
                        if (null != cache.titleView) {
                            cache.titleView.setTextColor(Color.parseColor("#a7a7a7"));
                        }
                        if (null != cache.abstractView) {
                            cache.abstractView.setTextColor(Color.parseColor("#a7a7a7"));
                        }
                    } else {
                        if (null != cache.titleView) {
                            cache.titleView.setTextColor(Color.parseColor("#414347"));
                        }
                        if (isFromMaintain) {
                            if (null != cache.abstractView) {
                                cache.abstractView.setTextColor(Color.parseColor("#3D7FBE"));
                            }
                        } else {
                            if (null != cache.abstractView) {
                                cache.abstractView.setTextColor(Color.parseColor("#8A8D94"));
                            }
                        }
                    }
                }

            }
            break;
            //      活动稿
            case TYPE_3: {
                // Activity rows use the same position mapping as ordinary rows.
                final int currentID = (216 == columnStyle) ? (position - 1) : GetListIndex(position - nCnt);
                HashMap<String, String> thisMap = dataList.get(currentID);
                // 设置标题
                String title = MapUtils.getString(thisMap, "title");
                activitycache.news_item_title.setText(title);
                String picPath = "";
                String imageUrl = "";
                // Search results show activity rows without picture, status, count, title or time.
                if (isFromSearch) {
                    activitycache.imageView_top.setVisibility(View.GONE);
                    activitycache.activity_status.setVisibility(View.GONE);
                    activitycache.number_entries.setVisibility(View.GONE);
                    activitycache.news_item_title.setVisibility(View.GONE);
                    activitycache.activity_start_end_time.setVisibility(View.GONE);
                } else {

                    picPath = MapUtils.getString(thisMap, "picSmall");
                    if (StringUtils.isBlank(picPath)) {
                        picPath = MapUtils.getString(thisMap, "picMiddle");
                    }

                    if (StringUtils.isBlank(picPath)) {
                        picPath = MapUtils.getString(thisMap, "picBig");
                    }
                    if (!StringUtils.isBlank(picPath)) {
                        imageUrl = "" + picPath;
                        activitycache.imageView_top.setVisibility(View.VISIBLE);
                        // 顶部图片加载
                        if (!isChecked) {
                            // The same relative-path rule applies: a path without "http" gets the
                            // pubServer prefix before loading.
                            if (imageUrl.indexOf("http") < 0)
                                imageUrl = pubServer + imageUrl;
                            if (!StringUtils.isBlank(imageUrl)) {
                                Glide.with(activity).load(imageUrl).centerCrop().crossFade()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.drawable.nflogo).into(activitycache.imageView_top);
                            }
                        } else {
                            // On mobile data with isChecked set, the default grid image is set as
                            // the background rather than the image, and imageUrl is cleared.
                            if (is2Gor3G) {
                                // 不加载图片
                                activitycache.imageView_top.setBackgroundResource(R.drawable.default_grid);
                                imageUrl = "";
                            } else {
                                if (imageUrl.indexOf("http") < 0)
                                    imageUrl = pubServer + imageUrl;
                                if (!StringUtils.isBlank(imageUrl)) {
                                    Glide.with(activity).load(imageUrl).centerCrop().crossFade()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .placeholder(R.drawable.nflogo).into(activitycache.imageView_top);
                                }
                            }

                        }
                    } else {
                        activitycache.imageView_top.setVisibility(View.GONE);
                    }
                }
                // extproperty is expected to carry one wrapping character on each side of a JSON
                // object; both ends are cut off, e.g. "[{...}]" leaves "{...}". A one-character
                // value makes substring throw.
                String extPropertyStr = MapUtils.getString(thisMap, "extproperty");
                if (extPropertyStr.length() > 0) {
                    String extProperty = extPropertyStr.substring(1,
                            extPropertyStr.length() - 1);
                    // If parsing fails obj stays null, the getString calls then throw inside the
                    // second try, and the fields keep their defaults: null start and end times and
                    // empty counts.
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(extProperty);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    String endTime = null, title1 = null, inteCount = "", nowCount = "";
                    try {
                        endTime = obj.getString("endTime");
                        title1 = obj.getString("stratTime");
                        inteCount = obj.getString("inteCount");
                        nowCount = obj.getString("nowCount");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (activitycache.number_entries != null) {
                        // Shows the entries as current over total, e.g. nowCount 12 and inteCount
                        // 50 give "12/50".
                        activitycache.number_entries.setText(nowCount + "/" + inteCount);
                    }
                    activitycache.activity_start_end_time.setVisibility(View.VISIBLE);
                    activitycache.activity_start_end_time.setText("活动时间:" + title1);
                    activitycache.activity_start_end_time.setTextColor(activity
                            .getResources().getColor(R.color.activity_start_end_time));
                    Date now = new Date();
                    String status;
                    // endTime must match "yyyy-MM-dd HH:mm"; a null or malformed value throws
                    // inside this try, the empty catch swallows it, and the status label keeps
                    // whatever text and colour this view last showed.
                    SimpleDateFormat formatter = new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm");
                    try {
                        Date end = formatter.parse(endTime);
                        // An end time later than the current moment means the activity is still
                        // running; an equal or earlier time means it has ended and the label turns
                        // grey.
                        if (end.after(now)) {
                            status = "进行中";
                            activitycache.activity_status
                                    .setBackgroundColor(activity.getResources().getColor(R.color.activity_status_background));
                        } else {
                            status = "已结束";
                            activitycache.activity_status
                                    .setBackgroundColor(Color.GRAY);
                            String endFlag = currentID + "";
                            // Only the first ended row seen, or a later rebind of that same row,
                            // records its index in endActivity; later ended rows leave it
                            // unchanged.
                            if ("".equals(endActivity)
                                    || endFlag.equals(endActivity)) {
                                activitycache.end_line.setVisibility(View.VISIBLE);
                                activitycache.end_assist.setVisibility(View.VISIBLE);
                                endActivity = endFlag;
                            }
                        }

                        activitycache.activity_status.setText(status);

                    } catch (Exception e) {
                    }
                    activitycache.end_line.setVisibility(View.GONE);
                    activitycache.end_assist.setVisibility(View.GONE);
                } else {
                    activitycache.activity_start_end_time.setVisibility(View.GONE);
                }
                // Activity rows apply fontStyle 1 by loading a font file from the assets on every
                // bind, instead of using the application typeface as the other templates do.
                if (fontStyle == 0) {
                    activitycache.news_item_title.setTypeface(Typeface.DEFAULT);
                    activitycache.activity_start_end_time.setTypeface(Typeface.DEFAULT);
                    activitycache.activity_status.setTypeface(Typeface.DEFAULT);
                    activitycache.end_line.setTypeface(Typeface.DEFAULT);
                } else if (fontStyle == 1) {
                    // 添加自定义字体
                    Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/FZLTZHUNH_GB18030_YS.ttf");
                    activitycache.news_item_title.setTypeface(typeface);
                    activitycache.activity_start_end_time.setTypeface(typeface);
                    activitycache.activity_status.setTypeface(typeface);
                    activitycache.end_line.setTypeface(typeface);
                }
                // 设置事件
                final String contentUrl = MapUtils.getString(thisMap, "contentUrl");
                final TextView titleView = activitycache == null ? null : activitycache.news_item_title;
                final String url = imageUrl;
                // Rows whose contentUrl contains getArticleContent open the native article screen;
                // any other URL goes to dealAdItemClick, which opens it in the web view or plays
                // its video.
                if (contentUrl.contains("getArticleContent")) {
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dealItemClick(titleView, null, thisMap, currentID, url);
                        }
                    });
                } else {
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dealAdItemClick(titleView, null, thisMap, currentID);
                        }
                    });
                }
                if (ReadStatusHelper.isReadStatusMarked(mContext)) {
                    if (ReadStatusHelper.isRead(activity, mContext, MapUtils.getInteger(thisMap, "fileId"))) {
                        if (activitycache.news_item_title != null) {
                            activitycache.news_item_title.setTextColor(Color.parseColor("#a7a7a7"));
                        }
                        if (activitycache.activity_start_end_time != null) {
                            activitycache.activity_start_end_time.setTextColor(Color.parseColor("#a7a7a7"));
                        }
                    } else {
                        if (activitycache.news_item_title != null) {
                            activitycache.news_item_title.setTextColor(Color.parseColor("#414347"));
                        }
                        if (activitycache.activity_start_end_time != null) {
                            activitycache.activity_start_end_time.setTextColor(Color.parseColor("#8A8D94"));
                        }
                    }
                }

            }
            break;
            // 广告通栏
            case TYPE_4: {
                // Ad banners use the same position mapping and take their title and read count
                // straight from the row.
                final int currentID = (216 == columnStyle) ? (position - 1) : GetListIndex(position - nCnt);
                final HashMap<String, String> thisMap = dataList.get(currentID);
                adCache.titleView.setText(MapUtils.getString(thisMap, "title"));
                adCache.readCountTV.setText(MapUtils.getString(thisMap, "countClick") + "人阅读");
                if (adCache.tag != null) {
                    if (!StringUtils.isBlank(MapUtils.getString(thisMap, "isRel"))) {
                        isRel = Integer.parseInt(MapUtils.getString(thisMap, "isRel"));
                    }
                    if (isRel == 0) {
                        tag = MapUtils.getString(thisMap, "tag");
                    } else if (isRel == 1) {
                        tag = MapUtils.getString(thisMap, "colName");
                        tag = tag.substring(tag.lastIndexOf("~") + 1);
                    }
                    tag = "";
                    if (!StringUtils.isBlank(tag)) {
                        adCache.tag.setText(tag);
                        adCache.tag.setVisibility(View.VISIBLE);
                    } else {
                        adCache.tag.setVisibility(View.GONE);
                    }
                }
                // Ad banners prefer picMiddle, then picSmall, then picBig, unlike the ordinary
                // rows, which start from picSmall.
                String picPath = MapUtils.getString(thisMap, "picMiddle");
                if (StringUtils.isBlank(picPath)) {
                    picPath = MapUtils.getString(thisMap, "picSmall");
                }
                if (StringUtils.isBlank(picPath)) {
                    picPath = MapUtils.getString(thisMap, "picBig");
                }
                adCache.image1.setRatio(3.0F);
                if (!StringUtils.isBlank(picPath)) {
                    String imageUrl = "" + picPath;
                    adCache.image1.setVisibility(View.VISIBLE);
                    if (!isChecked) {
                        if (imageUrl.indexOf("http") < 0)
                            imageUrl = pubServer + imageUrl;
                        adCache.image1.setImageResource(R.drawable.list_image_default_logo);
                        if (!StringUtils.isBlank(imageUrl)) {
                            Glide.with(activity).load(imageUrl).centerCrop().crossFade()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.nflogo).into(adCache.image1);
                        }
                    } else {
                        // On mobile data with isChecked set, only the default logo is shown and no
                        // request is made.
                        if (is2Gor3G) {
                            adCache.image1.setImageResource(R.drawable.list_image_default_logo);
                        } else {
                            if (imageUrl.indexOf("http") < 0)
                                imageUrl = pubServer + imageUrl;
                            if (!StringUtils.isBlank(imageUrl)) {
                                Log.d("lcy", "NewsAdapter imageUrl == " + imageUrl);
                                Glide.with(activity).load(imageUrl).centerCrop().crossFade()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.drawable.nflogo).into(adCache.image1);
                            }
                        }
                    }
                } else {
                    adCache.image1.setBackgroundResource(R.drawable.list_image_default_logo);
                }
                // 设置事件
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ad rows always open through dealAdItemClick and pass no title view, so
                        // the banner title is not greyed on tap.
                        dealAdItemClick(null, null, thisMap, currentID);
                    }
                });
                if (ReadStatusHelper.isReadStatusMarked(mContext)) {
                    if (ReadStatusHelper.isRead(activity, mContext, MapUtils.getInteger(thisMap, "fileId"))) {
                        if (null != adCache.titleView) {
                            adCache.titleView.setTextColor(Color.parseColor("#a7a7a7"));
                        }
                    } else {
                        if (null != adCache.titleView) {
                            adCache.titleView.setTextColor(Color.parseColor("#414347"));
                        }
                    }
                }
            }
            break;
            case TYPE_11:
            case TYPE_11_BIG: {
                // 生活稿，点击进入直播详情
                final int currentID = (216 == columnStyle) ? (position - 1) : GetListIndex(position - nCnt);
                // Life rows are bound from the same ViewCache as ordinary rows but tap through to
                // the live detail screen.
                HashMap<String, String> thisMap = dataList.get(currentID);
                // 设置标题
                String title = MapUtils.getString(thisMap, "title");
                cache.titleView.setText(title);

                // Small mode again prefers picSmall first and big mode picMiddle first; here the
                // prefix is applied to picPath itself because no URL is handed to the click
                // listener.
                if (isBigMode == 0) {
                    String picPath = MapUtils.getString(thisMap, "picSmall");
                    if (StringUtils.isBlank(picPath)) {
                        picPath = MapUtils.getString(thisMap, "picMiddle");
                    }

                    if (StringUtils.isBlank(picPath)) {
                        picPath = MapUtils.getString(thisMap, "picBig");
                    }

                    if (!StringUtils.isBlank(picPath) && null != cache.imageView) {
                        cache.imageView.setVisibility(View.VISIBLE);
                        if (!isChecked) {
                            if (picPath.indexOf("http") < 0)
                                picPath = pubServer + picPath;
                            cache.imageView.setImageResource(R.drawable.nflogo);
                            if (!StringUtils.isBlank(picPath)) {
                                Log.i(TAG, "TYPE_11===imageUrl===" + picPath);

                                Glide.with(activity).load(picPath).centerCrop().crossFade()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.drawable.nflogo).into(cache.imageView);
                            } else {
                                cache.imageView.setVisibility(View.GONE);
                                cache.imageView.setImageResource(R.drawable.nflogo);
                            }
                        } else {
                            if (is2Gor3G) {
                                cache.imageView.setImageResource(R.drawable.nflogo);
                            } else {
                                if (picPath.indexOf("http") < 0)
                                    picPath = pubServer + picPath;
                                if (!StringUtils.isBlank(picPath)) {
                                    Glide.with(activity).load(picPath).centerCrop().crossFade()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .placeholder(R.drawable.nflogo).into(cache.imageView);
                                }

                            }
                        }
                    } else if (null != cache.imageView) {

                        cache.imageView.setVisibility(View.GONE);
                        cache.imageView.setImageResource(R.drawable.nflogo);
                    }
                } else {
                    String picPath = MapUtils.getString(thisMap, "picMiddle");
                    if (StringUtils.isBlank(picPath)) {
                        picPath = MapUtils.getString(thisMap, "picBig");
                    }
                    if (StringUtils.isBlank(picPath)) {
                        picPath = MapUtils.getString(thisMap, "picSmall");
                    }
                    if (!StringUtils.isBlank(picPath) && null != cache.imageView) {
                        cache.imageView.setVisibility(View.VISIBLE);
                        if (!isChecked) {
                            if (picPath.indexOf("http") < 0)
                                picPath = pubServer + picPath;
                            cache.imageView.setImageResource(R.drawable.list_image_default_big);
                            if (!StringUtils.isBlank(picPath)) {
                                Log.i(TAG, "TYPE_11===imageUrl===" + picPath);

                                Glide.with(activity).load(picPath).centerCrop().crossFade()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.drawable.list_image_default_big).into(cache.imageView);
                            }
                        } else {
                            if (is2Gor3G) {
                                cache.imageView.setImageResource(R.drawable.list_image_default_big);
                            } else {
                                if (picPath.indexOf("http") < 0)
                                    picPath = pubServer + picPath;
                                if (!StringUtils.isBlank(picPath)) {
                                    Glide.with(activity).load(picPath).centerCrop().crossFade()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .placeholder(R.drawable.list_image_default_big).into(cache.imageView);
                                }
                            }
                        }
                    } else if (null != cache.imageView) {
                        cache.imageView.setVisibility(View.VISIBLE);
                    }
                }
                String attAbstract = MapUtils.getString(thisMap, "attAbstract");
                if (null == cache.abstractView) {
                    // The search layout has no abstract view.
                } else if (!StringUtils.isBlank(attAbstract)) {
                    cache.abstractView.setText(attAbstract);
                } else {
                    // Without an abstract the title is shown in the abstract line as well.
                    cache.abstractView.setText(MapUtils.getString(thisMap, "title"));
                }
                String displayTime = DateUtils.transRelativeTime(MapUtils.getString(thisMap, "publishtime"));
                Log.i(TAG, "TYPE_11===displayTime===" + displayTime);
                cache.timeView.setText(displayTime);

                String countClick = MapUtils.getString(thisMap, "countClick");
                if (cache.readCountTV != null) {
                    cache.readCountTV.setText(countClick + "人阅读");
                }
                if (cache.tagView != null) {
                    if (!StringUtils.isBlank(MapUtils.getString(thisMap, "isRel"))) {
                        isRel = Integer.parseInt(MapUtils.getString(thisMap, "isRel"));
                    }
                    if (isRel == 0) {
                        tag = MapUtils.getString(thisMap, "tag");
                    } else if (isRel == 1) {
                        tag = MapUtils.getString(thisMap, "colName");
                        tag = tag.substring(tag.lastIndexOf("~") + 1);
                    }
                    tag = "";
                    if (!StringUtils.isBlank(tag)) {
                        cache.tagView.setText(tag);
                        cache.tagView.setVisibility(View.VISIBLE);
                        cache.station.setVisibility(View.VISIBLE);
                    } else {
                        cache.tagView.setVisibility(View.GONE);
                        cache.station.setVisibility(View.GONE);
                    }
                }
                if (fontStyle == 0) {
                    cache.titleView.setTypeface(Typeface.DEFAULT);
                    cache.abstractView.setTypeface(Typeface.DEFAULT);
                } else if (fontStyle == 1) {
                    // 自定义字体
                    cache.titleView.setTypeface(readApp.getTypeface());
                    cache.abstractView.setTypeface(readApp.getTypeface());
                }
                // 设置事件
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a life row opens the live detail screen built from this row's
                        // map.
                        dealLive(thisMap);
                    }
                });
                if (ReadStatusHelper.isReadStatusMarked(mContext)) {
                    if (ReadStatusHelper.isRead(activity, mContext, MapUtils.getInteger(thisMap, "fileId"))) {
                        if (null != cache.titleView) {
                            cache.titleView.setTextColor(Color.parseColor("#a7a7a7"));
                        }
                        if (null != cache.abstractView) {
                            cache.abstractView.setTextColor(Color.parseColor("#a7a7a7"));
                        }
                    } else {
                        if (null != cache.titleView) {
                            cache.titleView.setTextColor(Color.parseColor("#414347"));
                        }
                        if (null != cache.abstractView) {
                            cache.abstractView.setTextColor(Color.parseColor("#8A8D94"));
                        }
                    }
                }
            }
            break;
            // 图片稿件
            case TYPE_6:
            case TYPE_6_BIG: {
                // Picture-news rows show up to three thumbnails, or one large picture in big mode.
                final int currentID = (216 == columnStyle) ? (position - 1) : GetListIndex(position - nCnt);
                final HashMap<String, String> thisMap = dataList.get(currentID);
                imageViewCache.image_title.setText(MapUtils.getString(thisMap, "title"));
                String publishtime = DateUtils.transRelativeTime(MapUtils.getString(thisMap, "publishtime"));
                imageViewCache.timeView.setText(publishtime);

                if (!StringUtils.isBlank(MapUtils.getString(thisMap, "isRel"))) {
                    isRel = Integer.parseInt(MapUtils.getString(thisMap, "isRel"));
                }
                if (isRel == 0) {
                    tag = MapUtils.getString(thisMap, "tag");
                } else if (isRel == 1) {
                    tag = MapUtils.getString(thisMap, "colName");
                    tag = tag.substring(tag.lastIndexOf("~") + 1);
                }
                tag = "";
                if (!StringUtils.isBlank(tag) && null != imageViewCache.tag) {
                    imageViewCache.tag.setText(tag);
                    imageViewCache.tag.setVisibility(View.VISIBLE);
                    imageViewCache.station.setVisibility(View.VISIBLE);
                } else if (null != imageViewCache.tag) {
                    imageViewCache.tag.setVisibility(View.GONE);
                    imageViewCache.station.setVisibility(View.GONE);
                }

                // 设置阅读量
                String countClick = MapUtils.getString(thisMap, "countClick");
                if (imageViewCache.readCountTV != null) {
                    imageViewCache.readCountTV.setText(countClick + "人阅读");
                }
                // 设置评论数
                String commentCount = MapUtils.getString(thisMap, "commentCount");
                if (imageViewCache.commentCountTV != null) {
                    imageViewCache.commentCountTV.setText(commentCount);
                }

                // The three image slots in order; picture URLs fill them from the first slot, so a
                // row with only pic1 and pic2 shows them in slots one and two and leaves slot
                // three untouched.
                ArrayList<String> picUrls = new ArrayList<String>();
                ArrayList<ImageView> imageViewList = new ArrayList<ImageView>();
                imageViewList.add(imageViewCache.imagelist_image1);
                imageViewList.add(imageViewCache.imagelist_image2);
                imageViewList.add(imageViewCache.imagelist_image3);
                if (isBigMode == 0) {
                    String pic0 = MapUtils.getString(thisMap, "pic0");
                    if (!StringUtils.isBlank(pic0)) {
                        // Each non-blank picN gets ".2" appended and is loaded as given, without
                        // the pubServer prefix used by the other templates.
                        pic0 = pic0 + ".2";
                        picUrls.add(pic0);
                    }
                    String pic1 = MapUtils.getString(thisMap, "pic1");
                    if (!StringUtils.isBlank(pic1)) {
                        pic1 = pic1 + ".2";
                        picUrls.add(pic1);
                    }
                    String pic2 = MapUtils.getString(thisMap, "pic2");
                    if (!StringUtils.isBlank(pic2)) {
                        pic2 = pic2 + ".2";
                        picUrls.add(pic2);
                    }

                    // The null check on the first slot skips search rows, whose holder has no
                    // image views.
                    if (picUrls.size() > 0 && null != imageViewCache.imagelist_image1) {
                        for (int i = 0; i < picUrls.size(); i++) {
                            imageViewList.get(i).setImageResource(R.drawable.nflogo);
                            if (!isChecked) {
                                String path = picUrls.get(i);
                                if (!path.equals("")) {
                                    Glide.with(activity).load(path).centerCrop().crossFade()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .placeholder(R.drawable.nflogo).into(imageViewList.get(i));
                                } else {
                                    imageViewList.get(i).setImageResource(R.drawable.nflogo);
                                }
                            } else {
                                if (is2Gor3G) {
                                    imageViewList.get(i).setImageResource(R.drawable.nflogo);
                                } else {
                                    String path = picUrls.get(i);
                                    if (!path.equals("")) {
                                        Glide.with(activity).load(path).centerCrop().crossFade()
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .placeholder(R.drawable.nflogo).into(imageViewList.get(i));
                                    } else {
                                        imageViewList.get(i).setImageResource(R.drawable.nflogo);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Big mode uses one picture, picMiddle, then picBig, then picSmall, placed in
                    // the first slot; if all three are blank the empty string is added and that
                    // slot keeps the big placeholder.
                    String picPath = MapUtils.getString(thisMap, "picMiddle");
                    if (StringUtils.isBlank(picPath)) {
                        picPath = MapUtils.getString(thisMap, "picBig");
                    }
                    if (StringUtils.isBlank(picPath)) {
                        picPath = MapUtils.getString(thisMap, "picSmall");
                    }
                    picUrls.add(picPath);
                    if (picUrls.size() > 0 && null != imageViewCache.imagelist_image1) {
                        for (int i = 0; i < picUrls.size(); i++) {
                            imageViewList.get(i).setImageResource(R.drawable.list_image_default_big);
                            if (!isChecked) {
                                String path = picUrls.get(i);
                                if (!path.equals("")) {
                                    Glide.with(activity).load(path).crossFade()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .placeholder(R.drawable.list_image_default_big).into(imageViewList.get(i));
                                } else {
                                    imageViewList.get(i).setImageResource(R.drawable.list_image_default_big);
                                }
                            } else if (!is2Gor3G) {
                                // With isChecked set and mobile data on, this branch is skipped
                                // and the big placeholder set just before stays.
                                String path = picUrls.get(i);
                                if (!path.equals("")) {
                                    Glide.with(activity).load(path).crossFade()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .placeholder(R.drawable.list_image_default_big).into(imageViewList.get(i));
                                } else {
                                    imageViewList.get(i).setImageResource(R.drawable.list_image_default_big);
                                }
                            }
                        }
                    }
                }

                if (fontStyle == 0) {
                    imageViewCache.image_title.setTypeface(Typeface.DEFAULT);
                } else if (fontStyle == 1) {
                    imageViewCache.image_title.setTypeface(readApp.getTypeface());
                }
                // 设置事件
                final TextView titleView = imageViewCache == null ? null : imageViewCache.image_title;
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picture rows open the image viewer rather than the article screen.
                        dealImageItemClick(titleView, null, thisMap, currentID);
                    }
                });
                if (ReadStatusHelper.isReadStatusMarked(mContext)) {
                    if (ReadStatusHelper.isRead(activity, mContext, MapUtils.getInteger(thisMap, "fileId"))) {
                        if (null != imageViewCache.image_title) {
                            imageViewCache.image_title.setTextColor(Color.parseColor("#a7a7a7"));
                        }
                    } else {
                        if (null != imageViewCache.image_title) {
                            imageViewCache.image_title.setTextColor(Color.parseColor("#414347"));
                        }
                    }
                }
            }
            break;

            case TYPE_7: // 专题
            {

                // Special-topic rows use the same position mapping and hide the time line.
                final int currentID = (216 == columnStyle) ? (position - 1) : GetListIndex(position - nCnt);

                final HashMap<String, String> thisMap = dataList.get(currentID);
                // 设置标题
                String title = MapUtils.getString(thisMap, "title");
                cache.titleView.setText(title);
                cache.timeView.setVisibility(View.GONE);
                // Topics prefer picMiddle, then picBig, then picSmall, and load without
                // centerCrop.
                String picPath = MapUtils.getString(thisMap, "picMiddle");
                if (StringUtils.isBlank(picPath)) {
                    picPath = MapUtils.getString(thisMap, "picBig");
                }

                if (StringUtils.isBlank(picPath)) {
                    picPath = MapUtils.getString(thisMap, "picSmall");
                }
                Log.i(TAG, "SpecialNewsAdapter-TYPE_7-imageName-" + picPath);
                // 加载图片.
                if (!StringUtils.isBlank(picPath)) {
                    cache.imageView.setVisibility(View.VISIBLE);
                    if (!isChecked) {

                        if (picPath.indexOf("http") < 0)
                            picPath = pubServer + picPath;
                        if (!StringUtils.isBlank(picPath)) {
                            Glide.with(activity).load(picPath).crossFade()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.list_image_default_big)
                                    .into(cache.imageView);
                        }
                    } else {
                        if (is2Gor3G) {
                            cache.imageView
                                    .setImageResource(R.drawable.list_image_default_big);
                        } else {
                            // In this branch a path without "http" is emptied rather than
                            // prefixed, so no request is made for it and the view keeps what it
                            // showed.
                            if (picPath.indexOf("http") < 0)
                                picPath = "";
                            if (!StringUtils.isBlank(picPath)) {
                                Glide.with(activity).load(picPath).crossFade()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.drawable.list_image_default_big)
                                        .into(cache.imageView);
                            }
                        }

                    }
                } else {

                    // A topic without any picture still shows the image view, filled with the big
                    // placeholder.
                    cache.imageView.setVisibility(View.VISIBLE);
                    cache.imageView.setImageResource(R.drawable.list_image_default_big);
                }

                // 设置内容摘要
                String attAbstract = MapUtils.getString(thisMap, "attAbstract");
                // As with life rows, the title stands in for a missing abstract.
                if (!StringUtils.isBlank(attAbstract)) {
                    cache.abstractView.setText(attAbstract);
                } else {
                    cache.abstractView.setText(MapUtils.getString(thisMap, "title"));
                }
                String countClick = MapUtils.getString(thisMap, "countClick");
                setViewDispaly(cache, true, true, true);
                if (cache.readCountTV != null)
                    cache.readCountTV.setText(countClick + "人阅读");

                if (cache.tagView != null && cache.station != null) {
                    if (!StringUtils.isBlank(MapUtils.getString(thisMap, "isRel"))) {
                        isRel = Integer.parseInt(MapUtils.getString(thisMap, "isRel"));
                    }
                    if (isRel == 0) {
                        tag = MapUtils.getString(thisMap, "tag");
                    } else if (isRel == 1) {
                        tag = MapUtils.getString(thisMap, "colName");
                        tag = tag.substring(tag.lastIndexOf("~") + 1);
                    }
                    if (!StringUtils.isBlank(tag)) {
                        cache.tagView.setText(tag);
                        cache.tagView.setVisibility(View.VISIBLE);
                        cache.station.setVisibility(View.VISIBLE);
                    } else {
                        cache.tagView.setText("专题");
                        cache.tagView.setVisibility(View.VISIBLE);
                        cache.station.setVisibility(View.VISIBLE);
                    }
                    cache.tagView.setText("");
                    cache.tagView.setVisibility(View.GONE);
                    cache.station.setVisibility(View.GONE);
                }
                if (fontStyle == 0) {
                    cache.titleView.setTypeface(Typeface.DEFAULT);
                    cache.abstractView.setTypeface(Typeface.DEFAULT);
                } else if (fontStyle == 1) {
                    cache.titleView.setTypeface(readApp.getTypeface());
                    cache.abstractView.setTypeface(readApp.getTypeface());
                }
                // 设置事件
                // Special-topic rows open XHSpecialActivity, using the row's linkID as the special
                // node id.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dealSpecial(thisMap);
                    }
                });
                if (ReadStatusHelper.isReadStatusMarked(mContext)) {
                    if (ReadStatusHelper.isRead(activity, mContext, MapUtils.getInteger(thisMap, "fileId"))) {
                        if (null != cache.titleView) {
                            cache.titleView.setTextColor(Color.parseColor("#a7a7a7"));
                        }
                        if (null != cache.abstractView) {
                            cache.abstractView.setTextColor(Color.parseColor("#a7a7a7"));
                        }
                    } else {
                        if (null != cache.titleView) {
                            cache.titleView.setTextColor(Color.parseColor("#414347"));
                        }
                        if (null != cache.abstractView) {
                            cache.abstractView.setTextColor(Color.parseColor("#8A8D94"));
                        }
                    }
                }
            }
            break;

            case TYPE_8: // 投票
            {
                // Vote rows use the same mapping, show the abstract or the title, and prefer
                // picSmall for their picture.
                final int currentID = (216 == columnStyle) ? position - 1 : GetListIndex(position - nCnt);
                HashMap<String, String> thisMap = dataList.get(currentID);
                // 设置标题
                String title = MapUtils.getString(thisMap, "title");
                ballotViewCaceh.ballotTitleView.setText(title);
                // 设置内容摘要
                String attAbstract = MapUtils.getString(thisMap, "attAbstract");
                if (!StringUtils.isBlank(attAbstract)) {
                    ballotViewCaceh.ballotAbstractView.setText(attAbstract);
                } else {
                    ballotViewCaceh.ballotAbstractView.setText(MapUtils.getString(thisMap, "title"));
                }
                String imageUrl;

                String picPath = MapUtils.getString(thisMap, "picSmall");
                if (StringUtils.isBlank(picPath)) {
                    picPath = MapUtils.getString(thisMap, "picMiddle");
                }
                if (StringUtils.isBlank(picPath)) {
                    picPath = MapUtils.getString(thisMap, "picBig");
                }
                if (!StringUtils.isBlank(picPath)) {
                    imageUrl = "" + picPath;
                    ballotViewCaceh.ballotImageView.setVisibility(View.VISIBLE);
                    if (!isChecked) {
                        if (imageUrl.indexOf("http") < 0)
                            imageUrl = pubServer + imageUrl;
                        if (!StringUtils.isBlank(imageUrl)) {
                            Glide.with(activity).load(imageUrl).centerCrop().crossFade()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.nflogo).into(ballotViewCaceh.ballotImageView);
                        }
                    } else {
                        if (is2Gor3G) {
                            ballotViewCaceh.ballotImageView
                                    .setBackgroundResource(R.drawable.list_image_default_logo);
                        } else {
                            if (imageUrl.indexOf("http") < 0)
                                imageUrl = pubServer + imageUrl;
                            if (!StringUtils.isBlank(imageUrl)) {
                                Glide.with(activity).load(imageUrl).centerCrop().crossFade()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.drawable.nflogo).into(ballotViewCaceh.ballotImageView);
                            }
                        }
                    }
                } else {
                    ballotViewCaceh.ballotImageView.setVisibility(View.GONE);
                }
                if (fontStyle == 0) {
                    ballotViewCaceh.ballotTitleView.setTypeface(Typeface.DEFAULT);
                    ballotViewCaceh.ballotAbstractView.setTypeface(Typeface.DEFAULT);
                } else if (fontStyle == 1) {
                    ballotViewCaceh.ballotTitleView.setTypeface(readApp.getTypeface());
                    ballotViewCaceh.ballotAbstractView.setTypeface(readApp.getTypeface());
                }
                // 设置事件
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dealBallot has an empty body in this class, so a tap on a vote row only
                        // does what a subclass overrides it to do.
                        dealBallot(thisMap);
                    }
                });

                if (ReadStatusHelper.isReadStatusMarked(mContext)) {
                    if (ReadStatusHelper.isRead(activity, mContext, MapUtils.getInteger(thisMap, "fileId"))) {
                        if (null != ballotViewCaceh.ballotTitleView) {
                            ballotViewCaceh.ballotTitleView.setTextColor(Color.parseColor("#a7a7a7"));
                        }
                        if (null != ballotViewCaceh.ballotAbstractView) {
                            ballotViewCaceh.ballotAbstractView.setTextColor(Color.parseColor("#a7a7a7"));
                        }
                    } else {
                        if (null != ballotViewCaceh.ballotTitleView) {
                            ballotViewCaceh.ballotTitleView.setTextColor(Color.parseColor("#414347"));
                        }
                        if (null != ballotViewCaceh.ballotAbstractView) {
                            ballotViewCaceh.ballotAbstractView.setTextColor(Color.parseColor("#8A8D94"));
                        }
                    }
                }
            }
            break;
            case TYPE_9: {
                final int currentID = (216 == columnStyle) ? position - 1 : GetListIndex(position - nCnt);
                HashMap<String, String> thisMap = dataList.get(currentID);
                // The hot badge marks only the row at dataList index 0, whatever its position on
                // screen.
                if (currentID == 0) {
                    intgralMallViewCache.IntgralMallHotSign.setVisibility(View.VISIBLE);
                } else {
                    intgralMallViewCache.IntgralMallHotSign.setVisibility(View.GONE);
                }
                // 设置标题
                String title = MapUtils.getString(thisMap, "title");
                intgralMallViewCache.IntgralMallTitle.setText(title);

                String picPath = MapUtils.getString(thisMap, "picSmall");
                if (StringUtils.isBlank(picPath)) {
                    picPath = MapUtils.getString(thisMap, "picMiddle");
                }
                if (StringUtils.isBlank(picPath)) {
                    picPath = MapUtils.getString(thisMap, "picBig");
                }
                String imageUrl = "";
                if (!StringUtils.isBlank(picPath)) {
                    imageUrl = "" + picPath;
                    intgralMallViewCache.IntgralMallImage.setVisibility(View.VISIBLE);
                    if (!isChecked) {
                        if (imageUrl.indexOf("http") < 0)
                            imageUrl = pubServer + imageUrl;
                        if (!StringUtils.isBlank(imageUrl)) {
                            Glide.with(activity).load(imageUrl).centerCrop().crossFade()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.nflogo).into(intgralMallViewCache.IntgralMallImage);
                        }
                    } else {
                        if (is2Gor3G) {
                            intgralMallViewCache.IntgralMallImage
                                    .setBackgroundResource(R.drawable.list_image_default_logo);
                            imageUrl = "";
                        } else {
                            if (imageUrl.indexOf("http") < 0)
                                imageUrl = pubServer + imageUrl;
                            if (!StringUtils.isBlank(imageUrl)) {
                                Glide.with(activity).load(imageUrl).centerCrop().crossFade()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.drawable.nflogo).into(intgralMallViewCache.IntgralMallImage);
                            }
                        }
                    }
                } else {
                    intgralMallViewCache.IntgralMallImage
                            .setBackgroundResource(R.drawable.list_image_default_logo);
                }
                // extproperty is parsed as a JSON object; inteScore fills the score text and
                // inteCount the remaining-count text, and both stay empty when extproperty is
                // blank or parses to nothing.
                String extProperty = MapUtils.getString(thisMap, "extproperty");
                String needScore = "";
                String surplusAmount = "";
                if (null != extProperty && !StringUtils.isBlank(extProperty)) {
                    HashMap<String, String> hashMap = JsonUtils.toHashMap(extProperty);
                    if (null != hashMap && hashMap.size() > 0) {
                        needScore = MapUtils.getString(hashMap, "inteScore");
                        surplusAmount = MapUtils.getString(hashMap, "inteCount");
                    }
                }
                intgralMallViewCache.IntgralMallScore.setText(needScore);
                intgralMallViewCache.IntgralMallSurplus.setText(surplusAmount);
                // 设置事件

                final String url = imageUrl;
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Mall rows open the article screen with the loaded image URL, or an empty
                        // one when loading was suppressed, and pass no views to grey.
                        dealItemClick(null, null, thisMap, currentID, url);
                    }
                });
            }
            break;
            case TYPE_10: // 景点稿件
            {
                // Spot rows reuse the ordinary mapping and tap through to the article screen.
                final int currentID = (216 == columnStyle) ? (position - 1) : GetListIndex(position - nCnt);
                final HashMap<String, String> thisMap = dataList.get(currentID);
                // 设置标题
                String title = MapUtils.getString(thisMap, "title");
                String publishTime = DateUtils.transRelativeTime(MapUtils.getString(thisMap, "publishtime"));
                String extProperty = MapUtils.getString(thisMap, "extproperty");
                // 设置位置
                String keyWord = MapUtils.getString(thisMap, "keyWord");
                // The row's keyWord field fills the position label, which is hidden when blank.
                if (!StringUtils.isBlank(keyWord) && null != viewspotViewCache.position) {
                    viewspotViewCache.position.setText(keyWord);
                    viewspotViewCache.position.setVisibility(View.VISIBLE);
                } else if (null != viewspotViewCache.position) {
                    viewspotViewCache.position.setVisibility(View.GONE);
                }
                HashMap<String, String> map = null;
                if (!StringUtils.isBlank(extProperty)) {
                    // The discount label appears only when extproperty parses to a map with a
                    // non-blank discountUrl.
                    map = JsonUtils.json2Map(extProperty);
                }
                if (null != map && null != viewspotViewCache.discount) {
                    if (!StringUtils.isBlank(MapUtils.getString(map, "discountUrl"))) {
                        viewspotViewCache.discount.setVisibility(View.VISIBLE);
                    } else {
                        viewspotViewCache.discount.setVisibility(View.GONE);
                    }
                } else if (null != viewspotViewCache.discount) {
                    viewspotViewCache.discount.setVisibility(View.GONE);
                }
                viewspotViewCache.timeView.setText(publishTime);

                // Spot rows read readCount rather than countClick and show it without the reader
                // suffix.
                String readCount = MapUtils.getString(thisMap, "readCount");
                if (viewspotViewCache.readCountTV != null) {
                    viewspotViewCache.readCountTV.setText(readCount);
                }
                viewspotViewCache.titleView.setText(title);
                if (viewspotViewCache.tag != null) {

                    if (!StringUtils.isBlank(MapUtils.getString(thisMap, "isRel"))) {
                        isRel = Integer.parseInt(MapUtils.getString(thisMap, "isRel"));
                    }
                    if (isRel == 0) {
                        tag = MapUtils.getString(thisMap, "tag");
                    } else if (isRel == 1) {
                        tag = MapUtils.getString(thisMap, "colName");
                        tag = tag.substring(tag.lastIndexOf("~") + 1);
                    }
                    if (!StringUtils.isBlank(tag)) {
                        viewspotViewCache.tag.setText(tag);
                        viewspotViewCache.tag.setVisibility(View.VISIBLE);
                    } else {
                        viewspotViewCache.tag.setVisibility(View.GONE);
                    }
                }
                String picPath = MapUtils.getString(thisMap, "picSmall");
                if (StringUtils.isBlank(picPath)) {
                    picPath = MapUtils.getString(thisMap, "picMiddle");
                }

                if (StringUtils.isBlank(picPath)) {
                    picPath = MapUtils.getString(thisMap, "picBig");

                }
                // 加载图片.
                String imageUrl = "";
                if (!StringUtils.isBlank(picPath) && null != viewspotViewCache.imageView) {
                    imageUrl = "" + picPath;
                    viewspotViewCache.imageView.setVisibility(View.VISIBLE);
                    if (!isChecked) {
                        if (imageUrl.indexOf("http") < 0)
                            imageUrl = pubServer + imageUrl;
                        viewspotViewCache.imageView.setImageResource(R.drawable.list_image_default_logo);
                        if (!StringUtils.isBlank(imageUrl)) {
                            Log.d("lcy", "NewsAdapter imageUrl == " + imageUrl);
                            Glide.with(activity).load(imageUrl).centerCrop().crossFade()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.nflogo).into(viewspotViewCache.imageView);
                        }
                    } else {
                        if (is2Gor3G) {
                            viewspotViewCache.imageView
                                    .setImageResource(R.drawable.list_image_default_logo);
                            imageUrl = "";
                        } else {
                            if (imageUrl.indexOf("http") < 0)
                                imageUrl = pubServer + imageUrl;
                            viewspotViewCache.imageView.setImageResource(R.drawable.list_image_default_logo);
                            if (!StringUtils.isBlank(imageUrl)) {
                                Log.d("lcy", "NewsAdapter imageUrl == " + imageUrl);
                                Glide.with(activity).load(imageUrl).centerCrop().crossFade()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.drawable.nflogo).into(viewspotViewCache.imageView);
                            }

                        }

                    }
                } else if (null != viewspotViewCache.imageView) {

                    viewspotViewCache.imageView.setVisibility(View.GONE);
                }
                // Spot rows vary the fonts by origin: from the video screen the abstract is left
                // alone, from the maintain screen the time is left alone, and fontStyle 1 applies
                // only when neither flag is set.
                if (fontStyle == 0) {
                    if (isFromVideo) {
                        viewspotViewCache.titleView.setTypeface(Typeface.DEFAULT);
                        viewspotViewCache.timeView.setTypeface(Typeface.DEFAULT);
                    } else if (isFromMaintain) {
                        viewspotViewCache.titleView.setTypeface(Typeface.DEFAULT);
                        viewspotViewCache.abstractView.setTypeface(Typeface.DEFAULT);
                    } else {
                        viewspotViewCache.titleView.setTypeface(Typeface.DEFAULT);
                        viewspotViewCache.abstractView.setTypeface(Typeface.DEFAULT);
                        viewspotViewCache.timeView.setTypeface(Typeface.DEFAULT);
                    }
                } else if (fontStyle == 1) {
                    if (!isFromVideo && !isFromMaintain) {
                        viewspotViewCache.titleView.setTypeface(readApp.getTypeface());
                        viewspotViewCache.abstractView.setTypeface(readApp.getTypeface());
                        viewspotViewCache.timeView.setTypeface(readApp.getTypeface());
                    }
                }

                final TextView titleView = viewspotViewCache == null ? null : viewspotViewCache.titleView;
                final TextView abstractView = viewspotViewCache == null ? null : viewspotViewCache.abstractView;
                // 设置事件
                final String url = imageUrl;


                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dealItemClick(titleView, abstractView, thisMap, currentID, url);
                    }
                });
                if (ReadStatusHelper.isReadStatusMarked(mContext)) {
                    if (ReadStatusHelper.isRead(activity, mContext, MapUtils.getInteger(thisMap, "fileId"))) {
                        if (null != viewspotViewCache.titleView) {
                            viewspotViewCache.titleView.setTextColor(Color.parseColor("#a7a7a7"));
                        }
                        if (null != viewspotViewCache.abstractView) {
                            viewspotViewCache.abstractView.setTextColor(Color.parseColor("#a7a7a7"));
                        }
                    } else {
                        if (null != viewspotViewCache.titleView) {
                            viewspotViewCache.titleView.setTextColor(Color.parseColor("#414347"));
                        }
                        if (isFromMaintain) {
                            if (null != viewspotViewCache.abstractView) {
                                viewspotViewCache.abstractView.setTextColor(Color.parseColor("#3D7FBE"));
                            }
                        } else {
                            if (null != viewspotViewCache.abstractView) {
                                viewspotViewCache.abstractView.setTextColor(Color.parseColor("#8A8D94"));
                            }
                        }
                    }
                }
            }
            break;
            case TYPE_12: {
                final int currentID = (216 == columnStyle) ? (position - 1) : GetListIndex(position - nCnt);

                HashMap<String, String> thisMap = dataList.get(currentID);

                // 设置标题
                String title = MapUtils.getString(thisMap, "title");
                psViewCache.pslist_username.setText(title);
                String picPath = MapUtils.getString(thisMap, "picSmall");
                if (StringUtils.isBlank(picPath)) {
                    picPath = MapUtils.getString(thisMap, "picMiddle");
                }

                if (StringUtils.isBlank(picPath)) {
                    picPath = MapUtils.getString(thisMap, "picBig");
                }
                // 加载图片.
                String imageUrl = "";
                if (isFromSearch) {
                    psViewCache.pslist_userphoto.setVisibility(View.GONE);
                } else {
                    if (!StringUtils.isBlank(picPath)) {
                        imageUrl = "" + picPath;
                        psViewCache.pslist_userphoto.setVisibility(View.VISIBLE);
                        if (!isChecked) {
                            if (imageUrl.indexOf("http") < 0)
                                imageUrl = pubServer + imageUrl;
                            if (!StringUtils.isBlank(imageUrl)) {
                                // Stored in a shared field; the click listener reads the field
                                // when tapped, so it passes the URL of whichever row stored one
                                // last.
                                psImageUrl = imageUrl;
                                Log.i(TAG, "TYPE_12===imageUrl===" + imageUrl);
                                Glide.with(activity).load(imageUrl).centerCrop().crossFade()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.drawable.nflogo).into(psViewCache.pslist_userphoto);
                            }
                        } else {
                            if (is2Gor3G) {
                                psViewCache.pslist_userphoto
                                        .setImageResource(R.drawable.list_image_default_big);
                            } else {
                                if (imageUrl.indexOf("http") < 0)
                                    imageUrl = pubServer + imageUrl;
                                if (!StringUtils.isBlank(imageUrl)) {
                                    psImageUrl = imageUrl;
                                    Glide.with(activity).load(imageUrl).centerCrop().crossFade()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .placeholder(R.drawable.nflogo).into(psViewCache.pslist_userphoto);
                                }

                            }

                        }
                    } else {

                        psViewCache.pslist_userphoto.setImageResource(R.drawable.list_image_default_big);

                    }
                }

                // 设置简介
                String introTitle = MapUtils.getString(thisMap, "introtitle");
                if (!StringUtils.isBlank(introTitle)) {
                    psViewCache.pslit_userinfo.setText(introTitle);
                } else {
                    psViewCache.pslit_userinfo.setText("");
                }

                // 设置事件
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dealPoliticalSituation(thisMap, psImageUrl);
                    }
                });

            }
            break;
            case TYPE_13: {
                // Three-picture rows use the same mapping; their tap target depends on
                // articleType.
                final int currentID = (216 == columnStyle) ? (position - 1) : GetListIndex(position - nCnt);

                Log.i(TAG, "image执行了getview方法，position===" + position);

                // The raw picSmall value, without any prefix, is what the article screen receives
                // when showStyle is 0.
                final HashMap<String, String> thisMap = dataList.get(currentID);
                // 图片地址
                final String imageUrl = MapUtils.getString(thisMap, "picSmall");
                // 设置标题
                String title = MapUtils.getString(thisMap, "title");
                String timeStr = MapUtils.getString(thisMap, "publishtime");
                // 根据发布时间的不同转化显示
                String time = DateUtils.transRelativeTime(timeStr);

                String countClick = MapUtils.getString(thisMap, "countClick");
                String commentCount = MapUtils.getString(thisMap, "commentCount");
                if (null != holder_view.commentCountTV) {
                    holder_view.commentCountTV.setText(commentCount);
                }
                if (null != holder_view.textView) {
                    holder_view.textView.setText(title);
                }
                if (holder_view.readCount_tv != null)
                    holder_view.readCount_tv.setText(countClick + "人阅读");
                if (holder_view.time != null) {
                    holder_view.time.setText(time);
                }
                if (holder_view.tag != null) {
                    if (!StringUtils.isBlank(MapUtils.getString(thisMap, "isRel"))) {
                        isRel = Integer.parseInt(MapUtils.getString(thisMap, "isRel"));
                    }
                    if (isRel == 0) {
                        tag = MapUtils.getString(thisMap, "tag");
                    } else if (isRel == 1) {
                        tag = MapUtils.getString(thisMap, "colName");
                        tag = tag.substring(tag.lastIndexOf("~") + 1);
                    }
                    Log.i(TAG, "category===" + tag);
                    tag = "";
                    if (!StringUtils.isBlank(tag)) {
                        holder_view.tag.setText(tag);
                        holder_view.tag.setVisibility(View.VISIBLE);
                        holder_view.station.setVisibility(View.VISIBLE);
                    } else {
                        holder_view.tag.setVisibility(View.GONE);
                        holder_view.station.setVisibility(View.GONE);
                    }
                }

                String extProperty = MapUtils.getString(thisMap, "extproperty");
                int detailsStyle = 0;
                if (null != extProperty && !StringUtils.isBlank(extProperty)) {
                    HashMap<String, String> hashmap = JsonUtils.toHashMap(extProperty);
                    if (null != hashmap && hashmap.size() > 0) {
                        detailsStyle = MapUtils.getInteger(hashmap, "detailsStyle");
                    }
                }
                // Only the first of the three slots is filled below; the other two keep whatever
                // they showed.
                final ArrayList<ImageView> imageViewList = new ArrayList<ImageView>();
                imageViewList.add(holder_view.imageView1);
                imageViewList.add(holder_view.imageView2);
                imageViewList.add(holder_view.imageView3);

                String imageName = "";
                String threePhotos = MapUtils.getString(thisMap, "threePhotosUrl");
                Log.i(TAG, "images===" + threePhotos);
                if (threePhotos != null) {
                    try {
                        if (!threePhotos.trim().equals("")) {
                            String imageTemp = threePhotos.substring(threePhotos.indexOf("[") + 1, threePhotos.lastIndexOf("]"));
                            Log.i(TAG, "imageTemp===" + imageTemp);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 大图模式使用中图
                String re = MapUtils.getString(thisMap, "picMiddle");
                // One picture is chosen, picMiddle first, then picBig, then picSmall, and loaded
                // as given, without the pubServer prefix.
                if (StringUtils.isBlank(re)) {
                    re = MapUtils.getString(thisMap, "picBig");
                }
                if (StringUtils.isBlank(re)) {
                    re = MapUtils.getString(thisMap, "picSmall");
                }
                if (!StringUtils.isBlank(re)) {
                    Log.i(TAG, "大图稿件有图片");
                    // 加载图片
                    if (!isChecked) {

                        imageViewList.get(0).setImageResource(R.drawable.list_image_default_big);
                        if (!StringUtils.isBlank(re)) {
                            Log.d("lcy", "NewsAdapter imageUrl == " + imageName);
                            // With isChecked false this load has no placeholder and no centerCrop;
                            // the default image set on the line above shows until it completes.
                            Glide.with(activity).load(re).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageViewList.get(0));
                        }
                    } else {
                        if (is2Gor3G) {
                            imageViewList.get(0).setImageResource(R.drawable.list_image_default_big);
                        } else {
                            imageViewList.get(0).setImageResource(R.drawable.list_image_default_big);
                            if (!StringUtils.isBlank(re)) {
                                Log.d("lcy", "NewsAdapter imageUrl == " + imageName);
                                Glide.with(activity).load(re).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.drawable.list_image_default_big).into(imageViewList.get(0));
                            }
                        }
                    }
                } else {
                    Log.i(TAG, "大图稿件没有图片");
                    imageViewList.get(0).setImageResource(R.drawable.list_image_default_big);
                }

                //获取稿件大图模式展示样式
                int showStyle;
                // articleType picks the tap target: 0 opens the article screen, 6 the live detail
                // screen, and anything else, including the default 1 for a blank value, the image
                // viewer; a non-numeric articleType makes parseInt throw.
                if (!StringUtils.isBlank(MapUtils.getString(thisMap, "articleType"))) {
                    showStyle = Integer.parseInt(MapUtils.getString(thisMap, "articleType"));
                } else {
                    showStyle = 1;
                }

                final TextView titleView = holder_view.textView == null ? null : holder_view.textView;
                // 设置事件
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (showStyle == 0) {
                            dealItemClick(titleView, null, thisMap, currentID, imageUrl);
                        } else if (showStyle == 6) {
                            dealLive(thisMap);
                        } else {
                            dealImageItemClick(titleView, null, thisMap, currentID);
                        }
                    }
                });
                if (ReadStatusHelper.isReadStatusMarked(mContext)) {
                    if (ReadStatusHelper.isRead(activity, mContext, MapUtils.getInteger(thisMap, "fileId"))) {
                        if (null != holder_view.textView) {
                            holder_view.textView.setTextColor(Color.parseColor("#a7a7a7"));
                        }
                    } else {
                        if (null != holder_view.textView) {
                            holder_view.textView.setTextColor(Color.parseColor("#414347"));
                        }
                    }
                }
            }
            break;
            // Loads the column's pad icon into the icon view created earlier in this call; style
            // 216 rows therefore need a non-null currentColumn.
            case TYPE_COLUMN_ICON:
                // 加载栏目图标
                Glide.with(activity).load(currentColumn.getPadIcon()).centerCrop().crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.list_image_default_logo).into(columnIconImage);
                break;

        }
        // Every branch returns the view it built or recovered, with its listener replaced for this
        // row.
        return convertView;
    }

    /**
     * Builds a SeeLiving from the row and opens the live detail screen; the live item id comes
     * from linkID while the newsid extra comes from fileId.
     */
    protected void dealLive(HashMap<String, String> map) {
        // Each tap handler first reports the click with the row's fileId and the column path and
        // submits a browse-content task, and only then opens its screen.
        XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(
                MapUtils.getString(map, "fileId"), fullNodeName);
        readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
        SeeLiving seeLiving = new SeeLiving();
        Log.i(TAG, "SpecialNewsAdapter-dealLive-thisMap-" + map.toString());
        seeLiving.countPraise = MapUtils.getInteger(map, "countPraise");
        seeLiving.fileId = MapUtils.getString(map, "linkID");
        seeLiving.title = MapUtils.getString(map, "title");
        seeLiving.publishtime = MapUtils.getString(map, "publishtime");
        seeLiving.content = MapUtils.getString(map, "attAbstract");
        seeLiving.url = MapUtils.getString(map, "url");
        seeLiving.multimediaLink = MapUtils.getString(map, "multimediaLink");
        Intent intent = new Intent(activity, LivingListItemDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", seeLiving);
        // Integer.valueOf throws NumberFormatException when fileId is blank or not numeric, and
        // the screen is then not opened.
        bundle.putInt("newsid", Integer.valueOf(MapUtils.getString(map, "fileId")));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    protected void dealSpecial(HashMap<String, String> map) {
        XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(
                MapUtils.getString(map, "fileId"), fullNodeName);
        readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
        // linkID is both stored in specialnodeid, which keeps the last topic opened, and sent as
        // the specialnodeid extra.
        specialnodeid = MapUtils.getString(map, "linkID");
        Intent intent = new Intent(activity, XHSpecialActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("specialnodeid", specialnodeid);
        bundle.putInt("newsid", MapUtils.getInteger(map, "fileId"));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Replaces the list and rebuilds the header and list index tables; nothing here notifies the
     * ListView, so the caller has to do that.
     */
    public void setData(ArrayList<HashMap<String, String>> dataList) {
        this.dataList = dataList;
        InitTopListIndex();
    }

    /**
     * Swaps the list without rebuilding arrForIndex or topArticleListIndex; styles 205, 212 and
     * 216 map positions without them, while other styles keep using the tables built for the
     * previous list.
     */
    public void setChannelData(ArrayList<HashMap<String, String>> dataList) {
        this.dataList = dataList;
    }

    /**
     * Clears the list in place; the index tables are left as they were, and getCount returns 0 for
     * ordinary styles and 1 for style 216 afterwards.
     */
    public void setClear() {
        if (dataList != null) dataList.clear();
    }

    /**
     * Every branch caps the row count at five, so at most five rows including any header or icon
     * row are shown.
     */
    @Override
    public int getCount() {
        if (216 == columnStyle) {
            // Style 216 adds the icon row: three data rows give 4, eight give 5, and a null list
            // gives 1.
            int count = this.dataList == null ? 1 : this.dataList.size() + 1;
            if (count > 5) {
                count = 5;
            } else if (this.dataList != null) {
                count = this.dataList.size() + 1;
            }
            return count;
        }
        // For 205 and 212 topArticleNum is 0 after construction, so the header row is added to the
        // list: two rows give 3 and a null list gives 1.
        if (LOCATION_CHANNEL.equals(String.valueOf(columnStyle)) || DATA_CHANNEL.equals(String.valueOf(columnStyle))) {
            //位置推送栏目、数据栏目
            if (topArticleNum == 0) {
                int count = this.dataList == null ? 1 : this.dataList.size() + 1;
                if (count > 5) {
                    count = 5;
                } else if (this.dataList != null) {
                    count = this.dataList.size() + 1;
                }
                return count;
            }
            // With top articles the count is the list rows plus two, e.g. five rows with two top
            // rows give 5, and a list no longer than topArticleNum gives 2.
            int count = (this.dataList != null && this.dataList.size() > topArticleNum) ? (this.dataList.size() - topArticleNum) + 2 : 2;
            if (count > 5) {
                count = 5;
            }
            return count;
        }
        // An empty list shows no rows at all, not even a header; a null list falls through to the
        // branches below, which count one row.
        if (dataList != null && dataList.size() == 0) {
            return 0;
        }
        if (topArticleNum == 0) {
            // Without a header each data row is one screen row: three rows give 3, seven give 5.
            int count = (this.dataList != null && this.dataList.size() > topArticleNum) ? this.dataList.size() - topArticleNum : 1;
            if (count > 5) {
                count = 5;
            } else {
                count = this.dataList != null && this.dataList.size() > topArticleNum ? this.dataList.size() - topArticleNum : 1;
            }
            return count;
        } else {
            // With a header the first screen row stands for all top rows: four rows with two top
            // rows give 3, that is the header and two list rows.
            int count1 = (this.dataList != null && this.dataList.size() > topArticleNum) ? (this.dataList.size() - topArticleNum) + 1 : 1;
            if (count1 > 5) {
                count1 = 5;
            } else {
                count1 = this.dataList != null && this.dataList.size() > topArticleNum ? this.dataList.size() - topArticleNum + 1 : 1;
            }
            return count1;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Also writes the shared type and isBigMode fields as a side effect of classifying the row.
     */
    @Override
    public int getItemViewType(int position) {
        // 所有头元素(轮播图+焦点图)
        int topNums = (topArticleNum == 0) ? 0 : topArticleNum;

        // Style 216 always shows the column icon at position zero.
        if (216 == columnStyle && 0 == position) {
            type = TYPE_COLUMN_ICON;
            return type;
        }

        // The location and data columns always have a header at position zero, even with no top
        // articles.
        if (LOCATION_CHANNEL.equals(String.valueOf(columnStyle)) && 0 == position) {
            // 位置推送栏目头部
            type = TYPE_1;
            return type;
        }
        if (DATA_CHANNEL.equals(String.valueOf(columnStyle)) && 0 == position) {
            // 数据栏目头部
            type = TYPE_1;
            return type;
        }
        // Any other column has a header at position zero only when it holds top articles.
        if (this.topArticleNum != 0 && 0 == position) {
            type = TYPE_1;
        } else {
            // 普通列表要区分是否带头顶
            int listPos = topNums > 0 ? 1 : 0;
            // Uses the same position-to-index mapping as getView, so the type is read from the row
            // that getView will bind.
            int currentID = GetListIndex(position - listPos);
            // One more is subtracted when the current column's style string is "216", matching
            // getView's position minus one for style 216: position 1 gives GetListIndex(1) = 1,
            // then 0.
            if (null != currentColumn && (currentColumn.getColumnStyle().equalsIgnoreCase("216"))) {
                currentID = currentID - 1;
            }
            Log.i(TAG, "position===" + position + ",nCnt===" + listPos + "," + "currentID===" + currentID);
            // A negative index yields 1, which is TYPE_2, without touching the type field.
            if (currentID < 0) {
                return 1;
            }
            // An index at or past the list size leaves type as the previous call set it.
            if (currentID < dataList.size()) {
                HashMap<String, String> thisMap = dataList.get(currentID);
                // 要判断稿件类型，来展示不同模板
                String headerType = MapUtils.getString(thisMap, "articleType");
                Log.i(TAG, "SpecialNewsAdapter-headerType===" + headerType);
                // bigPic must be numeric when present; 1 switches the ordinary, video, life and
                // picture templates to their big variants below.
                if (!StringUtils.isBlank(MapUtils.getString(thisMap, "bigPic"))) {
                    isBigMode = Integer.parseInt(MapUtils.getString(thisMap, "bigPic"));
                }
                // articleType codes map to templates as follows: 7 and 72 activity, 8 ad banner, 4
                // video, 1 picture news, 3 special topic, 68 vote, 70 points mall, 71 scenic spot,
                // 6 life; anything else, blank included, is an ordinary article.
                if ("7".equals(headerType)) {
                    // 活动稿
                    type = TYPE_3;
                } else if ("8".equals(headerType)) {
                    // 广告通栏模板
                    type = TYPE_4;
                } else if ("4".equals(headerType)) {
                    // 视频模板
                    type = TYPE_5;
                } else if ("1".equals(headerType)) {
                    // 图片新闻模板
                    type = TYPE_6;
                } else if ("3".equals(headerType)) {
                    // 专题
                    type = TYPE_7;
                } else if ("68".equals(headerType)) {
                    // 投票
                    type = TYPE_8;
                } else if ("70".equals(headerType)) {
                    // 积分商城
                    type = TYPE_9;
                } else if ("71".equals(headerType)) {
                    //景点新闻类型
                    type = TYPE_10;
                } else if ("72".equals(headerType)) {
                    // 活动稿
                    type = TYPE_3;
                } else if ("6".equals(headerType)) {
                    //生活新闻类型
                    type = TYPE_11;
                } else {
                    type = TYPE_2;
                }
                // Only these four templates have big variants; any other type stays as chosen even
                // when isBigMode is 1.
                if (type == TYPE_5 && isBigMode == 1) {
                    type = TYPE_5_BIG;//大图视频
                }
                if (type == TYPE_2 && isBigMode == 1) {
                    type = TYPE_2_BIG;//普通稿件大图新增类型
                }
                if (type == TYPE_11 && isBigMode == 1) {
                    type = TYPE_11_BIG;//大图生活
                }
                if (type == TYPE_6 && isBigMode == 1) {
                    type = TYPE_6_BIG;//大图图片
                }
            }
        }
        return type;
    }

    @Override
    public HashMap<String, String> getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_COUNTER;
    }

    /**
     * 展示普通稿件（Intent to NewsDetail）
     */
    protected void dealItemClick(TextView titleView,
                                 TextView abstractView, final HashMap<String, String> thisMap,
                                 int currentID, String imageUrl) {

        // Opens the native article screen with row and column details; the title is greyed at once
        // so the row shows as read without waiting for a rebind.
        XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(
                MapUtils.getString(thisMap, "fileId"), fullNodeName);
        readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
        if (null != titleView) {
            titleView.setTextColor(Color.parseColor("#a7a7a7"));
        }
        Intent intent = new Intent();
        // 给出标题、索引号、imageUrl等，转发到新闻详情
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", imageUrl);// 可以直接给路径，让详情去加载
        bundle.putString("columnId", columnId);
        String extPropertyStr = MapUtils.getString(thisMap, "extproperty");
        if (null != extPropertyStr && !StringUtils.isBlank(extPropertyStr)) {
            // A row counts as a score item when its extproperty text contains "integral" anywhere;
            // only then is the whole dataList added to the extras, which makes the bundle as large
            // as the list.
            isScore = extPropertyStr.contains("integral");
        } else {
            isScore = false;
        }
        bundle.putBoolean("isScore", isScore);
        if (isScore) {
            bundle.putSerializable("dataList", dataList);
        }
        // totalCounter is the full list size and currentID the dataList index, not the screen
        // position.
        bundle.putInt("totalCounter", dataList.size());
        bundle.putInt("currentID", currentID);
        bundle.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));
        bundle.putInt("thisParentColumnId", thisParentColumnId);
        bundle.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));
        bundle.putString("thisParentColumnName", this.thisParentColumnName);
        bundle.putString("fullNodeName", fullNodeName);
        // The same fileId is sent under theNewsID and news_id, and the parent column id under
        // thisParentColumnId and column_id.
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
     * 图片新闻详情
     */
    protected void dealImageItemClick(TextView titleView,
                                      TextView abstractView, final HashMap<String, String> thisMap,
                                      int currentID) {
        // Opens the image viewer with share and content URLs and column details; unlike the
        // article screen it gets string ids and no image path.
        XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(
                MapUtils.getString(thisMap, "fileId"), fullNodeName);
        readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
        if (null != titleView) {
            titleView.setTextColor(Color.parseColor("#a7a7a7"));
        }
        Intent intent = new Intent();
        Bundle bundle2 = new Bundle();
        Log.i(TAG, "点击查看某一个图片");
        bundle2.putString("shareUrl",
                MapUtils.getString(thisMap, "shareUrl"));
        bundle2.putString("theContentUrl", MapUtils.getString(thisMap, "contentUrl"));
        bundle2.putBoolean("isCollect", false);
        bundle2.putString("fileId",
                MapUtils.getString(thisMap, "fileId"));
        bundle2.putString("columnId", this.columnId);
        bundle2.putInt("theParentColumnId", this.thisParentColumnId);
        bundle2.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));
        bundle2.putString("theParentColumnName", this.thisParentColumnName);
        bundle2.putString("version", MapUtils.getString(thisMap, "version"));
        bundle2.putString("title", MapUtils.getString(thisMap, "title"));
        bundle2.putString("articleType",
                MapUtils.getString(thisMap, "articleType"));
        // fullNodeName is added only when a Column was given; the viewer then lacks it for columns
        // built from a name alone.
        if (null != currentColumn) {
            bundle2.putString("fullNodeName", currentColumn.getFullNodeName());
        }
        bundle2.putInt("news_id", MapUtils.getInteger(thisMap, "fileId"));
        bundle2.putInt("column_id", this.thisParentColumnId);

        intent.putExtras(bundle2);
        // The intent names its component through mContext but is started from activity, which may
        // be the parent.
        intent.setClass(mContext, ImageViewActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 展示广告稿件（Intent to LinkWebViewActivity）
     */
    protected void dealAdItemClick(TextView titleView,
                                   TextView abstractView, final HashMap<String, String> thisMap,
                                   int currentID) {
        // Plays the row's video when videoUrl is set, otherwise opens contentUrl in the web view
        // activity with sharing turned on.
        XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(
                MapUtils.getString(thisMap, "fileId"), fullNodeName);
        readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
        if (null != titleView) {
            titleView.setTextColor(Color.parseColor("#a7a7a7"));
        }
        String url = MapUtils.getString(thisMap, "contentUrl");
        String videoUrl = MapUtils.getString(thisMap, "videoUrl");
        Log.i(TAG, "要播放的url====" + videoUrl);
        // A non-empty videoUrl takes priority over contentUrl for every row sent here.
        if (videoUrl != null && !videoUrl.equals("")) {
            Log.i(TAG, "广告稿件中有视频资源");
            // Without a network connection only a toast with the network_error string appears and
            // nothing is started.
            if (InfoHelper.checkNetWork(mContext)) {
                Log.i(TAG, "开始播放视频了");
                Uri uri = Uri.parse(videoUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // setDataAndType replaces both the data and the type, so the type set on this line
                // has no further effect.
                intent.setType("video/*");
                intent.setDataAndType(uri, "video/*");
                try {
                    // Started for a result with request code 202, so the host's onActivityResult
                    // receives it; with no player installed a toast is shown instead.
                    activity.startActivityForResult(intent,
                            202);
                } catch (ActivityNotFoundException e1) {
                    Toast.makeText(mContext, "该视频无法播放",
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.network_error),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.i(TAG, "广告稿件中没有视频资源");
            if (url.startsWith("HTTP://")) {
                url = "http" + url.substring(4);
            } else if (url.startsWith("HTTPS://")) {
                url = "https" + url.substring(5);
            }
            Log.i(TAG, "SpecialNewsAdapter-dealAdItemClick-thisMap:" + thisMap.toString());
            Intent intent = new Intent(activity,
                    LinkWebViewActivity.class);
            intent.putExtra("URL", url);
            Bundle bundle = new Bundle();
            //点击分享时的链接url
            bundle.putString("shareUrl", MapUtils.getString(thisMap, "contentUrl"));
            bundle.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));
            bundle.putString("title", MapUtils.getString(thisMap, "title"));
            bundle.putString("imageUrl", MapUtils.getString(thisMap, "picSmall"));
            bundle.putString("title", MapUtils.getString(thisMap, "title"));
            if (null != currentColumn) {
                bundle.putString("fullNodeName", currentColumn.getFullNodeName());
            }
            bundle.putString("isHasShare", "true");
            intent.putExtras(bundle);
            // A missing web view activity is logged and the tap is otherwise ignored.
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.w(TAG, "Nothing available to handle " + intent);
            }
        }
    }

    //判断手机是在2G ，3G ，4G ，还是wifi状态下
    public static boolean getNetType(Context context) {
        // Returns false on Wi-Fi and true on any other active network, storing the answer in the
        // static is2Gor3G; any exception while probing returns false and leaves the field as it
        // was.
        try {
            ConnectivityManager conManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
            // Lowering the name and then comparing without case means "WIFI", "Wifi" and "wifi"
            // all count as Wi-Fi.
            if (networkInfo.getTypeName().toLowerCase()
                    .equalsIgnoreCase("wifi")) {
                is2Gor3G = false;
            } else {
                networkInfo.getExtraInfo().toLowerCase();
                is2Gor3G = true;
            }
            return is2Gor3G;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * 高亮关键字搜索
     *
     * @param title
     * @param keyWords
     * @return java.lang.String
     */
    public static String matcherSearchTitle(String title, String keyWords) {
        // keyWords is compiled as a case-insensitive regular expression, so regex metacharacters
        // in it act as operators; each match is wrapped in a red font tag, e.g. title "Apple pie"
        // with "apple" gives "<font color='#ff0000'>Apple</font> pie".
        keyWords = "(?i)" + keyWords;
        StringBuffer sb = new StringBuffer();
        Pattern p = Pattern.compile(keyWords);
        Matcher m = p.matcher(title);
        while (m.find()) {
            m.appendReplacement(sb, "<font color='#ff0000'>" + m.group()
                    + "</font>");
        }
        m.appendTail(sb);
        title = sb.toString();
        Log.i("Utils", title);
        Log.i("Utils", title);
        return title;
    }

    /**
     * Read only when a row is inflated, so rows already built keep their layout until they are
     * rebuilt.
     */
    public void setSearchKeyWords(List<String> keyWords) {
        mKeyWords = keyWords;
    }

    /**
     * Returns the live list filled when the header binds, not a copy; it stays empty until the
     * header row has been bound.
     */
    public ArrayList<HashMap<String, String>> getTopData() {
        return topDataList;
    }

    /**
     * 替换文本中的中文标点并清除特殊字符
     *
     * @param str 输入框内的文本
     * @return String
     */
    public static String stringFilter(String str) {
        // Replaces full-width brackets, exclamation mark, colon, comma, quotes and parentheses
        // with their ASCII forms, then removes corner brackets and trims, e.g. "【A】：B" becomes
        // "[A]:B".
        String formatStr = str;
        // 替换特殊字符
        formatStr = formatStr.replaceAll("【", "[").replaceAll("】", "]")
                .replaceAll("！", "!").replaceAll("：", ":");// 替换中文标号
        formatStr = formatStr.replaceAll("，", ",").replaceAll("“", "\"")
                .replaceAll("”", "\"").replaceAll("（", "(").replaceAll("）", ")");
        // A character class, so each of the two brackets is removed on its own wherever it
        // appears.
        String regEx = "[『』]"; // 清除掉特殊字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(formatStr);
        return m.replaceAll("").trim();
    }

    /**
     * Reads headingChartStyle from the row's extproperty JSON and returns 1 when extproperty is
     * blank or parses to nothing; currentID must be a valid dataList index.
     */
    private int getHeadingChartStyle(int currentID) {
        HashMap<String, String> itemMap = dataList.get(currentID);
        String extPropertyStr = MapUtils.getString(itemMap, "extproperty");
        if (null != extPropertyStr && !StringUtils.isBlank(extPropertyStr)) {
            HashMap<String, String> hashmap = JsonUtils.toHashMap(extPropertyStr);
            if (null != hashmap && hashmap.size() > 0) {
                return MapUtils.getInteger(hashmap, "headingChartStyle");
            }
        }
        return 1;
    }

    /**
     * 投票新闻详情
     *
     * @param thisMap
     */
    protected void dealBallot(HashMap<String, String> thisMap) {

    }

    /**
     * 时政访谈 详情
     *
     * @param thisMap
     * @param imageUrl
     */
    protected void dealPoliticalSituation(HashMap<String, String> thisMap, String imageUrl) {

    }

    private void setViewDispaly(ViewCache viewCache, boolean isShowReadCount, boolean isShowRealName, boolean isShowTime) {

    }

    /**
     * Holder for three-picture rows; in the search layout only textView and time are found, so the
     * bind pass null-checks the other fields.
     */
    static class Holder {
        TextView abstract_tv;
        TextView textView;
        TextView time;
        TextView commentCountTV;
        ImageView imageView1, imageView2, imageView3;
        TextView count_pic_tv;
        View station;
        TextView tag;
        TextView readCount_tv;
        RelativeLayout gridLinearLayout;
    }

    private static final class ViewCacheHeadLine//头条
    {
    }

    /**
     * Tag for the location header, which is stored in the holder so the reuse path can find it.
     */
    private static final class ViewLocCacheHead {
        LocHeaderView locheaderView = null;
    }

    private static final class ViewDataColumnCacheHead {
        DataColumnHeaderView dataColumnHeaderView = null;
    }

    private static final class ViewCacheHeadChannel//栏目
    {
    }

    /**
     * Tag for the new header view, which binding feeds with topDataList.
     */
    private static final class ViewNewCacheHead//新的栏目
    {
        NewHeaderView newHeaderView = null;
    }

    private static final class ViewPSCacheHead {
    }

    /**
     * Shared by the ordinary, video, special-topic, life and big templates; fields missing from a
     * layout stay null, which is why much of the binding null-checks them.
     */
    private static final class ViewCache//图文新闻
    {
        View station;
        TextView readCountTV = null;
        TextView commentCountTV = null;
        TextView titleView = null;
        TextView abstractView = null;
        ImageView imageView = null;
        TextView timeView = null;
        TextView tagView = null;
    }

    private static final class CouponItemViewCache//优惠券
    {
        ImageView coupon_imageView = null;
        TextView coupon_item_title = null;
        TextView coupon_start_end_time = null;
    }

    /**
     * Holder for picture rows in both sizes; the three image slots are filled in order by the bind
     * pass.
     */
    private static final class ImageItemViewCache//图片新闻
    {
        TextView image_title = null;
        TextView timeView = null;
        TextView tag = null;
        TextView readCountTV = null;
        ImageView imagelist_image1 = null;
        ImageView imagelist_image2 = null;
        ImageView imagelist_image3 = null;
        LinearLayout station = null;
        public TextView commentCountTV;
    }

    /**
     * Holder for activity rows; end_line and end_assist are the markers shown next to ended
     * activities.
     */
    private static final class ActivityItemViewCache//活动稿
    {
        ImageView imageView_top = null;
        TextView news_item_title = null;
        TextView activity_start_end_time = null;
        TextView activity_status = null;
        TextView end_line = null;
        TextView end_assist = null;
        TextView number_entries = null;
    }

    private static final class FoodViewCache {
        TextView titleView = null;
        TextView phoneView = null;
        ImageView imageView = null;
        TextView addressView = null;
    }

    /**
     * Holder for ad banners, with a single self-sizing picture.
     */
    private static final class AdViewCache//广告横栏式
    {
        TextView titleView = null;
        TextView tag = null;
        TextView readCountTV = null;
        SelfadaptionImageView image1 = null;    // 广告图片1
    }

    private static final class BallotItemViewCaceh//投票
    {
        TextView ballotTitleView = null;
        TextView ballotAbstractView = null;
        ImageView ballotImageView = null;
        TextView ballotStatusView = null;
    }

    /**
     * Holder for points-mall rows, whose hot badge is a Button shown only for dataList index 0.
     */
    private static final class IntgralMallItemViewCache//积分商城
    {
        TextView IntgralMallScore;
        Button IntgralMallHotSign;
        TextView IntgralMallTitle;
        TextView IntgralMallSurplus;
        ImageView IntgralMallImage;
    }

    private static final class PoliticalSituationViewCache//时政访谈
    {
        TextView pslist_text;    //节目文案
        ImageView pslist_userphoto;    //用户头像
        TextView pslist_username;    //用户姓名
        TextView pslit_userinfo;    //用户简介
    }

    /**
     * Holder for scenic-spot rows, adding a discount label and a position label to the ordinary
     * fields.
     */
    private static final class ViewSpotItemViewCache//景点稿件
    {
        TextView readCountTV = null;
        TextView titleView = null;
        TextView abstractView = null;
        ImageView imageView = null;
        TextView timeView = null;
        TextView tag = null;
        TextView discount = null;
        TextView position = null;
    }
}
