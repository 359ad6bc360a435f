/*
 * Holds the app's layout, colour, scrolling and feature settings, filled from Android resources
 * when constructed. The constructor overwrites every field initializer except isConnWIFI,
 * isNetWorkAvailable and isNewWorkEnabled. The three image ratios keep their initializer values
 * only when their string resource fails to parse. After the integer positions are read, it derives
 * itemDetailList, the order of detail labels for an item, and then reads the saved network switch
 * from shared preferences. All fields are public and mutable, so other code can change them after
 * construction.
 */
package com.talvonix.product.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.talvonix.product.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 
 * App配置参数
 */
public class AppConfigBean {

	
	/**
	 * 卡片
	 */
	public boolean			isCard				= true;
	
	/**
	 * 卡片背景颜色
	 */
	public int 				cardBgColor			= Color.parseColor("#ffffff");
	
	/**
	 * 卡片间距
	 */
	public int 				cardMargin			= 4;
	
	/**
	 * 内容间距
	 */
	public int 				contentMargin		= 4;
	
	/**
	 * 图片与标题的间距
	 */
	public int				imageTitleMargin 	= 4;
	
	/**
	 * 多图之间的marging
	 */
	public int 				groupImageMargin 	= 2;
	
	/**
	 * 标题字体大小
	 */
	public int				titleSize			= 16;
	
	/**
	 * 标题颜色
	 */
	public int 				titleColor			= Color.parseColor("#414347");
	
	/**
	 * 标题颜色.已读
	 */
	public int 				titleIsReadColor	= Color.parseColor("#a7a7a7");
	
	/**
	 * 图片位置 true左false右
	 */
	public boolean imageIsLeft = false;
	
	
	/**
	 * 默认显示
	 */
	public int 				publicTime			= 1;
	/**
	 * publicTime through source are display positions: sortItemDetailList orders the detail labels
	 * by these values and leaves out any whose value is zero or less. tag is read but plays no
	 * part in that ordering.
	 */
	public int 				commentNum			= 2;
	public int 				readNum				= 3;
	public int 				tag					= 4;
	public int 				source				= 5;
	
	/**
	 * Ordered ITEM_DETAIL_TYPE_* codes, built only by sortItemDetailList during construction.
	 */
	public List<Integer> 	itemDetailList;
	
	public static final int ITEM_DETAIL_TYPE_TIME			= 0;
	public static final int ITEM_DETAIL_TYPE_COMMENTNUM 	= 1;
	public static final int ITEM_DETAIL_TYPE_READNUM		= 2;
	public static final int ITEM_DETAIL_TYPE_SOURCE			= 3;
	
	
	/**
	 * 滚动新闻是否自动滚动
	 */
	public boolean			isAutoScroll		= true;
	
	/**
	 * 滚动新闻滚动间隔时间
	 */
	public int 				timerInterval 		= 5;
	
	/**
	 * 是否显示新手指导
	 */
	public boolean 			showHelper 			= false;
	
	/**
	 * 新闻小图比例 
	 */
	public float 			newsSmallImageRatio	= 1.3f;
	
	/**
	 * 新闻大图比例
	 */
	public float 			newsBigImageRatio	= 1.78f;
	
	/**
	 * 新闻广告图比例
	 */
	public float 			newsAdImageRatio	= 4f;
	
	/**
	 * 垂直滚动
	 */
	public boolean 			isVerticalScroll	= false;
	
	/**
	 * 首页样式，0=普通样式，1=置顶样式
	 */
	public int				homeStyle;
	
	/**
	 * 置顶样式时作为TOP的标题
	 */
	public String 			topTitle;
	
	/**
	 * 首页普通样式
	 */
	public static final int HOME_STYLE_CLASSIC = 0;
	
	/**
	 * 首页置顶样式
	 */
	public static final int HOME_STYLE_TOP = 1;
	
	/**
	 * 启动动画设置
	 */
	public int 				startAnimation;
	
	/**
	 * 判断网络连接方式
	 */
	public boolean isConnWIFI = false;
	
	/**
	 * 判断是否有网络
	 */
	public boolean isNetWorkAvailable = false;
	
	/**
	 * 设置中的网络连接状态开关（默认 true）
	 */
	public boolean isSetOpen = false;
	
	/**
	 * 新闻阅读,是否保存无网络情况下阅读的新闻 true需要，false不需要
	 */
	public boolean isNewWorkEnabled = false;
	
	/**
	 * 新手指导动画
	 */
	public int 				helpAnimation;
	
	/**
	 * 第三方登陆按钮设置
	 */
	public String[]	thirdLoginSets;
	
	/**
	 * Reads every setting from the given context's resources; the context is used only inside this
	 * constructor and not stored.
	 */
	public AppConfigBean(Context context){
		this.cardBgColor = context.getResources().getColor(R.color.cardBgColor);
		// getDimensionPixelSize converts the dimension to whole pixels, so these margins and
		// titleSize hold pixel counts, not the plain numbers in the field initializers.
		this.cardMargin = context.getResources().getDimensionPixelSize(R.dimen.cardMargin);
		this.contentMargin = context.getResources().getDimensionPixelSize(R.dimen.contentMargin);
		this.imageTitleMargin = context.getResources().getDimensionPixelSize(R.dimen.imageTitleMargin);
		this.groupImageMargin = context.getResources().getDimensionPixelSize(R.dimen.groupImageMargin);
		this.titleSize = context.getResources().getDimensionPixelSize(R.dimen.titleSize);
		this.titleColor = context.getResources().getColor(R.color.titleColor);
		this.titleIsReadColor = context.getResources().getColor(R.color.titleIsReadColor);
		
		this.publicTime = context.getResources().getInteger(R.integer.publicTime);
		this.commentNum = context.getResources().getInteger(R.integer.commentNum);
		this.readNum = context.getResources().getInteger(R.integer.readNum);
		this.tag = context.getResources().getInteger(R.integer.tag);
		this.source = context.getResources().getInteger(R.integer.source);
		
		this.isCard = context.getResources().getBoolean(R.bool.isCard);
		this.imageIsLeft = context.getResources().getBoolean(R.bool.imageIsLeft);
		this.isAutoScroll = context.getResources().getBoolean(R.bool.isAutoScroll);
		this.timerInterval = context.getResources().getInteger(R.integer.timerInterval);
		this.showHelper = context.getResources().getBoolean(R.bool.showHelper);
		this.helpAnimation = context.getResources().getInteger(R.integer.helpAnimation);
		this.homeStyle = context.getResources().getInteger(R.integer.homeStyle);
		this.topTitle = context.getResources().getString(R.string.topTitle);
		this.isVerticalScroll = context.getResources().getBoolean(R.bool.isVerticalScroll);
		this.startAnimation = context.getResources().getInteger(R.integer.startAnimation);
		// A missing or non-numeric string makes the lookup or Float.valueOf throw. The exception
		// is printed and the initializer value stays in place, such as 1.3 for the small image.
		try {
			this.newsSmallImageRatio = Float.valueOf(context.getResources().getString(R.string.newsSmallImageRatio));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			this.newsBigImageRatio = Float.valueOf(context.getResources().getString(R.string.newsBigImageRatio));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			this.newsAdImageRatio = Float.valueOf(context.getResources().getString(R.string.newsAdImageRatio));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Must run after publicTime, commentNum, readNum and source are read above, since it
		// orders by their resource values.
		sortItemDetailList();
		thirdLoginSets = context.getResources().getStringArray(R.array.thirdLogin);
		
		//读取设置中保存的网络连接状态
		SharedPreferences preferences = context.getSharedPreferences("checkStateMsg", Context.MODE_PRIVATE);
		// Defaults to true when the connState key has never been saved, even though the field
		// initializer is false.
		isSetOpen = preferences.getBoolean("connState", true);
	}
	
	/**
	 * 设置为可设置卡片背景颜色时
	 * @param color
	 */
	public void setCardBgColor(int color) {
		this.cardBgColor = color;
	}
	
	public boolean resetFromJson(String json) {
		
		return false;
	}
	
	/**
	 * Sorts the four position values in ascending order and maps each back to its type code.
	 * Example: publicTime 1, commentNum 2, readNum 3, source 5 gives [TIME, COMMENTNUM, READNUM,
	 * SOURCE]; with readNum 0 the READNUM code is dropped. Equal values each match the first field
	 * in the order time, comment, read, source, so that field's code is added once per copy.
	 */
	private void sortItemDetailList() {
		List<Integer> list = new ArrayList<Integer>();
		
		list.add(publicTime);
		list.add(commentNum);
		list.add(readNum);
		list.add(source);
		
		Collections.sort(list);
		
		itemDetailList = new ArrayList<Integer>();
		for (int i : list) {
			if (i == publicTime) {
				if (i > 0) {
					itemDetailList.add(ITEM_DETAIL_TYPE_TIME);
				}
			} else if (i == commentNum) {
				if (i > 0) {
					itemDetailList.add(ITEM_DETAIL_TYPE_COMMENTNUM);
				}
			} else if (i == readNum) {
				if (i > 0) {
					itemDetailList.add(ITEM_DETAIL_TYPE_READNUM);
				}
			} else if (i == source) {
				if (i > 0) {
					itemDetailList.add(ITEM_DETAIL_TYPE_SOURCE);
				}
			}
		}
		
	}
}
