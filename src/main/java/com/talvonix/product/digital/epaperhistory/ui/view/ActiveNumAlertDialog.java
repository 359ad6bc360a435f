/*
 * Dialog shell that is fully built in the constructor and has no fields or listeners of its own.
 */
package com.talvonix.product.digital.epaperhistory.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.talvonix.product.R;

/**
 * Sheet at the bottom of the screen asking for a paper card number and password
 * (R.layout.dialog_active_num: dialog_epaper_info1/2, et_readnum, et_read_pwd, btn_activenum,
 * iv_epapaer_close). The content is set at construction, so callers can look up its views right
 * after show(); the callers attach the listeners.
 */
public class ActiveNumAlertDialog extends Dialog {

    public ActiveNumAlertDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_active_num);
        // A tap outside the sheet dismisses it as a cancel.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // With no window, gravity and size are skipped and the dialog keeps its default placement.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width and content height, together with bottom gravity, make a sheet across the
            // bottom of the screen.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
