/*
 * Shows the audio books stored on the local shelf as a three-column grid and lets the user switch
 * into a multi-select edit mode to delete, inspect, add to a book list or share the chosen books.
 * The one dataList backs the adapter, and each Book's IsCheck flag holds the selection state that
 * the count, the pop-up titles and every bulk action read. A long press enters edit mode, shows
 * both pop-ups and posts an EditEven on EventBus. Any String event received on the main thread
 * leaves edit mode and clears the selection. The shelf is reloaded from ShelvesDataManager when
 * the view is created and on every resume, and deleting a book also removes its download tasks.
 */
package com.talvonix.product.shelf;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.talvonix.product.R;
import com.talvonix.product.activity.AudioDetailActivity;
import com.talvonix.product.base.ui.BaseFragment;
import com.talvonix.product.book.bean.Book;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.digital.Constants;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.widget.AddBookListWindows;
import com.talvonix.product.widget.AlertDialog;
import com.talvonix.product.widget.BookInfoPopWindows;
import com.talvonix.product.widget.SelectPopWindow;
import com.talvonix.product.widget.SelectPopWindowDo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalAudioFragment extends BaseFragment {
    @Bind(R.id.re_audio)
    RecyclerView re_audio;
    @Bind(R.id.tv_empty_shelf)
    TextView tv_empty_shelf;
    /**
     * Cleared and refilled in place rather than replaced, because audioAdapter was built around
     * this same list instance and would not see a new one.
     */
    private List<Book> dataList = new ArrayList<>();
    private CommonAdapter<Book> audioAdapter;
    /**
     * Top pop-up for select-all and cancel; its title shows how many books are checked.
     */
    private SelectPopWindow popWindow;
    /**
     * Action pop-up offering delete, details, book list and share on the checked books.
     */
    private SelectPopWindowDo popWindowDo;
    /**
     * True while in multi-select mode: convert shows checkboxes only then, and a tap toggles a
     * book's check instead of opening the book.
     */
    private  boolean isEdit = false;

    public static LocalAudioFragment newInstance(Bundle bundle) {
        LocalAudioFragment mFragment = new LocalAudioFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_local_audio, container, false);
        // Binding must come before initData, which sets the layout manager and adapter on
        // re_audio; refreshShelf in turn needs the adapter that initData creates.
        ButterKnife.bind(this, mView);
        initData();
        refreshShelf();
        // The guard matters because the view can be recreated while this instance stays
        // registered, and EventBus throws on a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mView;
    }

    private void initData() {
        // Select-all checks every book. Cancel leaves edit mode, clears all checks, redraws the
        // grid and closes both pop-ups.
        popWindow = new SelectPopWindow(getActivity(), new SelectPopWindow.onItemClick() {
            @Override
            public void OnClick(String type) {
                if(type.equals("全选")) {
                    setAllSelect();
                }
                if (type.equals("取消")) {
                    isEdit = false;
                    setNoSelect();
                    // setNoSelect only resets the flags, so the redraw has to be requested here.
                    audioAdapter.notifyDataSetChanged();
                    popWindow.dissMiss();
                    if(popWindowDo!=null){
                        if(popWindowDo.isShow()){
                            popWindowDo.dissMiss();
                        }
                    }
                }
            }
        });

        // Each action first checks isSelect and shows a toast instead when no book is checked.
        popWindowDo = new SelectPopWindowDo(getActivity(), new SelectPopWindowDo.onItemClick() {
            @Override
            public void OnClick(String type) {
                if (type.equals("删除")) {
                    if(isSelect()){
                        // Books are deleted only when the user confirms; the negative button's
                        // handler does nothing.
                        final AlertDialog alertDialog = new AlertDialog(getActivity()).builder();
                        alertDialog.setTitle("提示").setMsg("您确定删除选中的书籍?").setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DeteltBooks(getActivity());
                                Log.e("tag", "删除");
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();

                    }else {
                        ToastUtils.showShort(getActivity(), "请选择书籍");
                    }
                }
                if (type.equals("详情")) {
                    if(isSelect()){
                        // Gathers the IDs of every checked book, in list order, for the info
                        // pop-up.
                        List<String> ids = new ArrayList<>();
                        for (int i = 0;i<dataList.size();i++) {
                            if(dataList.get(i).IsCheck){
                                ids.add(dataList.get(i).bookID);
                            }
                        }
                        BookInfoPopWindows bookInfoPopWindows = new BookInfoPopWindows(getActivity(), 2, getFragmentManager(), new BookInfoPopWindows.onItemClick() {
                            @Override
                            public void OnClick(String type) {

                            }
                        }, ids);
                        bookInfoPopWindows.show();
                    }else {
                        ToastUtils.showShort(getActivity(), "请选择书籍");
                    }
                }
                if (type.equals("书单")) {
                    if(isSelect()){
                        // IDs and names are added in the same pass, so index i in both lists
                        // refers to the same book.
                        List<String> ids = new ArrayList<>();
                        List<String> bookNmaes = new ArrayList<>();
                        for (int i = 0;i<dataList.size();i++) {
                            if(dataList.get(i).IsCheck){
                                ids.add(dataList.get(i).bookID);
                                bookNmaes.add(dataList.get(i).mName);
                            }
                        }
                        AddBookListWindows addBookListWindows = new AddBookListWindows(getActivity(), new AddBookListWindows.onItemClick() {
                            @Override
                            public void OnClick(String type) {

                            }
                        },ids,bookNmaes);
                        addBookListWindows.show();

                    }else {
                        ToastUtils.showShort(getActivity(), "请选择书籍");
                    }
                }
                if (type.equals("分享")) {
                    if(isSelect()){
                        // Only the first checked book in list order is shared; with books 0 and 2
                        // checked, book 0 is shared and the loop stops.
                        for (int i = 0;i<dataList.size();i++) {
                            if(dataList.get(i).IsCheck){
                                ColumnUtils.handleShare(getActivity(),dataList.get(i));
                                break;
                            }
                        }
                    }else {
                        ToastUtils.showShort(getActivity(), "请选择书籍");
                    }
                }
            }
        });

        re_audio.setLayoutManager(new GridLayoutManager(getActivity(),3));
        audioAdapter = new CommonAdapter<Book>(getActivity(), R.layout.localbook_item, dataList) {
            @Override
            protected void convert(ViewHolder holder, Book book, final int pos) {
                ImageView imgbook = holder.getView(R.id.img_book);
                // RESULT keeps the transformed image in the disk cache; img_default shows while
                // the cover loads.
                Glide.with(getActivity())
                        .load(book.mCoverUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .placeholder(R.drawable.img_default)
                        .into(imgbook);
                holder.setText(R.id.tv_book_name, book.mName);
                // Progress is reset and the overlay hidden on every bind, so a recycled view never
                // shows another item's download state.
                holder.setProgress(R.id.progress_bar,0);
                final RelativeLayout rl_progress = holder.getView(R.id.rl_progress);

                // The checkbox row is shown only in edit mode, but its checked state is always set
                // from book.IsCheck, so a recycled holder cannot keep another book's check.
                if (isEdit){
                    holder.setVisible(R.id.rl_check,true);
                }else{
                    holder.setVisible(R.id.rl_check,false);
                }
                holder.setChecked(R.id.checkbox,book.IsCheck);

                rl_progress.setVisibility(View.GONE);

            }
        };
        re_audio.setAdapter(audioAdapter);
        audioAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
               // The checkbox is looked up inside the tapped item view.
               final CheckBox checkBox =  (CheckBox) view.findViewById(R.id.checkbox);
               if(isEdit){
                   // Flips the flag, updates the visible checkbox at once and refreshes the title
                   // count; the full notify then redraws every item from the flags.
                   dataList.get(position).IsCheck = !dataList.get(position).IsCheck;
                   checkBox.setChecked(dataList.get(position).IsCheck);
                   popWindow.setTextTitle("已选择 "+getSelcet()+" 本");
                   audioAdapter.notifyDataSetChanged();
               }else {
                   Bundle bundle = new Bundle();
                   try {
                       // A cached entry under BOOK_DETALL plus the book ID plus "playlist" lets
                       // the book play straight away. Without it, the detail activity opens with
                       // the bookId. A FileNotFoundException only prints its trace, so the tap
                       // then has no visible effect.
                       if(mCache.get(ACache.BOOK_DETALL + dataList.get(position).bookID + "playlist") !=null){
                           ColumnUtils.playAudio(getContext(), mCache, dataList.get(position).bookID,"");
                       }else {
                           bundle.putString("bookId", dataList.get(position).bookID);
                           readyGo(AudioDetailActivity.class, bundle);

                       }

                   } catch (FileNotFoundException e) {
                       e.printStackTrace();
                   }
               }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Checks the pressed book and enters edit mode even if it is already on. Each
                // pop-up is shown only if it is not already visible, and an EditEven with
                // edit=true is posted on every long press.
                dataList.get(position).IsCheck = true;
                audioAdapter.notifyDataSetChanged();
                isEdit=true;
                if(isEdit){
                    if(!popWindow.isShow()){
                        popWindow.show();
                        // The label carries the total count: a shelf of 12 books shows 全选(12).
                        popWindow.setTextAll("全选("+dataList.size()+")");
                        popWindow.setTextTitle("已选择 "+getSelcet()+" 本");
                    }
                    if(!popWindowDo.isShow()){
                        popWindowDo.show();
                    }
                    EditEven editEven = new EditEven();
                    editEven.setEdit(true);
                    EventBus.getDefault().post(editEven);
                }

                // Returning true consumes the long press, so a click is not delivered as well.
                return true;
            }
        });


    }


    /**
     * refresh books shelf
     */
    private void refreshShelf() {
        // Only AUDIO-type books are loaded. This runs again on each resume, so the grid is rebuilt
        // from the store whenever the fragment returns.
        ArrayList<Book> list = ShelvesDataManager.getBookListByType(getActivity(), Constants.Resource.BOOKTYPE.AUDIO);
        // The list is swapped in place when it has data; a null or empty result clears it and
        // shows the empty-shelf hint.
        if (list != null && list.size() > 0) {
            tv_empty_shelf.setVisibility(View.GONE);
            dataList.clear();
            dataList.addAll(list);
            audioAdapter.notifyDataSetChanged();
        } else {
            tv_empty_shelf.setVisibility(View.VISIBLE);
            dataList.clear();
            audioAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshShelf();
    }
    /**
     * Any String posted on EventBus, whatever its text, is handled as a signal to leave edit mode:
     * both pop-ups close and all checks clear. It runs on the main thread because it touches
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessge(String msg) {
        Log.e("tag","===>"+msg);
        isEdit = false;
        if(popWindow.isShow()){
            popWindow.dissMiss();
        }
        if(popWindowDo.isShow()){
            popWindowDo.dissMiss();
        }
        setNoSelect();
        audioAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here instead of in onDestroyView keeps the subscription for the whole life
        // of the instance, which is why onCreateView guards its register call.
        EventBus.getDefault().unregister(this);
        if(popWindow.isShow()){
            popWindow.dissMiss();
        }
        if(popWindowDo.isShow()){
            popWindowDo.dissMiss();
        }
        isEdit = false;
    }
    /**
     * A full scan of the checked flags; returns 0 for an empty list.
     */
    private  int getSelcet(){
        int count = 0;
        for (int i = 0;i<dataList.size();i++){
            if(dataList.get(i).IsCheck){
                count++;
            }
        }
        return count;
    }
    /**
     * Unlike setNoSelect, this notifies the adapter itself.
     */
    private   void setAllSelect(){
        for (int i = 0;i<dataList.size();i++) {
            dataList.get(i).IsCheck =true;
        }
        audioAdapter.notifyDataSetChanged();
    }
    /**
     * Callers must call notifyDataSetChanged themselves for the grid to show the cleared checks.
     */
    private   void setNoSelect(){
        for (int i = 0;i<dataList.size();i++) {
            dataList.get(i).IsCheck =false;
        }
    }
    /**
     * get current download task by tag
     */
    private DownloadTask getTask(String bookId) {
        // Rebuilds tasks from the records the download manager reports as downloading and returns
        // the first whose progress tag equals bookId. Returns null when nothing matches or the
        // list is empty.
        List<DownloadTask> list = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).progress.tag.equals(bookId)) {
                return list.get(i);
            }
        }
        return null;
    }


    /**
     * Ties one download to one grid holder: progress updates that holder's bar and percent text,
     * finish hides its overlay, and errors only print their trace.
     */
    private class ListDownloadListener extends DownloadListener {
        private ViewHolder holder;

        ListDownloadListener(Object tag, ViewHolder holder) {
            super(tag);
            this.holder = holder;
        }

        @Override
        public void onStart(Progress progress) {
        }

        @Override
        public void onProgress(Progress progress) {
            Log.e("tag", "progress-->" + progress.fraction);
            // fraction runs from 0 to 1; for example, 0.374 becomes 37 after scaling and int
            // truncation.
            holder.setProgress(R.id.progress_bar, (int) (progress.fraction * 100.0f));
            holder.setText(R.id.tv_progress, (int) (progress.fraction * 100.0f) + "%");
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) {
                throwable.printStackTrace();
            }
        }

        @Override
        public void onFinish(File file, Progress progress) {
            holder.setVisible(R.id.rl_progress, false);
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }
    /**
     * Stops at the first checked book; false for an empty list.
     */
    private boolean isSelect(){
        boolean is = false;
        for (int i = 0;i<dataList.size();i++){
            if(dataList.get(i).IsCheck){
                is = true;
                break;
            }
        }
        return  is;
    }
    /**
     * Removing through the iterator lets books leave dataList during the scan without a
     * ConcurrentModificationException. Each checked book is also deleted from the shelf store, and
     * its download tasks are removed.
     */
    private void DeteltBooks(final Context context) {
        Iterator<Book> iterator = dataList.iterator();
        while (iterator.hasNext()) {
            Book book = iterator.next();
            if(book.IsCheck){
                iterator.remove();
                ShelvesDataManager.deleteBook(context, book);
                DeletTask(book.bookID);
            }

        }

        // The labels are recomputed after removal. With 5 books and 2 checked, the label becomes
        // 全选(3) and the title shows 0, since no checked book is left.
        audioAdapter.notifyDataSetChanged();
        popWindow.setTextAll("全选("+dataList.size()+")");
        popWindow.setTextTitle("已选择 "+getSelcet()+" 本");
    }
    private void DeletTask(String id) {
        // Scans every download record, not only active ones, and removes each task whose extra1
        // Book has this ID, so duplicates go too. Passing true to remove also deletes the
        // downloaded file. Tasks without a Book in extra1 are skipped.
        List<DownloadTask> tasks = OkDownload.restore(DownloadManager.getInstance().getAll());
        for (DownloadTask task : tasks) {
            Book book = (Book) task.progress.extra1;
            if (book != null && book.bookID.equals(id)) {
                task.remove(true);
            }
        }
    }

    /**
     * Returns the text after the last slash: "/a/b/track.mp3" gives "track.mp3". A trailing slash
     * gives an empty string, and a path with no slash gives null.
     */
    public static String getFileName(String pathandname) {

        int start = pathandname.lastIndexOf("/");
        String filename = "";
        if (start != -1) {
            filename = pathandname.substring(start + 1);

            return filename;

        } else {
            return null;
        }

    }


}
