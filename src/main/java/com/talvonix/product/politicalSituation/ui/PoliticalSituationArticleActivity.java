/*
 * Shows one person's profile page. The header (photo, name, description, duty) comes from the map
 * passed in the launching intent, a resume text is downloaded from the column server, and a paged
 * list of related articles is loaded from a column. onCreate runs getIntentData, inflates the
 * layout, then calls initView, fillData and showResume before starting MyAsyncTask, which loads
 * the first page of 20 articles. Reaching the list bottom calls getNextData, which fetches the
 * next page on a thread and appends it through a Handler. A probe request then decides whether the
 * footer stays. The shared state is dataList, the one-element cursor arrays thisLastdocID and
 * thisRowNumber, isHashMore and isLoaded.
 */
package com.talvonix.product.politicalSituation.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvonix.product.BaseActivity;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.adapter.DataAdapterFactory;
import com.talvonix.product.common.FileUtils;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.common.ReaderHelper;
import com.talvonix.product.home.ui.adapter.NewsAdapter;
import com.talvonix.product.newsdetail.LinkWebViewActivity;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.util.DateUtils;
import com.talvonix.product.util.EventSubmitUtil;
import com.talvonix.product.util.RegexStringUtils;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.util.TaskSubmitUtil;
import com.talvonix.product.util.XY5EventSubmitUtil;
import com.talvonix.product.view.NfProgressBar;
import com.talvonix.product.widget.FooterView;
import com.talvonix.product.widget.ListViewOfNews;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PoliticalSituationArticleActivity extends BaseActivity {

	private String TAG = PoliticalSituationArticleActivity.class.getSimpleName();
	private ImageView psArticle_userphoto ;
	private TextView psArticle_username ;
	private TextView psArticle_info ;
	private TextView psArticle_job ;
	private TextView psArticle_resume ;
	private TextView psArticle_relatednews ;
	private TextView resumeText ;
	private LinearLayout back ;
	private LinearLayout local_ps_header_no_data_ll ; 
	/**
	 * Replaced in getIntentData by the serialized "thisMap" extra, so it can become null when that
	 * extra is absent; fillData checks for that before reading it.
	 */
	private HashMap<String,String> thisMap = new HashMap<String, String>();  // 新闻详情传递过来的值
	/**
	 * Replaced on a background thread in MyAsyncTask by the list kept in DataAdapterFactory under
	 * politicalsituationId; read later by onPostExecute and by the three-argument dealItemClick.
	 */
	private ArrayList<HashMap<String,String>> dataList = new ArrayList<HashMap<String,String>>();
	private ScrollView contentScrollView ;
	private String psArticlejob  ;
	private String contentUrl ;
	private String psArticleResume ;
	/**
	 * Column id used for every related-news request and every detail bundle; stays -1 when the
	 * extra is missing or blank.
	 */
	private int politicalsituationId = -1;  // 新闻详情传递过来的值
	/**
	 * Paging cursor sent to the server: the fileId of the last loaded article, and (next field)
	 * the number of rows loaded so far. One-element arrays let the anonymous tasks and the thread
	 * update them in place; onPreExecute resets both to 0.
	 */
	private int [] thisLastdocID = new int[]{0}; 
	private int [] thisRowNumber = new int[]{0};
	/**
	 * True only when a probe request for the page after the current cursor returned at least one
	 * item; gates getNextData and decides whether the footer is attached.
	 */
	private boolean isHashMore = false;
	private FooterView footerView = null;
	private RelateNewsAdapter adapter;
	private String parentColumnName;  // 新闻详情传递过来的值
	private int parentColumnId; //点击新闻传来的父ID
	private String psImageUrl;

	private ListViewOfNews relateNewsListView;
	private NfProgressBar politicalSituation_progressbar ;
	private List<String> mKeyWords = null;
	/**
	 * False while the first page is loading; the related-news tab listener uses it to choose
	 * between the progress bar and the no-data view.
	 */
	private boolean isLoaded = false ;
	
	private String fullNodeName;
	private boolean isScore;
	private SharedPreferences fontStyleMsg;
	public int fontStyle;
	/**
	 * Order matters: getIntentData must run before fillData and MyAsyncTask because they read
	 * thisMap and the ids. setContentView must precede initView, which must precede fillData and
	 * showResume because those touch the bound views.
	 */
	@SuppressLint("InlinedApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;
		instance = this;
		readApp = (ReaderApplication) getApplication();
		// Font style comes from the "fontSytleMsg" preferences under key "fontSytle" and defaults
		// to 0 when never stored.
		fontStyleMsg = getSharedPreferences("fontSytleMsg", 0);
		fontStyle = fontStyleMsg.getInt("fontSytle", 0);
		getIntentData();
		setContentView(R.layout.politicalsituation_article);

		initView();

		fillData();

		showResume();

		// executeOnExecutor with the thread pool lets this load run alongside the resume download
		// started in fillData instead of queuing behind it on the serial executor.
		MyAsyncTask asyncTask = new MyAsyncTask();
		if (Build.VERSION.SDK_INT > 12) { // API 12 以上使用线程池并行执行，否则直接 execute
			asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			asyncTask.execute();
		}

	}

	/**
	 * Despite the name, this selects the related-news tab: related news gets the cornner2
	 * background and white text, the list is shown, and the resume scroll view is hidden. It
	 * matches the related-news click listener but skips its progress and no-data handling.
	 */
	private void showResume(){
		psArticle_relatednews.setBackgroundResource(R.drawable.psarticle_textbg_cornner2);
		psArticle_resume.setBackgroundResource(R.drawable.psarticle_textbg_cornner);
		psArticle_relatednews.setTextColor(this.getResources().getColor(R.color.white));
		psArticle_resume.setTextColor(this.getResources().getColor(R.color.text_color_222));

		relateNewsListView.setVisibility(View.VISIBLE);
		contentScrollView.setVisibility(View.GONE);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void fillData(){
		if(thisMap != null && thisMap.size() > 0){	
			String imageUrl = MapUtils.getString(thisMap, "url");
			if(!StringUtils.isBlank(imageUrl)){
				Log.d(TAG, "NewsAdapter imageUrl == " + imageUrl);
				Glide.with(instance).load(imageUrl).centerCrop().placeholder(R.drawable.images_album_default_ps_leader1).crossFade().into(psArticle_userphoto);
			}else{
				psArticle_userphoto.setBackgroundResource(R.drawable.images_album_default_ps_leader1);
			}
			psArticle_username.setText(MapUtils.getString(thisMap, "title"));
			String description = MapUtils.getString(thisMap, "description");
			if(!StringUtils.isBlank(description)){
				psArticle_info.setText(description);
			}else{
				psArticle_info.setText(MapUtils.getString(thisMap, "duty")); 
			}
			psArticlejob = MapUtils.getString(thisMap, "duty");
			if(!StringUtils.isBlank(psArticlejob)){
				psArticle_job.setText(psArticlejob);
			}else{
				psArticle_job.setText("");
			}
			// For example, id "15" and siteid 3 give columnServer + "leader?id=15&siteId=3".
			contentUrl = readApp.columnServer+"leader?id="+MapUtils.getString(thisMap, "id")+"&siteId="+ReaderApplication.siteid;
			Log.i(TAG,"contentUrl==="+contentUrl);
			if (Build.VERSION.SDK_INT > 12) { 
				// The two branches are identical except for the executor. Only a non-null result
				// is shown, so a failed download leaves resumeText unchanged.
				new AsyncTask<Void, Void, String>(){

					@Override
					protected String doInBackground(Void... params) {
						psArticleResume = getContent(contentUrl);
						return psArticleResume;
					}

					@Override
					protected void onPostExecute(String result) {
						if (null != result) {
							resumeText.setText(result);
						}
					}

				}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				new AsyncTask<Void, Void, String>(){

					@Override
					protected String doInBackground(Void... params) {
						psArticleResume = getContent(contentUrl);
						return psArticleResume;
					}

					@Override
					protected void onPostExecute(String result) {
						if (null != result) {
							resumeText.setText(result);
						}
					}

				}.execute();
			}
		}  
	}

	/**
	 * Html.ImageGetter that treats each image source as a local file path and sizes the drawable
	 * to its intrinsic width and height, so the image renders at its natural size.
	 */
	private Html.ImageGetter imgGetter = new Html.ImageGetter() {   
		@Override  
		public Drawable getDrawable(String source) {  
			Drawable drawable = null;   
			drawable = Drawable.createFromPath(source);   
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());   
			return drawable;   
		}   
	};

	@SuppressLint("NewApi")
	private void getIntentData(){
		Intent intent = this.getIntent();
		if (intent != null) {
			Bundle thisBundle = intent.getExtras();
			if (thisBundle != null) {
				thisMap = (HashMap<String, String>) thisBundle.getSerializable("thisMap");
				if(!StringUtils.isBlank(thisBundle.getString("politicalsituationId",""))){
					politicalsituationId=Integer.parseInt(thisBundle.getString("politicalsituationId"));
				}
				Log.i(TAG,"thisMap==="+thisMap);
				parentColumnName = thisBundle.getString("parentColumnName","");
				parentColumnId = thisBundle.getInt("parentColumnId",-1);
				String fullName = thisBundle.getString("fullNodeName");
				if(!StringUtils.isBlank(fullName)){
					fullNodeName = fullName;
				}else{
					fullNodeName = parentColumnName;
				}
				
				psImageUrl = thisBundle.getString("imageUrl", MapUtils.getString(thisMap, "imageUrl")) ;
				Log.i(TAG,"psImageUrl==="+psImageUrl+",imageUrl==="+MapUtils.getString(thisMap, "imageUrl"));
			}
		}
	}

	private void initView(){
		// One footer instance is built here and added to or removed from the list as isHashMore
		// changes.
		footerView = new FooterView(mContext);
		footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));

		footerView.setProgressVisibility(View.VISIBLE);
		footerView.setGravity(Gravity.CENTER);
		footerView.setBackgroundResource(R.drawable.list_footer_view_bg);

		psArticle_userphoto = (ImageView) findViewById(R.id.psarticle_photo);
		psArticle_username = (TextView) findViewById(R.id.psarticle_username);
		psArticle_info = (TextView) findViewById(R.id.psarticle_info);
		psArticle_job = (TextView) findViewById(R.id.psarticle_job);
		contentScrollView = (ScrollView) findViewById(R.id.psarticleresume_content_scroll);
		psArticle_resume = (TextView) findViewById(R.id.psarticle_resume);
		psArticle_relatednews = (TextView) findViewById(R.id.psarticle_relatednews);
		resumeText = (TextView) findViewById(R.id.psarticleresume_content);
		local_ps_header_no_data_ll =(LinearLayout)findViewById(R.id.local_ps_header_no_data_ll);
		politicalSituation_progressbar = (NfProgressBar)findViewById(R.id.politicalSituation_progressbar);

		relateNewsListView = (ListViewOfNews) findViewById(R.id.psarticlerelatenews_newslist);
		// Paging is driven only by this bottom-reached callback.
		relateNewsListView.setOnGetBottomListener(new ListViewOfNews.OnListViewGetBottomListener() {

			@Override
			public void onGetBottom() {
				getNextData();
			}
		});
		

		back = (LinearLayout) findViewById(R.id.psarticle_left);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		
		
		// Resume tab: shows the scroll view and hides the list together with its progress bar and
		// no-data view, since those belong only to the list tab.
		psArticle_resume.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				psArticle_resume.setBackgroundResource(R.drawable.psarticle_textbg_cornner2);
				psArticle_relatednews.setBackgroundResource(R.drawable.psarticle_textbg_cornner);
				psArticle_resume.setTextColor(PoliticalSituationArticleActivity.this.getResources().getColor(R.color.white));
				psArticle_relatednews.setTextColor(PoliticalSituationArticleActivity.this.getResources().getColor(R.color.text_color_222));
				contentScrollView.setVisibility(View.VISIBLE);
				relateNewsListView.setVisibility(View.GONE);
				local_ps_header_no_data_ll.setVisibility(View.GONE);
				politicalSituation_progressbar.setVisibility(View.GONE);
			}
		});
		psArticle_relatednews.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				psArticle_resume.setBackgroundResource(R.drawable.psarticle_textbg_cornner);
				psArticle_relatednews.setBackgroundResource(R.drawable.psarticle_textbg_cornner2);
				psArticle_relatednews.setTextColor(PoliticalSituationArticleActivity.this.getResources().getColor(R.color.white));
				psArticle_resume.setTextColor(PoliticalSituationArticleActivity.this.getResources().getColor(R.color.text_color_222));
				contentScrollView.setVisibility(View.GONE);
				relateNewsListView.setVisibility(View.VISIBLE);
				// The progress bar shows only while the first page is still loading. The no-data
				// view appears only once loading finished with an empty list; for example,
				// isLoaded true with 0 rows shows it, while isLoaded false shows the progress bar
				// instead.
				politicalSituation_progressbar.setVisibility(isLoaded?View.GONE:View.VISIBLE);
				if(dataList.size() == 0 && isLoaded){
					Log.e(TAG, TAG + "-onPostExecute-" + (isLoaded ? View.VISIBLE : View.GONE));
					local_ps_header_no_data_ll.setVisibility(isLoaded ? View.VISIBLE : View.GONE);
				}
				
			}
		});
	}


	/**
	 * Downloads the page, decodes it as UTF-8 and returns what ReaderHelper.getHeaderArticleDetail
	 * extracts from the HTML. Any exception while connecting, reading or parsing is printed and
	 * turned into null, which the caller treats as no result. It is called from a background task
	 * because it blocks on the network.
	 */
	public String getContent(String urlString) {
		if (StringUtils.isBlank(urlString) && !urlString.startsWith("http://"))
			return null;

		try {
			URL url = new URL(urlString);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();

			// Both timeouts are in milliseconds, per HttpURLConnection.
			con.setConnectTimeout(12220);
			con.setReadTimeout(32220);
			byte[] data = FileUtils.toBytes(con.getInputStream());

			String htmlContent = new String(data, "UTF-8");

			return ReaderHelper.getHeaderArticleDetail(htmlContent);
		}catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Loads the first page of related articles, sets the paging cursor and probes whether a second
	 * page exists; onPostExecute then builds the adapter and sets the footer and no-data state.
	 */
	private class MyAsyncTask extends AsyncTask<Void, Void, Void>{

		//doInBackground(Params... params) : 异步加载时候需要执行的代码
		@Override
		protected Void doInBackground(Void... params) {

			// The generate call runs first with cursor 0/0 and page size 20, and the map is read
			// only afterwards, so the read sees what that call produced.
			ReaderHelper.columnTextFilesDocGenerate(mContext,readApp.columnServer, politicalsituationId, 0, 0, 0,20,parentColumnId);

			//获取 文本型栏目下 文件列表。
			HashMap<String, Object> columnDataMap =
					ReaderHelper.getColumnAtricalsMap(mContext, politicalsituationId, 0,20, FileUtils.getStorePlace(),parentColumnId);
			if (columnDataMap != null) {
				ArrayList<HashMap<String,String>> columnArticalsList = ReaderHelper.getColumnArticalsList(columnDataMap);
				// The list is stored in DataAdapterFactory under the column id and read back,
				// because getNextData later fetches the list from the factory by the same id and
				// appends to it.
				DataAdapterFactory.setDataList(instance, columnArticalsList, politicalsituationId);
				dataList = DataAdapterFactory.getDataList(instance, politicalsituationId);
			}
			// Cursor derivation: for example, 20 rows whose last entry has fileId "5123" give
			// thisRowNumber 20 and thisLastdocID 5123.
			if(dataList != null && dataList.size() > 0) {
				thisRowNumber[0] = dataList.size();
				HashMap<String, String> dataMap = dataList.get(thisRowNumber[0] - 1);
				if(dataMap != null && dataMap.containsKey("fileId")) {
					thisLastdocID[0] = Integer.parseInt(dataMap.get("fileId").toString());
				}
			}

			// Only a full page of 20 can have a successor, so only then is the next page probed.
			// For example, 13 rows set isHashMore false without a request.
			if (dataList.size() == 20) {
				ArrayList<HashMap<String,String>> tmplist =ReaderHelper.getColumnArticleMore(mContext, readApp.columnServer, politicalsituationId,readApp.columnVersion,
						thisLastdocID[0], thisRowNumber[0], 20,parentColumnId);
				if(tmplist != null && tmplist.size() > 0) {
					isHashMore = true;
				}else {
					isHashMore = false;
				}
			}else {
				isHashMore = false;
			}
			return null;
		}

		// onPreExecute()方法用于在执行后台任务前做一些UI操作。
		@Override
		protected void onPreExecute() {
			// Runs on the main thread before doInBackground, so a reload starts from an empty
			// cursor and the tab listener sees the list as not yet loaded.
			thisLastdocID[0] = 0 ;
			thisRowNumber[0] = 0 ;
			isLoaded = false ;
			if(relateNewsListView.getVisibility()==View.VISIBLE){
				politicalSituation_progressbar.setVisibility(View.VISIBLE);
			}
		}

		//onPostExecute(Result result) : 主要是异步操作结束后所要做的，根据doInBackground的返回值来进行相应的处理。
		@Override
		protected void onPostExecute(Void result) {
			// The footer is attached before setAdapter is called, because on older platform
			// versions a ListView accepts footers only before its adapter is set. The count check
			// avoids adding it twice.
			if(relateNewsListView.getFooterViewsCount() != 1) {
				relateNewsListView.addFooterView(footerView);
			}
			if(relateNewsListView.getVisibility()==View.VISIBLE){
				politicalSituation_progressbar.setVisibility(View.GONE);
			}
			isLoaded = true;

			// With no rows, the no-data view is shown only if the list tab is visible; otherwise
			// the related-news tab listener shows it later through isLoaded.
			if(dataList != null  && dataList.size() >0){
				adapter = new RelateNewsAdapter() ;
				adapter.setData(dataList);
				relateNewsListView.setAdapter(adapter);
				if(!isHashMore) {
					relateNewsListView.removeFooterView(footerView);
				}else {
					if(relateNewsListView.getFooterViewsCount() != 1) {
						relateNewsListView.addFooterView(footerView);
					}
				}
			}else{
				Log.e(TAG, TAG + "-onPostExecute-");
				if(relateNewsListView.getVisibility() == View.VISIBLE){
					local_ps_header_no_data_ll.setVisibility(View.VISIBLE);
				}
			}
		}

	}

	/**
	 * Sets the manual-refresh flag even when there is nothing more to load. The adapter is always
	 * non-null past the isHashMore check, because isHashMore can become true only after a full
	 * first page created the adapter.
	 */
	private void getNextData() {
		// 打开手动刷新的开关
		ReaderApplication.isManualFlush= true;
		if (!isHashMore) {
			return;
		}
		// 显示更多新闻的加载
		footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
		footerView.setProgressVisibility(View.VISIBLE);
		// 数据进行填充
		final Handler updateFootViewHandler = new Handler() {
			public void handleMessage(Message msg) {
				// 去掉更多新闻的加载
				footerView.setTextView(mContext.getString(R.string.newslist_more_text));
				footerView.setProgressVisibility(View.GONE);
				HashMap<String, Object> columnDataMap = (HashMap<String, Object>) msg.obj;
				// This local list shadows the dataList field and is the one kept in
				// DataAdapterFactory, which is what the adapter is switched to below.
				ArrayList<HashMap<String,String>> dataList = DataAdapterFactory.getDataList(instance, politicalsituationId);
				int rowCount = ReaderHelper.getColumnArticalsCount(columnDataMap);

				// When the page has rows, they are appended and stored back, and the cursor moves
				// forward. For example, 20 existing rows plus 20 new ones set thisRowNumber to 40
				// and thisLastdocID to the fileId of the 40th row.
				if (rowCount > 0) {
					ArrayList<HashMap<String,String>> addNews = ReaderHelper.getColumnArticalsList(columnDataMap);
					if (addNews != null && dataList != null) {
						dataList.addAll(addNews);
						DataAdapterFactory.setDataList(instance, dataList, politicalsituationId);
						DataAdapterFactory.setCurrentCounter(instance, dataList.size());
					}
					readApp.currentCounter = DataAdapterFactory.getCurrentCounter(instance);
					thisRowNumber[0] = readApp.currentCounter;
					thisLastdocID[0] = Integer.parseInt(addNews.get(rowCount-1).get("fileId"));
				}
				relateNewsListView.loadingStop();
				adapter.setData(dataList);
				adapter.notifyDataSetChanged();
				
				// Probes again with the updated cursor to decide whether the footer stays.
				// execute() puts this probe on the serial executor.
				new AsyncTask<Void, Void, Void>(){
					@Override
					protected Void doInBackground(Void... params) {
						// 查询是否还有更多数据，有更多为true
						ArrayList<HashMap<String,String>> tmplist =ReaderHelper.getColumnArticleMore(mContext, readApp.columnServer, politicalsituationId,readApp.columnVersion,
								thisLastdocID[0], thisRowNumber[0], 20,parentColumnId);
						if(tmplist != null && tmplist.size() > 0) {
							isHashMore = true;
						}else {
							isHashMore = false;
						}
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						if(!isHashMore) {
							relateNewsListView.removeFooterView(footerView);
						}else {
							if(relateNewsListView.getFooterViewsCount() != 1) {
								relateNewsListView.addFooterView(footerView);
							}
						}
					}
				}.execute();
			}
		};

		// The network and storage work runs on a plain thread, and its result reaches the UI only
		// through the handler message. The cursor values are read when the thread runs.
		new Thread() {
			public void run() {
				//加载更多前，更新后台数据。
				ReaderHelper.columnTextFilesDocGenerate(mContext,readApp.columnServer, politicalsituationId,readApp.columnVersion,
						thisLastdocID[0], thisRowNumber[0], 20,parentColumnId);
				//更多新闻的获取
				HashMap<String, Object> columnDataMap = ReaderHelper.getColumnAtricalsMap(mContext,
						politicalsituationId, thisLastdocID[0],20, FileUtils.getStorePlace(),parentColumnId);
				Message msg = updateFootViewHandler.obtainMessage(0, columnDataMap);
				updateFootViewHandler.sendMessage(msg);
			}
		}.start();
	}
	/**
	 * setData stores the given list reference rather than a copy, so an append to that list shows
	 * up after notifyDataSetChanged. A null list counts as 0 rows.
	 */
	private class RelateNewsAdapter extends BaseAdapter {
		private ArrayList<HashMap<String,String>> dataLists = new ArrayList<HashMap<String,String>>();
		public void setData(ArrayList<HashMap<String,String>> thisList) {
			dataLists = thisList;
		}
		@Override
		public int getCount() {
			return dataLists == null ? 0 : dataLists.size();
		}
		@Override
		public Object getItem(int position) {
			return dataLists.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Views are recycled: the holder is created once per inflated row and looked up
			// through the view tag afterwards.
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.psarticlerelatenews_list_item, parent,false);
				holder = new ViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.relatenews_listitem);
				holder.time = (TextView) convertView.findViewById(R.id.relatenews_time);
				holder.tag = (TextView) convertView.findViewById(R.id.relatenews_newsitem_tag);
				holder.station = convertView.findViewById(R.id.relatenews_station);
				holder.readCount = (TextView) convertView.findViewById(R.id.relatenews_readCount_tv);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}

			final HashMap<String, String> thisMap = dataLists.get(position);
			if (thisMap != null) {

				Log.i(TAG,"thisMap==="+thisMap);
				String rlTitle = MapUtils.getString(thisMap, "title");
				String lastTime = MapUtils.getString(thisMap, "publishtime");
				// The stored publish time is converted to a relative display string by
				// DateUtils.transRelativeTime.
				String standardTime = DateUtils.transRelativeTime(lastTime);
				holder.time.setText(standardTime);
				// When keywords are set, the title is marked and rendered as HTML; otherwise it is
				// shown as plain text.
				if (mKeyWords != null && mKeyWords.size() > 0) {
					 String sResult = RegexStringUtils.markString(mKeyWords, rlTitle);
					 holder.title.setText(Html.fromHtml(sResult));
				}else {
					 holder.title.setText(rlTitle);
				}
				String readCount = MapUtils.getString(thisMap, "countClick");
				if (!StringUtils.isBlank(readCount)) {
					holder.readCount.setText(readCount + "人阅读");
				}

				// Category tag and station view are shown or hidden together, and only when both
				// exist in the layout.
				if(holder.tag!= null && holder.station != null){
					// 小分类字段是category
					String childComlumnName = MapUtils.getString(thisMap, "category");
					if (!StringUtils.isBlank(childComlumnName)) {
						holder.tag.setText(childComlumnName);
						holder.tag.setVisibility(View.VISIBLE);
						holder.station.setVisibility(View.VISIBLE);
					}else {
						// 没有二级分类时隐藏标签，站点也一起隐藏
						holder.tag.setVisibility(View.GONE);
						holder.station.setVisibility(View.GONE);
					}
				}
			}

			// The listener is rebound on every getView so a recycled row opens the article it
			// currently shows.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dealItemClick(thisMap);
				}
			});
			return convertView;
		}

		private class ViewHolder {
			TextView tag;
			View station;
			TextView title;
			TextView time;
			TextView readCount;
		}

	}

	// 查看新闻详情
	protected void dealItemClick(HashMap<String, String> thisMap) {
		 
		EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), MapUtils.getString(thisMap, "colName"),false);
		XY5EventSubmitUtil.getInstance(readApp)
		.submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), MapUtils.getString(thisMap, "colName"));
		readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("columnId", politicalsituationId+"");
		bundle.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));
		bundle.putInt("thisParentColumnId", politicalsituationId);
		bundle.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));
		bundle.putString("thisParentColumnName", parentColumnName);
		bundle.putString("fullNodeName", fullNodeName);

		bundle.putInt("news_id", MapUtils.getInteger(thisMap, "fileId"));
		bundle.putInt("column_id", politicalsituationId);
		// The thumbnail passed along is the small resized image URL chosen by
		// NewsAdapter.getImageResizeSmall.
		bundle.putString("leftImageUrl", NewsAdapter.getImageResizeSmall(thisMap));
		bundle.putString("theTitle", MapUtils.getString(thisMap, "title"));
		intent.putExtras(bundle);

		intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
		mContext.startActivity(intent);
		
	}
	
	

	protected void dealItemClick(HashMap<String, String> thisMap, int currentID,
			String thisImageUrl) {
		EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"), fullNodeName);
		Log.i(TAG,"点击了新闻");
		final String contentUrl = MapUtils.getString(thisMap, "contentUrl");

		if (contentUrl == null || contentUrl.length() <= 5 || contentUrl.contains("getArticleContent") ) {
			Log.i(TAG,"此新闻稿件中没有视频信息");
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			Log.i(TAG,"点击查看新闻详情页");
			bundle.putString("imageUrl",MapUtils.getString(thisMap, "imageUrl"));
			Log.i(TAG,"在新闻列表中查看某个新闻的imageUrl===="+thisImageUrl);
			bundle.putString("columnId", politicalsituationId+"");
			boolean isContainsKeyWord = (mKeyWords != null && mKeyWords.size()>0) ? true : false;

			// 是否拥有积分
			String extproperty = MapUtils.getString(thisMap, "extproperty");
			if(extproperty!= null && !StringUtils.isBlank(extproperty)){
				if(extproperty.contains("integral")){
					isScore = true;
				}else{
					isScore = false;
				}
			}else{
				isScore = false;
			}
			bundle.putBoolean("isScore", isScore);
			if(isScore){
				bundle.putSerializable("dataList", dataList);
			}

			bundle.putBoolean("isSearchResult", isContainsKeyWord);
			bundle.putInt("totalCounter", dataList.size());
			bundle.putInt("currentID", currentID);
			bundle.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));
			bundle.putInt("thisParentColumnId", politicalsituationId);
			bundle.putString("thisParentColumnName", parentColumnName);

			bundle.putString("fullNodeName", fullNodeName);
			intent.putExtras(bundle);

			intent.setClass(instance, NewsDetailService.NewsDetailActivity.class);
			// Started for a result with request code 201.
			this.startActivityForResult(intent, 201);

		} else {
			String youkuUrl = contentUrl;

			if (youkuUrl.startsWith("HTTP://")) {

				youkuUrl = "http" + youkuUrl.substring(4);
			} else if (youkuUrl.startsWith("HTTPS://")) {

				youkuUrl = "https" + youkuUrl.substring(5);
			}
			Intent youkuIntent = new Intent(instance,LinkWebViewActivity.class);
			youkuIntent.putExtra("URL", youkuUrl);
			Bundle youkuBundle = new Bundle();
			// shareUrl keeps the raw contentUrl, not the lowercased one.
			youkuBundle.putString("shareUrl", MapUtils.getString(thisMap, "contentUrl"));
			youkuBundle.putString("imageUrl", MapUtils.getString(thisMap, "imageUrl"));
			youkuBundle.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));
			youkuBundle.putInt("thisParentColumnId", politicalsituationId);
			youkuBundle.putString("thisParentColumnName", parentColumnName);
			youkuBundle.putString("title", MapUtils.getString(thisMap, "title"));
			
			youkuBundle.putString("fullNodeName", fullNodeName);
			youkuIntent.putExtras(youkuBundle);
			// A missing handler for the intent is logged instead of crashing the tap.
			try {
				instance.startActivity(youkuIntent);
				instance.overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out);
			} catch (ActivityNotFoundException anfe) {
				Log.w(TAG,"Nothing available to handle " +youkuIntent);
			}
		}

	}

}
