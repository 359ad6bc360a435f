/*
 * A view animation that linearly interpolates horizontal and vertical scale factors and applies
 * them about a fixed pixel pivot. mReverse mirrors the time, and reverse() can flip it between
 * runs.
 */
package com.talvonix.product.shelf;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Scales a view from (fromX, fromY) to (toX, toY) about the pivot (pivotX, pivotY) in pixels; in
 * reverse it scales back from the end values to the start values.
 */
public class ContentScaleAnimation extends Animation {
    private final float mFromX;
    private final float mToX;
    private final float mFromY;
    private final float mToY;
    private final float mPivotX;
    private final float mPivotY;
    private boolean mReverse;

    public ContentScaleAnimation(float fromX, float toX, float fromY, float toY,
                                 float pivotX, float pivotY, boolean reverse) {
        mFromX = fromX;
        mToX = toX;
        mFromY = fromY;
        mToY = toY;
        mPivotX = pivotX;
        mPivotY = pivotY;
        mReverse = reverse;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: scaling from 1 to 2 at interpolated time 0.25 gives 1.25 forwards and 1.75 in
        // reverse, since reverse uses 1 - 0.25.
        float time = mReverse ? 1 - interpolatedTime : interpolatedTime;
        float sx = mFromX + (mToX - mFromX) * time;
        float sy = mFromY + (mToY - mFromY) * time;
        // setScale overwrites the matrix rather than combining with it, so each frame's scale is
        // absolute.
        t.getMatrix().setScale(sx, sy, mPivotX, mPivotY);
    }

    public boolean getMReverse() {
        return mReverse;
    }

    /**
     * Switches the direction of the scaling.
     */
    public void reverse() {
        mReverse = !mReverse;
    }
}
