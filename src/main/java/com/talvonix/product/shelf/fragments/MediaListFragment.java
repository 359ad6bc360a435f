/*
 * Lists a book's media chapters, which are supplied as string maps, and plays the chosen chapter.
 * The first playback request made off Wi‑Fi asks for confirmation in a dialog. A finished track
 * moves on to the next row. onResume reads each chapter's download state from MediaDataManager and
 * writes it into the row map under "stats". A broadcast receiver listens for chapter progress and
 * maps the intent's "bookID" extra to a row index through getChapterIndex. setArguments must run
 * before onCreateView, which calls size() on the list.
 */
package com.talvonix.product.shelf.fragments;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.book.bean.Book;
import com.talvonix.product.book.bean.BookChapter;
import com.talvonix.product.book.bean.CityBookModel;
import com.talvonix.product.digital.Constants;
import com.talvonix.product.shelf.MediaDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MediaListFragment extends Fragment implements
        MediaPlayer.OnCompletionListener, AdapterView.OnItemClickListener {

	MyListViewAdapter2 ada;
	ListView lvns_yuedu_list_item;
	public CityBookModel bookDetail;
	/**
	 * Each map holds at least "mediaId" and, after onResume, "stats". The adapter, the click
	 * handler and the receiver all read this one list.
	 */
	private List<HashMap<String, String>> _dataList;

	View view;
	public String coverUrl;
	/**
	 * ItemView compares this with Constants.Resource.TYPE.AUDIO when it inflates a row, so the
	 * value must be set before the rows are built.
	 */
	public String type = "3";

	public String curChapterID = null;
	/**
	 * Once set, the mobile-data dialog is never shown again for this fragment, and later calls go
	 * straight to the login check.
	 */
	private boolean isNotice = false;
	/**
	 * -1 means no automatic selection. Any value of 0 or more is clicked when the view is first
	 * created and must be below the list size.
	 */
	private int sIndex = -1;
	/**
	 * Holds each ItemView the adapter has created. Recycled views are not added again, so the list
	 * contains distinct row objects, which the progress methods scan through their position tags.
	 */
	private List<View> viewList=new ArrayList<View>();
	private int curPlayIndex = 0;
	/**
	 * Registered on first view creation, unregistered in onStop and registered again in onStart.
	 */
	private IntentFilter filter = new IntentFilter("action_chapter_progress");
	private DownloadProgressReceiver receiver = new DownloadProgressReceiver();

	/**
	 * bookDetail must not be null, because its coverUrl is read straight away.
	 */
	public void setArguments(CityBookModel bookDetail,
			List<HashMap<String, String>> _dataList, int sIndex) {
		this._dataList = _dataList;
		this.bookDetail = bookDetail;
		this.sIndex = sIndex;
		this.coverUrl = this.bookDetail.coverUrl;
	}

	public void notifyData() {
		if (ada != null) {
			ada.notifyDataSetChanged();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view == null) {

			view = inflater
					.inflate(R.layout.v2_fragement_medialist, container, false);
			lvns_yuedu_list_item = (ListView) view
					.findViewById(R.id.lvns_yuedu_list_item);
			ada = new MyListViewAdapter2();
			lvns_yuedu_list_item.setAdapter(this.ada);
			TextView txt_chapter = (TextView) view
					.findViewById(R.id.txt_chapter);
			
			// With an empty list, the chapter count is not shown and no item click listener is
			// attached.
			if (_dataList.size() > 0) {
				txt_chapter.setText(String.format(Locale.CHINESE,getResources()
						.getString(R.string.total_chapter), _dataList.size() + ""));
				lvns_yuedu_list_item.setOnItemClickListener(this);
				if (sIndex >= 0) {
					// Passing a null view works because onItemClick reads only the position.
					// getItemAtPosition then reaches adapter.getItem, which is
					// _dataList.get(sIndex).
					lvns_yuedu_list_item.performItemClick(null, sIndex, sIndex);
				}
			}
			
			// 注册广播接收器
			getActivity().registerReceiver(receiver, filter);

		}
		return view;
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		playNext();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		curPlayIndex = position;
		// Stores the index first so that playNext and playPrev continue from the row that was
		// tapped.
		playMedia((HashMap<String, String>) parent.getItemAtPosition(position));

	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d("links", "i am audio resume");
		if (ada != null && _dataList != null) {
			for (int i = 0; i < _dataList.size(); i++) {
				HashMap<String, String> item = _dataList.get(i);
				BookChapter book = MediaDataManager.getBookByID(getActivity(),
						item.get("mediaId"));
				// Only the success state is written back. Chapters in any other state keep their
				// previous "stats" value.
				if (book != null && book.state == BookChapter.DOWNLOAD_SUCCESS) {
					overViewProgress(i);
					item.put("stats", book.state + "");
				}
			}
		}

	}

	public void playMedia(final HashMap<String, String> bookChapter) {
		// 判断是否处在WIFI状态
			if (!ReaderApplication.getInstace().appConfigBean.isConnWIFI && !isNotice) {
				isNotice = true;
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage("您当前使用的手机流量，是否继续播放？");
				builder.setTitle("提示");
				builder.setPositiveButton("确认",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								_playMedia(bookChapter);
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
			} else {
				if (!ReaderApplication.isLogins) {
					return;
				}
				_playMedia(bookChapter);

			}

	}

	/**
	 * 播放下一首
	 */
	private void playNext() {
		// Stops at the last row. For example, with 5 items, index 3 moves to 4, and index 4 does
		// nothing.
		if (curPlayIndex < _dataList.size()-1) {
			curPlayIndex++;
			playMedia(_dataList.get(curPlayIndex));
		}
	}

	/**
	 * 播放上一首
	 */
	private void playPrev() {
		if (curPlayIndex > 0) {
			curPlayIndex--;
			playMedia(_dataList.get(curPlayIndex));
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// The field initializer creates a receiver, so on the first start this branch is skipped
		// and the registration in onCreateView stays in effect. It runs only after onStop has set
		// the field to null.
		if (receiver == null) {
			receiver = new DownloadProgressReceiver();
			getActivity().registerReceiver(receiver, filter);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.d("links", "stop unregister progress");
		// Setting the field to null marks the receiver as unregistered, so onDestroy skips
		// unregistering it a second time and the next onStart registers a new one.
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
			receiver = null;
		}
	}

	private void _playMedia(final HashMap<String, String> bookChapter) {
	}

	class MyListViewAdapter2 extends BaseAdapter {

		@Override
		public int getCount() {
			return _dataList == null ? 0 : _dataList.size();
		}

		@Override
		public Object getItem(int position) {

			return _dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, which is consistent with hasStableIds returning false.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemView itemView;
			// Only newly created rows are added to viewList. A converted view is already in the
			// list.
			if (convertView == null) {
				itemView = new ItemView(getActivity());
				viewList.add(itemView);
			} else {
				itemView = (ItemView) convertView;
			}
			itemView.setData(_dataList.get(position));
			itemView.setSelected(true);

			// A keyed tag stores the adapter position separately from the plain tag that setData
			// overwrites. updateViewProgress and overViewProgress read it back as an Integer.
			itemView.setTag(R.id.lvns_yuedu_list_item, position);
			return itemView;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}
	}


	class ItemView extends LinearLayout implements View.OnClickListener {
		LinearLayout layShudan;
		Map<String, String> _data;
		View img_down_audio, img_down_finish;
		LayoutParams itemLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, 1);
		public ItemView(Context context) {
			super(context);
			setOrientation(HORIZONTAL);

			// The row layout follows type, which is the video constant unless the host sets audio.
			layShudan = (LinearLayout) LayoutInflater.from(context).inflate(Constants.Resource.TYPE.AUDIO
					.equals(type) ? R.layout.v2_audio_item : R.layout.v2_video_item, this, false);
			img_down_finish = layShudan
					.findViewById(R.id.img_down_finish);
			addView(layShudan, itemLp);
		}

		/**
		 * The plain tag is set twice, so it ends up as the "mediaId" string, while _data keeps the
		 * whole map.
		 */
		public void setData(Map<String, String> map) {
			setTag(map);
			_data = map;
			setTag(map.get("mediaId"));
		}

		@Override
		public void onClick(View v) {

		}

	}
	
	/**
	 * Finds the first created row whose position tag equals chapterIndex. Every row in viewList
	 * gets that tag in getView right after it is created, so the Integer cast has a value to read.
	 */
	public void updateViewProgress(int progress, int chapterIndex) {
		for (int i = 0; i < viewList.size(); i++) {
			int chapterIndex2 = ((Integer)viewList.get(i).getTag(R.id.lvns_yuedu_list_item)).intValue();
			if (chapterIndex2 == chapterIndex) {
				break;
			}
		}
    }
	
	public void overViewProgress(int chapterIndex) {
		for (int i = 0; i < viewList.size(); i++) {
			int chapterIndex2 = ((Integer)viewList.get(i).getTag(R.id.lvns_yuedu_list_item)).intValue();
			if (chapterIndex2 == chapterIndex) {
				break;
			}
		}
    }
	
	/**
	 * A linear search of "mediaId" values. For example, with ids [a, b, c], the id "b" returns 1.
	 * A null list or no match returns -1.
	 */
	public int getChapterIndex(String bookID) {
		if (_dataList == null) {
			return -1;
		}
		for (int i = 0; i < _dataList.size(); i++) {
			String bookID2 = _dataList.get(i).get("mediaId");
			if (bookID.equals(bookID2)) {
				return i;
			}
		}
		return -1;
	}

	private class DownloadProgressReceiver extends BroadcastReceiver {
		Book book;

		@Override
		public void onReceive(Context context, Intent intent) {
			String bookID = intent.getStringExtra("bookID");
			 int chapterIndex = getChapterIndex(bookID);
			// Broadcasts for media that are not in this list stop here.
			if (chapterIndex == -1) {
				return;
			}
		}

	}
	

	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver only if onStop has not already done so.
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
			receiver = null;
		}
	}
}
