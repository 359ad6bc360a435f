/*
 * A GridView whose items at or after fixedCount can be long-pressed and dragged to new positions.
 * On a press, dispatchTouchEvent records the item, takes a bitmap copy of it and schedules
 * mLongClickRunnable. Moving out of the item or onto its delete zone cancels that runnable. When
 * it fires, the runnable hides the item and adds a floating mirror to the WindowManager. From then
 * on, onTouchEvent moves the mirror, onSwapItem reports each swap through OnChanageListener, and
 * mScrollRunnable scrolls near the edges. Lifting the finger removes the mirror. State is shared
 * through static fields and the adapter's static isLong and currentIndex. The adapters and the
 * click listener must be set before touches arrive, because the touch paths dereference them.
 */
package com.talvonix.product.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.home.ui.adapter.CustomAboveColumnAdapter;
import com.talvonix.product.home.ui.adapter.CustomUnderColumnAdapter;

/**
 * 长按后可拖动的GridView
 */
public class DragGridView extends GridView {
	private String TAG = "DragGridView";

	private CustomAboveColumnAdapter adapter;
	
	/**
	 * Positions below this value are neither draggable nor swap targets. The default is 0, so
	 * every item can move.
	 */
	private int fixedCount;
	private CustomUnderColumnAdapter underAdapter;
	private GridView underGridView;
	
	private boolean isLongClick = false; // 判断是否是长按
	private boolean isImageDelect = false;//判断是否点击了删除图标
	private boolean isTouchInItem = false;
	private long dragResponseMS = 1000; // 长按后响应的时间，毫秒
	private boolean isDrag = false; // 是否在拖动
	/**
	 * Static, so every instance shares it and outside code can read the current drag position.
	 */
	public static int mDragPosition; // 拖动条目的位置
	public static boolean status;
	private View mStartDragItemView = null; // 拖动条目的view
	private ImageView mDragImageView; // 我们拖着在屏幕上移动的view
	private Vibrator mVibrator; // 震动器
	private WindowManager mWindowManager; // windows窗口控制类
	private WindowManager.LayoutParams mWindowLayoutParams; // 用于控制拖动条目的显示的参数

	private Bitmap mDragBitmap; // 拖动的item的图像
	private int mDownX; // 按下的点的X坐标
	private int mDownY; // 按下的点的Y坐标

	private int mPoint2ItemLeft; // 按下的点到所在item的左边缘的距离
	private int mPoint2ItemTop; // 按下的点到所在item的上边缘的距离
	private int mOffset2Left; // 偏移量
	private int mOffset2Top; // 偏移量

	private int mStatusHeight; // 状态栏的高度

	private int mDownScrollBorder; // DragGridView自动向下滚动的边界值
	private int mUpScrollBorder;// DragGridView自动向上滚动的边界值

	private Handler mHandler = new Handler();

	private OnChanageListener onChanageListener; // 滑动监听

	// 初始化长按监听，用户到达响应
	private Runnable mLongClickRunnable = new Runnable() {

		// This runs only if no cancel removed it within dragResponseMS. Setting isDrag hands the
		// following moves to onTouchEvent. Setting the static isLong flag and notifying both
		// adapters makes them rebind. The mirror is built from the bitmap captured on ACTION_DOWN.
		@Override
		public void run() {
			if (mStartDragItemView != null) {
				isDrag = true; // 设置可以拖动
				mVibrator.vibrate(50); // 长按震动
				mStartDragItemView.setVisibility(View.INVISIBLE); // 隐藏该item
				Log.i(TAG, "长按了");
				isLongClick = true;
				CustomAboveColumnAdapter.isLong = true;
				adapter.notifyDataSetChanged();
				underAdapter.notifyDataSetChanged();
				// 根据我们按下的点显示item镜像
				createDragImage(mDragBitmap, mDownX, mDownY);
			}
		}
	};
	
	private Activity activity;

	// 拖动时自动滚动的速度
	private static final int speed = 20;

	// 构造函数
	public DragGridView(Context context, AttributeSet attrs) {
		// Chains to the three-argument constructor with defStyle 0.
		this(context, attrs, 0);
		activity = (Activity) context;
	}

	public void setContext(Context context) {
		activity = (Activity) context;
	}

	public void setGridViewAdapter(CustomAboveColumnAdapter adapter,
			CustomUnderColumnAdapter underAdapter) {
		this.adapter = adapter;
		this.underAdapter = underAdapter;
	}

	public void setUnderGridView(GridView underGridView,TextView tv){
		this.underGridView = underGridView;
		this.customTV = tv;
	}

	public DragGridView(Context context) {
		this(context, null);
		activity = (Activity) context;
	}

	/**
	 * A height cap in pixels, set only in the three-argument constructor. A value of 0 turns
	 * capping off; Integer.MAX_VALUE, used when the attribute is missing, never caps.
	 */
	private final int maxHeight;

	public DragGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if(attrs != null) {
            TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.dragGridView);
            maxHeight = arr.getDimensionPixelSize(0, Integer.MAX_VALUE);
            arr.recycle();
        } else {
        	maxHeight = 0;
        }
		// The context must be an Activity, because it is cast below and again inside
		// getStatusHeight.
		mVibrator = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
		mWindowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		mStatusHeight = getStatusHeight(context); // 获取状态栏的高度
		activity = (Activity) context;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
		Log.e("AAA", "AAAAA--maxHeight:" + this.maxHeight);
		// Example: a cap of 400 with an offered size of 900 yields 400 in the same measure mode.
		if(this.maxHeight > 0 && this.maxHeight < maxHeight) {
			int mode = MeasureSpec.getMode(heightMeasureSpec);
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(this.maxHeight, mode);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 设置回调接口
	 * 
	 * @param onChanageListener
	 */
	public void setOnChangeListener(OnChanageListener onChanageListener) {
		this.onChanageListener = onChanageListener;
	}

	/**
	 * 设置响应拖动的毫秒数 * @param dragResponseMS
	 */
	public void setDragResponseMS(long dragResponseMS) {
		this.dragResponseMS = dragResponseMS;
	}

	private int moveX; // 移动的x
	private int moveY; // 移动的y
	private int tempMoveX;
	private int tempMoveY;

	private ImageView ImageDelect;
	private TextView TextItem, customTV;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = (int) ev.getX();
			mDownY = (int) ev.getY();
			tempMoveX = mDownX;
			tempMoveY = mDownY;
			// 获取手指点击位置对应的GridView的item的position。小于零是没有点击到item

			Log.i(TAG, "mDownX===" + mDownX + "mDownY===" + mDownY);
			// pointToPosition returns INVALID_POSITION, which is -1, when the point is over no
			// item.
			mDragPosition = pointToPosition(mDownX, mDownY);
			Log.i(TAG, "mDragPosition===" + mDragPosition);

			// With a non-negative fixedCount, a press on a fixed item or on empty space (-1)
			// schedules no long press.
			if (mDragPosition >= fixedCount) {
				mHandler.postDelayed(mLongClickRunnable, dragResponseMS); // 长按后响应的时间
			}

			if (mDragPosition == AdapterView.INVALID_POSITION) {
				return super.dispatchTouchEvent(ev);
			}

			// getChildAt indexes only the visible children. For example, position 12 with first
			// visible position 8 gives child 4.
			mStartDragItemView = getChildAt(mDragPosition
					- getFirstVisiblePosition()); // 计算相对item的位置

			// 获取相对于该item的偏移量
			mPoint2ItemTop = mDownY - mStartDragItemView.getTop();
			mPoint2ItemLeft = mDownX - mStartDragItemView.getLeft();

			// Raw minus local coordinates gives the grid's offset on screen, used to place the
			// mirror in window coordinates.
			mOffset2Top = (int) (ev.getRawY() - mDownY);
			mOffset2Left = (int) (ev.getRawX() - mDownX);

			// Moves in the top quarter or bottom quarter start auto-scrolling. For example, a
			// height of 800 gives borders at 200 and 600.
			mDownScrollBorder = getHeight() / 4;
			mUpScrollBorder = getHeight() * 3 / 4;

			// 开启mDragItemView绘图缓存
			mStartDragItemView.setDrawingCacheEnabled(true);
			// 获取mDragItemView在缓存中的Bitmap对象
			mDragBitmap = Bitmap.createBitmap(mStartDragItemView
					.getDrawingCache());
			// 这一步很关键，释放绘图缓存，避免出现重复的镜像
			mStartDragItemView.destroyDrawingCache();

			break;
		case MotionEvent.ACTION_MOVE:
			int x1 = (int) ev.getX();
			int y1 = (int) ev.getY();
			tempMoveX = x1;
			tempMoveY = y1;
			Log.i(TAG, "tempMoveX===" + tempMoveX + "tempMoveY===" + tempMoveY);
			// Leaving the pressed item cancels a pending long press. Once the drag has started,
			// removing the runnable has no effect.
			if (!isTouchInItem(mStartDragItemView, x1, y1)) {
				mHandler.removeCallbacks(mLongClickRunnable);
			}
			if (isTouchInItemDel(mStartDragItemView, x1, y1)) {
				mHandler.removeCallbacks(mLongClickRunnable);
			}
			break;
		case MotionEvent.ACTION_UP:
			// Lifting the finger cancels both a pending long press and the auto-scroll chain.
			mHandler.removeCallbacks(mLongClickRunnable);
			mHandler.removeCallbacks(mScrollRunnable);
			int y = (int) ev.getY();

			// The tap test uses the last move position, or the down position if nothing moved,
			// rather than the lift point.
			if (!isLongClick && isTouchInItem(mStartDragItemView, tempMoveX, tempMoveY)) {
				Log.i(TAG, "不是长按，按在了itme上");
				//是不是按在了叉上
				if(isTouchInItemDel(mStartDragItemView, tempMoveX, tempMoveY)) {
					Log.i(TAG, "按在了叉上");
					underAdapter.notifyDataSetChanged();
				} else {
					//没有按在叉上
					Log.i(TAG, "没有按在了叉上");
					Log.i(TAG, "status===" + status);
					// status is a static flag set outside this class; only while it is false does
					// a tap count as an item click.
					if(!status) {
						CustomAboveColumnAdapter.isLong = false;
						Log.i(TAG, "按在了item上，应该跳转到NewsListActivity,mDragPosition===" + mDragPosition);
						// The tap fires only if the finger rose within 15 px vertically of the
						// press. For example, down at y=100 and up at y=112 clicks mDragPosition,
						// while up at y=120 does not.
						if (Math.abs(y - mDownY) <= 15) {
							mOnDragGridViewItemClickListener.OnDragGridViewItemClick(mDragPosition);
						}
					}else {						
						if(isImageDelect) {
							
						}else{
							
						}
					}
				}
				
			}
			// A tap outside the pressed item, not after a long press, clears the static isLong
			// flag and rebinds both adapters.
			if (!isLongClick && !isTouchInItem(mStartDragItemView, tempMoveX, tempMoveY)) {
				Log.i(TAG, "按在了别的地方");

				CustomAboveColumnAdapter.isLong = false;
				adapter.notifyDataSetChanged();
				underAdapter.notifyDataSetChanged();
			}
			break;
		}
		// The event always goes on to GridView, which also routes it to onTouchEvent below.
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Hit-tests the item's bounds in grid coordinates, with the edges included. A null view throws
	 * inside the try and yields false.
	 */
	private boolean isTouchInItem(View dragView, int x, int y) {
		try {
			int leftOffset = dragView.getLeft();
			int topOffset = dragView.getTop();
			Log.i(TAG, "dragView的左间距为：" + leftOffset + ",上间距为：" + topOffset);
			if (x >= leftOffset && x <= leftOffset + dragView.getWidth()) {
				if (y >= topOffset && y <= topOffset + dragView.getHeight()) {
					isTouchInItem = true;
				} else {
					isTouchInItem = false;
				}
			} else {
				isTouchInItem = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			isTouchInItem = false;
		}
		return isTouchInItem;
	}
	
	/**
	 * The delete zone is the strip at or right of left + textWidth - (imageWidth + 40) / 2, from
	 * the item's top down to top + height - textHeight. For example, textWidth 200 and imageWidth
	 * 40 put it at x ≥ left + 160. A height of 120 with textHeight 100 limits it to y ≤ top + 20.
	 * The check also stores the result in isImageDelect and caches the looked-up views in fields.
	 */
	private boolean isTouchInItemDel(View dragView, int x, int y) {
		try {
			ImageDelect = (ImageView) dragView.findViewById(R.id.custom_item_image);
			TextItem = (TextView) dragView.findViewById(R.id.custom_item_text);
			int leftOffset = dragView.getLeft();
			int topOffset = dragView.getTop();
			int height = dragView.getHeight();
			int textWidth = TextItem.getWidth();
			int textHeight = TextItem.getHeight();
			int imageWidth = ImageDelect.getWidth();
			int imageLeftSpaceToTopItem = 40;
			if(x < leftOffset + (textWidth - (imageWidth + imageLeftSpaceToTopItem)/2)) {
				isImageDelect = false;
			}else {
				if(y > topOffset + (height - textHeight)) {
					isImageDelect = false;
				}else {
					isImageDelect = true;
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
			isImageDelect = false;
		}
		return isImageDelect;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Input is consumed only during a drag with a live mirror. ACTION_UP ends the drag and
		// clears the long-press flag so later taps work again.
		if (isDrag && mDragImageView != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				moveX = (int) ev.getX();
				moveY = (int) ev.getY();
				// 拖动item
				onDragItem(moveX, moveY);
				break;
			case MotionEvent.ACTION_UP:
				onStopDrag();
				isDrag = false;
				Log.i(TAG, "不在长按了");
				isLongClick = false;
				break;
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 创建拖动的镜像
	 * 
	 * @param bm
	 * @param downX
	 *            按下的点相对父控件的X坐标
	 * @param downY
	 *            按下的点相对父控件的Y坐标
	 */
	private void createDragImage(Bitmap bm, int downX, int downY) {
		mWindowLayoutParams = new WindowManager.LayoutParams();
		mWindowLayoutParams.format = PixelFormat.TRANSLUCENT; // 图片之外其他地方透明
		mWindowLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		// Grab point minus the in-item offset gives the item's top-left in the grid. Adding the
		// grid's screen offset and subtracting the status bar height gives the window position.
		mWindowLayoutParams.x = downX - mPoint2ItemLeft + mOffset2Left;
		mWindowLayoutParams.y = downY - mPoint2ItemTop + mOffset2Top
				- mStatusHeight;
		mWindowLayoutParams.alpha = 0.55f; // 透明度
		mWindowLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		mWindowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

		// Not touchable and not focusable, so the mirror never intercepts the touches that drive
		// the drag.
		mWindowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

		mDragImageView = new ImageView(getContext());
		mDragImageView.setImageBitmap(bm);
		mWindowManager.addView(mDragImageView, mWindowLayoutParams);
	}

	/**
	 * 从界面上面移动拖动镜像
	 */
	private void removeDragImage() {
		// The null check makes a repeated call harmless. Nulling the field makes onTouchEvent stop
		// treating moves as a drag.
		if (mDragImageView != null) {
			mWindowManager.removeView(mDragImageView);
			mDragImageView = null;
		}
	}

	/**
	 * 拖动item，在里面实现了item镜像的位置更新，item的相互交换以及GridView的自行滚动
	 * @param moveX
	 * @param moveY
	 */

	private void onDragItem(int moveX, int moveY) {

		// Same placement formula as createDragImage, recomputed from the current finger position.
		mWindowLayoutParams.x = moveX - mPoint2ItemLeft + mOffset2Left;
		mWindowLayoutParams.y = moveY - mPoint2ItemTop + mOffset2Top
				- mStatusHeight;
		mWindowManager.updateViewLayout(mDragImageView, mWindowLayoutParams); // 更新镜像的位置

		onSwapItem(moveX, moveY);

		// Removing before posting keeps a single scroll chain pending, however many move events
		// arrive.
		mHandler.removeCallbacks(mScrollRunnable);
		mHandler.post(mScrollRunnable);
	}

	/**
	 * 当moveY的值大于向上滚动的边界值，触发GridView自动向上滚动 当moveY的值小于向下滚动的边界值，触犯GridView自动向下滚动
	 * 否则不进行滚动
	 */
	private Runnable mScrollRunnable = new Runnable() {

		@SuppressLint("NewApi")
		@Override
		public void run() {
			int scrollY;
			// While the finger stays past a border, the runnable re-posts itself every 25 ms and
			// scrolls 20 px per step. Swaps are checked again because the content moves under a
			// still finger.
			if (moveY > mUpScrollBorder) {
				scrollY = speed;
				mHandler.postDelayed(mScrollRunnable, 25);
			} else if (moveY < mDownScrollBorder) {
				scrollY = -speed;
				mHandler.postDelayed(mScrollRunnable, 25);
			} else {
				scrollY = 0;
				mHandler.removeCallbacks(mScrollRunnable);
			}

			onSwapItem(moveX, moveY);

			smoothScrollBy(scrollY, 10);

		}
	};

	// 交换item,并且控制item之间的显示与隐藏效果
	private void onSwapItem(int x, int y) {
		int tempPosition = pointToPosition(x, y);
		// Neither the dragged item nor the target may be fixed. With fixedCount ≥ 0 this also
		// rejects INVALID_POSITION (-1).
		if(mDragPosition < fixedCount || tempPosition < fixedCount){
			return;
		}
		// 如果拖动的位置与点击的位置不等，则进行交换
		if (tempPosition != mDragPosition && tempPosition != INVALID_POSITION) {
			if (onChanageListener != null) {
				// The listener receives the from and to positions before the hidden slot moves, so
				// it can reorder the data first.
				onChanageListener.onChange(mDragPosition, tempPosition);
			}
			// The empty-looking slot follows the finger: the new position is hidden and the old
			// one is shown again.
			getChildAt(tempPosition - getFirstVisiblePosition()).setVisibility(
					View.INVISIBLE);
			getChildAt(mDragPosition - getFirstVisiblePosition())
					.setVisibility(View.VISIBLE);
			int oldDragPosition = mDragPosition;
			mDragPosition = tempPosition;
			// Keeps currentIndex on the same entry under a move that shifts the entries in between
			// by one. For example, dragging 2→5 turns index 4 into 3, dragging 5→2 turns 3 into 4,
			// and the dragged entry's own index simply follows it.
			if(oldDragPosition == CustomAboveColumnAdapter.currentIndex){
				CustomAboveColumnAdapter.currentIndex = mDragPosition;
			} else if(CustomAboveColumnAdapter.currentIndex > oldDragPosition && CustomAboveColumnAdapter.currentIndex <= tempPosition) {
				CustomAboveColumnAdapter.currentIndex = CustomAboveColumnAdapter.currentIndex - 1;
			} else if(CustomAboveColumnAdapter.currentIndex < oldDragPosition && CustomAboveColumnAdapter.currentIndex >= tempPosition){
				CustomAboveColumnAdapter.currentIndex = CustomAboveColumnAdapter.currentIndex + 1;
			}
			
		}
	}

	// 当手指抬起的时候停止拖动
	private void onStopDrag() {
		// The child may be null if the dragged position has scrolled out of view.
		View view = getChildAt(mDragPosition - getFirstVisiblePosition());
		if (view != null) {
			view.setVisibility(View.VISIBLE);
		}
		removeDragImage();
	}

	private OnDragGridViewItemClickListener mOnDragGridViewItemClickListener;
	
	public void setDragGridViewItemClickListener(OnDragGridViewItemClickListener listener) {
		mOnDragGridViewItemClickListener = listener;
	}
	
	// 获取状态栏的高度，取不到时通过系统资源status_bar_height读取
	private static int getStatusHeight(Context context) {
		Rect frame = new Rect();
		((Activity) context).getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		int statusHeight = frame.top;
		if (statusHeight == 0) {
			try {
				Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
				Object dimen = dimenClass.newInstance();
				int resId = Integer.parseInt(dimenClass
						.getField("status_bar_height").get(dimen).toString());
				statusHeight = context.getResources().getDimensionPixelSize(resId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return statusHeight;
	}

	/**
	 * Set this before touches arrive; it governs both drag start and swaps.
	 */
	public void setFixedCount(int fixedCount) {
		this.fixedCount = fixedCount;
	}

	/**
	 * 回调的接口，主要负责更新交换两个item的数据
	 */
	public interface OnChanageListener {
		/**
		 * Called once per swap step with adjacent or distant positions, from as the old drag
		 * position and to as the new one.
		 */
		public void onChange(int from, int to);
	}
	
	public interface OnDragGridViewItemClickListener {
		public void OnDragGridViewItemClick(int index);
	}
}
