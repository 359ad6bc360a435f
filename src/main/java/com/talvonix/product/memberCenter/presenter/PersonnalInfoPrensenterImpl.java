/*
 * Drives the personal-info screen: binding and unbinding QQ zone, WeChat and Sina Weibo accounts,
 * listing bound accounts, editing login info, logging out and fetching user data. Each server call
 * goes through MemberCenterService.ssoService with a LinkedHashMap of parameters and one of the
 * listener fields, and those listeners report back to PersonalInfoView. Binding takes two steps.
 * bindOtherAccount starts ShareSDK authorization, and ShareSDK later calls onComplete, which sends
 * the bind request. onComplete reads mAccount and mVersion, so bindOtherAccount must have stored
 * them before the platform answers.
 */
package com.talvonix.product.memberCenter.presenter;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.model.ApiMemberCenter;
import com.talvonix.product.memberCenter.model.MemberCenterService;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.memberCenter.view.PersonalInfoView;
import com.talvonix.product.welcome.model.WelcomeService;
import com.talvonix.product.welcome.presenter.Presenter;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * usage 个人信息的接口
 */

public class PersonnalInfoPrensenterImpl implements Presenter,
        PlatformActionListener {
    private static final String TAG = "PersonnalInfoPrensenterImpl";
    private PersonalInfoView personalInfoView;
    /**
     * Version string passed to each ssoService call. Every request method except getSnsInfo sets
     * it first, and getSnsInfo passes null instead.
     */
    String mVersion;
    /**
     * Account whose member uid goes into the requests. bindOtherAccount, getBindAccounts and
     * logOut set it, and onComplete reads it again after ShareSDK answers.
     */
    private Account mAccount;

    public PersonnalInfoPrensenterImpl(PersonalInfoView personalInfoView) {
        this.personalInfoView = personalInfoView;
    }

    @Override
    public void initialized() {

    }

    /**
     * When isBind is true the provider is already bound, so this sends an unbind request with uid,
     * provider and oid. Otherwise it starts authorization, and the bind request is sent later from
     * onComplete. Only "tencent_QQ", "tencent_wechat" and "sina_weibo" start authorization; any
     * other type shows loading and starts nothing.
     */
    public void bindOtherAccount(String accountType, Account account, boolean isBind,
                                 String oid, String version) {
        mVersion = version;

        mAccount = account;
        // Clears any indicator left from an earlier request. The authorization branch shows it
        // again because the platform answers asynchronously.
        personalInfoView.hideLoading();
        if (isBind) {
            LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
            values.put("uid", mAccount.getMember().getUid());
            values.put("provider", accountType);
            values.put("oid", oid);

            MemberCenterService.getInstance().ssoService(ApiMemberCenter.getInstance().getUnBind(), values, otherAccountUnBindListener, mVersion);
        } else {
            personalInfoView.showLoading();
            if (accountType.equals("tencent_QQ")) {
                QZone qzone = new QZone();
                authorize(qzone, "isAuthorizeQQ");
            } else if (accountType.equals("tencent_wechat")) {
                Wechat wechat = new Wechat();
                authorize(wechat, "isAuthorizeWechat");
            } else if (accountType.equals("sina_weibo")) {
                SinaWeibo sina = new SinaWeibo();
                authorize(sina, "isAuthorizeSina");
            }


        }

    }

    /**
     * Requests the list of third-party accounts bound to the member uid. otherAccountListener
     * hands the raw response to updateBindInfo.
     */
    public void getBindAccounts(Account account, String version) {
        this.mAccount = account;
        this.mVersion = version;
        LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
        values.put("uid", mAccount.getMember().getUid());
        MemberCenterService.getInstance().ssoService(ApiMemberCenter.getInstance().getOtherAccountsUrl(), values, otherAccountListener, mVersion);
    }

    /**
     * The caller builds the whole parameter map, which is sent unchanged. The outcome reaches the
     * view through modifyInfoListener.
     */
    public void modifyLoginInfo(LinkedHashMap values, String version) {
        mVersion = version;
        MemberCenterService.getInstance().ssoService(ApiMemberCenter.getInstance().getModifyLoginUrl(), values, modifyInfoListener, mVersion);
    }

    /**
     * Sends uid, devid and the member token. logOutListener clears the local account whether the
     * server call succeeds or fails.
     */
    public void logOut(Account account, String devid, String version) {
        this.mAccount = account;
        this.mVersion = version;
        LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
        values.put("uid", mAccount.getMember().getUid());
        values.put("devid", devid);
        values.put("token", mAccount.getMember().getToken());

        MemberCenterService.getInstance().ssoService(ApiMemberCenter.getInstance().getLogOut(), values, logOutListener, mVersion);
    }

    /**
     * Registers this presenter as the platform listener, so the result arrives in onComplete,
     * onError or onCancel. Per the comment below, false keeps SSO authorization on. showUser(null)
     * asks for the authorized user's profile, and its callbacks carry Platform.ACTION_USER_INFOR.
     */
    private void authorize(Platform plat, String TT) {

        plat.setPlatformActionListener(this);
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(false);
        // 获取用户资料
        plat.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Both values stay empty unless the action is ACTION_USER_INFOR. For an unknown platform
        // the provider falls back to the platform name and the nickname stays empty.
        String accountType = "";
        //用户昵称
        String nickname = "";
        if (action == Platform.ACTION_USER_INFOR) {
            if (QZone.NAME.equals(platform.getName())) {
                accountType = "tencent_QQ";
                nickname = MapUtils.getString(res,
                        "nickname");
            } else if (SinaWeibo.NAME.equals(platform.getName())) {
                accountType = "sina_weibo";
                nickname = MapUtils.getString(res,
                        "title");
            } else if (Wechat.NAME.equals(platform.getName())) {
                accountType = "tencent_wechat";
                nickname = MapUtils.getString(res,
                        "nickname");
            } else
                accountType = platform.getName();


        }

        // Builds the bind request. For a WeChat profile the map becomes uid, provider
        // "tencent_wechat", the "nickname" value from res, and oid taken from the platform's
        // stored user id.
        LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
        values.put("uid", mAccount.getMember().getUid());
        // provider
        values.put("provider", accountType);
        //nickname昵称
        values.put("nickname", nickname);
        values.put("oid", platform.getDb().getUserId());
        MemberCenterService.getInstance().ssoService(ApiMemberCenter.getInstance().getBind(), values, otherAccountBindListener, mVersion);

    }

    /**
     * Only a failed profile request changes the view; the stack trace is printed for every action.
     */
    @Override
    public void onError(Platform platform, int action, Throwable t) {
        if (action == Platform.ACTION_USER_INFOR) {
            personalInfoView.hideLoading();
            personalInfoView.showError("授权失败");
        }

        t.printStackTrace();

    }

    @Override
    public void onCancel(Platform arg0, int action) {

        // As in onError, only a cancelled profile request hides loading and shows the message.
        if (action == Platform.ACTION_USER_INFOR) {
            personalInfoView.hideLoading();
            personalInfoView.showError("授权取消");
        }


    }

    /**
     * Both outcomes go through modifyInfo: the fixed success text on success, or the server's
     * failure text t.
     */
    CallBackListener<String> modifyInfoListener = new CallBackListener<String>() {

        @Override
        public void onStart() {
            personalInfoView.showLoading();
        }

        @Override
        public void onSuccess(String t) {
            personalInfoView.modifyInfo("修改资料成功！");
            personalInfoView.hideLoading();
        }

        @Override
        public void onFail(String t) {
            personalInfoView.hideLoading();
            personalInfoView.modifyInfo(t);

        }
    };

    /**
     * On success the account is cleared first, then the permission column id list is fetched again
     * with -1. Loading is hidden only when that second request ends.
     */
    CallBackListener<String> logOutListener = new CallBackListener<String>() {

        @Override
        public void onStart() {
            personalInfoView.showLoading();
        }

        @Override
        public void onSuccess(String t) {
            personalInfoView.cleanAccount();
// 获取 Column ID
            WelcomeService.getInstance().getPermissionColumnIdList(-1, new CallBackListener<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String t) {
                    try {
                        JSONObject jsonObject = new JSONObject(t);
                        // Only code "0001" caches the ColumnId, under a key that includes the site
                        // id, and posts a sticky RefreashLoginColumnEvent so subscribers that
                        // register later still receive it. Other codes and JSON errors skip both
                        // steps, and loading is hidden either way.
                        if (jsonObject.optString("code").equals("0001")) {
                            WelcomeService.getInstance().mCache.put("cache_Permission_Column_Id__siteID_" + ReaderApplication.siteid,
                                    jsonObject.optString("ColumnId"));
                            EventBus.getDefault().postSticky(new MessageEvent.RefreashLoginColumnEvent());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    personalInfoView.hideLoading();
                }

                @Override
                public void onFail(String errorEvent) {
                    Log.i(TAG, TAG + " Column Permission failed");

                    personalInfoView.hideLoading();

                }
            });
        }

        @Override
        public void onFail(String t) {
            // Clearing here as well keeps the local state logged out even when the server request
            // fails.
            personalInfoView.cleanAccount();
            personalInfoView.hideLoading();
        }
    };
    /**
     * A successful lookup passes the raw response to updateBindInfo; only a failure hides loading.
     */
    CallBackListener<String> otherAccountListener = new CallBackListener<String>() {


        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String t) {
            personalInfoView.updateBindInfo(t);
        }

        @Override
        public void onFail(String t) {
            personalInfoView.hideLoading();
        }
    };

    /**
     * Unbind outcome. Success refreshes bind info and shows the success text via showError;
     * failure hides loading and shows the server text.
     */
    CallBackListener<String> otherAccountUnBindListener = new CallBackListener<String>() {

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String t) {
            personalInfoView.updateBindInfo(t);
            personalInfoView.showError("解绑成功");
        }

        @Override
        public void onFail(String t) {

            personalInfoView.hideLoading();
            personalInfoView.showError(t);

        }
    };

    /**
     * Bind outcome after onComplete. Success refreshes bind info, shows the success text and hides
     * the loading shown in bindOtherAccount.
     */
    CallBackListener<String> otherAccountBindListener = new CallBackListener<String>() {

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String t) {
            personalInfoView.updateBindInfo(t);
            personalInfoView.showError("绑定成功");
            personalInfoView.hideLoading();
        }

        @Override
        public void onFail(String t) {
            personalInfoView.hideLoading();
            personalInfoView.showError(t);

        }
    };

    /**
     * 获取个人信息（列表）
     *
     * @param userName 账号
     */
    public void getSnsInfo(String userName) {
        // Sends only userName, with null as the version; the result travels through
        // userDataBindListener.
        LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
        values.put("userName", userName);
        MemberCenterService.getInstance().ssoService(UrlConstant.USER_DATA_URL, values, userDataBindListener, null);
    }

    CallBackListener<String> userDataBindListener = new CallBackListener<String>() {

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(String json) {
            // Posts the raw JSON as a sticky event, so a subscriber that registers after the
            // response still gets it. Failures are ignored.
            EventBus.getDefault().postSticky(new MessageEvent.UserDataInfoMessageEvent(json));

        }

        @Override
        public void onFail(String errorEvent) {

        }
    };

}
