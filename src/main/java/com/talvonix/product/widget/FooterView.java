/*
 * Lays out a centred horizontal row of a small progress wheel followed by a text label. Callers
 * change the label with setTextView and show or hide the wheel with setProgressVisibility, or
 * reach the wheel through its public field.
 */
package com.talvonix.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * List footer: a small progress wheel and a line of text ("loading more…", "no more").
 */
public class FooterView extends LinearLayout {
    public ProgressBar iprogressBar;
    private TextView textView;

    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 10dp in pixels, used around the row and as the gap between the wheel and the text.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        iprogressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(iprogressBar);
        textView = new TextView(context);
        textView.setPadding(pad, 0, 0, 0);
        addView(textView);
    }

    public void setTextView(String text) {
        textView.setText(text);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE; with GONE the row's centring applies to the label
     * alone.
     */
    public void setProgressVisibility(int visibility) {
        iprogressBar.setVisibility(visibility);
    }
}
