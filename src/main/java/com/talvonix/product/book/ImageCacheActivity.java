/*
 * Base FragmentActivity that manages one indeterminate progress dialog. showMdDialog opens the
 * dialog and hideMdDialog dismisses it; touching outside the dialog does not cancel it.
 */
package com.talvonix.product.book;

import android.support.v4.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;

public class ImageCacheActivity extends FragmentActivity {
    private MaterialDialog materialDialog;


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();


    }


    public void showMdDialog(String showStr) {
        // While a dialog is showing, later calls do nothing, so the first message stays on screen
        // until hideMdDialog runs.
        if (materialDialog == null) {
            materialDialog = new MaterialDialog.Builder(this)
                    .content(showStr)
                    .canceledOnTouchOutside(false)
                    .progress(true, 0)
                    .show();
        }
    }

    public void hideMdDialog() {
        if (materialDialog != null) {
            materialDialog.dismiss();
            // Clearing the field lets the next showMdDialog build a fresh dialog with new text.
            materialDialog = null;
        }
    }
}
