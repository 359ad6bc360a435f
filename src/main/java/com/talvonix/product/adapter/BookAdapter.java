/*
 * Generic RecyclerView adapter built on CommonAdapter that inflates the given row layout for each
 * item. convert is empty, so no item data is bound to rows.
 */
package com.talvonix.product.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BookAdapter<T> extends CommonAdapter<T> {
    public BookAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, T t, int position) {
    }
}
