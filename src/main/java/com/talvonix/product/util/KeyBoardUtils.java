/*
 * Shows or hides the soft keyboard for one EditText through the system InputMethodManager; the two
 * methods are independent.
 */
package com.talvonix.product.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {

    /**
     * 打开软键盘
     *
     * @param mEditText 输入框
     * @param context 上下文
     */
    public static void openKeybord(EditText mEditText, Context context) {
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, as closeKeybord does.
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 关闭软键盘
     *
     * @param mEditText 输入框
     * @param context 上下文
     */
    public static void closeKeybord(EditText mEditText, Context context) {
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hiding needs the view's window token, and flags 0 hide the keyboard however it was
        // shown.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }


}
