/*
 * Draws tappable highlight regions (hotspots) over a newspaper page image and reports which
 * article was tapped. initMapArea turns each layout entry's percentage points into a closed Path
 * in screen pixels, by way of change(), and stores it by article id. A tap forwarded by a pager
 * runs onTouchEvent, which uses checkAreas to fill mFocus with the hit area. It then repaints so
 * onDraw fills that path in translucent gray, and posts the article id to the Handler. Set
 * viewPager, pageRate and, if used, getScrollBounds before initMapArea, because change() reads
 * them while each path is built.
 */
package com.talvonix.product.digital.epaper.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.talvonix.product.digital.Constants;
import com.talvonix.product.digital.epaper.bean.EPaperLayoutResponse;
import com.talvonix.product.digital.epaper.bean.EPaperPerResponse;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MapAreaView extends ImageView{
	/**
	 * Must be assigned and measured before initMapArea, since change() reads its measured width
	 * and height for every point.
	 */
	public ViewPager viewPager;
	private int screenHeight;
	private int screenWidth;
	private int pageHeight;
	private int pageWidth;
	/**
	 * Current point as a 0..1 fraction of the page, written by MapArea and read by change();
	 * shared scratch state, so points are converted one at a time.
	 */
	private float PresultX;
	private float PresultY;
	
	private int tx;
	private int ty;
	/**
	 * Pixel result of change() for the current point, read right after by MapArea.
	 */
	private float Px;
	private float Py;
	
	/**
	 * Offset built by getScrollBounds; change() subtracts its right and bottom, or 0 for some
	 * branches when it is null.
	 */
	private Rect mRect;
	
	private Context mContext;
	
	private Handler mHandler;  
	
	
	protected Paint paint = new Paint();
	protected RectF mPathRectF = new RectF();

	/**
	 * Hotspots keyed by the decimal string of the article id; a repeated id replaces the earlier
	 * area.
	 */
	private Map<String,MapArea> mMapArea;
	/**
	 * Ids of areas hit by the last tap; checkAreas stops at the first hit, so it holds at most
	 * one.
	 */
	public Set<String> mFocus;
	
	/**
	 * Page width divided by page height, as change() uses it: below 1 the page is fitted to the
	 * pager height, otherwise to its width.
	 */
	public float pageRate;
    /**
     * Nothing in this class reassigns it, so it stays 1.0.
     */
    private float mScale = 1.0f;
 

	public MapAreaView(Context context) {
		super(context);
		mContext = context;
		initDatas();
	}
	public MapAreaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initDatas();
	}

	private void initDatas(){
		mMapArea = new HashMap<String,MapArea>();
		mFocus = new HashSet<String>();
		paint.setStyle( Paint.Style.FILL );
		// Alpha 170 of 255 makes the gray fill see-through, so the page stays readable under a
		// highlight.
		paint.setARGB(170, 144, 144, 144);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		
		super.onDraw(canvas);
		// Paints only focused areas; an empty mFocus leaves the plain image.
		for( String mAreaID : mFocus ){
			canvas.drawPath(mMapArea.get(mAreaID).getPath(), paint);
		}
		
	}
	
	public boolean onTouchEvent(MotionEvent event) {
		// With no Handler set, taps are ignored and false is returned.
		if(mHandler != null){
			checkAreas(event);
			if( mFocus.isEmpty() ) return false;
			for( String mAreaID : mFocus ){
				MapArea mArea = mMapArea.get( mAreaID );
				// Requests a redraw so onDraw paints the newly focused area.
				invalidate();
				Log.e("onTouchEvent : ", mArea.getArticleID());
				// The message carries the article id string as obj, with
				// Constants.HANDLER_MESSAGE_VALUE as its what code.
				mHandler.obtainMessage(Constants.HANDLER_MESSAGE_VALUE, mArea.getArticleID()).sendToTarget();
			}			
			return true;
		}
		
		
		return false;
	}
	
	 @Override  
	 public boolean dispatchTouchEvent(MotionEvent ev) {
		 // Normal dispatch never reaches this view's onTouchEvent; taps arrive only when a pager
		 // calls it directly through singleTouch.
		 return false ;
	 }  
	

	private void checkAreas(MotionEvent event){
		// Clearing first means a tap outside every area leaves mFocus empty, and onTouchEvent then
		// returns false.
		mFocus.clear();
		for( String mAreaID : mMapArea.keySet() ){
			mPathRectF.setEmpty();
			// Hit testing uses the path's bounding rectangle, so a tap inside that box but outside
			// an irregular outline still counts.
			mMapArea.get( mAreaID ).getPath().computeBounds( mPathRectF , true);
			if( mPathRectF.contains( event.getX(),event.getY() ) ){
				mFocus.add(mAreaID);
				break;//暂时先break
			}
		}
	}
	
	/**
	 * 初始化生成热区
	 * */
	public void initMapArea(EPaperLayoutResponse.EpaperLayout epaTModels){
		
		if(epaTModels == null)
			return;
		
		// Rebuilding replaces every previous area and drops any highlight.
		mMapArea.clear();
		mFocus.clear();
		
					
				List<EPaperLayoutResponse.HotLayout> mapping = epaTModels.mapping;
				List<EPaperPerResponse> epaperList = epaTModels.list;
				EPaperPerResponse epaper = null;
				EPaperLayoutResponse.HotLayout hotlayout = null;
				
				if(mapping != null){
					
					for(int i=0; i<mapping.size(); i++){
						if(i >= epaperList.size()){
							Log.i("View", mapping.get(i).toString());
						}
						
						if(mapping != null && mapping.size() > 0){
							hotlayout = mapping.get(i);
						}
						// May be null when no list entry's fileId matches the id; the area is
						// still created.
						epaper = getArticleById(epaperList, hotlayout.articleID);
						MapArea mapArea = new MapArea(""+hotlayout.articleID,hotlayout.mapping,epaper);
						mMapArea.put(  ""+hotlayout.articleID, mapArea );
					}
					
					
					
				}
	}
	

	
	private EPaperPerResponse getArticleById(List<EPaperPerResponse> listArticle, long articleID){
		for(EPaperPerResponse listArticleInfo : listArticle){
			// Ids are compared as text: articleID 42 matches fileId "42".
			if((""+articleID).equals(listArticleInfo.fileId)){
				return listArticleInfo;
			}
		}
			return null;
	}
	
	
	/**
	 * 热区类(内部类)
	 */
	class MapArea{
		private String articleID;
		private Path mPath;
		private EPaperPerResponse ePaperPerResponse;
		/**
		 * Each string in rects is an "x%,y%" pair; points are joined in order and the path is
		 * closed back to the first one.
		 */
		public MapArea( String articleID , List<String> rects, EPaperPerResponse epaper){
			this.articleID = articleID;
			this.ePaperPerResponse = epaper;
			mPath = new Path();
			int len = rects.size();
			for( int i = 0 ; i < len ; i++ ){
				String[] plot = rects.get(i).split(",");
				// Takes the text before '%' and divides by 100, so "25%" gives 0.25.
				PresultX = new Float(plot[0].substring(0,plot[0].indexOf("%")))/100;
				PresultY = new Float(plot[1].substring(0,plot[1].indexOf("%")))/100;
				change();
				if( 0 == i ){
					mPath.moveTo( Px, Py );
				}else{
					mPath.lineTo( Px, Py );
				}
			}
			mPath.close();
		}
		public String getArticleID(){
			return articleID;
		}
		
		public Path getPath(){
			return mPath;
		}
		
		public EPaperPerResponse getePaperPerResponse(){
			return ePaperPerResponse;
		}
		
	}

	public void setHandler(Handler handler){
		this.mHandler = handler;
	}
	
	/**
	 * Scales by display density and rounds to the nearest whole pixel: 5 at density 3 gives 15.5,
	 * truncated to 15.
	 */
	private float toDip(Context context, float value) {
		return (int) (Float.valueOf(value) * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public void change(){
			
				screenHeight = viewPager.getMeasuredHeight();
				screenWidth = viewPager.getMeasuredWidth();
			    
				// Example: pager 1080x1920, pageRate 0.5 gives pageWidth 960 and tx 60; x 25% maps
				// to 0.25*960+60 = 300, plus the 5-unit margin.
				if (pageRate < 1) {
										
					pageWidth = (int) (screenHeight * pageRate* mScale);					
											
					if(screenWidth - pageWidth > 0)
					{
						tx = (screenWidth - pageWidth) / 2;
						
						 Px = PresultX*pageWidth+tx;
						 Px = Px + toDip(mContext, 5.0f);
					}else{						
						
						 Px = PresultX*pageWidth-mRect.right;										
						 Px = Px + toDip(mContext, 5.0f);
					}
					 // Y uses the full pager height, less mRect.bottom when bounds exist.
					 Py = PresultY*screenHeight* mScale-(mRect == null ? 0 : mRect.bottom);
				}else{
					// Example: width 1080, pageRate 1.5 gives pageHeight 720; in a 1920-high pager
					// ty is 600, so y 50% maps to 960.
					pageHeight = (int) (screenWidth / pageRate* mScale);

					if(screenHeight > pageHeight)
					{
						ty = (screenHeight-pageHeight)/2;
						
						 Py = PresultY*pageHeight+ty;
					}else{
						
						 Py = PresultY*pageHeight-mRect.bottom;
					}
					
					Px = PresultX*screenWidth * mScale-(mRect == null ? 0 : mRect.right);
					
				}
		
	}
	/**
	 * 得到计算后的热区范围
	 */
	
	public Rect getScrollBounds(ViewPager cpageView) {
		
		
		// Each value is the negated offset of the pager's edge; when the right value is larger
		// than the left, both become their average, and the same is done for bottom and top.
		int fr = cpageView.getWidth()-cpageView.getRight();
		int fl = -cpageView.getLeft();
		int ft = -cpageView.getTop();
		int fb = cpageView.getHeight()-cpageView.getBottom();
		if(fr>fl){
			fr = (fl+fr)/2;
			fl = fr;
		}
		if(fb>ft){
			fb = (fb+ft)/2;
			ft = fb;
		}
					  			    			
			// Rect is built as (fr, fb, fl, ft), so change() reads fl as right and ft as bottom.
			mRect = new Rect(fr,fb,fl,ft);			
				
		  	return mRect;
	}
	
}
