/*
 * Drives a phone-based password reset: onCreate reads a stored token and uses it to load an image
 * code from SERVER_URL.VALIDCODE, and onClick routes taps on four bound views. Tapping wjmm sends
 * the phone number, the token and the typed image code to request an SMS code, and runs a
 * 60-second countdown on wjmm itself. The log-in button posts the phone number, SMS code, token
 * and new password, and closes the screen on success. The token field is shared by the image load
 * and both requests. Other members save a user profile, download an avatar and then finish through
 * a Handler, and fetch an OAuth token and user info when an EventBus event arrives.
 */
package com.talvonix.product.memberCenter.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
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
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.bean.HttpResult;
import com.talvonix.product.bean.UserInfoBean;
import com.talvonix.product.bean.WeiXin;
import com.talvonix.product.bean.WeiXinInfo;
import com.talvonix.product.bean.WeiXinToken;
import com.talvonix.product.book.presenter.SERVER_URL;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.FileStorage;
import com.talvonix.product.util.MD5Util;
import com.talvonix.product.util.SPUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.VertifyUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 找回密码-手机
 */
public class ForgetPasswordPhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * et_email takes the phone number, which must pass VertifyUtils.IsMobileFormat before an SMS
     * code is requested.
     */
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
    /**
     * textViewPassword takes the code the user reads from the image in validPassword; it is sent
     * as validCode when requesting the SMS code.
     */
    @Bind(R.id.et_validpassword)
    TextView textViewPassword;
    @Bind(R.id.et_newpassword)
    TextView textNewPassword;
    @Bind(R.id.iv_back)
    ImageView iv_back;

    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    /**
     * Set once in onCreate from SPUtils; the same value goes into the image URL and into both
     * requests.
     */
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_phone_password);
        ButterKnife.bind(this);

        token = SPUtils.getToken(this);
        // validPassword is only set by ButterKnife.bind above, so this load must come after it.
        // The memory cache is skipped and disk caching is off because the URL stays the same for
        // the same token, and a cached copy would show the old image instead of a new one.
        Glide.with(this).load(SERVER_URL.VALIDCODE + token)
                .placeholder(R.mipmap.book_default).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(validPassword);
    }

    @OnClick({R.id.ibtn_log_in, R.id.validImage, R.id.wjmm, R.id.iv_back})
    @Override
    public void onClick(View view) {
        // Taps that ColumnUtils.isFastClick() flags return before any branch runs.
        if (ColumnUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ibtn_log_in:
                getLogin();
                break;
            case R.id.wjmm:
                sendValidCode();
                break;
            case R.id.validImage:
                // Reloads the image code with the same uncached request as onCreate, so tapping
                // the image gives a new one.
                Glide.with(this).load(SERVER_URL.VALIDCODE + token)
                        .placeholder(R.mipmap.book_default).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(validPassword);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getLogin() {
        // Checks only that the phone number and SMS code are non-empty before passing them to
        // Login, which then validates the new password.
        if (et_email.getText().toString().isEmpty()) {
            ToastUtils.showLong(this, "请输入手机号");
            return;
        }
        if (et_password.getText().toString().isEmpty()) {
            ToastUtils.showLong(this, "请输入手机验证码");
            return;
        }
        Login(et_email.getText().toString(), et_password.getText().toString());
    }

    private void sendValidCode() {
        // Repeats the fast-click check made in onClick; all the checks below must pass before the
        // countdown starts or any request is sent.
        if (ColumnUtils.isFastClick()) {
            return;
        }
        if (et_email.getText().toString().isEmpty()) {
            ToastUtils.showLong(mContext, "请输入手机号！");
            return;
        }
        if (!VertifyUtils.IsMobileFormat(et_email.getText().toString())) {
            ToastUtils.showLong(mContext, "请输入正确的手机号！");
            return;
        }
        if (textViewPassword.getText().toString().isEmpty()) {
            ToastUtils.showLong(mContext, "请输入验证码！");
            return;
        }

        // Starts a 60000 ms countdown ticking every 1000 ms before the request goes out, so wjmm
        // is made unclickable from the first tick while the request is still pending; the failure
        // paths below cancel it and restore the label.
        final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);
        myCountDownTimer.start();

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
                        // On a network failure the countdown is cancelled and wjmm is enabled
                        // again at once, instead of after the full minute.
                        Log.e("error", e.toString());
                        myCountDownTimer.cancel();
                        wjmm.setText("重新获取");
                        wjmm.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("登录信息", response);
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showShort(ForgetPasswordPhoneActivity.this, "数据获取失败");
                        } else {
                            JSONObject jsonObject = JSON.parseObject(response);
                            // The code is compared through toString, so a numeric 0 and a string
                            // "0" in the response both count as success; any other code shows the
                            // server message and resets wjmm the same way onError does.
                            if (jsonObject.get("code").toString().equals("0")) {
                                ToastUtils.showLong(mContext, "验证码发送成功！");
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

    private void Login(String userName, String passWord) {
        // The new password must be non-empty and pass VertifyUtils.validPassword; when the check
        // returns false, the method returns without sending any request.
        if (textNewPassword.getText().toString().isEmpty()) {
            ToastUtils.showLong(this, "请输入新密码");
            return;
        }
        if (!VertifyUtils.validPassword((Activity) mContext,
                textNewPassword.getText().toString())) {
            return;
        }

        // et_password holds the SMS code and textNewPassword the new password. All values go in
        // the form body of a POST.
        OkHttpUtils
                .post()
                .url(UrlConstant.RESETPASSWORD_PHONE_TOKEN)
                .addParams("phone", et_email.getText().toString())
                .addParams("validCode", et_password.getText().toString())
                .addParams("token", token)
                .addParams("password", textNewPassword.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("登录信息", response);
                        // Gson parse errors and any other exception while handling the response
                        // fall into the catch and show the same failure toast as an empty body.
                        try {
                            if (EmptyUtils.isEmpty(response)) {
                                ToastUtils.showShort(ForgetPasswordPhoneActivity.this, "数据获取失败");
                            } else {
                                Gson gson = new Gson();
                                HttpResult httpResult = gson.fromJson(response, HttpResult.class);
                                // Code 0 shows the server message and closes the screen; any other
                                // code shows the message and keeps the screen open so the user can
                                // correct the input.
                                if (httpResult.getCode() == 0) {
                                    ToastUtils.showShort(mContext, httpResult.getMessage());
                                    finish();
                                } else {
                                    ToastUtils.showLong(ForgetPasswordPhoneActivity.this, httpResult.getMessage());
                                }
                            }
                        } catch (Exception ex) {
                            ToastUtils.showShort(ForgetPasswordPhoneActivity.this, "数据获取失败");
                        }
                    }
                });
    }

    /**
     * 保存用户信息
     */
    private void saveUser(UserInfoBean userInfoBean) {
        // Each profile field is written under its own preference key; getData() is called on every
        // line, so it must not be null.
        MySharePreferencesUtils.setParam(this, "id", userInfoBean.getData().getId());
        MySharePreferencesUtils.setParam(this, "userName", userInfoBean.getData().getUserName());
        MySharePreferencesUtils.setParam(this, "nickName", userInfoBean.getData().getNickName());
        MySharePreferencesUtils.setParam(this, "emailActive", userInfoBean.getData().getEmailActive());
        MySharePreferencesUtils.setParam(this, "amount", userInfoBean.getData().getAmount());//钱包
        MySharePreferencesUtils.setParam(this, "lastlogintime", userInfoBean.getData().getLastlogintime());
        MySharePreferencesUtils.setParam(this, "createTime", userInfoBean.getData().getCreateTime());
        MySharePreferencesUtils.setParam(this, "comefrom", userInfoBean.getData().getComefrom());
        MySharePreferencesUtils.setParam(this, "phone", userInfoBean.getData().getPhone());
        MySharePreferencesUtils.setParam(this, "realName", userInfoBean.getData().getRealName());
        MySharePreferencesUtils.setParam(this, "userSex", userInfoBean.getData().getUserSex());
        MySharePreferencesUtils.setParam(this, "validDate", userInfoBean.getData().getValidDate());
        MySharePreferencesUtils.setParam(this, "userDepartname", userInfoBean.getData().getUserDepartname());

        // Avatar and groupName are written only when non-null, which leaves any earlier stored
        // value in place; downPic is called with the avatar even when it is null.
        if (userInfoBean.getData().getAvatar() != null)
            MySharePreferencesUtils.setParam(this, "avatar", userInfoBean.getData().getAvatar());
        if (userInfoBean.getData().getGroupName() != null)
            MySharePreferencesUtils.setParam(this, "groupName", userInfoBean.getData().getGroupName());
        downPic(userInfoBean.getData().getAvatar());
    }

    /**
     * Loads url as bitmap bytes and writes them to a file named by the url's MD5 plus .jpg, so the
     * same url always maps to the same file. The success and failure callbacks both send message
     * 1, so the activity finishes once the download ends either way.
     */
    private void downPic(final String url) {
        Glide.with(this)
                .load(url)
                .asBitmap()
                .toBytes().diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(new SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {

                        File file = null;
                        try {
                            FileStorage fileStorage = new FileStorage();
                            file = fileStorage.createCropFile(MD5Util.md5(url) + ".jpg");

                        } catch (Exception e) {
                        }

                        if (file.exists()) {
                            file.delete();
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                            }
                        }
                        // Exceptions while creating, recreating or writing the file are swallowed,
                        // so a failed save still reaches the finish message below.
                        try {
                            FileOutputStream outputStream = new FileOutputStream(file);
                            outputStream.write(resource);
                            outputStream.close();
                            Log.i("tag", "===>下载成功");
                        } catch (Exception e) {
                        }

                        handler.sendEmptyMessage(1);

                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        Log.i("tag", "===>下载开始下载");
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        Log.i("tag", "===>下载失败");
                        handler.sendEmptyMessage(1);
                    }
                });
    }

    /**
     * Built while the activity is being constructed, so handleMessage runs on that thread's
     * looper; message 1 from downPic's callbacks finishes the activity, and any other what value
     * is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                finish();
            }
        }
    };

    /**
     * Updates the wjmm label while the user waits for an SMS code; sendValidCode creates it with
     * 60000 and 1000, which gives about sixty ticks.
     */
    private class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick
         *                          <p>
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            wjmm.setClickable(false);
            // Integer division drops the fraction, so 45300 ms left shows 45秒; clickability is
            // turned off on every tick, so wjmm cannot be tapped while the countdown runs.
            wjmm.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Restores the label and clickability to the same state the failure paths set after
            // cancel().
            wjmm.setText("重新获取");
            wjmm.setClickable(true);
        }
    }

    @Subscribe
    public void onEventMainThread(WeiXin weiXin) {
        Log.i("ansen", "收到eventbus请求 type:" + weiXin.getType());
        // Only events of type 1 start the token exchange, and the event's code is passed on as the
        // authorization code.
        if (weiXin.getType() == 1) {

            getAccessToken(weiXin.getCode());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void getAccessToken(String code) {
        // Exchanges the authorization code for an access token with grant_type authorization_code;
        // network errors are ignored without any message.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + code + "&grant_type=authorization_code";
        OkHttpUtils.get().url(url)
                .build().execute(new StringCallback() {


            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                WeiXinToken weiXinToken = gson.fromJson(response, WeiXinToken.class);
                // errcode 0 is treated as success and passes the whole token, with its openid and
                // unionid, to getWeiXinUserInfo; any other value shows errmsg.
                if (weiXinToken.getErrcode() == 0) {
                    getWeiXinUserInfo(weiXinToken);
                } else {
                    ToastUtils.toastShow(mContext, weiXinToken.getErrmsg());
                }

            }
        });
    }

    public void getWeiXinUserInfo(final WeiXinToken weiXinToken) {
        // Requests the profile for the token's access_token and openid, then copies the token's
        // unionid onto the parsed info.
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + weiXinToken.getAccess_token() + "&openid=" + weiXinToken.getOpenid();
        OkHttpUtils.get().url(url)
                .build().execute(new StringCallback() {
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
}
