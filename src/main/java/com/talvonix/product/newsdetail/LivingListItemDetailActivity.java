/*
 * Shows one live-broadcast item. The header is a cover image with summary text, a countdown
 * notice, or a video player with up to four stream lines, and below it a two-page pager holds the
 * live feed fragment and the chat fragment. Details arrive as an EventBus LiveDetailMessage:
 * setData(LiveDetailMessage) stores the response, picks the header type through setLiveType, and
 * when the status changed runs refreashAndTrytoPlay, which applies setLivingStatus, setView and
 * setData(LivingResponse) in that order. For a notice whose start time is still ahead, a polling
 * thread posts to a main-thread Handler that calls startPlay once the time has passed. A screen
 * wake lock is acquired when video starts and released on pause, close, end or destroy. Favourites
 * go through NewsDetailPresenter and come back through the ICollectView callbacks.
 */
package com.talvonix.product.newsdetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.base.CommentBaseActivity;
import com.talvonix.product.comment.presenter.CommitCommentPresenterIml;
import com.talvonix.product.home.bean.EventMessage;
import com.talvonix.product.home.bean.LiveDetailMessage;
import com.talvonix.product.memberCenter.ui.NewLoginActivity2;
import com.talvonix.product.newsdetail.bean.LivingResponse;
import com.talvonix.product.newsdetail.bean.SeeLiving;
import com.talvonix.product.newsdetail.fragments.DetailLivingFragment;
import com.talvonix.product.newsdetail.p.NewsDetailPresenter;
import com.talvonix.product.newsdetail.v.ICollectView;
import com.talvonix.product.newsdetail.view.MyVideoLayout;
import com.talvonix.product.sharesdk.ShareSDKUtils;
import com.talvonix.product.util.DateUtils;
import com.talvonix.product.util.EventSubmitUtil;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.XY5EventSubmitUtil;
import com.talvonix.product.welcome.beans.ConfigResponse;
import com.talvonix.product.widget.TagTextView;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides being the screen, the activity is the click listener for the player controls, receives
 * "reply to this live item" requests from DetailLivingFragment, and is the collect view for the
 * presenter.
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, DetailLivingFragment.LivingItemClickListener, ICollectView {

    /**
     * Used both as the log tag and as the wake lock tag.
     */
    private static final String TAG = "LivingListItemActivity";
    @Bind(R.id.see_list_item_detail_btn_living)
    Button seeListItemDetailBtnLiving;
    @Bind(R.id.see_list_item_detail_btn_discussing)
    Button seeListItemDetailBtnDiscussing;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.question_viewPager)
    ViewPager mViewPager;
    @Bind(R.id.see_list_item_detail_back)
    ImageView seeListItemDetailBack;
    @Bind(R.id.see_list_item_detail_comment)
    RelativeLayout seeListItemDetailComment;
    @Bind(R.id.see_list_item_detail_share)
    ImageView seeListItemDetailShare;
    @Bind(R.id.switch_mode_btn)
    ImageView switchBtn;

    @Bind(R.id.playback_tag)
    View playback_tag;
    @Bind(R.id.img_btn_detail_collect)
    public View collectBtn;
    @Bind(R.id.img_btn_detail_collect_cancle)
    public View collectCancleBtn;

    @Bind(R.id.live_pic_layout)
    RelativeLayout picAbsLayout;
    @Bind(R.id.live_notic_layout)
    LinearLayout noticeLayout;
    @Bind(R.id.live_notic_time)
    TextView noticeTime;

    @Bind(R.id.video_layout)
    FrameLayout videoLayout;
    @Bind(R.id.PLVideoView)
    MyVideoLayout mVideoView;
    @Bind(R.id.player_bottombar)
    LinearLayout playCtrlLayout;
    @Bind(R.id.player_button_play)
    ImageView playBtn;
    @Bind(R.id.player_button_fullScreen)
    ImageView fullScreenBtn;
    @Bind(R.id.player_icon_close_bottom)
    ImageView closeBtn;
    @Bind(R.id.player_seekbar_process)
    SeekBar playSeekBar;
    @Bind(R.id.md_pro_living_progressbar)
    MaterialProgressBar progressBar;
    @Bind(R.id.palyer_switchmode_button)
    TextView switchmodeBtn;

    // title & line
    @Bind(R.id.live_title)
    TextView liveTitle;
    @Bind(R.id.live_take_num)
    TextView liveTakeNum;

    @Bind(R.id.line_Layout)
    LinearLayout lineLayout;
    @Bind(R.id.line_one)
    TextView lineOne;
    @Bind(R.id.line_two)
    TextView lineTwo;
    @Bind(R.id.line_three)
    TextView lineThree;
    @Bind(R.id.line_four)
    TextView lineFour;

    // is plays
    @Bind(R.id.is_play_layout)
    LinearLayout isContinuePlayLayout;
    @Bind(R.id.btn_is_play)
    TextView goOnPlay;

    @Bind(R.id.live_staus)
    TextView liveStatus;

    private FragmentManager mFragmentManager;
    private DetailLivingFragment mLivingFragment;
    private LiveCommentListFragment mDiscussFragment;
    private ViewGroup.LayoutParams mLayoutParams;
    private List<Fragment> mFagments;
    private MyPagerAdapter adapter;
    private String url;
    private PowerManager pManager;
    private PowerManager.WakeLock mWakeLock;
    private boolean canplay;
    private String fullNodeName;

    /**
     * Sent to the presenter as the collect operation. checkArticleIsCollected and
     * handleCollectResult switch it to 1 once the item is a favourite and back to 0 once it is
     * removed.
     */
    private int opType = 0;//0为收藏 1为取消

    private boolean isCollect = false;
    /**
     * Set before a collect request and cleared in handleCollectResult. While it is set, further
     * collect taps only show a "please wait" toast.
     */
    private boolean isLoadingCollect = false;
    private String userId = "0";
    NewsDetailPresenter presenter;
    private Bundle intentBundle;
    Handler handler = null;
    /**
     * Read by the polling thread and written on the main thread, hence volatile. startPlay sets
     * it, which ends the ThreadShow loop and stops repeated starts.
     */
    volatile boolean isStart = false;
    /**
     * Set in onDestroy. It stops the polling thread and makes the handler ignore a start message
     * that arrives late.
     */
    private volatile boolean isActivityDestroyed = false;
    /**
     * Remembers across onPause and onResume whether the wake lock was held, so resuming
     * re-acquires it only in that case.
     */
    private boolean resumeWakeLock = false;

    private PlayCtrlBtnClickListener playCtrlBtnClickListener;
    private Date currentDate = null;

    private final static int LIVE_TYPE_GRAPHIC = 0;//图文
    private final static int LIVE_TYPE_VIDEO = 1;//视频
    private final static int LIVE_TYPE_NOTICE = 2;//预告

    private final static int LIVEVIEW_STATUS_NOT_START = 11;//未开始
    private final static int LIVEVIEW_STATUS_ING = 12;//直播中
    private final static int LIVEVIEW_STATUS_PALSE = 13;//暂时离开
    private final static int LIVEVIEW_STATUS_PALSE_TWO_LINES = 14;//建议切换线路
    private final static int LIVEVIEW_STATUS_END = 15;//直播结束，且无回放
    private final static int LIVEVIEW_STATUS_PLAYBACK = 16;//回放
    /**
     * Set from the intent extras, then overwritten by the server response. It selects the header
     * layout: graphic, video or notice. It also decides in setLivingTipStatus whether the status
     * text stays hidden.
     */
    private int liveType = -1;//直播类型
    private String liveUrl;
    private List<LivingResponse.VideoEntity> videoList = new ArrayList<LivingResponse.VideoEntity>();
    private SeeLiving seeLiving;
    private LivingResponse response;
    private String auditType = "";
    private boolean showAnonymous = false;
    private int lineNum = 1;

    private final static int LIVE_ARTICLE_STATUS_LIVEPREVIEW = 0;//未开始
    private final static int LIVE_ARTICLE_STATUS_ING = 1;//进行中
    private final static int LIVE_ARTICLE_STATUS_END = 2;//已结束

    /**
     * Article status from the server, compared with the LIVE_ARTICLE_STATUS constants: preview, in
     * progress or ended.
     */
    private int livingStatus = -1;
    /**
     * Last stream status applied to the player. streamStatusChange compares it with the status of
     * the selected line. It is "1" after startPlay, and isWifi starts video only when it equals
     * "1".
     */
    private String currentStatus = "0";

    /**
     * Type of the selected stream line. A value of 1 counts as live even when the stream status is
     * not "1".
     */
    private int videoType = -1;//当前线路直播类型，1 app推流

    /**
     * Guards setData(LiveDetailMessage). It starts at -1 and becomes 0 on the first message, so
     * later messages are ignored.
     */
    private int ret = -1;

    /**
     * Static so the views can be reached without an instance. They are reassigned in every
     * initView, so they point at the views of the most recently created activity.
     */
    public static TextView picAbstract;
    public static ImageView vBgImage;
    private String theImageUrl; //分享时的大图URL
    private String titleImageUrl;//封面URL
    private String shareContent; //分享时的描述
    private String shareUrl; //分享时的url链接

    TextView vTitle;
    /**
     * Starts as true, so the first detail message can already trigger refreashAndTrytoPlay.
     * Pausing, closing or a stopped stream set it to false, and starting video sets it back to
     * true.
     */
    private boolean isPlaying = true;

    private static final int TYPE_UP = 0;
    private static final int TYPE_DOWN = 1;

    /**
     * Holds TYPE_UP or TYPE_DOWN once setVideoLayout has run. It stays 0, which equals TYPE_UP,
     * until then. changeVideoStatus reads it to choose the other size.
     */
    private int type;

    private int newsid;

    /**
     * Page titles for the indicator. The order must match mFagments: live feed first, chat second.
     */
    private String[] sTitls = {"即时滚动", "聊天室"};
    private boolean isFullScreen;

    /**
     * The wake lock keeps the screen bright while held, and ON_AFTER_RELEASE keeps the screen on a
     * moment longer after release. It is created but not acquired here; playback paths acquire it.
     */
    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mWakeLock = pManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, TAG);
    }

    /**
     * Must run before initView, because setDefaultFragment writes extra keys into intentBundle and
     * reads seeLiving. A missing newsid yields 0 and a missing liveType yields -1.
     */
    @Override
    protected void getCommentBundleExtras(Bundle bundle) {
        this.intentBundle = bundle;
        this.seeLiving = (SeeLiving) bundle.getSerializable("seeLiving");
        fullNodeName = bundle.getString("fullNodeName", "");
        liveType = bundle.getInt("liveType", -1);
        newsid = bundle.getInt("newsid");
    }

    /**
     * Sets up the comment presenter and the header texts, then builds the pager. It reads site
     * discuss settings and starts with the graphic header until live details arrive.
     * Integer.valueOf(seeLiving.fileId) throws NumberFormatException for a non-numeric id.
     */
    @Override
    protected void initView() {
        commitCommentPresenterIml = new CommitCommentPresenterIml(this, readApp);
        liveTitle.setText(seeLiving.title);
        vTitle = (TextView) findViewById(R.id.header_title);
        vBgImage = (ImageView) findViewById(R.id.header_image);
        picAbstract = (TextView) findViewById(R.id.live_pic_abstract);
        vTitle.setText(seeLiving.title);
        setDefaultFragment();
        // Without a site config or discuss section, auditType stays "" and showAnonymous stays
        // false.
        if (readApp.siteConfig != null) {
            ConfigResponse.Discuss discuss = readApp.siteConfig.getDiscuss();
            if (discuss != null) {
                auditType = discuss.getAuditType();
                showAnonymous = discuss.isShowAnonymous();
            }
        }

        // Audit type "2" hides the comment entry, and any other non-blank value shows it. When
        // auditType is blank, the visibility set in the layout is kept.
        if (!StringUtils.isBlank(auditType)) {
            if (!auditType.equals("2")) {
                seeListItemDetailComment.setVisibility(View.VISIBLE);
            } else {
                seeListItemDetailComment.setVisibility(View.INVISIBLE);
            }
        }

        setLiveType(LIVE_TYPE_GRAPHIC);
        presenter = new NewsDetailPresenter(-1, Integer.valueOf(seeLiving.fileId), false, false);
        presenter.setCollectView(this);
    }

    /**
     * Lays out the header for one of the three live types and updates the liveType field. Other
     * values only reset the header and keep videoLayout visible. The saved layout params are the
     * ones toDefaultScreen restores and setVideoLayout resizes.
     */
    @SuppressLint("HandlerLeak")
    private void setLiveType(int liveType) {
        // Taken before any resizing. toFullScreen installs new match-parent params, and this saved
        // object is what brings the normal size back.
        mLayoutParams = videoLayout.getLayoutParams();

        findViewById(R.id.normal_live_header).setVisibility(View.GONE);
        videoLayout.setVisibility(View.VISIBLE);

        switch (liveType) {
            case LIVE_TYPE_GRAPHIC:
                // Before the first response arrives, titleImageUrl may still be null, and the
                // cover load then starts with nothing to load.
                if (null != response)
                    titleImageUrl = response.getMain().getConfig().getAppBannerUrl();
                setNoVideoLayout();
                picAbsLayout.setVisibility(View.VISIBLE);
                liveTitle.setVisibility(View.VISIBLE);
                Glide.with(this).load(titleImageUrl).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(vBgImage);
                break;
            case LIVE_TYPE_VIDEO:
                initLiveVideo();
                // Line labels and the title appear only when there are two or more lines. With one
                // line the line buttons keep the visibility set in the layout.
                if (videoList.size() > 1) {
                    lineOne.setVisibility(View.VISIBLE);
                    lineTwo.setVisibility(View.VISIBLE);
                    lineThree.setVisibility(View.VISIBLE);
                    lineFour.setVisibility(View.VISIBLE);
                    liveTitle.setVisibility(View.VISIBLE);
                }
                break;
            case LIVE_TYPE_NOTICE:
                setNoVideoLayout();
                picAbsLayout.setVisibility(View.VISIBLE);
                noticeLayout.setVisibility(View.VISIBLE);
                liveTitle.setVisibility(View.VISIBLE);
                // The prefix "本次直播将于" is 6 characters and the suffix "开始" is 2. The span from 6 to
                // length - 2 therefore covers exactly the formatted start time. For
                // "本次直播将于2024-01-01 20:00:00开始" that is characters 6 to 25.
                String s = "本次直播将于" + DateUtils.getFormatTime3(response.getMain().getStartTime(), "yyyy-MM-dd HH:mm:ss") + "开始";
                SpannableString spanString = new SpannableString(s);
                TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(this, R.style.live_notice_time_text);
                spanString.setSpan(textAppearanceSpan, 6, s.length() - 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                noticeTime.setText(spanString, TextView.BufferType.SPANNABLE);
                // This needs a response, so the notice type only works after live details have
                // arrived. If the start time is already past and play has not begun, video starts
                // at once; otherwise polling begins.
                currentDate = DateUtils.str2Timestamp(DateUtils.getFormatTime3(response.getMain().getStartTime(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
                if (currentDate.before(new Date()) && !isStart) {
                    startPlay();
                } else {
                    // The handler is created here, on the main thread, so handleMessage runs on
                    // the main thread and may touch views. Message what 1 means the start time has
                    // passed.
                    handler = new Handler() {
                        public void handleMessage(Message msg) {
                            // process incoming messages here
                            switch (msg.what) {
                                case 1:
                                    if (!isActivityDestroyed)
                                        startPlay();
                                    break;
                            }
                        }
                    };
                    // A new polling thread is started each time this branch runs. Each thread ends
                    // once isStart or isActivityDestroyed becomes true.
                    new Thread(new ThreadShow()).start();//开启线程
                }
                break;
        }
    }

    /**
     * Switches from the countdown to playback. currentStatus "1" lets isWifi start the player.
     * With several lines, refreashAndTrytoPlay2 first loads the selected line's URL into the
     * player.
     */
    private void startPlay() {
        isStart = true;
        currentStatus = "1";
        picAbsLayout.setVisibility(View.GONE);
        noticeLayout.setVisibility(View.GONE);
        if (videoList.size() > 1) {
            lineOne.setVisibility(View.VISIBLE);
            lineTwo.setVisibility(View.VISIBLE);
            lineThree.setVisibility(View.VISIBLE);
            lineFour.setVisibility(View.VISIBLE);
            liveTitle.setVisibility(View.VISIBLE);
            refreashAndTrytoPlay2();
        }
        initLiveVideo();
    }

    /**
     * Hides every player-related control: control bar, line row, video view, both switch buttons
     * and the status text. Used for the graphic and notice headers.
     */
    private void setNoVideoLayout() {
        playCtrlLayout.setVisibility(View.GONE);
        playCtrlLayout.setVisibility(View.GONE);
        lineLayout.setVisibility(View.GONE);
        mVideoView.setVisibility(View.GONE);
        switchBtn.setVisibility(View.GONE);
        switchmodeBtn.setVisibility(View.GONE);
        liveStatus.setVisibility(View.GONE);
    }

    /**
     * EventBus registration here is matched by unregister in onDestroy. canplay starts true only
     * on Wi-Fi; otherwise the continue-on-mobile-data prompt shows until the user confirms.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        canplay = readApp.appConfigBean.isConnWIFI;
    }

    /**
     * The live fragment gets a fresh bundle with seeLiving and newsid. The discussion fragment
     * gets the activity's own intent bundle, with fileId stored as its newsid and comment-mode
     * flags added, so those keys also change intentBundle itself.
     */
    private void setDefaultFragment() {
        mFagments = new ArrayList<Fragment>();
        mLivingFragment = new DetailLivingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", seeLiving);
        bundle.putInt("newsid", newsid);
        mLivingFragment.setArguments(bundle);

        mDiscussFragment = new LiveCommentListFragment();

        intentBundle.putBoolean("showSubmitFrame", true);
        intentBundle.putBoolean("canReply", false);
        intentBundle.putInt("newsid", Integer.valueOf(seeLiving.fileId));
        intentBundle.putInt("source", 1);
        intentBundle.putString("sourceType", "1");
        intentBundle.putInt("type", 0);
        mDiscussFragment.setArguments(intentBundle);
        mFagments.add(mLivingFragment);
        mFagments.add(mDiscussFragment);
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        initMagicIndicator();
    }

    /**
     * Builds the tab strip. Its titles come from sTitls, a title tap moves the pager to that
     * index, and a fixed-width underline follows the selected page. ViewPagerHelper.bind keeps the
     * indicator in step with pager swipes.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return sTitls == null ? 0 : sTitls.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.text_color_333));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.theme_color));
                colorTransitionPagerTitleView.setText(sTitls[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(ContextCompat.getColor(LivingListItemDetailActivity.this, R.color._cd2026));
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The underline is 35dp wide and 2dp high, converted to pixels with the screen
                // density. At density 3.0 that gives 105 by 6 pixels.
                linePagerIndicator.setLineWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()));
                linePagerIndicator.setLineHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Serves the fragments from mFagments, in the order set in setDefaultFragment. Position 0 is
     * titled as the live feed and every other position as the chat room.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFagments.get(position);
        }

        @Override
        public int getCount() {
            return mFagments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0)
                return "即时滚动";
            else
                return "聊天室";
        }
    }

    /**
     * Runs after layout through post, so the tab views already have widths. Each tab's inner
     * mTextView is read by reflection, and the tab is resized to the text width with 10dp margins
     * on each side. If that private field is absent, the stack trace is printed and no tab is
     * changed.
     */
    public void reflex(final TabLayout tabLayout) {
        //线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    int dp10 = TagTextView.dip2px(tabLayout.getContext(), 10);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // A width of 0 means the text has not been laid out yet. measure(0, 0)
                        // uses UNSPECIFIED specs, so getMeasuredWidth returns the text's natural
                        // width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为10dp
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        //设置字距居中间
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;

                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Reads TabLayout's private mTabStrip by reflection. Each tab then gets zero width with weight
     * 1, so tabs share the strip equally, plus the given dp margins on both sides.
     */
    public void setIndicator(TabLayout tabLayout, int leftDip, int rightDip) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts with the system display metrics. At density 2.0, a leftDip of 10 becomes 20
        // pixels.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * Like reflex, but runs immediately instead of after layout. It sets each tab to its text
     * width minus 20 pixels, with fixed 57-pixel margins that are not scaled by density.
     */
    public static void setIndicator(TabLayout tabs) {
        try {
            //拿到tabLayout的mTabStrip属性
            Field tabStrip = tabs.getClass().getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);

            LinearLayout llTab = (LinearLayout) tabStrip.get(tabs);

            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);

                //拿到tabView的mTextView属性
                Field tabView = child.getClass().getDeclaredField("mTextView");
                tabView.setAccessible(true);

                TextView mTextView = (TextView) tabView.get(child);
                child.setPadding(0, 0, 0, 0);

                //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                int width = mTextView.getWidth();
                if (width == 0) {
                    mTextView.measure(0, 0);
                    width = mTextView.getMeasuredWidth();
                }

                //设置tab左右间距 注意这里不能使用Padding 因为线的宽度是根据 tabView的宽度来设置的
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                params.width = (width - 20);

                params.leftMargin = 57;
                params.rightMargin = 57;

                child.setLayoutParams(params);
                child.invalidate();
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the chosen live item in the base class fields, then opens the comment sheet in reply
     * mode, so the submitted comment answers that item.
     */
    @Override
    public void onLivingItemClick(int liveItemID) {
        this.liveItemID = liveItemID;
        isReplyLiveMsg = true;
        showCommentComit(true);
        mMyBottomSheetDialog.show();
    }

    /**
     * One handler serves the debounced listeners from ButterKnife and the direct listeners from
     * initPlayListener, telling them apart by view id.
     */
    @Override
    @OnClick({R.id.see_list_item_detail_btn_living,
            R.id.see_list_item_detail_btn_discussing,
            R.id.see_list_item_detail_back,
            R.id.see_list_item_detail_comment,
            R.id.see_list_item_detail_share,
            R.id.switch_mode_btn,
            R.id.video_layout,
            R.id.player_button_play,
            R.id.player_button_fullScreen,
            R.id.player_icon_close_bottom,
            R.id.palyer_switchmode_button,
            R.id.line_one,
            R.id.line_two,
            R.id.line_three,
            R.id.line_four,
            R.id.is_play_layout,
            R.id.img_btn_detail_collect_cancle,
            R.id.img_btn_detail_collect

    })
    public void onClick(final View view) {
        switch (view.getId()) {
            // goOnPlay is wired in initPlayListener. Accepting mobile-data playback sets canplay,
            // then reruns the full status refresh, unless currentState is 3.
            case R.id.btn_is_play:
                if (mVideoView.currentState != 3) {
                    canplay = true;
                    refreashAndTrytoPlay();
                }

                break;
            case R.id.PLVideoView:
                if (liveType == LIVE_TYPE_VIDEO) {
                    if (playCtrlLayout.getVisibility() == View.VISIBLE) {
                        playCtrlLayout.setVisibility(View.GONE);
                    } else if (playCtrlLayout.getVisibility() == View.GONE) {
                        playCtrlLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.player_button_play:
                // When currentState is 3, a tap pauses, shows the play icon and releases the wake
                // lock. Any other state resumes, shows the pause icon and acquires the lock.
                if (mVideoView.currentState == 3) {
                    playBtn.setImageResource(R.drawable.ic_media_play);
                    MyVideoLayout.goOnPlayOnPause();
                    if (mWakeLock != null && mWakeLock.isHeld()) {
                        mWakeLock.release();
                    }
                    isPlaying = false;
                } else {
                    playBtn.setImageResource(R.drawable.ic_media_pause);
                    MyVideoLayout.goOnPlayOnResume();
                    if (mWakeLock != null && !mWakeLock.isHeld()) {
                        mWakeLock.acquire();
                    }
                    isPlaying = true;
                }
                break;
            //视频全屏/竖屏
            case R.id.player_button_fullScreen:
                if (isFullScreen) {
                    toDefaultScreen();
                } else {
                    toFullScreen();
                }
                break;
            // Pauses and hides the player, leaves full screen first when needed, and shows
            // switchmodeBtn so the video can be reopened.
            case R.id.player_icon_close_bottom: // 关闭视频
                MyVideoLayout.goOnPlayOnPause();
                isPlaying = false;
                if (mWakeLock != null && mWakeLock.isHeld()) {
                    mWakeLock.release();
                }
                if (isFullScreen) {
                    toDefaultScreen();
                }

                switchmodeBtn.setVisibility(View.VISIBLE);
                mVideoView.setVisibility(View.GONE);
                playCtrlLayout.setVisibility(View.GONE);
                break;
            // Pauses playback and flips the header between the tall and short sizes.
            case R.id.switch_mode_btn:
                changeVideoStatus();
                break;
            // Reopens the closed player. It returns to the tall size if the header is short, loads
            // liveUrl again and starts it.
            case R.id.palyer_switchmode_button:
                if (type == 1)
                    setVideoLayout(TYPE_UP);
                switchmodeBtn.setVisibility(View.GONE);
                mVideoView.setVisibility(View.VISIBLE);
                playCtrlLayout.setVisibility(View.VISIBLE);
                playBtn.setImageResource(R.drawable.ic_media_pause);

                mVideoView.setUp(liveUrl, "", 0);
                mVideoView.startVideo();

                isPlaying = true;
                if (mWakeLock != null && !mWakeLock.isHeld()) {
                    mWakeLock.acquire();
                }
                break;

            // Each line case only acts when the list has an entry for that line and its label is
            // visible. It switches liveUrl and videoType, records lineNum, refreshes playback and
            // highlights the chosen label. A blank URL leaves everything unchanged.
            case R.id.line_one: // 主线路
                if (videoList.size() >= 1 && lineOne.getVisibility() == View.VISIBLE) {
                    liveUrl = videoList.get(0).getAppLiveUrl();
                    videoType = videoList.get(0).getType();
                    // lineNum is set before the refresh because setLivingStatus reads the line at
                    // lineNum - 1.
                    if (mVideoView != null && !StringUtils.isBlank(liveUrl)) {
                        lineNum = 1;
                        refreashAndTrytoPlay();
                        lineOne.setTextColor(getResources().getColor(R.color.theme_color));
                        lineOne.setBackgroundResource(R.drawable.living_detail_stroke_bg_selected);
                        lineTwo.setTextColor(getResources().getColor(R.color.white));
                        lineTwo.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                        lineThree.setTextColor(getResources().getColor(R.color.white));
                        lineThree.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                        lineFour.setTextColor(getResources().getColor(R.color.white));
                        lineFour.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                    }
                }
                break;
            case R.id.line_two: // 第二线路
                if (videoList.size() >= 2 && lineTwo.getVisibility() == View.VISIBLE) {
                    liveUrl = videoList.get(1).getAppLiveUrl();
                    videoType = videoList.get(1).getType();
                    if (mVideoView != null && !StringUtils.isBlank(liveUrl)) {
                        lineNum = 2;
                        refreashAndTrytoPlay();
                        lineTwo.setTextColor(getResources().getColor(R.color.theme_color));
                        lineTwo.setBackgroundResource(R.drawable.living_detail_stroke_bg_selected);
                        lineOne.setTextColor(getResources().getColor(R.color.white));
                        lineOne.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                        lineThree.setTextColor(getResources().getColor(R.color.white));
                        lineThree.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                        lineFour.setTextColor(getResources().getColor(R.color.white));
                        lineFour.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                    }
                }
                break;

            case R.id.line_three: // 第三线路
                if (videoList.size() >= 3 && lineThree.getVisibility() == View.VISIBLE) {
                    liveUrl = videoList.get(2).getAppLiveUrl();
                    videoType = videoList.get(2).getType();
                    if (mVideoView != null && !StringUtils.isBlank(liveUrl)) {
                        lineNum = 3;
                        refreashAndTrytoPlay();
                        lineThree.setTextColor(getResources().getColor(R.color.theme_color));
                        lineThree.setBackgroundResource(R.drawable.living_detail_stroke_bg_selected);
                        lineOne.setTextColor(getResources().getColor(R.color.white));
                        lineOne.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                        lineTwo.setTextColor(getResources().getColor(R.color.white));
                        lineTwo.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                        lineFour.setTextColor(getResources().getColor(R.color.white));
                        lineFour.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                    }
                }
                break;
            case R.id.line_four: // 第四线路
                if (videoList.size() >= 4 && lineFour.getVisibility() == View.VISIBLE) {
                    liveUrl = videoList.get(3).getAppLiveUrl();
                    videoType = videoList.get(3).getType();
                    if (mVideoView != null && !StringUtils.isBlank(liveUrl)) {
                        lineNum = 4;
                        refreashAndTrytoPlay();
                        lineFour.setTextColor(getResources().getColor(R.color.theme_color));
                        lineFour.setBackgroundResource(R.drawable.living_detail_stroke_bg_selected);
                        lineOne.setTextColor(getResources().getColor(R.color.white));
                        lineOne.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                        lineTwo.setTextColor(getResources().getColor(R.color.white));
                        lineTwo.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                        lineThree.setTextColor(getResources().getColor(R.color.white));
                        lineThree.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                    }
                }
                break;
            case R.id.see_list_item_detail_back://返回
                finish();
                break;
            case R.id.see_list_item_detail_comment: //发布评论
                account = getAccountInfo();
                // With anonymous comments allowed, the sheet opens without checking the account.
                // Otherwise a logged-out user gets a toast and the login screen.
                if (showAnonymous) {
                    showCommentComit(false);
                    mMyBottomSheetDialog.show();
                    return;
                }
                if (null != account) {
                    showCommentComit(false);
                    mMyBottomSheetDialog.show();
                } else {
                    ToastUtils.showShort(mContext, "请先登录");
                    startActivity(new Intent(mContext, NewLoginActivity2.class));
                }
                break;
            case R.id.see_list_item_detail_share: //分享
                shareShow();
                break;
            // Both favourite buttons share this branch. opType, set by the last check or result,
            // decides whether the request adds or removes.
            case R.id.img_btn_detail_collect_cancle:
            case R.id.img_btn_detail_collect://收藏
                if (ReaderApplication.isLogins) {
                    if (!isLoadingCollect) {
                        // The uid is refreshed only when an account is already held. Otherwise the
                        // previous userId, starting at "0", is sent.
                        if (null != account) {
                            account = getAccountInfo();
                            userId = account.getMember().getUid();
                        }

                        isLoadingCollect = true;

                        String imgUrl = "";
                        // Any failure reading the banner URL, including a null response, is
                        // caught, and the request goes out with an empty image URL.
                        try {
                            if (response.getMain().getConfig() != null) {
                                imgUrl = response.getMain().getConfig().getAppBannerUrl();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        presenter.handleCollect(readApp.collectServer, userId, ReaderApplication.siteid, "1", Integer.valueOf(seeLiving.fileId), opType, imgUrl);
                    } else {
                        ToastUtils.showShort(mContext, "正在处理请稍后");
                    }
                } else {
                    Intent intent = new Intent(mContext, NewLoginActivity2.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Stops playback and full screen before resizing, so the header never changes size under a
     * running full-screen video.
     */
    private void changeVideoStatus() {
        MyVideoLayout.goOnPlayOnPause();
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        if (isFullScreen) {
            toDefaultScreen();
        }

        switchmodeBtn.setVisibility(View.VISIBLE);
        mVideoView.setVisibility(View.GONE);
        playCtrlLayout.setVisibility(View.GONE);
        if (type == TYPE_UP) {
            setVideoLayout(TYPE_DOWN);
        } else {
            setVideoLayout(TYPE_UP);
        }
    }

    /**
     * Sets the header height as a fraction of the screen width. TYPE_UP uses 0.5625, so a
     * 1080-pixel width gives 607 pixels (16:9), and shows the line row. TYPE_DOWN uses 0.2625,
     * giving 283 pixels, and hides the line row.
     */
    private void setVideoLayout(int type) {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        double screenHeight = 0;
        switch (type) {
            case TYPE_UP:
                this.type = TYPE_UP;
                screenHeight = 0.5625;
                lineLayout.setVisibility(View.VISIBLE);
                liveTakeNum.setVisibility(View.VISIBLE);
                setSwitchBtnImage(false);
                break;
            case TYPE_DOWN:
                this.type = TYPE_DOWN;
                screenHeight = 0.2625;
                lineLayout.setVisibility(View.GONE);
                setSwitchBtnImage(true);
                break;
        }
        // This changes the saved mLayoutParams object itself, so toDefaultScreen later restores
        // the most recent size.
        mLayoutParams.height = (int) (screenWidth * screenHeight);
        videoLayout.setLayoutParams(mLayoutParams);
    }

    /**
     * 设置换切按钮的图标
     *
     * @param flag true：down_btn  false：up_btn
     */
    private void setSwitchBtnImage(boolean flag) {
        if (flag)
            switchBtn.setImageResource(R.drawable.down_btn);
        else
            switchBtn.setImageResource(R.drawable.up_btn);
    }

    /**
     * State 0 selects the left button and 1 selects the right one. Other values leave both as they
     * were.
     */
    private void changeButtonState(Button btn1, Button btn2, int i) {
        switch (i) {
            case 0://图文
                btn1.setBackgroundResource(R.drawable.shape_left_half_btn_selected);
                btn1.setTextColor(getResources().getColorStateList(R.color.white));
                btn2.setBackgroundResource(R.drawable.shape_right_half_btn_normal);
                btn2.setTextColor(getResources().getColorStateList(R.color.text_color_222));
                break;
            case 1://聊天室
                btn1.setBackgroundResource(R.drawable.shape_left_half_normal);
                btn1.setTextColor(getResources().getColorStateList(R.color.text_color_222));
                btn2.setBackgroundResource(R.drawable.shape_right_half_btn_selected);
                btn2.setTextColor(getResources().getColorStateList(R.color.white));
                break;
        }
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return "直播";
    }

    @Override
    protected void initListener() {

    }

    /**
     * The layout supplying every id bound by the view binder.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.see_list_item_detail;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    /**
     * Shares without a command.
     */
    public void shareShow() {
        shareShow(null);
    }

    /**
     * 分享
     *
     * @param command 分享命令
     */
    public void shareShow(String command) {
        //统计新闻分享信息
        EventSubmitUtil.getInstance(readApp).submitArticleShareEvent(seeLiving.fileId + "", fullNodeName);
        // The share events are submitted before the null check, so seeLiving must already be set
        // here.
        XY5EventSubmitUtil.getInstance(readApp).submitLiveArticleShareEvent(seeLiving.fileId + "", fullNodeName);
        if (null == seeLiving) {
            return;
        }
        // Only the first attachment becomes the share image. Without attachments, theImageUrl
        // keeps its earlier value.
        if (seeLiving != null && seeLiving.attachments != null && seeLiving.attachments.size() > 0) {
            theImageUrl = seeLiving.attachments.get(0).url;
        }

        if (seeLiving != null) {
            shareContent = seeLiving.content;
            // Example: with newsid 12, fileId "345" and site id 1, this gives liveShareUrl +
            // "/12/345?site1".
            shareUrl = ReaderApplication.liveShareUrl + "/" + newsid + "/" + seeLiving.fileId + "?site" + ReaderApplication.siteid;
        }
        ShareSDKUtils.getInstance(mContext).showShare(seeLiving.title, shareContent, "", theImageUrl, shareUrl, command);
    }

    /**
     * Returns the stream status of the selected line, at index lineNum - 1. With lineNum 2 and one
     * line in the list, it returns "0".
     */
    public String getCurrentStreamStatus() {
        int index = lineNum - 1;
        if (videoList.size() >= 0 && index < videoList.size())
            return videoList.get(index).getCurrentStatus();
        else
            return "0";
    }

    /**
     * Same index rule as getCurrentStreamStatus, but returns null when the selected line does not
     * exist.
     */
    public String getCurrentStreamUrl() {
        int index = lineNum - 1;
        if (videoList.size() >= 0 && index < videoList.size())
            return videoList.get(index).getAppLiveUrl();
        else
            return null;
    }

    /**
     * Only a right fling in portrait on the first page closes the screen with a slide. It returns
     * true only when the screen closed.
     */
    @Override
    public boolean flingToRight(float vX, float vY) {
        Log.d("flingToLeft", "= " + mViewPager.getCurrentItem());
        boolean isHorizonFling = false;
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT && mViewPager.getCurrentItem() == 0) {
            isHorizonFling = true;
            finish();
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        }
        return isHorizonFling;
    }

    /**
     * Sizes the header tall, installs the player callbacks, then starts or prompts depending on
     * canplay.
     */
    private void initLiveVideo() {
        initLiveVideoView();
        initPlayListener();
        isWifi();
    }

    private void initLiveVideoView() {
        setVideoLayout(TYPE_UP);
    }

    private void initPlayListener() {
        playCtrlBtnClickListener = new PlayCtrlBtnClickListener();

        // The state listener handles preparing, completion and error. Display type 2 is set on the
        // shared player class, not on this instance.
        mVideoView.setLivingStateListener(livingStateListener);
        MyVideoLayout.setVideoImageDisplayType(2);

        mVideoView.setOnHideControlListener(onHideControlListener);

        // These replace the debounced listeners from the view binder, so taps reach onClick
        // directly.
        playBtn.setOnClickListener(this);
        fullScreenBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        switchmodeBtn.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        goOnPlay.setOnClickListener(this);
    }

    /**
     * Starts video only when playback is allowed and currentStatus is "1". When playback is not
     * allowed, it shows the continue prompt instead.
     */
    private void isWifi() {// 显示流量播放信息
        Log.e(TAG, "isWifi: liveUrl = " + liveUrl);

        if (canplay) {
            isContinuePlayLayout.setVisibility(View.GONE);
            if (mVideoView != null && "1".equals(currentStatus)) {
                mVideoView.startVideo();
                isPlaying = true;
                if (mWakeLock != null && !mWakeLock.isHeld()) {
                    mWakeLock.acquire();
                }
                if (null != playBtn)
                    playBtn.setImageResource(R.drawable.ic_media_pause);
            }
        } else {
            isContinuePlayLayout.setVisibility(View.VISIBLE);
        }
    }

    private void toShuPing() {
        ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void toHengPing() {
        ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * New match-parent params are installed, so mLayoutParams stays untouched and toDefaultScreen
     * can restore it.
     */
    public void toFullScreen() {
        videoLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        toHengPing();
        isFullScreen = true;
    }

    public void toDefaultScreen() {
        videoLayout.setLayoutParams(mLayoutParams);
        toShuPing();
        isFullScreen = false;
    }

    /**
     * Lets the player handle back first. In full screen, back only returns to portrait; otherwise
     * the activity closes.
     */
    @Override
    public void onBackPressed() {
        if (mVideoView != null) {
            MyVideoLayout.backPress();
        }

        if (isFullScreen) {
            toDefaultScreen();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Like the player branches of onClick, except that play resumes only when currentState is 5.
     * The switch-mode case sets up the URL without calling startVideo.
     */
    private class PlayCtrlBtnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.player_button_play:
                    Log.e(TAG, "onClick: play click");
                    if (mVideoView.currentState == 3) {
                        playBtn.setImageResource(R.drawable.ic_media_play);
                        MyVideoLayout.goOnPlayOnPause();
                        if (mWakeLock != null && mWakeLock.isHeld()) {
                            mWakeLock.release();
                        }
                        isPlaying = false;
                    } else if (mVideoView.currentState == 5) {
                        MyVideoLayout.goOnPlayOnResume();
                        playBtn.setImageResource(R.drawable.ic_media_pause);
                        if (mWakeLock != null && !mWakeLock.isHeld()) {
                            mWakeLock.acquire();
                        }
                        isPlaying = true;
                    }
                    break;
                case R.id.player_icon_close_bottom: // 关闭视频
                    MyVideoLayout.goOnPlayOnPause();
                    if (mWakeLock != null && mWakeLock.isHeld()) {
                        mWakeLock.release();
                    }
                    if (isFullScreen) {
                        toDefaultScreen();
                    }

                    switchmodeBtn.setVisibility(View.VISIBLE);
                    mVideoView.setVisibility(View.GONE);
                    playCtrlLayout.setVisibility(View.GONE);
                    isPlaying = false;
                    break;
                case R.id.player_button_fullScreen:
                    if (isFullScreen) {
                        toDefaultScreen();
                    } else {
                        toFullScreen();
                    }
                    break;
                case R.id.palyer_switchmode_button:
                    switchmodeBtn.setVisibility(View.GONE);
                    mVideoView.setVisibility(View.VISIBLE);
                    playCtrlLayout.setVisibility(View.VISIBLE);
                    playBtn.setImageResource(R.drawable.ic_media_pause);

                    mVideoView.setUp(liveUrl, "", 0);
                    if (mWakeLock != null && !mWakeLock.isHeld()) {
                        mWakeLock.acquire();
                    }
                    isPlaying = true;
                    break;
                case R.id.video_layout:
                    if (playCtrlLayout.getVisibility() == View.VISIBLE) {
                        playCtrlLayout.setVisibility(View.GONE);
                    } else if (playCtrlLayout.getVisibility() == View.GONE) {
                        playCtrlLayout.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    // 控制条显示控制监听
    private MyVideoLayout.OnHideControlListener onHideControlListener = new MyVideoLayout.OnHideControlListener() {
        @Override
        public void onHideControl() {
            // Called by the player to toggle the control bar.
            playCtrlLayout.setVisibility(playCtrlLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    };

    // 直播状态监听
    private MyVideoLayout.OnLivingStateListener livingStateListener = new MyVideoLayout.OnLivingStateListener() {
        @Override
        public void onStatePreparing() {
            playBtn.setImageResource(R.drawable.ic_media_pause);
        }

        @Override
        public void onStateComplete() {
            // When a stream completes, it is restarted immediately.
            mVideoView.startVideo();
            if (mWakeLock != null && !mWakeLock.isHeld()) {
                mWakeLock.acquire();
            }
        }

        @Override
        public void onStateError() {
            ToastUtils.toastShow(mContext, "视频暂时无法播放");
        }

    };

    /**
     * Marking the activity destroyed ends any polling loop and makes the handler drop a pending
     * start.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityDestroyed = true;
        if (mVideoView != null && (null != mWakeLock && mWakeLock.isHeld())) {
            mWakeLock.release();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Checks every 2000 ms whether currentDate has passed. For as long as isStart stays false,
     * each later check sends another start message.
     */
    class ThreadShow implements Runnable {
        @Override
        public void run() {
            // 每2秒检查是否已到开始时间
            while (!isStart && !isActivityDestroyed) {
                try {
                    Thread.sleep(2000);
                    if (currentDate.before(new Date()) && !isStart) {
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("thread error...");
                }
            }
        }
    }

    /**
     * Shows the play icon and releases all videos. It remembers whether the lock was held so
     * onResume can take it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            if (null != playBtn)
                playBtn.setImageResource(R.drawable.ic_media_play);
            MyVideoLayout.releaseAllVideos();
            resumeWakeLock = mWakeLock != null && mWakeLock.isHeld();
            if (resumeWakeLock) {
                mWakeLock.release();
            }
        }
    }

    /**
     * Always leaves full screen on return, then restarts the player. The lock is re-acquired only
     * if onPause released it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            if (isFullScreen) {
                toDefaultScreen();
            }
            mVideoView.startPlay();
            if (resumeWakeLock && !mWakeLock.isHeld()) {
                mWakeLock.acquire();
            }
        }
    }

    /**
     * 获取直播结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setData(LiveDetailMessage message) {
        // Only the first detail message is applied. Later pushes return here, so status changes
        // after that are not picked up.
        if (ret == 0) {
            return;
        }
        ret = 0;
        if (null != message) {
            response = message.livingResponse;

            // getConfig() must be non-null here; only a null video list is replaced by an empty
            // one.
            videoList = response.getMain().getConfig().getVideos();
            if (null == videoList) {//无视频线路时按空列表处理
                videoList = new ArrayList<LivingResponse.VideoEntity>();
            }
            if (null != videoList && videoList.size() > 0) {
                videoType = videoList.get(0).getType();
            }
            if (null != message && null != message.livingResponse) {
                LivingResponse.MainEntity mainEntity = message.livingResponse.getMain();
                if (null != mainEntity) {
                    // Setting liveType and the header from the server happens before the playback
                    // check, so a notice or graphic header appears even when nothing plays.
                    liveType = mainEntity.getType();
                    setLiveType(liveType);
                    livingStatus = mainEntity.getStatus();
                }
            }
            // Example: currentStatus "0" and a selected line with status "1" make
            // streamStatusChange true, and the full refresh runs.
            if (isPlaying) {
                if (statusChange()) {
                    refreashAndTrytoPlay();
                }
            }
        }
    }

    /**
     * 直播状态、流状态、流地址改变
     **/
    private void refreashAndTrytoPlay() {
        // The order matters: setLivingStatus loads the URL and starts or stops the player, setView
        // picks the header type from the line count, and setData fills the summary and title.
        setLivingStatus(response);
        setView(response);
        setData(response);
    }

    /**
     * Used by startPlay. It treats the article as in progress and starts the selected line's
     * stream at once, then shows the live or paused state from the stream status.
     */
    private void refreashAndTrytoPlay2() {
        livingStatus = LIVE_ARTICLE_STATUS_ING;
        currentStatus = getCurrentStreamStatus();
        liveUrl = getCurrentStreamUrl();
        Log.e(TAG, "refreashAndTrytoPlay2: liveUrl = " + liveUrl);
        mVideoView.setUp(liveUrl, "", 0);
        mVideoView.startVideo();
        //根据直播状态设置View
        if (livingStatus == LIVE_ARTICLE_STATUS_ING) {//直播进行中
            if (videoType == 1) {//app 推流播放
                setLivingTipStatus(LIVEVIEW_STATUS_ING);
            } else {//非app推流
                if (!TextUtils.isEmpty(currentStatus) && currentStatus.equals("1")) {//流状态为真，播放视频
                    setLivingTipStatus(LIVEVIEW_STATUS_ING);
                } else {//流状态为假，设置暂时离开直播状态
                    setLivingTipStatus(LIVEVIEW_STATUS_PALSE);
                }
            }
        } else if (livingStatus == LIVE_ARTICLE_STATUS_END) {//直播已结束，查看是否有回放
            if (TextUtils.isEmpty(videoList.get(lineNum - 1).getAppPlaybackUrl())) {//无回放
                setLivingTipStatus(LIVEVIEW_STATUS_END);
            } else {//有回放，播放回放
                liveUrl = videoList.get(lineNum - 1).getAppPlaybackUrl();
                if (canplay) {
                    mVideoView.setUp(liveUrl, "", 0);
                    if (mWakeLock != null && !mWakeLock.isHeld()) {
                        mWakeLock.acquire();
                    }
                    setLivingTipStatus(LIVEVIEW_STATUS_PLAYBACK);

                }
            }
        } else if (livingStatus == LIVE_ARTICLE_STATUS_LIVEPREVIEW) {//直播未开始（视频）
            setLiveType(LIVE_TYPE_NOTICE);
        }
        setView(response);
        setData(response);
    }

    /**
     * 判断直播相关状态是否改变，不变不操作，发生变化时需要根据状态操作直播播放器
     */
    private boolean statusChange() {
        // Returns true when either the article check or the stream check reports a change.
        return articleStatusChange() || streamStatusChange();
    }

    /**
     * 稿件状态为未开始，或现在时间已晚于开始时间
     */
    private boolean articleStatusChange() {
        boolean flag = false;
        int articleStatus = response.getMain().getStatus();//稿件状态
        Log.i(TAG, "稿件状态：" + articleStatus);
        // Returns true for a preview article, or once the start time has passed. After the start,
        // it therefore stays true.
        if ((articleStatus == LIVE_ARTICLE_STATUS_LIVEPREVIEW) || timeIsOk()) {
            flag = true;
        }
        return flag;
    }

    /**
     * 判断当前时间是否已经晚于开始时间
     */
    private boolean timeIsOk() {
        boolean flag;
        try {
            String liveStartTime = response.getMain().getStartTime();
            // Parses with the device time zone. An unparsable start time counts as not yet
            // started.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(liveStartTime);

            //现在时间
            Date thisTime = new Date();
            flag = thisTime.after(date);

        } catch (ParseException e) {
            flag = false;
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 判断流里面 status是否变化
     */
    private boolean streamStatusChange() {
        // Any exception while reading the status, such as a null currentStatus, counts as no
        // change.
        boolean flag = false;
        try {
            String streamStatus = getCurrentStreamStatus();
            Log.i(TAG, "当前流状态：" + streamStatus);
            //与当前记录的流状态不同时返回true
            flag = !(currentStatus.equals(streamStatus));
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Applies the server status to the player. In progress with line type 1, or stream status "1",
     * plays. In progress with any other stream status shows the paused notice. Ended either shows
     * the end notice or plays the recording. Preview switches to the countdown header.
     */
    private void setLivingStatus(LivingResponse response) {
        livingStatus = response.getMain().getStatus();
        currentStatus = getCurrentStreamStatus();
        liveUrl = getCurrentStreamUrl();
        mVideoView.setUp(liveUrl, "", 0);
        //根据直播状态设置View
        if (livingStatus == LIVE_ARTICLE_STATUS_ING) {//直播进行中
            if (videoType == 1) {//app 推流播放
                setLivingTipStatus(LIVEVIEW_STATUS_ING);
            } else {//非app推流
                if (!TextUtils.isEmpty(currentStatus) && currentStatus.equals("1")) {//流状态为真，播放视频
                    setLivingTipStatus(LIVEVIEW_STATUS_ING);
                } else {//流状态为假，设置暂时离开直播状态
                    setLivingTipStatus(LIVEVIEW_STATUS_PALSE);
                }
            }
        } else if (livingStatus == LIVE_ARTICLE_STATUS_END) {//直播已结束，查看是否有回放
            // The ended branch reads videoList at lineNum - 1; a missing line counts as no playback.
            if (lineNum > videoList.size() || TextUtils.isEmpty(videoList.get(lineNum - 1).getAppPlaybackUrl())) {//无回放
                setLivingTipStatus(LIVEVIEW_STATUS_END);
            } else {//有回放，播放回放
                liveUrl = videoList.get(lineNum - 1).getAppPlaybackUrl();
                // Without playback permission, the recording URL is kept in liveUrl but nothing
                // starts.
                if (canplay) {
                    mVideoView.setUp(liveUrl, "", 0);
                    if (mWakeLock != null && !mWakeLock.isHeld()) {
                        mWakeLock.acquire();
                    }
                    setLivingTipStatus(LIVEVIEW_STATUS_PLAYBACK);

                }
            }
        } else if (livingStatus == LIVE_ARTICLE_STATUS_LIVEPREVIEW) {//直播未开始（视频）
            setLiveType(LIVE_TYPE_NOTICE);
        }
    }

    /**
     * No lines selects the graphic header, and one to four lines select the video header. Other
     * counts leave the header unchanged. liveUrl is reset to the selected line's live URL.
     */
    private void setView(LivingResponse response) {
        if (response != null) {
            if (null != videoList && videoList.size() > 0) {
                liveUrl = videoList.get(lineNum - 1).getAppLiveUrl();
            }
            switch (videoList.size()) {
                case 0:
                    setLiveType(LIVE_TYPE_GRAPHIC);
                    break;
                case 1:
                    setLiveType(LIVE_TYPE_VIDEO);
                    break;
                case 2:
                    setLiveType(LIVE_TYPE_VIDEO);
                case 3:
                    setLiveType(LIVE_TYPE_VIDEO);
                case 4:
                    setLiveType(LIVE_TYPE_VIDEO);
                    break;
            }
        }
    }

    /**
     * Hides the summary when the content is blank, and shows it otherwise; the title is updated in
     * both cases.
     */
    private void setData(LivingResponse response) {
        if (StringUtils.isBlank(response.getMain().getContent())) {
            picAbstract.setVisibility(View.GONE);
        } else {
            picAbstract.setVisibility(View.VISIBLE);
            picAbstract.setText(response.getMain().getContent());
        }
        liveTitle.setText(response.getMain().getTitle());
    }

    /**
     * Shows the status text for an event and starts or stops playback to match. The in-progress
     * and recording events hide the text and start the player unless currentState is 3. The pause
     * and end events stop playback and release the wake lock.
     */
    private void setLivingTipStatus(int livingEvent) {
        String notification;
        liveStatus.setVisibility(View.VISIBLE);
        switch (livingEvent) {
            case LIVEVIEW_STATUS_NOT_START:
                notification = "直播将于" + response.getMain().getStartTime() + "开始";
                break;
            case LIVEVIEW_STATUS_ING:
                progressBar.setVisibility(View.GONE);
                notification = null;
                liveStatus.setVisibility(View.GONE);
                mVideoView.setVisibility(View.VISIBLE);
                if (mVideoView.currentState != 3) {
                    mVideoView.setUp(liveUrl, "", 0);
                    mVideoView.startVideo();
                    isPlaying = true;
                    if (mWakeLock != null && !mWakeLock.isHeld()) {
                        mWakeLock.acquire();
                    }
                    playBtn.setImageResource(R.drawable.ic_media_pause);
                }
                break;
            case LIVEVIEW_STATUS_PALSE:
                progressBar.setVisibility(View.GONE);
                MyVideoLayout.goOnPlayOnPause();
                isPlaying = false;
                if (mWakeLock != null && mWakeLock.isHeld()) {
                    mWakeLock.release();
                }
                mVideoView.setVisibility(View.GONE);
                notification = "直播员暂时离开";
                break;
            case LIVEVIEW_STATUS_PALSE_TWO_LINES:
                MyVideoLayout.goOnPlayOnPause();
                isPlaying = false;
                if (mWakeLock != null && mWakeLock.isHeld()) {
                    mWakeLock.release();
                }
                mVideoView.setVisibility(View.GONE);
                notification = "建议切换到线路继续观看直播";
                break;
            case LIVEVIEW_STATUS_END:
                progressBar.setVisibility(View.GONE);
                mVideoView.setVisibility(View.GONE);
                notification = "直播已结束，稍后回来看精彩回放";
                MyVideoLayout.goOnPlayOnPause();
                isPlaying = false;
                if (mWakeLock != null && mWakeLock.isHeld()) {
                    mWakeLock.release();
                }
                break;

            case LIVEVIEW_STATUS_PLAYBACK:
                notification = null;
                liveStatus.setVisibility(View.GONE);
                mVideoView.setVisibility(View.VISIBLE);
                playback_tag.setVisibility(View.VISIBLE);
                if (mVideoView.currentState != 3) {
                    mVideoView.setUp(liveUrl, "", 0);
                    mVideoView.startVideo();
                    isPlaying = true;
                    if (mWakeLock != null && !mWakeLock.isHeld()) {
                        mWakeLock.acquire();
                    }
                    playBtn.setImageResource(R.drawable.ic_media_pause);
                }
                break;

            default:
                notification = null;
                break;
        }
        liveStatus.setText(notification);
        // In the graphic header the status text is never shown, whatever the event.
        if (liveType == LIVE_TYPE_GRAPHIC) {
            liveStatus.setVisibility(View.GONE);
        }
    }

    /**
     * 获取到评论数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setData(EventMessage.CountsMessage message) {
    }

    /**
     * 准备收藏新闻
     */
    @Override
    public void prepareToCollect() {
        // Blocks both favourite buttons while the collected state is being checked.
        collectBtn.setClickable(false);
        collectCancleBtn.setClickable(false);
    }

    /**
     * 检查收藏状态
     */
    @Override
    public void checkArticleIsCollected(boolean hasCollected) {
        // Re-enables the buttons and shows the one matching the server state. opType 1 means the
        // next tap removes the favourite.
        collectBtn.setClickable(true);
        collectCancleBtn.setClickable(true);
        if (hasCollected) {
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
     * 展示收藏结果
     */
    @Override
    public void handleCollectResult(String result) {
        // Only the string "true" counts as success and flips the state. Any other or blank result
        // shows an error toast. The busy flag is cleared in every case.
        if (!StringUtils.isBlank(result)) {
            if ("true".equals(result)) {
                EventSubmitUtil.getInstance(readApp).submitArticleFavoriteEvent(seeLiving.fileId + "", fullNodeName);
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
        } else {
            ToastUtils.showShort(mContext, "收藏接口异常");
        }
        isLoadingCollect = false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String message) {

    }
}
