/*
 * A ViewPager subclass that shows one news list page per column and links it to a MagicIndicator
 * tab strip. setData turns the bean's list into Column objects and tab titles. initViewPager then
 * builds a list fragment for each kept column, creates or updates the pager adapter and sets up
 * the tab navigator. setData must therefore run first, and column_bar_layout and mIndicator must
 * be assigned before the first initViewPager call. The fragments list is shared by the adapter,
 * the tab strip's count, the tab click handlers and measurement, and the pager's height follows
 * the current page's view unless the height is fixed exactly.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.bean.NewsListBean;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.home.ui.adapter.NewsFragmentPagerAdapter;
import com.talvonix.product.home.ui.widget.SimplePagerTitleViewBold;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class NewsViewPagerFragment3 extends ViewPager implements ViewPager.OnPageChangeListener {

    /**
     * Created when the view is constructed; initMagicIndicator reads colour strings from it.
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    ArrayList<Column> columnList = null;
    NewsListBean.ListBeanX.ModuleBean.DataBean data = null;
    public LinearLayout column_bar_layout = null;
    public MagicIndicator mIndicator = null;
    /**
     * initViewPager replaces this list. The navigator adapter and the click handlers read the
     * field when they run, so they see the latest list and not the one present when they were
     * created.
     */
    private ArrayList<Fragment> fragments =  new ArrayList<>();
    private ArrayList<String> titles =  new ArrayList<>();
    private NewsFragmentPagerAdapter pagerAdapter;
    boolean isNavTO = false;
    private CommonNavigator commonNavigator;

    public NewsViewPagerFragment3(Context context) {
        super(context);
    }

    public NewsViewPagerFragment3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * data and data.getList() must be non-null. columnList and titles are rebuilt on each call.
     */
    public void setData(NewsListBean.ListBeanX.ModuleBean.DataBean data) {
        this.data = data;
        // New lists are allocated rather than cleared, so lists already handed to the adapter stay
        // unchanged until initViewPager passes the new ones.
        columnList = new ArrayList<>();
        titles = new ArrayList<>();
        // Each bean entry becomes one Column and one title, in the same order; an empty list
        // yields no tabs.
        for (NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean l : data.getList()) {
            Column c = new Column();

            c.setColumnName(l.getColName());
            c.setColumnId(l.getColumnId());
            c.setColumnStyle(-100);
            titles.add(c.getColumnName());
            columnList.add(c);
        }
    }


    /**
     * onPageScrolled compares against this value, so a page is refreshed once when it is reached
     * and not on every scroll frame.
     */
    private int currentPosition = 0;//当前页面

    /**
     * 初始化viewPager&Indicator
     */
    public void initViewPager() {
        // Throws NullPointerException if setData was never called, since columnList starts as
        // null.
        fragments = getNewsViewPagerFragments(columnList);//构造新闻fragment
        // The adapter is created only once, from the hosting activity's support fragment manager,
        // so getContext() must be a FragmentActivity or the cast throws ClassCastException. Later
        // calls only swap in the new fragments and titles.
        if(pagerAdapter == null) {
            pagerAdapter = new NewsFragmentPagerAdapter(((FragmentActivity)getContext()).getSupportFragmentManager(), fragments, titles);
            this.setAdapter(pagerAdapter);
            pagerAdapter.setFragments(fragments, titles);
        }else {
            pagerAdapter.setFragments(fragments, titles);
        }
        initMagicIndicator();//初始化导航
        // Runs after the navigator is built or notified, so the pager and the tab strip both
        // reflect the new fragments list.
        pagerAdapter.notifyDataSetChanged();
    }


    /**
     * Builds a list fragment per column and passes the column id, its name and the Column itself
     * in the arguments bundle. Columns whose style index is 239 are skipped, so the result can be
     * shorter than columns.
     */
    private ArrayList<Fragment> getNewsViewPagerFragments(ArrayList<Column> columns) {
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();

        //列表Fragment
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            if (column.getColumnStyleIndex() != 239) {
                Fragment fg = new NewslistFragmentOnly();
                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", column.getColumnId());
                bundle.putString("theParentColumnName", column.getColumnName());
                bundle.putInt("theParentColumnID", column.getColumnId());
                bundle.putSerializable("column", column);
                fg.setArguments(bundle);
                fragments.add(fg);
            }
        }

        return fragments;
    }

    /**
     * On the first call this colours the column bar and indicator, builds the CommonNavigator with
     * a new adapter and binds it to this pager. Later calls only ask the existing navigator to
     * rebuild its tabs from the current fragments list.
     */
    private void initMagicIndicator() {
        if (commonNavigator == null) {
            // Each colour comes from the cache under its key, with a fixed hex value when the key
            // is absent. Color.parseColor throws IllegalArgumentException if a cached value is not
            // a valid colour string.
            column_bar_layout.setBackgroundColor(Color.parseColor(mCache.getAsString("headColor") == null ? "#FFFFFF" : mCache.getAsString("headColor")));
            mIndicator.setBackgroundColor(Color.parseColor(mCache.getAsString("headColor") == null ? "#FFFFFF" : mCache.getAsString("headColor")));
            commonNavigator = new CommonNavigator(getContext());

            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleViewBold simplePagerTitleView = new SimplePagerTitleViewBold(context);
                    // Tab text comes from the pager adapter, so the adapter must exist before the
                    // navigator asks for titles; initViewPager creates it before calling
                    // initMagicIndicator.
                    simplePagerTitleView.setText(pagerAdapter.getPageTitle(index));
                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    simplePagerTitleView.setNormalColor(Color.parseColor(mCache.getAsString("tabWordColor") == null ? "#8e8e8e" : mCache.getAsString("tabWordColor")));
                    simplePagerTitleView.setSelectedColor(Color.parseColor(mCache.getAsString("tabWordSelectColor") == null ? "#000000" : mCache.getAsString("tabWordSelectColor")));
                    simplePagerTitleView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isNavTO = true;
                            // A tap jumps to that page and asks its fragment to refresh. The cast
                            // on the next line assumes every page is a NewslistFragmentOnly, which
                            // holds for lists built by getNewsViewPagerFragments.
                            setCurrentItem(index);
                            ((NewslistFragmentOnly) fragments.get(index)).onRefresh();

                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // MODE_EXACTLY draws the line at its own set width rather than the tab's
                    // width, and the Y offset lifts it 10 pixels from the bottom edge.
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setColors(Color.parseColor(mCache.getAsString("tabColor") == null ? "#59c4ba" : mCache.getAsString("tabColor")));
                    indicator.setYOffset(10.0F);
                    return indicator;
                }
            });
            mIndicator.setNavigator(commonNavigator);
            // ViewPagerHelper.bind forwards this pager's scroll and selection events to the
            // indicator, keeping the tab highlight in step with swipes.
            ViewPagerHelper.bind(mIndicator, this);
        } else {
            commonNavigator.notifyDataSetChanged();
        }
    }

    /**
     * Measures the pager normally, then measures the current page's view with the same specs so
     * measureHeight can size the pager to that page. The bounds check covers an empty fragments
     * list, such as before initViewPager runs, and a page whose view is not created yet gives
     * null.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View child = getCurrentItem() < fragments.size() ? fragments.get(getCurrentItem()).getView() : null;
        if (child != null) {
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }
        setMeasuredDimension(getMeasuredWidth(), measureHeight(heightMeasureSpec, child));
    }

    /**
     * Returns the spec size under EXACTLY; otherwise returns the page's measured height, capped at
     * the spec size under AT_MOST. For example, AT_MOST 800 with a 1200 page gives 800,
     * UNSPECIFIED gives 1200, and EXACTLY 600 gives 600 whatever the page. With no page view and a
     * spec that is not exact, the height is 0.
     */
    private int measureHeight(int measureSpec, View view) {
        int result = 0;
        int specSize = MeasureSpec.getSize(measureSpec);
        int specMode = MeasureSpec.getMode(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            if (view != null) {
                result = view.getMeasuredHeight();
            }
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * ViewPager calls this while scrolling. A reported position that equals the current item but
     * differs from currentPosition means the page has just been reached. Its fragment is then
     * refreshed once, and currentPosition is updated so later frames of the same scroll do
     * nothing. For example, a swipe from page 0 to page 1 refreshes page 1 once, at the first
     * frame where both position and getCurrentItem are 1.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);

        if (currentPosition != position && position == getCurrentItem()) {
            // The cast assumes a NewslistFragmentOnly at this position, as built by
            // getNewsViewPagerFragments.
            NewslistFragmentOnly newslistFragment = (NewslistFragmentOnly) fragments.get(position);
            newslistFragment.onRefresh();
            setCurrentItem(position);
            currentPosition = position;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Records the selected page; onPageScrolled compares against this value before refreshing.
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            setCurrentItem(getCurrentItem());
        }
    }

}
