/*
 * Walks a view tree depth-first and gives every TextView the given typeface while keeping each
 * view's current bold or italic style. Buttons and EditTexts extend TextView, so they change too.
 */
package com.talvonix.product.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Applies the app's chosen font to every text view of a view tree.
 */
public class FontChangeUtil {

    /** Sets the typeface on view and on every TextView under it, keeping each one's bold/italic style. */
    public static void applyFonts(Context context, View view, Typeface typeface) {
        if (view == null || typeface == null) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            Typeface old = textView.getTypeface();
            // Passing the old style keeps bold text bold, because this setTypeface overload
            // applies the requested style to the new face. A view with no typeface gets NORMAL.
            textView.setTypeface(typeface, old == null ? Typeface.NORMAL : old.getStyle());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyFonts(context, group.getChildAt(i), typeface);
            }
        }
    }
}
