/*
 * A Button that applies the app-wide typeface from the ReaderApplication singleton in each of its
 * three constructors. The isInEditMode check skips that call in layout editor previews, where the
 * application does not run.
 */
package com.talvonix.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.talvonix.product.ReaderApplication;

public class TypefaceButton extends Button {

    public TypefaceButton(Context context) {
        super(context);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
        }
    }

    public TypefaceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
        }
    }

    public TypefaceButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
        }
    }
}
