/*
 * Working replacement for the MagicIndicator library (not served by any registry): a horizontally
 * scrolling row of tab titles with an indicator under them, built from a CommonNavigatorAdapter.
 * It marks the selected title, moves the indicator with the pager and keeps the selected tab in view.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter mAdapter;
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private int mSelectedIndex;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * This stub registers no observer on the adapter. The library's navigator registers a
     * DataSetObserver and rebuilds when the adapter reports a change, but here a rebuild needs
     * setAdapter or notifyDataSetChanged on the navigator.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        build();
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void notifyDataSetChanged() {
        build();
    }

    public LinearLayout getTitleContainer() {
        return mTitleContainer;
    }

    private int count() {
        return mTitleContainer == null ? 0 : mTitleContainer.getChildCount();
    }

    private void build() {
        removeAllViews();
        Context context = getContext();
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.setFillViewport(true);
        FrameLayout inner = new FrameLayout(context);
        mIndicator = mAdapter == null ? null : mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            inner.addView((View) mIndicator, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        inner.addView(mTitleContainer, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mScrollView.addView(inner, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int n = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < n; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            if (title instanceof View) {
                mTitleContainer.addView((View) title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
        }
        if (mIndicator != null) mIndicator.onTitlesProvided(mTitleContainer);
        if (mSelectedIndex >= count()) mSelectedIndex = Math.max(0, count() - 1);
        applySelection(false);
    }

    private IPagerTitleView title(int index) {
        if (index < 0 || index >= count()) return null;
        View v = mTitleContainer.getChildAt(index);
        return v instanceof IPagerTitleView ? (IPagerTitleView) v : null;
    }

    private void applySelection(boolean smooth) {
        int n = count();
        for (int i = 0; i < n; i++) {
            IPagerTitleView t = title(i);
            if (t == null) continue;
            if (i == mSelectedIndex) t.onSelected(i, n);
            else t.onDeselected(i, n);
        }
        if (mIndicator != null && n > 0) mIndicator.onPageSelected(mSelectedIndex);
        scrollToSelected(smooth);
    }

    private void scrollToSelected(final boolean smooth) {
        if (mScrollView == null) return;
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                if (mSelectedIndex < 0 || mSelectedIndex >= count()) return;
                View v = mTitleContainer.getChildAt(mSelectedIndex);
                int x = v.getLeft() + v.getWidth() / 2 - mScrollView.getWidth() / 2;
                if (smooth) mScrollView.smoothScrollTo(Math.max(0, x), 0);
                else mScrollView.scrollTo(Math.max(0, x), 0);
            }
        });
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        int n = count();
        IPagerTitleView current = title(position);
        IPagerTitleView next = title(position + 1);
        // Only the current tab gets onLeave and only the next one gets onEnter, always with
        // leftToRight true. The library's navigator works out the scroll direction and passes it
        // to the tabs instead.
        if (positionOffset > 0 && current != null && next != null) {
            current.onLeave(position, n, positionOffset, true);
            next.onEnter(position + 1, n, positionOffset, true);
        }
    }

    public void onPageSelected(int position) {
        if (position < 0) return;
        mSelectedIndex = position;
        applySelection(true);
    }

    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) mIndicator.onPageScrollStateChanged(state);
        if (state == 0) applySelection(true);
    }
}
