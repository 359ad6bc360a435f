/*
 * Routes each navigation of an AdvancedWebView three ways. Bridge-scheme addresses go to the
 * view's message handling and are consumed. The http and https addresses load normally. Any other
 * address is consumed and offered to the view's listener. The page start, finish and error
 * callbacks run the platform default first and then reach the listener, which may be null and is
 * checked on every call.
 */
package com.talvonix.product.social.webview.jsbridge;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvonix.product.social.webview.AdvancedWebView;

/**
 * Client of an AdvancedWebView: passes bridge messages to the view, loads http(s) pages in it,
 * reports any other address as an external page request, and forwards page events to the view's
 * Listener.
 */
public class BridgeWebViewClient extends WebViewClient {
    private final AdvancedWebView webView;

    public BridgeWebViewClient(AdvancedWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The bridge test comes before the http test, so a bridge address is always handled as a
        // message and never loaded as a page.
        if (url.startsWith(AdvancedWebView.BRIDGE_SCHEME)) {
            webView.handleBridgeMessage(url);
            return true;
        }
        if (url.startsWith("http:") || url.startsWith("https:")) {
            // Returning false lets the WebView load the page itself.
            return false;
        }
        if (webView.getListener() != null) {
            webView.getListener().onExternalPageRequest(url);
        }
        // Returning true blocks the load even when no listener is set, so such an address is then
        // simply dropped.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (webView.getListener() != null) {
            webView.getListener().onPageStarted(url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (webView.getListener() != null) {
            webView.getListener().onPageFinished(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (webView.getListener() != null) {
            webView.getListener().onPageError(errorCode, description, failingUrl);
        }
    }
}
