/*
 * Overrides onDraw so that a drawable other than a BitmapDrawable is painted through the
 * ImageView's padding and image matrix inside a circular clip; a null drawable or a BitmapDrawable
 * goes to the parent's drawing.
 */
package com.talvonix.product.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

/**
 * The round head image of the reply and personal-info pages: the same view as
 * widget.CircleImageView, under the name those pages and layouts use. widget.CircleImageView draws
 * only a BitmapDrawable; any other picture (Glide's GlideBitmapDrawable, or its cross-fade
 * TransitionDrawable, which the reply page gets) is drawn here as an ImageView draws it, clipped to
 * the circle.
 */
public class CircleImageView extends com.talvonix.product.widget.CircleImageView {
    private final Path circle = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null || getDrawable() instanceof BitmapDrawable) {
            super.onDraw(canvas);
            return;
        }
        circle.reset();
        // The circle is centered with a radius of half the shorter side, so a 100x80 view gets
        // radius 40 at (50, 40); the path is rebuilt on every draw to follow size changes.
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circle);
        // Padding followed by the image matrix is the same transform ImageView applies, so scale
        // type and cropping match the plain ImageView.
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.concat(getImageMatrix());
        getDrawable().draw(canvas);
        canvas.restore();
    }
}
