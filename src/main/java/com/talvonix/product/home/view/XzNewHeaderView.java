/*
 * Builds a home-page header: a rolling pager of top-story cards with a dot row and an "n/N"
 * counter, sized so its height is its width divided by a ratio. The constructor inflates the
 * layout, registers this view as the pager's page-change listener and creates one dot per expected
 * story. updateDataList then hands the story maps to the inner adapter, which inflates one card
 * per map. Page selection moves the focused dot and the counter and records the current index. The
 * shared click listener uses that index to read a story from the same list and picks a detail
 * screen by article type. Columns with style index 205 get one extra trailing page that opens the
 * city switcher.
 */
package com.talvonix.product.home.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.home.ui.SwitchLocationActivity;
import com.talvonix.product.home.ui.XHSpecialActivity;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.ui.NewLoginActivity;
import com.talvonix.product.newsdetail.DetailVideoActivity;
import com.talvonix.product.newsdetail.ImageViewActivity;
import com.talvonix.product.newsdetail.LinkWebViewActivity;
import com.talvonix.product.newsdetail.LivingListItemDetailActivity;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.newsdetail.bean.SeeLiving;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.DateUtils;
import com.talvonix.product.util.EventSubmitUtil;
import com.talvonix.product.util.Loger;
import com.talvonix.product.util.ReadRecordUtil;
import com.talvonix.product.util.TaskSubmitUtil;
import com.talvonix.product.util.VertifyUtils;
import com.talvonix.product.util.XY5EventSubmitUtil;
import com.talvonix.product.view.DynamicHeightImageView;
import com.talvonix.product.widget.RollViewPager.LoopPagerAdapter;
import com.talvonix.product.widget.RollViewPager.RollPagerView;
import com.talvonix.product.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements the pager's page-change listener itself, so onPageSelected can keep the dots, the
 * counter and currentViewPagerItem in step with the visible page.
 */
public class XzNewHeaderView extends LinearLayout implements ViewPager.OnPageChangeListener{
    private static final String TAG = "XzNewHeaderView";
    private static final float DOT_WIDTH = 6.0f;
    /**
     * Width-to-height ratio used by onMeasure. The default 1.2 makes the header about 83% as tall
     * as it is wide. Change it through setRatio so the pager and the vignette follow.
     */
    private double ratio = 1.2f;

    public RollPagerView viewPager;

    private TopNewsPagerAdapter topNewsPagerAdapter;

    /**
     * Holds this view. It is used as the inflate root, so the layout's views become children of
     * the header.
     */
    private XzNewHeaderView instance = null;
    private Context mContext = null;
    public Activity mActivity = null;
    LayoutInflater inflater; //factory to convert xml to view

    /**
     * Number of stories expected at construction. It fixes the dot count and the "/N" label, and
     * it is the modulus in onPageSelected. Nothing here changes it after the constructor, so a
     * later list from updateDataList should hold this many items.
     */
    private int topArticleNum = 0;   //头图
    /**
     * Same list object the adapter starts with. updateDataList replaces both together, and the
     * click listener reads stories from this field by currentViewPagerItem.
     */
    private ArrayList<HashMap<String, String>> topDataList = new ArrayList<HashMap<String, String>>();
    private int thisParentColumnId = 0; //父栏目id
    private String thisParentColumnName = "";
    private String columnId = ""; //当前栏目id
    private ArrayList<View> dots_top = null;
    private View singlePage;
    /**
     * Index of the last selected story, already reduced modulo topArticleNum. The click listener
     * uses it to pick the story map.
     */
    private int currentViewPagerItem = 0;
    private LinearLayout header_dots;
    /**
     * Dot that was focused before the latest page change, so onPageSelected can reset it.
     */
    private int oldPosition = 0;
    private TypefaceTextView firstNum,secondNum;
    private DynamicHeightImageView vignetting;
    private Column currentColumn;

    private LinearLayout news_loc_header,news_loc_viewpager_bg;

    /**
     * The context must be an Activity, because initHeaderInfo casts it and the click handlers
     * start screens from it. The header is inflated before the dots are made, since initDot looks
     * up the dot row inside the inflated page.
     */
    public XzNewHeaderView(Context context, int theParentColumnId, String theParentColumnName, String theColumnId, int articleNum,Column currentColumn) {
        super(context);
        this.thisParentColumnId = theParentColumnId;
        this.thisParentColumnName = theParentColumnName;
        this.columnId = currentColumn.getColumnId() + "";
        this.topArticleNum = articleNum;
        this.currentColumn = currentColumn;

        initHeaderInfo(context);
        initDot();
    }

    /**
     * Stores the ratio for onMeasure and passes it to the pager. The vignette gets the inverse as
     * its height ratio, e.g. 1.5 gives about 0.667, so the overlay stays matched to the pager. The
     * null checks skip views that are absent.
     */
    public void setRatio(double ratio) {
        this.ratio = ratio;
        if (viewPager != null) {
            viewPager.setRatio(ratio);
        }
        if (vignetting != null) {
            vignetting.setHeightRatio(1.0f/ratio);
        }
    }

    /**
     * Relies on the vignette found during construction. Unlike setRatio, it has no null check.
     */
    public void setVignetResource(int resId) {
        vignetting.setBackgroundResource(resId);
    }

    /**
     * Must run after initHeaderInfo, since it searches singlePage for the dot row.
     */
    private void initDot() {
        dots_top = new ArrayList<View>();
        header_dots = (LinearLayout) singlePage
                .findViewById(R.id.header_ll_dots);
        createDot();
    }

    /**
     * 添加点
     *
     */
    private void createDot() {
        // One dot per expected story, each 6 dp square converted to pixels by VertifyUtils.dip2px.
        // The margins passed to setMargins are raw pixels. Only the first dot starts focused,
        // matching the counter's initial "1". A count of zero leaves the row empty.
        int lenth = topArticleNum;
        for (int i = 0; i < lenth; i++) {
            // 创建一个圆点视图
            View v = new View(mContext);
            // 定义布局参数
            int width = VertifyUtils.dip2px(mContext, DOT_WIDTH);
            LinearLayout.LayoutParams params = new LayoutParams(width, width);
            params.setMargins(10, 6, 10, 6);
            if (i == 0) {
                v.setBackgroundResource(R.drawable.xz_focused);// 默认第0个页面焦点
            } else {
                v.setBackgroundResource(R.drawable.xz_normal);
            }
            header_dots.addView(v, params);
            dots_top.add(v);
        }
        // With exactly one story the row is hidden but keeps its space, because INVISIBLE is used
        // rather than GONE.
        if (dots_top.size() == 1) {
            header_dots.setVisibility(View.INVISIBLE);
        }
    }

    private void initLocHeaderInfo(Context context){
        // save reference to the object per LayoutInflater
        instance = this;
        mContext = context;
        mActivity = (Activity) mContext;
        // save reference to XML object per LayoutInflater, to separate the place where shows up
        inflater = LayoutInflater.from(mContext);
        // take the view holding the business logic
        singlePage = inflater.inflate(R.layout.new_loc_headerview, instance);
        news_loc_header = (LinearLayout) singlePage.findViewById(R.id.news_loc_header);
        news_loc_viewpager_bg = (LinearLayout) singlePage.findViewById(R.id.news_loc_viewpager_bg);

        if (topArticleNum == 0) {
            news_loc_header.setVisibility(View.VISIBLE);
            news_loc_viewpager_bg.setVisibility(View.GONE);
            ImageView locHeader = (ImageView) singlePage.findViewById(R.id.news_loc_header_changecity);
            locHeader.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ReaderApplication.getInstace().locParentColumn != null) {
                        Intent intent = new Intent(mActivity, SwitchLocationActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("theParentColumnId", ReaderApplication.getInstace().locParentColumn.getColumnId());
                        intent.putExtras(bundle);
                        mActivity.startActivity(intent);
                    }
                }
            });
        } else {
            news_loc_header.setVisibility(View.GONE);
            news_loc_viewpager_bg.setVisibility(View.VISIBLE);
            viewPager = (RollPagerView) singlePage.findViewById(R.id.viewpager);
            topNewsPagerAdapter = new TopNewsPagerAdapter(viewPager,topDataList);
            viewPager.setAdapter(topNewsPagerAdapter);
            viewPager.getViewPager().addOnPageChangeListener(this);
            vignetting = (DynamicHeightImageView)singlePage.findViewById(R.id.vignetting);
            vignetting.setHeightRatio(1.0 / viewPager.getRatio());

            firstNum = (TypefaceTextView) singlePage.findViewById(R.id.header_chosetag_firstnum);
            secondNum = (TypefaceTextView) singlePage.findViewById(R.id.header_chosetag_secondtnum);

            firstNum.setText("1");
            secondNum.setText("/" + topArticleNum);
        }
    }

    /**
     * Casts the context to Activity for the later startActivity calls and inflates the layout with
     * this view as root. The adapter is given topDataList, which is still the empty initial list,
     * so no story pages exist until updateDataList runs. The vignette's height ratio is set to the
     * inverse of the pager's own ratio.
     */
    private void initHeaderInfo(Context context) {
        // save reference to the object per LayoutInflater
        instance = this;
        mContext = context;
        mActivity = (Activity) mContext;
        // save reference to XML object per LayoutInflater, to separate the place where shows up
        inflater = LayoutInflater.from(mContext);
        // take the view holding the business logic
        singlePage = inflater.inflate(R.layout.xz_new_headerview, instance);

        viewPager = (RollPagerView) singlePage.findViewById(R.id.viewpager);
        topNewsPagerAdapter = new TopNewsPagerAdapter(viewPager,topDataList);
        viewPager.setAdapter(topNewsPagerAdapter);
        viewPager.getViewPager().addOnPageChangeListener(this);
        vignetting = (DynamicHeightImageView)singlePage.findViewById(R.id.vignetting);
        vignetting.setHeightRatio(1.0 / viewPager.getRatio());

        firstNum = (TypefaceTextView) singlePage.findViewById(R.id.header_chosetag_firstnum);
        secondNum = (TypefaceTextView) singlePage.findViewById(R.id.header_chosetag_secondtnum);

        // The counter starts at 1 of topArticleNum, e.g. "1" and "/5" for five stories.
        // onPageSelected updates only the first part.
        firstNum.setText("1");
        secondNum.setText("/" + topArticleNum);
    }
    /**
     * Logs the whole list, then swaps it into both topDataList and the adapter, so clicks and
     * pages read the same maps. It does not rebuild the dots or the "/N" label. A null list fails
     * in the log call before anything is stored.
     */
    public void updateDataList(ArrayList<HashMap<String, String>> dataList) {
        Log.i(TAG, "XzNewHeaderView-initHeaderInfo-" + dataList.toString());
        this.topDataList = dataList;
        if (topNewsPagerAdapter != null) {
            topNewsPagerAdapter.setData(dataList);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Positions from the looping pager can exceed the story count, so the index is reduced
        // modulo topArticleNum. With five stories, position 7 gives index 2, which focuses the
        // third dot and shows "3". topArticleNum must be non-zero here, or the modulo throws.
        currentViewPagerItem = i % topArticleNum;
        dots_top.get(currentViewPagerItem).setBackgroundResource(R.drawable.xz_focused);
        dots_top.get(oldPosition).setBackgroundResource(R.drawable.xz_normal);
        if (firstNum != null) {
            firstNum.setText(String.valueOf(currentViewPagerItem + 1));
        }
        oldPosition = currentViewPagerItem;

        // For style 205 the trailing page sits at position topArticleNum, which is the change-city
        // page when the list holds that many stories. The counters are hidden there. With three
        // stories, 3 % 3 is 0, so the first dot is focused on that page.
        if(currentColumn.getColumnStyleIndex() == 205 && i == topArticleNum) {
            firstNum.setVisibility(GONE);
            secondNum.setVisibility(GONE);
        } else {
            firstNum.setVisibility(VISIBLE);
            secondNum.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    // 高度按宽度和 ratio 计算，子视图按该尺寸精确测量
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width of the incoming spec is used. The height spec and its mode are ignored,
        // so the parent cannot shrink or stretch the header vertically.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height follows width. With the default ratio of 1.2, a width of 1080 px gives 900 px.
        // setRatio changes this field along with the pager and the vignette.
        int height = (int) (width / ratio);
        setMeasuredDimension(width, height);
        // Every child is measured to exactly the header's size, whatever its own layout params ask
        // for. Placing the children is still left to LinearLayout.
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * ViewPager 适配器
     *
     *
     */
    private class TopNewsPagerAdapter extends LoopPagerAdapter {
        /**
         * Starts as the list given by the constructor and is replaced by setData. getView indexes
         * into it by position.
         */
        ArrayList<HashMap<String, String>> pageData = new ArrayList<HashMap<String, String>>();

        public TopNewsPagerAdapter(RollPagerView viewPager,ArrayList<HashMap<String, String>> dataList) {
            super(viewPager);

            pageData = dataList;
        }

        /**
         * Replaces the list and notifies the pager, so it queries the count and the pages again.
         */
        public void setData(ArrayList<HashMap<String, String>> dataList) {
            pageData = dataList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list gives no pages. Style 205 returns the stories plus one for the
            // change-city page, e.g. four stories give five pages, with no looping count from the
            // base class. A single story also gets a plain count of one. Every other case takes
            // its count from LoopPagerAdapter.
            if (pageData == null) return 0;
            if(currentColumn.getColumnStyleIndex() == 205) {
                return pageData.size() + 1;
            } else if(pageData.size() == 1) {
                return pageData.size();
            }
            return super.getCount();
        }

        @Override
        public int getRealCount() {
            // Real page count, including the extra style 205 page. Unlike getCount it has no null
            // check, so pageData must be set.
            if (currentColumn.getColumnStyleIndex() == 205) {
                return pageData.size() + 1;
            }
            return  pageData.size();
        }

        @Override
        public View getView(ViewGroup parent, int position) {
            View view = null;
            // For style 205, the index one past the last story is the change-city page. Its button
            // needs the application's location column and does nothing on click when that column
            // is null. Every other position indexes pageData directly.
            if (currentColumn.getColumnStyleIndex() == 205 && position == pageData.size()) {
                view = LayoutInflater.from(mContext).inflate(R.layout.news_loc_header_view, parent, false);
                ImageView locHeader = (ImageView) view.findViewById(R.id.news_loc_header_changecity);
                locHeader.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ReaderApplication.getInstace().locParentColumn != null) {
                            Intent intent = new Intent(mActivity, SwitchLocationActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("theParentColumnId", ReaderApplication.getInstace().locParentColumn.getColumnId());
                            intent.putExtras(bundle);
                            mActivity.startActivity(intent);
                        }
                    }
                });
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.top_new_viewpager_item_xz, parent, false);
                ViewHolder holder = new ViewHolder(view);
                // 设置坑
                view.setTag(holder);
                HashMap<String, String> cellMap = pageData.get(position);
                String image = null;
                // Prefers the largest picture, falling back to the medium and then the small one.
                // getImageResizeSmall uses the reverse order.
                image = MapUtils.getString(cellMap, "picBig");
                if (StringUtils.isBlank(image)) {
                    image = MapUtils.getString(cellMap, "picMiddle");
                }
                if (StringUtils.isBlank(image)) {
                    image = MapUtils.getString(cellMap, "picSmall");
                }
                String time = DateUtils.transRelativeTimeXz(MapUtils.getString(cellMap, "publishtime"));
                //栏目名称显示
                String desc = "";
                int isRel = 0;
                if (!StringUtils.isBlank(MapUtils.getString(cellMap, "isRel"))) {
                    isRel = Integer.parseInt(MapUtils.getString(cellMap, "isRel"));
                }
                if (isRel == 0) {//关联文章
                    desc = MapUtils.getString(cellMap, "mark");
                } else if (isRel == 1) {//关联专题
                    String colName = MapUtils.getString(cellMap, "colName");
                    desc = colName.substring(colName.lastIndexOf("~") + 1);
                }

                //栏目标签显示颜色主题
                String colName = MapUtils.getString(cellMap, "colName");
                String title = MapUtils.getString(cellMap, "title");
                String tag = MapUtils.getString(cellMap, "attAbstract");
                String topicName = MapUtils.getString(cellMap, "topicName");
                // The label is the topic name when one is present. Otherwise it is the last "~"
                // segment of colName, e.g. "Home~Local" becomes "Local". Names of two characters
                // or fewer are kept whole.
                if (!StringUtils.isBlank(topicName)) {
                    colName = topicName;
                } else {
                    if (colName.length() > 2) {
                        String[] ss = colName.split("~");
                        if (ss.length > 0) {
                            colName = ss[ss.length - 1];
                        }
                    }

                }
                // The span covers the label and its slash. For the label "Local" and the title
                // "Rain", the text is "Local/Rain" and the first 6 characters are colored.
                String label = colName + "/";
                String labeledTitle = label + title;
                int colNameMarkLength = label.length();
                SpannableString labeledTitleSpan = new SpannableString(labeledTitle);

                // 设置 头图title标签 高亮颜色显示
                String color = "";
                // topicColor wins, with colColor as the fallback when it is blank. Whenever
                // topicName is blank, the color is forced to #CD2026 just below. The value goes to
                // Color.parseColor, which throws on strings it cannot read, so stored colors must
                // be in a form such as #RRGGBB.
                if (cellMap.get("topicColor") != null) {
                    color = cellMap.get("topicColor");
                    if ((StringUtils.isBlank(color)) && cellMap.get("colColor") != null) {
                        color = cellMap.get("colColor");
                    }
                }
                //topicName为空时，颜色统一为红色
                if (StringUtils.isBlank(topicName)) {
                        color = "#CD2026"; //红色栏目
                }

                if (color != null) {
                    if (!StringUtils.isBlank(color)) {
                        labeledTitleSpan.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, colNameMarkLength,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        labeledTitleSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#CD2026")), 0, colNameMarkLength,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    labeledTitleSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#cbcbcb")), 0, colNameMarkLength,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // The click count is formatted through ColumnUtils. The discussion count is shown
                // as stored.
                String time_clickCount = ColumnUtils.formatCount(MapUtils.getString(cellMap, "countClick"));//点击数
                String time_discussCount = MapUtils.getString(cellMap, "countDiscuss");

                if (ReaderApplication.getInstace().appConfigBean.isSetOpen) {
                    if (ReaderApplication.getInstace().appConfigBean.isConnWIFI) {//有WIFI网络时，设置打开，要显示头条图
                        Glide.with(mContext).load(image).placeholder(R.drawable.list_image_default_big).crossFade().into(holder.imgTopNewsImage);

                    } else {//无WIFI网络时，设置打开，默认图
                        holder.imgTopNewsImage.setImageResource(R.drawable.list_image_default_big);

                    }
                } else {//设置关闭，要显示头条图
                    Glide.with(mContext).load(image).placeholder(R.drawable.list_image_default_big).crossFade().into(holder.imgTopNewsImage);

                }
                holder.title.setText( labeledTitleSpan);
                holder.headerTag.setText(tag);
                holder.time.setText(time);
                holder.readCount.setText(time_clickCount);
                holder.discussCount.setText(time_discussCount);

                // Each card gets a fresh listener, but the listener does not read this card's
                // position. It uses currentViewPagerItem, so the story opened is the one last
                // reported by onPageSelected.
                view.setOnClickListener(new TopNewsOnClickListener());
            }
            return view;
        }
    }

    /**
     * Opens the selected story. It records the story as read and logs it, then picks a handler by
     * articleType. Other types go by contentUrl: URLs containing getArticleContent open the native
     * article page, and any other URL opens in the web view.
     */
    private class TopNewsOnClickListener implements  OnClickListener {

        @Override
        public void onClick(View view) {
            // Reads from topDataList rather than pageData. updateDataList keeps both pointing at
            // the same list.
            HashMap<String, String> cellMap = topDataList.get(currentViewPagerItem);
            //阅读痕迹
            ReadRecordUtil.readNews(cellMap);
            Loger.i(TAG,"XzNewHeaderViewonClick: "+cellMap.toString());
            //1 图集; 2 视频; 3 专题; 6 直播; 8 链接; 其余按 contentUrl 区分
            String articleType = MapUtils.getString(cellMap, "articleType");
            if (articleType.equalsIgnoreCase("1")) {
                dealImageItemClick(cellMap);
            } else if (articleType.equalsIgnoreCase("3")) {
                dealSpecial(cellMap);
            } else if (articleType.equalsIgnoreCase("6")) {
                dealLive(cellMap);
            } else if (articleType.equalsIgnoreCase("8")) {
                dealAdItemClick(cellMap);
            } else if (articleType.equalsIgnoreCase("2")) {
                dealVideoItemClick(cellMap);
            } else if (MapUtils.getString(cellMap, "contentUrl").contains("getArticleContent")) {
                dealItemClick(cellMap);
            } else {
                dealAdItemClick(cellMap);
            }
        }
    }
    /**
     * Native article page. Submits a click event with the story's fileId and an empty second
     * argument, then opens NewsDetailActivity with the fileId as news_id, plus the parent column
     * id, title, praise count and articleType.
     */
    private void dealItemClick(HashMap<String, String> cellMap) {
        XY5EventSubmitUtil.getInstance(ReaderApplication.getInstace()).submitArticleClickEvent(MapUtils.getString(cellMap, "fileId"),"");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("countPraise", MapUtils.getInteger(cellMap,"countPraise"));
        bundle.putInt("news_id", MapUtils.getInteger(cellMap, "fileId"));
        bundle.putInt("column_id", thisParentColumnId);
        bundle.putString("theTitle", MapUtils.getString(cellMap, "title"));
        bundle.putString("articleType", MapUtils.getString(cellMap,"articleType"));
        intent.putExtras(bundle);
        intent.setClass(mActivity, NewsDetailService.NewsDetailActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * Submits two click events and a browse-content task before opening DetailVideoActivity.
     * Several values go under two keys each: fileId as theNewsID and news_id, the parent column id
     * as thisParentColumnId and column_id, and picSmall as imageUrl2 and leftImageUrl.
     */
    protected void dealVideoItemClick(HashMap<String, String> cellMap) {
        EventSubmitUtil.getInstance(ReaderApplication.getInstace()).submitArticleClickEvent(MapUtils.getString(cellMap, "fileId"), currentColumn.getFullNodeName(), false);
        //栏目文章点击量事件
        XY5EventSubmitUtil.getInstance(ReaderApplication.getInstace()).submitArticleClickEvent(MapUtils.getString(cellMap, "fileId"), currentColumn.getFullNodeName());
        ReaderApplication.getInstace().taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl2", MapUtils.getString(cellMap, "picSmall"));
        bundle.putString("columnId", columnId);
        bundle.putInt("theNewsID", MapUtils.getInteger(cellMap, "fileId"));
        bundle.putInt("thisParentColumnId", thisParentColumnId);
        bundle.putInt("countPraise", MapUtils.getInteger(cellMap, "countPraise"));
        bundle.putString("thisParentColumnName", thisParentColumnName);
        bundle.putString("fullNodeName", currentColumn.getFullNodeName());

        bundle.putInt("news_id", MapUtils.getInteger(cellMap, "fileId"));
        bundle.putInt("column_id", thisParentColumnId);
        bundle.putString("leftImageUrl", MapUtils.getString(cellMap, "picSmall"));

        intent.putExtras(bundle);
        intent.setClass(mActivity, DetailVideoActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * Gallery story. Opens ImageViewActivity with only the id, the parent column and the praise
     * count, and submits no event.
     */
    private void dealImageItemClick(HashMap<String, String> cellMap) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", MapUtils.getInteger(cellMap, "fileId"));
        bundle.putInt("column_id", thisParentColumnId);
        bundle.putInt("countPraise", MapUtils.getInteger(cellMap,"countPraise"));
        intent.putExtras(bundle);
        intent.setClass(mActivity, ImageViewActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * Web page for link stories and for stories without a native page. A vote URL with vType 0
     * needs a login: a logged-out user gets a toast and the login screen, and the link is not
     * opened. For a logged-in user whose account has a member, the user id is passed as uid. Other
     * vType values and other URLs open directly.
     */
    private void dealAdItemClick(HashMap<String, String> cellMap) {
        String url = MapUtils.getString(cellMap, "contentUrl");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("URL", url);
        if (url.contains("vote.html?")) {//投票文章
            // vType is cut from between the last "vType=" and the last "&uid". For
            // "…vote.html?vType=0&uid=…" this gives "0". Without "&uid" after "vType=", it runs to
            // the next "&" or to the end of the URL.
            int index = url.lastIndexOf("vType=");
            int index2 = url.lastIndexOf("&uid");
            // The fallback covers an "&uid" that is missing or that comes before vType. For
            // "a?x=1&uid=7&vType=1", the last "&uid" precedes vType and no "&" follows it, so
            // vType runs to the end and is "1".
            if (index2 < index + "vType=".length()) {
                int next = url.indexOf('&', index + "vType=".length());
                index2 = next < 0 ? url.length() : next;
            }
            String vType = url.substring(index + "vType=".length(), index2);
            Log.i(TAG, "XzNewHeaderView--vType--" + vType);
            if (vType != null && vType.equals("0")) {//需要登录才能投票
                if (!ReaderApplication.isLogins) {
                    Toast.makeText(mContext, "请登录后再进行投票", Toast.LENGTH_SHORT).show();
                    Intent intentLogin = new Intent(mActivity, NewLoginActivity.class);
                    mActivity.startActivity(intentLogin);
                    return;
                } else {
                    Account account = ReaderApplication.getInstace().getAccountInfo();
                    if (account != null && account.getMember() != null) {
                        bundle.putString("uid", account.getMember().getUserId());
                    }
                }
            }
        }
        bundle.putString("shareUrl", MapUtils.getString(cellMap, "contentUrl"));
        bundle.putInt("fileId", MapUtils.getInteger(cellMap, "fileId"));
        bundle.putString("title", MapUtils.getString(cellMap, "title"));
        bundle.putString("imageUrl2", MapUtils.getString(cellMap, "picSmall"));
        bundle.putString("title", MapUtils.getString(cellMap, "title"));
        bundle.putString("fullNodeName", currentColumn.getFullNodeName());
        // isHasShare is passed as the string "true", not as a boolean.
        bundle.putString("isHasShare", "true");
        intent.putExtras(bundle);
        intent.setClass(mActivity, LinkWebViewActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * Special-topic page. The topic's node id comes from linkID, while newsid carries the story's
     * own fileId. The image passed along prefers the smallest picture.
     */
    private void dealSpecial(HashMap<String, String> cellMap) {
        String specialnodeid = MapUtils.getString(cellMap, "linkID");
        Intent intent = new Intent(mActivity, XHSpecialActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("specialnodeid", specialnodeid);
        bundle.putString("title", MapUtils.getString(cellMap, "title"));
        bundle.putString("imageUrl2", getImageResizeSmall(cellMap));
        bundle.putString("fullNodeName", currentColumn.getFullNodeName());
        bundle.putInt("newsid", MapUtils.getInteger(cellMap, "fileId"));
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }
    /**
     * Tries the small picture, then the medium, then the big one. If all three are blank, it
     * returns whatever the last lookup gave.
     */
    String getImageResizeSmall(HashMap<String, String> cellMap) {
        String image = MapUtils.getString(cellMap, "picSmall");
        if (StringUtils.isBlank(image)) {
            image = MapUtils.getString(cellMap, "picMiddle");
        }
        if (StringUtils.isBlank(image)) {
            image = MapUtils.getString(cellMap, "picBig");
        }
        return image;
    }
    /**
     * Live story. The fields are packed into a serializable SeeLiving, whose fileId is the linkID
     * value. newsid is the story's fileId parsed with Integer.valueOf, which throws
     * NumberFormatException when that value is null or not numeric.
     */
    private void dealLive(HashMap<String, String> cellMap) {
        SeeLiving seeLiving = new SeeLiving();
        seeLiving.countPraise = MapUtils.getInteger(cellMap, "countPraise");
        seeLiving.fileId = MapUtils.getString(cellMap, "linkID");
        seeLiving.title = MapUtils.getString(cellMap, "title");
        seeLiving.publishtime = MapUtils.getString(cellMap, "publishtime");
        seeLiving.url = MapUtils.getString(cellMap, "url");

        seeLiving.multimediaLink = MapUtils.getString(cellMap, "multimediaLink");
        Intent intent = new Intent(mActivity, LivingListItemDetailActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", seeLiving);
        bundle.putInt("newsid", Integer.valueOf(MapUtils.getString(cellMap, "fileId")));

        intent.putExtras(bundle);
        mActivity.startActivity(intent);

    }
    /**
     * Finds the six card views once in the inflated item. getView fills them and keeps the holder
     * as the view's tag.
     */
    static class ViewHolder {
        ImageView imgTopNewsImage;
        TextView title;
        TextView headerTag;
        TextView time;
        TextView readCount;
        TextView discussCount;

        ViewHolder(View view) {
            imgTopNewsImage = (ImageView) view.findViewById(R.id.img_top_news_image);
            title = (TextView) view.findViewById(R.id.title);
            headerTag = (TextView) view.findViewById(R.id.header_tag);
            time = (TextView) view.findViewById(R.id.time);
            readCount = (TextView) view.findViewById(R.id.read_count);
            discussCount = (TextView) view.findViewById(R.id.discuss_count);
        }

    }
}
