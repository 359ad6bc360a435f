/*
 * Shows two lists of contacts when the screen opens, and sends typed search text on to a separate
 * results screen. On creation it reads the stored user name, wires the views, gives each list its
 * own adapter and starts two background loads. One load pages the favourites list with the current
 * search text and its page counter. The other pages the office list with the stored user name and
 * a page size of 5. Each load replaces its list's rows when it gets data, hides the list and its
 * title when the first page is empty, and only shows a message when a later page is empty. Both
 * loads share one progress dialog.
 */
package com.talvonix.product.social.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvonix.product.R;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.book.ImageCacheActivity;
import com.talvonix.product.book.bean.ContactsModel;
import com.talvonix.product.common.AppContext;
import com.talvonix.product.core.utils.DataManager;
import com.talvonix.product.social.adapter.ContractSearchAdapter;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索联系人
 * 
 */
public class ActivitySearchFriend extends ImageCacheActivity implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, TextView.OnEditorActionListener, AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * Adapter behind lv_search_books, the favourites list; LoadFriendsDataTask replaces its rows.
	 */
	MyLvAdapter ma;
	/**
	 * Adapter behind lv_search_books1, the office list; LoadOfficeFriendsDataTask replaces its
	 * rows.
	 */
	MyLvAdapter ma1;

	private Context mConext;

	public static final int MSG_WHAT_MENU_ITEM_SELECTED = 0;

	private PullToRefreshListView lv_search_books;
	private PullToRefreshListView lv_search_books1;
	private ImageView qk, search;
	private EditText searchView;
	/**
	 * str holds the last search text and is assigned only in onClick, so the favourites load
	 * started from initView receives null as its parameter.
	 */
	String userid, str;
	SharedPreferences sp;
	String shelfid = "1";
	int start = 0;

	

	private int searchType = 0;
	
	private View officeTitle;
	private View favTitle;
	private String userName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	    // Read before initView, because initView starts the office load, whose background step
	    // passes this name to the server call.
	    userName = (String) MySharePreferencesUtils.getParam(this,"userName","");
		setContentView(R.layout.activity_search_friend);

		sp = getSharedPreferences("config", 0);
		userid = sp.getString("userID", "");

		// initView starts both loads before the adapters below exist; this works because
		// onPostExecute runs on the main thread only after onCreate has returned and ma and ma1
		// are set.
		initView();
		setLis();

		ma = new MyLvAdapter(this, new ArrayList<ContactsModel>());
		ma1 = new MyLvAdapter(this, new ArrayList<ContactsModel>());
		lv_search_books.setAdapter(ma);
		lv_search_books1.setAdapter(ma1);
		lv_search_books.setDataAll();
		lv_search_books.onRefreshComplete();

		searchView.setOnEditorActionListener(this);

		// The tasks' messages and loadData use mConext; they run after onCreate returns, so it is
		// set by then.
		mConext = this;
		
	}

	/**
	 * 初始化控件
	 */
	public void initView() {
		officeTitle = findViewById(R.id.officeTitle);
		favTitle = findViewById(R.id.favTitle);

		lv_search_books = (PullToRefreshListView) findViewById(R.id.lv_search_books);
		lv_search_books.setOnItemClickListener(this);
		lv_search_books1 = (PullToRefreshListView) findViewById(R.id.lv_search_books1);
		lv_search_books1.setOnItemClickListener(this);

		searchView = (EditText) findViewById(R.id.searchView);
		qk = (ImageView) findViewById(R.id.qkimg);
		search = (ImageView) findViewById(R.id.search);
		qk.setOnClickListener(this);
		search.setOnClickListener(this);

		// Shows the dialog and starts both loads with both page counters still at 1.
		loadFriendsData();
		
		findViewById(R.id.changeBtnOffice).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Moves to the next office page and reloads it. The result replaces the list, so
				// each tap shows a different page of up to five rows instead of adding to the
				// list.
				pagNo++;
				new LoadOfficeFriendsDataTask().execute();
			}
		});	
		
		findViewById(R.id.changeFavBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Moves to the next favourites page and reloads with the current search text.
				faVpagNo++;
				new LoadFriendsDataTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, str);
			}
		});
		
	}

	/**
	 * 返回事件
	 * 
	 * @param v
	 */
	public void goBack(View v) {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		if (qk == v) {
			searchView.setText("");
		} else if (v == search) {
			str = searchView.getText().toString();
			if (StringUtils.isEmpty(str)) {
				Toast.makeText(this, "所填信息为空", Toast.LENGTH_SHORT).show();
			} else {
				start = 0;
				loadData();
			}
			// The keyboard is toggled after both branches, including when the text was empty.
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Passes the text under the extra "key", which ActivitySearchFriendFind reads in its onCreate
	 * to run the search.
	 */
	public void loadData() {
		Intent intent = new Intent(mConext, ActivitySearchFriendFind.class);
		intent.putExtra("key", str);
		mConext.startActivity(intent);
	}

	/**
	 * Only the change buttons increase these counters. The tasks read them in doInBackground, so
	 * each load uses the value current when its background work starts.
	 */
	Integer pagNo = 1;
	Integer faVpagNo = 1;
	Integer pageSize = 5;
	
	public void loadFriendsData() {
		showMdDialog("加载中...");
		// Runs on the thread pool so it runs alongside the office load, which uses the default
		// serial executor of execute().
		new LoadFriendsDataTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, str);
		
		new LoadOfficeFriendsDataTask().execute();
	}

	
	/**
	 * 搜索监听事件
	 */
	public void setLis() {
		searchView.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The clear icon is visible only while the field holds at least one character.
				if (searchView.length() < 1) {
					qk.setVisibility(View.INVISIBLE);
				} else {
					qk.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// The keyboard's search action hides the keyboard and reuses the search icon's click path.
		// Other actions return false so default handling continues.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			InputMethodManager imm = (InputMethodManager) searchView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			onClick(search);
			return true;
		}
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row views must carry a ContractSearchAdapter.ViewHolder as their tag; the cast throws otherwise.
		ContractSearchAdapter.ViewHolder holder = (ContractSearchAdapter.ViewHolder) view.getTag();
		ContactsModel book = holder.m;
		
		ColumnUtils.gotoFriendDetail(this, book);
	}

	/**
	 * 重新定义适配器的 makeView
	 * 
	 */
	class MyLvAdapter extends ContractSearchAdapter {

		public MyLvAdapter(Context context, List<ContactsModel> books) {
			super(context, books);
		}

		protected View makeView(int position, View convertView, ViewGroup parent) {
			return super.makeView(position, convertView, parent);
		}
	}
	
	/**
	 * 按名称搜索用户
	 */
	class LoadSearchDataTask extends AsyncTask<String, Object, List<ContactsModel>> {

		@Override
		protected List<ContactsModel> doInBackground(String... params) {
			return DataManager.searchUserByName(params[0]);
		}

		@Override
		protected void onPostExecute(List<ContactsModel> result) {
			super.onPostExecute(result);
			if (result == null) {
				Toast.makeText(ActivitySearchFriend.this, "没有信息", Toast.LENGTH_LONG).show();
				ma.clear();
				lv_search_books.setDataAll();
				lv_search_books.onRefreshComplete();
			} else {
				ma.clear();
				ma.add(result);
				ma.notifyDataSetChanged();
				lv_search_books.setDataAll();
				lv_search_books.onRefreshComplete();
			}

			hideMdDialog();
		}

	}
	
	
	/**
	 * Loads one page of office contacts for the stored user name, using pagNo and the fixed
	 * pageSize.
	 */
	class LoadOfficeFriendsDataTask extends AsyncTask<String, Object, List<ContactsModel>> {
		
		@Override
		protected List<ContactsModel> doInBackground(String... params) {
			return DataManager.friendsOfficeUserByName(userName, pagNo,pageSize);
		}
		
		@Override
		protected void onPostExecute(List<ContactsModel> result) {
			super.onPostExecute(result);
			// Null and empty are handled alike. On page 1 the list is cleared and both it and its
			// title are hidden. On a later page only a message is shown, so if page 3 comes back
			// empty, the page-2 rows stay visible.
			if (result == null||result.isEmpty()){
				if (pagNo>1){
					ToastUtils.showLong(mConext,"没找到记录");
				}else {
					ma1.clear();
					lv_search_books1.setDataAll();
					lv_search_books1.onRefreshComplete();
					officeTitle.setVisibility(View.GONE);
					lv_search_books1.setVisibility(View.GONE);
				}
			} else {
				// Rows are replaced, not appended, so the list holds one page at a time.
				ma1.clear();
				ma1.add(result);
				lv_search_books1.setDataAll();
				lv_search_books1.onRefreshComplete();
			}
			
			// Both loads hide the single shared dialog, so the first load to finish closes it.
			hideMdDialog();
		}
		
	}


	/**
	 * Loads one page of favourites for the text passed as the first parameter and faVpagNo. Unlike
	 * the office load, no page size is passed.
	 */
	class LoadFriendsDataTask extends AsyncTask<String, Object, List<ContactsModel>> {

		@Override
		protected List<ContactsModel> doInBackground(String... params) {
			return DataManager.friendsUserByName(params[0],faVpagNo);
		}

		@Override
		protected void onPostExecute(List<ContactsModel> result) {
			super.onPostExecute(result);
			if (result == null||result.isEmpty()) {
				// Same rule as the office load: a later empty page only shows a message and keeps
				// the shown rows, while an empty first page hides the title and list.
				if (faVpagNo>1){
					ToastUtils.showLong(mConext,"没找到记录");
				}else {
					favTitle.setVisibility(View.GONE);
					lv_search_books.setVisibility(View.GONE);
					ma.clear();
					lv_search_books.setDataAll();
					lv_search_books.onRefreshComplete();
				}
			} else {
				ma.clear();
				ma.add(result);
				lv_search_books.setDataAll();
				lv_search_books.onRefreshComplete();
			}

			hideMdDialog();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers this screen as the app-wide current activity each time it comes to the front.
		AppContext.curActivity = this;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull and end-of-list events only end the refresh indicator; neither loads another page.
		lv_search_books.onRefreshComplete();
	}

	@Override
	public void onLastItemVisible() {
		lv_search_books.onRefreshComplete();
	}

}
