/*
 * Shows and edits the signed-in member's profile. Values come from shared preferences and from the
 * account held by ReaderApplication, and initView reloads them on every resume. Each row click in
 * onClick opens a dialog, a picker or another screen, and edits go to the user-update endpoint. A
 * successful reply is parsed into an Account, cached under the per-site login key, and copied into
 * the one label picked by the isUpdate marker set before the request. Avatar changes pass through
 * a permission check, the camera or gallery, onActivityResult and an upload. WeChat binding runs
 * through ShareSDK callbacks, and EventBus sticky events, received only while resumed, refresh the
 * phone, card and address labels.
 */
package com.talvonix.product.memberCenter.ui;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.google.gson.Gson;
import com.trs.ta.proguard.utils.Logger;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.activity.TagActivity;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.bean.DictBean;
import com.talvonix.product.bean.HttpResult;
import com.talvonix.product.bean.JsonBean;
import com.talvonix.product.bean.UpdataResultBean;
import com.talvonix.product.bean.UserInfoBean;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.core.network.service.BaseService;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.memberCenter.presenter.ScoreCallback;
import com.talvonix.product.push.ExampleUtil;
import com.talvonix.product.push.TagAliasOperatorHelper;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.MD5Util;
import com.talvonix.product.util.SysPhotoUntils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.view.NewUIRoundImageView;
import com.talvonix.product.widget.ModifyAlerDialog;
import com.talvonix.product.widget.UpdateSexDialog;
import com.talvonix.product.widget.UpdateUserAlerDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as its own click, permission, ShareSDK and score callback, so each of those flows comes
 * back into methods of this class.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks, PlatformActionListener, ScoreCallback {
    @Bind(R.id.iv_back)
    ImageView ivBack;

    /**
     * App-wide disk cache. Every successful account reply handled here is written under
     * "login_siteID_" plus the site id, one key shared by all update paths.
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    @Bind(R.id.rl_user_img)
    RelativeLayout rlUserImg;

    @Bind(R.id.rl_nick)
    RelativeLayout rlNick;
    @Bind(R.id.rl_sex)
    RelativeLayout rlSex;
    @Bind(R.id.tv_nick)
    TextView tv_nick;
    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_realname)
    TextView tv_realname;
    @Bind(R.id.user_img)
    NewUIRoundImageView user_img;
    @Bind(R.id.tv_bir)
    TextView tv_birthday;
    @Bind(R.id.tv_study)
    TextView tv_study;
    @Bind(R.id.tv_postcode)
    TextView tv_postcode;
    @Bind(R.id.tv_position)
    TextView tv_position;
    @Bind(R.id.tv_industry)
    TextView tv_industry;
    @Bind(R.id.tv_adress)
    TextView tv_adress;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_readcard)
    TextView tv_readcard;
    @Bind(R.id.tv_webchat)
    TextView  tv_webchat;

    @Bind(R.id.tv_rl_desc)
    TextView tvRlDesc;
    @Bind(R.id.re_password)
    RelativeLayout rePassword;
    @Bind(R.id.bt_cancle)
    Button bt_cancle;

    @Bind(R.id.iv_skip)
    TextView iv_skip;

    private boolean isFirst = true;

    /**
     * Built once in onCreate. onPermissionsDenied shows it only when it is not already showing, so
     * repeated denials do not stack dialogs.
     */
    private AlertDialog alertDialog;
    /**
     * URI of the last uploaded image, set in updateImg only after the server confirms the upload.
     */
    private Uri imgUri;
    /**
     * Read once in onCreate from preferences and sent by the profile update requests to identify
     * the member. An empty stored value makes those requests carry an empty userName.
     */
    private String userName;

    /**
     * All three must be granted before checkPerm opens the camera. A partial grant leads to
     * another request instead.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * Request code passed to requestPermissions and checked again in onPermissionsGranted. Grants
     * reported under any other code are ignored there.
     */
    private static final int RC_CAMERA_AND_LOCATION = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Binding has to follow setContentView so the views exist. Every later field access
        // depends on it.
        ButterKnife.bind(this);
        userName = (String) MySharePreferencesUtils.getParam(this, "userName", "");
        // The rationale dialog is only created here and is shown later from onPermissionsDenied.
        // Its positive button dismisses it and builds a system settings prompt through
        // appSettingsDialog.
        alertDialog = new AlertDialog.Builder(this)
                .setMessage("您拒绝了该应用的权限")
                .setPositiveButton("设置权限", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        appSettingsDialog = new AppSettingsDialog.Builder(UserInfoActivity.this);
                        appSettingsDialog
                                .setRationale("没有相机的权限，此应用程序可能无法正常工作。打开应用设置修改应用权限")
                                .setTitle("相机权限")
                                .build()
                                .show();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        // The nickname appears at once. initView repeats this and fills in the remaining labels on
        // resume.
        String nick = (String) MySharePreferencesUtils.getParam(this, "nickName", "");
        tv_nick.setText(nick);
        // Any non-null skip extra, even an empty one, switches to a skip-only exit: the skip text
        // appears while back and logout are hidden. Skip and back both just finish the activity.
        String skip = getIntent().getStringExtra("skip");
        if (skip != null) {
            iv_skip.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.GONE);
            bt_cancle.setVisibility(View.GONE);
        }
    }


    /**
     * Rebuilds the labels from preferences and the cached account. It runs from onResume, so
     * values changed on child screens such as phone or card binding show up when the user returns.
     * A label whose account field is blank keeps its current text or hint.
     */
    private void initView() {
        String nick = (String) MySharePreferencesUtils.getParam(this, "nickName", "");
        tv_nick.setText(nick);
        String sex = (String) MySharePreferencesUtils.getParam(this, "userSex", "");
        String avatar = (String) MySharePreferencesUtils.getParam(this, "avatar", "");
        // Memory and disk caching are both skipped, so a new avatar served under the same URL is
        // fetched again instead of showing the previous image.
        Glide.with(UserInfoActivity.this).load(avatar).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(user_img);

        // Sex is stored as a code: "200" shows 男 and "201" shows 女. Any other value, including
        // empty, leaves the label unchanged.
        if (sex.equals("200")) {
            tv_sex.setText("男");
        }
        if (sex.equals("201")) {
            tv_sex.setText("女");
        }

        // Without an account object no member fields are filled. With one, getMember() is assumed
        // to be present.
        if (ReaderApplication.getInstace().getAccountInfo() != null) {
            tv_birthday.setText(ReaderApplication.getInstace().getAccountInfo().getMember().getBirthday());
            Account account = ReaderApplication.getInstace().getAccountInfo();
            tv_username.setText(account.getMember().getUserName());

            if (!StringUtils.isBlank(account.getMember().getUserProvStr())) {
                // Province and city names are joined with a hyphen, so Prov and City show as
                // Prov-City. Only a blank province skips this.
                tv_adress.setText(account.getMember().getUserProvStr() + "-" + account.getMember().getUserCityStr());
            }

            if (!StringUtils.isBlank(account.getMember().getRealName())) {
                tv_realname.setText(account.getMember().getRealName());
            }
            if (!StringUtils.isBlank(account.getMember().getEmail())) {
                tv_postcode.setText(account.getMember().getEmail());
            }
            if (!StringUtils.isBlank(account.getMember().getUserAddress())) {
                tv_address.setText(account.getMember().getUserAddress());
            }

            if (!StringUtils.isBlank(account.getMember().getUserIndustryStr())) {
                tv_industry.setText(account.getMember().getUserIndustryStr());
            }

            if (!StringUtils.isBlank(account.getMember().getUserEduStr())) {
                tv_study.setText(account.getMember().getUserEduStr());
            }


            if (!StringUtils.isBlank(account.getMember().getUserPosition())) {
                tv_position.setText(account.getMember().getUserPositionStr());
            }
            if (!StringUtils.isBlank(account.getMember().getPhone())) {
                tv_phone.setText(account.getMember().getPhone());
            }
            if (!StringUtils.isBlank(account.getMember().getCardCode())) {
                // The card code is shown upper-cased, whatever case the account holds.
                tv_readcard.setText(account.getMember().getCardCode().toUpperCase());
            }
            // A non-blank openId counts as WeChat being bound. The third-party nickname is shown
            // when present, otherwise 已绑定.
            if (!StringUtils.isBlank(account.getMember().getOpenId())) {
                if (!com.talvonix.product.util.StringUtils.isEmpty(account.getMember().getThirdNickname())) {
                    tv_webchat.setText(account.getMember().getThirdNickname());
                } else {
                    tv_webchat.setText("已绑定");
                }
            }
            if (!StringUtils.isBlank(account.getMember().getUserDesc())) {
                tvRlDesc.setText(account.getMember().getUserDesc());
            }
        }
    }

    /**
     * Single handler for every listed id, reached through the debounced listeners the binder
     * attaches. Each case either opens an editor whose confirm callback calls a request method, or
     * starts another screen.
     */
    @Override
    @OnClick({R.id.iv_back, R.id.rl_user_img, R.id.rl_nick, R.id.rl_sex, R.id.tv_address, R.id.tv_realname, R.id.tv_bir,
            R.id.tv_study, R.id.tv_postcode, R.id.tv_position, R.id.tv_industry, R.id.re_password, R.id.bt_cancle, R.id.iv_skip,
            R.id.rl_bir, R.id.rl_adress, R.id.rl_hob, R.id.rl_wechat, R.id.rl_readcard, R.id.rl_phone, R.id.rl_desc})
    public void onClick(View view) {

        switch (view.getId()) {
            // The avatar row opens the bottom chooser between gallery and camera.
            case R.id.rl_user_img:
                showCustomAlertDialog();
                break;
            case R.id.rl_nick:
                // The dialog reference is final so the confirm callback can dismiss it. That
                // happens only after a valid nickname has been sent.
                final ModifyAlerDialog modifyAlerDialog = new ModifyAlerDialog(this).builder();
                modifyAlerDialog.setTitle("请输入昵称")
                        .setPositiveButton("修改", new ModifyAlerDialog.onItemClick() {
                            @Override
                            public void OnClick(String text) {
                                Log.e("tag", "====>" + text);
                                if (!text.isEmpty()) {
                                    // A nickname must pass isValidTagAndAlias3 and have at most 10
                                    // characters. With 10 it passes; with 11 a toast appears and
                                    // the dialog stays open for correction.
                                    if (!ExampleUtil.isValidTagAndAlias3(text) || text.length() > 10) {
                                        ToastUtils.showLong(mContext, "只能是中文,数字,英文字母,且长度小于10个字符");
                                        return;
                                    }
                                    updateNick(text);
                                    modifyAlerDialog.dismiss();
                                } else {
                                    ToastUtils.showLong(UserInfoActivity.this, "请输入昵称");
                                }
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
                break;
            // The sex label does not change on selection. updateSex sets it only after the server
            // answers.
            case R.id.rl_sex:
                new UpdateSexDialog(this).builder().setTitle("请选择性别")
                        .setPositiveButton("修改", new UpdateSexDialog.onItemClick() {
                            @Override
                            public void OnClick(String text) {
                                Log.e("tag", "====>" + text);
                                if (!text.isEmpty()) {
                                    updateSex(text);
                                } else {
                                    ToastUtils.showLong(UserInfoActivity.this, "请选择性别");
                                }
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
                break;
            // Both the birthday value and its row open the same date picker.
            case R.id.tv_bir:
                ShowBirthDialog();
                break;
            case R.id.rl_bir:
                ShowBirthDialog();
                break;
            case R.id.rl_adress:
                showCityDialog();
                break;
            case R.id.tv_address:
                // The street-address label tv_address is set right away, before the server
                // replies, and does not depend on the request's outcome.
                new UpdateUserAlerDialog(this).builder().setTitle("请输入地址")
                        .setPositiveButton("修改", new UpdateUserAlerDialog.onItemClick() {
                            @Override
                            public void OnClick(String text) {
                                Log.e("tag", "====>" + text);
                                if (!text.isEmpty()) {
                                    HashMap map = new HashMap();
                                    map.put("userName", userName);
                                    map.put("userAddress", text);
                                    updateInfo(map);
                                    tv_address.setText(text);
                                } else {
                                    ToastUtils.showLong(UserInfoActivity.this, "请输入地址");
                                }
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
                break;
            case R.id.tv_realname:
                final ModifyAlerDialog editDialog = new ModifyAlerDialog(this).builder();
                editDialog.setTitle("请输入真实姓名")
                        .setPositiveButton("修改", new ModifyAlerDialog.onItemClick() {
                            @Override
                            public void OnClick(String text) {
                                Log.e("tag", "====>" + text);
                                if (!text.isEmpty()) {
                                    // Real names go through isValidTagAndAlias4 and a 20-character
                                    // cap: 20 characters pass, 21 are refused with a toast.
                                    if (!ExampleUtil.isValidTagAndAlias4(text) || text.length() > 20) {
                                        ToastUtils.showLong(mContext, "只能是中文,数字,英文字母,且长度小于20个字符");
                                        return;
                                    }
                                    HashMap map = new HashMap();
                                    map.put("userName", userName);
                                    map.put("realName", text);
                                    updateInfo(map);
                                    editDialog.dismiss();
                                    tv_realname.setText(text);
                                } else {
                                    ToastUtils.showLong(UserInfoActivity.this, "请输入真实姓名");
                                }
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
                break;
            // Opens the tag screen. Its effects show up through initView when the user returns.
            case R.id.rl_hob:
                readyGo(TagActivity.class);
                break;
            case R.id.rl_desc:
                // The current description prefills the editor. This requires a loaded account with
                // a member in readApp.
                String userDesc = readApp.getAccountInfo().getMember().getUserDesc();
                final UpdateUserAlerDialog dialog2 = new UpdateUserAlerDialog(this).builder().setTitle("请输入个人描述")
                        .setPositiveButton("确定", new UpdateUserAlerDialog.onItemClick() {
                            @Override
                            public void OnClick(String text) {
                                Log.e("tag", "====>" + text);
                                if (!text.isEmpty()) {
                                    // Marker read by updateAccount so the description label is
                                    // refreshed from the server's copy. It stays set until another
                                    // editor or picker replaces it.
                                    isUpdate = "desc";
                                    HashMap map = new HashMap();
                                    map.put("userName", userName);
                                    map.put("userDesc", text);
                                    updateInfo(map);
                                } else {
                                    ToastUtils.showLong(UserInfoActivity.this, "请输入描述");
                                }
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                dialog2.setContent(userDesc);
                dialog2.show();
                break;
            case R.id.tv_study:
                showSudyDialog();
                break;
            case R.id.tv_postcode:
                UpdateUserAlerDialog dialog3 = new UpdateUserAlerDialog(this).builder().setTitle("请输入邮箱")
                        .setPositiveButton("修改", new UpdateUserAlerDialog.onItemClick() {
                            @Override
                            public void OnClick(String text) {
                                Log.e("tag", "====>" + text);
                                if (!text.isEmpty()) {
                                    HashMap map = new HashMap();
                                    map.put("userName", userName);
                                    map.put("email", text);
                                    updateInfo(map);
                                    tv_postcode.setText(text);
                                } else {
                                    ToastUtils.showLong(UserInfoActivity.this, "请输入邮箱");
                                }
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                // The email input type only changes the keyboard. The text is sent as typed, and
                // the label updates immediately.
                dialog3.setInputType(UpdateUserAlerDialog.INPUT_EMAIL_TYPE);
                dialog3.show();
                break;
            case R.id.tv_position:
                // The position dictionary is fetched on each tap, and the picker opens only after
                // the response arrives. A failed request is only logged.
                OkHttpUtils
                        .get()
                        .url(UrlConstant.COMMON_DICT_POSIION_LIST)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("error", e.toString());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.e("图书详情", response);
                                showPositionDialog(response);
                            }
                        });
                break;
            case R.id.tv_industry:
                OkHttpUtils
                        .get()
                        .url(UrlConstant.COMMON_DICT_INDUSTRY_LIST)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("error", e.toString());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.e("图书详情", response);
                                showIndustryDialog(response);
                            }
                        });
                break;
            // With a phone already bound, the user confirms before moving to BindPhoneActivity2;
            // without one, that screen opens directly. The new number comes back through the
            // bindPhone event or through initView on resume.
            case R.id.rl_phone:
                Account account = readApp.getAccountInfo();
                if (!com.talvonix.product.util.StringUtils.isEmpty(readApp.getAccountInfo().getMember().getPhone())) {
                    new com.talvonix.product.widget.AlertDialog(this).builder().setTitle("提示").setMsg("您确定更换绑定手机吗?")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, BindPhoneActivity2.class);
                                    startActivity(intent);
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                } else {
                    startActivity(new Intent(UserInfoActivity.this, BindPhoneActivity2.class));
                }
                break;
            case R.id.rl_readcard:
                // Opens card binding. A successful result reaches this screen through the
                // bindCardCode event.
                startActivity(new Intent(UserInfoActivity.this, BindCardCodeActivity.class));
                break;
            case R.id.rl_wechat:
                // The same row both binds and unbinds. authorize chooses by whether an openId is
                // stored.
                authorize(new Wechat());
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.re_password:
                readyGo(UpdataPasswordActivity.class);
                break;
            case R.id.bt_cancle:
                // Logout happens only after confirmation. setCancle clears the stored account and
                // closes the screen.
                new com.talvonix.product.widget.AlertDialog(this).builder().setTitle("提示").setMsg("您确定退出登录吗?")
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
            case R.id.iv_skip:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Sticky subscriber run on the main thread. A BindInfoMessageEvent posted earlier is delivered
     * as soon as onResume registers, and the unbind methods here post one while registered, so
     * both labels follow the account carried by the event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(MessageEvent.BindInfoMessageEvent event) {
        //更新个人信息UI;
        tv_readcard.setText(event.account.getMember().getCardCode());
        tv_phone.setText(event.account.getMember().getPhone());
    }

    /**
     * Fetches the education dictionary with type edu_list, then builds the picker from the reply
     * inside the callback.
     */
    private void showSudyDialog() {
        OkHttpUtils
                .get()
                .url(UrlConstant.COMMON_DICT_META_LIST)
                .addParams("type", "edu_list")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情", response);
                        showSudyDialog2(response);
                    }
                });
    }

    /**
     * Expects a JSON object whose data array holds id, label and value entries. Labels feed the
     * one-level picker in the same order, so a picker index is also an index into the array.
     */
    private void showSudyDialog2(final String json) {
        final ArrayList<String> jsonObject = new ArrayList<>();
        final JSONArray jar = JSON.parseObject(json).getJSONArray("data");
        for (int i = 0; i < jar.size(); i++) {
            DictBean bean = new DictBean();
            bean.setId(jar.getJSONObject(i).get("id").toString());
            bean.setLabel(jar.getJSONObject(i).get("label").toString());
            bean.setValue(jar.getJSONObject(i).get("value").toString());
            jsonObject.add(jar.getJSONObject(i).get("label").toString());
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                HashMap map = new HashMap();
                map.put("userName", userName);
                // The index maps back into the array: choosing the third label sends data[2].value
                // as userEdu and shows data[2].label. updateAccount later replaces that label with
                // the server's education string.
                map.put("userEdu", jar.getJSONObject(options1).get("value").toString());
                tv_study.setText(jar.getJSONObject(options1).get("label").toString());
                isUpdate = "edu";
                updateInfo(map);
            }
        }).build();
        pvOptions.setPicker(jsonObject);//一级选择器
        pvOptions.show();
    }

    /**
     * Builds a two-level picker from data entries, each with a name and a childList of named
     * children. options2Items holds one child-name list per parent at the same index, so both
     * levels line up.
     */
    private void showPositionDialog(String json) {
        final ArrayList<JsonBean> options1Items = new ArrayList<>();
        final JSONArray jar = JSON.parseObject(json).getJSONArray("data");
        final ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
        for (int i = 0; i < jar.size(); i++) {
            JsonBean bean = new JsonBean();
            bean.setName(jar.getJSONObject(i).get("name").toString());
            options1Items.add(bean);
            JSONArray jsonArray = jar.getJSONObject(i).getJSONArray("childList");
            ArrayList<String> cityList = new ArrayList<>();
            for (int j = 0; j < jsonArray.size(); j++) {
                cityList.add(jsonArray.getJSONObject(j).getString("name"));
            }
            options2Items.add(cityList);
        }
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                HashMap map = new HashMap();
                map.put("userName", userName);
                // Only the child id is sent. The label shows the parent and child names joined:
                // indices 1 and 0 give the name of data[1], a hyphen, then the name of
                // data[1].childList[0].
                map.put("userPosition", jar.getJSONObject(options1).getJSONArray("childList").getJSONObject(option2).getString("id"));
                tv_position.setText(options1Items.get(options1).getPickerViewText() + "-" + options2Items.get(options1).get(option2));
                isUpdate = "position";
                updateInfo(map);
            }
        }).build();
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    /**
     * One-level picker over the industry dictionary's names, in reply order.
     */
    private void showIndustryDialog(String json) {
        final ArrayList<JsonBean> options1Items = new ArrayList<>();
        final JSONArray jar = JSON.parseObject(json).getJSONArray("data");
        for (int i = 0; i < jar.size(); i++) {
            JsonBean bean = new JsonBean();
            bean.setName(jar.getJSONObject(i).get("name").toString());
            options1Items.add(bean);
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                HashMap map = new HashMap();
                map.put("userName", userName);
                // The selected entry's id is put into the map as returned by the JSON object,
                // without converting it to a string.
                map.put("userIndustry", jar.getJSONObject(options1).get("id"));
                tv_industry.setText(options1Items.get(options1).getPickerViewText());
                isUpdate = "industry";
                updateInfo(map);
            }
        }).build();
        pvOptions.setPicker(options1Items);//一级选择器
        pvOptions.show();
    }

    /**
     * Tells updateAccount which single label to refresh from a successful reply: desc, prov,
     * position, edu or industry. It is never reset, so a later update of another field also
     * refreshes the last marked label.
     */
    private String isUpdate = "";

    /**
     * Reads the bundled province_data.json asset, which has the same parent and childList shape as
     * the position dictionary, and sends both the province id and the city id. The address label
     * is set later, by updateAccount, from the reply.
     */
    private void showCityDialog() {
        String provinceJson = null;
        AssetManager assetManager = getAssets();
        try {
            // The whole asset is read into one buffer sized by available() and decoded as UTF-8.
            InputStream inputStream = assetManager.open("province_data.json");
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            provinceJson = new String(buffer, "utf8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        final ArrayList<JsonBean> options1Items = new ArrayList<>();
        final JSONArray jar = JSON.parseObject(provinceJson).getJSONArray("data");
        final ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
        for (int i = 0; i < jar.size(); i++) {
            JsonBean bean = new JsonBean();
            bean.setName(jar.getJSONObject(i).get("name").toString());
            options1Items.add(bean);
            JSONArray jsonArray = jar.getJSONObject(i).getJSONArray("childList");
            ArrayList<String> cityList = new ArrayList<>();
            for (int j = 0; j < jsonArray.size(); j++) {
                cityList.add(jsonArray.getJSONObject(j).getString("name"));
            }
            options2Items.add(cityList);
        }
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                HashMap map = new HashMap();
                map.put("userName", userName);
                map.put("userProv", jar.getJSONObject(options1).getString("id"));
                // Both ids come from the indices the picker reports: the parent at options1 and
                // its child at option2.
                map.put("userCity", jar.getJSONObject(options1).getJSONArray("childList").getJSONObject(option2).getString("id"));
                isUpdate = "prov";
                updateInfo(map);
            }
        }).build();
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    /**
     * Opens the camera only when all of PERMISSIONS are granted; otherwise it requests them.
     * The target file is named from the MD5 of the stored avatar URL plus ".png", so each avatar
     * value maps to one file name.
     */
    private void checkPerm() {
        if (EasyPermissions.hasPermissions(this, PERMISSIONS)) {
            String avatar = (String) MySharePreferencesUtils.getParam(this, "avatar", "");
            SysPhotoUntils.btnOpenCamera(this, MD5Util.md5(avatar) + ".png");
        } else {
            // This is the platform runtime request, reached only from the camera button on Android
            // N and later.
            requestPermissions(PERMISSIONS, RC_CAMERA_AND_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are forwarded to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // A grant may cover only some of the three permissions, so all of them are checked again
        // before checkPerm opens the camera.
        if (requestCode == RC_CAMERA_AND_LOCATION && EasyPermissions.hasPermissions(this, PERMISSIONS)) {
            checkPerm();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A permanent denial sends the user to app settings, and the return from there arrives in
        // onActivityResult with DEFAULT_SETTINGS_REQ_CODE. Otherwise the rationale dialog built in
        // onCreate is shown.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有相机权限，此应用程序可能无法正常工作。打开应用设置修改应用权限")
                    .setTitle("相机权限")
                    .build()
                    .show();
        } else {
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        }

    }

    /**
     * Bottom chooser for the avatar source. The dialog is shown before its window is styled and
     * given the photo_dialog layout, and the three buttons are then looked up in that window.
     */
    public void showCustomAlertDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .create();
        dialog.show();
        final Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // An alpha of 0.70 makes the chooser window 70% opaque.
        lp.alpha = 0.70f;
        window.setAttributes(lp);
        window.setBackgroundDrawable(this.getResources().getDrawable(
                R.drawable.aler_shape));
        window.setContentView(R.layout.photo_dialog);
        Button camera_cancel = (Button) window.findViewById(R.id.camera_cancel);
        camera_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        Button camera_phone = (Button) window.findViewById(R.id.camera_phone);
        camera_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery path runs without a permission check. The target file name is the
                // MD5 of the current avatar URL plus .png, the same rule the camera path uses.
                String avatar = (String) MySharePreferencesUtils.getParam(UserInfoActivity.this, "avatar", "");
                SysPhotoUntils.btnOpenPhotos(UserInfoActivity.this, MD5Util.md5(avatar) + ".png");
                dialog.cancel();
            }
        });
        Button camera_camera = (Button) window.findViewById(R.id.camera_camera);
        camera_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On N and later the runtime permission flow is used. On older versions the camera
                // is probed directly by opening it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    checkPerm();
                } else {

                    // Opening and configuring the camera serves as a probe. Any exception leaves
                    // camera null, which is read as no access, and a successful open is released
                    // at once so the capture app can take the camera.
                    Camera camera = null;
                    try {
                        camera = Camera.open();
                        Camera.Parameters mParameters = camera.getParameters();
                        camera.setParameters(mParameters);
                    } catch (Exception e) {
                    }
                    boolean canUse = true;
                    if (camera == null) {
                        canUse = false;
                    } else {
                        camera.release();
                        camera = null;
                    }
                    if (canUse) {//有相机权限
                        String avatar = (String) MySharePreferencesUtils.getParam(UserInfoActivity.this, "avatar", "");
                        SysPhotoUntils.btnOpenCamera(UserInfoActivity.this, MD5Util.md5(avatar) + ".png");
                    } else {//没有相机权限
                        new AppSettingsDialog.Builder(UserInfoActivity.this)
                                .setRationale("您已禁用相机权限，此应用程序可能无法正常工作。打开应用设置修改应用权限")
                                .setTitle("相机权限")
                                .build()
                                .show();
                    }
                }
                // The chooser closes in every branch, including when a permission request or a
                // settings prompt has been started.
                dialog.cancel();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from app settings only reports whether the permissions are still missing.
        // Every other request code is treated as a camera or gallery result and handed to
        // SysPhotoUntils, which calls startUpload with the file to upload.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (!EasyPermissions.hasPermissions(this, PERMISSIONS)) {
                ToastUtils.showLong(this, "相机权限被禁止不能调用");
            }
        } else {
            SysPhotoUntils.getPhotoUri(requestCode, resultCode, data, this, new SysPhotoUntils.upLoadImg() {
                @Override
                public void startUpload(File imgFile) {
                    updateImg(imgFile);
                }
            });
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 更新昵称
     *
     * @param nick
     */
    private void updateNick(String nick) {
        // Sends the nickname as query parameters. On code 0 the reply's nickname is stored in
        // preferences and shown, its message is toasted, and the reply goes to updateAccount. A
        // non-zero code shows the server message and stops.
        OkHttpUtils
                .get()
                .url(UrlConstant.MY_UPDATE_USER)
                .addParams("userName", userName)
                .addParams("nickName", nick)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                        ToastUtils.showLong(UserInfoActivity.this, "修改失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情", response);
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showLong(UserInfoActivity.this, "修改失败");
                        } else {
                            HttpResult result = new Gson().fromJson(response, HttpResult.class);
                            if (result.getCode() != 0) {
                                ToastUtils.showLong(UserInfoActivity.this, result.getMessage());
                                return;
                            }
                            UserInfoBean bean = new Gson().fromJson(response, UserInfoBean.class);

                            MySharePreferencesUtils.setParam(UserInfoActivity.this, "nickName", bean.getData().getNickName());

                            if (EmptyUtils.isEmpty(response)) {
                                ToastUtils.showLong(UserInfoActivity.this, "修改失败");
                            } else {
                                HttpResult data = new Gson().fromJson(response, HttpResult.class);
                                ToastUtils.showLong(UserInfoActivity.this, data.getMessage());
                            }

                            tv_nick.setText(bean.getData().getNickName());
                            updateAccount(response);
                        }
                    }
                });

    }

    /**
     * 修改性别
     *
     * @param sex
     */
    private void updateSex(String sex) {
        // Sends whatever value UpdateSexDialog returned. The label is then set from the code the
        // server echoes back (200 or 201), not from the local choice.
        OkHttpUtils
                .get()
                .url(UrlConstant.MY_UPDATE_USER)
                .addParams("userName", userName)
                .addParams("userSex", sex)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showLong(UserInfoActivity.this, "修改失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情", response);
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showLong(UserInfoActivity.this, "修改失败");
                        } else {
                            HttpResult result = new Gson().fromJson(response, HttpResult.class);
                            if (result.getCode() != 0) {
                                ToastUtils.showLong(UserInfoActivity.this, result.getMessage());
                                return;
                            }
                            UserInfoBean bean = new Gson().fromJson(response, UserInfoBean.class);

                            MySharePreferencesUtils.setParam(UserInfoActivity.this, "userSex", bean.getData().getUserSex());
                            if (EmptyUtils.isEmpty(response)) {
                                ToastUtils.showLong(UserInfoActivity.this, "修改失败");
                            } else {
                                HttpResult data = new Gson().fromJson(response, HttpResult.class);
                                ToastUtils.showLong(UserInfoActivity.this, data.getMessage());
                            }
                            // As in initView, only the codes 200 and 201 change the label.
                            if (bean.getData().getUserSex().equals("200")) {
                                tv_sex.setText("男");
                            }

                            if (bean.getData().getUserSex().equals("201")) {
                                tv_sex.setText("女");
                            }
                            updateAccount(response);
                        }

                    }
                });
    }


    /**
     * 头像上传
     */
    private void updateImg(File imgupLoadFiles) {
        // userName goes in the URL query, while the image file is sent through BaseService's
        // single-file upload.
        String url = UrlConstant.MY_UPDATE_IMG + "?userName=" + userName;
        BaseService.getInstance().uploadOneFile(url, imgupLoadFiles.getAbsolutePath(), new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (EmptyUtils.isEmpty(result)) {
                    ToastUtils.showLong(UserInfoActivity.this.mContext, "上传失败1111");
                    return;
                } else {
                    HttpResult data = new Gson().fromJson(result, HttpResult.class);
                    if (data.getCode() == 0) {
                        UpdataResultBean bean = new Gson().fromJson(result, UpdataResultBean.class);
                        // The local image and stored URL change only when the reply has code 0 and
                        // carries a non-empty avatar URL.
                        if (!bean.getData().getAvatar().isEmpty()) {

                            ToastUtils.showLong(UserInfoActivity.this.mContext, "上传成功");
                            // On N and later the file is read through a FileProvider content URI
                            // whose authority is the package name plus .fileprovider, which must
                            // match the app's declared provider. Older versions use a plain file
                            // URI.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                //转换URI
                                imgUri = FileProvider.getUriForFile(UserInfoActivity.this.mContext, getPackageName() + ".fileprovider", imgupLoadFiles);
                            } else {
                                //还是原来的URI
                                imgUri = Uri.fromFile(imgupLoadFiles);
                            }
                            try {
                                Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(imgUri));
                                user_img.setImageBitmap(bitmap);
                                // The new avatar URL is stored only after the local image has been
                                // decoded, so the next photo file name, derived from this URL,
                                // changes with it. If the file cannot be opened, the default image
                                // is shown and the stored URL is kept.
                                MySharePreferencesUtils.setParam(UserInfoActivity.this.mContext, "avatar", bean.getData().getAvatar());
                            } catch (FileNotFoundException e) {
                                user_img.setImageResource(R.drawable.img_default);
                            }
                        }
                    }

                }
            }

            @Override
            public void onFail(String result) {
                System.out.println(result);
            }
        });
    }


    /**
     * Date fields shared by ShowBirthDialog, which seeds them with today's date, and the date
     * listener, which overwrites them with the pick.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private String mBirthDay;

    /**
     * Builds a yyyy-MM-dd string: the zero-based month gets +1, and month and day are padded to
     * two digits. Year 1990, monthOfYear 0 and day 7 give 1990-01-07, while monthOfYear 10 gives
     * 11 with no padding. The label is set before the date is sent.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The listener acts only while the picker is visible on screen.
            if (view.isShown()) {
                mYear = year;
                String mMonthString;
                if (monthOfYear < 9) {
                    mMonth = monthOfYear + 1;
                    mMonthString = "0" + mMonth;
                } else {
                    mMonth = monthOfYear + 1;
                    mMonthString = String.valueOf(mMonth);
                }
                String mDayString;
                if (dayOfMonth < 10) {
                    mDay = dayOfMonth;
                    mDayString = "0" + mDay;
                } else {
                    mDay = dayOfMonth;
                    mDayString = String.valueOf(mDay);
                }
                mMonth = monthOfYear;
                mBirthDay = mYear + "-" + mMonthString + "-" + mDayString;
                HashMap map = new HashMap();
                map.put("userName", userName);
                map.put("userBirthday", mBirthDay);
                tv_birthday.setText(mBirthDay);
                updateInfo(map);
            }
        }
    };

    /**
     * Opens on today's date and caps the selectable date at the current time, so a future birthday
     * cannot be picked.
     */
    private void ShowBirthDialog() {
        Calendar c = Calendar.getInstance();

        mYear = c.get(Calendar.YEAR); // 获取当前年份
        mMonth = c.get(Calendar.MONTH);// 获取当前月份
        mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
        DatePickerDialog datePickerDialog = new DatePickerDialog(UserInfoActivity.this, mDateSetListener, mYear, mMonth, mDay);
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());// 限制最大
        datePickerDialog.show();
    }

    /**
     * 更新用户信息
     *
     * @param map
     */
    private void updateInfo(HashMap map) {
        // Shared POST for every map-based edit; the map carries userName plus one or two changed
        // keys. Any reply message is toasted, and only code 0 passes the reply to updateAccount. A
        // network error just toasts a failure.
        OkHttpUtils.post()
                .url(UrlConstant.MY_UPDATE_USER)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showLong(UserInfoActivity.this, "修改失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("用户详情", response);
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showLong(UserInfoActivity.this, "修改失败");
                        } else {
                            HttpResult data = new Gson().fromJson(response, HttpResult.class);
                            ToastUtils.showLong(UserInfoActivity.this, data.getMessage());
                            if (data.getCode() == 0) {
                                updateAccount(response);
                            }
                        }
                    }
                });
    }


    /**
     * Turns the reply into an Account and replaces the cached login under the per-site key, so
     * other screens read the new data. It then refreshes the label chosen by isUpdate. Labels set
     * before the request, such as address, email and real name, are not touched here.
     */
    public void updateAccount(String json) {
        Account acount = Account.objectFromData(json);
        mCache.put("login_siteID_" + ReaderApplication.siteid, new Gson().toJson(acount));
        if (isUpdate.equals("desc")) {
            tvRlDesc.setText(acount.getMember().getUserDesc());
        }
        if (isUpdate.equals("prov")) {
            tv_adress.setText(acount.getMember().getUserProvStr() + "-" + acount.getMember().getUserCityStr());
        }
        if (isUpdate.equals("position")) {
            tv_position.setText(acount.getMember().getUserPositionStr());
        }
        if (isUpdate.equals("edu")) {
            tv_study.setText(acount.getMember().getUserEduStr());
        }

        if (isUpdate.equals("industry")) {
            tv_industry.setText(acount.getMember().getUserIndustryStr());
        }
        // A reply code of 100 additionally shows the server's message.
        HttpResult data = new Gson().fromJson(json, HttpResult.class);
        if (data.getCode() == 100) {
            ToastUtils.showLong(mContext, data.getMessage());
        }
    }

    /**
     * Handles a comma-separated selection with at least four parts. Parts 0 and 2 are sent as
     * userProv and userCity, while parts 1 and 3 are shown, so P,Prov,C,City displays Prov-City.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void citySelect(MessageEvent.CitySelectMessageEvent event) {
        if (!com.talvonix.product.util.StringUtils.isBlank(event.message)) {
            String str[] = event.message.split(",");
            tv_adress.setText(str[1] + "-" + str[3]);
            HashMap map = new HashMap();
            map.put("userName", userName);
            map.put("userProv", str[0]);
            map.put("userCity", str[2]);
            updateInfo(map);
        }
    }


    /**
     * initView runs on every resume. Registration is guarded because the activity may still be
     * registered. On registration, the latest sticky event of each subscribed type is delivered.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            Logger.d("EventBus注册");
        }
    }

    /**
     * Unregisters on every pause. Events posted while another screen is on top reach this one only
     * if they were posted as sticky.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builder kept from the rationale dialog's settings button, replaced each time that button is
     * pressed.
     */
    private AppSettingsDialog.Builder appSettingsDialog;


    /**
     * Works as a toggle. With a stored openId it asks to unbind and then calls unbindThirdpart;
     * without one it asks the platform for the user's profile, and the result arrives in
     * onComplete.
     */
    private void authorize(final Platform plat) {

        if (!com.talvonix.product.util.StringUtils.isEmpty(readApp.getAccountInfo().getMember().getOpenId())) {
            new com.talvonix.product.widget.AlertDialog(this).builder().setTitle("提示").setMsg("您确定解除绑定吗?")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            unbindThirdpart(tv_phone.getText().toString());
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
            return;
        }

        // The listener has to be set before showUser so the profile result comes back to this
        // activity.
        plat.setPlatformActionListener(this);

        plat.SSOSetting(false);
        plat.showUser(null);
    }

    /**
     * Only a WeChat user-info result fills nickname, avatar URL, openid and unionid. For other
     * platforms or actions these stay empty strings, and the bind request is still sent with them.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        String nickname = "", headImgUrl = "", openId = "", unionId = "";
        if (action == Platform.ACTION_USER_INFOR && !QZone.NAME.equals(platform.getName()) && !SinaWeibo.NAME.equals(platform.getName())) {
            if (Wechat.NAME.equals(platform.getName())) {
                nickname = MapUtils.getString(res, "nickname");
                headImgUrl = MapUtils.getString(res, "headimgurl");
                openId = MapUtils.getString(res, "openid");
                unionId = MapUtils.getString(res, "unionid");
            } else if (!Facebook.NAME.equals(platform.getName())
                    && !GooglePlus.NAME.equals(platform.getName())
                    && !Twitter.NAME.equals(platform.getName())) {
                platform.getName();
            }
        }

        // The member name is taken from ReaderApplication's account rather than from the userName
        // field.
        OkHttpUtils
                .get()
                .url(UrlConstant.BINDTHIRDPARD)
                .addParams("openId", openId)
                .addParams("userName", ReaderApplication.getInstace().getAccountInfo().getMember().getUserName())
                .addParams("unionid", unionId)
                .addParams("nickName", nickname)
                .addParams("avatar", headImgUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("登录信息", response);
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showShort(UserInfoActivity.this.mContext, "数据获取失败");
                            return;
                        } else {
                            HttpResult data = new Gson().fromJson(response, HttpResult.class);
                            // On success the reply replaces the stored user, marks the login and
                            // caches the account. It also sets the third-party flag and posts a
                            // sticky login event, so screens registered later also receive the new
                            // account.
                            if (data.getCode() == 0) {
                                UserInfoBean bean = new Gson().fromJson(response, UserInfoBean.class);
                                Account acount = Account.objectFromData(response);
                                MySharePreferencesUtils.setParam(UserInfoActivity.this.mContext, "isLogin", true);
                                ColumnUtils.saveUser(UserInfoActivity.this.mContext, bean);
                                ToastUtils.showLong(UserInfoActivity.this.mContext, "绑定成功");
                                if (acount != null) {
                                    mCache.put("login_siteID_" + ReaderApplication.siteid, new Gson().toJson(acount));
                                    Account.isThirdPartLogin = true;
                                    EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(acount));
                                }
                                if (!StringUtils.isBlank(acount.getMember().getOpenId())) {
                                    tv_webchat.setText(acount.getMember().getThirdNickname());
                                }
                            } else {
                                ToastUtils.showLong(UserInfoActivity.this.mContext, data.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Platform errors are only printed, and no message reaches the user.
     */
    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }

    /**
     * A result of 0 means success. The number is read from ReaderApplication's account, not from
     * the event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void bindPhone(MessageEvent.BindPhoneMessageEvent event) {
        if (event.result == 0) {
            tv_phone.setText(ReaderApplication.getInstace().getAccountInfo().getMember().getPhone());
        }
    }

    /**
     * Same rule as bindPhone: on result 0 the card code is read from the application's account.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void bindCardCode(MessageEvent.BindCardCodeMessageEvent event) {
        if (event.result == 0) {
            tv_readcard.setText(ReaderApplication.getInstace().getAccountInfo().getMember().getCardCode());
        }
    }

    /**
     * The phone number sent is read from tv_phone, and the member name goes as userName. On code 0
     * the reply is stored and cached, and a BindInfoMessageEvent is posted so refreshLoginInfo
     * updates the labels. The phone hint then becomes 请绑定.
     */
    public void unbindPhone(String phone) {
        String openId = ReaderApplication.getInstace().getAccountInfo().getMember().getUserName();

        OkHttpUtils
                .get()
                .url(UrlConstant.UNBIND_PHONE)
                .addParams("phone", tv_phone.getText().toString())
                .addParams("userName", openId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("登录信息", response);
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showShort(UserInfoActivity.this.mContext, "数据获取失败");
                            return;
                        } else {
                            HttpResult data = new Gson().fromJson(response, HttpResult.class);
                            if (data.getCode() == 0) {
                                UserInfoBean bean = new Gson().fromJson(response, UserInfoBean.class);
                                Account acount = Account.objectFromData(response);
                                MySharePreferencesUtils.setParam(UserInfoActivity.this.mContext, "isLogin", true);
                                ColumnUtils.saveUser(UserInfoActivity.this.mContext, bean);
                                ToastUtils.showLong(UserInfoActivity.this.mContext, "绑定成功");
                                if (acount != null) {
                                    mCache.put("login_siteID_" + ReaderApplication.siteid, new Gson().toJson(acount));
                                    EventBus.getDefault().post(new MessageEvent.BindInfoMessageEvent(acount));
                                    ToastUtils.showShort(UserInfoActivity.this.mContext, "解绑成功");
                                }
                                tv_phone.setHint("请绑定");
                            } else {
                                ToastUtils.showLong(UserInfoActivity.this.mContext, data.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Sends the stored openId. On code 0 it stores and caches the reply, posts a
     * BindInfoMessageEvent and clears the WeChat label back to the 请绑定 hint.
     */
    public void unbindThirdpart(String phone) {
        String openId = ReaderApplication.getInstace().getAccountInfo().getMember().getOpenId();
        OkHttpUtils
                .get()
                .url(UrlConstant.UNBIND_WEIXIN)
                .addParams("openId", openId)
                .addParams("userName", openId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("登录信息", response);
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showShort(UserInfoActivity.this.mContext, "数据获取失败");
                            return;
                        } else {
                            // Parsing errors are caught and printed, so a malformed reply leaves
                            // the screen as it was.
                            try {
                                HttpResult data = new Gson().fromJson(response, HttpResult.class);
                                if (data.getCode() == 0) {
                                    UserInfoBean bean = new Gson().fromJson(response, UserInfoBean.class);
                                    Account acount = Account.objectFromData(response);
                                    MySharePreferencesUtils.setParam(UserInfoActivity.this.mContext, "isLogin", true);
                                    ColumnUtils.saveUser(UserInfoActivity.this.mContext, bean);
                                    if (acount != null) {
                                        mCache.put("login_siteID_" + ReaderApplication.siteid, new Gson().toJson(acount));
                                        EventBus.getDefault().post(new MessageEvent.BindInfoMessageEvent(acount));
                                        ToastUtils.showShort(UserInfoActivity.this.mContext, "解绑成功");
                                    }
                                    tv_webchat.setText("");
                                    tv_webchat.setHint("请绑定");
                                } else {
                                    ToastUtils.showLong(UserInfoActivity.this.mContext, data.getMessage());
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * Clears the stored account through ColumnUtils and closes the screen. Its only caller is the
     * logout confirmation in onClick.
     */
    private void setCancle() {
        ColumnUtils.clearAccount(mContext);
        finish();
    }

    /**
     * Posts a sticky login event with no account, which subscribers receive even if they register
     * afterwards.
     */
    public void cleanAccount() {
        EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(null));
    }


    /**
     * Queues an alias delete. The shared sequence counter is increased first so each request
     * carries a new number.
     */
    private void deleteAlias(String uniqueID) {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.isAliasAction = true;
        tagAliasBean.alias = uniqueID;
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_DELETE;
        TagAliasOperatorHelper.sequence++;
        TagAliasOperatorHelper.getInstance().handleAction(mContext, TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    /**
     * Returns early unless isApplCore accepts the user and code. A reply code of 2 opens
     * AppScoreActivity with the event code in the bundle.
     */
    @Override
    public void applCallBack(String applCore, HttpResult rbody) {
        if (!ColumnUtils.isApplCore(mContext, ReaderApplication.getInstace().getUserName(), applCore)) {
            return;
        }
        if (rbody.getCode() == 2) {
            Bundle bundle = new Bundle();
            bundle.putString("eventCode", applCore);
            readyGo(AppScoreActivity.class, bundle);
        }
    }

    /**
     * True only if birthday, description and province name are all non-empty. The initial true is
     * always overwritten.
     */
    private boolean isAppBasicScore(Account account) {
        boolean reslut = true;
        Account.MemberEntity memberEntity = account.getMember();
        reslut = !com.talvonix.product.util.StringUtils.isEmpty(memberEntity.getUserBirthday())
                && !com.talvonix.product.util.StringUtils.isEmpty(memberEntity.getUserDesc())
                && !com.talvonix.product.util.StringUtils.isEmpty(memberEntity.getUserProvStr());
        return reslut;
    }

    /**
     * True only when all six private fields are set: real name, education, address, email,
     * position and industry.
     */
    private boolean isAppPrivateScore(Account account) {
        boolean reslut = true;
        Account.MemberEntity memberEntity = account.getMember();
        reslut = !com.talvonix.product.util.StringUtils.isEmpty(memberEntity.getRealName())
                && !com.talvonix.product.util.StringUtils.isEmpty(memberEntity.getUserEdu())
                && !com.talvonix.product.util.StringUtils.isEmpty(memberEntity.getUserAddress())
                && !com.talvonix.product.util.StringUtils.isEmpty(memberEntity.getEmail())
                && !com.talvonix.product.util.StringUtils.isEmpty(memberEntity.getUserPosition())
                && !com.talvonix.product.util.StringUtils.isEmpty(memberEntity.getUserIndustry());
        return reslut;
    }
}
