/*
 * Shows a paged list of items for one column, whose id comes from the fragment arguments, loaded
 * over HTTP into a RecyclerView with pull-to-refresh and load-more from a SpringView. A page
 * counter drives each request and is rolled back when a request fails or returns no items, so the
 * next load-more asks for the same page. It also launches a QR scanner, turns a scanned link into
 * a book id, fetches that book's details and opens it. While resumed it binds a playback service,
 * whose state is posted over EventBus and received back on the main thread to switch between an
 * animated and a static player icon. The first time no cache flag is stored, it shows an agreement
 * dialog.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.AliFooter;
import com.liaoinstan.springview.container.AliHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.audio.PlayAudioActivity;
import com.talvonix.product.base.ui.BaseFragment;
import com.talvonix.product.bean.BookDetailBean;
import com.talvonix.product.bean.Column;
import com.talvonix.product.bean.IntentBean;
import com.talvonix.product.bean.NewsListBean;
import com.talvonix.product.home.bean.InsertModuleBean;
import com.talvonix.product.home.bean.LiveNotivceModel;
import com.talvonix.product.home.ui.adapter.NewsListMultiItemQuickAdapter;
import com.talvonix.product.player.PlayStatusEven;
import com.talvonix.product.player.PlaybackService;
import com.talvonix.product.player.Song;
import com.talvonix.product.search.SearchActivity;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.util.IntentUtil;
import com.talvonix.product.util.Loger;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.view.CustomAgreeDialog;
import com.talvonix.product.widget.SearchBar;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

public class NewslistSpecialFragment extends BaseFragment implements SpringView.OnFreshListener, View.OnClickListener {


    /**
     * Fields marked with Bind are filled by the generated binder during ButterKnife.bind in
     * onCreateView and reset to null in onDestroyView. They are valid only between those two
     * calls.
     */
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.tv_net_error)
    TextView tvNetError;
    @Bind(R.id.ll_net_error)
    LinearLayout llNetError;
    @Bind(R.id.play_gif)
    GifImageView play_gif;
    @Bind(R.id.ll_error)
    LinearLayout llError;
    @Bind(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @Bind(R.id.image_search)
    ImageView imageSearch;
    @Bind(R.id.et_search_keyword)
    TextView etSearchKeyword;
    @Bind(R.id.image_st)
    ImageView imageSt;
    @Bind(R.id.image_saoyao)
    ImageView imageSaoyao;
    @Bind(R.id.re_home_column_left)
    RelativeLayout reHomeColumnLeft;
    @Bind(R.id.home_column_left_reddoc)
    ImageView homeColumnLeftReddoc;
    @Bind(R.id.home_column_left_layout)
    LinearLayout homeColumnLeftLayout;

    Column currentColumn = null;

    private String theParentColumnName = "";
    /**
     * Defaults to "0" and is replaced by the "colId" argument. It is appended as-is to the list
     * request URL.
     */
    protected String theParentColumnId = "0";
    private int thisColumnID = 0;
    private int thisLastdocID = 0;
    protected ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();
    protected List<InsertModuleBean> modules = new ArrayList<>();

    private ArrayList<LiveNotivceModel> mLiveComingData = new ArrayList<>();
    private boolean hasLiveComingData = false;
    private boolean isOnRefresh = false;

    private int currentThirdCoumnIndex = 0;
    /**
     * Passed to startActivityForResult when scanning and matched again in onActivityResult.
     */
    private int REQUEST_CODE_SCAN = 1001;
    private Integer lastPositionId = 0;
    private String columnType = "";
    private int height = 0;
    private int columnStyle;
    private Intent intent;
    SearchBar mSearchBar;

    protected ArrayList<HashMap<String, Object>> newhomedataLists = new ArrayList<>();

    private LinearLayout kuaibaoView;
    private NewsColumnListFragment.MyOnScrollListene myOnScrollListene;
    private boolean showTitleBar;
    @Bind(R.id.ln_search)
    LinearLayout ln_search;
    @Bind(R.id.newlist_ry)
    RecyclerView newlistRy;
    @Bind(R.id.sv_newlist)
    SpringView svNewlist;
    /**
     * One-based index of the last requested page. onLoadmore raises it before requesting, and
     * setData lowers it again when that request fails or comes back empty.
     */
    private int page = 1;
    /**
     * Handed to the adapter in init. The code changes this list in place and then calls
     * notifyDataSetChanged, and item clicks index into it by adapter position.
     */
    List<NewsListBean.ListBeanX> listBeanXES = new ArrayList<>();

    NewsListMultiItemQuickAdapter newsListMultiItemQuickAdapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(mContext, R.layout.fragment_news_speciallist, null);
        // Must come before init, which configures svNewlist and newlistRy through the bound
        // fields.
        ButterKnife.bind(this, view);
        init();
        // Registered here and unregistered in onDestroyView, so playback events are only delivered
        // while the view exists.
        EventBus.getDefault().register(this);
        // Arguments are read before setData because the request URL is built from
        // theParentColumnId.
        getBundleExtras(getArguments());
        // The retry action re-requests the current page without clearing the list.
        initErrorAndLoading(view, new OnErrorListener() {
            @Override
            public void onClick() {
                setData();
            }
        });
        setData();

        play_gif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                readyGo(PlayAudioActivity.class, bundle);
            }
        });
        // Tapping the no-data area runs a full refresh, which clears the list and starts again
        // from page one.
        rl_no_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        return view;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(Song event) {
        Log.e("tag","event121---->"+event.getId());
    }

    /**
     * Overload that receives EventBus status events, not the lifecycle onPause. isPlay is checked
     * first, so an event with both flags set counts as playing. When paused, the static icon opens
     * the player. In any other state it gets a listener that does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPause(PlayStatusEven event) {
        Log.e("tag","event12312---->"+event.isPlay());
        if (event.isPlay()) {
            play_gif.setVisibility(View.VISIBLE);
            imageSt.setVisibility(View.GONE);
        } else if (event.isPause()) {
            play_gif.setVisibility(View.GONE);
            imageSt.setVisibility(View.VISIBLE);
            // setOnClickListener replaces the listener the generated binder put on imageSt, so
            // after this event the fragment's onClick is no longer called for it.
            imageSt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    readyGo(PlayAudioActivity.class, bundle);
                }
            });

        } else {
            play_gif.setVisibility(View.GONE);
            imageSt.setVisibility(View.VISIBLE);
            imageSt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }


    private void init() {
        // Passing this as the listener is what makes SpringView call onRefresh and onLoadmore.
        svNewlist.setHeader(new AliHeader(mContext, true));
        svNewlist.setFooter(new AliFooter(mContext, false));
        svNewlist.setType(SpringView.Type.FOLLOW);
        svNewlist.setListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        newlistRy.setLayoutManager(manager);
        newsListMultiItemQuickAdapter = new NewsListMultiItemQuickAdapter(listBeanXES, mContext);
        newlistRy.setAdapter(newsListMultiItemQuickAdapter);
        newlistRy.setItemViewCacheSize(5);
        // Only items with a non-empty article type react to a tap. Items whose resource style is
        // 5, 21 or 22 are ignored, and the rest open through IntentUtil.
        newsListMultiItemQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!EmptyUtils.isEmpty(listBeanXES.get(position).getArticleType())) {
                    NewsListBean.ListBeanX item = listBeanXES.get(position);
                    if (item.getResourceStyle().equals(String.valueOf(5))) {
                        return;
                    }
                    if (item.getResourceStyle().equals(String.valueOf(21))) {
                        return;
                    }
                    if (item.getResourceStyle().equals(String.valueOf(22))) {
                        return;
                    }
                    IntentBean intentBean = new IntentBean();
                    intentBean.setArticleType(item.getArticleType());
                    intentBean.setResourceId(item.getResourceId());
                    intentBean.setResourceCode(item.getResourceCode());
                    // Falls back to the file id when there is no resource id, and to the column
                    // name when there is no title.
                    intentBean.setColId(item.getResourceId() == null ? ("" + item.getFileid()) : item.getResourceId());
                    intentBean.setTitle(null == item.getTitle() ? item.getColName() : item.getTitle());
                    IntentUtil.showResourceActivity(getActivity(), intentBean);
                }
            }
        });
    }

    @OnClick({R.id.ln_search})
    void mulitOnclick(View v) {
            readyGo(SearchActivity.class);
    }





    @OnClick({R.id.scan})
    void scan() {
        Intent intent = new Intent(mContext, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    /**
     * Reads "codedContent", takes its last slash-separated segment and keeps the text before the
     * first dot as the book id. For example, "x/y/123.html" gives segments ending in "123.html",
     * so the book id is "123". The user id is sent only when logged in and is otherwise empty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN) {
            if (requestCode == REQUEST_CODE_SCAN) {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // This try covers parsing and building the request. The HTTP callback runs
                        // later, outside it, and handles its own failures.
                        try {
                            if (!StringUtils.isEmpty(data.getStringExtra("codedContent"))) {
                                String[] strings = data.getStringExtra("codedContent").split("/");
                                String end = strings[strings.length - 1];
                                String bookId = end.split("\\.")[0];
                                String userId = "";
                                if (ReaderApplication.isLogins){
                                    userId = ReaderApplication.getInstace().getAccountInfo().getMember().getUserId();}
                                else
                                    userId = "";
                                OkHttpUtils.get().url(UrlConstant.BOOK_DETAIL)
                                        .addParams("bookId", bookId).addParams("userId", (userId + "")).build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Log.e("error", e.toString());
                                        showError();
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        // An empty body shows a toast. A body that fails to parse,
                                        // or parses to an empty bean, shows the error view.
                                        // Otherwise the book's id and article type are used to
                                        // open it.
                                        Log.e("图书详情", response);
                                        hideErrorAndLoading();
                                        if (EmptyUtils.isEmpty(response)) {
                                            ToastUtils.showLong(mContext, "没有找到书籍或二维码不正确！");
                                        } else {
                                            BookDetailBean bookDetailBean;
                                            try {
                                                bookDetailBean = new Gson().fromJson(response, BookDetailBean.class);
                                            } catch (Exception ex) {
                                                showError();
                                                return;
                                            }
                                            if (EmptyUtils.isEmpty(bookDetailBean)) {
                                                showError();
                                                return;
                                            }
                                            IntentBean intentBean = new IntentBean();
                                            intentBean.setResourceId(bookDetailBean.getData().getBookId());
                                            intentBean.setArticleType(bookDetailBean.getData().getArticleType());
                                            IntentUtil.showResourceActivity(getActivity(), intentBean);
                                        }
                                    }
                                });
                            }
                        } catch (Exception ex) {
                            ToastUtils.showLong(mContext, "没有找到书籍或二维码不正确！");
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }
    }


    /**
     * Only sets a flag. onResume applies it by hiding homeColumnLeftLayout, so a call takes effect
     * at the next resume.
     */
    public void hideSearchBar() {
        isHideSearchBar = true;

    }

    private void getBundleExtras(Bundle extras) {
        if (!EmptyUtils.isEmpty(extras)) {
            // colId falls back to "0" when the key is absent, and showTitleBar falls back to
            // false.
            theParentColumnId = extras.containsKey("colId") ? extras.getString("colId") : "0";
            showTitleBar = extras.getBoolean("showTitleBar", false);
            Loger.i(TAG_LOG, TAG_LOG + "--columnStyle:" + columnStyle);

        }
    }

    private boolean isHideSearchBar = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the dialog only while the cache has no "isDisplayAagree" entry. showCardAlert
        // writes that entry, so later creations skip the dialog.
        if (mCache.getAsString("isDisplayAagree") == null) {
            showCardAlert(); // 弹出声明窗口
        }
    }

    /**
     * Shows the full-screen loading view only for page one. The URL is SPECIAL_DETAIL followed by
     * the column id and "&page=" plus the page number. For example, colId "42" on page 2 gives
     * SPECIAL_DETAIL + "42&page=2".
     */
    private void setData() {
        if (page == 1) {
            showLoading();
        }
        OkHttpUtils.get().url(UrlConstant.SPECIAL_DETAIL + theParentColumnId + "&page=" + page).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Loger.i("error", e.toString());
                        // After onDestroyView the bound views are null, so a response arriving
                        // late returns here without touching the UI.
                        if (svNewlist == null) {
                            return;
                        }
                        svNewlist.onFinishFreshAndLoad();
                        // A failed load-more steps the page back so the next load-more retries it.
                        // A failed first page shows the no-data view instead.
                        if (page > 1) {
                            page--;
                        } else {
                            showNoData();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (svNewlist == null) {
                            return;
                        }
                        // Stops the header and footer animations whatever the result.
                        svNewlist.onFinishFreshAndLoad();
                        hideErrorAndLoading();
                        try {
                            NewsListBean newsListBean = GsonUtils.string2Object(response, NewsListBean.class);
                            Log.i("talvonix newsListBean == ", (newsListBean == null || newsListBean.getList() == null ? 0 : newsListBean.getList().size()) + "");
                            if (newsListBean == null) {
                                Log.i("talvonix newsListBean == ", "结果 转换失败");
                                showNoData();
                            } else if (newsListBean.getList() != null && newsListBean.getList().size() > 0) {
                                Log.i("talvonix newsListBean == ", "结果 转换成功！");
                                // New items are appended. onRefresh has already cleared the list
                                // before page one is reloaded.
                                listBeanXES.addAll(newsListBean.getList());
                                newsListMultiItemQuickAdapter.notifyDataSetChanged();
                            } else {
                                // An empty page steps the counter back. For example, page 3 empty
                                // gives 2, and the next load-more asks for 3 again. An empty first
                                // page leaves 0, so the next load-more asks for 1.
                                page--;
                            }
                        } catch (Exception e) {
                            // Parsing exceptions are reported in a toast with their message rather
                            // than through the error view.
                            ToastUtils.showLong(getContext(), "后台返回结果" + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        listBeanXES.clear();
        newsListMultiItemQuickAdapter.notifyDataSetChanged();
        page = 1;
        setData();
    }

    @Override
    public void onLoadmore() {
        page++;
        setData();
    }

    @OnClick({R.id.image_st})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binds on every resume. The connection then reports the current playback state, which
        // refreshes the player icon.
        bindPlaybackService();
        if (isHideSearchBar) {
            homeColumnLeftLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the binding made in onResume, using the same connection object.
        unbindPlaybackService();
    }

    private PlaybackService mPlaybackService;


    public void bindPlaybackService() {
        if (!ColumnUtils.isDestroy(getActivity())) {
            getActivity().bindService(new Intent(getActivity(), PlaybackService.class), mConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public void unbindPlaybackService() {
        getActivity().unbindService(mConnection);
    }

    /**
     * When a song is loaded, posts a PlayStatusEven with its id and the play and pause flags. That
     * event reaches onPause(PlayStatusEven) on the main thread. With no song, nothing is posted
     * and the icons stay as they are.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className, IBinder service) {
            mPlaybackService = ((PlaybackService.LocalBinder) service).getService();
            final Song playingSong = mPlaybackService.getPlayingSong(); // 可能为空
            if (playingSong != null) {
                PlayStatusEven event = new PlayStatusEven();
                event.setSongId(playingSong.getId());
                event.setPlay(mPlaybackService.isPlaying());
                event.setPause(mPlaybackService.isPause());
                EventBus.getDefault().post(event);
            }
        }

        public void onServiceDisconnected(ComponentName className) {
            // Drops the service reference when the connection is lost.
            mPlaybackService = null;
        }
    };


    private ArrayList<HashMap<String, String>> adList;

    int isDisplayAagree = 0;

    /**
     * isDisplayAagree stops a second dialog within this instance, and the cache entry stops it
     * across instances. The flag is stored before the dialog is shown, so it is recorded whichever
     * button is pressed. Both buttons only dismiss the dialog.
     */
    private void showCardAlert() {
        if (isDisplayAagree == 1) {
            return;
        }
        isDisplayAagree = 1;
        mCache.put("isDisplayAagree", "1");

        new CustomAgreeDialog.Builder(mContext)
                .setTitle("《用户协议》及《隐私政策》概要")
                .setMessage(R.string.agreemessage)
                .setNegativeButton("仅浏览",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                //不退出程序
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton("同意",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }).create().show();

    }
}
