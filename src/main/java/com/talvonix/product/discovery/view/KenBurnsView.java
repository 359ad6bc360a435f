/*
 * Plain ImageView subclass with only the code and XML inflation constructors, so it behaves
 * exactly as an ImageView.
 */
package com.talvonix.product.discovery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 发现栏目详情的头图
 */
public class KenBurnsView extends ImageView {

    public KenBurnsView(Context context) {
        super(context);
    }

    public KenBurnsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
