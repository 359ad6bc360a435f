/*
 * Bottom-sheet comment input: Builder creates the dialog and sets its content and keyboard mode at
 * once, and show opens the dialog fully expanded by reaching the BottomSheetBehavior on the
 * content's parent.
 */
package com.talvonix.product.comment.ui;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.WindowManager;

/**
 * 底部弹出的评论输入框：Builder 建好对话框，由调用方 show / dismiss
 */
public class MyBottomSheetDialog extends BottomSheetDialog {

    public MyBottomSheetDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final MyBottomSheetDialog dialog;
        private final View contentView;
        private final View sheetLayout;

        /**
         * @param contentView 对话框的整个内容
         * @param sheetLayout 内容中的输入区域，弹出时整块展开，输入法弹起时不被遮住
         */
        public Builder(Context context, View contentView, View sheetLayout) {
            this.contentView = contentView;
            this.sheetLayout = sheetLayout;
            dialog = new MyBottomSheetDialog(context);
            dialog.setContentView(contentView);
            if (dialog.getWindow() != null) {
                // ADJUST_RESIZE shrinks the window when the keyboard opens, and STATE_VISIBLE asks
                // for the keyboard when the dialog opens; a null window skips both.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }

        public void show() {
            dialog.show();
            // setContentView 把内容放进带 BottomSheetBehavior 的容器里
            View sheet = (View) contentView.getParent();
            // BottomSheetBehavior.from throws unless the view's layout params belong to a
            // CoordinatorLayout, so this check guards that call.
            if (sheet != null && sheet.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
                // The height stays 0 until the input area has been laid out, and then the default
                // peek height is kept.
                if (sheetLayout != null && sheetLayout.getHeight() > 0) {
                    behavior.setPeekHeight(sheetLayout.getHeight());
                }
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        public void dismiss() {
            // The Builder keeps the same dialog, so show may be called again after this.
            dialog.dismiss();
        }
    }
}
