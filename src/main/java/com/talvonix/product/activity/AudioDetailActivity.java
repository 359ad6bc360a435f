/*
 * Shows the detail page of an audio book: it fetches the book record by bookId, fills the header,
 * tag list and collect/share bar, and hosts a two-page pager whose page 0 is an AudioListFragment
 * and page 1 an AudioDetailFragment, both handed the same parsed BookDetailBean. The radio group
 * and the pager keep each other in step. Playback state comes from PlaybackService, bound in
 * onResume, and over EventBus as Song and PlayStatusEven events, which swap the play GIF against
 * the static icon and are passed on to the list fragment. uid and IsLogin are reread from shared
 * preferences in onCreate and onResume and go with every request.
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
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.graphics.Palette;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.adapter.ViewPagerAdapter;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.audio.PlayAudioActivity;
import com.talvonix.product.base.ui.ActivityManager;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.bean.BookCount;
import com.talvonix.product.bean.BookDetailBean;
import com.talvonix.product.bean.DownAllEven;
import com.talvonix.product.bean.HttpResult;
import com.talvonix.product.bean.MediaListBean;
import com.talvonix.product.book.bean.Book;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.fragment.AudioDetailFragment;
import com.talvonix.product.fragment.AudioListFragment;
import com.talvonix.product.home.ui.HomeActivity;
import com.talvonix.product.memberCenter.ui.LoginActivity;
import com.talvonix.product.player.PlayStatusEven;
import com.talvonix.product.player.PlaybackService;
import com.talvonix.product.player.Song;
import com.talvonix.product.sharesdk.ShareSDKUtils;
import com.talvonix.product.shelf.ShelvesDataManager;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.Loger;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.TraUtil;
import com.talvonix.product.widget.AddTagDialog;
import com.talvonix.product.widget.AutofitHeightViewPager;
import com.talvonix.product.widget.CollectCancelPopUpWindows;
import com.talvonix.product.widget.CollectPopUpWindows;
import com.talvonix.product.widget.CommentWindows;
import com.talvonix.product.widget.FoldTextView;
import com.talvonix.product.widget.WordWrapView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

public class AudioDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_book_name)
    TextView tvBookName;
    @Bind(R.id.iv_home)
    ImageView ivHome;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.tv_line2)
    TextView tvLine2;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.iv_book_cover)
    ImageView ivBookCover;
    @Bind(R.id.tv_book_name1)
    TextView tvBookName1;
    @Bind(R.id.tv_author)
    TextView tvAuthor;
    @Bind(R.id.rating_bar)
    RatingBar ratingBar;
    @Bind(R.id.tv_press)
    TextView tvPress;
    @Bind(R.id.rl_book_detail)
    RelativeLayout rlBookDetail;
    @Bind(R.id.ftv)
    FoldTextView ftv;
    @Bind(R.id.tag_view)
    WordWrapView tagView;
    /**
     * Not bound by ButterKnife; onCreate fetches it with findViewById right after
     * ButterKnife.bind.
     */
    public AutofitHeightViewPager viewPager;
    /**
     * Filled only in getData's success path, index 0 with the list fragment and index 1 with the
     * detail fragment; the pager page numbers and the radio buttons rely on that order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @Bind(R.id.tv_collect)
    TextView tvCollect;
    @Bind(R.id.tv_download_bookshelf)
    TextView tvDownloadBookshelf;
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * Stays null until the first successful detail response, which is why both EventBus handlers
     * check it before forwarding.
     */
    private AudioListFragment audioListFragment;


    /**
     * Starts as the "bookId" intent extra and is then replaced by the id the server returns, which
     * later requests use.
     */
    private String bookId;
    /**
     * Set from the detail response; used both for the Glide preload and for the cover load in
     * pickColor.
     */
    private String mCoverUrl;
    private List<MediaListBean.DataBean> listBeanList = new ArrayList<>();
    private List<MediaListBean.DataBean> bookList = new ArrayList<>();
    private Activity mActivity;
    private CommonAdapter<MediaListBean.DataBean> mediaAdapter;
    private CommonAdapter<BookDetailBean.DataBean.CommentListBean> commonAdapter;
    private List<BookCount> bookCounts = new ArrayList<>();
    @Bind(R.id.rb_list)
    RadioButton rb_list;
    @Bind(R.id.rb_info)
    RadioButton rb_info;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    private List<BookDetailBean.DataBean.RelateBookBean.BookListBean> relateBookBeans = new ArrayList<>();
    private CommonAdapter<BookDetailBean.DataBean.RelateBookBean.BookListBean> relateBookBeanCommonAdapter;
    private List<BookDetailBean.DataBean.CommentListBean> commentListBeans = new ArrayList<>();
    /**
     * Set by setView; the download and share branches of the click handlers read it.
     */
    BookDetailBean mBookDetailBean;
    /**
     * Six tag background shapes; setView picks colorArr[i % 6] by the tag's index in the server
     * list, so the tag at index 7 gets shape_2.
     */
    int colorArr[] = {R.drawable.shape_1, R.drawable.shape_2, R.drawable.shape_3, R.drawable.shape_4, R.drawable.shape_5,
            R.drawable.shape_6};
    @Bind(R.id.play_gif)
    GifImageView play_gif;
    /**
     * Set when the service connection comes up and cleared when it drops.
     */
    private PlaybackService mPlaybackService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_detail);
        // Both collect icons are loaded once and reused by setCollect, addCollect and deletCollect
        // through setCompoundDrawables, which draws a drawable only within the bounds already set
        // on it.
        drawable_collect = getResources().getDrawable(R.drawable.sc);
        drawable_collect_2 = getResources().getDrawable(R.drawable.sc_2);

        // 这一步必须要做,否则不会显示.
        drawable_collect_2.setBounds(0, 0, drawable_collect_2.getIntrinsicWidth(),
                drawable_collect_2.getIntrinsicHeight());
        drawable_collect.setBounds(0, 0, drawable_collect.getIntrinsicWidth(), drawable_collect.getIntrinsicHeight()); //必须设置图片大小，否则不显示
        // Must follow setContentView, since every bound view is looked up as required in the
        // inflated layout.
        ButterKnife.bind(this);
        // The static play icon starts hidden; only a PlayStatusEven with isPause set makes it
        // visible.
        iv.setVisibility(View.GONE);
        // Paired with the unregister in onDestroy; the two @Subscribe methods receive events only
        // between these calls.
        EventBus.getDefault().register(this);
        // The error view's retry button reruns the whole detail request.
        initErrorAndLoading(new OnErrorListener() {
            @Override
            public void onClick() {
                getData();
            }
        });
        bookId = getIntent().getStringExtra("bookId");

        // A logged-out user gets uid 0, which is still sent as "0" in every request's userId
        // parameter.
        IsLogin = (Boolean) MySharePreferencesUtils.getParam(this, "isLogin", false);
        if (IsLogin) {
            uid = (int) MySharePreferencesUtils.getParam(this, "id", 0);
        } else {
            uid = 0;
        }

        viewPager = (AutofitHeightViewPager) findViewById(R.id.viewPager);
        // Radio button to pager direction; the pager to radio direction is the page listener set
        // in getData.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_info) {
                    viewPager.setCurrentItem(1);
                }
                if (checkedId == R.id.rb_list) {
                    viewPager.setCurrentItem(0);
                }
            }
        });
        // Both the animated GIF and the static icon open PlayAudioActivity with type 1, so the
        // player is reachable whether playback is running or paused.
        play_gif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                readyGo(PlayAudioActivity.class, bundle);
            }
        });
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                readyGo(PlayAudioActivity.class, bundle);
            }
        });

        getData();
        mActivity = this;


    }

    /**
     * Runs on the main thread; forwards the id of the song now playing so the list fragment can
     * mark it, and is dropped if the fragment does not exist yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(Song song) {

        Log.e("tag", "event---->" + song.getId());

        if (audioListFragment != null) {
            audioListFragment.upDataPlay(song.getId());
        }
    }

    /**
     * An overload taking an event, not the Activity lifecycle onPause. When the event has neither
     * play nor pause set, visibility is left as is but the event is still forwarded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPause(PlayStatusEven pause) {
        if (pause.isPlay()) {
            play_gif.setVisibility(View.VISIBLE);
            iv.setVisibility(View.GONE);
        } else if (pause.isPause()) {
            play_gif.setVisibility(View.GONE);
            iv.setVisibility(View.VISIBLE);
        }
        if (audioListFragment != null) {
            audioListFragment.onPausePlay(pause);
        }
    }

    /**
     * The loading view stays up until pickColor's cover load succeeds or fails; only those
     * callbacks hide it. An empty body or a network error shows the error view, whose retry calls this
     * method again.
     */
    private void getData() {
        showLoading();
        OkHttpUtils.get().url(UrlConstant.BOOK_DETAIL).addParams(
                "bookId", bookId).addParams("userId", uid + "").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("error", e.toString());
                        showError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情", response);
                        if (EmptyUtils.isEmpty(response)) {
                            showError();
                        } else {
                            // The body is parsed without checking a result code, and
                            // bean.getData() is read directly.
                            BookDetailBean bean = new Gson().fromJson(response, BookDetailBean.class);

                            mCoverUrl = bean.getData().getCoverUrl();
                            // The cover is preloaded into Glide's disk cache only while the
                            // activity is alive; pickColor later loads the same URL for display.
                            if (!ColumnUtils.isDestroy(mActivity)) {
                                Glide.with(mContext).load(mCoverUrl).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
                            }


                            // Name and id come from the server response, so the fragment bundles
                            // below carry the server's values rather than the intent extra.
                            prentName = bean.getData().getBookName();
                            bookId = bean.getData().getBookId();
                            Bundle bundle = new Bundle();
                            bundle.putString("bookId", bookId);
                            bundle.putString("prentName", prentName);
                            bundle.putString("mCoverUrl", mCoverUrl);
                            bundle.putInt("position", 0);
                            // The list fragment also gets the book name and cover URL; both
                            // fragments additionally receive the whole bean through their
                            // mBookDetailBean field.
                            audioListFragment = AudioListFragment.newInstance(bundle);
                            fragments.add(audioListFragment);
                            Bundle bundle1 = new Bundle();
                            bundle1.putInt("position", 1);
                            bundle1.putString("bookId", bookId);
                            AudioDetailFragment audioDetailFragment = AudioDetailFragment.newInstance(bundle1);
                            audioDetailFragment.mBookDetailBean = bean;

                            audioListFragment.mBookDetailBean = bean;
                            fragments.add(audioDetailFragment);
                            // The adapter instance is not kept; it is handed the pager and the
                            // fragment list.
                            new ViewPagerAdapter(getSupportFragmentManager(), viewPager, fragments);
                            viewPager.setCurrentItem(0);
                            // setChecked below fires the radio listener, which calls
                            // setCurrentItem on the page already shown, so the two listeners do
                            // not keep triggering each other.
                            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // Asks the pager to resize to the page just selected, since
                                    // the two fragments can have different heights.
                                    viewPager.updateHeight(position);
                                    if (position == 0) {
                                        rb_list.setChecked(true);
                                    }
                                    if (position == 1) {
                                        rb_info.setChecked(true);
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {


                                }
                            });
                            setView(bean);
                            pickColor();
                        }
                    }
                });
    }

    private String prentName;
    private Drawable drawable_collect, drawable_collect_2;

    private void setView(final BookDetailBean mBookDetailBean) {
        // Kept for the click handlers, which read free status, share data and the book id from it.
        this.mBookDetailBean = mBookDetailBean;

        tvBookName.setText(mBookDetailBean.getData().getBookName());
        tvBookName1.setText(mBookDetailBean.getData().getBookName());
        prentName = mBookDetailBean.getData().getBookName();
        tvAuthor.setText(mBookDetailBean.getData().getBookAuthors());
        // Falls back to 演播者:无 when the speaker is null or empty.
        if (!StringUtils.isEmpty(mBookDetailBean.getData().getSpeaker())) {
            tvPress.setText("演播者:" + mBookDetailBean.getData().getSpeaker());

        } else {
            tvPress.setText("演播者:无");
        }


        String s = mBookDetailBean.getData().getCommentLevel();
        // commentLevel arrives as a string, so "4.5" gives a rating of 4.5; a null or non-numeric
        // value makes parseFloat throw.
        float b = Float.parseFloat(s);
        ratingBar.setRating(b);

        ftv.setText(mBookDetailBean.getData().getBookSummary());
        // Sets both the label and the icon of the collect button; the label text is what onClick
        // later tests to choose a popup.
        setCollect(mBookDetailBean.getData().getFavoriteFlag());
        // Holds only the names of tags that are shown; it is handed to AddTagDialog.
        final List<String> tagList = new ArrayList<String>();
        List<BookDetailBean.DataBean.TagsBean> tagsBeans = mBookDetailBean.getData().getTags();
        if (tagsBeans != null) {
            for (int i = 0; i < tagsBeans.size(); i++) {
                // Only tags with isShow equal to 1 are inflated. The color index still counts
                // hidden ones, so if only indices 0 and 2 are shown they get shape_1 and shape_3.
                if (tagsBeans.get(i).getIsShow() == 1) {
                    View tag_item = LayoutInflater.from(this).inflate(R.layout.tab_layout_item, null);
                    TextView tag = (TextView) tag_item.findViewById(R.id.tv_tag);
                    tag.setText(tagsBeans.get(i).getTagName());
                    tag.setBackgroundResource(colorArr[i % 6]);
                    tagList.add(tagsBeans.get(i).getTagName());//列表所有的标签
                    tagView.addView(tag_item);

                }
            }
        }


        // 新增标签
        View tag_item = LayoutInflater.from(this).inflate(R.layout.add_tag_item, null);

        // Added after the loop, so the add-tag item always sits last in the wrap view.
        tagView.addView(tag_item);
        tag_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On confirm the entered text is toasted, then sent with the current bookId and
                // uid; the tag row itself is not updated here.
                new AddTagDialog(AudioDetailActivity.this, tagList).builder().setPositiveButton("确定", new AddTagDialog.onItemClick() {


                    @Override
                    public void OnClick(String s) {
                        // 确定按钮事件

                        ToastUtils.showShort(AudioDetailActivity.this, s);

                        addBookTag(bookId, uid + "", s);


                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 取消按钮事件

                    }
                }).show();
            }
        });

        // A second request to the same detail endpoint, whose non-empty body is only written to
        // ACache under "book_siteID_" + bookId; errors and empty bodies are ignored.
        OkHttpUtils.get().url(UrlConstant.BOOK_DETAIL).addParams(
                "bookId", bookId).addParams("userId", uid + "").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情", response);
                        if (EmptyUtils.isEmpty(response)) {

                        } else {

                            mCache.put("book_siteID_" + bookId, response);

                        }
                    }
                });


    }

    /**
     * Divides by 1024*1024 rounding up to two decimals and uses MB only when the result exceeds 1.
     * For 1572864 bytes that is 1.5, giving "1.5MB"; exactly 1048576 bytes gives 1.0, which is not
     * above 1, so it falls through to "1024.0KB"; 512000 bytes gives "500.0KB".
     */
    public  static String bytes2kb(long bytes) {
        BigDecimal filesize = new BigDecimal(bytes);
        BigDecimal megabyte = new BigDecimal(1024 * 1024);
        float returnValue = filesize.divide(megabyte, 2, BigDecimal.ROUND_UP)
                .floatValue();
        if (returnValue > 1)
            return (returnValue + "MB");
        BigDecimal kilobyte = new BigDecimal(1024);
        returnValue = filesize.divide(kilobyte, 2, BigDecimal.ROUND_UP)
                .floatValue();
        return (returnValue + "KB");
    }


    @OnClick({R.id.iv_back, R.id.iv_home, R.id.tv_download_bookshelf})
    public void pnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_home:
                // Starts the home screen, then finishes each activity held in
                // ActivityManager.activitys.
                startActivity(new Intent(AudioDetailActivity.this, HomeActivity.class));
                List<Activity> activityList = ActivityManager.activitys;
                for (Activity activity : activityList) {
                    activity.finish();
                }

                break;
            case R.id.tv_download_bookshelf:

                // getFree is a string converted with Integer.valueOf; when ColumnUtils.isReadable
                // says no, the click ends here and no download is requested.
                boolean readable = ColumnUtils.isReadable(mContext, Integer.valueOf(mBookDetailBean.getData().getFree()), mBookDetailBean.getData().getBookId());
                if (!readable) {
                    return;
                }


                // The page downloads nothing itself; it only posts DownAllEven with all set, and
                // whichever subscriber handles that event does the work.
                DownAllEven downAllEven = new DownAllEven();
                downAllEven.setAll(true);
                EventBus.getDefault().post(downAllEven);
                break;

        }

    }


    /**
     * True when every path in listBeanList is among the finished download task tags; with an empty
     * listBeanList containsAll is true, so the result is true.
     */
    private boolean isFinish() {
        List<String> oldList = new ArrayList<>();
        oldList.clear();
        for (int i = 0; i < listBeanList.size(); i++) {
            MediaListBean.DataBean dataBean = listBeanList.get(i);

            oldList.add(dataBean.getPath());

        }
        List<String> netList = getTask();

        if (netList.containsAll(oldList)) {

            return true;
        }

        return false;
    }

    /**
     * Restores the finished download records through OkDownload and returns each task's tag, which
     * isFinish compares against media paths.
     */
    private List<String> getTask() {
        List<String> oldList = new ArrayList<>();
        oldList.clear();
        List<DownloadTask> taskList = OkDownload.restore(DownloadManager.getInstance().getFinished());
        for (int i = 0; i < taskList.size(); i++) {

            oldList.add(taskList.get(i).progress.tag);

        }
        return oldList;
    }


    /**
     * Message codes: 0 start, 1 done and 2 failed only show toasts; 3 checks isFinish and, if
     * everything is downloaded, relabels the button and marks book finished on the shelf; 4
     * relabels the button as downloading.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtils.showLong(AudioDetailActivity.this, "开始下载");
                    break;
                case 1:
                    ToastUtils.showLong(AudioDetailActivity.this, "下载完成");

                    break;
                case 2:
                    ToastUtils.showLong(AudioDetailActivity.this, "下载失败");
                    break;
                case 3:
                    if (isFinish()) {
                        tvDownloadBookshelf.setText("下载完成");
                        ShelvesDataManager.finishBook(AudioDetailActivity.this, book);
                        ToastUtils.showLong(AudioDetailActivity.this, "下载完成");

                    }
                    break;
                case 4:
                    tvDownloadBookshelf.setText("下载中...");
                    break;
            }

        }
    };
    /**
     * Passed to ShelvesDataManager.finishBook by the handler's message 3.
     */
    private Book book;//详情书籍信息

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler = null;
        }

        // Undoes the EventBus registration from onCreate and releases the service binding made in
        // onResume.
        EventBus.getDefault().unregister(this);
        unbindPlaybackService();

    }

    @Override
    @OnClick({R.id.tv_collect, R.id.tv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_collect:
                // Collecting requires login; otherwise the user is sent to LoginActivity.
                if (!IsLogin) {
                    ToastUtils.showShort(this, "请登录");
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                // The button's current label is the collected state: 收藏 (not collected) offers
                // adding to my collection or to a book list. addCollect only changes the label
                // when its response arrives, so the 已收藏 check below cannot also match on the same
                // click.
                if (tvCollect.getText().toString().equals("收藏") && IsLogin) {
                    new CollectPopUpWindows(this, new CommentWindows.onItemClick() {
                        @Override
                        public void OnClick(String s) {
                            if (s.equals("我的收藏")) {
                                addCollect();
                            }

                            if (s.equals("收藏到书单")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("bookId", bookId);
                                readyGo(CollectToMyBookListActivity.class, bundle);

                            }
                            if (s.equals("取消")) {

                            }

                        }
                    }).show();

                }
                if (tvCollect.getText().toString().equals("已收藏")) {
                    // This branch also checks the application-wide login flag before offering to
                    // cancel the collection.
                    if (ReaderApplication.getInstace().isLogins) {
                        new CollectCancelPopUpWindows(this, new CommentWindows.onItemClick() {
                            @Override
                            public void OnClick(String s) {
                                if (s.equals("取消收藏")) {
                                    deletCollect();
                                }
                                if (s.equals("收藏到书单")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("bookId", bookId);
                                    readyGo(CollectToMyBookListActivity.class, bundle);

                                }
                                if (s.equals("取消")) {

                                }
                            }
                        }).show();
                    } else {
                        ToastUtils.showShort(this, "请登录");
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                }
                break;
            case R.id.tv_share:
                // Sharing needs both the saved login flag and the application-wide one.
                if (!IsLogin || !ReaderApplication.isLogins) {
                    ToastUtils.showShort(this, "请登录");
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                // When ColumnUtils.isShare allows it, the share is first recorded through TraUtil,
                // then the share sheet gets the name, summary, cover URL as both image arguments
                // and the WeChat detail URL.
                if (ColumnUtils.isShare(mBookDetailBean)) {

                    TraUtil.addToShare(bookId, prentName);
                    ShareSDKUtils.getInstance(this).showShare(mBookDetailBean.getData().getBookName(),
                            mBookDetailBean.getData().getBookSummary(),
                            mBookDetailBean.getData().getCoverUrl(),
                            mBookDetailBean.getData().getCoverUrl(),
                            mBookDetailBean.getData().getWeixinDetailUrl(), null);
                } else {
                    ToastUtils.showLong(mContext, "只有体验阅读的资源可以对外分享");
                }




                break;
        }
    }

    /**
     * Sends the id under "bookIds" rather than "bookId". A response with code 0 switches the
     * button back to 收藏 with the plain icon; network errors are only logged, with no toast.
     */
    private void deletCollect() {
        OkHttpUtils.get().url(UrlConstant.NOCOLLECTION).addParams(
                "bookIds", bookId).addParams("userId", uid + "").addParams("objectType", "24").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情", response);
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showLong(AudioDetailActivity.this, "取消收藏失败");
                        } else {
                            HttpResult result = new Gson().fromJson(response, HttpResult.class);
                            if (result.getCode() == 0) {
                                tvCollect.setCompoundDrawables(null, drawable_collect, null, null);
                                tvCollect.setText("收藏");
                                ToastUtils.showLong(AudioDetailActivity.this, "取消收藏成功");
                            } else {
                                ToastUtils.showLong(AudioDetailActivity.this, "取消收藏失败");
                            }

                        }
                    }
                });
    }

    /**
     * Counterpart of deletCollect: code 0 switches the button to 已收藏 with the filled icon, any
     * other code or an empty body shows a failure toast.
     */
    private void addCollect() {
        OkHttpUtils.get().url(UrlConstant.ADDCOLLECTION).addParams(
                "bookId", bookId).addParams("userId", uid + "").addParams("objectType", "24")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情", response);
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showLong(AudioDetailActivity.this, "收藏失败");
                        } else {
                            HttpResult result = new Gson().fromJson(response, HttpResult.class);
                            if (result.getCode() == 0) {
                                tvCollect.setCompoundDrawables(null, drawable_collect_2, null, null);
                                tvCollect.setText("已收藏");
                                ToastUtils.showLong(AudioDetailActivity.this, "收藏成功");
                            } else {
                                ToastUtils.showLong(AudioDetailActivity.this, "收藏失败");
                            }

                        }
                    }
                });

    }

    private int startindex = 0;
    /**
     * Sent as the userId of every request; 0 while logged out.
     */
    private int uid = 0;
    private boolean IsLogin = false;

    /**
     * Built on the application context so the cache does not depend on this activity; setView's
     * second request writes the raw detail JSON into it.
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);

    @Override
    protected void onResume() {
        super.onResume();
        // Rereading here means returning from LoginActivity updates uid before the next collect,
        // share or tag request.
        IsLogin = (boolean) MySharePreferencesUtils.getParam(AudioDetailActivity.this, "isLogin", false);
        if (IsLogin) {
            uid = (int) MySharePreferencesUtils.getParam(this, "id", 0);
        } else {
            uid = 0;
        }
        bindPlaybackService();
    }

    public void bindPlaybackService() {
        Intent intent = new Intent(this, PlaybackService.class);
        // BIND_AUTO_CREATE starts the service if it is not running; the result arrives later in
        // mConnection.
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    public void unbindPlaybackService() {
        unbindService(mConnection);
    }

    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast works only while PlaybackService hands back its LocalBinder, meaning it
            // runs in the same process.
            PlaybackService.LocalBinder binder = (PlaybackService.LocalBinder) service;
            mPlaybackService = binder.getService();
            Song song = mPlaybackService.getPlayingSong();
            // Posts the current song and play state so this page's PlayStatusEven handler and the
            // list fragment sync as soon as the binding completes; nothing is posted when no song
            // is loaded.
            if (song != null) {
                PlayStatusEven event = new PlayStatusEven();
                event.setSongId(song.getId());
                event.setPlay(mPlaybackService.isPlaying());
                EventBus.getDefault().post(event);
            }


        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mPlaybackService = null;
        }
    };


    private void setCollect(String favoriteFlag) {
        // Only the exact string "true" counts as collected; any other value shows the uncollected
        // state, and null makes equals throw.
        if (favoriteFlag.equals("true")) {
            tvCollect.setCompoundDrawables(null, drawable_collect_2, null, null);
            tvCollect.setText("已收藏");
        } else {
            tvCollect.setCompoundDrawables(null, drawable_collect, null, null);
            tvCollect.setText("收藏");
        }


    }

    private void addBookTag(String bookId, String userId, String tagNames) {
        OkHttpUtils.get().url(UrlConstant.ADD_BOOK_TAG).addParams(
                "bookId", bookId).addParams("userId", userId).addParams("userTags", tagNames)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情", response);
                        // Any non-empty body counts as success; the response is not parsed.
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showLong(AudioDetailActivity.this, "添加失败");
                        } else {
                            ToastUtils.showLong(AudioDetailActivity.this, "添加成功");
                        }
                    }
                });


    }


    private void pickColor() {
        try {
            // Glide shows the bitmap in ivBookCover through the target, and the same bitmap is
            // then fed to Palette for the header gradient.
            Glide.with(this).load(mCoverUrl).asBitmap().into(new BitmapImageViewTarget(ivBookCover) {
                        @Override
                        public void setResource(Bitmap resource) {
                            super.setResource(resource);
                            Palette.from(resource).generate(new Palette.PaletteAsyncListener() {
                                @Override
                                public void onGenerated(Palette palette) {
                                    // Each getter returns the default 0 when that swatch is
                                    // missing, so 0 is the test. If dark vibrant is missing but
                                    // dark muted exists, the gradient runs from dark muted to
                                    // muted; if both are missing, from light muted to light
                                    // vibrant.
                                    if (palette == null) return;
                                    if (palette.getDarkVibrantColor(0) != 0) {
                                        createLinearGradientBitmap(palette.getDarkVibrantColor(0), palette.getVibrantColor(0));
                                    } else if (palette.getDarkMutedColor(0) != 0) {
                                        createLinearGradientBitmap(palette.getDarkMutedColor(0), palette.getMutedColor(0));
                                    } else {
                                        createLinearGradientBitmap(palette.getLightMutedColor(0), palette.getLightVibrantColor(0));
                                    }
                                }
                            });
                            Loger.d("talvonix", "with=" + resource.getWidth() + "--height=" + resource.getHeight());
                            // Called as soon as palette generation starts, without waiting for the
                            // gradient.
                            hideErrorAndLoading();
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            // A failed cover load also hides the loading view; the header keeps
                            // its layout background.
                            hideErrorAndLoading();
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createLinearGradientBitmap(int colora, int colorb) {


        int[] colors = new int[2];
        int width = 1080;
        int height = 800;
        colors[0] = colora;
        colors[1] = colorb;
        // A fixed 1080 by 800 bitmap; as a view background it is stretched to rlBookDetail's size.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas();
        Paint paint = new Paint();
        canvas.setBitmap(bitmap);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // Vertical gradient from colora at the top to colorb at the bottom; CLAMP repeats the end
        // colors outside that span.
        LinearGradient shader = new LinearGradient(0, 0, 0, height, colors[0], colors[1], Shader.TileMode.CLAMP);

        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF ovalRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(ovalRect, 20, 20, paint);
        // The full rectangle drawn with the same paint covers the rounded-rect area as well,
        // corners included.
        canvas.drawRect(ovalRect, paint);
        BitmapDrawable bd = new BitmapDrawable(bitmap);
        rlBookDetail.setBackground(bd);

    }


    /**
     * Builds a same-sized ARGB_4444 copy by reading every pixel with getPixel and writing it back
     * with a recomputed alpha; rows in the upper half keep their own alpha.
     */
    private Bitmap getImageToChange(Bitmap bm) {
        Bitmap bitmap = Bitmap.createBitmap(bm.getWidth(),
                bm.getHeight(), Bitmap.Config.ARGB_4444);
        int w = bm.getWidth();
        int h = bm.getHeight();
        int alpha = 0;
        int green = 0;
        int red = 0;
        int blue = 0;
        final int ALPHA_MAX = 0xFF; // 最大的 alpha 值


        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {

                int color = bm.getPixel(j, i);
                green = Color.green(color);
                red = Color.red(color);
                blue = Color.blue(color);
                alpha = Color.alpha(color);
                if (1.0f * i / h > 0.5f) {
                    alpha = ALPHA_MAX - (int) ((i / (1.0f * h / 2)) * 255);

                }
                // 在这里进行具体图像变化 设置每个像素的alpha
                bitmap.setPixel(j, i, Color.argb(alpha, red, green, blue));

            }
        }
        return bitmap;
    }


    private Bitmap handleBimap(Bitmap bitmap) {
        // getPixels copies into this array, so the input bitmap is left unchanged and a new
        // ARGB_8888 bitmap is returned.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0,
                bitmap.getWidth(), bitmap.getHeight());
        // 图片的一半的位置，再多加一行
        int halfLength = pixels.length / 2;
        for (int i = 0; i < bitmap.getHeight() / 2 + 1; i++) {
            for (int j = 0; j < bitmap.getWidth(); j++) {
                // For a 10 by 10 bitmap, halfLength is 50 and i runs 0 to 5, so pos covers rows 4
                // through 9: row 4 gets alpha 255 (m = 1), row 9 gets alpha 0 (m = 1 - 5/5).
                int pos = halfLength - bitmap.getWidth() + i * bitmap.getWidth() + j;
                // Fully zero pixels are skipped; the others have their alpha replaced, not scaled,
                // while their RGB bits are kept.
                if (pixels[pos] != 0) {
                    float m = 1 - ((float) i / ((float) bitmap.getHeight() / 2f));

                    float p = (m) * 0xff;
                    pixels[pos] = ((int) p << 24) | (pixels[pos] & 0xffffff);  //transparent
                }

            }
        }
        bitmap = Bitmap.createBitmap(pixels, bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        return bitmap;
    }


}
