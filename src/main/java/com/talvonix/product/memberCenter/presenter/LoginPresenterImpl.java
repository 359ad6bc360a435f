/*
 * Runs member sign-in for a login screen. login and loginOthers send their params through
 * MemberCenterService with this presenter as the callback, and the isLoginOthers flag they set
 * tells onSuccess which route produced the answer. onStart, onSuccess and onFail drive the view's
 * loading state and report the Account or an error. A separate path reads saved credentials from
 * SharedPreferences, posts them directly with OkHttpUtils, and on a zero result code marks the app
 * as logged in, stores the user and caches the account per site. The upload callbacks do nothing.
 */
package com.talvonix.product.memberCenter.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.bean.HttpResult;
import com.talvonix.product.bean.UserInfoBean;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.digital.model.CallBackUploadPicListener;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.model.ApiMemberCenter;
import com.talvonix.product.memberCenter.model.MemberCenterService;
import com.talvonix.product.memberCenter.view.LoginView;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.welcome.presenter.Presenter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.Call;

public class LoginPresenterImpl implements Presenter, CallBackListener<String>, CallBackUploadPicListener<String> {

    private static final String TAG = LoginPresenterImpl.class.getSimpleName();
    private LoginView loginView;
    /**
     * Cache tied to the application context, so it outlives this presenter; the saved-credential
     * path writes the account into it.
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);

    /**
     * Shared by both login routes and read only when a callback arrives, so it reflects whichever
     * of login or loginOthers was called last.
     */
    private boolean isLoginOthers = false;
    private HashMap loginOtherInfo = new HashMap();


    public LoginPresenterImpl(LoginView loginView) {

        this.loginView = loginView;
    }
    /**
     * Leaves loginView null, so only the saved-credential path, which never touches the view, can
     * be used with this instance.
     */
    public LoginPresenterImpl() {

    }

    @Override
    public void initialized() {

    }

    public void login(LinkedHashMap params, String siteId) {
        isLoginOthers = false;
        MemberCenterService.getInstance().ssoService(ApiMemberCenter.getInstance().getLoginUrl(), params, this, siteId);
    }

    /**
     * The flag is set before the request is sent so that onSuccess can pass true to loginComplete.
     */
    public void loginOthers(LinkedHashMap params, String siteId) {
        isLoginOthers = true;
        loginOtherInfo = params;
        MemberCenterService.getInstance().ssoService(ApiMemberCenter.getInstance().getLoginOthersUrl(), params, this, siteId);
    }

    @Override
    public void onStart() {

        this.loginView.showLoading();
    }

    /**
     * The raw JSON becomes an Account, the view gets it with the route flag, and loading is hidden
     * afterwards.
     */
    @Override
    public void onSuccess(String result) {
        Account account = Account.objectFromData(result);
        Log.i(TAG, TAG + "-login-onSuccess-" + result + ",isLoginOthers:" + isLoginOthers);
        // a non-numeric uid is logged and the view is still notified
        try {
            Integer.parseInt(account.getMember().getUid());
        } catch (NumberFormatException e) {
            Log.e(TAG, TAG + "-login-onSuccess-uid-" + e.toString());
        }
        loginView.loginComplete(account, isLoginOthers);

        loginView.hideLoading();
    }

    @Override
    public void onFail(String msg) {
        Log.i(TAG, TAG + "-login-onFail-" + msg);

        // A null or blank message is replaced by a fixed fallback text, so the user always sees
        // some error.
        if (StringUtils.isBlank(msg)) {
            loginView.showError("登录失败,请稍后重试");
        } else {
            loginView.showError(msg);
        }
        loginView.hideLoading();
    }

    @Override
    public void onUploadStart() {

    }

    @Override
    public void onUploadSuccess(String result) {

    }

    @Override
    public void onUploadFail(String msg) {

    }

    /**
     * With no saved user name nothing is sent and the preferences are left as they are.
     */
    public void login(final Context context, SharedPreferences sp) {
        String userName = sp.getString("uname", "");
        String password = sp.getString("upass", "");
        if (!StringUtils.isEmpty(userName)) {
            Login(context,userName, password);
            // Runs right after the request is queued, not after it answers, so the saved name and
            // password are gone even if that login fails.
            sp.edit().clear().apply();
        }
    }

    private void Login(final Context context,String uname, String upass) {
        // Posts a form with loginComefrom fixed at 3 and this device's id; network errors are only
        // logged, and nothing here updates a view.
        OkHttpUtils
                .post()
                .url(UrlConstant.LOGIN)
                .addParams("userName",uname)
                .addParams("password", upass)
                .addParams("loginComefrom", "3")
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
                        if (!EmptyUtils.isEmpty(response)) {
                            // Parsed first as the generic envelope only to read its code; the same
                            // text is parsed again below into UserInfoBean and Account.
                            HttpResult<Object> result = new com.google.gson.Gson().fromJson(response, HttpResult.class);
                            if (result.getCode() == 0) {
                                UserInfoBean userInfoBeans = new com.google.gson.Gson().fromJson(response, UserInfoBean.class);
                                Account account = Account.objectFromData(response);
                                MySharePreferencesUtils.setParam(context, "isLogin", true);
                                ReaderApplication.getInstace().isLogins = true;
                                ColumnUtils.saveUser(context, userInfoBeans);
                                if (null!=account){
                                    // The key carries the current site id, so for site 5 the
                                    // account JSON is stored under login_siteID_5.
                                    mCache.put("login_siteID_" + ReaderApplication.siteid, new Gson().toJson(account));

                                }

                            }
                        }
                    }
                });

    }
}
