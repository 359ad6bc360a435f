/*
 * Resets a forgotten password: forgetPwd sends params to the forget-password URL through
 * MemberCenterService.ssoService, and the callbacks report only a success flag to
 * ForgetView.forgetComplete.
 */
package com.talvonix.product.memberCenter.presenter;

import android.util.Log;

import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.memberCenter.model.ApiMemberCenter;
import com.talvonix.product.memberCenter.model.MemberCenterService;
import com.talvonix.product.memberCenter.view.ForgetView;
import com.talvonix.product.welcome.presenter.Presenter;

import java.util.LinkedHashMap;

public class ForgetPrecenterImpl implements Presenter,CallBackListener<String> {

    /**
     * Uses LoginPresenterImpl's simple name, so these log lines carry that class's tag.
     */
    private static final String TAG = LoginPresenterImpl.class.getSimpleName();

    private ForgetView forgetView;

    public ForgetPrecenterImpl(ForgetView forgetView){
        this.forgetView = forgetView;
    }

    @Override
    public void initialized() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String result) {
        forgetView.forgetComplete(true);
    }

    @Override
    public void onFail(String msg) {
        // The failure message is only logged; the view receives false.
        Log.i(TAG, TAG + "forgetPwd-onFail-" + msg);
        forgetView.forgetComplete(false);
    }



    public void forgetPwd( LinkedHashMap<String, String> params, String siteId){
        MemberCenterService.getInstance().ssoService(ApiMemberCenter.getInstance().getForgetPwdUrl(), params, this,siteId);
        Log.d(TAG, "forgetPwd: "+params);
    }


}
