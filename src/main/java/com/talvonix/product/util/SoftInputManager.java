/*
 * Wraps one view so its window's soft keyboard can be hidden through the input method service.
 */
package com.talvonix.product.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard of one view.
 */
public class SoftInputManager {

    private final View view;

    private SoftInputManager(View view) {
        this.view = view;
    }

    public static SoftInputManager from(View view) {
        // Each call makes a new wrapper; it holds no state beyond the view.
        return new SoftInputManager(view);
    }

    public void hide() {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is found through the view's window token, so the view has to be
            // attached to a window.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
