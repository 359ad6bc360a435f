/*
 * Renders a mixed feed of NewsListBean.ListBeanX rows in a RecyclerView. The constructor registers
 * one layout per view-type code, and convert fills the matching layout for each row. Many row
 * types nest a second RecyclerView whose own adapter shows the row's module data list, while
 * banner, marquee, multi-column, big-image, article, image and title rows fill their views
 * directly. Every tap builds an IntentBean from the tapped entry and passes it to
 * IntentUtil.showResourceActivity, casting the stored context to Activity, so the adapter needs an
 * Activity context. The two recommendation types call recommendInit, which downloads the user's
 * favourites, shows three at a time and pages through them with getList.
 */
package com.talvonix.product.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.google.gson.Gson;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.bean.HttpResult;
import com.talvonix.product.bean.IntentBean;
import com.talvonix.product.bean.NewsListBean;
import com.talvonix.product.home.ui.widget.SimpleMFT;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.util.IntentUtil;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.view.SelfadaptionImageView;
import com.talvonix.product.widget.banner.Banner;
import com.talvonix.product.widget.banner.listener.OnBannerListener;
import com.talvonix.product.widget.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Builds on the library's multi-item adapter. For each row it reads the ListBeanX's item type,
 * inflates the layout registered for that type with addItemType, and then calls convert with a new
 * or reused holder.
 */
public class NewsListMultiItemQuickAdapter extends BaseMultiItemQuickAdapter<NewsListBean.ListBeanX, BaseViewHolder> {
    /**
     * View-type codes. A ListBeanX must report one of these values as its item type to get a
     * layout from the constructor and a branch in convert.
     */
    public static final int TYPE_LIST_NEWS = 1;  //列表模板

    public static final int TYPE_HENGH_NEWS = 2;  //横滚模板
    public static final int TYPE_DUOL_NEWS = 3;//多栏模板
    public static final int TYPE_TUIJLIST_NEWS = 4;//推荐列表
    public static final int TYPE_TUIJH_NEWS = 5;//推荐横滚模板
    public static final int TYPE_WEN_NEWS = 7;//文字轮播
    public static final int TYPE_APP_HOME_LANMU = 8;//app 主页的栏目（楼盘）
    public static final int TYPE_BIG_IMAGR = 9;//大图模板
    public static final int TYPE_LIST_RANKING = 13;//排行榜列表
    public static final int TYPE_BANNER = 10;  //banner

    public static final int TYPE_FOCUS_NEWS = 11;
    /**
     * 8888 differs from every other code here, which all lie between 1 and 22. convert draws it as
     * a plain resource row with title, author, abstract, thumbnail and media badge.
     */
    public static final int TYPE_DEFAULT = 8888;
    public static final int TYPE_LIST_TWOCOLUMNS = 17;
    public static final int TYPE_LIST_BUTTON = 18;
    public static final int TYPE_ARTICLE = 19; //文章
    public static final int TYPE_COLUMN_NEWS =20; //新闻资讯
    public static final int TYPE_IMAGE = 21; //图片
    public static final int TYPE_TITLE = 22; //标题

    /**
     * Used for Glide loads, layout managers, colour lookups and child adapters. Each click handler
     * also casts it to Activity before calling IntentUtil.showResourceActivity.
     */
    private Context context;


    /**
     * The data list goes to the base adapter, and each addItemType call pairs a code with a
     * layout. Several codes share one layout: the list, horizontal, recommend-list,
     * recommend-horizontal, ranking, two-column and column-news rows all use the resources news
     * layout. The focus and text-marquee rows share the focus layout, and the home-column and
     * button rows share the grid layout. A branch in convert must therefore set any shared view
     * its type depends on, such as hiding refresh_image.
     */
    public NewsListMultiItemQuickAdapter(List<NewsListBean.ListBeanX> data, Context context) {
        super(data);
        addItemType(TYPE_DEFAULT, R.layout.recycler_list_viewitem_default_resources);
        addItemType(TYPE_BANNER, R.layout.news_list_banner_item_layout);
        addItemType(TYPE_APP_HOME_LANMU, R.layout.news_list_recycler_item_gridview_layout);
        addItemType(TYPE_FOCUS_NEWS, R.layout.news_list_recycler_item_focus_news_layout);
        addItemType(TYPE_WEN_NEWS, R.layout.news_list_recycler_item_focus_news_layout);
        addItemType(TYPE_COLUMN_NEWS, R.layout.news_list_recycler_item_resources_news_layout);
        addItemType(TYPE_TUIJH_NEWS, R.layout.news_list_recycler_item_resources_news_layout);
        addItemType(TYPE_HENGH_NEWS, R.layout.news_list_recycler_item_resources_news_layout);
        addItemType(TYPE_DUOL_NEWS, R.layout.news_list_recycler_item_resources_duolan_news_layout);
        addItemType(TYPE_LIST_NEWS, R.layout.news_list_recycler_item_resources_news_layout);
        addItemType(TYPE_TUIJLIST_NEWS, R.layout.news_list_recycler_item_resources_news_layout);
        addItemType(TYPE_BIG_IMAGR, R.layout.news_list_big_image_resources_news_layout);
        addItemType(TYPE_LIST_TWOCOLUMNS, R.layout.news_list_recycler_item_resources_news_layout);
        addItemType(TYPE_LIST_RANKING, R.layout.news_list_recycler_item_resources_news_layout);
        addItemType(TYPE_LIST_BUTTON, R.layout.news_list_recycler_item_gridview_layout);
        addItemType(TYPE_ARTICLE, R.layout.recycler_list_viewitem_resources_news);//资讯文章子选项
        addItemType(TYPE_IMAGE, R.layout.news_list_image_resources_news_layout);//图片实现自适应
        addItemType(TYPE_TITLE, R.layout.news_list_title_resources_news_layout);//标题
        this.context = context;
    }

    /**
     * Called by the base adapter each time a row is bound, including when a reused holder scrolls
     * back into view. Every branch therefore rebuilds its layout manager, child adapter and
     * listeners from the current item rather than relying on what the holder held before. The
     * listeners capture item, so a tap resolves against the row the holder was bound to last.
     */
    @Override
    protected void convert(BaseViewHolder helper, final NewsListBean.ListBeanX item) {
        Log.e("tag>", "0--=-=-=>" + helper.getItemViewType());
        // The holder's view type picks the branch. A code without a case reaches default, and the
        // holder is left exactly as inflated.
        switch (helper.getItemViewType()) {
            case TYPE_DEFAULT:
                // A null title falls back to colName; an empty but non-null title is shown as it
                // is.
                helper.setText(R.id.tv_title_name, item.getTitle() == null ? item.getColName() : item.getTitle());
                // String concatenation turns a null author value into the literal text null rather
                // than an empty field.
                helper.setText(R.id.tv_actor_name, "" + item.getAuthors());
                // A missing abstract is written as an empty string, so a reused holder does not
                // keep the abstract from the row it showed before.
                helper.setText(R.id.tv_detail_name, EmptyUtils.isEmpty(item.getTextAbstract()) ? "" : item.getTextAbstract());
                RoundCornerImageView imageView = helper.getView(R.id.iv_movie);
                Glide.with(context).load(item.getPicSmall()).placeholder(R.mipmap.book_default)//如果不设置.错误时占位图
                        .into(imageView);
                // Article types 24, 25 and 0 show a badge over the thumbnail, with 25 and 0 using
                // the same drawable. Any other type hides the badge, which keeps a reused holder
                // from carrying over a badge from an earlier row.
                if (item.getArticleType() == 24) {//音频
                    helper.setVisible(R.id.imageView_res, true);
                    helper.setImageResource(R.id.imageView_res, R.drawable.listen);
                } else if (item.getArticleType() == 25) {//视频
                    helper.setVisible(R.id.imageView_res, true);
                    helper.setImageResource(R.id.imageView_res, R.drawable.video);
                } else if (item.getArticleType() == 0) {//智慧课程视频
                    helper.setVisible(R.id.imageView_res, true);
                    helper.setImageResource(R.id.imageView_res, R.drawable.video);
                } else {
                    helper.setVisible(R.id.imageView_res, false);

                }
                break;
            // Banner row: the nested dataList supplies one slide per entry, in list order, and
            // that same order resolves a tapped slide. dataList must be non-null, because the loop
            // calls size() on it on every pass.
            case TYPE_BANNER: {
                List<String> imageUrl = new ArrayList<>();
                List<String> title = new ArrayList<>();
                // The loop fills the URL list and the title list together from the same entries,
                // so index i in either list refers to dataList entry i.
                for (int i = 0; i < item.getDataList().size(); i++) {
                    imageUrl.add(item.getDataList().get(i).getPicMiddle());
                    title.add(item.getDataList().get(i).getTitle());
                }

                Banner banner = helper.getView(R.id.bannerContainer);
                banner.setBannerStyle(1);//设置Banner样式
                // Glide with RESULT caching stores the decoded and transformed image on disk. The
                // banner placeholder also serves as the error image, so a slide that fails to load
                // still shows the default artwork.
                banner.setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object url, ImageView imageView) {
                        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESULT)
                                .placeholder(R.mipmap.banner_default)  //如果不设置,放占位图.
                                .error(R.mipmap.banner_default).into(imageView);
                    }
                });
                banner.setImages(imageUrl);//加载图片
                banner.isAutoPlay(true);//设置自动轮播
                banner.setDelayTime(5000);//设置轮播时间
                banner.setIndicatorGravity(6);//设置指示器位置
                banner.start();//banner设置方法全部调用完毕时最后调用
                // The listener is attached after start. The position is used directly as an index
                // into dataList, which lines up with imageUrl because both were built in one loop.
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        NewsListBean.ListBeanX.DataListBean dataListBean = item.getDataList().get(position);
                        IntentBean iBean = new IntentBean();
                        iBean.setArticleType(dataListBean.getArticleType());
                        iBean.setResourceId(dataListBean.getResourceId());
                        iBean.setResourceCode(dataListBean.getResourceCode());
                        // Banner taps fill both url and contentUrl with the entry's content URL.
                        // The home-column and big-image handlers set only contentUrl, and the
                        // remaining handlers set neither.
                        iBean.setUrl(dataListBean.getContentUrl());
                        iBean.setContentUrl(dataListBean.getContentUrl());
                        // The column id is the resourceId when present, otherwise fileid turned
                        // into a string. For example, a null resourceId with fileid 57 gives "57".
                        // The handlers below apply this same rule.
                        iBean.setColId(dataListBean.getResourceId() == null ? dataListBean.getFileid() + "" : dataListBean.getResourceId());
                        // A null title falls back to colName, the same rule the default row uses
                        // for its text.
                        iBean.setTitle(dataListBean.getTitle() == null ? dataListBean.getColName() : dataListBean.getTitle());
                        // The cast needs the adapter's context to be an Activity; any other
                        // Context throws ClassCastException when the slide is tapped.
                        IntentUtil.showResourceActivity((Activity) context, iBean);
                    }
                });
                break;
            }
            // Home-column row: a five-span vertical grid of image entries, hidden when the module
            // list is empty. getModule(), getData() and getList() must all be non-null, because
            // size() is called on the end of that chain.
            case TYPE_APP_HOME_LANMU: {//栏目
                RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.ry_resources);
                // With five spans per row, seven entries lay out as five on the first row and two
                // on the second.
                GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 5);
                linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                // Visibility is set in both branches because a reused holder may have been hidden
                // by an earlier bind with an empty list.
                if (item.getModule().getData().getList().size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    // A new child adapter is created on every bind, directly over the module list.
                    // Tap positions from it therefore index the same list the handler reads.
                    NewlistGridRecyclerRescoucresItemAdapter adapter = new
                            NewlistGridRecyclerRescoucresItemAdapter(R.layout.app_home_grid_item_layout
                            , item.getModule().getData().getList(), context);
                    // isHasImage is true here. The button row uses the same adapter class with
                    // false and a button layout.
                    adapter.isHasImage =true;
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The position comes from the child adapter. Because that adapter
                            // holds the whole module list, the position selects the matching entry
                            // here.
                            NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean dataListBean = item.getModule().getData().getList().get(position);
                            IntentBean iBean = new IntentBean();
                            iBean.setArticleType(dataListBean.getArticleType());
                            iBean.setResourceId(dataListBean.getResourceId());
                            iBean.setResourceCode(dataListBean.getResourceCode());
                            iBean.setColId(dataListBean.getResourceId() == null ? dataListBean.getFileid() + "" : dataListBean.getResourceId());
                            iBean.setTitle(dataListBean.getTitle() == null ? dataListBean.getColName() : dataListBean.getTitle());
                            iBean.setContentUrl(dataListBean.getContentUrl());
                            Log.e("tag", "---->" + iBean.getArticleType());
                            // NewsListMultiItemQuickAdapter.this.context is the same field that
                            // the other handlers reach as plain context.
                            IntentUtil.showResourceActivity((Activity) NewsListMultiItemQuickAdapter.this.context, iBean);
                        }
                    });
                }
                break;
            }
            // Vertical list row: a titled section whose module entries are shown by the list item
            // adapter under a green title bar.
            case TYPE_LIST_NEWS: {//列表
                helper.setText(R.id.item_re_title, item.getTitle());
                RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.ry_resources);
                // refresh_image belongs to the shared resources news layout and is wired only by
                // recommendInit. The list, horizontal, two-column and ranking rows hide it.
                helper.setVisible(R.id.refresh_image, false);
                // The same colour resource is used by the ranking and recommend-list rows; the
                // recommend-horizontal row uses col_f9c268 instead.
                helper.getView(R.id.view_title_color).setBackgroundColor(context.getResources().getColor(R.color.col_9ce08a));
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                // An empty module list hides the nested recycler but still shows the section title
                // set above.
                if (item.getModule().getData().getList().size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    NewlistRecyclerListRescoucresItemAdapter adapter = new NewlistRecyclerListRescoucresItemAdapter
                            (R.layout.recycler_list_viewitem_resources, item.getModule().getData().getList(), context, false);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The position indexes the module list directly, because that list was
                            // handed to the child adapter whole.
                            NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean dataListBean = item.getModule().getData().getList().get(position);
                            IntentBean iBean = new IntentBean();
                            iBean.setArticleType(dataListBean.getArticleType());
                            iBean.setResourceId(dataListBean.getResourceId());
                            iBean.setResourceCode(dataListBean.getResourceCode());
                            iBean.setColId(dataListBean.getResourceId() == null ? dataListBean.getFileid() + "" : dataListBean.getResourceId());
                            iBean.setTitle(dataListBean.getTitle() == null ? dataListBean.getColName() : dataListBean.getTitle());
                            IntentUtil.showResourceActivity((Activity) context, iBean);
                        }
                    });

                }
                break;
            }
            // Horizontal row: the same shape as the list row, but with a horizontal
            // LinearLayoutManager and the card-style item adapter, so entries scroll sideways.
            case TYPE_HENGH_NEWS: {//横滚
                helper.setText(R.id.item_re_title, item.getTitle());
                helper.setVisible(R.id.refresh_image, false);
                RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.ry_resources);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                if (item.getModule().getData().getList().size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    // A fresh card adapter is built over the complete module list. Its tap
                    // positions map straight to module entries.
                    NewlistRecyclerRescoucresItemAdapter itemAdapter = new NewlistRecyclerRescoucresItemAdapter
                            (R.layout.recycler_viewitem_resources, item.getModule().getData().getList(), context, false);
                    recyclerView.setAdapter(itemAdapter);
                    itemAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean dataListBean = item.getModule().getData().getList().get(position);
                            IntentBean iBean = new IntentBean();
                            iBean.setArticleType(dataListBean.getArticleType());
                            iBean.setResourceId(dataListBean.getResourceId());
                            iBean.setResourceCode(dataListBean.getResourceCode());
                            iBean.setColId(dataListBean.getResourceId() == null ? dataListBean.getFileid() + "" : dataListBean.getResourceId());
                            iBean.setTitle(dataListBean.getTitle() == null ? dataListBean.getColName() : dataListBean.getTitle());
                            IntentUtil.showResourceActivity((Activity) context, iBean);
                        }
                    });
                }
                break;
            }
            // Multi-column row: chooses a two, three or four panel by list size and fills each
            // cell from a fixed index. With two or three entries the matching panel shows all of
            // them. With more than three, only entries 0 to 3 appear, so six entries leave entries
            // 4 and 5 unseen. With zero or one entry no panel visibility is changed, so the row
            // keeps whatever the layout or an earlier bind left visible.
            case TYPE_DUOL_NEWS: {//多栏
                // The cell click handlers capture this reference and read the list when tapped.
                List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> mList = item.getModule().getData().getList();
                // Each branch makes exactly one panel visible and hides the other two, which stops
                // a reused holder from showing two panels at once.
                if (item.getModule().getData().getList().size() == 2) { //两栏样式
                    helper.getView(R.id.lin_duolan_two).setVisibility(View.VISIBLE);
                    helper.getView(R.id.lin_duolan_three).setVisibility(View.GONE);
                    helper.getView(R.id.lin_duolan_four).setVisibility(View.GONE);
                    helper.setText(R.id.textView_dl_two_one, mList.get(0).getColName());
                    helper.setText(R.id.textView_dl_two_two, mList.get(0).getSubTitle());
                    helper.setText(R.id.textView_dl_two_three, mList.get(1).getColName());
                    helper.setText(R.id.textView_dl_two_four, mList.get(1).getSubTitle());
                    ImageView img_one = (ImageView) helper.getView(R.id.imageView_duolan_two_one);
                    ImageView img_two = (ImageView) helper.getView(R.id.imageView_duolan_two_two);
                    Glide.with(context).load(mList.get(0).getPicSmall())
                            .placeholder(R.mipmap.book_default)//如果不设置.错误时占位图
                            .into(img_one);
                    Glide.with(context).load(mList.get(1).getPicSmall())
                            .placeholder(R.mipmap.book_default)//如果不设置.错误时占位图
                            .into(img_two);
                    // Each cell container opens its own entry: the first cell reads index 0 and
                    // the second reads index 1.
                    helper.setOnClickListener(R.id.duolan_one_conl, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean dataListBean = mList.get(0);
                            IntentBean iBean = new IntentBean();
                            iBean.setArticleType(dataListBean.getArticleType());
                            iBean.setResourceId(dataListBean.getResourceId());
                            iBean.setResourceCode(dataListBean.getResourceCode());
                            iBean.setColId(dataListBean.getResourceId() == null ? dataListBean.getFileid() + "" : dataListBean.getResourceId());
                            iBean.setTitle(dataListBean.getTitle() == null ? dataListBean.getColName() : dataListBean.getTitle());
                            IntentUtil.showResourceActivity((Activity) context, iBean);
                        }
                    });
                    helper.setOnClickListener(R.id.duolan_two_conl, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean dataListBean = mList.get(1);
                            IntentBean iBean = new IntentBean();
                            iBean.setArticleType(dataListBean.getArticleType());
                            iBean.setResourceId(dataListBean.getResourceId());
                            iBean.setResourceCode(dataListBean.getResourceCode());
                            iBean.setColId(dataListBean.getResourceId() == null ? dataListBean.getFileid() + "" : dataListBean.getResourceId());
                            iBean.setTitle(dataListBean.getTitle() == null ? dataListBean.getColName() : dataListBean.getTitle());
                            IntentUtil.showResourceActivity((Activity) context, iBean);
                        }
                    });
                } else if (item.getModule().getData().getList().size() == 3) { //三栏样式
                    // Three entries: the three panel is shown, with its cells bound to indices 0,
                    // 1 and 2.
                    helper.getView(R.id.lin_duolan_two).setVisibility(View.GONE);
                    helper.getView(R.id.lin_duolan_three).setVisibility(View.VISIBLE);
                    helper.getView(R.id.lin_duolan_four).setVisibility(View.GONE);
                    helper.setText(R.id.textView_dl_three_one, mList.get(0).getColName());
                    helper.setText(R.id.textView_dl_three_two, mList.get(0).getSubTitle());
                    helper.setText(R.id.textView_dl_three_three, mList.get(1).getColName());
                    helper.setText(R.id.textView_dl_three_four, mList.get(1).getSubTitle());
                    helper.setText(R.id.textView_dl_three_five, mList.get(2).getColName());
                    helper.setText(R.id.textView_dl_three_six, mList.get(2).getSubTitle());
                    ImageView img_one = (ImageView) helper.getView(R.id.imageView_duolan_three_one);
                    ImageView img_two = (ImageView) helper.getView(R.id.imageView_duolan_three_two);
                    ImageView img_three = (ImageView) helper.getView(R.id.imageView_duolan_three_three);
                    Glide.with(context).load(mList.get(0).getPicSmall())
                            .placeholder(R.mipmap.book_default)//如果不设置.错误时占位图
                            .into(img_one);
                    Glide.with(context).load(mList.get(1).getPicSmall())
                            .placeholder(R.mipmap.book_default)//如果不设置.错误时占位图
                            .into(img_two);
                    Glide.with(context).load(mList.get(2).getPicSmall())
                            .placeholder(R.mipmap.book_default)//如果不设置.错误时占位图
                            .into(img_three);
                    helper.setOnClickListener(R.id.duolan_three_one_conl, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean dataListBean = mList.get(0);
                            IntentBean iBean = new IntentBean();
                            iBean.setArticleType(dataListBean.getArticleType());
                            iBean.setResourceId(dataListBean.getResourceId());
                            iBean.setResourceCode(dataListBean.getResourceCode());
                            iBean.setColId(dataListBean.getResourceId() == null ? dataListBean.getFileid() + "" : dataListBean.getResourceId());
                            iBean.setTitle(dataListBean.getTitle() == null ? dataListBean.getColName() : dataListBean.getTitle());
                            IntentUtil.showResourceActivity((Activity) context, iBean);
                        }
                    });
                    helper.setOnClickListener(R.id.duolan_three_two_conl, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean dataListBean = mList.get(1);
                            IntentBean iBean = new IntentBean();
                            iBean.setArticleType(dataListBean.getArticleType());
                            iBean.setResourceId(dataListBean.getResourceId());
                            iBean.setResourceCode(dataListBean.getResourceCode());
                            iBean.setColId(dataListBean.getResourceId() == null ? dataListBean.getFileid() + "" : dataListBean.getResourceId());
                            iBean.setTitle(dataListBean.getTitle() == null ? dataListBean.getColName() : dataListBean.getTitle());
                            IntentUtil.showResourceActivity((Activity) context, iBean);
                        }
                    });
                    helper.setOnClickListener(R.id.duolan_three_three_conl, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean dataListBean = mList.get(2);
                            IntentBean iBean = new IntentBean();
                            iBean.setArticleType(dataListBean.getArticleType());
                            iBean.setResourceId(dataListBean.getResourceId());
                            iBean.setResourceCode(dataListBean.getResourceCode());
                            iBean.setColId(dataListBean.getResourceId() == null ? dataListBean.getFileid() + "" : dataListBean.getResourceId());
                            iBean.setTitle(dataListBean.getTitle() == null ? dataListBean.getColName() : dataListBean.getTitle());
                            IntentUtil.showResourceActivity((Activity) context, iBean);
                        }
                    });


                } else if (item.getModule().getData().getList().size() > 3) { //四栏样式
                    // More than three entries: the four panel is shown, with cells bound to
                    // indices 0 to 3. Any further entries are not displayed in this row.
                    helper.getView(R.id.lin_duolan_two).setVisibility(View.GONE);
                    helper.getView(R.id.lin_duolan_three).setVisibility(View.GONE);
                    helper.getView(R.id.lin_duolan_four).setVisibility(View.VISIBLE);
                    helper.setText(R.id.textView_dl_four_one, mList.get(0).getColName());
                    helper.setText(R.id.textView_dl_four_two, mList.get(0).getSubTitle());
                    helper.setText(R.id.textView_dl_four_three, mList.get(1).getColName());
                    helper.setText(R.id.textView_dl_four_four, mList.get(1).getSubTitle());
                    helper.setText(R.id.textView_dl_four_five, mList.get(2).getColName());
                    helper.setText(R.id.textView_dl_four_six, mList.get(2).getSubTitle());
                    helper.setText(R.id.textView_dl_four_seven, mList.get(3).getColName());
                    helper.setText(R.id.textView_dl_four_eight, mList.get(3).getSubTitle());

                    ImageView img_one = (ImageView) helper.getView(R.id.imageView_duolan_four_one);
                    ImageView img_two = (ImageView) helper.getView(R.id.imageView_duolan_four_two);
                    ImageView img_three = (ImageView) helper.getView(R.id.imageView_duolan_four_three);
                    ImageView img_four = (ImageView) helper.getView(R.id.imageView_duolan_four_four);
                    Glide.with(context).load(mList.get(0).getPicSmall())
                            .placeholder(R.mipmap.book_default)//如果不设置.错误时占位图
                            .into(img_one);
                    Glide.with(context).load(mList.get(1).getPicSmall())
                            .placeholder(R.mipmap.book_default)//如果不设置.错误时占位图
                            .into(img_two);
                    Glide.with(context).load(mList.get(2).getPicSmall())
                            .placeholder(R.mipmap.book_default)//如果不设置.错误时占位图
                            .into(img_three);
                    Glide.with(context).load(mList.get(3).getPicSmall())
                            .placeholder(R.mipmap.book_default)//如果不设置.错误时占位图
                            .into(img_four);
                    helper.setOnClickListener(R.id.duolan_four_one_conl, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean dataListBean = mList.get(0);
                            IntentBean iBean = new IntentBean();
                            iBean.setArticleType(dataListBean.getArticleType());
                            iBean.setResourceId(dataListBean.getResourceId());
                            iBean.setResourceCode(dataListBean.getResourceCode());
                            iBean.setColId(dataListBean.getResourceId() == null ? dataListBean.getFileid() + "" : dataListBean.getResourceId());
                            iBean.setTitle(dataListBean.getTitle() == null ? dataListBean.getColName() : dataListBean.getTitle());
                            IntentUtil.showResourceActivity((Activity) context, iBean);
                        }
                    });
                    helper.setOnClickListener(R.id.duolan_four_two_conl, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean dataListBean = mList.get(1);
                            IntentBean iBean = new IntentBean();
                            iBean.setArticleType(dataListBean.getArticleType());
                            iBean.setResourceId(dataListBean.getResourceId());
                            iBean.setResourceCode(dataListBean.getResourceCode());
                            iBean.setColId(dataListBean.getResourceId() == null ? dataListBean.getFileid() + "" : dataListBean.getResourceId());
                            iBean.setTitle(dataListBean.getTitle() == null ? dataListBean.getColName() : dataListBean.getTitle());
                            IntentUtil.showResourceActivity((Activity) context, iBean);
                        }
                    });
                    helper.setOnClickListener(R.id.duolan_four_three_conl, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean dataListBean = mList.get(2);
                            IntentBean iBean = new IntentBean();
                            iBean.setArticleType(dataListBean.getArticleType());
                            iBean.setResourceId(dataListBean.getResourceId());
                            iBean.setResourceCode(dataListBean.getResourceCode());
                            iBean.setColId(dataListBean.getResourceId() == null ? dataListBean.getFileid() + "" : dataListBean.getResourceId());
                            iBean.setTitle(dataListBean.getTitle() == null ? dataListBean.getColName() : dataListBean.getTitle());
                            IntentUtil.showResourceActivity((Activity) context, iBean);
                        }
                    });
                    helper.setOnClickListener(R.id.duolan_four_four_conl, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean dataListBean = mList.get(3);
                            IntentBean iBean = new IntentBean();
                            iBean.setArticleType(dataListBean.getArticleType());
                            iBean.setResourceId(dataListBean.getResourceId());
                            iBean.setResourceCode(dataListBean.getResourceCode());
                            iBean.setColId(dataListBean.getResourceId() == null ? dataListBean.getFileid() + "" : dataListBean.getResourceId());
                            iBean.setTitle(dataListBean.getTitle() == null ? dataListBean.getColName() : dataListBean.getTitle());
                            IntentUtil.showResourceActivity((Activity) context, iBean);
                        }
                    });
                }
            }
            break;
            // Recommend-list row: the header and title bar are set here, but the rows come from
            // the favourites request in recommendInit, not from the module list. The module list
            // is only checked for emptiness, which decides whether the recycler is shown and the
            // request is made.
            case TYPE_TUIJLIST_NEWS: {
                helper.setText(R.id.item_re_title, item.getTitle());
                RecyclerView recyclerViewmstj = (RecyclerView) helper.getView(R.id.ry_resources);
                // text_more is given the refresh label, and recommendInit later wires it to page
                // forward.
                helper.setText(R.id.text_more, R.string.refresh_res_string);
                helper.setOnClickListener(R.id.ry_resources_top, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                helper.getView(R.id.view_title_color).setBackgroundColor(context.getResources().getColor(R.color.col_9ce08a));
                LinearLayoutManager linearLayoutManagermstj = new LinearLayoutManager(context);
                linearLayoutManagermstj.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerViewmstj.setLayoutManager(linearLayoutManagermstj);
                if (item.getModule().getData().getList().size() == 0) {
                    recyclerViewmstj.setVisibility(View.GONE);
                } else {
                    recyclerViewmstj.setVisibility(View.VISIBLE);
                    // Type 1 selects the vertical list branch of recommendInit, which shows up to
                    // three favourites.
                    recommendInit(helper, recyclerViewmstj, 1);
                }
                break;
            }
            // Recommend-horizontal row: unlike the list variant it does not check the module list.
            // recommendInit therefore runs on every bind of this row, and each run issues a new
            // request.
            case TYPE_TUIJH_NEWS: {
                helper.setText(R.id.item_re_title, item.getTitle());
                helper.setText(R.id.text_more, R.string.refresh_res_string);
                helper.setOnClickListener(R.id.ry_resources_top, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                // This row's title bar uses col_f9c268, which distinguishes it from the green
                // recommend-list row.
                helper.getView(R.id.view_title_color).setBackgroundColor(context.getResources().getColor(R.color.col_f9c268));
                RecyclerView recyclerViewTJH = (RecyclerView) helper.getView(R.id.ry_resources);
                LinearLayoutManager linearLayoutManagerTJH = new LinearLayoutManager(context);
                linearLayoutManagerTJH.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerViewTJH.setLayoutManager(linearLayoutManagerTJH);
                // Type 0 selects the horizontal branch, which binds nothing unless more than three
                // favourites come back.
                recommendInit(helper, recyclerViewTJH, 0);
                break;
            }
            // Text-marquee row: the titles of the module entries flip in the marquee, and
            // textView4 opens the module as a whole.
            case TYPE_WEN_NEWS: {
                // The messages are built in module list order, so a marquee position maps back to
                // the same module entry when tapped.
                List<String> messages = new ArrayList<>();
                for (int i = 0; i < item.getModule().getData().getList().size(); i++) {
                    messages.add(item.getModule().getData().getList().get(i).getTitle());
                }
                SimpleMarqueeView<String> marqueeView = helper.getView(R.id.marqueeView);
                TextView textView = (TextView) helper.getView(R.id.textView4);
                // This module-level link uses the fixed article type 32 with the module's title
                // and id, rather than any single entry.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentBean iBean = new IntentBean();
                        iBean.setArticleType(32);
                        iBean.setTitle(item.getModule().getTitle());
                        // moduleId is converted to its string form for the colId field.
                        iBean.setColId(item.getModule().getModuleId() + "");
                        IntentUtil.showResourceActivity((Activity) context, iBean);
                    }
                });
                // The factory is filled with the titles and attached to the view, and only then is
                // flipping started.
                SimpleMFT<String> marqueeFactory = new SimpleMFT<>(context);
                marqueeFactory.setData(messages);
                marqueeView.setOnItemClickListener(new com.gongwen.marqueen.util.OnItemClickListener<TextView, String>() {
                    @Override
                    public void onItemClickListener(TextView mView, String mData, int mPosition) {
                        // mPosition indexes the module list, which is valid because the titles
                        // were added in the same order.
                        NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean dataListBean = item.getModule().getData().getList().get(mPosition);
                        IntentBean iBean = new IntentBean();
                        iBean.setArticleType(dataListBean.getArticleType());
                        iBean.setResourceId(dataListBean.getResourceId());
                        iBean.setResourceCode(dataListBean.getResourceCode());
                        iBean.setColId(dataListBean.getResourceId() == null ? dataListBean.getFileid() + "" : dataListBean.getResourceId());
                        iBean.setTitle(dataListBean.getTitle() == null ? dataListBean.getColName() : dataListBean.getTitle());
                        IntentUtil.showResourceActivity((Activity) context, iBean);
                    }
                });
                marqueeView.setMarqueeFactory(marqueeFactory);
                marqueeView.startFlipping();

                break;
            }
            // Focus row: the same marquee as the text row, without the module-level link.
            case TYPE_FOCUS_NEWS: {
                List<String> messages = new ArrayList<>();
                for (int i = 0; i < item.getModule().getData().getList().size(); i++) {
                    messages.add(item.getModule().getData().getList().get(i).getTitle());
                }
                SimpleMarqueeView<String> marqueeView = helper.getView(R.id.marqueeView);
                SimpleMFT<String> marqueeFactory = new SimpleMFT<>(context);
                marqueeFactory.setData(messages);
                // A tap on a flipping title resolves by its position against the module list, just
                // as in the text-marquee row.
                marqueeView.setOnItemClickListener(new com.gongwen.marqueen.util.OnItemClickListener<TextView, String>() {
                    @Override
                    public void onItemClickListener(TextView mView, String mData, int mPosition) {
                        NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean dataListBean = item.getModule().getData().getList().get(mPosition);
                        IntentBean iBean = new IntentBean();
                        iBean.setArticleType(dataListBean.getArticleType());
                        iBean.setResourceId(dataListBean.getResourceId());
                        iBean.setResourceCode(dataListBean.getResourceCode());
                        iBean.setColId(dataListBean.getResourceId() == null ? dataListBean.getFileid() + "" : dataListBean.getResourceId());
                        iBean.setTitle(dataListBean.getTitle() == null ? dataListBean.getColName() : dataListBean.getTitle());
                        IntentUtil.showResourceActivity((Activity) context, iBean);
                    }
                });
                marqueeView.setMarqueeFactory(marqueeFactory);
                marqueeView.startFlipping();
                break;
            }
            // Big-image row: the item itself, not a nested list, supplies the picture, the title
            // and the tap target.
            case TYPE_BIG_IMAGR: {

                ImageView iv_image = helper.getView(R.id.iv_image);
                helper.setText(R.id.item_re_title, item.getTitle());
                Glide.with(context).load(item.getPicSmall())
                        .placeholder(R.mipmap.book_default)//如果不设置.错误时占位图
                        .into(iv_image);
                // Only the image is tappable. The handler reads the row item's own fields, with
                // the same colId and title fallbacks that the nested entries use.
                iv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) { 
                        IntentBean iBean = new IntentBean();
                        iBean.setArticleType(item.getArticleType());
                        iBean.setResourceId(item.getResourceId());
                        iBean.setResourceCode(item.getResourceCode());
                        iBean.setContentUrl(item.getContentUrl());
                        iBean.setColId(item.getResourceId() == null ? item.getFileid() + "" : item.getResourceId());
                        iBean.setTitle(item.getTitle() == null ? item.getColName() : item.getTitle());
                        IntentUtil.showResourceActivity((Activity) context, iBean);
                    }
                });
                break;
            }
            // Two-column row: the grid has three spans, and the whole module list goes to the
            // second card adapter.
            case TYPE_LIST_TWOCOLUMNS : {
                helper.setText(R.id.item_re_title, item.getTitle());
                helper.setVisible(R.id.refresh_image, false);
                RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.ry_resources);
                recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                if (item.getModule().getData().getList().size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    NewlistRecyclerRescoucresItemAdapter2 adapter = new NewlistRecyclerRescoucresItemAdapter2
                            (R.layout.recycler_viewitem_resources2, item.getModule().getData().getList(), context, false, 6);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                            NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean dataListBean = item.getModule().getData().getList().get(position);
                            IntentBean iBean = new IntentBean();
                            iBean.setArticleType(dataListBean.getArticleType());
                            iBean.setResourceId(dataListBean.getResourceId());
                            iBean.setResourceCode(dataListBean.getResourceCode());
                            iBean.setColId(dataListBean.getResourceId() == null ? dataListBean.getFileid() + "" : dataListBean.getResourceId());
                            iBean.setTitle(dataListBean.getTitle() == null ? dataListBean.getColName() : dataListBean.getTitle());
                            IntentUtil.showResourceActivity((Activity) context, iBean);
                        }
                    });
                }
                break;
            }
            // Ranking row: a vertical list capped at ten entries.
            case TYPE_LIST_RANKING: {
                helper.setText(R.id.item_re_title, item.getTitle());
                RecyclerView recyclerView1 = (RecyclerView) helper.getView(R.id.ry_resources);
                helper.setVisible(R.id.refresh_image, false);
                helper.getView(R.id.view_title_color).setBackgroundColor(context.getResources().getColor(R.color.col_9ce08a));
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView1.setLayoutManager(linearLayoutManager);
                if (item.getModule().getData().getList().size() == 0) {
                    recyclerView1.setVisibility(View.GONE);
                } else {
                    recyclerView1.setVisibility(View.VISIBLE);
                    // subList(0, 10) returns a view backed by the module list. Fourteen entries
                    // therefore show as the first ten, and entries 10 to 13 stay hidden. Since the
                    // view is a prefix of the full list, a tap position still indexes the full
                    // list correctly.
                    List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> list = item.getModule().getData().getList();
                    //截取list RecyclerView只显示10条数据；如果正好等于10条显示全部。
                    if (list.size() > 10) {
                        list = item.getModule().getData().getList().subList(0, 10);
                    }
                    NewlistRecyclerRankingListRescoucresItemAdapter adapter = new NewlistRecyclerRankingListRescoucresItemAdapter
                            (R.layout.recycler_list_viewitem_resources, list, context, false);
                    recyclerView1.setAdapter(adapter);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                            // Reading the full module list by position works because the shown
                            // entries are its first ten, in the same order.
                            NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean dataListBean = item.getModule().getData().getList().get(position);
                            IntentBean iBean = new IntentBean();
                            iBean.setArticleType(dataListBean.getArticleType());
                            iBean.setResourceId(dataListBean.getResourceId());
                            iBean.setResourceCode(dataListBean.getResourceCode());
                            iBean.setColId(dataListBean.getResourceId() == null ? dataListBean.getFileid() + "" : dataListBean.getResourceId());
                            iBean.setTitle(dataListBean.getTitle() == null ? dataListBean.getColName() : dataListBean.getTitle());
                            IntentUtil.showResourceActivity((Activity) context, iBean);
                        }
                    });
                }
                break;
            }
            // Column-news row: a three-span grid that shows at most the first three entries. Five
            // entries show entries 0 to 2, and two entries show both.
            case TYPE_COLUMN_NEWS: {//栏目页面---新闻资讯
                helper.setText(R.id.item_re_title, item.getTitle());
                RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.ry_resources);
                GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 3);
                linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                if (item.getModule().getData().getList().size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    NewlistRecyclerRescoucresItemAdapter adapter;
                    // Both branches build the same adapter class. They differ only in whether the
                    // list is cut to its first three entries with subList.
                    if(item.getModule().getData().getList().size()>=3) {
                        adapter = new NewlistRecyclerRescoucresItemAdapter
                                (R.layout.recycler_viewitem_resources, item.getModule().getData().getList().subList(0,3), context, false);
                        recyclerView.setAdapter(adapter);
                    }else{
                        adapter = new NewlistRecyclerRescoucresItemAdapter
                                (R.layout.recycler_viewitem_resources, item.getModule().getData().getList(), context, false);
                        recyclerView.setAdapter(adapter);
                    }

                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Both branches show a prefix of the module list, so the position
                            // reads the same entry from the full list.
                            NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean dataListBean = item.getModule().getData().getList().get(position);
                            IntentBean iBean = new IntentBean();
                            iBean.setArticleType(dataListBean.getArticleType());
                            iBean.setResourceId(dataListBean.getResourceId());
                            iBean.setResourceCode(dataListBean.getResourceCode());
                            iBean.setColId(dataListBean.getResourceId() == null ? dataListBean.getFileid() + "" : dataListBean.getResourceId());
                            iBean.setTitle(dataListBean.getTitle() == null ? dataListBean.getColName() : dataListBean.getTitle());
                            IntentUtil.showResourceActivity((Activity) context, iBean);
                        }
                    });
                }
            } break;
            // Button row: the home-column grid with the button layout and isHasImage false. Taps
            // behave the same as in the home-column row.
            case TYPE_LIST_BUTTON : {
                RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.ry_resources);
                GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 5);
                linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                if (item.getModule().getData().getList().size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    NewlistGridRecyclerRescoucresItemAdapter adapter = new NewlistGridRecyclerRescoucresItemAdapter(R.layout.app_home_grid_item_button_layout
                            , item.getModule().getData().getList(), context);
                    adapter.isHasImage =false;
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean dataListBean = item.getModule().getData().getList().get(position);
                            IntentBean iBean = new IntentBean();
                            iBean.setArticleType(dataListBean.getArticleType());
                            iBean.setResourceId(dataListBean.getResourceId());
                            iBean.setResourceCode(dataListBean.getResourceCode());
                            iBean.setColId(dataListBean.getResourceId() == null ? dataListBean.getFileid() + "" : dataListBean.getResourceId());
                            iBean.setTitle(dataListBean.getTitle() == null ? dataListBean.getColName() : dataListBean.getTitle());
                            Log.e("tag", "---->" + iBean.getArticleType());
                            IntentUtil.showResourceActivity((Activity) NewsListMultiItemQuickAdapter.this.context, iBean);
                        }
                    });
                }
            break;
            } 
            // Article row: the title and abstract are parsed as HTML so that markup in them
            // renders as styled text. The colName fallback is shown as plain text.
            case TYPE_ARTICLE: {//资讯文章子选项
                helper.setText(R.id.tv_title_name, item.getTitle() == null ? item.getColName() : Html.fromHtml(item.getTitle()));
                helper.setText(R.id.tv_detail_name, EmptyUtils.isEmpty(item.getTextAbstract()) ? "" : Html.fromHtml(item.getTextAbstract()));
                RoundCornerImageView imageView1 = helper.getView(R.id.iv_movie);
                // fitCenter scales the picture to fit inside the rounded view without cropping,
                // unlike the centerCrop used by the image row.
                Glide.with(context).load(item.getPicSmall()).placeholder(R.mipmap.book_default).fitCenter().into(imageView1);
            } break;
            // Image row: one picture with no text and no tap handler. setRatio(2.54f) is applied
            // on every bind before the load starts.
            case TYPE_IMAGE: {//图片
                SelfadaptionImageView imageView2 = helper.getView(R.id.iv_image);
                imageView2.setRatio(2.54f);
                // centerCrop fills the view and crops whatever overflows it.
                Glide.with(context).load(item.getPicSmall()).placeholder(R.mipmap.book_default).centerCrop().into(imageView2);
            } break;
            // Title row: the title and abstract are rendered from HTML. The title has no colName
            // fallback here, unlike in the other rows.
            case TYPE_TITLE: {//标题
                helper.setText(R.id.item_re_title, Html.fromHtml(item.getTitle()));
                helper.setText(R.id.item_re_content, EmptyUtils.isEmpty(item.getTextAbstract()) ? "" : Html.fromHtml(item.getTextAbstract()));
            } break;
            // Codes without a case bind nothing.
            default:
            break;
        }
    }

    /**
     * 从集合中截取数据
     *
     * @param list1 所有的数据列表
     * @param list2 已经显示的数据列表
     * @param num   截取的数量
     */
    private List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> getList(List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> list1,
                                                                              List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> list2, int num) {
        // Pages forward through list1 in steps of num. The anchor is the last of the first three
        // shown items. The next page starts just after the anchor, a short tail is returned when
        // fewer than num entries remain, and after the final entry it wraps to the start. Example
        // with eight entries and num 3: showing 0 to 2 gives 3 to 5, then 6 and 7, then 0 to 2
        // again. Any exception from the lookup or the subList calls is caught and becomes null,
        // which callers treat as no change.
        try {
            // Both lists empty gives null here directly. If only one list is empty, the code below
            // throws and the catch also returns null.
            if (list1.size() == 0 && list2.size() == 0) {
                return null;
            }
            // Cutting list2 to three entries keeps the anchor within the first page, even if more
            // rows are shown.
            if (list2.size() > 3) {
                list2 = list2.subList(0, 3);
            }
            //当前已经显示的最后一项的索引
            int index = 0;
            // Entries are matched with equals. The shown entries come from list1 itself, so each
            // one is found at its own position. When nothing matches, index stays 0 and the next
            // page begins at entry 1. If there are duplicates, the first match wins.
            for (int i = 0; i < list1.size(); i++) {
                if (list1.get(i).equals(list2.get(list2.size() - 1))) {
                    index = i;
                    break;
                }
            }
            // An anchor at the last entry means the whole list has been shown, so paging restarts
            // at the front. This needs list1 to hold at least num entries; otherwise subList
            // throws and the method returns null.
            if (index == list1.size() - 1) {
                return list1.subList(0, num);
            } else {
                // list1.size() - index counts the anchor too, so a count above num means at least
                // num entries follow it. With eight entries and the anchor at 4 the count is 4,
                // giving entries 5 to 7. With the anchor at 5 the count is 3, so the tail branch
                // is taken.
                if (list1.size() - index > num) {
                    return list1.subList(index + 1, index + num + 1);
                } else {
                    // The tail holds fewer than num entries. With eight entries and the anchor at
                    // 5, it is entries 6 and 7.
                    return list1.subList(index + 1, list1.size());
                }
            }
        } catch (Exception e) {
            // The stack trace is printed and null is returned, so the row keeps its current page.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 从当前页面往后截取数据
     */
    private List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> getNextList(List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> list1,
                                                                                  List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> list2, int num, int indexs) {
        // Returns a window that starts at the position of list2's first entry in list1, rather
        // than after it. If that entry is the last one, the result wraps to the first num entries.
        // For ten entries, num 3 and a first shown entry at 6, index plus num equals 9, the last
        // index, so entries 6 to 8 are returned. Exceptions, including an empty list2 or an
        // out-of-range subList, end in null through the catch.
        try {
            if (list1.size() == 0 && list2.size() == 0) {
                return null;
            }
            // indexOf matches with equals and returns -1 when the entry is absent.
            int index = list1.indexOf(list2.get(0));
            if (index == list1.size() - 1) {
                return list1.subList(0, num);
            } else {
                if (index + num == list1.size() - 1) {
                    return list1.subList(index, list1.size() - 1);
                } else {
                    return list1.subList(index, num);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Sends an asynchronous GET to the DELETE_FAVORITE_BOOK URL with the book id and the stored
     * user id. Both callbacks are empty, so neither success nor failure changes the shown list or
     * informs the user.
     */
    private void DeleteBook(String mBookId) {
        // The user id is read from shared preferences under the key id with 0 as the default, cast
        // to int and sent as text. Without a stored id, "0" is sent.
        OkHttpUtils.get().url(UrlConstant.DELETE_FAVORITE_BOOK)
                .addParams("bookId", mBookId)
                .addParams("userId", (int) MySharePreferencesUtils.getParam(context, "id", 0) + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(String s, int i) {

            }
        });
    }


    /**
     * Callback handed to NewlistRecyclerRescoucresItemAdapter in the horizontal recommend branch.
     * The implementation there converts the bean's resourceId to a string and passes it to
     * DeleteBook.
     */
    public interface DeleteList {
        //删除书架接口
        void Delete(NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean bean);

    }

    /**
     * Requests the current user's favourites. When they arrive, it installs a child adapter on the
     * given recycler and wires text_more and refresh_image on the holder to page through the
     * favourites three at a time. Type 0 builds the horizontal card adapter and needs more than
     * three results; any other type builds the vertical list adapter and shows up to three. All of
     * this runs in the response callback, so the recycler gets no new adapter until the response
     * arrives, and none at all if the request fails.
     */
    public void recommendInit(BaseViewHolder helper, RecyclerView recyclerViewmstj, int type) {

        ReaderApplication.getInstace();
        // Guests use the id "0". A logged-in user's id comes from the account info held by
        // ReaderApplication.
        String userid = "0";
        if (ReaderApplication.isLogins) {
            userid = ReaderApplication.getInstace().getAccountInfo().getData().getUserId();
        }

        // The user id is appended directly to the USERFAVORITEBOOKS URL, with no separator added
        // here.
        OkHttpUtils.get().url(UrlConstant.USERFAVORITEBOOKS + userid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A failed request is only logged, and the row is left without the favourites.
                Log.e("error", e.toString());
            }

            @Override
            public void onResponse(String s, int i) {
                Log.e("登录信息", s);
                // An empty body shows a short toast through the base adapter's mContext, and
                // nothing is bound.
                if (EmptyUtils.isEmpty(s)) {
                    ToastUtils.showShort(mContext, "数据获取失败");

                } else {
                    Gson gson = new Gson();
                    // Parsing with the raw HttpResult class leaves Gson unaware of the element
                    // type, so data arrives as generic maps. list1 is rebuilt by writing data back
                    // to a string and parsing that with GsonUtils into ListBean objects.
                    HttpResult<List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean>> httpResult = gson.fromJson(s, HttpResult.class);
                    // Only code 0 proceeds; any other code leaves the row unchanged and shows no
                    // message.
                    if (httpResult.getCode() == 0) {
                        List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> list1 =
                                GsonUtils.string2ListBeanList(GsonUtils.list2String((List) httpResult.getData()));
                        // Horizontal branch: with three or fewer favourites the method returns
                        // without setting an adapter. With seven, the first three are shown and
                        // the rest are reached by paging.
                        if (type == 0) {
                            if (list1.size() <= 3) {
                                return;
                            } else {
                                // list2 is a subList view of list1, so the adapter shows list1's
                                // own objects. getList relies on this when it looks them up with
                                // equals.
                                List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> list2 = list1.subList(0, 3);
                                NewlistRecyclerRescoucresItemAdapter adapter = new NewlistRecyclerRescoucresItemAdapter
                                        (R.layout.recycler_viewitem_resources, list2, context, true, new DeleteList() {
                                    @Override
                                    public void Delete(NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean bean) {
                                        DeleteBook(bean.getResourceId() + "");
                                    }
                                });
                                recyclerViewmstj.setAdapter(adapter);
                                // The adapter also receives the whole list1 through setAllData.
                                adapter.setAllData(list1);
                                adapter.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                                        // getItem can return null for a position outside the
                                        // adapter's data, which the next line guards against.
                                        // Positions follow the page currently shown, not list1.
                                        NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean dataListBean = adapter.getItem(position);
                                        if (dataListBean == null) return;
                                        IntentBean iBean = new IntentBean();
                                        iBean.setArticleType(dataListBean.getArticleType());
                                        iBean.setResourceId(dataListBean.getResourceId());
                                        iBean.setResourceCode(dataListBean.getResourceCode());
                                        iBean.setColId(dataListBean.getResourceId() == null ? dataListBean.getFileid() + "" : dataListBean.getResourceId());
                                        iBean.setTitle(dataListBean.getTitle() == null ? dataListBean.getColName() : dataListBean.getTitle());
                                        IntentUtil.showResourceActivity((Activity) context, iBean);
                                    }
                                });

                                // text_more and refresh_image do the same thing: the next page
                                // from getList replaces the adapter's data through setNewData.
                                // getList runs twice per tap, once for the null check and once for
                                // the value. Both calls give the same page, because the data does
                                // not change in between.
                                helper.setOnClickListener(R.id.text_more, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (getList(list1, adapter.getData(), 3) == null) return;
                                        List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> list =
                                                getList(list1, adapter.getData(), 3);
                                        adapter.setNewData(list);
                                    }
                                });
                                helper.setOnClickListener(R.id.refresh_image, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (getList(list1, adapter.getData(), 3) == null) return;
                                        List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> list =
                                                getList(list1, adapter.getData(), 3);
                                        adapter.setNewData(list);
                                    }
                                });
                            }
                        } else {

                            // Vertical branch: up to three favourites are shown. With two, both
                            // are shown and list2 is list1 itself.
                            List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> list2 = list1;
                            if (list1.size() > 3) {
                                list2 = list1.subList(0, 3);
                            }
                            // false is passed here, as in the plain list row. No delete callback
                            // is supplied in this branch.
                            NewlistRecyclerListRescoucresItemAdapter adapter = new NewlistRecyclerListRescoucresItemAdapter
                                    (R.layout.recycler_list_viewitem_resources, list2, context, false);
                            recyclerViewmstj.setAdapter(adapter);
                            adapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                                    // The position indexes the adapter's current data, so after
                                    // paging a tap opens the entry on screen rather than one from
                                    // the first page.
                                    NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean dataListBean =
                                            adapter.getData().get(position);
                                    IntentBean iBean = new IntentBean();
                                    iBean.setArticleType(dataListBean.getArticleType());
                                    iBean.setResourceId(dataListBean.getResourceId());
                                    iBean.setResourceCode(dataListBean.getResourceCode());
                                    iBean.setColId(dataListBean.getResourceId() == null ? dataListBean.getFileid() + "" : dataListBean.getResourceId());
                                    iBean.setTitle(dataListBean.getTitle() == null ? dataListBean.getColName() : dataListBean.getTitle());
                                    IntentUtil.showResourceActivity((Activity) context, iBean);
                                }
                            });
                            // getList is called once and checked for null before the data is
                            // replaced. With exactly three favourites, the wrap brings back the
                            // same three. With fewer than three, subList throws inside getList,
                            // the result is null, and the tap does nothing.
                            helper.setOnClickListener(R.id.text_more, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> list =
                                            getList(list1, adapter.getData(), 3);
                                    if (list == null) return;
                                    adapter.setNewData(list);
                                }
                            });
                            // The refresh icon pages forward exactly as text_more does, using the
                            // same anchor and wrap rules.
                            helper.setOnClickListener(R.id.refresh_image, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> list =
                                            getList(list1, adapter.getData(), 3);
                                    if (list == null) return;
                                    adapter.setNewData(list);
                                }
                            });
                        }
                    }
                }
            }
        });
    }

}
