/*
 * Starts folded at COLLAPSED_LINES with an end ellipsis and registers itself as its own click
 * listener, flipping expanded and the line limit on every tap.
 */
package com.talvonix.product.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Text folded to a few lines with an ellipsis; a tap unfolds it, another tap folds it again.
 */
public class ExpandableTextView extends TextView implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 3;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setMaxLines(COLLAPSED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        // A later setOnClickListener call by a caller replaces this listener, and taps then no
        // longer unfold the text.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        // The ellipsis is removed while expanded so the whole text shows without a trailing
        // marker.
        setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
    }
}
