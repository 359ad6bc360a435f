/*
 * Shows a header strip with a swipeable image pager, the current page's title and an "n/total"
 * count, an entry that opens SwitchLocationActivity, and weather text. Each constructor stores its
 * inputs and then calls initHeaderInfo. That method inflates the layout into this view, wires the
 * pager adapter and indicator, reads the aspect ratio and fills the weather views. The context,
 * weather data and weather views are static, so every instance shares them. setWeatherData
 * rewrites the views bound by the most recent initHeaderInfo call. onMeasure sizes the view from
 * its width and ratio.
 */
package com.talvonix.product.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.bean.Weather;
import com.talvonix.product.home.ui.SwitchLocationActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 自定义头部view 
 *
 */
public class LocHeaderView extends LinearLayout {
	private static final String TAG = "LocHeaderView";
	/**
	 * Static and overwritten by every constructor; the static getWeatherIcon lists assets through
	 * whichever context was set last.
	 */
	public  static Context mContext;
    /**
     * Width divided by height, so a width of 1080 gives a height of (int)(1080/1.7778) = 607.
     * initHeaderInfo replaces it with the resource value when that value parses.
     */
    private  float ratio = 1.7778f;//默认值
	/**
	 * Used as the inflation root, so the inflated layout becomes this view's child content.
	 */
	private LocHeaderView instance=null;
	
	private ReaderApplication readApp=null;
	
	LayoutInflater inflater;
	
	public Activity mActivity = null;
	/** 图片viewpager **/
	public ViewPager viewPager;
	/** 切换地市入口 **/
	private LinearLayout showChangCity;
	/** 顶部切换地市提示文字 **/
	private TextView changeCityTextInfo;
	/** 顶部天气信息 **/
	private TextView locTopInfo;
	/** 标题 **/
	private TextView pagetitle;
	/** 当前页面值 **/
	private TextView pageCount;
	/** 图片title外层view **/
	private View singlePage;
	
	/** 当前字体样式 **/
	private SharedPreferences fontStyleMsg;
	
	private ArrayList<HashMap<String,String>> dataList=new ArrayList<HashMap<String,String>>();
	
	private LinearLayout header_dots;
	private int thisParentColumnId=0;
	private String thisParentColumnName="";
	private String columnId="";
	private ArrayList<View> dots_top=null;
	/**
	 * Number of real pages, used as the modulus for titles and the count text; while it is 0, page
	 * changes update neither.
	 */
	private int currentCounter=0;
	private int currentViewPagerItem=0;

	private int currentItem=0;
	
	/**
	 * The weather fields below are static, so the latest constructor or setWeatherData call
	 * decides what every instance shows.
	 */
	private static boolean isDay;
	private static String icon = "";
	private static String iconText = "";
	private static String temperature = "";
	private static String currentDay;//白天或夜晚
	
	private static Weather weatherResult;
	private static  TextView weatherIconText;
	private static  TextView temperatureText;
	private static  TextView temperatureText2;
	private static  ImageView weatherIcon;
	/**
	 * 底部指示条
	 */
	private UnderlinePageIndicator indicator;
	/**
	 * 页码适配器
	 */
	private NewsPagerAdapter adapter;
	private Column currentColumn;
	
	/**
	 * mActivity stays null when the context is not an Activity; the city-switch click starts its
	 * activity through mActivity.
	 */
	public LocHeaderView(Context context,List<ImageView> imageViews,String[] pagetitles) {
		super(context);
		instance=this;
		mContext=context;
		mActivity = context instanceof Activity ? (Activity) context : null;
		initHeaderInfo(context, imageViews, pagetitles);
	}
	/**
	 * 构造
	 * @param context
	 * @param imageViews
	 * @param pagetitles
	 */
	public LocHeaderView(Context context,List<ImageView> imageViews,String[] pagetitles,
			ArrayList<HashMap<String,String>> arraylist,
			int thisColID,
			String thisCol,
			String col,
			int counter,
			List PicBodyGroup,
			Column currentColumn,
			ReaderApplication readApp,
			final boolean isDayTime,
			Weather weatherResultT){
		// Fields are assigned before initHeaderInfo because that method reads isDay and
		// weatherResult.
		super(context);
		instance=this;
		mContext=context;
		mActivity = (Activity) mContext;
		this.readApp = readApp;
		this.dataList=arraylist;
		this.thisParentColumnId=thisColID;
		this.thisParentColumnName=thisCol;
		this.columnId=col;
		// Caps the page count at the number of data rows, so a counter of 5 with 3 rows gives 3.
		this.currentCounter=Math.min(counter,dataList.size());
		this.currentColumn =currentColumn;
		Log.i(TAG, "currentColumn==="+this.currentColumn);
		this.isDay=isDayTime;
		this.weatherResult = weatherResultT;
		initHeaderInfo(context, imageViews, pagetitles);
	}
	
	/**
	 * Builds a one-image header from the column's icon. pagetitles is still null when it is passed
	 * on, and currentCounter stays 0, so page changes set no title.
	 */
	public LocHeaderView(Context mContext,int imgPosition,String thisColName,String colId, Column currentColumn,ReaderApplication readApp,boolean isDay,Weather weatherResultT) {
		super(mContext);
		instance=this;
		LocHeaderView.mContext=mContext;
		mActivity = (Activity) LocHeaderView.mContext;
        this.readApp = readApp;
		// This value is what the city-switch click sends as "theParentColumnId".
		this.thisParentColumnId = imgPosition;
		
		this.thisParentColumnName = thisColName;
		this.columnId=colId;
		this.currentColumn = currentColumn;
		Log.i(TAG, "currentColumn==="+this.currentColumn);
		this.isDay=isDay;
		this.weatherResult = weatherResultT;
		imageViews = new ArrayList<ImageView>();

		ImageView imageView = new ImageView(mContext);
		imageView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		imageViews.add(imageView);
        
        String imaggeUrl;
        
        imaggeUrl = currentColumn.getPadIcon();
    	
        //判断是否有值，否则取备用字段
        if (StringUtils.isBlank(imaggeUrl)) {
        	imaggeUrl = currentColumn.getPhoneIcon();
        	
		}
        
		if(!StringUtils.isBlank(imaggeUrl)){
			
			// When isSetOpen is on, the image is loaded only on WIFI and otherwise shows the
			// default picture; when it is off, the image is always loaded.
			if (readApp.appConfigBean.isSetOpen) {
				if (readApp.appConfigBean.isConnWIFI) {
					Glide.with(LocHeaderView.mContext).load(imaggeUrl).crossFade().centerCrop().into(imageView);
				} else {
					imageView.setImageResource(R.drawable.list_image_default);

				}
			} else {
				Glide.with(LocHeaderView.mContext).load(imaggeUrl).crossFade().centerCrop().into(imageView);


			}
		
		}else{
			imageView.setImageResource(R.drawable.list_image_default);
		}
		
        
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        
		initHeaderInfo(mContext, imageViews, pagetitles);
	}
	
	public String[] getPagetitles() {
		return pagetitles;
	}
	public void setPagetitles(String[] pagetitles) {
		this.pagetitles = pagetitles;
	}
	
	public List<ImageView> getImageViews() {
		return imageViews;
	}
	public void setImageViews(List<ImageView> imageViews) {
		this.imageViews = imageViews;
	}
	/** 头部图集显示标题 **/
	public String[] pagetitles;

	public List<ImageView> imageViews;
	
	/**
	 * Changes the title and count modulus directly, without the cap the constructor applies.
	 */
	public void setHeaderCounter(int counter){
		currentCounter=counter;
	}
	
	/**
	 * Takes effect on the next measure pass. initHeaderInfo overwrites ratio while the view is
	 * constructed, so only a call made afterwards keeps its value.
	 */
	public void setRatio(float ratio){
		this.ratio = ratio;
	}
	
	/**
	 * 初始化头部view
	 */
	private void initHeaderInfo(Context context,List<ImageView> imageViews,String[] pagetitles){
		this.pagetitles = pagetitles;
		fontStyleMsg = mContext.getSharedPreferences("fontSytleMsg", Context.MODE_PRIVATE);
		inflater = LayoutInflater.from(mContext);
		// With this view as root, inflate attaches the layout and returns the root, so singlePage
		// is this view itself.
		singlePage = inflater.inflate(R.layout.loc_headerview_mian,instance);
		if( singlePage!=null)
		    singlePage.setBackgroundResource(R.drawable.list_image_default);
			
		viewPager = (ViewPager) singlePage.findViewById(R.id.viewpager);
		pagetitle = (TextView) singlePage.findViewById(R.id.title);
		pageCount = (TextView) singlePage.findViewById(R.id.page_count_tv);
		
	    
		//设置适配器
		adapter = new NewsPagerAdapter(imageViews);
		viewPager.setAdapter(adapter);
		
		 indicator = (UnderlinePageIndicator)singlePage.findViewById(R.id.indicator);
		    indicator.setViewPager(viewPager);
		    // Page selection reaches PageChangeListener through the indicator.
		    indicator.setOnPageChangeListener(new PageChangeListener());
		    
		    indicator.setFades(false);
		    
	 //顶部切换地市(提示文字)
		changeCityTextInfo =(TextView) singlePage.findViewById(R.id.local_changecity_textinfo);
		//顶部天气信息
		locTopInfo = (TextView) singlePage.findViewById(R.id.loc_top_textinfo);
		//读取配置的宽高比
		String ratioStr = getResources().getString(R.string.headrviewAspectRatio);
		// If the resource does not parse as a float, ratio keeps its earlier value.
		try{
			ratio = Float.valueOf(ratioStr);
		}catch(Exception e){
			Log.i(TAG, "当前配置的默认宽高比不正确，无法转换为浮点数");
		}
		
		showChangCity=(LinearLayout)singlePage.findViewById(R.id.loc_top_changcity);
		  //跳转切换地市标签
		showChangCity.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Opens the location switcher and passes the parent column id in the extras
					// bundle.
					Intent intent = new Intent(mActivity, SwitchLocationActivity.class);
			        Bundle b = new Bundle();
			        b.putInt("theParentColumnId", thisParentColumnId);
			        intent.putExtras(b);
			        mActivity.startActivity(intent);
				}
		});
		
		weatherIcon =(ImageView)singlePage.findViewById(R.id.loc_weather_icon);
		weatherIconText =(TextView)singlePage.findViewById(R.id.loc_weather_icon_text);
		temperatureText = (TextView)singlePage.findViewById(R.id.loc_weather_temperature_text);
		temperatureText2 =(TextView)singlePage.findViewById(R.id.loc_weather_temperature_text2); 
		
		
		// With null weather, the static values from an earlier call stay and are shown again.
		if(weatherResult!=null)
		{
			icon =  weatherResult.getIcon();//图标url
			iconText = weatherResult.getWeather();//天气名称 比如："小雨"
			temperature = weatherResult.getTemperature();//温度（带有两个温度 N/N)
		}
		if(!StringUtils.isBlank(icon))
		{
			//取值，在assets目录上
			String iconUrl = getWeatherIcon(icon);//图标url
			if(iconUrl!=null)
			{
				if(iconUrl.equals(""))
				{
				 //do nothing
				}else
				{
					
				}
			}
		}
		
		// The text is shown only when it is not blank and not the literal string "null".
		if(!StringUtils.isBlank(iconText)&&!iconText.equals("null")){//判断是否是null字符串
			if(!StringUtils.isBlank(iconText)&&weatherIconText!=null)
			 weatherIconText.setText(iconText);//小雨
			
			if(!StringUtils.isBlank(iconText)&&temperatureText2!=null)
			 temperatureText2.setText("局部"+iconText);//局部小雨
			
			if(!StringUtils.isBlank(temperature)&&temperatureText!=null)
			{//形如 9/18
			  // "9/18" becomes "9°C/18°C", and "9" becomes "9°C". Parts beyond the second are
			  // ignored, so "9/18/20" also gives "9°C/18°C".
			  String[] arr = temperature.split("/");//分拆温度
			  if(arr!=null&&arr.length>1)//有两个温度
			  temperatureText.setText(arr[0]+"°C"+"/"+arr[1]+"°C");//9°C/18°C
			  else//只有一个温度
			  temperatureText.setText(temperature+"°C");//9°C
				
			} 
		}
	}

	/**
	 * 更新天气数据
	 */
	public static void setWeatherData(boolean isDayTime,Weather weatherResultT){
		// Writes into the static views bound by the last initHeaderInfo call; each view is skipped
		// while it is still null.
		isDay=isDayTime;
		weatherResult = weatherResultT;
		if(weatherResult!=null)
		{
			icon =  weatherResult.getIcon();//图标url
			iconText = weatherResult.getWeather();//天气名称
			temperature = weatherResult.getTemperature();//温度
		}
		if(!StringUtils.isBlank(icon))
		{
			String iconUrl = getWeatherIcon(icon);//图标url
			if(iconUrl!=null)
			{
				if(iconUrl.equals(""))
				{
				 //do nothing
				}else
				{
					
				}
			}
		}
		
		if(!StringUtils.isBlank(iconText)&&!iconText.equals("null")){//判断是否是null字符串
			if(!StringUtils.isBlank(iconText)&&weatherIconText!=null)
			 weatherIconText.setText(iconText);
			
			if(!StringUtils.isBlank(iconText)&&temperatureText2!=null)
			 temperatureText2.setText("局部"+iconText);
			
			if(!StringUtils.isBlank(temperature)&&temperatureText!=null)
			{
			  String[] arr = temperature.split("/");//分拆温度
			  if(arr!=null&&arr.length>1)
			  temperatureText.setText(arr[0]+"°C"+"/"+arr[1]+"°C");
			  else
			  temperatureText.setText(temperature+"°C");
				
			} 
		}
		Log.i(TAG, "更新了天气数据完毕");
	}

	/**
	 * 在assets目录中按白天或夜晚查找天气图标
	 * @param iconName
	 * @return 图标地址，找不到返回null
	 */
	public static String getWeatherIcon(String iconName){
		if(isDay){
			currentDay = "day";
		}else{
			currentDay = "night";
		}
		String iconDir = "icon/"+currentDay;
		try{
			String[] files = mContext.getAssets().list(iconDir);
			for(int i=0;i<files.length;i++){
				if(files[i].contains(iconName)){
					return "assets://"+iconDir+"/"+files[i];
				}
			}
			return null;
		}catch(IOException e){
			return "assets://icon/day/undefined.png";
		}
	}

	/**
	 * 图集适配器
	 */
	private class NewsPagerAdapter extends PagerAdapter{
		
		List<ImageView>imageViews;
		public List<ImageView> getViews(){
			return imageViews;
		}
		public void setViews(List<ImageView> views){
			this.imageViews=views;
		}

		public NewsPagerAdapter(List<ImageView> views){
			imageViews = views;
		}

		// 获取当前窗体界面数
		public int getCount() {
			// With two or more images it reports 200 pages, so the pager can be swiped far in
			// either direction and pages map back to images by modulo.
			if(imageViews==null||imageViews.size()==0)
				return 0;
			else if(imageViews.size()==1)
				return 1;
			else
				return 200;
		}

		public boolean isViewFromObject(View view, Object object) {
			return view==object;
		}

		// 不移除view，view在instantiateItem中重新挂载
		public void destroyItem(View container, int position, Object object) {
			
		}

		@Override
		public void finishUpdate(View container) {//container是ViewPager 
			
		}

		// 当请求一个索引为position的view时会调用此方法
		public Object instantiateItem(View container, int position) {//container是ViewPager,position是当前页码，从0开始
			
			// Maps the pager position to an image, so position 7 with 3 images uses index 1. A
			// negative remainder is shifted up by the list size.
			int itemIndex = position%imageViews.size();
			if(itemIndex<0){
				itemIndex =imageViews.size()+itemIndex;
			}
			ImageView view=imageViews.get(itemIndex) ;
           
			// destroyItem leaves views attached, and several pages share one ImageView, so the
			// view is detached from its old parent before it is added.
			ViewParent vp=view.getParent();
			if (vp!=null){
				ViewGroup parent = (ViewGroup)vp;
				parent.removeView(view);
			}

			((ViewGroup) container).addView(view);
			return view;
		}

		@Override
		public void notifyDataSetChanged() {
			
			super.notifyDataSetChanged();
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public Parcelable saveState() {
			// Returns no saved state, so the pager restores nothing from this adapter.
			return null;
		}

		@Override
		public void startUpdate(View container) {
			
			
		}
		
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes notifyDataSetChanged recreate every page rather than keep the
			// current ones.
			return PagerAdapter.POSITION_NONE; 
		}
	}

	/* 圆圈切换线程 */
	private class MyRunnable implements Runnable{

		@Override
		public void run() {
			// Advances the target item and wraps it at currentCounter, so with 3 pages, 2 goes to
			// 0.
			currentViewPagerItem++;
		    if(currentCounter>0)
		    	currentViewPagerItem = currentViewPagerItem%currentCounter;
			
			String valstr1=mActivity.getApplicationContext().getString(R.string.newslist_header_circleplay_time_space);
			if(valstr1!=null){
				try{
					Integer.parseInt(valstr1);
		    	}catch (Exception e) {
					e.printStackTrace();
				}
		    }
		}

	}
	
	 private Handler handler=new Handler() {

		 
			@Override
			public void handleMessage(Message msg) {
		         // Moves the pager to the position the runnable computed.
		         viewPager.setCurrentItem(currentViewPagerItem);

			}

		};
	

	/**
	 * 滑动事件监听器
	 * 
	 */
	private class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(final int position) {
			
			Log.i(TAG, "onPageSelected:position:-->"+position);
		
			//记录当前 HeaderView 位置
			SharedPreferences readerMsg = mContext.getSharedPreferences("readerMsg",Context.MODE_PRIVATE);
			SharedPreferences.Editor editor =readerMsg.edit();
			editor.remove("HeaderItem");
			editor.commit();
			readerMsg.edit().putInt("HeaderItem",position).commit();
			currentItem=position;
			if(pagetitles!=null&&currentCounter>0){
				// Position 7 with 3 pages shows the title at index 1 and the count "2/3".
				pagetitle.setText((pagetitles[position%currentCounter]));
				//设置当前位置值
				pageCount.setText((position%currentCounter+1)+"/"+currentCounter);
			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
	}
	
	/**
	 * 初始化头部的点
	 */
	private void initDot()
    {
		// Makes one dot per page, up to the number of data rows; only the first dot starts as
		// focused.
		dots_top=new ArrayList<View>();
		header_dots=(LinearLayout)singlePage.findViewById(R.id.header_ll_dots);
        for(int i=0;i<Math.min(currentCounter,dataList.size());i++){
        	createDot(i,dots_top,header_dots,R.drawable.focused,R.drawable.normal);
        }
    }
	
	/**
	 * 更新数据，刷新视图
	 * @param imageViews
	 * @param pagetitles
	 */
	public void  updateDataSet(List<ImageView> imageViews ,String [] pagetitles){
		// Empty titles leave the adapter and pager unchanged.
		if(pagetitles.length==0){
			return;
			
		}
		// The adapter swaps lists without copying, so the caller's list becomes the one the pager
		// reads.
		adapter.setViews(imageViews);
		this.pagetitles = pagetitles;
		SharedPreferences readerMsg = mContext.getSharedPreferences("readerMsg", Context.MODE_PRIVATE);
		readerMsg.getInt("HeaderItem", 0);
		SharedPreferences.Editor editor =readerMsg.edit();
		// Clears the saved position because the pager returns to page 0 below.
		editor.remove("HeaderItem");
		editor.commit();
		if(pagetitles.length>0){
			indicator.setCurrentItem(0);
			pagetitle.setText((pagetitles[0]));
		}
		// Because getItemPosition returns POSITION_NONE, this rebuilds every page from the new
		// image list.
		adapter.notifyDataSetChanged();
		indicator.notifyDataSetChanged();
		singlePage.postInvalidate();
		
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		MeasureSpec.toString(widthMeasureSpec);
		MeasureSpec.toString(heightMeasureSpec);
		// Height follows from width alone, whatever the parent's height spec says.
		int  width = MeasureSpec.getSize(widthMeasureSpec);
    	int  height = (int)(width/ratio);
    	MeasureSpec.getMode(heightMeasureSpec);
    	MeasureSpec.toString(MeasureSpec.getMode(widthMeasureSpec));
    	MeasureSpec.toString(height);
    	setMeasuredDimension(width, height);
    	// Children get exact specs, so the pager fills the computed box.
    	measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		
	}
	
	/**
	 * 创建点
	 * @param position
	 * @param dots
	 * @param ll_dots
	 * @param focusedId
	 * @param normalId
	 */
	private void createDot(int position,ArrayList<View> dots,LinearLayout ll_dots,int focusedId,int normalId){
		// Each dot is 20 by 20 pixels with 8-pixel side and bottom margins, both given in raw
		// pixels.
		View dot= new View(mContext);
		LayoutParams selfParams1=
	            new LinearLayout.LayoutParams(20,20);
		selfParams1.setMargins(8, 0,8 , 8);
            if(position==0){
            	dot.setBackgroundResource(focusedId);
            }else{
            	dot.setBackgroundResource(normalId);
            }
            ll_dots.addView(dot,selfParams1);
            dots.add(dot);
	}

}
