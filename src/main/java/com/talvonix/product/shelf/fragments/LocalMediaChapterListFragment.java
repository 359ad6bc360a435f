/*
 * Lists the downloaded chapters of one media type with pull-to-refresh. Tapping a chapter opens
 * the local audio or video detail screen for its book, or in edit mode asks whether to delete that
 * chapter. loadData runs LoadNewsTask on the thread pool to read chapters by _type from
 * MediaDataManager. onPostExecute then pushes the list into the adapter and re-applies isEdit, so
 * the edit state survives every reload. An "action_new_book" broadcast of the same type triggers a
 * reload; its receiver is registered in onAttach and unregistered in onDetach.
 */
package com.talvonix.product.shelf.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvonix.product.R;
import com.talvonix.product.book.bean.BookChapter;
import com.talvonix.product.digital.Constants;
import com.talvonix.product.shelf.MediaDataManager;
import com.talvonix.product.shelf.acitivty.LocalAudioDetailActivity;
import com.talvonix.product.shelf.acitivty.LocalVideoDetailActivity;
import com.talvonix.product.shelf.adapter.ShelvesChapterAdapter;

import java.util.ArrayList;
import java.util.List;

/***
 * 目录
 */
public class LocalMediaChapterListFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView>,
        PullToRefreshBase.OnLastItemVisibleListener {

    /**
     * Must be set through setArguments before onCreateView. It fixes the adapter type, whether the
     * media control area is shown and which detail activity a tap opens.
     */
    private String _type = Constants.Resource.TYPE.AUDIO;

    private List<BookChapter> dataList = new ArrayList<BookChapter>();
    PullToRefreshListView lvns_yuedu_list_item;

    View view;
    ShelvesChapterAdapter ada;

    DownloadProgressReceiver receiver;
    IntentFilter filter;
    /**
     * Kept on the fragment because setEdit may be called before the adapter exists. Each finished
     * load copies it into the adapter.
     */
    public boolean isEdit = false;


    public void setArguments(String type) {
        _type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A recreated view is handed back with its adapter and listeners unchanged.
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.v2_fragement_shelves_chapter_list, container, false);
        lvns_yuedu_list_item = (PullToRefreshListView) view.findViewById(R.id.listView);

        ada = new ShelvesChapterAdapter(this.getActivity(), dataList);
        ada.type = _type;
        lvns_yuedu_list_item.setAdapter(ada);
        lvns_yuedu_list_item.setOnRefreshListener(this);
        lvns_yuedu_list_item.setOnLastItemVisibleListener(this);
        lvns_yuedu_list_item.setDataAll();
        lvns_yuedu_list_item.onRefreshComplete();
        // The load starts only after the list and adapter are set up, so onPostExecute can rely on
        // both.
        loadData();
        // Video lists hide the mediaControll area of the layout; audio lists keep it.
        if (_type.equals(Constants.Resource.TYPE.VIDEO)) {
            view.findViewById(R.id.mediaControll).setVisibility(View.GONE);
        }
        lvns_yuedu_list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions are one ahead of dataList indices. With 3 chapters, position 4
                // gives index 3 and the tap is ignored.
                if ((position - 1) >= dataList.size()) return;
                if (ada.edit) {//开启编辑模式
                    doDelClick(dataList.get(position - 1));
                } else {
                    // Only the audio type opens the audio screen; any other value of _type opens
                    // the video screen.
                    if (Constants.Resource.TYPE.AUDIO.equals(_type)) {
                        Intent intent = new Intent(getActivity(), LocalAudioDetailActivity.class);
                        // The intent carries the chapter's bookID and its name, not a chapter
                        // index.
                        intent.putExtra("bookID", dataList.get(position - 1).bookID);
                        intent.putExtra("shelvesName", dataList.get(position - 1).mName);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), LocalVideoDetailActivity.class);
                        intent.putExtra("bookID", dataList.get(position - 1).bookID);
                        intent.putExtra("shelvesName", dataList.get(position - 1).mName);
                        startActivity(intent);
                    }
                }
            }
        });
        return view;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // One receiver per attach, registered on the host activity and released in onDetach.
        receiver = new DownloadProgressReceiver();
        filter = new IntentFilter();
        filter.addAction("action_new_book");
        activity.registerReceiver(receiver, filter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (receiver != null) {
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

    /**
     * 下载进度更新广播接收器
     */
    private class DownloadProgressReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action_new_book".equals(intent.getAction())) {
                String type = intent.getStringExtra("type");
                // A missing "type" extra is null and never equals _type, so such broadcasts cause
                // no reload.
                if (_type.equals(type)) {
                    loadData();
                }
            }
        }
    }

    public void loadData() {
        // Every call starts a new task on the shared pool. Overlapping loads are possible, and the
        // last one to finish sets the rows.
        new LoadNewsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class LoadNewsTask extends AsyncTask<String, Void, List<BookChapter>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<BookChapter> doInBackground(String... params) {
            // Runs off the main thread and reads the chapters stored for the current _type.
            return MediaDataManager.getBookListyType(getActivity(), _type);
        }

        @Override
        protected void onPostExecute(List<BookChapter> list) {
            super.onPostExecute(list);
            // On a null result only the refresh indicator is stopped, and the previous rows
            // remain.
            if (list == null) {
                lvns_yuedu_list_item.onRefreshComplete();
            } else {
                dataList = list;
                ada.setData(dataList);
                // Restores the edit mode after the data swap, so a reload does not drop out of
                // edit mode.
                ada.setEdit(isEdit);
                lvns_yuedu_list_item.setDataAll();
                lvns_yuedu_list_item.onRefreshComplete();
            }
        }

    }

    /**
     * Shows the delete confirmation with the chapter name. Only the Delete button acts; any
     * exception while building the dialog is logged and nothing is deleted.
     */
    public void doDelClick(BookChapter book) {
        try {
            new AlertDialog.Builder(getActivity())
                    .setIcon(getResources().getDrawable(
                            android.R.drawable.ic_dialog_info))
                    .setTitle(getResources().getString(R.string.tip))
                    .setMessage(
                            String.format(
                                    getResources().getString(
                                            R.string.confirm_to_delete),
                                    book.mName))
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            null)
                    .setPositiveButton(getResources().getString(R.string.delete),
                            new MyDialogListener(book))
                    .create().show();
        } catch (Exception e) {
            Log.e("links", "弹出错误提示异常", e);
        }
    }

    /**
     * Captures the tapped chapter, so the delete targets it even if a reload replaces dataList
     * while the dialog is open.
     */
    private class MyDialogListener implements DialogInterface.OnClickListener {
        private BookChapter mBook;

        MyDialogListener(BookChapter book) {
            this.mBook = book;
        }

        public void onClick(DialogInterface p1, int p2) {
            // Deletes just this chapter's media record, then reloads so the list reflects the
            // removal.
            MediaDataManager.deleteBookChapter(getActivity(), mBook);
            loadData();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        loadData();
    }

    @Override
    public void onLastItemVisible() {

    }

    /**
     * Before onCreateView only the flag is stored and applied by the first load. Afterwards the
     * adapter switches at once, and a reload follows.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        if (ada != null) {
            ada.setEdit(this.isEdit);
            loadData();
        }

    }


}
