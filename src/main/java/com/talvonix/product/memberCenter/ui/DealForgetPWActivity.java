/*
 * Runs an email-based password reset: the user enters an email, requests a code, types the code
 * and a new password twice, then submits. On submit, RegistPrecenterImpl checks the code first.
 * Only when the reply accepts it and forgetPwd's local validation passes does ForgetPrecenterImpl
 * get the email and the hashed password. Validation failures and outcomes travel as
 * ForgetPWToastMessageEvent through EventBus back to this same activity, whose main-thread
 * subscriber turns each type code into a toast or starts the 60-second countdown. The activity
 * registers with EventBus in initView and unregisters in onDestroy.
 */
package com.talvonix.product.memberCenter.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.memberCenter.model.MessageEvent.ForgetPWMessageEvent;
import com.talvonix.product.memberCenter.model.MessageEvent.ForgetPWToastMessageEvent;
import com.talvonix.product.memberCenter.presenter.ForgetPrecenterImpl;
import com.talvonix.product.memberCenter.presenter.RegistPrecenterImpl;
import com.talvonix.product.memberCenter.view.ForgetView;
import com.talvonix.product.memberCenter.view.RegistView;
import com.talvonix.product.util.MD5Util;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.VertifyUtils;
import com.talvonix.product.widget.TypefaceButton;
import com.talvonix.product.widget.TypefaceEditText;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 忘记密码
 */
public class DealForgetPWActivity extends BaseActivity implements ForgetView, RegistView {
    private String TAG = "DealForgetPWActivity";
    //是否经过智能验证
    private boolean smart;
    @Bind(R.id.forgetpw_phone)
    TypefaceEditText forgetpw_phone;
    @Bind(R.id.forgetpw_sms_code)
    TypefaceEditText forgetpw_sms_code;
    @Bind(R.id.forgetpw_get_sms)
    TypefaceButton forgetpwGetSms;
    @Bind(R.id.forgetpw_password)
    TypefaceEditText forgetpwPassword;
    @Bind(R.id.forgetpw_two_password)
    TypefaceEditText forgetpwTwoPassword;

    @Bind(R.id.forgetpwBtn)
    TypefaceButton forgetpwBtn;

    @Bind(R.id.home_mainview_split)
    View split;

    @Bind(R.id.tv_home_title)
    TextView title;

    /**
     * Created in initData and used only after a code check has succeeded.
     */
    private ForgetPrecenterImpl forgetPrecenterImpl;
    /**
     * Created in initView; onClick calls it both to send and to check codes, so it must exist
     * before the first click.
     */
    private RegistPrecenterImpl registPrecenterImpl;

    /**
     * Filled from the launching extras, then overwritten with the typed email whenever forgetPwd
     * or getSMSCode runs.
     */
    private String phone;

    public DealForgetPWActivity() {
    }

    /**
     * The get-code branch only validates the email and asks for a code. The submit branch chains
     * an asynchronous code check into the password change.
     */
    @OnClick({R.id.forgetpw_get_sms, R.id.forgetpwBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forgetpw_get_sms:
                if (StringUtils.isBlank(forgetpw_phone.getText().toString())) {
                    ToastUtils.showShort(mContext, "邮箱不能为空");
                    return;
                }
                if (emailFormat(forgetpw_phone.getText().toString())) {
                    registPrecenterImpl.sendEmailCode(this, forgetpw_phone.getText().toString(), 1);
                } else {
                    ToastUtils.showShort(mContext, "邮箱格式错误");
                }

                break;
            case R.id.forgetpwBtn:
                if (StringUtils.isBlank(forgetpw_phone.getText().toString())) {
                    ToastUtils.showShort(mContext, "邮箱不能为空");
                    return;
                }
                if (!emailFormat(forgetpw_phone.getText().toString())) {
                    ToastUtils.showShort(mContext, "邮箱格式错误");
                    return;
                }
                String authCode = forgetpw_sms_code.getText().toString();
                if (StringUtils.isBlank(authCode)) {
                    ToastUtils.toastShow(mContext, "验证码不能为空");
                    return;
                }
                // The server reply decides the outcome. An exact "true", or JSON whose value.code
                // is not "fail", goes on to forgetPwd validation and then the reset request; for
                // example {"value":{"code":"ok"}} proceeds. "false" or code "fail" shows a
                // wrong-code toast. A blank reply does nothing, and unparseable text only prints a
                // stack trace.
                CallBackListener<String> callBackListener = new CallBackListener<String>() {
                    HashMap<String, String> strResult = new HashMap<>();

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {

                        if (!StringUtils.isBlank(result)) {
                            if (result.equals("true")) {
                                strResult.put("success", "true");
                                // forgetPwd posts its own toast event when a field is invalid, so
                                // a false return needs no extra message here.
                                if (DealForgetPWActivity.this.forgetPwd()) {
                                    forgetPrecenterImpl.forgetPwd(getMakeEntity(), ReaderApplication.versionName);
                                }
                            } else if (result.equals("false")) {
                                strResult.put("success", "false");
                                ToastUtils.toastShow(DealForgetPWActivity.this.mContext, "验证码错误！");
                            } else {
                                try {
                                    JSONObject json = new JSONObject(result);
                                    JSONObject values = json.getJSONObject("value");
                                    String code = values.get("code").toString();
                                    if (code.equals("fail")) {
                                        ToastUtils.toastShow(DealForgetPWActivity.this.mContext, "验证码错误！");
                                    } else {
                                        if (DealForgetPWActivity.this.forgetPwd()) {
                                            forgetPrecenterImpl.forgetPwd(getMakeEntity(), ReaderApplication.versionName);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }

                    @Override
                    public void onFail(String error) {
                        // Any failure reported by checkEmailCode ends here with a toast and no
                        // reset request.
                        ToastUtils.toastShow(DealForgetPWActivity.this.mContext, "验证码发送失败！");
                    }
                };

                // The email is trimmed here, so surrounding spaces do not affect the code check.
                registPrecenterImpl.checkEmailCode(mContext,callBackListener,forgetpw_phone.getText().toString().trim(),authCode);
                break;
        }
    }

    //校验邮箱格式
    public static boolean emailFormat(String email) {
        String emailRegex = "[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+";
        return email.matches(emailRegex);
    }

    @OnClick(R.id.view_btn_left)
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Reading from extras throws if extras is null; the value is later overwritten by
        // forgetPwd and getSMSCode.
        phone = extras.getString("phone");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.forgetpdactivity;
    }

    @Override
    protected void initView() {
        // This registration lets receivedForgetPwdEvent and getForgetPWSMSCodeSucessCallBack
        // receive posts; onDestroy undoes it.
        EventBus.getDefault().register(this);
        registPrecenterImpl = new RegistPrecenterImpl(this);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        forgetPrecenterImpl = new ForgetPrecenterImpl(this);
    }

    @Override
    public void showLoading() {
        // Disabling the submit button during a presenter request blocks repeat taps; hideLoading
        // turns it back on.
        forgetpwBtn.setEnabled(false);
        forgetpwBtn.setFocusable(false);
    }

    @Override
    public void hideLoading() {
        forgetpwBtn.setEnabled(true);
        forgetpwBtn.setFocusable(true);
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showException(String error) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 60000 ms with 1000 ms ticks gives about 60 updates. The timer is created here so it
        // exists before any TIME_COUNT event reaches the subscriber.
        timeCount = new TimeCount(60000, 1000);

    }

    private EventHandler eventHandler;
    public String PASSWORD;
    public String PASSWORD_CONFIRM;

    protected boolean ActivityIsBackUp() {
        return true;
    }

    protected String ActivityTitle() {
        return "找回密码";
    }

    protected boolean isHideNavigation() {
        return false;
    }


    private void initSDK() {
        // Wraps every SMSSDK callback in a ForgetPWMessageEvent, so the MAIN-mode subscriber
        // handles it on the main thread whatever thread the SDK calls from.
        eventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                EventBus.getDefault().post(new ForgetPWMessageEvent(event, result, data));
            }
        };
        // The handler is kept in a field so onDestroy can unregister exactly this instance.
        SMSSDK.registerEventHandler(eventHandler);
    }

    private LinkedHashMap getMakeEntity() {
        // LinkedHashMap keeps insertion order, so the entries stay email first and password
        // second. The map carries MD5Util.md5 of the typed password, not the typed text.
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        String password = forgetpwPassword.getText().toString();
        String md5 = MD5Util.md5(password);
        hashMap.put("email", forgetpw_phone.getText().toString());
        hashMap.put("password", md5);
        return hashMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedForgetPwdEvent(ForgetPWToastMessageEvent event) {
        // Runs on the main thread, so it may touch views directly. Most type codes map to one
        // toast. GET_SMS_CODE_FAILED also recolors the get-code button, and TIME_COUNT starts the
        // countdown instead of showing a toast.
        switch (event.type) {
            case SERVER_ERROR:
                ToastUtils.showShort(mContext, SERVER_ERROR_INFO);
                break;
            case NET_ERROR:
                ToastUtils.showShort(mContext, NET_ERROR_INFO);
                break;
            case USERNAME_OR_PASSWORD_ISNULL:
                ToastUtils.showShort(mContext, USERNAME_OR_PASSWORD_ISNULL_INFO);
                break;
            case EMAIL_FORMATE_ERROR:
                ToastUtils.showShort(mContext, EMAIL_FORMATE_ERROR_INFO);
                break;
            case PASSWORD_LENTH_ERROR:
                ToastUtils.showShort(mContext, PASSWORD_LENTH_ERROR_INFO);
                break;
            case PASSWORD_CONFIRM_ERROR:
                ToastUtils.showShort(mContext, PASSWORD_CONFIRM_ERROR_INFO);
                break;
            case FORGETPW_SUCCESS:
                ToastUtils.showShort(mContext, FORGETPW_SUCCESS_INFO);
                break;
            case FORGETPW_FAIL:
                ToastUtils.showShort(mContext, RORGETPW_FAIL_INFO);
                break;
            case GET_SMS_CODE_FAILED:
                forgetpwGetSms.setTextColor(getResources().getColor(R.color.jhd_theme_blue));
                showToast(GET_SMS_CODE_FAILED_IMFO);
                break;
            case TIME_COUNT:
                timeCount.start();
                break;
            case PHONE_ERROR:
                ToastUtils.showShort(mContext, PHONE_ERROR_INFO);
                break;
            case SMS_CODE_ERROR:
                ToastUtils.showShort(mContext, SMS_CODE_ERROR_INFO);
                break;
            default:
                break;
        }
    }

    /**
     * Type codes run from 3 to 14 without gaps; 0X09 is 9 and the next is the decimal 10. These
     * are constant variables, so the switch can use them as case labels, and the values must stay
     * distinct because duplicate labels do not compile.
     */
    private final int SERVER_ERROR = 0X03;
    private final int NET_ERROR = 0X04;
    private final int USERNAME_OR_PASSWORD_ISNULL = 0X05;//账号密码为空
    private final int EMAIL_FORMATE_ERROR = 0X06;
    private final int PASSWORD_LENTH_ERROR = 0X07;
    private final int PASSWORD_CONFIRM_ERROR = 0X08;
    private final int FORGETPW_SUCCESS = 0X09;
    private final int FORGETPW_FAIL = 10;
    private final int GET_SMS_CODE_FAILED = 11;
    private final int TIME_COUNT = 12;
    private final int PHONE_ERROR = 13;
    private final int SMS_CODE_ERROR = 14;

    /**
     * The subscriber shows these constants for each code, so changing a message here changes what
     * the user sees.
     */
    private final String SERVER_ERROR_INFO = "服务器连接失败";
    private final String NET_ERROR_INFO = "网络连接失败";
    private final String USERNAME_OR_PASSWORD_ISNULL_INFO = "必填信息不能为空";
    private final String EMAIL_FORMATE_ERROR_INFO = "邮箱格式错误";
    private final String PASSWORD_LENTH_ERROR_INFO = "密码长度须在6~18位之间";
    private final String PASSWORD_CONFIRM_ERROR_INFO = "密码不一致";
    private final String FORGETPW_SUCCESS_INFO = "修改密码成功,请登录";
    private final String RORGETPW_FAIL_INFO = "修改密码失败";
    private final String GET_SMS_CODE_FAILED_IMFO = "获取验证码失败";
    private final String PHONE_ERROR_INFO = "邮箱不能为空";
    private final String SMS_CODE_ERROR_INFO = "验证码不能为空";

    @Override
    public void registComplete(Account account) {

    }

    @Override
    public void forgetComplete(boolean sucess) {
        if (sucess) {
            //修改密码成功
            EventBus.getDefault().post(new MessageEvent.ForgetPWToastMessageEvent(FORGETPW_SUCCESS, FORGETPW_SUCCESS_INFO));
        } else {
            //修改密码失败
            EventBus.getDefault().post(new MessageEvent.ForgetPWToastMessageEvent(FORGETPW_FAIL, RORGETPW_FAIL_INFO));
        }
        // finish() runs on both success and failure, so a failed reset closes the screen instead
        // of leaving it open for another try.
        finish();
    }

    @Override
    public void registFail() {

    }

    /**
     * Checks run in a fixed order and stop at the first problem: blank email, blank code, empty
     * password, length outside 6–18, then a mismatch with the confirmation. For example, "abc12"
     * (5 chars) posts PASSWORD_LENTH_ERROR, and "abcdef" with the confirmation "abcdeg" posts
     * PASSWORD_CONFIRM_ERROR. The empty check comes before the length check so that an empty field
     * gets the required-field message. As a side effect, the password, the confirmation and the
     * email are stored in fields.
     */
    private boolean forgetPwd() {
        PASSWORD = forgetpwPassword.getText().toString();
        PASSWORD_CONFIRM = forgetpwTwoPassword.getText().toString();
        phone = forgetpw_phone.getText().toString();
        String verificationCode = forgetpw_sms_code.getText().toString();
        if (StringUtils.isBlank(phone)) {
            EventBus.getDefault().post(new ForgetPWToastMessageEvent(PHONE_ERROR, PHONE_ERROR_INFO));
        } else if (StringUtils.isBlank(verificationCode)) {
            EventBus.getDefault().post(new ForgetPWToastMessageEvent(SMS_CODE_ERROR, SMS_CODE_ERROR_INFO));
        } else if (PASSWORD.equals("")) {
            EventBus.getDefault().post(new ForgetPWToastMessageEvent(USERNAME_OR_PASSWORD_ISNULL, USERNAME_OR_PASSWORD_ISNULL_INFO));
        } else if (!((PASSWORD.length() >= 6) && (PASSWORD.length() <= 18))) {
            EventBus.getDefault().post(new ForgetPWToastMessageEvent(PASSWORD_LENTH_ERROR, PASSWORD_LENTH_ERROR_INFO));
        } else if (!PASSWORD.equals(PASSWORD_CONFIRM)) {
            EventBus.getDefault().post(new ForgetPWToastMessageEvent(PASSWORD_CONFIRM_ERROR, PASSWORD_CONFIRM_ERROR_INFO));
        } else {
            return true;
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering to this finished activity. The SMS handler
        // is removed only if one was registered.
        EventBus.getDefault().unregister(this);
        if (eventHandler != null)
            SMSSDK.unregisterEventHandler(eventHandler);
    }

    /////////////////////////////////////////////////////////////////////////短信验证start
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getForgetPWSMSCodeSucessCallBack(MessageEvent.ForgetPWMessageEvent event) {
        // The branches are chosen by the values the SDK passed to afterEvent. With eventCode 2,
        // data is cast to boolean and the countdown starts. With eventCode 3, forgetPwd runs again
        // and its return value is ignored, so it only shows validation toasts. On any other
        // result, data is cast to Throwable.
        int result = event.result;
        int eventCode = event.event;
        Object data = event.data;
        Log.i(TAG, "忘记密码event===" + eventCode + ",result===" + result + ",data===" + data);
        if (result == -1) {
            //回调完成
            if (eventCode == 2) {
                //获取验证码成功
                EventBus.getDefault().post(new ForgetPWToastMessageEvent(TIME_COUNT, ""));
                //data:是否经过智能验证
                smart = ((boolean) data);
                Log.i(TAG, "afterEvent: 获取验证码，smart:" + smart);
                // This subscriber already runs on the main thread, so runOnUiThread executes the
                // block at once. After smart verification, the code field is filled and locked
                // against editing.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (smart) {
                            forgetpw_sms_code.setText("已通过智能验证");
                            forgetpw_sms_code.setFocusable(false);
                            forgetpw_sms_code.setKeyListener(null);
                        } else {
                            showToast("验证码已发送");
                        }
                    }
                });
            } else if (eventCode == 3) {
                //提交验证码成功
                Log.i(TAG, "afterEvent: 提交验证码成功");
                //验证成功，修改密码
                forgetPwd();
            }
        } else {
            //回调失败
            if (eventCode == 3) {
                ((Throwable) data).printStackTrace();
                // Both failure branches post the same event, which restores the button color and
                // shows the failure toast.
                EventBus.getDefault().post(new ForgetPWToastMessageEvent(GET_SMS_CODE_FAILED, GET_SMS_CODE_FAILED_IMFO));

            } else {
                ((Throwable) data).printStackTrace();
                EventBus.getDefault().post(new ForgetPWToastMessageEvent(GET_SMS_CODE_FAILED, GET_SMS_CODE_FAILED_IMFO));
            }
        }
    }

    private void showToast(String fail) {
        ToastUtils.showShort(mContext, fail);
    }

    /**
     * The number is accepted only if VertifyUtils.IsMobileFormat passes. Then the phone field is
     * locked, a code is requested with the prefix "+86", and the button is greyed until
     * TimeCount.onFinish restores its color.
     */
    private void getSMSCode() {
        phone = forgetpw_phone.getText().toString();
        if (VertifyUtils.IsMobileFormat(phone)) {
            forgetpw_phone.setFocusable(false);
            forgetpw_phone.setKeyListener(null);
            //请求短信验证码
            SMSSDK.getVerificationCode("+86", phone);
            forgetpwGetSms.setTextColor(getResources().getColor(R.color.text_color_999));
        } else {
            showToast("输入的电话号码不正确");
        }
    }


    ///////////////////////////////////////////////////////////////////////短信验证end


    private class TimeCount extends CountDownTimer {
        /**
         * Each tick disables the get-code button and shows the whole seconds left; onFinish
         * re-enables it with its default text and theme color.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            forgetpwGetSms.setText("获取");
            forgetpwGetSms.setClickable(true);
            forgetpwGetSms.setTextColor(getResources().getColor(R.color.theme_color));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            forgetpwGetSms.setClickable(false);
            // Integer division drops the fraction, so 59400 ms left shows "59s".
            forgetpwGetSms.setText(millisUntilFinished / 1000 + "s");
        }
    }

    /**
     * Created in onCreate; receivedForgetPwdEvent calls start() on it when a TIME_COUNT event
     * arrives.
     */
    private TimeCount timeCount;

}
