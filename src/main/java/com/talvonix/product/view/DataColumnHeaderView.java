/*
 * A header view that inflates its layout into itself and collects four slots of title, price and
 * change text plus a change icon into parallel lists, each indexed 0 to 3. updateShareData writes
 * entry i of the given list into slot i and picks the icon from the sign of its change value. The
 * time text is set on its own through setDataTimeText. The Context passed in must be an Activity,
 * because it is cast during init.
 */
package com.talvonix.product.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;

import java.util.ArrayList;
import java.util.HashMap;

public class DataColumnHeaderView extends LinearLayout {
	
	private static final String TAG = "DataColumnHeaderView";
	private DataColumnHeaderView instance = null;
	private Context mContext = null;
	// Activity
	public Activity mActivity = null;
	
	private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String,String>>();
	private int thisParentColumnId = 0;
	private String thisParentColumnName = "";
	private String columnId = "";
	private String dataStr = "";
	
	private ArrayList<HashMap<String, Object>> resList = new ArrayList<HashMap<String, Object>>();
	
	private View singlePage;
	LayoutInflater inflater;
	
	/**
	 * Each header keeps its own views, and the setters below update only that header.
	 */
	private ArrayList<TextView> titles = new ArrayList<TextView>();
	/**
	 * Same slot order as titles: index i in every list belongs to header slot i+1.
	 */
	private ArrayList<TextView> prices = new ArrayList<TextView>();
	private ArrayList<TextView> changes = new ArrayList<TextView>();
	private TextView timeText;
	private ArrayList<ImageView> changeImages = new ArrayList<ImageView>();
	
	
	private TextView title1,title2,title3,title4;
	private TextView price1,price2,price3,price4;
	private TextView change1,change2,change3,change4;
	private ImageView changeimage1,changeimage2,changeimage3,changeimage4;

	public DataColumnHeaderView(Context context) {
		super(context);
		initHeaderInfo(context);
	}
	
	
	/**
	 * Inflates and binds the views first, then records the column values. Nothing shown here draws
	 * dataArr; the slots fill only through setShareData.
	 */
	public DataColumnHeaderView(Context context,ArrayList<HashMap<String, String>> dataArr,int thisParentColumnId
			,String thisParentColumnName,String columnId) {
		super(context);		
		initHeaderInfo(context);
		
		this.dataList = dataArr;
		this.thisParentColumnId = thisParentColumnId;
		this.thisParentColumnName = thisParentColumnName;
		this.columnId = columnId;
	}

	
	private void initHeaderInfo(Context context) {
		instance = this;
		mContext = context;
		
		// Throws ClassCastException if the context is not an Activity, for example an application
		// context.
		mActivity = (Activity) mContext;
		
		inflater = LayoutInflater.from(mContext);
		
		// Passing this view as root attaches the inflated layout as its children, so singlePage is
		// this header itself and findViewById searches its own subtree.
		singlePage = inflater.inflate(R.layout.datacolumn_headerview, instance);
		initView(singlePage);
		
	
	}
	
	
	private void initView(View page) {
		
		timeText = (TextView) page.findViewById(R.id.datacolumn_header_time);
			
		title1 = (TextView) page.findViewById(R.id.datacolumn_header_title1);
		title2 = (TextView) page.findViewById(R.id.datacolumn_header_title2);
		title3 = (TextView) page.findViewById(R.id.datacolumn_header_title3);
		title4 = (TextView) page.findViewById(R.id.datacolumn_header_title4);
		
		price1 = (TextView) page.findViewById(R.id.datacolumn_header_price1);
		price2 = (TextView) page.findViewById(R.id.datacolumn_header_price2);
		price3 = (TextView) page.findViewById(R.id.datacolumn_header_price3);
		price4 = (TextView) page.findViewById(R.id.datacolumn_header_price4);
		change1 = (TextView) page.findViewById(R.id.datacolumn_header_changetext1);
		change2 = (TextView) page.findViewById(R.id.datacolumn_header_changetext2);
		change3 = (TextView) page.findViewById(R.id.datacolumn_header_changetext3);
		change4 = (TextView) page.findViewById(R.id.datacolumn_header_changetext4);
		changeimage1 = (ImageView) page.findViewById(R.id.datacolumn_header_changeimage1);
		changeimage2 = (ImageView) page.findViewById(R.id.datacolumn_header_changeimage2);
		changeimage3 = (ImageView) page.findViewById(R.id.datacolumn_header_changeimage3);
		changeimage4 = (ImageView) page.findViewById(R.id.datacolumn_header_changeimage4);
		
		// Clearing before adding keeps each list at exactly four entries in slot order.
		titles.clear();
		titles.add(title1);
		titles.add(title2);
		titles.add(title3);
		titles.add(title4);
		prices.clear();
		prices.add(price1);
		prices.add(price2);
		prices.add(price3);
		prices.add(price4);
		changes.clear();
		changes.add(change1);
		changes.add(change2);
		changes.add(change3);
		changes.add(change4);
		changeImages.clear();
		changeImages.add(changeimage1);
		changeImages.add(changeimage2);
		changeImages.add(changeimage3);
		changeImages.add(changeimage4);
		
	
	}
	
	public void setDataTimeText(String datetime){
		
		
		// Guards against a layout that lacks the time view id.
		if(timeText != null){
			
			// A blank time keeps the previous text.
			if(!StringUtils.isBlank(datetime)){
			
			timeText.setText(datetime);
		}
	}}
	
	public void setShareData(ArrayList<HashMap<String, Object>> shareData){
		
		updateShareData(shareData);
	}
	
private void updateShareData(ArrayList<HashMap<String, Object>> shareData){
		
		// A null or empty list leaves all four slots showing their previous values.
		if(shareData != null && shareData.size() > 0){
			
			int len = shareData.size();
			
			// The list may hold at most four entries; a fifth would index past the slot lists and
			// throw IndexOutOfBoundsException.
			for(int i = 0;i<len;i++){
				
				HashMap<String, Object> item = shareData.get(i);
				
				// A null or empty entry is skipped, so that slot keeps whatever it showed before.
				if(item != null && item.size() > 0){
					
					
					String title = (String) item.get("title");
					String price = (String) item.get("price");
					String change = (String) item.get("change");
					// Every non-empty entry must carry an Integer under "chg"; unboxing a missing
					// value throws NullPointerException.
					int chg = (Integer)item.get("chg");
					// The sign chooses the icon. For example, chg = 0 hides it with GONE so it
					// takes no space, chg = 5 shows rise, and chg = -3 shows down.
					if(chg == 0){
						changeImages.get(i).setVisibility(View.GONE);
					}else if(chg > 0){
						changeImages.get(i).setVisibility(View.VISIBLE);
						changeImages.get(i).setImageResource(R.drawable.rise);
					}else{
						changeImages.get(i).setVisibility(View.VISIBLE);
						changeImages.get(i).setImageResource(R.drawable.down);
					}
	                
					titles.get(i).setText(title);
					prices.get(i).setText(price);
					changes.get(i).setText(change);
				}
			}
		}
	}
	
}
