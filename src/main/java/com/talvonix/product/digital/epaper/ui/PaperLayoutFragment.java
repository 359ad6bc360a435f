/*
 * Shows the pages of one newspaper issue in a swipeable pager, with one map view per page, and
 * opens an article when a tapped area's id comes back through the handler. loadLayout turns a
 * "parentId:date" key into a layout request. It falls back to the first locally stored paper, and
 * when none is stored it fetches the paper list first. refreshView allocates the page array and
 * builds the page views 300 ms later. The page listener loads each page image on selection and
 * records the position that singleTouch reads. For the default issue, an article opens only after
 * a local card check, then a server card check, with login or card activation as the fallbacks.
 */
package com.talvonix.product.digital.epaper.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.digital.Constants;
import com.talvonix.product.digital.EpaperBaseFragment;
import com.talvonix.product.digital.epaper.bean.EPaperLayoutResponse;
import com.talvonix.product.digital.epaper.bean.EPaperPerResponse;
import com.talvonix.product.digital.epaper.ui.view.MapAreaView;
import com.talvonix.product.digital.epaper.ui.view.NewsViewPager;
import com.talvonix.product.digital.epaper.ui.view.VerticleNewsViewPager;
import com.talvonix.product.digital.epaperhistory.bean.ActivateEcardResponse;
import com.talvonix.product.digital.epaperhistory.bean.EPaperResponse;
import com.talvonix.product.digital.epaperhistory.bean.PerEpaperResponse;
import com.talvonix.product.digital.epaperhistory.bean.UserPaperPermission;
import com.talvonix.product.digital.epaperhistory.p.HistoryPresenter;
import com.talvonix.product.digital.epaperhistory.ui.view.ActiveNumAlertDialog;
import com.talvonix.product.digital.epaperhistory.v.IHistoryEpaperView;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.digital.model.EpaperService;
import com.talvonix.product.digital.utils.PermissionUtils;
import com.talvonix.product.digital.utils.ViewUtil;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.ui.NewLoginActivity;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.util.DateUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.view.CustomDialog;
import com.talvonix.product.view.DirectionalViewPager;
import com.talvonix.product.widget.TypefaceTextView;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Besides showing layouts, the fragment is the view of a HistoryPresenter, whose paper list
 * arrives in setView and drives the fetch of issue dates.
 */
public class PaperLayoutFragment extends EpaperBaseFragment implements IHistoryEpaperView<EPaperResponse> {

    private static final String TAG = "PaperLayoutFragment";

    /**
     * Created in code rather than inflated, as a vertical or a horizontal subclass chosen from the
     * app config, so casts elsewhere test which one it is.
     */
    private ViewPager viewPager;
    private MyViewPagerAdapter pageAdapter;
    /**
     * One slot per page of the current layout, indexed like response.layouts; slots stay null
     * until the delayed build in refreshView fills them.
     */
    private MapAreaView iamgeViews[];
    private Activity activity;
    private LinearLayout dataView;
    private EPaperLayoutResponse response;
    private MaterialProgressBar progressBar;
    /**
     * Key of the issue to show, as "parentId:date"; empty means the first local paper with no
     * date, which singleTouch treats as the case needing a card check.
     */
    public String curLayoutIdAndDate = "";
    private EpaperFragment epaperFragment;
    /**
     * Set when an article is opened from a tap, so the next onResume skips reloading the layout
     * and keeps the current page.
     */
    private boolean isClickNewsDetail = false;
    private CustomDialog.Builder activePayDialog;
    /**
     * Index of the selected page, written by the page listener and read by singleTouch to find
     * which layout holds the tapped area.
     */
    private int layoutPosition = 0;
    private TextView textViewDate;
    /**
     * Page to show after the next rebuild; setCurrentIndex only stores it,
     * setViewPagerCurrentIndex also moves the pager at once.
     */
    private int currentIndex = 0;
    private ActiveNumAlertDialog activeNumAlertDialog;
    private ProgressDialog progressDialog;
    private HistoryPresenter historyPresenter;
    private EPaperResponse.Paper paper;
    private String userId = "";
    /**
     * Issue dates of the current paper, replaced on each successful fetch; singleTouch reads it at
     * EpaperFragment.historyClickIndex and activateUserCardNum reads entry 0.
     */
    private ArrayList<PerEpaperResponse.EpaperData> papersDateList = new ArrayList<PerEpaperResponse.EpaperData>();
    /**
     * Index into the presenter's paper list; nothing in this class changes it, so setView always
     * takes the first paper.
     */
    private int dateCheckId = 0;
    private String mEPaperName = "";
    private String mEPaperCode = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity = getActivity();
        // A retained adapter from an earlier view still points at old page views, so the array is
        // dropped and the adapter told its count is now zero.
        mainView = inflater.inflate(R.layout.fragment_epaperlayout, container, false);
        if (pageAdapter != null) {
            iamgeViews = null;
            pageAdapter.notifyDataSetChanged();
        }
        if (readApp.appConfigBean.isVerticalScroll) {
            viewPager = new VerticleNewsViewPager(this.activity);
            ((VerticleNewsViewPager) viewPager).setOrientation(DirectionalViewPager.VERTICAL);
        } else {
            viewPager = new NewsViewPager(this.activity);
        }
        // -1 is MATCH_PARENT, so the pager fills the container in both directions.
        LinearLayout.LayoutParams layoutParmas = new LinearLayout.LayoutParams(-1, -1);
        viewPager.setLayoutParams(layoutParmas);

        progressBar = (MaterialProgressBar) mainView.findViewById(R.id.progress_bar);
        dataView = (LinearLayout) mainView.findViewById(R.id.fragment3_fl);
        dataView.addView(viewPager);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

        // Returning false leaves every touch unconsumed, so the pager and page views still receive
        // them.
        mainView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
        textViewDate = ((TypefaceTextView) mainView.findViewById(R.id.main_date));
        // The presenter survives view re-creation; only its view reference is refreshed before
        // start.
        if (historyPresenter == null) {
            historyPresenter = new HistoryPresenter();
        }
        historyPresenter.setView(this);
        historyPresenter.start();
        return mainView;
    }

    public void setEpaperFragment(EpaperFragment epaperFragment) {
        this.epaperFragment = epaperFragment;
    }

    @Override
    public void setLoading(boolean isloading) {
        // Can be called by callbacks before onCreateView has found the bar, so it looks it up
        // lazily and does nothing while there is no view.
        if (progressBar == null && mainView != null)
            progressBar = (MaterialProgressBar) mainView.findViewById(R.id.progress_bar);
        if (progressBar != null)
            progressBar.setVisibility(isloading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setView(EPaperResponse ePaperResponse) {

        // The paper at dateCheckId supplies the code and name later used for card checks, and its
        // id starts the fetch of issue dates; an empty list changes nothing.
        if (ePaperResponse != null && ePaperResponse.papers != null && ePaperResponse.papers.size() > 0) {
            paper = ePaperResponse.papers.get(dateCheckId);
            Log.i(TAG, "onClick: paper:" + paper);
            mEPaperCode = paper.code;
            mEPaperName = paper.name;
            getPerEpaperListDate(paper.id);
        }
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void showError() {
        // The base class shows errorView; tapping it retries the same key, and fast double taps
        // are ignored so only one request starts.
        super.showError();
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtil.isFastDoubleClick())
                    return;
                loadLayout(curLayoutIdAndDate);
            }
        });
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // epaperFragment must be set through setEpaperFragment before the fragment resumes, as it
        // is used here without a null check.
        epaperFragment.setDoubleClicked();
        // Returning from an article keeps the loaded pages; any other resume reloads the current
        // key, then the flag is cleared for the next time.
        if (!isClickNewsDetail) {
            loadLayout(curLayoutIdAndDate);
        }
        isClickNewsDetail = false;
    }

    public void loadLayout(String s) {
        this.curLayoutIdAndDate = s;
        String parentId = "";
        String layoutDate = "";
        showContent();

        EPaperResponse loaclEpaperList = EpaperService.getInstance().getLoaclEpaperList();
        // The key is split on ':' into parent id and date, so "7:20240301" asks for paper 7 on
        // that date. A blank key, or one without a colon, keeps the first local paper's id and an
        // empty date. The chosen id is also written to the static EpaperFragment.parentId.
        if (loaclEpaperList != null && loaclEpaperList.papers != null && loaclEpaperList.papers.size() > 0) {
            //默认为第一个parentId
            parentId = loaclEpaperList.papers.get(0).id + "";
            EpaperFragment.parentId = parentId;
            if (!TextUtils.isEmpty(s)) {
                String[] split = s.split(":");
                if (split != null && split.length >= 2) {
                    parentId = split[0];
                    EpaperFragment.parentId = parentId;
                    layoutDate = split[1];
                }
            }
            // On success the date label and pages are refreshed; on failure the pages are hidden
            // and the error view offers a retry of the same key.
            EpaperService.getInstance().getPerPaperLayout(parentId, layoutDate, new CallBackListener<EPaperLayoutResponse>() {
                @Override
                public void onStart() {
                    setLoading(true);
                }

                @Override
                public void onSuccess(EPaperLayoutResponse ePaperLayoutResponse) {
                    setLoading(false);
                    dataView.setVisibility(View.VISIBLE);
                    response = ePaperLayoutResponse;
                    if (response != null) {
                        textViewDate.setText(response.date);
                    }
                    refreshView(ePaperLayoutResponse);
                }

                @Override
                public void onFail(EPaperLayoutResponse ePaperLayoutResponse) {
                    setLoading(false);
                    dataView.setVisibility(View.INVISIBLE);
                    showError();
                }
            });
        } else
            loadEpaper();


    }

    public void loadEpaper() {
        // Loading stays visible across the nested loadLayout call, because only the paths that end
        // here turn it off.
        EpaperService.getInstance().getEpaperList(new CallBackListener<EPaperResponse>() {
            @Override
            public void onStart() {
                setLoading(true);
            }

            @Override
            public void onSuccess(EPaperResponse ePaperResponse) {
                // loadLayout reads the list from the local store; when it wasn't kept there, asking
                // again would only bring this answer back, so the error view offers the retry.
                EPaperResponse localList = EpaperService.getInstance().getLoaclEpaperList();
                if (localList != null && localList.papers != null && localList.papers.size() > 0) {
                    loadLayout(curLayoutIdAndDate);
                } else {
                    setLoading(false);
                    showError();
                }
            }

            @Override
            public void onFail(EPaperResponse ePaperResponse) {
                setLoading(false);
                showError();
            }
        });
    }

    /**
     * A null result or one without layouts leaves the current pages untouched.
     */
    public void refreshView(final EPaperLayoutResponse result) {

        super.showContent();
        if (result != null && result.layouts != null
                && result.layouts.size() > 0) {
            // The parent fragment gets the whole response, and the array is replaced by one of the
            // new size with all slots null.
            epaperFragment.setEPaperLayoutResponse(result);
            iamgeViews = new MapAreaView[result.layouts.size()];
            if (pageAdapter != null) {
                pageAdapter.notifyDataSetChanged();
            }
            // The pages are built 300 ms later on the UI thread. Until then, the adapter skips
            // adding the null slots. A fragment left within the delay has no activity to load
            // into, so nothing is built; the next onResume loads the layout again.
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null) {
                        return;
                    }
                    for (int i = 0; i < result.layouts.size(); i++) {
                        // Each page view holds the pager for scroll handling and the handler,
                        // through which it sends the file id of a tapped area.
                        MapAreaView image = new MapAreaView(ReaderApplication.getInstace());
                        image.viewPager = PaperLayoutFragment.this.viewPager;
                        EPaperLayoutResponse.EpaperLayout layout = result.layouts.get(i);


                        FrameLayout.LayoutParams layoutParmas = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        image.setLayoutParams(layoutParmas);

                        iamgeViews[i] = image;
                        image.getScrollBounds(PaperLayoutFragment.this.viewPager);
                        // Width over height of the page, parsed from strings: a "1000" by "1500"
                        // page gives about 0.667. A non-numeric size throws here and stops the
                        // build.
                        image.pageRate = Float.parseFloat(layout.width) / Float.parseFloat(layout.height);
                        image.initMapArea(layout);
                        image.setHandler(handler);

                    }

                    // Only page 0 gets its image now, with rounded corners. Other pages load when
                    // the listener selects them, and page 0, already current after setAdapter, may
                    // never be selected.
                    String imageUrl = result.layouts.get(0).picUrl;

                    if (StringUtils.isBlank(imageUrl)) {
                        iamgeViews[0]
                                .setBackgroundResource(R.drawable.list_image_default_logo);
                    } else {


                        Glide.with(PaperLayoutFragment.this.getActivity()).load(imageUrl + ".2").crossFade().fitCenter()
                                .transform(new CircleTransform(PaperLayoutFragment.this.activity)).placeholder(R.drawable.paper_image_default)
                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(iamgeViews[0]);


                    }

                    // A fresh adapter is set on each rebuild, so the pager asks for every page
                    // again from the new array.
                    pageAdapter = new MyViewPagerAdapter();
                    viewPager.setAdapter(pageAdapter);
                    // The pager is told which page view is current; the same call is repeated on
                    // every page change.
                    if (viewPager instanceof VerticleNewsViewPager) {
                        ((VerticleNewsViewPager) viewPager).setImageView(iamgeViews[0]);
                    } else {
                        ((NewsViewPager) viewPager).setImageView(iamgeViews[0]);
                    }
                    // Restores the page stored by setCurrentIndex or setViewPagerCurrentIndex,
                    // without animation.
                    if (viewPager != null)
                        viewPager.setCurrentItem(currentIndex, false);
                }
            }, 300);

        }
    }

    /**
     * Multiplies by screen density and adds 0.5: at density 2, 10 dp gives 20.5. The sum is
     * returned as a float, so the 0.5 is not truncated away.
     */
    public float dip2px(final float dipValue) {
        final float scale = ReaderApplication.getInstace().getResources().getDisplayMetrics().density;
        return (dipValue * scale + 0.5f);
    }

    /**
     * Called from the handler with the file id of a tapped area. It first clears the focus drawn
     * on the current page, then looks the id up in that page's article list.
     */
    public void singleTouch(String fileId) {
        if (iamgeViews != null && iamgeViews.length > layoutPosition) {
            iamgeViews[layoutPosition].mFocus.clear();
            iamgeViews[layoutPosition].invalidate();
        }
        if (null != response && null != response.layouts && response.layouts.size() > layoutPosition) {
            EPaperLayoutResponse.EpaperLayout layout = response.layouts.get(layoutPosition);
            if (layout != null && layout.list != null && layout.list.size() > 0) {
                for (EPaperPerResponse per : layout.list) {
                    if (per != null && fileId.equalsIgnoreCase(per.fileId)) {
                        isClickNewsDetail = true;
                        Account accountInfo = readApp.getAccountInfo();
                        if (accountInfo != null) {
                            userId = accountInfo.getMember().getUserId();
                        }
                        // A blank key is the default issue, where reading needs a card. A card
                        // stored locally for the user, paper code and the year of the selected
                        // date (the first four characters) lets the article open. Without one the
                        // server list is checked instead.
                        if (StringUtils.isBlank(curLayoutIdAndDate)) {
                            if (papersDateList.size() > 0) {
                                PerEpaperResponse.EpaperData epaperData = papersDateList.get(EpaperFragment.historyClickIndex);
                                String date = epaperData.date;
                                String activedCardInfoFromLocal = EpaperService.getInstance().getActivedCardInfoFromLocal(userId, mEPaperCode, date.substring(0, 4));
                                if (StringUtils.isBlank(activedCardInfoFromLocal) || activedCardInfoFromLocal.length() <= 0) {
                                    loadUserCardList(per);
                                    return;
                                } else
                                    intoNewsArticle(per);
                            } else
                                ToastUtils.showShort(getContext(), "获取报卡列表失败");

                        } else {
                            // An explicit issue key opens the article with no card check.
                            intoNewsArticle(per);
                        }
                    }

                }
            }

        }

    }

    /**
     * Stores the index for later rebuilds and moves the pager now, when it exists.
     */
    public void setViewPagerCurrentIndex(int position) {
        currentIndex = position;
        if (viewPager != null)
            viewPager.setCurrentItem(currentIndex, false);
    }

    /**
     * fileId must parse as an int, or Integer.parseInt throws and no activity starts. The article
     * opens in a new task from the activity captured in onCreateView.
     */
    private void intoNewsArticle(EPaperPerResponse per) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        Log.e("singleTouch ", Integer.parseInt(per.fileId) + " : " + per.contentUrl + " : " + per.shareUrl + " : " + per.articleType + " : " + per.pic0);
        bundle.putInt("news_id", Integer.parseInt(per.fileId));
        bundle.putString("theContentUrl",per.contentUrl);
        bundle.putString("theShareUrl", per.shareUrl);
        bundle.putString("articleType", per.articleType);
        bundle.putBoolean("isPdf", true);
        bundle.putString("leftImageUrl", per.pic0);
        bundle.putString("fullNodeName",per.fileId);
        bundle.putInt("news_id",Integer.parseInt(per.fileId));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(activity, NewsDetailService.NewsDetailActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onItemClick(View v, int position) {

    }

    /**
     * Only stores the index; it takes effect at the next refreshView.
     */
    public void setCurrentIndex(int position) {
        currentIndex = position;
    }

    /**
     * Pages come straight from iamgeViews, and the pager compares them with the returned objects
     * by identity.
     */
    class MyViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return iamgeViews == null ? 0 : iamgeViews.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view if its slot still exists; a slot from an array replaced
            // meanwhile may be gone, and nothing is removed then.
            if (iamgeViews != null && iamgeViews.length > position && iamgeViews[position] != null)
                container.removeView(iamgeViews[position]);
            if (pageAdapter != null)
                pageAdapter.notifyDataSetChanged();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A null slot is returned as is, so isViewFromObject matches nothing and that page
            // stays empty until the next build.
            try {
                if (iamgeViews != null && iamgeViews.length > position && iamgeViews[position] != null)
                    container.addView(iamgeViews[position]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return iamgeViews[position];
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Page views send messages here; only the code Constants.HANDLER_MESSAGE_VALUE counts, and its
     * obj must be the file id String.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == Constants.HANDLER_MESSAGE_VALUE)
                singleTouch((String) msg.obj);
        }
    };

    /**
     * Rounds the corners of page 0's image; the radius in pixels is dp times screen density, so
     * the default 4 dp at density 3 gives 12 px.
     */
    public class CircleTransform extends BitmapTransformation {
        private float radius = 0f;

        public CircleTransform(Context context) {
            this(context, 4);
        }

        public CircleTransform(Context context, int dp) {
            super(context);
            this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return roundCrop(pool, toTransform);
        }

        /**
         * The output keeps the source size rather than outWidth and outHeight. A pooled ARGB_8888
         * bitmap is reused when one of that size is free, and the source is painted through a
         * shader into a rounded rectangle.
         */
        private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;

            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }

        /**
         * Glide keys cached transformed images by this id, so the rounded radius in it keeps
         * results of different radii apart.
         */
        @Override
        public String getId() {
            return getClass().getName() + Math.round(radius);
        }
    }

    private class MyOnPageChangeListener implements
            ViewPager.OnPageChangeListener {
        /**
         * Runs on the UI thread: it waits 5 ms, stores the position for singleTouch, and reports
         * the 1-based page number to the parent fragment.
         */
        @Override
        public void onPageSelected(final int position) {
            SystemClock.sleep(5);
            layoutPosition = position;
            EPaperLayoutResponse.EpaperLayout layout = null;
            Log.e("onPageSelected : ", position + "");
            epaperFragment.ReflushDigitalNum(position + 1);
            // The position must be within response.layouts, which holds when the pages were built
            // from that same response.
            if (null != response && null != response.layouts
                    && response.layouts.size() > 0)
                layout = response.layouts.get(position);
            if (layout != null) {
                String imageUrl = layout.picUrl;
                //加载图片
                if (iamgeViews != null && iamgeViews.length > position && iamgeViews[position] != null) {
                    // Pages other than the first load without rounding, and a blank URL shows a
                    // different default image than page 0 gets.
                    if (StringUtils.isBlank(imageUrl)) {
                        iamgeViews[position]
                                .setBackgroundResource(R.drawable.list_image_default);
                    } else {
                        Glide.with(PaperLayoutFragment.this.getActivity()).load(imageUrl + ".2")
                                .crossFade()
                                .fitCenter().placeholder(R.drawable.paper_image_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(iamgeViews[position]);
                    }

                    if (viewPager instanceof VerticleNewsViewPager) {
                        ((VerticleNewsViewPager) viewPager).setImageView(iamgeViews[position]);
                    } else {
                        ((NewsViewPager) viewPager).setImageView(iamgeViews[position]);
                    }
                }
                Log.e("imageUrl2 : ", position + " : " + imageUrl);


            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * On success the whole date list is replaced; a failure keeps the previous dates.
     */
    public void getPerEpaperListDate(long id) {
        EpaperService.getInstance().getPerEpaperList(id + "", new CallBackListener<PerEpaperResponse>() {

            @Override
            public void onSuccess(PerEpaperResponse response) {
                papersDateList.clear();
                papersDateList.addAll(response.dates);
                Log.i(TAG, "papersDateList:" + papersDateList);
            }

            @Override
            public void onFail(PerEpaperResponse response) {
            }
            @Override
            public void onStart() {

            }
        });
    }

    /**
     * One dialog is made on first use and reused; each call only changes the message. It cannot be
     * dismissed with the back key, only by cancleProgressDialog.
     */
    public void showProgressDialog(String text) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle("提示");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(text);
        progressDialog.show();
    }

    public void cancleProgressDialog() {
        if (progressDialog != null)
            progressDialog.cancel();
    }

    /**
     * Asks the server for the user's card permissions and checks them against the paper name and
     * the selected issue date. It opens the article when reading is allowed, sends a logged-out
     * user to login, and otherwise shows the activation and payment dialog.
     */
    public void loadUserCardList(EPaperPerResponse per) {
        EpaperService.getInstance().getUserCurPCardList(userId, new CallBackListener<UserPaperPermission>() {

            @Override
            public void onSuccess(UserPaperPermission userPaperPermission) {
                // papersDateList may have been replaced since the tap; this reads it again at the
                // same index.
                PerEpaperResponse.EpaperData epaperData = papersDateList.get(EpaperFragment.historyClickIndex);
                if (PermissionUtils.canRead(userPaperPermission, mEPaperName, epaperData.date)) {
                    intoNewsArticle(per);
                } else {
                    if (!ReaderApplication.isLogins) {
                        Toast.makeText(ReaderApplication.getInstace(), "请登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getActivity(), NewLoginActivity.class);
                        startActivity(intent);
                        return;
                    } else
                        PermissionUtils.showActiveAndPayDialog(activePayDialog, getActivity());
                }

            }

            @Override
            public void onFail(UserPaperPermission userPaperPermission) {
                ToastUtils.showShort(PaperLayoutFragment.this.getContext(), "获取报卡失败");
            }
            @Override
            public void onStart() {

            }
        });
    }

    /**
     * The text views are looked up after show, once the dialog's content exists.
     */
    public void showDialog() {
        if (activeNumAlertDialog == null) {
            activeNumAlertDialog = new ActiveNumAlertDialog(getActivity(),
                    R.style.ActionSheetDialogStyle);
        }
        activeNumAlertDialog.show();
        TextView btnActivenum = (TextView) activeNumAlertDialog.findViewById(R.id.btn_activenum);
        TextView dialog_tv1 = (TextView) activeNumAlertDialog.findViewById(R.id.dialog_epaper_info1);
        TextView dialog_tv2 = (TextView) activeNumAlertDialog.findViewById(R.id.dialog_epaper_info2);
        SpannableStringBuilder style1 = new SpannableStringBuilder(dialog_tv1.getText().toString());
        SpannableStringBuilder style2 = new SpannableStringBuilder(dialog_tv2.getText().toString());
        ForegroundColorSpan fcs1 = new ForegroundColorSpan(Color.RED);
        ForegroundColorSpan fcs2 = new ForegroundColorSpan(Color.RED);
        ForegroundColorSpan fcs3 = new ForegroundColorSpan(Color.RED);
        // The red spans cover fixed character ranges of the texts set in the layout, so they only
        // fit that wording; setSpan throws if a range runs past the text's end.
        style1.setSpan(fcs3, 40, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//给部分字符串加上指定样式的Span
        style1.setSpan(fcs1, 58, dialog_tv1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//给部分字符串加上指定样式的Span
        dialog_tv1.setText(style1);
        style2.setSpan(fcs2, 40, 58, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//给部分字符串加上指定样式的Span
        dialog_tv2.setText(style2);
        final EditText et_readnum = (EditText) activeNumAlertDialog.findViewById(R.id.et_readnum);
        final EditText et_read_pwd = (EditText) activeNumAlertDialog.findViewById(R.id.et_read_pwd);
        // Both the activate button and the close icon only cancel the dialog; the entered number
        // and password are not read here.
        btnActivenum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activeNumAlertDialog.cancel();
            }
        });
        ImageView iv_epapaper_close=(ImageView)activeNumAlertDialog.findViewById(R.id.iv_epapaer_close);
        iv_epapaper_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activeNumAlertDialog.cancel();
            }
        });
    }

    /**
     * Checks the card locally before the request. The number is uppercased, its first four
     * characters pick a paper code from paperPrefixMap, and it must be 20 characters long. Blank
     * number or password does nothing.
     */
    public void activateUserCardNum(String userId, String cardNum, String pass, final EPaperPerResponse per) {
        if (!StringUtils.isBlank(cardNum) && !StringUtils.isBlank(pass)) {
            cardNum = cardNum.toUpperCase();
            String paperPrefix = cardNum.substring(0, 4);
            Log.d(TAG, "paperPrefix == " + paperPrefix);
            String paperCode = readApp.paperPrefixMap.get(paperPrefix);
            Log.d(TAG, "readApp.paperPrefixMap == " + readApp.paperPrefixMap.toString());
            try {
                if (cardNum.length() == 20) {
                    // Characters 8 to 13 are the start date as yyMMdd, and the digit at 14 counts
                    // six-month periods, with 'H' read as '4' in both. For example "2H0101"
                    // becomes 240101 and a count of 2 gives 12 months, so startAp is 20240101.
                    String startAt = cardNum.substring(8, 14);
                    startAt = startAt.replaceAll("H", "4");
                    String endAt;
                    String count = cardNum.substring(14, 15);
                    int countMonthNum = Integer.parseInt(count.replaceAll("H", "4"));//6个月加一次
                    countMonthNum = countMonthNum * 6;
                    endAt = DateUtils.dateArithmetic(startAt, "yyMMdd", countMonthNum, 2);
                    Log.d(TAG, startAt + "----" + endAt);
                    int startAp = Integer.parseInt("20" + startAt);
                    int endAp = Integer.parseInt("20" + endAt);
                    // The first issue date, parsed as an int, must fall in the range from start up
                    // to but excluding the end. An empty date list or non-numeric date throws and
                    // ends in the catch.
                    int dateApEpa = Integer.parseInt(papersDateList.get(0).date);
                    if (paperCode != null && paperCode.contains(mEPaperName)) {
                        // Only a date inside the range leaves this branch empty and goes on to the
                        // server request; the other cases toast and return.
                        if (startAp <= dateApEpa && dateApEpa < endAp) {

                        } else {
                            ToastUtils.showShort(ReaderApplication.getInstace(), "报卡号日期不匹配");
                            return;
                        }
                    } else {
                        ToastUtils.showShort(ReaderApplication.getInstace(), "报卡号与报纸不匹配");
                        return;
                    }
                } else {
                    ToastUtils.showShort(ReaderApplication.getInstace(), "报卡号长度有误");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort(ReaderApplication.getInstace(), "请输入正确的报卡号码和密码");
                return;
            }

            // The progress dialog shows while the request runs and is cancelled on every outcome.
            // Only a response code equal to "1004" opens the article; any other code shows the
            // server's message.
            EpaperService.getInstance().activateEpaperCardNum(userId, cardNum, pass, new CallBackListener<ActivateEcardResponse>() {

                @Override
                public void onSuccess(ActivateEcardResponse activateEcardResponse) {
                    cancleProgressDialog();
                    if (activateEcardResponse != null) {
                        if ("1004".equals(activateEcardResponse.code)) {
                            intoNewsArticle(per);
                        } else
                            ToastUtils.showShort(ReaderApplication.getInstace(), activateEcardResponse.msg);
                    } else {
                        cancleProgressDialog();
                        ToastUtils.showShort(ReaderApplication.getInstace(), "激活失败，请重试");
                    }
                }

                @Override
                public void onFail(ActivateEcardResponse activateEcardResponse) {
                    cancleProgressDialog();
                    ToastUtils.showShort(ReaderApplication.getInstace(), "激活失败，请重试");
                }

                @Override
                public void onStart() {
                    showProgressDialog("正在提交你的报卡信息,请稍后");
                }
            });
        }

    }

}
