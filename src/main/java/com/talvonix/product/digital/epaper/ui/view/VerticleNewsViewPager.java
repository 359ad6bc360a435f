/*
 * Adds the same tap detection as NewsViewPager on top of DirectionalViewPager. A release within 10
 * pixels of the press on both axes is sent to the set MapAreaView as a hotspot tap; other gestures
 * go to the base pager. Because every touch is intercepted, children see none, and setImageView
 * must supply the current page's view before any tap.
 */
package com.talvonix.product.digital.epaper.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.talvonix.product.view.DirectionalViewPager;

public class VerticleNewsViewPager extends DirectionalViewPager {
	PointF downP = new PointF();
	PointF curP = new PointF();
	private MapAreaView mapAreaView;

	public VerticleNewsViewPager(Context context) {
		super(context);
	}
	public VerticleNewsViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		curP.x = ev.getX();
		curP.y = ev.getY();
		// Only the press position is kept in downP; curP follows each event, so on ACTION_UP the
		// two give the total movement.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downP.x = ev.getX();
			downP.y = ev.getY();
		}
		ev.getAction();
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			if (Math.abs(downP.x - curP.x) < 10
					&& Math.abs(downP.y - curP.y) < 10) {
				singleTouch(ev);
				// Returning false here keeps the tap's release out of the base pager's handling.
				return false;
			}
		}

		return super.onTouchEvent(ev);
	}

	public void singleTouch(MotionEvent ev) {
		// Requires setImageView to have been called first, since mapAreaView is otherwise null.
		mapAreaView.onTouchEvent(ev);
	}

	public void setImageView(MapAreaView ImageView) {
		if (this.mapAreaView != null) {
			this.mapAreaView.mFocus.clear();// 清除之前的焦点
			this.mapAreaView.invalidate();
		}
		this.mapAreaView = ImageView;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;//false:父view不拦截子view,true:父view拦截子view
	}
}
