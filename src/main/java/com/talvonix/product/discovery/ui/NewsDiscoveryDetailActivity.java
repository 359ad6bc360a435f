/*
 * Shows one column's detail screen: a header with the column's images, description, article and
 * fan counts, and a subscribe toggle, above a list of articles or questions that pages in as the
 * user scrolls. onCreate reads the launching extras, builds the action bar and views, fills the
 * header, then creates two presenters: one loads the column's article pages and one submits
 * subscribe or cancel requests. Results come back through the DiscoveryDetailView and
 * ShowDiscoveryView callbacks, which update dataLists, the footer and the subscription state. A
 * scroll listener moves the header with the list, fades its texts and the action-bar title, gates
 * pull-to-refresh and asks for the next page at the bottom.
 */
package com.talvonix.product.discovery.ui;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.digital.BaseFragmentActivity;
import com.talvonix.product.discovery.presenter.NewsDiscoveryDetailPresenterIml;
import com.talvonix.product.discovery.presenter.NewsDiscoveryPresenterIml;
import com.talvonix.product.discovery.ui.adapter.DiscoveryDetailQuestionAdapter;
import com.talvonix.product.discovery.view.AlphaForegroundColorSpan;
import com.talvonix.product.discovery.view.DiscoveryDetailView;
import com.talvonix.product.discovery.view.KenBurnsView;
import com.talvonix.product.discovery.view.ShowDiscoveryView;
import com.talvonix.product.home.ui.adapter.NewsAdapter;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.util.Loger;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.VertifyUtils;
import com.talvonix.product.widget.FooterView;
import com.talvonix.product.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 内容详情（文章 问答）
 */
public class NewsDiscoveryDetailActivity extends BaseFragmentActivity implements DiscoveryDetailView,
        SwipeRefreshLayout.OnRefreshListener, ShowDiscoveryView {
    private final static String TAG = "NewsDiscoveryDetaiActivity";
    // 内容上下文
    private Context mContext;
    // refresh layout
    private SwipeRefreshLayout swipeRefreshLayout;
    // listview
    private ListView mListView;
    // header content
    private LinearLayout llHeader;
    private TypefaceTextView headerTitle;
    private TypefaceTextView headerAbstract;
    private TypefaceTextView headerArticleTitle;
    private TypefaceTextView headerArticleNum;
    private View headerSplit;
    private TypefaceTextView headerFans;
    private TypefaceTextView headerFansNum;
    private TypefaceTextView headerArticles;
    private TypefaceTextView headerQuestions;
    private View split;
    private LinearLayout headerCare;
    private ImageView headerCareState;
    private TypefaceTextView headerTextView;
    private ImageView mHeaderLogo;
    private ImageView mHeaderImageView;
    private KenBurnsView mHeaderPicture;
    private View back;
    // header view
    private View mHeader;
    private LinearLayout top;
    // place holder view

    private View mPlaceHolderView;
    private SpannableString mSpannableString;
    private AlphaForegroundColorSpan mAlphaForegroundColorSpan;

    /**
     * Colour of the action-bar title text, passed to mAlphaForegroundColorSpan.
     */
    private int mActionBarTitleColor;
    /**
     * Cached action bar height in pixels; 0 means it has not been resolved yet (see
     * getActionBarHeight).
     */
    private int mActionBarHeight;
    private int mHeaderHeight;
    /**
     * Lowest (most negative) Y translation of the header, so at most the action bar's height of it
     * stays visible; e.g. header 600 px and action bar 150 px give -450.
     */
    private int mMinHeaderTranslation;

    private AccelerateDecelerateInterpolator mSmoothInterpolator;
    /**
     * Two reusable rectangles for interpolate, so no RectF is allocated on every call.
     */
    private RectF mRect1 = new RectF();
    private RectF mRect2 = new RectF();
    private TypedValue mTypedValue = new TypedValue();

    private String columnName = "";

    private Column column;
    // network request presenter
    private NewsDiscoveryDetailPresenterIml presenterIml;
    private NewsDiscoveryPresenterIml newsDiscoveryPresenterIml;

    /**
     * Single backing list shared with the NewsAdapter: refreshes clear and refill it, and later
     * pages append to it.
     */
    private ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();
    private NewsAdapter adapter;
    // footerview for listview
    private FooterView footerView;

    private DiscoveryDetailQuestionAdapter questionAdapter;

    /**
     * Which adapter the list shows; the two header tabs switch it and will not reselect the
     * current one.
     */
    private String headerClickFlag = "articles";//articles:文章; questions 问答
    private ReaderApplication readApp;
    /**
     * Set once a next-page request fires at the bottom and cleared when the list leaves the
     * bottom, so repeated onScroll calls fire only one request.
     */
    private boolean isLoading = false;
    /**
     * Last document id reported by the presenter, sent back as the paging cursor for the next
     * page.
     */
    private int thisLastdocID = 0;
    /**
     * Whether the presenter reported more pages; onGetBottom requests nothing while it is false.
     */
    private boolean isHashMore = false;
    private int columnId;//当前栏目id
    private boolean isSubscribe = false;//是否订阅过

    private ACache mCache = ACache.get(ReaderApplication.applicationContext);
    /**
     * Stays "0" and userName stays empty when no cached account is found; both are sent with
     * subscribe requests.
     */
    private String userId = "0";
    private String userName = "";
    private String phoneIMEI = "";
    /**
     * Guards against overlapping subscribe requests; set on click and cleared only in
     * showSubmitSubscribeResult.
     */
    private boolean isSubscribeClicked = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        readApp = (ReaderApplication) this.getApplicationContext();
        // Must run before initView and setHeaderData, which read columnName, column and columnId.
        getIntentData();
        Account account = getAccountInfo();
        if (account != null) {
            Account.MemberEntity member = account.getMember();
            if (member != null) {
                userId = member.getUid();
                userName = member.getNickname();
            }
        }
        phoneIMEI = VertifyUtils.getIMEI(mContext);
        mSmoothInterpolator = new AccelerateDecelerateInterpolator();
        mHeaderHeight = getResources().getDimensionPixelSize(R.dimen.llheader_height1);
        // The header may scroll up until only the action bar's height of it remains.
        mMinHeaderTranslation = -mHeaderHeight + getActionBarHeight();

        setContentView(R.layout.newsdiscoverydetatil_activity);
        // Has to run before initView, because headerCare, back and headerTextView come from the
        // action bar's custom view and initView attaches click listeners to them.
        setupActionBar();
        initView();
        setHeaderData();
        initFooterView();
        // The presenters are created only after the views and the footer exist, because their
        // callbacks below write to them.
        presenterIml = new NewsDiscoveryDetailPresenterIml(mContext, this, column, 0, readApp);
        presenterIml.initialized();

        newsDiscoveryPresenterIml = new NewsDiscoveryPresenterIml(mContext, readApp);
        newsDiscoveryPresenterIml.setShowDiscoveryViewView(this);
        setupListView();

    }

    /**
     * 初始化View
     */
    private void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.discoverydetial_swipe_refresh_widget);
        swipeRefreshLayout.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3,
                R.color.color4);
        swipeRefreshLayout.setOnRefreshListener(this);

        mListView = (ListView) findViewById(R.id.listview);
        llHeader = (LinearLayout) findViewById(R.id.discoverydetail_ll);
        headerTitle = (TypefaceTextView) findViewById(R.id.discoverydetail_header_title);
        headerAbstract = (TypefaceTextView) findViewById(R.id.discoverydetail_header_abstract);
        headerArticleTitle = (TypefaceTextView) findViewById(R.id.discoverydetail_header_article_title);
        headerArticleNum = (TypefaceTextView) findViewById(R.id.discoverydetail_header_article_num);
        headerSplit = findViewById(R.id.discoverydetail_header_article_split);
        headerFans = (TypefaceTextView) findViewById(R.id.discoverydetail_header_article_fans);
        headerFansNum = (TypefaceTextView) findViewById(R.id.discoverydetail_header_article_fansnum);
        mHeaderImageView = (ImageView) findViewById(R.id.header_picture);

        /* 设置header */
        mPlaceHolderView = getLayoutInflater().inflate(R.layout.view_header_discovery, mListView, false);
        top = (LinearLayout) findViewById(R.id.top_header);
        mHeader = findViewById(R.id.header);
        mHeaderLogo = (ImageView) findViewById(R.id.header_logo);
        mListView.addHeaderView(mPlaceHolderView);

        mActionBarTitleColor = getResources().getColor(R.color.black);
        mSpannableString = new SpannableString(columnName);
        questionAdapter = new DiscoveryDetailQuestionAdapter(mContext);
        mAlphaForegroundColorSpan = new AlphaForegroundColorSpan(mActionBarTitleColor);

        headerArticles = (TypefaceTextView) findViewById(R.id.discoverydetail_header_articles);
        headerQuestions = (TypefaceTextView) findViewById(R.id.discoverydetail_header_questions);
        headerArticles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to articles reattaches the existing NewsAdapter; if no data has
                // arrived yet, adapter is null and the list keeps its current adapter.
                if (!StringUtils.isBlank(headerClickFlag) && !headerClickFlag.equals("articles")) {
                    headerClickFlag = "articles";
                    if (adapter != null && mListView != null) {
                        mListView.setAdapter(adapter);
                    }
                } else {
                    ToastUtils.showShort(mContext, "当前就是文章");
                }
            }
        });

        headerQuestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isBlank(headerClickFlag) && !headerClickFlag.equals("questions")) {
                    headerClickFlag = "questions";
                    if (questionAdapter == null) {
                        questionAdapter = new DiscoveryDetailQuestionAdapter(mContext);
                    }
                    mListView.setAdapter(questionAdapter);
                } else {
                    ToastUtils.showShort(mContext, "当前就是问答");
                }
            }
        });

        split = findViewById(R.id.discoverydetail_split);
        headerCare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends add or cancel according to the current isSubscribe state; further taps
                // only show a toast until the result callback clears isSubscribeClicked.
                if (!isSubscribeClicked) {
                    isSubscribeClicked = true;
                    readApp.isSubscribe = true;
                    if (isSubscribe) {
                        newsDiscoveryPresenterIml.submitCancelColumn(column, userId, phoneIMEI);
                    } else {
                        newsDiscoveryPresenterIml.submitAddColumn(column, userId, userName, phoneIMEI);
                    }
                } else {
                    ToastUtils.showShort(mContext, "正在处理，请稍后");
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 设置ListView滑动监听：1. 头部随滑动平移，头部文字和标题文字的透明度随滑动距离变化 2.
     * 刷新控件只有在列表处于顶部时才可用 3. 滑动到底部时加载更多
     */
    private void setupListView() {
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // getScrollY is called twice with the same list state, so both values are equal.
                int scrollY = getScrollY();
                int tempScrollY = getScrollY();
                Loger.i(TAG, "tempScrollY:" + tempScrollY);
                // Example with mMinHeaderTranslation -450: scrollY 225 gives translation -225, and
                // scrollY 600 is capped at -450.
                mHeader.setTranslationY(Math.max(-scrollY, mMinHeaderTranslation));
                llHeader.setTranslationY(Math.max(-tempScrollY, mMinHeaderTranslation));

                // Fraction of the header that has scrolled away: translation -225 over -450 gives
                // 0.5, and a fully collapsed header gives 1.
                float ratio = clamp(mHeader.getTranslationY() / mMinHeaderTranslation, 0.0f, 1.0f);

                // At or beyond 200 px the alpha is (1 - ratio) - 0.5, e.g. ratio 0.5 gives 0;
                // below it the alpha is (1 - ratio) + 0.5, e.g. 100 px of 450 gives ratio 0.22 and
                // alpha about 1.28.
                if (tempScrollY >= 200) {
                    // 半透明，不透明部分
                    setHeaderAlpha(Math.abs(ratio - 1) - 0.5f);
                } else {
                    // 半透明，不透明部分
                    setHeaderAlpha(Math.abs(ratio - 1) + 0.5f);
                }

                // 标题文字透明度变化
                setTitleAlpha(clamp(5.0F * ratio - 4.0F, 0.0F, 1.0F));

                // 列表处于顶部时，刷新控件可用
                if (tempScrollY != 0) {
                    // Pull-to-refresh works only when the list is scrolled to the very top, so a
                    // downward drag mid-list scrolls instead of refreshing.
                    swipeRefreshLayout.setEnabled(false);
                } else {
                    swipeRefreshLayout.setEnabled(true);
                }

                // True once the last item (placeholder and footer included) is visible;
                // firstVisibleItem > 0 keeps a short list that fits on screen from paging at the
                // top.
                if ((firstVisibleItem + visibleItemCount) > (totalItemCount - 1)) {
                    if (firstVisibleItem > 0 && !isLoading) {
                        onGetBottom();
                        isLoading = true;
                    }
                } else {
                    isLoading = false;
                }
            }
        });
    }

    /**
     * 设置header letter alpha值
     */
    private void setHeaderAlpha(float alpha) {
        Loger.i(TAG, "alpha:" + alpha);
        headerTitle.setAlpha(alpha);
        headerAbstract.setAlpha(alpha);
        headerArticleTitle.setAlpha(alpha);
        headerArticleNum.setAlpha(alpha);
        headerSplit.setAlpha(alpha);
        headerFans.setAlpha(alpha);
        headerFansNum.setAlpha(alpha);
    }

    /**
     * Also sets the text on every scroll event, so the action-bar title always shows columnName.
     */
    private void setTitleAlpha(float alpha) {
        headerTextView.setAlpha(alpha);
        headerTextView.setText(columnName);
    }

    /**
     * Limits value to [min, max], e.g. clamp(1.3, 0, 1) is 1 and clamp(-1.5, 0, 1) is 0.
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(Math.min(value, max), min);
    }

    /**
     * Moves and scales view1 toward view2's bounds by the given fraction: widths 100 and 50 at 0.5
     * give scaleX 1 + 0.5 * (0.5 - 1) = 0.75, and the shift is that fraction of the distance
     * between their centres.
     */
    private void interpolate(View view1, View view2, float interpolation) {
        getOnScreenRect(mRect1, view1);
        getOnScreenRect(mRect2, view2);

        float scaleX = 1.0F + interpolation * (mRect2.width() / mRect1.width() - 1.0F);
        float scaleY = 1.0F + interpolation * (mRect2.height() / mRect1.height() - 1.0F);
        float translationX = 0.5F * (interpolation * (mRect2.left + mRect2.right - mRect1.left - mRect1.right));
        float translationY = 0.5F * (interpolation * (mRect2.top + mRect2.bottom - mRect1.top - mRect1.bottom));

        view1.setTranslationX(translationX);
        // Subtracts the header's own translation, so view1 keeps its position while the header it
        // belongs to moves.
        view1.setTranslationY(translationY - mHeader.getTranslationY());
        view1.setScaleX(scaleX);
        view1.setScaleY(scaleY);
    }

    /**
     * Fills rect with the view's layout bounds, which are relative to its parent.
     */
    private RectF getOnScreenRect(RectF rect, View view) {
        rect.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        return rect;
    }

    /**
     * Estimates how far the list has scrolled from the child at the top and the first visible
     * position, taking every row to be as tall as that child. Example: position 0 with top -120
     * gives 120; position 2, row height 100, top -30 and placeholder height 400 give 30 + 200 +
     * 400 = 630.
     */
    public int getScrollY() {
        View c = mListView.getChildAt(0);
        // An empty list has no child and counts as not scrolled.
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = mListView.getFirstVisiblePosition();
        int top = c.getTop();
        int headerHeight = 0;
        // Past the first position the placeholder has scrolled off, so its height is added on top
        // of the row estimate.
        if (firstVisiblePosition >= 1) {
            headerHeight = mPlaceHolderView.getHeight();
        }

        return -top + firstVisiblePosition * c.getHeight() + headerHeight;
    }

    /**
     * 初始化头部actionBar，自定义viewonclick
     */
    private void setupActionBar() {
        ActionBar actionBar = getActionBar();
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);

        // 加载actionbar定制化view
        View view = View.inflate(mContext, R.layout.discovery_toorbar_customize, null);
        headerTextView = (TypefaceTextView) view.findViewById(R.id.tv_discovery_title);
        headerCare = (LinearLayout) view.findViewById(R.id.discoverydetail_header_care);
        headerCareState = (ImageView) view.findViewById(R.id.discoverydetail_header_care_state);
        back = view.findViewById(R.id.back);
        actionBar.setCustomView(view, layoutParams);

        // 显示自定义视图
        actionBar.setDisplayShowCustomEnabled(true);
        // 不显示返回键
        actionBar.setDisplayHomeAsUpEnabled(false);
        // 不显示返回图标
        actionBar.setDisplayShowHomeEnabled(false);
    }

    /**
     * 获取头部左边返回键
     */
    private ImageView getActionBarIconView() {
        return (ImageView) findViewById(R.id.back);
    }

    /**
     * 获取当前action bar height
     */
    public int getActionBarHeight() {
        // Resolved from the theme's actionBarSize once and cached; later calls return the stored
        // pixels.
        if (mActionBarHeight != 0) {
            return mActionBarHeight;
        }
        getTheme().resolveAttribute(android.R.attr.actionBarSize, mTypedValue, true);
        mActionBarHeight = TypedValue.complexToDimensionPixelSize(mTypedValue.data, getResources().getDisplayMetrics());

        return mActionBarHeight;
    }

    public void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Without a Column extra the id comes from the "thisAttID" string, which
                // Integer.parseInt rejects with NumberFormatException when it is missing or not
                // numeric; with no extras at all, columnId stays 0 and column stays null.
                columnName = bundle.getString("columnName", "");
                column = (Column) bundle.getSerializable("column");
                if (column != null)
                    columnId = column.getColumnId();
                else
                    columnId = Integer.parseInt(bundle.getString("thisAttID"));
            }
        }
    }

    @Override
    public void getNewData(ArrayList<HashMap<String, String>> dataList) {
        dataLists.clear();
        dataLists.addAll(dataList);
        updateAdapterView();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getNextData(ArrayList<HashMap<String, String>> dataList) {
        // Empty pages are ignored, so the adapter is not redrawn for nothing.
        if (dataList.size() > 0) {
            Loger.i(TAG, "-getNextData-" + dataList.size());
            dataLists.addAll(dataList);
            updateAdapterView();
        }
    }

    @Override
    public void setLastArticleId(int docId) {
        this.thisLastdocID = docId;
    }

    @Override
    public void setHasMore(boolean isHashMore) {
        this.isHashMore = isHashMore;
        addFootViewForListView(isHashMore);
    }

    @Override
    public void getColumnData(boolean subscribe, int count) {
        // Both branches show the count the same way, whatever the subscribe flag is.
        if (subscribe) {
            headerArticleNum.setText("" + count);
        } else {
            headerArticleNum.setText("" + count);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadLocalData(ArrayList<HashMap<String, String>> dataLists) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String loadResult) {

    }

    @Override
    public void startLoadNetData(boolean clean, boolean refresh) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void setHasMoretData(boolean hasMore, int lastDocId) {

    }

    /**
     * 上下刷新文章列表-footerview
     */
    public void initFooterView() {
        footerView = new FooterView(mContext);
        footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);
    }

    /**
     * list增加footer方法，以及footer的信息赋值操作
     */
    public void addFootViewForListView(boolean isAddFoot) {
        // getFooterViewsCount() != 1 keeps the footer from being added twice; removing it when it
        // is not attached just does nothing.
        if (isAddFoot) {
            footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
            if (mListView.getFooterViewsCount() != 1) {
                mListView.addFooterView(footerView);
            }
        } else {
            mListView.removeFooterView(footerView);
        }
    }

    /**
     * The adapter takes dataLists by reference, so later changes need only setData and
     * notifyDataSetChanged.
     */
    private void initAdapter() {
        adapter = getColumnAdapter();
        if (adapter != null && mListView != null) {
            mListView.setAdapter(adapter);
        }
    }

    /**
     * On the first data the adapter is built; without a column getColumnAdapter returns null, so
     * every update goes down this path again and the list stays without that adapter.
     */
    private void updateAdapterView() {
        if (adapter != null) {
            adapter.setData(dataLists, column);
            adapter.notifyDataSetChanged();
        } else {
            initAdapter();
        }
    }

    /**
     * Returns null without a column; otherwise the column style must parse as an integer.
     */
    private NewsAdapter getColumnAdapter() {
        if (column == null) {
            return null;
        }
        NewsAdapter adapter = new NewsAdapter(this, dataLists, columnId, "", column.getColumnTopNum(),
                columnId, Integer.parseInt(column.getColumnStyle()), column);
        adapter.setScribeArticle(true);
        return adapter;
    }

    @Override
    public void onRefresh() {
        Loger.i(TAG, "onRefresh");
        if (presenterIml != null) {
            presenterIml.getNetData();
        }
    }

    /**
     * listview滑动到底部后请求文章列表
     */
    public void onGetBottom() {
        Loger.i(TAG, "onGetBottom");
        if (presenterIml != null && isHashMore) {
            presenterIml.getNextDataFromNet(thisLastdocID);
        }
    }

    /**
     * Fills the header only when a Column extra was given; otherwise the layout's defaults remain.
     */
    private void setHeaderData() {
        if (column != null) {
            String phoneImg = column.getPhoneIcon();
            if (!StringUtils.isBlank(phoneImg)) {
                // When isSetOpen is on and isConnWIFI is off, only the placeholder is shown and
                // nothing is loaded; in every other case Glide loads the icon with full disk
                // caching.
                if (readApp.appConfigBean.isSetOpen) {
                    if (readApp.appConfigBean.isConnWIFI) {
                        Glide.with(this).load(phoneImg).asBitmap().centerCrop().diskCacheStrategy(
                                DiskCacheStrategy.ALL).placeholder(R.drawable.discoverydetial_header).into(mHeaderLogo);
                    } else {
                        mHeaderLogo.setImageResource(R.drawable.discoverydetial_header);
                    }
                } else {
                    Glide.with(this).load(phoneImg).asBitmap().centerCrop().diskCacheStrategy(
                            DiskCacheStrategy.ALL).placeholder(R.drawable.discoverydetial_header).into(mHeaderLogo);
                }
            }

            // Same rule for the large header picture, which uses a cross-fade and a bigger
            // placeholder.
            String padImg = column.getPadIcon();
            if (!StringUtils.isBlank(padImg)) {
                if (readApp.appConfigBean.isSetOpen) {
                    if (readApp.appConfigBean.isConnWIFI) {
                        Glide.with(this).load(padImg).centerCrop().crossFade().diskCacheStrategy(
                                DiskCacheStrategy.ALL).placeholder(R.drawable.list_image_default_big).into
                                (mHeaderImageView);
                    } else {
                        mHeaderImageView.setImageResource(R.drawable.list_image_default_big);
                    }
                } else {
                    Glide.with(this).load(padImg).centerCrop().crossFade().diskCacheStrategy(
                            DiskCacheStrategy.ALL).placeholder(R.drawable.list_image_default_big).into
                            (mHeaderImageView);
                }
            }

            headerTitle.setText(columnName);
            headerAbstract.setText(column
                    .getDescription());
            headerFansNum.setText("" + column.getRssCount());
            headerArticleNum.setText("" + column.getArtCount());

            // The starting subscribe state comes from the app-wide subscribed list and sets both
            // the toggle icon and isSubscribe, which the click handler uses to pick add or cancel.
            if (isSub(column)) {
                headerCareState.setImageResource(R.drawable.subscribe_cancle);
                isSubscribe = true;
            } else {
                headerCareState.setImageResource(R.drawable.subscribe_plus);
                isSubscribe = false;
            }
        }
    }


    /**
     * 查看是否订阅该栏目
     */
    private boolean isSub(Column thisTemplate) {
        // Matches by column id alone, so another Column object with the same id counts as
        // subscribed.
        for (Column tempTemplate : ReaderApplication.getInstace().subscribeColumn) {
            if (tempTemplate.getColumnId() == (thisTemplate.getColumnId())) {
                return true;
            }
        }
        return false;
    }

    public Account getAccountInfo() {
        // The account is cached as a string under a key that includes the site id; a null or blank
        // entry means no one is logged in and null is returned.
        String sf = mCache.getAsString("login_siteID_" + ReaderApplication.siteid);
        if (sf != null && !sf.trim().equals("")) {
            return Account.objectFromData(sf);
        }
        return null;
    }

    @Override
    public void showSubmitSubscribeResult(String type, Column column, HashMap<String, String> resultMap) {
        // A null or empty map shows a generic failure toast; a map without a "success" key shows
        // nothing, but the click guard is still cleared at the end.
        if (resultMap != null && resultMap.size() > 0) {
            if (resultMap.containsKey("success")) {
                String result = resultMap.get("success");
                // Success requires the exact value "true"; type "Add" or "Cancle" then picks which
                // update runs.
                if (!StringUtils.isBlank(result) && "true".equals(result)) {
                    if ("Add".equals(type)) {
                        ToastUtils.showShort(mContext, "订阅成功");
                        readApp.subscribeColumn.add(column);
                        headerCareState.setImageResource(R.drawable.subscribe_cancle);
                        isSubscribe = true;
                    } else if ("Cancle".equals(type)) {
                        ToastUtils.showShort(mContext, "取消订阅成功");
                        // Goes through an Iterator so that every entry with this column id can be
                        // removed during the loop without a ConcurrentModificationException.
                        Iterator<Column> iterator = readApp.subscribeColumn.iterator();
                        while (iterator.hasNext()) {
                            Column tempColumn = iterator.next();
                            if (tempColumn.getColumnId() == column.getColumnId()) {
                                iterator.remove();
                            }
                        }

                        headerCareState.setImageResource(R.drawable.subscribe_plus);
                        isSubscribe = false;
                    }
                } else {
                    if ("Add".equals(type)) {
                        ToastUtils.showShort(mContext, "订阅失败，请重试");
                    } else if ("Cancle".equals(type)) {
                        ToastUtils.showShort(mContext, "取消订阅失败，请重试");
                    }
                }
            }
        } else {
            ToastUtils.showShort(mContext, "请求失败");
        }
        // Runs on every outcome, so the subscribe button accepts taps again after any response.
        isSubscribeClicked = false;
    }

}
