/*
 * Draws an arc covering three quarters of a circle and spins it. A ValueAnimator sweeps rotation
 * from 0 to 360 once a second, at an even pace and without end. Each update stores the angle and
 * calls invalidateSelf, so draw paints the arc at the new angle. start and stop only drive the
 * animator, so nothing turns until start is called.
 */
package com.talvonix.product.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Material-style loading spinner: an arc turning round while started.
 */
public class NfLogoMaterialProgressDrawable extends Drawable implements Animatable {
    private static final int COLOR = 0xFFE2433A;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final View parent;
    private final ValueAnimator animator;
    private float rotation;

    public NfLogoMaterialProgressDrawable(Context context, View parent) {
        this.parent = parent;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 3 dp in pixels. draw also uses it as the inset, so the round-capped line
        // stays inside the bounds.
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        paint.setColor(COLOR);
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (Float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // When no bounds have been set, the parent view's size is used instead, so the spinner
        // still shows without setBounds.
        if (b.isEmpty()) {
            b = new Rect(0, 0, parent.getWidth(), parent.getHeight());
        }
        float inset = paint.getStrokeWidth();
        float size = Math.min(b.width(), b.height());
        float left = b.centerX() - size / 2 + inset;
        float top = b.centerY() - size / 2 + inset;
        // The square arc box is centred in the bounds and shrunk by the stroke on every side. For
        // 100x60 bounds and a 6 px stroke, size is 60 and the box runs from (26, 6) to (74, 54).
        arcBounds.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        // Subtracting 90 puts the arc's start at 12 o'clock when rotation is 0; it then sweeps 270
        // degrees clockwise.
        canvas.drawArc(arcBounds, rotation - 90, 270, false, paint);
    }

    @Override
    public void start() {
        // The guard keeps a repeated start from restarting the spin at 0.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
