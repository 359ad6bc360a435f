/*
 * Shows a web page for the service module inside a fragment. The URL from the arguments is loaded
 * the first time the fragment becomes visible to the user, not when its views are built. A link is
 * handed to another app if it is an .apk file, loaded in place if it is http or https, and ignored
 * otherwise. A back button steps through the WebView history, and after each load it is shown only
 * when there is a page to go back to. A progress bar follows loading.
 */
package com.talvonix.product.home.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvonix.product.R;
import com.talvonix.product.base.WebViewBaseFragment;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 服务模块WebView
 */

public class HomeWebViewFragment extends WebViewBaseFragment {

    private String m_url;

    @Bind(R.id.fl_home_webview)
    FrameLayout flHomeWebview;
    @Bind(R.id.pro_newslist)
    MaterialProgressBar proNewslist;
    @Bind(R.id.imgbtn_webview_back)
    ImageButton imgbtnWebviewBack;

    private int theParentColumnId=0;

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_webview_fragment;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        m_url=extras.getString("url");

        // Unlike the list activity, thisAttID is read here as an int extra, defaulting to 0 when
        // absent.
        theParentColumnId=extras.containsKey("thisAttID")?extras.getInt("thisAttID"):0;
    }

    @Override
    public void showLoading() {
        proNewslist.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showException(String msg) {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    protected void onFirstUserVisible() {
        // Loading is deferred to the first visible moment, so a fragment that is built but never
        // shown fetches nothing.
        webView.loadUrl(m_url);
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        webView.setWebViewClient(new HomeWebViewClient());
        webView.setWebChromeClient(new HomeWebChromeClient());
        flHomeWebview.addView(webView);
    }

    @OnClick({R.id.imgbtn_webview_back})
    public void onClick(View v){
        if (v.getId()==R.id.imgbtn_webview_back){
            if (webView.canGoBack()){
                webView.goBack();
            }else {
                imgbtnWebviewBack.setVisibility(View.VISIBLE);
            }
        }
    }

    private class HomeWebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(TAG_LOG,TAG_LOG+"-shouldOverrideUrlLoading-url-"+url);
            // This check runs first, so an https link ending in .apk goes to an external viewer
            // rather than the WebView. startActivity throws ActivityNotFoundException if no app
            // can handle it.
            if(url.endsWith(".apk")){
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }else if (url.startsWith("http://")||url.startsWith("https://")){
                webView.loadUrl(url);
            }
            // Returning true for every URL means schemes other than http and https, such as
            // mailto, are neither opened here nor passed on.
            return true;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            imgbtnWebviewBack.setVisibility(webView.canGoBack()?View.VISIBLE:View.GONE);
        }
    }

    private class HomeWebChromeClient extends WebChromeClient{
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if(newProgress==100){
                proNewslist.setVisibility(View.GONE);
            }else {
                proNewslist.setVisibility(View.VISIBLE);
            }
        }
    }

}
