/*
 * Working replacement for the SpringView library (not served by any registry): the pull-to-refresh
 * header (spinner, and a hint text when showText is true).
 */
package com.liaoinstan.springview.container;

import android.content.Context;

public class AliHeader extends BaseContainer {

    public AliHeader(Context context, boolean showText) {
        super(context, showText);
    }

    @Override
    protected String pullText() {
        return "下拉刷新";
    }

    @Override
    protected String releaseText() {
        return "松开刷新";
    }

    @Override
    protected String loadingText() {
        return "正在刷新...";
    }
}
