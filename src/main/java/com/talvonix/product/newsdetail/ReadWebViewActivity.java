/*
 * Shows a web page passed in through intent extras inside a WebView that is built in code and
 * added to a frame layout, under a title bar with back, close and share buttons. getBundleExtras
 * fills the url, title, ids and share fields. initView then rewrites the url for vote and invite
 * pages, possibly sending a user who is not logged in to the login screen, builds the WebView and
 * records startTime. initData loads the url. Leaving through the back or close buttons first
 * reports the whole seconds since startTime to TraUtil, and the WebView is paused, resumed and
 * destroyed along with the activity.
 */
package com.talvonix.product.newsdetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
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
import com.talvonix.product.util.TraUtil;
import com.talvonix.product.util.VertifyUtils;
import com.talvonix.product.util.XY5EventSubmitUtil;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 网页阅读页面，用WebView加载传入的链接
 */
public class ReadWebViewActivity extends BaseActivity implements GetInviteCodeView {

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
    /**
     * Created in initView rather than taken from the layout, so it stays null until then; that is
     * why initData, onResume, onPause and onDestroy check it.
     */
    private WebView webView;
    /**
     * All of these come from intent extras. initView may rewrite url and shareUrl, and
     * getInviteCode may replace title.
     */
    private String url, title, imageUrl, fullNodeName, isHasShare, shareUrl;
    private String TAG = "LinkWebViewActivity";
    /**
     * getInt gives 0 when the extra is absent; the value is used only as the article id in the
     * share events.
     */
    private int theNewsID = 0;
    private GetInviteCodePresenterIml inviteCodePresenterIml;
    private String userName;
    private String uid;
    private String resourceId;
    /**
     * Set at the end of initView; the reading time reported on exit is measured from it in whole
     * seconds.
     */
    private long startTime;
    /**
     * Stays "-1" unless an invite page finds a logged-in member.
     */
    private String ssoid="-1";

    /**
     * The back and close buttons share one reporting step: when an account with a member exists,
     * it sends that member's id, resourceId and the elapsed seconds. For example, 95400 ms after
     * startTime gives "95". Without an account or member, the activity finishes without reporting.
     */
    @OnClick({R.id.ib_back, R.id.img_back, R.id.img_close, R.id.img_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:// 返回
                Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
                if (accountInfo != null) {
                    String time = String.valueOf((System.currentTimeMillis() - startTime) / 1000);
                    if (accountInfo.getMember() != null) {
                        TraUtil.addToRead(accountInfo.getMember().getUserId(), resourceId, time, "3", "0");//h5阅读数据记录
                    }
                }
                finish();
                break;
            case R.id.img_back://图片返回
                // img_back steps back through the WebView's history first. It leaves the page,
                // with the same reading report, only when there is no history left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    Account accountInfo1 = ReaderApplication.getInstace().getAccountInfo();
                    if (accountInfo1 != null) {
                        String time = String.valueOf((System.currentTimeMillis() - startTime) / 1000);
                        if (accountInfo1.getMember() != null) {
                            TraUtil.addToRead(accountInfo1.getMember().getUserId(), resourceId, time, "3", "0");//h5阅读数据记录
                        }
                    }
                    finish();
                }
                break;
            case R.id.img_close://图片关闭
                Account accountInfo2 = ReaderApplication.getInstace().getAccountInfo();
                if (accountInfo2 != null) {
                    String time = String.valueOf((System.currentTimeMillis() - startTime) / 1000);
                    if (accountInfo2.getMember() != null) {
                        TraUtil.addToRead(accountInfo2.getMember().getUserId(), resourceId, time, "3", "0");//h5阅读数据记录
                    }
                }
                finish();
                break;
            case R.id.img_share://图片分享 , 点击调用打开分享菜单
                shareShow();
                break;
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing string extras come back as null. Only url is guarded later, in initView; the
        // other values are used as they are.
        url = extras.getString("URL");
        title = extras.getString("title");
        theNewsID = extras.getInt("theNewsID");
        imageUrl = extras.getString("imageUrl2");
        fullNodeName = extras.getString("fullNodeName");
        isHasShare = extras.getString("isHasShare");
        shareUrl = extras.getString("shareUrl");
        uid = extras.getString("uid");
        resourceId = extras.getString("resourceId");
    }


    @Override
    protected String ActivityTitle() {
        return title;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        tvBaseTitle.setText(title);
        // Created before the url handling because the invite branch below calls it.
        inviteCodePresenterIml = new GetInviteCodePresenterIml(mContext, readApp, this);
        // A missing url is treated as empty so the contains checks below cannot fail on null.
        if(url==null){
            url="";
        }
        // On a vote page the user id is appended to the end of the url as it stands. A uid extra
        // is used directly; otherwise only vote type "0" needs a logged-in member.
        if (url.contains("vote.html?")) {
            if(!StringUtils.isBlank(uid)) {
                url = url + uid;
            }else{
                // The text between "vType=" and a later "&uid" (else the next "&" or the end) is the
                // vote type, e.g. "...vote.html?vType=0&uid=" gives "0".
                int vStart = url.lastIndexOf("vType=") + "vType=".length();
                int vEnd = url.lastIndexOf("&uid");
                // If no "&uid" follows "vType=", lastIndexOf gives -1 or an earlier index, so the
                // end moves to the next "&" or to the end of the url. For example,
                // "vote.html?vType=1&x=2" gives "1".
                if (vEnd < vStart) {
                    int next = url.indexOf('&', vStart);
                    vEnd = next < 0 ? url.length() : next;
                }
                String vType = url.substring(vStart, vEnd);
                if(vType!=null&&vType.equals("0")){
                    // For vote type "0", a user who is not logged in is sent to the login screen
                    // and this activity finishes. The return skips building the WebView, so
                    // webView stays null and initData loads nothing.
                    if(!ReaderApplication.isLogins){
                        Toast.makeText(mContext, "请登录后再进行投票", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(this,NewLoginActivity2.class));
                        finish();
                        return;
                    }else {
                        // If the user is logged in but no account or member is available, the url
                        // is left without a uid.
                        Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
                        if (accountInfo != null) {
                            if (accountInfo.getMember() != null) {
                                uid = accountInfo.getMember().getUserId();
                                url = url + uid;
                            }
                        }
                    }
                }
            }
        }
        // An invite page takes uid and ssoid from the current member, keeping the earlier uid and
        // "-1" otherwise. It builds shareUrl from those values and the site id, then asks the
        // presenter for an invite code, which comes back through getInviteCode.
        if(url.contains("invite/inviteIndex.html")){
            Account accountInfo2 = ReaderApplication.getInstace().getAccountInfo();
            if (accountInfo2 != null) {
                if (accountInfo2.getMember() != null) {
                    uid = accountInfo2.getMember().getUserId();
                    ssoid =  accountInfo2.getMember().getUid();
                }
            }
            shareUrl = "http://app.news.example/share/invitationHtml.html?uid="+uid+"&siteID="+ReaderApplication.siteid+"&ssoid="+ssoid;
            inviteCodePresenterIml.getInviteCode(uid);
        }
        //判断是否分享，第一个页面投票页面不需要分享
        if (isHasShare != null && isHasShare.equals("false")) {
            imgShare.setVisibility(View.GONE);
        } else {
            imgShare.setVisibility(View.GONE);
        }

        imgClose.setVisibility(View.GONE);//默认只有返回按钮
        // The WebView uses this activity as its context and lives inside flWebView, which is why
        // onDestroy removes it from that layout before destroying it.
        webView = new WebView(this);
        flWebView.addView(webView);
        initWebView();

        // Recorded last, so the reading time counts from when the page was set up.
        startTime = System.currentTimeMillis();
    }

    /**
     * 初始化WebView的网络连接
     */
    @Override
    protected void initData() {
        Log.i(TAG, TAG + "-url-:" + this.url);
        // Nothing is loaded if initView returned early on the login redirect.
        if (webView != null) {
            webView.loadUrl(this.url);
        }
    }

    /*****************************初始化WebView******************************************************************************
     * 设置WebView的参数和客户端
     */
    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    private void initWebView() {
        // JavaScript, DOM storage and database storage are turned on so script-driven pages can
        // run and keep their state.
        webView.getSettings().setJavaScriptEnabled(true);// 支持JS
        webView.getSettings().setSupportZoom(true);//启用或禁用WebView缩放的支持
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Mixed-content settings exist only from Lollipop on. Compatibility mode lets an https
        // page load some http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (VertifyUtils.isAPI17()) {
            // Lets media start without a tap when VertifyUtils.isAPI17() holds.
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        webView.getSettings().setDomStorageEnabled(true);

        //自适应屏幕
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Overview mode combined with a wide viewport zooms the page out to fit the screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.setWebViewClient(new LinkWebViewClient());
        webView.setWebChromeClient(new LinkWebChromeClient()); //进度条
    }//end initWebView


    /***
     * WebView加载界面
     */
    private class LinkWebViewClient extends WebViewClient {
        //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url_text) {
            Log.i(TAG, TAG + "-shouldOverrideUrlLoading-url-" + url_text);
            // The method always returns true, so the WebView never follows a link by itself. The
            // activation scheme closes this page, .apk links go to whichever app handles
            // ACTION_VIEW, http(s) links load in this same WebView, and any other scheme is
            // dropped.
            if (url_text.contains("jihuochenggong:///")) {//激活成功退出
                finish();
            } else if (url_text.endsWith(".apk")) {
                //apk链接交给系统处理
                Uri uri = Uri.parse(url_text);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else if (url_text.startsWith("http://") || url_text.startsWith("https://")) {
                webView.loadUrl(url_text);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

    }

    private class LinkWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The spinner is shown for every progress value below 100 and hidden once the page
            // reports 100.
            if (newProgress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getInviteCode(String inviteCode) {
        // The presenter calls this back after getInvite Code requests in initView. It refreshes
        // userName and uid from the current member. A non-blank code replaces title, which
        // shareShow uses as the share text, while tvBaseTitle keeps its earlier text; a blank code
        // leaves title unchanged.
        Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
        if (accountInfo != null&&accountInfo.getMember()!=null) {
             userName = accountInfo.getMember().getNickname();
             uid = accountInfo.getMember().getUserId();
        }

        if(!StringUtils.isBlank(inviteCode)) {
            title = userName + "邀请您下载翔宇客户端，邀请码为"+inviteCode ;
        }
    }

    //**************************重写父类方法************************************************************************
    @Override
    protected boolean isHideNavigation() {
        // Both overrides answer false, so the base activity handles navigation and back-up with
        // this page opting out of each.
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    //***********************************************************************
    @Override
    protected int getContentViewLayoutID() {
        // The layout must contain every id bound by the fields above, or binding fails on the
        // first one that is missing.
        return R.layout.link_read_webview_activity;
    }

    /************************************************************************
     * 重写父类 flingToRight，不做处理
     */
    @Override
    public boolean flingToRight(final float velocityX, final float velocityY) {
        // Returning false leaves a right fling unhandled, so a swipe does not close the page.
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Share is made clickable again on every resume.
        this.imgShare.setClickable(true);
        if (webView != null) {
            // Pausing and resuming the WebView together with the activity stops page timers and
            // media while the activity is in the background.
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (flWebView != null) {
            // The WebView is detached from its parent before destroy(). Its cache, including files
            // on disk because of the true flag, and its history are cleared first.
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


    public void shareShow() {
        // A null platform is passed on to ShareSDKUtils in place of a chosen platform.
        shareShow(null);
    }
    public void shareShow(String platform) {
        // Both share events are sent before the share menu opens, with the article id as a string
        // ("0" when no theNewsID extra was given).
        EventSubmitUtil.getInstance(readApp).submitArticleShareEvent("" + theNewsID, fullNodeName);
        XY5EventSubmitUtil.getInstance(readApp).submitArticleShareEvent(""+theNewsID, fullNodeName);

        ShareSDKUtils shareSDKUtils = ShareSDKUtils.getInstance(mContext);
        shareSDKUtils.showShare(title, "", "", imageUrl,
                shareUrl + "?site" + ReaderApplication.siteid,platform);
    }

}
