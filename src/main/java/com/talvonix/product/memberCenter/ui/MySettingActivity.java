/*
 * Settings screen for a logged-in member. onCreate binds the views with ButterKnife, and every
 * bound click goes to onClick, which closes the screen, opens the user-info or password-change
 * screen, or asks the user to confirm logout. Confirming runs setCancle, which overwrites the
 * stored profile values with blanks and zeros and posts a sticky login event carrying null. It
 * then calls cleanAccount, which drops the cached login for the current site and clears the
 * application's login flag, and the screen closes last.
 */
package com.talvonix.product.memberCenter.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.widget.AlertDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置中心
 */

public class MySettingActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Created in the constructor from the application context, so the cache can be used before
     * onCreate runs.
     */
    public ACache mCache;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.re_user)
    RelativeLayout reUser;
    @Bind(R.id.re_password)
    RelativeLayout rePassword;
    @Bind(R.id.bt_cancle)
    Button bt_cancle;

    public MySettingActivity() {
        mCache = ACache.get(ReaderApplication.applicationContext );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting2);
        // Binding must come after setContentView, because the views are looked up in the layout
        // that call has just set.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.re_user, R.id.re_password, R.id.bt_cancle})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.re_user:
                // Each row hands its target screen class to readyGo; only the logout button stays
                // on this screen and opens a dialog instead.
                readyGo(UserInfoActivity.class);
                break;
            case R.id.re_password:
                readyGo(UpdataPasswordActivity.class);
                break;
            case R.id.bt_cancle:
                // Logout happens only through the dialog's positive button; the handler for the
                // negative button is empty.
                new AlertDialog(this).builder().setTitle("提示")
                        .setMsg("您确定退出登录吗?")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setCancle();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
        }
    }

    /**
     * Resets each stored login key to false, 0 or an empty string rather than removing it, so the
     * keys stay present with empty values.
     */
    private void setCancle() {
        MySharePreferencesUtils.setParam(MySettingActivity.this, "isLogin", false);
        MySharePreferencesUtils.setParam(MySettingActivity.this, "id", 0);
        MySharePreferencesUtils.setParam(MySettingActivity.this, "userName", "");
        MySharePreferencesUtils.setParam(MySettingActivity.this, "nickName", "");
        MySharePreferencesUtils.setParam(MySettingActivity.this, "emailActive", 0);
        MySharePreferencesUtils.setParam(MySettingActivity.this, "amount", 0);
        MySharePreferencesUtils.setParam(MySettingActivity.this, "lastlogintime", 0);
        MySharePreferencesUtils.setParam(MySettingActivity.this, "createTime", 0);
        MySharePreferencesUtils.setParam(MySettingActivity.this, "comefrom", "");
        MySharePreferencesUtils.setParam(MySettingActivity.this, "phone", "");
        MySharePreferencesUtils.setParam(MySettingActivity.this, "realName", "");
        MySharePreferencesUtils.setParam(MySettingActivity.this, "userSex", "");
        MySharePreferencesUtils.setParam(MySettingActivity.this, "validDate", 0);
        MySharePreferencesUtils.setParam(MySettingActivity.this, "userDepartname", 0);
        //更新我的界面数据
        EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(null));
        // cleanAccount runs after the preferences are reset and finish runs last, so the screen
        // closes only after every login value here has been cleared.
        cleanAccount();
        finish();
    }

    /**
     * 清楚本地登陆的缓存
     */
    public void cleanAccount() {
        // The cache key includes the site id, so only the current site's login entry is dropped;
        // with siteid 3 the removed key is "login_siteID_3".
        mCache.remove("login_siteID_" + ReaderApplication.siteid);
        ReaderApplication.getInstace().isLogins = false;
        EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(null));
    }
}
