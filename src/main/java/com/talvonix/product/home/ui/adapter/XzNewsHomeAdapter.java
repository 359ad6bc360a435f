/*
 * Builds the rows of a sectioned news home list and turns a tap on an article row into the
 * matching detail screen. getView reads each item's "ltype" code to pick a layout. List-valued
 * "tval" entries become a header view or a grid with its own adapter. Map-valued entries are bound
 * by renderView or renderView2 through a ViewHolder. Each bound row gets a listener that calls
 * dealClick, which classifies the map with getItemViewType(HashMap) and hands it to a deal* method
 * that reports the click and starts an activity with a Bundle. colDataList, currentColumn and the
 * column fields set in the constructor are shared by all of them.
 */
package com.talvonix.product.home.ui.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.talvonix.product.home.ui.newsFragments.NewsColumnListFragment;
import com.talvonix.product.home.view.XzNewHeaderView;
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
import com.talvonix.product.util.FontChangeUtil;
import com.talvonix.product.util.ReadRecordUtil;
import com.talvonix.product.util.TaskSubmitUtil;
import com.talvonix.product.util.XY5EventSubmitUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页主窗口列表适配器
 *
 */
public class XzNewsHomeAdapter extends ArrayAdapter<HashMap<String, Object>> {
    private static final String TAG = "XzNewsHomeAdapter";
    Context mContext;
    Activity activity;
    static final int ANIMATION_DURATION = 500;
    /**
     * getViewTypeCount reports this value. getItemViewType(int) returns IGNORE_ITEM_VIEW_TYPE, so
     * no row is recycled and the count only has to satisfy the framework's minimum of one.
     */
    final int VIEW_COUNTER = 30;// getViewTypeCount()
    /**
     * Click categories computed by getItemViewType(HashMap) and switched on in dealClick. They are
     * a separate numbering from the "ltype" codes that getView uses to choose layouts, so a value
     * from one set means nothing in the other.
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
    private int columnStyle;
    private int height;
    private PopupWindow unenjoyPopup;


    private NewsColumnListFragment mView;

    private boolean sureDelete;


    private LayoutInflater inflater = null;
    /**
     * Backing rows for getCount, getItem and getView. Each entry carries an "ltype" code and a
     * "tval" payload. The constructor and setData store the caller's list reference, so the caller
     * and the adapter read the same list.
     */
    private ArrayList<HashMap<String, Object>> colDataList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> adDataList = new ArrayList<>();// 广告数据



    private String pubServer = null;
    private int thisParentColumnId = 0;// 栏目的ID
    private String thisParentColumnName = "";// 栏目的名称
    private String specialnodeid;

    /**
     * Application object of this.activity, which is the parent activity when there is one. Every
     * click handler uses it for event reporting and task submission.
     */
    private ReaderApplication readApp = null;

    private String imageTopSize = "&size=";
    /**
     * Starts as the literal prefix "&columnId=". The constructor appends the column id, so id 15
     * gives "&columnId=15". That whole string is what the click handlers put under the "columnId"
     * key.
     */
    private String columnId = "&columnId=";
    /**
     * Recomputed from the item's "extproperty" on each article or video tap. It is true only when
     * that value is non-blank and contains "integral": "type=integral" gives true, while a blank
     * or null value gives false.
     */
    private boolean isScore;
    private boolean isFromSearch = false;

    private int lastPostionFileId;
    private Column currentColumn;
    /**
     * Set once in the constructor from the column's full node name, or from the parent name when
     * no column is given; setData leaves it unchanged. Every click handler sends it with the click
     * event and in the Bundle.
     */
    private String fullNodeName;
    private int isRel = 0;
    private ArrayList<String> reasons = new ArrayList<String>();
    private HashMap<String, Object> resMap = new HashMap<String, Object>();
    private String resJson = "";


    /**
     * Default handler for plain article taps. Both branches report the click through
     * XY5EventSubmitUtil and submit a BROWSE_NEWS_CONTENT task. For articleType "6" it builds a
     * SeeLiving and opens LivingListItemDetailActivity. Every other item opens NewsDetailActivity,
     * with the article id sent under both "theNewsID" and "news_id".
     */
    protected void dealItemClick(TextView tv_title, TextView tv_newsFrom, HashMap<String, String> thisMap, String theImageUrl) {

        if ("6".equals(thisMap.get("articleType"))) {
            //直播
            XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName);
            readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
            SeeLiving seeLiving = new SeeLiving();
            Log.i(TAG, "XzNewsHomeAdapter-dealLive-thisMap-" + thisMap.toString());
            seeLiving.countPraise = MapUtils.getInteger(thisMap, "countPraise");
            // Here the SeeLiving id comes from "linkID" with no fallback to "fileId", unlike
            // dealLive.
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
            // Integer.valueOf throws NumberFormatException if "fileId" is not a decimal integer,
            // and the activity is then not started.
            bundle.putInt("newsid", Integer.valueOf(MapUtils.getString(thisMap, "fileId")));
            bundle.putString("fullNodeName", fullNodeName);
            bundle.putString("titleImageUrl", MapUtils.getString(thisMap, "picMiddle"));
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            // Unlike the live branch, this one also reports through EventSubmitUtil, with false as
            // the third argument.
            EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName, false);
            XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName);
            readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

            Intent it = new Intent();

            Bundle bundle = new Bundle();
            bundle.putString("imageUrl", theImageUrl);

            bundle.putString("columnId", columnId);
            String extProperty = MapUtils.getString(thisMap, "extproperty");
            if (extProperty != null && !StringUtils.isBlank(extProperty)) {
                if (extProperty.contains("integral")) {
                    isScore = true;
                } else {
                    isScore = false;
                }
            } else {
                isScore = false;
            }
            bundle.putBoolean("isScore", false);
            // bundle2 is the same object as bundle, not a copy, so keys written under either name
            // end up in one set of extras.
            Bundle bundle2 = bundle;
            bundle2.putBoolean("isMyFocus", false);
            // The expression always evaluates to 27.
            bundle2.putInt("totalCounter", 0 + 27);
            bundle2.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));
            bundle2.putInt("thisParentColumnId", thisParentColumnId);
            bundle2.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));
            bundle2.putString("thisParentColumnName", thisParentColumnName);

            bundle2.putString("fullNodeName", fullNodeName);
            bundle2.putInt("news_id", MapUtils.getInteger(thisMap, "fileId"));
            bundle2.putInt("column_id", thisParentColumnId);
            bundle2.putString("leftImageUrl", theImageUrl);
            bundle2.putString("theTitle", MapUtils.getString(thisMap, "title"));

            bundle2.putBoolean("scribeArticle", false);
            it.putExtras(bundle2);

            // Started through activity, which is the parent activity when one exists, so the
            // detail screen is launched from that parent.
            it.setClass(activity,
                    NewsDetailService.NewsDetailActivity.class);
            activity.startActivity(it);
        }

    }

    /**
     * Holds the views found by id in one inflated row. A field is null when that layout lacks the
     * id. renderView null-checks time, readCount, discussCount and, for non-live items, the image.
     * It sets title and headerTag with no check, so every layout bound through renderView or
     * renderView2 must contain news_item_title and news_item_abstract.
     */
    static class ViewHolder {
        /**
         * Image URL chosen during rendering. The "19" branch of getView reads it to hide the image
         * view when it is blank.
         */
        public String ImageUrl;
        ImageView imgTopNewsImage;
        TextView title;
        TextView headerTag;
        TextView time;
        TextView readCount;
        TextView discussCount;


        ViewHolder(View view) {
            imgTopNewsImage = (ImageView) view.findViewById(R.id.news_item_image);
            title = (TextView) view.findViewById(R.id.news_item_title);
            headerTag = (TextView) view.findViewById(R.id.news_item_abstract);
            time = (TextView) view.findViewById(R.id.time);
            readCount = (TextView) view.findViewById(R.id.read_count);
            discussCount = (TextView) view.findViewById(R.id.discuss_count);
        }
    }


    /**
     * 首页窗口列表适配器
     *
     * @param activity
     * @param objects
     * @param parentId
     * @param parentName 本级栏目名称
     * @param columnId   栏目ID
     * @param columnStyle
     * @param mColumn    当前栏目
     * @param mView
     */
    public XzNewsHomeAdapter(Activity activity, ArrayList<HashMap<String, Object>> objects, int parentId, String parentName,
                             int columnId, int columnStyle, Column mColumn, NewsColumnListFragment mView) {
        // Resource id 0 is passed because getView inflates its own layouts and never uses
        // ArrayAdapter's default row view.
        super(activity, 0, objects);
        this.activity = activity.getParent() == null ? activity : activity
                .getParent();// 有父窗体时使用父窗体
        this.mView = mView;
        this.colDataList = objects;
        this.thisParentColumnId = parentId;
        this.thisParentColumnName = parentName;
        this.columnId = this.columnId + columnId;
        this.columnStyle = columnStyle;
        this.currentColumn = mColumn;
        Log.i(TAG, "currentColumn===" + currentColumn);
        if (mColumn != null) {
            fullNodeName = mColumn.getFullNodeName();
        } else {
            fullNodeName = parentName;
        }
        // mContext stays the activity that was passed in. Inflation, toasts and read status
        // therefore use that activity, while launches go through this.activity, which may be its
        // parent.
        mContext = activity;
        inflater = LayoutInflater.from(mContext);

        // The application is read from this.activity after the parent swap, and its pubServer is
        // cached here.
        readApp = (ReaderApplication) this.activity.getApplication();
        pubServer = readApp.pubServer;
    }

    public void setLastPostionFileId(int lastPostionFileId) {
        this.lastPostionFileId = lastPostionFileId;
    }
    /**
     * Builds a fresh row on every call and never reuses convertView, which matches
     * getItemViewType(int) returning IGNORE_ITEM_VIEW_TYPE. The "ltype" of the item at position
     * selects the layout. Map payloads are bound and given a click listener, list payloads get a
     * header or a grid, and unknown codes fall through to a plain layout.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FontChangeUtil.applyFonts(mContext, convertView, readApp.getTypeface());
        View rowView = null;
        HashMap<String, String> thisMap = new HashMap<String, String>();
        String ltype = "";
        Object tval = "";
        // A position past the end of the list leaves ltype empty. An item without "ltype" yields
        // the text "null" from the string concatenation. Neither matches a branch, so both end in
        // the final else layout.
        if (colDataList.size() > position) {
            HashMap<String, Object> itemMap = colDataList
                    .get(position);
            ltype = "" + itemMap.get("ltype");
            // tval may be a list or a map depending on ltype, and each branch below casts it to
            // the type it expects.
            tval = itemMap.get("tval");
        }
        // 0:是头条样式
        if ("0".equals(ltype)) {
            // Header rows require currentColumn to be set, since its id and name are read
            // directly. The whole list in tval goes to XzNewHeaderView, with its size as the
            // count.
            ArrayList articles = (ArrayList) tval;
            int count = articles.size();
            int parentId = currentColumn.columnId;
            String parentName = currentColumn.getColumnName();
            // A new header view is built on every getView call, and the column id is passed both
            // as an int and as a string.
            XzNewHeaderView headerView = new XzNewHeaderView(activity, parentId, parentName, "" + parentId, count, currentColumn);
            headerView.updateDataList(articles);
            rowView = headerView;
        }
        // 栏目
        else if ("1".equals(ltype)) {
            ArrayList articles = (ArrayList) tval;
            // Grid row: tval is a list whose entries NewsXzSyAdapter renders inside the GridView.
            // The row itself gets no click listener here.
            rowView = inflater.inflate(R.layout.newslistview_item_xz_sy_columns, parent, false);
            GridView mGridView = (GridView) rowView.findViewById(R.id.gv_arcth);
            NewsXzSyAdapter mAdapter = new NewsXzSyAdapter(mContext, articles);
            mGridView.setAdapter(mAdapter);

        }
        // 广告2
        else if ("2".equals(ltype)) {
            // Static layout: nothing from tval is bound and no click listener is attached. The
            // same holds for codes "7", "14", "21" and the final else.
            rowView = inflater.inflate(R.layout.xz_gg_w_big, parent, false);

        }
        // 新闻
        else if ("3".equals(ltype)) {
            // Article rows cast tval to a String map, so a payload of another type fails here with
            // ClassCastException.
            thisMap = (HashMap<String, String>) tval;
            // Layout choice shared by most article branches: articleType "6" gets the zb2 layout,
            // an item for which isSupport returns true gets a zz layout, and anything else gets
            // the branch's own list layout. For example, articleType "2" with the sponsor flag set
            // inflates newslistview_item_xz_sy_zz here.
            if ("6".equals(thisMap.get("articleType"))) {
                rowView = inflater.inflate(R.layout.newslistview_item_xz_sy_zb2, parent, false);
            } else {
                if (isSupport(thisMap)) {
                    rowView = inflater.inflate(R.layout.newslistview_item_xz_sy_zz, parent, false);
                } else {
                    rowView = inflater.inflate(R.layout.newslistview_item_xz_sy, parent, false);
                }
            }
            // The holder is built from the freshly inflated row, filled by renderView, then stored
            // as the row's tag.
            ViewHolder finalViewHolder = new ViewHolder(rowView);
            // renderView parses this code with Color.parseColor for the title prefix span, so it
            // must be a form parseColor accepts, such as #RRGGBB.
            renderView(finalViewHolder, rowView, thisMap, "#CD2026".trim(), ltype);
            rowView.setTag(finalViewHolder);
        }
        // 大图新闻
        else if ("4".equals(ltype)) {
            thisMap = (HashMap<String, String>) tval;

            if ("6".equals(thisMap.get("articleType"))) {
                rowView = inflater.inflate(R.layout.newslistview_item_xz_sy_zb2, parent, false);
            } else {
                if (isSupport(thisMap)) {
                    rowView = inflater.inflate(R.layout.newslistview_item_xz_sy_zz, parent, false);
                } else {
                    rowView = inflater.inflate(R.layout.newslistview_item_xz_sy, parent, false);
                }
            }
            ViewHolder finalViewHolder = new ViewHolder(rowView);
            renderView(finalViewHolder, rowView, thisMap, "#CD2026", ltype);
            rowView.setTag(finalViewHolder);
        }
        // 专题
        else if ("5".equals(ltype)) {
            thisMap = (HashMap<String, String>) tval;

            if ("6".equals(thisMap.get("articleType"))) {
                rowView = inflater.inflate(R.layout.newslistview_item_xz_sy_zb2, parent, false);
            } else {
                if (isSupport(thisMap)) {
                    rowView = inflater.inflate(R.layout.newslistview_item_xz_sy_zz, parent, false);
                } else {
                    rowView = inflater.inflate(R.layout.newslistview_item_xz_sy, parent, false);
                }
            }
            ViewHolder finalViewHolder = new ViewHolder(rowView);
            renderView(finalViewHolder, rowView, thisMap, "#CD2026", ltype);
            rowView.setTag(finalViewHolder);
        }
        // 直播
        else if ("6".equals(ltype)) {
            thisMap = (HashMap<String, String>) tval;

            if ("6".equals(thisMap.get("articleType"))) {
                rowView = inflater.inflate(R.layout.newslistview_item_xz_sy_zb2, parent, false);
            } else {
                if (isSupport(thisMap)) {
                    rowView = inflater.inflate(R.layout.newslistview_item_xz_sy_zz, parent, false);
                } else {
                    rowView = inflater.inflate(R.layout.newslistview_item_xz_sy, parent, false);
                }

            }
            ViewHolder finalViewHolder = new ViewHolder(rowView);
            renderView(finalViewHolder, rowView, thisMap, "#CD2026", ltype);
            rowView.setTag(finalViewHolder);
        }
        else if ("7".equals(ltype)) {
            rowView = inflater.inflate(R.layout.xz_gg_w2, parent, false);
        }
        // 精选
        else if ("8".equals(ltype)) {
            // Codes "8", "15" and "22" inflate one fixed layout regardless of articleType or
            // sponsorship, then bind through renderView with the section color.
            rowView = inflater.inflate(R.layout.newslistview_item_xz_jx, parent, false);
            thisMap = (HashMap<String, String>) tval;

            ViewHolder finalViewHolder = new ViewHolder(rowView);
            renderView(finalViewHolder, rowView, thisMap, "#0b3831", ltype);
            rowView.setTag(finalViewHolder);
        }
        // 精选栏目
        else if ("9".equals(ltype)) {
            // Codes "9", "16" and "23" follow the same grid pattern, using NewsXzJxAdapter,
            // NewsXzYslAdapter and NewsXzBgAdapter respectively.
            rowView = inflater.inflate(R.layout.newslistview_item_xz_jx_columns, parent, false);
            GridView mGridView = (GridView) rowView.findViewById(R.id.gv_arcth);
            ArrayList articles = (ArrayList) tval;
            NewsXzJxAdapter mAdapter = new NewsXzJxAdapter(mContext, articles);
            mGridView.setAdapter(mAdapter);
        }
        // 精选新闻
        else if ("10".equals(ltype)) {
            // Codes "10" to "13" use newslistview_item_xz_jx_xw for items that are neither live
            // nor sponsored.
            thisMap = (HashMap<String, String>) tval;
            if ("6".equals(thisMap.get("articleType"))) {
                rowView = inflater.inflate(R.layout.newslistview_item_xz_sy_zb2, parent, false);
            } else {
                if (isSupport(thisMap)) {
                    // Only this branch writes "defaultColor", which renderView uses to tint the
                    // sponsored divider. thisMap is the same object as the entry in colDataList,
                    // so the value stays in the data and is seen on later renders of this item.
                    thisMap.put("defaultColor", "#0b3831");
                    rowView = inflater.inflate(R.layout.newslistview_item_xz_sy_zz, parent, false);
                } else {
                    rowView = inflater.inflate(R.layout.newslistview_item_xz_jx_xw, parent, false);
                }
            }
            ViewHolder finalViewHolder = new ViewHolder(rowView);
            renderView(finalViewHolder, rowView, thisMap, "#0b3831", ltype);
            rowView.setTag(finalViewHolder);
        }
        // 大图新闻
        else if ("11".equals(ltype)) {
            thisMap = (HashMap<String, String>) tval;
            if ("6".equals(thisMap.get("articleType"))) {
                rowView = inflater.inflate(R.layout.newslistview_item_xz_sy_zb2, parent, false);
            } else {
                if (isSupport(thisMap)) {
                    rowView = inflater.inflate(R.layout.newslistview_item_xz_sy_zz, parent, false);
                } else {
                    rowView = inflater.inflate(R.layout.newslistview_item_xz_jx_xw, parent, false);
                }
            }
            ViewHolder finalViewHolder = new ViewHolder(rowView);
            renderView(finalViewHolder, rowView, thisMap, "#0b3831", ltype);
            rowView.setTag(finalViewHolder);
        }

        // 专题
        else if ("12".equals(ltype)) {
            thisMap = (HashMap<String, String>) tval;
            if ("6".equals(thisMap.get("articleType"))) {
                rowView = inflater.inflate(R.layout.newslistview_item_xz_sy_zb2, parent, false);
            } else {
                if (isSupport(thisMap)) {
                    rowView = inflater.inflate(R.layout.newslistview_item_xz_sy_zz, parent, false);
                } else {
                    rowView = inflater.inflate(R.layout.newslistview_item_xz_jx_xw, parent, false);
                }
            }
            ViewHolder finalViewHolder = new ViewHolder(rowView);
            renderView(finalViewHolder, rowView, thisMap, "#0b3831", ltype);
            rowView.setTag(finalViewHolder);
        }
        // 直播
        else if ("13".equals(ltype)) {
            thisMap = (HashMap<String, String>) tval;

            if ("6".equals(thisMap.get("articleType"))) {
                rowView = inflater.inflate(R.layout.newslistview_item_xz_sy_zb2, parent, false);
            } else {
                if (isSupport(thisMap)) {
                    rowView = inflater.inflate(R.layout.newslistview_item_xz_sy_zz, parent, false);
                } else {
                    rowView = inflater.inflate(R.layout.newslistview_item_xz_jx_xw, parent, false);
                }
            }
            ViewHolder finalViewHolder = new ViewHolder(rowView);
            renderView(finalViewHolder, rowView, thisMap, "#0b3831", ltype);
            rowView.setTag(finalViewHolder);
        }
        // 广告2
        else if ("14".equals(ltype)) {
            rowView = inflater.inflate(R.layout.xz_gg_w_banner2, parent, false);
        }
        // 易社联
        else if ("15".equals(ltype)) {
            rowView = inflater.inflate(R.layout.newslistview_item_xz_ysl, parent, false);
            thisMap = (HashMap<String, String>) tval;

            ViewHolder finalViewHolder = new ViewHolder(rowView);
            renderView(finalViewHolder, rowView, thisMap, "#3e89a6", ltype);
            rowView.setTag(finalViewHolder);
        }
        // 易社联栏目
        else if ("16".equals(ltype)) {
            rowView = inflater.inflate(R.layout.newslistview_item_xz_ysl_columns, parent, false);
            GridView mGridView = (GridView) rowView.findViewById(R.id.gv_arcth);
            ArrayList articles = (ArrayList) tval;
            NewsXzYslAdapter mAdapter = new NewsXzYslAdapter(mContext, articles);
            mGridView.setAdapter(mAdapter);
        }
        // 易社联新闻
        else if ("17".equals(ltype)) {
            thisMap = (HashMap<String, String>) tval;
            if ("6".equals(thisMap.get("articleType"))) {
                rowView = inflater.inflate(R.layout.newslistview_item_xz_sy_zb2, parent, false);
            } else {
                if (isSupport(thisMap)) {
                    rowView = inflater.inflate(R.layout.newslistview_item_xz_sy_zz, parent, false);
                } else {
                    rowView = inflater.inflate(R.layout.newslistview_item_xz_ysl_xw, parent, false);
                }
            }
            ViewHolder finalViewHolder = new ViewHolder(rowView);
            renderView(finalViewHolder, rowView, thisMap, "#3e89a6", ltype);
            rowView.setTag(finalViewHolder);
        }
        // 易社联直播
        else if ("18".equals(ltype)) {
            thisMap = (HashMap<String, String>) tval;
            if ("6".equals(thisMap.get("articleType"))) {
                rowView = inflater.inflate(R.layout.newslistview_item_xz_sy_zb2, parent, false);
            } else {
                if (isSupport(thisMap)) {
                    // Codes "18" to "20" use the ysl sponsored layout instead of the general
                    // newslistview_item_xz_sy_zz.
                    rowView = inflater.inflate(R.layout.newslistview_item_xz_ysl_zz, parent, false);
                } else {
                    rowView = inflater.inflate(R.layout.newslistview_item_xz_ysl_xw, parent, false);
                }
            }
            ViewHolder finalViewHolder = new ViewHolder(rowView);
            renderView(finalViewHolder, rowView, thisMap, "#3e89a6", ltype);
            rowView.setTag(finalViewHolder);
        }
        // 易社联视频
        else if ("19".equals(ltype)) {
            thisMap = (HashMap<String, String>) tval;
            if ("6".equals(thisMap.get("articleType"))) {
                rowView = inflater.inflate(R.layout.newslistview_item_xz_sy_zb2, parent, false);
            } else {
                if (isSupport(thisMap)) {
                    rowView = inflater.inflate(R.layout.newslistview_item_xz_ysl_zz, parent, false);
                } else {
                    rowView = inflater.inflate(R.layout.newslistview_item_xz_ysl_sp, parent, false);
                }
            }
            ViewHolder finalViewHolder = new ViewHolder(rowView);
            // renderView2 makes the image visible as one of its last steps, so the blank-URL check
            // has to run after it or the hiding would be undone.
            renderView2(finalViewHolder, rowView, thisMap, "#3e89a6", ltype);
            if (StringUtils.isBlank(finalViewHolder.ImageUrl)) {
                finalViewHolder.imgTopNewsImage.setVisibility(View.GONE);
            }
            rowView.setTag(finalViewHolder);
        }
        // 易社联图集
        else if ("20".equals(ltype)) {
            thisMap = (HashMap<String, String>) tval;
            if ("6".equals(thisMap.get("articleType"))) {
                rowView = inflater.inflate(R.layout.newslistview_item_xz_sy_zb2, parent, false);
            } else {
                if (isSupport(thisMap)) {
                    rowView = inflater.inflate(R.layout.newslistview_item_xz_ysl_zz, parent, false);
                } else {
                    rowView = inflater.inflate(R.layout.newslistview_item_xz_ysl_xw, parent, false);
                }
            }
            ViewHolder finalViewHolder = new ViewHolder(rowView);
            renderView(finalViewHolder, rowView, thisMap, "#3e89a6", ltype);
            rowView.setTag(finalViewHolder);
        }
        // 广告3
        else if ("21".equals(ltype)) {
            rowView = inflater.inflate(R.layout.xz_gg_w_banner3, parent, false);
        }
        // 冰果
        else if ("22".equals(ltype)) {
            rowView = inflater.inflate(R.layout.newslistview_item_xz_bg, parent, false);
            thisMap = (HashMap<String, String>) tval;

            ViewHolder finalViewHolder = new ViewHolder(rowView);
            renderView(finalViewHolder, rowView, thisMap, "#fff568", ltype);
            rowView.setTag(finalViewHolder);
        }
        // 冰果栏目
        else if ("23".equals(ltype)) {
            rowView = inflater.inflate(R.layout.newslistview_item_xz_bg_columns, parent, false);
            GridView mGridView = (GridView) rowView.findViewById(R.id.gv_arcth);
            ArrayList articles = (ArrayList) tval;
            NewsXzBgAdapter mAdapter = new NewsXzBgAdapter(mContext, articles);
            mGridView.setAdapter(mAdapter);
        }
        // 冰果新闻
        else if ("24".equals(ltype)) {
            // Codes "24" to "27" always inflate the same layout with no articleType or sponsorship
            // check, so live items in these rows do not get the zb2 layout.
            rowView = inflater.inflate(R.layout.newslistview_item_xz_bg_xw, parent, false);
            thisMap = (HashMap<String, String>) tval;

            ViewHolder finalViewHolder = new ViewHolder(rowView);
            renderView(finalViewHolder, rowView, thisMap, "#fff568", ltype);
            rowView.setTag(finalViewHolder);
        }
        // 冰果直播
        else if ("25".equals(ltype)) {
            rowView = inflater.inflate(R.layout.newslistview_item_xz_bg_xw, parent, false);
            thisMap = (HashMap<String, String>) tval;

            ViewHolder finalViewHolder = new ViewHolder(rowView);
            renderView(finalViewHolder, rowView, thisMap, "#fff568", ltype);
            rowView.setTag(finalViewHolder);
        }
        // 冰果视频
        else if ("26".equals(ltype)) {
            rowView = inflater.inflate(R.layout.newslistview_item_xz_bg_xw, parent, false);
            thisMap = (HashMap<String, String>) tval;

            ViewHolder finalViewHolder = new ViewHolder(rowView);
            renderView(finalViewHolder, rowView, thisMap, "#fff568", ltype);
            rowView.setTag(finalViewHolder);
        }
        // 冰果图集
        else if ("27".equals(ltype)) {
            rowView = inflater.inflate(R.layout.newslistview_item_xz_bg_xw, parent, false);
            thisMap = (HashMap<String, String>) tval;

            ViewHolder finalViewHolder = new ViewHolder(rowView);
            renderView(finalViewHolder, rowView, thisMap, "#fff568", ltype);
            rowView.setTag(finalViewHolder);
        } else {
            // Fallback for any unmatched code, including the empty and "null" cases produced by
            // the size check above.
            rowView = inflater.inflate(R.layout.xz_gg_zw, parent, false);
        }
        return rowView;
    }

    /**
     * 是否为赞助稿件
     *
     * @param thisMap
     * @return
     */
    private boolean isSupport(HashMap<String, String> thisMap) {

        // True only when the map holds the key 赞助类型 with exactly the value 是. A missing key, a
        // null value or any other text gives false. The map itself must not be null.
        if (thisMap.get("赞助类型") != null && thisMap.get("赞助类型").equals("是")) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Fills one article row from its map and attaches the click handler. The locals start as
     * placeholder text and are overwritten from the map when it is non-null. The image URL is the
     * first non-blank of picBig, picMiddle, picSmall and colIcon. Live items (articleType "6")
     * show the plain title and a wide placeholder, while all others show "colName/ title" with the
     * prefix colored.
     */
    public void renderView(final ViewHolder finalViewHolder, View rowView,
                                           final HashMap<String, String> finalThisMap, final String theColor,final String type) {
        String publishtime, colName, title,attAbstract,countClick,countDiscuss;

        String theImageUrlSmall;

        theImageUrlSmall = "";
        publishtime = "2018-09-28";
        colName = "colName";
        title = "title";
        attAbstract = "";
        countClick = "5K";
        countDiscuss = "10";

        if (finalThisMap != null) {
            theImageUrlSmall = MapUtils.getString(finalThisMap, "picBig");
            if (StringUtils.isBlank(theImageUrlSmall)) {
                theImageUrlSmall = MapUtils.getString(finalThisMap, "picMiddle");
            }
            if (StringUtils.isBlank(theImageUrlSmall)) {
                theImageUrlSmall = MapUtils.getString(finalThisMap, "picSmall");
            }
            if (StringUtils.isBlank(theImageUrlSmall)) {
                theImageUrlSmall = MapUtils.getString(finalThisMap, "colIcon");
            }

            publishtime = MapUtils.getString(finalThisMap, "publishtime");
            colName = MapUtils.getString(finalThisMap, "colName");
            title = MapUtils.getString(finalThisMap, "title");
            attAbstract = MapUtils.getString(finalThisMap, "attAbstract");
            // ColumnUtils.formatCount turns the raw click count into display text, while
            // countDiscuss is shown as received.
            countClick = ColumnUtils.formatCount(MapUtils.getString(finalThisMap, "countClick"));
            countDiscuss = MapUtils.getString(finalThisMap, "countDiscuss");
        }
        // Column names ending in 医识力 are shortened to exactly that. Other names longer than two
        // characters keep only the part after the last "~", so "A~B~Sports" becomes "Sports". A
        // name without "~" is kept whole.
        if(colName.endsWith("医识力")){
            colName = "医识力";
        }else {
            if (colName.length() > 2 && colName != null) {
            String[] mSplit = colName.split("~");
            colName = mSplit[mSplit.length-1];
            }
        }


        // The map is dereferenced here without the null check used above, so callers must pass a
        // non-null map.
        String articleType = finalThisMap.get("articleType");
        if("6".equals(articleType)){
            // Live rows put the shortened column name in the optional tv_newsitem_tag view and the
            // plain title in the title view, with no color span.
            TextView mTag = (TextView) rowView.findViewById(R.id.tv_newsitem_tag);
            if (mTag != null) {
                mTag.setText(colName);
            }
            finalViewHolder.title.setText(title);
            finalViewHolder.ImageUrl = theImageUrlSmall;
            // 初始化图片
            if (ReaderApplication.getInstace().appConfigBean.isSetOpen) {
                if (ReaderApplication.getInstace().appConfigBean.isConnWIFI) {
                    Glide.with(mContext).load(theImageUrlSmall).centerCrop().placeholder(R.drawable.image_750x60).crossFade().into(finalViewHolder.imgTopNewsImage);
                } else {
                    finalViewHolder.imgTopNewsImage.setImageResource(R.drawable.image_750x60);
                }
            } else {
                Glide.with(mContext).load(theImageUrlSmall).centerCrop().placeholder(R.drawable.image_750x60).crossFade().into(finalViewHolder.imgTopNewsImage);
            }
        }else{
            if(StringUtils.isBlank(theColor)){
                finalViewHolder.title.setText(colName+"/"+title);
            }else{
                // With colName "Sports" and title "Goal" the text is "Sports/ Goal" and start is
                // 8, so characters 0 to 7 (name, slash and space) take theColor and the title
                // keeps the view's color. A blank color gives "Sports/Goal", without the space and
                // without a span.
                String colStr = colName+"/ ";
                int start = colStr.length();
                SpannableString sp = new SpannableString(colStr+title);
                sp.setSpan(new ForegroundColorSpan(Color.parseColor(theColor)), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                finalViewHolder.title.setText(sp);
            }
        }

        // Non-live rows load the image only if the layout has the view. The live branch above sets
        // the image without this check, so the zb2 layout must contain news_item_image.
        if (!"6".equals(articleType) && finalViewHolder.imgTopNewsImage != null) {
            finalViewHolder.ImageUrl = theImageUrlSmall;
            // 初始化图片
            if (ReaderApplication.getInstace().appConfigBean.isSetOpen) {
                if (ReaderApplication.getInstace().appConfigBean.isConnWIFI) {
                    Glide.with(mContext).load(theImageUrlSmall).centerCrop().placeholder(R.drawable.list_image_default).crossFade().into(finalViewHolder.imgTopNewsImage);
                } else {
                    finalViewHolder.imgTopNewsImage.setImageResource(R.drawable.list_image_default);
                }
            } else {
                Glide.with(mContext).load(theImageUrlSmall).centerCrop().placeholder(R.drawable.list_image_default).crossFade().into(finalViewHolder.imgTopNewsImage);
            }
        }

        // The divider is recolored only for sponsored items that carry a non-blank "defaultColor"
        // and whose layout has the mews_item_divider view.
        if (isSupport(finalThisMap)) {
            ImageView mNews_item_divider = (ImageView) rowView.findViewById(R.id.mews_item_divider);
            if (mNews_item_divider != null && finalThisMap.get("defaultColor") != null) {
                String defaultColor = finalThisMap.get("defaultColor");
                if (!StringUtils.isBlank(defaultColor)) {
                    mNews_item_divider.setBackgroundColor(Color.parseColor(defaultColor));
                }
            }
        }

        finalViewHolder.headerTag.setText(attAbstract);
        // A blank publish time is replaced by a fixed fallback date string, so DateUtils always
        // receives a non-blank value to turn into relative text.
        String publishtime1 = StringUtils.isBlank(publishtime) ? "2018-09-28":publishtime;
        String timeStr = DateUtils.transRelativeTimeXz(publishtime1);
        if (finalViewHolder.time != null) {
            finalViewHolder.time.setText(timeStr);
        }
        if (finalViewHolder.readCount != null) {
            finalViewHolder.readCount.setText(countClick);
        }
        if (finalViewHolder.discussCount != null) {
            finalViewHolder.discussCount.setText(countDiscuss);
        }

        // The listener captures this item's map and routes a tap to dealClick. The image it passes
        // comes from getImageResizeBig, which tries picMiddle first, so it can differ from the
        // image shown in the row.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealClick(finalViewHolder.title, null, finalThisMap, XzNewsHomeAdapter.getImageResizeBig(finalThisMap));
            }
        });
    }

    /**
     * Same data extraction, name shortening and title formatting as renderView; getView uses it
     * for "19" rows. It differs in three ways: non-live rows also use the wide placeholder, the
     * image view is assumed present and is always loaded, and the image is made visible near the
     * end, leaving the caller to hide it afterwards. Its live branch does not fill
     * tv_newsitem_tag.
     */
    public void renderView2(final ViewHolder finalViewHolder, View rowView,
                                           final HashMap<String, String> finalThisMap, final String theColor,final String type) {
        String publishtime, colName, title,attAbstract,countClick,countDiscuss;

        String theImageUrlSmall;

        theImageUrlSmall = "";
        publishtime = "2018-09-28";
        colName = "colName";
        title = "title";
        attAbstract = "";
        countClick = "5K";
        countDiscuss = "10";

        if (finalThisMap != null) {
            theImageUrlSmall = MapUtils.getString(finalThisMap, "picBig");
            if (StringUtils.isBlank(theImageUrlSmall)) {
                theImageUrlSmall = MapUtils.getString(finalThisMap, "picMiddle");
            }
            if (StringUtils.isBlank(theImageUrlSmall)) {
                theImageUrlSmall = MapUtils.getString(finalThisMap, "picSmall");
            }
            if (StringUtils.isBlank(theImageUrlSmall)) {
                theImageUrlSmall = MapUtils.getString(finalThisMap, "colIcon");
            }

            publishtime = MapUtils.getString(finalThisMap, "publishtime");
            colName = MapUtils.getString(finalThisMap, "colName");
            title = MapUtils.getString(finalThisMap, "title");
            attAbstract = MapUtils.getString(finalThisMap, "attAbstract");
            countClick = ColumnUtils.formatCount(MapUtils.getString(finalThisMap, "countClick"));
            countDiscuss = MapUtils.getString(finalThisMap, "countDiscuss");
        }
        if(colName.endsWith("医识力")){
            colName = "医识力";
        }else {
            if (colName.length() > 2 && colName != null) {
            String[] mSplit = colName.split("~");
            colName = mSplit[mSplit.length-1];
            }
        }

        // As in renderView, the map must be non-null at this point.
        String articleType = finalThisMap.get("articleType");
        if("6".equals(articleType)){
            finalViewHolder.title.setText(title);
            finalViewHolder.ImageUrl = theImageUrlSmall;
            // 初始化图片
            if (ReaderApplication.getInstace().appConfigBean.isSetOpen) {
                if (ReaderApplication.getInstace().appConfigBean.isConnWIFI) {
                    Glide.with(mContext).load(theImageUrlSmall).centerCrop().placeholder(R.drawable.image_750x60).crossFade().into(finalViewHolder.imgTopNewsImage);
                } else {
                    finalViewHolder.imgTopNewsImage.setImageResource(R.drawable.image_750x60);
                }
            } else {
                Glide.with(mContext).load(theImageUrlSmall).centerCrop().placeholder(R.drawable.image_750x60).crossFade().into(finalViewHolder.imgTopNewsImage);
            }
        }else {

            finalViewHolder.ImageUrl = theImageUrlSmall;

            if(StringUtils.isBlank(theColor)){
                finalViewHolder.title.setText(colName+"/"+title);
            }else{
                String colStr = colName+"/ ";
                int start = colStr.length();
                SpannableString sp = new SpannableString(colStr+title);
                sp.setSpan(new ForegroundColorSpan(Color.parseColor(theColor)), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                finalViewHolder.title.setText(sp);
            }

            // 初始化图片
            if (ReaderApplication.getInstace().appConfigBean.isSetOpen) {
                if (ReaderApplication.getInstace().appConfigBean.isConnWIFI) {
                    Glide.with(mContext).load(theImageUrlSmall).centerCrop().placeholder(R.drawable.image_750x60).crossFade().into(finalViewHolder.imgTopNewsImage);
                } else {
                    finalViewHolder.imgTopNewsImage.setImageResource(R.drawable.image_750x60);
                }
            } else {
                Glide.with(mContext).load(theImageUrlSmall).centerCrop().placeholder(R.drawable.image_750x60).crossFade().into(finalViewHolder.imgTopNewsImage);
            }
        }

        // Visibility is reset on every bind, and getView hides the view again after this call when
        // ImageUrl is blank.
        finalViewHolder.imgTopNewsImage.setVisibility(View.VISIBLE);
        finalViewHolder.headerTag.setText(attAbstract);
        String publishtime1 = StringUtils.isBlank(publishtime) ? "2018-09-28":publishtime;
        String timeStr = DateUtils.transRelativeTimeXz(publishtime1);
        if (finalViewHolder.time != null) {
            finalViewHolder.time.setText(timeStr);
        }
        if (finalViewHolder.readCount != null) {
            finalViewHolder.readCount.setText(countClick);
        }
        if (finalViewHolder.discussCount != null) {
            finalViewHolder.discussCount.setText(countDiscuss);
        }

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealClick(finalViewHolder.title, null, finalThisMap, XzNewsHomeAdapter.getImageResizeBig(finalThisMap));
            }
        });
    }

    /**
     * 从外部更新数据
     */
    public void setData(ArrayList<HashMap<String, Object>> colDataList,
                        Column column) {
        // Swaps in a new list and column but does not call notifyDataSetChanged, so the caller
        // must do that for the list to redraw. fullNodeName, the column id string and the parent
        // column fields keep their constructor values.
        this.currentColumn = column;
        this.colDataList = colDataList;
    }

    @Override
    public int getCount() {
        // Counts colDataList, which is the list from the constructor or the latest setData.
        return colDataList.size();
    }

    @Override
    public HashMap<String, Object> getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list, whereas getView falls
        // back to a plain layout in that case.
        return colDataList.get(position);
    }


    /**
     * Picks the detail image from picMiddle, then picBig, then picSmall, returning the first
     * non-blank one. This order differs from the row image in renderView, which starts with
     * picBig. If all three are blank, the last lookup's value is returned.
     */
    public static String getImageResizeBig(HashMap<String, String> thisMap) {
        String theImageUrlSmall = "";
        theImageUrlSmall = MapUtils.getString(thisMap, "picMiddle");
        if (StringUtils.isBlank(theImageUrlSmall)) {
            theImageUrlSmall = MapUtils.getString(thisMap, "picBig");
        }
        if (StringUtils.isBlank(theImageUrlSmall)) {
            theImageUrlSmall = MapUtils.getString(thisMap, "picSmall");
        }
        return theImageUrlSmall;
    }

    /**
     * Maps an article map to a click category. Ad codes "21" and "22" return at once. Other known
     * articleType values pick a base type, unknown ones stay TYPE_NEWS, and bigPic equal to 1
     * upgrades news, live, image, special and video to their big variants. For example,
     * articleType "6" with bigPic "1" gives TYPE_LIVE, then TYPE_LIVE_BIG, then TYPE_COLUMN_LIVE
     * if the column's style index is 225.
     */
    public int getItemViewType(HashMap<String, String> map) {
        int type = TYPE_NEWS;
        String articleType = MapUtils.getString(map, "articleType");
        int iPic = 0;
        // bigPic is parsed before the early ad returns, so a non-blank, non-numeric value throws
        // NumberFormatException even for ad items. A blank value leaves iPic at 0.
        if (!StringUtils.isBlank(MapUtils.getString(map, "bigPic")))
            iPic = Integer.parseInt(MapUtils.getString(map, "bigPic"));

        // equals is called on the articleType value, so the map must yield a non-null articleType.
        if (articleType.equals(String.valueOf(21))) {
            return TYPE_COLUMN_BIGAD;
        }
        if (articleType.equals(String.valueOf(22))) {

            return TYPE_COLUMN_SMALLAD;
        }
        if ("7".equals(articleType)) {
            type = TYPE_ACTIVITY;
        } else if ("8".equals(articleType)) {
            type = TYPE_AD;
        } else if ("1".equals(articleType)) { // 普通图片稿
            type = TYPE_IMAGES;
        } else if ("3".equals(articleType)) {
            type = TYPE_SPECIAL;
        } else if ("72".equals(articleType)) {
            type = TYPE_ACTIVITY;
        }else if ("6".equals(articleType)) { //直播
            type = TYPE_LIVE;
        } else if ("2".equals(articleType)) { // 视频
            type = TYPE_VIDEO;
        }
        if (type == TYPE_NEWS && iPic == 1) {
            type = TYPE_NEWS_BIG;
        }
        if (type == TYPE_LIVE && iPic == 1) {
            type = TYPE_LIVE_BIG;
        }
        if (type == TYPE_IMAGES && iPic == 1) {
            type = TYPE_IMAGES_BIG;
        }
        if (type == TYPE_SPECIAL && iPic == 1) {
            type = TYPE_SPECIAL_BIG;
        }
        // Checked after the big-picture upgrade, so both TYPE_LIVE and TYPE_LIVE_BIG are covered.
        if ((type == TYPE_LIVE || type == TYPE_LIVE_BIG)
                && currentColumn != null
                && currentColumn.getColumnStyleIndex() == 225) {
            type = TYPE_COLUMN_LIVE;
        }
        if (type == TYPE_VIDEO && iPic == 1) {
            type = TYPE_VIDEO_BIG;
        }
        return type;
    }


    /**
     * 表现区域的点击
     *
     */
    public final void dealClick(TextView title, TextView newsFrom,
                           HashMap<String, String> thisMap, String theImageUrl) {
        // The item is marked read with ReadRecordUtil and ReadStatusHelper before routing, so the
        // read state is recorded even if the launch below fails. TYPE_NEWS, TYPE_NEWS_BIG,
        // TYPE_ACTIVITY and both column ad types reach the default branch. There, articleType 4 or
        // 12 is handled as an ad and anything else opens the article detail.
        ReadRecordUtil.readNews(thisMap);
        ReadStatusHelper.newsRead(activity, mContext, MapUtils.getInteger(thisMap, "fileId"));
        int type = getItemViewType(thisMap);
        switch (type) {
            case TYPE_LIVE:
            case TYPE_LIVE_BIG:
            case TYPE_COLUMN_LIVE:
                dealLive(thisMap);
                break;
            case TYPE_SPECIAL:
            case TYPE_SPECIAL_BIG:
                dealSpecial(thisMap);
                break;
            case TYPE_IMAGES:
            case TYPE_IMAGES_BIG:
                dealImageItemClick(title, newsFrom, thisMap);
                break;
            case TYPE_AD:
                dealAdItemClick(title, newsFrom, thisMap);
                break;
            case TYPE_VIDEO_BIG:
            case TYPE_VIDEO:
                dealVideoItemClick(title, newsFrom, thisMap, theImageUrl);
                break;
            default:
                // Here MapUtils.getInteger reads articleType as a number, while getItemViewType
                // compared it as text.
                if (MapUtils.getInteger(thisMap, "articleType") == 4
                        || MapUtils.getInteger(thisMap, "articleType") == 12) {
                    dealAdItemClick(title, newsFrom, thisMap);
                } else {
                    dealItemClick(title, newsFrom, thisMap, theImageUrl);
                }
                break;
        }
    }

    /**
     * 视频的点击
     *
     * @param thisMap
     */
    protected void dealVideoItemClick(TextView tv_title,
                                      TextView tv_newsFrom, HashMap<String, String> thisMap, String theImageUrl) {
        // Reports the click to both event utilities, submits a browse task, then opens
        // DetailVideoActivity. The computed isScore is what goes into the Bundle. The image is
        // sent under "imageUrl2" as well as "leftImageUrl".
        EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName, false);
        XY5EventSubmitUtil
                .getInstance(readApp)
                .submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"),
                        fullNodeName);
        readApp.taskSubmitUtil.submitTask(mContext,
                TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

        Intent it = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl2", theImageUrl);

        bundle.putString("columnId", columnId);
        String extProperty = MapUtils.getString(thisMap, "extproperty");
        if (extProperty != null && !StringUtils.isBlank(extProperty)) {
            if (extProperty.contains("integral")) {
                isScore = true;
            } else {
                isScore = false;
            }
        } else {
            isScore = false;
        }
        bundle.putBoolean("isScore", isScore);
        // bundle2 and bundle are one object.
        Bundle bundle2 = bundle;
        bundle2.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));
        bundle2.putInt("thisParentColumnId", thisParentColumnId);
        bundle2.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));
        bundle2.putString("thisParentColumnName", thisParentColumnName);

        bundle2.putString("fullNodeName", fullNodeName);
        bundle2.putInt("news_id", MapUtils.getInteger(thisMap, "fileId"));
        bundle2.putInt("column_id", thisParentColumnId);
        bundle2.putString("leftImageUrl", theImageUrl);
        it.putExtras(bundle2);


        // Resolved against activity, the parent when one exists.
        it.setClass(activity, DetailVideoActivity.class);
        activity.startActivity(it);

    }

    /**
     * 直播的点击
     *
     * @param thisMap
     */
    protected void dealLive(HashMap<String, String> thisMap) {
        // Reports the click through XY5EventSubmitUtil only, submits a browse task, then opens
        // LivingListItemDetailActivity with a SeeLiving built from the map.
        XY5EventSubmitUtil
                .getInstance(readApp)
                .submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"),
                        fullNodeName);
        readApp.taskSubmitUtil.submitTask(mContext,
                TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

        SeeLiving seeLiving = new SeeLiving();
        Log.i(TAG, "XzNewsHomeAdapter-dealLive-thisMap-" + thisMap.toString());
        seeLiving.countPraise = MapUtils.getInteger(thisMap, "countPraise");
        // The SeeLiving id is "linkID" when that is non-blank, otherwise "fileId". For example,
        // linkID "" with fileId "88" gives "88".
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

        Intent intent = new Intent(activity,
                LivingListItemDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", seeLiving);
        bundle.putString("sourceType", "1");
        // newsid always comes from "fileId", parsed with Integer.valueOf, which throws
        // NumberFormatException on a non-numeric value.
        bundle.putInt("newsid", Integer.valueOf(MapUtils.getString(thisMap, "fileId")));
        bundle.putString("fullNodeName", fullNodeName);
        bundle.putString("titleImageUrl", MapUtils.getString(thisMap, "picMiddle"));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    /**
     * Takes picSmall first, then picMiddle, then picBig, the reverse of getImageResizeBig.
     * dealSpecial uses it for the special's image.
     */
    public static String getImageResizeSmall(HashMap<String, String> thisMap) {
        String theImageUrl = "";
        theImageUrl = MapUtils.getString(thisMap, "picSmall");
        if (StringUtils.isBlank(theImageUrl)) {
            theImageUrl = MapUtils.getString(thisMap, "picMiddle");
        }
        if (StringUtils.isBlank(theImageUrl)) {
            theImageUrl = MapUtils.getString(thisMap, "picBig");
        }
        return theImageUrl;
    }

    /**
     * 专题的点击
     *
     * @param thisMap
     */
    protected void dealSpecial(HashMap<String, String> thisMap) {
        // Opens XHSpecialActivity for the special named by "linkID". That id is also kept in the
        // specialnodeid field, which each special tap overwrites.
        XY5EventSubmitUtil
                .getInstance(readApp)
                .submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"),
                        fullNodeName);
        readApp.taskSubmitUtil.submitTask(mContext,
                TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

        specialnodeid = MapUtils.getString(thisMap, "linkID");
        Intent intent = new Intent(activity, XHSpecialActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("specialnodeid", specialnodeid);
        bundle.putString("title", MapUtils.getString(thisMap, "title"));
        bundle.putString("imageUrl2", getImageResizeSmall(thisMap));
        bundle.putString("fullNodeName", fullNodeName);
        // newsid is read here with MapUtils.getInteger, whereas dealLive parses it with
        // Integer.valueOf.
        bundle.putInt("newsid", MapUtils.getInteger(thisMap, "fileId"));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    /**
     * 图片的点击
     *
     * @param tv_title
     * @param tv_newsFrom
     * @param thisMap
     */
    protected void dealImageItemClick(TextView tv_title, TextView tv_newsFrom,
                                      HashMap<String, String> thisMap) {
        // Opens ImageViewActivity. This Bundle uses the keys "theParentColumnId" and
        // "theParentColumnName" rather than the "thisParent…" keys of the other handlers.
        // fullNodeName is taken from currentColumn and left out when there is no column. The
        // intent's class is resolved against mContext, but the intent is started through activity.
        EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName, false);
        XY5EventSubmitUtil
                .getInstance(readApp)
                .submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"),
                        fullNodeName);
        readApp.taskSubmitUtil.submitTask(mContext,
                TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

        Intent it = new Intent();
        Bundle bundle = new Bundle();
        Log.i(TAG, "点击查看某一个图片");
        // shareUrl and theContentUrl come straight from the map, and isCollect is always false.
        bundle.putString("shareUrl", MapUtils.getString(thisMap, "shareUrl"));
        bundle.putString("theContentUrl", MapUtils.getString(thisMap, "contentUrl"));
        bundle.putBoolean("isCollect", false);
        bundle.putString("fileId", MapUtils.getString(thisMap, "fileId"));
        bundle.putString("columnId", columnId);
        bundle.putInt("theParentColumnId", thisParentColumnId);
        bundle.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));
        bundle.putString("theParentColumnName", thisParentColumnName);
        bundle.putString("version", MapUtils.getString(thisMap, "version"));
        bundle.putString("title", MapUtils.getString(thisMap, "title"));
        bundle.putString("articleType",
                MapUtils.getString(thisMap, "articleType"));
        if (currentColumn != null) {
            bundle.putString("fullNodeName", currentColumn.getFullNodeName());
        }
        bundle.putInt("news_id", MapUtils.getInteger(thisMap, "fileId"));
        bundle.putInt("column_id", thisParentColumnId);
        it.putExtras(bundle);
        it.setClass(mContext, ImageViewActivity.class);
        activity.startActivity(it);
    }

    /**
     * 广告的点击
     *
     * @param tv_title
     * @param tv_newsFrom
     * @param thisMap
     */
    protected void dealAdItemClick(TextView tv_title, TextView tv_newsFrom,
                                   HashMap<String, String> thisMap) {
        // Handles ad-like items in one of two ways. A non-empty videoUrl is handed to any
        // installed video player via ACTION_VIEW after a network check. Otherwise contentUrl opens
        // in LinkWebViewActivity, with a login gate for vote pages. Both paths first report the
        // click and submit a browse task.
        EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName, false);
        XY5EventSubmitUtil
                .getInstance(readApp)
                .submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"),
                        fullNodeName);
        readApp.taskSubmitUtil.submitTask(mContext,
                TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
        String contentUrl = MapUtils.getString(thisMap, "contentUrl");
        String videoUrl = MapUtils.getString(thisMap, "videoUrl");
        Log.i(TAG, "要播放的url====" + videoUrl);
        // Only a null or exactly empty videoUrl skips the video path, so a URL made of spaces
        // still goes to the player.
        if (videoUrl != null && !videoUrl.equals("")) {
            Log.i(TAG, "广告稿件中有视频资源");
            if (InfoHelper.checkNetWork(mContext)) {
                Log.i(TAG, "开始播放视频了");
                Uri uri = Uri.parse(videoUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setType("video/*");
                intent.setDataAndType(uri, "video/*");
                try {
                    // Started for a result through activity, so any result returns to that
                    // activity (the parent when present). If no app handles the video, a toast is
                    // shown instead.
                    activity.startActivityForResult(intent, 202);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mContext, "该视频无法播放", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.network_error),
                        Toast.LENGTH_SHORT).show();
            }

        } else {
            Log.i(TAG, "广告稿件中没有视频资源");
            if (contentUrl.startsWith("HTTP://")) {
                contentUrl = "http" + contentUrl.substring(4);
            } else if (contentUrl.startsWith("HTTPS://")) {
                contentUrl = "https" + contentUrl.substring(5);
            }
            Log.i(TAG, "XzNewsHomeAdapter-dealAdItemClick-thisMap:"
                    + thisMap.toString());
            Intent intent = new Intent(activity, LinkWebViewActivity.class);
            // The possibly lowered URL goes in the "URL" extra, while "shareUrl" below gets the
            // contentUrl value as stored in the map.
            intent.putExtra("URL", contentUrl);

            Bundle bundle = new Bundle();
            // 如果url中含有vote 这个值就是投票页面，投票页面需要取用户的uid。
            if (contentUrl.contains("vote.html?")) {
                // vType is the text between the last "vType=" and the last "&uid". For
                // "vote.html?id=5&vType=0&uid=" this gives "0". Without a later "&uid", it runs to
                // the next "&" or to the end of the URL.
                int vStart = contentUrl.lastIndexOf("vType=") + "vType=".length();
                int vEnd = contentUrl.lastIndexOf("&uid");
                if (vEnd < vStart) {
                    vEnd = contentUrl.indexOf('&', vStart);
                    if (vEnd < 0) {
                        vEnd = contentUrl.length();
                    }
                }
                String vType = contentUrl.substring(vStart, vEnd);
                Log.i(TAG, "XzNewsHomeAdapter--vType--" + vType);
                // Only vType "0" needs a signed-in user. Without a login, the method shows a
                // toast, opens NewLoginActivity and returns before the web page is started. With a
                // login, the user id is added as "uid" when the account and its member are
                // present.
                if (vType != null && vType.equals("0")) {
                    if (!ReaderApplication.isLogins) {
                        Toast.makeText(mContext, "请登录后再进行投票", Toast.LENGTH_SHORT).show();
                        activity.startActivity(new Intent(activity, NewLoginActivity.class));
                        return;
                    }
                    Account mAccount = ReaderApplication.getInstace().getAccountInfo();
                    if (mAccount != null) {
                        if (mAccount.getMember() != null) {
                            String mUid = mAccount.getMember().getUserId();
                            bundle.putString("uid", mUid);
                        }
                    }

                }
            }
            bundle.putString("shareUrl", MapUtils.getString(thisMap, "contentUrl"));
            bundle.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));
            bundle.putString("title", MapUtils.getString(thisMap, "title"));
            bundle.putString("imageUrl2", MapUtils.getString(thisMap, "picSmall"));
            bundle.putString("title", MapUtils.getString(thisMap, "title"));
            bundle.putString("fullNodeName", fullNodeName);
            // isHasShare is sent as the string "true", not as a boolean.
            bundle.putString("isHasShare", "true");
            intent.putExtras(bundle);
            // On this path a missing handler is only logged, with no toast, unlike the video path.
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.w(TAG, "Nothing available to handle " + intent);
            }
        }


    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay attached to an item when the list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // Tells the list not to recycle any row, which is why getView builds each row anew instead
        // of reusing convertView.
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_COUNTER;
    }
}
