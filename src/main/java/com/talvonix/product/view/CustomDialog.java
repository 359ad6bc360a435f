/*
 * Builds a title-and-message dialog in code. The Builder collects texts and listeners, and
 * create() assembles a white, rounded panel with an optional title, an optional scrolling message
 * and a row of buttons, then applies the cancelable flag. Only the parts that were set appear: a
 * null title, message or button text leaves that view out. The panel is 80% of the screen width.
 */
package com.talvonix.product.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Title/message dialog with up to two buttons, built through CustomDialog.Builder. A button
 * reports its click to its listener (BUTTON_POSITIVE / BUTTON_NEGATIVE); the listener closes
 * the dialog.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        protected final Context mContext;
        private CharSequence title;
        private CharSequence message;
        private String positiveButtonText;
        private String negativeButtonText;
        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;
        /**
         * Protected so that subclasses such as CustomAgreeDialog.Builder can change the default
         * before create().
         */
        protected boolean cancelable = true;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            // Loads the string resource with getText, which keeps any styling spans in it.
            this.message = mContext.getText(message);
            return this;
        }

        public Builder setPositiveButton(String text, OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(mContext);
            float d = mContext.getResources().getDisplayMetrics().density;
            // Padding in pixels, truncated: density 2.625 gives 42.
            int pad = (int) (16 * d);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(8 * d);
            root.setBackground(bg);
            if (title != null) {
                TextView titleView = new TextView(mContext);
                titleView.setText(title);
                // Sizes passed without a unit are in sp.
                titleView.setTextSize(18);
                titleView.setTextColor(Color.BLACK);
                titleView.setGravity(Gravity.CENTER);
                titleView.setPadding(pad, pad, pad, 0);
                root.addView(titleView);
            }
            if (message != null) {
                ScrollView scroll = new ScrollView(mContext);
                TextView messageView = new TextView(mContext);
                messageView.setText(message);
                messageView.setTextSize(15);
                messageView.setPadding(pad, pad, pad, pad);
                scroll.addView(messageView);
                // Height 0 with weight 1 lets the message area give up height when the panel would
                // exceed the space the window allows, so a long message scrolls instead of pushing
                // the buttons away.
                root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            }
            LinearLayout buttons = new LinearLayout(mContext);
            // The negative button is added first, so it sits on the left and the positive one on
            // the right; each button present takes an equal share of the row.
            addButton(buttons, dialog, negativeButtonText, negativeButtonClickListener, BUTTON_NEGATIVE, pad);
            addButton(buttons, dialog, positiveButtonText, positiveButtonClickListener, BUTTON_POSITIVE, pad);
            root.addView(buttons);
            // requestWindowFeature must come before setContentView; after content has been added
            // it throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root, new ViewGroup.LayoutParams(
                    (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            if (dialog.getWindow() != null) {
                // A transparent window background lets the rounded white panel show without the
                // default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCancelable(cancelable);
            return dialog;
        }

        private void addButton(LinearLayout row, final CustomDialog dialog, String text,
                               final OnClickListener listener, final int which, int pad) {
            if (text == null) {
                return;
            }
            TextView b = new TextView(mContext);
            b.setText(text);
            b.setGravity(Gravity.CENTER);
            b.setPadding(pad, pad, pad, pad);
            b.setTextSize(16);
            // A button without a listener gets no click handler, so tapping it does nothing.
            if (listener != null) {
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button constant is captured per button, so one listener object can
                        // serve both buttons and tell them apart.
                        listener.onClick(dialog, which);
                    }
                });
            }
            row.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
