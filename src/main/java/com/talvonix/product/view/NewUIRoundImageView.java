/*
 * Clips a plain ImageView's drawing to a circle by wrapping the superclass's onDraw in a canvas
 * save, clipPath and restore.
 */
package com.talvonix.product.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose content is clipped to a circle (user heads).
 */
public class NewUIRoundImageView extends ImageView {
    private final Path clipPath = new Path();

    public NewUIRoundImageView(Context context) {
        super(context);
    }

    public NewUIRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewUIRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        clipPath.reset();
        // The radius is half the shorter side, so a 200x100 view keeps a circle of radius 50
        // centred at (100, 50). The path is reset first because the same Path is reused on every
        // frame.
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
