/*
 * Working replacement for the SpringView library (not served by any registry): the pull-up-to-load
 * footer (spinner, and a hint text when showText is true).
 */
package com.liaoinstan.springview.container;

import android.content.Context;

public class AliFooter extends BaseContainer {

    public AliFooter(Context context, boolean showText) {
        super(context, showText);
    }

    @Override
    protected String pullText() {
        return "上拉加载";
    }

    @Override
    protected String releaseText() {
        return "松开加载";
    }

    @Override
    protected String loadingText() {
        return "正在加载...";
    }
}
