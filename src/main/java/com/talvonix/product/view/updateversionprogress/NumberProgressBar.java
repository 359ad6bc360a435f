/*
 * Measures one text line high plus padding. Along the centre line it draws a 2 dp bar in three
 * parts: the reached stretch, the percentage label, then the unreached stretch, with 4 dp gaps
 * between them. The reached stretch grows over the width left after the label and its gaps, so the
 * label travels along the bar as progress rises.
 */
package com.talvonix.product.view.updateversionprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar with the percentage written where the reached part ends:
 * [======= 42% ---------].
 */
public class NumberProgressBar extends View {
    private static final int REACHED_COLOR = 0xFFE2433A;
    private static final int UNREACHED_COLOR = 0xFFCCCCCC;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int max = 100;
    private int progress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(REACHED_COLOR);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMax(int max) {
        // Values of 0 or less are ignored, which keeps zero out of the divisions in onDraw.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public void setProgress(int progress) {
        // Out-of-range values are ignored rather than clamped, so the previous progress stays.
        if (progress >= 0 && progress <= max) {
            this.progress = progress;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (textPaint.descent() - textPaint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This is integer division: progress 1 of max 3 shows 33%.
        String text = progress * 100 / max + "%";
        float textWidth = textPaint.measureText(text);
        float gap = 4 * density;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float barHeight = 2 * density;
        // With 300 px of content, a 40 px label and 8 px gaps, 244 px remain to fill. At 50% the
        // reached part ends 122 px in, and the unreached part starts at 122 + 8 + 40 + 8 = 178.
        float reachedEnd = left + (right - left - textWidth - gap * 2) * progress / max;
        barPaint.setColor(REACHED_COLOR);
        // At 0% nothing is drawn before the label. At 100% unreachedStart equals right, so the
        // unreached part is skipped.
        if (reachedEnd > left) {
            canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, barPaint);
        }
        float textStart = reachedEnd + gap;
        // Shifting the baseline by half of descent + ascent centres the text's height on centerY.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + gap;
        if (unreachedStart < right) {
            barPaint.setColor(UNREACHED_COLOR);
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2, barPaint);
        }
    }
}
