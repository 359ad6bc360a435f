/*
 * Builds a no-title dialog in code: a white, rounded vertical panel with a title line, a message
 * line and a row of two equal-width buttons. setTitle hides the title when the text is empty. Each
 * button setter reveals its button and passes it straight to the SLDialogClickListener. The
 * listener is consulted only at that moment, so setSLDialogClickListener has to be called before
 * setPositiveButton and setNegativeButton; otherwise the buttons appear with no click handling.
 */
package com.talvonix.product.util.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A simple confirm dialog: title, message and up to two buttons (positive on the left, negative on
 * the right). Buttons are shown only once set; each is handed to the SLDialogClickListener so the
 * caller attaches its click action.
 */
public class SLDialog extends Dialog {

    private final TextView titleView;
    private final TextView contentView;
    private final Button positiveButton;
    private final Button negativeButton;
    private SLDialogClickListener listener;

    public SLDialog(Context context, int themeResId) {
        super(context, themeResId);
        // requestWindowFeature must come before setContentView, which happens at the end of this
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(context, 8));
        root.setBackground(bg);
        // The 280dp minimum keeps the panel from shrinking to the width of a short message.
        root.setMinimumWidth(dp(context, 280));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);

        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(0, pad, 0, pad);
        root.addView(contentView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        positiveButton = new Button(context);
        negativeButton = new Button(context);
        positiveButton.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);
        // Zero width with weight 1 splits the row evenly; while one button is GONE, the other
        // takes the whole row.
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel: 16dp at density 1.33 is 21.28, plus 0.5
     * gives 21.78, which truncates to 21.
     */
    private static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(String title) {
        titleView.setText(title);
        // A null or empty title hides the view, so no blank line sits above the message.
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Unlike the title, the message line is never hidden; empty text still leaves its vertical
     * padding in place.
     */
    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setSLDialogClickListener(SLDialogClickListener listener) {
        this.listener = listener;
    }

    public void setPositiveButton(String text) {
        positiveButton.setText(text);
        positiveButton.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.leftButtonClick(positiveButton);
        }
    }

    public void setNegativeButton(String text) {
        negativeButton.setText(text);
        negativeButton.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.rightButtonClick(negativeButton);
        }
    }
}
