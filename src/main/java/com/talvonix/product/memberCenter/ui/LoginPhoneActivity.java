/*
 * Runs the phone/account login screen. onCreate binds the views, reads a token and loads a captcha
 * image for that token. The login button checks both inputs and sends a login request. On code 0
 * it saves the login flag, the user and the cached account, posts an EventBus event, then
 * downloads the avatar to a file; a Handler message finishes the activity once the download ends.
 * The wjmm button requests a verification code. A WeChat OAuth chain, started by WeiXin EventBus
 * events, swaps a code for an access token and then for user info.
 */
package com.talvonix.product.memberCenter.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.FileStorage;
import com.talvonix.product.util.MD5Util;
import com.talvonix.product.util.SPUtils;
import com.talvonix.product.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginPhoneActivity extends BaseActivity implements View.OnClickListener {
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
    /**
     * Built from the application context when the activity is constructed; it stores the account
     * JSON under login_siteID_ followed by the site id.
     */
    public ACache mCache=ACache.get(ReaderApplication.applicationContext);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_phone);
        ButterKnife.bind(this);
        // The token must be read before the captcha load and before any request, because all of
        // them append it; the same token ties the captcha image to the later code and login calls.
        token=SPUtils.getToken(this);
        //获取验证码
        Glide.with(this).load(SERVER_URL.VALIDCODE+token).placeholder(R.mipmap.book_default).into(validPassword);



    }

    /**
     * The ids listed here must match the switch cases; ids not handled by a case are ignored.
     */
    @OnClick({R.id.ibtn_log_in, R.id.iv_back, R.id.wjmm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_log_in:
                getLogin();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.wjmm:
                sendValidCode();
                break;
        }
    }
    /**
     * Only empty input is rejected, so whitespace-only text passes. The password box text is
     * passed to Login as its validCode argument.
     */
    private void getLogin() {
        if (et_email.getText().toString().isEmpty()) {
            ToastUtils.showLong(this, "请输入账号");
            return;
        }
        if (et_password.getText().toString().isEmpty()) {
            ToastUtils.showLong(this, "请输入密码");
            return;
        }
        Login(et_email.getText().toString(), et_password.getText().toString());
    }


    /**
     * 发送验证码
     */
    private void sendValidCode() {
        // Sends the phone number, the token and the captcha typed into textViewPassword. Any
        // non-empty response is reported as a successful send without being parsed.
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
                        // Network failures are only logged, so the user sees no message.
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("登录信息", response);
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showShort(LoginPhoneActivity.this, "数据获取失败");
                        } else {
                           ToastUtils.showLong(mContext,"验证码发送成功！");
                        }
                    }
                });
    }

    String token;

    /**
     * 登录方法
     */
    private void Login(String userName, String validCode) {
        // The second argument is sent as validCode together with the token, a fixed loginComefrom
        // value and the device id from the application.
        OkHttpUtils
                .get()
                .url(UrlConstant.LOGIN_PHONE)
                .addParams("userName", userName)
                .addParams("validCode", validCode)
                .addParams("token", token)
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
                            ToastUtils.showShort(LoginPhoneActivity.this, "数据获取失败");
                        } else {
                            // The same response is parsed three times: HttpResult for the code,
                            // UserInfoBean for the user data, and Account for the cache and the
                            // event. Codes 2, 3 and 7 show messages, while any other non-zero code
                            // shows nothing.
                            HttpResult result = new Gson().fromJson(response, HttpResult.class);
                            if (result.getCode() == 0) {
                                UserInfoBean  userInfoBean= new Gson().fromJson(response, UserInfoBean.class);
                                Account account=Account.objectFromData(response);
                                // The isLogin flag is written before saveUser starts the avatar
                                // download.
                                MySharePreferencesUtils.setParam(LoginPhoneActivity.this, "isLogin", true);
                                saveUser(userInfoBean);
                                ToastUtils.showLong(LoginPhoneActivity.this, "登录成功");
                                // The cache entry and the login event happen only when Account
                                // parsing returns non-null; the activity finishes either way.
                                if(account!=null){      //保存
                                    mCache.put("login_siteID_"+ ReaderApplication.siteid,new Gson().toJson(account));
                                    EventBus.getDefault().post(new MessageEvent.LoginInfoMessageEvent(account));
                                    ToastUtils.showShort(mContext,"登录成功");
                                }
                                // finish runs here at once, while the avatar callbacks later send
                                // message 1, which calls finish again through the handler.
                                finish();
                            } else if (result.getCode() == 2) {
                                ToastUtils.showLong(LoginPhoneActivity.this, "密码不正确");
                            } else if (result.getCode() == 3) {
                                ToastUtils.showLong(LoginPhoneActivity.this, "用户名不存在");
                            } else if (result.getCode() == 7) {
                                ToastUtils.showLong(LoginPhoneActivity.this, "验证码输入错误！");
                            }
                        }
                    }
                });
    }
    /**
     * Reads the avatar URL from the parsed response's data object, after ColumnUtils has stored
     * the user.
     */
    private void saveUser(UserInfoBean bean) {
        ColumnUtils.saveUser(mContext,bean);
        downPic(bean.getData().getAvatar());
    }
    /**
     * Glide decodes the URL into a bitmap and re-encodes it as bytes; RESULT disk caching keeps
     * the transformed result rather than the source.
     */
    private void downPic(final String picUrl){
        Glide.with(this)
                .load(picUrl)
                .asBitmap()
                .toBytes()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(new SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                        File myImg = null;
                        try {
                            // The file name is the MD5 of the URL plus .jpg, so the same avatar
                            // URL always maps to the same file and overwrites it.
                            myImg = new FileStorage().createCropFile(MD5Util.md5(picUrl)+".jpg");
                        } catch (Exception e) {
                            Log.e("tag", e.toString());
                        }
                        // If creating the file threw, the bytes are dropped, but message 1 is
                        // still sent so the screen closes.
                        if (myImg == null) {
                            //必须外面关闭
                            handler.sendEmptyMessage(1);
                            return;
                        }

                        // An existing file is deleted and recreated so the write starts from an
                        // empty file.
                        if (myImg.exists()) {
                            myImg.delete();
                            try {
                                myImg.createNewFile();
                            } catch (IOException e) {

                            }
                        }
                        // Write errors are swallowed, and message 1 is sent whether or not the
                        // write succeeded.
                        try {
                            FileOutputStream fos = new FileOutputStream(myImg);
                            fos.write(resource);
                            fos.close();
                            Log.i("tag", "===>下载成功");
                        } catch (Exception e) {

                        }
                        //必须外面关闭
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
                        //必须外面关闭
                        handler.sendEmptyMessage(1);
                    }
                });
    }
    /**
     * The handler runs handleMessage on the thread that created it, here the main thread. Every
     * outcome of downPic (no file, written file or failed load) sends what 1, which finishes the
     * activity.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                finish();
            }
        }
    };

    /**
     * Only type 1 events start the token exchange; other types are just logged.
     */
    @Subscribe
    public void onEventMainThread(WeiXin weiXin) {
        Log.i("ansen", "收到eventbus请求 type:" + weiXin.getType());
        if (weiXin.getType() == 1){
            getAccessToken(weiXin.getCode());
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Builds the token URL by joining the app id, the secret and the code; the code is inserted
     * without URL encoding.
     */
    public void getAccessToken(String code){
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="+"YOUR_WECHAT_APP_ID" +
                "&secret="+"YOUR_WECHAT_APP_SECRET"+
                "&code="+code+
                "&grant_type=authorization_code";
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {

                        WeiXinToken weiXinToken=new Gson().fromJson(response, WeiXinToken.class);
                        // An errcode of 0 continues to the user-info request; otherwise the
                        // service's errmsg is shown to the user.
                        if(weiXinToken.getErrcode()==0)
                            getWeiXinUserInfo(weiXinToken);
                        else {
                            ToastUtils.toastShow(mContext,weiXinToken.getErrmsg());
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }
    /**
     * Uses the access_token and openid from the token response to form the user-info URL.
     */
    public void getWeiXinUserInfo(final WeiXinToken weiXinToken){
        String url="https://api.weixin.qq.com/sns/userinfo?access_token="+
                weiXinToken.getAccess_token()
                +"&openid="+
                weiXinToken.getOpenid();
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        WeiXinInfo weiXinInfo =new Gson().fromJson(response, WeiXinInfo.class);
                        // The unionid is not taken from the user-info response but copied from the
                        // earlier token response.
                        weiXinInfo.setUnionid(weiXinToken.getUnionid());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });

    }

}
