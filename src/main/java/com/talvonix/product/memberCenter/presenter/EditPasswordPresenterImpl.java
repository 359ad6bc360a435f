/*
 * Changes the password. submitPassword shows loading and sends uid, old password and new password
 * to the edit-password URL through MemberCenterService.ssoService with this presenter as the
 * callback. Success is announced on EventBus as an EditPasswordMessageEvent, while failure is
 * shown directly on EditPasswordView.
 */
package com.talvonix.product.memberCenter.presenter;

import android.text.TextUtils;

import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.model.ApiMemberCenter;
import com.talvonix.product.memberCenter.model.MemberCenterService;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.memberCenter.view.EditPasswordView;
import com.talvonix.product.welcome.presenter.Presenter;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

public class EditPasswordPresenterImpl implements Presenter, CallBackListener<String> {

    private EditPasswordView view;

    public EditPasswordPresenterImpl(EditPasswordView view) {
        this.view = view;
    }

    @Override
    public void initialized() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String data) {
        // Success is reported only through this event, with a fixed message. The response data is
        // not used, and this path does not call hideLoading on the view.
        MessageEvent.EditPasswordMessageEvent event = new MessageEvent.EditPasswordMessageEvent(true,
                "修改成功");
        EventBus.getDefault().post(event);
    }

    @Override
    public void onFail(String msg) {
        view.hideLoading();
        // An empty or null msg falls back to a fixed short error text.
        if (TextUtils.isEmpty(msg)) {
            view.showError("错误");
        } else {
            view.showError(msg);
        }
    }

    public void submitPassword(Account account, String oldPassword,
                               String newPassword, String siteId) {
        // Loading starts before the request; only onFail hides it here.
        view.showLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // Needs an account whose member is set, since the uid comes from it. LinkedHashMap keeps
        // uid, password and newPassword in this insertion order.
        params.put("uid", account.getMember().getUid());
        params.put("password", oldPassword);
        params.put("newPassword", newPassword);
        MemberCenterService.getInstance().ssoService(ApiMemberCenter.getInstance().getEditPassword(), params, this, siteId);
    }

}
