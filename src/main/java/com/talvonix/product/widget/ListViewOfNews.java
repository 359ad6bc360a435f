/*
 * Adds pull-to-refresh and load-at-end to a ListView. init builds a header that is hidden by a
 * negative top padding equal to its measured height, and registers the list as its own scroll
 * listener. onTouchEvent moves the header and steps the state through pull, release and
 * refreshing, and calls onRefresh when a drag ends in the release state. Callers end loads with
 * onRefreshComplete, which also stores the refresh time per column in SharedPreferences. The
 * end-of-list check calls onGetBottom once, until loadingStop or onRefreshComplete clears
 * gettingBottom.
 */
package com.talvonix.product.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * News list: pull the first row down and release to refresh (OnListViewRefreshListener), scroll to
 * the last row to load more (OnListViewGetBottomListener). The refresh header is list position 0.
 */
public class ListViewOfNews extends ListView implements AbsListView.OnScrollListener {
    private static final int STATE_DONE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;
    /**
     * Finger travel is divided by this, so the header moves half as far as the finger.
     */
    private static final int RATIO = 2;

    private LinearLayout headView;
    private TextView tipsText;
    private TextView lastUpdatedText;
    private ProgressBar progressBar;
    private int headHeight;
    private int state = STATE_DONE;
    private float startY;
    private boolean recording;
    private boolean refreshable;
    /**
     * -1 means no column was given, and onRefreshComplete then stores no time.
     */
    private int columnId = -1;
    /**
     * Set while a bottom load runs; it stops onScrollStateChanged from calling onGetBottom again.
     */
    private boolean gettingBottom;
    private OnListViewRefreshListener refreshListener;
    private OnListViewGetBottomListener getBottomListener;
    /**
     * This is the listener callers set. The list stays registered as the real scroll listener and
     * forwards both callbacks to it.
     */
    private OnScrollListener outerScrollListener;
    private final List<View> headers = new ArrayList<>();

    public ListViewOfNews(Context context) {
        super(context);
        init(context);
    }

    public ListViewOfNews(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListViewOfNews(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        headView = new LinearLayout(context);
        headView.setOrientation(LinearLayout.HORIZONTAL);
        headView.setGravity(Gravity.CENTER);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(View.GONE);
        headView.addView(progressBar);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER);
        texts.setPadding(pad, pad, pad, pad);
        tipsText = new TextView(context);
        tipsText.setText("下拉刷新");
        lastUpdatedText = new TextView(context);
        lastUpdatedText.setTextSize(12);
        texts.addView(tipsText);
        texts.addView(lastUpdatedText);
        headView.addView(texts);
        headView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The header is measured with no limits before it is attached, so its natural height is
        // known. A top padding of minus that height then pushes the whole header above the list's
        // top edge.
        headView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headHeight = headView.getMeasuredHeight();
        headView.setPadding(0, -headHeight, 0, 0);
        // Added through the superclass and not through the override below, so it is never tracked
        // in headers and removeHeader leaves it. Passing false also makes it non-selectable.
        super.addHeaderView(headView, null, false);
        // Calls super because this class's override only stores an outer listener.
        super.setOnScrollListener(this);
    }

    public void setonRefreshListener(OnListViewRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        // Setting a listener also turns pulling on, and setRefreshable(false) can turn it off
        // again.
        refreshable = true;
    }

    public void setOnGetBottomListener(OnListViewGetBottomListener getBottomListener) {
        this.getBottomListener = getBottomListener;
    }

    public void setRefreshable(boolean refreshable) {
        this.refreshable = refreshable;
    }

    /** The "last updated" line shows the time this column was last refreshed. */
    public void setDateByColumnId(int columnId) {
        this.columnId = columnId;
        // Times are kept under keys such as column_12 in a private preferences file named
        // ListViewOfNews.
        String last = prefs().getString("column_" + columnId, null);
        lastUpdatedText.setText(last == null ? "" : "最近更新：" + last);
    }

    /** Shows the header in its refreshing state, for loads the code starts itself. */
    public void onRefreshing() {
        state = STATE_REFRESHING;
        updateHeader();
    }

    /** Ends a refresh or a bottom load. */
    public void onRefreshComplete() {
        // Only a pull or onRefreshing load updates the stored time. A bottom load never enters the
        // refreshing state, so ending it stores nothing.
        if (state == STATE_REFRESHING && columnId != -1) {
            String now = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
            prefs().edit().putString("column_" + columnId, now).apply();
            lastUpdatedText.setText("最近更新：" + now);
        }
        state = STATE_DONE;
        gettingBottom = false;
        updateHeader();
    }

    /** Ends a bottom load, so the next scroll to the end asks for more again. */
    public void loadingStop() {
        gettingBottom = false;
    }

    @Override
    public void addHeaderView(View v) {
        headers.add(v);
        super.addHeaderView(v);
    }

    /** Removes the headers the code added (the refresh header stays). */
    public void removeHeader() {
        for (View v : headers) {
            removeHeaderView(v);
        }
        // Clearing the list stops a later call from trying to remove the same views again.
        headers.clear();
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // super is not called, so the list remains its own listener and the bottom check keeps
        // running.
        outerScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // More rows are requested only when scrolling settles, a listener exists, no load is
        // running, at least one row exists besides headers and footers, and the last position is
        // on screen. For example, with the refresh header, no footers and 20 items, getCount is
        // 21, so position 20 must be visible.
        if (scrollState == SCROLL_STATE_IDLE && getBottomListener != null && !gettingBottom
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()
                && getLastVisiblePosition() == getCount() - 1) {
            gettingBottom = true;
            getBottomListener.onGetBottom();
        }
        if (outerScrollListener != null) {
            outerScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (outerScrollListener != null) {
            outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshable && refreshListener != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Recording starts only when the header position is first visible, that is,
                    // when the list is at its top; otherwise the drag is ordinary scrolling.
                    if (getFirstVisiblePosition() == 0) {
                        recording = true;
                        startY = ev.getY();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A drag that began mid-list starts recording once it reaches the top,
                    // measuring from that point.
                    if (!recording && getFirstVisiblePosition() == 0) {
                        recording = true;
                        startY = ev.getY();
                    }
                    if (recording && state != STATE_REFRESHING) {
                        // Worked example with headHeight 80: a 200px drag gives pulled 100, which
                        // is at least 80, so the state becomes release. A 60px drag gives pulled
                        // 30, so the state is pull and the top padding is -50, showing the
                        // header's lower 30px.
                        int pulled = (int) ((ev.getY() - startY) / RATIO);
                        if (pulled > 0) {
                            state = pulled >= headHeight ? STATE_RELEASE : STATE_PULL;
                            tipsText.setText(state == STATE_RELEASE ? "松开刷新" : "下拉刷新");
                            headView.setPadding(0, pulled - headHeight, 0, 0);
                            // Keeps position 0 at the top while the header padding grows.
                            setSelection(0);
                            return super.onTouchEvent(ev);
                        } else if (state != STATE_DONE) {
                            state = STATE_DONE;
                            updateHeader();
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    recording = false;
                    // Only a drag that ended in the release state triggers onRefresh. The state
                    // then stays refreshing, with the header shown, until onRefreshComplete.
                    if (state == STATE_RELEASE) {
                        state = STATE_REFRESHING;
                        updateHeader();
                        refreshListener.onRefresh();
                    } else if (state == STATE_PULL) {
                        state = STATE_DONE;
                        updateHeader();
                    }
                    break;
            }
        }
        // Every event still reaches ListView, so normal scrolling keeps working.
        return super.onTouchEvent(ev);
    }

    private void updateHeader() {
        if (state == STATE_REFRESHING) {
            // Zero padding shows the whole header while refreshing, and every other state hides it
            // again.
            headView.setPadding(0, 0, 0, 0);
            progressBar.setVisibility(View.VISIBLE);
            tipsText.setText("正在刷新...");
        } else {
            headView.setPadding(0, -headHeight, 0, 0);
            progressBar.setVisibility(View.GONE);
            tipsText.setText("下拉刷新");
        }
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences("ListViewOfNews", Context.MODE_PRIVATE);
    }

    public interface OnListViewRefreshListener {
        void onRefresh();
    }

    public interface OnListViewGetBottomListener {
        void onGetBottom();
    }
}
