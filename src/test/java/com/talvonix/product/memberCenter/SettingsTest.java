/*
 * Robolectric tests drive the member settings screens, SettingActivity and GuanzhuActivity,
 * through AppHost, tapping views by id and then checking the next started intent, toasts, web page
 * URLs, stored preferences, cache entries or rows kept by the server. Each test starts from the
 * state fresh() and startApp() give. fromSettings launches SettingActivity, taps one row and
 * launches the screen that row started, so later steps act on that live screen rather than on its
 * intent. itemWithText searches a view tree depth-first and is used to find a dialog choice by its
 * label.
 */
package com.talvonix.product.memberCenter;

import static com.talvonix.product.memberCenter.Member.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.host.SignIn;
import com.talvonix.product.memberCenter.ui.NewLoginActivity2;
import com.talvonix.product.memberCenter.ui.PersonalInfoActivity;
import com.talvonix.product.memberCenter.ui.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings (SettingActivity, column style 306). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Every test starts from what fresh() leaves and with the app started, so preferences, cache
     * and sign-in state from one test do not carry into the next.
     */
    @Before
    public void start() throws Exception {
        fresh();
        startApp();
    }

    /** The screen that a Settings row opens. */
    private static Activity fromSettings(int row) throws Exception {
        Activity settings = AppHost.launch(new Intent(AppHost.app(), SettingActivity.class));
        drain();
        click(settings, row);
        // The intent the tapped row started is awaited for up to 2000 and then launched, so the
        // caller gets the opened activity itself.
        return AppHost.launch(nextStarted(2000));
    }

    @Test
    public void userInfoEntryFollowsTheLoginAndLogOutClearsTheAccount() throws Exception {
        // Signing in first is what makes the exit entry visible and makes the user-info row open
        // PersonalInfoActivity.
        SignIn.as(USER, PASSWORD);
        Activity a = AppHost.launch(new Intent(AppHost.app(), SettingActivity.class));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_setting_exit_text).getVisibility());
        drain();
        click(a, R.id.btn_setting_userinfo);
        assertEquals(PersonalInfoActivity.class.getName(), nextStarted(2000).getComponent().getClassName());
        click(a, R.id.btn_setting_exit_text);
        // Logging out must clear the cached account within 10000, and then the static login flag
        // must also be off.
        assertTrue(until(() -> ReaderApplication.getInstace().getAccountInfo() == null, 10000));
        assertFalse(ReaderApplication.isLogins);
        // With no account, the same row now starts NewLoginActivity2, which shows the row follows
        // the current login state.
        click(a, R.id.btn_setting_userinfo);
        assertEquals(NewLoginActivity2.class.getName(), nextStarted(2000).getComponent().getClassName());
    }

    @Test
    public void aboutAndFeedbackFromSettings() throws Exception {
        SignIn.as(USER, PASSWORD);
        Activity a = AppHost.launch(new Intent(AppHost.app(), SettingActivity.class));
        drain();
        click(a, R.id.btn_setting_mine);
        Activity about = AppHost.launch(nextStarted(2000));
        // The URL is given as the failure message, and String.valueOf keeps a null URL printable.
        assertTrue(String.valueOf(webUrl(about)), webUrl(about).endsWith("other/aboutus.html"));
        assertTrue(screen(about).contains("关于我们"));
        click(a, R.id.btn_setting_feedback);
        Activity feed = AppHost.launch(nextStarted(2000));
        // An empty submit is refused with a toast before any text is typed, and the screen stays
        // open.
        click(feed, R.id.title_submit);
        assertTrue(toast("请输入意见内容", 2000));
        type(feed, R.id.edt_feedback_content, "夜间模式太暗");
        type(feed, R.id.feedback_phone_email, "13800000000");
        click(feed, R.id.title_submit);
        assertTrue(until(feed::isFinishing, 5000));
        // The screen finishes after a successful post, and the server row found by its content
        // must hold the typed number in its phone field.
        assertEquals("13800000000", row("feedback", "content", "夜间模式太暗").get("phone").getAsString());
    }

    @Test
    public void articleFontSizeChosenInTheFollowPortalSettingsIsKept() throws Exception {
        // GuanzhuActivity has its own font-size row, and the size chosen there must also show on
        // SettingActivity.
        Activity a = AppHost.launch(new Intent(AppHost.app(), com.talvonix.product.memberCenter.ui.GuanzhuActivity.class));
        click(a, R.id.btn_setting_fontsize);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The choice is found by its label text, and the click goes to the label's parent, the row
        // that takes the tap.
        View big = itemWithText(d.getWindow().getDecorView(), "大");
        assertNotNull(big);
        ((View) big.getParent()).performClick();
        ((com.afollestad.materialdialogs.MaterialDialog) d).getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        // The condition never holds, so the call only lets its 300 budget pass before the label is
        // read.
        until(() -> false, 300);
        assertEquals("大", ((android.widget.TextView) a.findViewById(R.id.fonstsize)).getText().toString());
        // The cache key ends with the site id, so the stored size belongs to the current site, and
        // its text must equal fontSizeZoomRange.
        assertEquals(String.valueOf(com.talvonix.product.newsdetail.NewsDetailService.NewsDetailActivity.fontSizeZoomRange),
                com.talvonix.product.core.cache.ACache.get(a).getAsString("detailFontSize_siteID_" + ReaderApplication.siteid));
        // A fresh SettingActivity reads the same stored choice and shows it without any tap.
        Activity settings = AppHost.launch(new Intent(AppHost.app(), SettingActivity.class));
        assertEquals("大", ((android.widget.TextView) settings.findViewById(R.id.fonstsize)).getText().toString());
    }

    /**
     * Returns v itself if it is a TextView whose text equals text exactly, otherwise the first
     * match among its children in child order, otherwise null. A leaf that is not a TextView, or
     * an empty group, gives null.
     */
    static View itemWithText(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = itemWithText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    @Test
    public void pushWifiAndNightSwitchesAreSavedAndShownAgain() throws Exception {
        Activity a = AppHost.launch(new Intent(AppHost.app(), SettingActivity.class));
        // The screen's text is passed as the message, so a failure shows what was actually on
        // screen.
        assertTrue(screen(a), screen(a).contains("V1.0.0"));
        // each switch and value in the row of its label
        beside(a, "夜间模式", R.id.night_wiperswitch);
        beside(a, "清除缓存", R.id.mysetting_clear_tv);
        beside(a, "非WiFi下不加载图片", R.id.conn_wiperswitch);
        beside(a, "字体设置", R.id.font_type);
        beside(a, "正文字号", R.id.fonstsize);
        beside(a, "推送设置", R.id.push_wiperswitch);
        com.talvonix.product.widget.ShSwitchView push = a.findViewById(R.id.push_wiperswitch);
        com.talvonix.product.widget.ShSwitchView wifi = a.findViewById(R.id.conn_wiperswitch);
        com.talvonix.product.widget.ShSwitchView night = a.findViewById(R.id.night_wiperswitch);
        // These are the states before any tap: push is on and the non-WiFi image switch is off.
        // The night switch's starting state is not checked.
        assertTrue(push.isOn());
        assertFalse(wifi.isOn());
        // One tap on each switch flips it, and the new states are read from preferences before the
        // screen is built again.
        push.performClick();
        wifi.performClick();
        night.performClick();
        android.content.SharedPreferences state = a.getSharedPreferences("checkStateMsg", 0);
        // Each getBoolean default is the opposite of the expected value, so a missing key fails
        // the assertion instead of passing by default.
        assertFalse(state.getBoolean("pushState", true));
        assertTrue(state.getBoolean("connState", false));
        assertTrue(a.getSharedPreferences("NightModeMsg", 0).getBoolean("nightState", false));
        // A second launch must read all three stored states back into its switches.
        Activity again = AppHost.launch(new Intent(AppHost.app(), SettingActivity.class));
        assertFalse(((com.talvonix.product.widget.ShSwitchView) again.findViewById(R.id.push_wiperswitch)).isOn());
        assertTrue(((com.talvonix.product.widget.ShSwitchView) again.findViewById(R.id.conn_wiperswitch)).isOn());
        assertTrue(((com.talvonix.product.widget.ShSwitchView) again.findViewById(R.id.night_wiperswitch)).isOn());
    }

    @Test
    public void fontListComesFromTheConfigAndAFontDownloadsAndIsApplied() throws Exception {
        Activity a = fromSettings(R.id.btn_setting_font_type);
        // the screen reloads the config through SplashDownloadService
        assertTrue(until(() -> { try { AppHost.run(100); } catch (Exception e) { throw new IllegalStateException(e); }
            // Each poll calls AppHost.run(100), lays the activity out again and rereads its text,
            // for up to 8000. The checked exception from run is rethrown unchecked because the
            // lambda may not throw it.
            layout(a); return screen(a).contains("宋体"); }, 8000));
        // The size label and both status labels come from the config: one font is in use and at
        // least one can still be downloaded.
        assertTrue(screen(a), screen(a).contains("1.2M"));
        assertTrue(screen(a), screen(a).contains("使用中") && screen(a).contains("下载"));
        android.support.v7.widget.RecyclerView rv = a.findViewById(R.id.font_type_recycler);
        // Index 2 is the third laid-out row of the font list, the font that gets downloaded.
        rv.getChildAt(2).performClick();
        // the download service the library starts in the app's process
        assertTrue(until(() -> { try { AppHost.run(100); } catch (Exception e) { throw new IllegalStateException(e); }
            // The poll ends once that row's type_status label reads "使用", the state the row shows
            // after the download.
            layout(a); return "使用".equals(((android.widget.TextView) rv.getChildAt(2).findViewById(R.id.type_status)).getText().toString()); }, 8000));
        // A second tap on the same row applies the downloaded font, and the stored file name is
        // then read with an empty default, so a missing key fails.
        rv.getChildAt(2).performClick();
        assertEquals("songti.ttf", a.getSharedPreferences("changeFontMsg", 0).getString("changeFont", ""));
        assertNotNull(ReaderApplication.getInstace().getTypeface());
    }

    @Test
    public void clearCacheDropsTheOfflineArticlesAndOfflineDownloadOpens() throws Exception {
        com.talvonix.product.core.cache.ACache cache = com.talvonix.product.core.cache.ACache.get(AppHost.app());
        cache.put("offline_news_10002", "{\"title\":\"地铁三号线年底通车\"}");
        cache.put("offline_news_10003", "{\"title\":\"老街区改造启动\"}");
        cache.putList("offlineDownloadKey" + ReaderApplication.siteid, new java.util.ArrayList<>(java.util.Arrays.asList("offline_news_10002", "offline_news_10003")));
        Activity a = AppHost.launch(new Intent(AppHost.app(), SettingActivity.class));
        click(a, R.id.btn_setting_clean);
        com.afollestad.materialdialogs.MaterialDialog d = (com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The cache is cleared only after the confirm dialog's positive button is pressed.
        d.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        assertTrue(toast("缓存清理成功", 5000));
        assertNull(cache.getAsString("offline_news_10002"));
        assertNull(cache.getAsString("offline_news_10003"));
        // The clear also stores a readerMsg flag, read with false as its default so that only a
        // stored true passes.
        assertTrue(a.getSharedPreferences("readerMsg", 0).getBoolean("isClearCache", false));
        drain();
        click(a, R.id.btn_setting_offline);
        Intent next = nextStarted(2000);
        assertEquals(com.talvonix.product.home.ui.ColumnFragmentActivity.class.getName(), next.getComponent().getClassName());
        // The offline row opens ColumnFragmentActivity, carrying a serialized Column whose style
        // is "308".
        assertEquals("308", ((com.talvonix.product.bean.Column) next.getSerializableExtra("column")).getColumnStyle());
    }

    @Test
    public void invitePageFromBothSettingsScreens() throws Exception {
        // Both screens use the same invitation row id, so one loop runs the same checks on each of
        // them.
        for (Class<?> cls : new Class<?>[]{SettingActivity.class, com.talvonix.product.memberCenter.ui.GuanzhuActivity.class}) {
            Activity a = AppHost.launch(new Intent(AppHost.app(), cls));
            drain();
            click(a, R.id.btn_setting_invitation);
            Activity invite = AppHost.launch(nextStarted(2000));
            assertEquals(AppHost.server().base + "amucsite/invite/invite.html", webUrl(invite));
            assertTrue(screen(invite), screen(invite).contains("输入邀请码"));
            assertTrue(Member.get("amucsite/invite/invite.html").contains("输入邀请码"));
        }
    }

    @Test
    public void feedbackWithTwoPhotosUploadsThemWithThePost() throws Exception {
        Activity feed = fromSettings(R.id.btn_setting_feedback);
        // the add-photo tile: a bounded tile that says so, and a tap on it opens the picker
        android.widget.GridView grid = feed.findViewById(R.id.feedback_grideview_images);
        View add = grid.getChildAt(0);
        com.talvonix.product.host.Screen.inWindow(add);
        // The add tile must be narrower than half the grid, for example under 360 when the grid is
        // 720 wide. Its width is read after Screen.inWindow.
        assertTrue(add.getWidth() + " of " + grid.getWidth(), add.getWidth() < grid.getWidth() / 2);
        assertNotNull(AppHost.textsOf(add).toString(), com.talvonix.product.host.Screen.text(add, "添加图片"));
        grid.performItemClick(add, 0, 0);
        // Tapping position 0 must leave a popup window showing, the picker.
        assertTrue(shadowOf(AppHost.app()).getLatestPopupWindow().isShowing());
        java.util.ArrayList<String> photos = new java.util.ArrayList<>();
        // Two real 8x8 PNG files are written into the app's files directory so the upload has
        // files to read.
        for (String name : new String[]{"shelf.png", "page.png"}) {
            java.io.File f = new java.io.File(feed.getFilesDir(), name);
            android.graphics.Bitmap bm = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
                bm.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            photos.add(f.getAbsolutePath());
        }
        // the album screen's answer: the two chosen pictures
        Intent album = new Intent().putExtra("mediaType", "picture").putExtra("dataList", photos);
        // onActivityResult is protected on Activity, so it is reached by reflection with
        // setAccessible. invoke still dispatches to the feedback screen's override, passing
        // request code 200, RESULT_OK and the album intent.
        java.lang.reflect.Method result = android.app.Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(feed, 200, Activity.RESULT_OK, album);
        type(feed, R.id.edt_feedback_content, "书架页图片错位");
        type(feed, R.id.feedback_phone_email, "reader2@example.com");
        click(feed, R.id.title_submit);
        // Each poll advances AppHost by 50 so the uploads and the post can proceed, for up to
        // 8000, until the screen finishes.
        assertTrue(until(() -> { try { AppHost.run(50); } catch (Exception e) { throw new IllegalStateException(e); } return feed.isFinishing(); }, 8000));
        com.google.gson.JsonObject row = row("feedback", "content", "书架页图片错位");
        // The row must hold two image URLs, one for each picture. The email-like contact lands in
        // the email field, not in phone as in the earlier feedback test.
        assertEquals(row.toString(), 2, row.getAsJsonArray("imgUrl").size());
        assertEquals(row.toString(), "reader2@example.com", row.get("email").getAsString());
    }

    /** A feedback post that fails (its server unreachable) leaves the add-photo tile, and a tap on it still opens the picker. */
    @Test
    public void failedFeedbackKeepsTheAddPhotoTile() throws Exception {
        Activity feed = fromSettings(R.id.btn_setting_feedback);
        // The server address is changed after the screen has opened, so the post from this screen
        // goes to a local port and fails.
        ReaderApplication.getInstace().columnServer = "http://127.0.0.1:9/";
        type(feed, R.id.edt_feedback_content, "夜间模式太暗");
        click(feed, R.id.title_submit);
        assertTrue(toast("提交失败，请稍后重试", 5000));
        android.widget.GridView grid = feed.findViewById(R.id.feedback_grideview_images);
        // After the failure the grid's adapter holds one item, the add tile alone, and that tile
        // still opens the picker.
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(shadowOf(AppHost.app()).getLatestPopupWindow().isShowing());
    }
}
