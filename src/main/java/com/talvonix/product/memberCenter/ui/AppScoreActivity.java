/*
 * Offers the user a learning-score award for one event: it shows the event's description and then
 * either applies for the score or records a close. The eventCode extra is read in getBundleExtras,
 * used by initView to fetch the display text from the score presenter, and passed on by both
 * buttons. Applying goes through the presenter with this activity as the ScoreCallback, and
 * applCallBack ends the screen once the reply arrives.
 */
package com.talvonix.product.memberCenter.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.smssdk.EventHandler;

import com.afollestad.materialdialogs.MaterialDialog;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.bean.HttpResult;
import com.talvonix.product.memberCenter.presenter.ScoreCallback;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.widget.TypefaceButton;

import java.util.HashMap;

/**
 * 学习积分
 */
public class AppScoreActivity extends BaseActivity implements ScoreCallback {
    private final String TAG = "NewLoginActivity";

    public static final int LOGIN_SUCCESS = 12;
    private MaterialDialog materialDialog;
    private boolean isChexkBoxChecked = true;
    private final int MSG_USERID_FOUND = 1;
    private final int MSG_LOGIN = 2;
    private final int MSG_AUTH_CANCEL = 3;
    private final int MSG_AUTH_ERROR = 4;
    private final int MSG_AUTH_COMPLETE = 5;
    private final int SERVER_ERROR = 6;
    private final int NET_ERROR = 7;
    private final int USERNAME_ISNULL = 8;
    private final int USERNAME_FORMATE_ERROR = 9;
    private final int PASSWORD_ISNULL = 10;
    private final int USER_PROTOCOL = 11;
    private final int LOGIN_FAIL = 13;
    private final int LOG_IN = 14;
    private final int LOG_OUT = 15;
    private final int REGIST = 16;

    private final String SERVER_ERROR_INFO = "服务器连接失败";
    private final String NET_ERROR_INFO = "网络连接失败";
    private final String USERNAME_ISNULL_INFO = "请输入您的邮箱";
    private final String PASSWORD_ISNULL_INFO = "请输入密码";
    private final String USERNAME_FORMATE_INFO = "邮箱格式错误";
    private final String USER_PROTOCOL_INFO = "请勾选用户服务协议，再登录";
    private final String PWD_ERROR = "登录失败，密码不正确";

    private String flag = "";
    private HashMap<String, String> result = new HashMap<String, String>();

    private EventHandler eventHandler;
    private String userPhoto;
    private SharedPreferences user_info = null;
    private String pwdMd5 = null;

    public static String userName;
    public static String passWord;
    @Bind(R.id.tv_home_title)
    TextView title;

    @Bind(R.id.closeBtn)
    FrameLayout closeBtn;
    @Bind(R.id.btn_login)
    TypefaceButton btnLogin;

    @Bind(R.id.eventDesc)
    TextView eventDesc;

    String eventCode;

    /**
     * Declared for ButterKnife; the generated binder calls this method for both the close button
     * and the apply button.
     */
    @OnClick({R.id.closeBtn, R.id.btn_login})
    public void onClick(View v) {
        switch (v.getId()) {
            // Closing reports the event to ColumnUtils.setApplCore with the user name and the flag
            // "1" before the screen ends.
            case R.id.closeBtn://点击回退按钮
                ColumnUtils.setApplCore(AppScoreActivity.this, ReaderApplication.getInstace().getUserName(), eventCode, "1");
                finish();
                break;
            case R.id.btn_login://立即申请积分
                applScore();
                break;
        }
    }

    @Override
    protected void initListener() {
        return;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.appscore;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Relies on getBundleExtras having already stored eventCode.
        eventDesc.setText(readApp.getScorePresenterImpl().getDisplayText(eventCode));
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The launching intent must carry an eventCode extra: if it is absent, get returns null
        // and toString throws a NullPointerException. Any value type is accepted and turned into
        // its string form.
        eventCode = extras.get("eventCode").toString();
    }

    private void applScore() {
        // The activity is passed twice: once as the context and once as the callback that later
        // receives applCallBack.
        readApp.getScorePresenterImpl().applyScoreNow(AppScoreActivity.this, eventCode, AppScoreActivity.this);
    }


    @Override
    public void applCallBack(String callbackCode, HttpResult result) {
        // The server message is shown and the screen closes whatever callbackCode says.
        ToastUtils.showLong(mContext, result.getMessage());
        finish();
    }
}
