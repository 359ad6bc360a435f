/*
 * Shows one video resource: its details, rating, tags, comments, related items and a horizontal
 * chapter index that drives an IjkVideoView player. onCreate builds the comment and related-item
 * adapters and the player config, then initData loads the detail from the network or the cache.
 * setView fills the page and calls initVideoList, and setVideoView builds the chapter index and
 * loads the first chapter's URL. Tapping a related item restarts this chain for another bookId,
 * with commentListBeans and relateBookBeans cleared and refilled in place so the adapters created
 * in onCreate keep seeing them. onClick covers collecting, sharing, commenting and downloading,
 * with the login flag refreshed in onResume.
 */
package com.talvonix.product.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.dueeeke.videoplayer.util.L;
import com.google.gson.Gson;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.bean.BookDetailBean;
import com.talvonix.product.bean.HttpResult;
import com.talvonix.product.bean.MediaListBean;
import com.talvonix.product.comment.presenter.SurportPresenterImpl;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.core.utils.Utill;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.memberCenter.ui.LoginActivity;
import com.talvonix.product.sharesdk.ShareSDKUtils;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.CompassUtil;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.ScreenUtil;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.util.TimeUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.TraUtil;
import com.talvonix.product.util.notchtools.NotchTools;
import com.talvonix.product.view.MyVideoController;
import com.talvonix.product.widget.AddTagDialog;
import com.talvonix.product.widget.CollectCancelPopUpWindows;
import com.talvonix.product.widget.CollectPopUpWindows;
import com.talvonix.product.widget.CommentWindows;
import com.talvonix.product.widget.FoldTextView;
import com.talvonix.product.widget.WordWrapView;
import com.yanzhenjie.sofia.StatusView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class VideoActivity extends BaseActivity implements View.OnClickListener{
    private static final String URL_VOD = "http://mov.bn.netease.com/open-movie/nos/flv/2017/01/03/SC8U8K7BC_hd.flv";
    private static final String URL_AD = "https://gslb.miaopai.com/stream/IR3oMYDhrON5huCmf7sHCfnU5YKEkgO2.mp4";
    private static final String LIVE_URL = "http://ivi.bupt.edu.cn/hls/cctv6.m3u8";
    private IjkVideoView ijkVideoView;
    private StandardVideoController controller;
    /**
     * Built once in onCreate and set again on the player before each new URL, both in setVideoView
     * and when a chapter is tapped.
     */
    private PlayerConfig playerConfig;

    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.rating_bar)
    RatingBar rating_bar;
    @Bind(R.id.tv_author)
    TextView tv_author;
    @Bind(R.id.tv_download_bookshelf)
    TextView tv_download_bookshelf;
    @Bind(R.id.ftv)
    FoldTextView ftv;
    @Bind(R.id.tv_sum)
    TextView tv_sum;
    @Bind(R.id.tv_all_comments)
    TextView tv_all_comments;
    @Bind(R.id.rv_comment)
    RecyclerView rv_comment;
    @Bind(R.id.rv_aboutvideo)
    RecyclerView rv_aboutvideo;
    @Bind(R.id.rv_index)
    RecyclerView rv_index;
    @Bind(R.id.tag_view)
    WordWrapView tag_view;
    @Bind(R.id.tv_collect)
    TextView tv_collect;
    @Bind(R.id.tv_comment)
    TextView tv_comment;

    @Bind(R.id.status)
    StatusView statusView;

    /**
     * Replaced by a new instance on each chapter tap; setVideoView attaches whichever instance is
     * current at that moment.
     */
    private MyVideoController myVideoController;
    /**
     * Starts as the intent extra and is overwritten when a related item is tapped. Cache keys,
     * download folders, collect and tag requests and tracking all read this field.
     */
    private String bookId;
    /**
     * Disk cache holding the raw detail and chapter-list responses and the like markers that the
     * comment rows check.
     */
    public ACache mCache=ACache.get(ReaderApplication.applicationContext);
    /**
     * Set by initData from each parsed response; setView keeps the same object in mBookDetailBean,
     * which the readability and share checks read.
     */
    private BookDetailBean bookDetailBean;
    /**
     * Read from preferences in onCreate and again in onResume, so coming back from the login
     * screen updates it.
     */
    private boolean isLogin;

    private CommonAdapter<BookDetailBean.DataBean.CommentListBean> commonAdapter;
    /**
     * Backing list of commonAdapter. setView clears and refills this very instance, so reassigning
     * the field would detach it from the adapter.
     */
    private List<BookDetailBean.DataBean.CommentListBean>commentListBeans=new ArrayList<>();
    /**
     * Backing list of relateBookBeanCommonAdapter, refilled in place by setView for the same
     * reason.
     */
    private List<BookDetailBean.DataBean.RelateBookBean.BookListBean> relateBookBeans=new ArrayList<>();
    /**
     * Unlike the two lists above, setVideoView reassigns this field and creates a new indexAdapter
     * over it on every call.
     */
    private List<MediaListBean.DataBean> dataBeans=new ArrayList<>();

    private CommonAdapter<BookDetailBean.DataBean.RelateBookBean.BookListBean> relateBookBeanCommonAdapter;
    /**
     * Taken from the detail and passed to CommentActivity together with bookId.
     */
    private String verCode;
    private String bookName;
    private String bookImag;
    /**
     * Preference id with default 0, sent as userId with the detail, collect and tag requests.
     */
    private int uid;
    /**
     * Forms part of the cache keys that mark a comment as liked by this user.
     */
    private String userName;
    /**
     * Collected icon. Its bounds are set in onCreate because setCompoundDrawables draws with the
     * drawable's own bounds.
     */
    private Drawable drawable_collect_2;
    private Drawable drawable_collect;
    private BookDetailBean mBookDetailBean;
    private CommonAdapter<MediaListBean.DataBean>indexAdapter;
    /**
     * Book name handed to DownloadListActivity as prentName.
     */
    private String prentName;
    /**
     * Sends like and unlike requests for the comment rows.
     */
    private SurportPresenterImpl surportPresenterImpl=new SurportPresenterImpl();



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind and findViewById below, since both search
        // the inflated views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_layout);
        // The stored value comes back as Object and is cast; false is used when nothing is stored.
        isLogin = (boolean) (MySharePreferencesUtils.getParam(VideoActivity.this, "isLogin", false));
        Log.e("tag","-=-=-=-=>"+isShowNavBar(this));


        // The result arrives in a callback. The NotchTools full-screen call is applied only when
        // hasNotch is false, so notched screens keep the default layout.
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                Log.i("tag", "Is this screen notch? " + notchScreenInfo.hasNotch);
                if (!notchScreenInfo.hasNotch) {
                    NotchTools.getFullScreenTools().fullScreenUseStatus(VideoActivity.this);
                }

            }
        });

        bookId=getIntent().getStringExtra("bookId");
        // The id is stored as an int in preferences; 0 is used when absent.
        uid= (int) MySharePreferencesUtils.getParam(this, "id", 0);
        userName= (String) MySharePreferencesUtils.getParam(this,"userName","");
        ijkVideoView = (IjkVideoView) findViewById(R.id.player);
        drawable_collect=getResources().getDrawable(R.drawable.sc);
        drawable_collect_2=getResources().getDrawable(R.drawable.sc_2);
        // Bounds equal the intrinsic size; without them setCompoundDrawables would have nothing to
        // size the icon by.
        drawable_collect_2.setBounds(0,0,drawable_collect_2.getIntrinsicWidth(),drawable_collect_2.getIntrinsicHeight());
        drawable_collect.setBounds(0,0,drawable_collect.getIntrinsicWidth(),drawable_collect.getIntrinsicHeight());
        // Every @Bind field is null until this line, so the adapters and RecyclerView setup below
        // must come after it.
        ButterKnife.bind(this);
        random = new Random();
        // A retry from the error view reloads the detail for the current bookId, which may be a
        // related item chosen later.
        initErrorAndLoading(new OnErrorListener() {
            @Override
            public void onClick() {
                initData(bookId);
            }
        });
        rv_comment.setLayoutManager(new LinearLayoutManager(this));
        commonAdapter = new CommonAdapter<BookDetailBean.DataBean.CommentListBean>(this,R.layout.comment_item,commentListBeans) {
            @Override
            protected void convert(final ViewHolder holder, final BookDetailBean.DataBean.CommentListBean commentListBean, final int position) {
                ImageView user_img=holder.getView(R.id.user_img);
                Glide.with(VideoActivity.this).load(commentListBean.getUserIcon()).centerCrop().placeholder(R.mipmap.book_default).into(user_img);
                holder.setText(R.id.user_name,commentListBean.getUserNickName());
                holder.setText(R.id.user_level,commentListBean.getUserLevel());
                RatingBar ratingBar=holder.getView(R.id.rating_bar);
                ratingBar.setRating(commentListBean.getStarLevel());
                holder.setText(R.id.user_comment,commentListBean.getComments());

                // A cache entry under userName + comment id + "3" marks the comment as liked, and
                // the row then shows the selected thumb icon.
                if (mCache.getAsString(userName + commentListBeans.get(position).getId() + "3") != null) {
                    ImageView iv= holder.getView(R.id.supportImg);
                    iv.setImageResource(R.drawable.ic_z1_selected);
                }

                holder.setText(R.id.tv_time, TimeUtils.getStringTime(commentListBean.getCreatetime()));
                holder.setText(R.id.tv_zancount,commentListBean.getSupportCount()+"");
                holder.setText(R.id.tv_huifucount,commentListBean.getReplyCount()+"");



                // Toggles the like. When the ACache.DIANZANSIGN-prefixed key for this user and
                // comment is absent the presenter adds a like, otherwise it cancels one, with "3"
                // passed as the type. A logged-out user gets a toast and the login screen.
                holder.setOnClickListener(R.id.ln_zan, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isLogin){
                            if (mCache.getAsString(ACache.DIANZANSIGN + userName + commentListBeans.get(position).getId() + "3") == null) {
                                surportPresenterImpl.AddZan(mContext, holder, commentListBeans.get(position).getId() + "", userName, "3");
                            }else {
                                surportPresenterImpl.cancelZan(mContext, holder, commentListBeans.get(position).getId() + "", userName, "3");
                            }
                        }else {
                            ToastUtils.showLong(VideoActivity.this,"请登录");
                            readyGo(LoginActivity.class);
                        }




                    }
                });
                // Opens the reply screen with the book name and cover, the comment id as objectId
                // and the whole comment bean; a logged-out user is sent to login.
                holder.setOnClickListener(R.id.ln_reply, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isLogin) {
                            Bundle bundle = new Bundle();
                            bundle.putString("bookName", bookName);
                            bundle.putString("bookImag", bookImag);
                            bundle.putString("objectId", commentListBean.getId() + "");
                            bundle.putSerializable("commentListBean", commentListBean);
                            readyGo(ReplyActivity.class, bundle);
                        } else {
                            ToastUtils.showLong(VideoActivity.this, "请登录");
                            readyGo(LoginActivity.class);
                        }
                    }
                });

            }
        };
        rv_comment.setAdapter(commonAdapter);
        // Related items scroll horizontally, each showing a cover and a name.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_aboutvideo.setLayoutManager(linearLayoutManager);
        relateBookBeanCommonAdapter=new CommonAdapter<BookDetailBean.DataBean.RelateBookBean.BookListBean>(this,R.layout.about_video_item,relateBookBeans) {
            @Override
            protected void convert(ViewHolder holder, BookDetailBean.DataBean.RelateBookBean.BookListBean bookListBean, int position) {
                ImageView ig=holder.getView(R.id.img_video);
                Glide.with(VideoActivity.this).load(bookListBean.getCoverUrl()).diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.mipmap.banner_default).into(ig);
                holder.setText(R.id.tv_book_name,bookListBean.getBookName());
            }
        };
        // Stops the current video, makes the tapped item the current bookId and reloads both its
        // detail and its chapter list for that id.
        relateBookBeanCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                ijkVideoView.stopPlayback();
                bookId=relateBookBeans.get(position).getBookId();
                initData(relateBookBeans.get(position).getBookId());
                initVideoList(relateBookBeans.get(position).getBookId());


            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        rv_aboutvideo.setAdapter(relateBookBeanCommonAdapter);

        controller = new StandardVideoController(this);
        myVideoController = new MyVideoController(this);

        // The config is only stored here; setVideoView applies it before setting a URL.
        playerConfig = new PlayerConfig.Builder()
                .autoRotate()//自动旋转屏幕
                .savingProgress()//保存播放进度
                .addToPlayerManager()//保存在PlayerManager，页面销毁的时候注意要release播放器
                .build();
        // The listener gates playback on readability and records viewing time; see
        // mOnVideoViewStateChangeListener.
        ijkVideoView.addOnVideoViewStateChangeListener(mOnVideoViewStateChangeListener);
        // Starts the chain initData, then setView, then initVideoList, then setVideoView.
        initData(bookId);

        // Subscribers of MediaMessageEvent receive "pause". Because it is posted sticky, a
        // subscriber that registers later still receives this last event.
        EventBus.getDefault().postSticky(new MessageEvent.MediaMessageEvent("pause"));



    }

    //初始化
    private void initData(final String bookId) {
        // Online, the detail is fetched and its raw response is cached under BOOK_DETALL + id +
        // "videoinfo". Offline, that cached text is parsed instead. With no cache entry, the
        // error view is shown.
        showLoading();
        if (readApp.appConfigBean.isNetWorkAvailable) {
            OkHttpUtils
                    .get()
                    .url(UrlConstant.BOOK_DETAIL)
                    .addParams("bookId", bookId)
                    .addParams("userId",uid+"")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("error", e.toString());
                            showError();

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("图书详情", response);
                            // Loading is hidden before the empty check, so an empty body moves
                            // straight from the loading view to the error view.
                            hideErrorAndLoading();
                            if (EmptyUtils.isEmpty(response)) {
                                showError();
                            } else {
                                bookDetailBean = new Gson().fromJson(response, BookDetailBean.class);
                                // The raw string rather than the bean is cached, so the offline
                                // branch rebuilds the bean with the same Gson parse.
                                mCache.put(ACache.BOOK_DETALL + bookId+"videoinfo" , response);
                                setView(bookDetailBean);


                            }

                        }
                    });
        }else{
            String string = mCache.getAsString(ACache.BOOK_DETALL  + bookId+"videoinfo");
            if (!StringUtils.isEmpty(string)) {
                bookDetailBean = new Gson().fromJson(string, BookDetailBean.class);
                // setView runs for cached data too, so offline loading also chains on to
                // initVideoList.
                setView(bookDetailBean);
            } else {
                showError();
            }

        }


    }

    /**
     * Same pattern as initData, cached under the "videolist" suffix. Both branches end in
     * setVideoView, which treats a null bean or null data as an empty list.
     */
    private void initVideoList(final String bookId) {
        showLoading();
        if (readApp.appConfigBean.isNetWorkAvailable) {
            OkHttpUtils
                    .get()
                    .url(UrlConstant.BOOK_LIST)
                    .addParams("bookId", bookId)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("error", e.toString());
                            showError();

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("图书详情", response);
                            hideErrorAndLoading();
                            if (EmptyUtils.isEmpty(response)) {
                                showError();
                            } else {
                                MediaListBean bookDetailBean = new Gson().fromJson(response, MediaListBean.class);
                                // Showing no-data does not stop the method: the response is still
                                // cached and setVideoView still runs.
                                if (EmptyUtils.isEmpty(bookDetailBean)) {
                                    showNoData();
                                }
                                mCache.put(ACache.BOOK_DETALL + bookId+"videolist" , response);
                                setVideoView(bookDetailBean);

                            }

                        }
                    });
        }else{
            // Offline there is no request, so loading is hidden at once; a missing or empty cache
            // entry leaves mediaListBean null.
            hideErrorAndLoading();
            String string = mCache.getAsString(ACache.BOOK_DETALL  + bookId+"videolist");
            MediaListBean mediaListBean=null;
            if (!StringUtils.isEmpty(string)) {
                mediaListBean = new Gson().fromJson(string, MediaListBean.class);
            }
            setVideoView(mediaListBean);

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses whenever the activity leaves the foreground; the pause event also
        // records viewing time through the listener.
        ijkVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login state and user id are re-read because the login screen may have been opened from
        // this activity.
        isLogin = (boolean) (MySharePreferencesUtils.getParam(VideoActivity.this, "isLogin", false));
        uid= (int) MySharePreferencesUtils.getParam(this, "id", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released here, after super.onDestroy.
        ijkVideoView.release();
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; the activity handles it only when the player
        // returns false.
        if (!ijkVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Uses play state 3 to gate and time playback and play state 4 to record the time watched.
     */
    private OnVideoViewStateChangeListener mOnVideoViewStateChangeListener = new OnVideoViewStateChangeListener() {
        // Time of the latest start of playback; it stays 0 until playback first starts, so a pause
        // before that records nothing.
        long currentM=0;
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
            switch (playState) {
                case 2: // prepared
                    int[] videoSize = ijkVideoView.getVideoSize();
                    L.d("视频宽：" + videoSize[0]);
                    L.d("视频高：" + videoSize[1]);
                    break;
                case 3: // playing
                    // When the resource is not readable for this user, the video is paused as soon
                    // as it starts playing; the start time is still recorded below.
                    if (!ColumnUtils.isReadable(mContext, mBookDetailBean.getData().getFree(), mBookDetailBean.getData().getBookId())) {
                        ijkVideoView.pause();
                    }
                    currentM = System.currentTimeMillis();
                    break;
                case 4: // paused
                    // Adds the milliseconds since the last start to bookId. For example, a start
                    // at 10 000 ms and a pause at 25 000 ms adds 15 000 ms.
                    if (currentM>0){
                        long ts = System.currentTimeMillis()-currentM;
                        CompassUtil.addToRead(bookId,ts);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds the chapter index from a list response and prepares the player with the first
     * chapter.
     */
    private void setVideoView(MediaListBean bookDetailBean) {
        // A null bean or null data becomes an empty list, so the code below never sees a null
        // list.
        dataBeans=bookDetailBean!=null&&bookDetailBean.getData()!=null?bookDetailBean.getData():new ArrayList<MediaListBean.DataBean>();
        // Must run before the adapter and the first setUrl, because it swaps the path of each
        // downloaded chapter for its local file.
        setDownSta();
        for (int i=0;i<dataBeans.size();i++){
            Log.e("tag","===>"+dataBeans.get(i).getBookId());
        }
        // Shows the chapter count; for example 12 entries gives 共12章.
        tv_sum.setText("共"+dataBeans.size()+"章");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_index.setLayoutManager(linearLayoutManager);
        indexAdapter=new CommonAdapter<MediaListBean.DataBean>(this,R.layout.video_item_index,dataBeans){
            @Override
            protected void convert(ViewHolder viewHolder, MediaListBean.DataBean s, int position) {
                // Labels are 1-based: position 0 shows "1".
                viewHolder.setText(R.id.tv_index,(position+1)+"");

            }
        };
        indexAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Chapters of a resource that is not readable cannot be started; the tap does
                // nothing.
                if (!ColumnUtils.isReadable(mContext, mBookDetailBean.getData().getFree(), mBookDetailBean.getData().getBookId())) {
                    return;
                }
                // The player is stopped and given the config again before the new URL is set.
                ijkVideoView.stopPlayback();
                ijkVideoView.setPlayerConfig(playerConfig);
                // Local copy path is app data dir / bookId / last path segment of the chapter
                // path. For example a path ending in "x/ep1.mp4" becomes <data>/<bookId>/ep1.mp4.
                // If that file exists it is played instead of the network path.
                File saveFile = new File(Utill.getAppDataPath(ReaderApplication.getInstace()) + File.separator+bookId+File.separator+getFileName(dataBeans.get(position).getPath()));
                if (saveFile.exists()) {
                    ToastUtils.showShort(VideoActivity.this,"播放本地视频");
                    ijkVideoView.setUrl(Utill.getAppDataPath(ReaderApplication.getInstace()) + File.separator+bookId+File.separator+getFileName(dataBeans.get(position).getPath()));
                }else {
                    ToastUtils.showShort(VideoActivity.this,"播放网络视频");
                    ijkVideoView.setUrl(dataBeans.get(position).getPath());
                }
                Log.e("tag===>","--->"+dataBeans.get(position).getMediaName());
                ijkVideoView.setTitle(dataBeans.get(position).getMediaName());
                ijkVideoView.start();
                // A fresh controller is attached for every chapter switch, and the new instance is
                // stored in myVideoController.
                myVideoController = new MyVideoController(VideoActivity.this);
                ijkVideoView.setVideoController(myVideoController);


            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        rv_index.setAdapter(indexAdapter);
        // The first chapter's URL and title are set but start is not called, so nothing plays
        // until the user starts it.
        ijkVideoView.setPlayerConfig(playerConfig);
        if (dataBeans!=null&&dataBeans.size()>0){
            ijkVideoView.setUrl(dataBeans.get(0).getPath());
            ijkVideoView.setTitle(dataBeans.get(0).getMediaName());
        }

        ijkVideoView.setVideoController(myVideoController);
        // The title bar and back control are shown on whichever controller is attached.
        myVideoController.showTitleAndBack();


    }

    /**
     * Fills the page from a detail bean, then chains to initVideoList for the current bookId;
     * getData() must be non-null.
     */
    private void setView(final BookDetailBean mBookDetailBean) {
        this.mBookDetailBean = mBookDetailBean;
        bookName=mBookDetailBean.getData().getBookName();
        bookImag=mBookDetailBean.getData().getCoverUrl();
        verCode=mBookDetailBean.getData().getVerCode();
        tv_name.setText(mBookDetailBean.getData().getBookName());
        prentName = mBookDetailBean.getData().getBookName();
        tv_author.setText(mBookDetailBean.getData().getBookAuthors());
        setCollect(mBookDetailBean.getData().getFavoriteFlag());
        // The comment level arrives as a string; for example "4.5" gives 4.5 stars. A non-numeric
        // value makes parseFloat throw NumberFormatException.
        float level = Float.parseFloat(mBookDetailBean.getData().getCommentLevel());
        rating_bar.setRating(level);
        ftv.setText(mBookDetailBean.getData().getBookSummary());
        if(mBookDetailBean.getData().getTotal()>=0){
            tv_all_comments.setText("查看全部评论");
        }else {
            tv_all_comments.setText("暂无评论");
        }
        // Tag views are rebuilt on each call. Only tags with isShow equal to 1 are shown, and
        // tagList collects their names for the add-tag dialog.
        tag_view.removeAllViews();
        final List<BookDetailBean.DataBean.TagsBean> tagsBeans = mBookDetailBean.getData().getTags();
        final List<String>tagList=new ArrayList<>();
        if (tagsBeans!= null) {
            for (int i=0;i<tagsBeans.size();i++){
                if (tagsBeans.get(i).getIsShow()==1) {
                    View view = LayoutInflater.from(VideoActivity.this).inflate(R.layout.tab_layout_item, null);
                    TextView textView = (TextView) view.findViewById(R.id.tv_tag);
                    textView.setText(tagsBeans.get(i).getTagName());
                    // Backgrounds cycle through the six shapes by tag index, so i = 6 uses
                    // colorArr[0] again. Hidden tags still use up an index.
                    textView.setBackgroundResource(colorArr[i % 6]);
                    tagList.add(tagsBeans.get(i).getTagName());
                    tag_view.addView(view);
                }
            }
        }

        // The add-tag button is always appended after the visible tags.
        final View view = LayoutInflater.from(VideoActivity.this).inflate(R.layout.add_tag_item, null);
        tag_view.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Confirming the dialog toasts the chosen tag and sends it with addBookTag for the
               // current bookId and uid.
               new AddTagDialog(VideoActivity.this,tagList).builder().setPositiveButton("确定", new AddTagDialog.onItemClick() {
                   @Override
                   public void OnClick(String item) {
                       ToastUtils.showShort(VideoActivity.this,item);
                       addBookTag(bookId, uid+"", item);
                   }
               }).setNegativeButton("取消", new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                   }
               }).show();
            }
        });





        commentListBeans.clear();
        // The adapter is notified whether or not new comments arrived.
        if (mBookDetailBean.getData().getCommentList()!=null&&mBookDetailBean.getData().getCommentList().size()>0){
            commentListBeans.addAll(mBookDetailBean.getData().getCommentList());
        }
        commonAdapter.notifyDataSetChanged();

        // Related items from every group are flattened into one horizontal list; getRelateBook
        // must be non-null.
        relateBookBeans.clear();
        List<BookDetailBean.DataBean.RelateBookBean> relateBook = mBookDetailBean.getData().getRelateBook();
        for (int i=0;i<relateBook.size();i++){
            List<BookDetailBean.DataBean.RelateBookBean.BookListBean> bookList = relateBook.get(i).getBookList();
            relateBookBeans.addAll(bookList);
        }
        relateBookBeanCommonAdapter.notifyDataSetChanged();
        // Reports a read of this resource together with its name.
        TraUtil.resourceRead(bookId,bookName,"506","视频");
        // The chapter list is loaded only after the detail has been shown.
        initVideoList(bookId);

    }

    private Random random;
    /**
     * Tag backgrounds, indexed by tag position modulo six.
     */
    int[] colorArr = {R.drawable.shape_1, R.drawable.shape_2,R.drawable.shape_3, R.drawable.shape_4, R.drawable.shape_5,R.drawable.shape_6};

    /**
     * One handler for the five clickable ids; tv_share has no field and is reached only here.
     */
    @OnClick({R.id.tv_collect,R.id.tv_share,R.id.tv_comment,R.id.tv_download_bookshelf,R.id.tv_all_comments})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all_comments:
                Bundle bundle = new Bundle();
                bundle.putString("bookId", bookId);
                readyGo(CommentListActivity.class, bundle);
                break;

            case R.id.tv_comment:
                if (isLogin){
                    bundle= new Bundle();
                    bundle.putString("bookId", bookId);
                    bundle.putString("verCode", verCode);
                    readyGo(CommentActivity.class,bundle);
                }else {
                    ToastUtils.showLong(VideoActivity.this,"请登录");
                    readyGo(LoginActivity.class);
                }
                break;

            case R.id.tv_download_bookshelf:
                // Downloads are offered only for readable resources. The list passed on carries
                // the down flags and local paths set by setDownSta.
                if (!ColumnUtils.isReadable(mContext, mBookDetailBean.getData().getFree(), mBookDetailBean.getData().getBookId())) {
                    return;
                }
                bundle= new Bundle();
                bundle.putSerializable("dataBeans",(Serializable)dataBeans);
                bundle.putString("mCoverUrl", bookDetailBean.getData().getCoverUrl());
                bundle.putString("prentName",prentName);
                readyGo(DownloadListActivity.class,bundle);

                break;

            case R.id.tv_collect:
                // The button's label holds the collected state. "收藏" opens the collect menu and
                // "已收藏" opens the remove menu. The label changes only when a request returns, so
                // one tap opens one menu.
                if (tv_collect.getText().toString().equals("收藏")){
                    if (isLogin){
                        CollectPopUpWindows selectSubject = new CollectPopUpWindows(this, new CommentWindows.onItemClick() {
                            @Override
                            public void OnClick(String item) {
                                if (item.equals("我的收藏")){
                                    // "我的收藏" adds the book to the user's collection, and "收藏到书单"
                                    // opens the book-list picker with bookId.
                                    addCollect();
                                }
                                if (item.equals("收藏到书单")){
                                    Bundle bundle= new Bundle();
                                    bundle.putString("bookId",bookId);
                                    readyGo(CollectToMyBookListActivity.class,bundle);
                                }
                                if (item.equals("取消")){

                                }

                            }
                        });
                        selectSubject.show();
                    }else {
                        ToastUtils.showShort(this, "请登录");
                        startActivity(new Intent(this, LoginActivity.class));
                    }


                }if (tv_collect.getText().toString().equals("已收藏")){
                    // This branch checks the application's isLogins flag, not the isLogin field.
                    if (ReaderApplication.getInstace().isLogins){
                        CollectCancelPopUpWindows selectSubject = new CollectCancelPopUpWindows(this, new CommentWindows.onItemClick() {
                            @Override
                            public void OnClick(String item) {
                                if (item.equals("取消收藏")){
                                    deletCollect();
                                }
                                if (item.equals("收藏到书单")){
                                    Bundle bundle= new Bundle();
                                    bundle.putString("bookId",bookId);
                                    readyGo(CollectToMyBookListActivity.class,bundle);
                                }
                                if (item.equals("取消")){

                                }

                            }
                        });
                        selectSubject.show();
                    }else {
                        ToastUtils.showShort(this, "请登录");
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                }
                break;

            case R.id.tv_share:
                if (isLogin) {
                    // Sharing needs login and isShare to pass; otherwise a toast says that only
                    // trial-reading resources can be shared.
                    if (ColumnUtils.isShare(mBookDetailBean)) {
                        TraUtil.addToShare(bookId, bookName);
                        ShareSDKUtils.getInstance(this).showShare(mBookDetailBean.getData().getBookName(),mBookDetailBean.getData().getBookSummary(),mBookDetailBean.getData().getCoverUrl(),mBookDetailBean.getData().getCoverUrl(),mBookDetailBean.getData().getWeixinDetailUrl(),null);
                    } else {
                        ToastUtils.showLong(mContext,"只有体验阅读的资源可以对外分享");
                    }
                }else {
                    ToastUtils.showShort(this, "请登录");
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;

        }

    }

    /**
     * Returns the text after the last '/': for example "a/b/ep1.mp4" gives "ep1.mp4". A path
     * without '/' gives null, which string concatenation turns into "null".
     */
    public static String getFileName(String pathandname) {
        int start = pathandname.lastIndexOf("/");
        if (start != -1) {
            return pathandname.substring(start + 1);
        } else {
            return null;
        }
    }

    /**
     * Removes the book from the collection with objectType "25". On code 0 it restores the
     * uncollected icon and label; request errors are only logged.
     */
    private void deletCollect() {
        OkHttpUtils.get().url(UrlConstant.NOCOLLECTION).addParams("bookIds",bookId).addParams("userId",uid+"")
                .addParams("objectType","25").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("error",e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                 Log.e("图书详情",response);
                if (EmptyUtils.isEmpty(response)){
                    ToastUtils.showLong(VideoActivity.this,"取消收藏失败");
                }else {
                    // The response is parsed as HttpResult, and only code 0 counts as success.
                    HttpResult httpResult = new Gson().fromJson(response, HttpResult.class);
                    if (httpResult.getCode()==0){
                        tv_collect.setCompoundDrawables(null,drawable_collect,null,null);
                        tv_collect.setText("收藏");
                        ToastUtils.showLong(VideoActivity.this,"取消收藏成功");
                    }else {
                        ToastUtils.showLong(VideoActivity.this,"取消收藏失败");
                    }
                }
            }
        });
    }

    /**
     * Adds the book to the collection with objectType "25". On code 0 it switches to the collected
     * icon and label.
     */
    private void addCollect() {
        OkHttpUtils.get().url(UrlConstant.ADDCOLLECTION).addParams("bookId",bookId).addParams("userId",uid+"")
                .addParams("objectType","25").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("error",e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                 Log.e("图书详情",response);
                if (EmptyUtils.isEmpty(response)){
                    ToastUtils.showLong(VideoActivity.this,"收藏失败");
                }else {
                    HttpResult httpResult = new Gson().fromJson(response, HttpResult.class);
                    if (httpResult.getCode()==0){
                        tv_collect.setCompoundDrawables(null,drawable_collect_2,null,null);
                        tv_collect.setText("已收藏");
                        ToastUtils.showLong(VideoActivity.this,"收藏成功");
                    }else {
                        ToastUtils.showLong(VideoActivity.this,"收藏失败");
                    }
                }

            }
        });
    }

    private void setDownSta() {
        for (int i=0;i<dataBeans.size();i++){
            File saveFile1 = new File(Utill.getAppDataPath(ReaderApplication.getInstace()) + File.separator + dataBeans.get(i).getBookId() + File.separator + getFileName(dataBeans.get(i).getPath()));
            // isSaveDownSta compares against the original path, so it must run before setPath
            // overwrites it.
            if (isSaveDownSta(dataBeans.get(i))&&saveFile1.exists()){
                dataBeans.get(i).setDown(true);
                dataBeans.get(i).setPath(saveFile1.getPath());
            }else {
                dataBeans.get(i).setDown(false);
            }
        }
    }

    private boolean isSaveDownSta(MediaListBean.DataBean dataBean) {
        // Finished tasks are restored on every call, once per chapter. A match needs the tag equal
        // to the path and a status of FINISH.
        List<DownloadTask> tasks = OkDownload.restore(DownloadManager.getInstance().getFinished());
        // Returns at the first match; an empty finished list gives false.
        for(int i=0;i<tasks.size();i++){
            if(tasks.get(i).progress.tag.equals(dataBean.getPath())&&tasks.get(i).progress.status==Progress.FINISH){
                return true;
            }
        }
        return false;
    }

    /**
     * Only the exact string "true" counts as collected; any other value shows the uncollected
     * state, and a null flag throws.
     */
    private void setCollect(String Collect){
        if (Collect.equals("true")){
            tv_collect.setCompoundDrawables(null,drawable_collect_2,null,null);
            tv_collect.setText("已收藏");
        }else {
            tv_collect.setCompoundDrawables(null,drawable_collect,null,null);
            tv_collect.setText("收藏");
        }

    }

    /**
     * Sends the chosen tag for the book and user. A non-empty response counts as success whatever
     * it contains; errors are only logged.
     */
    private void addBookTag(String bookId,String userId,String userTags) {
        OkHttpUtils
                .get()
                .url(UrlConstant.ADD_BOOK_TAG)
                .addParams("bookId",bookId)
                .addParams("userId",userId)
                .addParams("userTags",userTags)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error",e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情",response);
                        if (EmptyUtils.isEmpty(response)){
                            ToastUtils.showLong(VideoActivity.this,"添加失败");
                        }else {
                            ToastUtils.showLong(VideoActivity.this,"添加成功");
                        }

                    }
                });


    }

    private void AddZan(String objectId,String userName,String type) {
        OkHttpUtils
                .get()
                .url(UrlConstant.COMMENT_ZAN)
                .addParams("objectId", objectId)
                .addParams("userName", userName)
                .addParams("type", "3")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情", response);
                        // Only an empty body shows the failure toast; a non-empty body is not
                        // inspected.
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showLong(VideoActivity.this, "点赞失败");
                        }
                    }

                });
    }
    /**
     * Infers a visible navigation bar by comparing the window's visible height with the real
     * screen height minus the status bar. For example real 2340, status 80 and visible 2160 gives
     * 2160 != 2260, so true. A null context or one that is not an Activity gives false.
     */
    public static boolean isShowNavBar(Context context) {
        if (context == null) {
            return false;
        }

        Rect rect = new Rect();
        try {
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        } catch (ClassCastException e) {
            e.printStackTrace();
            return false;
        }
        int displayHeight = rect.height();
        int statusHeight = ScreenUtil.getStatusBarHeight(context);
        int screenHeight = ScreenUtil.getRealHeight(context);
        return displayHeight != screenHeight - statusHeight;
    }
}
