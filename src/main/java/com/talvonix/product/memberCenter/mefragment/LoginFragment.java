/*
 * Signs a user in for LoginActivity, either with an account and password or through WeChat
 * authorization via ShareSDK. The password path posts credentials to UrlConstant.LOGIN. The WeChat
 * path authorizes, receives the profile in onComplete, then sends it to UrlConstant.THIRDLOGIN. On
 * success both paths set the isLogin preference, store the user through ColumnUtils, cache the
 * account JSON in ACache, post a sticky login event and download the avatar to a file. They then
 * finish the host activity. The third-party profile fields are shared state: onComplete writes
 * them and both the request and the code-1 branch read them.
 */
package com.talvonix.product.memberCenter.mefragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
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
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.memberCenter.ui.ForgetPasswordPhoneActivity;
import com.talvonix.product.memberCenter.ui.LoginActivity;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.FileStorage;
import com.talvonix.product.util.MD5Util;
import com.talvonix.product.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class LoginFragment extends BaseFragment implements View.OnClickListener, PlatformActionListener {
    @Bind(R.id.et_email)
    EditText et_email;
    @Bind(R.id.et_password)
    EditText et_password;
    @Bind(R.id.wjmm)
    TextView wjmm;
    @Bind(R.id.ibtn_log_in)
    Button ibtn_log_in;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.weixin_re)
    LinearLayout weixin_re;
    /**
     * Host activity, used to finish the screen and to switch to the phone or card flows; it must
     * be assigned before any click or login callback runs, because those paths call it directly.
     */
    public LoginActivity mActivity;
    /**
     * Application-wide cache taken from the application context, so entries outlive this fragment;
     * a successful login stores the account JSON here under a site-specific key.
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.activity_login, container, false);
        // Fills the @Bind fields from the inflated view; it must run before any click, because
        // getLogin reads et_email and et_password.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * ButterKnife routes clicks on these ids here, so the ids in the annotation must match the
     * cases below.
     */
    @OnClick({R.id.iv_back, R.id.wjmm, R.id.ibtn_log_in, R.id.jihuocard, R.id.phoneLogin, R.id.weixin_re, R.id.tv_yinsi, R.id.tv_xieyi})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;
            case R.id.wjmm:
                readyGo(ForgetPasswordPhoneActivity.class);
                break;
            case R.id.ibtn_log_in:
                getLogin();
                break;
            case R.id.jihuocard:
                mActivity.loginCardCode();
                break;
            case R.id.tv_yinsi:
            case R.id.tv_xieyi:
                ColumnUtils.showXieyiDialog(getActivity());
                break;
            case R.id.phoneLogin:
                // An empty string opens the phone flow with nothing prefilled, unlike the code-6
                // response, which passes the typed user name.
                mActivity.loginPhone("");
                break;
            case R.id.weixin_re:
                Platform wxpf = ShareSDK.getPlatform(Wechat.NAME);
                // WeChat authorization needs the client app, so when it is missing only a toast
                // appears and no authorization dialog is shown.
                if (!wxpf.isClientValid()) {
                    ToastUtils.showLong(mContext, "请安装微信客户端");
                } else {
                    login();
                }
                break;
        }
    }

    private void getLogin() {
        // isEmpty does not trim, so an input of only spaces, such as " ", passes this check and is
        // sent to the server.
        if (et_email.getText().toString().isEmpty()) {
            ToastUtils.showLong(mActivity, "请输入账号");
            return;
        }
        if (et_password.getText().toString().isEmpty()) {
            ToastUtils.showLong(mActivity, "请输入密码");
            return;
        }
        Login(et_email.getText().toString(), et_password.getText().toString());

    }

    /**
     * Posts the credentials as form parameters together with a fixed loginComefrom of "3" and the
     * device id held by the application; the callback runs the result handling below.
     */
    private void Login(final String userName, String password) {
        OkHttpUtils
                .post()
                .url(UrlConstant.LOGIN)
                .addParams("userName", userName)
                .addParams("password", password)
                .addParams("loginComefrom", "3")
                .addParams("loginDev", ReaderApplication.getInstace().deviceId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is only logged; the user sees no message and stays on
                        // the screen.
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response is parsed more than once: first as HttpResult to read the
                        // code, then as UserInfoBean and Account for the payload.
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showShort(mActivity, "数据获取失败");
                        } else {
                            HttpResult result = new Gson().fromJson(response, HttpResult.class);
                            // Code 0 is success; 2, 3, 4 and 6 each have a fixed message; any
                            // other code shows the server's own message. For example, code 6 opens
                            // the phone flow with userName prefilled.
                            if (result.getCode() == 0) {
                                UserInfoBean data = new Gson().fromJson(response, UserInfoBean.class);
                                Account account = Account.objectFromData(response);
                                MySharePreferencesUtils.setParam(mActivity, "isLogin", true);
                                ReaderApplication.isLogins = true;
                                saveUser(data);
                                ToastUtils.showLong(mActivity, "登录成功");
                                // Reports the login to the TAController recorder with the member
                                // id and user name from the parsed account.
                                TRSUserAccount commonAccount = new TRSUserAccount(account.getMember().getId());
                                commonAccount.name(account.getMember().getUserName());
                                TAController.getRecorder().onEvent(TRSAccountEventType.LOGIN, commonAccount);
                                if (account != null) {
                                    // The key carries the site id, so siteid 1 gives
                                    // "login_siteID_1"; the sticky event lets subscribers
                                    // registered later still receive the account.
                                    mCache.put("login_siteID_" + ReaderApplication.siteid, new Gson().toJson(account));
                                    EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(account));
                                    ToastUtils.showShort(mContext, "登录成功");
                                }
                                // Finishes here without waiting for the avatar download that
                                // saveUser started; the handler also calls finish when that
                                // download ends.
                                mActivity.finish();
                            } else if (result.getCode() == 2) {
                                ToastUtils.showLong(mActivity, "密码不正确");
                            } else if (result.getCode() == 3) {
                                ToastUtils.showLong(mActivity, "用户名不存在");
                            } else if (result.getCode() == 6) {
                                mActivity.loginPhone(userName);
                                ToastUtils.showLong(mContext, "请输入手机号激活用户卡");
                            } else if (result.getCode() == 4) {
                                ToastUtils.showLong(mActivity, "您输入的卡号已激活");
                            } else {
                                ToastUtils.showLong(mActivity, result.getMessage());
                            }

                        }
                    }
                });
    }

  /**
   * Stores the user through ColumnUtils and then starts the avatar download; data.getData() must
   * be non-null for the avatar URL to be read.
   */
  private void saveUser(UserInfoBean data) {
        ColumnUtils.saveUser(mContext, data);
        downPic(data.getData().getAvatar());
    }


    private void downPic(final String imgUrl) {
        try {
            // Glide.with(this) ties the request to the fragment's lifecycle, and toBytes()
            // delivers the decoded image as encoded bytes to the target instead of to a view.
            Glide.with(this)
                    .load(imgUrl)
                    .asBitmap()
                    .toBytes()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(new SimpleTarget<byte[]>() {
                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            Log.i("tag", "===>下载开始下载");
                        }

                        @Override
                        public void onResourceReady(byte[] bytes, GlideAnimation<? super byte[]> glideAnimation) {
                            File file = null;
                            try {
                                // The file name is the MD5 of the URL plus ".jpg", so the same
                                // avatar URL always maps to the same file. A failure here is
                                // swallowed and leaves file null.
                                file = new FileStorage().createCropFile(MD5Util.md5(imgUrl) + ".jpg");
                            } catch (Exception e) {
                            }

                            // An existing file from an earlier download of the same URL is deleted
                            // and recreated before the new bytes are written.
                            if (file != null && file.exists()) {
                                file.delete();
                                try {
                                    file.createNewFile();
                                } catch (IOException e) {
                                }
                            }
                            try {
                                FileOutputStream fos = new FileOutputStream(file);
                                fos.write(bytes);
                                fos.close();
                                Log.i("tag", "===>下载成功");
                            } catch (Exception e) {
                            }
                            // Message 1 is sent whether or not the write succeeded, so the handler
                            // closes the screen in either case.
                            handler.sendEmptyMessage(1);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            Log.i("tag", "===>下载失败");
                            // A failed download also sends message 1, so the login screen still
                            // closes.
                            handler.sendEmptyMessage(1);
                        }
                    });
        } catch (Exception e) {
            // Catches exceptions thrown while the Glide request is being built; the load callbacks
            // report their own failures.
            e.printStackTrace();
        }
    }

    // Closes the login screen once the avatar download has finished or failed
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is acted on; the download callbacks send that value.
            if (msg.what == 1) {
                mActivity.finish();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment from the default EventBus when it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * True while a WeChat authorization is in progress; authorize sets it, and onError and
     * onCancel clear it.
     */
    private boolean isAuthorizeWechat = false;
    /**
     * Display name of the platform that completed authorization, set in onComplete.
     */
    String plantName = "";

    public void login() {
        // The progress dialog is shown before the in-progress check, so it also appears when the
        // tap is turned away with the wait toast.
        showMdDialog("授权中...");

            if (isAuthorizeWechat) {
                Toast.makeText(mContext, "正在登录请稍后", Toast.LENGTH_SHORT).show();
            } else {

                Platform weixin = ShareSDK.getPlatform(Wechat.NAME);

                weixin.SSOSetting(true);
                // Removes the stored WeChat account, clears the ShareSDK cache and drops cookies
                // on authorize, so each attempt authorizes again instead of reusing an earlier
                // login.
                weixin.removeAccount(true);
                ShareSDK.deleteCache();
                ShareSDK.removeCookieOnAuthorize(true);
                authorize(new Wechat(), "isAuthorizeWechat");
            }
    }


    /**
     * Marks authorization as in progress, registers this fragment for the platform callbacks and
     * requests the user profile; the result arrives in onComplete, onError or onCancel.
     */
    private void authorize(Platform plat, String edittext) {
        isAuthorizeWechat = true;
        plat.setPlatformActionListener(this);
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(false);

        // A null account asks for the authorized user's own profile, which is delivered to
        // onComplete.
        plat.showUser(null);
    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Only action code 8 reads the profile, and only the WeChat branch fills the request
        // fields: nickname, headimgurl, openid and unionid. Other platforms set only plantName, so
        // the request sends whatever values the fields already hold.
        if (i == 8) {
            if (QZone.NAME.equals(platform.getName())) {//QQ
                plantName = "QQ";
            } else if (SinaWeibo.NAME.equals(platform.getName())) { //新浪微博
                plantName = "新浪微博";
            } else if (Wechat.NAME.equals(platform.getName())) {
                plantName = "微信";
                type = "tencent_wechat";
                NICKNAME = MapUtils.getString(hashMap, "nickname");
                userPhoto = MapUtils.getString(hashMap, "headimgurl");
                openId = MapUtils.getString(hashMap, "openid");
                unionid = MapUtils.getString(hashMap, "unionid");
            } else if (Facebook.NAME.equals(platform.getName())) {
                plantName = "Facebook";
            } else if (GooglePlus.NAME.equals(platform.getName())) {
                plantName = "Googleplus";
            } else if (Twitter.NAME.equals(platform.getName())) {
                plantName = "Twitter";
            } else {
                plantName = platform.getName();
            }
        }
        // Sends the profile fields as query parameters; the server's code decides whether an
        // account is already bound.
        OkHttpUtils
                .get()
                .url(UrlConstant.THIRDLOGIN)
                .addParams("openId", openId)
                .addParams("nickName", NICKNAME)
                .addParams("unionid", unionid)
                .addParams("avatar", userPhoto)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showShort(mContext, "数据获取失败");
                        } else {
                            HttpResult result = new Gson().fromJson(response, HttpResult.class);
                            // Code 0 logs the user in like the password path and also sets
                            // Account.isThirdPartLogin, but closes through getActivity() instead
                            // of mActivity.
                            if (result.getCode() == 0) {
                                UserInfoBean data = new Gson().fromJson(response, UserInfoBean.class);
                                Account account = Account.objectFromData(response);
                                MySharePreferencesUtils.setParam(mContext, "isLogin", true);
                                saveUser(data);
                                ToastUtils.showLong(mContext, "登录成功");
                                if (account != null) {
                                    mCache.put("login_siteID_" + ReaderApplication.siteid, new Gson().toJson(account));
                                    Account.isThirdPartLogin = true;
                                    EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(account));
                                    ToastUtils.showShort(mContext, "登录成功");
                                }
                                getActivity().finish();
                            } else if (result.getCode() == 1) {
                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("openId", openId);
                                map.put("nickName", NICKNAME);
                                map.put("unionid", unionid);
                                map.put("avatar", userPhoto);
                                EventBus.getDefault().postSticky(new MessageEvent.ThirdLoginInfoMessageEvent(map));
                                getActivity().finish();
                            }

                        }
                    }
                });
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Clears the in-progress flag and the dialog so a new attempt can start. The WeChat client
        // errors are matched by exception class name, and every other error is only printed.
        isAuthorizeWechat = false;
        hideMdDialog();
        String simpleName = throwable.getClass().getSimpleName();
        if ("WechatClientNotExistException".equals(simpleName) || "WechatTimelineNotSupportedException".equals(simpleName) || "WechatFavoriteNotSupportedException".equals(simpleName)) {
            ToastUtils.showLong(mActivity, "没有安装客户端");
        }
        throwable.printStackTrace();
    }


  /**
   * Third-party profile values, empty until a WeChat onComplete fills them; they persist between
   * attempts because nothing resets them.
   */
  String type = "";
   String NICKNAME = "";
    String userPhoto = "";
    String openId = "";
    String unionid = "";

    @Override
    public void onCancel(Platform platform, int i) {
        // A cancelled authorization resets the flag and dialog so the next tap can authorize
        // again.
        isAuthorizeWechat = false;
        hideMdDialog();
    }
}
