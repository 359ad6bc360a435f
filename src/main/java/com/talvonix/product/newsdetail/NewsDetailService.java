/*
 * Shows one article in a WebView that loads a local HTML template, and turns taps inside that page
 * into native actions. getBundleExtras reads which article to show and initView builds the
 * WebView. loadData then has a presenter fetch the article; the result comes back through
 * refreshView, which picks the template. Once the page reports full progress, a one-time setup
 * sets the comment buttons, font size and praise state. The page signals actions through custom
 * URLs caught in shouldOverrideUrlLoading, and the activity answers by calling page functions
 * through javascript: URLs. The outer service exists only while a detail screen is open.
 */
package com.talvonix.product.newsdetail;

import android.app.Activity;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.galvovex.mobile.common.StringUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.sunflower.FlowerCollector;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.askgov.bean.AskGovBean;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.base.CommentBaseActivity;
import com.talvonix.product.bean.Column;
import com.talvonix.product.comment.presenter.CommitCommentPresenterIml;
import com.talvonix.product.comment.ui.CommentActivity;
import com.talvonix.product.common.ReadStatusHelper;
import com.talvonix.product.common.SharedPreferencesUtils;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.digital.utils.ViewUtil;
import com.talvonix.product.home.model.ApiSubscribeNewsList;
import com.talvonix.product.home.model.SubscribeNewsListService;
import com.talvonix.product.home.ui.ColumnFragmentActivity;
import com.talvonix.product.home.ui.ColumnFragmentActivity3;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.ui.NewLoginActivity2;
import com.talvonix.product.memberCenter.ui.SettingActivity;
import com.talvonix.product.newsdetail.bean.FocusData;
import com.talvonix.product.newsdetail.bean.NewsDetailResponse;
import com.talvonix.product.newsdetail.bean.Topic;
import com.talvonix.product.newsdetail.model.CollectProviderManager;
import com.talvonix.product.newsdetail.model.DetailMessageEvent;
import com.talvonix.product.newsdetail.model.PriseProviderManager;
import com.talvonix.product.newsdetail.p.NewsDetailPresenter;
import com.talvonix.product.newsdetail.presenter.InteractionDetailPresenter;
import com.talvonix.product.newsdetail.presenter.NewsReporterPresenterIml;
import com.talvonix.product.newsdetail.v.ICollectView;
import com.talvonix.product.newsdetail.v.IFocusAuthorView;
import com.talvonix.product.newsdetail.v.INewsDetailView;
import com.talvonix.product.search.ui.SearchNewsActivity;
import com.talvonix.product.sharesdk.ShareSDKUtils;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.EventSubmitUtil;
import com.talvonix.product.util.Loger;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.XY5EventSubmitUtil;
import com.talvonix.product.view.BottomDialog;
import com.talvonix.product.view.MyVideoPlayerView;
import com.talvonix.product.view.TextSetBean;
import com.talvonix.product.view.TextSizeView;
import com.talvonix.product.welcome.beans.ConfigResponse;
import com.talvonix.product.widget.MyAudioPlayerView;
import com.talvonix.product.widget.TypefaceTextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * A started, unbound service that does no work of its own. The nested activity starts it in
 * initView and stops it in onDestroy, so it runs exactly as long as a detail screen.
 * onStartCommand only logs and returns START_NOT_STICKY, so the system does not recreate the
 * service after killing its process.
 */
public class NewsDetailService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("NewsDetailService", "onStartCommand start id " + startId + " : " + intent);
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service; it is reached only through
        // startService and stopService.
        return null;
    }

    /**
     * Implements three view contracts. INewsDetailView receives setLoading, showContentLayout,
     * showError and refreshView from the presenter. ICollectView receives prepareToCollect,
     * checkArticleIsCollected and handleCollectResult. IFocusAuthorView receives the start and end
     * callbacks of the follow-author requests. Those callbacks update the flags below and then
     * push the new state into the page through JavaScript calls.
     */
    public static class NewsDetailActivity extends CommentBaseActivity implements INewsDetailView, ICollectView,
            IFocusAuthorView {
        private String TAG = NewsDetailActivity.class.getSimpleName();
        @Bind(R.id.img_btn_comment_publish)
        public View commontBtn;
        @Bind(R.id.img_btn_detail_speak)
        public View speakCommontBtn;
        @Bind(R.id.img_btn_commont_viewer)
        View imgBtnCommontViewer;

        @Bind(R.id.img_btn_detail_share)
        public View shareBtn;
        @Bind(R.id.tv_detailed_comment_num)
        TextView commentNumText;
        @Bind(R.id.view_btn_audio)
        ImageButton audioBtn;
        @Bind(R.id.view_btn_audio_cancle)
        ImageButton cancleAudioBtn;
        @Bind(R.id.img_btn_detail_collect)
        public View collectBtn;
        @Bind(R.id.img_btn_detail_collect_cancle)
        public View collectCancleBtn;

        @Bind(R.id.lldetail_back)
        public LinearLayout backBtn;
        @Bind(R.id.lldetail_more)
        LinearLayout rightMore;
        @Bind(R.id.layout_newdetail)
        FrameLayout mLayoutNewDetal;
        @Bind(R.id.layout_error)
        public LinearLayout layoutError;
        @Bind(R.id.collect_layout)
        View collectLayout;
        @Bind(R.id.comment_list_layout)
        LinearLayout commentListLayout;
        @Bind(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;
        @Bind(R.id.content_init_progressbar)
        public MaterialProgressBar nfProgressBar;

        @Bind(R.id.newsdetail_bar)
        View bar;

        @Bind(R.id.video_videoview)
        MyVideoPlayerView vVideoView;
        @Bind(R.id.video_audioview)
        MyAudioPlayerView vAudioView;

        @Bind(R.id.img_detail_praise)
        public View praiseBtn;
        @Bind(R.id.img_detail_praise_cancle)
        public View praiseCancleBtn;
        @Bind(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;
        /**
         * The source code sent with comment requests. It is 0 for ordinary news, 3 for a PDF
         * article and 5 when an AskGovBean extra is given, and an explicit "source" extra
         * overrides it. gotoCommentActivity sends this field, while initCommentBundle starts from
         * 0; both then apply the column-style overrides.
         */
        private int source = 0;// 0-普通新闻
        @Bind(R.id.content_view_audio)
        FrameLayout frame_audio;
        @Bind(R.id.news_detail_audio_title)
        TextView autioTitle;
        @Bind(R.id.ll_detail_audio)
        RelativeLayout audioLayout;
        @Bind(R.id.news_detail_audio_cancel)
        ImageView audioCancel;
        @Bind(R.id.news_detail_audio_pause)
        ImageView audioPause;
        @Bind(R.id.news_detail_audio_resume)
        ImageView audioResume;
        @Bind(R.id.news_detail_audio_content)
        TextView audioContentTitle;
        private ArrayList<HashMap<String, String>> relatedArticles = new ArrayList<>();
        /**
         * Both flags are recomputed by getAudioAndDiscuss once the page reaches full progress.
         * isDiscuss starts true, so until then flingToLeft reports that comments are available.
         */
        private boolean hasAudio = false;
        private boolean isDiscuss = true;
        private boolean isPrise = false;
        /**
         * The praise count passed in by the caller. It is shown as is, or plus one when this
         * device has already praised the article; for example, a count of 7 with a local praise
         * record shows "8".
         */
        private int countPraise = 0;
        private View maskView;
        private String articleName = "";//文章名称
        private Button cancel;
        private int commentNum = 0;
        /**
         * Stays "0" when no account is available. The collect handlers treat "0" as a signal to
         * read the account again before sending a request.
         */
        private String userId = "0";
        private String userName;
        /**
         * Set true just before presenter.handleCollect and cleared only in handleCollectResult.
         * While it is true, further collect taps show a wait toast instead of sending a second
         * request.
         */
        private boolean isLoadingCollect = false;
        private WindowManager.LayoutParams lp;
        private Window window;
        private Account account;
        /**
         * isCollect and opType below always change together in checkArticleIsCollected and
         * handleCollectResult: isCollect true goes with opType 1, false with opType 0.
         * handleCollect receives opType so the server knows whether to add or remove the article.
         */
        private boolean isCollect = false;
        private PopupWindow newsDetailPopup;
        private String fullNodeName;//栏目名称
        private int columnID;//栏目ID
        private String leftImageUrl;// 评论用 图标地址
        /**
         * Built from the response's author map in getAudioAndDiscuss and handed to the author
         * detail screen. The end-of-follow callbacks write the follow state back into it.
         */
        private FocusData focusData = null;
        private boolean isSubAuthor = false;
        /**
         * Turned false by startAddFocusAuthor or startCancelFocusAuthor and back to true by the
         * matching end callback. AddOrCancelFocusAuthor sends no request while it is false.
         */
        private boolean AddOrCancelFlag = true;//true 可以点击，false 不可点击
        /**
         * Set when a follow or unfollow is attempted and cleared by the end callbacks or when the
         * user is not logged in. While it is set, a relatedauthor link only shows a wait toast.
         */
        private boolean isAuthorLoading = false;
        private int newsID;//新闻ID
        public String articleType;
        /**
         * These type codes are compared as strings against articleType in refreshView (to pick a
         * template) and getShareUrl (to pick a share link). CommonArticleType is the type saved
         * with local collection records.
         */
        public static final String ActivityArticleType = "64";//活动类文章类型
        public static final String CommonArticleType = "63";//普通文章类型
        public static final String VoteArticleType = "69";//投票类文章类型
        public static final String ScoreArticleType = "70";//打分类文章类型
        public static final String FoodArticleType = "65";//食谱类文章类型
        public static final String FupinArticleType = "100";//扶贫类文章类型
        public static final String AskGovArticleType = "101";//行长信箱类文章类型
        public static final String SubcribeArticleType = "102";//微信公众号文章跳转原文类文章类型
        public static final String Baige = "";
        private static final int M_ZOOM_RANGE = 5;
        private boolean isPdf;//是否为PDF资源
        private boolean isOffline = false;
        private boolean scribeArticle = false;//关注微信公众号文章类型
        /**
         * Guards the one-time setup in onProgressChanged. It is set after the first full-progress
         * report and never cleared in this class, so a reload from the error layout does not
         * repeat that setup.
         */
        private boolean isLoaded;
        /**
         * The article kind sent to the collect APIs. It defaults to "0", becomes "3" for a PDF
         * article and "5" for an AskGovBean article.
         */
        private String type = "0";
        private int opType = 0;//收藏操作类型，0-当前未收藏，1-当前已收藏
        NewsDetailPresenter presenter;
        private SharedPreferences readerMsg;
        public static int fontSizeZoomRange = 5;
        private NewsDetailResponse newsDetailResponse;
        private WebView mWebView;
        private String authorInfoId;
        private String authorInfoName;
        private Column currentColumn;
        /**
         * Static, so every detail screen shares it. refreshView assigns it immediately before
         * loading it, so each screen loads the template it just chose.
         */
        private static String TEMPLATE_URL = "";
        private boolean isRelatedArticle;
        /**
         * A new screen-bright wake lock is created and acquired in every onResume. onPause and
         * onDestroy release it, and the video branch of shouldOverrideUrlLoading acquires it again
         * if it is not held.
         */
        private PowerManager.WakeLock mWakeLock;
        private TextSizeView textSizeView;
        private ImageView img_setfontsize_1;
        private ImageView img_setfontsize_2;
        private ImageView img_setfontsize_3;
        private ImageView img_setfontsize_4;
        private TextView preVireText;

        /**
         * The article text split by getStrList with length argument 1000. strListIndex points at
         * the chunk being spoken, and onCompleted advances it so the chunks play one after
         * another.
         */
        ArrayList<String> strList;
        private SpeechSynthesizer mTts;
        private SharedPreferences mSharedPreferences;
        /**
         * Used only by setParam. With mEngineType "cloud" the online engine is used with this
         * voice name, and speed, pitch and volume are read from the "voice" preferences.
         */
        private String voicer = "xiaoyan";
        private String mEngineType = "cloud";
        private int mPercentForBuffering = 0;
        private int mPercentForPlaying = 0;
        private boolean isAudioPlaying = false;
        private int strListIndex;
        private NewsReporterPresenterIml reporterPresenterIml;
        /**
         * Taken from the site config's discuss settings. The value "2" hides the comment viewer
         * and both comment buttons in the full-progress setup. Any other non-blank value hides
         * voice comment and leaves the rest to isDiscuss.
         */
        private String auditType = "";// 2开启精选评论
        /**
         * When true, the comment dialog opens without a logged-in account; when false, a missing
         * account sends the user to the login screen.
         */
        private boolean showAnonymous = false;//是否支持匿名评论

        /**
         * When the extras carry an ad article, getBundleExtras takes the id and type from it and
         * ignores every other extra.
         */
        private ConfigResponse.ArticleEntity adArticalContent;
        private boolean isHasAdArticalContent = false;

        /**
         * Builds the screen. It starts the companion service, creates the speech synthesizer,
         * reads comment settings and the account, and applies night mode. It then registers for
         * events and configures the WebView with both clients before adding it to mLayoutNewDetal.
         * getBundleExtras must already have run, since the clients read fields such as newsID,
         * source and currentColumn.
         */
        @Override
        protected void initView() {
            startService(new Intent(NewsDetailActivity.this, NewsDetailService.class));
            mTts = SpeechSynthesizer.createSynthesizer(mContext, mTtsInitListener);
            mSharedPreferences = getSharedPreferences("voice",
                    Activity.MODE_PRIVATE);

            // siteConfig may be missing, in which case auditType stays empty and showAnonymous
            // false, so comments then follow only the article's own setting.
            if (readApp.siteConfig != null) {
                ConfigResponse.Discuss discuss = readApp.siteConfig.getDiscuss();
                if (discuss != null) {
                    auditType = discuss.getAuditType();
                    showAnonymous = discuss.isShowAnonymous();
                }
            }

            // Kept so showPopWindow can dim the whole window to alpha 0.7 and restore 1.0 on
            // dismiss without fetching the attributes again.
            window = getWindow();
            lp = window.getAttributes();
            readerMsg = getSharedPreferences("readerMsg", Context.MODE_PRIVATE);
            // If there is no account or member, userId keeps "0" and userName stays null; the
            // collect and follow paths check for this later.
            account = getAccountInfo();
            if (account != null && account.getMember() != null) {
                userId = account.getMember().getUid();
                userName = account.getMember().getUserName();
            }

            //夜间模式
            maskView = new View(this);
            // The mask gets a fixed id and a half-transparent black background.
            // readApp.nightModeOn is handed the mask view when night mode is on.
            maskView.setId(R.id.view_nightmode_mask);
            maskView.setBackgroundColor(0x80000000);
            if (readApp.isNight) {
                readApp.nightModeOn(this, maskView);
            }

            // Paired with the unregister in onDestroy. EventBus refuses to register an object with
            // no @Subscribe method, and the empty getData method provides one.
            EventBus.getDefault().register(this);
            // The bottom bar stays hidden until onPageFinished, so its buttons cannot be used
            // before a page is shown.
            layoutBottom.setVisibility(View.GONE);//隐藏底部导航条

            // The WebView is created in code rather than bound from the layout; it is added to
            // mLayoutNewDetal at the end of initView and destroyed in onDestroy.
            mWebView = new WebView(this);
            int densityDpi = getResources().getDisplayMetrics().densityDpi;

            WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
            // Maps screen density to the default zoom: low density uses CLOSE, medium uses MEDIUM,
            // high uses FAR. Any other density, such as 320 dpi, keeps the MEDIUM default set
            // above.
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
            // LOAD_NO_CACHE makes every template and page load skip the WebView cache, so each
            // open shows current content.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setDomStorageEnabled(true);// 启用 DOM Storage
            settings.setDefaultZoom(zoomDensity);
            settings.setAllowFileAccess(true);
            settings.setAllowContentAccess(true);
            // Both setters exist only from API 16, hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setAllowUniversalAccessFromFileURLs(false);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.setWebContentsDebuggingEnabled(true);//调试
            }
            mWebView.setScrollbarFadingEnabled(false);
            // Progress can reach 100 more than once for one load, and again for later loads in
            // this WebView. isLoaded lets the block below run only the first time.
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // The article-view event is submitted at this point, so it counts one view per
                    // screen no matter how many loads reach 100.
                    if (newProgress == 100) {
                        if (!isLoaded) {//避免重复调用
                            //计数模型统计
                            EventSubmitUtil.getInstance(readApp).submitArticleViewEvent("" + newsID, fullNodeName);
                            // These two calls tell the page whether this is a PDF article and
                            // whether it is a followed subscription article, by calling its
                            // isShare and isWx functions.
                            setShareStatus(isPdf);//设置分享状态
                            setScribeArticle(scribeArticle);//设置关注微信公众号文章
                            // Must run before the checks below, because it sets hasAudio,
                            // isDiscuss and authorInfoId from the loaded response.
                            getAudioAndDiscuss();
                            // The follow-status query is sent only when the author map produced an
                            // id; the answer comes back through getIsSubAuthorPre and
                            // getIsSubAuthorResult.
                            if (authorInfoId != null && !authorInfoId.equals("")) {
                                HashMap<String, String> param = new HashMap<>();
                                param.put("userID", userId);
                                param.put("authorID", authorInfoId);
                                reporterPresenterIml.getIsSubAuthor(readApp.columnServer, param);
                            }

                            // The audio frame follows whether the response has any audio entries;
                            // with none, it is removed from the layout.
                            if (hasAudio) {
                                frame_audio.setVisibility(View.VISIBLE);
                            } else {
                                frame_audio.setVisibility(View.GONE);
                            }

                            // Visibility table. If auditType is "2", all three comment controls
                            // are invisible. If auditType is another non-blank value and isDiscuss
                            // is true, the viewer and publish button show and voice comment is
                            // gone; if isDiscuss is false, all three are invisible. If auditType
                            // is blank, all three follow isDiscuss together. For example,
                            // auditType "1" with discussClosed 0 shows viewer and publish but
                            // hides voice.
                            if (!StringUtils.isBlank(auditType)) {
                                if (auditType.equals("2")) {
                                    imgBtnCommontViewer.setVisibility(View.INVISIBLE);//不能查看精选之外的
                                    commontBtn.setVisibility(View.INVISIBLE);//不能评论
                                    speakCommontBtn.setVisibility(View.INVISIBLE);//不能评论
                                } else {
                                    if (isDiscuss) {
                                        imgBtnCommontViewer.setVisibility(View.VISIBLE);
                                        commontBtn.setVisibility(View.VISIBLE);
                                        speakCommontBtn.setVisibility(View.GONE);//不能语音输入评论
                                    } else {
                                        imgBtnCommontViewer.setVisibility(View.INVISIBLE);
                                        commontBtn.setVisibility(View.INVISIBLE);
                                        speakCommontBtn.setVisibility(View.INVISIBLE);//不能语音输入评论
                                    }
                                }
                            } else {//默认支持评论 查看评论
                                if (isDiscuss) {
                                    imgBtnCommontViewer.setVisibility(View.VISIBLE);
                                    commontBtn.setVisibility(View.VISIBLE);
                                    speakCommontBtn.setVisibility(View.VISIBLE);
                                } else {
                                    imgBtnCommontViewer.setVisibility(View.INVISIBLE);
                                    commontBtn.setVisibility(View.INVISIBLE);
                                    speakCommontBtn.setVisibility(View.INVISIBLE);
                                }
                            }
                            Log.i(TAG_LOG, TAG_LOG + "-onProgressChanged-");
                            // Font size, praise state and the marquee are all pushed through
                            // JavaScript, so they can only be applied after the template has
                            // loaded.
                            setDefaultContentSize();//初始化字体大小
                            showPriseBtn(isPrise);//设置点赞
                            setKuaiBao();//快报滚动
                            isLoaded = true;
                        }
                    }
                }
            });
            // Handles page completion and intercepts every navigation from the template page.
            mWebView.setWebViewClient(new WebViewClient() {

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    Log.d(TAG_LOG, TAG_LOG + "-onReceivedError-" + System.currentTimeMillis());
                }

                // Runs for every finished page load in this WebView. It reveals the bottom bar and
                // content and hides the progress bar that initData showed.
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    layoutBottom.setVisibility(View.VISIBLE);
                    setLoading(false);
                    showContentLayout(true);
                    Log.i(TAG_LOG, TAG_LOG + "-onPageFinished-" + System.currentTimeMillis());
                    // 页面加载完成后，从已订阅栏目中移除本文所属栏目并更新订阅按钮
                    for (Iterator<Column> iterator = ReaderApplication.getInstace().subscribeColumn.iterator(); iterator.hasNext(); ) {
                        // Any column in the app-wide subscription list whose id matches the
                        // article's columnID is removed, and each removal also sets the page's
                        // subscribe button to unsubscribed through changeSub(false). The
                        // iterator's remove is used so the list can shrink while it is being
                        // walked.
                        if (iterator.next().getColumnId() == Integer.valueOf(newsDetailResponse.columnID)) {
                            iterator.remove();
                            changeSub(false);
                        }
                    }

                }

                // Acts as a dispatcher for the custom links the template emits. It returns true on
                // every path, so the WebView never navigates on its own; http and https links are
                // loaded explicitly into this same WebView. Branches are tried in order using
                // contains, so the first matching substring wins.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // A tap that follows the previous one too quickly is swallowed without any
                    // action.
                    if (ColumnUtils.isFastClick()) {
                        return true;
                    }
                    if (StringUtils.isBlank(url)) return true;
                    // After an http or https link is loaded, the checks below still run on the
                    // same URL, so such a link also reaches any branch whose keyword it contains.
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        mWebView.loadUrl(url);
                    }
                    //推荐文章
                    if (relativeNewsOperator(url)) {
                        // relativeNewsOperator claims every URL containing "relatedarticle", so
                        // related-article links never reach the branches below.
                        return true;
                    }
                    // A praise link from the page always tries to add a praise; the server decides
                    // whether it succeeds.
                    if (url.contains("praiseclick://")) {
                        priseOperator(true);
                        return true;
                    }
                    // Toggles text-to-speech of the article. If nothing is playing, it shows the
                    // player bar, builds plain text and starts at chunk 0. If playback is active,
                    // including paused, it hides the bar and stops. This branch falls through to
                    // the final return true.
                    if (url.contains("audio://")) {
                        if (!isAudioPlaying) {
                            if (null != mTts) {
                                isAudioPlaying = true;
                                audioContentTitle.setText(newsDetailResponse.title);
                                audioLayout.setVisibility(View.VISIBLE);
                                audioPause.setVisibility(View.VISIBLE);
                                audioResume.setVisibility(View.GONE);
                                // 开始合成
                                FlowerCollector.onEvent(mContext, "tts_play");
                                // Plain text is made from title plus HTML content by removing tags
                                // with the pattern "</?[^<]+>", then line separators, spaces and
                                // "&nbsp;". For example, "<p>A b&nbsp;c</p>" becomes "Abc".
                                String contentStr = newsDetailResponse.title + newsDetailResponse.content;
                                contentStr = contentStr.replaceAll("</?[^<]+>", "").replaceAll(System.getProperty("line.separator"), "")
                                        .replaceAll(" ", "").replaceAll("&nbsp;", "");
                                setParam();
                                // The index is reset before splitting, so each new playback starts
                                // at the first chunk; onCompleted moves through the rest.
                                strListIndex = 0;
                                strList = (ArrayList<String>) com.talvonix.product.util.StringUtils.getStrList(contentStr, 1000);
                                startSpeaking(strListIndex);
                            } else {
                                isAudioPlaying = false;
                                ToastUtils.showShort(mContext, "创建播报失败");
                            }
                        } else {
                            // Stopping clears isAudioPlaying, so the next audio link starts again
                            // from the beginning rather than resuming.
                            audioLayout.setVisibility(View.GONE);
                            isAudioPlaying = false;
                            mTts.stopSpeaking();
                        }
                    } else if (url.contains("showauthorlist")) {
                        ToFocusDetaileActivity();
                        return true;
                    } else if (url.contains("subscribe///list")) {//第三方栏目
                        toThirdColumn();
                        return true;
                    } else if (url.contains("subscribe///eventEnterList")) {//议题专栏
                        toTopicColumn();
                        return true;
                    } else if (url.contains("subscribe///cancle")) {
                        if (readApp.isLogins) {
                            cancelSubcribeColumn();
                        } else {
                            Intent intent = new Intent(mContext, NewLoginActivity2.class);
                            startActivity(intent);
                        }
                        return true;
                    } else if (url.contains("detailhorse")) {
                        String[] words = url.split("///");
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("news_id", Integer.valueOf(words[1]));
                        intent.putExtras(bundle);
                        intent.setClass(mContext, NewsDetailActivity.class);
                        mContext.startActivity(intent);
                        return true;
                    } else if (url.contains("subscribe///add")) {//订阅
                        if (readApp.isLogins) {
                            subcribeColumn();
                        } else {
                            Intent intent = new Intent(mContext, NewLoginActivity2.class);
                            startActivity(intent);
                        }
                        return true;
                    } else if (url.contains("relatedauthor")) {//关注记者
                        if (isAuthorLoading) {
                            ToastUtils.showShort(mContext, "正在操作，请稍后");
                        } else {
                            AddOrCancelFocusAuthor(isSubAuthor);//关注记者 isSubAuthor
                        }
                        return true;
                    } else if (url.contains("image")) {//点击事件
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        String httpURL = null;
                        String[] addresses = url.split("http:");
                        if (addresses.length > 0) {
                            httpURL = "http:" + addresses[addresses.length - 1];
                        }
                        Log.i(TAG_LOG, TAG_LOG + "image--httpURL:" + httpURL);
                        if (currentColumn != null && (currentColumn.getColumnStyleIndex() == 5001 || currentColumn.getColumnStyleIndex() == 5002)) {
                            bundle.putBoolean("hiddenButton", true);
                        }
                        // The event is posted as sticky before the viewer starts, so the new
                        // activity still receives it when it registers later. This path reads
                        // images.get(0), so the response must contain at least one image group.
                        EventBus.getDefault().postSticky(new DetailMessageEvent(newsID, true, newsDetailResponse.title,
                                getDetailImagesPosition(httpURL), newsDetailResponse.images.get(0).imagearray, source, newsDetailResponse, type));
                        intent.putExtras(bundle);
                        intent.setClass(mContext, ImageViewActivity.class);
                        mContext.startActivity(intent);
                    } else if (url.contains("video")) {

                        // Only one player may run at a time: if either the video or the audio view
                        // is visible, the tap just shows a toast.
                        if (vVideoView.isShown() || vAudioView.isShown()) {
                            ToastUtils.showShort(mContext, "正在播放");
                            return true;
                        }

                        // The media address starts at the first "http" in the link; without one,
                        // an error toast is shown. Addresses ending in ".mp3" go to the audio
                        // view, and everything else to the video view, which also takes the wake
                        // lock.
                        int firstEqualTag = url.indexOf("http");
                        if (firstEqualTag < 0) {
                            ToastUtils.showShort(mContext, "音视频加载有误");
                            return true;
                        }
                        url = url.substring(firstEqualTag);
                        vVideoView.colseButtonType(1);
                        vVideoView.getVideoPlayer().setAutoGone(true);

                        if (url.endsWith(".mp3")) {
                            showAudioView(url);
                        } else {
                            vVideoView.setMode(10);
                            vVideoView.showLoading();
                            vVideoView.setVideoURI(url);
                            vVideoView.setVisibility(View.VISIBLE);

                            // The wake lock is acquired only if not already held, because the one
                            // from onResume may still be active.
                            if (!mWakeLock.isHeld()) {
                                mWakeLock.acquire();
                            }
                        }
                    } else if (url.contains("share://")) {
                        // "wechatmoments" is checked before "wechat" because the shorter keyword
                        // is contained in the longer one and would otherwise win. A share link
                        // matching none of the four keywords does nothing.
                        if (url.contains("wechatmoments")) {//朋友圈
                            shareShow(WechatMoments.NAME);
                        } else if (url.contains("wechat")) {//微信
                            shareShow(Wechat.NAME);
                        } else if (url.contains("qzone")) {//QQ
                            shareShow(QQ.NAME);
                        } else if (url.contains("sinaweibo")) {//新浪微博
                            shareShow(SinaWeibo.NAME);
                        }
                        return true;
                    } else if (url.contains("articletag:///")) {//文章的关键词
                        // The keyword is the segment after the first "///", URL-decoded as UTF-8;
                        // if decoding throws, the raw segment is searched instead.
                        String key = url.split("\\/\\/\\/")[1];
                        try {
                            key = URLDecoder.decode(key, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        Intent searchIntent = new Intent();
                        searchIntent.setClass(mContext, SearchNewsActivity.class);
                        Bundle mBuBundle = new Bundle();
                        mBuBundle.putString("keyWordsStr", key);
                        searchIntent.putExtras(mBuBundle);
                        startActivity(searchIntent);
                    } else if (url.contains("adv:///")) {//广告文章
                        Bundle bundle = new Bundle();
                        bundle.putString("URL", url.substring(7));
                        bundle.putBoolean("isHasShare", true);
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        intent.setClass(mContext, LinkWebViewActivity.class);
                        startActivity(intent);
                    }
                    return true;
                }
            });
            // Gives the video view this activity so it can switch to full screen;
            // onConfigurationChanged then adjusts the window flags.
            vVideoView.setActivity(this);     //设置全屏操作在新闻详情


            mWebView.setOnTouchListener(new ZoomTypeListener());
            if (mWebView != null)
                mWebView.loadUrl("javascript:funFromjs()");

            mLayoutNewDetal.addView(mWebView);
        }

        /**
         * After a comment is posted, the comment list opens with isInput false, so it shows
         * comments without opening the input.
         */
        @Override
        public void commentFinished() {
            super.commentFinished();
            gotoCommentActivity(false);
        }

        /**
         * A non-zero return code from startSpeaking means the chunk did not start; the toast is
         * the only reaction, and onCompleted will not advance to the next chunk for it.
         */
        private void startSpeaking(int index) {
            int code = mTts.startSpeaking(strList.get(index), mTtsListener);
            if (code != 0) {
                ToastUtils.showShort(mContext, "语音合成失败");
            }
        }

        @Override
        protected int getContentViewLayoutID() {
            return R.layout.activity_newdetail;
        }

        /**
         * Shows the progress bar and hides content until onPageFinished reverses both, then reads
         * the local praise record and starts loading.
         */
        @Override
        protected void initData() {
            setLoading(true);
            showContentLayout(false);
            //获取点赞数据
            isPrise = PriseProviderManager.getInstance().selectOneNews(newsID + "");
            // Uses the same plus-one rule as the praise success callback. The server count passed
            // in does not yet include this device's praise.
            praiseNumTV.setText(isPrise ? (countPraise + 1) + "" : countPraise + "");
            markReadStatus();
            //加载数据
            loadData();
        }

        /**
         * Reads inputs from three sources, in priority order: an ad article, then an AskGovBean,
         * then plain extras. A null bundle leaves every field at its default, so newsID stays 0.
         */
        @Override
        protected void getBundleExtras(Bundle extras) {
            if (extras != null) {
                isHasAdArticalContent = extras.getBoolean("isHasAdArticalContent", false);
                adArticalContent = (ConfigResponse.ArticleEntity) extras.getSerializable("adArticalContent");
                scribeArticle = extras.getBoolean("scribeArticle", false);//是否为关注文章

                //广告
                if (adArticalContent != null) {
                    // Ad articles have no column, so columnID is -1 and both PDF and offline modes
                    // are off.
                    newsID = adArticalContent.getFileId();
                    articleType = adArticalContent.getArticleType() + "";
                    columnID = -1;
                    isPdf = false;
                    isOffline = false;
                } else {
                    // AskGov articles fix type and source to "5" and 5 and take the group id as
                    // the column id.
                    AskGovBean askGovBean = (AskGovBean) extras.get("askGovBean");
                    if (null != askGovBean) {
                        newsID = askGovBean.getFileId();
                        articleType = extras.getString("articleType");
                        columnID = askGovBean.getGroupId();
                        leftImageUrl = askGovBean.getImageUrl();
                        articleName = askGovBean.getTitle();
                        currentColumn = (Column) extras.getSerializable("column");
                        type = "5";
                        source = 5;
                    } else {

                        // Missing int and boolean extras read as 0 and false, so an intent with
                        // only news_id (as the detailhorse and related-article paths send) loads
                        // with column 0, no praise count and no PDF mode.
                        fullNodeName = extras.getString("fullNodeName");
                        columnID = extras.getInt("column_id");
                        newsID = extras.getInt("news_id");
                        leftImageUrl = extras.getString("leftImageUrl");
                        countPraise = extras.getInt("countPraise");
                        isPdf = extras.getBoolean("isPdf");
                        articleName = extras.getString("theTitle");
                        currentColumn = (Column) extras.getSerializable("column");
                        articleType = extras.getString("articleType");
                        isOffline = extras.getBoolean("isOffline");
                        // A PDF article sets source 3 and type "3"; otherwise source is 0.
                        if (isPdf) {
                            source = 3;
                            type = "3";//3为PDF文章
                        } else {
                            source = 0;
                        }
                        // An explicit "source" extra overrides the value above, and source 3 also
                        // turns on isPdf; type keeps whatever was set before.
                        if (extras.containsKey("source")) {
                            source = extras.getInt("source", 0);
                            if (source == 3)
                                isPdf = true;
                        }
                    }
                }
            }

        }

        /**
         * Restores the saved font offset for this site from ACache. A missing, empty or "null"
         * value means offset 0; any other value must parse as an int. The offset becomes
         * contentSize, the baseline later dialogs measure their changes from, and is sent to the
         * page once.
         */
        private void setDefaultContentSize() {
            //从缓存中读取
            String cachedFontSize = ACache.get(this).getAsString("detailFontSize_siteID_" + ReaderApplication.siteid);
            if (cachedFontSize == null || "".equalsIgnoreCase(cachedFontSize) || "null".equalsIgnoreCase(cachedFontSize)) {
                contentSize = 0;//contentsize默认值为0
            } else {
                contentSize = Integer.parseInt(cachedFontSize);
            }

            changeDefaultFontSize(contentSize);
        }

        /**
         * Asks the page to start its scrolling headline list through columnList, with mode '1' and
         * the app's marquee column id.
         */
        private void setKuaiBao() {
            String url = "javascript:columnList('1','" + readApp.marqueenDataColumnId + "')";
            if (mWebView != null) {
                mWebView.loadUrl(url);
            }
        }

        /**
         * Calls the page's changeFontSize with the number quoted as a string; for example, 5
         * produces "javascript:changeFontSize('5')". It does nothing once the WebView has been
         * destroyed.
         */
        @Override
        protected void changeDefaultFontSize(int newSize) {
            String js = "javascript:changeFontSize('" + newSize + "')";
            if (mWebView != null) {
                mWebView.loadUrl(js);
            }
        }

        /**
         * 事件监听
         */
        @Override
        protected void initListener() {

        }

        /**
         * Most buttons ignore a second tap that comes too fast; collect, the audio and player
         * controls, the more menu and the font-size button do not use that check.
         */
        @OnClick({R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer, R.id.img_btn_detail_share, R.id.img_btn_detail_collect,
                R.id.img_btn_detail_collect_cancle, R.id.view_btn_audio_cancle, R.id.view_btn_audio,
                R.id.news_detail_audio_cancel, R.id.news_detail_audio_pause, R.id.news_detail_audio_resume, R.id.lldetail_more, R.id.modifyfontsize,
                R.id.img_detail_praise, R.id.img_detail_praise_cancle, R.id.layout_error, R.id.img_btn_detail_speak, R.id.lldetail_back})
        public void onClick(View view) {
            //判断时间间隔不能过快
            switch (view.getId()) {
                case R.id.img_btn_commont_viewer:
                    if (ViewUtil.isFastDoubleClick()) {
                        return;
                    }
                    gotoCommentActivity(false);
                    break;
                // Publish and voice comment open the same comment sheet. Anonymous comments skip
                // the login check; otherwise a missing account sends the user to login. The
                // account is read again here because the user may have logged in since initView.
                case R.id.img_btn_comment_publish:
                case R.id.img_btn_detail_speak:
                    if (ViewUtil.isFastDoubleClick()) {
                        return;
                    }
                    account = getAccountInfo();
                    if (showAnonymous) {
                        initCommentBundle();
                        showCommentComit(false);
                        mMyBottomSheetDialog.show();
                    } else {
                        if (account != null) {
                            initCommentBundle();
                            showCommentComit(false);
                            mMyBottomSheetDialog.show();
                        } else {
                            ToastUtils.showShort(mContext, "请先登录");
                            Intent intent = new Intent(mContext, NewLoginActivity2.class);
                            startActivity(intent);
                        }
                    }
                    break;

                case R.id.img_btn_detail_share:
                    if (ViewUtil.isFastDoubleClick()) {
                        return;
                    }
                    shareShow();
                    break;
                // Both collect buttons send the same request; opType tells the server whether this
                // is an add or a remove. When the cached account is missing or userId is still
                // "0", the account is read again before sending.
                case R.id.img_btn_detail_collect:
                case R.id.img_btn_detail_collect_cancle:
                    if (readApp.isLogins) {
                        if (!isLoadingCollect) {
                            if (account == null || "0".equals(userId)) {
                                account = getAccountInfo();
                                userId = account.getMember().getUid();
                            }
                            // The in-flight flag is set before the request, so a second tap while
                            // waiting only shows a toast.
                            isLoadingCollect = true;
                            presenter.handleCollect(readApp.collectServer, userId, readApp.siteid, type,
                                    newsID, opType, newsDetailResponse.imageUrl);
                        } else {
                            ToastUtils.showShort(mContext, "正在处理请稍后");
                        }
                    } else {
                        Intent intent = new Intent(mContext, NewLoginActivity2.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.view_btn_audio:
                    audioOperation(true);
                    break;
                case R.id.view_btn_audio_cancle:
                    audioOperation(false);
                    break;
                // The player bar's cancel stops synthesis outright, so a later audio link starts
                // again from the first chunk.
                case R.id.news_detail_audio_cancel:
                    audioLayout.setVisibility(View.GONE);
                    isAudioPlaying = false;
                    mTts.stopSpeaking();
                    break;
                // Pause and resume keep isAudioPlaying true, so an audio link tapped while paused
                // stops playback rather than starting over.
                case R.id.news_detail_audio_pause:
                    isAudioPlaying = true;
                    audioPause.setVisibility(View.GONE);
                    audioResume.setVisibility(View.VISIBLE);
                    mTts.pauseSpeaking();
                    break;
                case R.id.news_detail_audio_resume:
                    isAudioPlaying = true;
                    audioPause.setVisibility(View.VISIBLE);
                    audioResume.setVisibility(View.GONE);
                    mTts.resumeSpeaking();
                    break;
                case R.id.lldetail_more:
                    showPopWindow(mWebView);
                    break;
                case R.id.modifyfontsize:
                    alertTextSize();
                    break;
                // The praise button acts only while isPrise is false; once a praise succeeds, the
                // tap does nothing.
                case R.id.img_detail_praise:
                    if (ViewUtil.isFastDoubleClick()) {
                        return;
                    }
                    if (!isPrise) {
                        priseOperator(true);
                    }
                    break;
                // The cancel-praise button goes through priseOperator(false), which only shows a
                // toast; praises are never removed.
                case R.id.img_detail_praise_cancle:
                    if (ViewUtil.isFastDoubleClick()) {
                        return;
                    }
                    priseOperator(false);
                    break;
                // Tapping the error layout runs loadData again, which reuses the existing
                // presenter.
                case R.id.layout_error:
                    if (ViewUtil.isFastDoubleClick()) {
                        return;
                    }
                    loadData();
                    break;
                case R.id.lldetail_back:
                    if (ViewUtil.isFastDoubleClick()) {
                        return;
                    }
                    finish();
                    break;
            }
        }

        /**
         * Prepares the arguments for the comment sheet. It reads newsDetailResponse.title without
         * a null check, so the article must already have loaded, which the hidden bottom bar
         * ensures.
         */
        private void initCommentBundle() {
            Bundle mBundle = new Bundle();
            mBundle.putBoolean("isInput", true);
            mBundle.putInt("newsid", newsID);
            mBundle.putInt("source", 0);
            mBundle.putString("imageUrl", leftImageUrl);
            mBundle.putString("title", newsDetailResponse.title);
            // Column styles override the comment source: 5001 gives 8, 5002 gives 9 and 222 gives
            // 5, sent both as an int and as a string. Other styles keep source 0.
            if (currentColumn != null) {
                if (currentColumn.getColumnStyleIndex() == 5001) {//博客
                    mBundle.putInt("source", 8);//评论接口中的 source字段，8是博客
                    mBundle.putString("sourceType", "8");
                } else if (currentColumn.getColumnStyleIndex() == 5002) {//问政
                    mBundle.putInt("source", 9);
                    mBundle.putString("sourceType", "9");
                } else if (currentColumn.getColumnStyleIndex() == 222) {//行长信箱
                    mBundle.putInt("source", 5);
                    mBundle.putString("sourceType", "5");
                }
            }
            mBundle.putInt("type", 0);//评论跳转原文
            mBundle.putBoolean("isPdf", isPdf);
            mBundle.putString("fullNodeName", fullNodeName);
            setCommitBundle(mBundle);
        }

        /**
         * 显示和隐藏语音输入
         */
        private void audioOperation(boolean isAudio) {
            if (isAudio) {
                audioBtn.setVisibility(View.GONE);
                cancleAudioBtn.setVisibility(View.VISIBLE);
            } else {
                audioBtn.setVisibility(View.VISIBLE);
                cancleAudioBtn.setVisibility(View.GONE);
            }
        }

        /**
         * Creates the presenter once and starts it on every call. Styles 5001, 5002, 222 and 311
         * use InteractionDetailPresenter with the column; all others, and a missing column, use
         * NewsDetailPresenter with column id, news id and the PDF and offline flags.
         */
        public void loadData() {
            if (presenter == null) {
                if (currentColumn != null) {
                    if (currentColumn.getColumnStyleIndex() == 5001 || currentColumn.getColumnStyleIndex() == 5002 || currentColumn.getColumnStyleIndex() == 222 || currentColumn.getColumnStyleIndex() == 311) {
                        presenter = new InteractionDetailPresenter(currentColumn, newsID);
                    } else {//默认栏目类型
                        presenter = new NewsDetailPresenter(columnID, newsID, isPdf, isOffline);
                    }
                } else {
                    presenter = new NewsDetailPresenter(columnID, newsID, isPdf, isOffline);
                }
                presenter.setView(this);
                presenter.setCollectView(this);// 收藏接口
            }
            // start() triggers the fetch. The presenter answers through setLoading, showError and
            // refreshView, and refreshView loads the template.
            presenter.start();
            // The comment and reporter presenters are created again on each call.
            // reporterPresenterIml must exist before the page reaches full progress, because the
            // follow-status query uses it.
            commitCommentPresenterIml = new CommitCommentPresenterIml(this, readApp);
            reporterPresenterIml = new NewsReporterPresenterIml();
            reporterPresenterIml.setFocusAuthorView(this);
            // The comment count and collect state are requested on every load, and again in each
            // onResume.
            setNewsCommentNum();
            setCollectButtonBg();
        }

        /**
         * Refreshes the comment count and collect state whenever the screen returns, for example
         * after logging in or posting a comment. It then creates and acquires a screen-bright wake
         * lock that keeps the display on while the screen is visible.
         */
        @Override
        protected void onResume() {
            super.onResume();
            Loger.i(TAG_LOG, "onResume");
            setNewsCommentNum();//设置评论
            setCollectButtonBg();//设置收藏
            FlowerCollector.onResume(this);
            FlowerCollector.onPageStart(TAG);
            PowerManager pm = (PowerManager) this
                    .getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, TAG);
            mWakeLock.acquire();
        }

        @Override
        public void setLoading(boolean isLoading) {
            nfProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }

        /**
         * Only network errors show the tappable error layout; any other error hides it and leaves
         * the screen as it is.
         */
        @Override
        public void showError(boolean isNetError, Throwable e) {
            layoutError.setVisibility(isNetError ? View.VISIBLE : View.GONE);
        }

        @Override
        public void showContentLayout(boolean isShow) {
            mLayoutNewDetal.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

        /**
         * Stores the response and chooses the template. Column styles 5001 and 5002 are checked
         * first and also hide collect and comments. Then the article types follow: recipe, score,
         * poverty relief, ask-gov and subscription. Style 237 comes next, and the general template
         * is the fallback. For example, a style-5001 column with article type "65" still gets
         * blog.html.
         */
        @Override
        public void refreshView(Object data) {
            newsDetailResponse = (NewsDetailResponse) data;

            // Templates are local files under the app's files directory, which is why initView
            // allows file access.
            String fileUrl = "file://" + getApplicationContext().getFilesDir() + "/FounderReader/localClientTemplate/";

            // A followed subscription article always uses the subscription template, because
            // articleType is overwritten before the checks below.
            if (scribeArticle) {//关注微信公众号的文章类型
                articleType = SubcribeArticleType;
            }

            if (currentColumn != null && currentColumn.getColumnStyleIndex() == 5001) {//博客
                TEMPLATE_URL = fileUrl + "blog.html";
                hiddenCollect();
                hiddenComment();
            } else if (currentColumn != null && currentColumn.getColumnStyleIndex() == 5002) {
                TEMPLATE_URL = fileUrl + "bloke.html";
                hiddenCollect();
                hiddenComment();
            } else if (articleType != null && articleType.equals(FoodArticleType)) {//食谱类文章
                TEMPLATE_URL = fileUrl + "food_template.html";
            } else if (articleType != null && articleType.equals(ScoreArticleType)) {//打分类文章
                TEMPLATE_URL = fileUrl + "content_template_gift.html";
            } else if (articleType != null && articleType.equals(FupinArticleType)) {//扶贫类文章
                TEMPLATE_URL = fileUrl + "charityPage.html";
            } else if (articleType != null && articleType.equals(AskGovArticleType)) {//行长信箱文章
                TEMPLATE_URL = fileUrl + "qaPage.html";
            } else if (articleType != null && articleType.equals(SubcribeArticleType)) {//微信公众号文章
                TEMPLATE_URL = fileUrl + "wx.html";
            } else if (currentColumn != null && currentColumn.getColumnStyleIndex() == 237) {
                TEMPLATE_URL = fileUrl + "newsDetail.html";
            } else {//普通文章
                TEMPLATE_URL = fileUrl + "content_template.html";
            }

            // Loading the template starts the page lifecycle: full progress runs the one-time
            // setup and onPageFinished reveals the content.
            if (mWebView != null && (TEMPLATE_URL != null) && (!TEMPLATE_URL.trim().equals(""))) {
                mWebView.loadUrl(TEMPLATE_URL);
            }

        }

        private void hiddenComment() {
            commentListLayout.setVisibility(View.GONE);
        }

        private void hiddenCollect() {
            collectLayout.setVisibility(View.GONE);
        }

        @Override
        public void showToast(String msg) {
            ToastUtils.showShort(mContext, msg);
        }

        @Override
        protected boolean isHideNavigation() {
            return false;
        }

        /**
         * 跳转评论列表
         */
        public void gotoCommentActivity(boolean isInput) {
            // Opens the comment list with this screen's source, except that column styles 5001,
            // 5002 and 222 override it with 8, 9 and 5 as in initCommentBundle. The title is added
            // only when the article has loaded.
            Intent intent = new Intent(mContext, CommentActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putBoolean("isInput", isInput);
            mBundle.putInt("newsid", newsID);
            mBundle.putInt("source", source);
            mBundle.putString("imageUrl", leftImageUrl);
            if (newsDetailResponse != null) {
                mBundle.putString("title", newsDetailResponse.title);
            }
            if (currentColumn != null) {
                if (currentColumn.getColumnStyleIndex() == 5001) {
                    mBundle.putInt("source", 8);//评论接口中的 source字段，8是博客
                    mBundle.putString("sourceType", "8");
                } else if (currentColumn.getColumnStyleIndex() == 5002) {
                    mBundle.putInt("source", 9);
                    mBundle.putString("sourceType", "9");
                } else if (currentColumn.getColumnStyleIndex() == 222) {
                    mBundle.putInt("source", 5);
                    mBundle.putString("sourceType", "5");
                }
            }
            mBundle.putInt("type", 0);//评论跳转原文
            mBundle.putBoolean("isPdf", isPdf);
            mBundle.putString("fullNodeName", fullNodeName);
            intent.putExtras(mBundle);
            startActivity(intent);
        }

        /**
         * 收藏和取消操作
         */
        public void collectOperator(boolean isCollect) {
            // Collects into the local provider, separate from the server collect path. A save
            // shows the collected button only when saving succeeded. A delete inverts the
            // provider's result, so a successful delete shows the uncollected button; the removal
            // toast is shown either way.
            if (isCollect) {//收藏
                boolean saveFlg = CollectProviderManager.getInstance().saveNews(newsDetailResponse.title,
                        leftImageUrl, newsDetailResponse.fileId, columnID + "", CommonArticleType, isPdf);
                showCollectBtn(saveFlg);
                EventSubmitUtil.getInstance(readApp).submitArticleFavoriteEvent("" + newsID, fullNodeName);
                ToastUtils.showShort(mContext, saveFlg ? "收藏成功" : "收藏失败");
            } else {//取消收藏
                boolean saveFlg = CollectProviderManager.getInstance().deleteNews(newsID + "");
                saveFlg = !saveFlg;
                showCollectBtn(saveFlg);
                ToastUtils.showShort(mContext, "取消收藏");

            }
        }

        /**
         * 显示是否收藏
         */
        public void showCollectBtn(boolean isCollect) {
            // Exactly one of the two collect buttons is visible at a time: collected shows the
            // cancel button, not collected shows the collect button.
            collectBtn.setVisibility(isCollect ? View.GONE : View.VISIBLE);
            collectCancleBtn.setVisibility(isCollect ? View.VISIBLE : View.GONE);
        }

        private void setCollectButtonBg() {
            // The presenter answers through prepareToCollect and then checkArticleIsCollected;
            // type must match the value used when collecting.
            presenter.checkCollection(readApp.collectServer, userId, newsID, readApp.siteid, type);
        }

        /**
         * 点赞和取消点赞
         */
        public void priseOperator(boolean isPrise) {
            // Adding a praise sends the member uid, or "0" without an account, to the server. Only
            // the literal result "true" counts as success: the praise is then recorded locally,
            // the page is told and the label shows countPraise plus one. Any other result or a
            // failure shows the failure toast.
            if (isPrise) {// 点赞
                Account account = getAccountInfo();
                Log.i(TAG_LOG, TAG_LOG + "-account-" + (account != null));
                String currentUserId = "0";
                if (null != account) {
                    currentUserId = account.getMember().getUid();
                }
                com.talvonix.product.newsdetail.model.NewsDetailService.getInstance().updataPrise(currentUserId, newsID + "", new CallBackListener<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String result) {
                        Log.i(TAG_LOG, TAG_LOG + "-dealPrise-onSuccess:" + result);
                        if (result != null && result.equals("true")) {
                            //点赞完成显示到webview上面
                            NewsDetailActivity.this.isPrise = PriseProviderManager.getInstance().saveNews(newsID + "");
                            showPraise(true);
                            ToastUtils.showShort(mContext, getResources().getString(R.string.prise_sucess));
                            praiseNumTV.setText((countPraise + 1) + "");
                        } else {
                            ToastUtils.showShort(mContext, getResources().getString(R.string.prise_failed));
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        Log.i(TAG_LOG, TAG_LOG + "-dealPrise-onFail:" + error);
                        ToastUtils.showShort(mContext, getResources().getString(R.string.prise_failed));
                    }
                });
            } else {//取消点赞
                ToastUtils.showShort(mContext, "您已经点过赞了");
            }
        }


        /**
         * 点赞 图标显示
         */
        public void showPriseBtn(boolean isPrised) {
            // Called once from the full-progress setup. When the article is already praised
            // locally, it calls the page's isPraised with false; when not praised, nothing is
            // sent.
            if (isPrised) {//显示已经点赞
                showPraise(false);
            }
        }

        /**
         * 分享文章
         */
        public void shareShow() {
            // The no-platform overload passes null, letting ShareSDKUtils show its own choice of
            // targets.
            shareShow(null);
        }

        /**
         * 分享文章
         */
        public void shareShow(String platform) {
            //计数模型统计
            EventSubmitUtil.getInstance(readApp).submitArticleShareEvent("" + newsID, fullNodeName);
            // Share events are submitted to both counters before the response check, so a tap
            // before the article loads is still counted even though nothing is shared.
            XY5EventSubmitUtil.getInstance(readApp).submitArticleShareEvent("" + newsID, fullNodeName);

            // The article title is sent both as title and text, with an empty share title, the
            // response image and the URL from getShareUrl.
            if (newsDetailResponse != null) {
                String descrition = "";
                if (newsDetailResponse.subtitle != null) {
                    try {
                        descrition = newsDetailResponse.subtitle.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String shareTitle = "";
                String url = getShareUrl();
                ShareSDKUtils.getInstance(this).showShare(newsDetailResponse.title,
                        newsDetailResponse.title, shareTitle, newsDetailResponse.imageUrl, url, platform);
            }
        }

        /**
         * Builds the share link. The default is articleShare + "/" + newsID + "/" + marquee column
         * id + "?site" + siteid; for example, "S", 12, 3 and 1 give "S/12/3?site1". Ask-gov
         * articles and column styles 5001 and 5002 switch to qaShare with siteID and fileId, the
         * styles adding type=1 or type=2. A PDF article uses the response's shareUrl, which wins
         * over everything.
         */
        private String getShareUrl() {
            //文章分享连接
            String url = readApp.articleShare + "/" + newsID + "/" + readApp.marqueenDataColumnId + "?site" + readApp.siteid;

            if (AskGovArticleType.equals(articleType)) {
                url = readApp.qaShare + "?siteID=" + readApp.siteid + "&fileId=" + newsID;
            }
            if (currentColumn != null) {
                if (currentColumn.getColumnStyleIndex() == 5001) {//博客
                    url = readApp.qaShare + "?siteID=" + readApp.siteid + "&fileId=" + newsID + "&type=1";
                } else if (currentColumn.getColumnStyleIndex() == 5002) {//问政
                    url = readApp.qaShare + "?siteID=" + readApp.siteid + "&fileId=" + newsID + "&type=2";
                }
            }
            if (isPdf)
                url = newsDetailResponse.shareUrl;

            return url;
        }

        /**
         * Tells the page through isShare whether the article is a PDF, so the page can adjust its
         * share controls.
         */
        private void setShareStatus(boolean isPdf) {
            if (mWebView != null) {
                String url = "javascript:isShare(" + isPdf + ")";
                mWebView.loadUrl(url);
            }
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
         * 检查已读状态
         */
        private void markReadStatus() {
            ReadStatusHelper.isReadStatusMarked(mContext);
        }

        /**
         * 查找图片在详情图片列表中的位置，找不到时返回0
         */
        private int getDetailImagesPosition(String imageUrl) {
            // Searches only the first image group and returns the index of the first exact URL
            // match, or 0 when nothing matches or there are no images. For example, a URL equal to
            // the third entry returns 2.
            if (newsDetailResponse != null && newsDetailResponse.images != null && newsDetailResponse.images.size() > 0) {
                int current_position = 0;
                ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> imagearray = newsDetailResponse.images.get(0).imagearray;
                for (int i = 0; i < imagearray.size(); i++) {
                    String imageUrl2 = imagearray.get(i).imageUrl;
                    if (imageUrl2 != null && imageUrl2.equals(imageUrl)) {
                        current_position = i;
                        Log.i(TAG_LOG, TAG_LOG + "-getDetailImagesPosition-current_position:" + current_position);
                        break;
                    }
                }
                return current_position;
            }
            return 0;
        }

        /**
         * 找到相关推荐文章
         *
         * @param url
         * @return 是否已处理该链接
         */
        public boolean relativeNewsOperator(String url) {
            //推荐文章
            if (url.contains("relatedarticle")) {
                int headLength = "relatedarticle:///".length();
                String relatedarticleID = url.substring(headLength, url.length() - 3);
                Log.i(TAG_LOG, TAG_LOG + "-relatedarticleID:" + relatedarticleID);
                if (relatedarticleID != null && !relatedarticleID.equals("")) {
                    // Every related-article URL is consumed, even when no related entry has the
                    // id, in which case nothing opens.
                    int theNewsID = Integer.valueOf(relatedarticleID);
                    if (theNewsID >= -1) {
                        NewsDetailResponse.RelatedEntity relatedEntity = null;
                        for (int i = 0; i < newsDetailResponse.getRelated().size(); i++) {
                            if (newsDetailResponse.getRelated().get(i).getRelId() == theNewsID) {
                                relatedEntity = newsDetailResponse.getRelated().get(i);
                                break;
                            }
                        }
                        if (relatedEntity != null) {//相关推荐文章
                            Bundle bundle = new Bundle();
                            Intent intent = new Intent();
                            // Article type 4 opens the link viewer with the related URL, type 1
                            // opens the image viewer, and anything else opens another detail
                            // screen. The last two pass column 0 and praise count 0.
                            if (relatedEntity.getArticleType() == 4) {//链接类文章
                                bundle.putString("URL", relatedEntity.getRelUrl());
                                bundle.putString("title", relatedEntity.getTitle());
                                bundle.putInt("theNewsID", relatedEntity.getRelId());
                                bundle.putBoolean("isHasShare", true);
                                intent.setClass(mContext, LinkWebViewActivity.class);
                            } else {
                                if (relatedEntity.getArticleType() == 1) {//图片类文章
                                    bundle.putInt("column_id", 0);
                                    bundle.putInt("news_id", relatedEntity.getRelId());
                                    bundle.putInt("countPraise", 0);
                                    intent.setClass(mContext, ImageViewActivity.class);
                                } else {//普通类文章
                                    bundle.putInt("column_id", 0);
                                    bundle.putInt("news_id", relatedEntity.getRelId());
                                    bundle.putInt("countPraise", 0);
                                    intent.setClass(mContext, NewsDetailActivity.class);
                                }
                            }
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        return true;
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }

        /**
         * Derives the page-dependent flags from the response. With no response, audio and comments
         * are both off.
         */
        private void getAudioAndDiscuss() {
            if (newsDetailResponse != null) {
                if (newsDetailResponse.audios != null && newsDetailResponse
                        .audios.size() > 0) {
                    hasAudio = true;
                } else {
                    hasAudio = false;
                }

                // discussClosed 1 closes comments; 0 and any other value leave them open.
                if (newsDetailResponse.discussClosed == 0) {//开启评论
                    isDiscuss = true;
                } else if (newsDetailResponse.discussClosed == 1) {//关闭评论
                    isDiscuss = false;
                } else {
                    isDiscuss = true;
                }

                // Gson turns an untyped JSON object into a LinkedTreeMap with numbers as Double,
                // so the id is read as a double and truncated; for example, 12.0 becomes 12 and
                // authorInfoId "12". Any other author value leaves focusData and authorInfoId
                // unset, which skips the follow query.
                if (newsDetailResponse.author instanceof LinkedTreeMap) {
                    focusData = new FocusData();
                    double idd = (double) (((LinkedTreeMap) newsDetailResponse.author).get("id"));
                    focusData.setId((int) idd);
                    focusData.setDuty((String) ((LinkedTreeMap) newsDetailResponse.author).get("duty"));
                    focusData.setDescription((String) ((LinkedTreeMap) newsDetailResponse.author).get("description"));
                    focusData.setName((String) ((LinkedTreeMap) newsDetailResponse.author).get("title"));
                    focusData.setUrl((String) ((LinkedTreeMap) newsDetailResponse.author).get("url"));
                    authorInfoId = focusData.getId() + "";
                    authorInfoName = focusData.getName();
                }
            } else {
                hasAudio = false;
                isDiscuss = false;
            }
        }

        /**
         * Submits the return event, detaches the presenter and tears down the WebView, players,
         * wake lock and synthesizer. It then unregisters from EventBus, cleans up sharing and
         * stops the companion service.
         */
        @Override
        protected void onDestroy() {
            super.onDestroy();
            // 统计模型
            EventSubmitUtil.getInstance(readApp).submitArticleReturnEvent("" + newsID, fullNodeName);
            if (presenter != null) {
                presenter.detachView();
            }
            // The WebView field is cleared after destroy; every JavaScript helper checks it for
            // null, so a late callback sends nothing.
            if (mWebView != null) {
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }
            if (vVideoView != null) {
                vVideoView.stop();
                if (mWakeLock != null && mWakeLock.isHeld()) {
                    mWakeLock.release();
                }
            }
            if (vAudioView != null) {
                vAudioView.stop();
            }

            // Speech is stopped before the synthesizer is destroyed, which ends any chunk chain
            // still running.
            if (null != mTts) {
                mTts.stopSpeaking();
                // 退出时释放连接
                mTts.destroy();
            }

            EventBus.getDefault().unregister(this);

            ShareSDKUtils.getInstance(this).destoryShare();
            stopService(new Intent(NewsDetailActivity.this, NewsDetailService.class));
        }

        /**
         * Pauses the video and releases the wake lock taken in onResume or by video playback, so
         * the screen may turn off while this activity is in the background.
         */
        @Override
        protected void onPause() {
            if (vVideoView != null) {
                vVideoView.pause();

                if (mWakeLock != null && mWakeLock.isHeld()) {
                    mWakeLock.release();
                }
            }
            FlowerCollector.onPageEnd(TAG);
            FlowerCollector.onPause(this);
            super.onPause();
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            finish();
        }

        /**
         * 关注微信公众号
         *
         * @param isScribeArticle
         */
        private void setScribeArticle(boolean isScribeArticle) {
            // Tells the page through isWx whether this is a followed subscription article.
            if (mWebView != null) {
                String url = "javascript:isWx(" + isScribeArticle + ")";
                mWebView.loadUrl(url);
            }
        }

        /**
         * Builds a new popup on every tap and dims the window while it shows. The collect icon
         * reflects isCollect as known at that moment, and each item either shares, toggles night
         * mode, changes font size, copies the link or collects.
         */
        private void showPopWindow(View mAnchorView) {
            // 一个自定义的布局，作为显示的内容
            View contentView = View.inflate(mContext, R.layout.newsdetail_popwindow, null);

            newsDetailPopup = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

            newsDetailPopup.setOutsideTouchable(true);
            // 设置背景颜色
            newsDetailPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // The dismiss listener restores alpha 1.0, so every way of closing the popup undoes
            // the dimming.
            lp.alpha = 0.7f;
            window.setAttributes(lp);
            // 设置好参数之后再show
            newsDetailPopup.setAnimationStyle(R.style.PopupAnimation);
            newsDetailPopup.showAtLocation(mAnchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            newsDetailPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lp.alpha = 1.0f;
                    window.setAttributes(lp);
                }
            });
            LinearLayout mLinearPopupLayoutShareMoments = (LinearLayout) contentView.findViewById(R.id.popwindow_wechatmoments);
            LinearLayout mLinearPopupLayoutShareWechat = (LinearLayout) contentView.findViewById(R.id.popwindow_wechat);
            LinearLayout mLinearPopupLayoutShareQQ = (LinearLayout) contentView.findViewById(R.id.popwindow_qq);
            LinearLayout mLinearPopupLayoutShareQzone = (LinearLayout) contentView.findViewById(R.id.popwindow_qzone);
            LinearLayout mLinearPopupLayoutShareSinaWeiBo = (LinearLayout) contentView.findViewById(R.id.popwindow_sinaweibo);
            LinearLayout mLinearPopupLayoutReadNight = (LinearLayout) contentView.findViewById(R.id.popwindow_night);
            LinearLayout mLinearPopupLayoutSetFontSize = (LinearLayout) contentView.findViewById(R.id.popwindow_fontsize);
            LinearLayout mLinearPopupLayoutCopyURL = (LinearLayout) contentView.findViewById(R.id.popwindow_copy_url);
            LinearLayout mLinearPopupLayoutCollect = (LinearLayout) contentView.findViewById(R.id.popwindow_collect);
            LinearLayout mLinearPopupLayoutMoreShare = (LinearLayout) contentView.findViewById(R.id.popwindow_more_share);
            ImageView popupcollectImg = (ImageView) contentView.findViewById(R.id.popwindow_collect_img);
            if (isCollect) {
                popupcollectImg.setImageResource(R.drawable.share_collect_cancle);
            } else {
                popupcollectImg.setImageResource(R.drawable.share_collect);
            }
            mLinearPopupLayoutShareMoments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareShow(WechatMoments.NAME);
                    newsDetailPopup.dismiss();
                }
            });
            mLinearPopupLayoutShareWechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareShow(Wechat.NAME);
                    newsDetailPopup.dismiss();
                }
            });
            mLinearPopupLayoutShareQQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareShow(QQ.NAME);
                    newsDetailPopup.dismiss();
                }
            });
            mLinearPopupLayoutShareQzone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareShow(QZone.NAME);
                    newsDetailPopup.dismiss();
                }
            });

            mLinearPopupLayoutShareSinaWeiBo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareShow(SinaWeibo.NAME);
                    newsDetailPopup.dismiss();
                }
            });

            mLinearPopupLayoutMoreShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extra-share item uses the system chooser with title and link as plain
                    // text and leaves the popup open.
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_TEXT, newsDetailResponse.title + "\n" + getShareUrl());
                    share.setType("text/plain");
                    startActivity(Intent.createChooser(share, "分享到"));
                }
            });

            mLinearPopupLayoutReadNight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mContext must be a BaseActivity for this cast; the call saves the opposite
                    // of the current night-mode state.
                    SettingActivity.saveNightModeState((BaseActivity) mContext, !readApp.isNight);
                    newsDetailPopup.dismiss();
                }
            });

            mLinearPopupLayoutSetFontSize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertTextSize();
                    newsDetailPopup.dismiss();
                }
            });

            mLinearPopupLayoutCopyURL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = getShareUrl();
                    ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText(mContext.getString(R.string.app_name_plus), url);
                    clipboardManager.setPrimaryClip(clipData);
                    Toast.makeText(mContext, "所选内容已成功复制到剪贴板", Toast.LENGTH_SHORT).show();
                    newsDetailPopup.dismiss();
                }
            });

            mLinearPopupLayoutCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same rules as the bottom collect button, but this path passes an empty image
                    // URL to handleCollect and closes the popup once the request is sent.
                    if (readApp.isLogins) {
                        if (!isLoadingCollect) {
                            if (account == null || "0".equals(userId)) {
                                account = getAccountInfo();
                                userId = account.getMember().getUid();
                            }
                            isLoadingCollect = true;
                            presenter.handleCollect(readApp.collectServer, userId, readApp.siteid, type,
                                    newsID, opType, "");
                            newsDetailPopup.dismiss();
                        } else {
                            ToastUtils.showShort(mContext, "正在处理请稍后");
                        }
                    } else {
                        Intent intent = new Intent(mContext, NewLoginActivity2.class);
                        startActivity(intent);
                    }
                }
            });
        }

        private void setNightMode() {
            if (readApp.isNight) {
                readApp.nightModeOff(this, maskView);
            } else {
                readApp.nightModeOn(this, maskView);
            }
        }

        /**
         * Shows the bottom sheet with four sizes. The view is preset from getTextSize, which maps
         * the current offset to 0–3. A click on position 1, 2, 3 or 4 selects offset -5, 0, 5 or
         * 10; any other position keeps the previous selecterSize.
         */
        private void alertTextSize() {

            View alert = View.inflate(mContext, R.layout.text_size_edit_view, null);

            final BottomDialog dialog = new BottomDialog(mContext).builder()
                    .setView(alert)
                    .setCanceledOnTouchOutside(true);
            dialog.show();

            textSizeView = (TextSizeView) alert.findViewById(R.id.custom_view);

            cancel = (Button) alert.findViewById(R.id.btn_cancel);

            List<TextSetBean> datas = new ArrayList<>();
            datas.add(new TextSetBean("小", 12));
            datas.add(new TextSetBean("中", 14));
            datas.add(new TextSetBean("大", 15));
            datas.add(new TextSetBean("超大", 16));
            textSizeView.addData(datas);
            textSizeView.setScale(getTextSize());
            textSizeView.setPositionClick(new TextSizeView.PosOnclickable() {
                @Override
                public void ClickPosition(int pos) {
                    switch (pos) {
                        case 1:
                            selecterSize = -5;
                            break;
                        case 2:
                            selecterSize = 0;
                            break;
                        case 3:
                            selecterSize = 5;
                            break;
                        case 4:
                            selecterSize = 10;
                            break;
                    }

                    // The page is told the difference from the current offset, while the absolute
                    // offset is saved. For example, going from 0 to position 4 sends 10, and then
                    // going to position 1 sends -15. contentSize is updated last so the next
                    // difference is measured correctly.
                    int changeSize = (selecterSize - contentSize);
                    Log.i(TAG, "AAA-selecterSize:" + selecterSize);
                    Log.i(TAG, "AAA-changeSize:" + changeSize);
                    saveContentFontSize(selecterSize);
                    changeDefaultFontSize(changeSize);
                    contentSize = selecterSize;
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }

        /**
         * Inverse of the click mapping: offsets -5, 0, 5 and 10 become 0, 1, 2 and 3, and any
         * other offset falls back to 1.
         */
        private int getTextSize() {
            if (contentSize == -5) {
                return 0;
            } else if (contentSize == 0) {
                return 1;
            } else if (contentSize == 5) {
                return 2;
            } else if (contentSize == 10) {
                return 3;
            }
            return 1;
        }

        /**
         * An alternative size dialog with four image buttons. Each choice updates the preview text
         * (14, 16, 18 or 20 sp) but sends nothing until OK, which applies the same difference rule
         * as alertTextSize.
         */
        private void alertTextsizeDialog() {

            View alert = View.inflate(mContext, R.layout.text_size_edit, null);

            final BottomDialog dialog = new BottomDialog(mContext).builder()
                    .setView(alert)
                    .setCanceledOnTouchOutside(true);
            dialog.show();

            img_setfontsize_1 = (ImageView) alert.findViewById(R.id.img_setfontsize_1);
            img_setfontsize_2 = (ImageView) alert.findViewById(R.id.img_setfontsize_2);
            img_setfontsize_3 = (ImageView) alert.findViewById(R.id.img_setfontsize_3);
            img_setfontsize_4 = (ImageView) alert.findViewById(R.id.img_setfontsize_4);
            View okBtn = alert.findViewById(R.id.btn_textsize_ok);
            preVireText = (TextView) alert.findViewById(R.id.tv_textsize_preview);

            //设置默认的大小
            switch (contentSize) {
                // The image matching the current offset starts selected; an offset outside the
                // four values leaves every image as the layout set it.
                case -5:
                    img_setfontsize_1.setImageResource(R.drawable.webfont_selector1_on);
                    img_setfontsize_2.setImageResource(R.drawable.webfont_selector2_off);
                    img_setfontsize_3.setImageResource(R.drawable.webfont_selector3_off);
                    img_setfontsize_4.setImageResource(R.drawable.webfont_selector4_off);
                    break;
                case 0:
                    img_setfontsize_1.setImageResource(R.drawable.webfont_selector1_off);
                    img_setfontsize_2.setImageResource(R.drawable.webfont_selector2_on);
                    img_setfontsize_3.setImageResource(R.drawable.webfont_selector3_off);
                    img_setfontsize_4.setImageResource(R.drawable.webfont_selector4_off);
                    break;
                case 5:
                    img_setfontsize_1.setImageResource(R.drawable.webfont_selector1_off);
                    img_setfontsize_2.setImageResource(R.drawable.webfont_selector2_off);
                    img_setfontsize_3.setImageResource(R.drawable.webfont_selector3_on);
                    img_setfontsize_4.setImageResource(R.drawable.webfont_selector4_off);
                    break;
                case 10:
                    img_setfontsize_1.setImageResource(R.drawable.webfont_selector1_off);
                    img_setfontsize_2.setImageResource(R.drawable.webfont_selector2_off);
                    img_setfontsize_3.setImageResource(R.drawable.webfont_selector3_off);
                    img_setfontsize_4.setImageResource(R.drawable.webfont_selector4_on);
                    break;
            }

            img_setfontsize_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selecterSize = -5;
                    img_setfontsize_1.setImageResource(R.drawable.webfont_selector1_on);
                    img_setfontsize_2.setImageResource(R.drawable.webfont_selector2_off);
                    img_setfontsize_3.setImageResource(R.drawable.webfont_selector3_off);
                    img_setfontsize_4.setImageResource(R.drawable.webfont_selector4_off);
                    preVireText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
            });
            img_setfontsize_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selecterSize = 0;
                    img_setfontsize_1.setImageResource(R.drawable.webfont_selector1_off);
                    img_setfontsize_2.setImageResource(R.drawable.webfont_selector2_on);
                    img_setfontsize_3.setImageResource(R.drawable.webfont_selector3_off);
                    img_setfontsize_4.setImageResource(R.drawable.webfont_selector4_off);
                    preVireText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
            });
            img_setfontsize_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selecterSize = 5;
                    img_setfontsize_1.setImageResource(R.drawable.webfont_selector1_off);
                    img_setfontsize_2.setImageResource(R.drawable.webfont_selector2_off);
                    img_setfontsize_3.setImageResource(R.drawable.webfont_selector3_on);
                    img_setfontsize_4.setImageResource(R.drawable.webfont_selector4_off);
                    preVireText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                }
            });
            img_setfontsize_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selecterSize = 10;
                    img_setfontsize_1.setImageResource(R.drawable.webfont_selector1_off);
                    img_setfontsize_2.setImageResource(R.drawable.webfont_selector2_off);
                    img_setfontsize_3.setImageResource(R.drawable.webfont_selector3_off);
                    img_setfontsize_4.setImageResource(R.drawable.webfont_selector4_on);
                    preVireText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                }
            });
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If OK is pressed without a choice, selecterSize keeps its previous value, so
                    // the difference may be 0 and the page is told to change by nothing.
                    int changeSize = (selecterSize - contentSize);
                    Log.e("AAA", "AAA-selecterSize:" + selecterSize);
                    Log.e("AAA", "AAA-changeSize:" + changeSize);
                    saveContentFontSize(selecterSize);
                    changeDefaultFontSize(changeSize);
                    contentSize = selecterSize;
                    dialog.dismiss();
                }
            });
        }

        /**
         * Saves the offset in two places: the readerMsg preferences under contentViewFontSize and
         * ACache under a key per site. setDefaultContentSize reads only the ACache key.
         */
        @Override
        protected void saveContentFontSize(int newContentFontSize) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("contentViewFontSize", newContentFontSize);
            SharedPreferencesUtils.sharedPreferencesSave(readerMsg, param);
            ACache.get(this).put("detailFontSize_siteID_" + ReaderApplication.siteid, "" + newContentFontSize);
        }

        /**
         * 设置当前 评论个数
         */
        public void setNewsCommentNum() {
            // An empty result leaves the previous count on screen, and a failure shows "0". The
            // null check on failure covers a callback arriving after the view reference is gone.
            com.talvonix.product.newsdetail.model.NewsDetailService.getInstance().getNewsCommentCount(readApp.columnServer, newsID, source, new CallBackListener<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String result) {
                    if (result != null && result.length() > 0) {
                        commentNumText.setText(result);
                    }
                }

                @Override
                public void onFail(String error) {
                    if (commentNumText != null) {
                        commentNumText.setText("0");
                    }
                }
            });
        }

        /**
         * 准备收藏
         */
        @Override
        public void prepareToCollect() {
            // Both collect buttons ignore taps until checkArticleIsCollected answers, so a collect
            // cannot start with an unknown opType.
            collectBtn.setClickable(false);
            collectCancleBtn.setClickable(false);
        }

        /**
         * 检查文章是否已收藏
         *
         * @param isCollected :true-已收藏，false:未收藏
         */
        @Override
        public void checkArticleIsCollected(boolean isCollected) {
            // Re-enables the buttons and syncs isCollect, opType and which button shows with the
            // server's answer.
            collectBtn.setClickable(true);
            collectCancleBtn.setClickable(true);
            if (isCollected) {//已经收藏
                isCollect = true;
                opType = 1;
                collectBtn.setVisibility(View.GONE);
                collectCancleBtn.setVisibility(View.VISIBLE);
            } else {
                isCollect = false;
                opType = 0;
                collectBtn.setVisibility(View.VISIBLE);
                collectCancleBtn.setVisibility(View.GONE);
            }
        }

        /**
         * 收藏和取消处理结果
         */
        @Override
        public void handleCollectResult(String result) {
            // Only the literal "true" counts as success. The new state is the opposite of
            // isCollect at response time, so an add flips to collected and a remove to
            // uncollected. The favorite event is submitted for both directions.
            if (!StringUtils.isBlank(result) && "true".equals(result)) {
                EventSubmitUtil.getInstance(readApp).submitArticleFavoriteEvent("" + newsID, fullNodeName);
                if (isCollect) {
                    ToastUtils.showShort(mContext, "已从我的收藏中移除");
                    collectBtn.setVisibility(View.VISIBLE);
                    collectCancleBtn.setVisibility(View.GONE);
                    isCollect = false;
                    opType = 0;
                } else {
                    ToastUtils.showShort(mContext, "收藏成功");
                    collectBtn.setVisibility(View.GONE);
                    collectCancleBtn.setVisibility(View.VISIBLE);
                    isCollect = true;
                    opType = 1;
                }
            } else {
                ToastUtils.showShort(mContext, "收藏接口异常");
            }
            // Cleared whatever the outcome, so a failed request does not block later taps.
            isLoadingCollect = false;
        }

        /**
         * Calls the page's isPraised with the boolean as text, for example
         * "javascript:isPraised(true)".
         */
        private void showPraise(boolean isPraised) {
            String url = "javascript:isPraised(" + String.valueOf(isPraised) + ")";
            if (mWebView != null) {
                mWebView.loadUrl(url);
            }
        }


        /**
         * 关注和取消操作
         */
        private void AddOrCancelFocusAuthor(boolean isAdd) {
            // A true argument unfollows and false follows; both need an author id and a user id,
            // and send nothing while a previous request is in flight. A user who is not logged in
            // is sent to login and the loading flag is cleared.
            if (readApp.isLogins) {
                isAuthorLoading = true;
                if (!isAdd) {
                    if ((authorInfoId != null && !authorInfoId.equals("")) && (userId != null && !userId.equals(""))) {
                        if (AddOrCancelFlag) {
                            HashMap<String, String> param = new HashMap<>();
                            param.put("siteID", "" + readApp.siteid);
                            param.put("userID", userId);
                            param.put("userName", userName);
                            param.put("authorID", authorInfoId);
                            param.put("authorName", authorInfoName);
                            reporterPresenterIml.addFocusAuthor(readApp.columnServer, param);
                        }
                    }
                } else {
                    if ((authorInfoId != null && !authorInfoId.equals("")) && (userId != null && !userId.equals(""))) {
                        if (AddOrCancelFlag) {
                            HashMap<String, String> param = new HashMap<>();
                            param.put("siteID", "" + readApp.siteid);
                            param.put("userID", userId);
                            param.put("authorID", authorInfoId);
                            reporterPresenterIml.cancelFocusAuthor(readApp.columnServer, param);
                        }
                    }
                }
            } else {
                isAuthorLoading = false;
                ToastUtils.showShort(mContext, "请先登录");
                Intent intent = new Intent();
                intent.setClass(mContext, NewLoginActivity2.class);
                startActivity(intent);
            }
        }

        /**
         * 跳转到关注记者的详情页面
         */
        private void ToFocusDetaileActivity() {
            // Opens the author screen only when an author was parsed. Its result comes back in
            // onActivityResult under the same request code.
            if ((authorInfoId != null && !authorInfoId.equals(""))) {
                Intent intent = new Intent();
                intent.setClass(mContext, MyFocusDetaileActivity.class);
                Bundle extras = new Bundle();
                extras.putSerializable("current_focus_data", focusData);
                intent.putExtras(extras);
                startActivityForResult(intent, 10084);
            }
        }

        /**
         * 跳转第三方栏目
         */
        private void toThirdColumn() {
            // Opens the article's own column, built from the response's column id, name and style,
            // with thisAttID set to this screen's columnID.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("thisAttID", columnID);
            bundle.putString("columnName", "");
            Column column = new Column();
            column.setColumnId(newsDetailResponse.columnID);
            column.setColumnName(newsDetailResponse.columnName);
            column.setColumnStyle(newsDetailResponse.columnStyle);
            bundle.putSerializable("column", column);
            intent.putExtras(bundle);
            intent.setClass(mContext, ColumnFragmentActivity.class);
            mContext.startActivity(intent);
        }

        /**
         * 跳转议题专栏
         */
        private void toTopicColumn() {
            // Only the first topic is used. Its id string must parse as an int for the column, and
            // it is also stored on the application before the topic screen starts.
            List<Topic> data = newsDetailResponse.getTopics();
            if (data != null && data.size() > 0) {
                Column column = new Column();
                column.setColumnName(data.get(0).getTopicName());
                column.setColumnId(Integer.valueOf(data.get(0).getTopicID()));
                ReaderApplication.getInstace().setTopicID(data.get(0).getTopicID());
                ColumnFragmentActivity3.startActivity(mContext, column);
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only this request code with result code 1005 is handled. The result must carry
            // extras with isSubAuthorInt, and focusData is the object passed to that screen.
            if (requestCode == 10084 && resultCode == 1005) {
                isSubAuthor = data.getExtras().getBoolean("isSubAuthorInt");
                focusData.setIsSubAuthor(isSubAuthor);
                setFocusStatus(isSubAuthor);
            }

        }

        /**
         * @Title: setFocusStatus
         * @Description: 设置关注的状态
         */
        private void setFocusStatus(boolean isSub) {
            // Calls the page's changeFollowImg with 1 for followed and 0 for not followed.
            if (mWebView != null) {
                String arg = isSub ? "1" : "0";
                String url = "javascript:changeFollowImg(" + arg + ")";
                mWebView.loadUrl(url);
            }
        }

        /**
         * @param isSub
         * @Title: changeSub
         * @Description: 改变订阅按钮  是否已经订阅
         */
        private void changeSub(boolean isSub) {
            // Calls the page's changeSub with true or false to redraw its subscribe button.
            String arg = isSub ? "true" : "false";
            if (mWebView != null) {
                String url = "javascript:changeSub(" + arg + ")";
                mWebView.loadUrl(url);
            }
        }

        /**
         * @Title: saveMyFocusListIsRefresh
         * @Description: 是否刷新"我的关注"页面
         */
        private void saveMyFocusListIsRefresh(Boolean isMyFocusRefres) {
            // Writes the isRefresh flag in the helpMsg preferences; commit writes synchronously,
            // so the flag is stored before the toast that follows. It is set true after a
            // successful unfollow or a failed follow.
            SharedPreferences readerMsg = getSharedPreferences("helpMsg", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = readerMsg.edit();
            edit.putBoolean("isRefresh", isMyFocusRefres);
            edit.commit();
        }


        /*********************************************************关注作者的方法**start******************************************************************/

        @Override
        public void startAddFocusAuthor() {
            // Blocks further follow requests until endAddFocusAuthor runs.
            AddOrCancelFlag = false;
        }

        /**
         * A result with success "true" marks the author followed; any other value marks not
         * followed. A map without the success key leaves isSubAuthor as it was. focusData must be
         * non-null here, which holds whenever a request could be sent.
         */
        @Override
        public void endAddFocusAuthor(HashMap<String, String> resultMap) {
            AddOrCancelFlag = true;
            isAuthorLoading = false;
            if (resultMap.containsKey("success")) {
                if (resultMap.get("success").equals("true")) {
                    isSubAuthor = true;
                    setFocusStatus(true);
                    saveMyFocusListIsRefresh(false);
                    ToastUtils.showShort(mContext, "添加关注成功");
                } else {
                    isSubAuthor = false;
                    setFocusStatus(false);
                    saveMyFocusListIsRefresh(true);
                    ToastUtils.showShort(mContext, "添加关注失败,请稍后再试");
                }
            }

            focusData.setIsSubAuthor(isSubAuthor);
        }

        @Override
        public void startCancelFocusAuthor() {
            // Blocks further unfollow requests until endCancelFocusAuthor runs.
            AddOrCancelFlag = false;
        }

        /**
         * The mirror of endAddFocusAuthor: success "true" marks not followed, any other value
         * keeps the author followed. The page and the refresh flag are updated to match.
         */
        @Override
        public void endCancelFocusAuthor(HashMap<String, String> resultMap) {
            AddOrCancelFlag = true;
            isAuthorLoading = false;
            if (resultMap.containsKey("success")) {
                if (resultMap.get("success").equals("true")) {
                    isSubAuthor = false;
                    setFocusStatus(false);
                    saveMyFocusListIsRefresh(true);
                    ToastUtils.showShort(mContext, "取消成功");
                } else {
                    isSubAuthor = true;
                    setFocusStatus(true);
                    saveMyFocusListIsRefresh(false);
                    ToastUtils.showShort(mContext, "取消失败,请稍后再试");
                }
            }
            focusData.setIsSubAuthor(isSubAuthor);
        }

        @Override
        public void getIsSubAuthorPre() {
            // Resets the follow state before the query, so a failed query leaves the author shown
            // as not followed.
            isSubAuthor = false;
        }

        @Override
        public void getIsSubAuthorResult(Boolean isSubAuthor) {
            // focusData may be null here when the page loaded without an author map, hence the
            // check below.
            this.isSubAuthor = isSubAuthor;
            setFocusStatus(isSubAuthor);
            if (focusData != null) {
                focusData.setIsSubAuthor(this.isSubAuthor);
            }
        }
        /*********************************************************关注作者的方法**end******************************************************************/

        @Override
        public boolean flingToLeft(float velocityX, float velocityY) {
            // A left fling is accepted only when comments are open for this article.
            if (isDiscuss) {//进入评论列表
                return true;
            }
            return false;
        }

        /**
         * Clears earlier parameters, then sets the engine. The cloud engine uses the configured
         * voice and takes speed, pitch and volume from the "voice" preferences, defaulting to
         * "50". The local branch leaves the voice name empty. Both set the stream type from
         * preferences (default "3") and request audio focus so speech interrupts other playback.
         */
        private void setParam() {
            // 清空参数
            mTts.setParameter("params", null);
            // 根据合成引擎设置相应参数
            if (mEngineType.equals("cloud")) {
                mTts.setParameter("engine_type", "cloud");
                // 设置在线合成发音人
                mTts.setParameter("voice_name", voicer);
                //设置合成语速
                mTts.setParameter("speed", mSharedPreferences.getString("speed_preference", "50"));
                //设置合成音调
                mTts.setParameter("pitch", mSharedPreferences.getString("pitch_preference", "50"));
                //设置合成音量
                mTts.setParameter("volume", mSharedPreferences.getString("volume_preference", "50"));
            } else {
                mTts.setParameter("engine_type", "local");
                mTts.setParameter("voice_name", "");
            }

            //设置播放器音频流类型
            mTts.setParameter("stream_type", mSharedPreferences.getString("stream_preference", "3"));
            // 设置播放合成音频打断音乐播放
            mTts.setParameter("request_audio_focus", "true");
        }

        /**
         * 显示音频播放
         */
        private void showAudioView() {
            // Plays the first video entry in the audio view only when articleType is "2" and the
            // URL ends in ".mp3". Missing lists or a null articleType throw inside the try and are
            // only logged.
            Log.i("audio", "articleType=" + articleType);
            try {
                String url = newsDetailResponse.videos.get(0).videoarray.get(0).videoUrl;
                if (articleType.equals("2") && url.endsWith(".mp3")) {
                    Log.i("audio", "vVideoView=VISIBLE");
                    vAudioView.setVisibility(View.VISIBLE);
                    vAudioView.setVideoURI(url);
                    vAudioView.setTitle(newsDetailResponse.title);
                    String imageUrl = null;
                    try {
                        imageUrl = newsDetailResponse.images.get(0).imagearray.get(0).imageUrl;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!StringUtils.isBlank(imageUrl)) {
                        vAudioView.setBgImageUrl(imageUrl);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 播放指定地址的音频
         */
        private void showAudioView(String url) {
            // Plays the given URL directly through the audio view's player; the background image
            // is the first picture of the first image group, if there is one.
            try {
                {
                    Log.i("audio", "vVideoView=VISIBLE");
                    vAudioView.setVisibility(View.VISIBLE);
                    vAudioView.mPlayer.playUrl(url);
                    vAudioView.setTitle(newsDetailResponse.title);
                    String imageUrl = null;
                    try {
                        imageUrl = newsDetailResponse.images.get(0).imagearray.get(0).imageUrl;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!StringUtils.isBlank(imageUrl)) {
                        vAudioView.setBgImageUrl(imageUrl);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Receives nothing; it exists so EventBus accepts the register call in initView.
         */
        @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
        public void getData(DetailMessageEvent event) {
        }

        /**
         * These view callbacks are required by the implemented interfaces and do nothing here.
         */
        @Override
        public void onItemClick(View view) {/**nothing todo*/ }

        @Override
        public void showNetError() { /**nothing todo*/}

        @Override
        public void showLoading() { /**nothing todo*/}

        @Override
        public void hideLoading() { /**nothing todo*/}

        @Override
        public void showException(String msg) { /**nothing todo*/}

        @Override
        public void showError(String msg) {

        }

        @Override
        protected void getCommentBundleExtras(Bundle bundle) {

        }

        /**
         * 语音合成播放监听
         */
        private SynthesizerListener mTtsListener = new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {

                // Each chunk triggers onSpeakBegin, so the start toast is limited to the first
                // chunk.
                if (strListIndex == 0) ToastUtils.showShort(mContext, "开始播放");
            }

            @Override
            public void onSpeakPaused() {
                ToastUtils.showShort(mContext, "暂停播放");
            }

            @Override
            public void onSpeakResumed() {
                ToastUtils.showShort(mContext, "继续播放");
            }

            // Progress values are stored in fields; nothing on this screen reads them.
            @Override
            public void onBufferProgress(int percent, int beginPos, int endPos,
                                         String info) {
                // 合成进度
                mPercentForBuffering = percent;
            }

            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {
                // 播放进度
                mPercentForPlaying = percent;
            }

            @Override
            public void onCompleted(SpeechError error) {
                //播放完自动调用
                if (error == null) {
                    // Chains the chunks: on error-free completion the next index is spoken. For
                    // example, with three chunks indices 0, 1 and 2 play, then the index becomes
                    // 3, equals the size, and playback ends with the bar hidden. An error shows
                    // its description and stops the chain.
                    strListIndex++;
                    if (strListIndex < strList.size()) {
                        startSpeaking(strListIndex);
                        return;
                    }
                    ToastUtils.showShort(mContext, "播放完成");
                    audioLayout.setVisibility(View.GONE);
                    isAudioPlaying = false;
                } else if (error != null) {
                    ToastUtils.showShort(mContext, error.getPlainDescription(true));
                }
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }
        };

        /**
         * 初始化监听。
         */
        private InitListener mTtsInitListener = new InitListener() {
            // The init code arrives asynchronously after createSynthesizer; any non-zero code is
            // shown to the user.
            @Override
            public void onInit(int code) {
                Log.i(TAG, "InitListener init() code = " + code);
                if (code != 0) {
                    ToastUtils.showShort(mContext, "初始化失败,错误码：" + code);
                }
            }
        };

        /**
         * Handles rotation without recreating the activity. Landscape puts the video in full
         * screen, hides the bar and sets the fullscreen and no-limits window flags. Portrait
         * restores the default video size, shows the bar and clears both flags.
         */
        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            Log.d(TAG, "onConfigurationChanged");
            super.onConfigurationChanged(newConfig);
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Log.d(TAG, "切换为横屏");
                vVideoView.toFullScreen();
                bar.setVisibility(View.GONE);
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(attrs);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                Log.d(TAG, "切换为竖屏");
                vVideoView.toDefaultScreen();
                bar.setVisibility(View.VISIBLE);
                vVideoView.toDefaultScreen();

                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attrs);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }

        /**
         * Subscribes to the article's column. It sends site id, column id, the current location
         * from locationUtil, member id and nickname, and device id to columnServer + "topicSub".
         * The member id is "0" and the nickname is empty without an account.
         */
        private void subcribeColumn() {
            ReaderApplication mainApp = ReaderApplication.getInstace();
            String memberId = "0";
            String userName = "";
            Account account = mainApp.getAccountInfo();
            if (account != null) {
                Account.MemberEntity member = account.getMember();
                if (member != null) {
                    memberId = member.getUid();
                    userName = member.getNickname();
                }
            }

            String theURL = "";
            HashMap<String, String> param;
            HashMap<String, String> strResult = new HashMap<>();
            theURL = mainApp.columnServer + "topicSub";
            param = ApiSubscribeNewsList.getAddSubscribeMap(ReaderApplication.siteid + "", Integer.valueOf(newsDetailResponse.columnID), String.valueOf(mainApp.locationUtil.getLongitude()),
                    String.valueOf(mainApp.locationUtil.getLatitude()), mainApp.locationUtil.getLocationStr(), memberId, userName, mainApp.deviceId);

            SubscribeNewsListService.getInstance().submitSubscribeColumn(theURL, param, new CallBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String s) {
                    try {
                        // Only "true" adds the column to the app-wide list and turns the page's
                        // button to subscribed. "false" or a JSON reply is only copied into the
                        // local result map. Any parsing exception is caught and logged.
                        if (s.equals("true")) {
                            Column column = new Column();
                            column.setColumnId(Integer.valueOf(newsDetailResponse.columnID));
                            column.setColumnName(newsDetailResponse.columnName);
                            ReaderApplication.getInstace().subscribeColumn.add(column);
                            strResult.put("success", "true");
                            changeSub(true);

                        } else if (s.equals("false")) {
                            strResult.put("success", "false");
                        } else {
                            JSONObject jsonObj = new JSONObject(s);
                            Iterator it = jsonObj.keys();
                            while (it.hasNext()) {
                                String key = it.next().toString();
                                strResult.put(key, jsonObj.get(key).toString());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(String s) {
                    Toast.makeText(mContext, "订阅失败，稍后再试", Toast.LENGTH_SHORT).show();
                }
            });

        }

        /**
         * Unsubscribes from the article's column through columnServer + "topicSubCancel", sending
         * site id, column id, member id ("0" without an account) and device id.
         */
        public void cancelSubcribeColumn() {
            ReaderApplication mainApp = ReaderApplication.getInstace();
            String theURL = "";
            HashMap<String, String> param;
            HashMap<String, String> strResult = new HashMap<>();
            String memberId = "0";
            Account account = mainApp.getAccountInfo();
            if (account != null) {
                Account.MemberEntity member = account.getMember();
                if (member != null) {
                    memberId = member.getUid();
                }
            }
            theURL = mainApp.columnServer + "topicSubCancel";
            param = ApiSubscribeNewsList.getCancelSubscribeMap(ReaderApplication.siteid + "", Integer.valueOf(newsDetailResponse.columnID), memberId, mainApp.deviceId);

            SubscribeNewsListService.getInstance().submitSubscribeColumn(theURL, param, new CallBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String s) {
                    try {
                        // On "true", every matching column is removed from the app-wide list
                        // through the iterator, and each removal turns the page's button to
                        // unsubscribed.
                        if (s.equals("true")) {

                            for (Iterator<Column> iterator = ReaderApplication.getInstace().subscribeColumn.iterator(); iterator.hasNext(); ) {
                                if (iterator.next().getColumnId() == Integer.valueOf(newsDetailResponse.columnID)) {
                                    iterator.remove();
                                    changeSub(false);
                                }
                            }
                            strResult.put("success", "true");
                        } else if (s.equals("false")) {
                            strResult.put("success", "false");
                        } else {
                            JSONObject jsonObj = new JSONObject(s);
                            Iterator it = jsonObj.keys();
                            while (it.hasNext()) {
                                String key = it.next().toString();
                                strResult.put(key, jsonObj.get(key).toString());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(String s) {
                    Toast.makeText(mContext, "取消订阅失败，稍后再试", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

}
