/*
 * Hosts a social web page inside a WebView and bridges it to native screens. onCreateView
 * configures the WebView, appends the logged-in username to the stored url and loads it; reload,
 * the reload panel, pull-to-refresh and the login event all repeat that append-then-load step on
 * the same url field. Links using http or https load in place, while custom schemes such as
 * opennewwebview, opengroup or openbookdetail are parsed from their query pairs into activity
 * launches. A spinning book image covers loading, and a reload panel appears on page errors.
 */
package com.talvonix.product.social;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.activity.BookListInfoActivity;
import com.talvonix.product.bean.IntentBean;
import com.talvonix.product.common.AppContext;
import com.talvonix.product.home.ui.HomeActivity;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.memberCenter.ui.LoginActivity;
import com.talvonix.product.memberCenter.ui.UserInfoActivity;
import com.talvonix.product.newsdetail.H5Activity;
import com.talvonix.product.social.activity.ActivitySearchFriend;
import com.talvonix.product.social.activity.GroupActivity;
import com.talvonix.product.social.webview.AdvancedWebView;
import com.talvonix.product.util.IntentUtil;
import com.talvonix.product.util.UrlUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SocialWebViewFragment extends Fragment implements AdvancedWebView.Listener
        , View.OnClickListener
        , PullToRefreshBase.OnRefreshListener<ListView> {
    private static int STATUS_PULLING = 1;
    private static int STATUS_REFRESH_OR_HEADER_RETURNING = 2;
    private static int STATUS_WAITING = 0;
    SingleViewAdapter ada;
    AnimationDrawable loadingAnimation;
    ValueCallback<Uri> mUploadMessage;
    View rootView;
    //下拉重新加载提示
    TextView txt_refresh;
    /**
     * Page address shared by every load path; it starts empty, and setUrl must run before
     * onCreateView for the first load to use it.
     */
    private String url = "";
    ImageView bookLoading = null;
    private boolean isStartAtTop = true;
    private int headerDefaultHeight = 100;
    private float startY = 0;
    private float currentY = 0;
    private String pullRefreshText = "下拉刷新";
    private String pullRefreshReleaseText = "释放立即刷新";
    private String pullRefreshIngText = "正在刷新...";
    private int STATUS_CURRENT = STATUS_WAITING;
    int curMenu = R.id.rb_book;
    private WebView webview;
    private Object webViewJSObject = null;

    /***
     * 手势监听
     */
    GestureDetector.SimpleOnGestureListener sg = new GestureDetector.SimpleOnGestureListener() {
        // Returning true consumes the fling; only fast flings that are not long vertical drags
        // fall through to the default handling.
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            /**
             * 竖直方向滑动速度较慢不作处理
             */
            if (Math.abs(velocityY) < 100) {
                // Flings slower than 100 pixels per second vertically are swallowed without
                // action.
                return true;
            }
            /***
             * 向下滑动
             */
            if (e2.getRawY() - e1.getRawY() > 200) {
                // A downward drag of more than 200 pixels, for example from rawY 300 to 550,
                // reloads only while the pull hint is visible; hiding it afterward means a second
                // fling does nothing until the hint is shown again.
                if (txt_refresh.getVisibility() == View.VISIBLE) {
                    reload();
                    //重载不可见
                    txt_refresh.setVisibility(View.INVISIBLE);
                }
                return true;
            }
            /***
             * 向上滑动
             */
            else if (e1.getRawY() - e2.getRawY()>200) {
                return true;
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    };

    GestureDetector mGestureDetector=new GestureDetector(getActivity(),sg);


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup group, Bundle state) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_webview_load, group, false);
        AppContext.setUserCookie(getActivity());
        webview = (WebView) rootView.findViewById(R.id.webview);
        bookLoading = (ImageView) rootView.findViewById(R.id.bookloading);
        // The image's background must be an AnimationDrawable or this cast throws; its frames form
        // the loading spinner.
        loadingAnimation = (AnimationDrawable) bookLoading.getBackground();
        txt_refresh= (TextView) rootView.findViewById(R.id.txt_refresh);
        // Clicks on the reload panel go to onClick in this fragment.
        rootView.findViewById(R.id.lay_reload).setOnClickListener(this);

        webview.setFocusable(true);
        webview.setFocusableInTouchMode(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes every load, reloads included, fetch from the network rather than the
        // HTTP cache.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //关闭缩放
        webview.getSettings().setBuiltInZoomControls(false);
        webview.getSettings().setSupportZoom(false);
        //不显示缩放工具
        webview.getSettings().setDisplayZoomControls(false);

        //设置支持离线缓存
        webview.getSettings().setAppCacheEnabled(true);

        webview.getSettings().setLightTouchEnabled(true);
        //启用DOM storage API
        webview.getSettings().setDomStorageEnabled(true);
        //设置数据库API
        webview.getSettings().setDatabaseEnabled(true);

        // Starts rendering at 70 percent scale.
        webview.setInitialScale(70);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webview.setWebChromeClient(new WebChromeClient());
        //设置监听
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning false lets the WebView load http and https pages itself; every other
                // scheme is handled here and returns true, so the WebView never tries to load it.
                if(url.startsWith("http:")||url.startsWith("https:")) {
                    return false;
                }else{
                    if(url.startsWith("opennewwebview")){
                        String myUrl=url.substring(17);
                        Bundle bundle=new Bundle();
                        bundle.putString("url",myUrl);
                        String[] arrayUrl=myUrl.split("&");
                        String[] resourceIdized=arrayUrl[arrayUrl.length-1].split("=");
                        bundle.putString("title",Uri.decode(resourceIdized[1]));

                        Intent intent=new Intent(getActivity(),H5Activity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        return  true;
                    }else if (url.startsWith("openmain")){
                        Bundle bundle=new Bundle();
                        // HomeActivity receives goto=openMain in its extras.
                        bundle.putString("goto","openMain");
                        Intent intent=new Intent(getActivity(),HomeActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        return  true;
                    }else if (url.startsWith("opengroup")){
                        String myUrl=url.substring(12);
                        Bundle bundle=new Bundle();
                        bundle.putString("url",myUrl);
                        String[] arrayUrl=myUrl.split("&");
                        String[] resourceIdized=arrayUrl[arrayUrl.length-1].split("=");
                        bundle.putString("title",Uri.decode(resourceIdized[1]));
                        String[] resourceIdized1=arrayUrl[arrayUrl.length-3].split("=");
                        bundle.putString("forumId",Uri.decode(resourceIdized1[1]));
                        Intent intent=new Intent(getActivity(),GroupActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        return true;
                    }else if (url.startsWith("openbookdetail")){
                        String myUrl=url.substring(17);
                        String[] arrayUrl=myUrl.split("&");
                        String[] resourceIdized=arrayUrl[0].split("=");
                        String[] resourceAllIdized=arrayUrl[1].split("=");
                        IntentBean intentBean=new IntentBean();
                        intentBean.setResourceId(resourceIdized[1]);
                        intentBean.setArticleType(Integer.valueOf(resourceAllIdized[1]));
                        // 显示资源
                        IntentUtil.showResourceActivity(getActivity(),intentBean);
                        return true;
                    }else if (url.startsWith("opennativepage://addAttention")) {

                        Intent intent = new Intent(getContext(), ActivitySearchFriend.class);
                        startActivity(intent);
                        return true;
                    }else if (url.startsWith("opennativepage://bookList")){


                        Intent intent = new Intent(getContext(), BookListInfoActivity.class);
                        startActivity(intent);
                        return true;
                    }else if (url.startsWith("opennativepage://userInfoEdit")){

                        Intent intent = new Intent(getContext(), UserInfoActivity.class);
                        startActivity(intent);
                        return true;
                    }else if (url.startsWith("goBack://")){
                        // Closes the whole hosting activity, not just this fragment.
                        getActivity().finish();
                        return true;
                    }else if (url.startsWith("login")){
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        return  true;
                    }
                    else{
                        // Unrecognised custom schemes are swallowed so the WebView does not try to
                        // load them.
                        return true;
                    }

                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Routes this client's errors to onPageError so the reload panel appears.
                onPageError(errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Stops and hides the spinner as soon as this client reports the page done.
                loadingAnimation.stop();
                bookLoading.setVisibility(View.GONE);
            }
        });
        // The contains check keeps the username parameter from being added twice: once url carries
        // it, later loads reuse url unchanged. A logged-out user gets no parameter, and any url
        // already containing the text username is left alone.
        if(!url.contains("username")&&ReaderApplication.getInstace().isLogins)
        {

            url=UrlUtil.addParam(url,"username",ReaderApplication.getInstace()
                    .getUserName());
        }
        webview.loadUrl(url);

        return rootView;
    }


    /**
     * Calling this after the view exists changes only what reload, onClick and the login event
     * load next.
     */
    public void setUrl(String url) {
        this.url = url;
    }


    public String getUrl() {
        return url;
    }

    /**
     * Does nothing until onCreateView has set webview; unlike onClick, it also makes the spinner
     * visible and loops it.
     */
    public void reload() {

        if (webview != null) {
            if(!url.contains("username")&&ReaderApplication.getInstace().isLogins)//如果地址中没有用户名的话，就添加在后面
            {
                url=UrlUtil.addParam(url,"username",ReaderApplication.getInstace()
                        .getUserName());
            }
            webview.loadUrl(url);
            // setOneShot(false) loops the frames until a finished or error callback stops them.
            loadingAnimation.setOneShot(false);
            loadingAnimation.start();
            bookLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onExternalPageRequest(String url) {

    }


    @Override
    public void onPageStarted(String urll, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {
        // A successful load hides the reload panel left by an earlier error.
        rootView.findViewById(R.id.lay_reload).setVisibility(View.GONE);
        loadingAnimation.stop();
        // After a 500 ms wait the spinner fades from opaque to transparent over another 500 ms;
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(bookLoading, "alpha", 1f, 0f);
                objectAnimator.setDuration(500);
                objectAnimator.start();
            }
        }, 500);
    }


    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        loadingAnimation.stop();
        bookLoading.setVisibility(View.GONE);
// Shows the reload panel and raises it above its siblings so it covers the WebView.
rootView.findViewById(R.id.lay_reload).setVisibility(View.VISIBLE);

  rootView.findViewById(R.id.lay_reload).bringToFront();
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    /**
     * Sticky delivery on the main thread means the latest login event is also handled when the
     * subscriber registers, and webview can be touched directly; webview must already exist by
     * then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public  void refreshLoginInfo(MessageEvent.LoginInfoMessageEvent messageEvent){
        // 如果地址中没有用户名的话，就添加在后面
        if(!url.contains("username")&&ReaderApplication.getInstace().isLogins)
        {
            // 拼接用户名
            url=UrlUtil.addParam(url,"username",ReaderApplication.getInstace()
                    .getUserName());
        }
        webview.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setWebViewJSObject(Object javaObj) {
        webViewJSObject = javaObj;

    }

    @Override
    public void onClick(View v) {
int id=v.getId();
        //重新加载时
        if (id==R.id.lay_reload){
            // Restarts the spinner frames but, unlike reload, leaves bookLoading's visibility
            // unchanged.
            loadingAnimation.start();

            // 如果地址中没有用户名的话，就添加在后面。
            if(!url.contains("username")&&ReaderApplication.getInstace().isLogins)
            {
                // 拼接用户名
                url=UrlUtil.addParam(url,"username",ReaderApplication.getInstace()
                        .getUserName());
            }
            // 重新加载
            webview.loadUrl(url);
        }




    }

    /**
     * webHeight equals the view height exactly when getScrollY is 0, so this reports whether the
     * page is at its top; height 800 with scroll 0 gives 800 and true, while scroll 50 gives 850
     * and false.
     */
    private boolean isTop() {
        int webHeight= webview.getHeight()+webview.getScrollY();
        if ((float)webHeight==webview.getHeight()){
            return  true;
        }else {
            return false;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
         // Pull-to-refresh ends in the same reload as the downward fling.
         reload();
    }

    /**
     * Calls the page's findAddTopicObjectId function with objectId as a single-quoted JavaScript
     * string. Backslashes are doubled before quotes are escaped; the reverse order would double
     * the backslash added for each quote. For example, a'b becomes a\'b, and a null objectId
     * becomes the text null.
     */
    public void gotoBookComment(String objectId)
    {
        // 转义后再放入JS字符串字面量
        String escapedId=String.valueOf(objectId).replace("\\","\\\\").replace("'","\\'");
        webview.loadUrl("javascript:findAddTopicObjectId('"+escapedId+"')");
    }

}
