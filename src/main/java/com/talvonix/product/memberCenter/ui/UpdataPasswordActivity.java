/*
 * Screen where the signed-in member sets a new password after phone verification. On creation it
 * reads the stored id, user name and token, loads a captcha image whose URL ends with the token,
 * and shows the member's phone. Tapping wjmm checks the phone and the typed captcha, starts a
 * 60-second countdown and sends a GET request for an SMS code. A nonzero reply code cancels the
 * countdown. Submit checks the SMS code and password fields, then POSTs them with the id, user
 * name, phone and token, and closes the screen when the reply code is 0.
 */
package com.talvonix.product.memberCenter.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.talvonix.product.R;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.bean.HttpResult;
import com.talvonix.product.book.presenter.SERVER_URL;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.SPUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.VertifyUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 更改密码
 */

public class UpdataPasswordActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.ed_new_pw)
    EditText edNewPw;
    @Bind(R.id.ed_con_pw)
    EditText edConPw;
    @Bind(R.id.bt_submit)
    Button btSubmit;

    private int uid;
    private String userName;
    private String newPassword;
    private String password;
    @Bind(R.id.validImage)
    ImageView validPassword;
    @Bind(R.id.currentPhone)
    TextView currentPhone;
    @Bind(R.id.etalidpassword)
    TextView et_validpassword;
    @Bind(R.id.wjmm)
    TextView wjmm;
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updata_password);
        ButterKnife.bind(this);
        // If nothing is stored, uid falls back to 0 and userName to an empty string; the cast
        // needs the stored id to be an Integer.
        uid = (int) MySharePreferencesUtils.getParam(UpdataPasswordActivity.this, "id", 0);
        userName = (String) MySharePreferencesUtils.getParam(UpdataPasswordActivity.this, "userName", "");
        token = SPUtils.getToken(UpdataPasswordActivity.this);
        // With memory and disk caching both turned off, every load goes to the network instead of
        // reusing an earlier captcha image.
        Glide.with(this).load(SERVER_URL.VALIDCODE + token).placeholder(R.mipmap.book_default).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(validPassword);
        // The phone shown here is the value that sendValidCode and updatePw later send as "phone".
        if(readApp.getAccountInfo().getMember().getPhone()!=null){
            currentPhone.setText(readApp.getAccountInfo().getMember().getPhone());
        }

    }

    /**
     * ButterKnife sends clicks on these four views to this method, so no listeners are set by
     * hand.
     */
    @OnClick({R.id.iv_back,R.id.bt_submit,R.id.validImage,R.id.wjmm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_submit:
                // edNewPw holds the SMS verification code, which updatePw sends as validCode;
                // edConPw holds the new password.
                if (edNewPw.getText().toString().isEmpty()) {
                    ToastUtils.showLong(this, "请输入手机验证码");
                    return;
                }else if(edConPw.getText().toString().isEmpty()) {
                    ToastUtils.showLong(this, "请输入密码");
                }else if(!VertifyUtils.validPassword((Activity) mContext,edConPw.getText().toString())){
                    return;
                }else{
                    newPassword=edConPw.getText().toString();
                updatePw();}
                break;
            case R.id.validImage:
                //刷新验证码
                Glide.with(UpdataPasswordActivity.this).load(SERVER_URL.VALIDCODE + token).placeholder(R.mipmap.book_default).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(validPassword);

                break;
            case R.id.wjmm:
                sendValidCode();
                break;
        }
    }
    /**
     * Turns wjmm into a resend button: it is disabled and shows the remaining seconds while
     * ticking, then is re-enabled with a retry label when done. For example, 59998 ms left becomes
     * 59 by integer division.
     */
    private class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 毫秒
         *                          <p>
         *                          例如: countDownInterval=1000 表示每1000毫秒回调一次onTick()方法
         */

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickable is set to false on every tick, so wjmm stays disabled for the whole
            // countdown.
            wjmm.setClickable(false);
                wjmm.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {

                wjmm.setText( "重新获取");
                wjmm.setClickable(true);

        }
    }
    /**
     * Checks run in order (phone present, phone format, captcha typed), and the first failure
     * shows a toast and stops before any timer or request starts.
     */
    private void sendValidCode() {
        if (currentPhone.getText().toString().isEmpty()) {
            ToastUtils.showLong(this, "请输入手机号！");
            return;
        } else if (!VertifyUtils.IsMobileFormat(currentPhone.getText().toString())) {
            ToastUtils.showLong(this, "请输入正确的手机号！");
            return;
        }else if (et_validpassword.getText().toString().isEmpty()) {
            ToastUtils.showLong(this, "请输入验证码！");
            return;}
        // The timer starts before the request, so wjmm is locked while waiting. It is a final
        // local so the response callback can cancel it.
        final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);
        myCountDownTimer.start();
        OkHttpUtils.get().url(UrlConstant.GETVALID_CODE_URL)
                .addParams("phone", currentPhone.getText().toString())
                .addParams("token",token)
                .addParams("validCode",et_validpassword.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // A network error is only logged; the countdown is not cancelled, so wjmm
                        // stays locked until it finishes.
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("登录信息", response);
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showShort(mContext, "数据获取失败");
                        } else {
                            JSONObject res = JSON.parseObject(response);
                            // The code is compared as a string, so a JSON number 0 and a string
                            // "0" both count as success.
                            if (res.get("code").toString().equals("0")) {
                                //发送验证码成功
                                ToastUtils.showLong(mContext, "验证码发送成功！");
                            } else if(res.get("code").toString().equals("8")){
                                // Code 8 and every other nonzero code both cancel the countdown
                                // and unlock wjmm at once. They differ only in the toast: a fixed
                                // text here, the server's "message" in the else branch.
                                ToastUtils.showLong(mContext,"验证码超时！");
                                myCountDownTimer.cancel();
                                wjmm.setText("重新获取");
                                wjmm.setClickable(true);
                            }else {
                                //发送验证码失败
                                ToastUtils.showLong(mContext, res.get("message").toString());
                                myCountDownTimer.cancel();
                                wjmm.setText("重新获取");
                                wjmm.setClickable(true);
                            }
                        }
                    }
                });
    }
    private void updatePw(){
        // Id is sent as the decimal string of uid. With nothing stored, uid is 0, so "0" is sent.
        OkHttpUtils.post().url(UrlConstant.MY_UPDATE_PW)
                .addParams("Id", uid + "")
                .addParams("userName", userName)
                .addParams("phone", currentPhone.getText().toString())
                .addParams("token",token)
                .addParams("validCode",edNewPw.getText().toString())
                .addParams("password", newPassword)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                        ToastUtils.showShort(UpdataPasswordActivity.this, "修改失败");

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.e("图书详情", response);
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showShort(UpdataPasswordActivity.this, "修改失败");

                        } else {
                            // Gson maps the reply onto HttpResult; the server's message is shown
                            // whether the code is 0 or not.
                            HttpResult huiyuan = new Gson().fromJson(response, HttpResult.class);
                            if (huiyuan.getCode() == 0) {
                                ToastUtils.showShort(UpdataPasswordActivity.this, huiyuan.getMessage());
                                // The activity closes only on code 0; any other code leaves the
                                // form filled in so the user can retry.
                                finish();
                            } else {
                                ToastUtils.showShort(UpdataPasswordActivity.this, huiyuan.getMessage());

                            }
                        }
                    }
                });
    }

}
