/*
 * Shows a paged, pull-to-refresh list of one column's articles, a QR scan entry that opens a
 * book's detail, and a play indicator tied to the audio playback service. The column comes from
 * the "column" argument read in getBundleExtras, which has to run before setData because setData
 * reads currentColumn and columnStyle. setData fetches the page held in page and appends the
 * results to listBeanXES, the same list the adapter shows. onRefresh clears the list and restarts
 * at page 1, and onLoadmore advances the page. PlayStatusEven events, including one posted once
 * the service connects, switch between the animated gif and the static image.
 */
package com.talvonix.product.home.ui.newsFragments;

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
import com.talvonix.product.common.UrlConstants;
import com.talvonix.product.home.bean.InsertModuleBean;
import com.talvonix.product.home.bean.LiveNotivceModel;
import com.talvonix.product.home.ui.adapter.NewsListMultiItemQuickAdapter;
import com.talvonix.product.memberCenter.ui.LoginActivity;
import com.talvonix.product.player.PlayStatusEven;
import com.talvonix.product.player.PlaybackService;
import com.talvonix.product.player.Song;
import com.talvonix.product.search.SearchActivity;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.CompassUtil;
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

public class NewslistFragment extends BaseFragment implements SpringView.OnFreshListener,View.OnClickListener {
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
    @Bind(R.id.newlist_ry)
    RecyclerView newlistRy;
    @Bind(R.id.sv_newlist)
    SpringView svNewlist;
    @Bind(R.id.ln_search)
    LinearLayout ln_search;
    /**
     * Stays null until getBundleExtras runs; setData dereferences it for the column id.
     */
    Column currentColumn = null;
    private ArrayList<HashMap<String,String>>adList;
    private Intent intent;
    private LinearLayout kuaibaoView;
    private NewsColumnListFragment.MyOnScrollListene myOnScrollListene;
    /**
     * Holds 0 when the column's style string is empty, otherwise the parsed number; it is sent as
     * the columnStyle query parameter.
     */
    private int columnStyle;
    private String theParentColumnName = "";
    protected int theParentColumnId = 0;
    private int thisColumnID = 0 ;
    private int thisLastdocID = 0 ;
    protected ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();
    protected List<InsertModuleBean> modules = new ArrayList<>();
    private ArrayList<LiveNotivceModel> mLiveComingData = new ArrayList<>();
    private boolean hasLiveComingData = false;
    private boolean isOnRefresh = false;
    private  boolean showTitleBar ;
    private int currentThirdCoumnIndex = 0 ;
    /**
     * Matched in onActivityResult to recognise the scanner's result.
     */
    private int REQUEST_CODE_SCAN = 1001;

    private Integer lastPositionId=0;

    private String columnType="";
    private int height=0;

    protected ArrayList<HashMap<String, Object>> newhomedataLists = new ArrayList<>();
    private PlaybackService mPlaybackService;

    SearchBar mSearchBar;


    /**
     * The 1-based page that setData requests next. onLoadmore raises it before fetching, and an
     * empty response lowers it again, so the same page is asked for next time. For example, if
     * page 3 comes back empty, page returns to 2 and the next load-more requests 3 again.
     */
    private int page=1;
    NewsListMultiItemQuickAdapter newsListMultiItemQuickAdapter;
    /**
     * This exact list instance is given to the adapter in init, so changing it and calling
     * notifyDataSetChanged is how rows appear. Item clicks also index into it.
     */
    List<NewsListBean.ListBeanX> listBeanXES=new ArrayList<>();;
    /**
     * Applied only in onResume, where it hides homeColumnLeftLayout.
     */
    private boolean isHideSearchBar = false;
    /** A list of the column columnId shown in the given style (RankCollectionActivity). */
    public static NewslistFragment newInstance(String columnId, Integer columnType) {
        NewslistFragment fragment = new NewslistFragment();
        Bundle args = new Bundle();
        Column column = new Column();
        // Integer.parseInt throws NumberFormatException for a non-numeric id.
        column.setColumnId(Integer.parseInt(columnId));
        column.setColumnStyle(columnType);
        // Stored under "column", the key getBundleExtras reads. No "theParentColumnID" or
        // "showTitleBar" keys are added, so those fall back to 0 and false.
        args.putSerializable("column", column);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(mContext, R.layout.fragment_news_list,null);
        ButterKnife.bind(this, view);
        // init must follow ButterKnife.bind because it configures the bound svNewlist and
        // newlistRy.
        init();

        // Paired with the unregister in onDestroyView, so events only reach this fragment while
        // its views are bound.
        EventBus.getDefault().register(this);

        // Must run before the first setData, which needs currentColumn and columnStyle.
        getBundleExtras(getArguments());
        // The retry action on the error view calls setData with page left as it is.
        initErrorAndLoading(view, new OnErrorListener() {
            @Override
            public void onClick() {
                setData();
            }
        });
        setData();
        // The gif is visible while audio plays; tapping it opens PlayAudioActivity with type 1.
        play_gif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle mBundle = new Bundle();
                mBundle.putInt("type", 1);
                readyGo(PlayAudioActivity.class, mBundle);
            }
        });
        // Tapping the empty-state view restarts the list from page 1.
        rlNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(Song songEven) {
        // Only logs the id of the song carried by the event.
        Log.e("tag","event121---->"+songEven.getId());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPause(PlayStatusEven playStatusEven){

        Log.e("tag","event12---->"+playStatusEven.isPlay());
        //play_gif
        if(playStatusEven.isPlay()){
            play_gif.setVisibility(View.VISIBLE);
            imageSt.setVisibility(View.GONE);
        }else{
          if(playStatusEven.isPause()){
              play_gif.setVisibility(View.GONE);
              imageSt.setVisibility(View.VISIBLE);
              imageSt.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      Bundle mBundle = new Bundle();
                      mBundle.putInt("type", 1);
                      readyGo(PlayAudioActivity.class, mBundle);
                  }
              });
          }else{
              play_gif.setVisibility(View.GONE);
              imageSt.setVisibility(View.VISIBLE);
              imageSt.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {

                  }
              });

          }
        }
    }



    //初始化
    private void init() {
        // setListener(this) sends pull-down to onRefresh and pull-up to onLoadmore.
        svNewlist.setHeader(new AliHeader(mContext, true));
        svNewlist.setFooter(new AliFooter(mContext, false));
        svNewlist.setType(SpringView.Type.FOLLOW);
        svNewlist.setListener(this);

        LinearLayoutManager  manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        newlistRy.setLayoutManager(manager);
        // The adapter keeps the listBeanXES reference, so the fragment fills the list in place
        // instead of handing the adapter new data.
        newsListMultiItemQuickAdapter = new NewsListMultiItemQuickAdapter(listBeanXES,mContext);
        newlistRy.setAdapter(newsListMultiItemQuickAdapter);
        // Keeps up to five off-screen item views ready so they can be reused without rebinding.
        newlistRy.setItemViewCacheSize(5);
        newsListMultiItemQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The size check ignores clicks on positions that are past the current list. Rows
                // without an article type are also ignored.
                if(listBeanXES.size()>position){
                   if(!EmptyUtils.isEmpty(listBeanXES.get(position).getArticleType())){
                       NewsListBean.ListBeanX listBean=listBeanXES.get(position);
                       // Rows whose resource style is "5" do not open anything.
                       if(listBean.getResourceStyle().equals(String.valueOf(5))){
                           return;
                       }
                                IntentBean intentBean = new IntentBean();
                                intentBean.setArticleType(listBean.getArticleType());
                                intentBean.setResourceId(listBean.getResourceId());
                                intentBean.setResourceCode(listBean.getResourceCode());
                                // When resourceId is null, the file id is used as the column id,
                                // and the column name stands in for a missing title.
                                intentBean.setColId(listBean.getResourceId() == null ? listBean.getFileid() + "" : listBean.getResourceId());
                                intentBean.setTitle(listBean.getTitle() == null ? listBean.getColName() : listBean.getTitle());
                                IntentUtil.showResourceActivity(getActivity(), intentBean);

                           }
                       }
            }
        });
    }

    @OnClick(R.id.ln_search)
    void mulitOnclick(View view) {
        readyGo(SearchActivity.class);

    }

    @OnClick(R.id.scan)
    void scan() {
        // A user who is not logged in is sent to LoginActivity, and the scanner is not started.
        boolean isLogin = ReaderApplication.isLogins;
        if (!isLogin) {
            Intent mIntent = new Intent();
            mIntent.setClass(mContext, LoginActivity.class);
            mContext.startActivity(mIntent);
            return;
        }
        Intent intent = new Intent(mContext, CaptureActivity.class);
        // The result comes back to onActivityResult under REQUEST_CODE_SCAN.
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN) {
            if (requestCode == REQUEST_CODE_SCAN) {
                // -1 is Activity.RESULT_OK. The scanned text is read from the "codedContent"
                // extra.
                if (resultCode == -1 && data != null) {
                    try {
                        if (StringUtils.isEmpty(data.getStringExtra("codedContent"))) {
                            return;
                        }
                        final String url = data.getStringExtra("codedContent");
                        if (url.contains("api/qikan")) {
                        }
                        // the book id is the last path segment without its extension
                        String[]ret=url.split("/");
                        // For example, ".../books/AB123.epub" gives last segment "AB123.epub", and
                        // splitting on a literal dot gives "AB123". split drops trailing empty
                        // strings, so a URL ending in "/" uses the segment before it.
                        String lastcell =ret[ret.length-1];
                        String[]bookCodeRet=lastcell.split("\\.");
                        String bookCode = bookCodeRet[0];

                        // The user id is read again here and sent empty when the user is no longer
                        // logged in.
                        String userID = ReaderApplication.isLogins ? ReaderApplication.getInstace().getAccountInfo().getMember().getUserId() : "";
                        OkHttpUtils.get().url(UrlConstant.BOOK_DETAIL)
                                .addParams("bookId", bookCode).addParams("userId", userID + "")
                                .build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // 如果请求失败 没有书籍信息
                                Log.e("error", e.toString());
                                // A failed request shows the error view instead of a toast.
                                showError();

                            }

                            @Override
                            public void onResponse(final String response, int id) {
                                Log.e("图书详情", response);
                                hideErrorAndLoading();
                                if (EmptyUtils.isEmpty(response)) {
                                    ToastUtils.showLong(mContext, "没有找到书籍或二维码不正确！");
                                    return;
                                } else {
                                    try {
                                        // A parse failure or a missing getData() lands in the
                                        // catch, which reports the URL and response through
                                        // CompassUtil and shows the not-found toast.
                                        BookDetailBean bookDetailBean = new Gson().fromJson(response, BookDetailBean.class);
                                        if (EmptyUtils.isEmpty(bookDetailBean)) {
                                            showError();
                                            return;
                                        }
                                        // Records a "scan" plus bookId entry with value "1" in
                                        // mCache before the detail screen opens.
                                        mCache.put("scan" + bookDetailBean.getData().getBookId(), "1");

                                        IntentBean intentBean = new IntentBean();
                                        intentBean.setResourceId(bookDetailBean.getData().getBookId());
                                        intentBean.resourceCode = bookDetailBean.getData().getBookCode();
                                        intentBean.title = bookDetailBean.getData().getBookName();
                                        intentBean.setArticleType(Integer.valueOf(bookDetailBean.getData().getArticleType().intValue()));
                                        IntentUtil.showResourceActivity(getActivity(), intentBean);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // 如果是老的书籍 或者 原数据不对
                                        CompassUtil.addToBug(url + response);
                                        ToastUtils.showLong(mContext, "没有找到书籍或二维码不正确！");

                                    }

                                }

                            }
                        });
                    } catch (Exception e) {
                        // Catches failures before the request is sent, such as an empty URL
                        // segment list.
                        ToastUtils.showLong(mContext, "没有找到书籍或二维码不正确！");
                        e.printStackTrace();


                    }

                }
            }
        }
    }


    public void hideSearchBar() {
        // Takes effect at the next onResume, not immediately.
        isHideSearchBar = true;
    }
    // reads the column and display options from the fragment arguments
    private void getBundleExtras(Bundle extras) {
        // With null or empty arguments nothing is set, and currentColumn stays null.
        if (!EmptyUtils.isEmpty(extras)) {
            currentColumn = (Column) extras.getSerializable("column");
            // 如果当前有二级目录 取对应的 theParentColumnID
            theParentColumnId = extras.containsKey("theParentColumnID") ? extras.getInt("theParentColumnID") : 0;
            theParentColumnName = currentColumn.getColumnName();
            // An empty style gives columnStyle 0 and leaves columnType as "". Otherwise the style
            // is parsed, and a non-numeric style throws, and columnType is copied.
            if (currentColumn.getColumnStyle().equalsIgnoreCase("")) {
                columnStyle = 0;
            } else {
                columnStyle = Integer.parseInt(currentColumn.getColumnStyle());
                columnType = currentColumn.getColumnType() ;
            }
            showTitleBar = extras.getBoolean("showTitleBar", false);
            Loger.i(TAG_LOG, TAG_LOG + "--columnStyle:" + columnStyle);

        }

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The dialog appears only while the cache has no "isDisplayAagree" entry, and
        // showCardAlert writes that entry, so it is shown once for as long as the cache keeps it.
        String isDisplayAagree=mCache.getAsString("isDisplayAagree");
        if(isDisplayAagree==null){
            showCardAlert();
        }
    }


    /**
     * Blocks a second dialog from the same fragment instance even before the cache write is seen.
     */
    int isDisplayAagree=0;
    // shows the agreement summary dialog once and remembers that it was shown
    private void showCardAlert(){
        if(isDisplayAagree==1){
            return;
        }
        isDisplayAagree=1;
        mCache.put("isDisplayAagree","1");
        new CustomAgreeDialog.Builder(mContext)
                .setTitle("《用户协议》及《隐私政策》概要")
                .setMessage(R.string.agreemessage)
                .setNegativeButton("仅浏览", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                })
                .create().show();

    }



    private void setData(){

        // The loading view appears only for the first page, so load-more keeps the current rows on
        // screen.
        if(page==1){
            showLoading();
        }


        // version, lastFileId and adv are fixed values. Only columnId, page and columnStyle change
        // between calls.
        OkHttpUtils.get().url(ReaderApplication.getInstace().columnServer + UrlConstants.URL_GET_COLUMN_ARTICLES).
                addParams("columnId", "" + currentColumn.getColumnId())
                .addParams("version", "0").addParams("lastFileId", "0")
                .addParams("page", String.valueOf(page)).addParams("adv", "1")
                .addParams("columnStyle", columnStyle + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Loger.i("error", e.toString());
                // svNewlist is null once onDestroyView has unbound the views, and a response can
                // arrive after that.
                if(svNewlist!=null){
                    svNewlist.onFinishFreshAndLoad();
                }
                showNoData();
            }

            @Override
            public void onResponse(final String response, int id) {
                if(svNewlist!=null){
                    svNewlist.onFinishFreshAndLoad();
                }
                hideErrorAndLoading();
                try {

                    // For logged-in users, the first item whose title contains the given text is
                    // removed before the rows are added.
                    NewsListBean newsListBean = GsonUtils.string2Object(response, NewsListBean.class);
                    NewsListBean.ListBeanX p=null;
                    if(newsListBean!=null&&newsListBean.getList()!=null&&newsListBean.getList().size()>0){
                        for(NewsListBean.ListBeanX lb:newsListBean.getList()){
                            if(ReaderApplication.getInstace().isLogins){
                                if(lb.getTitle().contains("体验")){
                                    // 深刻体验 去掉
                                    p=lb;
                                    break;
                                }
                            }

                        }
                    }
                    if(p!=null&&newsListBean.getList()!=null&&newsListBean.getList().size()>0){
                       newsListBean .getList().remove(p);
                    }

                    Log.i("talvonix newsListBean == ", (newsListBean == null || newsListBean.getList() == null ? 0 : newsListBean.getList().size()) + "");

                    // A failed parse shows the no-data view. A non-empty list is appended and
                    // shown. An empty list lowers page, so after a page-1 refresh that returns
                    // nothing, page becomes 0 and the next load-more asks for page 1 again.
                    if (newsListBean == null) {
                        Log.i("talvonix newsListBean == ", "结果 转换失败");
                        // 没有数据  展示没有更多
                        showNoData();
                        return;
                    }else if(newsListBean.getList()!=null&&
                            newsListBean.getList().size()>0){
                        Log.i("talvonix newsListBean == ", "结果 转换成功！");
                        listBeanXES.addAll(newsListBean.getList());
                        newsListMultiItemQuickAdapter.notifyDataSetChanged();
                        }else{
                        page--;
                    }
                } catch (Exception e) {
                    // Any exception during handling is shown to the user as a toast with its
                    // message.
                    ToastUtils.showLong(getContext(),"后台返回结果"+e.getMessage());
                    e.printStackTrace();
                }


            }
        });






    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are set to null here, then events are unregistered, so subscribers can no longer
        // reach the cleared fields.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

    }

    /**
     * The list is cleared at once and the adapter is notified, so no stale rows stay on screen
     * while the new page loads.
     */
    @Override
    public void onRefresh() {
        listBeanXES.clear();
        newsListMultiItemQuickAdapter.notifyDataSetChanged();
        // Because page is 1 again, setData shows the loading view.
        page = 1;
        setData();
    }

    @Override
    public void onLoadmore() {
        // Incremented before the request; setData's response handler lowers it back if the page is
        // empty.
        page++;
        setData();

    }

    @Override
    @OnClick({R.id.image_st})
    public void onClick(View view) {
        switch (view.getId()) {

        }

    }
    @Override
    public void onResume() {
        super.onResume();
        // The service is bound on every resume; isBind records only the latest bindService result.
        bindPlaybackService();
        if(isHideSearchBar){
            homeColumnLeftLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 在 onDestroy 调用解绑服务的方法
        unbindPlaybackService();
    }
    boolean isBind=false;
    public void bindPlaybackService() {
        // Skipped when ColumnUtils reports the activity as destroyed. BIND_AUTO_CREATE starts the
        // service if it is not already running.
        if(!ColumnUtils.isDestroy(getActivity())){
            boolean sunccess= getActivity().bindService(new Intent(getActivity(), PlaybackService.class), mConnection, Context.BIND_AUTO_CREATE);
            isBind=sunccess;
        }
    }
    //绑定服务的 serviceConnection对象  连接对象
    private ServiceConnection mConnection = new ServiceConnection(){
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // 连接后拿到 Binder，转换成 PlaybackService.LocalBinder
            mPlaybackService = ((PlaybackService.LocalBinder) service)
                    .getService();
            // When a song is already loaded, a PlayStatusEven with the service's play and pause
            // flags is posted. This fragment's own subscriber then sets the gif or image to match
            // playback that began before the fragment existed.
            Song playingSong = mPlaybackService.getPlayingSong();
            if (playingSong != null) {
                PlayStatusEven event=new PlayStatusEven();
                event.setSongId(playingSong.getId());
                event.setPlay(mPlaybackService.isPlaying());
                event.setPause( mPlaybackService.isPause());
                EventBus.getDefault().post(event);

            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // 断开连接
            mPlaybackService = null;
        }

    };
    public void unbindPlaybackService() {
        if(isBind){
        getActivity().unbindService(mConnection);
        }
    }

}
