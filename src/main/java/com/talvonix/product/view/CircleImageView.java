package com.talvonix.product.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round head image of the reply and personal-info pages: the same view as
 * widget.CircleImageView, under the name those pages and layouts use.
 */
public class CircleImageView extends com.talvonix.product.widget.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
