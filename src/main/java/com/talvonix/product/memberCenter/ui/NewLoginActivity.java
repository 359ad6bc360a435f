/*
 * Runs the login screen, which supports phone-and-password sign-in and third-party sign-in through
 * ShareSDK platforms (QQ Zone, WeChat and Sina Weibo). Phone login goes through login(). It
 * validates the fields and reports problems as EventBus MessageEvents, which registLoginToast
 * turns into toasts. It then shows a progress dialog and passes getLoginMap() to
 * LoginPresenterImpl, whose LoginView callbacks (loginComplete, showError and the rest) end the
 * attempt. Third-party login goes through authorize(), then onComplete, then
 * dealThirdPartyLoginSuccess, which calls the presenter's loginOthers. The isLogin flag and the
 * single materialDialog are shared by both paths, and the EventBus registration in initView is
 * undone in onDestroy.
 */
package com.talvonix.product.memberCenter.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.mobile.common.StringUtils;
import com.google.gson.Gson;
import com.talvonix.product.R;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.common.HttpUtils;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.memberCenter.presenter.LoginPresenterImpl;
import com.talvonix.product.memberCenter.view.LoginView;
import com.talvonix.product.util.MD5Util;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.VertifyUtils;
import com.talvonix.product.widget.TypefaceButton;
import com.talvonix.product.widget.TypefaceEditText;
import com.talvonix.product.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's LoginView and as the ShareSDK listener, so both the server responses and
 * the platform authorization results come back to this one instance.
 */
public class NewLoginActivity extends BaseActivity implements LoginView, PlatformActionListener {

    private final String TAG = "NewLoginActivity";

    /**
     * Starts as true, so the agreement counts as accepted until the user taps the checkbox image;
     * login() refuses to send a request while it is false.
     */
    private boolean isChexkBoxChecked = true;

    /****************************************************
     * 常量信息: 第三方登录消息标志位
     ****************************************************/
    private final int MSG_USERID_FOUND = 1; //匹配用户ID
    /**
     * Message type codes carried by MessageEvent; registLoginToast switches on these values to
     * decide which toast to show and whether to close the dialog or the screen.
     */
    private final int MSG_LOGIN = 2; //登录中
    private final int MSG_AUTH_CANCEL = 3; //授权取消
    private final int MSG_AUTH_ERROR = 4; //授权错误
    private final int MSG_AUTH_COMPLETE = 5; //授权成功

    /****************************************************
     * 常量信息: 服务器连接错误，网络连接错误标志位
     ****************************************************/
    private final int SERVER_ERROR = 6;
    private final int NET_ERROR = 7;

    /****************************************************
     * 常量信息: 提示信息为空值
     ****************************************************/
    private final int USERNAME_ISNULL = 8;
    private final int USERNAME_FORMATE_ERROR = 9;
    private final int PASSWORD_ISNULL = 10;
    private final int USER_PROTOCOL = 11;
    /**
     * The only type code visible outside this class; an event with this type makes
     * registLoginToast rebroadcast the stored account and close the screen.
     */
    public static final int LOGIN_SUCCESS = 12;
    private final int LOGIN_FAIL = 13;

    /****************************************************
     * 常量信息:用户登录过程状态
     ****************************************************/
    private final int LOG_IN = 14;
    private final int LOG_OUT = 15;
    private final int REGIST = 16;

    /****************************************************
     * 常量信息: 提示信息
     ****************************************************/
    private final String SERVER_ERROR_INFO = "服务器连接失败";
    private final String NET_ERROR_INFO = "网络连接失败";
    private final String USERNAME_ISNULL_INFO = "请输入您的手机号";
    private final String PASSWORD_ISNULL_INFO = "请输入密码";
    private final String USERNAME_FORMATE_INFO = "手机号码格式错误";
    private final String USER_PROTOCOL_INFO = "请勾选用户服务协议，再登录";
    private final String PWD_ERROR = "登录失败，密码不正确";

    /**
     * Set in onComplete from the platform's toString to "SinaWeibo", "QZone" or "Wechat"; if none
     * of these match, it keeps its previous value, which starts out empty.
     */
    private String flag = "";
    /**
     * Returned by logout; it is either replaced by the HTTP result or gets success=false put into
     * whatever map it already holds.
     */
    private HashMap<String, String> result = new HashMap<>();

    /**
     * True from the moment login() sends a phone request until a presenter callback clears it;
     * while true, dimissMdDialog does nothing and onKeyDown swallows keys.
     */
    private boolean isLogin = false;

    /**
     * One busy flag per platform, set by authorize; while a flag is set, a further tap on that
     * platform only shows a "please wait" toast. The MSG_AUTH_ERROR handler clears all three
     * together.
     */
    private boolean isAuthorizeQQ = false;
    private boolean isAuthorizeSina = false;
    private boolean isAuthorizeWechat = false;

    @Bind(R.id.edt_login_phone)
    TypefaceEditText edtLoginPhone;
    @Bind(R.id.edt_login_password)
    TypefaceEditText edtLoginPassword;
    @Bind(R.id.newlogin_forget_password)
    View newloginForgetPassword;
    @Bind(R.id.img_checkbox)
    ImageView imgCheckbox;
    @Bind(R.id.btn_regist2)
    TextView btnRegist;
    @Bind(R.id.btn_login)
    TypefaceButton btnLogin;
    @Bind(R.id.ll_thirdlogin)
    LinearLayout thirdLoginLayout;
    /**
     * These static platform rows are handled in onClick and behave the same as the rows built at
     * runtime by createThridLoginLayout.
     */
    @Bind(R.id.ll_newlogin_qq)
    LinearLayout llNewloginQq;
    @Bind(R.id.ll_newlogin_wx)
    LinearLayout llNewloginWx;
    @Bind(R.id.ll_newlogin_wb)
    LinearLayout llNewloginWb;

    @Bind(R.id.home_mainview_split)
    View split;

    @Bind(R.id.tv_home_title)
    TextView title;


    private Account mAccount = null;
    /**
     * The last account passed to loginComplete; the LOGIN_SUCCESS branch of registLoginToast
     * rebroadcasts it, so it is null if no login has completed.
     */
    private Account account = null;

    /**
     * The only progress dialog; null means none is open. showMdDialog never builds a second one,
     * so the text of a later call is ignored while one is open.
     */
    private MaterialDialog materialDialog;
    private LoginPresenterImpl loginPresenterImpl;
    private String userPhoto;
    private String phone;

    private EventHandler eventHandler;


    private boolean comingFlag = false;
    private boolean isRegist = false;
    //sharedPreferences
    private SharedPreferences user_info = null;

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "立即登录";
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.newlogin2;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void initView() {
        // Registered here so that registLoginToast receives the validation and authorization
        // events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        user_info = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // Wrapping the text in <u> makes Html.fromHtml render the register link underlined.
        btnRegist.setText(Html.fromHtml("<u>" + "注册" + "</u>"));

        // The app configuration is unwrapped level by level, so if any of it is missing or the
        // list is empty, no runtime third-party buttons are added.
        if (readApp != null && readApp.appConfigBean != null && readApp.appConfigBean.thirdLoginSets != null && readApp.appConfigBean.thirdLoginSets.length > 0) {
            createThridLoginLayout(readApp.appConfigBean.thirdLoginSets);
        }

    }

    /**
     * Builds one clickable column for each non-blank entry, with the icon above the label. Each
     * column has layout weight 1, so three entries share the row width in equal thirds.
     */
    private void createThridLoginLayout(String[] thirdLoginSets) {
        for (int i = 0, length = thirdLoginSets.length; i < length; i++) {
            if (!StringUtils.isBlank(thirdLoginSets[i])) {
                LinearLayout layout = new LinearLayout(mContext);
                layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER_HORIZONTAL);

                ImageView iconView = new ImageView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
                // The 10dp gap below the icon is converted to pixels for the current screen
                // density.
                layoutParams.setMargins(0, 0, 0, VertifyUtils.dip2px(mContext, 10));
                iconView.setLayoutParams(layoutParams);

                TextView titleView = new TypefaceTextView(mContext);
                titleView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                titleView.setTextColor(getResources().getColor(R.color.text_color_333));

                // Names are compared exactly. An entry other than "QQ", "Wechat" or "Sina" still
                // adds a column, but with no icon, no text and no click listener.
                if (thirdLoginSets[i].equals("QQ")) {
                    iconView.setImageResource(R.drawable.third_login_qq);
                    titleView.setText("QQ");
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is requested before the busy check. On a repeated tap the
                            // call does nothing, because a dialog is already open, and only the
                            // toast appears.
                            showMdDialog("授权中...");
                            if (isAuthorizeQQ) {
                                Toast.makeText(mContext, "正在登录请稍后", Toast.LENGTH_SHORT).show();
                            } else {
                                authorize(new QZone(), "isAuthorizeQQ");
                            }
                        }
                    });

                } else if (thirdLoginSets[i].equals("Wechat")) {
                    iconView.setImageResource(R.drawable.third_login_wx);
                    titleView.setText("微信");
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showMdDialog("授权中...");
                            if (isAuthorizeWechat) {
                                Toast.makeText(mContext, "正在登录请稍后", Toast.LENGTH_SHORT).show();
                            } else {
                                authorize(new Wechat(), "isAuthorizeWechat");
                            }
                        }
                    });

                } else if (thirdLoginSets[i].equals("Sina")) {
                    iconView.setImageResource(R.drawable.third_login_wb);
                    titleView.setText("微博");
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showMdDialog("授权中...");
                            if (isAuthorizeSina) {
                                Toast.makeText(mContext, "正在登录请稍后", Toast.LENGTH_SHORT).show();
                            } else {
                                authorize(new SinaWeibo(), "isAuthorizeSina");
                            }
                        }
                    });

                }

                layout.addView(iconView);
                layout.addView(titleView);
                thirdLoginLayout.addView(layout);

            }
        }

    }

    /**
     * ButterKnife routes the clicks on the statically bound views here; the three platform cases
     * repeat the listeners that createThridLoginLayout attaches to its runtime rows.
     */
    @OnClick({R.id.btn_login,
            R.id.btn_regist2,
            R.id.img_checkbox,
            R.id.ll_newlogin_qq,
            R.id.ll_newlogin_wx,
            R.id.ll_newlogin_wb,
            R.id.view_btn_left,
            R.id.newlogin_forget_password})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.view_btn_left:
                finish();
                break;
            case R.id.btn_regist2:
                regist();
                break;
            case R.id.img_checkbox:
                // Flips the agreement flag and swaps the drawable, so the image always shows the
                // current value of isChexkBoxChecked.
                if (isChexkBoxChecked) {
                    isChexkBoxChecked = false;
                    imgCheckbox.setImageResource(R.drawable.checkbox_normal);
                } else {
                    isChexkBoxChecked = true;
                    imgCheckbox.setImageResource(R.drawable.checkbox_press);
                }
                break;
            case R.id.ll_newlogin_qq:
                showMdDialog("授权中...");
                if (isAuthorizeQQ) {
                    Toast.makeText(mContext, "正在登录请稍后", Toast.LENGTH_SHORT).show();
                } else {
                    authorize(new QZone(), "isAuthorizeQQ");
                }
                break;
            case R.id.ll_newlogin_wx:
                showMdDialog("授权中...");
                if (isAuthorizeWechat) {
                    Toast.makeText(mContext, "正在登录请稍后", Toast.LENGTH_SHORT).show();
                } else {
                    authorize(new Wechat(), "isAuthorizeWechat");
                }
                break;
            case R.id.ll_newlogin_wb:
                showMdDialog("授权中...");
                if (isAuthorizeSina) {
                    Toast.makeText(mContext, "正在登录请稍后", Toast.LENGTH_SHORT).show();
                } else {
                    authorize(new SinaWeibo(), "isAuthorizeSina");
                }
                break;
            case R.id.newlogin_forget_password:
                forgetPwd();
                break;

        }
    }

    @Override
    protected void initData() {
        // login() and dealThirdPartyLoginSuccess dereference loginPresenterImpl, so it must exist
        // before any click or platform callback reaches them.
        loginPresenterImpl = new LoginPresenterImpl(this);
        loginPresenterImpl.initialized();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {
        // The flags are reset before dimissMdDialog is called, because that method does nothing
        // while isLogin is true; otherwise the progress dialog would stay on screen after a
        // failure.
        readApp.isLogins = false;
        isLogin = false;
        readApp.isThirdParyLogin = false;
        dimissMdDialog();
        ToastUtils.showShort(mContext, "网络错误,请稍后重试");
    }

    @Override
    public void showError(String error) {
        readApp.isLogins = false;
        isLogin = false;
        readApp.isThirdParyLogin = false;
        dimissMdDialog();
        ToastUtils.showShort(mContext, error);
    }

    @Override
    public void showException(String exception) {
        readApp.isLogins = false;
        readApp.isThirdParyLogin = false;
        isLogin = false;
        dimissMdDialog();
        ToastUtils.showShort(mContext, exception);
    }

    @Override
    public void loginComplete(Account account, boolean loginOthers) {
        // Stored so that a later LOGIN_SUCCESS event can rebroadcast the same account.
        this.account = account;
        readApp.isLoginOthers = loginOthers;
        readApp.isLogins = true;
        // For phone login, the account is cached under a key per site (siteid 3 gives
        // "login_siteID_3") only when its code is "0", but it is broadcast in either case.
        // Third-party login caches, broadcasts and toasts only for a non-null account.
        if (!loginOthers) {
            if (account != null && account.getCode().equals("0")) {
                mCache.put("login_siteID_" + readApp.siteid, new Gson().toJson(account));
                EventBus.getDefault().post(new MessageEvent.LoginInfoMessageEvent(account));
                // pwdMd5 holds the raw password text captured by getLoginMap for this attempt, so
                // this line is where it is hashed before it is saved to the user_info preferences.
                user_info.edit().putString("password", MD5Util.md5(pwdMd5)).apply();
            } else {
                EventBus.getDefault().post(new MessageEvent.LoginInfoMessageEvent(account));
            }
        } else {
            if (account != null) {
                mCache.put("login_siteID_" + readApp.siteid, new Gson().toJson(account));
                EventBus.getDefault().post(new MessageEvent.LoginInfoMessageEvent(account));
                ToastUtils.showShort(mContext, "登录成功");
            }
        }
        // Cleared before finish(); the dialog is not closed here, and onDestroy dismisses it.
        isLogin = false;
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initSDK() {
    }

    private void showMdDialog(String content) {
        // Builds an indeterminate progress dialog that a touch outside it cannot close.
        if (materialDialog == null) {
            materialDialog = new MaterialDialog.Builder(this)
                    .content(content)
                    .canceledOnTouchOutside(false)
                    .progress(true, 0).show();
        }
    }

    private void dimissMdDialog() {
        // Skips dismissal during a phone login. The field is nulled after dismissing, so the next
        // showMdDialog builds a fresh dialog with new text.
        if (materialDialog != null && materialDialog.isShowing() && !isLogin) {
            materialDialog.dismiss();
            materialDialog = null;
        }
    }

    private void login() {
        // The checks run in order: empty phone, then empty password, then the agreement box. Only
        // empty text is rejected, so whitespace passes. Each failure posts an event for
        // registLoginToast rather than showing a toast directly.
        if (edtLoginPhone.getText().toString().equals("")) {
            EventBus.getDefault().post(new MessageEvent(USERNAME_ISNULL, USERNAME_ISNULL_INFO));
        } else if (edtLoginPassword.getText().toString().equals("")) {
            // The message is empty, but the PASSWORD_ISNULL case in registLoginToast shows its own
            // constant text.
            EventBus.getDefault().post(new MessageEvent(PASSWORD_ISNULL, ""));
        } else {
            if (!isChexkBoxChecked) {
                EventBus.getDefault().post(new MessageEvent(USER_PROTOCOL, USER_PROTOCOL_INFO));
            } else {
                // Set before the dialog is shown, so that nothing can dismiss the dialog until a
                // presenter callback clears the flag.
                isLogin = true;
                showMdDialog("登录中");
                loginPresenterImpl.login(getLoginMap(), readApp.versionName);

            }
        }
    }

    private void regist() {
        isRegist = true;
        comingFlag = false;
        // Request code 100 pairs with onActivityResult, which closes this screen when registration
        // returns result code 100.
        startActivityForResult(new Intent(mContext, NewRegisterActivity2.class), 100);
    }

    private void forgetPwd() {
        isRegist = false;
        comingFlag = false;
        startActivity(new Intent(mContext, DealForgetPWActivity.class));
    }

    private void registerUser(String country, String phone) {
        Random rnd = new Random();
        int id = Math.abs(rnd.nextInt());
        SMSSDK.submitUserInfo(null, null, null, country, phone);

    }


    //显示登录请稍后的不同方式
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registLoginToast(MessageEvent messageEvent) {
        switch (messageEvent.type) {
            case MSG_LOGIN:
                showToast(messageEvent.message);
                break;

            // Cancelling authorization closes the whole login screen, not just the dialog.
            case MSG_AUTH_CANCEL:
                showToast(getResources().getString(R.string.auth_cancel));
                dimissMdDialog();
                finish();
                break;

            case MSG_AUTH_ERROR:
                // All three busy flags are cleared, so the user can retry any platform after an
                // error.
                showToast(getResources().getString(R.string.auth_error));
                isAuthorizeQQ = false;
                isAuthorizeSina = false;
                isAuthorizeWechat = false;
                dimissMdDialog();
                break;
            case SERVER_ERROR:
                showToast(SERVER_ERROR_INFO);
                break;

            case NET_ERROR:
                showToast(NET_ERROR_INFO);
                break;

            case USERNAME_ISNULL:
                showToast(USERNAME_ISNULL_INFO);
                break;

            case USERNAME_FORMATE_ERROR:
                showToast(USERNAME_FORMATE_INFO);
                break;

            case PASSWORD_ISNULL:
                showToast(PASSWORD_ISNULL_INFO);
                break;
            case USER_PROTOCOL:
                showToast(USER_PROTOCOL_INFO);
                break;
            case LOGIN_SUCCESS:
                // Posted as sticky, so subscribers that register later still receive it; the
                // payload is whatever loginComplete last stored, which may be null.
                EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(account));
                ToastUtils.showShort(mContext, messageEvent.message);
                dimissMdDialog();
                finish();
                break;

            case LOGIN_FAIL:
                ToastUtils.showShort(mContext, messageEvent.message);
                break;


        }
    }

    /**
     * Marks the chosen platform as busy by matching the flag string; an unknown string marks none.
     * It then registers this activity for the callbacks and requests the user's profile with
     * showUser(null), which leads to onComplete, onError or onCancel.
     */
    private void authorize(Platform mPlatform, String flag) {
        Log.i("NewLoginActivity", "authorize执行了");
        Log.i("NewLoginActivity", "plat==" + mPlatform.toString() + "-authorize-" + flag);
        if (flag != null && flag.equals("isAuthorizeQQ")) {
            isAuthorizeQQ = true;
        } else if (flag != null && flag.equals("isAuthorizeSina")) {
            isAuthorizeSina = true;
        } else if (flag != null && flag.equals("isAuthorizeWechat")) {
            isAuthorizeWechat = true;
        }

        mPlatform.setPlatformActionListener(this);//监听用户信息
        mPlatform.SSOSetting(false);
        mPlatform.showUser(null);

    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> res) {
        // Only the user-info action produces the status events; the readable name used in the
        // "logging in" text falls back to the SDK's platform name for an unlisted platform.
        if (i == Platform.ACTION_USER_INFOR) {
            EventBus.getDefault().post(new MessageEvent(MSG_AUTH_COMPLETE, getResources().getString(R.string.auth_complete)));
            String nameStr = platform.getName();

            if (QZone.NAME.equals(platform.getName())) {
                nameStr = "QQ";
            } else if (SinaWeibo.NAME.equals(platform.getName())) {
                nameStr = "新浪微博";
            } else if (Wechat.NAME.equals(platform.getName())) {
                nameStr = "微信";
            }

            EventBus.getDefault().post(new MessageEvent(MSG_LOGIN, getResources().getString(R.string.logining, nameStr)));
        }
        Log.i("NewLoginActivity", "res===" + res);

        Log.i("NewLoginActivity", "User Name===" + platform.getDb().getUserName());
        Log.i("NewLoginActivity", "User ID===" + platform.getDb().getUserId());

        // The platform family is taken from the object's toString rather than from getName(). This
        // value decides which field names dealThirdPartyLoginSuccess reads from res.
        if (platform.toString().contains("SinaWeibo")) flag = "SinaWeibo";
        else if (platform.toString().contains("QZone")) flag = "QZone";
        else if (platform.toString().contains("Wechat")) flag = "Wechat";

        // Runs for every completed action, not only for user-info, and passes the user ID from the
        // platform's local store.
        dealThirdPartyLoginSuccess(flag, res, platform.getDb().getUserId());
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Only user-info failures reach the UI; errors from other actions are only printed.
        if (i == Platform.ACTION_USER_INFOR) {
            EventBus.getDefault().post(new MessageEvent(MSG_AUTH_ERROR, getResources().getString(R.string.auth_error)));
        }
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        if (i == Platform.ACTION_USER_INFOR) {
            EventBus.getDefault().post(new MessageEvent(MSG_AUTH_CANCEL, getResources().getString(R.string.auth_cancel)));
        }
    }


    ///////////////////////////////////////////登录成功后的处理///////////////////////////////////////////////////
    private void dealThirdPartyLoginSuccess(String flag, HashMap<String, Object> res, String userID) {
        readApp.isLogins = true;
        readApp.isThirdParyLogin = true;
        String type = "";
        String nickName = "";
        userPhoto = "";

        if (res != null && res.size() > 0) {
            if (flag.equals("QZone")) {
                type = "tencent_QQ";
                nickName = MapUtils.getString(res, "nickname");
                userPhoto = MapUtils.getString(res, "figureurl_qq_2");
            } else if (flag.equals("SinaWeibo")) {
                type = "sina_weibo";
                nickName = MapUtils.getString(res, "title");
                userPhoto = MapUtils.getString(res, "avatar_large");
            } else if (flag.equals("Wechat")) {
                type = "tencent_wechat";
                nickName = MapUtils.getString(res, "nickname");
                userPhoto = MapUtils.getString(res, "headimgurl");
            }

            Log.i(TAG, "NICKNAME===" + nickName + ",userPhoto===" + userPhoto + ",userId===" + userID);
            loginPresenterImpl.loginOthers(getLoginOthersInfo(type, nickName, userPhoto, userID), readApp.versionName);
        }
    }

    //第三方登录参数
    private LinkedHashMap getLoginOthersInfo(String type, String title, String userPhoto, String oid) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("provider", type);
        linkedHashMap.put("oid", oid);
        linkedHashMap.put("nickname", title);
        linkedHashMap.put("head", userPhoto);
        linkedHashMap.put("devid", readApp.deviceId);
        return linkedHashMap;
    }

    //第三方登录参数
    private HashMap getLoginOthersInfoPhone(String type, String title, String userPhoto, String oid) {
        HashMap map = new HashMap();
        map.put("type", type);
        map.put("oid", oid);
        map.put("title", title);
        map.put("userPhoto", userPhoto);
        return map;
    }

    private void showToast(String message) {
        ToastUtils.showShort(mContext, message);
    }

    private String pwdMd5;

    /**
     * 登录请求参数装载
     */
    private LinkedHashMap<String, String> getLoginMap() {
        // This is a side effect: it captures the raw password text that loginComplete later hashes
        // and stores, so each phone login must build its map here first.
        pwdMd5 = edtLoginPassword.getText().toString();
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("userName", StringUtils.StringToString(edtLoginPhone.getText().toString()));
        linkedHashMap.put("password", pwdMd5);
        linkedHashMap.put("devid", readApp.deviceId);
        return linkedHashMap;
    }


    private HashMap<String, String> logout(String userLogouturl,
                                           ArrayList<NameValuePair> params) {

        // Builds the endpoint by appending "logout" to the base URL, so "base/" becomes
        // "base/logout"; a blank URL or null params skip the request.
        if (userLogouturl != null && !StringUtils.isBlank(userLogouturl) && params != null) {
            String urlPath = userLogouturl + "logout";
            result = new HttpUtils().httpPostForm(urlPath, params);
        } else {
            result.put("success", "false");
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning false without calling super skips the default key handling, so the back key
        // cannot close the screen while a phone login is pending.
        if (isLogin)
            return false;

        return super.onKeyDown(keyCode, event);
    }

    public static String userName;
    public static String passWord;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result from the registration screen started by regist() (request code 100) that
        // returns result code 100 closes this screen; other results are ignored.
        if (requestCode == 100 && resultCode == 100) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed unconditionally here, unlike dimissMdDialog, so it cannot
        // outlive the activity even while isLogin is true.
        if (materialDialog != null) {
            materialDialog.dismiss();
            materialDialog = null;
        }
        EventBus.getDefault().unregister(this);
        if (eventHandler != null) SMSSDK.unregisterEventHandler(eventHandler);
        // Posted as sticky, so subscribers that register after this screen closes still learn that
        // the login flow has ended.
        EventBus.getDefault().postSticky(new MessageEvent.LoginFinishEvent());
        super.onDestroy();
    }
}
