/*
 * Screen that binds a phone number and password to the current account. The bind button validates
 * the input, shows a progress dialog and passes a request map to BindMainAccountPresenterImpl,
 * which answers through the BindMainAccountView callbacks. Validation failures and login results
 * are posted as MessageEvent objects on the default EventBus and return to registLoginToast on the
 * main thread, which shows toasts or finishes the screen. The isLogin flag covers a request in
 * flight: it swallows key presses and stops dimissMdDialog from closing the dialog. initData must
 * run before a bind so that the presenter exists and account holds the uid that getLoginMap sends.
 */
package com.talvonix.product.memberCenter.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.mobile.common.StringUtils;
import com.google.gson.Gson;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.common.HttpUtils;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.memberCenter.presenter.BindMainAccountPresenterImpl;
import com.talvonix.product.memberCenter.view.BindMainAccountView;
import com.talvonix.product.util.MD5Util;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.VertifyUtils;
import com.talvonix.product.widget.TypefaceButton;
import com.talvonix.product.widget.TypefaceEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindMainAccountActivity extends BaseActivity implements BindMainAccountView,PlatformActionListener{
    private final String TAG = "NewLoginActivity";

    @Bind(R.id.edt_login_phone)
    TypefaceEditText edtLoginPhone;
    @Bind(R.id.edt_login_password)
    TypefaceEditText edtLoginPassword;
    @Bind(R.id.btn_bind)
    TypefaceButton btnLogin;

    private boolean isChexkBoxChecked = true;

    /**
     * Codes for MessageEvent types, matched by the switch in registLoginToast; MSG_USERID_FOUND,
     * MSG_AUTH_COMPLETE, LOG_IN, LOG_OUT and REGIST have no case there and fall to default.
     */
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
    public static final int LOGIN_SUCCESS = 12;
    private final int LOGIN_FAIL = 13;
    private final int LOG_IN = 14;
    private final int LOG_OUT = 15;
    private final int REGIST = 16;

    /**
     * SERVER_ERROR_INFO is also the LOGIN_FAIL text when loginComplete receives a null account.
     */
    private final String SERVER_ERROR_INFO = "服务器连接失败";
    private final String NET_ERROR_INFO = "网络连接失败";
    private final String USERNAME_ISNULL_INFO = "请输入您的手机号";
    private final String PASSWORD_ISNULL_INFO = "请输入密码";
    private final String USERNAME_FORMATE_INFO = "手机号码格式错误";
    private final String USER_PROTOCOL_INFO = "请勾选用户服务协议，再登录";
    private final String PWD_ERROR = "登录失败，密码不正确";

    /**
     * Set in onComplete from a substring of platform.toString(); it keeps its old value when no
     * platform matches.
     */
    private String flag = "";
    /**
     * Shared by logout: bad input adds success=false to the existing map, while a sent request
     * replaces the whole map.
     */
    private HashMap<String, String> result = new HashMap<>();

    /**
     * True from the moment a bind request is sent until a view callback reports the outcome; while
     * it is true, onKeyDown swallows keys and dimissMdDialog leaves the dialog up.
     */
    private boolean isLogin = false;
    private boolean isAuthorizeQQ = false;
    private boolean isAuthorizeSina = false;
    private boolean isAuthorizeWechat = false;

    private Account mAccount = null;

    /**
     * Loaded in initData and replaced by loginComplete; getLoginMap dereferences its member uid,
     * so it and its member must be non-null before a bind.
     */
    private Account account = null;
    private boolean comingFlag = false;
    private boolean isRegist = false;
    /**当前用户的手机号*/
    public  static String userName;
    /**当前用户密码*/
    public  static String passWord;
    private SharedPreferences user_info = null;
    /**
     * Filled by getLoginMap and written to user_info by loginComplete only when the server returns
     * code "0".
     */
    private String pwdMd5 = null;

    private BindMainAccountPresenterImpl bindPresenter;
    /**加载窗口*/
    private MaterialDialog materialDialog;

    private String phone;

    private void initSDK() {
    }

    /**
     * Also reached from the generated ViewBinder's listener; only btn_bind has a case.
     */
    @OnClick({R.id.btn_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bind:
                bind();
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {
        readApp.isLogins = false;
        // isLogin must be false before dimissMdDialog runs, because that method keeps the dialog
        // open while the flag is set.
        isLogin = false;
        readApp.isThirdParyLogin = false;
        dimissMdDialog();
        ToastUtils.showShort(mContext, "网络错误,请稍后重试");
    }

    @Override
    public void showError(String msg) {
        readApp.isLogins = false;
        isLogin = false;
        readApp.isThirdParyLogin = false;
        dimissMdDialog();
        ToastUtils.showShort(mContext, msg);
    }

    @Override
    public void showException(String msg) {
        // Same reset as showError; the flag writes are in a different order, but all of them come
        // before the dismiss.
        readApp.isLogins = false;
        readApp.isThirdParyLogin = false;
        isLogin = false;
        dimissMdDialog();
        ToastUtils.showShort(mContext, msg);
    }

    /**
     * Called by the presenter with the server's answer. For a plain bind (isLoginOtherss false),
     * success means code "0": the account is cached, posted as a sticky LoginInfoMessageEvent, and
     * the hashed password is saved. Any other code posts LOGIN_FAIL and keeps the screen open. For
     * the third-party branch, any non-null account is cached and posted.
     */
    @Override
    public void loginComplete(Account account, boolean isLoginOtherss) {
        this.account = account;
        readApp.isLoginOthers = isLoginOtherss;
        if(!isLoginOtherss) {
            if (account != null && account.getCode().equals("0")) {
                // The cache key is scoped by site; with siteid 3 the JSON is stored under
                // login_siteID_3.
                mCache.put("login_siteID_" + ReaderApplication.siteid, new Gson().toJson(account));
                EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(account));
                user_info.edit().putString("password", pwdMd5).apply();
            } else {
                // Cleared first so that dimissMdDialog is allowed to close the dialog.
                isLogin = false;
                dimissMdDialog();
                // registLoginToast shows the server's msg, or SERVER_ERROR_INFO when no account
                // came back.
                EventBus.getDefault().post(new MessageEvent(LOGIN_FAIL,
                        account != null ? account.getMsg() : SERVER_ERROR_INFO));
                return;
            }
        }else {
            if (account != null) {
                mCache.put("login_siteID_"+ ReaderApplication.siteid,new Gson().toJson(account));
                EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(account));
                ToastUtils.showShort(mContext,"登录成功");
            }
        }
        // Both successful branches arrive here; in the third-party branch a null account also
        // reaches this point and closes the screen without a toast.
        isLogin = false;
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.member_bind;
    }
    //提示加载框
    private void showMdDialog(String msg) {
        // Modal spinner that outside touches cannot dismiss, and progress(true, 0) makes it
        // indeterminate. Each call replaces materialDialog, so only the most recent dialog can be
        // dismissed.
        materialDialog = new MaterialDialog.Builder(this).content(msg)
                .canceledOnTouchOutside(false).progress(true, 0).show();
    }

    //隐藏加载框
    private void dimissMdDialog() {
        // The null and isShowing checks cover a dialog that was never shown; the isLogin check
        // means callers must clear isLogin first.
        if ((materialDialog != null) && materialDialog.isShowing() && !isLogin)
            materialDialog.dismiss();
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; registLoginToast receives events only
        // between the two.
        EventBus.getDefault().register(this);
        user_info = getSharedPreferences("user_info", MODE_PRIVATE);
    }

    /**
     * The checks run in order: empty phone, then phone format, then empty password. Each failure
     * posts its code and stops. isLogin is set, the dialog shown and the presenter called with
     * readApp.versionName only when all three pass.
     */
    private void bind(){
        if(edtLoginPhone.getText().toString().equals("")){
            EventBus.getDefault().post(new MessageEvent(USERNAME_ISNULL,USERNAME_ISNULL_INFO));
        }else {
            if(VertifyUtils.IsMobileFormat(edtLoginPhone.getText().toString())) {
                //1.验证有没有输入密码
                if(edtLoginPassword.getText().toString().equals("")) {
                    // The message is left empty because registLoginToast supplies
                    // PASSWORD_ISNULL_INFO itself.
                    EventBus.getDefault().post(new MessageEvent(PASSWORD_ISNULL, ""));
                }else{
                    //手机号密码登陆
                    isLogin = true;
                    // isLogin was set just above, so this dialog cannot be dismissed until a
                    // result callback clears the flag.
                    showMdDialog("登录中");
                    bindPresenter.bind(getLoginMap(), readApp.versionName);
                }
            }else {
                EventBus.getDefault().post(new MessageEvent(USERNAME_FORMATE_ERROR,
                        USERNAME_FORMATE_INFO));
            }
        }
    }

    private void regist() {
        isRegist = true;
        comingFlag = false;
        // Request code 100 is matched in onActivityResult; when the register screen returns result
        // 100, this screen closes too.
        startActivityForResult(new Intent(mContext, NewRegisterActivity2.class),
                100);
    }

    private void forgetPwd(){
        isRegist = false;
        comingFlag = false;
        startActivity(new Intent(mContext,DealForgetPWActivity.class));
    }

    private void registerUser(String phone, String pass) {

        Random rnd = new Random();
        String id = "SmsSDK_User_" + Math.abs(rnd.nextInt());
    }

    @Override
    protected void initListener() {
    }

    /**
     * Runs on the main thread for each posted MessageEvent, and switches on the static
     * MessageEvent.type and MessageEvent.message rather than on fields of the parameter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registLoginToast(MessageEvent messageEvent) {
        switch (MessageEvent.type) {
            case MSG_LOGIN:
                showToast(MessageEvent.message);
                break;
            // Posts the current account again as a sticky event and shows its msg, so account must
            // be non-null when this code arrives.
            case LOGIN_SUCCESS:
                EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(account));
                ToastUtils.showShort(mContext, account.getMsg());
                dimissMdDialog();
                finish();
                break;
            case LOGIN_FAIL:
                ToastUtils.showShort(mContext, MessageEvent.message);
                break;
            case PASSWORD_ISNULL:
                showToast(PASSWORD_ISNULL_INFO);
                break;
            // Cancelling authorisation closes the screen, whereas an authorisation error only
            // shows a toast and keeps it open.
            case MSG_AUTH_CANCEL:
                showToast(getResources().getString(R.string.auth_cancel));
                dimissMdDialog();
                finish();
                break;
            case MSG_AUTH_ERROR:
                showToast(getResources().getString(R.string.auth_error));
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
            case USER_PROTOCOL:
                showToast(USER_PROTOCOL_INFO);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // The presenter is created and initialized here, before any bind click can reach it.
        bindPresenter = new BindMainAccountPresenterImpl(this);
        bindPresenter.initialized();
        account = getAccountInfo();
    }

    /**
     * Only the three known flag strings set a field; a null or unknown flag leaves all three
     * unchanged. The listener is set before showUser so that its results arrive in onComplete,
     * onError or onCancel.
     */
    private void authorize(Platform plat,String flag) {
        Log.i(TAG, "authorize执行了");
        Log.i(TAG, "plat==" + plat.toString() + "-authorize-" + flag);
        if (flag != null && flag.equals("isAuthorizeQQ")) {
            isAuthorizeQQ = true;
        } else if (flag != null && flag.equals("isAuthorizeSina")) {
            isAuthorizeSina = true;
        } else if (flag != null && flag.equals("isAuthorizeWechat")) {
            isAuthorizeWechat = true;
        }

        plat.setPlatformActionListener(this);
        // true不使用SSO授权、false使用SSO授权
        plat.SSOSetting(false);
        //获取用户资料
        plat.showUser(null);
    }

    /**
     * Only ACTION_USER_INFOR posts events: first MSG_AUTH_COMPLETE, which registLoginToast
     * ignores, then MSG_LOGIN carrying the platform's display name.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        if (action == Platform.ACTION_USER_INFOR) {
            EventBus.getDefault().post(new MessageEvent(MSG_AUTH_COMPLETE, getResources().
                    getString(R.string.auth_complete)));
            // The platform name is mapped for display, for example QZone.NAME becomes QQ; any
            // other platform keeps the value from getName().
            String name = platform.getName();
            if (QZone.NAME.equals(name)) {
                name = "QQ";
            } else if (SinaWeibo.NAME.equals(name)) {
                name = "新浪微博";
            } else if (Wechat.NAME.equals(name)) {
                name = "微信";
            }
            //提示正在登录信息
            EventBus.getDefault().post(new MessageEvent(MSG_LOGIN,
                    getResources().getString(R.string.logining, name)));
        }

        Log.i(TAG, "res===" + res);
        Log.i(TAG, "User Name===" + platform.getDb().getUserName());
        Log.i(TAG, "User ID===" + platform.getDb().getUserId());
        //判断当前用户所使用的第三方平台并赋值
        if (platform.toString().contains("SinaWeibo")) {
            // Set for every action, not only user info; the checks run in the order SinaWeibo,
            // QZone, Wechat and the first match wins.
            flag = "SinaWeibo";
        } else if (platform.toString().contains("QZone")) {
            flag = "QZone";
        } else if (platform.toString().contains("Wechat")) {
            flag = "Wechat";
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // Only user-info failures reach the UI, but the stack trace is printed for every action.
        if (action == Platform.ACTION_USER_INFOR) {
            EventBus.getDefault().post(new MessageEvent(MSG_AUTH_ERROR, getResources().getString(R.string.auth_error)));
        }
        t.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            EventBus.getDefault().post(new MessageEvent(MSG_AUTH_CANCEL, getResources().getString(R.string.auth_cancel)));
        }
    }

    /**
     * Third-party login parameters: provider, oid, nickname and head, plus the device id; the raw
     * HashMap also accepts null values.
     */
    private HashMap getLoginOthersInfo(String _provider, String _nickname, String _head, String _oid) {
        HashMap map = new HashMap();
        map.put("provider", _provider);
        map.put("oid", _oid);
        map.put("nickname", _nickname);
        map.put("head", _head);
        map.put("devid",readApp.deviceId);
        return map;
    }

    /**
     * Same shape but with the keys type, title and userPhoto, and no device id.
     */
    private HashMap getLoginOthersInfoPhone(String _provider, String _title, String _userPhoto, String _oid) {
        HashMap map = new HashMap();
        map.put("type", _provider);
        map.put("oid", _oid);
        map.put("title", _title);
        map.put("userPhoto", _userPhoto);

        return map;
    }

    /** 显示提示消息*/
    private void showToast(String msg) {
        ToastUtils.showShort(mContext,msg);
    }

    /**
     * Side effect: stores the hash in pwdMd5 so that loginComplete can persist it after a success.
     * The LinkedHashMap keeps the order phone, password, devid, uid.
     */
    private LinkedHashMap<String, String> getLoginMap() {
        pwdMd5 = MD5Util.md5(edtLoginPassword.getText().toString());
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("phone", StringUtils.StringToString(edtLoginPhone.getText().toString()));
        map.put("password", pwdMd5);
        map.put("devid", readApp.deviceId);
        map.put("uid",account.getMember().getUid());
        return map;
    }

    /**
     * A null or blank url, or null pairs, adds success=false. Otherwise "logout" is appended with
     * no separator, so a base of api/ gives api/logout.
     */
    private HashMap<String, String> logout(String url, ArrayList<NameValuePair> nameValuePairs) {
        if (url == null || StringUtils.isBlank(url) || nameValuePairs == null) {
            result.put("success", "false");
        } else {
            String url2 = url + "logout";
            HttpUtils httpUtils = new HttpUtils();
            result = httpUtils.httpPostForm(url2, nameValuePairs);
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super means the back key cannot close the screen while a
        // bind is in flight.
        if (isLogin) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must be 100; only regist starts a child activity with request code 100.
        if((requestCode == 100 ) && (resultCode == 100 ) ){
            finish();
        }
    }

    @Override
    protected String ActivityTitle() {
        return "绑定账号";
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; after this point no MessageEvent reaches
        // registLoginToast.
        EventBus.getDefault().unregister(this);
    }

}
