/*
 * Lets a logged-in user activate a reading card. A tap on the login button runs bindCard, which
 * checks the login and both inputs, then sends the user name, card number and password in a GET
 * request. On a code 0 reply, the response is parsed three times, as HttpResult, UserInfoBean and
 * Account. The user is saved and the account cached for the current site before the sticky event
 * is posted and the screen closes. The back button only finishes the activity.
 */
package com.talvonix.product.memberCenter.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.bean.HttpResult;
import com.talvonix.product.bean.UserInfoBean;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

/**
 * Activates a reading card on the logged-in account: card number and password go to the user
 * centre (BIND_CARDCODE). Only a reply with code 0 binds the card; the returned account is then
 * saved and BindCardCodeMessageEvent (result 0) is posted. Any other reply shows its message.
 */
public class BindCardCodeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the card number, despite its id; bindCard trims it.
     */
    @Bind(R.id.et_email)
    EditText et_email;
    /**
     * Holds the card password, which is read without trimming.
     */
    @Bind(R.id.et_password)
    EditText et_password;
    @Bind(R.id.ibtn_log_in)
    Button ibtn_log_in;
    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return "激活阅读卡";
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_logincard;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        ibtn_log_in.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_log_in:
                bindCard();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void bindCard() {
        // Trimmed, so a number of only spaces counts as empty; this trimmed value is the one sent,
        // cached and posted.
        final String cardCode = et_email.getText().toString().trim();
        // Not trimmed, so any spaces the user typed are sent as part of the password.
        String password = et_password.getText().toString();
        Account account = ReaderApplication.getInstace().getAccountInfo();
        // Checked before the inputs, so a logged-out user sees the login prompt even when both
        // fields are empty.
        if (account == null || account.getMember() == null) {
            ToastUtils.showShort(mContext, "请先登录");
            return;
        }
        if (cardCode.isEmpty()) {
            ToastUtils.showLong(mContext, "请输入卡号");
            return;
        }
        if (password.isEmpty()) {
            ToastUtils.showLong(mContext, "请输入密码");
            return;
        }
        // The user name comes from the saved account, not from the form.
        OkHttpUtils.get().url(UrlConstant.BIND_CARDCODE)
                .addParams("userName", account.getMember().getUserName())
                .addParams("cardCode", cardCode)
                .addParams("password", password)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only logs and shows a toast; the activity stays open,
                        // so the user can try again.
                        Log.e("error", e.toString());
                        ToastUtils.showShort(mContext, "激活失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An empty body counts as failure before any parsing is attempted.
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showShort(mContext, "数据获取失败");
                            return;
                        }
                        // Only the code and message are read from this parse; the same response
                        // string is parsed again below as other types.
                        HttpResult result = new Gson().fromJson(response, HttpResult.class);
                        if (result.getCode() != 0) {
                            ToastUtils.showLong(mContext, result.getMessage());
                            return;
                        }
                        // Second parse, as UserInfoBean; the user is saved only when the bean has
                        // a data part.
                        UserInfoBean bean = new Gson().fromJson(response, UserInfoBean.class);
                        if (bean != null && bean.getData() != null) {
                            ColumnUtils.saveUser(mContext, bean);
                        }
                        // Third parse, as Account, for the cached copy.
                        Account newAccount = Account.objectFromData(response);
                        if (newAccount != null && newAccount.getMember() != null) {
                            // Fills in the card code from the form when the reply's member lacks
                            // one, so the cached account holds the card just bound.
                            if (newAccount.getMember().getCardCode() == null) {
                                newAccount.getMember().setCardCode(cardCode);
                            }
                            // The key is per site, so a site id of 1 gives login_siteID_1, and the
                            // whole account is stored as JSON.
                            mCache.put("login_siteID_" + ReaderApplication.siteid, new Gson().toJson(newAccount));
                        }
                        // Sticky, so a screen that registers after this activity finishes still
                        // receives the event. It is posted even when the account could not be
                        // parsed or cached.
                        EventBus.getDefault().postSticky(new MessageEvent.BindCardCodeMessageEvent(0, 0, cardCode));
                        ToastUtils.showLong(mContext, "激活成功");
                        finish();
                    }
                });
    }
}
