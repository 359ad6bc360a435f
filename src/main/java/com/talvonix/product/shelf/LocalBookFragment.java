/*
 * Shows locally stored books and PDFs in a three-column grid, where each cell can also show the
 * progress of an OkDownload task. A tap on a book opens the reader. A long press enters a
 * multi-select edit mode with two pop-up menus: one holds select-all and cancel plus a selection
 * count, and the other runs delete, details, add-to-book-list and share on every book whose
 * IsCheck flag is set. bookList is the shared state: refreshShelf refills it from
 * ShelvesDataManager, the adapter draws it, and the selection helpers read and write its flags.
 * Any String posted on EventBus ends edit mode, and onDestroyView closes the menus, saves download
 * states and resets the manager's list.
 */
package com.talvonix.product.shelf;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.talvonix.product.base.ui.BaseFragment;
import com.talvonix.product.book.ReaderUtil;
import com.talvonix.product.book.bean.Book;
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
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalBookFragment extends BaseFragment {
    /**
     * The adapter is built with this same list object, so the list is always cleared and refilled
     * in place; assigning a new list here would leave the adapter drawing the old one.
     */
    private List<Book> bookList = new ArrayList<>();
    private List<DownloadTask> downloadTaskList;
    private CommonAdapter<Book> bookCommonAdapter;
    private SelectPopWindow popWindow;
    private SelectPopWindowDo popWindowDo;
    /**
     * True while the selection menus are open. The cell binder reads it to show the check overlay,
     * and the item click reads it to choose between toggling a selection and opening the reader.
     */
    private boolean isEdit = false;

    @Bind(R.id.tv_empty_shelf)
    TextView tv_empty_shelf;
    @Bind(R.id.re_book)
    RecyclerView re_book;


    public static LocalBookFragment newInstance(Bundle args) {
        LocalBookFragment fragment = new LocalBookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<Book> books = (ArrayList<Book>) getArguments().getSerializable("BookList");
        EventBus.getDefault().register(this);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_local_book, container, false);
        // Must run before initData and refreshShelf, which use re_book and tv_empty_shelf.
        ButterKnife.bind(this, view);
        // onCreate has already registered the fragment, and EventBus throws when the same
        // subscriber is registered twice. The check still matters after onDestroyView has
        // unregistered and the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initData creates bookCommonAdapter, which refreshShelf then notifies.
        initData();
        refreshShelf();

        return view;
    }

    private void initData() {
        // Select-all sets the flag on every book. Cancel leaves edit mode, clears every flag,
        // redraws the grid and closes both menus.
        popWindow = new SelectPopWindow(getActivity(), new SelectPopWindow.onItemClick() {

            @Override
            public void OnClick(String str) {
                if (str.equals("全选")) {
                    setAllSelect();

                }
                if (str.equals("取消")) {
                    isEdit = false;
                    setNoSelect();
                    bookCommonAdapter.notifyDataSetChanged();
                    popWindow.dissMiss();
                    if (popWindowDo != null && popWindowDo.isShow()) {
                        popWindowDo.dissMiss();
                    }
                }
            }
        });
        // Each action first calls isSelect and, when no book is checked, only shows a toast asking
        // the user to choose a book.
        popWindowDo = new SelectPopWindowDo(getActivity(), new SelectPopWindowDo.onItemClick() {
            @Override
            public void OnClick(String str) {
                if (str.equals("删除")) {
                    if (isSelect()) {

                        new AlertDialog(getActivity()).builder().setTitle("提示")
                                .setMsg("您确定删除选中的书籍?")
                                .setPositiveButton("确定",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Books are deleted only from the confirm button;
                                                // the negative button does nothing beyond closing
                                                // the dialog.
                                                DeteltBooks(getActivity());
                                                Log.e("tag", "删除");
                                            }
                                        })
                                .setNegativeButton("取消",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        }).show();

                    } else {
                        ToastUtils.showShort(getActivity(), "请选择书籍");
                    }
                }
                if (str.equals("详情")) {
                    if (isSelect()) {
                        // Collects the bookID of each checked book in list order and passes the
                        // IDs to the info window.
                        List<String> idlist=new ArrayList<>();
                        for (int i=0;i<bookList.size();i++){
                            if (bookList.get(i).IsCheck==true){
                                idlist.add(bookList.get(i).bookID);
                            }
                        }
                        BookInfoPopWindows addBookListWindows = new BookInfoPopWindows(getActivity(), 1, getFragmentManager(), new BookInfoPopWindows.onItemClick() {
                            @Override
                            public void OnClick(String str) {
                            }
                        },idlist);
                        addBookListWindows.show();
                    } else {
                        ToastUtils.showShort(getActivity(), "请选择书籍");
                    }
                }
                if (str.equals("书单")){
                    if (isSelect()) {
                        // Both lists are filled in the same pass, so index k in idlist and
                        // mNamelist always refers to the same book.
                        List<String> idlist=new ArrayList<>();
                        List<String> mNamelist=new ArrayList<>();
                        for (int i=0;i<bookList.size();i++){
                            if (bookList.get(i).IsCheck==true){
                                idlist.add(bookList.get(i).bookID);
                                mNamelist.add(bookList.get(i).mName);
                            }
                        }
                        AddBookListWindows addBookListWindows = new AddBookListWindows(getActivity(), new AddBookListWindows.onItemClick() {
                            @Override
                            public void OnClick(String str) {
                            }
                        },idlist,mNamelist);
                        addBookListWindows.show();
                    } else {
                        ToastUtils.showShort(getActivity(), "请选择书籍");
                    }

                }
                if (str.equals("分享")) {
                    if (isSelect()) {
                        // Only the first checked book is shared, because the loop breaks after it.
                        // For example, with books 2 and 5 checked, only book 2 is shared, using
                        // the extra data that ShelvesDataManager looks up by its bookID.
                        for (int i = 0; i < bookList.size(); i++) {
                            if (bookList.get(i).IsCheck) {
                                Book book = ShelvesDataManager.getBookExtraByID(mContext, bookList.get(i).bookID);
                                ColumnUtils.handleShare(getActivity(), book);
                                break;
                            }
                        }
                    } else {
                        ToastUtils.showShort(getActivity(), "请选择书籍");
                    }
                }
            }
        });

        re_book.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        bookCommonAdapter = new CommonAdapter<Book>(getActivity(), R.layout.localbook_item, bookList) {
            @Override
            protected void convert(ViewHolder holder, final Book book, int position) {
                ImageView imageView = holder.getView(R.id.img_book);
                // RESULT disk caching stores the resized cover, so a cell that is bound again
                // reuses it instead of decoding the source image.
                Glide.with(getActivity()).load(book.mCoverUrl).diskCacheStrategy(DiskCacheStrategy.RESULT).into(imageView);
                holder.setText(R.id.tv_book_name, book.mName);
                // Holders are recycled, so the bar is reset to 0 here; otherwise a cell could show
                // another book's progress until its own listener reports.
                holder.setProgress(R.id.progress_bar, 0);
                final RelativeLayout rl_progress = holder.getView(R.id.rl_progress);
                final RelativeLayout rl_statu = holder.getView(R.id.rl_statu);
                final CheckBox checkbox_sta = holder.getView(R.id.checkbox_sta);
                // Every bind restores the tasks from the download database. A null result means
                // this URL has no download, and the status area below stays hidden.
                final DownloadTask task = getTask(book.downUrl);
                // ListDownloadListener.isBound compares against this URL tag. Once the holder is
                // bound to a different book, listeners created for the old URL stop writing into
                // it.
                holder.itemView.setTag(R.id.rl_statu, book.downUrl);
                checkbox_sta.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            task.start();
                        } else {
                            task.pause();
                        }
                    }
                });
                holder.setOnClickListener(R.id.rl_statu, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flipping the box triggers the listener above, which starts or pauses the
                        // task.
                        checkbox_sta.setChecked(!checkbox_sta.isChecked());
                    }
                });
                if (isEdit) {
                    holder.setVisible(R.id.rl_check, true);
                } else {
                    holder.setVisible(R.id.rl_check, false);
                }
                // The overlay box is reset from book.IsCheck on every bind, so flag changes show
                // up after notifyDataSetChanged.
                holder.setChecked(R.id.checkbox, book.IsCheck);

                if (task != null) {
                    int status = task.progress.status;
                    Log.e("-->", "===>" + status);
                    // Any status other than FINISH shows the progress and status areas. Finished
                    // tasks and books with no task hide both areas.
                    if (status != Progress.FINISH) {
                        rl_progress.setVisibility(View.VISIBLE);
                        rl_statu.setVisibility(View.VISIBLE);
                        // This listener is attached above; the box mirrors the task's current
                        // state, so binding a paused or errored row does not restart it.
                        checkbox_sta.setChecked(status == Progress.LOADING || status == Progress.WAITING);
                        // A new listener is created on every bind, with the book's download URL as
                        // its tag.
                        task.register(new ListDownloadListener(book.downUrl, holder));
                    } else {
                        rl_progress.setVisibility(View.GONE);
                        rl_statu.setVisibility(View.GONE);
                    }
                } else {
                    rl_progress.setVisibility(View.GONE);
                    rl_statu.setVisibility(View.GONE);
                }
            }

        };
        re_book.setAdapter(bookCommonAdapter);
        bookCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                CheckBox checkbox = (CheckBox) view.findViewById(R.id.checkbox);
                if (isEdit) {
                    // Flips the tapped book's flag, sets the box in the tapped view directly, then
                    // redraws the whole list so every cell matches bookList.
                    bookList.get(position).IsCheck = !bookList.get(position).IsCheck;
                    checkbox.setChecked(bookList.get(position).IsCheck);
                    bookCommonAdapter.notifyDataSetChanged();
                    // The count comes from a fresh scan of bookList, so three checked books give
                    // the title with 3.
                    popWindow.setTextTitle("已选择 " + getSelcet() + " 本");
                } else {
                    ReaderUtil.readeBook(getActivity(), bookList.get(position));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A long press both checks the pressed book and turns edit mode on. Returning true
                // reports the long press as handled.
                bookList.get(position).IsCheck = true;
                bookCommonAdapter.notifyDataSetChanged();
                isEdit = true;
                if (isEdit) {
                    //通知Activity 显示底部menu
                    if (!popWindow.isShow()) {
                        popWindow.show();
                        popWindow.setTextAll("全选(" + bookList.size() + ")");
                        popWindow.setTextTitle("已选择 " + getSelcet() + " 本");
                    }
                    if (!popWindowDo.isShow()) {
                        popWindowDo.show();
                    }
                    EditEven editEven = new EditEven();
                    editEven.setEdit(true);
                    // Tells other subscribers that edit mode has started.
                    EventBus.getDefault().post(editEven);
                }
                return true;
            }
        });

    }

    /**
     * On a null or empty result the empty label is shown and bookList and the adapter are emptied.
     */
    private void refreshShelf() {
        Log.e("tag", "开始加载书架");
        // Asks ShelvesDataManager for the books of the BOOK and PDF types only.
        ArrayList<Book> books = ShelvesDataManager.getBookListByType(getActivity(), Constants.Resource.BOOKTYPE.BOOK, Constants.Resource.BOOKTYPE.PDF);
        if (books != null && books.size() > 0) {
            tv_empty_shelf.setVisibility(View.GONE);
            bookList.clear();
            bookList.addAll(books);
            bookCommonAdapter.notifyDataSetChanged();

        } else {
            tv_empty_shelf.setVisibility(View.VISIBLE);
            bookList.clear();
            bookCommonAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(Book book) {
        Message msg = new Message();
        msg.what = 1;
        Bundle bundle = new Bundle();
        bundle.putSerializable("book", book);
        msg.setData(bundle);
    }

    /**
     * Runs on the main thread for every String event, whatever its content. It closes whichever
     * menus are open, leaves edit mode and clears every selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessge(String edit) {
        Log.e("tag", "===>" + edit);
        if (popWindow.isShow()) {
            popWindow.dissMiss();
        }
        if (popWindowDo.isShow()) {
            popWindowDo.dissMiss();
        }
        isEdit = false;
        setNoSelect();
        bookCommonAdapter.notifyDataSetChanged();
    }

    /**
     * The local list hides the field and comes straight from ShelvesDataManager. Every book whose
     * state is DOWNLOADING or already -2 is stored with state -2, so a downloading book is saved
     * as -2 while other books are not written.
     */
    private void saveBookState() {
        List<Book> bookList = ShelvesDataManager.getBookList(getActivity());
        for (Book book1 : bookList) {
            if (book1.state == Book.DOWNLOADING || book1.state == -2) {
                book1.state = -2;
                ShelvesDataManager.saveBookState(getActivity(), book1);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the shelf each time the fragment returns to the foreground, so books added or
        // removed elsewhere show up.
        refreshShelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the "choice" preferences file on every view teardown. commit writes the change
        // before returning.
        getActivity().getSharedPreferences("choice", 0).edit().clear().commit();
        // Download states are saved before resetBookList is called on the manager.
        saveBookState();
        if (popWindow.isShow()) {
            popWindow.dissMiss();
        }
        if (popWindowDo.isShow()) {
            popWindowDo.dissMiss();
        }
        isEdit = false;
        // isEdit is reset here, but the IsCheck flags of the books are left as they are.
        ShelvesDataManager.resetBookList();
        EventBus.getDefault().unregister(this);
    }

    private int getBookBeanIndex(Book book) {
        int i = 0;
        for (; i < bookList.size(); i++) {
            if (bookList.get(i).bookID.equals(book.bookID)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Restores a DownloadTask for every record in DownloadManager and returns the first one whose
     * progress tag equals the given URL, or null. It is called once for each cell that is bound.
     */
    private DownloadTask getTask(String tag) {
        List<DownloadTask> taskList = OkDownload.restore(DownloadManager.getInstance().getAll());
        for (int i = 0; i < taskList.size(); i++) {
            if (taskList.get(i).progress.tag.equals(tag)) {
                return taskList.get(i);
            }
        }
        return null;

    }

    /**
     * Counts the checked books in one full pass; an empty list gives 0.
     */
    private int getSelcet() {
        int count = 0;
        for (int i = 0; i < bookList.size(); i++) {
            if (bookList.get(i).IsCheck) {
                count++;
            }

        }

        return count;
    }

    /**
     * Checks every book, redraws the grid and updates the title, so a shelf of 7 books reads 已选择 7
     * 本.
     */
    private void setAllSelect() {
        for (int i = 0; i < bookList.size(); i++) {
            bookList.get(i).IsCheck = true;
        }
        bookCommonAdapter.notifyDataSetChanged();
        popWindow.setTextTitle("已选择 " + getSelcet() + " 本");
    }

    /**
     * Clears only the flags; callers call notifyDataSetChanged themselves.
     */
    private void setNoSelect() {
        for (int i = 0; i < bookList.size(); i++) {
            bookList.get(i).IsCheck = false;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 删除
     */
    private void DeteltBooks(Context context) {
        Iterator<Book> it = bookList.iterator();
        while (it.hasNext()) {
            Book book = it.next();
            if (book.IsCheck) {
                it.remove();
                ShelvesDataManager.deleteBook(context, book);
                DownloadTask task = OkDownload.getInstance().getTask(book.downUrl);
                if (task != null) {
                    task.remove(true);
                }
            }
        }
        for (int i = 0; i < bookList.size(); i++) {
            Log.e("tag", "-=-=>" + i + bookList.get(i).IsCheck);
        }
        popWindow.setTextAll("全选(" + bookList.size() + ")");
        popWindow.setTextTitle("已选择 " + getSelcet() + " 本");

        bookCommonAdapter.notifyDataSetChanged();

    }

    /**
     * Returns true as soon as one checked book is found, and false for an empty list.
     */
    private boolean isSelect() {
        for (int i = 0; i < bookList.size(); i++) {
            if (bookList.get(i).IsCheck) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes progress into the holder it was created with, while that holder still shows its book.
     */
    private class ListDownloadListener extends DownloadListener {
        private ViewHolder holder;
        /**
         * The download URL this listener was created for, kept to check against the holder's
         * current tag.
         */
        private Object url;

        ListDownloadListener(Object tag, ViewHolder holder) {
            super(tag);
            this.url = tag;
            this.holder = holder;
        }

        /**
         * Returns false once the holder has been rebound to a book with a different URL, so
         * callbacks from an old task do not overwrite the new cell.
         */
        private boolean isBound() {
            return url != null && url.equals(holder.itemView.getTag(R.id.rl_statu));
        }

        @Override
        public void onStart(Progress progress) {

        }

        @Override
        public void onProgress(Progress progress) {
            Log.e("tag", "progress-->" + progress.fraction);
            if (!isBound()) {
                return;
            }
            // fraction is scaled to a percent and truncated, so 0.456 becomes 45 on the bar and
            // "45%" in the label.
            holder.setProgress(R.id.progress_bar, (int) (progress.fraction * 100));
            holder.setText(R.id.tv_progress, (int) (progress.fraction * 100) + "%");

        }

        @Override
        public void onError(Progress progress) {
            // Errors are only printed; the cell keeps its last progress.
            Throwable throwable = progress.exception;
            if (throwable != null) {
                throwable.printStackTrace();
            }
        }

        @Override
        public void onFinish(File file, Progress progress) {
            if (!isBound()) {
                return;
            }
            // A finished download hides the progress and status areas and unchecks the status box,
            // which matches what the next bind shows for a FINISH task.
            holder.setVisible(R.id.rl_progress, false);
            holder.setChecked(R.id.checkbox_sta, false);
            holder.setVisible(R.id.rl_statu, false);

        }

        @Override
        public void onRemove(Progress progress) {

        }


    }


}
