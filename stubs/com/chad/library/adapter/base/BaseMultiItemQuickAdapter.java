/*
 * Working replacement for the BaseRecyclerViewAdapterHelper 2.x library (not served by any
 * registry): a BaseQuickAdapter whose rows take their view type from the item
 * (MultiItemEntity.getItemType) and their layout from addItemType(type, layoutResId).
 */
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        T item = getItem(position);
        return item == null ? 0 : item.getItemType();
    }

    /**
     * A type with no layout throws IllegalStateException in this stub; BRVAH 2.x returns -404
     * here, and the inflate then fails with a resource-not-found error.
     */
    @Override
    protected int getLayoutId(int viewType) {
        int layout = layouts.get(viewType, 0);
        if (layout == 0) {
            throw new IllegalStateException("no layout added for item type " + viewType);
        }
        return layout;
    }
}
