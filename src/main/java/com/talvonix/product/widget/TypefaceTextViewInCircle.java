/*
 * Paints a one-dp outline in the current text colour around the whole view, then draws the text on
 * top.
 */
package com.talvonix.product.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * TypefaceTextView drawn inside a rounded outline in its text colour.
 */
public class TypefaceTextViewInCircle extends TypefaceTextView {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public TypefaceTextViewInCircle(Context context) {
        super(context);
    }

    public TypefaceTextViewInCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TypefaceTextViewInCircle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is one dp wide. The rect is inset by half of it so the line is not clipped at
        // the view's edges.
        float stroke = getResources().getDisplayMetrics().density;
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(stroke);
        circlePaint.setColor(getCurrentTextColor());
        rect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        // Using half the shorter side as the radius gives a pill, or a circle when the view is
        // square: 40 by 40 px gives radius 20.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawRoundRect(rect, radius, radius, circlePaint);
        // super draws last, so the text lies above the outline.
        super.onDraw(canvas);
    }
}
