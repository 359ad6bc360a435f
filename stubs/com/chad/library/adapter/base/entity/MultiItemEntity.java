/*
 * Working replacement for the BaseRecyclerViewAdapterHelper 2.x library (not served by any
 * registry): an item that names its own view type, for BaseMultiItemQuickAdapter.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
