/*
 * Runs the settings screen. initData reads saved preferences and the cached per-site body font
 * size, shows them on labels and switches, and installs switch listeners that write each change
 * straight back. Taps on the bound rows reach onClick, which opens another screen or a dialog. The
 * font-size dialog turns the chosen label into a zoom offset cached per site, and the clear-cache
 * dialog posts an EventBus event. The activity registers with EventBus in initView and unregisters
 * in onDestroy; it receives its own cache event on a background thread and font-change events on
 * the main thread.
 */
package com.talvonix.product.memberCenter.ui;

import android.content.Context;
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
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.common.FileUtils;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.home.ui.ColumnFragmentActivity;
import com.talvonix.product.home.ui.HomeServiceWebViewActivity;
import com.talvonix.product.memberCenter.model.SettingMessageEvent;
import com.talvonix.product.memberCenter.model.TypeMessageEvent;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.nightmode.util.NightModelManager;
import com.talvonix.product.util.FontChangeUtil;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.widget.ShSwitchView;
import com.talvonix.product.zxing.MipcaActivityCapture;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置页面
 */
public class GuanzhuActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Log tag for saveSetting; the dialog callback logs with the inherited TAG_LOG instead.
     */
    private String TAG = "MySettingActivity";

    @Bind(R.id.tv_home_title)
    TextView tvtile;//title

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

    @Bind(R.id.mysetting_clear_tv)
    TextView mysettingClearTv;
    @Bind(R.id.push_wiperswitch)
    ShSwitchView pushWiperswitch;
    @Bind(R.id.conn_wiperswitch)
    ShSwitchView connWiperSwitch;
    @Bind(R.id.fonstsize)
    TextView fonstsize;
    @Bind(R.id.setting_version)
    TextView settingVersion;

    @Bind(R.id.font_type)
    TextView fontType;


    /**
     * Switch states filled by getSetting and then applied to the three switches in initData.
     */
    private boolean nightState;
    /**
     * Opened in initData; clearCacheEvent's UI runnable also writes isClearCache = true here after
     * a clear.
     */
    protected SharedPreferences readerMsg;
    /**
     * Holds pushState and connState; it must be opened before getSetting, savePushState or
     * saveConnState run, since all of them dereference it.
     */
    private SharedPreferences checkStateMsg;
    private SharedPreferences changeFontMsg;
    private boolean pushState;
    private boolean connState;
    /**
     * Readable cache size produced by getFileSize and shown in mysettingClearTv; it is recomputed
     * after a cache clear.
     */
    private String length;
    /**
     * Labels indexed by the font-size dialog's selection; initData appends 小, 中, 大, 超大, so index 0
     * is small and index 3 is extra large.
     */
    private ArrayList<String> areas = new ArrayList<String>();
    private String versionName = "";
    /**
     * Zoom offset for article body text: 0 for medium, negative for small and positive for the
     * larger sizes, as saveSetting writes it.
     */
    private int contentSize = 0;//正文字号
    /**
     * Current size label and its index in areas; nIndexParent preselects the dialog item, and both
     * change together when an item is chosen.
     */
    String fontsize = "中";
    int nIndexParent = 0;


    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return "设置";
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void initView() {
        // Needed for the @Subscribe methods below to receive events; onDestroy removes the
        // registration.
        EventBus.getDefault().register(this);

    }


    @Override
    protected void initData() {

        // Both preference files are opened first because getSetting and saveConnState read and
        // write them.
        readerMsg = getSharedPreferences("readerMsg", Context.MODE_PRIVATE);
        checkStateMsg = getSharedPreferences("checkStateMsg", Context.MODE_PRIVATE);

        tvtile.setText(this.ActivityTitle());//标题
        // The order matters: getSetting loads the states used below, and getFileSize fills length
        // before it is shown.
        getSetting();
        getFileSize();
        getFontName();
        mysettingClearTv.setText(length);//清理缓存
        // Writes the loaded connState back and sets appConfigBean.isSetOpen to match, so the
        // app-wide flag equals the saved preference as soon as the screen opens.
        saveConnState(connState);//仅wifi
        //获取保存的正文字号
        String siteid = String.valueOf(ReaderApplication.siteid);
        // Replaces the contentSize read in getSetting: the cached string for this site decides the
        // label. A missing or empty value, or the text "null", counts as 0.
        String notShow = ACache.get(this).getAsString("detailFontSize_siteID_" + siteid);
        if (notShow != null && !"".equalsIgnoreCase(notShow) && !"null".equalsIgnoreCase(notShow)) {
            contentSize = Integer.parseInt(notShow);
        } else {
            contentSize = 0;
        }
        // Turns the offset into a label and dialog index. For example, "-3" gives 小 with index 0,
        // "0" gives 中 with index 1, "4" gives 大 with index 2 and "8" gives 超大 with index 3. A
        // value outside these ranges leaves both as they were.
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
        // Each switch takes its loaded state before its listener is attached, so setting the
        // starting position cannot trigger a save.
        pushWiperswitch.setOn(pushState);
        //消息推送
        pushWiperswitch.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                savePushState(isOn);
            }
        });
        connWiperSwitch.setOn(connState);
        //流量
        connWiperSwitch.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                saveConnState(isOn);
            }
        });
        //夜间模式
        nightMode.setOn(nightState);
        // Night mode is saved through the static helper, which also switches this activity between
        // the night and day models.
        nightMode.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                saveNightModeState(GuanzhuActivity.this, isOn);
            }
        });
        //获取版本号
        try {
            // A failed version lookup is only logged; versionName then stays empty and the label
            // shows just "V".
            String pkName = getPackageName();
            versionName = getPackageManager().getPackageInfo(pkName, 0).versionName;
            ReaderApplication.versionName = versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        areas.add("小");
        areas.add("中");
        areas.add("大");
        areas.add("超大");
        settingVersion.setText("V" + versionName);
    }

    /**
     * These ids must match the listeners the generated binder attaches. The switch below
     * dispatches on the tapped view's id, and an id with no case is ignored.
     */
    @OnClick({R.id.btn_setting_zxing,
            R.id.btn_setting_fontsize,
            R.id.btn_setting_push,
            R.id.btn_setting_font_type,
            R.id.btn_setting_clean,
            R.id.btn_setting_feedback,
            R.id.btn_setting_mine,
            R.id.btn_setting_offline,
            R.id.btn_setting_invitation,
            R.id.btn_setting_userinfo,
            R.id.btn_setting_splash,
            R.id.view_btn_left,
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_setting_userinfo:
                Intent intent = new Intent();
                // The app-wide isLogins flag decides the target: logged-in users go to their
                // profile, everyone else to the login screen.
                if (ReaderApplication.isLogins) {
                    intent.setClass(mContext, PersonalInfoActivity.class);
                } else {
                    intent.setClass(mContext, NewLoginActivity.class);
                }
                mContext.startActivity(intent);
                break;
            case R.id.btn_setting_offline:
                ColumnFragmentActivity.startActivity(mContext, 308, "离线下载");
                break;
            case R.id.btn_setting_splash:
                Intent intentSplash = new Intent(mContext, CoverNewsActivity.class);
                startActivity(intentSplash);
                break;
            case R.id.view_btn_left:
                finish();
                break;
            case R.id.btn_setting_font_type:
                Intent intentFont = new Intent(this, FontTypeActivity.class);
                startActivity(intentFont);
                break;
            case R.id.btn_setting_fontsize:
                setFontSize();//设置正文字号
                break;
            case R.id.btn_setting_clean:
                clearCache();
                break;
            case R.id.btn_setting_mine:
                Intent intent4 = new Intent(this, AboutActivity.class);
                startActivity(intent4);
                break;
            case R.id.btn_setting_feedback:
                Intent intent6 = new Intent(this, FeedBackActivity.class);
                Bundle bundle = new Bundle();
                intent6.putExtras(bundle);
                startActivity(intent6);
                break;
            case R.id.btn_setting_invitation:
                Intent intent3 = new Intent(this, HomeServiceWebViewActivity.class);
                Bundle bundle1 = new Bundle();
                // Keeps memberCenterServer up to the first "amuc" and appends the invite page, so
                // "base/amuc/api" becomes "base/amucsite/invite/invite.html". If "amuc" is absent,
                // indexOf returns -1 and substring throws.
                bundle1.putString("url", readApp.memberCenterServer.substring(0, readApp.memberCenterServer.indexOf("amuc")) + "amucsite/invite/invite.html");
                bundle1.putString("title", "输入邀请码");
                intent3.putExtras(bundle1);
                startActivity(intent3);
                break;
            case R.id.btn_setting_zxing:
                Intent intent5 = new Intent(this,
                        MipcaActivityCapture.class);
                startActivity(intent5);
                break;
        }
    }

    /**
     * 设置正文字号
     */
    private void setFontSize() {
        Log.e("setFontSize : ", areas.toString() + ":" + nIndexParent + fontsize);
        // Single-choice dialog preselected at nIndexParent. The saved label comes from areas at
        // the chosen index, not from the clicked text. Returning true accepts the selection.
        new MaterialDialog.Builder(this)
                .title("正文字号")
                .items(R.array.preference_values)
                .itemsCallbackSingleChoice(nIndexParent, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        nIndexParent = which;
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
        // Nothing is cleared here: confirming posts a type-1 SettingMessageEvent, which
        // clearCacheEvent receives on a background thread, and cancelling just closes the dialog.
        new MaterialDialog.Builder(this)
                .content("您需要清除缓存吗?")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        EventBus.getDefault().post(new SettingMessageEvent(1, "清理缓存"));
                    }
                })
                .show();
    }

    /**
     * 获取其他设置,夜间模式改变
     */
    private void getSetting() {
        // Defaults are push on, downloads on mobile data off and day mode; initData later replaces
        // contentSize with the cached per-site value.
        contentSize = readerMsg.getInt("contentViewFontSize", 0);
        pushState = checkStateMsg.getBoolean("pushState", true);
        pushState = checkStateMsg.getBoolean("pushState", true);
        connState = checkStateMsg.getBoolean("connState", false);
        // Night state comes from the application-level NightModeMsg file, the same file
        // saveNightModeState writes.
        SharedPreferences nightPreferences = readApp.getSharedPreferences("NightModeMsg", Context.MODE_PRIVATE);
        nightState = nightPreferences.getBoolean("nightState", false);
    }

    /**
     * 保存几号字体的
     */
    private void saveSetting() {
        // Looks up the label again through the id the fonstsize field is bound to.
        TextView fonstsize = (TextView) findViewById(R.id.fonstsize);
        if ("小".equals(fontsize)) {
            // If fontSizeZoomRange is R, 小 stores -R, 中 stores 0, 大 stores R and 超大 stores 2R. Any
            // other label leaves contentSize unchanged, and it is still saved.
            contentSize = -NewsDetailService.NewsDetailActivity.fontSizeZoomRange * 1;
            fonstsize.setText("小");
        } else if ("中".equals(fontsize)) {
            contentSize = 0;
            fonstsize.setText("中");
        } else if ("大".equals(fontsize)) {
            contentSize = NewsDetailService.NewsDetailActivity.fontSizeZoomRange * 1;
            fonstsize.setText("大");
        } else if ("超大".equals(fontsize)) {
            contentSize = NewsDetailService.NewsDetailActivity.fontSizeZoomRange * 2;
            fonstsize.setText("超大");
        }
        Log.i(TAG, "Setting:saveSetting: contentSize:" + contentSize);
        saveContentFontSize(contentSize);
    }


    /**
     * 保存正文字号
     *
     * @param size 正文字号
     */
    @Override
    protected void saveContentFontSize(int size) {
        // Stores the value as a string under a key that includes the site id, the key initData
        // reads, so each site keeps its own size.
        ACache aCache = ACache.get(this);
        String siteid = String.valueOf(ReaderApplication.siteid);
        aCache.put("detailFontSize_siteID_" + siteid, size + "");
    }

    /**
     * 保存新闻的夜间模式
     *
     * @param isChecked
     */
    public static void saveNightModeState(BaseActivity activity, boolean isChecked) {
        // Updates the in-memory isNight flag and persists it with apply, which writes
        // asynchronously. It then switches the activity's model and the card background colour
        // kept in appConfigBean.
        ReaderApplication myapplication = (ReaderApplication) activity.getApplication();
        myapplication.isNight = isChecked;
        SharedPreferences nightModePreference = myapplication.getSharedPreferences("NightModeMsg", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = nightModePreference.edit();
        editor.putBoolean("nightState", isChecked);
        editor.apply();

        if (isChecked) {
            NightModelManager.getInstance().applyNightModel(activity);
            myapplication.appConfigBean.setCardBgColor(activity.getResources().getColor(R.color.card_bg_night));
        } else {
            myapplication.appConfigBean.setCardBgColor(activity.getResources().getColor(R.color.card_bg_day));
            NightModelManager.getInstance().applyDayModel(activity);
        }
    }

    /**
     * 保存推送状态
     *
     * @param isOn
     */
    protected void savePushState(boolean isOn) {
        // Only records the preference.
        SharedPreferences.Editor editor = checkStateMsg.edit();
        editor.putBoolean("pushState", isOn);
        editor.apply();
    }

    /**
     * 保存非wifi是否下载
     *
     * @param isOn
     */
    protected void saveConnState(boolean isOn) {
        SharedPreferences.Editor editor = checkStateMsg.edit();
        editor.putBoolean("connState", isOn);
        editor.apply();
        // Keeps appConfigBean.isSetOpen equal to the value just saved.
        if (isOn) {
            readApp.appConfigBean.isSetOpen = true;
        } else {
            readApp.appConfigBean.isSetOpen = false;
        }
    }

    /**
     * 获取缓存大小
     */
    private void getFileSize() {
        // Measures only Glide's photo cache directory, then formats the byte total as the label
        // text.
        long filesSize = FileUtils.getFilesAndFolderSize(Glide.getPhotoCacheDir(mContext));
        length = FileUtils.getFileSize(filesSize);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void clearCacheEvent(SettingMessageEvent settingMessageEvent) {
        // Glide's clearDiskCache has to run off the main thread, which the BACKGROUND subscription
        // ensures. It also removes each cached article listed under this site's offlineDownloadKey
        // entry; a missing list is skipped.
        if (settingMessageEvent.type == 1) {
            Glide.get(mContext).clearDiskCache();
            List<String> arrayList = (List<String>) mCache.getAsList("offlineDownloadKey" + ReaderApplication.siteid);
            if (arrayList != null) {
                for (String news : arrayList) {
                    mCache.remove(news);
                }
            }
        }
        // Posted for every SettingMessageEvent, whatever its type. It re-measures the cache,
        // records isClearCache and updates the label on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(mContext, "缓存清理成功");
                getFileSize();
                SharedPreferences.Editor editor = readerMsg.edit();
                editor.putBoolean("isClearCache", true);
                editor.apply();
                // Covers the case where the bound views were cleared before this runnable runs.
                if (mysettingClearTv != null) {
                    mysettingClearTv.setText(length);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initListener() {

    }

    public void getFontName() {
        // The label reads 系统默认 until a font name has been saved in changeFontMsg.
        changeFontMsg = getSharedPreferences("changeFontMsg", Context.MODE_PRIVATE);
        String fontName = changeFontMsg.getString("fontName", "系统默认");
        fontType.setText(fontName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshType(TypeMessageEvent typeMessageEvent) {
        // Type 2 marks a font change: rootView and the app typeface go to FontChangeUtil, and the
        // event message becomes the font label.
        if (typeMessageEvent.type == 2) {
            if (rootView != null) {
                FontChangeUtil.applyFonts(this, rootView, readApp.getTypeface());
                fontType.setText(typeMessageEvent.message);
            }
        }
    }
}
