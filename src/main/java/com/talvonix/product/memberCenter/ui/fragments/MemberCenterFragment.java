/*
 * Drives the member-center screen: a header with avatar, nickname and score, four lists of
 * columns, and the login flows. There are two login flows: a phone/password dialog and ShareSDK
 * third-party authorization. Both hand a parameter map to LoginPresenterImpl, which reports back
 * through the LoginView callbacks; loginComplete then caches the account and broadcasts it over
 * EventBus. EventBus subscribers redraw the header or refresh the four adapters. The adapters and
 * their backing lists are created in initViewsAndEvents, so showColumns and refreshRedDoc depend
 * on that having run first. Progress-dialog state and the per-platform authorization flags are
 * shared between the click handlers, the ShareSDK callbacks and resetAuthorize.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.google.gson.Gson;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.memberCenter.adapter.MemberColumnAdapter;
import com.talvonix.product.memberCenter.adapter.MemberColumnGridAdapter;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.memberCenter.model.TypeMessageEvent;
import com.talvonix.product.memberCenter.presenter.LoginPresenterImpl;
import com.talvonix.product.memberCenter.ui.NewLoginActivity;
import com.talvonix.product.memberCenter.ui.NewRegisterActivity2;
import com.talvonix.product.memberCenter.ui.PersonalInfoActivity;
import com.talvonix.product.memberCenter.ui.SettingActivity;
import com.talvonix.product.memberCenter.view.LoginView;
import com.talvonix.product.newsdetail.LinkWebViewActivity;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.FontChangeUtil;
import com.talvonix.product.util.MD5Util;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.VertifyUtils;
import com.talvonix.product.view.NewUIRoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberCenterFragment extends MemberCenterBaseFragment implements LoginView, PlatformActionListener {
    private final String TAG = "MemberCenterFragment";
    /**
     * Message codes posted as MessageEvent types over EventBus, so whichever subscriber shows
     * prompts can tell the outcomes apart; LOGIN_SUCCESS is public so other classes can match on
     * it.
     */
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
    public static final int LOGIN_SUCCESS = 12;
    private final int LOGIN_FAIL = 13;
    private final int LOG_IN = 14;
    private final int LOG_OUT = 15;

    private final int REGIST = 16;
    /**
     * Platform tag set in onComplete; being a field, it keeps its last value when no branch there
     * matches.
     */
    private String flag = "";

    private final String SERVER_ERROR_INFO = "服务器连接失败";
    private final String NET_ERROR_INFO = "网络连接失败";
    private final String USERNAME_ISNULL_INFO = "请输入您的手机号";
    private final String PASSWORD_ISNULL_INFO = "请输入密码";
    private final String USERNAME_FORMATE_INFO = "手机号码格式错误";
    private final String USER_PROTOCOL_INFO = "请勾选用户服务协议，再登录";
    private final String PWD_ERROR = "登录失败，密码不正确";
    /**
     * Login dialog returned by builder.show() in login(); loginComplete hides it after a login
     * result arrives.
     */
    AlertDialog show;
    EditText edtLoginPhone, edtLoginPassword;
    private MaterialDialog materialDialog;
    private LoginPresenterImpl loginPresenterImpl;
    /**
     * MD5 digest of the typed password, refreshed by every getLoginMap call.
     */
    private String pwdMd5;
    @Bind(R.id.layout_member)
    LinearLayout rootView;
    @Bind(R.id.membercenter_login)
    NewUIRoundImageView loginHeader;

    @Bind(R.id.membercenter_title)
    TextView membercenter_title;

    @Bind(R.id.membercenter_name)
    TextView name;

    @Bind(R.id.membercenter_member)
    RelativeLayout member;


    @Bind(R.id.membercenter_group1)
    GridView vMember_group1;

    @Bind(R.id.membercenter_group2)
    ListView vMember_group2;

    @Bind(R.id.membercenter_group3)
    ListView vMember_group3;


    @Bind(R.id.membercenter_group4)
    ListView vMember_group4;


    /**
     * Split points for showColumns: the first 4 columns fill the grid, the next 9 fill group 2 and
     * group 3 takes 0, so everything after index 12 lands in group 4.
     */
    public static final int GROUP1_COUNT = 4;
    public static final int GROUP2_COUNT = 9;
    public static final int GROUP3_COUNT = 0;

    List<Column> mMemberColumnsG1;
    List<Column> mMemberColumnsG2;
    List<Column> mMemberColumnsG3;

    List<Column> mMemberColumnsG4;

    MemberColumnAdapter mAdapterG1;
    MemberColumnAdapter mAdapterG2;
    MemberColumnAdapter mAdapterG3;

    MemberColumnAdapter mAdapterG4;


    private String userPhoto;
    //微信登录、facebook登录、谷歌plus登录等，是否激活flag变量定义
    private boolean isAuthorizeFacebook = false;
    private boolean isAuthorizeWechat = false;
    private boolean isAuthorizeGoogle = false;
    private boolean isLogin = false;


    /**
     * Every tap first passes ColumnUtils.isFastClick, which ends the handler early. Avatar and
     * name open the profile when readApp.isLogins is set, or the login activity otherwise. Invite
     * does the same split, but when logged in it opens a web page whose URL carries the member's
     * user ID and the device ID. Settings always opens, with an empty bundle.
     */
    @OnClick({R.id.membercenter_login, R.id.membercenter_name, R.id.membercenter_member, R.id.invite, R.id.membercenter_setting})
    public void onClick(View v) {
        if (ColumnUtils.isFastClick()) return;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        switch (v.getId()) {
            case R.id.membercenter_login:
            case R.id.membercenter_name:
                if (readApp.isLogins) {
                    intent.setClass(activity, PersonalInfoActivity.class);
                    activity.startActivity(intent);
                } else {
                    intent.setClass(activity, NewLoginActivity.class);
                    activity.startActivity(intent);
                }
                break;

            case R.id.invite:
                if (readApp.isLogins) {
                    account = readApp.getAccountInfo();
                    intent.setClass(activity, LinkWebViewActivity.class);
                    // The URL is built from amucUrl plus the invite page path, with the user ID
                    // and device ID as query parameters.
                    intent.putExtra("URL", ReaderApplication.getInstace().amucUrl + "invite/inviteIndex.html?uid=" + account.getMember().getUserId() + "&deviceID=" + readApp.deviceId);
                } else {
                    intent.setClass(activity, NewLoginActivity.class);
                }
                activity.startActivity(intent);
                break;

            case R.id.membercenter_setting:
                intent.setClass(activity, SettingActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Layout inflated by the base fragment for this screen.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.membercenter;
    }

    /**
     * Renders the header once, when the fragment first becomes visible; a null account from
     * getAccount gives the logged-out texts and default avatar.
     */
    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        refreashAccount(getAccount());
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Builds four empty lists and binds each to an adapter and a click listener; showColumns fills
     * the lists later. Each listener looks up the clicked position in its own list and passes that
     * Column to startColumnActiity. Only the group-2 listener is throttled by isFastClick.
     */
    @Override
    protected void initViewsAndEvents() {

        AdapterView.OnItemClickListener onItemClickListenerG1 = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Column column = mMemberColumnsG1.get(position);
                startColumnActiity(column);

            }
        };
        AdapterView.OnItemClickListener onItemClickListenerG2 = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ColumnUtils.isFastClick()) return;
                Column column = mMemberColumnsG2.get(position);
                startColumnActiity(column);
            }
        };
        AdapterView.OnItemClickListener onItemClickListenerG3 = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Column column = mMemberColumnsG3.get(position);
                startColumnActiity(column);
            }
        };

        AdapterView.OnItemClickListener onItemClickListenerG4 = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Column column = mMemberColumnsG4.get(position);
                startColumnActiity(column);
            }
        };


        mMemberColumnsG1 = new ArrayList<>(GROUP1_COUNT);
        mAdapterG1 = new MemberColumnGridAdapter(mContext, mMemberColumnsG1);
        vMember_group1.setAdapter(mAdapterG1);
        // The grid's column count equals GROUP1_COUNT, so the whole first group sits in one row.
        vMember_group1.setNumColumns(GROUP1_COUNT);
        vMember_group1.setOnItemClickListener(onItemClickListenerG1);

        mMemberColumnsG2 = new ArrayList<>(GROUP2_COUNT);
        mAdapterG2 = new MemberColumnAdapter(mContext, mMemberColumnsG2, false);
        vMember_group2.setAdapter(mAdapterG2);
        vMember_group2.setOnItemClickListener(onItemClickListenerG2);

        mMemberColumnsG3 = new ArrayList<>(GROUP3_COUNT);
        mAdapterG3 = new MemberColumnAdapter(mContext, mMemberColumnsG3, false);
        vMember_group3.setAdapter(mAdapterG3);
        vMember_group3.setOnItemClickListener(onItemClickListenerG3);

        mMemberColumnsG4 = new ArrayList<>(GROUP3_COUNT);
        mAdapterG4 = new MemberColumnAdapter(mContext, mMemberColumnsG4, false);
        vMember_group4.setAdapter(mAdapterG4);
        vMember_group4.setOnItemClickListener(onItemClickListenerG4);


        // The presenter takes this fragment as its LoginView, so its results come back through
        // loginComplete, refreashUserInfo, refreashScore and the show/hide callbacks below.
        loginPresenterImpl = new LoginPresenterImpl(this);
        loginPresenterImpl.initialized();


    }


    /**
     * Fills the header from an account, or resets it to the login prompt when the account is null.
     * The avatar URL is loaded with Glide unless appConfigBean.isSetOpen is true and isConnWIFI is
     * false. In that one case only the bundled placeholder is shown, so no image is fetched. For a
     * logged-in account, getScore is called after the cached score text is shown.
     */
    private void refreashAccount(Account account) {
        if (account != null) {
            name.setText(account.getMember().getNickname());
            membercenter_title.setText(account.getMember().getScore() + "积分");
            if (readApp.appConfigBean.isSetOpen) {
                if (readApp.appConfigBean.isConnWIFI) {
                    Glide.with(activity).load(account.getMember().getHead()).asBitmap().placeholder(R.drawable.membercenter_head).into(loginHeader);
                } else {
                    loginHeader.setImageResource(R.drawable.membercenter_head);
                }
            } else {
                Glide.with(activity).load(account.getMember().getHead()).asBitmap().placeholder(R.drawable.membercenter_head).into(loginHeader);
            }
            getScore();
        } else {
            membercenter_title.setText("登录后更加精彩");
            name.setText("点击登录");
            loginHeader.setImageResource(R.drawable.membercenter_head);
        }

    }

    /**
     * Clears the four lists and deals the incoming columns out by index, then notifies every
     * adapter. Example with 15 columns: indices 0–3 go to the grid, 4–12 go to group 2, and group
     * 3 gets none because its range 13..12 is empty. Indices 13–14 go to group 4. A null list
     * leaves the current content unchanged.
     */
    @Override
    public void showColumns(ArrayList<Column> columns) {
        super.showColumns(columns);


        if (columns != null) {
            mMemberColumnsG1.clear();
            mMemberColumnsG2.clear();
            mMemberColumnsG3.clear();
            mMemberColumnsG4.clear();
            for (int i = 0; i < columns.size(); i++) {
                if (i < GROUP1_COUNT) {
                    mMemberColumnsG1.add(columns.get(i));
                } else {
                    if (i < GROUP1_COUNT + GROUP2_COUNT) {
                        mMemberColumnsG2.add(columns.get(i));
                    } else {
                        if (i < GROUP1_COUNT + GROUP2_COUNT + GROUP3_COUNT) {
                            mMemberColumnsG3.add(columns.get(i));
                        } else {
                            mMemberColumnsG4.add(columns.get(i));
                        }
                    }
                }
            }
            mAdapterG1.notifyDataSetChanged();
            mAdapterG2.notifyDataSetChanged();
            mAdapterG3.notifyDataSetChanged();
            mAdapterG4.notifyDataSetChanged();
        }
    }

    /**
     * Presenter callback with the same header rules as refreashAccount: nickname, avatar loaded or
     * placeholder by the same Wi-Fi setting, score text, then getScore; a null account shows the
     * logged-out header.
     */
    @Override
    public void refreashUserInfo(Account account) {
        if (account != null) {
            name.setText(account.getMember().getNickname());
            if (readApp.appConfigBean.isSetOpen) {
                if (readApp.appConfigBean.isConnWIFI) {
                    Glide.with(activity).load(account.getMember().getHead()).asBitmap().placeholder(R.drawable.membercenter_head).into(loginHeader);
                } else {
                    loginHeader.setImageResource(R.drawable.membercenter_head);
                }
            } else {
                Glide.with(activity).load(account.getMember().getHead()).asBitmap().placeholder(R.drawable.membercenter_head).into(loginHeader);
            }
            membercenter_title.setText(account.getMember().getScore() + "积分");
            getScore();
        } else {
            membercenter_title.setText("登录后更加精彩");
            name.setText("点击登录");
            loginHeader.setImageResource(R.drawable.membercenter_head);
        }
    }

    /**
     * Skips the update when the title view is not bound; a null score is shown as "0积分", and any
     * other value gets the 积分 suffix appended.
     */
    @Override
    public void refreashScore(String score) {
        if (membercenter_title != null) {
            if (score == null) {
                membercenter_title.setText("0积分");
            } else {
                membercenter_title.setText(score + "积分");
            }
        }
    }

    /**
     * Redraws all four lists when a red-dot refresh event arrives. With no thread mode given,
     * EventBus runs this on the thread that posted the event.
     */
    @Subscribe
    public void refreshRedDoc(MessageEvent.RedDocRefreashMessageEvent event) {
        mAdapterG1.notifyDataSetChanged();
        mAdapterG2.notifyDataSetChanged();
        mAdapterG3.notifyDataSetChanged();
        mAdapterG4.notifyDataSetChanged();
    }

    /**
     * Reapplies the app typeface to the whole bound layout on every resume, so a font change made
     * on another screen shows when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (rootView != null) {
            FontChangeUtil.applyFonts(mContext, rootView, readApp.getTypeface());
        }
    }

    /**
     * Only events of type 2 refresh the lists; null checks cover events that arrive before
     * initViewsAndEvents has created the adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAdapter(TypeMessageEvent event) {
        if (event.type == 2) {
            if (mAdapterG1 != null) {
                mAdapterG1.notifyDataSetChanged();
            }
            if (mAdapterG2 != null) {
                mAdapterG2.notifyDataSetChanged();
            }
            if (mAdapterG3 != null) {
                mAdapterG3.notifyDataSetChanged();
            }
            if (mAdapterG4 != null) {
                mAdapterG4.notifyDataSetChanged();
            }

        }
    }

    /**
     * Being sticky, this also receives the latest sticky login event when the subscriber
     * registers. Events carrying no account are ignored, so a failed login posted with a null
     * account leaves the header unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(MessageEvent.LoginInfoMessageEvent event) {
        if (event != null && event.account != null) {
            refreashAccount(event.account);
        }
    }

    /***************************************
     * 登录页面
     ****************************************/

    private void login() {
        // 获取布局
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflates the login layout into an AlertDialog. The register link opens registration for
        // result with request code 100, the login button runs loginPost, and the Facebook and
        // Google+ rows start authorization. The progress dialog is shown before each flag check,
        // so on a repeated tap it stays open alongside the toast.
        View inflate = View.inflate(getActivity(), R.layout.newlogin, null);
        // 初始化控件 绑定 id
        edtLoginPhone = (EditText) inflate.findViewById(R.id.edt_login_phone);
        edtLoginPassword = (EditText) inflate.findViewById(R.id.edt_login_password);
        inflate.findViewById(R.id.txtlogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewRegisterActivity2.class);
                startActivityForResult(intent, 100);
            }
        });

        inflate.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginPost();
            }
        });
        /*facebook登录 & Google+登录*/
        inflate.findViewById(R.id.ll_newlogin_facebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMdDialog("授权中...");
                if (isAuthorizeFacebook) {
                    Toast.makeText(mContext, "正在登录请稍后", Toast.LENGTH_SHORT).show();
                } else {
                    authorize(new Facebook(), "isAuthorizeFacebook");
                }
            }
        });

        inflate.findViewById(R.id.ll_newlogin_googleplus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMdDialog("授权中...");
                if (isAuthorizeGoogle) {
                    Toast.makeText(mContext, "正在登录请稍后", Toast.LENGTH_SHORT).show();
                } else {
                    authorize(new GooglePlus(), "isAuthorizeGoogle");
                }
            }
        });
        builder.setView(inflate).create();
        show = builder.show();
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams params = show.getWindow()
                .getAttributes();
        // The dialog width is 80% of the display width, cast down to whole pixels: a
        // 1080-pixel-wide display gives 864.
        params.width = (int) (d.getWidth() * 0.8);
        show.getWindow().setAttributes(params);

    }

    /**
     * @param plat 平台对象
     * @param type 授权标记名称
     */
    private void authorize(Platform plat, String type) {
        // Marks the requested platform as authorizing, matched by the type string. If the ShareSDK
        // platform already holds a valid authorization with a user ID, resetAuthorize clears the
        // flags and closes the progress dialog, and nothing more is requested. Otherwise this
        // fragment is registered as the action listener and showUser(null) asks for the user
        // profile. The outcome arrives in onComplete, onError or onCancel.
        Log.i("MemberCenterFragment", "authorize执行了");
        Log.i("MemberCenterFragment", "plat==" + plat.toString() + "-authorize-" + type);
        Platform mplat = ShareSDK.getPlatform(GooglePlus.NAME);
        if (type != null && type.equals("isAuthorizeFacebook")) {
            isAuthorizeFacebook = true;
        } else if (type != null && type.equals("isAuthorizeGoogle")) {
            isAuthorizeGoogle = true;
        } else if (type != null && type.equals("isAuthorizeWechat")) {
            isAuthorizeWechat = true;
        }
        if (mplat.isAuthValid()) {
            String userId = mplat.getDb().getUserId();
            if (userId != null) {
                resetAuthorize();
                return;
            }
        }
        mplat.setPlatformActionListener(this);
        // true不使用SSO授权，false使用SSO授权
        mplat.SSOSetting(false);
        // 获取用户资料
        mplat.showUser(null);
    }

    /**
     * Validates in a fixed order: empty phone, phone not in mobile format, then empty password.
     * Each failure posts its code over EventBus and stops there. Only when all three pass is the
     * progress dialog shown and the presenter asked to log in with the form map and the app
     * version.
     */
    private void loginPost() {
        if (edtLoginPhone.getText().toString().equals("")) {
            EventBus.getDefault().post(new MessageEvent(USERNAME_ISNULL, USERNAME_ISNULL_INFO));
        } else if (!VertifyUtils.IsMobileFormat(edtLoginPhone.getText().toString())) {
            EventBus.getDefault().post(new MessageEvent(USERNAME_FORMATE_ERROR, USERNAME_FORMATE_INFO));
        } else if (edtLoginPassword.getText().toString().equals("")) {
            EventBus.getDefault().post(new MessageEvent(PASSWORD_ISNULL, ""));
        } else {
            isLogin = true;
            showMdDialog("登录中");
            loginPresenterImpl.login(getLoginMap(), ReaderApplication.versionName);
        }
    }

    /**
     * showmMessage
     *
     * @param mesgInfo:显示的提示信息
     */
    private void showMdDialog(String mesgInfo) {
        // A dialog is created only while none exists, so a later call with a different message
        // keeps the first dialog's text. resetAuthorize sets the field back to null, which lets
        // the next call build a new dialog.
        if (materialDialog == null) {
            materialDialog = new MaterialDialog.Builder(mContext).content(mesgInfo).canceledOnTouchOutside(false).progress(true, 0).show();
        }
    }

    /**
     * 授权结束（失败、取消或已授权）：清除授权标记，关闭进度框
     */
    private void resetAuthorize() {
        // Runs when authorization fails, is cancelled, or is found already valid; clearing all
        // three flags re-enables every platform button.
        isAuthorizeFacebook = false;
        isAuthorizeWechat = false;
        isAuthorizeGoogle = false;
        if (materialDialog != null) {
            materialDialog.dismiss();
            materialDialog = null;
        }
    }

    // 普通登录
    private LinkedHashMap<String, String> getLoginMap() {
        // Builds the form login parameters in insertion order: the phone passed through
        // StringUtils.StringToString, the MD5 hex of the password, and the device ID. The digest
        // is also kept in pwdMd5.
        pwdMd5 = MD5Util.md5(edtLoginPassword.getText().toString());
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("phone", StringUtils.StringToString(edtLoginPhone.getText().toString()));
        map.put("password", pwdMd5);
        map.put("devid", readApp.deviceId);
        return map;
    }

    /**
     * Shared result handler for both login kinds. For phone login, a code of "0" counts as
     * success. In that case the account is stored as JSON under login_siteID_ plus the site ID,
     * and success plus the account are posted. Any other code, or a null account, resets
     * readApp.isLogins and posts the login event without caching. For third-party login, any
     * non-null account is cached, posted and drawn straight into the header, with a toast. Both
     * paths then close the progress and login dialogs.
     */
    @Override
    public void loginComplete(Account account, boolean isLoginOthers) {
        this.account = account;
        readApp.isLoginOthers = isLoginOthers;
        readApp.isLogins = true;
        if (!isLoginOthers) {
            if (account != null && account.getCode().equals("0")) {
                // The cache key carries the site ID, so accounts for different sites are stored
                // separately.
                mCache.put("login_siteID_" + ReaderApplication.siteid, new Gson().toJson(account));
                EventBus.getDefault().post(new MessageEvent(LOGIN_SUCCESS, "登录成功"));
                EventBus.getDefault().post(new MessageEvent.LoginInfoMessageEvent(account));
            } else {
                readApp.isLogins = false;
                EventBus.getDefault().post(new MessageEvent.LoginInfoMessageEvent(account));
            }
        } else {
            if (account != null) {
                mCache.put("login_siteID_" + ReaderApplication.siteid, new Gson().toJson(account));
                EventBus.getDefault().post(new MessageEvent.LoginInfoMessageEvent(account));
                refreashAccount(account);
                ToastUtils.showShort(mContext, "登录成功");
            }
        }
        materialDialog.dismiss();
        show.hide();
    }


    /*
     * 第三方登录功能实现
    */

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        // For a user-profile action, posts the auth-complete message and then a "logging in"
        // message. That message names the platform: a readable label for QQ, Weibo, WeChat,
        // Facebook and Google+, and the raw platform name for anything else.
        if (action == Platform.ACTION_USER_INFOR) {
            // 解析用户资料
            EventBus.getDefault().post(new MessageEvent(MSG_AUTH_COMPLETE, getResources().getString(R.string.auth_complete)));
            String nickNameMsg = "";
            if (QZone.NAME.equals(platform.getName())) {
                nickNameMsg = "QQ";
            } else if (SinaWeibo.NAME.equals(platform.getName())) {
                nickNameMsg = "新浪微博";
            } else if (Wechat.NAME.equals(platform.getName())) {
                nickNameMsg = "微信";
            } else if (Facebook.NAME.equals(platform.getName())) {
                nickNameMsg = "Facebook";
            } else if (GooglePlus.NAME.equals(platform.getName())) {
                nickNameMsg = "Googleplus";
            } else {
                nickNameMsg = platform.getName();
            }
            EventBus.getDefault().post(new MessageEvent(MSG_LOGIN, getResources().getString(R.string.logining, nickNameMsg)));
        }
        Log.i("MemberCenterFragment", "res===" + result);
        Log.i("MemberCenterFragment", "User Name===" + platform.getDb().getUserName());
        Log.i("MemberCenterFragment", "User ID===" + platform.getDb().getUserId());

        // The tag is chosen by substring of the platform's toString. Facebook has no branch, so
        // flag keeps whatever an earlier callback set before the profile map and platform user ID
        // are forwarded.
        if (platform.toString().contains("SinaWeibo")) {
            flag = "SinaWeibo";
        } else if (platform.toString().contains("QZone")) {
            flag = "QZone";
        } else if (platform.toString().contains("Wechat")) {
            flag = "Wechat";
        } else if (platform.toString().contains("Google")) {
            flag = "Gooleplus";
        }
        dealThirdPartyLoginSuccess(flag, result, platform.getDb().getUserId());
    }

    /**
     * Posts the auth-error message only for profile requests. Flags and the progress dialog are
     * reset for every action, so the buttons work again.
     */
    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        if (action == Platform.ACTION_USER_INFOR) {
            EventBus.getDefault().post(new MessageEvent(MSG_AUTH_ERROR, getResources().getString(R.string.auth_error)));
        }
        resetAuthorize();
        throwable.printStackTrace();
    }

    /**
     * Cancellation mirrors onError: the message is posted only for profile requests, and the reset
     * always happens.
     */
    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            EventBus.getDefault().post(new MessageEvent(MSG_AUTH_CANCEL, getResources().getString(R.string.auth_cancel)));
        }
        resetAuthorize();
    }


    /*
     * 用来处理第三方登录成功后的事件
     *
     * @param flag   第三方平台标记
     * @param res    第三方返回的用户资料
     * @param openid 第三方用户编号
     */
    private void dealThirdPartyLoginSuccess(String flag, HashMap<String, Object> res, String openid) {
        // Marks the app as logged in through a third party before the server has answered. With an
        // empty or null profile map nothing is sent. Otherwise the provider name, nickname and
        // avatar URL are read with the keys each platform uses, and the presenter is called. A tag
        // matching none of the three branches still reaches loginOthers, with the provider,
        // nickname and avatar left as empty strings.
        readApp.isLogins = true;
        readApp.isThirdParyLogin = true;

        String userName = "";
        this.userPhoto = "";
        String passport = "";
        if (res != null && res.size() > 0) {
            if (flag.equals("QZone")) {
                passport = "tencent_QQ";
                userName = MapUtils.getString(res, "nickname");
                this.userPhoto = MapUtils.getString(res, "figureurl_qq_2");
            } else if (flag.equals("SinaWeibo")) {
                passport = "sina_weibo";
                userName = MapUtils.getString(res, "title");
                this.userPhoto = MapUtils.getString(res, "avatar_large");
            } else if (flag.equals("Wechat")) {
                passport = "tencent_wechat";
                userName = MapUtils.getString(res, "nickname");
                this.userPhoto = MapUtils.getString(res, "headimgurl");
            }
            Log.i("MemberCenterFragment", "NICKNAME===" + userName +
                    ",userPhoto===" + this.userPhoto + ",userId===" + openid);
            loginPresenterImpl.loginOthers(getLoginOthersInfo(passport, userName, this.userPhoto, openid), ReaderApplication.versionName);
        }
    }

    /**
     * 第三方登录需要的参数
     *
     * @param passport 登录方式名称
     * @param userName 用户名称
     * @param userPico 用户头像地址
     * @param userId   用户编号
     */
    private LinkedHashMap getLoginOthersInfo(String passport, String userName, String userPico, String userId) {
        // Server parameters for a third-party login, in insertion order: provider, platform user
        // ID as oid, nickname, avatar URL, and device ID.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

        params.put("provider", passport);
        params.put("oid", userId);
        params.put("nickname", userName);
        params.put("head", userPico);
        params.put("devid", readApp.deviceId);

        return params;
    }

    /**
     * The LoginView loading and error callbacks below have empty bodies, so presenter calls to
     * them change nothing on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String message) {

    }
}
