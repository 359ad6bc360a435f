/*
 * A generic BaseAdapter that handles row recycling. getView inflates the item layout only when no
 * recycled row is offered, keeps a ViewHolder in the row's tag, updates its position and passes
 * it, with the item, to the subclass's convertView to fill.
 */
package com.velrevio.tree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter whose rows are inflated from one item layout; subclasses fill a row in
 * convertView.
 */
public abstract class BaseAdapterEx3<T> extends BaseAdapter {
    protected final Context mContext;
    protected final int mItemLayoutId;
    /**
     * Not final, so a subclass can clear and refill the list in place; getCount treats a null list
     * as empty.
     */
    protected List<T> mDatas;

    public BaseAdapterEx3(Context context, int itemLayoutId, List<T> datas) {
        mContext = context;
        mItemLayoutId = itemLayoutId;
        mDatas = datas;
    }

    public abstract void convertView(ViewHolder holder, T item);

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available. Otherwise the tag stored on an
        // earlier call is read back, so recycled rows must come from this adapter.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Updated on every bind, because a recycled holder may have last shown a different
        // position.
        holder.position = position;
        convertView(holder, getItem(position));
        return convertView;
    }

    /**
     * A row: its view and the position it shows.
     */
    public static class ViewHolder {
        public final View convertView;
        public int position;

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }
    }
}
