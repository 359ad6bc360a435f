/*
 * Shows the user's books as a three-column grid padded with empty cells, tracks their downloads
 * and plays a flip-and-zoom animation before opening a finished book. Broadcasts and a content
 * observer on the download provider pass book updates to `handler`, which finds each cell by the
 * book's mOrder, used as the cell's view id, and updates its progress bar, cover or state.
 * LoadCoverTask decodes covers off the main thread, and an LruCache measured in kilobytes keeps
 * them. A popup menu picks one of three shelf styles, stored on the application object, and
 * toggles edit mode, where tapping a book asks to delete it. onAttach registers the receiver and
 * observer, and onDetach and onDestroy remove them.
 */
package com.talvonix.product.shelf.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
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

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.book.ReaderUtil;
import com.talvonix.product.book.bean.Book;
import com.talvonix.product.digital.Constants;
import com.talvonix.product.shelf.ContentScaleAnimation;
import com.talvonix.product.shelf.Rotate3DAnimation;
import com.talvonix.product.shelf.ShelvesDataManager;
import com.talvonix.product.shelf.Utils;
import com.talvonix.product.util.ImageCache;
import com.talvonix.product.util.ImageResizer;
import com.talvonix.product.util.RecyclingBitmapDrawable;
import com.talvonix.product.util.ScreenAdapter;
import com.talvonix.product.util.ToastUtils;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

public class BookFragement extends Fragment implements View.OnClickListener {

	private static final String TAG = BookFragement.class.getSimpleName();

	View view;
	PopupWindow popupWindow;

	/**
	 * Number of grid columns. getCount pads the cell count to a multiple of this value.
	 */
	private static final int ROW_COUNT = 3;

	/**
	 * Share of the VM's maximum heap given to the cover cache, applied in onCreateView.
	 */
	private static final float MEM_CACHE_SIZE_PERCENT = 0.05f;

	private static final long WAIT_TIME = 2000L;
	/**
	 * book list
	 */
	private List<Book> bookList;

	/**
	 * Cover cache keyed by the cover file path. Its sizes are in kilobytes, as set by sizeOf.
	 */
	private LruCache<String, BitmapDrawable> mMemoryCache;

	/**
	 * Shared by all instances and read lazily from resources. Zero means not yet loaded.
	 */
	public static int COVER_WIDTH;
	public static int COVER_HEIGHT;

	/**
	 * get cover width.
	 */
	private int getCoverWidth() {
		// Zero is the "not loaded" marker, so the dimension is read once and then reused by every
		// later decode.
		if (0 == COVER_WIDTH) {
			COVER_WIDTH = getResources().getDimensionPixelSize(
					R.dimen.shelf_cover_width);
		}
		return COVER_WIDTH;
	}

	/**
	 * get cover height.
	 */
	private int getCoverHeight() {
		if (0 == COVER_HEIGHT) {
			COVER_HEIGHT = getResources().getDimensionPixelSize(
					R.dimen.shelf_cover_height);
		}
		return COVER_HEIGHT;
	}

	/**
	 * Static, so the grid is shared across fragment instances. refreshShelf, the handler and
	 * queryDownloadStatus all look up cells through it.
	 */
	private static GridView gv;

	/**
	 * Message codes used as Message.what by `handler`. The "action_progress" broadcast passes its
	 * "type" extra straight through as the code, so senders must use these values.
	 */
	public static final int MSG_START_DOWNLOAD = 100004;

	public static final int MSG_PROGRESS = 100005;

	public static final int MSG_DOWN_OVER = 100006;

	public static final int MSG_DOWN_HIDEBTN = 100007;

	public static final int MSG_BOOK_PAUSE = 100008;

	public static final int MSG_TRY_TO_DELETE = 100009;

	public static final int MSG_COVER_DOWNLOAD_OVER = 100011;

	/**
	 * True from onCreateView until onDestroyView.
	 */
	public boolean isRunning = false;

	/**
	 * Set only while refreshShelf runs on the main thread.
	 */
	public boolean isDrawing = false;

	private DownloadProgressReceiver receiver;

	private IntentFilter filter;

	/**
	 * Static, so edit mode carries over to a newly created fragment. getView, the item click
	 * listener and the popup's label all read it.
	 */
	private static boolean isEditable = false;

	private long lastTime = 0;

	ImageView imgCover;

	ImageView imglogo;

	ImageView btn_plus;

	FrameLayout dummyBook;

	/**
	 * Length, in milliseconds, of both the flip and the zoom in handlerBook.
	 */
	public static final int ANIMATION_DURATION = 1000;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Set before the cached-view check, so a fragment whose view is reused is marked running
		// again too.
		isRunning = true;
		// The inflated view is kept after onDestroyView, so a later call returns it without
		// rebuilding the grid, adapter or cache.
		if (view != null) {
			return view;
		}
		view = inflater.inflate(R.layout.v2_fragement_shelf_book, container,
				false);
		btn_plus = (ImageView) view.findViewById(R.id.btn_plus);
		// gv must be assigned before updateStyle, because updateStyle ends in refreshShelf, which
		// sets the adapter on gv.
		gv = (GridView) view.findViewById(R.id.gv_shelf);
		updateStyle();
		// Gives the cache size in kilobytes: maxMemory times 0.05, divided by 1024. Example: a 64
		// MB heap gives 67108864 * 0.05 / 1024 ≈ 3277 KB. The cache is created after updateStyle,
		// which is why loadImage checks mMemoryCache for null.
		final int memClass = Math
				.round(1024 * Runtime.getRuntime().maxMemory() / 1024 * MEM_CACHE_SIZE_PERCENT / 1024);
		mMemoryCache = new LruCache<String, BitmapDrawable>(memClass) {

			@Override
			protected void entryRemoved(boolean evicted, String key,
					BitmapDrawable oldValue, BitmapDrawable newValue) {
				if (RecyclingBitmapDrawable.class.isInstance(oldValue)) {
					// The removed entry is a recycling drawable, so notify it
					// that it has been removed from the memory cache
					((RecyclingBitmapDrawable) oldValue).setIsCached(false);
				}
			}

			@Override
			protected int sizeOf(String s, BitmapDrawable bind) {
				// Entry size is in kilobytes to match the capacity unit. A bitmap under 1 KB
				// counts as 1, so every entry uses some of the budget.
				int size = ImageCache.getBitmapSize(bind) / 1024;
				return size == 0 ? 1 : size;
			}
		};
		btn_plus.setOnClickListener(this);
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Listens for new-book, progress and cover-finished broadcasts. The observer watches every
		// URI under the download provider's my_downloads path, because notifyForDescendants is
		// true.
		receiver = new DownloadProgressReceiver();
		filter = new IntentFilter();
		filter.addAction("action_new_book");
		filter.addAction("action_progress");
		filter.addAction("android.intent.action.cover_download_over");
		activity.registerReceiver(receiver, filter);
		activity.getContentResolver().registerContentObserver(
				Uri.parse("content://downloads/my_downloads"), true, downloadObserver);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (receiver != null) {
			// Clearing the cache drops the drawables, and evictAll calls entryRemoved for each
			// one, so recycling drawables get marked as uncached.
			getActivity().unregisterReceiver(receiver);
			receiver = null;
		}

		if (mMemoryCache != null) {
			mMemoryCache.evictAll();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Hides the dummy book, cover and logo left over from the opening animation when the user
		// comes back from the reader. The delayed runnable in handlerBook may not have run yet.
		if(dummyBook!= null){
			dummyBook.setVisibility(View.GONE);
			dummyBook.clearAnimation();
		}

		if(imgCover!= null){
			imgCover.setVisibility(View.GONE);
			imgCover.clearAnimation();
		}

		if(imglogo!= null){
			imglogo.setVisibility(View.GONE);
		}
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		isRunning = false;
		// Clears the whole "choice" preferences file each time the view is destroyed.
		getActivity().getSharedPreferences("choice", getActivity().MODE_PRIVATE).edit().clear().commit();//清空
		saveBookState();
		// 将书架的缓存 数据刷新
		ShelvesDataManager.resetBookList();
	}

	/**
	 * the book which is downloading,set state to pause,except pause book
	 */
	private void saveBookState() {
		List<Book> bookList = ShelvesDataManager.getBookList(getActivity());
		Iterator<Book> iterator = bookList.iterator();
		while (iterator.hasNext()) {
			Book book = iterator.next();
			// Both a running download and a book already at -2 are set to -2 and saved. The pause
			// branch of onClick uses the same value.
			if (book.state == Book.DOWNLOADING
					|| book.state == -2) {
				book.state = -2;
				ShelvesDataManager.saveBookState(getActivity(), book);
			}
		}
	}

	private int rightshelf = 0;
	private int midshelf = 0;
	private int leftshelf = 0;
	private int rightdock = 0;
	private int middock = 0;
	private int leftdock = 0;
	private int shelvesbg = R.color.common_bg;

	private void refreshShelf() {
		// Rebuilds the adapter from the current style and the book list filtered to the book type.
		// It runs after a style change, a mode toggle, a deletion and a new-book broadcast.
		isDrawing = true;
		gv.setBackgroundResource(shelvesbg);
		bookList = ShelvesDataManager.getBookListByType(getActivity(),
				Constants.Resource.TYPE.BOOK);
		gv.setAdapter(new BookItemAdapter());
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// getItem returns null for padding cells, so a tap on an empty slot does nothing.
				String b_id = (String) parent.getItemAtPosition(position);
				if (b_id == null) {
					return;
				}
				Book book = ShelvesDataManager.getBookByID(getActivity(), b_id);
				// In edit mode a tap sends the book to `handler`, which shows the delete
				// confirmation. Otherwise only a fully downloaded book starts the opening
				// animation.
				if (isEditable) {
					if (book != null) {
						handler.obtainMessage(MSG_TRY_TO_DELETE, book)
								.sendToTarget();
					}
					return;
				} else {
					if (book != null && book.state == Book.DOWNLOAD_SUCCESS) {
						clickBook = book;
						BookOpenH h = new BookOpenH();
						h.book = clickBook;
						Rect r = new Rect();

						// Records the cell's visible rectangle and its position on screen, so
						// handlerBook can lay the dummy book exactly over the tapped cell.
						view.getLocalVisibleRect(r);
						h.r = r;

						view.getLocationOnScreen(h.location);
						Message msg = new Message();
						msg.obj = h;
						handlerBook.sendMessage(msg);
					}
				}
			}
		});

		isDrawing = false;
	}

	/**
	 * edit shelf
	 *
	 * @param view
	 */
	public void edit(View view) {
		// Toggles edit mode and rebuilds the grid, so every cell shows or hides its delete badge.
		isEditable = !isEditable;
		refreshShelf();
	}

	/**
	 * item view holder
	 */
	private static class ViewHolder {


		private FrameLayout flContent;

		public ImageView ivAction;
		public ImageView ivDelete;
		public ProgressBar pb;
		private ImageView ivCover;
		public ViewHolder(View v) {
			ivCover = (ImageView) v
					.findViewById(R.id.iv_cover_book_item_shelf);
			pb = (ProgressBar) v.findViewById(R.id.pb_book_item);
			ivAction = (ImageView) v.findViewById(R.id.iv_action_book_item);
			ivDelete = (ImageView) v.findViewById(R.id.iv_delete_book_item);
			flContent = (FrameLayout) v.findViewById(R.id.fl_content);

		}
	}

	/**
	 * Runs on the main thread. Each message carries a Book in obj, and its cell is found with
	 * gv.findViewById(book.mOrder). If the cell is not on screen, the message is dropped after a
	 * log line.
	 */
	public Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			adaper = new BookItemAdapter();
			Book book = (Book) msg.obj;
			View bookItemView = gv.findViewById(book.mOrder);
			if (bookItemView == null) {
				Log.d("continue", "find bookItemView null,book title="
						+ book.mName);
				return;
			}

			ViewHolder holder = (ViewHolder) bookItemView.getTag();
			switch (msg.what) {
				case MSG_PROGRESS:
					ProgressBar pb = holder.pb;
					// Scales the fraction held in mCurrentRate to the bar's range. Example: max
					// 100 and rate 0.42 give progress 42.
					pb.setProgress((int) (pb.getMax() * book.mCurrentRate));
					break;
				case MSG_START_DOWNLOAD:
					break;
				case MSG_TRY_TO_DELETE: {
					try {
						// Resource lookups and dialog creation are wrapped in try/catch, so a
						// failure here is only logged.
						new AlertDialog.Builder(getActivity())
								.setIcon(
										getResources().getDrawable(
												android.R.drawable.ic_dialog_info))
								.setTitle(
										getResources().getString(R.string.tip))
								.setMessage(
										String.format(getResources()
														.getString(
																R.string.confirm_to_delete),
												book.mName))
								.setNegativeButton(
										getResources().getString(
												R.string.cancel), null)
								.setPositiveButton(
										getResources().getString(
												R.string.delete),
										new MyDialogListener(book)).create()
								.show();
					} catch (Exception e) {
						Log.e("mouee", "弹出错误提示异常", e);
					}
				}
				break;
				case MSG_DOWN_OVER:

					// The cell is refreshed whatever the final state is. The success toast appears
					// only when the state is DOWNLOAD_SUCCESS.
					if (book.state == Book.DOWNLOAD_SUCCESS) {
						ToastUtils.showLong(getActivity(), "下载成功");
					}

					setBookItemView(book, holder, isEditable);
					break;
				case MSG_COVER_DOWNLOAD_OVER:
					// 加载封面
					new LoadCoverTask(holder.ivCover)
							.execute(book.mCoverPath);
					break;
			}
		}

		;
	};

	/**
	 * Decodes a cover file in the background, scaled to the cover dimensions. On the main thread
	 * it stores the result in mMemoryCache under the file path and sets it on the target view if
	 * that view still exists.
	 */
	private class LoadCoverTask extends AsyncTask<String, Void, BitmapDrawable> {
		private final WeakReference<ImageView> imageViewReference;
		private String data;

		public LoadCoverTask(ImageView imageView) {
			// Use a WeakReference to ensure the ImageView can be garbage
			// collected
			imageViewReference = new WeakReference<>(imageView);
		}

		@Override
		protected BitmapDrawable doInBackground(String... params) {
			// The path is kept in a field because onPostExecute needs it as the cache key.
			data = params[0];

			final Bitmap bitmap = decodeSampledBitmapFromFile(String.valueOf(data), getCoverWidth(),
					getCoverHeight());
			BitmapDrawable drawable = null;
			if (null != bitmap) {
				// Before Honeycomb, a RecyclingBitmapDrawable is used, and entryRemoved notifies
				// it when it leaves the cache.
				drawable = Utils.hasHoneycomb() ? new BitmapDrawable(
						getResources(), bitmap) : new RecyclingBitmapDrawable(
						getResources(), bitmap);
			}
			return drawable;
		}

		@Override
		protected void onPostExecute(BitmapDrawable bitmap) {
			// Once complete, see if ImageView is still around and set bitmap.
			if (bitmap != null) {
				mMemoryCache.put(data, bitmap);
				final ImageView imageView = imageViewReference.get();
				if (imageView != null) {
					imageView.setImageDrawable(bitmap);
				}
			}
			super.onPostExecute(bitmap);
		}

		private Bitmap decodeSampledBitmapFromFile(String fileName,
												   int reqWidth, int reqHeight) {
			final BitmapFactory.Options options = new BitmapFactory.Options();

			// The first pass reads only the image size, and calculateInSampleSize picks a
			// downsampling factor from it. The second pass decodes the full image at that reduced
			// size.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(fileName, options);
			options.inSampleSize = ImageResizer.calculateInSampleSize(options,
					reqWidth, reqHeight);
			options.inJustDecodeBounds = false;
			return BitmapFactory.decodeFile(fileName, options);

		}

	}



	/**
	 * refresh cover by url
	 *
	 * @param url
	 * @param v
	 */
	private void loadImageCover(String url, ImageView v) {
		// Always decodes from the file and skips the cache lookup that loadImage does. The opening
		// animation uses it.
		if (url == null) {
			return;
		}
		LoadCoverTask task = new LoadCoverTask(v);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
	}

	/**
	 * Uses the cached cover for this path if there is one. Otherwise it starts a LoadCoverTask on
	 * the thread pool, which fills the cache when it finishes.
	 */
	private void loadImage(String url, ImageView v) {
		if (url == null) {
			return;
		}
		BitmapDrawable bitmapDrawable = null;
		if (null != mMemoryCache) {
			bitmapDrawable = mMemoryCache.get(url);
		}
		if (null != bitmapDrawable) {
			v.setImageDrawable(bitmapDrawable);
			Log.d("shelf_cover", "get " + url);
		} else {
			LoadCoverTask task = new LoadCoverTask(v);
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
			Log.d("shelf_cover", "load " + url);
		}
	}


	/**
	 * sync item.
	 *
	 * @param book
	 * @param holder
	 * @param isEditModel
	 */
	private void setBookItemView(Book book, ViewHolder holder,
								 boolean isEditModel) {
		// A recycled padding cell may have been hidden by setEmptyItemView, so content is made
		// visible again here.
		holder.flContent.setVisibility(View.VISIBLE);
		// set cover
		File file = book.mCoverPath == null ? null : new File(book.mCoverPath);
		// A book put on the shelf has no local cover path (null), and that or a missing file
		// leaves the cover view unchanged.
		if (file != null && file.exists()) {
			loadImage(book.mCoverPath, holder.ivCover);
		}

		if (isEditModel) {
			holder.ivDelete.setVisibility(View.VISIBLE);
		} else {
			holder.ivDelete.setVisibility(View.INVISIBLE);
		}
		// pause or downloading
		if (book.state != Book.DOWNLOAD_SUCCESS) {
			holder.pb.setVisibility(View.VISIBLE);
			holder.ivAction.setTag(book);

		} else {
			holder.pb.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * set empty view
	 *
	 * @param holder
	 */
	private void setEmptyItemView(ViewHolder holder) {
		// INVISIBLE keeps the padding cell's space, so the grid rows stay even.
		holder.flContent.setVisibility(View.INVISIBLE);
	}

	BookItemAdapter adaper;

	class BookItemAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Pads to whole rows and to at least five rows. Examples: 7 books give (2 + 1) * 3 =
			// 9, raised to 15; 16 books give 18; no books give 0, raised to 15.
			int size = 0;
			// pad to full rows, at least five rows
			if (bookList.size() % ROW_COUNT == 0) {
				size = bookList.size() ;
			} else {
				size = (bookList.size() / ROW_COUNT + 1) * ROW_COUNT;
			}

			if (size < ROW_COUNT * 5) {
				size = ROW_COUNT * 5;
			}
			return size ;
		}

		@Override
		public Object getItem(int position) {
			// Positions past the book list are padding cells and return null. The click listener
			// relies on this.
			if (position >= bookList.size()) {
				return null;
			}
			return bookList.get(position).bookID;
		}

		@Override
		public long getItemId(int position) {
			if (position >= bookList.size()) {
				return 0;
			}
			return bookList.get(position).mOrder;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Standard view recycling. A new cell is inflated only when no old one is passed in,
			// and its ViewHolder is stored as its tag.
			if (convertView == null) {
				convertView = View.inflate(getActivity(),
						R.layout.book_item_shelf, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}


			if (position >= bookList.size()) {
				setEmptyItemView(holder);
			} else {

				Book book = bookList.get(position);

				setBookItemView(book, holder, isEditable);
				// The cell's view id becomes the book's mOrder. That is how `handler` and
				// queryDownloadStatus find a book's cell later.
				convertView.setId(book.mOrder);

			}
			ImageView imgdock = ((ImageView) convertView
					.findViewById(R.id.imgdock));
			// The dock image under each cell uses the middock drawable picked by updateStyle.
			imgdock.setImageResource(middock);

			ViewGroup.LayoutParams params = imgdock
					.getLayoutParams();
			params.height =ViewGroup.LayoutParams.WRAP_CONTENT;

			return convertView;
		}

	}

	private Book clickBook;



	/**
	 * Carries everything handlerBook needs to start the opening animation: the book, the visible
	 * rectangle of the tapped cell and its screen position.
	 */
	public static class BookOpenH implements Serializable {
		public Book book;
		public Rect r;
		int [] location = new int[2];
	}

	/**
	 * Places the shared dummy book over the tapped cell and loads the cover into it. The cover
	 * flips while it grows to fill the screen, and when that ends the reader opens.
	 */
	public Handler handlerBook = new Handler() {

		public void handleMessage(android.os.Message msg) {
			final BookOpenH bookH = (BookOpenH)msg.obj;
			final Book book = bookH.book;
			Rect r= bookH.r;
			dummyBook = (FrameLayout) getActivity().findViewById(R.id.dummyBook);
			imgCover = (ImageView) getActivity().findViewById(R.id.dummyCover);
			imglogo = (ImageView) getActivity().findViewById(R.id.imglogo);
			dummyBook.bringToFront();
			dummyBook.getLayoutParams().width = r.width();
			dummyBook.getLayoutParams().height = r.height();
			dummyBook.setX(bookH.location[0]);
			dummyBook.setY(bookH.location[1]);
			loadImageCover(book.mCoverPath,imgCover);
			AccelerateInterpolator ipl = new AccelerateInterpolator();
			// Picks the larger of the width and height ratios, so the dummy book covers the whole
			// screen. Example: a 1080x1920 screen and a 300x400 cell give 3.6 and 4.8, so 4.8 is
			// used.
			float toXscale = (float) ScreenAdapter.getInstance(getActivity()).getDeviceWidth() / (float)r.width();
			float toYscale = (float) ScreenAdapter.getInstance(getActivity()).getDeviceHeight() / (float)r.height();
			float scaleValue = toYscale;
			if (toXscale > toYscale) {
				scaleValue = toXscale;
			}
			float startValue = 0, endValue = 180;
			AnimationSet as = new AnimationSet(true);
			// Turns the cover from 0 to -180 degrees during the zoom. The flip and the scale share
			// one AnimationSet, so they run on imgCover together.
			Rotate3DAnimation rotation = new Rotate3DAnimation(startValue, -endValue,
					0, 0, scaleValue, true);
			rotation.setInterpolator(ipl);
			rotation.setDuration(ANIMATION_DURATION);
			rotation.setFillAfter(true);

			Animation am = new ScaleAnimation(1, toXscale, 1, toYscale);
			as.addAnimation(rotation);
			as.addAnimation(am);
			am.setFillAfter(true);
			as.setFillAfter(true);
			ContentScaleAnimation ct =   new ContentScaleAnimation(1,scaleValue,1,scaleValue,0, 0, false);
			ct.setInterpolator(ipl);
			ct.setDuration(ANIMATION_DURATION);
			ct.setFillAfter(true);
			dummyBook.clearAnimation();
			dummyBook.startAnimation(ct);
			// Puts both animations back in forward direction when their getMReverse() flag is set.
			if(ct.getMReverse()){
				ct.reverse();
			}
			if(rotation.getMReverse()){
				rotation.reverse();
			}
			imgCover.clearAnimation();
			imgCover.startAnimation(as);
			dummyBook.setVisibility(View.VISIBLE);
			imgCover.setVisibility(View.VISIBLE);
			as.setAnimationListener(new Animation.AnimationListener(){

				@Override
				public void onAnimationStart(Animation arg0) {
					dummyBook.setVisibility(View.VISIBLE);
					imgCover.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					// Before the reader opens, the book is looked up again by ID, so the stored
					// copy is used and not the one captured at click time.
					getActivity().overridePendingTransition(android.R.anim.fade_in,  android.R.anim.fade_out);
					Book b = ShelvesDataManager.getBookByID(getActivity(), book.bookID);
					ReaderUtil.readeBook(getActivity(), b);
					imglogo.setVisibility(View.VISIBLE);
					imglogo.bringToFront();

					final Runnable runnable = new Runnable() {
						@Override
						public void run() {
							if (dummyBook != null) {
								dummyBook.setVisibility(View.GONE);
								dummyBook.clearAnimation();
							}

							if (imgCover != null) {
								imgCover.setVisibility(View.GONE);
								imgCover.clearAnimation();
							}

							if (imglogo != null) {
								imglogo.setVisibility(View.GONE);
							}
						}
					};
					// Posts to this handler, so 500 ms after the reader opens the dummy book,
					// cover and logo are hidden and their animations cleared.
					postDelayed(runnable,500);
				}
				@Override
				public void onAnimationRepeat(Animation arg0) {
				}});
		};
	};


	/**
	 * Runs when the user confirms a deletion. A book still downloading is marked DELETED, and its
	 * DownloadManager job is removed if it has an ID above zero. Then the book is deleted and the
	 * grid rebuilt.
	 */
	private class MyDialogListener implements DialogInterface.OnClickListener {
		private Book mBook;

		public MyDialogListener(Book book) {
			mBook = book;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// 如果正在下载,先取消
			if (mBook.state == Book.DOWNLOADING) {
				mBook.state = Book.DELETED;
				DownloadManager downloadMgr = (DownloadManager) getActivity()
						.getSystemService(getActivity().DOWNLOAD_SERVICE);
				if (mBook.downLoadId > 0) {
					downloadMgr.remove(mBook.downLoadId);
				}
			}
			// 删除
			ShelvesDataManager.deleteBook(getActivity(), mBook);

			refreshShelf();
		}
	}

	@Override
	public void onClick(View v) {
		// Serves the plus button, the popup menu items and each cell's action button.
		switch (v.getId()) {
			case R.id.btn_plus:
				setMenuPop(view);
				break;
			case R.id.dialog_menu_default_bg:
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				// Each style item stores its index (0, 1 or 2) on the application object.
				// updateStyle reads it back and rebuilds the grid.
				ReaderApplication.getInstace().shelfstyle = 0;
				updateStyle();
				break;
			case R.id.dialog_menu_actual_bg:
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				ReaderApplication.getInstace().shelfstyle = 1;
				updateStyle();
				break;
			case R.id.dialog_menu_yellow_bg:
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				ReaderApplication.getInstace().shelfstyle = 2;
				updateStyle();
				break;
			case R.id.dialog_menu_edit:
				// edit passes in the fragment's root view. The popup is closed after the grid has
				// been rebuilt.
				edit(view);
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				break;
			case R.id.dialog_menu_cancel:
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				break;
			// 开始下载或暂停下载
			case R.id.iv_action_book_item:
				Book book = (Book) v.getTag();
				ImageView btn = (ImageView) v;
				// Switches between pausing and resuming, changing the button icon to match. Only
				// resuming sends MSG_START_DOWNLOAD, and `handler` only looks up the cell for that
				// code.
				if (book.state == Book.DOWNLOADING) {
					book.state = -2;
					btn.setImageResource(R.drawable.continue_book_download);
				} else {
					book.state = Book.DOWNLOADING;
					Log.d(TAG, "action continue download");
					btn.setImageResource(R.drawable.pause_book_download);
					handler.obtainMessage(MSG_START_DOWNLOAD, book)
							.sendToTarget();
				}
				break;
			default:
				break;
		}

	}


	/**
	 * 侧滑菜单
	 *
	 * @param parentV
	 */
	public void setMenuPop(View parentV) {
		// Builds a full-width popup menu. Its item labels reflect the current edit mode.
		View vMenuLayout = View.inflate(getActivity(),
				R.layout.lt_dialog_shelves_menu, null);
		RelativeLayout vaPopLayout = (RelativeLayout) vMenuLayout
				.findViewById(R.id.dialog_upload_head_image_empty);
		LinearLayout vaPop = (LinearLayout) vMenuLayout
				.findViewById(R.id.dialog_upload_head_image_content);
		// 菜单子项点击事件
		vMenuLayout.findViewById(R.id.dialog_menu_default_bg)
				.setOnClickListener(this);
		vMenuLayout.findViewById(R.id.dialog_menu_actual_bg)
				.setOnClickListener(this);
		vMenuLayout.findViewById(R.id.dialog_menu_yellow_bg)
				.setOnClickListener(this);
		vMenuLayout.findViewById(R.id.dialog_menu_edit)
				.setOnClickListener(this);
		vMenuLayout.findViewById(R.id.dialog_menu_cancel)
				.setOnClickListener(this);
		vMenuLayout.findViewById(R.id.dialog_menu_default_bg)
				.setOnClickListener(this);
		TextView editView = (TextView) vMenuLayout
				.findViewById(R.id.dialog_menu_edit);
		if (isEditable) {
			editView.setText(R.string.menu_edit_cancel);
		} else {
			editView.setText(R.string.menu_edit);
		}

		popupWindow = new PopupWindow(vMenuLayout);

		int wid = ScreenAdapter.getInstance(getActivity()).getDeviceWidth();

		popupWindow.setWidth(wid);

		popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		// PopupWindow needs a background drawable for outside touches and the back key to dismiss
		// it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.PopupAnimation);

		popupWindow.showAtLocation(parentV, Gravity.NO_GRAVITY, 0, 0);
		popupWindow.update();
		vaPop.setAnimation(AnimationUtils.loadAnimation(getActivity(),
				R.anim.slide_in_top));
		// A tap on the empty area around the menu content closes the popup.
		vaPopLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});


	}

	private void updateStyle() {
		// Maps the stored index to drawables and the grid background. Any value other than 0, 1 or
		// 2 keeps the previous choices. It always ends by rebuilding the grid.
		int style = ReaderApplication.getInstace().shelfstyle;
		if (style == 0) {
			rightshelf = R.drawable.rightshelf01;
			midshelf = R.drawable.midshelf01;
			leftshelf = R.drawable.leftshelf01;
			rightdock = R.drawable.docklan;
			middock = R.drawable.docklan;
			leftdock = R.drawable.docklan;
			shelvesbg = R.color.common_bg;
		} else if (style == 1) {
			rightshelf = R.drawable.rightshelf;
			midshelf = R.drawable.midshelf;
			leftshelf = R.drawable.leftshelf;
			rightdock = R.drawable.rightdock;
			middock = R.drawable.middock;
			leftdock = R.drawable.leftdock;
			shelvesbg = R.drawable.shelves_bg1;
		} else if (style == 2) {
			rightshelf = R.drawable.rightshelf02;
			midshelf = R.drawable.midshelf02;
			leftshelf = R.drawable.leftshelf02;
			rightdock = R.drawable.rightdock;
			middock = R.drawable.middock;
			leftdock = R.drawable.leftdock;
			shelvesbg = R.drawable.leftshelf02;
		}
		refreshShelf();
	}

	private class DownloadProgressReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// A new book rebuilds the grid only when the "type" extra matches one of the two book
			// type constants.
			if ( "action_new_book".equals(action)) {
				String resourceType = intent.getStringExtra("type");
				if (Constants.Resource.TYPE.BOOK.equals(resourceType)
						|| Constants.Resource.BOOKTYPE.BOOK.equals(resourceType)) {
					refreshShelf();
				}

			} else if (intent.getAction().equals("updateStyle")) {
				updateStyle();

			} else if ( "action_progress".equals(action)) {
				// The "type" extra is passed straight on as the handler's message code. Books not
				// found by ID are ignored.
				int what = intent.getIntExtra("type", 0);
				String bookId = intent.getStringExtra("bookID");
				Book b = ShelvesDataManager.getBookByID(getActivity(), bookId);
				if (b != null) {
					handler.obtainMessage(what, b).sendToTarget();
				}

			} else if ( "android.intent.action.cover_download_over".equals(action)) {
				String bookId = intent.getStringExtra("bookID");
				Book b = ShelvesDataManager.getBookByID(getActivity(), bookId);
				if (b != null) {
					handler.obtainMessage(MSG_COVER_DOWNLOAD_OVER, b)
							.sendToTarget();
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The observer is removed here and not in onDetach, which only removes the receiver.
		getActivity().getContentResolver().unregisterContentObserver(
				downloadObserver);
	}

	DownloadChangeObserver downloadObserver = new DownloadChangeObserver(new Handler());

	class DownloadChangeObserver extends ContentObserver {

		public DownloadChangeObserver(Handler handler) {
			super(handler);
		}

		/**
		 * Any change to the download provider rechecks every book in Utils.loadingBookList.
		 */
		@Override
		public void onChange(boolean selfChange) {
			for (Book book : Utils.loadingBookList) {
				queryDownloadStatus(book);//查询 book的下载状态
			}
		}
	}

	private void queryDownloadStatus(Book book) {
		// Only books whose cell is attached to the grid are checked, so scrolled-off books get no
		// updates.
		View item = gv.findViewById(book.mOrder);
		if (item == null) {
			return;
		}
		if(item.getTag() == null){
			return;
		}
		ViewHolder holder = (ViewHolder) (item.getTag());
		ProgressBar pb = holder.pb;
		DownloadManager downloadManager = (DownloadManager) getActivity()
				.getSystemService(getActivity().DOWNLOAD_SERVICE);
		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(book.downLoadId);
		Cursor c = downloadManager.query(query);
		if (c != null && c.moveToFirst()) {
			int status = c.getInt(c
					.getColumnIndex(DownloadManager.COLUMN_STATUS));
			int totalSize = c.getInt(c
					.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
			int curSize = c.getInt(c
					.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
			Log.i("links", "cur size is " + curSize + "total size is "
					+ totalSize);
			int current = 0;
			// Converts bytes downloaded into the bar's range. Example: 512 of 2048 bytes with max
			// 100 gives 25.
			current = (int) ((double) curSize * pb.getMax() / totalSize);

			Log.i("links", "cur size is " + curSize + "total size is "
					+ totalSize);

			switch (status) {
				case DownloadManager.STATUS_PAUSED:
					// Paused downloads only refresh the cell. Running downloads update the bar. A
					// failed download is removed from DownloadManager, the user is told, and the
					// book is deleted from the shelf.
					setBookItemView(book, holder, isEditable);
					break;
				case DownloadManager.STATUS_PENDING:
					Log.v("links", "STATUS_PENDING");
					break;
				case DownloadManager.STATUS_RUNNING:

					Log.v("links", "STATUS_RUNNING");
					holder.pb.setProgress(current);
					break;
				case DownloadManager.STATUS_SUCCESSFUL:
					Log.v("links", "STATUS_SUCCESSFUL");
					break;
				case DownloadManager.STATUS_FAILED:
					Log.v("tag", "STATUS_FAILED");

					downloadManager.remove(book.downLoadId);
					ToastUtils.showLong(getActivity(), "下载失败");
					ShelvesDataManager.deleteBook(getActivity(), book);
					break;
			}

			// The cursor is closed only when a row was found.
			c.close();
		}
	}

}
