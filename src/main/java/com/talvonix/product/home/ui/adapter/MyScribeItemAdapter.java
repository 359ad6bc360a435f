/*
 * Backs a list screen whose rows are the user's subscribed columns followed by inserted
 * recommendation modules, and opens the right screen for a tapped article. Row count, row type and
 * row data all come from the shared readApp.subscribeColumn list plus the modules list. Subscribed
 * columns take the first positions, and module positions are offset by the number of subscribed
 * columns. getView picks one of three row layouts, caches their views in holder objects on the
 * row's tag, and binds each row with a new NewsAdapter or RecommendColumnAdapter; header and more
 * taps open the column screen through intoColumn. dealOnItemClicked sorts a tapped article map
 * into a category by its articleType and isBigPic fields, sets currentColumn from its colName, and
 * passes it to a deal method that builds an Intent and starts an activity.
 */
package com.talvonix.product.home.ui.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.talvonix.product.bean.Column;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.common.ReaderHelper;
import com.talvonix.product.discovery.ui.NewsDiscoveryDetailActivity;
import com.talvonix.product.home.bean.InsertModuleBean;
import com.talvonix.product.home.ui.XHSpecialActivity;
import com.talvonix.product.newsdetail.ImageViewActivity;
import com.talvonix.product.newsdetail.LinkWebViewActivity;
import com.talvonix.product.newsdetail.LivingListItemDetailActivity;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.newsdetail.bean.SeeLiving;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.util.XY5EventSubmitUtil;
import com.talvonix.product.widget.LinearLayoutForListView;
import com.talvonix.product.widget.MyListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MyScribeItemAdapter extends BaseAdapter{
	private Context mContext;
	private Activity activity;
	private ReaderApplication readApp;
	/**
	 * Supplies the columnId, name and fullNodeName extras of the detail screens; it starts as the
	 * constructor argument and is replaced by dealOnItemClicked when the tapped article's colName
	 * matches a subscribed column.
	 */
	private Column currentColumn;
	/**
	 * Passed to every NewsAdapter built here and into the detail screen extras.
	 */
	private int theParentColumnId;
	private String TAG = "MyScribeItemAdapter";
	/**
	 * Article maps for subscribed-column rows, keyed by column id; a column with no entry gets its
	 * row bound with a null list.
	 */
	HashMap<Integer, ArrayList<HashMap<String, String>>> itemArticles = new HashMap<Integer, ArrayList<HashMap<String, String>>>();

	private HashMap<String, String> thisMap = new HashMap<String, String>();
	/**
	 * Article list from the most recent dealOnItemClicked call; dealItemClick sends its size as
	 * totalCounter.
	 */
	private ArrayList<HashMap<String, String>> itemDataList = new ArrayList<HashMap<String, String>>();
	/**
	 * setModules may set this to null; getCount, getItemViewType and getItem treat null as no
	 * modules.
	 */
	private ArrayList<InsertModuleBean> modules = new ArrayList<>();

	private LayoutInflater inflater = null;

	/**
	 * TYPE_1 to TYPE_13 are click categories that dealOnItemClicked assigns from articleType;
	 * getItemViewType never returns them.
	 */
	final int TYPE_1 = 0;
	final int TYPE_2 = 1;
	final int TYPE_3 = 2;
	final int TYPE_4 = 3;
	final int TYPE_5 = 4;
	final int TYPE_6 = 5;
	final int TYPE_7 = 6;
	final int TYPE_8 = 7;
	final int TYPE_9 = 8;
	final int TYPE_10 = 9;
	final int TYPE_11 = 10;
	final int TYPE_SUBCOLUMN = 11;
	final int TYPE_12 = 12;
	final int TYPE_13 = 13;
	/**
	 * Row view types returned by getItemViewType; getViewTypeCount reports 17, so 14, 15 and 16
	 * all lie in the range the list requires, 0 up to the count minus one.
	 */
	private final int TYPE_RECOMMEND_ARTICALE_COLUMN = 14;
	private final int TYPE_RECOMMEND_COLUMNS = 15;
	private final int TYPE_RECOMMEND_SUBSCRIBE = 16;
	/**
	 * Public and shared by getItemViewType, getView and dealOnItemClicked; each writes it before
	 * reading it, so between calls it holds whatever the last writer left.
	 */
	public int type;

	/**
	 * Leaves the context, application, column and inflater unset; only the four-argument
	 * constructor prepares the adapter for getView.
	 */
	public MyScribeItemAdapter(){}

	public MyScribeItemAdapter(Context mContext,ReaderApplication readApp,int theParentColumnId,Column currentColumn){
		this.mContext = mContext;
		// The context must be an Activity, since the click handlers start activities from it and
		// NewsAdapter receives it; any other context throws ClassCastException here.
		activity = (Activity) mContext;
		this.readApp = readApp;

		this.theParentColumnId = theParentColumnId;
		this.currentColumn = currentColumn;
		inflater = LayoutInflater.from(mContext);
	}

	/**
	 * 设置文章
	 * @param articles
	 */
	public void setItemArticles(HashMap<Integer,ArrayList<HashMap<String,String>>> articles){
		// Replaces the map by reference and does not notify the list; call notifyDataSetChanged
		// afterwards for the rows to rebind.
		this.itemArticles = articles;
	}
	/**
	 * 设置模块
	 * @param modules
	 */
	public void setModules(ArrayList<InsertModuleBean> modules){
		// Stores the list by reference without notifying the list; a null list counts as zero
		// modules everywhere below.
		this.modules = modules;
	}

	@Override
	public int getCount() {
		// Each list's size counts as zero when the list is null; for example 3 subscribed columns
		// and 2 modules give 5 rows, and positions 3 and 4 map to modules 0 and 1.
		int count = 0;
		if(readApp.subscribeColumn != null){
			if(modules != null){
				count = readApp.subscribeColumn.size() + modules.size();
			}else{
				count = readApp.subscribeColumn.size();
			}
		}else{
			if(modules != null){
				count = modules.size();
			}
		}
		return count;
	}

	/**
	 * Subscribed columns take the first positions and report TYPE_RECOMMEND_SUBSCRIBE. Later
	 * positions use the module at position minus the subscribed count: module type 0 is an article
	 * block, and type 1 is a horizontal column list; other module types give IGNORE_ITEM_VIEW_TYPE,
	 * an empty row. With no subscribed columns, positions index modules directly.
	 */
	@Override
	public int getItemViewType(int position) {
		// Starts as IGNORE_ITEM_VIEW_TYPE, so a position with no matching entry, a null module or
		// an unknown module type gives an empty row.
		type = IGNORE_ITEM_VIEW_TYPE;
		if(readApp.subscribeColumn != null && readApp.subscribeColumn.size() > 0){
			int subscribeCount = readApp.subscribeColumn.size();
			type = TYPE_RECOMMEND_SUBSCRIBE;
			if(modules != null && modules.size() > 0){
				if(position >= subscribeCount){
					type = IGNORE_ITEM_VIEW_TYPE;
					// Worked example: with 3 subscribed columns, position 4 reads modules.get(1).
					InsertModuleBean module = modules.get(position - subscribeCount);
					if(module != null) {
						if (module.type == 0) {
							type = TYPE_RECOMMEND_ARTICALE_COLUMN;
						} else if(module.type == 1){
							type = TYPE_RECOMMEND_COLUMNS;
						}
					}
				}
			}
		}else{
			if(modules != null && modules.size() > 0){
				// The bounds check keeps a position past the end of the module list at
				// IGNORE_ITEM_VIEW_TYPE instead of throwing.
				if(position < modules.size()){
					InsertModuleBean module = modules.get(position);
					if(module != null) {
						if (module.type == 0) {
							type = TYPE_RECOMMEND_ARTICALE_COLUMN;
						} else if(module.type == 1){
							type = TYPE_RECOMMEND_COLUMNS;
						}
					}
				}
			}
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_RECOMMEND_SUBSCRIBE + 1;
	}

	@Override
	public Object getItem(int position) {
		// Uses the same position split as getItemViewType: a module position returns its module,
		// and every other position falls through to readApp.subscribeColumn.get(position).
		if(readApp.subscribeColumn != null && readApp.subscribeColumn.size() > 0){
			int subscribeCount = readApp.subscribeColumn.size();
			if(modules != null && modules.size() > 0){
				if(position >= subscribeCount){
					return modules.get(position - subscribeCount);
				}
			}
		}else{
			if(modules != null && modules.size() > 0){
				if(position < modules.size()){
					return modules.get(position);
				}
			}
		}
		return readApp.subscribeColumn.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are plain positions, so they shift whenever subscribed columns or modules are
		// added or removed before a row.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent){
		ViewSubscribeHolder viewSubscribeHolder = null;
		ViewSubscribeColumnsHolder viewSubscribeColumnsHolder = null;
		ViewSubscribeChoiceHolder viewSubscribeChoiceHolder = null;
		View view = convertView;
		// Offset subtracted from module positions below; it stays zero when there is no subscribed
		// list, which matches the direct indexing in getItemViewType.
		int subscribeCount = 0;
		if(readApp.subscribeColumn != null){
			subscribeCount = readApp.subscribeColumn.size();
		}

		type = getItemViewType(position);
		// A new row view is built when none is offered or the offered view has no holder. Because
		// getViewTypeCount reports distinct types, the list only offers a recycled view of the
		// same type, so the casts in the else branch match the layout. An IGNORE_ITEM_VIEW_TYPE
		// row inflates nothing here.
		if(convertView == null || convertView.getTag() == null){
			if(type == TYPE_RECOMMEND_SUBSCRIBE){
				view = inflater.inflate(R.layout.subscribelist_item, parent, false);
				viewSubscribeHolder = new ViewSubscribeHolder();
				viewSubscribeHolder.layout = (RelativeLayout) view.findViewById(R.id.subscribelist_item_column);
				viewSubscribeHolder.imageView = (ImageView) view.findViewById(R.id.subscribelist_item_image);
				viewSubscribeHolder.textView = (TextView) view.findViewById(R.id.subscribelist_item_text);
				viewSubscribeHolder.more = view.findViewById(R.id.subscribelist_item_more);
				viewSubscribeHolder.listView = (LinearLayoutForListView) view.findViewById(R.id.subscribelist_item_LV);
				view.setTag(viewSubscribeHolder);
			}else if(type == TYPE_RECOMMEND_COLUMNS){
				view = View.inflate(mContext, R.layout.subscribelist_number, null);
				viewSubscribeColumnsHolder = new ViewSubscribeColumnsHolder();
				viewSubscribeColumnsHolder.columnsLayout = (RelativeLayout) view.findViewById(R.id.subscribelist_number_column);
				viewSubscribeColumnsHolder.textView = (TextView)view.findViewById(R.id.subscribelist_number_text);
				viewSubscribeColumnsHolder.columnsMore = (TextView)view.findViewById(R.id.subscribelist_number_more);
				viewSubscribeColumnsHolder.recyclerView = (RecyclerView) view.findViewById(R.id.recommendlist_number_view);
				// The spacing decoration is added only when the row is created; adding it on every
				// bind would stack one more decoration on the reused RecyclerView each time.
				viewSubscribeColumnsHolder.recyclerView.addItemDecoration(new RecommendColumnAdapter.SpaceItemDecoration(readApp.appConfigBean.contentMargin));
				view.setTag(viewSubscribeColumnsHolder);
			}else if(type == TYPE_RECOMMEND_ARTICALE_COLUMN){
				view = inflater.inflate(R.layout.subscribelist_choice, parent, false);
				viewSubscribeChoiceHolder = new ViewSubscribeChoiceHolder();
				viewSubscribeChoiceHolder.choiceLayout = (RelativeLayout) view.findViewById(R.id.subscribelist_choice_column);
				viewSubscribeChoiceHolder.choiceTextView = (TextView) view.findViewById(R.id.subscribelist_choice_text);
				viewSubscribeChoiceHolder.choiceMore = (TextView) view.findViewById(R.id.subscribelist_choice_more);
				viewSubscribeChoiceHolder.choiceListView = (MyListView) view.findViewById(R.id.subscribelist_choice_LV);
				view.setTag(viewSubscribeChoiceHolder);
			}
		}else{
			//从convertView中取出holder
			if(type == TYPE_RECOMMEND_SUBSCRIBE){
				viewSubscribeHolder = (ViewSubscribeHolder) view.getTag();
			}else if(type == TYPE_RECOMMEND_COLUMNS){
				viewSubscribeColumnsHolder = (ViewSubscribeColumnsHolder) view.getTag();
			}else if(type == TYPE_RECOMMEND_ARTICALE_COLUMN){
				viewSubscribeChoiceHolder = (ViewSubscribeChoiceHolder) view.getTag();
			}
		}

		//开始赋值
		if(type == TYPE_RECOMMEND_ARTICALE_COLUMN){
			ArrayList<HashMap<String, String>> mList = null;
			InsertModuleBean module = modules.get(position - subscribeCount);
			// The module's list is turned back into a JSON string and parsed by ReaderHelper into
			// article maps; a blank string or a parse exception leaves mList null, and NewsAdapter
			// is then built with null.
			String dataStr = GsonUtils.list2String((List) module.data.list);
			// Built from the module's title and target column, so a tap on the header or on more
			// opens that target column.
			final Column column = new Column();
			column.setColumnName(module.title);
			column.setColumnId(module.targetColumn.id);
			column.setColumnStyle(module.targetColumn.style);
			try {
				if(!StringUtils.isBlank(dataStr)){
					mList = ReaderHelper.getArticals(dataStr);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			viewSubscribeChoiceHolder.choiceTextView.setText(module.title);
			NewsAdapter articleAdapter = new NewsAdapter(activity, mList, theParentColumnId, column.getColumnName(), 0,
					column.getColumnId(), column.getColumnStyleIndex(),column);
			articleAdapter.setScribeArticle(true);
			viewSubscribeChoiceHolder.choiceListView.setAdapter(articleAdapter);
			viewSubscribeChoiceHolder.choiceLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					intoColumn(column);
				}
			});

			viewSubscribeChoiceHolder.choiceMore.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					intoColumn(column);
				}
			});
		}else if(type == TYPE_RECOMMEND_COLUMNS){
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
			// The layout manager is set on every bind, so a reused row gets a new horizontal
			// manager.
			linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			viewSubscribeColumnsHolder.recyclerView.setLayoutManager(linearLayoutManager);
			Type listType = new TypeToken<ArrayList<Column>>(){}.getType();
			InsertModuleBean module = modules.get(position - subscribeCount);
			if(module != null){
				viewSubscribeColumnsHolder.textView.setText(module.title);
				// Converting to JSON and back turns the module's raw list into Column objects of
				// the TypeToken type.
				ArrayList<Column> counlist = new Gson().fromJson(GsonUtils.list2String((List) module.data.list), listType);
				Set<Integer> checkedIDSet = new HashSet<>();
				if(readApp.subscribeColumn != null) {
					// subIDs is a comma-separated id list; for example "3,7" gives the set {3, 7}.
					// A null or non-numeric value throws inside the try, the exception is printed
					// and nothing is posted, but the row is still bound below.
					String subIDs = module.subIDs;
					try{
						String ids[] = subIDs.split(",");
						for (String id : ids) {
							checkedIDSet.add(Integer.valueOf(id));
						}
						// Matching columns not yet in readApp.subscribeColumn are appended to it
						// once this drawing ends, and the list is told: getCount, getItemViewType,
						// getItem and every position offset read that list, so it must not change
						// while the rows are drawn. A later draw of this row adds nothing. This
						// only runs when that list is not null.
						parent.post(new Runnable() {
							@Override
							public void run() {
								boolean added = false;
								for (Column column : counlist) {
									if (checkedIDSet.contains(column.getColumnId()) && !readApp.subscribeColumn.contains(column)) {
										readApp.subscribeColumn.add(column);
										added = true;
									}
								}
								if (added) {
									notifyDataSetChanged();
								}
							}
						});
					}catch (Exception e){
						e.printStackTrace();
					}
				}
				// The horizontal list shows every parsed column, whether or not its id is in
				// subIDs.
				RecommendColumnAdapter mAdapter = new RecommendColumnAdapter(mContext, counlist);
				viewSubscribeColumnsHolder.recyclerView.setAdapter(mAdapter);
			}
		}else if(type == TYPE_RECOMMEND_SUBSCRIBE){
			// The position is also the index in readApp.subscribeColumn, because subscribed rows
			// come first.
			final Column column = readApp.subscribeColumn.get(position);
			if(column != null){
				int columnId = column.getColumnId();
				String columnName = column.getColumnName();
				viewSubscribeHolder.textView.setText(columnName);
				
				String columnImage = column.getColumnImage();
				// With isSetOpen on, the image is fetched only when isConnWIFI is true; otherwise
				// the default cover is shown and nothing is requested. With isSetOpen off, the
				// image is always fetched. A fetch shows the default cover until it loads and
				// caches both the source and the resized image on disk.
				if(readApp.appConfigBean.isSetOpen){
					if(readApp.appConfigBean.isConnWIFI){
						Glide.with(mContext).load(columnImage).asBitmap().centerCrop()
								.diskCacheStrategy(DiskCacheStrategy.ALL)
								.placeholder(R.mipmap.book_default)//占位图
								.into(viewSubscribeHolder.imageView);
					}else{
						viewSubscribeHolder.imageView.setImageResource(R.mipmap.book_default);
					}
				}else{
					Glide.with(mContext).load(columnImage).asBitmap().centerCrop()
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.placeholder(R.mipmap.book_default)
							.into(viewSubscribeHolder.imageView);
				}
				
				// Null when setItemArticles supplied no entry for this id.
				ArrayList<HashMap<String, String>> articles = itemArticles.get(columnId);
				NewsAdapter articleAdapter = new NewsAdapter(activity, articles, theParentColumnId, "", 0,
						column.getColumnId(), column.getColumnStyleIndex(),column);
				articleAdapter.setScribeArticle(true);
				viewSubscribeHolder.listView.setAdapter(articleAdapter);
			}
			viewSubscribeHolder.layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					intoColumn(column);
				}
			});
			viewSubscribeHolder.more.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					intoColumn(column);
				}
			});
		}
		// A row of IGNORE_ITEM_VIEW_TYPE that was offered no view returns a blank View, because
		// getView must not return null.
		if(view == null){
			view = new View(mContext);
		}
		return view;
	}

	/**
	 * Holds the views found in one row layout, stored as the row's tag, so a recycled row is
	 * rebound without calling findViewById again.
	 */
	private class ViewSubscribeHolder {
		RelativeLayout layout;
		ImageView imageView;
		TextView textView;
		LinearLayoutForListView listView;
		View more;
	}
	/**
	 * Holder for the article-block row, module type 0.
	 */
	private class ViewSubscribeChoiceHolder{
		RelativeLayout choiceLayout;
		TextView choiceTextView;
		TextView choiceMore;
		MyListView choiceListView;
	}
	/**
	 * Holder for the horizontal column-list row, module type 1.
	 */
	private class ViewSubscribeColumnsHolder{
		RelativeLayout columnsLayout;
		TextView textView;
		TextView columnsMore;
		RecyclerView recyclerView;
	}

	/**
	 * 进入栏目页面 ---跳转NewsDiscoveryDetailActivity
	 * @param column
	 */
	private void intoColumn(Column column){
		// The column id is recorded through XY5EventSubmitUtil before the intent is built, once
		// for each header or more tap.
		XY5EventSubmitUtil.getInstance(readApp).submitColumnClickEvent(column.getColumnId());
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		Log.i(TAG,"intoColumn: column:"  + column);
		// The id also goes out as a string under thisAttID, next to the serialized Column, and
		// isFromSubscribe is always true for launches from this adapter.
		bundle.putString("thisAttID","" + column.getColumnId());
		bundle.putSerializable("column", column);
		bundle.putInt("theParentColumnID", theParentColumnId);
		bundle.putString("columnName", column.getColumnName());
		bundle.putBoolean("isFromSubscribe", true);
		intent.putExtras(bundle);
		intent.setClass(activity, NewsDiscoveryDetailActivity.class);
		activity.startActivity(intent);
	}


	/**
	 * 处理列表条目点击事件
	 * @param thisMap
	 * @param position
	 */
	protected void dealOnItemClicked(HashMap<String, String> thisMap,
									 ArrayList<HashMap<String, String>> dataList, int position) {

		String contenturl = MapUtils.getString(thisMap, "contentUrl");
		String articleType = MapUtils.getString(thisMap, "articleType");
		// The image URL falls back from picSmall to picMiddle to picBig and uses the first one
		// that is not blank.
		String leftImageUrl = MapUtils.getString(thisMap, "picSmall");
		if (StringUtils.isBlank(leftImageUrl)) {
			leftImageUrl = MapUtils.getString(thisMap, "picMiddle");
		}
		if (StringUtils.isBlank(leftImageUrl)) {
			leftImageUrl = MapUtils.getString(thisMap, "picBig");
		}
		// A non-blank, non-zero isBigPic replaces articleType with Big, so the item takes the
		// TYPE_13 path whatever its code; only the local copy changes, and the map keeps its
		// articleType.
		if (!StringUtils.isBlank(MapUtils.getString(thisMap, "isBigPic"))
				&& (Integer.parseInt(MapUtils.getString(thisMap, "isBigPic")) != 0)) {
			articleType = "Big";
		}

		// Maps articleType codes to click categories: for example "7" gives TYPE_3, both "82" and
		// "6" give TYPE_11, and any unlisted or blank code gives TYPE_2, a plain article. This
		// overwrites the shared type field, which getView sets again before using it.
		if("7".equals(articleType)){
			type = TYPE_3;
		}else if("8".equals(articleType)){
			type = TYPE_4;
		}else if("4".equals(articleType)){
			type = TYPE_5;
		}else if("1".equals(articleType)){
			type = TYPE_6;
		}else if("3".equals(articleType)){
			type = TYPE_7;
		}else if("Big".equals(articleType)){
			type = TYPE_13;
		}else if("68".equals(articleType)){
			type = TYPE_8;
		}else if("70".equals(articleType)){
			type = TYPE_9;
		}else if("71".equals(articleType)){
			type = TYPE_10;
		}else if("82".equals(articleType)){
			type = TYPE_11;
		}else if("6".equals(articleType)){
			type = TYPE_11;
		}else{
			type = TYPE_2;
		}

		// Kept for dealItemClick, which sends the list's size.
		this.itemDataList = dataList;
		String colName = MapUtils.getString(thisMap, "colName");
		// Takes the text after the last tilde: "News~Sports" gives "Sports", and a name without a
		// tilde is used whole because lastIndexOf returns -1.
		String stringLast = colName.substring(colName.lastIndexOf("~")+1);
		// The first subscribed column whose name equals that text becomes currentColumn; with no
		// match, currentColumn keeps its earlier value, and every deal method then reads that
		// value.
		for (int i = 0; i < readApp.subscribeColumn.size(); i++) {
			if(!StringUtils.isBlank(stringLast)){
				Column column2 = readApp.subscribeColumn.get(i);
				if (stringLast.equals(column2.getColumnName())){
					currentColumn = readApp.subscribeColumn.get(i);
					break;
				}
			}
		}

		// Codes 4 and 8 take the video or web-link path; plain articles and codes 70 and 71 open
		// the article detail; code 7 opens the article detail only when contentUrl contains
		// getArticleContent and the web path otherwise; code 1 opens the image viewer; code 3 the
		// special page; codes 82 and 6 the live page; code 68 does nothing.
		if (TYPE_5 == type || TYPE_4 == type) {
			dealAdItemClick(null, null,thisMap,position);
		} else if (TYPE_2 == type || TYPE_9 == type || TYPE_10 == type) {
			dealItemClick(null, null,thisMap,position,leftImageUrl);
		} else if (TYPE_3 == type) {
			if (contenturl.contains("getArticleContent")) {
				dealItemClick(null, null,thisMap,position,leftImageUrl);
			} else {
				dealAdItemClick(null, null,thisMap,position);
			}
		} else if (TYPE_6 == type) {
			dealImageItemClick(null, null,thisMap,position);
		} else if (TYPE_7 == type) {
			dealSpecial(thisMap);
		} else if(TYPE_8 == type){

		} else if(TYPE_11 == type){
			dealLive(thisMap);
		} else if(TYPE_13 == type){
			// A Big item is split again on the real articleType from the map: blank or 0 opens the
			// article detail, and any other number opens the image viewer.
			int style = !StringUtils.isBlank(MapUtils.getString(thisMap, "articleType")) ? Integer.parseInt(MapUtils.getString(thisMap, "articleType")) : 0;
			if(style == 0){
				dealItemClick(null, null,thisMap,position,leftImageUrl);
			}else{
				dealImageItemClick(null, null,thisMap,position);
			}
		}

	}


	/**
	 * 处理直播
	 *
	 */
	protected void dealLive(HashMap<String, String> thisMap) {
		// Builds a SeeLiving from the map; its fileId comes from linkID, while the newsid extra is
		// parsed from the map's fileId.
		SeeLiving seeLiving = new SeeLiving();
		Log.i(TAG, TAG + "-dealLive-thisMap-" + thisMap.toString());
		seeLiving.countPraise = MapUtils.getInteger(thisMap, "countPraise");
		seeLiving.fileId = MapUtils.getString(thisMap, "linkID");
		seeLiving.title = MapUtils.getString(thisMap, "title");
		seeLiving.publishtime = MapUtils.getString(thisMap, "publishtime");
		seeLiving.content = MapUtils.getString(thisMap, "attAbstract");
		seeLiving.url = MapUtils.getString(thisMap, "url");
		seeLiving.multimediaLink = MapUtils.getString(thisMap, "multimediaLink");

		Intent intent = new Intent(activity, LivingListItemDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("seeLiving", seeLiving);
		bundle.putInt("newsid", Integer.valueOf(MapUtils.getString(thisMap, "fileId")));
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/**
	 * 处理专题
	 *
	 */
	protected void dealSpecial(HashMap<String, String> thisMap) {
		// The special page receives linkID as specialnodeid and the map's fileId as newsid.
		String specialNodeId = MapUtils.getString(thisMap, "linkID");
		Intent in = new Intent(activity, XHSpecialActivity.class);
		Bundle bd = new Bundle();
		bd.putString("specialnodeid", specialNodeId);
		bd.putInt("newsid", MapUtils.getInteger(thisMap, "fileId"));
		in.putExtras(bd);
		activity.startActivity(in);
	}

	/**
	 * 普通的列表条目被点击
	 *  @param tv
	 * @param preTv
	 * @param thisMap
	 * @param position
	 */
	protected void dealItemClick(TextView tv, TextView preTv,
								 HashMap<String, String> thisMap, int position, final String imageURL) {
		// A TextView that is passed in is turned grey; dealOnItemClicked passes null for both
		// views, so its calls recolour nothing.
		if (tv != null) {
			tv.setTextColor(Color.parseColor("#a7a7a7"));
		}

		Intent detailIntent = new Intent();
		Bundle detailBd = new Bundle();
		detailBd.putString("imageUrl2", imageURL);
		// currentColumn supplies the column id and name. Several values go out twice under
		// different keys: fileId as theNewsID and news_id, theParentColumnId as thisParentColumnId
		// and column_id, and imageURL as imageUrl2 and leftImageUrl.
		detailBd.putString("columnId", "" + currentColumn.getColumnId());
		// totalCounter and currentID give the detail screen the size of the last itemDataList and
		// the tapped position in it.
		detailBd.putInt("totalCounter", itemDataList.size());
		detailBd.putInt("currentID", position);
		detailBd.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));
		detailBd.putInt("thisParentColumnId", theParentColumnId);
		detailBd.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));
		detailBd.putString("thisParentColumnName", currentColumn.getColumnName());

		detailBd.putString("fullNodeName", currentColumn.getColumnName());
		detailBd.putInt("news_id", MapUtils.getInteger(thisMap, "fileId"));
		detailBd.putInt("column_id", theParentColumnId);
		detailBd.putString("leftImageUrl", imageURL);
		detailBd.putString("theTitle", MapUtils.getString(thisMap, "title"));
		detailIntent.putExtras(detailBd);

		detailIntent.setClass(activity, NewsDetailService.NewsDetailActivity.class);
		activity.startActivity(detailIntent);
	}

	/**
	 * 图片方式显示
	 *  @param tv
	 * @param preTv
	 * @param thisMap
	 * @param position
	 */
	protected void dealImageItemClick(TextView tv, TextView preTv, HashMap<String, String> thisMap, int position) {
		if (tv != null) {
			tv.setTextColor(Color.parseColor("#a7a7a7"));
		}
		Intent imgIntent = new Intent();
		Bundle imgBd = new Bundle();
		Log.i(TAG, "点击查看某一个图片");
		imgBd.putString("shareUrl", MapUtils.getString(thisMap, "shareUrl"));
		imgBd.putString("theContentUrl", MapUtils.getString(thisMap, "contentUrl"));
		imgBd.putBoolean("isCollect", false);// 用于是否收藏
		// fileId goes out as a string here and again as an int under news_id.
		imgBd.putString("fileId", MapUtils.getString(thisMap, "fileId"));
		imgBd.putString("columnId", "" + currentColumn.getColumnId());
		imgBd.putInt("theParentColumnId", theParentColumnId);
		imgBd.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));
		imgBd.putString("theParentColumnName", currentColumn.getColumnName());
		imgBd.putString("version", MapUtils.getString(thisMap, "version"));
		imgBd.putString("title", MapUtils.getString(thisMap, "title"));
		imgBd.putString("articleType", MapUtils.getString(thisMap, "articleType"));
		// fullNodeName is added only when currentColumn is set.
		if (currentColumn != null) {
			imgBd.putString("fullNodeName", currentColumn.getFullNodeName());
		}
		imgBd.putInt("news_id", MapUtils.getInteger(thisMap, "fileId"));
		imgBd.putInt("column_id", theParentColumnId);

		imgIntent.putExtras(imgBd);
		imgIntent.setClass(mContext, ImageViewActivity.class);
		activity.startActivity(imgIntent);
	}

	/**
	 * 广告方式显示
	 *  @param tv
	 * @param preTv
	 * @param thisMap
	 * @param position
	 */
	protected void dealAdItemClick(TextView tv, TextView preTv, final HashMap<String, String> thisMap, int position) {
		if (tv != null) {
			tv.setTextColor(Color.parseColor("#a7a7a7"));
		}

		String url = MapUtils.getString(thisMap, "contentUrl");
		String videoURL = MapUtils.getString(thisMap, "videoUrl");
		Log.i(TAG, "要播放的url====" + videoURL);
		// A non-empty videoUrl takes the video branch and contentUrl is not used; an empty or
		// missing videoUrl opens contentUrl in LinkWebViewActivity.
		if (null != videoURL && !videoURL.equals("")) {
			Log.i(TAG, "广告稿件中有视频资源");
			// Without a network connection a network_error toast is shown and nothing starts.
			if (InfoHelper.checkNetWork(mContext)) {
				Log.i(TAG, "开始播放视频了");
				Uri uri = Uri.parse(videoURL);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// 调用系统自带的播放器
				intent.setType("video/*");
				intent.setDataAndType(uri, "video/*");
				try {
					activity.startActivityForResult(intent, 0xca);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(mContext, "该视频无法播放", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(mContext, mContext.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
			}
		} else {
			Log.i(TAG, "广告稿件中没有视频资源");
			if (url.startsWith("HTTP://")) {
				url = "http" + url.substring(4);
			} else if (url.startsWith("HTTPS://")) {
				url = "https" + url.substring(5);
			}
			Log.i(TAG, TAG + "-dealAdItemClick-thisMap:" + thisMap.toString());
			Intent adIntent = new Intent(activity, LinkWebViewActivity.class);
			adIntent.putExtra("URL", url);
			Bundle adBundle = new Bundle();
			// shareUrl carries the contentUrl as it was before the scheme was lowered.
			adBundle.putString("shareUrl", MapUtils.getString(thisMap, "contentUrl"));
			adBundle.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));
			adBundle.putString("title", MapUtils.getString(thisMap, "title"));
			adBundle.putString("imageUrl2", MapUtils.getString(thisMap, "picSmall"));
			adBundle.putString("title", MapUtils.getString(thisMap, "title"));
			adBundle.putString("fullNodeName", currentColumn.getFullNodeName());
			adBundle.putString("isHasShare", "true");
			adIntent.putExtras(adBundle);
			// A missing handler is only logged, so the tap does nothing visible.
			try {
				activity.startActivity(adIntent);
			} catch (ActivityNotFoundException e) {
				Log.w(TAG, "Nothing available to handle " + adIntent);
			}
		}
	}
}
