/*
 * Shows a book's audio episodes as a list and starts playback or downloads from it. onCreateView
 * binds the views, registers with EventBus and calls getData. getData's HTTP response fills
 * listBeanList with the full episode list, copies it into bookList (what the RecyclerView shows),
 * builds the 20-episode range choices in bookCounts and rebuilds playList from bookList. Range
 * selection and order toggling rearrange bookList and rebuild playList, so a row's position stays
 * its play index. A bound PlaybackService and EventBus events mark the playing episode and
 * finished downloads; onDestroy unbinds the service and unregisters from EventBus.
 */
package com.talvonix.product.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.activity.AudioDetailActivity;
import com.talvonix.product.activity.DownloadListActivity;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.audio.AudioProgress;
import com.talvonix.product.audio.PlayAudioActivity;
import com.talvonix.product.audio.PlayListNowEvent;
import com.talvonix.product.audio.PreferenceManager;
import com.talvonix.product.base.ui.BaseFragment;
import com.talvonix.product.bean.BookCount;
import com.talvonix.product.bean.BookDetailBean;
import com.talvonix.product.bean.DownAllEven;
import com.talvonix.product.bean.MediaListBean;
import com.talvonix.product.book.bean.Book;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.core.utils.Utill;
import com.talvonix.product.player.PlayList;
import com.talvonix.product.player.PlayStatusEven;
import com.talvonix.product.player.PlaybackService;
import com.talvonix.product.player.Song;
import com.talvonix.product.shelf.ShelvesDataManager;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.util.TimeUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.widget.SelectedWorksWindows;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 目录
 */
public class AudioListFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tv_sum)
    TextView tvSum;
    @Bind(R.id.ln_select)
    LinearLayout lnSelect;
    @Bind(R.id.ln_down_mang)
    LinearLayout lnDownMang;
    @Bind(R.id.ln_order)
    LinearLayout lnOrder;
    @Bind(R.id.rv_comment)
    RecyclerView rvComment;
    @Bind(R.id.ln_list)
    LinearLayout lnList;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.tv_count)
    TextView tv_count;
    /**
     * Read from the arguments; used in the HTTP request, the playlist cache key and the local
     * download folder path.
     */
    private String bookId;
    /**
     * Public and not assigned in this class; it must be set from outside before a row or the play
     * button is clicked, since both read its free flag and book id.
     */
    public BookDetailBean mBookDetailBean;
    private CommonAdapter<MediaListBean.DataBean> mediaAdapter;
    /**
     * Book name from the arguments, copied into each Book and handed on to the download list
     * screen.
     */
    private String prentName;
    private String mCoverUrl;
    @Bind(R.id.tv_play)
    LinearLayout tv_play;
    /**
     * Play index of the last episode started from this list.
     */
    private int startindex = 0;
    /**
     * Every episode in fetch order, numbered 1..n through setPos; bookList is rebuilt from it
     * whenever a range is chosen.
     */
    private List<MediaListBean.DataBean> listBeanList = new ArrayList<MediaListBean.DataBean>();
    /**
     * The rows the adapter displays; the adapter holds this exact list object, so it is only ever
     * cleared and refilled in place, never replaced.
     */
    private List<MediaListBean.DataBean> bookList = new ArrayList<MediaListBean.DataBean>();
    /**
     * Range choices for the episode picker, built by initData and shown by showPopUpwindow.
     */
    private List<BookCount> bookCounts = new ArrayList<BookCount>();
    /**
     * Rebuilt by initPlayList from bookList and also stored in the cache under the book's playlist
     * key.
     */
    public PlayList playList = new PlayList();
    /**
     * Rebuilt each time convert binds a row, so it describes the last row bound; the item click
     * adds it to the shelf and message 3 marks it finished.
     */
    private Book book;
    private PlaybackService mPlaybackService;
    /**
     * Runs on the main thread and maps message codes 0 to 5 to download status toasts; code 3 also
     * marks the book finished on the shelf, and code 5 only logs the songId extra.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtils.showLong(getActivity(), "开始下载");
                    break;
                case 1:
                    ToastUtils.showLong(getActivity(), "下载完成");
                    break;
                case 2:
                    ToastUtils.showLong(getActivity(), "下载失败");
                    break;
                case 3:
                    ShelvesDataManager.finishBook(getActivity(), book);
                    ToastUtils.showLong(getActivity(), "下载完成");
                    break;
                case 4:
                    ToastUtils.showLong(getActivity(), "下载中....");
                    break;
                case 5:
                    Log.e("--->", "--->" + msg.getData().getString("songId"));
                    break;
            }
        }
    };

    /**
     * The bundle must carry position, bookId, prentName and mCoverUrl, which onCreateView reads.
     */
    public static AudioListFragment newInstance(Bundle bundle) {
        AudioListFragment cartoonFragment = new AudioListFragment();
        cartoonFragment.setArguments(bundle);
        return cartoonFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments must be non-null here; a missing position reads as 0.
        int position = getArguments().getInt("position");
        View view = inflater.inflate(R.layout.fragment_audio_list, container, false);
        ((AudioDetailActivity) getActivity()).viewPager.setViewPosition(view, position);
        bookId = getArguments().getString("bookId");
        prentName = getArguments().getString("prentName");
        mCoverUrl = getArguments().getString("mCoverUrl");
        // Binding must come before initView, which uses rvComment.
        ButterKnife.bind(this, view);
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView creates mediaAdapter before getData's response calls notifyDataSetChanged on
        // it.
        initView();
        getData();
        tv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //接着播放

                String readProgress = ShelvesDataManager.getReadProgress(getActivity().getApplicationContext(), bookId);
                // With saved progress the player resumes at the stored episode and position;
                // without it playback starts at the first entry of playList.
                if (!StringUtils.isEmpty(readProgress))
                {
                    AudioProgress progress = GsonUtils.string2Object(readProgress, AudioProgress.class);

                    // Stops silently when ColumnUtils says the book can't be read.
                    if (!ColumnUtils.isReadable(mContext,
                            Integer.valueOf(mBookDetailBean.getData().getFree()),
                            mBookDetailBean.getData().getBookId()))
                    {
                        return;
                    }

                    // The stored index is used directly as a play index into the current playList.
                    startindex = progress.index;
                    playList.setPlayingIndex(startindex);
                    PreferenceManager.lastPlayMode(mContext);
                    new PlayListNowEvent(playList, startindex);

                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    bundle.putInt("isContinue", 1);
                    bundle.putInt("position", progress.getPosition());
                    bundle.putString("bookId", bookId);

                    // The resume branch hands the playlist over through the cache key, while the
                    // fresh-start branch puts it into the bundle.
                    mCache.put(ACache.BOOK_DETALL + bookId + "playlist", playList);
                    readyGo(PlayAudioActivity.class, bundle);

                }else {

                    startindex = 0;
                    playList.setPlayingIndex(startindex);
                    PreferenceManager.lastPlayMode(mContext);
                    new PlayListNowEvent(playList, startindex);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("playList", playList);
                    bundle.putInt("type", 0);
                    bundle.putString("bookId", bookId);
                    bundle.putInt("isContinue", 1);

                    readyGo(PlayAudioActivity.class, bundle);

                }
            }
        });
        return view;
    }

    private void initView() {
        // The adapter is built over bookList, so every change to bookList needs a notify call to
        // show up.
        rvComment.setLayoutManager(new LinearLayoutManager(getActivity()));
        mediaAdapter = new CommonAdapter<MediaListBean.DataBean>(getActivity(), R.layout.audio_detail_item, bookList) {
            @Override
            protected void convert(ViewHolder holder, final MediaListBean.DataBean lastBookStoreBean, final int position) {
                holder.setText(R.id.tv_pos, "" + lastBookStoreBean.getPos());
                holder.setText(R.id.tv_name, lastBookStoreBean.getMediaName());
                holder.setText(R.id.tv_time, TimeUtils.getTimes(lastBookStoreBean.getCreateTime()));
                // Size text comes from bytes2kb, e.g. 1572864 bytes shows as 1.5MB.
                holder.setText(R.id.tv_size, bytes2kb(lastBookStoreBean.getSize()));
                // A null or empty timeline shows as 00:00.
                if (lastBookStoreBean.getTimeLine() == null || lastBookStoreBean.getTimeLine().isEmpty()) {
                    holder.setText(R.id.tv_timeLine, "00:00");
                } else {
                    holder.setText(R.id.tv_timeLine, lastBookStoreBean.getTimeLine());
                }
                // A row counts as downloaded when app data folder / bookId / last path segment of
                // its URL exists; only then is tv_down made visible.
                File file = new File(Utill.getAppDataPath(ReaderApplication.getInstace()) + File.separator + bookId + File.separator + getFileName(bookList.get(position).getPath()));
                if (file.exists()) {
                    holder.setVisible(R.id.tv_down, true);
                }
                holder.setVisible(R.id.downImage, false);
                book = new Book();
                book.mName = prentName;
                book.mediaName = lastBookStoreBean.getMediaName();
                book.bookID = lastBookStoreBean.getBookId();
                book.mVerID = lastBookStoreBean.getVersion();
                book.downUrl = lastBookStoreBean.getPath();
                book.mediaId = lastBookStoreBean.getMediaId();
                book.bookType = lastBookStoreBean.getMediaType();
                book.state = 0;
                book.mCoverUrl = mCoverUrl;

            }

        };
        rvComment.setAdapter(mediaAdapter);
        mediaAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // 如果不能阅读，则不跳转
                if (!ColumnUtils.isReadable(mContext,
                        Integer.valueOf(mBookDetailBean.getData().getFree()),
                        mBookDetailBean.getData().getBookId()))
                {
                    return;
                }

                // The adapter position equals the play index because initPlayList builds playList
                // in bookList's current order.
                startindex = position;
                playList.setPlayingIndex(position);
                PreferenceManager.lastPlayMode(getActivity());
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putString("bookId", bookId);
                // The bundle carries only type and bookId; the playlist goes through the cache so
                // the player can read it under this key.
                mCache.put(ACache.BOOK_DETALL + bookId + "playlist", playList);
                // Adds the book to the shelf only the first time, using the Book built by the last
                // bound row.
                if (ShelvesDataManager.getBookByID(getActivity(), bookId) == null) {
                    ShelvesDataManager.createNewBook(getActivity(), book);
                }

                readyGo(PlayAudioActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                return false;
            }
        });


    }

    /**
     * Fetches the episode list for bookId; on error only the log is written and the list stays as
     * it was.
     */
    private void getData() {
        OkHttpUtils.get().url(UrlConstant.BOOK_LIST).addParams("bookId", bookId)
                .build().execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书列表", response);
                        // An empty body leaves all lists and the service binding untouched.
                        if (!EmptyUtils.isEmpty(response)) {
                            // Each non-empty response binds the playback service again so the
                            // playing episode can be highlighted.
                            bindPlaybackService();
                            Gson mGson = new Gson();
                            MediaListBean mediaListBean = mGson.fromJson(response, MediaListBean.class);
                            listBeanList.clear();
                            listBeanList.addAll(mediaListBean.getData());
                            // Positions are 1-based in fetch order and stay on the bean, so
                            // reversed or ranged views still show each episode's original number.
                            for (int i = 0; i < listBeanList.size(); i++) {
                                listBeanList.get(i).setPos(i + 1);
                            }

                            // Download flags are set on listBeanList's beans; bookList is filled
                            // with the same bean objects, so the rows see the flags too.
                            setDownSta();
                            tvSum.setText("共" + mediaListBean.getData().size() + "集");
                            bookList.clear();
                            bookList.addAll(listBeanList);
                            // Cleared first because initData appends; otherwise a second response
                            // would duplicate the range choices.
                            bookCounts.clear();
                            // initData also rebuilds playList, so both follow the new bookList
                            // before the adapter refreshes.
                            initData();
                            mediaAdapter.notifyDataSetChanged();

                        }

                    }
                }
        );
    }

    /**
     * An item is flagged downloaded only when a finished download task exists for its URL and the
     * file is on disk; the pause flag comes from isSavePause alone.
     */
    private void setDownSta() {
        for (int i = 0; i < listBeanList.size(); i++) {
            File file = new File(Utill.getAppDataPath(ReaderApplication.getInstace()) + File.separator + listBeanList.get(i).getBookId() + File.separator + getFileName(listBeanList.get(i).getPath()));

            // Both helpers restore the task lists on every call, so this loop does that work once
            // per episode.
            boolean saveDownSta = isSaveDownSta(listBeanList.get(i));
            boolean savePause = isSavePause(listBeanList.get(i));
            listBeanList.get(i).setPuse(savePause);

            if (saveDownSta && file.exists()) {
                listBeanList.get(i).setDown(true);
            } else {
                listBeanList.get(i).setDown(false);
            }
        }

    }

    /**
     * 判断是否暂停下载
     */
    private boolean isSavePause(MediaListBean.DataBean bean) {
        // Tasks are matched by tag equal to the media URL. The first matching task decides: status
        // NONE gives true, status ERROR gives false. With no match the result is false. Every call
        // restores the full task list again.
        List<DownloadTask> downloadTask = OkDownload.restore(DownloadManager.getInstance().getAll());
        for (int i = 0; i < downloadTask.size(); i++) {
            if (downloadTask.get(i).progress.tag.equals(bean.getPath()) && downloadTask.get(i).progress.status == Progress.NONE) {
                Log.e("tag", "--->" + downloadTask.get(i).progress.status);
                return true;
            } else if (downloadTask.get(i).progress.tag.equals(bean.getPath()) && downloadTask.get(i).progress.status == Progress.ERROR) {
                return false;
            }
        }
        return false;
    }

    /**
     * 判断是否已下载
     */
    private boolean isSaveDownSta(MediaListBean.DataBean bean) {
        // True when any finished task has its tag equal to the episode URL and status FINISH.
        List<DownloadTask> downloadTask = OkDownload.restore(DownloadManager.getInstance().getFinished());
        for (int i = 0; i < downloadTask.size(); i++) {
            if (downloadTask.get(i).progress.tag.equals(bean.getPath()) && downloadTask.get(i).progress.status == Progress.FINISH) {
                return true;
            }
        }
        return false;
    }

    /**
     * 更新状态
     */
    public void upDataPlay(String songId) {
        // Marks exactly the rows whose mediaId, as a string, equals songId, and clears all others;
        // a null or unknown songId clears every row.
        for (int i = 0; i < bookList.size(); i++) {
            if ((bookList.get(i).getMediaId() + "").equals(songId)) {
                bookList.get(i).setPaly(true);
            } else {
                bookList.get(i).setPaly(false);
            }
        }
        mediaAdapter.notifyDataSetChanged();
    }

    /**
     * Only the matching rows change, each redrawn by its index in bookList with notifyItemChanged.
     */
    public void onPausePlay(PlayStatusEven even) {
        for (int i = 0; i < bookList.size(); i++) {
            if ((bookList.get(i).getMediaId() + "").equals(even.getSongId())) {
                bookList.get(i).setPaly(even.isPlay());
                mediaAdapter.notifyItemChanged(i);
            }
        }
    }


    /**
     * 选集数据
     */
    private void initData() {
        // Splits the episodes into blocks of 20. For 45 episodes page is 2 and idx is 5, giving an
        // All entry, then 1-20, 21-40 and 41-45.
        int page = listBeanList.size() / 20;
        int idx = listBeanList.size() % 20;
        // With exactly 20 episodes page is 1 and idx 0, giving All and 1-20; under 20 the else
        // branch adds one checked range 1-n.
        if (page > 0) {
            BookCount bookCount = new BookCount();
            bookCount.setAll(true);
            bookCount.setCheck(true);
            bookCounts.add(bookCount);
            for (int i = 1; i <= page; i++) {
                BookCount bookCount1 = new BookCount();
                // Block i covers i*20-19 to i*20, e.g. i = 2 gives 21-40.
                bookCount1.setIndex(i * 20 - 19);
                bookCount1.setEnd(i * 20);
                bookCount1.setAll(false);
                bookCount.setCheck(false);
                bookCounts.add(bookCount1);
            }
            if (idx > 0) {
                BookCount bookCount1 = new BookCount();
                // The remainder block starts after the last full block and ends at the last
                // episode: page 2, idx 5 gives 41-45.
                bookCount1.setIndex((page + 1) * 20 - 19);
                bookCount1.setEnd(page * 20 + idx);
                bookCount1.setAll(false);
                bookCount.setCheck(false);
                bookCounts.add(bookCount1);
            }
        } else {
            BookCount bookCount1 = new BookCount();
            bookCount1.setIndex(1);
            // With no episodes this entry reads 1-0.
            bookCount1.setEnd(listBeanList.size());
            bookCount1.setCheck(true);
            bookCount1.setAll(false);
            bookCounts.add(bookCount1);

        }
        initPlayList();
    }

    /**
     * The play list in the order bookList shows, so a row's adapter position is its play index.
     */
    private void initPlayList() {
        // Each Song gets the local file path when the download exists, marked by favorite true,
        // and otherwise the remote URL.
        List<Song> songs = new ArrayList<Song>();
        for (int i = 0; i < bookList.size(); i++) {
            Song song = new Song();

            // 如果是已下载的
            File file = new File(Utill.getAppDataPath(ReaderApplication.getInstace()) + File.separator + bookId + File.separator + getFileName(bookList.get(i).getPath()));

            if (file.exists()) {
                song.setPath(Utill.getAppDataPath(ReaderApplication.getInstace()) + File.separator + bookId + File.separator + getFileName(bookList.get(i).getPath()));
                song.setFavorite(true);
            } else {
                song.setPath(bookList.get(i).getPath());
                song.setFavorite(false);
            }
            song.setTimeLine(bookList.get(i).getTimeLine());

            Log.e("tag", bookList.get(i).getPath());
            song.setDisplayName(bookList.get(i).getMediaName());
            // The id is mediaId as a string, the same form upDataPlay and onPausePlay compare
            // against.
            song.setId(bookList.get(i).getMediaId() + "");
            song.setTitle(bookList.get(i).getBookId());
            song.setAlbum(mCoverUrl);


            songs.add(song);

        }

        // The count is bookList's size, so after choosing a range the playlist covers only that
        // range.
        playList.setNumOfSongs(bookList.size());
        playList.setSongs(songs);

        mCache.put(ACache.BOOK_DETALL + bookId + "playlist", playList);


    }

    private void showPopUpwindow() {


        // A new adapter is built on each open; the check state lives in the BookCount objects, so
        // the last choice shows again.
        CommonAdapter<BookCount> seletAdapter = new CommonAdapter<BookCount>(getActivity(), R.layout.selectworks_item, bookCounts) {
            @Override
            protected void convert(ViewHolder holder, BookCount bookCount, int position) {
                CheckBox view = holder.getView(R.id.checkbox);
                if (bookCount.isAll()) {
                    view.setText("全部");
                } else {
                    view.setText(bookCount.getIndex() + "-" + bookCount.getEnd());
                }
                if (bookCount.isCheck()) {
                    view.setChecked(true);
                } else {
                    view.setChecked(false);
                }
            }
        };
        final SelectedWorksWindows worksWindows = new SelectedWorksWindows(getActivity(), new SelectedWorksWindows.onItemClick() {
            @Override
            public void OnClick(String path) {
            }
        }, seletAdapter);
        worksWindows.show();


        seletAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Keeps a single selection: the clicked entry is checked and every other entry
                // unchecked.
                bookCounts.get(position).setCheck(true);
                for (int i = 0; i < bookCounts.size(); i++) {
                    if (i != position) {
                        bookCounts.get(i).setCheck(false);
                    }
                }
                seletAdapter.notifyDataSetChanged();

                // All restores the full list; a range copies the 1-based inclusive span, so 21-40
                // copies listBeanList entries 20 through 39 in fetch order.
                if (bookCounts.get(position).isCheck() && bookCounts.get(position).isAll()) {
                    bookList.clear();
                    bookList.addAll(listBeanList);
                    mediaAdapter.notifyDataSetChanged();
                    tv_count.setText("全部");
                } else {
                    int index = bookCounts.get(position).getIndex();
                    int end = bookCounts.get(position).getEnd();
                    Log.e("tag", "index==>" + index + "end==>" + end);
                    bookList.clear();
                    for (int i = index - 1; i < end; i++) {
                        bookList.add(listBeanList.get(i));
                    }
                    mediaAdapter.notifyDataSetChanged();
                    tv_count.setText(index + "-" + end);
                }
                // Rebuilds playList so play indexes follow the newly shown rows.
                initPlayList();

                worksWindows.dissMiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                return false;
            }
        });
    }

    /**
     * Divides to two decimals rounding up and uses MB only when the result is above 1. 1048576
     * bytes gives exactly 1.00, so it falls through to 1024.0KB; 500 bytes gives 0.49KB.
     */
    public static String bytes2kb(long bytes) {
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

    /**
     * Returns the text after the last '/', e.g. a/b/c.mp3 gives c.mp3; a path ending in '/' gives
     * an empty string, and one with no '/' gives null.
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
     * Reached from the generated ViewBinder's listeners on the select and order rows.
     */
    @OnClick({R.id.ln_select, R.id.ln_order})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ln_select:
                showPopUpwindow();
                break;
            case R.id.ln_order:
                // 正逆序处理
                checkbox.setChecked(!checkbox.isChecked());
                if (checkbox.isChecked()) {
                    Collections.reverse(bookList);
                    mediaAdapter.notifyDataSetChanged();
                } else {
                    Collections.sort(bookList);
                    mediaAdapter.notifyDataSetChanged();
                }
                // Rebuilds playList so play indexes match the new row order.
                initPlayList();
                break;

        }

    }

    /**
     * Expects progress.extra1 to be a Book, or the cast throws; only status FINISH marks the rows
     * with that mediaId as downloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDownSta(Progress progress) {

        Book book = (Book) progress.extra1;
        for (int i = 0; i < listBeanList.size(); i++) {
            if (listBeanList.get(i).getMediaId() == book.mediaId && progress.status == Progress.FINISH) {
                listBeanList.get(i).setDown(true);
            }
        }
        for (int i = 0; i < bookList.size(); i++) {
            if (bookList.get(i).getMediaId() == book.mediaId && progress.status == Progress.FINISH) {
                bookList.get(i).setDown(true);
            }
        }
        mediaAdapter.notifyDataSetChanged();
        for (int i = 0; i < bookList.size(); i++) {
        }

    }

    /**
     * 全部下载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDownALl(DownAllEven even) {
        // The full episode list goes to DownloadListActivity through its static field rather than
        // the bundle, so it covers every episode whatever range is shown.
        if (even.isAll()) {
            Bundle bundle = new Bundle();
            DownloadListActivity.listBeanList = listBeanList;
            bundle.putString("mCoverUrl", mCoverUrl);
            bundle.putString("prentName", prentName);
            readyGo(DownloadListActivity.class, bundle);
        }


    }

    /**
     * Undoes the service binding from getData and the EventBus registration from onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindPlaybackService();
        EventBus.getDefault().unregister(this);
    }

    /**
     * On connect, asks the service for its playing song and highlights that row through
     * upDataPlay.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            PlaybackService.LocalBinder binder = (PlaybackService.LocalBinder) service;
            mPlaybackService = binder.getService();
            Song playingSong = mPlaybackService.getPlayingSong();
            Log.e("tag", "连接上了");
            if (playingSong != null) {
                upDataPlay(playingSong.getId());
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Dropped on disconnect so no stale service reference is kept.
            mPlaybackService = null;
        }
    };
    /**
     * Result of the last bindService call; unbinding is only tried when it is true.
     */
    private boolean isBound = false;

    public void bindPlaybackService() {

        // Binding is skipped once ColumnUtils reports the activity as destroyed.
        if (!ColumnUtils.isDestroy(getActivity())) {
            Intent intent = new Intent(getActivity(), PlaybackService.class);
            isBound = getActivity().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        }

    }

    public void unbindPlaybackService() {

        // Failures here, such as unbindService rejecting an unregistered connection or a null
        // activity after detach, are caught and only printed.
        try {
            if ((mConnection != null) && isBound) {
                getActivity().unbindService(mConnection);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
