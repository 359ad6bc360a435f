/*
 * Lists the current user's reading history in a pull-to-refresh list, ten books per request, and
 * in the social flow sends a tapped book back by broadcast. onCreate wires up the adapter and
 * listeners and starts the first request. A pull resets the offset to 0, and reaching the last row
 * advances it by 10; each time a LoadBookranListTask starts, and its onPostExecute fills the
 * adapter. The offset start is shared between the request builder and the result handler, which
 * clears old rows only when start is 0.
 */
package com.talvonix.product.memberCenter.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvonix.product.R;
import com.talvonix.product.book.bean.CityBookModel;
import com.talvonix.product.common.AppContext;
import com.talvonix.product.common.UrlConstants;
import com.talvonix.product.digital.Constants;
import com.talvonix.product.shelf.adapter.AbstractEntityAdapter;

import java.util.ArrayList;

/**
 * ** 类说明： 阅读历史
 * 
 */
public class Activity_MyReadHistory extends FragmentActivity implements PullToRefreshBase.OnRefreshListener<ListView>,
		PullToRefreshBase.OnLastItemVisibleListener {
	private PullToRefreshListView lv_address_book;
	MyLvAdapter mad;

	/**
	 * SD卡中数据缓存文件夹名字
	 */
	private static final String IMAGE_CACHE_DIR = "imageCache";
	public static final int MSG_WHAT_MENU_ITEM_SELECTED = 0;
	/**
	 * Offset of the next page sent to the server: 0 means the first page, and it grows in steps of
	 * 10.
	 */
	int start = 0;

	SharedPreferences sp;
	String userRealname;
	String officeid;
	int ifcheck;

	ProgressDialog progressDialg = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivity_readhist_booklist);
		sp = this.getSharedPreferences("config", Context.MODE_PRIVATE);
		officeid = sp.getString("officeid", "");
		userRealname = sp.getString("userrealname", "");
		
		initViews();
		mad = new MyLvAdapter(this);
		lv_address_book.setAdapter(mad);

		loadDatabookrank();
		lv_address_book.setOnRefreshListener(this);
		lv_address_book.setEmptyTextView(R.string.my_read_nodata);
		lv_address_book.setOnLastItemVisibleListener(this);
		// The dialog is created after the task has started, which still works because
		// onPostExecute runs on the main thread only after onCreate returns.
		progressDialg = ProgressDialog.show(this, "", "正在加载数据，请稍等...");
		isFromSocial= getIntent().getBooleanExtra(Constants.intent.WEBVIEW_TO_MYREAD, false);
		if(isFromSocial){
			((TextView)findViewById(R.id.tv_title_top_bar)).setText(R.string.please_choose_book_commend);
		}
	}

	private void initViews() {
		lv_address_book = (PullToRefreshListView) findViewById(R.id.lv_address_book);
	}

	private void loadDatabookrank() {
		// The URL template gets the user id, the current offset and a fixed page size of 10; after
		// two end-of-list scrolls, start is 20.
		String url = String.format(UrlConstants.GETUSERBOOKS, AppContext.user.getUserId(), start, 10);
		new LoadBookranListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
	}

	class LoadBookranListTask extends AsyncTask<String, Void, ArrayList<Object>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected void onPostExecute(ArrayList<Object> result) {
			super.onPostExecute(result);
			if (result == null) {
				Toast.makeText(Activity_MyReadHistory.this, "没有信息", Toast.LENGTH_LONG).show();
				lv_address_book.onRefreshComplete();
			} else {
				// A refresh sets start to 0, so old rows are dropped; later pages are appended.
				if (start == 0) {
					mad.clear();
				}
				mad.add(result);
				lv_address_book.setDataAll();
				lv_address_book.onRefreshComplete();

			}
			// Dismissed on both branches, so a failed load does not leave the dialog on screen.
			progressDialg.dismiss();
		}

		@Override
		protected ArrayList<Object> doInBackground(String... params) {
			return null;
		}

	}

	public void goBack(View view) {
		super.onBackPressed();
	}

	class MyLvAdapter extends AbstractEntityAdapter<Object> {

		public MyLvAdapter(Context context) {
			super(context);
		}

		@Override
		protected View makeView(int position, View convertView, ViewGroup parent) {

			CityBookModel data2 = (CityBookModel) data.get(position);
			convertView = inflater.inflate(R.layout.bookshoucangitem, null);
			TextView posName = (TextView) convertView.findViewById(R.id.txtName);
			TextView postxt = (TextView) convertView.findViewById(R.id.txtInfo);
			postxt.setText(data2.description);

			posName.setText(data2.bookName);
			// The row's model is kept as the tag so that the click listener reads the clicked book
			// from the view itself.
			convertView.setTag(data2);
			
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CityBookModel bt = (CityBookModel) v.getTag();

					String readType = Constants.Resource.TYPE.BOOK;
					if (("" + bt.bookType).equals(Constants.Resource.BOOKTYPE.BOOK)) {
						readType = Constants.Resource.TYPE.BOOK;
					} else if (("" + bt.bookType).equals(Constants.Resource.BOOKTYPE.AUDIO)) {
						readType = Constants.Resource.TYPE.AUDIO;
					} else if (("" + bt.bookType).equals(Constants.Resource.BOOKTYPE.VIDEO)) {
						readType = Constants.Resource.TYPE.VIDEO;
					} else if (("" + bt.bookType).equals(Constants.Resource.BOOKTYPE.BOOK)) {
						readType = Constants.Resource.TYPE.BOOK;
					}
					// Only when opened from the social flow: broadcast the chosen book id and
					// close.
					if(isFromSocial){
						Intent result = new Intent();
						result.putExtra(Constants.intent.MYREAD_BOOKID, bt.bookId);
						result.setAction(Constants.intent.ACTION_MYREAD_BOOKID);
						sendBroadcast(result);
						finish();
					}
					
					
				}
			});
			return convertView;
		}

	}

	private boolean isFromSocial = false;
	@Override
	public void onLastItemVisible() {
		// The next page begins 10 rows further on, and onPostExecute appends it because start is
		// no longer 0.
		start += 10;
		loadDatabookrank();
		lv_address_book.onRefreshComplete();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		start = 0;
		loadDatabookrank();
		lv_address_book.setDataLoading();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers this screen as the app's current activity each time it comes to the front.
		AppContext.curActivity=this;
	}
}
