/*
 * Shows a web page in a WebView reached through an SSO login URL that carries the device id and,
 * when signed in, the user's token and uid. On first visibility it registers on EventBus and loads
 * the homepage wrapped by getSSOUrl; logout and login events rebuild that URL without or with the
 * account. HomeWebViewClient intercepts every navigation: APK links open externally,
 * "redirect.app" links save their query and go through the SSO login path, and other http(s) links
 * load in place. redirectURL is the state shared between the client, the login event handler and
 * redirect.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.base.WebViewBaseFragment;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.memberCenter.ui.NewLoginActivity2;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeSSOWebViewFragment extends WebViewBaseFragment {

    private static final String SSO_API_URL = ReaderApplication.getInstace().getString(R.string.sso_server_address) + "sso/simpleLogin?";

    @Bind(R.id.fl_home_webview)
    FrameLayout flHomeWebview;
    @Bind(R.id.pro_newslist)
    MaterialProgressBar proNewslist;
    @Bind(R.id.imgbtn_webview_back)
    ImageButton imgbtnWebviewBack;
    @Bind(R.id.url)
    TextView urlText;

    private int theParentColumnId = 0;

    private String mHomepageUrl;
    private String mCurrentURL;

    private final String TAG = "HomeSSOWebViewFragment";

    @Override
    protected void getBundleExtras(Bundle extras) {
        mHomepageUrl = extras.getString("url");
        // Unlike the query string handling, the id here is read as an int extra.
        theParentColumnId = extras.containsKey("thisAttID") ? extras.getInt("thisAttID") : 0;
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
        // Registration happens on first visibility, and the sticky subscribers below get the
        // latest posted login or logout event as soon as registration happens.
        EventBus.getDefault().register(this);
        // With no account, getSSOUrl sends an empty token and uid.
        mCurrentURL = getSSOUrl(mHomepageUrl, getAccount());
        webView.loadUrl(mCurrentURL);
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void initViewsAndEvents() {
        // The clients are attached and webView is added to the frame only after the base setup has
        // run.
        super.initViewsAndEvents();

        // 添加webViewClient对象
        webView.setWebViewClient(new HomeWebViewClient());
        webView.setWebChromeClient(new HomeWebChromeClient());
        flHomeWebview.addView(webView);
    }

    @OnClick({R.id.imgbtn_webview_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_webview_back:
                // Steps back in page history when there is any.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    imgbtnWebviewBack.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(MessageEvent.LoginOutInfoMessageEvent messageEvent) {
        // History is cleared so back cannot return to pages loaded while signed in, then the
        // homepage loads with empty credentials.
        webView.clearHistory();

        mCurrentURL = getSSOUrl(mHomepageUrl, null);
        webView.loadUrl(mCurrentURL);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(MessageEvent.LoginInfoMessageEvent messageEvent) {
        // Without a pending redirect, the current page is wrapped again with the new account; if
        // it is already an SSO URL, it becomes the encoded redirectUrl of a new one.
        if (StringUtils.isBlank(redirectURL)) {
            if (!StringUtils.isBlank(mCurrentURL)) {
                mCurrentURL = getSSOUrl(mCurrentURL, messageEvent.account);
                webView.loadUrl(mCurrentURL);
            }
        } else {
            redirect(messageEvent.account);
        }
    }

    private void redirect(Account account) {
        if (!StringUtils.isBlank(redirectURL)) {
            // redirectURL starts with "?", so "?id=5" gives
            // ".../sso/login?id=5&token=...&devid=...&uid=..."; the account and its member must be
            // non-null here.
            mCurrentURL = ReaderApplication.getInstace().getString(R.string.sso_server_address) + "sso/login" + redirectURL + "&token=" + account.getMember().getToken() + "&devid=" + readApp.deviceId + "&uid=" + account.getMember().getUid();

            webView.loadUrl(mCurrentURL);
        }
        // Cleared after every attempt, so a saved redirect is used at most once.
        redirectURL = null;
    }


    private class HomeWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Every intercepted URL becomes the current one and is shown in the URL label.
            mCurrentURL = url;
            urlText.setText(mCurrentURL);
            Log.i(TAG_LOG, TAG_LOG + "-shouldOverrideUrlLoading-url-" + mCurrentURL);
            // The APK check runs first, so an APK link is never loaded in the WebView.
            if (mCurrentURL.endsWith(".apk")) {
                Uri uri = Uri.parse(mCurrentURL);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else if (mCurrentURL.contains("redirect.app")) {
                int queryIndex = mCurrentURL.indexOf("?");
                // Keeps the query including its "?", so ".../redirect.app?id=5" stores "?id=5";
                // with no "?" it stores "".
                redirectURL = queryIndex >= 0 ? mCurrentURL.substring(queryIndex) : "";
                if (ReaderApplication.isLogins) {
                    redirect(getAccount());
                } else {
                    Intent intent = new Intent(getActivity(), NewLoginActivity2.class);
                    startActivity(intent);
                }
            } else if (mCurrentURL.startsWith("http://") || mCurrentURL.startsWith("https://")) {
                webView.loadUrl(mCurrentURL);
            }
            // Returning true stops the WebView from loading the URL itself, so only the http(s)
            // branch above loads anything and other schemes are dropped.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The back button shows only when there is history to go back to.
            imgbtnWebviewBack.setVisibility(webView.canGoBack() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Query part of a pending "redirect.app" link, shared by the client, refreshLoginInfo and
     * redirect.
     */
    String redirectURL = "";


    private class HomeWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar stays visible until the page reports 100.
            if (newProgress == 100) {
                proNewslist.setVisibility(View.GONE);
            } else {
                proNewslist.setVisibility(View.VISIBLE);
            }
        }
    }

    private String getSSOUrl(String redirectUrl, Account account) {
        String ssoNetworkUrl = "";

        String token = "";
        String uid = "";

        if (account != null) {
            token = account.getMember().getToken();
            uid = account.getMember().getUid();
        }


        ssoNetworkUrl += ReaderApplication.getInstace().getString(R.string.sso_server_address) + "sso/simpleLogin?";
        ssoNetworkUrl += ("code=" + "wz");
        ssoNetworkUrl += ("&devid=" + readApp.deviceId);
        ssoNetworkUrl += ("&token=" + token);
        ssoNetworkUrl += ("&uid=" + uid);
        ssoNetworkUrl += ("&redirectUrl=" + Uri.encode(redirectUrl));

        Log.i("HomeSSOWebViewFragment", "redirectUrl=" + redirectUrl);
        return ssoNetworkUrl;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_webview_fragment;
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so no event reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
