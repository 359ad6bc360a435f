/*
 * Provides a Builder that starts with cancelable set to false, so create() calls
 * setCancelable(false) and neither back nor a touch outside dismisses the dialog.
 */
package com.talvonix.product.view;

import android.content.Context;

/**
 * The user-agreement summary dialog: a CustomDialog the user must answer with one of its buttons
 * (back/outside touches don't close it).
 */
public class CustomAgreeDialog extends CustomDialog {

    public CustomAgreeDialog(Context context) {
        super(context);
    }

    public static class Builder extends CustomDialog.Builder {
        public Builder(Context context) {
            super(context);
            cancelable = false;
        }
    }
}
