/*
 * Describes one column as a Serializable record, starting with a large set of int codes for
 * channel, column, member and position types. After the codes comes per-column state such as id,
 * name, icons, type, style and a nested list of child columns. Type and style are kept as strings
 * and turned into ints on demand by getColumnTypeIndex and getColumnStyleIndex, both of which fall
 * back to 0. Identity rests on columnId alone: equals and hashCode both use it, so collections
 * treat columns with the same id as one. Several accessor pairs read or write the same field under
 * different names, and many fields are also public.
 */
package com.talvonix.product.bean;

import com.galvovex.mobile.common.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 栏目
 */
public class Column implements Serializable {
	/**
	 * With the UID fixed, serialization does not compute one from the class shape, so compatible
	 * field additions still let older streams load. Every list stored in articals or subColumnList
	 * must itself be serializable, or writing the column fails with NotSerializableException.
	 */
	private static final long serialVersionUID = -3563794809210853295L;
	public static final int POS_TYPE_YZT = 4000;
	public static final int POS_TYPE_RMQ = 4001;
	public static final int POS_TYPE_CHANNEL_LEFT = 4002;
	public static final int POS_TYPE_CHANNEL_BOTTOM = 4003;
	public static final int POS_TYPE_CHANNEL_LEFT_TOP = 4004;// 频道左上角推荐广告位
	public static final int POS_TYPE_CHANNEL_RIGHT_TOP = 4005;// 频道右上角推荐广告位

	public static final int TYPE_CHANNEL_NEWS_PAGE = 101;
	// 数字报频道ID
	public static final int TYPE_CHANNEL_DIGITAL_NEWSPAPER = 102;
	public static final int TYPE_CHANNEL_LOCAL_SERVICE = 103;
	public static final int TYPE_CHANNEL_POINT_STORE = 105;
	public static final int TYPE_CHANNEL_WENBA = 107;
	public static final int TYPE_CHANNEL_PS = 108;
	public static final int TYPE_CHANNEL_MY = 111;
	public static final int TYPE_CHANNEL_DISCOVERY = 204;
	/**
	 * Shares 501 with TYPE_DATA_NEWEST, so one switch cannot use both as separate case labels, and
	 * a bare 501 does not say which of the two was meant.
	 */
	public static final int TYPE_CHANNEL_WEB=501;
	public static final int TYPE_CHANNEL_BAIGE = 110;

	// 底部栏目
	public static final int TYPE_COLUMN_BOTTOM_MY = 5003;

	public static final int TOPIC_DETAIL = 30001;
	public static final int TOPIC_VIDEO_DETAIL = 40001;
	public static final int TOPIC_TUJI_DETAIL = 40002;

	public static final int BAIGE_HOME = 237;
	// 新闻首页
	public static final int NEWS_HOME = 236;

	/** 书架页面的本地固定id */
	public static final int TYPE_SHELF_FRAGMENT = 400;

	/**
	 * TYPE_SOCIAL_MEMBER and TYPE_SOCIAL_FRAGMENT hold the same value, 500, so a comparison
	 * against either one matches both.
	 */
	public static final int TYPE_SOCIAL_MEMBER = 500;
	public static final int TYPE_SOCIAL_FRAGMENT = 500;

	public static final int TYPE_COLUMN_MEMBER_MESSAGE_MAIN = 301;
	public static final int TYPE_COLUMN_MEMBER_COLLECT = 302;
	public static final int TYPE_COLUMN_MEMBER_COMMENT = 303;
	public static final int TYPE_COLUMN_MEMBER_READHISTORY = 304;
	public static final int TYPE_COLUMN_MEMBER_QRCODE = 305;
	public static final int TYPE_COLUMN_MEMBER_SETTING = 306;
	public static final int TYPE_COLUMN_MEMBER_FEEDBACK = 307;
	public static final int TYPE_COLUMN_MEMBER_OFFLINEDOWNLOAD = 308;
	/**
	 * 关注的记者
	 * */
	public static final int TYPE_COLUMN_MEMBER_FOLLOW_REPORTER = 309;
	/**
	 * 我的温吧
	 */
	public static final int TYPE_COLUMN_MEMBER_MY_WENBA_TAB = 310;
	/**
	 * 我的问政
	 */
	public static final int TYPE_COLUMN_MEMBER_MY_WENZHENG = 311;

	public static final int TYPE_COLUMN_MEMBER_MY_HEART = 312;
	public static final int TYPE_COLUMN_MEMBER_MY_SEARCH = 313;

	public static final int TYPE_COLUMN_MEMBER_MY_ACTIVITY = 314;
	public static final int TYPE_COLUMN_MEMBER_NIGHT_MODE = 315;// 夜间模式
	public static final int TYPE_COLUMN_MEMBER_ABOUTUS = 316; // 关于我们
	public static final int TYPE_COLUMN_MY_SUBSCRIBE = 317; // 我的订阅

	/**
	 * 关注与提问的fragment
	 */
	public static final int TYPE_COLUMN_MEMBER_MY_WENBA_FOLLOW = 2000001;
	public static final int TYPE_COLUMN_MEMBER_MY_WENBA_ASK = 2000002;
	// 阅读记录
	public static final int TYPE_COLUMN_MEMBER_MY_READRECORD = 1000004;
	// 我的评论
	public static final int TYPE_COLUMN_MEMBER_NEWCOMMENT = 1000003;

	/**
	 * 消息中心 相关栏目
	 * */
	public static final int TYPE_COLUMN_MEMBER_TABLAYOUT = 1000001;
	public static final int TYPE_COLUMN_MEMBER_SYSMESSAGE = 1000002;// 系统消息

	/**
	 * 我的问政
	 * */
	public static final int TYPE_COLUMN_MY_ASKGOV = 311;
	// 互动模块
	public static final int TYPE_INTERACTION_PAIKE = 5001;// 拍客
	public static final int TYPE_INTERACTION_BAOLIAO = 5002;// 爆料
	// 数字报的 关注与助力
	public static final int TYPE_CHANNEL_DIGITAL_GUANZUZHU = 601;
	public static final int TYPE_CHANNEL_MEMBER = 218;// 会员中心频道
	/**
	 * Has the same value, 5003, as TYPE_COLUMN_BOTTOM_MY, so the two cannot both be case labels in
	 * one switch.
	 */
	public static final int TYPE_CHANNEL_DISCOLSE = 5003;// 公开栏目

	/**
	 * 热新闻
	 */
	public static final int TYPE_HOT_LIST = 30000;

	public static final int TYPE_DATA_NOMAL = 0;// 普通
	public static final int TYPE_DATA_NEWEST=501;// 最新
	public static final int TYPE_DATA_RECOMMEND=502;//推荐

	public static final int TYPE_COLUMN_NEWS = 201; // 新闻
	public static final int TYPE_COLUMN_VIDEO = 203; // 视频
	public static final int TYPE_COLUMN_WEB = 206; // 网页
	public static final int TYPE_COLUMN_HOT = 207; // 热点
	public static final int TYPE_COLUMN_FORUM = 208; // 论坛
	/**
	 * 网格化的type
	 */
	public static final int TYPE_COLUMN_WANGGE = 10000;
	public static final int TYPE_COLUMN_TXT = 390;
	public static final int TYPE_COLUMN_LOCAL = 205; // 地方
	public static final int TYPE_COLUMN_SPECIAL = 211;// 专题
	public static final int TYPE_COLUMN_DATA = 212;
	public static final int TYPE_COLUMN_SUBSCRIBE = 215;
	public static final int TYPE_COLUMN_RECOMMEND = 214;
	/*
	 * 自媒体的栏目类型
	 */
	public static final int TYPE_COLUMN_WEMEDIA = 216;// 自媒体
	/**
	 * Equal to TYPE_COLUMN_WEMEDIA, so the two names are interchangeable in comparisons.
	 */
	public static final int TYPE_COLUMN_SELFMEDIA = 216;// 自媒体
	public static final int TYPE_COLUMN_LIVE = 225;// 直播

	public static final int TYPE_COLUMN_ACTIVITY = 221; // 活动
	public static final int TYPE_COLUMN_ASKGOV = 222; // 问政
	public static final int TYPE_COLUMN_FUPIN = 220; // 扶贫
	public static final int TYPE_COLUMN_WELFARE = 224; // 惠民
	public static final int TYPE_COLUMN_THIRD_2 = 227; // 第三栏目2
	public static final int TYPE_COLUMN_TOGETHER = 235; // 和你一起

	private String CityCode; // 城市编码
	public String publishtime;//栏目信息最后修改时间
	private String columnValue;
	/**
	 * This field is public as well as settable, so code can change the id directly. Because equals
	 * and hashCode depend on it, changing it while the column sits in a HashSet or serves as a
	 * HashMap key leaves it filed under the old hash, and lookups miss it.
	 */
	public int columnId;
	private String columnName;
	/**
	 * The explicit 0L equals Java's default, and nothing in this class increments it.
	 */
	private long columnVersion = 0L;
	public String phoneIcon; // iphone图标/缩略图
	public String padIcon; // ipad图标/缩略图
	/**
	 * Read and written under two names: getColumnTopNum, setColumnTopNum, getTopCount and
	 * setTopCount all touch this one field.
	 */
	public int topCount;
	/**
	 * Kept as text; getColumnTypeIndex parses it again on every call.
	 */
	public String columnType; // 栏目类型 columnType
	public String columnStyle; // 栏目样式
	public int orderId;// 排序字段
	private String fullNodeName;// 栏目全名
	public boolean isCollection;
	public String description;// 描述信息
	public String linkUrl;// 栏目自定义的url
	private int appFixed;
	private int appShow;
	private int artCount;
	private int rssCount;
	/**
	 * Read by both isChosencolumn and isChosenColumn, which always return the same value.
	 */
	private boolean isChosenColumn;// 是否已添加
	public boolean isForbidden;//公开栏目灰色标识
	public String keyword;
	private boolean showcolumn;//栏目是否显示

	private String sortLetters;
	private boolean isClicked;// 栏目是否被点击过
	/**
	 * Declared through the List interface, so the concrete list assigned decides whether the
	 * column can be serialized.
	 */
	private List<HashMap<String, String>> articals;// 栏目下的文章
	/**
	 * Starts as an empty ArrayList, so getSubColumnList is non-null by default, though
	 * setSubColumnList can replace it with null.
	 */
	private List<Column> subColumnList=new ArrayList<Column>();

	public int getAppFixed() {
		return appFixed;
	}

	public void setAppFixed(int appFixed) {
		this.appFixed = appFixed;
	}

	public int getAppShow() {
		return appShow;
	}

	public void setAppShow(int appShow) {
		this.appShow = appShow;
	}

	public int getArtCount() {
		return artCount;
	}

	public void setArtCount(int artCount) {
		this.artCount = artCount;
	}

	public int getRssCount() {
		return rssCount;
	}

	public void setRssCount(int rssCount) {
		this.rssCount = rssCount;
	}

	public void setPhoneIcon(String phoneIcon) {
		this.phoneIcon = phoneIcon;
	}

	public String getPhoneIcon() {
		return phoneIcon;
	}

	public void setPadIcon(String padIcon) {
		this.padIcon = padIcon;
	}

	public String getPadIcon() {
		return padIcon;
	}

	public boolean isForbidden() {
		return isForbidden;
	}

	public void setForbidden(boolean isForbidden) {
		this.isForbidden = isForbidden;
	}

	public boolean isShowcolumn() {
		return showcolumn;
	}

	public void setShowcolumn(boolean showcolumn) {
		this.showcolumn = showcolumn;
	}

	public boolean isChosencolumn() {
		return isChosenColumn;
	}


	public void setChosenColumn(boolean isChosenColumn) {
		this.isChosenColumn = isChosenColumn;
	}

	public List<HashMap<String, String>> getArticals() {
		return articals;
	}

	public void setArticals(List<HashMap<String, String>> articals) {
		this.articals = articals;
	}

	public boolean isClicked() {
		return isClicked;
	}

	public void setClicked(boolean isClicked) {
		this.isClicked = isClicked;
	}
	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
	public String getCityCode() {
		return CityCode;
	}

	public void setCityCode(String code) {
		this.CityCode = code;
	}
	public String getPublishtime() {
		return publishtime;
	}

	public void setPublishtime(String publishtime) {
		this.publishtime = publishtime;
	}
	public String getColumnValue() {
		return columnValue;
	}

	public void setColumnValue(String columnValue) {
		this.columnValue = columnValue;
	}

	/**
	 * Reads the same field as getTopCount, so the two getters never disagree.
	 */
	public int getColumnTopNum() {
		return topCount;
	}

	public void setColumnTopNum(int topNum) {
		this.topCount = topNum;
	}

	public int getColumnId() {
		return columnId;
	}

	public void setColumnId(int columnId) {
		this.columnId = columnId;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public long getColumnVersion() {
		return columnVersion;
	}

	public void setColumnVersion(long columnVersion) {
		this.columnVersion = columnVersion;
	}

	/**
	 * Falls back to padIcon only when StringUtils.isBlank reports phoneIcon blank. padIcon itself
	 * is returned unchecked, so the result can still be null or blank.
	 */
	public String getColumnImage() {
		if (StringUtils.isBlank(phoneIcon))
			return padIcon;
		return phoneIcon;
	}

	/**
	 * Writes phoneIcon, so after this call getColumnImage returns imgUrl unless it is blank.
	 */
	public void setColumnImgUrl(String imgUrl) {
		this.phoneIcon = imgUrl;
	}


	@Override
	public String toString() {
		// Lists only some fields: CityCode, publishtime, orderId, fullNodeName, description,
		// keyword, the boolean flags, articals and subColumnList are left out.
		return "Column [columnId=" + columnId + ", columnName=" + columnName
				+ ", columnVersion=" + columnVersion + ", phoneIcon="
				+ phoneIcon + ", padIcon=" + padIcon + ", columnTopNum="
				+ topCount + ", columnType=" + columnType + ",columnStyle="
				+ columnStyle + ", columnValue=" + columnValue + ",linkUrl= "+linkUrl+", showcolumn="+
				showcolumn+", rssCount="+rssCount+", artCount="+artCount+"]";
	}

	public String getFullNodeName() {
		// A null value falls back to columnName; otherwise every "->" becomes a comma, so
		// "A->B->C" gives "A,B,C". An empty string is returned as is and is not replaced by the
		// name.
		return fullNodeName == null ? columnName : fullNodeName.replaceAll(
				"->", ",");
	}

	public void setFullNodeName(String fullNodeName) {
		this.fullNodeName = fullNodeName;
	}

	@Override
	public boolean equals(Object o) {
		// Equality uses columnId alone, so two columns with id 7 but different names are equal,
		// and a HashSet keeps only the first one added.
		if (o instanceof Column) {
			Column column = (Column) o;
			return columnId == column.columnId;
		}
		// For any non-Column argument, including null, this is Object's identity check, which
		// returns false because this object is a Column and the argument is not.
		return super.equals(o);
	}

	@Override
	public int hashCode() {
		// Returns the id itself, which matches equals: equal ids give equal hashes.
		return columnId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	public String getColumnType() {
		return columnType;
	}

	/**
	 * Parses columnType on every call. Any failure gives 0, including null, text like "abc" or a
	 * number past the int range, while "203" gives 203.
	 */
	public int getColumnTypeIndex() {
		int value;
		try {
			value = Integer.valueOf(columnType);
		} catch (Exception e) {
			value = 0;
		}
		return value;
	}

	public void setColumnType(String columnType) {
		this.columnType = columnType;
	}
	public String getColumnStyle() {
		return columnStyle;
	}
	/**
	 * A blank style skips parsing and yields 0 silently. A non-blank value that fails to parse,
	 * such as "x1", prints a stack trace and also yields 0.
	 */
	public int getColumnStyleIndex() {
		int value = 0;
		try {
			if(!StringUtils.isBlank(columnStyle))
				value = Integer.valueOf(columnStyle);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
	/**
	 * Stores the decimal text, so setColumnStyle(3) stores "3" and getColumnStyleIndex reads back
	 * 3.
	 */
	public void setColumnStyle(int style) {
		this.columnStyle =style+"";
	}
	public void setColumnStyle(String columnStyle) {
		this.columnStyle = columnStyle;
	}

	public boolean isChosenColumn() {
		return isChosenColumn;
	}


	public int getTopCount() {
		return topCount;
	}

	public void setTopCount(int topCount) {
		this.topCount = topCount;
	}

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	/**
	 * Returns the live list, so adding to it changes this column's children directly.
	 */
	public List<Column> getSubColumnList() {
		return subColumnList;
	}
	public void setSubColumnList(List<Column> subColumnList) {
		this.subColumnList = subColumnList;
	}
	/**
	 * Returns this same object, not a copy.
	 */
	public Column getColumn(){
		return this;
	}


}
