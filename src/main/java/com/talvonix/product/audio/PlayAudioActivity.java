/*
 * Runs the audiobook player screen: it mirrors the state of a bound PlaybackService into the seek
 * bar, time labels, play toggle, cover and a blurred header, and shows the book's rating, tags,
 * summary, related books and comments. The "type" extra picks the start path. Type 0 takes a
 * bookId and a PlayList from the Intent or ACache, loads details through getData, and setView then
 * creates a MusicPlayerPresenter. Type 1 binds the service directly through mConnection, which
 * adopts the service's own playlist and bookId before loading details. While audio plays,
 * mProgressCallback reposts itself on mHandler once a second. Seek-bar changes save an
 * AudioProgress through ShelvesDataManager. Timer text comes from TimerSong events, the "TIME"
 * broadcast and the service's stop state.
 */
package com.talvonix.product.audio;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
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
import com.talvonix.product.digital.utils.PermissionUtils;
import com.talvonix.product.home.ui.HomeActivity;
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
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.util.TimeUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.TraUtil;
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
 * Receives player callbacks through IPlayback.Callback and presenter calls through
 * MusicPlayerContract.View. It handles the three shared-id clicks through View.OnClickListener.
 */
public class PlayAudioActivity extends BaseActivity implements IPlayback.Callback, MusicPlayerContract.View, View.OnClickListener {

    /**
     * Built on the application context, this cache holds playlists under BOOK_DETALL + bookId +
     * "playlist" and raw detail JSON under "book_siteID_" + bookId.
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);

    /**
     * Registered for the "TIME" action in onCreate and unregistered in onDestroy.
     */
    private MyReceiver myReceiver;

    public static String TIME_CHANGED_ACTION = "TIME_CHANGED_ACTION";
    /**
     * Broadcast by MyReceiver when a countdown reports isFinish.
     */
    private static final String ACTION_STOP_SERVICE = "com.talvonix.product.ACTION.STOP_SERVICE";
    /**
     * Delay in milliseconds between two runs of mProgressCallback.
     */
    private static final long UPDATE_PROGRESS_INTERVAL = 1000L;
    @Bind(R.id.seek_bar)
    SeekBar seek_bar;
    @Bind(R.id.button_play_toggle)
    LinearLayout button_play_toggle;
    @Bind(R.id.img_play_toggle)
    ImageView img_play_toggle;
    @Bind(R.id.tv_audio_name)
    TextView tv_audio_name;
    @Bind(R.id.text_view_progress)
    TextView text_view_progress;
    @Bind(R.id.text_view_duration)
    TextView text_view_duration;
    @Bind(R.id.img_book)
    ImageView img_book;
    @Bind(R.id.button_play_next)
    LinearLayout button_play_next;
    @Bind(R.id.button_play_last)
    LinearLayout button_play_last;
    @Bind(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @Bind(R.id.rl_audio)
    RelativeLayout rl_audio;
    @Bind(R.id.home_bar)
    HomeTypeBar home_bar;
    @Bind(R.id.tv_timer)
    TextView tv_timer;
    @Bind(R.id.ln_list)
    LinearLayout ln_list;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.rating_bar)
    RatingBar rating_bar;
    @Bind(R.id.tv_author)
    TextView tv_author;
    @Bind(R.id.tv_cbs)
    TextView tv_cbs;
    @Bind(R.id.book_img)
    NiceImageView book_img;
    @Bind(R.id.tag_view)
    WordWrapView tag_view;
    @Bind(R.id.ftv)
    FoldTextView ftv;
    @Bind(R.id.rv_aboutme)
    RecyclerView rv_aboutme;
    @Bind(R.id.rv_comment)
    RecyclerView rv_comment;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_book_name)
    TextView tv_book_name;
    @Bind(R.id.ln_timer)
    LinearLayout ln_timer;
    @Bind(R.id.rl_img)
    RelativeLayout rl_img;
    @Bind(R.id.tv_commten)
    TextView tv_commten;
    @Bind(R.id.tv_all_comments)
    TextView tv_all_comments;
    @Bind(R.id.iv_home)
    ImageView iv_home;

    @Bind(R.id.statusview)
    StatusView statusView;
    private CommonAdapter<BookDetailBean.DataBean.RelateBookBean.BookListBean> relateBookBeanCommonAdapter;
    private CommonAdapter<BookDetailBean.DataBean.CommentListBean> commonAdapter;
    private MusicPlayerContract.Presenter mPresenter;
    private IPlayback mPlayer;
    private PlaybackService mPlaybackService;
    /**
     * Read from the launch Intent. A value of 1 means resume the playlist and then seek to
     * position.
     */
    private int isContinue = 0;
    private int position = 0;
    private String bookId;
    /**
     * Message 0 draws img_book into its drawing cache, shrinks and blurs that bitmap, and sets the
     * result as rl_audio's background. If the cache is null, the background is left unchanged.
     */
    private Handler mHandler = new Handler() {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ImageView picture = img_book;
                    picture.buildDrawingCache();
                    Bitmap bitmap = picture.getDrawingCache();
                    if (bitmap != null) {
                        rl_audio.setBackground(new BitmapDrawable(getResources(), BitmapUtil.blur(BitmapUtil.zoomImg(bitmap), false)));
                    }
                    break;

            }
        }
    };


    /**
     * Background shapes for tag chips, picked by tag index modulo 6.
     */
    int[] colorArr = {R.drawable.shape_1, R.drawable.shape_2, R.drawable.shape_3, R.drawable.shape_4, R.drawable.shape_5, R.drawable.shape_6};

    private Random random;
    private List<MediaListBean.DataBean> dataBeans;
    private List<BookDetailBean.DataBean.RelateBookBean.BookListBean> relateBookBeans = new ArrayList<BookDetailBean.DataBean.RelateBookBean.BookListBean>();
    private List<BookDetailBean.DataBean.CommentListBean> commentListBeans = new ArrayList<>();
    /**
     * When true, setAnyBarAlpha also fades statusView's background.
     */
    private boolean isScrenn = false;
    /**
     * 0 opens a book with its playlist; 1 reattaches to whatever the service is already playing.
     */
    private int type = 0;
    private boolean isRect = false;
    /**
     * Sends message 0 so the blur runs on mHandler's thread on a later loop pass.
     */
    Runnable galleryBgRunnable = new Runnable() {

        @Override
        public void run() {
            mHandler.sendEmptyMessage(0);
        }
    };
    /**
     * Created on first use by addSubscription and unsubscribed in onDestroy.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * The current playlist. It may come from the Intent, from ACache, or from the service in
     * mConnection, and getData may replace its song list.
     */
    private PlayList playListNowEvent;
    private AlarmService alarmService;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_audio);
        ButterKnife.bind(this);
        // The RxBus subscription lives until onDestroy, where it is released through
        // mSubscriptions.
        addSubscription(subscribeEvents());

        type = getIntent().getIntExtra("type", 0);
        isContinue = getIntent().getIntExtra("isContinue", 0);
        position = getIntent().getIntExtra("position", 0);
        Log.e("tag", "====>" + type);

        // Until onDestroy unregisters it, MyReceiver updates tv_timer from "TIME" broadcasts.
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("TIME");
        registerReceiver(myReceiver, intentFilter);

        random = new Random();
        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.i("tag", "===>" + getDuration(progress));
                // This runs on every progress change, including the once-a-second ticks. With
                // neither WiFi nor the network-enabled flag, a non-local track is paused and the
                // network prompt is shown.
                if (!readApp.appConfigBean.isConnWIFI && !readApp.appConfigBean.isNewWorkEnabled) {
                    if (mPlayer != null) {
                        if (!mPlayer.isLocal()) {
                            mPlayer.pause();
                            PermissionUtils.showActiveAndNetwork(null, (Activity) mContext, mPlayer);
                        }
                    }
                }
                // Only drags rewrite the time text here; ticks set it through
                // updateProgressTextWithProgress.
                if (fromUser) {
                    text_view_progress.setText(TimeUtils.formatDuration(getDuration(progress)));
                }
                // Snapshot saved to the shelf so the book can later be reopened at this point.
                AudioProgress audioProgress = new AudioProgress();//音频播放时的信息
                audioProgress.bookId = bookId;

                if (mPlayer != null && mPlayer.getPlayingSong() != null) {

                    // The position comes from the player, not from the seek bar value, so it
                    // matches what is actually playing.
                    audioProgress.position = mPlayer.getProgress();
                    audioProgress.mediaId = mPlayer.getPlayingSong().getId();
                    // Nothing is saved until both a playing song and playListNowEvent exist. The
                    // record is stored as a JSON string keyed by bookId.
                    if (playListNowEvent != null) {
                        audioProgress.index = playListNowEvent.getPlayingIndex();
                        //将音频的阅读数据传到数据库
                        ShelvesDataManager.updateReadProgress(getApplicationContext(), bookId, GsonUtils.object2String(audioProgress));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the tick loop during a drag so it cannot move the thumb away from the
                // user's finger.
                mHandler.removeCallbacks(mProgressCallback);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Converts the bar position to a time and seeks there. The tick loop restarts only
                // if audio is playing.
                seekTo(getDuration(seekBar.getProgress()));
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mHandler.removeCallbacks(mProgressCallback);
                    mHandler.post(mProgressCallback);
                }
            }
        });
        // Fades the top bar in over the first tv_audio_name-height pixels of scrolling. For
        // example, height 100 and scrollY 40 give min 40 and alpha 40/100·255 = 102; any scrollY
        // of 100 or more gives 255.
        nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int height = tv_audio_name.getHeight();
                int minCount = Math.min(scrollY, height);
                int alpha = (int) (((float) minCount / height) * 255);
                setAnyBarAlpha(alpha);
            }
        });

        // Starting look: transparent bar background, invisible book title, and the audio title
        // fully opaque white.
        home_bar.getBackground().mutate().setAlpha(0);
        tv_book_name.setTextColor(Color.argb(0, 0, 0, 0));
        tv_audio_name.setTextColor(Color.argb(255, 255, 255, 255));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Related books scroll sideways in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_aboutme.setLayoutManager(linearLayoutManager);
        relateBookBeanCommonAdapter = new CommonAdapter<BookDetailBean.DataBean.RelateBookBean.BookListBean>(this, R.layout.relate_item, relateBookBeans) {
            @Override
            protected void convert(ViewHolder holder, BookDetailBean.DataBean.RelateBookBean.BookListBean bookListBean, int position) {


                ImageView book_img = holder.getView(R.id.book_img);
                Glide.with(PlayAudioActivity.this).load(bookListBean.getCoverUrl()).placeholder(R.mipmap.book_default).into(book_img);
                holder.setText(R.id.book_name, bookListBean.getBookName());
            }
        };
        relateBookBeanCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int bPos) {
                Intent intent = new Intent(PlayAudioActivity.this, AudioDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("bookId", relateBookBeans.get(bPos).getBookId());
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Turning off nested scrolling lets both lists scroll together with nestedScrollView
        // instead of on their own.
        rv_aboutme.setNestedScrollingEnabled(false);
        rv_comment.setNestedScrollingEnabled(false);
        rv_aboutme.setAdapter(relateBookBeanCommonAdapter);
        rv_comment.setLayoutManager(new LinearLayoutManager(this));
        commonAdapter = new CommonAdapter<BookDetailBean.DataBean.CommentListBean>(PlayAudioActivity.this, R.layout.comment_item, commentListBeans) {
            @Override
            protected void convert(ViewHolder holder, BookDetailBean.DataBean.CommentListBean commentListBean, int position) {
                ImageView user_img = holder.getView(R.id.user_img);
                Glide.with(PlayAudioActivity.this).load(commentListBean.getUserIcon()).placeholder(R.mipmap.book_default).into(user_img);
                holder.setText(R.id.user_name, commentListBean.getUserNickName());
                holder.setText(R.id.user_level, commentListBean.getUserLevel());
                RatingBar rating_bar = holder.getView(R.id.rating_bar);
                rating_bar.setRating(commentListBean.getStarLevel());
                holder.setText(R.id.user_comment, commentListBean.getComments());
                holder.setText(R.id.tv_time, TimeUtils.getStringTime(commentListBean.getCreatetime()));
                holder.setText(R.id.tv_zancount, commentListBean.getSupportCount() + "");
                holder.setText(R.id.tv_huifucount, commentListBean.getReplyCount() + "");
            }

        };
        rv_comment.setAdapter(commonAdapter);
        // Needed for onTimerSong and onUpdateSong. Unregistered in onDestroy.
        EventBus.getDefault().register(this);

        // The playlist passed in the Intent wins. Without one, the playlist cached for this bookId
        // is used, which may be null.
        if (type == 0) {
            bookId = getIntent().getStringExtra("bookId");
            if (getIntent().getSerializableExtra("playList") != null) {
                playListNowEvent = (PlayList) getIntent().getSerializableExtra("playList");
            } else {
                playListNowEvent = (PlayList) mCache.getAsObject(ACache.BOOK_DETALL + bookId + "playlist");
            }
            // Only book details load here; playback starts later from the presenter path.
            getData();
        }
        // Reattaches to the running service; mConnection then supplies bookId and the playlist.
        if (type == 1) {
            Log.e("tag", "====>+重新进来");
            bindPlaybackService();
        }


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls read the new extras. isContinue and position keep
        // the values read in onCreate.
        setIntent(intent);
        type = getIntent().getIntExtra("type", 0);

        if (type == 0) {
            bookId = intent.getStringExtra("bookId");
            if (getIntent().getSerializableExtra("playList") != null) {
                playListNowEvent = (PlayList) getIntent().getSerializableExtra("playList");
            } else {
                playListNowEvent = (PlayList) mCache.getAsObject(ACache.BOOK_DETALL + bookId + "playlist");
            }

            getData();
            // A new book arriving while a player exists pauses the current audio, installs the new
            // playlist and starts it at its playing index.
            if (mPlayer != null && playListNowEvent != null) {
                mPlayer.pause();
                mPlayer.setPlayList(playListNowEvent);
                playSong(playListNowEvent,playListNowEvent.getPlayingIndex());

            }
        }
        if (type == 1) {
            bindPlaybackService();
        }
    }

    /**
     * 0 means no user id is known. onResume overwrites it from the "id" preference.
     */
    private int uid;

    private void getData() {
        // The account is consulted only while uid is still 0. A non-numeric uid throws, is
        // printed, and uid stays 0.
        if (uid == 0) {
            try {
                if (readApp.getAccountInfo().getMember() != null && !StringUtils.isEmpty(readApp.getAccountInfo().getMember().getUid())) {
                    uid = Integer.valueOf(readApp.getAccountInfo().getMember().getUid());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Online, the detail request sends bookId and uid; offline, the cached JSON from an
        // earlier response is used.
        if (readApp.appConfigBean.isNetWorkAvailable) {
            OkHttpUtils.get().url(UrlConstant.BOOK_DETAIL).addParams("bookId", bookId).addParams("userId", uid + "").build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    Log.e("error", e.toString());
                }

                @Override
                public void onResponse(String s, int i) {
                    Log.e("图书详情", s);
                    if (!EmptyUtils.isEmpty(s)) {
                        // The raw response is cached before parsing, so the offline branch can
                        // reuse it.
                        mCache.put("book_siteID_" + bookId, s);
                        try {
                            BookDetailBean bookDetailBean = new Gson().fromJson(s, BookDetailBean.class);
                            setView(bookDetailBean);
                        } catch (Exception e) {
                            // Parse or render failures are reported through CompassUtil, tagged
                            // with bookId and uid.
                            CompassUtil.addToBug("audiodesc" + bookId + "==uid==" + uid);
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            // Any exception in this branch, including from a null playlist, is printed and
            // swallowed.
            try {
                if (mCache.get("book_siteID_" + bookId) != null) {
                    String bookDetailBean1 = mCache.getAsString("book_siteID_" + bookId);
                    BookDetailBean bookDetailBean = new Gson().fromJson(bookDetailBean1, BookDetailBean.class);
                    setView(bookDetailBean);

                    // Keeps only songs whose isFavorite() is true and writes the filtered list
                    // back into the shared playlist object.
                    List<Song> songs = playListNowEvent.getSongs();
                    List<Song> songList = new ArrayList<>();
                    for (Song song : songs) {
                        if (song.isFavorite()) {
                            songList.add(song);
                        }
                    }
                    playListNowEvent.setSongs(songList);
                } else {
                    ToastUtils.showLong(mContext, "没有网络！");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, replacing any uid that getData read from the account.
        uid = (int) MySharePreferencesUtils.getParam(this, "id", 0);
    }

    /**
     * alpha runs from 0 (bar transparent) to 255 (bar opaque). At alpha 200 the book title is
     * drawn black at alpha 200, the audio title white at 55, and the dark icons are used.
     */
    private void setAnyBarAlpha(int alpha) {
        Log.e("tag", "--->" + isRect);

        home_bar.getBackground().mutate().setAlpha(alpha);
        tv_book_name.setTextColor(Color.argb(alpha, 0, 0, 0));
        tv_audio_name.setTextColor(Color.argb(255 - alpha, 255, 255, 255));
        // Above 120 the bar is mostly opaque, so the home and back icons switch to their other
        // drawables.
        if (alpha > 120) {
            iv_home.setImageResource(R.drawable.home);
            iv_back.setImageResource(R.drawable.back);
        } else {
            iv_home.setImageResource(R.drawable.ic_sy);
            iv_back.setImageResource(R.drawable.back_img_2);
        }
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

    /**
     * Delivered on the main thread; shows the event's song name in tv_timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimerSong(TimerSong timerSong) {
        if (timerSong.isStop()) {
            tv_timer.setText(timerSong.getSongName());
        } else {
            tv_timer.setText(timerSong.getSongName());
        }
    }

    /**
     * Does nothing until a player is attached. setSelfPause(true) is set on the service before
     * both pause and play.
     */
    @OnClick(R.id.button_play_toggle)
    public void onPlayToggleAction(View view) {
        if (mPlayer == null) {
            return;
        }
        if (mPlayer.isPlaying()) {
            if(mPlayer instanceof PlaybackService){
                ((PlaybackService) mPlayer).setSelfPause(true);
            }
            mPlayer.pause();
        } else {
            if(mPlayer instanceof PlaybackService){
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
        mPlayer.playNext();
    }

    @OnClick(R.id.button_play_last)
    public void onPlayLastAction(View view) {
        if (mPlayer == null) {
            return;
        }
        mPlayer.playLast();
    }

    /**
     * playListNowEvent must be non-null by now, because its songs feed the popup. The item
     * callback here does nothing.
     */
    @OnClick(R.id.ln_list)
    public void onList(View view) {
        if (mPlayer == null) {
            return;
        }
        PlayListPopWindos windos = new PlayListPopWindos(this, new PlayListPopWindos.onItemClick() {
            @Override
            public void OnClick(String name) {

            }
        }, playListNowEvent.getSongs(), mPlayer);
        windos.show();
    }

    /**
     * Restarts ticks when the screen returns to view while audio plays. onStop removes them again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mPlayer != null && mPlayer.isPlaying()) {
            mHandler.removeCallbacks(mProgressCallback);
            mHandler.post(mProgressCallback);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHandler.removeCallbacks(mProgressCallback);
    }

    /**
     * Song events from EventBus refresh the screen exactly like a player callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSong(Song song) {
        onSongUpdated(song);
    }

    /**
     * Stops the presenter, EventBus, the receiver and the RxBus subscriptions before the
     * superclass tears down.
     */
    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
        unregisterReceiver(myReceiver);
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
        super.onDestroy();

    }

    /**
     * Routes RxBus objects on the main thread: a PlaySongEvent plays one song, and a
     * PlayListNowEvent plays a list from a given index. Other object types are ignored.
     */
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof PlaySongEvent) {//播放单首歌
                            Log.e("tag", "===>PlaySongEvent");
                            onPlaySongEvent((PlaySongEvent) o);
                        } else if (o instanceof PlayListNowEvent) {//播放一系列歌
                            Log.e("tag", "===>PlayListNowEvent");
                            onPlayListNowEvent((PlayListNowEvent) o);
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    /**
     * A null subscription is ignored. The composite is created on the first add.
     */
    protected void addSubscription(Subscription subscription) {
        if (subscription == null) {
            return;
        }

        if (mSubscriptions == null) {
            mSubscriptions = new CompositeSubscription();
        }
        mSubscriptions.add(subscription);
    }

    private void onPlaySongEvent(PlaySongEvent event) {
        Song song = event.song;
        Log.e("--->", "-=-=-=>" + song.getPath());
        playSong(song);
    }

    private void onPlayListNowEvent(PlayListNowEvent event) {
        PlayList playList = event.playList;
        int playIndex = event.playIndex;
        Log.e("tag", "--->" + event.playIndex + "-->" + playList.getSongs().size());
        playSong(playList, playIndex);
    }

    /**
     * Wraps the song in a one-item playlist and starts at index 0.
     */
    private void playSong(Song song) {
        playSong(new PlayList(song), 0);

    }

    /**
     * A null list is ignored. mPlayer must already be set, since it is used without a check.
     */
    private void playSong(@Nullable PlayList playList, int index) {
        if (playList == null) {
            return;
        }
        // The last play mode saved in PreferenceManager is applied before playback starts.
        playList.setPlayMode(PreferenceManager.lastPlayMode(this));
        Log.e("tag", "index---->" + index);

        mPlayer.play(playList, index);

        // The UI is refreshed from the song the player reports, not from the index passed in.
        onSongUpdated(mPlayer.getPlayingSong());

    }

    /**
     * Called once the service is available. For type 0 it decides whether to start
     * playlistNowEvent, resume it at position, or leave the running audio alone. For every type it
     * then registers the callback and syncs the UI.
     */
    @Override
    public void onPlaybackServiceBound(PlaybackService service) {
        mPlayer = service;
        if (type == 0) {
            ((PlaybackService) mPlayer).setBookId(bookId);
            // A non-empty service playlist means something is already loaded, so the code checks
            // whether it is the same song.
            if (((PlaybackService) mPlayer).getPlayList().getSongs().size() > 0) {
                if(playListNowEvent!=null){

                        // -1 marks no chosen index; it is treated as the first song.
                        if (playListNowEvent.getPlayingIndex() == -1) {
                            playListNowEvent.setPlayingIndex(0);
                        }
                        if (playListNowEvent.getSongs() != null && playListNowEvent.getSongs().size() > 0) {
                            // Clamps the index to the last song. For example, 3 songs with index 5
                            // pick songs.get(2).
                            Song withoutPlaying = playListNowEvent.getSongs().get(Math.min(playListNowEvent.getPlayingIndex(), playListNowEvent.getSongs().size() - 1));
                            Song identity = mPlayer.getPlayingSong();
                            // Resume: restart the list and seek to the saved position, in that
                            // order, so the seek applies to the new track.
                            if (isContinue == 1) {
                                mPlayer.play(playListNowEvent, playListNowEvent.getPlayingIndex());
                                mPlayer.setCurrentProgress(position);
                                EventBus.getDefault().post(new PlaySongEvent(withoutPlaying));
                            } else {
                                // When path and display name both match the playing song, only the
                                // event is posted and the audio is not restarted.
                                if (identity != null) {
                                    EventBus.getDefault().post(new PlaySongEvent(withoutPlaying));
                                    if (!identity.getPath().equals(withoutPlaying.getPath()) || !identity.getDisplayName().equals(withoutPlaying.getDisplayName())) {
                                        mPlayer.play(playListNowEvent, playListNowEvent.getPlayingIndex());

                                    }
                                } else {
                                    mPlayer.play(playListNowEvent, playListNowEvent.getPlayingIndex());
                                    EventBus.getDefault().post(new PlaySongEvent(withoutPlaying));
                                }
                            }

                        }
                    }


            } else if (playListNowEvent != null) {
                // Empty service: always start playlistNowEvent, with the same -1 to 0 rule.
                if (playListNowEvent.getPlayingIndex() == -1) {
                    playListNowEvent.setPlayingIndex(0);
                }
                if (isContinue == 1) {
                    if (playListNowEvent.getSongs() != null && playListNowEvent.getSongs().size() > 0) {
                        Song withPlaying;
                        // Same clamp as above, written out: an index past the end picks the last
                        // song.
                        if (playListNowEvent.getPlayingIndex() > playListNowEvent.getSongs().size() - 1) {
                             withPlaying = playListNowEvent.getSongs().get(playListNowEvent.getSongs().size() - 1);
                        } else {
                             withPlaying = playListNowEvent.getSongs().get(playListNowEvent.getPlayingIndex());
                        }
                        mPlayer.play(playListNowEvent, playListNowEvent.getPlayingIndex());
                        mPlayer.setCurrentProgress(position);
                        EventBus.getDefault().post(new PlaySongEvent(withPlaying));
                    }
                } else {
                    mPlayer.play(playListNowEvent, playListNowEvent.getPlayingIndex());
                    // An index outside the list throws here; the exception is only printed, after
                    // playback has already been started.
                    try {
                        Song song = playListNowEvent.getSongs().get(playListNowEvent.getPlayingIndex());
                        EventBus.getDefault().post(new PlaySongEvent(song));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Countdown text from the service is shown only when getStop() is true.
            String songName = service.getSongName();
            boolean stop = service.getStop();
            Log.e("====>", "-=-=>" + songName + "==>" + stop);
            if (stop) {
                tv_timer.setText(songName);
            }
        }

        Log.e("tag", "=====" + service.getPlayList().getPlayingIndex());
        // The callback is registered after any play call above, then the UI syncs once with the
        // current song.
        mPlayer.registerCallback(this);
        onSongUpdated(mPlayer.getPlayingSong());
    }

    /**
     * Drops the player so the click handlers return early until the next bind.
     */
    @Override
    public void onPlaybackServiceUnbound() {
        Log.e("tag", "----->断开了 服务");
        mPlayer.unregisterCallback(this);
        mPlayer = null;
    }

    /**
     * Loads through the application context, so the request is not tied to this activity's
     * lifecycle.
     */
    @Override
    public void setImageView(String url) {
        Glide.with(ReaderApplication.getInstace()).load(url).asBitmap().placeholder(R.mipmap.book_default).into(img_book);
    }

    @Override
    public void setPresenter(MusicPlayerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onSwitchLast(@Nullable Song last) {
        onSongUpdated(last);
    }

    @Override
    public void onSwitchNext(@Nullable Song next) {
        onSongUpdated(next);
    }

    @Override
    public void onComplete(@Nullable Song next) {
    }

    /**
     * Removing before posting keeps exactly one tick loop; posting twice would update the bar
     * twice a second.
     */
    @Override
    public void onPlayStatusChanged(boolean isPlaying) {
        updatePlayToggle(isPlaying);
        if (isPlaying) {
            mHandler.removeCallbacks(mProgressCallback);
            mHandler.post(mProgressCallback);
        } else {
            mHandler.removeCallbacks(mProgressCallback);
        }
    }

    @Override
    public void onSongSetAsFavorite(@NonNull Song song) {
    }

    /**
     * A null song resets the toggle, the bar, the progress text and the player position, and stops
     * ticks. A real song refreshes the titles, the cover and the duration; mPlayer must be set for
     * that path.
     */
    @Override
    public void onSongUpdated(@Nullable Song song) {
        if (song == null) {
            img_play_toggle.setImageResource(R.drawable.ic_media_pause_audio);
            seek_bar.setProgress(0);
            updateProgressTextWithProgress(0);
            seekTo(0);
            mHandler.removeCallbacks(mProgressCallback);
            return;
        }

        tv_audio_name.setText(song.getDisplayName());
        tv_book_name.setText(song.getDisplayName());

        SimpleTarget simpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onStart() {
                // Shows the default cover while the new album art is loading.
                img_book.setImageDrawable(getDrawable(R.drawable.img_default));

            }

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                img_book.setImageBitmap(resource);
                // The blur runs only after the real bitmap is in img_book, so the background
                // matches the new cover.
                mHandler.postDelayed(galleryBgRunnable, 0);
            }
        };
        Glide.with(ReaderApplication.getInstace()).load(song.getAlbum()).asBitmap().into(simpleTarget);

        updateProgressTextWithDuration(getCurrentSongDuration());
        mHandler.removeCallbacks(mProgressCallback);
        // When not playing, the toggle icon is left to updatePlayToggle.
        if (mPlayer.isPlaying()) {
            mHandler.post(mProgressCallback);
            img_play_toggle.setImageResource(R.drawable.ic_media_pause_audio);
        }
    }

    private void seekTo(int progress) {
        if (mPlayer != null) {
            mPlayer.seekTo(progress);
        }
    }

    @Override
    public void updatePlayMode(PlayMode playMode) {
    }

    @Override
    public void updatePlayToggle(boolean isPlaying) {
        // Callbacks can arrive after the activity is gone; the icon is changed only while it is
        // alive.
        if (!ColumnUtils.isDestroy(this)) {
            img_play_toggle.setImageResource(isPlaying ? R.drawable.ic_media_pause_audio : R.drawable.ic_media_is_play);
        }
    }

    @Override
    public void updateFavoriteToggle(boolean isFavorite) {
    }

    @Override
    public void handleError(Throwable error) {

    }

    private void updateProgressTextWithProgress(int progress) {
        text_view_progress.setText(TimeUtils.formatDuration(progress));
    }

    private void updateProgressTextWithDuration(int duration) {
        text_view_duration.setText(TimeUtils.formatDuration(duration));
    }

    /**
     * Maps a bar position to a time. For example, with duration 200000, max 100 and progress 25:
     * 0.25 · 200000 = 50000.
     */
    private int getDuration(int progress) {
        return (int) (getCurrentSongDuration() * ((float) progress / seek_bar.getMax()));
    }

    /**
     * Returns 0 when no player is attached, which makes every derived time 0.
     */
    private int getCurrentSongDuration() {
        if (mPlayer != null) {
            return mPlayer.getCurrentSongDuration();

        } else {
            return 0;
        }
    }

    /**
     * Reposts itself every UPDATE_PROGRESS_INTERVAL while audio plays. It stops on its own when
     * playback stops or the computed position falls outside 0..max. With duration 0 and progress
     * above 0, the float division gives infinity, which casts to Integer.MAX_VALUE and ends the
     * loop.
     */
    private Runnable mProgressCallback = new Runnable() {
        @Override
        public void run() {
            // A tick queued before destruction must not touch views.
            if (isDestroyed()) {
                return;
            }

            if (mPlayer.isPlaying()) {
                int progress = (int) (seek_bar.getMax()
                        * ((float) mPlayer.getProgress() / getCurrentSongDuration()));
                updateProgressTextWithProgress(mPlayer.getProgress());
                if (progress >= 0 && progress <= seek_bar.getMax()) {
                    // The animated setProgress overload exists only from API 24.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        seek_bar.setProgress(progress, true);
                    } else {
                        seek_bar.setProgress(progress);
                    }
                    mHandler.postDelayed(this, UPDATE_PROGRESS_INTERVAL);

                }

            }
        }
    };

    /**
     * Fills the detail section from a parsed response. Everything is inside one try, so the first
     * exception, such as a non-numeric commentLevel or a null relate list, skips all later steps,
     * including the presenter.
     */
    private void setView(BookDetailBean bookDetailBean) {

        try {
            // Kept for CommentActivity, which receives it together with bookId.
            verCode = bookDetailBean.getData().getVerCode();
            tv_name.setText(bookDetailBean.getData().getBookName());
            float commentLevel = Float.parseFloat(bookDetailBean.getData().getCommentLevel());
            rating_bar.setRating(commentLevel);
            tv_author.setText("作者: " + bookDetailBean.getData().getBookAuthors());
            tv_cbs.setText("演播者: " + bookDetailBean.getData().getSpeaker());
            if (!ColumnUtils.isDestroy(this)) {
                // Online, only the transformed image is cached; offline, DiskCacheStrategy.ALL
                // also uses the cached source.
                if (readApp.appConfigBean.isNetWorkAvailable) {
                    Glide.with(this).load(bookDetailBean.getData().getCoverUrl()).diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.mipmap.book_default).into(book_img);
                } else {
                    Glide.with(this).load(bookDetailBean.getData().getCoverUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.book_default).into(book_img);
                }
            }

            // Tags are rebuilt from scratch on every call so repeat loads do not duplicate chips.
            tag_view.removeAllViews();

            List<BookDetailBean.DataBean.TagsBean> tags = bookDetailBean.getData().getTags();
            final List<String> tagsName = new ArrayList<>();
            if (tags != null) {
                for (int i = 0; i < tags.size(); i++) {
                    // Only tags with isShow 1 are drawn. Colors follow the raw index i, so tag 7
                    // takes shape_2 even if earlier tags were hidden.
                    if (tags.get(i).getIsShow() == 1) {
                        View view = LayoutInflater.from(this).inflate(R.layout.tab_layout_item, null);
                        TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
                        tv_tag.setText(tags.get(i).getTagName());
                        tv_tag.setBackgroundResource(colorArr[i % 6]);

                        tagsName.add(tags.get(i).getTagName());
                        tag_view.addView(view);
                    }
                }
            }
            // The add-tag chip always comes last. Its dialog receives the shown tag names, and
            // confirming sends the chosen name through addBookTag.
            View view = LayoutInflater.from(this).inflate(R.layout.add_tag_item, null);
            tag_view.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AddTagDialog(PlayAudioActivity.this, tagsName).builder().setPositiveButton("确定", new AddTagDialog.onItemClick() {
                        @Override
                        public void OnClick(String name) {
                            addBookTag(bookId, uid + "", name);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                }
            });

            ftv.setText(bookDetailBean.getData().getBookSummary());
            List<BookDetailBean.DataBean.RelateBookBean> relateBook = bookDetailBean.getData().getRelateBook();
            List<BookDetailBean.DataBean.RelateBookBean.BookListBean> bookList;
            // Flattens every related group's book list into the single list the horizontal adapter
            // shows.
            relateBookBeans.clear();
            for (int i = 0; i < relateBook.size(); i++) {
                bookList = relateBook.get(i).getBookList();
                relateBookBeans.addAll(bookList);
            }
            if (relateBookBeanCommonAdapter != null) {
                relateBookBeanCommonAdapter.notifyDataSetChanged();
            }


            commentListBeans.clear();
            if (bookDetailBean.getData().getCommentList() != null && bookDetailBean.getData().getCommentList().size() > 0) {
                commentListBeans.addAll(bookDetailBean.getData().getCommentList());
            }
            if (commonAdapter != null) {
                commonAdapter.notifyDataSetChanged();
            }
            tv_all_comments.setText("查看全部评论");
            // Each call creates and subscribes a new MusicPlayerPresenter for this view.
            new MusicPlayerPresenter(this, this).subscribe();

            // 资源采集
            TraUtil.resourceRead(bookId, bookDetailBean.getData().getBookName(), "502", "音频");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void bindPlaybackService() {
        // BIND_AUTO_CREATE starts PlaybackService if it is not running. Results arrive in
        // mConnection.
        bindService(new Intent(PlayAudioActivity.this, PlaybackService.class), mConnection, BIND_AUTO_CREATE);
    }

    public void unbindPlaybackService() {
        unbindService(mConnection);
    }

    /**
     * On connect it takes the playlist, bookId and timer state from the service, posts the play
     * state for the current song, and reloads details. mPlayer is not set here.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mPlaybackService = ((PlaybackService.LocalBinder) service).getService(); // 通过 LocalBinder 取得 service

            playListNowEvent = mPlaybackService.getPlayList();
            // 在界面根据已有的播放信息，刷新相关控件的显示。
            Song playingSong = mPlaybackService.getPlayingSong();
            if (null != playingSong) {
                PlayStatusEven playStatusEven = new PlayStatusEven();// 播放暂停的通知
                playStatusEven.setSongId(playingSong.getId());
                playStatusEven.setPlay(mPlaybackService.isPlaying());
                EventBus.getDefault().post(playStatusEven);
            }
            bookId = mPlaybackService.getBookId();
            Log.e("tag", "bookId-->" + bookId);

            // 剩余定时时间更新
            String songName = mPlaybackService.getSongName();
            boolean stop = mPlaybackService.getStop();
            Log.e("====>", "-=-=>" + songName + "==>" + stop);

            // 在界面根据已有的播放信息，刷新剩余定时时间控件的显示。

            if (stop) {
                tv_timer.setText(songName);
            }
            // Runs after bookId is taken from the service, so details load for the book being
            // played.
            getData();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mPlaybackService = null;
        }
    };

    /**
     * Stays null until setView parses a response.
     */
    private String verCode;

    @Override
    @OnClick({R.id.iv_home, R.id.tv_all_comments, R.id.tv_commten})
    public void onClick(View v) {
        // Shared handler for three ids. iv_home opens HomeActivity and then finishes every
        // activity listed in ActivityManager.activitys.
        switch (v.getId()) {
            case R.id.tv_commten:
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
            case R.id.iv_home:
                startActivity(new Intent(this, HomeActivity.class));
                for (Activity activity : ActivityManager.activitys) {
                    activity.finish();
                }
                break;
        }
    }


    /**
     * Any non-empty response counts as success; an empty body or a network error shows the failure
     * toast.
     */
    private void addBookTag(String bookId, String uid, String userTags) {
        OkHttpUtils.get().url(UrlConstant.ADD_BOOK_TAG).addParams("bookId", bookId).addParams("userId", uid).addParams("userTags", userTags).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("error", e.toString());
                ToastUtils.showLong(PlayAudioActivity.this, "添加失败");
            }

            @Override
            public void onResponse(String s, int i) {
                Log.e("图书详情", s);
                if (EmptyUtils.isEmpty(s)) {
                    ToastUtils.showLong(PlayAudioActivity.this, "添加失败");
                } else {
                    ToastUtils.showLong(PlayAudioActivity.this, "添加成功");

                }

            }
        });
    }

    /**
     * Below API 19 it sets a single visibility value on the decor view. From 19 on it hides
     * navigation in immersive mode with a stable fullscreen layout and a translucent navigation
     * bar.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

    }

    /**
     * Reads the countdown extras. isCancle takes priority over isFinish, which takes priority over
     * showing the remaining time.
     */
    public class MyReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("tag", intent.getAction());

            long leftTimes = intent.getLongExtra("time", 0);
            boolean isFinish = intent.getBooleanExtra("isFinish", false);
            boolean isCancle = intent.getBooleanExtra("isCancle", false);
            String songName = intent.getStringExtra("songName");
            Log.e("tag", "===>" + isCancle + "==>" + songName);
            if (isCancle) {
                tv_timer.setText(songName);
            } else {
                if (isFinish) {
                    // A finished countdown asks the service to stop and resets the label.
                    sendBroadcast(new Intent(ACTION_STOP_SERVICE));
                    tv_timer.setText("定时");
                } else {
                    // The long time extra is cast to int before it is formatted.
                    String duration = TimeUtils.formatDuration((int) leftTimes);
                    tv_timer.setText(duration);
                }
            }

        }
    }
}
