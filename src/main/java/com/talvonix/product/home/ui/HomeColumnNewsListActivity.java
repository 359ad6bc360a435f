/*
 * Shows the columns the user follows as a pull-to-refresh list, and when opened with a column from
 * the subscribe flow, lets the user follow or unfollow that column from the title bar. initData
 * and onRefresh ask the discovery presenter to initialize; its answer arrives in
 * getUserSubscribeColumnInfo, which stores the list on the application object as
 * readApp.subscribeColumn and points the adapter at that same list. Title-bar add and cancel go
 * through the subscribe presenter and return in showSubmitSubscribeResult, which adds or removes
 * the column in that shared list. Each row can also unfollow its column by calling
 * SubscribeNewsListService directly and removing entries from the shared list by column id.
 */
package com.talvonix.product.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.base.NewsListBaseActivity;
import com.talvonix.product.bean.Column;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.discovery.presenter.NewsDiscoveryPresenterIml;
import com.talvonix.product.discovery.view.NewsDiscoveryListView;
import com.talvonix.product.discovery.view.ShowDiscoveryView;
import com.talvonix.product.home.model.ApiSubscribeNewsList;
import com.talvonix.product.home.model.SubscribeNewsListService;
import com.talvonix.product.home.presenter.NewsSubScribePresenterIml;
import com.talvonix.product.home.presenter.ServiceNewListPresenterIml;
import com.talvonix.product.home.view.HomeServiceNewListView;
import com.talvonix.product.home.view.ShowSubscribeView;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.ui.CustomizedActivity;
import com.talvonix.product.util.DateUtils;
import com.talvonix.product.util.Loger;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.VertifyUtils;
import com.talvonix.product.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONObject;

/**
 * 首页,我的关注
 * 服务列表
 */
public class HomeColumnNewsListActivity extends NewsListBaseActivity implements
		HomeServiceNewListView, ShowSubscribeView,
		NewsListBaseActivity.ListViewOperationInterface, NewsDiscoveryListView,ShowDiscoveryView,ListViewOfNews.OnListViewRefreshListener {

	@Bind(R.id.view_btn_left)
	LinearLayout bactT;
	private String TAG = "HomeColumnNewsListActivity";
	// 传递的全局栏目ID
	private int theParentColumnId = 0;
	private String theParentColumnName;
	/**
	 * Accumulates pages from getServiceNewListData; its size is the offset sent when the next page
	 * is requested.
	 */
	private ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();
	/**
	 * Initial backing list of the adapter; updateAdapterView points the adapter back at this list
	 * before notifying.
	 */
	private ArrayList<Column> columnsdataLists = new ArrayList<Column>();
	private ServiceNewListPresenterIml serviceNewListPresenterIml;
	/**
	 * Paging cursor saved by isHashNextPager and sent with the next page request.
	 */
	private int lastFileId = 0;
	
	
	@Bind(R.id.fr_right_subscribe)FrameLayout fr_subscribe;
	@Bind(R.id.img_right_add)ImageView imgAddSubscirbe;
	@Bind(R.id.img_right_cancel)ImageView imgCancleSubscribe;
	/**
	 * Sends the title-bar add and cancel requests; replies come back through
	 * showSubmitSubscribeResult.
	 */
	private NewsSubScribePresenterIml newsSubScribePresenterIml;
	private MyAttentionAdapter adapter;
	/**
	 * Stays "0" and empty when no logged-in member is found; both are sent with subscribe
	 * requests.
	 */
	private String userId="0";
	private String userName="";
	@Bind(R.id.lv_home_service_newlist)ListViewOfNews lvHomeColumnNewlist;
	private NewsDiscoveryPresenterIml newsDiscoveryPresenterIml;
	
	private String phoneIMEI;
	@Bind(R.id.content_init_progressbar)
	MaterialProgressBar contentInitProgressbar; // loading
	
	/**
	 * Column passed in under the "column" extra; null hides the subscribe controls. It is the
	 * exact object added to and removed from readApp.subscribeColumn, so contains and remove
	 * depend on Column's equals.
	 */
	private Column columnSubsribe;
	private boolean isFromSubscribe;
	
	@Bind(R.id.attendBtn)LinearLayout attentBtn;
	@Bind(R.id.tv_follow_add_islast)TextView tv_follow_add_islast;
	/**
	 * Built in code rather than bound, and added as the list footer; its text switches between the
	 * "all shown" and "nothing followed" messages.
	 */
	TextView tv_follow_add_islast1;
	/**
	 * Add and cancel share the isOnClicked guard, so only one subscribe request is in flight; the
	 * flag is set before sending and cleared only in showSubmitSubscribeResult, and any tap before
	 * then just shows the wait toast.
	 */
	@OnClick({R.id.img_right_add, R.id.img_right_cancel,
		R.id.attendBtn})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_right_add:
			//在这里添加关注
			if(!isOnClicked){
				isOnClicked = true;
				// Set to true for both add and cancel, recording on the application object that a
				// subscription change was requested.
				readApp.isSubscribe = true;
				newsSubScribePresenterIml.submitAddColumn(columnSubsribe,userId,userName,phoneIMEI);
			}else{
				ToastUtils.showShort(mContext, "正在请求请稍候");
			}
			break;
		case R.id.img_right_cancel:
			if(!isOnClicked){
				isOnClicked = true;
				readApp.isSubscribe = true;
				newsSubScribePresenterIml.submitCancelColumn(columnSubsribe,userId,phoneIMEI);
			}else{
				ToastUtils.showShort(mContext, "正在请求请稍候");
			}
			break;
			// Opens CustomizedActivity with comefrom set to 1.
			case R.id.attendBtn:
				Intent item = new Intent();
				Bundle bl = new Bundle();
				item.setClass(mContext, CustomizedActivity.class);
				bl.putInt("comefrom", 1);
				item.putExtras(bl);
				mContext.startActivity(item);
				break;

		default:
			break;
		}
		
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
		// thisAttID arrives as a string and is parsed to an int; a missing key gives 0, and a
		// non-numeric value throws NumberFormatException.
		theParentColumnId = extras.containsKey("thisAttID") ? Integer
				.parseInt(extras.getString("thisAttID")) : 0;
		theParentColumnName = extras.getString("columnName");
		
		
		isFromSubscribe = extras.containsKey("isFromSubscribe")?extras.getBoolean("isFromSubscribe"):false;
		// The column extra must have been stored as a Serializable Column for this cast to
		// succeed.
		columnSubsribe = extras.containsKey("column")? (Column)extras.getSerializable("column"):null;
	}

	
	private boolean isOnClicked = false;
	@Override
	protected int getContentViewLayoutID() {
		return R.layout.home_service_newlist_activity;
	}

	/**
	 * initData calls newsDiscoveryPresenterIml, so it depends on this method having created the
	 * presenter first.
	 */
	@Override
	protected void initView() {

		Account accountInfo = getAccountInfo();
		if (accountInfo != null) {
			Account.MemberEntity memberEntity = accountInfo.getMember();
			if (memberEntity != null) {
				userId = memberEntity.getUid();
				userName = memberEntity.getNickname();
			}
		}
		phoneIMEI = VertifyUtils.getIMEI(mContext);
		
		// The subscribe frame ends up visible only when isFromSubscribe is true and a column was
		// passed. For example, a passed column already in readApp.subscribeColumn shows the cancel
		// icon and hides the add icon.
		if(isFromSubscribe){
			fr_subscribe.setVisibility(View.VISIBLE);
		}else{
			fr_subscribe.setVisibility(View.GONE);
		}
		if(columnSubsribe!= null){
			if(readApp.subscribeColumn!=null && readApp.subscribeColumn.size()>0 && readApp.subscribeColumn.contains(columnSubsribe)){
				imgAddSubscirbe.setVisibility(View.GONE);
				imgCancleSubscribe.setVisibility(View.VISIBLE);
			}else{
				imgAddSubscirbe.setVisibility(View.VISIBLE);
				imgCancleSubscribe.setVisibility(View.GONE);
			}
		}else{
			fr_subscribe.setVisibility(View.GONE);
		}
		tv_follow_add_islast1=new TextView(mContext);
		// This local shadows the userId field and repeats the same lookup; it is the value handed
		// to the discovery presenter below.
		String userId= "0";
    	if(accountInfo!=null && accountInfo.getMember()!=null){
			userId=accountInfo.getMember().getUid();
		}
    	
		initAdapter();
		// Registers the list and this activity as its operation callbacks with the base class.
		this.setListView(lvHomeColumnNewlist,this);
		serviceNewListPresenterIml = new ServiceNewListPresenterIml(this);
		newsSubScribePresenterIml = new NewsSubScribePresenterIml(mContext, readApp);
		newsSubScribePresenterIml.setShowSubscribeViewView(this);
		// Both discovery callbacks are set to this activity, so the followed-column list lands in
		// getUserSubscribeColumnInfo.
		newsDiscoveryPresenterIml= new NewsDiscoveryPresenterIml(mContext,this,0,readApp.deviceId,userId,readApp);
		newsDiscoveryPresenterIml.setShowDiscoveryViewView(this);
		newsDiscoveryPresenterIml.setmDiscoveryColumnListView(this);
		bactT.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lvHomeColumnNewlist.setRefreshable(true);
		// 设置底部文字内容
		Display display = getWindowManager().getDefaultDisplay();
		// Footer spans the display width and is 50 pixels tall, since LayoutParams sizes are in
		// pixels.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(display.getWidth(), 50);
		tv_follow_add_islast1.setLayoutParams(lp);
		tv_follow_add_islast1.setText("已显示全部内容");
		tv_follow_add_islast1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
		tv_follow_add_islast1.setGravity(Gravity.CENTER);

		lvHomeColumnNewlist.addFooterView(tv_follow_add_islast1);
		lvHomeColumnNewlist.setonRefreshListener(this); 
	}


	/**
	 * When isRefresh is set the old rows are dropped, so a refresh replaces the list while a
	 * bottom load appends to it.
	 */
	@Override
	public void getServiceNewListData(
			ArrayList<HashMap<String, String>> dataList) {
		if (isRefresh) {
			// 刷新数据
			dataLists.clear();
		}
		dataLists.addAll(dataList);
		updateAdapterView();
		lvHomeColumnNewlist.onRefreshComplete();

	}
	

	private MyAttentionAdapter getColumnAdapter() {
		Log.i(TAG_LOG, TAG_LOG + "-currentColumn-" + theParentColumnId);
		return new MyAttentionAdapter(mContext, columnsdataLists);
	}

	private void initAdapter() {
		adapter=getColumnAdapter();
		if (adapter != null) {
			lvHomeColumnNewlist.setAdapter(adapter);
		}
		lvHomeColumnNewlist.setDateByColumnId(theParentColumnId);
	}

	/**
	 * Rebuilds the adapter through initAdapter when none exists; otherwise it is reused and only
	 * notified.
	 */
	private void updateAdapterView() {
		if (adapter != null) {
			adapter.setData(columnsdataLists);
			adapter.notifyDataSetChanged();
		} else {
			initAdapter();
		}

	}

	


	/**
	 * onMyGetBootom requests another page only while isHashMore is true, and it sends this
	 * lastFileId as the cursor.
	 */
	@Override
	public void isHashNextPager(boolean isNextPager, int lastFileId) {
		this.isHashMore = isNextPager;
		this.lastFileId = lastFileId;
		addFootViewForListView(isNextPager);
	}

	/**
	 * Shown only while isFirst is true; onRefresh clears isFirst, so pull-to-refresh never shows
	 * the full-screen progress bar.
	 */
	@Override
	public void showLoading() {
		if (isFirst) {
			contentInitProgressbar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hideLoading() {
		contentInitProgressbar.setVisibility(View.GONE);
	}

	/**
	 * All three error callbacks show the same toast and hide the progress bar, whatever the
	 * message.
	 */
	@Override
	public void showException(String msg) {
		ToastUtils.showShort(mContext, "加载失败，请稍后重试");
		contentInitProgressbar.setVisibility(View.GONE);
	}

	@Override
	public void showNetError() {
		ToastUtils.showShort(mContext, "加载失败，请稍后重试");
		contentInitProgressbar.setVisibility(View.GONE);
	}

	@Override
	public void showError(String msg) {
		ToastUtils.showShort(mContext, "加载失败，请稍后重试");
		contentInitProgressbar.setVisibility(View.GONE);
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the service-list presenter is detached here.
		serviceNewListPresenterIml.detachView();
	}


	@Override
	protected String ActivityTitle() {
		return "我的关注";
	}

	@Override
	protected boolean ActivityIsBackUp() {
		return true;
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initData() {
		// Starts the first load of the followed columns; the result arrives in
		// getUserSubscribeColumnInfo.
		newsDiscoveryPresenterIml.initialized();
	}

	@Override
	protected boolean isGetBootomData() {
		return true;
	}

	@Override
	protected boolean isHideNavigation() {
		return false;
	}
	@Override
	protected boolean isRefreshData() {
		return false;
	}
	@Override
	public void onMyRefresh() {
		// Requests the first page, with cursor 0 and offset 0.
		serviceNewListPresenterIml.getHomeSingleColumnData(theParentColumnId, 0, 0);
		
	}

	/**
	 * Clears isFirst so the progress bar stays hidden, and sets isRefresh so the next service-list
	 * result replaces the rows rather than appending.
	 */
	@Override
	public void onRefresh() {
		if (isFirst) {
			isFirst = false;
		}
		isRefresh = true;
		isGetBootom = false;

		newsDiscoveryPresenterIml.initialized();
		
	}


	/**
	 * For example, with 20 rows in dataLists and lastFileId 500, this calls
	 * getHomeSingleColumnData(theParentColumnId, 500, 20).
	 */
	@Override
	public void onMyGetBootom() {
		if (isHashMore) {
			serviceNewListPresenterIml.getHomeSingleColumnData(
					theParentColumnId, lastFileId, dataLists.size());
		}
		
	}

	
	/**
	 * A null or empty map shows the request-failed toast; a map without a "success" key shows
	 * nothing; "true" applies the Add or Cancle branch chosen by actionTag; any other value shows
	 * that action's failure toast. isOnClicked is cleared on every path.
	 */
	@Override
	public void showSubmitSubscribeResult(String actionTag,Column mColumn, HashMap<String, String> resultMap) {
		 if(resultMap!=null && resultMap.size()>0){
			 if(resultMap.containsKey("success")){
				 String success = resultMap.get("success");
				 if(!StringUtils.isBlank(success) && "true".equals(success)){
					 if("Add".equals(actionTag)){
						//订阅成功
						ToastUtils.showShort(mContext, "订阅成功");
						imgAddSubscirbe.setVisibility(View.GONE);
						imgCancleSubscribe.setVisibility(View.VISIBLE);
						Log.i(TAG,"订阅: tempColumn:"+columnSubsribe);
						// When no list exists yet, a new one is created and the adapter is pointed
						// at it, so the added column appears in the rows.
						if (readApp.subscribeColumn == null) {
							readApp.subscribeColumn = new ArrayList<Column>();
							adapter.setData(readApp.subscribeColumn);
						}
						readApp.subscribeColumn.add(columnSubsribe);
						
					 }else if("Cancle".equals(actionTag)){
						 ToastUtils.showShort(mContext, "取消订阅成功");
						 imgAddSubscirbe.setVisibility(View.VISIBLE);
						 imgCancleSubscribe.setVisibility(View.GONE);
						 Log.i(TAG,"取消订阅: tempColumn:"+columnSubsribe);
						 // Removal uses Column's equals, matching the object added on subscribe.
						 readApp.subscribeColumn.remove(columnSubsribe);
						 
					 }
					 // Needed because the adapter shares readApp.subscribeColumn by reference, so
					 // the add or remove above only shows after this notify.
					 adapter.notifyDataSetChanged();
					 Log.i(TAG,"readApp.subscribeColumn:"+readApp.subscribeColumn);
				 }else{
					//订阅失败或者取消订阅失败
					 if("Add".equals(actionTag)){
						 ToastUtils.showShort(mContext, "订阅失败，请重试");
					 }else if("Cancle".equals(actionTag)){
						 ToastUtils.showShort(mContext, "取消订阅失败，请重试");
					 }
				 }
			 }
		 }else{
			 ToastUtils.showShort(mContext, "请求失败");
		 }
		 isOnClicked = false;
		
		
	}

	/**
	 * The presenter's list becomes the application's list and the adapter's backing list by plain
	 * assignment, so all three refer to one list and later adds and removes show up in the rows.
	 */
	@Override
	public void getUserSubscribeColumnInfo(ArrayList<Column> clolumns) {
		readApp.subscribeColumn = clolumns;
		adapter.setData(readApp.subscribeColumn);
		adapter.notifyDataSetChanged();
		
		// A null or empty result switches the footer to the "nothing followed" text.
		if (readApp.subscribeColumn != null && readApp.subscribeColumn.size() > 0) {
			tv_follow_add_islast1.setText("已显示全部内容");
		} else {
			tv_follow_add_islast1.setText("暂时无关注内容");
		}
		// Ends the pull-to-refresh state on the base class's list before the loading bar is
		// hidden.
		listViewOfNews.onRefreshComplete();
		hideLoading();
		Loger.i(TAG, "readApp.subscribeColumn:"+readApp.subscribeColumn);
		
	}

	@Override
	public void getSubscribeColumnArticalsList(
			HashMap<Integer, ArrayList<HashMap<String, String>>> columnArticlesLists) {
		// Logs the received map; nothing in the view changes here.
		Log.i(TAG, "getSubscribeColumnArticalsList: columnArticles:"+columnArticlesLists);
		if (readApp.subscribeColumn != null && columnArticlesLists != null) {
			if (columnArticlesLists.size() > 0) {
				
			}
		}
	}
	
	/**
	 * One row per Column; dataList is held by reference, so changes to that list appear after
	 * notifyDataSetChanged.
	 */
	public class MyAttentionAdapter extends BaseAdapter {
		protected Context mActivity;
		protected List<Column> dataList;

		public MyAttentionAdapter(Context context, List<Column> arrayList) {
			mActivity = context;
			dataList = arrayList;
		}

		public void setData(List<Column> arrayList) {
			dataList = arrayList;
		}

		@Override
		public int getCount() {
			// A null list reports zero rows.
			return dataList != null ? dataList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * A recycled view that carries a holder tag is reused; otherwise a row is inflated and
		 * tagged. Both branches set the text and replace both click listeners, so each listener
		 * captures the Column for the current position.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Column bean = dataList.get(position);
			if (convertView != null && convertView.getTag() != null) {
				final ViewHolder holder = (ViewHolder) convertView.getTag();
				holder.vTitle.setText(bean.getColumnName());
				holder.vAbstract.setText(bean.getDescription());
				holder.tv_followed.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						cancelSubcribeColumn(bean,holder);
					}
				});
				holder.columnBtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putSerializable("column", bean);
						intent.putExtras(bundle);
						intent.setClass(mContext, ColumnFragmentActivity.class); 
						mContext.startActivity(intent);
						
					}
				});
				// Publish time is shown as a relative time string from DateUtils.
				holder.timeView.setText(DateUtils.transRelativeTimeXz(bean.publishtime));
			} else {
				convertView = View.inflate(mActivity,
						R.layout.home_column_news_list_item, null);
				final ViewHolder holder = new ViewHolder(convertView);
				holder.vTitle.setText(bean.getColumnName());
				holder.vAbstract.setText(bean.getDescription());
				convertView.setTag(holder);
				holder.tv_followed.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						cancelSubcribeColumn(bean, holder);
					}
				}); 
				holder.columnBtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putSerializable("column", bean);
						intent.putExtras(bundle);
						intent.setClass(mContext, ColumnFragmentActivity.class); 
						mContext.startActivity(intent);
						
					}
				});
				holder.timeView.setText(DateUtils.transRelativeTimeXz(bean.publishtime));
			}
			return convertView;
		}

		/**
		 * Its constructor binds the five fields through the generated row binder, so the row
		 * layout must contain all five ids.
		 */
		public class ViewHolder {
			ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}

			@Bind(R.id.news_item_title)
			TextView vTitle;
			@Bind(R.id.news_item_abstract)
			TextView vAbstract;
			@Bind(R.id.publish_time)
			TextView timeView;
			@Bind(R.id.tv_followed)
			TextView tv_followed;
			@Bind(R.id.columnBtn)
			LinearLayout columnBtn;
		}
		//订阅
		private void subcribeColumn(final Column column, final ViewHolder holder) {
			// Reads the current member again here rather than using the activity's fields; with no
			// member it sends "0" and an empty name.
			ReaderApplication readApp = ReaderApplication.getInstace();
	    	Account accountInfo=readApp.getAccountInfo();
	    	String userId= "0";
	    	String userName="";
	    	if(accountInfo!=null){
				Account.MemberEntity member = accountInfo.getMember();
				if(member!=null){
					userId=member.getUid();
					userName=member.getNickname();
				}
			}
			HashMap<String, String> params = new HashMap<String, String>();
			final HashMap<String,String> strResult =new HashMap<String, String>();
			// The request carries site id, column id, longitude, latitude, location text, user and
			// device id.
			String url = readApp.columnServer + "topicSub";
			params = ApiSubscribeNewsList.getAddSubscribeMap(
					ReaderApplication.siteid + "", column.columnId,
					readApp.locationUtil.getLongitude()+"", readApp.locationUtil.getLatitude()+"",
					readApp.locationUtil.getLocationStr(), userId,userName, readApp.deviceId);
			SubscribeNewsListService
					.getInstance().submitSubscribeColumn(
							url, params,
							new CallBackListener<String>() {

								@Override
								public void onSuccess(String t) {
									
									// Exactly "true" or "false" is handled directly; any other
									// reply is parsed as a JSON object and its key and value pairs
									// are copied into strResult. A parse failure, or a null reply,
									// is caught and printed.
									try {
										if(t.equals("true")){//订阅成功
											holder.tv_followed.setText("已关注");
											holder.tv_followed.setBackgroundResource(R.drawable.bg_xz_button); 
											holder.tv_followed.setTextColor(mActivity.getResources().getColor(R.color.txt_news_aleady));
											holder.tv_followed.setOnClickListener(new View.OnClickListener() {
												
												@Override
												public void onClick(View v) {
													cancelSubcribeColumn(column, holder);
												}
											});
											// The added entry is a new Column with only id and
											// name set; unfollow matches entries by columnId, so
											// it is still found.
											Column col = new Column();
											col.setColumnId(column.columnId);
											col.setColumnName(column.getColumnName());
											ReaderApplication.getInstace().subscribeColumn.add(col);
											strResult.put("success", "true");
										}else if(t.equals("false")){//订阅失败
											strResult.put("success", "false");
										}else{
											JSONObject obj = new JSONObject(t);
											Iterator<?> it = obj.keys(); 
											while(it.hasNext()){
												String key = it.next().toString();
												String value = obj.get(key).toString();
												strResult.put(key, value);
											}
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
									
								}

								@Override
								public void onStart() {
									
								}

								@Override
								public void onFail(String errorMessage) {
									Toast.makeText(mActivity, "订阅失败，稍后再试", Toast.LENGTH_SHORT).show();
								}
				
			});
		}
		//取消订阅
		public void cancelSubcribeColumn(final Column column, final ViewHolder holder) {

			// Sends the unfollow request for one row's column; the user id falls back to "0" with
			// no logged-in member.
			HashMap<String, String> params = new HashMap<String, String>();
			ReaderApplication readappc = ReaderApplication.getInstace();
			final HashMap<String,String> Result =new HashMap<String, String>();
			Account accountInfo = readappc.getAccountInfo();
			String userId = "0";
			if (accountInfo != null) { 
				Account.MemberEntity member = accountInfo.getMember();
				if (member != null) {
					userId = member.getUid();
				}
			}
			String url = readappc.columnServer + "topicSubCancel";
			params = ApiSubscribeNewsList.getCancelSubscribeMap(
					ReaderApplication.siteid + "", column.columnId, userId, readappc.deviceId);
			SubscribeNewsListService
					.getInstance()
					.submitSubscribeColumn(url, params,
							new CallBackListener<String>() {

								@Override
								public void onSuccess(String t) {

									try {
										if (t.equals("true")) {// 取消订阅成功
											// Removal goes through the iterator so entries can be
											// dropped while looping, and every entry with the same
											// columnId is removed, duplicates included.
											Iterator<Column> iterator = ReaderApplication.getInstace().subscribeColumn.iterator();
											while(iterator.hasNext()){
												if(iterator.next().getColumnId()==column.columnId){
													iterator.remove();
												}
											}
											// Points the adapter at the shared list and redraws;
											// when it becomes empty, the activity's footer
											// switches to the "nothing followed" text.
											dataList=ReaderApplication.getInstace().subscribeColumn;
											notifyDataSetChanged();
											if (dataList.size() <= 0) {
												
												tv_follow_add_islast1.setText("暂时无关注内容");
											}
											Result.put("success", "true");
										} else if (t.equals("false")) {// 取消订阅失败
											Result.put("success", "false");
										} else {
											// As in subcribeColumn, a reply other than "true" or
											// "false" is read as a JSON object into Result, and a
											// parse error is caught and printed.
											JSONObject obj = new JSONObject(t);
											Iterator<?> it = obj.keys();
											while (it.hasNext()) {
												String key = it.next()
														.toString();
												String value = obj.get(key)
														.toString();
												Result.put(key, value);
											}
										}

									} catch (Exception e) {
										e.printStackTrace();
									}

								}

								@Override
								public void onStart() {

								}

								@Override
								public void onFail(String errorMessage) {
									// A failed request shows a toast and leaves the list
									// unchanged.
									Toast.makeText(mActivity, "取消订阅失败，稍后再试",
											Toast.LENGTH_SHORT).show();
								}

							});
		}
	}

}
