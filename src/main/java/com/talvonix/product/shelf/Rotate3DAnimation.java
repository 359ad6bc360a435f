/*
 * Computes a per-frame Y rotation with an android.graphics.Camera and maps it about the given
 * centre. The Camera is made in initialize, which the animation framework calls before any frame,
 * so applyTransformation relies on that order. In the code, mScale only sets the camera distance.
 */
package com.talvonix.product.shelf;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about its vertical axis through (centerX, centerY), from fromDegrees to toDegrees,
 * like a book cover opening. scale is how much the view grows meanwhile; the camera moves back by
 * the same factor so the perspective stays moderate. In reverse the turn runs backwards.
 */
public class Rotate3DAnimation extends Animation {
    private final float mFromDegrees;
    private final float mToDegrees;
    private final float mCenterX;
    private final float mCenterY;
    private final float mScale;
    private boolean mReverse;
    private Camera mCamera;

    public Rotate3DAnimation(float fromDegrees, float toDegrees, float centerX, float centerY,
                             float scale, boolean reverse) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mCenterX = centerX;
        mCenterY = centerY;
        mScale = scale;
        mReverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCamera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float time = mReverse ? 1 - interpolatedTime : interpolatedTime;
        // Example: 0 to 90 degrees at time 0.25 gives 22.5 forwards and 67.5 in reverse.
        float degrees = mFromDegrees + (mToDegrees - mFromDegrees) * time;
        Matrix matrix = t.getMatrix();
        // save and restore keep each frame's rotation from piling onto the one before.
        mCamera.save();
        // Scales below 1 are clamped to 1, so z is at most -8; a scale of 1.5 gives -12, placing
        // the camera farther away.
        mCamera.setLocation(0, 0, -8 * Math.max(1f, mScale));
        mCamera.rotateY(degrees);
        mCamera.getMatrix(matrix);
        mCamera.restore();
        // Shifting the centre to the origin before the rotation and back after it makes the turn
        // pivot on (mCenterX, mCenterY) rather than on the view's corner.
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }

    public boolean getMReverse() {
        return mReverse;
    }

    /**
     * Switches the direction of the turn.
     */
    public void reverse() {
        mReverse = !mReverse;
    }
}
