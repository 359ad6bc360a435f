/*
 * Opens one web page given by the url and title extras. The inherited WebView is wired with local
 * clients, placed into a frame layout and loaded in initData. Every link the page follows loads in
 * the same WebView, and a progress bar tracks loading. A right-side button closes the screen.
 */
package com.talvonix.product.home.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvonix.product.R;
import com.talvonix.product.base.WebViewBaseActivity;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HomeServiceWebViewActivity extends WebViewBaseActivity{

    private String thisColumnName;
    private String m_url;

    @Bind(R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.fr_right_subscribe)
    View imgRightSubmit;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_service_webview_activity;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        thisColumnName=extras.getString("title");
        m_url=extras.getString("url");
    }

    @Override
    protected String ActivityTitle() {
        return thisColumnName;
    }

    @Override
    protected void initView() {
        super.initView();
        // Makes the close button visible; clicking it runs onClick, which finishes the activity.
        imgRightSubmit.setVisibility(View.VISIBLE);
        // The base initView runs before this line. These two clients replace any clients already
        // set on webView, so link handling and progress stay local to this screen.
        webView.setWebViewClient(new HomeWebViewClient());
        webView.setWebChromeClient(new HomeWebChromeClient());
        flHomeWebviewActivity.addView(webView);
    }

    @Override
    protected void initData() {
        webView.loadUrl(m_url);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.fr_right_subscribe})
    public void onClick(View v){
        if (v.getId()==R.id.fr_right_subscribe){
            finish();
        }
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public boolean flingToRight(float velocityX,float velocityY) {
        return false;
    }

    private class HomeWebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(TAG_LOG,TAG_LOG+"-shouldOverrideUrlLoading-url-"+url);
            // Every URL, whatever its scheme, is loaded into the same WebView, and returning true
            // stops the WebView from handling the link itself.
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
    }

    private class HomeWebChromeClient extends WebChromeClient{
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar stays visible for any progress below 100 and is hidden only once the page
            // reports complete.
            if(newProgress==100){
                contentInitProgressbar.setVisibility(View.GONE);
            }else {
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }
    }
}
