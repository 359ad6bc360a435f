/*
 * Shows a tabbed pager of column fragments together with a scrolling headline marquee that opens
 * news detail pages. initViewsAndEvents takes the column list from getBundleExtras, or three
 * built-in columns when none was passed, and builds one fragment per column into the ViewPager and
 * TabLayout. It then requests marquee data from NewsListService. The success callback keeps the
 * parsed items in marqueeList and shows up to four titles in marqueelayout. A tap at position n
 * reads item n of marqueeList, reports click events and a browse task, and starts
 * NewsDetailActivity with the item's ids, title and image.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.mobile.common.StringUtils;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.talvonix.product.R;
import com.talvonix.product.base.BaseFragment;
import com.talvonix.product.bean.Column;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.home.model.MarqueeLayout;
import com.talvonix.product.home.model.MarqueeText;
import com.talvonix.product.home.model.NewsListService;
import com.talvonix.product.home.ui.adapter.NewsFragmentPagerAdapter;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.EventSubmitUtil;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.util.Loger;
import com.talvonix.product.util.TaskSubmitUtil;
import com.talvonix.product.util.XY5EventSubmitUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopicViewPagerFargment extends BaseFragment {

    @Bind(R.id.viewpager)
    ViewPager mViewpager;

    @Bind(R.id.tablayout)
    TabLayout mTabLayout;

    /**
     * The back button finishes the host; mContext is cast to Activity, so the fragment must sit in
     * an Activity.
     */
    @OnClick({R.id.back_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                ((Activity) mContext).finish();
                break;
        }
    }

        /**
         * This field is bound by the generated binder and nulled on unbind, so the marquee
         * callback checks it before use.
         */
        @Bind(R.id.marqueelayout)
        public MarqueeLayout marqueelayout;


    private List<Fragment> fragments;
    private NewsFragmentPagerAdapter pagerAdapter;


    List<Column> columns = null;

    /**
     * This class only reads these three fields, so unless other code sets them, currentColumn is
     * null, theParentColumnName is null and thisColumnID is 0 when a headline is tapped.
     */
    Column currentColumn;
    String theParentColumnName;
    int thisColumnID;

    /**
     * This holds the items from the last successful marquee load. Tap positions index into it, and
     * the displayed titles are its first entries in the same order.
     */
    private ArrayList<HashMap<String, String>> marqueeList = new ArrayList<>();


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.tab_viewpager_fragment2;
    }

    @Override
    protected void initViewsAndEvents() {
        if (columns != null) {
            fragments = getNewsViewPagerFragments(columns);
            initViewPager(fragments);
        } else {
            // default tabs when no columns were passed in
            columns = new ArrayList<>();
            // Column accepts its style both as a string (first column) and as an int (the other
            // two); the ids and style codes are fixed values.
            Column column = new Column();
            column.setColumnName("最新");
            column.setColumnStyle("30001");
            column.setColumnId(10005);

            Column column2 = new Column();
            column2.setColumnName("视频");
            column2.setColumnStyle(40001);
            column2.setColumnId(10006);

            Column column3 = new Column();
            column3.setColumnName("图辑");
            column3.setColumnStyle(40002);
            column3.setColumnId(10007);

            // The order in which columns are added sets the tab order: column, then column2, then
            // column3.
            columns.add(column);
            columns.add(column2);
            columns.add(column3);
            // The default list then goes through the same fragment and pager setup as a passed-in
            // list.
            fragments = getNewsViewPagerFragments(columns);
            initViewPager(fragments);
        }
        // Marquee loading starts after the pager is set up, whichever branch ran.
        initMarqueeView6();
        addSlide();
    }

    private void initMarqueeView6() {
        // Only onSuccess does anything: it receives the raw JSON string, while onStart and onFail
        // do nothing.
        NewsListService.getInstance().loadMarqueeList(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String str) {
                // A blank response returns early, leaving the previous marqueeList and marquee
                // display unchanged.
                if (StringUtils.isBlank(str)) return;
                // The response is read as an object whose "list" key holds an array of
                // string-to-string maps; the TypeToken gives Gson that full generic type.
                Type type =
                        new TypeToken<HashMap<String, ArrayList<HashMap<String, String>>>>() {
                        }.getType();
                HashMap<String, ArrayList<HashMap<String,
                        String>>> hashMap = GsonUtils.getGsonInstance().fromJson(str, type);
                // A null parse or a missing "list" key returns before marqueeList is replaced.
                if (hashMap == null || hashMap.get("list") == null) return;
                marqueeList =hashMap.get("list");

                List<String> lists = new ArrayList<>();
                // The counter stops after four titles. For example, with ten items, lists gets the
                // titles of items 0 to 3 while marqueeList keeps all ten, so displayed positions 0
                // to 3 still index the right entries.
                int i = 0;
                for (HashMap<String, String> hm : marqueeList) {
                    lists.add(hm.get("title"));
                    i++;
                    if (i == 4) {
                        break;
                    }
                }
                SimpleMF simpleMF = new SimpleMF<>(mContext);
                simpleMF.setData(lists);
                // The layout receives the titles and interface_MarqueeLayout as its click handler
                // only while the view is still bound.
                if(marqueelayout!=null){
                    marqueelayout.setData(lists);
                    marqueelayout.initMarqueeLayout(interface_MarqueeLayout);
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * This handles a tap at position poi from a marqueen-library view. It follows the same steps
     * as interface_MarqueeLayout.onItemClick but uses colName as the title and sends no column
     * fields.
     */
    private OnItemClickListener<TextView, String> onSimpleItemClickListener = new OnItemClickListener<TextView, String>() {
        @Override
        public void onItemClickListener(TextView mView, String str, final int poi) {
            // Positions at or beyond the size of marqueeList are ignored.
            if (marqueeList.size() > poi) {
                HashMap<String, String> hashMap = marqueeList.get(poi);
                String title = MapUtils.getString(hashMap, "colName");
                String fileId = MapUtils.getString(hashMap, "fileId");

                // The image URL is the first non-blank of picBig, picMiddle, picSmall and colIcon;
                // if all are blank, the colIcon value is used.
                String docPubUrl = MapUtils.getString(hashMap, "picBig");
                if (StringUtils.isBlank(docPubUrl)) {
                    docPubUrl = MapUtils.getString(hashMap, "picMiddle");
                }
                if (StringUtils.isBlank(docPubUrl)) {
                    docPubUrl = MapUtils.getString(hashMap, "picSmall");
                }
                if (StringUtils.isBlank(docPubUrl)) {
                    docPubUrl = MapUtils.getString(hashMap, "colIcon");
                }

                String extproperty = MapUtils.getString(hashMap, "extproperty");
                if (extproperty != null && !StringUtils.isBlank(extproperty)) {
                    if (extproperty.contains("integral")) {
                        //积分管理
                    }
                }
                // The click goes to both event submitters and counts as a browse-news task before
                // the detail screen opens.
                EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(fileId, title, false);
                XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(fileId, title);
                readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
                // fileId is sent both as theNewsID and as news_id, and the image both as imageUrl2
                // and as leftImageUrl; totalCounter is always 27.
                Intent i = new Intent();
                Bundle b = new Bundle();
                b.putString("imageUrl2", docPubUrl);
                b.putBoolean("isScore", false);
                b.putBoolean("isMyFocus", false);
                b.putInt("totalCounter", 27);
                b.putInt("theNewsID", MapUtils.getInteger(hashMap, "fileId"));
                b.putInt("countPraise", MapUtils.getInteger(hashMap, "countPraise"));


                b.putString("fullNodeName", title);

                b.putInt("news_id", MapUtils.getInteger(hashMap, "fileId"));
                b.putString("leftImageUrl", docPubUrl);
                b.putString("theTitle", MapUtils.getString(hashMap, "title"));
                b.putBoolean("scribeArticle", false);
                i.putExtras(b);
                // The detail screen is started from the fragment's activity field.
                i.setClass(activity, NewsDetailService.NewsDetailActivity.class);
                activity.startActivity(i);
            }
        }
    };

    public void addSlide() {

    }

    /**
     * This is the click handler given to marqueelayout. poi indexes marqueeList, which works
     * because the shown titles are that list's first entries in order.
     */
    public MarqueeLayout.InitMarqueeLayout interface_MarqueeLayout = new MarqueeLayout.InitMarqueeLayout() {
        @Override
        public void onItemClick(MarqueeText view, int poi) {
            if (marqueeList.size() > poi) {
                HashMap<String, String> hashMap = marqueeList.get(poi);
                // The reported column name starts as the item's colName and is replaced by
                // currentColumn's full node name when currentColumn is set.
                String column = MapUtils.getString(hashMap, "colName");
                if (currentColumn != null) {
                    column = currentColumn.getFullNodeName();
                }
                String fileId = MapUtils.getString(hashMap, "fileId");

                // The same fallback as the other handler applies: picBig, then picMiddle, picSmall
                // and colIcon, whichever is first non-blank.
                String docPubUrl = MapUtils.getString(hashMap, "picBig");
                if (StringUtils.isBlank(docPubUrl)) {
                    docPubUrl = MapUtils.getString(hashMap, "picMiddle");
                }
                if (StringUtils.isBlank(docPubUrl)) {
                    docPubUrl = MapUtils.getString(hashMap, "picSmall");
                }
                if (StringUtils.isBlank(docPubUrl)) {
                    docPubUrl = MapUtils.getString(hashMap, "colIcon");
                }
                // This builds a query-string fragment; for example, with thisColumnID left at 0 it
                // becomes "&columnId=0".
                String columnId = "&columnId=" + thisColumnID;
                String extproperty = MapUtils.getString(hashMap, "extproperty");
                if (extproperty != null && !StringUtils.isBlank(extproperty)) {
                    if (extproperty.contains("integral")) {
                        //积分管理
                    }
                }
                EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(fileId, column, false);
                XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(fileId, column);
                readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
                Intent i = new Intent();
                Bundle b = new Bundle();
                b.putString("imageUrl2", docPubUrl);
                // Unlike the other handler, this bundle also sends the column id as that string
                // fragment and as int extras (thisParentColumnId, column_id), plus the parent
                // column name.
                b.putString("columnId", columnId);
                b.putBoolean("isScore", false);
                b.putBoolean("isMyFocus", false);
                b.putInt("totalCounter", 27);
                b.putInt("theNewsID", MapUtils.getInteger(hashMap, "fileId"));
                b.putInt("thisParentColumnId", thisColumnID);
                b.putInt("countPraise", MapUtils.getInteger(hashMap, "countPraise"));
                b.putString("thisParentColumnName", theParentColumnName);

                b.putString("fullNodeName", column);

                b.putInt("news_id", MapUtils.getInteger(hashMap, "fileId"));
                b.putInt("column_id", thisColumnID);
                b.putString("leftImageUrl", docPubUrl);
                b.putString("theTitle", MapUtils.getString(hashMap, "title"));
                b.putBoolean("scribeArticle", false);
                i.putExtras(b);
                i.setClass(activity, NewsDetailService.NewsDetailActivity.class);
                activity.startActivity(i);
            }
        }

        @Override
        public int runType() {
            return 0;
        }

        @Override
        public int runTypeValue() {
            return 0;
        }
    };

    @Override
    protected void getBundleExtras(Bundle extras) {
        // This is an unchecked cast, and a missing key gives null, which sends initViewsAndEvents
        // down the built-in columns branch.
        columns = (List<Column>) extras.getSerializable("columns");
    }

    /**
     * Fragments are built in column order, so page i matches title i built from the same list in
     * initViewPager.
     */
    private List<Fragment> getNewsViewPagerFragments(final List<Column> columns) {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            Loger.i(TAG_LOG, TAG_LOG + "-getNewsViewPagerFragments-" + column.getColumnStyle());
            fragments.add(ColumnUtils.getMainFragment(getActivity(), column, null));
        }
        return fragments;
    }

    /**
     * Titles come from the columns field, so on the default path they come from the three built-in
     * columns assigned just before.
     */
    private void initViewPager(List<Fragment> fragments) {
        ArrayList<String> titles = new ArrayList<String>();

        for (Column column : columns) {
            titles.add(column.getColumnName());
        }
        // The first call creates and attaches the adapter; later calls keep it and swap its
        // fragments and titles.
        if (pagerAdapter == null) {   //第一次进入，初始化
            pagerAdapter = new NewsFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
            mViewpager.setAdapter(pagerAdapter);
        } else { //更新fragement
            pagerAdapter.setFragments(fragments, titles);
        }
        Loger.i(TAG_LOG, TAG_LOG + "--titles--" + titles.toString());

        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.theme_color));
        mTabLayout.setTabTextColors(getResources().getColor(R.color.text_color_333), getResources().getColor(R.color.theme_color));
        // setupWithViewPager builds tabs from the adapter's page titles, so it comes after the
        // adapter is filled.
        mTabLayout.setupWithViewPager(mViewpager);

    }

    /**
     * Visibility and loading callbacks required by BaseFragment do nothing here.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {


    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

}
