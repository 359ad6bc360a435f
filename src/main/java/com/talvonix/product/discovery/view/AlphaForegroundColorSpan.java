/*
 * Adds nothing to ForegroundColorSpan; the color passed in is used unchanged.
 */
package com.talvonix.product.discovery.view;

import android.text.style.ForegroundColorSpan;

/**
 * 发现栏目详情标题栏文字的颜色 Span
 */
public class AlphaForegroundColorSpan extends ForegroundColorSpan {

    public AlphaForegroundColorSpan(int color) {
        super(color);
    }
}
