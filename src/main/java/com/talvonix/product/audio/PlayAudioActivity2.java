/*
 * Runs the audio player screen for one book: it shows the book's details, drives a bound
 * PlaybackService and keeps the seek bar, time labels, cover art and timer label in step with
 * playback. With intent extra "type" 0, the book id and playlist come from the intent or the
 * ACache, getData loads the details from the network or from cached JSON, and setView starts a
 * MusicPlayerPresenter. With type 1, the activity binds the service itself, takes the book id and
 * playlist from it, and then calls getData. onPlaybackServiceBound picks the song, index and start
 * offset from the intent extras, saved progress and the service's current state. A one-second
 * ticker on mProgressHandler moves the seek bar, and seek bar changes save listening progress
 * through ShelvesDataManager at most every ten seconds, while songs also arrive as RxBus events,
 * timer updates as a "TIME" broadcast, and song or timer changes as EventBus events.
 */
package com.talvonix.product.audio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.google.gson.Gson;
import com.shehuan.niv.NiceImageView;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.activity.AudioDetailActivity;
import com.talvonix.product.activity.CommentActivity;
import com.talvonix.product.activity.CommentListActivity;
import com.talvonix.product.activity.TimerActivity;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.base.ui.ActivityManager;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.bean.BookDetailBean;
import com.talvonix.product.bean.MediaListBean;
import com.talvonix.product.bean.TimerSong;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.home.ui.HomeActivity;
import com.talvonix.product.memberCenter.ui.LoginActivity;
import com.talvonix.product.player.IPlayback;
import com.talvonix.product.player.PlayList;
import com.talvonix.product.player.PlayListPopWindos;
import com.talvonix.product.player.PlayMode;
import com.talvonix.product.player.PlayStatusEven;
import com.talvonix.product.player.PlaybackService;
import com.talvonix.product.player.Song;
import com.talvonix.product.shelf.ShelvesDataManager;
import com.talvonix.product.util.BitmapUtil;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.CompassUtil;
import com.talvonix.product.util.DensityUtil;
import com.talvonix.product.util.DswLog;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.util.OkUtils;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.util.TimeUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.TraUtil;
import com.talvonix.product.view.MyAlertMessage;
import com.talvonix.product.widget.AddTagDialog;
import com.talvonix.product.widget.FoldTextView;
import com.talvonix.product.widget.HomeTypeBar;
import com.talvonix.product.widget.WordWrapView;
import com.yanzhenjie.sofia.StatusView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 音频播放
 */

public class PlayAudioActivity2 extends BaseActivity implements IPlayback.Callback, MusicPlayerContract.View,View.OnClickListener {

    public static String TIME_CHANGED_ACTION = "TIME_CHANGED_ACTION";
    /**
     * Broadcast action that MyReceiver sends when a timer broadcast reports that it has finished.
     */
    private static final String ACTION_STOP_SERVICE = "com.talvonix.product.ACTION.STOP_SERVICE";
    //缓存类
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.text_view_duration)
    TextView text_view_duration;
    @BindView(R.id.text_view_progress)
    TextView text_view_progress;
    @BindView(R.id.button_play_toggle)
    LinearLayout button_play_toggle;
    @BindView(R.id.button_play_last)
    LinearLayout button_play_last;
    @BindView(R.id.button_play_next)
    LinearLayout button_play_next;
    @BindView(R.id.ln_list)
    LinearLayout ln_list;
    @BindView(R.id.img_play_toggle)
    ImageView img_play_toggle;
    @BindView(R.id.statusview)
    StatusView statusView;
    @BindView(R.id.seek_bar)
    SeekBar seek_bar;
    @BindView(R.id.ln_timer)
    LinearLayout ln_timer;
    @BindView(R.id.tv_timer)
    TextView tv_timer;
    @BindView(R.id.rl_audio)
    RelativeLayout rl_audio;
    @BindView(R.id.iv_home)
    ImageView iv_home;
    @BindView(R.id.rv_aboutme)
    RecyclerView rv_aboutme;
    @BindView(R.id.tv_cbs)
    TextView tv_cbs;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.rating_bar)
    RatingBar rating_bar;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.book_img)
    NiceImageView book_img;
    @BindView(R.id.rl_img)
    RelativeLayout rl_img;
    @BindView(R.id.ftv)
    FoldTextView ftv;
    @BindView(R.id.tag_view)
    WordWrapView tag_view;
    @BindView(R.id.tv_all_comments)
    TextView tv_all_comments;
    @BindView(R.id.rv_comment)
    RecyclerView rv_comment;
    @BindView(R.id.tv_commten)
    TextView tv_commten;
    @BindView(R.id.home_bar)
    HomeTypeBar home_bar;
    @BindView(R.id.tv_book_name)
    TextView tv_book_name;
    @BindView(R.id.tv_audio_name)
    TextView tv_audio_name;
    @BindView(R.id.img_book)
    ImageView img_book;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    /**
     * Receiver for the "TIME" broadcast; it is registered in onCreate and unregistered in
     * onDestroy.
     */
    private MyReceiver myReceiver;
    /**
     * Holds the RxBus subscription; addSubscription creates it on first use and onDestroy releases
     * it.
     */
    private CompositeSubscription mSubscriptions;
    private AlarmService alarmService;
    /**
     * The playlist this screen works with; it comes from the intent, the ACache or the service,
     * depending on how the screen was opened, and each of those paths replaces it.
     */
    private PlayList playListNowEvent;
    /**
     * Set in onPlaybackServiceBound and cleared in onPlaybackServiceUnbound; most player actions
     * return early, or would fail, while it is null.
     */
    private IPlayback mPlayer;
    private CommonAdapter<BookDetailBean.DataBean.RelateBookBean.BookListBean> relateBookBeanCommonAdapter;
    private MusicPlayerContract.Presenter mPresenter;
    private String bookId;
    /**
     * Version code from the loaded book detail; it is passed on to CommentActivity.
     */
    private String verCode;
    /**
     * User id sent with the detail and tag requests; 0 means not yet known, so getData then reads
     * it from the account, and onResume overwrites it from the "id" shared preference.
     */
    private int uid;
    /**
     * Intent extra "isContinue"; the value 1 makes onPlaybackServiceBound resume from saved
     * progress.
     */
    private int isContinue = 0;
    /**
     * Intent extra "position"; in the branch of onPlaybackServiceBound where the service playlist
     * is empty, it is the start offset passed to play unless saved progress replaces it.
     */
    private int position = 0;
    //是否从指定位置播放
    private int isContinueRestart = 0;
    /**
     * Chapter list built by reInit, where each entry gets a 1-based pos.
     */
    private List<MediaListBean.DataBean> listBeanList = new ArrayList<>();//目录
    private List<MediaListBean.DataBean> bookList = new ArrayList<>();
    /**
     * Message 0 blurs the cover currently in img_book into the rl_audio background and closes the
     * loading dialog; the handler is created while the activity is constructed, so it runs on the
     * main looper.
     */
    private Handler mHandler = new Handler() {
        @SuppressLint("SetTextI18n")
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // The drawing cache gives a bitmap of what the view shows right now; when it is
                // null no background is set, but the dialog is still dismissed.
                img_book.buildDrawingCache();
                Bitmap bitmap = img_book.getDrawingCache();
                if (bitmap != null) {
                    rl_audio.setBackground(new BitmapDrawable(getResources(), BitmapUtil
                            .blur(BitmapUtil.zoomImg(bitmap), false)));
                }
                MyAlertMessage.dismissProgress();
            }
        }
    };

    /**
     * Plain main-thread handler that carries only the mProgressCallback ticker.
     */
    @SuppressLint("HandlerLeak")
    private Handler mProgressHandler = new Handler();

    /**
     * Created by onList; selectList dismisses it, so selectList needs onList to have run first.
     */
    PlayListPopWindos popWindos = null;
    /**
     * Intent extra "type": 0 starts from a book passed in, and 1 re-enters a running session and
     * reads its state from the service.
     */
    private int intype = 0;

    /**
     * 背景模糊
     */
    Runnable galleryBgRunnable = new Runnable() {
        // Posted after a cover bitmap is set, so that the blur reads the new image on a later pass
        // of the main loop.
        public void run() {
            mHandler.sendEmptyMessage(0);
        }
    };
    /**
     * Taken from the intent and later from the book detail; it is handed to the service when the
     * service is bound.
     */
    private int isCloud = 0;
    private Random random;
    /**
     * Backgrounds for the tag chips, chosen by tag index modulo 6.
     */
    int[] colorArr = new int[]{R.drawable.shape_1, R.drawable.shape_2, R.drawable.shape_3
            , R.drawable.shape_4, R.drawable.shape_5, R.drawable.shape_6};
    private CommonAdapter<BookDetailBean.DataBean.CommentListBean> commonAdapter;
    private List<BookDetailBean.DataBean.RelateBookBean.BookListBean> relateBookBeans = new ArrayList<>();
    private List<BookDetailBean.DataBean.CommentListBean> commentListBeans = new ArrayList<>();
    private boolean isScrenn = false;
    private boolean isRect = false;
    /**
     * Time of the last progress save; starting at 0 makes the first seek bar change save at once,
     * because the gap is then far over ten seconds.
     */
    private long currentTime = 0;
    /**
     * Intent extra "startindex"; -1 means no chapter was chosen, and onPlaybackServiceBound then
     * falls back to index 0.
     */
    private int startIndex = -1;
    private String imgUrl;
    /**
     * False while the user drags the seek bar, which stops the ticker from moving the thumb under
     * the finger.
     */
    private boolean isProgress = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_audio);

        Log.i("talvonix", "playaudio===========start==============1");
        // Views must be bound before any of the code below touches them.
        ButterKnife.bind(this);
        Log.i("talvonix", "playaudio===========start=======3=======1");
        // Subscribes to RxBus before the rest of the setup; events are delivered on the main
        // thread.
        addSubscription(subscribeEvents());
        Log.i("talvonix", "playaudio===========start==========4====1");

        intype = getIntent().getIntExtra("type", 0);
        Log.i("talvonix", "playaudio===========start=========5=====1");
        isContinue = getIntent().getIntExtra("isContinue", 0);
        Log.i("talvonix", "playaudio===========start========4433====1");
        position = getIntent().getIntExtra("position", 0);
        isContinueRestart = getIntent().getIntExtra("isContinueRestart", 0);
        Log.i("talvonix", "playaudio===========start========5544======1");
        startIndex = getIntent().getIntExtra("startindex", -1);

        Log.e("tag", "playaudio======>" + intype);
        myReceiver = new MyReceiver();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("TIME");
        // The receiver is not exported, so only this app's broadcasts with action "TIME" reach
        // MyReceiver.
        ContextCompat.registerReceiver(this, myReceiver, mFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        random = new Random();
        Log.i("talvonix", "playaudio===========start=============2");
        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the elapsed label here; moves made by the program get
                // their label from the ticker.
                if (fromUser) {
                    text_view_progress
                            .setText(TimeUtils.formatDuration(getDuration(progress)));
                }
                // Everything below runs on every change, including the ticker's move each second,
                // so saving depends on the ten-second gate and not on user action.
                AudioProgress progress1 = new AudioProgress();
                progress1.bookId = bookId;
                if (mPlayer == null) {
                    return;
                }
                if (mPlayer.getPlayingSong() == null) {
                    return;
                }
                progress1.position = mPlayer.getProgress();
                progress1.mediaId = mPlayer.getPlayingSong().getId();
                // Example: after a save at 0 s, a change at 9.5 s is skipped, and one at 10.2 s
                // saves and resets the gate.
                if ((System.currentTimeMillis() - currentTime) > 10000) {
                    currentTime = System.currentTimeMillis();
                    if (playListNowEvent != null) {
                        //记录进度
                        progress1.index = playListNowEvent.getPlayingIndex();
                        Log.d("talvonix", GsonUtils.object2String(progress1));
                        ShelvesDataManager.updateReadProgress(getApplicationContext(), bookId, GsonUtils.object2String(progress1));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.i("talvonix", "onStartTrackingTouch===========start=============2");
                // With this flag false, mProgressCallback returns without reposting itself, so the
                // ticker stops until the drag ends.
                isProgress = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.i("talvonix", "onStopTrackingTouch===========start=============2");
                // Converts the thumb position into milliseconds of the current song before
                // seeking.
                seekTo(getDuration(seekBar.getProgress()));
                isProgress = true;
                // Restarts the ticker that stopped during the drag; removing any pending tick
                // first keeps only one in the queue.
                mProgressHandler.removeCallbacks(mProgressCallback);
                mProgressHandler.postDelayed(mProgressCallback, UPDATE_PROGRESS_INTERVAL);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int height = tv_audio_name.getHeight();
                // Alpha grows with scroll until the scroll reaches the name label's height.
                // Example: a height of 120 px and scrollY 60 give 60/120*255 = 127, and any scroll
                // of 120 or more gives 255.
                int alph = (int) ((float) Math.min(scrollY, height) / height * 255);
                setAnyBarAlpha(alph);
                int height_book = DensityUtil.dip2px(PlayAudioActivity2.this, 240);
                height_book = Math.min(scrollY, height_book);
                height_book = DensityUtil.dip2px(PlayAudioActivity2.this, 240);
            }
        });

        // Starts with a transparent top bar, a hidden book title and a fully white audio name,
        // matching scroll position 0; mutate keeps the alpha change from reaching other users of
        // the same drawable state.
        home_bar.getBackground().mutate().setAlpha(0);
        tv_book_name.setTextColor(Color.argb(0, 0, 0, 0));
        tv_audio_name.setTextColor(Color.argb(255, 255, 255, 255));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_aboutme.setLayoutManager(manager);
        // The related-book adapter shows relateBookBeans, which setView refills.
        relateBookBeanCommonAdapter = new CommonAdapter<BookDetailBean.DataBean.RelateBookBean.BookListBean>(this, R.layout.relate_item, relateBookBeans) {
            @Override
            protected void convert(ViewHolder holder, BookDetailBean.DataBean.RelateBookBean.BookListBean bookListBean, int position) {
                ImageView imageView = holder.getView(R.id.book_img);
                Glide.with(PlayAudioActivity2.this).load(bookListBean.getCoverUrl()).placeholder(R.mipmap.book_default).into(imageView);
                holder.setText(R.id.book_name, bookListBean.getBookName());
            }
        };
        relateBookBeanCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(PlayAudioActivity2.this, AudioDetailActivity.class);
                Bundle bundle = new Bundle();
                // Looks up the clicked book by adapter position in the same list the adapter
                // displays.
                bundle.putString("bookId", relateBookBeans.get(position).getBookId());
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // With nested scrolling off, both lists scroll as part of nestedScrollView.
        rv_aboutme.setNestedScrollingEnabled(false);
        rv_comment.setNestedScrollingEnabled(false);
        rv_aboutme.setAdapter(relateBookBeanCommonAdapter);

        LinearLayoutManager managerComment = new LinearLayoutManager(this);
        rv_comment.setLayoutManager(managerComment);
        commonAdapter = new CommonAdapter<BookDetailBean.DataBean.CommentListBean>(this, R.layout.comment_item, commentListBeans) {
            @Override
            protected void convert(ViewHolder holder, BookDetailBean.DataBean.CommentListBean bookListBean, int position) {
                ImageView imageView = holder.getView(R.id.user_img);
                Glide.with(PlayAudioActivity2.this).load(bookListBean.getUserIcon()).placeholder(R.mipmap.book_default).into(imageView);
                holder.setText(R.id.user_name, bookListBean.getUserNickName());
                holder.setText(R.id.user_level, bookListBean.getUserLevel());
                RatingBar ratingBar = holder.getView(R.id.rating_bar);
                ratingBar.setRating(bookListBean.getStarLevel());
                holder.setText(R.id.user_comment, bookListBean.getComments());
                holder.setText(R.id.tv_time, TimeUtils.getStringTime(bookListBean.getCreatetime()));
                // The counts are concatenated into strings before they are set on the views.
                holder.setText(R.id.tv_zancount, "" + bookListBean.getSupportCount());
                holder.setText(R.id.tv_huifucount, "" + bookListBean.getReplyCount());
            }
        };
        rv_comment.setAdapter(commonAdapter);
        Log.i("talvonix", "playaudio===========start=============3");
        // Registers onTimerSong and onUpdateSong; onDestroy unregisters them.
        EventBus.getDefault().register(this);
        if (intype == 0) {
            if (mPlayer != null) {
                if (mPlayer.isPlaying()) {
                    DswLog.i("wenpuali", "home mCcocreateonnection newlist=onPasuse=");
                    mPlayer.pause();
                }
            }
            // For type 0 the book comes from the intent; the playlist comes from the "playList"
            // extra or, when that is absent, from the ACache key made of BOOK_DETALL, the book id
            // and "playlist".
            bookId = getIntent().getStringExtra("bookId");
            isCloud = getIntent().getIntExtra("isCloud", 0);
            if (getIntent().getSerializableExtra("playList") == null) {
                Log.i("talvonix", "====>+playListNowEvent====================2");
                playListNowEvent =
                        (PlayList) mCache.getAsObject(ACache.BOOK_DETALL + bookId + "playlist");
            } else {
                Log.i("talvonix", "====>+playListNowEvent====================1");
                playListNowEvent = (PlayList) getIntent().getSerializableExtra("playList");
            }
            // Online, getData answers asynchronously, and setView, reached from its callback,
            // starts the presenter.
            getData();
            if (null != bookId) {
                // Remembers this book as the last played audio.
                mCache.put("lastplayaudio", bookId);
            }
        }
        if (intype == 1) {
            Log.e("tag", "====>+重新进来");
            // Type 1 binds the service directly; mConnection then supplies bookId and the
            // playlist, and calls getData.
            bindPlaybackService();
        }
        // Starts the one-second ticker, which reposts itself after each run.
        mProgressHandler.postDelayed(mProgressCallback, UPDATE_PROGRESS_INTERVAL);
        Log.i("talvonix", "playaudio===========type=============4" + intype);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that the getIntent calls below read its extras.
        setIntent(intent);
        Log.d("talvonix", "playaudio=========================1");
        intype = getIntent().getIntExtra("type", 0);
        if (intype == 0) {
            bookId = intent.getStringExtra("bookId");
            if (getIntent().getSerializableExtra("playList") == null) {
                playListNowEvent = (PlayList) mCache.getAsObject(ACache.BOOK_DETALL + bookId + "playlist");
            } else {
                playListNowEvent = (PlayList) getIntent().getSerializableExtra("playList");
            }
            getData();
            // A bound player is paused, given the new list and started at the list's saved index,
            // or at 0 when the list is null; nothing plays for a user who is not logged in.
            if (null != mPlayer) {
                DswLog.i("wenpuali", "home onPlaybackgetDataServiceBound 333333newlist=onPasuse=");
                mPlayer.pause();
                mPlayer.setPlayList(playListNowEvent);
                if (ReaderApplication.isLogins) {
                    playSong(playListNowEvent, playListNowEvent == null ? 0 : playListNowEvent.getPlayingIndex());
                } else {
                    Log.d("talvonix", "playaudio=========================2");
                    ToastUtils.showLong(mContext, "请登录！");
                }
            }
        }
        if (intype == 1) {
            bindPlaybackService();
        }
    }

    private void getData() {
        Log.i("wenpuanalysissdk", "eeee======================getData======plauou");
        // Reads the account only while uid is still 0; a uid that is not numeric throws, is
        // printed, and leaves uid at 0.
        if (uid == 0) {
            try {
                if (readApp.getAccountInfo().getMember() != null && !StringUtils.isEmpty(readApp.getAccountInfo().getMember().getUid())) {
                    uid = Integer.valueOf(readApp.getAccountInfo().getMember().getUid());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Online, the detail is fetched and the raw response is cached under "book_siteID_" plus
        // the book id for later offline use.
        if (readApp.appConfigBean.isNetWorkAvailable) {
            OkHttpUtils.get().url(UrlConstant.BOOK_DETAIL).addParams("bookId", bookId).addParams("userId", uid + "").build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e("error", e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.e("图书详情", response);
                    if (!EmptyUtils.isEmpty(response)) {
                        mCache.put("book_siteID_" + bookId, response);
                        try {
                            BookDetailBean bookDetailBean = new Gson().fromJson(response, BookDetailBean.class);
                            // Failures in parsing or in setView are caught and reported through
                            // CompassUtil with the book and user ids, leaving the screen without
                            // details.
                            isCloud = bookDetailBean.getData().getIsCloud();
                            setView(bookDetailBean);
                        } catch (Exception e) {
                            CompassUtil.addToBug("audiodesc" + bookId + "==uid==" + uid);
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            // Offline, the cached detail is used and the playlist is cut down to the songs whose
            // isFavorite flag is set; any exception in this branch, for example from a null
            // playlist, closes the screen.
            try {
                if (mCache.get("book_siteID_" + bookId) != null) {
                    String json = mCache.getAsString("book_siteID_" + bookId);
                    CompassUtil.addToBug(bookId + "____" + json);
                    BookDetailBean bookDetailBean = new Gson().fromJson(json, BookDetailBean.class);
                    isCloud = bookDetailBean.getData().getIsCloud();
                    setView(bookDetailBean);
                    List<Song> songs = playListNowEvent.getSongs();
                    List<Song> songs1 = new ArrayList<>();
                    for (Song song : songs) {
                        if (song.isFavorite()) {
                            songs1.add(song);
                        }
                    }
                    playListNowEvent.setSongs(songs1);
                } else {
                    // With neither network nor a cached detail, only a toast is shown.
                    ToastUtils.showLong(mContext, "没有网络！");
                }
            } catch (Exception e) {
                finish();
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the user id from shared preferences on every resume; the getData call in
        // onCreate runs before this and uses the account instead.
        uid = (int) MySharePreferencesUtils.getParam(PlayAudioActivity2.this, "id", 0);
    }

    /**
     * Fades the top bar in and the large audio name out together. Example: alpha 200 gives the bar
     * 200/255 opacity, title text at alpha 200 and the audio name at 55, and because 200 > 120 the
     * dark home and back icons are used.
     */
    private void setAnyBarAlpha(int alpha) {
        Log.e("tag", "--->" + isRect);
        {
            home_bar.getBackground().mutate().setAlpha(alpha);
            tv_book_name.setTextColor(Color.argb(alpha, 0, 0, 0));
            tv_audio_name.setTextColor(Color.argb(255 - alpha, 255, 255, 255));
            if (alpha > 120) {
                iv_home.setImageResource(R.drawable.home);
                iv_back.setImageResource(R.drawable.back);
            } else {
                iv_home.setImageResource(R.drawable.ic_sy);
                iv_back.setImageResource(R.drawable.back_img_2);
            }
        }
        // The status view follows the fade only when isScrenn is set.
        if (isScrenn) {
            statusView.getBackground().setAlpha(alpha);
        }
    }

    @OnClick(R.id.iv_back)
    public void onBack(View view) {
        finish();
    }

    @OnClick(R.id.ln_timer)
    public void onTimer(View view) {
        startActivity(new Intent(this, TimerActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimerSong(TimerSong timerSong) {
        // Both branches show the song name carried by the timer event.
        if (timerSong.isStop()) {
            tv_timer.setText(timerSong.getSongName());
        } else {
            tv_timer.setText(timerSong.getSongName());
        }
    }

    @OnClick(R.id.button_play_toggle)
    public void onPlayToggleAction(View view) {
        // Does nothing without a player; a user who is not logged in is sent to the login screen
        // instead of toggling playback.
        if (mPlayer == null) {
            return;
        }
        if (!ReaderApplication.isLogins) {
            readyGo(LoginActivity.class);
            return;
        }
        if (mPlayer.isPlaying()) {
            // setSelfPause(true) is set on the service both before pausing and before resuming.
            if (mPlayer instanceof PlaybackService) {
                ((PlaybackService) mPlayer).setSelfPause(true);
            }
            DswLog.i("wenpuali", "home onPlayToggleAction newlist=onPasuse=");
            mPlayer.pause();
        } else {
            if (mPlayer instanceof PlaybackService) {
                ((PlaybackService) mPlayer).setSelfPause(true);
            }
            mPlayer.play();
        }
    }

    @OnClick(R.id.button_play_next)
    public void onPlayNextAction(View view) {
        if (mPlayer == null) {
            return;
        }
        // The loading dialog stays open until onPlayPepared dismisses it.
        MyAlertMessage.showProgressBar("正在加载...", mContext);
        // playNext runs off the main thread; the UI changes it triggers reach the screen through
        // onSongUpdated, which posts them to the main looper.
        new Thread() {
            @Override
            public void run() {
                mPlayer.playNext();
            }
        }.start();
    }

    @OnClick(R.id.button_play_last)
    public void onPlayLastAction(View view) {
        if (mPlayer == null) {
            return;
        }
        MyAlertMessage.showProgressBar("正在加载...", mContext);
        // Unlike next, the previous-song action runs on the calling main thread.
        mPlayer.playLast();
    }

    @OnClick(R.id.ln_list)
    public void onList(View view) {
        if (mPlayer == null) {
            return;
        }
        // The popup gets the playlist's songs and the player, and its item callback does nothing;
        // playListNowEvent must be non-null here.
        popWindos = new PlayListPopWindos(this, new PlayListPopWindos.onItemClick() {
            @Override
            public void OnClick(String string) {

            }
        }, playListNowEvent.getSongs(), mPlayer);
        popWindos.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // When the screen returns while audio is playing, runs a tick at once so the seek bar
        // catches up.
        if (null != mPlayer) {
            if (mPlayer.isPlaying()) {
                mHandler.removeCallbacks(mProgressCallback);
                mHandler.post(mProgressCallback);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHandler.removeCallbacks(mProgressCallback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSong(Song song) {
        // EventBus route for song changes; it does the same UI refresh as the service callbacks.
        onSongUpdated(song);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations made in onCreate: presenter, bus subscriptions, EventBus,
        // receiver and service binding.
        if (null != mPresenter) {
            mPresenter.unsubscribe();
        }
        if (null != mSubscriptions) {
            mSubscriptions.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
        unregisterReceiver(myReceiver);
        unbindPlaybackService();
        super.onDestroy();
    }

    ///////////////////////////////////// Just for subscription /////////////////////////////////
    protected Subscription subscribeEvents() {
        // Handles only PlaySongEvent and PlayListNowEvent, and ignores any other event type; the
        // default subscriber from RxBus ends the chain.
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof PlaySongEvent) {
                            Log.e("tag", "===>PlaySongEvent");
                            onPlaySongEvent((PlaySongEvent) event);
                        } else if (event instanceof PlayListNowEvent) {
                            Log.e("tag", "===>PlayListNowEvent");
                            onPlayListNowEvent((PlayListNowEvent) event);
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    protected void addSubscription(Subscription subs) {
        // A null subscription is ignored, and the composite is created on first use.
        if (subs == null) {
            return;
        }
        if (this.mSubscriptions == null) {
            mSubscriptions = new CompositeSubscription();
        }
        mSubscriptions.add(subs);
    }

    /**
     * Tick period in milliseconds for the progress ticker.
     */
    private static final long UPDATE_PROGRESS_INTERVAL = 1000;
    private Runnable mProgressCallback = new Runnable() {
        @Override
        public void run() {
            Log.e("talvonix", "mProgressCallback====================");
            // Once the activity is destroyed, the loop stops for good because nothing reposts it.
            if (isDestroyed()) {
                return;
            }
            // While the user drags, the tick ends without reposting; onStopTrackingTouch restarts
            // it.
            if (!isProgress) {
                return;
            }
            if (mPlayer != null) {
                Log.e("talvonix", "mPlayer.isPlaying()====================" + mPlayer.isPlaying());
                if (mPlayer.isPlaying()) {
                    // Maps playback time onto the seek bar. Example: a max of 100 and 90000 ms
                    // into a 360000 ms song give 100 * 0.25 = 25.
                    int progress = (int) (seek_bar.getMax()
                            * ((float) mPlayer.getProgress() / (float) getCurrentSongDuration()));
                    updateProgressTextWithProgress(mPlayer.getProgress());
                    // Results outside the bar's range are not applied, for example when the
                    // duration is 0 and the progress is positive, which makes the ratio infinite.
                    if (progress >= 0 && progress <= seek_bar.getMax()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            seek_bar.setProgress(progress, true);
                        } else {
                            seek_bar.setProgress(progress);
                        }
                    }
                }
            }
            // Reposts even while the player is missing or paused, so the loop keeps running for
            // the life of the screen.
            mProgressHandler.postDelayed(this, UPDATE_PROGRESS_INTERVAL);
        }
    };

    private void onPlaySongEvent(PlaySongEvent playSongEvent) {
        Song song = playSongEvent.song;
        Log.e("--->", "-=-=-=>" + song.getPath());
        // The event's song is played as a list of one.
        playSong(song);
    }

    private void onPlayListNowEvent(PlayListNowEvent event) {
        PlayList playList = event.playList;
        int playIndex = event.playIndex;
        // Plays the event's list from its index; the size log expects a non-null list with songs.
        Log.e("tag", "--->" + event.playIndex + "-->" + playList.getSongs().size());
        playSong(playList, playIndex);
    }

    private void playSong(Song song) {
        // Wraps a single song in its own list and plays index 0.
        playSong(new PlayList(song), 0);
    }

    private void playSong(PlayList playList, int index) {
        if (null == playList) {
            return;
        }
        // Applies the last saved play mode to the list before playing; mPlayer must be bound, and
        // the UI is then refreshed with the song the player reports.
        playList.setPlayMode(PreferenceManager.lastPlayMode(mContext));
        Log.e("tag", "index---->" + index);
        mPlayer.play(playList, index);
        onSongUpdated(mPlayer.getPlayingSong());
    }

    private void playSong(PlayList playList, int index, long position) {
        if (null == playList) {
            return;
        }
        // Same as the two-argument form, but starts the song at the given offset in milliseconds.
        playList.setPlayMode(PreferenceManager.lastPlayMode(mContext));
        Log.e("tag", "index---->" + index);
        mPlayer.play(playList, index, position);
        onSongUpdated(mPlayer.getPlayingSong());
    }

    @Override
    public void onPlaybackServiceBound(PlaybackService service) {
        try {
            // Everything runs in one try block, so any exception, such as one from a null
            // playListNowEvent, is printed and the remaining steps are skipped.
            String userName;
            // The user name used for the remote progress query comes from the saved "userName"
            // preference when logged out and from the account when logged in.
            if (!ReaderApplication.isLogins) {
                userName = MySharePreferencesUtils.getParam(ReaderApplication.getInstace(),
                        "userName", "").toString();
            } else {
                userName = ReaderApplication.getInstace().getAccountInfo().getMember().getUserName();
            }
            Log.e("talvonix", "isCloud============5555=============" + isCloud);
            service.setIsCloud(isCloud);
            mPlayer = service;
            service.registerCallback(this);
            // The service keeps its existing book id; this screen's id is filled in only when the
            // service has none.
            if (((PlaybackService) mPlayer).getBookId() == null) {
                ((PlaybackService) mPlayer).setBookId(bookId);
            }
            ((PlaybackService) mPlayer).setIsCloud(isCloud);
            Log.e("talvonix", "playaudio============isCloud============" + isCloud);
            Log.e("talvonix", "playaudio============type============" + intype);
            if (intype == 0) {
                Song song = mPlayer.getPlayingSong();
                // If the service is on another book, playback pauses and the service switches to
                // this book's cached playlist; song becomes null, so the code below treats nothing
                // as playing.
                if (null != service && null != service.getBookId() && !service.getBookId().equals(bookId)) {
                    Log.e("talvonix", "playaudio============5555======666=====44");
                    DswLog.i("wenpuali", "home onPlaybackServiceBound newlist=onPasuse=");
                    mPlayer.pause();
                    ((PlaybackService) mPlayer).setBookId(bookId);
                    PlayList playList2 = (PlayList) mCache.getAsObject(ACache.BOOK_DETALL + bookId + "playlist");
                    service.setPlayList(playList2);
                    mPlayer.setPlayList(playList2);
                    song = null;
                    if (mPlayer.isPlaying()) {
                        DswLog.i("wenpuali", "home onPlaybackServiceBound 333333newlist=onPasuse=");
                        mPlayer.pause();
                        ((PlaybackService) mPlayer).setIsStop(true);
                    }
                }
                Log.e("talvonix", "playaudio============5555=============6");
                PlayList playList = ((PlaybackService) mPlayer).getPlayList();
                Log.e("talvonix", "playaudio============5555=============8");
                // Branch for a service that already holds songs.
                if (null != playList && playList.getSongs().size() > 0) {
                    Log.e("talvonix", "playaudio============7777755============7777");
                    if (playListNowEvent != null) {
                        // An index of -1 means none was chosen, so it becomes 0.
                        if (playListNowEvent.getPlayingIndex() == -1) {
                            playListNowEvent.setPlayingIndex(0);
                        }
                        if (playListNowEvent.getSongs() != null && playListNowEvent.getSongs().size() > 0) {
                            Song song1;
                            // An index past the end falls back to the first song. Example: with 5
                            // songs, index 7 picks song 0.
                            if (playListNowEvent.getPlayingIndex() > playListNowEvent.getSongs().size() - 1) {
                                song1 = playListNowEvent.getSongs().get(0);
                            } else {
                                song1 = playListNowEvent.getSongs().get(playListNowEvent.getPlayingIndex());
                            }
                            //继续播放
                            Log.i("wenpuanalysissdk", "eeee==isContinue====" + isContinue);
                            // Continue mode takes progress from local storage first, then from a
                            // synchronous request to the progress server; a body of "null" counts
                            // as no progress.
                            if (isContinue == 1) {
                                long position = 0;
                                String json = ShelvesDataManager.getReadProgress(mContext.getApplicationContext(), bookId);
                                Log.i("wenpuanalysissdk", "eeee==json====" + json);
                                if (StringUtils.isEmpty(json)) {
                                    String json3 = OkUtils.getInstance().getSyncHttpsTimeOut(ReaderApplication.getInstace().getString(R.string.progress_server_address) + "api/third/v_person/v_progress_data.jspx?userName=" + userName + "&resourceId=" + bookId);
                                    Log.i("wenpuanalysissdk", "eeee==json=33===" + json3);
                                    Log.e("wenpuanalysissdk", "position=json=======" + json3);
                                    if (!StringUtils.isEmpty(json3) && !json3.equals("null")) {
                                        AudioProgress progress = GsonUtils
                                                .string2Object(json3, AudioProgress.class);
                                        playListNowEvent.setPlayingIndex(progress.index);
                                        position = (long) progress.getPosition();
                                    }
                                } else {
                                    AudioProgress progress = GsonUtils
                                            .string2Object(json, AudioProgress.class);
                                    playListNowEvent.setPlayingIndex(progress.index);
                                    position = (long) progress.getPosition();
                                }
                                Log.e("wenpuanalysissdk", "position========" + position);
                                mPlayer.setCurrentProgress(this.position);
                                // Plays the service's list at the saved index and offset, then
                                // announces song1 on EventBus.
                                playSong(playList, playListNowEvent.getPlayingIndex(), position);
                                EventBus.getDefault().post(new PlaySongEvent(song1));
                            } else {
                                if (null != song) {
                                    // If the player is already playing the chapter at startIndex,
                                    // matched by display name, only the loading dialog is closed.
                                    if (mPlayer.isPlaying() && startIndex > -1 && mPlayer.getPlayingSong().getDisplayName().equals(playList.getSongs().get(startIndex).getDisplayName())) {
                                        MyAlertMessage.dismissProgress();
                                    } else {
                                        Log.i("wenpuanalysissdk", "eeee========" + startIndex);
                                        Log.i("wenpuanalysissdk", "eeee========" + playListNowEvent.getSongs().size());
                                        // With no chosen chapter, the first one is used.
                                        if (startIndex == -1) {
                                            startIndex = 0;
                                        }
                                        playList.setPlayingIndex(startIndex);
                                        song1 = playListNowEvent.getSongs().get(startIndex);
                                        EventBus.getDefault().post(new PlaySongEvent(song1));
                                        // Playback restarts only when the chosen song differs from
                                        // the current one by path or display name, so reopening
                                        // the same chapter keeps it playing.
                                        if (!song.getPath().equals(song1.getPath()) || !song.getDisplayName().equals(song1.getDisplayName())) {
                                            if (ReaderApplication.isLogins) {
                                                mPlayer.play(playListNowEvent, startIndex);
                                                if (mPlayer.isPlaying()) {
                                                    mPlayer.play();
                                                }
                                            } else {
                                                Log.i("talvonix", "playaudio=========================3");
                                                ToastUtils.showLong(mContext, "请登录!");
                                            }
                                        }
                                    }
                                } else {
                                    // The service had songs but nothing was playing, or it was on
                                    // another book, so this screen's list starts at its own index.
                                    if (ReaderApplication.isLogins) {
                                        mPlayer.play(playListNowEvent, playListNowEvent.getPlayingIndex());
                                        if (mPlayer.isPlaying()) {
                                            mPlayer.play();
                                        }
                                        EventBus.getDefault().post(new PlaySongEvent(song1));
                                    } else {
                                        Log.i("talvonix", "playaudio=========================4");
                                        ToastUtils.showLong(mContext, "请登录!");
                                    }
                                }
                                // The UI shows song1 even when playback did not start.
                                onSongUpdated(song1);
                            }
                        }
                    }
                } else {
                    Log.i("talvonix", "playaudio============5555=============7");
                    // Service playlist is empty: an unset index takes startIndex when that is
                    // positive, and 0 otherwise.
                    if (playListNowEvent.getPlayingIndex() == -1) {
                        if (startIndex > 0) {
                            playListNowEvent.setPlayingIndex(startIndex);
                        } else {
                            playListNowEvent.setPlayingIndex(0);
                        }
                    }
                    if (isContinue == 1) {
                        Log.i("talvonix", "playaudio============isContinue=============7");
                        if (playListNowEvent.getSongs() != null
                                && playListNowEvent.getSongs().size() > 0) {
                            Song song1;
                            // Here an index past the end falls back to the last song instead of
                            // the first. Example: with 5 songs, index 7 picks song 4.
                            if (playListNowEvent.getPlayingIndex() > playListNowEvent.getSongs().size() - 1) {
                                song1 = playListNowEvent.getSongs().get(playListNowEvent.getSongs().size() - 1);
                            } else {
                                song1 = playListNowEvent.getSongs().get(playListNowEvent.getPlayingIndex());
                            }
                            if (ReaderApplication.isLogins) {
                                Log.i("talvonix", "playaudio============isContinue===5555==========7");
                                String json = ShelvesDataManager.getReadProgress(mContext, bookId);
                                Log.i("talvonix", "playaudio============json===5555==========7" + json);
                                // Local progress is used only when isContinueRestart is 1;
                                // otherwise the server is asked, and its answer is also applied
                                // only when isContinueRestart is 1. Without it, the current index
                                // and the position field stay in effect.
                                if (!StringUtils.isEmpty(json) && isContinueRestart == 1) {
                                    AudioProgress progress = GsonUtils
                                            .string2Object(json, AudioProgress.class);
                                    playListNowEvent.setPlayingIndex(progress.index);
                                    // No local variable named position exists in this branch, so
                                    // this writes the field that was read from the "position"
                                    // extra.
                                    position = progress.getPosition();
                                } else {
                                    String json3 = OkUtils.getInstance().getSyncHttpsTimeOut(ReaderApplication.getInstace().getString(R.string.progress_server_address) + "api/third/v_person/v_progress_data.jspx?userName=" + userName + "&resourceId=" + bookId);
                                    Log.i("talvonix", "playaudio===json=====https://sns.progress.example:4439/api/third/v_person/v_progress_data.jspx?userName=" + userName + "&resourceId=" + bookId);
                                    Log.i("talvonix", "playaudio===json========" + json3);
                                    if (!StringUtils.isEmpty(json3) && !json3.equals("null")) {
                                        if (isContinueRestart == 1) {
                                            AudioProgress progress = GsonUtils
                                                    .string2Object(json3, AudioProgress.class);
                                            playListNowEvent.setPlayingIndex(progress.index);
                                            position = progress.getPosition();
                                        }
                                    }
                                }
                                Log.i("talvonix", "playaudio============isContinue===playListNowEvent.getPlayingIndex()==========7" + playListNowEvent.getPlayingIndex());
                                Log.i("talvonix", "playaudio============isContinue===playListNowEvent.getPlayingIndex()========position==7" + position);
                                // Plays from the chosen index and offset, then also sets the
                                // player's current progress to that offset.
                                mPlayer.play(playListNowEvent, playListNowEvent.getPlayingIndex(), position);
                                mPlayer.setCurrentProgress(position);
                                EventBus.getDefault().post(new PlaySongEvent(song1));
                            } else {
                                Log.i("talvonix", "playaudio=========================5");
                                ToastUtils.showLong(mContext, "请登录!");
                            }
                            Log.i("talvonix",
                                    "playaudio============isContinue=======4444======7");
                        }
                    } else {
                        try {
                            Log.i("talvonix", "playaudio============playListNowEvent.getSongs().size()============" + playListNowEvent.getSongs().size());
                            // Outside continue mode, a non-empty list plays at its index, and an
                            // empty one makes reInit fetch the chapter list from the server.
                            if (playListNowEvent.getSongs().size() > 0) {
                                if (ReaderApplication.isLogins) {
                                    mPlayer.play(playListNowEvent, playListNowEvent.getPlayingIndex());
                                    Song song1 = playListNowEvent.getSongs().get(playListNowEvent.getPlayingIndex());
                                    EventBus.getDefault().post(new PlaySongEvent(song1));
                                } else {
                                    ToastUtils.showLong(mContext, "请登录!");
                                }
                            } else {
                                reInit();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Refreshes the UI with whatever song the player reports after the choices
                    // above.
                    onSongUpdated(mPlayer.getPlayingSong());
                }
                String name = service.getSongName();
                boolean isStop = service.getStop();
                Log.e("====>", "-=-=>" + name + "==>" + isStop);
                // When the service's getStop is true, the timer label shows the song name the
                // service holds.
                if (isStop) {
                    tv_timer.setText(name);
                }
            }
            // Type 1 only refreshes the UI and never starts playback here.
            if (intype == 1) {
                onSongUpdated(mPlayer.getPlayingSong());
            }
            Log.e("tag", "playaudio========" + service.getPlayList().getPlayingIndex());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reInit() {
        // Asynchronously fetches the chapter list, builds one Song per chapter and plays
        // playListNowEvent at its current index.
        OkHttpUtils.get().url(UrlConstant.BOOK_LIST).addParams("bookId", bookId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("error", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("图书列表", response);
                if (!EmptyUtils.isEmpty(response)) {
                    MediaListBean mediaListBean = new Gson().fromJson(response, MediaListBean.class);
                    // Both lists are appended to without clearing, so repeated calls add to
                    // earlier results; numbering runs from 1 over the whole list.
                    listBeanList.addAll(mediaListBean.getData());
                    for (int i = 0; i < listBeanList.size(); i++) {
                        listBeanList.get(i).setPos(i + 1);
                    }
                    bookList.addAll(listBeanList);
                    // Each Song carries the chapter's timeline, display name, media id, file id
                    // and book id; setTitle receives the chapter's book id.
                    List<Song> songs = new ArrayList<>();
                    for (int i = 0; i < bookList.size(); i++) {
                        Song song = new Song();
                        song.setTimeLine(bookList.get(i).getTimeLine());
                        Log.e("tag", bookList.get(i).getPath());
                        song.setDisplayName(bookList.get(i).getMediaName());
                        song.setId(bookList.get(i).getMediaId() + "");
                        song.setTitle(bookList.get(i).getBookId());
                        song.setFileId(bookList.get(i).getFileId());
                        song.setBookId(bookId);
                        songs.add(song);
                    }
                    // Replaces the playlist's songs; the playing index kept from before still
                    // selects the chapter.
                    playListNowEvent.setSongs(songs);
                    // Dismissing is wrapped in a try block, and any exception is only printed.
                    try {
                        MyAlertMessage.dismissProgress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (ReaderApplication.isLogins) {
                        mPlayer.play(playListNowEvent, playListNowEvent.getPlayingIndex());
                        Song song1 = playListNowEvent.getSongs().get(playListNowEvent.getPlayingIndex());
                        EventBus.getDefault().post(new PlaySongEvent(song1));
                    } else {
                        ToastUtils.showLong(mContext, "请登录!");
                    }
                }
            }
        });
    }

    @Override
    public void onPlaybackServiceUnbound() {
        Log.e("tag", "----->断开了 服务");
        // Stops callbacks before dropping the player; mPlayer must still be set when this runs.
        mPlayer.unregisterCallback(this);
        mPlayer = null;
    }

    @Override
    public void handleError(Throwable error) {
    }

    @Override
    public void setImageView(String path) {
        // Loads with the application context, so the request is not tied to this activity's
        // lifecycle.
        Glide.with(ReaderApplication.getInstace()).load(path).asBitmap().placeholder(R.mipmap.book_default).into(img_book);
    }

    @Override
    public void setPresenter(MusicPlayerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onSwitchLast(Song last) {
        onSongUpdated(last);
    }

    @Override
    public void onSwitchNext(Song next) {
        onSongUpdated(next);
    }

    @Override
    public void onComplete(Song next) {
    }

    @Override
    public void onPlayStatusChanged(boolean isPlaying) {
        updatePlayToggle(isPlaying);
    }

    @Override
    public void onPlayPepared() {
        // Closes the loading dialog opened by next, previous or list selection.
        MyAlertMessage.dismissProgress();
    }

    @Override
    public void onSongSetAsFavorite(Song song) {
    }

    @Override
    public void onSongUpdated(Song song) {
        // Without a song, resets the toggle icon, the bar and the elapsed label, and seeks the
        // player to 0.
        if (song == null) {
            img_play_toggle.setImageResource(R.drawable.ic_media_pause_audio);
            seek_bar.setProgress(0);
            updateProgressTextWithProgress(0);
            seekTo(0);
        } else {
            // A main-looper handler makes the UI work below run on the main thread, even when this
            // is called from the background threads used for next and list selection.
            Handler handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    if (msg.what == 1) {
                        // Names longer than 15 characters show only their first 14. Example: a
                        // 20-character name shows characters 0 to 13, while one of exactly 15
                        // shows in full.
                        if (song.getDisplayName().length() > 15) {
                            tv_audio_name.setText(song.getDisplayName().substring(0, 14));
                        } else {
                            tv_audio_name.setText(song.getDisplayName());
                        }
                        tv_book_name.setText(song.getDisplayName());
                        // When the cover bitmap arrives it is shown, and galleryBgRunnable blurs
                        // it into the background; onStart shows a default image while loading.
                        SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable GlideAnimation<? super Bitmap> transition) {
                                img_book.setImageBitmap(resource);
                                mHandler.postDelayed(galleryBgRunnable, 0);
                            }

                            @Override
                            public void onStart() {
                                img_book.setImageDrawable(getDrawable(R.drawable.img_default));
                            }
                        };
                        Glide.with(ReaderApplication.getInstace()).load(song.getAlbum()).asBitmap().into(simpleTarget);
                        updateProgressTextWithDuration(getCurrentSongDuration());
                        // The pause icon is set only while playing; otherwise the icon is left to
                        // updatePlayToggle.
                        if (mPlayer.isPlaying()) {
                            img_play_toggle.setImageResource(R.drawable.ic_media_pause_audio);
                        }
                    }
                    super.handleMessage(msg);
                }
            };
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    private void seekTo(int seekPosition) {
        // Does nothing without a bound player.
        if (null != mPlayer) {
            mPlayer.seekTo(seekPosition);
        }
    }

    @Override
    public void updatePlayToggle(boolean isPlaying) {
        // Skipped once ColumnUtils reports the activity destroyed, so late callbacks do not touch
        // the views; it shows the pause icon while playing and the play icon otherwise.
        if (!ColumnUtils.isDestroy(this)) {
            img_play_toggle.setImageResource(isPlaying ? R.drawable.ic_media_pause_audio
                    : R.drawable.ic_media_is_play);
        }
    }

    @Override
    public void updateFavoriteToggle(boolean isFavorite) {
    }

    @Override
    public void updatePlayMode(PlayMode playMode) {
    }

    @Override
    public void onProgessChanged(int progress) {

    }

    private void updateProgressTextWithProgress(int progress) {
        text_view_progress.setText(TimeUtils.formatDuration(progress));
    }

    private void updateProgressTextWithDuration(int duration) {
        text_view_duration.setText(TimeUtils.formatDuration(duration));
    }

    private int getDuration(int progress) {
        // Converts a bar position into milliseconds. Example: a duration of 240000 ms, a max of
        // 100 and progress 25 give 240000 * 0.25 = 60000.
        return (int) (getCurrentSongDuration() * ((float) progress / seek_bar.getMax()));
    }

    private int getCurrentSongDuration() {
        // Returns 0 without a bound player.
        if (null != mPlayer) {
            return mPlayer.getCurrentSongDuration();
        }
        return 0;
    }

    @SuppressLint("SetTextI18n")
    private void setView(BookDetailBean bookDetailBean) {
        // One try block covers the whole method, so an exception anywhere, such as a commentLevel
        // that is not a number, skips the rest, including starting the presenter.
        try {
            Log.i("wenpuanalysissdk", "eeee======================setView======plauou");
            verCode = bookDetailBean.getData().getVerCode();
            tv_name.setText(bookDetailBean.getData().getBookName());
            float commentLevel = Float.parseFloat(bookDetailBean.getData().getCommentLevel());
            rating_bar.setRating(commentLevel);
            tv_author.setText(bookDetailBean.getData().getBookAuthors());
            tv_cbs.setText("演播者: " + bookDetailBean.getData().getSpeaker());

            if (!ColumnUtils.isDestroy(this)) {
                // Online, the cover uses the transformed-result disk cache; offline it uses both
                // the source and result caches.
                if (readApp.appConfigBean.isNetWorkAvailable) {
                    Glide.with(this).load(bookDetailBean.getData().getCoverUrl()).diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.mipmap.book_default).into(book_img);
                } else {
                    Glide.with(this).load(bookDetailBean.getData().getCoverUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.book_default).into(book_img);
                }
            }
            Log.i("wenpuanalysissdk", "eeee======================setView======plauou 111");
            // Chips are rebuilt on each call; only tags with isShow 1 appear, and only those are
            // passed to the add-tag dialog.
            tag_view.removeAllViews();
            List<BookDetailBean.DataBean.TagsBean> tags = bookDetailBean.getData().getTags();
            List<String> tagList = new ArrayList<>();
            if (null != tags) {
                for (int i = 0; i < tags.size(); i++) {
                    if (tags.get(i).getIsShow() == 1) {
                        View view = LayoutInflater.from(this).inflate(R.layout.tab_layout_item, null);
                        TextView textView = view.findViewById(R.id.tv_tag);
                        textView.setText(tags.get(i).getTagName());
                        // The color follows the tag's position in the full list, hidden tags
                        // included. Example: the eighth tag (i = 7) gets colorArr[1].
                        textView.setBackgroundResource(colorArr[i % 6]);
                        tagList.add(tags.get(i).getTagName());
                        tag_view.addView(view);
                    }
                }
            }
            Log.i("wenpuanalysissdk", "eeee======================setView======plauou 333");
            try {
                // The add chip is always placed after the tags.
                View view = LayoutInflater.from(this).inflate(R.layout.add_tag_item, null);
                tag_view.addView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AddTagDialog(PlayAudioActivity2.this, tagList).builder()
                                .setPositiveButton("确定", new AddTagDialog.onItemClick() {
                                    @Override
                                    public void OnClick(String string) {
                                        // Sends the chosen tag for this book together with the
                                        // current uid.
                                        addBookTag(bookId, uid + "", string);
                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                            }
                        }).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.i("wenpuanalysissdk", "eeee======================setView======plauou 222");
            ftv.setText(bookDetailBean.getData().getBookSummary());
            List<BookDetailBean.DataBean.RelateBookBean> relateBook = bookDetailBean.getData().getRelateBook();
            // Flattens every related-book group into the single list shown in the horizontal row.
            relateBookBeans.clear();
            for (int i = 0; i < relateBook.size(); i++) {
                List<BookDetailBean.DataBean.RelateBookBean.BookListBean> bookList = relateBook.get(i).getBookList();
                relateBookBeans.addAll(bookList);
            }
            if (relateBookBeanCommonAdapter != null)
                relateBookBeanCommonAdapter.notifyDataSetChanged();

            // The comment list is cleared and refilled from the detail.
            commentListBeans.clear();
            if (bookDetailBean.getData().getCommentList() != null && bookDetailBean.getData().getCommentList().size() > 0) {
                commentListBeans.addAll(bookDetailBean.getData().getCommentList());
                if (commonAdapter != null)
                    commonAdapter.notifyDataSetChanged();
            }
            tv_all_comments.setText("查看全部评论");
            Log.i("wenpuanalysissdk", "eeee======================setView======plauou 2333");
            // Each call creates and subscribes a new presenter.
            new MusicPlayerPresenter(this, this).subscribe();
            Log.i("wenpuanalysissdk", "eeee======================setView======plauou 4444");
            // Reports the read with fixed category values.
            TraUtil.resourceRead(bookId, bookDetailBean.getData().getBookName(), "502", "音频");
            Log.i("wenpuanalysissdk", "eeee======================setView======plauou 5555");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns the "TIME" broadcast extras into the timer label.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 获取广播名
            Log.e("tag", intent.getAction());

            // 获取广播发送的数据
            long time = intent.getLongExtra("time", 0);
            boolean isFinish = intent.getBooleanExtra("isFinish", false);
            boolean isCancle = intent.getBooleanExtra("isCancle", false);
            String songName = intent.getStringExtra("songName");
            Log.e("tag", "===>" + isCancle + "==>" + songName);
            // A cancel shows the song name; a finish broadcasts ACTION_STOP_SERVICE and resets the
            // label; any other broadcast shows "time" formatted as a duration.
            if (isCancle) {
                tv_timer.setText(songName);
            } else {
                if (isFinish) {
                    sendBroadcast(new Intent(ACTION_STOP_SERVICE));
                    tv_timer.setText("定时");
                } else {
                    String t = TimeUtils.formatDuration((int) time);
                    tv_timer.setText(t);
                }
            }
        }
    }

    public void bindPlaybackService() {
        // Binds only once; BIND_AUTO_CREATE creates the service if needed, and the flag records
        // whether binding succeeded.
        if (!isBindPlayService) {
            Log.i("talvonix", "bindservice==========================1");
            Intent intent = new Intent(this, PlaybackService.class);
            isBindPlayService = bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
            Log.i("talvonix", "bindservice==========================2");
        }
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // The binder cast works only with the service's LocalBinder in the same process.
            mPlaybackService = (((PlaybackService.LocalBinder) service).getService());
            // The service's playlist and book id replace this screen's, so the getData call below
            // loads the book the service is on.
            playListNowEvent = mPlaybackService.getPlayList();
            if (null != mPlaybackService.getPlayingSong()) {
                // Publishes the current song id and its play and pause state to EventBus
                // subscribers.
                PlayStatusEven playStatusEven = new PlayStatusEven();
                playStatusEven.setSongId(mPlaybackService.getPlayingSong().getId());
                playStatusEven.setPlay(mPlaybackService.isPlaying());
                playStatusEven.setPause(mPlaybackService.isPause());
                EventBus.getDefault().post(playStatusEven);
            }
            bookId = mPlaybackService.getBookId();
            Log.e("talvonix", "bookId-->" + bookId);
            String name = mPlaybackService.getSongName();
            boolean isStop = mPlaybackService.getStop();
            Log.e("talvonix", "-=-=>" + name + "==>" + isStop);
            if (isStop) {
                tv_timer.setText(name);
            }
            if (null != bookId) {
                mCache.put("lastplayaudio", bookId);
            }
            getData();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // mPlayer is not cleared here; onPlaybackServiceUnbound does that.
            mPlaybackService = null;
        }
    };

    public void unbindPlaybackService() {
        // Unbinds only if the earlier bind succeeded.
        if (isBindPlayService) {
            unbindService(mConnection);
        }
    }

    /**
     * Set from the binder in mConnection; it is separate from mPlayer.
     */
    private PlaybackService mPlaybackService;
    private boolean isBindPlayService = false;

    @Override
    @OnClick({R.id.iv_home, R.id.tv_commten, R.id.tv_all_comments})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_home:
                // Opens the home screen, then finishes every activity that ActivityManager tracks.
                startActivity(new Intent(this, HomeActivity.class));
                for (Activity activity : ActivityManager.activitys) {
                    activity.finish();
                }
                break;
            case R.id.tv_commten:
                // The comment screen needs the book id and the verCode from the loaded detail.
                Bundle bundle = new Bundle();
                bundle.putString("bookId", bookId);
                bundle.putString("verCode", verCode);
                readyGo(CommentActivity.class, bundle);
                break;
            case R.id.tv_all_comments:
                Bundle bundle1 = new Bundle();
                bundle1.putString("bookId", bookId);
                readyGo(CommentListActivity.class, bundle1);
                break;
        }
    }

    private void addBookTag(String bookId, String uid, String tag) {
        OkHttpUtils.get().url(UrlConstant.ADD_BOOK_TAG)
                .addParams("bookId", bookId)
                .addParams("userId", uid)
                .addParams("userTags", tag).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("error", e.toString());
                ToastUtils.showLong(PlayAudioActivity2.this, "添加失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("图书详情", response);
                // Any non-empty body counts as success; its content is not checked.
                if (EmptyUtils.isEmpty(response)) {
                    ToastUtils.showLong(PlayAudioActivity2.this, "添加失败");
                } else {
                    ToastUtils.showLong(PlayAudioActivity2.this, "添加成功");
                }
            }
        });
    }

    protected void hideBottomUIMenu() {
        // 隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // API 12 to 18 get a single visibility call, and API 11 and below get nothing.
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            // Immersive mode hides the navigation bar until the user swipes, with a stable layout
            // behind it.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE; // hide nav bar
            decorView.setSystemUiVisibility(uiOptions);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        }
    }

    public void selectList(final PlayList playList, final int index) {
        // Needs popWindos from onList; the loading dialog closes in onPlayPepared.
        popWindos.dissMiss();
        MyAlertMessage.showProgressBar("正在加载...", mContext);
        // Sets the index and starts playback on a background thread.
        new Thread() {
            @Override
            public void run() {
                playList.setPlayingIndex(index);
                mPlayer.play(playList);
            }
        }.start();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

}
