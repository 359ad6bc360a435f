/*
 * Shows news that is cached per column for offline reading, and lets the user download more
 * through a bottom popup. initViewsAndEvents gets the cache and starts loadCache. It then wires
 * the host activity's right button to showDownloadWidnow and builds the popup view. loadCache
 * reads each column's cached list JSON on a pool thread and keeps only rows of articleType 0,
 * waiting until onResume has set activityCreated. On the UI thread it then refills columnList and
 * articlesLists and creates or notifies the adapter, or shows the tip layout. The downloading flag
 * is shared by the popup, the cancel button and the download callbacks, and a finished download
 * reloads the cache.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.base.BaseFragment;
import com.talvonix.product.bean.Column;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.common.ReaderHelper;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.home.model.ApiNewsList;
import com.talvonix.product.home.ui.ColumnFragmentActivity;
import com.talvonix.product.memberCenter.adapter.OfflineDownloadColumnsAdapter;
import com.talvonix.product.memberCenter.model.OfflineEvent;
import com.talvonix.product.util.NetworkUtils;
import com.talvonix.product.util.OfflineDownloadUtil;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.view.updateversionprogress.NumberProgressBar;
import com.talvonix.product.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class OfflineDownloadFragment extends BaseFragment {

    /**
     * Shown by showLoading when a cache load starts and hidden in onPostExecute.
     */
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar progressBar;

    @Bind(R.id.offline_list)
    ListView listView;
    /**
     * Created on the first load that finds cached rows and reused after that.
     */
    private OfflineDownloadColumnsAdapter adapter;

    @Bind(R.id.download_toast)
    TextView downToast;

    @Bind(R.id.tip_layout)
    LinearLayout tipLayout;

    private ACache mCache;

    /**
     * Index i of articlesLists holds the rows of columnList's column i. These two objects are
     * passed to the adapter once, and later loads only notify it.
     */
    private ArrayList<Column> columnList=new ArrayList<>();
    private ArrayList<ArrayList<HashMap<String, String>>> articlesLists=new ArrayList<>();

    private final String TAG=getClass().getSimpleName();

    private OfflineDownloadUtil downloadUtil;

    /**
     * Set to true when a download starts, and back to false on success, on failure or on cancel.
     * While it is true, showDownloadWidnow reopens the popup without starting a second download.
     */
    private boolean downloading=false;

    /**
     * The host activity's right button, relabelled as the download button; the host must be a
     * ColumnFragmentActivity for the cast in initViewsAndEvents.
     */
    TextView downBtn;
    /**
     * 是否处于前台
     */
    private boolean activityCreated=false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.offline_download_fragment;
    }

    /**
     * Subscribes dissDownLoadSize to EventBus on first visibility; onDestroy unregisters.
     */
    @Override
    protected void onFirstUserVisible() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }


    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void hideLoading() {
        // The field is null after the binder's unbind, so the check lets this run late without
        // failing.
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Releases any loadCache task that is waiting in doInBackground.
        activityCreated=true;
    }

    /**
     * 加载离线缓存数据
     */
    private void loadCache(final boolean isSuccess){
        Log.d(TAG,"loadCache");
        showLoading();
        // The task runs on the thread pool, so it does not queue behind other AsyncTasks on the
        // default serial executor.
        new AsyncTask<Void, Void, Void>() {
            // Per-task lists are filled off the UI thread, so the fragment's shared lists stay
            // unchanged until onPostExecute.
            private final ArrayList<Column> loadedColumns=new ArrayList<>();
            private final ArrayList<ArrayList<HashMap<String, String>>> loadedArticles=new ArrayList<>();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Log.d(TAG,"onPreExecute");
            }

            @Override
            protected Void doInBackground(Void... voids) {
                Log.d(TAG,"doInBackground");
                // Rows are gathered here and copied into both lists on the UI thread. On later loads
                // the existing adapter is only notified.
                for (int i=0;i<ReaderApplication.newsColumns.size();i++){
                    Column column=ReaderApplication.newsColumns.get(i);
                    String url = ApiNewsList.getNewsListUrl(readApp.columnServer,column.getColumnId(),0L,0,0);
                    Log.d(TAG,"url--"+url);
                    // The key joins the list URL and the site id, so a cached entry is only found
                    // for the same server, column and site.
                    String content=mCache.getAsString("news_list_" + url + "_siteID_" + ReaderApplication.siteid);
                    Log.d(TAG,"getmap--start");
                    // A column with no cached text is skipped and adds nothing to either list.
                    if (!StringUtils.isBlank(content)){
                        HashMap<String, Object> map = new HashMap<>();
                        try {
                            String articles = "";
                            // The contains check avoids JSON parsing when the text has no "list"
                            // at all; in that case the map stays empty.
                            if (!StringUtils.isBlank(content) && content.contains("list")) {
                                JSONObject mainMenu = new JSONObject(content);
                                articles = mainMenu.getString("list");
                                if (!StringUtils.isBlank(articles)) {
                                    map.put("version", "0");
                                    map.put("hasMore", false);
                                    map.put("articles", articles);
                                }
                            }
                        } catch (Exception e) {
                            // A parse failure skips only this column; the loop goes on with the
                            // next one.
                            continue;
                        }
                        ArrayList<HashMap<String, String>> columnArticalsList=ReaderHelper.getColumnArticalsList(map);
                        ListIterator<HashMap<String, String>> iterator = columnArticalsList.listIterator();
                        while (iterator.hasNext()) {
                            HashMap<String, String> article=iterator.next();
                            // Any row whose articleType is not 0 is removed. For example, cached
                            // rows of types 0, 1, 0 leave two rows.
                            int articleType = MapUtils.getInteger(article, "articleType");
                            if (articleType != 0) {
                                iterator.remove();
                            }
                        }
                        // Columns left without rows are dropped from both lists together, which
                        // keeps the two lists aligned by index.
                        if (columnArticalsList!=null&&columnArticalsList.size()>0) {
                            loadedColumns.add(column);
                            loadedArticles.add(columnArticalsList);
                        }
                    }
                    Log.d(TAG,"getmap--end");
                }
                // Polls every 100 ms until onResume has run, so onPostExecute never fills the list
                // before the fragment has resumed. An interrupt is printed and the wait continues.
                while (!activityCreated) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                hideLoading();
                // Both lists are cleared and refilled in place, not reassigned.
                columnList.clear();
                articlesLists.clear();
                columnList.addAll(loadedColumns);
                articlesLists.addAll(loadedArticles);
               if (columnList.size()>0){
                    Log.d(TAG,"getview--start");
                    if (adapter==null) {
                        adapter = new OfflineDownloadColumnsAdapter(mContext, columnList, articlesLists);
                        listView.setAdapter(adapter);
                    }else{
                        adapter.notifyDataSetChanged();
                    }
                    Log.d(TAG,"getview--end");
                }else {
                    // Nothing cached: the tip layout is shown instead of the list.
                    tipLayout.setVisibility(View.VISIBLE);
                    if (isSuccess&&NetworkUtils.isNetworkAvailable(mContext)) {
                        showDownloadWidnow();
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new Void[0]);
    }

    @Override
    protected void initViewsAndEvents() {
        // Must be set before loadCache, because the background task reads mCache.
        mCache = ACache.get(ReaderApplication.applicationContext);
        loadCache(true);
        downBtn = (TextView) ((ColumnFragmentActivity)getActivity()).getRightBtn();
        downBtn.setText("下载");
        downBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDownloadWidnow();
            }
        });
        // The popup fields used by showDownloadWidnow are set here. loadCache's onPostExecute is
        // posted to this same UI thread, so it can only run after this method returns.
        initView();
    }

    /** 进度Window*/
    private PopupWindow downloadWindow;
    private View mView;
    private TextView columnNum,netState,progressNum,cancelDownload;

    private NumberProgressBar numDownloadProgress,downloadProgress;

    private AlertDialog downloadDialog;

    /**
     * The host window's attributes; showDownloadWidnow dims the window to alpha 0.7 and the
     * dismiss listener restores 1.0.
     */
    private WindowManager.LayoutParams lp;
    private Window window;
    private void initView() {

        window = getActivity().getWindow();
        lp = window.getAttributes();

        // Inflated once and used as the content of the single PopupWindow.
        mView = View.inflate(getActivity(), R.layout.office_download_bottom_view, null);

        columnNum=(TypefaceTextView)mView.findViewById(R.id.column_num);
        netState=(TypefaceTextView)mView.findViewById(R.id.net_state);
        progressNum=(TypefaceTextView)mView.findViewById(R.id.download_progress);
        cancelDownload=(TypefaceTextView)mView.findViewById(R.id.cancel_download);
        numDownloadProgress=(NumberProgressBar)mView.findViewById(R.id.numberProgessBar);

        cancelDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the running util, if any, and clears downloading so the next popup can
                // start a new download. The dismiss also runs the listener that restores the
                // window alpha.
                if (cancelDownload.getVisibility()==View.VISIBLE){
                    if (downloadUtil!=null){
                        downloadUtil.cancle();
                    }
                    downloading=false;
                    downloadWindow.dismiss();
                }
            }
        });

    }

    /**
     * The popup is created once and reused. A call with a network while no download runs builds a
     * new OfflineDownloadUtil and starts a download, and the cancel button acts on it.
     */
    private void showDownloadWidnow() {
        if (null == downloadWindow) {
            downloadWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        downloadWindow.setOutsideTouchable(true);
        lp.alpha = 0.7f;
        window.setAttributes(lp);
        // 设置popWindow的显示和消失动画
        downloadWindow.setAnimationStyle(R.style.PopupAnimation);
        downloadWindow.showAtLocation(mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Set on every call, replacing the previous listener with one that restores full alpha.
        downloadWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                window.setAttributes(lp);
            }
        });
        // With no network the popup only shows the state text, and downloading is left unchanged.
        if (!NetworkUtils.isNetworkAvailable(mContext)){
            netState.setText("无网络");
            return;
        }
        // Any connection that is not Wi-Fi by appConfigBean.isConnWIFI is labelled as 4G.
        if (readApp.appConfigBean.isConnWIFI) {
            netState.setText("正在使用Wifi");
        }else{
            netState.setText("正在使用4G");
        }
        // A download is already running, so the popup is only shown again over its progress views.
        if (downloading) {
            return;
        }
        downloading=true;
        // The util updates the popup's progress bar, progress text and column count, plus
        // downToast, while it works through ReaderApplication.newsColumns.
        downloadUtil =new OfflineDownloadUtil(mContext, numDownloadProgress , progressNum ,columnNum,downToast,ReaderApplication.newsColumns
                , new CallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object obj) {
                downloading=false;
                ToastUtils.showShort(mContext, "下载完成");
                if (downloadWindow.isShowing()){
                    downloadWindow.dismiss();
                }
                if (tipLayout.getVisibility()==View.VISIBLE){
                    tipLayout.setVisibility(View.GONE);
                }
                // Shows the count from articlesLists as it stands before the reload below has
                // finished.
                showDownLoadSize();
                // new Handler() uses the looper of the thread that calls onSuccess. After 2000 ms
                // it posts the type -1 event, which dissDownLoadSize handles to hide downToast.
                Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new OfflineEvent(-1,"下载新闻"));
                    }
                },2000);
                // Reloads with isSuccess false, so if the new cache is empty the popup does not
                // open again.
                loadCache(false);
            }

            @Override
            public void onFail(Object obj) {
                downloading=false;
                ToastUtils.showShort(mContext, "下载失败");
                if (downloadWindow!=null&&(downloadWindow.isShowing())){
                    downloadWindow.dismiss();
                }
            }
        });
        // Starts the download; the result arrives through onSuccess or onFail above.
        downloadUtil.downloadNext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示下载条数
     */
    private void showDownLoadSize() {
        // The number shown is articlesLists.size(), which is the count of column lists held at
        // that moment.
        downToast.setText("已为您下载" + articlesLists.size() + "条新闻");
        downToast.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dissDownLoadSize(OfflineEvent event) {
        // Only type -1 events, posted two seconds after a successful download, hide the count
        // toast.
        if (event.type==-1) {
            if (downToast.getVisibility() == View.VISIBLE) {
                downToast.setVisibility(View.GONE);
            }
        }
    }


}
