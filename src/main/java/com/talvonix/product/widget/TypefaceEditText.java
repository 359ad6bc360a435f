/*
 * Sets the application's shared typeface on the field from every constructor, so it holds however
 * the view is inflated or built.
 */
package com.talvonix.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.talvonix.product.ReaderApplication;

/**
 * EditText in the application-wide typeface (as TypefaceButton).
 */
public class TypefaceEditText extends EditText {

    public TypefaceEditText(Context context) {
        super(context);
        applyTypeface();
    }

    public TypefaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public TypefaceEditText(Context context, AttributeSet attrs, int defStyle) {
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
