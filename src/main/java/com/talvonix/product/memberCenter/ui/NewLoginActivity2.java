/*
 * Runs an email-and-password sign-in screen plus third-party sign-in through ShareSDK platforms,
 * leaving the server calls to LoginPresenterImpl and receiving results through the LoginView
 * callbacks. Clicks reach onClick, which either validates the form in login or starts platform
 * authorization in authorize. Validation failures and platform events are posted to EventBus and
 * handled on the main thread in registLoginToast. Shared state ties the steps together: isLogin
 * holds the progress dialog open and blocks key handling during a password login, the per-platform
 * isAuthorize flags stop repeat authorizations, and the pwdMd5 computed for the request is what
 * loginComplete saves on success.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.mobile.common.StringUtils;
import com.google.gson.Gson;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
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
import com.talvonix.product.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewLoginActivity2 extends BaseActivity implements LoginView, PlatformActionListener {

    private final String TAG = "NewLoginActivity";
    /**
     * Agreement checkbox state. It starts checked, img_checkbox toggles it, and login refuses to
     * continue while it is false.
     */
    private boolean isChexkBoxChecked = true;
    @Bind(R.id.edt_login_phone)
    EditText edtLoginPhone;
    @Bind(R.id.edt_login_password)
    EditText edtLoginPassword;
    @Bind(R.id.newlogin_forget_password)
    View newloginForgetPassword;
    @Bind(R.id.txtlogin)
    TextView txtLogin;
    @Bind(R.id.img_checkbox)
    ImageView imgCheckbox;

    @Bind(R.id.closeBtn)
    FrameLayout closeBtn;
    @Bind(R.id.btn_regist2)
    TextView btnRegist;
    @Bind(R.id.btn_login)
    TypefaceButton btnLogin;

    @Bind(R.id.ll_thirdlogin)
    LinearLayout thirdLoginLayout;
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
    private MaterialDialog materialDialog;
    private EventHandler eventHandler;

    /**
     * Event codes that registLoginToast switches on. Only LOGIN_SUCCESS (12) is public and can be
     * referenced outside this class; it sits between USER_PROTOCOL 11 and LOGIN_FAIL 13.
     */
    public static final int LOGIN_SUCCESS = 0x0c;
    private final int MSG_USERID_FOUND = 1;
    private final int MSG_LOGIN = 2;
    private final int MSG_AUTH_CANCEL = 3;
    private final int MSG_AUTH_ERROR = 4;
    private final int MSG_AUTH_COMPLETE = 5;
    private final int SERVER_ERROR = 6;
    private final int NET_ERROR = 7;
    private final int USERNAME_ISNULL = 8;
    private final int USERNAME_FORMATE_ERROR = 9;
    private final int PASSWORD_ISNULL = 10;
    private final int USER_PROTOCOL = 11;
    private final int LOGIN_FAIL = 13;
    private final int LOG_IN = 14;
    private final int LOG_OUT = 15;
    private final int REGIST = 16;
    /**
     * registLoginToast shows these constants for the validation codes, so PASSWORD_ISNULL is
     * posted with an empty message yet still shows its text.
     */
    private final String SERVER_ERROR_INFO = "服务器连接失败";
    private final String NET_ERROR_INFO = "网络连接失败";
    private final String USERNAME_ISNULL_INFO = "请输入您的邮箱";
    private final String PASSWORD_ISNULL_INFO = "请输入密码";
    private final String USERNAME_FORMATE_INFO = "邮箱格式错误";
    private final String USER_PROTOCOL_INFO = "请勾选用户服务协议，再登录";
    private final String PWD_ERROR = "登录失败，密码不正确";
    /**
     * Platform key set in onComplete from the platform's toString. Because it is a field, a
     * platform that matches no case reuses the previous key.
     */
    private String flag = "";// 第三方登陆标志

    private String userPhoto;
    private String phone;
    private LoginPresenterImpl loginPresenterImpl;
    public static String userName;
    public static String passWord;
    /**
     * Used by logout. The blank-input path writes into the existing map; otherwise the map is
     * replaced by the HTTP result.
     */
    private HashMap<String, String> result = new HashMap<String, String>();// 服务器发送结果
    /**
     * True from a validated password login until a result or error arrives. While it is set,
     * dimissMdDialog leaves the progress dialog up and onKeyDown skips the superclass handling.
     */
    private boolean isLogin = false;
    private Account mAccount = null;

    @OnClick({R.id.newlogin_forget_password, R.id.txtlogin,
            R.id.img_checkbox, R.id.closeBtn, R.id.btn_regist2,
            R.id.btn_login, R.id.ll_newlogin_qq, R.id.ll_newlogin_wb, R.id.ll_newlogin_wx, R.id.ll_newlogin_facebook,
            R.id.ll_newlogin_googleplus, R.id.view_btn_left, R.id.loginActivity
    })
    public void onClick(View view) {
        // Every bound id lands here. Social entries show the progress dialog first, then either
        // toast a please-wait message if that platform's authorization is already running, or call
        // authorize, which sets the platform's flag.
        switch (view.getId()) {
            case R.id.view_btn_left:
                this.finish();
                break;
            case R.id.closeBtn:
                this.finish();
                break;
            case R.id.ll_newlogin_qq:
                // "QQ";
                showMdDialog("授权中...");
                if (isAuthorizeQQ) {
                    Toast.makeText(mContext, "正在登录请稍后", Toast.LENGTH_SHORT).show();
                } else {
                    authorize(new QZone(), "isAuthorizeQQ");
                }
                break;
            case R.id.ll_newlogin_wb:
                // "SinaWeibo";
                showMdDialog("授权中...");
                if (isAuthorizeSina) {
                    Toast.makeText(mContext, "正在登录请稍后", Toast.LENGTH_SHORT).show();
                } else {
                    authorize(new SinaWeibo(), "isAuthorizeSina");
                }
                break;
            case R.id.ll_newlogin_wx:
                // "Wechat";
                showMdDialog("授权中...");
                if (isAuthorizeWechat) {
                    Toast.makeText(mContext, "正在登录请稍后", Toast.LENGTH_SHORT).show();
                } else {
                    authorize(new Wechat(), "isAuthorizeWechat");
                }
                break;
            case R.id.ll_newlogin_facebook:
                // "Facebook";
                showMdDialog("授权中...");
                if (isAuthorizeFacebook) {
                    Toast.makeText(mContext, "正在登录请稍后", Toast.LENGTH_SHORT).show();
                } else {
                    authorize(new Facebook(), "isAuthorizeFacebook");
                }
                break;
            case R.id.ll_newlogin_twitterlogin:
                // "Twitter";
                showMdDialog("授权中...");
                if (isAuthorizeTwitter) {
                    Toast.makeText(mContext, "正在登录请稍后", Toast.LENGTH_SHORT).show();
                } else {
                    authorize(new Twitter(), "isAuthorizeTwitter");
                }
                break;
            case R.id.ll_newlogin_googleplus:
                // "Google";
                showMdDialog("授权中...");
                if (isAuthorizeGoogle) {
                    Toast.makeText(mContext, "正在登录请稍后", Toast.LENGTH_SHORT).show();
                } else {
                    authorize(new GooglePlus(), "isAuthorizeGoogle");
                }
                break;

            case R.id.newlogin_forget_password:
                forgetPwd();
                break;
            case R.id.txtlogin:
                // Opens registration like btn_regist2 but leaves isRegist and comingFlag
                // untouched. Request code 100 lets onActivityResult close this screen when
                // registration returns result 100.
                startActivityForResult(new Intent(mContext, NewRegisterActivity2.class), 100);
                break;
            case R.id.img_checkbox:
                // Flips the agreement state and swaps the drawable to match, so the image always
                // reflects isChexkBoxChecked.
                if (isChexkBoxChecked) {
                    isChexkBoxChecked = false;
                    imgCheckbox.setImageResource(R.drawable.checkbox_normal);
                } else {
                    isChexkBoxChecked = true;
                    imgCheckbox.setImageResource(R.drawable.checkbox_press);
                }
                break;
            case R.id.btn_regist2:
                regist();
                break;
            case R.id.btn_login:
                login();
                break;
        }
    }

    @Override
    protected void initView() {
        // Must happen before any post from login or the platform callbacks, because
        // registLoginToast receives events only while this activity is registered; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);

        // Private preferences are opened here so loginComplete can later store the password digest
        // in them.
        user_info = getSharedPreferences("user_info", Context.MODE_PRIVATE); // 私有数据
        // Html.fromHtml turns the u tags into underline spans on both labels.
        btnRegist.setText(Html.fromHtml("<u>" + "注册" + "</u>"));
        txtLogin.setText(Html.fromHtml("没有账号？点击这里<u>注册</u>"));

        // Generated third-party entries are added only when the application config carries a
        // non-empty thirdLoginSets array; otherwise the container keeps only what the layout
        // declares.
        if (readApp != null && readApp.appConfigBean != null && readApp.appConfigBean.thirdLoginSets != null && readApp.appConfigBean.thirdLoginSets.length > 0) {
            String[] thirdLogins = readApp.appConfigBean.thirdLoginSets;
            createThridLoginLayout(thirdLogins);
        }

    }

    /**
     * Adds one equal-weight vertical child per non-blank entry, each holding an icon above a 13sp
     * label. For example, {"QQ", "", "Sina"} yields two children sharing the row's width. Only
     * "QQ", "Wechat" and "Sina" get an icon, a label and a click handler; any other non-blank name
     * adds a child with none of them.
     */
    private void createThridLoginLayout(String[] thirdLoginSets) {
        for (int i = 0, length = thirdLoginSets.length; i < length; i++) {
            if (!StringUtils.isBlank(thirdLoginSets[i])) {
                LinearLayout childLayout = new LinearLayout(mContext);
                LinearLayout.LayoutParams layoutParams0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
                childLayout.setLayoutParams(layoutParams0);
                childLayout.setOrientation(LinearLayout.VERTICAL);
                childLayout.setGravity(Gravity.CENTER_HORIZONTAL);

                ImageView image = new ImageView(mContext);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0F);
                // Puts a 10dp gap under the icon, converted to pixels for the device's density.
                layoutParams1.setMargins(0, 0, 0, VertifyUtils.dip2px(mContext, 10.0F));
                image.setLayoutParams(layoutParams1);

                TypefaceTextView typefaceTextView = new TypefaceTextView(mContext);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0F);
                typefaceTextView.setLayoutParams(layoutParams2);
                typefaceTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
                typefaceTextView.setTextColor(getResources().getColor(R.color.text_color_333));
                if (thirdLoginSets[i].equals("QQ")) {
                    image.setImageResource(R.drawable.third_login_qq);
                    typefaceTextView.setText("QQ");
                    // Follows the same flow as the ll_newlogin_qq case of onClick: show the
                    // dialog, then either toast the wait message or call authorize.
                    childLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showMdDialog("授权中...");
                            if (isAuthorizeQQ) {
                                Toast.makeText(mContext, "正在登录请稍后", Toast.LENGTH_SHORT).show();
                            } else {
                                authorize(new QZone(), "isAuthorizeQQ");
                            }
                        }
                    });
                } else if (thirdLoginSets[i].equals("Wechat")) {
                    image.setImageResource(R.drawable.third_login_wx);
                    typefaceTextView.setText("微信");
                    childLayout.setOnClickListener(new View.OnClickListener() {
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
                    image.setImageResource(R.drawable.third_login_wb);
                    typefaceTextView.setText("微博");
                    childLayout.setOnClickListener(new View.OnClickListener() {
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
                childLayout.addView(image);
                childLayout.addView(typefaceTextView);

                // The child is appended after both views are added, so entries appear left to
                // right in array order.
                thirdLoginLayout.addView(childLayout);
            }
        }
    }

    @Override
    protected void initData() {
        // The presenter is given this activity as its LoginView, so its results come back through
        // loginComplete and the show* methods.
        loginPresenterImpl = new LoginPresenterImpl( this);
        loginPresenterImpl.initialized();
    }

    @Override
    public void showLoading() {


    }

    @Override
    public void showNetError() {
        resetAuthorizeFlags();
        ReaderApplication.isLogins = false;
        ReaderApplication.isThirdParyLogin = false;
        // All three failure callbacks clear the platform flags and the global login state. They
        // set isLogin to false before calling dimissMdDialog, because the dialog is dismissed only
        // when isLogin is false.
        isLogin = false;
        dimissMdDialog();
        ToastUtils.showShort(mContext, "网络错误,请稍后重试");
    }

    @Override
    public void showError(String error) {
        // Performs the same rollback as showNetError, then toasts the presenter's message.
        resetAuthorizeFlags();
        ReaderApplication.isLogins = false;
        isLogin = false;
        ReaderApplication.isThirdParyLogin = false;
        dimissMdDialog();
        ToastUtils.showShort(mContext, error);
    }

    @Override
    public void showException(String error) {
        // Performs the same rollback as showNetError, then toasts the exception text it receives.
        resetAuthorizeFlags();
        ReaderApplication.isLogins = false;
        ReaderApplication.isThirdParyLogin = false;
        isLogin = false;
        dimissMdDialog();
        ToastUtils.showShort(mContext, error);
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Holds the last account delivered to loginComplete; the LOGIN_SUCCESS case in
     * registLoginToast re-posts it as a sticky event.
     */
    private Account account;

    @Override
    public void loginComplete(Account data, boolean isThirdPart) {
        account=data;
        readApp.isLoginOthers = isThirdPart;
        ReaderApplication.isLogins = true;
        if (!isThirdPart) {//普通登录
            if (data != null && data.getCode().equals("0")) {
                // The cache key carries the site id, so with a siteid of 3 the key is
                // login_siteID_3 and each site keeps its own stored account.
                mCache.put("login_siteID_" + ReaderApplication.siteid, new Gson().toJson(data));
                EventBus.getDefault().post(new MessageEvent.LoginInfoMessageEvent(data));

                // pwdMd5 was set by getLoginMap when the request was built, so this saves the
                // digest of the password that just succeeded.
                user_info.edit().putString("password", pwdMd5).apply();
            } else {
                EventBus.getDefault().post(new MessageEvent.LoginInfoMessageEvent(data));
                ReaderApplication.isLogins = false;
                // isLogin is cleared before dimissMdDialog so that the dialog actually closes.
                isLogin = false;
                dimissMdDialog();
                showToast(PWD_ERROR);
                return;
            }
        } else {//第三方登录
            if (data != null) {
                mCache.put("login_siteID_" + ReaderApplication.siteid, new Gson().toJson(data));
                EventBus.getDefault().post(new MessageEvent.LoginInfoMessageEvent(data));
                ToastUtils.showShort(mContext, "登录成功");
            }
        }
        isLogin = false;
        // finish leads to onDestroy, which dismisses the dialog and posts LoginFinishEvent.
        finish();
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "登录你的账号";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.newlogin3;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    //菊花
    private void showMdDialog(String text) {
        // Creates a dialog only when none exists, so the first caller's text stays until
        // dimissMdDialog clears the reference. The spinner is indeterminate and cannot be closed
        // by touching outside it.
        if (materialDialog == null) {
            materialDialog = new MaterialDialog.Builder(this)
                    .content(text)
                    .canceledOnTouchOutside(false)
                    .progress(true, 0).show();
        }

    }

    private void dimissMdDialog() {
        if (materialDialog != null) {
            // Does nothing during a password login. The reference is kept unless the dialog was
            // actually showing, so a hidden dialog also blocks creation of a new one.
            if (materialDialog.isShowing() && !isLogin) {
                materialDialog.dismiss();
                materialDialog = null;
            }
        }
    }

    /**
     * 普通登陆
     */
    private void login() {
        // Checks run in order and stop at the first failure: empty email, bad email format, empty
        // password, then unchecked agreement. Each failure posts its code for registLoginToast to
        // toast. isLogin is raised only when every check passes, and it is set before the dialog
        // so the dialog survives until a result arrives.
        if (edtLoginPhone.getText().toString().equals("")) {
            EventBus.getDefault().post(new MessageEvent(USERNAME_ISNULL, USERNAME_ISNULL_INFO));
        } else if (!emailFormat(edtLoginPhone.getText().toString())) {
            EventBus.getDefault().post(new MessageEvent(USERNAME_FORMATE_ERROR, USERNAME_FORMATE_INFO));
        } else if (edtLoginPassword.getText().toString().equals("")) {
            EventBus.getDefault().post(new MessageEvent(PASSWORD_ISNULL, ""));
        } else if (!isChexkBoxChecked) {
            EventBus.getDefault().post(new MessageEvent(USER_PROTOCOL, USER_PROTOCOL_INFO));
        } else {
            isLogin = true;
            showMdDialog("登录中");
            // getLoginMap also stores pwdMd5 as a side effect, which loginComplete later reads.
            loginPresenterImpl.login(getLoginMap(),ReaderApplication.versionName);
        }
    }

    /**
     * 注册
     */
    private void regist() {
        isRegist = true;
        comingFlag = false;
        // Uses the same request code as txtlogin, so a registration that returns result 100 closes
        // this screen too.
        startActivityForResult(new Intent(mContext, NewRegisterActivity2.class), 100);
    }



    /**
     * 忘记密码
     */
    private void forgetPwd() {
        isRegist = false;
        comingFlag = false;
        Intent intent = new Intent(mContext, DealForgetPWActivity.class);
        // Started without a request code, so returning from it never reaches onActivityResult.
        startActivity(intent);
    }

    private void doLogin() {

    }

    private void initSDK() {

    }

    private void registerUser(String country, String phone) {
        Random rnd = new Random();
        int id = Math.abs(rnd.nextInt());
        SMSSDK.submitUserInfo(null, null, null, country, phone);
    }

    /**
     * Runs on the main thread whichever thread posted, which lets the platform callbacks and
     * validation both show toasts safely. It dispatches on the static MessageEvent.type and reads
     * MessageEvent.message. MSG_AUTH_COMPLETE and unknown codes fall to default and do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registLoginToast(MessageEvent event) {
        switch (MessageEvent.type) {
            case MSG_LOGIN:
                showToast(MessageEvent.message);
                break;
            case MSG_AUTH_CANCEL:
                // A cancelled authorization closes the whole screen, not just the dialog.
                showToast(getResources().getString(R.string.auth_cancel));
                dimissMdDialog();
                finish();
                break;
            case MSG_AUTH_ERROR:
                showToast(getResources().getString(R.string.auth_error));
                // The flags are reset so the user can retry the same platform.
                resetAuthorizeFlags();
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
                // 登录成功
                EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(account));
                ToastUtils.showShort(mContext, MessageEvent.message);
                dimissMdDialog();
                finish();
                break;
            case LOGIN_FAIL:
                ToastUtils.showShort(mContext, MessageEvent.message);
                break;
            case LOG_IN:
                break;
            case LOG_OUT:

                break;
            default:
                break;
        }
    }

    /**
     * 第三方QQ、微信...授权
     *
     * @param plat
     */
    private void authorize(Platform plat, String flag) {
        // Marks the platform as in progress by matching flag against the six known names; a null
        // or unknown flag marks nothing. It then routes the platform's callbacks to this activity
        // and requests the user's profile. The outcome arrives in onComplete, onError or onCancel.
        Log.i(TAG, "authorize执行了");
        Log.i(TAG, "plat==" + plat.toString() + "-authorize-" + flag);
        if (flag != null && flag.equals("isAuthorizeQQ")) {
            isAuthorizeQQ = true;
        } else if (flag != null && flag.equals("isAuthorizeSina")) {
            isAuthorizeSina = true;
        } else if (flag != null && flag.equals("isAuthorizeWechat")) {
            isAuthorizeWechat = true;
        } else if (flag != null && flag.equals("isAuthorizeFacebook")) {
            isAuthorizeFacebook = true;
        } else if (flag != null && flag.equals("isAuthorizeGoogle")) {
            isAuthorizeGoogle = true;
        } else if (flag != null && flag.equals("isAuthorizeTwitter")) {
            isAuthorizeTwitter = true;
        }
        plat.setPlatformActionListener(this);
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(false);
        // The profile request's callbacks carry action ACTION_USER_INFOR, which all three
        // callbacks check before posting events.
        plat.showUser(null);
    }

    /**
     * Per-platform in-progress flags. authorize sets them individually; only resetAuthorizeFlags
     * clears them, and it clears all of them together.
     */
    private boolean isAuthorizeQQ = false;
    private boolean isAuthorizeSina = false;
    private boolean isAuthorizeWechat = false;
    private boolean isAuthorizeFacebook = false;
    private boolean isAuthorizeTwitter = false;
    private boolean isAuthorizeGoogle = false;

    private void resetAuthorizeFlags() {
        isAuthorizeQQ = false;
        isAuthorizeSina = false;
        isAuthorizeWechat = false;
        isAuthorizeFacebook = false;
        isAuthorizeTwitter = false;
        isAuthorizeGoogle = false;
    }

    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {

        // Only the profile action posts progress events. The platform name is mapped to a display
        // label, so QZone.NAME becomes "QQ", and an unknown name is shown exactly as getName
        // returns it.
        if (action == Platform.ACTION_USER_INFOR) {
            EventBus.getDefault().post(new MessageEvent(MSG_AUTH_COMPLETE, getResources().getString(R.string.auth_complete)));


            String title = plat.getName();
            if (QZone.NAME.equals(plat.getName())) {
                title = "QQ";
            } else if (SinaWeibo.NAME.equals(plat.getName())) {
                title = "新浪微博";
            } else if (Wechat.NAME.equals(plat.getName())) {
                title = "微信";
            } else if (Facebook.NAME.equals(plat.getName())) {
                title = "Facebook";
            } else if (GooglePlus.NAME.equals(plat.getName())) {
                title = "Googleplus";
            } else if (Twitter.NAME.equals(plat.getName())) {
                title = "Twitter";
            }
            EventBus.getDefault().post(new MessageEvent(MSG_LOGIN, getResources().getString(R.string.logining, title)));
        }
        Log.i(TAG, "res===" + res);
        Log.i(TAG, "User Name===" + plat.getDb().getUserName());
        Log.i(TAG, "User ID===" + plat.getDb().getUserId());

        // Matched against toString in this order: SinaWeibo first, Google before Twitter. If
        // nothing matches, flag keeps its previous value.
        if (plat.toString().contains("SinaWeibo")) {
            flag = "SinaWeibo";
        } else if (plat.toString().contains("QZone")) {
            flag = "QZone";
        } else if (plat.toString().contains("Wechat")) {
            flag = "Wechat";
        } else if (plat.toString().contains("Facebook")) {
            flag = "Facebook";
        } else if (plat.toString().contains("Google")) {
            flag = "Google";
        } else if (plat.toString().contains("Twitter")) {
            flag = "Twitter";
        }
        // Runs for every action, not only ACTION_USER_INFOR.
        dealThirdPartyLoginSuccess(flag, res, plat.getDb().getUserId());
    }

    @Override
    public void onError(Platform plat, int action, Throwable t) {

        if (action == Platform.ACTION_USER_INFOR) {
            EventBus.getDefault().post(new MessageEvent(MSG_AUTH_ERROR, getResources().getString(R.string.auth_error)));
        }
        // The error event is posted only for the profile action; other actions are only logged.
        t.printStackTrace();
    }

    @Override
    public void onCancel(Platform plat, int action) {

        if (action == Platform.ACTION_USER_INFOR) {
            EventBus.getDefault().post(new MessageEvent(MSG_AUTH_CANCEL, getResources().getString(R.string.auth_cancel)));
        }
    }

    /**
     * Marks the app as logged in before the server call, then maps each platform's profile keys to
     * a nickname and a photo and passes them to loginOthers. A null or empty profile map skips the
     * call entirely. A key with no branch here, such as Twitter, sends an empty type, nickname and
     * photo.
     */
    private void dealThirdPartyLoginSuccess(String flag, HashMap<String, Object> res, String userId) {
        ReaderApplication.isLogins = true;
        ReaderApplication.isThirdParyLogin = true;

        String nickName = "";
        userPhoto = "";
        String type = "";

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
            } else if (flag.equals("Facebook")) {
                type = "facebook";
                nickName = MapUtils.getString(res, "title");
                try {
                    // Facebook nests the photo as picture.data.url; if any level is missing, an
                    // exception is thrown here and userPhoto stays empty.
                    HashMap picture = (HashMap) res.get("picture");
                    HashMap data = (HashMap) picture.get("data");
                    userPhoto = data.get("url").toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (flag.equals("Google")) {
                type = "google";
                nickName = MapUtils.getString(res, "DisplayName");
                // The Google image value is sent through toString, whatever type it holds.
                if (res.get("image") != null) userPhoto = res.get("image").toString();
            }
            Log.i(TAG, "NICKNAME===" + nickName + ",userPhoto===" + userPhoto + ",userId===" + userId);
            loginPresenterImpl.loginOthers(getLoginOthersInfo(type,nickName,userPhoto,userId), ReaderApplication.versionName);
        }
    }

    private LinkedHashMap getLoginOthersInfo(String type, String title, String userPhoto, String userId) {
        // The LinkedHashMap keeps insertion order, so the parameters go out as provider, oid,
        // nickname, head, devid.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("provider", type);
        params.put("oid", userId);
        params.put("nickname", title);
        params.put("head", userPhoto);
        params.put("devid", readApp.deviceId);
        return params;
    }

    private HashMap getLoginOthersInfoPhone(String type, String title, String userPhoto, String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("oid", userId);
        params.put("title", title);
        params.put("userPhoto", userPhoto);
        return params;
    }


    private void showToast(String str) {
        ToastUtils.showShort(mContext, str);
    }

    private SharedPreferences user_info;
    private String pwdMd5;


    private LinkedHashMap<String, String> getLoginMap() {
        // The request carries only the MD5 digest of the typed password. The same digest is kept
        // in pwdMd5 for loginComplete, and the email passes through StringUtils.StringToString.
        pwdMd5 = MD5Util.md5(edtLoginPassword.getText().toString());
        LinkedHashMap<String, String> paramsLinked = new LinkedHashMap<>();
        paramsLinked.put("email", StringUtils.StringToString(edtLoginPhone.getText().toString()));
        paramsLinked.put("password", pwdMd5);
        paramsLinked.put("devid", readApp.deviceId);
        return paramsLinked;
    }

    /**
     * 注销
     *
     * @param URI
     * @param params
     * @return
     */
    private HashMap<String, String> logout(String URI, ArrayList<NameValuePair> params) {
        // A null or blank URI, or null params, yields success "false" in the shared map. Otherwise
        // "logout" is appended to the URI and the form POST result replaces the map.
        if (URI == null || StringUtils.isBlank(URI) || params == null) {
            result.put("success", "false");
        } else {
            URI = URI + "logout";
            result = new HttpUtils().httpPostForm(URI, params);
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super means no key press is handled by the activity
        // while a password login is in flight.
        if (isLogin) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private boolean isRegist = false;
    private boolean comingFlag = false;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 is used by both registration launches, and result 100 from them closes this
        // screen. Separately, any returning activity closes it when readApp.firstLogin is set.
        if (requestCode == 100 && resultCode == 100) {
            finish();
        }
        if (readApp.firstLogin) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed here because the success paths call finish without dismissing the dialog.
        if (materialDialog != null) {
            materialDialog.dismiss();
            materialDialog = null;
        }

        // Pairs with the registration in initView, so events posted after destruction no longer
        // reach this activity.
        EventBus.getDefault().unregister(this);
        if (eventHandler != null) {
            SMSSDK.unregisterEventHandler(eventHandler);
        }
        // Posted sticky after cleanup so that subscribers registering later still learn the login
        // screen has closed.
        EventBus.getDefault().postSticky(new MessageEvent.LoginFinishEvent());
        super.onDestroy();
    }

    public static boolean emailFormat(String email) {
        return email.matches("[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+");
    }
}
