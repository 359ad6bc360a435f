/*
 * Handles registration through MemberCenterService. regist sends the sign-up form and
 * sendEmailCode requests a verification code, both with this presenter as the listener, so both
 * responses arrive in the same onSuccess and onFail. checkEmailCode instead reports to the
 * listener the caller passes in. Results reach RegistView.
 */
package com.talvonix.product.memberCenter.presenter;

import android.content.Context;
import android.util.Log;

import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.model.ApiMemberCenter;
import com.talvonix.product.memberCenter.model.MemberCenterService;
import com.talvonix.product.memberCenter.view.RegistView;
import com.talvonix.product.welcome.presenter.Presenter;

import java.util.LinkedHashMap;

/**
 * 具体注册的操作
 */

public class RegistPrecenterImpl implements Presenter,
        CallBackListener<String> {
    private final static String TAG = "RegistPrecenterImpl";
    private RegistView registView;

    public RegistPrecenterImpl(RegistView registView) {
        this.registView = registView;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void initialized() {
    }

    /**
     * Parses the response with Account.objectFromData and hands the account to registComplete.
     */
    @Override
    public void onSuccess(String t) {
        Account account = Account.objectFromData(t);
        Log.i(TAG, TAG + "-regist-onSuccess-" + t);
        registView.registComplete(account);
    }

    @Override
    public void onFail(String t) {
        // Shows the server text before signalling registFail.
        Log.i(TAG, TAG + "-regist-onFail-" + t);
        registView.showError(t);
        registView.registFail();
    }

    /**
     * 注册
     */
    public void regist(LinkedHashMap<String, String> values, String version) {
        // The caller's map is sent as the request parameters along with the version.
        MemberCenterService.getInstance().ssoService(
                ApiMemberCenter.getInstance().getRegistUrl(), values, this, version);
    }

    /**
     * 发送验证码
     *
     * @param state
     * @param telPhoneNo
     */
    public void sendEmailCode(Context context, String telPhoneNo, int state) {
        // The state value is passed unchanged to sendCode along with the phone number, and the
        // reply comes back to this presenter.
        MemberCenterService.getInstance().sendCode(context, ApiMemberCenter
                .getInstance().getSendCodeUrl(), state, this, telPhoneNo);
    }

    /**
     * 校验验证码
     * @param context
     * @param telPhoneNo
     * @param codeNo
     */
    public void checkEmailCode(Context context, CallBackListener callBackListener,
                               String telPhoneNo, String codeNo) {
        // The verification result goes to the supplied callBackListener, not to this presenter.
        MemberCenterService.getInstance().checkEmailCode(ApiMemberCenter.getInstance().getSendCheckCodeUrl(),
                callBackListener, telPhoneNo, codeNo);
    }

}
