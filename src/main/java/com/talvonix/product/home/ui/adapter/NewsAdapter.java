/*
 * Binds a list of article maps to ListView rows for a news column, choosing among many row
 * layouts. getItemViewType classifies each map by its articleType, its bigPic and an optional
 * "module" JSON, together with the current column. It stores the result in the public field type,
 * which the row binding code reads again. getView sends the five recommend-module codes to
 * getRecommendView, which builds a nested list once per position and keeps it in recommendMap
 * until notifyDataSetChanged clears it. Every other row reuses a tagged convertView or gets a new
 * one from createNewContentView, and the BaseItemViewCache in its tag fills title, tag, picture,
 * details and read colouring, then installs a click listener that records the read and hands the
 * map to ColumnUtils.dealClick.
 */
package com.talvonix.product.home.ui.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.askgov.adapter.AskGovListAdapter;
import com.talvonix.product.askgov.bean.AskGovBean;
import com.talvonix.product.bean.Column;
import com.talvonix.product.bean.Weather;
import com.talvonix.product.campaign.bean.ActivityBean;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.common.ReadStatusHelper;
import com.talvonix.product.common.ReaderHelper;
import com.talvonix.product.home.bean.InsertModuleBean;
import com.talvonix.product.home.ui.XHSpecialActivity;
import com.talvonix.product.home.ui.newsFragments.NewsColumnListFragment;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.ui.NewLoginActivity;
import com.talvonix.product.newsdetail.DetailVideoActivity;
import com.talvonix.product.newsdetail.ImageViewActivity;
import com.talvonix.product.newsdetail.LinkWebViewActivity;
import com.talvonix.product.newsdetail.LivingListItemDetailActivity;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.newsdetail.bean.FocusData;
import com.talvonix.product.newsdetail.bean.SeeLiving;
import com.talvonix.product.question.bean.QuestionListBean;
import com.talvonix.product.question.presenter.QuestionListPresenterImpl;
import com.talvonix.product.question.ui.adapter.QuestionRecommendAdapter;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.DateUtils;
import com.talvonix.product.util.EventSubmitUtil;
import com.talvonix.product.util.FontChangeUtil;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.util.ReadRecordUtil;
import com.talvonix.product.util.TaskSubmitUtil;
import com.talvonix.product.util.XY5EventSubmitUtil;
import com.talvonix.product.view.NewUIRoundImageView;
import com.talvonix.product.view.SelfadaptionImageView;
import com.talvonix.product.widget.TagTextView;
import com.talvonix.product.widget.TypefaceTextView;
import com.talvonix.product.widget.TypefaceTextViewInCircle;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewsAdapter extends ArrayAdapter<HashMap<String, String>> {
	/**
	 * getViewTypeCount returns this value, and ListView needs every code from getItemViewType to
	 * lie between 0 and 22. The highest code the classifier produces is TYPE_COLUMN_SMALLAD, which
	 * is 22.
	 */
	final int VIEW_COUNTER = 23;
	/**
	 * Row codes produced by getItemViewType. createNewContentView and setData switch on them to
	 * pick a layout and a binding path. The _BIG variants are reached only when the map's bigPic
	 * is 1.
	 */
	final int TYPE_NEWS = 0;
	/**
	 * Returned for every row when the current column has style index 238 or id 10001, whatever the
	 * row data holds.
	 */
	final int TYPE_BOOK = 1;
	final int TYPE_NEWS_BIG = 2;
	final int TYPE_IMAGES = 3;
	final int TYPE_IMAGES_BIG = 4;

	final int TYPE_SPECIAL = 5;
	final int TYPE_SPECIAL_BIG = 6;
	final int TYPE_LIVE = 7;
	final int TYPE_LIVE_BIG = 8;
	final int TYPE_AD = 9;
	final int TYPE_ACTIVITY = 11;// 活动推荐
	final int TYPE_VIDEO = 12;
	final int TYPE_VIDEO_BIG = 20;
	final int TYPE_RECOMMEND_ARTICALE_COLUMN = 13;// 推荐--文章栏目
	final int TYPE_RECOMMEND_SUBCRIBE_COLUMNS = 14;// 推荐--订阅更多
	final int TYPE_RECOMMEND_QUESTION_BAR = 16;// 推荐--问题栏目
	final int TYPE_RECOMMEND_ASK_GOV = 17;// 推荐--问政
	final int TYPE_RECOMMEND_ACTIVITY = 18;// 推荐--活动
	final int TYPE_COLUMN_LIVE = 19;
    final int TYPE_COLUMN_BIGAD = 21; // 列表大图广告
    final int TYPE_COLUMN_SMALLAD = 22; // banner广告

	final int TYPE_COLUMN_COMMON_LIST=23;
	/**
	 * When true, setData leaves the title without the "topicName/" prefix.
	 */
	public boolean  TOPIC_SOURCE = false;
	/**
	 * When true, a tag that has a colColor still gets theme_color_day instead of the parsed
	 * colColor.
	 */
	public  boolean isDefaultColor = false;

	/**
	 * The activity handed to the constructor. It inflates rows and is cast to Activity for
	 * ColumnUtils.dealClick, so it must be an Activity.
	 */
	Context mContext;
	/**
	 * The parent of that activity when getParent is non-null, otherwise the activity itself. The
	 * application object, nested adapters, Glide loads for group images and started screens all go
	 * through it.
	 */
	Activity activity;
	private static final String TAG = "NewsAdapter";
	/**
	 * The casts in the constructor need the layout's title to be a TypefaceTextViewInCircle and
	 * the other five views to be TypefaceTextView, otherwise a ClassCastException is thrown.
	 */
	static class ViewHolder {
		ImageView imgTopNewsImage;
		TextView title;
		TextView headerTag;
		TextView time;
		TextView readCount;
		TextView discussCount;

		ViewHolder(View v) {
			imgTopNewsImage = (ImageView) v.findViewById(R.id.news_item_image);
			title = (TypefaceTextViewInCircle) v.findViewById(R.id.news_item_title);
			headerTag = (TypefaceTextView) v.findViewById(R.id.news_item_abstract);
			 time =(TypefaceTextView) v.findViewById(R.id.time);
			 readCount =(TypefaceTextView) v.findViewById(R.id.read_count);
			 discussCount =(TypefaceTextView) v.findViewById(R.id.discuss_count);

		}
	}
	/**
	 * The fragment given to the long constructor, or null. The last-position marker casts it to
	 * NewsColumnListFragment to call onMyRefresh, so any non-null value must be of that type.
	 */
	private final Fragment mView;

	public List<ImageView> imageViews;

	public String[] pagetitles;
	private LayoutInflater inflater = null;
	/**
	 * Rows read by getCount, getItem and getView. setData swaps this reference, so callers must
	 * follow it with notifyDataSetChanged.
	 */
	private ArrayList<HashMap<String, String>> dataList = null;
	private ArrayList<HashMap<String, String>> topDataList = new ArrayList<HashMap<String, String>>();
	private String pubServer = null;
	/**
	 * Parent column id from the constructor. It is copied into detail-screen bundles and into the
	 * nested article adapters built for recommend blocks.
	 */
	private int thisParentColumnId = 0;

	private ReaderApplication readApp = null;

	/**
	 * After the constructor runs, this reads "&size=" followed by the NewsListTopImageSize string
	 * resource, then "&resolution=" and readApp.screenResolution.
	 */
	private String imageTopSize = "&size=";

	/**
	 * The constructor appends the own column id, so 57 gives "&columnId=57". The whole string is
	 * sent as the "columnId" extra in click bundles.
	 */
	private String columnId = "&columnId=";

	/**
	 * Parent column name. It is the fallback for fullNodeName and is sent as the
	 * thisParentColumnName or theParentColumnName extra.
	 */
	private String thisParentColumnName = "";
	/** 是否从搜索进入 **/
	private boolean isFromSearch = false;
	private int isRel = 0;

	/**
	 * When true, dealItemClick also puts focusData into the bundle under "myfocusData".
	 */
	private boolean isMyFocus = false;

	/**
	 * Forwarded unchanged as the "scribeArticle" extra by dealItemClick.
	 */
	private boolean scribeArticle = false;
	/**
	 * Written by each getItemViewType call for an in-range position and left unchanged otherwise.
	 * BaseItemViewCache.setData reads this field, not its articleType argument, for the tag,
	 * title-prefix, no-picture and video-length decisions. That works because getView calls
	 * getItemViewType(position) just before binding.
	 */
	public int type;

	/**
	 * Overwritten by every dealItemClick and dealVideoItemClick from the clicked map's
	 * extproperty.
	 */
	private boolean isScore;
	private FocusData focusData;
	private Weather weatherResult;
	private boolean isDay;
	/**
	 * When true, getView never reuses convertView, and setData fills the tagNum view from the
	 * map's "tagnum" value.
	 */
	private boolean isDisplayTagNum=false;

	/**
	 * The row whose fileId equals this value shows lastPositionView, and -1 is the default. The
	 * change appears the next time that row is bound.
	 */
	public void setLastPostionFileId(int lastPostionFileId) {
		this.lastPostionFileId = lastPostionFileId;
	}

	private int lastPostionFileId = -1;

	public boolean isDisplayTagNum() {
		return isDisplayTagNum;
	}

	public void setDisplayTagNum(boolean isDisplayTagNum) {
		this.isDisplayTagNum = isDisplayTagNum;
	}

	/**
	 * May be null. When its style index is 238 or its id is 10001, every row is classified as
	 * TYPE_BOOK, and many binding branches test these same two values. Article recommend blocks
	 * call its getters, so those blocks need it non-null.
	 */
	private Column currentColumn;

	/**
	 * Same as the full constructor with no fragment, so tapping the last-position marker does
	 * nothing.
	 */
	public NewsAdapter(Activity act, ArrayList<HashMap<String, String>> data, int columnId_p, String columnName, int style, int columnId_son, int columnStyle,Column thiscolumn) {
		this(act,data,columnId_p,columnName, style, columnId_son, columnStyle,thiscolumn,null);
	}

	private int columnStyle = 0;
	final String COLUMTYPE_IMAGE="NewsImagePage";
	/**
	 * True when the column's style string equals "214", ignoring case. It is forwarded to
	 * EventSubmitUtil.submitArticleClickEvent on every tracked click.
	 */
	private boolean isRecommend = false;
	private List<String> mKeyWords = null;
	/**
	 * Maps a position to its recommend-block view. getRecommendView fills it lazily and
	 * notifyDataSetChanged empties it.
	 */
	private HashMap<Integer, View> recommendMap;

	/**
	 * @param columnId_p  上级id
	 * @param columnId_son  本身id
	 * @param columnStyle   栏目样式
	 */
	public NewsAdapter(Activity act, ArrayList<HashMap<String, String>> data, int columnId_p, String columnName, int style, int columnId_son, int columnStyle,Column thiscolumn,Fragment view) {
		// ArrayAdapter never inflates resource 0, because getView is overridden and builds every
		// row itself.
		super(act, 0, data);
		mView= view;
		recommendMap = new HashMap<>();
		// getColumnStyle must return non-null here, since equalsIgnoreCase is called on it
		// directly.
		if(thiscolumn!=null){
			if(thiscolumn.getColumnStyle().equalsIgnoreCase("214")){
				isRecommend = true;
			}
		}
		this.columnStyle = columnStyle;
		if(COLUMTYPE_IMAGE.equals(columnStyle)){

		}

		// An activity embedded in a parent activity yields that parent, so intents and the
		// application come from the top-level activity.
		this.activity = act.getParent() == null?act:act.getParent();
		this.mContext = act;
		this.inflater = LayoutInflater.from(this.mContext);
		this.dataList = data;
		this.readApp = (ReaderApplication) activity.getApplication();
		this.pubServer = readApp.pubServer;

		this.thisParentColumnId = columnId_p;
		this.thisParentColumnName = columnName;
		this.columnId += columnId_son;
		this.imageTopSize += this.mContext.getString(R.string.NewsListTopImageSize) + "&resolution=" + readApp.screenResolution;
		this.currentColumn = thiscolumn;
		Log.i(TAG,"currentColumn==="+this.currentColumn);
		// Takes the column's full node name when a column is given, otherwise the parent column
		// name. Every click event and detail bundle carries it.
		if (currentColumn != null) {
			fullNodeName = currentColumn.getFullNodeName();
		} else {
			fullNodeName = thisParentColumnName;
		}

	}

	/**
	 * Short form with style and columnStyle both 0 and no fragment.
	 */
	public NewsAdapter(Activity act, ArrayList<HashMap<String, String>> data, int columnId, String columnName, int columnId_son,Column column) {
		this(act, data, columnId, columnName, 0, columnId_son, 0,column);
	}

	/**
	 * Detail slots for style-225 columns hold the single code 2. setDetailText therefore fills
	 * detail0 with countClick plus "人参与", for example "15人参与", and detail1 is hidden because the
	 * list has one entry.
	 */
	private ArrayList<Integer> getTypeColumnLive() {
		ArrayList<Integer> types = new ArrayList<Integer>();
		types.add(2);
		return types;
	}

	/**
	 * Classifies the row first. Recommend codes go to getRecommendView and never touch
	 * convertView. Other rows reuse convertView only when it carries a tag and isDisplayTagNum is
	 * false; otherwise a fresh layout is inflated. ListView hands back recycled views by type
	 * code, so a reused view already has the layout for this code.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Runs before classification on convertView as passed in, which is null when ListView has
		// nothing to recycle.
		FontChangeUtil.applyFonts(mContext, convertView, readApp.getTypeface());
		int current = getItemViewType(position);
		if(isInsertModule(current)){
			Log.i("AAA","AAA-city-currentID:"+position);
			Log.i("AAA","AAA-city-dataListsize:"+dataList.size());
			// The module JSON is parsed again here, even though getItemViewType already parsed it
			// to choose current.
			return getRecommendView(position,GsonUtils.string2Object(dataList.get(position).get("module"), InsertModuleBean.class),current);
		}


		BaseItemViewCache cache = null;
		if(isDisplayTagNum){
			convertView=createNewContentView(current, convertView, parent);
		}else{
		if (convertView == null || convertView.getTag() == null) {
				convertView=createNewContentView(current, convertView, parent);
		}
	}

		// The tag is the cache set in createNewContentView. For TYPE_IMAGES it is an
		// ImageItemViewCache, whose setData override also loads three pictures.
		cache = (BaseItemViewCache) convertView.getTag();
        Log.i("AAA","AAA-city-dataListsize:"+dataList.size());
        // current is passed as articleType and chooses the image URL and ratio. The rest of
        // setData reads the field type, which holds the same value after the call above.
        cache.setData(dataList.get(position),mContext,convertView,readApp,current);

		return convertView;
	}

	/**
	 * Builds a recommend block once per list position and caches it in recommendMap, so the
	 * recycled view ListView offers is never used for these rows. The cache is keyed by position
	 * and is cleared whenever the data set changes, so a module is rebuilt from its current data;
	 * between changes only the title, mark, show-more state, icon and divider are rebound below.
	 */
	private View getRecommendView(int position, InsertModuleBean insertModuleBean, int type) {
		View  convertView=recommendMap.get(position);
		// Checks the row above so the top divider can be set further down. For position 0 the
		// index -1 is out of range, so the type field comes back unchanged; it still holds this
		// block's own code from getView, so a block at the top hides its divider. In every case
		// this call overwrites type with the looked-up code.
		int position1 = getItemViewType(position-1);
		boolean is = isInsertModule(position1);
		if(convertView==null) {
			switch (type) {
			case TYPE_RECOMMEND_SUBCRIBE_COLUMNS:
				convertView = View.inflate(mContext, R.layout.newslistview_item_recommend_columns, null);
				RecyclerView listView2 = (RecyclerView) convertView.findViewById(R.id.recommend_list_view);
				LinearLayoutManager manager = new LinearLayoutManager(mContext);
				manager.setOrientation(LinearLayoutManager.HORIZONTAL);
				listView2.setLayoutManager(manager);
				Type type3 = new TypeToken<ArrayList<Column>>() {
				}.getType();
				Gson gson = new Gson();
				// data.list is serialized back to JSON and parsed into typed beans. Each branch
				// uses this round trip to turn the module's generic list into its own bean class.
				ArrayList list = (ArrayList<Column>) gson.fromJson(GsonUtils.list2String(insertModuleBean.data.list), type3);
				// All ids in subIDs are parsed before any column is added, so a null or
				// non-numeric entry lands in the catch and adds nothing. Columns whose id appears
				// in the comma-separated list are appended to readApp.subscribeColumn unless it
				// holds them already; for example "3,7" adds the columns with id 3 and 7 once.
				Set<Integer> set = new HashSet<>();
				if (readApp.subscribeColumn != null) {
					String subIDs = insertModuleBean.subIDs;
					try {
						String[] split = subIDs.split(",");
						for (String s : split) {
							set.add(Integer.valueOf(s));
						}
						for (Column column : (ArrayList<Column>) list) {
							if (set.contains(column.getColumnId()) && !readApp.subscribeColumn.contains(column)) {
								readApp.subscribeColumn.add(column);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// The decoration and adapter are attached only while building. The finished view
				// is cached for this position, so the spacing decoration is added to the
				// RecyclerView once and not on every bind.
				RecommendColumnAdapter recommendColumnAdapter = new RecommendColumnAdapter(mContext, list);
				RecommendColumnAdapter.SpaceItemDecoration spaceItemDecoration = new
						RecommendColumnAdapter.SpaceItemDecoration(readApp.appConfigBean.contentMargin);
				listView2.addItemDecoration(spaceItemDecoration);
				listView2.setAdapter(recommendColumnAdapter);

				break;
			case TYPE_RECOMMEND_ACTIVITY:
				convertView = View.inflate(mContext, R.layout.newslistview_item_recommend_articlecolumn, null);
				// Activity beans are parsed through GsonUtils.string2List, and the ListView's
				// divider is set to zero height.
				ListView listView3 = (ListView) convertView.findViewById(R.id.recommend_list_view);
				Type type6 = new TypeToken<ArrayList<ActivityBean>>() {
				}.getType();
				ArrayList<ActivityBean> activityBeans = (ArrayList<ActivityBean>)
						GsonUtils.string2List(GsonUtils.list2String(insertModuleBean.data.list), type6);
				listView3.setDividerHeight(0);
				ActivityRecommendAdapter articleRecommendAdapter1 = new ActivityRecommendAdapter(activity, activityBeans);
				listView3.setAdapter(articleRecommendAdapter1);
				break;
			case TYPE_RECOMMEND_ASK_GOV:
				// AskGovListAdapter receives a new Column that has only style 222 set.
				Column column1 = new Column();
				column1.setColumnStyle(222);
				convertView = View.inflate(mContext, R.layout.newslistview_item_recommend_articlecolumn, null);
				ListView listView4 = (ListView) convertView.findViewById(R.id.recommend_list_view);
				listView4.setDividerHeight(0);
				String askGovJson = GsonUtils.list2String(insertModuleBean.data.list);
				ArrayList<AskGovBean> askGovList = GsonUtils.string2AskGovList(askGovJson);
				AskGovListAdapter listAdapter = new AskGovListAdapter(activity, askGovList, column1);
				listView4.setAdapter(listAdapter);
				break;


			case TYPE_RECOMMEND_QUESTION_BAR:
				// Non-blank subIDs are sent to QuestionListPresenterImpl.reloadFollow before the
				// question list is built.
				String followidStr = insertModuleBean.subIDs;
				if (!StringUtils.isBlank(followidStr)) {
					QuestionListPresenterImpl.reloadFollow(followidStr);
				}
				convertView = View.inflate(mContext, R.layout.newslistview_item_recommend_articlecolumn, null);
				ListView listView5 = (ListView) convertView.findViewById(R.id.recommend_list_view);
				listView5.setDividerHeight(0);
				Type type2 = new TypeToken<ArrayList<QuestionListBean>>() {
				}.getType();
				ArrayList<QuestionListBean> questionListBeen = (ArrayList<QuestionListBean>) new Gson()
						.fromJson(GsonUtils.list2String(insertModuleBean.data.list), type2);
				listView5.setAdapter(new QuestionRecommendAdapter(activity, questionListBeen));
				break;
			// Article blocks fall through to default and list the module's articles with a nested
			// NewsAdapter on the current column. artical stays null when the JSON is blank or
			// getArticals throws, and the nested adapter's getCount then reports 0 rows.
			case TYPE_RECOMMEND_ARTICALE_COLUMN:

			default:
				convertView = View.inflate(mContext, R.layout.newslistview_item_recommend_articlecolumn, null);
				ListView listView = (ListView) convertView.findViewById(R.id.recommend_list_view);
				listView.setDividerHeight(0);
				String s = GsonUtils.list2String(insertModuleBean.data.list);
				ArrayList<HashMap<String, String>> artical = null;
				try {
					if (!StringUtils.isBlank(s)) {
						artical = ReaderHelper.getArticals(s);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				NewsAdapter articleRecommendAdapter = new NewsAdapter(activity, artical, thisParentColumnId,
						currentColumn.getColumnName(), 0, currentColumn.getColumnId(), currentColumn.getColumnStyleIndex(),
						currentColumn);
				listView.setAdapter(articleRecommendAdapter);
				break;
			}
			// A view is stored only after it is built. Later calls for this position skip the
			// switch and only rebind the parts below.
			recommendMap.put(position,convertView);
		}

		// Title and mark are optional. A block layout without either id simply skips that step.
		TextView title_tv=(TextView) convertView.findViewById(R.id.news_item_title);
		if(title_tv!=null){
             title_tv.setText(insertModuleBean.title);
		}
		TextView tag_tv=(TextView) convertView.findViewById(R.id.tv_newsitem_tag);
		if(tag_tv!=null){
			tag_tv.setText(insertModuleBean.mark);
		}
		// show_more is used without a null check, so every block layout must contain it. Its
		// visibility follows InsertModuleBean.showMore(), and the listener, replaced on each call,
		// opens the target through intoColumn.
		View show_more=convertView.findViewById(R.id.show_more);
		if(insertModuleBean.showMore()){
			show_more.setVisibility(View.VISIBLE);
		}else{
			show_more.setVisibility(View.GONE);
		}

		show_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intoColumn(insertModuleBean);
			}
		});


		// The icon is shown only when targetColumn's style is 216 and its icon is non-blank. Glide
		// loads it as a centre-cropped bitmap with the nflogo placeholder; otherwise the default
		// image shows. Without a targetColumn, neither view's visibility is touched.
		NewUIRoundImageView news_item_image=(NewUIRoundImageView)convertView.findViewById(R.id.news_item_image);
		View news_item_image_default=convertView.findViewById(R.id.news_item_image_default);

		if(insertModuleBean.targetColumn!=null){
			String icon = insertModuleBean.targetColumn.icon;
			if((216==insertModuleBean.targetColumn.style
					||216==insertModuleBean.targetColumn.style)
					&& !StringUtils.isBlank(icon)){
				news_item_image_default.setVisibility(View.GONE);
				news_item_image.setVisibility(View.VISIBLE);
				Glide.with(mContext).load(icon).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo).into
				(news_item_image);
			}else{
				news_item_image_default.setVisibility(View.VISIBLE);
				news_item_image.setVisibility(View.GONE);
			}
		}

		// Hidden when the row above is also a recommend block, shown otherwise.
		View item_top_divider=convertView.findViewById(R.id.item_top_divider);
		if(is){
			if(item_top_divider!=null){
				item_top_divider.setVisibility(View.GONE);
			}
		}else{
			if(item_top_divider!=null){
				item_top_divider.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}

	/**
	 * Maps the module type to a column to open. Type 0 uses the target's own style and id and does
	 * nothing without a target. Type 1 opens the target id with style 215. Types 2, 3 and 4 open
	 * styles 107, 222 and 221 with no id, and any other type opens nothing. For example, type 3
	 * titled "Q" opens a column named "Q" with style 222.
	 */
	private void intoColumn(InsertModuleBean insertModuleBean) {
		Column column = new Column();
		switch (insertModuleBean.type){
			case 0:
				if(insertModuleBean.targetColumn!=null){
					column.setColumnName(insertModuleBean.title);
					column.setColumnStyle(insertModuleBean.targetColumn.style);
					column.setColumnId(insertModuleBean.targetColumn.id);
					ColumnUtils.startColumnActiity(mContext, column, readApp);
				}
				break;
			case 1:
				column.setColumnName(insertModuleBean.title);
				column.setColumnId(insertModuleBean.targetColumn.id);
				column.setColumnStyle(215);
				ColumnUtils.startColumnActiity(mContext, column, readApp);
				break;
			case 2:
				column.setColumnName(insertModuleBean.title);
				column.setColumnStyle(107);
				ColumnUtils.startColumnActiity(mContext, column, readApp);
				break;
			case 3:
				column.setColumnName(insertModuleBean.title);
				column.setColumnStyle(222);
				ColumnUtils.startColumnActiity(mContext, column, readApp);
				break;
			case 4:
				column.setColumnName(insertModuleBean.title);
				column.setColumnStyle(221);
				ColumnUtils.startColumnActiity(mContext, column, readApp);
				break;
		}
	}

	// 订阅栏目以网格显示，最多两个
	private View getRecommendViewXz(int position, InsertModuleBean insertModuleBean, int type) {
		View  convertView=recommendMap.get(position);
		if(convertView==null) {
		if (type!=TYPE_RECOMMEND_SUBCRIBE_COLUMNS) {
			convertView = View.inflate(mContext, R.layout.newslistview_item_recommend_articlecolumn, null);
			ListView listView = (ListView) convertView.findViewById(R.id.recommend_list_view);
			listView.setDividerHeight(0);

			String s = GsonUtils.list2String(insertModuleBean.data.list);
			ArrayList<HashMap<String, String>> artical = null;
			try {
				if (!StringUtils.isBlank(s)) {
					artical = ReaderHelper.getArticals(s);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			NewsAdapter articleRecommendAdapter = new NewsAdapter(activity, artical, thisParentColumnId, currentColumn
					.getColumnName()
			, 0, currentColumn.getColumnId(),currentColumn.getColumnStyleIndex(),currentColumn);
			listView.setAdapter(articleRecommendAdapter);
		} else {
			convertView = View.inflate(mContext, R.layout.newslistview_item_recommend_columns_xz, null);
			GridView listView2 = (GridView) convertView.findViewById(R.id.gv_arcth);
			Type type3 = new TypeToken<ArrayList<Column>>() {}.getType();
			Gson gson = new Gson();
			ArrayList list = gson.fromJson(GsonUtils.list2String(insertModuleBean.data.list),type3);
			// Five columns in data.list leave list_n with the first two, because the loop breaks
			// as soon as i reaches maxcount.
			int maxcount=2;
			int i=0;
			ArrayList<Column> list_n=new ArrayList<>();
			if(list!=null){
				for (Object ob:list){
					if(i==maxcount){
						break;
					}
					i++;
					list_n.add((Column) ob);
				}
			}
			RecommendColumnXzAdapter recommendColumnAdapter = new RecommendColumnXzAdapter(mContext, list_n);
			listView2.setAdapter(recommendColumnAdapter);
		}
			recommendMap.put(position,convertView);
		}
		return convertView;
	}

	/**
	 * Checks run in a fixed order: column id 10001, then codes 21 and 22, then column style 238,
	 * then the switch. The two column checks must come before the switch, because getItemViewType
	 * returns TYPE_BOOK for those columns and the switch has no case for it. Every branch sets its
	 * cache as the view's tag so getView can reuse the view.
	 */
	private View createNewContentView(int type,View convertView,ViewGroup parent) {
		BaseItemViewCache cache = null;
	    if(currentColumn!=null&&currentColumn.columnId== 10001){
	        // This is the only early branch that also picks up the tagNum view.
	        convertView = inflater.inflate(R.layout.store_ad_item_baige, parent, false);
            cache = new ViewCache();
            cache.cardView = (LinearLayout) convertView.findViewById(R.id.news_item_cardview);
            cache.lastPositionView = convertView.findViewById(R.id.lastposition);
            cache.titleView = (TextView) convertView.findViewById(R.id.imagelist_tv);
            cache.imageView = (SelfadaptionImageView) convertView.findViewById(R.id.iamgelist_iv1);
            cache.tagView = (TagTextView) convertView.findViewById(R.id.tv_newsitem_tag);
            cache.detail0 = (TextView) convertView.findViewById(R.id.detail0);
            cache.detail1 = (TextView) convertView.findViewById(R.id.detail1);
            cache.detail2 = (TextView) convertView.findViewById(R.id.detail2);
            cache.detail3 = (TextView) convertView.findViewById(R.id.detail3);
            cache.imageCount = (TextView) convertView.findViewById(R.id.image_count);
            cache.videoIcon = (ImageView) convertView.findViewById(R.id.video_icon);
            cache.videoLength = (TextView) convertView.findViewById(R.id.video_length);
            cache.tagNum = (TextView) convertView.findViewById(R.id.tagNum);
            initViewStyle(cache);
            convertView.setTag(cache);
            // The early returns skip the topicDisplayName lookup at the end of the method.
            return convertView;
        }else if(type == TYPE_COLUMN_BIGAD){
            // Ad rows get their own layouts, and dealClick ignores taps on them.
            convertView = inflater.inflate(R.layout.xz_gg_w_big_normal, parent, false);
            cache = new ViewCache();
            cache.cardView = (LinearLayout) convertView.findViewById(R.id.news_item_cardview);
            cache.lastPositionView = convertView.findViewById(R.id.lastposition);
            cache.titleView = (TextView) convertView.findViewById(R.id.imagelist_tv);
            cache.imageView = (SelfadaptionImageView) convertView.findViewById(R.id.iamgelist_iv1);
            cache.tagView = (TagTextView) convertView.findViewById(R.id.tv_newsitem_tag);
            cache.detail0 = (TextView) convertView.findViewById(R.id.detail0);
            cache.detail1 = (TextView) convertView.findViewById(R.id.detail1);
            cache.detail2 = (TextView) convertView.findViewById(R.id.detail2);
            cache.detail3 = (TextView) convertView.findViewById(R.id.detail3);
            cache.imageCount = (TextView) convertView.findViewById(R.id.image_count);
            cache.videoIcon = (ImageView) convertView.findViewById(R.id.video_icon);
            cache.videoLength = (TextView) convertView.findViewById(R.id.video_length);
            initViewStyle(cache);
            convertView.setTag(cache);
            return convertView;
        }else if(type == TYPE_COLUMN_SMALLAD){
            convertView = inflater.inflate(R.layout.xz_gg_w_banner, parent, false);
            cache = new ViewCache();
            cache.cardView = (LinearLayout) convertView.findViewById(R.id.news_item_cardview);
            cache.lastPositionView = convertView.findViewById(R.id.lastposition);
            cache.titleView = (TextView) convertView.findViewById(R.id.imagelist_tv);
            cache.imageView = (SelfadaptionImageView) convertView.findViewById(R.id.iamgelist_iv1);
            cache.tagView = (TagTextView) convertView.findViewById(R.id.tv_newsitem_tag);
            cache.detail0 = (TextView) convertView.findViewById(R.id.detail0);
            cache.detail1 = (TextView) convertView.findViewById(R.id.detail1);
            cache.detail2 = (TextView) convertView.findViewById(R.id.detail2);
            cache.detail3 = (TextView) convertView.findViewById(R.id.detail3);
            cache.imageCount = (TextView) convertView.findViewById(R.id.image_count);
            cache.videoIcon = (ImageView) convertView.findViewById(R.id.video_icon);
            cache.videoLength = (TextView) convertView.findViewById(R.id.video_length);
            initViewStyle(cache);
            convertView.setTag(cache);
            return convertView;
        }else if(currentColumn!=null&&currentColumn.getColumnStyleIndex()== 238){
			// Style-238 columns use store_ad_item2 for every row, whatever the row's code.
			convertView = inflater.inflate(R.layout.store_ad_item2,parent,false);
			cache = new ViewCache();
			cache.cardView= (LinearLayout) convertView.findViewById(R.id.news_item_cardview);
			cache.lastPositionView = convertView.findViewById(R.id.lastposition);
			cache.titleView= (TextView) convertView.findViewById(R.id.imagelist_tv);
			cache.imageView= (SelfadaptionImageView) convertView.findViewById(R.id.iamgelist_iv1);
			cache.tagView= (TagTextView) convertView.findViewById(R.id.tv_newsitem_tag);
			cache.detail0= (TextView) convertView.findViewById(R.id.detail0);
			cache.detail1= (TextView) convertView.findViewById(R.id.detail1);
			cache.detail2= (TextView) convertView.findViewById(R.id.detail2);
			cache.detail3= (TextView) convertView.findViewById(R.id.detail3);
			cache.imageCount = (TextView) convertView.findViewById(R.id.image_count);
			cache.videoIcon = (ImageView) convertView.findViewById(R.id.video_icon);
			cache.videoLength = (TextView) convertView.findViewById(R.id.video_length);
			initViewStyle(cache);
			convertView.setTag(cache);
			return convertView;
		}else{
		switch (type) {
		// Activity rows use ActivityItemViewCache and skip initViewStyle, so card margins are not
		// applied to them.
		case TYPE_ACTIVITY:
            convertView = inflater.inflate(R.layout.activitylist_item, parent, false);
            ActivityItemViewCache activitycache = new ActivityItemViewCache();
            activitycache.imageView = (ImageView) convertView.findViewById(R.id.imageView_top);
            activitycache.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
            activitycache.activity_start_end_time = (TextView) convertView.findViewById(R.id.activity_start_end_time);
            activitycache.end_line = (TextView) convertView.findViewById(R.id.end_line);
            activitycache.end_assist = (TextView) convertView.findViewById(R.id.end_assist);
            activitycache.activity_status = (TextView) convertView.findViewById(R.id.activity_status);
            activitycache.lastPositionView = convertView.findViewById(R.id.lastposition);
            convertView.setTag(activitycache);
			break;

		// Live rows in style-225 columns also get imageTitleSpace, which setData shows or hides
		// together with the picture.
		case TYPE_COLUMN_LIVE:
			convertView = inflater.inflate(R.layout.newslistview_live_item, parent, false);

			cache = new ViewCache();
			cache.cardView = (LinearLayout) convertView.findViewById(R.id.news_item_cardview);
			cache.mediaIcon = (ImageView) convertView.findViewById(R.id.news_item_mediaicon);
			cache.lastPositionView = convertView.findViewById(R.id.lastposition);
			cache.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
			cache.abstractView = (TextView) convertView.findViewById(R.id.news_item_abstract);
			cache.imageView = (ImageView) convertView.findViewById(R.id.news_item_image);
			cache.detail0 = (TextView) convertView.findViewById(R.id.detail0);
			cache.detail1 = (TextView) convertView.findViewById(R.id.detail1);
			cache.detail2 = (TextView) convertView.findViewById(R.id.detail2);
			cache.detail3 = (TextView) convertView.findViewById(R.id.detail3);
			cache.tagView = (TagTextView) convertView.findViewById(R.id.tv_newsitem_tag);

			((ViewCache) cache).imageTitleSpace = convertView.findViewById(R.id.news_item_image_title_space);

			initViewStyle(cache);
			convertView.setTag(cache);
			break;

		case TYPE_SPECIAL:
		case TYPE_NEWS:
		case TYPE_VIDEO:
			// appConfigBean.imageIsLeft picks the left-image or right-image layout. The image
			// frame and tagNum are picked up only when the chosen layout contains them.
			if (readApp.appConfigBean.imageIsLeft) {
				convertView = inflater.inflate(R.layout.newslistview_item, parent, false);
			} else {
				convertView = inflater.inflate(R.layout.newslistview_image_right_item, parent, false);
			}
			cache = new ViewCache();
			cache.cardView = (LinearLayout) convertView.findViewById(R.id.news_item_cardview);
			cache.mediaIcon = (ImageView) convertView.findViewById(R.id.news_item_mediaicon);
			cache.lastPositionView = convertView.findViewById(R.id.lastposition);
			cache.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
			cache.abstractView = (TextView) convertView.findViewById(R.id.news_item_abstract);
			cache.imageView = (ImageView) convertView.findViewById(R.id.news_item_image);
			cache.detail0 = (TextView) convertView.findViewById(R.id.detail0);
			cache.detail1 = (TextView) convertView.findViewById(R.id.detail1);
			cache.detail2 = (TextView) convertView.findViewById(R.id.detail2);
			cache.detail3 = (TextView) convertView.findViewById(R.id.detail3);
			cache.tagView = (TagTextView) convertView.findViewById(R.id.tv_newsitem_tag);
			if (convertView.findViewById(R.id.news_item_image_frame)!=null) {
				cache.imageViewFrameLayout= (FrameLayout) convertView.findViewById(R.id.news_item_image_frame);
			}
			if (convertView.findViewById(R.id.tagNum)!=null) {
				cache.tagNum= (TextView) convertView.findViewById(R.id.tagNum);
			}
			initViewStyle(cache);
			convertView.setTag(cache);
			break;
		// With left images, TYPE_LIVE has its own layout; with right images it shares the news
		// layout.
		case TYPE_LIVE:
			if (readApp.appConfigBean.imageIsLeft) {
				convertView = inflater.inflate(R.layout.newslistview_item_xz_sy_zb3, parent, false);
			} else {
				convertView = inflater.inflate(R.layout.newslistview_image_right_item, parent, false);
			}

			cache = new ViewCache();
			cache.cardView = (LinearLayout) convertView.findViewById(R.id.news_item_cardview);
			cache.mediaIcon = (ImageView) convertView.findViewById(R.id.news_item_mediaicon);
			cache.lastPositionView = convertView.findViewById(R.id.lastposition);
			cache.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
			cache.abstractView = (TextView) convertView.findViewById(R.id.news_item_abstract);
			cache.imageView = (ImageView) convertView.findViewById(R.id.news_item_image);
			cache.detail0 = (TextView) convertView.findViewById(R.id.detail0);
			cache.detail1 = (TextView) convertView.findViewById(R.id.detail1);
			cache.detail2 = (TextView) convertView.findViewById(R.id.detail2);
			cache.detail3 = (TextView) convertView.findViewById(R.id.detail3);
			cache.tagView= (TagTextView) convertView.findViewById(R.id.tv_newsitem_tag);

			((ViewCache) cache).imageTitleSpace = convertView.findViewById(R.id.news_item_image_title_space);

			initViewStyle(cache);
			convertView.setTag(cache);
			break;
		// All big-picture and ad codes share store_ad_item. setData sets the ratio of its
		// SelfadaptionImageView.
		case TYPE_NEWS_BIG:
		case TYPE_IMAGES_BIG:
		case TYPE_SPECIAL_BIG:
		case TYPE_LIVE_BIG:
		case TYPE_AD:
		case TYPE_VIDEO_BIG:
			convertView = inflater.inflate(R.layout.store_ad_item,parent,false);
			cache = new ViewCache();
			cache.cardView= (LinearLayout) convertView.findViewById(R.id.news_item_cardview);
			cache.lastPositionView = convertView.findViewById(R.id.lastposition);
			cache.titleView= (TextView) convertView.findViewById(R.id.imagelist_tv);
			cache.imageView= (SelfadaptionImageView) convertView.findViewById(R.id.iamgelist_iv1);
			cache.tagView= (TagTextView) convertView.findViewById(R.id.tv_newsitem_tag);
			cache.detail0= (TextView) convertView.findViewById(R.id.detail0);
			cache.detail1= (TextView) convertView.findViewById(R.id.detail1);
			cache.detail2= (TextView) convertView.findViewById(R.id.detail2);
			cache.detail3= (TextView) convertView.findViewById(R.id.detail3);
			cache.imageCount = (TextView) convertView.findViewById(R.id.image_count);
			cache.videoIcon = (ImageView) convertView.findViewById(R.id.video_icon);
			cache.videoLength = (TextView) convertView.findViewById(R.id.video_length);
			if (convertView.findViewById(R.id.news_item_image_frame)!=null) {
				cache.imageViewFrameLayout= (FrameLayout) convertView.findViewById(R.id.news_item_image_frame);
			}

			initViewStyle(cache);
			convertView.setTag(cache);
			break;
		// Group-image rows hold three ImageViews, which ImageItemViewCache.setData fills.
		case TYPE_IMAGES:
			convertView = inflater.inflate(R.layout.imagelistview_item, parent, false);
			ImageItemViewCache imagecache = new ImageItemViewCache();
			imagecache.cardView = (LinearLayout) convertView.findViewById(R.id.news_item_cardview);
			imagecache.lastPositionView = convertView.findViewById(R.id.lastposition);
			imagecache.titleView = (TextView) convertView.findViewById(R.id.imagelist_tv);
			imagecache.imageView = (ImageView) convertView.findViewById(R.id.iamgelist_iv1);
			imagecache.imageView2 = (ImageView) convertView.findViewById(R.id.iamgelist_iv2);
			imagecache.imageView3 = (ImageView) convertView.findViewById(R.id.iamgelist_iv3);
			imagecache.tagView= (TagTextView) convertView.findViewById(R.id.tv_newsitem_tag);
			imagecache.detail0 = (TextView) convertView.findViewById(R.id.detail0);
			imagecache.detail1 = (TextView) convertView.findViewById(R.id.detail1);
			imagecache.detail2 = (TextView) convertView.findViewById(R.id.detail2);
			imagecache.detail3 = (TextView) convertView.findViewById(R.id.detail3);
			imagecache.imageCount = (TextView) convertView.findViewById(R.id.image_count);

			initViewStyle(imagecache);

			convertView.setTag(imagecache);
			break;
		}
		}

		if(convertView.findViewById(R.id.topicDisplayName)!=null){
			cache.topicDisplayName= (TextView) convertView.findViewById(R.id.topicDisplayName);
		}
		return convertView;

	}



	/**
	 * Swaps the list without notifying. Call notifyDataSetChanged afterwards so ListView and
	 * recommendMap follow the new rows.
	 */
	public void setData(ArrayList<HashMap<String, String>> dataList) {
		this.dataList = dataList;
	}

	/**
	 * Also switches the column. That can change every row's code, layout and detail texts on the
	 * next bind.
	 */
	public void setData(ArrayList<HashMap<String, String>> dataList, Column column) {
		this.currentColumn = column;
		this.dataList = dataList;

	}

	/**
	 * Cached blocks are dropped before ListView asks for views again. Each block is then rebuilt
	 * from the new data instead of showing the module that used to sit at its position.
	 */
	@Override
	public void notifyDataSetChanged() {
		recommendMap.clear();
		super.notifyDataSetChanged();
	}

	/**
	 * A null list counts as empty, so ListView never calls getView for it.
	 */
	public int getCount() {
		return (dataList == null) ? 0 : dataList.size();
	}

	public int getViewTypeCount() {
		return VIEW_COUNTER;

	}

	/**
	 * Order of checks: a column with style 238 or id 10001 makes every row TYPE_BOOK. Next,
	 * articleType 21 and 22 map to the ad codes, and a non-blank "module" picks a recommend code.
	 * Otherwise articleType picks a base code that bigPic 1 can promote. Trace: articleType "6"
	 * with bigPic "1" in a style-225 column gives TYPE_LIVE, then TYPE_LIVE_BIG, then
	 * TYPE_COLUMN_LIVE (19).
	 */
	public int getItemViewType(int position) {
	    if(currentColumn!=null&&currentColumn.getColumnStyleIndex()== 238){
            return TYPE_BOOK;
        }
	    if(currentColumn!=null&&currentColumn.columnId== 10001){
	        return TYPE_BOOK;
        }
		if (position >= 0 && position < dataList.size()) {
			HashMap<String, String> dataMap = dataList.get(position);
			String articleType = MapUtils.getString(dataMap, "articleType");
            if(articleType.equals(String.valueOf(21))){
                return TYPE_COLUMN_BIGAD;
            }else if(articleType.equals(String.valueOf(22))){
                return TYPE_COLUMN_SMALLAD;
            }
            // A blank bigPic means 0. A non-numeric one makes Integer.parseInt throw
            // NumberFormatException.
            int bigPic = 0;
			if (!StringUtils.isBlank(MapUtils.getString(dataMap, "bigPic"))) {
				bigPic = Integer.parseInt(MapUtils.getString(dataMap, "bigPic"));
			}

			// A module type outside 0 to 4 leaves the field type as it was.
			if(!StringUtils.isBlank(dataMap.get("module"))){
				InsertModuleBean insertModuleBean = GsonUtils.string2Object(dataMap.get("module"), InsertModuleBean.class);
				if(insertModuleBean.type==4){
					type = TYPE_RECOMMEND_ACTIVITY;
				}else if(insertModuleBean.type==1){
					type = TYPE_RECOMMEND_SUBCRIBE_COLUMNS;
				}else if(insertModuleBean.type==0){
					type = TYPE_RECOMMEND_ARTICALE_COLUMN;
				}else if(insertModuleBean.type==2){
					type = TYPE_RECOMMEND_QUESTION_BAR;
				}else if(insertModuleBean.type==3){
					type = TYPE_RECOMMEND_ASK_GOV;
				}
			}else{
				// Both "7" and "72" give TYPE_ACTIVITY. Any other non-null value falls back to
				// TYPE_NEWS.
				if ("7".equals(articleType)) {// 活动
					type = TYPE_ACTIVITY;
				}else  if ("8".equals(articleType)) {// 广告
					type = TYPE_AD;
				} else if ("1".equals(articleType)) {
					type = TYPE_IMAGES;
				} else if ("3".equals(articleType)) {
					type = TYPE_SPECIAL;
				} else if ("72".equals(articleType)) {
					type = TYPE_ACTIVITY;
				} else if ("6".equals(articleType)) {// 直播
					type = TYPE_LIVE;
				}else if ("2".equals(articleType)) {// 视频类型
					type = TYPE_VIDEO;
				} else {
					type = TYPE_NEWS;
				}
			}


			// Promotions apply only to base codes from articleType, so recommend codes are never
			// promoted.
			if (type == TYPE_NEWS && bigPic == 1) {
				type = TYPE_NEWS_BIG;
			}

			if (type == TYPE_LIVE && bigPic == 1) {
				type = TYPE_LIVE_BIG;
			}

			if (type == TYPE_IMAGES && bigPic == 1) {
				type = TYPE_IMAGES_BIG;
			}

			if (type == TYPE_SPECIAL && bigPic == 1) {
				type = TYPE_SPECIAL_BIG;
			}

			// Runs after the live promotion, so both small and big live rows in style-225 columns
			// become TYPE_COLUMN_LIVE.
			if ((type == TYPE_LIVE || type == TYPE_LIVE_BIG) && currentColumn != null && currentColumn.getColumnStyleIndex() == 225) {
				type = TYPE_COLUMN_LIVE;
			}

			if (type == TYPE_VIDEO && bigPic == 1) {
				type = TYPE_VIDEO_BIG;
			}
		}

        // Out-of-range positions return the field unchanged, as happens for the -1 lookup in
        // getRecommendView.
        return type;

	}

	@Override
	public HashMap<String, String> getItem(int position) {
		return dataList.get(position);
	}

	public List<String> getKeyWords() {
		return mKeyWords;
	}

	public void setKeyWords(List<String> mKeyWords) {
		this.mKeyWords = mKeyWords;
	}

	/**
	 * A non-static inner class, so its setData reads adapter state directly: currentColumn, type,
	 * readApp's config, isDisplayTagNum and lastPostionFileId. Views missing from a layout stay
	 * null, and binding checks several of them before use.
	 */
	private class BaseItemViewCache{
		Drawable cardBgDrawable = null;
		TextView titleView = null;
		ImageView imageView = null;
		FrameLayout imageViewFrameLayout=null;
		TextView abstractView = null;
		TextView detail0 = null;
		TextView detail1 = null;
		TextView detail2 = null;
		TextView detail3 = null;
		TagTextView tagView = null;
		LinearLayout cardView = null;
		View lastPositionView = null;
		ImageView mediaIcon = null;
		TextView imageCount = null;
		TextView videoLength = null;
		ImageView videoIcon = null;
		TextView topicName = null;
		TextView tagNum = null;
		TextView topicDisplayName = null;

		/**
		 * Codes: 0 gives the relative publish time from DateUtils.transRelativeTimeXz. 1 gives the
		 * discuss count plus "人评论", so "12" becomes "12人评论". 2 gives the click count with "人参与" in
		 * style-225 columns and "人阅读" elsewhere. 3 gives the app name. A blank value or an unknown
		 * code hides the view.
		 */
		public void setDetailText(TextView v, int what, HashMap<String, String> oneData) {
			String value = null;
			switch (what) {
			case 0:
				value = DateUtils.transRelativeTimeXz(MapUtils.getString(oneData, "publishtime"));
				break;
			case 1:
				value = MapUtils.getString(oneData, "countDiscuss") + "人评论";
				break;
			case 2:
				String countClick = MapUtils.getString(oneData, "countClick");
				if (currentColumn != null && currentColumn.getColumnStyleIndex() == 225) {
					value = countClick + "人参与";
				} else {
					value = countClick + "人阅读";
				}
				break;
			case 3:
				String columnname = null;
				if (StringUtils.isBlank(columnname)) {
					value = mContext.getResources().getString(R.string.app_name);
				}
				break;
			}
			if (v != null) {
                if (!StringUtils.isBlank(value)) {
                    v.setText(value);
                    v.setVisibility(View.VISIBLE);
                } else {
                    v.setVisibility(View.GONE);
                }
            } else if (v != null) {
				v.setVisibility(View.GONE);
			}
		}

		/**
		 * Taps on ad rows (codes 21 and 22) do nothing, and other taps are dropped when
		 * ColumnUtils.isFastClick reports a rapid repeat. Otherwise the read is recorded in
		 * ReadRecordUtil and, by fileId, in ReadStatusHelper before ColumnUtils.dealClick opens
		 * the article for currentColumn. With read marking on, the read colouring then applies the
		 * next time the row is bound.
		 */
		public final void dealClick(final TextView title, final TextView cnotent, final HashMap<String, String> thisMap, final String imageUrl2, int articleType) {
            if(articleType == TYPE_COLUMN_BIGAD || articleType == TYPE_COLUMN_SMALLAD){
                // 广告类型不处理点击
            } else {
                if (ColumnUtils.isFastClick()) {
                    return;
                }

                ReadRecordUtil.readNews(thisMap);
                ReadStatusHelper.newsRead(activity, mContext, MapUtils.getInteger(thisMap, "fileId"));
				ColumnUtils.dealClick((Activity) mContext, null, null, thisMap, "", currentColumn);
            }
        }

		/**
		 * Binds in this order: title, topic prefix, tag texts and colours, picture, video length,
		 * detail texts, picture count, click listener, read colour and last-position marker. Later
		 * steps can overwrite earlier ones; for example, the topic prefix replaces the plain
		 * title.
		 */
		public void setData(HashMap<String, String> thisMap,Context context,View convertView,ReaderApplication readApp,int articleType) {
            String columnto = MapUtils.getString(thisMap, "title");
            String tag =MapUtils.getString(thisMap, "mark");
            String imageUrl = null;

            String videoUrl = MapUtils.getString(thisMap, "videoUrl");
            //设置文章标题
            if(titleView != null){
    			titleView.setText(columnto);
    		}

            if(topicName!=null){
                String columnname = MapUtils.getString(thisMap, "colName");
                if (StringUtils.isBlank(columnname)) {
                    columnname = mContext.getResources().getString(R.string.app_name);
                } else {
                    if (columnname != null) {
                        String[] split1 = columnname.split("~");
                        columnname = split1[split1.length - 1];
                    }
                    topicName.setText(columnname);
                    topicName.setVisibility(View.VISIBLE);
                }
            }

            // 优化标签显示
            String name = "";
            // Prefix example: topicName "A" with title "B" shows "A/B". currentColumn must be
            // non-null for any prefix. The prefix is skipped in style-238 columns (handled further
            // down), in column 10001, when the field type is TYPE_LIVE and when TOPIC_SOURCE is
            // set.
            if(currentColumn!=null&& currentColumn.getColumnStyleIndex()!= 238&&thisMap.get("topicName")!=null){
                String topicName = MapUtils.getString(thisMap, "topicName");
                if (!StringUtils.isBlank(topicName)) {
                    if (!StringUtils.isBlank(name)) {
                        String html="<font color='"+name.trim()+"'>"+topicName+"/</font>"+ columnto;
                        titleView.setText(Html.fromHtml(html));
                    }else {
                        if(type!=TYPE_LIVE&&(currentColumn==null||currentColumn.columnId!=10001)&&!TOPIC_SOURCE){
                            titleView.setText(topicName + "/" + columnto);
                        }
                    }
                }
            }
			// colName is a "~"-separated path whose last segment is shown, so "News~Local~City"
			// gives "City". For non-live rows with a mark, colColor sets the text colour through
			// Color.parseColor, which throws IllegalArgumentException on a malformed value.
			// isDefaultColor, or a missing colColor, uses theme_color_day instead.
			if(tagView!=null){
    			String columnname = MapUtils.getString(thisMap, "colName");
                if (StringUtils.isBlank(columnname)) {
                    mContext.getResources().getString(R.string.app_name);
                } else {
                    if (columnname != null) {
                        String[] split1 = columnname.split("~");
                        columnname = split1[split1.length - 1];
                        tagView.setText(columnname);
                    }
                    if(tag!=null&&type!=TYPE_LIVE){
                        if(thisMap.get("colColor")!=null&&!StringUtils.isBlank(thisMap.get("colColor"))){
                            if(isDefaultColor){
                                tagView.setTextColor(mContext.getResources().getColor(R.color.theme_color_day));
                            }else{
                                tagView.setTextColor(Color.parseColor(thisMap.get("colColor").trim()));
                            }
                        }else{
                            tagView.setTextColor(mContext.getResources().getColor(R.color.theme_color_day));
                        }
                    }
                    tagView.setVisibility(View.VISIBLE);
                }
                Log.i(TAG, "tag===" + tag);
                // These per-type overrides read the field type. Ads show "广告" with tag type 101,
                // and specials put "专题" into detail1. Live rows show the colName tail with type
                // 200, column-live rows show the mark with type 104 or hide the tag, and big group
                // images hide it. Any other row with a mark shows it with type 200.
                if (type == TYPE_AD) {
                    tagView.setText("广告");
                    tagView.setVisibility(View.VISIBLE);
                    tagView.setType(101);
                }else if(type ==TYPE_SPECIAL || type==TYPE_SPECIAL_BIG) {
                    detail1.setVisibility(View.VISIBLE);
                    detail1.setText("专题");
                }else if(type ==TYPE_LIVE || type==TYPE_LIVE_BIG) {
                    String colName = thisMap.get("colName");
                    if(!StringUtils.isBlank(colName)){
                        String[] split1 = colName.split("~");
                        tagView.setText(split1[split1.length - 1]);
                    }
                    tagView.setVisibility(View.VISIBLE);
                    tagView.setType(200);
                }else if(type ==TYPE_COLUMN_LIVE){
                    if(!StringUtils.isBlank(tag)){
                        tagView.setType(104);
                        tagView.setText(tag);
                        tagView.setVisibility(View.VISIBLE);
                    }else{
                        tagView.setVisibility(View.GONE);
                    }
                }else if(type ==TYPE_IMAGES_BIG) {
                    tagView.setVisibility(View.GONE);
                }else if (!StringUtils.isBlank(tag)) {
                	tagView.setText(tag);
                	tagView.setVisibility(View.VISIBLE);
                	tagView.setType(200);
                }
                // The topicName TextView is looked up on every bind. In style-238 columns it shows
                // the colName tail on a background from colColor, or "#ef4023" when colColor is
                // blank. colName must be non-null there because split is called on it directly,
                // and a topicName also prefixes the title.
                TextView tv_tag = (TextView) convertView.findViewById(R.id.topicName);
                if(currentColumn!=null&&currentColumn.getColumnStyleIndex()== 238){
                    if(tv_tag!=null){
                        String[] split1 = thisMap.get("colName").split("~");
                        if (!StringUtils.isBlank(thisMap.get("colColor"))) {
                            tv_tag.setBackgroundColor(Color.parseColor(thisMap.get("colColor")));
                            tv_tag.setText(split1[split1.length - 1]);
                        }else{
                            String s = split1[split1.length - 1];
                            tv_tag.setBackgroundColor(Color.parseColor("#ef4023"));
                            tv_tag.setText(s);
                        }
                    }
                    String topicName = thisMap.get("topicName");
                    if(!StringUtils.isBlank(topicName)) {
                        titleView.setText(topicName + "/" + columnto);
                        if (!StringUtils.isBlank(name)) {
                            titleView.setText(topicName + "/" + columnto);
                        } else {
                            titleView.setText(topicName + "/" + columnto);
                        }
                    }
                } else{
                    // In column 10001 the badge shows the colName tail; elsewhere it shows
                    // topicName. When colColor is present, the background takes that colour and
                    // the text falls back to the colName tail if topicName is blank.
                    if(tv_tag!=null){
                        if(currentColumn!=null&&currentColumn.columnId==10001){
                            String colName = thisMap.get("colName");
                            String[] split1 = colName.split("~");
                            tv_tag.setText(split1[split1.length - 1]);
                        }else {
                            String topicName = thisMap.get("topicName");
                            if (!StringUtils.isBlank(topicName)) {
                                tv_tag.setText(topicName);
                            }
                            if (!StringUtils.isBlank(thisMap.get("colColor"))) {
                                tv_tag.setBackgroundColor(Color.parseColor(thisMap.get("colColor")));

                                String colName = thisMap.get("colName");
                                if (!StringUtils.isBlank(topicName)) {
                                    tv_tag.setText(topicName);
                                } else {
                                    if (!StringUtils.isBlank(colName)) {
                                        String[] split1 = colName.split("~");
                                        tv_tag.setText(split1[split1.length - 1]);
                                    }
                                }
                            }
                        }
                    }
                }
    		}



    		//设置图片
    		switch (articleType) {
    		// articleType here is the argument from getView. Big codes prefer picMiddle through
    		// getImageResizeBig and take newsBigImageRatio, ads take newsAdImageRatio, and live
    		// codes use the big URL without a ratio. Group images leave imageUrl null for
    		// ImageItemViewCache, and the rest prefer picSmall with a fixed ratio of 1.73.
    		case TYPE_VIDEO_BIG:
    		case TYPE_NEWS_BIG:
    		case TYPE_LIVE_BIG:
    		case TYPE_IMAGES_BIG:
    		case TYPE_SPECIAL_BIG:
    			imageUrl = NewsAdapter.getImageResizeBig(thisMap);
    			if (imageView != null && imageView instanceof SelfadaptionImageView) {
    				((SelfadaptionImageView) imageView).setRatio(readApp.appConfigBean.newsBigImageRatio);
    			}
    			break;
    		case TYPE_IMAGES:
    			// 组图由ImageItemViewCache加载
    			imageUrl = null;
    			break;
    		case TYPE_LIVE:
    		case TYPE_COLUMN_LIVE:
    			imageUrl = NewsAdapter.getImageResizeBig(thisMap);
    			break;
    		case TYPE_AD:
    			imageUrl = NewsAdapter.getImageResizeBig(thisMap);
    			if (imageView != null && imageView instanceof SelfadaptionImageView) {
    				((SelfadaptionImageView) imageView).setRatio(readApp.appConfigBean.newsAdImageRatio);
    			}
    			break;
    		default:
    			if (imageView != null && imageView instanceof SelfadaptionImageView) {
    				((SelfadaptionImageView) imageView).setRatio(1.73f);
    			}
    			imageUrl = NewsAdapter.getImageResizeSmall(thisMap);
    			break;
    		}
    		// Copied into a final local so the click listener below can capture it.
    		final String imageUrl2 = imageUrl;

    		// When there is a URL, the optional title space and image frame are made visible along
    		// with the picture.
    		if (!StringUtils.isBlank(imageUrl) && imageView != null) {
			    if(this instanceof ViewCache){
                    ViewCache imageViewHolder = (ViewCache) this;
                    if (imageViewHolder.imageTitleSpace != null) {
                        imageViewHolder.imageTitleSpace.setVisibility(View.VISIBLE);
                    }
                }
                imageView.setVisibility(View.VISIBLE);
                if(this instanceof ViewCache) {
                    ViewCache imageViewHolder = (ViewCache) this;
                    if (imageViewHolder.imageViewFrameLayout != null) {
                        imageViewHolder.imageViewFrameLayout.setVisibility(View.VISIBLE);
                    }
                }
				if (!StringUtils.isBlank(imageUrl)&&!imageUrl.equals("")) {
					Log.d("dbg","NewsAdapter imageUrl2 == "+imageUrl2);
					Log.i(TAG, "setData: isSetOpen:"+readApp.appConfigBean.isSetOpen+",isConnWIFI:"+readApp.appConfigBean.isConnWIFI);
					// With isSetOpen on, pictures load only while isConnWIFI is true, and
					// otherwise the nflogo placeholder is set. With isSetOpen off they always
					// load, centre-cropped. Both loads cache on disk with DiskCacheStrategy.ALL.
					if (readApp.appConfigBean.isSetOpen) {
						if (readApp.appConfigBean.isConnWIFI) {
                            Glide.with(context).load(imageUrl).crossFade().diskCacheStrategy(DiskCacheStrategy
                                    .ALL).placeholder(R.drawable.nflogo).into(imageView);
						}else{
                            imageView.setImageResource(R.drawable.nflogo);
						}
					} else {
                        Glide.with(context).load(imageUrl).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy
                                .ALL).placeholder(R.drawable.nflogo).into(imageView);
					}
				}



				// A videoUrl ending in ".mp3" gets the audio icon and any other videoUrl gets the
				// media icon. Without a videoUrl the icon goes INVISIBLE, which keeps its space in
				// the layout, unlike GONE.
				if (!StringUtils.isBlank(videoUrl)) {
        			if(mediaIcon != null){
        				if(videoUrl.endsWith(".mp3")){
        					mediaIcon.setImageResource(R.drawable.media_icon_mp3);
        				}else{
        					mediaIcon.setImageResource(R.drawable.media_icon);
        				}
        	    		mediaIcon.setVisibility(View.VISIBLE);
        			}
            	} else{
            		if(mediaIcon != null){
                		mediaIcon.setVisibility(View.INVISIBLE);
                	}
            	}
				// The count badge is shown only while the picture itself is visible.
				if(isDisplayTagNum){
					if(tagNum != null&&imageView.getVisibility() == View.VISIBLE){
                    TextView tagNumview=(TextView)convertView.findViewById(R.id.tagNum);
						tagNumview.setVisibility(View.VISIBLE);
						tagNumview.setText(String.valueOf(thisMap.get("tagnum")));
                	}
				}
        	}else if(imageView != null){
			    // With no picture, the title space is hidden. The image and its frame are hidden
			    // too, except in style-238 columns, in column 10001 and for the field type
			    // TYPE_LIVE, which keep their image views.
			    if(this instanceof ViewCache){
                    ViewCache imageViewHolder = (ViewCache) this;
                    if (imageViewHolder.imageTitleSpace != null) {
                        imageViewHolder.imageTitleSpace.setVisibility(View.GONE);
                    }
                }
				if ((currentColumn==null||currentColumn.getColumnStyleIndex() != 238&&
				currentColumn.getColumnId()!=10001)&& type!= TYPE_LIVE) {
                    imageView.setVisibility(View.GONE);
                    if(imageViewFrameLayout!=null){
                        imageViewFrameLayout.setVisibility(View.GONE);
                    }
                }
				if(mediaIcon != null){
					mediaIcon.setVisibility(View.INVISIBLE);
				}
			}
			// Glide still receives a blank URL here, which leaves the nflogo placeholder in the
			// view instead of a picture bound for an earlier row.
			if(imageView!=null&& StringUtils.isBlank(imageUrl)){
                Glide.with(context).load(imageUrl).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy
                        .ALL).placeholder(R.drawable.nflogo).into(imageView);
			}

            // Formats the duration in seconds as [h:]mm:ss. 3725 gives videoMinutes 62, hour 1,
            // minute 2 and second 5, so "1:02:05"; 59 gives "00:59". Only the field type
            // TYPE_VIDEO_BIG shows it, and its store_ad_item layout supplies both views.
            if (type == TYPE_VIDEO_BIG) {
                int videoDuration = MapUtils.getInteger(thisMap, "duration");
                int videoMinutes = videoDuration / 60;
                int hour = videoMinutes / 60;
                String hs = "";
                if (hour > 0) {
                    hs = hour + ":";
                }
                int minute = videoMinutes % 60;
                String ms = (minute < 10) ? "0" + minute + ":" : minute + ":";
                int second1 = videoDuration % 60;
                String ss = second1 < 10 ? "0" + second1 : "" + second1;
                Log.e(TAG, "time = " + hour + minute + second1);
                videoLength.setText(hs + ms + ss);
                videoLength.setVisibility(View.VISIBLE);
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                if (videoLength != null && videoIcon != null) {
                    videoLength.setVisibility(View.GONE);
                    videoIcon.setVisibility(View.GONE);
                }
            }
    		// Detail codes come from appConfigBean.itemDetailList, or from getTypeColumnLive in
    		// style-225 columns. Entry 0 fills detail0 and entry 2 fills detail2. Entry 1 is not
    		// bound: with one entry detail1 is hidden, and with more it keeps its previous state,
    		// such as the "专题" set above. detail2 is hidden when there is no third entry, except
    		// in style-238 columns. detail3, when present, gets the formatted countClick.
    		List<Integer> detailList;
            if (currentColumn != null && currentColumn.getColumnStyleIndex() == 225) {
                detailList = getTypeColumnLive();
            } else {
                detailList = readApp.appConfigBean.itemDetailList;
            }

			if (detailList != null && detailList.size() > 0) {
				if (detailList.size() > 0) {
					setDetailText(detail0, detailList.get(0), thisMap);
				}
				if (detailList.size() > 1) {
				} else {
					detail1.setVisibility(View.GONE);
				}
				if (detailList.size() > 2) {
					setDetailText(detail2, detailList.get(2), thisMap);
				} else {
                    if((currentColumn==null||currentColumn.getColumnStyleIndex()!=238)&&detail2!=null){
                        detail2.setVisibility(View.GONE);
                    }
				}
				if(detail3!=null){
                detail3.setText(ColumnUtils.formatCount(MapUtils.getString(thisMap, "countClick")));
				}
			}
			// A non-numeric picCount is caught and leaves count at 0, which hides the badge; "5"
			// shows "5".
			int count = 0;
			try {
				String imageCountStr = MapUtils.getString(thisMap, "picCount");
				if(!StringUtils.isBlank(imageCountStr)){
					count = Integer.valueOf(imageCountStr);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (imageCount != null) {
				if (count > 0) {
					imageCount.setText("" + count);
					imageCount.setVisibility(View.VISIBLE);
				} else {
					imageCount.setVisibility(View.GONE);
				}
			}

    		// The listener is replaced on every bind, so a recycled row opens the map it now
    		// shows, with the row code passed as articleType.
    		final HashMap<String, String> thisMap1 = thisMap;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dealClick(titleView, abstractView, thisMap1, imageUrl2, articleType);
                }
            });

			//打开链接后设置已读字体颜色
			if (MapUtils.getInteger(thisMap, "articleType") != 21 && MapUtils.getInteger(thisMap, "articleType") != 22) {
				// This block and the last-position marker skip ad rows (articleType 21 and 22).
				// With read marking on, a read article's abstract turns "#a7a7a7" and an unread
				// one takes appConfigBean.titleColor. The title's colour is not changed here.
				if (ReadStatusHelper.isReadStatusMarked(context)) {
					if (ReadStatusHelper.isRead(activity, context, MapUtils.getInteger(thisMap, "fileId"))) {
						if (titleView != null && currentColumn != null && currentColumn.getColumnStyleIndex() != 225) {
							currentColumn.getColumnStyleIndex();
						}
						if (abstractView != null) {
							abstractView.setTextColor(Color.parseColor("#a7a7a7"));
						}
					} else {
						if (titleView != null && currentColumn != null) {
							currentColumn.getColumnStyleIndex();
						}
						if (abstractView != null) {
							abstractView.setTextColor(readApp.appConfigBean.titleColor);
						}
					}
				}

				// Integer.valueOf throws NumberFormatException on a non-numeric fileId. A match
				// with lastPostionFileId shows the marker, and tapping it asks the fragment to
				// refresh; without a fragment the tap does nothing.
				if(!StringUtils.isBlank(thisMap.get("fileId"))) {
					int fileid = Integer.valueOf(thisMap.get("fileId"));
					if (lastPostionFileId == fileid) {
						lastPositionView.setVisibility(View.VISIBLE);
						lastPositionView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(mView!=null){
									((NewsColumnListFragment)mView).onMyRefresh();
								}
							}
						});
					} else {
						lastPositionView.setVisibility(View.GONE);
					}
				}
			}
    	}
	}

	/**
	 * In card mode the card gets cardMargin on the left, top and right and 0 at the bottom, so 8
	 * gives (8, 8, 8, 0) and consecutive cards are spaced by their top margins alone. Any
	 * exception is printed, and the view keeps its inflated params.
	 */
	private void initViewStyle(BaseItemViewCache cache) {
		try {
			if (readApp.appConfigBean.isCard) {
				if (cache.cardView != null) {
					int margin = readApp.appConfigBean.cardMargin;
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cache.cardView.getLayoutParams());
					params.setMargins(margin, margin, margin, 0);
					cache.cardView.setLayoutParams(params);
				} else{
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cache.cardView.getLayoutParams());
					params.setMargins(0, 0, 0, 0);
					cache.cardView.setLayoutParams(params);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Extra views of the activity row, found in createNewContentView. The base setData binds only
	 * the fields declared in BaseItemViewCache.
	 */
	final class ActivityItemViewCache extends BaseItemViewCache{
		TextView activity_start_end_time = null;
		TextView activity_status = null;
		TextView end_line = null;
		TextView end_assist = null;
	}

	/**
	 * imageTitleSpace is set for live layouts and shown or hidden with the picture in setData.
	 */
	final class ViewCache extends BaseItemViewCache  {
		View imageTitleSpace;
	}

	/**
	 * Row ids are positions, so an id changes when rows are inserted or removed above it.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	private String fullNodeName;

	/**
	 * Logs the click and a browse task, then opens XHSpecialActivity. The extras are linkID as
	 * "specialnodeid" (also kept in specialnodeid), the title, the small picture URL, fullNodeName
	 * and fileId as "newsid".
	 */
	protected void dealSpecial(HashMap<String, String> thisMap) {
		XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName);
		readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

		specialnodeid = MapUtils.getString(thisMap, "linkID");
		Intent specialIntent = new Intent(activity, XHSpecialActivity.class);

		Bundle specialbun = new Bundle();
		specialbun.putString("specialnodeid", specialnodeid);
		specialbun.putString("title", MapUtils.getString(thisMap, "title"));
		specialbun.putString("imageUrl2",
				getImageResizeSmall(thisMap));
		specialbun.putString("fullNodeName", fullNodeName);
		specialbun.putInt("newsid",
				MapUtils.getInteger(thisMap, "fileId"));

		specialIntent.putExtras(specialbun);

		activity.startActivity(specialIntent);

	}

	private boolean isShowColumnData = false;
	private boolean isSubscribeArticle = false;

	/**
	 * SeeLiving takes linkID as its fileId when present, and fileId otherwise; its title comes
	 * from linkName. "newsid" is parsed with Integer.valueOf, so a missing or non-numeric fileId
	 * throws before the screen opens.
	 */
	protected void dealLive(HashMap<String, String> thisMap) {
		// 提交事件日志
		XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName);
		readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

		SeeLiving seeLiving = new SeeLiving();
		Log.i(TAG,"NewsAdapter-dealLive-thisMap-"+thisMap.toString());
		seeLiving.countPraise = MapUtils.getInteger(thisMap, "countPraise");
		if (StringUtils.isBlank(MapUtils.getString(thisMap, "linkID"))) {
			seeLiving.fileId = MapUtils.getString(thisMap, "fileId");
		} else {
			seeLiving.fileId = MapUtils.getString(thisMap, "linkID");
		}

		seeLiving.title = MapUtils.getString(thisMap, "linkName");
		seeLiving.publishtime = MapUtils.getString(thisMap, "publishtime");
		seeLiving.content = MapUtils.getString(thisMap, "attAbstract");
		seeLiving.url = MapUtils.getString(thisMap, "url");
		seeLiving.multimediaLink = MapUtils.getString(thisMap, "multimediaLink");

		Intent liveIntent = new Intent(activity,
				LivingListItemDetailActivity.class);
		Bundle livebun = new Bundle();
		livebun.putSerializable("seeLiving", seeLiving);
		livebun.putString("sourceType", "1");
		livebun.putInt("newsid", Integer.valueOf(MapUtils.getString(thisMap, "fileId")));
		livebun.putString("fullNodeName", fullNodeName);
		livebun.putString("titleImageUrl", MapUtils.getString(thisMap, "picMiddle"));
		liveIntent.putExtras(livebun);
		activity.startActivity(liveIntent);
	}

	private String specialnodeid;

	/**
	 * isScore is true when extproperty contains "integral", and only then is the whole dataList
	 * serialized into the bundle. Style-238 columns open ImageViewActivity with picContent, and
	 * the column's own full node name replaces fullNodeName. All other columns open
	 * NewsDetailService.NewsDetailActivity.
	 */
	protected void dealItemClick(TextView title, TextView cnotent, final HashMap<String, String> thisMap, final String imageUrl2) {
		System.out.println("dealItemClick  == " + System.currentTimeMillis());
		EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName,isRecommend);

		XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName);
		readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
		System.out.println("dealItemClick  == " + System.currentTimeMillis());

		Intent intent = new Intent();
		Bundle bundle = new Bundle();

		bundle.putString("imageUrl2", imageUrl2);
		bundle.putString("columnId", columnId);

		String property=MapUtils.getString(thisMap, "extproperty");
		if(property==null|| StringUtils.isBlank(property)){
			isScore=false;
		}else{
			isScore=property.contains("integral");
		}


		bundle.putBoolean("isScore", isScore);
		if(isScore){
			bundle.putSerializable("dataList", dataList);
		}

		bundle.putBoolean("isMyFocus", isMyFocus);
		if(isMyFocus){
			bundle.putSerializable("myfocusData", focusData);
		}

		// totalCounter is the size of the whole list, not the index of the clicked row.
		bundle.putInt("totalCounter", dataList.size());
		bundle.putInt("theNewsID",
				MapUtils.getInteger(thisMap, "fileId"));

		bundle.putInt("thisParentColumnId", thisParentColumnId);
		bundle.putInt("countPraise",
				MapUtils.getInteger(thisMap, "countPraise"));
		bundle.putString("thisParentColumnName",
				thisParentColumnName);
		bundle.putString("fullNodeName", fullNodeName);
		bundle.putInt("news_id", MapUtils.getInteger(thisMap, "fileid"));
		bundle.putInt("column_id", thisParentColumnId);
		bundle.putString("leftImageUrl", imageUrl2);

		bundle.putString("theTitle", MapUtils.getString(thisMap, "title"));

		bundle.putBoolean("scribeArticle", scribeArticle);

		if (currentColumn != null && currentColumn.getColumnStyleIndex() == 238) {

			bundle.putString("content", MapUtils.getString(thisMap, "picContent"));
			if (currentColumn != null) {
				bundle.putString("fullNodeName",currentColumn.getFullNodeName() );
			}
			intent.putExtras(bundle);
			intent.setClass(activity, ImageViewActivity.class);
		} else {
			intent.putExtras(bundle);
            intent.setClass(activity, NewsDetailService.NewsDetailActivity.class);
		}



		activity.startActivity(intent);

	}

	/**
	 * Builds the same extras as dealItemClick, minus the focus and subscribe flags and the title,
	 * and sends them to DetailVideoActivity.
	 */
	protected void dealVideoItemClick(TextView title,
			TextView cnotent, final HashMap<String, String> thisMap,
			final String imageUrl2) {

		EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap,"fileId"), fullNodeName,isRecommend);
		XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName);
		readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("imageUrl2", imageUrl2);
		bundle.putString("columnId", columnId);

		String property=MapUtils.getString(thisMap, "extproperty");
		if(property==null|| StringUtils.isBlank(property)){
			isScore=false;
		}else{
			isScore=property.contains("integral");
		}

		bundle.putBoolean("isScore", isScore);
		if(isScore){
			bundle.putSerializable("dataList", dataList);
		}

		bundle.putInt("totalCounter", dataList.size());
		bundle.putInt("theNewsID",
				MapUtils.getInteger(thisMap, "fileId"));

		bundle.putInt("thisParentColumnId", thisParentColumnId);
		bundle.putInt("countPraise",
				MapUtils.getInteger(thisMap, "countPraise"));
		bundle.putString("thisParentColumnName",
				thisParentColumnName);
		bundle.putString("fullNodeName", fullNodeName);
		bundle.putInt("news_id", MapUtils.getInteger(thisMap, "fileId"));
		bundle.putInt("column_id", thisParentColumnId);
		bundle.putString("leftImageUrl", imageUrl2);
		intent.putExtras(bundle);
		intent.setClass(activity, DetailVideoActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * Logs the click, then hands the map to ColumnUtils.dealClick with no column, unlike the row
	 * click path, which passes currentColumn.
	 */
	protected void dealBook(TextView title,
			TextView cnotent, final HashMap<String, String> thisMap,
			final String imageUrl2) {

		EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName,isRecommend);
		XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName);
		readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
		ColumnUtils.dealClick((Activity) mContext, null, null, thisMap, "", null);
	}

	/** 如果是组图，需要跳转到图片浏览界面 */
	protected void dealImageItemClick(TextView title,
			TextView cnotent, final HashMap<String, String> thisMap) {

		EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName,isRecommend);
		XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName);
		readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

		// Image-viewer extras include shareUrl, contentUrl as theContentUrl, version, picContent
		// and articleType. The target class is set against mContext, but the screen is started
		// through activity.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		Log.i(TAG, "点击查看某一个图片");
		bundle.putString("shareUrl", MapUtils.getString(thisMap, "shareUrl"));
		bundle.putString("theContentUrl", MapUtils.getString(thisMap, "contentUrl"));
		bundle.putBoolean("isCollect", false);
		bundle.putString("fileId", MapUtils.getString(thisMap, "fileId"));
		bundle.putString("columnId", columnId);
		bundle.putInt("theParentColumnId", thisParentColumnId);
		bundle.putInt("countPraise",
				MapUtils.getInteger(thisMap, "countPraise"));
		bundle.putString("theParentColumnName",
				thisParentColumnName);
		bundle.putString("version", MapUtils.getString(thisMap, "version"));
		bundle.putString("title", MapUtils.getString(thisMap, "title"));
		bundle.putString("content", MapUtils.getString(thisMap, "picContent"));
		bundle.putString("articleType", MapUtils.getString(thisMap, "articleType"));
		if (currentColumn != null) {
			bundle.putString("fullNodeName",currentColumn.getFullNodeName() );
		}
		bundle.putInt("news_id", MapUtils.getInteger(thisMap, "fileId"));
		bundle.putInt("column_id", thisParentColumnId);
		intent.putExtras(bundle);
		intent.setClass(mContext, ImageViewActivity.class);
		activity.startActivity(intent);
	}

	/** 点击进入广告的详情*/
	protected void dealAdItemClick(TextView title,
			TextView cnotent, final HashMap<String, String> thisMap) {
		EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName,isRecommend);
		XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName);
		readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

		// A non-empty videoUrl is played by an external player; otherwise contentUrl opens in
		// LinkWebViewActivity.
		String url=MapUtils.getString(thisMap, "contentUrl");
		String videoUrl=MapUtils.getString(thisMap, "videoUrl");

		Log.i(TAG,"要播放的url===="+videoUrl);

		if(videoUrl!=null&&!videoUrl.equals("")){
			Log.i(TAG,"广告稿件中有视频资源");
			// Without a network the player is not started and network_error is shown as a toast.
			// An ActivityNotFoundException, raised when no app handles video, becomes a toast as
			// well.
			if(InfoHelper.checkNetWork(mContext)){
                Log.i(TAG,"开始播放视频了");
                Uri uri = Uri.parse(videoUrl);

                //调用系统自带的播放器
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setType("video/*");
                intent.setDataAndType(uri, "video/*");

                try {
                    activity.startActivityForResult(intent, 202);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(mContext, "该视频无法播放", Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(mContext,mContext.getString(R.string.network_error),Toast.LENGTH_SHORT).show();
            }

		}else {
			Log.i(TAG,"广告稿件中没有视频资源");
			String http = "HTTP://";
			String https = "HTTPS://";
			if (url.startsWith(http)) {
				url = "http" + url.substring(4);
			} else if (url.startsWith(https)) {
				url = "https" + url.substring(5);
			}
			Log.i(TAG, "NewsAdapter-dealAdItemClick-thisMap:"+thisMap.toString());
            Intent intent = new Intent(activity,LinkWebViewActivity.class);
            intent.putExtra("URL",url);
            Bundle bundle=new Bundle();
            // typeId is the text between the last "vType=" and the last "&uid", so
            // "vote.html?vType=0&uid=" gives "0". A URL without "&uid" after "vType=" makes
            // substring throw. Type "0" needs a login: logged-in users pass their member userId as
            // "uid", while others get a toast and the login screen, and the web page is not
            // opened.
            if(url.contains("vote.html?")){//投票或报名判断
                String endTxt="&uid";
                String vType="vType=";
                int intdex=url.lastIndexOf(vType);
                int lastIntdex=url.lastIndexOf(endTxt);
                String typeId=url.substring(intdex+vType.length(),lastIntdex);
                Log.i(TAG,"NewsAdapter--vType--"+typeId);
                if (typeId!=null&&typeId.equals("0")){
                        if (ReaderApplication.isLogins) {

                            Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
                            if (accountInfo != null && accountInfo.getMember() != null) {
                                String memlogin = accountInfo.getMember().getUserId();
                                bundle.putString("uid", memlogin);
                            }
                        } else {
                            Toast.makeText(mContext, "请登录后再进行投票", Toast.LENGTH_SHORT).show();
                            Intent intent3 = new Intent(activity, NewLoginActivity.class);
                            activity.startActivity(intent3);
                            return;
                        }
                }
            }
                // shareUrl re-reads contentUrl from the map, so it keeps any uppercase scheme that
                // the "URL" extra had rewritten.
                bundle.putString( "shareUrl",MapUtils.getString(thisMap, "contentUrl"));
                bundle.putInt("theNewsID",
                        MapUtils.getInteger(thisMap, "fileId"));
                bundle.putString("title", MapUtils.getString(thisMap, "title"));
                bundle.putString("imageUrl2", MapUtils.getString(thisMap, "picSmall"));
                bundle.putString("title", MapUtils.getString(thisMap, "title"));
                bundle.putString("fullNodeName", fullNodeName);
                bundle.putString("isHasShare", "true");
                intent.putExtras(bundle);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException ex) {

                    Log.w(TAG, "Nothing available to handle " + intent);
                }

		}
	}

	/**
	 * Turns the full-width 【】！：，“”（） into their ASCII equivalents, deletes 『 and 』, then trims, so
	 * "【A】！" becomes "[A]!". A null argument throws NullPointerException.
	 */
	public static String stringFilter(String str) {
		//替换中文标号
		str = str.replaceAll("【", "[").replaceAll("】", "]").replaceAll("！", "!").replaceAll("：", ":")
				.replaceAll("，", ",").replaceAll("“", "\"").replaceAll("”", "\"").replaceAll("（", "(")
				.replaceAll("）", ")");
		String regEx = "[『』]"; //清除掉特殊字符
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("").trim();
	}
	/**
	 * Pairs with setFocusDataInfo: dealItemClick sends focusData only while this flag is true.
	 */
	public void setIsMyFocus(boolean isMyFocus){
		this.isMyFocus=isMyFocus;
	}
	public void setFocusDataInfo(FocusData data){
		this.focusData=data;
	}

	/**
	 * Read by dealItemClick, which forwards it as the "scribeArticle" extra.
	 */
	public void setScribeArticle(boolean scribeArticle) {
		this.scribeArticle = scribeArticle;
	}

	public void setShowColumnData(boolean isShowColumnData){
		this.isShowColumnData = isShowColumnData;
	}

	public void setSubscribeArticle(boolean subscribeArticle) {
		isSubscribeArticle = subscribeArticle;
	}

    /**
     * Falls back from picSmall to picMiddle to picBig and takes the first non-blank one. A blank
     * picSmall with "m.jpg" in picMiddle returns "m.jpg". When all three are blank, picBig's value
     * is returned as read.
     */
    public static  String getImageResizeSmall(HashMap<String, String> theMap) {
        String imageUrl = MapUtils.getString(theMap, "picSmall");
        if (StringUtils.isBlank(imageUrl)) {
            imageUrl = MapUtils.getString(theMap, "picMiddle");
        }
        if (StringUtils.isBlank(imageUrl)) {
            imageUrl = MapUtils.getString(theMap, "picBig");
        }
        return imageUrl;
	}

    /**
     * Same fallback, but starting at picMiddle, then picBig, then picSmall. setData uses it for
     * big, live and ad rows.
     */
    public static  String getImageResizeBig(HashMap<String, String> theMap) {
        String imageUrl = MapUtils.getString(theMap, "picMiddle");
        if (StringUtils.isBlank(imageUrl)) {
            imageUrl = MapUtils.getString(theMap, "picBig");
        }
        if (StringUtils.isBlank(imageUrl)) {
            imageUrl = MapUtils.getString(theMap, "picSmall");
        }
        return imageUrl;
	}

    /**
     * True for the five recommend codes. getView routes them to getRecommendView, and
     * getRecommendView tests the previous row with it to set the divider.
     */
    private boolean isInsertModule(int type){
        return  type == TYPE_RECOMMEND_ARTICALE_COLUMN||
                type == TYPE_RECOMMEND_SUBCRIBE_COLUMNS||
                type == TYPE_RECOMMEND_QUESTION_BAR||
                type == TYPE_RECOMMEND_ASK_GOV||
                type == TYPE_RECOMMEND_ACTIVITY;
    }

	/**
	 * Runs the base binding first, which sets no URL for TYPE_IMAGES and may hide imageView. The
	 * loop then resets each of the three views to nflogo and reapplies visibility, so its result
	 * wins. Each URL is pic0, pic1 or pic2 with ".0" appended, loaded under the same isSetOpen and
	 * isConnWIFI rule as the base, always centre-cropped and through activity.
	 */
	private final class ImageItemViewCache extends BaseItemViewCache{
		ImageView imageView2 = null;
		ImageView imageView3 = null;

		public void setData(HashMap<String, String> thisMap,final Context context,View convertView,ReaderApplication readApp,int type) {
			super.setData(thisMap,context,convertView,readApp,type);
			List<String> imageUrl = new ArrayList<String>();
			List<ImageView> imageViewList = new ArrayList<ImageView>();
			imageViewList.add(imageView);
			imageViewList.add(imageView2);
			imageViewList.add(imageView3);

			imageUrl.add( MapUtils.getString(thisMap, "pic0") + ".0");
			imageUrl.add( MapUtils.getString(thisMap, "pic1") + ".0");
			imageUrl.add( MapUtils.getString(thisMap, "pic2") + ".0");

			for (int i = 0; i < imageViewList.size(); i++) {
				imageViewList.get(i).setImageResource(R.drawable.nflogo);

				if (imageUrl.size() > 0 && i < imageUrl.size()) {
					String url = imageUrl.get(i);
					if(!StringUtils.isBlank(url)){
		                imageViewList.get(i).setVisibility(View.VISIBLE);

						if (readApp.appConfigBean.isSetOpen) {
							if (readApp.appConfigBean.isConnWIFI) {
                                Glide.with(activity).load(url).centerCrop().crossFade()
                                        .diskCacheStrategy(DiskCacheStrategy
                                                .ALL).placeholder(R.drawable.nflogo).into(imageViewList.get(i));
							}else{
                                imageViewList.get(i).setImageResource(R.drawable.nflogo);
							}
						} else {
                            Glide.with(activity).load(url).centerCrop().crossFade()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo).into(imageViewList
                                    .get(i));
						}
					}else{
						imageViewList.get(i).setVisibility(View.INVISIBLE);
					}
				}else{
					imageViewList.get(i).setVisibility(View.INVISIBLE);
				}
			}

		}
	}

}
