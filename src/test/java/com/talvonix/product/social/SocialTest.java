package com.talvonix.product.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.host.Screen;
import com.talvonix.product.host.SignIn;
import com.talvonix.product.social.activity.ActivityApplyContact;
import com.talvonix.product.social.activity.ActivityFriendList;
import com.talvonix.product.social.activity.GroupActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {
    @Test
    public void friendListShowsFriendsAndLeadsToPendingRequests() throws Exception {
        SignIn.reader();
        Activity friends = AppHost.launch(new Intent(AppHost.app(), ActivityFriendList.class));
        AppHost.run(2000);
        List<String> rows = Screen.rows(friends);
        assertTrue(rows.toString(), rows.contains("书友小林") || rows.contains("13900000001"));
        assertTrue(rows.toString(), !rows.contains("阅读达人") && !rows.contains("13700000002"));

        friends.findViewById(R.id.friend_add).performClick();
        Intent next = AppHost.run(300);
        assertEquals(ActivityApplyContact.class.getName(), next.getComponent().getClassName());
        Activity apply = AppHost.launch(next);
        AppHost.run(2000);
        rows = Screen.rows(apply);
        assertTrue(rows.toString(), rows.contains("阅读达人") || rows.contains("13700000002"));
    }

    @Test
    public void groupPageJoinsAndLeavesTheForum() throws Exception {
        SignIn.reader();
        Activity group = AppHost.launch(new Intent(AppHost.app(), GroupActivity.class)
                .putExtra("url", AppHost.server().base + "web/forum/77.html").putExtra("title", "读书会").putExtra("forumId", "77"));
        AppHost.run(1500);
        TextView add = group.findViewById(R.id.tv_add);
        assertEquals("加入", add.getText().toString());
        add.performClick();
        AppHost.run(1500);
        assertEquals("退出", add.getText().toString());
        assertTrue(AppHost.server().state("forumMembers").toString().contains("\"77\""));
        add.performClick();
        AppHost.run(1500);
        assertEquals("加入", add.getText().toString());
        assertTrue(!AppHost.server().state("forumMembers").toString().contains("\"77\""));
    }

    private static android.webkit.WebView webView(android.view.View v) {
        if (v instanceof android.webkit.WebView && v.getVisibility() == android.view.View.VISIBLE) {
            return (android.webkit.WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = webView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    private static Intent follow(android.webkit.WebView web, String url) throws Exception {
        assertTrue(url, org.robolectric.Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        return AppHost.run(300);
    }

    @Test
    public void socialWebPagesOpenNativeScreensThroughTheirLinks() throws Exception {
        SignIn.reader();
        Activity host = AppHost.launch(new Intent(AppHost.app(), GroupActivity.class)
                .putExtra("url", AppHost.server().base + "web/forum/76.html").putExtra("title", "书友圈").putExtra("forumId", "76"));
        AppHost.run(500);
        android.webkit.WebView web = webView(host.getWindow().getDecorView());
        Intent group = follow(web, "opengroup://http://127.0.0.1:18080/web/forum/77.html?a=1&forumId=77&b=2&title=%E8%AF%BB%E4%B9%A6%E4%BC%9A");
        assertEquals(GroupActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("77", group.getStringExtra("forumId"));
        assertEquals("读书会", group.getStringExtra("title"));
        Intent page = follow(web, "opennewwebview://http://127.0.0.1:18080/web/sns/post.html?id=3&title=%E5%B8%96%E5%AD%90");
        assertEquals(com.talvonix.product.newsdetail.H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("帖子", page.getStringExtra("title"));
        Intent book = follow(web, "openbookdetail://id=7001&type=1");
        assertEquals(com.talvonix.product.activity.BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("7001", book.getStringExtra("bookId"));
        assertEquals(com.talvonix.product.social.activity.ActivitySearchFriend.class.getName(),
                follow(web, "opennativepage://addAttention").getComponent().getClassName());
        assertEquals(com.talvonix.product.memberCenter.ui.LoginActivity.class.getName(), follow(web, "login://").getComponent().getClassName());
    }

    @Test
    public void findReadersByNameOpensTheResults() throws Exception {
        SignIn.reader();
        Activity find = AppHost.launch(new Intent(AppHost.app(), com.talvonix.product.social.activity.ActivitySearchFriend.class));
        AppHost.run(1000);
        find.findViewById(R.id.search).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("所填信息为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) find.findViewById(R.id.searchView)).setText("阅读");
        find.findViewById(R.id.search).performClick();
        Intent next = AppHost.run(300);
        assertEquals(com.talvonix.product.social.activity.ActivitySearchFriendFind.class.getName(), next.getComponent().getClassName());
        assertEquals("阅读", next.getStringExtra("key"));
        Activity results = AppHost.launch(next);
        AppHost.run(2000);
        List<String> rows = Screen.rows(results);
        assertTrue(rows.toString(), rows.contains("阅读达人"));
        assertTrue(rows.toString(), !rows.contains("书友小林"));
    }

    @Test
    public void webDetailScriptBridgeOpensScreensAndAFriendCanBeRequested() throws Exception {
        SignIn.reader();
        Activity page = AppHost.launch(new Intent(AppHost.app(), com.talvonix.product.social.activity.SocialWebDetailActivity.class)
                .putExtra("title", "书友动态").putExtra("url", AppHost.server().base + "web/sns/feed.html"));
        AppHost.run(500);
        android.webkit.WebView web = webView(page.getWindow().getDecorView());
        JavaScriptObject js = (JavaScriptObject) org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("android");

        js.openNewWebView("sns/post/3.html", "帖子");
        Intent next = AppHost.run(300);
        assertEquals(com.talvonix.product.social.activity.SocialWebDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").startsWith("http") && next.getStringExtra("url").endsWith("sns/post/3.html"));
        js.deplyProduct("9", "");
        next = AppHost.run(300);
        assertEquals(com.talvonix.product.social.activity.ContentAddMomentsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9", next.getStringExtra(com.talvonix.product.social.activity.ContentAddMomentsActivity.activity_id_key));

        js.goUserDetail("13700000002");
        next = AppHost.run(300);
        assertEquals(com.talvonix.product.social.activity.ActivityFriendInfo.class.getName(), next.getComponent().getClassName());
        Activity info = AppHost.launch(next);
        AppHost.run(2000);
        List<String> texts = AppHost.texts(info);
        assertTrue(texts.toString(), texts.contains("阅读达人"));
        android.widget.Button action = info.findViewById(R.id.btn_mess);
        assertEquals(info.getString(R.string.apply_friend), action.getText().toString());
        action.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.app.AlertDialog confirm = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        long end = System.currentTimeMillis() + 3000;
        while (!AppHost.server().state("friends").toString().contains("\"to\":\"13700000002\"") && System.currentTimeMillis() < end) {
            AppHost.run(100);
        }
        assertTrue(AppHost.server().state("friends").toString(),
                AppHost.server().state("friends").toString().contains("\"from\":\"13800000000\",\"to\":\"13700000002\""));
    }
}
