/*
 * ViewPager that takes every touch from its children and finds taps on its own. When the finger
 * lifts within 10 pixels of where it went down on both axes, the event goes to the current
 * MapAreaView as a hotspot tap instead of to paging. Any other gesture pages as normal.
 * setImageView must be called with the visible page's view before a tap arrives.
 */
package com.talvonix.product.digital.epaper.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NewsViewPager extends ViewPager{
      /**
       * downP keeps the ACTION_DOWN position; curP is overwritten on every event, so on ACTION_UP
       * it holds the release point.
       */
      PointF downP = new PointF();
      PointF curP = new PointF();
      private MapAreaView imageView;
      public NewsViewPager(Context context) {
        super(context);
      }

      public NewsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
      }


      @Override
      public boolean onTouchEvent(MotionEvent ev) {
      	
			curP.x = ev.getX();
			curP.y = ev.getY();
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				downP.x = ev.getX();
				downP.y = ev.getY();
			}
			ev.getAction();
			if (ev.getAction() == MotionEvent.ACTION_UP) {
				// Example: down at (100,200), up at (105,195) differ by 5 on each axis, which
				// counts as a tap; a 10-pixel move does not.
				if (Math.abs(downP.x - curP.x) < 10
						&& Math.abs(downP.y - curP.y) < 10) {
					singleTouch(ev);
					// The tap's UP is not passed to ViewPager's own handling.
					return false;
				}
			}
      	
        return super.onTouchEvent(ev);
      }
      public void singleTouch(MotionEvent ev)
      {
    	  // Calls the view directly, because MapAreaView refuses normal dispatch.
    	  imageView.onTouchEvent(ev);
      }
      public void setImageView(MapAreaView ImageView) {
		// The old page's highlight is cleared and redrawn so it does not stay lit after switching.
		if(this.imageView != null){
			this.imageView.mFocus.clear();//清除之前的焦点
			this.imageView.invalidate();
		}
		this.imageView = ImageView;
	}
      
      @Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		return true;//false:父view不拦截子view,true:父view拦截子view
	}
      
}
