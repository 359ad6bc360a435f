/*
 * Builds a horizontal strip of column tabs with a sliding bar image under the selected tab.
 * setTabBar must run first: it stores the columns and callback, then inflates the layout, pads
 * short titles into ColumnTitleList, and creates one clickable item per title while placing the
 * bar. Clicking an item passes its index to the callback. freshAnimalScroll then slides the bar
 * from where the last animation ended (SlideFromX) to the given tab and scrolls the strip. Each
 * move rescales the bar bitmap, with fallback sizes shared statically across instances.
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

public class ThirdTabBarView2 extends LinearLayout {
	
	protected String TAG = "ThirdTabBarView";
	private View tabsview=null;
	private FrameLayout mFrameLayout=null;
	private HorizontalScrollView mHorizontalScrollView; 
	protected ImageView mImageView=null;			//滑块ImageView
	protected ImageButton arrow_left,arrow_right;
	private Bitmap newbm;
	private RelativeLayout rl_updown;
	protected Context mContext;
	private LinearLayout tabLinearLayout;
	/**
	 * One inflated item per column, indexed like the column list; sized in setTabBar and filled by
	 * setLayout.
	 */
	private View[] tabviews;
	private TranslateAnimation animation;
	/**
	 * Each map holds only the "ItemText" key with the padded title, which setLayout reads back.
	 */
	protected ArrayList<HashMap<String,String>> ColumnTitleList = new ArrayList<HashMap<String,String>>();
	private ArrayList<Column> custom_above_columns;
	private int mCurrentIndex=0;
	private int ScreenWidth=0;			//屏幕宽度
	private float clumnWidth=0,OtherSpace;
	/**
	 * Static, so shared by every instance; while true, the next setNewImageView call records the
	 * bar bitmap's size and clears it.
	 */
	public  static boolean isFirst;
	private float WordSize=0;			//字体大小
	public int WordsNum=0;				//栏目字数
	private float WordsWidths=0;		//栏目文字总长度
	private int SpaceWidth=0;			//栏目之间间距
	private int SpaceWidths=0;          //栏目间总距离
	private int SlideHeight=0;			//下面滑块ImageView高度
	private int FirstSlideWidth=0;
	private int FirstSlideToX=0;		//下面滑块ImageView移动位置
 	/**
 	 * End point of the last bar animation, used as the start of the next one; setFillAfter keeps
 	 * the bar drawn there in between.
 	 */
 	private int SlideFromX=0;			//下面滑块ImageView移动初始位置
 	private int SlideTime=250;			//下面滑块ImageView移动时间毫秒
 	private static int  firstBitmapHeight;  //首次记录的滑块图片高度
 	private static int  firstBitmapWidth;
 	private int lastTabViewID=0;        //上一个tabview 的ID
 	private int notCome=-1;
 	private int animationCurrentIndex=0; //动画播放结束后的位置
 	private int theParentColumnId=0;
	protected OnColumnTitleSwitchListener SwitchListener;
	private TextView lastTextView,animationTextView;
	private TextView lastTextViewOther; 
	private boolean start;
	private int index;
	private BaseActivity.ColumnCallBack columnCallBack;
	
	public ThirdTabBarView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ThirdTabBarView2(Context context) {
		super(context);
	}
	
	/**
	 * Order matters: tabviews is sized before setLayout fills it, and initView creates
	 * tabLinearLayout before setLayout adds to it. CurrentIndex must be a valid index into
	 * listColumn, or getChildAt returns null in setLayout. Call clearTabBarView before calling
	 * this again, since WordsNum keeps accumulating and another layout would be added.
	 */
	public void setTabBar(Context mContext,ArrayList<Column> listColumn,int CurrentIndex,BaseActivity.ColumnCallBack columnCallBack){
		this.mContext=mContext;
		this.mCurrentIndex=CurrentIndex;
		this.lastTabViewID = CurrentIndex;
		this.custom_above_columns=listColumn;
		this.columnCallBack = columnCallBack;
		tabviews=new View[listColumn.size()];
		this.initView();
		this.initData(listColumn);
		this.setLayout();
	}
	
	//初始化控件
	private void initView(){
		tabsview = LayoutInflater.from(mContext).inflate(R.layout.third_column_list, null);
		addView(tabsview);
		arrow_left = (ImageButton) tabsview.findViewById(R.id.arrow_left);
		arrow_right = (ImageButton) tabsview.findViewById(R.id.arrow_right);
		mHorizontalScrollView = (HorizontalScrollView) tabsview.findViewById(R.id.horizontalview);
		mFrameLayout = (FrameLayout) tabsview.findViewById(R.id.frame_column_list);
		mImageView=(ImageView) tabsview.findViewById(R.id.column_slide_bar_dif);
		mImageView.setVisibility(View.GONE);
		tabLinearLayout=(LinearLayout) tabsview.findViewById(R.id.layout_webnav);//容纳栏目的线性布局
		rl_updown=(RelativeLayout) tabsview.findViewById(R.id.rl_imageView_up);
	}
	
	private void initData(ArrayList<Column> listColumn){
		// An empty list leaves ColumnTitleList unchanged; blank names skip padding but still get
		// an entry, so the tab count matches the column count.
		if(listColumn!=null&&listColumn.size()!=0){
			ColumnTitleList.clear();
			for(int i=0;i<listColumn.size();i++){
				String cname=listColumn.get(i).getColumnName();
				
				if(!StringUtils.isBlank(cname)){
					int k=cname.length();
					
					// Short titles are padded on both sides, 1 char to 13, 2 chars to 12, 3 chars
					// to 9; these spaces also count toward WordsNum in setLayout.
					switch (k) {

					case 1:
						cname="      "+cname+"      ";
						break;
					case 2:
						cname="     "+cname+"     ";
						break;
					case 3:
						cname="   "+cname+"   ";
						break;

					default:
						break;
					}
				}
				
				HashMap<String,String> ColumnTitlemap = new HashMap<String,String>();					
				ColumnTitlemap.put("ItemText", cname);
				ColumnTitleList.add(ColumnTitlemap);
			}
		}
		ScreenWidth = mContext.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
	}
	
	public void refreshColumnName(String name){
		for(int i=0;i<custom_above_columns.size();i++){ 
			// parseInt throws on a non-numeric style. Only the first column with style 205 is
			// renamed, and tabviews must already be filled by setLayout.
			int style=Integer.parseInt(custom_above_columns.get(i).getColumnStyle());
			if(style==205){//特定栏目重新赋值，子栏目数无变化
				((TextView)tabviews[i].findViewById(R.id.text_c_title_item_name)).setText(name);
				break;
			}  
		}
	}
	
	

	public void setLayout(){
		int toX =0;
		
		for (int i = 0; i < ColumnTitleList.size(); i++) {
			final String ItemText = ColumnTitleList.get(i).get("ItemText").toString();		//获取栏目名字
			LayoutInflater mInflater = LayoutInflater.from(mContext);
			View mView = mInflater.inflate(R.layout.third_column_title_view_item, null);	//顶部栏目item对象
			// The id equals the index; freshAnimalScroll stores it back as lastTabViewID.
			mView.setId(i); 
			final TextView Title = (TextView) mView.findViewById(R.id.text_c_title_item_name);				//顶部栏目文字textView
			Title.setText(ItemText);
			int textWidth = ItemText.length();
			WordsNum += textWidth;							//总字数
			// WordSize, SpaceWidth and SlideHeight are taken from the first item only, assuming
			// all items share one style.
			if(WordSize == 0){								//栏目文字大小
				WordSize = Title.getTextSize();
			}
			if(SpaceWidth == 0){							//栏目文字间距
				SpaceWidth = 2*Title.getPaddingLeft();
			}
			if(SlideHeight==0){//下面滑动bar高度
				// Text size plus twice the top padding plus 30 px; e.g. 14 px text with 8 px
				// padding gives 60.
				SlideHeight = (int) (Title.getTextSize() + 2*Title.getPaddingTop()+30);
			}
			tabviews[i]=mView;	//把每一个栏目view放入数组 根据索引获取相应位置栏目view
			
			final int finalI = i;
			mView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.i(TAG,"点击了tabview");
					// Only the index is reported; the bar is not moved here.
					columnCallBack.callBack(finalI);
				}
			});
			tabLinearLayout.addView(mView);
		}
		
		animationCurrentIndex = mCurrentIndex;
		lastTextView = (TextView) tabLinearLayout.getChildAt(mCurrentIndex).findViewById(R.id.text_c_title_item_name);
		// 100 carries no MeasureSpec mode bits, so it is UNSPECIFIED and the measured width is the
		// text's natural width.
		lastTextView.measure(100, 100);
		animationTextView = lastTextView;
		start = true;
		Log.i(TAG, "mCurrentIndex: "+mCurrentIndex);
		if(mCurrentIndex>0){//判断当前的栏目是否在首位
			// Sums the widths of all earlier tabs; e.g. tabs of 120 and 90 before index 2 give toX
			// 210. Passing -1 means no tab view is invalidated.
			for(int i=1;i<=mCurrentIndex;i++){//累加当前栏目之前所有栏目的宽度
				lastTextViewOther = (TextView) tabLinearLayout.getChildAt(mCurrentIndex-i).findViewById(R.id.text_c_title_item_name);
				lastTextViewOther.measure(100, 100);
				toX += lastTextViewOther.getMeasuredWidth();
			}

			setSlideSizeLocation(lastTextView.getMeasuredWidth(),toX,-1);
		}else{
			// The first tab needs no slide: the bar is only resized, and SlideFromX stays 0.
			setNewImageView(mImageView, lastTextView.getMeasuredWidth(), SlideHeight);	
			SlideFromX=0;
		}

		// Estimates total width as text size times character count plus padding per tab; e.g. 40
		// chars at 16 px plus 4 tabs of 20 px gives 720. Two widths of the left arrow bitmap are
		// subtracted; if space is left, tabs are centered, otherwise left-aligned so they can
		// scroll.
		WordsWidths = WordSize*WordsNum;			//所有栏目文字总长度
		SpaceWidths = SpaceWidth*ColumnTitleList.size();	//所有栏目间距总长度
		clumnWidth = WordsWidths+SpaceWidths;       //所有栏目总长度
		Log.i(TAG, "WordSize:"+WordSize+",SpaceWidth: "+SpaceWidth+",clumnWidth:"+clumnWidth);
		OtherSpace = ScreenWidth -clumnWidth-2*getImageViewWidth(arrow_left);

		if(OtherSpace>=0){
			tabLinearLayout.setGravity(Gravity.CENTER);
		}else{
			tabLinearLayout.setGravity(Gravity.LEFT);//设置栏目总长度大于屏幕宽度时的布局
		}
		
	}
	/**
	 * 设置下面bar 滑块动画
	 * @param imgWidth
	 * @param SlideToX
	 * @param indexWhenClick
	 */
	public void setSlideSizeLocation(int imgWidth,int SlideToX,int indexWhenClick){  
		setNewImageView(mImageView, imgWidth, SlideHeight);
		tabsview.invalidate();
		// Moves horizontally only, from the previous end point to SlideToX.
		animation = new TranslateAnimation(SlideFromX, SlideToX, 0.0f, 0);// 平移动画
		animation.setDuration(SlideTime);// 动画持续时间
		animation.setFillAfter(true);	// 保持动画执行完后栏目状态
		mImageView.startAnimation(animation);
		SlideFromX=SlideToX;//重新确定 滑块起始位置
		//根据点击列表，设置滚动条位置
		SlideToX = SlideToX - 2*imgWidth;
		if(SlideToX <= 0){
			SlideToX = 0;
		}
		
 		 mHorizontalScrollView.scrollTo(SlideToX,mHorizontalScrollView.getScrollY());
		if(indexWhenClick>=0&&indexWhenClick<tabviews.length){ //刷新点击的栏目view
			tabviews[indexWhenClick].invalidate(); 
		}
	} 
   
	//设置ImageView宽高
	public  void setNewImageView(ImageView imageView, int newWidth, int newHeight){		
		int imageW = 0;
		int imageH = 0;
		// A zero width would give a zero scale and an empty bitmap, which createBitmap rejects.
		if(newWidth==0)newWidth=1;
		// Requires a BitmapDrawable. Each call replaces the drawable with newbm, so the next call
		// rescales the already-scaled bitmap; the scale is relative, so the requested size is
		// still reached.
		Bitmap bitmap = ((BitmapDrawable)imageView.getDrawable()).getBitmap();
		float scaleWidth =  (float)newWidth/ bitmap.getWidth();
		float scaleHeight=(float)newHeight/ bitmap.getHeight();
		Log.i(TAG, "newWidth==="+newWidth+"newHeight==="+newHeight+"widthScale==="+scaleWidth+"heightScale==="+scaleHeight);
		Matrix matrix = new Matrix();//缩放matrix对像
		matrix.reset();
		matrix.postScale( scaleWidth,  scaleHeight);
			    
	    imageW = bitmap.getWidth();
	    imageH = bitmap.getHeight();//防止滑块显示不全
	    Log.i(TAG,"imageW==="+imageW+",imageH==="+imageH);
	    // A zero-sized bitmap falls back to the statically recorded first size.
	    if(imageW==0||imageH==0){
	    	imageW = firstBitmapWidth;
	    	imageH = firstBitmapHeight;
	    }
	    if(isFirst){
	    	firstBitmapHeight = bitmap.getHeight();
	    	firstBitmapWidth = bitmap.getWidth();
	    	Log.i(TAG,"h==="+firstBitmapHeight+",w==="+firstBitmapWidth);
	    	isFirst = false;
	    }
	    // Scales the whole source rectangle by the matrix, so the result is newWidth by newHeight;
	    // e.g. 50x10 to 120x60 uses scales 2.4 and 6.
	    newbm = Bitmap.createBitmap(bitmap, 0, 0, imageW, imageH, matrix, true);//创建Bitmap对象
	    
	    imageView.setImageBitmap(newbm); //设置ImageView为Bitmap
		
    }
	
	//缩放bitmap，并返回一个包含该bitmap的ImageView
	public ImageView getNewImageView(Context  context,ImageView imageView,  int newWidth,   int newHeight){  
        // Same scaling as setNewImageView, but returns it in a new ImageView and leaves the given
        // view unchanged.
        Bitmap bitmap = ((BitmapDrawable)imageView.getDrawable()).getBitmap();  
        
        float scaleWidth =  (float)newWidth/ bitmap.getWidth();  
        float scaleHeight=(float)newHeight/ bitmap.getHeight();  
        
        Matrix matrix = new Matrix();  
        matrix.postScale( scaleWidth,  scaleHeight);  
        
        Bitmap newbm = Bitmap.createBitmap(bitmap,  0,  0,  bitmap.getWidth(),  bitmap.getHeight(),  matrix, true);  
        ImageView  imageShow = new ImageView(context);  
        imageShow.setImageBitmap(newbm);  
        
        return  imageShow;  
	}
	
	/**
	 * Any failure gives 0, such as a null or non-bitmap drawable; getImageViewHeight behaves the
	 * same way.
	 */
	public int getImageViewWidth(ImageView imF){
		int width=0;
		try {
			Bitmap bm = ((BitmapDrawable)imF.getDrawable()).getBitmap();
			width=bm.getWidth();
		} catch (Exception e) {
			return 0;
		}
		return width;
	}
	
	public int getImageViewHeight(ImageView imF){
		int width=0;
		try {
			Bitmap bm = ((BitmapDrawable)imF.getDrawable()).getBitmap();
			width=bm.getHeight();
		} catch (Exception e) {
			return 0;
		}
		return width;
	}
	
	public void setOnColumnTitleSwitchListener(OnColumnTitleSwitchListener listener) {
		this.SwitchListener = listener;	
	}
	
	/**
	 * Resets WordsNum so the next setLayout sums from zero, and removes the inflated layout so
	 * setTabBar can add it again. WordSize, SpaceWidth, SlideHeight and SlideFromX keep their
	 * values.
	 */
	public void clearTabBarView(){
		this.WordsNum=0;
	    this.removeAllViews();
	}
	
	public void freshAnimalScroll(int currentIndex){
		TextView thisTextView = (TextView) tabLinearLayout.getChildAt(currentIndex).findViewById(R.id.text_c_title_item_name);
		TextView lastTabTextView = (TextView) tabLinearLayout.getChildAt(lastTabViewID).findViewById(R.id.text_c_title_item_name);
		// getWidth and getLeft come from the last layout pass and are 0 before the tab has been
		// laid out.
		setSlideSizeLocation(tabviews[currentIndex].getWidth(),tabviews[currentIndex].getLeft(),currentIndex);
		animationTextView = thisTextView;
		animationCurrentIndex = currentIndex;
		index = currentIndex;
		lastTabViewID = tabviews[currentIndex].getId();
	}
	
	public interface OnColumnTitleSwitchListener{
		public void onSubTitleSwitchListener(int index,int columnid);
	}
	
/**
 * Reads OtherSpace from the enclosing view. onFling compares start and end x against 100 px in
 * each direction only when the tabs overflow the screen, then returns the base class result.
 */
class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener{

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return super.onScroll(e1, e2, distanceX, distanceY);
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			Log.i(TAG, "onFling");
			if(OtherSpace<0){
				if (e1.getX() - e2.getX() > 100) {

				} else if (e2.getX() - e1.getX() > 100) {

				}
			}
			return super.onFling(e1, e2, velocityX, velocityY);
		}
		
	}
	
}
