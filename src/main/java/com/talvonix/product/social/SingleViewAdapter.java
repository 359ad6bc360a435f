/*
 * Wraps one ready-made View in an adapter: the View constructor seeds the data with a single empty
 * map so there is exactly one row, and makeView returns that same view for it, ignoring position
 * and convertView.
 */
package com.talvonix.product.social;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talvonix.product.shelf.adapter.AbstractEntityAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SingleViewAdapter extends AbstractEntityAdapter<Map<String, Object>> {

    private View mainView;

    public SingleViewAdapter(Context context) {
        super(context);
    }

    public SingleViewAdapter(final View singleView) {
        this(singleView.getContext());
        mainView = singleView;
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(new HashMap<String, Object>());
        setData(list);
    }

    @Override
    protected View makeView(int position, View convertView, ViewGroup parent) {
        return mainView;
    }
}
