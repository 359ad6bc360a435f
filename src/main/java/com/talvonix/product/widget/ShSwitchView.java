/*
 * Draws a two-state switch itself and toggles on its own clicks. onClick flips the flag through
 * setOn, which repaints, then reports the new value to the listener. setOn called from outside
 * repaints without reporting. onDraw reads the flag to pick the track colour and the side the
 * thumb sits on.
 */
package com.talvonix.product.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: a rounded track with a round thumb. A tap toggles it and reports the new state.
 */
public class ShSwitchView extends View implements View.OnClickListener {
    private static final int COLOR_ON = 0xFF4CD864;
    private static final int COLOR_OFF = 0xFFE3E3E3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean on;
    private OnSwitchStateChangeListener listener;

    public ShSwitchView(Context context) {
        this(context, null);
    }

    public ShSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShSwitchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Registered through super so the view hears its own clicks; an outside setOnClickListener
        // call replaces it and the view no longer toggles.
        super.setOnClickListener(this);
    }

    public boolean isOn() {
        return on;
    }

    /** Sets the state without reporting it. */
    public void setOn(boolean on) {
        this.on = on;
        invalidate();
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The state is flipped before the listener runs, so the listener receives the new value.
        setOn(!on);
        if (listener != null) {
            listener.onSwitchStateChange(on);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // Asks for 51 by 31 dp; resolveSize lets an exact or smaller parent size win.
        setMeasuredDimension(resolveSize((int) (51 * d), widthMeasureSpec),
                resolveSize((int) (31 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Half the height is both the track's corner radius and the thumb's centre line, so the
        // ends are round and the thumb fills one end. At 102 by 62 px, r is 31, and the thumb
        // centre x is 31 when off and 71 when on.
        float r = h / 2f;
        paint.setColor(on ? COLOR_ON : COLOR_OFF);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        // The thumb radius is r minus a sixteenth of the height, leaving a thin ring of track
        // colour: 31 - 3.875 = 27.125 px at height 62.
        float inset = h / 16f;
        paint.setColor(Color.WHITE);
        float cx = on ? w - r : r;
        canvas.drawCircle(cx, r, r - inset, paint);
    }

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean isOn);
    }
}
