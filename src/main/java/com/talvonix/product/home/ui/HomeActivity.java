/*
 * Runs the home screen: a bottom grid of server-loaded columns, each showing one lazily built
 * fragment, plus a hot-topic search overlay, push and ad deep links, login and daily-score
 * bookkeeping, and a bound playback service. getBundleExtras reads the launch extras, initView
 * wires the views, and initData restores login, requests the columns and forwards any push or ad
 * target to a detail screen. loadAllColumns fills readApp.columns and, through initMainColumns,
 * sizes columnFragments, and switchFragment needs both. Other screens reach this one through
 * EventBus events and through cache and preference entries shared with ReaderApplication.
 */
package com.talvonix.product.home.ui;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.mobile.common.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.activity.TagActivity;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.audio.PreferenceManager;
import com.talvonix.product.audio.TimerEven;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.base.ui.BaseFragment;
import com.talvonix.product.bean.Column;
import com.talvonix.product.bean.HttpResult;
import com.talvonix.product.bean.UpdataResultBean;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.home.presenter.HomePresenterImlp;
import com.talvonix.product.home.presenter.InitPresenterImpl;
import com.talvonix.product.home.ui.adapter.ColumnItemAdapter;
import com.talvonix.product.home.ui.adapter.XzHomeSearchListViewAdapter;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.memberCenter.model.TypeMessageEvent;
import com.talvonix.product.memberCenter.presenter.LoginPresenterImpl;
import com.talvonix.product.memberCenter.presenter.ScoreCallback;
import com.talvonix.product.memberCenter.ui.CustomizedActivity;
import com.talvonix.product.newsdetail.ImageViewActivity;
import com.talvonix.product.newsdetail.LinkWebViewActivity;
import com.talvonix.product.newsdetail.LivingListItemDetailActivity;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.newsdetail.bean.SeeLiving;
import com.talvonix.product.player.PlayStatusEven;
import com.talvonix.product.player.PlaybackService;
import com.talvonix.product.player.Song;
import com.talvonix.product.push.TagAliasOperatorHelper;
import com.talvonix.product.receiver.ConnectionChangeReceiver;
import com.talvonix.product.search.model.SearchService;
import com.talvonix.product.search.ui.SearchNewsActivity;
import com.talvonix.product.shelf.BookRackFragment;
import com.talvonix.product.shelf.EditEven;
import com.talvonix.product.shelf.ShelvesDataManager;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.DateUtils;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.util.IntentUtil;
import com.talvonix.product.util.Loger;
import com.talvonix.product.util.OfflineDownloadUtil;
import com.talvonix.product.util.PermissionUtil;
import com.talvonix.product.util.ResultUtil;
import com.talvonix.product.util.SysPhotoUntils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.VertifyUtils;
import com.talvonix.product.util.XY5EventSubmitUtil;
import com.talvonix.product.util.multiplechoicealbun.ReddocUtils;
import com.talvonix.product.view.updateversionprogress.NumberProgressBar;
import com.talvonix.product.welcome.beans.ColumnsResponse;
import com.talvonix.product.welcome.beans.ConfigResponse;
import com.talvonix.product.welcome.model.WelcomeService;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity implements ScoreCallback {
    /**
     * Shown in place of layoutContainer when the column load fails or returns no columns. onClick
     * handles its id by requesting the columns again.
     */
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    /**
     * Created in onCreate and asked there once for the notice red dot.
     */
    HomePresenterImlp presenter;
    @Bind(R.id.container)
    FrameLayout layoutContainer;
    @Bind(R.id.help_image)
    ImageView help_image;
    /**
     * Has one cell per main column. loadAllColumns sets the column count to the list size, so all
     * tabs sit in one row.
     */
    @Bind(R.id.gv_home_bottom)
    GridView bottomGridView;
    /**
     * Holds the hot-topic overlay. showDSearchLayout(true) shows it only once the topic request
     * succeeds, and a tab click, a tap on it or either of its buttons hides it.
     */
    @Bind(R.id.ll_search_list)
    FrameLayout ll_search_list;
    @Bind(R.id.xz_home_search_list)
    ListView xz_home_search_list;
    @Bind(R.id.xz_home_search_search)
    LinearLayout xz_home_search_search;
    @Bind(R.id.xz_home_search_more)
    TextView xz_home_search_more;
    /**
     * Built in initView from readApp.columns. loadAllColumns and the red-dot and type events call
     * notifyDataSetChanged on it after the columns or their markers change.
     */
    private ColumnItemAdapter bottomAdapter;
    private FragmentManager fm;
    private BookRackFragment bookRackFragment;
    /**
     * Has one slot per main column, in readApp.columns order, filled on first visit by
     * switchFragment. Every initMainColumns call replaces it with an empty array.
     */
    private Fragment[] columnFragments;
    /**
     * Index of the last tab chosen, either by a grid click or by the openMain intent.
     */
    private int selectedBottomColumnIndex = 0;
    private String TAG = "HomeActivity";
    private ConnectionChangeReceiver myNetReceiver;
    /**
     * Sent as a string with the column request. It stays 0 in this class, as does oldVersion.
     */
    private long parentColumnId = 0;
    private long oldVersion = 0;
    /**
     * Copied from the "isFirst" preference in initData. While it is false, the tag screen opens 5
     * seconds after start.
     */
    private boolean isFirst = false;
    /**
     * Read from this activity's own preference file. It decides whether the guide image is shown
     * in initView.
     */
    private boolean needShowHelp;
    private AlertDialog downloadDialog;
    private String getuiData;
    /**
     * Set only when the launch bundle's ad flag is true; getActivityIntentAd reads it.
     */
    private ConfigResponse.ArticleEntity adArticalContent;
    private SharedPreferences sp;
    /**
     * The push fields are filled in getBundleExtras only when the bundle carries an "id".
     * getActivityIntentFromType turns them into a detail-screen intent.
     */
    private String fromPushUrl;
    private String fromPushType;
    private String fromPushLinkURl;
    private String fromLinkId;
    private Bundle homeBundle;
    private String fromPushId;
    private Column column;
    private Column currentColumn;
    /**
     * True for 2000 ms after the first back press. A second press inside that window sends the
     * task to the back.
     */
    private boolean isExit = false;
    /**
     * Mirrors the last EditEven. While it is true, the back key ends edit mode instead of counting
     * toward exit.
     */
    private boolean isEdit = false;
    /**
     * Copied into every push bundle and cleared after the push screen starts.
     */
    private boolean isFromGeTui = false;
    private boolean isHasAdArticalContent = false;

    private OfflineDownloadUtil downloadUtil;
    private NumberProgressBar downloadProgress;

    /**
     * Non-null only between onServiceConnected and onServiceDisconnected, which is why
     * TimerEventBus checks it before pausing.
     */
    private PlaybackService mPlaybackService;
    private static final String SHOW_HEPLP = "showHelp";
    /**
     * Handles message 0, which initData posts with a 5000 ms delay when isFirst is false, by
     * opening TagActivity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                HomeActivity.this.startActivity(new Intent(HomeActivity.this, TagActivity.class));
            }
        }
    };


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // extras is dereferenced without a null check, so this needs a non-null launch bundle.
        Log.i(TAG_LOG, TAG_LOG + "HomeActivity getBundleExtras-extras " + extras);
        homeBundle = extras;
        // The link fields are read only when a push id is present. Without one, they stay null and
        // only the ad flag and help preference below apply.
        if (homeBundle.get("id") != null) { //key为id的推送
            fromPushId = homeBundle.getString("id");
            if (homeBundle.get("url") != null) {
                fromPushUrl = homeBundle.getString("url");
            }
            if (homeBundle.get("type") != null) {
                fromPushType = homeBundle.getString("type");
            }
            if (homeBundle.get("linkurl") != null) {
                fromPushLinkURl = homeBundle.getString("linkurl");
            }
            if (homeBundle.get("linkID") != null) {
                fromLinkId = homeBundle.getString("linkID");
            }
        }
        // getBoolean returns false when the key is missing, so the ad article is read only when
        // the launcher set the flag.
        isHasAdArticalContent = homeBundle.getBoolean("isHasAdArticalContent");
        if (isHasAdArticalContent) {
            adArticalContent = (ConfigResponse.ArticleEntity) homeBundle.getSerializable("AdArticalContent");
        }
        // The guide flag defaults to false, so the guide appears only after true has been stored
        // under SHOW_HEPLP. Tapping it stores false again.
        sp = getSharedPreferences(TAG, MODE_PRIVATE);
        needShowHelp = sp.getBoolean(SHOW_HEPLP, false);
    }

    @Override
    protected void initView() {
        fm = getSupportFragmentManager();
        //底部栏目
        Bundle bundle = new Bundle();
        Column bookRackColumn = ColumnUtils.getColumnByStyle(readApp.columns, 218);
        bundle.putSerializable("column", bookRackColumn);
        //app引导页
        if (needShowHelp) {
            help_image.setVisibility(View.VISIBLE);
            help_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    help_image.setVisibility(View.GONE);
                    // Writing false here keeps the guide hidden on later launches.
                    sp.edit().putBoolean(SHOW_HEPLP, false).commit();
                }
            });
        }
        bottomAdapter = new ColumnItemAdapter(mContext, readApp.columns);
        // Index 1 is highlighted before any column has loaded. loadAllColumns later opens the same
        // tab, or tab 0 with the grid hidden when only one column exists.
        bottomAdapter.setSelectedItem(1);
        bottomGridView.setAdapter(bottomAdapter);
        bottomGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes readApp.columns directly, so the grid must keep exactly one
                // cell per list entry. The overlay is closed before the fragment is switched and
                // the highlight redrawn.
                ReddocUtils.clickColumn(readApp, readApp.columns.get(position));
                showDSearchLayout(false);
                selectedBottomColumnIndex = position;
                switchFragment(position);
                bottomAdapter.setSelectedItem(position);
                bottomAdapter.notifyDataSetChanged();
            }
        });

        // Tapping the overlay background closes it.
        ll_search_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDSearchLayout(false);
            }
        });
        // Both overlay buttons close the overlay before starting their screen, so it is not still
        // open on return.
        xz_home_search_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDSearchLayout(false);
                Intent intent = new Intent();
                intent.setClass(HomeActivity.this, CustomizedActivity.class);
                mContext.startActivity(intent);
            }
        });
        xz_home_search_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDSearchLayout(false);
                Intent intent = new Intent();
                intent.setClass(HomeActivity.this, SearchNewsActivity.class);
                mContext.startActivity(intent);
            }


        });
        PermissionUtil.verifyStoragePermissions(this);

        // 积分规则
        try {
            // The daily score is requested only when today's cache key is absent. The key joins
            // "start_siteID_", the date as yyyy-MM-dd and the user name. applCallBack stores it
            // after a code 100 answer. Any exception on the way, such as an account without a
            // member, skips the request.
            if (ReaderApplication.getInstace().getAccountInfo() != null) { //登录账号
                String starSiteIdDay = DateUtils.transLongToString(System.currentTimeMillis(), "yyyy-MM-dd");
                String starSiteId = mCache.getAsString("start_siteID_" + starSiteIdDay + ReaderApplication.getInstace().getAccountInfo().getMember().getUserName());
                if (starSiteId == null) {
                    ReaderApplication.getInstace().getScorePresenterImpl().applyScoreAPPcallback(mContext, "e019", this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the fragment for index and hides every other created one in one transaction. A null
     * slot is filled by ColumnUtils.getMainFragment, which gets the open transaction. An existing
     * fragment is shown, and a style-500 one is first handed the current user name. Example: with
     * three columns, a first visit to index 2 hides slots 0 and 1 if they exist and builds slot 2.
     * Later visits just show slot 2.
     */
    private void switchFragment(int index) {
        // Every switch, whether from a click, a load or openMain, reports the column id as a click
        // event.
        XY5EventSubmitUtil.getInstance(readApp).submitColumnClickEvent(readApp.columns.get(index).getColumnId());
        int columnStyle = readApp.columns.get(index).getColumnStyleIndex();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < columnFragments.length; i++) {
            Fragment fragment = columnFragments[i];
            if (i == index) {
                if (fragment == null) {
                    Fragment newFragment = ColumnUtils.getMainFragment(this, readApp.columns.get(index), ft);
                    columnFragments[index] = newFragment;
                } else {
                    if (columnStyle == 500) {
                        String userName = ReaderApplication.getInstace().getUserName();
                        Log.d("userName", userName + "");
                        ((BaseFragment) fragment).setUserName(userName);
                    }
                    ft.show(fragment);
                }
            } else {
                if (fragment != null) {
                    ft.hide(fragment);
                }
            }
        }
        boolean isLogin = (boolean) MySharePreferencesUtils.getParam(this, "isLogin", false);
        // Allows the commit after the activity state has been saved; the Android API may then lose
        // the change on restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        // The login state is restored before the columns are requested. loadAllColumns returns at
        // once and updates the views in its callback.
        setLoginInfo();
        loadAllColumns();
        isFirst = (Boolean) MySharePreferencesUtils.getParam(this, "isFirst", false);
        // The tag screen opens 5 s later unless the "isFirst" preference is true. This class does
        // not write that preference.
        if (!isFirst) {
            handler.sendEmptyMessageDelayed(0, 5000);
        }
        if ((fromPushId != null && fromPushId != "") || (fromLinkId != null && fromLinkId != "")) {
            Log.i(TAG_LOG, TAG_LOG + "-isFromGeTui-" + this.isFromGeTui);
            // getActivityIntentFromType returns null when fromPushType is null or not a number,
            // and then nothing is started.
            Intent intentFromType = this.getActivityIntentFromType();
            if (intentFromType != null) {
                isFromGeTui = false;
                startActivity(intentFromType);
            }
        }
        // An ad article opens only for article types 0 and 4. getActivityIntentAd returns null for
        // the rest.
        if (isHasAdArticalContent) {
            Log.i(TAG_LOG, TAG_LOG + "-isHasAdArticalContent-" + this.isHasAdArticalContent);
            Intent intentAd = this.getActivityIntentAd();
            if (intentAd != null) {
                isHasAdArticalContent = false;
                startActivity(intentAd);
            }
        }
        // 获取用户点赞列表
        String dianZanSign = mCache.getAsString(ACache.DIANZANSIGN);
        if (dianZanSign == null) {
            new InitPresenterImpl().getDianzanList();
        }

    }

    // 积分申请的回调
    @Override
    public void applCallBack(String type, HttpResult httpResult) {
        // Only a code 100 answer shows the server message and stores the day key that initView
        // checks. Any other code leaves the key absent, so the next initView asks again.
        if (httpResult.getCode() == 100) {
            String starSiteIdDay = DateUtils.transLongToString(System.currentTimeMillis(), "yyyy-MM-dd");
            ToastUtils.showLong(this, httpResult.getMessage());
            mCache.put("start_siteID_" + starSiteIdDay + ReaderApplication.getInstace().getAccountInfo().getMember().getUserName(), "1");
        }
    }

    /**
     * 返回键:编辑状态下关闭编辑,否则按两次退到后台
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is handled; key repeats and other keys go to the
        // default handling. Back is consumed in both branches, so the activity is not finished
        // here.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (isEdit) {
                // Posts the plain string "close" and clears isEdit at once, without waiting for an
                // EditEven to report the change.
                EventBus.getDefault().post("close");
                isEdit = false;
            } else {
                callBackOnKeyDown();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    public void callBackOnKeyDown() {
        // Each first press starts a new Timer whose task resets isExit on the timer's thread after
        // 2000 ms. Example: presses 1.5 s apart send the task to the back. Presses 2.5 s apart
        // show the toast twice.
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            // Sends the whole task to the back instead of finishing, so the activity and its
            // fragments stay alive.
            moveTaskToBack(true);
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return "首页";
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Subscribe
    public void refreshDrawerLayout(MessageEvent.DrawerLayoutEvent event) {
    }

    public void onClick(View v) {
        Intent intent = new Intent();
        // The list id falls through to the same customized-screen branch as the more button.
        switch (v.getId()) {
            case R.id.xz_home_search_more:
            case R.id.xz_home_search_list:
                showDSearchLayout(false);
                intent.setClass(this, CustomizedActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.xz_home_search_search:
                showDSearchLayout(false);
                intent.setClass(this, SearchNewsActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.layout_error:
                // A click on the error layout requests the columns again with the same arguments
                // as before.
                loadAllColumns();
                ToastUtils.showLong(this, "aaa");
                break;
        }
    }

    public interface HomeColumnCallBack {
        void callBack(int columnTypeIndex);
    }

    /**
     * Picks the target screen from the numeric push type: 4 opens the link web view with the link
     * URL, 1 the image view, 3 the special page with the link URL as node id, 6 the live detail
     * built from link id and url, and any other number the news detail. Every bundle carries
     * isFromGeTui. Example: type "1" with id "57" gives ImageViewActivity with news_id 57 and
     * zeroes for column_id and countPraise.
     */
    private Intent getActivityIntentFromType() {
        Intent localIntent = null;
        Bundle localBundle = new Bundle();
        localBundle.putBoolean("isFromGeTui", isFromGeTui);
        if ((fromPushId != null) && (this.fromPushId != "")) {
            try {
                // The type string is parsed again in each branch test. A null or non-numeric type
                // throws on the first test and leaves the intent null.
                if (Integer.valueOf(fromPushType) == 4) {
                    localIntent = new Intent(this,
                            LinkWebViewActivity.class);
                    localBundle.putInt("theNewsID",
                            Integer.valueOf(this.fromPushId));
                    localBundle.putString("URL", this.fromPushLinkURl);
                } else if (Integer.valueOf(fromPushType) == 1) { //组图
                    localIntent = new Intent(this,
                            ImageViewActivity.class);
                    localBundle.putInt("news_id",
                            Integer.valueOf(this.fromPushId));
                    localBundle.putInt("column_id", 0);
                    localBundle.putInt("countPraise", 0);
                } else if (Integer.valueOf(fromPushType) == 3) { //专题
                    localIntent = new Intent(this,
                            XHSpecialActivity.class);
                    localBundle.putString("specialnodeid", fromPushLinkURl + "");
                    localBundle.putInt("newsid",
                            Integer.valueOf(this.fromPushId));
                } else if (Integer.valueOf(fromPushType) == 6) { //直播H5
                    localIntent = new Intent(this,
                            LivingListItemDetailActivity.class);
                    SeeLiving seeLiving = new SeeLiving();
                    seeLiving.fileId = fromLinkId;
                    seeLiving.url = fromPushUrl;
                    localBundle.putSerializable("seeLiving", seeLiving);
                    localBundle.putInt("newsid",
                            Integer.valueOf(this.fromPushId));
                } else {
                    localIntent = new Intent(this,
                            NewsDetailService.NewsDetailActivity.class);
                    localBundle.putInt("countPraise", 0);
                    localBundle.putInt("news_id",
                            Integer.valueOf(this.fromPushId));
                    localBundle.putInt("column_id", 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Extras are attached only when an intent was built.
            if (localIntent != null) {
                localIntent.putExtras(localBundle);
            }
        }
        return localIntent;
    }

    /**
     * Needs adArticalContent, which getBundleExtras sets only when the ad flag is true. Type 0
     * uses the news-detail keys theNewsID, theTitle and contentUrl. Type 4 uses fileId, title, URL
     * and shareUrl, with both URLs set to the content URL.
     */
    private Intent getActivityIntentAd() {
        Intent localIntent = new Intent();
        Bundle localBundle = new Bundle();
        int adArticleType = adArticalContent.getArticleType();
        if (adArticleType == 0) {
            Log.i(TAG_LOG, TAG_LOG + "-isHasAdArticalContent-0");
            localBundle.putBoolean("isHasAdArticalContent", isHasAdArticalContent);
            localBundle.putInt("theNewsID", adArticalContent.getFileId());
            localBundle.putString("theTitle", adArticalContent.getTitle());
            localBundle.putString("contentUrl", adArticalContent.getContentUrl());
            localBundle.putSerializable("adArticalContent", adArticalContent);
            localIntent.putExtras(localBundle);
            localIntent.setClass(this, NewsDetailService.NewsDetailActivity.class);
        } else if (adArticleType == 4) {
            Log.i(TAG_LOG, TAG_LOG + "-isHasAdArticalContent-1");
            localBundle.putBoolean("isHasAdArticalContent", isHasAdArticalContent);
            localBundle.putInt("fileId", adArticalContent.getFileId());
            localBundle.putString("title", adArticalContent.getTitle());
            localBundle.putString("URL", adArticalContent.getContentUrl());
            localBundle.putString("shareUrl", adArticalContent.getContentUrl());
            localBundle.putSerializable("adArticalContent", adArticalContent);
            localIntent.putExtras(localBundle);
            localIntent.setClass(this, LinkWebViewActivity.class);
        }
        // No component is set for types other than 0 and 4, so null is returned and initData opens
        // nothing.
        return localIntent.getComponent() != null ? localIntent : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy. Sticky subscribers here get the last posted
        // sticky events at registration.
        EventBus.getDefault().register(this);
        presenter = new HomePresenterImlp(this);
        presenter.getNoticeRedDot();
        // Listens for connectivity-change broadcasts until onDestroy unregisters it.
        myNetReceiver = new ConnectionChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(myNetReceiver, filter);

        ShelvesDataManager.detectAndCreateBookTable(this);
        retrieveLastPlayMode();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Log.i("xxxxxxxxxxxxxxxxxxxxx", extras.toString());
            // A push on launch needs both a "type" and a "data" extra. Its handling runs before
            // the login below.
            Object goTo = extras.get("type");
            // A push extra must carry "data" as JSON with "target" and "type". Extras without
            // "data" are not handled here.
            if (goTo != null && extras.get("data") != null) { //消息推送的处理
                Log.i("xxxxxxxxxxxxxxxxxxxxx", extras.toString());
                handlePush(extras.get("data").toString());
                // The "type" key is removed from the bundle once the push is handled.
                extras.remove("type");
            }
        }
        //登录处理
        SharedPreferences sharedPreferences = getSharedPreferences("rmpass", Context.MODE_PRIVATE);
        LoginPresenterImpl presenter = new LoginPresenterImpl();
        // The login reads its stored values from the "rmpass" preference file.
        presenter.login(this, sharedPreferences);
        // Both requests are started from a background thread. A failure before they are built ends
        // the thread through the catch at the bottom.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Account info = ReaderApplication.getInstace().getAccountInfo();
                    String userId = "";
                    if (info != null) {
                        userId = ReaderApplication.getInstace().getAccountInfo().getMember().getUserId();
                    }
                    // Push tags are synced only for a logged-in account. userId stays empty
                    // otherwise, and the red-dot request below is still sent with it.
                    if (info != null) {
                        userId = ReaderApplication.getInstace().getAccountInfo().getMember().getUserId();
                        String registrationID = JPushInterface.getRegistrationID(ReaderApplication.getInstace());
                        OkHttpUtils.post()
                                .url(UrlConstant.BASE_URL + "/publishplatform/api/userdata/getUserTags")
                                .addParams("userId", userId)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Loger.i("error", e.toString());
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            String data = ResultUtil.getData(response);
                                            HashMap<String, String> map = GsonUtils.string2HashMap(data);
                                            if (map != null) {
                                                TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                                                tagAliasBean.isAliasAction = false;
                                                Set<String> set = new HashSet<>();
                                                String tags = map.get("tags");
                                                // The comma-separated tags become a set; for example
                                                // "a,b" gives {a, b}. The set is sent with action 2
                                                // under a sequence number taken by incrementing the
                                                // shared counter first.
                                                set = new HashSet<>(Arrays.asList(tags.split(",")));
                                                tagAliasBean.tags = set;
                                                tagAliasBean.action = 2;
                                                TagAliasOperatorHelper.sequence++;
                                                TagAliasOperatorHelper.getInstance().handleAction(mContext, TagAliasOperatorHelper.sequence, tagAliasBean);

                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }


                    // fromDate is empty until a red-dot answer has been stored. Each success
                    // caches the data under "reddotkey" and the current date as the next fromDate,
                    // so later requests start from the last successful fetch.
                    String fromDate = "";

                    if (mCache.getAsString("reddotfromDate")!=null){
                        fromDate = mCache.getAsString("reddotfromDate");
                    }
                    OkHttpUtils.post()
                            .url(UrlConstant.BASE_URL + "/publishplatform/api/userdata/userReddot")
                            .addParams("userId", userId)
                            .addParams("fromDate", fromDate)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Loger.i("error", e.toString());
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        String data = ResultUtil.getData(response);
                                        mCache.put("reddotkey", data);
                                        mCache.put("reddotfromDate", DateUtils.DateToString2(new Date()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                } catch (Exception e) {
                    return;
                }
            }
        }).start();


    }

    private void loadData() {
        // Requests UrlConstant.FIRST_TAGS and only logs the answer or the error.
        OkHttpUtils.get().url(UrlConstant.FIRST_TAGS)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("我的话题", response);
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in onCreate. myNetReceiver is set to null so a repeated
        // call skips the unregister.
        EventBus.getDefault().unregister(this);
        if (myNetReceiver != null) {
            unregisterReceiver(myNetReceiver);
            myNetReceiver = null;
        }
        unbindPlaybackService();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls, including the one in handlePush, see this
        // intent's extras.
        setIntent(intent);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Log.i("xxxxxxxxxxxxxxxxxxxxx", extras.toString());
            // A "goto" extra takes precedence over a push. "openMain" closes the overlay and
            // selects tab 1, the same tab the first load opens.
            Object goTo = extras.get("goto");
            if (goTo != null) {
                if (goTo.equals("openMain")) {
                    showDSearchLayout(false);
                    selectedBottomColumnIndex = 1;
                    switchFragment(selectedBottomColumnIndex);
                    bottomAdapter.setSelectedItem(selectedBottomColumnIndex);
                    bottomAdapter.notifyDataSetChanged();
                }
            } else {
                // Without "goto", a "type" extra marks a push and its "data" is routed through
                // handlePush as in onCreate.
                Object type = extras.get("type");
                if (type != null) { //消息推送的处理
                    Log.i("xxxxxxxxxxxxxxxxxxxxx", extras.toString());
                    handlePush(extras.get("data").toString());
                    extras.remove("type");
                }
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The announcement data in readApp is cleared on every resume.
        readApp.marqueenData = null;//清掉自定义中的公告数据
        // Binds on every resume. The connection then posts the playing song's status once the
        // service is connected.
        bindPlaybackService();
    }

    /**
     * 获取用户登录信息
     */
    private void setLoginInfo() {
        // The cached account JSON is kept per site under "login_siteID_" plus the site id, the
        // same key logoutThirdAccount removes.
        String account_str = mCache.getAsString("login_siteID_" + ReaderApplication.siteid);
        Log.i(TAG_LOG, TAG_LOG + "-setLoginInfo-account_str-" + account_str);
        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
            // An account counts as logged in only with a non-empty code and a member. A
            // third-party login also sets isLoginOthers.
            if (account != null && !account.getCode().equals("")) {
                if (account.getMember() != null) {
                    ReaderApplication.isLogins = true;
                    if (account.getIsThirdPartyLogin()) {
                        readApp.isLoginOthers = true;
                    }
                    // Posted sticky, so subscribers registered later, such as refreshLoginInfo,
                    // still receive it.
                    EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(account));
                }
            }
        }
    }

    /**
     * Being sticky, this also runs at registration with the last login event posted before.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(MessageEvent.LoginInfoMessageEvent event) {
        if (event.account != null) {
            ReaderApplication.isLogins = true;
            Log.i(TAG_LOG, TAG_LOG + "-refreshLoginInfo-" + event.account.getMember().getUserName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EditEven(EditEven event) {
        // The back key reads this flag to decide between ending edit mode and the exit count.
        isEdit = event.isEdit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TimerEventBus(TimerEven event) {
        // The timer event pauses playback only while the service is bound.
        if (mPlaybackService != null) {
            mPlaybackService.pause();
        }
    }

    @Subscribe
    public void refreshRedDoc(MessageEvent.RedDocRefreashMessageEvent event) {
        bottomAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void download(MessageEvent.StartDownloadEvnent evnet) {
        startDownload();
    }

    /**
     * Being sticky, this also runs at registration if a logout event was posted earlier.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(MessageEvent.LoginOutInfoMessageEvent event) {
        ReaderApplication.isLogins = false;
    }

    public void logoutThirdAccount() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content("是否退出第三方账号登录")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Confirming clears the third-party flag, removes the cached account and
                        // posts the sticky logout event that loginout handles.
                        readApp.isLoginOthers = false;
                        mCache.remove("login_siteID_" + ReaderApplication.siteid);
                        EventBus.getDefault().postSticky(new MessageEvent.LoginOutInfoMessageEvent("LoginOut"));
                    }
                })
                .show();
    }

    /**
     * 加载后台栏目
     */
    public void loadAllColumns() {
        // The site id, parent id and version are sent as strings; parentColumnId and oldVersion
        // are 0 here.
        WelcomeService.getInstance().loadAllColumns(ReaderApplication.siteid + "", parentColumnId + "", oldVersion + "", new CallBackListener<String>() {
            @Override
            public void onSuccess(String result) {
                // Any result without columns, and any failure, hides the container and shows the
                // error layout; clicking that layout retries, and columns bring the container back.
                if (!StringUtils.isBlank(result) && result != null && result.length() > 0) {
                    Loger.i("下载所有栏目=====", result);
                    String resultData = ResultUtil.getData(result);
                    // Any result that is not blank is unwrapped by ResultUtil and parsed into
                    // ColumnsResponse.
                    ColumnsResponse gsonBean = GsonUtils.string2Object(resultData, ColumnsResponse.class);
                    if (gsonBean != null && gsonBean.columns != null && gsonBean.columns.size() > 0) {
                        layoutError.setVisibility(View.GONE);
                        layoutContainer.setVisibility(View.VISIBLE);
                        ArrayList<Column> columns = gsonBean.columns;
                        // initMainColumns has to run before the grid update, because it refills
                        // readApp.columns and resizes columnFragments, which switchFragment
                        // indexes.
                        initMainColumns(columns);
                        if (readApp.columns != null && readApp.columns.size() > 0) {
                            // Example: five main columns give a five-column single-row grid. One
                            // column opens tab 0 and hides the grid.
                            bottomGridView.setNumColumns(readApp.columns.size());
                            bottomAdapter.notifyDataSetChanged();
                            // Opens tab 1 after the load, matching the highlight set in initView,
                            // or tab 0 when there is only one column.
                            switchFragment(readApp.columns.size() > 1 ? 1 : 0);
                            if (readApp.columns.size() == 1) {
                                bottomGridView.setVisibility(View.GONE);
                            }
                        }
                        // leftTopColumn is posted on the bus only when its style index is 218.
                        if (readApp.leftTopColumn != null && readApp.leftTopColumn.getColumnStyleIndex() == 218) {
                            EventBus.getDefault().post(readApp.leftTopColumn);
                        }
                    } else {
                        layoutContainer.setVisibility(View.GONE);
                        layoutError.setVisibility(View.VISIBLE);
                    }
                } else {
                    layoutContainer.setVisibility(View.GONE);
                    layoutError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String result) {
                layoutContainer.setVisibility(View.GONE);
                layoutError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStart() {
            }
        });
    }

    private void initMainColumns(ArrayList<Column> columns) {
        // Clears the shared list first, so only this response's main columns remain.
        readApp.columns.clear();
        if (columns != null && columns.size() > 0) {
            // subColumnId comes from the first returned column, whatever its type index.
            readApp.subColumnId = String.valueOf(columns.get(0).getColumnId());
        }
        for (Column column : columns) {
            // Type 4003 columns are appended in response order. Only the first 4004 and 4005
            // columns are kept, because later ones find the field already set. These two fields
            // are not reset here, so a reload keeps the earlier ones.
            if (column.getColumnTypeIndex() == 4003) { //主栏目
                readApp.columns.add(column);

            } else if (column.getColumnTypeIndex() == 4004) { //左上栏目

                if (readApp.leftTopColumn == null) {
                    readApp.leftTopColumn = column;
                }

            } else if (column.getColumnTypeIndex() == 4005) {  //右上栏目
                if (readApp.rightTopColumn == null) {
                    readApp.rightTopColumn = column;
                }
            }


        }
        // Sized after filtering, so each slot matches a main column at the same index.
        columnFragments = new Fragment[readApp.columns.size()];
    }


    private void startDownload() {
        AlertDialog.Builder ad = new AlertDialog.Builder(mContext);
        downloadProgress = new NumberProgressBar(mContext, null);
        // 30 dp of padding on the left, top and right; the bottom has none.
        downloadProgress.setPadding(VertifyUtils.dip2px(mContext, 30), VertifyUtils.dip2px(mContext, 30), VertifyUtils.dip2px(mContext, 30), 0);
        // Downloads ReaderApplication.newsColumns. Success and failure each show a toast and
        // dismiss the dialog if it exists.
        downloadUtil = new OfflineDownloadUtil(mContext, downloadProgress, ad, ReaderApplication.newsColumns, new CallBackListener<Object>() {

            @Override
            public void onStart() {


            }

            @Override
            public void onSuccess(Object result) {

                ToastUtils.showShort(mContext, "下载完成");
                if (downloadDialog != null) {
                    try {
                        downloadDialog.dismiss();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }


            }

            @Override
            public void onFail(Object result) {
                ToastUtils.showShort(mContext, "下载失败");
                if (downloadDialog != null) {
                    try {
                        downloadDialog.dismiss();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }

            }
        });
        // The download starts before the dialog is created; the callbacks check downloadDialog for
        // null.
        downloadUtil.downloadNext();
        ad.setTitle("下载中");
        // The dialog cannot be dismissed by back or an outside tap, so Cancel is the way out.
        ad.setCancelable(false);
        ad.setView(downloadProgress);
        ad.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel stops the download and drops the util before closing the dialog.
                downloadUtil.cancle();
                downloadUtil = null;
                dialog.dismiss();
            }
        });
        downloadDialog = ad.create();
        downloadDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshType(TypeMessageEvent event) {
        // Only type 2 redraws the grid. The null check covers events that arrive before initView
        // has built the adapter.
        if (event.type == 2) {
            if (bottomAdapter == null) {
                return;
            }
            bottomAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void switchSearchLayout(MessageEvent.SearchLayoutEvent event) {
        showDSearchLayout(event.open);
    }

    public void showDSearchLayout(boolean open) {
        if (open) {
            // Opening waits for the hot-topic request. Closing hides the overlay at once.
            SearchService.getInstance().searchHotTopics(new CallBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) {
                    if (!StringUtils.isBlank(result)) {
                        // The answer must be a JSON object whose "list" holds string maps.
                        Type type = new TypeToken<HashMap<String, ArrayList<HashMap<String, String>>>>() {
                        }.getType();
                        HashMap<String, ArrayList<HashMap<String, String>>> maps = GsonUtils.getGsonInstance().fromJson(result, type);
                        ArrayList<HashMap<String, String>> list = maps.get("list");
                        // Each entry gets a 1-based "sno" string in list order; three topics get
                        // "1", "2" and "3".
                        int i = 1;
                        for (HashMap<String, String> map : list) {
                            map.put("sno", i + "");
                            i++;
                        }
                        XzHomeSearchListViewAdapter adapter = new XzHomeSearchListViewAdapter(HomeActivity.this, (ArrayList) list);
                        xz_home_search_list.setAdapter(adapter);
                    }
                    // The overlay is shown after any success, even a blank one, with whatever
                    // adapter the list already has. A failure leaves it as it was.
                    ll_search_list.setVisibility(View.VISIBLE);

                }

                @Override
                public void onFail(String result) {

                }
            });
        } else {
            ll_search_list.setVisibility(View.GONE);
        }

    }


    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // The binder is cast to PlaybackService.LocalBinder, so the service must run in this
            // process.
            mPlaybackService = ((PlaybackService.LocalBinder) service).getService();
            // Status is posted only when a song is loaded. The event carries its id and whether it
            // is playing.
            Song song = mPlaybackService.getPlayingSong();
            if (song != null) {
                PlayStatusEven songEvent = new PlayStatusEven();
                songEvent.setSongId(song.getId());
                songEvent.setPlay(mPlaybackService.isPlaying());
                EventBus.getDefault().post(songEvent);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mPlaybackService = null;
        }

    };

    public void bindPlaybackService() {
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bindService(new Intent(this, PlaybackService.class), mConnection,
                Context.BIND_AUTO_CREATE);
    }

    /**
     * 恢复上次播放模式
     */
    public void retrieveLastPlayMode() {
        PreferenceManager.lastPlayMode(mContext);
    }

    public void unbindPlaybackService() {
        unbindService(mConnection);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results without data are ignored. SysPhotoUntils decides from the codes and calls
        // startUpload with the picked file.
        if (data != null) {
            SysPhotoUntils.getPhotoUri(requestCode, resultCode, data, this, new SysPhotoUntils.upLoadImg() {
                @Override
                public void startUpload(File file) {
                    // 上传选中的头像
                    updateImg(file);
                }
            });
        }
    }

    private void updateImg(File file) {
        // The user name comes from preferences and defaults to an empty string.
        String userName = (String) MySharePreferencesUtils.getParam(this, "userName", "");
        MediaType MEDIA_TYPE_FORM_DATA = MediaType.parse("application/x-www-form-urlencoded;charset=utf-8");
        RequestBody fileBody = RequestBody.create(MEDIA_TYPE_FORM_DATA, file);
        // Multipart form with the file in the "uploadFile" part and the user name as a text field.
        RequestBody stringBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uploadFile", "uploadFile", fileBody)
                .addFormDataPart("userName", userName)
                .build();
        Request request = new Request.Builder()
                .url(UrlConstant.MY_UPDATE_IMG)
                .post(stringBody)
                .build();
        try {
            // execute() blocks until the server answers.
            Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute();
            if (response.isSuccessful()) {

                String json = response.body().string();


                if (EmptyUtils.isEmpty(json)) {
                    ToastUtils.showLong(this, "上传失败");
                } else {
                    Gson gson = new Gson();
                    HttpResult httpResult = gson.fromJson(json, HttpResult.class);
                    // The body is parsed twice: first as HttpResult for the code, then, for code
                    // 0, as UpdataResultBean. The success toast needs a non-empty avatar.
                    if (httpResult.getCode() == 0) {
                        UpdataResultBean updataResultBean = gson.fromJson(json, UpdataResultBean.class);
                        if (!updataResultBean.getData().getAvatar().isEmpty()) {
                            ToastUtils.showLong(this, "上传成功");
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Network and parse exceptions both end here with the failure toast. An unsuccessful
            // HTTP status shows no toast.
            ToastUtils.showLong(this, "上传失败");
        }
    }

    @Override
    public boolean flingToRight(float velocityX, float velocityY) {
        return false;
    }

    /**
     * targetData must be a JSON object with "target" and a numeric "type". A primitive target is
     * passed on as its plain value, any other target as its JSON text.
     */
    public void handlePush(String targetData) {
        JsonParser parser = new JsonParser();
        JsonObject json = parser.parse(targetData).getAsJsonObject();
        // Example: {"target":"123","type":2} gives "123", and {"target":{"id":1},"type":5} gives
        // {"id":1} as text.
        String des = json.get("target").isJsonPrimitive() ? json.get("target").getAsString() : json.get("target").toString();
        int type = json.get("type").getAsInt();
        // Passes the current intent's extras, so onNewIntent must call setIntent first for these
        // to be the new push's.
        IntentUtil.pushHandle(getIntent().getExtras(), type, this, des, "好的");
    }


    /**
     * 显示插屏广告
     */
    private void showInterstitial() {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(MessageEvent.ListViewToTopMessageEvent event) {
    }
}
