/*
 * Feeds a list whose first row is a header view built from a separate header map, and whose other
 * rows each show one article map, shifted down by one position. getCount, getItem and getView all
 * apply that offset. The header is rebuilt on every bind from headerMap and the column from
 * setPSListColumn. Tapping it opens news detail or a special page through dealItemClick or
 * dealSpecial, and both read the column from setCurrentColumn. A row tap goes to
 * dealPoliticalSituation, which records a click event and opens PoliticalSituationArticleActivity
 * with the row's map and the parent column name and id.
 */
package com.talvonix.product.politicalSituation.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.home.ui.XHSpecialActivity;
import com.talvonix.product.home.ui.adapter.NewsAdapter;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.politicalSituation.ui.PoliticalSituationArticleActivity;
import com.talvonix.product.util.EventSubmitUtil;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.util.TaskSubmitUtil;
import com.talvonix.product.util.XY5EventSubmitUtil;
import com.talvonix.product.widget.PoliticalSituationHeaderView;

import java.util.ArrayList;
import java.util.HashMap;

public class PoliticalSituationAdapter extends BaseAdapter {
	private String TAG = "PoliticalSituationAdapter";
	private Context mContext;
	private LayoutInflater inflater = null;
	private boolean isFromSearch = false;
	private ReaderApplication readApp = null;
	private Column column;
	private Column goPSListColumn;
	private String psImageUrl;
	private int groupIdTemp = -1;
	/**
	 * Starts as an empty map so the header can be built, and read with get, before setHeaderData
	 * supplies real data.
	 */
	private HashMap<String, String> headerMap = new HashMap<String, String>();
	private Activity activity;
	private ArrayList<HashMap<String, String>> articles;
	private String theParentColumnName;
	private int theParentColumnId;
	
	public static final String BIG_TYPE_IMAGE = "";
	public static final String Middle_TYPE_IMAGE = "";
	public static final String SMALL_TYPE_IMAGE = "";
	/**
	 * Both flags are static, so every instance of this class shares one value. getView reads them
	 * at bind time, so a change only affects rows bound afterwards.
	 */
	public static boolean isChecked = false;
	public static boolean is2Gor3G = false;

	public class PSViewHolder {
		public ImageView pslist_userphoto;
		public TextView pslist_username;
		public TextView pslit_userinfo;
		public TextView pslist_text;
		public ImageView pslist_group_divider;
	}

	public PoliticalSituationAdapter(Context mContext, ReaderApplication app,
			ArrayList<HashMap<String, String>> articles,String theParentColumnName,int theParentColumnId) {
		this.mContext = mContext;
		// The context must be an Activity, or this cast throws ClassCastException.
		this.activity = (Activity)mContext;
		this.readApp = app;
		this.articles = articles;
		this.theParentColumnName = theParentColumnName;
		this.theParentColumnId = theParentColumnId;
		inflater = LayoutInflater.from(this.mContext);
	}

	public void setCurrentColumn(Column column) {
		this.column = column;
	}

	/**
	 * notifyDataSetChanged rebuilds position 0 from the new map. The header click listener reads
	 * this field when tapped, so it also sees the new map.
	 */
	public void setHeaderData(HashMap<String, String> headerMap) {
		this.headerMap = headerMap;
		this.notifyDataSetChanged();
	}

	public void setPSListColumn(Column goPSListColumn) {
		this.goPSListColumn = goPSListColumn;
	}

	public void setFromSearch(boolean isFromSearch) {
		this.isFromSearch = isFromSearch;
	}

	/**
	 * Only swaps the list reference, so the caller must call notifyDataSetChanged for the list to
	 * redraw.
	 */
	public void setData(ArrayList<HashMap<String, String>> articles) {
		this.articles = articles;
	}

	/**
	 * A null list gives 0, so not even the header row is shown. Three articles give 4 rows.
	 */
	public int getCount() {
		// one extra row for the header view at position 0
		return articles == null ? 0 : articles.size() + 1;
	}

	/**
	 * Position 0 is the header and has no map, so it returns null. Position 2 returns articles[1].
	 */
	public Object getItem(int position) {
		if (position == 0) {
			return null;
		}
		return articles.get(position - 1);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewTag")
	public View getView(final int position, View convertView, ViewGroup parent) {
		View returnView = null;
		if (position == 0) {
			// The header ignores convertView and is a new view on every bind. It takes "picBig"
			// from headerMap, which is null until that key is present.
			returnView = new PoliticalSituationHeaderView(
					this.mContext,
					headerMap.get("picBig"),
					this.readApp,
					theParentColumnName,
					theParentColumnId,
					goPSListColumn);
			returnView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					// Type "0" opens news detail, "3" opens the special page, and anything else
					// does nothing. A missing key is treated like any other type.
					String articleType = headerMap.get("articleType");
					switch (articleType == null ? "" : articleType) {
					case "0":
						dealItemClick(headerMap);
						break;
					case "3":
						dealSpecial(headerMap);
						break;

					default:
						break;
					}

				}
			});
		} else {

			PSViewHolder mViewHolder = null;
			// The holder is stored under a keyed tag and checked with instanceof. A recycled
			// header view has no such tag, so it is never reused as an article row, and a fresh
			// row is inflated instead.
			if (convertView != null
					&& convertView
							.getTag(R.layout.politicalsituation_list) instanceof PSViewHolder) {
				Log.i("AAA", "AAA-mytopic-getView-2:");
				mViewHolder = (PSViewHolder) convertView
						.getTag(R.layout.politicalsituation_list);
				returnView = convertView;
			} else {
				returnView = inflater.inflate(
						R.layout.politicalsituation_list, parent, false);
				mViewHolder = new PSViewHolder();
				mViewHolder.pslist_group_divider = (ImageView) returnView
						.findViewById(R.id.pslist_group_divider);
				mViewHolder.pslist_userphoto = (ImageView) returnView
						.findViewById(R.id.pslist_photo);
				mViewHolder.pslist_username = (TextView) returnView
						.findViewById(R.id.pslist_username);
				mViewHolder.pslit_userinfo = (TextView) returnView
						.findViewById(R.id.pslist_info);
				mViewHolder.pslist_text = (TextView) returnView
						.findViewById(R.id.pslist_text);
				returnView.setTag(R.layout.politicalsituation_list, mViewHolder);
			}
			// The header takes position 0, so the article index is position - 1.
			final HashMap<String, String> thisMap = articles.get(position - 1);
			Log.i(TAG, "PoliticalSituationAdapter===thisMap==="
					+ thisMap.toString());
			String title = MapUtils.getString(thisMap, "title");
			mViewHolder.pslist_username.setText(title);
			final String url = MapUtils.getString(thisMap, "url");
			int groupIdInt = MapUtils.getInteger(thisMap, "groupID");
			Log.i(TAG, TAG+"getView===groupIdInt==0=="
					+ groupIdInt);
					// The divider shows for a groupID of 1000 or more, except on the last row.
					// With 3 articles getCount is 4. Position 2 with groupID 1000 shows it, and
					// position 3 hides it whatever its groupID.
					if(groupIdInt >= 1000&&position<getCount()-1){
						mViewHolder.pslist_group_divider.setVisibility(View.VISIBLE);
					}
					else{
						mViewHolder.pslist_group_divider.setVisibility(View.GONE);
					}

			// Search results hide the photo entirely. Otherwise the static flags choose between a
			// Glide load of the URL and the default drawable.
			if (!isFromSearch) {
				if (!StringUtils.isBlank(url)) {
					String imageUrl = "" + url;
					mViewHolder.pslist_userphoto.setVisibility(View.VISIBLE);
					if (!isChecked) {
						if (!StringUtils.isBlank(imageUrl)) {
							// psImageUrl keeps only the last bound URL. The click listener passes
							// this row's own URL instead.
							psImageUrl = imageUrl;
							Log.i(TAG, "TYPE_12===imageUrl===" + imageUrl);

							Glide.with(activity).load(imageUrl).centerCrop()
									.crossFade()
									.placeholder(R.drawable.images_album_default_ps_leader1)
									.into(mViewHolder.pslist_userphoto);
						}
					} else {
						if (is2Gor3G) {
							mViewHolder.pslist_userphoto
									.setImageResource(R.drawable.images_album_default_ps_leader1);
						} else {
							if (!StringUtils.isBlank(imageUrl)) {
								psImageUrl = imageUrl;
								Glide.with(activity).load(imageUrl).centerCrop()
										.crossFade()
										.placeholder(R.drawable.images_album_default_ps_leader1)
										.into(mViewHolder.pslist_userphoto);
							}
						}
					}

				} else {
					// Resetting to the default keeps a recycled row from showing the previous
					// row's photo.
					mViewHolder.pslist_userphoto
							.setImageResource(R.drawable.images_album_default_ps_leader1);
				}
			} else {
				mViewHolder.pslist_userphoto.setVisibility(View.GONE);
			}

			String duty = MapUtils.getString(thisMap, "duty");
			if (!StringUtils.isBlank(duty)) {
				mViewHolder.pslit_userinfo.setText(duty);
			} else {
				// Clearing the text keeps a recycled row from showing the last row's duty.
				mViewHolder.pslit_userinfo.setText("");
			}

			// A new listener is set on every bind so it holds this position's map and URL. A blank
			// URL is passed on as null.
			returnView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dealPoliticalSituation(thisMap,
							StringUtils.isBlank(url) ? null : "" + url);
				}
			});
		}

		return returnView;
	}

	protected void dealPoliticalSituation(HashMap<String, String> map,
			String imageUrl) {
		// The click event is submitted with the map's "id" and the parent column name before the
		// article screen starts.
		EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(
				MapUtils.getString(map, "id"), theParentColumnName);
		
		Intent intent = new Intent(activity,
				PoliticalSituationArticleActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("politicalsituationId",
				MapUtils.getString(map, "columnID"));
		// Besides the row's "columnID", map, URL and column, the extras carry the parent column id
		// and name given to the constructor.
		bundle.putInt("parentColumnId", theParentColumnId);
		bundle.putString("parentColumnName", theParentColumnName);
		bundle.putSerializable("thisMap", map);
		bundle.putString("imageUrl", imageUrl);
		bundle.putSerializable("column", column);
		intent.putExtras(bundle);
		activity.startActivity(intent);

	}

	/**
	 * Sends the article click to both event utilities and records a browse task, then opens
	 * NewsDetailActivity. It calls column getters, so setCurrentColumn must be called before the
	 * header is tapped, or this throws NullPointerException.
	 */
	protected void dealItemClick(HashMap<String, String> map) {
		EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(
				MapUtils.getString(map, "fileId"),
				MapUtils.getString(map, "colName"), false);
		
		XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(
				MapUtils.getString(map, "fileId"),
				MapUtils.getString(map, "colName"));
		
		readApp.taskSubmitUtil.submitTask(mContext,
				TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The column id goes in three times: as a string under "columnId" and as an int under
		// "thisParentColumnId" and "column_id". The "fileId" likewise goes under both "theNewsID"
		// and "news_id".
		bundle.putString("columnId", column.getColumnId() + "");
		MapUtils.getString(map, "extproperty");
		bundle.putInt("theNewsID", MapUtils.getInteger(map, "fileId"));
		bundle.putInt("thisParentColumnId", column.getColumnId());
		bundle.putInt("countPraise",
				MapUtils.getInteger(map, "countPraise"));
		bundle.putString("thisParentColumnName", column.getColumnName());// 栏目名称
		bundle.putString("fullNodeName", column.getFullNodeName());//导航栏

		bundle.putInt("news_id", MapUtils.getInteger(map, "fileId"));
		bundle.putInt("column_id", column.getColumnId());
		bundle.putString("leftImageUrl", NewsAdapter.getImageResizeSmall(map));
		bundle.putString("theTitle", MapUtils.getString(map, "title"));
		intent.putExtras(bundle);
		intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
		mContext.startActivity(intent);
	}

	/**
	 * Opens XHSpecialActivity for the special node in the map's "linkID". Unlike dealItemClick, it
	 * submits only the XY5EventSubmitUtil event. It also needs a column from setCurrentColumn for
	 * getFullNodeName.
	 */
	protected void dealSpecial(HashMap<String, String> map) {
		XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(
				MapUtils.getString(map, "fileId"),
				MapUtils.getString(map, "colName"));
		
		readApp.taskSubmitUtil.submitTask(mContext,
				TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
		Intent intent = new Intent(mContext, XHSpecialActivity.class);
		Bundle specialBundle = new Bundle();
		specialBundle.putString("specialnodeid",
				MapUtils.getString(map, "linkID"));
		specialBundle.putString("title", MapUtils.getString(map, "title"));
		specialBundle.putString("imageUrl",
				NewsAdapter.getImageResizeSmall(map));
		// 导航栏
		specialBundle.putString("fullNodeName", column.getFullNodeName());
		specialBundle.putInt("newsid", MapUtils.getInteger(map, "fileId"));
		intent.putExtras(specialBundle);
		mContext.startActivity(intent);
	}
}
