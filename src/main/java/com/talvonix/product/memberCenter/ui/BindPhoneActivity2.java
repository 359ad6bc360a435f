/*
 * Binds a phone number to an account, either for the member already signed in or as the last step
 * of a third-party login, checked with a verification image and a phone verification code.
 * onCreate loads the image keyed by the stored token and, if the intent carries thirdPartLogin,
 * switches to third-party mode with the identity extras. Tapping wjmm asks the server to send a
 * code and starts a 60 second countdown. The login button sends phone and code to the third-party
 * login endpoint or to the bind endpoint. On success the profile is saved to preferences, the
 * Account is cached and announced on EventBus, and the screen closes.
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
import com.talvonix.product.util.VertifyUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BindPhoneActivity2 extends BaseActivity implements View.OnClickListener {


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
     * Both success paths write the Account as JSON under "login_siteID_" plus the current siteid,
     * so each site keeps its own cached login.
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    @Bind(R.id.displayTxt)
    TextView displayTxt;
    /**
     * openId, unionId, avatar and nickName are filled only in third-party mode; otherwise they
     * stay null and only thirdLogin reads them.
     */
    private String openId;
    private String unionId;
    private String avatar;
    private String nickName;
    /**
     * Set once in onCreate; getLogin uses it to choose between thirdLogin and Login.
     */
    private boolean isThirdPart = false;
    /**
     * Read once in onCreate and sent as the token parameter of every request, so the verification
     * image and the later code checks all use the same value.
     */
    String  token;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        token = SPUtils.getToken();
        // skipMemoryCache with DiskCacheStrategy.NONE makes Glide fetch a fresh image for the same
        // URL, which is what lets the tap on validImage show a new one.
        Glide.with(this).load(SERVER_URL.VALIDCODE + token).placeholder(R.mipmap.book_default).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(validPassword);

        Bundle bundle = getIntent().getExtras();


        // Only the presence of the thirdPartLogin extra matters; its value is never read. When it
        // is present, getExtras is non-null, so bundle can be used.
        if (getIntent().getStringExtra("thirdPartLogin") != null) {
            isThirdPart = true;
            openId = bundle.getString("openId");
            unionId = bundle.getString("unionId");
            avatar = bundle.getString("avatar");
            nickName = bundle.getString("nickName");
            // displayTxt is made visible only in third-party mode; otherwise it keeps its layout
            // default.
            displayTxt.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.iv_back,R.id.ibtn_log_in, R.id.wjmm,R.id.validImage})
    @Override
    public void onClick(View v) {
        // Only the four ids listed in @OnClick reach here; any other id matches no case and is
        // ignored.
        switch (v.getId()) {
            case R.id.validImage:
                Glide.with(this).load(SERVER_URL.VALIDCODE + token).placeholder(R.mipmap.book_default).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(validPassword);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ibtn_log_in://登录
                getLogin();
                break;
            case R.id.wjmm:

                sendValidCode();
                break;
        }
    }

    /**
     * 获取登录的参数
     */
    private void getLogin() {

        // Both fields must be non-empty before any request is made. The phone format is checked
        // only in sendValidCode, not here.
        if (et_email.getText().toString().isEmpty()) {
            ToastUtils.showLong(this, "请输入手机号");
            return;
        }
        if (et_password.getText().toString().isEmpty()) {
            ToastUtils.showLong(this, "请输入验证码");
            return;
        }
        if(isThirdPart){
            thirdLogin();
        }else{
            Login(et_email.getText().toString(), et_password.getText().toString());
        }
    }

    /**
     * Sends the third-party identity with the phone, code and token. Codes 0 and 3 both go through
     * loginSucess, set the static Account.isThirdPartLogin and close the screen. They differ only
     * in the event posted: LoginInfoMessageEvent for 0, LoginSetPaswordMessageEvent for 3. Any
     * other code shows the server message and leaves the screen open.
     */
    public void thirdLogin() {
        showMdDialog("绑定中...");

        final String phone = et_email.getText().toString();
        OkHttpUtils.get()
                .url(UrlConstant.THIRDLOGIN)
                .addParams("openId",openId)
                .addParams("nickName",nickName)
                .addParams("unionid",unionId)
                .addParams("avatar",avatar)
                .addParams("phone", phone)
                .addParams("validCode", et_password.getText().toString())
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                        // The progress dialog from showMdDialog is hidden on error and on response
                        // alike, so it never stays up after the request ends.
                        hideMdDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("登录信息", response);
                        hideMdDialog();
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showShort(mContext, "数据获取失败");
                        } else {
                            // The reply is first parsed only to read its code; loginSucess parses
                            // the same string again into UserInfoBean and Account.
                            HttpResult httpResult = new Gson().fromJson(response, HttpResult.class);
                            if (httpResult.getCode() == 0) {
                                Account mAccount= loginSucess(response);
                                Account.isThirdPartLogin  = true;
                                // postSticky keeps the last event of this type, so a subscriber
                                // that registers after this screen closes still receives it.
                                EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(mAccount));
                                ToastUtils.showShort(mContext, "登录成功");
                                ((Activity) mContext).finish();
                            }else if(httpResult.getCode() ==3){
                                Account mAccount = loginSucess(response);
                                Account.isThirdPartLogin  =true;
                                EventBus.getDefault().postSticky(new MessageEvent.LoginSetPaswordMessageEvent(mAccount));
                                ToastUtils.showShort(mContext, httpResult.getMessage());
                                ((Activity) mContext).finish();
                            }else {
                                ToastUtils.showLong(mContext, httpResult.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Marks the app as logged in, both in memory and in preferences, and stores the profile
     * through saveUser, which also starts the avatar download. The reply must carry a data object,
     * since saveUser dereferences getData. The Account is cached only when objectFromData returned
     * non-null, yet it is returned either way.
     */
    private Account loginSucess(String response) {
        UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
        Account mAccount = Account.objectFromData(response);
        ReaderApplication.getInstace().isLogins=true;
        MySharePreferencesUtils.setParam(this.mContext, "isLogin", true);
        saveUser(userInfoBean);

        ToastUtils.showLong(mContext, "登录成功");

        if (mAccount != null) {
            mCache.put("login_siteID_" + ReaderApplication.siteid, new Gson().toJson(mAccount));
        }
        return mAccount;
    }

    /**
     * 发送手机验证码
     */
    private void sendValidCode() {

        // A tap that ColumnUtils.isFastClick reports as too close to the previous one is dropped
        // before any check or request.
        if (ColumnUtils.isFastClick()) return;
        if (et_email.getText().toString().isEmpty()) {
            ToastUtils.showLong(this.mContext, "请输入手机号！");
            return;
        }

        if (!VertifyUtils.IsMobileFormat(et_email.getText().toString())) {
            ToastUtils.showLong(this.mContext, "请输入正确的手机号！");
            return;
        }

        // The text in textViewPassword is required here and sent as validCode along with the phone
        // and token.
        if (textViewPassword.getText().toString().isEmpty()) {
            ToastUtils.showLong(this.mContext, "请输入验证码！");
            return;
        }

        // A new timer is made on each request but started only when the server answers with code
        // 0. It counts 60000 ms in 1000 ms steps, so a tick with 45000 ms left shows 45.
        MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);


        OkHttpUtils.get()
                .url(UrlConstant.GETVALID_CODE_VALID_URL)
                .addParams("phone", et_email.getText().toString())
                .addParams("token", token)
                .addParams("validCode", textViewPassword.getText().toString())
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
                            ToastUtils.showShort(BindPhoneActivity2.this, "数据获取失败");
                        } else {
                            HttpResult httpResult = new Gson().fromJson(response, HttpResult.class);
                            if (httpResult.getCode() == 0) {
                                myCountDownTimer.start();
                            }
                            // The server message is shown for every non-empty reply, success or
                            // not.
                            ToastUtils.showLong(mContext, httpResult.getMessage());
                        }
                    }
                });
    }


    /**
     * Binds the phone to the member already signed in. userName comes from the application's
     * account info, so this path needs getAccountInfo and its member to be non-null.
     */
    private void Login(String phone, String validCode) {
        showMdDialog("绑定中...");


        String userName = ReaderApplication.getInstace().getAccountInfo().getMember().getUserName();

        OkHttpUtils.get()
                .url(UrlConstant.BIND_PHONE)
                .addParams("phone", phone)
                .addParams("userName", userName)
                .addParams("validCode", validCode)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                        hideMdDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("登录信息", response);
                        hideMdDialog();
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showShort(BindPhoneActivity2.this, "数据获取失败");
                        } else {
                            HttpResult httpResult = new Gson().fromJson(response, HttpResult.class);
                            // On code 0 the reply is parsed twice, as a UserInfoBean for the
                            // preferences and as an Account for the cache and events.
                            if (httpResult.getCode() == 0) {
                                final UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                                Account mAccount = Account.objectFromData(response);

                                MySharePreferencesUtils.setParam(BindPhoneActivity2.this, "isLogin", true);

                                saveUser(userInfoBean);

                                ToastUtils.showLong(BindPhoneActivity2.this, "绑定成功");

                                // The cache write and BindInfoMessageEvent happen only when an
                                // Account was parsed. BindPhoneMessageEvent is posted sticky in
                                // every success case.
                                if (mAccount != null) {
                                    mCache.put("login_siteID_" + ReaderApplication.siteid, new Gson().toJson(mAccount));
                                    EventBus.getDefault().post(new MessageEvent.BindInfoMessageEvent(mAccount));
                                    ToastUtils.showShort(BindPhoneActivity2.this.mContext, "绑定成功");
                                }
                                EventBus.getDefault().postSticky(new MessageEvent.BindPhoneMessageEvent(0, 0, ""));
                                // The screen finishes here directly. saveUser has already started
                                // downPic, which finishes it again through the handler when the
                                // download ends.
                                finish();

                            } else if (httpResult.getCode() == 2) {
                                // Codes 2, 3 and 7 get fixed local messages; any other failure
                                // code shows the server's own message.
                                ToastUtils.showLong(BindPhoneActivity2.this, "密码不正确");
                            } else if (httpResult.getCode() == 3) {
                                ToastUtils.showLong(BindPhoneActivity2.this, "用户名不存在");
                            } else if (httpResult.getCode() == 7) {
                                ToastUtils.showLong(BindPhoneActivity2.this, "验证码输入错误！");
                            } else {
                                ToastUtils.showLong(BindPhoneActivity2.this, httpResult.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Writes each profile field of data under a fixed preference key. avatar and groupName are
     * written only when non-null, so an earlier stored value survives a null from the server.
     * downPic is still called with the avatar even when it is null.
     */
    private void saveUser(UserInfoBean userInfoBean) {
        MySharePreferencesUtils.setParam(this, "id", userInfoBean.getData().getId());
        MySharePreferencesUtils.setParam(this, "userName", userInfoBean.getData().getUserName());
        MySharePreferencesUtils.setParam(this, "nickName", userInfoBean.getData().getNickName());
        MySharePreferencesUtils.setParam(this, "emailActive", userInfoBean.getData().getEmailActive());
        MySharePreferencesUtils.setParam(this, "amount", userInfoBean.getData().getAmount());
        MySharePreferencesUtils.setParam(this, "lastlogintime", userInfoBean.getData().getLastlogintime());
        MySharePreferencesUtils.setParam(this, "createTime", userInfoBean.getData().getCreateTime());
        MySharePreferencesUtils.setParam(this, "comefrom", userInfoBean.getData().getComefrom());
        MySharePreferencesUtils.setParam(this, "phone", userInfoBean.getData().getPhone());
        MySharePreferencesUtils.setParam(this, "realName", userInfoBean.getData().getRealName());
        MySharePreferencesUtils.setParam(this, "userSex", userInfoBean.getData().getUserSex());
        MySharePreferencesUtils.setParam(this, "validDate", userInfoBean.getData().getValidDate());
        MySharePreferencesUtils.setParam(this, "userDepartname", userInfoBean.getData().getUserDepartname());
        if (userInfoBean.getData().getAvatar() != null) {
            MySharePreferencesUtils.setParam(this, "avatar", userInfoBean.getData().getAvatar());
        }
        if (userInfoBean.getData().getGroupName() != null) {
            MySharePreferencesUtils.setParam(this, "groupName", userInfoBean.getData().getGroupName());
        }
        downPic(userInfoBean.getData().getAvatar());
    }


    /**
     * Nothing happens if ColumnUtils.isDestroy reports the activity as destroyed. Otherwise Glide
     * fetches url as raw bytes and writes them to a file named by the MD5 of url plus ".jpg" from
     * FileStorage.createCropFile. A missing file, a finished or failed write and a failed load all
     * send message 1, so the handler closes the screen once the download has ended.
     */
    private void downPic(final String url) {
        if (ColumnUtils.isDestroy(this)) {
        } else {
            Glide.with(this).load(url).asBitmap().toBytes().diskCacheStrategy(DiskCacheStrategy.RESULT).into(new SimpleTarget<byte[]>() {
                @Override
                public void onResourceReady(byte[] bitmap, GlideAnimation<? super byte[]> glideAnimation) {
                    File mName = null;
                    try {
                        mName = new FileStorage().createCropFile(MD5Util.md5(url) + ".jpg");
                    } catch (Exception e) {
                    }
                    if (mName == null) {
                        handler.sendEmptyMessage(1);
                        return;
                    }
                    // An existing file of that name is deleted and created again before writing,
                    // so the new bytes replace the old avatar.
                    if (mName.exists()) {
                        mName.delete();
                        try {
                            mName.createNewFile();
                        } catch (IOException e) {

                        }
                    }
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(mName);
                        fos.write(bitmap);
                        fos.close();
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
    }


    /**
     * Built without a Looper argument, so it uses the looper of the thread that creates the
     * activity. Message 1 finishes the activity; any other value is ignored.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    finish();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Locks wjmm while the countdown runs so no new code can be requested, shows the seconds left,
     * and unlocks it at the end.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            wjmm.setClickable(false);
            wjmm.setText(l / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // The label changes and the view becomes clickable again only when the full 60 seconds
            // have passed.
            wjmm.setText("重新获取");
            wjmm.setClickable(true);
        }
    }

    @Subscribe
    public void onEventMainThread(WeiXin event) {
        Log.i("ansen", "收到eventbus请求 type:" + event.getType());
        if (event.getType() == 1) {
            getAccessToken(event.getCode());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus so no further WeiXin events reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Exchanges the code from the WeiXin event for an access token through WeChat's OAuth
     * access_token endpoint with grant_type authorization_code. Network errors are ignored. A
     * reply whose errcode is 0 moves on to getWeiXinUserInfo; any other errcode shows errmsg.
     */
    public void getAccessToken(String code){
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code="+code+"&grant_type=authorization_code";

        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        WeiXinToken weiXinToken = new Gson().fromJson(response,WeiXinToken.class);
                        if(weiXinToken.getErrcode()==0){
                            getWeiXinUserInfo(weiXinToken);
                        }else{
                            ToastUtils.toastShow(mContext,weiXinToken.getErrmsg());
                        }


                    }
                });
    }
    /**
     * Requests the WeChat user profile with the access token and openid from the token reply.
     */
    public void getWeiXinUserInfo(final WeiXinToken weiXinToken){
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token="+weiXinToken.getAccess_token()+"&openid="+weiXinToken.getOpenid();

        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        WeiXinInfo weiXinInfo = new Gson().fromJson(response,WeiXinInfo.class);
                        // unionid is copied from the token reply onto the parsed profile.
                        weiXinInfo.setUnionid(weiXinToken.getUnionid());

                    }
                });
    }
}
