/*
 * Shows one video news item: a player at the top, and a list below it that holds the header text,
 * recommended videos and comments, plus a bottom bar for sharing, collecting and commenting.
 * getBundleExtras supplies the column and news ids, which initView passes into the presenters.
 * initData starts loading, and the DetailVideoView callbacks then fill one shared
 * VideoListAdapter, created by whichever callback arrives first. Collect state lives in isCollect
 * and opType, which checkArticleIsCollected and handleCollectResult set, while isLoadingCollect
 * blocks overlapping collect requests. reloadData clears the per-article state and reruns initView
 * and initData for another news id.
 */
package com.talvonix.product.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.base.CommentBaseActivity;
import com.talvonix.product.comment.bean.Comment;
import com.talvonix.product.comment.presenter.CommitCommentPresenterIml;
import com.talvonix.product.comment.ui.CommentActivity;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.digital.utils.ViewUtil;
import com.talvonix.product.memberCenter.ui.NewLoginActivity2;
import com.talvonix.product.newsdetail.adapter.VideoListAdapter;
import com.talvonix.product.newsdetail.bean.NewsDetailResponse;
import com.talvonix.product.newsdetail.bean.VideoRecommendBean;
import com.talvonix.product.newsdetail.model.CollectProviderManager;
import com.talvonix.product.newsdetail.model.NewsDetailService;
import com.talvonix.product.newsdetail.p.IVideoPresenter;
import com.talvonix.product.newsdetail.p.NewsDetailPresenter;
import com.talvonix.product.newsdetail.presenter.VideoPresenterImpl;
import com.talvonix.product.newsdetail.v.ICollectView;
import com.talvonix.product.newsdetail.view.DetailVideoView;
import com.talvonix.product.sharesdk.ShareSDKUtils;
import com.talvonix.product.util.DateUtils;
import com.talvonix.product.util.EventSubmitUtil;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.XY5EventSubmitUtil;
import com.talvonix.product.view.MyVideoPlayerView;
import com.talvonix.product.welcome.beans.ConfigResponse;
import com.talvonix.product.widget.ListViewOfNews;
import com.talvonix.product.widget.TypefaceTextView;

import java.util.List;

public class DetailVideoActivity extends CommentBaseActivity implements DetailVideoView, ICollectView {

    private static final String TAG = "DetailVideoActivity";
    @Bind(R.id.video_videoview)
    MyVideoPlayerView vVideoView;
    @Bind(R.id.video_progress)
    View mProgressView;
    @Bind(R.id.video_list)
    ListViewOfNews mListView;
    @Bind(R.id.content_view_audio)
    FrameLayout frame_audio;
    @Bind(R.id.layout_detail_bottom)
    public RelativeLayout layoutBottom;
    @Bind(R.id.img_btn_detail_share)
    public View shareBtn;
    @Bind(R.id.img_btn_detail_collect)
    public View collectBtn;
    @Bind(R.id.img_btn_detail_collect_cancle)
    public View collectCancleBtn;
    @Bind(R.id.img_btn_comment_publish)
    public View commontBtn;
    @Bind(R.id.img_btn_detail_speak)
    public View speakCommontBtn;
    @Bind(R.id.tv_detailed_comment_num)
    TypefaceTextView commentNumText;
    @Bind(R.id.comment_list_layout)
    LinearLayout commentListLayout;
    @Bind(R.id.img_btn_commont_viewer)
    View imgBtnCommontViewer;
    @Bind(R.id.tv_detail_praise_num)
    public TypefaceTextView praiseNumTV;
    @Bind(R.id.img_detail_praise)
    public View praiseBtn;
    @Bind(R.id.img_detail_praise_cancle)
    public View praiseCancleBtn;
    /**
     * Filled from the "column_id" and "news_id" extras; getInt yields 0 when a key is missing.
     */
    private int columnID;
    private int newsID;
    private String leftImageUrl;
    private String fullNodeName;
    private IVideoPresenter mPresenter;
    private VideoListAdapter adapter;
    private PowerManager pManager;
    private PowerManager.WakeLock mWakeLock;
    @Bind(R.id.video_detail_time)
    TextView time;
    @Bind(R.id.video_detail_title)
    TextView title;
    private boolean continuePlay;
    private NewsDetailPresenter presenter;
    /**
     * Stays "0" when no logged-in member is found and is sent as the user id in both collect
     * calls.
     */
    private String userId="0";
    private String userName;
    /**
     * 1 after the article is known to be collected and 0 otherwise; onClick passes it to
     * handleCollect.
     */
    private int opType=0;
    private boolean isCollect=false;
    private String type="0";
    /**
     * True from a collect click until handleCollectResult runs, so a second tap during that time
     * only shows a toast.
     */
    private boolean isLoadingCollect=false;
    private int commentNum;
    private NewsDetailResponse newsDetailResponse;
    /**
     * One-shot flag: setRecommendListData scrolls the list once when it is set, then clears it.
     */
    private boolean isFromList=false;
    @Bind(R.id.video_detail_read)
    TextView readCount;
    /**
     * Comes from the site's discuss config; the value "2" hides the comment entry points in
     * initView.
     */
    private String auditType="";
    private boolean showAnonymous = false;


    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_detailvideo;
    }

    @Override
    protected void initView() {
        // Both presenters are built from newsID and columnID, so the extras must be read first;
        // reloadData calls this again so the presenters are rebuilt with the new id.
        mPresenter = new VideoPresenterImpl(this, newsID, readApp,columnID);
        presenter=new NewsDetailPresenter(columnID,newsID,false,false);
        commitCommentPresenterIml = new CommitCommentPresenterIml(this, readApp);
        presenter.setCollectView(this);
        mListView.setDivider(null);
        vVideoView.setMode(22);
        vVideoView.setActivity(this);
        // When there is no account or member, userId keeps its previous value ("0" on first run)
        // and userName stays unset.
        account = getAccountInfo();
        if (account!=null&&account.getMember()!=null) {
            userId = account.getMember().getUid();
            userName=account.getMember().getUserName();
        }
        if (readApp.siteConfig!=null){
            ConfigResponse.Discuss discuss=readApp.siteConfig.getDiscuss();
            if (discuss!=null){
                auditType=discuss.getAuditType();
                showAnonymous = discuss.isShowAnonymous();
            }
        }
        // When auditType is blank, the three comment views keep the visibility the layout gives
        // them; INVISIBLE still keeps their space in the bar.
        if(!StringUtils.isBlank(auditType)){
            if (!auditType.equals("2")){
                commontBtn.setVisibility(View.VISIBLE);
                speakCommontBtn.setVisibility(View.VISIBLE);
                imgBtnCommontViewer.setVisibility(View.VISIBLE);
            }else{
                commontBtn.setVisibility(View.INVISIBLE);
                speakCommontBtn.setVisibility(View.INVISIBLE);
                imgBtnCommontViewer.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void initData() {
        // Starts the video presenter, then fetches the comment count and the collect state, each
        // of which reports back asynchronously through its own callback.
        mPresenter.start();
        setNewsCommentNum();
        setCollectButtonBg();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // With null extras every field keeps its default, so newsID and columnID stay 0.
        if (extras != null) {
            columnID = extras.getInt("column_id");
            newsID = extras.getInt("news_id");
            fullNodeName = extras.getString("fullNodeName");
            leftImageUrl=extras.getString("leftImageUrl");
            isFromList=extras.getBoolean("isFromList",false);
        }
    }

    @Override
    public void showLoading() {
        mProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mProgressView.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void showException(String msg) {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void loadVideo(String leftImageUrl) {
        vVideoView.setVideoURI(leftImageUrl);
    }

    @Override
    public void setRecommendListData(List<VideoRecommendBean> list) {
        // The adapter may already exist from setCommentListData or setDetailData, in which case
        // only the recommendation part is replaced.
        if (adapter==null) {
            adapter = new VideoListAdapter(this, list, null, this,"","");
            mListView.setAdapter(adapter);
        } else {
            adapter.setRecommendList(list);
            adapter.notifyDataSetChanged();
        }

        // Runs only on the first recommendation delivery after opening from a list: 5 items select
        // position 5 + 2 = 7, and clearing the flag stops later updates from scrolling.
        if (mListView!=null&&isFromList){
            isFromList=false;
            if (list!=null)
                mListView.setSelection(list.size()+2);
        }
    }


    @Override
    public void setCommentListData(List<Comment> list) {
        // Mirrors setRecommendListData, but fills only the comment part of the shared adapter.
        if (adapter==null) {
            adapter = new VideoListAdapter(this, null, list, this,"","");
            mListView.setAdapter(adapter);
        } else {
            adapter.setConnetnList(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setDetailData(NewsDetailResponse resp) {
        // The stored response is read later by shareShow, initCommentBundle, gotoCommentActivity
        // and collectOperator, which check it or assume it is present.
        newsDetailResponse=resp;
        title.setText(resp.title);
        String  publishTime = DateUtils.transRelativeTime(resp.publishtime);
        time.setText(publishTime);
        // Shows the click count followed by a fixed suffix, e.g. 120 becomes "120次播放".
        readCount.setText(resp.countClick+"次播放");
        // The body is stripped of HTML tags before the adapter shows it as plain header text.
        String content=com.talvonix.product.util.StringUtils.delHTMLTag(resp.content);
        if (adapter==null) {
            adapter = new VideoListAdapter(this, null, null, this,""+resp.attAbstract,content);
            mListView.setAdapter(adapter);
        } else {
            adapter.setHeaderInfo(""+resp.attAbstract,content);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void reloadData(int newsId,String imgUrl) {
        // Nulling the response and the adapter makes the next data callbacks build a fresh adapter
        // and keeps the old title out of shares; columnID is kept as it was.
        this.newsID=newsId;
        this.leftImageUrl=imgUrl;
        newsDetailResponse=null;
        adapter=null;
        vVideoView.pause();
        vVideoView.showLoading();
        initView();
        initData();
    }

    /**
     * 重写配置更改时调用的函数
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        // Reads the orientation from the current resources, which match newConfig after super
        // returns; any other orientation value leaves the window unchanged.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.d(TAG, "切换为横屏");
            vVideoView.toFullScreen();
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Sets the fullscreen flag on the window attributes and allows layout beyond the
            // screen limits; the portrait branch undoes both.
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.d(TAG, "切换为竖屏");
            vVideoView.toDefaultScreen();
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    protected void getCommentBundleExtras(Bundle savedInstanceState) {

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }
    @OnClick({R.id.img_btn_detail_collect,R.id.img_btn_detail_share,
            R.id.img_btn_detail_collect_cancle,R.id.img_btn_detail_speak,
            R.id.img_btn_comment_publish,R.id.lldetail_back,R.id.img_btn_commont_viewer})
    public void onClick(View view) {
        // Share, comment viewer and comment input are guarded by ViewUtil.isFastDoubleClick, while
        // collect is guarded by isLoadingCollect instead.
        switch (view.getId()) {
            case R.id.img_btn_commont_viewer:
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                gotoCommentActivity(false);
                break;
            case R.id.img_btn_detail_collect:
            case R.id.img_btn_detail_collect_cancle:
                // opType picks the operation for the presenter; isLoadingCollect is reset only in
                // handleCollectResult.
                if (!isLoadingCollect) {
                    isLoadingCollect=true;
                    presenter.handleCollect(readApp.collectServer,userId,ReaderApplication.siteid,type,newsID,opType,"");
                }else{
                    ToastUtils.showShort(mContext,"正在处理请稍后");
                }
                break;
            case R.id.img_btn_detail_share:
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                shareShow();
                break;
            case R.id.img_btn_detail_speak:
            case R.id.img_btn_comment_publish:
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                // The account is read again at click time, so a login made after initView is taken
                // into account.
                account = getAccountInfo();
                // With anonymous comments enabled the input sheet opens without an account;
                // otherwise a user who is not logged in gets a toast and the login screen.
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
            case R.id.lldetail_back:
                finish();
                break;
        }
    }
    private void initCommentBundle() {
        // Uses the same keys as gotoCommentActivity but always sets isInput to true;
        // setCommitBundle hands the bundle to the base class for the comment sheet.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInput", true);
        bundle.putInt("newsid", newsID);
        bundle.putInt("source", 0);
        bundle.putInt("type", 0);
        bundle.putBoolean("isPdf", false);
        bundle.putString("imageUrl",leftImageUrl);
        if (newsDetailResponse != null)
            bundle.putString("title",newsDetailResponse.title);
        bundle.putString("fullNodeName",fullNodeName);
        setCommitBundle(bundle);
    }
    public void shareShow() {
        shareShow(null);
    }

    public void shareShow(String type) {
        // Both share events are submitted even when no detail has loaded, but the share dialog
        // appears only after setDetailData has stored a response.
        EventSubmitUtil.getInstance(readApp).submitArticleShareEvent(newsID + "", fullNodeName);
        XY5EventSubmitUtil.getInstance(readApp).submitArticleShareEvent(newsID + "", fullNodeName);
        if (newsDetailResponse != null) {
            // The link is videoShare + "/" + newsID + "?site" + siteid; for example newsID 42 and
            // siteid 1 give videoShare + "/42?site1".
            ShareSDKUtils
                    .getInstance(DetailVideoActivity.this)
                    .showShare(
                            newsDetailResponse.title,
                            newsDetailResponse.subtitle.toString(),
                            "",
                            leftImageUrl,
                            readApp.videoShare + "/" + newsID + "?site"
                                    + ReaderApplication.siteid
                            ,type);
        }
    }

    /***
     * 收藏
     */
    public void collectOperator(boolean collect){
        // Saving reads newsDetailResponse, so this branch needs a loaded detail; it stores the
        // article locally by its fileId, and deleting removes it by newsID.
        if (collect) {
            boolean succ = CollectProviderManager
                    .getInstance()
                    .saveNews(newsDetailResponse.title, leftImageUrl ,
                            newsDetailResponse.fileId,
                            columnID
                            + "", "63");
            showCollectBtn(succ);
            EventSubmitUtil.getInstance(readApp)
                    .submitArticleFavoriteEvent(
                            newsID + "", fullNodeName);
            ToastUtils.showShort(mContext,succ?"收藏成功":"收藏失败");
        } else {
            boolean succ = CollectProviderManager
                    .getInstance()
                    .deleteNews(
                            newsID
                                    + "");
            // A failed delete keeps the collected state showing.
            showCollectBtn(!succ);
            ToastUtils.showShort(mContext,"取消收藏");
        }
    }

    /***
     * 收藏按钮显示/隐藏
     */
    public void showCollectBtn(boolean isCollected) {
        // Exactly one of the two collect views is visible at a time.
        collectBtn.setVisibility(isCollected ? View.GONE : View.VISIBLE);
        collectCancleBtn.setVisibility(isCollected ? View.VISIBLE : View.GONE);
    }

    /**
     * 评论跳转
     */
    public void gotoCommentActivity(boolean isInput) {
        // Opens the comment list in browse mode, with the same article data that initCommentBundle
        // sends to the comment sheet.
        Intent intent = new Intent(mContext, CommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInput", isInput);
        bundle.putInt("newsid", newsID);
        bundle.putInt("source", 0);
        bundle.putInt("type", 0);
        bundle.putBoolean("isPdf", false);
        bundle.putString("imageUrl",leftImageUrl);
        if (newsDetailResponse != null)
            bundle.putString("title",newsDetailResponse.title);
        bundle.putString("fullNodeName",fullNodeName);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the player after the base class has finished its own teardown.
        vVideoView.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause=true;
        // Records whether the video was playing so onResume can act on it, and releases the wake
        // lock acquired in onResume.
        if (vVideoView.getVideoPlayer().mediaPlayer !=null && vVideoView.getVideoPlayer().mediaPlayer.isPlaying()){
            continuePlay=true;
            vVideoView.pause();
        }
        if (mWakeLock !=null)
            mWakeLock.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause=false;
        // A new screen-bright wake lock is acquired on each resume and released in onPause, so
        // acquires and releases come in pairs.
        pManager = ((PowerManager) this.getSystemService(Context.POWER_SERVICE));
        mWakeLock = pManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "DetailVideoActivity");
        mWakeLock.acquire();
        // Clears the flag set in onPause and calls vVideoView.pause() on the player.
        if (continuePlay){
            continuePlay=false;
            vVideoView.pause();
        }
    }


    /***
     * 初始化收藏按钮状态
     */
    private void setCollectButtonBg() {
        // The answer comes back through checkArticleIsCollected, which sets opType before any
        // collect click is sent.
        presenter.checkCollection(readApp.collectServer, userId, newsID, ReaderApplication.siteid,type);

    }

    public void setNewsCommentNum() {
        NewsDetailService.getInstance().getNewsCommentCount(
                readApp.columnServer, newsID, 0, new CallBackListener<String>() {

                    @Override
                    public void onSuccess(String resultStr) {
                        // An empty or null result leaves the current text, while a failure shows
                        // "0".
                        if (resultStr != null && resultStr.length() > 0) {
                            commentNumText.setText(resultStr);
                        }

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFail(String message) {
                        if (commentNumText != null)
                            commentNumText.setText("0");
                    }
                });
    }

    @Override
    public boolean flingToRight(float velocityX, float velocityY) {
        // Swiping right closes the page with a slide animation only in portrait, and returns true
        // to mark the gesture as used; in landscape the gesture is not used.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            finish();
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
            return true;
        }
        return false;
    }

    @Override
    public void prepareToCollect() {
        // Both collect views stay unclickable until checkArticleIsCollected runs and re-enables
        // them.
        collectBtn.setClickable(false);
        collectCancleBtn.setClickable(false);
    }

    @Override
    public void checkArticleIsCollected(boolean isCollected) {
        collectBtn.setClickable(true);
        collectCancleBtn.setClickable(true);
        // Sets the flag, the opType sent with the next request, and which collect view shows, all
        // from the server's answer.
        if (isCollected) {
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

    @Override
    public void handleCollectResult(String resultStr) {
        // Only the exact string "true" counts as success, and then the state flips from its
        // previous value; the favorite event is submitted for both adding and removing.
        if (!(StringUtils.isBlank(resultStr)) && "true".equals(resultStr)) {
            EventSubmitUtil.getInstance(readApp).submitArticleFavoriteEvent(newsID + "", fullNodeName);
            if (isCollect) {
                ToastUtils.showShort(mContext,"已从我的收藏中移除");
                collectBtn.setVisibility(View.VISIBLE);
                collectCancleBtn.setVisibility(View.GONE);
                isCollect = false;
                opType = 0;
            } else {
                ToastUtils.showShort(mContext,"收藏成功");
                collectBtn.setVisibility(View.GONE);
                collectCancleBtn.setVisibility(View.VISIBLE);
                isCollect = true;
                opType = 1;
            }
        } else {
            ToastUtils.showShort(mContext,"收藏接口异常");
        }
        // Cleared on success and on failure alike, so collect clicks are accepted again.
        isLoadingCollect=false;
    }
}
