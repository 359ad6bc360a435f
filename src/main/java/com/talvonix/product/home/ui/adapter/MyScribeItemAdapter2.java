/*
 * Turns a list of InsertModuleBean modules into ListView rows, each holding its own nested list.
 * Module type 0 becomes a titled vertical list of articles backed by a NewsAdapter, and module
 * type 1 becomes a horizontal RecyclerView of columns backed by RecommendColumnAdapter.
 * getItemViewType picks the row kind, and getView reuses or inflates the matching holder, then
 * builds a new nested adapter on every call. dealOnItemClicked sorts a clicked article map into a
 * category by its articleType, looks up the subscribed column it belongs to, and passes it to one
 * of the deal* methods, which launch the matching screen. The public type field is shared: getView
 * writes a row view type into it, and dealOnItemClicked overwrites it with an article category.
 */
package com.talvonix.product.home.ui.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.common.ReaderHelper;
import com.talvonix.product.discovery.ui.NewsDiscoveryDetailActivity;
import com.talvonix.product.home.bean.InsertModuleBean;
import com.talvonix.product.home.ui.XHSpecialActivity;
import com.talvonix.product.newsdetail.ImageViewActivity;
import com.talvonix.product.newsdetail.LinkWebViewActivity;
import com.talvonix.product.newsdetail.LivingListItemDetailActivity;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.newsdetail.bean.SeeLiving;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.util.XY5EventSubmitUtil;
import com.talvonix.product.widget.MyListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class MyScribeItemAdapter2 extends BaseAdapter {
    private String TAG = "MyScribeItemAdapter";
    private Context mContext;
    private ReaderApplication readApp;
    private int theParentColumnId;
    private Column currentColumn;
    private boolean isSubscribeArticle;
    HashMap<Integer, ArrayList<HashMap<String, String>>> itemArticles = new HashMap<Integer, ArrayList<HashMap<String, String>>>();
    private HashMap<String, String> thisMap = new HashMap<String, String>();
    /**
     * Holds the list that contains the most recently clicked article; dealOnItemClicked stores it
     * so dealItemClick can pass its size as totalCounter.
     */
    private ArrayList<HashMap<String, String>> itemDataList = new ArrayList<HashMap<String, String>>();

    /**
     * Backing data for the rows; getCount, getItemViewType, getItem and getView all index into it,
     * and a null list counts as zero rows.
     */
    private ArrayList<InsertModuleBean> modules = new ArrayList<>();

    /**
     * TYPE_1 to TYPE_13 and TYPE_SUBCOLUMN are article categories used by dealOnItemClicked; they
     * stay below the row view types 14 to 16, so the two sets never collide in the shared type
     * field.
     */
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;
    final int TYPE_3 = 2;
    final int TYPE_4 = 3;
    final int TYPE_5 = 4;
    final int TYPE_6 = 5;
    final int TYPE_7 = 6;
    final int TYPE_8 = 7;
    final int TYPE_9 = 8;
    final int TYPE_10 = 9;
    final int TYPE_11 = 10;
    final int TYPE_SUBCOLUMN = 11;
    final int TYPE_12 = 12;
    final int TYPE_13 = 13;
    private final int TYPE_RECOMMEND_ARTICALE_COLUMN = 14;
    private final int TYPE_RECOMMEND_COLUMNS = 15;
    private final int TYPE_RECOMMEND_SUBSCRIBE = 16;
    private LayoutInflater inflater = null;

    private Activity activity;
    /**
     * getView stores the current row's view type here (14, 15 or IGNORE_ITEM_VIEW_TYPE) and
     * dealOnItemClicked stores the article category, so its value depends on whichever ran last.
     */
    public int type;
    /**
     * Passed on to NewsAdapter and RecommendColumnAdapter; it stays null when the four-argument
     * constructor is used.
     */
    private Fragment sourceFrament;

    /**
     * Leaves context, inflater, activity and readApp null, so getView for a non-ignored row and
     * every click handler need one of the other constructors.
     */
    public MyScribeItemAdapter2() {
    }

    /**
     * context must be an Activity because it is cast for the later startActivity calls; a plain
     * Context throws ClassCastException here.
     */
    public MyScribeItemAdapter2(Context context, ReaderApplication readApp, int columnID, Column currentColumn) {
        mContext = context;
        activity = (Activity) context;
        this.readApp = readApp;
        this.theParentColumnId = columnID;
        this.currentColumn = currentColumn;
        inflater = LayoutInflater.from(mContext);
    }

    public MyScribeItemAdapter2(Context context, ReaderApplication readApp, Fragment sourceFrament, int columnID, Column currentColumn) {
        mContext = context;
        activity = (Activity) context;
        this.readApp = readApp;
        this.theParentColumnId = columnID;
        this.currentColumn = currentColumn;
        inflater = LayoutInflater.from(mContext);
        this.sourceFrament = sourceFrament;
    }

    public void setItemArticles(HashMap<Integer, ArrayList<HashMap<String, String>>> itemArticles) {
        this.itemArticles = itemArticles;
    }

    /**
     * Stores the list reference as given and does not call notifyDataSetChanged, so the caller
     * must trigger the refresh.
     */
    public void setModules(ArrayList<InsertModuleBean> modules) {
        this.modules = modules;
    }

    @Override
    public int getCount() {
        return modules != null ? modules.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Module type 0 maps to 14 and type 1 to 15. A null module, any other module type or an
        // out-of-range position gives IGNORE_ITEM_VIEW_TYPE, and getView then returns an empty view.
        int viewType = IGNORE_ITEM_VIEW_TYPE;
        if (modules != null && modules.size() > 0 && position < modules.size()) {
            InsertModuleBean module = modules.get(position);
            if (module != null) {
                if (module.type == 0) {
                    viewType = TYPE_RECOMMEND_ARTICALE_COLUMN;
                } else if (module.type == 1) {
                    viewType = TYPE_RECOMMEND_COLUMNS;
                }
            }
        }
        return viewType;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs every returned view type to be below this count; 17 covers ids 0 to 16,
        // so 14 and 15 fit, and IGNORE_ITEM_VIEW_TYPE is exempt.
        return TYPE_RECOMMEND_SUBSCRIBE + 1;
    }

    @Override
    public Object getItem(int position) {
        if (modules != null && modules.size() > 0 && position < modules.size()) {
            return modules.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids do not follow a module when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        type = getItemViewType(position);
        ViewSubscribeHolder viewSubscribeHolder = null;
        ViewSubscribeChoiceHolder choiceHolder = null;
        ViewSubscribeColumnsHolder columnsHolder = null;

        // ListView hands back a recycled view only for a row of the same view type, so the tag can
        // be cast to that type's holder; for ignored rows neither switch does anything.
        if (convertView != null && convertView.getTag() != null) {
            switch (type) {
                case TYPE_RECOMMEND_SUBSCRIBE:
                    viewSubscribeHolder = (ViewSubscribeHolder) convertView.getTag();
                    break;
                case TYPE_RECOMMEND_ARTICALE_COLUMN:
                    choiceHolder = (ViewSubscribeChoiceHolder) convertView.getTag();
                    break;
                case TYPE_RECOMMEND_COLUMNS:
                    columnsHolder = (ViewSubscribeColumnsHolder) convertView.getTag();
                    break;
            }
        } else {
            switch (type) {
                case TYPE_RECOMMEND_SUBSCRIBE:
                    convertView = inflater.inflate(R.layout.togethersubscribelist_item, parent, false);
                    viewSubscribeHolder = new ViewSubscribeHolder();
                    viewSubscribeHolder.textView = (TextView) convertView.findViewById(R.id.subscribelist_item_text);
                    viewSubscribeHolder.listView = (MyListView) convertView.findViewById(R.id.subscribelist_item_LV);
                    convertView.setTag(viewSubscribeHolder);
                    break;
                case TYPE_RECOMMEND_ARTICALE_COLUMN:
                    convertView = inflater.inflate(R.layout.subscribelist_choice, parent, false);
                    choiceHolder = new ViewSubscribeChoiceHolder();
                    choiceHolder.choiceLayout = (RelativeLayout) convertView.findViewById(R.id.subscribelist_choice_column);
                    choiceHolder.choiceTextView = (TextView) convertView.findViewById(R.id.subscribelist_choice_text);
                    choiceHolder.choiceMore = (TextView) convertView.findViewById(R.id.subscribelist_choice_more);
                    choiceHolder.choiceListView = (MyListView) convertView.findViewById(R.id.subscribelist_choice_LV);
                    convertView.setTag(choiceHolder);
                    break;
                case TYPE_RECOMMEND_COLUMNS:
                    convertView = View.inflate(mContext, R.layout.subscribelist_number, null);
                    columnsHolder = new ViewSubscribeColumnsHolder();
                    columnsHolder.columnsLayout = (RelativeLayout) convertView.findViewById(R.id.subscribelist_number_column);
                    columnsHolder.textView = (TextView) convertView.findViewById(R.id.subscribelist_number_text);
                    columnsHolder.columnsMore = (TextView) convertView.findViewById(R.id.subscribelist_number_more);
                    columnsHolder.recyclerView = (RecyclerView) convertView.findViewById(R.id.recommendlist_number_view);
                    // The decoration is added only when the view is first inflated; adding it
                    // during binding would stack one more spacing each time the row is reused.
                    columnsHolder.recyclerView.addItemDecoration(new RecommendColumnAdapter.SpaceItemDecoration(readApp.appConfigBean.contentMargin));
                    convertView.setTag(columnsHolder);
                    break;
            }
        }
        // Binding runs on every call and creates a new nested adapter each time, so a recycled row
        // never keeps another module's content.
        switch (type) {
            case TYPE_RECOMMEND_ARTICALE_COLUMN:
                int newposition = position + 0;
                InsertModuleBean module = modules.get(newposition);
                // The module data is serialized back to JSON and parsed again as article maps;
                // choiceData stays null when the JSON is blank or parsing throws, and NewsAdapter
                // then receives that null.
                String jsonList = GsonUtils.list2String(module.data.list);
                // The Column built from the module's title and targetColumn gives NewsAdapter the
                // name, id and style of the column these articles belong to.
                Column columnChoice = new Column();
                columnChoice.setColumnName(module.title);
                columnChoice.setColumnId(module.targetColumn.id);
                columnChoice.setColumnStyle(module.targetColumn.style);
                ArrayList<HashMap<String, String>> choiceData = null;
                try {
                    if (!StringUtils.isBlank(jsonList)) {
                        choiceData = ReaderHelper.getArticals(jsonList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                choiceHolder.choiceTextView.setText(module.title);
                NewsAdapter newsAdapter = new NewsAdapter(activity, choiceData, theParentColumnId, columnChoice.getColumnName(), 0,
                        columnChoice.getColumnId(), columnChoice.getColumnStyleIndex(), columnChoice, sourceFrament);
                newsAdapter.setShowColumnData(true);
                newsAdapter.setSubscribeArticle(true);
                choiceHolder.choiceListView.setAdapter(newsAdapter);
                break;
            case TYPE_RECOMMEND_COLUMNS:
                // A new horizontal LinearLayoutManager is set on each bind and replaces the
                // previous one on a recycled RecyclerView.
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                columnsHolder.recyclerView.setLayoutManager(layoutManager);
                // This local Type hides the type field; the switch has already read the field, so
                // the other cases are not affected.
                Type type = new TypeToken<ArrayList<Column>>() {
                }.getType();
                InsertModuleBean subscribeBean = modules.get(position + 0);
                if (subscribeBean != null) {
                    columnsHolder.textView.setText(subscribeBean.title);
                    ArrayList<Column> columns = new Gson().fromJson(GsonUtils.list2String(subscribeBean.data.list), type);
                    // Comma-separated subIDs are parsed into a set only when
                    // readApp.subscribeColumn is non-null; a non-numeric entry ends the loop and
                    // keeps the earlier ids, so "3,5,x,7" gives {3, 5}, and a null subIDs throws
                    // inside the try and leaves the set empty.
                    Set<Integer> set = new HashSet<Integer>();
                    if (readApp.subscribeColumn != null) {
                        String subIDs = subscribeBean.subIDs;
                        try {
                            String idss[] = subIDs.split(",");
                            for (String id : idss) {
                                set.add(Integer.parseInt(id));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    RecommendColumnAdapter adapter = new RecommendColumnAdapter(mContext, sourceFrament, columns);
                    columnsHolder.recyclerView.setAdapter(adapter);
                }
                break;
        }
        // convertView is still null here only for an ignored row with no view to reuse; the blank
        // View keeps getView from returning null.
        if (convertView == null) {
            convertView = new View(mContext);
        }
        return convertView;
    }

    /**
     * Submits a column click event before opening NewsDiscoveryDetailActivity, with the column id
     * passed both as the string thisAttID and inside the serialized column, and isFromSubscribe
     * set to true.
     */
    private void intoColumn(Column column) {
        XY5EventSubmitUtil.getInstance(readApp).submitColumnClickEvent(column.getColumnId());
        Intent i = new Intent();
        Bundle bundle = new Bundle();
        Log.i(TAG, "intoColumn: column:" + column);
        bundle.putString("thisAttID", "" + column.getColumnId());
        bundle.putSerializable("column", column);
        bundle.putInt("theParentColumnID", theParentColumnId);
        bundle.putString("columnName", column.getColumnName());
        bundle.putBoolean("isFromSubscribe", true);
        i.putExtras(bundle);
        i.setClass(activity, NewsDiscoveryDetailActivity.class);
        activity.startActivity(i);
    }

    /**
     * Requires readApp.subscribeColumn to be non-null and the map to carry colName, since both are
     * read without a check; the category chosen here decides which deal method opens the item.
     */
    protected void dealOnItemClicked(final HashMap<String, String> map, ArrayList<HashMap<String, String>> alist, int position) {
        String contentUrl = MapUtils.getString(map, "contentUrl");
        String articleType = MapUtils.getString(map, "articleType");
        // The image for the detail screen falls back from picSmall to picMiddle to picBig and
        // stops at the first non-blank value.
        String picSmall = MapUtils.getString(map, "picSmall");
        if (StringUtils.isBlank(picSmall)) {
            picSmall = MapUtils.getString(map, "picMiddle");
        }
        if (StringUtils.isBlank(picSmall)) {
            picSmall = MapUtils.getString(map, "picBig");
        }

        String isBigPic = MapUtils.getString(map, "isBigPic");
        int isBigPicInt = 0;
        // A non-zero isBigPic replaces articleType with "Big"; parseInt throws
        // NumberFormatException if the value is not numeric.
        if (!StringUtils.isBlank(isBigPic)) {
            isBigPicInt = Integer.parseInt(isBigPic);
            if (isBigPicInt != 0) {
                articleType = "Big";
            }
        }

        // For example "7" becomes TYPE_3, "82" and "6" both become TYPE_11, and any value not
        // listed becomes TYPE_2.
        if ("7".equals(articleType)) {
            type = TYPE_3;
        } else if ("8".equals(articleType)) {
            type = TYPE_4;
        } else if ("4".equals(articleType)) {
            type = TYPE_5;
        } else if ("1".equals(articleType)) {
            type = TYPE_6;
        } else if ("3".equals(articleType)) {
            type = TYPE_7;
        } else if ("Big".equals(articleType)) {
            type = TYPE_13;
        } else if ("68".equals(articleType)) {
            type = TYPE_8;
        } else if ("70".equals(articleType)) {
            type = TYPE_9;
        } else if ("71".equals(articleType)) {
            type = TYPE_10;
        } else if ("82".equals(articleType)) {
            type = TYPE_11;
        } else if ("6".equals(articleType)) {
            type = TYPE_11;
        } else {
            type = TYPE_2;
        }
        // Stored so that dealItemClick can report this list's size as totalCounter next to the
        // clicked position.
        this.itemDataList = alist;
        String fullNodeName = MapUtils.getString(map, "colName");

        // Keeps the text after the last "~", so "Home~Sports" gives "Sports"; without a "~",
        // lastIndexOf returns -1 and the whole name is kept.
        String leftName = fullNodeName.substring(fullNodeName.lastIndexOf("~") + 1);
        // The first subscribed column whose name equals that suffix becomes currentColumn; with no
        // match, currentColumn keeps its earlier value, and the deal methods read that value.
        for (int j = 0; j < readApp.subscribeColumn.size(); j++) {
            if (!StringUtils.isBlank(leftName)) {
                if (leftName.equals(readApp.subscribeColumn.get(j).getColumnName())) {
                    currentColumn = readApp.subscribeColumn.get(j);
                    break;
                }
            }
        }

        // TYPE_8 has no branch below, so articleType "68" opens nothing.
        if (TYPE_5 == type) {
            dealAdItemClick(null, null, map, position);    //广告位栏目
        } else if (TYPE_4 == type) {
            dealAdItemClick(null, null, map, position);    //广告位栏目
        } else if (TYPE_2 == type || TYPE_9 == type || TYPE_10 == type) {
            dealItemClick(null, null, map, position, picSmall);
        } else if (TYPE_3 == type) {
            // TYPE_3 opens as a normal article only when contentUrl contains getArticleContent;
            // otherwise it opens as a link item.
            if (contentUrl.contains("getArticleContent")) {
                dealItemClick(null, null, map, position, picSmall);
            } else {
                dealAdItemClick(null, null, map, position);    //广告位栏目
            }
        } else if (TYPE_6 == type) {
            dealImageItemClick(null, null, map, position);
        } else if (TYPE_7 == type) {
            dealSpecial(map);
        } else if (type == TYPE_11) {
            dealLive(map);
        } else if (type == TYPE_13) {
            // The original articleType is read again from the map because the local variable now
            // holds "Big"; isBigPic "1" with articleType "1" gives TYPE_13, then ArticleType 1, so
            // the image viewer opens, while a blank or "0" articleType opens the article.
            int ArticleType = 0;
            String ArticleTypeStr = MapUtils.getString(map, "articleType");
            if (!StringUtils.isBlank(ArticleTypeStr)) {
                ArticleType = Integer.parseInt(ArticleTypeStr);
            }

            if (ArticleType == 0) {
                dealItemClick(null, null, map, position, picSmall);
            } else {
                dealImageItemClick(null, null, map, position);
            }
        }
    }

    /*
     * 直播
     */
    protected void dealLive(HashMap<String, String> map) {
        // SeeLiving.fileId is filled from linkID, while newsid comes from the map's fileId;
        // Integer.valueOf throws NumberFormatException if fileId is not numeric.
        SeeLiving seeLiving = new SeeLiving();
        Log.i(TAG, TAG + "-dealLive-thisMap-" + map.toString());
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
        bundle.putInt("newsid", Integer.valueOf(MapUtils.getString(map, "fileId")));
        intent.putExtras(bundle);
        activity.startActivity(intent);

    }

    /**
     * 专题
     */
    protected void dealSpecial(HashMap<String, String> map) {
        // linkID goes out as specialnodeid and fileId as the integer newsid, both read straight
        // from the clicked map.
        String linkID = MapUtils.getString(map, "linkID");
        Intent intent = new Intent(activity,
                XHSpecialActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("specialnodeid", linkID);
        bundle.putInt("newsid", MapUtils.getInteger(map, "fileId"));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 文章类型
     */
    protected void dealItemClick(final TextView tvDirgeNameiN1, final TextView isReaded1,
                                 final HashMap<String, String> map, int position,
                                 String picSmall) {
        // A given title TextView is turned grey; the click path passes null, so no view changes.
        // currentColumn must be non-null here, because its id and name fill columnId,
        // thisParentColumnName and fullNodeName, and fileId is sent twice as theNewsID and
        // news_id.
        if (tvDirgeNameiN1 != null) {
            tvDirgeNameiN1.setTextColor(Color.parseColor("#a7a7a7"));
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", picSmall);
        bundle.putString("columnId", "" + currentColumn.getColumnId());
        bundle.putInt("totalCounter", itemDataList.size());
        bundle.putInt("currentID", position);
        bundle.putInt("theNewsID", MapUtils.getInteger(map, "fileId"));
        bundle.putInt("thisParentColumnId", theParentColumnId);
        bundle.putInt("countPraise", MapUtils.getInteger(map, "countPraise"));
        bundle.putString("thisParentColumnName", currentColumn.getColumnName());
        bundle.putString("fullNodeName", currentColumn.getColumnName());
        bundle.putInt("news_id", MapUtils.getInteger(map, "fileId"));
        bundle.putInt("column_id",
                theParentColumnId);
        bundle.putString("leftImageUrl", picSmall);
        bundle.putString("theTitle", MapUtils.getString(map, "title"));

        intent.putExtras(bundle);
        intent.setClass(activity, NewsDetailService.NewsDetailActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 图片集
     */
    protected void dealImageItemClick(final TextView tvDirgeNameiN1, final TextView isReaded1,
                                      final HashMap<String, String> map, int position) {
        // Unlike dealItemClick, this sends fileId both as a string and as the integer news_id,
        // adds contentUrl, shareUrl, version and articleType, and uses the column's full node name
        // for fullNodeName.
        if (tvDirgeNameiN1 != null) {
            tvDirgeNameiN1.setTextColor(Color.parseColor("#a7a7a7"));
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        Log.i(TAG, "点击查看某一个图片");
        bundle.putString("shareUrl", MapUtils.getString(map, "shareUrl"));
        bundle.putString("theContentUrl", MapUtils.getString(map, "contentUrl"));
        bundle.putBoolean("isCollect", false);
        bundle.putString("fileId", MapUtils.getString(map, "fileId"));
        bundle.putString("columnId", "" + currentColumn.getColumnId());
        bundle.putInt("theParentColumnId", theParentColumnId);
        bundle.putInt("countPraise", MapUtils.getInteger(map, "countPraise"));
        bundle.putString("theParentColumnName", currentColumn.getColumnName());
        bundle.putString("version", MapUtils.getString(map, "version"));
        bundle.putString("title", MapUtils.getString(map, "title"));
        bundle.putString("articleType", MapUtils.getString(map, "articleType"));
        if (currentColumn != null)
            bundle.putString("fullNodeName", currentColumn.getFullNodeName());
        bundle.putInt("news_id", MapUtils.getInteger(map, "fileId"));
        bundle.putInt("column_id",
                theParentColumnId);
        intent.putExtras(bundle);
        intent.setClass(mContext, ImageViewActivity.class);
        activity.startActivity(intent);
    }

    protected void dealAdItemClick(final TextView tvDirgeNameiN1, final TextView isReaded1,
                                   final HashMap<String, String> map, int position) {
        if (tvDirgeNameiN1 != null) {
            tvDirgeNameiN1.setTextColor(Color.parseColor("#a7a7a7"));
        }
        // A blank or missing videoUrl means the item opens as a web page from contentUrl;
        // otherwise the video is handed to an external player.
        String url = MapUtils.getString(map, "contentUrl");
        String videoUrl = MapUtils.getString(map, "videoUrl");
        Log.i(TAG, "要播放的url====" + videoUrl);
        if (videoUrl == null || videoUrl.equals("")) {
            Log.i(TAG, "广告稿件中没有视频资源");
            if (url.startsWith("HTTP://")) {
                url = "http" + url.substring(4);
            } else if (url.startsWith("HTTPS://")) {
                url = "https" + url.substring(5);
            }
            Log.i(TAG, TAG + "-dealAdItemClick-thisMap:" + map.toString());
            Intent intent = new Intent(
                    activity,
                    LinkWebViewActivity.class);
            intent.putExtra("URL", url);
            Bundle bundle = new Bundle();
            bundle.putString("shareUrl", MapUtils.getString(map, "contentUrl"));
            bundle.putInt("theNewsID", MapUtils.getInteger(map, "fileId"));
            bundle.putString("title", MapUtils.getString(map, "title"));
            bundle.putString("imageUrl", MapUtils.getString(map, "picSmall"));
            // The page keeps contentUrl as shareUrl and isHasShare as the string "true", and its
            // fullNodeName comes from currentColumn, which therefore must be set.
            bundle.putString("title", MapUtils.getString(map, "title"));
            bundle.putString("fullNodeName", currentColumn.getFullNodeName());
            bundle.putString("isHasShare", "true");
            intent.putExtras(bundle);
            // If no activity can handle the intent, the failure is logged instead of crashing.
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.w(TAG, "Nothing available to handle " + intent);
            }
        } else {
            Log.i(TAG, "广告稿件中有视频资源");
            // Without a network connection a toast shows and nothing is launched.
            if (InfoHelper.checkNetWork(mContext)) {
                Log.i(TAG, "开始播放视频了");
                Uri parse = Uri.parse(videoUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // setType clears any data URI, and setDataAndType then sets both URI and type, so
                // the URI is kept only because setDataAndType comes last.
                intent.setType("video/*");
                intent.setDataAndType(parse, "video/*");
                try {
                    // Request code 202 returns to the hosting activity's onActivityResult; if no
                    // player is installed, a toast says the video cannot be played.
                    activity.startActivityForResult(intent, 202);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mContext, "该视频无法播放", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Holders are stored as view tags so a reused row skips findViewById; this one belongs to
     * TYPE_RECOMMEND_SUBSCRIBE rows, and only textView and listView are assigned.
     */
    private class ViewSubscribeHolder {
        ImageView imageView;
        TextView textView;
        TextView timeView;
        MyListView listView;
        View more;
        RelativeLayout layout;
    }

    /**
     * Holder for TYPE_RECOMMEND_COLUMNS rows; its recyclerView gets the spacing decoration once,
     * when the row is inflated.
     */
    private class ViewSubscribeColumnsHolder {
        TextView textView;
        RelativeLayout columnsLayout;
        TextView columnsMore;
        RecyclerView recyclerView;
    }


    /**
     * Holder for TYPE_RECOMMEND_ARTICALE_COLUMN rows; choiceListView receives a new NewsAdapter on
     * every bind.
     */
    private class ViewSubscribeChoiceHolder {
        RelativeLayout choiceLayout;
        TextView choiceTextView;
        TextView choiceMore;
        MyListView choiceListView;
    }

}
