/*
 * Stacks three children in a FrameLayout: the pull-to-refresh list filling it, a 24 dp column of
 * 27 letters at the end edge, and a hidden 80 dp overlay in the centre. A touch on the column maps
 * the finger's y to a letter. While the finger is down, the letter shows in the overlay and the
 * list jumps to the adapter's row for it. Lifting or cancelling hides the overlay. The list
 * setters pass straight through to the wrapped PullToRefreshListView.
 */
package com.talvonix.product.view.letter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Pull-to-refresh alphabetical list with a letter bar on the right: touching a letter shows it in
 * the middle of the list and jumps to that letter's row.
 */
public class LetterListView extends FrameLayout {
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private PullToRefreshListView listView;
    private LinearLayout letterBar;
    private TextView overlay;
    private LetterBaseListAdapter<?> adapter;

    public LetterListView(Context context) {
        this(context, null);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float d = context.getResources().getDisplayMetrics().density;
        listView = new PullToRefreshListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        letterBar = new LinearLayout(context);
        letterBar.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < LETTERS.length(); i++) {
            TextView tv = new TextView(context);
            tv.setText(String.valueOf(LETTERS.charAt(i)));
            tv.setTextSize(11);
            tv.setGravity(Gravity.CENTER);
            // Height 0 with weight 1 gives each letter an equal share of the bar's height, which
            // the touch maths relies on.
            letterBar.addView(tv, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        addView(letterBar, new LayoutParams((int) (24 * d), LayoutParams.MATCH_PARENT, Gravity.END));
        letterBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Letters are found by equal slices. On a 540 px bar, y = 205 gives 205 / 540 * 27
                // = 10.25, which is index 10, 'K'. Positions above or below the bar clamp to 'A'
                // or '#'.
                int index = (int) (event.getY() / v.getHeight() * LETTERS.length());
                index = Math.max(0, Math.min(index, LETTERS.length() - 1));
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    overlay.setVisibility(View.GONE);
                } else {
                    onLetterTouched(LETTERS.charAt(index));
                }
                // Returning true keeps the whole gesture, so move events keep arriving and the
                // letter follows the sliding finger.
                return true;
            }
        });
        overlay = new TextView(context);
        overlay.setTextSize(36);
        overlay.setTextColor(Color.WHITE);
        overlay.setBackgroundColor(0x99000000);
        overlay.setGravity(Gravity.CENTER);
        overlay.setVisibility(View.GONE);
        int size = (int) (80 * d);
        addView(overlay, new LayoutParams(size, size, Gravity.CENTER));
    }

    private void onLetterTouched(char letter) {
        overlay.setText(String.valueOf(letter));
        overlay.setVisibility(View.VISIBLE);
        if (adapter != null) {
            int position = adapter.getIndex(letter);
            // A letter with no items gets -1 from getIndex and leaves the list where it is.
            if (position >= 0) {
                ListView list = listView.getRefreshableView();
                // Adapter positions exclude list headers, so the header count is added to land on
                // the letter row itself.
                list.setSelection(position + list.getHeaderViewsCount());
            }
        }
    }

    public void setAdapter(LetterBaseListAdapter<?> adapter) {
        // Kept so letter touches can look up positions; while it is null, touches only show the
        // overlay.
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    public void setOnRefreshListener(PullToRefreshBase.OnRefreshListener<ListView> listener) {
        listView.setOnRefreshListener(listener);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void onRefreshComplete() {
        listView.onRefreshComplete();
    }
}
