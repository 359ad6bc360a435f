/*
 * Renders the member-center "me" screen and routes every tap on it. It reads the login flag from
 * shared preferences and the account held by ReaderApplication, then fills the profile header, VIP
 * and card status, daily sign-in label and reading stats. setUserInfo is the central refresh. It
 * runs when the view is created, after refresh() re-fetches the account, and from several sticky
 * EventBus events, and it normally ends by calling refreshMsg to update the unread red dot. Taps
 * go to the login screen unless the user is logged in. Avatar changes run through a photo dialog,
 * runtime permissions, onActivityResult and an upload. EventBus is registered in onResume and
 * unregistered in onDestroy.
 */
package com.talvonix.product.memberCenter.mefragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.utils.HttpUtils;
import com.mob.MobSDK;
import com.mob.pushsdk.MobPush;
import com.trs.ta.proguard.utils.Logger;
import com.talvonix.compass.sdk.SensorsDataAPI;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.activity.IderActivity;
import com.talvonix.product.activity.LeadReaderH5Activity;
import com.talvonix.product.activity.MessageActivity;
import com.talvonix.product.activity.MyBookListActivity;
import com.talvonix.product.activity.MyCollectionMainActivity;
import com.talvonix.product.activity.MyNoteActivity;
import com.talvonix.product.activity.MyProductH5Activity;
import com.talvonix.product.activity.MyTagActivity;
import com.talvonix.product.activity.MyTopicListH5Activity;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.base.ui.BaseFragment;
import com.talvonix.product.bean.HttpResult;
import com.talvonix.product.bean.IntentBean;
import com.talvonix.product.bean.UpdataResultBean;
import com.talvonix.product.bean.UserInfoBean;
import com.talvonix.product.common.FileUtils;
import com.talvonix.product.common.ReaderHelper;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.core.network.service.BaseService;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.home.model.UpdateVersionService;
import com.talvonix.product.home.presenter.UpdateVersionPresenterImpl;
import com.talvonix.product.memberCenter.adapter.ViewPagerAdatper;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.memberCenter.model.SettingMessageEvent;
import com.talvonix.product.memberCenter.presenter.PersonnalInfoPrensenterImpl;
import com.talvonix.product.memberCenter.presenter.ScoreCallback;
import com.talvonix.product.memberCenter.presenter.ScorePresenterImpl;
import com.talvonix.product.memberCenter.ui.AppScoreActivity;
import com.talvonix.product.memberCenter.ui.BindCardCodeActivity;
import com.talvonix.product.memberCenter.ui.BindPhoneActivity2;
import com.talvonix.product.memberCenter.ui.BookCommentActivity;
import com.talvonix.product.memberCenter.ui.EditPasswoedActivity;
import com.talvonix.product.memberCenter.ui.GuideActivity;
import com.talvonix.product.memberCenter.ui.LoginActivity;
import com.talvonix.product.memberCenter.ui.MyReaderActivity;
import com.talvonix.product.memberCenter.ui.MyScoreActivity;
import com.talvonix.product.memberCenter.ui.UserInfoActivity;
import com.talvonix.product.newsdetail.H5Activity;
import com.talvonix.product.social.activity.ActivityFriendList;
import com.talvonix.product.util.AESOperator;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.CompassUtil;
import com.talvonix.product.util.DateUtils;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.IntentUtil;
import com.talvonix.product.util.Loger;
import com.talvonix.product.util.MD5Util;
import com.talvonix.product.util.ResultUtil;
import com.talvonix.product.util.SysPhotoUntils2;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.view.CustomAgreeDialog;
import com.talvonix.product.view.CustomDialog;
import com.talvonix.product.view.NewUIRoundImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.siegmann.epublib.util.StringUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MeFragmentNew2 extends BaseFragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks, ScoreCallback {


    /**
     * The two page-indicator dots under the ViewPager. onPageSelected swaps their backgrounds so
     * that only the dot of the current page uses the highlighted drawable.
     */
    @BindView(R.id.iv_light_dots1)
    ImageView dotImageView01;
    @BindView(R.id.iv_light_dots2)
    ImageView dotImageView02;
    @BindView(R.id.myreaderbtn)
    ViewPager myreaderbtn;
    /**
     * The text of this label also stores the sign-in state. onClick compares it with "已签到" to
     * decide whether a sign-in request is still allowed, and setSignState and setUserInfo write
     * it.
     */
    @BindView(R.id.qidaotxt)
    TextView qidaotxt;
    @BindView(R.id.vip)
    TextView vipText;
    @BindView(R.id.vip2)
    TextView vip2;
    @BindView(R.id.vip3)
    TextView vip3;

    @BindView(R.id.vipdesc)
    TextView vipdesc;
    @BindView(R.id.cardNo2)
    TextView cardNo2;
    /**
     * onClick reads the text of this label to choose where the bindcard tap goes. setUserInfo sets
     * it to "激活阅读卡" when the member has a card code or a valid date.
     */
    @BindView(R.id.bindcard)
    TextView bindCard;
    @BindView(R.id.tv_nick)
    TextView tv_nick;

    @BindView(R.id.user_level)
    TextView userLevel;

    @BindView(R.id.readBook)
    TextView txtReadBook;

    @BindView(R.id.departmentRank)
    TextView txtDepartmentRank;

    @BindView(R.id.score)
    TextView txtScore;

    @BindView(R.id.readTime)
    TextView txtReadTime;

    @BindView(R.id.txtSetting)
    ImageView txtSetting;

    @BindView(R.id.uer_pic)
    NewUIRoundImageView uer_pic;

    @BindView(R.id.ln_myreader)
    RelativeLayout ln_myreader;

    @BindView(R.id.ln_message)
    RelativeLayout ln_message;

    @BindView(R.id.ln_leadreader)
    LinearLayout ln_leadreader;

    @BindView(R.id.ln_ider)
    LinearLayout ln_ider;

    @BindView(R.id.ln_qindao)
    LinearLayout ln_qindao;

    @BindView(R.id.ln_rank)
    LinearLayout ln_rank;

    @BindView(R.id.ln_setting)
    LinearLayout ln_setting;

    @BindView(R.id.ln_shiyong)
    LinearLayout ln_shiyong;

    @BindView(R.id.ln_book_friend)
    LinearLayout ln_book_friend;

    /**
     * Red unread-message dot. Its visibility is always recomputed through ColumnUtils.isDisplayRed
     * over the counters stored in mCache.
     */
    @BindView(R.id.left_item_reddoc)
    ImageView leftItemReddoc;

    private ArrayList<View> mViewList;
    /**
     * Self reference assigned in onCreateView. Code inside anonymous listeners and callbacks uses
     * it to pass the fragment to SysPhotoUntils2, because `this` there would be the listener.
     */
    private MeFragmentNew2 meFragment;
    /**
     * Created with the application context when the fragment is constructed, so it can be used
     * before the fragment is attached. It holds the daily sign-in flags, the message counters, the
     * cached account JSON and the message date.
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    /**
     * Copy of the "isLogin" preference, refreshed on each setUserInfo call. Every click gate also
     * requires getAccountInfo() to be non-null, so a stale true flag alone never opens a member
     * screen.
     */
    private boolean isLgon = false;
    private Account account;
    private String userNick;
    private String avatar;
    private boolean isFirst = true;
    private Uri imgUri;
    private PersonnalInfoPrensenterImpl personnalInfoPrensenter = null;
    /**
     * Created in the upload's onStart and cleared by hideLoading. A later upload creates a new
     * dialog.
     */
    private ProgressDialog vProgressDialog;
    /**
     * Built once on first use and then reused. Each version check resets its title, message and
     * button before create().show().
     */
    CustomDialog.Builder versionDialog;
    private AlertDialog alertDialog;
    private AppSettingsDialog.Builder appSettingsDialog;

    /**
     * Request code that links requestPermissions in checkPerm to the check in
     * onPermissionsGranted. Any other request code is ignored there.
     */
    private static final int RC_CAMERA_AND_LOCATION = 100;

    /**
     * All three permissions must be granted before the camera is opened. checkPerm,
     * onPermissionsGranted and onActivityResult each test the full set, not single entries.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * @param bundle
     * @return A new instance of fragment MeFragmentNew2.
     */
    public static MeFragmentNew2 newInstance(Bundle bundle) {
        MeFragmentNew2 fragment = new MeFragmentNew2();
        // setArguments keeps the bundle with the fragment, so it is still there when the framework
        // re-creates the fragment.
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Shared presenter from the application, assigned in onCreateView. The sign-in tap and
     * setSignState both call it, so they depend on onCreateView having run first.
     */
    ScorePresenterImpl scorePresenterImpl = null;
    private UpdateVersionPresenterImpl updateVersionPresenter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_me_new, container, false);
        // Binding must come before setUserInfo below, which writes to almost every bound view. It
        // also attaches the @OnClick routing to onClick.
        ButterKnife.bind(this, rootView);
        meFragment = this;
        // Created before setUserInfo because setUserInfo calls getSnsInfo on it. The call there is
        // wrapped in try/catch, so a failure there does not stop the header from filling.
        personnalInfoPrensenter = new PersonnalInfoPrensenterImpl(null);

        scorePresenterImpl = ReaderApplication.getInstace().getScorePresenterImpl();
        // Fills the header from the locally stored login state right away, without waiting for the
        // network. The later refresh() calls correct it against the server.
        setUserInfo();
        //apk版本號
        String versionName = null;
        // Any lookup failure is swallowed, and versionName then stays null.
        try {
            String pkName = getContext().getPackageName();
            versionName = getContext().getPackageManager().getPackageInfo(
                    pkName, 0).versionName;
        } catch (Exception e) {
        }

        // Builds the two pager pages. Each page is inflated without a parent and wired to its own
        // click handler before the list goes to the adapter.
        mViewList = new ArrayList<View>();
        getLayoutInflater();
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        View view01 = mInflater.inflate(R.layout.myreader_01, null);
        View view02 = mInflater.inflate(R.layout.myreader_02, null);
        initClick(view01);
        initClick2(view02);
        mViewList.add(view01);
        mViewList.add(view02);

        //初始化Adatper
        ViewPagerAdatper myAdatper = new ViewPagerAdatper(mViewList);

        myreaderbtn.setAdapter(myAdatper);

        // Only onPageSelected has a body. The other two callbacks exist because the listener
        // interface requires them.
        myreaderbtn.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d("talvonix", "onPageScrolled=======================================" + position);
                // Only positions 0 and 1 are handled because the adapter holds exactly two pages.
                // For example, a swipe to position 1 turns dot 2 to "regba" and dot 1 to gray.
                if (position == 0) {
                    dotImageView01.setBackground(mContext.getDrawable(R.drawable.regba));
                    dotImageView02.setBackground(mContext.getDrawable(R.drawable.background_standard_gray));
                } else if (position == 1) {
                    dotImageView01.setBackground(mContext.getDrawable(R.drawable.background_standard_gray));
                    dotImageView02.setBackground(mContext.getDrawable(R.drawable.regba));

                }
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Sets the red dot from cached counters before any network refresh. refreshMsg recomputes
        // it later with fresh data.
        if (ColumnUtils.isDisplayRed(mCache)) {
            leftItemReddoc.setVisibility(View.VISIBLE);
        } else {
            leftItemReddoc.setVisibility(View.GONE);
        }

        return rootView;
    }

    private void initClick(View v) {
        // Each tile applies its own login gate: the user must be logged in by the flag and must
        // have a non-null account. Otherwise the tap goes to LoginActivity.
        v.findViewById(R.id.my_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLgon && ReaderApplication.getInstace().getAccountInfo() != null) {
                    readyGo(MyCollectionMainActivity.class);
                } else {
                    readyGo(LoginActivity.class);
                }
            }
        });
        v.findViewById(R.id.ln_booklist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLgon && ReaderApplication.getInstace().getAccountInfo() != null) {
                    Bundle bundle = new Bundle();
                    // Book-list type 0, the same bundle the logged-in branch of onClick passes for
                    // ln_booklist.
                    bundle.putInt("type", 0);

                    readyGo(MyBookListActivity.class, bundle);

                } else {
                    readyGo(LoginActivity.class);
                }
            }
        });
        v.findViewById(R.id.ln_note).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLgon && ReaderApplication.getInstace().getAccountInfo() != null) {
                    readyGo(MyNoteActivity.class);
                } else {
                    readyGo(LoginActivity.class);
                }
            }
        });
        v.findViewById(R.id.ln_shuping).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLgon && ReaderApplication.getInstace().getAccountInfo() != null) {
                    readyGo(BookCommentActivity.class);
                } else {
                    readyGo(LoginActivity.class);
                }
            }
        });
    }

    private void initClick2(View v) {
        // Second-page tile, gated the same way as the tiles in initClick.
        v.findViewById(R.id.ln_tag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLgon && ReaderApplication.getInstace().getAccountInfo() != null) {
                    readyGo(MyTagActivity.class);
                } else {
                    readyGo(LoginActivity.class);
                }
            }
        });
    }


    /**
     * ButterKnife wires this method only to the ids listed here. A view reaches its case in the
     * switches below only if its id is also in this list.
     */
    @Override
    @OnClick({R.id.ln_myreader, R.id.ln_leadreader, R.id.ln_setting, R.id.ln_rank, R.id.ln_book_friend, R.id.ln_qindao,
            R.id.ln_message, R.id.ln_ider, R.id.ln_shiyong, R.id.ln_huati, R.id.uer_pic, R.id.ln_version,
            R.id.bindcard, R.id.lbxieyi, R.id.ln_activity})
    public void onClick(View view) {
        // 最好是直接判断是不是快速点击,因为，连续点击，你点击个3秒钟，则会响应3次
        if (ColumnUtils.isFastClick()) {
            return;
        }

        // Logged-out branch. Every listed id falls through to LoginActivity except ln_version,
        // which shows the version dialog without needing an account.
        if (!isLgon || ReaderApplication.getInstace().getAccountInfo() == null) {
            switch (view.getId()) {
                case R.id.my_collection:
                case R.id.ln_booklist:
                case R.id.ln_note:
                case R.id.bindcard:
                case R.id.ln_ider:
                case R.id.ln_leadreader:
                case R.id.ln_activity:
                case R.id.ln_myreader:
                case R.id.ln_message:
                case R.id.ln_qindao:
                case R.id.ln_rank:
                case R.id.ln_setting:
                case R.id.ln_shiyong:
                case R.id.ln_top:
                case R.id.ln_huati:
                case R.id.lbxieyi:
                case R.id.ln_tag:
                case R.id.ln_shuping:
                case R.id.ln_book_friend:

                case R.id.uer_pic: {
                    readyGo(LoginActivity.class);
                }
                break;

                // The version check uses only package, channel and device data, so it works in
                // both branches.
                case R.id.ln_version: {
                    showActiveAndPayDialog();
                }
                break;
            }


        } else {
            // Logged-in branch. getAccountInfo() was checked just above, so the getMember() chains
            // below rely on member being set.
            switch (view.getId()) {
                case R.id.uer_pic: {

                    Bundle bundle2 = new Bundle();
                    // Opens the user's own home page. The same userName fills both the userName
                    // and the displayUserName query parameters.
                    bundle2.putString("url", UrlConstant.MAIN_READER + "?userName=" + ReaderApplication.getInstace().getAccountInfo().getMember().getUserName() + "&displayUserName=" + ReaderApplication.getInstace().getAccountInfo().getMember().getUserName());
                    bundle2.putString("title", "我的主页");
                    readyGo(H5Activity.class, bundle2);
                }
                break;

                case R.id.my_collection:

                    readyGo(MyCollectionMainActivity.class);
                    break;
                case R.id.ln_booklist:
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    readyGo(MyBookListActivity.class, bundle);
                    break;
                case R.id.ln_tag:

                    readyGo(MyTagActivity.class);
                    break;
                case R.id.ln_zuopin:
                    readyGo(MyProductH5Activity.class);
                    break;
                case R.id.ln_version: {
                    showActiveAndPayDialog();
                }
                break;
                case R.id.ln_note:
                    readyGo(MyNoteActivity.class);
                    break;
                case R.id.bindcard:

                    Log.d("talvonix", "---------------------" + bindCard.getText().toString());
                    // The target depends on the label text. "请登录" goes to login and "激活阅读卡" goes
                    // to card binding. Any other text, such as the text left over from a
                    // logged-out state, does nothing.
                    if (bindCard.getText().toString().equals("请登录")) {
                        readyGo(LoginActivity.class);
                    } else if (bindCard.getText().toString().equals("激活阅读卡") || (bindCard.getText().toString()).equals("激活阅读卡")) {
                        readyGo(BindCardCodeActivity.class);
                    } else if (bindCard.getText().toString().equals("请登录")) {
                        readyGo(BindCardCodeActivity.class);
                    }

                    break;
                case R.id.lbxieyi:
                    // Shows the agreement summary dialog. Both of its buttons only dismiss it, as
                    // showCardAlert shows.
                    showCardAlert();
                    break;
                case R.id.ln_ider:
                    readyGo(IderActivity.class);
                    break;
                case R.id.ln_leadreader:
                    readyGo(LeadReaderH5Activity.class);
                    break;
                case R.id.ln_activity:


                    // Article type 50, resource id "活动" and title "userCenter" are packed into an
                    // IntentBean. IntentUtil.showResourceActivity decides which screen opens from
                    // these values.
                    IntentBean idercolumn = new IntentBean();
                    idercolumn.setArticleType(50);

                    idercolumn.setResourceId("活动");
                    idercolumn.setTitle("userCenter");
                    IntentUtil.showResourceActivity(this.getActivity(), idercolumn);
                    break;

                case R.id.ln_myreader:
                    readyGo(MyReaderActivity.class);
                    break;
                //我的消息
                case R.id.ln_message:
                    readyGo(MessageActivity.class);
                    break;
                case R.id.ln_qindao:
                    // The label is the only guard against signing in twice in one session. Once it
                    // reads "已签到", later taps only show a toast and send no request.
                    if (!qidaotxt.getText().toString().equals("已签到")) {
                        long currentTime = System.currentTimeMillis();
                        String dateStr = DateUtils.transLongToString(currentTime, "yyyy-MM-dd");
                        // Marks today as signed in the cache. The key joins "sign_siteID_", the
                        // date formatted yyyy-MM-dd and the username with no separators, so a new
                        // day yields a new key and the state resets daily.
                        mCache.put("sign_siteID_" + dateStr + ReaderApplication.getInstace().getAccountInfo().getMember().getUserName(), "1");
                        qidaotxt.setText("已签到");
                        // Requests the sign-in score for event code "e002". The result comes back
                        // to this fragment's applCallBack.
                        scorePresenterImpl.applyScore(mContext, "e002", this);
                    } else {
                        ToastUtils.showLong(mContext, "已签到");
                    }
                    break;
                case R.id.ln_rank:

                    Bundle bundle1 = new Bundle();
                    // Score page URL with the username and a fixed first page of 20 entries.
                    bundle1.putString("url", UrlConstant.MY_SCORE + "?username=" + ReaderApplication.getInstace().getAccountInfo().getMember().getUserName() + "&pageNo=1&pageSize=20");
                    bundle1.putString("title", "我的积分");
                    readyGo(MyScoreActivity.class, bundle1);
                    break;
                case R.id.ln_setting:

                    readyGo(UserInfoActivity.class);
                    break;
                case R.id.ln_clear:
                    // After confirmation this posts a SettingMessageEvent of type 1.
                    // clearCacheEvent receives it on a background thread and performs the
                    // clearing, so the click handler itself never touches the disk.
                    new MaterialDialog
                            .Builder(mContext)
                            .content("您需要清除缓存吗?")
                            .negativeText("取消")
                            .positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                            SettingMessageEvent settingMessageEvent = new SettingMessageEvent(1, "清理缓存");
                            EventBus.getDefault().post(settingMessageEvent);
                        }
                    }).show();
                    break;
                case R.id.ln_shiyong:
                    readyGo(GuideActivity.class);
                    break;
                //书评
                case R.id.ln_shuping:
                    readyGo(BookCommentActivity.class);

                    break;
                //话题
                case R.id.ln_huati:
                    readyGo(MyTopicListH5Activity.class);
                    break;

                case R.id.ln_book_friend: {
                    readyGo(ActivityFriendList.class);
                }
                break;

                // Same home-page URL and title as the uer_pic case.
                case R.id.ln_main: {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("url", UrlConstant.MAIN_READER + "?userName=" + ReaderApplication.getInstace().getAccountInfo().getMember().getUserName() + "&displayUserName=" + ReaderApplication.getInstace().getAccountInfo().getMember().getUserName());
                    bundle2.putString("title", "我的主页");
                    readyGo(H5Activity.class, bundle2);
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * Checks the latest version on the column server and shows the description in a dialog. A
     * blank result or a failure shows nothing, and a result that cannot be parsed shows a dialog
     * with an empty message.
     */
    public void showActiveAndPayDialog() {
        String url = "";

        String appKey = ReaderHelper.getAppMetaData(mContext, "UMENG_APPKEY");
        final String channel = ReaderHelper.getAppChannelName(mContext);
        final String appKey2 = mContext.getPackageName();
        try {

            final String versionName = mContext.getPackageManager().getPackageInfo(appKey2, 0).versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example of the query: columnServer +
        // "publishplatform/api/version/getLatestVersion?appKey=" + package name + "&channel=" +
        // channel name + "&man=" + device manufacturer.
        url = ReaderApplication.getInstace().columnServer + "publishplatform/api/version/getLatestVersion?" + "appKey=" + appKey2 + "&channel=" + channel + "&man=" + android.os.Build.MANUFACTURER;

        try {
            // versionName is read again inside this try, as a final local that the callback can
            // capture. If the package lookup throws, the request is never sent and the catch below
            // only logs.
            final String versionName = mContext.getPackageManager().getPackageInfo(appKey2, 0).versionName;
            UpdateVersionService.getInstance().checkUpdateVersion(url, new CallBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String vResult) {
                    // Nothing is shown for a blank response. An exception while parsing leaves
                    // appdesc as "", but the dialog still opens.
                    if (!StringUtils.isBlank(vResult)) {

                        JSONObject jsonList = null;
                        JSONObject data = null;
                        String appdesc = "";
                        try {
                            jsonList = new JSONObject(vResult);
                            data = jsonList.getJSONObject("data");


                            // Two lines: the installed version name after "当前版本：", then the
                            // server's "appdesc" text.
                            appdesc = "当前版本：" + versionName + "\n" + data.getString("appdesc");


                        } catch (Exception e) {

                            e.printStackTrace();
                        }


                        // The builder is created lazily with the hosting activity and reused for
                        // every later check.
                        if (versionDialog == null) {
                            versionDialog = new CustomDialog.Builder(getActivity());
                        }
                        versionDialog.setTitle("版本信息");


                        versionDialog.setMessage(appdesc)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });

                        // A new dialog is created from the shared builder on each success. The
                        // positive button only cancels it.
                        versionDialog.create().show();
                    }
                }

                @Override
                public void onFail(String vResult) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void showCardAlert() {
        // Both the reject and the accept button only dismiss the dialog, and neither choice is
        // stored.
        CustomAgreeDialog.Builder builder = new CustomAgreeDialog.Builder(mContext);
        builder.setTitle("《用户协议》及《隐私政策》概要").setMessage(R.string.agreemessage).setNegativeButton("拒绝",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton("同意", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }


    /**
     * Re-validates the stored login against the server. There is no request when the account is
     * null or the username is empty. An empty token clears the account and opens login. Otherwise
     * the user-info request runs, and on most paths its response ends in setUserInfo.
     */
    private void refresh() {
        account = ReaderApplication.getInstace().getAccountInfo();
        if (account != null) {

            // Assumes getMember() is non-null whenever an account exists.
            String token = account.getMember().getToken();


            if (com.talvonix.product.util.StringUtils.isEmpty(token)) {
                ColumnUtils.clearAccount(mContext);
                readyGo(LoginActivity.class);
            } else {


                if (com.talvonix.product.util.StringUtils.isEmpty(account.getMember().getUserName())) {
                } else {
                    String loginDeviec2 = ReaderApplication.getInstace().deviceId;
                    Log.d("-getAccountInfo", "isLgon=====home====deviceId=========================" + loginDeviec2);

                    // If the application has no device id yet, the one cached under "mandroidid"
                    // is restored before it is sent as loginDev below.
                    if (StringUtil.isEmpty(loginDeviec2)) {

                        if (mCache.getAsString("mandroidid") != null) {
                            ReaderApplication.getInstace().deviceId = mCache.getAsString("mandroidid");
                        }
                    }


                    // Ties analytics events to the account's user id before the network call, but
                    // only when the account carries data with a user id.
                    if (account.getData() != null && account.getData().getUserId() != null) {
                        Log.d("compass", "loginId======================" + account.getData().getUserId());
                        SensorsDataAPI.sharedInstance().identify(account.getData().getUserId());
                        SensorsDataAPI.sharedInstance().login(account.getData().getUserId());
                    }

                    // GET request with the username, the token in the Authorization header,
                    // loginComefrom "3" and the device id.
                    OkHttpUtils
                            .get()
                            .url(UrlConstant.USERINFO)
                            .addParams("userName", account.getMember().getUserName())
                            .addHeader("Authorization", token)
                            .addParams("loginComefrom", "3")
                            .addParams("loginDev", ReaderApplication.getInstace().deviceId)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Log.e("error", e.toString());

                                }

                                @Override
                                public void onResponse(String response, int id) {


                                    Log.e("登录信息", "response received");

                                    // An empty body only shows a toast. setUserInfo below still
                                    // runs with the local state.
                                    if (EmptyUtils.isEmpty(response)) {
                                        ToastUtils.showShort(mContext, "数据获取失败");
                                    } else {
                                        try {
                                            UserInfoBean userInfoBean;
                                            HttpResult httpResult = new Gson().fromJson(response, HttpResult.class);
                                            // Code 0 is treated as success. Even then, any mention
                                            // of "未授权" anywhere in the body sends the user to
                                            // login and returns before setUserInfo.
                                            if (httpResult.getCode() == 0) {
                                                if (response.contains("未授权")) {
                                                    readyGo(LoginActivity.class);
                                                    return;
                                                }

                                                userInfoBean = new Gson().fromJson(response, UserInfoBean.class);

                                                //信息对象
                                                Account account = Account.objectFromData(response);
                                                // Sets both the persisted "isLogin" flag and the
                                                // static ReaderApplication.isLogins. setUserInfo
                                                // reads the first one.
                                                MySharePreferencesUtils.setParam(mContext, "isLogin", true);

                                                ReaderApplication.getInstace();
                                                ReaderApplication.isLogins = true;
                                                if (userInfoBean.getData().getValidDate() > 0L) {

                                                    Date endTime = new Date(userInfoBean.getData().getValidDate());
                                                }


                                                if (account != null) {
                                                    // Caches the account JSON under a key per site, for
                                                    // example "login_siteID_1" when siteid is 1. The
                                                    // sticky event then makes refreshLoginInfo, and any
                                                    // other subscriber, refresh from the new account.
                                                    mCache.put("login_siteID_" + ReaderApplication.siteid, new Gson().toJson(account));
                                                    EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(account));
                                                }


                                                ColumnUtils.saveUser(mContext, userInfoBean);
                                                // When the account's isValid value is 1, the
                                                // server's message is shown in a dialog. The
                                                // button's listener adds no further action.
                                                if ((account.getData().getIsValid()).intValue() == 1) {

                                                    new com.talvonix.product.widget.AlertDialog(mContext).builder().setTitle("提示").setMsg(httpResult.getMessage()).setPositiveButton("确定", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                        }
                                                    }).show();
                                                }
                                            } else if (httpResult.getCode() == 2) {
                                                //清除登录信息
                                                Log.i("wenpuanalysissdk", "clearacount==ReaderApplication.getInstace().deviceId==========================" + ReaderApplication.getInstace().deviceId);
                                                // Code 2 clears the stored account. Other codes
                                                // leave the local login state unchanged.
                                                ColumnUtils.clearAccount(mContext);
                                            }
                                        } catch (Exception e) {
                                            // A parse error anywhere above is only logged. Control
                                            // still reaches setUserInfo.
                                            e.printStackTrace();
                                        }
                                    }

                                    // Redraws the header from whatever state the response left,
                                    // whether login data was saved, cleared or left unchanged.
                                    setUserInfo();
                                }
                            });
                }
            }
        }
    }


    /**
     * Updates the unread counters and the red dot. Without an account, only a local recompute from
     * the cache runs.
     */
    private void refreshMsg() {


        try {
            if (ReaderApplication.getInstace().getAccountInfo() != null) {
                // POSTs the username to the message-count endpoint. The response callback stores
                // the counters and redraws the dot.
                OkHttpUtils.post()
                        .url(UrlConstant.CLOUDUSERMESSAGEDATA)
                        .addParams("userName", ReaderApplication.getInstace().getAccountInfo().getMember().getUserName())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Loger.i("error", e.toString());

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    // Copies each of "msg1", "msg5" and "msg6" into the cache only
                                    // when the data object has that key. Missing keys keep their
                                    // earlier cached values.
                                    JsonObject dataObject = ResultUtil.getJSONData(response);
                                    if (dataObject.get("msg1") != null)
                                        mCache.put("msg1", dataObject.get("msg1").getAsString());
                                    if (dataObject.get("msg5") != null)
                                        mCache.put("msg5", dataObject.get("msg5").getAsString());
                                    if (dataObject.get("msg6") != null)
                                        mCache.put("msg6", dataObject.get("msg6").getAsString());

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Recomputed after the cache update so the dot matches the new
                                // counters. Any parse error is swallowed and the dot still
                                // reflects the cache.
                                if (ColumnUtils.isDisplayRed(mCache)) {
                                    leftItemReddoc.setVisibility(View.VISIBLE);
                                } else {
                                    leftItemReddoc.setVisibility(View.GONE);
                                }

                                // Sticky event, so a subscriber that registers later still gets
                                // the signal to refresh.
                                EventBus.getDefault().postSticky(new MessageEvent.RefreshBootom());
                            }
                        });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs at once with the cached counters, before the request has answered.
        if (ColumnUtils.isDisplayRed(mCache)) {
            leftItemReddoc.setVisibility(View.VISIBLE);
        } else {
            leftItemReddoc.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, so the check prevents a second
        // registration. Sticky login and bind events posted while the fragment was away are
        // delivered when it registers.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            Logger.d("EventBus注册");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering here and not in onPause means subscribers keep receiving events while the
        // fragment is paused but not destroyed.
        EventBus.getDefault().unregister(this);


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment is shown again through show/hide, and then re-validates the
        // account with the server.
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    //登录成功后刷新
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(MessageEvent.LoginInfoMessageEvent event) {
        // Sticky subscriber. A login event posted before registration is still delivered at
        // registration, and the header redraws from the new account.
        setUserInfo();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(MessageEvent.BindInfoMessageEvent event) {
        setUserInfo();
    }

    //第三方登录设置密码后刷新
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo2(MessageEvent.LoginSetPaswordMessageEvent event) {
        // After redrawing the header this opens the password editor.
        setUserInfo();

        readyGo(EditPasswoedActivity.class);
    }

    //第三方登录时补填用户信息
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void modifyPeronalInfo(MessageEvent.ModifyUserinfoMessageEvent event) {


        // Opens the user-info editor with "skip" set to "1" in its arguments.
        Bundle bundle1 = new Bundle();
        bundle1.putString("skip", "1");
        readyGo(UserInfoActivity.class, bundle1);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void clearMessage(MessageEvent.ClearMessageEvent event) {

        // Only hides the dot. It never shows it, even when the cache still reports unread
        // messages.
        if (!ColumnUtils.isDisplayRed(mCache)) {
            leftItemReddoc.setVisibility(View.GONE);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshThridLoginInfo(MessageEvent.ThirdLoginInfoMessageEvent event) {

        // Copies nickName, avatar, openId and unionid from the event's account map and adds
        // thirdPartLogin "1" for the phone-binding screen.
        Bundle bundle1 = new Bundle();
        bundle1.putString("nickName", event.account.get("nickName"));
        bundle1.putString("avatar", event.account.get("avatar"));
        bundle1.putString("openId", event.account.get("openId"));
        bundle1.putString("unionid", event.account.get("unionid"));
        bundle1.putString("thirdPartLogin", "1");
        readyGo(BindPhoneActivity2.class, bundle1);
    }

    private void setUserInfo() {
        // The preference default is false, so a missing entry counts as logged out.
        isLgon = (Boolean) MySharePreferencesUtils.getParam(getActivity(), "isLogin", false);
        account = ReaderApplication.getInstace().getAccountInfo();

        Log.d("-getAccountInfo", "isLgon==========setUserInfo========================" + isLgon);
        // Both the preference flag and a non-null account are required. Either one alone falls to
        // the logged-out reset at the end.
        if (isLgon && account != null) {

            // setSignState runs only on this path. The logged-out reset here returns early and
            // skips refreshMsg.
            try {
                // An account without member data is handled as logged out. The flag is persisted
                // as false so later calls take the else branch.
                if (ReaderApplication.getInstace().getAccountInfo().getMember() == null) {
                    Log.d("-getAccountInfo", "isLgon=====home====refresg2=========================" + isLgon);
                    MySharePreferencesUtils.setParam(getActivity(), "isLogin", false);
                    tv_nick.setText("未登录");

                    txtReadBook.setText("0本书");
                    txtScore.setText("0");
                    txtDepartmentRank.setText("0");
                    avatar = "";
                    vipText.setText("未登录 VIP会员");
                    userLevel.setText("LV0");
                    cardNo2.setText("您还没有登录/激活 ");
                    qidaotxt.setText("每日签到");
                    Glide.with(this).load(avatar).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.head).into(uer_pic);

                    return;
                } else {
                    // Only reached when member data exists. Any exception from it is swallowed and
                    // the header still fills.
                    setSignState();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //用户的昵称和头像
            userNick = (String) MySharePreferencesUtils.getParam(getActivity(), "nickName", "");
            avatar = (String) MySharePreferencesUtils.getParam(getActivity(), "avatar", "");

            if (com.talvonix.product.util.StringUtils.isEmpty(userNick)) {
                userNick = account.getMember().getUserName();
            }
            tv_nick.setText(userNick);

            // Memory and disk caching are both off, so a changed avatar URL is always fetched
            // fresh. The "head" drawable shows until it loads or when the URL is empty.
            Glide.with(this).load(avatar).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.head).into(uer_pic);


            String useerName = account.getMember().getUserName();

            try {
                // The reading stats are not set here. setSnsInfo fills them when a
                // UserDataInfoMessageEvent arrives.
                personnalInfoPrensenter.getSnsInfo(String.valueOf(useerName));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The level comes from the "groupName" preference and falls back to "LV0".
            userLevel.setText((String) MySharePreferencesUtils.getParam(getActivity(), "groupName", "LV0"));
            vip2.setVisibility(View.GONE);
            vip3.setVisibility(View.GONE);
            cardNo2.setVisibility(View.VISIBLE);
            vipText.setVisibility(View.VISIBLE);
            vipdesc.setVisibility(View.VISIBLE);
            // Three card cases. With neither card code nor valid date the user has no account. A
            // valid date shows the expiry. Otherwise the card code is shown upper-cased, for
            // example "ab12" becomes "阅读账号: AB12".
            if ((account.getMember()).getCardCode() == null && (account.getMember()).getValidDate() == null) {

                vipText.setText("VIP会员");
                cardNo2.setText("您还没有阅读账号");
                cardNo2.setVisibility(View.VISIBLE);

            } else {    //本地卡号

                if (account.getMember().getValidDate() != null) {
                    cardNo2.setText("有效期至: " + DateUtils.getDisplayTime2(account.getMember().getValidDate()));
                } else {
                    cardNo2.setText("阅读账号: " + ((account.getMember()).getCardCode()).toUpperCase());
                }

                vipText.setText("VIP会员");
                vipdesc.setVisibility(View.VISIBLE);
                // This label makes the bindcard tap in onClick open BindCardCodeActivity.
                bindCard.setText("激活阅读卡");


                // Identifies analytics by uid only when uid is set, and logs in with the data user
                // id only when data exists.
                if (!com.talvonix.product.util.StringUtils.isEmpty(account.getUid())) {
                    SensorsDataAPI.sharedInstance().identify(account.getUid());
                    if (account.getData() != null) {
                        SensorsDataAPI.sharedInstance().login(account.getData().getUserId());
                    }
                }


            }
            CompassUtil.register();
            // The identify and login calls are skipped when the analytics login id already equals
            // the account's user id.
            if (account.getData() != null && !account.getData().getUserId().equals(SensorsDataAPI.sharedInstance().getLoginId())) {
                SensorsDataAPI.sharedInstance().identify(account.getData().getUserId());
                SensorsDataAPI.sharedInstance().login(account.getData().getUserId());

            }


            // Runs the one-time SDK initialization guarded by isSPSDK in setAlias.
            setAlias(account.getMember().getUserName());


        } else {
            // Logged-out reset. Labels, counters and avatar go back to defaults, and the sign-in
            // label returns to "每日签到".
            tv_nick.setText("未登录");
            txtReadBook.setText("0本书");
            txtScore.setText("0");
            txtDepartmentRank.setText("0");
            avatar = "";
            qidaotxt.setText("每日签到");
            userLevel.setText("LV0");
            txtReadTime.setText("累计阅读0小时" + " | " + "今日阅读0分钟");

            vipText.setText("未登录 VIP会员");
            userLevel.setText("LV0");
            cardNo2.setText("您还没有登录/激活 ");
            qidaotxt.setText("每日签到");
            Glide.with(this).load(avatar).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.head).into(uer_pic);

        }

        // Runs for both the logged-in and the logged-out path, so the red dot is always recomputed
        // after a header refresh.
        refreshMsg();


    }

    private void setAlias(String alias) {

        Log.e("setAlias", "====setAlias ==========================>" + alias);
        // The application-wide flag makes this run once per process. It is set only after the init
        // calls return, so an exception in them leaves it false and a later call tries again.
        if (!ReaderApplication.getInstace().isSPSDK) {

            ReaderApplication.getInstace().initSensorsDataAPI();
            MobSDK.init(ReaderApplication.getInstace());
            ReaderApplication.getInstace().initSensorsDataAPI();

            ReaderApplication.getInstace().isSPSDK = true;

        }
    }

    private void deleteAlias(String alias) {

        // Removes the push alias through MobPush.
        MobPush.deleteAlias();
    }


    /**
     * Marks the label as signed in when today's cache flag says so. Otherwise it asks the server
     * through applyScoreCallBack with "e002" and marks it only when the response code is 1.
     */
    private void setSignState() {
        long currentTime = System.currentTimeMillis();
        String dateStr = DateUtils.transLongToString(currentTime, "yyyy-MM-dd");
        // The cache key uses the AES-decrypted username. For example, a stored "1" under today's
        // key sets "已签到" at once with no request.
        String userName = AESOperator.decrypt(ReaderApplication.getInstace().getAccountInfo().getMember().getUserName(), AESOperator.sKey, AESOperator.ivParameter);
        String signState = mCache.getAsString("sign_siteID_" + dateStr + userName);
        // A missing flag and a "0" flag are treated the same way and both trigger the server
        // request.
        if (com.talvonix.product.util.StringUtils.isBlank(signState) || signState.equals("0")) {
            scorePresenterImpl.applyScoreCallBack(mContext, "e002", new ScoreCallback() {
                @Override
                public void applCallBack(String evenCode, HttpResult httpResult) {
                    // Any code other than 1 leaves the label unchanged.
                    if (httpResult.getCode() == 1) {
                        qidaotxt.setText("已签到");
                    }
                }
            });
        } else {
            qidaotxt.setText("已签到");
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setSnsInfo(MessageEvent.UserDataInfoMessageEvent event) {
        // Events without a message are ignored. Otherwise each stat field changes only when its
        // key is in the "data" object, and missing keys keep their earlier text.
        if (event != null && event.message != null) {


            com.alibaba.fastjson.JSONObject msg = JSON.parseObject(event.message);
            com.alibaba.fastjson.JSONObject gsonObject = msg.getJSONObject("data");
            if (gsonObject.containsKey("books")) {
                txtReadBook.setText(gsonObject.get("books").toString() + "本书");
            }
            if (gsonObject.containsKey("rank")) {
                txtDepartmentRank.setText(gsonObject.get("rank").toString());
            }
            if (gsonObject.containsKey("userScorce")) {
                txtScore.setText(gsonObject.get("userScorce").toString());
            }
            if (gsonObject.containsKey("userLevel")) {
                userLevel.setText(gsonObject.get("userLevel").toString());
            }

            if (gsonObject.containsKey("pageTime")) {
                // Total reading hours come from "pageTime" and today's minutes from
                // "todyReadtime". The line is rewritten only when "pageTime" is present.
                txtReadTime.setText("累计阅读时长" + gsonObject.get("pageTime") + "小时" + "|" + "今日阅读时长" + gsonObject.get("todyReadtime") + "分钟");
            }

            if (gsonObject.get("messagenewdate") != null) {
                // Stores the latest message date in the cache under "messageNewDate".
                mCache.put("messageNewDate", gsonObject.get("messagenewdate").toString());
            }
        }

    }


    public void showCustomAlertDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        // The dialog is shown before its window is customized. After show() the window exists, so
        // the gravity, alpha, background and setContentView below apply to the dialog on screen.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);  //此处可以设置dialog显示的位置
        // Alpha 0.7 makes the whole dialog window 70% opaque.
        lp.alpha = 0.7f; //设置透明度
        window.setAttributes(lp);
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.aler_shape));//设置dialog的背景
        window.setContentView(R.layout.photo_dialog);
        Button camera_cancel = (Button) window.findViewById(R.id.camera_cancel);
        camera_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        Button camera_phone = (Button) window.findViewById(R.id.camera_phone);
        camera_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String avatar = (String) MySharePreferencesUtils.getParam(getActivity(), "avatar", "");
                // Opens the gallery. The target file name is the MD5 hash of the stored avatar URL
                // plus ".png", so it follows the current avatar.
                SysPhotoUntils2.btnOpenPhotos(meFragment, MD5Util.md5(avatar) + ".png");
                alertDialog.cancel();
            }
        });
        Button camera_camera = (Button) window.findViewById(R.id.camera_camera);
        camera_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // From Android N up, checkPerm opens the camera if every permission is already
                // granted and requests them otherwise. Below N, the camera is probed by actually
                // opening it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    checkPerm();

                } else {
                    Camera camera = null;
                    boolean isCameraEnable = false;
                    try {
                        // Before Android N, availability is tested by opening the camera. Any
                        // exception leaves camera null and the flag false.
                        camera = Camera.open();
                        Camera.Parameters parameters = camera.getParameters();
                        camera.setParameters(parameters);
                    } catch (Exception e) {
                        isCameraEnable = false;
                    }
                    // The probed camera is released at once so the capture screen can open it. A
                    // camera that opened counts as available even if getParameters or
                    // setParameters threw.
                    if (camera != null) {
                        camera.release();
                        isCameraEnable = true;
                    }
                    if (isCameraEnable) {
                        String avatar = (String) MySharePreferencesUtils.getParam(getActivity(), "avatar", "");
                        SysPhotoUntils2.btnOpenCamera(meFragment, MD5Util.md5(avatar) + ".png");
                    } else {
                        // Shows the settings dialog when the camera could not be opened.
                        new AppSettingsDialog.Builder(getActivity())
                                .setRationale("您已禁用相机权限，此应用程序可能无法正常工作。打开应用设置修改应用权限")
                                .setTitle("相机权限").build().show();
                    }

                }

                // Runs on every path, so the picker closes whatever the permission or camera
                // outcome.
                alertDialog.cancel();

            }
        });
    }

    /**
     * Without all three permissions this requests them; the camera opens once they are granted.
     */
    private void checkPerm() {
        //可以直接调用相机
        if (EasyPermissions.hasPermissions(getActivity(), PERMISSIONS)) {
            avatar = (String) MySharePreferencesUtils.getParam(getActivity(), "avatar", "");
            SysPhotoUntils2.btnOpenCamera(meFragment, MD5Util.md5(avatar) + ".png");
        } else {
            // Calls the Fragment's own requestPermissions, so the result comes back to this
            // fragment's onRequestPermissionsResult.
            requestPermissions(PERMISSIONS, RC_CAMERA_AND_LOCATION);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //将结果交给了EasyPermissions,他自动迭代回调的用户code需要保持对应
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Granted callbacks can report a partial grant, so all permissions are checked again.
        // checkPerm then finds them granted and opens the camera.
        if (requestCode == RC_CAMERA_AND_LOCATION && EasyPermissions.hasPermissions(getActivity(), PERMISSIONS)) {
            checkPerm();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A permanent denial can only be undone in system settings, so the settings dialog opens.
        // Otherwise the alertDialog field is shown again, if it exists and is hidden.
        if (EasyPermissions.somePermissionPermanentlyDenied(getActivity(), perms)) {
            //不再提示
            new AppSettingsDialog.Builder(getActivity())
                    .setRationale("没有相机权限，此应用程序可能无法正常工作。打开应用设置修改应用权限")
                    .setTitle("相机权限").build().show();

        } else {
            if (alertDialog != null && !alertDialog.isShowing()) {
                alertDialog.show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("tag", "====>");
        super.onActivityResult(requestCode, resultCode, data);
        // 16061 is EasyPermissions' default AppSettingsDialog request code. This branch runs on
        // return from the app settings screen and only warns if permissions are still missing.
        if (requestCode == 16061) {
            //相机
            if (!EasyPermissions.hasPermissions(getActivity(), PERMISSIONS)) {
                ToastUtils.showLong(getActivity(), "相机权限被禁止不能调用");
            }
        } else if (requestCode == 1) {
            // Requests 1 and 3 stop on null data. Request 2 is passed on even when data is null.
            if (data == null)
                return;
            SysPhotoUntils2.getPhotoUri(requestCode, resultCode, data, meFragment, new SysPhotoUntils2.upLoadImg() {
                @Override
                public void startUpload(File file) {
                    // All three photo routes end in updateImg with the file SysPhotoUntils2
                    // produced.
                    updateImg(file);
                }
            });
        } else if (requestCode == 3) {
            if (data == null)
                return;
            SysPhotoUntils2.getPhotoUri(requestCode, resultCode, data, meFragment, new SysPhotoUntils2.upLoadImg() {
                @Override
                public void startUpload(File file) {
                    updateImg(file);
                }
            });

        } else if (requestCode == 2) {
            SysPhotoUntils2.getPhotoUri(requestCode, resultCode, data, meFragment, new SysPhotoUntils2.upLoadImg() {
                @Override
                public void startUpload(File file) {
                    updateImg(file);
                }
            });
        }


    }

    private void updateImg(File file) {
        String imgPath = file.getAbsolutePath();
        // The upload URL carries the "userName" preference, for example MY_UPDATE_IMG +
        // "?userName=" + that name.
        String userName = (String) MySharePreferencesUtils.getParam(getActivity(), "userName", "");
        String mURL = UrlConstant.MY_UPDATE_IMG + "?userName=" + userName;
        BaseService.getInstance().uploadOneFile(mURL, imgPath, new CallBackListener<String>() {
            @Override
            public void onStart() {
                // The progress dialog is created here and not before the call, so it appears only
                // once the upload starts.
                vProgressDialog = new ProgressDialog(mContext);
                vProgressDialog.setMessage("正在提交...请稍后");
                vProgressDialog.setCanceledOnTouchOutside(false);
                vProgressDialog.show();
            }

            @Override
            public void onSuccess(String result) {
                Log.d(TAG_LOG, TAG_LOG + "-clouddata-" + result);
                // The local clipped image is removed as soon as any response arrives.
                deleteClipImage(imgPath);
                HttpResult httpResult = new Gson().fromJson(result, HttpResult.class);
                // The avatar updates only for code 0 with a non-empty URL. The view and the
                // "avatar" preference then both use the new URL. The success toast and hideLoading
                // run whatever the code.
                if (httpResult.getCode() == 0) {//验证成功
                    UpdataResultBean updataResultBean = new Gson().fromJson(result, UpdataResultBean.class);
                    if (!updataResultBean.getData().getAvatar().isEmpty()) {
                        avatar = updataResultBean.getData().getAvatar();
                        Glide.with(mContext).load(avatar).asBitmap().into(uer_pic);
                        MySharePreferencesUtils.setParam(mContext, "avatar", avatar);
                    }

                }
                ToastUtils.showShort(mContext, "更新头像成功");
                hideLoading();
            }

            @Override
            public void onFail(String result) {
                Log.e("uploadUserHeadImage", "upload user head image failed : " + result);
                ToastUtils.showShort(mContext, "更新头像失败，请稍后再试");
                // On failure the dialog is dismissed directly, and the field keeps its reference.
                vProgressDialog.dismiss();
                deleteClipImage(imgPath);
            }
        });
    }

    private void deleteClipImage(String imgPath) {
        File file = new File(imgPath);
        // Deletes the file, then tries its parent directory. File.delete removes a directory only
        // when it is empty, so a shared folder that still has files stays.
        if (file.exists()) {
            file.delete();
            if (file.getParentFile().exists()) {
                file.getParentFile().delete();
            }
        }
    }

    /**
     * 隐藏进度条
     */
    public void hideLoading() {
        Log.e("TAG", "hideLoading~~~~~~~~~~~~~~~~~~~~~~~");
        // Clearing the field makes repeated calls no-ops until the next upload creates a new
        // dialog.
        if (vProgressDialog != null) {
            vProgressDialog.dismiss();
            vProgressDialog = null;
        }
    }


    private void sign() {

    }

    @Override
    public void applCallBack(String evenCode, HttpResult httpResult) {
        // Continues only when ColumnUtils.isApplCore accepts this username and event code.
        // Otherwise the result is ignored.
        if (!ColumnUtils.isApplCore(mContext, ReaderApplication.getInstace().getUserName(), evenCode)) {
            return;
        }

        // Code 2 opens the score screen with the event code, for example "e002" after a sign-in.
        if (httpResult.getCode() == 2) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("eventCode", evenCode);
            readyGo(AppScoreActivity.class, bundle1);
        }
    }

    /**
     * Holds the formatted size of Glide's photo cache directory, computed by getFileSize after a
     * clear.
     */
    String length = "";

    /**
     * Runs on a background thread because Glide's clearDiskCache must not run on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void clearCacheEvent(SettingMessageEvent settingMessageEvent) {
        if (settingMessageEvent.type == 1) {
            Glide.get(mContext).clearDiskCache();
        }
        // The toast and the size recount are posted to the UI thread. They also run for event
        // types other than 1, which clear nothing.
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(mContext, "缓存清理成功");

                getFileSize();
            }
        });
    }

    private void getFileSize() {
        // Sums the sizes in Glide's photo cache directory and stores the formatted total in
        // length.
        length = FileUtils.getFileSize(FileUtils.getFilesAndFolderSize(Glide.getPhotoCacheDir(mContext)));
    }
}
