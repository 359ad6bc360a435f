/*
 * Lists the chapters of one locally stored audio book, taken by reference from the Book given to
 * setArguments. Each row shows the chapter name, the book cover and the file size on disk. A
 * pull-to-refresh and an action_new_book broadcast for the audio type both call loadData, which
 * redraws from the same chapter list and ends the refresh indicator. The receiver is active from
 * onAttach to onDetach. The one-second Timer task posting to mediaHandler is scheduled only in
 * onResume and cancelled in onPause. The prev and next buttons and a media completion route to
 * playPrev and playNext.
 */
package com.talvonix.product.shelf.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvonix.product.R;
import com.talvonix.product.book.bean.Book;
import com.talvonix.product.book.bean.BookChapter;
import com.talvonix.product.core.utils.Utill;
import com.talvonix.product.digital.Constants;
import com.talvonix.product.shelf.acitivty.LocalAudioDetailActivity;
import com.talvonix.product.util.BitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 本地听书列表
 */
public class LocalAudioChapterListFragment extends Fragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, MediaPlayer.OnCompletionListener {
    LocalAudioDetailActivity activity;
    /**
     * After setArguments this is the same object as book.chapterList, which the adapter reads
     * directly.
     */
    public List<BookChapter> _localChapterList = new ArrayList<BookChapter>();
    PullToRefreshListView lvns_yuedu_list_item;
    MyListViewAdapter2 ada;
    View view;
    ImageView imgAction;

    /**
     * Must run before onCreateView: each new row view reads book.mCoverPath, so a null book fails
     * on the first row.
     */
    public void setArguments(Book book) {
        this.book = book;
        this._localChapterList = book.chapterList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view is returned as is, so the adapter, listeners and timer task are set up
        // only once.
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.v2_fragement_shelves_chapter_list, container, false);

        lvns_yuedu_list_item = (PullToRefreshListView) view.findViewById(R.id.listView);
        ada = new MyListViewAdapter2();
        lvns_yuedu_list_item.setAdapter(ada);


        lvns_yuedu_list_item.setOnRefreshListener(this);
        lvns_yuedu_list_item.setOnLastItemVisibleListener(this);
        lvns_yuedu_list_item.setDataAll();
        lvns_yuedu_list_item.onRefreshComplete();
        // loadData only notifies the adapter, so this draws whatever chapter list setArguments
        // supplied.
        loadData();
        // The host must be a LocalAudioDetailActivity, or this cast throws.
        activity = (LocalAudioDetailActivity) getActivity();
        imgAction = (ImageView) view.findViewById(R.id.img_action);

        view.findViewById(R.id.img_action).setOnClickListener(this);
        view.findViewById(R.id.img_next).setOnClickListener(this);
        view.findViewById(R.id.img_prev).setOnClickListener(this);


        lvns_yuedu_list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


            }
        });


        // Set only after the list and its listeners are in place.
        activity.loadInit = true;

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
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                mediaHandler.sendEmptyMessage(0);
            }
        };
        return view;
    }

    private void loadData() {
        // Nothing is fetched here; the adapter re-reads _localChapterList, so only changes already
        // made to that list object appear.
        ada.notifyDataSetChanged();
        lvns_yuedu_list_item.setDataAll();
        lvns_yuedu_list_item.onRefreshComplete();
    }


    @Override
    public void onAttach(Activity activity1) {
        super.onAttach(activity1);

        // The receiver stays registered from attach to detach, so new-book broadcasts are handled
        // even while the fragment is stopped.
        receiver = new DownloadProgressReceiver();
        filter = new IntentFilter();
        filter.addAction("action_new_book");
        activity1.registerReceiver(receiver, filter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (receiver != null) {
            // Nulling the field keeps a second detach from unregistering again.
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Runs when a player with this fragment as its completion listener finishes; a
        // RemoteException from playNext is only printed.
        try {
            playNext();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // img_action is matched but does nothing here; prev and next each catch and print their
        // own RemoteException.
        switch (v.getId()) {
            case R.id.img_action:
                break;
            case R.id.img_prev:
                try {
                    playPrev();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.img_next:
                try {
                    playNext();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void playNext() throws RemoteException {
    }

    private void playPrev() throws RemoteException {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onLastItemVisible() {

    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull only redraws from the existing list and closes the indicator.
        loadData();
    }


    SeekBar progresss;
    TextView txt_play_curtime;
    TextView txt_play_totaline;

    public Handler mediaHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Timer ticks carry what 0, which matches neither case.
            switch (msg.what) {
                case MSG_WHAT_SWITCH_AUDIO:
                    break;

                case MSG_WHAT_SET_PLAY_VIEW:
                    break;
            }
        }
    };

    public static final int MSG_WHAT_SWITCH_AUDIO = 80001;
    public static final int MSG_WHAT_SET_PLAY_VIEW = 80002;

    Timer mTimer = new Timer();
    protected TimerTask mTimerTask;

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
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mTimerTask != null) {
            mTimerTask.cancel();
            // Clearing the field lets the next resume start a fresh task.
            mTimerTask = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the Timer thread; a cancelled Timer accepts no more tasks.
        mTimer.cancel();
    }

    class ItemView extends LinearLayout {
        LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);

        BookChapter _data;
        LinearLayout layShudan;

        public ItemView(Context context) {
            super(context);
            setOrientation(LinearLayout.HORIZONTAL);
            layShudan = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.v2_audio_item, this, false);
            // The progress ring and download button from the shared row layout are hidden for
            // these rows.
            layShudan.findViewById(R.id.circle_progress).setVisibility(View.GONE);
            layShudan.findViewById(R.id.img_down_audio).setVisibility(View.GONE);

            ImageView coverView = (ImageView) layShudan.findViewById(R.id.img_video_left);

            // The cover is decoded once for each newly created row view, not on each bind. When no
            // bitmap comes back, the layout's own image stays.
            Bitmap bitmap = BitmapUtil.getBitmapFromFile(getActivity(), book.mCoverPath);
            if (bitmap != null) {
                coverView.setImageBitmap(bitmap);
            }

            addView(layShudan, itemLp);

        }

        public void setData(BookChapter map) {

            _data = map;
            String name = map.mName;
            TextView txt_chapter_name = (TextView) layShudan.findViewById(R.id.txt_video_name);
            txt_chapter_name.setText(name);
            View bg_img = layShudan.findViewById(R.id.img_video_left);
            // The cover view carries the bound chapter as its tag.
            bg_img.setTag(map);

            TextView txt_chapter_info = (TextView) layShudan.findViewById(R.id.txt_size);
            // The size is the length of the file at mData, turned into a String by concatenation
            // (for example 1048576 becomes "1048576") before Utill.parseSize2M formats it.
            // File.length gives 0 for a missing file.
            String pro = Utill.parseSize2M(new File(map.mData).length() + "");
            txt_chapter_info.setText("大小：" + pro);
        }

    }

    class MyListViewAdapter2 extends BaseAdapter {

        @Override
        public int getCount() {
            return _localChapterList.size();
        }

        @Override
        public Object getItem(int position) {
            return _localChapterList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so they change when the list changes; hasStableIds returns
            // false to match.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemView itemView;
            if (convertView == null) {
                itemView = new ItemView(getActivity());
            } else itemView = (ItemView) convertView;
            itemView.setData(_localChapterList.get(position));
            return itemView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }
    }


    IntentFilter filter;
    DownloadProgressReceiver receiver;

    private class DownloadProgressReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action_new_book".equals(intent.getAction())) {
                String type = intent.getStringExtra("type");
                // Only audio additions trigger a reload. equals is called on the type extra, so
                // the broadcast must carry it.
                if (type.equals(Constants.Resource.TYPE.AUDIO)) {
                    loadData();
                }
            }
        }


    }


    Book book;
}
