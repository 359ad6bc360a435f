/*
 * Runs an email registration screen: it validates the form, checks an emailed verification code,
 * registers the account, then logs straight in with the same email and hashed password. onClick
 * starts both flows. Register validates with checkRegistData, then calls checkEmailCode, then
 * regist; registComplete then calls login, and loginComplete caches the account and closes the
 * screen. Get-code calls sendEmailCode and relies on a TIME_COUNT event to start the 60-second
 * button countdown. Validation errors and status messages go out as EventBus toast events and come
 * back through receivedRegistEvent on the main thread, so EventBus registration in initView must
 * be matched by unregistering in onDestroy.
 */
package com.talvonix.product.memberCenter.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.mobile.common.StringUtils;
import com.google.gson.Gson;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.common.HttpUtils;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.memberCenter.presenter.LoginPresenterImpl;
import com.talvonix.product.memberCenter.presenter.RegistPrecenterImpl;
import com.talvonix.product.memberCenter.view.LoginView;
import com.talvonix.product.memberCenter.view.RegistView;
import com.talvonix.product.util.MD5Util;
import com.talvonix.product.util.TaskSubmitUtil;
import com.talvonix.product.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.apache.http.NameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class NewRegisterActivity2 extends BaseActivity implements RegistView, LoginView{
    /**
     * Log tag used by registSucessCallBack.
     */
    private final String TAG = "NewRegisterActivity2";

    //服务器连接失败
    private final int SERVER_ERROR = 3;
    //网络连接失败
    private final int NET_ERROR = 4;

    //用户名、密码为空
    private final int USERNAME_ISNULL = 5;
    //手机号码格式错误
    private final int PHONE_FORMATE_ERROR = 6;
    //密码长度
    private final int PASSWORD_LENTH_ERROR = 7;
    //密码两次输入不一致
    private final int PASSWORD_CONFIRM_ERROR = 8;
    //注册成功
    private final int REGIST_SUCCESS = 9;
    //注册失败
    private final int REGIST_FAIL = 10;

    //登录成功
    private final int LOGIN_SUCCESS = 11;
    //自动登录失败
    private final int LOGIN_ERROR = 12;

    //发验证码倒计时
    private final int TIME_COUNT = 13;
    //验证码错误
    private final int CHECK_SMS_CODE_FAILED = 14;
    //获取验证码失败
    private final int GET_SMS_CODE_FAILED = 44;
    /**
     * Type code for the "code sent" toast.
     */
    private final int SMS_CODE_IS_SEND = 15;
    //请输入验证码
    private final int SMS_CODE_UNINPUT = 16;
    /**
     * Type codes for the empty-password and empty-verification-code checks in checkPasswordEdit.
     */
    private final int PASSWORD_ISNULL = 18;
    private final int SMS_ISNULL = 19;
    //邮箱格式错误
    private final int EMAIL_FORMART_ERROR = 17;

    //服务器连接失败
    private final String SERVER_ERROR_INFO = "服务器连接失败";
    //网络连接失败
    private final String NET_ERROR_INFO = "网络连接失败";

    //用户名、密码为空
    private final String USERNAME_OR_PASSWORD_ISNULL_INFO = "必填信息不能为空";

    //手机号码格式错误
    private final String PHONE_FORMATE_ERROR_INFO = "手机号码格式错误";

    //密码长度
    private final String PASSWORD_LENTH_ERROR_INFO = "密码长度须在6~18位之间";

    //邮箱格式错误
    private final String EMAIL_FORMAT_ERROR_INFO = "请输入有效的邮箱";

    //密码两次输入不一致
    private final String PASSWORD_CONFIRM_ERROR_INFO = "密码不一致";

    //注册成功
    private final String REGIST_SUCCESS_INFO = "注册成功";

    //注册失败
    private final String REGIST_FAIL_INFO = "注册失败";

    //登录成功
    private final String LOGIN_SUCCESS_INFO = "登录成功";

    //自动登录失败
    private final String LOGIN_ERROR_INFO = "登录失败，请重新登录";

    /**
     * Toast texts for failing to request a verification code and for a rejected code.
     */
    private final String GET_SMS_CODE_FAILED_IMFO = "获取验证码失败";
    private final String CHECK_SMS_CODE_FAILED_IMFO = "验证码校验失败，请重新获取";

    /**
     * Toast texts for a code that has been sent and for a code field left empty.
     */
    private final String SMS_CODE_IS_SEND_INFO = "验证码已发送";
    private final String SMS_CODE_UNINPUT_INFO = "请输入验证码";

    /**
     * Views filled by ButterKnife from the layout ids; the ids must exist in newregister2 or
     * binding fails.
     */
    @Bind(R.id.edt_regist_pwd_one) EditText edtRegistPwdOne;
    @Bind(R.id.edt_regist_pwd_two) EditText edtRegistPwdTwo;
    @Bind(R.id.btn_regist2) Button btnRegist2;
    @Bind(R.id.regist_phone) EditText registPhone;
    @Bind(R.id.register_sms_code) EditText registerSmsCode;
    @Bind(R.id.register_username) EditText registerUsername;
    @Bind(R.id.register_nickname) EditText registerNickname;
    @Bind(R.id.register_region) EditText registerRegion;
    @Bind(R.id.register_org) EditText registerOrg;
    @Bind(R.id.register_position) EditText registerPosition;
    @Bind(R.id.regist_get_sms) Button registGetSms;
    @Bind(R.id.home_mainview_split) View split;
    @Bind(R.id.tv_home_title) TextView title;
    @Bind(R.id.btn_login) TextView btn_login;
    @Bind(R.id.view_btn_left) LinearLayout btnleft;

    /**
     * email holds the username field as read by the last button press, and getRegistMap and
     * getLoginMap read it; phone comes from the launch bundle in initData.
     */
    private String email;
    private String phone;
    private boolean smart;
    private Bundle bundle;
    /**
     * Preferences file "user_info", opened in initData, where registComplete stores the hashed
     * password.
     */
    private SharedPreferences user_info = null;
    private TimeCount timeCount;
    private MaterialDialog materialDialog;

    /**
     * Presenter for code sending, code checking and registration; it reports back through the
     * RegistView callbacks.
     */
    private RegistPrecenterImpl registPrecenterImpl;

    /**
     * Back and "login" both just close this screen; register and get-code read the username field
     * into email before acting.
     */
    @OnClick({R.id.view_btn_left, R.id.btn_login, R.id.btn_regist2, R.id.regist_get_sms})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_btn_left:
                finish();
                break;
            case R.id.btn_login:
                finish();
                break;
            case R.id.btn_regist2:
                email = registerUsername.getText().toString();
                String smsCode = registerSmsCode.getText().toString();
                // Validation runs first and posts its own toast on failure; only a non-blank code
                // goes on to the server check.
                if(checkRegistData()) {
                    if(!StringUtils.isBlank(smsCode)) {
                        // onSuccess accepts three shapes of reply. The plain strings "true" and
                        // "false" are only recorded in strResult and do not continue registration.
                        // Any other text is parsed as JSON, and registration proceeds only from
                        // value.code. For example, {"value":{"code":"ok"}} leads to regist, and
                        // {"value":{"code":"fail"}} shows a wrong-code toast.
                        CallBackListener callBackListener = new CallBackListener<String>() {
                            HashMap<String, String> strResult = new HashMap<String, String>();

                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(String s) {
                                if(!StringUtils.isBlank(s)) {
                                    if(s.equals("true")) {
                                        strResult.put("success", "true");
                                    } else if(s.equals("false")) {
                                        strResult.put("success", "false");
                                    } else {
                                        try {
                                            JSONObject object = new JSONObject(s);
                                            JSONObject value = object.getJSONObject("value");
                                            String code = value.get("code").toString();
                                            if (code.equals("fail")) {
                                                ToastUtils.toastShow(mContext, "验证码错误！");
                                            } else {
                                                // getRegistMap also fills pwdMD5, which
                                                // registComplete and getLoginMap later read, so
                                                // registration must go through this call.
                                                registPrecenterImpl.regist(getRegistMap(), ReaderApplication.versionName);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFail(String s) {
                                ToastUtils.toastShow(mContext, "验证码发送失败！");
                            }
                        };
                        // The code is checked against the email it was sent to, so the email field
                        // should not change between requesting and submitting.
                        registPrecenterImpl.checkEmailCode(mContext, callBackListener, email, smsCode);
                    } else {
                        EventBus.getDefault().post(new MessageEvent(16, "请输入验证码"));
                    }
                }
                break;
            case R.id.regist_get_sms:
                email = registerUsername.getText().toString();
                if(checkName()) {
                    // The phone field stays disabled while a code is pending; registFail or a
                    // GET_SMS_CODE_FAILED event enables it again.
                    registPhone.setEnabled(false);
                    registPrecenterImpl.sendEmailCode(this, email, 0);
                } else {
                    // A blank username reaches this branch too, because checkName returns false
                    // for it without posting anything.
                    EventBus.getDefault().post(new MessageEvent.RegistToastMessageEvent(EMAIL_FORMART_ERROR, EMAIL_FORMAT_ERROR_INFO));
                }
                break;
        }
    }

    /**
     * 检查注册输入的用户名和密码
     */
    private boolean checkRegistData() {
        // Password checks run first, so their toast wins when both parts fail; checkName runs only
        // if they pass.
        return checkPasswordEdit() && checkName();
    }

    /**
     * 检查邮箱
     */
    private boolean checkName() {
        String phoneOrEmail = registerUsername.getText().toString();
        // A blank value returns false silently, and the caller decides what to show.
        if (StringUtils.isBlank(registerUsername.getText().toString())) {
            return false;
        } else {
            // The trimmed text is matched against emailFormat; a failure posts the email-format
            // toast here.
            if (!emailFormat(registerUsername.getText().toString().trim())) {//邮箱格式错误,重新输入
                EventBus.getDefault().post(new MessageEvent.RegistToastMessageEvent(EMAIL_FORMART_ERROR, EMAIL_FORMAT_ERROR_INFO));
                registerUsername.setClickable(true);
                registerUsername.setFocusable(true);
                return false;
            }
            if (!StringUtils.isBlank(phoneOrEmail)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 检查密码输入
     */
    private boolean checkPasswordEdit() {
        // The password fields are stored on the instance as well as checked.
        password = edtRegistPwdOne.getText().toString();
        password_confirm = edtRegistPwdTwo.getText().toString();
        String email = registerUsername.getText().toString();
        String smsCodeEd = registerSmsCode.getText().toString();
        // The checks stop at the first failure, in order: email, code, password, length, match.
        // For example, an empty password with an empty code reports only the missing code.
        if (email.equals("")) {
            EventBus.getDefault().post(new MessageEvent.RegistToastMessageEvent(USERNAME_ISNULL, "邮箱不能为空"));
            btnRegist2.setClickable(true);
            btnRegist2.setFocusable(true);
            return false;
        }
        if (smsCodeEd.equals("")) {
            EventBus.getDefault().post(new MessageEvent.RegistToastMessageEvent(SMS_ISNULL, "验证码不能为空"));
            btnRegist2.setClickable(true);
            btnRegist2.setFocusable(true);
            return false;
        }
        if (password.equals("")) {
            EventBus.getDefault().post(new MessageEvent.RegistToastMessageEvent(PASSWORD_ISNULL, "密码不能为空"));
            btnRegist2.setClickable(true);
            btnRegist2.setFocusable(true);
            return false;
        }
        // Length is counted in chars and must be 6 to 18 inclusive, so "abcde" fails and "abcdef"
        // passes.
        if (password.length() < 6 || password.length() > 18) {
            EventBus.getDefault().post(new MessageEvent.RegistToastMessageEvent(PASSWORD_LENTH_ERROR, "密码长度须在6~18位之间"));
            btnRegist2.setClickable(true);
            btnRegist2.setFocusable(true);
            return false;
        }
        if (!password.equals(password_confirm)) {
            EventBus.getDefault().post(new MessageEvent.RegistToastMessageEvent(PASSWORD_CONFIRM_ERROR, PASSWORD_CONFIRM_ERROR_INFO));
            btnRegist2.setClickable(true);
            btnRegist2.setFocusable(true);
            return false;
        }
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // initData reads the "phone" key from this bundle, so the screen must be started with
        // extras.
        bundle = extras;
    }

    @Override
    public void showLoading() {
        // Shows a modal spinner; showMdDialog makes a new one only when none is held.
        showMdDialog("提交中...");
    }

    @Override
    public void hideLoading() {
        dimissMdDialog();
    }

    @Override
    public void showError(String msg) {
        // Closes the spinner before a non-blank server message is shown as a toast.
        dimissMdDialog();
        if (!StringUtils.isBlank(msg)) {
            ToastUtils.showShort(mContext, msg);
        }
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.newregister2;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return "注册";
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Registers for the @Subscribe handlers below; onDestroy undoes this.
        EventBus.getDefault().register(this);
        btn_login.setText(Html.fromHtml("<u>登录</u>"));

        // Cleared here and set back to true only after a successful login in loginComplete.
        readApp.firstLogin = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSDK();
        // Counts down 60 seconds in 1-second ticks; it is started only by a TIME_COUNT event.
        timeCount = new TimeCount(60 * 1000, 1000);//60秒倒计时
    }

    //注册成功回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registSucessCallBack(MessageEvent.RegistMessageEvent msg) {
        int event = msg.event;
        int result = msg.result;
        // Only logs the event and result; this callback changes no state.
        Log.e(TAG, "~~~"+event+"~~~"+result);
    }

    @Override
    protected void initData() {
        phone = bundle.getString("phone");
        title.setText(ActivityTitle());

        // Private-mode preferences file shared with other screens under the name "user_info".
        user_info = getSharedPreferences("user_info", MODE_PRIVATE);

        registPrecenterImpl = new RegistPrecenterImpl(this);
        loginPresenterImpl = new LoginPresenterImpl(this);
        // Both presenters must exist before any button can be handled, because onClick and the
        // callbacks use them without null checks.
        loginPresenterImpl.initialized();

    }

    @Override
    public void registComplete(Account account) {
        // Code "0" means success. The hash saved here is the one getRegistMap computed for this
        // registration, and the login that follows reuses it.
        if(account!= null && account.getCode().equals("0")) {
            user_info.edit().putString("password", pwdMD5).apply();
            loginPresenterImpl.login(getLoginMap(account), ReaderApplication.versionName);
        }else{
            // A null account falls back to the generic failure text; otherwise the server's
            // message is shown.
            ToastUtils.showShort(mContext, account != null ? account.getMsg() : REGIST_FAIL_INFO);
        }

        // The registration task is reported whenever a member is present, whatever the result
        // code.
        if (account != null && account.getMember() != null){
            readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.REGIST, account.getMember().getUserId());
        }
    }

    @Override
    public void registFail() {
        // Resets the code area so a new code can be requested: the code is cleared, the phone
        // field enabled and the button restored.
        registerSmsCode.setText("");
        registPhone.setEnabled(true);
        registGetSms.setText("获取");
        registGetSms.setClickable(true);
        registGetSms.setTextColor(getResources().getColor(R.color.theme_color));
    }

    @Override
    public void loginComplete(Account account, boolean isLoginOthers) {
        // The account and the other-login flag are kept on the instance and the application before
        // either branch runs.
        this.account = account;
        readApp.isLoginOthers = isLoginOthers;
        if (!isLoginOthers) {
            if (account != null && account.getCode().equals("0")) {
                //存储登陆过的对象
                mCache.put("login_siteID_" + ReaderApplication.siteid, new Gson().toJson(account));

                EventBus.getDefault().post(new MessageEvent.RegistToastMessageEvent(LOGIN_SUCCESS, account.getMsg()));

                // Posted sticky so subscribers that register later still receive the latest login
                // info.
                EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(account));
                // Result code 100 tells the screen that started this one that registration ended
                // in a login.
                setResult(100);

                readApp.firstLogin = true;
                finish();
            } else {
                // On failure the screen still closes, showing the server message or the generic
                // login error.
                EventBus.getDefault().post(new MessageEvent.RegistToastMessageEvent(LOGIN_ERROR, account != null ? account.getMsg() : LOGIN_ERROR_INFO));
                finish();
            }
        }else {
            // In the other-login branch, the account is only cached and announced when its message
            // is exactly empty; the screen stays open.
            if (account != null && "".equals(account.getMsg())) {
                mCache.put("login_siteID_" + ReaderApplication.siteid, new Gson().toJson(account));
                EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(account));
                ToastUtils.showShort(mContext, "登录成功");
            }
        }
    }

    /**
     * 登录请求
     *
     * @param urlStr
     * @param formValues
     */
    private HashMap<String, String> login(String urlStr, ArrayList<NameValuePair> formValues) {
        HashMap<String, String> strResult = new HashMap<String, String>();
        // Missing input gives {"success":"false"} without any request; otherwise the login path is
        // appended to the base URL and the form is posted with HttpUtils.
        if (urlStr == null || StringUtils.isBlank(urlStr) || formValues == null) {
            strResult.put("success", "false");
            return strResult;
        }
        urlStr = urlStr + "amuc/api/member/Login";
        strResult = new HttpUtils().httpPostForm(urlStr, formValues);
        return strResult;
    }

    /**
     * pwdMD5 is written by getRegistMap and read by registComplete and getLoginMap; password and
     * password_confirm are written by checkPasswordEdit.
     */
    private String pwdMD5;
    public String password;
    public String password_confirm;
    private LoginPresenterImpl loginPresenterImpl;

    /*
    * 注册界面参数
    * */
    private LinkedHashMap<String, String> getRegistMap() {
        // The MD5 is taken from the raw first password field, not a trimmed copy, and the result
        // is saved in pwdMD5.
        pwdMD5 = MD5Util.md5(edtRegistPwdOne.getText().toString());
        // LinkedHashMap keeps the parameters in insertion order: email, password, siteid.
        LinkedHashMap<String, String> data = new LinkedHashMap<String, String>();
        data.put("email", StringUtils.StringToString(email));
        data.put("password", pwdMD5);
        data.put("siteid", String.valueOf(ReaderApplication.siteid));
        return data;
    }

    /**
     * Login reuses the email and hash from registration instead of reading the fields again, and
     * adds the device id.
     */
    private LinkedHashMap<String, String> getLoginMap(Account account) {
        account.getMember();
        LinkedHashMap<String, String> data = new LinkedHashMap<String, String>();
        data.put("email", StringUtils.StringToString(email));
        data.put("password", pwdMD5);
        data.put("devid", readApp.deviceId);
        return data;
    }

    /**
     * Runs on the main thread, so the toasts and view changes here are made from the UI thread
     * whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedRegistEvent(MessageEvent.RegistToastMessageEvent event) {
        switch (event.type) {
            case SERVER_ERROR:
                ToastUtils.showShort(mContext, SERVER_ERROR_INFO);
                break;
            case NET_ERROR:
                ToastUtils.showShort(mContext, NET_ERROR_INFO);
                break;
            case USERNAME_ISNULL:
                ToastUtils.showShort(mContext, "邮箱不能为空");
                break;
            case PHONE_FORMATE_ERROR:
                ToastUtils.showShort(mContext, PHONE_FORMATE_ERROR_INFO);
                break;
            case PASSWORD_LENTH_ERROR:
                ToastUtils.showShort(mContext, PASSWORD_LENTH_ERROR_INFO);
                break;
            case PASSWORD_CONFIRM_ERROR:
                ToastUtils.showShort(mContext, PASSWORD_CONFIRM_ERROR_INFO);
                break;
            case REGIST_SUCCESS:
                ToastUtils.showShort(mContext, REGIST_SUCCESS_INFO);
                break;
            // Starts the 60-second countdown on the get-code button.
            case TIME_COUNT:
                timeCount.start();
                break;
            case EMAIL_FORMART_ERROR:
                ToastUtils.showShort(mContext, EMAIL_FORMAT_ERROR_INFO);
                break;
            case SMS_CODE_UNINPUT:
                ToastUtils.showShort(mContext, SMS_CODE_UNINPUT_INFO);
                break;
            case LOGIN_SUCCESS:
                ToastUtils.showShort(mContext, LOGIN_SUCCESS_INFO);
                break;
            case LOGIN_ERROR:
                ToastUtils.showShort(mContext, LOGIN_ERROR_INFO);
                break;
            case SMS_CODE_IS_SEND:
                ToastUtils.showShort(mContext, SMS_CODE_IS_SEND_INFO);
                break;
            // Restores the button colour so the user can see a new code can be requested.
            case CHECK_SMS_CODE_FAILED:
                registGetSms.setTextColor(getResources().getColor(R.color.theme_color));
                ToastUtils.showShort(mContext, CHECK_SMS_CODE_FAILED_IMFO);
                break;
            case PASSWORD_ISNULL:
                ToastUtils.showShort(mContext, "密码不能为空");
                break;
            case SMS_ISNULL:
                ToastUtils.showShort(mContext, "验证码不能为空");
                break;
            // Undoes the changes made when the code was requested: the colour is restored and the
            // phone field enabled again.
            case GET_SMS_CODE_FAILED:
                registGetSms.setTextColor(getResources().getColor(R.color.theme_color));
                registPhone.setEnabled(true);
                ToastUtils.showShort(mContext, GET_SMS_CODE_FAILED_IMFO);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    private void showMdDialog(String msg) {
        // A dialog that is already held is reused and its text is not changed.
        if (materialDialog == null) {
            materialDialog = new MaterialDialog
                    .Builder(this)
                    .content(msg)
                    .canceledOnTouchOutside(false)
                    .progress(true, 0)
                    .show();
        }
    }

    private void dimissMdDialog() {
        // The reference is cleared only after a dismiss, so the next showMdDialog builds a fresh
        // dialog.
        if (materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
            materialDialog = null;
        }
    }

    public static boolean emailFormat(String email) {
        String check = "[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+";
        return email.matches(check);
    }

    /**
     * Drives the get-code button label during the countdown and restores it when the countdown
     * ends.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Once the countdown ends, the label, clickability and theme colour return to the
            // ready state.
            registGetSms.setText("获取");
            registGetSms.setClickable(true);
            registGetSms.setTextColor(getResources().getColor(R.color.theme_color));
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // The label shows whole seconds left, rounded down; for example, 59500 ms shows "59s".
            registGetSms.setClickable(false);
            registGetSms.setText(millisUntilFinished / 1000 + "s");
        }
    }

    private void initSDK() {
    }
}
