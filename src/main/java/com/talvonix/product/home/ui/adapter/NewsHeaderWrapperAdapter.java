/*
 * Wraps a NewsAdapter so a ListView shows extra header rows ahead of the news items: a headline
 * carousel, a column icon image, a three-column strip or an upcoming-live strip, picked by the
 * column's style index. spliteDataList divides the full data into headline entries that have
 * images and plain list entries, inserts ad entries into both, and counts the header rows.
 * getCount, getItem and getView shift list positions by that count. View types above the inner
 * adapter's own range mark the header rows, and setLiveComingData changes the header count only at
 * the next notifyDataSetChanged.
 */
package com.talvonix.product.home.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.home.bean.LiveNotivceModel;
import com.talvonix.product.home.ui.newsFragments.NewsColumnListFragment;
import com.talvonix.product.view.DynamicHeightImageView;
import com.talvonix.product.view.LiveComingViewStyle;
import com.talvonix.product.view.ThirdColumnStyle2;
import com.talvonix.product.view.ThirdColumnStyle3;
import com.talvonix.product.widget.NewHeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NewsHeaderWrapperAdapter extends BaseAdapter {

    private View mHeaderView;
    Activity mActivity;
    Column mColumn;
    /**
     * Number of header rows before the first list item, recomputed by each spliteDataList call.
     */
    int mHeaderViewCount = 0;
    private String TAG = "NewsHeaderWrapperAdapter";
    /**
     * Header view types, set in the constructor to the inner adapter's type count plus 0 to 4 so
     * they never clash with its types. With three list types, for example, they run from 3 to 7.
     * They are static, so all instances share the values set by the latest constructor.
     */
    static int TYPE_HEADER_VIEWPAGER;
    static int TYPE_COLUMN_ICON;
    static int TYPE_COLUMN_THIRD_2;
    static int TYPE_COLUMN_THIRD_3;
    static int TYPE_COLUMN_LIVECOMING;

    private ArrayList<HashMap<String, String>> mDataListAll = null; // 所有数据
    private ArrayList<HashMap<String, String>> mDataListHeader = new ArrayList<HashMap<String, String>>(); // 头条数据
    /**
     * spliteDataList clears and refills this list rather than replacing it, so the reference
     * handed to NewsAdapter in the constructor stays the one being refilled.
     */
    private ArrayList<HashMap<String, String>> mDataListList = new ArrayList<HashMap<String, String>>(); // 列表数据
    private ArrayList<HashMap<String, String>> adList;
    private ArrayList<Column> thirdColumn = new ArrayList<>();
    private ArrayList<LiveNotivceModel> liveComingData = new ArrayList<>();

    private ReaderApplication readApp;

    private DynamicHeightImageView mColumnIconImageView;

    BaseAdapter mNewsListAdapter;

    public NewsHeaderWrapperAdapter(final Activity context, ArrayList<HashMap<String, String>> dataListAll,
                                    final Column column, final NewsColumnListFragment fragment, ArrayList<HashMap<String, String>> adList) {
        this.adList = adList;
        readApp = (ReaderApplication) context.getApplication();
        mDataListAll = dataListAll;
        mActivity = context;
        mColumn = column;
        // The split runs first, so mDataListList already holds the list entries when it is handed
        // to NewsAdapter.
        spliteDataList();
        mNewsListAdapter = new NewsAdapter(context, mDataListList, mColumn.columnId,
                mColumn.getColumnName(), column.getColumnTopNum(), mColumn.columnId, mColumn.getColumnStyleIndex()
                , column, fragment);
        TYPE_HEADER_VIEWPAGER = mNewsListAdapter.getViewTypeCount();
        TYPE_COLUMN_THIRD_2 = mNewsListAdapter.getViewTypeCount() + 1;
        TYPE_COLUMN_THIRD_3 = mNewsListAdapter.getViewTypeCount() + 2;
        TYPE_COLUMN_ICON = mNewsListAdapter.getViewTypeCount() + 3;
        TYPE_COLUMN_LIVECOMING = mNewsListAdapter.getViewTypeCount() + 4;

    }

    @Override
    public int getCount() {
        return mNewsListAdapter.getCount() + mHeaderViewCount;
    }

    @Override
    public Object getItem(int position) {
        // Header rows have no data item. A list row maps to the inner position minus the header
        // count, so position 3 with two header rows is item 1.
        if (position < mHeaderViewCount) {
            return null;
        }
        return mNewsListAdapter.getItem(position - mHeaderViewCount);
    }

    private View thirdColumnView;
    private View thirdColumnView3;
    private View liveComingView;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is passed on only for list rows; header rows ignore it.
        int viewType = getItemViewType(position);
        if (viewType == TYPE_COLUMN_ICON) {
            // The icon image is built once and reused until notifyDataSetChanged clears it.
            if (mColumnIconImageView == null) {
                mColumnIconImageView = new DynamicHeightImageView(mActivity);
                mColumnIconImageView.setHeightRatio(0.4531);
                mColumnIconImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);


                // Network loading is skipped only when isSetOpen is set and isConnWIFI is not. In
                // every other case the pad icon is fetched with the default logo as placeholder.
                if (readApp.appConfigBean.isSetOpen) {
                    if (readApp.appConfigBean.isConnWIFI) {// 有WiFi和设置图片加载开启
                        // 加载网络图片
                        Glide.with(mActivity)
                                .load(mColumn.getPadIcon())
                                .centerCrop().crossFade()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.list_image_default_logo).into(mColumnIconImageView);
                    } else { // 加载默认的本地图片 非WiFi网络 或无网络
                        mColumnIconImageView.setImageResource(R.drawable.list_image_default_logo);
                    }
                } else {// 加载网络图片
                    Glide.with(mActivity).load(mColumn.getPadIcon()).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.list_image_default_logo).into(mColumnIconImageView);
                }

            }
            return mColumnIconImageView;
        } else if (viewType == TYPE_HEADER_VIEWPAGER) {
            // The carousel is cached the same way and rebuilt with fresh headline data after the
            // next notifyDataSetChanged.
            if (mHeaderView == null) {
                int headerCount = mDataListHeader.size();
                NewHeaderView headerView = new NewHeaderView(mActivity, mColumn.columnId, mColumn.getColumnName(), mColumn.columnId
                        + "", headerCount, mColumn);
                headerView.setRatio(1.3333);
                headerView.updateDataList(mDataListHeader);
                mHeaderView = headerView;
            }
            return mHeaderView;
        } else if (viewType == TYPE_COLUMN_THIRD_2) {
            // The three-column and live strips are built anew on every call, so they reflect the
            // lists set most recently.
            thirdColumnView = new ThirdColumnStyle2(mActivity, thirdColumn);
            return thirdColumnView;
        } else if (viewType == TYPE_COLUMN_THIRD_3) {
            thirdColumnView3 = new ThirdColumnStyle3(mActivity, thirdColumn);
            return thirdColumnView3;
        } else if (viewType == TYPE_COLUMN_LIVECOMING) {
            liveComingView = new LiveComingViewStyle(mActivity, liveComingData);
            return liveComingView;
        } else {
            return mNewsListAdapter.getView(position - mHeaderViewCount, convertView, parent);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // 每次会创建
        mColumnIconImageView = null;
        mHeaderView = null;
        thirdColumnView = null;
        thirdColumnView3 = null;
        liveComingView = null;

        // The split runs before both notifications, so getCount and getItemViewType already see
        // the new header count when the ListView asks.
        spliteDataList();

        super.notifyDataSetChanged();
        // The inner adapter is notified as well, because mDataListList, which it was given, has
        // just been refilled.
        mNewsListAdapter.notifyDataSetChanged();
    }

    public void setAdList(ArrayList<HashMap<String, String>> adList) {
        this.adList = adList;
    }

    /**
     * 分离头条 列表数据
     */
    private void spliteDataList() {
        if (mDataListAll == null)
            return;
        // 将数据链表克隆一份
        ArrayList<HashMap<String, String>> dataTempList = new ArrayList<HashMap<String, String>>();
        dataTempList.addAll(mDataListAll);
        mDataListHeader.clear();
        mDataListList.clear();
        // At most getColumnTopNum entries become headlines, and only those with an image URL. For
        // example, a top count of 3 over five entries where the second has no image takes entries
        // 1, 3 and 4, leaving 2 and 5 for the list.
        int headerCount = Math.min(dataTempList.size(), mColumn.getColumnTopNum());
        //  根据 headerCount 数量 从 dataTempList 中移出 数据
        // 一起放入 mDataListHeader
        for (Iterator<HashMap<String, String>> iterator = dataTempList.iterator(); iterator.hasNext()
                && mDataListHeader.size() < headerCount; ) {
            HashMap<String, String> newMap = iterator.next();
            if (!StringUtils.isBlank(getHeaderImageUrl(newMap))) {
                mDataListHeader.add(newMap);
                iterator.remove();// Removes the last element that was returned by next() from the underlying
            }
        }
        mDataListList.addAll(dataTempList);

        // 按 adOrder 插入推广
        if (adList != null) {
            HashMap<Integer, HashMap<String, String>> typeOneAd = new HashMap<>(); // 头图
            HashMap<Integer, HashMap<String, String>> typeTwoAd = new HashMap<>(); // 列表
            for (HashMap<String, String> item : adList) {
                // Type 1 ads go to the headlines and type 2 ads to the list; other types are
                // dropped. Ads are keyed by adOrder, so when two ads of one type share an adOrder
                // only the later one is kept.
                switch (MapUtils.getInteger(item, "type")) {
                    case 1:
                        typeOneAd.put(MapUtils.getInteger(item, "adOrder"), item);
                        break;
                    case 2:
                        typeTwoAd.put(MapUtils.getInteger(item, "adOrder"), item);
                        break;
                    default:
                        break;
                }
            }
            for (Map.Entry<Integer, HashMap<String, String>> entry : typeOneAd.entrySet()) {
                HashMap<String, String> item = new HashMap<String, String>(entry.getValue());
                // The ad map is copied first, so these keys don't appear in the maps held by
                // adList.
                item.put("articleType", "8");
                item.put("picSmall", item.get("imgUrl"));
                // The split runs on every refresh, so working on the copy keeps the suffix from
                // being appended again to the same map.
                item.put("title", item.get("title") + " [推广]");
                // adOrder counts from 1, so adOrder 2 inserts at index 1. Any adOrder past the
                // current size appends instead; adOrder 9 with three headlines lands at index 3.
                if (MapUtils.getInteger(item, "adOrder") > mDataListHeader.size()) {
                    mDataListHeader.add(item);
                } else {
                    mDataListHeader.add(MapUtils.getInteger(item, "adOrder") - 1, item);
                }
            }

            for (Map.Entry<Integer, HashMap<String, String>> entry : typeTwoAd.entrySet()) {
                // List ads are used without copying, so articleType and picSmall are written into
                // the maps held by adList.
                HashMap<String, String> item = entry.getValue();
                item.put("articleType", "8");
                item.put("picSmall", item.get("imgUrl"));
                if (MapUtils.getInteger(item, "adOrder") > mDataListList.size()) {
                    mDataListList.add(item);
                } else {
                    mDataListList.add(MapUtils.getInteger(item, "adOrder") - 1, item);
                }
            }
        }


        mHeaderViewCount = 0; // 每次刷新列表 清零
        if (mDataListHeader.size() > 0) {
            // 如果 头条 数据 有，需要 放在列表头部，总数  +1
            // 这种情况下列表头 部会多一个 头条的 view
            mHeaderViewCount++;
        }
        if (mColumn.getColumnStyleIndex() == 227) {
            // 栏目 传过来 是 什么 样式 列表头部   + 1
            mHeaderViewCount++;
        }
        if (mColumn.getColumnStyleIndex() == 216) {
            mHeaderViewCount++;
        }
        // Style 205 always ends with two header rows, the carousel slot plus the column strip,
        // even without headlines: a count of zero becomes one, then two.
        if (mColumn.getColumnStyleIndex() == 205) {
            // 栏目 传过来 是 什么 样式 列表头部   + 1
            if (mHeaderViewCount == 0) {
                mHeaderViewCount = 1;
            }
            mHeaderViewCount++;
        }

        // The live strip row counts only when live data is present at the time of the split.
        if (mColumn.getColumnStyleIndex() == 225) {
            if (liveComingData != null && liveComingData.size() > 0)
                mHeaderViewCount++;

        }
    }

    @Override
    public int getViewTypeCount() {
        // The extra five are the header types. Before the inner adapter exists, a single type is
        // reported.
        if (mNewsListAdapter != null) {
            return mNewsListAdapter.getViewTypeCount() + 5;
        } else {
            return 1;
        }
    }

    /**
     * 获取 各种图片 连接
     */
    private String getHeaderImageUrl(HashMap<String, String> map) {
        String imgUrl = map.get("picMiddle");
        if (StringUtils.isBlank(imgUrl)) {
            imgUrl = map.get("picBig");
        }
        if (StringUtils.isBlank(imgUrl)) {
            imgUrl = map.get("picSmall");
        }
        // Returns null when all three keys are missing or empty, which keeps that entry out of the
        // headlines.
        if (imgUrl != null && imgUrl.length() > 0) {
            return imgUrl;
        } else {
            return null;
        }
    }


    // 获取 列表 adapter
    public BaseAdapter getmNewsListAdapter() {
        return mNewsListAdapter;
    }

    @Override
    public long getItemId(int position) {
        // All rows report id 0.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {

        int itemType = 0;
        // pos is the inner adapter's index. Rows outside the list range start at type 0 unless the
        // style switch below assigns a header type.
        int pos = position - mHeaderViewCount;
        // 需要定过滤掉 头部 ListView 的各个 View
        if (mDataListList.size() > pos && pos >= 0) {
            itemType = mNewsListAdapter.getItemViewType(position - mHeaderViewCount);
        }
        // Each case must agree with the header count that spliteDataList sets for the same style,
        // since list items begin at position mHeaderViewCount.
        switch (mColumn.getColumnStyleIndex()) {
            case 205:
                // 顶部是 头图 + 图标栏目 排版
                if (position == 0) {
                    itemType = TYPE_HEADER_VIEWPAGER;
                }
                if (position == 1) {
                    // A strip of one or two columns, or an empty list, uses the Style3 type, and a
                    // longer strip uses Style2. A null thirdColumn also falls to Style2.
                    if (thirdColumn != null && thirdColumn.size() <= 2) {
                        itemType = TYPE_COLUMN_THIRD_3;
                    } else {
                        itemType = TYPE_COLUMN_THIRD_2;
                    }
                }
                break;
            case 227:
                // 为 图标栏目 + 头图
                if (position == 0) {
                    // Without headlines the column strip moves up to position 0, matching a header
                    // count of one.
                    if (mDataListHeader.size() > 0) {
                        itemType = TYPE_HEADER_VIEWPAGER;
                    } else {
                        itemType = TYPE_COLUMN_THIRD_2;
                    }
                } else if (position == 1) {
                    if (mDataListHeader.size() > 0) {
                        itemType = TYPE_COLUMN_THIRD_2;
                    }
                }
                break;
            case 216:
                // The icon comes first, and the carousel sits second only when headlines exist.
                // Otherwise position 1 keeps its list type.
                if (position == 0) {
                    itemType = TYPE_COLUMN_ICON;
                } else if (position == 1 && mDataListHeader.size() > 0) {
                    itemType = TYPE_HEADER_VIEWPAGER;
                }
                break;
            case 225:
                // The live strip follows the carousel when both exist, or takes position 0 alone.
                if (position == 0) {
                    if (mDataListHeader.size() > 0) {
                        itemType = TYPE_HEADER_VIEWPAGER;
                    } else {
                        if (liveComingData != null && liveComingData.size() > 0) {
                            itemType = TYPE_COLUMN_LIVECOMING;
                        }
                    }

                } else if (position == 1) {
                    if (mDataListHeader.size() > 0) {
                        if (liveComingData != null && liveComingData.size() > 0) {
                            itemType = TYPE_COLUMN_LIVECOMING;
                        }
                    }
                }
                break;
            default:
                // 默认无 修改
                if (position == 0) {
                    if (mDataListHeader.size() > 0) {
                        itemType = TYPE_HEADER_VIEWPAGER;
                    }
                }
                break;
        }
        return itemType;
    }

    /**
     * getView and getItemViewType read this list directly, so a new list shows the next time the
     * strip row is requested.
     */
    public void setThirdColumn(ArrayList<Column> thirdColumn) {
        this.thirdColumn = thirdColumn;
    }

    /**
     * This changes the style 225 header count only after notifyDataSetChanged runs the split
     * again.
     */
    public void setLiveComingData(ArrayList<LiveNotivceModel> liveComingData) {
        this.liveComingData = liveComingData;
    }
}
