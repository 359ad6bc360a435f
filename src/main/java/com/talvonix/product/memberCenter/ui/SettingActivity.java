/*
 * Settings screen that shows and edits the reader's preferences: article font size, push and
 * connection switches, night mode, font face and image cache. It also hosts logout and links to
 * other screens. initView registers with EventBus and shows the logout row by login state.
 * initData then loads stored values from SharedPreferences and ACache, fills the labels and
 * attaches switch listeners, each of which writes its change straight back to storage. Every row
 * tap goes to onClick, which branches on the view id. Cache clearing and font changes come back as
 * EventBus events handled here, and onDestroy unregisters.
 */
package com.talvonix.product.memberCenter.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.common.FileUtils;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.home.ui.ColumnFragmentActivity;
import com.talvonix.product.home.ui.HomeServiceWebViewActivity;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.model.ApiMemberCenter;
import com.talvonix.product.memberCenter.model.MemberCenterService;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.memberCenter.model.SettingMessageEvent;
import com.talvonix.product.memberCenter.model.TypeMessageEvent;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.nightmode.util.NightModelManager;
import com.talvonix.product.util.FontChangeUtil;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.welcome.model.WelcomeService;
import com.talvonix.product.widget.ShSwitchView;
import com.talvonix.product.zxing.MipcaActivityCapture;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the binder can route every clickable row to the one onClick
 * switch.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.mysetting_clear_tv)
    TextView mysettingClearTv;
    @Bind(R.id.push_wiperswitch)
    ShSwitchView pushWiperswitch;
    @Bind(R.id.conn_wiperswitch)
    ShSwitchView connWiperSwitch;
    @Bind(R.id.fonstsize)
    TextView fonstsize;
    @Bind(R.id.tv_home_title)
    TextView tvtile;
    @Bind(R.id.btn_setting_fontsize)
    RelativeLayout btnSettingFontsize;
    @Bind(R.id.btn_setting_push)
    RelativeLayout btnSettingPush;
    @Bind(R.id.btn_setting_conn)
    RelativeLayout btnSettingConn;
    @Bind(R.id.btn_setting_clean)
    RelativeLayout btnSettingClean;
    @Bind(R.id.btn_setting_feedback)
    RelativeLayout btnSettingFeedback;
    @Bind(R.id.btn_setting_zxing)
    RelativeLayout btnSettingZxing;
    @Bind(R.id.btn_setting_invitation)
    RelativeLayout btnSettingInvitation;
    @Bind(R.id.setting_version)
    TextView settingVersion;
    @Bind(R.id.btn_setting_mine)
    RelativeLayout btnSettingMine;
    @Bind(R.id.btn_night_mode)
    RelativeLayout btnNightMode;
    @Bind(R.id.night_wiperswitch)
    ShSwitchView nightMode;
    @Bind(R.id.btn_setting_font_type)
    RelativeLayout btnFontType;
    @Bind(R.id.setting_layout)
    LinearLayout rootView;
    @Bind(R.id.font_type)
    TextView fontType;
    @Bind(R.id.btn_setting_exit_text)
    LinearLayout btn_setting_exit_text;
    /**
     * The loading dialog currently shown; it is null whenever none is showing, which lets
     * hideLoading be called more than once.
     */
    private ProgressDialog vProgressDialog;


    /**
     * Shared ACache on the application context; it holds the login record and the offline download
     * entries that cleanAccount and clearCacheEvent remove.
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);

    private String TAG = "MySettingActivity";
    /**
     * 字号
     */
    private ArrayList<String> areas = new ArrayList<String>();
    private String versionName = "";
    /**
     * 缓存文件夹大小
     */
    private String length;

    /**
     * 推送开关
     */
    private boolean pushState;
    private boolean connState;
    private boolean nightState;
    /**
     * checkStateMsg holds pushState and connState; readerMsg holds isClearCache; changeFontMsg
     * holds the chosen fontName.
     */
    private SharedPreferences checkStateMsg;
    protected SharedPreferences readerMsg;
    private SharedPreferences changeFontMsg;
    /**
     * Font-size offset stored under detailFontSize_siteID_ plus the site id: 0 is the middle size,
     * negative is smaller, positive is larger.
     */
    private int contentSize = 0;
    String fontsize = "中";
    /**
     * Index of fontsize within areas (0 for the smallest up to 3 for the largest), used to
     * preselect a row in the font dialog.
     */
    int nIndexParent = 0;

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return "设置";
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // The logout row appears only for a logged-in user, which keeps logOut from running
        // without an account to read the member id and token from.
        if (ReaderApplication.isLogins) {
            btn_setting_exit_text.setVisibility(View.VISIBLE);
        } else {
            btn_setting_exit_text.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

        // Both preference files must be opened before getSetting and saveConnState, which read and
        // write through them.
        readerMsg = getSharedPreferences("readerMsg", MODE_PRIVATE);
        checkStateMsg = getSharedPreferences("checkStateMsg", MODE_PRIVATE);

        tvtile.setText(ActivityTitle());
        // 获取读取的设置
        getSetting();
        // 计算缓存大小
        getFileSize();

        getFontName();
        //缓存大小
        mysettingClearTv.setText(length);
        // 保存联网模式
        saveConnState(connState);
        // By this point the connection flag has been re-saved, so appConfigBean.isSetOpen matches
        // storage. The font offset is read from ACache as text, and a missing, empty or literal
        // "null" value counts as 0, the middle size.
        String strResult = ACache.get(this).getAsString("detailFontSize_siteID_" + ReaderApplication.siteid);
        if (strResult != null && !"".equalsIgnoreCase(strResult) && !"null".equalsIgnoreCase(strResult)) {
            // The stored text must be a plain integer, as saveContentFontSize writes it; any other
            // text makes parseInt throw.
            contentSize = Integer.parseInt(strResult);
        } else {
            contentSize = 0;
        }
        // Maps the offset to a label and dialog index: 0 gives 中 and index 1, any negative gives 小
        // and 0, 1 to 5 gives 大 and 2, and 7 to 10 gives 超大 and 3. For example, a stored "-2"
        // parses to -2 and selects 小.
        if (contentSize == 0) {
            fonstsize.setText("中");
            nIndexParent = 1;
        } else if (contentSize < 0) {
            fonstsize.setText("小");
            nIndexParent = 0;
        } else if (contentSize > 0 && contentSize < 6) {
            fonstsize.setText("大");
            nIndexParent = 2;
        } else if (6 < contentSize && contentSize < 11) {
            fonstsize.setText("超大");
            nIndexParent = 3;
        }

        // Each switch is set to its loaded state before its listener is attached, so setting the
        // starting position does not reach the listener or write back to storage.
        pushWiperswitch.setOn(pushState);

        /**
         * 推送开关
         */
        pushWiperswitch.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {

            @Override
            public void onSwitchStateChange(boolean isOn) {
                // Writes straight to checkStateMsg on every toggle; there is no separate save
                // step.
                savePushState(isOn);
            }
        });

        connWiperSwitch.setOn(connState);

        /**
         * 切换联网模式
         */
        connWiperSwitch.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {

            @Override
            public void onSwitchStateChange(boolean isOn) {
                // Also updates readApp.appConfigBean.isSetOpen, so the rest of the app sees the
                // change at once.
                saveConnState(isOn);
            }
        });

        nightMode.setOn(nightState);
        nightMode.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                // Goes through the static saveNightModeState so the theme switches on this screen
                // immediately.
                saveNightModeState(SettingActivity.this, isOn);
            }
        });
        // A failed version lookup is only logged; versionName then stays empty and the label reads
        // just "V".
        try {
            String pkName = getPackageName();
            versionName = getPackageManager().getPackageInfo(pkName, 0).versionName;
            this.readApp.versionName = versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // setFontSize picks from this list by the dialog's selected index, so the order must match
        // the rows of R.array.preference_values.
        areas.add("小");
        areas.add("中");
        areas.add("大");
        areas.add("超大");
        settingVersion.setText("V" + versionName);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.btn_setting_fontsize, R.id.btn_setting_push, R.id.btn_setting_clean, R.id.btn_setting_feedback,
            R.id.btn_setting_mine, R.id.btn_setting_font_type, R.id.btn_setting_zxing, R.id.btn_setting_invitation,
            R.id.btn_setting_userinfo, R.id.btn_setting_offline, R.id.btn_setting_splash, R.id.view_btn_left,
            R.id.btn_setting_exit_text})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The profile row opens the personal info screen when logged in, and the login screen
            // otherwise.
            case R.id.btn_setting_userinfo:
                Intent intent = new Intent();
                if (ReaderApplication.isLogins) {
                    intent.setClass(mContext, PersonalInfoActivity.class);
                } else {
                    intent.setClass(mContext, NewLoginActivity2.class);
                }
                mContext.startActivity(intent);
                break;
            case R.id.btn_setting_splash:
                startActivity(new Intent(mContext, CoverNewsActivity.class));
                break;
            case R.id.btn_setting_clean:
                clearCache();
                break;
            case R.id.btn_setting_fontsize:
                setFontSize();
                break;
            case R.id.btn_setting_feedback:
                Intent intent1 = new Intent(this, FeedBackActivity.class);
                Bundle bundle1 = new Bundle();
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            case R.id.btn_setting_invitation:
                Intent intent2 = new Intent(this,HomeServiceWebViewActivity.class);
                Bundle bundle2 = new Bundle();
                // Builds the invite page address from the member-center server address: everything
                // before the first "amuc", followed by amucsite/invite/invite.html. For example, a
                // server of prefix/amuc/api gives prefix/amucsite/invite/invite.html. The server
                // string must contain amuc, or indexOf returns -1 and substring throws.
                bundle2.putString("url",readApp.memberCenterServer.substring(0,readApp.memberCenterServer.indexOf("amuc"))+ "amucsite/invite/invite.html");
                bundle2.putString("title","输入邀请码");
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
            case R.id.btn_setting_zxing:
                Intent intent3 = new Intent(this,MipcaActivityCapture.class);
                startActivity(intent3);
                break;
            case R.id.btn_setting_mine:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.btn_setting_offline:
                ColumnFragmentActivity.startActivity(mContext, 308, "离线下载");
                break;
            case R.id.btn_setting_font_type:
                startActivity(new Intent(this, FontTypeActivity.class));
                break;
            case R.id.btn_setting_exit_text:
                logOut();
                break;

            case R.id.view_btn_left:
                finish();
                break;
        }
    }

    /**
     * Sends the uid, device id and token to the member-center logout call, with results arriving
     * in logOutListener. account.getMember() must be non-null, meaning the user is logged in.
     */
    private void logOut() {
        Account account = readApp.getAccountInfo();
        String devId = readApp.deviceId;
        String versionName = ReaderApplication.versionName;

        LinkedHashMap<String, String> userMap = new LinkedHashMap<String, String>();
        userMap.put("uid", account.getMember().getUid());
        userMap.put("devid", devId);
        userMap.put("token", account.getMember().getToken());
        MemberCenterService.getInstance().ssoService(ApiMemberCenter.getInstance().getLogOut(), userMap, logOutListener, versionName);
    }
    /**
     * Clears the local login whether the server call succeeds or fails, so the device is logged
     * out either way. On success it also reloads column permissions for the logged-out user.
     */
    CallBackListener<String> logOutListener = new CallBackListener<String>() {
        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onSuccess(String data) {
            // cleanAccount already dismisses the loading dialog, so the later hideLoading calls
            // find it null and do nothing.
            cleanAccount();
            //获取权限
            CallBackListener<String> getColumnPermissionIdCallBackListener = new CallBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String data) {
                    try {
                        JSONObject response = new JSONObject(data);
                        // Only a response code of 0001 updates the cached permitted column ids and
                        // posts a sticky refresh event, so screens that subscribe later still
                        // receive it. Other codes leave the cache as it was.
                        if (response.optString("code").equals("0001")) {
                            WelcomeService.getInstance().mCache.put("cache_Permission_Column_Id__siteID_" + ReaderApplication.siteid, response.optString("ColumnId"));
                            EventBus.getDefault().postSticky(new MessageEvent.RefreashLoginColumnEvent());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    hideLoading();
                }

                @Override
                public void onFail(String data) {
                    Log.i(TAG, TAG + " Column Permission failed");
                    hideLoading();
                }
            };
            WelcomeService.getInstance().getPermissionColumnIdList(-1, getColumnPermissionIdCallBackListener);
        }

        @Override
        public void onFail(String data) {
            cleanAccount();
            hideLoading();
        }


    };

    public void showLoading() {
        Log.e("TAG", "showLoading~~~~~~~~~~~<><><><<><><><~~~~~~~~~~~~");
        // Builds a new dialog on each call; touches outside it do not dismiss it, so it stays
        // until hideLoading runs.
        vProgressDialog = new ProgressDialog(this);
        vProgressDialog.setMessage("正在提交...请稍后");
        vProgressDialog.setCanceledOnTouchOutside(false);
        vProgressDialog.show();
    }

    public void hideLoading() {
        Log.e("TAG", "hideLoading~~~~~~~~~~~~~~~~~~~~~~~");
        if (vProgressDialog != null) {
            vProgressDialog.dismiss();
            vProgressDialog = null;
        }
    }


    /**
     * Removes the cached login record and sets both the static and the persisted login flags to
     * false. It then posts a sticky login event with null account info, so listeners registered
     * later also see the logout.
     */
    public void cleanAccount() {
        mCache.remove("login_siteID_" + ReaderApplication.siteid);
        ReaderApplication.isLogins = false;
        MySharePreferencesUtils.setParam(ReaderApplication.getInstace(), "isLogin", false);
        EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(null));
        hideLoading();
        btn_setting_exit_text.setVisibility(View.GONE);
    }

    /**
     * 字号 点击事件
     */
    private void setFontSize() {
        Log.e("setFontSize : ", areas.toString() + ":" + nIndexParent + fontsize);
        // The dialog preselects row nIndexParent. When the choice callback runs, it records the
        // row's index and label and saves them through saveSetting; returning true accepts the
        // selection.
        new MaterialDialog.Builder(this)
                .title("正文字号")
                .items(R.array.preference_values)
                .itemsCallbackSingleChoice(nIndexParent, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        nIndexParent = which;
                        // which indexes areas, so the list must already have been filled by
                        // initData and hold as many entries as the dialog shows.
                        fontsize = areas.get(which);

                        Log.i(TAG_LOG, TAG_LOG + "-fontsize-" + fontsize);
                        saveSetting();
                        return true;
                    }
                })
                .positiveText("确定")
                .show();
    }

    /**
     * 清理缓存
     */
    private void clearCache() {
        new MaterialDialog.Builder(this)
                .content("您需要清除缓存吗?")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Clearing goes through EventBus so that clearCacheEvent runs on a
                        // background thread, since Glide's disk cache clearing must not run on the
                        // main thread.
                        EventBus.getDefault().post(new SettingMessageEvent(1, "清理缓存"));
                    }
                })
                .show();
    }

    /**
     * 获取设置信息
     */
    private void getSetting() {
        // 第二个参数默认
        contentSize = readerMsg.getInt("contentViewFontSize", 0);
        // When nothing is stored yet, the defaults are push on, connection off and, below, night
        // mode off.
        pushState = checkStateMsg.getBoolean("pushState", true);
        pushState = checkStateMsg.getBoolean("pushState", true);
        connState = checkStateMsg.getBoolean("connState", false);

        // Night mode lives in its own NightModeMsg file on the application object, which
        // saveNightModeState writes to.
        SharedPreferences modeSP = readApp.getSharedPreferences("NightModeMsg", MODE_PRIVATE);
        nightState = modeSP.getBoolean("nightState", false);
    }

    /**
     * 保存设置信息
     */
    private void saveSetting() {
        TextView fonsesizetextview = (TextView) findViewById(R.id.fonstsize);
        // Turns the label into an offset in steps of fontSizeZoomRange: 小 is minus one step, 中 is
        // zero, 大 is one step and 超大 is two steps. An unknown label leaves contentSize unchanged
        // but still saves it.
        if ("小".equals(fontsize)) {
            contentSize = -1 * NewsDetailService.NewsDetailActivity.fontSizeZoomRange;
            fonsesizetextview.setText("小");
        } else if ("中".equals(fontsize)) {
            contentSize = 0;
            fonsesizetextview.setText("中");
        } else if ("大".equals(fontsize)) {
            contentSize = 1 * NewsDetailService.NewsDetailActivity.fontSizeZoomRange;
            fonsesizetextview.setText("大");
        } else if ("超大".equals(fontsize)) {
            contentSize = 2 * NewsDetailService.NewsDetailActivity.fontSizeZoomRange;
            fonsesizetextview.setText("超大");
        }
        Log.i(TAG, "Setting:saveSetting: contentSize:" + contentSize);
        saveContentFontSize(contentSize);
    }

    @Override
    protected void saveContentFontSize(int contentSize) {
        // Stored as text under a per-site key; initData reads the same key back and parses it.
        ACache.get(this).put("detailFontSize_siteID_" + ReaderApplication.siteid, "" + contentSize);
    }

    /**
     * Static so other activities can switch night mode too. It sets the application flag, persists
     * it in NightModeMsg, applies the night or day theme to the given activity and sets the
     * matching card background color in appConfigBean.
     */
    public static void saveNightModeState(BaseActivity activity, boolean nightState) {
        ReaderApplication application = (ReaderApplication) activity.getApplication();
        application.isNight = nightState;
        SharedPreferences modeSP = application.getSharedPreferences("NightModeMsg", MODE_PRIVATE);
        SharedPreferences.Editor editor = modeSP.edit();
        editor.putBoolean("nightState", nightState);
        editor.apply();
        if (nightState) {
            NightModelManager.getInstance().applyNightModel(activity);
            application.appConfigBean.setCardBgColor(activity.getResources().getColor(R.color.card_bg_night));
        } else {
            application.appConfigBean.setCardBgColor(activity.getResources().getColor(R.color.card_bg_day));
            NightModelManager.getInstance().applyDayModel(activity);
        }
    }

    /**
     * 保存推送设置状态
     */
    protected void savePushState(boolean pushState2) {
        SharedPreferences.Editor editor = checkStateMsg.edit();
        editor.putBoolean("pushState", pushState2);
        editor.apply();
    }

    /**
     * 保存联网设置状态
     */
    protected void saveConnState(boolean connState2) {
        SharedPreferences.Editor editor = checkStateMsg.edit();
        editor.putBoolean("connState", connState2);
        editor.apply();
        // Mirrors the stored value into appConfigBean.isSetOpen; initData calls this with the
        // loaded value so the two agree when the screen opens.
        if (connState2) {
            readApp.appConfigBean.isSetOpen = true;
        } else {
            readApp.appConfigBean.isSetOpen = false;
        }
    }

    /**
     * 获取缓存文件夹大小
     */
    private void getFileSize() {
        // Measures the Glide photo cache folder and formats the total into the text shown on the
        // clear-cache row.
        length = FileUtils.getFileSize(FileUtils.getFilesAndFolderSize(Glide.getPhotoCacheDir(mContext)));
    }

    /**
     * An event posted from the main thread is delivered on a background thread, which keeps the
     * disk work below off the UI.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void clearCacheEvent(SettingMessageEvent myEvent) {
        if (myEvent.type == 1) {
            Glide.get(mContext).clearDiskCache();
            // Each string in the per-site offlineDownloadKey list is itself a cache key, so
            // removing them drops the saved offline downloads. A missing list is skipped.
            List<String> arrayList = (List<String>) mCache.getAsList("offlineDownloadKey" + ReaderApplication.siteid);
            if (arrayList != null) {
                for (String str : arrayList) {
                    mCache.remove(str);
                }
            }
        }

        // The UI updates run for any event type, not only type 1, and must go through
        // runOnUiThread because this method runs in the background. The null check covers views
        // unbound before the clearing finished.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(SettingActivity.this.mContext, "缓存清理成功");
                getFileSize();
                SharedPreferences.Editor localEditor = readerMsg.edit();
                localEditor.putBoolean("isClearCache", true);
                localEditor.apply();
                if (mysettingClearTv != null) {
                    mysettingClearTv.setText(length);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it, EventBus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    public void getFontName() {
        changeFontMsg = getSharedPreferences("changeFontMsg", MODE_PRIVATE);
        // Falls back to the label 系统默认 when no font name has been saved.
        String fontName = changeFontMsg.getString("fontName", "系统默认");
        fontType.setText(fontName);
    }

    /**
     * Only type 2 events change the font, and rootView is checked because the views may already be
     * unbound. The whole settings tree gets the application's current typeface, and the label
     * shows the event's message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshType(TypeMessageEvent typeMessageEvent) {
        if (typeMessageEvent.type == 2 && rootView !=null) {
            FontChangeUtil.applyFonts(this, rootView, readApp.getTypeface());
            fontType.setText(typeMessageEvent.message);
        }
    }
}
