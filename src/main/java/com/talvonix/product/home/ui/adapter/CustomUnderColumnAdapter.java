/*
 * Backs the lower grid of hidden columns, showing each column's name and recycling item views
 * through a ViewHolder. Its list comes in through setUnderAdapterData, which
 * CustomAboveColumnAdapter calls with the list it appends deleted columns to.
 */
package com.talvonix.product.home.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.bean.Column;

import java.util.ArrayList;

public class CustomUnderColumnAdapter extends BaseAdapter {
	private Context mContext;
	private String TAG = CustomUnderColumnAdapter.class.getSimpleName();
	private LayoutInflater mInflater;
	private ArrayList<Column> underColumn;

	public CustomUnderColumnAdapter() {
	}

	public CustomUnderColumnAdapter(Context context) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Stores the list reference itself, so later in-place changes by the other adapter show up
	 * after a refresh.
	 */
	public void setUnderAdapterData(ArrayList<Column> remainColumns) {
		this.underColumn = remainColumns;
	}

	/**
	 * Reads underColumn without a null check, so setUnderAdapterData has to be called before the
	 * grid first asks for its count.
	 */
	@Override
	public int getCount() {
		Log.i(TAG, "CustomUnderColumnAdapter--getCount" + underColumn.size());
		return underColumn.size();
	}

	@Override
	public Column getItem(int position) {
		return underColumn.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.custom_gridview_item, parent, false);

			holder.item_text = (TextView) convertView.findViewById(R.id.custom_item_text);

			convertView.setTag(holder); // 绑定ViewHolder对象
		} else {
			holder = (ViewHolder) convertView.getTag(); // 取出ViewHolder对象
		}
		Column column = getItem(position);
		holder.item_text.setText(column.getColumnName());
		return convertView;
	}

	/**
	 * Lets callers redraw the grid after the shared list has been changed in place.
	 */
	public void setUpdate() {
		notifyDataSetChanged();
	}

	private class ViewHolder {
		private TextView item_text;
	}

}
