/*
 * Shows the periodical books (type QIKAN) stored on the local shelf as a three-column grid,
 * reloading them from ShelvesDataManager when the view is created and on every resume. A tap opens
 * the book in the reader, while a long press checks that book, turns on edit mode and opens two
 * pop-up bars: one for select-all and cancel, the other for delete, details, book-list and share
 * actions on the checked books. Edit mode and the IsCheck flags on the shared bookList decide how
 * each cell is drawn, and the selection count in the top bar is recounted from those flags. Cells
 * whose book has an unfinished download show a progress bar fed by a per-cell download listener,
 * and any String posted on the event bus ends edit mode.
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
import com.talvonix.product.base.ui.BaseFragment;
import com.talvonix.product.book.ReaderUtil;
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

public class LocalQiKanFragment extends BaseFragment {
    @Bind(R.id.re_qikan)
    RecyclerView re_qikan;
    /**
     * True while the grid is in multi-select mode; convert shows the checkboxes only then, and a
     * tap toggles a check instead of opening the book.
     */
    private boolean isEdit = false;
    /**
     * Backing list for the grid adapter; it is cleared and refilled in place, never reassigned, so
     * adapter positions index straight into it.
     */
    private List<Book> bookList = new ArrayList<>();
    private SelectPopWindow popWindow;
    private CommonAdapter<Book> qikanCommonAdapter;
    private SelectPopWindowDo popWindowDo;
    @Bind(R.id.tv_empty_shelf)
    TextView tv_empty_shelf;
    public static LocalQiKanFragment newInstance(Bundle bundle) {
        LocalQiKanFragment fragment = new LocalQiKanFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_local_qi_kan,container,false);
        ButterKnife.bind(this,view);
        // The guard stops a second registration if the view is recreated while this instance is
        // still registered; the matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // initData must run before refreshShelf, because refreshShelf notifies qikanCommonAdapter,
        // which initData creates.
        initData();
        refreshShelf();
        return view;
    }
    private void initData() {
        popWindow = new SelectPopWindow(getActivity(), new SelectPopWindow.onItemClick() {
            @Override
            public void OnClick(String type) {
                // 全选 checks every book and redraws the grid, but stays in edit mode.
                if (type.equals("全选"))
                    setAllSelect();
                // 取消 leaves edit mode, clears every check and closes both bars; the adapter
                // refresh hides the checkboxes again.
                if (type.equals("取消")) {
                    isEdit = false;
                    setNoSelect();
                    qikanCommonAdapter.notifyDataSetChanged();
                    popWindow.dissMiss();
                    if (popWindowDo != null && popWindowDo.isShow())
                        popWindowDo.dissMiss();
                }
            }
        });
        popWindowDo = new SelectPopWindowDo(getActivity(), new SelectPopWindowDo.onItemClick() {
            @Override
            public void OnClick(String type) {
                if (type.equals("删除")) {
                    // Delete, details and book-list all need at least one checked book; otherwise
                    // only a toast is shown.
                    if (isSelect()) {
                        new AlertDialog(getActivity()).builder().setTitle("提示")
                                .setMsg("您确定删除选中的书籍?")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Books are deleted only from the confirm button; the
                                        // negative button's handler does nothing itself.
                                        DeteltBooks(getActivity());
                                        Log.e("tag", "删除");
                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                    } else
                        ToastUtils.showLong(getActivity(), "请选择书籍");
                }
                if (type.equals("详情")) {
                    if (isSelect()) {
                        ToastUtils.toastShow(getActivity(), "详情");
                        // Collects the bookID of each checked book, in shelf order, for the
                        // details window.
                        List<String> bids = new ArrayList<>();
                        for (int i = 0; i < bookList.size(); i++) {
                            if (bookList.get(i).IsCheck)
                                bids.add(bookList.get(i).bookID);
                        }
                        BookInfoPopWindows bookInfoPopWindows = new BookInfoPopWindows(getActivity(), 3, getFragmentManager(), new BookInfoPopWindows.onItemClick() {
                            @Override
                            public void OnClick(String type) {

                            }
                        }, bids);
                        bookInfoPopWindows.show();
                    } else
                        ToastUtils.showShort(getActivity(), "请选择书籍");
                }
                if (type.equals("书单")) {
                    if (isSelect()) {
                        // bids and names are filled in step, so index i of both lists refers to
                        // the same checked book.
                        List<String> bids = new ArrayList<>();
                        List<String> names = new ArrayList<>();
                        for (int i = 0; i < bookList.size(); i++)
                            if (bookList.get(i).IsCheck) {
                                bids.add(bookList.get(i).bookID);
                                names.add(bookList.get(i).mName);
                            }
                            AddBookListWindows addBookListWindows = new AddBookListWindows(getActivity(), new AddBookListWindows.onItemClick() {
                            @Override
                            public void OnClick(String type) {

                            }
                        }, bids, names);
                        addBookListWindows.show();
                    } else
                        ToastUtils.showShort(getActivity(), "请选择书籍");
                }
                if (type.equals("分享")) {
                    ToastUtils.toastShow(getActivity(), "分享");
                }
            }
        });
        re_qikan.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        qikanCommonAdapter = new CommonAdapter<Book>(getActivity(), R.layout.localbook_item, bookList) {
            @Override
            protected void convert(ViewHolder holder, Book book, int position) {
                // Binds one cell: cover, title, a progress bar reset to 0, checkbox visibility
                // from isEdit and the check state from the book's IsCheck.
                ImageView img_book = holder.getView(R.id.img_book);
                Glide.with(getActivity()).load(book.mCoverUrl).diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(img_book);
                holder.setText(R.id.tv_book_name, book.mName);
                holder.setProgress(R.id.progress_bar, 0);
                RelativeLayout rlProgress = holder.getView(R.id.rl_progress);
                if (isEdit)
                    holder.setVisible(R.id.rl_check, true);
                else
                    holder.setVisible(R.id.rl_check, false);
                holder.setChecked(R.id.checkbox, book.IsCheck);
                // Stores the book's download URL on the reused cell, so a listener registered for
                // an earlier book can tell through isBound that the cell now shows another book.
                holder.itemView.setTag(R.id.rl_progress, book.downUrl);
                // The progress area is shown only while a task for this URL exists among the
                // downloads not yet finished.
                DownloadTask task = getTask(book.downUrl);
                if (task != null) {
                    rlProgress.setVisibility(View.VISIBLE);
                    task.register(new ListDownloadListener(book.downUrl, holder));
                } else
                    rlProgress.setVisibility(View.GONE);
            }
        };
        re_qikan.setAdapter(qikanCommonAdapter);
        qikanCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The clicked view is the item view, so its own checkbox is set directly instead
                // of redrawing the whole grid.
                CheckBox ckb = view.findViewById(R.id.checkbox);

                if (isEdit) {
                    // In edit mode a tap toggles the check and recounts, e.g. two books checked
                    // and a third tapped gives 已选择 3 本.
                    bookList.get(position).IsCheck = !bookList.get(position).IsCheck;
                    ckb.setChecked(bookList.get(position).IsCheck);
                    popWindow.setTextTitle("已选择 " + getSelcet() + " 本");
                } else {
                    Book book = bookList.get(position);
                    ReaderUtil.readeBook(getActivity(), book);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A long press always checks the pressed book, even when not yet in edit mode, and
                // then turns edit mode on.
                bookList.get(position).IsCheck = true;
                qikanCommonAdapter.notifyDataSetChanged();
                isEdit = true;
                if (isEdit) {
                    // The isShow checks keep a further long press during edit mode from opening
                    // the bars a second time.
                    if (!popWindow.isShow()) {
                        popWindow.show();
                        popWindow.setTextAll("全选(" + bookList.size() + ")");
                        popWindow.setTextTitle("已选择 " + getSelcet() + " 本");
                    }
                    if (!popWindowDo.isShow())
                        popWindowDo.show();
                    // Tells other EditEven subscribers that edit mode has started.
                    EditEven editEven1 = new EditEven();
                    editEven1.setEdit(true);
                    EventBus.getDefault().post(editEven1);
                }
                return true;
            }
        });
    }
    private void refreshShelf() {
        // The loaded books are copied into bookList rather than replacing it, so the adapter,
        // built on this same list, sees them.
        ArrayList<Book> arrayList = ShelvesDataManager.getBookListByType(getActivity(), Constants.Resource.BOOKTYPE.QIKAN);
        // On a null or empty result, only the empty-shelf text is shown, and bookList and the grid
        // are emptied.
        if (arrayList != null && arrayList.size() > 0) {
            tv_empty_shelf.setVisibility(View.GONE);
            bookList.clear();
            bookList.addAll(arrayList);
            qikanCommonAdapter.notifyDataSetChanged();
        } else {
            tv_empty_shelf.setVisibility(View.VISIBLE);
            bookList.clear();
            qikanCommonAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume brings in changes made to the stored shelf while the fragment
        // was not in front.
        refreshShelf();
    }
    private DownloadTask getTask(String tag) {
        // Restores tasks from all unfinished download records and returns the first whose progress
        // tag equals the given URL, or null when none matches or there are none.
        List<DownloadTask> taskList = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        for (int i = 0; i < taskList.size(); i++) {
            if (taskList.get(i).progress.tag.equals(tag))
                return taskList.get(i);
        }
        return null;
    }
    /**
     * Counts checked books for the 已选择 N 本 title, e.g. IsCheck true on 2 of 5 books returns 2.
     */
    private int getSelcet() {
        int select = 0;
        for (int i = 0; i < bookList.size(); i++) {
            if (bookList.get(i).IsCheck)
                select = select + 1;
        }
        return select;
    }
    private void setAllSelect() {
        for (int i = 0; i < bookList.size(); i++) {
            bookList.get(i).IsCheck = true;
        }
        qikanCommonAdapter.notifyDataSetChanged();
    }
    /**
     * Unlike setAllSelect, this does not redraw the grid; each caller calls notifyDataSetChanged
     * itself.
     */
    private void setNoSelect() {
        for (int i = 0; i < bookList.size(); i++) {
            bookList.get(i).IsCheck = false;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessge(String string) {
        Log.e("tag", "===>" + string);
        isEdit = false;
        if (popWindow.isShow())
            popWindow.dissMiss();
        if (popWindowDo.isShow())
            popWindowDo.dissMiss();
        setNoSelect();
        qikanCommonAdapter.notifyDataSetChanged();
    }
    private void DeteltBooks(Context context) {
        // Removing through the iterator lets the list shrink during the loop without a
        // ConcurrentModificationException.
        Iterator<Book> it = bookList.iterator();
        while (it.hasNext()) {
            Book book = it.next();
            if (book.IsCheck) {
                it.remove();
                // Each checked book is also deleted from the stored shelf, and its OkDownload
                // task, if one exists, is removed.
                ShelvesDataManager.deleteBook(context, book);
                DownloadTask task = OkDownload.getInstance().getTask(book.downUrl);
                if (task != null)
                    task.remove(true);
            }
        }
        qikanCommonAdapter.notifyDataSetChanged();
        // Relabels the bars from the shorter list; every checked book is gone, so the count is 0,
        // e.g. 5 books with 2 checked leaves 全选(3) and 已选择 0 本.
        popWindow.setTextAll("全选(" + bookList.size() + ")");
        popWindow.setTextTitle("已选择 " + getSelcet() + " 本");
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateView, so events no longer reach this fragment after
        // destruction.
        EventBus.getDefault().unregister(this);
        if (popWindow.isShow())
            popWindow.dissMiss();
        if (popWindowDo.isShow())
            popWindowDo.dissMiss();
        isEdit = false;
    }
    private boolean isSelect() {
        for (int i = 0; i < bookList.size(); i++) {
            if (bookList.get(i).IsCheck)
                return true;
        }
        return false;
    }
    private class ListDownloadListener extends DownloadListener {
        private ViewHolder holder;
        /**
         * tag is the book's download URL; the superclass keeps it as the tag field that isBound
         * reads.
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
            // Skips drawing when the cell has been rebound to a different book since this listener
            // was registered.
            if (!isBound())
                return;
            // fraction runs from 0 to 1 and is cut down to a whole percent, e.g. 0.456 gives 45
            // and the text 45%.
            holder.setProgress(R.id.progress_bar, (int) (progress.fraction*100));
            holder.setText(R.id.tv_progress,(int) (progress.fraction*100)+"%");
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Hides the progress area when the download finishes, again only if the cell still
            // shows this URL.
            if (isBound())
                holder.setVisible(R.id.rl_progress, false);

        }

        @Override
        public void onRemove(Progress progress) {
        }

        /**
         * Compares the URL this listener was built with against the URL convert last stored on the
         * cell.
         */
        private boolean isBound() {
            return tag.equals(holder.itemView.getTag(R.id.rl_progress));
        }
    }
}
