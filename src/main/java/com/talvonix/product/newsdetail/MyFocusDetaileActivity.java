/*
 * Shows one reporter's profile, follow button and article list, loading pages of articles as the
 * user scrolls. The outer list holds exactly two rows from MyFocusDetailItemAdapter: a header with
 * the profile and follow toggle, and a row with a nested list that shows the articles through
 * NewsAdapter. Results arrive through callback methods for counts, article pages and
 * follow/unfollow outcomes, and these update the shared fields start, hasMore, mData and
 * isSubAuthor along with the views. Paging switches to requests keyed by the last loaded item's
 * fileId once a page has come back non-empty. On back, the follow state is returned to the caller
 * with setResult.
 */
package com.talvonix.product.newsdetail;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.InfoHelper;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.adapter.DataAdapterFactory;
import com.talvonix.product.base.NewsListBaseActivity;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.home.ui.adapter.NewsAdapter;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.ui.NewLoginActivity2;
import com.talvonix.product.newsdetail.bean.FocusData;
import com.talvonix.product.newsdetail.presenter.NewsReporterPresenterIml;
import com.talvonix.product.newsdetail.v.IFocusAuthorView;
import com.talvonix.product.newsdetail.v.IFocusDetailView;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.view.NewUIRoundImageView;
import com.talvonix.product.widget.FooterView;
import com.talvonix.product.widget.ListViewOfNews;
import com.talvonix.product.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the list-operation callbacks (refresh and load-at-bottom) and the two view interfaces
 * whose result callbacks appear below.
 */
public class MyFocusDetaileActivity extends NewsListBaseActivity implements
		NewsListBaseActivity.ListViewOperationInterface, IFocusAuthorView,
		IFocusDetailView {
	
	@Bind(R.id.my_focus_detaile_listview)
	ListViewOfNews authorListview;
	private TextView text_focus_detaile_name;
	private TextView text_focus_detaile_duty;
	private TextView text_focus_detaile_info;
	private TextView text_focus_articles;
	private TextView text_focus_fans;
	private TextView img_focus_detaile_cancel;
	private NewUIRoundImageView mNewUIRoundImageView;

	/**
	 * my_userId and userName stay null when there is no account or member; the follow requests
	 * still send them as they are.
	 */
	private Account accountInfo;
	private String my_userId;
	private String userName;
	//界面上显示的用户数据
	private FocusData current_focus_data;
	/**
	 * Current follow state, kept in step with the button label and returned to the caller in
	 * onBackPressed.
	 */
	private boolean isSubAuthor;
	/**
	 * The author's id as a string, taken from current_focus_data in initView and again in
	 * loadData.
	 */
	private String author_userId;
	/**
	 * Counts are kept as strings, so a header built after getAuthorCount has run can still show
	 * them through loadData.
	 */
	private String countArticle = "0";
	private String countFan = "0";
	/**
	 * Nested list inside row 1; it stays null until that row has been inflated.
	 */
	private MyListView listView;
	//控制页面是否有更多数据
	private boolean hasMore = false;
	//控制页面是否为上拉刷新(避免刷新数据时出现progressbar)
	private boolean isPullRefresh=false;
	/**
	 * loading
	 */
	@Bind(R.id.myfocus_detaile_progress)
	MaterialProgressBar myfocus_detaile_progress;
	/**
	 * 暂无结果
	 */
	@Bind(R.id.text_focus_detaile_noresult)
	TextView text_focus_detaile_noresult;
	/**
	 * 存放记者文章列表
	 */
	public ArrayList<HashMap<String, String>> mData = new ArrayList<HashMap<String, String>>();
	private NewsAdapter myFocusNewsAdapter;
	/**
	 * 头部
	 */
	@Bind(R.id.tv_home_title)
	TextView title_view_title;
	
	/**
	 * Number of articles loaded so far, sent as the offset of the next request; onMyRefresh resets
	 * it to 0.
	 */
	private int start = 0;
	private int mFilenum = 20;
	/**
	 * fileId of the last loaded article, used as the cursor for the next page.
	 */
	private int lastFileId;
	private NewsReporterPresenterIml reporterPresenterIml;
	private FooterView footerView;
	@Override
	protected boolean isRefreshData() {
		return true;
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
	protected boolean ActivityIsBackUp() {
		return true;
	}

	@Override
	protected String ActivityTitle() {
		return "记者空间";
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.my_focus_detaile_activity;
	}

	@Override
	protected void initView() {
		setListView(authorListview, this);
		accountInfo = getAccountInfo();
		// Both checks are needed because getMember() can be null even when an account exists.
		if(accountInfo!=null&&accountInfo.getMember()!=null){
			my_userId = accountInfo.getMember().getUid();
			userName = accountInfo.getMember().getUserName();
		}
		footerView = new FooterView(mContext);
		footerView.setTextView(mContext.getString(R.string.newslist_more_text));
		footerView.setGravity(Gravity.CENTER);
		footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
		title_view_title.setText("记者空间");
		// setOverScrollMode only exists from API level 9, so the guard keeps older releases from
		// calling it.
		if( Build.VERSION.SDK_INT >= 9){
			authorListview.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		reporterPresenterIml=new NewsReporterPresenterIml();
		reporterPresenterIml.setFocusAuthorView(this);
		reporterPresenterIml.setFocusDetailView(this);
		// The first load only starts if current_focus_data is already set; with both flags false,
		// getAuthorArticlesList also requests the counts and shows the progress bar.
		if(current_focus_data!=null){
			author_userId = current_focus_data.getId()+"";
			if(author_userId!=null&&!author_userId.equals("")){
				isPullRefresh = false;
				hasMore = false;
				getAuthorArticlesList(author_userId);
			}
		}
		MyFocusDetailItemAdapter adapter = new MyFocusDetailItemAdapter();
		authorListview.setAdapter(adapter);
	}

	class MyFocusDetailItemAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			// Fixed at two rows: position 0 is the profile header and position 1 holds the nested
			// article list.
			return 2;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {	
			// A new view is inflated on every call instead of reusing convertView, so the header
			// fields always point at the most recently built header.
			if(position == 0){
				convertView = View.inflate(mContext, R.layout.my_focus_detaile_listview_header, null);
				mNewUIRoundImageView = (NewUIRoundImageView) convertView.findViewById(R.id.img_focus_detaile_photo);
				text_focus_detaile_name = (TextView) convertView.findViewById(R.id.text_focus_detaile_name);
				text_focus_detaile_duty = (TextView) convertView.findViewById(R.id.text_focus_detaile_duty);
				text_focus_detaile_info = (TextView) convertView.findViewById(R.id.text_focus_detaile_info);
				text_focus_articles = (TextView) convertView.findViewById(R.id.text_focus_articles);
				text_focus_fans = (TextView) convertView.findViewById(R.id.text_focus_fans);
				img_focus_detaile_cancel = (TextView) convertView.findViewById(R.id.img_focus_detaile_cancel);
				// loadData writes into the header views found just above, so it has to run after
				// those lookups.
				loadData();
				img_focus_detaile_cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Without a network connection the click does nothing.
						if(InfoHelper.checkNetWork(mContext)){
							if(ReaderApplication.isLogins){
								// The label text chooses the request: the cancel-follow label
								// sends a cancel, and any other label sends an add.
								if (img_focus_detaile_cancel.getText().equals(
										"取消关注")) {
									HashMap<String, String> params = new HashMap<String, String>();
									params.put("siteID", ReaderApplication.siteid
											+ "");
									params.put("userID", my_userId);
									params.put("authorID", author_userId);
									reporterPresenterIml.cancelFocusAuthor(readApp.columnServer,
											params);
								} else {
									HashMap<String, String> params = new HashMap<String, String>();
									params.put("siteID", ReaderApplication.siteid
											+ "");
									params.put("userID", my_userId);
									params.put("userName", userName);
									params.put("authorID", author_userId);
									// The add request reads the author name from
									// current_focus_data, so the object must be set at this point.
									params.put("authorName",
											current_focus_data.getName());
									reporterPresenterIml.addFocusAuthor(readApp.columnServer,
											params);
								}
							}else{
								// When not logged in, the user sees a short "please log in" toast
								// and the login screen opens instead of a request being sent.
								ToastUtils.showShort(mContext, "请先登录");
								Intent intent = new Intent();
								intent.setClass(mContext, NewLoginActivity2.class);
				                startActivity(intent);
							}
						}
						
						
					}
				});
			}else{
				convertView = View.inflate(mContext, R.layout.my_focus_detail_listview, null);
				listView = (MyListView) convertView.findViewById(R.id.my_focus_detail_listview);
				// If no article has arrived yet, the adapter is still null; initAdapter attaches
				// it later when listView is set.
				if (myFocusNewsAdapter != null) {
					listView.setAdapter(myFocusNewsAdapter);
				}
			}
			return convertView;
		}
	}
	private void loadData(){
		if (current_focus_data!=null) {
			// An empty URL shows the bundled default picture. When isSetOpen is true, the remote
			// photo loads only if isConnWIFI is true, and otherwise the placeholder is set
			// directly.
			if(!current_focus_data.getUrl().equals("")){
				if(readApp.appConfigBean.isSetOpen){
					if(readApp.appConfigBean.isConnWIFI){
						Glide.with(mContext).load(current_focus_data.getUrl()).asBitmap().centerCrop()
						.placeholder(R.drawable.me_icon_head).into(mNewUIRoundImageView);
					}else{
						mNewUIRoundImageView.setImageResource(R.drawable.me_icon_head);
					}
				}else{
					Glide.with(mContext).load(current_focus_data.getUrl()).asBitmap().centerCrop()
					.placeholder(R.drawable.me_icon_head).into(mNewUIRoundImageView);
				}
			}else{
				Glide.with(mContext).load(R.drawable.user).asBitmap().centerCrop()
				.into(mNewUIRoundImageView);
			}
			
			text_focus_detaile_name.setText(current_focus_data.getName());
			text_focus_detaile_duty.setText(current_focus_data.getDuty());
			text_focus_detaile_info.setText(current_focus_data.getDescription());
			author_userId = current_focus_data.getId() + "";
			// Shows the last stored counts; a later getAuthorCount result overwrites them in
			// place.
			text_focus_articles.setText(countArticle);
			text_focus_fans.setText(countFan);
			setFocusAddOrCancel(current_focus_data.getIsSubAuthor());
		}
	}
	/**
	 * The label and isSubAuthor are always set together, so the click handler's label test matches
	 * the stored state.
	 */
	private void setFocusAddOrCancel(boolean isSubAuthor) {
		img_focus_detaile_cancel.setText(isSubAuthor ? "取消关注" : "添加关注");
		this.isSubAuthor = isSubAuthor;
	}

	/**
	 * Extras that are null leave current_focus_data null, and then initView starts no load and
	 * loadData shows nothing.
	 */
	protected void getBundleExtras(Bundle extras) {
		if (extras != null) {
			current_focus_data = (FocusData) extras.getSerializable("current_focus_data");
		}
	}

	@Override
	protected void initListener() {
	}

	@Override
	public void startAddFocusAuthor() {
		// Disabled while the request is pending; the matching end callback enables it again,
		// whatever the result.
		img_focus_detaile_cancel.setEnabled(false);
	}

	@Override
	public void endAddFocusAuthor(HashMap<String, String> result) {
		img_focus_detaile_cancel.setEnabled(true);
		// A result with no "success" key leaves the label and isSubAuthor unchanged, but the
		// current state is still copied into current_focus_data below.
		if (result.containsKey("success")) {
			if ((result.get("success")).equals("true")) {
				ToastUtils.showShort(mContext, "添加关注成功");
				img_focus_detaile_cancel.setText("取消关注");
				//保存到共享参数中
				saveIsRefresh(false);
				//将关注状态置为true
				isSubAuthor = true;
				
				// Counts are requested again after a successful change, so the fan number in the
				// header follows the new state.
				getAuthorCount();
			} else {
				ToastUtils.showShort(mContext, "添加关注失败,请稍后再试");
				img_focus_detaile_cancel.setText("添加关注");
				//保存到共享参数中
				saveIsRefresh(true);
				//将关注状态置为false
				isSubAuthor = false;
			}
		}
		// This relies on current_focus_data being non-null.
		current_focus_data.setIsSubAuthor(isSubAuthor);
	}
	
			/**
			 * 保存刷新标记到共享参数中
			 */
			private void saveIsRefresh(Boolean flag) {
				// Written to the private "helpMsg" preferences under "isRefresh"; commit writes
				// synchronously before returning.
				SharedPreferences.Editor editor = getSharedPreferences("helpMsg",MODE_PRIVATE).edit();
				editor.putBoolean("isRefresh", flag);
				editor.commit();
			}
		
	
	
	@Override
	public void startCancelFocusAuthor() {
		img_focus_detaile_cancel.setEnabled(false);
	}
	@Override
	public void endCancelFocusAuthor(HashMap<String, String> result) {
		img_focus_detaile_cancel.setEnabled(true);
		if (result.containsKey("success")) {
			if ((result.get("success")).equals("true")) {
				ToastUtils.showShort(mContext, "取消成功");
				img_focus_detaile_cancel.setText("添加关注");
				//保存到共享参数中
				saveIsRefresh(true);
				//将关注状态置为false
				isSubAuthor = false;
				
				getAuthorCount();
			} else {
				ToastUtils.showShort(mContext, "取消失败,请稍后再试");
				img_focus_detaile_cancel.setText("取消关注");
				//保存到共享参数中
				saveIsRefresh(false);
				//将关注状态置为true
				isSubAuthor = true;
			}
		}
		current_focus_data.setIsSubAuthor(isSubAuthor);
	}

	private void getAuthorCount(){
		reporterPresenterIml.getAuthorCount(readApp.columnServer,
				author_userId);
	}
	/**
	 * 加载记者发稿记录
	 */
	private void getAuthorArticlesList(String authorId){
		// With hasMore false, this is a first-page load, so both the counts and the articles from
		// offset start are requested.
		if(!hasMore){
			reporterPresenterIml.getAuthorCount(readApp.columnServer,
					authorId);
		}
		if(!hasMore){
			reporterPresenterIml.getAuthorArticles(readApp.columnServer,
					authorId, start);
		}else{
			// Example: after 20 items, start is 20 and the fileId of mData.get(19) becomes the
			// cursor. With no data loaded, the code falls back to a plain offset request.
			if (mData!=null&&mData.size()>0) {
				lastFileId = MapUtils.getInteger( mData.get(mData.size()-1), "fileId");
				reporterPresenterIml.getAuthorArticlesForLastFileId(readApp.columnServer,
						authorId, start,lastFileId);
			}else{
				reporterPresenterIml.getAuthorArticles(readApp.columnServer,
						authorId, start);
			}
		}
	}
	@Override
	public void onMyRefresh() {
		// Resetting start and hasMore sends getAuthorArticlesList down the first-page path, which
		// also recounts; isPullRefresh keeps the progress bar hidden during this reload.
		start = 0;
		//刷新时为false
		hasMore = false;
		isPullRefresh=true;
		getAuthorArticlesList(author_userId);
	}
	@Override
	public void onMyGetBootom() {
		// Loading more happens only after a non-empty page; an empty page sets hasMore to false
		// and stops further loads.
		if(hasMore){
			isPullRefresh=false;
			getAuthorArticlesList(author_userId);
		}
	}
	@Override
	public void getIsSubAuthorPre() {
		
	}
	@Override
	public void getIsSubAuthorResult(Boolean result) {
		
	}
	@Override
	public void getAuthorCount(String result) {
		JSONObject objResult;
		try {
			// optString returns "" for a missing key; input that is not valid JSON throws, and the
			// previous counts are kept.
			objResult = new JSONObject(result);
			countArticle = objResult.optString("countArticle");
			countFan = objResult.optString("countFan");
			// the header, once built, shows the counts kept above
			if (text_focus_articles != null) {
				text_focus_articles.setText(countArticle);
				text_focus_fans.setText(countFan);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void getMyFocusDetailPre() {
		// The full-screen progress bar appears only on the first load, not on later pages or pull
		// refreshes; the footer shows its loading state every time.
		if(!hasMore&&!isPullRefresh){
			myfocus_detaile_progress.setVisibility(View.VISIBLE);
		}
		footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
		footerView.setProgressVisibility(View.VISIBLE);
	}
	@Override
	public void getAuthorArticles(ArrayList<HashMap<String, String>> authorArticlesData) {
		//显示数据
		myfocus_detaile_progress.setVisibility(View.GONE);
		if (authorArticlesData!=null&&authorArticlesData.size()>0) {
			authorListview.setVisibility(View.VISIBLE);
			text_focus_detaile_noresult.setVisibility(View.GONE);
			// With start at 0 (first load or refresh), mData is replaced by the received list;
			// otherwise the page is appended. Example: a first page of 20 gives start 20, and a
			// next page of 15 gives start 35.
			if(start == 0){
				authorListview.onRefreshComplete();
				mData = authorArticlesData;
			}else{
				mData.addAll(authorArticlesData);
			}
			start = start+authorArticlesData.size();
			hasMore=true;
			DataAdapterFactory.setAuthorList(this, mData, author_userId);
		}else{
			// An empty page ends paging and removes the footer; the pull-refresh state is closed
			// only when this was a first-page request.
			hasMore=false;
			authorListview.removeFooterView(footerView);
			if (start == 0) {
				authorListview.onRefreshComplete();
			}
			text_focus_detaile_noresult.setVisibility(View.GONE);
		}
		// The first result creates the adapter; later results pass mData again, because a refresh
		// may have replaced the list object.
		if(myFocusNewsAdapter==null){
			initAdapter();
		} else {
			myFocusNewsAdapter.setData(mData);
			myFocusNewsAdapter.setIsMyFocus(true);
			myFocusNewsAdapter.setFocusDataInfo(current_focus_data);
			myFocusNewsAdapter.notifyDataSetChanged();
		}
	}
	protected void initAdapter(){
		myFocusNewsAdapter = new NewsAdapter(this, mData, 0, "", 0,null);
		myFocusNewsAdapter.setIsMyFocus(true);
		myFocusNewsAdapter.setFocusDataInfo(current_focus_data);
		// listView is set only once row 1 has been inflated; a row 1 inflated later attaches the
		// adapter itself.
		if (listView != null) {
			// The nested list exists only once row 1 has been inflated; if it has not been,
			// getView attaches the adapter when it builds that row.
			listView.setAdapter(myFocusNewsAdapter);
		}
	}
	
	/**
	 * 系统返回键需要到处数据 回传思路： setResult 保存isSubAuthor 在取消或添加成功的时候传递参数
	 */
	@Override
	public void onBackPressed() {
		// The follow state goes back into the shared data object and is also returned as
		// "isSubAuthorInt" with result code 1005.
		if (current_focus_data != null) {
			current_focus_data.setIsSubAuthor(isSubAuthor);
		}
		
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isSubAuthorInt", isSubAuthor);
		intent.putExtras(bundle);
		setResult(1005, intent);
		finish();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 201 with result 10086 replaces current_focus_data; the header shows
		// the new data the next time row 0 is built.
		if (requestCode==201&&resultCode==10086) {
			current_focus_data = (FocusData) data.getExtras().getSerializable("contentToFocusDetaile");
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The article list is emptied when the activity is destroyed.
		if(mData!=null){
			mData.clear();
		}
	}
}
