/*
 * Base adapter that draws a spinner's items as single TextViews, using either a list row or a grid
 * cell depending on listType. Subclasses provide the items. This class tracks which index is
 * selected and highlights it with the theme color, plus a theme background in grid mode. Each
 * inflated view keeps its TextView in a ViewHolder tag, so recycled views skip the lookup.
 * mSelectedIndex starts at -1, so nothing is highlighted until notifyItemSelected is called.
 */
package com.talvonix.product.view.nicespinner;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvonix.product.R;

public abstract class NiceSpinnerBaseAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected int mSelectedIndex;
	protected int mTextColor;
	protected int mBackgroundSelector;
	protected int listType;

	public NiceSpinnerBaseAdapter(Context context, int textColor, int backgroundSelector, int listType) {
		mSelectedIndex = -1;
		mContext = context;
		mTextColor = textColor;
		mBackgroundSelector = backgroundSelector;
		this.listType = listType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv;
		// listType 1 为普通列表,其他为网格
		if (listType != 1) {
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.nice_spinner_grid_item, null);
				tv = (TextView) convertView.findViewById(R.id.custom_item_text);
				convertView.setTag(new ViewHolder(tv));
			} else {
				ViewHolder viewHolder = (ViewHolder) convertView.getTag();
				tv = viewHolder.textView;
			}
			// toString is called on the item, so a null item throws.
			tv.setText(getItem(position).toString());
			if (position == mSelectedIndex) {
				tv.setTextColor(mContext.getResources().getColor(R.color.theme_color));
				tv.setBackgroundResource(R.drawable.chose_column_theme_color_bg);
			} else {
				tv.setBackgroundResource(R.drawable.chose_column_bg);
				tv.setTextColor(mTextColor);
			}
		} else {
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.spinner_list_item, null);
				tv = (TextView) convertView.findViewById(R.id.tv_tinted_spinner);
				// Below API 16 the background from the layout is kept. The selector is set only
				// when a view is inflated, because recycled views already have it.
				if (Build.VERSION.SDK_INT >= 16) {
					tv.setBackground(ContextCompat.getDrawable(mContext, mBackgroundSelector));
				}
				convertView.setTag(new ViewHolder(tv));
			} else {
				ViewHolder viewHolder = (ViewHolder) convertView.getTag();
				tv = viewHolder.textView;
			}
			tv.setText(getItem(position).toString());
			if (position == mSelectedIndex) {
				tv.setTextColor(mContext.getResources().getColor(R.color.theme_color));
			} else {
				tv.setTextColor(mTextColor);
			}
		}

		return convertView;
	}

	public int getSelectedIndex() {
		return mSelectedIndex;
	}

	public abstract int getCount();

	public abstract T getItem(int i);

	public abstract T getItemInDataset(int i);

	/**
	 * The item id is simply the position.
	 */
	public long getItemId(int i) {
		return i;
	}

	/**
	 * Only stores the index and does not redraw. Views show the new highlight when they are next
	 * bound.
	 */
	public void notifyItemSelected(int index) {
		mSelectedIndex = index;
	}

	protected static class ViewHolder {

		public TextView textView;

		public ViewHolder(TextView textView) {
			this.textView = textView;
		}
	}
}
