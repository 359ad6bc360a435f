/*
 * Shows the logged-in member's profile (avatar, user name, nickname, email, masked phone, sex,
 * birthday) and which social platforms are linked, and lets the member edit some of it. initData
 * registers with EventBus, creates the presenter and calls updateUserInfo, which copies the
 * account into the m* fields, fills the views and asks for bound accounts; the presenter answers
 * through updateBindInfo, modifyInfo, cleanAccount and loginComplete. Nickname, sex and birthday
 * edits set one m* field and resubmit all of them. A saved change is posted as a sticky login
 * event, which comes back to refreshLoginInfo and redraws the page. The avatar goes camera or
 * gallery, then cropper, then onActivityResult, createImageView and uploadImage.
 */
package com.talvonix.product.memberCenter.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.google.gson.Gson;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.activity.SelectPicPopupWindow;
import com.talvonix.product.activity.SelectPictureActivity;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.common.FileUtils;
import com.talvonix.product.core.network.service.BaseService;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.model.ApiMemberCenter;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.memberCenter.presenter.LoginPresenterImpl;
import com.talvonix.product.memberCenter.presenter.PersonnalInfoPrensenterImpl;
import com.talvonix.product.memberCenter.view.LoginView;
import com.talvonix.product.memberCenter.view.PersonalInfoView;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.VertifyUtils;
import com.talvonix.product.util.multiplechoicealbun.util.ImageUtils;
import com.talvonix.product.view.CircleImageView;
import com.talvonix.product.widget.ShSwitchView;
import com.talvonix.product.widget.TypefaceEditText;
import com.talvonix.product.widget.TypefaceTextView;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *         Description: 账户--个人资料
 */
public class PersonalInfoActivity extends BaseActivity implements PersonalInfoView, LoginView {

    /**
     * Filled by the camera branch of itemsOnClick and read back when the camera result arrives.
     * Being static, it is shared by every instance of this activity.
     */
    private static Uri cameraUri;

    @Bind(R.id.personal_info_head)
     CircleImageView personalInfoHead;

    @Bind(R.id.personal_info_change_head)
     RelativeLayout personalInfoChangeHead;

    @Bind(R.id.personal_info_et_username)
     TypefaceEditText personalInfoEtUserName;

    @Bind(R.id.personal_info_et_nickname)
     TypefaceTextView personalInfoEtNickname;

    @Bind(R.id.personal_info_et_email)
     TypefaceEditText personalInfoEtEmail;

    @Bind(R.id.personal_info_btn_bind_qq)
     View personalInfoBtnBindQQ;

    @Bind(R.id.personal_info_btn_bind_wechat)
     View personalInfoBtnBindWechat;

    @Bind(R.id.personal_info_btn_bind_weibo)
     View personalInfoBtnBindWeibo;

    @Bind(R.id.et_mobilephone)
    TypefaceEditText personalInfoEtMoilephone;

    @Bind(R.id.personal_info_btn_bind_third_account)
     View personal_info_btn_bind_third_account;

    @Bind(R.id.personal_info_btn_bind_qq_img)
      ImageView img_qq;
    @Bind(R.id.personal_info_btn_bind_wechat_img)
    ImageView img_wechat;
    @Bind(R.id.personal_info_btn_bind_weibo_img)
     ImageView img_weibo;

    @Bind(R.id.personal_info_btn_logout)
    Button personalInfoLogout;

    @Bind(R.id.personal_info_et_sex)
     TypefaceEditText personalSex;
    @Bind(R.id.personal_info_et_birthday)
     TypefaceEditText personalBirthday;

    @Bind(R.id.wechant_switch)
     ShSwitchView wechatSwitch;

    @Bind(R.id.qq_switch)
     ShSwitchView qqSwitch;

    @Bind(R.id.sina_switch)
     ShSwitchView SinaSwitch;

    @Bind(R.id.sns_layout)
     LinearLayout snsLayout;

    /**
     * The account snapshot the page works from. It is replaced by updateUserInfo, by the cache
     * fallback in updateBindInfo and after a successful avatar upload.
     */
    private Account account = null;
    private PersonnalInfoPrensenterImpl personnalInfoPrensenterImpl = null;
    private LoginPresenterImpl loginPresenterImpl = null;
    private SharedPreferences user_info = null;
    /**
     * These three flags are set only by updateBindInfo, from the keys of the cached bound-accounts
     * JSON. They are passed to bindOtherAccount as each platform's current state and seed the
     * switches in addListener.
     */
    private boolean isBindQQ = false;
    private boolean isBindWECHAT = false;
    private boolean isBindWEIBO = false;

    // 修改昵称
    @Bind(R.id.img_right_submit)
    View imgRightSubmit;
    private MaterialDialog nickDialog;

    /**
     * 性别：1:男，2：女
     */
    private String mUserId;
    /**
     * Working copies of the profile, loaded by getUserInfo and sent by submitAccountInfo. Each
     * dialog changes one of them, so every submit also carries the others unchanged.
     */
    private String mHeadPhoto;
    private String mNickname;
    /**
     * "1" for male and "2" for female, as in setLoginInfo and modifyInfo.
     */
    private String mSex;
    private String mEmail;
    private String mPhone;
    /**
     * Index of the sex dialog item: 0 is male and 1 is female. submitAccountInfo turns it into
     * mSex.
     */
    private int sexIndex;
    /**
     * Kept as yyyy-MM-dd text, as onDateSet builds it.
     */
    private String mBirthDay;
    /**
     * Refreshed to today's date whenever the birthday picker opens.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * Shared by showLoading and the upload's onStart. hideLoading dismisses it and sets it to
     * null, so a later hide does nothing.
     */
    private ProgressDialog vProgressDialog;
    protected String pictureName;
    protected String picturePath;
    private String photoPath;


    protected Uri outputFileUri;
    private BitmapFactory.Options options;
    /**
     * Request codes that let onActivityResult tell the camera, the gallery and the cropper apart.
     */
    protected int REQUEST_CODE_GETIMAGE_BYCAMERA = 1000;
    protected int REQUEST_CODE_GETIMAGE_BYSDCARD = 1001;
    protected int REQUEST_CODE_GETIMAGE_CLIP = 1002;
    private String fileType;// jpg png
    private String fileName;
    private final static int maxPixel = 300;
    private SelectPicPopupWindow mPopupwindow;


    // 为弹出窗口实现监听
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // Dismisses the picture-source popup before acting, so the popup closes even when starting
        // the camera fails.
        public void onClick(View v) {
            mPopupwindow.dismiss();
            switch (v.getId()) {
                //拍照
                case R.id.modify_userinfo_take_photo:
                    try {
                        // Inserts an empty image row in MediaStore to get a URI for the camera to
                        // write into. The same URI is decoded again when the camera result comes
                        // back.
                        ContentValues values = new ContentValues(1);
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
                        cameraUri = getContentResolver()
                                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                        takePhoto(PersonalInfoActivity.this, REQUEST_CODE_GETIMAGE_BYCAMERA, cameraUri);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // 从相册获
                case R.id.modify_userinfo_pick_photo:
                    // Opens the system picker over external images. The chosen item comes back
                    // under REQUEST_CODE_GETIMAGE_BYSDCARD.
                    Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent1, REQUEST_CODE_GETIMAGE_BYSDCARD);
                    break;

                default:
                    break;
            }
        }

    };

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
        return "个人资料";
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.setting_personal_info;
    }

    @Override
    protected void initListener() {

    }

    /**
     * One click handler for all ids the binder wires up; the view id selects the branch. Most
     * editing branches first refuse third-party-login accounts with a toast and return.
     */
    @OnClick({R.id.personal_info_btn_bind_main_account, R.id.view_btn_left, R.id.img_right_submit, R.id.et_mobilephone, R.id.right_img1, R.id.right_img2, R.id.right_img3,
            R.id.personal_info_et_nickname,
            R.id.personal_info_et_sex,
            R.id.personal_info_et_birthday,
            R.id.personal_info_btn_bind_qq_img, R.id.personal_info_btn_bind_weibo_img, R.id.personal_info_btn_bind_wechat_img,
            R.id.personal_info_change_head, R.id.personal_info_btn_edit_password, R.id.personal_info_btn_logout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_btn_left:
                finish();
                break;
            case R.id.et_mobilephone:
                // Third-party-login accounts go to BindMainAccountActivity and other accounts to
                // BindPhoneActivity. This branch reads the account field, not getAccountInfo.
                if (account.getIsThirdPartyLogin()) {//三方登录绑定非三方账号
                    Intent intent = new Intent(this, BindMainAccountActivity.class);
                    startActivity(intent);
                } else {//非三方登录绑定手机号
                    Intent intents = new Intent(this, BindPhoneActivity.class);
                    startActivity(intents);
                }
                break;
            case R.id.img_right_submit:
                // initView sets this view to GONE, so this branch submits only after something has
                // made the view visible again. The keyboard is hidden first, using the window
                // token of the clicked view.
                if (imgRightSubmit.getVisibility() == View.VISIBLE) {
                    InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    submitAccountInfo();
                }
                break;
            case R.id.personal_info_btn_logout:
                logOut();
                break;
            case R.id.personal_info_et_nickname:
                // The third-party check calls getAccountInfo each time instead of using the
                // account field.
                if (getAccountInfo().getIsThirdPartyLogin()) {
                    ToastUtils.showShort(this, "三方登录无法修改");
                    return;
                }
                ShowNickDialog();
                break;
            case R.id.personal_info_et_sex:
                if (getAccountInfo().getIsThirdPartyLogin()) {
                    ToastUtils.showShort(this, "三方登录无法修改");
                    return;
                }
                ShowSexDialog();
                break;
            case R.id.personal_info_et_birthday:
                if (getAccountInfo().getIsThirdPartyLogin()) {
                    ToastUtils.showShort(this, "三方登录无法修改");
                    return;
                }
                ShowBirthDialog();
                break;
            // right_img1 to right_img3 open the same dialogs as the nickname, sex and birthday
            // rows, behind the same third-party guard.
            case R.id.right_img1:
                if (getAccountInfo().getIsThirdPartyLogin()) {
                    ToastUtils.showShort(this, "三方登录无法修改");
                    return;
                }
                ShowNickDialog();
                break;
            case R.id.right_img2:
                if (getAccountInfo().getIsThirdPartyLogin()) {
                    ToastUtils.showShort(this, "三方登录无法修改");
                    return;
                }
                ShowSexDialog();
                break;
            case R.id.right_img3:
                if (getAccountInfo().getIsThirdPartyLogin()) {
                    ToastUtils.showShort(this, "三方登录无法修改");
                    return;
                }
                ShowBirthDialog();
                break;

            case R.id.personal_info_btn_edit_password://重置密码
                if (getAccountInfo().getIsThirdPartyLogin()) {
                    ToastUtils.showShort(this, "三方登录无法修改");
                    return;
                }
                startActivity(new Intent(this, EditPasswoedActivity.class));
                break;
            case R.id.personal_info_change_head:
                if (getAccountInfo().getIsThirdPartyLogin()) {
                    ToastUtils.showShort(this, "三方登录无法修改");
                    return;
                }
                // peekDecorView is non-null only once the window has a decor view, so there is a
                // window to hide the keyboard from.
                if (getWindow().peekDecorView() != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                //修改头像
                mPopupwindow = new SelectPicPopupWindow(PersonalInfoActivity.this, itemsOnClick);
                mPopupwindow.showAtLocation((View) findViewById(R.id.personal_info_change_head),
                        Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                break;
            case R.id.personal_info_btn_bind_qq_img:
                // Passes the platform key, the account, whether that platform is currently bound,
                // and the cached oid for it (null if none is cached).
                personnalInfoPrensenterImpl.bindOtherAccount("tencent_QQ", account, isBindQQ, getOid("tencent_QQ"), ReaderApplication.versionName);
                break;

            case R.id.personal_info_btn_bind_weibo_img:
                personnalInfoPrensenterImpl.bindOtherAccount("sina_weibo", account, isBindWEIBO, getOid("sina_weibo"), ReaderApplication.versionName);
                break;

            case R.id.personal_info_btn_bind_wechat_img:
                personnalInfoPrensenterImpl.bindOtherAccount("tencent_wechat", account, isBindWECHAT, getOid("tencent_wechat"), ReaderApplication.versionName);
                break;

            default:
                break;
        }
    }

    /**
     * Each switch gets its state from the matching flag before its listener is attached, so that
     * initial setOn cannot reach bindOtherAccount. Each listener ignores isOn and passes the
     * stored flag, the same call the platform's image button makes.
     */
    private void addListener() {
        qqSwitch.setOn(isBindQQ);
        qqSwitch.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                personnalInfoPrensenterImpl.bindOtherAccount("tencent_QQ", account, isBindQQ, getOid("tencent_QQ"), ReaderApplication.versionName);
            }
        });

        wechatSwitch.setOn(isBindWECHAT);
        wechatSwitch.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                personnalInfoPrensenterImpl.bindOtherAccount("tencent_wechat", account, isBindWECHAT, getOid("tencent_wechat"), ReaderApplication.versionName);
            }
        });

        SinaSwitch.setOn(isBindWEIBO);
        SinaSwitch.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                personnalInfoPrensenterImpl.bindOtherAccount("sina_weibo", account, isBindWEIBO, getOid("sina_weibo"), ReaderApplication.versionName);
            }
        });
    }


    @Override
    protected void initView() {
        // The submit view starts hidden; edits are sent by the dialogs instead.
        imgRightSubmit.setVisibility(View.GONE);
    }

    /**
     * Reads the bound-accounts JSON cached under the current siteid, shaped as
     * {"value":{platform:{"oid":...}}}. With {"value":{"tencent_QQ":{"oid":"abc"}}}, "tencent_QQ"
     * gives "abc". "sina_weibo" makes getJSONObject throw, which is caught, and the method returns
     * null, as it also does for a blank or missing cache entry.
     */
    private String getOid(String platform) {
        String accounts = mCache.getAsString("other_accounts_siteID_" + ReaderApplication.siteid);
        if (!StringUtils.isBlank(accounts)) {
            try {
                JSONObject jsonObject = new JSONObject(accounts);
                JSONObject value = jsonObject.getJSONObject("value");
                JSONObject platformObject = value.getJSONObject(platform);
                return platformObject.getString("oid");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void initData() {
        // Registering first matters because refreshLoginInfo is a sticky subscriber. A
        // LoginInfoMessageEvent posted earlier is delivered on registration and runs
        // updateUserInfo once more.
        EventBus.getDefault().register(this);

        // Read only by getLoginMap, for the stored password.
        user_info = getSharedPreferences("user_info", MODE_PRIVATE);

        // The presenter must exist before updateUserInfo, which skips the bound-accounts request
        // while the presenter is null.
        personnalInfoPrensenterImpl = new PersonnalInfoPrensenterImpl(this);
        personnalInfoPrensenterImpl.initialized();
        updateUserInfo();

        // Runs after updateUserInfo, so the switches take whatever bind flags are set at this
        // moment.
        addListener();
    }

    private void logOut() {
        // The presenter answers through cleanAccount.
        personnalInfoPrensenterImpl.logOut(account, readApp.deviceId, ReaderApplication.versionName);
    }

    /**
     * Clears the cached login and the login flags, then posts a sticky event with a null account
     * for subscribers. The dialog is dismissed and the page closed.
     */
    @Override
    public void cleanAccount() {
        mCache.remove("login_siteID_" + ReaderApplication.siteid);
        ReaderApplication.isLogins = false;
        MySharePreferencesUtils.setParam(getApplicationContext(), "isLogin", false);
        EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(null));
        hideLoading();
        finish();
    }


    /**
     * Reloads the account from the application and redraws everything. A non-empty head URL is
     * loaded with Glide unless isSetOpen is on and isConnWIFI is off; in that case only the
     * default head image is shown. An empty or null URL sets the default as background instead.
     * Ends by requesting bound accounts again.
     */
    private void updateUserInfo() {
        this.account = readApp.getAccountInfo();
        getUserInfo(account);
        if (null != mHeadPhoto && !mHeadPhoto.equals("")) {
            if (readApp.appConfigBean.isSetOpen) {
                if (readApp.appConfigBean.isConnWIFI) {
                    Glide.with(mContext).load(mHeadPhoto).asBitmap().placeholder(R.drawable.me_icon_head).into(personalInfoHead);
                } else {
                    personalInfoHead.setImageResource(R.drawable.me_icon_head);
                }
            } else {
                Glide.with(mContext).load(mHeadPhoto).asBitmap().placeholder(R.drawable.me_icon_head).into(personalInfoHead);
            }
        } else {
            personalInfoHead.setBackgroundResource(R.drawable.me_icon_head);
        }
        setLoginInfo();
        if (personnalInfoPrensenterImpl != null) {
            personnalInfoPrensenterImpl.getBindAccounts(account, ReaderApplication.versionName);
        }

    }

    /**
     * Called with fresh bound-accounts JSON, or null to reuse the cache; fresh data is cached
     * first, so getOid sees it too. Each flag is true exactly when its key is under "value". For
     * {"value":{"tencent_QQ":{}}}, QQ becomes true and WeChat and Weibo false. Blank data leaves
     * the flags as they were.
     */
    @Override
    public void updateBindInfo(String accounts) {
        if (account == null) {
            account = Account.objectFromData(mCache.getAsString("login_siteID_" + ReaderApplication.siteid));
        }
        if (account != null) {
            // A third-party-login account takes only the first branch. It neither updates the
            // flags nor calls hideLoading.
            boolean thirdPartyLogin = account.getIsThirdPartyLogin();
            if (thirdPartyLogin) {//三方登录无法绑定三方
                snsLayout.setVisibility(View.GONE);
            } else {
                snsLayout.setVisibility(View.GONE);
                try {
                    if (accounts == null) {
                        accounts = mCache.getAsString("other_accounts_siteID_" + ReaderApplication.siteid);
                    } else {
                        mCache.put("other_accounts_siteID_" + ReaderApplication.siteid, accounts);
                    }
                    if (!StringUtils.isBlank(accounts)) {
                        JSONObject jsonObject = new JSONObject(accounts);
                        JSONObject value = jsonObject.getJSONObject("value");
                        if (value.has("sina_weibo")) {
                            isBindWEIBO = true;
                        } else {
                            isBindWEIBO = false;
                        }
                        if (value.has("tencent_wechat")) {
                            isBindWECHAT = true;
                        } else {
                            isBindWECHAT = false;
                        }
                        if (value.has("tencent_QQ")) {
                            isBindQQ = true;
                        } else {
                            isBindQQ = false;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setOtherLogo(isBindQQ, isBindWEIBO, isBindWECHAT);
                hideLoading();
            }
        }
    }

    /**
     * Full opacity marks a bound platform and 0.3 an unbound one; visibility is not changed.
     */
    public void setOtherLogo(boolean qq, boolean weibo, boolean wechat) {
        //UI效果就是alpha值
        if (qq) {
            personalInfoBtnBindQQ.setAlpha(1.0f);
        } else {
            personalInfoBtnBindQQ.setAlpha(0.3f);
        }
        if (weibo) {
            personalInfoBtnBindWeibo.setAlpha(1.0f);
        } else {
            personalInfoBtnBindWeibo.setAlpha(0.3f);
        }

        if (wechat) {
            personalInfoBtnBindWechat.setAlpha(1.0f);
        } else {
            personalInfoBtnBindWechat.setAlpha(0.3f);
        }
    }

    @Override
    public void showLoading() {
        Log.e("TAG", "showLoading~~~~~~~~~~~<><><><<><><><~~~~~~~~~~~~");
        // Each call builds a new dialog and overwrites the reference, so hideLoading reaches only
        // the most recent one.
        vProgressDialog = new ProgressDialog(this);
        vProgressDialog.setMessage("正在提交...请稍后");
        vProgressDialog.setCanceledOnTouchOutside(false);
        vProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        Log.e("TAG", "hideLoading~~~~~~~~~~~~~~~~~~~~~~~");
        // The null check makes repeated calls harmless, as in onDestroy after a dismiss.
        if (null != vProgressDialog) {
            vProgressDialog.dismiss();
            vProgressDialog = null;
        }
    }

    @Override
    public void showError(String message) {
        ToastUtils.showShort(this, message);
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String message) {

    }

    /**
     * Posts the account as a sticky event and closes the page, whatever isSuccess holds.
     */
    @Override
    public void loginComplete(Account account, boolean isSuccess) {
        //登陆账号信息发生变化，应该广播通知观察者
        EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(account));
        hideLoading();
        finish();
    }

    /**
     * code is the server message: any non-blank one is toasted, and only the exact success text
     * goes on to save. The m* values are written into the account from getAccountInfo, which is
     * cached again as JSON under the siteid key and posted as a sticky event. The visible fields
     * are refreshed; for example, mSex "2" sets the sex field to 女.
     */
    @Override
    public void modifyInfo(String code) {
        if (!StringUtils.isBlank(code)) {
            ToastUtils.showShort(mContext, code);
        }
        if (!"修改资料成功！".equals(code)) {
            return;
        }
        //修改资料成功
        Account account = getAccountInfo();
        account.getMember().setNickname(mNickname);
        account.getMember().setBirthday(mBirthDay);
        account.getMember().setSex(mSex);
        mCache.remove("login_siteID_" + ReaderApplication.siteid);
        mCache.put("login_siteID_" + ReaderApplication.siteid, new Gson().toJson(account));

        personalInfoEtNickname.setText(mNickname);
        EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(account));
        personalBirthday.setText(mBirthDay);
        if (!TextUtils.isEmpty(mSex)) {
            if (mSex.equals("1")) {
                personalSex.setText("男");
            } else if (mSex.equals("2")) {
                personalSex.setText("女");
            }
        }
    }


    //修改头像
    @Override
    public void uploadImage(final String imgPath) {

        // Uploads the file to the head URL built from the member's user id. The upload callbacks
        // run the progress dialog themselves instead of using showLoading.
        BaseService.getInstance().uploadOneFile(ApiMemberCenter.getInstance().getHeadUrl(account.getMember().getUserId()), imgPath, new CallBackListener<String>() {
            @Override
            public void onStart() {
                vProgressDialog = new ProgressDialog(PersonalInfoActivity.this);
                vProgressDialog.setMessage("正在提交...请稍后");
                vProgressDialog.setCanceledOnTouchOutside(false);
                vProgressDialog.show();
            }

            @Override
            public void onSuccess(String str) {
                Log.i(TAG_LOG, TAG_LOG + "-uploadImage-" + str);
                // The response is parsed as an Account: code "1" means success, and msg then
                // carries the new head image path, which is saved into the account. Either way the
                // cropped file is deleted; success also broadcasts the account and closes the
                // page.
                Account result = Account.objectFromData(str);
                if (result != null && !TextUtils.isEmpty(result.getCode()) && result.getCode().equals("1")) {
                    PersonalInfoActivity.this.account = getAccountInfo();
                    String imagePath = result.getMsg();
                    PersonalInfoActivity.this.account.getMember().setHead(imagePath);
                    updateAccountInfo(new Gson().toJson(PersonalInfoActivity.this.account));
                    deleteClipImage(imgPath);
                    EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(PersonalInfoActivity.this.account));
                    ToastUtils.showShort(PersonalInfoActivity.this, "更新头像成功");
                    hideLoading();
                    finish();
                } else {
                    hideLoading();
                    ToastUtils.showShort(PersonalInfoActivity.this, "更新头像失败，请稍后再试");
                    deleteClipImage(imgPath);
                }
            }

            @Override
            public void onFail(String errMsg) {
                // On failure the previous head image is restored, replacing the local preview that
                // createImageView set.
                if (null != mHeadPhoto && !mHeadPhoto.equals("")) {
                    Glide.with(mContext).load(mHeadPhoto).asBitmap().placeholder(R.drawable.me_icon_head).into(personalInfoHead);
                } else {
                    personalInfoHead.setBackgroundResource(R.drawable.me_icon_head);
                }
                Log.e("uploadUserHeadImage", "upload user head image failed : " + errMsg);
                ToastUtils.showShort(PersonalInfoActivity.this, "更新头像失败，请稍后再试");
                vProgressDialog.dismiss();
                deleteClipImage(imgPath);
            }
        });
    }

    /**
     * Removes the temporary file, then tries its parent directory. File.delete on a directory
     * succeeds only when it is empty, so a folder that still holds other files stays in place.
     */
    private void deleteClipImage(String imgPath) {
        File file = new File(imgPath);
        if (file.exists()) {
            file.delete();
            if (file.getParentFile().exists()) {
                file.getParentFile().delete();
            }
        }
    }


    /**
     * Fills the views from the account field. User name and email are shown disabled, so they
     * cannot be edited here.
     */
    private void setLoginInfo() {
        personalInfoEtUserName.setText(account.getMember().getUserName());
        personalInfoEtUserName.setEnabled(false);

        personalInfoEtNickname.setText(account.getMember().getNickname());

        personalInfoEtEmail.setText(account.getMember().getEmail());
        personalInfoEtEmail.setEnabled(false);

        personalBirthday.setText(account.getMember().getBirthday());

        String phone = account.getMember().getPhone();
        if(!TextUtils.isEmpty(phone)){
            // Masks the middle four of any run of eleven digits: "13812345678" becomes
            // "138****5678". A shorter number has no match and is shown unchanged.
            phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
        personalInfoEtMoilephone.setText(phone);

        String sex = account.getMember().getSex();
        // Only "1" or "2" change the sex text and sexIndex. Any other value leaves both as they
        // were.
        if (!TextUtils.isEmpty(sex)) {
            if (sex.equals("1")) {
                personalSex.setText("男");
                sexIndex = 0;
            } else if (sex.equals("2")) {
                sexIndex = 1;
                personalSex.setText("女");
            }
        }

    }

    /**
     * LinkedHashMap keeps the keys in insertion order. The phone number fills the name keys, the
     * password comes from the user_info preferences (empty if none is stored) and deviceType is
     * fixed at "2".
     */
    private HashMap<String, String> getLoginMap() {
        String oldpass = user_info.getString("password", "");
        HashMap<String, String> loginMap = new LinkedHashMap<>();
        loginMap.put("nickname", StringUtils.StringToString(account.getMember().getPhone()));
        loginMap.put("nickname", StringUtils.StringToString(account.getMember().getPhone()));
        loginMap.put("loginName", StringUtils.StringToString(account.getMember().getPhone()));
        loginMap.put("mobile", StringUtils.StringToString(account.getMember().getPhone()));
        loginMap.put("password", StringUtils.StringToString(oldpass));
        loginMap.put("customerId", ReaderApplication.CustomerId);
        loginMap.put("deviceType", "2");
        loginMap.put("deviceId", readApp.deviceId);
        loginMap.put("appId", ReaderApplication.appID);
        loginMap.put("siteId", String.valueOf(ReaderApplication.siteid));
        return loginMap;
    }

    /**
     * Nickname is required, while email may be blank but must pass the format check when present.
     * On failure the matching field gets focus, and email text is selected for retyping.
     */
    private boolean checkInfo() {
        if (StringUtils.isBlank(mNickname)) {
            ToastUtils.showShort(this, "昵称不能为空");
            personalInfoEtNickname.requestFocus();
            return false;
        }
        if (!StringUtils.isBlank(mEmail) && !VertifyUtils.EmailFormat(mEmail)) {
            ToastUtils.showShort(this, "邮箱格式不正确");
            personalInfoEtEmail.requestFocus();
            personalInfoEtEmail.selectAll();
            return false;
        }

        return true;
    }

    /**
     * Derives mSex from sexIndex (1 gives "2", anything else "1") and resets mEmail from the
     * account before building the request. The presenter's answer arrives in modifyInfo.
     */
    private void submitAccountInfo() {
        if (sexIndex == 1) {
            mSex = "2";
        } else {
            mSex = "1";
        }
        mEmail = account.getMember().getEmail();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("uid", mUserId);
        map.put("nickname", mNickname);
        map.put("sex", mSex + "");
        map.put("birthday", mBirthDay);
        map.put("email", mEmail);
        personnalInfoPrensenterImpl.modifyLoginInfo(map, ReaderApplication.versionName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result. The path is read from the DATA column twice, once through
        // getAbsoluteImagePath for fileType and once through the cursor below. It is then handed
        // to SelectPictureActivity for cropping, which answers under REQUEST_CODE_GETIMAGE_CLIP.
        if (requestCode == REQUEST_CODE_GETIMAGE_BYSDCARD && resultCode == RESULT_OK && data != null) {// 来自图库
            Uri selectedImage = data.getData();
            fileType = FileUtils.getFileFormat(getAbsoluteImagePath(selectedImage));
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn,
                    null, null, null);//查询照片选择系统的图片库
            cursor.moveToFirst();//光标移动到首位
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);//获取图片位于ColumnName这列，命名为columnIndex
            String picturePath = cursor.getString(columnIndex);//图片的绝对地址
            Log.i("test", "从图库中的图片路径===" + picturePath);

            picturePath.substring(picturePath.lastIndexOf("/") + 1);


            Intent intent1 = new Intent(this, SelectPictureActivity.class);
            Bundle data1 = new Bundle();
            data1.putString("picturePath", picturePath);
            intent1.putExtras(data1);

            startActivityForResult(intent1, REQUEST_CODE_GETIMAGE_CLIP);


        } else if (requestCode == REQUEST_CODE_GETIMAGE_BYCAMERA && resultCode == RESULT_OK) {// 来自相机

            // Camera result, read only when external storage is mounted. The image behind
            // cameraUri is decoded with 400 by 400 passed to ImageUtils and saved under the
            // current time in milliseconds plus .jpg. That saved file goes to the cropper.
            if (!Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                return;
            }
            Log.e("AAA", "AAA-camera-time-0:" + System.currentTimeMillis());
            fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
            photoPath = FileUtils.saveBitToSD(ImageUtils.getUriBitmap(this, cameraUri, 400, 400), fileName);
            Log.i("test", "从照相机中图片的路径===" + picturePath);

            Intent intent3 = new Intent(this, SelectPictureActivity.class);
            Bundle data3 = new Bundle();
            data3.putString("picturePath", photoPath);
            intent3.putExtras(data3);

            startActivityForResult(intent3, REQUEST_CODE_GETIMAGE_CLIP);

        } else if (requestCode == REQUEST_CODE_GETIMAGE_CLIP && resultCode == RESULT_OK && data != null) {

            // The cropper returns its output path in the clip_img extra. Wrapping it under the
            // "JPG" key sends createImageView down its file branch.
            HashMap<String, Object> map = new HashMap<String, Object>();
            picturePath = data.getExtras().getString("clip_img");
            map.put("JPG", picturePath);
            createImageView(map);


        }

    }

    /**
     * Decodes each entry with inSampleSize 4, so width and height shrink by four: a 2000x1600 file
     * gives about 500x400. An EXIF rotation of 90 then makes the preview 400x500. The upload sends
     * the file at picturePath, not this bitmap, so sampling and rotation affect only the preview.
     */
    private void createImageView(HashMap<String, Object> entries) {
        if (entries != null && entries.size() > 0) {

            options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
            options.inPurgeable = true;
            options.inInputShareable = true;


            //遍历map
            Bitmap bitmap = null;
            String picturePath = null;
            for (Map.Entry<String, Object> entry : entries.entrySet()) {//遍历picutreMap里面保存的图片路径
                System.out.println(entry.getKey() + ":" + entry.getValue() + ":" + entry.hashCode());//getKey得到的是他的名字{“JPG”，"Video","Camera"}
                String type = entry.getKey();
                Object path = entry.getValue();
                //判断路径是从哪里来的
                if (type.equals("JPG")) {//从图库中来的
                    picturePath = (String) path;
                    Log.i("test", "picturePath===" + picturePath);
                    bitmap = BitmapFactory.decodeFile(picturePath, options);

                } else if(type.equals("Camera")) {//从照相机中来的
                    bitmap = (Bitmap) path;

                } else if(type.equals("Video")) {//从视频中来的
                    // onActivityResult builds only "JPG" entries, so this branch and the "Camera"
                    // one are not reached from this class.
                    bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.movie_player);
                }

                // A failed decode stops with a toast before any upload.
                if (bitmap == null) {
                    Toast.makeText(this, "图片创建失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                ExifInterface exif = null;
                // An unreadable path leaves exif null, and the image is then used without
                // rotation.
                try {
                    exif = new ExifInterface(picturePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                int rotate = 0;
                if (exif != null) {
                    int orientation = exif.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_UNDEFINED);
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            rotate = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            rotate = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            rotate = 270;
                            break;
                        default:
                            break;
                    }
                }

                // Only 90, 180 and 270 rotate. Every other orientation value, including undefined,
                // keeps the decoded bitmap.
                if (rotate != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotate);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                            bitmap.getHeight(), matrix, true);
                }

                if (personalInfoHead != null) {
                    personalInfoHead.setImageBitmap(bitmap);
                    personalInfoHead.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    uploadImage(picturePath);

                }
            }
        }
    }


    /**
     * Copies the member's fields into the m* working copies. Any exception, such as a missing
     * member, is caught, so earlier values remain.
     */
    private void getUserInfo(Account user) {
        try {
            mUserId = user.getMember().getUid();
            mHeadPhoto = user.getMember().getHead();
            mNickname = user.getMember().getNickname();
            mEmail = user.getMember().getEmail();
            mPhone = user.getMember().getPhone();
            mBirthDay = user.getMember().getBirthday();
            mSex = user.getMember().getSex();
            if (user.getIsThirdPartyLogin()) {
                snsLayout.setVisibility(View.GONE);
            } else {
                snsLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns an empty string when the query gives no cursor or no rows. getColumnIndexOrThrow
     * throws if the provider lacks the DATA column.
     */
    protected String getAbsoluteImagePath(Uri uri) {
        String imagePath = "";
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                imagePath = cursor.getString(column_index);
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        return imagePath;
    }

    /**
     * Text watcher that keeps the text from before each change; the after-change callbacks are
     * empty.
     */
    class EditChangedListener implements TextWatcher {
        private CharSequence textBefore;//监听前的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置
        private final int charMaxNum = 13;

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
            textBefore = s;
        }

        @Override
        public void onTextChanged(CharSequence s, final int start,
                                  int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    /**
     * Runs on the main thread for every LoginInfoMessageEvent, including ones this activity posts
     * itself after saving, and for the latest sticky one when it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(MessageEvent.LoginInfoMessageEvent event) {
        updateUserInfo();
    }


    /**
     * The picker opens at today rather than the stored birthday. Its maximum date is now, so
     * future days cannot be chosen.
     */
    private void ShowBirthDialog() {
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog picker = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
        picker.getDatePicker().setMaxDate(System.currentTimeMillis());
        picker.show();
    }

    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    // Acts only while the picker view is shown. monthOfYear counts from 0, so year
                    // 1990, month 2, day 5 gives "1990-03-05", and month 10, day 21 gives
                    // "1990-11-21". The date is submitted at once; mMonth is left as the
                    // zero-based value.
                    if (view.isShown()) {
                        mYear = year;
                        String smMonth;
                        if (monthOfYear < 9) {
                            mMonth = monthOfYear + 1;
                            smMonth = "0" + mMonth;
                        } else {
                            mMonth = monthOfYear + 1;
                            smMonth = "" + mMonth;
                        }

                        String sDay;
                        if (dayOfMonth < 10) {
                            mDay = dayOfMonth;
                            sDay = "0" + mDay;
                        } else {
                            mDay = dayOfMonth;
                            sDay = "" + mDay;
                        }
                        mMonth = monthOfYear;
                        mBirthDay = mYear + "-" + smMonth + "-" + sDay;
                        submitAccountInfo();
                    }
                }
            };

    /**
     * Preselects 女 when that is the current text and 男 otherwise, including an empty field.
     */
    private void ShowSexDialog() {
        if (TextUtils.isEmpty(personalSex.getText())) {
            sexIndex = 0;
        } else if ("女".equals(personalSex.getText())) {
            sexIndex = 1;
        } else {
            sexIndex = 0;
        }
        new MaterialDialog.Builder(this)
                .title("修改性别")
                .items(R.array.sex_values)
                .itemsCallbackSingleChoice(sexIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        sexIndex = which;
                        if (sexIndex == 1) {
                            personalSex.setText("女");
                        } else {
                            personalSex.setText("男");
                        }
                        submitAccountInfo();

                        return true;
                    }
                })
                .positiveText("确定")
                .negativeText("取消")
                .show();
    }

    /**
     * The nickname dialog is prefilled with the current nickname, cursor at the end.
     */
    private void ShowNickDialog() {
        nickDialog = new MaterialDialog.Builder(this)
                .customView(R.layout.view_personal_change_nick, false)
                .show();
        View view = nickDialog.getCustomView();
        final TypefaceEditText nickEditText = (TypefaceEditText) view.findViewById(R.id.et_nick);
        nickEditText.setText(personalInfoEtNickname.getText());
        nickEditText.setSelection(personalInfoEtNickname.getText().length());
        TypefaceTextView tvCancel = (TypefaceTextView) view.findViewById(R.id.tv_cancel);
        TypefaceTextView tvOK = (TypefaceTextView) view.findViewById(R.id.tv_ok);
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry keeps the previous mNickname, but the submit still runs,
                // resending the other fields unchanged.
                if (!TextUtils.isEmpty(nickEditText.getText()))
                    mNickname = nickEditText.getText().toString().trim();
                submitAccountInfo();
                if (nickDialog.isShowing()) {
                    nickDialog.dismiss();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nickDialog.isShowing()) {
                    nickDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the activity goes away, so no event reaches a destroyed page, and
        // dismisses any open progress dialog.
        EventBus.getDefault().unregister(this);
        hideLoading();

        super.onDestroy();
    }

    /**
     * Grants the camera read and write access to the URI. A non-null cameraUri is passed as
     * EXTRA_OUTPUT so the photo is written there; the camera branch of onActivityResult reads the
     * image from that URI.
     */
    public static void takePhoto(Activity context, int takePhotoNeedCode, Uri cameraUri) {
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageCaptureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (null != cameraUri) {
            // set the image file name
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    cameraUri);
            // set the video image quality to high
            imageCaptureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        }
        context.startActivityForResult(imageCaptureIntent,
                takePhotoNeedCode);

    }
}
