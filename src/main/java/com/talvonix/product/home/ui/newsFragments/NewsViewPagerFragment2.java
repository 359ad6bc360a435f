/*
 * Runs the home news pager: a ViewPager of column fragments under a MagicIndicator tab strip, plus
 * top buttons and a popup for reordering and adding columns. onFirstUserVisible reads saved city
 * positions, registers on EventBus and starts NewsViewPagerPresenterImpl. The NewsViewPageView
 * callbacks initializePageColumns, initializeUnChosenColumns and getLocalColumns then fill
 * chosenColumn and unChosenColumns. Every rebuild runs initColumnTabTitle, then
 * getNewsViewPagerFragments, then initViewPager, because the adapter and indicator read titles and
 * fragments. chosenColumn is shared state: the popup handlers, the location event and dealPosition
 * edit it in place. Popup edits are written to mCache at once and become new pages when the popup
 * closes.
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
import android.support.v4.app.FragmentActivity;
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
import com.talvonix.product.home.ui.adapter.CustomAboveColumnAdapter;
import com.talvonix.product.home.ui.adapter.CustomUnderColumnAdapter;
import com.talvonix.product.home.ui.adapter.NewsFragmentPagerAdapter;
import com.talvonix.product.home.ui.widget.SimplePagerTitleViewBold;
import com.talvonix.product.home.view.NewsViewPageView;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.memberCenter.model.TypeMessageEvent;
import com.talvonix.product.search.ui.SearchNewsActivity;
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
import java.util.Iterator;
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

public class NewsViewPagerFragment2 extends BaseFragment implements
        DragGridView.OnDragGridViewItemClickListener, NewsViewPageView, ViewPager.OnPageChangeListener, CustomAboveColumnAdapter.OnColumnsDeleteChangeListener {
    @Bind(R.id.tv_home_title)
    TextView tv_home_title;
    @Bind(R.id.img_home_title)
    ImageView img_home_title;
    @Bind(R.id.vp_news)
    ViewPager vpNews;
    @Bind(R.id.main_column_indicator)
    MagicIndicator mIndicator;
    @Bind(R.id.home_top_right)
    ImageView homeTopRightBtn;
    @Bind(R.id.home_column_right)
    ImageView columnBarRightBtn;
    @Bind(R.id.iv_news_subcribe)
    View newsSubcribe;
    @Bind(R.id.column_bar_layout)
    LinearLayout column_bar_layout;
    @Bind(R.id.home_toolbar_layout)
    LinearLayout home_toolbar_layout;
    @Bind(R.id.popwindow_anchor)
    View popwindow_anchor;
    @Bind(R.id.column_red_dot)
    View columnRedDot;
    @Bind(R.id.home_column_left_layout)
    View columnBarLeftLayout;
    @Bind(R.id.re_home_column_left)
    RelativeLayout columnBarLeftBtn;
    @Bind(R.id.home_column_left_reddoc)
    View homeColumnLeftReddoc;
    @Bind(R.id.home_top_left)
    ImageView homeTopLeftBtn;
    @Bind(R.id.home_top_left_reddoc)
    View homeTopLeftReddoc;
    @Bind(R.id.home_top_left_layout)
    View homeTopLeftLayout;
    @Bind(R.id.iconcatagory)
    TextView iconcatagory;

    private boolean showSearch = true;

    private CommonNavigator commonNavigator;
    private NewsFragmentPagerAdapter pagerAdapter;

    /**
     * Parent column id taken from the "thisAttID" argument. It is passed to the presenter and
     * forms part of the mCache keys for the saved column lists. A RedDot event's id must equal it
     * for the red dot to show.
     */
    public int theParentColumnId = 0;
    private String theParentColumnName = "";
    private String TAG = "NewsViewPagerFragment";
    /**
     * Index of the page last reported by onPageSelected; onPageScrollStateChanged uses it to find
     * which marquee pages to pause or restart.
     */
    private int currentPosition = 0;

    /**
     * Tab names of chosenColumn in order, skipping style index 239. getNewsViewPagerFragments
     * skips the same columns, so titles and fragments line up index by index.
     */
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * Columns shown as pages, in tab order. It is replaced when the presenter delivers a list,
     * then edited in place by dealPosition, selectedColumnComplete and the popup handlers.
     */
    private ArrayList<Column> chosenColumn = new ArrayList<>();
    private ArrayList<Column> unChosenColumns = new ArrayList<>();
    private ArrayList<Column> localColums = new ArrayList<>();
    /**
     * Pages in tab order. Each rebuild swaps in a new list, and the navigator adapter reads this
     * field, so it always sees the current one.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    // 弹出的更多选择的自定义Gridview
    public DragGridView customGridviewAbove;
    public CustomGridView customGridviewUnder;
    public View popViewSubScribe;
    public CustomAboveColumnAdapter aboveAdapter;
    public CustomUnderColumnAdapter underColumnAdapter;

    public PopupWindow popup;
    public boolean isEnterCustom = false;
    /**
     * Corner columns set by initializePageColumns. The left one drives the red-dot check in
     * refreshRedDoc; the right one is opened by the right buttons.
     */
    public Column leftTopColumn;
    private Column rightTopColumn;
    /**
     * Index in chosenColumn of the first column whose style is "205", or -1 when there is none.
     * While it is not -1, initializePageColumns leaves page building to getLocalColumns.
     */
    private int locationIndex = -1;
    private Column localColumn;
    private SharedPreferences readerMsg;
    /**
     * Saved positions read from the readerMsg preferences in onFirstUserVisible; -1 means nothing
     * was saved.
     */
    private int selectedPos = -1;
    private Column rightLocSelectedColumn;
    private int locRightSelectedPos = -1;

    private int fixedCount;//对于有三级的栏目结构，获取其中上面加粗字体的栏目数

    private List<SamplePagerItem> mTabs = new ArrayList<>();


    /**
     * Page that was selected before the current one; onPageSelected stops its video when it is a
     * NewsVideoColumnListFragment.
     */
    private Fragment lastFragment;

    private Presenter mNewsViewPagerPresenter = null;
    private UpdateVersionPresenterImpl updateVersionPresenter = null;

    /**
     * The loading and network hooks of NewsViewPageView do nothing here. Of the error hooks, only
     * showError reaches the user, as a long toast.
     */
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
        ToastUtils.showLong(mContext, msg);
    }


    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {
    }

    /**
     * EventBus.register runs before the presenter starts, so a sticky SwitchLocationMessageEvent
     * that was already posted reaches selectedColumnComplete at once. The title shows topTitle as
     * text, or the image when topTitle is blank. homeStyle 0 keeps the toolbar and hides the
     * column bar's side buttons. Any other value hides the toolbar, matching the button choice in
     * initializePageColumns.
     */
    @Override
    protected void onFirstUserVisible() {
        readerMsg = mContext.getSharedPreferences("readerMsg",
                Context.MODE_PRIVATE);
        selectedPos = readerMsg.getInt("citySelectedPos", -1);
        locRightSelectedPos = readerMsg.getInt("rightCitySelectedPos", -1);
        Loger.i(TAG_LOG, TAG_LOG + "-onFirstUserVisible-");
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
        // theParentColumnId must already hold the argument read in getBundleExtras.
        // initializePageColumns also uses customGridviewAbove, which initViewsAndEvents creates.
        mNewsViewPagerPresenter = new NewsViewPagerPresenterImpl(mContext, this, theParentColumnId, readApp);
        mNewsViewPagerPresenter.initialized();
        PermisionUtils.requestPersion(activity);
        //引入字体
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "iconfont/iconfont.ttf");
        iconcatagory.setTypeface(tf);
    }

    /**
     * The popup content is inflated once here and reused by every popup that
     * ShowOrHideSubscribePopWindown builds. column_bar_layout only supplies layout parameters,
     * since attach is false. This fragment acts as both the pager's page listener and the drag
     * grid's item listener.
     */
    @Override
    protected void initViewsAndEvents() {
        Loger.i(TAG_LOG, TAG_LOG + "-initViewsAndEvents-");
        vpNews.addOnPageChangeListener(this);


        popViewSubScribe = LayoutInflater.from(mContext).inflate(R.layout.xhcustomcolumn, column_bar_layout, false);
        popViewSubScribe.setBackgroundResource(R.color.transparent);
        customGridviewAbove = (DragGridView) popViewSubScribe.findViewById(R.id.custom_gridview_above);
        customGridviewUnder = (CustomGridView) popViewSubScribe.findViewById(R.id.custom_gridview_under);
        customGridviewAbove.setDragGridViewItemClickListener(this);
        // The search box is looked up in the fragment's own view and may be absent from this
        // layout, so it is wired only when found.
        View search_layout=getView().findViewById(R.id.et_search_keyword);
        if (search_layout!=null){
            search_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, SearchNewsActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * 主页点击栏目按钮时触发的监听事件
     */

    @Override
    public void OnDragGridViewItemClick(int position) {
        // Jumps the pager to the tapped position, then closes the popup. Clearing popup lets the
        // next ShowOrHideSubscribePopWindown build a new one; a dismiss failure is printed and
        // ignored.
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
    protected int getContentViewLayoutID() {
        return R.layout.fragment_news_view_pager2;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Reads getArguments() rather than the extras parameter.
        theParentColumnId = getArguments().getInt("thisAttID");
        theParentColumnName = getArguments().getString("theParentColumnName");
    }

    /**
     * A null list keeps the previous chosenColumn and leaves fixedCount and both corner columns
     * unchanged; the drawer event is posted only for a non-null list. The scan stops at the first
     * "205" column, so only columns before it are flagged as collections. For [A, B(205), C(238)],
     * locationIndex becomes 1 and C is not flagged.
     */
    @Override
    public void initializePageColumns(ArrayList<Column> chosenColumns, int fixedCount, Column leftTopColumn, Column rightTopColumn) {
        if (chosenColumns != null) {
            this.fixedCount = fixedCount;
            customGridviewAbove.setFixedCount(fixedCount);
            this.rightTopColumn = rightTopColumn;
            this.leftTopColumn = leftTopColumn;
            EventBus.getDefault().post(new MessageEvent.DrawerLayoutEvent(false));
        }
        if (chosenColumns != null) {
            this.chosenColumn = chosenColumns;
        }
        for (int i = 0; i < this.chosenColumn.size(); i++) {
            Column column = this.chosenColumn.get(i);
            if (column != null && column.getColumnStyle().equalsIgnoreCase("205")) {
                locationIndex = i;
                localColumn = column;
                break;
            } else if (column.getColumnStyleIndex() == 238) {//收藏栏目
                column.isCollection = true;
            }
        }
        Loger.i(TAG, "locationIndex:" + locationIndex);
        // Without a location column the pages are built now; otherwise getLocalColumns builds them
        // after dealPosition fills that slot.
        if (locationIndex == -1) {

            initColumnTabTitle(this.chosenColumn);
            fragments = getNewsViewPagerFragments(this.chosenColumn);
            initViewPager();
        }
        // ReaderApplication.newsColumns gets the same list object, so later in-place edits to
        // chosenColumn show through it until chosenColumn is replaced.
        ReaderApplication.newsColumns = this.chosenColumn;
        //read  left  button
        if (null != this.leftTopColumn) {
            if (!StringUtils.isBlank(this.leftTopColumn.phoneIcon)) {
                Glide.with(mContext).load(this.leftTopColumn.phoneIcon).centerCrop()
                        .placeholder(ColumnUtils.getDefalutDrawable(mContext, this.leftTopColumn, false)).priority(Priority.IMMEDIATE).into(homeTopLeftBtn);
            }

            if (readApp.appConfigBean.homeStyle == 0) {
                homeTopLeftLayout.setVisibility(View.VISIBLE);
                homeTopLeftBtn.setVisibility(View.VISIBLE);
            } else {
                columnBarLeftBtn.setVisibility(View.VISIBLE);
                columnBarLeftLayout.setVisibility(View.VISIBLE);
            }
        } else {
            homeTopLeftLayout.setVisibility(View.INVISIBLE);
			homeColumnLeftReddoc.setVisibility(View.GONE);
            homeTopLeftBtn.setVisibility(View.INVISIBLE);
        }
        //read  right   button
        if (this.rightTopColumn != null) {
            if (!StringUtils.isBlank(this.rightTopColumn.phoneIcon)) {
                Glide.with(mContext).load(this.rightTopColumn.phoneIcon).centerCrop()
                        .priority(Priority.IMMEDIATE).into(columnBarRightBtn);
                Glide.with(mContext).load(this.rightTopColumn.phoneIcon).centerCrop()
                        .priority(Priority.IMMEDIATE).into(homeTopRightBtn);
            }
            if (readApp.appConfigBean.homeStyle == 0) {
                homeTopRightBtn.setVisibility(View.VISIBLE);
            } else {
                columnBarRightBtn.setVisibility(View.VISIBLE);
            }
        } else {
            homeTopRightBtn.setVisibility(View.INVISIBLE);
            columnBarRightBtn.setVisibility(View.GONE);
        }


    }

    @Override
    public void initializeUnChosenColumns(ArrayList<Column> unChosenColumns) {
        // The list is kept by reference; the popup's add handler removes entries from it and saves
        // it to mCache.
        this.unChosenColumns = unChosenColumns;
    }

    @Override
    public void getLocalColumns(ArrayList<Column> result_localColumns) {
        localColums = result_localColumns;
        dealPosition(localColums);
        Loger.i(TAG, "chosenColumn:" + chosenColumn);
        initColumnTabTitle(chosenColumn);
        fragments = getNewsViewPagerFragments(this.chosenColumn);
        initViewPager();
    }

    /**
     * Picks the column for chosenColumn[locationIndex]. The city name comes from the location
     * service and falls back to "北京" when blank. It is then replaced by the name at the saved
     * selectedPos when that index is in range. A saved right-side choice from mCache wins when
     * locRightSelectedPos is set, the cached column exists and a location slot exists. Otherwise
     * the first city column whose name is contained in cityName fills the slot; for example, a
     * column named "杭州" matches "杭州市". With no match or no slot, chosenColumn is unchanged.
     */
    private void dealPosition(ArrayList<Column> chooseColumns) {
        String cityName = readApp.locationUtil.getLocCityName();
        if (StringUtils.isBlank(cityName)) {
            cityName = "北京";
        }

        if (selectedPos != -1 && selectedPos < chooseColumns.size()) {
            cityName = localColums.get(selectedPos).getColumnName();
        }
        if (locRightSelectedPos != -1) {
            rightLocSelectedColumn = (Column) mCache.getAsObject("right_column_siteID_" + ReaderApplication.siteid);
        }
        Loger.i(TAG_LOG, "cityName:" + cityName);
        if (locRightSelectedPos == -1
                || rightLocSelectedColumn == null || locationIndex == -1) {
            for (int i = 0; i < chooseColumns.size(); i++) {
                Column column = chooseColumns.get(i);
                if (column != null) {
                    String name = column.getColumnName();
                    if (!StringUtils.isBlank(cityName) && cityName.contains(name) && locationIndex != -1) {
                        chosenColumn.set(locationIndex, column);
                        break;
                    }
                }
            }
        } else {
            chosenColumn.set(locationIndex, rightLocSelectedColumn);
        }
    }

    /**
     * Clears titles on each call, so repeated calls do not pile up names.
     * ReaderApplication.firstColumnName is updated only when at least one title remains.
     */
    private void initColumnTabTitle(ArrayList<Column> result_columns) {
        titles.clear();
        for (Column column : result_columns) {
            if (column.getColumnStyleIndex() == 239) {
                continue;
            }
            titles.add(column.getColumnName());
        }
        if (titles != null && titles.size() > 0) {
            addTabView(titles.size());
            ReaderApplication.firstColumnName = titles.get(0);
        }
    }

    /**
     * The adapter is created once on the activity's support FragmentManager; later calls hand it
     * the new fragments and titles instead of replacing it. The indicator is built or refreshed
     * before notifyDataSetChanged, so both read the same lists.
     */
    private void initViewPager() {
        if (pagerAdapter == null) {
            pagerAdapter = new NewsFragmentPagerAdapter(((FragmentActivity) activity).getSupportFragmentManager(), fragments, titles);
            vpNews.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.setFragments(fragments, titles);
        }

        Loger.i(TAG_LOG, TAG_LOG + "--titles--" + titles.toString());
        initMagicIndicator();
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * The navigator, its colors and the pager binding are set up on the first call only; later
     * calls just refresh it. Colors come from mCache strings with fixed fallbacks. A cached string
     * that Color.parseColor cannot parse makes it throw IllegalArgumentException.
     */
    private void initMagicIndicator() {
        if (commonNavigator == null) {
            column_bar_layout.setBackgroundColor(Color.parseColor(mCache.getAsString("headColor") == null ? "#FFFFFF" : mCache.getAsString("headColor")));
            mIndicator.setBackgroundColor(Color.parseColor(mCache.getAsString("headColor") == null ? "#FFFFFF" : mCache.getAsString("headColor")));
            commonNavigator = new CommonNavigator(getContext());
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // Tab count follows fragments, which has the same length as titles.
                    return fragments.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    //平分导航栏
                    SimplePagerTitleViewBold simplePagerTitleView = new SimplePagerTitleViewBold(context);
                    simplePagerTitleView.setText(pagerAdapter.getPageTitle(index));
                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    simplePagerTitleView.setNormalColor(Color.parseColor(mCache.getAsString("tabWordColor") == null ? "#8e8e8e" : mCache.getAsString("tabWordColor")));
                    simplePagerTitleView.setSelectedColor(Color.parseColor(mCache.getAsString("tabWordSelectColor") == null ? "#000000" : mCache.getAsString("tabWordSelectColor")));
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a tab moves the pager, which then reports onPageSelected
                            // just as a swipe does.
                            vpNews.setCurrentItem(index);
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setColors(Color.parseColor(mCache.getAsString("tabColor") == null ? "#59c4ba" : mCache.getAsString("tabColor")));
                    indicator.setYOffset(10.0f);
                    return indicator;
                }
            });
            mIndicator.setNavigator(commonNavigator);
            // ViewPagerHelper.bind forwards the pager's scroll and selection to the indicator, so
            // the line follows swipes.
            ViewPagerHelper.bind(mIndicator, vpNews);
        } else {
            commonNavigator.notifyDataSetChanged();
        }
    }

    /**
     * Appends one SamplePagerItem per title to mTabs, choosing a color from columncolor0 to
     * columncolor4 by index. time is titleSize / 5, and indexes from 5 on use i - 5 * time. For 7
     * titles, time is 1, so i = 5 and i = 6 map to "0" and "1".
     */
    private void addTabView(int titleSize) {
        int time = titleSize / 5;
        String s = "0";
        int column_color = R.color.white;
        for (int i = 0; i < titleSize; i++) {
            if (i >= 5) {
                s = i - 5 * time + "";
            } else {
                s = i + "";
            }
            switch (s) {
                case "0":
                    column_color = R.color.columncolor0;
                    break;
                case "1":
                    column_color = R.color.columncolor1;
                    break;
                case "2":
                    column_color = R.color.columncolor2;
                    break;
                case "3":
                    column_color = R.color.columncolor3;
                    break;
                case "4":
                    column_color = R.color.columncolor4;
                    break;
            }
            mTabs.add(new SamplePagerItem(
                    titles.get(i), // Title
                    getResources().getColor(column_color), // Indicator color
                    getResources().getColor(column_color) // Divider color
            ));
        }
    }


    /**
     * vpNews is null when the view is not bound, and the call then does nothing.
     */
    public void setCurrentPosition(int currentPosition) {
        if (vpNews != null) {
            vpNews.setCurrentItem(currentPosition);
        }
    }


    /**
     * Sticky, so an event posted before this fragment registers is still delivered. The chosen
     * city column replaces the first "205" column. When the list is empty or the event carries no
     * column, the pages are still rebuilt from the current list and the event is removed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void selectedColumnComplete(MessageEvent.SwitchLocationMessageEvent s) {
        Loger.i(TAG, "selectedColumnComplete");
        Column selectClmn = s.selectColumn;
        if (chosenColumn != null && chosenColumn.size() > 0 && selectClmn != null) {
            int index = -1;
            int size = chosenColumn.size();
            for (int i = 0; i < size; i++) {
                Column column = chosenColumn.get(i);
                if (column != null && column.getColumnStyle().equalsIgnoreCase("205")) {
                    index = i;
                    break;
                }
            }
            if (index == -1) {
                // No location column in this pager: the event stays for a pager that has one.
                return;
            }
            chosenColumn.set(index, selectClmn);
        }
        fragments.clear();
        initColumnTabTitle(chosenColumn);
        fragments = getNewsViewPagerFragments(this.chosenColumn);
        initViewPager();
        // Removing the sticky event stops it from being delivered again on the next register.
        EventBus.getDefault().removeStickyEvent(s);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (newsSubcribe != null)
            newsSubcribe.clearAnimation();

    }

    @Override
    public void onPageScrollStateChanged(int state) {
		// A drag pauses the current page and both neighbors, the pages that can scroll into view,
		// when they implement MarquessListener. The bounds checks skip a missing neighbor at
		// either end.
		if (state == 1) {//当state == 1 时，移动
			System.out.println("viewpager== start" + System.currentTimeMillis());
			isPageSelected = false;
			Fragment fragment = fragments.get(currentPosition);
			if (fragment instanceof MarquessListener) {
				((MarquessListener) fragment).pause();
			}
			if (currentPosition > 0 && fragments.get(currentPosition - 1) instanceof MarquessListener) {
				((MarquessListener) fragments.get(currentPosition - 1)).pause();
			}
			if (currentPosition < fragments.size() - 1 && fragments.get(currentPosition + 1) instanceof MarquessListener) {
				((MarquessListener) fragments.get(currentPosition + 1)).pause();
			}
		}
		// Reaching idle with no onPageSelected since the drag began means the pager settled back
		// on the same page, so its marquee is restarted here. After a real selection,
		// onPageSelected has already started it.
		if (state == 0) {//当state == 0 时，停止移动
			if (isPageSelected == false && fragments.get(currentPosition) instanceof MarquessListener) {
				((MarquessListener) fragments.get(currentPosition)).startPlay();
			}
		}
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        System.out.println("viewpager== onPageScrolled" + System.currentTimeMillis());
        // Reports the column at the scrolled position to TraUtil.topicClick on every scroll
        // callback. Any exception from the lookup or the report is printed and ignored, so
        // scrolling goes on.
        try {
            TraUtil.topicClick("" + chosenColumn.get(position).getColumnId(), "" + chosenColumn.get(position).getColumnName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * False from the start of a drag until onPageSelected fires; onPageScrollStateChanged reads it
     * at idle.
     */
    boolean isPageSelected = false;

    @Override
    public void onPageSelected(int position) {
        System.out.println("viewpager== end" + System.currentTimeMillis());
        isPageSelected = true;
        if (lastFragment != null && lastFragment instanceof NewsVideoColumnListFragment) {
            ((NewsVideoColumnListFragment) lastFragment).stopVideo();
        }
        lastFragment = fragments.get(position);
        currentPosition = position;
        if (lastFragment instanceof MarquessListener) {
            ((MarquessListener) lastFragment).startPlay();
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Returns a new list with one fragment per column from ColumnUtils.getMainFragment. Style
     * index 239 columns are skipped; their id is stored in readApp.marqueenDataColumnId instead. A
     * NewslistFragment has its own search bar hidden. Callers assign the result to fragments.
     */
    private ArrayList<Fragment> getNewsViewPagerFragments(ArrayList<Column> xhcolumns) {
        ArrayList<Fragment> elefragments = new ArrayList<Fragment>();
        for (int i = 0; i < xhcolumns.size(); i++) {
            Column xhcolumn = xhcolumns.get(i);
            if (xhcolumn.getColumnStyleIndex() == 239) {//跑马灯
                readApp.marqueenDataColumnId = String.valueOf(xhcolumn.columnId);
            } else {
                Loger.i(TAG_LOG, TAG_LOG + "-getNewsViewPagerFragments-" + xhcolumn.getColumnStyle());
                Loger.i(TAG_LOG, TAG_LOG + "-getNewsViewPagerFragmentsColumnStyleIndex-" + xhcolumn.getColumnStyleIndex());
                Fragment fragment = ColumnUtils.getMainFragment(getActivity(), xhcolumn, null);
                if (fragment instanceof NewslistFragment) {
                    ((NewslistFragment) fragment).hideSearchBar();
                }
                elefragments.add(fragment);
            }
        }
        return elefragments;
    }

    /*
     * 弹出popwindow方法
     */
    public void ShowOrHideSubscribePopWindown() {
        // The rotation plays on every call, even when a popup is already open and the method
        // returns early. Otherwise a focusable full-screen popup opens below popwindow_anchor. New
        // adapters are built over the current chosenColumn and unChosenColumns, which the grids
        // then edit in place. The static CustomAboveColumnAdapter.currentIndex is set to the
        // current page before the adapter is made.
        Animation rotateAnim = AnimationUtils.loadAnimation(mContext, R.anim.homecolumnset_clockwiserotate);
        rotateAnim.setFillAfter(true);
        newsSubcribe.startAnimation(rotateAnim);

        if (popup != null) {
            return;
        }
        popup = new PopupWindow(popViewSubScribe, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup.setAnimationStyle(R.style.AnimationFade);
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(popwindow_anchor);

        View closeBar = popViewSubScribe.findViewById(R.id.closeBar);
        closeBar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        // With homeStyle 0, the close bar is set to 100dp tall.
        if (readApp.appConfigBean.homeStyle == 0) {
            int closeBarHeight = VertifyUtils.dip2px(mContext, 100);
            LinearLayout.LayoutParams layParm = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, closeBarHeight);
            closeBar.setLayoutParams(layParm);
        }


        // setOnClickListener replaces the listener set above, so this one handles taps. It
        // dismisses the popup and clears popup, as OnDragGridViewItemClick does.
        closeBar.setOnClickListener(new View.OnClickListener() {

            @Override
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

        CustomAboveColumnAdapter.currentIndex = getCurrentPosition();
        aboveAdapter = new CustomAboveColumnAdapter(mContext, theParentColumnId, this, fixedCount);
        underColumnAdapter = new CustomUnderColumnAdapter(mContext);
        aboveAdapter.setAdboveAdapterData(chosenColumn, unChosenColumns);
        customGridviewAbove.setGridViewAdapter(aboveAdapter, underColumnAdapter);
        aboveAdapter.setUnderAdapter(underColumnAdapter);
        aboveAdapter.setUnderGridView(customGridviewUnder);
        customGridviewAbove.setAdapter(aboveAdapter);
        customGridviewAbove.setOnChangeListener(new DragGridView.OnChanageListener() {

            // Moves the dragged column from index from to index to by adjacent swaps, shifting the
            // columns between them by one. For [A, B, C, D] with from 1 and to 3: swapping 1 and 2
            // gives [A, C, B, D], swapping 2 and 3 gives [A, C, D, B], then set(3, B). The new
            // order is saved to mCache at once, and isEnterCustom makes onDismiss rebuild the
            // pages.
            @Override
            public void onChange(int from, int to) {
                isEnterCustom = true;
                // 移动这个选中的栏目
                Column temp = chosenColumn.get(from);
                //直接交互位置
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
                ColumnsResponse c = new ColumnsResponse();
                c.columns = new ArrayList<Column>();
                c.columns.addAll(chosenColumn);
                mCache.put("cache_selected_columns_" + theParentColumnId + "_siteID_" + ReaderApplication.siteid, c);
            }
        });

        underColumnAdapter.setUnderAdapterData(unChosenColumns);
        customGridviewUnder.setAdapter(underColumnAdapter);

        customGridviewUnder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isEnterCustom = true;
                //去除首项全部栏目的问题。
                int unchosenSize = unChosenColumns.size();
                if (unchosenSize > 1 && unChosenColumns.get(0).getColumnId() == -1) {
                    position++;
                }
                Column unColumn = unChosenColumns.get(position);
                boolean isSame = false;
                Iterator it = chosenColumn.iterator();
                while (it.hasNext()) {
                    Column uColumn = (Column) it.next();
                    String col = uColumn.getColumnName();
                    if (col.equals(unColumn.getColumnName())) {
                        isSame = true;
                    }
                }
                if (!isSame) {
                    chosenColumn.add(unColumn);
                }
                unChosenColumns.remove(position);
                aboveAdapter.notifyDataSetChanged();
                underColumnAdapter.notifyDataSetChanged();
                ColumnsResponse c = new ColumnsResponse();
                c.columns = new ArrayList<Column>();
                c.columns.addAll(chosenColumn);
                mCache.put("cache_selected_columns_" + theParentColumnId + "_siteID_" + ReaderApplication.siteid, c);
                ColumnsResponse unc = new ColumnsResponse();
                unc.columns = new ArrayList<Column>();
                unc.columns.addAll(unChosenColumns);
                mCache.put("cache_unselected_columns_" + theParentColumnId + "_siteID_" + ReaderApplication.siteid, unc);
            }
        });

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Pages are rebuilt only when the popup changed something: a drag, an add, or a delete
            // reported through chosenColumnsDeleteChange. The reverse rotation and the reset of
            // CustomAboveColumnAdapter.isLong happen on every close. Clearing popup lets the next
            // call build a fresh window.
            @Override
            public void onDismiss() {
                if (isEnterCustom) {
                    isEnterCustom = false;
                    fragments.clear();
                    initColumnTabTitle(chosenColumn);
                    fragments = getNewsViewPagerFragments(chosenColumn);
                    initColumnTabTitle(chosenColumn);

                    initViewPager();
                }
                CustomAboveColumnAdapter.isLong = false;
                Animation rotateAnim = AnimationUtils.loadAnimation(mContext, R.anim.homecolumnset_anticlockwiserotate);
                rotateAnim.setFillAfter(true);
                newsSubcribe.startAnimation(rotateAnim);
                popup = null;
            }
        });

    }

    /**
     * Holds a tab title and two colors, as filled in by addTabView.
     */
    private class SamplePagerItem {
        private final CharSequence mTitle;
        private final int mIndicatorColor;
        private final int mDividerColor;

        SamplePagerItem(CharSequence title, int indicatorColor, int dividerColor) {
            mTitle = title;
            mIndicatorColor = indicatorColor;
            mDividerColor = dividerColor;
        }

        CharSequence getTitle() {
            return mTitle;
        }

        int getIndicatorColor() {
            return mIndicatorColor;
        }

        int getDividerColor() {
            return mDividerColor;
        }
    }

    /**
     * The left buttons post SearchLayoutEvent and open SearchNewsActivity. The right buttons open
     * rightTopColumn through ColumnUtils only when it is set. The subscribe buttons return early
     * when ColumnUtils.isFastClick is true, and otherwise open BookTypeActivity only when mContext
     * is an Activity that is not finishing. A failing cast or start is printed and ignored.
     */
    @OnClick({R.id.home_top_right, R.id.home_column_right
            , R.id.re_home_column_left, R.id.rl_news_subcribe
            , R.id.home_top_left, R.id.iv_news_subcribe})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_top_left://左上角的按钮，搜索按钮
            case R.id.re_home_column_left://左上角的按钮，搜索按钮
                EventBus.getDefault().post(new MessageEvent.SearchLayoutEvent(true));
                Intent intent = new Intent();
                intent.setClass(mContext,SearchNewsActivity.class);
                mContext.startActivity(intent);
                break;

            case R.id.home_top_right:
            case R.id.home_column_right://右上角的按钮
                if (rightTopColumn != null)
                    ColumnUtils.startColumnActiity(mContext, rightTopColumn, readApp);
                break;
            case R.id.iv_news_subcribe://订阅图标
                if (ColumnUtils.isFastClick()) {
                    return;
                }
                try {
                    if (mContext != null && ((Activity) mContext).isFinishing() == false) {
                        intent = new Intent();
                        intent.setClass(mContext, BookTypeActivity.class);
                        mContext.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_news_subcribe://订阅图标
                if (ColumnUtils.isFastClick()) {
                    return;
                }
                try {
                    if (mContext != null && ((Activity) mContext).isFinishing() == false) {
                        intent = new Intent();
                        intent.setClass(mContext, BookTypeActivity.class);
                        mContext.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


        }
    }

    /**
     * The column adapter reports deletions here. The flag it sets decides whether onDismiss
     * rebuilds the pages, and a false value clears an earlier drag or add.
     */
    @Override
    public void chosenColumnsDeleteChange(boolean isDelete) {
        isEnterCustom = isDelete;
    }


    /**
     * Type 2 reapplies the app typeface to the column bar and the popup content; other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshType(TypeMessageEvent s) {
        //接收post事件里面的MessageEvent参数的实例
        if (s.type == 2) {
            if (column_bar_layout != null)
                FontChangeUtil.applyFonts(mContext, column_bar_layout, readApp.getTypeface());
            if (popViewSubScribe != null)
                FontChangeUtil.applyFonts(mContext, popViewSubScribe, readApp.getTypeface());
        }
    }

   /**
    * Shows the column red dot only for events whose id equals theParentColumnId; nothing here
    * hides it again.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
    public void newColumnRedDotNotifaction(EventMessage.RedDot s) {
        if (theParentColumnId==s.id){
            columnRedDot.setVisibility(View.VISIBLE);
        }
    }
	/**
	 * Unlike the other subscribers, this one has no threadMode, so EventBus runs it on the posting
	 * thread. Both left red dots follow ReddocUtils.hasRedDoc for leftTopColumn.
	 */
	@Subscribe
	public void refreshRedDoc(MessageEvent.RedDocRefreashMessageEvent s) {
		//接收post事件里面的MessageEvent参数的实例
		if(ReddocUtils.hasRedDoc(leftTopColumn,(ReaderApplication)mContext.getApplicationContext())) {
			homeColumnLeftReddoc.setVisibility(View.VISIBLE);
			homeTopLeftReddoc.setVisibility(View.VISIBLE);
		}else{
			homeColumnLeftReddoc.setVisibility(View.GONE);
			homeTopLeftReddoc.setVisibility(View.GONE);
		}
	}
}
