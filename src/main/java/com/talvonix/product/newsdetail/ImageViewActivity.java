/*
 * Shows a news image gallery full screen in a swipeable pager, with the current image's caption
 * and page counter, a bottom bar for comments, likes, sharing and favourites, and a popup with
 * more actions. Gallery data arrives in one of two ways. A sticky DetailMessageEvent, delivered
 * when initView registers with EventBus, can supply an image list that initData converts;
 * otherwise initData fetches the article from the server and uses its first image group. Both
 * paths fill imagearrayEntity, which the inner pager adapter reads, adding one extra
 * recommendation page after the images. Favourite state goes through NewsDetailPresenter, which
 * answers through the ICollectView callbacks; likes, comment counts and image saving use their own
 * asynchronous callbacks.
 */
package com.talvonix.product.newsdetail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.google.gson.Gson;
import com.talvonix.product.R;
import com.talvonix.product.util.ResultUtil;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.base.CommentBaseActivity;
import com.talvonix.product.comment.presenter.CommitCommentPresenterIml;
import com.talvonix.product.comment.ui.CommentActivity;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.ui.NewLoginActivity2;
import com.talvonix.product.newsdetail.bean.DetailResponse;
import com.talvonix.product.newsdetail.bean.NewsDetailResponse;
import com.talvonix.product.newsdetail.fragments.ImageRecommendViewerFragment;
import com.talvonix.product.newsdetail.fragments.ImageViewerFragment;
import com.talvonix.product.newsdetail.model.CollectProviderManager;
import com.talvonix.product.newsdetail.model.DetailMessageEvent;
import com.talvonix.product.newsdetail.model.DownLoadImageService;
import com.talvonix.product.newsdetail.model.NewsDetailService;
import com.talvonix.product.newsdetail.model.PriseProviderManager;
import com.talvonix.product.newsdetail.p.NewsDetailPresenter;
import com.talvonix.product.newsdetail.v.ICollectView;
import com.talvonix.product.provider.PriseProvider;
import com.talvonix.product.sharesdk.ShareSDKUtils;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.EventSubmitUtil;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.XY5EventSubmitUtil;
import com.talvonix.product.welcome.beans.ConfigResponse;
import com.talvonix.product.widget.HackyViewPager;

import java.io.Serializable;
import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Implements OnPageChangeListener to keep captions and counters in step with the pager, and
 * ICollectView to receive the presenter's favourite results.
 */
public class ImageViewActivity extends CommentBaseActivity implements ViewPager.OnPageChangeListener, ICollectView {
    @Bind(R.id.imageview_contair)
    FrameLayout contair;
    @Bind(R.id.layout_error)
    View layoutError;
    @Bind(R.id.image_viewpager)
    HackyViewPager imageViewpager;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.tv_page_header)
    TextView tvPageHeade;
    @Bind(R.id.image_view_bottom)
    LinearLayout bottomLinearLayout;
    @Bind(R.id.image_view_bottom2)
    RelativeLayout bottomLinearLayout2;
    @Bind(R.id.tv_img_detail_title)
    TextView tvImgDetailTitle;
    @Bind(R.id.tv_img_detail_content)
    TextView tvImgDetailContent;
    @Bind(R.id.text_image_scrollview)
    ScrollView textImageScrollview;

    @Bind(R.id.ll_detail_bottom)
    LinearLayout llDetailBottom;
    @Bind(R.id.lldetail_back)
    LinearLayout llDetailBack;
    @Bind(R.id.img_btn_comment_publish)
    View imgBtnCommentPublish;
    @Bind(R.id.img_btn_detail_speak)
    View imgBtnCommentSpeak;
    @Bind(R.id.img_btn_commont_viewer)
    View imgBtnCommontViewer;
    @Bind(R.id.img_detail_praise)
    View imgDetailPraise;
    @Bind(R.id.img_detail_praise_cancle)
    View imgDetailPraiseCancle;
    @Bind(R.id.tv_detail_praise_num)
    TextView tvDetailPraiseNum;
    @Bind(R.id.img_btn_detail_share)
    View imgBtnDetailShare;
    @Bind(R.id.img_btn_detail_collect)
    View imgBtnDetailCollect;
    @Bind(R.id.img_btn_detail_collect_cancle)
    View imgBtnDetailCollectCancle;
    @Bind(R.id.lldetail_more)
    LinearLayout topMore;
    @Bind(R.id.imageview_chose_firstnum)
    TextView firstNum;
    @Bind(R.id.imageview_chose_secondtnum)
    TextView secondNum;
    @Bind(R.id.imageview_chose_firstnum2)
    TextView firstNum2;
    @Bind(R.id.imageview_chose_secondtnum2)
    TextView secondNum2;
    @Bind(R.id.save_img_btn)
    TextView saveImgBtn;
    @Bind(R.id.tv_detailed_comment_num)
    TextView commentNumText;
    @Bind(R.id.comment_list_layout)
    View comment_list_layout;
    @Bind(R.id.collect_layout)
    View collect_layout;
    //图集简介
    @Bind(R.id.tv_img_detail_title1)
    TextView commentNumText2;
    @Bind(R.id.tv_img_detail_title2)
    TextView commentNumText3;
    /**
     * Recreated on every initViewPage or initViewPageNewDetail call. flingToLeft reads its count,
     * so it stays null until a pager has been built.
     */
    private ImageFragmentPagerAdapter imageFragmentPagerAdapter;
    /**
     * Held in a field so each popup item listener can dismiss the popup that showPopWindow created
     * last.
     */
    private PopupWindow ImageDetailPopup;
    private String TAG = "ImageViewActivity";
    /**
     * Flipped on each setButtonBarInvisible call and used there to choose between hiding and
     * showing.
     */
    private boolean isButtonBarVisible = true;
    /**
     * Loaded from the local liked-news store and set to true after a successful like. dealPrise
     * refuses to send while it is true.
     */
    private boolean isPrised = false;
    /**
     * Set only by the sticky event. When true, initData converts detailImgBeanArray instead of
     * calling the server.
     */
    private boolean isNewDetail = false;
    private int newDetailImgCurrentPosition = 0;
    /**
     * NewsDetail and callUpPrise hold the pending requests. Their callbacks check for null, and
     * onDestroy cancels and nulls them, so results that arrive late skip all view work.
     */
    private Call NewsDetail, callUpPrise;
    private DetailResponse detailResponse;
    private SharedPreferences readerMsg;
    private int newsID;
    private String fullNodeName;
    private String newDetailTitle;
    private ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> detailImgBeanArray;
    private ArrayList<DetailResponse.ImagesEntity.ImagearrayEntity> imagearrayEntity;
    private int columnID;
    /**
     * The like count passed in the extras. It is shown increased by one when the local store
     * already has this news id.
     */
    private int countPraise;
    private NewsDetailPresenter presenter;
    private Window window;
    private WindowManager.LayoutParams lp;

    /**
     * Stays empty until a share fills it with the first image's URL. After that it is also sent in
     * the comment bundles.
     */
    private String imageUrl = "";

    private boolean hiddenButton;
    /**
     * Comes from the sticky event. It is passed to the comment-count request and to the comment
     * screens.
     */
    private int source = 0;
    private int commentNum = 0;
    /**
     * isCollect mirrors the favourite button currently shown. opType is sent with every
     * handleCollect request and is kept at 1 while collected and 0 otherwise, so the same request
     * toggles the state.
     */
    private boolean isCollect = false;
    private boolean isNowCollected = false;
    private String content;

    /**
     * Content type sent to the collect presenter and the comment screens. The sticky event can
     * replace it.
     */
    private String type = "0";
    private int opType = 0;
    /**
     * "0" is the value before any account is read. The collect handlers reload the account while
     * they still see it.
     */
    private String userId = "0";
    private String userName = "";

    /**
     * Set while a collect request is in flight. handleCollectResult clears it, and both collect
     * entry points refuse a second request until then.
     */
    private boolean isLoadingCollect = false;
    /**
     * Overlay that initView creates and setNightMode passes to the application's night-mode
     * methods.
     */
    private View maskView;
    /**
     * Read from the site's discuss config. When it is non-blank, initView uses it to decide which
     * comment controls are visible.
     */
    private String auditType = "";
    private boolean showAnonymous = false;

    /**
     * requestWindowFeature only takes effect before content is added, so both window calls come
     * ahead of super.onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.image_view_activity;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            columnID = extras.getInt("column_id");
            newsID = extras.getInt("news_id");

            fullNodeName = extras.getString("fullNodeName");
            countPraise = extras.getInt("countPraise");
            hiddenButton = extras.getBoolean("hiddenButton");
            content = extras.getString("content");
        }
    }

    @Override
    protected void getCommentBundleExtras(Bundle extras) {

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return "图集";
    }


    /**
     * Single handler for every view listed in the annotation. It dispatches on the view id, and
     * each case either navigates, reloads or starts an asynchronous request.
     */
    @OnClick({R.id.img_btn_comment_publish, R.id.img_btn_detail_speak, R.id.img_btn_commont_viewer,
            R.id.img_detail_praise, R.id.img_detail_praise_cancle, R.id.img_btn_detail_share,
            R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle,
            R.id.lldetail_more, R.id.lldetail_back,
            R.id.layout_error,
            R.id.save_img_btn,

    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_btn_commont_viewer://查看评论列表
                gotoCommentActivity(false);
                break;

            // Both input buttons open the comment sheet. When anonymous comments are allowed the
            // account check is skipped; otherwise a missing account gives a login toast and opens
            // the login screen.
            case R.id.img_btn_detail_speak://弹出输入法，isInput= true,
            case R.id.img_btn_comment_publish://弹出输入法，isInput= true,
                // Refreshes the base-class account field. The collect branch below also relies on
                // this field.
                account = getAccountInfo();
                if(showAnonymous) {//允许匿名评论
                    // Hands this article's id, title and source to the base class through
                    // setCommitBundle before the sheet is shown.
                    initCommentBundle();
                    showCommentComit(false);
                    mMyBottomSheetDialog.show();
                }else{
                    if (account != null) {
                        initCommentBundle();
                        showCommentComit(false);
                        mMyBottomSheetDialog.show();
                    } else {
                        ToastUtils.showShort(mContext, "请先登录");
                        startActivity(new Intent(mContext, NewLoginActivity2.class));
                    }
                }

                break;

            case R.id.img_btn_detail_share:
                shareShow();
                break;

            case R.id.img_detail_praise://点赞
                dealPrise();
                break;

            case R.id.lldetail_back:
                finish();
                break;
            case R.id.lldetail_more:
                showPopWindow(contair);
                break;
            // Works as a retry. initData refetches or reconverts the images and refreshes every
            // status view.
            case R.id.layout_error:
                initData();
                break;
            case R.id.save_img_btn:
                saveImg();
                break;
            //收藏
            case R.id.img_btn_detail_collect_cancle://取消收藏
            case R.id.img_btn_detail_collect://收藏

                // Taps that come too quickly after the previous one are dropped before the login
                // and in-flight checks are reached.
                if (ColumnUtils.isFastClick()) {
                    return;
                }

                if (ReaderApplication.isLogins) {//已登录
                    //云中数据
                    if (!isLoadingCollect) {
                        // userId still being "0" means initView found no member. The account is
                        // read again here to obtain the uid.
                        if (account == null || "0".equals(userId)) {
                            account = getAccountInfo();
                            userId = account.getMember().getUid();
                        }
                        isLoadingCollect = true;
                        // opType tells the presenter whether to add or remove the favourite. The
                        // answer arrives in handleCollectResult, which also clears
                        // isLoadingCollect.
                        presenter.handleCollect(readApp.collectServer, userId, ReaderApplication.siteid,
                                type, newsID, opType, detailResponse.getColumnIcon());

                    } else {
                        ToastUtils.showShort(mContext, "正在处理请稍后");
                    }
                } else {//未登录
                    Intent intent = new Intent(mContext, NewLoginActivity2.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Uses the same keys as gotoCommentActivity, with isInput fixed to true. The bundle goes to
     * the base class instead of into an intent. newDetailTitle stays null until a detail response
     * or the event sets it.
     */
    private void initCommentBundle() {
        Bundle extras = new Bundle();

        extras.putBoolean("isInput", true);
        extras.putInt("newsid", newsID);
        extras.putInt("source", source);
        extras.putInt("type", 0);
        extras.putString("imageUrl", imageUrl);
        extras.putString("title", newDetailTitle);
        extras.putString("fullNodeName", fullNodeName);
        setCommitBundle(extras);
    }

    /**
     * Opens the comment list screen. It is reached from the comment-viewer button and from a left
     * fling on the last pager page.
     */
    private void gotoCommentActivity(boolean isInput) {
        Intent noPicIntent = new Intent(mContext, CommentActivity.class);
        Bundle extras2 = new Bundle();
        extras2.putBoolean("isInput", isInput);
        extras2.putInt("newsid", newsID);
        extras2.putInt("source", source);
        extras2.putInt("type", 0);
        extras2.putString("imageUrl", imageUrl);
        extras2.putString("title", newDetailTitle);
        extras2.putString("fullNodeName", fullNodeName);
        noPicIntent.putExtras(extras2);
        startActivity(noPicIntent);
    }

    /**
     * The download callbacks run on the worker thread that saveImg starts. They post a what code
     * here, and this handler, created with the activity on the main thread, shows the matching
     * toast there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_VISIBLE: {
                    ToastUtils.showShort(mContext, "下载完成");
                    break;
                }
                case MSG_ERROR: {
                    ToastUtils.showShort(mContext, "下载失败");
                    break;
                }
                case MSG_EXISTS: {
                    ToastUtils.showShort(mContext, "图片已存在");
                    break;
                }
            }
        }
    };


    /**
     * The what codes for download success, download failure and file already present.
     */
    private final int MSG_VISIBLE = 0;
    private final int MSG_ERROR = 1;
    private final int MSG_EXISTS = 2;

    /**
     * Downloads the image at the pager's current index. Before any data has loaded,
     * imagearrayEntity is null and nothing happens.
     */
    private void saveImg() {
        //保存图片
        if (imagearrayEntity == null) {
            return;
        }
        DownLoadImageService service = new DownLoadImageService(getApplicationContext(),
                imagearrayEntity.get(imageViewpager.getCurrentItem()).getImageUrl(),
                new DownLoadImageService.ImageDownLoadCallBack() {
                    @Override
                    public void onDownLoadSuccess(Bitmap bitmap) {
                        Message msg = handler.obtainMessage();
                        msg.what = MSG_VISIBLE;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onDownLoadFailed() {
                        Message msg = handler.obtainMessage();
                        msg.what = MSG_ERROR;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void fileExists() {
                        Message msg = handler.obtainMessage();
                        msg.what = MSG_EXISTS;
                        handler.sendMessage(msg);
                    }

                });
        // DownLoadImageService is run on a new thread of its own, one per tap. Its result comes
        // back only through the handler messages.
        new Thread(service).start();


    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        // Registering while a sticky DetailMessageEvent is pending delivers it at once to
        // getNewDetailImgData. That sets isNewDetail and the image data that initData reads.
        EventBus.getDefault().register(this);
        window = getWindow();
        // The window and its attributes are cached here so that showPopWindow can dim the window
        // and restore it.
        lp = window.getAttributes();
        readerMsg = getSharedPreferences("readerMsg", MODE_PRIVATE);
        maskView = new View(this);
        maskView.setId(R.id.view_nightmode_mask);
        // A half-transparent black view used as the night-mode mask.
        maskView.setBackgroundColor(Color.argb(128, 0, 0, 0));
        if (readApp.isNight) {
            readApp.nightModeOn(this, maskView);
        }
        // hiddenButton comes from the extras. The auditType block below runs afterwards and can
        // set the publish button and comment list visible again, so that block takes precedence
        // for those two views.
        if (hiddenButton) {
            imgBtnCommentPublish.setVisibility(View.GONE);
            imgBtnCommentSpeak.setVisibility(View.GONE);
            comment_list_layout.setVisibility(View.GONE);
            collect_layout.setVisibility(View.GONE);
            imgBtnDetailShare.setVisibility(View.GONE);
        }

        // Built with the column and news ids read from the extras.
        presenter = new NewsDetailPresenter(columnID, newsID, false);
        commitCommentPresenterIml = new CommitCommentPresenterIml(this, readApp);
        presenter.setCollectView(this);
        account = getAccountInfo();
        // userId and userName stay at their defaults when there is no account or no member.
        if (account != null && account.getMember() != null) {
            userId = account.getMember().getUid();
            userName = account.getMember().getUserName();
        }
        if (readApp.siteConfig != null) {
            ConfigResponse.Discuss discuss = readApp.siteConfig.getDiscuss();
            if (discuss != null) {
                auditType = discuss.getAuditType();
                showAnonymous = discuss.isShowAnonymous();
            }
        }
        // A blank auditType leaves the comment controls untouched. Any value other than "2" shows
        // the publish button and comment list and hides the speak button. "2" makes all three
        // invisible while keeping their space.
        if (!StringUtils.isBlank(auditType)) {
            if (!auditType.equals("2")) {
                imgBtnCommentPublish.setVisibility(View.VISIBLE);
                imgBtnCommentSpeak.setVisibility(View.GONE);
                comment_list_layout.setVisibility(View.VISIBLE);
            } else {
                imgBtnCommentPublish.setVisibility(View.INVISIBLE);
                imgBtnCommentSpeak.setVisibility(View.INVISIBLE);
                comment_list_layout.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    protected void initData() {
        Log.i(TAG_LOG, TAG_LOG + "-getNewDetailImgData-initData" + isNewDetail);
        if (!isNewDetail) {
            // The returned Call is kept in NewsDetail. The callbacks test it so they do nothing
            // once onDestroy has nulled it.
            NewsDetail = NewsDetailService.getInstance().getNewsDetail(readApp.columnServer, columnID,
                    newsID, new CallBackListener<String>() {
                        @Override
                        public void onStart() {
                            setProgressVisible(View.VISIBLE);
                            llDetailBottom.setVisibility(View.GONE);
                        }

                        @Override
                        public void onSuccess(String result) {
                            if (NewsDetail != null) {
                                detailResponse = DetailResponse.objectFromData(ResultUtil.getData(result));
                                // Only the first image group is used. A missing or empty group
                                // shows the error layout, whose tap calls initData again.
                                if (detailResponse != null && detailResponse.getImages() != null && detailResponse.getImages().size() > 0
                                        && detailResponse.getImages().get(0).getImagearray() != null
                                        && detailResponse.getImages().get(0).getImagearray().size() > 0) {
                                    imagearrayEntity = (ArrayList<DetailResponse.ImagesEntity.ImagearrayEntity>) detailResponse.getImages().get(0).getImagearray();
                                    initViewPage(0);
                                    setProgressVisible(View.GONE);
                                    layoutError.setVisibility(View.GONE);
                                    llDetailBottom.setVisibility(View.VISIBLE);
                                } else {
                                    layoutError.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onFail(String result) {
                            if (NewsDetail != null) {
                                setProgressVisible(View.GONE);
                                layoutError.setVisibility(View.VISIBLE);
                            }
                        }

                    });
        } else {//新详情页来的数据，需要转换
            // On the event path the images are already present, so the loading bar is hidden and
            // no request is made.
            setProgressVisible(View.GONE);
            imagearrayEntity = new ArrayList<>();
            for (int i = 0; i < detailImgBeanArray.size(); i++) {
                NewsDetailResponse.ImagesBean.ImagearrayBean imagesBean = detailImgBeanArray.get(i);
                Log.i(TAG_LOG, TAG_LOG + "-detail-img-" + new Gson().toJson(imagesBean));
                DetailResponse.ImagesEntity.ImagearrayEntity enty = new DetailResponse.ImagesEntity.ImagearrayEntity();
                String imageUrl = detailImgBeanArray.get(i).imageUrl;
                String summary = detailImgBeanArray.get(i).summary;

                // An entry without a URL is still added, empty, so the indices stay aligned with
                // detailImgBeanArray and the event's position. For example, beans [a, "", c] give
                // three entities and position 2 still shows c. A summary is copied only together
                // with a non-empty URL.
                if (imageUrl != null && !imageUrl.equals("")) {
                    enty.setImageUrl(imageUrl);
                    if (summary != null && !summary.equals("")) {
                        enty.setSummary(summary);
                    }
                }

                imagearrayEntity.add(enty);
            }
            initViewPageNewDetail(newDetailImgCurrentPosition);
        }


        // These calls run on both paths without waiting for the server response. setIsCollect
        // first shows the local favourite state, and checkCollection then replaces it when the
        // presenter calls checkArticleIsCollected.
        setIsCollect();
        setIsPriseAndPriseNum();
        setNewsCommentNum();
        setCollectButtonBg();
    }

    private void setCollectButtonBg() {
        // Asks the presenter for this article's favourite state on the server for the current
        // userId and type.
        presenter.checkCollection(readApp.collectServer, userId, newsID, ReaderApplication.siteid, type);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getNewDetailImgData(DetailMessageEvent msgEvent) {
        Log.i(TAG_LOG, TAG_LOG + "-getNewDetailImgData-" + msgEvent.isNewDetail);
        newsID = msgEvent.getNewsID();
        isNewDetail = msgEvent.isNewDetail();
        newDetailTitle = msgEvent.getNewDetailTitle();
        newDetailImgCurrentPosition = msgEvent.getCurrentPosition();
        detailImgBeanArray = msgEvent.getDetailImgBeanArray();
        source = msgEvent.source;
        detailResponse = msgEvent.detailResponse;
        type = msgEvent.type;
        // The count is requested here with the event's source, and requested again when initData
        // runs.
        setNewsCommentNum();
        EventBus.getDefault().removeStickyEvent(msgEvent);
    }

    private void initViewPage(int currentPosition) {
        // Used on the server path. The offscreen limit equals the image count, so every image page
        // is kept once created. For example, 5 images give a limit of 5 and an adapter count of 6.
        imageFragmentPagerAdapter = new ImageFragmentPagerAdapter();
        imageViewpager.setAdapter(imageFragmentPagerAdapter);
        imageViewpager.setOffscreenPageLimit(imagearrayEntity.size());
        imageViewpager.addOnPageChangeListener(this);
        imageViewpager.setCurrentItem(currentPosition);

        tvImgDetailTitle.setText(detailResponse.getTitle());
        newDetailTitle = detailResponse.getTitle();
        // The caption always starts from the first image. The only caller passes position 0.
        tvImgDetailContent.setText(imagearrayEntity.get(0).getSummary());

        commentNumText2.setText(content);
        commentNumText3.setText(detailResponse.getAttAbstract());


        // Both counters show a one-based position and the total. Position 0 of 5 images displays
        // "1" and "/5".
        firstNum.setText(String.valueOf(currentPosition + 1));
        secondNum.setText("/" + imagearrayEntity.size());
        firstNum2.setText(String.valueOf(currentPosition + 1));
        secondNum2.setText("/" + imagearrayEntity.size());
    }

    private void initViewPageNewDetail(int currentPosition) {
        // Event-path version of initViewPage. It starts at the event's position and takes the
        // title from the event. detailImgBeanArray and imagearrayEntity have the same size, so
        // either list gives the same offscreen limit.
        imageFragmentPagerAdapter = new ImageFragmentPagerAdapter();
        imageViewpager.setAdapter(imageFragmentPagerAdapter);
        imageViewpager.setOffscreenPageLimit(detailImgBeanArray.size());
        imageViewpager.addOnPageChangeListener(this);
        imageViewpager.setCurrentItem(currentPosition);

        tvImgDetailTitle.setText(newDetailTitle);
        // The caption matches the starting image. Position 3 shows the summary of the fourth
        // entity.
        tvImgDetailContent.setText(imagearrayEntity.get(currentPosition).getSummary());


        firstNum.setText(String.valueOf(currentPosition + 1));
        secondNum.setText("/" + imagearrayEntity.size());
        firstNum2.setText(String.valueOf(currentPosition + 1));
        secondNum2.setText("/" + imagearrayEntity.size());
        commentNumText3.setText(detailResponse.getAttAbstract());
    }


    /**
     * 显示或隐藏loading
     *
     * @param visibility 选择对应view.VISIBLE or View.GONE
     */
    public void setProgressVisible(int visibility) {
        // Callers pass View.VISIBLE or View.GONE. The server callbacks use it to show loading and
        // hide it on completion or failure.
        contentInitProgressbar.setVisibility(visibility);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void prepareToCollect() {
        imgBtnDetailCollect.setClickable(false);
        imgBtnDetailCollectCancle.setClickable(false);
    }

    @Override
    public void checkArticleIsCollected(boolean collected) {
        imgBtnDetailCollect.setClickable(true);
        imgBtnDetailCollectCancle.setClickable(true);
        if (collected) {
            isCollect = true;
            opType = 1;
            imgBtnDetailCollect.setVisibility(View.GONE);
            imgBtnDetailCollectCancle.setVisibility(View.VISIBLE);
        } else {
            isCollect = false;

            opType = 0;
            imgBtnDetailCollect.setVisibility(View.VISIBLE);
            imgBtnDetailCollectCancle.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleCollectResult(String s) {
        if (!StringUtils.isBlank(s) && "true".equals(s)) {
            if (isCollect) {//取消收藏
                EventSubmitUtil.getInstance(readApp).submitArticleFavoriteEvent("" + newsID, fullNodeName);
                ToastUtils.showShort(mContext, "已从我的收藏中移除");
                imgBtnDetailCollect.setVisibility(View.VISIBLE);
                imgBtnDetailCollectCancle.setVisibility(View.GONE);
                isCollect = false;
                opType = 0;
            } else {//收藏
                ToastUtils.showShort(mContext, "收藏成功");
                imgBtnDetailCollect.setVisibility(View.GONE);
                imgBtnDetailCollectCancle.setVisibility(View.VISIBLE);
                isCollect = true;
                opType = 1;
            }
        } else {
            ToastUtils.showShort(mContext, "收藏接口异常");
        }
        isLoadingCollect = false;
    }


    /**
     * When imageUrl is still empty, the first image's URL is stored in it for the share picture.
     * Because the field keeps that value, later comment bundles carry it too. Nothing is shared
     * while detailResponse is null.
     */
    public void shareShow() {
        if (imageUrl == null || imageUrl.length() <= 0) {
            if (detailResponse != null && detailResponse.getImages() != null &&
                    detailResponse.getImages().size() > 0) {
                if (detailResponse.getImages().get(0).getImagearray() != null && detailResponse.getImages().get(0).getImagearray().size() > 0) {
                    imageUrl = detailResponse.getImages().get(0).getImagearray().get(0).getImageUrl();
                }
            }
        }
        if (detailResponse != null) {
            EventSubmitUtil.getInstance(readApp).submitArticleShareEvent("" + newsID, fullNodeName);
            XY5EventSubmitUtil.getInstance(readApp).submitArticleShareEvent("" + newsID, fullNodeName);
            // The link joins readApp.articleShare, the news id and readApp.marqueenDataColumnId
            // with slashes, then appends "?site" directly followed by the site id.
            ShareSDKUtils.getInstance(this).showShare(detailResponse.getTitle(), detailResponse.getTitle(),
                    "", imageUrl, readApp.articleShare + "/" + newsID + "/" + readApp.marqueenDataColumnId + "?site" + ReaderApplication.siteid);
        }
    }

    /**
     * Variant for a single platform, used by the popup's share items. It passes the article
     * content as the text, leaves the column id out of the link, passes platform, and catches any
     * exception from the event or share calls.
     */
    public void shareShow(String platform) {
        if (imageUrl == null || imageUrl.length() <= 0) {
            if (detailResponse != null && detailResponse.getImages() != null &&
                    detailResponse.getImages().size() > 0) {
                if (detailResponse.getImages().get(0).getImagearray() != null && detailResponse.getImages().get(0).getImagearray().size() > 0) {
                    imageUrl = detailResponse.getImages().get(0).getImagearray().get(0).getImageUrl();
                }
            }
        }
        if (detailResponse != null) {
            try {
                EventSubmitUtil.getInstance(readApp).submitArticleShareEvent("" + newsID, fullNodeName);
                XY5EventSubmitUtil.getInstance(readApp).submitArticleShareEvent("" + newsID, fullNodeName);
                ShareSDKUtils.getInstance(this).showShare(detailResponse.getTitle(), detailResponse.getContent(),
                        "", imageUrl, readApp.articleShare + "/" + newsID + "?site" + ReaderApplication.siteid, platform);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Position equal to the image count is the extra recommendation page. It shows the header and
     * hides both bars and the more button. Any other position updates the caption and both
     * counters; for example, position 2 of 5 gives "3" and "/5".
     */
    @Override
    public void onPageSelected(int position) {

        Log.d("getCurrentItem", "= " + imageViewpager.getCurrentItem());

        if (position == imagearrayEntity.size()) {
            tvPageHeade.setText("推荐图集");
            tvPageHeade.setVisibility(View.VISIBLE);
            bottomLinearLayout.setVisibility(View.GONE);
            bottomLinearLayout2.setVisibility(View.GONE);
            topMore.setVisibility(View.GONE);
        } else {
            bottomLinearLayout.setVisibility(View.VISIBLE);
            bottomLinearLayout2.setVisibility(View.VISIBLE);
            topMore.setVisibility(View.VISIBLE);
            tvPageHeade.setVisibility(View.GONE);
            tvImgDetailContent.setText(imagearrayEntity.get(position).getSummary());

            firstNum.setText(String.valueOf(position + 1));
            secondNum.setText("/" + imagearrayEntity.size());
            firstNum2.setText(String.valueOf(position + 1));
            secondNum2.setText("/" + imagearrayEntity.size());
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Hides or shows the caption scroll view and the bottom bar together. INVISIBLE keeps their
     * layout space.
     */
    public void setButtonBarInvisible() {
        if (isButtonBarVisible) {
            textImageScrollview.setVisibility(View.INVISIBLE);
            llDetailBottom.setVisibility(View.INVISIBLE);
            isButtonBarVisible = false;
        } else {
            textImageScrollview.setVisibility(View.VISIBLE);
            llDetailBottom.setVisibility(View.VISIBLE);
            isButtonBarVisible = true;
        }
    }


    /**
     * The like state comes only from the local store. The shown number is the extras count plus
     * one when liked; for example, countPraise 7 with a stored like displays "8".
     */
    private void setIsPriseAndPriseNum() {

        isPrised = PriseProviderManager.getInstance().selectOneNews("" + newsID);
        showPriseBtn(isPrised);
        if (isPrised) {
            tvDetailPraiseNum.setText("" + (countPraise + 1));
        } else {
            tvDetailPraiseNum.setText("" + (countPraise));
        }

    }

    private void setIsCollect() {
        // Shows the locally stored favourite state until the server check answers.
        showCollectBtn(CollectProviderManager.getInstance().selectOneNews("" + newsID));
    }

    public void showPriseBtn(boolean isPrised) {
        imgDetailPraise.setVisibility(isPrised ? View.GONE : View.VISIBLE);
        imgDetailPraiseCancle.setVisibility(isPrised ? View.VISIBLE : View.GONE);
    }

    public void showCollectBtn(boolean isCollect) {
        imgBtnDetailCollect.setVisibility(isCollect ? View.GONE : View.VISIBLE);
        imgBtnDetailCollectCancle.setVisibility(isCollect ? View.VISIBLE : View.GONE);
    }


    /**
     * Sends a like only when none is recorded, using uid "0" when logged out. A result of exactly
     * "true" stores the news id in PriseProvider, so setIsPriseAndPriseNum sees it next time, then
     * raises countPraise and recolours the number. Callbacks do nothing once onDestroy has nulled
     * callUpPrise.
     */
    private void dealPrise() {

        if (!isPrised) {
            Account account = getAccountInfo();
            Log.i(TAG_LOG, TAG_LOG + "-account-" + new Gson().toJson(account));

            callUpPrise = NewsDetailService.getInstance().updataPrise(account != null ? account.getMember().getUid() : "0", "" + newsID, new CallBackListener<String>() {
                @Override
                public void onSuccess(String result) {
                    if (callUpPrise != null) {
                        Log.i(TAG_LOG, TAG_LOG + "-dealPrise-onSuccess:" + result);
                        if (result != null && result.equals("true")) {
                            Uri uri = PriseProvider.CONTENT_URI;
                            ContentValues values = new ContentValues();
                            values.put("PRISED_NEWSID", newsID);
                            getContentResolver().insert(uri, values);
                            isPrised = true;
                            showPriseBtn(isPrised);
                            countPraise++;
                            tvDetailPraiseNum.setTextColor(getResources().getColor(R.color.light_green));
                            tvDetailPraiseNum.setText("" + countPraise);
                            ToastUtils.showShort(mContext, getResources().getString(R.string.prise_sucess));
                        } else {
                            ToastUtils.showShort(mContext, getResources().getString(R.string.prise_failed));
                        }
                    }
                }

                @Override
                public void onFail(String error) {
                    if (callUpPrise != null) {
                        Log.i(TAG_LOG, TAG_LOG + "-dealPrise-onFail:" + error);
                        ToastUtils.showShort(mContext, getResources().getString(R.string.prise_failed));
                    }
                }

                @Override
                public void onStart() {

                }
            });
        } else {
            ToastUtils.showShort(mContext, "您已经点过赞了");
        }
    }

    private void dealCollect(boolean isSave) {
        if (isSave) {
            if (imageUrl == null || imageUrl.length() <= 0) {
                if (detailResponse != null && detailResponse.getImages() != null &&
                        detailResponse.getImages().size() > 0) {
                    if (detailResponse.getImages().get(0).getImagearray() != null
                            && detailResponse.getImages().get(0).getImagearray().size() > 0) {
                        imageUrl = detailResponse.getImages().get(0).getImagearray().get(0).getImageUrl();
                    }
                }
            }
            boolean colectable;
            if (detailResponse != null) {
                colectable = CollectProviderManager.getInstance().saveNews(detailResponse.getTitle(),
                        imageUrl, detailResponse.getFileId(), "" + columnID, "1");
            } else {
                colectable = CollectProviderManager.getInstance().saveNews(newDetailTitle,
                        imageUrl, "" + newsID, "" + columnID, "1");
            }
            EventSubmitUtil.getInstance(readApp).submitArticleFavoriteEvent("" + newsID, fullNodeName);
            showCollectBtn(colectable);
            ToastUtils.showShort(mContext, colectable ? "收藏成功" : "收藏失败");
        } else {
            boolean deletable = CollectProviderManager.getInstance().deleteNews("" + newsID);
            showCollectBtn(!deletable);
            ToastUtils.showShort(mContext, "取消收藏");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (NewsDetail != null) {
            NewsDetail.cancel();
            NewsDetail = null;
        }
        EventBus.getDefault().unregister(this);
        if (callUpPrise != null) {
            callUpPrise.cancel();
            callUpPrise = null;
        }
    }

    @Override
    public boolean flingToLeft(float velocityX, float velocityY) {
        if (ColumnUtils.isFastClick()) {
            return true;
        }
        Log.d("flingToLeft", "= " + imageViewpager.getCurrentItem());
        if (imagearrayEntity != null && imageFragmentPagerAdapter.getCount() - 1 == imageViewpager.getCurrentItem()) {
            gotoCommentActivity(false);
            return true;
        }
        return false;
    }

    @Override
    public boolean flingToRight(float velocityX, float velocityY) {
        Log.d("flingToLeft", "= " + imageViewpager.getCurrentItem());
        if (imageViewpager.getCurrentItem() == 0) {
            finish();
            // 参数一为跳入动画，参数二为跳出动画
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
            return true;
        }
        return false;
    }

    @Override
    public boolean flingToTop(float velocityX, float velocityY) {
        if (imagearrayEntity != null && imageViewpager.getCurrentItem() == imagearrayEntity.size())
            return false;
        if (inRangeOfView(textImageScrollview, velocityX, velocityY)) {
            return false;
        }
        finish();
        // 参数一为跳入动画，参数二为跳出动画
        overridePendingTransition(R.anim.dont_move, R.anim.top_out);
        return true;
    }

    @Override
    public boolean flingToBottom(float velocityX, float velocityY) {
        if (imagearrayEntity != null && imageViewpager.getCurrentItem() == imagearrayEntity.size())
            return false;
        if (inRangeOfView(textImageScrollview, velocityX, velocityY)) {
            return false;
        }
        finish();
        // 参数一为跳入动画，参数二为跳出动画
        overridePendingTransition(R.anim.dont_move, R.anim.bottom_out);
        return true;
    }

    /**
     * Hit test of a point against the view's on-screen rectangle, edges included. For a view at
     * (0,1500) sized 1080x400, the point (500,1600) gives true and (500,1400) gives false.
     */
    private boolean inRangeOfView(View view, float rawX, float rawY) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        if ((rawX < x) || (rawX > (x + view.getWidth())) || (rawY < y)
                || (rawY > (y + view.getHeight()))) {
            return false;
        }

        return true;
    }

    //评论
    public void setNewsCommentNum() {

        // A non-empty result is shown as-is, an empty result keeps the previous text, and a
        // failure shows "0".
        NewsDetailService.getInstance().
                getNewsCommentCount(readApp.columnServer, newsID, source, new CallBackListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (result != null && result.length() > 0) {
                            commentNumText.setText(result);
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        if (commentNumText != null)
                            commentNumText.setText("0");
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    /**
     * The parameter is only the anchor, contair from onClick, and it hides the maskView field
     * inside this method. Each call inflates a new popup with fresh listeners.
     */
    private void showPopWindow(View maskView) {
        View contentViewShare = View.inflate(mContext, R.layout.newsdetail_popwindow, null);

        //创建代表该窗口的宽，高。
        ImageDetailPopup = new PopupWindow(contentViewShare, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        //设置点击黑色区域是否可以消失。
        ImageDetailPopup.setOutsideTouchable(true);
        //设置点击手机的返回键是否会消失
        ImageDetailPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // The window is dimmed to 0.7 alpha while the popup is shown, and the dismiss listener
        // restores it to 1.
        lp.alpha = 0.7f;
        window.setAttributes(lp);

        ImageDetailPopup.setAnimationStyle(R.style.PopupAnimation);

        ImageDetailPopup.showAtLocation(maskView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        ImageDetailPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                window.setAttributes(lp);
            }
        });
        LinearLayout linearLayoutWc = (LinearLayout) contentViewShare.findViewById(R.id.popwindow_wechatmoments);
        LinearLayout linearLayoutWchat = (LinearLayout) contentViewShare.findViewById(R.id.popwindow_wechat);
        LinearLayout linearLayoutQQ = (LinearLayout) contentViewShare.findViewById(R.id.popwindow_qq);
        LinearLayout linearLayoutQzone = (LinearLayout) contentViewShare.findViewById(R.id.popwindow_qzone);
        LinearLayout linearLayoutWeibo = (LinearLayout) contentViewShare.findViewById(R.id.popwindow_sinaweibo);
        LinearLayout linearLayoutMore = (LinearLayout) contentViewShare.findViewById(R.id.popwindow_more_share);
        LinearLayout linearLayoutNight = (LinearLayout) contentViewShare.findViewById(R.id.popwindow_night);
        LinearLayout linearLayoutSize = (LinearLayout) contentViewShare.findViewById(R.id.popwindow_fontsize);
        // The font-size item is hidden and the save-image item is shown for galleries.
        linearLayoutSize.setVisibility(View.GONE);
        LinearLayout linearLayoutSaveImg = (LinearLayout) contentViewShare.findViewById(R.id.popwindow_save_img);
        linearLayoutSaveImg.setVisibility(View.VISIBLE);
        LinearLayout linearLayoutCopy = (LinearLayout) contentViewShare.findViewById(R.id.popwindow_copy_url);
        LinearLayout linearLayoutCollect = (LinearLayout) contentViewShare.findViewById(R.id.popwindow_collect);
        ImageView imageViewCollect = (ImageView) contentViewShare.findViewById(R.id.popwindow_collect_img);
        // The icon reflects isCollect at the moment the popup is built and does not change while
        // it is open.
        if (isCollect) {
            imageViewCollect.setImageResource(R.drawable.share_collect_cancle);
        } else {
            imageViewCollect.setImageResource(R.drawable.share_collect);
        }
        linearLayoutSaveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImg();
                ImageDetailPopup.dismiss();
            }
        });
        linearLayoutWc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShow(WechatMoments.NAME);
                ImageDetailPopup.dismiss();
            }
        });
        linearLayoutWchat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShow(Wechat.NAME);
                ImageDetailPopup.dismiss();
            }
        });
        linearLayoutQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShow(QQ.NAME);
                ImageDetailPopup.dismiss();
            }
        });
        linearLayoutQzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShow(QZone.NAME);
                ImageDetailPopup.dismiss();
            }
        });
        linearLayoutWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShow(SinaWeibo.NAME);
                ImageDetailPopup.dismiss();
            }
        });

        // Sends the title and share URL as plain text through the system chooser. This item leaves
        // the popup open.
        linearLayoutMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐式intent，由操作系统选择合适的服务
                Intent intent = new Intent(Intent.ACTION_SEND);
                if (detailResponse == null) {
                    return;
                }
                intent.putExtra(Intent.EXTRA_TEXT, detailResponse.getTitle() + "\n" + detailResponse.getShareUrl());
                intent.setType("text/plain"); // 分享发送的数据类型
                Intent chooser = Intent.createChooser(intent, "分享到"); // 目标应用选择对话框的标题
                startActivity(chooser);
            }
        });
        linearLayoutNight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNightMode();
                ImageDetailPopup.dismiss();
            }
        });
        linearLayoutSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageDetailPopup.dismiss();
            }
        });
        linearLayoutCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a loaded detail there is nothing to copy, so the popup just closes.
                if (detailResponse == null) {
                    ImageDetailPopup.dismiss();
                    return;
                }
                String totalContent = detailResponse.getTitle() + "\n" + detailResponse.getShareUrl();
                ClipboardManager systemService = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is the app name string, and the clip text is the title and share
                // URL on two lines.
                ClipData mClipData = ClipData.newPlainText(mContext.getString(R.string.app_name_plus), totalContent);
                systemService.setPrimaryClip(mClipData);
                Toast.makeText(mContext, "所选内容已成功复制到剪贴板", Toast.LENGTH_SHORT).show();
                ImageDetailPopup.dismiss();
            }
        });
        // Same collect flow as the bottom buttons, except that it sends an empty column icon and
        // has no fast-tap guard.
        linearLayoutCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //云中数据
                if (ReaderApplication.isLogins) {
                    if (!isLoadingCollect) {
                        if (account == null || "0".equals(userId)) {
                            account = getAccountInfo();
                            userId = account.getMember().getUid();
                        }
                        isLoadingCollect = true;
                        presenter.handleCollect(readApp.collectServer, userId, ReaderApplication.siteid,
                                type, newsID, opType, "");

                    } else {
                        ToastUtils.showShort(mContext, "正在处理请稍后");
                    }
                } else {//未登录
                    Intent intent = new Intent(mContext, NewLoginActivity2.class);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Chooses on or off from readApp.isNight and reuses the mask view created in initView.
     */
    private void setNightMode() {
        if (readApp.isNight) {
            readApp.nightModeOff(this, maskView);

        } else {
            readApp.nightModeOn(this, maskView);

        }

    }

    /**
     * Reads the activity's imagearrayEntity directly, so that list must be set before setAdapter.
     * The page count is one more than the image count.
     */
    private class ImageFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public ImageFragmentPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            // The images, then the recommended-galleries page at index imagearrayEntity.size().
            return imagearrayEntity.size() + 1;
        }

        @Override
        public Fragment getItem(int position) {
            // The recommendation page receives detailResponse.getRelated(). On the event path,
            // detailResponse is the one the event supplied.
            if (position == imagearrayEntity.size()) {
                ImageRecommendViewerFragment imageRecommendViewerFragment = new ImageRecommendViewerFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("related", (Serializable) detailResponse.getRelated());
                imageRecommendViewerFragment.setArguments(bundle);
                return imageRecommendViewerFragment;
            } else {
                ImageViewerFragment imageViewerFragment;
                imageViewerFragment = new ImageViewerFragment();
                Bundle bundle = new Bundle();

                // Each image page receives its own entity through putSerializable.
                bundle.putSerializable("imgEntity", imagearrayEntity.get(position));

                imageViewerFragment.setArguments(bundle);

                return imageViewerFragment;
            }
        }

        @Override
        public int getItemPosition(Object object) {

            // Fragments that are already added report POSITION_NONE, so a data-set change
            // recreates them instead of keeping old pages. All others get the default answer.
            if (((Fragment) object).isAdded()) {
                return POSITION_NONE;
            } else {
                return super.getItemPosition(object);
            }
        }
    }
}
