/*
 * Builds and tears down the WebViews of the two base screens, so both get the same settings and
 * the same cleanup.
 */
package com.talvonix.product.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The WebView WebViewBaseActivity and WebViewBaseFragment share: made filling its parent with
 * JavaScript, DOM storage and zoom-to-fit on, and destroyed with its screen.
 */
final class WebViews {

    private WebViews() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    static WebView create(Context context) {
        WebView webView = new WebView(context);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode lays the page out at its declared width and then
        // scales it to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // LOAD_DEFAULT uses cached copies while their HTTP headers allow it, otherwise the
        // network.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        return webView;
    }

    static void destroy(WebView webView) {
        // The view is detached from its parent before destroy; getParent is null when it was never
        // added, and then this step is skipped.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        // Stops any page still loading before the view is released.
        webView.stopLoading();
        webView.destroy();
    }
}
