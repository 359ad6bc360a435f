/*
 * Runs the launch screen. It loads remote configuration through the presenter, then shows either a
 * first-run guide pager or a timed advert (still image, GIF or web page), and afterwards starts
 * HelpActivity or HomeActivity. Control goes from initData through mLoadingRunnable to
 * loadConfigData, whose callbacks are loadSplashData or showError. loadSplashData posts a show or
 * close message to SplashHandler. displayAd then starts a Timer that later posts a close and a
 * TimeThread that posts one countdown tick per second. All of these meet on the main thread in
 * SplashHandler, where the flags isADOver, isbackPress and isIntoAPP reduce any number of close
 * messages to one navigation.
 */
package com.talvonix.product.welcome.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galvovex.mobile.common.InfoHelper;
import com.mob.tools.utils.ResHelper;
import com.talvonix.product.R;
import com.talvonix.product.activity.HelpActivity;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.home.ui.HomeActivity;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.FontChangeUtil;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.util.VertifyUtils;
import com.talvonix.product.view.VideoView;
import com.talvonix.product.welcome.beans.ConfigResponse;
import com.talvonix.product.welcome.presenter.SplashPresenter;
import com.talvonix.product.welcome.presenter.SplashPresenterImpl;
import com.talvonix.product.welcome.view.SplashView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity implements SplashView, ViewPager.OnPageChangeListener {
    /**
     * The EVENT_* values are the Message.what codes dispatched by SplashHandler.handleMessage.
     */
    private static final int EVENT_SPLASH_SHOW_AD = 206;// 广告展示
    private static final int EVENT_SPLASH_AD_CLOSE = 207;// 广告关闭,进入App
    /**
     * Compared with configResponse.getPageType() in loadSplashData; any other value ends the
     * splash at once.
     */
    public static final int PAGE_TYPE_PIC = 0;// 图片
    public static final int PAGE_TYPE_WEB = 1;// 网页

    private static final int EVENT_TIME_CHANGE = 208;// 广告时间变化
    /**
     * The BACK_* values travel in Message.arg2 of an EVENT_SPLASH_SHOW_AD message and choose the
     * branch taken in displayAd.
     */
    private final int BACK_JPG_PNG = 5;
    private final int BACK_GIF = 6;
    private final int BACK_VIDEO = 7; // 视频背景
    private final int BACK_HTML = 8; // html
    private static final int EVENT_TIME_CHANGE_1 = 209;// 隐藏广告图片

    @Bind(R.id.ivSpash)
    ImageView ivSpash;
    @Bind(R.id.vdoViSpash)
    VideoView vdoViSpash;
    @Bind(R.id.flSplashWebview)
    FrameLayout flSplashWebview;
    @Bind(R.id.btnSplashSkip)
    Button btnSplashSkip;
    @Bind(R.id.img_single)
    RelativeLayout imgSingle;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;// 网络错误/加载失败布局
    @Bind(R.id.layout_content)
    FrameLayout layoutContent;// 主界面布局

    @Bind(R.id.img_bannerlogo)
    ImageView bannerlogo;
    @Bind(R.id.layout_splash)
    FrameLayout layout;
    @Bind(R.id.splashstart)
    FrameLayout layoutStart;
    protected SharedPreferences readerMsg;
    private WebView webView;// 广告显示
    private ViewGroup viewGroup;
    /**
     * Holds one dot per guide page, in page order; onPageSelected indexes it with the page
     * position.
     */
    private ImageView[] iv_PointArray;
    private ViewPager vP;
    private List<View> viewsList;
    private int images;
    private ImageView iv_point;
    private Button button;
    private int[] imageArray;
    /**
     * Static, so the value is shared by every instance in the process and outlives this one. The
     * close event only navigates while it is true, and resets it.
     */
    private static boolean isADOver;// 广告是否结束
    /**
     * Once true, EVENT_SPLASH_AD_CLOSE no longer navigates for the rest of the process.
     */
    private static boolean isbackPress;// 后退是否按下
    // 记录视频位置,解决页面切换后重播问题
    private int position = -1;
    private Bundle bundle;
    private ConfigResponse configResponse;
    private boolean isHasAdArticalContent = false;// 是否带取广告原文
    /**
     * Set by the skip button; ends the TimeThread loop so countdown ticks stop.
     */
    private boolean skip;// 跳过
    /**
     * Lets onPageFinished start the display timer only the first time it fires for this activity.
     */
    private boolean webFinish;
    // 判断是否显示该引导页
    private boolean isShowHelp = false;

    // 判断是否首次启动
    private boolean isFirst = false;

    /**
     * Set at the start of intoAPP; the close event checks it so a second navigation cannot follow
     * the first.
     */
    private boolean isIntoAPP = false;// 是否进入App

    private String imageURL = null;// 广告图片地址
    private SharedPreferences helpMsg = null;// 设置
    private SharedPreferences checkStateMsg;

    private SplashPresenter mSplashPresenter = null;
    /**
     * A Handler created without a Looper uses the constructing thread, the main thread for an
     * activity. Timer and TimeThread work therefore comes back to the UI thread through it.
     */
    private SplashHandler mHandler = new SplashHandler(this);
    private String TAG = "SplashActivity";
    /**
     * Advert length in seconds from the config. Each EVENT_TIME_CHANGE tick decrements it, and
     * TimeThread keeps ticking while it is above 0.
     */
    private int displayTime = 0;
    // 显示内容布局并加载配置数据
    private Runnable mLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            layoutContent.setVisibility(View.VISIBLE);
            layoutError.setVisibility(View.GONE);
            if (mSplashPresenter == null) {
                mSplashPresenter = new SplashPresenterImpl(mContext, SplashActivity.this);
            }
            mSplashPresenter.loadConfigData();
        }
    };

    /**
     * Keeps the launching Intent's extras in bundle so that intoAPP can pass them on to the next
     * screen.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        Log.i(TAG_LOG, TAG_LOG + "SplashActivity getBundleExtras-extras " + extras);
        // 通过上个页面传来的标识来判断是什么类型
        bundle = getIntent().getExtras();
        if (bundle != null) {
            bundle.get("type");
        }
        Log.i(TAG_LOG, TAG_LOG + "SplashActivity getBundleExtras-extras " + extras);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_splash;
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    @SuppressWarnings("deprecation")
    @Override
    protected void initView() {
        // The WebView is built in code and placed inside flSplashWebview; onDestroy removes and
        // destroys it.
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        // setMediaPlaybackRequiresUserGesture exists only from API 17, hence the guard. With
        // false, advert media may play without a tap.
        if (VertifyUtils.isAPI17()) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // 打开本地缓存提供JS调用,至关重要
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);// 将图片调整到适合webview的大小
        webView.getSettings().setUseWideViewPort(true);// 将图片调整到适合webview的大小
        flSplashWebview.addView(webView);
    }

    @Override
    protected void initData() {
        this.readerMsg = this.getSharedPreferences("readerMsg", Context.MODE_PRIVATE);
        helpMsg = getSharedPreferences("helpMsg", Context.MODE_PRIVATE);
        checkStateMsg = getSharedPreferences("checkStateMsg", MODE_PRIVATE);
        boolean pushState = checkStateMsg.getBoolean("pushState", true);
        Log.i(TAG_LOG, TAG_LOG + "-initData-pushState-" + pushState);
        // View.post runs once the decor view is attached, and the work is then queued again on
        // mHandler. Config loading therefore starts after the window is set up rather than during
        // onCreate.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                mHandler.post(mLoadingRunnable);
            }
        });

        getNightMode();

        // This start button goes straight to HomeActivity and finishes, skipping intoAPP and the
        // help screen.
        button = (Button) findViewById(R.id.startButton);
        button.setOnClickListener(new View.OnClickListener() {// 根据项目实际情况设置跳转页面

            @Override
            public void onClick(View v) {
                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                finish();
            }
        });

    }

    /**
     * Reads nightState (default false, which gives the day colour) and stores the matching card
     * background colour in the shared app config.
     */
    public void getNightMode() {
        SharedPreferences nightMsg = getSharedPreferences("NightModeMsg", Context.MODE_PRIVATE);
        boolean nightState = nightMsg.getBoolean("nightState", false);

        if (nightState) {
            readApp.appConfigBean.setCardBgColor(getResources().getColor(R.color.card_bg_night));
        } else {
            readApp.appConfigBean.setCardBgColor(getResources().getColor(R.color.card_bg_day));
        }

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected String ActivityTitle() {
        return "Splash";
    }

    @Override
    protected boolean isHideNavigation() {
        return true;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    /**
     * A tap on the advert acts only when the config carries an article; that article is then
     * forwarded by intoAPP. Skip stops the countdown, and both cases request a close through the
     * handler. The error layout reruns the config load.
     */
    @OnClick({R.id.btnSplashSkip, R.id.ivSpash, R.id.layout_error})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSpash:
                if (configResponse.getArticle() != null) {
                    btnSplashSkip.setVisibility(View.GONE);
                    isADOver = true;
                    isHasAdArticalContent = true;
                    mHandler.obtainMessage(EVENT_SPLASH_AD_CLOSE).sendToTarget();
                }
                break;
            case R.id.btnSplashSkip:
                btnSplashSkip.setVisibility(View.GONE);
                isADOver = true;
                skip = true;
                mHandler.obtainMessage(EVENT_SPLASH_AD_CLOSE).sendToTarget();
                break;
            case R.id.layout_error:
                getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.post(mLoadingRunnable);
                    }
                });
                break;
        }
    }

    /**
     * isbackPress blocks any close message still queued, and the process is then ended with
     * System.exit.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        isbackPress = true;
        this.finish();
        System.exit(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 播放视频，无音画分离
        if (position > 0) {
            vdoViSpash.seekTo(position);
            vdoViSpash.start();
        }

        if (layout != null) {
            FontChangeUtil.applyFonts(SplashActivity.this, layout, readApp.getTypeface());
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // 播放视频，无音画分离
        vdoViSpash.pause();
        // Records the playback position so onResume can continue from here.
        position = vdoViSpash.getCurrentPosition();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 播放视频，无音画分离
        vdoViSpash.destroyDrawingCache();
        if (flSplashWebview != null) {
            flSplashWebview.removeAllViews();
        }
        webView.removeAllViews();
        webView.destroy();
        System.gc();

    }

    @Override
    public void showLoading() {
        Log.i(TAG_LOG, TAG_LOG + "开始加载配置文件");

    }

    /**
     * intoAPP is called directly, not through the handler, so the isADOver and isbackPress checks
     * of EVENT_SPLASH_AD_CLOSE do not apply here.
     */
    @Override
    public void showError(String errorMessage) {
        Log.i(TAG_LOG, TAG_LOG + "-showError-" + errorMessage);
        intoAPP();

        layoutContent.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetError() {
        Log.i(TAG_LOG, TAG_LOG + "-showNetError-");
        showError("");
    }

    @Override
    public void hideLoading() {
        Log.i(TAG_LOG, TAG_LOG + "配置文件加载完成");
    }

    /**
     * A null response ends the splash at once. Otherwise the isFirst preference picks between the
     * guide pager and the advert.
     */
    @Override
    public void loadSplashData(ConfigResponse response) {
        if (response == null) {
            isADOver = true;
            mHandler.obtainMessage(EVENT_SPLASH_AD_CLOSE).sendToTarget();
            return;
        }
        //是否是首次进入
        isFirst = (boolean) MySharePreferencesUtils.getParam(SplashActivity.this, "isFirst", false);
        // The guide appears only while the stored isFirst is false and the config has at least one
        // page; this method only reads that flag.
        if (!isFirst && response.splashPages != null && response.splashPages.size() > 0) {
            //首次进入，显示引导页
            bannerlogo.setVisibility(View.GONE);
            //1.找到我们ViewPager的id
            vP = (ViewPager) findViewById(R.id.viewpager_launcher);
            viewsList = new ArrayList<>();
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            int size = response.splashPages.size();
            // images keeps the page count for onPageSelected, which loops over that many dots.
            images = response.splashPages.size();
            for (int i = 0; i < size; i++) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(mParams);
                String picUrlBig = response.splashPages.get(i).picUrlBig;
                /**
                 * 需要大图的地方
                 */
                if (!ColumnUtils.isDestroy(this)) {

                    // Each bitmap loads asynchronously and is sized to the screen width when
                    // ready. The request is skipped when ColumnUtils.isDestroy reports true for
                    // this activity.
                    Glide.with(SplashActivity.this)
                            .load(picUrlBig)
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                    setImageViewMathParent(getApplicationContext(), imageView, bitmap);
                                }
                            });
                }

                // Only the last page's image is clickable, and tapping it opens HomeActivity and
                // finishes.
                if (i == size - 1) {
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                            finish();
                        }
                    });
                }

                viewsList.add(imageView);
            }

            //3.给ViewPager设置适配器
            vP.setAdapter(new ViewPagerAdapter(viewsList));
            //4、设置ViewPager的切换监听
            vP.setOnPageChangeListener(this);
            //5\初始化底部小点
            initPoint();
        } else {
            // 进入app的界面
            layoutStart.setVisibility(View.GONE);

            // Advert branch: configResponse is kept for onClick and intoAPP, and msg stays unsent
            // until a display type is known.
            this.configResponse = response;
            Message msg = mHandler.obtainMessage(EVENT_SPLASH_SHOW_AD);
            Log.i(TAG_LOG, TAG_LOG + "-splashPage-time-" + configResponse.toString());
            displayTime = configResponse.getPageTime();
            switch (configResponse.getPageType()) {
                case PAGE_TYPE_PIC:// 图片
                    // Falls back from the big picture URL to the middle one and then the small
                    // one, taking the first that StringUtils.isEmpty does not reject.
                    imageURL = configResponse.getPicUrlBig();
                    if (StringUtils.isEmpty(imageURL)) {
                        imageURL = configResponse.getPicUrlMiddle();
                    }
                    if (StringUtils.isEmpty(imageURL)) {
                        imageURL = configResponse.getPicSmall();
                    }
                    Log.i(TAG_LOG, TAG_LOG + "-loadSplashData-time-" + displayTime);
                    Log.i(TAG_LOG, TAG_LOG + "-loadSplashData-imageURL-" + imageURL);
                    // A display time of 1 second or less, or no URL, skips the advert. For
                    // example, pageTime 1 closes at once, while 2 shows the image for 2 seconds.
                    if (displayTime <= 1 || StringUtils.isEmpty(imageURL)) {
                        isADOver = true;
                        mHandler.obtainMessage(EVENT_SPLASH_AD_CLOSE).sendToTarget();
                    } else {
                        // 启动广告
                        msg.arg1 = displayTime;
                        // 判断是否图片GIF
                        if (imageURL.endsWith(".gif")) {
                            msg.arg2 = BACK_GIF;
                        } else if (imageURL.toLowerCase().contains(".png") || imageURL.toLowerCase().contains(".jpg")) {
                            msg.arg2 = BACK_JPG_PNG;

                        } else {
                            isADOver = true;
                            // Replacing msg lets the single sendToTarget below send either the
                            // show message or this close message.
                            msg = mHandler.obtainMessage(EVENT_SPLASH_AD_CLOSE);
                        }
                        msg.sendToTarget();

                    }
                    break;
                case PAGE_TYPE_WEB:// 网页
                    String pageUrl = configResponse.getPageUrl();
                    // The URL must begin with "http", which also admits "https". The URL travels
                    // in msg.obj and the seconds in arg1.
                    if (StringUtils.isBlank(pageUrl) || !pageUrl.startsWith("http")) {
                        // 展示广告,如果没有广告URL或者不符合要求打开程序入口
                        isADOver = true;
                        mHandler.obtainMessage(EVENT_SPLASH_AD_CLOSE).sendToTarget();
                    } else {
                        // 启动广告
                        msg.arg2 = BACK_HTML;
                        msg.obj = pageUrl;
                        msg.arg1 = displayTime;
                        msg.sendToTarget();

                    }
                    break;

                default:
                    isADOver = true;
                    mHandler.obtainMessage(EVENT_SPLASH_AD_CLOSE).sendToTarget();
                    break;
            }
        }
    }

    /**
     * 进入APP
     */
    private void intoAPP() {
        isIntoAPP = true;
        //是否是首次进入
        isFirst = (boolean) MySharePreferencesUtils.getParam(SplashActivity.this, "isFirst", false);
        isShowHelp = VertifyUtils.isShowHelp(mContext, true);
        Log.i(TAG_LOG, TAG_LOG + "-isShowHelp-:" + isShowHelp);
        // When the advert was tapped, the flag and the article are added to bundle. bundle is
        // created here if the launch had no extras.
        if (isHasAdArticalContent) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putBoolean("isHasAdArticalContent", isHasAdArticalContent);
            bundle.putSerializable("AdArticalContent", configResponse.getArticle());
        }
        // Help appears only when VertifyUtils.isShowHelp and appConfigBean.showHelper both allow
        // it. Both branches finish this activity after starting the next one.
        if (isShowHelp && readApp.appConfigBean.showHelper) {
            Intent intent = new Intent();
            intent.setClass(getApplication().getApplicationContext(),
                    HelpActivity.class);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            this.startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent();
            intent.setClass(getApplication().getApplicationContext(),
                    HomeActivity.class);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            this.startActivity(intent);
            finish();
        }
    }

    /**
     * 展示广告
     *
     * @param msg
     */
    @SuppressWarnings("deprecation")
    private void displayAd(Message msg) {
        // 判断网络
        if (!InfoHelper.checkNetWork(mContext)) {
            isADOver = true;
            mHandler.obtainMessage(EVENT_SPLASH_AD_CLOSE).sendToTarget();
            return;
        }
        // 关闭按钮
        if (btnSplashSkip.getVisibility() != View.VISIBLE) {
            btnSplashSkip.setText(getResources().getText(
                    R.string.splashSkipButtonText).toString()
                    + displayTime);
            btnSplashSkip
                    .setVisibility(View.VISIBLE);
        }

        long time = 0;
        // Only still images and GIFs start their timers here; the web page waits for
        // onPageFinished. For example, arg1 = 5 schedules the close after 5000 ms, while
        // TimeThread posts ticks once a second.
        if (msg.arg2 == BACK_JPG_PNG || msg.arg2 == BACK_GIF) {
            time = msg.arg1 * 1000L;
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isADOver = true;
                    mHandler.obtainMessage(EVENT_SPLASH_AD_CLOSE)
                            .sendToTarget();
                }
            }, time);
            new Thread(new TimeThread()).start();
        }
        switch (msg.arg2) {
            case BACK_JPG_PNG:
                // 广告图片
                vdoViSpash.setVisibility(View.GONE);
                ivSpash.setVisibility(View.VISIBLE);
                imgSingle.setVisibility(View.VISIBLE);
                if (!ColumnUtils.isDestroy(this)) {
                    Glide.with(mContext)
                            .load(imageURL)
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                    setImageViewMathParent(getApplicationContext(), ivSpash, bitmap);
                                }
                            });
                }

                // The zoom runs only when startAnimation is 0, and it lasts as long as the advert,
                // in milliseconds.
                if (readApp.appConfigBean.startAnimation == 0) {

                    startAnimSet(time);
                }

                break;
            case BACK_GIF:
                // 广告GIF
                vdoViSpash.setVisibility(View.GONE);
                ivSpash.setVisibility(View.VISIBLE);
                imgSingle.setVisibility(View.VISIBLE);
                if (!ColumnUtils.isDestroy(this)) {
                    Glide.with(mContext)
                            .load(imageURL)
                            .asGif()
                            .into(ivSpash);
                }
                break;

            // msg.obj is read as a local file path. Completion only sets isADOver, so entering the
            // app then waits for a later EVENT_SPLASH_AD_CLOSE.
            case BACK_VIDEO:
                // 广告视频
                ivSpash.setVisibility(View.GONE);
                vdoViSpash.setVisibility(View.VISIBLE);

                //设置播放的视频的宽和高（px）
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        readApp.screenWidth,
                        readApp.screenHeight);
                vdoViSpash.setLayoutParams(lp);

                vdoViSpash.destroyDrawingCache();
                final File file = new File(msg.obj.toString());
                vdoViSpash.setVideoPath(file.getAbsolutePath());
                Log.i(TAG_LOG, "videoView.setVideoPath(filePath):--->");
                vdoViSpash.start();
                Log.i(TAG_LOG, "videoView.start():--->");

                vdoViSpash.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        isADOver = true;

                    }
                });
                break;
            case BACK_HTML:

                // 广告网页
                ivSpash.setVisibility(View.GONE);
                flSplashWebview.setVisibility(View.VISIBLE);
                webView.setVisibility(View.VISIBLE);
                String url = (String) msg.obj;
                setWebView(webView);
                webView.loadUrl(url);
                // The close timer starts when the page first finishes loading rather than when
                // loadUrl is called, so the advert stays up for displayTime seconds after it
                // appears. A load error also starts a timer, so the app is still entered.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        if (!webFinish) {
                            long time = displayTime * 1000;
                            new Timer().schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    isADOver = true;
                                    mHandler.obtainMessage(EVENT_SPLASH_AD_CLOSE).sendToTarget();
                                }
                            }, time);
                            new Thread(new TimeThread()).start();
                            webFinish = true;
                        }

                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        long time = displayTime * 1000;
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                isADOver = true;
                                mHandler.obtainMessage(EVENT_SPLASH_AD_CLOSE).sendToTarget();
                            }
                        }, time);
                        new Thread(new TimeThread()).start();


                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * 设置Webview
     *
     * @param webView
     */
    protected void setWebView(WebView webView) {
        // 处理新加载的任何一个url都在当前浏览器中打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * 缩放图片
     *
     * @param totolDisplayTime
     */
    private void startAnimSet(long totolDisplayTime) {

        if (ivSpash == null || ivSpash.getVisibility() != View.VISIBLE) {
            return;
        }

        int x = ivSpash.getWidth() / 2;
        int y = ivSpash.getHeight() / 2;
        float startX = 1.0f;
        float endX = 1.2f;
        float startY = 1.0f;
        float endY = 1.2f;
        final long time = totolDisplayTime;
        ScaleAnimation scaleAn = new ScaleAnimation(startX, endX, startY, endY,
                x, y);
        scaleAn.setDuration(time);
        scaleAn.setFillAfter(true);
        scaleAn.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        ivSpash.startAnimation(scaleAn);
    }

    /**
     * Adds one dot per guide page to the R.id.dot container, with the first dot red and the rest
     * white. The 20x20 params with margins 5,5,10,15 are the ones set last, so they are the ones
     * that take effect.
     */
    private void initPoint() {
        //2.初始化底部小点
        viewGroup = (ViewGroup) findViewById(R.id.dot);

        iv_PointArray = new ImageView[viewsList.size()];
        for (int i = 0, size = viewsList.size(); i < size; i++) {
            iv_point = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(60, 60);
            layoutParams.leftMargin = 20;
            layoutParams.rightMargin = 20;
            iv_point.setLayoutParams(layoutParams);
            iv_PointArray[i] = iv_point;
            //第一个页面需要设置为选中状态，这里采用两张不同的图片
            if (i == 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
                params.setMargins(5, 5, 10, 15);
                iv_point.setLayoutParams(params);
                iv_point.setBackgroundResource(R.drawable.dot_red);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
                params.setMargins(5, 5, 10, 15);
                iv_point.setLayoutParams(params);
                iv_point.setBackgroundResource(R.drawable.dot_white);
            }
            viewGroup.addView(iv_PointArray[i]);
        }
    }
    //OnPageChangeListener implements start
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    /**
     * Sizes the ImageView to the full screen width and scales its height to keep the bitmap's
     * aspect ratio. For example, a 1080x1920 bitmap gives scale 0.5625, so on a 720 px wide screen
     * the height is 720 / 0.5625 = 1280. The view must already have layout params. A null bitmap
     * leaves the view unchanged.
     */
    public static void setImageViewMathParent(Context context, ImageView imageView, Bitmap bitmap){
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (bitmap == null)  return ;
        /**
         * 1、原始宽高比
         */
        float scale = 0;
        /**
         * 屏幕宽度
         */
        float screenWidth = 0;
        /**
         * 屏幕高度
         */
        float screenHeight = 0;


        float originalWidth = bitmap.getWidth();
        float originalHeight = bitmap.getHeight();
        scale = originalWidth / originalHeight;
        /**
         * 2、获取屏幕的大小
         */

        screenWidth = ResHelper.getScreenWidth(context);
        screenHeight = ResHelper.getScreenHeight(context);

        params.width = (int) screenWidth;
        params.height = (int) (params.width / scale);

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(params);
        imageView.setImageBitmap(bitmap);
    }
    /**
     * Every dot is first set red and then all but the selected one are set white, which leaves
     * exactly one red dot. The loop relies on images matching the length of iv_PointArray.
     */
    @Override
    public void onPageSelected(int position) {
        //1、图片总张数
        int images = this.images;
        //2、轮询修改唯一不同的小点
        for (int i = 0; i < images; i++) {
            iv_PointArray[i].setBackgroundResource(R.drawable.dot_red);
            if (position != i) {
                iv_PointArray[i].setBackgroundResource(R.drawable.dot_white);
            }
        }

    }
    @Override
    public void onPageScrollStateChanged(int state) {
    }
    //OnPageChangeListener implements end
    @Override
    public void showException(String errorMessage) {

    }

    /**
     * Holds the activity only weakly and ignores messages once it has been collected. Every event
     * runs here on the main thread.
     */
    private class SplashHandler extends Handler {

        WeakReference<Activity> mActivityReference = null;

        SplashHandler(Activity activity) {
            mActivityReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            final Activity activity = mActivityReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case EVENT_SPLASH_SHOW_AD:
                        //展示广告
                        displayAd(msg);
                        break;
                    case EVENT_SPLASH_AD_CLOSE:
                        // Timer, skip button, tap and error paths can all post a close. Resetting
                        // isADOver and the isIntoAPP flag set by intoAPP let only the first such
                        // message navigate.
                        if (isADOver && !isbackPress && !isIntoAPP) {
                            isADOver = false;
                            intoAPP();
                        }
                        break;
                    case EVENT_TIME_CHANGE:
                        // Post-decrement shows the current value and then lowers it. For example,
                        // with displayTime 5 the button reads the skip text plus 5, and
                        // displayTime becomes 4.
                        btnSplashSkip.setText(getResources().getText(
                                R.string.splashSkipButtonText).toString()
                                + displayTime--);
                        break;
                    case EVENT_TIME_CHANGE_1:
                        ivSpash.setVisibility(View.INVISIBLE);
                        break;

                    default:
                        break;
                }
            }
        }

    }

    /**
     * Posts one EVENT_TIME_CHANGE per second while displayTime is above 0 and skip is false. Only
     * the handler lowers displayTime, so with 3 seconds the loop ends after roughly three ticks.
     * Exceptions from sleep are swallowed and the loop simply re-checks its condition.
     */
    public class TimeThread implements Runnable {
        @Override
        public void run() {
            while (displayTime > 0 && !skip) {
                try {
                    Log.i(TAG, "run: displayTime:" + displayTime);

                    Thread.sleep(1000);
                    Message msg = mHandler.obtainMessage(EVENT_TIME_CHANGE);
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                }
            }
        }
    }
}
