/*
 * Working replacement for the pull-to-refresh library (com.handmark.pulltorefresh.library) the app
 * was built with; no registry serves it. A ListView whose first row (position 0) is the pull
 * header, with a footer that shows "loading" or "all loaded", an empty text, and a callback when
 * the last row comes into view.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    private LinearLayout mFooterContent;
    private ProgressBar mFooterProgress;
    private TextView mFooterText;
    private TextView mEmptyView;
    private OnLastItemVisibleListener mOnLastItemVisibleListener;
    private boolean mLastItemVisible;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs, View header) {
        ListView listView = new ListView(context, attrs);
        listView.setId(View.NO_ID);
        listView.addHeaderView(header, null, false);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        LinearLayout footer = new LinearLayout(context);
        mFooterContent = new LinearLayout(context);
        mFooterContent.setGravity(Gravity.CENTER);
        mFooterContent.setPadding(pad, pad, pad, pad);
        mFooterProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mFooterContent.addView(mFooterProgress);
        mFooterText = new TextView(context);
        mFooterText.setPadding(pad, 0, 0, 0);
        mFooterContent.addView(mFooterText);
        mFooterContent.setVisibility(View.GONE);
        footer.addView(mFooterContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        listView.addFooterView(footer, null, false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                boolean last = total > 0 && first + visible >= total;
                // Fires once during scrolling, as soon as the last row comes into view. The
                // handmark library instead notes that the end has been reached while scrolling and
                // calls the listener only when scrolling goes idle.
                if (last && !mLastItemVisible && mOnLastItemVisibleListener != null) {
                    mOnLastItemVisibleListener.onLastItemVisible();
                }
                mLastItemVisible = last;
            }
        });
        return listView;
    }

    @Override
    protected boolean isReadyForPull() {
        ListView list = mRefreshableView;
        if (list.getChildCount() == 0) {
            return true;
        }
        return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mRefreshableView.setOnItemClickListener(listener);
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        mOnLastItemVisibleListener = listener;
    }

    /** Footer: more rows are on their way. */
    public void setDataLoading() {
        mFooterProgress.setVisibility(View.VISIBLE);
        mFooterText.setText("正在加载...");
        mFooterContent.setVisibility(View.VISIBLE);
    }

    /** Footer: every row is shown. */
    public void setDataAll() {
        mFooterProgress.setVisibility(View.GONE);
        mFooterText.setText("已加载全部");
        mFooterContent.setVisibility(View.VISIBLE);
    }

    public void setFooterHidden() {
        mFooterContent.setVisibility(View.GONE);
    }

    /** Text shown in place of the list while its adapter is empty. */
    public void setEmptyTextView(int resId) {
        if (mEmptyView == null) {
            mEmptyView = new TextView(getContext());
            mEmptyView.setGravity(Gravity.CENTER);
            addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mRefreshableView.setEmptyView(mEmptyView);
        }
        mEmptyView.setText(resId);
    }
}
