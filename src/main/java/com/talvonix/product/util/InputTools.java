/*
 * Shows or hides the soft keyboard for an EditText, and tests whether that field holds the
 * keyboard, through the InputMethodManager.
 */
package com.talvonix.product.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers for an input field.
 */
public class InputTools {

    /** Opens ("open") or closes (anything else) the keyboard for the field. */
    public static void KeyBoard(EditText editText, String status) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if ("open".equals(status)) {
            // The field takes focus first, because the keyboard serves the focused view.
            editText.requestFocus();
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        } else {
            // Hiding goes through the window token, so it closes the keyboard for the whole
            // window, not just this field.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /** True when the keyboard is open for the field. */
    public static boolean KeyBoard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The result is true only when the field is the input method's active target and also has
        // focus.
        return imm != null && imm.isActive(editText) && editText.hasFocus();
    }
}
