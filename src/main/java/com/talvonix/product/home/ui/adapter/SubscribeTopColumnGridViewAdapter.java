/*
 * Grid adapter that shows each column's image and name in topcolumn_grid_item cells, reusing cells
 * through a ViewHolder stored as the view's tag. Tapping a cell opens
 * AddRightSubscribeColumnActivity carrying the parent column id and the tapped column. When the
 * adapter was built with a Fragment, the activity is started for result with request code 2800 so
 * that fragment receives the result; otherwise it is started plainly from the context. Image
 * loading depends on the application-wide isSetOpen and isConnWIFI flags.
 */
package com.talvonix.product.home.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.home.ui.AddRightSubscribeColumnActivity;

import java.util.ArrayList;

public class SubscribeTopColumnGridViewAdapter extends BaseAdapter {
	private ArrayList<Column> columns;
	private Context mContext;
	/**
	 * Passed unchanged into the extras of every activity this adapter launches.
	 */
	private int theParentColumnId;
	/**
	 * Stays null with the three-argument constructor, which makes taps use plain startActivity.
	 */
	private Fragment sourceFragment;
	public SubscribeTopColumnGridViewAdapter(Context context, ArrayList<Column> columns, int theParentColumnId) {
		this.mContext = context;
		this.columns = columns;
		this.theParentColumnId = theParentColumnId;

	}


	public SubscribeTopColumnGridViewAdapter(Context context,Fragment fragment, ArrayList<Column> columns, int theParentColumnId) {
		this.mContext = context;
		this.columns = columns;
		this.theParentColumnId = theParentColumnId;
		this.sourceFragment = fragment;
	}
	@Override
	public int getCount() {
		return columns == null ? 0 : columns.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end of the list return null instead of throwing.
		if (position < columns.size()) {
			return columns.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a newly inflated cell gets a new holder and runs the view lookup; a recycled cell
		// takes its holder back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.topcolumn_grid_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder); // 将ViewHolder存储在View中

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if(position < columns.size()) {
			final Column column = columns.get(position);
			if (column != null) {
				String columnImageUrl = column.getColumnImage();
				if (!StringUtils.isBlank(columnImageUrl)) {

					// With isSetOpen and no WIFI, book_default is shown without any request; with
					// isSetOpen false the placeholder is server_bg rather than book_default.
					if (ReaderApplication.getInstace().appConfigBean.isSetOpen) {

						if (ReaderApplication.getInstace().appConfigBean.isConnWIFI) {
							Glide.with(mContext).load(columnImageUrl).crossFade().centerCrop().placeholder(R.mipmap.book_default).into(holder.topColumnGriditemImage);
						} else {
							holder.topColumnGriditemImage.setImageResource(R.mipmap.book_default);
						}

					} else {
						Glide.with(mContext).load(columnImageUrl).crossFade().centerCrop().placeholder(R.drawable.server_bg).into(holder.topColumnGriditemImage);
					}
				} else {
					// Clearing first stops a load started for the recycled cell's previous column
					// from finishing into it after the image is emptied.
					Glide.clear(holder.topColumnGriditemImage);
					holder.topColumnGriditemImage.setImageDrawable(null);
					holder.topColumnGriditemImage.setVisibility(View.VISIBLE);
				}

				holder.topColumnGriditemTitle.setText(column.getColumnName());
			}
			// The listener is replaced on every bind so that it captures the column now shown at
			// this position.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, AddRightSubscribeColumnActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("theParentColumnId", theParentColumnId);
					bundle.putString("columnName", column.getColumnName());
					bundle.putSerializable("column", column);
					intent.putExtras(bundle);
					if (sourceFragment != null){
						// 2800 is the request code that the fragment's onActivityResult receives.
						sourceFragment.startActivityForResult(intent, 2800);
					}else {
						mContext.startActivity(intent);
					}
				}
			});
		}
		return convertView;
	}

	//内部类显示Grid
	class ViewHolder {
		@Bind(R.id.topcolumn_griditem_image)
		ImageView topColumnGriditemImage;
		@Bind(R.id.topcolumn_griditem_title)
		TextView topColumnGriditemTitle;
		ViewHolder(View view) {
			ButterKnife.bind(this,view);
		}
	}
}
