/*
 * Lists the current user's posts for one of two columns, picked by the "type" argument (5001 or
 * 5002), with pull-to-refresh, paging at the list end and a button that opens the submit screen
 * for that column. Each load runs in MyQuizAsyncTask: onPreExecute resets the paging on a refresh,
 * doInBackground downloads and reads one page at offset start and probes the following offset to
 * set hasMore, and onPostExecute appends the page through setAdapter. The loading flag, set and
 * cleared on the main thread, keeps loads from overlapping, and a refresh pulled meanwhile is held
 * in onRefresh until the load ends.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.mobile.common.InfoHelper;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.common.ReaderHelper;
import com.talvonix.product.home.ui.InteractionSubmitActivity;
import com.talvonix.product.home.ui.adapter.CollectAdapterV2;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我发布的拍客、爆料
 * 支持下拉刷新和上拉加载
 */
public class MyQuizFragmentV2 extends Fragment {
	private String TAG = "MyQuizFragmentV2";

	private ListViewOfNews quizListView;
	private ReaderApplication readApp = null;
	private CollectAdapterV2 adapter = null;
	private Context mContext;
	private Activity activity;
	/**
	 * datas holds only the page fetched by the latest load, while dataLists collects every page
	 * the list shows.
	 */
	private ArrayList<HashMap<String, String>> datas = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();
	/**
	 * Remains "0" when no account is signed in, and that value is sent with every request.
	 */
	private String userId = "0";
	/**
	 * Sent unchanged to every ReaderHelper call and to the adapter.
	 */
	private String type = "9";
	/**
	 * Offset of the next page, which grows by each page's size: from 0, a page of 10 items moves
	 * it to 10.
	 */
	private int start = 0;
	private boolean onRefresh = false;
	private boolean hasMore = false;
	/**
	 * Set from a load's start to its end. A refresh pulled meanwhile only sets onRefresh and runs
	 * when that load ends, and no bottom load starts, so two loads never change start and the
	 * lists at once.
	 */
	private boolean loading = false;
	private Account account;
    private int columnStyle;
	private Column currentColumn;
	private TextView myquiz_prepare_ll;
	private View add_btn;
	/**
	 * Set only for styles 5001 and 5002 and left null for any other style.
	 */
	private String groupId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		Bundle extras = getArguments();
		readApp = (ReaderApplication) this.getContext()
				.getApplicationContext();
		// getArguments must be non-null here, since extras is read without a check.
		columnStyle = extras.getInt("type");
		currentColumn = new Column();
		currentColumn.columnStyle = columnStyle+"";
		if (5001 == columnStyle) {
			groupId = readApp.paikeGroupId;
			currentColumn.setColumnName("桓台拍客");
		} else if (5002 == columnStyle) {
			groupId = readApp.baoliaoGroupId;
			currentColumn.setColumnName("新闻爆料");
		}
		mContext = getActivity();
		activity = getActivity();
		readApp = (ReaderApplication) activity.getApplication();
		account = readApp.getAccountInfo();
		if(account != null) {
			userId = account.getMember().getUid();
		}
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_column_list_fragment, container, false);
		initView(view);
		// The first load starts when the view is created, with onRefresh false, so it appends from
		// start 0 into the empty lists.
		new MyQuizAsyncTask().execute();
        return view;
    }

	private void initView(View view) {
		myquiz_prepare_ll = (TextView)view.findViewById(R.id.myquiz_prepare_ll);
		quizListView = (ListViewOfNews) view.findViewById(R.id.newslist_fragment);
		quizListView.setonRefreshListener(new ListViewOfNews.OnListViewRefreshListener() {

			@Override
			public void onRefresh() {
				onRefresh = true;
				if (!loading) {
					new MyQuizAsyncTask().execute();
				}
			}
		});
		quizListView.setOnGetBottomListener(new ListViewOfNews.OnListViewGetBottomListener() {

			@Override
			public void onGetBottom() {
				// Bottom loading runs only if the previous fetch found a further page and no load is
				// running.
				if (hasMore && !loading) {
					onRefresh = false;
					new MyQuizAsyncTask().execute();
				}
			}
		});
		quizListView.setDividerHeight(0);

		add_btn = view.findViewById(R.id.add_btn);
		add_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mContext, InteractionSubmitActivity.class);
				Bundle b = new Bundle();
				// The submit screen gets the whole Column, including its style and name, as a
				// Serializable extra.
				b.putSerializable("column", currentColumn);
				intent.putExtras(b);
				startActivity(intent);
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	private class MyQuizAsyncTask extends AsyncTask<Void, Void, Void>{
		/** Whether this load is a refresh, as onRefresh may be set again while it runs. */
		private boolean refresh;

		@Override
		protected void onPreExecute() {
			loading = true;
			// The task keeps its own copy because onRefresh can be set again while it runs.
			refresh = onRefresh;
			if (refresh) {
				// The offset is reset and the list cleared on the main thread, before
				// doInBackground reads start.
				start = 0;
				dataLists.clear();
			}
			// Clearing the last page means that a failed or offline fetch leaves datas empty, so
			// setAdapter then adds nothing.
			datas.clear();
		}
		@Override
		protected Void doInBackground(Void... params) {
			int resultCode = -1;
			// With no network, resultCode stays -1, and the stored list is not read below.
			if(InfoHelper.checkNetWork(mContext)){
				resultCode = ReaderHelper.downloadMyFavoriteList(mContext, userId, type,
					start,groupId);
			}
			if(resultCode != -1){
				datas = ReaderHelper.getMyFavoriteList(mContext, userId, type,
						start,groupId);
			}
			// hasMore keeps its old value when the page is null or empty. For a page of 10 at
			// start 0, start becomes 10, and the probe at 10 sets hasMore to whether anything more
			// came back.
			if (datas != null&&datas.size()>0) {
				start += datas.size();
				ArrayList<HashMap<String, String>> morelists = ReaderHelper.getMyFavoriteListFromNet(mContext, userId, type, start);
				if (morelists != null&&morelists.size()>0) {
					hasMore = true;
				} else {
					hasMore = false;
				}
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			// The flag is cleared before the isAdded check, so a load that ends after the screen
			// is gone does not block later loads.
			loading = false;
			// A load that ends after the screen is left shows nothing, as the fragment has no
			// activity or resources any more.
			if (!isAdded()) {
				return;
			}
			if (refresh) {
				quizListView.onRefreshComplete();
				onRefresh = false;
			} else {
				// The list asks for the next page again at its next scroll to the end.
				quizListView.loadingStop();
			}
			// The page is appended whether the load was a refresh or a bottom load, since a
			// refresh already emptied dataLists in onPreExecute.
			setAdapter(datas);
			// A refresh pulled while this load ran starts now.
			if (onRefresh) {
				new MyQuizAsyncTask().execute();
			}
		}
	}

	private void setAdapter(ArrayList<HashMap<String, String>> dataLists) {
		// The parameter has the same name as the field: the page is appended to the field, and the
		// empty-state choice below looks at the whole collected list.
		this.dataLists.addAll(dataLists);
		if (this.dataLists != null&&this.dataLists.size()>0) {
			// The first non-empty result builds the adapter and attaches it, and later results
			// only hand it the list again and redraw it.
			if (adapter == null) {
				adapter = new CollectAdapterV2(activity, this.dataLists, type,columnStyle);
				quizListView.setAdapter(adapter);
			} else {
				adapter.setData(this.dataLists);
				adapter.notifyDataSetChanged();
			}
			quizListView.setVisibility(View.VISIBLE);
			myquiz_prepare_ll.setVisibility(View.GONE);
		} else {
			// Any style other than 5001 or 5002 keeps the text view's existing text and still
			// shows it.
			quizListView.setVisibility(View.GONE);
			if(5001 == columnStyle) {
				myquiz_prepare_ll.setText("您还未发表拍客哦");
				myquiz_prepare_ll.setCompoundDrawablesWithIntrinsicBounds(null,  getResources().getDrawable(R.drawable.interaction_empt), null, null);
			} else if(5002 == columnStyle) {
				myquiz_prepare_ll.setText("您还未发表爆料哦");
				myquiz_prepare_ll.setCompoundDrawablesWithIntrinsicBounds(null,  getResources().getDrawable(R.drawable.interaction_empt), null, null);
			}
			myquiz_prepare_ll.setVisibility(View.VISIBLE);
		}
	}

}
