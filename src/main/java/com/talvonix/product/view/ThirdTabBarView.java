/*
 * Shows column titles as tabs in a horizontal scroll view, with an indicator image that is resized
 * and slid under the selected tab. setTabBar must run first: it inflates the layout, builds one
 * title per column, and setLayout then creates a tab view per title and places the indicator under
 * mCurrentIndex. setLayout also estimates the total title width and centers the tabs when they fit
 * the screen minus two arrow widths, otherwise aligns them left. A tap only passes the tab's index
 * to the ColumnCallBack, and a caller moves the indicator by calling freshAnimalScroll.
 * SlideFromX, lastTabViewID and the static bitmap size carry state from one move to the next.
 */
package com.talvonix.product.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.BaseActivity;
import com.talvonix.product.R;
import com.talvonix.product.bean.Column;

import java.util.ArrayList;
import java.util.HashMap;

public class ThirdTabBarView  extends LinearLayout {
    protected String TAG = "ThirdTabBarView";
    protected Context mContext;
    private View tabsview = null;
    private FrameLayout mFrameLayout = null;
    protected ImageView mImageView = null;
    private HorizontalScrollView mHorizontalScrollView;
    protected ImageButton  arrow_left, arrow_right;
    /**
     * One map per column, with the title under the key "ItemText".
     */
    protected ArrayList<HashMap<String, String>> ColumnTitleList = new ArrayList<HashMap<String, String>>();

    /**
     * 当前要滚到到第几页
     */
    private int mCurrentIndex = 0;

    protected OnColumnTitleSwitchListener SwitchListener;

    private int ScreenWidth = 0;
    private float clumnWidth = 0;
    private float WordSize = 0;
    /**
     * Adds up the trimmed title lengths in each setLayout call; only clearTabBarView resets it to
     * zero.
     */
    public  int WordsNum = 0;
    private float WordsWidths = 0;
    private int SpaceWidth = 0;
    private int SpaceWidths = 0;
    private int SlideHeight = 0;
    private int FirstSlideWidth = 0;
    private int FirstSlideToX = 0;
    /**
     * X offset where the indicator finished its last slide; the next TranslateAnimation starts
     * from here.
     */
    private int SlideFromX = 0;
    /**
     * Length of an indicator slide in milliseconds.
     */
    private int SlideTime = 250;

    private TextView lastTextView ;
    private TranslateAnimation animation;

    /**
     * Id of the selected tab; each tab's id is its index, so this is also an index into tabviews.
     */
    private int lastTabViewID = 0;
    private int notCome = -1;
    private int index;

    private TextView animationTextView;
    private TextView lastTextViewOther;
    private int animationCurrentIndex = 0;
    private float OtherSpace;
    private BaseActivity.ColumnCallBack columnCallBack;
    private LinearLayout tabLinearLayout;
    /**
     * Static and shared by every instance: while true, the next setNewImageView records the
     * indicator bitmap's size into bitmapWidth and bitmapHeight, then clears this flag.
     */
    public static boolean isFirst;
    private Bitmap newbm;
    /**
     * Used by setNewImageView in place of the bitmap's size whenever that bitmap reports a zero
     * width or height.
     */
    private static int bitmapWidth;
    private static int bitmapHeight;
    /**
     * Tab views in column order, sized in setTabBar and filled by setLayout.
     */
    private View[] tabviews;
    private ArrayList<Column> custom_above_columns;
    private boolean start;
    private RelativeLayout rl_updown;
    private int theParentColumnId=0;

    public ThirdTabBarView(Context context) {
        super(context);
    }

    public ThirdTabBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * mCurrentIndex must be a valid index into the list, because setLayout reads the tab at that
     * index. setLayout needs the views found by initView and the titles built by initData, so the
     * three calls must run in this order.
     */
    public void setTabBar(Context mContext, ArrayList<Column> custom_above_columns, final  int mCurrentIndex,BaseActivity.ColumnCallBack columnCallBack) {
        this.mContext = mContext;
        this.mCurrentIndex = mCurrentIndex;
        lastTabViewID =  mCurrentIndex;
        this.custom_above_columns = custom_above_columns;
        this.columnCallBack = columnCallBack;
        tabviews = new View[custom_above_columns.size()];
        initView( );
        initData(custom_above_columns);
        setLayout();
    }

    private void initView( ) {
        tabsview = LayoutInflater.from(mContext).inflate(R.layout.third_column_list, null);
        this.addView(tabsview);
        arrow_left = (ImageButton) tabsview.findViewById(R.id.arrow_left);
        arrow_right = (ImageButton) tabsview.findViewById(R.id.arrow_right);
        mHorizontalScrollView = (HorizontalScrollView) tabsview.findViewById(R.id.horizontalview);
        mFrameLayout = (FrameLayout) tabsview.findViewById(R.id.frame_column_list);
        mImageView = (ImageView) tabsview.findViewById(R.id.column_slide_bar_dif);
        // The indicator starts hidden; its drawable is still the source bitmap that every resize
        // scales.
        mImageView.setVisibility(View.GONE);
        tabLinearLayout =  (LinearLayout) tabsview.findViewById(R.id.layout_webnav);
        rl_updown =   (RelativeLayout) tabsview.findViewById(R.id.rl_imageView_up);
    }

    private void initData(ArrayList<Column> custom_columns) {
        // A null or empty list leaves ColumnTitleList as it was, but the screen width is still
        // read.
        if(custom_columns == null || custom_columns.size()==0){
        }else{
            ColumnTitleList.clear();
            for (int i = 0; i < custom_columns.size(); i++) {
                String columnName = custom_columns.get(i).getColumnName();
                if (!StringUtils.isBlank(columnName)) {
                    // Short titles are padded with spaces: 1 character gets six on each side, 2
                    // get five, 3 get three, and longer titles are left as they are.
                    switch (columnName.length()) {
                        case 1:
                            columnName = "      " + columnName + "      ";
                            break;
                        case 2:
                            columnName = "     " + columnName + "     ";
                            break;
                        case 3:
                            columnName = "   " + columnName + "   ";
                            break;
                    }
                }
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("ItemText", columnName);
                ColumnTitleList.add(map);
            }
        }

        // Screen width in pixels, used by setLayout to decide between centered and left-aligned
        // tabs.
        ScreenWidth =  mContext.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 刷新当前有浏览历史的栏目名称
     * @param columnName  栏目名称
     */
    public void refreshColumnName(String columnName){
        // Renames only the first column whose style parses to 205. Integer.parseInt throws
        // NumberFormatException on a non-numeric style, and tabviews must already be filled by
        // setTabBar.
        for(int i=0;i<custom_above_columns.size();i++){
            if(Integer.parseInt(custom_above_columns.get(i).getColumnStyle())==205){
                TextView  text= (TextView) tabviews[i].findViewById(R.id.text_c_title_item_name);
                text.setText(columnName);
                break;
            }
        }
    }

    /**
     * 设置置顶条
     */
    public  void setLayout() {

        for (int j = 0; j < ColumnTitleList.size(); j++) {
            // trim removes the spaces added in initData, so both the shown text and WordsNum use
            // the bare title.
            String text = ColumnTitleList.get(j).get("ItemText").toString()
                    .trim();
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.third_column_title_view_item, null);
            // The id equals the index, which freshAnimalScroll later stores in lastTabViewID.
            view.setId(j);
            final TextView tView = (TextView) view
                    .findViewById(R.id.text_c_title_item_name);

            // 最后一个栏目隐藏view3
            if(j == ColumnTitleList.size() - 1){
                view.findViewById(R.id.view3).setVisibility(GONE);
            }
            tView.setText(text);
            final int finalI = j;
            // Text size, padding and indicator height are read from the first tab only and reused
            // for all tabs. SlideHeight is the text size plus twice the top padding plus 30
            // pixels.
            WordsNum += text.length();
            if (WordSize == 0)
                WordSize = tView.getTextSize();
            if (SpaceWidth == 0)
                SpaceWidth = tView.getPaddingLeft() * 2;
            if (SlideHeight == 0)
                SlideHeight = (int) (tView.getTextSize()
                        + tView.getPaddingTop() * 2 + 30);
            tabviews[j] = view;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG,"点击了tabview");
                    // A tap does not move the indicator here; the callback receives the index and
                    // decides what follows.
                    columnCallBack.callBack(finalI);
                }
            });

            tabLinearLayout.addView(view);
        }

        animationCurrentIndex = mCurrentIndex;
        lastTextView = (TextView) tabLinearLayout.getChildAt(mCurrentIndex).findViewById(R.id.text_c_title_item_name);
        // 100 used as a MeasureSpec has mode UNSPECIFIED and size 100, so the title is measured at
        // its natural width before any layout pass.
        lastTextView.measure(100, 100);
        animationTextView = lastTextView;
        start=true;
        Log.i(TAG,"mCurrentIndex: "+mCurrentIndex);
        if (mCurrentIndex > 0) {
            int fromLocation = 0;
            // Sums the text widths of every tab before the selected one; for index 2 it adds tabs
            // 1 and 0, and that sum is where the indicator slides to.
            for (int i = 1; i <=mCurrentIndex; i++) {
                lastTextViewOther = (TextView) tabLinearLayout.getChildAt(mCurrentIndex-i).findViewById(R.id.text_c_title_item_name);
                lastTextViewOther.measure(100,100);
                fromLocation += lastTextViewOther.getMeasuredWidth();//当前选中栏目前面栏目的宽度+
            }
            // Index -1 makes setSlideSizeLocation skip invalidating a tab.
            setSlideSizeLocation(lastTextView.getMeasuredWidth(),
                    fromLocation, -1);

        } else {
            setNewImageView(mImageView, lastTextView.getMeasuredWidth(),
                    SlideHeight);
            // With the first tab selected the indicator is only resized, and later slides start
            // from x 0.
            SlideFromX = 0;

        }


        // An estimate rather than a measurement, for example text size 40 times 12 characters plus
        // padding 40 times 4 tabs gives 480 + 160 = 640.
        WordsWidths = WordSize * WordsNum;
        SpaceWidths = SpaceWidth * ColumnTitleList.size();
        clumnWidth = WordsWidths + SpaceWidths;
        Log.i(TAG,"WordSize:"+WordSize+",SpaceWidth: "+SpaceWidth+",clumnWidth:"+clumnWidth);
        // With a 1080 screen and a 48-wide arrow, 1080 - 640 - 96 = 344 is not negative, so the
        // tabs are centered. getImageViewWidth returns 0 when the arrow has no bitmap drawable.
        OtherSpace = ScreenWidth - clumnWidth  - getImageViewWidth(arrow_left)
                * 2;
        if (OtherSpace >= 0) {
            tabLinearLayout.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFrameLayout
                    .getLayoutParams();
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            mFrameLayout.setLayoutParams(layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFrameLayout
                    .getLayoutParams();
            layoutParams.gravity = Gravity.LEFT;
            mFrameLayout.setLayoutParams(layoutParams);
            tabLinearLayout.setGravity(Gravity.LEFT);
        }
    }
    /**
     * 用来刷新(animal),可能栏目有修改
     *
     * @param animationCurrentIndex
     *            选中栏目的位置
     */
    public void freshAnimalScroll(final int animationCurrentIndex) {
        // Uses the tab's laid-out width and left edge, unlike setLayout, which uses measured text
        // widths. Before the first layout pass both are 0, and setNewImageView raises a 0 width to
        // 1.
        final TextView tView = (TextView)tabLinearLayout.getChildAt(animationCurrentIndex).findViewById(R.id.text_c_title_item_name);
        TextView lastTextView = (TextView)tabLinearLayout.getChildAt(lastTabViewID).findViewById(R.id.text_c_title_item_name);
        setSlideSizeLocation(tabviews[animationCurrentIndex].getWidth(),tabviews[animationCurrentIndex].getLeft(),animationCurrentIndex);
        animationTextView = tView;
        this.animationCurrentIndex = animationCurrentIndex;
        index = animationCurrentIndex;
        // Stores the tab's id, which equals its index, as the starting point for the next call.
        lastTabViewID = tabviews[animationCurrentIndex].getId();
    }
    /**
     * 设置滑动条的移动,长度
     */
    public void setSlideSizeLocation(int locationWidth,  int locationWidths,final  int index) {
        // The indicator is resized before sliding, so its width matches the target tab.
        setNewImageView(mImageView, locationWidth, SlideHeight);
                tabsview.invalidate();
                animation = new TranslateAnimation(SlideFromX, locationWidths,
                        0, 0);
                animation.setDuration(SlideTime);
                // setFillAfter keeps the indicator at its end position after the animation
                // finishes.
                animation.setFillAfter(true);
                mImageView.startAnimation(animation);
                SlideFromX = locationWidths;
                // Scrolls so the target sits about two tab widths in from the left edge: left 600
                // and width 150 gives 300, while left 200 gives -100, which is clamped to 0.
                int position = locationWidths - locationWidth*2  ;//滚动两个宽度
                position = position <= 0 ? 0 : position;
                mHorizontalScrollView.scrollTo(position, mHorizontalScrollView.getScrollY());
                // The bounds check lets callers pass -1 to skip invalidating a tab.
                if(index>=0 && index <tabviews.length){
                    tabviews[index].invalidate();
                }

    }

    /**
     * 设置图片的
     *
     * @param mImageView
     * @param WidthLen
     * @param HeightLen
     */
    public void setNewImageView(ImageView mImageView, int WidthLen,
                                int HeightLen) {

        // A 0 width would scale the bitmap to zero width, which Bitmap.createBitmap rejects, so it
        // becomes 1.
        if (WidthLen == 0) {
            WidthLen = 1;
        }
        // The ImageView must hold a BitmapDrawable. Each call scales the bitmap left by the
        // previous call, so the scale is relative to its current size: 150 by 60 scaled to 200 by
        // 60 gives 1.333 and 1.0.
        Bitmap bm = ((BitmapDrawable) mImageView.getDrawable()).getBitmap();
        float scaleWidth = ((float) WidthLen) / bm.getWidth();
        float scaleHeight = ((float) HeightLen) / bm.getHeight();
        Log.i(TAG, "newWidth===" + WidthLen + "newHeight===" + HeightLen
                + "widthScale===" + scaleWidth + "heightScale===" + scaleHeight);
        // 得到新的图片
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.postScale(scaleWidth, scaleHeight);

        int imageW = bm.getWidth();
        int imageH = bm.getHeight();
        Log.i(TAG, "imageW===" + imageW + ",imageH===" + imageH);
        // Uses the recorded static size when the bitmap reports a zero width or height.
        if (imageW == 0 || imageH == 0) {
            imageW = bitmapWidth;
            imageH = bitmapHeight;
        }
        if (isFirst) {

            bitmapHeight = bm.getHeight();
            bitmapWidth = bm.getWidth();
            Log.i(TAG, "h===" + bitmapHeight + ",w===" + bitmapWidth);
            isFirst = false;
        }
        // new一个新的Bitmap用matrix
        newbm = Bitmap.createBitmap(bm, 0, 0,
                imageW, imageH,
                matrix, true);
        mImageView.setImageBitmap(newbm);
    }


    /**
     * 按指定宽高缩放图片，生成新的ImageView
     *
     * @param context
     * @param ImageViewId
     * @param WidthLen
     * @param HeightLen
     * @return
     */
    public ImageView getNewImageView(Context context, ImageView ImageViewId,
                                     int WidthLen, int HeightLen) {
        // Builds the scaled copy in a new ImageView and leaves the given view's image unchanged.
        Bitmap bm = ((BitmapDrawable) ImageViewId.getDrawable()).getBitmap();
        float scaleWidth = ((float) WidthLen) / bm.getWidth();
        float scaleHeight = ((float) HeightLen) / bm.getHeight();
        // 得到新的图片
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // new一个新的Bitmap用matrix
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
                bm.getHeight(), matrix, true);
        ImageView mImageView = new ImageView(context);
        mImageView.setImageBitmap(newbm);
        return mImageView;
    }

    /**
     * Returns 0 when the view has no BitmapDrawable or the bitmap cannot be read, since any
     * exception is caught.
     */
    public int getImageViewWidth(ImageView imageView) {
        int ImageWidth = 0;
        try {
            ImageWidth = ((BitmapDrawable) imageView.getDrawable()).getBitmap()
                    .getWidth();
        } catch (Exception e) {
            e.getMessage();
        }
        return ImageWidth;
    }

    /**
     * 获取图片的高度
     *
     * @return
     */
    public int getImageViewHeight(ImageView imageView) {
        int ImageHeight = 0;
        try {
            ImageHeight = ((BitmapDrawable) imageView.getDrawable())
                    .getBitmap().getHeight();
        } catch (Exception e) {
            e.getMessage();
        }
        return ImageHeight;
    }

    public void setOnColumnTitleSwitchListener(OnColumnTitleSwitchListener Listener) {
        this.SwitchListener = Listener;
    }


    /**
     * Resets the title length count and removes the inflated layout; other fields, such as
     * SlideFromX and ColumnTitleList, keep their values until setTabBar runs again.
     */
    public  void clearTabBarView(){
        WordsNum = 0;
        removeAllViews();
    }

    /**
     * Receives a main position and a sub-position; setOnColumnTitleSwitchListener stores it in
     * SwitchListener.
     */
    public interface OnColumnTitleSwitchListener {

        void onSubTitleSwitchListener(int position, int subPosition);
    }



    /**
     * onScroll defers to the default handling, and onFling logs before deferring, so neither
     * consumes the gesture.
     */
    class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Log.i(TAG,"onFling");
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

}
