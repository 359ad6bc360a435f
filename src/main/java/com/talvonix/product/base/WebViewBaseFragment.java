/*
 * Creates the fragment's WebView when its views are set up, and destroys it in onDestroy before
 * the superclass handles the rest.
 */
package com.talvonix.product.base;

import android.webkit.WebView;

/**
 * Base of fragments that show a web page. initViewsAndEvents creates webView (JavaScript, DOM
 * storage and zoom-to-fit on); the subclass sets its clients and adds it to its layout. The
 * WebView is destroyed with the fragment.
 */
public abstract class WebViewBaseFragment extends BaseFragment {

    public WebView webView;

    @Override
    protected void initViewsAndEvents() {
        // Uses the host activity as context, so the fragment must be attached here; a subclass
        // overriding this must call super to get webView.
        webView = WebViews.create(getActivity());
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            WebViews.destroy(webView);
            webView = null;
        }
        super.onDestroy();
    }
}
