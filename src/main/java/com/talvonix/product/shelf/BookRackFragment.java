/*
 * Shows the user's shelf as four tabs (book, audio, journal, video), each a ViewPager page with a
 * MagicIndicator tab strip above it. Each onResume and each time the fragment is shown again,
 * getLists re-reads the four lists from ShelvesDataManager and rebuilds the title list and
 * indicator. onResume also builds a new pager adapter, while onHiddenChanged only notifies the
 * existing one, so it relies on onResume having run first. Tab and header colours come from cached
 * strings, with fixed defaults.
 */
package com.talvonix.product.shelf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talvonix.product.R;
import com.talvonix.product.adapter.ViewPagerStateAdapter;
import com.talvonix.product.base.ui.BaseFragment;
import com.talvonix.product.book.bean.Book;
import com.talvonix.product.digital.Constants;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

public class BookRackFragment extends BaseFragment {

    /**
     * Injected by ButterKnife in onCreateView and null before it.
     */
    @Bind(R.id.titlelin)
    LinearLayout titlebar;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.book_view_pager)
    ViewPager viewpager;
    /**
     * titleList and lists run in parallel by index: 0 book, 1 audio, 2 journal, 3 video. lists is
     * the list object given to the adapter.
     */
    private List<String> titleList = new ArrayList<String>();
    private List<ArrayList<Book>> lists = new ArrayList<ArrayList<Book>>();

    private ViewPagerStateAdapter viewPagerAdapter;
    /**
     * Kept so the next indicator rebuild can remove the old listener first; without that, every
     * getLists call would add one more and "close" would be posted several times per page change.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public static BookRackFragment newInstance(Bundle bundle){
        BookRackFragment fragment = new BookRackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_book_rack, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the adapter is rebuilt and the pager goes back to the first
        // tab.
        this.initLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if(!hidden){
            // Uses the adapter created in initLoad, so onResume must have run before this.
            this.getLists();
            viewPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载数据
     */
    private void initLoad() {
        //读取数据
        this.getLists();

        viewPagerAdapter = new ViewPagerStateAdapter(getChildFragmentManager(), lists);
        viewpager.setAdapter(viewPagerAdapter);
        viewpager.setCurrentItem(0);
    }

    private void getLists(){
        //读取数据
        titleList.clear();
        // Both lists are cleared first, so repeated calls don't append duplicates; titles and data
        // lists must be added in the same order.
        lists.clear();
        titleList.add(getString(R.string.resource_type_book));
        titleList.add(getString(R.string.resource_type_audio));
        titleList.add(getString(R.string.resource_type_qikan));
        titleList.add(getString(R.string.resource_type_video));

        //图书数据
        ArrayList<Book> listsPdf = ShelvesDataManager.getBookListByType(this.getActivity(), Constants.Resource.BOOKTYPE.BOOK);
        //audio数据
        ArrayList<Book> listsAudio = ShelvesDataManager.getBookListByType(this.getActivity(), Constants.Resource.BOOKTYPE.AUDIO);
        //期刊数据
        ArrayList<Book> listsQiKan = ShelvesDataManager.getBookListByType(this.getActivity(), Constants.Resource.BOOKTYPE.QIKAN);
        //视频数据
        ArrayList<Book> listsVideo = ShelvesDataManager.getBookListByType(this.getActivity(), Constants.Resource.BOOKTYPE.VIDEO);

        this.lists.add(listsPdf);
        this.lists.add(listsAudio);
        this.lists.add(listsQiKan);
        this.lists.add(listsVideo);

        // The indicator is rebuilt after each reload so its tab count and titles match the new
        // data.
        this.initMagicIndicator();
    }

    private void initMagicIndicator() {

        //设置tab颜色
        titlebar.setBackgroundColor(Color.parseColor(mCache.getAsString("headColor") == null ? "#FFFFFF" : mCache.getAsString("headColor")));
        magicIndicator.setBackgroundColor(Color.parseColor(mCache.getAsString("headColor") == null ? "#FFFFFF" : mCache.getAsString("headColor")));

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count is 4 after getLists, and titleList.get(index) relies on titleList
                // being at least that long.
                return lists.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor(mCache.getAsString("tabWordColor") == null ? "#8e8e8e" : mCache.getAsString("tabWordColor")));
                simplePagerTitleView.setSelectedColor(Color.parseColor(mCache.getAsString("tabWordSelectColor") == null ? "#000000" : mCache.getAsString("tabWordSelectColor")));
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager to that page.
                        viewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setColors(Color.parseColor(mCache.getAsString("tabColor") == null ? "#59c4ba" : mCache.getAsString("tabColor")));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with pager scrolling and selection.
        ViewPagerHelper.bind(magicIndicator, viewpager);

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // A default ColorDrawable has colour 0 (transparent), so each divider is an empty 15dp gap
        // between titles, not a line.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {

            @Override
            public int getIntrinsicWidth() {

                return UIUtil.dip2px(getContext(), 15);
            }
        });


        // Drives the tab-switch animation with a 2.0 overshoot over 300 ms, called from
        // onPageSelected below.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);

        if (pageChangeListener != null) {
            viewpager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Posts the plain string "close" on the default EventBus each time a page is
                // selected.
                EventBus.getDefault().post("close");
                fragmentContainerHelper.handlePageSelected(position);
            }
        };
        viewpager.addOnPageChangeListener(pageChangeListener);
    }

    public boolean onBackPressed() {
        return false;
    }
}
