/*
 * Runs the member "me" page: it shows login state, nickname, avatar, reading statistics, check-in
 * status and version text, and turns taps on its rows into navigation. setUserInfo is the single
 * redraw path. It reads the "isLogin" preference and the application's account, and onCreateView,
 * refresh, several sticky EventBus subscribers and each HTTP user-info response all call it.
 * Statistics arrive separately through setSnsInfo. Changing the avatar goes from
 * showCustomAlertDialog to the camera or gallery, then through onActivityResult to updateImg's
 * upload. EventBus registration happens in onResume and ends in onDestroy, so events still arrive
 * while the fragment is hidden or paused.
 */
package com.talvonix.product.memberCenter.mefragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.google.gson.Gson;
import com.trs.ta.proguard.utils.Logger;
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
import com.talvonix.product.bean.UpdataResultBean;
import com.talvonix.product.bean.UserInfoBean;
import com.talvonix.product.common.ReaderHelper;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.core.network.service.BaseService;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.home.model.UpdateVersionService;
import com.talvonix.product.home.presenter.UpdateVersionPresenterImpl;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.memberCenter.presenter.PersonnalInfoPrensenterImpl;
import com.talvonix.product.memberCenter.presenter.ScoreCallback;
import com.talvonix.product.memberCenter.presenter.ScorePresenterImpl;
import com.talvonix.product.memberCenter.ui.AppScoreActivity;
import com.talvonix.product.memberCenter.ui.BindPhoneActivity2;
import com.talvonix.product.memberCenter.ui.BookCommentActivity;
import com.talvonix.product.memberCenter.ui.EditPasswoedActivity;
import com.talvonix.product.memberCenter.ui.GuideActivity;
import com.talvonix.product.memberCenter.ui.LoginActivity;
import com.talvonix.product.memberCenter.ui.MyReaderActivity;
import com.talvonix.product.memberCenter.ui.MyScoreActivity;
import com.talvonix.product.memberCenter.ui.UserInfoActivity;
import com.talvonix.product.newsdetail.H5Activity;
import com.talvonix.product.push.TagAliasOperatorHelper;
import com.talvonix.product.social.activity.ActivityFriendList;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.CompassUtil;
import com.talvonix.product.util.DateUtils;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.MD5Util;
import com.talvonix.product.util.SysPhotoUntils2;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.view.CustomDialog;
import com.talvonix.product.view.NewUIRoundImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 *  我的
 */
public class MeFragment extends BaseFragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks, ScoreCallback {

    /**
     * Built from the application context when the fragment object is created. It holds the per-day
     * check-in keys written in onClick and read in setSignState, and refresh stores the login JSON
     * here as well.
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);

    private String userNick;
    /**
     * Snapshot of the "isLogin" preference taken at the last setUserInfo call. onClick trusts it
     * together with a non-null application account to choose between the member branch and the
     * login redirect.
     */
    private boolean isLgon = false;
    private String avatar;
    private boolean isFirst = true;
    private ProgressDialog vProgressDialog;
    /**
     * Created lazily on the first version check and reused by later checks, so each check
     * overwrites the title and message of the same builder.
     */
    CustomDialog.Builder versionDialog;

    @Bind(R.id.ln_myreader)
    LinearLayout ln_myreader;
    @Bind(R.id.my_collection)
    LinearLayout my_collection;
    @Bind(R.id.ln_booklist)
    LinearLayout ln_booklist;
    @Bind(R.id.ln_book_friend)
    LinearLayout ln_book_friend;
    @Bind(R.id.ln_note)
    LinearLayout ln_note;
    @Bind(R.id.ln_tag)
    LinearLayout ln_tag;
    @Bind(R.id.ln_leadreader)
    LinearLayout ln_leadreader;
    @Bind(R.id.ln_rank)
    LinearLayout ln_rank;
    @Bind(R.id.ln_setting)
    LinearLayout ln_setting;

    @Bind(R.id.tv_nick)
    TextView tv_nick;
    @Bind(R.id.ln_qindao)
    LinearLayout ln_qindao;
    @Bind(R.id.ln_message)
    LinearLayout ln_message;
    @Bind(R.id.ln_shuping)
    LinearLayout ln_shuping;
    @Bind(R.id.ln_ider)
    LinearLayout ln_ider;
    @Bind(R.id.ln_shiyong)
    LinearLayout ln_shiyong;
    @Bind(R.id.uer_pic)
    NewUIRoundImageView uer_pic;
    @Bind(R.id.ln_top)
    RelativeLayout ln_top;
    @Bind(R.id.ln_main)
    LinearLayout ln_main;
    @Bind(R.id.score)
    TextView txtScore;
    @Bind(R.id.departmentRank)
    TextView txtDepartmentRank;
    @Bind(R.id.readBook)
    TextView txtReadBook;
    @Bind(R.id.txtSetting)
    TextView txtSetting;
    @Bind(R.id.iconmessage)
    TextView txtIconmessage;

    @Bind(R.id.readTime)
    TextView txtReadTime;
    @Bind(R.id.qidaotxt)
    TextView qidaotxt;
    @Bind(R.id.user_level)
    TextView userLevel;
    @Bind(R.id.versioninfo)
    TextView versionInfo;
    @Bind(R.id.cardNo2)
    TextView cardNo2;

    private PersonnalInfoPrensenterImpl personnalInfoPrensenter =null;
    ScorePresenterImpl scorePresenterImpl = null;

    private AlertDialog alertDialog;
    private AppSettingsDialog.Builder appSettingsDialog;
    /**
     * The camera path on Android N and later opens the camera only when all three permissions are
     * held. After a return from the settings screen, onActivityResult checks the same array again.
     */
    static final String[] PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Request code passed to requestPermissions. onPermissionsGranted continues to the camera only
     * when the result carries this value.
     */
    private static final int RC_CAMERA_AND_LOCATION = 100;
    /**
     * Holds the same object as this. It is set in onCreateView so that code inside anonymous
     * listeners, where this means the listener, can pass the fragment to SysPhotoUntils2.
     */
    private MeFragment meFragment;

    private Uri imgUri;

    private UpdateVersionPresenterImpl updateVersionPresenter = null;
    private Account account;


    /**
     * The bundle becomes the fragment arguments, which Android keeps across re-creation. Nothing
     * in the fragment reads them.
     */
    public static MeFragment newInstance(Bundle bundle) {
        MeFragment fragment = new MeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Must come before any field access. Every @Bind field below stays null until this call
        // returns.
        ButterKnife.bind(this, view);
        meFragment = this;

        //字体
        Typeface iconfont = Typeface.createFromAsset(getActivity().getAssets(), "iconfont/iconfont.ttf");
        txtSetting.setTypeface(iconfont);
        txtIconmessage.setTypeface(iconfont);
        // Created before setUserInfo because, in the logged-in branch, setUserInfo calls
        // getSnsInfo on this presenter.
        personnalInfoPrensenter = new PersonnalInfoPrensenterImpl(null);
        scorePresenterImpl = ReaderApplication.getInstace().getScorePresenterImpl();
        setUserInfo();

        //获取版本信息
        try {
            // If the package lookup throws, the exception is swallowed and versionInfo keeps
            // whatever text the layout defines.
            PackageManager manager = getContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getContext().getPackageName(), 0);
            String versiontxt = info.versionName;
            versionInfo.setText("版本信息：" + versiontxt);
        } catch (Exception e) {
        }

        return view;
    }


    @OnClick({R.id.ln_myreader, R.id.my_collection, R.id.ln_booklist, R.id.ln_note, R.id.ln_tag,R.id.ln_huati,
            R.id.ln_leadreader, R.id.ln_rank,  R.id.ln_setting, R.id.ln_qindao, R.id.ln_message, R.id.ln_shuping, R.id.ln_ider, R.id.ln_book_friend,R.id.ln_version,
            R.id.ln_shiyong, R.id.ln_main, R.id.uer_pic,R.id.ln_zuopin, R.id.ln_top})
    @Override
    public void onClick(View v) {
        // A true result means this tap came too soon after the previous one, so it is ignored with
        // no navigation.
        if(ColumnUtils.isFastClick()) {
            return;
        }


        Bundle bd = null;
        // Both conditions are required: the stored flag alone can be stale after the account is
        // cleared, and the account alone can exist while the flag says logged out. If either one
        // fails, the else branch below runs.
        if(isLgon&&ReaderApplication.getInstace().getAccountInfo()!=null) {
            switch (v.getId()) {

                case R.id.ln_myreader:
                    readyGo(MyReaderActivity.class);
                    break;
                case R.id.my_collection:
                    readyGo(MyCollectionMainActivity.class);
                    break;
                case R.id.ln_booklist:
                    bd = new Bundle();
                    bd.putInt("type",0);
                    readyGo(MyBookListActivity.class,bd);
                    break;
                case R.id.ln_note:
                    readyGo(MyNoteActivity.class);
                    break;
                case R.id.ln_tag:
                    readyGo(MyTagActivity.class);
                    break;
                case R.id.ln_leadreader:
                    readyGo(LeadReaderH5Activity.class);
                    break;
                case R.id.ln_rank:
                    bd = new Bundle();
                    // Assumes getMember() is non-null, which setUserInfo checks before leaving
                    // isLgon true. The URL asks for the first page of 20 entries for this user
                    // name.
                    bd.putString("url", UrlConstant.MY_SCORE+"?userName="+ReaderApplication.getInstace().getAccountInfo().getMember().getUserName()+"&pageNo=1&pageSize=20");
                    bd.putString("title", "我的积分");
                    readyGo(MyScoreActivity.class, bd);
                    break;
                case R.id.ln_huati: //我的话题
                    readyGo(MyTopicListH5Activity.class);

                    break;
                case R.id.ln_book_friend:
                    readyGo(ActivityFriendList.class);
                    break;
                case R.id.ln_setting:
                    readyGo(UserInfoActivity.class);
                    break;
                case R.id.ln_qindao:
                    //签道
                    String dateNowStr = DateUtils.transLongToString(System.currentTimeMillis(),"yyyy-MM-dd");
                    if(!qidaotxt.getText().toString().equals("已签到")) {
                        // The key is written before the server call, so if the fragment is
                        // recreated later that day, setSignState shows the signed label without
                        // asking the server again.
                        mCache.put("sign_siteID_"+dateNowStr+ ReaderApplication.getInstace().getAccountInfo().getMember().getUserName(), "1");
                        qidaotxt.setText("已签到");
                        // this is the ScoreCallback, so the server result comes back to
                        // applCallBack below.
                        scorePresenterImpl.applyScore(mContext,"e002",this);
                    } else {
                        ToastUtils.showLong(mContext, "已签到");
                    }

                    break;
                case R.id.ln_message:
                    readyGo(MessageActivity.class);
                    break;
                case R.id.ln_shuping:
                    readyGo(BookCommentActivity.class);
                    break;
                case R.id.ln_ider:
                    readyGo(IderActivity.class);
                    break;
                case R.id.ln_shiyong:
                    readyGo(GuideActivity.class);
                    break;
                case R.id.ln_main://我的主页
                    bd = new Bundle();
                    bd.putString("url", UrlConstant.MAIN_READER+"?userName="+ ReaderApplication.getInstace().getAccountInfo().getMember().getUserName()+"&displayUserName="+ReaderApplication.getInstace().getAccountInfo().getMember().getUserName());
                    bd.putString("title", "我的主页");
                    readyGo(H5Activity.class, bd);

                    break;
                case R.id.uer_pic:
                    //我的主页
                    bd = new Bundle();
                    bd.putString("url", UrlConstant.MAIN_READER+"?userName="+ ReaderApplication.getInstace().getAccountInfo().getMember().getUserName()+"&displayUserName="+ReaderApplication.getInstace().getAccountInfo().getMember().getUserName());
                    bd.putString("title", "我的主页");

                    readyGo(H5Activity.class, bd);
                    break;
                case R.id.ln_version://检查更新
                    showActiveAndPayDialog();
                    break;
                case R.id.ln_zuopin: //我的作品
                    readyGo(MyProductH5Activity.class);
                    break;
            }
        }  else {
            // Logged-out taps on the listed rows all open the login screen, and ln_version still
            // works without login. ln_main, uer_pic, ln_huati and ln_zuopin have no case here and
            // do nothing while logged out.
            switch (v.getId()) {
                case R.id.ln_myreader:
                case R.id.my_collection:
                case R.id.ln_booklist:
                case R.id.ln_note:
                case R.id.ln_tag:
                case R.id.ln_leadreader:
                case R.id.ln_rank:
                case R.id.ln_book_friend:
                case R.id.ln_setting:
                case R.id.ln_qindao:
                case R.id.ln_message:
                case R.id.ln_shuping:
                case R.id.ln_ider:
                case R.id.ln_shiyong:
                case R.id.ln_top:
                    readyGo(LoginActivity.class);
                    break;
                case R.id.ln_version://检查更新
                    showActiveAndPayDialog();
                    break;
            }
        }
    }

    //获取版本信息
    public void showActiveAndPayDialog(){
        // Asks the server for the latest published version of this package on this channel and
        // shows the outcome in a dialog. It shows nothing when the request fails or returns a
        // blank body.
        ReaderHelper.getAppMetaData(mContext, "UMENG_APPKEY");
        String channel = ReaderHelper.getAppChannelName(mContext);
        String pName = mContext.getPackageName();
        String versionName = "";
        try {
            versionName = mContext.getPackageManager().getPackageInfo(pName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Built from the application's column server address, the package name as appKey and the
        // channel name read from the app metadata.
        final String url = ReaderApplication.getInstace().columnServer + "publishplatform/api/version/getLatestVersion?appKey="+pName+"&channel=" + channel;

        try {
            // Declared final so the anonymous callback can compare against it.
            final String thisAppVersion = mContext.getPackageManager().getPackageInfo(pName, 0).versionName;
            UpdateVersionService.getInstance().checkUpdateVersion(url, new CallBackListener<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String s) {
                    String msg = "";
                    if (!StringUtils.isBlank(s)) {
                        try {
                            JSONObject jobj = new JSONObject(s);
                            JSONObject data = jobj.getJSONObject("data");
                            // This is a plain string comparison, so any difference from the
                            // installed versionName counts as a newer version. For example, a
                            // server value of 2.1.0 against an installed 2.1.0 gives the
                            // up-to-date message, while 2.0.9 gives the update message. A blank
                            // server value also counts as up to date.
                            if (!StringUtils.isBlank(data.getString("appversion")) && !data.getString("appversion").equals(thisAppVersion)) {
                                msg = "发现最新版本，请去相关市场下载！";

                            } else {
                                msg = "已是最新版本!";

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Built from getActivity() at the moment the first response arrives, and
                        // then reused for later checks.
                        if(versionDialog==null){
                            versionDialog = new CustomDialog.Builder(getActivity());
                        }
                        versionDialog.setTitle("版本信息");

                        versionDialog.setMessage(msg)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                        versionDialog.create().show();
                    }
                }

                @Override
                public void onFail(String s) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Re-fetches the member profile when the fragment becomes visible again. It does nothing
     * without an application account or with a blank user name. A failed request is only logged,
     * while every response, including an empty one, ends in setUserInfo.
     */
    private void refresh() {
        account = ReaderApplication.getInstace().getAccountInfo();

        if(account==null){
            return;
        }
        if (com.talvonix.product.util.StringUtils.isEmpty(account.getMember().getUserName())) {
            return;
        }

        //获取个人信息
        OkHttpUtils.get()
                .url(UrlConstant.USERINFO)
                .addParams("userName", account.getMember().getUserName())
                .addParams("token", account.getMember().getToken())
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
                        Log.e("登录信息", response);
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showShort(mContext, "数据获取失败");
                        } else {
                            try {
                                HttpResult result = new Gson().fromJson(response, HttpResult.class);
                                // A code of 0 is treated as success. Gson first reads only the
                                // code into HttpResult, and the full body is then parsed again as
                                // UserInfoBean and Account.
                                if (result.getCode() == 0) {
                                    UserInfoBean bean = new Gson().fromJson(response, UserInfoBean.class);
                                    Account account = Account.objectFromData(response);

                                    //保存个人信息
                                    MySharePreferencesUtils.setParam(mContext, "isLogin", true);
                                    ReaderApplication.getInstace().isLogins = true;
                                    ColumnUtils.saveUser(mContext, bean);


                                    if(account!=null){
                                        // The posted sticky event returns to refreshLoginInfo
                                        // below, so a successful response redraws the page twice:
                                        // once from that event and once from the setUserInfo call
                                        // after this block.
                                        mCache.put("login_siteID_"+ ReaderApplication.siteid,new Gson().toJson(account));
                                        MessageEvent.LoginInfoMessageEvent de = new MessageEvent.LoginInfoMessageEvent(account);
                                        EventBus.getDefault().postSticky(de);
                                    }
                                } else if (result.getCode() == 2) {
                                    // A code of 2 clears the stored account through ColumnUtils.
                                    // Any other code leaves the stored state untouched before the
                                    // redraw.
                                    ColumnUtils.clearAccount(mContext);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        setUserInfo();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();


        // onResume runs on every return to the fragment, and EventBus throws if an already
        // registered subscriber registers again, hence the check. Registering also delivers the
        // latest stored event of each sticky type at once.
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
        // Unregistering here rather than in onPause keeps the page updating while another screen
        // covers it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the switch back to shown triggers a network refresh. The first display relies on
        // the setUserInfo call in onCreateView.
        if (!hidden) {  //状态改为显示时调用
            refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Sticky delivery on the main thread means a login that happened before this fragment
     * registered is still applied, and the view updates run on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(MessageEvent.LoginInfoMessageEvent messageEvent) {
        setUserInfo();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo2(MessageEvent.LoginSetPaswordMessageEvent messageEvent) {
        setUserInfo();
        readyGo(EditPasswoedActivity.class);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void modifyPeronalInfo(MessageEvent.ModifyUserinfoMessageEvent messageEvent) {
        Bundle bd = new Bundle();
        bd.putString("skip","1");
        readyGo(UserInfoActivity.class,bd);
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshThridLoginInfo(MessageEvent.ThirdLoginInfoMessageEvent messageEvent) {
        Bundle bd = new Bundle();
        // The third-party account map's nickName, avatar, openId and unionid values are copied one
        // to one. A missing key puts null into the bundle for that field.
        bd.putString("nickName",messageEvent.account.get("nickName"));
        bd.putString("avatar",messageEvent.account.get("avatar"));
        bd.putString("openId",messageEvent.account.get("openId"));
        bd.putString("unionid",messageEvent.account.get("unionid"));
        bd.putString("thirdPartLogin","1");

        readyGo(BindPhoneActivity2.class,bd);
    }

    /**
     * Picks one of three displays. If the flag is false or the account is null, it shows
     * logged-out defaults. If the account has no member, it resets the stored flag to false, shows
     * defaults and returns. Otherwise it shows the member's details, checks today's check-in, and
     * runs CompassUtil.register and setAlias.
     */
    private void setUserInfo(){

        isLgon = (Boolean) MySharePreferencesUtils.getParam(getActivity(), "isLogin", false);


        //用户信息
        account = ReaderApplication.getInstace().getAccountInfo();

        if (isLgon&&account!=null) {

            //获取信息
            userNick = (String) MySharePreferencesUtils.getParam(getActivity(), "nickName", "");
            avatar = (String) MySharePreferencesUtils.getParam(getActivity(), "avatar", "");
            // A blank stored nickname falls back to the member's user name, so the header never
            // shows an empty name for a member.
            if (com.talvonix.product.util.StringUtils.isEmpty(userNick) && account.getMember() != null) {
                userNick = account.getMember().getUserName();
            }
            tv_nick.setText(userNick);
            // Memory and disk caching are both skipped, so when the avatar address stays the same
            // but the picture behind it changes, the new picture is still downloaded.
            Glide.with(this)
                    .load(avatar)
                    //解决图片不更新
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.head)
                    .into(uer_pic);

            //获取部分
            String userName = (String) MySharePreferencesUtils.getParam(getActivity(), "userName", "0");
            personnalInfoPrensenter.getSnsInfo(String.valueOf(userName));
            userLevel.setText((String)MySharePreferencesUtils.getParam(getActivity(), "groupName", "LV0"));

            // A membership validity date wins and makes cardNo2 visible. Without one, cardNo2 ends
            // up hidden even when a card code is written into it.
            if(account.getMember()!=null && account.getMember().getValidDate()!=null) {//到期时间显示
                cardNo2.setText("阅读有效期至："+ DateUtils.getDisplayTime2(account.getMember().getValidDate()));
                cardNo2.setVisibility(View.VISIBLE);
            } else {
                if(account.getMember()!=null && account.getMember().getCardCode()!=null) {//cardCode
                    cardNo2.setText(account.getMember().getCardCode().toUpperCase());
                    cardNo2.setVisibility(View.GONE);
                }
                cardNo2.setVisibility(View.GONE);
            }

            //判断是否登录

            try {
                // Reads the member from the application again rather than from the local account.
                // Any exception from setSignState is caught here, so CompassUtil.register and
                // setAlias below still run.
                if (ReaderApplication.getInstace().getAccountInfo().getMember() == null) {
                    //登录状态判断
                    MySharePreferencesUtils.setParam(getActivity(), "isLogin", false);

                    tv_nick.setText("未登录");
                    txtReadBook.setText("0本书");

                    txtScore.setText("0");
                    txtDepartmentRank.setText("0");
                    avatar = "";
                    userLevel.setText("LV0");
                    qidaotxt.setText("每日签到");
                    Glide.with(this)
                            .load(avatar)
                            //解决图片不更新
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.drawable.head)
                            .into(uer_pic);
                    return;
                }

                //检查签到
                setSignState();
            } catch (Exception e) {
                e.printStackTrace();
            }

            CompassUtil.register();


            // Runs on every logged-in redraw, so the alias is sent again each time this page
            // refreshes.
            setAlias(account.getMember().getUserName());

        } else {
            //未登录状态判断
            tv_nick.setText("未登录");
            txtReadBook.setText("0本书");

            txtScore.setText("0");
            txtDepartmentRank.setText("0");
            avatar = "";
            qidaotxt.setText("每日签到");
            cardNo2.setText("");
            userLevel.setText("LV0");
            cardNo2.setVisibility(View.GONE);
            txtReadTime.setText("累计阅读0小时 | 今日阅读0分钟");
            Glide.with(this)
                    .load(avatar)
                    //解决图片不更新
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.head)
                    .into(uer_pic);

        }
    }

    /**
     * 设置别名
     */

    private void setAlias(String alias) {
        // Binds the member's user name as the push alias. The shared static sequence is
        // incremented before use, so each request gets a number one higher than the previous
        // request from any caller.
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.isAliasAction = true;
        tagAliasBean.alias = alias;
        // 2: 设置别名
        tagAliasBean.action = 2;
        TagAliasOperatorHelper.sequence++;
        TagAliasOperatorHelper.getInstance().handleAction(mContext, TagAliasOperatorHelper.sequence, tagAliasBean);
    }


    /*
    清除取消别名
     */
    private void deleteAlias(String alias) {
        // Mirrors setAlias with action 3. It also consumes a new sequence number from the same
        // counter.
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.isAliasAction = true;
        tagAliasBean.alias = alias;
        // 3: 删除别名
        tagAliasBean.action = 3;
        TagAliasOperatorHelper.sequence++;
        TagAliasOperatorHelper.getInstance().handleAction(mContext, TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    /**
     * 检查签到
     */
    private  void setSignState(){

        String dateNowStr = DateUtils.transLongToString(System.currentTimeMillis(), "yyyy-MM-dd");
        String dateTxt = mCache.getAsString("sign_siteID_" + dateNowStr + ReaderApplication.getInstace().getAccountInfo().getMember().getUserName());
        if (!com.talvonix.product.util.StringUtils.isBlank(dateTxt) && !dateTxt.equals("0")) {
            qidaotxt.setText("已签到");
        } else {
            scorePresenterImpl.applyScoreCallBack(mContext, "e002", new ScoreCallback() {
                @Override
                public void applCallBack(String code, HttpResult result) {
                    if (result.getCode() == 1) {
                        qidaotxt.setText("已签到");
                    }
                }
            });
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setSnsInfo(MessageEvent.UserDataInfoMessageEvent messageEvent) {
        if (messageEvent != null && messageEvent.message != null) {

            // Only the data object is read. Each field below updates its view only when its key is
            // present, so a partial payload leaves the other statistics as they were.
            com.alibaba.fastjson.JSONObject list = JSON.parseObject(messageEvent.message).getJSONObject("data");

            if (list.containsKey("books"))
                txtReadBook.setText(list.get("books").toString() + "本书");

            if (list.containsKey("rank")) {
                txtDepartmentRank.setText(list.get("rank").toString());
            }

            if (list.containsKey("userScorce"))
                txtScore.setText(list.get("userScorce").toString());
            if (list.containsKey("userLevel"))
                userLevel.setText(list.get("userLevel").toString());
            if (list.containsKey("pageTime")) {
                // pageTime and todyReadtime are appended as they come. If todyReadtime is missing,
                // the text shows the word null in its place.
                txtReadTime.setText("累计阅读时长" + list.get("pageTime") + "小时" + "|今日阅读时长" + list.get("todyReadtime") + "分钟");
            }
        }
    }
    //初始化弹出窗
    public void showCustomAlertDialog() {
        //链接自定义界面
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        //背景透明度
        layoutParams.alpha = 0.7f;
        window.setAttributes(layoutParams);
        //此代码用来替换系统自带的背景
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.aler_shape));
        // Called after show(), because AlertDialog installs its own content the first time it is
        // shown, and that would replace a layout set earlier.
        window.setContentView(R.layout.photo_dialog);
        window.findViewById(R.id.camera_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        //相册
        window.findViewById(R.id.camera_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String user_name = (String) MySharePreferencesUtils.getParam(getActivity(), "avatar", "");
                // The output file name is the MD5 of the stored avatar address plus .png. For
                // example, an empty stored address always yields the same name, the MD5 of an
                // empty string.
                SysPhotoUntils2.btnOpenPhotos(meFragment, MD5Util.md5(user_name) + ".png");

                alertDialog.cancel();
            }
        });
        //照相
        window.findViewById(R.id.camera_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On N and later, the runtime permission check decides. Older releases test the
                // camera by actually opening it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0及以上
                    checkPerm();
                } else {
                    // 能打开相机即视为可用
                    Camera mCamera = null;
                    try {
                        // Camera.open throws when the camera is in use or blocked. The exception
                        // is swallowed, mCamera stays null, and that null is what canUse reports.
                        mCamera = Camera.open();
                        Camera.Parameters mParameters = mCamera.getParameters();
                        mCamera.setParameters(mParameters);
                    } catch (Exception e) {
                    }

                    boolean canUse = false;
                    if (mCamera != null) {
                        // Released at once so the capture activity started next can open the
                        // camera itself.
                        mCamera.release();
                        canUse = true;
                    }

                    if (canUse) {
                        String user_name = (String) MySharePreferencesUtils.getParam(getActivity(), "avatar", "");
                        SysPhotoUntils2.btnOpenCamera(meFragment, MD5Util.md5(user_name) + ".png");

                    } else {
                        AppSettingsDialog appSettingsDialog = new AppSettingsDialog.Builder(getActivity())
                                .setRationale("您已禁用相机权限，此应用程序可能无法正常工作。打开应用设置修改应用权限")
                                .setTitle("相机权限")
                                .build();

                        appSettingsDialog.show();

                    }

                }
                // The picker closes in every path, including while a permission request is still
                // pending.
                alertDialog.cancel();
            }
        });
    }

    /**
     * Called from the camera option and again from onPermissionsGranted, so granting all
     * permissions continues straight into the camera with no second tap.
     */
    private void checkPerm() {
        // Opens the camera only when every permission in PERMISSIONS is held. Otherwise this
        // method requests them. It also overwrites the avatar field with the stored value.
        if (EasyPermissions.hasPermissions(getActivity(), PERMISSIONS)) {
            //有权限，开启业务
            avatar = (String) MySharePreferencesUtils.getParam(getActivity(), "avatar", "");
            SysPhotoUntils2.btnOpenCamera(meFragment, MD5Util.md5(avatar) + ".png");
        } else {
            // The fragment's own requestPermissions is used so the result comes back to this
            // fragment's onRequestPermissionsResult rather than the activity's.
            requestPermissions(PERMISSIONS, RC_CAMERA_AND_LOCATION);
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions splits the result and calls onPermissionsGranted or onPermissionsDenied
        // below with this code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // All permissions are checked again because the granted list can be partial. With only
        // storage granted, for example, the camera does not open.
        if (requestCode == RC_CAMERA_AND_LOCATION && EasyPermissions.hasPermissions(getActivity(), PERMISSIONS)) {
            checkPerm();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Permanent denial means the system will not prompt again, so only the settings screen can
        // change it.
        if (EasyPermissions.somePermissionPermanentlyDenied(getActivity(), perms)) {
            AppSettingsDialog appSettingsDialog = new AppSettingsDialog.Builder(getActivity())
                    .setRationale("没有相机权限，此应用程序可能无法正常工作。打开应用设置修改应用权限")
                    .setTitle("相机权限")
                    .build();

            appSettingsDialog.show();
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
        if (requestCode == 16061) {
            // 从应用设置页返回
            if (!EasyPermissions.hasPermissions(getActivity(), PERMISSIONS)) {
                ToastUtils.showLong(getActivity(), "相机权限被禁止不能调用");
            }
        } else if (requestCode == 1) {
            if (null == data) {
                return;
            }

            // SysPhotoUntils2 resolves the picked or captured image and calls startUpload with the
            // file, which goes to updateImg.
            SysPhotoUntils2.getPhotoUri(requestCode, resultCode, data, meFragment, new SysPhotoUntils2.upLoadImg() {
                @Override
                public void startUpload(File usePath) {
                    updateImg(usePath);
                }
            });
            return;
        } else if (requestCode == 3) {
            if (null == data) {
                return;
            }

            SysPhotoUntils2.getPhotoUri(requestCode, resultCode, data, meFragment, new SysPhotoUntils2.upLoadImg() {
                @Override
                public void startUpload(File usePath) {
                    updateImg(usePath);
                }
            });
        } else if (requestCode == 2) {
            SysPhotoUntils2.getPhotoUri(requestCode, resultCode, data, meFragment, new SysPhotoUntils2.upLoadImg() {
                @Override
                public void startUpload(File usePath) {
                    updateImg(usePath);
                }
            });
        }
    }

    //上传头像
    private void updateImg(File usePathFile) {
        // Uploads the image file for the stored user name. The local file is removed after either
        // outcome. The avatar view and stored address change only when the response code is 0 and
        // the returned avatar is non-empty.
        final String usePath = usePathFile.getAbsolutePath();
        String userName = (String) MySharePreferencesUtils.getParam(getActivity(), "userName", "");
        String url = UrlConstant.MY_UPDATE_IMG + "?userName=" + userName;
        BaseService.getInstance().uploadOneFile(url, usePath, new CallBackListener<String>() {
            @Override
            public void onStart() {

                // A new progress dialog is created on each upload start. Success closes it through
                // hideLoading, and failure dismisses it directly.
                vProgressDialog = new ProgressDialog(mContext);
                vProgressDialog.setMessage("正在提交...请稍后");
                vProgressDialog.setCanceledOnTouchOutside(false);
                vProgressDialog.show();
            }

            @Override
            public void onSuccess(String response) {

                Log.i(TAG_LOG, TAG_LOG + "-uploadImage-" + response);
                deleteClipImage(usePath);
                if (new Gson().fromJson(response, HttpResult.class).getCode() == 0) {

                    UpdataResultBean bean = new Gson().fromJson(response, UpdataResultBean.class);
                    if (!bean.getData().getAvatar().isEmpty()) {
                        avatar = bean.getData().getAvatar();
                        Glide.with(mContext).load(avatar).asBitmap().into(uer_pic);
                        //保存图片信息
                        MySharePreferencesUtils.setParam(mContext, "avatar", avatar);
                    }
                }

                // The success toast appears whenever the upload request completes, even if the
                // server's code is not 0.
                ToastUtils.showShort(mContext, "更新头像成功");
                hideLoading();
            }

            @Override
            public void onFail(String msg) {
                Log.e("uploadUserHeadImage", "upload user head image failed : " + msg);
                ToastUtils.showShort(mContext, "更新头像失败，请稍后再试");
                vProgressDialog.dismiss();
                deleteClipImage(usePath);
            }
        });
    }


    /**
     * 删除裁剪的图片
     *
     * @param path
     */
    private void deleteClipImage(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
            if (file.getParentFile().exists()) {
                file.getParentFile().delete();
            }
        }
    }

    /**
     * Setting the field to null after dismissing makes repeated calls harmless.
     */
    public void hideLoading() {
        Log.e("TAG", "hideLoading~~~~~~~~~~~~~~~~~~~~~~~");
        if (vProgressDialog!= null) {
            vProgressDialog.dismiss();
            vProgressDialog = null;
        }
    }

    /**
     * Handles the result of the check-in score request started in onClick. Nothing happens unless
     * ColumnUtils.isApplCore approves this user and event code. A result code of 2 then opens
     * AppScoreActivity with the event code.
     */
    @Override
    public void applCallBack(String eventCode, HttpResult result) {
        if (!ColumnUtils.isApplCore(mContext, ReaderApplication.getInstace().getUserName(), eventCode))
            return;

        if(result.getCode()==2) {
            Bundle bd = new Bundle();
            bd.putString("eventCode",eventCode);
            readyGo(AppScoreActivity.class,bd);
        }
    }

    private void sign() {
    }

}
