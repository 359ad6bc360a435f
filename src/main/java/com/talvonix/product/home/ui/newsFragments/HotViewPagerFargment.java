/*
 * Hosts a tabbed pager of column pages beneath a scrolling headline strip. The column list comes
 * from the "columns" bundle extra, or is two built-in columns when none is supplied. ColumnUtils
 * turns each column into a page fragment, and the column's name becomes its tab title, in the same
 * order. The headline strip shows at most four titles, taken from the cached marquee data on
 * readApp or, when that cache is empty, from a network load. A tapped headline opens its entry
 * through ColumnUtils.startActivity, and the back button finishes the hosting activity.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.mobile.common.StringUtils;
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
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.util.Loger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @File HotViewPagerFargment
 * 新闻viewpager
 */
public class HotViewPagerFargment extends BaseFragment implements MarquessListener {
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.tablayout)
    TabLayout mTabLayout;
    @Bind(R.id.marqueelayout)
    MarqueeLayout marqueelayout;
    /**
     * Stays null unless getBundleExtras fills it; initViewsAndEvents treats null as no extras and
     * substitutes the default columns.
     */
    List<Column> columns = null;
    private List<Fragment> fragments;

    private NewsFragmentPagerAdapter pagerAdapter;
    Column currentColumn;
    int thisColumnID;
    String theParentColumnName;
    /**
     * Holds every headline entry behind the strip. The strip shows only the first four titles, but
     * click positions index this list directly, so position n maps to entry n.
     */
    private ArrayList<HashMap<String, String>> marqueeList = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.tab_viewpager_fragment2;
    }

    @OnClick(R.id.back_bt)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_bt) {
            ((Activity) mContext).finish();
        }
    }

    @Override
    protected void initViewsAndEvents() {
        if (columns != null) {
            fragments = getNewsViewPagerFragments(columns);
            initViewPager(fragments);
        } else {
            // Fallback path: two columns that share one style and differ by ID 10000 and 10001,
            // added in this order so the first becomes tab 0.
            columns = new ArrayList<>();
            Column column = new Column();
            column.setColumnName("新闻");
            column.setColumnStyle("30000");
            column.setColumnId(10000);

            Column column2 = new Column();
            column2.setColumnName("百格");
            column2.setColumnStyle("30000");
            column2.setColumnId(10001);

            columns.add(column);
            columns.add(column2);
            fragments = getNewsViewPagerFragments(columns);
            initViewPager(fragments);
        }
        initMarqueeLayout();
    }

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
    protected void getBundleExtras(Bundle extras) {
        columns = (List<Column>) extras.getSerializable("columns");
    }

    /**
     * Builds one fragment per column in list order, so page i matches columns.get(i); an empty
     * list gives an empty pager.
     */
    private List<Fragment> getNewsViewPagerFragments(List<Column> columns) {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            Loger.i(TAG_LOG, TAG_LOG + "-getNewsViewPagerFragments-" + column.getColumnStyle());
            Fragment fragment = ColumnUtils.getMainFragment(getActivity(), column, null);
            fragments.add(fragment);
        }
        return fragments;
    }

    private void initViewPager(final List<Fragment> fragments) {
        ArrayList<String> titles = new ArrayList<>();
        // Titles come from the columns field, not from the fragments argument. They line up only
        // because both were built from the same list in the same order.
        for (Column bean : columns) {
            titles.add(bean.getColumnName());
        }
        // The adapter is created and attached once; later calls hand it the new fragments and
        // titles instead of replacing it.
        if (pagerAdapter == null) {
            pagerAdapter = new NewsFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
            mViewpager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.setFragments(fragments, titles);
        }
        Loger.i(TAG_LOG, TAG_LOG + "--titles--" + titles.toString());
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.theme_color));
        mTabLayout.setTabTextColors(getResources().getColor(R.color.text_color_333), getResources().getColor(R.color.theme_color));
        // The tabs are linked only after the adapter is in place, so they follow the current
        // pages.
        mTabLayout.setupWithViewPager(mViewpager);

    }


    public MarqueeLayout.InitMarqueeLayout interface_MarqueeLayout = new MarqueeLayout.InitMarqueeLayout() {
        @Override
        public int runType() {
            return 0;
        }

        @Override
        public int runTypeValue() {
            return 0;
        }

        @Override
        public void onItemClick(MarqueeText marqueeText, int postion) {
            // Ignores a tap whose position is past the end of the list, for example position 3
            // when only 2 entries were loaded; get would throw for it.
            if (marqueeList.size() <= postion) {
                return;
            }
            HashMap<String, String> mapItem = marqueeList.get(postion);
            // The entry's colName value is passed as the open type, together with this fragment's
            // column context fields.
            String openType = MapUtils.getString(mapItem, "colName");
            ColumnUtils.startActivity(activity, readApp, mapItem, currentColumn, openType, thisColumnID, theParentColumnName);
        }
    };

    public void initMarqueeLayout() {
        // Cached data takes priority: when the map is non-empty, its "list" entry is used and no
        // network request is made.
        if (readApp.marqueenData != null && readApp.marqueenData.size() > 0) {
            marqueeList = readApp.marqueenData.get("list");
            ArrayList<String> marquees = new ArrayList<String>();
            int i = 0;
            for (HashMap<String, String> news : marqueeList) {
                marquees.add(news.get("title"));
                i++;
                // Stops after the fourth title, so a list of 6 entries gives 4 titles and a list
                // of 2 gives 2.
                if (i == 4) {
                    break;
                }
            }
            // The view may already be unbound; in that case marqueeList is still replaced, but the
            // strip is not set up.
            if (marqueelayout != null) {
                marqueelayout.setData(marquees);
                marqueelayout.initMarqueeLayout(interface_MarqueeLayout);
            }
        } else {
            NewsListService.getInstance().loadMarqueeList(new CallBackListener<String>() {
                @Override
                public void onSuccess(String result) {
                    if (StringUtils.isBlank(result)) {
                        return;
                    }

                    // A TypeToken is needed because Gson cannot recover the nested generic map and
                    // list type from a plain class literal.
                    Type type = new TypeToken<HashMap<String, ArrayList<HashMap<String, String>>>>() {
                    }.getType();
                    HashMap<String, ArrayList<HashMap<String, String>>> map = GsonUtils.getGsonInstance().fromJson(result, type);
                    // A blank response, a null parse result or a missing "list" key leaves
                    // marqueeList and the strip untouched.
                    if (map == null || map.get("list") == null) {
                        return;
                    }
                    marqueeList = map.get("list");
                    ArrayList<String> marquees = new ArrayList<String>();
                    int i = 0;
                    // Applies the same four-title cut as the cached branch above.
                    for (HashMap<String, String> news : marqueeList) {
                        marquees.add(news.get("title"));
                        i++;
                        if (i == 4) {
                            break;
                        }
                    }
                    if (marqueelayout != null) {
                        marqueelayout.setData(marquees);
                        marqueelayout.initMarqueeLayout(interface_MarqueeLayout);
                    }
                }

                // Failures and the start notification are ignored, so no error is shown for the
                // strip.
                @Override
                public void onFail(String result) {
                }

                @Override
                public void onStart() {
                }
            });
        }
    }

    @Override
    public void pause() {
        marqueelayout.pausePlay();
    }

    @Override
    public void startPlay() {
        marqueelayout.startPlay();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showError(String msg) {

    }
}
