/*
 * Draws a list of drawables stretched over the whole view: the drawable at mPosition is drawn at
 * alpha 255·(1−mDegree), and when mDegree is above zero and a next drawable exists, that one is
 * drawn on top at alpha 255·mDegree. Setting the position or the degree does not redraw the view,
 * so the caller invalidates after setting them; only setmDrawableLists redraws by itself.
 */
package com.talvonix.product.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Guide-page background: draws the drawable of the current page, cross-fading into the next one
 * as the pager is swiped (position and offset from onPageScrolled).
 */
public class ActivityBackgroundImage extends View {
    private List<Drawable> mDrawableLists = new ArrayList<Drawable>();
    private int mPosition;
    private float mDegree;

    public ActivityBackgroundImage(Context context) {
        super(context);
    }

    public ActivityBackgroundImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityBackgroundImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setmDrawableLists(List<Drawable> mDrawableLists) {
        this.mDrawableLists = mDrawableLists;
        invalidate();
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public void setmDegree(float mDegree) {
        this.mDegree = mDegree;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An empty list or an out-of-range position draws nothing.
        if (mPosition < 0 || mPosition >= mDrawableLists.size()) {
            return;
        }
        // Example: mDegree 0.3 gives the current drawable alpha 178 and the next one 76, because
        // the casts truncate 178.5 and 76.5.
        draw(canvas, mDrawableLists.get(mPosition), (int) (255 * (1 - mDegree)));
        if (mPosition + 1 < mDrawableLists.size() && mDegree > 0) {
            draw(canvas, mDrawableLists.get(mPosition + 1), (int) (255 * mDegree));
        }
    }

    private void draw(Canvas canvas, Drawable d, int alpha) {
        // Bounds are set on every draw so a resized view is still filled; the alpha stays set on
        // the drawable object after drawing.
        d.setBounds(0, 0, getWidth(), getHeight());
        d.setAlpha(alpha);
        d.draw(canvas);
    }
}
