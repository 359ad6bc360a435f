/*
 * Shows one page of papers per entry in a ViewPager, next to a column of tappable rows that name
 * each paper. The presenter is started from onCreate and delivers an EPaperResponse to setView.
 * setView builds the rows and the parallel arrays that are indexed by paper position, and then has
 * the adapter re-read the list. Both tapping a row and swiping a page end in onPageSelected, which
 * highlights the matching row and scrolls it to the middle of the scroll view. When a fragment
 * reports a chosen date, the activity returns it to its caller with result code 2001 and finishes.
 */
package com.talvonix.product.digital.epaperhistory.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.digital.BaseFragmentActivity;
import com.talvonix.product.digital.epaper.ui.EpaperFragment;
import com.talvonix.product.digital.epaperhistory.bean.EPaperResponse;
import com.talvonix.product.digital.epaperhistory.p.HistoryPresenter;
import com.talvonix.product.digital.epaperhistory.p.IHistoryPresenter;
import com.talvonix.product.digital.epaperhistory.v.IHistoryEpaperView;
import com.talvonix.product.digital.utils.ViewUtil;
import com.talvonix.product.view.NfProgressBar;

/**
 * 历史日报界面
 */
public class HistoryEpaperActivity extends BaseFragmentActivity implements IHistoryEpaperView<EPaperResponse>, PerEpaperFragment.SelectDateCallBackListener {
    private String TAG = "HistoryEpaperActivity";

    private NfProgressBar mLoadingView;
    private LinearLayout mErrorLayout;
    private ScrollView scrollView;
    private ViewPager pager_layout;
    private IHistoryPresenter presenter;
    private PerEpaperAdapter perAdapter;
    private EPaperResponse ePaperResponse;
    /**
     * Holds the last page reported by onPageSelected and is exposed through getPaperIndex; it
     * stays 0 until a page is selected.
     */
    private int paperIndex;
    /**
     * Index of the row currently styled as selected; onPageSelected compares against it so rows
     * are restyled only when the selection actually moves.
     */
    private int currentItem = 0;
    /**
     * Static, so it is shared by every instance of this activity; it is set from outside through
     * setEpaperFragment and told which row was tapped in onItemClick.
     */
    private static EpaperFragment epaperFragment;
    private LinearLayout layout_top;
    /**
     * textViewList, views and imageViewsList are parallel arrays built in setView, with index i
     * holding the label, the whole row and the left marker of paper i.
     */
    private TextView[] textViewList;
    private View[] views;
    private View[] imageViewsList;
    /**
     * Caches the scroll view's height (bottom minus top); 0 means it has not been measured yet.
     */
    private int scrllViewWidth = 0;
    /**
     * Half of the cached scroll view height, computed on first use and reused after that.
     */
    private int scrollViewMiddle = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historypaper);
        initUI();
        initData();
        // Moves the pager to the index saved in ReaderApplication only when it is not already
        // showing that page.
        int currte=pager_layout.getCurrentItem();
        if (currte != ReaderApplication.paperIndex) {
            pager_layout.setCurrentItem(ReaderApplication.paperIndex);
        }
        // currentItem still holds its initial 0 here, so the tabs are restyled and scrolled only
        // when the tabs exist and the saved index is not 0.
        if (textViewList != null && currentItem != ReaderApplication.paperIndex) {
            changeTextColor(ReaderApplication.paperIndex);
            changeTextLocation(ReaderApplication.paperIndex);
            currentItem = ReaderApplication.paperIndex;
        }
    }

    public void initUI(){
        mErrorLayout = (LinearLayout) findViewById(R.id.layout_error);
        TextView textview = (TextView) findViewById(R.id.title_view_title);
        textview.setText("");
        FrameLayout back = (FrameLayout) findViewById(R.id.title_btn_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLoadingView = (NfProgressBar) findViewById(R.id.progressbar_loding);
        scrollView = (ScrollView) findViewById(R.id.scrlllview);
        pager_layout = (ViewPager) findViewById(R.id.pager_layout);
        layout_top = (LinearLayout) findViewById(R.id.layout_top);
    }
    public void initData() {
        // The listener is attached before the adapter and the presenter start, so page changes
        // triggered by loaded data are already handled.
        pager_layout.addOnPageChangeListener(onPageChangeListener);
        perAdapter = new PerEpaperAdapter(getSupportFragmentManager());
        pager_layout.setAdapter(perAdapter);
        presenter = new HistoryPresenter();
        // Registers this activity as the presenter's view before start(), so results can come back
        // through the IHistoryEpaperView methods implemented here.
        presenter.setView(HistoryEpaperActivity.this);
        presenter.start();
    }
    public static void setEpaperFragment(EpaperFragment epaperFragment) {
        HistoryEpaperActivity.epaperFragment = epaperFragment;
    }

    @Override
    public void setLoading(boolean isLoading) {
        mLoadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(Throwable e) {
        // Turns the error layout into a tap-to-retry area that goes through refreshView.
        mErrorLayout.setVisibility(View.VISIBLE);
        mErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshView();
            }
        });
    }

    @Override
    public void refreshView() {
        // Drops the tap when it follows another too quickly, so the presenter is not started
        // twice.
        if (ViewUtil.isFastDoubleClick()) {
            return;
        }
        // Recreates the presenter and attaches this view first if none exists, so start() always
        // has a view to report to.
        if (presenter == null) {
            presenter = new HistoryPresenter();
            presenter.setView(HistoryEpaperActivity.this);
        }
        presenter.start();
    }

    @Override
    public void setView(EPaperResponse response) {
        mErrorLayout.setVisibility(View.GONE);
        this.ePaperResponse = response;
        // An empty or missing list returns early; no rows are added and the arrays keep whatever
        // they held before.
        if (ePaperResponse == null || ePaperResponse.papers == null || ePaperResponse.papers.size() <= 0) {
            return;
        }
        textViewList = new TextView[response.papers.size()];
        imageViewsList =new View[response.papers.size()];
        views = new View[response.papers.size()];
        for (int i = 0; i < response.papers.size(); i++) {
            final EPaperResponse.Paper paper = response.papers.get(i);
            View item = LayoutInflater.from(this).inflate(R.layout.item_history_epaper, null);
            // The row id is set to its index because onItemClick passes view.getId() to the pager
            // as the page to show.
            item.setId(i);
            TextView textView = (TextView) item.findViewById(R.id.text);
            View imageview = item.findViewById(R.id.iv_itemhistory_lefticon);
            textView.setText(paper.name);
            textViewList[i] = textView;
            // Copies the loop index into a final local so each click listener keeps its own
            // position.
            final int finalI = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v, finalI);
                }
            });
            imageViewsList[i] = imageview;
            views[i] = item;
            layout_top.addView(item);
        }
        // Highlights the first row by default, which matches currentItem starting at 0; the
        // styling is the same one changeTextColor applies.
        imageViewsList[0].setVisibility(View.VISIBLE);
        textViewList[0].setBackgroundResource(R.color.color_histroy_gray);
        textViewList[0].setTextColor(getResources().getColor(R.color.base_bg_red_new));
        // Makes the adapter re-read getCount, which now reflects the new response.
        perAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        if (ViewUtil.isFastDoubleClick()) return;
        EPaperResponse.Paper paper = ePaperResponse.papers.get(position);
        epaperFragment.setDateCheckId(position);
        // For rows built in setView, the id equals the position; the page change then fires
        // onPageSelected, which restyles and scrolls the rows.
        pager_layout.setCurrentItem(view.getId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onSelectDateListener(String date) {
        Log.e("onSelectDateListener : ", date);
        Intent intent = new Intent();
        intent.putExtra("selectData", date);
        // The caller receives the date under "selectData" with result code 2001.
        setResult(2001, intent);
        finish();
    }

    /**
     * Creates a new PerEpaperFragment for each position, with arguments taken from that paper; the
     * count is 0 until a response with papers has arrived.
     */
    private class PerEpaperAdapter extends FragmentPagerAdapter {
        public PerEpaperAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new PerEpaperFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("PER_EPAPER_ID", ePaperResponse.papers.get(position).id);
            bundle.putString("PER_EPAPER_CODE", ePaperResponse.papers.get(position).code);
            bundle.putString("PER_EPAPER_NAME", ePaperResponse.papers.get(position).name);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return ePaperResponse != null && ePaperResponse.papers != null ? ePaperResponse.papers.size() : 0;
        }
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            paperIndex = position;
            // Setting the item only when it differs avoids re-entering this listener for the same
            // page.
            if (pager_layout.getCurrentItem() != position) {
                pager_layout.setCurrentItem(position);
            }
            // Restyling and scrolling happen only on a real change, and currentItem is updated
            // afterwards in either case.
            if (currentItem != position) {
                changeTextColor(position);
                changeTextLocation(position);
            }
            currentItem = position;
        }
    };

    private void changeTextColor(int item) {
        // Clears the marker and resets the colours on every other row, then highlights the chosen
        // one; the item index must be valid for all three arrays.
        for (int position = 0; position < textViewList.length; position++) {
            if (position != item) {
                imageViewsList[position].setVisibility(View.INVISIBLE);
                textViewList[position].setBackgroundResource(android.R.color.transparent);
                textViewList[position].setTextColor(getResources().getColor(R.color.color_histroy_text));
            }
        }
        imageViewsList[item].setVisibility(View.VISIBLE);
        textViewList[item].setBackgroundResource(R.color.color_histroy_gray);
        textViewList[item].setTextColor(getResources().getColor(R.color.base_bg_red_new));
    }

    private void changeTextLocation(int item) {
        // Centres the row in the viewport: with a row top of 400, a row height of 100 and a scroll
        // view height of 600 (middle 300), y = 400 - 300 + 50 = 150, which puts the row's centre
        // at 450, the viewport middle.
        int y = views[item].getTop() - getScrollViewMiddle() + (getViewheight(views[item]) / 2);
        scrollView.smoothScrollTo(0, y);
    }

    private int getScrollViewMiddle() {
        // If the height measures 0, for example before layout, the value is recomputed on the next
        // call rather than cached.
        if (scrollViewMiddle == 0)
            scrollViewMiddle = getScrollViewheight() / 2;
        return scrollViewMiddle;
    }

    private int getScrollViewheight() {
        if (scrllViewWidth == 0) {
            scrllViewWidth = scrollView.getBottom() - scrollView.getTop();
        }
        return scrllViewWidth;
    }

    private int getViewheight(View view) {
        // Height taken from layout bounds; it is 0 before the view has been laid out.
        return view.getBottom() - view.getTop();
    }
    public int getPaperIndex() {
        return paperIndex;
    }
}
