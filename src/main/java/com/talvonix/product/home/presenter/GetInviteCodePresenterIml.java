/*
 * Fetches a user's invite code with one GET request and passes it to
 * GetInviteCodeView.getInviteCode. The view gets the reply's "code" field, or an empty string when
 * the body is blank, cannot be parsed, or lacks the field. It gets null when the request itself
 * fails, which lets a network failure be told apart from a missing code.
 */
package com.talvonix.product.home.presenter;

import android.content.Context;

import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.network.service.BaseService;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.home.view.GetInviteCodeView;
import com.talvonix.product.welcome.presenter.Presenter;

import org.json.JSONObject;

/**
 * 注册获取邀请码
 */

public class GetInviteCodePresenterIml implements Presenter {
    private GetInviteCodeView inviteCodeView;
    private Context mContext;
    private ReaderApplication readApp;

    public GetInviteCodePresenterIml(Context context, ReaderApplication application, GetInviteCodeView view) {
        mContext = context;
        readApp = application;
        inviteCodeView = view;
    }

    public void getInviteCode(String uid) {
        // The URL is pubServer + "amuc/api/invitecode/getInviteCode?uid=" + uid + "&siteID=" + the
        // application's siteid, with uid inserted as given.
        String urlPath = readApp.pubServer + "amuc/api/invitecode/getInviteCode?uid=" + uid + "&siteID=" + ReaderApplication.siteid;
        BaseService.getInstance().simpleGetRequest(urlPath, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // Starting from "" means a parse exception still gives the view an empty code
                // rather than null.
                String code = "";
                try {
                    if (!StringUtils.isBlank(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        code = jsonObject.optString("code");
                    }
                } catch (Exception e) {
                }
                inviteCodeView.getInviteCode(code);
            }

            @Override
            public void onFail(String reason) {
                inviteCodeView.getInviteCode(null);
            }
        });
    }

    @Override
    public void initialized() {

    }
}
