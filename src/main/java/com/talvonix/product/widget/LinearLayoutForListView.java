/*
 * Renders every item of a ListAdapter as a child row, with no scrolling or view recycling.
 * setAdapter swaps the observed adapter and calls bindViews, which clears the layout and asks the
 * adapter for a new view for each position. The DataSetObserver reruns bindViews on every data
 * change, and each row's click handler forwards its position and item to the current listener.
 */
package com.talvonix.product.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A vertical LinearLayout filled with one row per adapter item (for lists inside scrolling
 * pages); rows are rebuilt when the adapter's data changes, and a row tap reports its item.
 */
public class LinearLayoutForListView extends LinearLayout {
    private ListAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            bindViews();
        }

        @Override
        public void onInvalidated() {
            bindViews();
        }
    };

    public LinearLayoutForListView(Context context) {
        this(context, null);
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Unregistering first stops the old adapter from rebuilding this layout after it has
            // been replaced.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        bindViews();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void bindViews() {
        // Clearing first means a null adapter leaves the layout empty, and a rebuild never
        // duplicates rows.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // With a null convertView every row is created anew, so each rebuild costs one getView
            // per item.
            View row = adapter.getView(i, null, this);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The listener and adapter fields are read at click time, so a listener
                        // set after binding still receives clicks.
                        onItemClickListener.onItemClicked(v, adapter.getItem(position), position);
                    }
                }
            });
            addView(row);
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(View v, Object obj, int position);
    }
}
