/*
 * Binds a phone number: bindPhone sends params to the bind-phone URL through
 * MemberCenterService.ssoService, and the callbacks report only a success flag to
 * BindPhoneView.BindComplete.
 */
package com.talvonix.product.memberCenter.presenter;

import android.util.Log;

import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.memberCenter.model.ApiMemberCenter;
import com.talvonix.product.memberCenter.model.MemberCenterService;
import com.talvonix.product.memberCenter.view.BindPhoneView;
import com.talvonix.product.welcome.presenter.Presenter;

import java.util.LinkedHashMap;

public class BindPhonePrecenterImpl implements Presenter,CallBackListener<String> {

    /**
     * Uses LoginPresenterImpl's simple name, so these log lines carry that class's tag.
     */
    private static final String TAG = LoginPresenterImpl.class.getSimpleName();

    private BindPhoneView phoneView;

    public BindPhonePrecenterImpl(BindPhoneView bindPhoneView){
        this.phoneView = bindPhoneView;
    }

    @Override
    public void initialized() {

    }

    /**
     * Empty, so no loading indicator appears while binding.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String result) {
        phoneView.BindComplete(true);
    }

    @Override
    public void onFail(String msg) {
        // msg is dropped; the view learns only false.
        phoneView.BindComplete(false);
    }

    public void bindPhone(LinkedHashMap<String, String> params, String siteId){
        MemberCenterService.getInstance().ssoService(ApiMemberCenter.getInstance().getBindPhoneUrl(), params, this,siteId);
        // Logs the params after the request has been handed to ssoService.
        Log.d(TAG, "bindPhone: "+params);
    }
}
