/*
 * Shows one column's articles in a vertical RecyclerView, opens the article that is tapped, and
 * turns a scanned book code into a book-detail screen. The column comes from the arguments that
 * newInstance builds. onCreateView binds the views, creates the adapter in init, registers with
 * EventBus, reads the arguments in getBundleExtras and then calls setData. setData fetches one
 * page for the current column and page number, and its callback replaces both listBeanXES and the
 * adapter's data, which the click handler then indexes. onRefresh and onLoadmore only move the
 * page counter before calling setData again.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.base.ui.BaseFragment;
import com.talvonix.product.bean.BookDetailBean;
import com.talvonix.product.bean.Column;
import com.talvonix.product.bean.IntentBean;
import com.talvonix.product.bean.NewsListBean;
import com.talvonix.product.common.UrlConstants;
import com.talvonix.product.home.bean.InsertModuleBean;
import com.talvonix.product.home.bean.LiveNotivceModel;
import com.talvonix.product.home.ui.adapter.NewsListMultiItemQuickAdapter;
import com.talvonix.product.player.PlayStatusEven;
import com.talvonix.product.player.Song;
import com.talvonix.product.util.CompassUtil;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.util.IntentUtil;
import com.talvonix.product.util.Loger;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.widget.SearchBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页列表Fragment
 */
public class NewslistFragmentOnly extends BaseFragment  implements SpringView.OnFreshListener{
    /**
     * Set only by getBundleExtras; while it is null, setData returns without sending a request.
     */
    Column currentColumn = null;
    private String theParentColumnName = "";

    protected int theParentColumnId = 0;//主列ID
    /**
     * Sent as the columnStyle query parameter; it stays 0 when the column's style string is empty
     * or when no column was passed.
     */
    private int columnStyle;
    private int thisColumnID = 0;//当前位置列ID，页签的ID
    private int thisLastdocID = 0;//当前位置文档ID
    private LinearLayout kuaibaoView;


    /**
     * 用来存放所有数据的结构
     */
    protected ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();

    /**
     * 用来存放楠版的数据
     */
    protected List<InsertModuleBean> modules = new ArrayList<InsertModuleBean>();

    private Intent intent;
    private ArrayList<HashMap<String, String>> adList;
    /**
     * 直播将要直播的广播
     */
    private ArrayList<LiveNotivceModel> mLiveComingData =  new ArrayList<LiveNotivceModel>();
    private boolean hasLiveComingData = false;
    private boolean isOnRefresh = false;
    private int currentThirdCoumnIndex = 0;
    /**
     * Compared with the request code in onActivityResult, so only a result for request code 1001
     * is handled as a scan.
     */
    private int REQUEST_CODE_SCAN = 1001;
    private Integer lastPositionId =0;
    private NewsColumnListFragment.MyOnScrollListene myOnScrollListene;



    private String columnType = "";
    private int height = 0;
    protected ArrayList<HashMap<String, Object>> newhomedataLists = new ArrayList<HashMap<String, Object>>();

    /**
     * Arguments must carry a non-null columnType, because auto-unboxing a null Integer throws
     * NullPointerException. getBundleExtras reads the column built here, with columnId as its id
     * and columnType as its style; it never reads the "columnId" and "columnType" keys.
     */
    public static NewslistFragmentOnly newInstance(String columnId,Integer columnType) {
        NewslistFragmentOnly newlistFragment = new NewslistFragmentOnly();
        Bundle args = new Bundle();
        args.putString("columnId", columnId);
        args.putInt("columnType", columnType);
        Column column = new Column();
        // Integer.parseInt throws NumberFormatException for a non-numeric columnId, so callers
        // must pass digits only.
        column.setColumnId(Integer.parseInt(columnId));
        column.setColumnStyle(columnType);
        args.putSerializable("column", column);
        newlistFragment.setArguments(args);
        return newlistFragment;
    }


    /**
     * Must run before any setData callback, because that callback calls setNewData on the adapter
     * created here; the adapter starts out with the still-empty listBeanXES.
     */
    private void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        newlistRy.setLayoutManager(linearLayoutManager);
        newsListMultiItemQuickAdapter = new NewsListMultiItemQuickAdapter(listBeanXES, mContext);
        newlistRy.setAdapter(newsListMultiItemQuickAdapter);
        newlistRy.setItemViewCacheSize(5);

        newsListMultiItemQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions past the end of the list and rows with no article type are ignored, so
                // tapping such a row opens nothing.
                if(listBeanXES.size() > position && !EmptyUtils.isEmpty(listBeanXES.get(position).getArticleType())){
                    NewsListBean.ListBeanX current = listBeanXES.get(position);
                    if (current.getResourceStyle().equals(String.valueOf(5))){//如果是广告类型直接跳过
                        return;
                    }
                    IntentBean intent = new IntentBean();
                    intent.setArticleType(current.getArticleType());
                    intent.setResourceId(current.getResourceId());
                    intent.setResourceCode(current.getResourceCode());
                    intent.setResourceStyle(current.getResourceStyle());
                    // When resourceId is null the column id falls back to the file id, so a fileid
                    // of 42 gives "42"; in the same way, a null title falls back to the column
                    // name.
                    intent.setColId(current.getResourceId() == null ? "" + current.getFileid() : current.getResourceId());
                    intent.setTitle(current.getTitle() == null ? current.getColName() : current.getTitle());
                    IntentUtil.showResourceActivity(getActivity(),intent);
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == Activity.RESULT_OK) {
                if (null != data) {
                    try {
                        if(!StringUtils.isEmpty(data.getStringExtra("codedContent"))){
                            String value = data.getStringExtra("codedContent");
                            if (value.contains("api/qikan")){

                            }
                            // Takes the last path segment and keeps the text before its first dot
                            // as the book id. For example, "x/books/123.html" becomes "123.html"
                            // and then "123", and a segment with no dot is used whole.
                            String[] s = value.split("/");
                            String s1 = s[s.length - 1];
                            String[] s2 = s1.split("\\.");
                            String bookId =  s2[0];
                            // A user who is not logged in sends an empty userId.
                            String userId = ReaderApplication.isLogins ? ReaderApplication.getInstace().getAccountInfo().getMember().getUserId() :"";
                            // The request runs asynchronously, so what the user sees is decided in
                            // these callbacks, and exceptions thrown inside them are not caught by
                            // the surrounding try.
                            OkHttpUtils.get().url(UrlConstant.BOOK_DETAIL)
                                    .addParams("bookId", bookId)
                                    .addParams("userId", userId+"")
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
                                            if (EmptyUtils.isEmpty(response)){
                                                ToastUtils.showLong(mContext,"没有找到书籍或二维码不正确！");
                                            }else {
                                                try {
                                                    BookDetailBean bookDetailBean = new Gson().fromJson(response, BookDetailBean.class);
                                                    if (EmptyUtils.isEmpty(bookDetailBean)) {
                                                        showError();
                                                        return;
                                                    }
                                                    // Records that this book was reached by scanning,
                                                    // stored under "scan" plus the book id with the
                                                    // value "1".
                                                    mCache.put("scan"+bookDetailBean.getData().getBookId(),"1");
                                                    IntentBean intent = new IntentBean();
                                                    intent.setResourceId(bookDetailBean.getData().getBookId());
                                                    intent.resourceCode = bookDetailBean.getData().getBookCode();
                                                    intent.title = bookDetailBean.getData().getBookName();
                                                    intent.setArticleType(Integer.valueOf(bookDetailBean.getData().getArticleType().intValue()));
                                                    IntentUtil.showResourceActivity(getActivity(), intent);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    CompassUtil.addToBug(value+id);
                                                    ToastUtils.showLong(mContext,"没有找到书籍或二维码不正确！");
                                                }
                                            }
                                        }
                                    });
                        }
                    } catch (Exception e) {
                        // Catches failures while splitting the text or building the request. For
                        // example, a value of "/" splits into an empty array, and indexing that
                        // array throws.
                        ToastUtils.showLong(mContext,"没有找到书籍或二维码不正确！");
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    private boolean showTitleBar;//是否显示标题栏
    private boolean isHideSearchBar = false;

    public  void hideSearchBar(){
        isHideSearchBar = true;
    }
    /**
     * Reads the column and, if present, the parent column id, which defaults to 0 when the key is
     * absent. The other fields are set only when a column exists, so a missing column leaves
     * columnStyle at 0 and showTitleBar false.
     */
    private void getBundleExtras(Bundle bundle) {
        if (!EmptyUtils.isEmpty(bundle))
        {
            currentColumn = (Column)bundle.getSerializable("column");
            theParentColumnId = bundle.containsKey("theParentColumnID") ? bundle.getInt("theParentColumnID") : 0;
            if (currentColumn != null)
            {
                theParentColumnName = currentColumn.getColumnName();
                // An empty style maps to 0 and leaves columnType as "". Any other style must be a
                // decimal integer, because Integer.parseInt throws on anything else and nothing
                // here catches it.
                if(currentColumn.getColumnStyle().equalsIgnoreCase("")){
                    columnStyle = 0;
                }else{
                    columnStyle = Integer.parseInt(currentColumn.getColumnStyle());
                    columnType = currentColumn.getColumnType();
                }
                showTitleBar = bundle.getBoolean("showTitleBar", false);
                Loger.i(TAG_LOG,TAG_LOG + "--columnStyle:" + columnStyle);
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // View.inflate with a null parent inflates the layout without attaching it; the fragment
        // returns the view and the framework attaches it.
        View view = View.inflate(mContext, R.layout.fragment_news_list_only, null);
        ButterKnife.bind(this, view);
        // Order matters here: newlistRy is bound before init uses it, and getBundleExtras must run
        // before setData, which returns early while currentColumn is null.
        init();
        // Paired with the unregister in onDestroyView. EventBus refuses to register an object that
        // has no @Subscribe methods, and the two handlers below supply them.
        EventBus.getDefault().register(this);

        getBundleExtras(getArguments());
        setData();
        return  view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(Song message) {
        Log.e("tag", "event121---->" +message.getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPause(PlayStatusEven message) {
        Log.e("tag", "event12---->" + message.isPlay());
        Log.e("tag", "event12---->" + message.isPause());
    }




   List<NewsListBean.ListBeanX>  listBeanXES = new ArrayList<>();


    /**
     * Fetches one page of the current column's articles, always with version 0, lastFileId 0 and
     * adv 1, plus the current page and columnStyle. The result replaces what the list shows rather
     * than adding to it.
     */
    private void setData() {
        String url = ReaderApplication.getInstace().columnServer + UrlConstants.URL_GET_COLUMN_ARTICLES;
        String columnID = "";
        if (currentColumn == null){
            return;
        }else{
            columnID = String.valueOf(currentColumn.getColumnId());
        }
        Log.i("talvonix newsListBean == ", "start==========" + columnID + "==" + url);
        OkHttpUtils.get()
                .url(url)
                .addParams("columnId", columnID + "")
                .addParams("version", "0")
                .addParams("lastFileId", "0")
                .addParams("page", String.valueOf(page))
                .addParams("adv", "1")
                .addParams("columnStyle",columnStyle + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Loger.i("error", e.toString());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            NewsListBean newsListBean = GsonUtils.string2Object(response, NewsListBean.class);

                            NewsListBean.ListBeanX  needRemoveBean = null;
                            // While logged in, each title is read without a null check; a null
                            // title throws, and the catch below turns that into a toast.
                            if (newsListBean != null && newsListBean.getList() != null && newsListBean.getList().size()>0){
                                for (NewsListBean.ListBeanX listBean : newsListBean.getList()) {
                                    if(ReaderApplication.getInstace().isLogins && listBean.getTitle().contains("体验")){
                                        // 已登录时移除第一条体验类条目
                                        needRemoveBean = listBean;
                                        break;
                                    }
                                }
                            }
                            // The removal runs after the loop because removing from a list while a
                            // for-each loop iterates over it throws
                            // ConcurrentModificationException.
                            if (needRemoveBean !=null && newsListBean.getList() != null && newsListBean.getList().size()>0){
                                newsListBean.getList().remove(needRemoveBean);
                            }

                            if (newsListBean == null) {
                                Log.i("talvonix newsListBean == ", "结果 转换失败");
                            } else if (newsListBean.getList() == null || newsListBean.getList().size()<=0) {
                                // An empty page steps the counter back. For example, if onLoadmore
                                // moves page from 2 to 3 and no rows come back, page returns to 2,
                                // so the next load-more asks for page 3 again.
                                page--;

                            } else {
                                Log.i("talvonix newsListBean == ", "结果 转换成功！");
                                // Reassigned before setNewData so that the click handler indexes
                                // the same list the adapter renders.
                                listBeanXES = newsListBean.getList();
                                newsListMultiItemQuickAdapter.setNewData(newsListBean.getList());
                                newsListMultiItemQuickAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            // Errors from parsing or from the adapter reach the user as a toast
                            // that includes the exception message.
                            ToastUtils.showLong(getContext(),"后台返回结果"+e.getMessage());
                            e.printStackTrace();
                        }
                    }
                });

    }





    /**
     * 首页新闻列表的View
     */
    NewsListMultiItemQuickAdapter newsListMultiItemQuickAdapter;
    @Bind(R.id.newlist_ry)
    RecyclerView newlistRy;






    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings and the EventBus registration made in onCreateView; if the
        // view is created again, onCreateView registers again.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    SearchBar mSearchBar;




    private int page = 1;


    @Override
    public void onRefresh() {
        // A refresh restarts from page 1.
        page = 1;
        setData();
        isOnRefresh = true;
        Log.d("talvonix","nRefresh============================");
    }

    @Override
    public void onLoadmore() {
        // Moves to the next page before fetching; setData steps the counter back if that page
        // comes back empty.
        page++;
        setData();
    }


    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }



}
