/*
 * Lists each subscribed column from the application's subscribeColumn list as a row with an icon,
 * the column name and a nested list of that column's articles, looked up by column id in
 * itemArticles. A tap on the row header or its "more" view opens the column detail screen. A tap
 * on an article parses it into a map, maps its articleType to a TYPE_ constant and routes it to a
 * web page, video player, image viewer, special, live or news detail screen. dealOnItemClicked
 * sets type, itemDataList and currentColumn, which the deal* methods it calls then read.
 */
package com.talvonix.product.discovery.ui.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.common.ReaderHelper;
import com.talvonix.product.discovery.ui.NewsDiscoveryDetailActivity;
import com.talvonix.product.home.ui.XHSpecialActivity;
import com.talvonix.product.home.ui.adapter.SpecialNewsAdapter;
import com.talvonix.product.newsdetail.ImageViewActivity;
import com.talvonix.product.newsdetail.LinkWebViewActivity;
import com.talvonix.product.newsdetail.LivingListItemDetailActivity;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.newsdetail.bean.SeeLiving;
import com.talvonix.product.util.XY5EventSubmitUtil;
import com.talvonix.product.view.NewUIRoundImageView;
import com.talvonix.product.widget.LinearLayoutForListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 订阅适配器
 * 
 */
public class MyDiscoveryItemAdapter extends BaseAdapter {
	private String TAG = "MyDiscoveryItemAdapter";

	/**
	 * Internal categories derived from articleType in dealOnItemClicked; several categories share
	 * one handler there.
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
	 * Article lists keyed by column id; a column with no entry shows no nested articles.
	 */
	HashMap<Integer, ArrayList<HashMap<String, String>>> itemArticles = new HashMap<Integer, ArrayList<HashMap<String, String>>>();

	private Context mContext;
	private Activity activity;
	/**
	 * Map of the article last clicked, rebuilt from the clicked object's string on each nested
	 * click.
	 */
	private HashMap<String, String> thisMap = new HashMap<String, String>();
	public int type;
	private ReaderApplication readApp;
	/**
	 * Column whose id and names go to the detail screens; it starts as the constructor's column
	 * and is replaced when a clicked article's colName matches a subscribed column.
	 */
	private Column currentColumn;
	/**
	 * Holds the value from the last row getView built, and dealOnItemClicked reports article
	 * clicks with whatever it holds at that moment.
	 */
	private String fullNodeName;
	private int theParentColumnId;
	/**
	 * The nested list the clicked article came from; its size is sent as the total counter.
	 */
	private ArrayList<HashMap<String, String>> itemDataList = new ArrayList<HashMap<String, String>>();

	public MyDiscoveryItemAdapter() {
	}

	/**
	 * The context is cast to Activity, so passing any other Context throws ClassCastException.
	 */
	public MyDiscoveryItemAdapter(Context context, ReaderApplication readApp,
			int theParentColumnId, Column column) {
		mContext = context;
		activity = (Activity) context;
		this.readApp = readApp;
		this.theParentColumnId = theParentColumnId;
		this.currentColumn = column;
	}

	public void setItemArticles(
			HashMap<Integer, ArrayList<HashMap<String, String>>> itemArticles) {
		this.itemArticles = itemArticles;
	}

	@Override
	public int getCount() {
		// A null subscription list counts as zero rows.
		return readApp.subscribeColumn == null ? 0 : readApp.subscribeColumn
				.size();
	}

	@Override
	public Object getItem(int position) {
		return readApp.subscribeColumn.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A new row is inflated on every call; the recycled view passed in is not reused.
		view = View.inflate(mContext, R.layout.subscribelist_item, null);
		RelativeLayout relativeLayout = (RelativeLayout) view
				.findViewById(R.id.subscribelist_item_column);
		NewUIRoundImageView iconImg = (NewUIRoundImageView) view
				.findViewById(R.id.subscribelist_item_image);
		TextView textView = (TextView) view
				.findViewById(R.id.subscribelist_item_text);
		View more = view.findViewById(R.id.subscribelist_item_more);
		LinearLayoutForListView listView = (LinearLayoutForListView) view
				.findViewById(R.id.subscribelist_item_LV);
		final Column column = readApp.subscribeColumn.get(position);
		if (column != null) {
			final int columnId = column.getColumnId();
			String colName = column.getColumnName();
			fullNodeName = column.getFullNodeName();
			// Falls back to the plain column name when the full node path is blank.
			if (StringUtils.isBlank(fullNodeName)) {
				fullNodeName = colName;
			}
			textView.setText(colName);
			String url = column.getPhoneIcon();
			// The phone icon is preferred; the pad icon is used when it is blank.
			if (StringUtils.isBlank(url)) {
				url = column.getPadIcon();
			}
			// With the app's image setting on, icons load only over Wi-Fi and otherwise show the
			// default icon; with the setting off they always load.
			if (readApp.appConfigBean.isSetOpen) {
				if (readApp.appConfigBean.isConnWIFI) {
					Glide.with(mContext)
							.load(url)
							.asBitmap()
							.fitCenter()
							.placeholder(R.drawable.discovery_listview_header)
							.into(iconImg);
				} else {
					iconImg.setImageResource(R.drawable.discovery_listview_header);// 默认图标
				}
			} else {
				Glide.with(mContext)
						.load(url)
						.asBitmap()
						.fitCenter()
						.placeholder(R.drawable.discovery_listview_header)
						.into(iconImg);
			}
			final ArrayList<HashMap<String, String>> dataList = itemArticles
					.get(columnId);
			// Without articles for this column, the nested list gets no adapter.
			if (dataList != null) {
				listView.setAdapter(new SpecialNewsAdapter(activity, dataList,
						theParentColumnId, "", column.getColumnId(), column));
			}
			listView.setOnItemClickListener(new LinearLayoutForListView.OnItemClickListener() {

				@Override
				public void onItemClicked(View v, Object obj, int position) {
					Log.i(TAG, "onItemClicked: obj:" + obj + ",position:"
							+ position);
					// The clicked item is turned back into a map through its string form; a null
					// or empty result ignores the click.
					String artStr = obj.toString();
					thisMap = ReaderHelper.getArticleMapFromString(artStr);
					if (thisMap != null && thisMap.size() > 0) {
						Log.i(TAG, "thisMap===" + thisMap);
						dealOnItemClicked(thisMap, dataList, position);
					}
				}
			});
		}
		// The row header and "more" open the same column, the one captured for this position.
		relativeLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				intoColumn(column);
			}
		});
		more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				intoColumn(column);
			}
		});
		return view;
	}

	/**
	 * Submits a column-click event, then starts NewsDiscoveryDetailActivity with the column id as
	 * a string, the column itself, the parent id and the name, flagged as coming from
	 * subscriptions.
	 */
	private void intoColumn(Column column) {
		XY5EventSubmitUtil.getInstance(readApp).submitColumnClickEvent(
				column.getColumnId());
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		Log.i(TAG, "intoColumn: column:" + column);
		bundle.putString("thisAttID", column.getColumnId() + "");
		bundle.putSerializable("column", column);
		bundle.putInt("theParentColumnID", theParentColumnId);
		bundle.putString("columnName", column.getColumnName());
		bundle.putBoolean("isFromSubscribe", true);
		intent.putExtras(bundle);
		intent.setClass(activity, NewsDiscoveryDetailActivity.class);
		((Activity) mContext).startActivity(intent);
	}

	/**
	 * Submits the click event, picks the first non-blank image among small, middle and big,
	 * classifies the article, resolves currentColumn and dispatches. Example: articleType "7"
	 * opens the news detail screen when contentUrl contains "getArticleContent", and the web page
	 * otherwise.
	 */
	protected void dealOnItemClicked(HashMap<String, String> thisMap,
			ArrayList<HashMap<String, String>> dataList, int position) {
		XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(
				MapUtils.getString(thisMap, "fileId"), fullNodeName); // 文章点击提交数据
		String contentUrl = MapUtils.getString(thisMap, "contentUrl");
		String articleType = MapUtils.getString(thisMap, "articleType");
		String imageUrl = MapUtils.getString(thisMap, "picSmall");
		if (StringUtils.isBlank(imageUrl)) {
			imageUrl = MapUtils.getString(thisMap, "picMiddle");
		}
		if (StringUtils.isBlank(imageUrl)) {
			imageUrl = MapUtils.getString(thisMap, "picBig");
		}
		String isBigPic = MapUtils.getString(thisMap, "isBigPic");
		// A non-blank, non-zero isBigPic overrides articleType with "Big", so it outranks every
		// numeric type. Example: articleType "4" with isBigPic "1" becomes TYPE_13, not TYPE_5.
		if (!(StringUtils.isBlank(isBigPic) || Integer.parseInt(MapUtils
				.getString(thisMap, "isBigPic")) == 0)) {
			articleType = "Big";
		}
		if ("7".equals(articleType)) {
			type = TYPE_3;
		} else if ("8".equals(articleType)) {
			type = TYPE_4;
		} else if ("4".equals(articleType)) {
			type = TYPE_5;
		} else if ("1".equals(articleType)) {
			type = TYPE_6;
		} else if ("3".equals(articleType)) {
			type = TYPE_7;
		} else if ("Big".equals(articleType)) {
			type = TYPE_13;
		} else if ("68".equals(articleType)) {
			type = TYPE_8;
		} else if ("70".equals(articleType)) {
			type = TYPE_9;
		} else if ("71".equals(articleType)) {
			type = TYPE_10;
		} else if ("82".equals(articleType)) {
			type = TYPE_11;
		} else if ("6".equals(articleType)) {
			// Types "82" and "6" both go to the live handler; any unlisted type, including a blank
			// one, falls back to TYPE_2.
			type = TYPE_11;
		} else {
			type = TYPE_2;
		}
		this.itemDataList = dataList;

		// 按colName末段匹配当前栏目
		String colName = MapUtils.getString(thisMap, "colName");
		// Only the last "~"-separated segment is compared. Example: "News~Sports" gives "Sports";
		// a name without "~" is used whole because lastIndexOf returns -1.
		String column = colName.substring(colName.lastIndexOf("~") + 1);
		// The first subscribed column with that exact name wins; with no match, currentColumn
		// keeps its previous value.
		for (int i = 0; i < readApp.subscribeColumn.size(); i++) {
			if (!StringUtils.isBlank(column)
					&& column.equals(readApp.subscribeColumn.get(i)
							.getColumnName())) {
				currentColumn = readApp.subscribeColumn.get(i);
				break;
			}
		}

		// Type "68" maps to TYPE_8, which has no branch below, so such clicks open nothing.
		if (TYPE_5 == type || TYPE_4 == type) { // 广告页
			dealAdItemClick(null, null, thisMap, position);
		} else if (TYPE_2 == type || TYPE_9 == type || TYPE_10 == type) { // 普通列表
																			// type
			dealItemClick(null, null, thisMap, position, imageUrl);
		} else if (TYPE_3 == type) {
			if (contentUrl.contains("getArticleContent")) {
				dealItemClick(null, null, thisMap, position, imageUrl);
			} else {
				dealAdItemClick(null, null, thisMap, position);
			}
		} else if (TYPE_6 == type) {
			dealImageItemClick(null, null, thisMap, position);
		} else if (TYPE_7 == type) {
			dealSpecial(thisMap); // 专栏
		} else if (TYPE_11 == type) { // 直播 type
			dealLive(thisMap);
		} else if (TYPE_13 == type) {
			// For big-picture items the article's own articleType decides: blank or 0 opens a news
			// article, any other number the image viewer; a non-numeric value throws
			// NumberFormatException.
			int artType = 0;
			if (!StringUtils.isBlank(MapUtils.getString(thisMap, "articleType"))) {
				artType = Integer.parseInt(MapUtils.getString(thisMap,
						"articleType"));
			}
			if (artType == 0) { // 如果是0就是普通的文章
				dealItemClick(null, null, thisMap, position, imageUrl);
			} else {
				dealImageItemClick(null, null, thisMap, position);
			}
		}
	}

	/**
	 * 播出点击处理
	 * 
	 * @param thisMap
	 */
	protected void dealLive(HashMap<String, String> thisMap) {
		// Builds a SeeLiving from the map, taking its id from linkID, while the article's fileId
		// is passed separately as newsid.
		SeeLiving seeLiving = new SeeLiving();
		Log.i(TAG, TAG + "-dealLive-thisMap-" + thisMap.toString());
		seeLiving.countPraise = MapUtils.getInteger(thisMap, "countPraise");// 点赞数
		seeLiving.fileId = MapUtils.getString(thisMap, "linkID");// 活动Id
		seeLiving.title = MapUtils.getString(thisMap, "title");// 标题
		seeLiving.publishtime = MapUtils.getString(thisMap, "publishtime");// 发布时间
		seeLiving.content = MapUtils.getString(thisMap, "attAbstract");// 内容
		seeLiving.url = MapUtils.getString(thisMap, "url");// 图片地址
		seeLiving.multimediaLink = MapUtils.getString(thisMap, "multimediaLink");// multimediaLink视频地址
		Intent intent = new Intent(activity, LivingListItemDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("seeLiving", seeLiving);
		// fileId must be a numeric string; Integer.valueOf throws NumberFormatException otherwise.
		bundle.putInt("newsid", Integer.valueOf(MapUtils.getString(thisMap, "fileId")));
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	protected void dealSpecial(HashMap<String, String> map) {
		// The special's node id comes from linkID; fileId travels separately as newsid.
		String specialnodeid = MapUtils.getString(map, "linkID");
		Intent intent = new Intent(activity, XHSpecialActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("specialnodeid", specialnodeid);
		bundle.putInt("newsid", MapUtils.getInteger(map, "fileId"));
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/**
	 * A non-null title view is turned grey; every call in this file passes null. Opens
	 * NewsDetailActivity with ids, list size and position, and both thisParentColumnName and
	 * fullNodeName carry the column's short name.
	 */
	protected void dealItemClick(TextView tvtitle, TextView tvauthor,
			HashMap<String, String> thisMap, int translYPosition,
			String imageUrl) {
		if (tvtitle != null) {
			tvtitle.setTextColor(Color.parseColor("#a7a7a7"));
		}
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("imageUrl2", imageUrl);
		bundle.putString("columnId", currentColumn.getColumnId() + "");
		MapUtils.getString(thisMap, "extproperty");
		// itemDataList must already hold the clicked list, since its size becomes the total
		// counter.
		bundle.putInt("totalCounter", itemDataList.size());
		bundle.putInt("currentID", translYPosition);
		bundle.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));
		bundle.putInt("thisParentColumnId", theParentColumnId);
		bundle.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));
		bundle.putString("thisParentColumnName", currentColumn.getColumnName());
		bundle.putString("fullNodeName", currentColumn.getColumnName());
		bundle.putInt("news_id", MapUtils.getInteger(thisMap, "fileId"));
		bundle.putInt("column_id", theParentColumnId);
		bundle.putString("leftImageUrl", imageUrl);
		bundle.putString("theTitle", MapUtils.getString(thisMap, "title"));
		intent.putExtras(bundle);
		intent.setClass(activity, NewsDetailService.NewsDetailActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * Opens ImageViewActivity with share and content URLs, ids and column data; fullNodeName is
	 * added only when currentColumn is non-null.
	 */
	protected void dealImageItemClick(TextView tvtitle, TextView tvauthor,
			HashMap<String, String> thisMap, int justPosition) {
		if (tvtitle != null) {
			tvtitle.setTextColor(Color.parseColor("#a7a7a7"));
		}
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		Log.i(TAG, "点击查看某一个图片");
		bundle.putString("shareUrl", MapUtils.getString(thisMap, "shareUrl"));
		bundle.putString("theContentUrl",
				MapUtils.getString(thisMap, "contentUrl"));
		bundle.putBoolean("isCollect", false);
		bundle.putString("fileId", MapUtils.getString(thisMap, "fileId"));
		bundle.putString("columnId", currentColumn.getColumnId() + "");
		bundle.putInt("theParentColumnId", theParentColumnId);
		bundle.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));
		bundle.putString("theParentColumnName", currentColumn.getColumnName());
		bundle.putString("version", MapUtils.getString(thisMap, "version"));
		bundle.putString("title", MapUtils.getString(thisMap, "title"));
		bundle.putString("articleType",
				MapUtils.getString(thisMap, "articleType"));

		if (currentColumn != null) {
			bundle.putString("fullNodeName", currentColumn.getFullNodeName());
		}

		bundle.putInt("news_id", MapUtils.getInteger(thisMap, "fileId"));
		bundle.putInt("column_id", theParentColumnId);

		intent.putExtras(bundle);
		intent.setClass(mContext, ImageViewActivity.class);
		activity.startActivity(intent);

	}

	protected void dealAdItemClick(TextView titleTextview,
			TextView tvpublishtime, HashMap<String, String> thisMap, int pos) {
		if (titleTextview != null) {
			titleTextview.setTextColor(Color.parseColor("#a7a7a7"));
		}
		String url = MapUtils.getString(thisMap, "contentUrl");// 获取contentUrl地址
		String videoUrl = MapUtils.getString(thisMap, "videoUrl");// 获取视频播放地址
		Log.i(TAG, "要播放的url====" + videoUrl);
		if (videoUrl == null || videoUrl.equals("")) { // 没有视频
			Log.i(TAG, "广告稿件中没有视频资源");
			String lowercaseUrl = url;
			if (lowercaseUrl.startsWith("HTTP://")) {
				url = "http" + url.substring(4);
			} else if (lowercaseUrl.startsWith("HTTPS://")) {
				url = "https" + url.substring(5);
			}
			Log.i(TAG, TAG + "-dealAdItemClick-thisMap:" + thisMap.toString());
			Intent intent = new Intent(activity, LinkWebViewActivity.class);
			intent.putExtra("URL", url);
			Bundle bundle = new Bundle();
			bundle.putString("shareUrl", MapUtils.getString(thisMap, "contentUrl"));
			bundle.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));
			bundle.putString("title", MapUtils.getString(thisMap, "title"));
			bundle.putString("imageUrl2", MapUtils.getString(thisMap, "picSmall"));
			bundle.putString("title", MapUtils.getString(thisMap, "title"));
			bundle.putString("fullNodeName", currentColumn.getFullNodeName());
			bundle.putString("isHasShare", "true");
			intent.putExtras(bundle);
			// A missing handler is only logged, so the click does nothing instead of crashing.
			try {
				activity.startActivity(intent);
			} catch (ActivityNotFoundException ex) {
				// no application can handle this intent
				Log.w(TAG, "Nothing available to handle " + intent);
			}
		} else {
			Log.i(TAG, "广告稿件中有视频资源");
			if (InfoHelper.checkNetWork(mContext)) { // 检查网络
				Log.i(TAG, "开始播放视频了");
				Uri uri = Uri.parse(videoUrl);
				Intent intentVideo = new Intent(Intent.ACTION_VIEW);
				intentVideo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intentVideo.setType("video/*");
				// setDataAndType sets the URI and the type together, because setType alone clears
				// the data.
				intentVideo.setDataAndType(uri, "video/*");
				try {
					activity.startActivityForResult(intentVideo, 202);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(mContext, "该视频无法播放", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(mContext,
						mContext.getString(R.string.network_error),
						Toast.LENGTH_SHORT).show();
			}
		}

	}

}
