/*
 * Lets a signed-in user set a new password. onCreate reads the user id and name from shared
 * preferences, the submit click validates the two text fields, and updatePw posts the values with
 * the stored id and name. The back, skip and successful-submit paths each post a sticky
 * ModifyUserinfoMessageEvent and close the screen, so a subscriber that registers later still
 * receives it. updatePw reads uid and userName from fields, so they must be loaded in onCreate
 * before any submit.
 */
package com.talvonix.product.memberCenter.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvonix.product.R;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.bean.HttpResult;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.VertifyUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改密码
 */

public class EditPasswoedActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.ed_new_pw)
    EditText edNewPw;
    @Bind(R.id.ed_con_pw)
    EditText edConPw;
    @Bind(R.id.bt_submit)
    Button btSubmit;

    /**
     * Stored user id, or 0 when preferences hold none; it is sent as text in the Id parameter.
     */
    private int uid;
    private String password;
    /**
     * Read once in onCreate, or empty when preferences hold none.
     */
    private String userName;
    private String newPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_password_update);
        ButterKnife.bind(this);
        uid = (int) MySharePreferencesUtils.getParam(EditPasswoedActivity.this, "id", 0);
        userName = (String) MySharePreferencesUtils.getParam(EditPasswoedActivity.this, "userName", "");
    }

    /**
     * One handler serves three views; iv_back and iv_skip behave identically.
     */
    @OnClick({R.id.iv_back, R.id.bt_submit, R.id.iv_skip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Posts a sticky event with a null payload before closing, so a later subscriber
                // still sees that this screen ended.
                EventBus.getDefault().postSticky(new MessageEvent.ModifyUserinfoMessageEvent(null));
                finish();
                break;
            case R.id.bt_submit:
                // Checks run in order and stop at the first failure: empty new password, then the
                // VertifyUtils rule, then empty confirmation, then equality. E.g. "abc123" against
                // "abc124" reaches the mismatch toast only if the rule accepts "abc123".
                if (edNewPw.getText().toString().isEmpty()) {
                    ToastUtils.showLong(EditPasswoedActivity.this, "请输入新密码");
                } else if (!VertifyUtils.validPassword((Activity) mContext, edNewPw.getText().toString())) {
                    // On a rule failure the handler returns without a toast of its own here.
                    return;
                } else if (edConPw.getText().toString().isEmpty()) {
                    ToastUtils.showLong(EditPasswoedActivity.this, "请输入确认密码");
                } else if (edNewPw.getText().toString().equals(edConPw.getText().toString())) {
                    // Both request fields receive the new-password text; the confirmation field
                    // serves only the match check.
                    password = edNewPw.getText().toString();
                    newPassword = edNewPw.getText().toString();
                    updatePw();
                } else {
                    ToastUtils.showLong(EditPasswoedActivity.this, "确认密码输入错误");
                }
                break;
            case R.id.iv_skip:
                EventBus.getDefault().postSticky(new MessageEvent.ModifyUserinfoMessageEvent(null));
                finish();
                break;
        }
    }

    private void updatePw() {

        // Sends Id, userName, password and newPassword as form parameters; the outcome arrives
        // later in the callback below.
        OkHttpUtils
                .post()
                .url(UrlConstant.MY_SETTIng_PW)
                .addParams("Id", uid + "")
                .addParams("userName", userName)
                .addParams("password", password)
                .addParams("newPassword", newPassword)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures only show a generic failure toast and leave the
                        // screen open for another try.
                        Log.e("error", e.toString());
                        ToastUtils.showShort(EditPasswoedActivity.this, "修改失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情", response);
                        // An empty body counts as failure and is not parsed.
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showShort(EditPasswoedActivity.this, "修改失败");
                        } else {
                            Gson gson = new Gson();
                            HttpResult loginEntry = gson.fromJson(response, HttpResult.class);
                            // Code 0 shows the server message, posts the sticky event and closes
                            // the screen; any other code shows the message and keeps the screen
                            // open.
                            if (loginEntry.getCode() == 0) {
                                ToastUtils.showShort(EditPasswoedActivity.this, loginEntry.getMessage());
                                EventBus.getDefault().postSticky(new MessageEvent.ModifyUserinfoMessageEvent(null));
                                finish();
                            } else {
                                ToastUtils.showShort(EditPasswoedActivity.this, loginEntry.getMessage());
                            }
                        }
                    }
                });
    }
}
