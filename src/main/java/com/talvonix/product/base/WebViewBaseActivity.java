/*
 * Gives a screen a WebView made by WebViews.create in initView, with zoom support turned off, and
 * destroys it in onDestroy before the superclass runs.
 */
package com.talvonix.product.base;

import android.webkit.WebView;

/**
 * Base of screens that show one web page. initView creates webView (JavaScript, DOM storage and
 * zoom-to-fit on); the subclass sets its clients, adds it to its layout and loads the URL. The
 * WebView is destroyed with the screen.
 */
public abstract class WebViewBaseActivity extends BaseActivity {

    protected WebView webView;

    @Override
    protected void initView() {
        webView = WebViews.create(this);
        webView.getSettings().setSupportZoom(false);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            WebViews.destroy(webView);
            // Cleared after destroy, so code that runs afterwards sees null instead of a destroyed
            // WebView.
            webView = null;
        }
        super.onDestroy();
    }
}
