/*
 * Drives the upper grid of a column-editing screen. It shows the chosen columns of one parent
 * column and highlights the one at the shared static currentIndex. In the static isLong mode it
 * shows a delete icon on every item past the first fixedCount. Tapping that icon moves the column
 * into the underColumns list, which a CustomUnderColumnAdapter and its GridView display. It then
 * refreshes both grids, stores both lists in the WelcomeService cache and notifies the
 * OnColumnsDeleteChangeListener. setAdboveAdapterData, setUnderAdapter and setUnderGridView must
 * all run before delete mode is used, because the click handler reads what all three set.
 */
package com.talvonix.product.home.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.view.DragGridView;
import com.talvonix.product.welcome.beans.ColumnsResponse;
import com.talvonix.product.welcome.model.WelcomeService;

import java.util.ArrayList;

public class CustomAboveColumnAdapter extends BaseAdapter {
	private ArrayList<Column> columns = new ArrayList<Column>();
	private LayoutInflater mInflater;
	private Context mContext;
	private int mHidePosition = -1;
	protected String TAG = CustomAboveColumnAdapter.class.getSimpleName();
	/**
	 * Parent column id; it forms part of both cache keys written when a column is deleted.
	 */
	private int theParentColumnId;
	private String selectorColumnName;
	ReaderApplication readApp;
	
	public CustomUnderColumnAdapter underAdatper;
	public ArrayList<Column> underColumns;
	private GridView underGridView;//已隐藏的下面的列表

	public CustomAboveColumnAdapter() {
	}

	/**
	 * The context's application must be a ReaderApplication, since it is cast to read the
	 * night-mode flag. fixedcount is how many leading columns never get a delete icon and always
	 * get the dimmed style.
	 */
	public CustomAboveColumnAdapter(Context context,int theParentColumnId,OnColumnsDeleteChangeListener onColumnsDeleteChangeListener,int fixedcount) {
		this.mContext = context;
		this.theParentColumnId = theParentColumnId;
		this.mInflater = LayoutInflater.from(mContext);
		this.onColumnsDeleteChangeListener = onColumnsDeleteChangeListener;
		
		readApp = (ReaderApplication) mContext.getApplicationContext();
		
		fixedCount = fixedcount;
	}

	/**
	 * Keeps the given lists themselves rather than copies, so deleting an item here also changes
	 * the caller's lists.
	 */
	public void setAdboveAdapterData(ArrayList<Column> columns,ArrayList<Column> undercolumns) {
		this.columns = columns;
		this.underColumns = undercolumns;
	}
	
	public void setUnderAdapter(CustomUnderColumnAdapter underAdatper){
		this.underAdatper = underAdatper;
	}
	
	public void setUnderGridView(GridView underGridView){
		this.underGridView = underGridView;
		
	}
	
	@Override
	public int getCount() {
		return columns == null ? 0 : columns.size();
	}

	@Override
	public Object getItem(int position) {
		return columns.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Both are static, so the selected index and the delete mode are shared by every instance of
	 * this adapter.
	 */
	public static int currentIndex=0;
	public static boolean isLong;
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// A new item view is inflated on each call, and convertView is never reused.
		convertView = mInflater.inflate(R.layout.custom_gridview_item, parent, false);

		TextView itemTextView = (TextView) convertView
				.findViewById(R.id.custom_item_text);
		
		ImageView itemImageView = (ImageView) convertView.findViewById(R.id.custom_item_image);
		
		
		if(currentIndex == position){
			selectorColumnName = itemTextView.getText().toString();
			itemTextView.setTextColor(mContext.getResources().getColor(R.color.theme_color));
		}else{
			if(readApp.isNight){
				itemTextView.setTextColor(mContext.getResources().getColor(R.color.white));
			}else{
				itemTextView.setTextColor(mContext.getResources().getColor(R.color.text_color_333));
			}
		}
		// Pulls an out-of-range index back to 0, for instance the -1 left after the first item is
		// deleted while it is selected.
		if (currentIndex > getCount()-1 || currentIndex < 0) {
			currentIndex = 0;
		}
		
		itemTextView.setText(columns.get(position).getColumnName());
		// Fixed columns get the dimmed text color and the card background, which replaces the
		// selection color set above.
		if (position < this.fixedCount && !TextUtils.isEmpty(columns.get(position).getColumnName())) {
			if(readApp.isNight){
				itemTextView.setTextColor(mContext.getResources().getColor(R.color.white));
			}else{
				itemTextView.setTextColor(mContext.getResources().getColor(R.color.text_color_999));
			}
			itemTextView.setBackgroundResource(R.color.cardBgColor);
		} 
		if(isLong){
			if(position >= fixedCount){
				itemImageView.setVisibility(View.VISIBLE);
				DragGridView.status = true;
				itemImageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Column column = columns.get(position);
						boolean isExist = false;
						for (Column underColumn : underColumns) {
							if (underColumn.getColumnName().equals(column.getColumnName())) {
								isExist = true;
							}
						}
						if (!isExist) {
							underColumns.add(column);
						}
						Log.i(TAG, "underColumns.size()==="+underColumns.size());
						for (int i = 0; i < underColumns.size(); i++) {
							Log.i(TAG, "i=="+i+",=="+underColumns.get(i).toString());
						}
						
						// Keeps the selection on the same column when an earlier column is
						// removed. With currentIndex 3, deleting position 1 gives 2. Deleting
						// position 3 itself also gives 2, the previous item.
						if(currentIndex >-1 && currentIndex >= position){
							currentIndex--;
						}
						// The under grid is refreshed before the removal and then scrolled to its
						// last entry, where a newly appended column sits.
						underAdatper.setUnderAdapterData(underColumns);
						underAdatper.notifyDataSetChanged();
						columns.remove(position);//将此item remove掉
						underGridView.setSelection(underAdatper.getCount()-1);
						notifyDataSetChanged();
						// Both lists are copied into fresh responses and cached under keys built
						// from the parent column id and the site id.
						ColumnsResponse columnsResponse = new ColumnsResponse();
						columnsResponse.columns = new ArrayList<Column>();
						columnsResponse.columns.addAll(columns);
						
						ColumnsResponse unSelectedColumnsResponse = new ColumnsResponse();
						unSelectedColumnsResponse.columns = new ArrayList<Column>();
						unSelectedColumnsResponse.columns.addAll(underColumns);
						
						for(Column mColumn:columns){
							Log.i(TAG,TAG+"AAAA-0:" + mColumn.getColumnName());
						}
						for(Column mColumn:underColumns){
							Log.i(TAG,TAG+"AAAA-1:" + mColumn.getColumnName());
						}
						WelcomeService.getInstance().mCache.put("cache_selected_columns_"+theParentColumnId+"_siteID_"+ReaderApplication.siteid, columnsResponse);
						WelcomeService.getInstance().mCache.put("cache_unselected_columns_"+theParentColumnId+"_siteID_"+ReaderApplication.siteid, unSelectedColumnsResponse);
						onColumnsDeleteChangeListener.chosenColumnsDeleteChange(true);
					}
				});
			}else{
				itemImageView.setVisibility(View.GONE);
				DragGridView.status = false;
			}
		}else{
			itemImageView.setVisibility(View.GONE);
			DragGridView.status = false;
		}
		
		return convertView;
	}

		public void setItemHide(int position) {
			mHidePosition = position;
			notifyDataSetChanged();
		}

		private OnColumnsDeleteChangeListener onColumnsDeleteChangeListener;
		private int fixedCount;
		public interface OnColumnsDeleteChangeListener{
			void chosenColumnsDeleteChange(boolean isRefresh);
		}
		
	private void againCreateColumns() {
	}

}
