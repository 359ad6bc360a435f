/*
 * A ScrollView holds one vertical LinearLayout of TextView rows built by setItems, and onMeasure
 * forces its height to a whole number of rows. Lifting a finger starts a check every 50 ms that
 * waits until scrollY stops changing. snap then rounds to the nearest row, scrolls there,
 * recolours the rows and tells the listener. Call setOffset before setItems, since setItems builds
 * the padding from it.
 */
package com.talvonix.product.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll wheel picker: shows offset * 2 + 1 rows with the selected one in the middle. The item
 * list is padded with `offset` blank rows at each end, so reported indices include the offset.
 * When a scroll comes to rest the wheel snaps to a row and reports it to OnWheelViewListener.
 */
public class WheelView extends ScrollView {
    private LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    /**
     * The height of one row in pixels, taken from the first row in setItems. It stays 0 until
     * then, which leaves onMeasure alone and makes snap return at once.
     */
    private int itemHeight;
    private int selectedIndex = 1;
    /**
     * The scrollY read at the last check, or -1 when no check is pending.
     */
    private int lastScrollY = -1;
    private OnWheelViewListener onWheelViewListener;
    private final Runnable scrollChecker = new Runnable() {
        @Override
        public void run() {
            // The wheel is still moving, so the position is kept and read again in 50 ms. Two
            // equal readings in a row mean the fling has ended.
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, 50);
                return;
            }
            lastScrollY = -1;
            snap();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        views.removeAllViews();
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setText(item);
            tv.setTextSize(18);
            tv.setSingleLine(true);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(pad, pad, pad, pad);
            views.addView(tv);
        }
        TextView first = (TextView) views.getChildAt(0);
        first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Every row shares the same text size, padding and single-line setting, so one measured
        // row gives the height used for all of them.
        itemHeight = first.getMeasuredHeight();
        highlight();
        requestLayout();
    }

    /** Selects the position-th real item (0 = the first after the padding). */
    public void setSeletion(final int position) {
        selectedIndex = position + offset;
        highlight();
        post(new Runnable() {
            @Override
            public void run() {
                // A scrollY of position * itemHeight puts that item offset rows down, in the
                // middle row. The scroll is posted, so it runs on a later pass of the UI thread
                // rather than at once.
                scrollTo(0, position * itemHeight);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemHeight > 0) {
            // With offset 1 and 40 px rows, the wheel is exactly 120 px tall: three rows.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            removeCallbacks(scrollChecker);
            // Only a finger lift starts the check. Earlier checks are removed so one runs at a
            // time, and a baseline is taken now so a still wheel snaps after 50 ms.
            lastScrollY = getScrollY();
            postDelayed(scrollChecker, 50);
        }
        return super.onTouchEvent(ev);
    }

    private void snap() {
        if (itemHeight == 0) {
            return;
        }
        int row = Math.round(getScrollY() / (float) itemHeight);
        // The row is the top visible real row, clamped to the real items. With offset 1, 40 px
        // rows and scrollY 70, 1.75 rounds to 2, so selectedIndex is 3, the third real item.
        row = Math.max(0, Math.min(row, items.size() - offset * 2 - 1));
        smoothScrollTo(0, row * itemHeight);
        selectedIndex = row + offset;
        highlight();
        if (onWheelViewListener != null) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    private void highlight() {
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == selectedIndex ? Color.BLACK : Color.LTGRAY);
        }
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
