/*
 * Phone-number login screen inside LoginActivity, where the user first asks for an SMS code after
 * typing the code shown in a server image, then logs in with the phone number and that SMS code.
 * onCreateView reads the session token and loads the image. A wjmm click runs sendValidCode, which
 * checks the agreement box, the phone format and the image code, starts a 60-second resend
 * countdown and records phoneNum. The login button runs getLogin, which rejects a phone number
 * that differs from phoneNum, then calls Login. For response codes 0 and 100, setUser stores the
 * user, records a TA login event, caches the account and posts sticky events before the activity
 * finishes.
 */
package com.talvonix.product.memberCenter.mefragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.trs.ta.TAController;
import com.trs.ta.entity.TRSAccountEventType;
import com.trs.ta.entity.TRSUserAccount;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.base.ui.BaseFragment;
import com.talvonix.product.bean.HttpResult;
import com.talvonix.product.bean.UserInfoBean;
import com.talvonix.product.bean.WeiXin;
import com.talvonix.product.bean.WeiXinInfo;
import com.talvonix.product.bean.WeiXinToken;
import com.talvonix.product.book.presenter.SERVER_URL;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.memberCenter.ui.LoginActivity;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.SPUtils;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.VertifyUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginPhoneFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.et_email)
    EditText et_email;
    @Bind(R.id.et_password)
    EditText et_password;
    @Bind(R.id.wjmm)
    TextView wjmm;
    @Bind(R.id.validImage)
    ImageView validPassword;
    @Bind(R.id.ibtn_log_in)
    Button ibtn_log_in;
    @Bind(R.id.et_validpassword)
    TextView textViewPassword;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.checkBox)
    CheckBox checkBox;

    /**
     * Assigned outside this class and already read in onCreateView for the token. It is also used
     * for toasts, for login() on back and for finish() after a successful login.
     */
    public LoginActivity mActivity;
    private ProgressDialog vProgressDialog;
    /**
     * Sent as cardCode with the login request. A non-empty value relabels the button to "激活用户卡".
     * setUserVisibleHint(false) and onPause both reset it to empty.
     */
    public String cardCode;
    /**
     * Written in setUser under a key that includes the site id.
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    /**
     * A message whose what equals 1 finishes the hosting activity.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                mActivity.finish();
            }
        }
    };
    /**
     * Holds the phone number the last SMS code was requested for. It stays empty until
     * sendValidCode passes all its checks, so before any request getLogin skips the phone-match
     * check.
     */
    private String phoneNum = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_login_phone, container, false);
        ButterKnife.bind(this, view);
        // The token keys the image URL and is also sent with both requests. Memory and disk
        // caching are off, so loading the same URL asks the server again instead of showing a
        // cached copy.
        token = SPUtils.getToken(mActivity);
        Glide.with(this).load(SERVER_URL.VALIDCODE + token)
                .placeholder(R.mipmap.book_default).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(validPassword);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When visible, the label changes only if a card code is present. When hidden, the card
        // code is dropped so the next login is a plain one.
        if (isVisibleToUser) {
            if (!StringUtils.isEmpty(cardCode)) {
                ibtn_log_in.setText("激活用户卡");
            }
        } else {
            cardCode = "";
            ibtn_log_in.setText("登录");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same label rule as on becoming visible. After a pause this shows "登录" unless cardCode
        // was assigned again in between.
        if (!StringUtils.isEmpty(cardCode)) {
            ibtn_log_in.setText("激活用户卡");
        } else {
            ibtn_log_in.setText("登录");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        cardCode = "";
        ibtn_log_in.setText("登录");
    }


    @Override
    @OnClick({R.id.ibtn_log_in, R.id.wjmm, R.id.validImage, R.id.iv_back, R.id.tv_xieyi, R.id.tv_yinsi})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_log_in:
                // Only the login button has this extra guard on top of the binder's debouncing.
                // Rapid repeat taps return before getLogin can send a second request.
                if (ColumnUtils.isFastClick())
                    return;
                getLogin();
                break;
            case R.id.wjmm:
                sendValidCode();

                break;
            case R.id.validImage:
                // Tapping the image reloads it for the same token. With caching off, each tap
                // makes a new request to the server.
                Glide.with(this).load(SERVER_URL.VALIDCODE + token)
                        .placeholder(R.mipmap.book_default).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(validPassword);
                break;
            case R.id.iv_back:
                mActivity.login();

                break;
            case R.id.tv_xieyi:
                // tv_xieyi and tv_yinsi open the same dialog.
                ColumnUtils.showXieyiDialog(getActivity());
                break;
            case R.id.tv_yinsi:
                ColumnUtils.showXieyiDialog(getActivity());
                break;
        }

    }

    /**
     * Read from SPUtils in onCreateView and reused for the image URL and as the "token" parameter.
     */
    String token;

    /**
     * 登陆
     */
    private void getLogin() {
        // The checks run in order: empty phone, empty SMS code, then a phone number edited since
        // the code was sent. For example, a code requested for phone A with the field later
        // changed to phone B is rejected with a prompt to request the code again.
        if (et_email.getText().toString().isEmpty()) {
            ToastUtils.showLong(mActivity, "请输入账号");
            return;
        }

        if (et_password.getText().toString().isEmpty()) {
            ToastUtils.showLong(mActivity, "请输入收到的短信验证码");
            return;
        }
        if (!StringUtils.isEmpty(phoneNum)) {
            if (!phoneNum.equals(et_email.getText().toString())) {
                ToastUtils.showLong(mActivity, "手机号已更改！请重新获取验证码");
                return;
            }
        }

        // The phone field is sent as userName and the et_password field as validCode.
        Login(et_email.getText().toString(), et_password.getText().toString());


    }

    /**
     * 发送验证码
     */
    private void sendValidCode() {
        // The checks run in order: agreement, empty phone, phone format, empty image code. If any
        // check fails, no dialog, countdown or request starts.
        if (!checkBox.isChecked()) {
            ToastUtils.showLong(mActivity, "请同意用户协议和隐私政策");
            return;
        }
        if (et_email.getText().toString().isEmpty()) {
            ToastUtils.showLong(mActivity, "请输入手机号！");
            return;
        }
        if (!VertifyUtils.IsMobileFormat(et_email.getText().toString())) {
            ToastUtils.showLong(mActivity, "请输入正确的手机号！");
            return;
        }

        if (textViewPassword.getText().toString().isEmpty()) {
            ToastUtils.showLong(mActivity, "请输入验证码！");
            return;
        }

        // The dialog is dismissed in both onError and onResponse.
        vProgressDialog = new ProgressDialog(mContext);
        vProgressDialog.setMessage("请稍候...");
        vProgressDialog.setCanceledOnTouchOutside(false);
        vProgressDialog.show();

        // A 60000 ms run with 1000 ms ticks. The timer starts before the request returns, and the
        // error paths cancel it early. phoneNum is set here, so it stays recorded even if the
        // request fails.
        final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);
        myCountDownTimer.start();
        phoneNum = et_email.getText().toString();

        OkHttpUtils
                .get()
                .url(UrlConstant.GETVALID_CODE_URL)
                .addParams("phone", et_email.getText().toString())
                .addParams("token", token)
                .addParams("validCode", textViewPassword.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                        vProgressDialog.dismiss();
                        ToastUtils.showShort(mActivity, "数据获取失败");
                        myCountDownTimer.cancel();
                        wjmm.setText("重新获取");
                        wjmm.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        vProgressDialog.dismiss();
                        Log.e("登录信息", response);
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showShort(mActivity, "数据获取失败");
                        } else {
                            JSONObject jsonObject = JSON.parseObject(response);
                            // The code is compared as a string. "0" keeps the countdown running.
                            // "8" and any other code cancel the countdown and make wjmm clickable
                            // again, and for other codes the server's message is shown.
                            if (jsonObject.get("code").toString().equals("0")) {
                                ToastUtils.showLong(mContext, "验证码发送成功！");
                            } else if (jsonObject.get("code").toString().equals("8")) {
                                ToastUtils.showLong(mContext, "验证码超时！");
                                myCountDownTimer.cancel();
                                wjmm.setText("重新获取");
                                wjmm.setClickable(true);
                            } else {
                                ToastUtils.showLong(mContext, jsonObject.get("message").toString());
                                myCountDownTimer.cancel();
                                wjmm.setText("重新获取");
                                wjmm.setClickable(true);
                            }
                        }
                    }
                });
    }

    /**
     * 登录
     */
    private void Login(String userName, String validCode) {
        // loginComefrom is fixed at "3", cardCode may be an empty string, and the device id comes
        // from ReaderApplication. Request errors are only logged, so the user sees no message.
        OkHttpUtils
                .get()
                .url(UrlConstant.LOGIN_PHONE)
                .addParams("userName", userName)
                .addParams("validCode", validCode)
                .addParams("token", token)
                .addParams("cardCode", cardCode)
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
                            ToastUtils.showShort(mActivity, "数据获取失败");
                        } else {
                            // Only the code is read here, and setUser parses the same response
                            // again. Codes 2, 3 and 7 show a message and keep the screen open.
                            // Code 100 also posts a sticky LoginSetPaswordMessageEvent before
                            // finishing. Any other code leaves the screen unchanged without a
                            // message.
                            HttpResult result = new Gson().fromJson(response, HttpResult.class);
                            if (result.getCode() == 0) {
                                setUser(response);
                                mActivity.finish();
                            } else if (result.getCode() == 2) {
                                ToastUtils.showLong(mActivity, "密码不正确");
                            } else if (result.getCode() == 3) {
                                ToastUtils.showLong(mActivity, "用户名不存在");
                            } else if (result.getCode() == 7) {
                                ToastUtils.showLong(mActivity, "验证码输入错误！");
                            } else if (result.getCode() == 100) {
                                ToastUtils.showLong(mActivity, result.getMessage());
                                setUser(response);
                                EventBus.getDefault().postSticky(new MessageEvent.LoginSetPaswordMessageEvent(null));

                                mActivity.finish();
                            }
                        }

                    }
                });
    }

    /**
     * 设置登录信息
     */
    public void setUser(String userinfo) {
        //保存是否登录
        UserInfoBean userInfoBean = new Gson().fromJson(userinfo, UserInfoBean.class);
        // Both objects come from the same full response. The isLogin flag and saveUser store the
        // login before the TA event is recorded.
        Account account = Account.objectFromData(userinfo);
        MySharePreferencesUtils.setParam(mActivity, "isLogin", true);
        saveUser(userInfoBean);
        ToastUtils.showLong(mActivity, "登录成功");
        //统计用户信息
        TRSUserAccount accountTa = new TRSUserAccount(account.getMember().getId());
        accountTa.name(account.getMember().getUserName());
        TAController.getRecorder().onEvent(TRSAccountEventType.LOGIN, accountTa);


        if (account != null) {
            // The key joins a prefix with the site id, so site 12 gives "login_siteID_12". Posting
            // sticky lets subscribers that register later still receive the account.
            mCache.put("login_siteID_" + ReaderApplication.siteid, new Gson().toJson(account));
            EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(account));
            ToastUtils.showShort(mContext,"登录成功");
        }


    }

    public void setLoging() {

    }

    /**
     * 保持用户信息
     */
    private void saveUser(UserInfoBean user) {
        // Persistence is left to ColumnUtils.saveUser.
        ColumnUtils.saveUser(mActivity, user);
    }


    @Subscribe
    public void onEventMainThread(WeiXin e) {
        //微信登录回来请求
        Log.i("wxlogin", "收到eventbus请求 type:"
                + e.getType());
        if (e.getType() == 1) {
            getAccessToken(e.getCode());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void getAccessToken(String code) {
        // The code from the WeChat callback is concatenated into the token-exchange query. A zero
        // errcode leads to getWeiXinUserInfo, any other value is shown as a toast, and network
        // errors are ignored.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=" +
                code + "&grant_type=authorization_code";


        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                WeiXinToken weiXinToken = gson.fromJson(response, WeiXinToken.class);
                if (weiXinToken.getErrcode() == 0) {
                    getWeiXinUserInfo(weiXinToken);

                } else {
                    ToastUtils.toastShow(mContext, weiXinToken.getErrmsg());

                }


            }
        });

    }

    public void getWeiXinUserInfo(final WeiXinToken weiXinToken) {
        // Asks for the profile with the access token and openid, then copies the unionid from the
        // token onto the parsed WeiXinInfo.
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" +
                weiXinToken.getAccess_token() + "&openid=" + weiXinToken.getOpenid();


        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                WeiXinInfo weiXinInfo = gson.fromJson(response, WeiXinInfo.class);
                weiXinInfo.setUnionid(weiXinToken.getUnionid());

            }
        });

    }

    /**
     * Declared as an inner class so its callbacks can reach wjmm.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // wjmm is made unclickable on every tick. Integer division shows whole seconds, so
            // 59400 ms left reads "59秒".
            wjmm.setClickable(false);
            wjmm.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Restores the same text and clickability as the error paths in sendValidCode.
            wjmm.setText("重新获取");
            wjmm.setClickable(true);
        }
    }
}
