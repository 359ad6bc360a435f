/*
 * Shows the shelf's video entries in a three-column grid and lets the user select several of them
 * to delete, view details for, or add to a book list. onCreateView binds the views, registers the
 * fragment on EventBus, builds the two popups and the adapter in initData, and then fills
 * videoList through refreshShelf, which onResume runs again. A long press turns on edit mode
 * (isEdit), checks the pressed item, shows both popups and posts an EditEven; while isEdit is set,
 * taps toggle the item's check instead of opening VideoActivity. Edit mode ends through the cancel
 * item in popWindow or through any String event posted on EventBus, and both paths clear every
 * IsCheck. Selection lives only in each Book's IsCheck field, which the counting, deleting and
 * action helpers all scan.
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
import com.talvonix.product.activity.VideoActivity;
import com.talvonix.product.base.ui.BaseFragment;
import com.talvonix.product.book.bean.Book;
import com.talvonix.product.digital.Constants;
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
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalVideoFragment extends BaseFragment {

    @Bind(R.id.re_video)
    RecyclerView re_video;
    @Bind(R.id.tv_empty_shelf)
    TextView tv_empty_shelf;

    /**
     * Wraps videoList itself, so every change to videoList needs a notify call on this adapter
     * before the grid shows it.
     */
    private CommonAdapter<Book> videoAdapter;
    private List<Book> videoList = new ArrayList<>();

    /**
     * True from a long press until cancel or a String event; convert reads it to show the
     * checkboxes, and item clicks read it to decide between toggling and opening the video.
     */
    private boolean isEdit = false;
    /**
     * popWindow carries the selected-count title and the select-all and cancel items, while
     * popWindowDo carries the delete, details, book-list and share actions; getMessge and
     * onDestroy dereference both, assuming initData already ran.
     */
    private SelectPopWindow popWindow;
    private SelectPopWindowDo popWindowDo;

    public static LocalVideoFragment newInstance(Bundle args) {
        LocalVideoFragment fragment = new LocalVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.fragment_local_video, container, false);
        ButterKnife.bind(this, v);
        // Registration is undone only in onDestroy, so a view recreated for the same fragment
        // would otherwise register it twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must come before refreshShelf, which notifies videoAdapter; the adapter is null until
        // initData creates it.
        initData();
        refreshShelf();
        return v;
    }

    private void initData() {

        popWindow = new SelectPopWindow(getActivity(), new SelectPopWindow.onItemClick() {
            @Override
            public void OnClick(String type) {
                // A type matches at most one of these checks; select all does not leave edit mode.
                if(type.equals("全选")){
                    setAllSelect();
                }
                if (type.equals("取消")){
                    isEdit = false;
                    setNoSelect();
                    // setNoSelect does not notify, so this redraw is what clears the checks and
                    // hides the checkbox overlays.
                    videoAdapter.notifyDataSetChanged();
                    popWindow.dissMiss();
                    if(popWindowDo != null){
                        if(popWindowDo.isShow()){
                            popWindowDo.dissMiss();
                        }
                    }
                }
            }
        });

        popWindowDo = new SelectPopWindowDo(getActivity(), new SelectPopWindowDo.onItemClick() {
            @Override
            public void OnClick(String type) {
                if (type.equals("删除")) {
                    // Each action below first needs at least one checked item and otherwise only
                    // shows a toast.
                    if (isSelect()) {
                        new AlertDialog(getActivity()).builder()
                                .setTitle("提示")
                                .setMsg("您确定删除选中的书籍?")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Runs only on the positive button; the negative button
                                        // does nothing and just lets the dialog close.
                                        DeteltBooks(getActivity());
                                        Log.e("tag","删除");
                                    }
                                })
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                })
                                .show();
                    } else {
                        ToastUtils.showLong(getActivity(), "请选择书籍");
                    }
                }
                if (type.equals("详情")) {
                    if (isSelect()) {
                        // IDs are collected in grid order, from the checked items only.
                        List<String> bookIDs = new ArrayList<>();
                        for (int i = 0; i < videoList.size(); i++) {
                            if (videoList.get(i).IsCheck) {
                                bookIDs.add(videoList.get(i).bookID);
                            }
                        }
                        new BookInfoPopWindows(getActivity(), 4,getFragmentManager(), new BookInfoPopWindows.onItemClick() {
                            @Override
                            public void OnClick(String type) {

                            }
                        }, bookIDs).show();
                    } else {
                        ToastUtils.showShort(getActivity(), "请选择书籍");
                    }
                }
                if (type.equals("书单")) {
                    if (isSelect()) {
                        // Parallel lists: index i in bookIDs1 and bookNames refers to the same
                        // checked book.
                        List<String> bookIDs1 = new ArrayList<>();
                        List<String> bookNames = new ArrayList<>();
                        for (int i = 0; i < videoList.size(); i++) {
                            if (videoList.get(i).IsCheck) {
                                bookIDs1.add(videoList.get(i).bookID);
                                bookNames.add(videoList.get(i).mName);
                            }
                        }
                        new AddBookListWindows(getActivity(), new AddBookListWindows.onItemClick() {
                            @Override
                            public void OnClick(String type) {

                            }
                        }, bookIDs1, bookNames).show();
                    } else {
                        ToastUtils.showShort(getActivity(), "请选择书籍");
                    }
                }
                if (type.equals("分享")) {
                    ToastUtils.toastShow(getActivity(), "分享");
                }
            }
        });

        re_video.setLayoutManager(new GridLayoutManager(getActivity(),3));
        videoAdapter = new CommonAdapter<Book>(getActivity(), R.layout.localbook_item, videoList) {
            @Override
            protected void convert(ViewHolder holder, Book book, int position) {
                ImageView ic = holder.getView(R.id.img_book);
                // Uses the placeholder image while the cover loads, and caches the decoded,
                // transformed result on disk rather than the source.
                Glide.with(getActivity()).load(book.mCoverUrl).diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.drawable.img_default).into(ic);
                holder.setText(R.id.tv_book_name,book.mName);

                // Every bind resets the bar to 0 and hides rl_progress, so a recycled holder never
                // shows progress left over from an earlier row.
                holder.setProgress(R.id.progress_bar,0);

                RelativeLayout rlProgress = holder.getView(R.id.rl_progress);
                // The checkbox overlay appears only in edit mode, and its checked state always
                // mirrors the book's IsCheck.
                if(isEdit){
                    holder.setVisible(R.id.rl_check,true);
                }else{
                    holder.setVisible(R.id.rl_check,false);
                }
                holder.setChecked(R.id.checkbox, book.IsCheck);
                rlProgress.setVisibility(View.GONE);
            }
        };
        re_video.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only this cell's checkbox is updated directly, so the toggle needs no full
                // adapter refresh.
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
                if (isEdit) {
                    videoList.get(position).IsCheck = !videoList.get(position).IsCheck;
                    checkBox.setChecked(videoList.get(position).IsCheck);
                    // The title count comes from a fresh scan of the whole list, e.g. toggling a
                    // fourth item on gives "已选择 4 本".
                    popWindow.setTextTitle("已选择 " + getSelcet() + " 本");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("bookId", videoList.get(position).bookID);
                    readyGo(VideoActivity.class,bundle);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                // A long press always sets the item checked rather than toggling it, even when
                // edit mode is already on.
                videoList.get(position).IsCheck = true;
                videoAdapter.notifyDataSetChanged();
                // The rebind requested just above runs on a later layout pass, so convert already
                // sees isEdit as true and shows the checkboxes.
                isEdit = true;
                if (isEdit) {
                    if (!popWindow.isShow()) {
                        popWindow.show();
                        // The select-all label counts all items and the title counts checked ones:
                        // with 9 videos and one long-pressed, they read "全选(9)" and "已选择 1 本".
                        popWindow.setTextAll("全选(" + videoList.size() + ")");
                        popWindow.setTextTitle("已选择 " + getSelcet() + " 本");
                    }

                    if (!popWindowDo.isShow()) {
                        popWindowDo.show();
                    }

                    // Tells other EventBus subscribers that edit mode has started.
                    EditEven editEven = new EditEven();
                    editEven.setEdit(true);
                    EventBus.getDefault().post(editEven);
                }
                return true;
            }
        });
    }

    //刷新书架
    private void refreshShelf() {
        // Fetches only the shelf entries of the video type.
        final ArrayList<Book> books = ShelvesDataManager.getBookListByType(getActivity(), Constants.Resource.BOOKTYPE.VIDEO);
        if (books != null && books.size() > 0) {
            tv_empty_shelf.setVisibility(View.GONE);
            // Cleared and refilled in place because the adapter holds this same list instance;
            // assigning a new list would leave the adapter showing stale rows. A null or empty
            // result shows the empty label and clears videoList and the adapter.
            videoList.clear();
            videoList.addAll(books);
            videoAdapter.notifyDataSetChanged();
        } else {
            tv_empty_shelf.setVisibility(View.VISIBLE);
            videoList.clear();
            videoAdapter.notifyDataSetChanged();
        }
    }

    //获取选中
    private int getSelcet() {
        // Counts checked items with a full linear scan; it returns 0 for an empty list.
        int index = 0;
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i).IsCheck) {
                index += 1;
            }
        }
        return index;
    }

    //全选
    private void setAllSelect() {
        // Unlike setNoSelect, this method notifies the adapter itself.
        for (int i = 0; i < videoList.size(); i++) {
            videoList.get(i).IsCheck = true;
        }
        videoAdapter.notifyDataSetChanged();
    }

    //取消全选
    private void setNoSelect() {
        // Leaves the adapter stale; callers must call notifyDataSetChanged afterwards.
        for (int i = 0; i < videoList.size(); i++) {
            videoList.get(i).IsCheck = false;
        }
    }

    /**
     * Restores task objects from the unfinished-download records and returns the first whose
     * progress tag equals url, or null when none match.
     */
    private DownloadTask getTask(String url) {
        List<DownloadTask> tasks = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.get(i).progress.tag.equals(url)) {
                return tasks.get(i);
            }
        }
        return null;
    }

    /**
     * Pushes one task's progress into a single item holder: a fraction of 0.425 truncates to 42,
     * so the bar is set to 42 and the text to "42%".
     */
    private class ListDownloadListener extends DownloadListener {

        private ViewHolder holder;

        /**
         * The tag passed to the superclass is the key that identifies this listener.
         */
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
            holder.setProgress(R.id.progress_bar, (int) (progress.fraction * 100));
            holder.setText(R.id.tv_progress, (int) (progress.fraction * 100) + "%");
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null)
                throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Hides the holder's progress row once the download completes.
            holder.setVisible(R.id.rl_progress, false);
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the shelf so changes made elsewhere appear when the fragment returns; on first
        // display the shelf therefore loads twice, here and in onCreateView.
        refreshShelf();
    }

    //删除书籍
    private void DeteltBooks(Context context) {
        // The iterator's own remove lets items leave videoList during the scan without a
        // ConcurrentModificationException; each checked book leaves the list, then the shelf
        // store, then its download tasks.
        Iterator<Book> iter = videoList.iterator();
        while (iter.hasNext()) {
            Book book = iter.next();
            if (book.IsCheck) {
                iter.remove();
                ShelvesDataManager.deleteBook(context, book);
                DeletTask(book.bookID);
            }
        }
        videoAdapter.notifyDataSetChanged();
        // Every checked item is now gone, so the title drops to zero while edit mode stays on:
        // with 9 items and 3 checked, the popup shows "全选(6)" and "已选择 0 本".
        popWindow.setTextAll("全选(" + videoList.size() + ")");
        popWindow.setTextTitle("已选择 " + getSelcet() + " 本");
    }

    //event bus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessge(String message) {
        Log.e("tag", "===>" + message);
        if (popWindow.isShow()) {
            popWindow.dissMiss();
        }

        if (popWindowDo.isShow()) {
            popWindowDo.dissMiss();
        }

        isEdit = false;
        setNoSelect();
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters here rather than when the view is destroyed, matching the registration guard
        // in onCreateView.
        EventBus.getDefault().unregister(this);
        if (popWindow.isShow()) {
            popWindow.dissMiss();
        }
        if (popWindowDo.isShow()) {
            popWindowDo.dissMiss();
        }
        isEdit = false;
    }

    private void DeletTask(String bookId) {
        // Scans all stored tasks, not only unfinished ones, casts each task's extra1 to Book and
        // matches on bookID; remove(true) also deletes the task's downloaded file.
        List<DownloadTask> tasks = OkDownload.restore(DownloadManager.getInstance().getAll());
        for (DownloadTask task : tasks) {
            Book tmpBook = (Book) task.progress.extra1;
            if (tmpBook.bookID.equals(bookId)) {
                task.remove(true);
            }
        }
    }

    //判断是否选择了书籍
    private boolean isSelect() {
        // Returns as soon as the first checked item is found, and false for an empty list.
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i).IsCheck) {
                return true;
            }
        }
        return false;
    }
}
