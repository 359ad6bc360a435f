/*
 * Wraps one TextView limited to MAX_LINE lines and, after each setText, reports that text's line
 * count to the attached DiscoveryDetailQuestionAdapter. getMaxLine() and getmTextView() give
 * outside code the limit and the inner view. With no adapter set when the posted Runnable runs,
 * the count is not reported.
 */
package com.talvonix.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonix.product.discovery.ui.adapter.DiscoveryDetailQuestionAdapter;

/**
 * A text shown folded to getMaxLine() lines. After each setText the full line count is reported to
 * the adapter (setContentLine), which animates mTextView open and closed.
 */
public class ExpandTextView extends LinearLayout {
    private static final int MAX_LINE = 2;
    private TextView mTextView;
    private DiscoveryDetailQuestionAdapter adapter;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTextView = new TextView(context);
        mTextView.setMaxLines(MAX_LINE);
        addView(mTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(DiscoveryDetailQuestionAdapter adapter) {
        this.adapter = adapter;
    }

    public void setText(String text) {
        mTextView.setText(text);
        // The count is read in a posted Runnable because the line count is known only once the
        // TextView has been laid out with the new text.
        mTextView.post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    // The adapter field is read when the Runnable runs, so an adapter set just
                    // after setText still receives the count.
                    adapter.setContentLine(mTextView.getLineCount());
                }
            }
        });
    }

    public int getMaxLine() {
        return MAX_LINE;
    }

    public TextView getmTextView() {
        return mTextView;
    }
}
