/*
 * Hosts the home news pager: a ViewPager of column fragments with a MagicIndicator tab strip,
 * corner shortcut buttons, and a popup where the user reorders, adds and removes subscribed
 * columns. On first visibility it restores saved city picks from preferences, registers for
 * EventBus events and starts NewsViewPagerPresenterImpl. The view callbacks then supply the
 * chosen, unchosen and local column lists. The chosen list is shared by the tab titles, the
 * fragment list, the popup adapters and readApp.newsColumns. Each rebuild runs initColumnTabTitle,
 * then getNewsViewPagerFragments, then initViewPager, so titles and pages come from the same list
 * before the adapter and indicator refresh. Popup edits are written to mCache at once but rebuild
 * the pager only when the popup is dismissed.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.activity.BookTypeActivity;
import com.talvonix.product.base.BaseFragment;
import com.talvonix.product.bean.Column;
import com.talvonix.product.home.bean.EventMessage;
import com.talvonix.product.home.presenter.NewsViewPagerPresenterImpl;
import com.talvonix.product.home.presenter.UpdateVersionPresenterImpl;
import com.talvonix.product.home.ui.HomeActivity;
import com.talvonix.product.home.ui.adapter.CustomAboveColumnAdapter;
import com.talvonix.product.home.ui.adapter.CustomUnderColumnAdapter;
import com.talvonix.product.home.ui.adapter.NewsFragmentPagerAdapter;
import com.talvonix.product.home.ui.widget.SimplePagerTitleViewBold;
import com.talvonix.product.home.view.NewsViewPageView;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.memberCenter.model.TypeMessageEvent;
import com.talvonix.product.search.ui.SearchNewsActivity;
import com.talvonix.product.social.SocialWebViewFragment;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.FontChangeUtil;
import com.talvonix.product.util.Loger;
import com.talvonix.product.util.PermisionUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.TraUtil;
import com.talvonix.product.util.VertifyUtils;
import com.talvonix.product.util.multiplechoicealbun.ReddocUtils;
import com.talvonix.product.view.CustomGridView;
import com.talvonix.product.view.DragGridView;
import com.talvonix.product.welcome.beans.ColumnsResponse;
import com.talvonix.product.welcome.presenter.Presenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新闻我有栏目
 */

public class NewsViewPagerFragment extends BaseFragment implements DragGridView.OnDragGridViewItemClickListener, NewsViewPageView, ViewPager.OnPageChangeListener, CustomAboveColumnAdapter.OnColumnsDeleteChangeListener {

    private boolean showSearch = true;

    @Bind(R.id.tv_home_title)
    TextView tv_home_title;
    @Bind(R.id.img_home_title)
    ImageView img_home_title;

    @Bind(R.id.vp_news)
    ViewPager vpNews;
    //新闻栏目导航栏
    @Bind(R.id.main_column_indicator)
    MagicIndicator mIndicator;
    //右上角图片布局
    @Bind(R.id.home_column_right)
    ImageView columnBarRightBtn;
    //右上角自定义栏目
    @Bind(R.id.iv_news_subcribe)
    View newsSubcribe;
    //顶部导航条布局
    @Bind(R.id.column_bar_layout)
    LinearLayout column_bar_layout;
    @Bind(R.id.home_toolbar_layout)
    LinearLayout home_toolbar_layout;
    @Bind(R.id.popwindow_anchor)
    View popwindow_anchor;//锚点View
    @Bind(R.id.column_red_dot)
    View columnRedDot;

    @Bind(R.id.home_column_left_layout)
    View columnBarLeftLayout;
    //左上角搜索按钮
    @Bind(R.id.re_home_column_left)
    RelativeLayout columnBarLeftBtn;


    //左上角搜索按钮小红点
    @Bind(R.id.home_column_left_reddoc)
    View homeColumnLeftReddoc;
    //左上角搜索按钮
    @Bind(R.id.home_top_left)
    ImageView homeTopLeftBtn;
    //左上角搜索按钮小红点
    @Bind(R.id.home_top_left_reddoc)
    View homeTopLeftReddoc;
    //左上角搜索按钮
    @Bind(R.id.home_top_left_layout)
    View homeTopLeftLayout;
    //右上角自定义按钮
    @Bind(R.id.home_top_right)
    ImageView homeTopRightBtn;
    //右上角自定义名称
    @Bind(R.id.iconcatagory)
    TextView iconcatagory;

    public Column leftTopColumn;//左上角栏目对象
    /**
     * The location column found in the chosen list, recorded together with locationIndex.
     */
    private Column localColumn;
    private Column rightTopColumn;//右上角栏目对象

    private SharedPreferences readerMsg;
    /**
     * Index of the selected page in fragments, which can differ from the chosenColumn index
     * because style-239 columns get no page. onPageSelected updates it, and the scroll-state
     * handler uses it to pause and resume the current page and its neighbours.
     */
    private int currentPosition = 0;
    /*左右滑动获取标题---start---*/
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * Subscribed columns in display order. initializePageColumns replaces the list wholesale,
     * while location swaps and popup edits change it in place.
     */
    private ArrayList<Column> chosenColumn = new ArrayList<>();
    /**
     * Columns offered in the popup's lower grid; tapping one moves it into chosenColumn.
     */
    private ArrayList<Column> unChosenColumns = new ArrayList<>();
    /**
     * City columns supplied by getLocalColumns; selectedPos indexes into this list.
     */
    private ArrayList<Column> localColums = new ArrayList<>();

    /**
     * One page per chosen column except those with style index 239. Its order matches titles, and
     * the indicator's tab count is its size.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private NewsFragmentPagerAdapter pagerAdapter;

    /**
     * The page shown before the next selection, kept so onPageSelected can stop its video.
     */
    private Fragment lastFragment;
    /*左右滑动获取标题---end---*/
    public View popViewSubScribe;
    public DragGridView customGridviewAbove;
    public CustomGridView customGridviewUnder;

    public CustomAboveColumnAdapter aboveAdapter;
    public CustomUnderColumnAdapter underColumnAdapter;
    /**
     * Set whenever the popup changes the chosen list by drag, add or an adapter-reported delete.
     * onDismiss rebuilds the pager only when it is true, then clears it.
     */
    public boolean isEnterCustom = false;
    /**
     * Slot in chosenColumn holding the style "205" column, or -1 when there is none. Once found,
     * it is reused for every later location swap.
     */
    private int locationIndex = -1;
    /**
     * Position in localColums restored from citySelectedPos, or -1 when nothing was saved.
     */
    private int selectedPos = -1;
    /**
     * Restored from rightCitySelectedPos; any value other than -1 makes dealPosition try the
     * cached right-hand column first.
     */
    private int locRightSelectedPos = -1;
    private Column rightLocSelectedColumn = null;

    private CommonNavigator commonNavigator;//magicIndicator 使用

    private Presenter mNewsViewPagerPresenter = null;

    /**
     * Non-null only while the subscribe popup is showing. The close bar and the dismiss listener
     * both set it back to null, so the next open builds a fresh popup.
     */
    public PopupWindow popup;//头条TOP栏目PopupWindow ----

    //频道ID
    public int theParentColumnId = 0;
    private String theParentColumnName = "";

    private String TAG = "NewsViewPagerFragment";
    /**
     * Handed to both the drag grid and the above adapter. It is captured only when
     * initializePageColumns receives a non-null list.
     */
    private int fixedCount; //自定义栏目固定个数

    private UpdateVersionPresenterImpl updateVersionPresenter = null;

    /**
     * The loading and error callbacks other than showError do nothing here; only showError
     * surfaces a message, as a long toast.
     */
    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String error) {

    }

    @Override
    public void showError(String error) {
        ToastUtils.showLong(mContext, error);
    }

    /**
     * Filled by addTabView with a title and a palette color per tab; each call appends to it.
     */
    private List<SamplePagerItem> mTabs = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_news_view_pager;
    }

    /**
     * Performs the one-time setup: it restores the two city picks, registers for EventBus, chooses
     * between the text title and the image title, hides the bar that the homeStyle setting does
     * not use, and starts the presenter. With homeStyle 0 the column-bar side buttons are hidden
     * and the toolbar is used; with any other value the toolbar layout is hidden instead.
     */
    @Override
    protected void onFirstUserVisible() {
        readerMsg = mContext.getSharedPreferences("readerMsg", Context.MODE_PRIVATE);
        selectedPos = readerMsg.getInt("citySelectedPos", -1);
        locRightSelectedPos = readerMsg.getInt("rightCitySelectedPos", -1);
        Loger.i(TAG_LOG, TAG_LOG + "-onFirstUserVisible-");
        // Pairs with the unregister in onDestroy. A pending sticky location event is delivered to
        // selectedColumnComplete as part of this registration.
        EventBus.getDefault().register(this);
        if (StringUtils.isBlank(readApp.appConfigBean.topTitle)) {
            tv_home_title.setVisibility(View.GONE);
            img_home_title.setVisibility(View.VISIBLE);
        } else {
            tv_home_title.setText(readApp.appConfigBean.topTitle);
            tv_home_title.setVisibility(View.VISIBLE);
            img_home_title.setVisibility(View.GONE);
        }

        if (readApp.appConfigBean.homeStyle == 0) {
            columnBarRightBtn.setVisibility(View.GONE);
            columnBarLeftBtn.setVisibility(View.GONE);
            columnBarLeftLayout.setVisibility(View.GONE);
        } else {
            home_toolbar_layout.setVisibility(View.GONE);
        }
        updateVersionPresenter = new UpdateVersionPresenterImpl(mContext, readApp);
        mNewsViewPagerPresenter = new NewsViewPagerPresenterImpl(mContext, this, theParentColumnId, readApp);
        // The NewsViewPageView callbacks below are where this fragment receives its column lists
        // and builds the pager.
        mNewsViewPagerPresenter.initialized();
        PermisionUtils.requestPersion(activity);
        // Loads the icon font from assets so the category label draws with it. createFromAsset
        // throws if the file is missing.
        Typeface iconFont = Typeface.createFromAsset(getActivity().getAssets(), "iconfont/iconfont.ttf");
        iconcatagory.setTypeface(iconFont);
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void onUserVisible() {

    }

    /**
     * Inflates the subscribe popup content once without attaching it; column_bar_layout only
     * supplies the layout params. It keeps references to both grids. initializePageColumns later
     * calls customGridviewAbove.setFixedCount, so this method must already have run.
     */
    @Override
    protected void initViewsAndEvents() {
        Loger.i(TAG_LOG, TAG_LOG + "-initViewsAndEvents-");
        vpNews.addOnPageChangeListener(this);

        popViewSubScribe = LayoutInflater.from(mContext).inflate(R.layout.xhcustomcolumn, column_bar_layout, false);//栏目订阅view
        popViewSubScribe.setBackgroundResource(R.color.transparent);
        customGridviewAbove = (DragGridView) popViewSubScribe.findViewById(R.id.custom_gridview_above);
        customGridviewUnder = (CustomGridView) popViewSubScribe.findViewById(R.id.custom_gridview_under);
        customGridviewAbove.setDragGridViewItemClickListener(this);
        //搜索条
        View view = getView().findViewById(R.id.et_search_keyword);
        // The search field exists only in some layouts, hence the null check.
        if (view != null)
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, SearchNewsActivity.class);
                    mContext.startActivity(intent);
                }
            });
    }

    /**
     * 点击对应栏目进入对应页面
     *
     * @param position 当前位置
     */
    @Override
    public void OnDragGridViewItemClick(final int position) {
        // Choosing a column in the popup jumps to that page and then closes the popup. The grid
        // position is used directly as the ViewPager index.
        setCurrentPosition(position);
        if (popup != null) {
            try {
                popup.dismiss();
                popup = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        // theParentColumnId feeds the presenter, the cache keys for saved columns and the red-dot
        // match. getInt returns 0 when the key is absent.
        theParentColumnId = getArguments().getInt("thisAttID");
        theParentColumnName = getArguments().getString("theParentColumnName");
    }

    /**
     * Receives the chosen columns and the corner shortcut columns. When the list holds a style
     * "205" column, locationIndex is recorded and building is deferred to getLocalColumns, which
     * first fills that slot with a city column. Otherwise the pager is built right away. The
     * method then loads the corner icons and shows the left and right buttons for the active
     * homeStyle, hiding them when no column is given.
     */
    @Override
    public void initializePageColumns(ArrayList<Column> columns, int newsFixedColumns, Column leftTopColumn, Column rightTopColumn) {

        if (null != columns) {
            fixedCount = newsFixedColumns;
            customGridviewAbove.setFixedCount(newsFixedColumns);
            this.rightTopColumn = rightTopColumn;
            this.leftTopColumn = leftTopColumn;
            //通知Home关闭抽屉 ，防止频道过多自定义后抽屉能拉开
            EventBus.getDefault().post(new MessageEvent.DrawerLayoutEvent(false));

        }
        this.chosenColumn = columns;
        //获取定位栏目索引
        for (int i = 0; i < chosenColumn.size(); i++) {
            Column column = chosenColumn.get(i);

            // The loop stops at the first location column, so columns after it are not checked for
            // style index 238 here.
            if (null != column && column.getColumnStyle().equalsIgnoreCase("205")) {
                locationIndex = i;
                localColumn = column;
                break;
            }
            if (238 == column.getColumnStyleIndex()) {
                column.isCollection = true;
            }
        }
        Loger.i(TAG, "locationIndex:" + locationIndex);
        if (locationIndex == -1) {
            initColumnTabTitle(columns);
            fragments = getNewsViewPagerFragments(columns);//初始化对应的fragment
            initViewPager();

        }
        // The same list object is published, so later in-place edits from location swaps and popup
        // reordering are also visible through readApp.newsColumns.
        readApp.newsColumns = chosenColumn;
        if (null != leftTopColumn) {
            if (!StringUtils.isBlank(leftTopColumn.phoneIcon)) {
                // The placeholder drawable comes from ColumnUtils for this column while the remote
                // icon loads.
                Glide.with(mContext).load(leftTopColumn.phoneIcon).centerCrop()
                        .placeholder(ColumnUtils.getDefalutDrawable(mContext, leftTopColumn, false))
                        .priority(Priority.IMMEDIATE).into(homeTopLeftBtn);
            }
            if (readApp.appConfigBean.homeStyle == 0) {
                homeTopLeftLayout.setVisibility(View.VISIBLE);
                homeTopLeftBtn.setVisibility(View.VISIBLE);
            } else {
                columnBarLeftBtn.setVisibility(View.VISIBLE);
                columnBarLeftLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // With no left column, the left widgets become INVISIBLE rather than GONE, so they
            // keep their space.
            homeTopLeftLayout.setVisibility(View.INVISIBLE);
            homeColumnLeftReddoc.setVisibility(View.GONE);
            homeTopLeftBtn.setVisibility(View.INVISIBLE);
        }
        if (null != rightTopColumn) {
            if (!StringUtils.isBlank(rightTopColumn.phoneIcon)) {
                Glide.with(mContext).load(rightTopColumn.phoneIcon).centerCrop().priority(Priority.IMMEDIATE).into(columnBarRightBtn);
                Glide.with(mContext).load(rightTopColumn.phoneIcon).centerCrop().priority(Priority.IMMEDIATE).into(homeTopRightBtn);
            }
            if (readApp.appConfigBean.homeStyle == 0) {
                homeTopRightBtn.setVisibility(View.VISIBLE);
            } else {
                columnBarRightBtn.setVisibility(View.VISIBLE);
            }
        } else { //隐藏 为了左上角需要居中
            homeTopRightBtn.setVisibility(View.INVISIBLE);
            columnBarRightBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void initializeUnChosenColumns(ArrayList<Column> columns) {
        this.unChosenColumns = columns;
    }

    /**
     * Receives the city columns, places the matching one into the location slot through
     * dealPosition, then builds the pager. This is the build path when initializePageColumns found
     * a location column.
     */
    @Override
    public void getLocalColumns(ArrayList<Column> columns) {
        this.localColums = columns;
        dealPosition(columns);

        Loger.i(TAG, "chosenColumn:" + chosenColumn);
        initColumnTabTitle(chosenColumn);
        fragments = getNewsViewPagerFragments(chosenColumn);//初始化对应的fragment
        initViewPager();
    }

    /**
     * Chooses which local column fills locationIndex. The city name starts as the located city, or
     * a fixed default when location is unknown, and a saved pick at selectedPos overrides it. A
     * cached right-hand column wins outright when one is found. Otherwise the first column whose
     * name is contained in the city name is used; for example, a longer city name still matches a
     * shorter column name inside it. When locationIndex is -1, nothing is replaced.
     */
    private void dealPosition(ArrayList<Column> columns) {
        String cityName = readApp.locationUtil.getLocCityName();
        if (StringUtils.isBlank(cityName)) {
            cityName = "北京";
        }

        // The bound check uses columns, which is the same list as localColums at this point
        // because getLocalColumns assigns it just before the call.
        if (selectedPos != -1 && selectedPos < columns.size()) {
            cityName = localColums.get(selectedPos).getColumnName();
        }
        if (locRightSelectedPos != -1) {
            // The cache key includes the site id, so each site keeps its own right-hand pick. A
            // null result falls through to the name match below.
            rightLocSelectedColumn = (Column) mCache.getAsObject("right_column_siteID_" + ReaderApplication.siteid);
        }
        Loger.i(TAG_LOG, "cityName:" + cityName);
        if (locRightSelectedPos != -1 && rightLocSelectedColumn != null && locationIndex != -1) {
            chosenColumn.set(locationIndex, rightLocSelectedColumn);
            return;
        }

        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            if (null != column && !StringUtils.isBlank(cityName) && cityName.contains(column.getColumnName())
                    && locationIndex != -1) {
                chosenColumn.set(locationIndex, column);
                break;
            }
        }
    }

    /**
     * 设置栏目Tab 标题
     *
     * @param columns 已选栏目
     */
    private void initColumnTabTitle(ArrayList<Column> columns) {
        titles.clear();
        for (Column column : columns) {
            if (239 == column.getColumnStyleIndex()) {
                continue;
            }
            titles.add(column.getColumnName());
        }
        if (null != titles && titles.size() > 0) {
            addTabView(titles.size());
            readApp.firstColumnName = titles.get(0);
        }
    }

    /**
     * The adapter is created once with HomeActivity's fragment manager, so the host activity must
     * be a HomeActivity or the cast fails. Later calls only hand the adapter the new fragment and
     * title lists. The indicator is refreshed, and then the adapter is notified.
     */
    private void initViewPager() {
        if (null == pagerAdapter) {
            pagerAdapter = new NewsFragmentPagerAdapter(((HomeActivity) activity).getSupportFragmentManager(), fragments, titles);
            vpNews.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.setFragments(fragments, titles);
        }
        Loger.i(TAG_LOG, TAG_LOG + "--titles--" + titles.toString());
        initMagicIndicator();
        pagerAdapter.notifyDataSetChanged();

    }

    //初始化MagicIndicator
    private void initMagicIndicator() {
        if (null == commonNavigator) {

            column_bar_layout.setBackgroundColor(Color.parseColor(mCache.getAsString("headColor") == null ? "#FFFFFF" : mCache.getAsString("headColor")));
            mIndicator.setBackgroundColor(Color.parseColor(mCache.getAsString("headColor") == null ? "#FFFFFF" : mCache.getAsString("headColor")));

            commonNavigator = new CommonNavigator(getContext());
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // The field is read on each call, so reassigning fragments during a rebuild
                    // changes the tab count once the navigator is notified.
                    return fragments.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleViewBold titleView = new SimplePagerTitleViewBold(context);

                    titleView.setText(pagerAdapter.getPageTitle(index));

                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    titleView.setNormalColor(Color.parseColor(mCache.getAsString("tabWordColor") == null ? "#8e8e8e" : mCache.getAsString("tabWordColor")));
                    titleView.setSelectedColor(Color.parseColor(mCache.getAsString("tabWordSelectColor") == null ? "#000000" : mCache.getAsString("tabWordSelectColor")));
                    titleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping a tab selects its page; the page change callbacks then
                            // handle playback.
                            vpNews.setCurrentItem(index);
                        }
                    });
                    return titleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setColors(Color.parseColor(mCache.getAsString("tabColor") == null ? "#59c4ba" : mCache.getAsString("tabColor")));
                    // Lifts the underline 10 px above the bottom edge of the tab strip.
                    indicator.setYOffset(10.0F);
                    return indicator;
                }
            });
            mIndicator.setNavigator(commonNavigator);
            ViewPagerHelper.bind(mIndicator, vpNews);
        } else {
            commonNavigator.notifyDataSetChanged();
        }
    }

    public void setCurrentPosition(final int position) {
        // Guards against calls made before the views are bound.
        if (null != vpNews) {
            vpNews.setCurrentItem(position);
        }
    }

    /**
     * Because the subscription is sticky, a location pick posted before this fragment registered
     * is still delivered on registration. The handler replaces the first style "205" column with
     * the picked one, rebuilds the pager, then removes the sticky event so it is not replayed. If
     * the chosen list is empty or the event carries no column, the pager is still rebuilt from the
     * current list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void selectedColumnComplete(MessageEvent.SwitchLocationMessageEvent event) {
        Loger.i(TAG, "selectedColumnComplete");
        Column column = event.selectColumn;
        if (null != chosenColumn && chosenColumn.size() > 0 && null != column) {
            int index = -1;
            for (int i = 0, count = chosenColumn.size(); i < count; i++) {
                Column column_ = chosenColumn.get(i);
                if (null != column_ && column_.getColumnStyle().equalsIgnoreCase("205")) {
                    index = i;
                    break;
                }
            }
            if (index == -1) {
                // No location column in this pager: the event stays for a pager that has one.
                return;
            }
            chosenColumn.set(index, column);
        }

        fragments.clear();
        initColumnTabTitle(chosenColumn);
        fragments = getNewsViewPagerFragments(chosenColumn);//初始化对应的fragment
        initViewPager();
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the rotation animation that the popup toggle leaves applied to the subscribe icon.
        if (newsSubcribe != null)
            newsSubcribe.clearAnimation();
    }

    /**
     * onPageSelected sets it and the start of a drag clears it. This lets onPageScrollStateChanged
     * tell a drag that changed pages from one that snapped back.
     */
    boolean isPageSelected=false;

    @Override
    public void onPageScrollStateChanged(int state) {
        // When a drag starts, marquee playback pauses on the current page and on each neighbour
        // that exists, since either may come partly into view. The bounds checks keep the first
        // and last pages from reaching outside the list.
        if (state == 1) {
            System.out.println("viewpager== start" + System.currentTimeMillis());
            isPageSelected=false;
            if (fragments.get(currentPosition) instanceof MarquessListener) {
                MarquessListener marquessListener = (MarquessListener) fragments.get(currentPosition);
                marquessListener.pause();
            }
            if (currentPosition > 0 && fragments.get(currentPosition - 1) instanceof MarquessListener) {
                MarquessListener marquessListener2 = (MarquessListener) fragments.get(currentPosition - 1);
                marquessListener2.pause();
            }
            if (currentPosition < fragments.size() - 1 && fragments.get(currentPosition + 1) instanceof MarquessListener) {
                MarquessListener marquessListener3 = (MarquessListener) fragments.get(currentPosition + 1);
                marquessListener3.pause();
            }
        }
        //state==0 滑动结束
        if (state == 0 && !isPageSelected) {
            if (fragments.get(currentPosition) instanceof MarquessListener) {
                MarquessListener marquessListener = (MarquessListener) fragments.get(currentPosition);
                marquessListener.startPlay();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float v, int i1) {
        System.out.println("viewpager== onPageScrolled" + System.currentTimeMillis());
        try {
            //记录每次点击栏目的事件
            TraUtil.topicClick(chosenColumn.get(position).getColumnId()+"",chosenColumn.get(position).getColumnName()+"");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onPageSelected(int position) {
        System.out.println("viewpager== end" + System.currentTimeMillis());
        isPageSelected=true;
        if (null != lastFragment && lastFragment instanceof NewsVideoColumnListFragment) {
            ((NewsVideoColumnListFragment) lastFragment).stopVideo();
        }

        lastFragment = fragments.get(position);
        currentPosition = position;
        if (lastFragment instanceof MarquessListener) {
            MarquessListener marquessListener = (MarquessListener) lastFragment;
            marquessListener.startPlay();
        }
        if (lastFragment instanceof SocialWebViewFragment) {
            SocialWebViewFragment socialWebViewFragment = (SocialWebViewFragment) lastFragment;
            socialWebViewFragment.reload();
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Creates one page per column through ColumnUtils.getMainFragment, in list order. A style-239
     * column gets no page; its id is stored as readApp.marqueenDataColumnId instead, and with
     * several such columns the last one wins.
     */
    private ArrayList<Fragment> getNewsViewPagerFragments(ArrayList<Column> columns) {
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            if (239 == column.getColumnStyleIndex()) {//轮播图Style
                readApp.marqueenDataColumnId = String.valueOf(column.columnId);
            } else {
                Loger.i(TAG_LOG, TAG_LOG + "-getNewsViewPagerFragments-" + column.getColumnStyle());
                Loger.i(TAG_LOG, TAG_LOG + "-getNewsViewPagerFragmentsColumnStyleIndex-" + column.getColumnStyleIndex());
                fragments.add(ColumnUtils.getMainFragment(getActivity(), column, null));
            }
        }
        return fragments;
    }

    /**
     * 显示自定义栏目view POPUPWindow
     **/
    public void ShowOrHideSubscribePopWindown() {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.homecolumnset_clockwiserotate);
        animation.setFillAfter(true);
        newsSubcribe.startAnimation(animation);
        if (popup != null) {
            return;
        }
        popup = new PopupWindow(popViewSubScribe, RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT, true);
        popup.setAnimationStyle(R.style.AnimationFade);
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(popwindow_anchor);
        View closeBar = popViewSubScribe.findViewById(R.id.closeBar);
        closeBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener set further down replaces this one, so tapping the close bar also
                // resets popup to null.
                popup.dismiss();
            }
        });
        //首页样式为0时设置关闭条高度
        if (readApp.appConfigBean.homeStyle == 0) {
            // 100 dp converted to pixels for the current screen density.
            int dimenHeight = VertifyUtils.dip2px(mContext, 100);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dimenHeight);
            closeBar.setLayoutParams(layoutParams);
        }
        closeBar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (popup != null) {
                    try {
                        popup.dismiss();
                        popup = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The current page is published through a static field of the adapter before the adapter
        // is created.
        CustomAboveColumnAdapter.currentIndex = getCurrentPosition();
        aboveAdapter = new CustomAboveColumnAdapter(mContext, theParentColumnId, this,fixedCount);
        underColumnAdapter = new CustomUnderColumnAdapter(mContext);
        aboveAdapter.setAdboveAdapterData(chosenColumn, unChosenColumns);
        customGridviewAbove.setGridViewAdapter(aboveAdapter, underColumnAdapter);
        aboveAdapter.setUnderAdapter(underColumnAdapter);
        aboveAdapter.setUnderGridView(customGridviewUnder);
        customGridviewAbove.setAdapter(aboveAdapter);
        //设置监听器，通知indicatorViewPager数据变化
        customGridviewAbove.setOnChangeListener(new DragGridView.OnChanageListener() {
            // Moves the dragged column from index from to index to with adjacent swaps, shifting
            // the columns in between by one step. For example, [A,B,C,D] with from 1 and to 3
            // becomes [A,C,B,D], then [A,C,D,B]. The final set writes the saved column at index
            // to, where the swaps have already placed it. The new order is cached at once, while
            // the pager only follows on dismiss.
            @Override
            public void onChange(int from, int to) {
                isEnterCustom = true;
                Column temp = chosenColumn.get(from);
                if (from < to) {
                    for (int i = from; i < to; i++) {
                        Collections.swap(chosenColumn, i, i + 1);
                    }
                } else if (from > to) {
                    for (int i = from; i > to; i--) {
                        Collections.swap(chosenColumn, i, i - 1);
                    }
                }
                chosenColumn.set(to, temp);
                aboveAdapter.setItemHide(to);

                ColumnsResponse columnsResponseNew = new ColumnsResponse();
                columnsResponseNew.columns = new ArrayList<>();
                columnsResponseNew.columns.addAll(chosenColumn);
                mCache.put("cache_selected_columns_" + theParentColumnId + "_siteID_" + ReaderApplication.siteid, columnsResponseNew);

            }
        });

        underColumnAdapter.setUnderAdapterData(unChosenColumns);
        customGridviewUnder.setAdapter(underColumnAdapter);
        customGridviewUnder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                isEnterCustom = true;
                if (unChosenColumns.size() > 1) {
                    Column column = unChosenColumns.get(0);
                    if (column.getColumnId() == -1) {
                        position++;
                    }
                }
                Column column = unChosenColumns.get(position);
                boolean flag = false;
                for (final Column column_NewChosen : chosenColumn) {
                    if (column_NewChosen.getColumnName().equals(column.getColumnName())) {
                        flag = true;
                    }
                }
                if (!flag) {
                    chosenColumn.add(column);
                }
                unChosenColumns.remove(position);
                aboveAdapter.notifyDataSetChanged();
                underColumnAdapter.notifyDataSetChanged();
                //缓存已订阅栏目
                ColumnsResponse columnsResponseNew = new ColumnsResponse();
                columnsResponseNew.columns = new ArrayList<>();
                columnsResponseNew.columns.addAll(chosenColumn);
                mCache.put("cache_selected_columns_" + theParentColumnId + "_siteID_" + ReaderApplication.siteid, columnsResponseNew);
                //缓存未订阅栏目
                ColumnsResponse columnsResponseUn = new ColumnsResponse();
                columnsResponseUn.columns = new ArrayList<>();
                columnsResponseUn.columns.addAll(unChosenColumns);
                mCache.put("cache_unselected_columns_" + theParentColumnId + "_siteID_" + ReaderApplication.siteid, columnsResponseUn);
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Rebuilds titles, fragments and the pager only if the list changed during this
                // popup session. In every case it resets the static isLong flag, plays the closing
                // rotation and clears popup so the next toggle builds a new one.
                if (isEnterCustom) {
                    isEnterCustom = false;
                    fragments.clear();
                    initColumnTabTitle(chosenColumn);
                    fragments = getNewsViewPagerFragments(chosenColumn);//初始化对应的fragment
                    initColumnTabTitle(chosenColumn);
                    initViewPager();

                }
                CustomAboveColumnAdapter.isLong = false;
                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.homecolumnset_anticlockwiserotate);
                animation.setFillAfter(true);
                newsSubcribe.startAnimation(animation);
                popup = null;
            }
        });
    }


    @OnClick({R.id.home_top_left, R.id.home_top_right, R.id.re_home_column_left,
            R.id.home_column_right, R.id.iv_news_subcribe, R.id.rl_news_subcribe})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.home_top_left:
            case R.id.re_home_column_left:
                EventBus.getDefault().post(new MessageEvent.SearchLayoutEvent(true));
                //搜索跳转
                Intent searchIntent = new Intent();
                searchIntent.setClass(mContext, SearchNewsActivity.class);
                mContext.startActivity(searchIntent);
                break;

            case R.id.home_column_right:
            case R.id.home_top_right:
                if (null != rightTopColumn) {
                    ColumnUtils.startColumnActiity(mContext, rightTopColumn, readApp);
                }
                break;
            case R.id.iv_news_subcribe:
                if (ColumnUtils.isFastClick()) {
                    return;
                }
                try {
                    if (null != mContext && !((Activity) mContext).isFinishing()) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, BookTypeActivity.class);
                        mContext.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_news_subcribe:
                if (ColumnUtils.isFastClick()) {
                    return;
                }
                try {
                    if (null != mContext && !((Activity) mContext).isFinishing()) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, BookTypeActivity.class);
                        mContext.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    public void chosenColumnsDeleteChange(boolean isChange) {
        this.isEnterCustom = isChange;
    }

    /**
     * Holds an immutable title and color pair for each tab, built by addTabView, which passes the
     * same value for the indicator and divider colors.
     */
    private class SamplePagerItem {
        private final CharSequence mTitle;
        private final int mIndicatorColor;
        private final int mDividerColor;

        SamplePagerItem(CharSequence title, int indicatorColor, int dividerColor) {
            this.mTitle = title;
            this.mIndicatorColor = indicatorColor;
            this.mDividerColor = dividerColor;
        }

        CharSequence getTitle() {
            return this.mTitle;
        }

        int getIndicatorColor() {
            return this.mIndicatorColor;
        }

        int getDividerColor() {
            return this.mDividerColor;
        }
    }

    /**
     * Assigns the five columncolor resources in turn. count is size / 5, and positions from 5 on
     * subtract 5 * count; for example, size 7 gives count 1, so positions 5 and 6 reuse colors 0
     * and 1. Titles are read from the titles field, so size must not exceed its length.
     */
    private void addTabView(int size) {
        int count = size / 5;
        int color = R.color.white;
        for (int i = 0; i < size; i++) {
            int index = i >= 5 ? i - 5 * count : i;
            switch (index) {
                case 0:
                    color = R.color.columncolor0;
                    break;
                case 1:
                    color = R.color.columncolor1;
                    break;
                case 2:
                    color = R.color.columncolor2;
                    break;
                case 3:
                    color = R.color.columncolor3;
                    break;
                case 4:
                    color = R.color.columncolor4;
                    break;
            }
            mTabs.add(new SamplePagerItem(titles.get(i), getResources().getColor(color), getResources().getColor(
                    color)));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshType(TypeMessageEvent typeMessageEvent) {
        if (typeMessageEvent.type == 2) {
            if (null != column_bar_layout)
                FontChangeUtil.applyFonts(mContext, column_bar_layout, readApp.getTypeface());
            if (null != popViewSubScribe)
                FontChangeUtil.applyFonts(mContext, popViewSubScribe, readApp.getTypeface());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newColumnRedDotNotifaction(EventMessage.RedDot redDot) {
        //column_red_dot
        if (theParentColumnId == redDot.id) {
            columnRedDot.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void refreshRedDoc(MessageEvent.RedDocRefreashMessageEvent event) {
        if (ReddocUtils.hasRedDoc(leftTopColumn, (ReaderApplication) mContext.getApplicationContext())) {
            homeColumnLeftReddoc.setVisibility(View.VISIBLE);
            homeTopLeftReddoc.setVisibility(View.VISIBLE);
        } else {
            homeColumnLeftReddoc.setVisibility(View.GONE);
            homeTopLeftReddoc.setVisibility(View.GONE);
        }
    }
}
