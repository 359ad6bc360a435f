/*
 * Hosts an in-app browser for a link passed in the starting bundle. getBundleExtras collects the
 * URL, title, share data and voting uid; initView adjusts the URL for vote and invite pages, may
 * send a guest to the login screen, and builds and configures a WebView inside flWebView; initData
 * then appends the signed-in user's name and loads the page. Links inside the page go through
 * LinkWebViewClient, the share button posts analytics events and opens the share sheet, and the
 * lifecycle methods pause, resume and tear down the WebView.
 */
package com.talvonix.product.newsdetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.home.presenter.GetInviteCodePresenterIml;
import com.talvonix.product.home.view.GetInviteCodeView;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.ui.NewLoginActivity2;
import com.talvonix.product.sharesdk.ShareSDKUtils;
import com.talvonix.product.util.EventSubmitUtil;
import com.talvonix.product.util.VertifyUtils;
import com.talvonix.product.util.XY5EventSubmitUtil;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class LinkWebViewActivity extends BaseActivity implements GetInviteCodeView{


    private String TAG = "LinkWebViewActivity";


    @Bind(R.id.ib_back)
    ImageButton ibBack;
    @Bind(R.id.tv_base_title)
    TextView tvBaseTitle;
    @Bind(R.id.tv_base_title_right)
    TextView tvBaseTitleRight;
    @Bind(R.id.rl_guide_title)
    RelativeLayout rlGuideTitle;
    @Bind(R.id.fl_web_view)
    FrameLayout flWebView;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.img_close)
    ImageView imgClose;
    @Bind(R.id.img_share)
    ImageView imgShare;


    private WebView webView;

    private String url;
    private String title;
    private int theNewsID;
    private String imageUrl;
    private String fullNodeName;

    private String isHasShare;//是否有分享功能
    private String shareUrl;//分享链接
    private String uid  ;//投票用的uid
    private GetInviteCodePresenterIml inviteCodePresenterIml;
    private String userName;
    /**
     * Stays "-1" in the invite share link when no signed-in member is available.
     */
    private String ssoid="-1";
    @OnClick({ R.id.ib_back,R.id.img_back, R.id.img_close,R.id.img_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.img_back:
                // img_back walks the WebView's own history first and closes the screen only when
                // there is no earlier page.
                if (webView.canGoBack()){
                    webView.goBack();
                }else {
                    finish();
                }

                break;
            case R.id.img_close:
                finish();
                break;
            case R.id.img_share:
                shareShow();
                break;
        }
    }



    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        url = extras.getString("URL");
        title = extras.getString("title");
        theNewsID = extras.getInt("theNewsID");
        imageUrl = extras.getString("imageUrl2");

        fullNodeName = extras.getString("fullNodeName");//用于传递栏目名称

        isHasShare = extras.getString("isHasShare");//是否有分享功能
        shareUrl = extras.getString("shareUrl");//分享链接
        // Without a shareUrl extra the share link is the URL as passed in, before initView or
        // initData append anything to it.
        if (StringUtils.isBlank(shareUrl)) {
            shareUrl = url;//无分享链接时分享传入的链接（不带后面加上的用户名）
        }
        uid = extras.getString("uid");//投票用的uid
    }

    @Override
    protected String ActivityTitle() {
        return title;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.link_webview_activity;
    }

    @Override
    protected void initView() {
        tvBaseTitle.setText(title);
        inviteCodePresenterIml = new GetInviteCodePresenterIml(mContext,readApp,this);
        // A missing URL becomes empty so the contains checks below cannot throw.
        if(url == null){
            url = "";
        }
        if(url.contains("vote.html?")){
            // A uid extra is appended directly to the end of the vote URL.
            if(!StringUtils.isBlank(uid)){
                url += uid;//投票页面传入用户id
            }else{
                //游客投票判断
                int vStart = url.lastIndexOf("vType=") + "vType=".length();
                int vEnd = url.lastIndexOf("&uid");
                if (vEnd < vStart) {
                    int next = url.indexOf('&', vStart);
                    vEnd = next < 0 ? url.length() : next;
                }
                String vtype = url.substring(vStart ,vEnd);
                // vType "0" needs a signed-in user: a guest is told to log in, sent to
                // NewLoginActivity2, and this screen finishes before any WebView exists; a
                // signed-in user's id is appended instead.
                if(vtype!=null && vtype.equals("0")){
                    if(ReaderApplication.isLogins==false){
                        Toast.makeText(mContext,"请登录后再进行投票",Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(this, NewLoginActivity2.class));
                        finish();
                        return;
                    }else{
                        Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
                        if(accountInfo!=null && accountInfo.getMember() !=null){
                            uid = accountInfo.getMember().getUserId();
                            url += uid;//投票页面传入用户id
                        }
                    }
                }
            }
        }
        // For the invite page the share link is rebuilt from the member's user id and uid, and the
        // invite code is requested; the answer arrives in getInviteCode, which rewrites the share
        // title.
        if (url.contains("invite/inviteIndex.html")){
            Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
            if (accountInfo != null && accountInfo.getMember() != null) {
                uid = accountInfo.getMember().getUserId();
                ssoid = accountInfo.getMember().getUid();
            }
           this.shareUrl = "http://app.example/share/invitationHtml.html?uid="+uid+"&siteID="+ReaderApplication.siteid+"" +
                   "&ssoid="+ssoid;
            inviteCodePresenterIml.getInviteCode(uid);
        }
        // Only the exact string "false" hides the share button; a missing extra shows it.
        if(isHasShare!=null && isHasShare.equals("false")){
            imgShare.setVisibility(View.GONE);
        }else{
            //有分享按钮
            imgShare.setVisibility(View.VISIBLE);
        }
        imgClose.setVisibility(View.VISIBLE);

        //初始化webview
        webView = new WebView(this);
        flWebView.addView(webView);
        initWebView();
    }

    @Override
    protected void initData() {
        // A null WebView means initView left early on the guest-vote path, so nothing is loaded.
        if (webView == null) {
            return;
        }
        Log.i(TAG,TAG+"-url-:"+url);
        Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
        if(accountInfo!=null && accountInfo.getMember() !=null){
            if(url.contains("?")) {
                url += "&userName=" + accountInfo.getMember().getUserName();
            }else {
                url += "?userName=" + accountInfo.getMember().getUserName();
            }
        }
        webView.loadUrl(url);
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView .getSettings().setPluginState(WebSettings.PluginState.ON);
        // setMediaPlaybackRequiresUserGesture exists only from API 17, hence the version check
        // before letting media play without a tap.
        if(VertifyUtils.isAPI17()){
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        webView.getSettings().setDomStorageEnabled(true);


        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //自适应屏幕
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.setWebViewClient(new LinkWebViewClient());
        webView.setWebChromeClient(new LinkWebChromeClient());
    }


    @Override
    public void getInviteCode(String code) {
        Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
        if (accountInfo != null && accountInfo.getMember() != null) {
            userName =accountInfo.getMember().getNickname();
            uid = accountInfo.getMember().getUserId();
        }
        if(!StringUtils.isBlank(code)){
            title =  userName +"邀请您下载示例客户端，邀请码为"+code;
        }
    }


    //根据加载进度显示或隐藏进度条
    private class LinkWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The progress bar shows for every value below 100 and hides once loading completes.
            if (newProgress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }
    }

    private class LinkWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(TAG,TAG+"-shouldOverrideUrlLoading-url-"+url);
            if (url.contains("jihuochenggong:///")) {
                LinkWebViewActivity.this.finish();
            } else if (url.endsWith(".apk")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                webView.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the share button each time the screen returns to the foreground.
        imgShare.setClickable(true);
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The container is emptied first, then the WebView's cache and history are cleared and it
        // is destroyed.
        if (flWebView != null) {
            flWebView.removeAllViews();
        }
        flWebView.destroyDrawingCache();
        if (webView != null) {
            webView.destroyDrawingCache();
            webView.clearCache(true);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }
        System.gc();
    }

    @Override
    public boolean flingToRight(float spx, float spy) {
        return false;
    }

    @Override
    protected void initListener() {

    }

    /**
     * 显示标题栏分享
     */
    public void shareShow() {
        shareShow(null);
    }
    /**
     *  分享
     *
     * @param sharePlatform 指定分享平台
     */
    public void shareShow(String sharePlatform) {
        //互动统计
        EventSubmitUtil.getInstance(readApp).submitArticleShareEvent(theNewsID+"",fullNodeName);
        // After both analytics helpers record the share with the news id as text and the column
        // name, the share sheet gets title, imageUrl and shareUrl followed by "?site", or "&site"
        // when shareUrl already holds a query, immediately followed by ReaderApplication.siteid.
        XY5EventSubmitUtil.getInstance(readApp).submitArticleShareEvent(theNewsID+"",fullNodeName);
        //分享
        ShareSDKUtils.getInstance(mContext).showShare(title, "", "", imageUrl, shareUrl + (shareUrl.contains("?") ? "&site" : "?site") + ReaderApplication.siteid, sharePlatform);
    }

}
