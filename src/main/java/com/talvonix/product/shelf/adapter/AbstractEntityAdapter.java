/*
 * Base list adapter that keeps its items in a List and builds each row once through the subclass's
 * makeView, caching that row by position in viewMap. Every mutator changes the list and then
 * notifies the list view. setData, both remove methods and clear also drop the view and bitmap
 * caches so that every position is rebuilt, while add keeps them.
 */
package com.talvonix.product.shelf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractEntityAdapter<T> extends BaseAdapter {
    protected List<T> data;
    protected Context context;
    protected LayoutInflater inflater;
    protected Map<Integer, View> viewMap = new HashMap<Integer, View>();
    protected Map<Integer, Bitmap> drawableMap = new HashMap<Integer, Bitmap>();
    private int selectindex = -1;

    public AbstractEntityAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public AbstractEntityAdapter(Context context, List<T> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        // A given list is kept by reference, not copied, and null becomes an empty list so
        // getCount never sees null.
        if (data == null) {
            this.data = new ArrayList<T>();
        } else {
            this.data = data;
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when items are removed.
        return position;
    }

    // Views are built once per position and cached
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // setData, clear and remove empty this cache. add only appends, so each existing position
        // keeps the view built for it earlier. Recycled rows are already cached for another
        // position, so a fresh view is built instead of reusing convertView.
        if (!viewMap.containsKey(position)) {
            View view = makeView(position, null, parent);
            viewMap.put(position, view);
        }
        return viewMap.get(position);
    }

    public void setSelectedItem(int selectindex) {
        this.selectindex = selectindex;
        // Tells the list view its data is invalid. The views in viewMap stay cached, so makeView
        // is not called again for positions already built.
        notifyDataSetInvalidated();
    }

    public void add(T item) {
        this.data.add(item);
        notifyDataSetChanged();
    }

    public void add(List<T> list) {
        this.data.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(List list) {
        add(list);
    }

    /**
     * Copies into the adapter's own list after clearing it, so passing the list returned by
     * getData would empty it before the copy.
     */
    public void setData(List list) {
        this.data.clear();
        this.viewMap.clear();
        this.drawableMap.clear();
        this.data.addAll(list);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        // Removes the first element equal to item. The caches are dropped because every later
        // position shifts down.
        this.data.remove(item);
        this.viewMap.clear();
        this.drawableMap.clear();
        notifyDataSetChanged();
    }

    public void remove(int index) {
        this.data.remove(index);
        this.viewMap.clear();
        this.drawableMap.clear();
        notifyDataSetChanged();
    }

    public void clear() {
        this.data.clear();
        this.viewMap.clear();
        this.drawableMap.clear();
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    protected abstract View makeView(int position, View convertView, ViewGroup parent);

}
