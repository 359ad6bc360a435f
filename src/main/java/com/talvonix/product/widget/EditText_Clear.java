/*
 * Adds a tap-to-clear icon to an AppCompat text field. The icon shows at the right end only while
 * the field is focused and holds text, rechecked on every text and focus change. A touch released
 * over the icon's strip empties the field, which hides the icon again through onTextChanged.
 */
package com.talvonix.product.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.talvonix.product.R;
import com.talvonix.product.util.DensityUtil;

public class EditText_Clear extends AppCompatEditText {

    private Drawable clearDrawable;
    private Context context;

    public EditText_Clear(final Context context) {
        super(context);
        this.context = context;
        init();
    }

    public EditText_Clear(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public EditText_Clear(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // Loaded once and shared by the visibility toggle and the hit test.
        clearDrawable = getResources().getDrawable(R.mipmap.clear);
        clearDrawable.setBounds(0, 0, DensityUtil.dip2px(context, 20), DensityUtil.dip2px(context, 20));
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int lengthBefore, final int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        setClearIconVisible(hasFocus() && text.length() > 0);
    }

    @Override
    protected void onFocusChanged(final boolean focused, final int direction, final Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
    }

    private void setClearIconVisible(final boolean visible) {
        // This call resizes the drawable to its intrinsic bounds, which onTouchEvent then
        // measures.
        setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                visible ? clearDrawable : null, null);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {

        //action up means the user already did the action
        if (event.getAction() == MotionEvent.ACTION_UP
                && getCompoundDrawables()[2] != null) {

            // The strip runs leftward from the right padding edge by the icon width, e.g. width
            // 400, padding 10, icon 40 gives x from 350 to 390.
            boolean tappedX =
                    event.getX() <= getWidth() - getPaddingRight() &&
                            event.getX() >= (getWidth() - getPaddingRight() -
                                    clearDrawable.getBounds().width());

            if (tappedX) {
                setText("");
            }

        }

        // The event still reaches the base class, so cursor and focus handling go on after a
        // clear.
        return super.onTouchEvent(event);
    }

}
