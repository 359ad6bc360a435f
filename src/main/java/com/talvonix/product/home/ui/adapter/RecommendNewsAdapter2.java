/*
 * Binds a list of string maps, one per article, to the rows of a news list. Each row's layout is
 * chosen from the map's articleType and bigPic values, and a tap on a row is routed to the
 * matching detail, image, special, live or web screen. getView asks getItemViewType for the row
 * type, reuses or inflates a layout, and keeps a holder in the view tag. It then passes the map to
 * the holder's setData, which fills text and images and wires the click and delete listeners. A
 * delete tap opens a reason popup; confirming it collapses the row, removes the map from the
 * shared dataList and calls notifyDataSetChanged, which also empties the position-keyed
 * recommendMap cache.
 */
package com.talvonix.product.home.ui.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.talvonix.product.home.ui.XHSpecialActivity;
import com.talvonix.product.home.ui.newsFragments.NewsColumnListFragment;
import com.talvonix.product.newsdetail.DetailVideoActivity;
import com.talvonix.product.newsdetail.ImageViewActivity;
import com.talvonix.product.newsdetail.LinkWebViewActivity;
import com.talvonix.product.newsdetail.LivingListItemDetailActivity;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.newsdetail.bean.FocusData;
import com.talvonix.product.newsdetail.bean.SeeLiving;
import com.talvonix.product.util.DateUtils;
import com.talvonix.product.util.EventSubmitUtil;
import com.talvonix.product.util.FontChangeUtil;
import com.talvonix.product.util.TaskSubmitUtil;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.VertifyUtils;
import com.talvonix.product.util.XY5EventSubmitUtil;
import com.talvonix.product.view.NfProgressBar;
import com.talvonix.product.view.SelfadaptionImageView;
import com.talvonix.product.widget.TagTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ListView数据适配
 */
public class RecommendNewsAdapter2 extends ArrayAdapter<HashMap<String, String>> {

    // View类型的数量
    final int VIEW_COUNTER = 20;
    private static final String TAG = "NewsAdapter";

    // for view type
    final int TYPE_NEWS = 1;//新闻
    /**
     * Each *_BIG value is the variant getItemViewType picks when the map's bigPic is 1. These
     * numbers double as ListView view type ids, so each must stay below VIEW_COUNTER.
     */
    final int TYPE_NEWS_BIG = 2;
    final int TYPE_IMAGES = 3;//图集
    final int TYPE_IMAGES_BIG = 4;
    final int TYPE_SPECIAL = 5;//专题
    final int TYPE_SPECIAL_BIG = 6;
    final int TYPE_LIVE = 7;//直播
    final int TYPE_LIVE_BIG = 8;
    final int TYPE_AD = 9;//广告
    final int TYPE_ACTIVITY = 11;//活动
    final int TYPE_VIDEO = 12;//视频
    //推荐页中的子布局类型
    final int TYPE_RECOMMEND_ARTICALE_COLUMN = 13;
    /**
     * Of the recommend types, getView diverts only TYPE_RECOMMEND_ARTICALE_COLUMN and
     * TYPE_RECOMMEND_COLUMNS to getRecommendView, before any holder logic runs.
     */
    final int TYPE_RECOMMEND_SUBCRIBE_COLUMN = 14;
    final int TYPE_RECOMMEND_COLUMNS = 15;
    final int TYPE_RECOMMEND_QUESTION_BAR = 16;
    final int TYPE_RECOMMEND_ASK_GOV = 17;
    final int TYPE_RECOMMEND_ACTIVITY = 18;

    /**
     * Length in milliseconds of the collapse animation that removes a deleted row.
     */
    static final int ANIMATION_DURATION = 500;

    private LayoutInflater inflater = null;
    public String[] pagetitles;
    /**
     * getCount, getItem and getItemViewType all read this field, and deleteCell removes entries
     * from this same list in place.
     */
    private ArrayList<HashMap<String, String>> dataList = null;
    private ArrayList<HashMap<String, String>> topDataList = new ArrayList<HashMap<String, String>>();
    private String pubServer = null;
    private int thisParentColumnId = 0;
    private String thisParentColumnName = "";
    private ReaderApplication readApp = null;
    Context mContext;
    /**
     * The constructor turns this into a query fragment: with size resource value S and screen
     * resolution R it becomes "&size=S&resolution=R".
     */
    private String imageTopSize = "&size=";
    /**
     * The constructor appends the child column id, so 42 gives "&columnId=42". The article, video
     * and image click handlers pass this whole string as their columnId extra.
     */
    private String columnId = "&columnId=";
    private int height;
    private Weather weatherResult;
    private boolean isDay;
    private String fullNodeName;
    //收藏是否有积分
    private boolean isScore = false;
    private boolean isFromSearch = false;
    /**
     * True only when the given column's style is "214"; it is passed to EventSubmitUtil with each
     * click event.
     */
    private boolean isRecommend;
    private boolean isMyFocus = false; // 是否是我的关注列表
    /**
     * Sent to the article detail screen only while isMyFocus is true; set through
     * setFocusDataInfo.
     */
    private FocusData focusData;
    private int isRel = 0;
    public List<ImageView> imageViews;
    private Column currentColumn;
    private int columnStyle;
    /**
     * The parent activity when this one is embedded, otherwise the activity itself. Screen
     * launches, the application lookup and window dimming go through it.
     */
    Activity activity;
    /**
     * Holds the linkID last opened by dealSpecial.
     */
    private String specialnodeid;
    // 最近一次计算出的item类型
    public int type;

    final String COLUMTYPE_IMAGE = "NewsImagePage";

    /**
     * Keyed by list position, it holds each built recommend row so scrolling back reuses it.
     * notifyDataSetChanged empties it so rows rebuild from current data.
     */
    private HashMap<Integer, View> recommendMap;

    /**
     * Optional owning fragment. It is null unless the nine-argument constructor received one; when
     * set, tapping the last-read divider asks it to refresh.
     */
    private final NewsColumnListFragment mView;

    /**
     * Delegates with a null parent fragment, so the last-read divider does nothing when tapped.
     */
    public RecommendNewsAdapter2(Activity activity, ArrayList<HashMap<String, String>> dataList,
                                 int columnId, String columnName, int counter, int childColumnId,
                                 int columnStyle, Column currentColumn) {
        this(activity, dataList, columnId, columnName, counter, childColumnId, columnStyle, currentColumn, null);
    }

    /**
     * Shortest form: counter and columnStyle both become 0 and no parent fragment is kept.
     */
    public RecommendNewsAdapter2(Activity activity, ArrayList<HashMap<String, String>> dataList,
                                 int columnId, String columnName, int childColumnId, Column currentColumn) {
        this(activity, dataList, columnId, columnName, 0, childColumnId, 0, currentColumn);
    }

    /**
     * The activity's application must be a ReaderApplication, because the cast below reads the
     * server, the screen resolution and the layout config from it. currentColumn may be null:
     * isRecommend then stays false and fullNodeName falls back to the given column name.
     */
    public RecommendNewsAdapter2(Activity activity, ArrayList<HashMap<String, String>> dataList,
                                 int columnId, String columnName, int counter, int childColumnId,
                                 int columnStyle, Column currentColumn, NewsColumnListFragment mParent) {
        super(activity, 0, dataList);

        mView = mParent;
        recommendMap = new HashMap<Integer, View>();
        if (currentColumn != null && currentColumn.getColumnStyle().equalsIgnoreCase("214")) {
            isRecommend = true;
        }

        this.columnStyle = columnStyle;
        if (COLUMTYPE_IMAGE.equals(columnStyle)) {
        }
        this.mContext = activity;
        // When hosted inside another activity the outer one is used, so new screens and the dimmed
        // window belong to it.
        this.activity = activity.getParent() == null ? activity : activity
                .getParent();
        this.inflater = LayoutInflater.from(mContext);
        this.dataList = dataList;
        readApp = (ReaderApplication) this.activity.getApplication();
        pubServer = readApp.pubServer;
        thisParentColumnId = columnId;
        thisParentColumnName = columnName;
        this.columnId += childColumnId;//给columnId添加 栏目ID
        this.imageTopSize += mContext.getString(R.string.NewsListTopImageSize)
                + "&resolution=" + readApp.screenResolution;

        this.currentColumn = currentColumn;
        Log.i("NewsAdapter", "currentColumn===" + currentColumn);
        // fullNodeName labels every click event and most detail-screen launches with the column
        // path.
        if (currentColumn != null) {
            this.fullNodeName = currentColumn.getFullNodeName();
        } else {
            this.fullNodeName = thisParentColumnName;
        }
    }

    // 最后阅读位置的文章ID
    private int lastPostionFileId;

    /**
     * Each bound row compares its fileId with this value and shows the last-position divider on a
     * match. This setter does not refresh the list, so rows change only when they are bound again.
     */
    public void setLastPostionFileId(int lastPostionFileId) {
        this.lastPostionFileId = lastPostionFileId;
    }

    /**
     * Takes one of three paths. Recommend types skip holders and come from getRecommendView. A
     * null or untagged convertView gets a fresh layout and holder for its type. A recycled view is
     * reused unless its holder carries needInflate from a delete, in which case a new layout
     * replaces it. ListView recycles views only within the same view type, so the tag casts match
     * the type.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View viewChoose = convertView;
        FontChangeUtil.applyFonts(mContext, convertView, readApp.getTypeface());
        // getItemViewType also stores its result in the type field, which setData later reads to
        // pick the tag label.
        final int type = getItemViewType(position);
        if (type == TYPE_RECOMMEND_ARTICALE_COLUMN || type == TYPE_RECOMMEND_COLUMNS) {
            Log.i("AAA", "AAA-city-currentID:" + position);
            Log.i("AAA", "AAA-city-dataListsize:" + dataList.size());
            return getRecommendView(position, dataList.get(position), type);
        }

        BaseItemViewCache holder = null;
        // Layouts by type: a small-image row for news, special, live and video; one large-image
        // layout for the big variants and ads; a three-image layout for galleries; and a separate
        // activity layout.
        if (viewChoose == null || viewChoose.getTag() == null) {
            // 项View的样式
            switch (type) {
                case TYPE_NEWS:
                case TYPE_SPECIAL:
                case TYPE_LIVE:
                case TYPE_VIDEO:
                    // 图片在左侧或右侧的布局
                    if (readApp.appConfigBean.imageIsLeft) {
                        viewChoose = inflater.inflate(R.layout.newslistview_item, parent, false);
                    } else {
                        viewChoose = inflater.inflate(R.layout.newslistview_image_right_item, parent, false);
                    }
                    holder = new ViewCache();
                    holder.cardView = (LinearLayout) viewChoose.findViewById(R.id.news_item_cardview);
                    holder.lastPositionView = viewChoose.findViewById(R.id.lastposition);
                    holder.titleView = (TextView) viewChoose.findViewById(R.id.news_item_title);
                    holder.abstractView = (TextView) viewChoose.findViewById(R.id.news_item_abstract);
                    holder.imageView = (ImageView) viewChoose.findViewById(R.id.news_item_image);
                    holder.detail0 = (TextView) viewChoose.findViewById(R.id.detail0);
                    holder.detail1 = (TextView) viewChoose.findViewById(R.id.detail1);
                    holder.detail2 = (TextView) viewChoose.findViewById(R.id.detail2);
                    holder.detail3 = (TextView) viewChoose.findViewById(R.id.detail3);
                    holder.tagView = (TagTextView) viewChoose.findViewById(R.id.tv_newsitem_tag);
                    // The delete icon found here is made visible by initViewStyle and given the
                    // reason popup by setData.
                    holder.deleteImageView = (ImageView) viewChoose.findViewById(R.id.delete_ico);
                    ((ViewCache) holder).imageTitleSpace = viewChoose.findViewById(R.id.news_item_image_title_space);//图片和标题的间隔
                    // initViewStyle must run after cardView is found, because it sets that view's
                    // background and margins.
                    initViewStyle(holder);
                    viewChoose.setTag(holder);
                    break;
                // 大图样式
                case TYPE_NEWS_BIG:
                case TYPE_IMAGES_BIG:
                case TYPE_SPECIAL_BIG:
                case TYPE_LIVE_BIG:
                case TYPE_AD:
                    viewChoose = inflater.inflate(R.layout.store_ad_item, parent, false);
                    holder = new ViewCache();
                    holder.cardView = (LinearLayout) viewChoose.findViewById(R.id.news_item_cardview);
                    holder.lastPositionView = viewChoose.findViewById(R.id.lastposition);
                    holder.titleView = (TextView) viewChoose.findViewById(R.id.imagelist_tv);
                    // Cast to SelfadaptionImageView so setData can apply the big or ad aspect
                    // ratio from the app config.
                    holder.imageView = (SelfadaptionImageView) viewChoose.findViewById(R.id.iamgelist_iv1);
                    holder.tagView = (TagTextView) viewChoose.findViewById(R.id.tv_newsitem_tag);
                    holder.detail0 = (TextView) viewChoose.findViewById(R.id.detail0);
                    holder.detail1 = (TextView) viewChoose.findViewById(R.id.detail1);
                    holder.detail2 = (TextView) viewChoose.findViewById(R.id.detail2);
                    holder.detail3 = (TextView) viewChoose.findViewById(R.id.detail3);
                    holder.deleteImageView = (ImageView) viewChoose.findViewById(R.id.delete_ico);
                    initViewStyle(holder);
                    viewChoose.setTag(holder);
                    break;
                // 图集模式
                case TYPE_IMAGES:
                    viewChoose = inflater.inflate(R.layout.imagelistview_item, parent, false);
                    holder = new ImageItemViewCache();
                    holder.cardView = (LinearLayout) viewChoose.findViewById(R.id.news_item_cardview);
                    holder.lastPositionView = viewChoose.findViewById(R.id.lastposition);
                    holder.titleView = (TextView) viewChoose.findViewById(R.id.imagelist_tv);
                    holder.imageView = (ImageView) viewChoose.findViewById(R.id.iamgelist_iv1);
                    ((ImageItemViewCache) holder).imageView2 = (ImageView) viewChoose.findViewById(R.id.iamgelist_iv2);
                    ((ImageItemViewCache) holder).imageView3 = (ImageView) viewChoose.findViewById(R.id.iamgelist_iv3);
                    holder.tagView = (TagTextView) viewChoose.findViewById(R.id.tv_newsitem_tag);
                    // The gallery layout is looked up without a detail0 id: the four detail slots
                    // map to detail1, detail2, detail3 and detail3 again, so the fourth slot
                    // shares the third slot's TextView.
                    holder.detail0 = (TextView) viewChoose.findViewById(R.id.detail1);
                    holder.detail1 = (TextView) viewChoose.findViewById(R.id.detail2);
                    holder.detail2 = (TextView) viewChoose.findViewById(R.id.detail3);
                    holder.detail3 = (TextView) viewChoose.findViewById(R.id.detail3);
                    holder.deleteImageView = (ImageView) viewChoose.findViewById(R.id.delete_ico);
                    initViewStyle(holder);
                    viewChoose.setTag(holder);
                    break;
                case TYPE_ACTIVITY:
                    viewChoose = inflater.inflate(R.layout.activitylist_item, parent, false);
                    // Activity rows get no delete icon and no initViewStyle call, so their
                    // background and margins come from the layout alone.
                    ActivityItemViewCache holder1_activity = new ActivityItemViewCache();
                    holder1_activity.imageView = (ImageView) viewChoose.findViewById(R.id.imageView_top);
                    holder1_activity.titleView = (TextView) viewChoose.findViewById(R.id.news_item_title);
                    holder1_activity.activity_start_end_time = (TextView) viewChoose.findViewById(R.id.activity_start_end_time);
                    holder1_activity.end_line = (TextView) viewChoose.findViewById(R.id.end_line);
                    holder1_activity.end_assist = (TextView) viewChoose.findViewById(R.id.end_assist);
                    holder1_activity.activity_status = (TextView) viewChoose.findViewById(R.id.activity_status);
                    holder1_activity.lastPositionView = viewChoose.findViewById(R.id.lastposition);

                    viewChoose.setTag(holder1_activity);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_NEWS:
                case TYPE_SPECIAL:
                case TYPE_LIVE:
                case TYPE_VIDEO:
                    // A holder whose row was deleted is replaced, since deleteCell's animation
                    // left its view shrunk or GONE.
                    holder = (ViewCache) viewChoose.getTag();
                    // 被删除的项标记为需要重新创建
                    if (((ViewCache) holder).needInflate) {
                        if (readApp.appConfigBean.imageIsLeft) {
                            viewChoose = inflater.inflate(R.layout.newslistview_item, parent, false);
                        } else {
                            viewChoose = inflater.inflate(R.layout.newslistview_image_right_item, parent, false);
                        }

                        holder = new ViewCache();
                        holder.cardView = (LinearLayout) viewChoose.findViewById(R.id.news_item_cardview);
                        holder.lastPositionView = viewChoose.findViewById(R.id.lastposition);
                        holder.titleView = (TextView) viewChoose.findViewById(R.id.news_item_title);
                        holder.abstractView = (TextView) viewChoose.findViewById(R.id.news_item_abstract);
                        holder.imageView = (ImageView) viewChoose.findViewById(R.id.news_item_image);
                        holder.detail0 = (TextView) viewChoose.findViewById(R.id.detail0);
                        holder.detail1 = (TextView) viewChoose.findViewById(R.id.detail1);
                        holder.detail2 = (TextView) viewChoose.findViewById(R.id.detail2);
                        holder.detail3 = (TextView) viewChoose.findViewById(R.id.detail3);
                        holder.tagView = (TagTextView) viewChoose.findViewById(R.id.tv_newsitem_tag);
                        holder.deleteImageView = (ImageView) viewChoose.findViewById(R.id.delete_ico);
                        ((ViewCache) holder).imageTitleSpace = viewChoose.findViewById(R.id.news_item_image_title_space);
                        initViewStyle(holder);
                        viewChoose.setTag(holder);
                    }
                    break;
                case TYPE_NEWS_BIG:
                case TYPE_IMAGES_BIG:
                case TYPE_SPECIAL_BIG:
                case TYPE_LIVE_BIG:
                case TYPE_AD:
                    holder = (ViewCache) viewChoose.getTag();
                    if (((ViewCache) holder).needInflate) {
                        viewChoose = inflater.inflate(R.layout.store_ad_item, parent, false);
                        holder = new ViewCache();
                        holder.cardView = (LinearLayout) viewChoose.findViewById(R.id.news_item_cardview);
                        holder.lastPositionView = viewChoose.findViewById(R.id.lastposition);
                        holder.titleView = (TextView) viewChoose.findViewById(R.id.imagelist_tv);
                        holder.imageView = (SelfadaptionImageView) viewChoose.findViewById(R.id.iamgelist_iv1);
                        holder.tagView = (TagTextView) viewChoose.findViewById(R.id.tv_newsitem_tag);
                        holder.detail0 = (TextView) viewChoose.findViewById(R.id.detail0);
                        holder.detail1 = (TextView) viewChoose.findViewById(R.id.detail1);
                        holder.detail2 = (TextView) viewChoose.findViewById(R.id.detail2);
                        holder.detail3 = (TextView) viewChoose.findViewById(R.id.detail3);
                        holder.deleteImageView = (ImageView) viewChoose.findViewById(R.id.delete_ico);
                        initViewStyle(holder);
                        viewChoose.setTag(holder);
                    }
                    break;
                case TYPE_IMAGES:
                    // For galleries the old tag is only checked for needInflate. When the flag is
                    // false, holder stays null and the tag is picked up after the switch.
                    ImageItemViewCache holder2 = new ImageItemViewCache();
                    // 根据View Tag判断是否需要重新创建图集Item
                    if (((ImageItemViewCache) viewChoose.getTag()).needInflate) {
                        viewChoose = inflater.inflate(R.layout.imagelistview_item, parent, false);
                        holder2.cardView = (LinearLayout) viewChoose.findViewById(R.id.news_item_cardview);
                        holder2.lastPositionView = viewChoose.findViewById(R.id.lastposition);
                        holder2.titleView = (TextView) viewChoose.findViewById(R.id.imagelist_tv);
                        holder2.imageView = (ImageView) viewChoose.findViewById(R.id.iamgelist_iv1);
                        holder2.imageView2 = (ImageView) viewChoose.findViewById(R.id.iamgelist_iv2);
                        holder2.imageView3 = (ImageView) viewChoose.findViewById(R.id.iamgelist_iv3);
                        holder2.tagView = (TagTextView) viewChoose.findViewById(R.id.tv_newsitem_tag);
                        holder2.detail0 = (TextView) viewChoose.findViewById(R.id.detail1);
                        holder2.detail1 = (TextView) viewChoose.findViewById(R.id.detail2);
                        holder2.detail2 = (TextView) viewChoose.findViewById(R.id.detail3);
                        holder2.detail3 = (TextView) viewChoose.findViewById(R.id.detail3);
                        holder2.deleteImageView = (ImageView) viewChoose.findViewById(R.id.delete_ico);
                        initViewStyle(holder2);
                        viewChoose.setTag(holder2);
                    }
                    break;
                case TYPE_ACTIVITY:
                    // Activity holders have no needInflate flag, so a recycled activity view is
                    // always reused as is.
                    holder = (ActivityItemViewCache) viewChoose.getTag();

                    break;
            }
        }

        // Covers the reused-gallery case, where the switch above leaves holder null.
        if (holder == null) {
            holder = (BaseItemViewCache) viewChoose.getTag();
        }
        Log.i("AAA", "AAA-city-dataListsize:" + dataList.size());
        // Binding runs on every call, fresh or recycled, so setData has to reset each view it
        // touches.
        holder.setData(dataList.get(position), mContext, viewChoose, readApp, type, position);
        return viewChoose;
    }


    /**
     * Views are cached by position in recommendMap until the data set changes, when the cache is
     * cleared and each view is built again from the current data.
     */
    private View getRecommendView(int position, HashMap<String, String> thisMap, int type) {
        // This cache ignores convertView: a view is built once per position and reused until
        // notifyDataSetChanged clears recommendMap.
        View savedView = recommendMap.get(position);
        if (savedView == null) {
            ListView listView;
            RecyclerView recommendListView;
            // Any recommend type other than the columns type gets the nested two-article list.
            if (type != TYPE_RECOMMEND_COLUMNS) {
                savedView = View.inflate(mContext, R.layout.newslistview_item_recommend_articlecolumn, null);
                listView = (ListView) savedView.findViewById(R.id.recommend_list_view);
                ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
                // Takes the first two maps of the outer list. With one item, the second get throws
                // and is caught, leaving a one-item list; with none, the list stays empty.
                try {
                    arrayList.add(dataList.get(0));
                    arrayList.add(dataList.get(1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // currentColumn must be non-null here. The nested adapter gets no parent fragment,
                // and its list is a separate ArrayList, so removing a row inside it leaves the
                // outer dataList unchanged.
                RecommendNewsAdapter2 newsAdapter = new RecommendNewsAdapter2(activity, arrayList, thisParentColumnId,
                        currentColumn.getColumnName(), 0, currentColumn.getColumnId(),
                        currentColumn.getColumnStyleIndex(), currentColumn);
                listView.setAdapter(newsAdapter);
            } else {
                savedView = View.inflate(mContext, R.layout.newslistview_item_recommend_columns, null);
                recommendListView = (RecyclerView) savedView.findViewById(R.id.recommend_list_view);
                // A horizontal strip of every column held by the application, spaced by the
                // configured content margin.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recommendListView.setLayoutManager(linearLayoutManager);
                RecommendColumnAdapter recommendColumnAdapter = new RecommendColumnAdapter(mContext, readApp.columns);
                recommendListView.addItemDecoration(new RecommendColumnAdapter.SpaceItemDecoration(readApp.appConfigBean.contentMargin));//空格
                recommendListView.setAdapter(recommendColumnAdapter);
            }
            // Stored even for later positions of the same type, since the key is the position and
            // not the type.
            recommendMap.put(position, savedView);
        }
        return savedView;
    }

    /**
     * Builds a fresh layout and holder for a type the same way getView's first-use branch does,
     * but binds no delete icon. For any type not listed, the given view is returned unchanged.
     */
    private View createNewContentView(int type, View viewChoose, ViewGroup parent) {
        ViewCache holder = null;
        ImageItemViewCache holder1;
        switch (type) {
            case TYPE_NEWS:
            case TYPE_SPECIAL:
            case TYPE_LIVE:
            case TYPE_VIDEO:
                // 图片在左侧或右侧的布局
                if (readApp.appConfigBean.imageIsLeft) {
                    viewChoose = inflater.inflate(R.layout.newslistview_item, parent, false);
                } else {
                    viewChoose = inflater.inflate(R.layout.newslistview_image_right_item, parent, false);
                }
                holder = new ViewCache();
                holder.cardView = (LinearLayout) viewChoose.findViewById(R.id.news_item_cardview);
                holder.lastPositionView = viewChoose.findViewById(R.id.lastposition);
                holder.titleView = (TextView) viewChoose.findViewById(R.id.news_item_title);
                holder.abstractView = (TextView) viewChoose.findViewById(R.id.news_item_abstract);
                holder.imageView = (ImageView) viewChoose.findViewById(R.id.news_item_image);
                holder.detail0 = (TextView) viewChoose.findViewById(R.id.detail0);
                holder.detail1 = (TextView) viewChoose.findViewById(R.id.detail1);
                holder.detail2 = (TextView) viewChoose.findViewById(R.id.detail2);
                holder.detail3 = (TextView) viewChoose.findViewById(R.id.detail3);
                holder.tagView = (TagTextView) viewChoose.findViewById(R.id.tv_newsitem_tag);
                holder.imageTitleSpace = viewChoose.findViewById(R.id.news_item_image_title_space);
                initViewStyle(holder);
                viewChoose.setTag(holder);
                break;
            case TYPE_NEWS_BIG:
            case TYPE_IMAGES_BIG:
            case TYPE_SPECIAL_BIG:
            case TYPE_LIVE_BIG:
            case TYPE_AD:
                viewChoose = inflater.inflate(R.layout.store_ad_item, parent, false);
                holder = new ViewCache();
                holder.cardView = (LinearLayout) viewChoose.findViewById(R.id.news_item_cardview);
                holder.lastPositionView = viewChoose.findViewById(R.id.lastposition);
                holder.titleView = (TextView) viewChoose.findViewById(R.id.imagelist_tv);
                holder.imageView = (SelfadaptionImageView) viewChoose.findViewById(R.id.iamgelist_iv1);
                holder.tagView = (TagTextView) viewChoose.findViewById(R.id.tv_newsitem_tag);
                holder.detail0 = (TextView) viewChoose.findViewById(R.id.detail0);
                holder.detail1 = (TextView) viewChoose.findViewById(R.id.detail1);
                holder.detail2 = (TextView) viewChoose.findViewById(R.id.detail2);
                holder.detail3 = (TextView) viewChoose.findViewById(R.id.detail3);
                initViewStyle(holder);
                viewChoose.setTag(holder);
                break;
            case TYPE_IMAGES:
                viewChoose = inflater.inflate(R.layout.imagelistview_item, parent, false);
                holder1 = new ImageItemViewCache();
                holder1.cardView = (LinearLayout) viewChoose.findViewById(R.id.news_item_cardview);
                holder1.lastPositionView = viewChoose.findViewById(R.id.lastposition);
                holder1.titleView = (TextView) viewChoose.findViewById(R.id.imagelist_tv);
                holder1.imageView = (ImageView) viewChoose.findViewById(R.id.iamgelist_iv1);
                (holder1).imageView2 = (ImageView) viewChoose.findViewById(R.id.iamgelist_iv2);
                (holder1).imageView3 = (ImageView) viewChoose.findViewById(R.id.iamgelist_iv3);
                holder1.tagView = (TagTextView) viewChoose.findViewById(R.id.tv_newsitem_tag);
                holder1.detail0 = (TextView) viewChoose.findViewById(R.id.detail1);
                holder1.detail1 = (TextView) viewChoose.findViewById(R.id.detail2);
                holder1.detail2 = (TextView) viewChoose.findViewById(R.id.detail3);
                holder1.detail3 = (TextView) viewChoose.findViewById(R.id.detail3);
                initViewStyle(holder1);
                viewChoose.setTag(holder1);
                break;

            case TYPE_ACTIVITY:
                viewChoose = inflater.inflate(R.layout.activitylist_item, parent, false);
                ActivityItemViewCache holder1_activity = new ActivityItemViewCache();
                holder1_activity.imageView = (ImageView) viewChoose.findViewById(R.id.imageView_top);
                holder1_activity.titleView = (TextView) viewChoose.findViewById(R.id.news_item_title);
                holder1_activity.activity_start_end_time = (TextView) viewChoose.findViewById(R.id.activity_start_end_time);
                holder1_activity.end_line = (TextView) viewChoose.findViewById(R.id.end_line);
                holder1_activity.end_assist = (TextView) viewChoose.findViewById(R.id.end_assist);
                holder1_activity.activity_status = (TextView) viewChoose.findViewById(R.id.activity_status);
                holder1_activity.lastPositionView = viewChoose.findViewById(R.id.lastposition);

                viewChoose.setTag(holder1_activity);
                break;
        }

        return viewChoose;


    }

    /**
     * 设置列表Item样式，水波纹效果
     *
     * @param holder
     */
    private void initViewStyle(BaseItemViewCache holder) {
        // Any failure here is printed and swallowed, for example a layout without the card view,
        // which makes the background call throw. The holder then keeps whatever background the
        // layout had.
        try {
            int waveColors = mContext.getResources().getColor(
                    R.color.background_list);
            int originalColor = mContext.getResources().getColor(R.color.gray);

            // On API 21 and up, a ripple shows waveColors while pressed, drawn over the configured
            // card colour. Older versions get a state list that switches to the list background
            // while focused.
            if (Build.VERSION.SDK_INT >= 21) {
                int[] colors = new int[]{waveColors, originalColor};
                int[][] states = new int[2][];
                states[0] = new int[]{android.R.attr.state_pressed};
                states[1] = new int[]{};
                ColorStateList colorStateList = new ColorStateList(states, colors);
                holder.cardBgDrawable = new RippleDrawable(colorStateList, new ColorDrawable(
                        readApp.appConfigBean.cardBgColor), null);
            } else {
                holder.cardBgDrawable = new StateListDrawable();
                ((StateListDrawable) holder.cardBgDrawable).addState(
                        new int[]{android.R.attr.state_focused},
                        mContext.getResources().getDrawable(R.color.background_list));
                ((StateListDrawable) holder.cardBgDrawable).addState(new int[]{},
                        new ColorDrawable(readApp.appConfigBean.cardBgColor));
            }

            // The drawable is kept in the holder, so each card owns its own ripple or state list.
            holder.cardView.setBackgroundDrawable(holder.cardBgDrawable);
            /*
             * 如果是卡片列表，需要设置margin
             */
            if (readApp.appConfigBean.isCard) {
                // Card mode insets the card on the left, top and right but not the bottom. A
                // cardMargin of 8 gives margins 8, 8, 8, 0, and consecutive cards are separated by
                // the top margin alone.
                if (holder.cardView != null) {
                    int cardMargin = readApp.appConfigBean.cardMargin;
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(holder.cardView.getLayoutParams());
                    layoutParams.setMargins( cardMargin,cardMargin,cardMargin,0);
                    holder.cardView.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(holder.cardView.getLayoutParams());
                    layoutParams.setMargins(0,0,0,0);
                    holder.cardView.setLayoutParams(layoutParams);
                }
            }

            // The icon starts visible for every holder styled here; setData then attaches the
            // dislike popup to it.
            if (holder != null && holder.deleteImageView != null) {
                holder.deleteImageView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Logs the click, counts a browse task, then opens the live detail screen. linkID becomes the
     * live item's fileId, while the map's fileId is sent as newsid; Integer.valueOf throws if that
     * fileId is missing or not numeric.
     */
    protected void dealLive(HashMap<String, String> thisMap) {
        // 直播点击数据
        XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(
                MapUtils.getString(thisMap, "fileId"), fullNodeName);
        readApp.taskSubmitUtil.submitTask(mContext,
                TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
        SeeLiving seeLiving = new SeeLiving();
        Log.i(TAG, "NewsAdapter-dealLive-thisMap-" + thisMap.toString());
        seeLiving.countPraise = MapUtils.getInteger(thisMap, "countPraise");
        seeLiving.fileId = MapUtils.getString(thisMap, "linkID");
        seeLiving.title = MapUtils.getString(thisMap, "title");
        seeLiving.publishtime = MapUtils.getString(thisMap, "publishtime");
        seeLiving.content = MapUtils.getString(thisMap, "attAbstract");
        seeLiving.url = MapUtils.getString(thisMap, "url");
        seeLiving.multimediaLink = MapUtils.getString(thisMap, "multimediaLink");

        Intent intent = new Intent(activity,
                LivingListItemDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", seeLiving);
        bundle.putString("sourceType", "1");
        // sourceType "1" and the integer newsid are read by the live detail screen together with
        // the SeeLiving object.
        bundle.putInt("newsid", Integer.valueOf(MapUtils.getString(thisMap, "fileId")));
        bundle.putString("fullNodeName", fullNodeName);//用于在详情里统计栏目名称
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Opens the special page for the map's linkID, remembering it in specialnodeid, and passes
     * fileId as newsid.
     */
    protected void dealSpecial(HashMap<String, String> thisMap) {
        // 专题点击数据
        XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(
                MapUtils.getString(thisMap, "fileId"), fullNodeName);
        readApp.taskSubmitUtil.submitTask(mContext,
                TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
        specialnodeid = MapUtils.getString(thisMap, "linkID");
        Intent intent = new Intent(activity, XHSpecialActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("specialnodeid", specialnodeid);
        bundle.putString("title",  MapUtils.getString(thisMap, "title"));
        bundle.putInt("newsid",  MapUtils.getInteger(thisMap, "fileId"));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Swaps the list reference without notifying; the caller must refresh the list, which also
     * drops the views cached in recommendMap.
     */
    public void setData(ArrayList<HashMap<String, String>> dataList) {
        this.dataList = dataList;
    }

    /**
     * Also swaps the column, which getItemViewType reads for live rows and the click handlers read
     * directly. fullNodeName is not recomputed from it.
     */
    public void setData(ArrayList<HashMap<String, String>> dataList, Column currentColumn) {
        this.currentColumn = currentColumn;
        this.dataList = dataList;
    }

    /**
     * Clearing first is what makes cached recommend rows rebuild from the new data. deleteCell
     * relies on this call to redraw after a removal.
     */
    @Override
    public void notifyDataSetChanged() {
        recommendMap.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields an empty adapter rather than an exception.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getViewTypeCount() {
        // Must exceed every value getItemViewType can return. The largest type constant is 18, so
        // 20 leaves room.
        return VIEW_COUNTER;
    }

    @Override
    public int getItemViewType(int position) {
        // For a position past the end of the list, the method returns the type field unchanged,
        // that is, the previous result.
        if (position < dataList.size()) {
            HashMap<String, String> thisMap = dataList.get(position);
            String articleType = MapUtils.getString(thisMap, "articleType");
            int showType = 0;
            // bigPic must be blank or an integer; any other text makes parseInt throw.
            if (!StringUtils.isBlank(MapUtils.getString(thisMap, "bigPic"))) {
                showType = Integer
                        .parseInt(MapUtils.getString(thisMap, "bigPic"));
            }
            // Example: articleType "3" with bigPic "1" maps to TYPE_SPECIAL, and the special check
            // below raises it to TYPE_SPECIAL_BIG (6). Type "2" with bigPic "1" stays TYPE_VIDEO,
            // because video has no big variant.
            if ("7".equals(articleType)) {
                type = TYPE_ACTIVITY;//活动
            } else if ("8".equals(articleType)) {
                type = TYPE_AD;//广告
            } else if ("1".equals(articleType)) {
                type = TYPE_IMAGES;
            } else if ("3".equals(articleType)) {
                type = TYPE_SPECIAL;//专题
            } else if ("72".equals(articleType)) {
                type = TYPE_ACTIVITY;//活动
            } else if ("6".equals(articleType)) {
                type = TYPE_LIVE;//直播
            } else if ("2".equals(articleType)) {
                type = TYPE_VIDEO;//视频
            }  else {
                // A missing or unrecognised articleType falls through to a plain news row.
                type = TYPE_NEWS;//新闻文章（纯文本、文本+图+文）
            }

            if (type == TYPE_NEWS) { // 新闻
                if (showType == 1) {
                    type = TYPE_NEWS_BIG;
                }
            }
            // The condition groups as (column style "225") or (bigPic 1), so a big picture turns
            // any live item big, and a "225" column turns all its live items big.
            if (type == TYPE_LIVE) {
                // 直播栏目样式为225或要求大图时，显示大图
                if ((currentColumn != null
                        && currentColumn.getColumnStyle().equalsIgnoreCase("225") || showType == 1)) {
                    type = TYPE_LIVE_BIG;
                }
            }
            // 图集
            if (type == TYPE_IMAGES) {
                if (showType == 1) {
                    type = TYPE_IMAGES_BIG;
                }
            }
            // 专题
            if (type == TYPE_SPECIAL) {
                if (showType == 1) {
                    type = TYPE_SPECIAL_BIG;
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
    public long getItemId(int position) {
        // Ids are positions, so they shift when a row above is deleted.
        return position;
    }

    /**
     * 处理普通项的点击事件
     *
     * @param titleView
     * @param abstractView
     * @param thisMap
     * @param imageUrl
     */
    protected void dealItemClick(TextView titleView, TextView abstractView,
                                 HashMap<String, String> thisMap, String imageUrl) {
        // Sends the click to both event helpers and counts a browse task before navigating.
        EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(
                MapUtils.getString(thisMap,"fileId"), fullNodeName,
                isRecommend);
        XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(
                MapUtils.getString(thisMap,"fileId"), fullNodeName);
        readApp.taskSubmitUtil.submitTask(mContext,
                TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
        // Greys the title immediately as a read marker. The next bind recolours it from the
        // read-status helper when marking is enabled.
        if (titleView != null) {
            titleView.setTextColor(Color.parseColor("#a7a7a7"));
        }
        /*
         * 去详情页。
         */
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("columnId", columnId);
        //标记能否进行积分
        String extProperty = MapUtils.getString(thisMap,"extproperty");
        // Example: extproperty "integral,share" sets isScore and attaches the whole list for the
        // detail screen. A blank or missing extproperty clears it and sends no list.
        if (extProperty != null && !StringUtils.isBlank(extProperty)) {
            isScore = extProperty.contains("integral");
        } else {
            isScore = false;
        }
        bundle.putBoolean("isScore", isScore);
        if (isScore) {
            bundle.putSerializable("dataList", dataList);

        }
        bundle.putBoolean("isMyFocus", isMyFocus);
        if (isMyFocus) {
            bundle.putSerializable("myfocusData", focusData);
        }
        // totalCounter counts the whole list, including ad and activity rows.
        bundle.putInt("totalCounter", dataList.size());
        bundle.putInt("theNewsID", MapUtils.getInteger(thisMap,"fileId"));
        bundle.putInt("thisParentColumnId", thisParentColumnId);
        bundle.putInt("countPraise", MapUtils.getInteger(thisMap,"countPraise"));
        bundle.putString("thisParentColumnName", thisParentColumnName);
        bundle.putString("fullNodeName", this.fullNodeName);
        bundle.putInt("news_id", MapUtils.getInteger(thisMap,"fileId"));
        bundle.putInt("column_id", thisParentColumnId);
        bundle.putString("leftImageUrl", imageUrl);
        bundle.putString("theTitle", MapUtils.getString(thisMap,"title"));
        intent.putExtras(bundle);

        // The detail screen is started from the outer activity chosen in the constructor.
        intent.setClass(activity, NewsDetailService.NewsDetailActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 处理视频项的点击事件
     *
     * @param titleView
     * @param abstractView
     * @param thisMap
     * @param imageUrl
     */
    protected void dealVideoItemClick(TextView titleView, TextView abstractView, HashMap<String, String> thisMap, String imageUrl) {
        // Sends the same click events and the same extras as dealItemClick, except the focus flags
        // and theTitle, and opens the video detail screen instead.
        EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(
                MapUtils.getString(thisMap,"fileId"), fullNodeName,
                isRecommend);
        XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(
                MapUtils.getString(thisMap,"fileId"), fullNodeName);
        readApp.taskSubmitUtil.submitTask(mContext,
                TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
        if (titleView != null) {
            titleView.setTextColor(Color.parseColor("#a7a7a7"));

        }
        /*
         * 去详情页。
         */
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("columnId", columnId);
        //标记能否进行积分
        String extProperty = MapUtils.getString(thisMap,"extproperty");
        if (extProperty != null && !StringUtils.isBlank(extProperty)) {
            isScore = extProperty.contains("integral");
        } else {
            isScore = false;
        }
        bundle.putBoolean("isScore", isScore);
        if (isScore) {
            bundle.putSerializable("dataList", dataList);

        }
        bundle.putInt("totalCounter", dataList.size());
        bundle.putInt("theNewsID",  MapUtils.getInteger(thisMap,"fileId"));
        bundle.putInt("thisParentColumnId", thisParentColumnId);
        bundle.putInt("countPraise",  MapUtils.getInteger(thisMap,"countPraise"));
        bundle.putString("thisParentColumnName", thisParentColumnName);
        bundle.putString("fullNodeName", this.fullNodeName);
        bundle.putInt("news_id",  MapUtils.getInteger(thisMap,"fileId"));
        bundle.putInt("column_id", thisParentColumnId);
        bundle.putString("leftImageUrl", imageUrl);
        intent.putExtras(bundle);

        intent.setClass(activity, DetailVideoActivity.class);
        activity.startActivity(intent);

    }

    /**
     * 处理图片集项的点击事件
     *
     * @param titleView
     * @param abstractView
     * @param thisMap
     */
    protected void dealImageItemClick(TextView titleView, TextView abstractView,
                                      HashMap<String, String> thisMap) {
        // Opens the image viewer with the map's content and share URLs. Here fullNodeName comes
        // from currentColumn and is omitted when the column is null, whereas the other handlers
        // use the field.
        EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(
                MapUtils.getString(thisMap,"fileId"), fullNodeName,
                isRecommend);
        XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(
                MapUtils.getString(thisMap,"fileId"), fullNodeName);
        readApp.taskSubmitUtil.submitTask(mContext,
                TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
        if (titleView != null) {
            titleView.setTextColor(Color.parseColor("#a7a7a7"));

        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        Log.i(TAG, "点击查看某一个图片");
            bundle.putString("shareUrl", MapUtils.getString(thisMap,"shareUrl"));
            bundle.putString("theContentUrl",  MapUtils.getString(thisMap,"contentUrl"));
            // The viewer is always opened as a non-collected item from the list.
            bundle.putBoolean("isCollect", false);
            bundle.putString("fileId",  MapUtils.getString(thisMap,"fileId"));
            bundle.putString("columnId", columnId);
            bundle.putInt("theParentColumnId", thisParentColumnId);
            bundle.putInt("countPraise",  MapUtils.getInteger(thisMap,"countPraise"));
            bundle.putString("theParentColumnName", thisParentColumnName);
            bundle.putString("version",  MapUtils.getString(thisMap,"version"));
            bundle.putString("title",  MapUtils.getString(thisMap,"title"));
            bundle.putString("articleType",MapUtils.getString(thisMap,"articleType"));
            if (currentColumn != null) {
                bundle.putString("fullNodeName", currentColumn.getFullNodeName());
            }
            bundle.putInt("news_id",  MapUtils.getInteger(thisMap,"fileId"));
            bundle.putInt("column_id", thisParentColumnId);
        intent.putExtras(bundle);
        intent.setClass(mContext, ImageViewActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 处理广告部分项的点击事件
     *
     * @param titleView
     * @param abstractView
     * @param thisMap
     */
    protected void dealAdItemClick(TextView titleView, TextView abstractView,
                                   HashMap<String, String> thisMap) {
            // Counts the ad click like an article click before choosing between video playback and
            // the web view.
            EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(
                    MapUtils.getString(thisMap,"fileId"), fullNodeName,
                    isRecommend);
            XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(
                    MapUtils.getString(thisMap,"fileId"), fullNodeName);
        readApp.taskSubmitUtil.submitTask(mContext,
                TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
        if (titleView != null) {
            titleView.setTextColor(Color.parseColor("#a7a7a7"));

        }
        String contentUrl = MapUtils.getString(thisMap,"contentUrl");
        String videoUrl = MapUtils.getString(thisMap,"videoUrl");
        Log.i("NewsAdapter", "要播放的url====" + videoUrl);
        //当广告中存在 视频资源 时， 直接播放广告中的视频
        if (videoUrl!=null&&!videoUrl.equals("")) {
            Log.i("NewsAdapter", "广告稿件中有视频资源");
            // Without a network connection, only a toast is shown and nothing opens.
            if (InfoHelper.checkNetWork(mContext)) {
                Log.i("NewsAdapter", "开始播放视频了");

                Uri uri = Uri.parse(videoUrl);
                //调用系统播放器
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setType("video/*");
                intent.setDataAndType(uri, "video/*");
                try {
                    activity.startActivityForResult(intent, 202);
                } catch (ActivityNotFoundException e) {
                    Toast toast = Toast.makeText(mContext, "该视频无法播放",
                            Toast.LENGTH_SHORT);
                    toast.show();
                }
            } else {
                Toast toast = Toast.makeText(mContext,
                        mContext.getString(R.string.network_error),
                        Toast.LENGTH_SHORT);
                toast.show();
            }
        } else {
            Log.i("NewsAdapter", "广告稿件中没有视频资源");
            if (contentUrl.startsWith("HTTP://")) {
                contentUrl = "http" + contentUrl.substring(4);
            } else if (contentUrl.startsWith("HTTPS://")) {
                contentUrl = "https" + contentUrl.substring(5);
            }
            Log.i(TAG,
                    "NewsAdapter-dealAdItemClick-thisMap:" + thisMap.toString());
            Intent intent = new Intent(activity, LinkWebViewActivity.class);
            intent.putExtra("URL", contentUrl);
            Bundle bundle = new Bundle();
            // shareUrl keeps the map's original contentUrl, before the scheme is lower-cased.
            bundle.putString("shareUrl",  MapUtils.getString(thisMap,"contentUrl"));
            bundle.putInt("theNewsID",  MapUtils.getInteger(thisMap,"fileId"));
            bundle.putString("title",  MapUtils.getString(thisMap,"title"));
            bundle.putString("imageUrl",  MapUtils.getString(thisMap,"picSmall"));
            bundle.putString("title",  MapUtils.getString(thisMap,"title"));
            // Requires currentColumn to be non-null for ad rows.
            bundle.putString("fullNodeName", currentColumn.getFullNodeName());
            bundle.putString("isHasShare", "true");
            intent.putExtras(bundle);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.w(TAG, "Nothing available to handle " + intent);
            }
        }
    }

    /**
     * Converts full-width brackets, punctuation and curly quotes to ASCII, drops 『 and 』, then
     * trims. For example, " 『【通知】：开会！』" becomes "[通知]:开会!". A null input throws.
     */
    public static String stringFilter(String str) {
        str = str.replaceAll("【", "[").replaceAll("】", "]")
                .replaceAll("！", "!").replaceAll("：", ":")
                .replaceAll("，", ",").replaceAll("“", "\"")
                .replaceAll("”", "\"").replaceAll("（", "(")
                .replaceAll("）", ")");// 替换中文标号
        String regEx = "[『』]"; // 清除掉特殊字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    public void setIsMyFocus(boolean isMyFocus) {
        this.isMyFocus = isMyFocus;
    }

    public void setFocusDataInfo(FocusData focusData) {
        this.focusData = focusData;
    }

    // 删除列表项（带折叠动画）
    private void deleteCell(final View v, final int index, final int viewType) {
        // The data removal waits for the end of the collapse so the row visibly shrinks first.
        // index is the position the row had when setData bound it.
        Animation.AnimationListener al = new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {
                // 数据源index删除数据
                dataList.remove(index);
                // Marks the collapsed view so getView re-inflates it instead of reusing it.
                switch (viewType) {
                    // Activity and recommend rows have no case here, so their views are not
                    // flagged for re-inflation.
                    case TYPE_NEWS:
                    case TYPE_SPECIAL:
                    case TYPE_LIVE:
                        ((ViewCache) v.getTag()).needInflate = true;
                        break;
                    case TYPE_VIDEO:
                        ((ViewCache) v.getTag()).needInflate = true;
                        break;

                    case TYPE_NEWS_BIG:
                    case TYPE_IMAGES_BIG:
                    case TYPE_SPECIAL_BIG:
                    case TYPE_LIVE_BIG:
                    case TYPE_AD:
                        ((ViewCache) v.getTag()).needInflate = true;
                        break;
                    case TYPE_IMAGES:
                        ImageItemViewCache tag = (ImageItemViewCache) v
                                .getTag();
                        tag.needInflate = true;
                        break;
                }
                // 删除之后，数据变化了，通知界面刷新，
                notifyDataSetChanged();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        };
        // The listener is attached inside collapse before the animation starts, so onAnimationEnd
        // always fires for this run.
        collapse(v, al);
    }

    // 给View添加删除动画方法，collapse塌陷折叠
    private void collapse(final View v, Animation.AnimationListener al) {
        // Read once before animating, so the view must already be measured; an unmeasured view
        // starts from height 0.
        final int initialHeight = v.getMeasuredHeight();

        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    // Example: a 300 px row at interpolatedTime 0.25 is set to 300 - 75 = 225 px.
                    // At exactly 1 it becomes GONE instead of being set to 0 px.
                    v.getLayoutParams().height = initialHeight
                            - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                // Declares that the view's bounds change, so the parent lays out again on each
                // frame.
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
     * Filled by the background keyword fetch in showDialog, with the quality entry first and then
     * each keyword, and shown in the reason grid.
     */
    private ArrayList<String> reasons = new ArrayList<String>();
    /**
     * Holds the last keyword response; the confirm handler copies its quality and keywords into
     * the report JSON.
     */
    private HashMap<String, Object> resMap = new HashMap<String, Object>();
    private String resJson = "";
    private PopupWindow unenjoyPopup;
    /**
     * Set only when the user confirms; the dismiss listener reads it to decide whether to reset
     * the delete icon.
     */
    private boolean sureDelete = false;
    // 删除原因的网格布局适配器
    RecommendUnEnjoyAdapter unenjoyAdapter = null;

    // 弹出不喜欢的理由选择框
    private void showDialog(final View deleteView, final View view, final int index, final int type, final String articleId) {

        // Reset for each popup, and positions is a new list each time, so selections never carry
        // over between rows.
        sureDelete = false;
        final ArrayList<Integer> positions = new ArrayList<Integer>();
        final View unenjoyContentView = LayoutInflater.from(mContext).inflate(
                R.layout.recommend_enjoy, null);
        final TextView unenjoyTextView = (TextView) unenjoyContentView
                .findViewById(R.id.recommend_enjoy_unenjoy);
        final NfProgressBar progress = (NfProgressBar) unenjoyContentView
                .findViewById(R.id.recommend_enjoy_progressbar);
        final GridView unenjoyGridView = (GridView) unenjoyContentView
                .findViewById(R.id.recommend_enjoy_gridview);
        // A focusable, full-width popup 250 dp tall, centred over the window of the tapped icon.
        unenjoyPopup = new PopupWindow(unenjoyContentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                VertifyUtils.dip2px(mContext, 250), true);//整个POP的大小
        unenjoyPopup.setOutsideTouchable(true);
        unenjoyPopup.setBackgroundDrawable(new ColorDrawable(
                Color.WHITE));
        unenjoyPopup.showAtLocation(deleteView, Gravity.CENTER, 0, 0);
        WindowManager.LayoutParams lp = activity.getWindow()
                .getAttributes();
        // Dims the whole window to 70% while the popup is open; the dismiss listener restores full
        // opacity.
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                // Cleared on the UI thread before the fetch, so the grid never shows reasons left
                // over from an earlier popup.
                reasons.clear();
                progress.setVisibility(View.VISIBLE);
                unenjoyGridView.setVisibility(View.GONE);
            }

            @Override
            protected Void doInBackground(Void... params) {
                // 通过传入的articleId获取关键字
                resMap = EventSubmitUtil.getInstance(readApp)
                        .getkeywords(articleId);
                // A null or empty response leaves reasons empty. A quality that isn't a String, or
                // keywords that aren't a JSONArray, throw a cast exception; it is caught, and
                // parsing stops with the entries added so far.
                if (resMap != null && resMap.size() > 0) {
                    try {
                        String quality = (String) resMap.get("quality");
                        reasons.add(0, quality);
                        JSONArray keywords = (JSONArray) resMap.get("keywords");
                        if (keywords != null && keywords.length() > 0) {
                            int size = keywords.length();
                            for (int i = 0; i < size; i++) {
                                String text = (String) keywords.get(i);
                                reasons.add(text);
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
                progress.setVisibility(View.GONE);
                unenjoyGridView.setVisibility(View.VISIBLE);
                // Runs on the UI thread after the fetch. The new adapter replaces any earlier one,
                // and update reapplies the popup size.
                unenjoyAdapter = new RecommendUnEnjoyAdapter(mContext, reasons);
                unenjoyGridView.setAdapter(unenjoyAdapter);
                unenjoyPopup.update(ViewGroup.LayoutParams.MATCH_PARENT,
                        VertifyUtils.dip2px(mContext, 250));
            }

        }.execute();
        // Popup关闭时恢复背景透明度
        unenjoyPopup
                .setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        // Unless a delete was confirmed, the icon returns to its normal image.
                        if (!sureDelete) {
                            ((ImageView) deleteView)
                                    .setImageResource(R.drawable.deleteicon_normal);
                        }
                        WindowManager.LayoutParams lp = activity
                                .getWindow().getAttributes();
                        lp.alpha = 1f;
                        activity.getWindow().setAttributes(lp);
                    }
                });
        // 理由确定点击事件
        unenjoyTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirming needs at least one selected reason; otherwise only a toast appears
                // and the popup stays open.
                if (positions != null && positions.size() > 0) {
                    JSONObject jsUnLike = new JSONObject();
                    try {
                        // The report holds the column path plus the fetched quality and keywords
                        // as returned. The selected positions only gate the confirm button.
                        jsUnLike.put("cname", currentColumn.getFullNodeName());
                        jsUnLike.put("quality", resMap.get("quality"));
                        jsUnLike.put("keywords", resMap.get("keywords"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    resJson = jsUnLike.toString();
                    unenjoyPopup.dismiss();
                    positions.clear();
                    unenjoyPopup = null;
                    sureDelete = true;
                    // 添加删除动画
                    deleteCell(view, index, type);
                    // The report is sent after the row starts collapsing and is keyed by the
                    // article's fileId.
                    if (!StringUtils.isBlank(resJson)) {
                        EventSubmitUtil.getInstance(readApp)
                                .nofavarticleDateAnaly(
                                        articleId, resJson);
                    }
                } else {
                    ToastUtils.showShort(mContext,
                            "您还没有选中理由");
                }

            }
        });
        //let the reason clickable;
        unenjoyGridView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        int index = -1;
                        boolean isExist = false;
                        // Toggles membership: tapping a selected reason removes its index and
                        // tapping another adds it. For example, taps on 2, 0, 2 leave [0].
                        for (int i = 0, size = positions.size(); i < size; i++) {
                            if (positions.get(i) == position) {
                                isExist = true;
                                index = i;
                                break;
                            }
                        }
                        if (isExist) {
                            positions.remove(index);
                        } else {
                            positions.add(position);
                        }
                        // The grid adapter gets the same list object after each change, and the
                        // confirm text turns theme-coloured whenever anything is selected.
                        unenjoyAdapter.setPositions(positions);
                        if (positions.size() > 0) {
                            unenjoyTextView.setTextColor(mContext
                                    .getResources().getColor(R.color.theme_color));
                        } else {
                            unenjoyTextView.setTextColor(mContext
                                    .getResources().getColor(R.color.text_color_333));
                        }
                    }
                });
    }

    /**
     * 各类型view的内部类
     *
     */

    private class BaseItemViewCache {
        /**
         * Built by initViewStyle and installed as the card background.
         */
        Drawable cardBgDrawable = null;
        TextView titleView = null;
        ImageView imageView = null;
        TextView abstractView = null;
        TextView detail0 = null;
        TextView detail1 = null;
        TextView detail2 = null;
        TextView detail3 = null;
        TagTextView tagView = null;
        LinearLayout cardView = null;
        View lastPositionView = null;
        ImageView deleteImageView = null;

        /**
         * Falls back from small to middle to big, so the small-image row shows the smallest URL
         * available. If all three are blank, it returns whatever the last lookup gave.
         */
        String getImageResizeSmall(HashMap<String, String> thisMap) {
            String imageUrl = MapUtils.getString(thisMap,"picSmall");
            if (StringUtils.isBlank(imageUrl))
                imageUrl = MapUtils.getString(thisMap,"picMiddle");
            if (StringUtils.isBlank(imageUrl))
                imageUrl = MapUtils.getString(thisMap,"picBig");
            return imageUrl;
        }

        /**
         * Prefers middle, then big, then small, for the large-image and ad layouts.
         */
        String getImageResizeBig(HashMap<String, String> thisMap) {
            String imageUrl = MapUtils.getString(thisMap,"picMiddle");
            if (StringUtils.isBlank(imageUrl))
                imageUrl = MapUtils.getString(thisMap,"picBig");
            if (StringUtils.isBlank(imageUrl))
                imageUrl = MapUtils.getString(thisMap,"picSmall");

            return imageUrl;
        }

        /**
         * Gallery types go to the image viewer, special and live types to their own screens, ads
         * to dealAdItemClick, and every other type, including news, big news, video and activity,
         * to the article detail screen.
         */
        public final void dealClick(TextView titleView, TextView abstractView,
                                    HashMap<String, String> thisMap, String imageUrl, int type) {
            switch (type) {
                case TYPE_IMAGES_BIG:
                case TYPE_IMAGES:
                    dealImageItemClick(titleView, abstractView, thisMap);
                    break;
                case TYPE_SPECIAL_BIG:
                case TYPE_SPECIAL:
                    dealSpecial(thisMap);
                    break;
                case TYPE_LIVE_BIG:
                case TYPE_LIVE:
                    dealLive(thisMap);
                    break;
                case TYPE_AD:
                    dealAdItemClick(titleView, abstractView, thisMap);
                    break;
                default:
                    dealItemClick(titleView, abstractView, thisMap, imageUrl);
                    break;
            }
        }

        /**
         * Detail codes come from the app config: 0 is the relative publish time, 1 the comment
         * count, 2 the click count and 3 the source. Any other code, or a blank text, hides the
         * view.
         */
        public void setDetailText(TextView tv, int detail, HashMap<String, String> thisMap) {
            String detailText = null;
            switch (detail) {
                case 0:
                    detailText = DateUtils.transRelativeTime(MapUtils.getString(thisMap,"publishtime"));
                    break;
                case 1:
                    detailText = MapUtils.getString(thisMap,"countDiscuss") + "人评论";//评论人数
                    break;
                case 2:
                    detailText = MapUtils.getString(thisMap,"countClick") + "人阅读";//点击人数
                    break;
                case 3:
                    detailText = MapUtils.getString(thisMap,"source");
                    break;
                default:
                    detailText = null;
                    break;
            }
            if (tv != null) {
                if (!StringUtils.isBlank(detailText)) {
                    tv.setText(detailText);
                    tv.setVisibility(View.VISIBLE);
                } else {
                    tv.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Binds one map to this holder's views and replaces the row's click and delete listeners
         * on every bind. Recycled rows keep their previous content, so each view handled here is
         * set or hidden explicitly.
         */
        public void setData(final HashMap<String, String> thisMap, Context context,
                            final View convertView, ReaderApplication readApp, int type, int position) {

            String imageName;
            String title = MapUtils.getString(thisMap, "title");
            //以下代码是判断是否是广告、专题或直播
            String tag = MapUtils.getString(thisMap, "tag");
            // Every layout binds a title view, so titleView is set without a null check.
            titleView.setText(title);
            // The label follows the adapter-wide type field, not the type argument. getView calls
            // getItemViewType for this same position just before binding, so the two normally
            // agree.
            if (tagView != null) {
                Log.i(TAG, "tag===" + tag);
                if (!StringUtils.isBlank("")) {
                    tagView.setText("");
                    tagView.setVisibility(View.VISIBLE);
                    tagView.setType(200);
                } else if (RecommendNewsAdapter2.this.type == TYPE_AD) {
                    tagView.setText("广告");
                    tagView.setVisibility(View.VISIBLE);
                    tagView.setType(101);
                } else if (RecommendNewsAdapter2.this.type == TYPE_SPECIAL
                        || RecommendNewsAdapter2.this.type == TYPE_SPECIAL_BIG) {
                    tagView.setText("专题");
                    tagView.setVisibility(View.VISIBLE);
                    tagView.setType(200);
                } else if (RecommendNewsAdapter2.this.type == TYPE_LIVE
                        || RecommendNewsAdapter2.this.type == TYPE_LIVE_BIG) {
                    tagView.setText("直播");
                    tagView.setVisibility(View.VISIBLE);
                    tagView.setType(200);
                } else {
                    tagView.setVisibility(View.GONE);
                }
            }
            // Gallery rows get no main image name, which sends them to the hide branch below;
            // their three thumbnails are set afterwards by ImageItemViewCache.
            switch (type) {
                case TYPE_IMAGES:
                    imageName = null;
                    break;
                case TYPE_NEWS_BIG:
                case TYPE_IMAGES_BIG:
                case TYPE_SPECIAL_BIG:
                case TYPE_LIVE_BIG:
                    imageName = getImageResizeBig(thisMap);
                    // The ratio for the large layout comes from config: newsBigImageRatio for big
                    // variants, newsAdImageRatio for ads and newsSmallImageRatio for small rows.
                    if (imageView != null && imageView instanceof SelfadaptionImageView) {
                        ((SelfadaptionImageView) imageView).setRatio(readApp.appConfigBean.newsBigImageRatio);
                    }
                    break;

                case TYPE_AD:
                    imageName = getImageResizeBig(thisMap);
                    if (imageView != null && imageView instanceof SelfadaptionImageView) {
                        ((SelfadaptionImageView) imageView).setRatio(readApp.appConfigBean.newsAdImageRatio);
                    }
                    break;
                default:
                    if (imageView != null && imageView instanceof SelfadaptionImageView) {
                        ((SelfadaptionImageView) imageView).setRatio(readApp.appConfigBean.newsSmallImageRatio);
                    }
                    imageName =  getImageResizeSmall(thisMap);//图片地址
                    break;
            }

            // When an image is shown, the image-title spacer appears with it; when there is none,
            // both are hidden, so the text takes the freed space.
            if (!StringUtils.isBlank(imageName) && imageView != null) {
                if (this instanceof ViewCache) {
                    ViewCache vc = (ViewCache) this;
                    if (vc.imageTitleSpace != null)//图片和标题之间的间隔
                        vc.imageTitleSpace.setVisibility(View.VISIBLE);
                }
                imageView.setVisibility(View.VISIBLE);
                // The placeholder is set before loading so a recycled row doesn't keep showing the
                // previous row's picture.
                imageView.setImageResource(R.drawable.nflogo);
                if (!StringUtils.isBlank(imageName)) {
                    Log.d("lcy", "NewsAdapter imageUrl == " + imageName);
                    // With isSetOpen on, network images load only when isConnWIFI is true, and
                    // rows otherwise keep the local logo. With it off, images always load, and
                    // Glide caches them on disk.
                    if (readApp.appConfigBean.isSetOpen) {
                        if (readApp.appConfigBean.isConnWIFI) {
                            Glide.with(context).load(imageName).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.nflogo)
                                    .into(imageView);
                        } else {
                            //无图模式下，用本地默认图片
                            imageView.setImageResource(R.drawable.nflogo);
                        }
                    } else {
                        Glide.with(context).load(imageName).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.nflogo)
                                .into(imageView);

                    }
                }

            } else if (imageView != null) {
                if (this instanceof ViewCache) {
                    ViewCache vc = (ViewCache) this;
                    if (vc.imageTitleSpace != null)
                        vc.imageTitleSpace.setVisibility(View.GONE);
                }
                imageView.setVisibility(View.GONE);
            }

            // 设置项底部显示的信息（发布时间、评论数、阅读数、来源）
            List<Integer> details = readApp.appConfigBean.itemDetailList;
            // Example: a config list [0, 3] fills detail0 with the relative time and detail1 with
            // the source. Slots past the list's length are not touched.
            if (details != null && details.size() > 0) {
                if (details.size() > 0) {
                    setDetailText(detail0, details.get(0), thisMap);
                }
                if (details.size() > 1) {
                    setDetailText(detail1, details.get(1), thisMap);
                }
                if (details.size() > 2) {
                    setDetailText(detail2, details.get(2), thisMap);
                }
                if (details.size() > 3) {
                    setDetailText(detail3, details.get(3), thisMap);
                }
            }

            /*
             * 设置删除按钮点击事件
             */
            BaseItemViewCache holder = (BaseItemViewCache) convertView.getTag();
            // The tag holder is this same object in every getView path, so the icon wired here is
            // this row's own.
            if (holder.deleteImageView != null) {
                holder.deleteImageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // position and type are the values at bind time; deleteCell uses them as
                        // the index removed from dataList and the view type to flag.
                        showDialog(v, convertView, position, type,
                                MapUtils.getString(thisMap,"fileId"));
                    }
                });
            }
            // imageName, the URL picked above, reaches the detail screen as imageUrl and
            // leftImageUrl.
            final int itemType = type;
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dealClick(titleView, abstractView, thisMap, imageName, itemType);

                }
            });
            // 已读状态的颜色
            if (ReadStatusHelper.isReadStatusMarked(context)) {
                // Read rows use the configured read colour and a grey abstract; unread rows use
                // the normal title colour for both.
                int fileId = MapUtils.getInteger(thisMap,"fileId");
                if (ReadStatusHelper.isRead(activity, context, fileId)) {
                    if (titleView != null)
                        titleView.setTextColor(readApp.appConfigBean.titleIsReadColor);
                    if (abstractView != null)
                        abstractView.setTextColor(Color.parseColor("#a7a7a7"));

                } else {
                    if (titleView != null)
                        titleView.setTextColor(readApp.appConfigBean.titleColor);
                    if (abstractView != null)
                        abstractView.setTextColor(readApp.appConfigBean.titleColor);
                }

            }

            // 设置最后阅读位置以下分割线
            int thisFileId = Integer.valueOf(thisMap.get("fileId"));
            // The map's fileId must be numeric, since Integer.valueOf above throws otherwise. With
            // the default lastPostionFileId of 0, no divider shows unless a row's fileId is 0.
            if (lastPostionFileId == thisFileId) {
                lastPositionView.setVisibility(View.VISIBLE);
                lastPositionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 通知列表刷新
                        if (mView != null) {
                            // Asks the owning fragment to reload, so the list continues from fresh
                            // content above the last-read point.
                            mView.onMyRefresh();
                        }
                    }
                });
            } else {
                lastPositionView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 普通项类型的view
     */
    final class ViewCache extends BaseItemViewCache {
        /**
         * Spacer between image and title; setData shows it only when an image is shown.
         */
        View imageTitleSpace;
        /**
         * Set by deleteCell after the collapse; getView then discards this holder and its view.
         */
        public boolean needInflate;

    }

    /**
     * 图集类型的view
     */
    private final class ImageItemViewCache extends BaseItemViewCache {
        /**
         * Set by deleteCell for gallery rows, which getView checks before reusing their view.
         */
        public boolean needInflate;
        ImageView imageView2 = null;
        ImageView imageView3 = null;

        @Override
        public void setData(final HashMap<String, String> thisMap, Context context,
                            final View convertView, ReaderApplication readApp, int type, int position) {

            // The base binding runs first and hides the main image view for galleries; the loop
            // below makes each slot that has a picture visible again.
            super.setData(thisMap, context, convertView, readApp, type, position);
            ArrayList<String> imageList = new ArrayList<String>();
            ArrayList<View> views = new ArrayList<View>();
            views.add(imageView);
            views.add(imageView2);
            views.add(imageView3);
            //图集前三张图片
            boolean isSetOpen = readApp.appConfigBean.isSetOpen;
            // Up to three picture URLs, pic0 to pic2, each with ".0" appended. Blank ones are
            // skipped, so two pictures fill slots 0 and 1.
            String imageOne = MapUtils.getString(thisMap, "pic0");
            if (!StringUtils.isBlank(imageOne))
                imageList.add(imageOne + ".0");
            String imageTwo = MapUtils.getString(thisMap, "pic1");
            if (!StringUtils.isBlank(imageTwo))
                imageList.add(imageTwo + ".0");
            String imageThree = MapUtils.getString(thisMap, "pic2");
            if (!StringUtils.isBlank(imageThree))
                imageList.add(imageThree + ".0");
            if (imageList.size() > 0) {
                for (int i = 0; i < imageList.size(); i++) {
                    ((ImageView) views.get(i)).setImageResource(R.drawable.nflogo);
                    String imageUrl = imageList.get(i);
                    if (!imageUrl.equals("")) {
                        ((ImageView) views.get(i)).setVisibility(View.VISIBLE);
                        // Same Wi-Fi rule as the base binding, but images load through the outer
                        // activity rather than the bind context.
                        if (isSetOpen) {
                            if (readApp.appConfigBean.isConnWIFI) {
                                Glide.with(activity).load(imageUrl).centerCrop().crossFade().
                                        diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo).into(((ImageView) views.get(i)));
                            } else {
                                //无图模式下，用本地默认图片
                                ((ImageView) views.get(i)).setImageResource(R.drawable.nflogo);
                            }
                        } else {
                            Glide.with(activity).load(imageUrl).centerCrop().crossFade()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo).into(((ImageView) views.get(i)));
                        }
                    } else {
                        ((ImageView) views.get(i)).setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

    }

    /**
     * 活动使用的view
     */
    final class ActivityItemViewCache extends BaseItemViewCache {
        /**
         * The base setData fills only the title, image and last-position divider of an activity
         * row; these four views keep what the layout gives them.
         */
        TextView activity_start_end_time = null;
        TextView activity_status = null;
        TextView end_line = null;//结束字样
        TextView end_assist = null;

    }


}
