/*
 * Shows the shelf books that have finished downloads as a list of albums, and lets the user select
 * and delete them. ininData joins the shelf list from ShelvesDataManager with the finished
 * download tasks by bookID, refills bookList and updates the count line. It runs when the view is
 * created and again whenever the fragment becomes visible. Edit mode rests on isEdit and on each
 * DownBook's show and check flags: the header clicks set them, the adapter draws a checkbox from
 * them, and DownEven events on the EventBus can close edit mode from outside.
 */
package com.talvonix.product.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.talvonix.product.R;
import com.talvonix.product.activity.DownBookInfoActivity;
import com.talvonix.product.base.ui.BaseFragment;
import com.talvonix.product.bean.DownBook;
import com.talvonix.product.bean.DownEven;
import com.talvonix.product.book.bean.Book;
import com.talvonix.product.shelf.ShelvesDataManager;
import com.talvonix.product.widget.AlertDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownFinishFragment extends BaseFragment implements View.OnClickListener {

	@Bind(R.id.rc_finish)
	RecyclerView				rc_finish;
	@Bind(R.id.tv_count)
	TextView				tv_count;
	@Bind(R.id.tv_empty)
	TextView				tv_empty;
	@Bind(R.id.ln_mag)
	TextView				ln_mag;
	@Bind(R.id.check_all)
	CheckBox				check_all;
	@Bind(R.id.ln_all)
	LinearLayout ln_all;
	@Bind(R.id.tv_cancle)
	TextView tv_cancle;
	@Bind(R.id.rl_top)
	RelativeLayout rl_top;
	@Bind(R.id.rl_edit)
	RelativeLayout rl_edit;
	@Bind(R.id.tv_delet)
	TextView			tv_delet;
	private int				type;
	private CommonAdapter<DownBook> commonAdapter;
	private List<DownloadTask> downList = new ArrayList<>();
	/**
	 * Finished tasks as read by the latest ininData call.
	 */
	private List<DownloadTask> restore;
	/**
	 * Backing list of the adapter; it is cleared and refilled in place and never reassigned, so
	 * the adapter always sees the current rows.
	 */
	private List<DownBook> bookList = new ArrayList<>();
	/**
	 * True while the views are bound. setUserVisibleHint reloads only then, since ininData
	 * touches the adapter and the text views.
	 */
	private boolean isCreat=false;// 视图是否已创建
	/**
	 * When true, item taps toggle selection instead of opening the book; it is set by the ln_mag
	 * and tv_cancle clicks and by onEdit.
	 */
	public boolean isEdit = false;
	private List<Book> newBookList = new ArrayList<>();
	public static DownFinishFragment newInstance(Bundle bundle) {
		DownFinishFragment finishFragment = new DownFinishFragment();
		finishFragment.setArguments(bundle);
		return finishFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_down_finish, container, false);
		ButterKnife.bind(this, view);
		// Undone in onDestroyView. Until then, onEdit receives DownEven posts.
		EventBus.getDefault().register(this);
		isCreat = true;
		rc_finish.setLayoutManager(new LinearLayoutManager(getActivity()));
		commonAdapter = new CommonAdapter<DownBook>(getActivity(), R.layout.down_finish_item, bookList) {
			@Override
			protected void convert(ViewHolder holder, DownBook t, int position) {
				// A row's checkbox appears only while its DownBook is in show state, which
				// entering edit mode turns on for every row.
				if (t.isShow()){
					holder.setVisible(R.id.checkbox,true);
				}else {
					holder.setVisible(R.id.checkbox,false);
				}
				holder.setChecked(R.id.checkbox,t.isCheck());
				ImageView img_book = holder.getView(R.id.book_img);
				Glide.with(getActivity()).load(t.getImaUrl()).placeholder(R.mipmap.book_default).into(img_book);
				holder.setText(R.id.book_title,t.getName());
				holder.setText(R.id.book_summary,t.getCount()+"集");
			}
		};
		commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				// In edit mode a tap flips that row's selection and refreshes the delete count;
				// otherwise it opens DownBookInfoActivity with the row's bookId and bookName.
				if (isEdit){
					bookList.get(position).setCheck(!bookList.get(position).isCheck());
					commonAdapter.notifyDataSetChanged();
					setSelectCount();
				}else {
					Bundle bundle = new Bundle();
					bundle.putString("bookId",bookList.get(position).getBookId());
					bundle.putString("bookName",bookList.get(position).getName());
					readyGo(DownBookInfoActivity.class,bundle);
				}
			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
				return false;
			}
		});
		rc_finish.setAdapter(commonAdapter);
		ininData();
		return view;
	}

	private void ininData() {
		bookList.clear();
		ArrayList<Book> shelfBooks = ShelvesDataManager.initBookList(getActivity());
		restore = OkDownload.restore(DownloadManager.getInstance().getFinished());
		// Each shelf book collects every finished task whose extra1 Book has the same non-null
		// bookID, and a book with no match gets no row. Example: with three shelf books, of which
		// only one has two finished tasks, the result is one row with count 2.
		for (int i = 0; i < shelfBooks.size(); i++) {
			DownBook downBook = new DownBook();
			downBook.setBookId(shelfBooks.get(i).bookID);
			downBook.setImaUrl(shelfBooks.get(i).mCoverUrl);
			List<Book> newBookList = new ArrayList<>();
			for (int j = 0; j < restore.size(); j++) {
				Book book = (Book) restore.get(j).progress.extra1;
				if (book!=null&&shelfBooks.get(i).bookID!=null&&book.bookID!=null&&shelfBooks.get(i).bookID.equals(book.bookID)) {
						// The name is set only on a match, so it stays unset for exactly the books
						// that are never added.
						downBook.setName(shelfBooks.get(i).mName);
						newBookList.add(book);
					}
				}
			downBook.setBookList(newBookList);
			downBook.setCount(newBookList.size());
			if (downBook.getBookList().size()>0){
				bookList.add(downBook);
			}
		}
		commonAdapter.notifyDataSetChanged();
		if (bookList.size()>0) {
			tv_empty.setVisibility(View.GONE);
		}else {
			tv_empty.setVisibility(View.VISIBLE);
		}

		// The size sums all finished tasks, including any whose book is not on the shelf.
		long totalSize = 0l;
		for (int j = 0; j < restore.size(); j++) {
			totalSize+=restore.get(j).progress.totalSize;
		}
		tv_count.setText("共" + bookList.size() + "张专辑 (占内存"+bytes2kb(totalSize)+") ");
	}


	/**
	 * Divides by 1,048,576, rounding up to two decimals, and uses MB only when the result is above
	 * 1; otherwise it divides by 1024. Example: 3,145,728 bytes gives 3.0, so the result is
	 * "3.0MB"; 1,536 bytes gives 0.01 MB, so the KB path gives "1.5KB".
	 */
	public static String bytes2kb(long bytes) {
		BigDecimal filesize = new BigDecimal(bytes);
		BigDecimal megabyte = new BigDecimal(1024 * 1024);
		float returnValue = filesize.divide(megabyte, 2, BigDecimal.ROUND_UP)
				.floatValue();
		if (returnValue > 1)
			return (returnValue + "MB");
		BigDecimal kilobyte = new BigDecimal(1024);
		returnValue = filesize.divide(kilobyte, 2, BigDecimal.ROUND_UP)
				.floatValue();
		return (returnValue + "KB");
	}

	private void setSelectCount() {
		// Only rows that are both checked and shown are counted, so check flags left on a row
		// after cancel, when show is false, do not count.
		int count = 0;
		for (int i = 0; i < bookList.size(); i++) {
			if (bookList.get(i).isCheck() && bookList.get(i).isShow()) {
				count++;
			}
		}
		tv_delet.setText("删除(" + count + ")");
		tv_delet.setVisibility(View.VISIBLE);
		if (bookList.size() > 0) {
			tv_empty.setVisibility(View.GONE);
		} else {
			tv_empty.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregistering before unbind keeps onEdit from reaching views whose fields unbind sets to
		// null. Clearing isCreat stops setUserVisibleHint from reloading into those views.
		isCreat = false;
		EventBus.getDefault().unregister(this);
		ButterKnife.unbind(this);
	}


	///fragment可见时重新加载数据
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// ininData also runs in onCreateView, so a visible hint that arrives before the view
		// exists loses nothing.
		if (isVisibleToUser && isCreat) {
			ininData();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	@OnClick({R.id.ln_all,R.id.ln_mag,R.id.tv_cancle,R.id.tv_delet})
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.ln_all:
				// Flips the select-all box first, then shows every row and gives each row the
				// box's new state.
				check_all.setChecked(!check_all.isChecked());
				if (check_all.isChecked()){
					for(int i=0;i<bookList.size();i++){
						bookList.get(i).setShow(true);
						bookList.get(i).setCheck(true);
					}
				}else {
					for(int i=0;i<bookList.size();i++){
						bookList.get(i).setShow(true);
						bookList.get(i).setCheck(false);
					}
				}
				commonAdapter.notifyDataSetChanged();
				setSelectCount();
				break;
			case R.id.tv_cancle:
				// Cancel leaves edit mode here without posting an event and keeps each row's check
				// flag.
				isEdit = false;
				rl_edit.setVisibility(View.GONE);
				rl_top.setVisibility(View.VISIBLE);
				tv_delet.setVisibility(View.GONE);
				for(int i=0;i<bookList.size();i++){
					bookList.get(i).setShow(false);
				}
				commonAdapter.notifyDataSetChanged();

				break;
			case R.id.ln_mag:
				isEdit = true;
				DownEven even = new DownEven();
				even.setEdit(true);
				// This fragment is registered as well, so onEdit receives its own post and sets
				// isEdit to true again; other subscribers learn that editing has started.
				EventBus.getDefault().post(even);
				rl_edit.setVisibility(View.VISIBLE);
				rl_top.setVisibility(View.GONE);
				tv_delet.setVisibility(View.VISIBLE);
				for(int i=0;i<bookList.size();i++){
					bookList.get(i).setShow(true);
				}
				commonAdapter.notifyDataSetChanged();
				break;
			case R.id.tv_delet:
				// Deletion runs only from the dialog's positive button; the negative handler does
				// nothing.
				new AlertDialog(getActivity()).builder().setTitle("提示")
						.setMsg("您确定删除选中书籍?")
						.setNegativeButton("取消", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						}).setPositiveButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DeteltBooks(getActivity());
					}
				}).show();
				break;
		}
	}

	/**
	 * 退出编辑状态
	 */
	public void closeEdit(){
		// Unlike cancel, this also clears every check flag; it leaves isEdit as it is, since
		// onEdit has already set it.
		rl_edit.setVisibility(View.GONE);
		rl_top.setVisibility(View.VISIBLE);
		tv_delet.setVisibility(View.GONE);
		for(int i=0;i<bookList.size();i++){
			bookList.get(i).setShow(false);
			bookList.get(i).setCheck(false);
		}
		commonAdapter.notifyDataSetChanged();
	}

	private void DeteltBooks(Context context){
		List<DownloadTask> downTasks = OkDownload.restore(DownloadManager.getInstance().getAll());
		// Removing through the iterator lets rows be dropped while the list is being walked; only
		// rows that are both checked and shown are deleted.
		Iterator<DownBook> iterator = bookList.iterator();
		while (iterator.hasNext()){
			DownBook book = iterator.next();
			if (book.isCheck() && book.isShow()) {
				iterator.remove();
				Book book1=new Book();
				book1.bookID=book.getBookId();
				// The shelf entry is deleted through a Book that carries only the bookID.
				ShelvesDataManager.deleteBook(context, book1);
				//删除对应task
				DeletTask(book.getBookId());
			}
		}
		commonAdapter.notifyDataSetChanged();

		long totalSize = 0l;
		// This sum covers every task from getAll, read at the start of this method, not only the
		// finished ones that ininData uses.
		for (int j = 0; j < downTasks.size(); j++) {
			totalSize+=downTasks.get(j).progress.totalSize;
		}
		tv_count.setText("共" + bookList.size() + "张专辑 (占内存"+bytes2kb(totalSize)+") ");
		setSelectCount();
	}

	private void DeletTask(String bookID){
		List<DownloadTask> downTasks = OkDownload.restore(DownloadManager.getInstance().getAll());

			// Every task whose extra1 Book has the given bookID is removed, finished or not.
			for(int i = 0;i<downTasks.size();i++){
				Book book = (Book) downTasks.get(i).progress.extra1;
				if (book != null && book.bookID != null && book.bookID.equals(bookID)) {
					downTasks.get(i).remove(true);
				}
			}


	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEdit(DownEven even){
		// Runs on the main thread because closeEdit touches views; an event with edit set to false
		// closes edit mode and clears all selections.
		isEdit = even.isEdit();
		if (!isEdit) {
			closeEdit();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
