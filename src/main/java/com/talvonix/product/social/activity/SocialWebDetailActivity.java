/*
 * Shows a web page in an AdvancedWebView, taking the page title and URL from the launching
 * intent's extras. A JavaScriptObject is exposed to page scripts under the name "android" only
 * while the target host matches the SNS host or the social-server host. That check runs before the
 * first load, on every http or https navigation, and before the reload done in onActivityResult. A
 * looping loading animation plays until the listener reports the page finished. Links that are not
 * http or https are never loaded. All three file-chooser callbacks store the upload callback and
 * call pickFile.
 */
package com.talvonix.product.social.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.book.ImageCacheActivity;
import com.talvonix.product.common.UrlConstants;
import com.talvonix.product.social.JavaScriptObject;
import com.talvonix.product.social.webview.AdvancedWebView;
import com.talvonix.product.social.webview.jsbridge.BridgeWebViewClient;
import com.talvonix.product.social.webview.jsbridge.DefaultHandler;

public class SocialWebDetailActivity extends ImageCacheActivity implements
        AdvancedWebView.Listener {

    /**
     * Intent extra key for the top-bar title, read in onCreate.
     */
    public static String TITLE_KEY = "title";

    /**
     * Intent extra key for the page URL; the value is kept in url and reused by onActivityResult
     * to reload the page.
     */
    public static String URL_KEY = "url";

    public String url="";

    public String title="详情";

    /** 加入书籍进度条动画 **/
    AnimationDrawable loadingAnimation;

    /** 加入书籍进度条布局对象 **/
    ImageView bookLoading = null;

    private AdvancedWebView mWebView;

    /**
     * Upload callback passed in by the most recent openFileChooser call.
     */
    ValueCallback<Uri> mUploadMessage;

    JavaScriptObject jso;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.social_web);
        title=getIntent().getStringExtra(TITLE_KEY);
        url=getIntent().getStringExtra(URL_KEY);
        this.setTopBarTitle(title);


        // A single bridge object is created per activity and is re-attached each time a matching
        // host is loaded.
        jso=new JavaScriptObject(SocialWebDetailActivity.this);

        mWebView = (AdvancedWebView)findViewById(R.id.webview);
        bookLoading = (ImageView)findViewById(R.id.bookloading);
        // The bookloading view's background must be an AnimationDrawable, or this cast throws.
        loadingAnimation = (AnimationDrawable) bookLoading.getBackground();
        mWebView.setListener(this,this);
        // Returning true consumes every long press on the page, so the WebView's default
        // long-press handling never runs.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        mWebView.setDefaultHandler(new DefaultHandler());
        mWebView.setWebViewClient(new BridgeWebViewClient(mWebView){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the link itself; the bridge is bound or
                // removed first, based on the new link's host.
                if (url.startsWith("http:") || url.startsWith("https:") ) {
                    bindJavaScriptObject(url);
                    return false;
                }
                // 非 http/https 链接不加载
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient(){
            // The three- and two-argument overloads drop their extra arguments and delegate to the
            // one-argument form.
            public void openFileChooser( ValueCallback<Uri> uploadMsg, String acceptType, String capture)
            {
                this.openFileChooser( uploadMsg);
            }

            public void openFileChooser( ValueCallback<Uri> uploadMsg, String acceptType )
            {
                this.openFileChooser( uploadMsg);
            }

            public void openFileChooser( ValueCallback<Uri> uploadMsg )
            {
                mUploadMessage = uploadMsg;
                pickFile();

            }
        });

        // Binding before the first loadUrl means the initial page gets the bridge only when its
        // host matches.
        bindJavaScriptObject(url);

        mWebView.setGeolocationEnabled(true);

        // Not one-shot, so the frames loop until onPageFinished stops them.
        loadingAnimation.setOneShot(false);
        loadingAnimation.start();

        mWebView.loadUrl(url);

    }

    public void setTopBarTitle(String title){
        this.title=title;
        TextView tvTitle=(TextView)findViewById(R.id.tv_title_top_bar);
        tvTitle.setText(this.title);
    }


    /**
     * 只有本应用社区服务器（SNS、社区H5）上的页面才能调用 android 接口，其他网站的页面拿不到它
     */
    private void bindJavaScriptObject(String pageUrl) {
        // getHost returns null for a URI with no host part, and the null check treats that case as
        // not matching.
        String host = Uri.parse(pageUrl).getHost();
        if (host != null && (host.equalsIgnoreCase(Uri.parse(UrlConstant.SNS_URL).getHost())
                || host.equalsIgnoreCase(Uri.parse(UrlConstants.V2_SOCIAL_SERVER).getHost()))) {
            mWebView.addJavascriptInterface(jso, "android");//第一个参数为新建交互接口类的对象，第二参数为我们自定义的名字(前端JS代码会通过该名字去调用相应的方法）
        } else {
            // Pages on any other host lose the bridge, including when navigating away from a
            // matching host.
            mWebView.removeJavascriptInterface("android");
        }
    }

    /**
     * Click handler named by a view in the layout; it closes the activity.
     */
    public void goBack(View v){
        finish();
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(String url) {
        loadingAnimation.stop();
        // After a 500 ms delay, the loading view is hidden and a 500 ms alpha animation from 1 to
        // 0 is started on it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bookLoading.setVisibility(View.GONE);
                ObjectAnimator anim = ObjectAnimator.ofFloat(bookLoading, "alpha", 1.0f, 0.0f);
                anim.setDuration(500);
                anim.start();
            }
        },500);
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    public void pickFile()
    {
        // Builds an image-only GET_CONTENT intent.
        Intent chooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
        chooserIntent.setType("image/*");

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The page is re-bound and reloaded only for request code 1002 with result -1
        // (Activity.RESULT_OK); any other request or result is ignored.
        if (requestCode == 1002)
        {
            if (resultCode == -1)
            {
                bindJavaScriptObject(url);
                mWebView.loadUrl(url);
            }

        }

    }
}
