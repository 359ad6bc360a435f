/*
 * Shows the periodical-type books from ShelvesDataManager as a three-column grid shelf padded with
 * blank cells, and lets the user open them, delete them or pause and resume their downloads.
 * onCreateView inflates the layout once and calls updateStyle, which picks the dock image and
 * background from the application's shelfstyle and then calls refreshShelf to reload the list and
 * install a new adapter. A broadcast receiver registered in onAttach also calls refreshShelf when
 * a new periodical arrives, and the delete dialog calls it after removing a book. The edit flag,
 * the grid and the cover sizes are static, so every instance of this fragment shares them. Header,
 * popup menu and download-icon clicks all go through onClick.
 */
package com.talvonix.product.shelf.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.book.bean.Book;
import com.talvonix.product.digital.Constants;
import com.talvonix.product.shelf.ShelvesDataManager;
import com.talvonix.product.shelf.Utils;
import com.talvonix.product.util.ImageResizer;
import com.talvonix.product.util.RecyclingBitmapDrawable;
import com.talvonix.product.util.ScreenAdapter;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;

public class QikanFragement extends Fragment implements View.OnClickListener{
	/**
	 * Root view cached by onCreateView so later calls return the same hierarchy.
	 */
	View view;
	/**
	 * book的表格GridView
	 */
	private static GridView gv;

	/**
	 * 将数据库的资源表示层书籍列表集中起来
	 */
	private List<Book> bookList;
	/**
	 * Static, so edit mode outlives the instance; the adapter reads it to show delete badges and
	 * the item click listener reads it to choose deletion over opening.
	 */
	private static boolean isEditable = false;
	ImageView btn_plus;
	/**
	 * The most recently shown menu popup; onClick dismisses it when a menu item is chosen.
	 */
	PopupWindow popupWindow;

	/**
	 * Sent as what, with the Book in obj, when a cell is tapped in edit mode; handleMessage reads
	 * only obj.
	 */
	public static final int MSG_TRY_TO_DELETE = 100009;// 尝试删除书籍
	/**
	 * 一行放几本书
	 */
	private static final int ROW_COUNT = 3;
	public boolean isRunning = false;
	public boolean isDrawing = false;
	/**
	 * Dock image drawn under each cell, and the grid background; updateStyle assigns both, and a
	 * shelfstyle outside 0 to 2 leaves them at their previous values.
	 */
	private int middock = 0;
	private int shelvesbg = R.color.common_bg;
	/** 书籍封面图片宽 */
	public static int COVER_WIDTH = 0;
	/** 书籍封面图片高 */
	public static int COVER_HEIGHT = 0;
	/**
	 * 弹出删除书籍的确认对话框
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// msg.obj must be a Book, since the cast happens before the try block.
			final Book book = (Book) msg.obj;
			// 过滤非本界面的消息
			if (gv.findViewById(book.mOrder) == null) {
				return;
			}
			try {
				// Only the positive button acts, through MyDialogListener, which deletes the book
				// and rebuilds the shelf; any exception while building or showing the dialog is
				// logged and no dialog appears.
				AlertDialog builder = new AlertDialog.Builder(getActivity())
						.setIcon(
								getResources().getDrawable(
										android.R.drawable.ic_dialog_info))
						.setTitle(getResources().getString(R.string.tip))
						.setMessage(
								String.format(
										getResources().getString(
												R.string.confirm_to_delete),
										book.mName))
						.setNegativeButton(
								getResources().getString(R.string.cancel), null)
						.setPositiveButton(
								getResources().getString(R.string.delete),
								new MyDialogListener(book)).create();
				builder.show();
			} catch (Exception e) {
				Log.e("mouee", "弹出错误提示异常", e);
			}
		};
	};
	/**
	 * Created and registered in onAttach, unregistered and nulled in onDetach.
	 */
	DownloadProgressReceiver receiver;
	private IntentFilter filter;
	private Book clickBook;

	/**
	 * Because view is cached, a recreated fragment view returns the old hierarchy without
	 * reinflating or refreshing the shelf; isRunning is still set on every call.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		isRunning = true;
		if (view != null) {
			return view;
		}
		view = inflater
				.inflate(R.layout.v2_fragement_shelf_qikan, container, false);
		btn_plus = (ImageView) view.findViewById(R.id.btn_plus);

		gv = (GridView) view.findViewById(R.id.gv_shelf);

		updateStyle();
		btn_plus.setOnClickListener(this);

		return view;
	}

	/**
	 * Reads the dimension once and caches it in a static field, where 0 means not read yet;
	 * LoadCoverTask calls this from its worker thread.
	 */
	private int getCoverWidth() {
		if (COVER_WIDTH == 0) {
			COVER_WIDTH = getResources().getDimensionPixelSize(
					R.dimen.shelf_cover_width);
		}
		return COVER_WIDTH;
	}

	private int getCoverHeight() {
		if (COVER_HEIGHT == 0) {
			COVER_HEIGHT = getResources().getDimensionPixelSize(
					R.dimen.shelf_cover_height);
		}
		return COVER_HEIGHT;
	}

	/**
	 * Listens for "action_new_book" on the host activity for as long as the fragment is attached;
	 * the receiver ignores broadcasts whose type is not QIKAN.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		receiver = new DownloadProgressReceiver();
		filter = new IntentFilter();
		filter.addAction("action_new_book");
		activity.registerReceiver(receiver, filter);
	}

	@Override
	public void onDetach() {
		// Nulling receiver after unregistering means a later detach with no receiver skips the
		// unregister call.
		super.onDetach();
		if (receiver != null) {
			this.getActivity().unregisterReceiver(receiver);
		}
		receiver = null;
	}

	/**
	 * Reloads the QIKAN book list, applies the current background, replaces the adapter and
	 * reinstalls the item listener. It uses gv, so onCreateView must already have run;
	 * updateStyle, the delete dialog and the receiver call it.
	 */
	private void refreshShelf() {
		isDrawing = true;
		gv.setBackgroundResource(shelvesbg);
		this.bookList = ShelvesDataManager.getBookListByType(getActivity(),
				Constants.Resource.TYPE.QIKAN);

		gv.setAdapter(new BookItemAdapter());

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// getItem gives the bookID, or null for a padding cell, so taps on blank cells
				// stop here.
				String bookId = (String) parent.getItemAtPosition(position);
				if (bookId == null) {
					return;
				}
				// The book is looked up again by id, so its state is the stored one rather than
				// the list copy's.
				Book book = ShelvesDataManager.getBookByID(getActivity(), bookId);
				if (isEditable) {// 编辑模式
					if (book != null) {// 弹出删除对话框
						handler.obtainMessage(MSG_TRY_TO_DELETE, book)
								.sendToTarget();
					}
				} else {// 非编辑模式
					if (book == null) {
						return;
					}
					// Only fully downloaded books open on a tap; other states are handled through
					// the action icon.
					if (book.state == Book.DOWNLOAD_SUCCESS) {
						 clickBook = book;
						 BookOpenH bookOpen = new  BookOpenH();
						 bookOpen.book = clickBook;
						 // The tapped cell's visible local rect and on-screen position go with the
						 // book in a BookOpenH message to handlerBook.
						 Rect r = new Rect();
						 view.getLocalVisibleRect(r);
						 bookOpen.r = r;
						 view.getLocationOnScreen(bookOpen.location);
						 Message message = new Message();
						 message.obj = bookOpen;
						 QikanFragement.this.handlerBook.sendMessage(message);
					}
				}
			}
		});
		isDrawing = false;
	}
	/**
	 * Carries the book to open, the cell's visible rect in its own coordinates, and the cell's
	 * screen x and y in location[0] and location[1].
	 */
	public static class BookOpenH implements Serializable{
		public Book book;
		public Rect r;
		int[] location = new int[2];
	}
	public Handler handlerBook = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		};
	};

	/**
	 * Flips the static edit flag and makes the grid rebind its cells so delete badges appear or
	 * vanish; an adapter must already be set on gv.
	 */
	public void edit(View v) {
		/**
		 * 需要改变编辑模式
		 */
		QikanFragement.isEditable = !QikanFragement.isEditable;
		((BaseAdapter) gv.getAdapter()).notifyDataSetChanged();
	}

	/**
	 * 设置数据加载器
	 */
	class BookItemAdapter extends BaseAdapter {
		public BookItemAdapter() {
		}

		@Override
		public int getCount() {
			// With 7 books, mod is 1, so count is (7/3+1)*3 = 9, then raised to 15; with 16 books
			// the count is 18; with 15 it stays 15.
			int mod = bookList.size() % ROW_COUNT;
			int count = 0;
			/**
			 * 如果mod==0说明书籍数量是ROW_COUNT的整数倍，否则补齐到ROW_COUNT的下一个整数倍；
			 * 至少显示15个格子
			 */
			if (mod == 0) {
				count = bookList.size();
			} else {
				count = (bookList.size() / ROW_COUNT + 1) * ROW_COUNT;
			}
			return count < 15 ? 15 : count;
		}

		@Override
		public Object getItem(int position) {
			// Positions past the list are padding cells and yield null, which the click listener
			// treats as empty.
			return position >= bookList.size() ? null : bookList.get(position).bookID;
		}

		@Override
		public long getItemId(int position) {
			// Book cells report the book's mOrder as their id; padding cells report 0.
			return position >= bookList.size() ? 0 : bookList.get(position).mOrder;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// 优化convertView
			ViewHolder holder = null;
			// A new cell inflates book_item_shelf and stores its holder in the tag; a recycled
			// cell reuses that holder.
			if (convertView == null) {
				// 只要创建一个ViewHolder
				convertView = View.inflate(getActivity(),
						R.layout.book_item_shelf, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				// 取出ViewHolder对象进行复用
				holder = (ViewHolder) convertView.getTag();
			}
			if (position >= bookList.size()) {// 空白块
				setEmptyItemView(holder);
			} else {// 书籍
				Book book = bookList.get(position);
				setBookItemView(book, holder, isEditable);
				// Giving the cell the book's mOrder as its id lets the delete handler confirm the
				// cell is in this grid with gv.findViewById(book.mOrder).
				convertView.setId(book.mOrder);
			}
			((ImageView) convertView.findViewById(R.id.imgdock))
					.setImageResource(middock);
			((ImageView) convertView.findViewById(R.id.imgdock))
					.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			return convertView;
		}
	}

	/**
	 * 加载封面图片的线程
	 */
	private class LoadCoverTask extends AsyncTask<String, Void, BitmapDrawable> {
		/**
		 * A weak reference lets a cell that is gone by the time the decode finishes be collected;
		 * onPostExecute then skips it.
		 */
		private final WeakReference<ImageView> imageViewReference;
		private String data;

		public LoadCoverTask(ImageView imageView) {
			imageViewReference = new WeakReference<ImageView>(imageView);
		}

		/**
		 * Decodes the cover on a worker thread, sampled toward the cover size, and wraps it as a
		 * RecyclingBitmapDrawable below Honeycomb; a failed decode returns null, so the
		 * placeholder stays.
		 */
		@Override
		protected BitmapDrawable doInBackground(String... params) {
			data = params[0];
			Bitmap bitmap = decodeSampledBitmapFromFile(String.valueOf(data),
					getCoverWidth(), getCoverHeight());
			final BitmapDrawable drawable;
			if (bitmap != null) {
				if (Utils.hasHoneycomb()) {
					drawable = new BitmapDrawable(getResources(), bitmap);
				} else {
					drawable = new RecyclingBitmapDrawable(getResources(),
							bitmap);
				}
			} else {
				drawable = null;
				return drawable;
			}
			return drawable;
		}

		@Override
		protected void onPostExecute(BitmapDrawable value) {
			final ImageView imageView = imageViewReference.get();
			if (value != null && imageView != null) {
				imageView.setImageDrawable(value);
			}
			super.onPostExecute(value);
		}

		/**
		 * The first pass, with inJustDecodeBounds set, fills only the image's size without
		 * allocating pixels; calculateInSampleSize uses that size to choose a divisor, and the
		 * flag must be cleared or the second pass would return no bitmap either.
		 */
		private Bitmap decodeSampledBitmapFromFile(String filename,
				int reqWidth, int reqHeight) {
			// 先对物理的文件进行一次decode
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(filename, options);

			// 设置缩放比例
			options.inSampleSize = ImageResizer.calculateInSampleSize(options,
					reqWidth, reqHeight);

			// 将options.inJustDecodeBounds设回false
			options.inJustDecodeBounds = false;
			return BitmapFactory.decodeFile(filename, options);
		}
	}

	/**
	 * Caches the child views of one book_item_shelf cell so recycled cells skip the lookups.
	 */
	private static class ViewHolder {

		private ImageView ivCover;
		/**
		 * 下载进度
		 */
		public ProgressBar pb;
		/**
		 * 下载状态图标,状态包括：还未开始下载---显示下载按钮；暂停下载----显示继续下载按钮，正在下载----显示暂停下载按钮
		 * 下载完成---空
		 */
		public ImageView ivAction;
		/**
		 * 删除
		 */
		public ImageView ivDelete;
		/**
		 * 整个条目容器
		 */
		private FrameLayout flContent;

		public ViewHolder(View view) {
			this.ivCover = (ImageView) view
					.findViewById(R.id.iv_cover_book_item_shelf);
			this.pb = (ProgressBar) view.findViewById(R.id.pb_book_item);
			this.ivAction = (ImageView) view
					.findViewById(R.id.iv_action_book_item);
			this.ivDelete = (ImageView) view
					.findViewById(R.id.iv_delete_book_item);
			this.flContent = (FrameLayout) view
					.findViewById(R.id.fl_content);
		}
	}

	/**
	 * Each call starts its own task on the shared thread pool, so several covers decode at once; a
	 * null path starts nothing.
	 */
	private void loadImage(String url, ImageView imageView) {
		if (url == null) {
			return;
		}
		LoadCoverTask task = new LoadCoverTask(imageView);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
		Log.d("shelf_cover", "load " + url);
	}

	private void setBookItemView(final  Book book, ViewHolder holder,
			boolean isEditable) {
		// A recycled cell may come from a padding slot or another book, so visibility and cover
		// are reset before binding.
		holder.flContent.setVisibility(View.VISIBLE);
		holder.ivCover.setImageResource(R.drawable.cover);
		// A book put on the shelf has no local cover path (null), and that or a missing file keeps
		// the placeholder.
		if (book.mCoverPath != null && new File(book.mCoverPath).exists()) {
			loadImage(book.mCoverPath, holder.ivCover);
		}
		holder.pb.setMax(1000);
		if (isEditable) {
			holder.ivDelete.setVisibility(View.VISIBLE);
		} else {
			holder.ivDelete.setVisibility(View.INVISIBLE);
		}
		// Any state other than DOWNLOAD_SUCCESS shows the progress bar and action icon: the pause
		// image while DOWNLOADING, the continue image otherwise.
		if (book.state != Book.DOWNLOAD_SUCCESS) {
			holder.pb.setVisibility(View.VISIBLE);
			holder.ivAction.setVisibility(View.VISIBLE);
			// The icon's tag holds the book so onClick knows which download to pause or start.
			holder.ivAction.setTag(  book);
			if (book.state == Book.DOWNLOADING) {
				holder.ivAction
						.setImageResource(R.drawable.pause_book_download);
			} else {
				holder.ivAction
						.setImageResource(R.drawable.continue_book_download);
			}
			holder.ivAction.setOnClickListener(this);
		} else {
			holder.pb.setVisibility(View.INVISIBLE);
			holder.ivAction.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Only the content is hidden, so the padding cell keeps its size and its dock image and the
	 * grid row stays full.
	 */
	private void setEmptyItemView(ViewHolder holder) {
		holder.flContent.setVisibility(View.INVISIBLE);

	}

	/**
	 * One handler serves the header button, every popup menu item and the cells' download icons.
	 * Menu items close the popup first.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
	    case R.id.btn_plus:
			// The fragment's root view is the anchor for the popup.
			setMenuPop(view);
			break;

		case R.id.dialog_menu_edit:
			edit(view);
			if(popupWindow!=null){
				popupWindow.dismiss();
			}
			break;
		
		case R.id.dialog_menu_default_bg:
			if(popupWindow!=null){
				popupWindow.dismiss();
			}
			// The style lives on the application object, so it is kept after this fragment goes
			// away; updateStyle then reloads the shelf with it.
			ReaderApplication.getInstace().shelfstyle = 0;
			updateStyle();
			break;
		case R.id.dialog_menu_actual_bg:
			if(popupWindow!=null){
				popupWindow.dismiss();
			}
			ReaderApplication.getInstace().shelfstyle = 1;
			updateStyle();
			break;
		
		case R.id.dialog_menu_cancel:
			if(popupWindow!=null){
				popupWindow.dismiss();
			}
			break;	
		case R.id.dialog_menu_yellow_bg:
			if(popupWindow!=null){
				popupWindow.dismiss();
			}
			ReaderApplication.getInstace().shelfstyle = 2;
			updateStyle();
			break;
		// 开始下载或暂停下载
		case R.id.iv_action_book_item:
			// This is the book object bound to the cell, so its state change shows in the current
			// list until the next refresh reloads it.
			Book book = (Book) v.getTag();
			// The book's task, by the tag and address Utils.download gives it. A downloading book is
			// paused (-2); any other state is set back to downloading (0) and its task started.
			DownloadTask task = OkDownload.request(book.downUrl, book.downUrl);
			if (book.state == Book.DOWNLOADING) {
				book.state = -2;
				((ImageView) v).setImageResource(R.drawable.continue_book_download);
				task.pause();
			} else {
				book.state = Book.DOWNLOADING;
				((ImageView) v).setImageResource(R.drawable.pause_book_download);
				task.start();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * On confirm, a DOWNLOADING book is first set to DELETED, then removed through
	 * ShelvesDataManager and the shelf is rebuilt so its cell disappears.
	 */
	private class MyDialogListener implements DialogInterface.OnClickListener {
		private Book mBook;

		public MyDialogListener(Book book) {
			mBook = book;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (mBook.state == Book.DOWNLOADING) {
				mBook.state = Book.DELETED;
			}
			ShelvesDataManager.deleteBook(getActivity(), mBook);
			refreshShelf();
		}

	}

	/**
	 * 收到新书广播时刷新期刊书架
	 */
	private class DownloadProgressReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("action_new_book".equals(action)) {
				// Only broadcasts whose "type" extra equals QIKAN rebuild this shelf.
				String type = intent.getStringExtra("type");
				if (Constants.Resource.TYPE.QIKAN.equals(type)) {
					refreshShelf();
				}
			}

		}

	}

	/**
	 * Builds a full-width, full-height popup anchored at the top whose items route to this
	 * fragment's onClick; the edit item's label reflects the current mode, and tapping the empty
	 * area dismisses it. Being focusable and having a background drawable lets outside touches and
	 * Back close it.
	 */
	public void setMenuPop(final View view) {
		View contentView = View.inflate(getActivity(),
				R.layout.lt_dialog_shelves_menu, null);
		RelativeLayout dialog_upload_head_image_empty = (RelativeLayout) contentView
				.findViewById(R.id.dialog_upload_head_image_empty);
		LinearLayout dialog_upload_head_image_content = (LinearLayout) contentView
				.findViewById(R.id.dialog_upload_head_image_content);
		contentView.findViewById(R.id.dialog_menu_default_bg).setOnClickListener(
				this);
		contentView.findViewById(R.id.dialog_menu_actual_bg).setOnClickListener(
				this);
		contentView.findViewById(R.id.dialog_menu_yellow_bg).setOnClickListener(
				this);
		contentView.findViewById(R.id.dialog_menu_edit).setOnClickListener(
				this);
		contentView.findViewById(R.id.dialog_menu_cancel).setOnClickListener(
				this);
		contentView.findViewById(R.id.dialog_menu_default_bg).setOnClickListener(
				this);
		TextView dialog_menu_edit = (TextView) contentView.findViewById(R.id.dialog_menu_edit);
		if(isEditable){
			dialog_menu_edit.setText(R.string.menu_edit_cancel);
		}else{
			dialog_menu_edit.setText(R.string.menu_edit);
		}

		popupWindow = new PopupWindow(contentView);

		int width = ScreenAdapter.getInstance(getActivity()).getDeviceWidth();
		popupWindow.setWidth(width);
		popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		popupWindow.showAtLocation(view, Gravity.TOP, 0, 0);

		popupWindow.update();

		dialog_upload_head_image_content.setAnimation(AnimationUtils
				.loadAnimation(getActivity(), R.anim.slide_in_top));
		dialog_upload_head_image_empty
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						popupWindow.dismiss();
					}
				});
	}

	/**
	 * Maps shelfstyle 0, 1 and 2 to a dock image and background, then refreshShelf applies the
	 * background and the new adapter redraws the docks.
	 */
	private void updateStyle() {
		if (ReaderApplication.getInstace().shelfstyle == 0) {
			middock = R.drawable.docklan;
			shelvesbg = R.color.common_bg;
		} else if (ReaderApplication.getInstace().shelfstyle == 1) {
			middock = R.drawable.middock;
			shelvesbg = R.drawable.shelves_bg1;
		} else if (ReaderApplication.getInstace().shelfstyle == 2) {
			middock = R.drawable.middock;
			shelvesbg = R.drawable.leftshelf02;
		}
		refreshShelf();
	}

}
