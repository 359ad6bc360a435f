/*
 * Shows the downloaded books of one media type in a pull-to-refresh list. Tapping a row opens the
 * local audio or video detail screen, or in edit mode asks whether to delete that book. Every
 * refresh goes through loadData, which runs LoadNewsTask on the shared thread pool to read the
 * shelf for _type and then swaps the result into the adapter on the main thread. Reloads are
 * triggered on first view creation, on resume, on pull-to-refresh, on edit-mode changes, after a
 * confirmed delete, and by an "action_new_book" broadcast whose "type" extra matches _type. The
 * broadcast receiver lives from onAttach to onDetach.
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
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvonix.product.R;
import com.talvonix.product.book.bean.Book;
import com.talvonix.product.digital.Constants;
import com.talvonix.product.shelf.MediaDataManager;
import com.talvonix.product.shelf.ShelvesDataManager;
import com.talvonix.product.shelf.acitivty.LocalAudioDetailActivity;
import com.talvonix.product.shelf.acitivty.LocalVideoDetailActivity;
import com.talvonix.product.shelf.adapter.ShelvesAudioAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 已下载音视频
 */
public class LocalMediaBookListFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView>,
        PullToRefreshBase.OnLastItemVisibleListener {

    /**
     * Taken from getActivity in onCreateView and used as the source context for the detail-screen
     * intents.
     */
    private Context context;
    public static final int MSG_WHAT_MENU_ITEM_SELECTED = 0;

    /**
     * Replaced by each successful load. The click handler indexes into this list, so it must stay
     * the same list the adapter was last given.
     */
    private List<Book> dataList = new ArrayList<Book>();
    PullToRefreshListView lvns_yuedu_list_item;
    View view;
    ShelvesAudioAdapter ada;

    DownloadProgressReceiver receiver;
    IntentFilter filter;

    /**
     * Decides which shelf items are loaded, which detail activity a tap opens and which broadcasts
     * trigger a reload. It must be set through setArguments before onCreateView so that the
     * adapter gets the same type.
     */
    protected String _type = Constants.Resource.TYPE.AUDIO;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the fragment's view is recreated, the already inflated view is returned as is, with
        // its adapter and listeners kept, and none of the setup below runs again.
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.v2_fragement_shelves_list, container, false);
        context = this.getActivity();
        // The load can start before the list and adapter exist. onPostExecute is posted to the
        // main thread, so it cannot run until this method has returned and both fields are set.
        loadData();

        lvns_yuedu_list_item = (PullToRefreshListView) view.findViewById(R.id.listView);
        // The adapter starts with the empty list. Real rows arrive later through setData in
        // LoadNewsTask.
        ada = new ShelvesAudioAdapter(this.getActivity(), dataList);
        ada.type = _type;
        lvns_yuedu_list_item.setAdapter(ada);
        lvns_yuedu_list_item.setOnRefreshListener(this);
        lvns_yuedu_list_item.setOnLastItemVisibleListener(this);
        lvns_yuedu_list_item.setDataAll();
        lvns_yuedu_list_item.onRefreshComplete();

        lvns_yuedu_list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions are one ahead of dataList indices, so position 1 maps to
                // dataList.get(0). In edit mode a tap leads to the delete confirmation instead of
                // the detail screen.
                if (ada.edit) {//开启编辑模式
                    doDelClick(dataList.get(position - 1));
                } else {
                    if (_type.equals(Constants.Resource.TYPE.VIDEO)) {
                        Intent intent = new Intent(context, LocalVideoDetailActivity.class);
                        String bookID = dataList.get(position - 1).bookID;
                        // The detail screen opens only if at least one finished download exists
                        // for the book. For example, a book whose downloads are all still running
                        // gives size 0, which shows the toast and stops there.
                        if (MediaDataManager.getFinishBookList(getActivity(), bookID).size() < 1) {
                            Toast.makeText(getActivity(), "正在下载中，请稍候点击", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Passes the book's ID and display name to the detail activity under these
                        // extra keys.
                        intent.putExtra("bookID", bookID);
                        intent.putExtra("shelvesName", dataList.get(position - 1).mName);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, LocalAudioDetailActivity.class);
                        String bookID = dataList.get(position - 1).bookID;
                        if (MediaDataManager.getFinishBookList(getActivity(), bookID).size() < 1) {
                            Toast.makeText(getActivity(), "正在下载中，请稍候点击", Toast.LENGTH_LONG).show();
                            return;
                        }
                        intent.putExtra("bookID", bookID);
                        intent.putExtra("shelvesName", dataList.get(position - 1).mName);
                        startActivity(intent);
                    }
                }
            }
        });
        return view;
    }

    /**
     * Asks the user to confirm deletion, putting the book name into the confirm_to_delete text.
     * Cancel just closes the dialog; Delete hands the book to MyDialogListener. Any exception
     * while building the dialog is logged and swallowed, so nothing is deleted in that case.
     */
    public void doDelClick(Book book) {
        try {
            new AlertDialog.Builder(this.getActivity())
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
     * Holds the Book that was tapped, so the delete acts on that book even if dataList is replaced
     * before the user confirms.
     */
    private class MyDialogListener implements DialogInterface.OnClickListener {
        private Book mBook;

        MyDialogListener(Book book) {
            this.mBook = book;
        }

        public void onClick(DialogInterface p1, int p2) {
            // Removes the book from the shelf store and its media records by bookID, then reloads
            // so the row disappears.
            ShelvesDataManager.deleteBook(getActivity(), mBook);
            MediaDataManager.deleteBook(getActivity(), mBook.bookID);
            loadData();
        }
    }

    /**
     * Needs onCreateView to have run, because ada is used directly here. The reload redraws the
     * rows in the new mode.
     */
    public void setEdit(boolean flag) {
        ada.setEdit(flag);
        loadData();
    }

    /**
     * Only stores the type. The adapter copies the type once in onCreateView, but later loads,
     * taps and broadcasts read _type directly.
     */
    public void setArguments(String type) {
        _type = type;
    }

    /**
     * Each call starts an independent task. Several tasks can run at once on the pool, and the one
     * that finishes last decides what is shown.
     */
    public void loadData() {
        new LoadNewsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A new receiver is created and registered with the host activity on each attach. onDetach
        // unregisters it and clears the field.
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
            // Reloads only for broadcasts whose "type" extra equals _type. A broadcast without
            // that extra gives null, which never matches.
            if ("action_new_book".equals(intent.getAction())) {
                String type = intent.getStringExtra("type");
                if (_type.equals(type)) {
                    loadData();
                }
            }
        }
    }

    class LoadNewsTask extends AsyncTask<String, Void, List<Book>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<Book> doInBackground(String... params) {
            // Runs off the main thread and reads the shelf entries of the current _type.
            return ShelvesDataManager.getBookListByType(getActivity(), _type);
        }

        @Override
        protected void onPostExecute(List<Book> list) {
            super.onPostExecute(list);
            // A null result only stops the refresh indicator, so the rows already shown stay on
            // screen.
            if (list == null) {
                lvns_yuedu_list_item.onRefreshComplete();
            } else {
                // Keeps dataList and the adapter on the same list, so the tap position resolves to
                // the row the user sees.
                dataList = list;
                ada.setData(dataList);
                lvns_yuedu_list_item.setDataAll();
                lvns_yuedu_list_item.onRefreshComplete();
            }
        }

    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        loadData();
    }

    /**
     * Everything is loaded in one pass, so reaching the last row needs no action.
     */
    @Override
    public void onLastItemVisible() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so that changes made on the detail screens show up. On the first
        // display this runs in addition to the load started in onCreateView.
        loadData();
    }

}
