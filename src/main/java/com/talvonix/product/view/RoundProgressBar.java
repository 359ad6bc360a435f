/*
 * Draws a ring: a full circle as the track and, over it, an arc from the top whose sweep follows
 * progress out of max. setProgress clamps the value and asks for a redraw.
 */
package com.talvonix.product.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular progress ring: a grey circle with an arc for progress / max (max 100).
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setProgress(int progress) {
        // Values are clamped to 0..max, so 150 shows a full ring and -5 an empty one.
        // postInvalidate lets this be called off the UI thread.
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = 6 * getResources().getDisplayMetrics().density;
        // The radius is pulled in by half the 6 dp stroke, so the line's outer edge touches the
        // shorter side instead of being cut.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(0xFFE2433A);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The sweep is computed in float: progress 25 of 100 gives a 90 degree arc from 12 to 3
        // o'clock.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
    }
}
