/*
 * Horizontal column tab bar: setTabBar fills a scrolling row with one inflated title item per
 * Column, and a bitmap slider under the row is rescaled to the chosen item's width and slid to its
 * left edge. Selection comes from a tap on an item or from freshAnimalScroll; either records the
 * target in animationCurrentIndex and animationTextView. The shared animation listener reads those
 * when the slide ends, turns that title red and reports the index through the switch listener to
 * the HomeActivity callback. setTabBar must run first, since it sets the context, views and
 * tabviews array the other methods use.
 */
package com.talvonix.product.home.view;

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
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.bean.Column;
import com.talvonix.product.home.ui.HomeActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 新闻布局 - 顶部滑动菜单栏
 */
public class NewsToorBarView extends LinearLayout{
    protected String TAG = "TabBarView";
    protected Context mContext;
    protected ImageButton arrow_left;
    protected ImageButton arrow_right;
    private View tabsview = null;//顶部导航栏布局总视图
    private HorizontalScrollView mHorizontalScrollView = null;//频道列表水平滚动控件
    private LinearLayout tabLinearLayout;//频道列表 - 横向滚动控件的 直接子视图控件
    private FrameLayout mFrameLayout = null;//底部滑块layout
    protected ImageView mImageView = null;
    /**
     * Screen width left after the estimated width of all titles and two arrow images; a negative
     * value means the titles overflow the screen.
     */
    private float OtherSpace;
    private boolean start;
    private View[] tabviews;//tabbar 下的 子控件
    private TranslateAnimation animation;
    protected OnColumnTitleSwitchListener SwitchListener;
    private Bitmap newbm;//滑块变形后的bitMap图片
    protected ArrayList<HashMap<String, String>> ColumnTitleList = new ArrayList<HashMap<String, String>>();
    private int mCurrentIndex = 0;
    private int ScreenWidth = 0;
    private float clumnWidth = 0;
    private float WordSize = 0;
    /**
     * Summed across every setLayout call; only clearTabBarView resets it, so a second setTabBar
     * without clearing inflates the width estimate.
     */
    public int WordsNum = 0;//文字总个数
    private float WordsWidths = 0;
    private int SpaceWidth = 0;//每个column边界距离
    private int SpaceWidths = 0;
    private int SlideHeight = 0;
    private int FirstSlideWidth = 0;//滑块初始宽度
    private int FirstSlideToX = 0;//滑块的初始x位置
    private int index;
    /**
     * Static, so the original slider size captured in setNewImageView is shared by every instance
     * of this view.
     */
    private static int bitmapWidth;
    private static int bitmapHeight;
    /**
     * When true, the next setNewImageView records the current bitmap size into bitmapWidth and
     * bitmapHeight and clears the flag.
     */
    public static boolean isFirst;
    /**
     * X offset the next slide animation starts from; set to each new target once an animation
     * begins.
     */
    private int SlideFromX = 0;
    private int SlideTime = 250;
    private TextView lastTextView, lastTextViewOther, animationTextView,
            textNameView;
    /**
     * Read by the animation listener when a slide ends; a negative value suppresses the switch
     * callback.
     */
    private int animationCurrentIndex = 0;
    private Animation.AnimationListener imageViewAnimationListener;

    public NewsToorBarView(Context context) {
        super(context);
    }
    public NewsToorBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Calls the callback with the initial index at once, then wires later selections to it; the
     * three steps after must run in this order because setLayout needs the views from initView and
     * the titles and screen width from initData.
     */
    public void setTabBar(Context context,ArrayList<Column> list, int mCurrentIndex, HomeActivity.HomeColumnCallBack homeColumnCallBack) {
        this.mContext = context;
        this.mCurrentIndex =  mCurrentIndex;
        lastTabViewID = mCurrentIndex;
        // 栏目点击回调
        homeColumnCallBack.callBack(mCurrentIndex);
        setOnColumnTitleSwitchListener(new OnColumnTitleSwitchListener() {
            @Override
            public void onSubTitleSwitchListener(int index,int columnSize) {
                //此方法必须在这里实现，因为返回来的index是用户点击处当前的下标
                homeColumnCallBack.callBack(index);
            }
        });
        tabviews = new View[list.size()];
        initView();
        initData(list);
        setLayout();
    }
    private void initView(){
        tabsview = LayoutInflater.from(mContext).inflate(R.layout.main_column_list, null);
        // The inflated bar is added to this layout on each call, so repeated setTabBar calls stack
        // bars unless clearTabBarView runs first.
        addView(tabsview);
        arrow_left = (ImageButton) tabsview.findViewById(R.id.arrow_left);
        arrow_right = (ImageButton) tabsview.findViewById(R.id.arrow_right);
        mHorizontalScrollView = (HorizontalScrollView) tabsview.findViewById(R.id.horizontalview);
        mFrameLayout = (FrameLayout) tabsview.findViewById(R.id.frame_column_list);
        mImageView = (ImageView) tabsview.findViewById(R.id.column_slide_bar_dif);
        mImageView.setVisibility(View.GONE);
        tabLinearLayout = (LinearLayout) tabsview.findViewById(R.id.layout_webnav);
        imageViewAnimationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }
            @Override
            public void onAnimationRepeat(Animation arg0) {
            }
            @Override
            public void onAnimationEnd(Animation arg0) {
                if (null != animationTextView) {
                    animationTextView.setTextColor(getResources().getColor(R.color.red));
                }
                if (animationCurrentIndex >= 0) {
                    SwitchListener.onSubTitleSwitchListener(animationCurrentIndex, ColumnTitleList.size());
                }
            }
        };
    }
    private void initData(ArrayList<Column> list) {
        // A null or empty list leaves ColumnTitleList unchanged; each title is stored under the
        // key ItemText that setLayout reads back.
        if(list != null && !list.isEmpty()) {
            ColumnTitleList.clear();
            for (int i = 0; i < list.size(); i++) {
                String columnName = list.get(i).getColumnName();
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("ItemText", columnName);
                ColumnTitleList.add(map);
            }

        }
        ScreenWidth = mContext.getApplicationContext().getResources().getDisplayMetrics().widthPixels;

    }

    /**
     * Index of the selected tab; item ids are set to their position, so view.getId() in the click
     * handler yields the same value.
     */
    private int lastTabViewID = 0;

    public void setLayout() {
        for (int i = 0; i < ColumnTitleList.size(); i++) {
            final int currentIndex = i;
            final int columnSize = ColumnTitleList.size();
            String columnName = ColumnTitleList.get(i).get("ItemText")
                    .toString();
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.column_title_view_item, null);
            itemView.setId(i);
            textNameView = (TextView) itemView.findViewById(R.id.text_c_title_item_name);
            textNameView.setText(columnName);
            // Character count feeding the row width estimate at the end of this method.
            WordsNum += columnName.length();
            // Text size, horizontal padding and slider height are taken from the first item ever
            // laid out and never reset, so every item is assumed to share its sizes.
            if (WordSize == 0) {
                WordSize = textNameView.getTextSize();
            }
            if (SpaceWidth == 0) {
                SpaceWidth = textNameView.getPaddingLeft() * 2;
            }
            if (SlideHeight == 0) {
                // Example: 42 px text with 10 px top padding gives a slider height of 42 + 20 + 30
                // = 92 px.
                SlideHeight = (int) (textNameView.getTextSize()+textNameView.getPaddingTop()*2+30);
            }
            tabviews[i] = itemView;
            // Moves the slider to the tapped item's left edge and width, then records it as the
            // target the animation listener will color and report; lastTabViewID changes only at
            // the end so the recoloring above still sees the previous tab.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(TAG, "点击了tabview");
                    TextView v = (TextView) tabLinearLayout.getChildAt(currentIndex).findViewById(R.id.text_c_title_item_name);
                    //设置上一词高颜色
                    TextView lastTextView = (TextView)  tabLinearLayout.getChildAt(lastTabViewID).findViewById(R.id.text_c_title_item_name);
                    lastTextView.setTextColor(mContext.getResources().getColor(R.color.red));

                    for (int j = 0; j < columnSize;j++) {
                        if(j!= lastTabViewID){//设置最近词为灰色
                            TextView lastTextView2 = (TextView)  tabLinearLayout.getChildAt(lastTabViewID).findViewById(R.id.text_c_title_item_name);
                            lastTextView2.setTextColor(mContext.getResources().getColor(R.color.tabview_columnName));
                        }

                    }

                    // -1 skips the per-tab invalidate in setSlideSizeLocation.
                    setSlideSizeLocation(view.getWidth(),view.getLeft(),-1);
                    Log.i(TAG, "itemView.getLeft()===" + view.getLeft());
                    animationTextView = v;
                    animationCurrentIndex = currentIndex;
                    index = currentIndex;
                    lastTabViewID = view.getId();
                }
            });
            tabLinearLayout.addView(itemView);

        }
        animationCurrentIndex = mCurrentIndex;
        lastTextView = (TextView)  tabLinearLayout.getChildAt(mCurrentIndex).findViewById(R.id.text_c_title_item_name);
        // A raw 100 has zero mode bits, which MeasureSpec reads as UNSPECIFIED, so the title is
        // measured at its natural size before layout has run.
        lastTextView.measure(100, 100);//必须
        animationTextView = lastTextView;
        start = true;
        int CurrentIndex = mCurrentIndex;
        Log.i(TAG, "mCurrentIndex: " + mCurrentIndex);
        // For a non-first start, the slider x is the sum of the natural widths of all earlier
        // tabs; example: tabs 120, 90 and 150 px wide with mCurrentIndex 3 put the slider at 360.
        if (CurrentIndex > 0) {
            int LastViewWidths = 0;
            for (int j = 1; j <= mCurrentIndex; j++) {
                lastTextViewOther = (TextView)  tabLinearLayout.getChildAt(mCurrentIndex - j).findViewById(R.id.text_c_title_item_name);
                lastTextViewOther.measure(100, 100);
                LastViewWidths += lastTextViewOther.getMeasuredWidth();
            }
            setSlideSizeLocation(lastTextView.getMeasuredWidth(),LastViewWidths,-1);
        } else {
            setNewImageView(mImageView,lastTextView.getMeasuredWidth(),SlideHeight);
            lastTextView.setTextColor(getResources().getColor(R.color.red));
            SlideFromX = 0;
        }
        // Estimates the row as text size times characters plus padding per column; example: 42 px
        // text, 10 characters, 20 px left padding and 4 columns give 420 + 160 = 580, and on a
        // 1080 px screen with 48 px arrows OtherSpace is 1080 - 580 - 96 = 404, so the row is
        // centered.
        WordsWidths = WordSize * WordsNum;
        SpaceWidths = SpaceWidth * ColumnTitleList.size();
        clumnWidth = WordsWidths + SpaceWidths;
        Log.i(TAG, "WordSize:" + WordSize + ",SpaceWidth: " + SpaceWidth+ ",clumnWidth:" + clumnWidth);
        OtherSpace = ScreenWidth - clumnWidth - getImageViewWidth(arrow_left)*2;
        if (OtherSpace >= 0) { //频道总宽小于屏幕宽 居中播放
            tabLinearLayout.setGravity(Gravity.CENTER);
        } else {
            tabLinearLayout.setGravity(Gravity.LEFT);
        }
    }
    /**
     * Resizes the slider to SlideWidth, animates it from the last target x to locationX over
     * SlideTime ms, keeping it there afterwards, and scrolls the row so the target sits two slider
     * widths from the left edge; example: locationX 600 and width 150 scroll to 300, while targets
     * near the start clamp to 0.
     */
    public void setSlideSizeLocation(int SlideWidth,int locationX,int currentIndex2){
        setNewImageView(mImageView,SlideWidth,SlideHeight);
        tabsview.invalidate();
        animation = new TranslateAnimation(SlideFromX, locationX, 0f, 0f);
        animation.setDuration(SlideTime);
        animation.setFillAfter(true);// true:图片停在动画结束位置
        mImageView.startAnimation(animation);
        SlideFromX = locationX;
        // Setting the listener after startAnimation still takes effect because the animation only
        // begins on the next draw pass.
        animation.setAnimationListener(imageViewAnimationListener);
        int k = locationX - SlideWidth*2;
        if(k <= 0){
            k = 0;
        }
        mHorizontalScrollView.scrollTo(k, mHorizontalScrollView.getScrollY());
        if (currentIndex2 >= 0 && currentIndex2 < tabviews.length) {
            tabviews[currentIndex2].invalidate();
        }
    }

    /**
     * 放缩滑块
     */

    public void setNewImageView(ImageView imageView,int newWidth,int newHeight){
        int imageW = 0,imageH = 0;
        // A width of 0, as for an item not yet laid out, falls back to the cached original slider
        // width.
        if(newWidth == 0){
            newWidth = bitmapWidth;
        }
        BitmapDrawable bd = (BitmapDrawable) imageView.getDrawable();
        Bitmap bitmap = bd.getBitmap();
        float newS_X = (float)newWidth/bitmap.getWidth();
        float newS_Y = (float)newHeight/bitmap.getHeight();
        Log.i(TAG,"newWidth==="+newWidth+"newHeight==="+newHeight+"widthScale==="+newS_X+"heightScale==="+newS_Y);

        Matrix m = new Matrix();
        m.reset();
        m.postScale(newS_X, newS_Y);
        imageW = bitmap.getWidth();
        imageH = bitmap.getHeight();

        Log.i(TAG,"imageW==="+imageW+",imageH==="+imageH);

        if(imageW == 0 || imageH ==0){
            imageW = bitmapWidth;
            imageH = bitmapHeight;
        }
        if(isFirst){
            bitmapHeight =  bitmap.getHeight();
            bitmapWidth = bitmap.getWidth();
            Log.i(TAG,"h==="+bitmapHeight+",w==="+bitmapWidth);
            isFirst = false;
        }
        newbm = Bitmap.createBitmap(bitmap,0,0,imageW,imageH,m,true);//重新构造bitmap
        imageView.setImageBitmap(newbm);
    }
    /**
     * Like setNewImageView but leaves the given view untouched and returns a new ImageView holding
     * the scaled bitmap.
     */
    public ImageView getNewImageView(Context mContext,ImageView imageView,int newWidth,int newHeight){
        ImageView newImageView = null;
        BitmapDrawable bd = (BitmapDrawable) imageView.getDrawable();
        Bitmap bitmap = bd.getBitmap();
        float newS_X = (float)newWidth/bitmap.getWidth();
        float newS_Y = (float)newHeight/bitmap.getHeight();
        Matrix m = new Matrix();
        m.postScale(newS_X, newS_Y);
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),m,true);
        newImageView = new ImageView(mContext);
        newImageView.setImageBitmap(scaledBitmap);
        return newImageView;
    }
    /**
     * Returns 0 when the drawable is missing or not a BitmapDrawable, since the resulting
     * exception is caught.
     */
    public int getImageViewWidth(ImageView imageView){
        int imageW = 0;
        try {
            BitmapDrawable bd = (BitmapDrawable) imageView.getDrawable();
            Bitmap bitmap = bd.getBitmap();
            imageW = bitmap.getWidth();
        } catch(Exception e) {
            e.getMessage();
        };
        return imageW;
    }
    /**
     * Same as getImageViewWidth but for height, with the same 0 fallback.
     */
    public int getImageViewHeight(ImageView imageView){
        int imageH = 0;
        try {
            BitmapDrawable bd = (BitmapDrawable) imageView.getDrawable();
            Bitmap bitmap = bd.getBitmap();
            imageH = bitmap.getHeight();
        } catch(Exception e) {
            e.getMessage();
        };
        return imageH;
    }
    public void setOnColumnTitleSwitchListener(OnColumnTitleSwitchListener onTabToorBarSwitchListener) {
        this.SwitchListener = onTabToorBarSwitchListener;
    }
    public interface OnColumnTitleSwitchListener {
        public void onSubTitleSwitchListener(int currentIndex, int ListSize);
    }
    /**
     * Resets only the character count and removes the bar, so the next setTabBar starts from an
     * empty layout while the sizes taken from the first item stay.
     */
    public void clearTabBarView() {
        WordsNum=0;
        removeAllViews();
    }

    class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                float velocityY) {
            Log.i(TAG, "onFling");
            if (OtherSpace < 0) {	//频道列表宽大于屏幕宽
                if (e1.getX() - e2.getX() > 100) {
                }
                if (e2.getX() - e1.getX() > 100) {
                }
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }
    /**
     * Selects mIndex from code: the target title gets the column color and the previous one the
     * default dark color, then the slider moves to the tab's laid-out bounds; when the slide ends
     * the listener turns the target red and reports mIndex.
     */
    public void freshAnimalScroll(int mIndex) {
        TextView v = (TextView)  tabLinearLayout.getChildAt(mIndex).findViewById(R.id.text_c_title_item_name);
        v.setTextColor(mContext.getResources().getColor(R.color.tabview_columnName));
        //设置上一词高颜色
        TextView lastTextView = (TextView)  tabLinearLayout.getChildAt(lastTabViewID).findViewById(R.id.text_c_title_item_name);
        lastTextView.setTextColor(mContext.getResources().getColor(R.color.text_color_333));//默认黑色
        // The fields below are read only when the animation ends, so setting them after starting
        // it is enough.
        setSlideSizeLocation(tabviews[mIndex].getWidth(), tabviews[mIndex].getLeft(),mIndex);
        animationTextView = v;
        animationCurrentIndex = mIndex;
        index = mIndex;
        //点击切换之后改变上一频道位置，防止 设置字体为灰色时也从一个频道号切换到另外不是按照最近的id为0开始的
        lastTabViewID = tabviews[mIndex].getId();
    }
}
