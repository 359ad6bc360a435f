/*
 * A TextView that acts as a picker. attachDataSource copies the list into a private adapter and
 * shows the first item. Each click builds a ListPopupWindow anchored under the view. Choosing a
 * row tells the adapter, sets the item's toString as the text, closes the popup, and then calls
 * the listener with the popup's list as parent.
 */
package com.talvonix.product.view.nicespinner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down picker: shows the selected item; a tap opens the item list under it, and choosing an
 * item shows it and reports it to the OnItemSelectedListener.
 */
public class NiceSpinner extends TextView {
    private NiceSpinnerBaseAdapter<?> adapter;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;
    private ListPopupWindow popup;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setGravity(Gravity.CENTER_VERTICAL);
        setSingleLine(true);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropDown();
            }
        });
    }

    public <T> void attachDataSource(List<T> dataset) {
        // The list is copied, so later changes to the caller's list don't reach the drop-down
        // until attachDataSource is called again.
        adapter = new NiceSpinnerAdapter<T>(getContext(), new ArrayList<T>(dataset));
        if (!dataset.isEmpty()) {
            // The first item starts selected. An empty list leaves the text blank, and
            // showDropDown then does nothing.
            adapter.notifyItemSelected(0);
            setText(dataset.get(0).toString());
        } else {
            setText("");
        }
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    private void showDropDown() {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // A new popup is built on every click from whatever adapter is current.
        popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setAdapter(adapter);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.notifyItemSelected(position);
                setText(adapter.getItemInDataset(position).toString());
                popup.dismiss();
                if (onItemSelectedListener != null) {
                    // The listener runs after the text and popup are updated, so the new choice is
                    // already shown. position indexes the attached list.
                    onItemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }
        });
        popup.show();
    }

    private static class NiceSpinnerAdapter<T> extends NiceSpinnerBaseAdapter<T> {
        private final List<T> items;

        NiceSpinnerAdapter(Context context, List<T> items) {
            // A plain adapter over the copied items; getItem and getItemInDataset are the same
            // lookup.
            super(context, Color.DKGRAY, android.R.drawable.list_selector_background, 1);
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public T getItem(int i) {
            return items.get(i);
        }

        @Override
        public T getItemInDataset(int i) {
            return items.get(i);
        }
    }
}
