/*
 * Shows the chapters of one audio book, with a chapter count label and a seek bar. The chapters
 * come from a list of string maps keyed by mediaId, passed in through setArguments. A tap on a row
 * looks up the stored chapter by mediaId; when the app reports no Wi-Fi, it asks the user to
 * confirm playing over mobile data. While the fragment is resumed, a Timer posts a message to
 * mediaHandler each second. Resuming also writes a stats entry into the map of each fully
 * downloaded chapter. A receiver active between onStart and onStop maps the book id in
 * chapter-progress broadcasts to a row index through getChapterIndex.
 */
package com.talvonix.product.shelf.fragments;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.book.bean.Book;
import com.talvonix.product.book.bean.BookChapter;
import com.talvonix.product.book.bean.CityBookModel;
import com.talvonix.product.shelf.MediaDataManager;
import com.talvonix.product.activity.AudioDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 听书列表fragment
 */
public class AudioListFragment extends Fragment {
    private AudioDetailActivity activity;
    PullToRefreshListView lvns_yuedu_list_item;
    MyListViewAdapter2 ada;
    /**
     * Each map describes one row; its mediaId entry links the row to the stored chapter and to the
     * ids in broadcasts.
     */
    private List<HashMap<String, String>> _dataList = new ArrayList<HashMap<String, String>>();
    /**
     * Set once the user accepts playing over mobile data.
     */
    private boolean isNotice = false;
    /**
     * Each ItemView the adapter creates, in creation order. Recycled views are not added again, so
     * the size counts distinct row views, not rows.
     */
    private List<View> viewList = new ArrayList<View>();
    public CityBookModel bookDetail;
    public String coverUrl;//封面

    /**
     * Keeps the caller's list object itself, so the stats entries written in onResume show up in
     * the caller's maps too. bookDetail must be non-null. Call this before onCreateView, which
     * reads the list size once for the count label.
     */
    public void setArguments(CityBookModel bookDetail, List<HashMap<String, String>> dataList) {
        this._dataList = dataList;
        this.bookDetail = bookDetail;
        this.coverUrl = bookDetail.coverUrl;
    }

    View view;
    ImageView imgAction = null;


    /**
     * 监听器
     */
    private IntentFilter filter = new IntentFilter("action_chapter_progress");
    /**
     * Registered in onStart and unregistered in onStop, so progress broadcasts are only handled
     * while the fragment is started.
     */
    private DownloadProgressReceiver receiver = new DownloadProgressReceiver();

    @Override
    public void onStart() {
        super.onStart();
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view is returned as is, so the adapter and listeners are set up only on the
        // first call.
        if (view != null) {
            return view;
        }
        // The host must be an AudioDetailActivity, or this cast throws.
        activity = (AudioDetailActivity) getActivity();
        view = inflater.inflate(R.layout.v2_fragement_audiolist, container, false);
        imgAction = (ImageView) view.findViewById(R.id.img_action);

        lvns_yuedu_list_item = (PullToRefreshListView) view.findViewById(R.id.lvns_yuedu_list_item);
        ada = new MyListViewAdapter2();
        lvns_yuedu_list_item.setAdapter(ada);
        lvns_yuedu_list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // List positions are one ahead of _dataList indices, so position 1 is map 0;
                    // playMedia adds the same 1 going the other way. A tap at position 0 gives
                    // index -1, and the catch below swallows the resulting exception.
                    Map<String, String> map = _dataList.get(position - 1);
                    String mediaId = map.get("mediaId");
                    BookChapter book = MediaDataManager.getBookByID(getActivity(), mediaId);
                    // The dialog appears only off Wi-Fi; on Wi-Fi the tap ends after the lookup.
                    if (!ReaderApplication.getInstace().appConfigBean.isConnWIFI) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage("您当前使用的手机流量，是否继续播放？");
                        builder.setTitle("提示");
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                isNotice = true;
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                } catch (Exception e) {

                }
            }
        });

        TextView txt_chapter = (TextView) view.findViewById(R.id.txt_chapter);
        // Uses the list size when the view is first built: for example, 12 maps put "12" into the
        // format's placeholder. Later changes to the list do not update the label.
        txt_chapter.setText(String.format(Locale.CHINESE, getResources().getString(R.string.total_chapter), "" + _dataList.size()));

        progresss = (SeekBar) view.findViewById(R.id.progresss);
        progresss.setProgress(0);
        progresss.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The flag is false for changes made in code such as setProgress, so only user
                // drags get past here.
                if (!b)//仅处理用户拖动
                    return;


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    public void playMedia(int index) {
        ListView refreshableView = lvns_yuedu_list_item.getRefreshableView();

        // Adds 1 to match list positions: index 0 clicks position 1, which the click listener maps
        // back to _dataList entry 0. The item view is null and the id equals the position.
        refreshableView.performItemClick(null, index + 1, index + 1);


    }

    SeekBar progresss;
    TextView txt_play_curtime;
    TextView txt_play_totaline;

    class MyListViewAdapter2 extends BaseAdapter {

        @Override
        public int getCount() {
            return _dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return _dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, which goes with hasStableIds returning false.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemView itemView;
            if (convertView == null) {
                itemView = new ItemView(getActivity());
                // Only newly created views are recorded, each once.
                viewList.add(itemView);
            } else itemView = (ItemView) convertView;
            itemView.setData(_dataList.get(position));
            // This keyed tag holds the position the view was last bound to, which
            // updateViewProgress and overViewProgress read. The plain tag set in setData holds the
            // mediaId separately.
            itemView.setTag(R.id.lvns_yuedu_list_item, position);
            return itemView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }
    }


    class ItemView extends LinearLayout implements View.OnClickListener {
        LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);

        Map<String, String> _data;
        LinearLayout layShudan;
        View img_audio_play;
        View img_down_audio;

        View img_down_finish;


        public ItemView(Context context) {
            super(context);
            setOrientation(LinearLayout.HORIZONTAL);
            layShudan = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.v2_audio_item, this, false);
            addView(layShudan, itemLp);

        }

        public void setData(Map<String, String> map) {

            _data = map;
            // The plain tag is the row's mediaId; the adapter stores the position under a separate
            // key.
            setTag(map.get("mediaId"));
        }

        @Override
        public void onClick(View v) {

        }
    }


    private void playNext() throws RemoteException {
    }

    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.img_action:
                    // Posts message 0 to mediaHandler after 200 ms instead of handling the click
                    // at once.
                    mediaHandler.sendEmptyMessageDelayed(0, 200);
                    break;
                case R.id.img_prev:
                    playPrev();
                    break;
                case R.id.img_next:
                    playNext();
                    break;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void playPrev() throws RemoteException {
    }

    /**
     * Scans viewList for the view last bound to the given row index and stops at the first match.
     * A recycled view carries only its newest position.
     */
    public void updateViewProgress(int progress, int index) {
        for (int i = 0; i < viewList.size(); i++) {
            int tagIndex = (int) viewList.get(i).getTag(R.id.lvns_yuedu_list_item);
            if (tagIndex == index) {
                break;
            }
        }
    }

    public void overViewProgress(int index) {
        for (int i = 0; i < viewList.size(); i++) {
            int tagIndex = (int) viewList.get(i).getTag(R.id.lvns_yuedu_list_item);
            if (tagIndex == index) {
                break;
            }
        }
    }

    /**
     * 这个ID播放的是第几首
     *
     * @param bookID
     * @return
     */
    public int getChapterIndex(String bookID) {

        // A null list gives -1, the same result as a missing id.
        if (_dataList == null)
            return -1;
        for (int i = 0; i < _dataList.size(); i++) {
            // bookID must be non-null, since equals is called on it. The first match wins, so a
            // repeated mediaId resolves to the earlier row.
            if (bookID.equals(_dataList.get(i).get("mediaId"))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Bound to the looper of the thread that constructs the fragment, so ticks sent from the Timer
     * thread are handled there. Each message only writes a log line.
     */
    public Handler mediaHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                Log.d("links", "progres is " + String.valueOf(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * One Timer thread serves the fragment's whole life. Pause cancels only the task, so the same
     * Timer can take a new task on the next resume.
     */
    Timer mTimer = new Timer();
    protected TimerTask mTimerTask = null;

    @Override
    public void onResume() {
        super.onResume();

        // Cancels any leftover task so only one repeating task is running. The first tick fires at
        // once, then one every 1000 ms.
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                mediaHandler.sendEmptyMessage(0);
            }
        };
        mTimer.schedule(mTimerTask, 0, 1000);
        // ada is null before onCreateView, so a resume before the view exists skips the download
        // check.
        if (ada != null && _dataList != null) {
            for (int i = 0; i < _dataList.size(); i++) {
                Map<String, String> stringStringMap = _dataList.get(i);
                String mediaId = stringStringMap.get("mediaId");
                BookChapter book = MediaDataManager.getBookByID(getActivity(), mediaId);
                if (book != null && book.state == BookChapter.DOWNLOAD_SUCCESS) {
                    this.overViewProgress(i);
                    // Written into the shared map only when the stored chapter's state equals
                    // DOWNLOAD_SUCCESS. Rows not found or not finished keep their earlier value.
                    stringStringMap.put("stats", "1");
                }
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the Timer thread; a cancelled Timer accepts no more tasks.
        mTimer.cancel();
    }


    private class DownloadProgressReceiver extends BroadcastReceiver {
        Book book;

        @Override
        public void onReceive(Context context, Intent intent) {
            // 得到是哪一首歌
            String id = intent.getStringExtra("bookID");
            // Ids that belong to no row here give -1 and stop the handling.
            int index = getChapterIndex(id);
            if (index == -1) {//没找到此ID
                return;
            }
            intent.getIntExtra("type", 0);
        }


    }
}
