/*
 * Sign-up screen for an activity: it collects a real name and phone number, validates them, and
 * passes them with the article and user details to JoinPresenterIml, whose result comes back
 * through JoinSucess. Arguments come from the launching bundle in getBundleExtras, and the
 * presenter is built in initView. initData either prefills name and phone from the logged-in
 * account or opens the login screen. onResume reloads the user fields and the phone box from the
 * account each time the screen returns to the front, so coming back from login fills them in.
 */
package com.talvonix.product.campaign.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.campaign.bean.ActivityBean;
import com.talvonix.product.campaign.presenter.JoinPresenterIml;
import com.talvonix.product.campaign.view.JoinView;
import com.talvonix.product.memberCenter.ui.NewLoginActivity;
import com.talvonix.product.util.VertifyUtils;

/**
 * 报名activity
 */

public class JoinActivity  extends BaseActivity implements JoinView {
    /**
     * Mirrors ReaderApplication.isLogins as last read in getLoginStatus.
     */
    private Boolean isLogin = false;
    @Bind(R.id.name)
    EditText etname;
    @Bind(R.id.phonenum)
    EditText phonenum;
    @Bind(R.id.blank_view)
    View blank_view;
    @Bind(R.id.view_btn_left)
    Button btLeft;
    @Bind(R.id.cancel)
    Button btCancel;
    @Bind(R.id.ok)
    Button ibok;
    private String phone;//用户手机号
    private String userName;//用户姓名
    private String userPhoto;//用户头像
    private String userId;//userid
    private JoinPresenterIml presenter;

    private int articleId;
    private String deviceId;
    private String articleUrl;
    private String articleTitle;
    private String siteId;
    private String columnSource;
    private String siteSource;
    private String mobileType;
    private String customerId;
    private String realName; //真实姓名
    private final String ZERO = "0";
    private final String ONE = "1";
    private final String TWO = "2";
    private final String THREE = "3";
    private final String PHONE_ISNULL_INFO = "请输入手机号";
    private final String NAME_ISNULL_INFO = "请输入姓名";
    private final String PHONE_FORMATE_INFO = "手机号码格式错误";
    private ActivityBean activityBean;

    /**
     * 参数初始化
     */
    @Override
    protected void initView() {
        presenter = new JoinPresenterIml(this,readApp);
    }

    /**
     * 获取上一页传递的参数
     * @param bundle
     */
    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Defaults to 0 when the caller passed no articleId.
        articleId = bundle.getInt("articleId",0);
        deviceId = bundle.getString("deviceId");
        articleUrl = bundle.getString("articleUrl");
        articleTitle = bundle.getString("articleTitle");
        // Concatenation turns the application's site id into a string.
        siteId = ReaderApplication.siteid+"";
        columnSource = bundle.getString("columnSource");
        mobileType = "android";
        customerId = ReaderApplication.CustomerId;
        activityBean = (ActivityBean) bundle.getSerializable("data");

    }

    @Override
    protected void initData() {
        //判断用户是否已经登录，若已登录，将昵称、手机号等数据填充到该页面
        if (ReaderApplication.isLogins) {
            // account is refreshed here and reused by joinIn; if it is null, both fields stay as
            // the layout left them.
            account = getAccountInfo();
            //用户昵称初始化
            if (etname != null) {
                if (account != null) {
                    String nickname = account.getMember().getNickname();
                    if (nickname != null) {
                        etname.setText(nickname);
                        etname.setSelection(nickname.length());
                    }
                }
            }
            //电话号码初始化
            EditText phonenum = (EditText) findViewById(R.id.phonenum);
            if (phonenum != null) {
                if (account != null) {
                    String phone = account.getMember().getPhone();
                    if (phone != null) {
                        phonenum.setText(phone);
                        phonenum.setSelection(phone.length());
                    }
                }
            }

        } else {
            //若未登录，跳转到登录页面
            Intent intent = new Intent();
            intent.setClass(JoinActivity.this, NewLoginActivity.class);
            // Request code 1; the phone box is filled by getLoginStatus in onResume once the user
            // comes back from the login screen.
            startActivityForResult(intent, 1);
        }

    }

    /**
     * 报名
     */
    private void joinIn() {
        // Checks run in the order name, empty phone, phone format, and only the first failing one
        // shows a toast; the request is sent only when all pass. Example: an empty name with a
        // badly formatted phone shows only the name message.
        if(TextUtils.isEmpty(etname.getText().toString())){
            Toast.makeText(getApplicationContext(), NAME_ISNULL_INFO
                    , Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(phonenum.getText().toString())){
            Toast.makeText(getApplicationContext(), PHONE_ISNULL_INFO
                    , Toast.LENGTH_SHORT).show();
        }else  if (!TextUtils.isEmpty(phonenum.getText().toString())&&!VertifyUtils.IsMobileFormat(phonenum.getText().toString())) {
            Toast.makeText(getApplicationContext(), PHONE_FORMATE_INFO
                    , Toast.LENGTH_SHORT).show();
        }else {
            realName = etname.getText().toString();
            phone = phonenum.getText().toString();
            // The user fields come from the account when one is loaded; otherwise a userId of "0"
            // and a fixed display name are sent. userName here is the nickname, which replaces the
            // user name set in getLoginStatus.
            if(account!=null){
                userId = account.getMember().getUserId();
                userName = account.getMember().getNickname();
            }else {
                userId = "0";
                userName = "手机用户";
            }


            //报名
            presenter.joinInActivity(presenter.getJoinMap(articleId,userId,userName,realName,phone,deviceId,userPhoto));
        }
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
    protected int getContentViewLayoutID() {
        return R.layout.activity_join;
    }
    @Override
    protected void initListener() {}

    /**
     * 按钮点击事件
     * @param v
     */
    @OnClick({
            R.id.view_btn_left,
            R.id.blank_view,
            R.id.cancel,
            R.id.ok})
    public void onClick(View v) {
        // Back, cancel and the blank area all close the screen; only ok submits.
        switch (v.getId()) {
            case R.id.view_btn_left:
                finish();//返回功能
                break;
            case R.id.ok:
                joinIn();//报名
                break;
            case R.id.cancel:
                finish();//取消返回
                break;
            case R.id.blank_view:
                finish();//取消返回
                break;

        }
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including after returning from the login screen opened in
        // initData.
        getLoginStatus();
    }

    /**
     * 判断用户登录状态，若登录，
     * 其手机号，用户名，头像初始化值
     */

    private void getLoginStatus(){
        isLogin = ReaderApplication.isLogins;
        if(isLogin){
            account = getAccountInfo();
            if(account!=null){
                // phone and the phone box are reset to the account's value on each resume,
                // replacing anything typed before the screen lost focus.
                phone = account.getMember().getPhone();
                userName = account.getMember().getUserName();
                userPhoto = account.getMember().getHead();
                userId = account.getMember().getUserId();
                EditText phonenum = (EditText) findViewById(R.id.phonenum);
                phonenum.setText(phone);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showException(String errorMsg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void JoinSucess(String message) {
        // A null or empty message counts as a failed submission.
        if(TextUtils.isEmpty(message)){
            Toast.makeText(getApplicationContext(), "提交失败，请稍后重试"
                    , Toast.LENGTH_SHORT).show();
        }else {
            // Only the exact strings "true" and "false" are handled; any other message shows
            // nothing and leaves the screen open. Success closes the screen, while "false" keeps
            // it open so the user can retry.
            switch (message){
                case "true":
                    Toast.makeText(getApplicationContext(), "成功参加活动"
                            , Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case "false":
                    Toast.makeText(getApplicationContext(), "系统错误，请稍后重试"
                            , Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
