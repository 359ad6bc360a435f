/*
 * Checks the 我的 tab, signed out and signed in, by hosting the fragment of column style 218 in a
 * bare activity through Member.columnTab. Each test resets the process, runs the launcher
 * start-up, optionally signs in and seeds the test server with plain HTTP calls. It then taps rows
 * and checks which screen or web page each one opens. The drain() calls before a run of taps
 * matter: nextStarted reads the start queue from the front, so a start left over from set-up would
 * be mistaken for the tap's.
 */
package com.talvonix.product.memberCenter;

import static com.talvonix.product.memberCenter.Member.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.host.SignIn;
import com.talvonix.product.memberCenter.ui.LoginActivity;
import com.talvonix.product.memberCenter.ui.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The "我的" tab of Home (MeFragment, column style 218). */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    /**
     * The process state is reset first, then the launcher start loads the config (server
     * addresses) the tab's requests use; the order cannot be swapped.
     */
    @Before
    public void start() throws Exception {
        fresh();
        startApp();
    }

    /**
     * The 我的 tab as Home builds it: ColumnUtils.getMainFragment for the column of style 218, added to
     * the tab container of a host screen. (Home itself is the home area's; its other tabs are not needed here.)
     */
    private Activity meTab() throws Exception {
        // until() runs the looper so the committed fragment can attach. The wait for tv_nick is
        // not asserted, so a missing view shows up later as a null at its first use.
        Activity host = columnTab(218, "我的");
        until(() -> host.findViewById(R.id.tv_nick) != null, 3000);
        return host;
    }

    @Test
    public void loggedOutMeTabSendsMemberItemsToLogin() throws Exception {
        Activity home = meTab();
        assertEquals("未登录", ((TextView) home.findViewById(R.id.tv_nick)).getText().toString());
        // the account row shows the state; signed out it leads to sign-in
        assertTrue(AppHost.textsOf(home.findViewById(R.id.ln_top)).contains("未登录"));
        // Each tap below must start LoginActivity, so starts queued during set-up are cleared
        // first.
        drain();
        click(home, R.id.ln_top);
        assertEquals(LoginActivity.class.getName(), nextStarted(2000).getComponent().getClassName());
        // Signed out, the settings row also leads to sign-in rather than to the account screen.
        click(home, R.id.ln_setting);
        Intent next = nextStarted(2000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggedInMeTabShowsTheReaderSignsInDailyAndOpensSettings() throws Exception {
        SignIn.as(USER, PASSWORD);
        // two hours of reading today, as the reader screen logs it (seconds)
        String uid = ReaderApplication.getInstace().getAccountInfo().getMember().getUserId();
        get("cwph/log/readTimeLog?userId=" + uid + "&bookId=7001&duration=7200&platform=3&percent=10");
        // The 7200 s read log is posted before the tab is built, so the tab's first stats load
        // includes it.
        Activity home = meTab();
        assertEquals("测试读者", ((TextView) home.findViewById(R.id.tv_nick)).getText().toString());
        // the account row names the reader, not a sign-in; each number stands by its word; the avatar is a small square
        assertEquals(java.util.Arrays.asList("账号", "测试读者"), AppHost.textsOf(home.findViewById(R.id.ln_top)));
        assertTrue(AppHost.textsOf((android.view.View) home.findViewById(R.id.departmentRank).getParent()).contains("排名"));
        assertTrue(AppHost.textsOf((android.view.View) home.findViewById(R.id.score).getParent()).contains("积分"));
        assertTrue(AppHost.textsOf((android.view.View) home.findViewById(R.id.user_level).getParent()).contains("等级"));
        // This window may not get a layout pass, so layout() forces one before the avatar size is
        // read. The bound is 60 dp in pixels, e.g. 60 px at density 1 or 120 px at density 2.
        layout(home);
        android.view.View pic = home.findViewById(R.id.uer_pic);
        assertTrue(pic.getWidth() + "x" + pic.getHeight(), pic.getHeight() > 0 && pic.getHeight() <= 60 * pic.getResources().getDisplayMetrics().density);
        // the reader's books and reading time, from the back end's reads
        assertTrue(until(() -> "1本书".equals(((TextView) home.findViewById(R.id.readBook)).getText().toString()), 5000));
        assertEquals("累计阅读时长2小时|今日阅读时长120分钟", ((TextView) home.findViewById(R.id.readTime)).getText().toString());
        // the device is registered for the reader's pushes
        assertTrue(until(() -> row("devices", "userId", uid) != null, 5000));
        TextView sign = home.findViewById(R.id.qidaotxt);
        // the day's sign-in state comes from the back end
        until(() -> false, 1000);
        // before covers a sign-in already recorded today; either way, after the tap an e002 entry
        // for USER must exist.
        boolean before = signedToday();
        click(home, R.id.ln_qindao);
        // The label changes straight after the tap, while the score log entry is waited for
        // separately below.
        assertEquals("已签到", sign.getText().toString());
        assertTrue(until(MeTest::signedToday, 5000));
        assertTrue(before || signedToday());
        drain();
        // Signed in, the settings row opens UserInfoActivity instead of sign-in.
        click(home, R.id.ln_setting);
        assertEquals(UserInfoActivity.class.getName(), nextStarted(2000).getComponent().getClassName());
    }

    /**
     * Scans the server's scoreLog for an e002 event of USER. Any failure while reading the state
     * counts as not signed, so callers always get true or false.
     */
    private static boolean signedToday() {
        try {
            for (JsonElement e : AppHost.server().state("scoreLog")) {
                if (e.getAsJsonObject().get("userName").getAsString().equals(USER)
                        && e.getAsJsonObject().get("eventCode").getAsString().equals("e002")) return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    @Test
    public void versionCheckShowsTheAnswer() throws Exception {
        Activity home = meTab();
        click(home, R.id.ln_version);
        // The version answer arrives asynchronously in a dialog, so the test waits until the
        // latest dialog exists and is showing.
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        android.view.View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StringBuilder sb = new StringBuilder();
        // The message is found wherever the dialog's layout puts it, because collect gathers every
        // text in the tree.
        collect(root, sb);
        // the server's latest is the app's own version (the manifest's versionName)
        assertTrue(sb.toString(), sb.toString().contains("已是最新版本!"));
    }

    /**
     * Depth-first, a view before its children; each text is followed by a space so neighbouring
     * texts do not run together.
     */
    static void collect(android.view.View v, StringBuilder sb) {
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append(' ');
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), sb);
    }

    @Test
    public void loggedInMenuOpensThePointsAndWebPages() throws Exception {
        SignIn.as(USER, PASSWORD);
        Activity home = meTab();
        drain();
        click(home, R.id.ln_rank);
        // The points screen is really launched so its WebView loads; webUrl is polled because the
        // load happens after the launch.
        Activity score = AppHost.launch(nextStarted(2000));
        until(() -> webUrl(score) != null, 3000);
        assertTrue(String.valueOf(webUrl(score)), webUrl(score).contains("#/my_score?userName=" + USER));
        drain();
        // The rule link does not load in place; it starts H5Activity with the rule page in its url
        // extra.
        click(score, R.id.tv_rule);
        Intent rule = nextStarted(2000);
        assertEquals(com.talvonix.product.newsdetail.H5Activity.class.getName(), rule.getComponent().getClassName());
        assertTrue(rule.getStringExtra("url"), rule.getStringExtra("url").endsWith("#/score_rule"));
        // No drain here: each earlier start was taken by nextStarted, so the next queued entry
        // belongs to this tap.
        click(home, R.id.ln_leadreader);
        Activity lead = AppHost.launch(nextStarted(2000));
        until(() -> webUrl(lead) != null, 3000);
        assertTrue(String.valueOf(webUrl(lead)), webUrl(lead).contains("#/leader_read"));
        click(home, R.id.ln_zuopin);
        Activity works = AppHost.launch(nextStarted(2000));
        until(() -> webUrl(works) != null, 3000);
        assertTrue(String.valueOf(webUrl(works)), webUrl(works).contains("my_product_list.jspx"));
        click(home, R.id.ln_huati);
        Activity topics = AppHost.launch(nextStarted(2000));
        until(() -> webUrl(topics) != null, 3000);
        assertTrue(String.valueOf(webUrl(topics)), webUrl(topics).contains("v_user_topiclist.jspx"));
    }

    @Test
    public void loggedInMenuOpensTheReadersLists() throws Exception {
        SignIn.as(USER, PASSWORD);
        Activity home = meTab();
        drain();
        // items and screens are parallel arrays: items[i] must open screens[i], so reordering one
        // requires reordering the other.
        int[] items = {R.id.ln_myreader, R.id.my_collection, R.id.ln_booklist, R.id.ln_note, R.id.ln_tag, R.id.ln_book_friend,
                R.id.ln_message, R.id.ln_shuping, R.id.ln_ider, R.id.ln_shiyong};
        Class<?>[] screens = {com.talvonix.product.memberCenter.ui.MyReaderActivity.class, com.talvonix.product.activity.MyCollectionMainActivity.class,
                com.talvonix.product.activity.MyBookListActivity.class, com.talvonix.product.activity.MyNoteActivity.class,
                com.talvonix.product.activity.MyTagActivity.class, com.talvonix.product.social.activity.ActivityFriendList.class,
                com.talvonix.product.activity.MessageActivity.class, com.talvonix.product.memberCenter.ui.BookCommentActivity.class,
                com.talvonix.product.activity.IderActivity.class, com.talvonix.product.memberCenter.ui.GuideActivity.class};
        for (int i = 0; i < items.length; i++) {
            click(home, items[i]);
            assertEquals(screens[i].getName(), nextStarted(2000).getComponent().getClassName());
        }
        // ln_main opens a web page rather than a native screen. It is identified by its title and
        // url extras, and the url names the reader twice, as userName and displayUserName.
        click(home, R.id.ln_main);
        Intent page = nextStarted(2000);
        assertEquals("我的主页", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("?userName=" + USER + "&displayUserName=" + USER));
    }
}
