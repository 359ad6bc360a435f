/*
 * Runs two login paths inside a login activity: a card-number-and-password login and a WeChat
 * third-party login. The card path checks the two inputs, sends them as GET parameters, and on
 * result code 6 hands the card number to the activity's loginPhone. The WeChat path asks the
 * social SDK for the user's profile, forwards it to the third-party login endpoint, and then
 * either stores the account and broadcasts it, or broadcasts the raw profile for binding.
 * isAuthorizeWechat is shared between login and the SDK callbacks to block a second authorization
 * while one is running. A successful third-party login also stores the user and downloads the
 * avatar, and the avatar callbacks close the activity through the handler.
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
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

/**
 * One instance serves as both the view click listener and the social SDK's action listener, so
 * both kinds of callback land on this object.
 */
public class CardLoginFragment extends BaseFragment implements View.OnClickListener, PlatformActionListener{
    @Bind(R.id.ibtn_log_in)
    Button ibtn_log_in;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.et_email)
    EditText et_email;
    @Bind(R.id.et_password)
    EditText et_password;
    /**
     * Built from the application context when the fragment is constructed, so it does not depend
     * on the fragment being attached.
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);

    /**
     * Not assigned in this class; the host must set it before any click or avatar callback,
     * because onClick, getLogin, the login response and the handler all dereference it.
     */
    public LoginActivity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_logincard, container, false);
        // Binding must follow inflation, since it looks the four views up inside the new layout.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * A no-argument Handler uses the looper of the thread that constructs the fragment, so posting
     * to it moves the finish call off whatever thread delivers the avatar callbacks.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is the only code handled; it is sent whenever the avatar download ends,
            // whether it succeeded, failed, or had no file to write to.
            if (msg.what == 1){
                mActivity.finish();
            }
        }
    };
    @Override
    @OnClick({R.id.ibtn_log_in,R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_log_in:
                getLogin();
                break;
            case R.id.iv_back:
                mActivity.finish();
                break;
        }
    }
    /**
     * Checks run in order and only the first failing one shows a toast. For example, an empty card
     * number is reported even when the password is also empty.
     */
    private void getLogin() {
        //登录判断
        if (et_email.getText().toString().isEmpty()) {
            ToastUtils.showLong(mActivity,"请输入卡号");
        } else if (et_password.getText().toString().isEmpty()) {
            ToastUtils.showLong(mActivity,"请输入密码");
        } else if (et_password.getText().toString().length()<6) {
            ToastUtils.showLong(mActivity,"密码不够6位");
        } else {
            // The et_email field holds the card number; it travels as the email argument and is
            // sent as cardCode.
            Login(et_email.getText().toString(),et_password.getText().toString());
        }

    }
    private void Login(final String email, final String password) {
        // 设置参数
        OkHttpUtils.get().url(UrlConstant.LOGIN_CARD)
                .addParams("cardCode", email)
                .addParams("password", password)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures are only logged, so the user gets no message.
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("登录信息", response);
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showShort(mActivity,"数据获取失败");
                        } else {
                            HttpResult mHttpResult1 = new Gson().fromJson(response, HttpResult.class);
                            // Code 6 is the only result that moves on, passing the card number to
                            // the activity's loginPhone. Every other code, 0 included, just shows
                            // the server's message, and nothing is saved here.
                            if (mHttpResult1.getCode() == 6){
                                mActivity.loginPhone(email);
                            }else{
                                ToastUtils.showLong(mContext,mHttpResult1.getMessage());
                            }
                        }
                    }
                });
    }
    /**
     * Stores the user through ColumnUtils and then starts the avatar download, which returns right
     * away and finishes later on its own.
     */
    private void saveUser(UserInfoBean bean){
        ColumnUtils.saveUser(mContext, bean);
        downPic(bean.getData().getAvatar());
    }
    /**
     * 下载头像
     */
    private void downPic(final String partUrl) {
        String url = partUrl;
        // Glide.with(this) ties the request to this fragment's lifecycle. asBitmap().toBytes()
        // delivers the decoded image re-encoded as a byte array, and RESULT caches that
        // transformed output on disk.
        Glide.with(this)
                .load(url)
                .asBitmap()
                .toBytes()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(new SimpleTarget<byte[]>() {

                    @Override
                    public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                        File file = null;
                        try {
                            // The file name is the MD5 of the avatar URL plus ".jpg", so
                            // downloading the same URL again writes to the same file. Any
                            // exception here is swallowed and leaves file null.
                            file = new FileStorage().createCropFile(MD5Util.md5(partUrl) + ".jpg");
                        }catch (Exception e){
                        }
                        // Without a file the bytes are dropped, but the activity is still closed.
                        if (file == null){
                            handler.sendEmptyMessage(1);
                            return;
                        }
                        // A file left by an earlier download of the same URL is deleted and
                        // recreated empty before the new bytes are written.
                        if (file.exists()){
                            file.delete();
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                            }
                        }
                        // Write errors are swallowed, so a partial or empty file can remain while
                        // the flow carries on.
                        try {
                            FileOutputStream fos = new FileOutputStream(file);
                            fos.write(resource);
                            fos.close();
                            Log.i("tag", "===>下载成功");
                        }catch (Exception e){
                        }
                        // Reached on success and on a caught write error alike, so the activity
                        // always closes once the bytes arrive.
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
                        // A failed download also closes the activity, so login is not held up by a
                        // missing avatar.
                        handler.sendEmptyMessage(1);
                    }
                });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }



    public void login() {
        // The dialog is shown before the guard, so a repeated call while authorizing shows it
        // again along with the wait toast.
        showMdDialog("授权中...");
        if (isAuthorizeWechat){
            Toast.makeText(mContext,"正在登录请稍后",Toast.LENGTH_SHORT).show();
        }else{
            authorize(new Wechat(),"isAuthorizeWechat");
        }
    }
    /** 授权，获取用户资料 */
    private void authorize(Platform plat,String isHasAuthorized) {
        // The flag is set before the SDK call, so a login call that arrives in the meantime takes
        // the toast branch. onError and onCancel reset it.
        isAuthorizeWechat = true;
        //回调信息，可以在这里获取基本的授权返回的信息，但是注意如果做提示和UI操作要传到主线程handler里去执行

        plat.setPlatformActionListener(this);

        plat.SSOSetting(false);
        //获取用户资料
        plat.showUser(null);
    }

    //登录成功后的回调，要在这里处理用户信息
    String plantName = "";
    @Override
    public void onComplete(final Platform platform, int action, HashMap<String, Object> stringObjectHashMap) {
            // Only a user-info result sets the platform label. Only the WeChat branch fills
            // nickname, photo, openId and unionid, from the map keys nickname, headimgurl, openid
            // and unionid.
            if (action == cn.sharesdk.framework.Platform.ACTION_USER_INFOR) {
                if (QZone.NAME.equals(platform.getName())) {
                    plantName = "QQ";
                } else if (SinaWeibo.NAME.equals(platform.getName())) {
                    plantName = "新浪微博";
                } else if (Wechat.NAME.equals(platform.getName())) {
                    plantName = "微信";
                    type = "tencent_wechat";
                    NICKNAME = MapUtils.getString(stringObjectHashMap, "nickname");
                    userPhoto = MapUtils.getString(stringObjectHashMap, "headimgurl");
                    openId = MapUtils.getString(stringObjectHashMap, "openid");
                    unionid = MapUtils.getString(stringObjectHashMap,"unionid");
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
        // This request runs on every completion, using whatever profile fields are currently
        // stored, so a non-WeChat platform sends the empty defaults.
        OkHttpUtils.get().url(UrlConstant.THIRDLOGIN)
                .addParams("openId",openId)
                .addParams("nickName", NICKNAME)
                .addParams("unionid", unionid)
                .addParams("avatar", userPhoto)
                .addParams("loginComefrom","3")//微信登录
                .addParams("loginDev",ReaderApplication.getInstace().deviceId)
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
                            ToastUtils.showShort(mContext,"数据获取失败");
                        } else {
                            HttpResult mHttpResult1 = new Gson().fromJson(response, HttpResult.class);
                            // For code 0, the account JSON is cached under "login_siteID_" plus
                            // the site id (site id 5 gives "login_siteID_5"). Posting it as a
                            // sticky event means a subscriber that registers later still receives
                            // it.
                            if (mHttpResult1.getCode() == 0){
                                UserInfoBean mUserInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                                Account mAccount = Account.objectFromData(response);
                                MySharePreferencesUtils.setParam(mContext, "isLogin", true);
                                saveUser(mUserInfoBean);
                                ToastUtils.showLong(mContext,"登录成功");
                                if (mAccount != null) {
                                    mCache.put("login_siteID_" + ReaderApplication.siteid, new Gson().toJson(mAccount));
                                    Account.isThirdPartLogin = true;
                                    EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(mAccount));
                                    ToastUtils.showShort(mContext,"登录成功");
                                }
                                getActivity().finish();
                            }else if (mHttpResult1.getCode() == 1){
                                HashMap<String, String> mBoundMap = new HashMap<>();
                                mBoundMap.put("openId",openId);
                                mBoundMap.put("nickName",NICKNAME);
                                mBoundMap.put("unionid",unionid);
                                mBoundMap.put("avatar",userPhoto);

                                EventBus.getDefault().postSticky(new MessageEvent.ThirdLoginInfoMessageEvent(mBoundMap));
                                getActivity().finish();
                            }
                        }
                    }
                });
    }
    /**
     * These default to empty strings and are overwritten only by a WeChat profile, so earlier
     * values carry over into later requests.
     */
    String NICKNAME = "";
    String userPhoto = "";
    String openId = "";
    String unionid = "";
    String type = "";
    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        String expName = throwable.getClass().getSimpleName();
        // Matching on the simple class name catches any exception with one of these names,
        // whatever its package, without referencing the SDK's exception classes.
        if ("WechatClientNotExistException".equals(expName)
                || "WechatTimelineNotSupportedException".equals(expName)
                || "WechatFavoriteNotSupportedException".equals(expName)) {
            ToastUtils.showLong(mActivity,"没有安装客户端");
        }
        // Clearing the flag and closing the dialog lets the user start authorization again.
        isAuthorizeWechat = false;
        hideMdDialog();
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // A cancelled authorization resets the flag the same way an error does, so login can be
        // retried.
        isAuthorizeWechat = false;
        hideMdDialog();
    }

    public void setLoging() {

    }

    /**
     * True from the authorize call until onError or onCancel runs; login reads it to decide
     * between the wait toast and a new authorization.
     */
    private boolean isAuthorizeWechat = false;
}
