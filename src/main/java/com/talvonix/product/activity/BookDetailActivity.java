/*
 * Shows one book's detail page and drives what the user can do with it: download or read it,
 * favourite it, share it, comment, like comments, tag it, and open related books. onCreate binds
 * views, builds the comment adapter, requests the related-book list once and registers for
 * EventBus play-status events. Each onResume re-reads login and user id from preferences, reloads
 * the detail through loadData and binds the playback service. loadData fills the views through
 * setView, builds the shared book object, sets the download button through isRead and tints the
 * header through pickColor. Download callbacks post to handler, so shelf updates and button
 * changes run on the main thread.
 */
package com.talvonix.product.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.audio.PlayAudioActivity;
import com.talvonix.product.base.ui.ActivityManager;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.bean.BookDetailBean;
import com.talvonix.product.bean.HttpResult;
import com.talvonix.product.bean.IntentBean;
import com.talvonix.product.bean.NewsListBean;
import com.talvonix.product.bean.SqlComment;
import com.talvonix.product.book.ReaderUtil;
import com.talvonix.product.book.bean.Book;
import com.talvonix.product.book.bean.CityBookModel;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.core.utils.Utill;
import com.talvonix.product.home.ui.HomeActivity;
import com.talvonix.product.memberCenter.ui.LoginActivity;
import com.talvonix.product.player.PlayStatusEven;
import com.talvonix.product.player.PlaybackService;
import com.talvonix.product.player.Song;
import com.talvonix.product.sharesdk.ShareSDKUtils;
import com.talvonix.product.shelf.LogDownloadListener;
import com.talvonix.product.shelf.ShelvesDataManager;
import com.talvonix.product.shelf.Utils;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.CompassUtil;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.util.IntentUtil;
import com.talvonix.product.util.Loger;
import com.talvonix.product.util.TimeUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.TraUtil;
import com.talvonix.product.widget.AddTagDialog;
import com.talvonix.product.widget.CollectCancelPopUpWindows;
import com.talvonix.product.widget.CollectPopUpWindows;
import com.talvonix.product.widget.CommentWindows;
import com.talvonix.product.widget.FoldTextView;
import com.talvonix.product.widget.WordWrapView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/**
 * Also implements View.OnClickListener, and its onClick is bound by ButterKnife to the home icon
 * and the chapter-count row, while onViewClicked covers the other buttons.
 */
public class BookDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_book_name)
    TextView tvBookName;
    @Bind(R.id.iv_home)
    ImageView ivHome;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.tv_line2)
    TextView tvLine2;
    @Bind(R.id.tv_collect)
    TextView tvCollect;
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.tv_download_bookshelf)
    TextView tvDownloadBookshelf;
    @Bind(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @Bind(R.id.iv_book_cover)
    ImageView ivBookCover;
    @Bind(R.id.tv_book_name1)
    TextView tvBookName1;
    @Bind(R.id.tv_author)
    TextView tvAuthor;
    @Bind(R.id.tv_size)
    TextView tvSize;
    @Bind(R.id.rating_bar)
    RatingBar rating_bar;
    @Bind(R.id.tv_press)
    TextView tvPress;
    @Bind(R.id.ftv)
    FoldTextView ftv;
    @Bind(R.id.tv_line)
    TextView tvLine;
    @Bind(R.id.tv_sum)
    TextView tvSum;
    @Bind(R.id.rl_book_detail)
    RelativeLayout rlBookDetail;
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.rv_comment)
    RecyclerView rvComment;
    @Bind(R.id.tv_all_comments)
    TextView tvAllComments;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.rv_relevant)
    RecyclerView rvRelevant;
    @Bind(R.id.tag_view)
    WordWrapView tag_view;
    @Bind(R.id.tv_comment)
    TextView tv_comment;
    @Bind(R.id.play_gif)
    GifImageView play_gif;
    @Bind(R.id.rl_sum)
    RelativeLayout rl_sum;
    @Bind(R.id.tiyan)
    TextView tiyan;

    /**
     * Adapter for rvComment over commentListBeans. The same instance is kept for the activity's
     * life, and setView refills the list and notifies it after each load.
     */
    private CommonAdapter<BookDetailBean.DataBean.CommentListBean> commonAdapter;
    /**
     * Stays null until initRecommend's response arrives with code 0. setView checks for null
     * before notifying it, because the two requests can finish in either order.
     */
    private CommonAdapter<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> relateBookBeanCommonAdapter;
    private List<BookDetailBean.DataBean.CommentListBean> commentListBeans = new ArrayList<>();
    /**
     * Filled in setView with the book lists of every related-book group from the detail response.
     */
    private List<BookDetailBean.DataBean.RelateBookBean.BookListBean> relateBookBeans = new ArrayList<>();

    /**
     * Built in loadData from the detail response, so it is null until the first successful load.
     * Click handlers read book.bookID, book.mFree and book.mWeixinDetailUrl from it. Handler case
     * 1 replaces it with the record stored on the shelf.
     */
    private Book book;
    private CityBookModel model = new CityBookModel();
    private LogDownloadListener logDownloadListener = new LogDownloadListener();
    /**
     * Intent extra keys. onCreate reads the book id with the literal "bookId", which has the same
     * value as EXTRA_BOOK_ID.
     */
    public static final String EXTRA_BOOK_CODE = "bookCode";
    public static final String EXTRA_BOOK = "book";
    public static final String EXTRA_SHELVES_NAME = "shelvesName";
    public static final String EXTRA_SHELVES_ID = "shelvesID";
    public static final String EXTRA_BOOK_ID = "bookId";
    public static final String  EXTRA_LOCAL= "local";
    private String bookId;
    private String bookSummary;
    /**
     * Cleared only by the back button. Handler case 1 opens the reader only while this is true, so
     * a download that finishes after the user taps back updates the shelf without launching the
     * reader.
     */
    private boolean isRead = true;

    private String verCode;
    private String bookImag;
    private String bookName;
    private String userName;

    private Drawable drawable_xz;
    private Drawable drawable_read;
    private Drawable drawable_collect;
    private Drawable drawable_collect_2;
    private BookDetailBean mBookDetailBean;
    /**
     * User id read from preferences key "id" with default 0. It is re-read in onResume and sent as
     * userId in the detail, favourite and tag requests.
     */
    private int uid;
    /**
     * Chapter count from the last detail response, passed to SelectWordsActivity when the chapter
     * row is tapped.
     */
    private int bookSum = 0;
    private boolean isLogin;
    /**
     * Set to the book name in setView and passed to Utils.downLoadBook when a download starts.
     */
    private String prentName;
    private Random random;
    /**
     * Records which comments the current user has liked. The key is ACache.DIANZANSIGN + userName
     * + comment id + "3", and any stored value means liked. AddZan puts the key and DeleteZan
     * removes it.
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    /**
     * Download listeners run outside this class's control, so they only post empty messages here.
     * The handler is created while the activity is built on the main thread, so these cases run on
     * the UI thread. Message 0 means the download started, 1 means it finished and 2 means it
     * failed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Start: marks the book as downloading on the shelf and switches the button to
                    // the downloading label and icon.
                    ShelvesDataManager.saveDownBook(BookDetailActivity.this, book);
                    tvDownloadBookshelf.setText("下载中...");
                    TraUtil.download(book.bookID,book.mName);
                    tvDownloadBookshelf.setCompoundDrawables(null, drawable_xz, null, null);
                    // Reloads the shelf list for state "0" and only logs each entry's id and
                    // state.
                    ArrayList<Book> books = ShelvesDataManager.initBookList(BookDetailActivity.this, "0");
                    for (int i = 0; i <books.size() ; i++) {
                        Log.e("tag","--->"+books.get(i).bookID+"=="+books.get(i).state);
                    }
                    break;
                case 1:
                    // Finish: marks the book finished on the shelf and turns the button into the
                    // read button.
                    ShelvesDataManager.finishBook(BookDetailActivity.this, book);
                    tvDownloadBookshelf.setText("阅读");
                    tvDownloadBookshelf.setCompoundDrawables(null, drawable_read, null, null);
                    ShelvesDataManager.initBookList(BookDetailActivity.this, "1");
                    // Re-fetches the shelf record so the reader gets the stored copy of the book
                    // rather than the one built from the network response.
                    book = ShelvesDataManager.getBookByID(BookDetailActivity.this, book.bookID);
                    if (isRead) {
                        ReaderUtil.readeBook(BookDetailActivity.this, book);
                    }
                    break;
                case 2:
                    // Failure only records the error state on the shelf; the button text is left
                    // as it was.
                    ShelvesDataManager.saveDownErrorBook(BookDetailActivity.this, book);
                    break;
            }
        }
    };
    /**
     * Six tag background shapes, picked by tag index modulo 6. For example, the tag at index 7
     * gets shape_2.
     */
    int[] colorArr = new int[]{R.drawable.shape_1, R.drawable.shape_2, R.drawable.shape_3, R.drawable.shape_4, R.drawable.shape_5, R.drawable.shape_6};

    /**
     * Data is not requested here; onResume calls loadData, so the first load happens when the
     * activity first resumes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
        ButterKnife.bind(this);
        // The book id must be present in the intent; it is the key for the detail, recommendation,
        // favourite and tag requests.
        bookId = getIntent().getStringExtra("bookId");
        // Tapping the error view retries the detail request.
        initErrorAndLoading(new OnErrorListener() {
            @Override
            public void onClick() {
                loadData();
            }
        });
        // Read again in onResume, so logging in from LoginActivity takes effect when the user
        // returns.
        isLogin = (boolean) MySharePreferencesUtils.getParam(BookDetailActivity.this, "isLogin", false);
        tvDownloadBookshelf.setClickable(true);
        // setCompoundDrawables draws each drawable with its own bounds, unlike the
        // WithIntrinsicBounds variant. Every icon used that way therefore gets bounds equal to its
        // intrinsic size here, or it would draw at zero size.
        drawable_xz = getResources().getDrawable(R.mipmap.xz);
        drawable_xz.setBounds(0, 0, drawable_xz.getIntrinsicWidth(), drawable_xz.getIntrinsicHeight());
        drawable_collect = getResources().getDrawable(R.drawable.sc);
        drawable_collect_2= getResources().getDrawable(R.drawable.sc_2);
        drawable_collect_2.setBounds(0,0, drawable_collect_2.getIntrinsicWidth(), drawable_collect_2.getIntrinsicHeight());
        drawable_collect.setBounds(0, 0, drawable_collect.getIntrinsicWidth(), drawable_collect.getIntrinsicHeight());
        drawable_read = getResources().getDrawable(R.mipmap.read);
        drawable_read.setBounds(0, 0, drawable_read.getIntrinsicWidth(), drawable_read.getIntrinsicHeight());
        random = new Random();
        uid = (int) MySharePreferencesUtils.getParam(this, "id", 0);
        userName = (String) MySharePreferencesUtils.getParam(this, "userName", "");
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rvComment.setNestedScrollingEnabled(false);
        // Binds each comment row: avatar through Glide with a placeholder, name, level, star
        // rating, text, formatted time, and like and reply counts.
        commonAdapter = new CommonAdapter<BookDetailBean.DataBean.CommentListBean>(this, R.layout.comment_item, commentListBeans) {
            @Override
            protected void convert(final ViewHolder holder, final BookDetailBean.DataBean.CommentListBean commentListBean, final int position) {
                ImageView userImage = (ImageView) holder.getView(R.id.user_img);
                Glide.with(BookDetailActivity.this).load(commentListBean.getUserIcon()).centerCrop().dontAnimate().placeholder(R.mipmap.book_default).into(userImage);
                holder.setText(R.id.user_name, commentListBean.getUserNickName());
                holder.setText(R.id.user_level, commentListBean.getUserLevel());
                ((RatingBar) holder.getView(R.id.rating_bar)).setRating(commentListBean.getStarLevel());
                holder.setText(R.id.user_comment, commentListBean.getComments());
                holder.setText(R.id.tv_time, TimeUtils.getStringTime(commentListBean.getCreatetime()));
                holder.setText(R.id.tv_zancount, "" + commentListBean.getSupportCount());
                holder.setText(R.id.tv_huifucount, commentListBean.getReplyCount() + "");
                // The like icon comes from the cache key, not from the server. For example, user
                // "u1" and comment id 42 give the key DIANZANSIGN + "u1" + "42" + "3".
                if (mCache.getAsString(ACache.DIANZANSIGN + userName + commentListBeans.get(position).getId() + "3") != null) {
                    ((ImageView) holder.getView(R.id.supportImg)).setImageResource(R.drawable.ic_z1_selected);
                } else {
                    ((ImageView) holder.getView(R.id.supportImg)).setImageResource(R.mipmap.zan_bg);
                }
                // The like toggle needs a login and is debounced by isFastClick. It calls AddZan
                // when the cache has no key for this comment and DeleteZan when it does.
                holder.setOnClickListener(R.id.ln_zan, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isLogin) {
                            if (!ColumnUtils.isFastClick()) {
                                if (mCache.getAsString(ACache.DIANZANSIGN + userName + commentListBeans.get(position).getId() + "3") == null) {
                                    AddZan(holder, "" + commentListBeans.get(position).getId(), userName, "3");
                                } else {
                                    DeleteZan(holder, "" + commentListBeans.get(position).getId(), userName, "3");
                                }
                            }
                        } else {
                            ToastUtils.showLong(BookDetailActivity.this, "请登录");
                            readyGo(LoginActivity.class);
                        }
                    }
                });
                // Reply opens ReplyActivity with the book name, the cover and the comment.
                // Logged-out users get a toast and the login screen instead.
                holder.setOnClickListener(R.id.ln_reply, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isLogin) {
                            Bundle bundle = new Bundle();
                            bundle.putString("bookName", bookName);
                            bundle.putString("bookImag", bookImag);
                            bundle.putString("objectId", commentListBean.getId() + "");
                            bundle.putSerializable("commentListBean", commentListBean);
                            readyGo(ReplyActivity.class, bundle);
                        } else {
                            ToastUtils.showLong(BookDetailActivity.this, "请登录");
                            readyGo(LoginActivity.class);
                        }
                    }
                });
            }
        };
        rvComment.setAdapter(commonAdapter);
        // Related books scroll horizontally. Nested scrolling is off for both lists so they scroll
        // with the enclosing page.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        rvRelevant.setLayoutManager(linearLayoutManager);
        rvRelevant.setNestedScrollingEnabled(false);
        // Runs once per activity instance, unlike loadData, which runs on every resume.
        initRecommend();
        // Must be paired with the unregister in onDestroy so EventBus keeps no reference to a
        // destroyed activity.
        EventBus.getDefault().register(this);
        // The animated play indicator opens the audio player with type 1.
        play_gif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                readyGo(PlayAudioActivity.class, bundle);
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(Book book) {
    }

    /**
     * An EventBus subscriber that only shares its name with the lifecycle method, since it takes a
     * PlayStatusEven. While audio plays the GIF replaces the static icon. When paused, the static
     * icon returns and opens the player. In any other state the static icon returns with a click
     * listener that does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPause(PlayStatusEven event) {
        Log.e("tag", "正在播放" + event.isPlay());
        if (event.isPlay()) {
            play_gif.setVisibility(View.VISIBLE);
            iv.setVisibility(View.GONE);
        } else if (event.isPause()) {
            play_gif.setVisibility(View.GONE);
            iv.setVisibility(View.VISIBLE);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    readyGo(PlayAudioActivity.class, bundle);
                }
            });
        } else {
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            play_gif.setVisibility(View.GONE);
            iv.setVisibility(View.VISIBLE);

        }
    }
    /**
     * Unregisters from EventBus and unbinds the playback service bound in onResume.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销事件总线观察
        EventBus.getDefault().unregister(this);
        unbindPlaybackService();
    }
    /**
     * BIND_AUTO_CREATE makes the system create PlaybackService if it is not already running.
     */
    public void bindPlaybackService() {
        Intent shelvesService = new Intent(this, PlaybackService.class);
        bindService(shelvesService, mConnection, Context.BIND_AUTO_CREATE);
    }
    public void unbindPlaybackService() {
        unbindService(mConnection);
    }
    /**
     * Set when the service connects and cleared when it disconnects.
     */
    private PlaybackService mPlaybackService;
    /**
     * On connect, if the service has a current song, the service posts a PlayStatusEven with that
     * song's id and playing flag. The onPause subscriber then shows the right indicator as soon as
     * the page opens. With no song, nothing is posted and the indicator keeps its layout state.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            Log.e("tag", "开始链接播放服务");
            PlaybackService.LocalBinder localBinder = (PlaybackService.LocalBinder) binder;
            mPlaybackService = localBinder.getService();
            Song song = mPlaybackService.getPlayingSong();
            if (song != null) {
                PlayStatusEven playStatusEven = new PlayStatusEven();
                playStatusEven.setSongId(song.getId());
                playStatusEven.setPlay(mPlaybackService.isPlaying());
                EventBus.getDefault().post(playStatusEven);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            mPlaybackService = null;
        }
    };
    /**
     * 加载数据
     */
    private void loadData() {
        // GET request with bookId and userId. A network error shows the error view, whose retry
        // calls this method again.
        showLoading();
        Log.e("图书详情url", UrlConstant.BOOK_DETAIL);
        OkHttpUtils
                .get()
                .url(UrlConstant.BOOK_DETAIL)
                .addParams("bookId", bookId)
                .addParams("userId", uid + "")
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
                        // Hides the loading and error views first, so that each branch below only
                        // has to show the error view when it fails.
                        hideErrorAndLoading();
                        if (EmptyUtils.isEmpty(response)) {
                            showError();
                        } else {
                            // The response is parsed with Gson into BookDetailBean. setView must
                            // run before the Book is built, because it fills bookName, bookImag,
                            // verCode and prentName, which the click handlers use.
                            BookDetailBean bookDetailBean = new Gson().fromJson(response, BookDetailBean.class);
                            if (EmptyUtils.isEmpty(bookDetailBean)) {
                                showError();
                                return;
                            } else {
                                setView(bookDetailBean);
                                // Copies the download and reader fields from the response into a
                                // new Book. This replaces any shelf copy that handler case 1
                                // stored earlier.
                                book = new Book();
                                book.mName = bookDetailBean.getData().getBookName();
                                book.mediaName =bookDetailBean.getData().getBookName();
                                book.bookID = bookDetailBean.getData().getBookId();
                                book.mVerID = bookDetailBean.getData().getVerId();
                                book.mCoverUrl = bookDetailBean.getData().getCoverUrl();
                                Utils.getFileExtension(model.coverUrl);
                                book.downUrl = bookDetailBean.getData().getBookUrl();
                                book.categoryID = bookDetailBean.getData().getBookCatagoryId() + "";
                                book.bookType = bookDetailBean.getData().getBookType();
                                // The free flag is kept as a string on the Book and parsed back
                                // wherever it is needed. For example, getFree() of 0 is stored as
                                // "0", and the check below then swaps the share icon for the fx_no
                                // icon.
                                book.mFree = String.valueOf(bookDetailBean.getData().getFree());
                                book.mWeixinDetailUrl = bookDetailBean.getData().getWeixinDetailUrl();
                                // Chooses the download button's label and icon from the shelf and
                                // download state.
                                isRead(book);
                                if (Integer.valueOf(book.mFree)==0){
                                    Drawable drawable = getResources().getDrawable(R.mipmap.fx_no);
                                    tvShare.setCompoundDrawablesRelativeWithIntrinsicBounds(null,drawable,null,null);
                                }
                            }
                        }
                        // Tints the header from the cover once the book has been built.
                        pickColor();
                    }
                });
    }

    /**
     * The button label set here is the only state onViewClicked uses to decide between download,
     * read and "downloading". A book not on the shelf gets "下载阅读". A shelf book whose OkDownload
     * task is FINISH with its file on disk gets "阅读". A LOADING task gets "下载中..." and a new
     * listener. A shelf book with no task gets "下载". For any other task status the label keeps its
     * earlier text.
     */
    private void isRead(Book book) {
        tvDownloadBookshelf.setClickable(true);
        Book book1 = ShelvesDataManager.getBookByID(this, book.bookID);
        if (book1 == null) {
            tvDownloadBookshelf.setText("下载阅读");
            tvDownloadBookshelf.setCompoundDrawables(null, drawable_xz, null, null);
        } else {

            // Expected file location: the app data path, then the book id, then the file name
            // taken from the download URL. A FINISH status alone is not enough; the file must
            // still exist.
            File file = new File(Utill.getAppDataPath(ReaderApplication.getInstace())+ File.separator+book.bookID+ File.separator + Utils.getFileName(book.downUrl));
            // Finds the OkDownload task whose progress tag equals the download URL.
            DownloadTask isTask = getIsTask(book.downUrl);
            if (isTask != null) {
                if (isTask.progress.status == Progress.FINISH && file.exists()) {
                    tvDownloadBookshelf.setText("阅读");
                    tvDownloadBookshelf.setCompoundDrawables(null, drawable_read, null, null);
                } else if (isTask.progress.status == Progress.LOADING) {
                    tvDownloadBookshelf.setText("下载中...");

                    Drawable drawable = getResources().getDrawable(R.drawable.xz);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    tvDownloadBookshelf.setCompoundDrawables(null, drawable_xz, null, null);
                    // Registers a listener on the running task so a download started in an earlier
                    // visit still updates the shelf and this page. Its callbacks post the same
                    // handler messages as the listener in onViewClicked.
                    isTask.register(new DownloadListener(book.downUrl) {

                        @Override
                        public void onStart(Progress progress) {
                            ToastUtils.showLong(BookDetailActivity.this, "开始下载");
                            if (handler!=null){
                                handler.sendEmptyMessage(0);
                            }
                        }

                        @Override
                        public void onProgress(Progress progress) {
                        }

                        @Override
                        public void onFinish(File file, Progress progress) {
                            book.state = 1;
                            ToastUtils.showLong(BookDetailActivity.this, "下载成功");
                            if (handler!=null){
                                handler.sendEmptyMessage(1);
                            }
                        }

                        @Override
                        public void onError(Progress progress) {

                                // Only a progress with status ERROR is recorded as a failure;
                                // other errors are ignored.
                                if (progress.status == Progress.ERROR) {
                                    book.state = -2;
                                    if (handler!=null){
                                        handler.sendEmptyMessage(2);
                                    }
                                    ToastUtils.showLong(BookDetailActivity.this, "下载失败");
                                }

                        }

                        @Override
                        public void onRemove(Progress progress) {

                        }
                    });
                }
            } else {
                tvDownloadBookshelf.setText("下载");
                Drawable drawable = getResources().getDrawable(R.drawable.xz);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

                tvDownloadBookshelf.setCompoundDrawables(null, drawable_xz, null, null);
            }

        }
    }

    /**
     * One handler for back, all comments, favourite, download/read, share and comment. isFastClick
     * drops rapid repeat taps before any case runs.
     */
    @OnClick({R.id.iv_back, R.id.tv_all_comments, R.id.tv_collect, R.id.tv_download_bookshelf, R.id.tv_share, R.id.tv_comment})
    public void onViewClicked(View view) {
        if (ColumnUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                // Clearing isRead before finish stops handler case 1 from opening the reader for a
                // download that finishes later.
                isRead = false;
                finish();
                break;
            case R.id.tv_collect://收藏
                // The button text is the only favourite state. It is set by setCollect from the
                // server flag and changed by addCollect and deletCollect. Those requests are
                // asynchronous, so the text does not change during this click, and only one of the
                // two popups below opens.
                if (tvCollect.getText().toString().equals("收藏")) {
                    // This branch needs the saved login flag and an account with a non-null member
                    // user id. Otherwise the user is sent to the login screen.
                    if (isLogin && ReaderApplication.getInstace().getAccountInfo() != null && ReaderApplication.getInstace().getAccountInfo().getMember().getUserId() != null) {
                        TraUtil.addToCollection(book.bookID,book.mName);
                        // The popup option "我的收藏" adds the book to the user's favourites through
                        // addCollect. "收藏到书单" opens CollectToMyBookListActivity with the book id
                        // and summary, and "取消" does nothing.
                        new CollectPopUpWindows(this, new CommentWindows.onItemClick() {
                            @Override
                            public void OnClick(String type) {
                                if (type.equals("我的收藏")) {
                                    TraUtil.addFav(ReaderApplication.getInstace().getAccountInfo().getMember().getUserId(),bookId);
                                    addCollect();
                                }
                                if (type.equals("收藏到书单")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("bookId", bookId);
                                    bundle.putString("bookSummary", bookSummary);
                                    readyGo(CollectToMyBookListActivity.class, bundle);
                                }
                                if (type.equals("取消")) {

                                }
                            }
                        }).show();
                    } else {
                        ToastUtils.showShort(this, "请登录");
                        startActivity(new Intent(BookDetailActivity.this, LoginActivity.class));
                    }

                }
                if (tvCollect.getText().toString().equals("已收藏")) {
                    if (ReaderApplication.getInstace().isLogins) {
                        // An already-favourited book offers "取消收藏", which calls deletCollect, and
                        // the same book-list option as above.
                        new CollectCancelPopUpWindows(this, new CommentWindows.onItemClick() {
                            @Override
                            public void OnClick(String type) {
                                if (type.equals("取消收藏")) {
                                    deletCollect();
                                }
                                if (type.equals("收藏到书单")) {
                                    //收藏到书单
                                    Bundle bundle = new Bundle();
                                    bundle.putString("bookId", bookId);
                                    bundle.putString("bookSummary", bookSummary);
                                    readyGo(CollectToMyBookListActivity.class, bundle);
                                }
                                if (type.equals("取消")) {
                                }
                            }
                        }).show();
                    } else {
                        ToastUtils.showShort(this, "请登录");
                        startActivity(new Intent(BookDetailActivity.this, LoginActivity.class));
                    }
                }

                break;
            case R.id.tv_download_bookshelf:
                // Gate on the free flag and book id. When isReadable returns false the click ends
                // here. This path needs book, so it depends on a completed load.
                if (!ColumnUtils.isReadable(mContext,Integer.valueOf(book.mFree),bookId)){
                    return;
                }
                // Runs for every label that passes the gate, before the label is checked.
                CompassUtil.addToDownload(bookId);
                Drawable drawable = getResources().getDrawable(R.mipmap.read);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                if (tvDownloadBookshelf.getText().toString().equals("下载阅读")) {

                    // Starts the download through Utils.downLoadBook with prentName. The
                    // listener's start, finish and error callbacks post handler messages 0, 1 and
                    // 2, and progress is only logged.
                    Utils.downLoadBook(this, book, false,prentName, new DownloadListener("LogDownloadListener") {
                        @Override
                        public void onStart(Progress progress) {
                            ToastUtils.showLong(BookDetailActivity.this, "开始下载");
                            if (handler!=null){
                                handler.sendEmptyMessage(0);
                            }


                        }

                        @Override
                        public void onProgress(Progress progress) {

                            Log.e("tag", "popopo==>" + progress.status + "===>" + progress.currentSize);

                        }

                        @Override
                        public void onFinish(File file, Progress progress) {

                            book.state = 1;
                            ToastUtils.showLong(BookDetailActivity.this, "下载成功");
                            if (handler!=null){
                                handler.sendEmptyMessage(1);
                            }
                        }

                        @Override
                        public void onError(Progress progress) {
                            Log.e("tag", "po==>" + progress.status + "===>" + progress.currentSize);
                                if (progress.status == Progress.ERROR) {
                                    book.state = -2;
                                    if (handler!=null){
                                        handler.sendEmptyMessage(2);
                                    }
                                    ToastUtils.showLong(BookDetailActivity.this, "下载失败");
                                }



                        }

                        @Override
                        public void onRemove(Progress progress) {

                        }
                    });

                } else if (tvDownloadBookshelf.getText().toString().equals("阅读")) {
                    // The read label means the file is on the shelf. The shelf record is reloaded
                    // so the reader gets the stored copy.
                    book =ShelvesDataManager.getBookByID(this,book.bookID);
                    ReaderUtil.readeBook(this, book);
                } else if (tvDownloadBookshelf.getText().toString().equals("下载中...")) {
                    ToastUtils.showShort(this, "正在下载中...");
                }
                break;

            case R.id.tv_share:
                // Sharing needs a login, and ColumnUtils.isShare must accept the loaded detail.
                // The cover URL is passed as both image arguments, and book.mWeixinDetailUrl is
                // the shared link.
                if (ReaderApplication.getInstace().isLogins) {
                    if (ColumnUtils.isShare(mBookDetailBean)){
                        TraUtil.addToShare(bookId, bookName);
                        ShareSDKUtils.getInstance(this).showShare(bookName, bookSummary, bookImag, bookImag, book.mWeixinDetailUrl, null);
                    }else {
                        ToastUtils.showLong(mContext,"只有体验阅读的资源可以对外分享");
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.tv_all_comments://评论列表
                // Opens the full comment list with the book id, name and cover.
                Bundle bundle = new Bundle();
                bundle.putString("bookId", bookId);
                bundle.putString("bookName", bookName);
                bundle.putString("bookImag", bookImag);
                readyGo(CommentListActivity.class, bundle);
                break;
            case R.id.tv_comment://评论
                if (ReaderApplication.getInstace().isLogins) {
                    // Opens the comment editor with objectType "1" and the whole detail bean.
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("bookId", bookId);
                    bundle1.putString("verCode", verCode);
                    bundle1.putString("bookName", bookName);
                    bundle1.putString("objectType", "1");
                    bundle1.putSerializable("bookDetailBean", mBookDetailBean);
                    readyGo(CommentActivity.class, bundle1);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;

        }

    }

    /**
     * Stores the detail bean and copies name, cover and version code into fields used later by the
     * click handlers. It then fills the header, tags, comment list and related books. It runs
     * again on every resume, so each section clears what the last load added.
     */
    public void setView(BookDetailBean bookDetailBean) {
        this.mBookDetailBean = bookDetailBean;
        bookName = bookDetailBean.getData().getBookName();
        bookImag = bookDetailBean.getData().getCoverUrl();
        verCode = bookDetailBean.getData().getVerCode();
        tvBookName.setText(bookDetailBean.getData().getBookName());
        tvBookName1.setText(bookDetailBean.getData().getBookName());
        tvAuthor.setText(bookDetailBean.getData().getBookAuthors());
        prentName = bookDetailBean.getData().getBookName();
        if (bookDetailBean.getData().getPublisher().isEmpty()) {
            tvPress.setText("出版社:无");
        } else {
            // Html.fromHtml turns any markup in the publisher text into displayed text before the
            // prefix is added.
            tvPress.setText("出版社:" + Html.fromHtml(bookDetailBean.getData().getPublisher()));
        }

        tvSize.setText("大小:" + bookDetailBean.getData().getBookSize());
        // The comment level is parsed from a string. For example, "4.5" sets the rating bar to
        // four and a half stars.
        float commentLevel = Float.parseFloat(bookDetailBean.getData().getCommentLevel());
        rating_bar.setRating(commentLevel);
        setCollect(bookDetailBean.getData().getFavoriteFlag());
        ftv.setText(bookDetailBean.getData().getBookSummary());
        bookSum = bookDetailBean.getData().getChapters();
        // For example, 12 chapters shows "共12章". With zero chapters both the count and its row are
        // hidden, which also removes the tap path to SelectWordsActivity.
        if (bookDetailBean.getData().getChapters() > 0) {
            tvSum.setText("共" + bookDetailBean.getData().getChapters() + "章");
        } else {
            tvSum.setVisibility(View.GONE);
            rl_sum.setVisibility(View.GONE);
        }
        if (bookDetailBean.getData().getTotal() >= 0) {
            tvAllComments.setText("查看全部评论");
        } else {
            tvAllComments.setText("暂无评论");
        }
        // Tag views are rebuilt on every load; clearing first keeps repeated resumes from stacking
        // duplicates.
        tag_view.removeAllViews();
        List<BookDetailBean.DataBean.TagsBean> tags = bookDetailBean.getData().getTags();
        final List<String> objects = new ArrayList<>();
        if (tags != null) {
            for (int i = 0; i < tags.size(); i++) {
                // Only tags with isShow 1 are drawn. The colour uses the index in the full tag
                // list, hidden tags included. For example, if tag 0 is hidden and tag 1 is shown,
                // tag 1 gets shape_2. objects holds the shown names for AddTagDialog.
                if (tags.get(i).getIsShow() == 1) {
                    View view = LayoutInflater.from(this).inflate(R.layout.tab_layout_item, null);
                    TextView view1 = (TextView) view.findViewById(R.id.tv_tag);
                    view1.setText(tags.get(i).getTagName());
                    view1.setBackgroundResource(colorArr[i % 6]);
                    objects.add(tags.get(i).getTagName());
                    tag_view.addView(view);
                }

            }

        }
        // The add-tag tile always comes after the shown tags. Its dialog sends the entered text
        // through addBookTag if the user is logged in, or opens the login screen.
        View inflate = LayoutInflater.from(this).inflate(R.layout.add_tag_item, null);
        tag_view.addView(inflate);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AddTagDialog(BookDetailActivity.this, objects).builder().setPositiveButton("确定", new AddTagDialog.onItemClick() {
                    @Override
                    public void OnClick(String text) {
                        if (ReaderApplication.getInstace().isLogins) {
                            addBookTag(bookId, uid + "", text);
                        } else {
                            startActivity(new Intent(mContext, LoginActivity.class));
                        }

                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }
        });

        // Each comment in the response is written to the shelf store as a SqlComment with the
        // current uid, its support count and isCom 1. Only then is the adapter list replaced and
        // notified.
        commentListBeans.clear();
        if (bookDetailBean.getData().getCommentList() != null && bookDetailBean.getData().getCommentList().size() > 0) {
            for (int i = 0; i < bookDetailBean.getData().getCommentList().size(); i++) {
                BookDetailBean.DataBean.CommentListBean commentListBean = bookDetailBean.getData().getCommentList().get(i);

                SqlComment sqlComment = new SqlComment();
                sqlComment.setUserId(uid);
                sqlComment.setCount(commentListBean.getSupportCount());
                sqlComment.setIsCom(1);
                sqlComment.setBookid(commentListBean.getBookId());
                sqlComment.setComid(commentListBean.getId() + "");
                ShelvesDataManager.createZan(this, sqlComment);
                Log.e("tag", "===>" + ShelvesDataManager.isComHas(this, commentListBean.getId() + ""));

            }
            commentListBeans.addAll(bookDetailBean.getData().getCommentList());
            commonAdapter.notifyDataSetChanged();
        }
        // relateBookBeans is rebuilt here from every group's book list, but the related-book
        // adapter shows the list built in initRecommend. The notify only redraws that adapter.
        relateBookBeans.clear();

        List<BookDetailBean.DataBean.RelateBookBean> relateBook = bookDetailBean.getData().getRelateBook();
        for (int i = 0; i < relateBook.size(); i++) {
            List<BookDetailBean.DataBean.RelateBookBean.BookListBean> bookList = relateBook.get(i).getBookList();
            relateBookBeans.addAll(bookList);
        }
        if (relateBookBeanCommonAdapter != null)
            relateBookBeanCommonAdapter.notifyDataSetChanged();
        // A free flag of 1 shows the trial label.
        if(mBookDetailBean.getData().getFree()==1){
            tiyan.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Login state and uid are re-read before reloading, so returning from the login screen updates
     * both the request and the like and favourite checks. The service is bound on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isLogin = (boolean) MySharePreferencesUtils.getParam(this, "isLogin", false);
        uid = (int) MySharePreferencesUtils.getParam(this, "id", 0);
        loadData();
        bindPlaybackService();
    }

    /**
     * 取消收藏
     */
    private void deletCollect() {
        OkHttpUtils
                .get()
                .url(UrlConstant.NOCOLLECTION)
                .addParams("bookIds", bookId)
                .addParams("userId", uid + "")
                .addParams("objectType", "24")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情", response);
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showLong(BookDetailActivity.this, "取消收藏失败");

                        } else {
                            HttpResult httpResult = new Gson().fromJson(response, HttpResult.class);
                            if (httpResult.getCode() == 0) {
                                tvCollect.setCompoundDrawables(null, drawable_collect, null, null);
                                tvCollect.setText("收藏");
                                ToastUtils.showLong(BookDetailActivity.this, "取消收藏成功");

                            } else {
                                ToastUtils.showLong(BookDetailActivity.this, "取消收藏失败");
                            }
                        }
                    }
                });
    }

    /**
     * 添加收藏
     */
    private void addCollect() {
        OkHttpUtils
                .get()
                .url(UrlConstant.ADDCOLLECTION)
                .addParams("bookId", bookId)
                .addParams("userId", uid + "")
                .addParams("objectType", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情", response);
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showLong(BookDetailActivity.this, "收藏失败");

                        } else {
                            HttpResult httpResult = new Gson().fromJson(response, HttpResult.class);
                            if (httpResult.getCode() == 0) {
                                tvCollect.setCompoundDrawables(null, drawable_collect_2, null, null);
                                tvCollect.setText("已收藏");
                                ToastUtils.showLong(BookDetailActivity.this, "收藏成功");
                                TraUtil.addFav(readApp.getAccountInfo().getMember().getUserId(),bookId);
                            } else {
                                ToastUtils.showLong(BookDetailActivity.this, "收藏失败");
                            }
                        }
                    }
                });
    }

    /**
     * ButterKnife binds this to the home icon and the chapter row, and it also satisfies
     * View.OnClickListener. Home starts HomeActivity, then finishes every activity tracked in
     * ActivityManager.activitys. The chapter row opens SelectWordsActivity with the name and
     * chapter count.
     */
    @Override
    @OnClick({R.id.iv_home, R.id.rl_sum})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_home:
                //回到首页
                startActivity(new Intent(this, HomeActivity.class));
                for (Activity activity : ActivityManager.activitys) {
                    activity.finish();
                }
                break;
            case R.id.rl_sum:
                //selectWordsActivity
                Bundle bundle = new Bundle();
                bundle.putString("bookName", bookName);
                bundle.putInt("bookSum", bookSum);
                readyGo(SelectWordsActivity.class, bundle);
                break;
        }
    }

    private DownloadTask getTask(String url) {
        List<DownloadTask> tasks = OkDownload.restore(DownloadManager.getInstance().getAll());
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.get(i).progress.tag.equals(url)) {
                return tasks.get(i);
            }
        }
        return null;
    }


    /**
     * 根据收藏状态设置收藏按钮
     */
    private void setCollect(String isTrue) {
        if (isTrue.equals("true")) {
            tvCollect.setCompoundDrawables(null, drawable_collect_2, null, null);
            tvCollect.setText("已收藏");
        } else {
            tvCollect.setCompoundDrawables(null, drawable_collect, null, null);
            tvCollect.setText("收藏");
        }

    }


    /**
     * 点赞
     *
     * @param holder
     * @param objectId
     * @param userName
     * @param type
     */
    private void AddZan(final ViewHolder holder, String objectId, String userName, String type) {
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
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showLong(BookDetailActivity.this, "点赞失败");

                        } else {
                            HttpResult httpResult = new Gson().fromJson(response, HttpResult.class);
                            if (httpResult.getCode() == 0) {
                                ((ImageView) holder.getView(R.id.supportImg)).setImageResource(R.drawable.ic_z1_selected);
                                ToastUtils.showLong(BookDetailActivity.this, "点赞成功");
                                mCache.put(ACache.DIANZANSIGN + userName + objectId + type, "1");
                                String sum = ((TextView) holder.getView(R.id.tv_zancount)).getText().toString();
                                holder.setText(R.id.tv_zancount, (Integer.valueOf(sum) + 1) + "");
                            } else {
                                ToastUtils.showLong(BookDetailActivity.this, httpResult.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * GET to COMMENT_NO_ZAN. Code 0 restores the plain icon and removes the cache key. The shown
     * count drops by one and is clamped at zero. For example, "0" would give -1, so "0" is
     * written.
     */
    private void DeleteZan(final ViewHolder holder, String objectId, String userName, String type) {
        OkHttpUtils
                .get()
                .url(UrlConstant.COMMENT_NO_ZAN)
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
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showLong(BookDetailActivity.this, "收藏失败");

                        } else {
                            HttpResult httpResult = new Gson().fromJson(response, HttpResult.class);
                            if (httpResult.getCode() == 0) {
                                ((ImageView) holder.getView(R.id.supportImg)).setImageResource(R.mipmap.zan_bg);
                                ToastUtils.showLong(BookDetailActivity.this, "取消点赞");
                                mCache.remove(ACache.DIANZANSIGN + userName + objectId + type);
                                String sum = ((TextView) holder.getView(R.id.tv_zancount)).getText().toString();
                                if ((Integer.valueOf(sum) - 1) < 0) {
                                    holder.setText(R.id.tv_zancount, "0");
                                } else {
                                    holder.setText(R.id.tv_zancount, (Integer.valueOf(sum) - 1) + "");
                                }
                            } else {
                                ToastUtils.showLong(BookDetailActivity.this, httpResult.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 添加标签
     *
     * @param id
     * @param userId
     * @param userTags
     */
    private void addBookTag(final String id, final String userId, final String userTags) {
        TraUtil.addToTag(id,bookName);
        OkHttpUtils
                .get()
                .url(UrlConstant.ADD_BOOK_TAG)
                .addParams("bookId", id)
                .addParams("userId", userId)
                .addParams("userTags", userTags)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                        ToastUtils.showLong(BookDetailActivity.this, "添加失败");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情", response);
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showLong(BookDetailActivity.this, "添加失败");
                        } else {
                            ToastUtils.showLong(BookDetailActivity.this, "添加成功");
                        }
                    }
                });
    }

    /**
     * Restores every task in OkDownload's database and returns the first whose progress tag equals
     * the URL, or null if none matches. Each call rebuilds the task list from the database.
     */
    private static DownloadTask getIsTask(String url) {
        List<DownloadTask> tasks = OkDownload.restore(DownloadManager.getInstance().getAll());
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.get(i).progress.tag.equals(url)) {
                return tasks.get(i);
            }
        }
        return null;
    }

    /**
     * Glide loads the cover into ivBookCover as a bitmap. After it is shown, Palette extracts
     * swatches asynchronously. A getter returns the default 0 when its swatch is missing, so 0
     * means "try the next pair". The order is dark vibrant with vibrant, then dark muted with
     * muted, then light muted with light vibrant.
     */
    private void pickColor() {
        //加载封面，并根据封面取色生成背景
        Glide.with(getApplicationContext()).load(book.mCoverUrl).asBitmap().into(new BitmapImageViewTarget(ivBookCover) {
            @Override
            public void setResource(final Bitmap resource) {
                super.setResource(resource);
                Palette.from(resource).generate(new Palette.PaletteAsyncListener() {
                    @Override
                    public void onGenerated(Palette palette) {
                        if (palette == null) {
                            return;
                        }//获取图片颜色集合
                        if (palette.getDarkVibrantColor(0) != 0) {
                            createLinearGradientBitmap(palette.getDarkVibrantColor(0), palette.getVibrantColor(0));
                        } else if (palette.getDarkMutedColor(0) != 0) {
                            createLinearGradientBitmap(palette.getDarkMutedColor(0), palette.getMutedColor(0));
                        } else {
                            createLinearGradientBitmap(palette.getLightMutedColor(0), palette.getLightVibrantColor(0));
                        }
                    }
                });
                Loger.d("reader", "with=" + resource.getWidth() + "--height=" + resource.getHeight());
            }
        });
    }
    /**
     * Builds a 1080 by 800 ARGB_4444 bitmap and clears it to transparent. It fills it with a
     * vertical gradient that runs from color1 at y 0 to color2 at y 800, clamped at the ends. The
     * result becomes the detail header's background.
     */
    private void createLinearGradientBitmap(int color1, int color2) {
        int[] colors = {color1, color2};
        //创建渐变色图片
        Bitmap bmp = Bitmap.createBitmap(1080, 800, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas();
        Paint paint = new Paint();
        canvas.setBitmap(bmp);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);//清理画布
        //创建渐变色资源
        LinearGradient shader = new LinearGradient(0, 0, 0, 800, colors[0], colors[1], Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF ovalRect = new RectF(0, 0, bmp.getWidth(), bmp.getHeight());
        canvas.drawRoundRect(ovalRect, 20, 20, paint);  //圆角矩形
        canvas.drawRect(ovalRect, paint);//矩形
        BitmapDrawable myDrawable = new BitmapDrawable(bmp);
        rlBookDetail.setBackground(myDrawable);
    }

    private Bitmap getImageToChange(Bitmap bitmap) {
        //创建背景透明图片
        Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int red, green, blue, alpha;

        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int color =  bitmap.getPixel(j,i);
                green =Color.green(color);
                red =Color.red(color);
                blue =Color.blue(color);
                alpha =Color.alpha(color);
                float percent = 1f*i/height;
                if(percent > 0.5f){
                    alpha = 255 - (int)((i/(height/2f))*255f);
                }
                bmp.setPixel(j, i, Color.argb(alpha, red, green, blue));
            }
        }
        return bmp;
    }

    private Bitmap handleBimap(Bitmap bitmap) {
        int[] argb = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(argb, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int center = argb.length / 2;
        int width = bitmap.getWidth();
        for (int i = 0; i < bitmap.getHeight() / 2 + 1; i++) {
            for (int j = 0; j < width; j++) {
                int loc = center - width + i * width + j;
                if (argb[loc] != 0) {// 处理透明度
                    float percent = i / ((float) bitmap.getHeight() / 2);
                    float alph = 1 - percent;// 越往图片中心，透明度越低
                    int alpha = (int) (alph * 255);
                    argb[loc] = alpha << 24 | (argb[loc] & 0x00FFFFFF);
                }
            }
        }
        return Bitmap.createBitmap(argb, bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

    }


    /**
     * 相关图书推荐
     */
    private void initRecommend() {
        OkHttpUtils
                .get()
                .url(UrlConstant.BOOKFAVORITEBOOKS + bookId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("登录信息", response);
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showShort(mContext, "数据获取失败");
                        } else {
                            HttpResult httpResult = new Gson().fromJson(response, HttpResult.class);
                            if (httpResult.getCode() == 0) {
                                // getData is untyped in HttpResult, so the data is turned back
                                // into JSON and re-parsed into typed list beans.
                                List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> listBeen = GsonUtils.string2ListBeanList(GsonUtils.list2String((List) httpResult.getData()));
                                //相关图书
                                relateBookBeanCommonAdapter = new CommonAdapter<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean>(mContext, R.layout.relate_item, listBeen) {
                                    @Override
                                    protected void convert(ViewHolder holder, NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean listBean, int position) {
                                        ImageView imageView = (ImageView) holder.getView(R.id.book_img);
                                        Glide.with(BookDetailActivity.this).load(listBean.getPicSmall()).centerCrop().placeholder(R.mipmap.book_default).into(imageView);
                                        holder.setText(R.id.book_name, listBean.getTitle());
                                    }
                                };
                                // Tapping a related book opens it through IntentUtil with its
                                // article type and resource id. Code, column id and title are sent
                                // empty, and long presses are not consumed.
                                relateBookBeanCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                                        IntentBean intentBean = new IntentBean();
                                        intentBean.setArticleType(listBeen.get(position).getArticleType());
                                        intentBean.setResourceId(listBeen.get(position).getResourceId());
                                        intentBean.setResourceCode("");
                                        intentBean.setColId("");
                                        intentBean.setTitle("");
                                        IntentUtil.showResourceActivity(BookDetailActivity.this, intentBean);
                                    }

                                    @Override
                                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                                        return false;
                                    }
                                });
                                rvRelevant.setAdapter(relateBookBeanCommonAdapter);
                            }
                        }
                    }
                });

    }

}
