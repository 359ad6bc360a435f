/*
 * Binds a login to a main account. bind sends params to the bind-main-account URL through
 * MemberCenterService.ssoService with this presenter as the callback, and the callbacks drive a
 * BindMainAccountView. A successful reply is parsed into an Account and handed to loginComplete.
 * Any failure shows one fixed error text. Loading is shown in onStart and hidden after either
 * outcome.
 */
package com.talvonix.product.memberCenter.presenter;

import android.util.Log;

import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.digital.model.CallBackUploadPicListener;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.model.ApiMemberCenter;
import com.talvonix.product.memberCenter.model.MemberCenterService;
import com.talvonix.product.memberCenter.view.BindMainAccountView;
import com.talvonix.product.welcome.presenter.Presenter;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class BindMainAccountPresenterImpl implements Presenter, CallBackListener<String>, CallBackUploadPicListener<String> {

    private static final String TAG = BindMainAccountPresenterImpl.class.getSimpleName();
    private BindMainAccountView loginView;

    private boolean isLoginOthers = false;
    private HashMap loginOtherInfo = new HashMap();


    public BindMainAccountPresenterImpl(BindMainAccountView loginView) {

        this.loginView = loginView;
    }


    @Override
    public void initialized() {

    }

    public void bind(LinkedHashMap params, String siteId) {
        // Always false on this path, so loginComplete receives false after bind.
        isLoginOthers = false;
        MemberCenterService.getInstance().ssoService(ApiMemberCenter.getInstance().getBindMainAccountUrl(), params, this, siteId);
    }

    @Override
    public void onStart() {

        this.loginView.showLoading();
    }

    @Override
    public void onSuccess(String result) {
        // The whole reply string is parsed into an Account and then logged in full.
        Account account = Account.objectFromData(result);
        Log.i(TAG, TAG + "-login-onSuccess-" + result + ",isLoginOthers:" + isLoginOthers);
        if (isLoginOthers) {
            loginView.loginComplete(account, isLoginOthers);

        } else {
            loginView.loginComplete(account, isLoginOthers);

        }

        // Hidden only after loginComplete returns, so the view handles the account while loading
        // is still showing.
        loginView.hideLoading();
    }

    @Override
    public void onFail(String msg) {
        Log.i(TAG, TAG + "-login-onFail-" + msg);
        // The server's msg is only logged; the user always sees the same fixed text.
        loginView.showError("登录失败,请稍后重试");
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
}
