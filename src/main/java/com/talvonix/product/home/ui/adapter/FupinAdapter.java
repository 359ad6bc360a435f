/*
 * Lists fundraising items, each a string map, showing the title, praise count, target, expiry
 * date, an image and a status tag. A tap on the heart area submits a praise through PriseUtils
 * while the item has not expired, and posts success on the EventBus. A tap on the row records a
 * click event, grays the title and opens NewsDetailActivity with the item's data. The static
 * getStatus and isExpired derive the tag from the expiry date and the two praise counts. isMyHeart
 * checks an id against the application's fupinPriseList.
 */
package com.talvonix.product.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.common.ReadStatusHelper;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.util.PriseUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.XY5EventSubmitUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FupinAdapter extends BaseAdapter {
	private static final String TAG = "FupinAdapter";
	LayoutInflater mInflater;
	List<HashMap<String,String>> dataList; 
	ReaderApplication readApp;
	Column column;
	

	Context mContext;

	/**
	 * The context's application must be a ReaderApplication. column supplies the ids and names
	 * sent with click events and passed to the detail screen.
	 */
	public FupinAdapter(Context mContext, List<HashMap<String,String>> dataList, Column column) {
		this.mContext = mContext;
		this.dataList = dataList;
		this.mInflater = LayoutInflater.from(mContext);
		this.column = column;
		readApp = (ReaderApplication) mContext.getApplicationContext();
	}
		

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public HashMap<String,String> getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		TextView titleView = null;//主题名称
	    TextView heartCountTV = null;//点赞数量 
	    ImageView heartImageViwe=null;//爱心图片
	    ImageView imageView=null;//配图
	    TextView endtimeView=null;//结束时间
	    TextView tagView=null;//新闻tag
	    TextView targetHeartCount;//目标爱心数
	    View heart_layout;
	}
	

	/**
	 * Returns one of three outcomes. An item that has not expired is ongoing. After expiry, a
	 * target of 100 with 80 praises means ended, while 100 of 100 counts as success, because only
	 * a target strictly above the count means ended.
	 */
	public static String getStatus(String date,int targetPraise,int partakePraise){
		 if(isExpired(date)){//已过期
			 if(targetPraise>partakePraise){
				 return "募集结束";
			 }else{
				 return "募集成功";
			 }
		 }else{
			 return "募集中";
		 }
	} 
	
	/**
	 * Parses the date as yyyy-MM-dd and adds one day, so an item stays open through its whole
	 * expiry day and counts as expired only from the following midnight. A null or unparsable date
	 * is printed and treated as not expired.
	 */
	public static boolean isExpired(String date){		
		 SimpleDateFormat
		 sdf=new SimpleDateFormat("yyyy-MM-dd");
		 try {
			Date d=sdf.parse(date);
			Calendar c = Calendar.getInstance();
			c.setTime(d);
			c.add(Calendar.DAY_OF_YEAR, 1);
			d = c.getTime();
			//获得当前日期
			Date n= new Date();
			return n.after(d);
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		 return false;
	} 
	
	/**
	 * 判断是否为自己的爱心
	 *@param eventID
	 * @return 
	 */
	public boolean isMyHeart(int eventID){
		if(readApp.fupinPriseList !=null ){
			if(readApp.fupinPriseList.contains(eventID)){
				return true;
			}
		}
		return false;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final View convertViewFinal;
		final HashMap<String,String> dataMap = dataList.get(position);
		ViewHolder holder = null;
		// Views are inflated once and reused through the ViewHolder, so every field and listener
		// below is set again on each bind.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.newslistview_item_fupin, null);

			holder = new ViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
			holder.heartCountTV=(TextView) convertView.findViewById(R.id.heart_count);
			holder.heartImageViwe=(ImageView) convertView.findViewById(R.id.heart_img);
			holder.imageView = (ImageView) convertView.findViewById(R.id.news_item_image);
			holder.endtimeView = (TextView) convertView.findViewById(R.id.time);
			holder.tagView=(TextView) convertView.findViewById(R.id.tv_newsitem_tag);
			holder.targetHeartCount=(TextView) convertView.findViewById(R.id.target_prise);
			holder.heart_layout=convertView.findViewById(R.id.heart_layout);
			
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		convertViewFinal = convertView;
		
		
		holder.titleView.setText(MapUtils.getString(dataMap, "title"));//爱心主体名称
		holder.heartCountTV.setText(MapUtils.getString(dataMap, "countPraise"));//点赞数量
	//是否点过赞
		if(isMyHeart(MapUtils.getInteger(dataMap, "fileId"))){
			holder.heartImageViwe.setImageResource(R.drawable.heart_selected);
		}else{
			holder.heartImageViwe.setImageResource(R.drawable.heart_nomal);
		}
		
		//点赞动作
		holder.heart_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Expired items are refused locally with a toast. Otherwise the praise is sent
				// with the account info, fileId and expiry date. On success only a FupinHeartClick
				// event carrying the fileId is posted, and the row itself is not changed here.
				if(!isExpired(MapUtils.getString(dataMap, "expiryDate"))){
					PriseUtils.submitFupinPirse(new PriseUtils.PirseSubmitCallback() {
						
						@Override
						public void onSuccess(String object) {
							EventBus.getDefault().post(new MessageEvent.FupinHeartClick(MapUtils.getInteger(dataMap, "fileId")));
						}
						
						@Override
						public void onStart() {
							
						}
						
						@Override
						public void onFail(String errorMsg) {
							ToastUtils.showShort(mContext, "点赞失败："+errorMsg);
						}
					}, mContext,readApp.getAccountInfo(), MapUtils.getInteger(dataMap, "fileId"), MapUtils.getString(dataMap, "expiryDate"));
				}else{
					ToastUtils.showShort(mContext, "募集已结束");
				}
			}
		});

		String url;
		// Picks the image from picBig, falls back to picMiddle when picBig is blank, then to
		// picSmall when that is blank too.
		if(StringUtils.isBlank(MapUtils.getString(dataMap, "picBig"))){
			url = MapUtils.getString(dataMap, "picMiddle");
		}else{
			url = MapUtils.getString(dataMap, "picBig");
		}
		if(StringUtils.isBlank(url)){
			url = MapUtils.getString(dataMap, "picSmall");
		}
		final String imageUrl = url;
		// When isSetOpen is on, images load only while isConnWIFI is true, and the default picture
		// is shown otherwise. With it off, images always load.
		if (readApp.appConfigBean.isSetOpen) {
			if (readApp.appConfigBean.isConnWIFI) {
				Glide.with(mContext)
					.load(imageUrl)
					.centerCrop()
					.crossFade()
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.placeholder(R.drawable.list_image_default_big)
					.into(holder.imageView);
			} else {
				holder.imageView.setImageResource(R.drawable.list_image_default_big);
			}
		} else {
			Glide.with(mContext)
			.load(imageUrl)
			.centerCrop()
			.crossFade()
			.diskCacheStrategy(DiskCacheStrategy.ALL)
			.placeholder(R.drawable.list_image_default_big)
			.into(holder.imageView);
		}
		holder.endtimeView.setText("截止日期:"+MapUtils.getString(dataMap, "expiryDate"));//活动结束时间
		holder.targetHeartCount.setText("目标爱心数:"+MapUtils.getString(dataMap, "targetPraise"));//目标点赞
		String status=getStatus(MapUtils.getString(dataMap, "expiryDate"), MapUtils.getInteger(dataMap, "targetPraise"), MapUtils.getInteger(dataMap, "countPraise"));//活动状态
		holder.tagView.setText(status);
		final TextView titleView = holder.titleView;
		// The listener is bound per row with this row's map, its position and the chosen image
		// URL.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dealItemClick(titleView, null, dataMap, position, imageUrl);
			}
		});
		
		// Read-state coloring applies only when marking is enabled. mContext must then be an
		// Activity, because it is cast for the lookup by fileId.
		if(ReadStatusHelper.isReadStatusMarked(mContext)) {
			if (ReadStatusHelper.isRead((Activity) mContext,mContext, MapUtils.getInteger(dataMap, "fileId"))) {
				//如果是已读, 则设置文字颜色(置灰)
				if (holder.titleView != null) {
					holder.titleView.setTextColor(Color.parseColor("#a7a7a7"));
				}

			} else {
				//如果是未读，则设置文字颜色(置黑)
				if (holder.titleView != null) {
					holder.titleView.setTextColor(Color.parseColor("#414347"));
				}
			}
		}

		return convertViewFinal;
	}
	
	protected void dealItemClick(final TextView titleTView, TextView timeTView, final HashMap<String, String> dataMap, final int currentPosition, final String imageUrl) {
		
		// Reports the click with the fileId and the column's full node name before anything else.
		XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(dataMap, "fileId"), column.getFullNodeName());
		
		//如果文章被点击，则文章标题变灰
			if (titleTView != null) {
				// Grays the title at once, using the same color getView uses for read items.
				titleTView.setTextColor(Color.parseColor("#a7a7a7"));
			}

		Log.i(TAG, "点击了新闻");
		
		MapUtils.getString(dataMap, "contentUrl");
		Log.i(TAG, "此新闻稿件中没有视频信息");

		// The extras carry the fileId under both theNewsID and news_id, the column id as a string
		// and as an int, and the image URL as imageUrl and leftImageUrl. currentID and
		// totalCounter give the row's place in the list.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("imageUrl", imageUrl);
		bundle.putString("columnId", "" + column.getColumnId());
		bundle.putBoolean("isScore",false);
		bundle.putInt("totalCounter", dataList.size());
		bundle.putInt("currentID",currentPosition);
		bundle.putInt("theNewsID", MapUtils.getInteger(dataMap, "fileId"));
		bundle.putInt("thisParentColumnId", column.getColumnId());
		bundle.putInt("countPraise", MapUtils.getInteger(dataMap, "countPraise"));

		bundle.putString("thisParentColumnName",
				column.getColumnName());
		bundle.putString("fullNodeName", column.getFullNodeName());
		bundle.putInt("news_id", MapUtils.getInteger(dataMap, "fileId"));//新闻id
		bundle.putInt("column_id", column.getColumnId());
		bundle.putString("leftImageUrl", imageUrl);
		bundle.putString("theTitle",MapUtils.getString(dataMap, "title"));
		
		// Also writes articleType into the row's own map, so the value stays with that item in
		// dataList after the click.
		dataMap.put("articleType", "100");
		bundle.putString("articleType", "100");
		
		intent.putExtras(bundle);
		intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
		mContext.startActivity(intent);
	}

}
