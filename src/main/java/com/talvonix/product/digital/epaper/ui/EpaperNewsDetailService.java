/*
 * Shows a single e-paper article. The nested activity reads its IDs from the extras and asks a
 * presenter to fetch the detail. When the response comes back through refreshView, the activity
 * loads a local HTML template into a WebView that it builds in code. The page-finished callback
 * reveals the content and the bottom bar, and reaching full progress applies the cached font size.
 * Links tapped inside the page are intercepted and sent to related-article, image or video
 * screens. Collect and praise state live in local providers and are shown by paired buttons. The
 * outer service only logs start requests and refuses binding; the activity starts it in initView
 * and stops it in onDestroy.
 */
package com.talvonix.product.digital.epaper.ui;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.mobile.common.StringUtils;
import com.google.gson.Gson;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.activity.VideoViewActivity;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.comment.ui.CommentActivity;
import com.talvonix.product.common.ReadStatusHelper;
import com.talvonix.product.common.SharedPreferencesUtils;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.digital.epaper.bean.EpaperNewsDetailResponse;
import com.talvonix.product.digital.epaper.p.EpaperNewsDetailPresenter;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.digital.utils.ViewUtil;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.newsdetail.ImageViewActivity;
import com.talvonix.product.newsdetail.LinkWebViewActivity;
import com.talvonix.product.newsdetail.bean.NewsDetailResponse;
import com.talvonix.product.newsdetail.model.CollectProviderManager;
import com.talvonix.product.newsdetail.model.DetailMessageEvent;
import com.talvonix.product.newsdetail.model.NewsDetailService;
import com.talvonix.product.newsdetail.model.PriseProviderManager;
import com.talvonix.product.newsdetail.v.INewsDetailView;
import com.talvonix.product.sharesdk.ShareSDKUtils;
import com.talvonix.product.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EpaperNewsDetailService extends Service {

    /**
     * Returning null means clients cannot bind to this service; it can only be started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 启动服务：startService
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("NewsDetailService", "onStartCommand start id " + startId + " : " + intent);
        // START_NOT_STICKY tells the system not to recreate the service after killing it unless
        // new start requests are pending.
        return START_NOT_STICKY;
    }

    /**
     * 服务第一次被创建时调用
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * 服务被销毁时调用
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 当系统提醒应用已经低于Low memory条件的时候被调用，该方法会被Android内部提示的所有运行进程调用，也会被后台的进程调用，所以进程应该释放任何不绝对必要的资源。系统可以处理onTrimMemory(int)的回调，而不是完全地杀死进程
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * 当运行级别（run-level）改变或者低内存的时候被调用。当进程处在LRU 缓冲池的最上方的时候，一般不需要释放已经缓存的资源，系统会重点杀死进程。当进程处在较低的缓冲层的时候，如果低于Low Memory，那么需要释放资源。该方法的参数来指明什么类型的提示被发送
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }


    /**
     * Implements INewsDetailView, so the presenter drives the loading, error, content and data
     * states through setLoading, showError, showContentLayout and refreshView.
     */
    public static class EpapaerNewsDetailActivity extends BaseActivity implements INewsDetailView {

        @Bind(R.id.content_init_progressbar)
        public MaterialProgressBar nfProgressBar;
        @Bind(R.id.layout_error)
        public LinearLayout layoutError;
        @Bind(R.id.lldetail_back)
        public LinearLayout backBtn;
        @Bind(R.id.img_btn_detail_share)
        public ImageButton shareBtn;
        @Bind(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;
        @Bind(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;
        @Bind(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        @Bind(R.id.img_detail_praise)
        public ImageButton praiseBtn;
        @Bind(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn;
        @Bind(R.id.tv_detail_praise_num)
        public TextView praiseNumTV;
        @Bind(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;
        @Bind(R.id.img_btn_commont_viewer)
        ImageButton imgBtnCommontViewer;
        @Bind(R.id.layout_newdetail)
        FrameLayout mLayoutNewDetal;
        /**
         * 栏目文章类型--普通
         */
        public static final String CommonArticleType = "63";
        /**
         * 栏目文章类型--活动
         */
        public static final String ActivityArticleType = "64";
        /**
         * 栏目文章类型--美食
         */
        public static final String FoodArticleType = "65";
        /**
         * 栏目文章类型：积分
         */
        public static final String ScoreArticleType = "70";
        /**
         * 栏目文章类型：投票
         */
        public static final String VoteArticleType = "69";

        private WebView mWebView;
        /**
         * Static, so every instance of this activity shares it, including related articles opened
         * on top of each other. refreshView overwrites it right before each load.
         */
        private static String TEMPLATE_URL = "";
        /**
         * When articleType is null, or matches neither FoodArticleType nor ScoreArticleType,
         * refreshView uses content_template.html.
         */
        public String articleType;
        private int columnID;
        /**
         * Keys the local collect and praise lookups (as a string), read marking, comments and
         * related-link handling. It stays 0 when the extras lack it.
         */
        private int newsID;
        private String leftImageUrl;
        private boolean isRelatedArticle;
        private ArrayList<HashMap<String, String>> relatedArticles = new ArrayList<HashMap<String, String>>();
        private EpaperNewsDetailResponse newsDetailResponse;

        private boolean isPrise = false;//是否有点赞
        /**
         * The count passed in by the caller. The label shows one more than this after a local
         * praise, but this field itself is never incremented.
         */
        private int countPraise = 0;    //点赞数目
        private SharedPreferences readerMsg;  //存储文章正文的字号大小
        /**
         * The size last applied by setDefaultContentSize; 0 when nothing is cached.
         */
        private int contentSize;
        private static final int M_ZOOM_RANGE = 5;//zoom范围
        public static int fontSizeZoomRange = 5;

        /**
         * Sets up the WebView and its callbacks and adds it to mLayoutNewDetal; the article
         * template is loaded later, in refreshView. The bottom bar is hidden until the first page
         * finishes. The EventBus registration here is paired with the unregister in onDestroy.
         */
        @Override
        protected void initView() {
            Intent it = new Intent(this,EpaperNewsDetailService.class);
            startService(it);

            readerMsg = getSharedPreferences("readerMsg", Context.MODE_PRIVATE);
            EventBus.getDefault().register(this);
            layoutBottom.setVisibility(View.GONE);
            mWebView = new WebView(this);
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int densityDpi = displayMetrics.densityDpi;
            // Densities other than low, medium and high (for example 320 dpi) match no case and
            // keep MEDIUM.
            WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
            switch (densityDpi) {
                case DisplayMetrics.DENSITY_LOW:
                    zoomDensity = WebSettings.ZoomDensity.CLOSE;
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    zoomDensity = WebSettings.ZoomDensity.FAR;
                    break;
            }

            WebSettings settings = mWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setTextSize(WebSettings.TextSize.NORMAL);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setDomStorageEnabled(true);
            settings.setDefaultZoom(zoomDensity);
            settings.setAllowFileAccess(true);      //设置允许访问文件数据
            settings.setAllowContentAccess(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setAllowUniversalAccessFromFileURLs(false);
            }
            mWebView.setScrollbarFadingEnabled(false);
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // The font size is applied only at progress 100, so the javascript call runs
                    // against the fully loaded page.
                    if (newProgress == 100) {
                        Log.i(TAG_LOG, TAG_LOG + "-onProgressChanged-");
                        setDefaultContentSize();
                    }
                }
            });
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    Log.i(TAG_LOG, TAG_LOG + "-onReceivedError-");

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The first finished page swaps initData's loading state for the content: the
                    // progress bar is hidden and the content and bottom bar are shown.
                    layoutBottom.setVisibility(View.VISIBLE);
                    setLoading(false);
                    showContentLayout(true);
                    Log.i(TAG_LOG, TAG_LOG + "-onPageFinished-");
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // A blank URL is consumed and ignored.
                    if (StringUtils.isBlank(url)) {
                        return true;
                    }
                    // Loading an http(s) URL ends handling. Other URLs go through the related,
                    // image and video checks below.
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        mWebView.loadUrl(url);
                        return true;
                    }
                    // relativeNewsOperator returns true for any URL containing "relatedarticle",
                    // so such links never reach the image and video checks below.
                    if (relativeNewsOperator(url)) {
                        return true;
                    }
                    if (url.contains("image")) {
                        Intent intent = new Intent();

                        String[] strArray = null;
                        String httpURL = null;
                        strArray = url.split("http:");
                        for (int i = 0; i < strArray.length; i++) {
                            httpURL = "http:"+strArray[strArray.length-1];
                        }

                        Log.i(TAG_LOG, TAG_LOG + "image--httpURL:" + httpURL);

                        // Posted as sticky, so the event stays in EventBus and a subscriber that
                        // registers after this call can still receive it. This step reads
                        // newsDetailResponse.images.get(0), so a response with at least one image
                        // group must already be stored.
                        EventBus.getDefault().postSticky(new DetailMessageEvent(newsID, true,
                                newsDetailResponse.title, getDetailImagesPosition(httpURL), newsDetailResponse.images.get(0).imagearray, 3, newsDetailResponse));

                        intent.setClass(mContext, ImageViewActivity.class);
                        mContext.startActivity(intent);
                    } else if (url.contains("video")) {
                        Intent intent = new Intent();
                        intent.setClass(EpapaerNewsDetailActivity.this, VideoViewActivity.class);
                        intent.putExtra("url", url.substring(url.indexOf("http")));
                        startActivity(intent);
                    }
                    // Returning true for every remaining URL means the WebView never navigates to
                    // a non-http link by itself, including links that match neither image nor
                    // video.
                    return true;
                }
            });
            if (mWebView != null) {
                mWebView.loadUrl("javascript:funFromjs()");
            }
            // The WebView now sits inside mLayoutNewDetal, whose visibility showContentLayout
            // toggles, so hiding that layout also hides the page.
            mLayoutNewDetal.addView(mWebView);
        }

        @Override
        protected void initListener() {

        }

        /**
         * Shows the loading state first, then restores the collect and praise buttons from the
         * local providers keyed by newsID, and only then fetches. It therefore relies on newsID
         * having been set by getBundleExtras.
         */
        @Override
        protected void initData() {
            setLoading(true);
            showContentLayout(false);
            showCollectBtn(CollectProviderManager.getInstance().selectOneNews(newsID + ""));
            isPrise = PriseProviderManager.getInstance().selectOneNews(newsID + "");
            showPriseBtn(isPrise);
            // Example: with countPraise 10 and a stored praise the label shows "11"; without a
            // stored praise it shows "10".
            praiseNumTV.setText(isPrise == true ? (countPraise + 1) + "" : countPraise + "");
            markReadStatus();
            loadData();
        }

        @Override
        protected void getBundleExtras(Bundle extras) {
            // With null extras, every ID stays 0 and leftImageUrl stays null.
            if (extras != null) {
                this.columnID = extras.getInt("column_id");
                this.newsID = extras.getInt("news_id");
                this.leftImageUrl = extras.getString("leftImageUrl");
                this.countPraise = extras.getInt("countPraise");
            }
        }

        @Override
        protected int getContentViewLayoutID() {
            return R.layout.activity_newdetail;
        }

        @Override
        protected boolean isHideNavigation() {
            return false;
        }

        @Override
        protected boolean ActivityIsBackUp() {
            return false;
        }

        @Override
        protected String ActivityTitle() {
            return null;
        }

        /**
         * Reads only the ACache copy, keyed by site ID. A null, empty or literal "null" value
         * becomes 0; otherwise the stored text is parsed, so "3" applies size 3.
         */
        private void setDefaultContentSize() {//此处要设置正文的默认字号大小
            ACache mCache = ACache.get(this);
            String contentViewFontSize = mCache.getAsString("detailFontSize_siteID_" + ReaderApplication.siteid);
            if (contentViewFontSize == null || "".equalsIgnoreCase(contentViewFontSize) || "null".equalsIgnoreCase(contentViewFontSize)) {
                contentSize = 0;
            } else {
                contentSize = Integer.parseInt(contentViewFontSize);
            }
            changeDefaultFontSize(contentSize);
        }

        @Override
        protected void changeDefaultFontSize(int setFontSize) {
            // Example: size 2 produces javascript:changeFontSize('2'), passing the size as a
            // quoted string. Nothing happens once onDestroy has cleared mWebView.
            String url = "javascript:changeFontSize('" + setFontSize + "')";
            if (mWebView != null) {
                mWebView.loadUrl(url);
            }
        }

        @Override
        protected void saveContentFontSize(int fontSizeValue) {
            HashMap<String, Object> args = new HashMap<String, Object>();
            args.put("contentViewFontSize", fontSizeValue);
            SharedPreferencesUtils.sharedPreferencesSave(readerMsg, args);
            ACache.get(this).put("detailFontSize_siteID_" + ReaderApplication.siteid, fontSizeValue+"");
        }

        /**
         * The nine IDs here match the nine listeners set by the binder. Every branch first checks
         * ViewUtil.isFastDoubleClick and drops the click when that check reports true.
         */
        @OnClick({R.id.img_btn_detail_share, R.id.lldetail_back, R.id.img_detail_praise_cancle, R.id.img_detail_praise,
                R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle, R.id.img_btn_comment_publish,
                R.id.img_btn_commont_viewer, R.id.layout_error})
        public void onClick(View view) {

            switch (view.getId()) {

                case R.id.lldetail_back:
                    if (ViewUtil.isFastDoubleClick())
                        return;
                    finish();
                    break;
                case R.id.img_btn_detail_share:
                    if (ViewUtil.isFastDoubleClick())
                        return;
                    shareShow();
                    break;
                case R.id.img_btn_detail_collect:
                    if (ViewUtil.isFastDoubleClick())
                        return;
                    collectOperator(true);
                    break;
                case R.id.img_btn_detail_collect_cancle:
                    if (ViewUtil.isFastDoubleClick())
                        return;
                    collectOperator(false);
                    break;
                case R.id.img_detail_praise:
                    if (ViewUtil.isFastDoubleClick())
                        return;
                    // A request is sent only while isPrise is false, so tapping again after a
                    // successful praise does nothing.
                    if (!isPrise) {
                        priseOperator(true);
                    }
                    break;
                case R.id.img_detail_praise_cancle:
                    if (ViewUtil.isFastDoubleClick())
                        return;
                    // priseOperator(false) only shows a message; the stored praise and the shown
                    // count are left unchanged.
                    priseOperator(false);
                    break;
                case R.id.img_btn_comment_publish:
                    if (ViewUtil.isFastDoubleClick())
                        return;
                    gotoCommentActivity(true);
                    break;
                case R.id.img_btn_commont_viewer:
                    if (ViewUtil.isFastDoubleClick())
                        return;
                    gotoCommentActivity(false);
                    break;
                case R.id.layout_error:
                    if (ViewUtil.isFastDoubleClick())
                        return;
                    // A retry reuses the presenter created on the first load.
                    loadData();
                    break;
            }
        }

        /**
         * Null until the first loadData call; it is detached in onDestroy.
         */
        EpaperNewsDetailPresenter presenter;

        /**
         * Detaches the presenter, destroys the WebView and nulls the field so later font-size
         * calls do nothing, unregisters from EventBus to match initView, releases sharing, then
         * stops the service started in initView.
         */
        @Override
        protected void onDestroy() {
            super.onDestroy();
            if (presenter != null) {
                presenter.detachView();
            }
            if (mWebView!=null){
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }
            EventBus.getDefault().unregister(this);
            ShareSDKUtils.getInstance(this).destoryShare();
            Intent it = new Intent(this,EpaperNewsDetailService.class);
            stopService(it);
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            finish();
        }

        @Override
        public void onItemClick(View view) {

        }

        /**
         * The presenter is built once, from the columnID and newsID held at the first call. Later
         * calls, such as the error-layout retry, call start again on the same instance.
         */
        public void loadData() {
            if (presenter == null) {
                presenter = new EpaperNewsDetailPresenter(this.columnID, this.newsID);
                presenter.setView(this);
            }
            presenter.start();
        }

        @Override
        public void setLoading(boolean active) {
            nfProgressBar.setVisibility(active ? View.VISIBLE : View.GONE);
        }

        /**
         * The throwable is not used; only the error layout's visibility changes.
         */
        @Override
        public void showError(boolean active, Throwable e) {
            layoutError.setVisibility(active ? View.VISIBLE : View.GONE);
        }

        @Override
        public void showContentLayout(boolean active) {
            mLayoutNewDetal.setVisibility(active ? View.VISIBLE : View.GONE);
        }

        /**
         * The response is stored before the template loads because link handling, sharing,
         * commenting and collecting all read it later. Example: articleType "65" selects
         * food_template.html and "70" selects content_template_gift.html, both under the app's
         * files directory.
         */
        @Override
        public void refreshView(Object response) {
            newsDetailResponse = (EpaperNewsDetailResponse) response;
            String base = "file://" + this.getApplicationContext().getFilesDir()
                    + "/FounderReader/localClientTemplate/";

            if (articleType != null && articleType.equals(FoodArticleType)) {
                TEMPLATE_URL = base + "food_template.html";
            } else if (articleType != null && articleType.equals(ScoreArticleType)) {
                TEMPLATE_URL = base + "content_template_gift.html";
            } else {
                TEMPLATE_URL = base + "content_template.html";
            }
            // Once onDestroy has nulled mWebView, nothing is loaded.
            if (mWebView != null && TEMPLATE_URL != null && !TEMPLATE_URL.trim().equals("")) {
                mWebView.loadUrl(TEMPLATE_URL);
            }
        }

        @Override
        public void showToast(String msg) {
            ToastUtils.showShort(EpapaerNewsDetailActivity.this, msg);
        }

        /**
         * Reads newsDetailResponse.title, so refreshView must already have run. It passes source
         * and type as 0 and the image URL received in the extras.
         */
        public void gotoCommentActivity(boolean isInput) {
            Intent intent = new Intent(mContext, CommentActivity.class);
            Bundle b = new Bundle();
            b.putBoolean("isInput", isInput);
            b.putInt("newsid", this.newsID);
            b.putInt("source", 0);
            b.putInt("type", 0);
            b.putString("imageUrl", this.leftImageUrl);
            b.putString("title", newsDetailResponse.title);
            intent.putExtras(b);
            startActivity(intent);
        }

        /**
         * A save passes fileId and CommonArticleType whatever articleType holds. The buttons
         * follow the result, so a failed save leaves the collect button showing. After a delete
         * the buttons follow !deleteResult, while the same cancel message is shown either way.
         */
        public void collectOperator(boolean collectType) {
            if (collectType == true) {
                boolean collectResult = CollectProviderManager.getInstance().saveNews(newsDetailResponse.title, this.leftImageUrl,
                        newsDetailResponse.fileId, this.columnID + "", CommonArticleType);
                showCollectBtn(collectResult);
                ToastUtils.showShort(mContext, collectResult == true ? "收藏成功" : "收藏失败");
            } else {
                boolean deleteResult = CollectProviderManager.getInstance().deleteNews(newsID + "");
                showCollectBtn(!deleteResult);
                ToastUtils.showShort(mContext, "取消收藏");
            }
        }

        /**
         * Exactly one button of the pair is visible at any time.
         */
        public void showCollectBtn(boolean isCollected) {
            collectBtn.setVisibility(!isCollected ? View.VISIBLE : View.GONE);
            collectCancleBtn.setVisibility(isCollected ? View.VISIBLE : View.GONE);
        }

        public void priseOperator(boolean isPriseFlag) {
            if (isPriseFlag == true) {
                Account account = getAccountInfo();
                Log.i(TAG_LOG, TAG_LOG + "-account-" + new Gson().toJson(account));
                // Without an account, the uid sent is "0". Only a reply of exactly "true" counts
                // as success; then the praise is stored locally, the buttons switch, and the label
                // becomes countPraise + 1.
                NewsDetailService.getInstance().updataPrise(account != null ? account.getMember().getUid() : "0", newsID + "",
                        new CallBackListener<String>() {
                            @Override
                            public void onSuccess(String entity) {
                                Log.i(TAG_LOG, TAG_LOG + "-dealPrise-onSuccess:" + entity);
                                if (entity != null && entity.equals("true")) {
                                    // isPrise takes the result of the local save, so if that write
                                    // fails the praise button stays visible even though the server
                                    // call succeeded.
                                    isPrise = PriseProviderManager.getInstance().saveNews(newsID + "");
                                    showPriseBtn(isPrise);
                                    ToastUtils.showShort(mContext, getResources().getString(R.string.prise_sucess));
                                    praiseNumTV.setText((countPraise + 1) + "");
                                } else {
                                    ToastUtils.showShort(mContext, getResources().getString(R.string.prise_failed));
                                }
                            }

                            @Override
                            public void onFail(String failMsg) {
                                Log.i(TAG_LOG, TAG_LOG + "-dealPrise-onFail:" + failMsg);
                                ToastUtils.showShort(mContext, getResources().getString(R.string.prise_failed));
                            }

                            @Override
                            public void onStart() {

                            }
                        });
            } else {
                ToastUtils.showShort(mContext, "您已经点过赞了");
            }
        }

        public void showPriseBtn(boolean isPrise) {
            praiseBtn.setVisibility(!isPrise ? View.VISIBLE : View.GONE);
            praiseCancleBtn.setVisibility(isPrise ? View.VISIBLE : View.GONE);
        }

        /**
         * Does nothing until refreshView has stored a response. It uses the subtitle's toString as
         * the text, leftImageUrl as the image and shareUrl as the link.
         */
        public void shareShow() {
            if (newsDetailResponse != null) {
                ShareSDKUtils.getInstance(this).showShare(newsDetailResponse.title, newsDetailResponse.subtitle.toString(), "",
                        this.leftImageUrl, newsDetailResponse.shareUrl);
            }
        }

        /**
         * Marks the article only when read-status marking is enabled.
         */
        private void markReadStatus() {
            boolean isMarkReadStatus = ReadStatusHelper.isReadStatusMarked(mContext);
            if (isMarkReadStatus) {
                ReadStatusHelper.newsRead(this, mContext, newsID);
            }
        }

        /**
         * 根据外链的URL，查找相对位置值
         */
        private int getDetailImagesPosition(String url) {
            // Returns a 1-based position, or 0 when no image matches; a match at index 2 returns
            // 3. Only the first image group is searched.
            int result = 0;
            ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> imagearray = newsDetailResponse.images.get(0).imagearray;
            for (int i = 0; i < imagearray.size(); i++) {
                String imgUrl = imagearray.get(i).imageUrl;
                if (imgUrl != null && imgUrl.equals(url)) {
                    Log.i(TAG_LOG, TAG_LOG + "-getDetailImagesPosition-current_position:" + (i + 1));
                    result = i + 1;
                    break;
                }
            }
            return result;
        }


        /**
         * 处理关联稿链接，已处理时返回true
         */
        public boolean relativeNewsOperator(String url) {
            if (url.contains("relatedarticle")) {
                //介入关联稿数据--客户端
                int start = "relatedarticle:///".length();
                int end = url.length() - 3;
                String relatedarticleID = url.substring(start, end);

                Log.i(TAG_LOG, TAG_LOG + "-relatedarticleID:" + relatedarticleID);

                // An empty ID is consumed without opening anything.
                if (relatedarticleID == null || relatedarticleID.equals("")) {
                    return true;
                } else {
                    int theNewsID = Integer.valueOf(relatedarticleID);
                    // IDs below -1 are consumed without opening anything; -1 and above are
                    // searched for in the related list.
                    if (theNewsID >= -1) {
                    } else {
                        return true;
                    }
                    EpaperNewsDetailResponse.RelatedEntity entity = null;
                    for (int i = 0; i < newsDetailResponse.getRelated().size(); i++) {
                        if (newsDetailResponse.getRelated().get(i).getRelId() == theNewsID) {
                            entity = newsDetailResponse.getRelated().get(i);
                            break;
                        } else {
                            continue;
                        }
                    }
                    // When no related entry matches, the method still returns true and opens
                    // nothing.
                    if (entity != null) {
                        Bundle b = new Bundle();
                        Intent intent = new Intent();
                        // Type 4 opens the link web view with URL, title, ID and a share flag, and
                        // type 1 opens the image viewer. Any other type opens a new instance of
                        // this activity using the column_id, news_id and countPraise keys that
                        // getBundleExtras reads, with column and count set to 0.
                        if (entity.getArticleType() == 4) {
                            b.putString("URL", entity.getRelUrl());
                            b.putString("title", entity.getTitle());
                            b.putInt("theNewsID", entity.getRelId());
                            b.putBoolean("isHasShare", true);
                            intent.setClass(mContext, LinkWebViewActivity.class);
                        } else if (entity.getArticleType() == 1) {
                            b.putInt("column_id", 0);
                            b.putInt("news_id", entity.getRelId());
                            b.putInt("countPraise", 0);
                            intent.setClass(mContext, ImageViewActivity.class);
                        } else {
                            b.putInt("column_id", 0);
                            b.putInt("news_id", entity.getRelId());
                            b.putInt("countPraise", 0);
                            intent.setClass(mContext, EpapaerNewsDetailActivity.class);
                        }
                        intent.putExtras(b);
                        startActivity(intent);
                    }
                    return true;
                }
            }
            return false;
        }

        @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
        public void getData(DetailMessageEvent data) {

        }
    }
}
