/*
 * Sets the application's shared typeface on the label from every constructor, so it holds however
 * the view is inflated or built.
 */
package com.talvonix.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talvonix.product.ReaderApplication;

/**
 * TextView in the application-wide typeface (as TypefaceButton).
 */
public class TypefaceTextView extends TextView {

    public TypefaceTextView(Context context) {
        super(context);
        applyTypeface();
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public TypefaceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface();
    }

    private void applyTypeface() {
        // Skipped in the layout editor, where isInEditMode is true, so only the running app asks
        // ReaderApplication for the typeface.
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
        }
    }
}
