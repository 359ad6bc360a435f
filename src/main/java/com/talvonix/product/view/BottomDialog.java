/*
 * Wraps a plain Dialog behind a fluent builder. builder() creates the dialog, setView installs the
 * content and stretches the window along the bottom edge, and show and dismiss pass straight
 * through. Every other method uses the dialog that builder() makes, so builder() has to be called
 * first.
 */
package com.talvonix.product.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog holding the caller's view, full width at the bottom of the screen.
 */
public class BottomDialog {
    private final Context context;
    private Dialog dialog;

    public BottomDialog(Context context) {
        this.context = context;
    }

    public BottomDialog builder() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return this;
    }

    public BottomDialog setView(View view) {
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the caller's view supply its own shape and
            // color instead of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Width MATCH_PARENT with height WRAP_CONTENT gives a full-width sheet that is as tall
            // as its content.
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        return this;
    }

    public BottomDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
