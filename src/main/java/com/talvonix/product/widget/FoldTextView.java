/*
 * Adds no behaviour of its own: each constructor passes its arguments straight to
 * TopicFoldTextView, so this view looks and folds exactly as that class does.
 */
package com.talvonix.product.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The folding summary text of the book/audio/video detail pages: the same view as TopicFoldTextView.
 */
public class FoldTextView extends TopicFoldTextView {

    public FoldTextView(Context context) {
        super(context);
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FoldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
