/*
 * Shows a special topic: a header with an image, a title, a description and a grid of sub-column
 * names, followed by one row per sub-column listing its first few articles. onCreate binds the
 * views, reads the saved font style, then runs initView, getIntentData and LoadingData in that
 * order. LoadingData fetches the topic info and sub-columns off the main thread, fills columns and
 * the parallel datas list, then installs SpecialColumAdapter. Per-column NewsAdapters are cached
 * in specialAdapters and refreshed on resume. Load failures reach the handler as toasts, and the
 * share button builds a link from the topic and column ids.
 */
package com.talvonix.product.home.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.BaseActivity;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.adapter.DataAdapterFactory;
import com.talvonix.product.bean.Column;
import com.talvonix.product.common.FileUtils;
import com.talvonix.product.common.ReaderHelper;
import com.talvonix.product.home.ui.adapter.NewsAdapter;
import com.talvonix.product.sharesdk.ShareSDKUtils;
import com.talvonix.product.util.EventSubmitUtil;
import com.talvonix.product.util.XY5EventSubmitUtil;
import com.talvonix.product.view.SelfadaptionImageView;
import com.talvonix.product.welcome.beans.ConfigResponse;
import com.talvonix.product.widget.ListViewOfNews;
import com.talvonix.product.widget.MyGridView;
import com.talvonix.product.widget.MyListView;
import com.talvonix.product.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class XHSpecialActivity extends BaseActivity {

	@Bind(R.id.special_activity_lv)
	ListViewOfNews listView;

	@Bind(R.id.content_init_progressbar)
	MaterialProgressBar progress;

	@Bind(R.id.special_back)
	ImageView back;

	@Bind(R.id.special_title)
	TextView titleView;

	@Bind(R.id.special_share)
	ImageView share;

	private String TAG = "XHSpecialActivity";
	/**
	 * Sub-column names in the same order as columns; filled by the background load and read by the
	 * header grid.
	 */
	private String[] columnNanes;// 栏目名称

	private ArrayList<Column> columns = new ArrayList<Column>();

	private HashMap<String, String> specialInfo;

	private String columnImgUrl;
	private int parentColumnId;
	private String title;// 专题title
	private String theImageUrl;// 专题图片url地址
	private String columnName;// 专题栏目名称
	private String description;// 专题描述
	private String shareUrl;
	private int newsid; // 专题Id
	private String fullNodeName;
	private ListAdapter subColumnAdapter;
	/**
	 * What the header grid actually shows: either all of columnNanes, or the first seven names
	 * plus a more label.
	 */
	private String[] displayColumnNanes;

	/**
	 * One article list per sub-column, added at the same index as its entry in columns, so item
	 * row n reads datas.get(n - 1).
	 */
	private ArrayList<ArrayList<HashMap<String, String>>> datas = new ArrayList<ArrayList<HashMap<String, String>>>();

	int screenWidth = 0;// 屏幕宽带
	int count = 0;
	float textTotalWidth = 0f, textWidth = 0f;
	Paint paint = new Paint();
	boolean imageMeasured = false;

	/**
	 * Keyed by column id; getAdapter fills it and onResume walks it.
	 */
	private HashMap<Integer, NewsAdapter> specialAdapters = new HashMap<Integer, NewsAdapter>();// 加载的adapter
	private ArrayList<HashMap<String, String>> itemDataList = new ArrayList<HashMap<String, String>>();
	private List<String> mKeyWords = null;

	private MyListView columnsLV;
	/**
	 * Set once the more cell is tapped; from then on the header grid lists every sub-column.
	 */
	private boolean showAllSubColumn;// 是否显示全部
	private boolean isScore;

	/**
	 * Taken from the site config, or 3 when that config or its app section is missing. It caps
	 * both the request size and each stored list.
	 */
	private int specailCount; // 表示在特殊的列表中，文章的最多的条数。

	public int type;
	/**
	 * 0 selects the default typeface for the description and 1 the application's typeface; any
	 * other value leaves the view's own typeface.
	 */
	public int fontStyle;
	private SharedPreferences fontStyleMsg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xh_special_activity);

		// Must run before getIntentData, which writes into titleView.
		ButterKnife.bind(this);

		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();

		fontStyleMsg = this.getSharedPreferences("fontSytleMsg",
				Context.MODE_PRIVATE);
		// Defaults to 0 when nothing has been saved.
		fontStyle = fontStyleMsg.getInt("fontSytle", 0);

		initView();
		getIntentData();
		LoadingData();
	}

	@Override
	protected void onResume() {

		super.onResume();

		// Adapters exist only after item rows have been shown; notifying each one lets its list
		// redraw when the activity returns to the front.
		if (specialAdapters != null && specialAdapters.size() > 0) {
			// 适配器以栏目Id为键，逐个刷新
			for (NewsAdapter b : specialAdapters.values()) {
				if (b != null) {
					b.notifyDataSetChanged();
				}
			}
		}

	}

	private void getIntentData() {
		Bundle extras = getIntent().getExtras();
		String customColumnxmlnodeid = extras.getString("specialnodeid");

		this.title = extras.getString("title");
		this.theImageUrl = extras.getString("imageUrl2", "");
		this.fullNodeName = extras.getString("fullNodeName", "");

		titleView.setText(title);

		this.newsid = extras.getInt("newsid");

		// A blank or missing node id leaves parentColumnId at -1; any other value must parse as an
		// int.
		if (!StringUtils.isBlank(customColumnxmlnodeid)) {
			parentColumnId = Integer.parseInt(customColumnxmlnodeid);
		} else {
			parentColumnId = -1;
		}
	}

	private void initView() {
		// LoadingData and the adapters read these shared fields, so initView has to run before
		// loading starts.
		instance = this;
		mContext = this;
		readApp = (ReaderApplication) getApplication();

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				shareShow();
			}
		});

		if (readApp.siteConfig != null) {
			ConfigResponse.App app = readApp.siteConfig.getApp();
			if (app != null) {
				specailCount = app.getSpecialArticleCountValue();
			} else {
				specailCount = 3;
			}
		} else {
			specailCount = 3;
		}
	}

	private void LoadingData() {
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected void onPreExecute() {
				progress.setVisibility(View.VISIBLE);
			}

			@Override
			protected Void doInBackground(Void... arg0) {

				// Fetches the topic's own column info and then reads it back. The header image,
				// description and name are set only when both padIcon and description are present.
				ReaderHelper
						.readColumnInfoYX5(mContext,
								readApp.columnServer, ReaderApplication.siteid,
								parentColumnId);

				specialInfo = ReaderHelper.getColumnInfoXY5(mContext,
						parentColumnId);

				if (specialInfo != null) {
					if (specialInfo.containsKey("padIcon")
							&& specialInfo.containsKey("description")) {
						columnImgUrl = specialInfo.get("padIcon");
						description = specialInfo.get("description");
						columnName = specialInfo.get("columnName");
					}
				}

				// Then fetches and reads the sub-columns under the parent id.
				ReaderHelper.columnsDocGenerate(mContext,
						readApp.columnServer, ReaderApplication.siteid,
						parentColumnId, 0);

				columns = ReaderHelper.getColumnsByAttId(mContext,
						ReaderApplication.siteid, parentColumnId);
				if (columns != null && columns.size() > 0) {
					columnNanes = new String[columns.size()];

					for (int i = 0; i < columns.size(); i++) {

						columnNanes[i] = columns.get(i).getColumnName();

						// Each sub-column's articles are requested with a limit of specailCount,
						// stored through DataAdapterFactory and read back.
						ReaderHelper.columnTextFilesDocGenerate(mContext,
								readApp.columnServer, columns.get(i)
										.getColumnId(), 0, 0, 0, specailCount,
								parentColumnId);

						HashMap<String, Object> allTxt = ReaderHelper
								.getColumnAtricalsMap(mContext, columns.get(i)
										.getColumnId(), 0, specailCount,
										FileUtils.getStorePlace(),
										parentColumnId);
						if (allTxt != null) {
							DataAdapterFactory.setDataList(instance,
									ReaderHelper.getColumnArticalsList(allTxt),
									columns.get(i).getColumnId());

							ArrayList<HashMap<String, String>> dataList = DataAdapterFactory
									.getDataList(instance, columns.get(i)
											.getColumnId());

							int count = dataList.size();

							ArrayList<HashMap<String, String>> lists = new ArrayList<HashMap<String, String>>();

							// The list is trimmed to specailCount entries. With 5 articles and a
							// cap of 3, only the first 3 are kept, while a list of 2 is kept
							// whole.
							if (count > specailCount) {
								for (int j = 0; j < specailCount; j++) {
									lists.add(dataList.get(j));
								}
								datas.add(i, lists);
							} else {
								datas.add(i, dataList);
							}

						} else {
							// The empty list keeps datas aligned with columns even when no
							// articles came back; a toast is queued for each such column.
							datas.add(i, new ArrayList<HashMap<String, String>>());
							Message msg = Message.obtain();
							msg.what = 1;
							handler.sendMessage(msg);
						}
					}
				} else {
					// With no sub-columns at all, only the column toast is shown and datas stays
					// untouched.
					Message msg = Message.obtain();
					msg.what = 2;
					handler.sendMessage(msg);
				}

				return null;
			}

			@Override
			protected void onPostExecute(Void result) {

				// Runs on the main thread after the background work has finished, so the adapter
				// sees the final columns and datas.
				if (columns != null) {

					listView.setAdapter(new SpecialColumAdapter());

				}

				progress.setVisibility(View.GONE);
			}
		}.execute();
	}

	class SpecialColumAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// One extra row holds the header at position 0, and sub-column i appears at row i + 1.
			return columns == null ? 0 : columns.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			if (position == 0) {
				return null;
			} else {
				return columns.get(position);
			}
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// The header is inflated anew on every call, so the grid and its listener are rebuilt
			// each time it is shown.
			if (position == 0) {
				DataAdapterFactory.getDataList(instance, parentColumnId);

				convertView = View.inflate(mContext,
						R.layout.special_columnitem_topitem, null);

				SelfadaptionImageView imageView = (SelfadaptionImageView) convertView
						.findViewById(R.id.special_topItem_Image);

				TextView titleTV = (TextView) convertView
						.findViewById(R.id.special_topItem_title);

				TextView desTV = (TextView) convertView
						.findViewById(R.id.special_topItem_Text);

				MyGridView screenGV = (MyGridView) convertView
						.findViewById(R.id.special_topItem_gv);

				// The grid appears only with two or more sub-columns. With eight or more, and
				// before the full list is requested, it shows seven names and a more cell: for 10
				// names, cells 0 to 6 are names and cell 7 is the label.
				if (columnNanes != null && columnNanes.length > 1) {
					displayColumnNanes = new String[8];
					if (columnNanes.length >= 8 && !showAllSubColumn) {
						for (int i = 0; i < 7; i++) {
							displayColumnNanes[i] = columnNanes[i];
						}

						displayColumnNanes[7] = "更多…";
					} else {
						displayColumnNanes = columnNanes;
					}

					subColumnAdapter = new ArrayAdapter<String>(mContext,
							R.layout.screen_item, displayColumnNanes);

					screenGV.setAdapter(subColumnAdapter);

					screenGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {

						Log.i(TAG, "columnNanes===" + displayColumnNanes[position]);
						// Tapping the label switches to the full list and redraws the header; for
						// any other cell, the index equals that sub-column's index in columns.
						if ("更多…".equals(displayColumnNanes[position])) {

							showAllSubColumn = true;
							SpecialColumAdapter.this.notifyDataSetChanged();
						} else {
							XY5EventSubmitUtil
									.getInstance(readApp)
									.submitColumnClickEvent(
											columns.get(position).getColumnId());

							int newPosition = position + 2;

							if (null != listView) {
								Log.i(TAG, "newPosition===" + newPosition);

								listView.setSelection(newPosition);
							}
						}
						}
					});
				} else {
					screenGV.setVisibility(View.GONE);
				}

				if (!StringUtils.isBlank(columnImgUrl)) {

					Log.i(TAG, TAG + "XHSpecialActivity imageUrl2 == " + columnImgUrl);

					// When isSetOpen is true, the image loads only while isConnWIFI is also true;
					// otherwise it always loads. A blank URL hides the image instead.
					if (readApp.appConfigBean.isSetOpen) {
						if (readApp.appConfigBean.isConnWIFI) {
							Glide.with(mContext).load(columnImgUrl)
									.crossFade().centerCrop()
									.into(imageView);
						}
					} else {
						Glide.with(mContext).load(columnImgUrl).crossFade()
								.centerCrop()
								.into(imageView);
					}
				} else {
					imageView.setVisibility(View.GONE);
				}
				if (!StringUtils.isBlank(description)) {

					desTV.setVisibility(View.VISIBLE);

					desTV.setText(description);
				} else {

					desTV.setVisibility(View.GONE);
				}

				if (!StringUtils.isBlank(title)) {

					titleTV.setText(title);
				} else {

					titleTV.setVisibility(View.GONE);
				}

				if (fontStyle == 0) {
					desTV.setTypeface(Typeface.DEFAULT);
				} else if (fontStyle == 1) {
					desTV.setTypeface(readApp.getTypeface());
				}

			} else {

				convertView = View.inflate(mContext,
						R.layout.special_column_item, null);

				TextView itemTitle = (TextView) convertView
						.findViewById(R.id.special_columnitem_TV);

				// Row position p shows sub-column p - 1 together with its article list datas.get(p
				// - 1).
				itemTitle.setText(columns.get(position - 1).getColumnName());

				TypefaceTextView itemTitleChoseNum = (TypefaceTextView) convertView
						.findViewById(R.id.specialitem_chose_firstnum);

				TypefaceTextView itemTitleChoseNumC = (TypefaceTextView) convertView
						.findViewById(R.id.specialitem_chose_secondtnum);
				// Counter such as "2" and "/5" for the second of five sub-columns, taken from the
				// size of datas.
				itemTitleChoseNum.setText(position + "");
				itemTitleChoseNumC.setText("/" + datas.size());

				columnsLV = (MyListView) convertView
						.findViewById(R.id.special_columnitem_LV);

				LinearLayout more = (LinearLayout) convertView
						.findViewById(R.id.special_more);

				final ArrayList<HashMap<String, String>> dataList = datas.get(position - 1);

				Log.i(TAG, TAG + "XHSpecialActivity dataList == " + dataList.size());

				// Reuses the cached adapter for this column when one exists.
				NewsAdapter adapter = getAdapter(dataList,
						columns.get(position - 1));

				columnsLV.setAdapter(adapter);

				columnsLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View arg1,
							int arg2, long arg3) {
					}
				});

				final Column currentColumn = columns.get(position - 1);

				// Opens the full article list of this sub-column, passing its id as a string, the
				// column object, the parent id and its name.
				more.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						XY5EventSubmitUtil.getInstance(readApp)
								.submitColumnClickEvent(
										currentColumn.getColumnId());

						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("thisAttID",
								currentColumn.getColumnId() + "");
						bundle.putSerializable("column", currentColumn);
						bundle.putInt("theParentColumnID", parentColumnId);
						bundle.putString("columnName",
								currentColumn.getColumnName());
						bundle.putBoolean("isFromSubscribe", false);
						intent.putExtras(bundle);
						intent.setClass(XHSpecialActivity.this,
								HomeColumnNewsListActivity2.class);
						startActivity(intent);
					}
				});
			}

			return convertView;
		}
	}

	/**
	 * Returns the adapter cached under the column id, creating and caching one on first use. The
	 * dataList passed on later calls is ignored, so a column keeps the list it was first given.
	 */
	private NewsAdapter getAdapter(
			ArrayList<HashMap<String, String>> dataList, final Column column) {

		NewsAdapter adapter = null;
		adapter = specialAdapters.get(column.getColumnId());

		if (adapter == null) {

			adapter = new NewsAdapter(instance, dataList, parentColumnId,
					"", column.getColumnId(), column
			);

			specialAdapters.put(column.getColumnId(), adapter);
		}
		return adapter;
	}

	// 加载内容的handler
	Handler handler = new Handler() {
		// The handler is created with the activity on the main thread, so messages sent from
		// doInBackground show their toasts there. what 1 means a sub-column returned no articles,
		// and 2 means no sub-columns came back.
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				Toast.makeText(mContext, "服务器忙,没有取到栏目下的稿件",
						Toast.LENGTH_SHORT).show();
				break;

			case 2:
				Toast.makeText(mContext, "服务器忙,没有取到栏目", Toast.LENGTH_SHORT)
						.show();
				break;
			}
		}
	};

	/**
	 * Shares with no preset platform by passing null through to the share dialog.
	 */
	public void shareShow() {
		shareShow(null);
	}

	public void shareShow(String platform) {


		// The share event is recorded before the dialog opens.
		EventSubmitUtil.getInstance(readApp).submitArticleShareEvent(parentColumnId + "", fullNodeName);

		// For example, newsid 12, parent column 34 and site 1 give specialShare followed by
		// /12/34?site1.
		shareUrl = readApp.specialShare + "/" + newsid + "/" + parentColumnId
				+ "?site" + ReaderApplication.siteid;
		if (null == theImageUrl || "".equals(theImageUrl)) {
			ShareSDKUtils.getInstance(mContext).showShare(title, title, "", theImageUrl, shareUrl, platform);
		} else {
			ShareSDKUtils.getInstance(mContext).showShare(title, title, "", theImageUrl, shareUrl, platform);
		}
	}
}
