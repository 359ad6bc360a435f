/*
 * Binds a list of article rows, each a map of string keys such as "title", "articleType",
 * "bigPic", "fileId" and "module", to Android list views, and opens a detail screen when a row is
 * tapped. getView asks getItemViewType for the row's type. Recommendation-card types are built
 * whole by getRecommendView and cached per position in recommendMap. Every other type gets a
 * layout from createNewContentView, and the view-cache tag on that layout fills the row through
 * setData. A tap runs the cache's dealClick, which routes by type to one of the deal* methods;
 * each submits click events and starts an activity with a Bundle of row values. getItemViewType
 * also stores its result in the public field type, which setData reads, so a row's type must be
 * computed before that row is bound; a currentColumn with style index 238 or id 10001 maps every
 * row to TYPE_NEWS.
 */
package com.talvonix.product.search;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.askgov.adapter.AskGovListAdapter;
import com.talvonix.product.askgov.bean.AskGovBean;
import com.talvonix.product.bean.Column;
import com.talvonix.product.bean.Weather;
import com.talvonix.product.campaign.bean.ActivityBean;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.common.ReadStatusHelper;
import com.talvonix.product.common.ReaderHelper;
import com.talvonix.product.home.bean.InsertModuleBean;
import com.talvonix.product.home.ui.XHSpecialActivity;
import com.talvonix.product.home.ui.adapter.ActivityRecommendAdapter;
import com.talvonix.product.home.ui.adapter.RecommendColumnAdapter;
import com.talvonix.product.home.ui.newsFragments.NewsColumnListFragment;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.ui.NewLoginActivity;
import com.talvonix.product.newsdetail.DetailVideoActivity;
import com.talvonix.product.newsdetail.ImageViewActivity;
import com.talvonix.product.newsdetail.LinkWebViewActivity;
import com.talvonix.product.newsdetail.LivingListItemDetailActivity;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.newsdetail.bean.FocusData;
import com.talvonix.product.newsdetail.bean.SeeLiving;
import com.talvonix.product.question.bean.QuestionListBean;
import com.talvonix.product.question.presenter.QuestionListPresenterImpl;
import com.talvonix.product.question.ui.adapter.QuestionRecommendAdapter;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.DateUtils;
import com.talvonix.product.util.EventSubmitUtil;
import com.talvonix.product.util.FontChangeUtil;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.util.ReadRecordUtil;
import com.talvonix.product.util.RegexStringUtils;
import com.talvonix.product.util.TaskSubmitUtil;
import com.talvonix.product.util.XY5EventSubmitUtil;
import com.talvonix.product.view.NewUIRoundImageView;
import com.talvonix.product.view.SelfadaptionImageView;
import com.talvonix.product.widget.TagTextView;
import com.talvonix.product.widget.TypefaceTextView;
import com.talvonix.product.widget.TypefaceTextViewInCircle;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * getCount, getItem, getItemId and both view-type methods are overridden to read dataList rather
 * than the list kept by the superclass.
 */
public class SearchNewsAdapter extends ArrayAdapter<HashMap<String, String>> {
    Activity activity;
    /**
     * getViewTypeCount returns this value, and ListView needs every value from getItemViewType to
     * lie between 0 and this count minus 1. The largest type here is 22 (TYPE_COLUMN_SMALLAD), so
     * 23 covers all of them; a type above 22 would need a larger count.
     */
    final int VIEW_COUNTER = 23;

    /**
     * Row type ids returned by getItemViewType. ListView hands a recycled view only to a row with
     * the same id, so rows of one id must be able to reuse each other's layout. The *_BIG ids are
     * chosen when a row's "bigPic" is 1.
     */
    final int TYPE_NEWS = 1;//普通新闻
    final int TYPE_NEWS_BIG = 2;//普通新闻大图
    final int TYPE_IMAGES = 3;//图集
    final int TYPE_IMAGES_BIG = 4;//图集大图
    final int TYPE_SPECIAL = 5;//专题
    final int TYPE_SPECIAL_BIG = 6;//专题大图
    final int TYPE_LIVE = 7;//直播/互动
    final int TYPE_LIVE_BIG = 8;//直播/互动大图
    final int TYPE_AD = 9;//广告
    final int TYPE_ACTIVITY = 11;//活动
    final int TYPE_VIDEO = 12;//视频
    final int TYPE_VIDEO_BIG = 20;//视频大图
    //++++++++推荐视图卡片类型++++++++++
    final int TYPE_RECOMMEND_ARTICALE_COLUMN = 13;//推荐文章样式的卡片
    /**
     * Card types 13, 14, 16, 17 and 18 are the ones isInsertModule accepts. getItemViewType picks
     * them from the type field of the "module" JSON (0, 1, 2, 3 and 4), and getView renders them
     * through getRecommendView instead of the view-cache path.
     */
    final int TYPE_RECOMMEND_SUBCRIBE_COLUMNS = 14;//推荐订阅的栏目样式的卡片
    final int TYPE_RECOMMEND_QUESTION_BAR = 16;//推荐服务集市提问的卡片
    final int TYPE_RECOMMEND_ASK_GOV = 17;//推荐问政栏目里的内容的卡片
    final int TYPE_RECOMMEND_ACTIVITY = 18;//推荐最近参与过的活动栏目里的内容的卡片

    //===特殊
    final int TYPE_COLUMN_LIVE=19;
    //===广告
    final int TYPE_COLUMN_BIGAD=21;
    /**
     * Types 21 and 22 come straight from articleType "21" and "22" in getItemViewType.
     * createNewContentView matches them by these literal numbers to the big-ad and banner layouts,
     * and setData skips read marking for them.
     */
    final int TYPE_COLUMN_SMALLAD=22;
    /**
     * When true, setData leaves the "topic/" prefix off titles in columns whose style index is not
     * 238.
     */
    public boolean TOPIC_SOURCE=false;
    /**
     * When true, a row that carries a "colColor" value still gets the theme color on its tag; when
     * false, such a tag is drawn in the fixed dark color "#0c0c0d".
     */
    public boolean isDefaultColor=false;
    private ArrayList<HashMap<String, String>> topDataList = new ArrayList<>();
    /**
     * Fragment whose onMyRefresh runs when the last-position marker is tapped; the eight-argument
     * constructor passes null, and the tap then does nothing.
     */
    private final NewsColumnListFragment mView;

    private static final String TAG = "NewsAdapter";
    final String COLUMTYPE_IMAGE = "NewsImagePage";

    private LayoutInflater inflater = null; // 布局管理器
    Context mContext;
    private String pubServer = null;
    private int thisParentColumnId = 0;
    private String thisParentColumnName = "";
    /**
     * Written by getItemViewType as a side effect and read by setData for tag, image-hiding and
     * video-length choices, so setData sees the type from the most recent getItemViewType call.
     */
    public int type;
    /**
     * The constructor turns this into "&columnId=" plus the column id; theColumnId 42 gives
     * "&columnId=42". The item, video and image click handlers send it as the "columnId" extra.
     */
    private String columnId = "&columnId=";
    private ReaderApplication readApp = null;
    public List<ImageView> imageViews;
    public String[] pagetitles;
    private boolean isFromSearch;//判断是否来自搜索
    private String fullNodeName;
    private int isRel;
    private String specialnodeid;
    /**
     * The constructor appends the NewsListTopImageSize string, then "&resolution=" and the app's
     * screen resolution.
     */
    private String imageTopSize = "&size=";
    private Weather weatherResult;
    /**
     * Rows shown by the adapter. setData replaces only this reference, so the overridden count and
     * item methods follow the new list while the superclass keeps the list from the constructor.
     * It may be null, in which case getCount returns 0.
     */
    private ArrayList<HashMap<String, String>> dataList = null;
    /**
     * Recomputed on every item or video click: true when the row's "extproperty" contains
     * "integral". When true, the whole dataList is added to the detail Bundle.
     */
    private boolean isScore;
    private FocusData focusData;
    /**
     * Set through setIsMyFocus; when true, dealItemClick adds focusData to the Bundle under
     * "myfocusData".
     */
    private boolean isMyFocus = false;
    private int columnStyle;
    private Column currentColumn;
    /**
     * Passed unchanged as the "scribeArticle" extra by dealItemClick.
     */
    private boolean scribeArticle = false;
    /**
     * When true, getView inflates a new row view on every call instead of reusing convertView.
     * setData then shows the row's "tagnum" on rows whose image is visible.
     */
    private boolean isDisplayTagNum = false;
    /**
     * Words highlighted in titles through RegexStringUtils.markString; null until setKeyWords is
     * called.
     */
    private List<String> mKeyWords = null;

    /**
     * Takes effect on the next bind of each row, so visible rows change only after the list
     * redraws.
     */
    public void setLastPostionFileId(int lastPostionFileId) {
        this.lastPostionFileId = lastPostionFileId;
    }

    /**
     * fileId of the row that shows the last-position marker. The default -1 hides the marker on
     * every row whose fileId is not -1.
     */
    private int lastPostionFileId = -1;

    public boolean isDisplayTagNum() {
        return isDisplayTagNum;
    }

    public void setDisplayTagNum(boolean isDisplayTagNum) {
        this.isDisplayTagNum = isDisplayTagNum;
    }

    /**
     * Same as the full constructor with no fragment, so tapping the last-position marker does
     * nothing.
     */
    public SearchNewsAdapter(Activity context, ArrayList<HashMap<String, String>> data, int parentColumnId,
                             String parentColumnName, int isPaper, int theColumnId, int columnStyle, Column column) {
        this(context, data, parentColumnId, parentColumnName, isPaper, theColumnId, columnStyle, column, null);
    }
    public SearchNewsAdapter(Activity context, ArrayList<HashMap<String, String>> data, int parentColumnId,
                             String parentColumnName, int isPaper, int theColumnId, int columnStyle, Column column, NewsColumnListFragment mView) {
        // Resource 0 is never inflated, because getView is overridden and inflates its own
        // layouts.
        super(context, 0, data);
        this.mView = mView;
        // Each adapter creates its own map, so the nested adapters built for article cards keep
        // separate card caches.
        this.recommendMap = new HashMap<Integer, View>();
        isRecommend = false;
        // isRecommend is passed to EventSubmitUtil with every item, video, image and ad click. It
        // is true only for a column whose style string equals "214", ignoring case.
        if (column != null && column.getColumnStyle().equalsIgnoreCase("214")) {
            isRecommend = true;
        }
        this.columnStyle = columnStyle;
        if ("NewsImagePage".equals(columnStyle)) {

        }
        // When the context is hosted inside a parent activity, the parent is used, so
        // getApplication, startActivity and the Glide calls made on activity all go through the
        // parent.
        activity = context.getParent() == null ? context : context.getParent();
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        dataList = data;
        // The application object must be a ReaderApplication, or this cast throws
        // ClassCastException.
        readApp = (ReaderApplication) activity.getApplication();
        pubServer = readApp.pubServer;
        thisParentColumnId = parentColumnId;
        thisParentColumnName = parentColumnName;
        columnId += theColumnId;
        imageTopSize += mContext.getString(R.string.NewsListTopImageSize) + "&resolution="
                + readApp.screenResolution;
        this.currentColumn = column;
        Log.i(TAG, "currentColumn===" + this.currentColumn);

        // fullNodeName goes into click events and detail extras; without a column it falls back to
        // the parent column name.
        if (column != null) {
            this.fullNodeName = currentColumn.getFullNodeName();
        } else {
            this.fullNodeName = thisParentColumnName;
        }
    }

    /**
     * Shorthand that passes isPaper and columnStyle as 0 and no fragment.
     */
    public SearchNewsAdapter(Activity context, ArrayList<HashMap<String, String>> data, int parentColumnId,
                             String parentColumnName, int theColumnId, Column column) {
        this(context, data, parentColumnId, parentColumnName, 0, theColumnId, 0, column);
    }

    /**
     * 自定义ListView适配器，因为ListView有图文混排
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Fonts are applied to convertView as received, before a new view may be inflated below.
        FontChangeUtil.applyFonts(mContext, convertView, readApp.getTypeface());
        View retView = null;
        // Computed first so that the field type holds this row's type when setData reads it.
        int thisItemType = getItemViewType(position);
        // Card rows return here without a view-cache tag. The "module" JSON is parsed on every
        // call, even when the card itself comes from recommendMap.
        if (isInsertModule(thisItemType)) {
            Log.i("AAA", "AAA-city-currentID:" + position);
            Log.i("AAA", "AAA-city-dataListsize:" + dataList.size());
            return getRecommendView(position, GsonUtils.string2Object(dataList.get(position).get("module"), InsertModuleBean.class), thisItemType);
        } else {
            // A recycled view is kept only when isDisplayTagNum is false and the view carries a
            // view-cache tag; otherwise a fresh layout is inflated for this type.
            if (isDisplayTagNum) {
                convertView = createNewContentView(thisItemType, convertView, parent);
            } else if (convertView == null || convertView.getTag() == null) {
                convertView = createNewContentView(thisItemType, convertView, parent);
            }
        }

        // The tag always comes from createNewContentView, so its class (ViewCache,
        // ImageItemViewCache or ActivityItemViewCache) decides which setData runs.
        BaseItemViewCache cache = (BaseItemViewCache) convertView.getTag();
        HashMap<String, String> thisMap = dataList.get(position);
        Log.i("AAA", "AAA-city-dataListsize:" + dataList.size());
        cache.setData(thisMap, mContext, convertView, readApp, thisItemType);
        retView = convertView;
        return retView;
    }

    /**
     * Card views keyed by list position. getRecommendView fills the map and notifyDataSetChanged
     * empties it, so a cached card belongs to a position, not to a module.
     */
    private HashMap<Integer, View> recommendMap;
    private boolean isRecommend;

    private View getRecommendView(int position, final InsertModuleBean insertModuleBean, int thisItemType) {
        // Cards are cached by list position until the data set changes, when the cache is cleared
        // and each card is built again from its current module. Only the title, mark, show-more,
        // icon and divider below are refreshed on each call.
        View result = recommendMap.get(position);

        // For position 0 the index -1 fails the range check in getItemViewType, which then returns
        // the current value of the field type. The call may also overwrite that field with the
        // previous row's type.
        boolean isFrontInsertViewType = isInsertModule(getItemViewType(position - 1));
        if (result == null) {
            ArrayList<HashMap<String, String>> articlelist = null;
            switch (thisItemType) {
                case TYPE_RECOMMEND_SUBCRIBE_COLUMNS: {
                    // Subscribed-columns card: a horizontal RecyclerView whose
                    // RecommendColumnAdapter shows the module's columns.
                    result = View.inflate(mContext, R.layout.newslistview_item_recommend_columns, null);
                    RecyclerView columnsView = (RecyclerView) result.findViewById(R.id.recommend_list_view);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    columnsView.setLayoutManager(linearLayoutManager);
                    Type listType = new TypeToken<ArrayList<Column>>() {
                    }.getType();
                    Gson gson = new Gson();
                    // data.list is turned back into JSON by GsonUtils.list2String and parsed again
                    // as ArrayList<Column>, which turns the loosely typed list into Column
                    // objects.
                    ArrayList<Column> columns = gson.fromJson(GsonUtils.list2String((List) insertModuleBean.data.list), listType);

                    //后台返回的订阅的id
                    Set<Integer> ids = new HashSet<>();
                    // subIDs is parsed first; then every column in the card whose id is in the set
                    // is appended to readApp.subscribeColumn unless it holds that column already.
                    // For subIDs "3,7" the set is {3, 7}.
                    // A null subIDs or any non-numeric entry throws before the second loop, so
                    // nothing is appended and the exception is only printed. This runs only when
                    // the card for this position is first built.
                    if (readApp.subscribeColumn != null) {
                        String subIDs = insertModuleBean.subIDs;
                        try {
                            String[] split = subIDs.split(",");
                            for (String s : split) {
                                int subId = Integer.valueOf(s).intValue();
                                ids.add(subId);
                            }
                            for (Column column : columns) {
                                if (ids.contains(column.getColumnId()) && !readApp.subscribeColumn.contains(column)) {
                                    readApp.subscribeColumn.add(column);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    columnsView.setAdapter(new RecommendColumnAdapter(mContext, columns));
                    break;
                }
                case TYPE_RECOMMEND_QUESTION_BAR: {
                    //推荐问答

                    String subIDs = insertModuleBean.subIDs;
                    // reloadFollow runs only when subIDs is not blank; the card is built either
                    // way.
                    if (!StringUtils.isBlank(subIDs)) {
                        QuestionListPresenterImpl.reloadFollow(subIDs);
                    }
                    result = View.inflate(mContext, R.layout.newslistview_item_recommend_articlecolumn, null);
                    ListView articleView = (ListView) result.findViewById(R.id.recommend_list_view);
                    articleView.setDividerHeight(0);
                    Type listType = new TypeToken<ArrayList<QuestionListBean>>() {
                    }.getType();
                    Gson gson = new Gson();
                    // The questions go through the same JSON round trip as the column card and
                    // come out as QuestionListBean objects.
                    ArrayList<QuestionListBean> questionListBeen = gson.fromJson(GsonUtils.list2String((List) insertModuleBean.data.list), listType);

                    QuestionRecommendAdapter questionRecommendAdapter = new QuestionRecommendAdapter(activity, questionListBeen);
                    articleView.setAdapter(questionRecommendAdapter);
                    break;
                }
                case TYPE_RECOMMEND_ASK_GOV: {
                    //推荐问政

                    Column column1 = new Column();
                    column1.setColumnStyle(222);
                    result = View.inflate(mContext, R.layout.newslistview_item_recommend_articlecolumn, null);
                    ListView articleView = (ListView) result.findViewById(R.id.recommend_list_view);
                    articleView.setDividerHeight(0);
                    ArrayList<AskGovBean> askGovBeens = GsonUtils.string2AskGovList(GsonUtils.list2String((List) insertModuleBean.data.list));
                    AskGovListAdapter askGovListAdapter = new AskGovListAdapter(activity, askGovBeens, column1);
                    articleView.setAdapter(askGovListAdapter);
                    break;
                }
                case TYPE_RECOMMEND_ACTIVITY: {
                    //活动
                    result = View.inflate(mContext, R.layout.newslistview_item_recommend_articlecolumn, null);
                    ListView articleView = (ListView) result.findViewById(R.id.recommend_list_view);
                    Type listType = new TypeToken<ArrayList<ActivityBean>>() {
                    }.getType();
                    // The activity beans are parsed with GsonUtils.string2List, and the cast
                    // requires that call to return an ArrayList.
                    ArrayList<ActivityBean> activityBeen = (ArrayList<ActivityBean>) GsonUtils.string2List(GsonUtils.list2String((List) insertModuleBean.data.list), listType);
                    articleView.setDividerHeight(0);
                    articleView.setAdapter(new ActivityRecommendAdapter(activity, activityBeen));
                    break;
                }
                // The default branch serves TYPE_RECOMMEND_ARTICALE_COLUMN.
                // ReaderHelper.getArticals turns the articles into row maps, and a nested
                // SearchNewsAdapter built from currentColumn shows them, so currentColumn must not
                // be null here. A blank list or a parse failure leaves articlelist null, and the
                // nested adapter's getCount then returns 0.
                default: {
                    result = View.inflate(mContext, R.layout.newslistview_item_recommend_articlecolumn, null);
                    ListView articleView = (ListView) result.findViewById(R.id.recommend_list_view);
                    articleView.setDividerHeight(0);
                    String articleString = GsonUtils.list2String((List) insertModuleBean.data.list);
                    try {
                        if (!StringUtils.isBlank(articleString)) {
                            articlelist = ReaderHelper.getArticals(articleString);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    SearchNewsAdapter recommendNewsAdapter = new SearchNewsAdapter(activity, articlelist, thisParentColumnId, currentColumn.getColumnName(), 0, currentColumn.getColumnId(), currentColumn.getColumnStyleIndex(), currentColumn);
                    articleView.setAdapter(recommendNewsAdapter);
                    break;
                }
            }
            // Only a newly built card is stored; a cached card is reused as is for this position.
            recommendMap.put(position, result);
        }
        // Title and mark are set on every call, so a card reused from recommendMap shows the
        // current module's text.
        TextView title = (TextView) result.findViewById(R.id.news_item_title);
        if (title != null)
            title.setText(insertModuleBean.title);
        TextView tag = (TextView) result.findViewById(R.id.tv_newsitem_tag);
        if (tag != null)
            tag.setText(insertModuleBean.mark);
        final View showMore = result.findViewById(R.id.show_more);
        // Every card layout must contain the show-more view. Its click opens the module's target
        // through intoColumn.
        if (insertModuleBean.showMore()) {
            showMore.setVisibility(View.VISIBLE);
        } else {
            showMore.setVisibility(View.GONE);
        }
        showMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intoColumn(insertModuleBean);
            }
        });

        // The icon is loaded only when the target column has style 216 and a non-blank icon URL;
        // otherwise the default image shows. With no targetColumn, neither view's visibility is
        // changed.
        final NewUIRoundImageView img = (NewUIRoundImageView) result.findViewById(R.id.news_item_image);
        View defaultGridImage = result.findViewById(R.id.news_item_image_default);
        if (insertModuleBean.targetColumn != null) {
            String picture = insertModuleBean.targetColumn.icon;
            if ((216 == insertModuleBean.targetColumn.style || 216 == insertModuleBean.targetColumn.style) && !StringUtils.isBlank(picture)) {
                defaultGridImage.setVisibility(View.GONE);
                img.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(picture)
                        .asBitmap()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.nflogo)
                        .into(img);
            } else {
                defaultGridImage.setVisibility(View.VISIBLE);
                img.setVisibility(View.GONE);
            }
        }
        // When the row above is also a card, the top divider is hidden so the two cards are not
        // split by it; otherwise it is shown.
        View split = result.findViewById(R.id.item_top_divider);
        if (isFrontInsertViewType) {//如果前一项也是推荐卡片
            if (split != null)
                split.setVisibility(View.GONE);
        } else {
            if (split != null)
                split.setVisibility(View.VISIBLE);
        }
        return result;
    }

    /**
     * Alternate card builder that also caches by position. Column cards use the xz layout and copy
     * at most the first two columns into showColumns; for five columns the loop adds two and stops
     * when count reaches 2. Every other card type gets its article list handled as in the default
     * branch of getRecommendView.
     */
    private View getRecommendViewXz(int position, InsertModuleBean insertModuleBean, int thisItemType) {
        View result = recommendMap.get(position);
        if (result == null) {
            int count = 0;
            ArrayList<HashMap<String, String>> articlelist = null;
            if (thisItemType != TYPE_RECOMMEND_SUBCRIBE_COLUMNS) {
                result = View.inflate(mContext, R.layout.newslistview_item_recommend_articlecolumn, null);
                ListView articleView = (ListView) result.findViewById(R.id.recommend_list_view);
                articleView.setDividerHeight(0);
                String articleString = GsonUtils.list2String((List) insertModuleBean.data.list);
                try {
                    if (!StringUtils.isBlank(articleString)) {
                        articlelist = ReaderHelper.getArticals(articleString);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SearchNewsAdapter recommendNewsAdapter = new SearchNewsAdapter(activity, articlelist, thisParentColumnId, currentColumn.getColumnName(), 0, currentColumn.getColumnId(), currentColumn.getColumnStyleIndex(), currentColumn);
                articleView.setAdapter(recommendNewsAdapter);
            } else {
                result = View.inflate(mContext, R.layout.newslistview_item_recommend_columns_xz, null);
                Type listType = new TypeToken<ArrayList<Column>>() {
                }.getType();
                ArrayList<Column> columns = new Gson().fromJson(GsonUtils.list2String((List) insertModuleBean.data.list), listType);
                // 最多取前两个栏目
                ArrayList<Column> showColumns = new ArrayList<>();
                if (columns != null) {
                    for (Column column : columns) {
                        if (count == 2) {
                            break;
                        }
                        count++;
                        showColumns.add(column);
                    }
                }
            }
            recommendMap.put(position, result);
        }
        return result;
    }

    /**
     * Builds a Column from the module and opens it with ColumnUtils.startColumnActiity. The module
     * types match getItemViewType: type 0 (articles) uses the target column's style and id and
     * does nothing without a target; type 1 (subscribed columns) uses the target id with style
     * 215; type 2 (questions) uses style 107; type 3 (ask-gov) uses 222; type 4 (activities) uses
     * 221. Any other type does nothing.
     */
    private void intoColumn(InsertModuleBean insertModuleBean) {
        Column column = new Column();
        switch (insertModuleBean.type) {
            case 0:
                if (insertModuleBean.targetColumn != null) {
                    column.setColumnName(insertModuleBean.title);
                    column.setColumnStyle(insertModuleBean.targetColumn.style);
                    column.setColumnId(insertModuleBean.targetColumn.id);
                    ColumnUtils.startColumnActiity(mContext, column, readApp);
                }
                break;
            case 1:
                column.setColumnName(insertModuleBean.title);
                column.setColumnId(insertModuleBean.targetColumn.id);
                column.setColumnStyle(215);
                ColumnUtils.startColumnActiity(mContext, column, readApp);
                break;
            case 2:
                column.setColumnName(insertModuleBean.title);
                column.setColumnStyle(107);
                ColumnUtils.startColumnActiity(mContext, column, readApp);
                break;
            case 3:
                column.setColumnName(insertModuleBean.title);
                column.setColumnStyle(222);
                ColumnUtils.startColumnActiity(mContext, column, readApp);
                break;
            case 4:
                column.setColumnName(insertModuleBean.title);
                column.setColumnStyle(221);
                ColumnUtils.startColumnActiity(mContext, column, readApp);
                break;
            default:
                break;
        }
    }

    /**
     * Inflates the layout for a row type and stores a view cache as its tag. The checks run in
     * order: column id 10001, then types 21 and 22, then column style index 238, and only then the
     * type switch. For example, a row in a style-238 column is typed TYPE_NEWS and gets
     * store_ad_item2.
     */
    private View createNewContentView(int thisItemType, View convertView, ViewGroup parent) {
        View retView = convertView;
        BaseItemViewCache cache = null;
        // Column 10001 rows use store_ad_item_baige, the only one of these early layouts whose
        // cache also binds tagNum.
        if (currentColumn != null && currentColumn.columnId == 10001) {
            convertView = inflater.inflate(R.layout.store_ad_item_baige, parent, false);
            cache = new ViewCache();

            cache.cardView = (LinearLayout) convertView.findViewById(R.id.news_item_cardview);
            cache.lastPositionView = convertView.findViewById(R.id.lastposition);
            cache.titleView = (TextView) convertView.findViewById(R.id.imagelist_tv);
            cache.imageView = (SelfadaptionImageView) convertView.findViewById(R.id.iamgelist_iv1);
            cache.tagView = (TagTextView) convertView.findViewById(R.id.tv_newsitem_tag);
            cache.detail0 = (TextView) convertView.findViewById(R.id.detail0);
            cache.detail1 = (TextView) convertView.findViewById(R.id.detail1);
            cache.detail2 = (TextView) convertView.findViewById(R.id.detail2);
            cache.detail3 = (TextView) convertView.findViewById(R.id.detail3);
            cache.imageCount = (TextView) convertView.findViewById(R.id.image_count);
            cache.videoIcon = (ImageView) convertView.findViewById(R.id.video_icon);
            cache.videoLength = (TextView) convertView.findViewById(R.id.video_length);
            cache.tagNum = (TextView) convertView.findViewById(R.id.tagNum);
            initViewStyle(cache);
            convertView.setTag(cache);
            retView = convertView;
            return convertView;
        } else if (thisItemType == 21) {
            convertView = inflater.inflate(R.layout.xz_gg_w_big_normal, parent, false);
            cache = new ViewCache();
            cache.cardView = (LinearLayout) convertView.findViewById(R.id.news_item_cardview);
            cache.lastPositionView = convertView.findViewById(R.id.lastposition);
            cache.titleView = (TextView) convertView.findViewById(R.id.imagelist_tv);
            cache.imageView = (SelfadaptionImageView) convertView.findViewById(R.id.iamgelist_iv1);
            cache.tagView = (TagTextView) convertView.findViewById(R.id.tv_newsitem_tag);
            cache.detail0 = (TextView) convertView.findViewById(R.id.detail0);
            cache.detail1 = (TextView) convertView.findViewById(R.id.detail1);
            cache.detail2 = (TextView) convertView.findViewById(R.id.detail2);
            cache.detail3 = (TextView) convertView.findViewById(R.id.detail3);
            cache.imageCount = (TextView) convertView.findViewById(R.id.image_count);
            cache.videoIcon = (ImageView) convertView.findViewById(R.id.video_icon);
            cache.videoLength = (TextView) convertView.findViewById(R.id.video_length);
            initViewStyle(cache);
            convertView.setTag(cache);
            retView = convertView;
            return convertView;

        } else if (thisItemType == 22) {
            convertView = inflater.inflate(R.layout.xz_gg_w_banner, parent, false);
            cache = new ViewCache();
            cache.cardView = (LinearLayout) convertView.findViewById(R.id.news_item_cardview);
            cache.lastPositionView = convertView.findViewById(R.id.lastposition);
            cache.titleView = (TextView) convertView.findViewById(R.id.imagelist_tv);
            cache.imageView = (SelfadaptionImageView) convertView.findViewById(R.id.iamgelist_iv1);
            cache.tagView = (TagTextView) convertView.findViewById(R.id.tv_newsitem_tag);
            cache.detail0 = (TextView) convertView.findViewById(R.id.detail0);
            cache.detail1 = (TextView) convertView.findViewById(R.id.detail1);
            cache.detail2 = (TextView) convertView.findViewById(R.id.detail2);
            cache.detail3 = (TextView) convertView.findViewById(R.id.detail3);
            cache.imageCount = (TextView) convertView.findViewById(R.id.image_count);
            cache.videoIcon = (ImageView) convertView.findViewById(R.id.video_icon);
            cache.videoLength = (TextView) convertView.findViewById(R.id.video_length);
            initViewStyle(cache);
            convertView.setTag(cache);
            retView = convertView;
            return convertView;

        } else if (currentColumn != null && currentColumn.getColumnStyleIndex() == 238) {
            convertView = inflater.inflate(R.layout.store_ad_item2, parent, false);
            cache = new ViewCache();
            cache.cardView = (LinearLayout) convertView.findViewById(R.id.news_item_cardview);
            cache.lastPositionView = convertView.findViewById(R.id.lastposition);
            cache.titleView = (TextView) convertView.findViewById(R.id.imagelist_tv);
            cache.imageView = (SelfadaptionImageView) convertView.findViewById(R.id.iamgelist_iv1);
            cache.tagView = (TagTextView) convertView.findViewById(R.id.tv_newsitem_tag);
            cache.detail0 = (TextView) convertView.findViewById(R.id.detail0);
            cache.detail1 = (TextView) convertView.findViewById(R.id.detail1);
            cache.detail2 = (TextView) convertView.findViewById(R.id.detail2);
            cache.detail3 = (TextView) convertView.findViewById(R.id.detail3);
            cache.imageCount = (TextView) convertView.findViewById(R.id.image_count);
            cache.videoIcon = (ImageView) convertView.findViewById(R.id.video_icon);
            cache.videoLength = (TextView) convertView.findViewById(R.id.video_length);
            initViewStyle(cache);
            convertView.setTag(cache);
            retView = convertView;
            return convertView;
        }


        // Card types never reach this switch, because getView sends them to getRecommendView
        // first.
        switch (thisItemType) {
            case TYPE_SPECIAL:
            case TYPE_NEWS:
            case TYPE_VIDEO:
                // The app config's imageIsLeft picks between the left-image and right-image news
                // layouts, so both layouts must provide the ids read below.
                if (readApp.appConfigBean.imageIsLeft) {
                    convertView = inflater.inflate(R.layout.newslistview_item, parent, false);
                } else {
                    convertView = inflater.inflate(R.layout.newslistview_image_right_item, parent, false);
                }
                cache = new ViewCache();

                cache.cardView = (LinearLayout) convertView.findViewById(R.id.news_item_cardview);
                cache.mediaIcon = (ImageView) convertView.findViewById(R.id.news_item_mediaicon);
                cache.lastPositionView = convertView.findViewById(R.id.lastposition);
                cache.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
                cache.abstractView = (TextView) convertView.findViewById(R.id.news_item_abstract);
                cache.imageView = (ImageView) convertView.findViewById(R.id.news_item_image);
                cache.detail0 = (TextView) convertView.findViewById(R.id.detail0);
                cache.detail1 = (TextView) convertView.findViewById(R.id.detail1);
                cache.detail2 = (TextView) convertView.findViewById(R.id.detail2);
                cache.detail3 = (TextView) convertView.findViewById(R.id.detail3);
                cache.tagView = (TagTextView) convertView.findViewById(R.id.tv_newsitem_tag);
                // The image frame and tagNum views are optional; their cache fields stay null when
                // the layout lacks them.
                if (convertView.findViewById(R.id.news_item_image_frame) != null) {
                    cache.imageViewFrameLayout = (FrameLayout) convertView.findViewById(R.id.news_item_image_frame);
                }
                if (convertView.findViewById(R.id.tagNum) != null) {
                    cache.tagNum = (TextView) convertView.findViewById(R.id.tagNum);
                }
                initViewStyle(cache);
                convertView.setTag(cache);
                break;
            // All big-image types and ads share store_ad_item. Its image is a
            // SelfadaptionImageView, so setData can set its aspect ratio.
            case TYPE_LIVE_BIG:
            case TYPE_VIDEO_BIG:
            case TYPE_SPECIAL_BIG:
            case TYPE_IMAGES_BIG:
            case TYPE_AD:
            case TYPE_NEWS_BIG:
                convertView = inflater.inflate(R.layout.store_ad_item, parent, false);
                cache = new ViewCache();

                cache.cardView = (LinearLayout) convertView.findViewById(R.id.news_item_cardview);
                cache.lastPositionView = convertView.findViewById(R.id.lastposition);
                cache.titleView = (TextView) convertView.findViewById(R.id.imagelist_tv);
                cache.imageView = (SelfadaptionImageView) convertView.findViewById(R.id.iamgelist_iv1);
                cache.tagView = (TagTextView) convertView.findViewById(R.id.tv_newsitem_tag);
                cache.detail0 = (TextView) convertView.findViewById(R.id.detail0);
                cache.detail1 = (TextView) convertView.findViewById(R.id.detail1);
                cache.detail2 = (TextView) convertView.findViewById(R.id.detail2);
                cache.detail3 = (TextView) convertView.findViewById(R.id.detail3);
                cache.imageCount = (TextView) convertView.findViewById(R.id.image_count);
                cache.videoIcon = (ImageView) convertView.findViewById(R.id.video_icon);
                cache.videoLength = (TextView) convertView.findViewById(R.id.video_length);
                if (convertView.findViewById(R.id.news_item_image_frame) != null) {
                    cache.imageViewFrameLayout = (FrameLayout) convertView.findViewById(R.id.news_item_image_frame);
                }
                initViewStyle(cache);
                convertView.setTag(cache);
                break;
            // Image sets show three thumbnails, so they use ImageItemViewCache, which loads all
            // three in its setData.
            case TYPE_IMAGES: {
                convertView = inflater.inflate(R.layout.imagelistview_item, parent, false);
                ImageItemViewCache imageCache = new ImageItemViewCache();

                imageCache.cardView = (LinearLayout) convertView.findViewById(R.id.news_item_cardview);
                imageCache.lastPositionView = convertView.findViewById(R.id.lastposition);
                imageCache.titleView = (TextView) convertView.findViewById(R.id.imagelist_tv);
                imageCache.imageView = (ImageView) convertView.findViewById(R.id.iamgelist_iv1);
                imageCache.imageView2 = (ImageView) convertView.findViewById(R.id.iamgelist_iv2);
                imageCache.imageView3 = (ImageView) convertView.findViewById(R.id.iamgelist_iv3);
                imageCache.tagView = (TagTextView) convertView.findViewById(R.id.tv_newsitem_tag);
                imageCache.detail0 = (TextView) convertView.findViewById(R.id.detail0);
                imageCache.detail1 = (TextView) convertView.findViewById(R.id.detail1);
                imageCache.detail2 = (TextView) convertView.findViewById(R.id.detail2);
                imageCache.detail3 = (TextView) convertView.findViewById(R.id.detail3);
                imageCache.imageCount = (TextView) convertView.findViewById(R.id.image_count);
                initViewStyle(imageCache);
                convertView.setTag(imageCache);
                cache = imageCache;
                break;
            }
            // Live rows also keep imageTitleSpace, which setData hides or shows along with the
            // image.
            case TYPE_LIVE:
                if (readApp.appConfigBean.imageIsLeft) {
                    convertView = inflater.inflate(R.layout.newslistview_item_xz_sy_zb2, parent, false);
                } else {
                    convertView = inflater.inflate(R.layout.newslistview_image_right_item, parent, false);
                }
                cache = new ViewCache();

                cache.cardView = (LinearLayout) convertView.findViewById(R.id.news_item_cardview);
                cache.mediaIcon = (ImageView) convertView.findViewById(R.id.news_item_mediaicon);
                cache.lastPositionView = convertView.findViewById(R.id.lastposition);
                cache.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
                cache.abstractView = (TextView) convertView.findViewById(R.id.news_item_abstract);
                cache.imageView = (ImageView) convertView.findViewById(R.id.news_item_image);
                cache.detail0 = (TextView) convertView.findViewById(R.id.detail0);
                cache.detail1 = (TextView) convertView.findViewById(R.id.detail1);
                cache.detail2 = (TextView) convertView.findViewById(R.id.detail2);
                cache.detail3 = (TextView) convertView.findViewById(R.id.detail3);
                cache.tagView = (TagTextView) convertView.findViewById(R.id.tv_newsitem_tag);
                ((ViewCache) cache).imageTitleSpace = convertView.findViewById(R.id.news_item_image_title_space);
                initViewStyle(cache);
                convertView.setTag(cache);
                break;
            // Activity rows skip initViewStyle, so the card margins from the app config are not
            // applied to them.
            case TYPE_ACTIVITY: {  //活动列表Item
                convertView = inflater.inflate(R.layout.activitylist_item, parent, false);
                ActivityItemViewCache activityCache = new ActivityItemViewCache();

                activityCache.imageView = (ImageView) convertView.findViewById(R.id.imageView_top);
                activityCache.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
                activityCache.activity_start_end_time = (TextView) convertView.findViewById(R.id.activity_start_end_time);
                activityCache.end_line = (TextView) convertView.findViewById(R.id.end_line);
                activityCache.end_assist = (TextView) convertView.findViewById(R.id.end_assist);
                activityCache.activity_status = (TextView) convertView.findViewById(R.id.activity_status);
                activityCache.lastPositionView = convertView.findViewById(R.id.lastposition);
                convertView.setTag(activityCache);
                break;
            }

            case TYPE_COLUMN_LIVE:
                convertView = inflater.inflate(R.layout.newslistview_live_item, parent, false);
                cache = new ViewCache();

                cache.cardView = (LinearLayout) convertView.findViewById(R.id.news_item_cardview);
                cache.mediaIcon = (ImageView) convertView.findViewById(R.id.news_item_mediaicon);
                cache.lastPositionView = convertView.findViewById(R.id.lastposition);
                cache.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
                cache.abstractView = (TextView) convertView.findViewById(R.id.news_item_abstract);
                cache.imageView = (ImageView) convertView.findViewById(R.id.news_item_image);
                cache.detail0 = (TextView) convertView.findViewById(R.id.detail0);
                cache.detail1 = (TextView) convertView.findViewById(R.id.detail1);
                cache.detail2 = (TextView) convertView.findViewById(R.id.detail2);
                cache.detail3 = (TextView) convertView.findViewById(R.id.detail3);
                cache.tagView = (TagTextView) convertView.findViewById(R.id.tv_newsitem_tag);
                ((ViewCache) cache).imageTitleSpace = convertView.findViewById(R.id.news_item_image_title_space);
                initViewStyle(cache);
                convertView.setTag(cache);
                break;
        }
        // When the layout has a topicDisplayName view, it is stored in the cache built by the
        // matching case above.
        if(convertView.findViewById(R.id.topicDisplayName)!=null){
            cache.topicDisplayName=(TextView) convertView.findViewById(R.id.topicDisplayName);
        }
        retView = convertView;
        return retView;
    }

    /**
     * In card mode the card gets cardMargin on the left, top and right and none at the bottom;
     * cardMargin 8 gives margins (8, 8, 8, 0). Any exception is printed, and the inflated layout
     * params stay in place.
     */
    private void initViewStyle(BaseItemViewCache cache) {
        try {
            if (readApp.appConfigBean.isCard) {
                if (cache.cardView != null) {
                    int cardMargin = readApp.appConfigBean.cardMargin;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cache.cardView.getLayoutParams());
                    params.setMargins(cardMargin, cardMargin, cardMargin, 0);
                    cache.cardView.setLayoutParams(params);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cache.cardView.getLayoutParams());
                    params.setMargins(0, 0, 0, 0);
                    cache.cardView.setLayoutParams(params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Row cache for image sets. The base setData fills the text and the single-image path, then
     * this override loads the three thumbnails.
     */
    private final class ImageItemViewCache extends BaseItemViewCache {
        ImageView imageView2 = null;
        ImageView imageView3 = null;

        @Override
        public void setData(final HashMap<String, String> thisMap, Context mContext, View view, ReaderApplication readApp, int thisItemType) {
            super.setData(thisMap, mContext, view, readApp, thisItemType);

            //图片加载
            ArrayList<String> images = new ArrayList<String>();
            ArrayList<ImageView> imageList = new ArrayList<>();
            imageList.add(imageView);
            imageList.add(imageView2);
            imageList.add(imageView3);
            // The URLs are the "pic0" to "pic2" values with ".0" appended; "a/b.jpg" becomes
            // "a/b.jpg.0".
            images.add(MapUtils.getString(thisMap, "pic0") + ".0");
            images.add(MapUtils.getString(thisMap, "pic1") + ".0");
            images.add(MapUtils.getString(thisMap, "pic2") + ".0");
            // Each thumbnail is reset to the placeholder first, so a recycled row does not show
            // the previous row's picture while Glide loads.
            for (int i = 0; i < imageList.size(); i++) {
                imageList.get(i).setImageResource(R.drawable.nflogo);
                if (images.size() <= 0 || i >= images.size()) {
                    imageList.get(i).setVisibility(View.INVISIBLE);
                } else {
                    String thisImageUrl = images.get(i);
                    if (!StringUtils.isBlank(thisImageUrl)) {
                        imageList.get(i).setVisibility(View.VISIBLE);
                        // Same Wi-Fi-only rule as for the single image in setData: with the
                        // setting on and no Wi-Fi, the placeholder stays.
                        if (readApp.appConfigBean.isSetOpen) {
                            if (readApp.appConfigBean.isConnWIFI) {
                                Glide.with(activity)
                                        .load(thisImageUrl)
                                        .centerCrop()
                                        .crossFade()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.drawable.nflogo)
                                        .into(imageList.get(i));
                            } else {
                                imageList.get(i).setImageResource(R.drawable.nflogo);
                            }
                        } else {
                            Glide.with(activity)
                                    .load(thisImageUrl)
                                    .centerCrop()
                                    .crossFade()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.nflogo)
                                    .into(imageList.get(i));
                        }
                    } else {
                        imageList.get(i).setVisibility(View.INVISIBLE);
                    }
                }
            }

        }
    }


    /**
     * Per-row holder of child views, created in createNewContentView and kept as the row view's
     * tag. A field whose id is absent from the layout stays null.
     */
    private class BaseItemViewCache {
        TextView titleView = null;
        ImageView imageView = null;
        FrameLayout imageViewFrameLayout = null;
        TextView abstractView = null;
        TextView detail0 = null;
        TextView detail1 = null;
        TextView detail2 = null;
        TextView detail3 = null;

        TagTextView tagView = null;

        LinearLayout cardView = null;
        Drawable cardBgDrawable = null;
        View lastPositionView = null;
        ImageView mediaIcon = null;
        TextView imageCount = null;
        TextView videoLength = null;
        ImageView videoIcon = null;
        TextView topicName = null;
        TextView tagNum = null;
        TextView topicDisplayName=null;
        /**
         * 处理单项item点击事件
         */
        public final void dealClick(TextView titleView, TextView abstractView, HashMap<String, String> thisMap,
                                    String imageUrl2, int thisItemType) {
            if (ColumnUtils.isFastClick()) {
                return;
            }
            ReadRecordUtil.readNews(thisMap);
            ReadStatusHelper.newsRead(activity, mContext, MapUtils.getInteger(thisMap, "fileId"));

            switch (thisItemType) {
                case TYPE_SPECIAL:
                case TYPE_SPECIAL_BIG:
                    dealSpecial(thisMap);
                    break;
                case TYPE_AD:
                    dealAdItemClick(titleView, abstractView, thisMap);
                    break;
                case TYPE_VIDEO:
                    dealVideoItemClick(titleView, abstractView, thisMap, imageUrl2);
                    break;
                case TYPE_VIDEO_BIG:
                    dealVideoItemClick(titleView, abstractView, thisMap, imageUrl2);
                    break;
                case TYPE_LIVE:
                case TYPE_LIVE_BIG:
                    dealLive(thisMap);
                    break;
                case TYPE_IMAGES:
                case TYPE_IMAGES_BIG:
                    dealImageItemClick(titleView, abstractView, thisMap);
                    break;
                case TYPE_COLUMN_LIVE:
                    dealLive(thisMap);
                    break;
                default:
                    if (MapUtils.getInteger(thisMap, "articleType") == 4 || MapUtils.getInteger(thisMap, "articleType") == 12) {
                        dealAdItemClick(titleView, abstractView, thisMap);
                    } else {
                        dealItemClick(titleView, abstractView, thisMap, imageUrl2);
                    }
                    break;
            }
        }

        /**
         * Item codes come from the detail list. Code 0 shows the relative publish time; 1 shows
         * the comment count plus "人评论"; 2 shows the click count plus "人参与" in style-225 columns or
         * "人阅读" elsewhere; 3 shows the app name, because siteName is null. Any other code leaves
         * the text null, so the view is hidden. A countClick of "120" outside style 225 gives
         * "120人阅读".
         */
        public void setDetailText(TextView detailTextView, int itemType, HashMap<String, String> thisMap) {
            String detailText = null;
            switch (itemType) {
                case 0:
                    String dataStr = MapUtils.getString(thisMap, "publishtime");
                    detailText = DateUtils.transRelativeTimeXz(dataStr);
                    break;
                case 1:
                    detailText = MapUtils.getString(thisMap, "countDiscuss") + "人评论";
                    break;
                case 2:
                    String countPv = MapUtils.getString(thisMap, "countClick");
                    if(currentColumn!=null&&currentColumn.getColumnStyleIndex()==225) {
                        detailText = countPv + "人参与";
                    }else{
                        detailText =  countPv +="人阅读" ;
                    }
                    break;
                case 3:
                    String siteName = null;
                    if (StringUtils.isBlank(siteName)) {
                        detailText = mContext.getResources().getString(R.string.app_name);
                    } else {
                        detailText = siteName;
                    }
                    break;
            }

            if (detailTextView != null) {
                if (!StringUtils.isBlank(detailText)) {
                    detailTextView.setText(detailText);
                    detailTextView.setVisibility(View.VISIBLE);
                } else {
                    detailTextView.setVisibility(View.GONE);
                }
                return;
            }
            if (detailTextView != null) {
                detailTextView.setVisibility(View.GONE);
            }
        }

        /**
         * 处理新闻项(不含图集、富媒体等)内容赋值
         */
        public void setData(final HashMap<String, String> thisMap, Context mContext, final View view,
                            ReaderApplication readApp1, int thisItemType) {
            // The title goes through markString with mKeyWords and is shown as HTML, so markup
            // added there is rendered.
            String title = MapUtils.getString(thisMap, "title");
            String highLightTitle = RegexStringUtils.markString(mKeyWords, title);
            String tag = MapUtils.getString(thisMap, "mark");
            final String videoUrl = MapUtils.getString(thisMap, "videoUrl");

            if (titleView != null) {
                titleView.setText(Html.fromHtml(highLightTitle));
            }
            if (topicName != null) {
                String colName = MapUtils.getString(thisMap, "colName");
                if (StringUtils.isBlank(colName)) {
                    colName = mContext.getResources().getString(R.string.app_name);
                } else {
                    if (colName != null) {
                        // colName values are paths separated by "~", and only the last segment is
                        // shown; "a~b~c" gives "c".
                        String[] strings = colName.split("~");
                        colName = strings[strings.length - 1];
                    }
                    topicName.setText(colName);
                    topicName.setVisibility(View.VISIBLE);
                }
            }
            // For a column other than style 238, a non-blank topicName is put before the title as
            // plain text in the form "topic/title". Rows whose field type is TYPE_LIVE, rows in
            // column 10001, and any row while TOPIC_SOURCE is true keep the highlighted title.
            if (currentColumn != null && currentColumn.getColumnStyleIndex() != 238 && thisMap.get("topicName") != null) {
                String topicnames = MapUtils.getString(thisMap, "topicName");
                if (!StringUtils.isBlank(topicnames)) {
                    if (!StringUtils.isBlank("")) {
                        String htmlFormat = "<font color='" + "".trim() + "'>" + topicnames + "/</font>" + highLightTitle;
                        titleView.setText(Html.fromHtml(htmlFormat));
                    } else if (type != TYPE_LIVE && (currentColumn == null || currentColumn.columnId != 10001) && !TOPIC_SOURCE) {
                        titleView.setText(topicnames + "/" + highLightTitle);
                    }
                }
            }
            String imageUrl2 = null;
            // When colName is not blank, the tag shows its last segment and becomes visible. Its
            // color is set only when the row has a mark and the field type is not TYPE_LIVE. With
            // a colColor value the color is the theme color if isDefaultColor is true and
            // "#0c0c0d" if it is false; without one it is the theme color.
            if (tagView != null) {
                String colName = MapUtils.getString(thisMap, "colName");
                if (StringUtils.isBlank(colName)) {
                    colName = mContext.getResources().getString(R.string.app_name);
                } else {
                    if (colName != null) {
                        String[] strings = colName.split("~");
                        colName = strings[strings.length - 1];
                        tagView.setText(colName);
                    }
                    if (tag != null) {
                        if (type != TYPE_LIVE) {
                            if((thisMap.get("colColor")!=null)&&(!StringUtils.isBlank(thisMap.get("colColor")))) {
                                
                                if(isDefaultColor){
                                    tagView.setTextColor(mContext.getResources().getColor(R.color.theme_color_day));
                                }else{
                                    String colColor = thisMap.get("colColor").trim();
                                    tagView.setTextColor(Color.parseColor("#0c0c0d"));
                                }

                            }else{
                                tagView.setTextColor(mContext.getResources().getColor(R.color.theme_color_day));
                            }
                        }
                    }
                    tagView.setVisibility(View.VISIBLE);
                }
                Log.i(TAG, "tag===" + tag);
                // Type-specific tags override the settings above. Ads show "广告" with tag type 101;
                // specials write "专题" into detail1; live rows show the column name with type 200.
                // Column-live rows show the mark with type 104 or hide the tag. Type 4
                // (TYPE_IMAGES_BIG) hides it, and all other types show a non-blank mark with type
                // 200.
                if (type == TYPE_AD) {//广告稿件特殊处理
                    tagView.setText("广告");
                    tagView.setVisibility(View.VISIBLE);
                    tagView.setType(101);
                } else if (type == TYPE_SPECIAL || type == TYPE_SPECIAL_BIG) {
                    detail1.setVisibility(View.VISIBLE);
                    detail1.setText("专题");
                } else if (type == TYPE_LIVE || type == TYPE_LIVE_BIG) {
                    if (type == TYPE_LIVE || type == TYPE_LIVE_BIG) {
                        String columnName = thisMap.get("colName");
                        if (!StringUtils.isBlank(columnName)) {
                            String[] columnNames = columnName.split("~");

                            String thisColumnName = columnNames[columnNames.length - 1];
                            tagView.setText(thisColumnName);
                        }
                        tagView.setVisibility(View.VISIBLE);
                        tagView.setType(200);

                    }
                }else if(type==TYPE_COLUMN_LIVE){
                    if (!StringUtils.isBlank(tag)) {
                        tagView.setType(104);
                        tagView.setText(tag);
                        tagView.setVisibility(View.VISIBLE);
                    } else {
                        tagView.setVisibility(View.GONE);
                    }
                } else if(type==4){
                    tagView.setVisibility(View.GONE);
                } else {
                    if (!StringUtils.isBlank(tag)) {
                        tagView.setText(tag);
                        tagView.setVisibility(View.VISIBLE);
                        tagView.setType(200);
                    }
                }

                // Looked up from the row view each time, unlike the cache field of the same name.
                // Color.parseColor needs "colColor" in a form such as "#rrggbb" and throws
                // IllegalArgumentException otherwise.
                TextView topicName = (TextView) view.findViewById(R.id.topicName);
                // Style-238 columns draw the last column segment on a colored background, using
                // "#ef4023" when the row has no colColor. They also prefix the title with a
                // non-blank topicName.
                if (currentColumn != null && currentColumn.getColumnStyleIndex() == 238) {
                    if (topicName != null) {
                        String columnName = thisMap.get("colName");
                        String[] splitName = columnName.split("~");
                        if (!StringUtils.isBlank(thisMap.get("colColor"))) {
                            String color = thisMap.get("colColor");
                            topicName.setBackgroundColor(Color.parseColor(color));
                            topicName.setText(splitName[splitName.length - 1]);
                        } else {
                            String type = splitName[splitName.length - 1];
                            topicName.setBackgroundColor(Color.parseColor("#ef4023"));
                            topicName.setText(type);
                        }
                    }
                    String topicnames = thisMap.get("topicName");
                    if (!StringUtils.isBlank(topicnames)) {
                        titleView.setText(topicnames + "/" + highLightTitle);
                        if (!StringUtils.isBlank("")) {
                            titleView.setText(topicnames + "/" + highLightTitle);
                        } else {
                            titleView.setText(topicnames + "/" + highLightTitle);
                        }
                    }
                } else {
                    // Column 10001 shows the last colName segment. Other columns show topicName;
                    // when a colColor is present they also color the background and fall back to
                    // the colName segment if topicName is blank.
                    if (topicName != null) {
                        if (currentColumn != null && currentColumn.columnId == 10001) {
                            String topicName2 = thisMap.get("colName");
                            String[] splitName = topicName2.split("~");
                            String name = splitName[splitName.length - 1];
                            topicName.setText(name);
                        } else {
                            String topicnames = thisMap.get("topicName");

                            if (!StringUtils.isBlank(topicnames)) {
                                topicName.setText(topicnames);
                            }
                            if (!StringUtils.isBlank(thisMap.get("colColor"))) {
                                String color = thisMap.get("colColor");
                                topicName.setBackgroundColor(Color.parseColor(color));
                                String columnName = thisMap.get("colName");
                                if (!StringUtils.isBlank(topicnames)) {
                                    topicName.setText(topicnames);
                                } else {
                                    if (!StringUtils.isBlank(columnName)) {
                                        String[] splitName = columnName.split("~");
                                        topicName.setText(splitName[splitName.length - 1]);
                                    }
                                }
                            }
                        }
                    }
                }
            }


            // Big and ad types take getImageResizeBig (picMiddle first) and the app's ratio for
            // big or ad images. Small news and specials take getImageResizeSmall (picSmall first)
            // and the ratio 1.73. TYPE_IMAGES leaves the URL null, because ImageItemViewCache
            // loads its own thumbnails.
            switch (thisItemType) {
                case TYPE_IMAGES:
                    break;
                case TYPE_IMAGES_BIG:
                case TYPE_NEWS_BIG:
                    imageUrl2 = getImageResizeBig(thisMap);
                    if (imageView != null && imageView instanceof SelfadaptionImageView) {
                        ((SelfadaptionImageView) imageView).setRatio(readApp1.appConfigBean.newsBigImageRatio);
                    }
                    break;
                case TYPE_NEWS:
                case TYPE_SPECIAL:
                    if (imageView != null && imageView instanceof SelfadaptionImageView) {
                        ((SelfadaptionImageView) imageView).setRatio(1.73f);
                    }
                    imageUrl2 = getImageResizeSmall(thisMap);
                    break;
                case TYPE_SPECIAL_BIG:
                case TYPE_LIVE_BIG:
                    imageUrl2 = getImageResizeBig(thisMap);
                    if (imageView != null && imageView instanceof SelfadaptionImageView) {
                        ((SelfadaptionImageView) imageView).setRatio(readApp1.appConfigBean.newsBigImageRatio);
                    }
                    break;
                case TYPE_LIVE:
                    imageUrl2 = getImageResizeBig(thisMap);
                    break;
                case TYPE_AD:
                    imageUrl2 = getImageResizeBig(thisMap);
                    if (imageView != null && imageView instanceof SelfadaptionImageView) {
                        ((SelfadaptionImageView) imageView).setRatio(readApp1.appConfigBean.newsAdImageRatio);
                    }
                    break;
                case TYPE_VIDEO_BIG:
                    imageUrl2 = getImageResizeBig(thisMap);
                    if (imageView != null && imageView instanceof SelfadaptionImageView) {
                        ((SelfadaptionImageView) imageView).setRatio(readApp1.appConfigBean.newsBigImageRatio);
                    }
                    break;
                case TYPE_COLUMN_LIVE:
                    imageUrl2 = getImageResizeBig(thisMap);
                    break;
                default:
                    if (imageView != null && imageView instanceof SelfadaptionImageView) {
                        ((SelfadaptionImageView) imageView).setRatio(1.73f);
                    }
                    imageUrl2 = getImageResizeSmall(thisMap);
                    break;
            }

            // When a row has an image view but no URL, the spacer and media icon are hidden. The
            // image itself stays visible in style-238 and 10001 columns and for field type
            // TYPE_LIVE; everywhere else it is hidden together with its frame.
            if (StringUtils.isBlank(imageUrl2) || imageView == null) {
                if (imageView != null) {
                    if (this instanceof ViewCache) {
                        if (((ViewCache) this).imageTitleSpace != null) {
                            ((ViewCache) this).imageTitleSpace.setVisibility(View.GONE);//去除图片时 处理图片和标题之间的间距
                        }
                    }
                    if(currentColumn!=null&&currentColumn.getColumnStyleIndex()==238){

                    }else if(currentColumn!=null&&currentColumn.getColumnId()==10001){

                    }else {
                        if(type==TYPE_LIVE){

                        }else {
                            imageView.setVisibility(View.GONE);
                            if (imageViewFrameLayout != null) {
                                imageViewFrameLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                    if (mediaIcon != null) {
                        mediaIcon.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                // lastImg is a fresh empty string on each call, so the check below lets through
                // only non-blank URLs.
                String lastImg = "";
                if (this instanceof ViewCache) {
                    if (((ViewCache) this).imageTitleSpace != null) {
                        ((ViewCache) this).imageTitleSpace.setVisibility(View.VISIBLE);//有图片时 处理图片和标题之间的间距
                    }
                }
                imageView.setVisibility(View.VISIBLE);
                if (this instanceof ViewCache) {
                    if (((ViewCache) this).imageViewFrameLayout != null) {
                        ((ViewCache) this).imageViewFrameLayout.setVisibility(View.VISIBLE);
                    }
                }
                if (!StringUtils.isBlank(imageUrl2) && !imageUrl2.equals(lastImg)) {
                    lastImg = imageUrl2;
                    Log.d("lcy", "NewsAdapter imageUrl2 == " + imageUrl2);
                    Log.i(TAG,
                            "setData: isSetOpen:"
                                    + readApp1.appConfigBean.isSetOpen
                                    + ",isConnWIFI:"
                                    + readApp1.appConfigBean.isConnWIFI);
                    if (readApp1.appConfigBean.isSetOpen) {// 如果用户设置了仅在WIFI下加载图片，那么就判断有无连WIFI
                        if (readApp1.appConfigBean.isConnWIFI) {
                            // 已经连上了WiFi
                            Glide.with(mContext)
                                    .load(imageUrl2)
                                    .crossFade()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.nflogo)
                                    .into(imageView);

                        } else {
                            // 如果用户设置了仅在WIFI下加载图片，但是目前没有连接WIFI，就采取系统默认的图片！
                            imageView.setImageResource(R.drawable.nflogo);
                        }
                    } else {// 没有设置过，显示正常模式
                        Glide.with(mContext)
                                .load(imageUrl2)
                                .centerCrop()
                                .crossFade()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.nflogo)
                                .into(imageView);
                    }
                }
                // A non-blank videoUrl shows the media icon, using the mp3 icon when the URL ends
                // in ".mp3".
                if (!StringUtils.isBlank(videoUrl)) {
                    if (mediaIcon != null) {
                        if (videoUrl.endsWith(".mp3")) {
                            mediaIcon.setImageResource(R.drawable.media_icon_mp3);
                        } else {
                            mediaIcon.setImageResource(R.drawable.media_icon);
                        }
                        mediaIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mediaIcon != null) {
                        mediaIcon.setVisibility(View.INVISIBLE);
                    }
                }

                // The tag number is shown only when isDisplayTagNum is on and the image is
                // visible. getView then inflates fresh views, so no row keeps another row's tag
                // number.
                if (isDisplayTagNum && tagNum != null && imageView.getVisibility() == View.VISIBLE) {
                    ((TextView) view.findViewById(R.id.tagNum)).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.tagNum)).setText(String.valueOf(thisMap.get("tagnum")));
                }
            }
            if (imageView != null && StringUtils.isBlank(imageUrl2)) {
                Glide.with(mContext).load(imageUrl2).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo).into(imageView);
            }

            // Duration is in seconds. Hours are shown only when above 0, and minutes and seconds
            // are padded to two digits: 3725 gives hh 1, mm 2, ss 5 and "1:02:05"; 65 gives
            // "01:05". The TYPE_VIDEO_BIG layout must contain videoLength and videoIcon.
            if (type == TYPE_VIDEO_BIG) {
                int duration = MapUtils.getInteger(thisMap, "duration");//视频的播放时长
                int hh = duration / 60 / 60;
                int mm = 0;
                int ss = 0;
                String time = "";
                String hher = "";
                String mmer = "";
                String sser = "";

                if (hh > 0) {
                    hher = hh + ":";
                } else {
                    hher = "";
                }
                mm = (duration / 60) % 60;
                if (mm < 10) {
                    mmer = "0" + mm + ":";
                } else {
                    mmer = mm + ":";
                }
                ss = duration % 60;
                if (ss < 10) {
                    sser = "0" + ss;
                } else {
                    sser = "" + ss;
                }
                time = hher + mmer + sser;
                Log.e(TAG, "time = " + hh + mm + ss);
                videoLength.setText(time);
                videoLength.setVisibility(View.VISIBLE);
                videoIcon.setVisibility(View.VISIBLE);
            } else if(videoLength!=null&&videoIcon!=null){
                videoLength.setVisibility(View.GONE);
                videoIcon.setVisibility(View.GONE);
            }
            // Style-225 columns use only code 2; other columns use the app config list. detail0
            // takes entry 0 and detail2 takes entry 2, while detail1 is only ever hidden here,
            // when the list has one entry. detail3 gets the formatted click count whenever the
            // list is non-empty. For the list [0, 1, 2], detail0 shows the time and detail2 the
            // read count.
            List<Integer> showCountList;
            if(currentColumn!=null&&currentColumn.getColumnStyleIndex()==225){
                showCountList = getTypeColumnLive();
            }else {
                showCountList = readApp1.appConfigBean.itemDetailList;
            }
            if (showCountList != null && showCountList.size() > 0) {

                if (showCountList.size() > 0) {
                    setDetailText(detail0, showCountList.get(0), thisMap);
                }
                if (showCountList.size() <= 1) {
                    detail1.setVisibility(View.GONE);
                }
                if (showCountList.size() > 2) {
                    setDetailText(detail2, showCountList.get(2), thisMap);
                } else {
                    if(currentColumn!=null&&currentColumn.getColumnStyleIndex()==238) {

                    }else{
                        if (detail2 != null) {
                            detail2.setVisibility(View.GONE);
                        }
                    }
                }
                if (detail3 != null) {
                    detail3.setText(ColumnUtils.formatCount(MapUtils.getString(thisMap, "countClick")));
                }
            }
            // A blank or non-numeric picCount counts as 0, and the image-count badge shows only
            // for values above 0.
            String picCnt = MapUtils.getString(thisMap, "picCount");
            int picCount;
            try {
                if (!StringUtils.isBlank(picCnt)) {
                    picCount = Integer.valueOf(picCnt);
                } else {
                    picCount = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                picCount = 0;
            }

            if (imageCount != null) {
                if (picCount > 0) {
                    imageCount.setText(picCount + "");
                    imageCount.setVisibility(View.VISIBLE);
                } else {
                    imageCount.setVisibility(View.GONE);
                }
            }

            // Each bind replaces the listener with one that captures this row's map, image URL and
            // item type, so a recycled view always opens its current row.
            final String imageUrl = imageUrl2;
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dealClick(titleView, abstractView, thisMap, imageUrl, thisItemType);
                }
            });

            // Rows with articleType 21 or 22 skip read coloring and the last-position marker. Read
            // coloring applies only when read marking is enabled: read rows get a grey abstract
            // ("#a7a7a7") and unread rows get the config's title color.
            if (MapUtils.getInteger(thisMap, "articleType") != 21 && MapUtils.getInteger(thisMap, "articleType") != 22) {

                if (ReadStatusHelper.isReadStatusMarked(mContext)) {
                    if (ReadStatusHelper.isRead(activity, mContext, MapUtils.getInteger(thisMap, "fileId"))) {
                        if (abstractView != null) {
                            abstractView.setTextColor(Color.parseColor("#a7a7a7"));
                        }
                    } else {
                        if (abstractView != null) {
                            abstractView.setTextColor(readApp1.appConfigBean.titleColor);
                        }
                    }
                }
                // fileId is parsed with Integer.valueOf and must be numeric. Only the row whose
                // fileId equals lastPostionFileId shows the marker, and tapping it asks the
                // fragment to refresh. Every layout that reaches this point must contain the
                // lastposition view.
                if (!StringUtils.isBlank(thisMap.get("fileId"))) {
                    int lastFileId = Integer.valueOf(thisMap.get("fileId"));
                    if (lastPostionFileId == lastFileId) {
                        lastPositionView.setVisibility(View.VISIBLE);
                        lastPositionView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mView != null) {
                                    mView.onMyRefresh();
                                }
                            }
                        });
                    } else {
                        lastPositionView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Opens a live item. Unlike the other handlers, it submits only the XY5 click event and the
     * browse task. The item id is linkID when present and fileId otherwise, while "newsid" is
     * always fileId parsed with Integer.valueOf, so fileId must be numeric.
     */
    protected void dealLive(HashMap<String, String> thisMap) {

        XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"),
                fullNodeName);
        readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
        SeeLiving mPullItem = new SeeLiving();
        Log.i(TAG, "NewsAdapter-dealLive-thisMap-" + thisMap.toString());
        mPullItem.countPraise = MapUtils.getInteger(thisMap, "countPraise");
        //优先使用linkID，没有时使用fileId

        if (StringUtils.isBlank(MapUtils.getString(thisMap, "linkID"))) {
            mPullItem.fileId = MapUtils.getString(thisMap, "fileId");
        } else {
            mPullItem.fileId = MapUtils.getString(thisMap, "linkID");
        }
        mPullItem.title = MapUtils.getString(thisMap, "title");
        mPullItem.publishtime = MapUtils.getString(thisMap, "publishtime");
        mPullItem.content = MapUtils.getString(thisMap, "attAbstract");
        mPullItem.url = MapUtils.getString(thisMap, "url");
        mPullItem.multimediaLink=MapUtils.getString(thisMap,"multimediaLink");

        // The SeeLiving object is passed as a Serializable under "seeLiving", with sourceType "1"
        // and picMiddle as the title image.
        Intent intentLive = new Intent(activity, LivingListItemDetailActivity.class);
        Bundle bundleLive = new Bundle();
        bundleLive.putSerializable("seeLiving", mPullItem);
        bundleLive.putString("sourceType", "1");
        bundleLive.putInt("newsid", Integer.valueOf(MapUtils.getString(thisMap, "fileId")));
        bundleLive.putString("fullNodeName", fullNodeName);
        bundleLive.putString("titleImageUrl", MapUtils.getString(thisMap, "picMiddle"));
        intentLive.putExtras(bundleLive);
        activity.startActivity(intentLive);
    }

    /**
     * 点击专题，进入下一页，这个参数是传递给专题信息页面的
     */
    protected void dealSpecial(HashMap<String, String> thisMap) {

        // Opens a special topic. Its node id is the row's linkID, kept in specialnodeid, and it is
        // sent with the small image URL and the fileId.
        XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"),
                fullNodeName);
        readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
        specialnodeid = MapUtils.getString(thisMap, "linkID");

        Intent intentSpecial = new Intent(activity, XHSpecialActivity.class);
        Bundle bundleSpecial = new Bundle();
        bundleSpecial.putString("specialnodeid", specialnodeid);
        bundleSpecial.putString("title", MapUtils.getString(thisMap, "title"));
        bundleSpecial.putString("imageUrl2", getImageResizeSmall(thisMap));
        bundleSpecial.putString("fullNodeName", fullNodeName);
        bundleSpecial.putInt("newsid", MapUtils.getInteger(thisMap, "fileId"));
        intentSpecial.putExtras(bundleSpecial);
        activity.startActivity(intentSpecial);
    }

    /**
     * Replaces only the list reference. Call notifyDataSetChanged afterward so the list redraws
     * and the cached cards are dropped.
     */
    public void setData(ArrayList<HashMap<String, String>> data) {
        dataList = data;
    }

    /**
     * Also swaps currentColumn, which changes the layouts, types and detail rules of every row
     * from the next bind on.
     */
    public void setData(ArrayList<HashMap<String, String>> data, Column column) {
        currentColumn = column;
        dataList = data;
    }

    @Override
    public void notifyDataSetChanged() {
        // Cleared before the superclass notifies the list, so every card is rebuilt for its
        // position from the new data.
        recommendMap.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (dataList == null) {
            return 0;
        } else {
            return dataList.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Style-238 and id-10001 columns return TYPE_NEWS for every row without touching the field
        // type. Otherwise articleType "21" and "22" return at once, a "module" entry decides the
        // card types, and articleType decides the rest. A "bigPic" of 1 then promotes news, live,
        // image, special and video rows to their big types. For articleType "6" with bigPic "1" in
        // a style-225 column, the type goes from TYPE_LIVE to TYPE_LIVE_BIG and then to
        // TYPE_COLUMN_LIVE (19).
        if(currentColumn!=null
                &&currentColumn.getColumnStyleIndex()==238){
            return TYPE_NEWS;
        }else if(currentColumn!=null
                &&currentColumn.columnId==10001){
            return TYPE_NEWS;
        }

        // Out-of-range positions, such as -1, return the field type unchanged.
        if (position >= 0 && position < dataList.size()) {
            HashMap<String, String> thisMap = dataList.get(position);
            String rel = MapUtils.getString(thisMap, "articleType");
            if (rel.equals(String.valueOf(21))) {
                return 21;
            } else if (rel.equals(String.valueOf(22))) {
                return 22;
            }
            // A blank "bigPic" counts as 0; a non-numeric one makes parseInt throw
            // NumberFormatException.
            int bigPic = 0;
            if (!StringUtils.isBlank(MapUtils.getString(thisMap, "bigPic")))
                bigPic = Integer.parseInt(MapUtils.getString(thisMap, "bigPic"));

            // A module entry takes precedence over articleType. An unknown module type leaves the
            // field with its previous value.
            if (!StringUtils.isBlank(thisMap.get("module"))) {
                InsertModuleBean insertModuleBean = GsonUtils.string2Object(thisMap.get("module"), InsertModuleBean.class);
                if (insertModuleBean.type == 4) {//推荐最近参与过的活动
                    type = TYPE_RECOMMEND_ACTIVITY;
                } else if (insertModuleBean.type == 1) {//推荐订阅的栏目
                    type = TYPE_RECOMMEND_SUBCRIBE_COLUMNS;
                } else if (insertModuleBean.type == 0) {//推荐文章
                    type = TYPE_RECOMMEND_ARTICALE_COLUMN;
                } else if (insertModuleBean.type == 2) {//推荐服务集市的提问信息
                    type = TYPE_RECOMMEND_QUESTION_BAR;
                } else if (insertModuleBean.type == 3) {//推荐问政
                    type = TYPE_RECOMMEND_ASK_GOV;
                }
            } else {
                // Both "7" and "72" map to TYPE_ACTIVITY, and any articleType not listed falls
                // back to TYPE_NEWS.
                if ("7".equals(rel)) {
                    type = TYPE_ACTIVITY;
                } else if ("8".equals(rel)) {
                    type = TYPE_AD;
                } else if ("1".equals(rel)) {
                    type = TYPE_IMAGES;
                } else if ("3".equals(rel)) {
                    type = TYPE_SPECIAL;
                } else if ("72".equals(rel)) {
                    type = TYPE_ACTIVITY;
                } else if ("6".equals(rel)) {// 表示是直播或问答
                    type = TYPE_LIVE;
                } else if ("2".equals(rel)){//一般视频列表
                    type =TYPE_VIDEO;
                }else{//其他默认一般新闻
                    type = TYPE_NEWS;
                }
            }
            // 判断是否是大图显示
            if (type == TYPE_NEWS && bigPic == 1) {
                type = TYPE_NEWS_BIG;
            }
            if (type == TYPE_LIVE && bigPic == 1) {
                type = TYPE_LIVE_BIG;
            }
            if (type == TYPE_IMAGES && bigPic == 1) {
                type = TYPE_IMAGES_BIG;
            }
            if (type == TYPE_SPECIAL && bigPic == 1) {
                type = TYPE_SPECIAL_BIG;
            }
            // Live rows in style-225 columns become TYPE_COLUMN_LIVE after the big-image
            // promotion, so bigPic makes no difference for them.
            if((type==TYPE_LIVE||type==TYPE_LIVE_BIG)&&currentColumn!=null&&currentColumn.getColumnStyleIndex()==225){
                type = TYPE_COLUMN_LIVE;
            }
            if (type == TYPE_VIDEO && bigPic == 1) {
                type = TYPE_VIDEO_BIG;
            }

        }
        return type;
    }

    @Override
    public int getViewTypeCount() {

        return VIEW_COUNTER;
    }

    @Override
    public HashMap<String, String> getItem(int position) {

        // Reads dataList directly, so an index outside its size throws.
        return dataList.get(position);
    }

    public List<String> getKeyWords() {
        return mKeyWords;
    }

    /**
     * New words apply from the next bind; call notifyDataSetChanged to re-highlight visible rows.
     */
    public void setKeyWords(List<String> mKeyWords) {
        this.mKeyWords = mKeyWords;
    }

    /**
     * Opens an article. It submits both click events and the browse task, then fills a Bundle in
     * which some values appear under two keys: theNewsID and news_id, imageUrl2 and leftImageUrl,
     * thisParentColumnId and column_id. Style-238 columns open ImageViewActivity with picContent
     * and the column's own fullNodeName; all other columns open NewsDetailActivity.
     */
    protected void dealItemClick(TextView titleView,
                                 TextView abstractView, final HashMap<String, String> thisMap, String imageUrl2) {
        System.out.println("dealItemClick  == " + System.currentTimeMillis());

        EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"),
                fullNodeName,isRecommend);

        XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"),
                fullNodeName);

        readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
        System.out.println("dealItemClick  == " + System.currentTimeMillis());

        Intent intent2 = new Intent();
        Bundle bundle2 = new Bundle();
        bundle2.putString("imageUrl2", imageUrl2);
        bundle2.putString("columnId", columnId);
        String extproperty = MapUtils.getString(thisMap, "extproperty");
        if ((extproperty != null) && (!StringUtils.isBlank(extproperty))) {
            isScore = extproperty.contains("integral");
        } else {
            isScore = false;
        }
        bundle2.putBoolean("isScore", isScore);
        if (isScore) {
            bundle2.putSerializable("dataList", dataList);
        }
        bundle2.putBoolean("isMyFocus", isMyFocus);
        if (isMyFocus) {
            bundle2.putSerializable("myfocusData", focusData);
        }
        bundle2.putInt("totalCounter", dataList.size());
        int theNewsID = MapUtils.getInteger(thisMap, "fileId");
        bundle2.putInt("theNewsID", theNewsID);
        bundle2.putInt("thisParentColumnId", thisParentColumnId);
        bundle2.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));
        bundle2.putString("thisParentColumnName", thisParentColumnName);
        bundle2.putString("fullNodeName", fullNodeName);
        bundle2.putInt("news_id", MapUtils.getInteger(thisMap, "fileId"));
        bundle2.putInt("column_id", thisParentColumnId);
        bundle2.putString("leftImageUrl", imageUrl2);
        bundle2.putString("theTitle", MapUtils.getString(thisMap, "title"));
        bundle2.putBoolean("scribeArticle",scribeArticle);
        // Intent.putExtras copies the Bundle's entries at the time of the call, so every value
        // must be put before that call; the style-238 values are set first for that reason.
        if(currentColumn!=null&&currentColumn.getColumnStyleIndex()==238){
            bundle2.putString("content",MapUtils.getString(thisMap,"picContent"));
            if (currentColumn != null) {
                bundle2.putString("fullNodeName", currentColumn.getFullNodeName());
            }
            intent2.putExtras(bundle2);
            intent2.setClass(activity, ImageViewActivity.class);
        }else {
            intent2.putExtras(bundle2);
            intent2.setClass(activity, NewsDetailService.NewsDetailActivity.class);
        }
        activity.startActivity(intent2);
    }

    /**
     * Sends the same extras as dealItemClick except the focus data, title and scribeArticle, and
     * always opens DetailVideoActivity.
     */
    protected void dealVideoItemClick(TextView titleView,
                                      TextView abstractView, final HashMap<String, String> thisMap, String imageUrl2) {

        EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"),
                fullNodeName,isRecommend);

        XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"),
                fullNodeName);

        readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

        Intent intent2 = new Intent();
        Bundle bundle2 = new Bundle();
        bundle2.putString("imageUrl2", imageUrl2);
        bundle2.putString("columnId", columnId);
        String extproperty = MapUtils.getString(thisMap, "extproperty");
        if ((extproperty != null) && (!StringUtils.isBlank(extproperty))) {
            isScore = extproperty.contains("integral");
        } else {
            isScore = false;
        }
        bundle2.putBoolean("isScore", isScore);
        if (isScore) {
            bundle2.putSerializable("dataList", dataList);
        }

        bundle2.putInt("totalCounter", dataList.size());
        int theNewsID = MapUtils.getInteger(thisMap, "fileId");
        bundle2.putInt("theNewsID", theNewsID);
        bundle2.putInt("thisParentColumnId", thisParentColumnId);
        bundle2.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));
        bundle2.putString("thisParentColumnName", thisParentColumnName);
        bundle2.putString("fullNodeName", fullNodeName);
        bundle2.putInt("news_id", MapUtils.getInteger(thisMap, "fileId"));
        bundle2.putInt("column_id", thisParentColumnId);
        bundle2.putString("leftImageUrl", imageUrl2);
        intent2.putExtras(bundle2);
        intent2.setClass(activity, DetailVideoActivity.class);
        activity.startActivity(intent2);
    }

    /**
     * Opens an image set. Its keys differ from the article handlers (theParentColumnId,
     * theParentColumnName, and fileId as a string). fullNodeName comes only from currentColumn, so
     * it is absent when the adapter has no column.
     */
    protected void dealImageItemClick(TextView titleView,
                                      TextView abstractView, final HashMap<String, String> thisMap) {

        EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"),
                fullNodeName,isRecommend);

        XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"),
                fullNodeName);

        readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
        Intent intent2 = new Intent();
        Bundle bundle2 = new Bundle();
        Log.i(TAG, "点击查看某一个图片");
        bundle2.putString("shareUrl", MapUtils.getString(thisMap, "shareUrl"));
        bundle2.putString("theContentUrl", MapUtils.getString(thisMap, "contentUrl"));
        bundle2.putBoolean("isCollect", false);

        bundle2.putString("fileId", MapUtils.getString(thisMap, "fileId"));
        bundle2.putString("columnId", columnId);
        bundle2.putInt("theParentColumnId", thisParentColumnId);
        bundle2.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));
        bundle2.putString("theParentColumnName", thisParentColumnName);
        bundle2.putString("version", MapUtils.getString(thisMap, "version"));
        bundle2.putString("title", MapUtils.getString(thisMap, "title"));
        bundle2.putString("content", MapUtils.getString(thisMap, "picContent"));
        bundle2.putString("articleType", MapUtils.getString(thisMap, "articleType"));
        if (currentColumn != null) {
            bundle2.putString("fullNodeName", currentColumn.getFullNodeName());
        }
        intent2.setClass(mContext, ImageViewActivity.class);
        bundle2.putInt("news_id", MapUtils.getInteger(thisMap, "fileId"));
        bundle2.putInt("column_id", thisParentColumnId);
        intent2.putExtras(bundle2);
        activity.startActivity(intent2);
    }

    protected void dealAdItemClick(TextView titleView,
                                   TextView abstractView, final HashMap<String, String> thisMap) {

        EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"),
                fullNodeName,isRecommend);

        XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"),
                fullNodeName);
        readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

        String url = MapUtils.getString(thisMap, "contentUrl");
        String videoUrl = MapUtils.getString(thisMap, "videoUrl");
        Log.i(TAG, "要播放的url====" + videoUrl);
        // Both null and the empty string mean the ad has no video.
        if (videoUrl != null && !videoUrl.equals("")) {
            Log.i(TAG, "广告稿件中有视频资源");
            if (InfoHelper.checkNetWork(mContext)) {
                Log.i(TAG, "开始播放视频了");
                Uri uri = Uri.parse(videoUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
                intent.setFlags(flags);
                String type = "video/*";
                intent.setType(type);
                intent.setDataAndType(uri, type); //设置Uri和MIME
                try {
                    activity.startActivityForResult(intent, 202);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mContext, "该视频无法播放", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.i(TAG, "广告稿件中没有视频资源");
            if (url.startsWith("HTTP://")) {
                url = "http" + url.substring(4);
            } else if (url.startsWith("HTTPS://")) {
                url = "https" + url.substring(5);
            }

            Log.i(TAG, "NewsAdapter-dealAdItemClick-thisMap:" + thisMap.toString());

            Intent intent = new Intent(activity, LinkWebViewActivity.class);
            intent.putExtra("URL", url);
            Bundle bundle = new Bundle();

            // vType is the text between the last "vType=" and the last "&uid"; for example
            // "...vote.html?vType=0&uid=" gives "0". If "&uid" is missing or comes before vType,
            // it runs to the next "&" or to the end of the url. vType 0 needs a login. Without
            // one, the login screen opens and the page is not shown; with one, the member's user
            // id is passed as uid.
            if (url.contains("vote.html?")) {
                // If the url has no "vType=", lastIndexOf returns -1, so index1 is 5 and the text
                // is taken from the sixth character on.
                int index1 = url.lastIndexOf("vType=") + "vType=".length();
                int index2 = url.lastIndexOf("&uid");
                if (index2 < index1) {
                    int next = url.indexOf('&', index1);
                    index2 = next < 0 ? url.length() : next;
                }
                String intenVtpe = url.substring(index1, index2);
                Log.i(TAG, "NewsAdapter--vType--" + intenVtpe);
                if (intenVtpe != null && intenVtpe.equals("0")) {
                    if (!ReaderApplication.isLogins) {
                        Toast.makeText(mContext, "请登录后再进行投票", Toast.LENGTH_SHORT).show();
                        activity.startActivity(new Intent(activity, NewLoginActivity.class));
                        return;
                    }

                    Account account = ReaderApplication.getInstace().getAccountInfo();
                    if (account != null) {
                        if (account.getMember() != null)
                            bundle.putString("uid", account.getMember().getUserId());
                    }
                }
            }
            // shareUrl is the raw "contentUrl", taken before the scheme is lowercased above.
            bundle.putString("shareUrl", MapUtils.getString(thisMap, "contentUrl"));
            bundle.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));
            bundle.putString("title", MapUtils.getString(thisMap, "title"));
            bundle.putString("imageUrl2", MapUtils.getString(thisMap, "picSmall"));
            bundle.putString("title", MapUtils.getString(thisMap, "title"));
            bundle.putString("fullNodeName", fullNodeName);
            bundle.putString("isHasShare", "true");
            intent.putExtras(bundle);
            // A missing handler is only logged, so the tap has no visible effect.
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.w(TAG, "Nothing available to handle " + intent);
            }

        }

    }

    /**
     * Maps full-width punctuation to ASCII: 【 and 】 to [ and ], ！ to !, ： to :, ， to a comma, both
     * curly double quotes to ", and （ and ） to ( and ). It then removes 『 and 』 and trims; "【A】！"
     * gives "[A]!". The input must not be null.
     */
    public static String stringFilter(String str) {
        str = str.replaceAll("【", "[").replaceAll("】", "]").replaceAll("！", "!").replaceAll("：", ":");
        str = str.replaceAll("，", ",").replaceAll("“", "\"");
        str = str.replaceAll("”", "\"").replaceAll("（", "(").replaceAll("）", ")");
        String regEx = "[『』]"; // 清除掉这些符号
        Pattern p = Pattern.compile(regEx);
        return p.matcher(str).replaceAll("").trim();
    }

    /**
     * Read by dealItemClick on the next tap.
     */
    public void setIsMyFocus(boolean isMyFocus) {
        this.isMyFocus = isMyFocus;
    }

    public void setFocusDataInfo(FocusData focusData) {
        this.focusData = focusData;

    }

    /**
     * Holder for most layouts. imageTitleSpace is found only in the live and column-live layouts
     * and is null in the others.
     */
    final class ViewCache extends BaseItemViewCache {
        View imageTitleSpace;
    }

    /**
     * Tries picSmall, then picMiddle, then picBig, and returns the first non-blank value; with
     * picSmall blank and picMiddle "m.jpg" the result is "m.jpg". If all three are blank, the last
     * value read is returned.
     */
    public static String getImageResizeSmall(HashMap<String, String> thisMap) {
        String imgResizeSmall = MapUtils.getString(thisMap, "picSmall");
        if (StringUtils.isBlank(imgResizeSmall)) {
            imgResizeSmall = MapUtils.getString(thisMap, "picMiddle");
        }
        if (StringUtils.isBlank(imgResizeSmall)) {
            imgResizeSmall = MapUtils.getString(thisMap, "picBig");
        }
        return imgResizeSmall;
    }

    /**
     * The same fallback from the large end: picMiddle, then picBig, then picSmall.
     */
    public static String getImageResizeBig(HashMap<String, String> thisMap) {
        String imgResizeBig = MapUtils.getString(thisMap, "picMiddle");
        if (StringUtils.isBlank(imgResizeBig)) {
            imgResizeBig = MapUtils.getString(thisMap, "picBig");
        }
        if (StringUtils.isBlank(imgResizeBig)) {
            imgResizeBig = MapUtils.getString(thisMap, "picSmall");
        }
        return imgResizeBig;
    }

    /**
     * Detail codes for style-225 columns: only code 2, so detail0 shows the participant count.
     */
    private ArrayList<Integer> getTypeColumnLive(){
        ArrayList<Integer> livingTypeList =new ArrayList<>();
        livingTypeList.add(2);
        return livingTypeList;
    }
    public void setScribeArticle(boolean scribeArticle) {
        this.scribeArticle = scribeArticle;
    }

    /**
     * Activity rows. These extra views are found in createNewContentView, and only the base
     * setData runs for these rows.
     */
    final class ActivityItemViewCache extends BaseItemViewCache {
        TextView activity_start_end_time = null;
        TextView activity_status = null;
        TextView end_line = null;
        TextView end_assist = null;
    }

    /**
     * True for the five card types that getView renders through getRecommendView.
     */
    private boolean isInsertModule(int itemViewType) {
        boolean isInsertModule;
        switch (itemViewType) {
            case TYPE_RECOMMEND_ARTICALE_COLUMN:
            case TYPE_RECOMMEND_ASK_GOV:
            case TYPE_RECOMMEND_ACTIVITY:
            case TYPE_RECOMMEND_QUESTION_BAR:
            case TYPE_RECOMMEND_SUBCRIBE_COLUMNS:
                isInsertModule = true;
                break;
            default:
                isInsertModule = false;
        }
        return isInsertModule;
    }
    /**
     * Each view found here must be of the cast type (TypefaceTextViewInCircle or TypefaceTextView)
     * in the layout it is built from, or the constructor throws ClassCastException.
     */
    static class ViewHolder {
        ImageView imgTopNewsImage;
        TextView title;
        TextView headerTag;
        TextView time;
        TextView readCount;
        TextView discussCount;

        ViewHolder(View view) {
            imgTopNewsImage = (ImageView) view.findViewById(R.id.news_item_image);
            title = (TypefaceTextViewInCircle) view.findViewById(R.id.news_item_title);
            headerTag = (TypefaceTextView) view.findViewById(R.id.news_item_abstract);
            time = (TypefaceTextView) view.findViewById(R.id.time);
            readCount = (TypefaceTextView) view.findViewById(R.id.read_count);
            discussCount = (TypefaceTextView) view.findViewById(R.id.discuss_count);
        }
    }
}
